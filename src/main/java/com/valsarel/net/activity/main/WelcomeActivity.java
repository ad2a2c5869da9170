/*
 * Splash screen. On API 21 and above it draws under transparent system bars, shows a
 * centre-cropped welcome image, and copies any stored user into GHelper. It then builds a Retrofit
 * service and, after a 1000 ms delay, requests the main banners. A successful banner response is
 * cached in preferences and in GHelper, then MainActivity is opened and this screen finishes.
 * Errors and non-zero result codes open MainActivity the same way, without caching.
 * VersionSubscriber records update details and then also leads to the banner request. onDestroy
 * drops any pending delayed request and passes teardown to the data model.
 */
package com.valsarel.net.activity.main;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.valsarel.net.R;
import com.valsarel.net.common.Constants;
import com.valsarel.net.common.GHelper;
import com.valsarel.net.common.net.BaseResponse;
import com.valsarel.net.common.net.MainRESTService;
import com.valsarel.net.entity.MainBanner;
import com.valsarel.net.entity.Version;
import com.valsarel.net.entity.local.Banner;
import com.valsarel.net.entity.local.LocalSPMainBanner;
import com.valsarel.net.entity.user.User;
import com.valsarel.net.model.BaseModel;
import com.valsarel.net.utils.GLog;

import java.util.List;
import java.util.Map;

import net.nashlegend.anypref.AnyPref;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 启动页
 * 获取首页Banner后进入首页
 */
public class WelcomeActivity extends Activity {

