/*
 * Binds a full-width image row that loads the row's "cover" URL into its image view, whose height
 * is fixed when the holder is created.
 */
package com.valsarel.net.ui.rvlist;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.base.oneactivity.util.DensityUtil;
import com.base.refreshlayout.adapter.BaseViewHolder;
import com.valsarel.net.R;
import com.valsarel.net.utils.ImageLoader;

import org.json.JSONObject;

public class ItemImage implements ItemRecycle<BaseViewHolder> {

    public static final int VIEW_TYPE = 10043;

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position, JSONObject jsonObject) {
        ImageView ivImg = (ImageView) holder.findView(R.id.iv_img);
        ImageLoader.loadImage(ivImg.getContext(), jsonObject.optString("cover"), ivImg);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder holder = new BaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_image, parent, false));
        ((ImageView) holder.findView(R.id.iv_img)).getLayoutParams().height = (DensityUtil.getScreenWidth() * 10) / 16;
        return holder;
    }
}
