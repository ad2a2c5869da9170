package com.valsarel.net.model;

import android.content.Context;

import com.valsarel.net.Response.BaseSubscriber;
import com.valsarel.net.Response.ResponseAccountBindInfo;
import com.valsarel.net.common.net.BaseResponse;
import com.valsarel.net.imp.HttpResult;

class LoginModel$5 extends BaseSubscriber<BaseResponse<ResponseAccountBindInfo>> {
	final LoginModel model;
	final HttpResult result;

	/**
	 * Passes the bind info to result unchanged. Errors are left to BaseSubscriber, and
	 * result.onError is never called.
	 */
	LoginModel$5(LoginModel model, Context context, HttpResult result) {
        super(context);
        this.model = model;
        this.result = result;
    }

    @Override
    public void onNext(BaseResponse<ResponseAccountBindInfo> responseRegisterBaseResponse) {
        result.onSuccess(responseRegisterBaseResponse);
    }
}
