/*
 * Heading row for the presentation list that shows a count inside a fixed label.
 */
package com.valsarel.net.ui.listtitle;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.base.refreshlayout.adapter.BaseViewHolder;
import com.valsarel.net.R;
import com.valsarel.net.ui.rvlist.ItemRecycle;

import java.util.Locale;

import org.json.JSONObject;

public class ItemPresentationTitle implements ItemRecycle<BaseViewHolder> {

    public static final int VIEW_TYPE = 10058;

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup container, int pos){
        return new BaseViewHolder(LayoutInflater.from(container.getContext()).inflate(R.layout.item_presentation_number,container,false));
    }

    /**
     * optInt falls back to 0 when num is missing or not numeric, so the label still renders; num
     * 12 shows the label ending in (12), with digits chosen by the default locale.
     */
    @Override
    public void onBindViewHolder(BaseViewHolder holder, int pos, JSONObject data){
        ((TextView)holder.getView(R.id.tv_number)).setText(String.format(Locale.getDefault(),"体验报告(%d)",data.optInt("num")));
    }
}
