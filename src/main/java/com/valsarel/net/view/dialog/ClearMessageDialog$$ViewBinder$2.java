package com.valsarel.net.view.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced listener for clear_cancel. It forwards to clearNo, which sets no result.
 */
class ClearMessageDialog$$ViewBinder$2 extends DebouncingOnClickListener {
  final ClearMessageDialog$$ViewBinder binder;

  final ClearMessageDialog target;

  ClearMessageDialog$$ViewBinder$2(ClearMessageDialog$$ViewBinder binder, ClearMessageDialog target) {
    this.binder = binder;
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    this.target.clearNo();
  }
}
