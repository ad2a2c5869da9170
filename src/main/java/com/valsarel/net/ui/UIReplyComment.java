/*
 * Shows one comment with its replies in a pull-to-refresh list and lets the user post a reply.
 * getComment and getCommentReply each store their response in the page data and call setList,
 * which rebuilds every row from both stored responses, so the full list appears once both have
 * arrived. Scrolling to the bottom calls getMore, whose pages addList appends. EventBus events are
 * forwarded to actions registered on uiModel in onViewCreate. The replyJson entry in the page data
 * selects which comment submitReply answers.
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
import com.valsarel.net.ui.rvlist.ItemReplyComment1;
import com.valsarel.net.ui.rvlist.ItemReplyComment2;
import com.valsarel.net.utils.AdapterHelper;
import com.valsarel.net.utils.DialogHelper;
import com.valsarel.net.utils.GHelper;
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
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 评论回复
 */
public class UIReplyComment extends PageFragment implements View.OnClickListener {
    /**
     * Assigned once in onViewCreate; addList and setList call notifyDataSetChanged on it, so
     * neither may run before the view has been created.
     */
    RecyclerView.Adapter adapter;
    /**
     * Rows in display order: the head comment (type ItemReplyComment1), then replies
     * (ItemReplyComment2), then an optional footer (ItemLoadMore). setList rebuilds the rows and
     * addList appends to them.
     */
    LinkedList<JSONObject> list = new LinkedList<>();
    /**
     * Created in onCreateView and shown while submitReply waits for the server.
     */
    MainLoadingDialog mainLoadingDialog;

