/*
 * Drives the Me tab and the pages it opens through Robolectric against the in-process backend.
 * Tests save a user the way login does, start MainActivity on the fifth bottom tab, and then tap
 * rows found by id or by text. Expected texts and counts are read from the server's tables, so the
 * assertions follow the seeded rows. The helpers scroll lists and advance the clock so that rows
 * are bound and laid out before they are read or touched. Share and message tests also check
 * intents started from the activity and the latest toast.
 */
package com.valsarel.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.base.oneactivity.util.NavHelper;
import com.google.gson.JsonObject;
import com.valsarel.net.ui.UIAbout;
import com.valsarel.net.ui.UIEditMyINfo;
import com.valsarel.net.ui.UIFeedback;
import com.valsarel.net.ui.UILogin;
import com.valsarel.net.ui.UIMyBlog;
import com.valsarel.net.ui.UIMyCollect;
import com.valsarel.net.ui.UIMyCoupon;
import com.valsarel.net.ui.UIMyOrder;
import com.valsarel.net.ui.UIMyTry;
import com.valsarel.net.ui.UINews;
import com.valsarel.net.ui.UINewsDetail;
import com.valsarel.net.ui.UIPerson;
import com.valsarel.net.ui.UIReplyComment2;
import com.valsarel.net.ui.adapter.TrialViewPagerAdapter;
import com.valsarel.net.ui.dialog.FeedBackTypeListDialogActivity;
import com.valsarel.net.ui.dialog.MyTryDialogActivity;
import com.valsarel.net.ui.dialog.ShareMenuDialog;
import com.valsarel.net.ui.uimodel.InitShare;
import com.valsarel.net.model.ActivityResult;
import com.valsarel.net.model.Event;
import com.valsarel.net.utils.Constants;
import com.valsarel.net.utils.SPUtils;
import com.valsarel.net.utils.UserHelper;
import com.base.oneactivity.component.ViewComponent;

import org.greenrobot.eventbus.EventBus;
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

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;

import backend.BackendServer;

/**
 * The Me tab against the backend stand-in: the header and counts, the rows to the user's lists,
 * the settings rows, the user page, messages and the unread badge, feedback, about and sharing.
 */
@RunWith(RobolectricTestRunner.class)
public class MeTest {

    @Before
    public void setUp() {
        Harness.server();
        SPUtils.getInstance(RuntimeEnvironment.getApplication()).putBoolean("isFirst", false);
        // Each test starts from a fresh application init after the backend is up and the flag is
        // stored.
        ValsaRelApplication.init();
    }

    /** Saves the user as the app does after login (UILogin.setLogin) from the stand-in's row. */
    static void login(String uid) throws Exception {
        // Takes the first users row with that uid, and get(0) throws when there is none, so a user
        // must be inserted before this is called. Only type, uid, username and avatar are saved.
        JsonObject u = Harness.server().store.where("users", "uid", uid).get(0);
        UserHelper.getInstance().saveUser(new JSONObject().put("type", "login").put("uid", uid)
                .put("username", u.get("username").getAsString()).put("avatar", u.get("avatar").getAsString()));
    }

    /** Starts the main screen and taps the Me tab. */
    static MainActivity meTab() {
        MainActivity main = Harness.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        ((LinearLayout) main.findViewById(R.id.ll)).getChildAt(4).performClick();
        Harness.advance(100);
        return main;
    }

    static View top() {
        return NavHelper.getHost().top().getView();
    }

    static boolean shows(View root, String text) {
        // Advancing first runs pending binds and layout. The match is on a whole text, not a
        // substring.
        Harness.advance(50);
        return Harness.texts(root).contains(text);
    }

