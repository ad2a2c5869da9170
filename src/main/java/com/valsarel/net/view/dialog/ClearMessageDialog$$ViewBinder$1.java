package com.valsarel.net.view.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced click listener for clear_yes. It forwards to cleartYes.
 */
class ClearMessageDialog$$ViewBinder$1 extends DebouncingOnClickListener {
  final ClearMessageDialog$$ViewBinder binder;

  final ClearMessageDialog target;

  ClearMessageDialog$$ViewBinder$1(ClearMessageDialog$$ViewBinder binder, ClearMessageDialog target) {
    this.binder = binder;
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    this.target.cleartYes();
  }
}
