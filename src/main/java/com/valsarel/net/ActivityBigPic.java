/*
 * Shows a swipeable full-screen gallery of images passed in as JSON through the launching intent,
 * with a page counter and a button that saves the current image to external storage and registers
 * it with the media store. onCreate parses the intent extra into the pics array. The pager
 * adapter, the page listener and both save entry points read that array by the pager's current
 * index. saveImageToGallery loads the image with Glide and writes still bitmaps as PNG inside the
 * load callback. For animated GIFs it calls getAndSaveImg instead, which fetches the original
 * bytes over HTTP on a background thread and dismisses the dialog field that saveImageToGallery
 * created.
 */
package com.valsarel.net;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.valsarel.net.utils.DialogHelper;
import com.valsarel.net.utils.GHelper;
import com.valsarel.net.utils.GLog;
import com.valsarel.net.utils.ImageLoader;
import com.valsarel.net.utils.JsonHelper;
import com.valsarel.net.view.MainLoadingDialog;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONArray;
import org.json.JSONObject;

public class ActivityBigPic extends AppCompatActivity {
    /**
     * Image entries from the intent JSON, each read for its img URL, with the first one also read
     * for a noSave flag. It stays null when the JSON has no such array, and then onCreate returns
     * before the pager is wired.
     */
    private JSONArray pics;
    ViewPager vp;
    String IMG_PATH, VIDEO_PATH;
    /**
     * Page counter that shows the current position and the total, such as 2/5.
     */
    TextView tv;
    /**
     * Loading dialog that saveImageToGallery replaces on every save and that whichever save path
     * finishes dismisses.
     */
    MainLoadingDialog dialog;

