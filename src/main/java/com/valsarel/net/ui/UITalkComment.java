/*
 * Shows one comment with its replies and praise list, and lets the user post replies. getComment
 * and getParseList run together on open and on pull-to-refresh. Each stores its response in the
 * page data from getData() and then calls setList, which rebuilds all rows only once reply data is
 * present. Scrolling to the bottom calls getMore, which uses the stored "limit" cursor, and
 * addList appends the next page. The page data also holds the reply target, "replyJson", which
 * submitReply reads and the "changeReply" action replaces. EventBus events reach the actions
 * registered on uiModel under the same names.
 */
package com.valsarel.net.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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
import com.valsarel.net.model.Event;
import com.valsarel.net.ui.rvlist.ItemLoadMore;
import com.valsarel.net.ui.rvlist.ItemReplyComment2;
import com.valsarel.net.ui.rvlist.ItemTalkCommentHeader;
import com.valsarel.net.utils.AdapterHelper;
import com.valsarel.net.utils.DialogHelper;
import com.valsarel.net.utils.GHelper;
import com.valsarel.net.utils.GLog;
import com.valsarel.net.utils.HttpHelper;
import com.valsarel.net.utils.JsonHelper;
import com.valsarel.net.utils.UserHelper;
import com.valsarel.net.view.MainLoadingDialog;
import com.valsarel.net.view.list.OnRcvScrollListener;

import java.util.LinkedList;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

/**
 * Detail page for one comment and its replies. It reads cid, blogid and username from the page
 * data. The list holds one header row (ItemTalkCommentHeader), then reply rows
 * (ItemReplyComment2), then an optional ItemLoadMore row at the end.
 */
public class UITalkComment extends PageFragment implements View.OnClickListener {


    /**
     * 数据源
     */
    LinkedList<org.json.JSONObject> list = new LinkedList<org.json.JSONObject>();

    /**
     * Created in onCreateView. submitReply shows it, and that request's onBack dismisses it.
     */
    MainLoadingDialog mainLoadingDialog;

    /**
     * 追加更多评论
     */
    public void addList(org.json.JSONObject jsonObject) {

        // LinkedList.getLast throws NoSuchElementException on an empty list. The list must already
        // hold at least the header row that setList builds.
        org.json.JSONObject oldJson = list.getLast();

        org.json.JSONArray jsonArray = jsonObject.optJSONArray("comment");
        // A missing "comment" array counts as an empty page, so no rows are added and any
        // load-more row is flagged as having no more.
        int count = jsonArray == null ? 0 : jsonArray.length();

        // Only the trailing ItemLoadMore row gets the flag. It becomes true when this page came
        // back empty.
        if (oldJson != null
                && oldJson.optInt("itemViewType") == ItemLoadMore.VIEW_TYPE) {
            JsonHelper helper = new JsonHelper(oldJson);
            helper.put("isNoMore", count <= 0);
        }

        //组成数据放到集合里
        for (int i = 0; i < count; i++) {
            // Each reply row gets the view type the adapter switches on, plus the page's blogid
            // copied in.
            org.json.JSONObject item = new JsonHelper(jsonArray.optJSONObject(i))
                    .put("itemViewType", ItemReplyComment2.VIEW_TYPE)
                    .put("blogid", getData().optString("blogid"))
                    .getJson();
            list.add(item);
        }

        if (count > 0) {
            JsonHelper helper = new JsonHelper(getData());
            // The last reply's "limit" becomes the cursor getMore sends next. An empty page leaves
            // the old cursor, so the next scroll asks for the same page again.
            helper.put("limit", jsonArray.optJSONObject(count - 1).optString("limit"));

            // This moves a trailing ItemLoadMore row back to the end, after the new replies. That
            // keeps it at the tail.
            if (oldJson != null && oldJson.optInt("itemViewType") == ItemLoadMore.VIEW_TYPE) {
                list.remove(oldJson);
                list.add(oldJson);
            }
        }

        // Example: the first page brought 20 rows plus a load-more row, and this page brings 5.
        // The 5 go after it, the load-more row is moved behind them with isNoMore false, and the
        // list now has 1 + 20 + 5 + 1 rows.
        adapter.notifyDataSetChanged();
    }

