/*
 * Shows one tab of a paged article list with pull-to-refresh and load-more at the bottom. onInit
 * maps the "type" argument to a tab type and builds the adapter over the shared datas list. It
 * then calls onInitWidget, which wires the refresh header and scroll listeners and ends in
 * initDataToLocal. initDataToLocal shows any cached page and requests page one. Every request goes
 * through getArticleList with the current limit. The mainTabArticle callback passes replies to
 * setupMainListContent, which appends rows and advances limit and refreshPosition. The first reply
 * with resultCode 0 is saved as JSON in a per-type preferences file and read back on the next
 * onInit.
 */
package com.valsarel.net.fragment.main;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.valsarel.net.R;
import com.valsarel.net.activity.main.MainActivity;
import com.valsarel.net.adapter.main.MainTabListAdapter;
import com.valsarel.net.common.net.BaseResponse;
import com.valsarel.net.entity.MainTabArticle;
import com.valsarel.net.fragment.BaseLazyFragment;
import com.valsarel.net.imp.HttpResult;
import com.valsarel.net.model.MainTabModel;
import com.valsarel.net.view.list.OnRcvScrollListener;
import com.valsarel.net.view.listview.CommentTabListHeaderView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class MainTabFragment extends BaseLazyFragment implements SwipeRefreshLayout.OnRefreshListener {

    @Bind(R.id.main_list)
    protected RecyclerView mMainList;
    @Bind(R.id.store_house_ptr_frame)
    PtrClassicFrameLayout mPtrFrameLayout;

    protected MainTabListAdapter mAdapter;
    protected LinearLayoutManager mLayoutManager;
    private MainTabModel mMainTabModel;
    //1:精选2:折扣3:库存4:最新
    private int type = -1;
    /**
     * Offset sent with each request. It is "0" for the first page and afterwards the limit field
     * of the last row received.
     */
    String limit = "0";
    private int size = 20;
    private static final String MAIN_CACHE_KEY_1="choice";
    private static final String MAIN_CACHE_KEY_2="new";
    private static final String MAIN_CACHE_KEY_3="discount";
    private static final String MAIN_CACHE_KEY_4="inventory";

    /**
     * Row count after the last applied page. A value of 0 makes setupMainListContent notify the
     * whole list instead of inserting a range.
     */
    int refreshPosition = 0;
    private List<MainTabArticle> datas = new ArrayList<>();
    /**
     * isLoading lets onBottom keep one load-more request in flight. isRefresh tells
     * setupMainListContent to clear the held rows before appending.
     */
    boolean isLoading = false;
    boolean isRefresh = false;
    private boolean oneIn = true;

    /**
     * True until the first reply with resultCode 0 has been written to the cache.
     */
    boolean isFirstLoading=true;

    /**
     * Left empty because loading starts from onInit through initDataToLocal.
     */
    @Override
    public void onFirstUserVisible() {
        //不执行首次显示
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_main_tab;
    }

    /**
     * Appends one page. On a pull refresh the old rows are cleared only now, so they stay visible
     * until the reply arrives. An empty page keeps the limit.
     */
    final void setupMainListContent(BaseResponse<List<MainTabArticle>> tabArticleList) {
        if (isRefresh) {
            isRefresh = false;
            datas.clear();
        }
        datas.addAll(tabArticleList.result);
        // Every held row is stamped with the tab type, including rows from earlier pages.
        for (int i = 0; i < datas.size(); i++) {
            datas.get(i).pagerType = type;
        }
        // After a reload the whole list is notified; otherwise only appended rows are inserted.
        // For example, with 20 rows held, the next page of 20 inserts positions 20 to 39.
        if (refreshPosition == 0) {
            mMainList.getAdapter().notifyDataSetChanged();
        } else {
            mMainList.getAdapter().notifyItemRangeInserted(refreshPosition,
                    datas.size() - refreshPosition);
        }
        mPtrFrameLayout.refreshComplete();
        refreshing = false;
        if (!tabArticleList.result.isEmpty())
            limit = tabArticleList.result.get(tabArticleList.result.size()-1).limit;

        // The next page inserts from here. For example, after 40 rows it starts at position 40.
        refreshPosition = datas.size();

        isLoading = false;
    }

    @Override
    protected void onInit() {
        mMainTabModel = new MainTabModel();
        // Argument 1 gives type 1, 2 gives 4, 3 gives 2 and 4 gives 3. For example, argument 3
        // selects type 2, which getCacheKey stores under "discount".
        switch (getArguments().getInt("type")) {
            case 1:
                type = 1;
                break;
            case 2:
                type = 4;
                break;
            case 3:
                type = 2;
                break;
            case 4:
                type = 3;
                break;
        }
        mAdapter = new MainTabListAdapter(activity, datas);
        // Only type 1 turns on the adapter's onePager mode.
        if (type == 1) {
            mAdapter.setOnePager(true);

        }
        mLayoutManager = new LinearLayoutManager(activity);
        mMainList.setLayoutManager(mLayoutManager);
        mMainList.setAdapter(mAdapter);

        onInitWidget();

    }



    final void getArticleList(String version) {
        // Sends the current limit and a page size of 20; the reply arrives in mainTabArticle.
        mMainTabModel.getArticleList(activity, limit, size, type, version, mainTabArticle);
    }

    private HttpResult<BaseResponse<List<MainTabArticle>>> mainTabArticle = new HttpResult<BaseResponse<List<MainTabArticle>>>() {
        @Override
        public void onSuccess(BaseResponse<List<MainTabArticle>> mainTabArticleList) {
            // Only resultCode 0 updates the list. The first such reply is also cached as JSON
            // before it is applied. Any other code ends the refresh as an error does.
            if (mainTabArticleList.resultCode == 0) {
                if(isFirstLoading){
                    // Serialized before setupMainListContent stamps pagerType. The cached page is
                    // what initDataToLocal replays.
                    setupTop20Cache(new Gson().toJson(mainTabArticleList));
                }
                setupMainListContent(mainTabArticleList);
            } else {
                onError();
            }
        }

        @Override
        public void onError() {
            if (mPtrFrameLayout != null)
                mPtrFrameLayout.refreshComplete();
            refreshing = false;
            isLoading = false;

        }
    };


    protected void onInitWidget(){
        CommentTabListHeaderView headerView = new CommentTabListHeaderView(activity);
        mPtrFrameLayout.setHeaderView(headerView);
        mPtrFrameLayout.addPtrUIHandler(headerView);
        mPtrFrameLayout.setLastUpdateTimeRelateObject(this);

        mPtrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Paging restarts at "0" and refreshPosition 0, so the reply replaces the list
                // with a full notify. Glide's memory cache is also cleared before the reload.
                limit = "0";
                refreshPosition = 0;
                isRefresh = true;
                Glide.get(activity).clearMemory();
                getArticleList("");
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Refresh may start only when mMainList cannot scroll further up.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, mMainList, header);
            }
        });
        onInitListener();

        // Runs last so the refresh handler and scroll listeners exist before any reply is applied.
        initDataToLocal();
    }
    /**
     * Shows the cached page first, then resets paging and marks the reply as a refresh, so the
     * network page starts again from offset "0" and replaces the cached rows.
     */
    public void initDataToLocal(){
        String cacheContent = getMainCacheContent();
        if (!TextUtils.isEmpty(cacheContent)) {
            Type t1 = new TypeToken<BaseResponse<List<MainTabArticle>>>() {
            }.getType();
            BaseResponse<List<MainTabArticle>> response = new Gson().fromJson(cacheContent, t1);
            // The cached page goes through the normal append path. With refreshPosition 0 it gets
            // a full notify.
            setupMainListContent(response);
        }
        limit = "0";
        refreshPosition = 0;
        isRefresh = true;
        getArticleList("");
    }
    /**
     * Cleared when a page is applied or a request fails.
     */
    public boolean refreshing=false;

    /**
     * Turns the pull gesture on or off. It does nothing before the views are bound.
     */
    public void setPtrRefrensh(boolean isRefresh) {

        if(mPtrFrameLayout!=null) {
            mPtrFrameLayout.setEnabled(isRefresh);
        }
    }

    @Override
    public void onRefresh() {

    }

    protected void onInitListener() {
        mMainList.setOnScrollListener(new OnRcvScrollListener() {
            @Override
            public void onBottom() {
                super.onBottom();
                // isLoading is cleared again only by setupMainListContent or onError.
                if (!isLoading) {
                    isLoading = true;
                    getArticleList("");
                }
            }
        });
        mMainList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // When scrolling stops with row 0 fully visible and the activity's isAppbarTop
                    // is set, the app bar is expanded with animation. The cast requires a
                    // MainActivity host.
                    if (mLayoutManager.findFirstCompletelyVisibleItemPosition() == 0) {
                        if(((MainActivity)activity).isAppbarTop) {
                            ((MainActivity) activity).mAppBarLayout.setExpanded(true, true);
                        }
                    }
                }
            }
        });
    }

    protected void setupTop20Cache(String json){
        // Saves at most once per fragment instance, as the flag is cleared right after saving.
        if (isFirstLoading) {
            saveMainContent(json);
            isFirstLoading=false;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mMainTabModel.onDestroy();
    }

    @Override
    public void onStop() {
        super.onStop();
    }



    private void saveMainContent(String str){
        SharedPreferences sp=activity.getSharedPreferences(getCacheKey(), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor=sp.edit();
        // Clearing first leaves the per-type file holding only the "content" entry.
        editor.clear();
        editor.putString("content",str);
        editor.apply();
    }

    /**
     * The file name comes from the mapped type, not the raw argument. For example, type 4 uses
     * "new".
     */
    private String getCacheKey(){
        String cacheName="";
        switch (type){
            case 1:cacheName=MAIN_CACHE_KEY_1;break;//1:精选
            case 2:cacheName=MAIN_CACHE_KEY_3;break;//2:折扣
            case 3:cacheName=MAIN_CACHE_KEY_4;break;//3:库存
            case 4:cacheName=MAIN_CACHE_KEY_2;break;//4:最新
        }
        return cacheName;
    }

    private String getMainCacheContent(){
        String  cacheContent;
        SharedPreferences sharedPreferences = activity.getSharedPreferences(getCacheKey(), Context.MODE_PRIVATE);
        // Returns "" when nothing has been saved, which initDataToLocal treats as no cache.
        cacheContent=sharedPreferences.getString("content", "");
        return cacheContent;
    }
}
