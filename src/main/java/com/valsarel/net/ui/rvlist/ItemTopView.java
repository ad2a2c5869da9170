/*
 * Adds a fixed list row of view type 10056 that inflates the top_view layout and binds nothing, so
 * any item JSON passed to it is ignored.
 */
package com.valsarel.net.ui.rvlist;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.base.refreshlayout.adapter.BaseViewHolder;
import com.valsarel.net.R;

import org.json.JSONObject;

public class ItemTopView implements ItemRecycle<BaseViewHolder> {
    public static final int VIEW_TYPE = 10056;

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.top_view,parent,false));
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position, JSONObject jsonObject) {

    }
}
