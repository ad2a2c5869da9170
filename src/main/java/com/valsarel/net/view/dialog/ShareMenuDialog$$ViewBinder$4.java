package com.valsarel.net.view.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced listener for qq_friend. It forwards to qqFriend, which posts code 4 without checks.
 */
class ShareMenuDialog$$ViewBinder$4 extends DebouncingOnClickListener {
  final ShareMenuDialog$$ViewBinder binder;

  final ShareMenuDialog target;

  ShareMenuDialog$$ViewBinder$4(ShareMenuDialog$$ViewBinder binder, ShareMenuDialog target) {
    this.binder = binder;
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    this.target.qqFriend();
  }
}
