/*
 * Lets a user get an SMS code for a phone number and then set a new password, either changing the
 * logged-in user's password or resetting a forgotten one, as chosen by the intent's "type" extra.
 * onCreate builds a Retrofit service and wires the listeners, and a shared text watcher enables
 * the buttons as the three fields fill. sendVerifyCode asks the server for a code, keeps the
 * returned code with the phone in mVerifyCode and starts a 60-second lockout on the send button.
 * forgetPassword sends its request only after checkVerifyCode matches the entered code and phone
 * against mVerifyCode. Every request is held in pendingSubscriptions, which onDestroy unsubscribes
 * while also cancelling the timer.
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

import com.valsarel.net.R;
import com.valsarel.net.Response.BaseSubscriber;
import com.valsarel.net.activity.BaseActionBarActivity;
import com.valsarel.net.activity.main.MainActivity;
import com.valsarel.net.common.Constants;
import com.valsarel.net.common.GHelper;
import com.valsarel.net.utils.GLog;
import com.valsarel.net.utils.MD5Utils;
import com.valsarel.net.common.net.BaseResponse;
import com.valsarel.net.common.net.MainRESTService;
import com.valsarel.net.entity.user.User;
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

public class ForgetPasswordActivity extends BaseActionBarActivity {

    @Bind(R.id.verify_code)
    protected EditText mEditVeriifyCode;
    @Bind(R.id.password)
    protected EditText mEditPassword;

    @Bind(R.id.phone)
    protected EditText mEditPhone;


    @Bind(R.id.re_password_button)
    protected Button mRePasswordButton;


    @Bind(R.id.send_verify_code)
    TextView mSendVerifyCodeBtn;

    /**
     * Built in onCreate from retrofitBaseBuilder and null before that.
     */
    public MainRESTService mainRESTService;
    public Retrofit retrofitBaseBuilder;
    /**
     * Collects each request's subscription so onDestroy can cancel them together; it is created in
     * onCreate, so no request can start before then.
     */
    public CompositeSubscription pendingSubscriptions = null;
    /**
     * Code and phone from the last successful send; it stays null until a send succeeds, and while
     * null checkVerifyCode fails.
     */
    VerifyCode mVerifyCode;
    // 1: change the password of the logged-in user; otherwise reset a forgotten one
    private int type = 0;


    /**
     * True while the countdown runs; the text watcher reads it so that typing cannot re-enable the
     * send button mid-countdown.
     */
    private boolean mCounting = false;

    /**
     * Counts down 60 seconds in one-second ticks; a tick with 42,700 ms left shows 42, because the
     * division truncates.
     */
    CountDownTimer countDownTimer = new CountDownTimer(60 * 1000, 1000) {

        public void onTick(long millisUntilFinished) {
            mSendVerifyCodeBtn.setText(millisUntilFinished / 1000 + "秒");
        }

        // Ends the lockout: it clears mCounting, restores the retry label and enables the send
        // button directly, and the phone field is checked again only on the next text change.
        public void onFinish() {
            mCounting = false;
            mSendVerifyCodeBtn.setText("重新获取");
            mSendVerifyCodeBtn.setEnabled(true);
        }
    };


    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Runs on an edit to any of the three fields, since initListener attaches the same
            // watcher to each; trimmed text is tested, so a field holding only spaces counts as
            // empty.
            if (TextUtils.isEmpty(mEditPhone.getText().toString().trim()) ||
                    TextUtils.isEmpty(mEditVeriifyCode.getText().toString().trim()) ||
                    TextUtils.isEmpty(mEditPassword.getText().toString().trim())) {
                mRePasswordButton.setEnabled(false);
                mRePasswordButton.setTextColor(getResources().getColor(R.color.b3b3b3));
            } else {
                mRePasswordButton.setEnabled(true);
                mRePasswordButton.setTextColor(getResources().getColor(R.color.colorPrimary));
            }
            // Send is enabled only when the phone is non-empty and no countdown is running, so
            // editing the password during a countdown keeps it disabled.
            if (TextUtils.isEmpty(mEditPhone.getText().toString().trim()) || mCounting) {
                mSendVerifyCodeBtn.setEnabled(false);
            } else {
                mSendVerifyCodeBtn.setEnabled(true);
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_password);
        // Defaults to 0, which selects the forgotten-password reset path.
        type = getIntent().getIntExtra("type", 0);
        setActionbarTitle("修改密码");
        pendingSubscriptions = new CompositeSubscription();
        // Gson converts response bodies and the RxJava adapter makes service calls return
        // Observables, which sendVerifyCode and forgetPassword subscribe to.
        retrofitBaseBuilder = new Retrofit.Builder()
                .baseUrl(Constants.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        mainRESTService = retrofitBaseBuilder.create(MainRESTService.class);
        // Comes after setContentView, because the listeners are attached to the layout's views.
        initListener();
    }



    public void initListener() {
        mSendVerifyCodeBtn.setOnClickListener(widgetOnClickListener);
        mRePasswordButton.setOnClickListener(widgetOnClickListener);
        mEditPhone.addTextChangedListener(textWatcher);
        mEditVeriifyCode.addTextChangedListener(textWatcher);
        mEditPassword.addTextChangedListener(textWatcher);

    }

    private View.OnClickListener widgetOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Both buttons share this listener, so the view id picks the action.
            switch (v.getId()) {
                case R.id.send_verify_code:
                    sendVerifyCode();
                    break;
                case R.id.re_password_button:
                    forgetPassword();
                    break;
            }
        }
    };

    final void sendVerifyCode() {
        // An invalid number stops here after a warning, so no request is sent.
        if (checkPhoneNumber()) {
            Map<String, String> base = GHelper.getInstance().getBaseParams();
            base.put("tel", mEditPhone.getText().toString().trim());
            // The sign is computed from the map as it stands, so it is added last, after tel.
            base.put("sign", GHelper.getInstance().getSign(base));
            // The request runs on an IO thread and onNext is delivered on the main thread, which
            // the UI updates inside it need.
            Subscription ps = mainRESTService.sendRegisterSms(base)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new BaseSubscriber<BaseResponse<VerifyCode>>(this) {
                        @Override
                        public void onNext(BaseResponse<VerifyCode> getVerifyCodeResponse) {
                            // Any resultCode other than 0 is treated as a failure and shows the
                            // server's errorMsg.
                            if (getVerifyCodeResponse.resultCode == 0) {
                                // Pairs the returned code with the phone field's text at the time
                                // of the response and also stores it through AnyPref;
                                // checkVerifyCode later compares against both.
                                mVerifyCode = new VerifyCode(getVerifyCodeResponse.result.code, mEditPhone.getText().toString().trim());
                                AnyPref.put(mVerifyCode);
                                // mCounting is set before the timer starts so the watcher cannot
                                // re-enable the button during the countdown.
                                mCounting = true;
                                countDownTimer.start();
                                mSendVerifyCodeBtn.setEnabled(false);
                                GHelper.getInstance().showSuccess("发送成功");
                            } else {
                                GLog.e(getVerifyCodeResponse.errorMsg);
                                GHelper.getInstance().showErrorMsg("错误：" + getVerifyCodeResponse.errorMsg);
                            }
                        }
                    });
            pendingSubscriptions.add(ps);
        }
    }

    private boolean checkPhoneNumber() {
        boolean b = true;
        // Both checks use the trimmed text, so the number passes only if it is non-empty and
        // isMobileNO accepts it, and either failure gives the same warning.
        if (TextUtils.isEmpty(mEditPhone.getText().toString().trim())) {
            GHelper.getInstance().showWarning("请输入正确的手机号");
            b = false;
        }
        if (!GHelper.getInstance().isMobileNO(mEditPhone.getText().toString().trim())) {
            GHelper.getInstance().showWarning("请输入正确的手机号");
            b = false;
        }
        return b;
    }

    final void forgetPassword() {
        // The entered code is checked against mVerifyCode before any request, so without a
        // successful send this always shows the code warning.
        if (!checkVerifyCode()) {
            GHelper.getInstance().showWarning("验证码错误");
        } else {
            Map<String, String> params = GHelper.getInstance().getBaseParams();
            params.put("tel", mEditPhone.getText().toString().trim());
            // Only the MD5 hash of the trimmed password is sent.
            params.put("password", MD5Utils.getMD5String(mEditPassword.getText().toString().trim()));
            // uid is added before sign so that the sign is computed over it too.
            if (type == 1)
                params.put("uid", GHelper.getInstance().userId);
            params.put("sign", GHelper.getInstance().getSign(params));
            // Type 1 calls updatePassword and returns to the main screen; any other type calls
            // forgetPassword and opens the login screen.
            if (type == 1) {
                Subscription ps = mainRESTService.updatePassword(params)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe(new BaseSubscriber<BaseResponse<Object>>(this) {
                            @Override
                            public void onNext(BaseResponse<Object> getForgetPasswordResponse) {
                                if (getForgetPasswordResponse.resultCode == 0) {
                                    GHelper.getInstance().showSuccess("修改成功");
                                    // On success the stored User and the cached userId and
                                    // userName are cleared, which leaves no logged-in user.
                                    AnyPref.clear(User.class);
                                    GHelper.getInstance().userId = "";
                                    GHelper.getInstance().userName = "";
                                    MainActivity.startMainActivity(ForgetPasswordActivity.this);
                                    finish();
                                } else {
                                    GLog.e(getForgetPasswordResponse.errorMsg);
                                    GHelper.getInstance().showErrorMsg("错误：" + getForgetPasswordResponse.errorMsg);
                                }
                            }
                        });
                pendingSubscriptions.add(ps);
            } else {
                Subscription ps = mainRESTService.forgetPassword(params)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe(new BaseSubscriber<BaseResponse<Object>>(this) {
                            @Override
                            public void onNext(BaseResponse<Object> getForgetPasswordResponse) {
                                if (getForgetPasswordResponse.resultCode == 0) {
                                    GHelper.getInstance().showSuccess("修改成功");
                                    AnyPref.clear(User.class);
                                    GHelper.getInstance().userId = "";
                                    GHelper.getInstance().userName = "";
                                    // Opens the login screen before this one finishes.
                                    Intent intent = new Intent(ForgetPasswordActivity.this, LoginActivity.class);
                                    startActivity(intent);
                                    finish();
                                } else {
                                    GLog.e(getForgetPasswordResponse.errorMsg);
                                    GHelper.getInstance().showErrorMsg("错误：" + getForgetPasswordResponse.errorMsg);
                                }
                            }
                        });
                pendingSubscriptions.add(ps);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unsubscribing keeps pending responses from reaching this destroyed activity, and
        // cancelling the timer stops further ticks from writing to the send button.
        pendingSubscriptions.unsubscribe();
        countDownTimer.cancel();
    }


    private boolean checkVerifyCode() {
        // False when no code has been received yet, or when either the entered code or the phone
        // differs from the stored pair; editing the phone after sending, for example, makes it
        // fail.
        boolean b = mVerifyCode != null &&
                mEditVeriifyCode.getText().toString().trim().equals(mVerifyCode.code) &&
                mEditPhone.getText().toString().trim().equals(mVerifyCode.tel);
        return b;
    }

}
