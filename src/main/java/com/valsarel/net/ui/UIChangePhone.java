/*
 * Runs one page that binds or changes the user's phone number, in three modes chosen from the page
 * data. If "isBind" is true it changes the number with only a verification code. If "uid" is empty
 * it finishes a registration bind that also sends "reg_code". Otherwise it binds the number for
 * the stored user. onViewCreate builds uiModel and wires the clicks and text watchers, and onClick
 * sends each tap to one of the request methods. The request callbacks save the user, post EventBus
 * events and navigate back, while the `phone` and `timer` fields carry state between the watchers,
 * requests and callbacks.
 */
package com.valsarel.net.ui;

import android.app.Dialog;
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
import com.valsarel.net.MainActivity;
import com.valsarel.net.R;
import com.valsarel.net.common.network.NetworkCallback;
import com.valsarel.net.model.Event;
import com.valsarel.net.ui.dialog.init.IDChangePhone;
import com.valsarel.net.utils.DialogHelper;
import com.valsarel.net.utils.GHelper;
import com.valsarel.net.utils.HttpHelper;
import com.valsarel.net.utils.JsonHelper;
import com.valsarel.net.utils.MD5Utils;
import com.valsarel.net.utils.UserHelper;
import com.xiaomi.mipush.sdk.MiPushClient;

import mtopsdk.common.util.StringUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * Acts as its own click listener, so onClick tells the back button, the code button and the submit
 * button apart by view id.
 */
public class UIChangePhone extends PageFragment implements View.OnClickListener {
    /**
     * Non-null only while a 60-second code countdown is running; the phone watcher reads it to
     * keep the code button disabled, and onFinish or onDestroy set it back to null.
     */
    CountDownTimer timer;

    /**
     * Checks phone, then code, then password, stopping at the first failure with a toast; only
     * when all pass does it send the bind request.
     */
    public void bind() {
        // Stored in the field rather than a local so the value is kept on the page after the
        // request.
        phone = ((TextView) uiModel.findView(R.id.et_phone)).getText().toString();

        if (!GHelper.getInstance().checkCellphone(phone)) {
            GHelper.getInstance().toast("请输入正确的手机号");
            return;
        }
        String code = ((TextView) uiModel.findView(R.id.et_code)).getText().toString();

        if (StringUtils.isBlank(code)) {
            GHelper.getInstance().toast("请输入验证码");
            return;
        }

        String password = ((TextView) uiModel.findView(R.id.et_password)).getText().toString();

        // Rejects passwords shorter than six characters, for example "abc12" with length 5, while
        // "abc123" passes.
        if (StringUtils.isBlank(password) || password.length() < 6) {
            GHelper.getInstance().toast("请输入6位以上密码");
            return;
        }
        HttpHelper httpHelper = HttpHelper.instance();

        // The password leaves the device only as its MD5 hash, and the uid comes from the user
        // already held by UserHelper; signParam is called last, after every field is put.
        httpHelper.execute(httpHelper.getAPIService().bindPhone(httpHelper.getParamHelper().put("tel", phone).put("uid", UserHelper.getInstance().getUser().optString("uid")).put("code", code).put("password", MD5Utils.getMD5String(password)).signParam()), new NetworkCallback() {
            @Override
            public void onSuccess(JSONObject t) {
                // A resultCode of 0 means success, and the returned "result" object replaces the
                // stored user; any other code only shows the server's errorMsg.
                if (t.optInt("resultCode") == 0) {
                    JSONObject result = t.optJSONObject("result");
                    UserHelper.getInstance().saveUser(result);
                    EventBus.getDefault().post(new Event().setHow("refreshMe"));
                    UIChangePhone.this.hideInput();
                    NavHelper.back();
                } else {
                    GHelper.getInstance().toast(t.optString("errorMsg"));
                }

            }

            @Override
            public void onBack() {

            }
        });

    }

