/*
 * A page fragment for one topic: the head answer fills the top and the detail panel, and three
 * reply lists each page through their own InitSRLRV subclass. The detail panel is a RecyclerView
 * bound through AdapterHelper from detailList, which setInfo rebuilds. Reply lists page by a
 * cursor: each request sends the "limit" of the last row received. Tabs load lazily, the first at
 * creation and the others when the pager settles on them. A matching "refreshComment" or an
 * "afterLogin" event reloads the head and every list already loaded.
 */
package com.valsarel.net.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.base.oneactivity.component.FragmentHost;
import com.base.oneactivity.component.PageFragment;
import com.base.oneactivity.component.ViewComponent;
import com.base.oneactivity.util.NavHelper;
import com.base.refreshlayout.adapter.BaseAdapter2;
import com.base.refreshlayout.adapter.BaseViewHolder;
import com.valsarel.net.R;
import com.valsarel.net.common.network.NetworkCallback;
import com.valsarel.net.databinding.UiTalkBinding;
import com.valsarel.net.model.Event;
import com.valsarel.net.ui.adapter.TrialViewPagerAdapter;
import com.valsarel.net.ui.init.InitSRLRV;
import com.valsarel.net.ui.rvlist.ItemArticleH3;
import com.valsarel.net.ui.rvlist.ItemArticleHR;
import com.valsarel.net.ui.rvlist.ItemArticleImg;
import com.valsarel.net.ui.rvlist.ItemArticleText;
import com.valsarel.net.ui.rvlist.ItemArticleUL;
import com.valsarel.net.ui.rvlist.ItemLoadMore;
import com.valsarel.net.ui.rvlist.ItemTalkReply;
import com.valsarel.net.utils.AdapterHelper;
import com.valsarel.net.utils.GHelper;
import com.valsarel.net.utils.HttpHelper;
import com.valsarel.net.utils.ImageLoader;
import com.valsarel.net.utils.JsonHelper;
import com.valsarel.net.utils.UserHelper;

import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Topic page (page data "blogid"): the topic's head from getTalkInfo (article/TopicInfo), its
 * detail blocks in a panel opened from the intro, and the replies from getTalkList
 * (comment/GetTopicCommentList) in three tabs, hot, all and my own, shown as ItemTalkReply rows
 * (ItemTalkReply) whose "listType" picks the rank or floor label. "Join" opens UIReleaseComment as
 * a topic comment (isTalk); a posted comment comes back as "refreshComment" and reloads the page.
 */
public class UITalk extends PageFragment {

    /**
     * Rows asked per request; a shorter answer marks the footer as isNoMore.
     */
    private static final int PAGE_SIZE = 20;
    /**
     * LIST_TYPES and LIST_TITLES are parallel: index i gives both the list type and the title of
     * tab i.
     */
    private static final String[] LIST_TYPES = {"hot", "all", "own"};
    private static final String[] LIST_TITLES = {"热门", "全部", "我的"};

    UiTalkBinding binding;
    /**
     * Last head answer; null until the first success, and setInfo does nothing while it is null.
     */
    JSONObject info;
    /**
     * List pages in tab order, so an index here equals the pager position.
     */
    List<ViewComponent> uis = new LinkedList<>();
    /**
     * Rows of the detail panel, rebuilt by setInfo from the head's "detail" array.
     */
    LinkedList<JSONObject> detailList = new LinkedList<>();
    /**
     * Assigned in onViewCreate; its own onCreateViewHolder hands it on to AdapterHelper.
     */
    RecyclerView.Adapter detailAdapter;

