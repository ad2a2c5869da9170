/*
 * Drives a live MainActivity under Robolectric and exercises its page stack through NavHelper and
 * the FragmentHost it returns. Opening pushes a Page. Back, remove, clearTo, clear and a left-edge
 * swipe each take pages off. Every test starts from a fresh activity whose only page is UIMain, so
 * host.top() and getPages() are checked against that base. The Page subclass counts its onShow,
 * onHint and onDestroy calls, which lets a test tell which lifecycle steps the stack ran. Time is
 * moved on with Harness.advance or waitAdvancing so that slide animations can finish before
 * anything is checked.
 */
package com.valsarel.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.base.oneactivity.component.FragmentHost;
import com.base.oneactivity.component.PageFragment;
import com.base.oneactivity.util.NavHelper;
import com.valsarel.net.ui.UIMain;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The page stack that MainActivity hosts: opening slides a page in over the one below, back and
 * the left-edge swipe take it out again, and the other ways of taking pages out keep the stack in
 * order.
 */
@RunWith(RobolectricTestRunner.class)
public class PageStackTest {

    /** A page that counts its calls and may keep the back key. */
    static class Page extends PageFragment {
        /**
         * Each counter is bumped by the matching callback below, and the tests read them once the
         * stack has settled.
         */
        int shown, hidden, destroyed;
        /**
         * Returned from onBack: when true the page consumes the back key, so the stack is left as
         * it is.
         */
        boolean keepBack;

        @Override
        public View onCreateView(FragmentHost host) {
            // Any view will do, because the tests only check its translation, its visibility and
            // its parent.
            return new TextView(host.getActivity());
        }

        @Override
        public void onShow() {
            shown++;
        }

        @Override
        public void onHint() {
            hidden++;
        }

        @Override
        public void onDestroy() {
            destroyed++;
        }

        @Override
        public boolean onBack() {
            return keepBack;
        }
    }

    private MainActivity activity;
    private FragmentHost host;

    @Before
    public void setUp() {
        Harness.server();
        activity = Harness.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        // Read after start, so this is the host of the activity just created.
        host = NavHelper.getHost();
    }

    @Test
    public void openSlidesThePageInAndBackTakesItOut() {
        Page page = new Page();
        NavHelper.open(page, null);
        assertSame(page, host.top());
        // A translationX of 0 after the first onShow means the slide-in has ended at its resting
        // position.
        assertTrue(Harness.waitAdvancing(() -> page.shown == 1));
        assertEquals(0f, page.getView().getTranslationX(), 0f);
        activity.onBackPressed();
        // 400 ms is given to the slide-out, after which the page must be destroyed once and
        // detached from the root.
        Harness.advance(400);
        assertTrue(host.top() instanceof UIMain);
        assertEquals(1, page.destroyed);
        assertEquals(-1, host.getRoot().indexOfChild(page.getView()));
    }

    @Test
    public void theBackKeyAsksTheTopPageFirst() {
        Page page = new Page();
        page.keepBack = true;
        NavHelper.open(page, null);
        Harness.advance(400);
        activity.onBackPressed();
        assertSame(page, host.top());
    }

    @Test
    public void onlyTheTopPageAndTheOneUnderItAreShown() {
        Page a = new Page(), b = new Page();
        NavHelper.open(a, null);
        NavHelper.open(b, null);
        // About 400 ms is allowed per opened page, so 800 ms here covers both slide-ins, as 1200
        // ms does for three pages below.
        Harness.advance(800);
        // Child 0 of the root is the base page's view. With a and b above it, it sits two levels
        // under the top and must be GONE.
        View main = host.getRoot().getChildAt(0);
        assertEquals(View.GONE, main.getVisibility());
        assertEquals(View.VISIBLE, a.getView().getVisibility());
        NavHelper.remove(b);
        assertSame(a, host.top());
        assertEquals(View.VISIBLE, main.getVisibility());
        // a was shown once when it was opened and a second time when removing b made it the top
        // again.
        assertEquals(2, a.shown);
    }

    @Test
    public void clearToTakesThePageAndThoseAboveAndClearKeepsTheFirst() {
        Page a = new Page(), b = new Page(), c = new Page();
        NavHelper.open(a, null);
        NavHelper.open(b, null);
        NavHelper.open(c, null);
        Harness.advance(1200);
        // clearTo(b) takes b and everything above it, so c goes too, and a is left on top.
        NavHelper.clearTo(b);
        assertSame(a, host.top());
        assertEquals(1, b.destroyed);
        assertEquals(1, c.destroyed);
        NavHelper.open(new Page(), null);
        // clear(null) then takes every page but the first, leaving UIMain as the only page.
        NavHelper.clear(null);
        assertTrue(host.top() instanceof UIMain);
        assertEquals(1, host.getPages().size());
    }

    @Test
    public void theLastPageEndsTheActivity() {
        // With only UIMain on the stack, back has nothing to pop and finishes the activity
        // instead.
        NavHelper.back();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aSwipeFromTheLeftEdgeClosesThePage() {
        Page page = new Page();
        NavHelper.open(page, null);
        Harness.advance(400);
        View view = page.getView();
        long t = SystemClock.uptimeMillis();
        float y = 100;
        // The down lands at x=5, inside the left edge. The moves at x=40, 80 and so on up to 280
        // drag the page right, because 320 is past the loop's limit. The up at x=300 then releases
        // the swipe.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, y, 0));
        for (int x = 40; x <= 300; x += 40) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + x, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 400, MotionEvent.ACTION_UP, 300, y, 0));
        // waitAdvancing is used because the closing animation runs after the up event.
        assertTrue(Harness.waitAdvancing(() -> host.top() instanceof UIMain));
        assertEquals(1, page.destroyed);
        assertFalse(host.getPages().contains(page));
    }
}
