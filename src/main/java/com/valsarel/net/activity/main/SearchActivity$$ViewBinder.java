/*
 * Wires SearchActivity's views to its fields and handlers. bind looks up each required view in
 * source by id and stores the toolbar, keyword field and close button into the target's fields. It
 * attaches debounced click listeners that call onClose and back. unbind nulls the three fields so
 * the target no longer holds those views.
 */
package com.valsarel.net.activity.main;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valsarel.net.R;

public class SearchActivity$$ViewBinder<T extends SearchActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.keyword_edit, "field 'keywordEdit'");
    target.keywordEdit = finder.castView(view, R.id.keyword_edit, "field 'keywordEdit'");
    view = finder.findRequiredView(source, R.id.close, "field 'close' and method 'onClose'");
    target.close = finder.castView(view, R.id.close, "field 'close'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClose();
      }
    });
    // The back button only gets a click listener and is kept in no field, so unbind has nothing to
    // clear for it.
    view = finder.findRequiredView(source, R.id.btn_back, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override public void unbind(T target) {
    target.mToolbar = null;
    target.keywordEdit = null;
    target.close = null;
  }
}
