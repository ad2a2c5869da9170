/*
 * Shows one user's products in a pull-to-refresh RecyclerView, fetched in pages from
 * mainRESTService for the uid argument. A pull (or the automatic first pull) resets the paging
 * cursor and list, then requests the first page. Reaching the bottom requests the next page, using
 * the last loaded item's id as the limit cursor. Responses are delivered on the main thread and
 * appended by setupList, which creates the adapter once, advances the cursor and marks the end of
 * data. isLoading gates bottom-scroll loads, and the refresh layout stays disabled until a
 * response or error re-enables it.
 */
package com.valsarel.net.fragment.product;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.valsarel.net.R;
import com.valsarel.net.Response.BaseSubscriber;
import com.valsarel.net.adapter.product.UserProductListAdapter;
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

public class UserProductFragment extends BaseFragment {


    @Bind(R.id.store_house_ptr_frame)
    public PtrClassicFrameLayout mPtrFrameLayout;

    @Bind(R.id.product_list)
    protected RecyclerView product_list;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_user_product;
    }

    /**
     * Paging cursor sent as "limit": set to "0" by each refresh, then to the id of the last loaded
     * article after every appended page.
     */
    String limit = "";
    private UserProductListAdapter mUserArticleListAdapter;
    /**
     * Page size sent with each request; setupList's end-of-data check compares against the same
     * value written as a literal 20.
     */
    private int size = 20;
    /**
     * Index from which setupList starts notifying changed items; after each append it points at
     * the last item.
     */
    int refreshPosition = 0;
    @Bind(R.id.no_value)
    protected LinearLayout noValue;

    private String uid = "";

    @Override
    protected void onInit() {
        // onInit requires fragment arguments; the uid read here is sent with every page request.
        uid = getArguments().getString("uid");
        CommentTabListHeaderView headerView = new CommentTabListHeaderView(activity);
        mPtrFrameLayout.setHeaderView(headerView);
        mPtrFrameLayout.addPtrUIHandler(headerView);
        mPtrFrameLayout.setLastUpdateTimeRelateObject(this);
        mPtrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Resetting the cursor, refreshPosition and articles before fetching makes the
                // first page replace the old list rather than extend it.
                limit = "0";
                refreshPosition = 0;
                articles.clear();
                getUserProduct();
                // Disabling the frame blocks another pull until onNext or onError re-enables it.
                mPtrFrameLayout.setEnabled(false);
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {

                // A pull may start only when the list is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, product_list, header);
            }
        });
        // Triggers the first load by running a refresh 150 ms after onInit, so the list fills
        // without a user pull.
        mPtrFrameLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                mPtrFrameLayout.autoRefresh(true);
            }
        }, 150);

        product_list.setOnScrollListener(new OnRcvScrollListener() {
            @Override
            public void onBottom() {
                super.onBottom();

                // isLoading keeps repeated bottom hits from starting overlapping page requests;
                // both onNext and onError clear it.
                if (!isLoading) {
                    isLoading = true;
                    getUserProduct();
                }

            }
        });
    }


    public void getUserProduct() {
        // Base params plus uid, size and limit; the sign is computed over the finished map, so it
        // must be added last.
        Map<String, String> params = GHelper.getInstance().getBaseParams();
        params.put("uid", uid);
        params.put("size", "" + size);
        params.put("limit", "" + limit);
        params.put("sign", GHelper.getInstance().getSign(params));
        // Runs the request on the io scheduler and delivers results on the main thread, because
        // setupList touches views.
        Subscription subscription = mainRESTService.getUserProduct(params)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseSubscriber<BaseResponse<List<MainTabArticle>>>(activity, this) {
                    @Override
                    public void onNext(BaseResponse<List<MainTabArticle>> response) {
                        // A failed or empty page appends nothing, but the refresh layout is still
                        // released below.
                        if (response.resultCode == 0 && response.result != null && response.result.size() > 0) {
                            setupList(response.result);
                        }
                        // Null check because the bound view may already have been cleared by
                        // unbind.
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
                            mPtrFrameLayout.refreshComplete();
                            mPtrFrameLayout.setEnabled(true);
                        }
                        isLoading = false;
                    }
                });
        // Keeps the subscription in BaseFragment's pendingSubscriptions.
        pendingSubscriptions.add(subscription);
    }


    /**
     * Accumulates every page loaded since the last refresh; refresh clears it.
     */
    List<MainTabArticle> articles = new ArrayList<>();
    private boolean isNoValue = false;
    boolean isLoading = false;

    /**
     * Appends a page and creates the adapter and layout manager on the first call only. Example:
     * first page of 20 with refreshPosition 0 notifies items 0..18, then sets refreshPosition to
     * 19. A second page of 20 makes size 40, so the method notifies 19..38 and sets
     * refreshPosition to 39.
     */
    public void setupList(List<MainTabArticle> newlist) {
        articles.addAll(newlist);
        if (mUserArticleListAdapter == null) {
            mUserArticleListAdapter = new UserProductListAdapter(activity, articles);
            product_list.setLayoutManager(new LinearLayoutManager(activity));
            product_list.setAdapter(mUserArticleListAdapter);
        }

        for (int i = refreshPosition; i < articles.size() - 1; i++) {
            mUserArticleListAdapter.notifyItemChanged(i);
        }
        if (articles.size() > 0) {
            refreshPosition = articles.size() - 1;
        }
        mPtrFrameLayout.refreshComplete();
        if (articles.size() > 0) {
            // The last article's id becomes the cursor for the next page request.
            limit = articles.get(articles.size() - 1).id + "";
        }
        noValue.setVisibility(View.GONE);
        if (articles.size() > 0 || articles.size() > 0) {

        } else {
            mUserArticleListAdapter.notifyItemRemoved(articles.size());
            mUserArticleListAdapter.notifyItemChanged(articles.size());
            noValue.setVisibility(View.VISIBLE);
        }
        // A page shorter than 20, or a total under 20, marks the end of data. For example, a first
        // page of 12 makes the adapter show its no-more-data state at position articles.size().
        if (newlist.size() >= 20 && articles.size() >= 20) {
        } else {//加载结束
            mUserArticleListAdapter.setNoValue(true);
            mUserArticleListAdapter.notifyItemChanged(articles.size());
        }
    }
}
