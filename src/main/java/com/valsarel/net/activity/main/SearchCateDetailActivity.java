/*
 * Shows one category, whose type and title come from intent extras, in a grid fragment or a list
 * fragment inside content_layout. change_type switches between them by showing one and hiding the
 * other. Both fragments stay attached once created, under the tags "grid" and "list". The sort
 * button cycles sortType and pushes it to whichever fragments exist. A ParallaxBackActivityHelper,
 * created in onCreate, handles swipe-back: onPostCreate, back presses, finishing and onDestroy are
 * all forwarded to it, so every one of them needs onCreate to have run first.
 */
package com.valsarel.net.activity.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.Bind;
import butterknife.OnClick;

import com.github.anzewei.parallaxbacklayout.ParallaxBackActivityHelper;
import com.github.anzewei.parallaxbacklayout.ParallaxBackLayout;
import com.valsarel.net.R;
import com.valsarel.net.activity.BaseAutoLayoutActivity;
import com.valsarel.net.fragment.search.CategoryDetailGridFragment;
import com.valsarel.net.fragment.search.CategoryDetailListFragment;

/**
 * 搜索分类页面
 * 支持侧滑退出
 */
public class SearchCateDetailActivity extends BaseAutoLayoutActivity {

    @Bind(R.id.change_type)
    protected ImageView changeType;
    @Bind(R.id.order_sort_type)
    protected ImageView orderSortType;
    private FragmentManager  fragmentManager;
    private FragmentTransaction  fragmentTransaction;
    /**
     * Always non-null once onCreate returns, because showSearchGridFragment creates it when it is
     * missing; changeOrderSortType and hideSearchGridFragment rely on this.
     */
    private CategoryDetailGridFragment mCategoryDetailGirdFragment;
    /**
     * Stays null until the user first switches to the list, unless it is restored by tag after the
     * activity is recreated.
     */
    private CategoryDetailListFragment mCategoryDetailListFragment;
    private String     categoryType;
    private String     cateTitle;
    private boolean    isGrid;
    /**
     * Sent to the fragments as a decimal string, for example 2 becomes "2".
     */
    private int        sortType;


    /**
     * Defaults only; initData replaces categoryType and cateTitle from the intent during onCreate.
     */
    public SearchCateDetailActivity() {
        categoryType = "";
        cateTitle = "";
        isGrid = true;
        sortType = 0;
    }