    /** The row of the Me tab's list holding the view, scrolled into place. */
    static View meRow(MainActivity main, int id) {
        // Scrolls one position at a time so rows further down get bound. findViewById searches
        // every attached child, so it returns the first bound view with the id. It throws when no
        // position binds one.
        RecyclerView rv = main.findViewById(R.id.fl).findViewById(R.id.rv_list);
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            rv.scrollToPosition(i);
            Harness.advance(50);
            View v = rv.findViewById(id);
            if (v != null) {
                return v;
            }
        }
        throw new AssertionError("no row view " + id);
    }

    /** Taps the list row (a RecyclerView's child) that shows the text. */
    static void tapRow(View root, String text) {
        View v = find(root, text);
        assertNotNull(text, v);
        // Climbs from the text to the direct child of the RecyclerView, the row that owns the
        // click. The 500 ms advance lets the navigation that follows settle.
        while (!(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        v.performClick();
        Harness.advance(500);
    }

    static View find(View v, String text) {
        // A depth-first search for the first shown TextView whose text equals the given one;
        // hidden views are skipped even when their text matches.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString()) && v.isShown()) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    /** Draws frames for a while, so that smooth scrolls (a pager turning) run to their end. */
    static void settle(View v) {
        // Math.max keeps the bitmap at least 1 by 1, since createBitmap rejects a zero size for a
        // view not yet laid out. Sixty frames of 16 ms advance the clock by about 960 ms.
        Bitmap frame = Bitmap.createBitmap(Math.max(1, v.getWidth()), Math.max(1, v.getHeight()), Bitmap.Config.ARGB_8888);
        for (int i = 0; i < 60; i++) {
            v.draw(new android.graphics.Canvas(frame));
            Harness.advance(16);
        }
    }

    static void install(Context context, String packageName) {
        // Registers a package with a single signature in the shadow package manager, so the app's
        // installed-app checks find it.
        android.content.pm.PackageInfo info = new android.content.pm.PackageInfo();
        info.packageName = packageName;
        info.signatures = new android.content.pm.Signature[]{new android.content.pm.Signature("0102")};
        Shadows.shadowOf(context.getPackageManager()).installPackage(info);
    }

    static String toast() {
        // Returns the text of the latest toast, or null when none has been shown since the last
        // reset.
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp")
    public void meTabShowsTheUsersProfileAndCounts() throws Exception {
        login("1");
        MainActivity main = meTab();
        View tab = main.findViewById(R.id.fl);
        assertTrue(Harness.waitFor(() -> shows(tab, "小帆")));
        assertTrue(Harness.texts(tab).contains("试用达人"));
        // each count reads in its row: blog_num all the user's articles (drafts too), coupon_num the user's coupons
        String blogs = String.valueOf(Harness.server().store.where("articles", "uid", "1").size());
        String coupons = String.valueOf(Harness.server().store.where("user_coupons", "uid", "1").size());
        assertEquals(Arrays.asList("我的体验", blogs), Harness.texts(meRow(main, R.id.layout_my_blog)));
        assertEquals(Arrays.asList("我的优惠券", coupons), Harness.texts(meRow(main, R.id.layout_my_coupon)));
        // The logout row is visible only when a user is saved.
        assertEquals(View.VISIBLE, meRow(main, R.id.layout_logout).getVisibility());
    }

    @Test
    public void aTagWithoutAColourStillShows() throws Exception {
        Harness.server().store.where("users", "uid", "1").get(0).addProperty("user_tag_color", "");
        login("1");
        MainActivity main = meTab();
        View tab = main.findViewById(R.id.fl);
        assertTrue(Harness.waitFor(() -> shows(tab, "小帆")));
        assertTrue(Harness.texts(tab).contains("试用达人"));
    }

    @Test
    public void loggedOutTheHeaderAsksToLogIn() {
        MainActivity main = meTab();
        View tab = main.findViewById(R.id.fl);
        assertTrue(shows(tab, "登录/注册"));
        // Logged out, the logout and feedback rows are hidden, and the message icon leads to
        // UILogin.
        assertEquals(View.GONE, meRow(main, R.id.layout_logout).getVisibility());
        assertEquals(View.GONE, meRow(main, R.id.layout_feedback).getVisibility());
        meRow(main, R.id.iv_msg).performClick();
        assertTrue(NavHelper.getHost().top() instanceof UILogin);
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp")
    public void theNavRowsOpenTheUsersLists() throws Exception {
        login("1");
        MainActivity main = meTab();
        View tab = main.findViewById(R.id.fl);
        assertTrue(Harness.waitFor(() -> shows(tab, "小帆")));
        Harness.touch(meRow(main, R.id.layout_my_blog));
        assertTrue(NavHelper.getHost().top() instanceof UIMyBlog);
        // my articles: the draft too
        assertTrue(Harness.waitFor(() -> shows(top(), "便携咖啡机试用报告") && shows(top(), "露营灯草稿")));
        NavHelper.back();
        Harness.advance(500);

        Harness.touch(meRow(main, R.id.layout_my_collect));
        assertTrue(NavHelper.getHost().top() instanceof UIMyCollect);
        ViewPager vp = top().findViewById(R.id.vp);
        String[] collected = {"扫地机器人免费试用", "降噪耳机一个月体验", "便携咖啡机", "你最常用的厨房小电器"};
        for (int i = 0; i < collected.length; i++) {
            // Turns without a smooth scroll, so each page's list loads without waiting for an
            // animation.
            vp.setCurrentItem(i, false);
            String title = collected[i];
            assertTrue(title, Harness.waitFor(() -> Harness.texts(vp).toString().contains(title)));
        }
        NavHelper.back();
        Harness.advance(500);

        // pages[i] is the page expected from rows[i].
        Class<?>[] pages = {UIMyTry.class, UIMyOrder.class, UIMyCoupon.class};
        int[] rows = {R.id.layout_my_trial, R.id.layout_my_order, R.id.layout_my_coupon};
        for (int i = 0; i < rows.length; i++) {
            Harness.touch(meRow(main, rows[i]));
            assertTrue(pages[i].isInstance(NavHelper.getHost().top()));
            NavHelper.back();
            Harness.advance(500);
        }
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void myTrialsListAsManyAsTheirCount() throws Exception {
        login("2");
        MainActivity main = launchOnMe("阿杰");
        TextView count = (TextView) meRow(main, R.id.tv_event_num);
        assertTrue(Harness.waitFor(() -> !count.getText().toString().isEmpty()));
        // The row's number is parsed after it is filled in, so it gives the exact number of
        // trials.
        int trials = Integer.parseInt(count.getText().toString());
        Harness.touch(meRow(main, R.id.layout_my_trial));
        assertTrue(NavHelper.getHost().top() instanceof UIMyTry);
        ViewPager pager = top().findViewById(R.id.vp);
        RecyclerView all = ((TrialViewPagerAdapter) pager.getAdapter()).getUis().get(0).getView().findViewById(R.id.rv_list);
        // the trials, then the footer
        assertTrue(Harness.waitFor(() -> all.getAdapter().getItemCount() == trials + 1));

        // a trial with the editors' message: its 修改意见 opens the message box
        assertTrue(Harness.waitFor(() -> Harness.find(all, R.id.tv_btn1_title, "修改意见") != null));
        // Only a trial that carries an editors' message has a first button reading 修改意见, and
        // touching it opens MyTryDialogActivity.
        Harness.touch(Harness.find(all, R.id.tv_btn1_title, "修改意见"));
        Activity box = Harness.next(main);
        assertTrue(box instanceof MyTryDialogActivity);
        View root = box.getWindow().getDecorView();
        // its mark, the message, then 关闭 a finger high
        View mark = root.findViewById(R.id.imageView);
        assertTrue(mark.isShown() && mark.getWidth() > 0 && mark.getHeight() > 0
                && ((android.widget.ImageView) mark).getDrawable() != null);
        Harness.inReadingOrder(root, "体验内容需补充实拍图片", "关闭");
        Harness.fingerSized(root, "关闭");
        shot(root, "my-try-message");
        Harness.touch(root.findViewById(R.id.tv_close));
        // Touching close finishes the box's activity.
        assertTrue(box.isFinishing());
    }

    @Test
    public void theSettingsRowsClearTheCacheOpenThePagesAndLogOut() throws Exception {
        login("1");
        MainActivity main = meTab();
        View tab = main.findViewById(R.id.fl);
        assertTrue(Harness.waitFor(() -> shows(tab, "小帆")));
        File cached = new File(main.getCacheDir(), "img.cache");
        // Writes a 4096-byte file in the cache directory, so the cleaning step has a file to
        // delete.
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[4096]);
        }
        meRow(main, R.id.layout_clear).performClick();
        assertTrue(Harness.waitFor(() -> ShadowToast.showedToast("清理成功")));
        assertFalse(cached.exists());
        // Clearing the cache leaves the saved user in place.
        assertEquals("1", UserHelper.getInstance().getUser().optString("uid"));

        meRow(main, R.id.layout_yszc).performClick();
        Intent web = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(ActivityWebOnly.class.getName(), web.getComponent().getClassName());
        // The privacy row opens ActivityWebOnly with Constants.PRIVACY_URL in its url extra.
        assertEquals(Constants.PRIVACY_URL, web.getStringExtra("url"));
        meRow(main, R.id.layout_icp).performClick();
        assertEquals(ActivityWebOnly.class.getName(), Shadows.shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        meRow(main, R.id.layout_about).performClick();
        assertTrue(NavHelper.getHost().top() instanceof UIAbout);
        NavHelper.back();
        Harness.advance(500);
        meRow(main, R.id.layout_feedback).performClick();
        assertTrue(NavHelper.getHost().top() instanceof UIFeedback);
        NavHelper.back();
        Harness.advance(500);

        meRow(main, R.id.layout_logout).performClick();
        assertTrue(shows(tab, "登录/注册"));
        // Logging out empties the saved user's uid, and the header asks to log in again.
        assertEquals("", UserHelper.getInstance().getUser().optString("uid"));
    }

    @Test
    public void deletingTheAccountRemovesItAndLogsOut() throws Exception {
        BackendServer server = Harness.server();
        // The throwaway user gets its own uid, so deleting it leaves the seeded users alone.
        server.store.insert("users", BackendServer.GSON.fromJson(
                "{\"id\":901,\"uid\":\"901\",\"username\":\"临时用户\",\"avatar\":\"\",\"phone\":\"13800000901\"}", JsonObject.class));
        login("901");
        MainActivity main = meTab();
        View tab = main.findViewById(R.id.fl);
        assertTrue(Harness.waitFor(() -> shows(tab, "临时用户")));
        meRow(main, R.id.layout_zhuxiao).performClick();
        assertTrue(Harness.waitFor(() -> ShadowToast.showedToast("注销成功")));
        // The server deletes the users row, and the tab drops to its logged-out header.
        assertTrue(server.store.where("users", "uid", "901").isEmpty());
        assertTrue(shows(tab, "登录/注册"));

        // a saved user the server no longer knows is dropped on the next visit
        login("1");
        // Saves user 1's data under the deleted uid 901. On the next visit the server does not
        // know 901, so the app shows 请先登录 and clears the uid.
        UserHelper.getInstance().saveUser(UserHelper.getInstance().getUser().put("uid", "901"));
        meTab();
        assertTrue(Harness.waitFor(() -> ShadowToast.showedToast("请先登录")));
        assertEquals("", UserHelper.getInstance().getUser().optString("uid"));
    }

    @Test
    public void aStoredMessageRaisesTheBadgeAndOpeningItClearsIt() throws Exception {
        BackendServer server = Harness.server();
        login("1");
        MainActivity main = meTab();
        // the app binds its message socket after login
        EventBus.getDefault().post(new Event().setHow("afterLogin"));
        assertTrue(Harness.waitFor(() -> server.push.online("1"), 15000));
        JsonObject msg = new JsonObject();
        msg.addProperty("type", "systems");
        msg.addProperty("title", "欢迎加入");
        msg.addProperty("content", "新手试用活动已开始");
        msg.addProperty("content_url", server.url() + "html/privacy");
        server.message("1", msg);
        // The unread count is read from the server after the message, so the badge is compared
        // with the server's own number.
        int unread = server.push.unread("1");
        View me = main.findViewById(R.id.fl);
        assertTrue(Harness.waitFor(() -> shows(me, String.valueOf(unread)) && meRow(main, R.id.tv_number).isShown()));
        // the home tab's title bar shows the same count
        ((LinearLayout) main.findViewById(R.id.ll)).getChildAt(0).performClick();
        // The home tab replaces the content of fl, so tv_number is looked up again inside it.
        TextView homeNumber = main.findViewById(R.id.fl).findViewById(R.id.tv_number);
        assertEquals(View.VISIBLE, homeNumber.getVisibility());
        assertEquals(String.valueOf(unread), homeNumber.getText().toString());

        // the messages page lists the kinds; opening one reads its messages
        NavHelper.push(new UINews());
        Harness.advance(500);
        assertTrue(Harness.waitFor(() -> shows(top(), "新手试用活动已开始")));
        tapRow(top(), "系统消息");
        assertTrue(NavHelper.getHost().top() instanceof UINewsDetail);
        assertTrue(Harness.waitFor(() -> shows(top(), "欢迎加入")));
        // Opening the kind reads its messages, so the server's unread count drops to 0 and the
        // home badge hides.
        assertTrue(Harness.waitFor(() -> homeNumber.getVisibility() == View.GONE));
        assertEquals(0, server.push.unread("1"));
        // see-detail opens the message's link
        find(top(), "查看详情").performClick();
        Intent web = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(ActivityWeb.class.getName(), web.getComponent().getClassName());
        // The json extra carries the link with its slash escaped, so the match is on
        // html\/privacy.
        assertTrue(web.getStringExtra("json").contains("html\\/privacy"));
    }

    /** User 2's comment on user 1's trial report, as a message to user 1 with the given reply. */
    private static void commentMessage(String reply) {
        // A comment message to user 1 with from_uid 2 and comment_type 1, naming the article.
        // content_replay carries the given text.
        JsonObject msg = new JsonObject();
        msg.addProperty("type", "comment");
        msg.addProperty("from_uid", "2");
        msg.addProperty("comment_type", 1);
        msg.addProperty("article_title", "便携咖啡机试用报告");
        msg.addProperty("start_replay", "评论了你：");
        msg.addProperty("content_replay", reply);
        Harness.server().message("1", msg);
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp")
    public void aCommentMessageOpensTheCommentersPage() throws Exception {
        // The message is stored before login, so it is waiting when the messages page loads.
        commentMessage("咖啡机看起来不错");
        login("1");
        MainActivity main = meTab();
        assertTrue(Harness.waitFor(() -> shows(main.findViewById(R.id.fl), "小帆")));
        meRow(main, R.id.iv_msg).performClick();
        assertTrue(NavHelper.getHost().top() instanceof UINews);
        assertTrue(Harness.waitFor(() -> shows(top(), "收到的评论")));
        tapRow(top(), "收到的评论");
        assertTrue(Harness.waitFor(() -> shows(top(), "阿杰")));
        // 回复 opens UIReplyComment2, and going back returns to the comment list.
        find(top(), "回复").performClick();
        Harness.advance(500);
        assertTrue(NavHelper.getHost().top() instanceof UIReplyComment2);
        NavHelper.back();
        Harness.advance(500);
        // The commenter's avatar opens their UIPerson page.
        top().findViewById(R.id.iv_item_icon).performClick();
        Harness.advance(500);
        assertTrue(NavHelper.getHost().top() instanceof UIPerson);
        // the commenter's profile, published articles and dynamics
        assertTrue(Harness.waitFor(() -> shows(top(), "资深评测员") && shows(top(), "降噪耳机一个月体验")));
        // the counts read in their row (the stand-in's seed: 8 published articles, 1 praise)
        assertEquals(Arrays.asList("文章", "8", "获赞", "1"), Harness.texts((View) top().findViewById(R.id.tv_blog_num).getParent()));
        // Tapping the dynamics tab turns the pager with a smooth scroll, so settle draws frames
        // until the turn ends before the list is read.
        tapText(top(), "动态");
        settle(top());
        assertTrue(Harness.waitFor(() -> shows(top(), "咖啡机看起来不错")));

        // feedback replies open my feedback
        NavHelper.back();
        Harness.advance(500);
        // Two backs pass UIPerson and the comment list and return to UINews.
        NavHelper.back();
        Harness.advance(500);
        ((RecyclerView) top().findViewById(R.id.rv_list)).scrollToPosition(5);
        Harness.advance(100);
        tapRow(top(), "反馈回复");
        assertTrue(NavHelper.getHost().top() instanceof UIFeedback);
        assertTrue(Harness.waitFor(() -> shows(top(), "试用名单何时公布") && shows(top(), "名单将在活动结束后三天内公布。")));
    }

    /**
     * The app from its launcher, on the Me tab (a touch on its tab), once the user's header shows and, for a user
     * with unread messages, their count: the count pushed over the message socket rebuilds the tab's rows too.
     */
    static MainActivity launchOnMe(String name) {
        MainActivity main = Harness.launch();
        Harness.touch(((LinearLayout) main.findViewById(R.id.ll)).getChildAt(4));
        // The unread count is read for the saved uid. With a count above 0 the wait also needs the
        // badge, because the count pushed over the socket rebuilds the rows. The wait allows up to
        // 15 s.
        int unread = Harness.server().push.unread(UserHelper.getInstance().getUser().optString("uid"));
        assertTrue(Harness.waitFor(() -> shows(main.findViewById(R.id.fl), name)
                && (unread == 0 || meRow(main, R.id.tv_number).isShown()), 15000));
        return main;
    }

    static void shot(View view, String name) throws Exception {
        // Renders the whole window to a PNG under target/, named from the given name.
        Harness.screenshot(view.getRootView(), new File("target/i23-" + name + ".png"));
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aCollectedProductShowsItsCollectsAndComments() throws Exception {
        login("1");
        MainActivity main = launchOnMe("小帆");
        Harness.touch(meRow(main, R.id.layout_my_collect));
        assertTrue(Harness.waitFor(() -> NavHelper.getHost().top() instanceof UIMyCollect));
        tapText(top(), "产品");
        settle(top());
        String pid = "23";
        // Counts the praises of type "1" on product 23. For example, two such rows make the page
        // read 已收藏（2）.
        int collects = (int) Harness.server().store.where("praises", "id_value", pid).stream()
                .filter(p -> p.get("type").getAsString().equals("1")).count();
        // Counts comments on product 23 of kind "1" whose root is "0", the top-level comments.
        // Answers inside a thread are left out.
        int comments = (int) Harness.server().store.where("comments", "target", pid).stream()
                .filter(c -> c.get("kind").getAsString().equals("1") && c.get("root").getAsString().equals("0")).count();
        assertTrue(Harness.waitFor(() -> shows(top(), "便携咖啡机") && shows(top(), "已收藏（" + collects + "）")
                && shows(top(), "评论（" + comments + "）")));
        shot(top(), "collected");
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theMessageKindsShowTheirIcons() throws Exception {
        login("1");
        MainActivity main = launchOnMe("小帆");
        Harness.touch(meRow(main, R.id.iv_msg));
        assertTrue(Harness.waitFor(() -> NavHelper.getHost().top() instanceof UINews && shows(top(), "收到的评论")));
        RecyclerView kinds = top().findViewById(R.id.rv_list);
        // Every bound kind's icon must have loaded as a BitmapDrawable. Requiring at least one
        // child stops an empty list from passing.
        assertTrue(Harness.waitFor(() -> {
            Harness.advance(50);
            for (int i = 0; i < kinds.getChildCount(); i++) {
                android.widget.ImageView icon = kinds.getChildAt(i).findViewById(R.id.iv_icon);
                if (!(icon.getDrawable() instanceof android.graphics.drawable.BitmapDrawable)) {
                    return false;
                }
            }
            return kinds.getChildCount() > 0;
        }));
        shot(top(), "news");
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aReplyFromACommentMessageLandsInThatCommentsThread() throws Exception {
        login("1800");
        MainActivity main = launchOnMe("老周");
        Harness.touch(meRow(main, R.id.iv_msg));
        assertTrue(Harness.waitFor(() -> NavHelper.getHost().top() instanceof UINews && shows(top(), "收到的评论")));
        tapRow(top(), "收到的评论");
        assertTrue(NavHelper.getHost().top() instanceof UINewsDetail);
        // the newest: 小雨's reply to 老周's comment on a product
        RecyclerView rows = top().findViewById(R.id.rv_list);
        assertTrue(Harness.waitFor(() -> shows(top(), "回复了你的评论：同感，降噪真的好") && shows(top(), "降噪效果很好，通勤必备")));
        shot(top(), "comment-messages");
        // Child 0 is the newest message, and its reply button opens the reply page for that
        // comment.
        Harness.touch(rows.getChildAt(0).findViewById(R.id.tv_item_to_reply));
        Harness.advance(500);
        assertTrue(NavHelper.getHost().top() instanceof UIReplyComment2);
        ((EditText) top().findViewById(R.id.et_comment)).setText("谢谢，确实好用");
        Harness.touch(top().findViewById(R.id.tv_right));
        assertTrue(Harness.waitFor(() -> NavHelper.getHost().top() instanceof UINewsDetail));
        // in the thread of the comment that the reply answers
        JsonObject reply = Harness.server().store.where("comments", "content", "谢谢，确实好用").get(0);
        // The reply answers comment 1803, joins thread 1800 and targets item 24, as the message
        // named them.
        assertEquals("1803", reply.get("replyto").getAsString());
        assertEquals("1800", reply.get("root").getAsString());
        assertEquals("24", reply.get("target").getAsString());
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aLongCommentMessageOffersSeeAll() throws Exception {
        // Twenty copies of an 11-character phrase give 220 characters, enough for the text to be
        // folded.
        commentMessage(String.join("", java.util.Collections.nCopies(20, "咖啡机每天早上都在用，")));
        login("1");
        MainActivity main = launchOnMe("小帆");
        Harness.touch(meRow(main, R.id.iv_msg));
        assertTrue(Harness.waitFor(() -> NavHelper.getHost().top() instanceof UINews && shows(top(), "收到的评论")));
        tapRow(top(), "收到的评论");
        assertTrue(Harness.waitFor(() -> shows(top(), "阿杰")));
        // the reply, folded to five lines, offers the rest
        assertNotNull(find(top(), "查看全部"));
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theSexPickedIsTheOneSaved() throws Exception {
        login("1");
        MainActivity main = launchOnMe("小帆");
        Harness.touch(meRow(main, R.id.layout_edit_info));
        assertTrue(Harness.waitFor(() -> NavHelper.getHost().top() instanceof UIEditMyINfo && shows(top(), "男")));
        Harness.touch(top().findViewById(R.id.et_sex));
        View sheet = Harness.dialog().getWindow().getDecorView();
        NumberPicker wheel = sheet.findViewById(R.id.np_sex);
        // the picker's lower button turns 男 back to 女
        Harness.touch(wheel, wheel.getWidth() / 2f, wheel.getHeight() * 5f / 6);
        assertEquals(0, wheel.getValue());
        shot(sheet, "sex");
        Harness.fingerSized(sheet, "取消", "确定");
        Harness.inReadingOrder(sheet, "选择性别", "女", "取消", "确定");
        Harness.touch(find(sheet, "确定"));
        assertEquals("女", ((TextView) top().findViewById(R.id.et_sex)).getText().toString());
        Harness.touch(top().findViewById(R.id.tv_right));
        // Confirming the 女 choice saves sex as "0" on the server once the page's right button is
        // touched.
        assertTrue(Harness.waitFor(() -> "0".equals(Harness.server().store.find("users", "1").get("sex").getAsString())));
    }

    @Test
    public void aboutListsTheContactsAndTakesTheCooperationForm() throws Exception {
        login("1");
        MainActivity main = meTab();
        assertTrue(Harness.waitFor(() -> shows(main.findViewById(R.id.fl), "小帆")));
        meRow(main, R.id.layout_about).performClick();
        View about = top();
        assertTrue(Harness.waitFor(() -> shows(about, "客服邮箱：service@valsarel.example")));
        // Each pair holds a field id, as a string, and the text to type. The loop parses the id
        // back with Integer.parseInt.
        String[][] form = {{"" + R.id.et_company_name, "星河家电"}, {"" + R.id.et_company_url, "xinghe.example"},
                {"" + R.id.et_company_product, "空气炸锅"}, {"" + R.id.et_name, "王工"}, {"" + R.id.et_post, "市场"},
                {"" + R.id.et_wx, "wanggong"}, {"" + R.id.et_mobile, "13900001111"}};
        for (String[] f : form) {
            ((EditText) about.findViewById(Integer.parseInt(f[0]))).setText(f[1]);
        }
        // without a company type nothing is sent
        about.findViewById(R.id.tv_submit).performClick();
        Harness.advance(500);
        // Submitting without a company type stores no cooperation row.
        assertTrue(Harness.server().store.where("cooperation", "companyName", "星河家电").isEmpty());

        about.findViewById(R.id.ll_company_type).performClick();
        Dialog types = Harness.dialog();
        tapText(types.getWindow().getDecorView(), "电商平台");
        assertEquals("电商平台", ((TextView) about.findViewById(R.id.tv_company_type)).getText().toString());
        about.findViewById(R.id.tv_submit).performClick();
        assertTrue(Harness.waitFor(() -> ShadowToast.showedToast("提交成功")));
        assertEquals(View.GONE, about.findViewById(R.id.ll_submit_context).getVisibility());
        JsonObject stored = Harness.server().store.where("cooperation", "companyName", "星河家电").get(0);
        // The chosen type is stored in dbcSelect2 as "2", and the text typed into the et_wx field
        // is stored in dbcVarchar1.
        assertEquals("2", stored.get("dbcSelect2").getAsString());
        assertEquals("wanggong", stored.get("dbcVarchar1").getAsString());
    }

    static void tapText(View root, String text) {
        View v = find(root, text);
        assertNotNull(text, v);
        // Climbs from the text to the nearest ancestor with a click listener, which is the view
        // the tap really reaches.
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        v.performClick();
        Harness.advance(300);
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void feedbackWithAPictureShowsInMyFeedback() throws Exception {
        BackendServer server = Harness.server();
        login("1");
        MainActivity main = meTab();
        assertTrue(Harness.waitFor(() -> shows(main.findViewById(R.id.fl), "小帆")));
        meRow(main, R.id.layout_feedback).performClick();
        View page = top();
        ViewPager vp = page.findViewById(R.id.vp);
        Harness.advance(500);
        View form = page;
        // the checks before sending: a type, a title of 4 or more, content and a phone number
        form.findViewById(R.id.tv_submit).performClick();
        // Each check fails in turn, so the first submit reports the missing type.
        assertEquals("请选择反馈类型", toast());

        Harness.touch(form.findViewById(R.id.et_type));
        Activity[] picker = new Activity[1];
        // A one-element array lets the lambda store the activity that Harness.next returns.
        assertTrue(Harness.waitFor(() -> (picker[0] = Harness.next(main)) != null));
        assertTrue(picker[0] instanceof FeedBackTypeListDialogActivity);
        // the types, then 取消, each a finger high, which closes the sheet
        View sheet = picker[0].getWindow().getDecorView();
        assertTrue(Harness.waitFor(() -> shows(sheet, "程序错误")));
        Harness.inReadingOrder(sheet, "程序错误", "取消");
        Harness.fingerSized(sheet, "程序错误", "取消");
        shot(sheet, "feedback-types");
        Harness.touch(sheet.findViewById(R.id.cancel_btn));
        assertTrue(picker[0].isFinishing());
        Harness.touch(form.findViewById(R.id.et_type));
        assertTrue(Harness.waitFor(() -> (picker[0] = Harness.next(main)) != null));
        ListView types = picker[0].findViewById(R.id.buy_list);
        // Clicks position 1, which fills the type field with 程序错误 and closes the picker.
        types.performItemClick(types.getAdapter().getView(1, null, types), 1, 1);
        Harness.advance(300);
        assertTrue(picker[0].isFinishing());
        assertEquals("程序错误", ((TextView) form.findViewById(R.id.et_type)).getText().toString());

        ((EditText) form.findViewById(R.id.et_title)).setText("闪退");
        form.findViewById(R.id.tv_submit).performClick();
        // A two-character title fails the four-character minimum.
        assertEquals("请输入4个字及以上的标题", toast());
        ((EditText) form.findViewById(R.id.et_title)).setText("打开消息页闪退");
        ((EditText) form.findViewById(R.id.et_content)).setText("点开系统消息后应用退出");
        ((EditText) form.findViewById(R.id.et_phone)).setText("13800000001");

        // a picture comes back from the picker; it is uploaded before sending
        File pic = new File(main.getCacheDir(), "shot.png");
        try (FileOutputStream out = new FileOutputStream(pic)) {
            // Writes an 8 by 8 PNG as the picked picture.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ArrayList<String> chosen = new ArrayList<>();
        chosen.add(pic.getPath());
        int files = server.store.rows("upload_signs").size();
        // Hands the picture back as the picker would, through onActivityResult with the feedback
        // request code and a select_result list. The wait needs a new upload_signs row and no open
        // dialog, so the upload has finished before submit.
        main.onActivityResult(ActivityResult.UI_FEED_BACK, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", chosen));
        assertTrue(Harness.waitFor(() -> server.store.rows("upload_signs").size() > files
                && Harness.dialog() == null));

        form.findViewById(R.id.tv_submit).performClick();
        assertTrue(Harness.waitFor(() -> ShadowToast.showedToast("提交成功")));
        JsonObject posted = server.store.where("feedback", "title", "打开消息页闪退").get(0);
        // The chosen type is sent as catid "2".
        assertEquals("2", posted.get("catid").getAsString());
        String fileId = posted.getAsJsonArray("pic").get(0).getAsString();
        // The feedback's first pic id names a file the server has stored.
        assertNotNull(server.store.file(fileId));
        // the page turns to my feedback, which lists it with the earlier one and its reply
        settle(page);
        // After a successful submit the page turns to its second tab, which lists the new feedback
        // beside the earlier one.
        assertEquals(1, vp.getCurrentItem());
        assertTrue(Harness.waitFor(() -> shows(vp, "打开消息页闪退") && shows(vp, "试用名单何时公布")));
    }

    @Test
    public void theShareMenuCopiesTheLinkAndSharesThroughTheSdks() throws Exception {
        MainActivity main = Harness.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        // Builds a bare bar holding a view with the share_button id and the share JSON in its tag.
        // Running InitShare through ViewComponent wires that view's click to the share menu.
        View button = new View(main);
        button.setId(R.id.share_button);
        LinearLayout bar = new LinearLayout(main);
        bar.addView(button);
        JSONObject share = new JSONObject().put("title", "便携咖啡机试用报告").put("desc", "一周的使用感受")
                .put("url", Harness.server().url() + "html/privacy").put("imgUrl", Harness.server().url() + "img/cover1.png");
        button.setTag(R.id.share_button, share);
        new ViewComponent(bar, new JSONObject()).run(new InitShare());
        button.performClick();
        Activity menu = Harness.next(main);
        assertTrue(menu instanceof ShareMenuDialog);
        menu.findViewById(R.id.iv_copy_url).performClick();
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        // Copying puts the url from the share data on the clipboard and closes the menu.
        assertEquals(share.getString("url"), clipboard.getText().toString());
        assertTrue(menu.isFinishing());

        // without QQ installed the menu says so
        button.performClick();
        menu = Harness.next(main);
        menu.findViewById(R.id.qq_friend).performClick();
        assertEquals("您尚未安装qq", toast());
        assertTrue(menu.isFinishing());

        // QQ goes through its stand-in, which has no QQ app to share with
        install(main, "com.tencent.mobileqq");
        button.performClick();
        Activity qq = Harness.next(main);
        qq.findViewById(R.id.qq_friend).performClick();
        assertEquals("分享失败", toast());
        assertTrue(qq.isFinishing());

        // a link to a WeChat friend goes through the WeChat SDK once the thumbnail has loaded;
        // the SDK sends nothing to a WeChat that Tencent did not sign
        install(main, "com.tencent.mm");
        ShadowToast.reset();
        button.performClick();
        Activity wx = Harness.next(main);
        wx.findViewById(R.id.wechat_friend).performClick();
        assertTrue(Harness.waitFor(wx::isFinishing));
        assertEquals(null, toast());
        assertEquals(null, Harness.dialog());
    }
}
