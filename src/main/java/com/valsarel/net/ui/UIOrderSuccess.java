/*
 * Shows a payment-success page: a header row with the order's price and send_time, a paged list of
 * event rows for the order under it, and an optional share dialog. getList sends two requests at
 * once. paySuccess fills the header and getPaySuccessEventList rebuilds the rows below it, while
 * netNum delays endRefresh until both have called back. getMore appends further event pages using
 * the "limit" cursor from the last event row. The one shared header object is put back at the top
 * by each path that changes the list, so either response order leaves it first.
 */
package com.valsarel.net.ui;

import android.app.Dialog;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.base.oneactivity.component.FragmentHost;
import com.base.oneactivity.component.PageFragment;
import com.base.oneactivity.component.ViewComponent;
import com.base.oneactivity.util.NavHelper;
import com.valsarel.net.MainActivity;
import com.valsarel.net.R;
import com.valsarel.net.common.network.NetworkCallback;
import com.valsarel.net.ui.dialog.init.IDWXShare;
import com.valsarel.net.ui.init.InitSRLRV;
import com.valsarel.net.ui.rvlist.ItemLoadMore;
import com.valsarel.net.ui.rvlist.ItemOrderSuccess;
import com.valsarel.net.ui.rvlist.ItemTrialList;
import com.valsarel.net.utils.DataHelper;
import com.valsarel.net.utils.DialogHelper;
import com.valsarel.net.utils.GHelper;
import com.valsarel.net.utils.HttpHelper;
import com.valsarel.net.utils.JsonHelper;
import com.valsarel.net.utils.ParamHelper;
import com.valsarel.net.utils.UserHelper;

