/*
 * Builds the product screen and keeps its comment lists current: onCreate makes a REST service,
 * the three page fragments and the presenter that links the product page to this activity, then
 * fills the pager and tabs. The page listener sets the toolbar's opacity from the product
 * fragment's alpha. A posted comment, seen through the static flag on resume or through the
 * editor's result, calls refreshComments. onDestroy stops the presenter.
 */
package com.valsarel.net.product;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.github.anzewei.parallaxbacklayout.ParallaxActivityBase;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.valsarel.net.R;
import com.valsarel.net.activity.comment.EditCommentActivity;
import com.valsarel.net.adapter.product.ProductPagerAdapter;
import com.valsarel.net.common.Constants;
import com.valsarel.net.common.GHelper;
import com.valsarel.net.common.net.MainRESTService;
import com.valsarel.net.fragment.product.PreferentialFragment;
import com.valsarel.net.fragment.product.ProductCommentFragment;
import com.valsarel.net.product.info.ProductInfoFragment;
import com.valsarel.net.product.info.ProductInfoPresenter;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * A product (extras "productId" and "imageUrl", the cover): three pages, 0 the product
 * (product.info.ProductInfoFragment with its ProductInfoPresenter), 1 its coupons and 2 its
 * comments. Above the pages, the status bar padding and the toolbar with the tabs: on the product
 * page they fade in as its content scrolls up, on the other pages they are opaque.
 */
public class ProductMainPagerActivity extends ParallaxActivityBase {

    /** Set when a comment was posted elsewhere (AllCommentActivity); the comments reload on return. */
    public static boolean isRefreshComment = false;

    public View statusBarPadding;
    public Toolbar mToolbar;
    public SmartTabLayout mTabLayout;
    public ViewPager mProductPager;

    private ProductInfoFragment mProductInfoFragment;
    private ProductInfoPresenter mPresenter;
    private ProductCommentFragment mProductCommentFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBackEnable(true);
        setContentView(R.layout.activity_product_main_pager);
        statusBarPadding = findViewById(R.id.status_bar_padding);
        // The padding's height is changed in onCreate, before the first layout, so the bar matches
        // the status bar without an extra relayout.
        statusBarPadding.getLayoutParams().height = GHelper.getInstance().getStatusBarHeight(this);
        mToolbar = findViewById(R.id.toolbar);
        mTabLayout = findViewById(R.id.tab_layout);
        mProductPager = findViewById(R.id.viewpager);
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Either extra may be missing: imageUrl falls back to an empty string for the presenter,
        // while productId is passed on as it is.
        String productId = getIntent().getStringExtra("productId");
        String imageUrl = getIntent().getStringExtra("imageUrl");
        // A service just for this screen: the shared OkHttp client from GHelper, Gson for bodies,
        // and the RxJava adapter, so the interface's methods can return RxJava types.
        MainRESTService service = new Retrofit.Builder()
                .baseUrl(Constants.BASE_URL)
                .client(GHelper.getInstance().getBaseOkHttpClient())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build().create(MainRESTService.class);

        // The presenter is set before the fragment's view is made, which starts it.
        mProductInfoFragment = ProductInfoFragment.newInstance(productId);
        mPresenter = new ProductInfoPresenter(imageUrl == null ? "" : imageUrl, productId, this,
                mProductInfoFragment, service);
        mProductInfoFragment.setPresenter(mPresenter);
        // The coupon and comment pages both read the product id under the "blogId" argument key.
        Bundle preferentialArgs = new Bundle();
        preferentialArgs.putString("blogId", productId);
        PreferentialFragment preferentialFragment = new PreferentialFragment();
        preferentialFragment.setArguments(preferentialArgs);
        Bundle commentArgs = new Bundle();
        commentArgs.putString("blogId", productId);
        mProductCommentFragment = new ProductCommentFragment();
        mProductCommentFragment.setArguments(commentArgs);

        ProductPagerAdapter adapter = new ProductPagerAdapter(getSupportFragmentManager(), this);
        adapter.addFragment(mProductInfoFragment, getString(R.string.product_info));
        adapter.addFragment(preferentialFragment, getString(R.string.product_preferential));
        adapter.addFragment(mProductCommentFragment, getString(R.string.product_comment));
        // With a limit of 3 and only three pages, no page's fragment view is torn down when the
        // user switches between them.
        mProductPager.setOffscreenPageLimit(3);
        mProductPager.setAdapter(adapter);
        mTabLayout.setViewPager(mProductPager);
        // The tabs start hidden; the page listener below shows them only when the chosen page's
        // alpha is above 0.
        mTabLayout.setVisibility(View.GONE);
        mTabLayout.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Page 0 uses the alpha the product fragment reached by scrolling, capped at 255;
                // pages 1 and 2 are fully opaque. E.g. a fragment alpha of 300 gives 255, 0 gives
                // a transparent toolbar with the tabs hidden, and moving to page 2 always gives
                // 255 with the tabs shown.
                int alpha = position == 0 ? Math.min(255, mProductInfoFragment.alpha) : 255;
                // At 0 or below the color is 0, fully transparent, rather than an argb built from
                // a non-positive alpha; the status bar strip uses a darker red than the toolbar.
                mToolbar.setBackgroundColor(alpha <= 0 ? 0 : Color.argb(alpha, 217, 68, 54));
                statusBarPadding.setBackgroundColor(alpha <= 0 ? 0 : Color.argb(alpha, 198, 61, 49));
                mTabLayout.setVisibility(alpha > 0 ? View.VISIBLE : View.GONE);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is static, so it outlives this activity; clearing it before the reload makes
        // each posted comment trigger only one reload.
        if (isRefreshComment) {
            isRefreshComment = false;
            refreshComments();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A posted comment (the editor answers REQUEST_EDIT_COMMENT_CODE, all comments the same value
        // under ProductInfoContentAdapter.REQUEST_COMMENT_PAGER) reloads the comments.
        if (requestCode == EditCommentActivity.REQUEST_EDIT_COMMENT_CODE && resultCode == RESULT_OK) {
            refreshComments();
        }
    }

    private void refreshComments() {
        // Both the presenter of the product page and the comments page are told, so each of the
        // two places that show comments asks again.
        mPresenter.initComment();
        mProductCommentFragment.onRefresh();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context lets Calligraphy apply its fonts to the views this activity
        // inflates.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter was given this activity and the fragment, so stopping it here ends its
        // work together with the screen.
        mPresenter.stop();
    }
}
