/*
 * Handles the register response. When resultCode is zero it stores the returned uid and username
 * on the GHelper singleton, shows a success message and opens ProfileActivity with isRegister set
 * to true. Any other code logs errorMsg and shows it as a toast. onNext handles only responses
 * that are delivered.
 */
package com.valsarel.net.activity.user;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.valsarel.net.Response.BaseSubscriber;
import com.valsarel.net.common.GHelper;
import com.valsarel.net.utils.GLog;
import com.valsarel.net.common.net.BaseResponse;
import com.valsarel.net.entity.user.ResponseRegister;

class RegisterSubscriber extends BaseSubscriber<BaseResponse<ResponseRegister>> {
    final RegisterActivity activity;

    RegisterSubscriber(RegisterActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onNext(BaseResponse<ResponseRegister> baseResponse) {
        if (baseResponse.resultCode == 0) {
            GHelper.getInstance().userId = baseResponse.result.uid;
            GHelper.getInstance().userName = baseResponse.result.username;
            GHelper.getInstance().showSuccess("注册成功");
            Intent intent = new Intent(activity, ProfileActivity.class);
            intent.putExtra("isRegister",true);
            activity.startActivity(intent);
        } else {
            GLog.e(baseResponse.errorMsg);
            Toast.makeText(activity, baseResponse.errorMsg, Toast.LENGTH_SHORT).show();
        }
        // Hidden after either branch, so the progress dialog shown by register does not stay up
        // once a response arrives.
        activity.progressDialog.hide();
    }
}
