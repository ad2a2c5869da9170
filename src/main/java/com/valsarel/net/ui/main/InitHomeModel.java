/*
 * Drives a home screen list. When action runs, it wires the header buttons, pull-to-refresh, a
 * RecyclerView and scroll handling, then starts six section loaders. Each loader can first show a
 * cached copy from DataHelper. It then requests fresh data, stores the good response in its field,
 * saves it to the cache and calls refreshList, which rebuilds the flat row list from all section
 * fields. Every row carries an itemViewType that the adapter hands to AdapterHelper to choose a
 * view holder. Article paging continues through getMore and addList, using the limit and
 * displayorder cursor taken from the last loaded row.
 */
package com.valsarel.net.ui.main;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.base.oneactivity.util.NavHelper;
import com.base.oneactivity.component.ViewComponent;
import com.base.refreshlayout.adapter.BaseAdapter2;
import com.base.refreshlayout.adapter.BaseViewHolder;
import com.valsarel.net.R;
import com.valsarel.net.common.network.NetworkCallback;
import com.valsarel.net.ui.UILogin;
import com.valsarel.net.ui.UINews;
import com.valsarel.net.ui.UISearch;
import com.valsarel.net.ui.listtitle.ItemHomeChoiceTitle;
import com.valsarel.net.ui.rvlist.ItemHomeBannerList;
import com.valsarel.net.ui.rvlist.ItemHomeChoiceBigImg;
import com.valsarel.net.ui.rvlist.ItemHomeChoiceDiscount;
import com.valsarel.net.ui.rvlist.ItemHomeNewTrial;
import com.valsarel.net.ui.rvlist.ItemHomeTodayTopic;
import com.valsarel.net.ui.rvlist.ItemHomeValueDiscount;
import com.valsarel.net.ui.rvlist.ItemLoadMore;
import com.valsarel.net.utils.AdapterHelper;
import com.valsarel.net.utils.DataHelper;
import com.valsarel.net.utils.GHelper;
import com.valsarel.net.utils.HttpHelper;
import com.valsarel.net.utils.JsonHelper;
import com.valsarel.net.utils.UserHelper;
import com.valsarel.net.view.list.OnRcvScrollListener;

import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Implements ComponentParamAction so the hosting ViewComponent can invoke action to set up the
 * screen. All fields below live on this instance and are shared by the network and view callbacks.
 */
public class InitHomeModel implements ViewComponent.ComponentParamAction {


    /**
     * Assigned inside action before any loader is started. Both addList and refreshList call
     * notifyDataSetChanged on it, so neither may run before action.
     */
    private RecyclerView.Adapter adapter;

    /**
     * Rows the adapter reads by position, each a JSONObject tagged with itemViewType. refreshList
     * clears and rebuilds it; addList only replaces the trailing footer and appends.
     */
    private List<JSONObject> list = new LinkedList<>();
    /**
     * Latest response of each section, from the cache or the network, and null until loaded;
     * refreshList leaves out any section that is null. trial and today hold only the inner result
     * object, the others hold the whole response.
     */
    private JSONObject banners;
    private JSONObject trial;
    private JSONObject notice;
    private JSONObject today;
    private JSONObject discount;
    private JSONObject choice;
    /**
     * Discount paging cursor, copied from the params of the registered getDiscountMore action and
     * sent as the limit parameter.
     */
    private String limitDiscount = "";

    /**
     * Each flag is true while its section request is in flight. getHomeListData sets all six and
     * each onBack clears its own, and endRefresh stops the spinner only when all six are false.
     */
    boolean netBanners;
    boolean netTrial;
    boolean netNotice;
    boolean netToday;
    boolean netChoice;
    boolean netDiscount;
    /**
     * Written into the banner row by refreshList. It is false for the first rebuild after a banner
     * onBack, or before any banner row, and true for every rebuild after that.
     */
    boolean noRefreshBanner;

    /**
     * Stops overlapping page loads: onBottom sets it before calling getMore, and getMore's onBack
     * clears it.
     */
    public boolean isLoading = false;

    /**
     * Offset of the next article page, read from the last row of the latest choice page or added
     * page. refreshList resets it to 0.
     */
    public int limit = 0;

