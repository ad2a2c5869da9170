/*
 * Builds a three-tab trial page whose detail tab is put together from three separate requests.
 * Their answers land in shared fields (detail, avatars, comments, commentNoMore), and
 * resetDetailList merges them each time one arrives. onCreateView registers for bus events and
 * starts a countdown under a per-event UIName, and onDestroy undoes both, so the two stay paired.
 * onViewCreate puts each tab's component into the pager and loads a tab through its "first"
 * trigger. It also routes row actions such as changePage and getTryCommentMore from the detail
 * component back to this page. The report tab pages by the last record's limit token, while the
 * roster tab reloads its whole list each time.
 */
package com.valsarel.net.ui;

import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.base.oneactivity.component.FragmentHost;
import com.base.oneactivity.component.PageFragment;
import com.base.oneactivity.component.ViewComponent;
import com.base.oneactivity.util.DensityUtil;
import com.base.oneactivity.util.NavHelper;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.valsarel.net.R;
import com.valsarel.net.common.network.NetworkCallback;
import com.valsarel.net.databinding.UiTryDetalisBinding;
import com.valsarel.net.manage.CutDownTimerManager;
import com.valsarel.net.model.Event;
import com.valsarel.net.ui.adapter.NetworkImageHolderView;
import com.valsarel.net.ui.adapter.TrialViewPagerAdapter;
import com.valsarel.net.ui.init.InitSRLRV;
import com.valsarel.net.ui.listtitle.ItemTryDetailsTitle;
import com.valsarel.net.ui.rvlist.ItemLoadMore;
import com.valsarel.net.ui.rvlist.ItemTryCommentMore;
import com.valsarel.net.ui.rvlist.ItemTryDetailNameList;
import com.valsarel.net.ui.rvlist.ItemTryDetailsComment;
import com.valsarel.net.ui.rvlist.ItemTryDetailsList;
import com.valsarel.net.ui.rvlist.ItemTryDetailsMetaList;
import com.valsarel.net.ui.rvlist.ItemTryDetailsMethod;
import com.valsarel.net.ui.rvlist.ItemTryDetailsPlatformTag;
import com.valsarel.net.ui.rvlist.ItemTryDetailsPresentation;
import com.valsarel.net.ui.rvlist.ItemTryUserFaceList;
import com.valsarel.net.utils.GHelper;
import com.valsarel.net.utils.HttpHelper;
import com.valsarel.net.utils.JsonHelper;
import com.valsarel.net.utils.UserHelper;
import com.valsarel.net.view.ConvenientBanner;

import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Trial detail for one event (page data "eventid", optional "toPageIndex"). A banner of the
 * event's pictures sits above three tabs:
 * <ul>
 * <li>0 the detail (getTryDetail): summary (ItemTryDetailsList), platforms
 * (ItemTryDetailsPlatformTag), the trial variants as a compact list (ItemTryDetailsMetaList) and
 * as method cards (ItemTryDetailsMethod), the applicants' avatars (getCommentAvatar,
 * ItemTryUserFaceList) and the application records (getTryComment, ItemTryDetailsComment) with
 * their "more" footer (ItemTryCommentMore);</li>
 * <li>1 the trial reports (getPresentationList, ItemTryDetailsPresentation), paged;</li>
 * <li>2 the name lists (getEventRoster, ItemTryDetailNameList).</li>
 * </ul>
 * The variant rows count down on the timer keyed by this page's UIName, and their state changes
 * come back as "refresh" to that name, "refreshTry" or "noStock", which reload the detail.
 */
public class UITryDetail extends PageFragment {

    /**
     * Size sent with the report and record requests; a reply shorter than this ends the list, e.g.
     * 13 rows back means no further page.
     */
    private static final int PAGE_SIZE = 20;

    UiTryDetalisBinding binding;
    /**
     * The three tab components in pager order (detail, report, roster); positions in this list are
     * the tab indices used by toPageIndex, changePage and the idle listener.
     */
    List<ViewComponent> uis = new LinkedList<>();

    /** Rows of the detail tab and the parts they are built from. */
    LinkedList<JSONObject> detailList = new LinkedList<>();
    /**
     * Latest event result; null until the first successful getDetail, and while it is null
     * resetDetailList adds no event rows.
     */
    JSONObject detail;
    /**
     * Result of getCommentAvatar; its row shows only when its imgs array is non-empty.
     */
    JSONObject avatars;
    /**
     * Application records over all pages loaded; a first page clears it, later pages append to it.
     */
    LinkedList<JSONObject> comments = new LinkedList<>();
    /**
     * Set from the last record reply and shown as the More footer's isNoMore flag.
     */
    boolean commentNoMore;
    /**
     * Set when the detail tab's list is set up; until then resetDetailList returns at once and
     * replies wait in the fields.
     */
    RecyclerView.Adapter detailAdapter;
    RecyclerView detailRv;