    /**
     * 获取评论回复
     */
    public void getComment() {

        HttpHelper helper = HttpHelper.instance();

        // An empty "limit" asks for the first page, 20 replies at most, of the comment whose id is
        // cid.
        Map<String, String> param = helper.getParamHelper()
                .put("id", getData().optString("cid", ""))
                .put("uid", UserHelper.getInstance().getUser().optString("uid", ""))
                .put("limit", "")
                .put("size", "20")
                .signParam();

        helper.execute(helper.getAPIService().getChildComments(param), new NetworkCallback() {
            @Override
            public void onBack() {
                // Stops the pull-to-refresh spinner that onRefresh started; the same happens in
                // getParseList.
                SwipeRefreshLayout rl = uiModel.findView(R.id.rl);
                rl.setRefreshing(false);
            }

            @Override
            public void onSuccess(org.json.JSONObject json) {
                // resultCode 0 is success. The whole "result" object is kept under
                // "UIReplyCommentReply", and setList reads it from there.
                if (json.optInt("resultCode") == 0) {

                    new JsonHelper(getData())
                            .put("UIReplyCommentReply", json.optJSONObject("result"));

                    setList();
                } else {
                    GHelper.getInstance().toast(json.optString("errorMsg"));
                }
            }
        });
    }

    /**
     * 获取点赞列表信息
     */
    public void getParseList() {


        HttpHelper helper = HttpHelper.instance();
        // The praise list is keyed by blogid, not cid. The "type" value is sent as it stands.
        Map<String, String> param = helper.getParamHelper()
                .put("id", getData().optString("blogid", ""))
                .put("type", "5")
                .put("uid", UserHelper.getInstance().getUser().optString("uid", ""))
                .put("limit", "")
                .put("size", "20")
                .signParam();


        helper.execute(helper.getAPIService().getPraiseList(param), new NetworkCallback() {
            @Override
            public void onBack() {
                SwipeRefreshLayout rl = uiModel.findView(R.id.rl);
                rl.setRefreshing(false);
            }

            @Override
            public void onSuccess(org.json.JSONObject json) {

                if (json.optInt("resultCode") == 0) {

                    // The list is stored in page data rather than in rows. setList copies all page
                    // data into the header row, so the header picks it up. If replies have not
                    // arrived yet, setList returns early and the next setList uses it.
                    new JsonHelper(getData())
                            .put("paresList", json.optJSONArray("result"));
                    setList();
                } else {
                    GHelper.getInstance().toast(json.optString("errorMsg"));
                }
            }
        });
    }

    /**
     * 获取更多
     */
    public void getMore() {

        HttpHelper helper = HttpHelper.instance();

        // Same request as getComment, but it passes the stored cursor, so the server returns the
        // page after the last reply shown.
        Map<String, String> param = helper.getParamHelper()
                .put("id", getData().optString("cid", ""))
                .put("uid", UserHelper.getInstance().getUser().optString("uid", ""))
                .put("limit", getData().optString("limit", ""))
                .put("size", "20")
                .signParam();

        helper.execute(helper.getAPIService().getChildComments(param), new NetworkCallback() {
            @Override
            public void onBack() {
                // Clears the flag onBottom sets, which lets the next bottom scroll start another
                // request. Until then, repeated bottom events send nothing.
                new JsonHelper(getData())
                        .put("isLoading", false);
            }

            @Override
            public void onSuccess(org.json.JSONObject json) {
                if (json.optInt("resultCode") == 0) {

                    // Appends rather than rebuilds, so earlier pages stay in the list.
                    addList(json.optJSONObject("result"));


                } else {
                    GHelper.getInstance().toast(json.optString("errorMsg"));
                }
            }
        });

    }

    /**
     * 隐藏键盘
     */
    public void hideInput() {
        GHelper.getInstance().hideInput(uiModel.getView().getContext(), uiModel.findView(R.id.et_reply));
    }

    @Override
    public void onClick(View v) {
        // iv_left closes the keyboard and goes back; bt_reply closes it and posts the reply. Other
        // ids are ignored.
        switch (v.getId()) {
            case R.id.iv_left:
                hideInput();
                NavHelper.back();
                break;
            case R.id.bt_reply:
                hideInput();
                submitReply();
                break;

        }
    }

    @Override
    public View onCreateView(FragmentHost fragmentHost) {

        //注册
        EventBus.getDefault().register(this);

        // The EventBus registration above is paired with unregister in onDestroy. Without it,
        // events would keep reaching this page after it is gone.
        mainLoadingDialog = new MainLoadingDialog(fragmentHost.getActivity());
        mainLoadingDialog.setMessage("加载中....");

        return fragmentHost.getLayoutInflater().inflate(R.layout.ui_reply_comment, fragmentHost.getRoot(), false);
    }

    @Override
    public void onDestroy() {
        //注销
        EventBus.getDefault().unregister(this);
        // Unregisters before super.onDestroy, so no event is delivered into a page that is being
        // torn down.
        super.onDestroy();
    }

