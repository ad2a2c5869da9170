/*
 * Supplies a static row inflated from floor_view. Binding does nothing, so the row shows only what
 * that layout defines and ignores its JSON data.
 */
package com.valsarel.net.ui.rvlist;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.base.refreshlayout.adapter.BaseViewHolder;
import com.valsarel.net.R;

import org.json.JSONObject;

public class ItemFloorView implements ItemRecycle<BaseViewHolder> {
    public static final int VIEW_TYPE = 10076;

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.floor_view, parent, false));
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position, JSONObject jsonObject) {

    }
}
