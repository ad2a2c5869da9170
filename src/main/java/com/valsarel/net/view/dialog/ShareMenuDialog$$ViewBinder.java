/*
 * A Butter Knife binder for ShareMenuDialog. bind connects five buttons, wechat_pengyouquan,
 * wechat_friend, qq_zone, qq_friend and weibo, each to its share method on the target through a
 * DebouncingOnClickListener, which suppresses rapid repeat clicks. findRequiredView throws when an
 * id is missing, so the buttons after a missing one stay unbound; unbind is empty because no
 * fields are held.
 */
package com.valsarel.net.view.dialog;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valsarel.net.R;

public class ShareMenuDialog$$ViewBinder<T extends ShareMenuDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The same local is reused for each lookup; the listeners keep their own reference to the
    // target.
    View view;
    view = (View) finder.findRequiredView(source, R.id.wechat_pengyouquan, "method 'pengyouquan'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pengyouquan();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.wechat_friend, "method 'wechatFriend'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.wechatFriend();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.qq_zone, "method 'qqQzone'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.qqQzone();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.qq_friend, "method 'qqFriend'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.qqFriend();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.weibo, "method 'weibo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.weibo();
      }
    });
  }

  @Override
  public void unbind(T target) {
  }
}
