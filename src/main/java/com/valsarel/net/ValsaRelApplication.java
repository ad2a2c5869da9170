/*
 * An Application that sets up base helpers on every process start and puts off third-party SDK
 * setup until init() runs. onCreate sets up the framework, database, preferences and image loader,
 * then queues itself in the static list; when the "isFirst" preference is false it calls init() at
 * once, otherwise init() is left to another caller. init() picks the queued instance running in
 * the main process, stores it in app, runs initThird to set up crash reporting, upgrades, push,
 * WeChat, trade, web and cache cleanup, then empties the queue.
 */
package com.valsarel.net;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import androidx.multidex.MultiDex;

import com.alibaba.baichuan.android.trade.AlibcTradeSDK;
import com.alibaba.baichuan.android.trade.callback.AlibcTradeInitCallback;
import com.base.oneactivity.core.AppInit;
import com.valsarel.net.common.utils.ImageLoader;
import com.valsarel.net.utils.FileUtil;
import com.valsarel.net.utils.GHelper;
import com.valsarel.net.utils.GLog;
import com.valsarel.net.utils.SPUtils;
import com.kepler.jd.Listener.AsyncInitListener;
import com.kepler.jd.login.KeplerApiManager;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.tencent.bugly.Bugly;
import com.tencent.bugly.beta.Beta;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.smtt.sdk.QbSdk;
import com.xiaomi.channel.commonutils.logger.LoggerInterface;
import com.xiaomi.mipush.sdk.Logger;
import com.xiaomi.mipush.sdk.MiPushClient;

import net.nashlegend.anypref.AnyPref;

import java.util.ArrayList;
import java.util.List;

public class ValsaRelApplication extends Application {
    public static ValsaRelApplication app;

    /**
     * Instances waiting for init(); emptied once the main-process instance has been set up.
     */
    public static List<ValsaRelApplication> list = new ArrayList<>();

    public static void init() {
        // Iterates a copy because list.clear() runs inside the loop; clearing the list being
        // iterated would make the next step throw ConcurrentModificationException.
        List<ValsaRelApplication> applications = new ArrayList<>();
        applications.addAll(list);
        for (ValsaRelApplication application : applications) {
            // In any other process the instance stays queued and no SDK is set up.
            if (isMainProcess(application)) {
                app = application;
                Log.e("VALSARELDebug", "initBase()");
                application.initThird();
                list.clear();
            }
        }
    }
    /**  初始化第三方库 */
    private void initThird() {
        /** bugly 初始化 */
        Bugly.init(getApplication(), "YOUR_BUGLY_APP_ID", false);
        // Allows the upgrade dialog to appear over MainActivity.
        Beta.canShowUpgradeActs.add(MainActivity.class);
        /** 注册小米推送*/
        PackageManager manager = getApplication().getPackageManager();
        PackageInfo info = null;
        try {
            info = manager.getPackageInfo(getApplication().getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // The app's version code is passed to GHelper as a string.
        GHelper.getInstance().init(info.versionCode + "", getApplicationContext());
        // Push registration happens only when this pid's process name equals the package name.
        if (shouldInit()) {
            MiPushClient.registerPush(getApplication(), "YOUR_MIPUSH_APP_ID", "YOUR_MIPUSH_APP_KEY");
        }
        // Routes the push SDK's log output to Logcat under the debug tag; setTag is ignored.
        LoggerInterface newLogger = new LoggerInterface() {
            @Override
            public void setTag(String tag) {
            }

            @Override
            public void log(String content, Throwable t) {
                Log.d("VALSARELDebug", content, t);
            }

            @Override
            public void log(String content) {
                Log.d("VALSARELDebug", content);
            }
        };
        Logger.setLogger(getApplication(), newLogger);
        /** 注册微信 */
        WXAPIFactory.createWXAPI(getApplication(), "YOUR_WECHAT_APP_ID", true).registerApp("YOUR_WECHAT_APP_ID");
        // Both trade and Kepler set up asynchronously; their results are only logged.
        AlibcTradeSDK.asyncInit(getApplication(), new AlibcTradeInitCallback() {
            @Override
            public void onSuccess() {
                Log.e("success", "阿里百川初始化成功");
            }

            @Override
            public void onFailure(int code, String msg) {
                Log.e("error", "阿里百川初始化异常，code = " + code + ", info = " + msg);
            }
        });
        QbSdk.initX5Environment(getApplication(), null);
        KeplerApiManager.asyncInitSdk((Application) getApplication(), "YOUR_KEPLER_APP_KEY", "YOUR_KEPLER_APP_SECRET", new AsyncInitListener() {
            @Override
            public void onSuccess() {
                GLog.e("京东开普勒初始化成功！");
            }

            @Override
            public void onFailure() {
                GLog.e("京东开普勒初始化失败！");
            }
        });
        /**清理缓存*/
        new Thread(new Runnable() {
            @Override
            public void run() {
                FileUtil.clear();
            }
        }).start();
    }

    /**
     * 判断是否是主进程
     */
    private static Boolean isMainProcess(Application application) {
        // Looks up this pid among the running processes; if none matches, process stays "" and the
        // result is false.
        int pid = android.os.Process.myPid();
        String process = "";
        ActivityManager mActivityManager = (ActivityManager) application.getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo appProcess : mActivityManager.getRunningAppProcesses()) {
            if (appProcess.pid == pid) {
                process = appProcess.processName;
            }
        }
        return process.equals(application.getPackageName());
    }

    //小米推送
    private boolean shouldInit() {
        // Same main-process test as isMainProcess, returning on the first match.
        ActivityManager am = ((ActivityManager) getApplication().getSystemService(Context.ACTIVITY_SERVICE));
        List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
        String mainProcessName = getPackageName();
        int myPid = android.os.Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : processInfos) {
            if (info.pid == myPid && mainProcessName.equals(info.processName)) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installed in attachBaseContext so classes in secondary dex files can load before
        // onCreate runs.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        AppInit.setup(this);
        GHelper.getInstance().watch(this);
        // The older version's screens keep their tables (DBFlow) and saved objects (AnyPref).
        FlowManager.init(this);
        AnyPref.init(this);
        ImageLoader.init(this);
        list.add(this);
        // getBoolean defaults to true, so when the key has never been saved init() is not called
        // here.
        if (!SPUtils.getInstance(this).getBoolean("isFirst", true)) {
            init();
        }
    }

    /**
     * Returns this application, which initThird passes as the context to each SDK.
     */
    public Application getApplication() {
        return this;
    }
}