    /**
     * Appends one page of replies from getMore. If the current last row is the footer, its
     * isNoMore flag becomes true when the page is empty. For example, a page of 3 replies after a
     * footer leaves the rows as head, old replies, the 3 new ones, then the footer.
     */
    public void addList(JSONObject jsonObject) {
        JSONObject lastObject =  list.getLast();
        JSONArray jsonArray = jsonObject.optJSONArray("comment");
        int size = jsonArray == null ? 0 : jsonArray.length();
        if (lastObject != null && lastObject.optInt("itemViewType") == ItemLoadMore.VIEW_TYPE) {
            new JsonHelper(lastObject).put("isNoMore", size <= 0);
        }

        for (int index = 0; index < size; index++) {
            // Each reply row is tagged with the reply view type and with the page's blogid, which
            // its item view can then read.
            list.add(new JsonHelper(jsonArray.optJSONObject(index)).put("itemViewType", ItemReplyComment2.VIEW_TYPE).put("blogid", getData().optString("blogid")).getJson());
        }
        if (size > 0) {
            // The last reply's limit value becomes the cursor that the next getMore sends.
            new JsonHelper(getData()).put("limit", jsonArray.optJSONObject(size - 1).optString("limit"));
            // When the previous last row is the footer, removing and re-adding it moves it after
            // the new replies, so the footer stays at the bottom.
            if (lastObject != null && lastObject.optInt("itemViewType") == ItemLoadMore.VIEW_TYPE) {
                list.remove(lastObject);
                list.add(lastObject);
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Fetches the head comment by commentid. On success the result is stored under UIReplyComment
     * and the rows are rebuilt; a nonzero resultCode toasts the server's errorMsg.
     */
    public void getComment() {
        HttpHelper httpHelper = HttpHelper.instance();
        Map<String, String> map = httpHelper.getParamHelper().put("id", getData().optString("commentid", ""))
                .put("uid", UserHelper.getInstance().getUser().optString("uid"))
                .signParam();
        httpHelper.execute(httpHelper.getAPIService().getOneComment(map), new NetworkCallback() {
            // Stops the pull-to-refresh spinner once the request is answered.
            @Override
            public void onBack() {
                ((SwipeRefreshLayout) uiModel.findView(R.id.rl)).setRefreshing(false);
            }

            @Override
            public void onSuccess(JSONObject jsonObject) {
                if (jsonObject.optInt("resultCode") == 0) {
                    new JsonHelper(getData()).put("UIReplyComment", jsonObject.optJSONObject("result"));
                    setList();
                } else
                    GHelper.getInstance().toast(jsonObject.optString("errorMsg"));
            }
        });
    }

    /**
     * Loads the first page of replies: an empty limit asks for the start, and size caps the page
     * at 20. The result replaces UIReplyCommentReply, so the setList that follows drops any pages
     * getMore had appended.
     */
    public void getCommentReply() {
        HttpHelper httpHelper = HttpHelper.instance();
        Map<String, String> map = httpHelper.getParamHelper()
                .put("id", getData().optString("commentid", ""))
                .put("uid", UserHelper.getInstance().getUser().optString("uid", ""))
                .put("limit", "")
                .put("size", "20")
                .signParam();
        httpHelper.execute(httpHelper.getAPIService().getChildComments(map), new NetworkCallback() {
            @Override
            public void onBack() {
                ((SwipeRefreshLayout) uiModel.findView(R.id.rl)).setRefreshing(false);
            }

            @Override
            public void onSuccess(JSONObject jsonObject) {
                if (jsonObject.optInt("resultCode") == 0) {
                    new JsonHelper(getData()).put("UIReplyCommentReply", jsonObject.optJSONObject("result"));
                    setList();
                } else
                    GHelper.getInstance().toast(jsonObject.optString("errorMsg"));
            }
        });
    }

    /**
     * Requests the next page after the stored limit cursor. onBack clears the isLoading flag that
     * onBottom set, so a later scroll to the bottom can start another request.
     */
    public void getMore() {
        HttpHelper httpHelper = HttpHelper.instance();
        Map<String, String> map = httpHelper.getParamHelper()
                .put("id", getData().optString("commentid", ""))
                .put("uid", UserHelper.getInstance().getUser().optString("uid", ""))
                .put("limit", getData().optString("limit", ""))
                .put("size", "20")
                .signParam();
        httpHelper.execute(httpHelper.getAPIService().getChildComments(map), new NetworkCallback() {
            @Override
            public void onBack() {
                new JsonHelper(getData()).put("isLoading", false);
            }

            @Override
            public void onSuccess(JSONObject jsonObject) {
                if (jsonObject.optInt("resultCode") == 0) {
                    addList(jsonObject.optJSONObject("result"));
                } else
                    GHelper.getInstance().toast(jsonObject.optString("errorMsg"));
            }
        });
    }

    /**
     * Closes the soft keyboard attached to the reply box; it runs before leaving the page and
     * before submitting.
     */
    public void hideInput() {
        GHelper.getInstance().hideInput(this.uiModel.getView().getContext(), this.uiModel.findView(R.id.et_reply));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_left:
                hideInput();
                NavHelper.back();
                break;
            case R.id.bt_reply:
                hideInput();
                submitReply();
                break;
            case R.id.ll_tip:
                // type picks the target page: 1 a blog, 2 a product, 3 a talk; any other value
                // does nothing. The stored blogid is passed on each time, under the key pid for a
                // product.
                if (getData().optInt("type") == 1) {
                    NavHelper.navigate(new UIBlogDetail().setData(new JsonHelper().put("blogid",
                            getData().optInt("blogid")).getJson()));
                } else  if (getData().optInt("type") == 2) {
                    NavHelper.navigate(new UIProduct().setData(new JsonHelper().put("pid",
                            getData().optInt("blogid")).getJson()));
                } else  if (getData().optInt("type") == 3) {
                    NavHelper.navigate(new UITalk().setData(new JsonHelper().put("blogid",
                            getData().optInt("blogid")).getJson()));
                }
                break;
        }
    }

    @Override
    public View onCreateView(FragmentHost host) {
        // Paired with the unregister in onDestroy; without that, EventBus would keep delivering
        // events to a destroyed page.
        EventBus.getDefault().register(this);
        mainLoadingDialog = new MainLoadingDialog(host.getActivity());
        mainLoadingDialog.setMessage("加载中....");
        return host.getLayoutInflater().inflate(R.layout.ui_reply_comment, host.getRoot(), false);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe
    public void onEventBus(Event event) {
        // Each known event is handed to the action of the same name registered in onViewCreate;
        // other how values are ignored.
        switch (event.how) {
            case "praise":
                uiModel.trigger("praise", event.data);
                break;
            case "praiseHead":
                uiModel.trigger("praiseHead", event.data);
                break;
            case "changeReply":
                uiModel.trigger("changeReply", event.data);
                break;
        }
    }

    @Override
    public void onViewCreate() {
        super.onViewCreate();
        uiModel = new ViewComponent(this);
        uiModel.findView(R.id.iv_left).setOnClickListener(this);
        ((TextView) uiModel.findView(R.id.tv_title)).setText("回复详情");
        EditText etReply = uiModel.findView(R.id.et_reply);
        etReply.setHint(String.format(Locale.getDefault(), "回复:%s", getData().optString("username")));
        // When commentid is missing or zero, cid is copied into it, so every request below can
        // read the id from commentid.
        if (getData().optInt("commentid", 0) == 0)
            new JsonHelper(getData()).put("commentid", getData().optString("cid"));
        SwipeRefreshLayout rl = uiModel.findView(R.id.rl);
        rl.setColorSchemeResources(R.color.login_red, R.color.login_red, R.color.login_red, R.color.login_red);
        // A pull reloads both the head comment and the first reply page; each response calls
        // setList on its own.
        rl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getComment();
                getCommentReply();
            }
        });

        RecyclerView rcv = uiModel.findView(R.id.rv_list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(rcv.getContext(), RecyclerView.VERTICAL, false);
        rcv.setLayoutManager(layoutManager);
        // Rows are typed by their itemViewType field. AdapterHelper creates and binds the view for
        // each type, and uiModel is passed along when holders are created.
        rcv.setAdapter(adapter = new BaseAdapter2() {
            @Override
            public int getItemCount() {
                return list.size();
            }

            @Override
            public int getItemViewType(int position) {
                return list.get(position).optInt("itemViewType", 0);
            }

            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                AdapterHelper.instance().onBindViewHolder(holder, position, list.get(position));
            }

            @Override
            public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return AdapterHelper.instance().onCreateViewHolder(parent, viewType, uiModel);
            }
        });

