/*
 * Shows a paged, pull-to-refresh list of either category products or keyword search results,
 * chosen by the "search_type" argument. onInit reads the arguments and wires the refresh layout,
 * which starts its first refresh after 100 ms. Each pull, sort change or new keyword resets the
 * page counter and lists, bumps requestGeneration and calls initData. initData builds signed
 * parameters and calls one of two model endpoints; successful results are posted to the UI thread
 * and appended by setupList or setupMoreProductList, which create the adapter on first use and
 * advance the page. Scrolling to the bottom requests the next page.
 */
package com.valsarel.net.fragment.search;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.valsarel.net.R;
import com.valsarel.net.Response.ResponseSearch;
import com.valsarel.net.adapter.cate.CategoryDetailListAdapter;
import com.valsarel.net.common.GHelper;
import com.valsarel.net.common.net.BaseResponse;
import com.valsarel.net.entity.cate.CategoryDetail;
import com.valsarel.net.entity.product.SearchProduct;
import com.valsarel.net.fragment.BaseFragment;
import com.valsarel.net.imp.HttpResult;
import com.valsarel.net.model.CategoryDetailModel;
import com.valsarel.net.view.list.OnRcvScrollListener;
import com.valsarel.net.view.listview.CommentTabListHeaderView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CategoryDetailListFragment extends BaseFragment {

    @Bind(R.id.main_list)
    protected RecyclerView mDataList;

    @Bind(R.id.store_house_ptr_frame)
    protected PtrClassicFrameLayout mPtrFrameLayout;

    protected CategoryDetailListAdapter mCategoryDetailListAdapter;

    protected CategoryDetailModel model;

    List<CategoryDetail> mDatas = new ArrayList<>();

    private List<SearchProduct> mProduct = new ArrayList<>();

    /**
     * 父 arguments
     */
    private String categoryType = "";

    /**
     * Zero-based page index sent as "p". It is reset to 0 on every reset and incremented after
     * each applied page, so requests go 0, 1, 2 and so on.
     */
    int p = 0;

    /**
     * 每页多少行
     */
    private String size = "20";

    /**
     * 筛选条件
     */
    private String sort = "0";

    /**
     * Index of the last row after the latest page. For example, two pages of 20 rows give 39, and
     * a reset sets it back to 0.
     */
    int refreshPosition = 0;

    /**
     * Load-more guard. It is set when the list reaches the bottom and cleared after a page is
     * applied or a request fails, so further bottom events during a request send nothing. It stays
     * set when a page arrives empty and the list is also empty.
     */
    boolean isRefresh = false;

    /**
     * Bumped whenever the list is reset, so pages requested before the reset are not applied.
     */
    private int requestGeneration = 0;

    /**
     * 上个Fragment  传递过来的类型  区分分类和搜索
     */
    private String searchMoreType = "";

    /**
     * 关键字
     */
    private String keyword = "";

    @Override
    public void onCreate(Bundle save) {
        super.onCreate(save);
    }

    @Override
    protected void onInit() {
        model = new CategoryDetailModel(activity);
        // A null "search_type" would make the equals call below throw. "0" means category mode;
        // any other value loads a keyword, although initData sends keyword parameters only for
        // "1".
        searchMoreType = getArguments().getString("search_type");
        if (searchMoreType.equals("0")) {
            categoryType = getArguments().getString("type");
            sort = getArguments().getString("sort");
        } else {
            sort = getArguments().getString("sort");
            keyword = getArguments().getString("keyword");
        }
        initList();
    }


    private void initList() {
        initRefreshLayout();
    }

    private void initRefreshLayout() {
        final CommentTabListHeaderView commentTabListHeaderView = new CommentTabListHeaderView(activity);
        mPtrFrameLayout.setHeaderView(commentTabListHeaderView);
        mPtrFrameLayout.addPtrUIHandler(commentTabListHeaderView);
        // Ties the header's stored last-update time to this fragment.
        mPtrFrameLayout.setLastUpdateTimeRelateObject(this);
        mPtrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Resets the paging state before loading page 0. Bumping requestGeneration drops
                // any page still in flight.
                p = 0;
                requestGeneration++;
                mDatas.clear();
                mProduct.clear();
                // The adapter is null until the first page arrives.
                if (mCategoryDetailListAdapter != null)
                    mCategoryDetailListAdapter.notifyDataSetChanged();
                refreshPosition = 0;
                // Clears Glide's in-memory image cache, so rows reloaded by the pull fetch their
                // images again. Only the pull path does this.
                Glide.get(activity).clearMemory();
                initData();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull is allowed only when the list is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, mDataList, header);
            }
        });

        // autoRefresh(true) triggers onRefreshBegin, so the first load goes through the same reset
        // path as a manual pull.
        mPtrFrameLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                mPtrFrameLayout.autoRefresh(true);
            }
        }, 100);
        mDataList.setOnScrollListener(new OnRcvScrollListener() {
            @Override
            public void onBottom() {
                super.onBottom();
                // The guard stops a second bottom event from requesting the same page while one
                // request is pending.
                if (!isRefresh) {
                    isRefresh = true;
                    initData();
                }
            }
        });
    }

    final void initData() {
        final Map<String, String> params = GHelper.getInstance().getBaseParams();
        if (searchMoreType.equals("1")) {
            //设置关键字
            params.put("keyword", keyword);
            //是否是搜索
            params.put("type", "1");

        } else {
            params.put("id", categoryType);
        }
        // p is read when the request is built, and it is advanced only after a page is applied.
        params.put("p", p + "");
        params.put("size", size);
        params.put("sort", sort);

        // The signature is computed over every parameter put so far, so it must stay the last put;
        // a parameter added after this line would not be covered.
        params.put("sign", GHelper.getInstance().getSign(params));
        // Captures the generation at request time; the UI-thread check below compares it with the
        // current value.
        final int generation = requestGeneration;
        if (searchMoreType.equals("1")) {
            model.search(params, new HttpResult<BaseResponse<ResponseSearch>>() {
                @Override
                public void onSuccess(final BaseResponse<ResponseSearch> response) {
                    // Only a zero resultCode with a non-null product list appends rows.
                    // refreshComplete runs in every success case so the header closes.
                    if (response.resultCode == 0 && response.result.product!=null) {
                        ((Activity) activity).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (generation != requestGeneration)
                                    return;
                                setupMoreProductList(response.result.product);
                            }
                        });
                    }
                    if (mPtrFrameLayout != null)
                        mPtrFrameLayout.refreshComplete();
                }

                @Override
                public void onError() {
                    // Clears the guard so the next bottom event retries. p was not advanced, so
                    // the retry asks for the same page.
                    isRefresh = false;
                    if (mPtrFrameLayout != null)
                        mPtrFrameLayout.refreshComplete();
                }

            });
        } else {
            model.getCateDetailList(params, new HttpResult<BaseResponse<List<CategoryDetail>>>() {
                @Override
                public void onSuccess(final BaseResponse<List<CategoryDetail>> response) {
                    // Category mode applies a zero resultCode with a non-null result list;
                    // anything else appends nothing.
                    if (response.resultCode == 0 && response.result != null) {
                        ((Activity) activity).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (generation != requestGeneration)
                                    return;
                                setupList(response.result);
                            }
                        });
                    }
                    if (mPtrFrameLayout != null)
                        mPtrFrameLayout.refreshComplete();
                }

                @Override
                public void onError() {
                    // As in search mode, the failed page stays at the same p for the next bottom
                    // event.
                    isRefresh = false;
                    if (mPtrFrameLayout != null)
                        mPtrFrameLayout.refreshComplete();
                }

            });
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_category_detail_list;
    }

    /**
     * The adapter is built over mDatas itself, so later addAll calls show up after
     * notifyDataSetChanged without a new adapter.
     */
    protected void setupList(List<CategoryDetail> list) {
        mDatas.addAll(list);
        if (mCategoryDetailListAdapter == null) {
            mCategoryDetailListAdapter = new CategoryDetailListAdapter(activity, mDatas);
            mCategoryDetailListAdapter.setList(true);
            LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
            mDataList.setLayoutManager(layoutManager);
            mDataList.setHasFixedSize(true);
            mDataList.setAdapter(mCategoryDetailListAdapter);


        }
        mCategoryDetailListAdapter.notifyDataSetChanged();

        if (mDatas.size() != 0) {
            refreshPosition = mDatas.size() - 1;
        }
        // p advances even for an empty page. For example, pages of 20 and then 0 rows leave p at
        // 2.
        p++;

        if (list.size() > 0 || mDatas.size() > 0) {
            isRefresh = false;
        }
    }


    /**
     * Search-mode counterpart of setupList. The adapter is built over mProduct with the extra
     * false flag. Because search_type is fixed at init, only one of mDatas and mProduct fills in a
     * given fragment.
     */
    protected void setupMoreProductList(List<SearchProduct> list) {
        mProduct.addAll(list);
        if (mCategoryDetailListAdapter == null) {
            mCategoryDetailListAdapter = new CategoryDetailListAdapter(activity, mProduct,false);
            LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
            mDataList.setLayoutManager(layoutManager);
            mCategoryDetailListAdapter.setList(true);
            mDataList.setHasFixedSize(true);
            mDataList.setAdapter(mCategoryDetailListAdapter);
        }
        mCategoryDetailListAdapter.notifyDataSetChanged();
        // For example, a first page of 20 products sets refreshPosition to 19 and p to 1.
        if (mProduct.size() != 0) {
            refreshPosition = mProduct.size() - 1;
        }
        p++;
        if (list.size() > 0  || mProduct.size() > 0) {
            isRefresh = false;
        }
        if (mPtrFrameLayout != null)
            mPtrFrameLayout.refreshComplete();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        model.onDestroy();
    }

    /**
     * 刷新
     * @param sort
     */
    public void setSortRefresh(String sort) {
        // Same reset as a pull, but without clearing Glide's cache or showing the refresh header.
        this.sort = sort;
        p = 0;
        requestGeneration++;
        mDatas.clear();
        mProduct.clear();
        if (mCategoryDetailListAdapter != null)
            mCategoryDetailListAdapter.notifyDataSetChanged();
        refreshPosition = 0;
        initData();
    }

    public void setSearch(String keyword) {
        // The new keyword is sent only when search_type is "1", and clearing both lists first
        // keeps old results from mixing with the new ones.
        this.keyword = keyword;
        p = 0;
        requestGeneration++;
        mDatas.clear();
        mProduct.clear();
        if (mCategoryDetailListAdapter != null)
            mCategoryDetailListAdapter.notifyDataSetChanged();
        refreshPosition = 0;
        initData();
    }
}
