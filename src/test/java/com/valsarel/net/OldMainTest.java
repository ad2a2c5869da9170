/*
 * Robolectric tests that start WelcomeActivity, MainActivity and MoreExperienceActivity by intent
 * against the Harness backend, then check the texts they show and the activity each one starts
 * next. setUp marks first launch as done, re-initialises the application and clears the signed-in
 * user in GHelper. tearDown puts Constants.BASE_URL back, because some tests point it at an
 * unreachable port. Many tests change the backend store's rows directly (insert, remove, edit
 * fields) to shape its replies before or during a screen's requests. Helpers wrap the common
 * steps: waiting for the main screen's rows, fetching a tab's fragment, tapping, and reading the
 * next started activity.
 */
package com.valsarel.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.JsonObject;
import com.valsarel.net.activity.main.MainActivity;
import com.valsarel.net.activity.main.MoreExperienceActivity;
import com.valsarel.net.activity.main.WelcomeActivity;
import com.valsarel.net.adapter.main.MainTabFragmentAdapter;
import com.valsarel.net.article.ArticleMainActivity;
import com.valsarel.net.common.Constants;
import com.valsarel.net.common.GHelper;
import com.valsarel.net.entity.user.User;
import com.valsarel.net.utils.SPUtils;

import net.nashlegend.anypref.AnyPref;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import backend.BackendServer;
import backend.Store;
import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * The older version's start: WelcomeActivity (saved user, banners) and its main screen
 * (activity.main.MainActivity: banner, four article tabs, the experience tab, drawer, search,
 * messages with the badge, back twice to leave), each started by intent.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowFrameScroller.class)
public class OldMainTest {

    /**
     * Holds BASE_URL as it was before the test. Constants.BASE_URL is a static field, so a test's
     * change would otherwise carry over into later tests in the same run.
     */
    private String oldBase;

    @Before
    public void setUp() {
        Harness.server();
        oldBase = Constants.BASE_URL;
        SPUtils.getInstance(RuntimeEnvironment.getApplication()).putBoolean("isFirst", false);
        ValsaRelApplication.init();
        // GHelper is shared state, so every test starts signed out. The signed-in test sets its
        // own user afterwards.
        GHelper.getInstance().userId = "";
        GHelper.getInstance().userName = "";
    }

    @After
    public void tearDown() {
        Constants.BASE_URL = oldBase;
    }

    /** The id of the stand-in's article with the title. */
    private static String blogid(String title) {
        // Takes the first article row with that exact title and reads its id as a string, the form
        // the article intent's blogId extra carries. It throws IndexOutOfBoundsException if no row
        // has the title.
        return Harness.server().store.where("articles", "title", title).get(0).get("id").getAsString();
    }

    private static Intent intent(Class<?> type) {
        return new Intent(RuntimeEnvironment.getApplication(), type);
    }

    /** Starts the old main screen and waits until the given tab lists its rows. */
    private static MainActivity startMain() {
        // The short advance lets work posted during start run. The wait needs both a discount row
        // title and a "2篇" count text anywhere in the window, so the article tabs and the
        // experience tab have both answered. A timeout fails the calling test here.
        MainActivity main = Harness.start(intent(MainActivity.class));
        Harness.advance(200);
        assertTrue(Harness.waitFor(() -> Harness.texts(main.getWindow().getDecorView()).contains("降噪耳机历史低价")
                && Harness.texts(main.getWindow().getDecorView()).contains("2篇")));
        return main;
    }

    /**
     * Indexes 0 to 3 are the article tabs and 4 is the experience tab, as the tests use them. The
     * fragment's getView() can still be null until the pager has created that page.
     */
    private static androidx.fragment.app.Fragment tab(MainActivity main, int i) {
        ViewPager pager = main.findViewById(R.id.viewpager);
        return ((MainTabFragmentAdapter) pager.getAdapter()).getFragments().get(i);
    }

