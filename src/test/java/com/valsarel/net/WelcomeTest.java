/*
 * Robolectric tests that launch SplashActivity and check where it goes next, using the
 * BackendServer that Harness provides. Each test starts the activity with Harness.start. It then
 * waits with Harness.waitFor or moves time on with Harness.advance, and reads the activity that
 * was started next through the Robolectric shadow. setUp and tearDown share the server's "app"
 * row: tests that raise its version rely on tearDown to put it back to 1.0.0. firstStart has to
 * run before a second launch, because the second launch works from the image file and the stored
 * "data" that the first one leaves behind.
 */
package com.valsarel.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.valsarel.net.utils.Constants;
import com.valsarel.net.utils.HttpHelper;
import com.valsarel.net.utils.SPUtils;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.Arrays;

import backend.BackendServer;

/**
 * The welcome job: the first start downloads the welcome image the stand-in names, the next start
 * shows it with its countdown and then the main screen; a tap routes by type; without the server
 * the app goes straight on; a reply from a newer app version stops at the update dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class WelcomeTest {

    /**
     * Its store's "app" row holds the version that tests 4 and 5 change before launching.
     */
    private BackendServer server;

    @Before
    public void setUp() {
        server = Harness.server();
        // Stores "isFirst" as false before each test, so every test starts from the same value of
        // that flag, and only then runs the application's init.
        SPUtils.getInstance(RuntimeEnvironment.getApplication()).putBoolean("isFirst", false);
        ValsaRelApplication.init();
    }

    @After
    public void tearDown() {
        // Undoes the versions "9.9.9", "1.10.0" and "1.9.0" that tests write into the row, so
        // later tests start from 1.0.0.
        server.store.rows("app").get(0).addProperty("version", "1.0.0");
    }

    private static Activity launch() {
        return Harness.start(new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class));
    }

    private static Intent nextIntent(Activity activity) {
        Intent[] next = new Intent[1];
        // The one-element array lets the lambda hand back the intent it polled.
        // getNextStartedActivity removes what it returns, so the intent is kept here, and a null
        // comes back when nothing starts within the wait.
        Harness.waitFor(() -> (next[0] = Shadows.shadowOf(activity).getNextStartedActivity()) != null, 8000);
        return next[0];
    }

    /** The first start: goes on to the main screen while the image downloads and is marked. */
    private static void firstStart() {
        Activity first = launch();
        // The first launch moves on to MainActivity straight away and does not wait for the
        // download.
        assertEquals(MainActivity.class.getName(), nextIntent(first).getComponent().getClassName());
        File img = new File(first.getFilesDir(), "splash_img.jpg");
        // Waits for both a non-empty file and the "isDown" mark in the stored "data", so the next
        // launch finds the finished download and not a partial one.
        assertTrue(Harness.waitFor(() -> img.length() > 0
                && first.getSharedPreferences("SplashActivitySplashActivity", 0).getString("data", "").contains("isDown")));
    }

    @Test
    public void firstStartDownloadsTheImageAndTheNextShowsItWithItsCountdown() {
        firstStart();
        Activity second = launch();
        // The image turns visible only once the second launch has loaded it, so the checks below
        // wait for that first.
        Harness.waitFor(() -> second.findViewById(R.id.iv_img).getVisibility() == View.VISIBLE);
        TextView skip = second.findViewById(R.id.tv_skip);
        assertEquals(View.VISIBLE, skip.getVisibility());
        Harness.advance(1000);
        // One second into the countdown the label must read the skip text followed by a single
        // digit.
        assertTrue(skip.getText().toString(), skip.getText().toString().matches("跳过 \\d"));
        assertNull(Shadows.shadowOf(second).getNextStartedActivity());
        // 1000 plus 4000 gives five seconds, after which the splash must have moved on to
        // MainActivity by itself.
        Harness.advance(4000);
        assertEquals(MainActivity.class.getName(), nextIntent(second).getComponent().getClassName());
    }

    @Test
    public void aTapOnTheImageOpensItsTarget() throws Exception {
        firstStart();
        Activity second = launch();
        Harness.waitFor(() -> second.findViewById(R.id.iv_img).getVisibility() == View.VISIBLE);
        second.findViewById(R.id.iv_img).performClick();
        // The tap's target arrives as a JSON string in the "toUI" extra; the expected screen name
        // and blogid come from the server's data.
        JSONObject toUI = new JSONObject(nextIntent(second).getStringExtra("toUI"));
        assertEquals("UIBlogDetail", toUI.getString("UIName"));
        assertEquals("1", toUI.getJSONObject("data").getString("blogid"));
    }

    @Test
    public void withoutTheServerTheAppGoesStraightToTheMainScreen() {
        String base = Constants.BASE_URL;
        // Points the API at port 9 on the local machine, where no server of the test is listening.
        // The old value is kept so finally can restore it for later tests.
        Constants.BASE_URL = "http://127.0.0.1:9/api2/";
        HttpHelper.instance().clearAPIService();
        try {
            Activity splash = launch();
            assertEquals(MainActivity.class.getName(), nextIntent(splash).getComponent().getClassName());
        } finally {
            Constants.BASE_URL = base;
            HttpHelper.instance().clearAPIService();
        }
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aReplyFromANewerVersionAsksToUpdateAndYesOpensTheStore() throws Exception {
        server.store.rows("app").get(0).addProperty("version", "9.9.9");
        Activity splash = launch();
        assertTrue(Harness.waitFor(() -> Harness.dialog() != null));
        // While the update dialog is up, the splash must not have started any other screen.
        assertNull(Shadows.shadowOf(splash).getNextStartedActivity());
        View shown = Harness.dialog().getWindow().getDecorView();
        assertEquals(Arrays.asList("发现新版本，请更新后使用", "取消", "立即更新"), Harness.texts(shown));
        new File("target/screens").mkdirs();
        Harness.screenshot(shown, new File("target/screens/update-later-start.png"));
        Intent store = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + splash.getPackageName()));
        ResolveInfo market = new ResolveInfo();
        market.activityInfo = new ActivityInfo();
        market.activityInfo.packageName = "store";
        market.activityInfo.name = "store.Details";
        Shadows.shadowOf(splash.getPackageManager()).addResolveInfoForIntent(store, market);
        Harness.touch(Harness.dialog().findViewById(R.id.tv_d_yes));
        assertNull(Harness.dialog());
        // The started intent carries the same market URI, built from the app's own package name.
        assertEquals(store.getData(), Shadows.shadowOf(splash).getNextStartedActivity().getData());
    }

    @Test
    public void versionPiecesCompareAsNumbers() throws Exception {
        PackageInfo info = Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName());
        // Sets the installed versionName through the package manager shadow, so this launch
        // compares against "1.9.0".
        info.versionName = "1.9.0";
        // Compared piece by piece as numbers, 10 is greater than 9, so "1.10.0" is newer and the
        // dialog must appear. Compared as text, "1.10.0" sorts before "1.9.0" and no dialog would
        // show.
        server.store.rows("app").get(0).addProperty("version", "1.10.0");
        launch();
        assertTrue(Harness.waitFor(() -> Harness.dialog() != null, 5000));
        Harness.dialog().dismiss();
        server.store.rows("app").get(0).addProperty("version", "1.9.0");
        // Equal versions must lead straight to MainActivity with no dialog.
        Activity same = launch();
        assertEquals(MainActivity.class.getName(), nextIntent(same).getComponent().getClassName());
        assertFalse(Harness.dialog() != null);
    }
}
