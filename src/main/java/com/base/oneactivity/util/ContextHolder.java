package com.base.oneactivity.util;

import android.content.Context;

/**
 * Holds the application context for code that has no context of its own.
 */
public class ContextHolder {

    private static Context context;

    public static void init(Context context) {
        ContextHolder.context = context.getApplicationContext() == null ? context : context.getApplicationContext();
    }

    /**
     * Null until init has run.
     */
    public static Context getContext() {
        return context;
    }
}