    /**
     * Ordering cursor sent with limit by getMore; refreshList resets it to empty before reading it
     * from the choice page.
     */
    String displayorder = "";

    /**
     * Article page size, 20. A page with fewer rows than this marks the load-more footer as having
     * no more.
     */
    public int size = Integer.parseInt("20");
    /**
     * Assigned in action and read by endRefresh, so it must exist before the first onBack arrives.
     */
    private SwipeRefreshLayout rl;

    /**
     * Appends a page fetched by getMore. For example, a list ending in a footer and a page of 20
     * rows loses the footer, gains 20 tagged rows, then gets a new footer with isNoMore false. A
     * page of 7 rows gets isNoMore true. With null json only the footer is removed.
     */
    public void addList(JSONObject json) {
        int len = list.size();
        if (len > 0) {
            // drop the trailing load-more footer before appending
            JSONObject lastJson = list.get(list.size() - 1);
            if (lastJson.optInt("itemViewType") == ItemLoadMore.VIEW_TYPE){
                list.remove(lastJson);
            }
        }
        if (json != null) {

            // A missing result array counts as an empty page, which still appends a footer with
            // isNoMore true because 0 < size.
            JSONArray array = json.optJSONArray("result");
            if (array == null)
                array = new JSONArray();

            int length = array.length();
            // The cursor moves only on a non-empty page, so an empty page leaves limit and
            // displayorder as they were for the next request.
            if (length > 0) {
                limit = array.optJSONObject(length - 1).optInt("limit");
                displayorder = array.optJSONObject(length - 1).optString("displayorder");
            }
            for (int i = 0; i < length; i++) {
                JSONObject js = array.optJSONObject(i);
                // A missing or zero "type" maps to ItemHomeChoiceDiscount, any other value to
                // ItemHomeChoiceBigImg. refreshList uses the same rule for the first page.
                int type = js.optInt("type") != 0 ? ItemHomeChoiceBigImg.VIEW_TYPE : ItemHomeChoiceDiscount.VIEW_TYPE;
                list.add(new JsonHelper(js)
                        .put("itemViewType", type)
                        .getJson()
                );
            }
            list.add(new JsonHelper()
                    .put("itemViewType", ItemLoadMore.VIEW_TYPE)
                    .put("isNoMore", length < size)
                    .getJson());
        }
        // A full-data notify is used because removing the footer and appending both shift
        // positions.
        adapter.notifyDataSetChanged();
    }

    /**
     * Called from each section onBack. Because getHomeListData raises every flag first, the
     * spinner stops only after the last of the six requests has come back.
     */
    public void endRefresh() {
        if (!netBanners && !netTrial && !netToday && !netDiscount && !netChoice && !netNotice){
            rl.setRefreshing(false);
        }
    }

    /**
     * When isNet is true, any cached MainBanner copy is shown at once. action passes true and
     * pull-to-refresh passes false, which skips the cache. The request is sent either way.
     */
    public void getBanner(boolean isNet) {
        if (isNet) {
            JSONObject databaseData = DataHelper.getInstance().getData("MainBanner");
            if (databaseData != null) {
                banners = databaseData;
                refreshList();
            }
        }
        HttpHelper.instance().execute(
                HttpHelper.instance().getAPIService().getMainBanner2(HttpHelper.instance().getParamHelper().signParam()),
                new NetworkCallback() {
                    @Override
                    public void onSuccess(JSONObject json) {
                        // A non-zero resultCode shows errorMsg and keeps the previous banners, so
                        // a failed reload does not blank the section.
                        if (json.optInt("resultCode") != 0) {
                            GHelper.getInstance().toast(json.optString("errorMsg"));
                        } else {
                            banners = json;
                            refreshList();
                            DataHelper.getInstance().save("MainBanner", banners);
                        }
                    }

                    @Override
                    public void onBack() {
                        netBanners = false;
                        // Resetting here makes the next rebuild's banner row carry noRefreshBanner
                        // false.
                        noRefreshBanner = false;
                        endRefresh();
                    }

                });
    }

