package com.valsarel.net.model;

import android.content.Context;

import com.valsarel.net.Response.ResponseAccountBindInfo;
import com.valsarel.net.Response.WXRespnse;
import com.valsarel.net.common.GHelper;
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

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 登录相关model类
 *
 */
public class LoginModel extends BaseModel {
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
    public MainRESTService wxRESTService = retrofitWxBuilder.create(MainRESTService.class);

    /**
     * Created on first call and reused afterwards. The null check is not synchronized.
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
        Map<String, String> params = new HashMap<String, String>();
        params.put("values", values);
        // Only the MD5 digest of the password is sent, never the plain text.
        params.put("password", MD5Utils.getMD5String(password));
        params.put("type", type);
        // The sign must be added last: it is computed over the entries already in the map, so any
        // parameter put after this line is not covered.
        params.put("sign", GHelper.getInstance().getSign(params));
        Subscription subscription = mainRESTService.login(params)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new LoginModel$1(this, context, result));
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
        Map<String, String> params = new HashMap<String, String>();
        params.put("values", values);
        params.put("type", type);
        params.put("username", username);
        params.put("avatar", avatar);
        params.put("sign", GHelper.getInstance().getSign(params));
        Subscription subscription = mainRESTService.register(params)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new LoginModel$2(this, context, result));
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
        // First step of a chain: token, then getUserInfo, then moreLogin. The result is only ever
        // handed moreLogin's response. A failure in the token step is only logged, so the result
        // hears nothing.
        Map<String, String> params = GHelper.getInstance().getBaseParams();
        params.put("code", code);
        params.put("sign", GHelper.getInstance().getSign(params));
        Subscription subscription = mainRESTService.getWxToken(params)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new LoginModel$3(this, context, result));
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
        // Goes straight to WeChat with no sign and no base params, unlike every other request
        // here.
        Subscription subscription = wxRESTService.getWxInfo(accessToken, openid)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new LoginModel$4(this, context, context, result));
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
        Subscription subscription = mainRESTService.getAccountBinInfo(params)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new LoginModel$5(this, context, result));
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
        Map<String, String> params = GHelper.getInstance().getBaseParams();
        params.put("uid", uid);
        params.put("type", bind_type);
        // login_password is sent as given under "values". login hashes its password before
        // sending.
        params.put("values", login_password);
        params.put("username", login_name);
        params.put("sign", GHelper.getInstance().getSign(params));
        Subscription subscription = mainRESTService.bindUserInfo(params)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new LoginModel$6(this, context, result));
        pendingSubscriptions.add(subscription);
    }

    /**
     * Makes the same token request as getToken, but returns the raw WXRespnse to the caller
     * without the user-info and login steps.
     */
    public void getToken2(Context context, String code, final HttpResult<WXRespnse> result) {
        Map<String, String> params = GHelper.getInstance().getBaseParams();
        params.put("code", code);
        params.put("sign", GHelper.getInstance().getSign(params));
        Subscription subscription = mainRESTService.getWxToken(params)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new LoginModel$7(this, result));
        pendingSubscriptions.add(subscription);
    }
}
