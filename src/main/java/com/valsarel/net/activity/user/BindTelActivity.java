/*
 * Binds a phone number to the current user. It first requests an SMS code, keeps the returned code
 * and number, and on submit compares the typed code and number locally before sending the bind
 * request with an MD5 of the password. onCreate must run first, because it creates the
 * subscription set and the Retrofit service that sendVerifyCode and register use, and only then
 * attaches the listeners. A 60-second countdown and the mCounting flag keep the send button
 * disabled between requests. A successful bind returns RESULT_OK with the bound number, while an
 * already registered number leads to LoginActivity instead.
 */
package com.valsarel.net.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.valsarel.net.R;
import com.valsarel.net.Response.BaseSubscriber;
import com.valsarel.net.activity.BaseActionBarActivity;
import com.valsarel.net.common.Constants;
import com.valsarel.net.common.GHelper;
import com.valsarel.net.utils.GLog;
import com.valsarel.net.utils.MD5Utils;
import com.valsarel.net.common.net.BaseResponse;
import com.valsarel.net.common.net.MainRESTService;
import com.valsarel.net.entity.user.ResponseRegister;
import com.valsarel.net.entity.user.VerifyCode;

import java.util.Map;

import net.nashlegend.anypref.AnyPref;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class BindTelActivity extends BaseActionBarActivity {

    @Bind(R.id.phone)
    EditText mEditPhone;
    @Bind(R.id.verify_code)
    EditText mEditVeriifyCode;
    @Bind(R.id.password)
    EditText mEditPassword;
    @Bind(R.id.register_button)
    Button mRegisterButton;
    @Bind(R.id.send_verify_code)
    TextView mSendVerifyCodeBtn;


    /**
     * Built in onCreate and still null before that, so sendVerifyCode and register depend on
     * onCreate having run.
     */
    public MainRESTService mainRESTService;
    public Retrofit retrofitBaseBuilder;

    /**
     * Collects each request subscription so onDestroy can cancel all of them in one call.
     */
    public CompositeSubscription pendingSubscriptions = null;
    /**
     * Holds the code and number from the last successful send and stays null until then, which
     * makes checkVerifyCode fail.
     */
    VerifyCode mVerifyCode;
    /**
     * Built lazily on first use and then reused, so repeated already-registered responses show the
     * same dialog instance.
     */
    private MaterialDialog materialDialog;


    /**
     * True from a successful send until the timer finishes; the phone watcher reads it so typing
     * cannot re-enable the button during a countdown.
     */
    private boolean mCounting = false;

    /**
     * Counts 60000 ms in 1000 ms steps, and onTick shows whole seconds left: for example 59500 /
     * 1000 is 59 in integer division.
     */
    CountDownTimer countDownTimer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            mSendVerifyCodeBtn.setText(millisUntilFinished / 1000 + "秒");
        }

        @Override
        public void onFinish() {
            // The flag is cleared here so that later phone edits are allowed to enable the button
            // again.
            mCounting = false;
            mSendVerifyCodeBtn.setText("重新获取");
            mSendVerifyCodeBtn.setEnabled(true);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_tel);
        setActionbarTitle("绑定手机号");
        // Created before any request, so the add calls in sendVerifyCode and register always have
        // a target.
        pendingSubscriptions = new CompositeSubscription();
        retrofitBaseBuilder = new Retrofit.Builder().baseUrl(Constants.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(
                        RxJavaCallAdapterFactory.create()).build();
        mainRESTService = retrofitBaseBuilder.create(MainRESTService.class);
        // Attached last, so every click handler finds mainRESTService already built.
        initListener();
    }

    public void initListener() {
        mSendVerifyCodeBtn.setOnClickListener(widgetOnClickListener);
        mRegisterButton.setOnClickListener(widgetOnClickListener);
        mEditPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Passing false validates without warnings, so no warning pops up on each
                // keystroke; a valid number enables the button only when no countdown is running.
                if (checkPhoneNumber(false)) {
                    mSendVerifyCodeBtn.setTextColor(getResources().getColor(android.R.color.black));
                    mSendVerifyCodeBtn.setEnabled(!mCounting);
                } else {
                    mSendVerifyCodeBtn.setTextColor(getResources().getColor(android.R.color.darker_gray));
                    mSendVerifyCodeBtn.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private View.OnClickListener widgetOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Both buttons share this listener; any other id matches no case and does nothing.
            switch (v.getId()) {
                case R.id.send_verify_code:
                    sendVerifyCode();
                    break;
                case R.id.register_button:
                    register();
                    break;
            }
        }
    };

    final void showToLoginDialog() {
        if (materialDialog == null) {
            materialDialog = new MaterialDialog.Builder(this)
                    .content("该手机号已注册，是否直接登陆？")
                    .positiveText(android.R.string.ok)
                    .negativeText(android.R.string.cancel)
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(MaterialDialog dialog, DialogAction which) {
                            Intent intent = new Intent(BindTelActivity.this, LoginActivity.class);
                            // Passes the trimmed number so the login screen receives the number
                            // that is already registered.
                            intent.putExtra("tel", mEditPhone.getText().toString().trim());
                            startActivity(intent);
                            // Finishing here keeps the back button from returning to this screen
                            // after the jump to login.
                            finish();
                        }
                    })
                    .cancelable(false)
                    .build();
        }
        materialDialog.show();
    }

    final void sendVerifyCode() {
        // With tip true, an invalid number shows a warning and no request is sent.
        if (checkPhoneNumber(true)) {
            progressDialog.show();
            Map<String, String> params = GHelper.getInstance().getBaseParams();
            params.put("tel", mEditPhone.getText().toString().trim());
            params.put("type", "bind");
            // The sign is computed last over the full map, so it covers the base params plus tel
            // and type.
            params.put("sign", GHelper.getInstance().getSign(params));
            // The request runs on the io scheduler and results arrive on the main thread, which
            // lets onNext update views and dialogs.
            Subscription subscription = mainRESTService.sendRegisterSms(params).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new BaseSubscriber<BaseResponse<VerifyCode>>(this) {
                @Override
                public void onNext(BaseResponse<VerifyCode> verifyCodeBaseResponse) {
                    if (verifyCodeBaseResponse.resultCode == 0) {
                        // When isreg is 1 the login dialog is shown and no countdown starts; any
                        // other value starts the countdown and stores the code.
                        if (verifyCodeBaseResponse.result.isreg == 1) {
                            showToLoginDialog();
                        } else {
                            mCounting = true;
                            countDownTimer.start();
                            mSendVerifyCodeBtn.setEnabled(false);
                            // Keeps the code and number as the server returned them, since
                            // checkVerifyCode compares against these; AnyPref.put also saves the
                            // object to preferences.
                            mVerifyCode = new VerifyCode(verifyCodeBaseResponse.result.code, verifyCodeBaseResponse.result.tel);
                            AnyPref.put(mVerifyCode);
                            GHelper.getInstance().showSuccess("发送成功");
                        }

                    } else {
                        GHelper.getInstance().showErrorMsg(verifyCodeBaseResponse.errorMsg);
                    }
                    // Runs after both resultCode branches, so the progress dialog closes whether
                    // the server accepted or rejected the send.
                    progressDialog.dismiss();
                }
            });
            pendingSubscriptions.add(subscription);
        }
    }

    /**
     * Returns false if the raw text is empty or isMobileNO rejects it; with tip true, each failing
     * check shows the warning.
     */
    final boolean checkPhoneNumber(boolean tip) {
        boolean flag = true;
        if (TextUtils.isEmpty(mEditPhone.getText().toString())) {
            if (tip) {
                GHelper.getInstance().showWarning("请输入正确的手机号");
            }
            flag = false;
        }
        if (!GHelper.getInstance().isMobileNO(mEditPhone.getText().toString())) {
            if (tip) {
                GHelper.getInstance().showWarning("请输入正确的手机号");
            }
            flag = false;
        }
        return flag;
    }

    final void register() {
        // The code is checked only on the device, so a wrong code or a changed number stops here
        // without any request.
        if (!checkVerifyCode()) {
            GHelper.getInstance().showWarning("验证码错误");
        } else {
            Map<String, String> params = GHelper.getInstance().getBaseParams();
            params.put("tel", mEditPhone.getText().toString().trim());
            // The uid comes from GHelper's userId and tells the server which account the number is
            // bound to.
            params.put("uid", GHelper.getInstance().userId);
            // Only the MD5 of the trimmed password is sent, never the typed text itself.
            params.put("password", MD5Utils.getMD5String(mEditPassword.getText().toString().trim()));
            params.put("sign", GHelper.getInstance().getSign(params));
            Subscription subscription = mainRESTService.bindTel(params).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new BaseSubscriber<BaseResponse<ResponseRegister>>(this) {
                @Override
                public void onNext(BaseResponse<ResponseRegister> verifyCodeBaseResponse) {
                    if (verifyCodeBaseResponse.resultCode == 0) {
                        GHelper.getInstance().showSuccess("绑定成功");
                        Intent intent = new Intent();
                        // The caller receives the number the server reports as bound, read from
                        // the response and not from the input field.
                        intent.putExtra("tel", verifyCodeBaseResponse.result.tel);
                        setResult(RESULT_OK, intent);
                        finish();
                    } else {
                        GLog.e(verifyCodeBaseResponse.errorMsg);
                        GHelper.getInstance().showErrorMsg(verifyCodeBaseResponse.errorMsg);
                    }
                }
            });
            pendingSubscriptions.add(subscription);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unsubscribing stops pending callbacks from reaching this destroyed activity, and
        // cancelling the timer stops ticks that would write to its button.
        pendingSubscriptions.unsubscribe();
        countDownTimer.cancel();
    }


    // No code has been requested yet when mVerifyCode is null
    private boolean checkVerifyCode() {
        // Both values are trimmed before comparing, and both must match; editing the phone after
        // receiving a code fails the check even when the code is typed correctly.
        return mVerifyCode != null
                && mEditVeriifyCode.getText().toString().trim().equals(mVerifyCode.code)
                && mEditPhone.getText().toString().trim().equals(mVerifyCode.tel);
    }

}
