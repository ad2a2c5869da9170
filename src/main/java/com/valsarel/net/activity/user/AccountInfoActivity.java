/*
 * Shows which sign-in methods (phone, Weibo, WeChat, QQ) are linked to the current user, lets the
 * user link a missing one, reset the password or log out. onCreate builds the platform SDK clients
 * and calls initUserBinInfo, which fills each linked row; each row's click handler starts only
 * when checkIsNormal says the row still shows the unlinked text. The Weibo, WeChat and QQ flows
 * each get a platform token, read the user's nickname, then call loginModel.bindUserInfo with a
 * platform code and id and reload the rows on success. WeChat's answer arrives on LoginBus, so the
 * activity stays registered from onCreate to onDestroy.
 */
package com.valsarel.net.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.valsarel.net.R;
import com.valsarel.net.Response.BaseSubscriber;
import com.valsarel.net.Response.ResponseAccountBindInfo;
import com.valsarel.net.Response.ResponseWxLogin;
import com.valsarel.net.Response.WXRespnse;
import com.valsarel.net.activity.BaseActionBarActivity;
import com.valsarel.net.activity.main.MainActivity;
import com.valsarel.net.common.GHelper;
import com.valsarel.net.utils.GLog;
import com.valsarel.net.common.bus.LoginBus;
import com.valsarel.net.common.net.BaseResponse;
import com.valsarel.net.entity.user.User;
import com.valsarel.net.imp.HttpResult;
import com.valsarel.net.model.LoginModel;
import com.valsarel.net.weibo.UsersAPI;
import com.valsarel.net.weibo.WeiboUser;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;
import com.squareup.otto.Subscribe;
import com.tencent.connect.UserInfo;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.xiaomi.mipush.sdk.MiPushClient;

import java.util.Map;

