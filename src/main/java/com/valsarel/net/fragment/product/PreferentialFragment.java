/*
 * Shows a paged list of preferential items for one blog, taken from the "blogId" argument, inside
 * a pull-to-refresh frame. onInit sets up two triggers: a pull-down handler that clears the list
 * and reloads from the start, and a bottom-scroll callback that loads the next page unless one is
 * already pending. It then starts one automatic refresh, so the first page loads the same way.
 * Each request signs its parameters through GHelper and appends the reply on the main thread.
 * Tapping a row opens the article activity for that item's blogid.
 */
package com.valsarel.net.fragment.product;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import butterknife.Bind;

import com.valsarel.net.R;
import com.valsarel.net.Response.BaseSubscriber;
import com.valsarel.net.adapter.product.PreferentialListAdapter;
import com.valsarel.net.article.ArticleMainActivity;
import com.valsarel.net.common.GHelper;
import com.valsarel.net.common.net.BaseResponse;
import com.valsarel.net.entity.product.Preferential;
import com.valsarel.net.fragment.BaseFragment;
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

public class PreferentialFragment extends BaseFragment {

    @Bind(R.id.preferential_list)
    protected MyLoadMoreListView preferentialList;

    /**
     * Null until the first non-empty page arrives; each later page builds a new adapter over the
     * same preferentials list.
     */
    PreferentialListAdapter mPreferentialAdapter;

    @Bind(R.id.store_house_ptr_frame)
    PtrClassicFrameLayout mPtrFrameLayout;

    /**
     * Holds the rows on screen and serves as the paging cursor: the last item's id becomes the
     * next request's limit.
     */
    List<Preferential> preferentials = new ArrayList<>();

    /**
     * Set only by the bottom-scroll callback and cleared by a refresh or by any reply, so a second
     * scroll to the bottom starts no duplicate request while one is in flight.
     */
    boolean isLoading = false;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_preferential;
    }

    @Override
    protected void onInit() {
        // Sizes the spacer view to the status bar height, so the content starts below the status
        // bar.
        rootView.findViewById(R.id.status_bar_padding).getLayoutParams().height = GHelper.getInstance().getStatusBarHeight(activity);
        final CommentTabListHeaderView header = new CommentTabListHeaderView(activity);
        mPtrFrameLayout.setHeaderView(header);
        mPtrFrameLayout.addPtrUIHandler(header);
        mPtrFrameLayout.setLastUpdateTimeRelateObject(this);
        mPtrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Clearing first makes the response replace the rows instead of being appended to
                // the old ones. The list is told, as it may lay out before the reply.
                preferentials.clear();
                if (mPreferentialAdapter != null) mPreferentialAdapter.notifyDataSetChanged();
                isLoading = false;
                getPreferentialList();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Pulling down is allowed only when the list itself, not the content argument, is
                // scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, preferentialList, header);
            }
        });
        preferentialList.setMyPullUpListViewCallBack(new MyLoadMoreListView.MyPullUpListViewCallBack() {
            @Override
            public void scrollBottomState() {
                //上拉刷新
                if (!isLoading) {
                    isLoading = true;
                    getPreferentialList();
                }
            }
        });

        // The first load starts as an automatic refresh 150 ms after setup, so it goes through
        // onRefreshBegin: the list is cleared and the header shown as on a manual pull.
        mPtrFrameLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                mPtrFrameLayout.autoRefresh(true);
            }
        }, 150);
    }

    /**
     * limit is the id of the last item held ("0" when none) and size is "20", so a bottom-scroll
     * load asks for the next 20 items. Results are appended to preferentials, so a refresh must
     * clear the list before calling this.
     */
    final void getPreferentialList() {
        Map<String, String> param = GHelper.getInstance().getBaseParams();
        param.put("id", getArguments().getString("blogId"));
        param.put("limit", preferentials.isEmpty() ? "0" : preferentials.get(preferentials.size() - 1).id);
        param.put("size", "20");
        String sign = GHelper.getInstance().getSign(param);
        param.put("sign", sign);

        Subscription subscription = mainRESTService.getPreferentialList(param).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseSubscriber<BaseResponse<List<Preferential>>>(activity, this) {
                    @Override
                    public void onNext(BaseResponse<List<Preferential>> data) {
                        if (data.resultCode == 0 && data.result != null && data.result.size() > 0) {
                            preferentials.addAll(data.result);
                            mPreferentialAdapter = new PreferentialListAdapter(activity, preferentials);
                            preferentialList.setAdapter(mPreferentialAdapter);
                            GHelper.getInstance().setListViewHeightBasedOnChildren(preferentialList);
                            mPreferentialAdapter.notifyDataSetChanged();
                            // The listener reads preferentials at click time, so a tap at position
                            // 2 opens the blogid of preferentials.get(2); image, pidnum and reply
                            // go out as empty strings.
                            preferentialList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    Intent intent = new Intent();
                                    intent.putExtra("image", "");
                                    intent.putExtra("blogId", "" + preferentials.get(position).blogid);
                                    intent.putExtra("pidnum", "");
                                    intent.putExtra("reply", "");
                                    intent.setClass(activity, ArticleMainActivity.class);
                                    activity.startActivity(intent);
                                }
                            });
                        }
                        // Runs for every response, including a non-zero resultCode or an empty
                        // result, so the refresh header always finishes and a later bottom-scroll
                        // load can start.
                        isLoading = false;
                        mPtrFrameLayout.refreshComplete();
                    }
                });
        // Kept in the fragment's pendingSubscriptions, as is each other request this fragment
        // makes.
        pendingSubscriptions.add(subscription);
    }
}
