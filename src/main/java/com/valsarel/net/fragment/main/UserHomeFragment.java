/*
 * Shows the paged home list for the uid passed in the arguments, with pull-to-refresh and
 * load-more. onInit wires the refresh header and calls autoRefresh 150 ms later. The resulting
 * onRefreshBegin clears rows, resets paging and calls getUserHomeList. Each request sends signed
 * params with uid, size and limit. A non-empty reply with resultCode 0 goes to setupList, which
 * appends rows, creates the adapter on first use, moves limit to the last row's id and sets the
 * adapter's no-more state. Each subscription is added to pendingSubscriptions.
 */
package com.valsarel.net.fragment.main;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.valsarel.net.R;
import com.valsarel.net.Response.BaseSubscriber;
import com.valsarel.net.adapter.user.UserHomeListAdapter;
import com.valsarel.net.common.GHelper;
import com.valsarel.net.common.net.BaseResponse;
import com.valsarel.net.entity.user.UserHomeItem;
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

public class UserHomeFragment extends BaseFragment{
    @Bind(R.id.store_house_ptr_frame)
    public PtrClassicFrameLayout mPtrFrameLayout;
    @Bind(R.id.home_list)
    RecyclerView homeList;
    @Bind(R.id.no_value)
    protected LinearLayout mNoValue;
    private UserHomeListAdapter mUserHomeListAdapter;


    /**
     * Id of the last row received, sent as the next page's offset; "0" requests the first page.
     */
    String limit = "0";
    private int size = 20;
    int refreshPosition = 0;
    private String uid="";
    List<UserHomeItem> userHomeItems=new ArrayList<>();
    /**
     * After a page shorter than 20 rows this stays true, so onBottom sends nothing until a later
     * reply resets it.
     */
    boolean isLoading = false;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_user_home;
    }


    final void getUserHomeList() {
        Map<String,String> params= GHelper.getInstance().getBaseParams();
        params.put("uid",uid);
        params.put("size",""+size);
        params.put("limit",""+limit);
        // The sign is computed after uid, size and limit are added, so it covers them.
        params.put("sign",GHelper.getInstance().getSign(params));
        Subscription subscription=mainRESTService.getUserHomeList(params)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseSubscriber<BaseResponse<List<UserHomeItem>>>(activity,this){
                    @Override
                    public void onNext(BaseResponse<List<UserHomeItem>> userHomeItemList) {
                        // A non-zero resultCode or an empty result only clears isLoading; the list
                        // and empty view stay as they were.
                        if(userHomeItemList.resultCode==0) {
                            if (userHomeItemList.result!=null&&userHomeItemList.result.size()>0)
                                setupList(userHomeItemList.result);
                            else
                                isLoading=false;
                        } else {
                            isLoading=false;
                        }
                        // Runs for every reply and re-enables the pull that onRefreshBegin
                        // disabled.
                        if (mPtrFrameLayout!=null) {
                            mPtrFrameLayout.refreshComplete();
                            mPtrFrameLayout.setEnabled(true);
                        }
                    }
                });
        pendingSubscriptions.add(subscription);
    }
    private void listSetNoValue(boolean isNoValue){
        if(isNoValue)
            mNoValue.setVisibility(View.VISIBLE);
        else
            mNoValue.setVisibility(View.GONE);
    }

    public void setupList(List<UserHomeItem> userHomeItemList) {
        userHomeItems.addAll(userHomeItemList);
        // The adapter and layout manager are created on the first non-empty page. Before that, a
        // refresh only notifies an existing adapter.
        if(mUserHomeListAdapter==null){
            mUserHomeListAdapter=new UserHomeListAdapter(activity,userHomeItems);
            homeList.setLayoutManager(new LinearLayoutManager(activity));
            homeList.setAdapter(mUserHomeListAdapter);
        }
        // Notifies rows from refreshPosition up to, but not including, the last row. For example,
        // 20 rows with refreshPosition 0 notify positions 0 to 18.
        for (int i = refreshPosition; i <userHomeItems.size()-1; i++) {
            mUserHomeListAdapter.notifyItemChanged(i);
        }
        if(userHomeItems.size()>0)
            limit=userHomeItems.get(userHomeItems.size()-1).id;
        // Holds the last row's index, for example 19 after 20 rows.
        refreshPosition = userHomeItems.size()-1;
        mPtrFrameLayout.refreshComplete();
        // Only the page length decides: fewer than 20 rows puts the adapter in no-more state,
        // notifies position size and blocks load-more.
        if(userHomeItems.size()>=0&&userHomeItemList.size()<20){
            mUserHomeListAdapter.setNoValue(true);
            mUserHomeListAdapter.notifyItemChanged(userHomeItems.size());
            isLoading=true;
        }else{
            mUserHomeListAdapter.setNoValue(false);
            mUserHomeListAdapter.notifyItemChanged(userHomeItems.size());
            isLoading=false;
        }
        if(userHomeItems.size()<=0){
            listSetNoValue(true);
        }else{
            listSetNoValue(false);
        }
    }

    @Override
    protected void onInit() {
        // Sent as the "uid" parameter on every request.
        uid=getArguments().getString("uid");
        CommentTabListHeaderView headerView = new CommentTabListHeaderView(activity);
        mPtrFrameLayout.setHeaderView(headerView);
        mPtrFrameLayout.addPtrUIHandler(headerView);
        mPtrFrameLayout.setLastUpdateTimeRelateObject(this);
        mPtrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                limit = "0";
                refreshPosition = 0;
                userHomeItems.clear();
                if (mUserHomeListAdapter != null)
                    mUserHomeListAdapter.notifyDataSetChanged();
                getUserHomeList();
                // The pull stays disabled until the reply handler turns it back on.
                mPtrFrameLayout.setEnabled(false);
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, homeList, header);
            }
        });
        // Starts the first load through the refresh path 150 ms after setup.
        mPtrFrameLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                mPtrFrameLayout.autoRefresh(true);
            }
        }, 150);

        homeList.setOnScrollListener(new OnRcvScrollListener() {
            @Override
            public void onBottom() {
                super.onBottom();
                // Guarded by isLoading, which setupList may leave true to stop paging.
                if (!isLoading) {
                    isLoading = true;
                    getUserHomeList();
                }
            }
        });
    }



}
