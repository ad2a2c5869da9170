package com.valsarel.net.activity.main;

import com.valsarel.net.common.GHelper;
import com.valsarel.net.common.net.BaseResponse;
import com.valsarel.net.entity.MainBanner;
import com.valsarel.net.entity.local.Banner;

import java.util.List;

import net.nashlegend.anypref.AnyPref;

import rx.Subscriber;

class WelcomeActivity$2 extends Subscriber<BaseResponse<List<MainBanner>>> {

    final WelcomeActivity activity;

    @Override
    public void onCompleted() {
    }

    /**
     * On a network or parse error, the main screen opens without updating the cached banners.
     */
    @Override
    public void onError(Throwable e) {
        MainActivity.startMainActivity(activity);
        activity.finish();
    }

    @Override
    public void onNext(BaseResponse<List<MainBanner>> mainBannerBaseResponse) {
        // Any non-zero resultCode requests the banners again immediately. Only a zero code or an
        // error leaves this loop.
        if (mainBannerBaseResponse.resultCode == 0) {
            // An empty result still proceeds, leaving both banner lists empty.
            for (MainBanner banner : mainBannerBaseResponse.result) {
                Banner banner1 = new Banner();
                banner1.banner = banner.banner;
                banner1.imageurl = banner.cover;
                activity.mLocalSPMainBanner.banners.add(banner1);
            }
                                                                       // Clearing first makes the global list mirror only
                                                                       // this response. Persisting comes before navigation,
                                                                       // so MainActivity can read the stored banners.
                                                                       GHelper.getInstance().getBanners().clear();
                                                                       GHelper.getInstance().getBanners().addAll(mainBannerBaseResponse.result);
                                                                       AnyPref.put(activity.mLocalSPMainBanner);
                                                                       MainActivity.startMainActivity(
                                                                               activity);
                                                                       activity.finish();
                                                                       // This must follow finish so the fade replaces the
                                                                       // default exit animation.
                                                                       activity.overridePendingTransition(android.R.anim.fade_in,android.R.anim.fade_out);
                                                                   } else {
                                                                       activity.getMainBanner();
                                                                   }
    }

    WelcomeActivity$2(WelcomeActivity welcomeActivity) {
        activity = welcomeActivity;
    }
}
