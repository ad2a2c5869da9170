package com.valsarel.net.common;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.base.oneactivity.util.ContextHolder;
import com.base.oneactivity.util.DensityUtil;
import com.umeng.analytics.MobclickAgent;
import com.valsarel.net.entity.MainBanner;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import okhttp3.OkHttpClient;

/**
 * The old version's helpers: its signed-in user, the main banners and the update notice, on top
 * of the current helpers (com.valsarel.net.utils.GHelper), which do the parameters, the sign,
 * the HTTP client, toasts, the keyboard and analytics for both versions.
 */
public class GHelper {

    private static GHelper instance;

    /** The installed app's version code, as the current helper is given it. */
    public static String versionCode = readVersionCode();
    /** Set by the welcome screen's version check when the server has a newer version. */
    public static boolean isUpdate = false;
    public static String updateUrl = "";

    /** The old version's signed-in user ("" when nobody is signed in). */
    public String userId = "";
    public String userName = "";
    public String userInfo = "";
    public String userPic = "";

    private final List<MainBanner> banners = new ArrayList<>();

    public static synchronized GHelper getInstance() {
        if (instance == null) {
            instance = new GHelper();
        }
        return instance;
    }

    private static com.valsarel.net.utils.GHelper current() {
        return com.valsarel.net.utils.GHelper.getInstance();
    }

    private static String readVersionCode() {
        Context context = ContextHolder.getContext();
        if (context == null) {
            return "";
        }
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return String.valueOf(info.versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * The current base parameters without "uid": the old callers put the old user's uid
     * themselves where a request needs it.
     */
    public Map<String, String> getBaseParams() {
        Map<String, String> params = current().getBaseParams();
        params.remove("uid");
        return params;
    }

    public String getSign(Map<String, String> params) {
        return current().getSign(params);
    }

    /** A request object's public fields (the sign left out) as parameters; isShow logs them. */
    public Map<String, String> object2Params(Object request, boolean isShow) {
        Map<String, String> params = new TreeMap<>();
        for (Field field : request.getClass().getFields()) {
            if (Modifier.isStatic(field.getModifiers()) || "sign".equals(field.getName())) {
                continue;
            }
            try {
                Object value = field.get(request);
                params.put(field.getName(), value == null ? "" : String.valueOf(value));
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        if (isShow) {
            com.valsarel.net.utils.GLog.e("params:" + params);
        }
        return params;
    }

    public OkHttpClient getBaseOkHttpClient() {
        return current().getBaseOkHttpClient();
    }

    /** The main screen's banners, as the last banner reply listed them. */
    public List<MainBanner> getBanners() {
        return banners;
    }

    public void showSuccess(String msg) {
        current().toast(msg);
    }

    public void showWarning(String msg) {
        current().toast(msg);
    }

    public void showErrorMsg(String msg) {
        current().toast(msg);
    }

    public void showInfo(String msg) {
        current().toast(msg);
    }

    public void showInfoShort(String msg) {
        current().toast(msg);
    }

    public void displayToast(Context context, String msg) {
        current().toast(msg);
    }

    public static String getNetworkType(Context context) {
        return com.valsarel.net.utils.GHelper.getNetworkType(context);
    }

    public int convertPixelToDp(Context context, int px) {
        return DensityUtil.px2dp(px);
    }

    /** A title as one text: line breaks and tabs removed. */
    public String stringFromat(String text) {
        return current().stringFilter(text);
    }

    /** A mainland mobile number. */
    public boolean isMobileNO(String phone) {
        return current().checkCellphone(phone);
    }

    /** Whether c is a Latin letter (an index letter of the area lists). */
    public boolean isABC(char c) {
        return (c >= 'A' && c <= 'Z') || (c >= 'a' && c <= 'z');
    }

    public static void hideInputMethod(Activity activity) {
        View focus = activity.getCurrentFocus();
        current().hideInput(activity, focus != null ? focus : activity.getWindow().getDecorView());
    }

    public int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /** The praise button's pop: it grows by half and shrinks back. */
    public Animation getPraiseAnim() {
        ScaleAnimation animation = new ScaleAnimation(1f, 1.5f, 1f, 1.5f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(150);
        animation.setRepeatCount(1);
        animation.setRepeatMode(Animation.REVERSE);
        return animation;
    }

    public void startPraiseAnim(View view) {
        view.startAnimation(getPraiseAnim());
    }

    public void setBuyImage(ImageView imageView, String mall) {
        current().setBuyImage(imageView, mall);
    }

    public void umengBuy(Context context, String mall) {
        current().umengBuy(context, mall);
    }

    public void umengGoBannerArticle(Context context) {
        current().umengGoBannerArticle(context);
    }

    public void umengGoArticleBuy(Context context) {
        MobclickAgent.onEvent(context, "article_buy");
    }

    /**
     * The list's pull-to-refresh header (the layout's classic one) keeps its "last updated" time
     * per screen.
     */
    public void initPtrHeader(Context context, PtrClassicFrameLayout ptrLayout) {
        ptrLayout.setLastUpdateTimeRelateObject(context);
    }

    /** A text file of the app's assets, read as UTF-8. */
    public String getJsonFor8(Context context, String fileName) {
        try (InputStream in = context.getAssets().open(fileName)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            com.valsarel.net.utils.GLog.e("asset " + fileName + ": " + e);
            return "";
        }
    }

    /** A count as digits only ("0" when there are none), e.g. " 12" gives "12". */
    public static String neatResult(String text) {
        String digits = text == null ? "" : text.replaceAll("[^0-9]", "");
        return digits.isEmpty() ? "0" : digits;
    }

    /** Makes a list inside a scrolling page as tall as all its rows, measured at any width. */
    public static void setListViewHeightBasedOnChildren(ListView listView) {
        setListHeight(listView, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
    }

    /** The same, with the rows measured at the list's width, so wrapped text counts. */
    public static void setListViewHeightBasedOnChildren2(ListView listView) {
        int width = listView.getWidth() > 0 ? listView.getWidth()
                : listView.getResources().getDisplayMetrics().widthPixels;
        setListHeight(listView, View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.AT_MOST));
    }

    private static void setListHeight(ListView listView, int widthSpec) {
        ListAdapter adapter = listView.getAdapter();
        if (adapter == null) {
            return;
        }
        int height = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            View item = adapter.getView(i, null, listView);
            item.measure(widthSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            height += item.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = height + listView.getDividerHeight() * Math.max(0, adapter.getCount() - 1);
        listView.setLayoutParams(params);
    }
}
