/*
 * Handles the send-code response. When resultCode is zero it marks the countdown as running,
 * starts the timer, disables the button and stores the returned code and phone in mVerifyCode,
 * which checkVerifyCode later compares against. AnyPref.put also saves that object to preferences.
 * Any other code shows errorMsg.
 */
package com.valsarel.net.activity.user;

import android.content.Context;

import com.valsarel.net.Response.BaseSubscriber;
import com.valsarel.net.common.GHelper;
import com.valsarel.net.common.net.BaseResponse;
import com.valsarel.net.entity.user.VerifyCode;

import net.nashlegend.anypref.AnyPref;

class SendVerifyCodeSubscriber extends BaseSubscriber<BaseResponse<VerifyCode>> {
    final RegisterActivity activity;

    SendVerifyCodeSubscriber(RegisterActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onNext(BaseResponse<VerifyCode> baseResponse) {
        if (baseResponse.resultCode == 0) {
            // This is set before the timer starts, so a later text edit cannot re-enable the
            // button through PhoneTextWatcher.
            activity.mCounting = true;
            activity.countDownTimer.start();
            activity.mSendVerifyCodeBtn.setEnabled(false);
            activity.mVerifyCode = new VerifyCode(baseResponse.result.code, baseResponse.result.tel);
            AnyPref.put(activity.mVerifyCode);
            GHelper.getInstance().showSuccess("发送成功");
        } else {
            GHelper.getInstance().showErrorMsg(baseResponse.errorMsg);
        }
        activity.progressDialog.dismiss();
    }
}
