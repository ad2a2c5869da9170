/*
 * Turns a caller-supplied Dialog into a bottom sheet driven by one JSON object. The "img" key is
 * the picture URL and "wid" is the text copied to the clipboard. When "hintCB" is true, the
 * checkbox is hidden. The picture is loaded once for display. Saving or sharing fetches it again
 * through Glide, each time behind a MainLoadingDialog that closes on success and on failure.
 * However the sheet is dismissed, the checkbox state is saved under "showDialog".
 */
package com.valsarel.net.ui.dialog.init;

import android.Manifest;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.valsarel.net.MainActivity;
import com.valsarel.net.R;
import com.valsarel.net.ui.dialog.ShareMenuDialog;
import com.valsarel.net.utils.DataHelper;
import com.valsarel.net.utils.DialogHelper;
import com.valsarel.net.utils.GHelper;
import com.valsarel.net.utils.GLog;
import com.valsarel.net.utils.ImageLoader;
import com.valsarel.net.utils.JsonHelper;
import com.valsarel.net.utils.ShareUtils;
import com.valsarel.net.view.MainLoadingDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.json.JSONObject;

/**
 * 微信分享对话框
 */
public class IDWXShare {

    /**
     * Assigned in the constructor; saveImageToGallery uses its context for the permission check,
     * so that method relies on the constructor having run.
     */
    Dialog mDialog;
    /**
     * The save callbacks read this field when they fire rather than capturing a copy, so they
     * dismiss whichever loading dialog the latest save stored.
     */
    MainLoadingDialog dialog;

