/*
 * Sends login, account-binding and WeChat sign-in requests, each as a signed parameter map, and
 * hands every response to the caller's HttpResult callback. Each public method builds its map,
 * signs it, runs the call on an IO thread, delivers the result on the Android main thread, and
 * adds the Subscription to the inherited pendingSubscriptions collection. WeChat sign-in is a
 * chain of three requests: getToken gets an openid and access token from the main service.
 * getUserInfo passes these to the WeChat host through wxRESTService, and moreLogin sends the
 * returned unionid, nickname and avatar back to the main service. The private static subscriber
 * classes carry the model and callback between these steps, because they hold no reference to an
 * outer instance.
 */
package com.valsarel.net.model;

import android.content.Context;

import com.valsarel.net.Response.BaseSubscriber;
import com.valsarel.net.Response.ResponseAccountBindInfo;
import com.valsarel.net.Response.ResponseWxLogin;
import com.valsarel.net.Response.WXRespnse;
import com.valsarel.net.common.GHelper;
import com.valsarel.net.utils.GLog;
import com.valsarel.net.utils.MD5Utils;
import com.valsarel.net.common.net.BaseResponse;
import com.valsarel.net.common.net.MainRESTService;
import com.valsarel.net.entity.user.ResponseRegister;
import com.valsarel.net.imp.HttpResult;
import com.valsarel.net.request.RequestLogin;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 登录相关model类
 *
 */
public class LoginModel extends BaseModel {
    /**
     * Created lazily by getRequest; none of the request methods here read it.
     */
    private RequestLogin requestLogin = null;
    /**
     * Second Retrofit instance bound to the WeChat API host (Constants.WX_API_URL), because those
     * endpoints are not under the main service's base URL. Only getUserInfo uses it.
     */
    public Retrofit retrofitWxBuilder = new Retrofit.Builder()
            .baseUrl(com.valsarel.net.utils.Constants.WX_API_URL)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
            .build();
    /**
     * Built once per LoginModel from retrofitWxBuilder, so every instance opens its own Retrofit
     * client for the WeChat host.
     */
    public MainRESTService wxRESTService = retrofitWxBuilder.create(MainRESTService.class);

    /**
     * Lazy getter for the field above. It is not synchronized, so two threads calling it at the
     * same time could each create a RequestLogin.
     */
    public RequestLogin getRequest() {
        if (requestLogin == null) {
            requestLogin = new RequestLogin();
        }
        return requestLogin;
    }

