package com.valsarel.net.model;

import android.content.Context;

import com.valsarel.net.Response.BaseSubscriber;
import com.valsarel.net.Response.ResponseWxLogin;
import com.valsarel.net.imp.HttpResult;

/**
 * Third step of the WeChat chain. It turns the profile's unionid, nickname and headimgurl into a
 * moreLogin call with type "2".
 */
class LoginModel$4 extends BaseSubscriber<ResponseWxLogin> {
	final LoginModel model;
	final Context context;
	final HttpResult result;

	LoginModel$4(LoginModel model, Context subscriberContext, Context context, HttpResult result) {
        super(subscriberContext);
        this.model = model;
        this.context = context;
        this.result = result;
    }

    @Override
    public void onNext(ResponseWxLogin responseWxLogin) {
        model.moreLogin(context, responseWxLogin.unionid, responseWxLogin.nickname, responseWxLogin.headimgurl, "2", result);
    }
}
