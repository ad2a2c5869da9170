package com.valsarel.net;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

/**
 * Test support: the backend stand-in (one per JVM, on free ports, set as the app's server before
 * the app reads its settings), waiting on the main looper while requests run, starting activities
 * as the system would, and reading the screen.
 */
public final class Harness {

    private static BackendServer server;
    /** Activities started through start(), ended before the next test so none stays subscribed. */
    private static final List<ActivityController<?>> started = new ArrayList<>();
    private static android.app.Application application;
    /**
     * The app's requests in flight: work on RxJava's io scheduler (both versions' network calls
     * subscribe on it), counted from its scheduling until it ends, after its answer is posted to
     * the main looper.
     */
    private static final AtomicInteger inFlight = new AtomicInteger();

    static {
        ExecutorService threads = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "test-io");
            t.setDaemon(true);
            return t;
        });
        Executor counted = command -> {
            inFlight.incrementAndGet();
            threads.execute(() -> {
                try {
                    command.run();
                } finally {
                    inFlight.decrementAndGet();
                }
            });
        };
        io.reactivex.Scheduler io2 = io.reactivex.schedulers.Schedulers.from(counted);
        rx.Scheduler io1 = rx.schedulers.Schedulers.from(counted);
        io.reactivex.plugins.RxJavaPlugins.setIoSchedulerHandler(s -> io2);
        rx.plugins.RxJavaHooks.setOnIOScheduler(s -> io1);
    }

    private Harness() {
    }

    /**
     * The stand-in, started once; a new test (a new application) gets it back in its seed state and
     * ends the activities an earlier test left.
     */
    public static synchronized BackendServer server() {
        if (server == null) {
            server = BackendServer.start(0);
        } else if (application != RuntimeEnvironment.getApplication()) {
            try {
                server.store.reset();
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
        }
        if (application != RuntimeEnvironment.getApplication()) {
            application = RuntimeEnvironment.getApplication();
            endStarted();
            // The app's crash reporters (Bugly, umeng) end the JVM on an uncaught error, such as a
            // reply that an earlier test left in flight; a test reports its failures instead.
            Thread.setDefaultUncaughtExceptionHandler(null);
        }
        // Set on every call: each Robolectric sandbox (one per graphics mode) has its own server,
        // and code that reads the setting late (the upload stand-in) must reach this one.
        System.setProperty("valsarel.server", server.url());
        System.setProperty("valsarel.socket", server.socketUrl());
        return server;
    }

    private static void endStarted() {
        for (ActivityController<?> controller : started) {
            try {
                controller.get().finish();
                controller.pause().stop().destroy();
            } catch (RuntimeException e) {
                // Already ended by the test itself.
            }
        }
        started.clear();
    }

    /** Runs the main looper until the condition holds (network replies arrive on other threads). */
    public static boolean waitFor(BooleanSupplier condition, long timeoutMillis) {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (true) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            if (System.currentTimeMillis() > end) {
                return false;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
    }

    public static boolean waitFor(BooleanSupplier condition) {
        return waitFor(condition, 10000);
    }

    /**
     * Whether every request the app made has been answered and its answer handled on the main
     * looper, so that no later answer rebuilds a list under a touch.
     */
    public static boolean answered() {
        if (inFlight.get() > 0) {
            return false;
        }
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        return inFlight.get() == 0;
    }

    /**
     * Waits for what a timer or an animation brings (a queued Snackbar, a page's slide): the main
     * looper's clock goes on 50 ms a step until the condition holds, for at most ten seconds.
     */
    public static boolean waitAdvancing(BooleanSupplier condition) {
        return waitFor(() -> {
            advance(50);
            return condition.getAsBoolean();
        });
    }

    /** Lets posted work and animations run for the given time of the main looper's clock. */
    public static void advance(long millis) {
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(millis));
    }

    /** Builds the activity for the intent (null: a plain one), tracked so the next test ends it. */
    public static <T extends Activity> ActivityController<T> build(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        started.add(controller);
        return controller;
    }

    public static <T extends Activity> ActivityController<T> build(Class<T> type) {
        return build(type, null);
    }

    /** Creates, starts and resumes the activity for the intent, as the system would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T start(Intent intent) {
        try {
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return build(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The app as its launcher starts it (the privacy dialog agreed on an earlier run): the main screen SplashActivity opens. */
    public static MainActivity launch() {
        Activity splash = start(new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class));
        Activity[] main = new Activity[1];
        org.junit.Assert.assertTrue(waitFor(() -> (main[0] = next(splash)) != null));
        return (MainActivity) main[0];
    }

    /** Starts the next activity the given one asked for, or returns null. */
    public static Activity next(Activity from) {
        Intent intent = Shadows.shadowOf(from).getNextStartedActivity();
        return intent == null ? null : start(intent);
    }

    /** The dialog on top, if one shows. */
    public static Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    /** The texts of the shown views under the root, in drawing order. */
    public static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view == null || !view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                texts.add(text.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }

    /** Draws the view into a PNG file. */
    public static void screenshot(View view, File file) throws Exception {
        int width = view.getWidth() > 0 ? view.getWidth() : 1080;
        int height = view.getHeight() > 0 ? view.getHeight() : 1920;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** The first shown view with the id (-1: any) whose text (for a TextView) contains the text (null: any). */
    public static View find(View view, int id, String text) {
        if (view == null || !view.isShown()) {
            return null;
        }
        if ((id == -1 || view.getId() == id) && (text == null
                || view instanceof TextView && ((TextView) view).getText().toString().contains(text))) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), id, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public static void tap(View root, int id, String text) {
        View v = find(root, id, text);
        assertNotNull("view " + text, v);
        v.performClick();
    }

    /**
     * A finger's tap: down and up at the view's centre, dispatched from its window's root, so a
     * view that has no size, or lies under another view, doesn't get it.
     */
    public static void touch(View view) {
        assertNotNull("view", view);
        touch(view, view.getWidth() / 2f, view.getHeight() / 2f);
    }

    /** The same tap at (x, y) inside the view, e.g. on one star of a rating bar. */
    public static void touch(View view, float inX, float inY) {
        assertNotNull("view", view);
        org.junit.Assert.assertTrue("no size: " + view, view.isShown() && view.getWidth() > 0 && view.getHeight() > 0);
        View root = view.getRootView();
        // A frame is drawn first, as on a screen, so that a scroll in flight (a pager's) ends.
        root.draw(new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888)));
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + inX;
        float y = at[1] + inY;
        org.junit.Assert.assertTrue("off the screen: " + view, x >= 0 && x < root.getWidth() && y >= 0 && y < root.getHeight());
        long t = android.os.SystemClock.uptimeMillis();
        root.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /** Asserts that each word shows on a target a finger high (48 dp). */
    public static void fingerSized(View root, String... words) {
        for (String word : words) {
            View v = find(root, -1, word);
            org.junit.Assert.assertTrue(word, v != null && v.getHeight() >= 48 * v.getResources().getDisplayMetrics().density);
        }
    }

    /** Asserts that the words show in reading order: each lower than the one before, or on its line to its right. */
    public static void inReadingOrder(View root, String... words) {
        int[] last = null;
        for (String word : words) {
            View v = find(root, -1, word);
            assertNotNull(word, v);
            int[] at = new int[2];
            v.getLocationOnScreen(at);
            org.junit.Assert.assertTrue(word, last == null || at[1] > last[1] || at[1] == last[1] && at[0] > last[0]);
            last = at;
        }
    }

    /** Asserts that the lower view starts below the upper one's bottom. */
    public static void below(View upper, View lower) {
        int[] a = new int[2];
        int[] b = new int[2];
        upper.getLocationOnScreen(a);
        lower.getLocationOnScreen(b);
        org.junit.Assert.assertTrue(lower + " below " + upper, b[1] >= a[1] + upper.getHeight());
    }

    /** Asserts that a dialog's dark close square shows, about a finger (40 dp), with the word 关闭 right under it. */
    public static void saysClose(View root, View square) {
        float dp = square.getResources().getDisplayMetrics().density;
        org.junit.Assert.assertTrue("close square", square.isShown() && square.getWidth() >= 40 * dp && square.getHeight() >= 40 * dp);
        View word = find(root, -1, "关闭");
        assertNotNull("关闭", word);
        below(square, word);
        int[] s = new int[2];
        int[] w = new int[2];
        square.getLocationOnScreen(s);
        word.getLocationOnScreen(w);
        org.junit.Assert.assertTrue("关闭 under its square", w[1] - s[1] - square.getHeight() < 8 * dp
                && w[0] + word.getWidth() > s[0] && w[0] < s[0] + square.getWidth());
    }

    /** The list row (a RecyclerView child) showing the text. */
    public static View row(View view, String text) {
        if (view instanceof ViewGroup && view.isShown()) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                View found = view instanceof RecyclerView && texts(child).contains(text) ? child : row(child, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
