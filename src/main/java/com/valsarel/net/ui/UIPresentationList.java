/*
 * List page for one presentation, keyed by the "pid" in its page data, with the "product" name as
 * title and a "head" block plus "num" count from the same data. getPresentationList first shows
 * any list cached in DataHelper under "uiPresentationList"+pid, then always fetches page one and
 * rebuilds all rows through setList. InitRV owns the row list, adapter and loading flag; its
 * getMore appends later pages using the limit cursor. setList notifies through rvAdapter, which is
 * only set in InitRV's action, so action must have run before the first setList with data. A
 * scroll listener shows the back-to-top view once the first row scrolls away.
 */
package com.valsarel.net.ui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.base.oneactivity.util.NavHelper;
import com.base.oneactivity.component.FragmentHost;
import com.base.oneactivity.component.PageFragment;
import com.base.oneactivity.component.ViewComponent;
import com.valsarel.net.R;
import com.valsarel.net.common.network.NetworkCallback;
import com.valsarel.net.ui.init.InitRV;
import com.valsarel.net.ui.listtitle.ItemPresentationTitle;
import com.valsarel.net.ui.rvlist.ItemGoodThingBigImg;
import com.valsarel.net.ui.rvlist.ItemLoadMore;
import com.valsarel.net.ui.rvlist.ItemPresentationHead;
import com.valsarel.net.utils.DataHelper;
import com.valsarel.net.utils.GHelper;
import com.valsarel.net.utils.HttpHelper;
import com.valsarel.net.utils.JsonHelper;

import java.util.LinkedList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 种草榜单详情
 */
public class UIPresentationList extends PageFragment {


    public UIPresentationList() {
    }

    @Override
    public View onCreateView(FragmentHost host) {
        return host.getLayoutInflater().inflate(R.layout.ui_presentation_list, host.getRoot(), false);
    }

    /**
     * The InitRV adapter, captured in action so setList, which lives outside InitRV, can refresh
     * it.
     */
    RecyclerView.Adapter rvAdapter;
    /**
     * Rows for the list, handed to InitRV at creation and rebuilt in full by setList.
     */
    LinkedList<JSONObject> rv;

    //分页
    String limit = "";

    /**
     * 请求列表
     */
    public void getPresentationList(final boolean isFirst) {
        String pid = getData().optString("pid");
        // On the first load a cached result is shown at once; a missing cache entry is null, which
        // setList ignores.
        if (isFirst) {
            JSONObject json = (JSONObject) DataHelper.getInstance().getData("uiPresentationList" + pid);
            setList(json);
        }
        // The request always asks for page one (empty limit, 20 items), whatever isFirst is, and
        // its result replaces all rows. Later pages come only through getMore.
        HttpHelper.instance().execute(
                HttpHelper.instance().getAPIService().getEvaluationProductAllList(
                        HttpHelper.instance().getParamHelper()
                                .put("pid", getData().optString("pid"))
                                .put("limit", "")
                                .put("size", "20")
                                .signParam()
                ),
                new NetworkCallback() {
                    @Override
                    public void onSuccess(JSONObject json) {
                        // resultCode 0 means success; any other code only shows errorMsg and
                        // leaves the rows as they were.
                        if (json.optInt("resultCode") == 0) {
                            setList(json);
                        } else {
                            GHelper.getInstance().toast(json.optString("errorMsg"));
                        }
                    }

                    @Override
                    public void onBack() {
                    }
                }
        );
    }

