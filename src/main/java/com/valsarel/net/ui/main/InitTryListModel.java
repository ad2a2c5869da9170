/*
 * Shows a paged trial list for one type inside a ViewComponent, with pull-to-refresh, an
 * empty-state drawing and an optional header row. getTryList loads the first page (cache first
 * when isFirst, then the server) into trails. getEventDetail loads the header into detail unless
 * it was dismissed for this type. setTryList rebuilds list from both. Scrolling to the bottom
 * calls getMore, which asks for the page after the limit cursor; addTryList inserts that page
 * before the load-more footer. isLoading keeps at most one getMore request pending from the scroll
 * listener.
 */
package com.valsarel.net.ui.main;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.base.oneactivity.util.DensityUtil;
import com.base.oneactivity.component.ViewComponent;
import com.base.refreshlayout.adapter.BaseAdapter2;
import com.base.refreshlayout.adapter.BaseViewHolder;
import com.valsarel.net.R;
import com.valsarel.net.common.network.NetworkCallback;
import com.valsarel.net.ui.rvlist.ItemLoadMore;
import com.valsarel.net.ui.rvlist.ItemTrialList;
import com.valsarel.net.ui.rvlist.ItemTryListHead;
import com.valsarel.net.utils.AdapterHelper;
import com.valsarel.net.utils.BitmapUtil;
import com.valsarel.net.utils.DataHelper;
import com.valsarel.net.utils.GHelper;
import com.valsarel.net.utils.HttpHelper;
import com.valsarel.net.utils.JsonHelper;
import com.valsarel.net.utils.ParamHelper;
import com.valsarel.net.view.list.OnRcvScrollListener;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import mtopsdk.common.util.StringUtils;

import org.json.JSONArray;
import org.json.JSONObject;

public class InitTryListModel implements ViewComponent.ComponentParamAction {

    /**
     * Creation and binding are handed to AdapterHelper by view type; setTryList and addTryList
     * notify it after changing list.
     */
    RecyclerView.Adapter adapter;

    /**
     * Row order is the optional header from detail, then trial items, then a load-more footer when
     * the first page had items.
     */
    List<JSONObject> list = new LinkedList<>();

    /**
     * size is the page size sent to the server; limit is the cursor, taken from the last loaded
     * item's "limit" field, and the first page sends "".
     */
    String size = "20", limit;
    SwipeRefreshLayout rl;
    RecyclerView rvList;
    /**
     * Stays empty until setTryList runs with trails, so the empty-state decoration draws nothing
     * before the first data arrives.
     */
    String msgBlank = "";
    String type;
    /**
     * trails is the last first-page reply; detail is the header reply, null when none was loaded
     * or after the "know" action.
     */
    JSONObject trails, detail;
    /**
     * Set by the scroll listener before getMore and cleared only in getMore's onBack.
     */
    boolean isLoading;

    ViewComponent uiModel;

