/*
 * Robolectric tests of the app's launch path, from SplashActivity to MainActivity. Every test gets
 * a server from Harness first, then starts an activity through Harness and checks dialogs, the
 * isFirst flag kept by SPUtils, the next started activity and the page on top of the NavHelper
 * stack. The isFirst flag decides whether the privacy dialog shows, so tests that must skip the
 * dialog write false before launching.
 */
package com.valsarel.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Process;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import java.io.File;
import java.util.Arrays;

import com.base.oneactivity.util.NavHelper;
import com.valsarel.net.ui.UIMain;
import com.valsarel.net.utils.SPUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

/**
 * The program's start: the privacy dialog on first run, the welcome screen, the main page with
 * its five tabs, and leaving with the back key.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void setUp() {
        // Runs before each test, so the server exists before any activity starts; the update test
        // reaches the same server's store through this call.
        Harness.server();
    }

    /**
     * Builds an explicit intent for SplashActivity on the Robolectric application and returns
     * whatever activity Harness.start reports as started.
     */
    private static Activity launch() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class);
        return Harness.start(intent);
    }

    @Test
    public void firstStartAgreeingOpensTheMainPage() {
        Activity splash = launch();
        Dialog dialog = Harness.dialog();
        assertNotNull("privacy dialog", dialog);
        dialog.findViewById(R.id.d_to_set).performClick();
        // Agreeing must store isFirst as false; the default of true makes a missing key fail the
        // check.
        assertFalse(SPUtils.getInstance(splash).getBoolean("isFirst", true));
        // A one-element array lets the lambda keep the activity that Harness.next returns, since a
        // lambda cannot assign a local variable.
        Activity[] main = new Activity[1];
        assertTrue(Harness.waitFor(() -> (main[0] = Harness.next(splash)) != null));
        assertTrue(main[0] instanceof MainActivity);
        assertTrue(NavHelper.getHost().top() instanceof UIMain);
        LinearLayout tabs = main[0].findViewById(R.id.ll);
        assertEquals(5, tabs.getChildCount());
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theFirstStartAsksToUpdateOnceAgreed() throws Exception {
        // The first app row gets version 9.9.9, and the test then expects the update dialog to
        // follow agreement.
        Harness.server().store.rows("app").get(0).addProperty("version", "9.9.9");
        Activity splash = launch();
        Harness.touch(Harness.dialog().findViewById(R.id.d_to_set));
        // The condition needs tv_d_yes, so the privacy dialog, if Harness.dialog() still returns
        // it, does not satisfy the wait.
        assertTrue(Harness.waitFor(() -> Harness.dialog() != null && Harness.dialog().findViewById(R.id.tv_d_yes) != null));
        Dialog update = Harness.dialog();
        View shown = update.getWindow().getDecorView();
        assertEquals(Arrays.asList("发现新版本，请更新后使用", "取消", "立即更新"), Harness.texts(shown));
        // The directory is created first so that the screenshot file can be written.
        new File("target/screens").mkdirs();
        Harness.screenshot(shown, new File("target/screens/update-first-start.png"));
        Harness.touch(update.findViewById(R.id.tv_d_no));
        assertFalse(update.isShowing());
        // No next activity means that cancelling the update never opens the main page.
        assertNull(Harness.next(splash));
        // 取消 leaves the app
        assertTrue(splash.isFinishing());
    }

    @Test
    public void decliningEndsTheApp() {
        launch();
        Harness.dialog().findViewById(R.id.d_know).performClick();
        // Declining through d_know kills the process, which ShadowProcess records for the current
        // pid.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void laterStartsSkipTheDialog() {
        // Writing false here makes the launch act as if the user had already agreed on an earlier
        // run.
        SPUtils.getInstance(RuntimeEnvironment.getApplication()).putBoolean("isFirst", false);
        Activity splash = launch();
        assertNull(Harness.dialog());
        assertTrue(Harness.waitFor(() -> Harness.next(splash) != null));
    }

    @Test
    public void aTapOnTheTabBarSwapsTheTab() {
        Activity main = Harness.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        LinearLayout tabs = main.findViewById(R.id.ll);
        FrameLayout content = main.findViewById(R.id.fl);
        View home = content.getChildAt(0);
        // Each of tabs 1 to 4 must leave exactly one child in fl, and that child must differ from
        // the home view.
        for (int i = 1; i < 5; i++) {
            tabs.getChildAt(i).performClick();
            assertEquals(1, content.getChildCount());
            assertNotSame(home, content.getChildAt(0));
        }
        // Returning to tab 0 must bring back the same home view instance, not a rebuilt one.
        tabs.getChildAt(0).performClick();
        assertEquals(home, content.getChildAt(0));
    }

    @Test
    public void backTwiceWithinTwoSecondsLeaves() {
        SPUtils.getInstance(RuntimeEnvironment.getApplication()).putBoolean("isFirst", false);
        ValsaRelApplication.init();
        Activity main = Harness.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        // No time passes between the two presses, so the second press falls inside the two-second
        // window.
        main.onBackPressed();
        assertFalse(main.isFinishing());
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }
}