    @Subscribe
    public void onEventBus(Event event) {
        // Each known event name is passed on unchanged to the uiModel action registered under the
        // same name in onViewCreate. Any other name is dropped.
        switch (event.how) {
            case "changeReply":
                uiModel.trigger(event.how, event.data);
                break;
            case "praiseHead":
                uiModel.trigger(event.how, event.data);
                break;
            case "praise":
                uiModel.trigger(event.how, event.data);
                break;
        }
    }


    @Override
    public void onViewCreate() {
        super.onViewCreate();
        // uiModel must exist before any findView, trigger or register call below, and before the
        // adapter hands it to AdapterHelper.
        uiModel = new ViewComponent(this);
        uiModel.findView(R.id.iv_left).setOnClickListener(this);
        ((TextView) uiModel.findView(R.id.tv_title)).setText("详情");

        //获取评论的用户
        ((EditText) uiModel.findView(R.id.et_reply)).setHint(String.format(Locale.getDefault(), "回复:%s", getData().optString("username")));

        SwipeRefreshLayout rl = uiModel.findView(R.id.rl);
        rl.setColorSchemeResources(
                R.color.login_red,
                R.color.login_red,
                R.color.login_red,
                R.color.login_red
        );

        // A refresh reloads page one of the replies and the praise list. The setList that follows
        // discards any pages addList added.
        rl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getComment();
                getParseList();
            }
        });

        RecyclerView rv_list = uiModel.findView(R.id.rv_list);
        rv_list.setLayoutManager(new LinearLayoutManager(rv_list.getContext(), LinearLayoutManager.VERTICAL, false));
        // The adapter is stored in the field so setList and addList can call notifyDataSetChanged.
        // Both need onViewCreate to have run first.
        rv_list.setAdapter(adapter = new BaseAdapter2() {
            @Override
            public int getItemCount() {
                return list.size();
            }

            @Override
            public int getItemViewType(int position) {
                // Rows without "itemViewType" map to type 0.
                return list.get(position).optInt("itemViewType", 0);
            }

            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                // Binding and view-holder creation are delegated to AdapterHelper, which receives
                // each row's JSON and, for creation, uiModel.
                AdapterHelper.instance().onBindViewHolder(holder, position, list.get(position));
            }

            @Override
            public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return AdapterHelper.instance().onCreateViewHolder(parent, viewType, uiModel);
            }
        });

        //滚动到底部时加载更多
        rv_list.addOnScrollListener(new OnRcvScrollListener() {
            @Override
            public void onBottom() {
                super.onBottom();

                // The "isLoading" flag in page data keeps a second getMore from starting while one
                // is in flight.
                if (!getData().optBoolean("isLoading")) {
                    new JsonHelper(getData())
                            .put("isLoading", true);
                    getMore();
                }

            }
        });

        //输入内容为空时禁用发送按钮
        final EditText editText = uiModel.findView(R.id.et_reply);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // bt_reply is enabled only while the text is not blank, so whitespace-only input
                // cannot be sent.
                String content = editText.getText().toString();

                uiModel.findView(R.id.bt_reply).setEnabled(!mtopsdk.common.util.StringUtils.isBlank(content));
            }

        });
        uiModel.findView(R.id.bt_reply).setOnClickListener(this);

        //默认回复当前评论
        JSONObject json = getData();
        // Until a "changeReply" event arrives, replies go to this comment itself: commentid is
        // cid.
        new JsonHelper(getData())
                .put("replyJson", new JsonHelper()
                        .put("commentid", json.optString("cid"))
                        .getJson()
                );

        //切换回复的对象
        uiModel.register("changeReply", new ViewComponent.ComponentParamAction() {
            @Override
            public void action(ViewComponent viewComponent, JSONObject pageJson, JSONObject dataJson) {

                // The tapped item's JSON becomes the whole reply target, so submitReply then sends
                // that item's "commentid".
                new JsonHelper(pageJson)
                        .put("replyJson", dataJson);

                final EditText editText = viewComponent.findView(R.id.et_reply);
                editText.setHint(String.format(Locale.getDefault(), "回复:%s", dataJson.optString("username")));
                // The keyboard is shown 300 ms later rather than at once, after the hint has been
                // set.
                editText.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        GHelper.getInstance().showKeyboard(editText);
                    }
                }, 300);
            }
        });

        //更新点赞信息
        uiModel.register("praiseHead", new ViewComponent.ComponentParamAction() {
            @Override
            public void action(ViewComponent viewComponent, JSONObject pageJson, JSONObject dataJson) {

                // The praise state is written into page data with "num" as the count, or "1" if it
                // is missing. setList then rebuilds the header from it, and the praise list is
                // fetched again.
                new JsonHelper(getData())
                        .put("zan", "1")
                        .put("praise", dataJson.optString("num", "1"));

                setList();
                getParseList();
            }
        });

        uiModel.register("praise", new ViewComponent.ComponentParamAction() {
            @Override
            public void action(ViewComponent viewComponent, JSONObject pageJson, JSONObject dataJson) {
                // Rebuilds rows from the data on hand, then reloads page one of the replies and
                // the praise list. Each of those calls setList again when it returns.
                setList();
                getComment();
                getParseList();

            }
        });


        getComment();
        getParseList();
    }


    /**
     * Assigned in onViewCreate; it is null before that.
     */
    RecyclerView.Adapter adapter;

    /**
     * 设置评论列表并通知适配器更新
     */
    public void setList() {

        JSONObject json = getData().optJSONObject("UIReplyCommentReply");
        // Nothing is rebuilt until getComment has stored reply data, so a praise list that arrives
        // first waits for it.
        if (json == null) {
            return;
        }
        // A full rebuild: rows appended by addList are dropped, and paging restarts from the
        // cursor set below.
        list.clear();

        //评论的实体数据
        GLog.i(getData().toString());

        //记录回复的数量
        new JsonHelper(getData())
                .put("reply", json.optString("count"));

        //用页面数据组装评论头部条目
        org.json.JSONObject jsonJson = new JsonHelper(JsonHelper.getJsonObject(getData().toString()))
                .put("itemViewType", ItemTalkCommentHeader.VIEW_TYPE)
                .getJson();

        // The header row is a copy of the page data parsed from its string form, plus its view
        // type. Later changes to page data reach the header only through another setList.
        list.add(jsonJson);

        // The server's "count" decides whether reply rows are built at all. Rows are then taken
        // from the "comment" array, whose length can differ.
        int count = json.optInt("count", 0);

        if (count > 0) {
            org.json.JSONArray jsonArray = json.optJSONArray("comment");
            // A missing array gives zero rows, which also skips the cursor and the load-more row.
            int replyRealCount = jsonArray == null ? 0 : jsonArray.length();

            //组成数据放到集合里
            for (int i = 0; i < replyRealCount; i++) {
                org.json.JSONObject item = new JsonHelper(jsonArray.optJSONObject(i))
                        .put("itemViewType", ItemReplyComment2.VIEW_TYPE)
                        .put("blogid", getData().optString("blogid"))
                        .getJson();
                list.add(item);
            }

            if (replyRealCount > 0) {
                JsonHelper helper = new JsonHelper(getData());
                // Same cursor rule as in addList: the last reply's "limit" is what getMore sends
                // next.
                helper.put("limit", jsonArray.optJSONObject(replyRealCount - 1).optString("limit"));
            }
            // More than 10 replies on the first page adds the ItemLoadMore row; 10 or fewer adds
            // none.
            if (replyRealCount > 10) {
                list.add(new JsonHelper()
                        .put("itemViewType", ItemLoadMore.VIEW_TYPE)
                        .getJson());
            }
        }


        adapter.notifyDataSetChanged();
    }


    /**
     * 提交回复
     */
    public void submitReply() {


        //没登录的话,跳转到登录页面
        if (JsonHelper.isEmply(UserHelper.getInstance().getUser(), "uid")) {
            // With no "uid", the login page opens and no request is sent.
            NavHelper.open(new UILogin());
            return;
        }

        DialogHelper.show(mainLoadingDialog);

        HttpHelper helper = HttpHelper.instance();
        // "replyJson" is set in onViewCreate, so it is present once the view exists.
        JSONObject json = getData().optJSONObject("replyJson");

        Map<String, String> param = helper.getParamHelper()
                .put("commentid", json.optString("commentid", ""))
                .put("uid", UserHelper.getInstance().getUser().optString("uid", ""))
                .put("msg", ((TextView) uiModel.findView(R.id.et_reply)).getText().toString())
                .signParam();


        helper.execute(helper.getAPIService().sendComment(param), new NetworkCallback() {
            @Override
            public void onBack() {
                DialogHelper.dismiss(mainLoadingDialog);
            }

            @Override
            public void onSuccess(org.json.JSONObject json) {
                if (json.optInt("resultCode") == 0) {

                    ((EditText) uiModel.findView(R.id.et_reply)).setText(null);
                    // On success the input is cleared and page one is reloaded, so the new reply
                    // shows up through setList.
                    getComment();
                } else {
                    GHelper.getInstance().toast(json.optString("errorMsg"));
                }
            }
        });
    }
}
