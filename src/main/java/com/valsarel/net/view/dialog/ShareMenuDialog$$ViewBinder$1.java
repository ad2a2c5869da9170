package com.valsarel.net.view.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced listener for wechat_pengyouquan. It forwards to pengyouquan, which checks for WeChat
 * first.
 */
class ShareMenuDialog$$ViewBinder$1 extends DebouncingOnClickListener {
  final ShareMenuDialog$$ViewBinder binder;

  final ShareMenuDialog target;

  ShareMenuDialog$$ViewBinder$1(ShareMenuDialog$$ViewBinder binder, ShareMenuDialog target) {
    this.binder = binder;
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    this.target.pengyouquan();
  }
}
