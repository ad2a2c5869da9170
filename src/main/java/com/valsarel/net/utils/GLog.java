/*
 * Static helpers that write to android.util.Log at error, info and debug level, all under one tag.
 */
package com.valsarel.net.utils;

import android.util.Log;

/**
 * The app's log, under one tag.
 */
public class GLog {

    private static final String TAG = "VALSARELDebug";

    public static void e(String msg) {
        // A null message is logged as the text "null".
        Log.e(TAG, String.valueOf(msg));
    }

    public static void i(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }
}
