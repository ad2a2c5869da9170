/*
 * Reads and writes boolean settings in one private preferences file; each getInstance call builds
 * a new wrapper over the application context.
 */
package com.valsarel.net.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings in one SharedPreferences file.
 */
public class SPUtils {

    private final SharedPreferences sp;

    private SPUtils(Context context) {
        sp = context.getApplicationContext().getSharedPreferences("valsarel_settings", Context.MODE_PRIVATE);
    }

    public static SPUtils getInstance(Context context) {
        return new SPUtils(context);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return sp.getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        // apply updates memory at once and writes to disk in the background.
        sp.edit().putBoolean(key, value).apply();
    }
}
