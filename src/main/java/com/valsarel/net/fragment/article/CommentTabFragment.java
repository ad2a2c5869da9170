/*
 * Shows a paged list of a blog's comments with pull-to-refresh and load-more, and lets the user
 * praise a comment. onInit reads the blog id and order type from its arguments, wires the refresh
 * handler and the bottom-scroll callback, then schedules an automatic refresh. Each fetch goes
 * through getCommentList, whose reply reaches setupCommentList on the main thread. Calls share the
 * comments list, the limit cursor taken from the last comment, and the isLoading flag that keeps
 * scroll events from starting overlapping page requests. Each request subscription joins
 * pendingSubscriptions, so the base class cancels it on destroy.
 */
package com.valsarel.net.fragment.article;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import butterknife.Bind;

import com.valsarel.net.R;
import com.valsarel.net.Response.BaseSubscriber;
import com.valsarel.net.activity.user.LoginActivity;
import com.valsarel.net.adapter.comment.CommentListAdapter;
import com.valsarel.net.common.GHelper;
import com.valsarel.net.utils.GLog;
import com.valsarel.net.common.net.BaseResponse;
import com.valsarel.net.entity.comment.Comment;
import com.valsarel.net.fragment.BaseFragment;
import com.valsarel.net.holder.CommentViewHolder;
import com.valsarel.net.view.listview.CommentTabListHeaderView;
import com.valsarel.net.view.listview.MyLoadMoreListView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.Subscription;

public class CommentTabFragment extends BaseFragment {
    /**
     * Filled by the generated view binder during onCreateView, before onInit runs.
     */
    @Bind(R.id.comment_list)
    protected MyLoadMoreListView comment_list;
    /**
     * This list instance is handed to the adapter once and is afterwards only cleared, appended to
     * or edited in place, never replaced.
     */
    List<Comment> comments = new ArrayList<>();
    /**
     * Set true only by the scroll callback; setupCommentList and the failure paths set it back to
     * false.
     */
    boolean isLoading = false;
    private CommentListAdapter mAdapter;
    @Bind(R.id.store_house_ptr_frame)
    PtrClassicFrameLayout mPtrFrameLayout;
    private String blogId = "";
    private String type = "";
    /**
     * Paging cursor sent as the limit parameter: empty at first, "0" on refresh, and then the
     * limit value of the last loaded comment.
     */
    String limit = "";

    /**
     * Appends one page, creating the adapter and wiring its praise callback to mainPraise on first
     * use only. It then updates the no-more state, refreshes the list, moves the cursor and ends
     * the pull-to-refresh.
     */
    public void setupCommentList(List<Comment> data) {
        comments.addAll(data);
        if (mAdapter == null) {
            mAdapter = new CommentListAdapter(activity, comments, blogId);
            mAdapter.setPraiseCallbackListener(new CommentListAdapter.PraiseCallbackListener() {
                @Override
                public void praise(int pos, CommentViewHolder holder) {
                    mainPraise(pos, holder);
                }
            });
            comment_list.setAdapter(mAdapter);
        }
        // The list stops loading more once the total or the page holds fewer than 20 items. For
        // example, a first page of 20 gives 20 and 20, so paging continues; a next page of 5 gives
        // 25 and 5, so it stops.
        if (comments.size() < 20 || data.size() < 20) {
            comment_list.setNoMore();
        }
        mAdapter.notifyDataSetChanged();
        // An empty list leaves limit unchanged, for example still "0" after a refresh that
        // returned nothing.
        if (comments.size() != 0)
            limit = comments.get(comments.size() - 1).limit;
        isLoading = false;
        mPtrFrameLayout.refreshComplete();
    }

