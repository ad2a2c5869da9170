/*
 * Static front to the page stack of whichever FragmentHost the running activity last registered
 * through setHost; every call is dropped silently while no host is set. The many open, back and
 * close names all end in FragmentHost.open, back, close, remove, clearTo or clear.
 */
package com.base.oneactivity.util;

import com.base.oneactivity.component.FragmentHost;
import com.base.oneactivity.component.ViewData;

/**
 * Opens and closes pages on the page stack of the current activity.
 */
public class NavHelper {

    private static FragmentHost host;

    public static void setHost(FragmentHost fragmentHost) {
        host = fragmentHost;
    }

    public static void removeHost(FragmentHost fragmentHost) {
        // Clears only when the given host is still the registered one, so a newer host set by
        // another ActivityBase survives the older activity's onDestroy.
        if (host == fragmentHost) {
            host = null;
        }
    }

    public static FragmentHost getHost() {
        return host;
    }

    /**
     * Puts the page on top; listeners null slides it in.
     */
    public static void open(ViewData page, FragmentHost.TransitionListeners listeners) {
        if (host != null) {
            host.open(page, listeners);
        }
    }

    public static void open(ViewData page) {
        open(page, null);
    }

    public static void show(ViewData page) {
        open(page, null);
    }

    public static void show(ViewData page, FragmentHost.TransitionListeners listeners) {
        open(page, listeners);
    }

    public static void go(ViewData page) {
        open(page, null);
    }

    public static void navigate(ViewData page) {
        open(page, null);
    }

    public static void push(ViewData page) {
        open(page, null);
    }

    public static void start(ViewData page) {
        open(page, null);
    }

    public static void start(ViewData page, FragmentHost.TransitionListeners listeners) {
        open(page, listeners);
    }

    public static void startWith(ViewData page, FragmentHost.TransitionListeners listeners) {
        open(page, listeners);
    }

    /**
     * The next open runs with these listeners; null opens it with no transition.
     */
    public static void setTransitionListeners(FragmentHost.TransitionListeners listeners) {
        // The transition set here holds until the next FragmentHost.open, which uses it up even
        // when that open is given listeners of its own.
        if (host != null) {
            host.setNextTransition(listeners);
        }
    }

    public static void setListener(FragmentHost.TransitionListeners listeners) {
        setTransitionListeners(listeners);
    }

    /**
     * Closes the top page; the last page ends the activity.
     */
    public static void back() {
        backWithListener(null);
    }

    public static void goBack() {
        back();
    }

    public static void pop() {
        back();
    }

    public static void backWithListener(FragmentHost.TransitionListeners listeners) {
        if (host != null) {
            host.back(listeners);
        }
    }

    public static void close(ViewData page) {
        if (host != null) {
            host.close(page);
        }
    }

    public static void remove(ViewData page) {
        if (host != null) {
            host.remove(page);
        }
    }

    public static void clearTo(ViewData page) {
        if (host != null) {
            host.clearTo(page);
        }
    }

    /**
     * Closes every page above the first one.
     */
    public static void clear(FragmentHost.TransitionListeners listeners) {
        if (host != null) {
            // With one page or none this does nothing; otherwise it removes every page from the
            // second up at once and calls onShow on the first.
            host.clear();
        }
    }
}