        rcv.addOnScrollListener(new OnRcvScrollListener() {
            @Override
            public void onBottom() {
                super.onBottom();
                // isLoading stops repeated bottom events from sending overlapping page requests
                // until getMore's onBack clears it.
                if (getData().optBoolean("isLoading"))
                    return;
                new JsonHelper(getData()).put("isLoading", true);
                getMore();
            }
        });

        final EditText et_reply = uiModel.findView(R.id.et_reply);
        et_reply.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // The reply button is enabled only while the box holds non-blank text, so clearing
                // the box after a post disables it again.
                uiModel.findView(R.id.bt_reply).setEnabled(!mtopsdk.common.util.StringUtils.isBlank(et_reply.getText().toString()));
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
        });
        uiModel.findView(R.id.bt_reply).setOnClickListener(this);
        // Starts disabled because the box starts empty.
        uiModel.findView(R.id.bt_reply).setEnabled(false);
        ViewComponent viewComponent = uiModel;
        // Retargets the reply: stores the chosen reply object under replyJson in the param it
        // receives, shows that user's name in the hint, and opens the keyboard 300 ms later.
        viewComponent.register("changeReply", new ViewComponent.ComponentParamAction() {
            @Override
            public void action(ViewComponent component, JSONObject param, JSONObject replyJson) {
                new JsonHelper(param).put("replyJson", replyJson);
                final EditText editText = component.findView(R.id.et_reply);
                editText.setHint(String.format(Locale.getDefault(), "回复:%s", replyJson.optString("username")));
                editText.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        GHelper.getInstance().showKeyboard(editText);
                    }
                }, 300);
            }
        });
        // praiseHead refetches the head comment, while praise below rebuilds the rows and reloads
        // the first reply page.
        viewComponent.register("praiseHead", new ViewComponent.ComponentParamAction() {
            @Override
            public void action(ViewComponent component, JSONObject param, JSONObject childParam) {
                getComment();
            }
        });

        viewComponent.register("praise", new ViewComponent.ComponentParamAction() {
            @Override
            public void action(ViewComponent component, JSONObject param, JSONObject childParam) {
                setList();
                getCommentReply();
            }
        });
        // The tip bar is shown only when topicname is present; tapping it opens the related item.
        if (JsonHelper.isEmply(getData(), "topicname"))
            uiModel.findView(R.id.ll_tip).setVisibility(View.GONE);
        else {
            uiModel.findView(R.id.ll_tip).setVisibility(View.VISIBLE);
            ((TextView)uiModel.findView(R.id.tv_tip)).setText(getData().optString("topicname"));
        }
        uiModel.findView(R.id.ll_tip).setOnClickListener(this);
        // Initial load; rows appear once the head comment has arrived.
        getComment();
        getCommentReply();
    }

    /**
     * Rebuilds every row from the two stored responses. With no head comment the list stays empty.
     * Otherwise the head row comes first, carrying zan, pic and isProduct, and the hint and
     * replyJson are reset. Replies follow only when count is positive. A footer is added only past
     * 10 replies: 15 replies get a footer, 8 do not.
     */
    public void setList() {
        JSONObject jsonObject1 = getData().optJSONObject("UIReplyCommentReply");
        JSONObject jsonObject2 = getData().optJSONObject("UIReplyComment");
        list.clear();
        if (jsonObject2 == null)
            return;
        JSONObject jsonObjectcomment = jsonObject2.optJSONObject("comment");
        EditText et_reply =  uiModel.findView(R.id.et_reply);
        et_reply.setHint(String.format(Locale.getDefault(), "回复:%s", jsonObjectcomment.optString("username")));
        new JsonHelper(getData()).put("reply", jsonObjectcomment.optString("count"));
        // Points the reply target back at the head comment, undoing any earlier changeReply
        // choice.
        new JsonHelper(getData()).put("replyJson", new JsonHelper().put("commentid", jsonObjectcomment.optString("cid")).getJson());
        list.add(new JsonHelper(jsonObjectcomment).put("zan", jsonObject2.optString("zan"))
                .put("itemViewType", ItemReplyComment1.VIEW_TYPE)
                .put("pic", jsonObject2.optJSONArray("pic"))
                .put("isProduct", getData().optBoolean("isProduct"))
                .getJson());
        // This first refresh shows the head row even when the reply data has not arrived yet.
        adapter.notifyDataSetChanged();
        if (jsonObject1 == null)
            return;
        if (jsonObject1.optInt("count", 0) > 0) {
            JSONArray jsonArray = jsonObject1.optJSONArray("comment");
            int size = jsonArray == null ? 0 : jsonArray.length();
            for (int index = 0; index < size; index++)
                list.add(new JsonHelper(jsonArray.optJSONObject(index)).put("itemViewType", ItemReplyComment2.VIEW_TYPE).put("blogid", getData().optString("blogid")).getJson());
            if (size > 0)
                new JsonHelper(getData()).put("limit", jsonArray.optJSONObject(size - 1).optString("limit"));
            if (size > 10)
                list.add(new JsonHelper().put("itemViewType", ItemLoadMore.VIEW_TYPE).getJson());
        }
        adapter.notifyDataSetChanged();
    }


    /**
     * Without a logged-in uid, opens login and sends nothing. Otherwise posts the box text to
     * replyJson's commentid, or to the page's commentid when replyJson is absent. The loading
     * dialog stays up until onBack, and a success clears the box and reloads the first reply page.
     */
    public void submitReply() {
        if (JsonHelper.isEmply(UserHelper.getInstance().getUser(), "uid")) {
            NavHelper.navigate(new UILogin());
            return;
        }
        DialogHelper.show(mainLoadingDialog);
        HttpHelper httpHelper = HttpHelper.instance();
        JSONObject replyJson = getData().optJSONObject("replyJson");
        Map<String, String> map = httpHelper.getParamHelper()
                .put("commentid", replyJson == null ? getData().optString("commentid", "") : replyJson.optString("commentid", ""))
                .put("uid", UserHelper.getInstance().getUser().optString("uid", ""))
                .put("msg", ((TextView) uiModel.findView(R.id.et_reply)).getText().toString())
                .signParam();
        httpHelper.execute(httpHelper.getAPIService().sendComment(map), new NetworkCallback() {
            @Override
            public void onBack() {
                DialogHelper.dismiss(mainLoadingDialog);
            }

            @Override
            public void onSuccess(JSONObject jsonObject) {
                if (jsonObject.optInt("resultCode") == 0) {
                    EditText et_reply = uiModel.findView(R.id.et_reply);
                    et_reply.setText(null);
                    getCommentReply();
                } else {
                    GHelper.getInstance().toast(jsonObject.optString("errorMsg"));
                }
            }
        });
    }
}
