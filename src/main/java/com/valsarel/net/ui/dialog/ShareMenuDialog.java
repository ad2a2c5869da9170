/*
 * Shows a bottom-anchored share sheet that reads a JSON share payload from the launching intent
 * and sends it to Weibo, QQ, QQ Zone, WeChat chat, WeChat Moments or the clipboard. Each button
 * goes through onClick, which checks that the target app is installed where required, loads a
 * thumbnail with Glide behind a loading dialog, hands the result to ShareUtils and then finishes
 * the activity. When the payload has "snapshot" set, onCreate also fills in a card with title,
 * counts, image and a QR code of the url, and shareSnapshot captures that card as a JPEG and posts
 * it to WeChat Moments. QQ results return through onActivityResult using the listener stored in
 * shareListener, and Weibo results return through onNewIntent into onResponse.
 */
package com.valsarel.net.ui.dialog;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.base.oneactivity.util.DensityUtil;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.valsarel.net.R;
import com.valsarel.net.utils.BitmapUtil;
import com.valsarel.net.utils.DialogHelper;
import com.valsarel.net.utils.GHelper;
import com.valsarel.net.utils.GLog;
import com.valsarel.net.utils.ImageLoader;
import com.valsarel.net.utils.JsonHelper;
import com.valsarel.net.utils.ShareUtils;
import com.valsarel.net.utils.Util;
import com.valsarel.net.view.MainLoadingDialog;
import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.api.share.IWeiboHandler;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * One listener serves every button, with onClick switching on the view id; the Weibo response
 * interface lets handleWeiboResponse in onNewIntent call back into onResponse.
 */
public class ShareMenuDialog extends Activity implements View.OnClickListener, IWeiboHandler.Response {

    /**
     * 微信分享的api
     */
    public IWXAPI api;
    /**
     * Starts as an empty object so that opt* reads never meet null before onCreate replaces it
     * with the parsed "shareData" extra.
     */
    JSONObject data = new JSONObject();
    private int type = 0;
    /**
     * These rows are only shown or hidden in onCreate; copyUrl is always made visible.
     */
    protected LinearLayout copyUrl;
    protected LinearLayout more_padding;
    protected LinearLayout qq_friend_1;
    protected LinearLayout qq_friend_2;
    protected LinearLayout ll_wechat_snapshot;

    private String activityName = "";
    /**
     * When true, onCreate hides more_padding and the first QQ row and shows the second QQ row and
     * the snapshot row instead.
     */
    private boolean isShowPyqSnapshot = false;
    private int topicListPosition = 0;
    private boolean isCopy = false;


    /**
     * Scans every installed package for an exact name match and stops at the first hit; a null
     * package list counts as not installed.
     */
    public static boolean isWeiBoAvilible(Context context) {
        final PackageManager packageManager = context.getPackageManager();// 获取packagemanager
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);// 获取所有已安装程序的包信息
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                if (pn.equals("com.sina.weibo")) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Same scan as isWeiBoAvilible for the WeChat package; the three WeChat buttons call it before
     * doing any work.
     */
    public static boolean isWeixinAvilible(Context context) {
        final PackageManager packageManager = context.getPackageManager();// 获取packagemanager
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);// 获取所有已安装程序的包信息
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                if (pn.equals("com.tencent.mm")) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // The wrap must be applied here, before onCreate inflates the layout, so the wrapped
        // context applies to every inflated view.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    /***
     * 创建二维码到本地（使用谷歌类库）
     *
     * @param path
     *            本地地址
     */

