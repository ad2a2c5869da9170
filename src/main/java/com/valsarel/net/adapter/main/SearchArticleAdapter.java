/*
 * Fills a ListView with search results, one MainTabArticle per row, always using the plain item
 * layout whatever the entry's type. getView reuses convertView and keeps its holder in the view
 * tag. It loads the cover only when it differs from the one last loaded into that image view, then
 * sets the text, the price and discount, and a mall label chosen by entry type, and opens
 * ArticleMainActivity on tap. The list passed to the constructor is read directly, and there is no
 * footer row or paging state.
 */
package com.valsarel.net.adapter.main;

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
import com.valsarel.net.entity.MainTabArticle;
import com.valsarel.net.holder.MainTabListItemHolder;

import java.util.ArrayList;
import java.util.List;

public class SearchArticleAdapter extends BaseAdapter {

    List<MainTabArticle> datas = new ArrayList<>();
    Context context;

    public SearchArticleAdapter(Context context, List<MainTabArticle> datas) {
        this.context = context;
        this.datas = datas;
    }

    @Override
    public int getCount() {
        if (datas.size() <= 0) {
            return 0;
        }
        return datas.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        MainTabListItemHolder holder;
        // A new row inflates the layout and attaches its holder as the view tag; a recycled row
        // gets its holder back from that tag, so each row view builds its holder only once.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.main_tab_item, parent, false);
            holder = new MainTabListItemHolder(convertView, 0);
            convertView.setTag(holder);
        } else {
            holder = (MainTabListItemHolder) convertView.getTag();
        }

        // The cover last loaded into the image view is stored under R.id.holder_image; when a
        // recycled view already holds this entry's cover, the load is skipped, e.g. scrolling back
        // to the same entry does not request its image again.
        if (holder.frescoImage.getTag(R.id.holder_image) == null || !holder.frescoImage.getTag(R.id.holder_image).equals(datas.get(position).cover)) {
            ImageLoader.frescoImageLoad2IdSize(holder.frescoImage, datas.get(position).cover, "160x160");
            holder.frescoImage.setTag(R.id.holder_image, datas.get(position).cover);
         }
        holder.title.setText(GHelper.getInstance().stringFromat(datas.get(position).title));
        holder.time.setText(datas.get(position).addtime);
        holder.commentNumber.setText(datas.get(position).reply);
        holder.priaseNumber.setText(datas.get(position).praise);
        // A missing productinfo or a price of "0" hides both price and discount and clears mall;
        // otherwise both are shown and filled below.
        if (datas.get(position).productinfo == null || datas.get(position).productinfo.price.equals("0")) {
            holder.price.setVisibility(View.GONE);
            holder.discount.setVisibility(View.GONE);
            holder.mall.setText("");
        } else {
            holder.price.setVisibility(View.VISIBLE);
            holder.discount.setVisibility(View.VISIBLE);
            if (datas.get(position).productinfo != null) {
                if (!TextUtils.isEmpty(datas.get(position).tag)) {
                    holder.discount.setText("历史最低");
                } else {
                    if (datas.get(position).productinfo.discount.equals("0")) {
                        holder.discount.setText("");
                    } else {
                        holder.discount.setText(datas.get(position).productinfo.discount + "折");
                    }

                }
                holder.price.setVisibility(View.VISIBLE);
                holder.price.setText("￥" + datas.get(position).productinfo.price);
                holder.mall.setText(datas.get(position).productinfo.mall);

                // The same trimming as in the main tab list: the text up to and including the
                // first space is removed, e.g. "abc def" becomes "def", and a feature with no
                // space is shown whole.
                if (!TextUtils.isEmpty(datas.get(position).feature)) {
                    int index = datas.get(position).feature.indexOf(" ");
                    String noTagFeature = datas.get(position).feature.substring(0, index + 1);
                    String contentText = datas.get(position).feature.replace(noTagFeature, "");
                    holder.discount.setText(contentText);
                }
            }
        }

        // Runs after the price block and overwrites mall: types 1 to 3 show the product's mall, or
        // an empty string without product info, type 4 shows a fixed label, and other types keep
        // the value set above.
        switch (datas.get(position).type) {
            case 1:
                holder.mall.setText(datas.get(position).productinfo == null ? "" : datas.get(position).productinfo.mall);
                break;
            case 2:
                holder.mall.setText(datas.get(position).productinfo == null ? "" : datas.get(position).productinfo.mall);
                break;
            case 3:
                holder.mall.setText(datas.get(position).productinfo == null ? "" : datas.get(position).productinfo.mall);
                break;
            case 4:
                holder.mall.setText("体验");
                break;
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("image", datas.get(position).cover);
                intent.putExtra("blogId", "" + datas.get(position).blogid);
                intent.putExtra("pidnum", datas.get(position).pidnum);
                intent.putExtra("reply", datas.get(position).reply);
                intent.setClass(context, ArticleMainActivity.class);
                context.startActivity(intent);
            }
        });
        return convertView;
    }

}
