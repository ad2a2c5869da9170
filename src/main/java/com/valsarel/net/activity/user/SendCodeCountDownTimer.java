/*
 * Drives the send-code button label for RegisterActivity: each tick shows the whole seconds left,
 * and finishing clears mCounting, relabels the button and re-enables it.
 */
package com.valsarel.net.activity.user;

import android.os.CountDownTimer;

class SendCodeCountDownTimer extends CountDownTimer {
    final RegisterActivity activity;

    SendCodeCountDownTimer(RegisterActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division truncates, so 59400 ms shows 59.
        activity.mSendVerifyCodeBtn.setText(millisUntilFinished / 1000 + "秒");
    }

    @Override
    public void onFinish() {
        activity.mCounting = false;
        activity.mSendVerifyCodeBtn.setText("重新获取");
        activity.mSendVerifyCodeBtn.setEnabled(true);
    }

}
