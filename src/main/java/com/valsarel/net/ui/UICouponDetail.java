/*
 * Shows one coupon's description, then its try items loaded three at a time, then a footer with
 * the coupon rule. getDetail fetches the description and, on success, chains getTryList for the
 * first page. Each page is added to tryList, and setList rebuilds the rows from couponDescJson,
 * tryList and a new footer. Further pages are requested when a getMoreTry event addressed to this
 * page arrives, using the mLimit cursor from the previous page. Each request shows the shared
 * loading dialog, which is dismissed when the request chain ends.
 */
package com.valsarel.net.ui;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.base.oneactivity.component.FragmentHost;
import com.base.oneactivity.component.PageFragment;
import com.base.oneactivity.component.ViewComponent;
import com.base.oneactivity.util.NavHelper;
import com.base.refreshlayout.adapter.BaseAdapter2;
import com.base.refreshlayout.adapter.BaseViewHolder;
import com.valsarel.net.R;
import com.valsarel.net.common.network.NetworkCallback;
import com.valsarel.net.model.Event;
import com.valsarel.net.ui.rvlist.ItemCouponDetailHead;
import com.valsarel.net.ui.rvlist.ItemCouponTry;
import com.valsarel.net.ui.rvlist.ItemTrialInstruction;
import com.valsarel.net.utils.AdapterHelper;
import com.valsarel.net.utils.DialogHelper;
import com.valsarel.net.utils.GHelper;
import com.valsarel.net.utils.HttpHelper;
import com.valsarel.net.utils.JsonHelper;
import com.valsarel.net.utils.ParamHelper;
import com.valsarel.net.utils.UserHelper;
import com.valsarel.net.view.MainLoadingDialog;

import java.util.LinkedList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Coupon detail page. Rows are the coupon description (ItemCouponDetailHead), its try items
 * (ItemCouponTry, three per page), and a footer (ItemTrialInstruction) that carries the rule and a
 * hasMore flag.
 */
public class UICouponDetail extends PageFragment {

    /**
     * Head row built from the description result; setList draws nothing while it is null.
     */
    private JSONObject couponDescJson;
    /**
     * Rows given to the adapter; setList clears and rebuilds it in full.
     */
    private LinkedList<JSONObject> list;

    /**
     * Try items of every page loaded so far. A request with limit "0" or empty clears it first.
     */
    private LinkedList<JSONObject> tryList;

    private BaseAdapter2 adapter;
    private Dialog dialog;
    /**
     * Cursor returned by the last non-empty try page and sent with the next getMoreTry request. An
     * empty page leaves it unchanged.
     */
    private String mLimit = "";

    private void getDetail(boolean isShowDialog) {
        HttpHelper httpHelper = HttpHelper.instance();
        ParamHelper paramHelper = new ParamHelper();
        paramHelper.put("id", getData().optString("id"))
                .put("uid", UserHelper.getInstance().getUser().optString("uid"));
        DialogHelper.show(dialog);
        // The description request is signed with the coupon id and current uid. Its callback
        // decides whether getTryList takes over the dialog.
        httpHelper.execute(httpHelper.getAPIService().getCouponDesc(paramHelper.signParam()), new NetworkCallback() {
            // Set in onSuccess so that onBack dismisses the dialog only if no response arrived.
            // After a response, either the error branch or getTryList's own onBack dismisses it.
            private boolean answered;

            @Override
            public void onSuccess(JSONObject object) {
                answered = true;
                if (object.optInt("resultCode") == 0) {
                    JSONObject json = object.optJSONObject("result");
                    if (json != null) {
                        couponDescJson = new JsonHelper(json).put("itemViewType", ItemCouponDetailHead.VIEW_TYPE)
                                .put("id", getData().optString("id"))
                                .getJson();
                    }
                    // Starts only after the description is stored, because setList needs
                    // couponDescJson.
                    getTryList("0");
                } else {
                    DialogHelper.dismiss(dialog);
                    GHelper.getInstance().toast(object.optString("errorMsg"));
                }
            }

            @Override
            public void onBack() {
                if (!answered) {
                    DialogHelper.dismiss(dialog);
                }
            }
        });
    }