import net.nashlegend.anypref.AnyPref;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AccountInfoActivity extends BaseActionBarActivity {

    /**
     * QQ SDK client built in onCreate; onQQBtn starts login with it and onActivityResult passes
     * the login result back through it to qqListener.
     */
    Tencent mTencent;

    @Bind(R.id.logout)
    protected LinearLayout logout;
    @Bind(R.id.mobile_btn)
    protected LinearLayout mMobileBtn;
    @Bind(R.id.mobile_number)
    protected TextView mMobileText;
    @Bind(R.id.weibo_btn)
    protected LinearLayout mWeiboBtn;
    @Bind(R.id.weibo_name)
    protected TextView mWeiBoName;
    @Bind(R.id.wechat_btn)
    protected LinearLayout mWeChatBtn;
    @Bind(R.id.wechat_name)
    protected TextView mWeChatName;
    @Bind(R.id.qq_btn)
    protected LinearLayout mQQBtn;
    @Bind(R.id.qq_name)
    protected TextView mQQName;
    /**
     * Request code for BindTelActivity; onActivityResult matches it to read the "tel" extra.
     */
    public static final int REQUEST_BIN_TEL = 1001;
    /**
     * Makes every server call on this screen: loading link info, binding an account and exchanging
     * the WeChat code for a token.
     */
    LoginModel loginModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_info);
        loginModel=new LoginModel();
        // Registration is what lets wxCallback receive the WeChat login result; onDestroy removes
        // it.
        LoginBus.getInstance().register(this);
        // The app is registered with the WeChat SDK here so that onWxBtn can send its auth request
        // later.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        api.registerApp("YOUR_WECHAT_APP_ID");
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", getApplicationContext());
        mAuthInfo = new AuthInfo(this, "YOUR_WEIBO_APP_KEY", "http://www.redirect.example", "email,direct_messages_read,direct_messages_write,"
                + "friendships_groups_read,friendships_groups_write,statuses_to_me_read,"
                + "follow_app_official_microblog,invitation_write");

        // 初始化 SsoHandler
        mSsoHandler = new SsoHandler(this, mAuthInfo);
        setActionbarTitle(getResources().getString(R.string.账号信息));
        // Loads link status once at start; each successful bind calls it again to refresh the
        // rows.
        initUserBinInfo();

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent makes later getIntent calls see the newest one when the
        // activity is reused instead of recreated.
        setIntent(intent);

    }

    @OnClick(R.id.mobile_btn)
    protected void mobileBtn() {
        // Only a row still showing the bind_normal text opens the phone binding screen; a row that
        // already shows a number does nothing.
        if (!checkIsNormal(mMobileText.getText().toString())) {
            return;
        }
        startActivityForResult(new Intent(this, BindTelActivity.class), REQUEST_BIN_TEL);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful BindTelActivity result writes the returned number straight into the row
        // with setText, so the row keeps its earlier text colour.
        if (requestCode == REQUEST_BIN_TEL && resultCode == RESULT_OK) {
            mMobileText.setText(data.getStringExtra("tel"));

        }
        // QQ 登录请求码
        if (requestCode== 11101) {
            mTencent.handleLoginData(data, qqListener);
        }
        /** 使用SSO授权必须添加如下代码 */
        if (mSsoHandler != null) {
            // The three checks are independent, so every result, including phone and QQ results,
            // is also passed to the Weibo SSO handler.
            mSsoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate so the bus stops delivering to this activity.
        LoginBus.getInstance().unregister(this);
    }

    /**
     * Rows are filled only for platforms whose id is present, but the text shown is the name: for
     * example qqid "123" with qqname "nick" makes mQQName show "nick". The phone row is keyed on
     * tel itself. Rows whose id is empty keep their current text and so still pass checkIsNormal.
     */
    public void initUserBinInfo() {
        progressDialog.show();
        loginModel.getUserBindInfo(this,GHelper.getInstance().userId,
                new HttpResult<BaseResponse<ResponseAccountBindInfo>>() {
                    @Override
                    public void onSuccess(BaseResponse<ResponseAccountBindInfo> result) {
                        // A non-zero resultCode leaves every row unchanged and only hides the
                        // dialog.
                        if (result.resultCode == 0) {
                            if (!TextUtils.isEmpty(result.result.tel)){
                                setItemText(mMobileText,result.result.tel);
                            }
                            if (!TextUtils.isEmpty(result.result.qqid)){
                                setItemText(mQQName,result.result.qqname);
                            }
                            if (!TextUtils.isEmpty(result.result.wid)){
                                setItemText(mWeChatName,result.result.wxname);
                            }
                             if (!TextUtils.isEmpty(result.result.wbid)){
                                setItemText(mWeiBoName,result.result.wbname);
                             }

                            progressDialog.dismiss();
                        }
                        progressDialog.hide();
                    }

                    @Override
                    public void onError() {
                        progressDialog.hide();
                    }
                });

    }

    /**
     * 微博 Web 授权类，提供登陆等功能
     */
    private AuthInfo mAuthInfo;
    // SSO 授权
    private SsoHandler mSsoHandler;


    @OnClick(R.id.weibo_btn)
    protected void onWeiBoBtn() {


        // An already linked Weibo row (anything but the bind_normal text) ends here without
        // showing the dialog.
        if (!checkIsNormal(mWeiBoName.getText().toString())) {
            return;
        }
        progressDialog.show();

        // 授权
        mSsoHandler.authorize(new WeiboAuthListener() {
            Oauth2AccessToken token;

            @Override
            public void onComplete(Bundle values) {
                token = Oauth2AccessToken.parseAccessToken(values);
                // A missing or expired token ends the flow with only the dialog dismissed.
                if (token == null || !token.isSessionValid()) {
                    hideDialog();
                    return;
                }
                UsersAPI usersAPI = new UsersAPI(AccountInfoActivity.this, "YOUR_WEIBO_APP_KEY", token);
                // The token's uid string is converted to a long for the user lookup; the same
                // string is later sent as the account id for binding.
                usersAPI.show(Long.parseLong(token.getUid()), new RequestListener() {
                    @Override
                    public void onComplete(String response) {
                        WeiboUser user = WeiboUser.parse(response);
                        // Binds the Weibo screen name and uid with platform code "3"; on success
                        // the rows are reloaded.
                        loginModel.bindUserInfo(AccountInfoActivity.this,user.screen_name,
                                GHelper.getInstance().userId,"3",
                                token.getUid(),new HttpResult<BaseResponse<ResponseAccountBindInfo>>() {
                                    @Override
                                    public void onSuccess(BaseResponse<ResponseAccountBindInfo> result) {
                                        if (result.resultCode == 0) {
                                            GLog.e("绑定微博成功!");
                                            GHelper.getInstance().showSuccess("绑定微博成功");
                                            initUserBinInfo();

                                        } else {
                                            GHelper.getInstance().showErrorMsg("错误:" + result.errorMsg);
                                        }
                                        progressDialog.dismiss();
                                    }

                                    @Override
                                    public void onError() {
                                        progressDialog.dismiss();
                                    }
                                });
                    }

                    @Override
                    public void onWeiboException(WeiboException e) {
                        // hideDialog goes through runOnUiThread, so these SDK callbacks can call
                        // it from whatever thread they run on.
                        hideDialog();
                    }
                });

            }

            @Override
            public void onWeiboException(WeiboException e) {
                GLog.e("微博登陆错误：" + e.getMessage());
                hideDialog();
            }

            @Override
            public void onCancel() {
                GLog.e("用户取消了");
                hideDialog();
            }
        });
    }

    @OnClick(R.id.wechat_btn)
    protected void onWxBtn() {
        if (!checkIsNormal(mWeChatName.getText().toString())) {
            return;
        }
        progressDialog.show();
        // The request asks for the user-info scope; the answer does not return here but arrives
        // later on LoginBus at wxCallback.
        final SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_demo_test";
        api.sendReq(req);
    }


//--------------微信登陆

    public IWXAPI api;

    @Subscribe
    public void wxCallback(String str) {
        // The message has the form "status,code": a status of "1" ends the flow, any other status
        // sends the second field to getToken2. For "0,abc" the first field "0" is not "1", so
        // "abc" is exchanged for access_token, openid and unionid.
        if (str.split(",")[0].equals("1")) {
            hideDialog();
        } else {

            loginModel.getToken2(this, str.split(",")[1], new HttpResult<WXRespnse>() {
                @Override
                public void onSuccess(final WXRespnse result) {
                    // The profile request runs on an io thread and delivers onNext on the main
                    // thread, so the callback can touch views.
                    Subscription subscription = loginModel.wxRESTService.getWxInfo(result.access_token, result.openid).
                            observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                            .subscribe(new BaseSubscriber<ResponseWxLogin>(AccountInfoActivity.this) {
                                @Override
                                public void onNext(ResponseWxLogin responseWxLogin) {
                                    // Binds the WeChat nickname with platform code "2", using
                                    // unionid from the token response as the account id; openid is
                                    // used only for the profile lookup.
                                    loginModel.bindUserInfo(AccountInfoActivity.this,responseWxLogin.nickname,
                                            GHelper.getInstance().userId,"2",
                                            result.unionid,new HttpResult<BaseResponse<ResponseAccountBindInfo>>() {
                                                @Override
                                                public void onSuccess(BaseResponse<ResponseAccountBindInfo> result) {
                                                    if (result.resultCode == 0) {
                                                        GLog.e("绑定微信成功!");
                                                        GHelper.getInstance().showSuccess("绑定微信成功！");
                                                        initUserBinInfo();
                                                    } else {
                                                        GHelper.getInstance().showErrorMsg("错误:" + result.errorMsg);
                                                    }
                                                    progressDialog.dismiss();
                                                }

                                                @Override
                                                public void onError() {
                                                    progressDialog.dismiss();
                                                }
                                            });
                                }
                            });
                    // Kept with the activity's other subscriptions in pendingSubscriptions, as
                    // logOut does with its request.
                    pendingSubscriptions.add(subscription);
                }

                @Override
                public void onError() {
                    progressDialog.dismiss();
                }
            });

        }
    }

    /**
     * Dismisses the dialog on the UI thread, so callers on any thread can use it.
     */
    final void hideDialog() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                progressDialog.dismiss();
            }
        });

    }

    //    ----------------------------qq登陆
    UserInfo userInfo;

    /**
     * Shared listener: login reports to it directly, and onActivityResult also passes QQ results
     * to it through handleLoginData.
     */
    private IUiListener qqListener = new IUiListener() {

        // Kept as a field so the nested user-info callback can send it as the account id when
        // binding.
        String openId;

        @Override
        public void onComplete(Object response) {
            GLog.e(  "qq登陆完成!");
            JSONObject jsonObject = (JSONObject) response;
            String token = null;
            String expires = null;

            /**
             * 设置OpenID和AccessToken供SDK中使用
             */
            try {
                // The token and expiry go to mTencent so that getQQToken below carries them; a
                // JSONException prints the stack trace and the flow goes on with whatever values
                // were set before the failure.
                token = jsonObject.getString("access_token");
                expires = jsonObject.getString("expires_in");
                openId = jsonObject.getString("openid");
                mTencent.setAccessToken(token, expires);
                mTencent.setOpenId(openId);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The user-info request needs the token set above; only its nickname is used.
            userInfo = new UserInfo(AccountInfoActivity.this, mTencent.getQQToken());
            userInfo.getUserInfo(new IUiListener() {

                @Override
                public void onError(UiError uiError) {
                }

                @Override
                public void onComplete(final Object userInfoResponse) {
                    JSONObject userInfoJson = (JSONObject) userInfoResponse;
                    // If the response has no nickname, the account is bound with an empty name.
                    String userName = "";
                    try {
                        userName = userInfoJson.getString("nickname");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Binds with platform code "4" and the openId saved by the login callback.
                    loginModel.bindUserInfo(AccountInfoActivity.this,userName,
                            GHelper.getInstance().userId,"4",
                            openId,new HttpResult<BaseResponse<ResponseAccountBindInfo>>() {
                                @Override
                                public void onSuccess(BaseResponse<ResponseAccountBindInfo> result) {
                                    if (result.resultCode == 0) {
                                        GLog.e("绑定qq成功!");
                                        GHelper.getInstance().showSuccess("绑定QQ成功！");
                                        initUserBinInfo();
                                    } else {
                                        GHelper.getInstance().showErrorMsg("错误:" + result.errorMsg);
                                    }
                                    progressDialog.dismiss();
                                }

                                @Override
                                public void onError() {

                                }
                            });
                }

                @Override
                public void onCancel() {
                }
            });
        }

        @Override
        public void onError(UiError e) {
            hideDialog();
            GLog.e("qq登陆错误："+e.errorCode+e.errorMessage);
        }

        @Override
        public void onCancel() {
            hideDialog();
            GLog.e("qq取消登陆!");
        }

    };

    @OnClick(R.id.qq_btn)
    protected void onQQBtn() {
        if (!checkIsNormal(mQQName.getText().toString())) {
            return;
        }
        progressDialog.show();
        // A still-valid QQ session is cleared first, so login is always started.
        if (mTencent.isSessionValid()) {
            mTencent.logout(this);
        }
        // The same qqListener receives the result whether the SDK calls it directly or through
        // onActivityResult.
        mTencent.login(this, "get_simple_userinfo,add_topic", qqListener);
    }

    /**
     * 是否未绑定
     * @param str
     * @return true 未绑定
     */
    public boolean checkIsNormal(String str) {
       // Requires an exact match with the bind_normal string; a row holding a name or a number
       // returns false.
       return getResources().getString(R.string.bind_normal).equals(str);
       
    }
    /**
     * 设置文本
     * @param tv
     * @param str
     */
    public void setItemText(TextView tv,String str){
        // Linked rows are shown in the c595959 colour so they look different from unlinked ones.
        tv.setTextColor(getResources().getColor(R.color.c595959));
        tv.setText(str);
    }

    @OnClick(R.id.reset_password)
    public void resetPassword(){
        Intent intent = new Intent(this,ForgetPasswordActivity.class);
        intent.putExtra("type",1);
        startActivity(intent);
    }


    @OnClick(R.id.logout)
    protected void logOut() {


        // Removes the push alias tied to the user id before goMain clears that id.
        MiPushClient.unsetAlias(getApplication(), GHelper.getInstance().userId, "");

        // The uid is added to the base parameters before signing, so the signature covers it and
        // is sent with the logout request.
        Map<String,String> map = GHelper.getInstance().getBaseParams();
        map.put("uid",GHelper.getInstance().userId);
        String sign = GHelper.getInstance().getSign(map);

        Subscription subscription = mainRESTService.logout(GHelper.getInstance().userId,sign)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io()).subscribe(new Subscriber<BaseResponse<Object>>() {
                @Override
                public void onCompleted() {
                }
                @Override
                public void onError(Throwable e) {
                    // Both error and success lead to goMain, so local sign-out happens even when
                    // the server call fails.
                    goMain();
                }
                @Override
                public void onNext(BaseResponse<Object> listBaseResponse) {
                    goMain();
                }
            });
        pendingSubscriptions.add(subscription);

    }

    protected void goMain() {
        // Clears the stored User preferences and the in-memory id and name before opening the main
        // screen, so it starts signed out.
        AnyPref.clear(User.class);
        GHelper.getInstance().userId = "";
        GHelper.getInstance().userName = "";
        MainActivity.startMainActivity(this);
    }


}