    @Override
    public View onCreateView(FragmentHost host) {
        EventBus.getDefault().register(this);
        binding = UiTalkBinding.inflate(host.getLayoutInflater(), host.getRoot(), false);
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(Event event) {
        // A "refreshComment" for another topic stops at the break; one whose id equals this blogid
        // falls through into the "afterLogin" case.
        switch (event.how) {
            case "refreshComment":
                if (!getData().optString("blogid").equals(event.data.optString("id"))) {
                    break;
                }
            case "afterLogin":
                getInfo();
                // Pages not yet visited ignore "reload" and load on their first visit.
                for (ViewComponent ui : uis) {
                    ui.trigger("reload", null);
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
        ((TextView) uiModel.findView(R.id.tv_title)).setText("话题");

        // The detail panel opens from the intro and closes with its close icon.
        View.OnClickListener openDetail = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.llDetail.setVisibility(View.VISIBLE);
            }
        };
        binding.tvTopicInfo.setOnClickListener(openDetail);
        binding.tvDetail.setOnClickListener(openDetail);
        binding.tvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.llDetail.setVisibility(View.GONE);
            }
        });
        // The panel starts closed.
        binding.llDetail.setVisibility(View.GONE);

        // The detail rows get their own component with empty data, apart from the page's data.
        final ViewComponent detailModel = new ViewComponent(binding.llDetail, new JSONObject());
        RecyclerView rvDetail = binding.rvDetail;
        rvDetail.setLayoutManager(new LinearLayoutManager(rvDetail.getContext(), RecyclerView.VERTICAL, false));
        rvDetail.setAdapter(detailAdapter = new BaseAdapter2() {
            @Override
            public int getItemCount() {
                return detailList.size();
            }

            @Override
            public int getItemViewType(int position) {
                return detailList.get(position).optInt("itemViewType");
            }

            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                AdapterHelper.instance().onBindViewHolder(holder, position, detailList.get(position));
            }

            @Override
            public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // detailAdapter is already assigned here, since no view holder is created before
                // setAdapter returns.
                return AdapterHelper.instance().onCreateViewHolder(parent, viewType, detailModel, detailAdapter);
            }
        });

        binding.tvJoinTopic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A user without a uid is sent to the login page instead of the comment editor.
                if (JsonHelper.isEmply(UserHelper.getInstance().getUser(), "uid")) {
                    NavHelper.open(new UILogin());
                } else {
                    // The editor gets isTalk and the topic id; its "refreshComment" event later
                    // reloads this page.
                    NavHelper.open(new UIReleaseComment().setData(new JsonHelper()
                            .put("isTalk", true)
                            .put("id", getData().optString("blogid"))
                            .getJson()));
                }
            }
        });

        final ViewPager vp = binding.vp;
        LinkedList<JSONObject> tabs = new LinkedList<>();
        // Titles and pages are built in the same loop, so both keep LIST_TYPES order.
        for (int i = 0; i < LIST_TYPES.length; i++) {
            tabs.add(new JsonHelper().put("title", LIST_TITLES[i]).getJson());
            uis.add(createListPage(vp, LIST_TYPES[i]));
        }
        vp.setAdapter(new TrialViewPagerAdapter(uis, tabs));
        // All three pages stay alive, so each keeps its rows, cursor and loaded flag while
        // swiping.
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
                    setCanBack(vp.getCurrentItem() == 0);
                    uis.get(vp.getCurrentItem()).trigger("first", null);
                }
            }
        });

        getInfo();
        // The first tab is started by hand, since no scroll settles when the page opens.
        uis.get(0).trigger("first", null);
    }

    private ViewComponent createListPage(ViewPager vp, final String listType) {
        // Inflated against the pager for its layout params but not attached; the pager adapter
        // adds it.
        View view = LayoutInflater.from(vp.getContext()).inflate(R.layout.srl_rv, vp, false);
        ViewComponent page = new ViewComponent(view, new JSONObject());
        page.run(new InitSRLRV(new LinkedList<JSONObject>(), true) {
            // Cursor for the next page: the "limit" of the last row received, empty for a first
            // page.
            String limit = "";
            // Set on the first load, so "reload" only refreshes tabs already visited.
            boolean loaded;

            // isF is ignored; every refresh asks from the start with an empty cursor.
            @Override
            public void getList(boolean isF) {
                loaded = true;
                load("", true);
            }

            @Override
            public void getMore() {
                // No request goes out for an empty list or a footer marked isNoMore, so isLoading
                // is cleared here instead of in onBack.
                if (list.isEmpty() || list.getLast().optBoolean("isNoMore")) {
                    isLoading = false;
                    return;
                }
                load(limit, false);
            }

            private void load(String from, final boolean first) {
                HttpHelper helper = HttpHelper.instance();
                helper.execute(helper.getAPIService().getTalkList(helper.getParamHelper()
                        .put("id", getData().optString("blogid"))
                        .put("uid", UserHelper.getInstance().getUser().optString("uid"))
                        .put("type", listType)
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
                        // A first page replaces the rows; a later page first drops the footer so
                        // it stays last.
                        if (first) {
                            list.clear();
                        } else if (!list.isEmpty() && list.getLast().optInt("itemViewType") == ItemLoadMore.VIEW_TYPE) {
                            list.removeLast();
                        }
                        for (int i = 0; i < length; i++) {
                            // Each server row is tagged with the reply view type, this tab's list
                            // type and the topic id for ItemTalkReply.
                            list.add(new JsonHelper(result.optJSONObject(i))
                                    .put("itemViewType", ItemTalkReply.VIEW_TYPE)
                                    .put("listType", listType)
                                    .put("blogid", getData().optString("blogid"))
                                    .getJson());
                        }
                        // The cursor moves only when rows came; an empty page keeps the previous
                        // one.
                        if (length > 0) {
                            limit = result.optJSONObject(length - 1).optString("limit");
                        }
                        // An empty list gets no footer, and getMore then returns at once;
                        // otherwise, for example, 20 rows leave more and 5 rows mark the end.
                        if (!list.isEmpty()) {
                            list.add(new JsonHelper().put("itemViewType", ItemLoadMore.VIEW_TYPE)
                                    .put("isNoMore", length < PAGE_SIZE).getJson());
                        }
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onBack() {
                        // Runs for every request this page sends, clearing the loading flag and
                        // ending the pull-to-refresh spinner.
                        isLoading = false;
                        endRefresh();
                    }
                });
            }

            @Override
            public void action(ViewComponent model, JSONObject bundle) {
                super.action(model, bundle);
                // A tab not shown yet loads on its own first visit instead.
                model.register("reload", new ViewComponent.ComponentParamAction() {
                    @Override
                    public void action(ViewComponent m, JSONObject params, JSONObject data) {
                        if (loaded) {
                            getList(false);
                        }
                    }
                });
                // A reply row reports its praise; the success (with the server's result) reloads
                // the list, so the count shown is the stored one.
                model.register("praise", new ViewComponent.ComponentParamAction() {
                    @Override
                    public void action(ViewComponent m, JSONObject params, JSONObject data) {
                        // An empty data object leaves the list as it is; a non-empty server result
                        // reloads this tab from the start.
                        if (data.length() > 0) {
                            getList(false);
                        }
                    }
                });
            }
        });
        return page;
    }

    /**
     * On success the result replaces info and is shown; on failure the previous info stays and
     * errorMsg is shown.
     */
    public void getInfo() {
        HttpHelper helper = HttpHelper.instance();
        helper.execute(helper.getAPIService().getTalkInfo(helper.getParamHelper()
                .put("id", getData().optString("blogid"))
                .put("uid", UserHelper.getInstance().getUser().optString("uid"))
                .signParam()), new NetworkCallback() {
            @Override
            public void onSuccess(JSONObject json) {
                if (json.optInt("resultCode") == 0) {
                    info = json.optJSONObject("result");
                    setInfo();
                } else {
                    GHelper.getInstance().toast(json.optString("errorMsg"));
                }
            }

            @Override
            public void onBack() {
            }
        });
    }

    public void setInfo() {
        if (info == null) {
            return;
        }
        ImageLoader.loadImage(binding.ivImg.getContext(), info.optString("cover"), binding.ivImg);
        binding.tvTopicTitle.setText(info.optString("title"));
        binding.tvTopicNumber.setText(info.optString("member"));
        binding.tvTopicCollect.setText(info.optString("stow"));
        binding.tvTopicInfo.setText(info.optString("desc"));
        binding.tvEndTime.setText(info.optString("end_time"));
        // The end time is hidden when the head has none.
        binding.tvEndTime.setVisibility(JsonHelper.isEmply(info, "end_time") ? View.GONE : View.VISIBLE);

        // The detail blocks use the article rows, as on the product page.
        detailList.clear();
        // Each block's type picks an article row; null blocks and unknown types are skipped.
        JSONArray detail = info.optJSONArray("detail");
        int length = detail == null ? 0 : detail.length();
        for (int i = 0; i < length; i++) {
            JSONObject block = detail.optJSONObject(i);
            if (block == null) {
                continue;
            }
            int type;
            switch (block.optString("type")) {
                case "txt":
                    type = ItemArticleText.VIEW_TYPE;
                    break;
                case "img":
                    type = ItemArticleImg.VIEW_TYPE;
                    break;
                case "ul":
                    type = ItemArticleUL.VIEW_TYPE;
                    break;
                case "h3":
                    type = ItemArticleH3.VIEW_TYPE;
                    break;
                case "hr":
                    type = ItemArticleHR.VIEW_TYPE;
                    break;
                default:
                    continue;
            }
            detailList.add(new JsonHelper(block).put("itemViewType", type).getJson());
        }
        // Uses the raw array length, so skipped blocks still count toward showing the detail
        // button.
        binding.tvDetail.setVisibility(length > 0 ? View.VISIBLE : View.GONE);
        detailAdapter.notifyDataSetChanged();
    }
}
