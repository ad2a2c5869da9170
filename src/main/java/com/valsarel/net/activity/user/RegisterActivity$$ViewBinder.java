/*
 * Binds RegisterActivity's five annotated views by id after the base class binds its own, and
 * clears the same five fields on unbind. Each lookup uses findRequiredView, so a layout missing
 * one of these ids fails during bind, naming the quoted field, instead of leaving that field null.
 * castView converts each found View to the field's declared type, EditText or TextView.
 */
package com.valsarel.net.activity.user;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valsarel.net.R;
import com.valsarel.net.activity.BaseActionBarActivity$$ViewBinder;

public class RegisterActivity$$ViewBinder<T extends RegisterActivity> extends BaseActionBarActivity$$ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // The superclass binds first, so fields inherited from BaseActionBarActivity are set before
    // these.
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.phone, "field 'mEditPhone'");
    target.mEditPhone = finder.castView(view, R.id.phone, "field 'mEditPhone'");
    view = finder.findRequiredView(source, R.id.verify_code, "field 'mEditVeriifyCode'");
    target.mEditVeriifyCode = finder.castView(view, R.id.verify_code, "field 'mEditVeriifyCode'");
    view = finder.findRequiredView(source, R.id.password, "field 'mEditPassword'");
    target.mEditPassword = finder.castView(view, R.id.password, "field 'mEditPassword'");
    view = finder.findRequiredView(source, R.id.register_button, "field 'mRegisterButton'");
    target.mRegisterButton = finder.castView(view, R.id.register_button, "field 'mRegisterButton'");
    view = finder.findRequiredView(source, R.id.send_verify_code, "field 'mSendVerifyCodeBtn'");
    target.mSendVerifyCodeBtn = finder.castView(view, R.id.send_verify_code, "field 'mSendVerifyCodeBtn'");
  }

  @Override public void unbind(T target) {
    // The fields are nulled after the base unbind, so the activity keeps no view references once
    // unbound.
    super.unbind(target);

    target.mEditPhone = null;
    target.mEditVeriifyCode = null;
    target.mEditPassword = null;
    target.mRegisterButton = null;
    target.mSendVerifyCodeBtn = null;
  }
}
