/*
 * Shows the hot and full comment lists of one blog, identified by the blogid in the page data, and
 * pages in more comments as the list scrolls to its bottom. getComment and getAllComment each
 * request one list. Each stores the result in the page data and in DataHelper under a blogid-keyed
 * name, then calls resetList, which rebuilds the row list the adapter reads from. getMore asks for
 * the next page using the limit cursor that resetList or addList last stored, and addList appends
 * that page. The page data also carries the isLoading flag, which keeps a second getMore from
 * starting while one is running.
 */
package com.valsarel.net.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.base.oneactivity.component.FragmentHost;
import com.base.oneactivity.component.PageFragment;
import com.base.oneactivity.component.ViewComponent;
import com.base.oneactivity.util.NavHelper;
import com.base.refreshlayout.adapter.BaseAdapter2;
import com.base.refreshlayout.adapter.BaseViewHolder;
import com.valsarel.net.R;
import com.valsarel.net.common.network.NetworkCallback;
import com.valsarel.net.model.Event;
import com.valsarel.net.ui.listtitle.ItemCommentTitle;
import com.valsarel.net.ui.rvlist.ItemArticleCommentItem;
import com.valsarel.net.ui.rvlist.ItemLoadMore;
import com.valsarel.net.ui.uimodel.InitBack;
import com.valsarel.net.utils.AdapterHelper;
import com.valsarel.net.utils.DataHelper;
import com.valsarel.net.utils.GHelper;
import com.valsarel.net.utils.HttpHelper;
import com.valsarel.net.utils.JsonHelper;
import com.valsarel.net.utils.UserHelper;
import com.valsarel.net.view.list.OnRcvScrollListener;

import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Comment page for one blog. Rows are JSON objects keyed by itemViewType: ItemCommentTitle is a
 * section header, ItemArticleCommentItem a comment, and ItemLoadMore a load-more footer. Hot
 * comments come first, then all comments.
 */
public class UIComment extends PageFragment {
    /**
     * Assigned in onViewCreate. resetList and addList call notifyDataSetChanged on it, so they can
     * only run once the view has been created.
     */
    RecyclerView.Adapter adapter;
    /**
     * Flat row model that the adapter reads directly. Each entry's itemViewType picks the row
     * kind, so every row added here must carry one.
     */
    List<JSONObject> list = new LinkedList<>();

