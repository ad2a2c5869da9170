/*
 * Robolectric tests that drive the article page (UIBlogDetail) through NavHelper against the
 * backend server from Harness, checking what the page shows, where it navigates and which rows the
 * server's store gains or loses. Each test starts from setUp, which clears the isFirst flag,
 * initialises the application and builds a fresh MainActivity. Static helpers open an article and
 * wait for its later rows, walk RecyclerView rows and view trees for shown views, and count store
 * rows. Most action tests read a count before a tap and compare it after, so the check is that
 * exactly one row was added or removed.
 */
package com.valsarel.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.base.oneactivity.component.ViewData;
import com.base.oneactivity.util.NavHelper;
import com.google.gson.JsonObject;
import com.valsarel.net.ui.UIBlogDetail;
import com.valsarel.net.ui.UILightExperienceDetail;
import com.valsarel.net.ui.UILogin;
import com.valsarel.net.ui.UIParseList;
import com.valsarel.net.ui.dialog.BuyListDialogActivity;
import com.valsarel.net.ui.dialog.ShareMenuDialog;
import com.valsarel.net.ui.listtitle.ItemArticleLinkTitle;
import com.valsarel.net.ui.rvlist.ItemArticleComment;
import com.valsarel.net.ui.rvlist.ItemArticleImg;
import com.valsarel.net.ui.rvlist.ItemArticlePraise;
import com.valsarel.net.ui.rvlist.ItemArticleVideo;
import com.valsarel.net.utils.JsonHelper;
import com.valsarel.net.utils.SPUtils;
import com.valsarel.net.utils.UserHelper;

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
import java.util.List;
import java.util.function.Predicate;

import backend.BackendServer;
import backend.Store;