    //       下载图片
    public void getAndSaveImg(final Activity context, final String url) {

        // Copies the URL's bytes unchanged into a file rather than writing a decoded drawable. It
        // runs on a new thread because Android does not allow network I/O on the main thread.
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                try {
                    // The file name is the current time in milliseconds plus .gif, so a time of
                    // 1234567 ms gives 1234567.gif.
                    final String fileName = System.currentTimeMillis() + ".gif";
                    final File fliePath = new File(Environment.getExternalStorageDirectory(), "");
                    if (!fliePath.exists()) {
                        fliePath.mkdir();
                    }
                    File file = new File(fliePath, fileName);
                    // The output file is opened before connecting, so an unwritable location fails
                    // with an IOException before any network traffic.
                    FileOutputStream fos = new FileOutputStream(file);
                    // 开始下载前关闭加载框
                    DialogHelper.dismiss(dialog);
                    URL imgUrl = new URL(url);
                    HttpURLConnection conn = (HttpURLConnection) imgUrl.openConnection();
                    conn.setDoInput(true);
                    conn.connect();
                    InputStream in = conn.getInputStream();

                    // Copies in 8 KB chunks. read returns -1 at end of stream, and the > 0 test
                    // also stops on a zero-length read.
                    byte[] buffer = new byte[1024 * 8];
                    int length = 0;
                    try {
                        while ((length = in.read(buffer)) > 0) {
                            fos.write(buffer, 0, length);
                        }
                        fos.flush();
                    } finally {
                        fos.close();
                    }
                    in.close();

                    //保存图片后发送广播通知更新数据库
                    if (context != null && !context.isFinishing()) {
                        //Activity destroyed
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && context.isDestroyed()) {
                            // Skips media registration if the activity was destroyed while the
                            // download ran. isDestroyed needs API 17, hence the version check.
                            return;
                        }
                        // The worker thread hands back to the UI thread for the media store
                        // insertion and the toast.
                        context.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                try {
                                    // insertImage reads the file back from its path and throws
                                    // FileNotFoundException if it is missing, which the catch
                                    // below only logs. The scanner broadcast also indexes the file
                                    // where it was written.
                                    MediaStore.Images.Media.insertImage(getContentResolver(), file.getAbsolutePath(), fileName, null);
                                    sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
                                    GHelper.getInstance().toast("");
                                } catch (FileNotFoundException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    }
                } catch (IOException e) {
                    // A network or file error dismisses the dialog again and notifies the user on
                    // the UI thread, but only while the activity is still alive.
                    if (context != null && !context.isFinishing()) {
                        context.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                DialogHelper.dismiss(dialog);
                                GHelper.getInstance().toast("");
                            }
                        });
                        e.printStackTrace();
                    }
                }
            }
        };
        new Thread(runnable).start();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On Lollipop and later the content is drawn behind transparent status and navigation
        // bars. The translucent flags are cleared first because setStatusBarColor has no effect
        // while FLAG_TRANSLUCENT_STATUS is set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION | WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(android.graphics.Color.TRANSPARENT);
            window.setNavigationBarColor(android.graphics.Color.TRANSPARENT);
        }


        setContentView(R.layout.activity_show_big_pic);
        vp = (ViewPager) findViewById(R.id.vp);
        tv = (TextView) findViewById(R.id.tv_index);
        // The data extra is a JSON object holding the image array and an optional toPageIndex
        // start page.
        JSONObject json = JsonHelper.getJsonObject(getIntent().getStringExtra("data"));
        pics = json.optJSONArray("");
        TextView tv_save = (TextView) findViewById(R.id.tv_save);
        // Without an image array no adapter is attached and the save button gets no listener.
        if (pics == null) return;
        //首张图标记 noSave 时隐藏保存按钮
        if (pics.length() > 0) {
            JSONObject jo = pics.optJSONObject(0);
            if (jo != null && jo.optBoolean("noSave")) {
                tv_save.setVisibility(View.GONE);
            } else {
                tv_save.setVisibility(View.VISIBLE);
            }
        }
        // Pages are inflated on demand from pics. The inflated view is itself the key object,
        // which isViewFromObject matches by equality and destroyItem removes.
        vp.setAdapter(new PagerAdapter() {
            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public int getCount() {
                return pics.length();
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {

                // The view is inflated without attaching it and then added by hand, so
                // instantiateItem can return it as its key.
                View view = LayoutInflater.from(container.getContext()).inflate(R.layout.item_vp_img, container,
                        false);
                ImageView iv_main = (ImageView) view.findViewById(R.id.iv);
                // Expects the entry at this position to be a JSON object, since optJSONObject
                // returns null for anything else.
                String imgUrl = pics.optJSONObject(position).optString("img");
                ImageLoader.loadImageCenter(imgUrl, iv_main);
                // Tapping anywhere on an image closes the viewer.
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                container.addView(view);
                return view;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view.equals(object);
            }
        });

        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                // The counter is 1-based, so position 0 of 5 images shows 1/5.
                tv.setText(position + 1 + "/" + pics.length());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The counter is only shown for more than one image. For a single image it keeps the
        // visibility set in the layout.
        if (pics.length() > 1) {
            tv.setVisibility(View.VISIBLE);
            tv.setText("1/" + pics.length());
        }
        // Jumps to the requested start page, and optInt gives 0 when the key is absent. The page
        // listener is registered before this call, so a change of page can update the counter.
        vp.setCurrentItem(json.optInt("toPageIndex"));

        tv_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //检查权限
                int permissionCheck = ContextCompat.checkSelfPermission(ActivityBigPic.this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE);
                boolean hasPermission = permissionCheck == PackageManager.PERMISSION_GRANTED;

                // Saves the image currently shown. Without storage permission it requests it with
                // code 1, and onRequestPermissionsResult resumes the save.
                if (hasPermission) {
                    saveImageToGallery(ActivityBigPic.this, pics.optJSONObject(vp.getCurrentItem()).optString("img"));
                } else {
                    GHelper.getInstance().toast("请打开存储权限");
                    ActivityCompat.requestPermissions(ActivityBigPic.this, new String[]{
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                    }, 1);
                }

            }
        });


    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        // Code 1 is the storage request from the save button. When it is granted, the page current
        // at that moment is saved, and a denial does nothing further.
        switch (requestCode) {
            case 1: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    saveImageToGallery(ActivityBigPic.this, pics.optJSONObject(vp.getCurrentItem()).optString("img"));
                }
            }
            break;
            default: {
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
        }
    }

    /**
     * Shows the loading dialog, then lets Glide fetch the URL and branches on the decoded drawable
     * type. DiskCacheStrategy.DATA keeps the original data in Glide's disk cache.
     */
    public void saveImageToGallery(final Context context, final String url) {

        dialog = new MainLoadingDialog(context);
        dialog.setMessage("");
        DialogHelper.show(dialog);


        RequestOptions requestOptions = new RequestOptions().centerCrop()
                .priority(Priority.HIGH)
                .diskCacheStrategy(DiskCacheStrategy.DATA);
        Glide.with(this).load(url)
                .apply(requestOptions)
                .into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {

                        try {
                            final File fliePath = new File(Environment.getExternalStorageDirectory(), "");

                            if (!fliePath.exists()) {
                                fliePath.mkdir();
                            }
                            // Animated GIFs are fetched again as raw bytes by getAndSaveImg, which
                            // dismisses the dialog itself, so this branch leaves the dialog alone.
                            if (resource instanceof GifDrawable) {
                                GLog.i("isGif");

                                getAndSaveImg(ActivityBigPic.this, url);

                            } else if (resource instanceof BitmapDrawable) {
                                GLog.i("bitmap");

                                // Still images are re-encoded as PNG. PNG is lossless, so the
                                // quality argument of 100 is ignored.
                                String fileName = System.currentTimeMillis() + ".png";
                                File file = new File(fliePath, fileName);
                                FileOutputStream fos = new FileOutputStream(file);
                                try {
                                    Bitmap bitmap = ((BitmapDrawable) resource).getBitmap();
                                    bitmap.compress(Bitmap.CompressFormat.PNG,
                                            100, fos);
                                    fos.flush();
                                } finally {
                                    fos.close();
                                }

                                // This branch runs in Glide's main-thread callback, so it
                                // registers the media and shows the toast directly, without a
                                // thread hop.
                                MediaStore.Images.Media.insertImage(getContentResolver(), file.getAbsolutePath(), fileName, null);
                                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
                                DialogHelper.dismiss(dialog);
                                Toast.makeText(context, "", Toast.LENGTH_SHORT).show();
                            } else {
                                // Any other drawable type is logged by class name and handled like
                                // a failed save.
                                GLog.i(resource.getClass().getName());
                                DialogHelper.dismiss(dialog);
                                Toast.makeText(context, "", Toast.LENGTH_SHORT).show();
                            }


                        } catch (IOException e) {
                            DialogHelper.dismiss(dialog);
                            Toast.makeText(context, "", Toast.LENGTH_SHORT).show();
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        DialogHelper.dismiss(dialog);
                        Toast.makeText(context, "", Toast.LENGTH_SHORT).show();
                    }
                });
    }

}
