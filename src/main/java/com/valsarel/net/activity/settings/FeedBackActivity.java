/*
 * Lets a user type feedback and post it to the server. On create, the keyboard is requested for
 * the text field. The button handler rejects empty text and sends a user with no userId to
 * LoginActivity. Otherwise it shows the progress dialog, builds signed parameters and calls
 * mainRESTService.feedback off the main thread. A result code of 0 closes the screen, and any
 * other code shows the server's error message.
 */
package com.valsarel.net.activity.settings;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.valsarel.net.R;
import com.valsarel.net.Response.BaseSubscriber;
import com.valsarel.net.activity.BaseActionBarActivity;
import com.valsarel.net.activity.user.LoginActivity;
import com.valsarel.net.common.GHelper;
import com.valsarel.net.common.net.BaseResponse;

import java.util.Map;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FeedBackActivity extends BaseActionBarActivity {
    @Bind(R.id.feedback_edit)
    protected EditText feedbackEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        setActionbarTitle("意见反馈");
        InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Flag 1 is InputMethodManager.SHOW_IMPLICIT, a request to show the keyboard that the
        // system may decline.
        inputManager.showSoftInput(feedbackEdit, 1);
    }

    @OnClick(R.id.feedback_btn)
    protected void feedback() {
        if (TextUtils.isEmpty(feedbackEdit.getText().toString())) {
            GHelper.getInstance().showWarning("请输入内容");
            return;
        }

        // An empty user id sends the user to log in; the text stays in the field and nothing is
        // sent.
        if (TextUtils.isEmpty(GHelper.getInstance().userId)) {
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
        } else {
            progressDialog.show();
            Map<String, String> map = GHelper.getInstance().getBaseParams();
            map.put("uid", GHelper.getInstance().userId);
            map.put("content", feedbackEdit.getText().toString().trim());
            // The sign is computed after uid and content are put in, so it covers them, and before
            // "sign" itself is added to the map.
            map.put("sign", GHelper.getInstance().getSign(map));
            // The request runs on an IO thread and onNext is delivered on the main thread, which
            // the toast, finish() and the dialog call need.
            Subscription subscription = mainRESTService.feedback(map)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new BaseSubscriber<BaseResponse>(this) {
                        @Override
                        public void onNext(BaseResponse response) {
                            // A resultCode of 0 means success: an info message is shown and the
                            // screen closes. The dialog is hidden in both branches.
                            if (response.resultCode == 0) {
                                GHelper.getInstance().showInfo("感谢您的反馈！");
                                finish();
                            } else {
                                Toast.makeText(FeedBackActivity.this, response.errorMsg, Toast.LENGTH_LONG).show();
                            }
                            progressDialog.hide();
                        }
                    });
            pendingSubscriptions.add(subscription);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
}
