/*
 * Binds the fragment's pull-to-refresh container, its list and its empty-state layout from the
 * inflated view by id. findRequiredView fails at bind time if any of the three ids is missing.
 * castView then converts each view to its field's declared type before assignment.
 */
package com.valsarel.net.fragment.main;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.valsarel.net.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class UserHomeFragment$$ViewBinder<T extends UserHomeFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.store_house_ptr_frame, "field 'mPtrFrameLayout'");
    target.mPtrFrameLayout = finder.castView(view, R.id.store_house_ptr_frame, "field 'mPtrFrameLayout'");
    view = finder.findRequiredView(source, R.id.home_list, "field 'homeList'");
    target.homeList = finder.castView(view, R.id.home_list, "field 'homeList'");
    view = finder.findRequiredView(source, R.id.no_value, "field 'mNoValue'");
    target.mNoValue = finder.castView(view, R.id.no_value, "field 'mNoValue'");
  }

  /**
   * Nulls all three fields so the fragment keeps no views after unbinding.
   */
  @Override public void unbind(T target) {
    target.mPtrFrameLayout = null;
    target.homeList = null;
    target.mNoValue = null;
  }
}