import java.util.LinkedList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class UIOrderSuccess extends PageFragment {
    /**
     * Row list handed to InitSRLRV; it holds the header, then event rows, then at most one
     * load-more footer.
     */
    private LinkedList<JSONObject> list;
    /**
     * One object for the header row. Each path moves this same instance to the front, so the
     * header is never duplicated.
     */
    JSONObject firstJson;

    @Override
    public View onCreateView(FragmentHost inflater) {
        return inflater.getLayoutInflater().inflate(R.layout.ui_order_success, inflater.getRoot(), false);
    }

    @Override
    public void onViewCreate() {
        super.onViewCreate();
        uiModel = new ViewComponent(this);
        uiModel.findView(R.id.tv_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NavHelper.back();
            }
        });
        // The back arrow is hidden, so the right-hand text button, which calls NavHelper.back, is
        // the page's exit.
        uiModel.findView(R.id.iv_left).setVisibility(View.INVISIBLE);
        ((TextView) uiModel.findView(R.id.tv_right)).setText("完成");
        ((TextView) uiModel.findView(R.id.tv_right)).setTextColor(Color.parseColor("#333333"));
        uiModel.findView(R.id.tv_right).setVisibility(View.VISIBLE);
        ((TextView) uiModel.findView(R.id.tv_title)).setText("支付成功");

        list = new LinkedList<>();
        // Header row (ItemOrderSuccess). It starts with values from the page data and is filled in
        // by the paySuccess response.
        firstJson = new JsonHelper()
                .put("pay_price", getData().optString("pay_price"))
                .put("orderid", getData().optString("orderid"))
                .put("send_time", "")
                .put("itemViewType", ItemOrderSuccess.VIEW_TYPE)
                .getJson();
        uiModel.run(new InitSRLRV(list, true) {
            // Paging cursor: the "limit" of the last event row, sent by getMore.
            String limit = "";
            // number of requests still pending in getList
            int netNum = 0;

            @Override
            public void getList(boolean isAdd) {

                HttpHelper httpHelper = HttpHelper.instance();
                ParamHelper paramHelper = httpHelper.getParamHelper();
                paramHelper.put("orderid", UIOrderSuccess.this.getData().optString("orderid"))
                        .put("uid", UserHelper.getInstance().getUser().optString("uid"));
                Map<String, String> param = paramHelper.signParam();
                // Set to 1 before the first request and raised to 2 before the second. Example:
                // the two onBack calls take it 2 → 1 → 0, and only the second one ends the
                // refresh.
                netNum = 1;
                httpHelper.execute(httpHelper.getAPIService().paySuccess(param), new NetworkCallback() {
                    @Override
                    public void onBack() {
                        netNum -= 1;
                        if (netNum == 0) {
                            endRefresh();
                        }
                    }

                    @Override
                    public void onSuccess(JSONObject recvData) {
                        if (recvData.optInt("resultCode") == 0) {
                            JSONObject result = recvData.optJSONObject("result");
                            if (result == null)
                                return;
                            // pay_price is replaced by the result's price, a space and the
                            // top-level pay_type, e.g. "12.50 card". A missing result object
                            // leaves the header as first built.
                            new JsonHelper(firstJson)
                                    .put("send_time", result.optString("send_time"))
                                    .put("pay_price", result.optString("price") + " " + recvData.optString("pay_type"));
                            // The header is removed before addFirst so it is not shown twice when
                            // the event response already placed it.
                            if (list.size() > 0) {
                                list.remove(firstJson);
                            }
                            list.addFirst(firstJson);
                            adapter.notifyDataSetChanged();
                        } else
                            GHelper.getInstance().toast(recvData.optString("errorMsg"));
                    }
                });

                ParamHelper paramHelper1 = httpHelper.getParamHelper();
                paramHelper1.put("orderid", UIOrderSuccess.this.getData().optString("orderid"))
                        .put("size", "20")
                        .put("limit", "");

                netNum += 1;
                httpHelper.execute(httpHelper.getAPIService().getPaySuccessEventList(paramHelper1.signParam()), new NetworkCallback() {
                    @Override
                    public void onBack() {
                        netNum -= 1;
                        if (netNum == 0) {
                            endRefresh();
                        }
                    }

                    @Override
                    public void onSuccess(JSONObject recvData) {
                        if (recvData.optInt("resultCode") == 0) {
                            JSONArray child = recvData.optJSONArray("result");
                            if (child == null)
                                child = new JSONArray();
                            int childLen = child.length();

                            // Rebuilds from scratch with the header first. Example: 7 events give
                            // a footer with isNoMore true, because 7 < 20 (the page size); 20
                            // events give false, since another page may exist.
                            list.clear();
                            list.addFirst(firstJson);
                            for (int i = 0; i < childLen; i++) {
                                list.add(new JsonHelper(child.optJSONObject(i))
                                        .put("itemViewType", ItemTrialList.VIEW_TYPE)
                                        .getJson());
                            }

                            if (childLen > 0) {
                                // Read before the footer is added, so the cursor comes from the
                                // last event row.
                                limit = list.getLast().optString("limit");
                                list.add(new JsonHelper()
                                        .put("itemViewType", ItemLoadMore.VIEW_TYPE)
                                        .put("isNoMore", childLen < 20)
                                        .put("isHint", true)
                                        .getJson());
                            }
                            adapter.notifyDataSetChanged();
                        } else
                            GHelper.getInstance().toast(recvData.optString("errorMsg"));
                    }
                });
            }

            @Override
            public void getMore() {
                HttpHelper httpHelper = HttpHelper.instance();
                Map<String, String> param = httpHelper.getParamHelper()
                        .put("orderid", UIOrderSuccess.this.getData().optString("orderid"))
                        .put("size", "20")
                        .put("limit", limit)
                        .signParam();

                httpHelper.execute(httpHelper.getAPIService().getPaySuccessEventList(param), new NetworkCallback() {
                    @Override
                    public void onBack() {
                        isLoading = false;
                    }

                    @Override
                    public void onSuccess(JSONObject recvData) {
                        if (recvData.optInt("resultCode") == 0) {
                            JSONArray child = recvData.optJSONArray("result");
                            if (child == null)
                                child = new JSONArray();
                            int childLen = child.length();
                            // With an empty list there is neither a header nor a footer to work
                            // with, so the page is dropped.
                            if (list.size() <= 0)
                                return;
                            JSONObject more = list.get(list.size() - 1);
                            for (int i = 0; i < childLen; i++) {
                                list.add(new JsonHelper(child.optJSONObject(i))
                                        .put("itemViewType", ItemTrialList.VIEW_TYPE)
                                        .getJson());
                            }

                            // Same footer move as in getList: mark no-more on an empty page, take
                            // the footer out so getLast reaches the newest event, then put it back
                            // at the end. Example: 20 rows plus 20 new rows leave isNoMore false.
                            if (more.optInt("itemViewType") == ItemLoadMore.VIEW_TYPE) {
                                new JsonHelper(more).put("isNoMore", childLen <= 0);
                                list.remove(more);
                            }
                            limit = list.getLast().optString("limit");
                            if (more.optInt("itemViewType") == ItemLoadMore.VIEW_TYPE)
                                list.add(more);
                            adapter.notifyDataSetChanged();
                        } else
                            GHelper.getInstance().toast(recvData.optString("errorMsg"));
                    }
                });
            }

            @Override
            public void action(ViewComponent uiModel, JSONObject json) {
                super.action(uiModel, json);
                if (list.size() > 0) {
                    list.remove(firstJson);
                }
                list.addFirst(firstJson);
                adapter.notifyDataSetChanged();
            }
        });
        uiModel.trigger("first", (JSONObject) null);
        // 显示微信客服
        JSONObject showDialogJson = DataHelper.getInstance().getData("showDialog");
        // The dialog appears only if the stored "showDialog" data has no true WXKeFu flag and the
        // page data includes a "share" object. The return only skips the dialog, because nothing
        // else follows.
        if (showDialogJson == null || !showDialogJson.optBoolean("WXKeFu", false)) {
            JSONObject wx = getData().optJSONObject("share");
            if (wx == null)
                return;
            Dialog dialog = new Dialog(MainActivity.instance(), R.style.mydialog);
            // A non-cancelable Dialog ignores the back key and outside touches, so it closes only
            // from its own content.
            dialog.setCancelable(false);
            // The share data is passed on with hintCB set to false.
            new IDWXShare(dialog, new JsonHelper(wx).put("hintCB", false).getJson());
            DialogHelper.show(dialog);
        }
    }
}
