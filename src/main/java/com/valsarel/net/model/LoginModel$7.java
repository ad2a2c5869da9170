package com.valsarel.net.model;

import com.valsarel.net.Response.WXRespnse;
import com.valsarel.net.utils.GLog;
import com.valsarel.net.imp.HttpResult;

import rx.Subscriber;

/**
 * Errors are only logged, never passed to result. A failed token request leaves the caller
 * waiting.
 */
class LoginModel$7 extends Subscriber<WXRespnse> {
	final LoginModel model;
	final HttpResult result;

	LoginModel$7(LoginModel model, HttpResult result) {
        super();
        this.model = model;
        this.result = result;
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        GLog.e("error:" + e.toString());
    }

    @Override
    public void onNext(WXRespnse wxRespnse) {
        result.onSuccess(wxRespnse);
    }
}