    @Bind(R.id.background)
    protected ImageView background;
    /**
     * Receives converted banners in BannerSubscriber and is then saved with AnyPref.
     */
    LocalSPMainBanner mLocalSPMainBanner;
    private     BaseModel mDataModel;
    /**
     * Created along with the activity, so posted runnables run on the main thread's looper.
     */
    private final Handler mHandler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Guarded because setStatusBarColor and setNavigationBarColor exist only from API 21.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //clear FLAG_TRANSLUCENT_STATUS flag:
            Window window = getWindow();
            window.clearFlags((WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION));
            // Lays the content out under the status and navigation bars; the transparent bar
            // colours below then let the image show through.
            window.getDecorView()
                  .setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                          View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                          View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
            window.setNavigationBarColor(Color.TRANSPARENT);
        }
        setContentView(R.layout.activity_welcome);
        // Must follow setContentView so that the background view can be found.
        ButterKnife.bind(this);
        Glide.with(this)
             .load(Integer.valueOf(R.drawable.welcome3))
             .centerCrop()
             .into(background);
        // With no stored user, GHelper's user fields are left unchanged.
        User user = AnyPref.get(User.class);
        if (user != null) {
            GHelper.getInstance().userId = user.uid;
            GHelper.getInstance().userName = user.username;
            GHelper.getInstance().userInfo = user.userInfo;
        }
        mDataModel = new BaseModel();
        // The RxJava call adapter makes service calls return observables, which the subscribers
        // below consume.
        mDataModel.retrofitBaseBuilder = new Retrofit.Builder()
                .baseUrl(Constants.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        mDataModel.mainRESTService = mDataModel.retrofitBaseBuilder.create(
                MainRESTService.class);
        mLocalSPMainBanner = new LocalSPMainBanner();
        // Removed in onDestroy, so a screen closed within the first second never starts the
        // request.
        mHandler.postDelayed(new DelayedBannerRequest(this), 1000L);
    }

    /**
     * DelayedBannerRequest, BannerSubscriber and VersionSubscriber call it.
     */
    final void getMainBanner() {
        // The sign is computed over the parameters before "sign" itself is added, so it does not
        // cover itself.
        Map<String, String> params = GHelper.getInstance().getBaseParams();
        params.put("sign", GHelper.getInstance().getSign(params));
        // The network call runs on the io scheduler and results arrive on the main thread, where
        // the subscriber starts an activity.
        Subscription sub = mDataModel.mainRESTService.getMainBanner(params)
                                                           .observeOn(AndroidSchedulers.mainThread())
                                                           .subscribeOn(Schedulers.io())
                                                           .subscribe(new BannerSubscriber(this));
        mDataModel.pendingSubscriptions.add(sub);
    }

    private void checkUpdate() {
        Map<String, String> params = GHelper.getInstance().getBaseParams();
        // "version" is added before signing, so it is included in the signature.
        params.put("version", GHelper.versionCode);
        params.put("sign", GHelper.getInstance().getSign(params));
        Subscription sub = mDataModel.mainRESTService.checkVersion(params)
                                                          .observeOn(AndroidSchedulers.mainThread())
                                                          .subscribeOn(Schedulers.newThread())
                                                          .subscribe(new VersionSubscriber(this));
        mDataModel.pendingSubscriptions.add(sub);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A null token removes every callback and message, including a queued
        // DelayedBannerRequest.
        mHandler.removeCallbacksAndMessages(null);
        mDataModel.onDestroy();
    }

    private static class DelayedBannerRequest
        implements Runnable
    {

        final WelcomeActivity activity;

        @Override
        public void run()
        {
            activity.getMainBanner();
        }

        DelayedBannerRequest(WelcomeActivity welcomeActivity)
        {
            activity = welcomeActivity;
        }
    }

    private static class BannerSubscriber extends Subscriber<BaseResponse<List<MainBanner>>> {

        final WelcomeActivity activity;

        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(Throwable e) {
            // Any failure still moves on to the main screen rather than staying on the splash.
            MainActivity.startMainActivity(activity);
            activity.finish();
        }

        @Override
        public void onNext(BaseResponse<List<MainBanner>> mainBannerBaseResponse) {
            // A non-zero resultCode opens the main screen as an error does, without updating the
            // cached banners.
            if (mainBannerBaseResponse.resultCode == 0) {
                // Each entry is copied into a Banner, with cover stored as imageurl.
                for (MainBanner banner : mainBannerBaseResponse.result) {
                    Banner stored = new Banner();
                    stored.banner = banner.banner;
                    stored.imageurl = banner.cover;
                    activity.mLocalSPMainBanner.banners.add(stored);
                }
                // GHelper's banner list is replaced wholesale, not merged.
                GHelper.getInstance().getBanners().clear();
                GHelper.getInstance().getBanners().addAll(mainBannerBaseResponse.result);
                AnyPref.put(activity.mLocalSPMainBanner);
                MainActivity.startMainActivity(
                        activity);
                activity.finish();
                // Fade animations apply to the transition out of this finishing activity.
                activity.overridePendingTransition(android.R.anim.fade_in,android.R.anim.fade_out);
            } else {
                // Passing null works because this onError never reads its argument.
                onError(null);
            }
        }

        BannerSubscriber(WelcomeActivity welcomeActivity) {
            activity = welcomeActivity;
        }
    }

    private static class VersionSubscriber extends Subscriber<BaseResponse<Version>> {

        final WelcomeActivity activity;

        @Override
        public void onCompleted() {
            // Completion and failure both continue to the banner request, so the splash proceeds
            // either way.
            activity.getMainBanner();
        }

        @Override
        public void onError(Throwable e) {
            GLog.e(e.toString());
            activity.getMainBanner();
        }

        @Override
        public void onNext(BaseResponse<Version> versionBaseResponse) {
            // The update flag and URL are set only when resultCode is 0 and success is "true";
            // otherwise GHelper is left unchanged.
            if (versionBaseResponse.resultCode == 0) {
                if (versionBaseResponse.success.equals("true")) {
                    GHelper.isUpdate = true;
                    GHelper.updateUrl = versionBaseResponse.result.url;
                }
            }
        }

        VersionSubscriber(WelcomeActivity welcomeActivity) {
            activity = welcomeActivity;
        }
    }

}
