/*
 * Comment-section heading row: binds the item's title text and shows or hides a separate top view
 * from the item's isShowTop flag.
 */
package com.valsarel.net.ui.listtitle;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.base.refreshlayout.adapter.BaseViewHolder;
import com.valsarel.net.R;
import com.valsarel.net.ui.rvlist.ItemRecycle;

import org.json.JSONObject;

public class ItemCommentTitle implements ItemRecycle<BaseViewHolder> {

    public static final int VIEW_TYPE = 10038;

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup container, int pos){
        return new BaseViewHolder(LayoutInflater.from(container.getContext()).inflate(R.layout.item_comment_title,container,false));
    }

    /**
     * A missing title shows empty text rather than a default.
     */
    @Override
    public void onBindViewHolder(BaseViewHolder holder, int pos, JSONObject data){
        ((TextView)holder.getView(R.id.comment_title)).setText(data.optString("title",""));

        // GONE rather than INVISIBLE, so when isShowTop is absent or false the view takes no space
        // in the row.
        holder.getView(R.id.v).setVisibility(data.optBoolean("isShowTop",false) ? View.VISIBLE : View.GONE);
    }
}
