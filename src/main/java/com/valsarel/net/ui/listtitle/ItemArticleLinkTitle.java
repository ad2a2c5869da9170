/*
 * Row renderer for a list adapter: onCreateViewHolder inflates the link-title layout into a
 * BaseViewHolder, and onBindViewHolder fills its single text view from the item JSON.
 */
package com.valsarel.net.ui.listtitle;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.base.refreshlayout.adapter.BaseViewHolder;
import com.valsarel.net.R;
import com.valsarel.net.ui.rvlist.ItemRecycle;

import org.json.JSONObject;

public class ItemArticleLinkTitle implements ItemRecycle<BaseViewHolder> {

    public static final int VIEW_TYPE = 10027;

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup container, int pos){
        return new BaseViewHolder(LayoutInflater.from(container.getContext()).inflate(R.layout.item_article_link_title,container,false));
    }

    /**
     * When the item has no title key, a fixed default heading is shown instead of empty text.
     */
    @Override
    public void onBindViewHolder(BaseViewHolder holder, int pos, JSONObject data){
        ((TextView)holder.getView(R.id.comment_title)).setText(data.optString("title","相关文章"));
    }
}
