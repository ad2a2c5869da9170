/*
 * Binds a footer row for a list of trial application records, showing a spinner while "loading",
 * "没有更多申请记录啦" (no more application records) when "isNoMore" is set, and "查看更多" (see more)
 * otherwise. A tap on the text marks the bound item as loading, swaps to the spinner, and fires
 * "getTryCommentMore" on the ViewComponent passed to the constructor. Nothing here clears
 * "loading", so the text comes back only when the row is rebound with that flag false.
 */
package com.valsarel.net.ui.rvlist;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.base.oneactivity.component.ViewComponent;
import com.base.refreshlayout.adapter.BaseViewHolder;
import com.valsarel.net.R;
import com.valsarel.net.utils.JsonHelper;

import org.json.JSONObject;

public class ItemTryCommentMore implements ItemRecycle<BaseViewHolder> {
    /**
     * Receives the "getTryCommentMore" trigger from the click listener.
     */
    private ViewComponent uiModel;
    private RecyclerView.Adapter adapter;

    public ItemTryCommentMore(ViewComponent uiModel, RecyclerView.Adapter adapter) {
        this.uiModel = uiModel;
        this.adapter = adapter;
    }

    @Override
    public void onBindViewHolder(final BaseViewHolder holder, final int position, JSONObject itemJson) {
        final TextView itemTvMore = (TextView) holder.getView(R.id.item_tv_more);
        final View vLoading = holder.getView(R.id.loading);
        itemTvMore.setTag(itemJson);

        // "loading" is checked first, so it wins over "isNoMore".
        if (itemJson.optBoolean("loading")) {
            vLoading.setVisibility(View.VISIBLE);
            itemTvMore.setVisibility(View.GONE);
        } else {
            if(itemJson.optBoolean("isNoMore",false)){
                vLoading.setVisibility(View.GONE);
                itemTvMore.setVisibility(View.VISIBLE);
                itemTvMore.setText("没有更多申请记录啦");
            }else {
                vLoading.setVisibility(View.GONE);
                itemTvMore.setVisibility(View.VISIBLE);
                itemTvMore.setText("查看更多");
            }
        }

    }

    public static final int VIEW_TYPE = 10072;
    /**
     * These fields hold the views of the most recently created holder; bind and the click
     * listener use the views of their own holder instead.
     */
    private TextView itemTvMore;
    private View vLoading;

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parenxt, int resourceId) {
        final BaseViewHolder holder = new BaseViewHolder(LayoutInflater.from(parenxt.getContext()).inflate(R.layout.item_home_value_discount, parenxt, false));
        vLoading = holder.getView(R.id.loading);
        itemTvMore = (TextView) holder.getView(R.id.item_tv_more);
        itemTvMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JSONObject itemJson = (JSONObject) v.getTag();
                if (itemJson == null)
                    return;

                // Once there are no more records, taps do nothing.
                if(itemJson.optBoolean("isNoMore",false)){
                    return;
                }

                holder.getView(R.id.loading).setVisibility(View.VISIBLE);
                v.setVisibility(View.GONE);
                JsonHelper jsonHelper = new JsonHelper(itemJson);
                // A later bind keeps the spinner only if this put writes into the same object that
                // is bound, since bind reads "loading" from it.
                jsonHelper.put("loading", true);
                // No payload is sent; the event name alone carries the request.
                uiModel.trigger("getTryCommentMore", (JSONObject) null);
            }
        });
        return holder;
    }
}
