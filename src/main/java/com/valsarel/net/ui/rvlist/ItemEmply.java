/*
 * Supplies a placeholder row for view type 0: onCreateViewHolder wraps a bare View with no
 * content, and onBindViewHolder ignores its data, so such rows draw nothing.
 */
package com.valsarel.net.ui.rvlist;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.base.refreshlayout.adapter.BaseViewHolder;

import org.json.JSONObject;

public class ItemEmply implements ItemRecycle<BaseViewHolder> {
    public static final int VIEW_TYPE = 0;

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        View empty = new View(context);
        return new BaseViewHolder(empty);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position, JSONObject jsonObject) {

    }

}
