package com.valsarel.net.model;

import android.content.Context;

import com.valsarel.net.Response.WXRespnse;
import com.valsarel.net.utils.GLog;
import com.valsarel.net.imp.HttpResult;

import rx.Subscriber;

/**
 * Plain subscriber with no context-based base class. Errors are only logged, so the caller's
 * result is never told of a failed token request.
 */
class LoginModel$3 extends Subscriber<WXRespnse> {
	final LoginModel model;
	final Context context;
	final HttpResult result;

	LoginModel$3(LoginModel model, Context context, HttpResult result) {
        super();
        this.model = model;
        this.context = context;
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
        // Starts the second step using the openid and access_token just returned.
        model.getUserInfo(context, wxRespnse.openid, wxRespnse.access_token, result);
    }
}
