/*
 * Loads a paged evaluation list from the API into a RecyclerView behind a SwipeRefreshLayout, for
 * one tab's type and article_type. action wires the views and adapter and has to run before the
 * loaders, since setList, addList and the callbacks use adapter and rl. getList shows any cached
 * first page, then requests page one and rebuilds through setList; getMore sends the stored cursor
 * and appends through addList. The shared list backs the adapter, and isLoading keeps bottom
 * scrolling from starting a second request while one is in flight.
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
import com.valsarel.net.ui.rvlist.ItemGoodThingBigImg;
import com.valsarel.net.ui.rvlist.ItemLoadMore;
import com.valsarel.net.ui.rvlist.ItemTopView;
import com.valsarel.net.utils.AdapterHelper;
import com.valsarel.net.utils.DataHelper;
import com.valsarel.net.utils.GHelper;
import com.valsarel.net.utils.HttpHelper;
import com.valsarel.net.utils.JsonHelper;
import com.valsarel.net.utils.ParamHelper;
import com.valsarel.net.view.list.OnRcvScrollListener;

import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Drives one paged list tab. The first page is cached under a key built from type and
 * article_type. Later pages use the "limit" cursor, and an ItemLoadMore footer item is kept
 * last.
 */
public class InitExperienceListModel implements ViewComponent.ComponentParamAction {
    /**
     * Set by getList and by the bottom-scroll listener before getMore; each request's onBack
     * clears it.
     */
    boolean isLoading;
    SwipeRefreshLayout rl;
    RecyclerView.Adapter adapter;
    /**
     * Paging cursor: the limit field of the last result item received, sent by getMore; empty
     * pages leave it unchanged.
     */
    String limit = "";
    String type;
    String articleType;
    /**
     * Adapter data: header, result rows and optional footer, each a JSONObject whose itemViewType
     * picks the row.
     */
    List<JSONObject> list = new LinkedList<>();
    /**
     * Page size sent to the API and the threshold for adding a load-more footer.
     */
    int size = 20;
    /**
     * Last first-page response, from cache or network; setList reads its result array.
     */
    JSONObject trails;

    /**
     * Appends one getMore page to list. With size 20, a full first page gives header, 20 rows and
     * footer; a next page of 5 rows removes the footer, grows list to 26, moves limit to the fifth
     * row's value and adds a footer with isNoMore true because 5 < 20.
     */
    public void addList(JSONObject trails) {
        // drop the trailing footer item before appending the next page
        if (list.size() > 0) {
            JSONObject tmp = list.get(list.size() - 1);
            if (tmp.optInt("itemViewType") == ItemLoadMore.VIEW_TYPE) {
                list.remove(tmp);
            }
        }

        // A response without a result array counts as an empty page.
        JSONArray result = trails.optJSONArray("result");
        if (result == null) {
            result = new JSONArray();
        }
        int length = result.length();
        list.addAll(JsonHelper.arrayToList(result));

        // Only a non-empty page moves the cursor, so an empty one keeps the old limit.
        if (length > 0) {
            limit = result.optJSONObject(length - 1).optString("limit", "");
        }

        // Tested against the whole list length, header included, so once list holds 20 entries
        // each later page ends with a footer; isNoMore is true when the page came back shorter
        // than size.
        if (list.size() >= size) {
            list.add(new JsonHelper().put("itemViewType", ItemLoadMore.VIEW_TYPE)
                    .put("isNoMore", length < size)
                    .getJson());
        }

        // A full refresh rather than a ranged insert, as the footer may have been removed and
        // re-added.
        adapter.notifyDataSetChanged();
    }

    /**
     * Reloads page one. A cached copy, keyed for example ExperienceList2_1 for type 2 and
     * article_type 1, is rendered at once, then the network reply replaces it.
     */
    public void getList() {
        JSONObject tmp = DataHelper.getInstance().getData("ExperienceList"+type+"_"+articleType);
        if (tmp != null) {
            trails = tmp;
            setList();
        }

        HttpHelper h = HttpHelper.instance();
        ParamHelper param = h.getParamHelper();
        // Sent empty instead of the stored cursor, so this request does not depend on how far the
        // list was paged.
        param.put("type", type)
                .put("limit", "")
                .put("article_type", articleType)
                .put("size", "" + size);

        // Set before the request so the bottom listener does not start getMore while page one
        // loads.
        isLoading = true;
        h.execute(h.getAPIService().getEvaluationList(param.signParam()), new NetworkCallback() {

            @Override
            public void onBack() {
                // Stops the spinner started by pull-to-refresh or by the refresh action.
                rl.setRefreshing(false);
                isLoading = false;
            }

            @Override
            public void onSuccess(JSONObject jsonObject) {
                // A non-zero resultCode shows errorMsg and leaves both the current list and the
                // cache as they are.
                if (jsonObject.optInt("resultCode") != 0) {
                    GHelper.getInstance().toast(jsonObject.optString("errorMsg"));
                    return;
                }

                trails = jsonObject;
                setList();
                // Saved after rendering, so the next getList shows this response before its own
                // request returns.
                DataHelper.getInstance().save("ExperienceList"+type+"_"+articleType,trails);
            }
        });
    }

