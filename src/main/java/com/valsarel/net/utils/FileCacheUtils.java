package com.valsarel.net.utils;

import android.content.Context;

import java.io.File;
import java.math.BigDecimal;

/**
 * The app's cache: its size for the settings row and the "clear cache" action.
 */
public class FileCacheUtils {

    /**
     * Empties the app's cache folders, internal and external.
     */
    public static void cleanApplicationData(Context context) {
        deleteContents(context.getCacheDir());
        deleteContents(context.getExternalCacheDir());
    }

    /**
     * The size of everything under dir, as text such as "0K", "512.00KB" or "3.25MB".
     */
    public static String getCacheSize(File dir) throws Exception {
        return getFormatSize(FileSizeUtil.getSize(dir));
    }

    static String getFormatSize(double bytes) {
        double kb = bytes / 1024;
        if (kb < 1) {
            return "0K";
        }
        String[] units = {"KB", "MB", "GB", "TB"};
        double size = kb;
        int unit = 0;
        while (size >= 1024 && unit < units.length - 1) {
            size /= 1024;
            unit++;
        }
        return new BigDecimal(size).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + units[unit];
    }

    private static void deleteContents(File dir) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                deleteContents(file);
            }
            file.delete();
        }
    }
}
