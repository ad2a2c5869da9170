package com.valsarel.net.model;

import android.content.Context;

import com.valsarel.net.Response.BaseSubscriber;
import com.valsarel.net.Response.ResponseAccountBindInfo;
import com.valsarel.net.common.net.BaseResponse;
import com.valsarel.net.imp.HttpResult;

class LoginModel$6 extends BaseSubscriber<BaseResponse<ResponseAccountBindInfo>> {
	final LoginModel model;
	final HttpResult result;

	LoginModel$6(LoginModel model, Context context, HttpResult result) {
        super(context);
        this.model = model;
        this.result = result;
    }

    @Override
    public void onNext(BaseResponse<ResponseAccountBindInfo> responseRegisterBaseResponse) {
        result.onSuccess(responseRegisterBaseResponse);
    }

    /**
     * super runs first so the base error handling still happens. result.onError then lets the
     * caller react to a failed bind.
     */
    @Override
    public void onError(Throwable e) {
        super.onError(e);
        result.onError();
    }
}
