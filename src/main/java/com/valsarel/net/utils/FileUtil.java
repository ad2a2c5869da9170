package com.valsarel.net.utils;

import android.content.Context;
import android.graphics.Bitmap;

import com.base.oneactivity.util.ContextHolder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Working image files of the app (edited photos, compressed uploads) in one cache folder, which
 * clear() empties at start.
 */
public class FileUtil {

    private static final String DIR_NAME = "valsarel_img";

    /**
     * The folder for the app's working images, created when missing. Null without a context.
     */
    public static File getImageDir() {
        Context context = ContextHolder.getContext();
        if (context == null) {
            return null;
        }
        File dir = new File(context.getCacheDir(), DIR_NAME);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * Removes every working image left from earlier runs.
     */
    public static void clear() {
        File dir = getImageDir();
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            file.delete();
        }
    }

    /**
     * Saves the bitmap as a new JPEG in the working folder and returns its path, or null when it
     * could not be written.
     */
    public static String saveBitmap(Bitmap bitmap) {
        File dir = getImageDir();
        if (dir == null || bitmap == null) {
            return null;
        }
        String path = new File(dir, "img_" + System.currentTimeMillis() + "_" + System.nanoTime() % 1000 + ".jpg").getAbsolutePath();
        return saveBitmap(bitmap, path) ? path : null;
    }

    /**
     * Writes the bitmap to path: PNG when the name ends in ".png", JPEG otherwise.
     */
    public static boolean saveBitmap(Bitmap bitmap, String path) {
        if (bitmap == null || path == null) {
            return false;
        }
        Bitmap.CompressFormat format = path.toLowerCase().endsWith(".png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
        OutputStream out = null;
        try {
            out = new FileOutputStream(path);
            boolean ok = bitmap.compress(format, 90, out);
            out.flush();
            return ok;
        } catch (IOException e) {
            GLog.e("saveBitmap: " + e.getMessage());
            return false;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
