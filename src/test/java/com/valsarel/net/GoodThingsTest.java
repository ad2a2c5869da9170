package com.valsarel.net;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.base.oneactivity.util.NavHelper;
import com.valsarel.net.ui.UIPresentationList;
import com.valsarel.net.utils.SPUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

/**
 * The good-things tab (three article lists by type, a product's articles) and the experience tab
 * (the kinds, each kind's evaluation tabs and lists, and the subject strip).
 */
@RunWith(RobolectricTestRunner.class)
public class GoodThingsTest {

    @Before
    public void setUp() {
        Harness.server();
        SPUtils.getInstance(RuntimeEnvironment.getApplication()).putBoolean("isFirst", false);
        ValsaRelApplication.init();
    }

    /** Lets the pagers under root finish their page change (Robolectric doesn't draw them). */
    static void settle(View root) {
        for (int i = 0; i < 60; i++) {
            Harness.advance(16);
            settleAll(root);
        }
    }

    private static void settleAll(View v) {
        v.computeScroll();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                settleAll(((ViewGroup) v).getChildAt(i));
            }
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

    private Activity tab(int position) {
        Activity main = Harness.build(MainActivity.class).setup().get();
        ((LinearLayout) main.findViewById(R.id.ll)).getChildAt(position).performClick();
        return main;
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp")
    public void goodThingsListEachTypeAndAProductsArticles() {
        View root = tab(2).findViewById(R.id.fl);
        assertTrue(Harness.texts(root).contains("好物"));
        row(root, "便携咖啡机续航实测");
        // no row says it has ended
        assertFalse(Harness.texts(root).contains("已结束"));
        row(root, "潮玩视频").performClick();
        settle(root);
        row(root, "拼装机甲开箱视频");
        row(root, "必买折扣").performClick();
        settle(root);
        row(root, "降噪耳机限时直降");
        row(root, "潮流新品").performClick();
        settle(root);

        // The product link of a row with more articles lists them all.
        Harness.touch(row(root, "2篇"));
        Harness.advance(400);
        assertTrue(NavHelper.getHost().top() instanceof UIPresentationList);
        View page = NavHelper.getHost().top().getView();
        assertTrue(Harness.waitFor(() -> Harness.texts(page).contains("体验报告(2)")));
        row(page, "便携咖啡机续航实测");
        row(page, "便携咖啡机上手一周");
    }

    @Test
    public void aLightExperienceInTheListWearsItsBadge() {
        View root = tab(3).findViewById(R.id.fl);
        assertTrue(Harness.texts(row(root, "香薰机用了半个月")).contains("轻体验"));
    }

    @Test
    public void experienceListsByKindAndTabAndTheSubjectStrip() {
        View root = tab(3).findViewById(R.id.fl);
        row(root, "香薰机用了半个月");
        row(root, "便携咖啡机上手一周");
        row(root, "数码").performClick();
        settle(root);
        row(root, "便携咖啡机续航实测");

        // 专区: the subjects, each opening its target through UIHelper.
        row(root, "专区").performClick();
        settle(root);
        row(root, "潮玩专区");
        row(root, "咖啡专区").performClick();
        Harness.advance(400);
        assertTrue(NavHelper.getHost().top() instanceof UIPresentationList);
        assertTrue(Harness.waitFor(() -> Harness.texts(NavHelper.getHost().top().getView()).contains("体验报告(2)")));
    }
}