    /**
     * Asks the server to text a code for the entered number, with type "update" in change mode and
     * "bind" otherwise.
     */
    public void getCode() {
        // Disabled before the request so repeated taps cannot send several SMS requests; the
        // invalid-phone and server-error paths enable it again.
        uiModel.findView(R.id.tv_code).setEnabled(false);
        String phone = ((TextView) uiModel.findView(R.id.et_phone)).getText().toString();
        this.phone = phone;
        if (!GHelper.getInstance().checkCellphone(phone)) {
            GHelper.getInstance().toast("请输入正确的手机号");
            uiModel.findView(R.id.tv_code).setEnabled(true);
            return;
        }

        HttpHelper httpHelper = HttpHelper.instance();

        httpHelper.execute(httpHelper.getAPIService().sendRegisterSms(httpHelper.getParamHelper().put("tel", phone).put("type", getData().optBoolean("isBind") ? "update" : "bind").signParam()), new NetworkCallback() {
            @Override
            public void onSuccess(JSONObject t) {

                if (t.optInt("resultCode") == 0) {
                    GHelper.getInstance().toast("验证码已发送，请注意查收");
                    // A new countdown starts only when none is running, so a second success cannot
                    // stack two timers on the same button.
                    if (timer == null) {
                        // Counts 60000 ms in 1000 ms ticks, and onTick shows the whole seconds
                        // left by integer division, for example 59400 ms shows "59".
                        timer = new CountDownTimer( 60 * 1000, 1000) {
                            @Override
                            public void onTick(long l) {
                                ((TextView) uiModel.findView(R.id.tv_code)).setText("" + l / 1000);
                            }

                            @Override
                            public void onFinish() {
                                ((TextView) uiModel.findView(R.id.tv_code)).setEnabled(true);
                                ((TextView) uiModel.findView(R.id.tv_code)).setText("获取验证码");
                                // Clearing the field lets the phone watcher enable the code button
                                // again on the next edit.
                                timer = null;
                            }
                        };
                        timer.start();
                    }

                } else {
                    ((TextView) uiModel.findView(R.id.tv_code)).setEnabled(true);
                    GHelper.getInstance().toast(t.optString("errorMsg"));

                }


            }

            @Override
            public void onBack() {

            }
        });
    }

    /**
     * Holds the number last read from the input; the login-redirect dialogs send this value to the
     * login page.
     */
    String phone;

