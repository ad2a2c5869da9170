package com.valsarel.net.activity.main;

import com.valsarel.net.common.GHelper;
import com.valsarel.net.utils.GLog;
import com.valsarel.net.common.net.BaseResponse;
import com.valsarel.net.entity.Version;

import rx.Subscriber;

class WelcomeActivity$3 extends Subscriber<BaseResponse<Version>> {

    final WelcomeActivity activity;

    /**
     * onCompleted and onError are mutually exclusive in Rx, so the banner fetch runs exactly once
     * whatever the version check returns.
     */
    @Override
    public void onCompleted() {
        activity.getMainBanner();
    }

    @Override
    public void onError(Throwable e) {
        GLog.e(e.toString());
                                                                     activity.getMainBanner();
    }

    @Override
    public void onNext(BaseResponse<Version> versionBaseResponse) {
        // An update is recorded only when both resultCode is 0 and success is "true".
        if (versionBaseResponse.resultCode == 0) {
            if (versionBaseResponse.success.equals("true")) {
                GHelper.isUpdate = true;
                GHelper.updateUrl = versionBaseResponse.result.url;
            }
        }
    }

    WelcomeActivity$3(WelcomeActivity welcomeActivity) {
        activity = welcomeActivity;
    }
}
