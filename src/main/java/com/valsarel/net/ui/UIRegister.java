/*
 * Drives one screen that handles three flows, register, change password and recover password,
 * chosen by the "update" and "forgetPassword" flags in the page data. onViewCreate binds the
 * views, sets the title for the active flow, and installs text watchers that enable the submit and
 * code buttons only while the needed fields hold text. Tapping the code button calls getCode,
 * which asks the server for an SMS code and, on success, starts a 60-second countdown stored in
 * the shared timer field. Tapping submit picks register, upDate or forgetPassword from the same
 * flags; each checks the inputs, sends the MD5 of the password, and navigates or posts EventBus
 * events on resultCode 0.
 */
package com.valsarel.net.ui;

import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.base.oneactivity.component.FragmentHost;
import com.base.oneactivity.component.PageFragment;
import com.base.oneactivity.component.ViewComponent;
import com.base.oneactivity.util.NavHelper;
import com.valsarel.net.R;
import com.valsarel.net.common.network.NetworkCallback;
import com.valsarel.net.model.Event;
import com.valsarel.net.utils.GHelper;
import com.valsarel.net.utils.HttpHelper;
import com.valsarel.net.utils.JsonHelper;
import com.valsarel.net.utils.MD5Utils;
import com.valsarel.net.utils.ParamHelper;
import com.valsarel.net.utils.UserHelper;

import mtopsdk.common.util.StringUtils;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * Every handler here reads views through uiModel, which onViewCreate assigns, so none of them may
 * run before the view is created.
 */
public class UIRegister extends PageFragment implements View.OnClickListener {
    /**
     * Non-null only while an SMS countdown is running; the phone watcher reads it to keep the code
     * button disabled, and onFinish and onDestroy reset it to null.
     */
    CountDownTimer timer ;
    /**
     * Checks run in a fixed order (phone, code, password), and each failure shows a toast and
     * returns before any request is built.
     */
    public void forgetPassword(){
        final String tel = ((TextView)uiModel.findView(R.id.et_phone)).getText().toString();
        boolean phoneOk = GHelper.getInstance().checkCellphone(tel);
        if (phoneOk == false) {
            GHelper.getInstance().toast("请输入正确的手机号");
            return;
        }
        String code  = ((TextView)uiModel.findView(R.id.et_code)).getText().toString();
        if (StringUtils.isBlank(code)) {
            GHelper.getInstance().toast("请输入验证码");
            return;
        }
        String password = ((TextView)uiModel.findView(R.id.et_password)).getText().toString();
        // A password of at least 6 characters passes, so "abc123" (length 6) is accepted and
        // "abc12" (length 5) is rejected.
        if (StringUtils.isBlank(password) || password.length()<6) {
            GHelper.getInstance().toast("请输入6位以上密码");
            return;
        }
        HttpHelper helper = HttpHelper.instance();
        ParamHelper param = helper.getParamHelper();
        param.put("uid", UserHelper.getInstance().getUser().optString("uid" ));
        // The server receives only the MD5 digest of the password, never the typed text.
        param.put("password",MD5Utils.getMD5String( password));
        param.put("tel",tel);
        param.put("code",code);
        // On resultCode 0 the keyboard is hidden and the page goes back one step; any other code
        // shows the server's errorMsg and the page stays open.
        helper.execute(helper.getAPIService().forgetPassword(param.signParam()), new NetworkCallback() {
            @Override
            public void onSuccess(JSONObject ret) {
                if (ret.optInt("resultCode")==0) {
                    hideInput();
                    NavHelper.back();
                }else{
                    GHelper.getInstance().toast(ret.optString("errorMsg"));
                }
            }

            @Override
            public void onBack() {

            }
        });

    }
    /**
     * onClick disables the code button before calling this; it is enabled again by the countdown's
     * onFinish or by a server error response.
     */
    public void getCode(){
        String tel = ((TextView)uiModel.findView(R.id.et_phone)).getText().toString();
        boolean phoneOk = GHelper.getInstance().checkCellphone(tel);
        if (phoneOk == false) {
            GHelper.getInstance().toast("请输入正确的手机号");
            return;
        }
        HttpHelper helper = HttpHelper.instance();
        // type becomes "register" only when neither flag is set; in the change-password and
        // recover-password flows it stays empty.
        String type = "";
        if (!getData().optBoolean("update") && !getData().optBoolean("forgetPassword")) {
            type = "register";
        }
        ParamHelper param = helper.getParamHelper();
        param.put("tel",tel);
        param.put("type",type);
        helper.execute(helper.getAPIService().sendRegisterSms(param.signParam()), new NetworkCallback() {
            @Override
            public void onSuccess(JSONObject ret) {
                if (ret.optInt("resultCode")==0) {
                    GHelper.getInstance().toast("验证码已发送，请注意查收");
                    // A countdown is created only if none is running, so a second success while
                    // one is active leaves the existing timer untouched.
                    if(timer==null) {
                         // Sixty seconds in one-second steps; each tick shows the whole seconds
                         // left by integer division, so 45300 ms remaining displays "45".
                         timer = new CountDownTimer(60*1000, 1000) {
                            @Override
                            public void onTick(long millisUntilFinished) {
                                ((TextView)uiModel.findView(R.id.tv_code)).setText(millisUntilFinished/1000+"");
                            }

                            // When the countdown ends the button label is restored and the button
                            // re-enabled.
                            @Override
                            public void onFinish() {
                                ((TextView)uiModel.findView(R.id.tv_code)).setEnabled(true);
                                ((TextView)uiModel.findView(R.id.tv_code)).setText("获取验证码");
                                // Clearing the field lets the phone watcher enable the code button
                                // again and lets a later success start a fresh timer.
                                timer = null;
                            }
                        };
                        timer.start();
                    }
                }else{
                    ((TextView)uiModel.findView(R.id.tv_code)).setEnabled(true);
                    // On a server error the button is re-enabled at once, since no countdown was
                    // started.
                    GHelper.getInstance().toast(ret.optString("errorMsg"));
                }
            }

            @Override
            public void onBack() {

            }
        });
    }