    @SuppressWarnings({"unchecked", "rawtypes"})
    @Override
    public void action(final ViewComponent uiModel, final JSONObject params, JSONObject extra) {
        this.uiModel = uiModel;
        JsonHelper jh = new JsonHelper(params);
        jh.put("firstInit", true);
        // Defaults to ""; used in requests and in the "know" + type and "TryTryList" + type cache
        // keys.
        type = params.optString("type", "");

        rl = (SwipeRefreshLayout) uiModel.findView(R.id.srl);
        rl.setColorSchemeResources(R.color.login_red, R.color.login_red, R.color.login_red, R.color.login_red);
        // Pull-to-refresh reloads the first page from the server without showing the cache first.
        rl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getTryList(false);
            }
        });
        rvList = (RecyclerView) uiModel.findView(R.id.rv_list);
        // Draws the blank image and text only when no rows exist and msgBlank is set: the image is
        // centred horizontally with its bottom 13dp above the vertical centre, and the text
        // baseline sits 4dp below it.
        rvList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
                super.onDrawOver(c, parent, state);
                if (list.isEmpty() && !StringUtils.isBlank(msgBlank)) {
                    float w = rvList.getWidth() / 2;
                    float h = rvList.getHeight() / 2;
                    Bitmap bitmap = BitmapUtil.getInstance().readBitmap(rvList.getResources(), R.drawable.trial_blank);
                    Paint p = new Paint();
                    p.setAntiAlias(true);
                    c.drawBitmap(bitmap, w - bitmap.getWidth() / 2, h - bitmap.getHeight() - DensityUtil.dp(13.0F), p);
                    p.setTextSize(DensityUtil.dp(13.0F));
                    p.setTextAlign(Paint.Align.CENTER);
                    p.setColor(Color.parseColor("#737373"));
                    c.drawText(msgBlank, w, h + DensityUtil.dp(4.0F), p);
                }
            }
        });
        rvList.setLayoutManager(new LinearLayoutManager(rvList.getContext(), LinearLayoutManager.VERTICAL, false));
        rvList.setItemAnimator(new DefaultItemAnimator());
        rvList.setAdapter(adapter = new BaseAdapter2() {
            @Override
            public int getItemCount() {
                return list.size();
            }

            @Override
            public int getItemViewType(int position) {
                // Server items carry no itemViewType, so they fall to the trial-item type; only
                // the header and footer set one.
                return list.get(position).optInt("itemViewType", ItemTrialList.VIEW_TYPE);
            }

            @SuppressWarnings("unchecked")
            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                AdapterHelper.instance().onBindViewHolder(holder, position, list.get(position));
            }

            @Override
            public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return AdapterHelper.instance().onCreateViewHolder(parent, viewType, uiModel);
            }
        });
        // Each bottom reach starts getMore unless one is still pending.
        rvList.addOnScrollListener(new OnRcvScrollListener() {
            @Override
            public void onBottom() {
                super.onBottom();
                if (!isLoading) {
                    isLoading = true;
                    getMore();
                }
            }
        });

        // Records the dismissal under the type given in extra, drops the header and rebuilds, so
        // later setups of that type skip getEventDetail.
        uiModel.register("know", new ViewComponent.ComponentParamAction() {
            @Override
            public void action(ViewComponent myUiModel, JSONObject params1, JSONObject extra1) {
                detail = null;
                DataHelper.getInstance().save("know" + extra1.optString("type"), new JsonHelper().put("isKnow", true).getJson());
                setTryList();
            }
        });
        // Compares the old and new selections by reference, then by JSON text; both null means no
        // change, and null versus [1] triggers a first-page reload.
        uiModel.register("updateSelectList", new ViewComponent.ComponentParamAction() {
            @Override
            public void action(ViewComponent myUiModel, JSONObject params1, JSONObject extra1) {
                JSONArray od = params1.optJSONArray("arraySelected");
                JSONArray nd = extra1.optJSONArray("arraySelected");
                boolean e = od == nd;
                if (!e && (od == null || nd == null || !od.toString().equals(nd.toString()))) {
                    new JsonHelper(params1).put("arraySelected", nd);
                    getTryList(false);
                }
            }
        });
        // The header request is made only when no dismissal flag is cached for this type.
        JSONObject know = DataHelper.getInstance().getData("know" + type);
        if (know == null || !know.optBoolean("isKnow")) {
            getEventDetail();
        }
        getTryList(true);
    }

    /**
     * On success the header is stored and the rows are rebuilt; a non-zero resultCode leaves
     * detail unchanged without a message.
     */
    public void getEventDetail() {
        HttpHelper helper = HttpHelper.instance();
        Map<String, String> param = helper.getParamHelper()
                .put("type", type)
                .signParam();
        helper.execute(helper.getAPIService().getEventDetail(param), new NetworkCallback() {
            @Override
            public void onSuccess(JSONObject data) {
                if (data.optInt("resultCode") == 0) {
                    detail = data.optJSONObject("result");
                    setTryList();
                }
            }

            @Override
            public void onBack() {

            }
        });
    }

    /**
     * Sends the same parameters as the first page, except that limit is the cursor left by the
     * last loaded page.
     */
    public void getMore() {
        HttpHelper helper = HttpHelper.instance();
        Map<String, String> param = helper.getParamHelper()
                .put("type", type)
                .put("limit", limit)
                .put("size", "" + size)
                .put("search_type", uiModel.getData().optString("search_type", ""))
                .signParam();
        helper.execute(helper.getAPIService().getTrialList(param), new NetworkCallback() {
            @Override
            public void onSuccess(JSONObject data) {
                if (data.optInt("resultCode") != 0) {
                    GHelper.getInstance().toast(data.optString("errorMsg"));
                } else {
                    addTryList(data);
                }
            }

            @Override
            public void onBack() {
                // Cleared here rather than in onSuccess, so the next bottom reach can page again
                // after an error reply as well.
                isLoading = false;
            }
        });
    }

    public void getTryList(boolean isFirst) {
        // A cached first page is shown at once; the server reply replaces it and is saved back
        // under the same key.
        if (isFirst) {
            JSONObject data = DataHelper.getInstance().getData("TryTryList" + type);
            if (data != null) {
                trails = data;
                setTryList();
            }
        }
        // onBack makes the list visible and stops the spinner.
        rl.setRefreshing(true);
        HttpHelper helper = HttpHelper.instance();
        ParamHelper paramHelper = helper.getParamHelper();
        paramHelper.put("type", type)
                .put("limit", "")
                .put("size", "" + size)
                .put("search_type", uiModel.getData().optString("search_type", ""));
        helper.execute(helper.getAPIService().getTrialList(paramHelper.signParam()), new NetworkCallback() {
            @Override
            public void onSuccess(JSONObject data) {
                if (data.optInt("resultCode") != 0) {
                    GHelper.getInstance().toast(data.optString("errorMsg"));
                } else {
                    trails = data;
                    setTryList();
                    DataHelper.getInstance().save("TryTryList" + type, trails);
                }
            }

            @Override
            public void onBack() {
                rvList.setVisibility(View.VISIBLE);
                rl.setRefreshing(false);
            }
        });
    }

    public void addTryList(JSONObject data) {
        // Appends only when the last row is the footer, because that row is taken as the footer.
        // With new items, the footer is removed, the items are added and the footer is re-added so
        // it stays last.
        if (list.size() > 0 && list.get(list.size() - 1).optInt("itemViewType") == ItemLoadMore.VIEW_TYPE) {
            JSONArray result = data.optJSONArray("result");
            if (result == null) {
                result = new JSONArray();
            }
            // An empty page keeps the footer in place and marks it isNoMore, so it stays last and
            // reports the end. A 3-item page removes the footer, appends the three items, takes
            // limit from the third and re-adds the footer with isNoMore false.
            int size = result.length();
            JSONObject json = list.get(list.size() - 1);
            if (size > 0) {
                list.remove(json);
            }
            new JsonHelper(json).put("isNoMore", size <= 0);
            JSONObject totalParam = uiModel.getData();
            for (int i = 0; i < size; i++) {
                // hintTag is true only when the component data has hintTag true and either
                // search_type is neither 0 nor 1 or type is 6 or 7. For example, search_type 0
                // with type 6 gives true, while search_type 1 with type 3 gives false.
                list.add(new JsonHelper(result.optJSONObject(i)).put("hintTag", totalParam.optBoolean("hintTag") &&
                        ((totalParam.optInt("search_type") != 0 && totalParam.optInt("search_type") != 1) || (totalParam.optInt("type") == 6 || totalParam.optInt("type") == 7))).getJson());
            }
            if (size > 0) {
                limit = result.optJSONObject(size - 1).optString("limit", "");
                list.add(json);
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * With no trails the list is left empty, so no header is shown even if detail is held.
     */
    public void setTryList() {
        list.clear();
        if (trails == null) {
            return;
        }
        msgBlank = "还没有试用活动";
        JSONArray result = trails.optJSONArray("result");
        if (result == null) {
            result = new JSONArray();
        }
        int size = result.length();
        if (detail != null) {
            // The header goes first so the footer check in addTryList still finds the footer in
            // the last row.
            list.add(new JsonHelper(detail).put("itemViewType", ItemTryListHead.VIEW_TYPE).getJson());//title
        }
        JSONObject totalParam = uiModel.getData();
        for (int i = 0; i < size; i++) {
            list.add(new JsonHelper(result.optJSONObject(i)).put("hintTag", totalParam.optBoolean("hintTag") &&
                    ((totalParam.optInt("search_type") != 0 && totalParam.optInt("search_type") != 1) || (totalParam.optInt("type") == 6 || totalParam.optInt("type") == 7))).getJson());
        }
        // The footer is added only when the page has items, and it is marked isNoMore when fewer
        // than 20 arrive: 12 items gives true, 20 gives false. With an empty page there is no
        // footer, so addTryList appends nothing afterwards.
        if (size > 0) {
            limit = result.optJSONObject(size - 1).optString("limit", "");
            list.add(new JsonHelper().put("itemViewType", ItemLoadMore.VIEW_TYPE).put("isNoMore", size < 20).getJson());//更多
        }
        adapter.notifyDataSetChanged();
    }
}
