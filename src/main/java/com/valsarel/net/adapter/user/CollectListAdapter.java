/*
 * Binds collected items into ListView rows, caching a CollectListItemHolder in each row's tag.
 * Items with product info show discount, price and mall, and type 4 items show a fixed label with
 * price and discount hidden. Clicking a row opens ArticleMainActivity with the item's cover, blog
 * id, pidnum and reply.
 */
package com.valsarel.net.adapter.user;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.valsarel.net.R;
import com.valsarel.net.article.ArticleMainActivity;
import com.valsarel.net.common.GHelper;
import com.valsarel.net.common.utils.ImageLoader;
import com.valsarel.net.entity.CollectItem;
import com.valsarel.net.holder.CollectListItemHolder;

import java.util.ArrayList;
import java.util.List;

public class CollectListAdapter extends BaseAdapter {

    Context context;
    List<CollectItem> datas = new ArrayList<CollectItem>();
    public CollectListAdapter(Context context,
                              List<CollectItem> list) {
        this.context = context;
        this.datas = list;
    }

    @Override
    public int getCount() {
        if (datas.size() <= 0) {
            return 0;
        }
        return datas.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int i, View convertView, ViewGroup viewGroup) {
        CollectListItemHolder holder;
        // The holder is stored in the view's tag so findViewById runs only once per created row.
        // Because rows are reused, each field bound below must be set on every branch.
        if (null == convertView) {
            convertView = LayoutInflater.from(context).inflate(R.layout.collect_list_item, viewGroup, false);
            holder = new CollectListItemHolder(convertView, 0);
            convertView.setTag(holder);
        } else {
            holder = (CollectListItemHolder) convertView.getTag();
        }
        ImageLoader.frescoImageLoad2IdSize(holder.image, datas.get(i).cover, "160x160");
        holder.title.setText(GHelper.getInstance().stringFromat(datas.get(i).title));
        holder.time.setText(datas.get(i).addtime);
        if (null != datas.get(i).productinfo) {
            // A discount of "0" shows no text, and any other value gets 折 appended. discount must
            // be non-null here.
            if (datas.get(i).productinfo.discount.equals("0")) {
                holder.discount.setText("");
            } else {
                holder.discount.setText(datas.get(i).productinfo.discount + "折");
            }

            holder.price.setVisibility(View.VISIBLE);
            holder.price.setText("￥" + datas.get(i).productinfo.price);
            holder.mall.setText(datas.get(i).productinfo.mall);

            // A non-empty feature overrides the discount text by cutting everything up to and
            // including its first space. For example, "限时 8折" gives a=3 and prefix "限时 ", so the
            // result is "8折". With no space, a=0, the prefix is "", and replace returns the whole
            // string.
            if (!TextUtils.isEmpty(datas.get(i).feature)) {
                int a = datas.get(i).feature.indexOf(" ") + 1;
                String strFristTo = datas.get(i).feature.substring(0, a);
                // replace removes every occurrence of the prefix, not only the leading one.
                String strAfterTo = datas.get(i).feature.replace(strFristTo, "");
                holder.discount.setText(strAfterTo);
            }
        } else {
            holder.discount.setText("");
            holder.price.setText("");
            holder.mall.setText("");
        }

        // This check runs after the product block, so type 4 overrides the mall text and
        // visibility set above. The else branch restores visibility that a reused row may have
        // hidden.
        if (datas.get(i).type == 4) {
            holder.mall.setText("体验");
            holder.price.setVisibility(View.GONE);
            holder.discount.setVisibility(View.GONE);
        } else {
            holder.price.setVisibility(View.VISIBLE);
            holder.discount.setVisibility(View.VISIBLE);
        }

        // A new listener is set on every bind so the click always uses this row's index i.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.putExtra("image", datas.get(i).cover);
                intent.putExtra("blogId", "" + datas.get(i).blogid);
                intent.putExtra("pidnum", datas.get(i).pidnum);
                intent.putExtra("reply", datas.get(i).reply);
                intent.setClass(context, ArticleMainActivity.class);
                context.startActivity(intent);
            }
        });
        return convertView;
    }
}
