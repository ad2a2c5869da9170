package com.valsarel.net;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.valsarel.net.utils.SPUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class GoodThingsTest {

    @Before
    public void setUp() {
        Harness.server();
        SPUtils.getInstance(RuntimeEnvironment.getApplication()).putBoolean("isFirst", false);
        ValsaRelApplication.init();
    }

    static void settle(ViewPager vp) {
        for (int i = 0; i < 60; i++) {
            Harness.advance(16);
            vp.computeScroll();
        }
    }

    /** The row (or the clickable part of it) on screen that shows the text, once it shows. */
    static View row(View root, String text) {
        View[] found = new View[1];
        assertTrue("not on screen: " + text, Harness.waitFor(() -> (found[0] = onScreen(root, text)) != null || scroll(root)));
        View v = found[0];
        while (!v.hasOnClickListeners() && !(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    /** Scrolls the lists on screen down a little, as a user looking for a row; never done. */
    private static boolean scroll(View root) {
        for (View v : root.getTouchables()) {
            ViewParent p = v.getParent();
            if (p instanceof RecyclerView && ((View) p).getGlobalVisibleRect(new Rect())) {
                ((RecyclerView) p).scrollBy(0, 100);
            }
        }
        return false;
    }

    private static View onScreen(View root, String text) {
        ArrayList<View> views = new ArrayList<>();
        root.findViewsWithText(views, text, View.FIND_VIEWS_WITH_TEXT);
        for (View v : views) {
            if (v.isShown() && v.getGlobalVisibleRect(new Rect())) {
                return v;
            }
        }
        return null;
    }

    @Test
    public void explore() {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        LinearLayout tabs = main.findViewById(R.id.ll);
        tabs.getChildAt(2).performClick();
        View root = main.findViewById(R.id.fl);
        Harness.waitFor(() -> Harness.texts(root).contains("便携咖啡机续航实测"), 5000);
        ViewGroup strip = (ViewGroup) ((ViewGroup) root.findViewById(R.id.tabs)).getChildAt(0);
        strip.getChildAt(1).performClick();
        settle(root.findViewById(R.id.viewpager));
        Harness.waitFor(() -> Harness.texts(root).contains("拼装机甲开箱视频"), 5000);
        System.out.println("TEXTS2b " + Harness.texts(root));
        tabs.getChildAt(3).performClick();
        View exp = main.findViewById(R.id.fl);
        Harness.waitFor(() -> Harness.texts(exp).contains("香薰机用了半个月"), 5000);
        ViewGroup outer = (ViewGroup) ((ViewGroup) exp.findViewById(R.id.tab_layout)).getChildAt(0);
        outer.getChildAt(3).performClick();
        settle(exp.findViewById(R.id.viewpager));
        Harness.waitFor(() -> Harness.texts(exp).contains("咖啡专区"), 5000);
        System.out.println("TEXTS3 " + Harness.texts(exp));
    }
}
