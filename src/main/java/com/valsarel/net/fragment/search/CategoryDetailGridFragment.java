/*
 * Shows either a category's products or keyword search results in a two-column pull-to-refresh
 * grid, chosen by the "search_type" argument. initData builds signed params for the current mode
 * and page p and calls CategoryDetailModel. Success callbacks hop to the UI thread, drop results
 * from superseded requests, and append through setupList or setupMoreProductList, which advance p.
 * Pull-to-refresh, setSortRefresh and setSearch each reset p, both lists and refreshPosition, bump
 * requestGeneration and reload page 0. isRefresh gates bottom-scroll loads so only one is pending
 * at a time.
 */
package com.valsarel.net.fragment.search;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;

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

public class CategoryDetailGridFragment extends BaseFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_category_detail_list;
    }

    // 分类列表和搜索结果分别存放在mDatas和mProduct中
    protected CategoryDetailListAdapter mCategoryDetailListAdapter;
    List<CategoryDetail> mDatas = new ArrayList<>();
    List<SearchProduct> mProduct = new ArrayList<>();

    @Bind(R.id.main_list)
    protected RecyclerView mDataList;
    @Bind(R.id.store_house_ptr_frame)
    protected PtrClassicFrameLayout mPtrFrameLayout;

    private String categoryType = "";
    /**
     * Zero-based page index sent as "p"; it is reset to 0 on every reload and incremented after
     * each applied page.
     */
    int p=0;
    private String size = "20";
    private String sort = "0";
    int refreshPosition = 0;
    /**
     * True while a bottom-scroll load is pending. It is cleared on error, or after a page is
     * applied while the list holds data.
     */
    boolean isRefresh = false;
    /**
     * Bumped whenever the list is reset, so pages requested before the reset are not applied.
     */
    private int requestGeneration = 0;
    /**
     * "1" selects keyword search; any other value makes initData send a category id.
     */
    private String searchMoreType = "0";

    private String keyword = "";

    protected CategoryDetailModel model;

    @Override
    protected void onInit() {
        // The model is created first because onDestroy calls model.onDestroy.
        model = new CategoryDetailModel(activity);
        searchMoreType = getArguments().getString("search_type");
        // The "search_type" argument is required. Category mode reads "type" and "sort"; any other
        // mode reads "sort" and "keyword".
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
        CommentTabListHeaderView headerView = new CommentTabListHeaderView(activity);
        mPtrFrameLayout.setHeaderView(headerView);
        mPtrFrameLayout.addPtrUIHandler(headerView);
        mPtrFrameLayout.setLastUpdateTimeRelateObject(this);
        mPtrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Bumping requestGeneration before clearing makes callbacks from requests sent
                // before this pull drop their results. The adapter is told about the emptied lists
                // before page 0 is fetched.
                p = 0;
                requestGeneration++;
                mDatas.clear();
                mProduct.clear();
                if (mCategoryDetailListAdapter != null)
                    mCategoryDetailListAdapter.notifyDataSetChanged();
                refreshPosition = 0;
                initData();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull may start only when the grid is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, mDataList, header);
            }
        });
        // Runs a refresh 100 ms after init, which goes through onRefreshBegin to load page 0.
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
                // Starts a bottom load only if none is pending; setupList, setupMoreProductList or
                // onError clear the flag.
                if (!isRefresh) {
                    isRefresh = true;
                    initData();
                }
            }
        });
    }

    final void initData() {
        // Search mode sends keyword with a fixed type of "1"; category mode sends id. Both send p,
        // size and sort, and the sign is computed last over the whole map.
        Map<String, String> params = GHelper.getInstance().getBaseParams();
        if (searchMoreType.equals("1")) {
            //当search_type=1时，keyword用来传关键字，type用来传值固定为1
            params.put("keyword", keyword);
            params.put("type", "1");
        } else {
            params.put("id", categoryType);
        }
        params.put("p", p+"");
        params.put("size", size);
        params.put("sort", sort);

        params.put("sign", GHelper.getInstance().getSign(params));
        // Captures the generation at request time. Example: a request is sent at generation 2,
        // then setSortRefresh raises it to 3. When the old response arrives, 2 != 3 and the page
        // is discarded.
        final int generation = requestGeneration;

        if (searchMoreType.equals("1")) {
            model.search(params, new HttpResult<BaseResponse<ResponseSearch>>() {
                @Override
                public void onSuccess(final BaseResponse<ResponseSearch> response) {
                    // On a nonzero result code or null product list, the header is still
                    // completed, but nothing is appended and p does not advance.
                    if (response.resultCode == 0) {
                        if (response.result.product!=null) {
                            ((Activity) activity).runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (generation != requestGeneration)
                                        return;
                                    setupMoreProductList(response.result.product);
                                }
                            });
                        }
                    }
                    if (mPtrFrameLayout != null) {
                        mPtrFrameLayout.refreshComplete();
                    }
                }

                @Override
                public void onError() {
                    // Clearing isRefresh lets the next bottom scroll retry the same page p.
                    isRefresh = false;
                    if (mPtrFrameLayout != null) {
                        mPtrFrameLayout.refreshComplete();
                    }
                }
            });


        }else{
            model.getCateDetailList(params, new HttpResult<BaseResponse<List<CategoryDetail>>>() {
                @Override
                public void onSuccess(final BaseResponse<List<CategoryDetail>> response) {
                    // On a nonzero result code or null result, the header is still completed, but
                    // nothing is appended and p does not advance.
                    if (response.resultCode == 0) {
                        if (response.result != null) {
                            ((Activity) activity).runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (generation != requestGeneration)
                                        return;
                                    setupList(response.result);
                                }
                            });
                        }
                    }
                    if (mPtrFrameLayout != null) {
                        mPtrFrameLayout.refreshComplete();
                    }
                }

                @Override
                public void onError() {
                    // Clearing isRefresh lets the next bottom scroll retry the same page p.
                    isRefresh = false;
                    if (mPtrFrameLayout != null) {
                        mPtrFrameLayout.refreshComplete();
                    }
                }
            });
        }

    }



    /**
     * Appends category results, creating the adapter over mDatas with a two-column
     * GridLayoutManager on the first call only. Example: after a refresh p is 0; applying that
     * page makes p 1, so the next bottom load requests page 1.
     */
    protected void setupList(List<CategoryDetail> newlist) {
        mDatas.addAll(newlist);
        if (mCategoryDetailListAdapter == null) {
            mCategoryDetailListAdapter = new CategoryDetailListAdapter(activity, mDatas);
            GridLayoutManager manager = new GridLayoutManager(activity,2);
            mDataList.setLayoutManager(manager);
            mDataList.setAdapter(mCategoryDetailListAdapter);
        }

        mCategoryDetailListAdapter.notifyDataSetChanged();
        if (mDatas.size() != 0) {
            refreshPosition = mDatas.size() - 1;
        }

        p++;
        // isRefresh is cleared only when the list holds data, so an empty first result leaves
        // bottom loads blocked until the next reload or error.
        if (newlist.size() > 0 || mDatas.size()>0) {
                isRefresh = false;
        }
        if (mPtrFrameLayout != null)
            mPtrFrameLayout.refreshComplete();
    }

    /**
     * Search-mode counterpart of setupList: it builds the adapter over mProduct instead, and
     * leaves completing the refresh header to the calling callback.
     */
    protected void setupMoreProductList(List<SearchProduct> list) {
        mProduct.addAll(list);
        if (mCategoryDetailListAdapter == null) {
            mCategoryDetailListAdapter = new CategoryDetailListAdapter(activity, mProduct, false);
            GridLayoutManager manager = new GridLayoutManager(activity,2);
            mDataList.setLayoutManager(manager);
            mDataList.setAdapter(mCategoryDetailListAdapter);
        }

        mCategoryDetailListAdapter.notifyDataSetChanged();
        if (mProduct.size() != 0) {
            refreshPosition = mProduct.size() - 1;
        }
        p++;
        if (list.size() > 0 || mProduct.size()>0) {
            isRefresh = false;
        }
    }

    /**
     * Same reset as a pull-to-refresh but without the header animation; the category id or keyword
     * stays unchanged and only the sort is replaced.
     */
    public void setSortRefresh(String sort){
        this.sort = sort;
        p=0;
        requestGeneration++;
        mDatas.clear();
        mProduct.clear();
        if (mCategoryDetailListAdapter != null)
            mCategoryDetailListAdapter.notifyDataSetChanged();
        refreshPosition = 0;
        initData();
    }

    /**
     * Replaces the keyword and reloads from page 0; the keyword is sent only when searchMoreType
     * is "1".
     */
    public void setSearch(String sk) {
        this.keyword = sk;
        p=0;
        requestGeneration++;
        mDatas.clear();
        mProduct.clear();
        if (mCategoryDetailListAdapter != null)
            mCategoryDetailListAdapter.notifyDataSetChanged();
        refreshPosition = 0;
        initData();
    }

    @Override
    public void onDestroy(){
        super.onDestroy();
        model.onDestroy();
    }

}
