/*
 * Shows one product as three swipeable tabs (info, preferential and comment) for the "productId"
 * and "imageUrl" intent extras. onCreate binds the views, builds a loading dialog and hands the id
 * to each tab's fragment through setupViewPager. The page listener then recolors the toolbar and
 * shows or hides the tab strip. Sharing, comment-result refreshes and tab switching are passed on
 * to the fragments or the pager, and Weibo share results arrive through onNewIntent and are only
 * logged.
 */
package com.valsarel.net.activity.product;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Bind;
import butterknife.BindString;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.github.anzewei.parallaxbacklayout.ParallaxActivityBase;
import com.valsarel.net.R;
import com.valsarel.net.activity.comment.EditCommentActivity;
import com.valsarel.net.adapter.product.ProductPagerAdapter;
import com.valsarel.net.utils.GLog;
import com.valsarel.net.common.utils.ShareUtils;
import com.valsarel.net.fragment.product.PreferentialFragment;
import com.valsarel.net.fragment.product.ProductCommentFragment;
import com.valsarel.net.fragment.product.ProductInfoFragment;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.api.share.IWeiboHandler;
import com.umeng.analytics.MobclickAgent;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * 显示产品（商品详情）
 */
public class ProductPagerActivity extends ParallaxActivityBase implements IWeiboHandler.Response{


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The Weibo SDK returns share results as a new intent; handleWeiboResponse reads it and
        // calls onResponse on this activity.
        ShareUtils.getInsatance(this).mWeiboShareAPI.handleWeiboResponse(intent, this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with onPause so Umeng analytics counts this screen's session.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Bind(R.id.viewpager)
    protected ViewPager mViewPager;
    @Bind(R.id.btn_back)
    protected ImageView back;
    /**
     * Static, so every instance shares one value and the last onCreate wins; other classes can
     * read it without a reference to the activity.
     */
    public static String productId = "";
    public String imageUrl = "";
    public boolean isCollect = false;
    @Bind(R.id.toolbar)
    public Toolbar mToolbar;
    @Bind(R.id.tab_layout)
    public SmartTabLayout mTabLayout;
    @BindString(R.string.product_info)
    protected String product_page_1_tab;
    @BindString(R.string.product_preferential)
    protected String product_page_2_tab;
    @BindString(R.string.product_comment)
    protected String product_page_3_tab;

    ProductInfoFragment mProductInfoFragment;
    private PreferentialFragment mPreferentialFragment;
    private ProductCommentFragment mProductCommentFragment;
    private ProductPagerAdapter mProductPagerAdapter;


    public MaterialDialog progressDialog;


    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setBackEnable(true);
        setContentView(R.layout.activity_product_pager);
        // Binding must follow setContentView, since the views and strings used below come from
        // that layout.
        ButterKnife.bind(this);
        setSupportActionBar(mToolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
            // Home-as-up is off and its icon cleared; the layout's own btn_back handles going
            // back.
            getSupportActionBar().setHomeAsUpIndicator((Drawable) null);
        }
        // A cancelable, indeterminate dialog; it is built here and dismissed by
        // hideLoadingViewGroup or onDestroy.
        progressDialog = new MaterialDialog.Builder(this)
                .content("加载中......")
                .cancelable(true)
                .progress(true, 0).build();
        // getStringExtra returns null when the extra is missing, and that null is what the
        // fragments receive.
        productId = getIntent().getStringExtra("productId");
        imageUrl = getIntent().getStringExtra("imageUrl");
        setupViewPager();
        // The toolbar starts hidden; onPageSelected only changes its color, not its visibility.
        mToolbar.setVisibility(View.GONE);
    }


    private void setupViewPager() {
        // Each tab gets the product id under the key "blogId" (the preferential tab asks for the
        // product's coupons with it).
        Bundle bundle1 = new Bundle();
        bundle1.putString("blogId", productId);
        // The cover the info tab shares to QQ, Qzone and Weibo.
        bundle1.putString("imageUrl", imageUrl);

        mProductInfoFragment = new ProductInfoFragment();
        mProductInfoFragment.setArguments(bundle1);

        mPreferentialFragment = new PreferentialFragment();
        Bundle bundle3 = new Bundle();
        bundle3.putString("blogId", productId);
        mPreferentialFragment.setArguments(bundle3);

        Bundle bundle2 = new Bundle();
        bundle2.putString("blogId", productId);


        mProductCommentFragment = new ProductCommentFragment();
        mProductCommentFragment.setArguments(bundle2);

        mProductPagerAdapter = new ProductPagerAdapter(getSupportFragmentManager(), this);

        mProductPagerAdapter.addFragment(mProductInfoFragment, product_page_1_tab);
        mProductPagerAdapter.addFragment(mPreferentialFragment, product_page_2_tab);
        mProductPagerAdapter.addFragment(mProductCommentFragment, product_page_3_tab);
        // A limit of 3 with three pages keeps every fragment alive, so swiping never recreates a
        // tab.
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.setAdapter(mProductPagerAdapter);
        mTabLayout.setViewPager(mViewPager);
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Tabs 1 and 2 get the solid primary color and a visible tab strip.
                if (position == 1 || position == 2) {
                    mToolbar.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                    mTabLayout.setVisibility(View.VISIBLE);
                } else {
                    // On the info tab the toolbar takes RGB D9 44 36 with the alpha of the
                    // fragment's zoom scroll view, and the tab strip shows only while that alpha
                    // is above zero.
                    mToolbar.setBackgroundColor(Color.argb((int) mProductInfoFragment.getmZoomScrollViewEx().getAlpha(), 0xD9, 0x44, 0x36));
                    if (mProductInfoFragment.getmZoomScrollViewEx().getAlpha() > 0.0f) {
                        mTabLayout.setVisibility(View.VISIBLE);
                    } else {
                        mTabLayout.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @OnClick(R.id.share_button)
    public void share() {
        mProductInfoFragment.share();
    }

    @OnClick(R.id.btn_back)
    protected void back() {
        finish();
    }

    /** The info page's content has come (or failed): the loading dialog goes. */
    public void hideLoadingViewGroup() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * Lets fragments switch tabs by index, for example 2 for the comment tab.
     */
    public void selectedPager(int position) {
        mViewPager.setCurrentItem(position);
    }


    @Override
    protected void attachBaseContext(Context newBase) {
        // Calligraphy's wrapper lets inflated views pick up its custom fonts.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only REQUEST_EDIT_COMMENT_CODE with RESULT_OK refreshes the comment tab and the comment list on
        // the info tab.
        if (requestCode == EditCommentActivity.REQUEST_EDIT_COMMENT_CODE && resultCode == RESULT_OK) {
            mProductCommentFragment.onRefresh();
            mProductInfoFragment.initCommentList();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        // A dialog still showing when the activity is destroyed would leak its window, so it is
        // dismissed here as well.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }


    @Override
    public void onResponse(BaseResponse baseResponse) {
        // Codes 0, 1 and 2 log success, cancellation and error; any other code is ignored.
        switch (baseResponse.errCode) {
            case 0:
                GLog.e("微博分享成功！");
                break;
            case 1:
                GLog.e("微博分享取消！");
                break;
            case 2:
                GLog.e("微博分享错误！");
                break;
        }
    }
}
