package me.nereo.multi_image_selector;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.provider.MediaStore;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;

import me.nereo.multi_image_selector.utils.SelectedImageManager;

/**
 * Starts the image picker for a result:
 *
 * <pre>
 *     MultiImageSelector.create(context).showCamera(false).count(9).multi().start(activity, requestCode);
 * </pre>
 *
 * The picker (MultiImagePreviewActivity) pages through the device's pictures, newest first; the
 * chosen paths come back as the "select_result" string list with RESULT_OK. clip() starts the
 * crop page, which returns the cropped file as "path".
 */
public class MultiImageSelector {

    private boolean showCamera = true;
    private int maxCount = 9;
    private boolean single;

    private MultiImageSelector() {
    }

    public static MultiImageSelector create() {
        return new MultiImageSelector();
    }

    public static MultiImageSelector create(Context context) {
        return new MultiImageSelector();
    }

    /** Passed on as "show_camera"; this picker offers no camera cell. */
    public MultiImageSelector showCamera(boolean show) {
        showCamera = show;
        return this;
    }

    /** The most pictures that can be chosen in multi mode. */
    public MultiImageSelector count(int count) {
        maxCount = count;
        return this;
    }

    /** One picture only. */
    public MultiImageSelector single() {
        single = true;
        return this;
    }

    /** Up to count pictures. */
    public MultiImageSelector multi() {
        single = false;
        return this;
    }

    /**
     * Opens the picker over the device's pictures. With none, it only says so.
     */
    public void start(Activity activity, int requestCode) {
        ArrayList<String> images = queryImages(activity);
        if (images.isEmpty()) {
            Toast.makeText(activity, "没有找到图片", Toast.LENGTH_SHORT).show();
            return;
        }
        SelectedImageManager.getInstance().set(images, null);
        Intent intent = new Intent(activity, MultiImagePreviewActivity.class);
        intent.putExtra("max_select_count", single ? 1 : maxCount);
        intent.putExtra("show_camera", showCamera);
        intent.putExtra("index", 0);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Opens the crop page on the picture at path with a width:height of ratio.
     */
    public static void clip(Activity activity, String path, float ratio, int requestCode) {
        Intent intent = new Intent(activity, MultiImageClipActivity.class);
        intent.putExtra("path", path);
        intent.putExtra("w:h", ratio);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Paths of the pictures in the media store that exist as files, newest first.
     */
    static ArrayList<String> queryImages(Context context) {
        ArrayList<String> paths = new ArrayList<>();
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null,
                MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor == null) {
            return paths;
        }
        try {
            while (cursor.moveToNext()) {
                String path = cursor.getString(0);
                if (path != null && new File(path).exists()) {
                    paths.add(path);
                }
            }
        } finally {
            cursor.close();
        }
        return paths;
    }
}
