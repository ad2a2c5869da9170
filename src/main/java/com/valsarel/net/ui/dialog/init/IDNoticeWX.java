/*
 * Shows a full-width dialog with an image loaded from json "weixin_url". A tap on the text view
 * draws the whole layout into a bitmap on the main thread, saves it as a PNG under the external
 * "valsarel" folder on a worker thread, and adds it to the media store. On success, back on the UI
 * thread, it dismisses both dialogs, shows a toast, and launches another app's launcher activity
 * by explicit package and class name. A failed save only closes the loading dialog and shows a
 * toast.
 */
package com.valsarel.net.ui.dialog.init;

import android.Manifest;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.valsarel.net.MainActivity;
import com.valsarel.net.R;
import com.valsarel.net.utils.DialogHelper;
import com.valsarel.net.utils.FileUtil;
import com.valsarel.net.utils.GHelper;
import com.valsarel.net.utils.ImageLoader;
import com.valsarel.net.view.MainLoadingDialog;

import java.io.File;
import java.io.IOException;

import org.json.JSONObject;

public class IDNoticeWX {

    /**
     * The dialog being filled. A successful save dismisses it just before the other app is
     * launched.
     */
    Dialog mDialog;

    /**
     * json is captured as final because the worker thread reads "weixin_url" again to build the
     * file name.
     */
    public IDNoticeWX(Dialog dialog, final JSONObject json) {

        mDialog = dialog;
        dialog.setContentView(R.layout.dialog_notice_wx);
        mDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // The whole layout container is drawn into the bitmap, so everything visible in it at tap
        // time ends up in the file.
        final LinearLayout ll = dialog.findViewById(R.id.d_ll);



        dialog.findViewById(R.id.d_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {

                // The permission is only checked, never requested. Without it, the click ends with
                // a toast.
                if(ContextCompat.checkSelfPermission(mDialog.getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE)!=PackageManager.PERMISSION_GRANTED) {
                    GHelper.getInstance().toast("请开启储存权限");
                    return;
                }



                // Declared final and local so the anonymous runnables can reach it. Each click
                // gets its own loading dialog.
                final MainLoadingDialog mainLoadingDialog = new MainLoadingDialog(MainActivity.instance());
                mainLoadingDialog.setMessage("正在保存...");
                DialogHelper.show(mainLoadingDialog);


                // 获得一张图片
                ll.setDrawingCacheEnabled(true); // 获取图片之前开启

                // The container must already be measured. A width or height of 0 makes
                // Bitmap.createBitmap throw.
                int w = ll.getMeasuredWidth(), // 获取控件宽度
                        h = ll.getMeasuredHeight(); // 获取控件高度

                // RGB_565 stores no alpha and uses 2 bytes per pixel. final lets the worker thread
                // use the bitmap.
                final Bitmap bitmap = Bitmap.createBitmap(w, h,
                        Bitmap.Config.RGB_565);

                Canvas canvas = new Canvas(bitmap);
                // The view is drawn on the main thread, before the worker thread starts.
                ll.draw(canvas);

                ll.setDrawingCacheEnabled(false); // 释放资源，开启图片会增大开销



                // File and media-store work runs off the main thread. Results return to the UI
                // through v.post.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            File file = new File(Environment.getExternalStorageDirectory(), "valsarel");
                            if (!file.exists()) {
                                file.mkdir();
                            }
                            // The name comes from the hash of the image URL, so saving the same
                            // URL again overwrites the same file. A negative hash gives a name
                            // with a minus sign.
                            String fileName = "valsarel" + json.optString("weixin_url", "").hashCode() + ".png";
                            File filePng = new File(file, fileName);

                            // An existing file with that name is replaced by a fresh empty one
                            // before saveBitmap writes to it.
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
                            // Runs on the UI thread, because dialogs, toasts and startActivity
                            // must not be called from the worker thread.
                            v.post(new Runnable() {
                                @Override
                                public void run() {
                                    DialogHelper.dismiss(mainLoadingDialog);
                                    DialogHelper.dismiss(mDialog);
                                    GHelper.getInstance().toast("保存成功");
                                    // The launch is inside its own try block, so a failure to open
                                    // the other app does not undo or hide the save result already
                                    // shown.
                                    try {
                                        Intent intent = new Intent(Intent.ACTION_MAIN);
                                        // An explicit ComponentName targets one activity in one
                                        // package. If that package is not installed, startActivity
                                        // throws ActivityNotFoundException, which is caught below.
                                        ComponentName cmp = new ComponentName("com.tencent.mm",
                                                "com.tencent.mm.ui.LauncherUI");
                                        intent.addCategory(Intent.CATEGORY_LAUNCHER);
                                        // Starts the other app in its own task instead of on top
                                        // of MainActivity's stack.
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        intent.setComponent(cmp);
                                        MainActivity.instance().startActivity(intent);
                                    } catch (ActivityNotFoundException e) {
                                        e.printStackTrace();

                                    }
                                }
                            });
                        } catch (IOException e) {
                            // Only IOException is handled. The main dialog stays open so the user
                            // can try again.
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

        // The image loads after the click handler is wired. A save draws whatever the container
        // shows at tap time, so the saved file includes the image only if it has finished loading.
        ImageView iv = dialog.findViewById(R.id.d_iv);

        ImageLoader.loadImage(json.optString("weixin_url"), iv, "");





    }



}