    /**
     * Used when the page data has no uid; works like getCode but sends type "bind_tel" and checks
     * "isreg" in the result before starting the countdown.
     */
    public void getMegerCode() {
        uiModel.findView(R.id.tv_code).setEnabled(false);
        String phone = ((TextView) uiModel.findView(R.id.et_phone)).getText().toString();
        this.phone = phone;

        if (!GHelper.getInstance().checkCellphone(phone)) {
            GHelper.getInstance().toast("请输入正确的手机号");
            ((TextView) uiModel.findView(R.id.tv_code)).setEnabled(true);
            return;
        }

        HttpHelper httpHelper = HttpHelper.instance();

        httpHelper.execute(httpHelper.getAPIService().sendRegisterSms(httpHelper.getParamHelper().put("tel", phone).put("type", "bind_tel").signParam()), new NetworkCallback() {
            @Override
            public void onSuccess(JSONObject t) {

                if (t.optInt("resultCode") == 0) {
                    JSONObject result =t.optJSONObject("result");
                   // number already registered: offer to log in with it or enter another one
                   if (result.optInt("isreg")==1){

                       // Not cancelable, so the dialog closes only through one of its two
                       // callbacks: clear the three inputs, or go to login.
                       Dialog d = new Dialog(MainActivity.instance(), R.style.dateSelectDialog);
                       d.setCancelable(false);
                       new IDChangePhone(d, new IDChangePhone.CallBackListener() {
                           @Override
                           public void toInput() {
                               ((TextView) uiModel.findView(R.id.et_phone)).setText(null);
                               ((TextView) uiModel.findView(R.id.et_code)).setText(null);
                               ((TextView) uiModel.findView(R.id.et_password)).setText(null);
                           }

                           @Override
                           public void toLogin() {
                               // Sends the number to the login page as a "setPhone" event
                               // addressed to "UILogin", then leaves this page.
                               EventBus.getDefault().post(new Event().setHow("setPhone").setTo("UILogin").setData(new JsonHelper().put("phone", UIChangePhone.this.phone).getJson()));
                               NavHelper.back();
                           }
                       });
                       DialogHelper.show(d);

                      // Returns before the "code sent" toast and the countdown, so neither happens
                      // for a registered number.
                      return;
                   }
                    GHelper.getInstance().toast("验证码已发送，请注意查收");
                    if (timer == null) {
                        timer = new CountDownTimer( 60 * 1000, 1000) {
                            @Override
                            public void onTick(long l) {
                                ((TextView) uiModel.findView(R.id.tv_code)).setText("" + l / 1000);
                            }

                            @Override
                            public void onFinish() {
                                ((TextView) uiModel.findView(R.id.tv_code)).setEnabled(true);
                                ((TextView) uiModel.findView(R.id.tv_code)).setText("获取验证码");
                                timer = null;
                            }
                        };
                        timer.start();
                    }

                } else {
                    ((TextView) uiModel.findView(R.id.tv_code)).setEnabled(true);
                    GHelper.getInstance().toast(t.optString("errorMsg"));

                }


            }

            @Override
            public void onBack() {

            }
        });
    }

    /**
     * Passes the password field's view together with the page context to GHelper to close the soft
     * keyboard.
     */
    public void hideInput() {
        GHelper.getInstance().hideInput(uiModel.getView().getContext(), uiModel.findView(R.id.et_password));
    }

    /**
     * Hides the keyboard before every action, including back.
     */
    @Override
    public void onClick(View view) {
        hideInput();
        switch (view.getId()) {
            case R.id.iv_left: {
                NavHelper.back();
                break;
            }
            case R.id.tv_code: {
                // An empty "uid" in the page data means the registration flow, which needs the
                // "bind_tel" SMS type.
                if(JsonHelper.isEmply(getData(),"uid")){
                    getMegerCode();
                }else getCode();

                break;
            }
            case R.id.bt_submit: {
                // "isBind" is tested before "uid", so data with isBind true and no uid still runs
                // update, not registerBind.
                if (getData().optBoolean("isBind"))
                    update();
                else if(JsonHelper.isEmply(getData(),"uid")){
                    registerBind();
                }
                else bind();
                break;
            }
        }
    }

    @Override
    public View onCreateView(FragmentHost host) {
        // Registered here and unregistered in onDestroy, so this page gets events only while it
        // exists.
        EventBus.getDefault().register(this);
        return host.getLayoutInflater().inflate(R.layout.ui_change_phone, host.getRoot(), false);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        // Cancelling stops onTick and onFinish from touching this page's views after it is
        // destroyed.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        super.onDestroy();
    }