    private static String nextClass(Activity from) {
        // Robolectric hands each started intent out once, so every call returns the next one or
        // null. A tap that starts nothing therefore gives null, not an older intent.
        Intent next = Shadows.shadowOf(from).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    private static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Lets handlers posted by the click run before the caller checks the result.
        Harness.advance(100);
    }

    @Test
    public void welcomeReadsTheSavedUserAndOpensTheMainScreenWithTheBanners() {
        User user = new User();
        user.uid = "3";
        user.username = "小林";
        // Saved before the welcome screen starts, because the two asserts right after start expect
        // GHelper to be filled already.
        AnyPref.put(user);
        Activity welcome = Harness.start(intent(WelcomeActivity.class));
        assertEquals("3", GHelper.getInstance().userId);
        assertEquals("小林", GHelper.getInstance().userName);
        // Moves the clock a second so the welcome screen's delayed work can run.
        Harness.advance(1000);
        // A one-slot array, because the lambda below can only write to an effectively final
        // variable.
        Activity[] main = new Activity[1];
        assertTrue(Harness.waitFor(() -> (main[0] = Harness.next(welcome)) != null));
        assertTrue(main[0] instanceof MainActivity);
        assertTrue(welcome.isFinishing());
        // The headlines (banner images, by displayorder) fill the banner; a page opens its article.
        assertEquals(2, GHelper.getInstance().getBanners().size());
        // The banner's first child is the pager of pages; each page is clicked in turn.
        ViewPager pages = (ViewPager) ((ViewGroup) main[0].findViewById(R.id.convenientBanner)).getChildAt(0);
        // A set, so page order and any repeated page make no difference. The result must be
        // exactly the two banner articles' ids.
        Set<String> opened = new HashSet<>();
        for (int i = 0; i < pages.getChildCount(); i++) {
            pages.getChildAt(i).performClick();
            Intent article = Shadows.shadowOf(main[0]).getNextStartedActivity();
            assertEquals("com.valsarel.net.article.ArticleMainActivity", article.getComponent().getClassName());
            opened.add(article.getStringExtra("blogId"));
        }
        assertEquals(Set.of(blogid("春季护肤：一周补水实测"), blogid("出游必备清单：十件小物")), opened);
        assertEquals("小林", ((TextView) main[0].findViewById(R.id.nav_view).findViewById(R.id.username)).getText().toString());
    }

    @Test
    public void welcomeStillOpensTheMainScreenWhenTheServerCannotBeReached() {
        // Port 1 on loopback refuses connections, so every request fails at once instead of timing
        // out.
        Constants.BASE_URL = "http://127.0.0.1:1/api/";
        Activity welcome = Harness.start(intent(WelcomeActivity.class));
        Harness.advance(1000);
        // nextClass consumes the intent, so the wait keeps polling until the main screen has been
        // started.
        assertTrue(Harness.waitFor(() -> MainActivity.class.getName().equals(nextClass(welcome))));
    }

    @Test
    public void welcomeOpensTheMainScreenWhenTheServerRefusesTheHeadlines() {
        // no headline: the stand-in answers resultCode 1
        for (JsonObject article : Harness.server().store.rows("articles")) {
            // Without a banner field no article counts as a headline, and the headline request
            // gets a refusal.
            article.remove("banner");
        }
        Activity welcome = Harness.start(intent(WelcomeActivity.class));
        Harness.advance(1000);
        assertTrue(Harness.waitFor(() -> MainActivity.class.getName().equals(nextClass(welcome))));
        assertTrue(welcome.isFinishing());
        // and asks no more
        assertTrue(Harness.waitFor(Harness::answered));
    }

    @Test
    public void aRefusedPageEndsTheTabsPullRefresh() {
        MainActivity main = startMain();
        assertTrue(Harness.waitFor(() -> Harness.texts(tab(main, 0).getView()).contains("扫地机器人一个月体验")));
        // the stand-in never refuses a first page: refused here
        BackendServer.Handler own = Harness.server().route("api/article/GetArticleList", req -> BackendServer.fail(1, "没有更多了"));
        try {
            PtrFrameLayout frame = tab(main, 0).getView().findViewById(R.id.store_house_ptr_frame);
            // autoRefresh starts the pull at once. Only the refused reply can end it, and
            // waitAdvancing moves the clock while it polls.
            frame.autoRefresh();
            assertTrue(frame.isRefreshing());
            assertTrue(Harness.waitAdvancing(() -> !frame.isRefreshing()));
        } finally {
            Harness.server().route("api/article/GetArticleList", own);
        }
    }

