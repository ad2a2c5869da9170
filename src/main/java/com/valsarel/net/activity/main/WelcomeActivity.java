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
import com.valsarel.net.common.net.MainRESTService;
import com.valsarel.net.entity.local.LocalSPMainBanner;
import com.valsarel.net.entity.user.User;
import com.valsarel.net.model.BaseModel;

import java.util.Map;

import net.nashlegend.anypref.AnyPref;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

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
    LocalSPMainBanner mLocalSPMainBanner;
    private     BaseModel mDataModel;
    private final Handler mHandler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // From Lollipop on, the layout extends under transparent status and navigation bars, so
        // the background image fills the whole screen.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //clear FLAG_TRANSLUCENT_STATUS flag:
            Window window = getWindow();
            window.clearFlags((WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION));
            window.getDecorView()
                  .setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                          View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                          View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
            window.setNavigationBarColor(Color.TRANSPARENT);
        }
        setContentView(R.layout.activity_welcome);
        ButterKnife.bind(this);
        Glide.with(this)
             .load(Integer.valueOf(R.drawable.welcome3))
             .centerCrop()
             .into(background);
        // AnyPref.get returns null when no user is saved. In that case the GHelper user fields
        // keep whatever values they had.
        User user = AnyPref.get(User.class);
        if (user != null) {
            GHelper.getInstance().userId = user.uid;
            GHelper.getInstance().userName = user.username;
            GHelper.getInstance().userInfo = user.userInfo;
        }
        mDataModel = new BaseModel();
        // The Gson converter parses the bodies, and the RxJava adapter makes the service methods
        // return Observables subscribed in getMainBanner.
        mDataModel.retrofitBaseBuilder = new Retrofit.Builder()
                .baseUrl(Constants.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        mDataModel.mainRESTService = mDataModel.retrofitBaseBuilder.create(
                MainRESTService.class);
        mLocalSPMainBanner = new LocalSPMainBanner();
        // The banner request starts after about one second, so the splash image stays visible at
        // least that long.
        mHandler.postDelayed(new WelcomeActivity$1(this), 1000L);
    }

    /**
     * This is package-private because WelcomeActivity$1 and WelcomeActivity$2 call it.
     */
    final void getMainBanner() {
        Map<String, String> params = GHelper.getInstance().getBaseParams();
        // The sign is added last so it covers all other params, and it must not include itself.
        params.put("sign", GHelper.getInstance().getSign(params));
        Subscription sub = mDataModel.mainRESTService.getMainBanner(params)
                                                           .observeOn(AndroidSchedulers.mainThread())
                                                           .subscribeOn(Schedulers.io())
                                                           .subscribe(new WelcomeActivity$2(this));
        mDataModel.pendingSubscriptions.add(sub);
    }

    private void checkUpdate() {
        Map<String, String> params = GHelper.getInstance().getBaseParams();
        params.put("version", GHelper.versionCode);
        params.put("sign", GHelper.getInstance().getSign(params));
        Subscription sub = mDataModel.mainRESTService.checkVersion(params)
                                                          .observeOn(AndroidSchedulers.mainThread())
                                                          .subscribeOn(Schedulers.newThread())
                                                          .subscribe(new WelcomeActivity$3(this));
        mDataModel.pendingSubscriptions.add(sub);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mHandler.removeCallbacksAndMessages(null);
        // Releases mDataModel's resources, which include the subscriptions collected in
        // pendingSubscriptions.
        mDataModel.onDestroy();
    }

}
