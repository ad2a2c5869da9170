/*
 * Shows the comments of one blog in a pull-to-refresh list with paging, an empty-state view,
 * per-comment praise and an entry point for writing a comment. A refresh clears comments, so
 * getCommentList asks for 20 from the start; a bottom scroll asks for 20 after the last cid,
 * guarded by isLoading. Replies go through setupCommentList, which builds the adapter once,
 * appends the page, and marks the list as having no more pages when a page is short. Praise and
 * writing both need a logged-in user id; without one they open the login screen.
 */
package com.valsarel.net.fragment.product;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.valsarel.net.R;
import com.valsarel.net.activity.comment.EditCommentActivity;
import com.valsarel.net.activity.user.LoginActivity;
import com.valsarel.net.Response.BaseSubscriber;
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

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 评论列表Fragment
 */
public class ProductCommentFragment extends BaseFragment {

    /**
     * Read from the "blogId" argument in onInit; sent as the id of every list request and passed
     * to the adapter and the comment editor.
     */
    private String blogId = "";

    /**
     * Created on the first call to setupCommentList and kept afterwards; its praise callback leads
     * to mainPraise.
     */
    private CommentListAdapter mAdapter;

    @Bind(R.id.comment_list)
    protected MyLoadMoreListView comment_list;

    @Bind(R.id.store_house_ptr_frame)
    protected PtrClassicFrameLayout mPtrFrameLayout;

    @Bind(R.id.no_value_group)
    protected LinearLayout noValueGroup;