    /**
     * Delivered on the main thread, so the navigation call can run directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(Event event) {
        // Reacts only to events addressed to "UIChangePhone" whose "how" is "close"; any other
        // value falls through the switch and is ignored.
        if ("UIChangePhone".equals(event.to)) {
            switch (event.how) {
                case "close": {
                    NavHelper.close(this);
                    break;
                }
            }
        }
    }

    @Override
    public void onViewCreate() {
        super.onViewCreate();

        // Every findView call depends on uiModel, so the click handlers and request methods work
        // only after this line has run.
        uiModel = new ViewComponent(this);

        uiModel.findView(R.id.iv_left).setOnClickListener(this);

        // Captured by the three watchers below; in change mode the password field is hidden and is
        // not required for submit.
        boolean isUpdate = getData().optBoolean("isBind");
        ((TextView) uiModel.findView(R.id.tv_title)).setText(isUpdate ? "修改手机号" : "绑定手机号");

        uiModel.findView(R.id.tv_code).setOnClickListener(this);
        uiModel.findView(R.id.bt_submit).setOnClickListener(this);

        // Both buttons start disabled, and only the text watchers enable them as the user types.
        uiModel.findView(R.id.tv_code).setEnabled(false);
        uiModel.findView(R.id.bt_submit).setEnabled(false);

        EditText etPhone = (EditText) uiModel.findView(R.id.et_phone);
        EditText etCode = (EditText) uiModel.findView(R.id.et_code);
        EditText etPass = (EditText) uiModel.findView(R.id.et_password);
        // Hidden rather than removed, so the watchers can still read its text, which they skip
        // when isUpdate is true.
        etPass.setVisibility(isUpdate ? View.GONE : View.VISIBLE);



        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {


            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Submit is enabled only when phone and code are not blank and, outside change
                // mode, the password is not blank either; the same test repeats in all three
                // watchers so an edit to any field re-checks it.
                if (!StringUtils.isBlank(etCode.getText().toString()) && !StringUtils.isBlank(etPhone.getText().toString()) && (isUpdate || !StringUtils.isBlank(etPass.getText().toString())))
                    uiModel.findView(R.id.bt_submit).setEnabled(true);
                else
                    uiModel.findView(R.id.bt_submit).setEnabled(false);

                // Only the phone watcher controls the code button, and it keeps the button off
                // while a countdown is running even if a number is typed.
                if (timer == null && !StringUtils.isBlank(etPhone.getText().toString()))
                    uiModel.findView(R.id.tv_code).setEnabled(true);
                else
                    uiModel.findView(R.id.tv_code).setEnabled(false);

            }
        });



        etCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {



            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The code field shares the submit rule but never touches the code button.
                if (!StringUtils.isBlank(etCode.getText().toString()) && !StringUtils.isBlank(etPhone.getText().toString()) && (isUpdate || !StringUtils.isBlank(etPass.getText().toString())))
                    uiModel.findView(R.id.bt_submit).setEnabled(true);
                else
                    uiModel.findView(R.id.bt_submit).setEnabled(false);
            }
        });



        etPass.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (!StringUtils.isBlank(etCode.getText().toString()) && !StringUtils.isBlank(etPhone.getText().toString()) && (isUpdate || !StringUtils.isBlank(etPass.getText().toString())))
                    uiModel.findView(R.id.bt_submit).setEnabled(true);
                else
                    uiModel.findView(R.id.bt_submit).setEnabled(false);
            }
        });

    }


    /**
     * Finishes the registration flow: it validates like bind, but it sends the page's "reg_code"
     * with no uid, and its result can either log the user in or report the number as already
     * taken.
     */
    public void registerBind() {
        phone = ((TextView) uiModel.findView(R.id.et_phone)).getText().toString();

        if (!GHelper.getInstance().checkCellphone(phone)) {
            GHelper.getInstance().toast("请输入正确的手机号");
            return;
        }
        String code = ((TextView) uiModel.findView(R.id.et_code)).getText().toString();

        if (StringUtils.isBlank(code)) {
            GHelper.getInstance().toast("请输入验证码");
            return;
        }

        String password = ((TextView) uiModel.findView(R.id.et_password)).getText().toString();

        if (StringUtils.isBlank(password) || password.length() < 6) {
            GHelper.getInstance().toast("请输入6位以上密码");
            return;
        }
        HttpHelper httpHelper = HttpHelper.instance();

        // Sends the password as an MD5 hash, as bind does, through the checkoutTel service.
        httpHelper.execute(httpHelper.getAPIService().checkoutTel(httpHelper.getParamHelper().put("tel", phone).put("code", code).put("reg_code", getData().optString("reg_code")).put("password", MD5Utils.getMD5String(password)).signParam()), new NetworkCallback() {
            @Override
            public void onSuccess(JSONObject t) {
                UIChangePhone.this.hideInput();
                if (t.optInt("resultCode") == 0) {
                    JSONObject result = t.optJSONObject("result");
                    // A missing result becomes an empty object, so optInt reads "status" as 0 and
                    // the login branch is taken.
                    if (result==null) result=new JSONObject();
                    // A status of 2 opens the same registered-number dialog as getMegerCode; any
                    // other status treats the nested "data" object as the logged-in user.
                    if (result.optInt("status")!=2){
                        result = result.optJSONObject("data");
                        UserHelper.getInstance().saveUser(result);

                        // Sets the push alias to the saved uid only when that uid is present.
                        if (!JsonHelper.isEmply(UserHelper.getInstance().getUser(), "uid"))
                            MiPushClient.setAlias(MainActivity.instance(), UserHelper.getInstance().getUser().optString("uid"), "");

                        // Three events go out in turn: close the login pages, refresh the profile,
                        // and run any after-login work, and then this page navigates back.
                        EventBus.getDefault().post(new Event().setHow("closeLogin"));
                        EventBus.getDefault().post(new Event().setHow("refreshMe"));
                        EventBus.getDefault().post(new Event().setHow("afterLogin"));

                        NavHelper.back();
                    }else {
                        Dialog d = new Dialog(MainActivity.instance(), R.style.dateSelectDialog);
                        d.setCancelable(false);
                        new IDChangePhone(d, new IDChangePhone.CallBackListener() {
                            @Override
                            public void toInput() {
                                ((TextView) uiModel.findView(R.id.et_phone)).setText(null);
                                ((TextView) uiModel.findView(R.id.et_code)).setText(null);
                                ((TextView) uiModel.findView(R.id.et_password)).setText(null);
                            }

                            @Override
                            public void toLogin() {
                                // Reads the phone field set at the start of registerBind, which is
                                // the number just submitted.
                                EventBus.getDefault().post(new Event().setHow("setPhone").setTo("UILogin").setData(new JsonHelper().put("phone",phone ).getJson()));
                                NavHelper.back();
                            }
                        });
                        DialogHelper.show(d);
                    }

                } else {
                    GHelper.getInstance().toast(t.optString("errorMsg"));

                }

            }

            @Override
            public void onBack() {

            }
        });

    }

