/*
 * Fills a bottom-anchored, full-width card from a JSON object, then offers two actions that each
 * draw the on-screen card view into a bitmap. The constructor sizes the cover image from the JSON
 * height, loads the cover, avatar and a signed share image, and sets the text fields. Save checks
 * the storage permission, draws the card on the main thread, writes it as a PNG on a worker
 * thread, adds it to the media store, and reports back through View.post. Share checks
 * ShareMenuDialog.isWeixinAvilible, draws the same card and hands the bitmap to ShareUtils.
 */
package com.valsarel.net.ui.dialog.init;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.base.oneactivity.util.DensityUtil;
import com.valsarel.net.MainActivity;
import com.valsarel.net.R;
import com.valsarel.net.ui.dialog.ShareMenuDialog;
import com.valsarel.net.utils.Constants;
import com.valsarel.net.utils.DialogHelper;
import com.valsarel.net.utils.FileUtil;
import com.valsarel.net.utils.GHelper;
import com.valsarel.net.utils.HttpHelper;
import com.valsarel.net.utils.ImageLoader;
import com.valsarel.net.utils.ShareUtils;
import com.valsarel.net.view.MainLoadingDialog;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

public class IDLightShare {

    /**
     * The dialog this class fills. A successful save dismisses it, and so does the share action
     * just before the bitmap is handed on.
     */
    Dialog mDialog;

    /**
     * Held in a field so the worker thread's runnables, and those posted back to the UI thread,
     * can dismiss it. It is rebuilt on each save click.
     */
    private MainLoadingDialog mainLoadingDialog;

