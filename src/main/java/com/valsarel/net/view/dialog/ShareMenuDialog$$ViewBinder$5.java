package com.valsarel.net.view.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced listener for weibo. It forwards to weibo, which posts code 5 and closes.
 */
class ShareMenuDialog$$ViewBinder$5 extends DebouncingOnClickListener {
  final ShareMenuDialog$$ViewBinder binder;

  final ShareMenuDialog target;

  ShareMenuDialog$$ViewBinder$5(ShareMenuDialog$$ViewBinder binder, ShareMenuDialog target) {
    this.binder = binder;
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    this.target.weibo();
  }
}
