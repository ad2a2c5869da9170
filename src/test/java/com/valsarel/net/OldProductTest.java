/*
 * Robolectric tests that start the product screens by intent, with the extras their callers send,
 * and check what they show, what they write to the Harness backend store, and which activity they
 * start next. The screens covered are the product pager, the product main pager, the buy list
 * dialog, the shop page and an article's product list. setUp re-initialises the application, signs
 * out and removes user 1600's praises, so collect counts start from zero. Most reads go through
 * helpers: shows for window texts, rows and shownRow for RecyclerView rows that only exist once
 * scrolled into view, and collects for the store's type-1 praises.
 */
package com.valsarel.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.facebook.drawee.view.SimpleDraweeView;
import com.valsarel.net.article.ArticleMainActivity;
import com.valsarel.net.activity.product.BuyListDialogActivity;
import com.valsarel.net.activity.product.ProductInfoActivity;
import com.valsarel.net.activity.product.ProductPagerActivity;
import com.valsarel.net.common.GHelper;
import com.valsarel.net.entity.product.BuyListItem;
import com.valsarel.net.product.ProductMainPagerActivity;
import com.valsarel.net.product.productlist.ProductListActivity;
import com.valsarel.net.utils.SPUtils;

import in.srain.cube.views.ptr.PtrFrameLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import backend.Store;
import com.google.gson.JsonObject;

