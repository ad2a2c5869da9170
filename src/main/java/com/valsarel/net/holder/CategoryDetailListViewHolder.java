/*
 * Binds the widgets of one category-detail product row (name, mall, price, comment and collect
 * counts, and a Fresco image) once, when the holder is created, so binding code can reach them
 * without repeated lookups.
 */
package com.valsarel.net.holder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.valsarel.net.R;
import com.zhy.autolayout.utils.AutoUtils;

public class CategoryDetailListViewHolder extends RecyclerView.ViewHolder{
    public TextView productName;
    public TextView mallNumber;
    public TextView price;
    public TextView commentNumber;
    public TextView collectNumber;
    public SimpleDraweeView productImage;

    public CategoryDetailListViewHolder(final View itemView) {
        super(itemView);
        // Scales the inflated row through AutoLayout's AutoUtils before the child lookups; each
        // cast throws if an id resolves to another view type.
        AutoUtils.autoSize(itemView);
        productName= (TextView) itemView.findViewById(R.id.product_name);
        mallNumber= (TextView) itemView.findViewById(R.id.mall_number);
        price= (TextView) itemView.findViewById(R.id.price);
        commentNumber= (TextView) itemView.findViewById(R.id.comment_number);
        collectNumber= (TextView) itemView.findViewById(R.id.collect_number);
        productImage= (SimpleDraweeView) itemView.findViewById(R.id.product_image);

    }

}