    /**
     * The "type" and "title" extra keys must match the keys initData reads back.
     */
    public static void startSearchCateDetailActivity(Context context, String type, String title) {
        Intent intent = new Intent(context, SearchCateDetailActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    private ParallaxBackActivityHelper mHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //侧滑finish activity
        mHelper = new ParallaxBackActivityHelper(this);
        mHelper.setBackEnable(true);
        setContentView(R.layout.activity_search_cate_detail);
        fragmentManager = getSupportFragmentManager();
        // Runs before any fragment is created, because the init methods copy categoryType into the
        // fragment arguments.
        initData();
        // After recreation the fragment manager has already re-added the fragments, so they are
        // fetched by tag; without this the show methods would add a second copy.
        if (savedInstanceState != null) {
            mCategoryDetailGirdFragment = (CategoryDetailGridFragment) fragmentManager.findFragmentByTag("grid");
            mCategoryDetailListFragment = (CategoryDetailListFragment) fragmentManager.findFragmentByTag("list");
        }
        //默认显示grid
        showSearchGridFragment();
        // Keeps the grid as the only visible fragment, matching isGrid, which the constructor
        // resets to true.
        if (mCategoryDetailListFragment != null) {
            hideSearchListFragment();
        }
    }

    /**
     * Views not found in the activity's own hierarchy fall back to mHelper.findViewById(id).
     * Before mHelper is set in onCreate, only the normal lookup is used.
     */
    @Override
    public View findViewById(int id) {
        View v = super.findViewById(id);
        if (v == null && mHelper != null)
            return mHelper.findViewById(id);
        return v;
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        mHelper.onPostCreate();
    }

    @Override
    public ParallaxBackLayout getBackLayout() {
        return mHelper.getBackLayout();
    }

    @Override
    public void setBackEnable(boolean enable) {
        getBackLayout().setEnableGesture(enable);
    }

    /**
     * Scroll out contentView and finish the activity */
    @Override
    public void scrollToFinishActivity() {
        mHelper.scrollToFinishActivity();
    }

    /**
     * Back presses do not call super. They go through scrollToFinishActivity, so the activity
     * closes through mHelper.scrollToFinishActivity() instead of the default finish.
     */
    @Override
    public void onBackPressed() {
        scrollToFinishActivity();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The helper is told of destruction after the framework teardown.
        mHelper.onActivityDestroy();
    }

    /**
     * Adds the fragment only when it is missing, then shows it, all in one committed transaction.
     */
    private void showSearchGridFragment() {
        fragmentTransaction = fragmentManager.beginTransaction();
        if (mCategoryDetailGirdFragment == null) {
            initCategoryDetailGirdFragment();
            fragmentTransaction.add(R.id.content_layout, mCategoryDetailGirdFragment, "grid");
        }
        fragmentTransaction.show(mCategoryDetailGirdFragment);
        fragmentTransaction.commit();
    }

    private void hideSearchGridFragment() {
        fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.hide(mCategoryDetailGirdFragment);
        fragmentTransaction.commit();
    }

    /**
     * The sort order is fixed in the arguments when the fragment is created; later changes reach
     * it through setSortRefresh.
     */
    private void initCategoryDetailGirdFragment() {
        mCategoryDetailGirdFragment = new CategoryDetailGridFragment();
        Bundle arguments = new Bundle();
        arguments.putString("search_type", "0");
        arguments.putString("type", categoryType);
        arguments.putString("sort", sortType + "");
        mCategoryDetailGirdFragment.setArguments(arguments);
    }

    private void initCategoryDetailListFragment() {
        mCategoryDetailListFragment = new CategoryDetailListFragment();
        Bundle arguments = new Bundle();
        arguments.putString("search_type", "0");
        arguments.putString("type", categoryType);
        arguments.putString("sort", sortType + "");
        mCategoryDetailListFragment.setArguments(arguments);
    }

    /**
     * Mirrors showSearchGridFragment for the list, under the tag "list".
     */
    private void showSearchListFragment() {
        fragmentTransaction = fragmentManager.beginTransaction();
        if (mCategoryDetailListFragment == null) {
            initCategoryDetailListFragment();
            fragmentTransaction.add(R.id.content_layout, mCategoryDetailListFragment, "list");
        }
        fragmentTransaction.show(mCategoryDetailListFragment);
        fragmentTransaction.commit();
    }

    /**
     * Needs a non-null list fragment: onCreate checks for null first, and changeTypeClick only
     * hides the list after a previous switch has created it.
     */
    private void hideSearchListFragment() {
        fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.hide(mCategoryDetailListFragment);
        fragmentTransaction.commit();
    }

    @OnClick(R.id.change_type)
    protected void changeTypeClick() {
        // The target fragment is shown before the current one is hidden. The icon is set to
        // change_pic while the list is visible and to change_list while the grid is visible.
        if (isGrid) {
            changeType.setImageResource(R.drawable.change_pic);
            isGrid = false;
            showSearchListFragment();
            hideSearchGridFragment();
        } else {
            changeType.setImageResource(R.drawable.change_list);
            isGrid = true;
            showSearchGridFragment();
            hideSearchListFragment();
        }
    }

    @OnClick(R.id.sort_type)
    protected void changeOrderSortType() {
        // 0 默认排序，1 升序，2 降序
        switch (sortType) {
            // The cycle is 0 to 1, 1 to 2, then 2 to 1, so after the first tap it alternates
            // between 1 and 2 and never returns to 0.
            case 0:
                sortType = 1;
                orderSortType.setImageResource(R.drawable.order_increase);
                break;
            case 1:
                sortType = 2;
                orderSortType.setImageResource(R.drawable.order_decline);
                break;
            case 2:
                sortType = 1;
                orderSortType.setImageResource(R.drawable.order_increase);
                break;
        }
        // The grid needs no null check, since onCreate always creates it. A list created later
        // picks up the current sortType from its arguments.
        mCategoryDetailGirdFragment.setSortRefresh(sortType + "");
        if (mCategoryDetailListFragment != null) {
            mCategoryDetailListFragment.setSortRefresh(sortType + "");
        }
    }

    private void initData() {
        // getStringExtra yields null when the extra is absent, replacing the empty default.
        categoryType = getIntent().getStringExtra("type");
        cateTitle = getIntent().getStringExtra("title");
        setActionbarTitle(cateTitle);
    }

}