    @Override
    public View onCreateView(FragmentHost host) {
        // Paired with unregister in onDestroy; without that, the bus would keep a reference to
        // this page after it is destroyed.
        EventBus.getDefault().register(this);
        // The name keys the countdown timer of the variant rows and the "refresh" event they post.
        new JsonHelper(getData()).put("UIName", "UITryDetail" + getData().optString("eventid"));
        // Started here and ended in onDestroy under the same name, e.g. eventid 42 gives
        // "UITryDetail42".
        CutDownTimerManager.getInstance().startTimer(getData().optString("UIName"));
        binding = UiTryDetalisBinding.inflate(host.getLayoutInflater(), host.getRoot(), false);
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        // Reads the same UIName back from page data, so the timer stopped is the one onCreateView
        // started.
        CutDownTimerManager.getInstance().endTimer(getData().optString("UIName"));
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(Event event) {
        // Each case checks event.to to decide whether the event is for this page: refresh matches
        // only this event's UIName, so other open detail pages ignore it, while noStock and scroll
        // match the plain class name.
        switch (event.how) {
            case "refresh":
                if (getData().optString("UIName").equals(event.to)) {
                    getDetail();
                }
                break;
            case "noStock":
                if ("UITryDetail".equals(event.to)) {
                    getDetail();
                }
                break;
            // These cases have no target check; both requests send the current uid, so the event
            // and the records are fetched again, the records from their first page.
            case "refreshTry":
            case "afterLogin":
                getDetail();
                getComments(true);
                break;
            case "scroll":
                // A collapsed rule brings its row back into view.
                if ("UITryDetail".equals(event.to) && detailRv != null) {
                    detailRv.scrollToPosition(event.data.optInt("position"));
                }
                break;
        }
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
        ((android.widget.TextView) uiModel.findView(R.id.tv_title)).setText("试用详情");
        // The banner is half as high as the screen is wide, as on the trials tab.
        binding.convenientBanner.getLayoutParams().height = DensityUtil.getScreenWidth() / 2;
        binding.tvJoinTopic.setVisibility(View.GONE);

        final ViewPager vp = binding.viewpager;
        LinkedList<JSONObject> tabs = new LinkedList<>();
        tabs.add(new JsonHelper().put("title", "试用详情").getJson());
        tabs.add(new JsonHelper().put("title", "试用报告").getJson());
        tabs.add(new JsonHelper().put("title", "试用名单").getJson());

        // The order here fixes tab indices 0, 1 and 2 to match the tab titles above.
        uis.add(createDetailPage(vp));
        uis.add(createReportPage(vp));
        uis.add(createRosterPage(vp));

        vp.setAdapter(new TrialViewPagerAdapter(uis, tabs));
        // Keeps all three pages alive, so a tab that has loaded keeps its list when the user
        // swipes to another tab.
        vp.setOffscreenPageLimit(uis.size());
        binding.tabs.setViewPager(vp);
        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Each tab loads once, when the pager first settles on it.
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    // setCanBack gets true only while the detail tab is shown.
                    setCanBack(vp.getCurrentItem() == 0);
                    uis.get(vp.getCurrentItem()).trigger("first", null);
                }
            }
        });

        // The variant rows ask for the name list through "changePage".
        uiModel.register("changePage", new ViewComponent.ComponentParamAction() {
            @Override
            public void action(ViewComponent model, JSONObject params, JSONObject data) {
                // ViewPager clamps an index outside its page range to the nearest page.
                vp.setCurrentItem(data.optInt("index"));
            }
        });

        // An out-of-range toPageIndex, such as 5 or -1, falls back to the detail tab.
        int index = getData().optInt("toPageIndex", 0);
        if (index < 0 || index >= uis.size()) {
            index = 0;
        }
        // The detail tab always loads: it holds the banner pictures.
        uis.get(0).trigger("first", null);
        vp.setCurrentItem(index);
        setCanBack(index == 0);
        // Also triggers the tab the pager opens on, so a toPageIndex of 2 loads both the detail
        // and the roster at once.
        uis.get(index).trigger("first", null);
    }

    /**
     * All three tabs use the same swipe-refresh list layout, inflated against the pager for its
     * layout params but not attached, because the adapter adds it.
     */
    private View inflatePage(ViewPager vp) {
        return LayoutInflater.from(vp.getContext()).inflate(R.layout.srl_rv, vp, false);
    }

    private ViewComponent createDetailPage(ViewPager vp) {
        // Shares detailList with resetDetailList, so that method's rebuild is what this list's
        // adapter shows.
        final ViewComponent page = new ViewComponent(inflatePage(vp), new JSONObject());
        page.run(new InitSRLRV(detailList) {
            @Override
            public void getList(boolean isF) {
                getDetail();
                getAvatars();
                getComments(true);
            }

            @Override
            public void action(ViewComponent model, JSONObject bundle) {
                super.action(model, bundle);
                // Stores the list's adapter and view so resetDetailList and the scroll event can
                // reach them from outside this component.
                detailAdapter = adapter;
                detailRv = rv;
                // getDetail triggers stopRefresh when its request ends, so the spinner stops with
                // the event request and not with the avatar or record requests.
                model.register("stopRefresh", new ViewComponent.ComponentParamAction() {
                    @Override
                    public void action(ViewComponent m, JSONObject params, JSONObject data) {
                        endRefresh();
                    }
                });
            }
        });
        // The rows are created with this component: forward its row actions to the page.
        page.register("changePage", new ViewComponent.ComponentParamAction() {
            @Override
            public void action(ViewComponent model, JSONObject params, JSONObject data) {
                uiModel.trigger("changePage", data);
            }
        });
        // The records footer asks for the next page; getComments(false) continues after the last
        // record's limit.
        page.register("getTryCommentMore", new ViewComponent.ComponentParamAction() {
            @Override
            public void action(ViewComponent model, JSONObject params, JSONObject data) {
                getComments(false);
            }
        });
        return page;
    }

    private ViewComponent createReportPage(ViewPager vp) {
        ViewComponent page = new ViewComponent(inflatePage(vp), new JSONObject());
        page.run(new InitSRLRV(new LinkedList<JSONObject>(), true) {
            // Paging token taken from the last report received; empty asks for the first page.
            String limit = "";

            @Override
            public void getList(boolean isF) {
                load("", true);
            }

            @Override
            public void getMore() {
                // The footer that load adds is the last item, so its isNoMore flag tells whether
                // another page exists; an empty list means nothing has loaded yet. isLoading is
                // cleared so a later scroll can ask again.
                if (list.isEmpty() || list.getLast().optBoolean("isNoMore")) {
                    isLoading = false;
                    return;
                }
                load(limit, false);
            }

            private void load(String from, final boolean first) {
                HttpHelper helper = HttpHelper.instance();
                helper.execute(helper.getAPIService().getPresentationList(helper.getParamHelper()
                        .put("id", getData().optString("eventid"))
                        .put("limit", from)
                        .put("size", "" + PAGE_SIZE)
                        .signParam()), new NetworkCallback() {
                    @Override
                    public void onSuccess(JSONObject json) {
                        if (json.optInt("resultCode") != 0) {
                            GHelper.getInstance().toast(json.optString("errorMsg"));
                            return;
                        }
                        JSONArray result = json.optJSONArray("result");
                        int length = result == null ? 0 : result.length();
                        // A first load replaces the list; a later page first drops the old footer,
                        // so new reports follow the previous ones and only one footer remains.
                        if (first) {
                            list.clear();
                        } else if (!list.isEmpty() && list.getLast().optInt("itemViewType") == ItemLoadMore.VIEW_TYPE) {
                            list.removeLast();
                        }
                        for (int i = 0; i < length; i++) {
                            list.add(new JsonHelper(result.optJSONObject(i)).put("itemViewType", ItemTryDetailsPresentation.VIEW_TYPE).getJson());
                        }
                        if (length > 0) {
                            // The next request continues after this report; an empty page keeps
                            // the old token.
                            limit = result.optJSONObject(length - 1).optString("limit");
                        }
                        // The footer is added only when something is shown. A full page of 20 sets
                        // isNoMore false, so a full last page leads to one more request, which
                        // returns nothing and ends the list.
                        if (!list.isEmpty()) {
                            list.add(new JsonHelper().put("itemViewType", ItemLoadMore.VIEW_TYPE)
                                    .put("isNoMore", length < PAGE_SIZE).getJson());
                        }
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onBack() {
                        // When the request ends, clears the loading flag so getMore can run again,
                        // and stops any pull-to-refresh spinner.
                        isLoading = false;
                        endRefresh();
                    }
                });
            }
        });
        return page;
    }

    private ViewComponent createRosterPage(ViewPager vp) {
        ViewComponent page = new ViewComponent(inflatePage(vp), new JSONObject());
        page.run(new InitSRLRV(new LinkedList<JSONObject>()) {
            @Override
            public void getList(boolean isF) {
                HttpHelper helper = HttpHelper.instance();
                helper.execute(helper.getAPIService().getEventRoster(helper.getParamHelper()
                        .put("id", getData().optString("eventid"))
                        .signParam()), new NetworkCallback() {
                    @Override
                    public void onSuccess(JSONObject json) {
                        if (json.optInt("resultCode") != 0) {
                            GHelper.getInstance().toast(json.optString("errorMsg"));
                            return;
                        }
                        JSONArray result = json.optJSONArray("result");
                        int length = result == null ? 0 : result.length();
                        // The roster is not paged: each load replaces the whole list.
                        list.clear();
                        for (int i = 0; i < length; i++) {
                            list.add(new JsonHelper(result.optJSONObject(i)).put("itemViewType", ItemTryDetailNameList.VIEW_TYPE).getJson());
                        }
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onBack() {
                        endRefresh();
                    }
                });
            }
        });
        return page;
    }

    /**
     * The event itself: banner and the summary and variant rows.
     */
    public void getDetail() {
        HttpHelper helper = HttpHelper.instance();
        // Sends the signed-in user's uid along with the event id, so the result is fetched for
        // that user.
        helper.execute(helper.getAPIService().getTryDetail(helper.getParamHelper()
                .put("id", getData().optString("eventid"))
                .put("uid", UserHelper.getInstance().getUser().optString("uid"))
                .signParam()), new NetworkCallback() {
            @Override
            public void onSuccess(JSONObject json) {
                if (json.optInt("resultCode") == 0) {
                    detail = json.optJSONObject("result");
                    // Banner and rows are both rebuilt from the same new result.
                    setBanner();
                    resetDetailList();
                } else {
                    GHelper.getInstance().toast(json.optString("errorMsg"));
                }
            }

            @Override
            public void onBack() {
                // Stops the detail tab's refresh spinner whether or not the result was usable.
                uis.get(0).trigger("stopRefresh", null);
            }
        });
    }

    public void getAvatars() {
        HttpHelper helper = HttpHelper.instance();
        helper.execute(helper.getAPIService().getCommentAvatar(helper.getParamHelper()
                .put("id", getData().optString("eventid"))
                .signParam()), new NetworkCallback() {
            @Override
            public void onSuccess(JSONObject json) {
                // A non-zero resultCode leaves the previous avatars in place and shows no toast,
                // unlike the other requests.
                if (json.optInt("resultCode") == 0) {
                    avatars = json.optJSONObject("result");
                    resetDetailList();
                }
            }

            @Override
            public void onBack() {
            }
        });
    }

    /**
     * The application records, from the start or after the last one shown.
     */
    public void getComments(final boolean first) {
        HttpHelper helper = HttpHelper.instance();
        helper.execute(helper.getAPIService().getTryComment(helper.getParamHelper()
                .put("id", getData().optString("eventid"))
                .put("uid", UserHelper.getInstance().getUser().optString("uid"))
                .put("limit", first || comments.isEmpty() ? "" : comments.getLast().optString("limit"))
                .put("size", "" + PAGE_SIZE)
                .signParam()), new NetworkCallback() {
            @Override
            public void onSuccess(JSONObject json) {
                if (json.optInt("resultCode") != 0) {
                    GHelper.getInstance().toast(json.optString("errorMsg"));
                    return;
                }
                JSONArray result = json.optJSONArray("result");
                int length = result == null ? 0 : result.length();
                // The list is cleared only on success, so a failed refresh keeps the records
                // already shown.
                if (first) {
                    comments.clear();
                }
                for (int i = 0; i < length; i++) {
                    comments.add(new JsonHelper(result.optJSONObject(i)).put("itemViewType", ItemTryDetailsComment.VIEW_TYPE).getJson());
                }
                // Records are stored here but not shown; onBack does the rebuild. A reply of 20
                // keeps More available, and 7 ends it.
                commentNoMore = length < PAGE_SIZE;
            }

            @Override
            public void onBack() {
                // Also clears the footer's spinner after a failed request.
                resetDetailList();
            }
        });
    }

    public void setBanner() {
        // Each picture is copied into a new list with a type set, and the banner gets this list in
        // place of the raw array.
        JSONArray pics = detail.optJSONArray("banner");
        final List<JSONObject> list = new LinkedList<>();
        int length = pics == null ? 0 : pics.length();
        for (int i = 0; i < length; i++) {
            // Type 2 shows the picture alone, without the overlays of the other banner kinds.
            list.add(new JsonHelper(pics.optJSONObject(i)).put("type", "2").getJson());
        }
        ConvenientBanner banner = binding.convenientBanner;
        banner.setPages(new CBViewHolderCreator<NetworkImageHolderView>() {
            @Override
            public NetworkImageHolderView createHolder() {
                return new NetworkImageHolderView();
            }
        }, list).setPageIndicator(new int[]{R.drawable.ic_page_indicator, R.drawable.ic_page_indicator_focused})
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
        banner.notifyDataSetChanged();
        // Turning starts only with two or more pictures and only if the banner is not already
        // turning, so repeated refreshes don't restart it; one picture or none stops turning and
        // looping.
        if (length > 1 && !banner.isTurning()) {
            banner.setCanLoop(true);
            banner.setScrollDuration(1000);
            banner.startTurning(5000L);
        }
        if (length <= 1) {
            banner.stopTurning();
            banner.setCanLoop(false);
        }
    }

    /**
     * Rebuilds the detail tab from the parts received so far; nothing shows before the event.
     */
    public void resetDetailList() {
        if (detailAdapter == null) {
            return;
        }
        // Rebuilt in full each time, so the three replies give the same list whatever order they
        // arrive in.
        detailList.clear();
        if (detail != null) {
            String uiName = getData().optString("UIName");
            String eventid = getData().optString("eventid");
            // Each row gets a fresh copy, so values put on a row never change detail, which later
            // rebuilds copy again.
            detailList.add(new JsonHelper(copy(detail)).put("itemViewType", ItemTryDetailsList.VIEW_TYPE).getJson());
            JSONObject platform = detail.optJSONObject("platform");
            if (platform != null) {
                detailList.add(new JsonHelper(copy(platform)).put("itemViewType", ItemTryDetailsPlatformTag.VIEW_TYPE).getJson());
            }
            JSONArray metaList = detail.optJSONArray("meta_list");
            int metaCount = metaList == null ? 0 : metaList.length();
            // Each variant shows twice, as a compact row and as a method card. Each row gets its
            // own copy, because each keeps its countdown state in the object it binds.
            for (int i = 0; i < metaCount; i++) {
                detailList.add(new JsonHelper(copy(metaList.optJSONObject(i)))
                        .put("itemViewType", ItemTryDetailsMetaList.VIEW_TYPE).put("UIName", uiName).put("eventid", eventid).getJson());
            }
            if (metaCount > 0) {
                // The "试用方法" title is added only when there are variants to follow it.
                detailList.add(new JsonHelper().put("itemViewType", ItemTryDetailsTitle.VIEW_TYPE).put("title", "试用方法").getJson());
            }
            for (int i = 0; i < metaCount; i++) {
                detailList.add(new JsonHelper(copy(metaList.optJSONObject(i)))
                        .put("itemViewType", ItemTryDetailsMethod.VIEW_TYPE).put("UIName", uiName).put("eventid", eventid).getJson());
            }
        }
        if (avatars != null && avatars.optJSONArray("imgs") != null && avatars.optJSONArray("imgs").length() > 0) {
            detailList.add(new JsonHelper(copy(avatars)).put("itemViewType", ItemTryUserFaceList.VIEW_TYPE).getJson());
        }
        // The records block, with its title and More footer, appears only once records have
        // arrived; the record objects from comments are added as they are, without copying.
        if (!comments.isEmpty()) {
            detailList.add(new JsonHelper().put("itemViewType", ItemTryDetailsTitle.VIEW_TYPE).put("title", "申请记录").getJson());
            detailList.addAll(comments);
            detailList.add(new JsonHelper().put("itemViewType", ItemTryCommentMore.VIEW_TYPE).put("isNoMore", commentNoMore).getJson());
        }
        detailAdapter.notifyDataSetChanged();
    }

    private static JSONObject copy(JSONObject json) {
        // Copies through the JSON text, so the result shares no nested object or array with json.
        return JsonHelper.getJsonObject(json.toString());
    }
}
