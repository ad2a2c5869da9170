/*
 * Binds the fragment's sticky-header grid view by resource id, casting it to the field's type, and
 * nulls that field again on unbind.
 */
package com.valsarel.net.fragment.search;

import android.view.View;

import butterknife.ButterKnife;

import com.valsarel.net.R;

public class CategoryDetailFragment$$ViewBinder<T extends com.valsarel.net.fragment.search.CategoryDetailFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.category_sticky, "field 'mStickyGirdView'");
    target.mStickyGirdView = finder.castView(view, R.id.category_sticky, "field 'mStickyGirdView'");
  }

  @Override public void unbind(T target) {
    target.mStickyGirdView = null;
  }
}
