/*
 * Runs phone-number registration in two network steps. The send-code button triggers
 * sendVerifyCode, whose SendVerifyCodeSubscriber stores the returned code and phone in mVerifyCode
 * and starts a 60-second countdown that keeps the button disabled. The register button triggers
 * register, which calls the server only after the typed code and phone both match mVerifyCode.
 * Both requests send signed parameter maps, run on the io scheduler with results on the main
 * thread, and are collected in pendingSubscriptions so that onDestroy can cancel them along with
 * the timer.
 */
package com.valsarel.net.activity.user;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;

import com.afollestad.materialdialogs.MaterialDialog;
import com.valsarel.net.R;
import com.valsarel.net.activity.BaseActionBarActivity;
import com.valsarel.net.common.Constants;
import com.valsarel.net.common.GHelper;
import com.valsarel.net.utils.MD5Utils;
import com.valsarel.net.common.net.MainRESTService;
import com.valsarel.net.entity.user.VerifyCode;

import java.util.Map;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class RegisterActivity extends BaseActionBarActivity {

    public Retrofit retrofitBaseBuilder;
    public MainRESTService mainRESTService;
    public CompositeSubscription pendingSubscriptions = null;

    /**
     * A successful send sets this to true and the timer's onFinish sets it back to false;
     * PhoneTextWatcher reads it to keep the button disabled in between.
     */
    boolean mCounting = false;
    /**
     * 60000 ms in total with 1000 ms ticks gives about sixty onTick label updates; for example,
     * 59000 ms remaining shows 59.
     */
    CountDownTimer countDownTimer = new SendCodeCountDownTimer(this, 60000L, 1000L);
    private MaterialDialog materialDialog;
    
    @Bind(R.id.phone)
    EditText mEditPhone;
    @Bind(R.id.verify_code)
    EditText mEditVeriifyCode;
    @Bind(R.id.password)
    EditText mEditPassword;
    @Bind(R.id.register_button)
    TextView mRegisterButton;
    @Bind(R.id.send_verify_code)
    TextView mSendVerifyCodeBtn;

    /**
     * This is null until a send succeeds, and checkVerifyCode rejects every register attempt while
     * it is null.
     */
    VerifyCode mVerifyCode;

    private View.OnClickListener widgetOnClickListener = new WidgetOnClickListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        setActionbarTitle(getResources().getString(R.string.register));

        // Created before any request can start, because both senders and onDestroy use it.
        pendingSubscriptions = new CompositeSubscription();

        retrofitBaseBuilder = new Retrofit.Builder()
                .baseUrl(Constants.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();

        // Retrofit builds the MainRESTService implementation; the RxJava call adapter makes its
        // calls return Observables, and Gson parses the JSON bodies.
        mainRESTService = retrofitBaseBuilder.create(MainRESTService.class);

        initListener();
    }

    public void initListener() {

        // One listener serves both buttons; WidgetOnClickListener tells them apart by view id.
        mSendVerifyCodeBtn.setOnClickListener(widgetOnClickListener);
        mRegisterButton.setOnClickListener(widgetOnClickListener);

        mEditPhone.addTextChangedListener(new PhoneTextWatcher(this));

    }

    private void showToLoginDialog() {
        // The dialog is built once and then reused; cancelable(false) means it closes only through
        // its buttons.
        if (materialDialog == null) {
            materialDialog = new MaterialDialog.Builder(this)
                    .content("该手机号已注册，是否直接登陆？")
                    .positiveText(android.R.string.ok)
                    .negativeText(android.R.string.cancel)
                    .onPositive(new ToLoginDialogCallback(this))
                    .cancelable(false)
                    .build();
        }
        materialDialog.show();
    }

    final void sendVerifyCode() {

        // Passing true shows a warning when the number is rejected, and nothing is sent.
        if (!checkPhoneNumber(true)) {
            return;
        }

        progressDialog.show();

        // The sign is computed over the base params plus tel and type, and is put into the map
        // only afterwards, so it is not part of its own input.
        Map<String, String> map = GHelper.getInstance().getBaseParams();
        map.put("tel", mEditPhone.getText().toString().trim());
        map.put("type", "register");
        String sign = GHelper.getInstance().getSign(map);
        map.put("sign", sign);

        // subscribeOn moves the request to the io scheduler; observeOn delivers the result to
        // SendVerifyCodeSubscriber on the main thread, where it updates views.
        Subscription subscription = mainRESTService.sendRegisterSms(map)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new SendVerifyCodeSubscriber(RegisterActivity.this, RegisterActivity.this));
        pendingSubscriptions.add(subscription);
    }

    /**
     * Both checks run independently, and either one forces the result to false: an empty field or
     * text that isMobileNO rejects.
     */
    final boolean checkPhoneNumber(boolean showWarning) {
        boolean result = true;
        if (TextUtils.isEmpty(mEditPhone.getText().toString())) {
            if (showWarning){
                GHelper.getInstance().showWarning("请输入正确的手机号");
            }
            result = false;
        }
        if (!GHelper.getInstance().isMobileNO(mEditPhone.getText().toString())) {
            if (showWarning){
                GHelper.getInstance().showWarning("请输入正确的手机号");
            }
            result = false;
        }
        return result;

    }
    final void register() {

        // This fails unless a code has been received and both the code and the phone still match
        // what the server returned.
        if (!checkVerifyCode()) {
            GHelper.getInstance().showWarning("验证码错误");
            return;
        }

        progressDialog.show();

        Map<String, String> map = GHelper.getInstance().getBaseParams();
        // The phone is sent under values with type 1, and the password is sent as
        // MD5Utils.getMD5String of the trimmed input rather than as typed.
        map.put("values", mEditPhone.getText().toString().trim());
        map.put("type", "1");
        map.put("password", MD5Utils.getMD5String(mEditPassword.getText().toString().trim()));
        String sign = GHelper.getInstance().getSign(map);
        map.put("sign", sign);

        Subscription subscription = mainRESTService.register(map)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new RegisterSubscriber(RegisterActivity.this, RegisterActivity.this));
        pendingSubscriptions.add(subscription);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels outstanding requests so their subscribers do not update the views of a destroyed
        // activity, then stops the countdown for the same reason.
        pendingSubscriptions.unsubscribe();
        progressDialog.dismiss();
        countDownTimer.cancel();
    }

    private boolean checkVerifyCode() {
        // no code has been requested yet
        if (mVerifyCode == null) {
            return false;
        }
        // The code is compared first and then the phone; for example, if a code was sent to number
        // A and the field now holds B, this returns false.
        if (mEditVeriifyCode.getText().toString().trim().equals(mVerifyCode.code)) {
            if (mEditPhone.getText().toString().trim().equals(mVerifyCode.tel)) {
                return true;
            }
        }
        return false;
    }
}
