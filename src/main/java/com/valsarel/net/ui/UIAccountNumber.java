/*
 * Runs the signed-in user's account-binding page, which covers the phone number, the password and
 * three third-party accounts: Weibo (type "3"), WeChat (type "2") and QQ (type "4"). getInfo
 * fetches the profile, and setInfo paints each row and stores a JSON tag on every right-hand
 * button. onClick reads that tag and either calls unBind or starts that provider's login. Each
 * login path ends in moreLogin, which posts the provider's id, name and avatar to the server, and
 * setLogin then acts on the server's "binded" code. The shared loading dialog is shown when a
 * login starts and dismissed by whichever callback ends that flow. EventBus delivers WeChat
 * results and forwarded activity results, so the registration in onCreateView must stay paired
 * with the unregister in onDestroy.
 */
package com.valsarel.net.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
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

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class UIAccountNumber extends PageFragment implements View.OnClickListener {
    /**
     * Kept as a field so onEventBus(ActivityResultEvent) can forward activity results to it; it
     * stays null until weiboLogin has run once.
     */
    SsoHandler mSsoHandler;
    /**
     * Recreated on each QQ bind attempt and read both by qqListener and by the activity-result
     * handler, which skips QQ handling while this is null.
     */
    Tencent tencent;
    /**
     * Shared loading dialog, created in onCreateView and reused by every third-party bind flow;
     * getInfo uses its own local dialog instead.
     */
    MainLoadingDialog dialog;

    @Override
    public void onClick(View v) {
        // Tags are set only by setInfo, so before the first successful profile load they are null
        // and the bind buttons do nothing; the back and password views have no tag.
        JSONObject tag = (JSONObject) v.getTag();
        switch (v.getId()) {
            case R.id.iv_left:
                NavHelper.back();
                return;
            case R.id.tv_phone_right:
                if (tag == null) return;
                // The phone button opens the change-phone page whether or not a number is bound,
                // passing the tag with uid and isBind.
                NavHelper.open(new UIChangePhone().setData(tag));
                return;
            case R.id.tv_password:
                // The password row reuses the register page with an "update" flag of true.
                NavHelper.open(new UIRegister().setData(new JsonHelper().put("update", true).getJson()));
                return;

            case R.id.tv_weibo_right:
                if (tag == null) return;
                // isBind is true only when the server returned both a name and an id for this
                // provider, so a tap unbinds; otherwise it starts Weibo authorization.
                if (tag.optBoolean("isBind")) {
                    unBind(tag);
                } else {
                    weiboLogin();
                }
                return;
            case R.id.tv_weixin_right:
                if (tag == null) return;
                if (tag.optBoolean("isBind")) {
                    unBind(tag);
                } else {
                    // The install check comes before the loading dialog is shown, so a missing
                    // WeChat app only produces a toast.
                    if (!ShareMenuDialog.isWeixinAvilible(MainActivity.instance())) {
                        GHelper.getInstance().toast("您尚未安装微信");
                        return;
                    }
                    // The dialog stays up across the app switch; the result comes back later as a
                    // "loginResult" Event handled by onWxCallback.
                    DialogHelper.show(dialog);
                    SendAuth.Req req = new SendAuth.Req();
                    req.scope = "snsapi_userinfo";
                    req.state = "wechat_sdk_demo_test";
                    IWXAPI api = WXAPIFactory.createWXAPI(MainActivity.instance(), "YOUR_WX_APP_ID", true);
                    api.registerApp("YOUR_WX_APP_ID");
                    api.sendReq(req);
                }
                return;
            case R.id.tv_qq_right:
                if (tag == null) return;
                if (tag.optBoolean("isBind")) {
                    unBind(tag);
                } else {
                    // The QQ dialog is dismissed by qqListener on error or cancel, or by moreLogin
                    // when the server request ends.
                    DialogHelper.show(dialog);
                    tencent = Tencent.createInstance("YOUR_QQ_APP_ID", v.getContext());
                    // A still-valid QQ session is cleared first, so login is always started.
                    if (tencent.isSessionValid()) {
                        tencent.logout(v.getContext());
                    }
                    // The login result reaches qqListener through the activity result that
                    // onEventBus(ActivityResultEvent) forwards to handleLoginData.
                    tencent.login(MainActivity.instance(), "get_simple_userinfo,add_topic", qqListener);
                }
                return;
        }
    }

    @Override
    public View onCreateView(FragmentHost fragmentHost) {
        // The dialog must exist before any click handler runs, because every bind flow shows and
        // dismisses this instance.
        dialog = new MainLoadingDialog(fragmentHost.getActivity());
        dialog.setMessage("");
        // Both onEventBus(Event) and onWxCallback take Event, so EventBus hands every Event to
        // both subscribers and each one switches on its own "how" values.
        EventBus.getDefault().register(this);
        return fragmentHost.getLayoutInflater().inflate(R.layout.ui_account_number, fragmentHost.getRoot(), false);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe
    public void onEventBus(Event event) {
        switch (event.how) {
            case "refreshMe":
                getInfo();
                return;
            case "logout":
                // On logout the whole page stack is cleared before the login page starts, so this
                // page cannot be returned to.
                NavHelper.clear((FragmentHost.TransitionListeners) null);
                NavHelper.start(new UILogin(), null);
                return;
        }
    }

    @Override
    public void onViewCreate() {
        super.onViewCreate();
        // uiModel is assigned here and setInfo reads from it, so setInfo only works after this
        // method has run.
        uiModel = new ViewComponent(this);
        uiModel.findView(R.id.iv_left).setOnClickListener(this);
        TextView tvTitle = (TextView) uiModel.findView(R.id.tv_title);
        tvTitle.setText("账号绑定");
        uiModel.findView(R.id.tv_phone_right).setOnClickListener(this);
        uiModel.findView(R.id.tv_weibo_right).setOnClickListener(this);
        uiModel.findView(R.id.tv_weixin_right).setOnClickListener(this);
        uiModel.findView(R.id.tv_qq_right).setOnClickListener(this);
        uiModel.findView(R.id.tv_password).setOnClickListener(this);
        // The first profile load runs after all listeners are attached, so the tags it sets are in
        // place before the buttons are usable.
        getInfo();
    }

    /**
     * Handles QQ in two steps: the first onComplete stores the access token and openid in tencent,
     * then requests the QQ profile, whose response feeds moreLogin with type "4".
     */
    IUiListener qqListener = new IUiListener() {
        @Override
        public void onComplete(Object o) {
            GLog.e("qq登陆完成!");
            JSONObject json = (JSONObject) o;
            try {
                String access_token = json.getString("access_token");
                String expires_in = json.getString("expires_in");
                String openId = json.getString("openid");
                tencent.setAccessToken(access_token, expires_in);
                tencent.setOpenId(openId);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // getView() is used here for a context, so this relies on the page's view still
            // existing when QQ answers.
            UserInfo mInfo = new UserInfo(getView().getContext(), tencent.getQQToken());
            mInfo.getUserInfo(new IUiListener() {
                @Override
                public void onComplete(Object response) {
                    if (response instanceof JSONObject) {
                        JSONObject json = (JSONObject) response;
                        GLog.e(json.toString());
                        String nickName = json.optString("nickname");
                        String avatarImage = json.optString("figureurl_qq_2");
                        // The loading dialog is not dismissed on this path; moreLogin's onBack
                        // ends it once the bind request finishes.
                        moreLogin(new JsonHelper().put("openid", tencent.getOpenId())
                                         .put("type", "4").put("username", nickName)
                                         .put("avatar", avatarImage).getJson());
                    } else {
                        // A response that is not a JSONObject ends the flow without binding.
                        DialogHelper.dismiss(dialog);
                    }
                }

                @Override
                public void onError(UiError e) {
                    DialogHelper.dismiss(dialog);
                    GLog.e("qq获取信息错误：" + e.errorCode + e.errorMessage);
                }

                @Override
                public void onCancel() {
                    DialogHelper.dismiss(dialog);
                }
            });
        }

        @Override
        public void onError(UiError e) {
            DialogHelper.dismiss(dialog);
            GLog.e("qq获取信息错误：" + e.errorCode + e.errorMessage);
        }

        @Override
        public void onCancel() {
            DialogHelper.dismiss(dialog);
        }
    };

    /**
     * Builds the Weibo auth info from the app key, redirect URL and a comma-separated scope list,
     * then starts SSO authorization; the result comes back through authorizeCallBack in
     * onEventBus(ActivityResultEvent).
     */
    public void weiboLogin() {
        DialogHelper.show(dialog);
        AuthInfo authInfo = new AuthInfo(MainActivity.instance(), "YOUR_WEIBO_APP_KEY", "http://www.redirect.example",
                "email,direct_messages_read,direct_messages_write,"
                        + "friendships_groups_read,friendships_groups_write,statuses_to_me_read,"
                        + "follow_app_official_microblog,invitation_write");
        mSsoHandler = new SsoHandler(MainActivity.instance(), authInfo);
        mSsoHandler.authorize(new WeiboAuthListener() {
            // Held on the listener so the nested profile request can still read the uid when it
            // completes.
            Oauth2AccessToken token;

            @Override
            public void onComplete(Bundle bundle) {
                token = Oauth2AccessToken.parseAccessToken(bundle);
                // A missing or expired token ends the flow and hides the loading dialog.
                if (token == null || !token.isSessionValid()) {
                    DialogHelper.dismiss(dialog);
                    return;
                }
                UsersAPI usersAPI = new UsersAPI(MainActivity.instance(), "YOUR_WEIBO_APP_KEY", token);
                // The SDK returns the uid as a string, and UsersAPI.show needs it as a long.
                long uid = Long.parseLong(token.getUid());
                usersAPI.show(uid, new RequestListener() {
                    @Override
                    public void onComplete(String s) {
                        WeiboUser weiboUser = WeiboUser.parse(s);
                        // The Weibo uid becomes the bound id, and screen_name and
                        // profile_image_url supply the name and avatar.
                        moreLogin(new JsonHelper().put("openid", token.getUid())
                                          .put("type", "3").put("username", weiboUser.screen_name)
                                          .put("avatar", weiboUser.profile_image_url).getJson());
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

            @Override
            public void onCancel() {
                GLog.e("用户取消了");
                DialogHelper.dismiss(dialog);
            }
        });
    }

    /**
     * Loads the current user's profile with a request signed with their uid. A resultCode of 0
     * passes "result" to setInfo; any other code shows the server's errorMsg as a toast. This
     * local dialog shadows the field and is dismissed only in onBack.
     */
    public void getInfo() {
        final Dialog dialog = new MainLoadingDialog(MainActivity.instance());
        DialogHelper.show(dialog);
        HttpHelper http = HttpHelper.instance();
        http.execute(http.getAPIService().getUserInfo(http.getParamHelper().put("uid", UserHelper.getInstance().getUser().optString("uid")).signParam()), new NetworkCallback() {
            @Override
            public void onSuccess(JSONObject json) {
                if (json.optInt("resultCode") == 0) {
                    setInfo(json.optJSONObject("result"));
                } else {
                    GHelper.getInstance().toast(json.optString("errorMsg"));
                }
            }

            @Override
            public void onBack() {
                DialogHelper.dismiss(dialog);
            }
        });
    }

    /**
     * Paints the phone row and the three provider rows from the profile. In each row the local
     * isBind is true when the field is empty, meaning not bound, and the tag stores its negation,
     * which onClick reads. For example, with tel "", the button shows the bind label in white on
     * the login-button background, the password row is hidden, and the tag's isBind is false.
     */
    public void setInfo(JSONObject json) {
        if (json == null) return;
        TextView tvPhoneRight = (TextView) uiModel.findView(R.id.tv_phone_right);
        TextView tvPhone = (TextView) uiModel.findView(R.id.tv_phone);
        tvPhone.setText(json.optString("tel"));
        boolean isBind = JsonHelper.isEmply(json, "tel");
        tvPhoneRight.setTag(new JsonHelper().put("uid", json.optString("uid")).put("isBind", !isBind).getJson());
        // Without a phone number the password row is hidden, so it can only be used once a phone
        // is bound.
        uiModel.findView(R.id.tv_password).setVisibility(isBind ? View.GONE : View.VISIBLE);

        if (isBind) {
            tvPhoneRight.setText("绑定");
            tvPhoneRight.setTextColor(0xFFFFFFFF);
            tvPhoneRight.setBackgroundResource(R.drawable.bg_login_button);
        } else {
            tvPhoneRight.setText("更换");
            tvPhoneRight.setTextColor(0xFF000000);
            tvPhoneRight.setBackgroundResource(R.drawable.bg_bt_box_gray);
        }

        TextView tvWeibo = (TextView) uiModel.findView(R.id.tv_weibo);
        // An empty or missing name is shown as an empty string.
        tvWeibo.setText((JsonHelper.isEmply(json, "wbname") ? "" : json.optString("wbname")));
        TextView tvWeiboRight = (TextView) uiModel.findView(R.id.tv_weibo_right);
        // Weibo counts as bound only when both wbname and wbid are non-empty; with wbname "x" and
        // wbid "", the row shows the bind label and a tap starts a new login.
        isBind = JsonHelper.isEmply(json, "wbname") || JsonHelper.isEmply(json, "wbid");
        // id and type travel in the tag because unBind sends them as "values" and "type".
        tvWeiboRight.setTag(new JsonHelper().put("wbname", json.optString("wbname"))
                                    .put("id", json.optString("wbid")).put("type", "3").put("isBind", !isBind).getJson());
        if (isBind) {
            tvWeiboRight.setText("绑定");
            tvWeiboRight.setTextColor(0xFFFFFFFF);
            tvWeiboRight.setBackgroundResource(R.drawable.bg_login_button);
        } else {
            tvWeiboRight.setText("解绑");
            tvWeiboRight.setTextColor(0xFF000000);
            tvWeiboRight.setBackgroundResource(R.drawable.bg_bt_box_gray);
        }

        TextView tvWeixin = (TextView) uiModel.findView(R.id.tv_weixin);
        tvWeixin.setText((JsonHelper.isEmply(json, "wxname") ? "" : json.optString("wxname")));
        TextView tvWeixinRight = (TextView) uiModel.findView(R.id.tv_weixin_right);
        // WeChat uses the same rule with wxname and wid.
        isBind = JsonHelper.isEmply(json, "wxname") || JsonHelper.isEmply(json, "wid");
        tvWeixinRight.setTag(new JsonHelper().put("wxname", json.optString("wxname"))
                                     .put("id", json.optString("wid"))
                                     .put("type", "2").put("isBind", !isBind).getJson());
        if (isBind) {
            tvWeixinRight.setText("绑定");
            tvWeixinRight.setTextColor(0xFFFFFFFF);
            tvWeixinRight.setBackgroundResource(R.drawable.bg_login_button);
        } else {
            tvWeixinRight.setText("解绑");
            tvWeixinRight.setTextColor(0xFF000000);
            tvWeixinRight.setBackgroundResource(R.drawable.bg_bt_box_gray);
        }

        TextView tvQQ = (TextView) uiModel.findView(R.id.tv_qq);
        tvQQ.setText((JsonHelper.isEmply(json, "qqname") ? "" : json.optString("qqname")));
        TextView tvQQRigh = (TextView) uiModel.findView(R.id.tv_qq_right);
        // QQ uses the same rule with qqname and qqid.
        isBind = JsonHelper.isEmply(json, "qqname") || JsonHelper.isEmply(json, "qqid");
        tvQQRigh.setTag(new JsonHelper().put("qqname", json.optString("qqname"))
                                .put("id", json.optString("qqid"))
                                .put("type", "4").put("isBind", !isBind).getJson());
        if (isBind) {
            tvQQRigh.setText("绑定");
            tvQQRigh.setTextColor(0xFFFFFFFF);
            tvQQRigh.setBackgroundResource(R.drawable.bg_login_button);
        } else {
            tvQQRigh.setText("解绑");
            tvQQRigh.setTextColor(0xFF000000);
            tvQQRigh.setBackgroundResource(R.drawable.bg_bt_box_gray);
        }
    }

    /**
     * Sends the user's uid, the provider type and the bound id to the unbind endpoint. On success
     * it toasts and calls getInfo, so setInfo flips the row back to the bind state. The shared
     * loading dialog is not used here.
     */
    public void unBind(JSONObject json) {
        HttpHelper http = HttpHelper.instance();
        http.execute(http.getAPIService().unbind(http.getParamHelper().put("uid", UserHelper.getInstance().getUser().optString("uid")).put("type", json.optString("type")).put("values", json.optString("id")).signParam()), new NetworkCallback() {
            @Override
            public void onSuccess(JSONObject json) {
                if (json.optInt("resultCode") == 0) {
                    GHelper.getInstance().toast("解绑成功");
                    getInfo();
                } else {
                    GHelper.getInstance().toast(json.optString("errorMsg"));
                }
            }

            @Override
            public void onBack() {

            }
        });
    }

    /**
     * Only "loginResult" events from "WXEntry" with isOK true continue. Their auth code is
     * exchanged for a token through getWxToken, and the token JSON goes to getWXInfo. onBack stays
     * empty so the dialog remains up until getWXInfo or moreLogin ends the flow.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWxCallback(Event e) {
        switch (e.how) {
            case "loginResult":
                if (e.from.equals("WXEntry") && e.data.optBoolean("isOK", false)) {
                    final HttpHelper http = HttpHelper.instance();
                    Map<String, String> map = http.getParamHelper().put("code", e.data.optString("code")).signParam();
                    http.execute(http.getAPIService().getWxToken(map), new NetworkCallback() {
                        @Override
                        public void onSuccess(JSONObject json) {
                            // A null token response ends the flow without calling the WeChat
                            // profile endpoint.
                            if (json != null) {
                                getWXInfo(json);
                            } else {
                                DialogHelper.dismiss(dialog);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            DialogHelper.dismiss(dialog);
                        }

                        @Override
                        public void onBack() {

                        }
                    });

                } else {
                    // A loginResult from another source, or one whose isOK is false or missing,
                    // only hides the loading dialog.
                    DialogHelper.dismiss(dialog);
                }
                return;
        }
    }

    /**
     * Calls a separate base URL, Constants.WX_API_URL, passing the access_token and openid from
     * the token response. On success the profile's unionid, not its openid, becomes the bound id
     * for type "2", with nickname and headimgurl as name and avatar.
     */
    public void getWXInfo(JSONObject json) {
        HttpHelper http = HttpHelper.instance();
        http.execute(http.getAPIService(Constants.WX_API_URL).getWxInfo(json.optString("access_token"), json.optString("openid")), new NetworkCallback() {
            @Override
            public void onSuccess(JSONObject json) {
                if (json != null) {
                    moreLogin(new JsonHelper().put("openid", json.optString("unionid")).put("type", "2")
                                      .put("username", json.optString("nickname")).put("avatar", json.optString("headimgurl")).getJson());
                } else {
                    DialogHelper.dismiss(dialog);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                DialogHelper.dismiss(dialog);
            }

            @Override
            public void onBack() {

            }
        });
    }

    /**
     * Shared final step of all three provider logins. The input carries openid, type, username and
     * avatar, which are sent as "values", "type", "username" and "avatar" together with the
     * current uid. The request's onBack dismisses the shared loading dialog.
     */
    public void moreLogin(JSONObject json) {
        // Captured before the request so it can be added to the server's result, which setLogin
        // and the rebind request read.
        final String username = json.optString("username");
        final HttpHelper http = HttpHelper.instance();
        Map<String, String> map = http.getParamHelper().put("values", json.optString("openid"))
                                          .put("type", json.optString("type"))
                                          .put("uid", UserHelper.getInstance().getUser().optString("uid"))
                                          .put("username", json.optString("username"))
                                          .put("avatar", json.optString("avatar"))
                                          .signParam();
        http.execute(http.getAPIService().bindAccountNumber(map), new NetworkCallback() {
            @Override
            public void onSuccess(JSONObject json) {
                if (json.optInt("resultCode") != 0) {
                    GHelper.getInstance().toast(json.optString("errorMsg"));
                } else {
                    // A null "result" object is passed on as-is, assuming JsonHelper then yields
                    // null, and setLogin returns early for null.
                    setLogin(new JsonHelper(json.optJSONObject("result")).put("username", username).getJson());
                }
            }

            @Override
            public void onBack() {
                DialogHelper.dismiss(dialog);
            }
        });
    }

    /**
     * Acts on the server's "binded" code. Code 1 shows the server message with cancel and confirm;
     * confirm posts uid, values, code and type from the result plus the username to bindAgin, then
     * reloads the profile. Code 2 toasts success and reloads. Any other code, including a missing
     * one, which optInt reads as 0, shows the message with an OK button only.
     */
    public void setLogin(final JSONObject json) {
        if (json == null) return;
        switch (json.optInt("binded")) {
            case 1:
                DialogHelper.show(new MaterialDialog.Builder(MainActivity.instance())
                                          .content(json.optString("message"))
                                          .negativeText("取消").negativeColorRes(R.color.comment_user_name_color)
                                          .positiveText("确定").positiveColorRes(R.color.comment_user_name_color)
                                          .onPositive(new MaterialDialog.SingleButtonCallback() {
                                              @Override
                                              public void onClick(MaterialDialog dialog, DialogAction which) {
                                                  HttpHelper http = HttpHelper.instance();
                                                  // All values except username come from the server's
                                                  // bind result, not from the provider login.
                                                  Map<String, String> map = http.getParamHelper().put("uid", json.optString("uid"))
                                                                                    .put("values", json.optString("values"))
                                                                                    .put("code", json.optString("code"))
                                                                                    .put("type", json.optString("type"))
                                                                                    .put("username", json.optString("username"))
                                                                                    .signParam();
                                                  http.execute(http.getAPIService().bindAgin(map), new NetworkCallback() {
                                                      @Override
                                                      public void onSuccess(JSONObject json) {
                                                          if (json.optInt("resultCode") == 0) {
                                                              getInfo();
                                                          } else {
                                                              GHelper.getInstance().toast(json.optString("errorMsg"));
                                                          }
                                                      }

                                                      @Override
                                                      public void onBack() {

                                                      }
                                                  });
                                                  // This dialog is the MaterialDialog passed to the
                                                  // callback, not the loading-dialog field, and it
                                                  // closes as soon as the request is queued.
                                                  DialogHelper.dismiss(dialog);

                                              }
                                          })
                                          .build());
                break;
            case 2:
                GHelper.getInstance().toast("绑定成功");
                // Reloading the profile is how the row switches to the unbind label after a
                // successful bind.
                getInfo();
                break;
            default:
                DialogHelper.show(new MaterialDialog.Builder(MainActivity.instance())
                                          .content(json.optString("message"))
                                          .positiveText("确定").positiveColorRes(R.color.comment_user_name_color)
                                          .onPositive(new MaterialDialog.SingleButtonCallback() {
                                              @Override
                                              public void onClick(MaterialDialog dialog, DialogAction which) {
                                                  DialogHelper.dismiss(dialog);
                                              }
                                          })
                                          .build());
                break;
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(ActivityResultEvent event) {
        // 11101 is the request code of the QQ login activity result
        if (tencent != null && event.requestCode == 11101) {
            tencent.handleLoginData(event.getData(), qqListener);
        }
        // Every activity result goes to the Weibo handler, whatever its request code, once a Weibo
        // login has started.
        if (mSsoHandler != null) {
            mSsoHandler.authorizeCallBack(event.requestCode, event.resultCode, event.data);
        }
    }
}
