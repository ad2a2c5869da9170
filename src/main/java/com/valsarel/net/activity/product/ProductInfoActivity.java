/*
 * Opens a product from the "url" intent extra in one of two ways. Tmall detail and Taobao item
 * links go through showUrl, which after a one-second delay hands the link's item id to the Ali
 * trade SDK and then finishes the activity. Any other link loads in the embedded WebView, whose
 * progress drives the bar. The open type is chosen once in onCreate, Native when the Taobao app is
 * installed and Auto otherwise, and showUrl reuses it. The toolbar back button and the back key
 * both step back through WebView history before finishing.
 */
package com.valsarel.net.activity.product;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.Bind;

import com.alibaba.nb.android.trade.AliTradeSDK;
import com.alibaba.nb.android.trade.callback.AliTradeProcessCallback;
import com.alibaba.nb.android.trade.model.AliOpenType;
import com.alibaba.nb.android.trade.model.AliTradeResult;
import com.alibaba.nb.android.trade.model.AliTradeShowParams;
import com.alibaba.nb.android.trade.model.AliTradeTaokeParams;
import com.alibaba.nb.android.trade.uibridge.AliTradeBasePage;
import com.alibaba.nb.android.trade.uibridge.AliTradeDetailPage;
import com.alibaba.nb.android.trade.uibridge.IAliTradeService;
import com.valsarel.net.R;
import com.valsarel.net.activity.BaseActionBarActivity;
import com.valsarel.net.utils.GLog;

import java.util.HashMap;
import java.util.Map;

public class ProductInfoActivity  extends BaseActionBarActivity {



    @Bind(R.id.product_web)
    protected WebView mWebView;
    @Bind(R.id.myProgressBar)
    protected ProgressBar bar;
    private String url = "";
    private AliTradeShowParams aliTradeShowParams;
    private AliTradeBasePage aliTradeBasePage;

    IAliTradeService aliTradeService;//授权打开页面或者下单操作接口

