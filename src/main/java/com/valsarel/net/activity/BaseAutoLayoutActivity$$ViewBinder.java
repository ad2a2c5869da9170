package com.valsarel.net.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.valsarel.net.R;

/**
 * Binds the base screen's views (the toolbar, optional); the screens' own binders call this
 * first.
 */
public class BaseAutoLayoutActivity$$ViewBinder<T extends BaseAutoLayoutActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findOptionalView(source, R.id.toolbar, null);
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
  }

  @Override public void unbind(T target) {
    target.mToolbar = null;
  }
}