    public boolean createQRImage(String text, int w, int h, String path) {
        try {
            // Null or empty text returns false without touching the file system, and callers then
            // leave the QR ImageView unset.
            if (text == null || "".equals(text)) {
                return false;
            }
            Map<EncodeHintType, Object> hints = new HashMap<EncodeHintType, Object>();
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            // Level H is the highest QR error correction level, which makes the symbol denser but
            // more tolerant of damage.
            hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
            // The writer returns a matrix of exactly w by h modules, so each matrix cell maps to
            // one pixel below.
            BitMatrix bitMatrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, w, h, hints);

            // Row-major ARGB buffer: with w = 120, the cell at x = 5, y = 2 lands at index 2 * 120
            // + 5 = 245; set cells become opaque black and clear cells opaque white.
            int[] pixels = new int[w * h];
            for (int y = 0; y < h; y++) {
                for (int x = 0; x < w; x++) {
                    if (bitMatrix.get(x, y)) {
                        pixels[y * w + x] = 0xff000000;
                    } else {
                        pixels[y * w + x] = 0xffffffff;
                    }
                }
            }
            // 生成二维码图片的格式，使用ARGB_8888
            Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
            // The stream is closed by try-with-resources even when compress fails, and the method
            // returns whatever compress reports for the JPEG at quality 100.
            try (FileOutputStream out = new FileOutputStream(path)) {
                return bitmap != null && bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            }
        } catch (WriterException|IOException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Holds the listener of the most recent QQ or QQ Zone share, assigned at the same moment it is
     * passed to ShareUtils, so onActivityResult can hand the QQ result back to it.
     */
    protected IUiListener shareListener;

    /**
     * Draws the ll_share card into a new RGB_565 bitmap (no alpha channel) at the view's measured
     * size, so it relies on layout having already run; a zero measured width or height makes
     * createBitmap throw.
     */
    public Bitmap getBitmapByView() {
        View v = findViewById(R.id.ll_share);
        v.setDrawingCacheEnabled(true);
        Bitmap bit = Bitmap.createBitmap(v.getMeasuredWidth(), v.getMeasuredHeight(), Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bit);
        v.draw(canvas);
        v.setDrawingCacheEnabled(false);
        return bit;
    }

    /**
     * Prefers the app-specific external files directory when storage is mounted and that directory
     * exists, otherwise falls back to internal app storage.
     */
    public String getFileRoot(Context context) {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File external = context.getExternalFilesDir(null);
            if (external != null) {
                return external.getAbsolutePath();
            }
        }

        return context.getFilesDir().getAbsolutePath();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        GLog.i(requestCode + "," + resultCode + "d" + data);
        // Request 765 simply closes the sheet; request 10103 is passed to
        // Tencent.onActivityResultData together with shareListener, which is how the QQ callbacks
        // below are reached.
        switch (requestCode) {
            case 765:
                finish();
                break;
            case 10103:
                Tencent.onActivityResultData(requestCode, resultCode, data,shareListener);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The Weibo path does not check that Weibo is installed; it loads imgUrl as a bitmap,
            // and either outcome dismisses the loading dialog and finishes the activity.
            case R.id.weibo: {
                final MainLoadingDialog pdw = new MainLoadingDialog(this);
                pdw.setMessage("缩略图获取中...");
                DialogHelper.show(pdw);
                RequestOptions options = new RequestOptions().centerCrop().override(100);
                com.bumptech.glide.RequestBuilder requestBuilder = com.bumptech.glide.Glide.with(this).asBitmap().apply(options);

                requestBuilder.load(data.optString("imgUrl"));
                requestBuilder.into(new SimpleTarget<Bitmap>(180, 180) {

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        DialogHelper.dismiss(pdw);
                        GHelper.getInstance().toast("分享失败");
                        finish();
                    }

                    @Override
                    public void onResourceReady(final Bitmap resource, Transition<? super Bitmap> transition) {
                        DialogHelper.dismiss(pdw);
                        // The loaded bitmap is passed to ShareUtils together with the title, desc
                        // and url fields of the payload.
                        ShareUtils.getInsatance(ShareMenuDialog.this).shareToWeiBo(ShareMenuDialog.this,
                                data.optString("title"),
                                data.optString("desc"), data.optString("url"), resource);
                        finish();
                    }
                });
                break;
            }
            // Both QQ ids share one handler because onCreate shows only one of the two QQ rows,
            // depending on isShowPyqSnapshot.
            case R.id.qq_friend:
            case R.id.qq_friend2:
                // Without QQ the sheet toasts and closes at once, unlike the WeChat checks below,
                // which leave it open.
                if (!GHelper.getInstance().isAvilibe(this, "com.tencent.mobileqq")) {
                    GHelper.getInstance().toast("您尚未安装qq");
                    finish();
                    return;
                }
                // The image goes to ShareUtils as a URL string rather than a loaded bitmap, so no
                // loading dialog is shown on this path.
                ShareUtils.getInsatance(ShareMenuDialog.this).shareQQ(data.optString("title"),
                        data.optString("desc"), data.optString("imgUrl"), data.optString("url"), "示例应用", shareListener = new IUiListener() {
                            @Override
                            public void onComplete(Object o) {
                                GHelper.getInstance().toast("分享成功");
                                finish();
                            }

                            @Override
                            public void onError(UiError uiError) {
                                GHelper.getInstance().toast("分享失败");
                                finish();
                            }

                            @Override
                            public void onCancel() {
                                finish();
                            }
                        });
                break;
            case R.id.qq_zone:
                if (!GHelper.getInstance().isAvilibe(this, "com.tencent.mobileqq")) {
                    GHelper.getInstance().toast("您尚未安装qq");
                    finish();
                    return;
                }
                ArrayList<String> imgUrls = new ArrayList<>();

                //imgUrl 可能是图片列表
                JSONArray imgUrlList = data.optJSONArray("imgUrl");
                if (imgUrlList == null) {
                    imgUrls.add(data.optString("imgUrl"));
                } else {
                    for (int i = 0; i < imgUrlList.length(); i++) {
                        JSONObject imgUrlObject = imgUrlList.optJSONObject(i);
                        imgUrls.add(imgUrlObject.optString("imgUrl"));
                    }
                }

                ShareUtils.getInsatance(ShareMenuDialog.this).shareToQzone(data.optString("title"),
                        data.optString("desc"), data.optString("url"), imgUrls, "示例应用", shareListener = new IUiListener() {
                            @Override
                            public void onComplete(Object o) {
                                GHelper.getInstance().toast("分享成功");
                                finish();
                            }

                            @Override
                            public void onError(UiError uiError) {
                                GHelper.getInstance().toast("分享失败");
                                finish();
                            }

                            @Override
                            public void onCancel() {
                                finish();
                            }
                        });
                break;
            case R.id.wechat_pengyouquan:
                // Without WeChat only a toast is shown and the sheet stays open for another
                // choice.
                if (!isWeixinAvilible(ShareMenuDialog.this)) {
                    GHelper.getInstance().toast("您尚未安装微信");
                    return;
                }
                final MainLoadingDialog pdw2 = new MainLoadingDialog(this);
                pdw2.setMessage("缩略图获取中...");
                DialogHelper.show(pdw2);
                RequestOptions options2 = new RequestOptions().centerCrop().override(100);
                com.bumptech.glide.RequestBuilder requestBuilder2 = com.bumptech.glide.Glide.with(this).asBitmap().apply(options2);

                requestBuilder2.load(data.optString("imgUrl"));
                requestBuilder2.into(new SimpleTarget<Bitmap>(180, 180) {

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        DialogHelper.dismiss(pdw2);
                        GHelper.getInstance().toast("分享失败");
                        finish();
                    }

                    @Override
                    public void onResourceReady(final Bitmap resource, Transition<? super Bitmap> transition) {
                        // A null bitmap is treated like a load failure: dismiss, toast and finish.
                        if (resource != null) {
                            //如果没有图片同一无法分享
                            DialogHelper.dismiss(pdw2);
                            ShareUtils.getInsatance(ShareMenuDialog.this).shareWePyq(data.optString("title"),
                                    data.optString("desc"), data.optString("url"), resource);
                            finish();
                        } else {
                            DialogHelper.dismiss(pdw2);
                            GHelper.getInstance().toast("分享失败");
                            finish();
                        }
                    }
                });
                break;
            case R.id.wechat_friend:
                if (!isWeixinAvilible(ShareMenuDialog.this)) {
                    GHelper.getInstance().toast("您尚未安装微信");
                    return;
                }
                //如果有wxcode_url字段 那么是微信小程序
                final MainLoadingDialog pdw = new MainLoadingDialog(this);
                pdw.setMessage("缩略图获取中...");
                DialogHelper.show(pdw);
                RequestOptions options1 = new RequestOptions().centerCrop().override(100);