    /**
     * Loads the first article page with limit 0, type 1 and an empty displayorder, using the same
     * cache step under MainChoice. refreshList then reads the paging cursor from this page's last
     * row.
     */
    public void getChoice(boolean isNet) {
        if (isNet) {
            JSONObject databaseData = DataHelper.getInstance().getData("MainChoice");
            if (databaseData != null) {
                choice = databaseData;
                refreshList();
            }
        }
        HttpHelper.instance().execute(
                HttpHelper.instance().getAPIService().getArticleList(
                        HttpHelper.instance().getParamHelper().put("limit", "0")
                                .put("size", "" + size).put("type", "1")
                                .put("displayorder", "")
                                .signParam()
                ),
                new NetworkCallback() {
                    @Override
                    public void onSuccess(JSONObject json) {
                        if (json.optInt("resultCode") != 0) {
                            GHelper.getInstance().toast(json.optString("errorMsg"));
                        } else {
                            choice = json;
                            refreshList();
                            DataHelper.getInstance().save("MainChoice", choice);
                        }
                    }

                    @Override
                    public void onBack() {
                        netChoice = false;
                        endRefresh();
                    }

                });
    }

    /**
     * Loads the first six discount rows with an empty limit, caching them under MainDiscount.
     * Pages appended later by getDiscountMore are not saved.
     */
    public void getDiscount(boolean isNet) {
        if (isNet) {
            JSONObject databaseData = DataHelper.getInstance().getData("MainDiscount");
            if (databaseData != null) {
                discount = databaseData;
                refreshList();
            }
        }
        HttpHelper.instance().execute(
                HttpHelper.instance().getAPIService().getHomeValueDiscount(
                        HttpHelper.instance().getParamHelper().put("limit", "")
                                .put("size", "6").put("type", "1")
                                .put("displayorder", "")
                                .signParam()
                ),
                new NetworkCallback() {
                    @Override
                    public void onSuccess(JSONObject json) {
                        if (json.optInt("resultCode") != 0) {
                            GHelper.getInstance().toast(json.optString("errorMsg"));
                        } else {
                            discount = json;
                            refreshList();
                            DataHelper.getInstance().save("MainDiscount", discount);
                        }
                    }

                    @Override
                    public void onBack() {
                        netDiscount = false;
                        endRefresh();
                    }

                });
    }

