/*
 * Shows the experience feed as a paged list with pull-to-refresh, and expands the host activity's
 * app bar when the list is scrolled back to its top. A pull, the automatic refresh after setup, or
 * refresh() clears the list and resets the cursor to "0"; reaching the bottom fetches the next
 * page. getExperienceList sends the request and onNetworkCallback applies the result, appending
 * through setupExperienceList and moving the cursor on. The isLoading and refreshing flags and the
 * enabled state of the list and pull layout are reset by both onNetworkCallback and onError.
 */
package com.valsarel.net.fragment.main;

import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;

import com.valsarel.net.R;
import com.valsarel.net.Response.BaseSubscriber;
import com.valsarel.net.activity.main.MainActivity;
import com.valsarel.net.adapter.main.ExperienceListAdapter2;
import com.valsarel.net.common.GHelper;
import com.valsarel.net.common.net.BaseResponse;
import com.valsarel.net.entity.article.Experience;
import com.valsarel.net.fragment.BaseFragment;
import com.valsarel.net.view.list.OnRcvScrollListener;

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

public class ExperienceFragment extends BaseFragment {
    @Bind(R.id.experience_list)
    protected RecyclerView mExperienceList;

    LinearLayoutManager mLinearLayoutManager;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_experience;
    }

    @Bind(R.id.ptr_layout)
    protected PtrClassicFrameLayout mPtrLayout;
    /**
     * Paging cursor: "0" requests the first page, after which it holds the limit value of the last
     * loaded experience.
     */
    String limit = "0";
    private String size = "20";
    int refreshPosition = 0;
    List<Experience> experiences = new ArrayList<>();
    ExperienceListAdapter2 mExperienceListAdapter = null;

    /**
     * Keeps repeated bottom events from starting overlapping page loads; cleared when a response
     * or error arrives.
     */
    boolean isLoading = false;

    @Override
    protected void onInit() {
        initPtr();
    }

    private void initPtr() {
        GHelper.getInstance().initPtrHeader(activity, mPtrLayout);

        mPtrLayout.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // List and pull are disabled during the reload. onNetworkCallback and onError
                // re-enable both.
                mExperienceList.setEnabled(false);
                limit = "0";
                refreshPosition = 0;
                experiences.clear();
                getExperienceList();
                mPtrLayout.setEnabled(false);

            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {

                return PtrDefaultHandler.checkContentCanBePulledDown(frame, mExperienceList, header);
            }
        });
        // The first load comes from this automatic refresh, which goes through onRefreshBegin.
        mPtrLayout.postDelayed(new Runnable() {

            @Override
            public void run() {
                mPtrLayout.autoRefresh(true);
            }
        }, 150);

        mExperienceList.setOnScrollListener(new OnRcvScrollListener() {
            @Override
            public void onBottom() {
                super.onBottom();
                if (!isLoading) {
                    isLoading = true;
                    getExperienceList();

                }
            }

        });


        // The app bar check below needs the first completely visible position, so the layout
        // manager is kept in a field.
        mLinearLayoutManager = new LinearLayoutManager(activity);
        mExperienceList.setLayoutManager(mLinearLayoutManager);
        mExperienceList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // State 0 is the idle scroll state: once scrolling stops with the first item fully
                // visible and the host's isAppbarTop set, the app bar expands with animation. The
                // cast requires the host activity to be a MainActivity.
                if (newState == 0
                        && mLinearLayoutManager.findFirstCompletelyVisibleItemPosition() == 0
                        && ((MainActivity) activity).isAppbarTop)
                    ((MainActivity) activity).mAppBarLayout.setExpanded(true, true);
            }
        });
    }

    final void getExperienceList() {
        Map<String, String> params = GHelper.getInstance().getBaseParams();
        params.put("limit", limit);
        params.put("size", size);
        // The sign is computed from the params put above, so it must be added last.
        params.put("sign", GHelper.getInstance().getSign(params));

        // The request runs on the io scheduler and the callbacks on the main thread; the
        // subscription is kept in the inherited pendingSubscriptions list.
        Subscription sub = mainRESTService.getExperienceList(params)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseSubscriber<BaseResponse<List<Experience>>>(activity) {
                    @Override
                    public void onNext(BaseResponse<List<Experience>> response) {
                        onNetworkCallback(response);

                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the same state as after a response is restored, so the list,
                        // pull and bottom loading work again; no items change.
                        super.onError(e);
                        mExperienceList.setEnabled(true);
                        mPtrLayout.setEnabled(true);
                        isLoading = false;
                        mPtrLayout.refreshComplete();
                        refreshing = false;
                        if (mExperienceListAdapter != null) {
                            mExperienceListAdapter.setRefreshing(refreshing);
                        }
                    }
                });
        pendingSubscriptions.add(sub);
    }

    /**
     * Set by refresh() so a second refresh is not queued, and cleared when the request ends; it is
     * passed on to the adapter.
     */
    public boolean refreshing = false;

    final void onNetworkCallback(BaseResponse<List<Experience>> response) {
        // A non-zero resultCode or a null result leaves the list unchanged and shows errorMsg in a
        // toast.
        if (response.resultCode == 0 && response.result != null) {
            setupExperienceList(response.result);
        } else {
            Toast.makeText(activity, response.errorMsg, Toast.LENGTH_LONG).show();
        }
        refreshing = false;
        isLoading = false;
        mPtrLayout.setEnabled(true);
        mExperienceList.setEnabled(true);
        if (mExperienceListAdapter != null) {
            mExperienceListAdapter.setRefreshing(refreshing);
        }
        mPtrLayout.refreshComplete();
    }

    /**
     * The adapter is created before rows are notified, because refreshExperienceList uses it.
     */
    private void setupExperienceList(List<Experience> exList) {
        experiences.addAll(exList);
        initExperienceListAdapter();
        refreshExperienceList();
        // The last experience's limit becomes the cursor for the next page; an empty list keeps
        // the old cursor.
        if (experiences.size() != 0) {
            limit = experiences.get(experiences.size() - 1).limit;
        }
    }

    private void initExperienceListAdapter() {
        // Created only on the first result; later pages reuse it.
        if (mExperienceListAdapter == null) {
            mExperienceListAdapter = new ExperienceListAdapter2(activity, experiences);
            mExperienceList.setAdapter(mExperienceListAdapter);
        }
    }

    private void refreshExperienceList() {
        // After a reload the whole list is notified; otherwise only appended rows are inserted.
        // For example, 20 loaded and then 20 more inserts rows 20 to 39 and leaves
        // refreshPosition at 40.
        if (refreshPosition == 0) {
            mExperienceListAdapter.notifyDataSetChanged();
        } else {
            mExperienceListAdapter.notifyItemRangeInserted(refreshPosition,
                    experiences.size() - refreshPosition);
        }
        refreshPosition = experiences.size();
        isLoading = false;
    }

    /**
     * Lets other code turn pull-to-refresh on or off; it does nothing while the layout is not
     * bound.
     */
    public void setPtrRefrensh(boolean isEnable) {
        if (mPtrLayout != null)
            mPtrLayout.setEnabled(isEnable);
    }

    public void refresh() {

        // A refresh already pending or running is not queued again; the 150 ms delay matches the
        // first automatic refresh.
        if (!refreshing) {
            refreshing = true;
            mPtrLayout.postDelayed(new Runnable() {

                @Override
                public void run() {
                    mPtrLayout.autoRefresh(true);
                }
            }, 150);
        }

    }
}