    @Test
    public void theFourTabsListTheirArticles() {
        MainActivity main = startMain();
        ViewPager pager = main.findViewById(R.id.viewpager);
        // Featured mixes the kinds with their badges; discount rows show the product's price.
        String[][] expected = {
                {"精选", "体验", "扫地机器人一个月体验", "清单", "出游必备清单：十件小物", "10个商品"},
                {"新品", "新品速递：便携咖啡机"},
                {"折扣", "降噪耳机历史低价", "￥799", "立减200元", "京东"},
                {"清单", "出游必备清单：十件小物", "10个商品"},
        };
        for (int i = 0; i < 4; i++) {
            assertEquals(expected[i][0], pager.getAdapter().getPageTitle(i));
            // each tab lists its articles by its own request
            int t = i;
            // The wait's result is not checked. The per-text asserts below report which text is
            // missing instead of a bare timeout.
            Harness.waitFor(() -> Harness.texts(tab(main, t).getView()).containsAll(List.of(expected[t]).subList(1, expected[t].length)));
            List<String> texts = Harness.texts(tab(main, i).getView());
            for (int j = 1; j < expected[i].length; j++) {
                assertTrue(texts + " lacks " + expected[i][j], texts.contains(expected[i][j]));
            }
        }
        // Tab 2 is the discount tab; its first child is the row at the top of the list.
        RecyclerView list = tab(main, 2).getView().findViewById(R.id.main_list);
        list.getChildAt(0).performClick();
        Intent article = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals("com.valsarel.net.article.ArticleMainActivity", article.getComponent().getClassName());
        // the newest discount row (type 0)
        List<JsonObject> discounts = Harness.server().store.where("articles", "type", "0");
        // The last type-0 row in the store is taken as the newest, the one the tab lists first.
        assertEquals(discounts.get(discounts.size() - 1).get("id").getAsString(), article.getStringExtra("blogId"));
    }

    @Test
    public void theNextStartShowsTheRowsKeptFromTheLastWhenTheServerCannotBeReached() {
        // The first start runs against the reachable backend, so the featured tab keeps its rows
        // before the server address is broken.
        startMain().finish();
        Constants.BASE_URL = "http://127.0.0.1:1/api/";
        MainActivity main = Harness.start(intent(MainActivity.class));
        Harness.advance(200);
        // the featured tab's first rows, as the last start listed them
        assertTrue(Harness.waitFor(() -> Harness.texts(tab(main, 0).getView()).containsAll(List.of("扫地机器人一个月体验", "出游必备清单：十件小物"))));
    }

    @Test
    public void aTabThatHadNothingListsItsArticleOnTheNextStart() {
        Store store = Harness.server().store;
        JsonObject article = store.where("articles", "title", "新品速递：便携咖啡机").get(0);
        // Removing every type-2 row empties the 新品 tab's first page. The copy held in article is
        // inserted again below.
        for (JsonObject row : store.where("articles", "type", "2")) {
            store.remove("articles", Store.str(row, "id"));
        }
        // the 新品 tab's empty first page, kept as the tab's last rows
        MainActivity first = startMain();
        // The tab keeps its last rows under key content in the private preferences file new. The
        // test waits for that key before finishing, or the second start could run before anything
        // was stored.
        SharedPreferences kept = RuntimeEnvironment.getApplication().getSharedPreferences("new", Context.MODE_PRIVATE);
        assertTrue(Harness.waitFor(() -> kept.contains("content")));
        first.finish();
        store.insert("articles", article);
        MainActivity main = Harness.start(intent(MainActivity.class));
        Harness.advance(200);
        assertTrue(Harness.waitFor(() -> Harness.texts(tab(main, 1).getView()).contains("新品速递：便携咖啡机")));
    }

