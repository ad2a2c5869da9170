/*
 * Shows a placeholder row whose only content is a loading image taken from a drawable resource
 * through ImageLoader. The row's JSON and position are ignored. onCreateViewHolder only inflates
 * the layout, and every bind reloads the same drawable.
 */
package com.valsarel.net.ui.rvlist;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.base.refreshlayout.adapter.BaseViewHolder;
import com.valsarel.net.R;
import com.valsarel.net.utils.ImageLoader;

import org.json.JSONObject;

public class ItemArticleNoValue implements ItemRecycle<BaseViewHolder> {
    public static final int VIEW_TYPE = 10014;

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position, JSONObject json) {
        ImageView loadimage = (ImageView) holder.getView(R.id.article_loading);
        ImageLoader.loadImage(loadimage.getContext(), R.drawable.article_final_loading, loadimage);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new BaseViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_no_value, viewGroup, false));
    }
}
