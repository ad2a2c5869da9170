package com.valsarel.net.view.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced listener for wechat_friend. It forwards to wechatFriend, which checks for WeChat
 * first.
 */
class ShareMenuDialog$$ViewBinder$2 extends DebouncingOnClickListener {
  final ShareMenuDialog$$ViewBinder binder;

  final ShareMenuDialog target;

  ShareMenuDialog$$ViewBinder$2(ShareMenuDialog$$ViewBinder binder, ShareMenuDialog target) {
    this.binder = binder;
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    this.target.wechatFriend();
  }
}
