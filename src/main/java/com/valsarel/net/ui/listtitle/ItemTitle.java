/*
 * Generic heading row: inflates item_title and sets the comment_title text from the item's title.
 */
package com.valsarel.net.ui.listtitle;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.base.refreshlayout.adapter.BaseViewHolder;
import com.valsarel.net.R;
import com.valsarel.net.ui.rvlist.ItemRecycle;

import org.json.JSONObject;

/**
 * 标题
 */
public class ItemTitle implements ItemRecycle<BaseViewHolder> {

    public static final int VIEW_TYPE = 10073;

    /**
     * Inflating against the container with attachToRoot false gives the row the parent's layout
     * params without adding it.
     */
    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup container, int pos){
        return new BaseViewHolder(LayoutInflater.from(container.getContext()).inflate(R.layout.item_title,container,false));
    }

    /**
     * optString without a fallback yields an empty string when title is missing, leaving the
     * heading blank.
     */
    @Override
    public void onBindViewHolder(BaseViewHolder holder, int pos, JSONObject data){
        ((TextView)holder.getView(R.id.comment_title)).setText(data.optString("title"));
    }
}
