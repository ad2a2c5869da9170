/*
 * Binds ArticleProductFragment's product list and refresh frame to their views by id, failing with
 * the field name if either is missing. unbind nulls both fields so the fragment drops its view
 * references.
 */
package com.valsarel.net.fragment.product;

import android.view.View;

import com.valsarel.net.R;

public class ArticleProductFragment$$ViewBinder<T extends com.valsarel.net.fragment.product.ArticleProductFragment> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.product_list, "field 'product_listview'");
    target.product_listview = finder.castView(view, R.id.product_list, "field 'product_listview'");
    view = finder.findRequiredView(source, R.id.store_house_ptr_frame, "field 'mPtrFrameLayout'");
    target.mPtrFrameLayout = finder.castView(view, R.id.store_house_ptr_frame, "field 'mPtrFrameLayout'");
  }

  /**
   * This clears exactly the fields that bind sets.
   */
  @Override public void unbind(T target) {
    target.product_listview = null;
    target.mPtrFrameLayout = null;
  }
}
