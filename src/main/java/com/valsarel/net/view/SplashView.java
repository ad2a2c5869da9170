package com.valsarel.net.view;

import android.content.Context;

import java.io.File;

/**
 * The welcome screen's saved data: SplashActivity keeps the last welcome reply in the preferences
 * "SplashActivity" + "SplashActivity" (key "data") and the downloaded image and video in the files
 * directory.
 */
public class SplashView {

    /** Clears the saved welcome reply and deletes the downloaded image and video. */
    public static void clearSplashData(Context context) {
        Context app = context.getApplicationContext();
        app.getSharedPreferences("SplashActivitySplashActivity", 0).edit().remove("data").apply();
        File dir = app.getFilesDir();
        new File(dir, "splash_img.jpg").delete();
        new File(dir, "video.mp4").delete();
    }
}
