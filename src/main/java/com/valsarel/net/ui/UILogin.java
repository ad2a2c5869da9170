/*
 * Drives the login page: a username and password form plus WeChat, Weibo and QQ sign-in, and each
 * of them ends in setLogin with the server's login result. Password login sends the MD5 of the
 * password with type "1". Each third-party flow first gets an id, a nickname and an avatar from
 * its SDK or API, then moreLogin sends them to the server with type "2", "3" or "4". One loading
 * dialog is shown when a login starts and is closed by the cancel and error paths and by the final
 * server callback. EventBus brings the WeChat auth code back from elsewhere and forwards activity
 * results to the QQ and Weibo handlers, so the fragment registers in onCreateView and unregisters
 * in onDestroy.
 */
package com.valsarel.net.ui;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.base.oneactivity.component.FragmentHost;
import com.base.oneactivity.component.PageFragment;
import com.base.oneactivity.component.ViewComponent;
import com.base.oneactivity.util.NavHelper;
import com.valsarel.net.MainActivity;
import com.valsarel.net.R;
import com.valsarel.net.common.network.NetworkCallback;
import com.valsarel.net.model.ActivityResultEvent;
import com.valsarel.net.model.Event;
import com.valsarel.net.ui.dialog.ShareMenuDialog;
import com.valsarel.net.utils.Constants;
import com.valsarel.net.utils.DialogHelper;
import com.valsarel.net.utils.GHelper;
import com.valsarel.net.utils.GLog;
import com.valsarel.net.utils.HttpHelper;
import com.valsarel.net.utils.JsonHelper;
import com.valsarel.net.utils.MD5Utils;
import com.valsarel.net.utils.UIHelper;
import com.valsarel.net.utils.UserHelper;
import com.valsarel.net.view.MainLoadingDialog;
import com.valsarel.net.weibo.UsersAPI;
import com.valsarel.net.weibo.WeiboUser;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;
import com.tencent.connect.UserInfo;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.xiaomi.mipush.sdk.MiPushClient;

import java.util.Map;

