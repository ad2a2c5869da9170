/*
 * Signs the user in by phone and password, or through WeChat, and both paths end in the same
 * loginResult callback. The WeChat path sends an auth request and waits for wxCallback on
 * LoginBus, which either hides the progress dialog or trades the code for a token. On success
 * keepUser stores the user and the screen closes. The bus registration made in onCreate is paired
 * with the unregistration in onDestroy.
 */
package com.valsarel.net.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.squareup.otto.Subscribe;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.valsarel.net.R;
import com.valsarel.net.activity.BaseActionBarActivity;
import com.valsarel.net.common.GHelper;
import com.valsarel.net.common.bus.LoginBus;
import com.valsarel.net.common.net.BaseResponse;
import com.valsarel.net.entity.user.ResponseRegister;
import com.valsarel.net.entity.user.User;
import com.valsarel.net.imp.HttpResult;
import com.valsarel.net.model.LoginModel;

import net.nashlegend.anypref.AnyPref;

/**
 * Sign-in: phone and password (LoginModel.login, type "1"), or WeChat, whose answer comes on
 * LoginBus as "0,<code>" ("1" when refused) and signs in through LoginModel.getToken. A caller may
 * hand the phone in the "tel" extra. Links open registration and the forgotten password. Signed in,
 * the user is kept (User in AnyPref and the old GHelper's fields) and the screen closes.
 */
public class LoginActivity extends BaseActionBarActivity implements View.OnClickListener {

    EditText mEditPhone;
    EditText mEditPassword;
    LoginModel loginModel;
    IWXAPI api;

    /**
     * Shared by login() and wxCallback, so both sign-in paths store the user and close the screen
     * the same way; the progress dialog is dismissed on every outcome.
     */
    private final HttpResult<BaseResponse<ResponseRegister>> loginResult = new HttpResult<BaseResponse<ResponseRegister>>() {
        @Override
        public void onSuccess(BaseResponse<ResponseRegister> response) {
            progressDialog.dismiss();
            // A resultCode of 0 means signed in; any other code leaves the screen open and toasts
            // the server's errorMsg.
            if (response.resultCode == 0) {
                keepUser(response.result.uid, response.result.username, response.result.userinfo);
                GHelper.getInstance().showSuccess("登录成功");
                finish();
            } else {
                GHelper.getInstance().showErrorMsg(response.errorMsg);
            }
        }

        @Override
        public void onError() {
            progressDialog.dismiss();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        setActionbarTitle("登录");
        mEditPhone = (EditText) findViewById(R.id.phone);
        mEditPassword = (EditText) findViewById(R.id.password);
        // All four buttons go through onClick, which picks the action by view id.
        for (int id : new int[]{R.id.login_button, R.id.register_btn, R.id.forget_password, R.id.wechat_login}) {
            findViewById(id).setOnClickListener(this);
        }
        String tel = getIntent().getStringExtra("tel");
        if (!TextUtils.isEmpty(tel)) {
            mEditPhone.setText(tel);
        }
        loginModel = new LoginModel();
        // Without this registration wxCallback would never receive WeChat's answer; it must be
        // undone in onDestroy.
        LoginBus.getInstance().register(this);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.login_button:
                login();
                break;
            case R.id.register_btn:
                startActivity(new Intent(this, RegisterActivity.class));
                break;
            case R.id.forget_password:
                startActivity(new Intent(this, ForgetPasswordActivity.class));
                break;
            case R.id.wechat_login:
                // The dialog goes up before the request, and it is taken down either by wxCallback
                // on a refusal or by loginResult.
                progressDialog.show();
                SendAuth.Req req = new SendAuth.Req();
                req.scope = "snsapi_userinfo";
                req.state = "wechat_login";
                api.sendReq(req);
                break;
            default:
                break;
        }
    }

    final void login() {
        String phone = mEditPhone.getText().toString().trim();
        String password = mEditPassword.getText().toString().trim();
        // The phone is checked before the password, and both checks return before the dialog is
        // shown or a request is sent.
        if (!GHelper.getInstance().isMobileNO(phone)) {
            GHelper.getInstance().showWarning("请输入正确的手机号");
            return;
        }
        if (TextUtils.isEmpty(password)) {
            GHelper.getInstance().showWarning("请输入密码");
            return;
        }
        progressDialog.show();
        loginModel.login(this, phone, password, "1", loginResult);
    }

    /** WeChat's answer: "1" when the user refused, else "0,<code>". */
    @Subscribe
    public void wxCallback(String str) {
        // For example "0,abc" passes the code "abc" to getToken, while "1" only hides the dialog.
        if (str.split(",")[0].equals("1")) {
            progressDialog.dismiss();
        } else {
            loginModel.getToken(this, str.split(",")[1], loginResult);
        }
    }

    /** Keeps the signed-in user for the next start (WelcomeActivity reads it) and for the screens. */
    static void keepUser(String uid, String username, String userInfo) {
        // Static so that ProfileActivity can store the same user after saving the profile.
        User user = new User();
        user.uid = uid;
        user.username = username;
        user.userInfo = userInfo;
        // AnyPref keeps the user past this run, while the GHelper fields serve the screens that
        // are open now.
        AnyPref.put(user);
        GHelper.getInstance().userId = uid;
        GHelper.getInstance().userName = username;
        GHelper.getInstance().userInfo = userInfo;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate, so the bus no longer delivers to a finished
        // screen.
        LoginBus.getInstance().unregister(this);
        loginModel.onDestroy();
    }
}
