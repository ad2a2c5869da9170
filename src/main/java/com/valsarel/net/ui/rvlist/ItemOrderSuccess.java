/*
 * Binds an order-success row: it shows send_time and pay_price from the item and tags the detail
 * button with that item. The button's listener, attached once in onCreateViewHolder, reads the tag
 * at click time and opens UIOrderDetail with only the orderid.
 */
package com.valsarel.net.ui.rvlist;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.base.oneactivity.util.NavHelper;
import com.base.refreshlayout.adapter.BaseViewHolder;
import com.valsarel.net.R;
import com.valsarel.net.ui.UIOrderDetail;
import com.valsarel.net.utils.JsonHelper;

import org.json.JSONObject;

public class ItemOrderSuccess implements ItemRecycle<BaseViewHolder> {
    public static final int VIEW_TYPE = 10071;

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position, JSONObject jsonObject) {
        ((TextView) holder.getView(R.id.i_tv_send_time)).setText(jsonObject.optString("send_time"));
        ((TextView) holder.getView(R.id.i_tv_pay_price)).setText(jsonObject.optString("pay_price"));

        // Tag read by the detail listener; until a bind sets it, the listener's null check makes
        // taps do nothing.
        holder.getView(R.id.i_tv_to_detail).setTag(jsonObject);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder holder = new BaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_success, parent, false));
        holder.getView(R.id.i_tv_to_detail).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JSONObject jsonObject = (JSONObject) v.getTag();
                if (jsonObject == null) {
                    return;
                }
                // Only orderid is passed on; the detail screen receives nothing else from this
                // row.
                NavHelper.open(new UIOrderDetail().setData(
                        new JsonHelper().put("orderid", jsonObject.optString("orderid")).getJson()
                ));
            }
        });
        return holder;
    }
}