    /**
     * Change-mode submit: it checks only the phone and code, because the password field is hidden
     * in this mode.
     */
    public void update() {
        phone = ((TextView) uiModel.findView(R.id.et_phone)).getText().toString();

        if (!GHelper.getInstance().checkCellphone(phone)) {
            GHelper.getInstance().toast("请输入正确的手机号");
            return;
        }
        String code = ((TextView) uiModel.findView(R.id.et_code)).getText().toString();

        if (StringUtils.isBlank(code)) {
            GHelper.getInstance().toast("请输入验证码");
            return;
        }

        HttpHelper httpHelper = HttpHelper.instance();

        // Unlike bind, no password is sent; the uid of the stored user marks which account gets
        // the new number.
        httpHelper.execute(httpHelper.getAPIService().updatePhone(httpHelper.getParamHelper().put("tel", phone).put("uid", UserHelper.getInstance().getUser().optString("uid")).put("code", code).signParam()), new NetworkCallback() {
            @Override
            public void onSuccess(JSONObject t) {
                if (t.optInt("resultCode") == 0) {
                    JSONObject result = t.optJSONObject("result");
                    UserHelper.getInstance().saveUser(result);
                    EventBus.getDefault().post(new Event().setHow("refreshMe"));
                    UIChangePhone.this.hideInput();
                    NavHelper.back();
                } else {
                    GHelper.getInstance().toast(t.optString("errorMsg"));
                }

            }

            @Override
            public void onBack() {

            }
        });

    }
}
