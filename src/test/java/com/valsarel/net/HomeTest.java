package com.valsarel.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.base.oneactivity.component.ViewData;
import com.base.oneactivity.util.NavHelper;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.valsarel.net.ui.UIBlogDetail;
import com.valsarel.net.ui.UILogin;
import com.valsarel.net.ui.UIMain;
import com.valsarel.net.ui.UINews;
import com.valsarel.net.ui.UIProduct;
import com.valsarel.net.ui.UISearch;
import com.valsarel.net.ui.UITalk;
import com.valsarel.net.ui.UITry;
import com.valsarel.net.ui.UITryDetail;
import com.valsarel.net.ui.UIValueDiscount;
import com.valsarel.net.ui.rvlist.ItemHomeBannerList;
import com.valsarel.net.ui.rvlist.ItemHomeChoiceBigImg;
import com.valsarel.net.ui.rvlist.ItemHomeChoiceDiscount;
import com.valsarel.net.ui.rvlist.ItemHomeNewTrial;
import com.valsarel.net.ui.rvlist.ItemHomeTodayTopic;
import com.valsarel.net.ui.rvlist.ItemHomeValueDiscount;
import com.valsarel.net.ui.rvlist.ItemLoadMore;
import com.valsarel.net.utils.DataHelper;
import com.valsarel.net.utils.JsonHelper;
import com.valsarel.net.utils.SPUtils;
import com.valsarel.net.utils.UserHelper;
import com.valsarel.net.view.ConvenientBanner;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import backend.Store;

