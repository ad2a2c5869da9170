package com.valsarel.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.base.oneactivity.component.ViewData;
import com.base.oneactivity.util.NavHelper;
import com.google.gson.JsonParser;
import com.valsarel.net.manage.BuyListManager;
import com.valsarel.net.ui.UILogin;
import com.valsarel.net.ui.UIProduct;
import com.valsarel.net.ui.UIReleaseComment;
import com.valsarel.net.ui.UIReplyComment;
import com.valsarel.net.ui.UISearch;
import com.valsarel.net.ui.dialog.BuyListDialogActivity;
import com.valsarel.net.ui.dialog.ReplyDialog;
import com.valsarel.net.ui.dialog.ShareMenuDialog;
import com.valsarel.net.ui.listtitle.ItemArticleLinkTitle;
import com.valsarel.net.ui.rvlist.ItemArticleComment;
import com.valsarel.net.ui.rvlist.ItemArticlePraise;
import com.valsarel.net.ui.rvlist.ItemHomeChoiceDiscount;
import com.valsarel.net.ui.rvlist.ItemPreferentialList;
import com.valsarel.net.ui.rvlist.ItemProductComment;
import com.valsarel.net.ui.rvlist.ItemProductInfoTitle;
import com.valsarel.net.ui.rvlist.ItemReplyComment1;
import com.valsarel.net.ui.rvlist.ItemReplyComment2;
import com.valsarel.net.utils.JsonHelper;
import com.valsarel.net.utils.SPUtils;
import com.valsarel.net.utils.UserHelper;
import com.valsarel.net.view.MyLineChartView;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/**
 * The product page (UIProduct) from its deep link: data, chart, praise, comments and linked
 * articles; collecting, liking and replying, writing a comment; buying through the shop list to
 * ActivityWeb, which hands the shop page on to the trade stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ProductTest {

    /**
     * Set to the MainActivity that open, searchProduct or a direct start reached. tearDown
     * unregisters it and screenshot draws its window.
     */
    private Activity main;

    @Before
    public void setUp() {
        Harness.server();
        // Set before init, so the app starts with the "isFirst" preference already false.
        SPUtils.getInstance(RuntimeEnvironment.getApplication()).putBoolean("isFirst", false);
        ValsaRelApplication.init();
    }

    /** Pages and activities stay registered on the shared EventBus between tests: drop them. */
    @After
    public void tearDown() {
        // Pages are taken from the host only when one exists. main stays null in a test such as
        // theWebPageShowsItsTitleAndShares, hence the null check below.
        java.util.List<Object> subscribers = new java.util.ArrayList<>();
        if (NavHelper.getHost() != null) {
            subscribers.addAll(NavHelper.getHost().getPages());
        }
        subscribers.add(main);
        for (Object o : subscribers) {
            // Only objects that are currently registered are unregistered.
            if (o != null && EventBus.getDefault().isRegistered(o)) {
                EventBus.getDefault().unregister(o);
            }
        }
    }

    /** Logs user 1 in as the app does after login: saves the stand-in's user. */
    private static void logIn() {
        // The stored "users" row for id 1 is turned into text and parsed again with JsonHelper, so
        // saveUser receives a JSON object built from that row.
        UserHelper.getInstance().saveUser(JsonHelper.getJsonObject(Harness.server().store.find("users", "1").toString()));
    }

    /** Follows valsarel://product?id= from the launcher to the page on top of MainActivity. */
    private ViewData open(String link) {
        // The link goes to SplashActivity as it would from the launcher. Harness.next follows the
        // activity the splash starts, which must be MainActivity.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link))
                .setClass(RuntimeEnvironment.getApplication(), SplashActivity.class);
        main = Harness.next(Harness.start(intent));
        assertTrue(main instanceof MainActivity);
        // Polled with waitFor because the product page is pushed only after MainActivity has
        // started.
        assertTrue(Harness.waitFor(() -> NavHelper.getHost().top() instanceof UIProduct));
        return NavHelper.getHost().top();
    }

    private static RecyclerView productList(ViewData page) {
        // The pager holds the product list as a RecyclerView child and the comment tab as some
        // other view. The two helpers tell them apart by that type, not by child order.
        ViewPager vp = page.find(R.id.viewpager);
        for (int i = 0; i < vp.getChildCount(); i++) {
            if (vp.getChildAt(i) instanceof RecyclerView) {
                return (RecyclerView) vp.getChildAt(i);
            }
        }
        throw new AssertionError("no product list");
    }

    private static RecyclerView commentList(ViewData page) {
        ViewPager vp = page.find(R.id.viewpager);
        for (int i = 0; i < vp.getChildCount(); i++) {
            if (!(vp.getChildAt(i) instanceof RecyclerView)) {
                // The comment tab is a container, so its list is looked up inside it by
                // R.id.rv_list.
                return vp.getChildAt(i).findViewById(R.id.rv_list);
            }
        }
        throw new AssertionError("no comment list");
    }

    /**
     * The comment list once the pager has scrolled to it. The pager scrolls as it is drawn; the
     * test draws nothing, so it runs the scroll's frames itself.
     */
    private static RecyclerView scrolledToComments(ViewData page) {
        ViewPager vp = page.find(R.id.viewpager);
        // Twenty steps of 50 ms give the scroll 1000 ms of frames, and each computeScroll call
        // moves it on by one frame.
        for (int i = 0; i < 20; i++) {
            Harness.advance(50);
            vp.computeScroll();
        }
        return commentList(page);
    }

    /** The shown row of the view type, scrolled into view (null when the list has none). */
    private static View row(RecyclerView rv, int viewType) {
        // The search goes by adapter position first, so rows that are not yet laid out are still
        // found. The list is then scrolled to the first match.
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            if (rv.getAdapter().getItemViewType(i) == viewType) {
                rv.scrollToPosition(i);
                // 100 ms lets the list lay out the rows at the new position before the shown
                // children are searched.
                Harness.advance(100);
                // by its type among the shown rows: a reply that came meanwhile may have moved it
                for (int j = 0; j < rv.getChildCount(); j++) {
                    if (rv.getChildViewHolder(rv.getChildAt(j)).getItemViewType() == viewType) {
                        return rv.getChildAt(j);
                    }
                }
                // null when the adapter has the type but no shown row carries it, so a surrounding
                // waitFor keeps polling.
                return null;
            }
        }
        return null;
    }

    private static String text(View v, int id) {
        // A missing row or a missing view gives null, and the equals checks in the tests treat
        // null as not matched yet.
        TextView tv = v == null ? null : v.findViewById(id);
        return tv == null ? null : String.valueOf(tv.getText());
    }

    @Test
    public void theDeepLinkOpensTheProductWithItsDataAndChart() {
        ViewData page = open("valsarel://product?id=21");
        RecyclerView rv = productList(page);
        // The comments and the price chart come by their own requests.
        assertTrue(Harness.waitFor(() -> row(rv, ItemArticleLinkTitle.VIEW_TYPE) != null && row(rv, ItemArticleComment.VIEW_TYPE) != null && row(rv, ItemPreferentialList.VIEW_TYPE) != null));
        // These reads can run straight away because the wait above already needed every row type
        // that arrives late.
        assertEquals("星点降噪耳机", text(row(rv, ItemProductInfoTitle.VIEW_TYPE), R.id.article_info_title));
        assertEquals("¥ 199", text(row(rv, ItemProductInfoTitle.VIEW_TYPE), R.id.price));
        assertEquals("4.0分", text(row(rv, ItemProductInfoTitle.VIEW_TYPE), R.id.source));
        assertEquals("相关测试", ((TextView) row(rv, ItemArticleLinkTitle.VIEW_TYPE)).getText().toString());
        assertEquals("降噪耳机一周体验", text(row(rv, ItemHomeChoiceDiscount.VIEW_TYPE), R.id.text_discount_title));
        assertEquals("音质不错，降噪很安静", text(row(rv, ItemArticleComment.VIEW_TYPE), R.id.comment_info));
        View chart = row(rv, ItemPreferentialList.VIEW_TYPE).findViewById(R.id.lc_chart);
        assertTrue(chart.isShown());
        // A width above zero shows the chart was laid out, not merely attached.
        assertTrue(chart instanceof MyLineChartView && chart.getWidth() > 0);
        // Once the data is in, the bottom bar label must read "购买".
        assertEquals("购买", ((TextView) page.find(R.id.product_number)).getText().toString());
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aProductWithoutScoreOrCommentsOpensFromTheSearch() throws Exception {
        RecyclerView rv = productList(searchProduct("静享", "静享降噪耳机"));
        // no comments, no score of its own: the page shows 0 (the stand-in sent "" and the title row failed)
        assertTrue(Harness.waitFor(() -> "0分".equals(text(row(rv, ItemProductInfoTitle.VIEW_TYPE), R.id.source))));
        assertEquals("静享降噪耳机", text(row(rv, ItemProductInfoTitle.VIEW_TYPE), R.id.article_info_title));
        // Scrolled back to the top so the screenshot shows the title row.
        rv.scrollToPosition(0);
        Harness.advance(100);
        Harness.screenshot(main.getWindow().getDecorView(), new java.io.File("target/i23-product1.png"));
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theHeadphonesListTheirThreeShopsWithPrices() throws Exception {
        ViewData page = searchProduct("听澜头戴", "听澜头戴耳机");
        RecyclerView rv = productList(page);
        // the price chart of its shops shows
        assertTrue(Harness.waitFor(() -> row(rv, ItemPreferentialList.VIEW_TYPE) != null && row(rv, ItemPreferentialList.VIEW_TYPE).findViewById(R.id.lc_chart).isShown()));
        screenshot("headphones-prices.png");
        // Buying is only possible once product_group is enabled and labelled "购买", and both are
        // polled because the buy data arrives separately.
        assertTrue(Harness.waitFor(() -> page.find(R.id.product_group).isEnabled()
                && "购买".contentEquals(((TextView) page.find(R.id.product_number)).getText())));
        Harness.touch(page.find(R.id.product_group));
        Activity[] dialog = new Activity[1];
        // The one-element array lets the lambda keep the started activity for the checks after the
        // wait.
        assertTrue(Harness.waitFor(() -> (dialog[0] = Harness.next(main)) != null));
        assertTrue(dialog[0] instanceof BuyListDialogActivity);
        Harness.advance(100);
        View sheet = dialog[0].getWindow().getDecorView();
        Harness.screenshot(sheet, new java.io.File("target/screens/headphones-shops.png"));
        // its three shops with their prices, then 取消, a finger high, which closes the list
        Harness.inReadingOrder(sheet, "天猫", "¥1299", "京东", "¥1349", "苏宁", "¥1399", "取消");
        Harness.fingerSized(sheet, "取消");
        Harness.touch(dialog[0].findViewById(R.id.cancel_btn));
        // Touching the cancel control finishes the dialog activity.
        assertTrue(dialog[0].isFinishing());
    }

    /** From the start, the search's row to the product on top. */
    private ViewData searchProduct(String keyword, String name) {
        // Harness.launch starts the app from its entry, and iv_left on the first page opens
        // UISearch.
        main = Harness.launch();
        Harness.touch(main.findViewById(R.id.iv_left));
        assertTrue(Harness.waitFor(() -> NavHelper.getHost().top() instanceof UISearch));
        View search = NavHelper.getHost().top().getView();
        ((EditText) search.findViewById(R.id.keyword_edit)).setText(keyword);
        // Results arrive after the typed keyword is searched, so the row named exactly like the
        // product is polled for.
        assertTrue(Harness.waitFor(() -> Harness.row(search, name) != null));
        Harness.touch(Harness.row(search, name));
        assertTrue(Harness.waitFor(() -> NavHelper.getHost().top() instanceof UIProduct));
        return NavHelper.getHost().top();
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void fourStarsTouchedOnACommentShowOnTheProduct() throws Exception {
        logIn();
        ViewData page = searchProduct("静享", "静享降噪耳机");
        RecyclerView rv = productList(page);
        // Waiting for the title row's score makes sure the page has loaded before the comment
        // editor is opened.
        assertTrue(Harness.waitFor(() -> "0分".equals(text(row(rv, ItemProductInfoTitle.VIEW_TYPE), R.id.source))));
        Harness.touch(page.find(R.id.edit_comment_button));
        assertTrue(Harness.waitFor(() -> NavHelper.getHost().top() instanceof UIReleaseComment));
        ViewData editor = NavHelper.getHost().top();
        ((EditText) editor.find(R.id.et_comment)).setText("降噪够用");
        RatingBar stars = editor.find(R.id.source_ratingbar);
        // the middle of the 4th of five stars
        int width = stars.getWidth() - stars.getPaddingLeft() - stars.getPaddingRight();
        Harness.touch(stars, stars.getPaddingLeft() + width * 3.5f / 5, stars.getHeight() / 2f);
        // The editor echoes the touched rating beside the stars as "4 分".
        assertEquals("4 分", ((TextView) editor.find(R.id.source_number)).getText().toString());
        screenshot("comment-stars.png");
        Harness.touch(editor.find(R.id.tv_right));
        // Both the page being back on top and the comment row carrying the new text are awaited.
        // Only then is the row's RatingBar read for the four stars.
        assertTrue(Harness.waitFor(() -> NavHelper.getHost().top() == page
                && "降噪够用".equals(text(row(rv, ItemArticleComment.VIEW_TYPE), R.id.comment_info))));
        assertEquals(4f, ((RatingBar) row(rv, ItemArticleComment.VIEW_TYPE).findViewById(R.id.source_start)).getRating(), 0f);
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aReplyStartsFromACommentsMenu() throws Exception {
        logIn();
        ViewData page = searchProduct("星点", "星点降噪耳机");
        Harness.touch(page.find(R.id.comment_group));
        MeTest.settle(page.getView());
        RecyclerView comments = commentList(page);
        assertTrue(Harness.waitFor(() -> row(comments, ItemProductComment.VIEW_TYPE) != null));
        Harness.touch(row(comments, ItemProductComment.VIEW_TYPE));
        assertTrue(Harness.waitFor(() -> NavHelper.getHost().top() instanceof UIReplyComment));
        ViewData thread = NavHelper.getHost().top();
        RecyclerView replies = thread.find(R.id.rv_list);
        // The page asks for the head comment and its replies at once, and each answer rebuilds the
        // rows: the head row is touched once both answers are in, so no rebuild drops the tap.
        assertTrue(Harness.waitFor(() -> thread.getData().has("UIReplyComment")
                && thread.getData().has("UIReplyCommentReply") && row(replies, ItemReplyComment1.VIEW_TYPE) != null));
        Harness.touch(row(replies, ItemReplyComment1.VIEW_TYPE));
        // The menu is the next activity started from main, and it must be a ReplyDialog.
        Activity menu = Harness.next(main);
        assertTrue(menu instanceof ReplyDialog);
        // Creates target/screens, if it is missing, so the screenshot file has a folder.
        new java.io.File("target/screens").mkdirs();
        Harness.screenshot(menu.getWindow().getDecorView(), new java.io.File("target/screens/reply-menu.png"));
        // Each of the menu's four entries is checked for finger size.
        Harness.fingerSized(menu.getWindow().getDecorView(), "取消", "复制", "赞", "回复");
        android.view.inputmethod.InputMethodManager keyboard = (android.view.inputmethod.InputMethodManager)
                main.getSystemService(android.content.Context.INPUT_METHOD_SERVICE);
        // The keyboard must stay hidden while the menu is up, and show only once the reply entry
        // has been chosen.
        assertFalse(Shadows.shadowOf(keyboard).isSoftInputVisible());
        Harness.touch(menu.findViewById(R.id.tv_replay));
        assertTrue(menu.isFinishing());
        // 500 ms for the menu to close and for the reply box to take focus.
        Harness.advance(500);
        // the reply box, named for the comment's author, takes the typing
        assertEquals("回复:阿杰", ((EditText) thread.find(R.id.et_reply)).getHint().toString());
        assertTrue(thread.find(R.id.et_reply).hasFocus());
        assertTrue(Shadows.shadowOf(keyboard).isSoftInputVisible());
    }

    @Test
    public void aMissingProductIdShowsTheStandInsErrorAndNoRows() {
        // Without an id parameter, the server answers with the error toast and the page adds no
        // rows.
        ViewData page = open("valsarel://product");
        assertTrue(Harness.waitFor(() -> "产品不存在".equals(ShadowToast.getTextOfLatestToast())));
        // This wait never succeeds, so it only lets 500 ms pass, giving any late rows time to
        // arrive before the count is checked.
        Harness.waitFor(() -> false, 500);
        assertEquals(0, productList(page).getAdapter().getItemCount());
    }

    @Test
    public void collectingChangesTheCount() {
        logIn();
        ViewData page = open("valsarel://product?id=21");
        RecyclerView rv = productList(page);
        // The praise row counts people. Collecting adds user 1 and a second click removes them, so
        // the text goes from 0 to 1 and back to 0.
        assertTrue(Harness.waitFor(() -> "0人赞过".equals(text(row(rv, ItemArticlePraise.VIEW_TYPE), R.id.praise_title))));
        page.find(R.id.collect).performClick();
        assertTrue(Harness.waitFor(() -> "1人赞过".equals(text(row(rv, ItemArticlePraise.VIEW_TYPE), R.id.praise_title))));
        // The toast is read right after the count has changed.
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        page.find(R.id.collect).performClick();
        assertTrue(Harness.waitFor(() -> "0人赞过".equals(text(row(rv, ItemArticlePraise.VIEW_TYPE), R.id.praise_title))));
    }

    @Test
    public void aCommentIsLikedAndRepliedTo() {
        logIn();
        ViewData page = open("valsarel://product?id=21");
        page.find(R.id.comment_group).performClick();
        // Clicking the comment tab starts the pager scroll, and scrolledToComments then runs it to
        // the end.
        RecyclerView comments = scrolledToComments(page);
        assertTrue(Harness.waitFor(() -> row(comments, ItemProductComment.VIEW_TYPE) != null));
        assertEquals("0", text(row(comments, ItemProductComment.VIEW_TYPE), R.id.praise_number));
        // Liking raises the comment's praise number from "0" to "1" once the server has answered.
        row(comments, ItemProductComment.VIEW_TYPE).findViewById(R.id.praise_group).performClick();
        assertTrue(Harness.waitFor(() -> "1".equals(text(row(comments, ItemProductComment.VIEW_TYPE), R.id.praise_number))));
        // Clicking the row itself opens that comment's reply thread.
        row(comments, ItemProductComment.VIEW_TYPE).performClick();
        assertTrue(Harness.waitFor(() -> NavHelper.getHost().top() instanceof UIReplyComment));
        ViewData thread = NavHelper.getHost().top();
        RecyclerView replies = thread.find(R.id.rv_list);
        assertTrue(Harness.waitFor(() -> row(replies, ItemReplyComment1.VIEW_TYPE) != null));
        ((EditText) thread.find(R.id.et_reply)).setText("同感");
        thread.find(R.id.bt_reply).performClick();
        // The reply appears as an ItemReplyComment2 row once the server has stored it.
        assertTrue(Harness.waitFor(() -> "同感".equals(text(row(replies, ItemReplyComment2.VIEW_TYPE), R.id.comment_info))));
    }

    @Test
    public void theCommentTabLoadsEachFurtherPage() {
        // 45 more head comments on the headphones: three pages of 20
        for (int i = 1; i <= 45; i++) {
            // Each inserted row is a head comment by user 2 on target 21: kind "1", root "0", with
            // no pictures and a score of 0.
            Harness.server().store.insert("comments", JsonParser.parseString("{\"kind\":\"1\",\"target\":\"21\",\"uid\":\"2\","
                    + "\"content\":\"评论" + i + "\",\"pic\":[],\"score\":0,\"root\":\"0\",\"replyto\":\"0\",\"time\":1716300000}").getAsJsonObject());
        }
        // The expected count is read from the store rather than fixed at 45, so head comments
        // already stored for product 21 are included.
        long heads = Harness.server().store.where("comments", "target", "21").stream()
                .filter(c -> c.get("kind").getAsString().equals("1") && c.get("root").getAsString().equals("0")).count();
        ViewData page = open("valsarel://product?id=21");
        page.find(R.id.comment_group).performClick();
        RecyclerView comments = scrolledToComments(page);
        assertTrue(Harness.waitFor(() -> row(comments, ItemProductComment.VIEW_TYPE) != null));
        // each scroll to the end asks for the next page, up to every comment and the footer
        assertTrue(Harness.waitFor(() -> {
            // Each poll scrolls far past the end to trigger the next page load. The list is
            // complete when the adapter holds every head comment plus one footer row, that is
            // heads + 1 items.
            comments.scrollBy(0, 5000);
            return comments.getAdapter().getItemCount() == heads + 1;
        }));
    }

    /** Draws the screen (the activity's window) to target/screens. */
    private void screenshot(String name) throws Exception {
        // Creates target/screens, if it is missing, before the file is written.
        new java.io.File("target/screens").mkdirs();
        Harness.screenshot(main.getWindow().getDecorView(), new java.io.File("target/screens/" + name));
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theHeaderStaysABarScrolledAndOnTheCommentTab() throws Exception {
        logIn();
        ViewData page = open("valsarel://product?id=21");
        RecyclerView rv = productList(page);
        assertTrue(Harness.waitFor(() -> row(rv, ItemArticleComment.VIEW_TYPE) != null));
        rv.scrollToPosition(0);
        Harness.advance(100);
        // The list is first reset to the top and then scrolled 600 px down before the header is
        // measured.
        rv.scrollBy(0, 600);
        Harness.advance(100);
        View header = page.find(R.id.rl_tab);
        // 48 dp in pixels at the configured density. The header must keep this height both
        // scrolled down and on the comment tab.
        int bar = Math.round(48 * main.getResources().getDisplayMetrics().density);
        assertEquals(bar, header.getHeight());
        screenshot("product-scrolled.png");
        Harness.touch(page.find(R.id.comment_group));
        RecyclerView comments = scrolledToComments(page);
        assertTrue(Harness.waitFor(() -> comments.getChildCount() > 0));
        assertEquals(View.VISIBLE, page.find(R.id.tabs).getVisibility());
        assertEquals(bar, header.getHeight());
        screenshot("product-comments.png");
        // The first shown comment's praise control is touched, and its count must become "1".
        Harness.touch(comments.getChildAt(0).findViewById(R.id.praise_group));
        assertTrue(Harness.waitFor(() -> "1".equals(text(comments.getChildAt(0), R.id.praise_number))));
        // On the comment tab, rl_menu opens the comment editor straight away, without any wait.
        Harness.touch(page.find(R.id.rl_menu));
        assertTrue(NavHelper.getHost().top() instanceof UIReleaseComment);
    }

    @Test
    public void writingACommentShowsItOnThePage() {
        logIn();
        // Product 22 is used here. buyingLinksOfOneShopSkipTheList also uses it for its one-shop
        // list.
        ViewData page = open("valsarel://product?id=22");
        RecyclerView rv = productList(page);
        assertTrue(Harness.waitFor(() -> row(rv, ItemArticleComment.VIEW_TYPE) != null));
        page.find(R.id.edit_comment_button).performClick();
        assertTrue(Harness.waitFor(() -> NavHelper.getHost().top() instanceof UIReleaseComment));
        ViewData editor = NavHelper.getHost().top();
        // The editor's title names the kind of comment being written.
        assertEquals("产品评论", ((TextView) editor.find(R.id.tv_title)).getText().toString());
        ((RatingBar) editor.find(R.id.source_ratingbar)).setRating(5);
        ((EditText) editor.find(R.id.et_comment)).setText("很柔软");
        editor.find(R.id.tv_right).performClick();
        assertTrue(Harness.waitFor(() -> NavHelper.getHost().top() == page));
        // The toast is checked once the page is back on top, and then the new comment is awaited
        // in its row.
        assertEquals("评论发布成功", ShadowToast.getTextOfLatestToast());
        assertTrue(Harness.waitFor(() -> "很柔软".equals(text(row(rv, ItemArticleComment.VIEW_TYPE), R.id.comment_info))));
    }

    @Test
    public void withoutALoginCollectingAndCommentingOpenTheLogin() {
        ViewData page = open("valsarel://product?id=21");
        // The collect button's tag is set from the product data, so a non-null tag means the page
        // has loaded.
        assertTrue(Harness.waitFor(() -> page.find(R.id.collect).getTag(R.id.collect) != null));
        // The count of praise rows before the clicks. It must be unchanged at the end, so nothing
        // was stored without a login.
        int praises = Harness.server().store.rows("praises").size();
        page.find(R.id.collect).performClick();
        assertTrue(NavHelper.getHost().top() instanceof UILogin);
        // Back from the login page to the product page before trying to comment.
        NavHelper.back();
        Harness.advance(500);
        page.find(R.id.edit_comment_button).performClick();
        assertTrue(NavHelper.getHost().top() instanceof UILogin);
        // Lets 300 ms pass so that any late request would already show in the store.
        Harness.waitFor(() -> false, 300);
        assertEquals(praises, Harness.server().store.rows("praises").size());
    }

    @Test
    public void buyingOpensTheShopListThenTheShopPage() {
        ViewData page = open("valsarel://product?id=21");
        assertTrue(Harness.waitFor(() -> page.find(R.id.product_group).isEnabled()
                && "购买".contentEquals(((TextView) page.find(R.id.product_number)).getText())));
        page.find(R.id.product_group).performClick();
        Activity[] dialog = new Activity[1];
        assertTrue(Harness.waitFor(() -> (dialog[0] = Harness.next(main)) != null));
        assertTrue(dialog[0] instanceof BuyListDialogActivity);
        ListView shops = dialog[0].findViewById(R.id.buy_list);
        // Row 0 is built straight from the adapter, without laying out the list.
        View first = shops.getAdapter().getView(0, null, shops);
        // Product 21 lists two shops, the first being "天猫" at "¥199".
        assertEquals(2, shops.getAdapter().getCount());
        assertEquals("天猫", ((TextView) first.findViewById(R.id.mall)).getText().toString());
        assertEquals("¥199", ((TextView) first.findViewById(R.id.price)).getText().toString());
        // Buying from a row closes the list and starts ActivityWeb from the dialog.
        first.findViewById(R.id.buy_button).performClick();
        assertTrue(dialog[0].isFinishing());
        Activity web = Harness.next(dialog[0]);
        assertTrue(web instanceof ActivityWeb);
        // The shop page opens without a share button.
        assertEquals(View.GONE, web.findViewById(R.id.share_button).getVisibility());
        // Every link takes the Taobao branch (its blanked test is always true): the trade
        // stand-in hands the shop page to the browser, then the page closes.
        Harness.advance(1100);
        // After the first 1100 ms the view intent for the shop page has been started; after the
        // second, the web page is finishing.
        Intent shop = Shadows.shadowOf(web).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, shop.getAction());
        // The expected link is built from Harness.server().url(), so it follows whatever address
        // the server runs on.
        assertEquals(Harness.server().url() + "html/shop?id=1", shop.getDataString());
        Harness.advance(1100);
        assertTrue(web.isFinishing());
    }

    @Test
    public void theWebPageShowsItsTitleAndShares() {
        ValsaRelApplication.init();
        // The web page takes all its input as one "json" string extra: the url, the title, and a
        // share object whose title is later passed to the share menu.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityWeb.class)
                .putExtra("json", new JsonHelper().put("url", Harness.server().url() + "html/shop?id=3")
                        .put("title", "竹纤维毛巾").put("share", new JsonHelper().put("title", "竹纤维毛巾").getJson())
                        .getJson().toString());
        Activity web = Harness.start(intent);
        assertEquals("竹纤维毛巾", ((TextView) web.findViewById(R.id.tv_title)).getText().toString());
        web.findViewById(R.id.share_button).performClick();
        Activity share = Harness.next(web);
        assertTrue(share instanceof ShareMenuDialog);
        // The share dialog receives the share object as the "shareData" string extra.
        assertEquals("竹纤维毛巾", JsonHelper.getJsonObject(share.getIntent().getStringExtra("shareData")).optString("title"));
    }

    @Test
    public void buyingLinksOfOneShopSkipTheList() {
        // MainActivity is started directly, without going through the splash.
        main = Harness.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        // An event's single link (GetEventBuyUrl) opens the web page straight away.
        BuyListManager.instance().toBuy(main, "1", 1);
        Activity[] next = new Activity[1];
        assertTrue(Harness.waitFor(() -> (next[0] = Harness.next(main)) != null));
        assertTrue(next[0] instanceof ActivityWeb);
        // A card's links (GetNewCardBuyUrl) with two shops go to the list.
        BuyListManager.instance().toBuy(main, "21");
        assertTrue(Harness.waitFor(() -> (next[0] = Harness.next(main)) != null));
        assertTrue(next[0] instanceof BuyListDialogActivity);
        // The product page's list with one shop skips itself.
        ViewData page = open("valsarel://product?id=22");
        assertTrue(Harness.waitFor(() -> page.find(R.id.collect).getTag(R.id.collect) != null));
        page.find(R.id.product_group).performClick();
        assertTrue(Harness.waitFor(() -> (next[0] = Harness.next(main)) != null));
        // The list activity finishes at once, and it must itself have started ActivityWeb.
        assertTrue(next[0].isFinishing());
        assertTrue(Harness.next(next[0]) instanceof ActivityWeb);
    }
}
