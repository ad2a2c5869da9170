package com.valsarel.net.utils;

import android.content.Context;
import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * The settings the app's web pages need: scripts, DOM storage, UTF-8 and pages fitted to the
 * screen width.
 */
public class WebSettingHelper {

    /**
     * Applies the app's settings to the web view and returns them for further changes.
     */
    public static WebSettings getWebSetting(WebView webView, Context context) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setDefaultTextEncodingName("utf-8");
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        return settings;
    }
}
