/*
 * Drives one paged list for the good-things tabs: a pull-to-refresh RecyclerView whose rows come
 * from getGoodThingsList for the type given in the component's param. action sets up the refresh
 * layout, the adapter and a bottom-reached listener, then loads the first page. getGoodThingList
 * shows any cached copy first, then fetches a fresh first page, rebuilds the rows through
 * setGoodThingList and saves them to the cache. getMore fetches the next page with the stored
 * limit and appends it through addList. All of these share list, limit and isLoading; the list
 * holds a header row, the data rows and, when the list is long enough, a load-more footer.
 */
package com.valsarel.net.ui.main;

import android.view.ViewGroup;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.base.oneactivity.component.ViewComponent;
import com.base.refreshlayout.adapter.BaseAdapter2;
import com.base.refreshlayout.adapter.BaseViewHolder;
import com.valsarel.net.R;
import com.valsarel.net.common.network.NetworkCallback;
import com.valsarel.net.ui.rvlist.ItemLoadMore;
import com.valsarel.net.ui.rvlist.ItemTopView;
import com.valsarel.net.utils.AdapterHelper;
import com.valsarel.net.utils.DataHelper;
import com.valsarel.net.utils.GHelper;
import com.valsarel.net.utils.HttpHelper;
import com.valsarel.net.utils.JsonHelper;
import com.valsarel.net.view.list.OnRcvScrollListener;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class InitGoodThingListModel implements ViewComponent.ComponentParamAction {

    /**
     * Set in action; the list methods call notifyDataSetChanged on it, so action must run before
     * any of them.
     */
    RecyclerView.Adapter adapter;
    /**
     * Last first-page response, from the cache or the server, that setGoodThingList rebuilds the
     * rows from.
     */
    JSONObject trails;
    List<JSONObject> list = new LinkedList<>();
    boolean isLoading;
    /**
     * Page size sent with every request, and also the threshold for adding the load-more footer.
     */
    int size = 20;
    String type;
    SwipeRefreshLayout rl;
    /**
     * Cursor copied from the 'limit' field of the last data row received, and sent back by
     * getMore; it is an empty string when that row lacks the field.
     */
    String limit;
    OnRcvScrollListener scrollListener;

    /**
     * Appends one page. The trailing ItemLoadMore row is removed first so that it stays last.
     * Example: 20 rows plus the footer, then a page of 7 arrives; the footer is removed, giving 27
     * rows, and the footer is re-added with isNoMore true. An empty page leaves limit unchanged.
     */
    public void addList(JSONObject result){
        if (list.size() > 0) {
            JSONObject mLastData = list.get(list.size() - 1);
            if (mLastData.optInt("itemViewType") == ItemLoadMore.VIEW_TYPE) {
                list.remove(mLastData);
            }
        }
        JSONArray happyList = result.optJSONArray("result");
        if (happyList == null) {
            happyList = new JSONArray();
        }
        int length = happyList.length();
        list.addAll(JsonHelper.arrayToList(happyList));
        if(length > 0) {
            limit = happyList.optJSONObject(length - 1).optString("limit", "");
        }
        // This check counts the whole list, header included, unlike setGoodThingList, which counts
        // only the fetched rows. Example: a header plus 19 rows makes 20, so a footer is added.
        if (list.size() >= size) {
            list.add(new JsonHelper().put("itemViewType", ItemLoadMore.VIEW_TYPE).put("isNoMore", length < size).getJson());
        }
        adapter.notifyDataSetChanged();
    }

    public void getGoodThingList() {
        // Cached rows are shown at once; the request below still runs and replaces them on
        // success.
        JSONObject object = DataHelper.getInstance().getData("GoodThingList" + type);
        if (object != null) {
            this.trails = object;
            setGoodThingList();
        }
        final HttpHelper httpHelper = HttpHelper.instance();
        // The first page is requested with an empty limit, while getMore sends the stored cursor.
        Map<String, String> map = httpHelper.getParamHelper().put("type", type).put("limit", "").put("size", size + "").signParam();
        httpHelper.execute(httpHelper.getAPIService().getGoodThingsList(map), new NetworkCallback() {
            @Override
            public void onBack() {
                rl.setRefreshing(false);
            }

            @Override
            public void onSuccess(JSONObject result) {
                // On an error code only a toast is shown, so the list and the cache keep their
                // previous contents.
                if (result.optInt("resultCode") != 0) {
                    GHelper.getInstance().toast(result.optString("errorMsg"));
                    return;
                }
                trails = result;
                setGoodThingList();
                DataHelper.getInstance().save("GoodThingList" + type, trails);
            }
        });
    }

    public void getMore(){
        final HttpHelper httpHelper = HttpHelper.instance();
        Map<String, String> map = httpHelper.getParamHelper().put("type", type).put("limit", limit).put("size", size + "").signParam();
        httpHelper.execute(httpHelper.getAPIService().getGoodThingsList(map), new NetworkCallback() {
            @Override
            public void onBack() {
                // Cleared here so the onBottom guard in action lets the next page be requested.
                isLoading = false;
            }

            @Override
            public void onSuccess(JSONObject result) {
                if (result.optInt("resultCode") != 0) {
                    GHelper.getInstance().toast(result.optString("errorMsg"));
                    return;
                }
                addList(result);
            }
        });
    }

    /**
     * Rebuilds from trails: header row ItemTopView, then the rows, then a footer only when the page
     * is full. Inside that branch isNoMore is always false.
     */
    public void setGoodThingList() {
        list.clear();
        JSONArray mHappyList = trails.optJSONArray("result");
        if (mHappyList == null) {
            mHappyList = new JSONArray();
        }
        int length = mHappyList.length();
        list.add(new JsonHelper().put("itemViewType", ItemTopView.VIEW_TYPE).getJson());
        list.addAll(JsonHelper.arrayToList(mHappyList));
        if(length > 0) {
            limit = mHappyList.optJSONObject(length - 1).optString("limit", "");
        }
        if (length >= size) {
            list.add(new JsonHelper().put("itemViewType", ItemLoadMore.VIEW_TYPE).put("isNoMore", length < size).getJson());
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void action(final ViewComponent vc, final JSONObject param, JSONObject ret) {
        // Marks the component's param with firstInit; the 'first' handlers in InitGoodThingModel
        // check this flag and skip 'init' once it is set.
        new JsonHelper(param).put("firstInit", true);

        // The type selects which list the server returns and also keys the cache entry, for
        // example GoodThingList4 for type 4.
        type = param.optString("type", "");

        rl = (SwipeRefreshLayout) vc.findView(R.id.srl);
        rl.setColorSchemeResources(R.color.login_red, R.color.login_red, R.color.login_red, R.color.login_red);
        rl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getGoodThingList();
            }
        });

        RecyclerView rv = (RecyclerView) vc.findView(R.id.rv_list);
        rv.setLayoutManager(new LinearLayoutManager(rv.getContext()));
        rv.setItemAnimator(new DefaultItemAnimator());
        rv.setAdapter(adapter = new BaseAdapter2() {

            @Override
            public int getItemViewType(int position) {
                // Rows that carry no itemViewType fall back to the type in the component's param,
                // so each tab decides how its data rows are drawn.
                return list.get(position).optInt("itemViewType", param.optInt("itemViewType"));
            }

            @Override
            public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return AdapterHelper.instance().onCreateViewHolder(parent, viewType, vc);
            }

            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                AdapterHelper.instance().onBindViewHolder(holder, position, list.get(position));
            }

            @Override
            public int getItemCount() {
                return list.size();
            }
        });
        // action can run again on the same component when a refresh triggers 'init', so the old
        // listener is removed first; otherwise one bottom event would call getMore twice.
        if (scrollListener != null) {
            rv.removeOnScrollListener(scrollListener);
        }
        rv.addOnScrollListener(scrollListener = new OnRcvScrollListener() {
            @Override
            public void onBottom() {
                super.onBottom();
                // isLoading blocks a second request while one is running; getMore's onBack clears
                // it.
                if (!isLoading) {
                    isLoading = true;
                    getMore();
                }
            }
        });
        getGoodThingList();
    }
}
