/*
 * Heading row for the push-success list: the same binding as the home choice title, but with its
 * own layout and view-type number.
 */
package com.valsarel.net.ui.listtitle;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.base.refreshlayout.adapter.BaseViewHolder;
import com.valsarel.net.R;
import com.valsarel.net.ui.rvlist.ItemRecycle;

import org.json.JSONObject;

public class ItemPushSuccessListTitle implements ItemRecycle<BaseViewHolder> {

    public static final int VIEW_TYPE = 10079;

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup container, int pos){
        return new BaseViewHolder(LayoutInflater.from(container.getContext()).inflate(R.layout.item_rv_push_sucess_title,container,false));
    }

    /**
     * Writes title into text_new_trial, falling back to a fixed default when the key is absent.
     */
    @Override
    public void onBindViewHolder(BaseViewHolder holder, int pos, JSONObject data){
       ((TextView)holder.getView(R.id.text_new_trial)).setText(data.optString("title","精选推荐"));
    }
}