    private void getTryList(final String limit) {
        HttpHelper httpHelper = HttpHelper.instance();
        ParamHelper paramHelper = new ParamHelper();
        paramHelper.put("id", getData().optString("id"))
                .put("uid", UserHelper.getInstance().getUser().optString("uid"))
                .put("size", "3")
                .put("limit",limit);

        DialogHelper.show(dialog);

        httpHelper.execute(httpHelper.getAPIService().getEventList(paramHelper.signParam()), new NetworkCallback() {
            @Override
            public void onBack() {
                DialogHelper.dismiss(dialog);
            }

            @Override
            public void onSuccess(JSONObject object) {
                if (object.optInt("resultCode") == 0) {
                    JSONArray json = object.optJSONArray("result");
                    // A first-page request replaces the items instead of adding to them, so a
                    // reload doesn't duplicate them.
                    if ("0".equals(limit) || "".equals(limit)) {
                        tryList.clear();
                    }
                    int size = json == null ? 0 : json.length();
                    if (size > 0) {
                        mLimit = object.optString("limit");
                    }
                    for (int a = 0; a < size; a++) {
                        tryList.add(new JsonHelper(json.optJSONObject(a))
                                .put("itemViewType", ItemCouponTry.VIEW_TYPE)
                                .getJson());
                    }
                    // A full page of 3 marks the footer as having more. For example, 2 items means
                    // the last page was reached.
                    setList(size >= 3);
                } else {
                    GHelper.getInstance().toast(object.optString("errorMsg"));
                }
            }
        });
    }

    /**
     * Order is head, all try items, then footer. The footer copies id and crule from the head and
     * carries isMore as hasMore.
     */
    private void setList(boolean isMore) {
        if (couponDescJson == null) {
            return;
        }
        list.clear();
        list.add(couponDescJson);
        list.addAll(tryList);
        list.add(new JsonHelper()
                .put("id", couponDescJson.optString("id"))
                .put("crule", couponDescJson.optString("crule"))
                .put("hasMore", isMore)
                .put("itemViewType", ItemTrialInstruction.VIEW_TYPE)
                .getJson());
        adapter.notifyDataSetChanged();
    }

    @Override
    public View onCreateView(FragmentHost host) {
        // Registered here and removed in onDestroy so that getMoreTry events only reach a live
        // page.
        EventBus.getDefault().register(this);
        return host.getLayoutInflater().inflate(R.layout.ui_coupon_detail, host.getRoot(), false);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Event event) {
        switch (event.how) {
            case "getMoreTry":
                // The event must give this coupon's id as from and this page as to, so other
                // coupon pages ignore it.
                if (this.getData().optString("id").equals(event.from) && "UICouponDetail".equals(event.to)) {
                    getTryList(mLimit);
                }
                break;
        }
    }

    @Override
    public void onViewCreate() {
        super.onViewCreate();

        uiModel = new ViewComponent(this);
        //设置标题
        ((TextView) uiModel.findView(R.id.tv_title)).setText("优惠券详情");
        uiModel.findView(R.id.iv_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NavHelper.back();
            }
        });
        // Created before the adapter and the first request, both of which read them.
        list = new LinkedList<>();
        tryList = new LinkedList<>();

        //设置列表
        RecyclerView rvView = (RecyclerView) uiModel.findView(R.id.rv_list);
        rvView.setLayoutManager(new LinearLayoutManager(rvView.getContext(), LinearLayout.VERTICAL, false));
        rvView.setAdapter(adapter = new BaseAdapter2() {
            @Override
            public int getItemCount() {
                return list == null ? 0 : list.size();
            }

            @Override
            public int getItemViewType(int position) {
                if (list == null || list.size() < position) {
                    return 0;
                }
                return list.get(position).optInt("itemViewType");
            }

            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                AdapterHelper.instance().onBindViewHolder(holder, position, list.get(position));
            }

            @Override
            public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return AdapterHelper.instance().onCreateViewHolder(parent, viewType, uiModel, adapter);
            }
        });

        // The dialog must exist before getDetail, which shows it immediately.
        dialog = new MainLoadingDialog(uiModel.getView().getContext());
        getDetail(true);
    }

}