    /**
     * Hides the soft keyboard; the password field supplies the window token used for hiding.
     */
    public void hideInput(){
        GHelper.getInstance().hideInput(uiModel.getView().getContext() , uiModel.findView(R.id.et_password));
    }

    @Override
    public void onClick(View v) {
        // The keyboard is hidden on every tap, including back and the code button.
        hideInput();
        switch (v.getId()) {
            case R.id.iv_left:
                NavHelper.back();
                break;
            // Disabling the button before the request stops repeated taps from sending several SMS
            // requests.
            case R.id.tv_code:
                ((TextView)uiModel.findView(R.id.tv_code)).setEnabled(false);
                getCode();
                break;
            // The same flag precedence as the title in onViewCreate: "update" wins over
            // "forgetPassword", and register runs only when neither is set.
            case R.id.bt_submit:
            if (getData().optBoolean("update")) {
                upDate();
            }else if (getData().optBoolean("forgetPassword")) {
                forgetPassword();
            }else{
                register();
            }
                break;
            default:
                break;
        }
    }

    @Override
    public View onCreateView(FragmentHost model) {
        // Inflated with attachToRoot false, so the host adds the returned view itself.
        return  (View) model.getLayoutInflater().inflate(R.layout.ui_regist,model.getRoot(),false);
    }

    @Override
    public void onDestroy() {
        // Cancelling stops ticks from writing to views of a destroyed page.
        if (timer!=null) {
            timer.cancel();
            timer = null;
        }
        super.onDestroy();
    }

