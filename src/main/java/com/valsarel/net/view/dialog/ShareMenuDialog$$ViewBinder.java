package com.valsarel.net.view.dialog;

import android.view.View;

import butterknife.ButterKnife;

import com.valsarel.net.R;

/**
 * Wires the five share buttons to their handlers. Each findRequiredView fails if its id is missing
 * from the layout.
 */
public class ShareMenuDialog$$ViewBinder<T extends ShareMenuDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.wechat_pengyouquan, "method 'pengyouquan'");
    view.setOnClickListener(new ShareMenuDialog$$ViewBinder$1(this, target));
    view = (View) finder.findRequiredView(source, R.id.wechat_friend, "method 'wechatFriend'");
    view.setOnClickListener(new ShareMenuDialog$$ViewBinder$2(this, target));
    view = (View) finder.findRequiredView(source, R.id.qq_zone, "method 'qqQzone'");
    view.setOnClickListener(new ShareMenuDialog$$ViewBinder$3(this, target));
    view = (View) finder.findRequiredView(source, R.id.qq_friend, "method 'qqFriend'");
    view.setOnClickListener(new ShareMenuDialog$$ViewBinder$4(this, target));
    view = (View) finder.findRequiredView(source, R.id.weibo, "method 'weibo'");
    view.setOnClickListener(new ShareMenuDialog$$ViewBinder$5(this, target));
  }

  /**
   * Only click listeners are set and no view fields are kept, so unbind has nothing to clear.
   */
  @Override
  public void unbind(T target) {
  }
}
