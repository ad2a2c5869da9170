/*
 * Supplies one row type for a list adapter. onCreateViewHolder inflates the apply-success layout
 * and wires its button to open UIMyTry, while onBindViewHolder only fills the time text from the
 * row's JSON.
 */
package com.valsarel.net.ui.rvlist;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.base.oneactivity.util.NavHelper;
import com.base.oneactivity.component.ViewComponent;
import com.base.refreshlayout.adapter.BaseViewHolder;
import com.valsarel.net.R;
import com.valsarel.net.ui.UIMyTry;

import org.json.JSONObject;

/**
 * 申请成功的页面
 */

public class ItemApplySuccess implements ItemRecycle<BaseViewHolder> {
  public static final int VIEW_TYPE = 10048;
  ViewComponent uiModel;

  /**
   * Returns this so the component can be set in the same expression that creates the item.
   */
  public ItemApplySuccess setUIModel(ViewComponent uiModel) {
    this.uiModel = uiModel;
    return this;
  }

  @Override public void onBindViewHolder(BaseViewHolder holder, int position, JSONObject item) {
    TextView tvTime = (TextView) holder.findView(R.id.tv_time);
    // optString gives an empty string when the key is missing, so a row without a time shows blank
    // text.
    tvTime.setText(item.optString("public_list_time"));
  }

  @Override public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    BaseViewHolder holder = new BaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_apply_successs, parent, false));
    // The listener is attached once per holder and needs no row data, so it stays valid across
    // rebinds.
    holder.findView(R.id.bt_to_my_try_list).setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        NavHelper.open(new UIMyTry());
      }
    });
    return holder;
  }
}
