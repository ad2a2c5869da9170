package com.valsarel.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.base.oneactivity.component.ViewData;
import com.base.oneactivity.util.NavHelper;
import com.google.gson.JsonObject;
import com.valsarel.net.ui.UIOrderDetail;
import com.valsarel.net.ui.UIOrderTrySubmit;
import com.valsarel.net.ui.UITryDetail;
import com.valsarel.net.utils.SPUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

import backend.Store;

/**
 * Paid trial orders against the backend stand-in: placing one from a trial, its detail page
 * (address, coupon, payment method, paying, cancelling, contact), my orders, my coupons and a
 * coupon's detail. Payment stays unpaid: only a test shadow of the Alipay stand-in pays.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class OrderTest {

    private Activity main;

    @Before
    public void setUp() throws Exception {
        Harness.server();
        SPUtils.getInstance(RuntimeEnvironment.getApplication()).putBoolean("isFirst", false);
        ValsaRelApplication.init();
        MeTest.login("1");
        main = Harness.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
    }

    // ---- helpers

    private static ViewData top() {
        return NavHelper.getHost().top();
    }

    private static boolean shows(View root, String text) {
        Harness.advance(100);
        return Harness.texts(root).stream().anyMatch(t -> t.contains(text));
    }

    /** Waits until the page on top is of the type and shows the text. */
    private static View await(Class<?> page, String text) {
        assertTrue(page.getSimpleName() + " showing " + text,
                Harness.waitFor(() -> page.isInstance(top()) && shows(top().getView(), text)));
        return top().getView();
    }

    /** The first shown view with the id whose text (for a TextView) contains the text (null: any). */
    private static View find(View view, int id, String text) {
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

    private static void tap(View root, int id, String text) {
        View v = find(root, id, text);
        assertNotNull("view " + text, v);
        v.performClick();
    }

    /** The list row (a RecyclerView child) showing the text. */
    private static View row(View view, String text) {
        if (view instanceof ViewGroup && view.isShown()) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                View found = view instanceof RecyclerView && Harness.texts(child).contains(text) ? child : row(child, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Scrolls the lists under the root until a row shows the text. */
    private static void scrollTo(View root, String text) {
        for (int i = 0; i < 20 && row(root, text) == null; i++) {
            scrollLists(root);
            Harness.advance(100);
        }
        assertNotNull(text, row(root, text));
    }

    private static void scrollLists(View view) {
        if (view instanceof RecyclerView && view.isShown()) {
            view.scrollBy(0, 300);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                scrollLists(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    private static List<JsonObject> orders(String uid) {
        return Harness.server().store.where("orders", "uid", uid);
    }

    /** The paid trial's detail page, from its row on the trials tab. */
    private View trial() {
        ((LinearLayout) main.findViewById(R.id.ll)).getChildAt(1).performClick();
        View tab = ((ViewGroup) main.findViewById(R.id.fl)).getChildAt(0);
        assertTrue(Harness.waitFor(() -> shows(tab, "精品咖啡豆")));
        scrollTo(tab, "香薰加湿器");
        row(tab, "香薰加湿器").performClick();
        return await(UITryDetail.class, "99元试用");
    }

    // ---- jobs

    @Test
    public void aPaidTrialOrderIsPlacedFromTheTrial() {
        View page = trial();
        System.out.println("TEXTS " + Harness.texts(page));
        tap(page, R.id.tv_buy, "立即试用");
        View form = await(UIOrderTrySubmit.class, "香薰加湿器");
        System.out.println("FORM " + Harness.texts(form));
        ((CheckBox) form.findViewById(R.id.cb_agreement)).setChecked(true);
        tap(form, -1, "木纹");
        form.findViewById(R.id.tv_apply_bt).performClick();
        View detail = await(UIOrderDetail.class, "待支付");
        System.out.println("DETAIL " + Harness.texts(detail));
        JsonObject order = orders("1").get(0);
        assertEquals("木纹", Store.str(order, "spec_name"));
    }
}
