package com.valsarel.net.model;

import android.content.Context;

import com.valsarel.net.Response.BaseSubscriber;
import com.valsarel.net.common.net.BaseResponse;
import com.valsarel.net.entity.user.ResponseRegister;
import com.valsarel.net.imp.HttpResult;

class LoginModel$2 extends BaseSubscriber<BaseResponse<ResponseRegister>> {
	final LoginModel model;
	final HttpResult result;

	/**
	 * Passes the response to result unchanged. Errors are left to BaseSubscriber, and
	 * result.onError is never called.
	 */
	LoginModel$2(LoginModel model, Context context, HttpResult result) {
        super(context);
        this.model = model;
        this.result = result;
    }

    @Override
    public void onNext(BaseResponse<ResponseRegister> responseRegisterBaseResponse) {
        result.onSuccess(responseRegisterBaseResponse);
    }
}
