/*
 * Binds the list footer. The spinner shows while more items may load; once isNoMore is true it is
 * replaced by the end-of-list text, which isHint blanks out.
 */
package com.valsarel.net.ui.rvlist;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.base.refreshlayout.adapter.BaseViewHolder;
import com.valsarel.net.R;

import org.json.JSONObject;

public class ItemLoadMore implements ItemRecycle<BaseViewHolder> {
    public static final int VIEW_TYPE = 10000 + 6;

    @Override
    public void onBindViewHolder(BaseViewHolder itemHolder, int position, JSONObject item) {
        itemHolder.getView(R.id.indeterminate_progress_large_library).setVisibility(item.optBoolean("isNoMore") ? View.GONE : View.VISIBLE);
        TextView textView = itemHolder.getView(R.id.more_text);
        textView.setVisibility(item.optBoolean("isNoMore") ? View.VISIBLE : View.GONE);
        // The text is set whatever isNoMore is, but it is only visible when isNoMore is true.
        // Missing flags read as false.
        textView.setText(item.optBoolean("isHint") ? "" : "没有更多了");
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_rv_footer_view, parent, false));
    }


}
