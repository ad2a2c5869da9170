/*
 * Opens a category detail screen: it reads the category type and title from the launching intent,
 * shows the title in the action bar, and fills content_layout with a CategoryDetailGridFragment
 * configured through its arguments bundle. All of this happens once from onCreate, after the
 * layout is set, so the container already exists.
 */
package com.valsarel.net.activity.main;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.valsarel.net.R;
import com.valsarel.net.activity.BaseAutoLayoutActivity;
import com.valsarel.net.fragment.search.CategoryDetailGridFragment;

public class NewSearchCareDetailActivity extends BaseAutoLayoutActivity {

    private FragmentManager fragmentManager;
    private FragmentTransaction fragmentTransaction;
    private CategoryDetailGridFragment mCategoryDetailGirdFragment;
    private String categoryType = "";
    private String cateTitle = "";
    private int sortType = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_search_cate_detail);
        init();
    }

    private void init() {
        initData();
    }

    private void initData() {
        // getStringExtra returns null when the extra is absent, which replaces the "" default.
        categoryType = getIntent().getStringExtra("type");
        cateTitle = getIntent().getStringExtra("title");
        setActionbarTitle(cateTitle);
        fragmentManager = getSupportFragmentManager();
        showSearchGridFragment();
    }

    private void showSearchGridFragment() {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        initCategoryDetailGirdFragment();
        // replace removes any fragment already in content_layout before adding the new one.
        transaction.replace(R.id.content_layout, mCategoryDetailGirdFragment);
        transaction.commit();
    }

    private void initCategoryDetailGirdFragment() {
        mCategoryDetailGirdFragment = new CategoryDetailGridFragment();
        Bundle mBundle = new Bundle();
        mBundle.putString("search_type", "0");
        mBundle.putString("type", categoryType);
        // sortType is 0 and never changed here, so sort is always passed as "0"; search_type is
        // fixed at "0" as well.
        mBundle.putString("sort", "" + sortType);
        mCategoryDetailGirdFragment.setArguments(mBundle);

    }
}
