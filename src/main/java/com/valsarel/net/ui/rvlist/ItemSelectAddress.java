/*
 * Shows one saved address in a selectable list and handles its delete, edit and select actions.
 * Binding stores the row's JSON as the tag of the three clickable views, so the single shared
 * onClick can recover the row and branch on the view id. Delete and set-default requests post
 * "refreshSelectAddress" on success, so the list reloads. Selecting an address for an order sends
 * the address to the order, posts "refreshOrder" and navigates back. Any failure shows the
 * server's errorMsg as a toast.
 */
package com.valsarel.net.ui.rvlist;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.base.oneactivity.util.NavHelper;
import com.base.refreshlayout.adapter.BaseViewHolder;
import com.valsarel.net.R;
import com.valsarel.net.common.network.NetworkCallback;
import com.valsarel.net.model.Event;
import com.valsarel.net.ui.UIAddress;
import com.valsarel.net.utils.GHelper;
import com.valsarel.net.utils.HttpHelper;
import com.valsarel.net.utils.JsonHelper;
import com.valsarel.net.utils.ParamHelper;
import com.valsarel.net.utils.UserHelper;

import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class ItemSelectAddress implements ItemRecycle<BaseViewHolder>, View.OnClickListener {
    public static final int VIEW_TYPE = 10080;

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int index, JSONObject value) {
        // The tags let the shared click handler find which row's address was tapped, even after
        // the holder is recycled.
        holder.getView(R.id.i_ll).setTag(value);
        holder.getView(R.id.tv_delete).setTag(value);
        holder.getView(R.id.i_fl_04).setTag(value);
        ((TextView) holder.getView(R.id.i_tv_01)).setVisibility(value.optInt("add_style") == 1 ? View.VISIBLE : View.GONE);
        ((TextView) holder.getView(R.id.i_tv_02)).setText(String.format(Locale.CHINA, "%s %s %s %s",
                value.optString("resideprovince"), value.optString("residecity"),
                value.optString("country"), value.optString("address")
        ));
        ((TextView) holder.getView(R.id.i_tv_03)).setText(String.format(Locale.CHINA, "%s %s",
                value.optString("username"), value.optString("tel")));
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int VIEW_TYPE) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_select_address, parent, false);
        BaseViewHolder holder = new BaseViewHolder(view);
        // This item acts as the listener for all three views and tells them apart by id in
        // onClick.
        holder.getView(R.id.tv_delete).setOnClickListener(this);
        holder.getView(R.id.i_ll).setOnClickListener(this);
        holder.getView(R.id.i_fl_04).setOnClickListener(this);
        return holder;
    }

    @Override
    public void onClick(View v) {
        // The tag comes from onBindViewHolder, which sets it on each of the three views before
        // they can be tapped.
        JSONObject data = (JSONObject) v.getTag();
        switch (v.getId()) {
            case R.id.tv_delete://删除
                delete(data);
                break;
            case R.id.i_fl_04://编辑
                // Opens the address editor with the row's data, marked with localWhat "edit".
                NavHelper.show(new UIAddress()
                        .setData(new JsonHelper(data)
                                .put("localWhat", "edit")
                                .getJson())
                );


                break;
            case R.id.i_ll://选择地址
                // The screen that supplied the row decides the meaning of a tap: "myAccountInfo"
                // makes it the default address, and any other value, including none, applies it to
                // an order.
                switch (data.optString("localType")) {
                    case "myAccountInfo"://设为默认地址
                        setDefaultUserAddress(data);
                        break;
                    case "orderAddress"://订单地址
                    default:
                        editUserDeliveryInfo(data);
                        break;
                }
                break;
        }
    }

    /**
     * Deletes the address for the current uid. Success triggers a list reload through the
     * "refreshSelectAddress" event rather than by editing the list here.
     */
    private void delete(JSONObject jsonObject) {
        final HttpHelper httpHelper = HttpHelper.instance();
        final ParamHelper paramHelper = httpHelper.getParamHelper();
        paramHelper.put("uid", UserHelper.getInstance().getUser().optString("uid"))
                .put("address_id", jsonObject.optString("address_id"));
        httpHelper.execute(httpHelper.getAPIService().deleteUserAddress(paramHelper.signParam()), new NetworkCallback() {
            @Override
            public void onSuccess(JSONObject json) {
                if (json.optInt("resultCode") == 0) {
                    EventBus.getDefault().post(new Event().setHow("refreshSelectAddress"));
                } else {
                    GHelper.getInstance().toast(json.optString("errorMsg"));
                }
            }

            // There is no loading dialog here, so there is nothing to close.
            @Override
            public void onBack() {

            }
        });
    }

    /**
     * Makes this address the user's default, then reloads the list through the same event as
     * delete.
     */
    private void setDefaultUserAddress(JSONObject jsonObject) {
        final HttpHelper httpHelper = HttpHelper.instance();
        final ParamHelper paramHelper = httpHelper.getParamHelper();
        paramHelper.put("uid", UserHelper.getInstance().getUser().optString("uid"))
                .put("address_id", jsonObject.optString("address_id"));
        httpHelper.execute(httpHelper.getAPIService().setDefaultUserAddress(paramHelper.signParam()), new NetworkCallback() {

            @Override
            public void onSuccess(JSONObject json) {
                if (json.optInt("resultCode") == 0) {
                    EventBus.getDefault().post(new Event().setHow("refreshSelectAddress"));
                } else {
                    GHelper.getInstance().toast(json.optString("errorMsg"));
                }
            }

            @Override
            public void onBack() {

            }
        });
    }

    /**
     * Sends the chosen address's fields, together with the row's orderid, as the delivery details
     * for that order. Success refreshes the order screen and returns to it.
     */
    public void editUserDeliveryInfo(JSONObject jsonObject) {
        final HttpHelper httpHelper = HttpHelper.instance();
        final ParamHelper paramHelper = httpHelper.getParamHelper();
        paramHelper.put("uid", UserHelper.getInstance().getUser().optString("uid"))
                .put("address_id", jsonObject.optString("address_id"))
                .put("orderid", jsonObject.optString("orderid"))
                .put("username", jsonObject.optString("username"))
                .put("tel", jsonObject.optString("tel"))
                .put("address", jsonObject.optString("address"))
                .put("residecity", jsonObject.optString("residecity"))
                .put("resideprovince", jsonObject.optString("resideprovince"))
                .put("country", jsonObject.optString("country"));
        httpHelper.execute(httpHelper.getAPIService().editUserDeliveryInfo(paramHelper.signParam()), new NetworkCallback() {

            @Override
            public void onSuccess(JSONObject json) {
                if (json.optInt("resultCode") == 0) {
                    EventBus.getDefault().post(new Event().setHow("refreshOrder"));
                    NavHelper.back();
                } else {
                    GHelper.getInstance().toast(json.optString("errorMsg"));
                }
            }

            @Override
            public void onBack() {

            }
        });
    }

}
