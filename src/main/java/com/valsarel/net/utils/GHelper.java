package com.valsarel.net.utils;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.android.material.snackbar.Snackbar;
import com.umeng.analytics.MobclickAgent;
import com.valsarel.net.R;
import com.valsarel.net.common.network.ApiConstants;
import com.valsarel.net.ui.dialog.init.IDUpdate;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import okhttp3.OkHttpClient;

/**
 * App-wide helpers: request parameters and their sign, the HTTP client, toasts, the keyboard,
 * device checks and analytics events.
 */
public class GHelper {

    public static Context applicationContext;
    /** Added to the web views' user agent. */
    public static String webViewUA = "";

    private static GHelper instance;

    private String versionCode = "";
    private int displayWidth;
    private OkHttpClient okHttpClient;
    private Toast toast;
    /** The note waiting to show: SnackbarManager holds a queued note only weakly, so a GC would lose it. */
    private Snackbar snackbar;
    /** The activity on screen, for dialogs asked for by code that has none. */
    private WeakReference<Activity> resumed = new WeakReference<>(null);

    public static synchronized GHelper getInstance() {
        if (instance == null) {
            instance = new GHelper();
        }
        return instance;
    }

    public void init(String versionCode, Context context) {
        this.versionCode = versionCode;
        applicationContext = context.getApplicationContext();
        webViewUA = getVersionName();
    }

    /**
     * Follows the activity on screen from the application's start: on the first run init waits
     * for the privacy agreement, and by then the splash has resumed.
     */
    public void watch(Application application) {
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityResumed(Activity activity) {
                resumed = new WeakReference<>(activity);
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    /**
     * The parameters every request carries: the saved user's uid, the platform, the app version and
     * the time. Sorted, so that the sign sees them in a fixed order.
     */
    public Map<String, String> getBaseParams() {
        Map<String, String> params = new TreeMap<>();
        params.put("uid", UserHelper.getInstance().getUser().optString("uid", ""));
        params.put("platform", "android");
        params.put("version", versionCode);
        params.put("time", String.valueOf(System.currentTimeMillis() / 1000));
        return params;
    }

    /**
     * MD5 of the parameters as key=value pairs in key order, joined by '&', with the sign key
     * appended. An existing "sign" entry is left out.
     */
    public String getSign(Map<String, String> params) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : new TreeMap<>(params).entrySet()) {
            if ("sign".equals(entry.getKey())) {
                continue;
            }
            sb.append(entry.getKey()).append('=').append(entry.getValue() == null ? "" : entry.getValue()).append('&');
        }
        sb.append("key=").append(ApiConstants.SIGNKEY);
        return MD5Utils.getMD5String(sb.toString());
    }

    public synchronized OkHttpClient getBaseOkHttpClient() {
        if (okHttpClient == null) {
            okHttpClient = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .build();
        }
        return okHttpClient;
    }

    public String getVersionName() {
        if (applicationContext == null) {
            return "";
        }
        try {
            PackageInfo info = applicationContext.getPackageManager().getPackageInfo(applicationContext.getPackageName(), 0);
            return info.versionName == null ? "" : info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public void toast(String msg) {
        if (applicationContext == null || msg == null || msg.length() == 0) {
            return;
        }
        if (toast != null) {
            toast.cancel();
        }
        toast = Toast.makeText(applicationContext, msg, Toast.LENGTH_SHORT);
        toast.show();
    }

    public void showErrorMsgBySnackBar(View view, String msg) {
        snackbar = Snackbar.make(view, msg, Snackbar.LENGTH_SHORT).addCallback(new Snackbar.Callback() {
            @Override
            public void onShown(Snackbar shown) {
                // shown, its view holds it
                if (snackbar == shown) {
                    snackbar = null;
                }
            }
        });
        snackbar.show();
    }

    public void hideInput(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public void showKeyboard(EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(editText, 0);
        }
    }

    /** A mainland mobile number: 11 digits starting with 1. */
    public boolean checkCellphone(String phone) {
        return phone != null && Pattern.matches("^1[3-9]\\d{9}$", phone);
    }

    /** A fixed-line number with an optional area code and extension. */
    public boolean checkTelephone(String phone) {
        return phone != null && Pattern.matches("^(0\\d{2,3}-?)?\\d{7,8}(-\\d{1,6})?$", phone);
    }

    public void callPhone(Context context, String phone) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public int getDisplayWidth(Context context) {
        if (displayWidth > 0) {
            return displayWidth;
        }
        DisplayMetrics metrics = new DisplayMetrics();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(metrics);
        return metrics.widthPixels;
    }

    public void setDisplayWidth(int displayWidth) {
        this.displayWidth = displayWidth;
    }

    /** "wifi", "cellular" or "none". */
    public static String getNetworkType(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return "none";
        }
        return info.getType() == ConnectivityManager.TYPE_WIFI ? "wifi" : "cellular";
    }

    public boolean isWifiConnected(Context context) {
        return "wifi".equals(getNetworkType(context));
    }

    /** Whether an app with this package is installed. */
    public boolean isAvilibe(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public boolean isNotificationEnabled() {
        NotificationManager nm = (NotificationManager) applicationContext.getSystemService(Context.NOTIFICATION_SERVICE);
        return nm == null || nm.areNotificationsEnabled();
    }

    /** Opens this app's notification settings. */
    public void goToSet() {
        Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
        intent.putExtra(Settings.EXTRA_APP_PACKAGE, applicationContext.getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        applicationContext.startActivity(intent);
    }

    /** Removes line breaks and tabs, so a title shows on its lines as one text. */
    public String stringFilter(String text) {
        return text == null ? "" : text.replaceAll("[\\r\\n\\t]", "");
    }

    /** Shows the mall's icon. */
    public void setBuyImage(ImageView imageView, String mall) {
        imageView.setImageResource(R.drawable.buy_mall);
    }

    /**
     * Asks to update the app, over the activity on screen: yes opens the app's page in the store,
     * no leaves the app (the activity finishes).
     */
    public void showUpdateDialog() {
        final Activity activity = resumed.get();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        final Dialog dialog = new Dialog(activity, R.style.dateSelectDialog);
        new IDUpdate(dialog, new IDUpdate.CallBackListener() {
            @Override
            public void yes() {
                DialogHelper.dismiss(dialog);
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName()));
                if (intent.resolveActivity(activity.getPackageManager()) != null) {
                    activity.startActivity(intent);
                }
            }

            @Override
            public void no() {
                DialogHelper.dismiss(dialog);
                activity.finish();
            }
        });
        DialogHelper.show(dialog);
    }

    public void pageStart(Context context, String page) {
        MobclickAgent.onPageStart(page);
    }

    public void pageEnd(Context context, String page) {
        MobclickAgent.onPageEnd(page);
    }

    public void umengShowWelcome(Context context, String id) {
        MobclickAgent.onEvent(context, "show_welcome", id);
    }

    public void umengClickWelcome(Context context, String id) {
        MobclickAgent.onEvent(context, "click_welcome", id);
    }

    public void umengBuy(Context context, String mall) {
        MobclickAgent.onEvent(context, "buy", mall);
    }

    public void umengGoBannerArticle(Context context) {
        MobclickAgent.onEvent(context, "banner_article");
    }
}