    /**
     * A phone-sized screen with native graphics, so views get real sizes, images decode and the
     * screenshot has pixels.
     */
    @Test
    @Config(shadows = ShadowFrameScroller.class, qualifiers = "w360dp-h780dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aListArticleListsTheProductsItCounts() throws Exception {
        String title = "出游必备清单：十件小物";
        Activity welcome = Harness.start(intent(WelcomeActivity.class));
        Harness.advance(1000);
        Activity[] main = new Activity[1];
        assertTrue(Harness.waitFor(() -> (main[0] = Harness.next(welcome)) != null));
        Harness.advance(200);
        RecyclerView featured = tab((MainActivity) main[0], 0).getView().findViewById(R.id.main_list);
        assertTrue(Harness.waitFor(() -> Harness.row(featured, title) != null));
        View row = Harness.row(featured, title);
        // the count the row says
        int count = Integer.parseInt(Harness.texts(row).stream().filter(t -> t.endsWith("个商品")).findFirst().get().replace("个商品", ""));
        Harness.touch(row);
        ArticleMainActivity article = (ArticleMainActivity) Harness.next(main[0]);
        TextView number = article.findViewById(R.id.product_number);
        // The article page writes the same count with a different suffix, for example "10件商品". The
        // test also waits for the menu group to show before touching it.
        assertTrue(Harness.waitFor(() -> (count + "件商品").equals(number.getText().toString())
                && article.findViewById(R.id.menu_group).getVisibility() == View.VISIBLE));
        Harness.advance(1000);
        Harness.touch(article.findViewById(R.id.product_group));
        Activity products = Harness.next(article);
        Harness.advance(200);
        ListView list = products.findViewById(R.id.product_list);
        // Only product rows count: the adapter's total minus header and footer views must equal
        // the article's count.
        assertTrue(Harness.waitFor(() -> list.getAdapter() != null
                && list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() == count));
        // each row's picture shows with a size
        for (int i = 0; i < count; i++) {
            // setSelection brings row i on screen. Its child index is then its adapter position
            // minus the first visible position.
            list.setSelection(list.getHeaderViewsCount() + i);
            Harness.advance(100);
            SimpleDraweeView picture = list.getChildAt(list.getHeaderViewsCount() + i - list.getFirstVisiblePosition()).findViewById(R.id.product_image);
            assertTrue(Harness.waitFor(() -> picture.getWidth() > 0 && picture.getHeight() > 0 && picture.getHierarchy().hasImage()));
        }
        list.setSelection(0);
        Harness.advance(100);
        Harness.screenshot(products.getWindow().getDecorView(), new File("target/old-product-list.png"));
        // the first row's 购买 opens its one shop
        Harness.touch(list.getChildAt(list.getHeaderViewsCount()).findViewById(R.id.buy_button));
        Activity[] shop = new Activity[1];
        assertTrue(Harness.waitFor(() -> (shop[0] = Harness.next(products)) != null));
        String link = Store.str(Harness.server().store.where("buylinks", "pid", "22").get(0), "id");
        assertEquals(Harness.server().url() + "html/shop?id=" + link,
                Shadows.shadowOf((WebView) shop[0].findViewById(R.id.product_web)).getLastLoadedUrl());
        // the title bar's back returns to the article
        Toolbar bar = products.findViewById(R.id.toolbar);
        assertTrue(Harness.texts(bar).contains("商品"));
        View up = null;
        // Keeps the last ImageButton among the toolbar's children, which is the navigation (up)
        // button.
        for (int i = 0; i < bar.getChildCount(); i++) {
            up = bar.getChildAt(i) instanceof ImageButton ? bar.getChildAt(i) : up;
        }
        Harness.touch(up);
        // Up only finishes the product list; the article under it stays.
        assertTrue(products.isFinishing());
        assertFalse(article.isFinishing());
    }

