/*
 * Handles the positive button of RegisterActivity's login dialog: it opens LoginActivity with the
 * trimmed phone as the tel extra and finishes the register screen.
 */
package com.valsarel.net.activity.user;

import android.content.Intent;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

class ToLoginDialogCallback implements MaterialDialog.SingleButtonCallback {
    final RegisterActivity activity;

    ToLoginDialogCallback(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(MaterialDialog dialog, DialogAction which) {
        Intent intent = new Intent(activity, LoginActivity.class);
        intent.putExtra("tel", activity.mEditPhone.getText().toString().trim());
        activity.startActivity(intent);
        // finish removes RegisterActivity, so pressing back from login does not return to the
        // register form.
        activity.finish();
    }
}
