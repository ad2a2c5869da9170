/*
 * Applies the getUserInfo response to UserInfoActivity's header. When resultCode is zero it picks
 * the female icon if sex is the string 0 and the male icon for any other value. It replaces the
 * username and userinfo texts only when the server returned non-empty ones, and then makes the
 * icon visible. Other result codes change nothing, and a stream error is logged and reported with
 * a generic message.
 */
package com.valsarel.net.activity.user;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.valsarel.net.R;
import com.valsarel.net.common.GHelper;
import com.valsarel.net.common.net.BaseResponse;
import com.valsarel.net.entity.user.UserInfo;

import rx.Subscriber;

class UserInfoSubscriber extends Subscriber<BaseResponse<UserInfo>> {
    final UserInfoActivity activity;

    UserInfoSubscriber(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        Log.e("UserInfoSubscriber", "Failed to load user info", e);
        GHelper.getInstance().showErrorMsg("发生意外了，请重试~");
    }

    @Override
    public void onNext(BaseResponse<UserInfo> baseResponse) {
        if (baseResponse.resultCode == 0) {
            // The comparison is on strings, so a value such as "1" chooses the male icon.
            if (baseResponse.result.field.sex.equals("0")) {
                activity.sex.setImageResource(R.drawable.sidebar_female);
            } else {
                activity.sex.setImageResource(R.drawable.sidebar_male);
            }
            // An empty value keeps the text that onCreate set from the Intent extras.
            if (!TextUtils.isEmpty(baseResponse.result.field.username)) {
                activity.usernameTv.setText(baseResponse.result.field.username);
            }
            if (!TextUtils.isEmpty(baseResponse.result.field.userinfo)) {
                activity.userInfoTv.setText(baseResponse.result.field.userinfo);
            }
            activity.sex.setVisibility(View.VISIBLE);
        }
    }
}
