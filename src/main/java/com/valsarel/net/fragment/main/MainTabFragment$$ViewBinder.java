/*
 * Copies the list and pull-to-refresh container from the inflated layout into the fragment's
 * fields by id. ButterKnife's findRequiredView fails at bind time if either id is absent. castView
 * then gives each field its declared type.
 */
package com.valsarel.net.fragment.main;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.valsarel.net.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class MainTabFragment$$ViewBinder<T extends MainTabFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.main_list, "field 'mMainList'");
    target.mMainList = finder.castView(view, R.id.main_list, "field 'mMainList'");
    view = finder.findRequiredView(source, R.id.store_house_ptr_frame, "field 'mPtrFrameLayout'");
    target.mPtrFrameLayout = finder.castView(view, R.id.store_house_ptr_frame, "field 'mPtrFrameLayout'");
  }

  /**
   * Nulls both fields so the fragment holds no view references after unbinding.
   */
  @Override public void unbind(T target) {
    target.mMainList = null;
    target.mPtrFrameLayout = null;
  }
}
