/*
 * Converts between dp and px by scaling with the display density of the context kept in
 * ContextHolder, rounding half up, and reports the screen width; every method except dip2px needs
 * ContextHolder.init to have run first.
 */
package com.base.oneactivity.util;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * dp and px conversions with the display metrics of the application context.
 */
public class DensityUtil {

    private static DisplayMetrics metrics() {
        return ContextHolder.getContext().getResources().getDisplayMetrics();
    }

    public static int dp2px(float dp) {
        // Adding 0.5 before the int cast rounds half up: 10 dp at density 2.75 is 27.5, plus 0.5
        // is 28.0, giving 28 px.
        return (int) (dp * metrics().density + 0.5f);
    }

    public static int dp(float dp) {
        return dp2px(dp);
    }

    public static int dpToPx(float dp) {
        return dp2px(dp);
    }

    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int px2dp(float px) {
        return (int) (px / metrics().density + 0.5f);
    }

    public static int pxToDp(float px) {
        return px2dp(px);
    }

    public static int getScreenWidth() {
        return metrics().widthPixels;
    }

    public static int getScreenWidthDp() {
        return px2dp(metrics().widthPixels);
    }
}
