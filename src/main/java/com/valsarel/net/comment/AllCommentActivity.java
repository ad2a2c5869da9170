/*
 * Shows one blog's comments in a pull-to-refresh list. A refresh clears the list and requests up
 * to 20 hot comments, then pages through all comments 20 at a time as the list reaches its bottom.
 * Both requests build a signed parameter map and append into the comments list that the adapter
 * displays, with header flags marking where each section starts. The limit field is the paging
 * cursor, reset to "0" for a first page, and isLoading stops bottom scrolls from starting a second
 * page load while one is pending. After a comment is posted, the all-comments section is dropped
 * and reloaded while the hot comments stay.
 */
package com.valsarel.net.comment;

import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.valsarel.net.R;
import com.valsarel.net.activity.BaseActionBarActivity;
import com.valsarel.net.activity.comment.EditCommentActivity;
import com.valsarel.net.article.ArticleContentFragment;
import com.valsarel.net.common.GHelper;
import com.valsarel.net.utils.GLog;
import com.valsarel.net.common.net.BaseResponse;
import com.valsarel.net.entity.comment.Comment;
import com.valsarel.net.product.ProductMainPagerActivity;
import com.valsarel.net.view.list.OnRcvScrollListener;
import com.valsarel.net.view.listview.CommentTabListHeaderView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.Subscriber;
import rx.Subscription;

public class AllCommentActivity extends BaseActionBarActivity {

    @Bind(R.id.comment_list)
    protected RecyclerView mCommentList;


    @Bind(R.id.store_house_ptr_frame)
    PtrClassicFrameLayout mPtrFrameLayout;


    @Bind(R.id.pink_icon)
    protected LinearLayout pinkIcon;

    /**
     * Static, so these keep the last opened blog's id and comment count across instances; onCreate
     * overwrites both from the intent.
     */
    public static String blogId = "";
    public static int commentNumber = 0;
    List<Comment> comments = new ArrayList<>();
    private List<Comment> hotComments = new ArrayList<>();
    private List<Comment> allComments = new ArrayList<>();

    /**
     * Read from the intent with default 1. A type of 1 sends "2" as the request type and any other
     * value sends "1"; it also picks which screen is told about a new comment.
     */
    int type = 0;
    private AllCommentListAdapter mAdapter;

    /**
     * Set by the bottom-scroll listener and cleared in both the success and error paths of
     * initAllComment.
     */
    boolean isLoading = false;
    /**
     * Paging cursor sent with each all-comments request: "0" asks for the first page, later it
     * holds the cid of the last loaded comment.
     */
    String limit = "0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_comment);
        setActionbarTitle("评论");
        blogId = getIntent().getStringExtra("blogId");
        type = getIntent().getIntExtra("type", 1);
        commentNumber = getIntent().getIntExtra("commentNumber",0);

