/*
 * Binds the three views a UserProductFragment needs from its layout by resource id, and releases
 * them on unbind. bind looks up each view as required, casting it to the field's type and passing
 * a field description for the finder's error message. unbind nulls the same three fields so the
 * fragment no longer holds them.
 */
package com.valsarel.net.fragment.product;

import android.view.View;

import butterknife.ButterKnife;

import com.valsarel.net.R;

public class UserProductFragment$$ViewBinder<T extends com.valsarel.net.fragment.product.UserProductFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.store_house_ptr_frame, "field 'mPtrFrameLayout'");
    target.mPtrFrameLayout = finder.castView(view, R.id.store_house_ptr_frame, "field 'mPtrFrameLayout'");
    view = finder.findRequiredView(source, R.id.product_list, "field 'product_list'");
    target.product_list = finder.castView(view, R.id.product_list, "field 'product_list'");
    view = finder.findRequiredView(source, R.id.no_value, "field 'noValue'");
    target.noValue = finder.castView(view, R.id.no_value, "field 'noValue'");
  }

  @Override public void unbind(T target) {
    target.mPtrFrameLayout = null;
    target.product_list = null;
    target.noValue = null;
  }
}