    /**
     * Fetches six more discount rows from limitDiscount and appends them to discount's result
     * array, then rebuilds the list. It skips the cache. It rebuilds even on an error response or
     * a failure, so the list is re-rendered in every outcome.
     */
    public void getDiscountMore() {
        HttpHelper.instance().execute(
                HttpHelper.instance().getAPIService().getHomeValueDiscount(
                        HttpHelper.instance().getParamHelper().put("limit", limitDiscount)
                                .put("size", "6").put("type", "1")
                                .put("displayorder", "")
                                .signParam()
                ),
                new NetworkCallback() {
                    @Override
                    public void onSuccess(JSONObject json) {
                        if (json.optInt("resultCode") != 0) {
                            GHelper.getInstance().toast(json.optString("errorMsg"));
                            refreshList();
                        } else {
                            // With no earlier discount response, the new page simply becomes the
                            // section.
                            if (discount == null) {
                                discount = json;
                            } else {
                                // append the new page to the existing discount results
                                JSONArray array = discount.optJSONArray("result");
                                JSONArray jsonArray = json.optJSONArray("result");
                                if (jsonArray == null) {
                                    jsonArray = new JSONArray();
                                }
                                if (array == null) {
                                    array = new JSONArray();
                                    new JsonHelper(discount).put("result", array);
                                }
                                // For example, 6 existing rows plus 6 new ones give 12 rows. The
                                // summary row built by refreshList keeps noSkip true until the
                                // array reaches 18 rows.
                                int add_len = jsonArray.length();
                                for (int i = 0; i < add_len; i++) {
                                    array.put(jsonArray.optJSONObject(i));
                                }
                            }
                            refreshList();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The base handling runs first, then the list is rebuilt just as for an
                        // error response.
                        super.onError(e);
                        refreshList();
                    }

                    @Override
                    public void onBack() {
                        // This clears the same flag as getDiscount. When no refresh is running,
                        // endRefresh only calls setRefreshing(false) again.
                        netDiscount = false;
                        endRefresh();
                    }

                });
    }


    /**
     * All six flags are raised before any request starts. Otherwise an early onBack could find the
     * other flags still false and stop the spinner too soon.
     */
    public void getHomeListData(boolean isNet) {
        netBanners = true;
        netTrial = true;
        netToday = true;
        netChoice = true;
        netNotice = true;
        netDiscount = true;
        getBanner(isNet);
        getTrial(isNet);
        getNotice(isNet);
        getToday(isNet);
        getChoice(isNet);
        getDiscount(isNet);
    }

    /**
     * Requests the next article page using the current limit and displayorder. An error response
     * shows a toast and leaves the list unchanged. onBack clears isLoading in every outcome so the
     * next onBottom can load again.
     */
    public void getMore() {
        HttpHelper.instance().execute(
                HttpHelper.instance().getAPIService().getArticleList(
                        HttpHelper.instance().getParamHelper().put("limit", "" + limit)
                                .put("size", "" + size).put("type", "1")
                                .put("displayorder", displayorder)
                                .signParam()
                ),
                new NetworkCallback() {
                    @Override
                    public void onSuccess(JSONObject json) {
                        if (json.optInt("resultCode") != 0) {
                            GHelper.getInstance().toast(json.optString("errorMsg"));
                        } else {
                            addList(json);
                        }
                    }

                    @Override
                    public void onBack() {
                        isLoading = false;
                    }

                });
    }

    /**
     * Bulletins are stored as the whole response and cached under MainNotice. They appear only as
     * noticeArray inside the trial row, so they are not shown while trial is null.
     */
    public void getNotice(boolean isNet) {
        if (isNet) {
            JSONObject databaseData = DataHelper.getInstance().getData("MainNotice");
            if (databaseData != null) {
                notice = databaseData;
                refreshList();
            }
        }
        HttpHelper.instance().execute(
                HttpHelper.instance().getAPIService().getBulletins(
                        HttpHelper.instance().getParamHelper().signParam()
                ),
                new NetworkCallback() {
                    @Override
                    public void onSuccess(JSONObject json) {
                        if (json.optInt("resultCode") != 0) {
                            GHelper.getInstance().toast(json.optString("errorMsg"));
                        } else {
                            notice = json;
                            refreshList();
                            DataHelper.getInstance().save("MainNotice", notice);
                        }
                    }

                    @Override
                    public void onBack() {
                        netNotice = false;
                        endRefresh();
                    }

                });
    }

    /**
     * Keeps only the inner result object. If the response has none, today becomes null and
     * refreshList drops the topic section.
     */
    public void getToday(boolean isNet) {
        if (isNet) {
            JSONObject databaseData = DataHelper.getInstance().getData("MainToday");
            if (databaseData != null) {
                today = databaseData;
                refreshList();
            }
        }
        HttpHelper.instance().execute(
                HttpHelper.instance().getAPIService().getMainTopic(
                        HttpHelper.instance().getParamHelper().signParam()
                ),
                new NetworkCallback() {
                    @Override
                    public void onSuccess(JSONObject json) {
                        if (json.optInt("resultCode") != 0) {
                            GHelper.getInstance().toast(json.optString("errorMsg"));
                        } else {
                            today = json.optJSONObject("result");
                            refreshList();
                            DataHelper.getInstance().save("MainToday", today);
                        }
                    }

                    @Override
                    public void onBack() {
                        netToday = false;
                        endRefresh();
                    }

                });
    }

    /**
     * Same pattern as getToday: only the inner result object is kept, shown and cached under
     * MainTrial.
     */
    public void getTrial(boolean isNet) {
        if (isNet) {
            JSONObject databaseData = DataHelper.getInstance().getData("MainTrial");
            if (databaseData != null) {
                trial = databaseData;
                refreshList();
            }
        }

        HttpHelper.instance().execute(
                HttpHelper.instance().getAPIService().getMainTrialList(
                        HttpHelper.instance().getParamHelper().signParam()
                ),
                new NetworkCallback() {
                    @Override
                    public void onSuccess(JSONObject json) {
                        if (json.optInt("resultCode") != 0) {
                            GHelper.getInstance().toast(json.optString("errorMsg"));
                        } else {
                            trial = json.optJSONObject("result");
                            refreshList();
                            DataHelper.getInstance().save("MainTrial", trial);
                        }
                    }

                    @Override
                    public void onBack() {
                        netTrial = false;
                        endRefresh();
                    }

                });
    }

    /**
     * Rebuilds the whole list in a fixed order: banner, trial with notices, today's topic,
     * discount block, then the choice block and its footer. Rows added by addList are discarded
     * and limit and displayorder are reset. After any section reloads, paging therefore restarts
     * from the choice first page.
     */
    public void refreshList() {
        list.clear();
        limit = 0;
        displayorder = "";
        if (banners != null) {
            list.add(new JsonHelper(new JSONObject())
                    .put("itemViewType", ItemHomeBannerList.VIEW_TYPE)
                    .put("bannerArray", banners.optJSONArray("result"))
                    .put("noRefreshBanner", noRefreshBanner)
                    .getJson());
            // Every later rebuild passes true until the banner onBack clears it again.
            noRefreshBanner = true;
        }

        if (trial != null) {
            JsonHelper trialJson = new JsonHelper(trial);
            if (notice != null) {
                trialJson.put("noticeArray", notice.optJSONArray("result"));
            }
            list.add(trialJson
                    .put("itemViewType", ItemHomeNewTrial.VIEW_TYPE)
                    .getJson());
        }
        if (today != null) {
            list.add(new JsonHelper(today)
                    .put("itemViewType", ItemHomeTodayTopic.VIEW_TYPE)
                    .getJson());
        }
        // Builds a title row, one row per discount item, then a summary row holding noSkip and the
        // last item's limit. For example, 6 items give 8 rows, and noSkip is true because 6 < 18.
        if (discount != null) {

            JSONArray array = discount.optJSONArray("result");
            if (array == null) {
                array = new JSONArray();
                new JsonHelper(discount).put("result", array);
            }
            int len = array.length();
            if (len > 0) {
                list.add(new JsonHelper()
                        .put("itemViewType", ItemHomeChoiceTitle.VIEW_TYPE)
                        .put("title", "超值折扣")
                        .getJson());
                for (int i = 0; i < len; i++) {
                    list.add(new JsonHelper(array.optJSONObject(i))
                            .put("itemViewType", ItemHomeChoiceDiscount.VIEW_TYPE)
                            .getJson());
                }
                list.add(new JsonHelper()
                        .put("itemViewType", ItemHomeValueDiscount.VIEW_TYPE)
                        .put("noSkip", array.length() < 18)
                        .put("limit", array.optJSONObject(len - 1).optString("limit"))
                        .getJson());
            }
        }
        if (choice != null) {
            JSONArray array = choice.optJSONArray("result");
            if (array == null)
                array = new JSONArray();

            int length = array.length();
            // The choice title row carries no title. The cursor is read only when the page is
            // non-empty, after the reset above.
            if (length > 0) {
                list.add(new JsonHelper()
                        .put("itemViewType", ItemHomeChoiceTitle.VIEW_TYPE)
                        .getJson());
                limit = array.optJSONObject(length - 1).optInt("limit");
                displayorder = array.optJSONObject(length - 1).optString("displayorder");

            }

            for (int i = 0; i < length; i++) {
                JSONObject js = array.optJSONObject(i);
                int type = js.optInt("type") != 0 ? ItemHomeChoiceBigImg.VIEW_TYPE : ItemHomeChoiceDiscount.VIEW_TYPE;
                list.add(new JsonHelper(js)
                        .put("itemViewType", type)
                        .getJson()
                );
            }
            // A footer is added even for an empty choice page; its isNoMore is then true.
            list.add(new JsonHelper()
                    .put("itemViewType", ItemLoadMore.VIEW_TYPE)
                    .put("isNoMore", length < size)
                    .getJson());
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Wires the views and the adapter before starting the loaders, because every loader callback
     * uses adapter and rl.
     */
    @Override
    public void action(ViewComponent uiModel, JSONObject result, JSONObject params) {
        uiModel.findView(R.id.iv_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NavHelper.open(new UISearch());
            }
        });

        uiModel.findView(R.id.iv_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A user without a uid is sent to the login screen; anyone else goes to the news
                // screen.
                if (JsonHelper.isEmply(UserHelper.getInstance().getUser(), "uid")) {
                    NavHelper.open(new UILogin());
                } else {
                    NavHelper.open(new UINews());
                }
            }
        });
        ((TextView) uiModel.findView(R.id.tv_title)).setText("好物");
        rl = (SwipeRefreshLayout) uiModel.findView(R.id.rl);
        rl.setColorSchemeResources(R.color.login_red, R.color.login_red, R.color.login_red,
                R.color.login_red);
        rl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh passes false, so the cached copies are skipped and only network
                // responses replace the sections.
                getHomeListData(false);
            }
        });
        final RecyclerView rvList = (RecyclerView) uiModel.findView(R.id.rv_list);
        rvList.setLayoutManager(new LinearLayoutManager(rvList.getContext(),
                LinearLayoutManager.VERTICAL, false));
        rvList.setItemAnimator(new DefaultItemAnimator());
        // Row count and view type come straight from list. Creating and binding holders is
        // delegated to AdapterHelper, which gets the row's JSON and the component.
        rvList.setAdapter(adapter = new BaseAdapter2() {

            @Override
            public int getItemCount() {
                return list.size();
            }

            @Override
            public int getItemViewType(int position) {
                JSONObject json = list.get(position);
                return json.optInt("itemViewType");
            }

            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                JSONObject json = list.get(position);
                AdapterHelper.instance().onBindViewHolder(holder, position, json);
            }

            @Override
            public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return AdapterHelper.instance().onCreateViewHolder(parent, viewType, uiModel);
            }

        });
        final View v = uiModel.findView(R.id.v);
        // The divider view starts transparent, matching the transparent header at scroll offset 0.
        v.setAlpha(0f);
        rvList.addOnScrollListener(new OnRcvScrollListener() {
            // Running sum of vertical scroll since the listener was attached, used as the scroll
            // position for the header fade.
            int offset = 0;

            @Override
            public void onBottom() {
                super.onBottom();
                // The flag stops repeated bottom events from starting a second request before the
                // first one finishes.
                if (!isLoading) {
                    isLoading = true;
                    getMore();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                offset += dy;
                View rl_tab = uiModel.findView(R.id.rl_tab);
                View tv_title = uiModel.findView(R.id.tv_title);
                ImageView iv_search = (ImageView) uiModel.findView(R.id.iv_left);
                ImageView iv_user = (ImageView) uiModel.findView(R.id.iv_right);
                // the title bar fades in over the first 510 pixels of scrolling
                if (offset / 2 >= 255) {
                    tv_title.setVisibility(View.VISIBLE);
                    rl_tab.setBackgroundColor(Color.argb(255, 255, 255, 255));
                    iv_search.setColorFilter(iv_search.getResources().getColor(
                            R.color.tab_img));
                    iv_user.setColorFilter(iv_user.getResources().getColor(
                            R.color.tab_img));
                    v.setAlpha(1f);
                } else {
                    // Clamping keeps the alpha below at zero or more after an overscroll upward.
                    if (offset < 0)
                        offset = 0;
                    tv_title.setVisibility(View.GONE);
                    v.setAlpha(0f);
                    iv_search
                            .setColorFilter(iv_search.getResources().getColor(
                                    R.color.white));
                    iv_user.setColorFilter(iv_user.getResources().getColor(
                            R.color.white));
                    // Alpha grows with half the offset. For example, an offset of 200 gives alpha
                    // 100 out of 255 while the title stays hidden.
                    rl_tab.setBackgroundColor(Color.argb(offset / 2, 255, 255, 255));
                }
            }
        });

        // The registered refresh action scrolls to the top and reloads every section without the
        // cache. It does not show the spinner itself.
        uiModel.register("refresh", new ViewComponent.ComponentParamAction() {
            @Override
            public void action(ViewComponent uiModel, JSONObject result, JSONObject params) {
                rvList.smoothScrollToPosition(0);
                getHomeListData(false);
            }
        });
        uiModel.register("getDiscountMore", new ViewComponent.ComponentParamAction() {
            @Override
            public void action(ViewComponent uiModel, JSONObject result, JSONObject params) {
                // optString returns an empty string when params has no limit, and an empty limit
                // requests the same first page that getDiscount loads.
                limitDiscount = (params.optString("limit"));
                getDiscountMore();
            }
        });
        // The first load passes true, so cached sections appear before the network responses
        // arrive.
        getHomeListData(true);
    }
}
