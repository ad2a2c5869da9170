/*
 * Binds the fragment's five view fields to views found by id, with one lookup and one cast for
 * each. unbind clears the same five fields. The generic bound T lets the binder write to the
 * fragment's protected fields.
 */
package com.valsarel.net.fragment.main;

import android.view.View;

import butterknife.ButterKnife;

import com.valsarel.net.R;

public class MainMyCollectFragment$$ViewBinder<T extends com.valsarel.net.fragment.main.MainMyCollectFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup takes the view from source by its resource id and casts it to the field's declared
   * type. If a layout lacks any of these ids, findRequiredView fails, and its message includes the
   * quoted field description.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.collect_list, "field 'collect_list'");
    target.collect_list = finder.castView(view, R.id.collect_list, "field 'collect_list'");
    view = finder.findRequiredView(source, R.id.store_house_ptr_frame, "field 'mPtrFrameLayout'");
    target.mPtrFrameLayout = finder.castView(view, R.id.store_house_ptr_frame, "field 'mPtrFrameLayout'");
    view = finder.findRequiredView(source, R.id.no_value, "field 'mNoValue'");
    target.mNoValue = finder.castView(view, R.id.no_value, "field 'mNoValue'");
    view = finder.findRequiredView(source, R.id.no_value_icon, "field 'noValueIcon'");
    target.noValueIcon = finder.castView(view, R.id.no_value_icon, "field 'noValueIcon'");
    view = finder.findRequiredView(source, R.id.no_value_group, "field 'noValueGroup'");
    target.noValueGroup = finder.castView(view, R.id.no_value_group, "field 'noValueGroup'");
  }

  /**
   * Nulls exactly the fields assigned in bind, so the target stops referencing its views once
   * unbound.
   */
  @Override public void unbind(T target) {
    target.collect_list = null;
    target.mPtrFrameLayout = null;
    target.mNoValue = null;
    target.noValueIcon = null;
    target.noValueGroup = null;
  }
}