    /**
     * Paging cursor as well as data: an empty list sends limit "0", otherwise the last comment's
     * cid.
     */
    List<Comment> comments = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_product_comment;
    }

    /**
     * Guards the bottom-scroll load; cleared by setupCommentList or by an empty or failed reply.
     */
    boolean isLoading = false;

    /**
     * On the first call this creates the adapter on a fresh list and replaces the comments field
     * with it. Later clears and appends must therefore go through this.comments. The < 20 check
     * counts only this page: a page of 5 after a page of 20 calls setNoMore.
     * A null argument only ends the loading state.
     */
    public void setupCommentList(List<Comment> comments) {
        if (mAdapter == null) {
            this.comments = new ArrayList<>();
            mAdapter = new CommentListAdapter(activity, this.comments, blogId);
            mAdapter.setPraiseCallbackListener(new CommentListAdapter.PraiseCallbackListener() {
                @Override
                public void praise(int position, CommentViewHolder holder) {
                    mainPraise(position, holder);
                }
            });
            mAdapter.setLevelShow(true);
            mAdapter.setType(2);
            comment_list.setAdapter(mAdapter);
        }
        if (comments != null) {
            this.comments.addAll(comments);
            mAdapter.notifyDataSetChanged();
            if (comments.size() < 20) {
                comment_list.setNoMore();
            }
        }
        isLoading = false;
        mPtrFrameLayout.refreshComplete();
    }

    @Override
    protected void onInit() {
        rootView.findViewById(R.id.status_bar_padding).getLayoutParams().height = GHelper.getInstance().getStatusBarHeight(activity);
        // Read before the header and the auto refresh are set up, since the first request sends
        // it.
        blogId = getArguments().getString("blogId");

        final CommentTabListHeaderView header = new CommentTabListHeaderView(activity);
        mPtrFrameLayout.setHeaderView(header);
        mPtrFrameLayout.addPtrUIHandler(header);
        mPtrFrameLayout.setLastUpdateTimeRelateObject(this);
        mPtrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Clearing first resets the limit cursor to "0", so the refresh reloads from the
                // first page. The list is told, as it may lay out before the reply.
                comments.clear();
                if (mAdapter != null) mAdapter.notifyDataSetChanged();
                getCommentList();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // The pull gesture starts only when comment_list is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, comment_list, header);
            }
        });
        comment_list.setMyPullUpListViewCallBack(new MyLoadMoreListView.MyPullUpListViewCallBack() {
            @Override
            public void scrollBottomState() {
                //上拉刷新
                if (!isLoading) {
                    isLoading = true;
                    getCommentList();
                }
            }
        });

        // The first page loads through an automatic refresh 150 ms later, so it runs through
        // onRefreshBegin like a manual pull.
        mPtrFrameLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                mPtrFrameLayout.autoRefresh(true);
            }
        }, 150);
    }

    final void getCommentList() {
        Map<String, String> param = GHelper.getInstance().getBaseParams();
        param.put("id", blogId);
        if (comments.size() != 0) {
            param.put("limit", comments.get(comments.size() - 1).cid);
        } else
            param.put("limit", "0");
        param.put("size", "20");
        // uid is sent only when a user is logged in. The sign is computed after all other fields
        // are in the map, so it covers them, and is then added itself.
        param.put("type", "1");
        if (GHelper.getInstance().userId != null) {
            param.put("uid", GHelper.getInstance().userId);
        }
        String sign = GHelper.getInstance().getSign(param);
        param.put("sign", sign);
        Subscription subscription = mainRESTService.getCommentList(param).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseSubscriber<BaseResponse<List<Comment>>>(activity, this) {
                    @Override
                    public void onNext(BaseResponse<List<Comment>> data) {
                        // On a non-empty page, setupCommentList appends the rows and ends both
                        // loading states; otherwise only isLoading is cleared here.
                        if (data.resultCode == 0 && data.result != null && data.result.size() > 0) {
                            setupCommentList(data.result);
                        } else {
                            isLoading = false;
                        }
                        // Ends the header for every reply, including empty ones that never reach
                        // setupCommentList.
                        if (mPtrFrameLayout != null)
                            mPtrFrameLayout.refreshComplete();
                        // Checked after appending, so an empty first page or a refresh that brings
                        // nothing shows the empty group, while an empty later page keeps the
                        // existing rows visible.
                        if (comments.size() <= 0) {
                            noValueGroup.setVisibility(View.VISIBLE);
                        } else {
                            noValueGroup.setVisibility(View.GONE);
                        }
                    }
                });
        pendingSubscriptions.add(subscription);
    }


    /*
      顶
     */
    public void mainPraise(final int position, final CommentViewHolder holder) {
        // Without a user id the tap only opens the login screen; no request is made.
        if (TextUtils.isEmpty(GHelper.getInstance().userId)) {
            Intent intent = new Intent(activity, LoginActivity.class);
            activity.startActivity(intent);

        } else {
            // The map is built only to compute the sign; praise receives uid, type "3", the
            // comment's cid and status "1" as separate arguments.
            Map<String, String> param = GHelper.getInstance().getBaseParams();
            param.put("uid", GHelper.getInstance().userId);
            param.put("type", "3");
            param.put("id_value", comments.get(position).cid);
            param.put("status", "1");
            String sign = GHelper.getInstance().getSign(param);
            Subscription subscription = mainRESTService.praise(GHelper.getInstance().userId,
                    "3", comments.get(position).cid
                    , "1",
                    sign)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new BaseSubscriber<BaseResponse<Object>>(activity) {

                        @Override
                        public void onNext(BaseResponse<Object> objectBaseResponse) {
                            // On success the comment's count goes up by one and zan becomes 1;
                            // removing and reinserting the same object at position leaves the
                            // order as it was.
                            if (objectBaseResponse.resultCode == 0) {
                                Comment comment = comments.get(position);
                                comment.praise = comment.praise + 1;
                                comment.zan = 1;
                                comments.remove(position);
                                comments.add(position, comment);
                                // Scales the button from 1x to 1.4x about its center over 300 ms,
                                // after swapping in the finished-praise image.
                                ScaleAnimation animation = new ScaleAnimation(1.0f, 1.4f,
                                        1.0f, 1.4f,
                                        Animation.RELATIVE_TO_SELF, 0.5f,
                                        Animation.RELATIVE_TO_SELF, 0.5f);
                                animation.setDuration(300);
                                holder.praiseButton.setImageResource(R.drawable.comment_praise_finish);
                                holder.praiseButton.startAnimation(animation);
                                // The row's text is updated directly, with no adapter notify: "7"
                                // becomes "8".
                                String number = holder.praiseNumber.getText().toString();
                                int n = Integer.parseInt(number) + 1;
                                number = n + "";
                                holder.praiseNumber.setText(number);
                                Toast.makeText(activity, "点赞成功", Toast.LENGTH_LONG).show();
                            } else {
                                // A non-zero resultCode only logs errorMsg; the row is left
                                // unchanged.
                                GLog.e(objectBaseResponse.errorMsg);
                            }
                        }
                    });
            pendingSubscriptions.add(subscription);
        }
    }

    /**
     * Lets other code reload the list the same way onInit does, after the same 150 ms delay.
     */
    public void onRefresh() {
        mPtrFrameLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                mPtrFrameLayout.autoRefresh(true);
            }
        }, 150);
    }

    @OnClick(R.id.start_edit_comment)
    public void startEditComment() {
        if (TextUtils.isEmpty(GHelper.getInstance().userId)) {
            Intent intent = new Intent(activity, LoginActivity.class);
            activity.startActivity(intent);
            return;
        }
        // Reached only with a user id; opens the editor for this blogId with 2 as the last
        // argument.
        EditCommentActivity.startEditCommentActivityForResult(activity, blogId, 2);
    }
}
