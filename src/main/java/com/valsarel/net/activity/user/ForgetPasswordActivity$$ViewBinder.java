/*
 * Binds ForgetPasswordActivity's view fields to views in its layout by id, and clears them again.
 * bind fills the fields after the base class binder has bound its own, and unbind reverses this by
 * nulling the same five fields.
 */
package com.valsarel.net.activity.user;

import android.view.View;

import butterknife.ButterKnife;

import com.valsarel.net.R;
import com.valsarel.net.activity.BaseActionBarActivity$$ViewBinder;

public class ForgetPasswordActivity$$ViewBinder<T extends ForgetPasswordActivity> extends BaseActionBarActivity$$ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Lets the base binder bind its own fields before this class binds the five below.
        super.bind(finder, target, source);

        View view;
        // findRequiredView fails with the quoted field description if the id is absent from the
        // layout, and castView then casts the view to the field's declared type.
        view = finder.findRequiredView(source, R.id.phone, "field 'mEditPhone'");
        target.mEditPhone = finder.castView(view, R.id.phone, "field 'mEditPhone'");
        view = finder.findRequiredView(source, R.id.verify_code, "field 'mEditVeriifyCode'");
        target.mEditVeriifyCode = finder.castView(view, R.id.verify_code, "field 'mEditVeriifyCode'");
        view = finder.findRequiredView(source, R.id.password, "field 'mEditPassword'");
        target.mEditPassword = finder.castView(view, R.id.password, "field 'mEditPassword'");
        view = finder.findRequiredView(source, R.id.re_password_button, "field 'mRePasswordButton'");
        target.mRePasswordButton = finder.castView(view, R.id.re_password_button, "field 'mRePasswordButton'");
        view = finder.findRequiredView(source, R.id.send_verify_code, "field 'mSendVerifyCodeBtn'");
        target.mSendVerifyCodeBtn = finder.castView(view, R.id.send_verify_code, "field 'mSendVerifyCodeBtn'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);

        // Nulling the fields drops the activity's references to the views once it is unbound.
        target.mEditPhone = null;
        target.mEditVeriifyCode = null;
        target.mEditPassword = null;
        target.mRePasswordButton = null;
        target.mSendVerifyCodeBtn = null;
    }
}