    /**
     * All setup happens here. json is read again later, when a save click builds the file name, so
     * it is captured as final.
     */
    public IDLightShare(Dialog mDialog, final JSONObject json) {

        this.mDialog = mDialog;
        // The content view must be set before the findViewById calls below, or each lookup finds
        // nothing.
        mDialog.setContentView(R.layout.dialog_light_share);
        mDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mDialog.getWindow().setGravity(Gravity.BOTTOM);

        ImageView d_iv_cover = mDialog.findViewById(R.id.d_iv_cover);
        TextView d_tv_cover_number = mDialog.findViewById(R.id.d_tv_cover_number);
        ImageView d_iv_author = mDialog.findViewById(R.id.d_iv_author);
        TextView d_tv_author = mDialog.findViewById(R.id.d_tv_author);
        TextView d_tv_title = mDialog.findViewById(R.id.d_tv_title);
        TextView d_tv_content = mDialog.findViewById(R.id.d_tv_content);
        ImageView d_iv_share = mDialog.findViewById(R.id.d_iv_share);
        final CardView cv = mDialog.findViewById(R.id.cv);
        TextView d_tv_save = mDialog.findViewById(R.id.d_tv_save);
        TextView d_tv_share = mDialog.findViewById(R.id.d_tv_share);

        ViewGroup.LayoutParams params = d_iv_cover.getLayoutParams();
        // The integer product is taken before the division, so the result is not cut to zero
        // first. For example, if dp2px(337.0F) returns 1011 and the screen width is 1080, a JSON
        // height of 1080 gives 1080 * 1011 / 1080 = 1011 px. A missing height reads as 0 and gives
        // a zero-height image.
        params.height = json.optInt("height") * DensityUtil.dp2px(337.0F) / DensityUtil.getScreenWidth();
        d_iv_cover.setLayoutParams(params);

        // optString returns an empty string for a missing key, so absent fields show blank instead
        // of throwing.
        ImageLoader.loadImage(json.optString("cover"), d_iv_cover);
        d_tv_cover_number.setText(json.optString("coverNumber"));
        d_tv_author.setText(json.optString("author"));
        ImageLoader.loadImageCicle(json.optString("avatar"), d_iv_author);
        d_tv_title.setText(json.optString("title"));
        d_tv_content.setText(json.optString("content"));


        HttpHelper.instance().getParamHelper();
        Map<String, String> p = new HashMap<>();
        // The signed map holds only this path entry. The same p.get("path") value goes into the
        // query string below, so the signed value and the sent value match.
        p.put("path", "pages/article/show/index?id=" + json.optString("blogid"));
        // The query string is built from the path and from GHelper's sign over map p. It is passed
        // to ImageLoader along with a base URL ending in "app/GetToken?".
        ImageLoader.loadImage(String.format(Locale.CHINA, "path=%s&sign=%s", p.get("path"), GHelper.getInstance().getSign(p)), d_iv_share, Constants.BASE_URL + "app/GetToken?");

        d_tv_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // The permission is only checked, never requested. When it is missing, a toast
                // asks the user to enable storage access and nothing else happens.
                if(ContextCompat.checkSelfPermission(mDialog.getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE)!=PackageManager.PERMISSION_GRANTED) {
                    GHelper.getInstance().toast("请开启存储权限");
                    return;
                }
                // The loading dialog is shown before the drawing and file work, so it stays up
                // until a posted runnable dismisses it.
                mainLoadingDialog = new MainLoadingDialog(MainActivity.instance());
                mainLoadingDialog.setMessage("正在保存...");
                DialogHelper.show(mainLoadingDialog);



                // 获得一张图片
                cv.setDrawingCacheEnabled(true); // 获取图片之前开启

                // These are measured sizes, so the card must already be laid out.
                // Bitmap.createBitmap throws if either size is 0.
                int w = cv.getMeasuredWidth(), // 获取控件宽度
                        h = cv.getMeasuredHeight(); // 获取控件高度

                // RGB_565 has no alpha channel and uses 2 bytes per pixel. A 1000×1500 card takes
                // about 3 MB.
                Bitmap bitmap = Bitmap.createBitmap(w, h,
                        Bitmap.Config.RGB_565);

                Canvas canvas = new Canvas(bitmap);
                // Drawing the view happens here on the main thread. Only the finished bitmap
                // crosses to the worker thread.
                cv.draw(canvas);

                cv.setDrawingCacheEnabled(false); // 释放资源，开启图片会增大开销



                // File and media-store work runs off the main thread. Every UI change goes back
                // through v.post.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // The target folder "valsarel" sits under the external storage root
                            // and is created if it does not exist.
                            File file = new File(Environment.getExternalStorageDirectory(), "valsarel");
                            if (!file.exists()) {
                                file.mkdir();
                            }
                            // The name comes from the hash of the cover string, so the same cover
                            // always maps to the same file. A negative hash gives a name such as
                            // "light-123.png".
                            String fileName = "light" + json.optString("cover", "").hashCode() + ".png";
                            File filePng = new File(file, fileName);

                            // An existing file with that name is replaced by a fresh empty one
                            // before the bitmap is written.
                            if (filePng.exists()) {
                                filePng.delete();
                                filePng.createNewFile();
                            }

                            // 将bitmap存储在png文件中
                            FileUtil.saveBitmap(bitmap, filePng.getAbsolutePath());

                            // 其次把文件插入到系统图库
                            MediaStore.Images.Media.insertImage(MainActivity.instance().getContentResolver(), filePng.getAbsolutePath(), fileName, null);

                            // 最后通知图库更新
                            MainActivity.instance().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(filePng)));
                            // On success, the loading dialog and the card dialog both close,
                            // followed by a success toast.
                            v.post(new Runnable() {
                                @Override
                                public void run() {
                                    DialogHelper.dismiss(mainLoadingDialog);
                                    DialogHelper.dismiss(mDialog);
                                    GHelper.getInstance().toast("保存成功");
                                }
                            });
                        } catch (IOException e) {
                            // Only IOException lands here. The card dialog stays open so the user
                            // can retry, and a failure toast is shown.
                            v.post(new Runnable() {
                                @Override
                                public void run() {
                                    DialogHelper.dismiss(mainLoadingDialog);
                                    GHelper.getInstance().toast("保存失败");
                                }
                            });
                            e.printStackTrace();
                        }
                    }
                }).start();

            }
        });

        d_tv_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This check runs before any dialog or bitmap is created, and it returns with a
                // toast when it fails.
                if(!ShareMenuDialog.isWeixinAvilible(MainActivity.instance())){
                    GHelper.getInstance().toast("您尚未安装微信");
                    return;
                }
                // This is a local dialog, unlike the save path's field, because it is shown and
                // dismissed within this one handler.
                MainLoadingDialog shareLoadingDialog = new MainLoadingDialog(MainActivity.instance());
                DialogHelper.show(shareLoadingDialog);


                // 获得一张图片
                cv.setDrawingCacheEnabled(true); // 获取图片之前开启

                int w = cv.getMeasuredWidth(), // 获取控件宽度
                        h = cv.getMeasuredHeight(); // 获取控件高度

                Bitmap bitmap = Bitmap.createBitmap(w, h,
                        Bitmap.Config.RGB_565);

                Canvas canvas = new Canvas(bitmap);
                cv.draw(canvas);

                cv.setDrawingCacheEnabled(false); // 释放资源，开启图片会增大开销

                // The card dialog is dismissed before sharing. The bitmap was already drawn, so
                // the card is no longer needed on screen.
                DialogHelper.dismiss(mDialog);
                ShareUtils.getInsatance(MainActivity.instance()).sharePicPyq(bitmap);
                // The loading dialog closes as soon as sharePicPyq returns on this same thread. It
                // is visible only while that call runs.
                DialogHelper.dismiss(shareLoadingDialog);
            }
        });
    }
}