/**
 * The home tab (InitHomeModel) against the backend stand-in: its sections, pull-to-refresh, the
 * next page, the header icons, the rows' targets, UITry and UIValueDiscount, and the "refresh"
 * event. The screen is tall so that the whole first page is laid out.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h4000dp")
public class HomeTest {

    private final List<String[]> added = new ArrayList<>();
    private ActivityController<MainActivity> controller;
    private Activity main;
    private RecyclerView list;

    @Before
    public void setUp() {
        Harness.server();
        SPUtils.getInstance(RuntimeEnvironment.getApplication()).putBoolean("isFirst", false);
        ValsaRelApplication.init();
    }

    @After
    public void tearDown() {
        for (String[] row : added) {
            Harness.server().store.remove(row[0], row[1]);
        }
    }

    /** Adds a row to the stand-in's store for this test only. */
    private void add(String table, String json) {
        JsonObject row = Harness.server().store.insert(table, JsonParser.parseString(json).getAsJsonObject());
        added.add(new String[]{table, row.get("id").getAsString()});
    }

    /** Discount (rebate) and feed articles with ids from..to. */
    private void addArticles(int from, int to, boolean rebate) {
        for (int i = from; i <= to; i++) {
            add("articles", "{\"id\":" + i + ",\"rebate\":" + (rebate ? 1 : 0) + ",\"type\":" + (rebate ? 0 : 3)
                    + ",\"title\":\"A" + i + "\",\"cover\":\"img/cover1.png\",\"addtime\":1714000000}");
        }
    }

    /** Starts the main screen (its home tab) and waits until every section has come in. */
    private void openHome() {
        controller = Harness.build(MainActivity.class).setup();
        main = controller.get();
        list = main.findViewById(R.id.rv_list);
        // the initial load and the tab's first "refresh" both answer: wait until no request is left
        assertTrue(Harness.waitFor(() -> has("超值折扣") && count(ItemHomeBannerList.VIEW_TYPE) == 1 && count(ItemHomeNewTrial.VIEW_TYPE) == 1 && count(ItemHomeTodayTopic.VIEW_TYPE) == 1
                && count(ItemLoadMore.VIEW_TYPE) == 1 && Harness.answered()));
    }

    private boolean has(String text) {
        return Harness.texts(main.getWindow().getDecorView()).contains(text);
    }

    private int count(int viewType) {
        int n = 0;
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            if (list.getAdapter().getItemViewType(i) == viewType) n++;
        }
        return n;
    }

    /** The rows of the value-discount section (between its title and its "more" row). */
    private int discounts() {
        int n = 0;
        for (int i = 0; i < list.getAdapter().getItemCount() && list.getAdapter().getItemViewType(i) != ItemHomeValueDiscount.VIEW_TYPE; i++) {
            if (list.getAdapter().getItemViewType(i) == ItemHomeChoiceDiscount.VIEW_TYPE) n++;
        }
        return n;
    }

    /** The first shown row of the given view type. */
    private View row(int viewType) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            if (list.getChildViewHolder(child).getItemViewType() == viewType) return child;
        }
        throw new AssertionError("no row " + viewType);
    }

    private static View withText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = withText(((ViewGroup) root).getChildAt(i), text);
                if (v != null) return v;
            }
        }
        return null;
    }

    /**
     * The first size items of the home feed, newest first: the stand-in's published articles (no
     * drafts) without rebate.
     */
    private static List<JsonObject> feed(int size) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : Harness.server().store.rows("articles")) {
            boolean published = !a.has("displayorder") || a.get("displayorder").getAsInt() > 0;
            boolean rebate = a.has("rebate") && a.get("rebate").getAsInt() == 1;
            if (published && !rebate) {
                out.add(0, a);
            }
        }
        return out.subList(0, Math.min(size, out.size()));
    }

    /** The items that show as article rows (ItemHomeChoiceBigImg): those whose type is not 0. */
    private static List<JsonObject> articleRows(List<JsonObject> items) {
        List<JsonObject> out = new ArrayList<>(items);
        out.removeIf(a -> a.get("type").getAsInt() == 0);
        return out;
    }

    /** The type of the home strip's category at the index (the stand-in's event_tabs with "home" 1). */
    private static String category(int index) {
        return Harness.server().store.where("event_tabs", "home", "1").get(index).get("type").getAsString();
    }

    private static ViewData top() {
        return NavHelper.getHost().top();
    }

    /** Taps the view and checks that the page of the given class opened with the given data. */
    private void opens(View view, Class<?> page, String key, String value) {
        view.performClick();
        Harness.advance(100);
        assertEquals(page, top().getClass());
        assertEquals(value, top().getData().optString(key));
        NavHelper.back();
        Harness.advance(600);
        assertTrue(top() instanceof UIMain);
    }

    /** The banner page of the given item, as a swipe would show it. */
    static View bannerPage(ConvenientBanner cb, int index) {
        ViewPager pager = (ViewPager) cb.getChildAt(0);
        int n = ((List<?>) cb.getTag()).size();
        pager.setCurrentItem(pager.getCurrentItem() - pager.getCurrentItem() % n + index, false);
        pager.measure(View.MeasureSpec.makeMeasureSpec(pager.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(pager.getHeight(), View.MeasureSpec.EXACTLY));
        pager.layout(pager.getLeft(), pager.getTop(), pager.getRight(), pager.getBottom());
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) return pager.getChildAt(i);
        }
        throw new AssertionError("no banner page " + index);
    }

    /** The trial strip's card at the position, scrolled into view. */
    private static View card(RecyclerView cards, int position) {
        cards.scrollToPosition(position);
        Harness.advance(100);
        return cards.findViewHolderForAdapterPosition(position).itemView;
    }

    /** A downward drag over the list, as a finger pulls to refresh. */
    private static void pull(SwipeRefreshLayout view) {
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 16, MotionEvent.ACTION_MOVE, x, 10 + i * 80, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, x, 810, 0));
        // the spinner's settle animation (a view animation, which no frame drives here) ends by
        // calling the listener
        assertTrue(view.isRefreshing());
        try {
            java.lang.reflect.Field f = SwipeRefreshLayout.class.getDeclaredField("mListener");
            f.setAccessible(true);
            ((SwipeRefreshLayout.OnRefreshListener) f.get(view)).onRefresh();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void fromTheStartTheHomeTabListsTheServersSections() {
        main = Harness.launch();
        list = main.findViewById(R.id.rv_list);
        // every section comes by its own request: the banner, the trial strip and its bulletin too
        assertTrue(Harness.waitFor(() -> has("超值折扣") && has("今日话题") && count(ItemLoadMore.VIEW_TYPE) == 1 && count(ItemHomeBannerList.VIEW_TYPE) == 1
                && count(ItemHomeNewTrial.VIEW_TYPE) == 1 && Harness.texts(main.getWindow().getDecorView()).toString().contains("提交了护手霜礼盒的报告")));
        List<String> texts = Harness.texts(main.getWindow().getDecorView());
        // banner (the trial banner carries its event's title and prices), trial strip with its
        // tabs and a bulletin, today's topic, the value discounts and the article feed
        assertTrue(texts.contains("便携保温杯"));
        assertTrue(texts.contains("今日新品"));
        assertTrue(texts.contains("¥129") && texts.contains("限量10份"));
        assertTrue(texts.toString().contains("提交了护手霜礼盒的报告"));
        assertTrue(texts.contains("你最离不开的数码产品"));
        assertTrue(texts.contains("1人参与"));
        assertTrue(texts.contains("护眼台灯") && texts.contains("8折") && texts.contains("京东"));
        assertTrue(texts.contains("精选推荐"));
        assertEquals(1, count(ItemHomeBannerList.VIEW_TYPE));
        assertEquals(6, discounts());
        assertEquals(articleRows(feed(20)).size(), count(ItemHomeChoiceBigImg.VIEW_TYPE));
        // the title shows only once the list scrolls
        assertEquals(View.GONE, main.findViewById(R.id.tv_title).getVisibility());
        // further down the feed, a list names its products
        assertTrue(Harness.waitFor(() -> {
            list.scrollBy(0, 300);
            return has("开学季好物清单") && has("2件好物");
        }));
    }

    @Test
    public void pullToRefreshReloadsFromTheServer() {
        openHome();
        add("articles", "{\"id\":190,\"type\":2,\"title\":\"刚发布的新品\",\"cover\":\"img/cover1.png\",\"addtime\":1714900000}");
        assertFalse(has("刚发布的新品"));
        pull(main.findViewById(R.id.rl));
        assertTrue(Harness.waitFor(() -> has("刚发布的新品")));
        SwipeRefreshLayout rl = main.findViewById(R.id.rl);
        assertTrue(Harness.waitFor(() -> !rl.isRefreshing()));
        assertEquals(articleRows(feed(20)).size(), count(ItemHomeChoiceBigImg.VIEW_TYPE));
    }

    @Test
    public void scrollingToTheBottomLoadsTheNextPage() {
        addArticles(1001, 1025, false);
        openHome();
        assertEquals(20, count(ItemHomeChoiceBigImg.VIEW_TYPE));
        list.scrollBy(0, 100000);
        // the bar's title shows once the list has scrolled
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_title).getVisibility());
        // the rest: the 5 added and the seeded ones, page after page, then the footer says there is no more
        assertTrue(Harness.waitFor(() -> {
            list.scrollBy(0, 100000);
            return count(ItemHomeChoiceBigImg.VIEW_TYPE) == articleRows(feed(Integer.MAX_VALUE)).size();
        }));
        assertEquals(1, count(ItemLoadMore.VIEW_TYPE));
        list.scrollBy(0, 100000);
        Harness.advance(100);
        assertEquals("没有更多了", ((TextView) row(ItemLoadMore.VIEW_TYPE).findViewById(R.id.more_text)).getText().toString());
        assertTrue(Harness.waitFor(() -> has("开学季好物清单")));
    }

    @Test
    public void headerIconsOpenSearchAndNewsOrLoginWhenLoggedOut() {
        openHome();
        main.findViewById(R.id.iv_left).performClick();
        Harness.advance(100);
        assertTrue(top() instanceof UISearch);
        NavHelper.back();
        Harness.advance(600);
        main.findViewById(R.id.iv_right).performClick();
        Harness.advance(100);
        assertTrue(top() instanceof UILogin);
        NavHelper.back();
        Harness.advance(600);
        UserHelper.getInstance().saveUser(new JsonHelper().put("uid", "2").put("nickname", "小鹿").getJson());
        main.findViewById(R.id.iv_right).performClick();
        Harness.advance(100);
        assertTrue(top() instanceof UINews);
    }

    @Test
    public void aTapOnEachRowKindOpensItsTarget() {
        openHome();
        ConvenientBanner cb = main.findViewById(R.id.cb);
        // banners, newest first: a trial, an article, a product (a UIHelper target)
        opens(bannerPage(cb, 0), UITryDetail.class, "eventid", "5");
        opens(bannerPage(cb, 1), UIBlogDetail.class, "blogid", "1");
        opens(bannerPage(cb, 2), UIProduct.class, "pid", "21");
        View trial = row(ItemHomeNewTrial.VIEW_TYPE);
        RecyclerView cards = trial.findViewById(R.id.recycler_new_trial);
        opens(card(cards, 1), UITryDetail.class, "eventid", "6");
        // the bulletin on screen: the newest first, then they take turns
        android.widget.TextSwitcher ts = trial.findViewById(R.id.item_ts);
        String bulletin = ((TextView) ts.getCurrentView()).getText().toString();
        opens(ts, UITryDetail.class, "eventid", bulletin.contains("护手霜") ? "7" : "5");
        opens(trial.findViewById(R.id.text_discount_trial), UITry.class, "type", category(1));
        opens(row(ItemHomeTodayTopic.VIEW_TYPE), UITalk.class, "blogid", "1");
        opens(row(ItemHomeChoiceDiscount.VIEW_TYPE), UIBlogDetail.class, "blogid", "207");
        opens(row(ItemHomeChoiceBigImg.VIEW_TYPE), UIBlogDetail.class, "blogid", articleRows(feed(20)).get(0).get("id").getAsString());
    }

    @Test
    public void theBannerTurnsFromItsFirstDisplay() {
        // every section comes in before the first frame, so the banner row is bound only once
        controller = Harness.build(MainActivity.class).create().start().postCreate(null).resume();
        main = controller.get();
        assertTrue(Harness.waitFor(() -> (list = main.findViewById(R.id.rv_list)) != null
                && count(ItemHomeBannerList.VIEW_TYPE) == 1 && count(ItemLoadMore.VIEW_TYPE) == 1 && Harness.answered()));
        controller.visible();
        ViewPager pager = (ViewPager) ((ConvenientBanner) main.findViewById(R.id.cb)).getChildAt(0);
        int shown = pager.getCurrentItem();
        // the seed's three banners: 5 s on, the next one slides in (1 s)
        Harness.advance(6100);
        assertEquals(shown + 1, pager.getCurrentItem());
    }

    /** The discount section's "more", scrolled to the top part of the screen. */
    private View discountMore() {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            if (list.getAdapter().getItemViewType(i) == ItemHomeValueDiscount.VIEW_TYPE) {
                ((androidx.recyclerview.widget.LinearLayoutManager) list.getLayoutManager()).scrollToPositionWithOffset(i, 200);
                Harness.advance(100);
                return list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.item_tv_more);
            }
        }
        throw new AssertionError("no discount more row");
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp")
    public void discountMoreLoadsInPlaceThenOpensTheFullList() {
        main = Harness.launch();
        list = main.findViewById(R.id.rv_list);
        assertTrue(Harness.waitFor(() -> count(ItemHomeValueDiscount.VIEW_TYPE) == 1 && count(ItemLoadMore.VIEW_TYPE) == 1
                && Harness.answered()));
        for (int shown = 12; shown <= 18; shown += 6) {
            Harness.touch(discountMore());
            final int n = shown;
            assertTrue(Harness.waitFor(() -> discounts() == n));
        }
        // 18 discounts shown: "more" now opens UIValueDiscount, which goes on after the last one
        Harness.touch(discountMore());
        Harness.advance(100);
        assertTrue(top() instanceof UIValueDiscount);
        RecyclerView rv = top().getView().findViewById(R.id.rv_list);
        List<JsonObject> rebates = Harness.server().store.where("articles", "rebate", "1");
        assertTrue(Harness.waitFor(() -> rv.getAdapter().getItemCount() == rebates.size() - 18 + 1));
        assertNotNull(withText(rv, Store.str(rebates.get(0), "title")));
    }

    @Test
    public void theFullDiscountListEndsWithNoMoreAfterAShortFirstPage() {
        openHome();
        NavHelper.open(new UIValueDiscount());
        Harness.advance(100);
        RecyclerView rv = top().getView().findViewById(R.id.rv_list);
        int rebates = Harness.server().store.where("articles", "rebate", "1").size();
        assertTrue(Harness.waitFor(() -> rv.getAdapter().getItemCount() == rebates + 1 && Harness.answered()));
        Harness.advance(100);
        assertTrue(Harness.texts(rv).contains("没有更多了"));
    }

    @Test
    public void aTrialCategoryOpensUITryWithItsList() {
        openHome();
        row(ItemHomeNewTrial.VIEW_TYPE).findViewById(R.id.text_today_new).performClick();
        Harness.advance(100);
        assertTrue(top() instanceof UITry);
        View page = top().getView();
        assertEquals("今日新品", ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
        RecyclerView rv = page.findViewById(R.id.rv_list);
        // the category's head, its two trials (type 1) and the footer
        assertTrue(Harness.waitFor(() -> rv.getAdapter().getItemCount() == 4));
        Harness.advance(100);
        assertNotNull(withText(page, "每天上新的免费试用，申请后等待审核。"));
        assertNotNull(withText(page, "护手霜礼盒"));
        withText(page, "了解试用").performClick();
        assertTrue(Harness.waitAdvancing(() -> rv.getAdapter().getItemCount() == 3));
        assertTrue(DataHelper.getInstance().getData("know" + category(0)).optBoolean("isKnow"));
    }

    @Test
    public void theRefreshEventAfterTenMinutesAwayReloadsTheHomeTab() {
        openHome();
        controller.pause().stop();
        add("topics", "{\"id\":302,\"title\":\"周末去哪儿\",\"cover\":\"img/cover1.png\",\"stow\":0}");
        DataHelper.getInstance().save("isBackTime", new JsonHelper().put("time", System.currentTimeMillis() - 11 * 60 * 1000).getJson());
        controller.start().resume();
        Harness.advance(1100);
        assertTrue(Harness.waitFor(() -> has("周末去哪儿") && has("0人参与")));
        // the activity made anew: UIMain is restored (recoverySave) and the home tab reloads
        add("topics", "{\"id\":303,\"title\":\"雨天好物\",\"cover\":\"img/cover1.png\",\"stow\":0}");
        main = controller.recreate().get();
        list = main.findViewById(R.id.rv_list);
        assertTrue(Harness.waitFor(() -> has("雨天好物")));
    }

    @Test
    public void aFailingSectionToastsItsErrorKeepsWhatItShowedAndTheSpinnerStops() {
        openHome();
        // no topic at all: today's topic fails
        List<JsonObject> topics = Harness.server().store.rows("topics");
        for (JsonObject topic : topics) {
            Harness.server().store.remove("topics", topic.get("id").getAsString());
        }
        SwipeRefreshLayout rl = main.findViewById(R.id.rl);
        try {
            pull(rl);
            assertTrue(Harness.waitFor(() -> "没有话题".equals(ShadowToast.getTextOfLatestToast()) && !rl.isRefreshing()));
        } finally {
            for (JsonObject topic : topics) {
                Harness.server().store.insert("topics", topic);
            }
        }
        assertEquals(1, count(ItemHomeTodayTopic.VIEW_TYPE));
        assertTrue(has("你最离不开的数码产品") && has("便携保温杯") && has("护眼台灯"));
    }

    @Test
    public void aTrialNotStartedCountsDownUntilItsStart() {
        openHome();
        long now = System.currentTimeMillis() / 1000;
        for (int id = 90; id <= 91; id++) {
            add("events", "{\"id\":" + id + ",\"type\":11,\"home\":1,\"title\":\"马上开始\",\"cover\":\"img/cover1.png\","
                    + "\"price\":\"1\",\"num\":1,\"starttime\":" + (now + 4) + ",\"endtime\":" + (now + 9000) + "}");
        }
        add("events", "{\"id\":92,\"type\":11,\"home\":1,\"title\":\"下月开始\",\"cover\":\"img/cover1.png\","
                + "\"price\":\"1\",\"num\":1,\"starttime\":1900000000,\"endtime\":1950000000}");
        pull(main.findViewById(R.id.rl));
        RecyclerView cards = row(ItemHomeNewTrial.VIEW_TYPE).findViewById(R.id.recycler_new_trial);
        assertTrue(Harness.waitFor(() -> cards.getAdapter().getItemCount() == 5));
        card(cards, 3);
        View soon = card(cards, 2);
        View info = soon.findViewById(R.id.ll_img_info);
        assertEquals(View.VISIBLE, info.getVisibility());
        assertEquals("距开始", ((TextView) soon.findViewById(R.id.tv_img_title)).getText().toString());
        // ticks once a second; past the start the two cards' ticks take themselves out in the same
        // tick, and the last count stays
        TextView seconds = soon.findViewById(R.id.tv_spike);
        assertTrue(Harness.waitFor(() -> seconds.getText().toString().matches("0[0-4]")));
        Harness.waitFor(() -> System.currentTimeMillis() / 1000 > now + 6, 9000);
        assertTrue(seconds.getText().toString().matches("0[01]"));
        View later = card(cards, 4);
        // its count comes with the next tick
        TextView day = later.findViewById(R.id.tv_day);
        assertTrue(Harness.waitAdvancing(() -> !day.getText().toString().isEmpty()));
        long days = (1900000000L - System.currentTimeMillis() / 1000) / 86400;
        assertEquals(View.VISIBLE, later.findViewById(R.id.tv_day).getVisibility());
        assertTrue(Math.abs(days - Long.parseLong(day.getText().toString())) <= 1);
    }
}
