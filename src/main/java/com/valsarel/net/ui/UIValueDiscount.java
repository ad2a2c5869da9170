/*
 * Shows a paged list of discount items with pull-to-refresh and load-more at the bottom. The field
 * discount holds a server response whose result array accumulates every loaded page, and setList
 * rebuilds the adapter's flat row list from it, ending with a footer row that carries isNoMore.
 * The cursor limit is read from the last item of each page and sent with the next request of 20.
 * The first page is shown from the "MainDiscount" cache when present, then replaced by the network
 * result, which is cached again.
 */
package com.valsarel.net.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.base.oneactivity.util.NavHelper;
import com.base.oneactivity.component.FragmentHost;
import com.base.oneactivity.component.PageFragment;
import com.base.oneactivity.component.ViewComponent;
import com.base.refreshlayout.adapter.BaseAdapter2;
import com.base.refreshlayout.adapter.BaseViewHolder;
import com.valsarel.net.R;
import com.valsarel.net.common.network.NetworkCallback;
import com.valsarel.net.ui.rvlist.ItemHomeChoiceDiscount;
import com.valsarel.net.ui.rvlist.ItemLoadMore;
import com.valsarel.net.utils.AdapterHelper;
import com.valsarel.net.utils.DataHelper;
import com.valsarel.net.utils.GHelper;
import com.valsarel.net.utils.HttpHelper;
import com.valsarel.net.utils.JsonHelper;
import com.valsarel.net.view.list.OnRcvScrollListener;