    Map<String, String> exParams ; //自定义参数

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.actiivty_product_info);
        setActionbarTitle("商品详情");

        if(isPkgInstalled("com.taobao.taobao")){
            //唤起手淘方式打开
            aliTradeShowParams=new AliTradeShowParams(AliOpenType.Native,false);
        }else{
            //自动选择打开方式
            aliTradeShowParams=new AliTradeShowParams(AliOpenType.Auto,false);
        }

        exParams = new HashMap<String, String>();
        exParams.put("isv_code", "appisvcode");
        exParams.put("scm", "scm");
        exParams.put("pvid", "pvid");
        exParams.put("alibaba", "阿里巴巴");

        // buyType calls contains on this value, so the activity needs a non-null "url" extra; a
        // missing one throws NullPointerException.
        url = getIntent().getStringExtra("url");
        buyType(url);

        // Same rule as onKeyDown: go back one WebView page if there is history, otherwise close
        // the activity.
        setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mWebView != null && mWebView.canGoBack()) {
                    mWebView.goBack();
                } else {
                    finish();
                }
            }
        });
    }


    public void buyType(String url) {
        if (url.contains("detail.tmall.")) {
            tamll(url);
        } else if (url.contains("item.taobao.com")) {
            taobao(url);
        } else {
            defaultBuy(url);
        }
    }

    private void taobao(String url) {
        showUrl(url);
    }

    private void tamll(String url) {
        showUrl(url);

    }

    /**
     * Configures storage and JavaScript before the page loads: database files go under the app's
     * "databases" directory and the app cache under the cache directory, capped at 1024*1024*8 =
     * 8,388,608 bytes.
     */
    private void defaultBuy(String url) {
        WebSettings setting = mWebView.getSettings();
        setting.setJavaScriptCanOpenWindowsAutomatically(true);
        mWebView.getSettings().setDatabaseEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        String dir = getDir("databases", 0).getPath();
        mWebView.getSettings().setDatabasePath(dir);
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.getSettings().setAppCacheMaxSize(1024 * 1024 * 8);
        String appCacheDir = getCacheDir().getAbsolutePath();
        mWebView.getSettings().setAppCachePath(appCacheDir);
        mWebView.getSettings().setAllowFileAccess(false);
        mWebView.getSettings().setAppCacheEnabled(true);
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);

        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // The file-URL access switches exist only from Jelly Bean (API 16), hence the version
        // check.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            webSettings.setAllowFileAccessFromFileURLs(false);
            webSettings.setAllowUniversalAccessFromFileURLs(false);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            WebView.setWebContentsDebuggingEnabled(true);
        }
        mWebView.loadUrl(url);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, final String url) {
            }
        });

        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // bar is null after onDestroy, so late progress events are ignored.
                if (bar != null) {
                    // At 100 the bar becomes GONE, and later loads only re-show a bar that is
                    // INVISIBLE, so a GONE bar stays hidden.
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
        });
    }

    /**
     * Needs aliTradeShowParams and exParams, which onCreate sets. The loading dialog is shown
     * first; if the service is missing or the URL is empty, the method only logs and the dialog
     * stays up.
     */
    public void showUrl(final String productUrl) {
        progressDialog.show();
        aliTradeService= AliTradeSDK.getService(IAliTradeService.class);
        if(aliTradeService==null){
            GLog.e("无法获取服务");
        }else if(TextUtils.isEmpty(productUrl)){
            GLog.e("url为空");
        }else {
            // The Handler is created on the calling main thread, so both delayed runnables run
            // there: the show call about 1000 ms after showUrl, and the fallback finish 1000 ms
            // after that.
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    // Takes the value of the "id" query parameter. For example,
                    // "...item.htm?id=123&spm=x" gives "123". A URL without it only logs.
                    String item_id=Uri.parse(productUrl).getQueryParameter("id");
                    if(TextUtils.isEmpty(item_id)){
                        GLog.e("商品id为空");
                        return;
                    }
                    AliTradeDetailPage aliTradeDetailPage=new AliTradeDetailPage(item_id);

                    AliTradeTaokeParams aliTradeTaokeParams = new AliTradeTaokeParams("YOUR_TAOKE_PID","","");//淘客参数设置

                    // Both callbacks close the activity, so whether the trade succeeds or fails
                    // the user returns to the previous screen.
                    aliTradeService.show(ProductInfoActivity.this,aliTradeDetailPage,aliTradeShowParams,aliTradeTaokeParams, exParams,new AliTradeProcessCallback(){
                        @Override
                        public void onFailure(int i, String s) {
                            //失败的回调
                            finish();
                        }

                        @Override
                        public void onTradeSuccess(AliTradeResult aliTradeResult) {
                            //成功的回调
                            finish();
                        }
                    });


                    // Finishes the activity about one second after show, whether or not a callback
                    // has arrived.
                    new Handler().postDelayed(new Runnable(){
                        public void run() {
                               finish();
                        }
                    }, 1000);

                }
            }, 1000);
        }
    }




    /**
     * getPackageInfo throws NameNotFoundException for a package that isn't installed; pi then
     * stays null and the method returns false.
     */
    private boolean isPkgInstalled(String pkgName) {
        PackageInfo pi = null;
        try {
            pi = getPackageManager().getPackageInfo(pkgName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (pi == null) {
            return false;
        } else {
            return true;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mWebView != null) {
            mWebView.onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mWebView != null) {
            mWebView.onResume();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mWebView != null) {
            // Clearing bar makes the progress callback's null check skip any event that arrives
            // while the WebView is being destroyed.
            bar = null;
            mWebView.destroy();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always consumed by returning true, both when it navigates the WebView and when
        // it finishes; other keys go to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mWebView != null && mWebView.canGoBack()) {
                mWebView.goBack();
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
