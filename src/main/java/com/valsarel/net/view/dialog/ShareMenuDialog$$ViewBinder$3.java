package com.valsarel.net.view.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced listener for qq_zone. It forwards to qqQzone, which posts code 3 without checks.
 */
class ShareMenuDialog$$ViewBinder$3 extends DebouncingOnClickListener {
  final ShareMenuDialog$$ViewBinder binder;

  final ShareMenuDialog target;

  ShareMenuDialog$$ViewBinder$3(ShareMenuDialog$$ViewBinder binder, ShareMenuDialog target) {
    this.binder = binder;
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    this.target.qqQzone();
  }
}
