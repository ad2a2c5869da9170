/*
 * Binds a list of SearchProduct entries to rows of a list widget, one row per entry, using the
 * search_product_item layout with its child views cached in a ViewHolder stored as the row's tag.
 * getView fills the row for a position with cover, name, price, merchant count, praise and reply
 * counts. It also sets a click listener that opens ProductMainPagerActivity with the cover URL and
 * product id. The list given to the constructor is kept by reference and read on every getCount
 * and getView call.
 */
package com.valsarel.net.adapter.main;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.valsarel.net.R;
import com.valsarel.net.common.utils.ImageLoader;
import com.valsarel.net.entity.product.SearchProduct;
import com.valsarel.net.product.ProductMainPagerActivity;

import java.util.ArrayList;
import java.util.List;

public class SearchProductListAdapter extends BaseAdapter {
    Context context;
    private LayoutInflater layoutInflater;
    private List<SearchProduct> products = new ArrayList<>();

    public SearchProductListAdapter(Context context, List<SearchProduct> products) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
        this.products = products;
    }

    @Override
    public int getCount() {
        // Any non-positive size maps to 0, which for a List gives the same result as size().
        return products.size() <= 0 ? 0 : products.size();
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A new row is inflated only when no recycled view is offered; a reused row gets its
        // holder back from the tag and skips the findViewById lookups.
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.search_product_item, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final SearchProduct product = products.get(position);

        // The cover URL kept under holder_image lets a recycled row that already shows this cover
        // skip reloading it; a null tag (fresh row) or a different URL triggers a 160x160 load.
        if (viewHolder.image.getTag(R.id.holder_image) == null ||
                !viewHolder.image.getTag(R.id.holder_image).equals(product.cover)) {
            ImageLoader.frescoImageLoad2IdSize(viewHolder.image, product.cover, "160x160");
            viewHolder.image.setTag(R.id.holder_image, product.cover);
        }

        viewHolder.title.setText(product.name);
        // Only the exact string "0" hides the price. The VISIBLE branch is needed because a
        // recycled row may have been hidden for an earlier zero-price product.
        if (product.price.equals("0")){
            viewHolder.price.setVisibility(View.GONE);
        }else {
            viewHolder.price.setVisibility(View.VISIBLE);
            viewHolder.price.setText("￥"+product.price);
        }

        viewHolder.mall.setText(product.mall_count + "个商家");
        viewHolder.collect_number.setText("收藏 " + product.praise);
        viewHolder.comment_number.setText("评论 " + product.reply);

        // The listener is replaced on every bind, so it captures the product now at this position
        // rather than the one the recycled row first showed.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context,ProductMainPagerActivity.class);
                intent.putExtra("imageUrl", product.cover);
                intent.putExtra("productId", "" + product.id);
                context.startActivity(intent);
            }
        });
        return convertView;
    }

    /**
     * Looks up each child view once when a row is inflated; itemView is the row root and receives
     * the click listener.
     */
    class ViewHolder {
        public TextView title;
        public TextView price;
        public TextView mall;
        public SimpleDraweeView image;
        public TextView collect_number;
        public TextView comment_number;
        public View itemView;

        public ViewHolder(View convertView) {
            itemView = convertView;
            price = (TextView) itemView.findViewById(R.id.price);
            title = (TextView) itemView.findViewById(R.id.title);
            mall = (TextView) itemView.findViewById(R.id.mall);
            image = (SimpleDraweeView) itemView.findViewById(R.id.image);
            collect_number = (TextView) itemView.findViewById(R.id.collect_number);
            comment_number = (TextView) itemView.findViewById(R.id.comment_number);
        }
    }
}
