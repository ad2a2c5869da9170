/*
 * Each call to onBindViewHolder shows a confirmation row with an optional message: the message
 * view is hidden when JsonHelper.isEmply reports "msg" as empty, and otherwise it shows the text.
 * The ViewComponent set through setUIModel is stored but not read by the code here.
 */
package com.valsarel.net.ui.rvlist;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.base.oneactivity.component.ViewComponent;
import com.base.refreshlayout.adapter.BaseViewHolder;
import com.valsarel.net.R;
import com.valsarel.net.utils.JsonHelper;

import org.json.JSONObject;

public class ItemPushSuccess implements ItemRecycle<BaseViewHolder> {
    public static final int VIEW_TYPE = 10077;

    ViewComponent uiModel;

    public ItemPushSuccess setUIModel(ViewComponent uiModel) {
        this.uiModel = uiModel;
        return this;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position, JSONObject data) {
        TextView msg_tv = (TextView) holder.getView(R.id.i_tv_msg);
        // Both branches set the visibility, so a recycled row never keeps a message it should not
        // show.
        if(JsonHelper.isEmply(data,"msg")){
            msg_tv.setVisibility(View.GONE);
        }else{
            msg_tv.setVisibility(View.VISIBLE);
            msg_tv.setText(data.optString("msg"));
        }
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row has no listeners; the holder only wraps the inflated item_push_successs layout.
        return new BaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_push_successs, parent, false));
    }
}
