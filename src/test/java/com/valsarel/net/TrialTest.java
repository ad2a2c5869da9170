package com.valsarel.net;

import static com.valsarel.net.Harness.find;
import static com.valsarel.net.Harness.row;
import static com.valsarel.net.Harness.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.base.oneactivity.component.ViewData;
import com.base.oneactivity.util.NavHelper;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.valsarel.net.ui.UIApplySuccess;
import com.valsarel.net.ui.UIMyCoupon;
import com.valsarel.net.ui.UIMyTry;
import com.valsarel.net.ui.UISelectClass;
import com.valsarel.net.ui.UITimeApplySuccess;
import com.valsarel.net.ui.UITryApply;
import com.valsarel.net.ui.UITryDetail;
import com.valsarel.net.utils.DataHelper;
import com.valsarel.net.utils.JsonHelper;
import com.valsarel.net.utils.SPUtils;
import com.valsarel.net.utils.UIHelper;
import com.valsarel.net.utils.UserHelper;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import backend.Store;

/**
 * The trials tab, a trial's detail page, applying (with the form and with one tap), reserving,
 * the time-limited coupon and my trials, against the backend stand-in. Each test that changes
 * the stand-in's state does it as a user of its own.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class TrialTest {

    private Activity main;

    @Before
    public void setUp() {
        Harness.server();
        SPUtils.getInstance(RuntimeEnvironment.getApplication()).putBoolean("isFirst", false);
        ValsaRelApplication.init();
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
                Harness.waitFor(() -> shows(top().getView(), text) && page.isInstance(top())));
        return top().getView();
    }

    /** Taps a pager tab's title and lets the pager settle there (the scroll ends on a drawn frame). */
    private static void tab(View root, String title) {
        tap(root, -1, title);
        Canvas canvas = new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 3; i++) {
            Harness.advance(1000);
            root.draw(canvas);
        }
        Harness.advance(100);
    }

    /** Lays out a window the test host does not lay out (a popup's). */
    private static void layOut(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.AT_MOST));
        root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
    }

    /** A new user of the stand-in (seed user 1's details at the level), saved as logged in the way UILogin does. */
    private static String login(int level) {
        JsonObject user = Harness.server().store.find("users", "1").deepCopy();
        user.remove("id");
        user.addProperty("level", level);
        Harness.server().store.insert("users", user);
        user.addProperty("uid", Store.str(user, "id"));
        saveUser(user);
        return Store.str(user, "uid");
    }

    private static void saveUser(JsonObject user) {
        UserHelper.getInstance().saveUser(new JsonHelper().put("type", "login").put("uid", Store.str(user, "uid"))
                .put("username", Store.str(user, "username")).put("avatar", Store.str(user, "avatar")).getJson());
    }

    private static List<JsonObject> rows(String table, String field, String value) {
        return Harness.server().store.where(table, field, value);
    }

    /** The trials tab (tab 1) of the main page, once its first list shows. */
    private View trialsTab() {
        LinearLayout tabs = main.findViewById(R.id.ll);
        tabs.getChildAt(1).performClick();
        View tab = ((ViewGroup) main.findViewById(R.id.fl)).getChildAt(0);
        assertTrue(Harness.waitFor(() -> shows(tab, "即将开始") && row(tab, "便携咖啡机") != null));
        return tab;
    }

    /** A trial's detail page, opened from its row on the trials tab. */
    private View detail(String title, String shows) {
        View tab = trialsTab();
        for (int i = 0; i < 5 && row(tab, title) == null; i++) {
            OrderTest.scrollLists(tab);
            Harness.advance(100);
        }
        if (row(tab, title) == null) {
            tab(tab, "即将开始");
        }
        assertTrue(Harness.waitFor(() -> row(tab, title) != null));
        row(tab, title).performClick();
        return awaitDetail(shows);
    }

    /**
     * The detail page on top, showing the text, once all it asked for is in: the event, its
     * applicants' avatars and its application records each rebuild the rows, so a row touched
     * before the last of them would be gone.
     */
    private static View awaitDetail(String shows) {
        View page = await(UITryDetail.class, shows);
        assertTrue(Harness.waitFor(Harness::answered));
        Harness.advance(100);
        return page;
    }

    /** A free trial's apply form, reached by touch from its detail page, its reason written and the agreement ticked. */
    private View applyForm(String title) {
        return applyForm(detail(title, "立即申请"), title);
    }

    /** The same form, reached from a detail page already open. */
    private static View applyForm(View page, String title) {
        Harness.touch(find(page, R.id.tv_buy, "立即申请"));
        View form = await(UITryApply.class, title);
        ((EditText) form.findViewById(R.id.et_reason)).setText("想试试");
        Harness.touch(form.findViewById(R.id.cb_agreement));
        return form;
    }

    // ---- jobs

    @Test
    public void trialsTabShowsTheBannerTabsAndEachTabsList() {
        View tab = trialsTab();
        // the banner and the tabs come by their own requests
        assertTrue(Harness.waitFor(() -> shows(tab, "进行中") && shows(tab, "试用须知")
                && find(tab, R.id.tv_b_title, "智能台灯") != null));
        assertNotNull(row(tab, "降噪耳机"));
        assertNull(row(tab, "智能台灯"));
        // the second tab loads its own list when the pager settles on it
        tab(tab, "即将开始");
        assertTrue(Harness.waitFor(() -> row(tab, "智能台灯") != null));
    }

    @Test
    public void theClassFilterAndUISelectClassReloadTheList() {
        View tab = trialsTab();
        tab.findViewById(R.id.ll_class).performClick();
        PopupWindow popup = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        layOut(popup.getContentView().getRootView());
        row(popup.getContentView(), "付费试用").performClick();
        assertFalse(popup.isShowing());
        assertEquals("付费", ((TextView) tab.findViewById(R.id.tv_class)).getText().toString());
        assertTrue(Harness.waitFor(() -> row(tab, "降噪耳机") == null && row(tab, "精品咖啡豆") != null));
        // UISelectClass, opened from server data, hands its choice to the tab shown, which reloads
        Harness.server().store.insert("events", JsonParser.parseString("{\"status\":\"1\",\"kind\":\"2\",\"title\":\"手冲壶\"}").getAsJsonObject());
        UIHelper.showUI("{\"UIName\":\"UISelectClass\",\"data\":{\"arraySelect\":[{\"type\":0,\"title\":\"全部\"},{\"type\":3,\"title\":\"厨房\"}]}}");
        View select = await(UISelectClass.class, "厨房");
        row(select, "厨房").performClick();
        select.findViewById(R.id.ll_confirm).performClick();
        assertTrue(Harness.waitFor(() -> row(tab, "手冲壶") != null));
    }

    @Test
    public void aBannerOpensItsTrial() {
        View tab = trialsTab();
        // the banner comes by its own request
        assertTrue(Harness.waitFor(() -> find(tab, R.id.tv_b_title, "便携咖啡机") != null));
        // the banner page (the pager's child) that shows the title
        View page = find(tab, R.id.tv_b_title, "便携咖啡机");
        while (!(page.getParent() instanceof androidx.viewpager.widget.ViewPager)) {
            page = (View) page.getParent();
        }
        page.performClick();
        await(UITryDetail.class, "30秒萃取一杯浓缩");
    }

    @Test
    public void theDetailShowsTheTrialItsApplicationsReportsAndNameList() {
        // 小林 applied with 公开申请理由 unticked, as UITryApply sends it
        Harness.server().store.insert("applications", JsonParser.parseString("{\"uid\":\"3\",\"mid\":1,\"eventid\":1,"
                + "\"content\":\"想带去露营(用户未公开申请理由)\",\"status\":\"-1\",\"time\":\"2026-12-03 10:00\"}").getAsJsonObject());
        View page = detail("便携咖啡机", "30秒萃取一杯浓缩");
        assertTrue(Harness.waitFor(() -> shows(page, "人已申请") && shows(page, "每天都喝咖啡，想试试便携款。")));
        assertTrue(shows(page, "试用方法") && shows(page, "立即申请"));
        // a published reason shows as it is; a private one, to everyone, as 暂无理由 alone
        assertFalse(Harness.texts(row(page, "每天都喝咖啡，想试试便携款。")).contains("暂无理由"));
        assertTrue(Harness.texts(row(page, "小林")).contains("暂无理由"));
        assertFalse(shows(page, "想带去露营(用户未公开申请理由)"));
        tab(page, "试用报告");
        assertTrue(Harness.waitFor(() -> shows(page, "便携咖啡机试用报告")));
        tab(page, "试用名单");
        assertTrue(Harness.waitFor(() -> find(page, R.id.tv_name, "阿杰") != null));
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp")
    public void applyingWithTheFormReachesTheSuccessPageAndMyTrials() {
        String uid = login(0);
        View page = detail("便携咖啡机", "立即申请");
        Harness.touch(find(page, R.id.tv_buy, "立即申请"));
        View form = await(UITryApply.class, "便携咖啡机");
        assertEquals("13800000001", ((TextView) form.findViewById(R.id.et_phone)).getText().toString());
        // a variant without specs or spec remarks offers no tags
        assertEquals(0, ((ViewGroup) form.findViewById(R.id.fl_group)).getChildCount());
        ((EditText) form.findViewById(R.id.et_reason)).setText("想在办公室用");
        // the agreement box says what it agrees to, and is ticked by a tap
        assertTrue(shows(form, "同意示例试用活动协议") && shows(form, "公开申请理由"));
        Harness.touch(form.findViewById(R.id.cb_agreement));
        assertTrue(((CheckBox) form.findViewById(R.id.cb_agreement)).isChecked());
        Harness.touch(form.findViewById(R.id.tv_apply_bt));
        View success = await(UIApplySuccess.class, "名单将于活动结束后公布");
        assertEquals("想在办公室用(用户未公开申请理由)", Store.str(rows("applications", "uid", uid).get(0), "content"));
        assertTrue(Harness.waitFor(() -> shows(success, "降噪耳机")));
        tap(success, R.id.bt_to_my_try_list, null);
        View mine = await(UIMyTry.class, "等待公布名单");
        assertNotNull(row(mine, "便携咖啡机"));
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aSpecMustBeChosenAndTheChosenOneIsStored() throws Exception {
        main = Harness.launch();
        String uid = login(0);
        View form = applyForm("折叠雨伞");
        ViewGroup tags = form.findViewById(R.id.fl_group);
        assertEquals(3, tags.getChildCount());
        Harness.screenshot(form.getRootView(), new java.io.File("target/apply-specs.png"));
        // the spec without storage can't be chosen
        Harness.touch(find(tags, -1, "米白"));
        Harness.touch(form.findViewById(R.id.tv_apply_bt));
        assertEquals("请选择型号", ShadowToast.getTextOfLatestToast());
        assertTrue(rows("applications", "uid", uid).isEmpty());
        Harness.touch(find(tags, -1, "藏青"));
        Harness.screenshot(form.getRootView(), new java.io.File("target/apply-spec-chosen.png"));
        Harness.touch(form.findViewById(R.id.tv_apply_bt));
        await(UIApplySuccess.class, "名单将于活动结束后公布");
        assertEquals("2", Store.str(rows("applications", "uid", uid).get(0), "sid"));
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theMarkedSpecRemarkStartsChosenAndARemarkIsAskedFor() throws Exception {
        main = Harness.launch();
        String uid = login(0);
        View form = applyForm("手工皂礼盒");
        ViewGroup tags = form.findViewById(R.id.fl_group);
        assertEquals(3, tags.getChildCount());
        assertTrue(find(tags, -1, "玫瑰").isSelected());
        Harness.screenshot(form.getRootView(), new java.io.File("target/apply-spec-remarks.png"));
        Harness.touch(form.findViewById(R.id.tv_apply_bt));
        assertEquals("请填写备注信息", ShadowToast.getTextOfLatestToast());
        assertTrue(rows("applications", "uid", uid).isEmpty());
        ((EditText) form.findViewById(R.id.et_remarks)).setText("干性皮肤");
        Harness.touch(form.findViewById(R.id.tv_apply_bt));
        await(UIApplySuccess.class, "名单将于活动结束后公布");
        JsonObject a = rows("applications", "uid", uid).get(0);
        assertEquals("玫瑰 干性皮肤", Store.str(a, "spec_remarks") + " " + Store.str(a, "product_remarks"));
    }

    @Test
    public void applyingTwiceIsRefused() {
        saveUser(Harness.server().store.find("users", "2"));
        View page = detail("便携咖啡机", "已申请");
        // the apply form, as a detail page loaded before the first application would open it
        NavHelper.open(new UITryApply().setData(new JsonHelper().put("id", "1").getJson()));
        assertTrue(Harness.waitFor(() -> "您已经申请过该试用".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(Harness.waitFor(() -> top() instanceof UITryDetail));
        assertEquals(1, rows("applications", "uid", "2").stream().filter(a -> Store.str(a, "mid").equals("1")).count());
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void oneTapApplyConfirmsTheFirstTimeAndApplies() throws Exception {
        main = Harness.launch();
        String uid = login(1);
        View page = detail("降噪耳机", "立即申请");
        Harness.touch(find(page, R.id.tv_buy, "立即申请"));
        Dialog first = Harness.dialog();
        assertNotNull(first);
        assertTrue(rows("applications", "uid", uid).isEmpty());
        // the notice says that its button applies
        View notice = first.getWindow().getDecorView();
        assertTrue(shows(notice, "一键申请无需填写申请表") && shows(notice, "立即申请"));
        Harness.touch(first.findViewById(R.id.tv_d_close));
        await(UIApplySuccess.class, "名单将于活动结束后公布");
        assertEquals(1, rows("applications", "uid", uid).size());
        Dialog wx = Harness.dialog();
        assertNotNull(wx);
        assertNotNull(wx.findViewById(R.id.d_iv));
        // the service's WeChat code, loaded from the stand-in
        assertTrue(Harness.waitFor(() -> ((android.widget.ImageView) wx.findViewById(R.id.d_iv)).getDrawable() instanceof android.graphics.drawable.BitmapDrawable));
        // its button says what it does: it saves the code to the gallery and opens WeChat
        TextView save = wx.findViewById(R.id.d_tv);
        assertEquals("保存二维码并打开微信", save.getText().toString());
        Harness.screenshot(wx.getWindow().getDecorView(), new java.io.File("target/wechat-notice.png"));
        Shadows.shadowOf(main.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Harness.touch(save);
        Intent[] wechat = new Intent[1];
        assertTrue(Harness.waitFor(() -> (wechat[0] = Shadows.shadowOf(main).getNextStartedActivity()) != null));
        assertEquals("com.tencent.mm", wechat[0].getComponent().getPackageName());
        assertTrue(android.os.Environment.getExternalStorageDirectory().toPath().resolve("valsarel").toFile().list().length > 0);
        assertFalse(wx.isShowing());
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void withoutAccessTheNoAccessDialogShows() throws Exception {
        main = Harness.launch();
        String uid = login(0);
        View page = detail("降噪耳机", "立即申请");
        // the compact variant row (10031) checks access the same way as the method card
        Harness.touch(row(page, "一键申请"));
        Dialog dialog = Harness.dialog();
        View note = dialog.getWindow().getDecorView();
        assertEquals("该试用仅限等级1及以上的用户申请", ((TextView) dialog.findViewById(R.id.tv_d_content)).getText().toString());
        // the text, then its button, a finger high
        Harness.inReadingOrder(note, "该试用仅限等级1及以上的用户申请", "知道了");
        Harness.fingerSized(note, "知道了");
        Harness.screenshot(note, new java.io.File("target/i35-no-access.png"));
        Harness.touch(dialog.findViewById(R.id.tv_know));
        assertFalse(dialog.isShowing());
        assertTrue(rows("applications", "uid", uid).isEmpty());
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp")
    public void theHomeBannersTrialShowsItsRuleAndTakesAnApplication() {
        // logged in after the start, so that no message socket stays bound to the new user's id after the test
        main = Harness.launch();
        String uid = login(0);
        com.valsarel.net.view.ConvenientBanner cb = main.findViewById(R.id.cb);
        // the home page asks twice (its load and its first refresh): the banner is touched once both replies are in
        assertTrue(Harness.waitFor(() -> cb.getTag() != null && Harness.answered()));
        Harness.advance(100);
        Harness.touch(HomeTest.bannerPage(cb, 0));
        View page = awaitDetail("便携保温杯");
        assertTrue(Harness.waitFor(() -> shows(page, "填写申请理由，入选后免费寄送。") && shows(page, "立即申请")));
        Harness.touch(find(page, R.id.tv_look__all, null));
        assertEquals("每人限申请一次；入选后7天内发布试用报告。", ((TextView) Harness.dialog().findViewById(R.id.tv_d_desc)).getText().toString());
        Harness.touch(Harness.dialog().findViewById(R.id.tv_d_close));
        Harness.touch(applyForm(page, "便携保温杯").findViewById(R.id.tv_apply_bt));
        await(UIApplySuccess.class, "名单将于活动结束后公布");
        assertEquals("5", Store.str(rows("applications", "uid", uid).get(0), "eventid"));
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theRuleLinkShowsTheTrialRule() throws Exception {
        main = Harness.launch();
        View page = detail("便携咖啡机", "立即申请");
        Harness.touch(find(page, R.id.tv_look__all, null));
        Dialog dialog = Harness.dialog();
        View rule = dialog.getWindow().getDecorView();
        assertEquals("每人限申请一次；入选后7天内发布试用报告。", ((TextView) dialog.findViewById(R.id.tv_d_desc)).getText().toString());
        // the title, its text, then the 关闭 button a finger high; the close square says 关闭 too
        Harness.inReadingOrder(rule, "试用须知", "每人限申请一次");
        View button = dialog.findViewById(R.id.tv_d_close);
        Harness.below(dialog.findViewById(R.id.tv_d_desc), button);
        assertTrue(button.getHeight() >= 48 * button.getResources().getDisplayMetrics().density);
        Harness.saysClose(rule, dialog.findViewById(R.id.iv_d_close));
        Harness.screenshot(rule, new java.io.File("target/i35-try-rule.png"));
        Harness.touch(button);
        assertFalse(dialog.isShowing());
        // the square closes it as well
        Harness.touch(find(page, R.id.tv_look__all, null));
        Dialog again = Harness.dialog();
        Harness.touch(again.findViewById(R.id.iv_d_close));
        assertFalse(again.isShowing());
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theTimeLimitedCouponIsQueuedForAndTaken() throws Exception {
        main = Harness.launch();
        String uid = login(0);
        View page = detail("精品咖啡豆", "立即申请");
        Harness.touch(row(page, "限时优惠券"));
        View success = await(UITimeApplySuccess.class, "满100减50");
        Harness.screenshot(success.getRootView(), new java.io.File("target/time-coupon-success.png"));
        JsonObject coupon = rows("user_coupons", "uid", uid).get(0);
        assertEquals(1, rows("qualifications", "uid", uid).stream().filter(q -> Store.str(q, "used").equals("1")).count());
        ClipboardManager clip = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        success.findViewById(R.id.tv_copy_coupon_btn).performClick();
        assertEquals(Store.str(coupon, "jid"), clip.getText().toString());
        success.findViewById(R.id.tv_go_coupon_btn).performClick();
        Intent web = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(Harness.server().url() + "html/coupon?id=4", JsonHelper.getJsonObject(web.getStringExtra("json")).optString("url"));
        Harness.touch(success.findViewById(R.id.tv_skip));
        assertTrue(Harness.waitFor(() -> top() instanceof UIMyCoupon));
        assertEquals(1, top().getData().optInt("toPageIndex"));
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void reservingStoresTheReservation() throws Exception {
        main = Harness.launch();
        String uid = login(0);
        View page = detail("智能台灯", "立即预约");
        Harness.touch(find(page, R.id.tv_buy, "立即预约"));
        assertTrue(Harness.waitFor(() -> Harness.dialog() != null && shows(Harness.dialog().getWindow().getDecorView(), "预约成功")));
        assertEquals(1, rows("reservations", "uid", uid).size());
        // the title, its text, then 知道了 a finger high, its one way to close
        Dialog result = Harness.dialog();
        View note = result.getWindow().getDecorView();
        Harness.inReadingOrder(note, "预约成功", "请保持开启推送通知", "知道了");
        Harness.fingerSized(note, "知道了");
        assertFalse(result.findViewById(R.id.iv_d_close).isShown());
        Harness.screenshot(note, new java.io.File("target/i35-reserve-result.png"));
        Harness.touch(result.findViewById(R.id.tv_d_click));
        assertFalse(result.isShowing());
        assertTrue(Harness.waitFor(() -> find(page, R.id.tv_status_title, "预约成功") != null));
        // the reloaded rows count down on, while the replaced ones leave the timer
        Harness.waitFor(() -> false, 2500);
        assertTrue(find(page, R.id.tv_item_time, "活动倒计时") != null);
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void reservingWithNotificationsOffAsksToTurnThemOn() throws Exception {
        main = Harness.launch();
        String uid = login(0);
        NotificationManager nm = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
        Shadows.shadowOf(nm).setNotificationsEnabled(false);
        View page = detail("智能台灯", "立即预约");
        View reserve = find(page, R.id.tv_buy, "立即预约");
        Harness.touch(reserve);
        Dialog dialog = Harness.dialog();
        assertTrue(rows("reservations", "uid", uid).isEmpty());
        // the title, its text, then 去设置 a finger high; the close square says 关闭 and closes it
        View note = dialog.getWindow().getDecorView();
        Harness.inReadingOrder(note, "开启推送通知", "活动开始前我们会提醒您", "去设置");
        Harness.fingerSized(note, "去设置");
        Harness.saysClose(note, dialog.findViewById(R.id.iv_d_close));
        Harness.screenshot(note, new java.io.File("target/i35-notice-push.png"));
        Harness.touch(dialog.findViewById(R.id.iv_d_close));
        assertFalse(dialog.isShowing());
        // 去设置 opens the app's notification settings
        Harness.touch(reserve);
        Dialog again = Harness.dialog();
        Harness.touch(again.findViewById(R.id.bt_d_to_setting));
        assertFalse(again.isShowing());
        Intent settings = Shadows.shadowOf(main.getApplication()).getNextStartedActivity();
        assertEquals(android.provider.Settings.ACTION_APP_NOTIFICATION_SETTINGS, settings.getAction());
        assertTrue(rows("reservations", "uid", uid).isEmpty());
    }

    @Test
    public void myTrialsFromTheMeTabListAllAndSignedUpTrials() {
        saveUser(Harness.server().store.find("users", "2"));
        // the Me tab's user center as the app cached it on an earlier start
        DataHelper.getInstance().save("MeInfo2", new JsonHelper().put("resultCode", 0)
                .put("result", new JsonHelper().put("uid", "2").put("username", "阿杰").getJson()).getJson());
        ((LinearLayout) main.findViewById(R.id.ll)).getChildAt(4).performClick();
        View me = ((ViewGroup) main.findViewById(R.id.fl)).getChildAt(0);
        assertTrue(Harness.waitFor(() -> find(me, R.id.layout_my_trial, null) != null));
        find(me, R.id.layout_my_trial, null).performClick();
        View mine = await(UIMyTry.class, "降噪耳机");
        // one list per tab: all trials (is_sign 0) and the signed-up ones (is_sign 1)
        List<String> lists = new ArrayList<>();
        assertTrue(Harness.waitFor(() -> {
            lists.clear();
            collectLists(mine, lists);
            return lists.contains("便携咖啡机 护手霜礼盒 降噪耳机") && lists.contains("便携咖啡机 护手霜礼盒");
        }));
        // a row's name-list button opens the trial on its name list
        tap(row(mine, "便携咖啡机"), R.id.tv_btn1_title, "查看名单");
        View detail = await(UITryDetail.class, "便携咖啡机");
        assertTrue(Harness.waitFor(() -> find(detail, R.id.tv_name, "阿杰") != null));
    }

    /** For each list under the root, the titles (tv_title) of its rows, sorted. */
    private static void collectLists(View view, List<String> into) {
        if (view instanceof RecyclerView) {
            List<String> titles = new ArrayList<>();
            for (int i = 0; i < ((RecyclerView) view).getChildCount(); i++) {
                View title = ((RecyclerView) view).getChildAt(i).findViewById(R.id.tv_title);
                if (title instanceof TextView) {
                    titles.add(((TextView) title).getText().toString());
                }
            }
            titles.sort(null);
            into.add(String.join(" ", titles));
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectLists(((ViewGroup) view).getChildAt(i), into);
            }
        }
    }
}
