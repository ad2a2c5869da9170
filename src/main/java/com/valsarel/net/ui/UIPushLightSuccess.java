/*
 * "Published successfully" page. It shows a result header built from the page data's orderid and
 * msg, then a "hot trial activities" section filled from getApplySuccessPage. InitSRLRV owns the
 * adapter and refresh handling. Its getList fetches a single page of up to 20 items for this order
 * and user and rebuilds every row: header, section title, items and a final hint footer marked as
 * having no more. action puts the shared header object at the front, and the "first" trigger at
 * the end starts the page.
 */
package com.valsarel.net.ui;

import android.view.View;
import android.widget.TextView;

import com.base.oneactivity.util.NavHelper;
import com.base.oneactivity.component.FragmentHost;
import com.base.oneactivity.component.PageFragment;
import com.base.oneactivity.component.ViewComponent;
import com.valsarel.net.R;
import com.valsarel.net.common.network.NetworkCallback;
import com.valsarel.net.ui.init.InitSRLRV;
import com.valsarel.net.ui.listtitle.ItemPushSuccessListTitle;
import com.valsarel.net.ui.rvlist.ItemLoadMore;
import com.valsarel.net.ui.rvlist.ItemPushSuccess;
import com.valsarel.net.ui.rvlist.ItemTrialList;
import com.valsarel.net.utils.GHelper;
import com.valsarel.net.utils.HttpHelper;
import com.valsarel.net.utils.JsonHelper;
import com.valsarel.net.utils.ParamHelper;
import com.valsarel.net.utils.UserHelper;

import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 发光成功
 */
public class UIPushLightSuccess extends PageFragment {

    @Override
    public View onCreateView(FragmentHost host) {

        return host.getLayoutInflater().inflate(R.layout.ui_push_light_success, host.getRoot(), false);
    }
    /**
     * Rows handed to InitSRLRV; every successful response rebuilds them from scratch.
     */
    private LinkedList<JSONObject> list;

    /**
     * One header object built once and reused. Both getList and action add this same instance, and
     * LinkedList.remove matches it by identity because JSONObject does not override equals.
     */
    JSONObject firstJson;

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
        ((TextView) uiModel.findView(R.id.tv_title)).setText("发布成功");

        list = new LinkedList<>();
        firstJson = new JsonHelper()
                .put("orderid", getData().optString("orderid"))
                .put("msg", getData().optString("msg"))
                .put("itemViewType", ItemPushSuccess.VIEW_TYPE)
                .getJson();
        uiModel.run(new InitSRLRV(list, false) {
            int netNum;
            String limit = "";

            @Override
            public void getList(final boolean isFirst) {

                HttpHelper instance = HttpHelper.instance();
                ParamHelper paramHelper = instance.getParamHelper();
                // The limit is always empty, so only the first 20 items are ever requested; the
                // footer below marks the list as finished.
                paramHelper
                        .put("orderid", getData().optString("orderid"))
                        .put("uid", UserHelper.getInstance().getUser().optString("uid"))
                        .put("size", "20")
                        .put("limit", "")
                ;
                instance.execute(
                        instance.getAPIService().getApplySuccessPage(
                                paramHelper.signParam()
                        ),
                        new NetworkCallback() {
                            @Override
                            public void onSuccess(JSONObject json) {
                                if (json.optInt("resultCode") == 0) {
                                    JSONObject result = json.optJSONObject("result");
                                    // A missing result is treated as empty, giving length 0; the
                                    // header, title and footer are still shown.
                                    if (result == null) result = new JSONObject();
                                    JSONArray data = result.optJSONArray("data");
                                    int length = data == null ? 0 : data.length();
                                    //直接请求第一页
                                    list.clear();

                                    // Row order: the result header (ItemPushSuccess), the section
                                    // title (ItemPushSuccessListTitle), trial items
                                    // (ItemTrialList), then the hint footer.
                                    list.add(firstJson);

                                    list.add(new JsonHelper()
                                            .put("title", "热门试用活动")
                                            .put("itemViewType", ItemPushSuccessListTitle.VIEW_TYPE)
                                            .getJson()
                                    );

                                    for (int i = 0; i < length; i++) {
                                        list.add(
                                                new JsonHelper(data.optJSONObject(i))
                                                        .put("itemViewType", ItemTrialList.VIEW_TYPE)
                                                        .getJson()
                                        );
                                    }

                                    // isNoMore is always true here, so the footer shows a hint
                                    // instead of loading another page.
                                    list.add(new JsonHelper()
                                            .put("itemViewType", ItemLoadMore.VIEW_TYPE)
                                            .put("isNoMore", true)
                                            .put("isHint", true)
                                            .getJson()
                                    );

                                    adapter.notifyDataSetChanged();
                                } else {
                                    GHelper.getInstance().toast(json.optString("errorMsg"));
                                }
                            }

                            @Override
                            public void onBack() {
                                // Ends the refresh state of InitSRLRV.
                                endRefresh();
                            }
                        }
                );

            }

            @Override
            public void action(ViewComponent ut, JSONObject json_data) {
                super.action(ut, json_data);
                // Removing then adding keeps exactly one copy of the header, always first; on an
                // empty list it is simply added.
                if (list.size() > 0) {
                    list.remove(firstJson);
                }
                list.addFirst(firstJson);
                adapter.notifyDataSetChanged();
            }
        });
        uiModel.trigger("first", (JSONObject) null);
    }
}