    @Override
    public void onViewCreate() {
        super.onViewCreate();
        uiModel = new ViewComponent(this);

        TextView tvTitle = (TextView) uiModel.findView(R.id.tv_title);
        tvTitle.setText(getData().optString("product"));

        uiModel.findView(R.id.iv_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NavHelper.back();
            }
        });

        final RecyclerView rvList = (RecyclerView) uiModel.findView(R.id.rv_list);

        rv = new LinkedList<>();
        uiModel.run(new InitRV(rv, true) {
            @Override
            public void getList(boolean isFirst) {
                super.getList(isFirst);
                // InitRV's default work runs first, then this page's own fetch.
                getPresentationList(isFirst);
            }

            @Override
            public void getMore() {
                // Asks for the 20 items after the current limit cursor and appends them instead of
                // rebuilding.
                HttpHelper.instance().execute(
                        HttpHelper.instance().getAPIService().getEvaluationProductAllList(
                                HttpHelper.instance().getParamHelper()
                                        .put("pid", getData().optString("pid"))
                                        .put("limit", limit)
                                        .put("size", "20")
                                        .signParam()
                        ),
                        new NetworkCallback() {
                            @Override
                            public void onSuccess(JSONObject json) {
                                if (json.optInt("resultCode") == 0) {
                                    JSONArray result = json.optJSONArray("result");
                                    int length = result == null ? 0 : result.length();
                                    // With no rows there is no footer to keep last, so the page is
                                    // dropped.
                                    if (list.size() < 1) return;
                                    // Taken before appending: after a non-empty first page this is
                                    // the ItemLoadMore footer, which must be moved back to the
                                    // end.
                                    JSONObject jsonLoad = list.getLast();
                                    for (int i = 0; i < length; i++) {
                                        list.add(
                                                new JsonHelper(result.optJSONObject(i))
                                                        .put("itemViewType", ItemGoodThingBigImg.VIEW_TYPE)
                                                        .getJson()
                                        );
                                    }
                                    //获取最后的 limit
                                    if (length > 0) limit = list.getLast().optString("limit");

                                    // The footer is re-added with isNoMore set when the page came
                                    // back short: 12 items gives true, 20 gives false. If the last
                                    // row was not a footer, for example only the head after an
                                    // empty first page, the new items stay at the end with no
                                    // footer.
                                    if (jsonLoad.optInt("itemViewType") == ItemLoadMore.VIEW_TYPE) {
                                        list.remove(jsonLoad);
                                        list.add(
                                                new JsonHelper(jsonLoad)
                                                        .put("isNoMore", length < 20)
                                                        .getJson()
                                        );
                                    }
                                    adapter.notifyDataSetChanged();
                                } else {
                                    GHelper.getInstance().toast(json.optString("errorMsg"));
                                }
                            }

                            @Override
                            public void onBack() {
                                // Clears InitRV's loading flag so another getMore can start.
                                isLoading = false;
                            }
                        }
                );
            }

            @Override
            public void action(ViewComponent ut, JSONObject json_data) {
                super.action(ut, json_data);

                rvAdapter = adapter;
            }
        });

        rvList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // Assumes a LinearLayoutManager. The back-to-top view appears once position 0 has
                // scrolled out, and hides again when it returns.
                if (layoutManager.findFirstVisibleItemPosition() >= 1) {
                    //显示回顶部按钮
                    uiModel.findView(R.id.in).setVisibility(View.VISIBLE);
                } else {
                    uiModel.findView(R.id.in).setVisibility(View.GONE);
                }
            }
        });


        // Initial load: cached rows first, then the network's page one.
        getPresentationList(true);
    }

    public void setList(JSONObject json) {
        // A null input, for example no cached entry, leaves the current rows untouched.
        if (json == null) return;
        JSONArray result = json.optJSONArray("result");
        int length = result == null ? 0 : result.length();
        // Rebuild order: optional head (ItemPresentationHead), count row (ItemPresentationTitle),
        // items (ItemGoodThingBigImg), footer (ItemLoadMore). With an empty result only the head
        // remains, and there is no footer.
        rv.clear();
        TextView viewById = (TextView) uiModel.findView(R.id.tv_number);
        // The count shown comes from the page data's "num", not from the response; it is 0 when
        // absent.
        viewById.setText(String.format(Locale.getDefault(), "共(%d)篇文章", getData().optInt("num")));

        JSONObject head = getData().optJSONObject("head");
        if (head != null)
            rv.add(new JsonHelper()
                    .put("itemViewType", ItemPresentationHead.VIEW_TYPE)
                    .put("pic", head.optString("pic"))
                    .put("title", head.optString("title"))
                    .put("detail", head.optString("detail"))
                    .getJson()
            );

        // The count row and the footer are added only when the result has items; the head depends
        // only on the page data.
        if (length > 0) {
            rv.add(new JsonHelper()
                    .put("num", getData().optString("num"))
                    .put("itemViewType", ItemPresentationTitle.VIEW_TYPE)
                    .getJson()
            );
        }

        for (int i = 0; i < length; i++) {
            rv.add(
                    new JsonHelper(result.optJSONObject(i))
                            .put("itemViewType", ItemGoodThingBigImg.VIEW_TYPE)
                            .getJson()
            );
        }

        if (length > 0) {
            // Taken before the footer is added, so the cursor comes from the last real item.
            limit = rv.getLast().optString("limit");
            rv.add(new JsonHelper()
                    .put("itemViewType", ItemLoadMore.VIEW_TYPE)
                    .put("isNoMore", length < 20)
                    .getJson()
            );
        }

        rvAdapter.notifyDataSetChanged();

    }
}
