/*
 * Binds a trial detail row with a title, detail text and a pause tag that shows only when
 * "is_pause" is 1, using the colours and text given in the item.
 */
package com.valsarel.net.ui.rvlist;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.base.refreshlayout.adapter.BaseViewHolder;
import com.valsarel.net.R;

import org.json.JSONObject;

public class ItemTryDetailsList implements ItemRecycle<BaseViewHolder> {
    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position, JSONObject Item) {
        ((TextView) holder.getView(R.id.tv_try_title)).setText(Item.optString("title"));
        // A missing is_pause counts as 0, so the tag is hidden.
        holder.getView(R.id.tv_try_tag).setVisibility(Item.optInt("is_pause", 0) == 1 ? View.VISIBLE : View.GONE);
        // These colours have no defaults, so Color.parseColor throws if a paused item lacks either
        // one or carries a malformed value.
        if(Item.optInt("is_pause", 0) == 1){
            ((TextView) holder.getView(R.id.tv_try_tag)).setTextColor(Color.parseColor(Item.optString("pause_ft_color")));
            ((TextView) holder.getView(R.id.tv_try_tag)).setBackgroundColor(Color.parseColor(Item.optString("pause_bg_color")));
            ((TextView) holder.getView(R.id.tv_try_tag)).setText(Item.optString("pause_content"));
        }
        ((TextView) holder.getView(R.id.tv_try_content)).setText(Item.optString("detail"));
    }


    public static final int VIEW_TYPE = 10030;

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parenxt, int resourceId) {
        // This row has no listeners, so it needs no per-holder setup.
        return new BaseViewHolder(LayoutInflater.from(parenxt.getContext())
                .inflate(R.layout.item_try_details_list, parenxt, false));
    }
}