                // The mini-program branch is taken only when isWXProgram is true and
                // JsonHelper.isEmply does not report wxcode_url as empty; otherwise a normal link
                // share is built from title, desc, url and imgUrl.
                if (data.optBoolean("isWXProgram") && !JsonHelper.isEmply(data,"wxcode_url")) {
                    com.bumptech.glide.RequestBuilder requestBuilder1 = com.bumptech.glide.Glide.with(this).asBitmap().apply(options1);

                    requestBuilder1.load(data.optString("wxcode_share_pic"));
                    // This target has no fixed size, unlike the 180 by 180 targets elsewhere, so
                    // the picture is then resized by imageZoom instead.
                    requestBuilder1.into(new SimpleTarget<Bitmap>() {

                        @Override
                        public void onLoadFailed(Drawable errorDrawable) {
                            super.onLoadFailed(errorDrawable);
                            DialogHelper.dismiss(pdw);
                            GHelper.getInstance().toast("分享失败");
                            finish();
                        }

                        @Override
                        public void onResourceReady(final Bitmap resource, Transition<? super Bitmap> transition) {
                            if (resource != null) {
                                // imageZoom runs on a worker thread so it stays off the UI thread;
                                // the result is then posted back with runOnUiThread.
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        final Bitmap bmp = BitmapUtil.getInstance().imageZoom(resource, 127);
                                        // If the sheet was closed while the bitmap was being
                                        // processed, nothing is posted, so no dialog is dismissed
                                        // and no share is sent.
                                        if (ShareMenuDialog.this.isFinishing()) {
                                            return;
                                        }
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                DialogHelper.dismiss(pdw);
                                                // The mini-program share reads only the wxcode_*
                                                // fields, not the title, desc or url used by the
                                                // other paths.
                                                ShareUtils.getInsatance(ShareMenuDialog.this).shareWXProgram(data.optString("wxcode_title"), data.optString("wxcode_desc"), data.optString("wxcode_link"),
                                                        data.optString("wxcode_username"), data.optString("wxcode_url"), bmp);
                                                finish();
                                            }
                                        });
                                    }
                                }).start();
                            } else {
                                DialogHelper.dismiss(pdw);
                                GHelper.getInstance().toast("分享失败");
                                finish();
                            }
                        }
                    });
                } else {
                    com.bumptech.glide.RequestBuilder requestBuilder1 = com.bumptech.glide.Glide.with(this).asBitmap().apply(options1);

                    requestBuilder1.load(data.optString("imgUrl"));
                    requestBuilder1.into(new SimpleTarget<Bitmap>(180, 180) {

                        @Override
                        public void onLoadFailed(Drawable errorDrawable) {
                            super.onLoadFailed(errorDrawable);
                            DialogHelper.dismiss(pdw);
                            GHelper.getInstance().toast("分享失败");
                            finish();
                        }

                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            if (resource != null) {
                                //如果没有图片同一无法分享
                                DialogHelper.dismiss(pdw);
                                ShareUtils.getInsatance(ShareMenuDialog.this).shareWeFriend(data.optString("title"),
                                        data.optString("desc"), data.optString("url"), resource);
                                finish();
                            } else {
                                DialogHelper.dismiss(pdw);
                                GHelper.getInstance().toast("分享失败");
                                finish();
                            }
                        }
                    });
                }
                break;
            case R.id.iv_copy_url:
                // Copies the url as plain text (an empty string when the payload has none), then
                // toasts and closes.
                ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                clipboard.setText(data.optString("url"));
                GHelper.getInstance().toast("已复制到剪切板");
                finish();
                break;
            case R.id.wechat_snapshot:
                if (!isWeixinAvilible(ShareMenuDialog.this)) {
                    GHelper.getInstance().toast("您尚未安装微信");
                    return;
                }
                // shareSnapshot works only from the card filled in by onCreate, so it depends on
                // the "snapshot" flag having been set in the payload.
                shareSnapshot();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_menu_dialog);
        // Full width, content height and zero decor padding, combined with bottom gravity below,
        // make the activity look like a sheet docked to the bottom edge; tapping outside it
        // finishes the activity.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setFinishOnTouchOutside(true);
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        getWindow().setAttributes(lp);

        // All options arrive as intent extras, each with a default that applies when the caller
        // leaves it out.
        type = getIntent().getIntExtra("type", 0);
        isShowPyqSnapshot = getIntent().getBooleanExtra("isShowPyqSnapshot", false);
        activityName = getIntent().getStringExtra("activityName");
        topicListPosition = getIntent().getIntExtra("topicListPosition", 0);
        isCopy = getIntent().getBooleanExtra("isCopy", false);

        copyUrl = (LinearLayout) findViewById(R.id.copy_url);
        more_padding = (LinearLayout) findViewById(R.id.more_padding);
        qq_friend_1 = (LinearLayout) findViewById(R.id.ll_qq_friend);
        qq_friend_2 = (LinearLayout) findViewById(R.id.ll_qq_friend2);
        ll_wechat_snapshot = (LinearLayout) findViewById(R.id.ll_wechat_snapshot);

        findViewById(R.id.iv_copy_url).setOnClickListener(this);
        findViewById(R.id.wechat_pengyouquan).setOnClickListener(this);
        findViewById(R.id.wechat_friend).setOnClickListener(this);
        findViewById(R.id.qq_zone).setOnClickListener(this);
        findViewById(R.id.qq_friend).setOnClickListener(this);
        findViewById(R.id.qq_friend2).setOnClickListener(this);
        findViewById(R.id.weibo).setOnClickListener(this);
        findViewById(R.id.wechat_snapshot).setOnClickListener(this);

        if (isShowPyqSnapshot) {
            more_padding.setVisibility(View.GONE);
            qq_friend_1.setVisibility(View.GONE);
            qq_friend_2.setVisibility(View.VISIBLE);
            ll_wechat_snapshot.setVisibility(View.VISIBLE);
        }
        copyUrl.setVisibility(View.VISIBLE);

        // A missing or unparsable "shareData" extra leaves an empty object, so every later opt*
        // call returns its default instead of failing.
        data = JsonHelper.getJsonObject(getIntent().getStringExtra("shareData"));
        if (data == null) data = new JSONObject();

        // Snapshot mode shows the WeChat snapshot row and fills the card that getBitmapByView
        // captures later.
        if (data.optBoolean("snapshot")) {
            findViewById(R.id.ll_wechat_snapshot).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.tv_title)).setText(data.optString("title"));
            ((TextView) findViewById(R.id.tv_username)).setText(data.optString("username"));
            ((TextView) findViewById(R.id.share_text)).setText(data.optString("desc"));

            TextView praiseCount_top = (TextView) findViewById(R.id.tv_praise_top);
            // The view is cleared and then appended to, so the spans set below are kept in the
            // displayed text.
            praiseCount_top.setText("");
            String praise = data.optString("praise");
            String rank = data.optString("rank");
            // Offsets follow the fixed text: "获得 " is 3 chars and " 次赞 , 排名第 " is 10, so with
            // praise "25" and rank "7" the first span covers 3..5 and the second starts at 2 + 13
            // = 15 and ends at 16.
            SpannableString spannableString = new SpannableString("获得 " + praise + " 次赞 , 排名第 " + rank + " 位");
            ForegroundColorSpan af = new ForegroundColorSpan(getResources().getColor(R.color.login_red));
            spannableString.setSpan(af, 3, praise.length() + 3, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            ForegroundColorSpan af1 = new ForegroundColorSpan(getResources().getColor(R.color.login_red));
            spannableString.setSpan(af1, praise.length() + 13, praise.length() + 13 + rank.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            praiseCount_top.append(spannableString);

            final ImageView imageView = ((ImageView) findViewById(R.id.share_image));
            // The image arrives asynchronously, so a snapshot taken before it loads captures the
            // card without it.
            ImageLoader.loadImage(data.optString("imgUrl"), new SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                    imageView.setImageDrawable(resource);
                }
            });
            // The QR code encodes the share url at 40dp square and goes to a timestamped file
            // under getFileRoot; it is decoded back into the view only when createQRImage reports
            // success.
            int qrSize = DensityUtil.dp2px(40);
            String qrPath = getFileRoot(ShareMenuDialog.this) + File.separator + "qr_" + System.currentTimeMillis() + ".jpg";
            boolean qrCreated = createQRImage(data.optString("url"), qrSize, qrSize, qrPath);
            ImageView iv = ((ImageView) findViewById(R.id.share_qr_code));
            if (qrCreated) {
                iv.setImageBitmap(BitmapFactory.decodeFile(qrPath));
            }
        } else {
            findViewById(R.id.ll_wechat_snapshot).setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        GLog.i("in");
        // The Weibo client returns its result as a new intent to this activity;
        // handleWeiboResponse parses it and calls onResponse on this instance.
        ShareUtils.getInsatance(ShareMenuDialog.this).mWeiboShareAPI.handleWeiboResponse(intent, ShareMenuDialog.this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Applied on every pause so that leaving the sheet, whether by finish or by switching to a
        // share app, plays the ios_pop_out exit animation.
        overridePendingTransition(0, R.anim.ios_pop_out);
    }

    @Override
    public void onResponse(BaseResponse baseResponse) {
        // Codes 0, 1 and 2 map to success, cancel and error toasts; any other code shows no toast,
        // but the sheet closes in every case.
        switch (baseResponse.errCode) {
            case 0:
                GHelper.getInstance().toast("分享成功");
                break;
            case 1:
                GHelper.getInstance().toast("分享取消");
                break;
            case 2:
                GHelper.getInstance().toast("分享错误");
                break;
        }
        finish();
    }

    public void shareSnapshot() {
        // Each capture gets a new timestamped file name under getFileRoot, so earlier snapshots
        // are not overwritten.
        String path = getFileRoot(ShareMenuDialog.this) + File.separator + "share_"
                + System.currentTimeMillis() + ".jpg";
        try (FileOutputStream out = new FileOutputStream(path)) {
            // JPEG quality 90; a write failure is only printed, and the code still goes on to read
            // the same path back.
            getBitmapByView().compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            e.printStackTrace();
        }
        WXImageObject imgObj = new WXImageObject();
        imgObj.setImagePath(path);
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imgObj;
        Bitmap scaleBitmap = BitmapFactory.decodeFile(path);
        // The full capture is decoded back from disk and scaled to 100 by 100 to serve as the
        // thumbnail bytes, while the full image is shared by file path.
        Bitmap bitmap = Bitmap.createScaledBitmap(scaleBitmap, 100, 100, true);
        msg.thumbData = Util.bmpToByteArray(bitmap, true);// 设置缩略图
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // Millisecond time divided by 1000 gives whole seconds, so two sends within the same
        // second get the same transaction string.
        req.transaction = "" + System.currentTimeMillis() / 1000;
        req.message = msg;
        // The timeline scene posts to Moments rather than to a chat.
        req.scene = SendMessageToWX.Req.WXSceneTimeline;
        // The API object is created and the app registered right before sending, so the api field
        // is only set once a snapshot has been shared.
        api = WXAPIFactory.createWXAPI(ShareMenuDialog.this, "YOUR_WECHAT_APP_ID", true);
        api.registerApp("YOUR_WECHAT_APP_ID");
        api.sendReq(req);
        // The sheet closes right after sendReq returns, without waiting for any WeChat result.
        finish();
    }
}
