package com.base.oneactivity.core;

import android.app.Application;

import com.base.oneactivity.util.ContextHolder;

/**
 * Sets up the page framework for the application.
 */
public class AppInit {

    public static void setup(Application application) {
        ContextHolder.init(application);
    }
}
