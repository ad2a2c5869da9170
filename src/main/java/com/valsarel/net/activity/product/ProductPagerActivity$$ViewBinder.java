/*
 * Binds a ProductPagerActivity's view pager, back image, toolbar and tab layout, and wires
 * debounced clicks on the back and share buttons to the activity's back and share methods. It also
 * loads the three tab titles from the source's resources. It implements the binder interface
 * directly, so there is no base binder to call first.
 */
package com.valsarel.net.activity.product;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valsarel.net.R;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

public class ProductPagerActivity$$ViewBinder<T extends ProductPagerActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.viewpager, "field 'mViewPager'");
    target.mViewPager = (ViewPager) finder.castView(view, R.id.viewpager, "field 'mViewPager'");
    // One lookup serves both the field and the click listener, which is why the description names
    // both.
    view = finder.findRequiredView(source, R.id.btn_back, "field 'back' and method 'back'");
    target.back = (ImageView) finder.castView(view, R.id.btn_back, "field 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.back();
      }
    });
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = (Toolbar) finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.tab_layout, "field 'mTabLayout'");
    target.mTabLayout = (SmartTabLayout) finder.castView(view, R.id.tab_layout, "field 'mTabLayout'");
    // The share button gets only a listener; no field keeps it.
    view = finder.findRequiredView(source, R.id.share_button, "method 'share'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.share();
      }
    });
    Context context = finder.getContext(source);
    Resources res = context.getResources();
    target.product_page_1_tab = res.getString(R.string.product_info);
    target.product_page_2_tab = res.getString(R.string.product_preferential);
    target.product_page_3_tab = res.getString(R.string.product_comment);
  }

  /**
   * Only view fields are cleared; the three tab title strings stay set.
   */
  @Override public void unbind(T target) {
    target.mViewPager = null;
    target.back = null;
    target.mToolbar = null;
    target.mTabLayout = null;
  }
}
