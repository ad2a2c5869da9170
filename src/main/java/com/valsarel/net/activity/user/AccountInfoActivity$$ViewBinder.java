/*
 * Connects the account screen's views to AccountInfoActivity. bind first runs the base binder so
 * inherited views are set up, then looks up each view by resource id, stores it in the activity's
 * field and attaches a click handler that calls the matching activity method. unbind clears the
 * same fields after the base unbind. The reset-password view gets only a click handler and no
 * field, so unbind has nothing to clear for it.
 */
package com.valsarel.net.activity.user;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valsarel.net.R;
import com.valsarel.net.activity.BaseActionBarActivity$$ViewBinder;

// Generated code from Butter Knife. Do not modify!
public class AccountInfoActivity$$ViewBinder<T extends AccountInfoActivity> extends BaseActionBarActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    // The one `view` local is reused for each clickable view, so the listener is attached to the
    // same instance that was just stored in the field.
    View view;
    // findRequiredView fails with this description if the layout has no view with the id, so each
    // of these ids must exist in activity_account_info.
    view = finder.findRequiredView(source, R.id.logout, "field 'logout' and method 'logOut'");
    target.logout = finder.castView(view, R.id.logout, "field 'logout'");
    // DebouncingOnClickListener ignores a second click that comes right after the first, so a fast
    // double tap calls logOut only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.logOut();
      }
    });
    view = finder.findRequiredView(source, R.id.mobile_btn, "field 'mMobileBtn' and method 'mobileBtn'");
    target.mMobileBtn = finder.castView(view, R.id.mobile_btn, "field 'mMobileBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.mobileBtn();
      }
    });
    // Text views get no click handler, so lookup and cast happen in one expression with no reuse
    // of `view`.
    target.mMobileText = finder.castView(finder.findRequiredView(source, R.id.mobile_number, "field 'mMobileText'"), R.id.mobile_number, "field 'mMobileText'");
    view = finder.findRequiredView(source, R.id.weibo_btn, "field 'mWeiboBtn' and method 'onWeiBoBtn'");
    target.mWeiboBtn = finder.castView(view, R.id.weibo_btn, "field 'mWeiboBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onWeiBoBtn();
      }
    });
    target.mWeiBoName = finder.castView(finder.findRequiredView(source, R.id.weibo_name, "field 'mWeiBoName'"), R.id.weibo_name, "field 'mWeiBoName'");
    view = finder.findRequiredView(source, R.id.wechat_btn, "field 'mWeChatBtn' and method 'onWxBtn'");
    target.mWeChatBtn = finder.castView(view, R.id.wechat_btn, "field 'mWeChatBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onWxBtn();
      }
    });
    target.mWeChatName = finder.castView(finder.findRequiredView(source, R.id.wechat_name, "field 'mWeChatName'"), R.id.wechat_name, "field 'mWeChatName'");
    view = finder.findRequiredView(source, R.id.qq_btn, "field 'mQQBtn' and method 'onQQBtn'");
    target.mQQBtn = finder.castView(view, R.id.qq_btn, "field 'mQQBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onQQBtn();
      }
    });
    target.mQQName = finder.castView(finder.findRequiredView(source, R.id.qq_name, "field 'mQQName'"), R.id.qq_name, "field 'mQQName'");
    // Only a listener is attached here; the activity keeps no field for this view.
    view = finder.findRequiredView(source, R.id.reset_password, "method 'resetPassword'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.resetPassword();
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Nulling the fields drops the activity's references to its views, so any later use of them
    // after unbind finds null.
    target.logout = null;
    target.mMobileBtn = null;
    target.mMobileText = null;
    target.mWeiboBtn = null;
    target.mWeiBoName = null;
    target.mWeChatBtn = null;
    target.mWeChatName = null;
    target.mQQBtn = null;
    target.mQQName = null;
  }
}
