/*
 * Opens a link handed in as JSON and picks how to show it by URL substring: a shopping SDK's page
 * flow or an in-app WebView. onCreate reads the url, an optional title and optional share data
 * from the json extra, wires the title bar and share button, then calls buyType. URLs passing the
 * detail.tmall. check or the next check go to showUrl, which opens them through AlibcTrade after a
 * delay and then closes this screen. URLs containing item.jd go to KeplerApiManager and the screen
 * finishes at once. Anything else is loaded by defaultBuy in mWebView, whose callbacks keep the
 * title and progress bar updated.
 */
package com.valsarel.net;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.baichuan.android.trade.AlibcTrade;
import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.android.trade.model.OpenType;
import com.alibaba.baichuan.trade.biz.AlibcTradeCallback;
import com.alibaba.baichuan.trade.biz.applink.adapter.AlibcFailModeType;
import com.alibaba.baichuan.trade.biz.context.AlibcResultType;
import com.alibaba.baichuan.trade.biz.context.AlibcTradeResult;
import com.alibaba.baichuan.trade.biz.core.taoke.AlibcTaokeParams;
import com.valsarel.net.ui.dialog.ShareMenuDialog;
import com.valsarel.net.utils.GHelper;
import com.valsarel.net.utils.GLog;
import com.valsarel.net.utils.JsonHelper;
import com.valsarel.net.view.MainLoadingDialog;
import com.kepler.jd.Listener.OpenAppAction;
import com.kepler.jd.login.KeplerApiManager;
import com.kepler.jd.sdk.exception.KeplerBufferOverflowException;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivityWeb extends AppCompatActivity implements View.OnClickListener {

    private boolean isNoCover = false;
    /**
     * True when the intent gave no title, which lets onReceivedTitle copy the page title into the
     * header.
     */
    private boolean isNoTitle = false;

    protected WebView mWebView;
    /**
     * Page load progress bar. onDestroy sets it to null before destroying the WebView, so later
     * progress callbacks skip it.
     */
    protected ProgressBar bar;
    MainLoadingDialog mainLoadingDialog;

    private static final String INJECTION_TOKEN = "**injection**";

    @Override
    public void onClick(View v) {
        // One handler serves the back arrow and the share button. The share button carries its
        // JSON in a view tag set in onCreate, and a click without that tag does nothing.
        int id = v.getId();
        if (id == R.id.iv_left) {
            finish();
        } else if (id == R.id.share_button) {
            JSONObject jo = (JSONObject) v.getTag(R.id.share_button);
            if (jo != null) {
                Intent intent = new Intent(ActivityWeb.this, ShareMenuDialog.class);
                intent.putExtra("shareData", jo.toString());
                startActivity(intent);
            }
        }
    }

    /**
     * URL the screen was opened with. buyType's fallback branch overwrites it with a prefixed,
     * URL-encoded copy.
     */
    String url = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_web_product_info);
        //加载框
        mainLoadingDialog = new MainLoadingDialog(this);
        mainLoadingDialog.setMessage("");
        findViewById(R.id.iv_left).setOnClickListener(this);
        mWebView = (WebView) findViewById(R.id.product_web);
        bar = (ProgressBar) findViewById(R.id.myProgressBar);
        // The json extra carries url, an optional title and an optional share object.
        JSONObject json = JsonHelper.getJsonObject(getIntent().getStringExtra("json"));


        url = json.optString("url");


        //判断是否有传 title 没有 从h5里面获取
        TextView tv_title = (TextView) findViewById(R.id.tv_title);
        if (!JsonHelper.isEmply(json, "title")) {
            isNoTitle = false;
            tv_title.setText(json.optString("title"));
        } else {
            isNoTitle = true;
        }


        //分享
        ImageView iv_menu = (ImageView) findViewById(R.id.share_button);

        JSONObject shareData = json.optJSONObject("share");
        // The share button is shown only when a share object exists, and that object is passed to
        // onClick through a view tag.
        if (shareData != null) {
            iv_menu.setVisibility(View.VISIBLE);
            iv_menu.setTag(R.id.share_button, shareData);
        } else {
            iv_menu.setVisibility(View.GONE);
        }
        iv_menu.setOnClickListener(this);

        // Dispatch happens last, after all views are wired, because some branches finish the
        // activity.
        buyType(url);
    }

    /**
     * Sets mWebView up for mobile pages with JavaScript, DOM storage and an 8 MB app cache, with
     * file access turned off. It then loads the URL and installs the navigation, progress and
     * download callbacks.
     */
    private void defaultBuy(String url) {
        String dir = getDir("databases", 0).getPath();
        mWebView.getSettings().setDatabasePath(dir);
        // 单列布局
        mWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // 将图片调整到适合webview的大小
        mWebView.getSettings().setUseWideViewPort(true);
        // 缩放至屏幕的大小
        mWebView.getSettings().setLoadWithOverviewMode(true);
        // 开启DOM storage API 功能
        mWebView.getSettings().setDomStorageEnabled(true);
        // 开启 Application Cache功能
        mWebView.getSettings().setAppCacheMaxSize(1024 * 1024 * (long) (8));
        String appCachePath = getApplication().getCacheDir().getAbsolutePath();
        mWebView.getSettings().setAppCachePath(appCachePath);
        mWebView.getSettings().setAllowFileAccess(false);
        mWebView.getSettings().setAppCacheEnabled(true);
        mWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);


        // The user agent becomes the default string followed by @app=<version
        // name>,flage=JIGUO/<GHelper.webViewUA>,system=android@.
        mWebView.getSettings().setUserAgent(mWebView.getSettings().getUserAgentString() + String.format(Locale.CHINA, "@app=%s,flage=JIGUO/%s,system=android@", GHelper.getInstance().getVersionName(), GHelper.webViewUA));


        mWebView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        // 开启JavaScript支持
        mWebView.getSettings().setJavaScriptEnabled(true);

        // 加载页面
        mWebView.loadUrl(url);


        mWebView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Uri uri = Uri.parse(url);
                if ("".equalsIgnoreCase(uri.getScheme())) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    MainActivity.instance().startActivity(intent);
                    return false;
                } else if ("http".equalsIgnoreCase(uri.getScheme())) {
                    view.loadUrl(url);
                    return true;
                } else if ("https".equalsIgnoreCase(uri.getScheme())) {
                    view.loadUrl(url);
                    return true;
                } else if ("intent".equalsIgnoreCase(uri.getScheme())) {
                    Log.d("uri", url);

                    return true;
                } else {
                    Log.d("uri", url);

                }
                return false;
            }


            @Override
            public void onPageFinished(WebView webView, String url) {
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // bar is null after onDestroy, so late callbacks are ignored. At 100 the bar
                // hides. Below 100 it is shown again only if it was INVISIBLE, so a bar set to
                // GONE by an earlier page stays hidden while it still gets progress values.
                if (bar != null) {
                    if (newProgress == 100) {
                        bar.setVisibility(View.GONE);
                    } else {
                        if (View.INVISIBLE == bar.getVisibility()) {
                            bar.setVisibility(View.VISIBLE);
                        }
                        bar.setProgress(newProgress);
                    }
                }
                super.onProgressChanged(view, newProgress);
            }


            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // A page title replaces the header only when the intent gave none, and empty
                // titles are ignored.
                if (isNoTitle && !TextUtils.isEmpty(title)) {
                    ((TextView) findViewById(R.id.tv_title)).setText(title);
                }
            }
        });

        // A download is handed to whichever app handles ACTION_VIEW for its URL, and this screen
        // closes.
        mWebView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
                                        long contentLength) {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
                finish();
            }
        });
    }


    /**
     * 阿里巴巴抢淘宝天猫单
     */
    private void tamll(String url) {

        showUrl(url);
    }

    /**
     * Takes the same path as tamll, so the two buyType branches differ only in which check picked
     * them.
     */
    private void taobao(String url) {

        showUrl(url);
    }


    //按链接类型选择打开方式
    public void buyType(String url) {
        // The checks run in order and the first match wins, so a URL containing detail.tmall.
        // never reaches the later checks.
        GLog.i("url:" + url);
        //天猫
        if (url.contains("detail.tmall.")) {
            tamll(url);
        }
        //淘宝
        else if (url.contains("")) {
            taobao(url);
        } else if (url.contains("item.jd") || url.contains("")) {

            try {
                // Passes the URL and this activity to the Kepler web view service with a status
                // callback that ignores its code. JSON and buffer exceptions are only printed.
                KeplerApiManager.getWebViewService().openJDUrlPage(
                        url,
                        "",
                        ActivityWeb.this,
                        new OpenAppAction() {
                            @Override
                            public void onStatus(final int i) {

                            }
                        },
                        1000);
            } catch (JSONException | KeplerBufferOverflowException e) {
                e.printStackTrace();
            }
            // The activity finishes right after the call, whether or not it threw.
            finish();
        } else {

            // The field keeps a prefixed, URL-encoded copy, while defaultBuy gets the raw url
            // parameter, which shadows the field in this method.
            this.url = "" + URLEncoder.encode(url);
            defaultBuy(url);
        }

    }


    @Override
    public void onDestroy() {
        // bar is cleared before the WebView is destroyed, so a progress callback fired during
        // teardown skips it.
        if (mWebView != null) {
            bar = null;
            mWebView.destroy();
        }
        super.onDestroy();

    }

    /**
     * 使用百川的方式来跳转webview
     */
    public void showUrl(final String url) throws ArrayIndexOutOfBoundsException {

        // A null or empty URL does nothing, and the activity stays open.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        /**
         * 第一步：初始化open参数配置
         */
        final AlibcShowParams showParams = new AlibcShowParams();

        // Opens automatically, with a back URL and a fallback to the browser when the native app
        // cannot be opened.
        showParams.setOpenType(OpenType.Auto);
        showParams.setClientType("");
        showParams.setBackUrl("alisdk://");

        showParams.setNativeOpenFailedMode(AlibcFailModeType.AlibcNativeFailModeJumpBROWER);
        /**
         * 第二步：初始化taoke参数配置
         */
        AlibcTaokeParams alibcTaokeParams = new AlibcTaokeParams("", "", "");
        alibcTaokeParams.adzoneid = "";
        alibcTaokeParams.pid = "";
        alibcTaokeParams.subPid = "";

        // 为了延迟关闭页面
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                //自定义淘客的淘宝客电商追踪信息
                Map<String, String> customParam = new HashMap<String, String>();
                customParam.put("", "appisvcode");
                customParam.put("", "");
                customParam.put("pvid", "pvid");
                customParam.put("alibaba", "");
                // openByUrl gets plain android.webkit clients, separate from the WebView that
                // defaultBuy uses. Results arrive in the callback, which toasts failure codes, a
                // cart addition or paid order numbers.
                AlibcTrade.openByUrl(ActivityWeb.this, "", url, null, new android.webkit.WebViewClient(),
                        new android.webkit.WebChromeClient(), showParams, alibcTaokeParams, customParam, new AlibcTradeCallback() {
                            @Override
                            public void onFailure(int code, String msg) {
                                GHelper.getInstance().toast("电商SDK出错," + "错误码=" + code + "" + msg);
                            }

                            @Override
                            public void onTradeSuccess(AlibcTradeResult alibcTradeResult) {
                                // 交易成功
                                if (alibcTradeResult.resultType.equals(AlibcResultType.TYPECART)) {//加购成功
                                    GHelper.getInstance().toast("");
                                } else if (alibcTradeResult.resultType.equals(AlibcResultType.TYPEPAY)) {//支付成功
                                    GHelper.getInstance().toast("支付成功,成功订单号为" + alibcTradeResult.payResult.paySuccessOrders);
                                }
                            }
                        });
                // The nested delay finishes the activity one second after the open call, which is
                // about two seconds after showUrl was called.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                }, 1000);
            }
        }, 1000);


    }
}