import java.util.LinkedList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class UIValueDiscount extends PageFragment {

    private BaseAdapter2 adapter;
    /**
     * Rows backing the adapter: one per discount item plus a final footer row, all rebuilt by
     * setList.
     */
    private LinkedList<JSONObject> list;
    private SwipeRefreshLayout srl;
    /**
     * The merged response, whose result array holds all pages loaded so far and which receives the
     * isNoMore flag.
     */
    private JSONObject discount;
    /**
     * Paging cursor: an empty string requests the first page; otherwise it is the limit value of
     * the last item received.
     */
    private String limit = "";
    /**
     * Keeps load-more requests from overlapping; it is cleared in the load-more callback's onBack.
     */
    private boolean isLoading;

    @Override
    public View onCreateView(FragmentHost host) {
        return host.getLayoutInflater().inflate(R.layout.ui_value_disicount, host.getRoot(), false);
    }

    @Override
    public void onViewCreate() {
        super.onViewCreate();
        uiModel = new ViewComponent(this);
        ((TextView) uiModel.findView(R.id.tv_title)).setText("超值折扣");

        uiModel.findView(R.id.iv_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NavHelper.back();
            }
        });


        RecyclerView rcvList = (RecyclerView) uiModel.findView(R.id.rv_list);
        srl = (SwipeRefreshLayout) uiModel.findView(R.id.srl);
        list = new LinkedList<>();
        rcvList.setLayoutManager(new LinearLayoutManager(rcvList.getContext(), RecyclerView.VERTICAL, false));
        rcvList.setAdapter(adapter = new BaseAdapter2() {

            @Override
            public int getItemCount() {
                return list == null ? 0 : list.size();
            }

            @Override
            public int getItemViewType(int position) {
                // setList tags every row: ItemHomeChoiceDiscount for discount items and
                // ItemLoadMore for the footer.
                return list.get(position).optInt("itemViewType", 0);
            }

            @Override
            public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // Row creation is delegated to AdapterHelper by view type, with this adapter
                // passed along.
                return AdapterHelper.instance().onCreateViewHolder(parent, viewType, uiModel, adapter);
            }

            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                AdapterHelper.instance().onBindViewHolder(holder, position, list.get(position));
            }
        });


        rcvList.addOnScrollListener(new OnRcvScrollListener() {
            @Override
            public void onBottom() {
                super.onBottom();
                // onBottom can fire repeatedly at the list end; the flag allows one load-more at a
                // time.
                if (!isLoading) {
                    getDiscountMore();
                    isLoading = true;
                }
            }
        });
        srl.setColorSchemeResources(R.color.login_red, R.color.login_red, R.color.login_red, R.color.login_red);
        srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting the cursor makes the refresh fetch the first page, which replaces the
                // accumulated list.
                limit = "";
                getDiscount(false);
            }
        });

        // The page may start from a cursor passed in its opened data; if none is given, it starts
        // from the first page.
        limit = getData().optString("limit", "");
        getDiscount(true);
    }

    /**
     * Rebuilds the rows from discount and returns early before any cache or response exists. Every
     * item is tagged as a discount row, and a footer row is always appended, so an empty result
     * shows only the footer.
     */
    public void setList() {
        if (discount == null) return;
        list.clear();
        JSONArray array = discount.optJSONArray("result");
        // A missing result is replaced by an empty array stored back into discount, so later
        // appends in getDiscountMore have an array to extend.
        if (array == null) {
            array = new JSONArray();
            new JsonHelper(discount).put("result", array);
        }
        int len = array.length();
        if (len > 0) {
            for (int i = 0; i < len; i++) {
                list.add(new JsonHelper(array.optJSONObject(i)).put("itemViewType", ItemHomeChoiceDiscount.VIEW_TYPE).getJson());
            }
        }
        list.add(new JsonHelper().put("itemViewType", ItemLoadMore.VIEW_TYPE)
                .put("isNoMore", discount.optBoolean("isNoMore")).getJson());
        // The whole row list changes, so the adapter is fully refreshed.
        adapter.notifyDataSetChanged();
    }

    public void getDiscount(boolean isCache) {
        if (isCache) {
            // The cached response is shown at once; the request below still runs and replaces it.
            JSONObject cache = DataHelper.getInstance().getData("MainDiscount");
            if (cache != null) {
                discount = cache;
                setList();
            }
        }
        HttpHelper helper = HttpHelper.instance();
        Map<String, String> map = helper.getParamHelper()
                .put("limit", limit).put("size", "20")
                .put("type", "1")
                .put("displayorder", "")
                .signParam();
        helper.execute(helper.getAPIService().getHomeValueDiscount(map), new NetworkCallback() {
            @Override
            public void onSuccess(JSONObject json) {
                if (json.optInt("resultCode") != 0) {
                    GHelper.getInstance().toast(json.optString("errorMsg"));
                } else {
                    // This response replaces discount, dropping any pages appended by load-more.
                    discount = json;
                    JSONArray array = json.optJSONArray("result");
                    if (array == null) {
                        array = new JSONArray();
                    }
                    int len = array.length();
                    if (len > 0) {
                        // The cursor for the next page is the last item's limit; an empty page
                        // leaves the cursor unchanged.
                        limit = array.optJSONObject(len - 1).optString("limit");
                    }
                    // A short page ends paging: 20 items give isNoMore false, while 7 items give
                    // true.
                    new JsonHelper(discount).put("isNoMore", len < 20);
                    setList();
                    // Only this first-page result is cached; pages appended later are not saved.
                    DataHelper.getInstance().save("MainDiscount", discount);
                }
            }

            @Override
            public void onBack() {
                // Stops the refresh spinner, whether or not a swipe started it.
                srl.setRefreshing(false);
            }
        });
    }

    /**
     * Fetches the page after the current cursor and appends it to the result array in discount.
     */
    public void getDiscountMore() {
        isLoading = true;
        HttpHelper helper = HttpHelper.instance();
        Map<String, String> map = helper.getParamHelper()
                .put("limit", limit).put("size", "20")
                .put("type", "1")
                .put("displayorder", "")
                .signParam();
        helper.execute(helper.getAPIService().getHomeValueDiscount(map), new NetworkCallback() {
            @Override
            public void onSuccess(JSONObject json) {
                if (json.optInt("resultCode") != 0) {
                    GHelper.getInstance().toast(json.optString("errorMsg"));
                    // On error the rows are rebuilt from unchanged data, which also recreates the
                    // footer row.
                    setList();
                } else {
                    // If no first page has arrived yet, this response becomes the first page.
                    if (discount == null) {
                        discount = json;
                        JSONArray first = json.optJSONArray("result");
                        int firstLen = first == null ? 0 : first.length();
                        if (firstLen > 0) {
                            limit = first.optJSONObject(firstLen - 1).optString("limit");
                        }
                        new JsonHelper(discount).put("isNoMore", firstLen < 20);
                    } else {
                        JSONArray oArray = discount.optJSONArray("result");
                        JSONArray array = json.optJSONArray("result");
                        if (array == null) {
                            array = new JSONArray();
                        }
                        if (oArray == null) {
                            oArray = new JSONArray();
                            new JsonHelper(discount).put("result", oArray);
                        }
                        int len = array.length();
                        // Items are appended into the existing array, so discount keeps every page
                        // in order.
                        for (int i = 0; i < len; i++) {
                            oArray.put(array.optJSONObject(i));
                        }
                        if (len > 0) {
                            limit = array.optJSONObject(len - 1).optString("limit");
                        }
                        new JsonHelper(discount).put("isNoMore", len < 20);
                    }
                    setList();
                }
            }

            @Override
            public void onBack() {
                // Load-more is allowed again once this request finishes.
                isLoading = false;
            }
        });
    }
}
