/*
 * Binds the account-info row of the me page, whose three entries open the profile editor, the
 * address picker and the account-binding screen. This instance is the one listener attached to all
 * three in onCreateViewHolder, and it dispatches on view id.
 */
package com.valsarel.net.ui.rvlist;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.base.oneactivity.util.NavHelper;
import com.base.refreshlayout.adapter.BaseViewHolder;
import com.valsarel.net.R;
import com.valsarel.net.ui.UIAccountNumber;
import com.valsarel.net.ui.UIEditMyINfo;
import com.valsarel.net.ui.UISelectAddress;
import com.valsarel.net.utils.JsonHelper;

import org.json.JSONObject;

/**
 * 账户信息
 */
public class ItemMeAccountInfo implements ItemRecycle<BaseViewHolder>,View.OnClickListener {
    public static final int VIEW_TYPE = 10012;

    @Override
    public void onClick(View v) {
        // Only layout_edit_info carries a tag, so item is null for the other two cases, which do
        // not use it.
        JSONObject item = (JSONObject)v.getTag();
        switch (v.getId()) {
            case R.id.layout_edit_info:
                NavHelper.push(new UIEditMyINfo().setData(item));
                break;
            case R.id.layout_shipping_address:
                // The address picker receives localType myAccountInfo rather than the bound item.
                NavHelper.push(new UISelectAddress().setData(new JsonHelper().put("localType","myAccountInfo").getJson()));
                break;
            case R.id.layout_account_binding:
                NavHelper.push(new UIAccountNumber());
                break;
        }
    }

    @Override
    public void onBindViewHolder(BaseViewHolder groupViewHolder, int position, JSONObject item) {
        // The bound JSON is what the profile editor receives on click.
        groupViewHolder.getView(R.id.layout_edit_info).setTag(item);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder viewHolder = new BaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_me_account_info, parent, false));
        viewHolder.getView(R.id.layout_edit_info).setOnClickListener(this);
        viewHolder.getView(R.id.layout_shipping_address).setOnClickListener(this);
        viewHolder.getView(R.id.layout_account_binding).setOnClickListener(this);
        return viewHolder;
    }
}
