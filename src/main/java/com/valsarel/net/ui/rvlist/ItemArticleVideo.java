/*
 * Shows an article video in an X5 WebView loaded from the URL in "content"."data". The URL is kept
 * as the item view's tag, so rebinding the same URL leaves the loaded page alone. A new URL
 * reconfigures the WebView, injects a script read from assets, sets X5 video parameters and loads
 * the page after a short delay. A separate click target carries the same URL as its tag and opens
 * it in ActivityWebOnly.
 */
package com.valsarel.net.ui.rvlist;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.base.oneactivity.util.ContextHolder;
import com.base.oneactivity.util.DensityUtil;
import com.base.refreshlayout.adapter.BaseViewHolder;
import com.valsarel.net.ActivityWebOnly;
import com.valsarel.net.MainActivity;
import com.valsarel.net.R;
import com.valsarel.net.utils.GLog;
import com.tencent.smtt.export.external.extension.interfaces.IX5WebViewExtension;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.json.JSONObject;

/**
 * 文章 视频
 */
public class ItemArticleVideo implements ItemRecycle<BaseViewHolder> {

    public static final int VIEW_TYPE = 10018;

    /**
     * Reads an asset file fully into a string through a 1024-byte buffer, decoding with the
     * platform default charset. Returns null when the asset cannot be opened or read.
     */
    private String readJS(Context context, String fileName) {

        try {
            //获取assets资源管理器
            AssetManager assetManager = context.getAssets();
            //通过管理器打开文件并读取
            InputStream open = assetManager.open(fileName);

            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int temp = 0;
            // Copies chunk by chunk until read returns zero or less, which ends the loop at end of
            // stream.
            while ((temp = open.read(buffer)) > 0) {
                baos.write(buffer, 0, temp);
            }

            return baos.toString();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position, JSONObject jsonData) {

        JSONObject content = jsonData.optJSONObject("content");
        if (content == null) {
            content = new JSONObject();
        }


        final String url = content.optString("data");

        // On the first bind there is no tag, so any URL differs and the view loads. A rebind with
        // the same URL skips all setup, so the current page is not reloaded.
        if (url != null && !url.equals((String) holder.itemView.getTag())) {
            holder.itemView.setTag(url);
            GLog.d(url);

            final WebView video_view = (WebView) holder.getView(R.id.video_view);

            video_view.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);

            video_view.getSettings().setDatabaseEnabled(true);
            video_view.getSettings().setDomStorageEnabled(true);
            String dir = holder.itemView.getContext().getDir("databases", 0).getPath();
            video_view.getSettings().setDatabasePath(dir);
            video_view.getSettings().setDomStorageEnabled(true);
            video_view.getSettings().setAppCacheMaxSize(1024 * 1024 * 8);
            String appCacheDir = ContextHolder.getContext().getCacheDir().getAbsolutePath();
            video_view.getSettings().setAppCachePath(appCacheDir);
            video_view.getSettings().setAllowFileAccess(true);
            video_view.getSettings().setAppCacheEnabled(true);
            video_view.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
            video_view.getSettings().setJavaScriptEnabled(true);
            video_view.getSettings().setUseWideViewPort(true);
            video_view.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            video_view.getSettings().setLoadWithOverviewMode(true);
            // The script text is sent as a javascript: URL before the page itself is requested.
            String s = readJS(video_view.getContext(), "liteplayer.min.js");

            video_view.loadUrl("javascript:" + s);

            video_view.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    Uri uri = Uri.parse(url);
                    // Navigation to this custom scheme returns false and is left to the WebView.
                    // Every other URL is loaded in this same view and reported as handled.
                    if ("bilibili".equalsIgnoreCase(uri.getScheme())) {
                        return false;
                    }
                    view.loadUrl(url);
                    //消息处理完毕
                    return true;
                }
            });

            // 采用腾讯内核的全屏模式
            Bundle data = new Bundle();
//标准模式
            data.putBoolean("standardFullScreen", false);
//腾讯视频全屏模式
            data.putBoolean("supportLiteWnd", true);
//全屏模式
            data.putInt("DefaultVideoScreen", 1);
            // getX5WebViewExtension can return null, and then the video parameters are skipped.
            IX5WebViewExtension x5WebViewExtension = video_view.getX5WebViewExtension();
            if (x5WebViewExtension != null) {
                x5WebViewExtension.invokeMiscMethod("setVideoParams", data);
            }

            // The page load is posted 200 ms later, so it runs after the script injection issued
            // above; the Runnable captures the final url.
            video_view.postDelayed(new Runnable() {
                @Override
                public void run() {
                    video_view.loadUrl(url);
                }
            }, 200);


            // Tags the click target with the same URL. This only runs when the URL changed, so the
            // tag always matches the loaded page.
            holder.getView(R.id.video_click).setTag(content.optString("data"));
        }
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int itemType) {
        BaseViewHolder holder = new BaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_article_content_video, parent, false));

        holder.getView(R.id.video_click).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String tag = (String) v.getTag();
                // A click before any bind finds no tag and does nothing.
                if (null == tag) {
                    return;
                }
                Intent i = new Intent(MainActivity.instance(), ActivityWebOnly.class);
                i.putExtra("url", tag);
                MainActivity.instance().startActivity(i);
            }
        });


        ViewGroup.LayoutParams lp = holder.getView(R.id.video_group).getLayoutParams();
        lp.width = DensityUtil.getScreenWidth();
        // Height is 5/8 of the width minus 24dp. For example, a 1080 px screen at density 3 gives
        // (1080 - 72) * 5 / 8 = 630 px.
        lp.height = (lp.width - DensityUtil.dpToPx(24.0F)) * 5 / 8;

        return holder;
    }

}
