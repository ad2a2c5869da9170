/*
 * Shows one user's articles as a paged list with pull-to-refresh. A refresh resets the paging
 * cursor and the list and calls getArticleList, and reaching the bottom of the list calls it again
 * for the next page. Each response arrives on the main thread and goes to setupList, which appends
 * to the shared articles list, creates the adapter on first use and moves the cursor to the last
 * article's blogid. The isLoading flag and the disabled pull frame stop a second request from
 * starting while one is running.
 */
package com.valsarel.net.fragment.article;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.valsarel.net.R;
import com.valsarel.net.Response.BaseSubscriber;
import com.valsarel.net.adapter.article.UserArticleListAdapter;
import com.valsarel.net.common.GHelper;
import com.valsarel.net.common.net.BaseResponse;
import com.valsarel.net.entity.MainTabArticle;
import com.valsarel.net.fragment.BaseFragment;
import com.valsarel.net.view.list.OnRcvScrollListener;
import com.valsarel.net.view.listview.CommentTabListHeaderView;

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

public class UserArticleFragment extends BaseFragment {


    @Bind(R.id.article_list)
    protected RecyclerView mArticleList;
    @Bind(R.id.store_house_ptr_frame)
    public PtrClassicFrameLayout mPtrFrameLayout;
    private UserArticleListAdapter mUserArticleListAdapter;
    @Bind(R.id.no_value)
    protected LinearLayout noValue;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_user_article;
    }

    /**
     * Paging cursor sent as limit: "0" for the first page, then the blogid of the last loaded
     * article.
     */
    String limit = "";
    private int size=20;
    /**
     * Index from which setupList notifies changed rows; reset to 0 on refresh.
     */
    int refreshPosition = 0;

    private String uid="";
    List<MainTabArticle> articles = new ArrayList<>();
    private boolean isNoValue=false;
    @Override
    protected void onInit() {
        // Requires an arguments bundle, and uid comes from its "uid" entry; it is sent with every
        // request.
        uid=getArguments().getString("uid");
        final CommentTabListHeaderView header = new CommentTabListHeaderView(activity);
        mPtrFrameLayout.setHeaderView(header);
        mPtrFrameLayout.addPtrUIHandler(header);
        mPtrFrameLayout.setLastUpdateTimeRelateObject(this);
        mPtrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Clearing articles and the cursor before fetching makes a refresh replace the
                // list instead of appending to it; pull stays disabled until the response or error
                // re-enables it.
                limit="0";
                refreshPosition = 0;
                articles.clear();
                getArticleList();
                mPtrFrameLayout.setEnabled(false);
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, mArticleList, header);
            }
        });
        // The first load comes from this automatic refresh, which runs onRefreshBegin like a
        // manual pull.
        mPtrFrameLayout.postDelayed(new Runnable() {

            @Override
            public void run() {
                mPtrFrameLayout.autoRefresh(true);
            }
        }, 150);

        mArticleList.setOnScrollListener(new OnRcvScrollListener() {

            @Override
            public void onBottom() {
                super.onBottom();
                // isLoading stops repeated bottom events from sending overlapping page requests;
                // onNext and onError clear it.
                if (!isLoading) {
                    isLoading = true;
                    getArticleList();
                }
            }
        });
    }

    boolean isLoading = false;

    final void getArticleList() {
        Map<String, String> params = GHelper.getInstance().getBaseParams();
        params.put("uid", uid);
        params.put("size", size + "");
        params.put("limit", limit + "");
        // The sign is computed from the params already put, so it has to be added last.
        params.put("sign", GHelper.getInstance().getSign(params));

        // The request runs on the io scheduler and its callbacks on the main thread, where views
        // can be changed; the subscription is kept in the inherited pendingSubscriptions list.
        Subscription sub = mainRESTService.getUserBlog(params)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseSubscriber<BaseResponse<List<MainTabArticle>>>(activity, this) {

                        @Override
                    public void onNext(BaseResponse<List<MainTabArticle>> response) {
                        if (response.resultCode == 0) {
                            if (response.result != null && response.result.size() > 0) {
                                setupList(response.result);
                            } else if (articles.isEmpty()) {
                                if (mUserArticleListAdapter != null) {
                                    mUserArticleListAdapter.notifyDataSetChanged();
                                }
                                noValue.setVisibility(View.VISIBLE);
                            }
                        }
                        // The null check skips the frame once unbind has cleared the field.
                        if (mPtrFrameLayout != null) {
                            mPtrFrameLayout.refreshComplete();
                            mPtrFrameLayout.setEnabled(true);
                        }
                        isLoading = false;
                    }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                if (mPtrFrameLayout != null) {
                                    mPtrFrameLayout.setEnabled(true);
                                }
                                isLoading = false;
                            }
                        });
        pendingSubscriptions.add(sub);
    }
    public void setupList(List<MainTabArticle> data) {


        articles.addAll(data);

        if (mUserArticleListAdapter == null) {
            mUserArticleListAdapter = new UserArticleListAdapter(activity, articles);

            mArticleList.setLayoutManager(new LinearLayoutManager(activity));
            mArticleList.setAdapter(mUserArticleListAdapter);
        }

        // Notifies rows from refreshPosition up to but not including the last one, then stores the
        // last index; for example, a first page of 20 notifies rows 0 to 18 and leaves
        // refreshPosition at 19.
        for (int i = refreshPosition; i < articles.size() - 1; i++) {
            mUserArticleListAdapter.notifyItemChanged(i);
        }
        refreshPosition = articles.size() - 1;
        mPtrFrameLayout.refreshComplete();
        // The last article's blogid becomes the cursor for the next page.
        if (articles.size() > 0) {
            limit = articles.get(articles.size() - 1).blogid;
        }
        noValue.setVisibility(View.GONE);

        if (articles.size() <= 0&&articles.size()<=0) {
            mUserArticleListAdapter.notifyItemRemoved(articles.size());
            mUserArticleListAdapter.notifyItemChanged(articles.size());
            noValue.setVisibility(View.VISIBLE);
        }
        // A short page ends paging: with 20 per request, a page of 7 sets the adapter's noValue
        // flag and notifies the row just after the last article.
        if (data.size() < 20||articles.size()<20) {
            mUserArticleListAdapter.setNoValue(true);
            mUserArticleListAdapter.notifyItemChanged(articles.size());
        }
    }
}
