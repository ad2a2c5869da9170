/*
 * Home choice heading row: inflates its layout into a BaseViewHolder and writes the item's title
 * into the text_new_trial view.
 */
package com.valsarel.net.ui.listtitle;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.base.refreshlayout.adapter.BaseViewHolder;
import com.valsarel.net.R;
import com.valsarel.net.ui.rvlist.ItemRecycle;

import org.json.JSONObject;

public class ItemHomeChoiceTitle implements ItemRecycle<BaseViewHolder> {

    public static final int VIEW_TYPE = 10003;

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup container, int pos){
        // attachToRoot is false because the RecyclerView attaches the returned view itself.
        return new BaseViewHolder(LayoutInflater.from(container.getContext()).inflate(R.layout.item_home_rv_choice_title,container,false));
    }

    /**
     * Items without a title key get a fixed default heading.
     */
    @Override
    public void onBindViewHolder(BaseViewHolder holder, int pos, JSONObject data){
       ((TextView)holder.getView(R.id.text_new_trial)).setText(data.optString("title","精选推荐"));
    }
}
