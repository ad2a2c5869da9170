/*
 * Heading row for the try-more list, binding the item's title into comment_title.
 */
package com.valsarel.net.ui.listtitle;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.base.refreshlayout.adapter.BaseViewHolder;
import com.valsarel.net.R;
import com.valsarel.net.ui.rvlist.ItemRecycle;

import org.json.JSONObject;

public class ItemTryMoreTitle implements ItemRecycle<BaseViewHolder> {

    public static final int VIEW_TYPE = 10055;

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup container, int pos){
        return new BaseViewHolder(LayoutInflater.from(container.getContext()).inflate(R.layout.item_try_more_title,container,false));
    }

    /**
     * Binding always sets the text, to an empty string when title is absent, so a recycled row
     * does not keep the previous item's heading.
     */
    @Override
    public void onBindViewHolder(BaseViewHolder holder, int pos, JSONObject data){
        ((TextView)holder.getView(R.id.comment_title)).setText(data.optString("title") );
    }
}
