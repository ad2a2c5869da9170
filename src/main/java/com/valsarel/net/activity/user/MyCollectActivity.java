/*
 * Shows two MainMyCollectFragment pages in a view pager under a tab strip. onCreate sets the
 * layout and title, builds a progress dialog and calls setupViewPager. setupViewPager creates the
 * two pages, which differ only in their "type" argument, and registers them with the bound tab
 * titles in a ProductPagerAdapter before attaching the tab layout to the pager. The dialog is
 * dismissed in onDestroy.
 */
package com.valsarel.net.activity.user;

import android.content.Context;
import android.os.Bundle;
import androidx.viewpager.widget.ViewPager;
import android.view.MenuItem;

import butterknife.Bind;
import butterknife.BindString;

import com.afollestad.materialdialogs.MaterialDialog;
import com.valsarel.net.R;
import com.valsarel.net.activity.BaseActionBarActivity;
import com.valsarel.net.adapter.product.ProductPagerAdapter;
import com.valsarel.net.fragment.main.MainMyCollectFragment;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class MyCollectActivity extends BaseActionBarActivity {

    @BindString(R.string.collect_article)
    String collect_page_1_tab;

    @BindString(R.string.collect_product)
    String collect_page_2_tab;


    ProductPagerAdapter mProductPagerAdapter;
    public MaterialDialog progressDialog;

    MainMyCollectFragment mMainMyCollectFragment1;

    MainMyCollectFragment mMainMyCollectFragment2;

    @Bind(R.id.viewpager)
    ViewPager mViewPager;
    @Bind(R.id.tab_layout)
    protected SmartTabLayout mTabLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_collect);
        setActionbarTitle("我的收藏");
        // progress(true, 0) makes the progress indeterminate, and cancelable lets the user dismiss
        // the dialog with back.
        progressDialog = new MaterialDialog.Builder(this)
                .content("加载中......")
                .cancelable(true)
                .progress(true, 0)
                .build();
        setupViewPager();
    }

    private void setupViewPager() {
        mMainMyCollectFragment1 = new MainMyCollectFragment();
        mMainMyCollectFragment2 = new MainMyCollectFragment();
        Bundle bundle1 = new Bundle();
        // The int "type" argument, 4 here and 1 for the second page, is the only difference
        // between the two fragments.
        bundle1.putInt("type", 4);
        mMainMyCollectFragment1.setArguments(bundle1);
        Bundle bundle2 = new Bundle();
        bundle2.putInt("type", 1);
        mMainMyCollectFragment2.setArguments(bundle2);
        mProductPagerAdapter = new ProductPagerAdapter(getSupportFragmentManager(), this);
        // Pages and tabs follow the order of the addFragment calls, so the first title goes with
        // the type 4 page.
        mProductPagerAdapter.addFragment(mMainMyCollectFragment1, collect_page_1_tab);
        mProductPagerAdapter.addFragment(mMainMyCollectFragment2, collect_page_2_tab);
        mViewPager.setAdapter(mProductPagerAdapter);
        // Attached after setAdapter so the tab strip can take its tabs from the adapter.
        mTabLayout.setViewPager(mViewPager);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home (up) item closes this screen, and the item is still passed to super afterwards.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context lets Calligraphy apply its font settings to views inflated
        // here.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        progressDialog.dismiss();
    }
}