/**
 * The older version's product screens, each started by intent as its callers start it: the
 * product pager (info, coupons, comments, collect, share), the product main pager (product.info),
 * the buy list to the product page (the stand-in's shop page, or the trade stand-in for Taobao)
 * and an article's product list.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowFrameScroller.class)
public class OldProductTest {

    @Before
    public void setUp() {
        Harness.server();
        SPUtils.getInstance(RuntimeEnvironment.getApplication()).putBoolean("isFirst", false);
        ValsaRelApplication.init();
        GHelper.getInstance().userId = "";
        GHelper.getInstance().userName = "";
        // The signed-in tests' user starts without collects.
        for (JsonObject p : Harness.server().store.where("praises", "uid", "1600")) {
            Harness.server().store.remove("praises", Store.str(p, "id"));
        }
    }

    private static Intent product(Class<?> type, String id) {
        // Carries a product id and a cover path, the extras a caller with a cover sends.
        // aCardStartsTheProductPage... sends only the id.
        return new Intent(RuntimeEnvironment.getApplication(), type)
                .putExtra("productId", id).putExtra("imageUrl", "img/cover1.png");
    }

    private static boolean shows(Activity activity, String... texts) {
        // Matches texts anywhere in the window, across every page and dialog view in it, not one
        // view's subtree.
        return Harness.texts(activity.getWindow().getDecorView()).containsAll(List.of(texts));
    }

    /** The texts of the product page's rows, scrolled through from the top. */
    private static Set<String> rows(ProductMainPagerActivity pager) {
        // A RecyclerView only binds the rows on screen, so the loop scrolls to each position and
        // collects texts along the way. It ends back at the top so later taps find the head rows.
        // Rows longer than the screen can leave texts unseen.
        RecyclerView list = pager.findViewById(R.id.product_content_recycler);
        Set<String> texts = new HashSet<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            Harness.advance(20);
            texts.addAll(Harness.texts(list));
        }
        list.scrollToPosition(0);
        return texts;
    }

    /** A tap, then the main looper runs (ButterKnife's clicks are taken one per frame). */
    private static void tap(View view) {
        view.performClick();
        Harness.advance(100);
    }

    private static String nextClass(Activity from) {
        Intent next = Shadows.shadowOf(from).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    /** The user's collects (type 1) of the product in the stand-in. */
    private static long collects(String uid, String productId) {
        // Counts the store's praises of this product whose type is "1" and whose uid matches.
        // Other praise types on the same product do not count.
        return Harness.server().store.where("praises", "id_value", productId).stream()
                .filter(p -> Store.str(p, "type").equals("1") && Store.str(p, "uid").equals(uid)).count();
    }

    @Test
    public void productPagerShowsTheProductItsCouponsAndCommentsAndCollects() {
        GHelper.getInstance().userId = "1600";
        ProductPagerActivity pager = Harness.start(product(ProductPagerActivity.class, "1602"));
        // A long advance, so the product, collect and comment requests can all reply before the
        // first wait.
        Harness.advance(2500);
        assertTrue(Harness.waitFor(() -> shows(pager, "便携咖啡机", "￥399", "小周", "露营装备清单", "1人收藏过")));
        // The coupon tab and the comment tab (pulled to refresh on their own).
        Harness.advance(1000);
        assertTrue(Harness.waitFor(() -> shows(pager, "咖啡机满300减30", "出杯很快，奶泡细腻")));
        // Three pages: info, coupons and comments. Page 2 is the comment page that btn_comment
        // switches to.
        assertEquals(3, ((ViewPager) pager.findViewById(R.id.viewpager)).getAdapter().getCount());

        // The collect button toggles. The first tap adds one praise, so the count goes from 1 to 2
        // and isCollect is set. The second tap removes it, and both the store and the text return
        // to 1.
        tap(pager.findViewById(R.id.collect));
        assertTrue(Harness.waitFor(() -> collects("1600", "1602") == 1 && shows(pager, "2人收藏过")));
        assertTrue(pager.isCollect);
        tap(pager.findViewById(R.id.collect));
        assertTrue(Harness.waitFor(() -> collects("1600", "1602") == 0 && shows(pager, "1人收藏过")));

        tap(pager.findViewById(R.id.share_button));
        assertEquals("com.valsarel.net.view.dialog.ShareMenuDialog", nextClass(pager));
        tap(pager.findViewById(R.id.btn_comment));
        assertEquals(2, ((ViewPager) pager.findViewById(R.id.viewpager)).getCurrentItem());
    }

    @Test
    public void theProductPagersCommentsAndCouponsPulledAgainWhileTheirListsLayOutShowAgain() {
        ProductPagerActivity pager = Harness.start(product(ProductPagerActivity.class, "1602"));
        Harness.advance(300);
        FragmentPagerAdapter pages = (FragmentPagerAdapter) ((ViewPager) pager.findViewById(R.id.viewpager)).getAdapter();
        // the comment tab, then the coupon tab
        Object[][] tabs = {{2, R.id.comment_list, "出杯很快，奶泡细腻"}, {1, R.id.preferential_list, "咖啡机满300减30"}};
        for (Object[] tab : tabs) {
            View page = pages.getItem((int) tab[0]).getView();
            ListView list = page.findViewById((int) tab[1]);
            PtrFrameLayout frame = page.findViewById(R.id.store_house_ptr_frame);
            assertTrue(Harness.waitAdvancing(() -> Harness.find(list, -1, (String) tab[2]) != null
                    && !frame.isRefreshing() && frame.getContentView().getTop() == 0));
            // pulled again: the rows are dropped and asked for, and the list lays out (moved, without
            // a new measure, which would recount its rows) before the reply
            frame.autoRefresh(true);
            // Moves the list down 1 px with layout alone, no measure, while the refresh is still
            // waiting for its reply.
            list.layout(list.getLeft(), list.getTop() + 1, list.getRight(), list.getBottom() + 1);
            // After the reply and the end of the refresh, the row must be listed again.
            assertTrue(Harness.waitAdvancing(() -> Harness.answered() && !frame.isRefreshing()
                    && Harness.find(list, -1, (String) tab[2]) != null));
        }
    }

    @Test
    public void productPagerShowsTheProductsDescription() {
        ProductPagerActivity pager = Harness.start(product(ProductPagerActivity.class, "1602"));
        Harness.advance(300);
        WebView web = pager.findViewById(R.id.webView);
        // The description arrives through loadDataWithBaseURL, not loadUrl, so the check reads
        // that shadow field's data.
        assertTrue(Harness.waitFor(() -> Shadows.shadowOf(web).getLastLoadDataWithBaseURL() != null
                && Shadows.shadowOf(web).getLastLoadDataWithBaseURL().data.contains("一键萃取，随行小巧")));
    }

    @Test
    public void aProductKeptByThePagerStillLoadsItsCollectsAndComments() {
        // the product pager keeps the product under its id; the main pager shows that copy first
        ProductPagerActivity first = Harness.start(product(ProductPagerActivity.class, "1602"));
        Harness.advance(300);
        assertTrue(Harness.waitFor(() -> shows(first, "便携咖啡机")));
        ProductMainPagerActivity pager = Harness.start(product(ProductMainPagerActivity.class, "1602"));
        Harness.advance(300);
        assertTrue(Harness.waitFor(() -> rows(pager).containsAll(List.of("便携咖啡机", "1人收藏过", "出杯很快，奶泡细腻"))));
    }

    @Test
    public void productMainPagerShowsTheProductAndOpensTheBuyList() {
        ProductMainPagerActivity pager = Harness.start(product(ProductMainPagerActivity.class, "1602"));
        Harness.advance(300);
        assertTrue(Harness.waitFor(() -> rows(pager).containsAll(List.of("便携咖啡机", "三十秒出一杯浓缩，机身只有半斤重。",
                "1人收藏过", "出杯很快，奶泡细腻", "咖啡机满300减30", "露营装备清单"))));
        // replay_number shows the comment count. Product 1602 has one comment.
        assertEquals("1", ((android.widget.TextView) pager.findViewById(R.id.replay_number)).getText().toString());
        tap(pager.findViewById(R.id.reply_group));
        assertEquals(2, pager.mProductPager.getCurrentItem());

        // Signed out, collecting asks for the login; the buy list carries the stand-in's links.
        tap(pager.findViewById(R.id.collect));
        assertEquals("com.valsarel.net.activity.user.LoginActivity", nextClass(pager));
        // The buy list arrives asynchronously, so each poll taps again until the started intent
        // carries both links. Polls that come too early consume their intent, or none at all.
        assertTrue(Harness.waitFor(() -> {
            tap(pager.findViewById(R.id.buy_button));
            Intent buy = Shadows.shadowOf(pager).getNextStartedActivity();
            return buy != null && ((List<?>) buy.getSerializableExtra("buyItems")).size() == 2;
        }));
    }

    @Test
    public void productMainPagerCollectsForTheSignedInUser() {
        GHelper.getInstance().userId = "1600";
        ProductMainPagerActivity pager = Harness.start(product(ProductMainPagerActivity.class, "1602"));
        Harness.advance(300);
        assertTrue(Harness.waitFor(() -> rows(pager).contains("1人收藏过")));
        tap(pager.findViewById(R.id.collect));
        assertTrue(Harness.waitFor(() -> collects("1600", "1602") == 1));
        assertTrue(Harness.waitFor(() -> rows(pager).contains("2人收藏过")));
        // A comment row opens all comments headed with the comment count (1), not the collects (2).
        RecyclerView list = pager.findViewById(R.id.product_content_recycler);
        // Scrolls to the last row so the comment row is bound before Harness.row looks for it.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        Harness.advance(20);
        tap(((ViewGroup) Harness.row(list, "出杯很快，奶泡细腻").findViewById(R.id.comment_list)).getChildAt(0));
        Intent all = Shadows.shadowOf(pager).getNextStartedActivity();
        assertEquals("com.valsarel.net.comment.AllCommentActivity", all.getComponent().getClassName());
        // The count passed on must be the comment count (1), even though the collect text now
        // reads 2.
        assertEquals(1, all.getIntExtra("commentNumber", -1));
    }

    /** The list's row showing the text, scrolled into view. */
    private static View shownRow(RecyclerView list, String text) {
        // Scrolls position by position until some bound row shows the text. If none does, it fails
        // with AssertionError instead of returning null.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            Harness.advance(20);
            View row = Harness.row(list, text);
            if (row != null) {
                return row;
            }
        }
        throw new AssertionError("no row " + text);
    }

    /** The view's top in its window. */
    private static int top(View view) {
        // getLocationInWindow fills x then y, so index 1 is the view's top in window coordinates.
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return at[1];
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void onAPhoneTheProductPageOpensWithItsRowsBelowTheToolbarAndTakesTouches() throws Exception {
        // each product, a comment of it, its JD link (the buy list's second row) and that link's price
        String[][] products = {{"21", "星点降噪耳机", "音质不错，降噪很安静", "2", "￥209"},
                {"1602", "便携咖啡机", "出杯很快，奶泡细腻", "1601", "￥409"}};
        for (String[] p : products) {
            ProductMainPagerActivity pager = Harness.start(product(ProductMainPagerActivity.class, p[0]));
            Harness.advance(300);
            assertTrue(Harness.waitFor(() -> Harness.find(pager.mProductPager, -1, p[1]) != null));
            // the author's face at the head and the commenter's face show their pictures (face/<uid>)
            RecyclerView rows = pager.findViewById(R.id.product_content_recycler);
            SimpleDraweeView commenter = shownRow(rows, p[2]).findViewById(R.id.user_face_image);
            assertTrue(Harness.waitFor(() -> commenter.getWidth() > 0 && commenter.getHierarchy().hasImage()));
            SimpleDraweeView author = shownRow(rows, p[1]).findViewById(R.id.user_face_image);
            assertTrue(Harness.waitFor(() -> author.getWidth() > 0 && author.getHierarchy().hasImage()));
            Harness.screenshot(pager.getWindow().getDecorView(), new File("target/old-product-" + p[0] + ".png"));
            // The toolbar's bottom edge in window coordinates. The first comment row must start at
            // or below it.
            int below = top(pager.mToolbar) + pager.mToolbar.getHeight();
            Harness.touch(pager.findViewById(R.id.reply_group));
            assertEquals(2, pager.mProductPager.getCurrentItem());
            // The comment page's first row lies wholly below the toolbar.
            ListView comments = ((FragmentPagerAdapter) pager.mProductPager.getAdapter()).getItem(2).getView().findViewById(R.id.comment_list);
            assertTrue(Harness.waitFor(() -> Harness.find(comments, -1, p[2]) != null));
            assertTrue(top(comments.getChildAt(0)) >= below);
            Harness.screenshot(pager.getWindow().getDecorView(), new File("target/old-product-" + p[0] + "-comments.png"));
            // Back to page 0 without animation, so the buy button of the info page is the one
            // touched.
            pager.mProductPager.setCurrentItem(0, false);
            Harness.advance(100);
            Harness.touch(pager.findViewById(R.id.buy_button));
            Activity buy = Harness.next(pager);
            assertTrue(buy instanceof BuyListDialogActivity);
            Harness.advance(100);
            Harness.screenshot(buy.getWindow().getDecorView(), new File("target/old-buy-list-" + p[0] + ".png"));
            // 取消 comes after the shops, a finger high, and closes the list
            Harness.inReadingOrder(buy.getWindow().getDecorView(), p[4], "取消");
            Harness.fingerSized(buy.getWindow().getDecorView(), "取消");
            Harness.touch(buy.findViewById(R.id.cancel_btn));
            assertTrue(buy.isFinishing());
            // Opens a fresh buy list, because the cancel above finished the first one.
            Harness.touch(pager.findViewById(R.id.buy_button));
            Activity again = Harness.next(pager);
            Harness.advance(100);
            // a row's button opens its shop's page
            Harness.touch(((ListView) again.findViewById(R.id.buy_list)).getChildAt(1).findViewById(R.id.buy_button));
            ProductInfoActivity shop = (ProductInfoActivity) Harness.next(again);
            assertEquals(Harness.server().url() + "html/shop?id=" + p[3],
                    Shadows.shadowOf((WebView) shop.findViewById(R.id.product_web)).getLastLoadedUrl());
            // the shop page's bar reads 商品详情, and its back closes the page
            Harness.advance(100);
            Toolbar bar = shop.findViewById(R.id.toolbar);
            assertTrue(Harness.texts(bar).contains("商品详情"));
            Harness.screenshot(shop.getWindow().getDecorView(), new File("target/old-shop-page-" + p[0] + ".png"));
            View up = null;
            // As in OldMainTest, the last ImageButton in the toolbar is its up button.
            for (int i = 0; i < bar.getChildCount(); i++) {
                up = bar.getChildAt(i) instanceof ImageButton ? bar.getChildAt(i) : up;
            }
            Harness.touch(up);
            assertTrue(shop.isFinishing());
        }
    }

    private static BuyListItem link(String mall, String price, String url) {
        // Builds one buy link with only mall, price and url set, as the dialog reads them from the
        // buyItems extra.
        BuyListItem item = new BuyListItem();
        item.mall = mall;
        item.price = price;
        item.url = url;
        return item;
    }

    @Test
    public void theBuyListOpensTheShopPageOrHandsTaobaoToTheTradeSdk() {
        // The second link points at the backend's shop page and the first at a Taobao item URL.
        // The dialog must treat the two differently.
        String shop = Harness.server().url() + "html/shop?id=1601";
        ArrayList<BuyListItem> items = new ArrayList<>(List.of(
                link("淘宝", "399", "https://item.taobao.com/item.htm?id=1600123&spm=a1"), link("京东", "409", shop)));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BuyListDialogActivity.class).putExtra("buyItems", items);
        BuyListDialogActivity dialog = Harness.start(intent);
        assertTrue(shows(dialog, "淘宝", "￥399", "京东", "￥409"));
        ListView list = dialog.findViewById(R.id.buy_list);

        // Row 1 is the second shop's link. Its button finishes the dialog and opens
        // ProductInfoActivity on that URL.
        tap(list.getChildAt(1).findViewById(R.id.buy_button));
        assertTrue(dialog.isFinishing());
        ProductInfoActivity page = (ProductInfoActivity) Harness.next(dialog);
        assertEquals(shop, Shadows.shadowOf((WebView) page.findViewById(R.id.product_web)).getLastLoadedUrl());

        // Taobao goes to the trade SDK, which has no Taobao app: the page closes, nothing loads.
        BuyListDialogActivity again = Harness.start(intent);
        tap(((ListView) again.findViewById(R.id.buy_list)).getChildAt(0).findViewById(R.id.buy_button));
        ProductInfoActivity taobao = (ProductInfoActivity) Harness.next(again);
        assertFalse(taobao.isFinishing());
        // The Taobao page is still open right after the tap. After 2.1 s it has finished without
        // loading any URL into its web view.
        Harness.advance(2100);
        assertTrue(taobao.isFinishing());
        assertNull(Shadows.shadowOf((WebView) taobao.findViewById(R.id.product_web)).getLastLoadedUrl());
    }

    @Test
    public void anArticlesProductListShowsItsProductsAndCollects() {
        GHelper.getInstance().userId = "1600";
        // Article 1600 lists products 1602 and 1601. With user 1600 signed in, each row's collect
        // state shows.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductListActivity.class).putExtra("articleId", "1600");
        ProductListActivity list = Harness.start(intent);
        Harness.advance(200);
        assertTrue(Harness.waitFor(() -> shows(list, "便携咖啡机", "￥399", "淘宝", "折叠露营椅", "￥129", "收藏 1", "收藏")));
        ListView rows = list.findViewById(R.id.product_list);
        // Row 1's collect button collects product 1601. The store then holds one praise, and the
        // row reads 已收藏.
        tap(rows.getChildAt(1).findViewById(R.id.collect_button));
        assertTrue(Harness.waitFor(() -> collects("1600", "1601") == 1 && shows(list, "已收藏")));
        tap(rows.getChildAt(0));
        Intent open = Shadows.shadowOf(list).getNextStartedActivity();
        assertEquals(ProductMainPagerActivity.class.getName(), open.getComponent().getClassName());
        // Tapping row 0 itself, not its button, opens the product main pager for 1602.
        assertEquals("1602", open.getStringExtra("productId"));
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp")
    public void afterItsArticleWasReadTheArticlesProductShowsItself() {
        // the article page and the product page each keep a cache under the bare id
        ArticleMainActivity article = OldArticleTest.article("1600");
        Harness.touch(article.findViewById(R.id.product_group));
        ProductListActivity list = Harness.start(Shadows.shadowOf(article).getNextStartedActivity());
        assertTrue(Harness.waitAdvancing(() -> shows(list, "便携咖啡机", "折叠露营椅")));
        Harness.touch(((ListView) list.findViewById(R.id.product_list)).getChildAt(0));
        ProductMainPagerActivity pager = Harness.start(Shadows.shadowOf(list).getNextStartedActivity());
        assertTrue(Harness.waitFor(() -> rows(pager).containsAll(List.of("便携咖啡机", "三十秒出一杯浓缩，机身只有半斤重。"))));
    }

    @Test
    public void aCardStartsTheProductPageWithItsIdOnlyAndAnUnknownProductShowsNone() {
        // The article's product card (ArticleContentFragment.onCardClick) sends no cover.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductMainPagerActivity.class).putExtra("productId", "1699");
        ProductMainPagerActivity pager = Harness.start(intent);
        Harness.advance(300);
        // A condition that is never true makes the wait last its full 1.5 s, so every reply has
        // come in before the rows are read. The false result is ignored.
        Harness.waitFor(() -> false, 1500); // the stand-in's replies arrive
        Set<String> texts = rows(pager);
        assertTrue(texts.contains("暂无评论，快来抢沙发"));
        assertFalse(texts.contains("便携咖啡机"));
        // With no product the comment count shows 0 and the empty comment text is listed, while
        // the pager does not finish.
        assertEquals("0", ((android.widget.TextView) pager.findViewById(R.id.replay_number)).getText().toString());
        assertFalse(pager.isFinishing());
    }

    @Test
    public void aProductsDetailShowsAsText() {
        ProductMainPagerActivity pager = Harness.start(product(ProductMainPagerActivity.class, "21"));
        Harness.advance(300);
        // The detail of product 21 must show as a plain-text row alongside its name.
        assertTrue(Harness.waitFor(() -> rows(pager).containsAll(List.of("星点降噪耳机", "主动降噪，续航30小时。"))));
    }
}