/**
 * Reading an article (UIBlogDetail) from the main screen: its rows, the server's hand-over to the
 * light-experience pages, and the actions on it (like, collect, praise list, rating, coupon,
 * share, buy list, pictures, video).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class ArticleTest {

    /**
     * Static so the static helpers (login, stored) can reach it; it is set again from
     * Harness.server() before every test.
     */
    static BackendServer server;
    /**
     * The activity the pages are hosted in; tests read activities it starts with
     * Harness.next(main) and shadowOf(main), and fromStart replaces it with a newly launched one.
     */
    Activity main;

    @Before
    public void setUp() {
        server = Harness.server();
        // Written before MainActivity is built, so the activity starts with isFirst already false.
        SPUtils.getInstance(RuntimeEnvironment.getApplication()).putBoolean("isFirst", false);
        ValsaRelApplication.init();
        // setup() takes the activity through create, start and resume before get() returns it, so
        // NavHelper has a live host when the tests open pages.
        main = Harness.build(MainActivity.class).setup().get();
    }

    /** Saves user 1 as the app does after its login (the stand-in's user row). */
    static void login() {
        // The user row comes from the store as a Gson object, is turned into a string and parsed
        // again by JsonHelper, and is then saved as the current user; the tests that count praises
        // with uid "1" rely on this user.
        UserHelper.getInstance().saveUser(JsonHelper.getJsonObject(server.store.find("users", "1").toString()));
    }

    /** Opens the article as the home feed's rows do and waits for its praise, comment and related rows. */
    static ViewData open(String blogid) {
        // The page's data is just {"blogid": blogid}, as the home feed's rows pass it.
        NavHelper.open(new UIBlogDetail().setData(new JsonHelper().put("blogid", blogid).getJson()));
        ViewData page = NavHelper.getHost().top();
        // list(page) is looked up again on each poll because the list may not be attached yet;
        // hasRow returns false for a null list, so polling before layout is harmless. The assert
        // fails if the three row kinds never all appear within Harness's default wait.
        assertTrue(Harness.waitFor(() -> hasRow(list(page), ItemArticlePraise.VIEW_TYPE) && hasRow(list(page), ItemArticleComment.VIEW_TYPE) && hasRow(list(page), ItemArticleLinkTitle.VIEW_TYPE)));
        return page;
    }

    static boolean hasRow(RecyclerView rv, int viewType) {
        // A linear scan of the adapter's view types; a null list or an empty adapter gives false.
        for (int i = 0; rv != null && i < rv.getAdapter().getItemCount(); i++) {
            if (rv.getAdapter().getItemViewType(i) == viewType) {
                return true;
            }
        }
        return false;
    }

    /** Scrolls the list row by row until a shown view passes the test; that view, or null. */
    static View scrollTo(RecyclerView rv, Predicate<View> test) {
        // Positions are visited in order and each is scrolled into view, then 20 ms are advanced
        // so the row gets laid out and bound. A position whose holder is still null is skipped,
        // and the scan stops at the first matching view, so later rows are never bound.
        for (int pos = 0; pos < rv.getAdapter().getItemCount(); pos++) {
            rv.scrollToPosition(pos);
            Harness.advance(20);
            RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(pos);
            View v = holder == null ? null : find(holder.itemView, test);
            if (v != null) {
                return v;
            }
        }
        return null;
    }

    static View rowWith(RecyclerView rv, String text) {
        // Needs an exact match of the whole text; a row whose text only contains the given string
        // is not found.
        return scrollTo(rv, v -> v instanceof TextView && ((TextView) v).getText().toString().equals(text));
    }

    /** The texts of all the list's rows. */
    static List<String> rowTexts(RecyclerView rv) {
        List<String> texts = new java.util.ArrayList<>();
        // The predicate always returns false, so scrollTo visits every row and this collects texts
        // as a side effect, in first-seen order. Views without a parent are skipped, and a text
        // shown in two rows is kept only once.
        scrollTo(rv, v -> {
            if (v instanceof TextView && v.getParent() != null && !texts.contains(((TextView) v).getText().toString())) {
                texts.add(((TextView) v).getText().toString());
            }
            return false;
        });
        return texts;
    }

    static List<String> texts(View root) {
        // Advancing 50 ms first lets posted UI updates land, so a waitFor poll sees fresh texts.
        Harness.advance(50);
        return Harness.texts(root);
    }

    /** The first shown view under root that passes the test. */
    static View find(View root, Predicate<View> test) {
        // A depth-first, pre-order search. A view that is not shown prunes its whole subtree,
        // because its children cannot be shown either.
        if (root == null || !root.isShown()) {
            return null;
        }
        if (test.test(root)) {
            return root;
        }
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                View v = find(g.getChildAt(i), test);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }

    static View byId(View root, int id) {
        return find(root, v -> v.getId() == id);
    }

    /** The article's list (the first page of the pager). */
    static RecyclerView list(ViewData page) {
        // byId returns null when no shown rv_list exists yet; the cast passes null through, which
        // hasRow and the waits handle.
        return (RecyclerView) byId(page.getView(), R.id.rv_list);
    }

    static int stored(String table, String field, String value, String field2, String value2) {
        // Counts rows of the table where field equals value and field2 equals value2. For example,
        // stored("praises", "uid", "1", "type", "2") counts user 1's article likes, and the tests
        // compare it before and after a tap.
        int n = 0;
        for (JsonObject row : server.store.where(table, field, value)) {
            n += Store.str(row, field2).equals(value2) ? 1 : 0;
        }
        return n;
    }

    @Test
    public void anArticleShowsItsRows() {
        ViewData page = open("1");
        // Texts are gathered over all rows by scrolling, because rows off screen are not laid out
        // at once.
        List<String> texts = rowTexts(list(page));
        for (String shown : new String[]{"降噪耳机一个月使用体验", "阿杰", "地铁通勤一个月，这副耳机的降噪让我印象深刻。",
                "音质与佩戴", "续航约30小时", "静享降噪耳机", "静享降噪耳机 京东自营", "降噪原理科普", "耳机限时秒杀",
                "降噪耳机满减券", "128 浏览", "好不好玩", "1人赞过", "评论", "写得很详细，正好在考虑这款",
                "相关文章", "五款通勤耳机横评"}) {
            // The message carries the whole list of texts, so a failure shows what was on the page
            // instead.
            assertTrue(shown + " in " + texts, texts.contains(shown));
        }
        // The buy tab lists the article's products; a page can open on it.
        assertTrue(Harness.texts(page.getView()).contains("购买(1)"));
        ((ViewPager) byId(page.getView(), R.id.vp)).setCurrentItem(1);
        assertTrue(Harness.waitFor(() -> texts(page.getView()).contains("2个商家")));
        // Opening with toPageIndex 1 must land on the buy tab without a manual swipe.
        NavHelper.open(new UIBlogDetail().setData(new JsonHelper().put("blogid", "1").put("toPageIndex", 1).getJson()));
        ViewPager pager = (ViewPager) NavHelper.getHost().top().getView().findViewById(R.id.vp);
        assertTrue(Harness.waitFor(() -> pager.getCurrentItem() == 1));
    }

    @Test
    public void lightExperiencesGoToTheirOwnPage() {
        // Article 3 is answered by the server so that the app moves to UILightExperienceDetail,
        // which must carry the same blogid.
        NavHelper.open(new UIBlogDetail().setData(new JsonHelper().put("blogid", "3").getJson()));
        assertTrue(Harness.waitFor(() -> NavHelper.getHost().top() instanceof UILightExperienceDetail));
        assertEquals("3", NavHelper.getHost().top().getData().optString("blogid"));
    }

    @Test
    public void aLightExperienceOpensItsPageOnce() {
        NavHelper.open(new UIBlogDetail().setData(new JsonHelper().put("blogid", "3").getJson()));
        // Waiting for Harness.answered as well lets every request finish first, so a late answer
        // that pushed a second page would be counted.
        assertTrue(Harness.waitFor(() -> NavHelper.getHost().top() instanceof UILightExperienceDetail && Harness.answered()));
        assertEquals(1, NavHelper.getHost().getPages().stream().filter(p -> p instanceof UILightExperienceDetail).count());
    }

    @Test
    public void anUnknownArticleSaysSo() {
        // Blog id 999 has no row in the store, so the page must show the not-found toast.
        NavHelper.open(new UIBlogDetail().setData(new JsonHelper().put("blogid", "999").getJson()));
        assertTrue(Harness.waitFor(() -> ShadowToast.showedToast("文章不存在")));
    }

    @Test
    public void likeAndCollectAreStoredAndShown() {
        login();
        ViewData page = open("1");
        // This counts all praise rows on target 1 of any type; it is checked again after the
        // second like tap, before any collect tap changes it.
        int before = server.store.where("praises", "id_value", "1").size();
        int likes = stored("praises", "uid", "1", "type", "2");
        int collects = stored("praises", "uid", "1", "type", "4");
        int commentLikes = stored("praises", "uid", "1", "type", "3");
        int productCollects = stored("praises", "uid", "1", "type", "1");
        page.getView().findViewById(R.id.praise).performClick();
        // Both sides are needed: the stored like and the row's count moving from "1人赞过" to "2人赞过"
        // after the refresh.
        assertTrue(Harness.waitFor(() -> stored("praises", "uid", "1", "type", "2") == likes + 1
                && rowWith(list(page), "2人赞过") != null));
        assertEquals("2", ((TextView) page.getView().findViewById(R.id.praise_number)).getText().toString());
        // A second tap on a liked article sends nothing.
        page.getView().findViewById(R.id.praise).performClick();
        // A wait that never succeeds, used only to let 300 ms pass so a request from the second
        // tap would have reached the store.
        Harness.waitFor(() -> false, 300);
        assertEquals(before + 1, server.store.where("praises", "id_value", "1").size());

        // The praise list shows who liked it.
        scrollTo(list(page), v -> v.getId() == R.id.praise_click).performClick();
        assertTrue(NavHelper.getHost().top() instanceof UIParseList);
        View parse = NavHelper.getHost().top().getView();
        assertTrue(Harness.waitFor(() -> texts(parse).contains("小帆") && texts(parse).contains("阿杰")));
        NavHelper.back();
        // The pause lets the pop finish before the article page is touched again.
        Harness.advance(1000);

        // Collect, then take it back.
        View collect = page.getView().findViewById(R.id.collect);
        collect.performClick();
        assertTrue(Harness.waitFor(() -> stored("praises", "uid", "1", "type", "4") == collects + 1));
        // The collect view keeps the server's answer as a tag; status "1" marks the article as
        // collected, which makes the next tap take the collect back.
        assertTrue(Harness.waitFor(() -> "1".equals(((JSONObject) collect.getTag(R.id.collect)).optString("status"))));
        collect.performClick();
        // After the second tap the count is back where it started, not one lower.
        assertTrue(Harness.waitFor(() -> stored("praises", "uid", "1", "type", "4") == collects));

        // Likes on a comment and collects on a product card are stored too.
        scrollTo(list(page), v -> v.getId() == R.id.praise_group).performClick();
        // Type 3 rows are comment likes and type 1 rows are product collects; each tap must add
        // exactly one.
        assertTrue(Harness.waitFor(() -> stored("praises", "uid", "1", "type", "3") == commentLikes + 1));
        scrollTo(list(page), v -> v.getId() == R.id.collect_button).performClick();
        assertTrue(Harness.waitFor(() -> stored("praises", "uid", "1", "type", "1") == productCollects + 1));
    }

    @Test
    public void aQuickSecondTapOnTheLikeKeepsItsCount() {
        login();
        ViewData page = open("1");
        View praise = page.getView().findViewById(R.id.praise);
        // The two taps come with no wait between them; the count must still read 2, so the second
        // tap neither undoes the like nor counts it twice.
        praise.performClick();
        praise.performClick();
        assertEquals("2", ((TextView) page.getView().findViewById(R.id.praise_number)).getText().toString());
        // Waiting for answers keeps the test from ending with a request in flight.
        assertTrue(Harness.waitFor(Harness::answered));
    }

    @Test
    public void withoutLoginTheActionsOpenTheLogin() {
        ViewData page = open("1");
        page.getView().findViewById(R.id.praise).performClick();
        // Without a saved user each action opens UILogin instead of sending anything.
        assertTrue(NavHelper.getHost().top() instanceof UILogin);
        NavHelper.back();
        Harness.advance(1000);
        page.getView().findViewById(R.id.collect).performClick();
        assertTrue(NavHelper.getHost().top() instanceof UILogin);
        // No like may be stored with an empty uid.
        assertEquals(0, stored("praises", "uid", "", "type", "2"));
    }

    static void tapStars(View stars, int n) {
        long t = SystemClock.uptimeMillis();
        // Star k spans (k-1)*20 to (k-1)*20+16, so n*20-5 lands 1 px inside the right edge of star
        // n; for n = 4, x = 75 falls in 60..76.
        float x = n * 20 - 5; // stars 16 px wide with 4 px between
        // A down and an up 10 ms apart at the same point, at y = 5 inside the star's height, reads
        // as a tap.
        stars.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 5, 0));
        stars.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, x, 5, 0));
    }

    @Test
    public void aRatingIsStoredAndShown() {
        login();
        ViewData page = open("1");
        View row = scrollTo(list(page), v -> v.getId() == R.id.item_ll_my_sore);
        View submit = byId(row, R.id.item_bt_score);
        tapStars(byId(row, R.id.item_ss), 4);
        tapStars(byId(row, R.id.item_ss_1), 4);
        // Submit stays disabled until all three star bars are set.
        assertTrue(!submit.isEnabled());
        tapStars(byId(row, R.id.item_ss_3), 5);
        assertTrue(submit.isEnabled());
        submit.performClick();
        assertTrue(Harness.waitFor(() -> stored("scores", "blogid", "1", "uid", "1") == 1));
        JsonObject score = server.store.where("scores", "uid", "1").get(0);
        // These expected values are what the server stores for this input, checked straight from
        // the scores table.
        assertEquals(8, score.get("play_score").getAsInt());
        assertEquals(10, score.get("pic_score").getAsInt());
        assertTrue(Harness.waitFor(() -> rowWith(list(page), "(1人评过)") != null));
        // The row refreshes with the user's own score once the rating is stored.
        assertTrue(rowTexts(list(page)).contains("我评了8.2分"));
    }

    @Test
    public void aCouponIsClaimedOnce() throws Exception {
        login();
        ViewData page = open("1");
        int left = server.store.find("coupons", "1").get("residue_num").getAsInt();
        View coupon = rowWith(list(page), "降噪耳机满减券");
        // Climbs from the text to the row's root view (the direct child of the RecyclerView), so
        // the claim button in the same row can be found.
        while (!(coupon.getParent() instanceof RecyclerView)) {
            coupon = (View) coupon.getParent();
        }
        // not claimed yet: it offers 立即领取, and a touch there claims it
        TextView receive = coupon.findViewById(R.id.tv_coupon_receive);
        assertEquals("立即领取", receive.getText().toString());
        // A real touch is sent rather than performClick, so the row's touch handling is exercised
        // too.
        Harness.touch(receive);
        assertTrue(Harness.waitFor(() -> Harness.dialog() != null));
        Dialog dialog = Harness.dialog();
        String code = ((TextView) dialog.findViewById(R.id.tv_coupon_number)).getText().toString();
        assertTrue(code, code.startsWith("VR0001"));
        // Claiming takes one from the coupon's remaining count in the store.
        assertEquals(left - 1, server.store.find("coupons", "1").get("residue_num").getAsInt());
        // The claimed coupon now shows and opens its code instead of claiming again.
        dialog.findViewById(R.id.ib_close_btn).performClick();
        // Once closed, the row shows the claimed code, so a second tap must reopen that code and
        // leave the remaining count alone.
        assertTrue(Harness.waitFor(() -> rowWith(list(page), "券号：" + code) != null));
        View again = rowWith(list(page), "降噪耳机满减券");
        while (!(again.getParent() instanceof RecyclerView)) {
            again = (View) again.getParent();
        }
        again.performClick();
        Harness.waitFor(() -> false, 300);
        assertEquals(code, ((TextView) Harness.dialog().findViewById(R.id.tv_coupon_number)).getText().toString());
        assertEquals(left - 1, server.store.find("coupons", "1").get("residue_num").getAsInt());
        // 去使用 opens the coupon's page, the stand-in's shop page of the product at 京东
        Harness.dialog().findViewById(R.id.tv_go_coupon_btn).performClick();
        Intent web = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(ActivityWeb.class.getName(), web.getComponent().getClassName());
        // The web activity receives its target in a JSON extra named "json", whose url field
        // points at the backend's shop page.
        assertEquals(server.url() + "html/shop?id=20", new org.json.JSONObject(web.getStringExtra("json")).optString("url"));
    }

    /** The share menu, opened by a tap on the share button. */
    private Activity shareMenu(View button) {
        // Each opening goes through a touch and must start ShareMenuDialog; the tests reopen the
        // menu whenever a target closes it.
        Harness.touch(button);
        Activity menu = Harness.next(main);
        assertTrue(menu instanceof ShareMenuDialog);
        return menu;
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void eachShareTargetIsNamedAndAnswersATap() throws Exception {
        View button = open("1").getView().findViewById(R.id.share_button);
        Activity menu = shareMenu(button);
        View sheet = menu.getWindow().getDecorView();
        // The order of labels is part of the check, not just their presence.
        assertEquals(java.util.Arrays.asList("微信好友", "朋友圈", "QQ好友", "QQ空间", "微博", "复制链接"), Harness.texts(sheet));
        new File("target/screens").mkdirs();
        // The screenshot relies on the NATIVE graphics mode set on this test.
        Harness.screenshot(sheet, new File("target/screens/share-menu.png"));
        // Without WeChat the menu says so and stays open; without QQ it says so and closes.
        for (int id : new int[]{R.id.wechat_friend, R.id.wechat_pengyouquan}) {
            ShadowToast.reset();
            // The first two targets toast that their app is missing and keep the menu open.
            Harness.touch(menu.findViewById(id));
            assertEquals("您尚未安装微信", ShadowToast.getTextOfLatestToast());
            assertFalse(menu.isFinishing());
        }
        for (int id : new int[]{R.id.qq_friend, R.id.qq_zone}) {
            ShadowToast.reset();
            Harness.touch(menu.findViewById(id));
            assertEquals("您尚未安装qq", ShadowToast.getTextOfLatestToast());
            // The next two toast and finish the menu, so it is opened again for each following
            // tap.
            assertTrue(menu.isFinishing());
            menu = shareMenu(button);
        }
        // Weibo loads the thumbnail, hands the share to its SDK (no Weibo app here) and closes.
        ShadowToast.reset();
        Harness.touch(menu.findViewById(R.id.weibo));
        // Copied to a final local so the lambda below can refer to it while menu is reassigned.
        Activity weibo = menu;
        // The menu must close and leave no dialog showing, without any toast.
        assertTrue(Harness.waitFor(() -> weibo.isFinishing() && Harness.dialog() == null));
        assertNull(ShadowToast.getTextOfLatestToast());
        menu = shareMenu(button);
        Harness.touch(menu.findViewById(R.id.iv_copy_url));
        assertEquals("已复制到剪切板", ShadowToast.getTextOfLatestToast());
        ClipboardManager cm = (ClipboardManager) menu.getSystemService(Context.CLIPBOARD_SERVICE);
        // Copying puts the article's page URL on the clipboard.
        assertEquals(server.url() + "html/article/1", cm.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void theBuyListOpensTheShop() {
        ViewData page = open("1");
        page.getView().findViewById(R.id.product_group).performClick();
        Activity buy = Harness.next(main);
        assertTrue(buy instanceof BuyListDialogActivity);
        ListView list = buy.findViewById(R.id.buy_list);
        // ListView lays out its children only after a layout pass, and getChildCount counts only
        // laid-out rows.
        Harness.advance(100);
        assertEquals(2, list.getChildCount());
        // One of the two shops is sold out.
        assertTrue(Harness.texts(list).contains("售罄"));
        list.getChildAt(0).findViewById(R.id.buy_button).performClick();
        Intent web = Shadows.shadowOf(buy).getNextStartedActivity();
        assertEquals(ActivityWeb.class.getName(), web.getComponent().getClassName());
        // The first row's buy button starts ActivityWeb with the backend's buy URL for article 1.
        assertEquals(server.url() + "html/buy/1/jd", JsonHelper.getJsonObject(web.getStringExtra("json")).optString("url"));
    }

    /**
     * Article 1 from the app's start: the search (a touch on the bar's button), its row touched, once its picture and
     * video rows are in, and its praise, comment and related rows: each of those four answers rebuilds the rows.
     */
    private ViewData fromStart() {
        // Launches the whole app and replaces main, so Harness.next(main) later reads activities
        // started from this launch.
        main = Harness.launch();
        Harness.touch(main.findViewById(R.id.iv_left));
        assertTrue(Harness.waitFor(() -> NavHelper.getHost().top() instanceof com.valsarel.net.ui.UISearch));
        View search = NavHelper.getHost().top().getView();
        ((android.widget.EditText) search.findViewById(R.id.keyword_edit)).setText("一个月使用体验");
        assertTrue(Harness.waitFor(() -> Harness.row(search, "降噪耳机一个月使用体验") != null));
        Harness.touch(Harness.row(search, "降噪耳机一个月使用体验"));
        // Article 1 must show its picture and video rows along with the three later ones, since
        // each answer rebuilds the rows.
        assertTrue(Harness.waitFor(() -> NavHelper.getHost().top() instanceof UIBlogDetail
                && hasRow(list(NavHelper.getHost().top()), ItemArticleImg.VIEW_TYPE) && hasRow(list(NavHelper.getHost().top()), ItemArticleVideo.VIEW_TYPE)
                && hasRow(list(NavHelper.getHost().top()), ItemArticlePraise.VIEW_TYPE) && hasRow(list(NavHelper.getHost().top()), ItemArticleComment.VIEW_TYPE)
                && hasRow(list(NavHelper.getHost().top()), ItemArticleLinkTitle.VIEW_TYPE)));
        return NavHelper.getHost().top();
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void picturesOpenInTheViewer() throws Exception {
        ViewData page = fromStart();
        View item = scrollTo(list(page), v -> v.getId() == R.id.image_item);
        // the picture spans the width its height is made for: the page less 12dp a side (640x360)
        int width = list(page).getWidth() - com.base.oneactivity.util.DensityUtil.dp2px(12) * 2;
        assertEquals(width, item.getWidth());
        assertEquals(width * 360 / 640, item.getHeight());
        Harness.screenshot(main.getWindow().getDecorView(), new File("target/article-picture.png"));
        Harness.touch(item);
        Activity big = Harness.next(main);
        assertTrue(big instanceof ActivityBigPic);
        ViewPager vp = big.findViewById(R.id.vp);
        assertEquals(2, vp.getAdapter().getCount());
        // The viewer counts from 1 over the article's two pictures.
        assertEquals("1/2", ((TextView) big.findViewById(R.id.tv_index)).getText().toString());
        // the picture fills the page
        View picture = Harness.find(vp, R.id.iv, null);
        assertEquals(vp.getWidth(), picture.getWidth());
        assertTrue(Harness.waitFor(() -> ((android.widget.ImageView) picture).getDrawable() != null));
        vp.setCurrentItem(1, false);
        assertEquals("2/2", ((TextView) big.findViewById(R.id.tv_index)).getText().toString());
        // Saving asks for the storage permission first.
        Harness.touch(big.findViewById(R.id.tv_save));
        // Before the permission is granted, saving only shows this toast.
        assertEquals("请打开存储权限", ShadowToast.getTextOfLatestToast());
        Shadows.shadowOf(big.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Harness.touch(big.findViewById(R.id.tv_save));
        File saved = Environment.getExternalStorageDirectory();
        // Saving runs asynchronously, so the test waits for a .png to appear in the external
        // storage directory.
        assertTrue(Harness.waitFor(() -> saved.list((dir, name) -> name.endsWith(".png")).length > 0));
        // a tap on the picture closes the viewer
        Harness.touch(vp);
        // A tap on the pager finishes the viewer.
        assertTrue(big.isFinishing());
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aGifThatCannotBeSavedClosesTheLoadingDialog() throws Exception {
        // a comment on the article with a gif picture
        java.io.ByteArrayOutputStream gif = new java.io.ByteArrayOutputStream();
        // A 40x30 image is encoded as GIF in memory and served under the name the comment's
        // picture points to.
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(40, 30, java.awt.image.BufferedImage.TYPE_INT_RGB), "gif", gif);
        server.store.putFile("moving.gif", gif.toByteArray());
        server.store.insert("comments", com.google.gson.JsonParser.parseString("{\"kind\":\"2\",\"target\":\"1\",\"uid\":\"2\","
                + "\"content\":\"动图来了\",\"pic\":[{\"picid\":\"moving.gif\"}],\"root\":\"0\",\"replyto\":\"0\",\"time\":1717000000}").getAsJsonObject());
        // The comment group opens the comment list, which must show the new comment once the
        // answers arrive.
        open("1").getView().findViewById(R.id.comment_group).performClick();
        RecyclerView comments = list(NavHelper.getHost().top());
        assertTrue(Harness.waitFor(() -> Harness.answered() && rowWith(comments, "动图来了") != null));
        View row = rowWith(comments, "动图来了");
        // Climbs to the row's root so its picture view can be found.
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        Harness.touch(row.findViewById(R.id.pic1));
        Activity big = Harness.next(main);
        assertTrue(big instanceof ActivityBigPic);
        // the device's storage can't take a file: its path is a plain file
        File storage = Environment.getExternalStorageDirectory();
        // The storage directory is emptied and then replaced by a plain file, so writing the
        // picture under it must fail; each assert checks that step took effect.
        for (File f : storage.listFiles()) {
            assertTrue(f.delete());
        }
        assertTrue(storage.delete() && storage.createNewFile());
        Shadows.shadowOf(big.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Resetting makes getLatestDialog return the dialog shown by this save, not an earlier
        // one.
        org.robolectric.shadows.ShadowDialog.reset();
        Harness.touch(big.findViewById(R.id.tv_save));
        // the save runs on its own thread (it may already have failed): its dialog was shown and closes
        Dialog saving = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(saving != null);
        // The loading dialog must close even though the save failed.
        assertTrue(Harness.waitFor(() -> !saving.isShowing()));
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp")
    public void aTapOnTheVideoRowLoadsTheStandInsVideoPage() throws Exception {
        ViewData article = fromStart();
        // a tap on the video itself
        Harness.touch(scrollTo(list(article), v -> v.getId() == R.id.video_view));
        Activity web = Harness.next(main);
        assertTrue(web instanceof ActivityWebOnly);
        String url = server.url() + "html/video/1";
        android.webkit.WebView page = (android.webkit.WebView) find(web.findViewById(R.id.web), v -> v instanceof android.webkit.WebView);
        // The shadow records the last URL loaded into the WebView, which must be the backend's
        // video page for article 1.
        assertEquals(url, Shadows.shadowOf(page).getLastLoadedUrl());
        // the stand-in's page plays the article's video, which it serves
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(url).openConnection();
        assertEquals(200, c.getResponseCode());
        String html = new String(c.getInputStream().readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        // The page's video tag points at the backend's video file for article 1.
        assertTrue(html.contains("<video src=\"" + server.url() + "video/1.mp4\""));
        c = (java.net.HttpURLConnection) new java.net.URL(server.url() + "video/1.mp4").openConnection();
        assertEquals(200, c.getResponseCode());
        // The file itself must be served with a video content type.
        assertEquals("video/mp4", c.getContentType());
    }
}
