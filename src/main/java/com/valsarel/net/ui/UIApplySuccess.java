/*
 * Shows the page reached after an application succeeds: a header with the list time, then more
 * trial activities fetched from the apply-success API, all in one RecyclerView whose rows are
 * typed by "itemViewType". InitRV drives the list: getList appends rows to its list and notifies
 * its adapter. action adds a scroll listener that moves the section heading into the title bar
 * once the header row scrolls away. After the list is set up, a notice dialog may appear,
 * depending on two flags in the page data.
 */
package com.valsarel.net.ui;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.base.oneactivity.component.PageFragment;
import com.base.oneactivity.component.FragmentHost;
import com.base.oneactivity.component.ViewComponent;
import com.base.oneactivity.util.NavHelper;
import com.valsarel.net.MainActivity;
import com.valsarel.net.R;
import com.valsarel.net.common.network.NetworkCallback;
import com.valsarel.net.ui.dialog.init.IDNoticeWX;
import com.valsarel.net.ui.init.InitRV;
import com.valsarel.net.ui.listtitle.ItemTryMoreTitle;
import com.valsarel.net.ui.rvlist.ItemApplySuccess;
import com.valsarel.net.ui.rvlist.ItemLoadMore;
import com.valsarel.net.ui.rvlist.ItemTrialList;
import com.valsarel.net.utils.DialogHelper;
import com.valsarel.net.utils.GHelper;
import com.valsarel.net.utils.HttpHelper;
import com.valsarel.net.utils.JsonHelper;
import com.valsarel.net.utils.UserHelper;

import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONObject;

public class UIApplySuccess extends PageFragment {
    @Override
    public View onCreateView(FragmentHost host) {
        return host.getLayoutInflater().inflate(R.layout.ui_apply_success, host.getRoot(), false);
    }

    @Override
    public void onViewCreate() {
        super.onViewCreate();

        // The title starts empty; the scroll listener fills it once the header row leaves the
        // screen.
        uiModel = new ViewComponent(this);
        ((TextView) uiModel.findView(R.id.tv_title)).setText("");


        uiModel.findView(R.id.iv_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NavHelper.back();
            }
        });

        // The empty LinkedList is the row store that getList appends to.
        uiModel.run(new InitRV(new LinkedList<JSONObject>()) {
            @Override
            public void getList(boolean refresh) {
                // The header row is added and shown before the request, so it appears even if the
                // request fails.
                list.add(new JsonHelper()
                        .put("public_list_time", UIApplySuccess.this.getData().optString("public_list_time"))
                        .put("itemViewType", ItemApplySuccess.VIEW_TYPE)
                        .getJson());
                adapter.notifyDataSetChanged();


                HttpHelper helper = HttpHelper.instance();
                // The "mid" from page data and the current user's uid select the page content; the
                // parameters are signed before sending.
                helper.execute(helper.getAPIService().getApplySuccessPage(helper.getParamHelper()
                                .put("mid", UIApplySuccess.this.getData().optString("mid"))
                                .put("uid", UserHelper.getInstance().getUser().optString("uid")).signParam()),
                        new NetworkCallback() {
                            @Override
                            public void onSuccess(JSONObject data) {
                                if (data.optInt("resultCode") == 0) {
                                    data = data.optJSONObject("result");
                                    // A missing "result" becomes an empty object, so size is 0 and
                                    // only the heading and footer rows are added.
                                    if (data == null) data = new JSONObject();
                                    JSONArray result = data.optJSONArray("data");
                                    int size = result == null ? 0 : result.length();

                                    ((TextView) UIApplySuccess.this.uiModel.findView(R.id.tv_tip)).setText("更多超值试用活动");

                                    list.add(new JsonHelper()
                                            .put("title", "更多超值试用活动")
                                            .put("itemViewType", ItemTryMoreTitle.VIEW_TYPE)
                                            .getJson());

                                    for (int i = 0; i < size; i++) {
                                        JSONObject item = result.optJSONObject(i);
                                        list.add(new JsonHelper(item).put("itemViewType", ItemTrialList.VIEW_TYPE).getJson());
                                    }
                                    // The footer row sets isNoMore and isHint, marking the end of
                                    // the list, so no further page is requested.
                                    list.add(new JsonHelper()
                                            .put("itemViewType", ItemLoadMore.VIEW_TYPE)
                                            .put("isNoMore", true)
                                            .put("isHint", true)
                                            .getJson());
                                    adapter.notifyDataSetChanged();
                                } else {
                                    GHelper.getInstance().toast(data.optString("errorMsg"));
                                }
                            }

                            @Override
                            public void onBack() {

                            }
                        });

            }


            @Override
            public void action(ViewComponent uiModel, JSONObject data) {
                super.action(uiModel, data);
                rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) (recyclerView.getLayoutManager());

                        int firstCompletelyVisibleItemPosition = linearLayoutManager.findFirstCompletelyVisibleItemPosition();
                        // Position 0 is the header row; from position 1 on, the header is
                        // off-screen and the title bar carries the section heading, otherwise the
                        // title is cleared. The tip view is hidden in both cases.
                        if (firstCompletelyVisibleItemPosition >= 1) {
                            uiModel.findView(R.id.tv_tip).setVisibility(View.GONE);
                            ((TextView) uiModel.findView(R.id.tv_title)).setText("更多超值试用活动");
                        } else {
                            uiModel.findView(R.id.tv_tip).setVisibility(View.GONE);
                            ((TextView) uiModel.findView(R.id.tv_title)).setText("");
                        }
                    }
                });
            }
        });
        // Fired after run, so the list initializer is already attached to the component when the
        // trigger arrives.
        uiModel.trigger("first", (JSONObject) null);
//这里加上弹窗
        if (getData().optInt("is_simple_apply") == 1 && getData().optInt("is_follow_service") != 1) {
            // optInt gives 0 for a missing flag, so the dialog appears for a simple application
            // (is_simple_apply 1) unless is_follow_service is exactly 1; IDNoticeWX receives the
            // dialog and the page data.
            Dialog dialog = new Dialog(MainActivity.instance(), R.style.dateSelectDialog);
            new IDNoticeWX(dialog, getData());
            DialogHelper.show(dialog);
        }
    }
}
