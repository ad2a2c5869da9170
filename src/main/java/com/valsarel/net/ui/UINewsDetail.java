/*
 * Shows a paged, refreshable list of messages in one category, chosen by the page data's "type".
 * onViewCreate wires the back button and title, then runs an InitSRLRV whose getList reloads the
 * first page and whose getMore appends the next page. Both send the same getMainMessage request
 * and differ only in the "limit" value they pass. The limit field holds the "limit" of the newest
 * loaded message and is shared by the two callbacks. A single footer row after the messages
 * carries the no-more state.
 */
package com.valsarel.net.ui;

import android.view.View;
import android.widget.TextView;

import com.base.oneactivity.component.FragmentHost;
import com.base.oneactivity.component.PageFragment;
import com.base.oneactivity.component.ViewComponent;
import com.base.oneactivity.util.NavHelper;
import com.valsarel.net.R;
import com.valsarel.net.common.network.NetworkCallback;
import com.valsarel.net.ui.init.InitSRLRV;
import com.valsarel.net.ui.rvlist.ItemLoadMore;
import com.valsarel.net.ui.rvlist.ItemNewsDetail;
import com.valsarel.net.utils.GHelper;
import com.valsarel.net.utils.HttpHelper;
import com.valsarel.net.utils.JsonHelper;
import com.valsarel.net.utils.UserHelper;

import java.util.LinkedList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class UINewsDetail extends PageFragment {

    @Override
    public View onCreateView(FragmentHost inflater) {
        return inflater.getLayoutInflater().inflate(R.layout.ui_my_order, inflater.getRoot(), false);
    }

    @Override
    public void onViewCreate() {
        super.onViewCreate();
        uiModel = new ViewComponent(this);
        uiModel.findView(R.id.iv_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NavHelper.back();
            }
        });
        // The same "type" both picks the title and is sent with every request and stored on every
        // row; a type not listed in the switch leaves the title empty.
        String type = getData().optString("type");
        String title = "";
        switch (type) {
            case "systems":
                title = "系统消息";
                break;
            case "comment":
                title = "收到的评论";
                break;
            case "zan":
                title = "收到的赞";
                break;
            case "event":
                title = "试用消息";
                break;
            case "score":
                title = "收到的评分";
                break;
        }
        ((TextView) uiModel.findView(R.id.tv_title)).setText(title);
        // Rows are messages (itemViewType ItemNewsDetail). Once anything has loaded, they are
        // followed by one footer row (ItemLoadMore) that carries isNoMore and isHint.
        uiModel.run(new InitSRLRV(new LinkedList<JSONObject>(), true) {
            // Paging cursor read from the last message row after each successful load and sent by
            // getMore. It stays null until a non-empty page arrives.
            String limit;

            @Override
            public void getList(boolean isAdd) {
                // First-page request: limit is sent empty, so the server starts from the
                // beginning; onBack ends the refresh indicator.
                HttpHelper httpHelper = HttpHelper.instance();
                Map<String, String> param = httpHelper.getParamHelper()
                        .put("uid", UserHelper.getInstance().getUser().optString("uid"))
                        .put("size", "20")
                        .put("limit", "")
                        .put("type", UINewsDetail.this.getData().optString("type"))
                        .signParam();

                httpHelper.execute(httpHelper.getAPIService().getMainMessage(param), new NetworkCallback() {
                    @Override
                    public void onBack() {
                        endRefresh();
                    }

                    @Override
                    public void onSuccess(JSONObject recvData) {
                        if (recvData.optInt("resultCode") == 0) {
                            JSONArray child = recvData.optJSONArray("result");
                            if (child == null)
                                child = new JSONArray();
                            int childLen = child.length();

                            // The list is replaced rather than extended, so a refresh discards
                            // every page loaded before it.
                            list.clear();
                            for (int i = 0; i < childLen; i++) {
                                list.add(new JsonHelper(child.optJSONObject(i))
                                        .put("itemViewType", ItemNewsDetail.VIEW_TYPE)
                                        .put("type", UINewsDetail.this.getData().optString("type"))
                                        .getJson());
                            }
                            // An empty result leaves the list empty with no footer. Otherwise the
                            // cursor is taken before the footer is added, so getLast is still a
                            // message. Example: 3 messages give isNoMore true because 3 < 5, and
                            // 20 messages give false.
                            if (childLen > 0) {
                                limit = list.getLast().optString("limit");
                                list.add(new JsonHelper()
                                        .put("itemViewType", ItemLoadMore.VIEW_TYPE)
                                        .put("isNoMore", childLen < 5)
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
                        .put("uid", UserHelper.getInstance().getUser().optString("uid"))
                        .put("size", "20")
                        .put("limit", limit)
                        .put("type", UINewsDetail.this.getData().optString("type"))
                        .signParam();

                httpHelper.execute(httpHelper.getAPIService().getMainMessage(param), new NetworkCallback() {
                    @Override
                    public void onBack() {
                        // Clearing isLoading here lets the next load-more start.
                        isLoading = false;
                    }

                    @Override
                    public void onSuccess(JSONObject recvData) {
                        if (recvData.optInt("resultCode") == 0) {
                            JSONArray child = recvData.optJSONArray("result");
                            if (child == null)
                                child = new JSONArray();
                            int childLen = child.length();
                            // With nothing loaded there is no footer to move and no cursor, so the
                            // page is dropped.
                            if (list.size() <= 0)
                                return;
                            // After getList this last row is the footer. New messages are appended
                            // after it and the footer is then moved back to the end.
                            JSONObject more = list.get(list.size() - 1);

                            for (int i = 0; i < childLen; i++) {
                                list.add(new JsonHelper(child.optJSONObject(i))
                                        .put("itemViewType", ItemNewsDetail.VIEW_TYPE)
                                        .put("type", UINewsDetail.this.getData().optString("type"))
                                        .getJson());
                            }
                            // The footer is taken out so that getLast reads the newest message's
                            // limit, then re-added last. Example: [m1..m20, footer] plus 5 new
                            // rows gives the cursor from m25 and isNoMore false. Zero new rows
                            // give isNoMore true and leave the cursor at m20.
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
        });
        uiModel.trigger("first", (JSONObject) null);
    }

}