        init();
    }

    private void init() {
        setupList();
        pinkIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads blogId again from the intent rather than the static field; the result
                // comes back through onActivityResult.
                EditCommentActivity.startEditCommentActivityForResult(AllCommentActivity.this, getIntent().getStringExtra("blogId"), type);
            }
        });
    }

    private void setupList() {

        final CommentTabListHeaderView header = new CommentTabListHeaderView(this);
        mPtrFrameLayout.setHeaderView(header);
        mPtrFrameLayout.addPtrUIHandler(header);
        mPtrFrameLayout.setLastUpdateTimeRelateObject(this);
        mPtrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {

                // Resets paging and empties the shown and hot lists before reloading; the hot
                // request then starts the chain that loads the first all-comments page.
                limit = "0";
                comments.clear();
                hotComments.clear();
                mAdapter.notifyDataSetChanged();
                initHotComment();


            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull starts a refresh only when the comment list is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, mCommentList, header);
            }

        });
        mCommentList.setLayoutManager(new LinearLayoutManager(this));
        // The adapter holds the comments list itself, so later addAll and remove calls on it need
        // only notifyDataSetChanged.
        mAdapter = new AllCommentListAdapter(this, comments);
        mAdapter.setType(type);
        mAdapter.setCommentNumber(commentNumber);
        mCommentList.setAdapter(mAdapter);

        mCommentList.setOnScrollListener(new OnRcvScrollListener() {
            @Override
            public void onBottom() {
                super.onBottom();
                // Ignores the bottom event while a page request is pending, so the same cursor
                // value is not fetched twice.
                if (isLoading) return;
                isLoading = true;
                initAllComment();
            }
        });


        // Starts the first refresh shortly after layout, which runs onRefreshBegin and so loads
        // the initial data.
        mPtrFrameLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                mPtrFrameLayout.autoRefresh(true);
            }
        }, 150);

    }


    /**
     * 初始化热门评论
     */
    final void initHotComment() {
        Map<String, String> params = GHelper.getInstance().getBaseParams();
        if (!TextUtils.isEmpty(GHelper.getInstance().userId))
            params.put("uid", GHelper.getInstance().userId);
        params.put("id", blogId);
        params.put("size", "20");
        if (type == 1) {
            params.put("type", "2");
        } else {
            params.put("type", "1");
        }
        params.put("list_type", "hot");
        // The sign is computed over every parameter put above, so it must be the last entry added
        // to the map.
        params.put("sign", GHelper.getInstance().getSign(params));

        Subscription s = mainRESTService.getCommentList2(params)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new Subscriber<BaseResponse<List<Comment>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed hot request only ends the refresh animation; no all-comments
                        // page is requested in that case.
                        mPtrFrameLayout.refreshComplete();
                    }

                    @Override
                    public void onNext(BaseResponse<List<Comment>> response) {

                        // An error code or an empty hot list skips the hot section and goes
                        // straight to the first all-comments page.
                        if (response.resultCode == 0 && response.result != null && response.result.size() > 0) {
                            setupHotCommentList(response.result);
                        } else {
                            initAllComment();
                        }
                    }
                });
        // The subscription is kept in the base class's pendingSubscriptions collection.
        pendingSubscriptions.add(s);
    }

    /**
     * 处理热门评论
     */
    final void setupHotCommentList(List<Comment> result) {
        // Only index 0 gets isHotHeader, so the adapter can draw a single section heading; every
        // hot comment gets isHot.
        for (int i = 0; i < result.size(); i++) {
            if (i == 0) {
                result.get(i).isHotHeader = true;
            }
            result.get(i).isHot = true;
        }
        comments.addAll(result);
        hotComments.addAll(result);
        mAdapter.notifyDataSetChanged();
        // Hot comments are added before this call, so the all-comments pages land after them in
        // the list.
        initAllComment();
    }


    final void initAllComment() {
        Map<String, String> params = GHelper.getInstance().getBaseParams();
        if (!TextUtils.isEmpty(GHelper.getInstance().userId))
            params.put("uid", GHelper.getInstance().userId);
        params.put("id", blogId);
        params.put("size", "20");
        if (type == 1) {
            params.put("type", "2");
        } else {
            params.put("type", "1");
        }
        params.put("limit", limit);
        params.put("list_type", "all");

        params.put("sign", GHelper.getInstance().getSign(params));

        Subscription s = mainRESTService.getCommentList2(params)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new Subscriber<BaseResponse<List<Comment>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        isLoading = false;
                        mPtrFrameLayout.refreshComplete();
                    }

                    @Override
                    public void onNext(BaseResponse<List<Comment>> response) {

                        // An empty page changes nothing and leaves limit as it was; isLoading and
                        // the refresh state are reset either way.
                        if (response.resultCode == 0 && response.result != null) {
                            if (response.result.size() > 0) {
                                setupCommentList(response.result);
                            }
                        }
                        isLoading = false;

                        mPtrFrameLayout.refreshComplete();
                    }
                });
        pendingSubscriptions.add(s);
    }


    final void setupCommentList(List<Comment> result) {
        // Only the first page, while limit is still "0", marks its first item as the all-comments
        // heading.
        if (limit.equals("0")) {
            result.get(0).isAllHeader = true;
        }
        comments.addAll(result);
        allComments.addAll(result);
        // The next cursor comes from the last item of the whole list, e.g. a page ending at cid
        // 5321 makes the next request send limit "5321".
        limit = comments.get(comments.size() - 1).cid + "";
        mAdapter.notifyDataSetChanged();

    }

    /**
     * 发送完评论后的回调
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == EditCommentActivity.REQUEST_EDIT_COMMENT_CODE && resultCode == RESULT_OK) {
            allComments.clear();
            // Removes from the end down to index hotComments.size(), keeping the hot block at the
            // front; e.g. 3 hot and 23 total removes indices 22 to 3, leaving 3 entries.
            for (int index = comments.size() - 1; index > hotComments.size() - 1; index--) {
                comments.remove(index);
                GLog.e("index:" + index);
            }
            commentNumber++;
            // Type 1 bumps ArticleContentFragment's static reply count; any other type sets
            // ProductMainPagerActivity's refresh flag instead.
            if (type == 1)
                ArticleContentFragment.replayNumber++;
            else
                ProductMainPagerActivity.isRefreshComment = true;

            // Reloads the first all-comments page after the kept hot block; the hot list itself is
            // not requested again.
            limit = "0";
            initAllComment();
        }
    }
}