    @Override
    protected void onInit() {
        // getArguments() must be set with "type" and "blogId"; without arguments this line throws
        // a NullPointerException.
        type = getArguments().getString("type");
        blogId = getArguments().getString("blogId");
        // The same header view serves as both the visual header and a UI handler, so it follows
        // the pull progress.
        CommentTabListHeaderView header = new CommentTabListHeaderView(activity);
        mPtrFrameLayout.setHeaderView(header);
        mPtrFrameLayout.addPtrUIHandler(header);
        mPtrFrameLayout.setLastUpdateTimeRelateObject(this);
        mPtrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Refresh restarts at limit 0 and drops the loaded comments before it fetches,
                // telling the list, which may lay out before the reply.
                limit = "0";
                comments.clear();
                if (mAdapter != null) mAdapter.notifyDataSetChanged();
                getCommentList();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Uses the library's default pull-down check, applied to comment_list.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, comment_list, header);
            }
        });
        comment_list.setMyPullUpListViewCallBack(new MyLoadMoreListView.MyPullUpListViewCallBack() {

            @Override
            public void scrollBottomState() {
                // The guard drops repeated bottom-scroll events while a page request is pending.
                if (!isLoading) {
                    isLoading = true;
                    getCommentList();
                }
            }
        });
        //自动刷新
        mPtrFrameLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                // This automatic refresh is the only initial load; it runs the refresh handler,
                // which resets the cursor and fetches the first page.
                mPtrFrameLayout.autoRefresh(true);
            }
        }, 150);
    }

    /**
     * Public way to reload from the start, in the same way as onInit: a refresh 150 ms later that
     * clears the list and fetches again from limit "0".
     */
    public void onRefresh() {
        mPtrFrameLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                mPtrFrameLayout.autoRefresh(true);
            }
        }, 150);
    }

    /**
     * Builds the request from the base params: page size "20", list type "2", the current cursor
     * and the sort order from the arguments. The sign is put last because getSign receives the map
     * as filled so far, so every other parameter must be added before it.
     */
    final void getCommentList() {
        Map<String, String> params = GHelper.getInstance().getBaseParams();
        params.put("id", blogId);
        params.put("size", "20");
        params.put("type", "2");//评论列表 2
        params.put("limit", limit);
        params.put("order_type", type);//order_type 0 是最新评论 1是热门评论 2是只看楼主
        // Only null is checked here, so an empty user id is still sent as uid.
        if (GHelper.getInstance().userId != null) {
            params.put("uid", GHelper.getInstance().userId);
        }
        params.put("sign", GHelper.getInstance().getSign(params));
        // The request runs on an IO thread and its callbacks arrive on the main thread, where the
        // views are changed.
        Subscription p = mainRESTService.getNewCommentList(params)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseSubscriber<BaseResponse<List<Comment>>>(activity) {
                    @Override
                    public void onNext(BaseResponse<List<Comment>> commentListBaseResponse) {
                        // A non-zero resultCode only ends the refresh and allows the next page.
                        if (commentListBaseResponse.resultCode == 0) {
                            // A successful reply without a result also marks the list as having no
                            // more pages.
                            if (commentListBaseResponse.result != null) {
                                setupCommentList(commentListBaseResponse.result);
                            } else {
                                comment_list.setNoMore();
                            }
                        } else {
                            isLoading = false;
                        }
                        mPtrFrameLayout.refreshComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The base subscriber's error handling runs first; the loading and refresh
                        // state are then reset so another pull or scroll can retry.
                        super.onError(e);
                        isLoading = false;
                        mPtrFrameLayout.refreshComplete();
                    }
                });
        // Tracked so that BaseFragment's onDestroy cancels it if the request is still pending.
        pendingSubscriptions.add(p);
    }

    /**
     * Without a logged-in user this opens LoginActivity instead of sending anything. Otherwise it
     * posts type "3" with the comment's cid and status "1", and on success raises the local praise
     * count and sets zan to 1. pos is read again when the reply arrives, so it must still point at
     * the same comment then.
     */
    public void mainPraise(final int pos, final CommentViewHolder holder) {
        // TextUtils.isEmpty treats both a null id and an empty id as logged out.
        if (TextUtils.isEmpty(GHelper.getInstance().userId)) {
            Intent intent = new Intent(activity, LoginActivity.class);
            activity.startActivity(intent);
        } else {
            Map<String, String> params = GHelper.getInstance().getBaseParams();
            params.put("uid", GHelper.getInstance().userId);
            params.put("type", "3");
            params.put("id_value", comments.get(pos).cid);
            params.put("status", "1");// 1为点赞   0为取消点赞
            params.put("sign", GHelper.getInstance().getSign(params));
            Subscription p = mainRESTService.praise(params)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new BaseSubscriber<BaseResponse<Object>>(activity) {
                        @Override
                        public void onNext(BaseResponse<Object> response) {
                            if (response.resultCode == 0) {
                                Comment entity = comments.get(pos);
                                entity.praise++;
                                entity.zan = 1;
                                // Removing the same object at pos and inserting it back leaves the
                                // list's order and contents as they were; only the counters
                                // changed above.
                                comments.remove(pos);
                                comments.add(pos, entity);
                                // The holder's button is enabled only on success; the error branch
                                // leaves it as it is.
                                holder.praiseButton.setEnabled(true);
                                GHelper.getInstance().showSuccess("点赞成功");
                            } else {
                                GLog.e(response.errorMsg);
                                GHelper.getInstance().showErrorMsg("错误：" + response.errorMsg);
                            }
                        }
                    });
            pendingSubscriptions.add(p);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_comment_tab;
    }
}
