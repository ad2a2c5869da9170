package com.valsarel.net.utils;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

/**
 * Share helpers for the WeChat SDK.
 */
public class Util {

    /**
     * The bitmap as PNG bytes (for a share thumbnail). With needRecycle the bitmap is recycled
     * afterwards.
     */
    public static byte[] bmpToByteArray(Bitmap bmp, boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        if (needRecycle) {
            bmp.recycle();
        }
        return output.toByteArray();
    }
}
