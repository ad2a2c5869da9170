package com.valsarel.net.utils;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;

/**
 * Bitmap decoding and shrinking.
 */
public class BitmapUtil {

    private static BitmapUtil instance;

    public static synchronized BitmapUtil getInstance() {
        if (instance == null) {
            instance = new BitmapUtil();
        }
        return instance;
    }

    /**
     * Decodes a drawable resource with 2 bytes a pixel, for the blank-list pictures drawn on
     * canvases.
     */
    public Bitmap readBitmap(Resources res, int resId) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        return BitmapFactory.decodeResource(res, resId, options);
    }

    /**
     * Scales the bitmap down until its JPEG encoding is at most maxSizeKb kilobytes (for share
     * thumbnails, which WeChat limits). A small enough bitmap is returned as it is.
     */
    public Bitmap imageZoom(Bitmap bitmap, double maxSizeKb) {
        Bitmap result = bitmap;
        double sizeKb = jpegSizeKb(result);
        while (sizeKb > maxSizeKb && result.getWidth() > 1 && result.getHeight() > 1) {
            double scale = Math.sqrt(sizeKb / maxSizeKb);
            int width = Math.max(1, (int) (result.getWidth() / scale));
            int height = Math.max(1, (int) (result.getHeight() / scale));
            if (width == result.getWidth() && height == result.getHeight()) {
                width--;
                height--;
            }
            result = Bitmap.createScaledBitmap(result, width, height, true);
            sizeKb = jpegSizeKb(result);
        }
        return result;
    }

    private static double jpegSizeKb(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        return out.size() / 1024.0;
    }
}
