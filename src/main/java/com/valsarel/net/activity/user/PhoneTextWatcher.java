/*
 * Checks the phone field again on every edit in RegisterActivity and styles the send-code button
 * to match: black and clickable for a valid number unless a countdown is running, grey and
 * disabled otherwise.
 */
package com.valsarel.net.activity.user;

import android.text.Editable;
import android.text.TextWatcher;

class PhoneTextWatcher implements TextWatcher {
    final RegisterActivity activity;

    PhoneTextWatcher(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Passing false keeps checkPhoneNumber from showing a warning on each keystroke.
        if (activity.checkPhoneNumber(false)) {
            activity.mSendVerifyCodeBtn.setTextColor(activity.getResources().getColor(android.R.color.black));
            // mCounting stays true from a successful send until the timer finishes, so a valid
            // number cannot re-enable the button during the countdown.
            activity.mSendVerifyCodeBtn.setEnabled(!activity.mCounting);
        } else {
            activity.mSendVerifyCodeBtn.setTextColor(activity.getResources().getColor(android.R.color.darker_gray));
            activity.mSendVerifyCodeBtn.setEnabled(false);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