    /**
     * Appends one page from getMore after the existing rows and keeps the load-more footer at the
     * end. With rows [header, 10 comments, footer] and a page of 20, the 20 comments go in after
     * the footer. The footer is then removed and re-added last with isNoMore false. An empty or
     * null page re-adds it with isNoMore true.
     */
    public void addList(JSONObject object) {
        // With no rows, resetList has not built the list yet, so the page is dropped rather than
        // appended.
        if (list.size() <= 0) return;
        JSONObject last_item = list.get(list.size() - 1);
        int record = 0;
        if (object != null) {
            JSONArray commentList = object.optJSONArray("comment");
            record = commentList == null ? 0 : commentList.length();
            for (int i = 0; i < record; i++) {
                list.add(new JsonHelper(commentList.optJSONObject(i)).put("itemViewType", ItemArticleCommentItem.VIEW_TYPE).put("blogid", getData().optString("blogid")).getJson());
            }
            // The limit of the last comment in the page becomes the cursor that the next getMore
            // sends.
            if (record > 0)
                new JsonHelper(getData()).put("limit", commentList.optJSONObject(commentList.length() - 1).optString("limit", ""));
        }
        // The footer is only there when resetList added one, that is when the full list had at
        // least 8 comments; otherwise the comments are just appended.
        if (last_item.optInt("itemViewType") == ItemLoadMore.VIEW_TYPE) {
            list.remove(last_item);
            list.add(new JsonHelper(last_item).put("isNoMore", record <= 0).getJson());
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Loads the first page of all comments. With isAni true, the cached copy from an earlier
     * successful call is placed in the page data and drawn at once, and the network result later
     * replaces it. With false, only the network result is used.
     */
    public void getAllComment(boolean isAni) {
        final String blogid = getData().optString("blogid");
        if (isAni) {
            JSONObject allComment = DataHelper.getInstance().getData("UICommentAllAllComment" + blogid);
            new JsonHelper(getData()).put("UICommentAllAllComment", allComment);
            resetList();
        }
        final HttpHelper helper = HttpHelper.instance();
        // An empty limit asks for the first page, and list_type all selects the full list rather
        // than the hot one.
        Map<String, String> params = helper.getParamHelper()
                .put("id", blogid)
                .put("size", "20")
                .put("type", getData().optString("type", "2"))
                .put("uid", UserHelper.getInstance().getUser().optString("uid", ""))
                .put("limit", "")
                .put("list_type", "all")
                .signParam();
        helper.execute(helper.getAPIService().getCommentList(params), new NetworkCallback() {
            @Override
            public void onSuccess(JSONObject object) {
                if (object.optInt("resultCode") == 0) {
                    JSONObject json = object.optJSONObject("result");
                    new JsonHelper(getData()).put("UICommentAllAllComment", json);
                    // Saved per blogid so that the next opening of this page can show it before
                    // the request returns.
                    DataHelper.getInstance().save("UICommentAllAllComment" + blogid, json);
                    resetList();
                } else
                    GHelper.getInstance().toast(object.optString("errorMsg"));
            }

            // Stops the pull-to-refresh spinner; getComment does the same, so whichever request
            // finishes first ends it.
            @Override
            public void onBack() {
                ((SwipeRefreshLayout) uiModel.findView(R.id.rl)).setRefreshing(false);
            }
        });
    }

    /**
     * Same flow as getAllComment, but for the hot list, stored under UICommentHotComment.
     * resetList draws both lists whichever request triggered it.
     */
    public void getComment(boolean isAni) {
        final String blogid = getData().optString("blogid");
        if (isAni) {
            JSONObject hotComment = DataHelper.getInstance().getData("UICommentHotComment" + blogid);
            new JsonHelper(getData()).put("UICommentHotComment", hotComment);
            resetList();
        }
        final HttpHelper helper = HttpHelper.instance();
        Map<String, String> params = helper.getParamHelper()
                .put("id", blogid)
                .put("size", "20")
                .put("type", getData().optString("type", "2"))
                .put("uid", UserHelper.getInstance().getUser().optString("uid", ""))
                .put("limit", "")
                .put("list_type", "hot")
                .signParam();
        helper.execute(helper.getAPIService().getCommentList(params), new NetworkCallback() {
            @Override
            public void onSuccess(JSONObject object) {
                if (object.optInt("resultCode") == 0) {
                    JSONObject json = object.optJSONObject("result");
                    new JsonHelper(getData()).put("UICommentHotComment", json);
                    DataHelper.getInstance().save("UICommentHotComment" + blogid, json);
                    resetList();
                } else
                    GHelper.getInstance().toast(object.optString("errorMsg"));
            }

            @Override
            public void onBack() {
                ((SwipeRefreshLayout) uiModel.findView(R.id.rl)).setRefreshing(false);
            }
        });
    }

    /**
     * Requests the next page of all comments after the stored limit cursor and hands the result to
     * addList. It is only started from onBottom, which sets isLoading first.
     */
    public void getMore() {
        final String blogid = getData().optString("blogid");
        final HttpHelper helper = HttpHelper.instance();
        Map<String, String> params = helper.getParamHelper()
                .put("id", blogid)
                .put("size", "20")
                .put("type", getData().optString("type", "2"))
                .put("uid", UserHelper.getInstance().getUser().optString("uid", ""))
                .put("limit", getData().optString("limit", ""))
                .put("list_type", "all")
                .signParam();
        helper.execute(helper.getAPIService().getCommentList(params), new NetworkCallback() {
            @Override
            public void onSuccess(JSONObject object) {
                if (object.optInt("resultCode") == 0) {
                    addList(object.optJSONObject("result"));
                } else
                    GHelper.getInstance().toast(object.optString("errorMsg"));
            }

            @Override
            public void onBack() {
                // Cleared here so that the next scroll to the bottom can start another request.
                new JsonHelper(getData()).put("isLoading", false);
            }
        });
    }

    @Override
    public View onCreateView(FragmentHost host) {
        // Registered here and unregistered in onDestroy so that refreshComment events reach only a
        // live page.
        EventBus.getDefault().register(this);
        return host.getLayoutInflater().inflate(R.layout.ui_comment, host.getRoot(), false);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(Event event) {
        switch (event.how) {
            // Reloads both lists from the network without showing the cache first.
            case "refreshComment"://刷新评论列表
                getAllComment(false);
                getComment(false);
                break;
        }
    }

    @Override
    public void onViewCreate() {
        super.onViewCreate();
        uiModel = new ViewComponent(this);
        uiModel.run(new InitBack());
        uiModel.findView(R.id.iv_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a uid the user is sent to login instead of the comment editor, which
                // receives the blogid as id.
                if (JsonHelper.isEmply(UserHelper.getInstance().getUser(), "uid"))
                    NavHelper.open(new UILogin());
                else
                    NavHelper.open(new UIReleaseComment().setData(new JsonHelper()
                            .put("id", getData().optString("blogid"))
                            .getJson()));
            }
        });
        ((TextView) uiModel.findView(R.id.tv_title)).setText("评论");
        final SwipeRefreshLayout rl = (SwipeRefreshLayout) uiModel.findView(R.id.rl);
        RecyclerView rv_list = (RecyclerView) uiModel.findView(R.id.rv_list);
        rl.setColorSchemeResources(R.color.login_red, R.color.login_red, R.color.login_red, R.color.login_red);
        rl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getComment(false);
                getAllComment(false);
            }
        });
        rv_list.setLayoutManager(new LinearLayoutManager(rv_list.getContext(), LinearLayout.VERTICAL, false));
        // Row creation and binding are delegated to AdapterHelper by view type; the adapter itself
        // only maps positions to entries of list.
        rv_list.setAdapter(adapter = new BaseAdapter2() {
            @Override
            public int getItemCount() {
                return UIComment.this.list.size();
            }

            @Override
            public int getItemViewType(int position) {
                return list.get(position).optInt("itemViewType");
            }

            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                AdapterHelper.instance().onBindViewHolder(holder, position, list.get(position));
            }

            @Override
            public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return AdapterHelper.instance().onCreateViewHolder(parent, viewType, uiModel, this);
            }
        });
        rv_list.addOnScrollListener(new OnRcvScrollListener() {
            @Override
            public void onBottom() {
                super.onBottom();
                // isLoading stops repeated bottom events from starting overlapping getMore
                // requests until the running one reaches onBack.
                if (!getData().optBoolean("isLoading", false)) {
                    new JsonHelper(getData()).put("isLoading", true);
                    getMore();
                }
            }
        });
        // A praise action redraws the rows; the praised row has already updated itself, and the
        // pages loaded by getMore stay.
        uiModel.register("praise", new ViewComponent.ComponentParamAction() {
            @Override
            public void action(ViewComponent view, JSONObject params, JSONObject vParams) {
                adapter.notifyDataSetChanged();
            }
        });
        // Both calls show cached data first, so the page has content before either request
        // returns.
        getComment(true);
        getAllComment(true);
    }

    /**
     * Rebuilds every row from the two stored results: a hot header and hot comments, then an all
     * header showing the server count, all comments and possibly a load-more footer. Any pages
     * added by addList are dropped, and the limit cursor restarts after the first page of all
     * comments.
     */
    public void resetList() {
        list.clear();
        JSONObject HotComment = getData().optJSONObject("UICommentHotComment");
        if (HotComment != null) {
            JSONArray listArray = HotComment.optJSONArray("comment");
            int size = listArray == null ? 0 : listArray.length();
            // A section header is added only when its section has comments.
            if (size > 0)
                list.add(new JsonHelper().put("itemViewType", ItemCommentTitle.VIEW_TYPE).put("isShowTop", false).put("title", "热门评论").getJson());
            for (int a = 0; a < size; a++) {
                list.add(new JsonHelper(listArray.optJSONObject(a)).put("itemViewType", ItemArticleCommentItem.VIEW_TYPE).put("blogid", getData().optString("blogid")).getJson());
            }
            // hotListSize is stored even when it is 0, so a missing hot array resets it.
            new JsonHelper(getData()).put("hotListSize", size);
        }
        JSONObject allComment = getData().optJSONObject("UICommentAllAllComment");
        if (allComment != null) {
            JSONArray listArray = allComment.optJSONArray("comment");
            int size = listArray == null ? 0 : listArray.length();
            // isShowTop is true here and false for the hot header. The title includes the result's
            // count, which is 0 when absent.
            if (size > 0)
                list.add(new JsonHelper().put("itemViewType", ItemCommentTitle.VIEW_TYPE).put("isShowTop", true).put("title", String.format(Locale.getDefault(), "全部评论（%d）", allComment.optInt("count", 0))).getJson());
            for (int a = 0; a < size; a++) {
                list.add(new JsonHelper(listArray.optJSONObject(a)).put("itemViewType", ItemArticleCommentItem.VIEW_TYPE).put("blogid", getData().optString("blogid")).getJson());
            }
            if (size > 0)
                new JsonHelper(getData()).put("limit", listArray.optJSONObject(listArray.length() - 1).optString("limit", ""));
            // The footer appears once the first page has 8 or more comments, although each request
            // asks for 20.
            if (size >= 8)//加载更多
                list.add(new JsonHelper().put("itemViewType", ItemLoadMore.VIEW_TYPE).getJson());
        }
        adapter.notifyDataSetChanged();
    }
}
