/*
 * Routes clicks from RegisterActivity's two buttons by view id: send_verify_code calls
 * sendVerifyCode and register_button calls register, and any other id is ignored.
 */
package com.valsarel.net.activity.user;

import android.view.View;

import com.valsarel.net.R;

class WidgetOnClickListener implements View.OnClickListener {
    final RegisterActivity activity;

    WidgetOnClickListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.send_verify_code:
                activity.sendVerifyCode();
                break;
            case R.id.register_button:
                activity.register();
                break;
            default:
                break;
        }
    }

}