    @Test
    public void theExperienceTabGroupsByProductAndOpensTheProductsOtherExperiences() {
        MainActivity main = startMain();
        RecyclerView list = tab(main, 4).getView().findViewById(R.id.experience_list);
        // Newest group first: the earphones' single experience, then the robot's two.
        list.getChildAt(0).findViewById(R.id.experience_product_group).performClick();
        assertNull(nextClass(main));
        list.getChildAt(1).findViewById(R.id.experience_product_group).performClick();
        Activity more = Harness.next(main);
        assertTrue(more instanceof MoreExperienceActivity);
        assertTrue(Harness.waitFor(() -> Harness.texts(more.getWindow().getDecorView()).contains("扫地机器人一个月体验")));
        List<String> texts = Harness.texts(more.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.containsAll(List.of("智能扫地机器人", "激光导航，自动回充", "体验报告（2）",
                "扫地机器人：宠物家庭实测")));
    }

    @Test
    public void moreReportsComeAPageAtATimeAsTheReaderDragsToTheEnd() {
        // 20 more of the robot's reports: a page of 20 and one more after the one it opens with
        Store store = Harness.server().store;
        for (int i = 1; i <= 20; i++) {
            // Deep copies of article 145 without its id, so the store does not hold twenty rows
            // with 145's id. Each copy keeps 145's other fields, product included.
            JsonObject report = store.find("articles", "145").deepCopy();
            report.remove("id");
            report.addProperty("title", "扫地机器人体验" + i);
            store.insert("articles", report);
        }
        MainActivity main = Harness.start(intent(MainActivity.class));
        Harness.advance(200);
        // The robot's group now counts 2 + 20 = 22 reports. The wait also needs the tab's view to
        // exist first.
        assertTrue(Harness.waitFor(() -> tab(main, 4).getView() != null
                && Harness.row(tab(main, 4).getView().findViewById(R.id.experience_list), "22篇") != null));
        Harness.row(tab(main, 4).getView().findViewById(R.id.experience_list), "22篇")
                .findViewById(R.id.experience_product_group).performClick();
        MoreExperienceActivity more = (MoreExperienceActivity) Harness.next(main);
        ListView list = more.findViewById(R.id.experience_list);
        // 21 rows are the first page of 20 plus the report the screen opens with, as the test's
        // own note sets out.
        assertTrue(Harness.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 21));
        // while the last report is held back, the next page is refused (没有更多了); a later drag asks again
        JsonObject last = store.find("articles", "145");
        // Clearing pid takes report 145 out of the robot's reports, so the next page comes back
        // refused. Setting pid to 25 afterwards brings it back for the second drag.
        last.addProperty("pid", "");
        dragAtTheEnd(more);
        assertTrue(Harness.waitFor(Harness::answered));
        last.addProperty("pid", 25);
        dragAtTheEnd(more);
        // the next page's report shows below the others
        assertTrue(Harness.waitFor(() -> Harness.texts(list).contains("扫地机器人一个月体验")));
    }

    /** Scrolls the reports to their end and drags the finger up there, as a reader asks for more. */
    private static void dragAtTheEnd(Activity activity) {
        // Scrolls by the content's full height, so the view ends at its bottom. The finger then
        // goes down at three quarters of the root's height and moves up 40 px every 16 ms for five
        // steps. It lifts 200 px higher at t+96; on a 1920 px root that is down at y=1440 and up
        // at y=1240.
        Harness.advance(100);
        ScrollView scroll = activity.findViewById(R.id.experience_scroll);
        scroll.scrollTo(0, scroll.getChildAt(0).getHeight());
        View root = scroll.getRootView();
        float x = root.getWidth() / 2f;
        float y = root.getHeight() * 3 / 4f;
        long t = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 5; i++) {
            root.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 16, MotionEvent.ACTION_MOVE, x, y - i * 40, 0));
        }
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 96, MotionEvent.ACTION_UP, x, y - 200, 0));
        Harness.advance(100);
    }

    @Test
    public void aSignedInUserGetsTheDrawerRowsSearchAndTheMessageBadge() {
        // Signs user 5 in directly, because setUp cleared the user. The unread rows below belong
        // to that uid.
        GHelper.getInstance().userId = "5";
        GHelper.getInstance().userName = "阿杰";
        for (int i = 0; i < 3; i++) {
            unread("5");
        }
        // Kept as a controller, so the test can pause and resume the same activity at the end.
        ActivityController<MainActivity> controller = Harness.build(MainActivity.class, intent(MainActivity.class)).setup();
        MainActivity main = controller.get();
        TextView badge = main.findViewById(R.id.badge_icon);
        assertTrue(Harness.waitFor(() -> badge.getVisibility() == View.VISIBLE));
        assertEquals("3", badge.getText().toString());

        tap(main, R.id.main_menu);
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        View nav = main.findViewById(R.id.nav_view);
        // Drawing the window lets the drawer's open animation advance. The loop allows up to ten
        // rounds of 200 ms before the assert.
        Canvas canvas = new Canvas(Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 10 && !drawer.isDrawerOpen(nav); i++) {
            Harness.advance(200);
            main.getWindow().getDecorView().draw(canvas);
        }
        assertTrue(drawer.isDrawerOpen(nav));
        // rows[i] must start opens[i]. Each tap is checked on its own, so one row opening the
        // wrong screen fails at that row.
        int[] rows = {R.id.profile_image, R.id.my_collect, R.id.account_info, R.id.settings};
        String[] opens = {"activity.user.ProfileActivity", "activity.user.MyCollectActivity",
                "activity.user.AccountInfoActivity", "activity.settings.SettingsActivity"};
        for (int i = 0; i < rows.length; i++) {
            tap(main, rows[i]);
            assertEquals("com.valsarel.net." + opens[i], nextClass(main));
        }
        tap(main, R.id.search_btn);
        assertEquals("com.valsarel.net.activity.main.SearchActivity", nextClass(main));
        tap(main, R.id.message_btn);
        assertEquals("com.valsarel.net.activity.message.MainMessageActivity", nextClass(main));
        // Opening the messages screen hides the badge at once, before any new count arrives.
        assertEquals(View.GONE, badge.getVisibility());

        // Back on the screen, the badge counts again, at most "99".
        for (int i = 0; i < 117; i++) {
            unread("5");
        }
        // pause then resume makes the screen ask for the unread count again.
        controller.pause().resume();
        assertTrue(Harness.waitFor(() -> badge.getVisibility() == View.VISIBLE));
        assertEquals("99", badge.getText().toString());
    }

    private static void unread(String uid) {
        // Each call inserts one unread message for the user, so the badge count rises by one per
        // call.
        JsonObject message = new JsonObject();
        message.addProperty("uid", uid);
        message.addProperty("read", 0);
        Harness.server().store.insert("messages", message);
    }

    @Test
    public void signedOutTheUserRowsAndMessagesLeadToLogin() {
        MainActivity main = Harness.start(intent(MainActivity.class));
        assertEquals("未登录", ((TextView) main.findViewById(R.id.nav_view).findViewById(R.id.username)).getText().toString());
        // Signed out, each of these four views starts LoginActivity in place of its own screen.
        for (int id : new int[]{R.id.user_info_group, R.id.my_collect, R.id.account_info, R.id.message_btn}) {
            tap(main, id);
            assertEquals("com.valsarel.net.activity.user.LoginActivity", nextClass(main));
        }
        assertEquals(View.GONE, main.findViewById(R.id.badge_icon).getVisibility());
    }

    @Test
    public void backTwiceLeaves() {
        MainActivity main = Harness.start(intent(MainActivity.class));
        // The same key event is sent twice with no clock advance between. The first only shows the
        // toast, and the second, arriving inside the window, finishes the activity.
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        main.dispatchKeyEvent(back);
        assertFalse(main.isFinishing());
        assertEquals("再按一次退出应用~", ShadowToast.getTextOfLatestToast());
        main.dispatchKeyEvent(back);
        assertTrue(main.isFinishing());
    }
}
