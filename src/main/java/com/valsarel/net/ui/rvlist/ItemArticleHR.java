/*
 * Shows a horizontal divider row in an article by inflating a fixed layout, and binds no data.
 */
package com.valsarel.net.ui.rvlist;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.base.refreshlayout.adapter.BaseViewHolder;
import com.valsarel.net.R;

import org.json.JSONObject;

public class ItemArticleHR implements ItemRecycle<BaseViewHolder> {
    public static final int VIEW_TYPE = 10064;

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_article_content_hr, parent, false));
    }

    /**
     * There is nothing to bind, since the divider has no content of its own.
     */
    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position, JSONObject jsonItem) {
    }
}