    @Override
    public void onViewCreate() {
        super.onViewCreate();
        // Must be assigned before any findView call below.
        uiModel = new ViewComponent (this);
        uiModel.findView(R.id.iv_left).setOnClickListener(this);
        TextView title = ((TextView)uiModel.findView(R.id.tv_title));
        // The title follows the same precedence as the submit branch in onClick.
        if (getData().optBoolean("update")) {
            title.setText("修改密码");
        }else if (getData().optBoolean("forgetPassword")) {
            title.setText("找回密码");
        }else{
            title.setText("注册");
        }
        uiModel.findView(R.id.tv_code).setOnClickListener(this);
        uiModel.findView(R.id.bt_submit).setOnClickListener(this);
        // Both buttons start disabled; only the text watchers below enable them.
        uiModel.findView(R.id.tv_code).setEnabled(false);
        uiModel.findView(R.id.bt_submit).setEnabled(false);
        final EditText etPhone = ((EditText)uiModel.findView(R.id.et_phone));
        final EditText etCode = ((EditText)uiModel.findView(R.id.et_code));
        final EditText etPassword = ((EditText)uiModel.findView(R.id.et_password));
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Submit is enabled only while all three fields are non-blank; the same check runs
                // in each of the three watchers, so editing any field keeps the button current.
                if (StringUtils.isBlank(etCode.getText().toString()) || StringUtils.isBlank(etPhone.getText().toString()) || StringUtils.isBlank(etPassword.getText().toString())) {
                    uiModel.findView(R.id.bt_submit).setEnabled(false);
                }else{
                    uiModel.findView(R.id.bt_submit).setEnabled(true);
                }

                // Only the phone field controls the code button: it stays disabled during a
                // countdown or while the phone is blank.
                if (timer != null || StringUtils.isBlank(etPhone.getText().toString())) {
                    uiModel.findView(R.id.tv_code).setEnabled(false);
                }else{
                    uiModel.findView(R.id.tv_code).setEnabled(true);
                }
            }
        });
        // Changes here update only the submit button, not the code button.
        etCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (StringUtils.isBlank(etCode.getText().toString()) || StringUtils.isBlank(etPhone.getText().toString()) || StringUtils.isBlank(etPassword.getText().toString())) {
                    uiModel.findView(R.id.bt_submit).setEnabled(false);
                }else{
                    uiModel.findView(R.id.bt_submit).setEnabled(true);
                }
            }
        });
        // Non-blank is enough to enable submit; the 6-character minimum is checked only when
        // submit runs.
        etPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (StringUtils.isBlank(etCode.getText().toString()) || StringUtils.isBlank(etPhone.getText().toString()) || StringUtils.isBlank(etPassword.getText().toString())) {
                    uiModel.findView(R.id.bt_submit).setEnabled(false);
                }else{
                    uiModel.findView(R.id.bt_submit).setEnabled(true);
                }
            }
        });

    }
    /**
     * Same checks as forgetPassword, but the request carries no tel field.
     */
    public void upDate(){
        String tel = ((TextView)uiModel.findView(R.id.et_phone)).getText().toString();
        boolean phoneOk = GHelper.getInstance().checkCellphone(tel);
        if (phoneOk == false) {
            GHelper.getInstance().toast("请输入正确的手机号");
            return;
        }
        String code  = ((TextView)uiModel.findView(R.id.et_code)).getText().toString();
        if (StringUtils.isBlank(code)) {
            GHelper.getInstance().toast("请输入验证码");
            return;
        }
        String password = ((TextView)uiModel.findView(R.id.et_password)).getText().toString();
        if (StringUtils.isBlank(password) || password.length()<6) {
            GHelper.getInstance().toast("请输入6位以上密码");
            return;
        }
        HttpHelper helper = HttpHelper.instance();
        ParamHelper param = helper.getParamHelper();
        param.put("uid", UserHelper.getInstance().getUser().optString("uid" ));
        param.put("password",MD5Utils.getMD5String( password));
        param.put("code",code);
        helper.execute(helper.getAPIService().updatePassword( param.signParam()), new NetworkCallback() {
            @Override
            public void onSuccess(JSONObject ret) {
                if (ret.optInt("resultCode")==0) {
                    // Overwriting the stored user with an empty object drops the local session
                    // after a password change.
                    UserHelper.getInstance().saveUser(new JSONObject());
                    hideInput();
                    NavHelper.close(UIRegister.this);
                    // Posted after the page closes; listeners log out and refresh the profile
                    // view.
                    EventBus.getDefault().post(new Event().setHow("logout"));
                    EventBus.getDefault().post(new Event().setHow("refreshMe"));
                }else{
                    GHelper.getInstance().toast(ret.optString("errorMsg"));
                }
            }

            @Override
            public void onBack() {

            }
        });

    }
    /**
     * The phone number is sent under the key "values" with type "1", not under "tel".
     */
    public void register(){
        String tel = ((TextView)uiModel.findView(R.id.et_phone)).getText().toString();
        boolean phoneOk = GHelper.getInstance().checkCellphone(tel);
        if (phoneOk == false) {
            GHelper.getInstance().toast("请输入正确的手机号");
            return;
        }
        String  code = ((TextView)uiModel.findView(R.id.et_code)).getText().toString();
        if (StringUtils.isBlank(code)) {
            GHelper.getInstance().toast("请输入验证码");
            return;
        }
        String  password = ((TextView)uiModel.findView(R.id.et_password)).getText().toString();
        if (StringUtils.isBlank(password) || password.length()<6) {
            GHelper.getInstance().toast("请输入6位以上密码");
            return;
        }
        HttpHelper helper = HttpHelper.instance();
        ParamHelper param = helper.getParamHelper();
        param.put("values", tel);
        param.put("type","1");
        param.put("password",MD5Utils.getMD5String( password));
        param.put("code",code);
        helper.execute(helper.getAPIService().register(param.signParam()), new NetworkCallback() {
            @Override
            public void onSuccess(JSONObject ret) {
                if (ret.optInt("resultCode")==0) {
                    // result may be absent, so user can be null; it is saved as returned.
                    JSONObject user = ret.optJSONObject("result");
                    UserHelper.getInstance().saveUser(user);
                    EventBus.getDefault().post(new Event().setHow("closeLogin"));
                    EventBus.getDefault().post(new Event().setHow("refreshMe"));
                    hideInput();
                    // Clearing the navigation stack first makes the profile editor the only page
                    // left.
                    NavHelper.clear((FragmentHost.TransitionListeners) null);
                    // The profile editor gets the new uid, or an empty string when the response
                    // had no result object.
                    NavHelper.open(new UIEditMyINfo().setData(new JsonHelper().put("uid",user==null?"":user.optString("uid")).getJson()),null);
                }else{
                    GHelper.getInstance().toast(ret.optString("errorMsg"));
                }
            }

            @Override
            public void onBack() {

            }
        });

    }
}