    /**
     * 登陆请求
     *
     * @param context
     * @param values   登陆名
     * @param password 密码，发送前做md5
     * @param type     登陆类型
     */
    public void login(Context context, String values, String password, String type, final HttpResult<BaseResponse<ResponseRegister>> result) {
        // Starts from an empty HashMap rather than GHelper's base params, so only the fields
        // below, plus sign, are sent.
        Map<String, String> params = new HashMap<String, String>();
        params.put("values", values);
        // The password is hashed before signing, so the signature covers the MD5 value and not the
        // plain text.
        params.put("password", MD5Utils.getMD5String(password));
        params.put("type", type);
        // sign is computed over the map as it stands and then added, so it must stay the last put;
        // any field added after this line would not be covered by the signature.
        params.put("sign", GHelper.getInstance().getSign(params));
        // subscribeOn(Schedulers.io()) moves the network call off the caller's thread, and
        // observeOn makes every subscriber callback run on the main thread.
        Subscription subscription = mainRESTService.login(params)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new LoginSubscriber(this, context, result));
        // The Subscription is kept in the inherited collection instead of being dropped.
        pendingSubscriptions.add(subscription);
    }


    /**
     * 用unionid， 微信昵称，微信头像获取seccsion等
     *
     * @param context
     * @param values   unionid
     * @param username， 微信昵称
     * @param avatar   ， 微信头像
     * @param result
     */
    public void moreLogin(Context context, String values, String username, String avatar, String type, final HttpResult<BaseResponse<ResponseRegister>> result) {
        // Used as the last step of the WeChat chain, with type "2", and also callable directly; it
        // goes to the register endpoint, not login.
        Map<String, String> params = new HashMap<String, String>();
        params.put("values", values);
        params.put("type", type);
        params.put("username", username);
        params.put("avatar", avatar);
        params.put("sign", GHelper.getInstance().getSign(params));
        Subscription subscription = mainRESTService.register(params)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new MoreLoginSubscriber(this, context, result));
        pendingSubscriptions.add(subscription);
    }

    /**
     * 获取微信token
     *
     * @param context
     * @param code
     * @param result
     */
    public void getToken(final Context context, String code, final HttpResult<BaseResponse<ResponseRegister>> result) {
        // First step of a chain: token, then getUserInfo, then moreLogin. The result is handed
        // moreLogin's response, or onError when the token step fails.
        Map<String, String> params = GHelper.getInstance().getBaseParams();
        // code is the value passed by the caller, added on top of GHelper's base params before
        // signing.
        params.put("code", code);
        params.put("sign", GHelper.getInstance().getSign(params));
        Subscription subscription = mainRESTService.getWxToken(params)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new WxTokenSubscriber(this, context, result));
        pendingSubscriptions.add(subscription);

    }

    /**
     * 获取微信用户信息
     *
     * @param context
     * @param openid
     * @param accessToken
     * @param result
     */
    public void getUserInfo(final Context context, String openid, String accessToken, final HttpResult<BaseResponse<ResponseRegister>> result) {
        // getWxInfo takes the access token first and the openid second, the reverse of this
        // method's parameter order.
        Subscription subscription = wxRESTService.getWxInfo(accessToken, openid)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new WxUserInfoSubscriber(this, context, context, result));
        pendingSubscriptions.add(subscription);
    }

    /**
     * 获取账号绑定等信息
     *
     * @param context
     * @param uid
     * @param result
     */
    public void getUserBindInfo(Context context, String uid, final HttpResult<BaseResponse<ResponseAccountBindInfo>> result) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("uid", uid);
        params.put("sign", GHelper.getInstance().getSign(params));
        // Only uid and sign are sent, built on an empty map like login.
        Subscription subscription = mainRESTService.getAccountBinInfo(params)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new BindInfoSubscriber(this, context, result));
        pendingSubscriptions.add(subscription);
    }


    /**
     * 绑定信息
     *
     * @param login_name 登录名
     * @param uid        uid
     * @param bind_type  类型
     * @param login_password 登陆密码
     * @param result     回调
     */
    public void bindUserInfo(Context context,String login_name, String uid, String bind_type,
                             String login_password, final HttpResult<BaseResponse<ResponseAccountBindInfo>> result) {
        // Unlike getUserBindInfo, this starts from GHelper's base params.
        Map<String, String> params = GHelper.getInstance().getBaseParams();
        params.put("uid", uid);
        params.put("type", bind_type);
        // The password goes under "values" exactly as passed, with no MD5 step, and the login name
        // goes under "username".
        params.put("values", login_password);
        params.put("username", login_name);
        params.put("sign", GHelper.getInstance().getSign(params));
        Subscription subscription = mainRESTService.bindUserInfo(params)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new BindUserSubscriber(this, context, result));
        pendingSubscriptions.add(subscription);
    }

    /**
     * Same token request as getToken, but it stops there and passes the raw WXRespnse to the
     * caller instead of continuing the chain.
     */
    public void getToken2(Context context, String code, final HttpResult<WXRespnse> result) {
        Map<String, String> params = GHelper.getInstance().getBaseParams();
        params.put("code", code);
        params.put("sign", GHelper.getInstance().getSign(params));
        Subscription subscription = mainRESTService.getWxToken(params)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new WxTokenResultSubscriber(this, result));
        pendingSubscriptions.add(subscription);
    }

    /**
     * Only overrides onNext, so error and completion handling come from BaseSubscriber.
     */
    private static class LoginSubscriber extends BaseSubscriber<BaseResponse<ResponseRegister>> {
        final LoginModel model;
        final HttpResult result;

        LoginSubscriber(LoginModel model, Context context, HttpResult result) {
            super(context);
            this.model = model;
            this.result = result;
        }

        @Override
        public void onNext(BaseResponse<ResponseRegister> responseRegisterBaseResponse) {
            result.onSuccess(responseRegisterBaseResponse);
        }
    }

    private static class MoreLoginSubscriber extends BaseSubscriber<BaseResponse<ResponseRegister>> {
        final LoginModel model;
        final HttpResult result;

        MoreLoginSubscriber(LoginModel model, Context context, HttpResult result) {
            super(context);
            this.model = model;
            this.result = result;
        }

        @Override
        public void onNext(BaseResponse<ResponseRegister> responseRegisterBaseResponse) {
            result.onSuccess(responseRegisterBaseResponse);
        }
    }

    /**
     * Plain subscriber with no context-based base class. Errors are logged and passed to the
     * caller's result.
     */
    private static class WxTokenSubscriber extends Subscriber<WXRespnse> {
        /**
         * The context is kept here because a plain Subscriber has no slot for it, and the next
         * step needs it.
         */
        final LoginModel model;
        final Context context;
        final HttpResult result;

        WxTokenSubscriber(LoginModel model, Context context, HttpResult result) {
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
            result.onError();
        }

        @Override
        public void onNext(WXRespnse wxRespnse) {
            // Starts the second request from inside the callback. Its subscription is added to the
            // same model's pending list, and the caller's result object travels on unchanged.
            model.getUserInfo(context, wxRespnse.openid, wxRespnse.access_token, result);
        }
    }

    /**
     * Second link of the chain: it turns the WeChat profile into a moreLogin call instead of
     * reporting to result directly.
     */
    private static class WxUserInfoSubscriber extends BaseSubscriber<ResponseWxLogin> {
        final LoginModel model;
        final Context context;
        final HttpResult result;

        WxUserInfoSubscriber(LoginModel model, Context subscriberContext, Context context, HttpResult result) {
            super(subscriberContext);
            this.model = model;
            this.context = context;
            this.result = result;
        }

        @Override
        public void onNext(ResponseWxLogin responseWxLogin) {
            // "2" is the type sent to moreLogin for this path.
            model.moreLogin(context, responseWxLogin.unionid, responseWxLogin.nickname, responseWxLogin.headimgurl, "2", result);
        }
    }

    private static class BindInfoSubscriber extends BaseSubscriber<BaseResponse<ResponseAccountBindInfo>> {
        final LoginModel model;
        final HttpResult result;

        BindInfoSubscriber(LoginModel model, Context context, HttpResult result) {
            super(context);
            this.model = model;
            this.result = result;
        }

        @Override
        public void onNext(BaseResponse<ResponseAccountBindInfo> responseRegisterBaseResponse) {
            result.onSuccess(responseRegisterBaseResponse);
        }
    }

    /**
     * Unlike the other BaseSubscriber subclasses here, this one also tells the caller about
     * failures.
     */
    private static class BindUserSubscriber extends BaseSubscriber<BaseResponse<ResponseAccountBindInfo>> {
        final LoginModel model;
        final HttpResult result;

        BindUserSubscriber(LoginModel model, Context context, HttpResult result) {
            super(context);
            this.model = model;
            this.result = result;
        }

        @Override
        public void onNext(BaseResponse<ResponseAccountBindInfo> responseRegisterBaseResponse) {
            result.onSuccess(responseRegisterBaseResponse);
        }

        @Override
        public void onError(Throwable e) {
            // The base handling runs first, then result.onError() runs, so both happen on every
            // error.
            super.onError(e);
            result.onError();
        }
    }

    /**
     * Errors are logged and passed to result.
     */
    private static class WxTokenResultSubscriber extends Subscriber<WXRespnse> {
        /**
         * Used only by getToken2. Unlike WxTokenSubscriber, it keeps no Context because it never
         * starts another request.
         */
        final LoginModel model;
        final HttpResult result;

        WxTokenResultSubscriber(LoginModel model, HttpResult result) {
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
            result.onError();
        }

        @Override
        public void onNext(WXRespnse wxRespnse) {
            // The token response reaches the caller as is, with no BaseResponse wrapper.
            result.onSuccess(wxRespnse);
        }
    }
}
