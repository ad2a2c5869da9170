/*
 * Loads the category tree in one request and shows it as a single-choice list of top-level
 * categories beside one detail fragment per category. onInit builds a Retrofit client and starts
 * the request. On success, networkCallback rebuilds categoryList from the flat response. The
 * leading items whose index equals oneListIndex become top level; items whose index equals a
 * top-level id become its children, and their children are matched the same way. setupOneList
 * binds the list, and setupCategoryDetail replaces the child fragments; clicking a row shows that
 * row's fragment and hides the rest.
 */
package com.valsarel.net.fragment.search;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import androidx.fragment.app.FragmentTransaction;

import butterknife.Bind;

import com.cpoopc.retrofitrxcache.BasicCache;
import com.cpoopc.retrofitrxcache.RxCacheCallAdapterFactory;
import com.valsarel.net.R;
import com.valsarel.net.Response.BaseSubscriber;
import com.valsarel.net.adapter.cate.CateOneListAdapter;
import com.valsarel.net.common.Constants;
import com.valsarel.net.common.GHelper;
import com.valsarel.net.common.net.BaseResponse;
import com.valsarel.net.common.net.MainRESTService;
import com.valsarel.net.entity.cate.Category;
import com.valsarel.net.fragment.BaseFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CategoryFragment extends BaseFragment {
    @Bind(R.id.one_list)
    protected ListView oneListView;

    /**
     * The index value that marks a top-level category in the flat response.
     */
    private int oneListIndex = 0;

    private ArrayList<Category> categoryList = new ArrayList<>();

    protected CateOneListAdapter mCateOneListAdapter = null;

    /**
     * Kept in the same order as categoryList, so a list position maps directly to its detail
     * fragment.
     */
    private final List<CategoryDetailFragment> mFragments = new ArrayList<>();

    @Override
    protected void onInit() {
        // The client converts JSON with Gson and returns RxJava observables, with a cache adapter
        // bound to the activity.
        retrofitBaseBuilder = new Retrofit.Builder()
                .baseUrl(Constants.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addCallAdapterFactory(RxCacheCallAdapterFactory.create(BasicCache.fromCtx(activity)))
                .build();

        mainRESTService = retrofitBaseBuilder.create(MainRESTService.class);
        getCategoryData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_category;
    }

    private void initToLocale() {
        setupOneList();
        setupCategoryDetail();
    }

    /**
     * 获取数据
     */
    private void getCategoryData() {
        final Map<String, String> params = GHelper.getInstance().getBaseParams();
        // The request runs on the io scheduler and delivers on the main thread. The sign covers
        // only the base parameters; the version code and "Android" are passed as separate
        // arguments.
        Subscription subscription = mainRESTService.getCate(GHelper.versionCode, "Android", GHelper.getInstance().getSign(params)).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io()).subscribe(new BaseSubscriber<BaseResponse<List<Category>>>(activity, CategoryFragment.this) {
                    @Override
                    public void onNext(BaseResponse<List<Category>> response) {
                        networkCallback(response);
                    }
                });
        pendingSubscriptions.add(subscription);
    }

    final void networkCallback(BaseResponse<List<Category>> response) {
        if (response.resultCode == 0) {
            // 先清空旧数据
            categoryList.clear();
            changeCategoryData(response);
        } else {
            Toast.makeText(activity, response.errorMsg, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * The adapter and click listener are created once; later calls refresh the rows. Item 0 is
     * checked to match the first detail fragment.
     */
    private void setupOneList() {
        if (mCateOneListAdapter == null) {
            mCateOneListAdapter = new CateOneListAdapter(activity, categoryList, oneListView);
            oneListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
            oneListView.setAdapter(mCateOneListAdapter);
            oneListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    switchDetailFragment(position);
                    // Refreshes the rows so they redraw the new checked state.
                    mCateOneListAdapter.notifyDataSetChanged();
                }
            });
            // 设置默认显示第一个Item
            oneListView.setItemChecked(0, true);
        } else {
            mCateOneListAdapter.notifyDataSetChanged();
            oneListView.setItemChecked(0, true);
        }
    }

    /**
     * 为每个一级分类创建详情Fragment
     */
    private void setupCategoryDetail() {
        // One detail fragment per top-level category, all in the same container. Index 0 is shown
        // and the others hidden, matching the item checked in setupOneList.
        final FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        // Removes the fragments from a previous load so they do not stack in the container.
        for (CategoryDetailFragment oldFragment : mFragments) {
            transaction.remove(oldFragment);
        }
        mFragments.clear();
        for (int i = 0; i < categoryList.size(); i++) {
            CategoryDetailFragment mCategoryDetailFragment = new CategoryDetailFragment();
            // Each fragment receives its category's child list before the transaction is
            // committed.
            mCategoryDetailFragment.setDatas(categoryList.get(i).childList);
            transaction.add(R.id.category_detail, mCategoryDetailFragment);
            if (i == 0) {
                transaction.show(mCategoryDetailFragment);
            } else {
                transaction.hide(mCategoryDetailFragment);
            }
            mFragments.add(mCategoryDetailFragment);
        }
        transaction.commit();
    }

    /**
     * 只显示所选位置的详情Fragment
     */
    final void switchDetailFragment(int position) {
        final FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        // Every fragment except the one at position is hidden. A position outside the range, such
        // as 5 with 3 fragments, hides all of them.
        for (int i = 0; i < mFragments.size(); i++) {
            if (i == position) {
                transaction.show(mFragments.get(i));
            } else {
                transaction.hide(mFragments.get(i));
            }
        }

        transaction.commit();
    }

    private void changeCategoryData(BaseResponse<List<Category>> response) {
        // The order is required. initTwoList needs the top-level items, initThreeList needs the
        // filled child lists, and it then builds the fragments.
        initOneList(response);
        initTwoList(response);
        initThreeList(response);
    }


    private void initOneList(BaseResponse<List<Category>> response) {
        // The loop stops at the first item with a different index, so top-level items must come
        // first. For example, indexes 0, 0, 5, 0 give only two top-level categories.
        for (int i = 0; i < response.result.size(); i++) {
            Category item = response.result.get(i);
            if (item.index == oneListIndex) {
                categoryList.add(item);
            } else {
                break;
            }
        }
        setupOneList();
    }

    private void initTwoList(BaseResponse<List<Category>> response) {
        for (int i = 0; i < categoryList.size(); i++) {
            for (int j = 0; j < response.result.size(); j++) {
                Category twoItem = response.result.get(j);
                //二级
                if (categoryList.get(i).id == twoItem.index) {
                    categoryList.get(i).childList.add(twoItem);
                }
            }
        }
    }

    private void initThreeList(BaseResponse<List<Category>> response) {
        for (int i = 0; i < categoryList.size(); i++) {
            for (int j = 0; j < categoryList.get(i).childList.size(); j++) {
                for (int k = 0; k < response.result.size(); k++) {
                    Category thridItem = response.result.get(k);
                    //三级
                    if (categoryList.get(i).childList.get(j).id == thridItem.index) {
                        categoryList.get(i).childList.get(j).childList.add(thridItem);
                    }
                }
            }
        }
        // The fragments are built only after all three levels are filled, so each receives its
        // complete subtree.
        setupCategoryDetail();
    }

}
