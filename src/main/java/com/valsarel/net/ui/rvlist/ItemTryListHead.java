/*
 * Binds a heading card with a title, content and a tv_item_know action. The record is tagged on
 * that view at bind time, and a tap passes it to the ViewComponent given through setUIModel as a
 * "know" trigger; if no component was set, the tap does nothing.
 */
package com.valsarel.net.ui.rvlist;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.base.oneactivity.component.ViewComponent;
import com.base.refreshlayout.adapter.BaseViewHolder;
import com.valsarel.net.R;

import org.json.JSONObject;

public class ItemTryListHead implements ItemRecycle<BaseViewHolder> {

    public static final int VIEW_TYPE = 10059;
    /**
     * Null until setUIModel, which returns this for chaining.
     */
    ViewComponent uiModel;

    public ItemTryListHead setUIModel(ViewComponent uiModel) {
        this.uiModel = uiModel;
        return this;
    }

    @Override
    public void onBindViewHolder(final BaseViewHolder holder, int position, final JSONObject json) {
        ((TextView) holder.getView(R.id.tv_item_title)).setText(json.optString("title"));
        ((TextView) holder.getView(R.id.tv_item_content)).setText(json.optString("content"));
        // Reset on each bind so a reused holder sends its current record.
        holder.getView(R.id.tv_item_know).setTag(json);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View layout = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_try_list_head, parent, false);
        BaseViewHolder holder = new BaseViewHolder(layout);
        holder.getView(R.id.tv_item_know).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (uiModel != null)
                    uiModel.trigger("know", (JSONObject) view.getTag());
            }
        });
        return holder;
    }


}
