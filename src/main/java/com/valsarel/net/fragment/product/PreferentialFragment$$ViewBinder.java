/*
 * Binds PreferentialFragment's list and pull-to-refresh frame from the inflated view. bind looks
 * each one up by id, fails with the quoted field name if it is absent, and casts it into the
 * target field. unbind sets both fields back to null, so the views are no longer held.
 */
package com.valsarel.net.fragment.product;

import android.view.View;

import butterknife.ButterKnife;

import com.valsarel.net.R;
import com.valsarel.net.view.listview.MyLoadMoreListView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class PreferentialFragment$$ViewBinder<T extends com.valsarel.net.fragment.product.PreferentialFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.preferential_list, "field 'preferentialList'");
    target.preferentialList = finder.castView(view, R.id.preferential_list, "field 'preferentialList'");
    view = finder.findRequiredView(source, R.id.store_house_ptr_frame, "field 'mPtrFrameLayout'");
    target.mPtrFrameLayout = finder.castView(view, R.id.store_house_ptr_frame, "field 'mPtrFrameLayout'");
  }

  @Override public void unbind(T target) {
    target.preferentialList = null;
    target.mPtrFrameLayout = null;
  }
}