    /**
     * setContentView comes first because every findViewById below searches the dialog_wx_share
     * layout and would find nothing before it is set.
     */
    public IDWXShare(final Dialog mDialog, final JSONObject json) {
        GLog.d("json:" + json.toString());
        this.mDialog = mDialog;
        mDialog.setContentView(R.layout.dialog_wx_share);
        // Full width, content height and bottom gravity pin the sheet to the bottom edge of the
        // screen.
        this.mDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.mDialog.getWindow().setGravity(Gravity.BOTTOM);
        this.mDialog.findViewById(R.id.d_tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogHelper.dismiss(mDialog);
            }
        });
        ImageView view = mDialog.findViewById(R.id.d_iv_photo);

        final CheckBox cb = mDialog.findViewById(R.id.d_cb);
        // optBoolean returns false for a missing key, so the checkbox is shown unless "hintCB" is
        // explicitly true.
        cb.setVisibility(json.optBoolean("hintCB") ? View.GONE : View.VISIBLE);
        // Runs on every dismiss path, including the cancel button. A hidden checkbox still reports
        // its current checked state.
        this.mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                DataHelper.getInstance().save("showDialog", new JsonHelper().put("WXKeFu", cb.isChecked()).getJson());
            }
        });
        // This display load is separate from the save and share fetches, which request the same
        // URL again through Glide.
        ImageLoader.loadImage(json.optString("img"), view, "");

        this.mDialog.findViewById(R.id.d_ll_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveImageToGallery(MainActivity.instance(), json.optString("img"));
            }
        });
        this.mDialog.findViewById(R.id.d_ll_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks that WeChat is installed before any network work; otherwise only a toast
                // is shown.
                if (ShareMenuDialog.isWeixinAvilible(MainActivity.instance())) {
                    // A local loading dialog, unlike the field, so each share tap owns its own and
                    // dismisses only that one.
                    final MainLoadingDialog dialog = new MainLoadingDialog(MainActivity.instance());
                    dialog.setMessage("图片获取中...");
                    DialogHelper.show(dialog);
                    RequestOptions options = new RequestOptions()
                            .centerCrop();

                    RequestBuilder<Bitmap> builder = Glide.with(MainActivity.instance()).asBitmap().apply(options);
                    builder.load(json.optString("img"));
                    // SimpleTarget's no-argument constructor requests the original image size, so
                    // the share receives the full bitmap.
                    builder.into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            DialogHelper.dismiss(dialog);
                            ShareUtils.getInsatance(MainActivity.instance()).sharePicWeFriend(resource);
                        }

                        @Override
                        public void onLoadFailed(Drawable errorDrawable) {
                            super.onLoadFailed(errorDrawable);
                            DialogHelper.dismiss(dialog);
                            GHelper.getInstance().toast("图片获取失败");
                        }
                    });

                } else {
                    GHelper.getInstance().toast("您尚未安装微信");
                }
            }
        });

        this.mDialog.findViewById(R.id.d_ll_copy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the legacy setText of android.content.ClipboardManager. A missing "wid" key
                // makes optString return an empty string, which is what gets copied.
                ClipboardManager clipboard = (ClipboardManager) MainActivity.instance().getSystemService(Context.CLIPBOARD_SERVICE);
                clipboard.setText(json.optString("wid"));
                GHelper.getInstance().toast("微信号已复制");
            }
        });
    }





    /**
     * Saves the image at url as a PNG under a "valsarel" folder in external storage. The name comes
     * from url.hashCode(), so the same url always maps to the same file and overwrites it. A
     * negative hash such as -42 gives "wxkefu-42.png". Storage permission is never requested here;
     * without it the method only shows a toast.
     */
    public void saveImageToGallery(final Context context, String url) {
        // The permission is checked against the host dialog's context, not the passed one.
        // Returning before the loading dialog is created leaves nothing to dismiss.
        if (ContextCompat.checkSelfPermission(mDialog.getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            GHelper.getInstance().toast("请开启储存权限");
            return;
        }
        dialog = new MainLoadingDialog(context);
        dialog.setMessage("正在保存");
        DialogHelper.show(dialog);
        // DiskCacheStrategy.DATA caches the original downloaded bytes, so saving the same URL
        // again can be served from disk.
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .priority(Priority.HIGH)
                .diskCacheStrategy(DiskCacheStrategy.DATA);

        Glide.with(context).load(url).apply(options).into(new SimpleTarget<Drawable>() {
            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                DialogHelper.dismiss(dialog);
                GHelper.getInstance().toast("保存失败");
            }

            @Override
            public void onResourceReady( Drawable resource, Transition<? super Drawable> transition) {
                try {
                    File file = new File(Environment.getExternalStorageDirectory(), "valsarel");
                    // The mkdir result is ignored. If the folder cannot be made, the
                    // FileOutputStream below throws FileNotFoundException, which the IOException
                    // handler turns into the failure toast.
                    if (!file.exists()) file.mkdir();
                    // Animated images arrive as GifDrawable and are not written; they are reported
                    // as a failed save.
                    if (resource instanceof GifDrawable) {
                        GLog.i("isGif");
                        DialogHelper.dismiss(dialog);
                        GHelper.getInstance().toast("保存失败");
                    } else if (resource instanceof BitmapDrawable) {
                        GLog.i("bitmap");
                        String hashCode = "wxkefu" + url.hashCode() + ".png";
                        File myCaptureFile = new File(file, hashCode);
                        FileOutputStream bos = new FileOutputStream(myCaptureFile);
                        // The finally block closes the stream even if compress or flush throws.
                        // PNG is lossless, so the quality value of 100 has no effect.
                        try {
                            Bitmap bitmap = ((BitmapDrawable) resource).getBitmap();
                            bitmap.compress(Bitmap.CompressFormat.PNG, 100, bos);
                            bos.flush();
                        } finally {
                            bos.close();
                        }
                        // insertImage adds a MediaStore entry from the written file and throws
                        // FileNotFoundException if the file is missing. The scan broadcast then
                        // indexes the file at its own path.
                        MediaStore.Images.Media.insertImage(context.getContentResolver(), myCaptureFile.getAbsolutePath(), hashCode, null);
                        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(myCaptureFile)));
                        DialogHelper.dismiss(dialog);
                        GHelper.getInstance().toast("保存成功");
                    } else {
                        GLog.i(resource.getClass().getName());
                        DialogHelper.dismiss(dialog);
                        GHelper.getInstance().toast("保存失败");
                    }

                } catch (IOException e) {
                    DialogHelper.dismiss(dialog);
                    GHelper.getInstance().toast("保存失败");
                    e.printStackTrace();
                }
            }
        });
    }


}
