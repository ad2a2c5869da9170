/*
 * Binds the grid fragment's RecyclerView and pull-to-refresh frame by resource id, casting each to
 * its field type. unbind nulls both fields again so the fragment no longer holds those views.
 */
package com.valsarel.net.fragment.search;

import android.view.View;

import butterknife.ButterKnife;

import com.valsarel.net.R;

public class CategoryDetailGridFragment$$ViewBinder<T extends com.valsarel.net.fragment.search.CategoryDetailGridFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.main_list, "field 'mDataList'");
    target.mDataList = finder.castView(view, R.id.main_list, "field 'mDataList'");
    view = finder.findRequiredView(source, R.id.store_house_ptr_frame, "field 'mPtrFrameLayout'");
    target.mPtrFrameLayout = finder.castView(view, R.id.store_house_ptr_frame, "field 'mPtrFrameLayout'");
  }

  @Override public void unbind(T target) {
    target.mDataList = null;
    target.mPtrFrameLayout = null;
  }
}
