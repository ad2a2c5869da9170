package com.valsarel.net;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * The program's start (README): starts the backend stand-in, launches the manifest's LAUNCHER
 * activity as the system would, follows the activities it opens, and for each screen prints the
 * texts it shows and saves a screenshot under target/screens/. On the first run the privacy
 * dialog shows; the start agrees to it and goes on to the main screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    private int shot;

    @Test
    public void start() throws Exception {
        System.out.println("backend stand-in: " + Harness.server().url());
        android.content.Context context = RuntimeEnvironment.getApplication();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.getPackageName());
        ResolveInfo info = context.getPackageManager().resolveActivity(launch, 0);
        launch.setClassName(info.activityInfo.packageName, info.activityInfo.name);
        launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Activity activity = Harness.start(launch);
        Harness.advance(500);
        Dialog dialog = Harness.dialog();
        if (dialog != null) {
            show("privacy dialog", dialog.getWindow().getDecorView());
            dialog.findViewById(R.id.d_to_set).performClick();
        }
        // Follows the screens the app opens, up to the main screen.
        for (int i = 0; i < 10 && !(activity instanceof MainActivity); i++) {
            final Activity current = activity;
            final Activity[] next = new Activity[1];
            Harness.waitFor(() -> (next[0] = Harness.next(current)) != null, 8000);
            if (next[0] == null) {
                break;
            }
            show(current.getClass().getSimpleName(), current.getWindow().getDecorView());
            activity = next[0];
        }
        Harness.advance(1000);
        Harness.waitFor(() -> false, 3000);
        show(activity.getClass().getSimpleName(), activity.getWindow().getDecorView());
    }

    private void show(String title, View root) throws Exception {
        File dir = new File("target/screens");
        dir.mkdirs();
        File file = new File(dir, "screen-" + (++shot) + ".png");
        Harness.screenshot(root, file);
        System.out.println("== " + title + " (" + file.getPath() + ")");
        for (String text : Harness.texts(root)) {
            System.out.println("  " + text);
        }
    }
}
