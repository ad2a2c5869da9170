/*
 * Binds product cards into a RecyclerView from one of two sources, a category's product list or
 * search results, chosen by the constructor that built the adapter. Both paths fill the same
 * holder fields in the same way: cover image, name, comment and favorite counts, a price text that
 * depends on the price and the merchant count, and a click that opens the product pager with the
 * cover and id. A separate flag picks a list or grid row layout when holders are created.
 */
package com.valsarel.net.adapter.cate;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.valsarel.net.R;
import com.valsarel.net.common.utils.ImageLoader;
import com.valsarel.net.entity.cate.CategoryDetail;
import com.valsarel.net.entity.product.SearchProduct;
import com.valsarel.net.holder.CategoryDetailListViewHolder;
import com.valsarel.net.product.ProductMainPagerActivity;

import java.util.ArrayList;
import java.util.List;

public class CategoryDetailListAdapter extends RecyclerView.Adapter<CategoryDetailListViewHolder>
{
    Context mContext;
    private LayoutInflater mLayoutInflater;
    private List<CategoryDetail> mData = new ArrayList<CategoryDetail>();
    /**
     * Read only in onCreateViewHolder, so holders that already exist keep the layout they were
     * inflated with.
     */
    private boolean isList = false;

    /**
     * Takes effect only for holders created after the call, so switching the layout of a populated
     * list needs the existing holders to be recreated, for example by setting the adapter again.
     */
    public void setList(boolean isList)
    {
        this.isList = isList;
    }

    /**
     * Category mode: isSearch stays false, so binding and counting use mData.
     */
    public CategoryDetailListAdapter(Context context, List<CategoryDetail> sourceData)
    {
        mContext = context;
        mData = sourceData;
        mLayoutInflater = LayoutInflater.from(mContext);
    }

    List<SearchProduct> products = new ArrayList<SearchProduct>();
    private boolean isSearch = false;

    /**
     * Search mode: isSearch is set to true, so binding and counting use products instead of mData.
     */
    public CategoryDetailListAdapter(Context context, List<SearchProduct> springGiftItems, boolean isSearch)
    {
        this.isSearch = true;
        mContext = context;
        products = springGiftItems;
        mLayoutInflater = LayoutInflater.from(mContext);
    }

    @Override
    public CategoryDetailListViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        CategoryDetailListViewHolder mCategoryDetailListViewHolder = null;
        View view;
        // Both branches wrap the inflated view in the same holder type; only the layout resource
        // differs.
        if (isList == true)
        {
            view = mLayoutInflater.inflate(R.layout.category_detail_list_item, parent, false);
            mCategoryDetailListViewHolder = new CategoryDetailListViewHolder(view);
        }
        else
        {
            view = mLayoutInflater.inflate(R.layout.category_detail_grid_item, parent, false);
            mCategoryDetailListViewHolder = new CategoryDetailListViewHolder(view);
        }
        return mCategoryDetailListViewHolder;
    }

    @Override
    public void onBindViewHolder(CategoryDetailListViewHolder holder, final int position)
    {

        if (isSearch)
        {
            final SearchProduct product = products.get(position);
            ImageLoader.frescoLoadImage2Id(holder.productImage, product.cover);
            holder.productName.setText(product.name);

            // 评论
            holder.commentNumber.setText("评论  " + product.reply);
            // 收藏
            holder.collectNumber.setText("收藏  " + product.praise);

            // A single merchant shows the plain price, more than one adds the "起" suffix, and a
            // price at or below zero shows "暂无" instead. For example, price "12.5" with mall_count
            // "3" gives "￥12.5起", with "1" gives "￥12.5", and price "0" gives "暂无" either way. A
            // price that is not a number makes parseDouble throw.
            if (product.mall_count.equals("1"))
            {
                if (Double.parseDouble(product.price) <= 0)
                {
                    holder.price.setText("暂无");
                }
                else {
                    holder.price.setText("￥" + product.price);
                }
            }
            else
            {
                if (Double.parseDouble(product.price) <= 0)
                {
                    holder.price.setText("暂无");
                }
                else {
                    holder.price.setText("￥" + product.price + "起");
                }
            }
            holder.mallNumber.setText(product.mall_count + "个商家");

            // A new listener is set on every bind and replaces the one left from the holder's
            // previous item, so a recycled row opens the product it now shows; the id is passed as
            // a string.
            holder.itemView.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    Intent intent = new Intent(mContext, ProductMainPagerActivity.class);
                    intent.putExtra("imageUrl", product.cover);
                    intent.putExtra("productId", product.id + "");
                    mContext.startActivity(intent);
                }
            });
        }
        else
        {
            // Same rendering as the search branch, read from a CategoryDetail instead.
            final CategoryDetail detail = mData.get(position);
            ImageLoader.frescoLoadImage2Id(holder.productImage, detail.cover);
            holder.productName.setText(detail.name);

            // 评论
            holder.commentNumber.setText("评论  " + detail.reply);
            // 收藏
            holder.collectNumber.setText("收藏  " + detail.praise);
            if (detail.mall_count.equals("1"))
            {
                if (Double.parseDouble(detail.price) <= 0)
                {
                    holder.price.setText("暂无");
                }
                else
                {
                    holder.price.setText("￥" + detail.price);
                }
            }
            else
            {
                if (Double.parseDouble(detail.price) <= 0)
                {
                    holder.price.setText("暂无");
                }
                else
                {
                    holder.price.setText("￥" + detail.price + "起");
                }
            }
            holder.mallNumber.setText(detail.mall_count + "个商家");

            holder.itemView.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    Intent intent = new Intent(mContext, ProductMainPagerActivity.class);
                    intent.putExtra("imageUrl", detail.cover);
                    intent.putExtra("productId", detail.id + "");
                    mContext.startActivity(intent);
                }
            });
        }
    }

    @Override
    public int getItemCount()
    {

        int count = 0;
        // Counts only the active source; the size check just maps an empty list to zero, the same
        // as its size.
        if (isSearch)
        {
            if (products.size() > 0)
            {
                count = products.size();
            }
        }
        else
        {
            if (mData.size() > 0)
            {
                count = mData.size();
            }
        }

        return count;
    }
}
