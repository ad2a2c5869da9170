/*
 * Stand-in for the Alibaba Baichuan trade SDK (AlibcTrade), which is not served: a plain stand-in
 * that lets the code run. It has no Taobao app to hand the page to, so it does what the show
 * parameters ask for when the app can't open it: with the browser fail mode the page opens in the
 * browser, otherwise the callback gets a failure.
 */
package com.alibaba.baichuan.android.trade;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.trade.biz.AlibcTradeCallback;
import com.alibaba.baichuan.trade.biz.applink.adapter.AlibcFailModeType;
import com.alibaba.baichuan.trade.biz.core.taoke.AlibcTaokeParams;

import java.util.Map;

public class AlibcTrade {

    /** Failure code: the Taobao app is not there and no fallback was asked for. */
    public static final int CODE_APP_NOT_INSTALLED = -1;
    /** Failure code: nothing could open the page. */
    public static final int CODE_OPEN_FAILED = -2;

    /** Returns 0 when the page was handed on, else the failure code also given to the callback. */
    public static int openByUrl(Activity activity, String identity, String url, WebView webView,
                                WebViewClient webViewClient, WebChromeClient webChromeClient,
                                AlibcShowParams showParams, AlibcTaokeParams taokeParams,
                                Map<String, String> trackParams, AlibcTradeCallback callback) {
        if (showParams == null
                || showParams.getNativeOpenFailedMode() != AlibcFailModeType.AlibcNativeFailModeJumpBROWER) {
            return fail(callback, CODE_APP_NOT_INSTALLED, "Taobao app is not installed");
        }
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url == null ? "" : url)));
            return 0;
        } catch (ActivityNotFoundException e) {
            return fail(callback, CODE_OPEN_FAILED, "no app can open " + url);
        }
    }

    private static int fail(AlibcTradeCallback callback, int code, String msg) {
        if (callback != null) {
            callback.onFailure(code, msg);
        }
        return code;
    }
}