    /**
     * Requests the page after the current cursor. It does not set isLoading itself; the bottom
     * listener sets it before calling, and onBack clears it.
     */
    public void getMore() {
        HttpHelper h = HttpHelper.instance();
        ParamHelper param = h.getParamHelper();
        param.put("type", type)
                .put("limit", limit)
                .put("article_type", articleType)
                .put("size", "" + size);

        h.execute(h.getAPIService().getEvaluationList(param.signParam()), new NetworkCallback() {
            @Override
            public void onBack() {
                // No spinner to stop here, only the loading flag to release.
                isLoading = false;
            }

            @Override
            public void onSuccess(JSONObject jsonObject) {
                if (jsonObject.optInt("resultCode") != 0) {
                    GHelper.getInstance().toast(jsonObject.optString("errorMsg"));
                    return;
                }

                // Errors return before this, leaving list and its footer untouched.
                addList(jsonObject);

            }
        });
    }

    /**
     * Rebuilds everything from trails: an ItemTopView header item, then the results, then a footer
     * only when the page is full.
     */
    public void setList() {
        // Clearing first drops old header, rows and footer, so a cached render followed by a
        // network render does not duplicate entries.
        list.clear();
        JSONArray result = trails.optJSONArray("result");
        if (result == null) {
            result = new JSONArray();
        }
        int length = result.length();
        // The header sits at position 0, so result rows start at adapter position 1.
        list.add(new JsonHelper().put("itemViewType", ItemTopView.VIEW_TYPE).getJson());
        list.addAll(JsonHelper.arrayToList(result));

        if (length > 0) {
            limit = result.optJSONObject(length - 1).optString("limit", "");
        }

        // Counts only this page's rows, header excluded; since the footer is added only when
        // length >= size, isNoMore is false here, and 19 rows give no footer at all.
        if (length >= size) {
            list.add(new JsonHelper().put("itemViewType", ItemLoadMore.VIEW_TYPE)
                    .put("isNoMore", length < size).getJson());
        }

        adapter.notifyDataSetChanged();
    }

    /**
     * Entry point for the page's init. Views, adapter and listeners are set up before the final
     * getList, which needs rl and adapter.
     */
    @Override
    public void action(final ViewComponent component, JSONObject action, JSONObject data) {
        // Writes firstInit through a JsonHelper over action; the first handler checks this flag
        // before triggering init.
        new JsonHelper(action).put("firstInit",true);

        // Missing keys become empty strings, which also end up in the request and the cache key.
        type = action.optString("type","");
        articleType = action.optString("article_type","");

        rl = (SwipeRefreshLayout) component.findView(R.id.srl);
        rl.setColorSchemeResources(R.color.login_red
                , R.color.login_red
                , R.color.login_red
                , R.color.login_red);

        rl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getList();
            }
        });

        RecyclerView lv = (RecyclerView) component.findView(R.id.rv_list);
        lv.setLayoutManager(new LinearLayoutManager(lv.getContext(), LinearLayoutManager.VERTICAL, false));
        lv.setItemAnimator(new DefaultItemAnimator());
        // The adapter reads list directly, so each change to list has to be followed by
        // notifyDataSetChanged, as setList and addList do.
        lv.setAdapter(adapter = new BaseAdapter2() {
            @Override
            public int getItemCount() {
                return list.size();
            }

            @Override
            public int getItemViewType(int position) {
                // Items without an itemViewType are rendered as ItemGoodThingBigImg rows.
                return list.get(position).optInt("itemViewType", ItemGoodThingBigImg.VIEW_TYPE);
            }

            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                AdapterHelper.instance().onBindViewHolder(holder, position, list.get(position));
            }

            @Override
            public BaseViewHolder onCreateViewHolder(ViewGroup parent, int i) {
                // Creation is delegated to AdapterHelper with the view type and the component.
                return AdapterHelper.instance().onCreateViewHolder(parent, i,component);
            }
        });

        lv.addOnScrollListener(new OnRcvScrollListener() {
            @Override
            public void onBottom() {
                super.onBottom();

                // isLoading gates paging: a bottom hit during any request, including getList, is
                // ignored.
                if (!isLoading) {
                    isLoading = true;
                    getMore();
                }
            }
        });


        // Lets the parent reload this page with the spinner shown.
        component.register("refresh", new ViewComponent.ComponentParamAction() {
            @Override
            public void action(ViewComponent component, JSONObject action, JSONObject data) {
                rl.setRefreshing(true);
                getList();
            }
        });

        // Initial load once wiring is complete.
        getList();
    }
}