import mtopsdk.common.util.StringUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class UILogin extends PageFragment {

    /**
     * Created in onCreateView before any click handler can run; shown when a login starts, and
     * closed on cancel, on error or when the server answers.
     */
    MainLoadingDialog dialog;
    /**
     * Kept in a field so that onEventBus(ActivityResultEvent) can pass the activity result to the
     * same handler that started authorize; it stays null until the Weibo button is first tapped.
     */
    SsoHandler mSsoHandler;
    /**
     * Set on each QQ button tap; qqListener and the activity-result handler both read it, so they
     * only work after a tap has created it.
     */
    Tencent tencent;
    /**
     * Shared QQ listener, passed both to tencent.login and to handleLoginData when the activity
     * result arrives. On completion it stores the token and openid on the Tencent client, then
     * fetches the profile and hands the nickname and figureurl_qq_2 avatar to moreLogin with type
     * "4".
     */
    IUiListener qqListener = new IUiListener() {
        @Override
        public void onCancel() {
            DialogHelper.dismiss(dialog);
        }

        @Override
        public void onComplete(Object response) {
            GLog.e("qq登陆完成!");
            JSONObject v = (JSONObject) response;
            try {
                String token = null;
                token = v.getString("access_token");
                String expires = v.getString("expires_in");
                String openId = v.getString("openid");
                // Token and openid must be set before the UserInfo request below, because UserInfo
                // is built from tencent.getQQToken().
                tencent.setAccessToken(token, expires);
                tencent.setOpenId(openId);
                // 获取用户信息
            } catch (JSONException e) {
                DialogHelper.dismiss(dialog);
                e.printStackTrace();
            }

            UserInfo info = new UserInfo(getView().getContext(), tencent.getQQToken());
            info.getUserInfo(new IUiListener() {

                @Override
                public void onError(UiError error) {
                    DialogHelper.dismiss(dialog);
                    GLog.e("qq获取信息错误：" + error.errorCode + error.errorMessage);
                }

                @Override
                public void onComplete(Object response) {

                    if (response instanceof JSONObject) {
                        JSONObject json = (JSONObject) response;
                        GLog.e(json.toString());
                        // optString gives an empty string for a missing field, so moreLogin still
                        // runs with whatever the profile holds.
                        String name = json.optString("nickname");
                        String icon = json.optString("figureurl_qq_2");
                        // The dialog stays open here; moreLogin's callback closes it once the
                        // server answers.
                        moreLogin(new JsonHelper().put("openid", tencent.getOpenId()).put("type", "4").put("username", name).put("avatar", icon).getJson());
                    } else {
                        DialogHelper.dismiss(dialog);
                    }
                }

                @Override
                public void onCancel() {
                    DialogHelper.dismiss(dialog);
                }
            });

        }

        @Override
        public void onError(UiError error) {
            DialogHelper.dismiss(dialog);
            GLog.e("qq获取信息错误：" + error.errorCode + error.errorMessage);
        }
    };

    /**
     * Registers on EventBus before the view is inflated, so setPhone, closeLogin, WeChat results
     * and activity results reach this page from now until onDestroy.
     */
    @Override
    public View onCreateView(FragmentHost mActivity) {
        dialog = new MainLoadingDialog(mActivity.getActivity());
        dialog.setMessage("登录中……");
        EventBus.getDefault().register(this);
        return mActivity.getLayoutInflater().inflate(R.layout.ui_newpro_login, mActivity.getRoot(), false);
    }

    @Override
    public void onDestroy() {
        // Unregistering here stops EventBus from calling into a destroyed page.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(Event event) {
        switch (event.how) {
            case "setPhone":
                // uiModel is only assigned at the end of onViewCreate, and the null check covers a
                // field that findView cannot find.
                EditText editText = (EditText) uiModel.findView(R.id.et_username);
                if (editText != null) {
                    editText.setText(event.data.optString("phone"));
                }
                break;
            case "closeLogin":
                NavHelper.close(this);
                break;
        }
    }

    @Override
    public void onViewCreate() {
        super.onViewCreate();
        ViewComponent model = new ViewComponent(this);
        model.run(new ViewComponent.ComponentAction() {
            @Override
            public void action(final ViewComponent component, JSONObject data) {
                ((TextView) component.findView(R.id.tv_title)).setText("登录");
                component.findView(R.id.iv_left).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        hideInput();
                        // The keyboard is hidden before navigating back so that it does not stay
                        // open over the previous page.
                        NavHelper.back();
                    }
                });
            }
        });
        model.run(new ViewComponent.ComponentAction() {
            @Override
            public void action(final ViewComponent component, JSONObject data) {
                final EditText etUserName = (EditText) component.findView(R.id.et_username);
                final EditText etPassWord = (EditText) component.findView(R.id.et_password);
                final ImageView ivUserNameClear = (ImageView) component.findView(R.id.iv_username_clear);
                final ImageView ivPassWorldClear = (ImageView) component.findView(R.id.iv_password_clear);

                // The clear icon shows only while the field has focus and holds non-blank text;
                // losing focus always hides it.
                etUserName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View v, boolean hasFocus) {
                        if (hasFocus && !StringUtils.isBlank(etUserName.getText().toString())) {
                            ivUserNameClear.setVisibility(View.VISIBLE);
                        } else {
                            ivUserNameClear.setVisibility(View.GONE);
                        }
                    }
                });

                etPassWord.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View v, boolean hasFocus) {
                        if (hasFocus && !StringUtils.isBlank(etPassWord.getText().toString())) {
                            ivPassWorldClear.setVisibility(View.VISIBLE);
                        } else {
                            ivPassWorldClear.setVisibility(View.GONE);
                        }
                    }
                });

                // While typing, the icon follows the text alone: it is visible for non-blank text
                // and hidden once the text is blank.
                etUserName.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        if (!StringUtils.isBlank(s.toString())) {
                            ivUserNameClear.setVisibility(View.VISIBLE);
                        } else {
                            ivUserNameClear.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                });

                etPassWord.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        if (!StringUtils.isBlank(s.toString())) {
                            ivPassWorldClear.setVisibility(View.VISIBLE);
                        } else {
                            ivPassWorldClear.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                });

                ivUserNameClear.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Setting empty text fires onTextChanged, which then hides this icon.
                        etUserName.setText("");
                    }
                });
                ivPassWorldClear.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        etPassWord.setText("");
                    }
                });

                // Trimming is used only for the empty checks; the values sent to the server are
                // the raw field text. The first empty field shows a snackbar and stops before the
                // dialog opens.
                component.findView(R.id.tv_login_button).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        hideInput();
                        if (TextUtils.isEmpty(etUserName.getText().toString().trim())) {
                            GHelper.getInstance().showErrorMsgBySnackBar(component.getView(), "请输入用户名");
                            return;
                        }
                        if (TextUtils.isEmpty(etPassWord.getText().toString().trim())) {
                            GHelper.getInstance().showErrorMsgBySnackBar(component.getView(), "请输入密码");
                            return;
                        }
                        DialogHelper.show(dialog);
                        HttpHelper helper = HttpHelper.instance();
                        // The username goes under "values" and the MD5 of the password under
                        // "password", with type "1"; signParam turns the builder into the signed
                        // parameter map for the login call.
                        Map<String, String> map = helper.getParamHelper().put("values", etUserName.getText().toString()).put("password", MD5Utils.getMD5String(etPassWord.getText().toString())).put("type", "1").signParam();
                        helper.execute(helper.getAPIService().login(map), new NetworkCallback() {
                            @Override
                            public void onBack() {
                                DialogHelper.dismiss(dialog);
                            }

                            @Override
                            public void onSuccess(JSONObject response) {
                                // A nonzero resultCode shows the server's errorMsg as a toast;
                                // zero passes the "result" object to setLogin, the same path that
                                // third-party logins take.
                                if (response.optInt("resultCode") != 0) {
                                    GHelper.getInstance().toast(response.optString("errorMsg"));
                                } else {
                                    setLogin(response.optJSONObject("result"));
                                }
                            }
                        });
                    }
                });

                component.findView(R.id.wechat_login).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The install check comes first, so the dialog is only shown when a
                        // request can actually be sent.
                        if (!ShareMenuDialog.isWeixinAvilible(MainActivity.instance())) {
                            GHelper.getInstance().toast("您尚未安装微信");
                        } else {
                            hideInput();
                            DialogHelper.show(dialog);
                            // The reply is not delivered to this class directly; it comes back as
                            // an EventBus "loginResult" event from "WXEntry", handled in
                            // onWxCallback.
                            final SendAuth.Req req = new SendAuth.Req();
                            req.scope = "snsapi_userinfo";
                            req.state = "wechat_sdk_demo_test";
                            IWXAPI msgApi = WXAPIFactory.createWXAPI(MainActivity.instance(), "YOUR_WX_APP_ID", true);
                            msgApi.registerApp("YOUR_WX_APP_ID");
                            msgApi.sendReq(req);
                        }
                    }
                });

                component.findView(R.id.weibo_login).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        hideInput();
                        DialogHelper.show(dialog);
                        // Builds the Weibo auth config with app key, redirect address and scopes;
                        // the SsoHandler below is kept in mSsoHandler for activity-result
                        // forwarding.
                        AuthInfo info = new AuthInfo(MainActivity.instance(), "YOUR_WEIBO_APP_KEY", "http://www.site.example", "email,direct_messages_read,direct_messages_write," +
                                "friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog," + "invitation_write");
                        mSsoHandler = new SsoHandler(MainActivity.instance(), info);
                        mSsoHandler.authorize(new WeiboAuthListener() {

                            // Held as a listener field so the nested users/show listener can read
                            // the uid after onComplete assigns it.
                            private Oauth2AccessToken token;

                            @Override
                            public void onCancel() {
                                GLog.e("用户取消了");
                                DialogHelper.dismiss(dialog);
                            }

                            @Override
                            public void onComplete(Bundle values) {
                                token = Oauth2AccessToken.parseAccessToken(values);
                                // A missing or expired token closes the dialog without contacting
                                // the server.
                                if (token == null || !token.isSessionValid()) {
                                    DialogHelper.dismiss(dialog);
                                    return;
                                }
                                UsersAPI info = new UsersAPI(MainActivity.instance(), "YOUR_WEIBO_APP_KEY", token);
                                // The token's uid string is parsed to a long for the users/show
                                // profile request.
                                info.show(Long.parseLong(token.getUid()), new RequestListener() {

                                    @Override
                                    public void onComplete(String response) {
                                        WeiboUser user = WeiboUser.parse(response);
                                        // The Weibo uid becomes the openid, sent with type "3" and
                                        // the user's screen_name and profile_image_url.
                                        moreLogin(new JsonHelper().put("openid", token.getUid()).put("type", "3").put("username", user.screen_name).put("avatar", user.profile_image_url).getJson());
                                    }

                                    @Override
                                    public void onWeiboException(WeiboException e) {
                                        DialogHelper.dismiss(dialog);
                                    }
                                });
                            }

                            @Override
                            public void onWeiboException(WeiboException e) {
                                GLog.e("微博登陆错误：" + e.getMessage());
                                DialogHelper.dismiss(dialog);
                            }
                        });
                    }
                });

                component.findView(R.id.qq_login).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        hideInput();
                        DialogHelper.show(dialog);
                        // A new Tencent client replaces the field on each tap, so later callbacks
                        // use the latest one.
                        tencent = Tencent.createInstance("YOUR_QQ_APP_ID", v.getContext());
                        tencent.login(MainActivity.instance(), "get_simple_userinfo,add_topic", qqListener);
                    }
                });

                component.findView(R.id.tv_register_button).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        hideInput();
                        NavHelper.open(new UIRegister());
                    }
                });

                component.findView(R.id.forget_password).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        hideInput();
                        // The forgotten-password flow opens the same register page, with
                        // forgetPassword set to true in its data.
                        NavHelper.open(new UIRegister().setData(new JsonHelper().put("forgetPassword", true).getJson()));
                    }
                });

                component.findView(R.id.privacy).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        hideInput();
                        UIHelper.showUI(Constants.PRIVACY_URL, "隐私政策");
                    }
                });
            }
        });
        this.uiModel = model;
    }

    /**
     * Hides the keyboard for both text fields; it needs uiModel, which onViewCreate assigns.
     */
    public void hideInput() {
        GHelper.getInstance().hideInput(uiModel.getView().getContext(), uiModel.findView(R.id.et_username));
        GHelper.getInstance().hideInput(uiModel.getView().getContext(), uiModel.findView(R.id.et_password));
    }

    /**
     * 第三方账号登录,成功后保存用户并刷新数据
     */
    public void moreLogin(JSONObject json) {
        // The provider id goes under "values", the key the password login uses for the username,
        // and "type" tells the server which provider it came from. The response is handled exactly
        // as for the password login.
        HttpHelper helper = HttpHelper.instance();
        Map<String, String> map = helper.getParamHelper().put("values", json.optString("openid")).put("type", json.optString("type")).put("username", json.optString("username")).put("avatar", json.optString("avatar")).signParam();
        helper.execute(helper.getAPIService().registerV2(map), new NetworkCallback() {
            @Override
            public void onBack() {
                DialogHelper.dismiss(dialog);
            }

            @Override
            public void onSuccess(JSONObject response) {
                if (response.optInt("resultCode") != 0) {
                    GHelper.getInstance().toast(response.optString("errorMsg"));
                } else {
                    setLogin(response.optJSONObject("result"));
                }
            }
        });
    }

    /**
     * Second WeChat step: takes access_token and openid from the token response and queries the
     * service at WX_API_URL for the profile. The unionid becomes the openid, sent with type "2".
     * onBack is left empty so the dialog stays up until moreLogin finishes, while an error or a
     * null response closes it here.
     */
    public void getWXInfo(JSONObject jsonObject) {
        HttpHelper helper = HttpHelper.instance();
        helper.execute(helper.getAPIService(Constants.WX_API_URL).getWxInfo(jsonObject.optString("access_token"), jsonObject.optString("openid")), new NetworkCallback() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                DialogHelper.dismiss(dialog);
            }

            @Override
            public void onSuccess(JSONObject response) {
                if (response != null) {
                    moreLogin(new JsonHelper().put("openid", response.optString("unionid")).put("type", "2").put("username", response.optString("nickname")).put("avatar", response.optString("headimgurl")).getJson());
                } else {
                    DialogHelper.dismiss(dialog);
                }
            }

            @Override
            public void onBack() {

            }
        });
    }

    /**
     * A "register" result opens UIChangePhone with uid, reg_code and isBind false, and saves no
     * user. Every other type, including "upload" and "login", saves the user, sets the push alias,
     * posts "refreshMe" and then "afterLogin", and navigates back.
     */
    public void setLogin(JSONObject json) {
        hideInput();
        switch (json.optString("type")) {
            case "register":
                NavHelper.open(new UIChangePhone().setData(new JsonHelper().put("uid", json.optString("uid")).put("reg_code", json.optString("reg_code")).put("isBind", false).getJson()));
                break;
            case "upload":
            case "login":
                UserHelper.getInstance().saveUser(json);
                // The push alias is set only when the saved user has a non-empty uid.
                if (!JsonHelper.isEmply(UserHelper.getInstance().getUser(), "uid")) {
                    MiPushClient.setAlias(MainActivity.instance(), UserHelper.getInstance().getUser().optString("uid"), "");
                }
                EventBus.getDefault().post(new Event().setHow("refreshMe"));
                EventBus.getDefault().post(new Event().setHow("afterLogin"));
                NavHelper.back();
                break;
            default:
                UserHelper.getInstance().saveUser(json);
                if (!JsonHelper.isEmply(UserHelper.getInstance().getUser(), "uid")) {
                    MiPushClient.setAlias(MainActivity.instance(), UserHelper.getInstance().getUser().optString("uid"), "");
                }
                EventBus.getDefault().post(new Event().setHow("refreshMe"));
                EventBus.getDefault().post(new Event().setHow("afterLogin"));
                NavHelper.back();
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWxCallback(Event event) {
        switch (event.how) {
            case "loginResult":
                if (event.from.equals("WXEntry")) {
                    if (event.data.optBoolean("isOK", false)) {
                        HttpHelper helper = HttpHelper.instance();
                        // The auth code is sent as a signed parameter to the app's own API
                        // service, not to the WeChat URL used in getWXInfo.
                        Map<String, String> map = helper.getParamHelper().put("code", event.data.optString("code")).signParam();

                        helper.execute(helper.getAPIService().getWxToken(map), new NetworkCallback() {
                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                DialogHelper.dismiss(dialog);
                            }

                            @Override
                            public void onSuccess(JSONObject response) {
                                if (response != null) {
                                    getWXInfo(response);
                                } else {
                                    DialogHelper.dismiss(dialog);
                                }
                            }

                            @Override
                            public void onBack() {

                            }
                        });
                    } else {
                        DialogHelper.dismiss(dialog);
                    }
                } else {
                    DialogHelper.dismiss(dialog);
                }
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(ActivityResultEvent event) {
        // Reads the field once into a local, so the null check and the call below use the same
        // instance.
        Tencent tencent = this.tencent;
        if (tencent != null && event.requestCode == 11101) {
            tencent.handleLoginData(event.getData(), qqListener);
        }
        if (mSsoHandler != null) {
            mSsoHandler.authorizeCallBack(event.requestCode, event.resultCode, event.data);
        }
    }
}
