/*
 * Drives the older article and comment screens under Robolectric against a local server whose rows
 * the tests both seed and read through Harness.server().store. setUp runs before each test: it
 * reaches the server, stores isFirst as false, initialises the application, clears the signed-in
 * user, resets toasts and re-arms ButterKnife's static tap flag. Each test starts a screen by an
 * intent built like its callers build it. It then waits with Harness.waitFor or advances the
 * looper, and checks shown texts, started intents or stored rows. Expected counts come from the
 * same store through praises, praised and comments, so they follow whatever the test seeded; tests
 * that repoint the static Constants.BASE_URL restore it in finally.
 */
package com.valsarel.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.afollestad.materialdialogs.MaterialDialog;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.JsonObject;
import com.valsarel.net.activity.ActivityWebVideo;
import com.valsarel.net.activity.article.ArticleActivity;
import com.valsarel.net.activity.article.LookPraisePersonListActivity;
import com.valsarel.net.activity.article.PraiseListActivity;
import com.valsarel.net.activity.comment.CommentDetailActivity;
import com.valsarel.net.activity.comment.CommentListActivity;
import com.valsarel.net.activity.comment.CommentPagerActivity;
import com.valsarel.net.activity.comment.EditCommentActivity;
import com.valsarel.net.article.ArticleContentFragment;
import com.valsarel.net.article.ArticleMainActivity;
import com.valsarel.net.activity.user.LoginActivity;
import com.valsarel.net.comment.AllCommentActivity;
import com.valsarel.net.common.Constants;
import com.valsarel.net.common.GHelper;
import com.valsarel.net.entity.product.BuyListItem;
import com.valsarel.net.fragment.TestActivity;
import com.valsarel.net.fragment.article.CommentTabFragment;
import com.valsarel.net.utils.SPUtils;
import com.valsarel.net.view.dialog.ShareMenuDialog;

import butterknife.internal.DebouncingOnClickListener;

import in.srain.cube.views.ptr.PtrFrameLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import backend.Store;

/**
 * The older version's article and comment screens, each started by intent as its callers start
 * it: the article page (ArticleMainActivity) with its praise, comments, related articles and
 * bottom bar, the web article page (ArticleActivity), all comments, the comment tabs, a comment's
 * thread, writing a comment with a photo, and the praise and small screens.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowFrameScroller.class, qualifiers = "w360dp-h1280dp")
public class OldArticleTest {

    /**
     * Class name that nextClass returns when a tap by a signed-out user starts the sign-in screen;
     * it is compared as a plain string.
     */
    private static final String LOGIN = "com.valsarel.net.activity.user.LoginActivity";

    @Before
    public void setUp() {
        // The returned server is not kept; the call comes first, so it precedes the application's
        // init and the user lookups made by login.
        Harness.server();
        // Written to the app's preferences before ValsaRelApplication.init(), so the flag already
        // reads false when the app starts.
        SPUtils.getInstance(RuntimeEnvironment.getApplication()).putBoolean("isFirst", false);
        ValsaRelApplication.init();
        // The empty uid takes the branch in login that skips the users lookup, so every test
        // starts signed out with empty id and name.
        login("");
        // Clears earlier toasts, so ShadowToast.getTextOfLatestToast() only sees toasts raised by
        // the current test.
        ShadowToast.reset();
        // ButterKnife ignores a tap while its re-enable (posted by the last tap) has not run; a
        // test's last tap may leave it unrun
        try {
            // The field is static, which is why setBoolean below passes null as the instance; it
            // is shared by every DebouncingOnClickListener.
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            // A renamed or missing field fails setUp at once rather than letting taps be dropped
            // silently in later tests.
            throw new IllegalStateException(e);
        }
    }

    /** Starts a screen whose list loads by its pull-to-refresh, 150 ms after it shows. */
    private static <T extends Activity> T startList(Intent intent) {
        // Harness.start returns the shown activity; the generic type lets callers assign it to a
        // concrete class or to Activity.
        T activity = Harness.start(intent);
        // 200 ms covers the 150 ms delay before the first pull-to-refresh, with 50 ms to spare for
        // its request to be posted.
        Harness.advance(200);
        return activity;
    }

    /** A tap, and the main looper runs what it posted. */
    private static void tap(View view) {
        // performClick runs the click listener synchronously; the advance after it lets work the
        // listener posted run before the caller checks.
        view.performClick();
        Harness.advance(100);
    }

    private static void login(String uid) {
        // Sets the shared GHelper singleton's fields directly, without a sign-in request, so the
        // screens read this user as signed in.
        GHelper.getInstance().userId = uid;
        // A non-empty uid looks up its username in the server's users table; for example
        // login("1500") takes that user's row.
        GHelper.getInstance().userName = uid.isEmpty() ? "" : user(uid);
    }

    private static String user(String uid) {
        // Takes the first users row with this uid; the uid must exist in the store, since get(0)
        // on an empty result throws.
        return Store.str(Harness.server().store.where("users", "uid", uid).get(0), "username");
    }

    private static Intent intent(Class<?> type, String... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
        // Extras are read as key/value pairs, so an odd count throws
        // ArrayIndexOutOfBoundsException when extras[i + 1] runs past the end.
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        return intent;
    }

    private static String nextClass(Activity from) {
        // Robolectric's getNextStartedActivity removes the intent it returns, so consecutive calls
        // see consecutive starts and a second call does not see this one again.
        Intent next = Shadows.shadowOf(from).getNextStartedActivity();
        // Null means no activity was started since the last read, which tests assert directly with
        // assertNull.
        return next == null ? null : next.getComponent().getClassName();
    }

    private static List<String> texts(Activity activity) {
        // Collects texts from the whole decor view, so dialogs' and bars' texts in the same window
        // count as well.
        return Harness.texts(activity.getWindow().getDecorView());
    }

    private static boolean shows(Activity activity, String text) {
        // Polls until the text appears; the boolean is false if it never does, and callers wrap it
        // in assertTrue.
        return Harness.waitFor(() -> texts(activity).contains(text));
    }

    /** The texts of every row of the list, scrolling it through. */
    private static Set<String> allRows(RecyclerView list) {
        // Insertion order is kept, so the header text seen at position 0 stays first; repeated
        // texts across rows collapse to one entry.
        Set<String> texts = new LinkedHashSet<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Scrolling to each position makes the RecyclerView bind rows that were off screen;
            // without it only the visible rows' texts would be collected.
            list.scrollToPosition(i);
            // 20 ms lets the scroll lay out and bind before the texts are read.
            Harness.advance(20);
            // Reads every currently bound row, not just row i, so rows near the visible window are
            // added several times and the set deduplicates them.
            texts.addAll(Harness.texts(list));
        }
        return texts;
    }

    private static int praises(String type, String id) {
        int n = 0;
        // Filters by id_value first, then counts only the requested type; for example two type-2
        // rows and one type-4 row for id 1500 give praises("2", "1500") = 2.
        for (JsonObject p : Harness.server().store.where("praises", "id_value", id)) {
            n += Store.str(p, "type").equals(type) ? 1 : 0;
        }
        return n;
    }

    private static boolean praised(String uid, String type, String id) {
        // Scans the user's praise rows and returns true at the first with both matching type and
        // id_value; collects are type-4 rows checked the same way.
        for (JsonObject p : Harness.server().store.where("praises", "uid", uid)) {
            if (Store.str(p, "type").equals(type) && Store.str(p, "id_value").equals(id)) {
                return true;
            }
        }
        return false;
    }

    private static List<JsonObject> comments(String target) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : Harness.server().store.where("comments", "target", target)) {
            // Only kind "2" rows count as comments; ratings are stored with kind "1" (see the
            // rating test) and are left out of the count.
            if (Store.str(c, "kind").equals("2")) {
                out.add(c);
            }
        }
        return out;
    }

    private static ArticleContentFragment content(ArticleMainActivity main) {
        // Assumes the content fragment is the first the activity's fragment manager holds; a
        // fragment added before it would break the cast.
        return (ArticleContentFragment) main.getSupportFragmentManager().getFragments().get(0);
    }

    static ArticleMainActivity article(String blogId) {
        // The image extra is passed as the article screen's callers pass it, next to the blogId.
        ArticleMainActivity main = Harness.start(intent(ArticleMainActivity.class, "blogId", blogId, "image", "img/cover1.png"));
        // the related articles come last
        assertTrue(Harness.waitFor(() -> main.findViewById(R.id.menu_group).getVisibility() == View.VISIBLE
                && content(main).contentItems.get(content(main).contentItems.size() - 1).type == 5));
        return main;
    }

    @Test
    public void theArticlePageShowsTheArticleItsPraiseCommentsAndRelatedArticles() {
        ArticleMainActivity main = article("1500");
        // Rows are read through allRows because the list is longer than the screen.
        RecyclerView list = main.findViewById(R.id.article_content_list);
        // the praise and the comments come by their own requests
        assertTrue(Harness.waitFor(() -> allRows(list).containsAll(List.of(praises("2", "1500") + "人赞过", "续航表现怎么样？"))));
        Set<String> rows = allRows(list);
        // The expected total is computed from the store, so comments other tests insert on 1500 in
        // the same run would still match.
        int all = comments("1500").size();
        for (String text : new String[]{"降噪耳机选购指南", "老周", "数码发烧友", "降噪耳机先看降噪深度，再看佩戴和续航。",
                "静音降噪耳机", "￥799", praises("2", "1500") + "人赞过", "续航表现怎么样？", "讲得很清楚，已经下单了",
                "老周 : 一周一充，够用", "小雨回复老周 : 谢谢解答", "查看全部 3 条回复", "全部" + all + "条评论",
                "相关文章", "五款通勤耳机横评"}) {
            assertTrue(rows + " lacks " + text, rows.contains(text));
        }
        // The bottom bar shows the praise count as a bare number, the list as that number followed
        // by a suffix.
        assertEquals(String.valueOf(praises("2", "1500")), ((TextView) main.findViewById(R.id.praise_number)).getText().toString());
        assertEquals(String.valueOf(all), main.replyNumber.getText().toString());
        assertEquals("1件商品", ((TextView) main.findViewById(R.id.product_number)).getText().toString());

        // a related article opens its own page; the card's buy button lists the product's shops
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        Harness.advance(20);
        // A click on the related card is handled synchronously, so the started intent is read
        // without waiting.
        list.findViewHolderForAdapterPosition(list.getAdapter().getItemCount() - 1).itemView.performClick();
        Intent related = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(ArticleMainActivity.class.getName(), related.getComponent().getClassName());
        assertEquals("1501", related.getStringExtra("blogId"));
        // Position 4 is taken to be the product card for product 24 in article 1500's content.
        list.scrollToPosition(4);
        Harness.advance(20);
        tap(list.findViewHolderForAdapterPosition(4).itemView.findViewById(R.id.buy_button));
        // One-element array so the lambda can store the intent it finds; a plain local could not
        // be assigned inside the lambda.
        Intent[] buy = new Intent[1];
        // The buy list starts only after the product's shops are fetched, hence the poll rather
        // than a single read.
        assertTrue(Harness.waitFor(() -> (buy[0] = Shadows.shadowOf(main).getNextStartedActivity()) != null));
        assertEquals("com.valsarel.net.activity.product.BuyListDialogActivity", buy[0].getComponent().getClassName());
        @SuppressWarnings("unchecked")
        List<BuyListItem> shops = (List<BuyListItem>) buy[0].getSerializableExtra("buyItems");
        // The dialog receives one BuyListItem per buylinks row of product 24.
        assertEquals(Harness.server().store.where("buylinks", "pid", "24").size(), shops.size());
    }

    @Test
    public void theBottomBarPraisesCollectsOpensCommentsProductsAndShares() {
        login("1500");
        ArticleMainActivity main = article("1500");
        int before = praises("2", "1500");
        tap(main.findViewById(R.id.praise));
        // The count on screen goes up by one as soon as the tap is handled, before the store is
        // checked.
        assertEquals(String.valueOf(before + 1), ((TextView) main.findViewById(R.id.praise_number)).getText().toString());
        // The stored praise row appears once the request completes.
        assertTrue(Harness.waitFor(() -> praised("1500", "2", "1500")));
        tap(main.findViewById(R.id.collect));
        // Collecting is a type-4 praise row; the wait also requires collectImage to be enabled
        // again, so the second tap is not dropped.
        assertTrue(Harness.waitFor(() -> praised("1500", "4", "1500") && main.collectImage.isEnabled()));
        tap(main.findViewById(R.id.collect));
        // A second tap on collect removes the type-4 row.
        assertTrue(Harness.waitFor(() -> !praised("1500", "4", "1500")));

        tap(main.findViewById(R.id.edit_comment_button));
        // The writing page is started for a result, with
        // EditCommentActivity.REQUEST_EDIT_COMMENT_CODE as its request code.
        ShadowActivity.IntentForResult edit = Shadows.shadowOf(main).getNextStartedActivityForResult();
        assertEquals(EditCommentActivity.class.getName(), edit.intent.getComponent().getClassName());
        assertEquals(EditCommentActivity.REQUEST_EDIT_COMMENT_CODE, edit.requestCode);
        // Drains one entry from the plain started-activity queue, so the next read returns the
        // intent from the comment_group tap.
        Shadows.shadowOf(main).getNextStartedActivity();
        tap(main.findViewById(R.id.comment_group));
        Intent comments = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(AllCommentActivity.class.getName(), comments.getComponent().getClassName());
        assertEquals("1500", comments.getStringExtra("blogId"));
        tap(main.findViewById(R.id.product_group));
        Intent products = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals("com.valsarel.net.product.productlist.ProductListActivity", products.getComponent().getClassName());
        // The product list receives the article id under the key articleId rather than blogId.
        assertEquals("1500", products.getStringExtra("articleId"));

        // The share sheet hands the chosen target to the page, which shares through QQ's stand-in
        // (no QQ app, so the share fails).
        tap(main.findViewById(R.id.share_button));
        // Harness.next returns the activity that the page started, here the share sheet.
        Activity menu = Harness.next(main);
        assertTrue(menu instanceof ShareMenuDialog);
        tap(menu.findViewById(R.id.qq_friend));
        // The sheet finishes itself once a target is chosen, handing the choice back to the
        // article page.
        assertTrue(menu.isFinishing());
        // The toast is the page's failure message for the share.
        assertEquals("分享失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aPraiseTheServerRefusesLeavesTheShownCountAsItWas() {
        login("1500");
        ArticleMainActivity main = article("1500");
        // The text captured before the tap is what must still show after the refused praise.
        String shown = ((TextView) main.findViewById(R.id.praise_number)).getText().toString();
        // praised meanwhile elsewhere: the server answers that the user has praised it already
        JsonObject praise = new JsonObject();
        // Seeds the same uid, type and id_value triple the tap will send, so the server reports it
        // as already praised.
        praise.addProperty("uid", "1500");
        praise.addProperty("type", "2");
        praise.addProperty("id_value", "1500");
        Harness.server().store.insert("praises", praise);
        tap(main.findViewById(R.id.praise));
        // praiseImage enabled again marks the reply as handled, so the unchanged count below is
        // checked after the answer, not before it.
        assertTrue(Harness.waitFor(() -> main.praiseImage.isEnabled()));
        assertEquals(shown, ((TextView) main.findViewById(R.id.praise_number)).getText().toString());
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theHeadShowsTheAuthorsFaceAndTheBottomBarsCommentsOpenAllCommentsHeadedWithTheirCount() throws Exception {
        ArticleMainActivity main = article("1500");
        // the author's face at the head shows its picture (the stand-in's face/<uid>)
        RecyclerView list = main.findViewById(R.id.article_content_list);
        // The head row is at position 0; scrolling there brings it into view if the list moved.
        list.scrollToPosition(0);
        Harness.advance(100);
        // Finds the bound row showing the article title, which is the head holding the author's
        // face.
        View head = Harness.row(list, "降噪耳机选购指南");
        assertNotNull(head);
        SimpleDraweeView face = head.findViewById(R.id.user_face_image);
        // Requires the face to be shown and laid out with non-zero width, and its Fresco hierarchy
        // to hold an image, not just a placeholder.
        assertTrue(Harness.waitFor(() -> face.isShown() && face.getWidth() > 0 && face.getHierarchy().hasImage()));
        // Saves the window's pixels under target/ for inspection; native graphics mode makes the
        // drawing real.
        Harness.screenshot(main.getWindow().getDecorView(), new File("target/old-article-head.png"));
        // Harness.touch, unlike tap, is used here for the bottom-bar entry.
        Harness.touch(main.findViewById(R.id.comment_group));
        AllCommentActivity all = (AllCommentActivity) Harness.next(main);
        Harness.advance(200);
        // The count header of all comments uses the same store count as the article page.
        assertTrue(shows(all, "全部" + comments("1500").size() + "条评论"));
        Harness.screenshot(all.getWindow().getDecorView(), new File("target/old-all-comments.png"));
    }

    @Test
    public void signedOutTheBottomBarLeadsToLoginAndAnArticleWithoutProductsOpensNone() {
        // Article 1501 has no products, and no user is signed in since setUp.
        ArticleMainActivity main = article("1501");
        assertEquals("暂无商品", ((TextView) main.findViewById(R.id.product_number)).getText().toString());
        // Each of these needs a signed-in user; since nextClass consumes the intent, every
        // iteration checks only its own tap's start.
        for (int id : new int[]{R.id.praise, R.id.collect, R.id.edit_comment_button, R.id.comment_group}) {
            tap(main.findViewById(id));
            assertEquals(LOGIN, nextClass(main));
        }
        tap(main.findViewById(R.id.product_group));
        // With no products the product entry starts nothing.
        assertNull(nextClass(main));
    }

    @Test
    public void backOnTheFirstArticleAfterARelatedOneItsCommentsAreTheFirstOnes() {
        // Uses a controller rather than Harness.start so the test can drive this activity's pause,
        // stop, restart and resume itself.
        ActivityController<ArticleMainActivity> first = Harness.build(ArticleMainActivity.class,
                intent(ArticleMainActivity.class, "blogId", "1500", "image", "img/cover1.png")).setup();
        assertTrue(Harness.waitFor(() -> first.get().findViewById(R.id.menu_group).getVisibility() == View.VISIBLE));
        // Moves the first page to the background, as opening another page does.
        first.pause().stop();
        // A second article page loads and finishes while the first is stopped; anything the two
        // share could now hold 1501's data.
        article("1501").finish();
        // Bringing the first page back is what the following check relies on.
        first.restart().resume();
        tap(first.get().findViewById(R.id.comment_btn));
        // The comment button must still send the first page's own blogId, 1500.
        assertEquals("1500", Shadows.shadowOf(first.get()).getNextStartedActivity().getStringExtra("blogId"));
    }

    @Test
    public void theWebArticlePageLoadsTheArticleItsPraiseAndCommentsAndAnswersItsScript() throws Exception {
        login("1502");
        // Besides blogId and image, the web page's callers pass pidnum and reply.
        ArticleActivity page = Harness.start(intent(ArticleActivity.class, "blogId", "1500", "image", "img/cover1.png",
                "pidnum", "1", "reply", "6"));
        assertTrue(shows(page, "续航表现怎么样？"));
        WebView web = page.findViewById(R.id.article_web);
        // The article's HTML is handed to the WebView with loadDataWithBaseURL; its data must
        // contain the title.
        assertTrue(Shadows.shadowOf(web).getLastLoadDataWithBaseURL().data.contains("降噪耳机选购指南"));
        List<String> texts = texts(page);
        int all = comments("1500").size();
        // Checks the plain count line, the tab-style comment count and the praise count, all
        // derived from the store.
        for (String text : new String[]{all + "条评论", "评论(" + all + ")", "赞(" + praises("2", "1500") + ")",
                "降噪耳机先看降噪深度，再看佩戴和续航。", "静音降噪耳机", "讲得很清楚，已经下单了"}) {
            assertTrue(texts + " lacks " + text, texts.contains(text));
        }
        // a face for each praiser, the signed-in user's (a praiser) first
        ViewGroup faces = page.findViewById(R.id.praise_scrollview_group);
        // One child per praise row of type 2 on 1500; user 1502 is among the praisers.
        assertEquals(praises("2", "1500"), faces.getChildCount());

        // the page's script: a card opens its product, a buy button the product's shops
        Object bridge = Shadows.shadowOf(web).getJavascriptInterface("ValsaRel");
        Method card = bridge.getClass().getMethod("onCardClick", String.class);
        // getMethod finds only public methods; setAccessible lets invoke reach them even if the
        // bridge's class itself is not public.
        card.setAccessible(true);
        card.invoke(bridge, "24");
        Intent product = Shadows.shadowOf(page).getNextStartedActivity();
        assertEquals("com.valsarel.net.product.ProductMainPagerActivity", product.getComponent().getClassName());
        assertEquals("24", product.getStringExtra("productId"));
        Method buy = bridge.getClass().getMethod("buyToProductId", String.class, String.class, String.class);
        buy.setAccessible(true);
        // Only the third argument, product 24, matters here; the first two are left empty.
        buy.invoke(bridge, "", "", "24");
        Intent[] shops = new Intent[1];
        // As on the article page, the shops are fetched before the dialog starts, so the test
        // polls for the intent.
        assertTrue(Harness.waitFor(() -> (shops[0] = Shadows.shadowOf(page).getNextStartedActivity()) != null));
        assertEquals("com.valsarel.net.activity.product.BuyListDialogActivity", shops[0].getComponent().getClassName());

        // collecting is stored
        tap(page.findViewById(R.id.collect));
        // The collect on this page is stored as a type-4 praise row for user 1502.
        assertTrue(Harness.waitFor(() -> praised("1502", "4", "1500")));
    }

    @Test
    public void allCommentsListsTheHotOnesThenAllPagedAndOpensAThread() {
        // 25 more comments on the related article: a first page of 20, then the rest
        for (int i = 1; i <= 25; i++) {
            // Each seeded row is a top-level comment: kind "2", root and replyto "0", on target
            // 1501.
            JsonObject c = new JsonObject();
            c.addProperty("kind", "2");
            c.addProperty("target", "1501");
            c.addProperty("uid", "1502");
            c.addProperty("content", "第" + i + "条");
            c.addProperty("root", "0");
            c.addProperty("replyto", "0");
            // Distinct increasing times give the 25 rows a stable order.
            c.addProperty("time", 1710100000 + i);
            Harness.server().store.insert("comments", c);
        }
        // Article 1501 also has its own comments, so the counts of 20 and 25 below assume its
        // pages are filled by these.
        AllCommentActivity paged = startList(intent(AllCommentActivity.class, "blogId", "1501"));
        RecyclerView pages = paged.findViewById(R.id.comment_list);
        // The first page shows 20 rows.
        assertTrue(Harness.waitFor(() -> pages.getAdapter().getItemCount() == 20));
        pages.smoothScrollToPosition(19);
        // smoothScrollToPosition alone may not reach the end under the test's looper; scrollBy
        // pushes past the last row to trigger the next page.
        pages.scrollBy(0, 10000);
        // The second page adds the remaining 5, for 25 in all.
        assertTrue(Harness.waitFor(() -> pages.getAdapter().getItemCount() == 25));

        Intent intent = intent(AllCommentActivity.class, "blogId", "1500");
        // type 1 and commentNumber are the extras the all-comments screen's callers pass with a
        // comment count.
        intent.putExtra("type", 1);
        intent.putExtra("commentNumber", comments("1500").size());
        AllCommentActivity all = startList(intent);
        RecyclerView list = all.findViewById(R.id.comment_list);
        // 4 items for 1500: the hot header, the hot comment, the all-comments header and the
        // comments after it, as the containsAll below checks.
        assertTrue(Harness.waitFor(() -> list.getAdapter().getItemCount() == 4));
        List<String> texts = new ArrayList<>(allRows(list));
        // allRows keeps first-seen order, so index 0 is the top row's text, the hot header.
        assertEquals("热门评论", texts.get(0));
        assertTrue(texts.toString(), texts.containsAll(List.of("续航表现怎么样？", "全部" + comments("1500").size() + "条评论",
                "补充：入耳式记得选对耳塞尺寸", "讲得很清楚，已经下单了")));
        // Position 0 opens the thread of the hot comment, passed whole as a serializable comment
        // extra.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent thread = Shadows.shadowOf(all).getNextStartedActivity();
        assertEquals(CommentDetailActivity.class.getName(), thread.getComponent().getClassName());
        assertEquals("续航表现怎么样？", ((com.valsarel.net.entity.comment.Comment) thread.getSerializableExtra("comment")).content);
    }

    @Test
    public void theCommentTabsListTheHotTheNewestAndTheAuthorsComments() {
        login("1501");
        CommentPagerActivity pager = startList(intent(CommentPagerActivity.class, "blogId", "1500"));
        ViewPager pages = pager.findViewById(R.id.comment_view_pager);
        // Each inner array gives a tab's title first, then its comments' contents in the order the
        // adapter returns them.
        String[][] expected = {{"热门", "续航表现怎么样？"}, {"最新", "补充：入耳式记得选对耳塞尺寸", "续航表现怎么样？", "讲得很清楚，已经下单了"},
                {"楼主", "补充：入耳式记得选对耳塞尺寸"}};
        for (int i = 0; i < 3; i++) {
            assertEquals(expected[i][0], pages.getAdapter().getPageTitle(i));
            // Fragment index i is taken to match page i of the pager.
            ListView list = pager.getSupportFragmentManager().getFragments().get(i).getView().findViewById(R.id.comment_list);
            int rows = expected[i].length - 1;
            // Each tab's adapter holds one item more than its comments, so the wait is for rows +
            // 1.
            assertTrue(Harness.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == rows + 1));
            for (int j = 0; j < rows; j++) {
                assertEquals(expected[i][j + 1], ((com.valsarel.net.entity.comment.Comment) list.getAdapter().getItem(j)).content);
            }
        }
        // praising a comment in a tab is stored
        CommentTabFragment newest = (CommentTabFragment) pager.getSupportFragmentManager().getFragments().get(1);
        ListView list = newest.getView().findViewById(R.id.comment_list);
        // getView with no convertView builds a fresh row for item 0 outside the list's own layout;
        // the praise count is read from this same view.
        View row = list.getAdapter().getView(0, null, list);
        tap(row.findViewById(R.id.praise_group));
        String cid = ((com.valsarel.net.entity.comment.Comment) list.getAdapter().getItem(0)).cid;
        // A comment praise is a type-3 row keyed by the comment's cid.
        assertTrue(Harness.waitFor(() -> praised("1501", "3", cid)));
        // The fresh row's count reads 1 after the tap, so this comment had no praises before.
        assertEquals("1", ((TextView) row.findViewById(R.id.praise_number)).getText().toString());
    }

    @Test
    public void aCommentTabPulledAgainWhileItsListLaysOutShowsItsCommentsAgain() {
        CommentPagerActivity pager = startList(intent(CommentPagerActivity.class, "blogId", "1500"));
        View tab = pager.getSupportFragmentManager().getFragments().get(0).getView();
        ListView list = tab.findViewById(R.id.comment_list);
        PtrFrameLayout frame = tab.findViewById(R.id.store_house_ptr_frame);
        // the first pull is over and its header back up
        assertTrue(Harness.waitAdvancing(() -> Harness.find(list, -1, "续航表现怎么样？") != null
                && !frame.isRefreshing() && frame.getContentView().getTop() == 0));
        // pulled again: the rows are dropped and asked for, and the list lays out before the reply
        // (moved, as its frame moves it, without a new measure, which would recount its rows)
        frame.autoRefresh(true);
        // Shifts the list by one pixel with layout but no measure, so it lays out while its rows
        // are cleared and the request is still unanswered.
        list.layout(list.getLeft(), list.getTop() + 1, list.getRight(), list.getBottom() + 1);
        // The comments must show again once the reply has arrived and refreshing has stopped.
        assertTrue(Harness.waitAdvancing(() -> Harness.answered() && !frame.isRefreshing()
                && Harness.find(list, -1, "续航表现怎么样？") != null));
    }

    @Test
    public void withoutTheServerTheCommentTabAndThePraiseListStopRefreshing() {
        String base = Constants.BASE_URL;
        // Port 1 on the loopback address is used so that every request fails to connect.
        Constants.BASE_URL = "http://127.0.0.1:1/api/";
        try {
            CommentPagerActivity pager = startList(intent(CommentPagerActivity.class, "blogId", "1500"));
            PtrFrameLayout frame = pager.getSupportFragmentManager().getFragments().get(0).getView()
                    .findViewById(R.id.store_house_ptr_frame);
            // its page can't be had: the header stops saying it refreshes
            assertTrue(Harness.waitAdvancing(() -> Harness.answered() && !frame.isRefreshing()));
            // The refreshing text must not remain in the header after the failure.
            assertFalse(texts(pager).contains("正在刷新..."));
            // nor can the praisers: their list stops too, and can be pulled again
            Activity praises = startList(intent(PraiseListActivity.class, "cid", "1500", "type", "2"));
            PtrFrameLayout praiseFrame = praises.findViewById(R.id.store_house_ptr_frame);
            assertTrue(Harness.waitAdvancing(() -> Harness.answered() && !praiseFrame.isRefreshing()));
            // The praise list's frame stays enabled after the failure, so it can be pulled again.
            assertTrue(praiseFrame.isEnabled());
        } finally {
            // Restored in finally because BASE_URL is static and a failed assertion would
            // otherwise leave later tests unable to reach the server.
            Constants.BASE_URL = base;
        }
    }

    @Test
    public void aThreadShowsTheCommentAndRepliesAndTakesAReplyPraiseAndCopy() {
        login("1501");
        Intent intent = intent(AllCommentActivity.class, "blogId", "1500");
        intent.putExtra("type", 1);
        // Opening from the all-comments list, rather than building a thread intent, gives the
        // thread screen the comment extra its caller passes.
        AllCommentActivity all = startList(intent);
        RecyclerView comments = all.findViewById(R.id.comment_list);
        assertTrue(Harness.waitFor(() -> comments.getAdapter().getItemCount() > 0));
        // Position 0 is the hot comment, whose thread has three replies.
        comments.findViewHolderForAdapterPosition(0).itemView.performClick();
        CommentDetailActivity thread = (CommentDetailActivity) Harness.next(all);
        Harness.advance(200);
        // Waiting on the reply count means the thread's replies have loaded before the full text
        // check.
        assertTrue(shows(thread, "3条回复"));
        assertTrue(texts(thread).toString(), texts(thread).containsAll(List.of("阿明", "续航表现怎么样？", "一周一充，够用", "@老周 : 谢谢解答", "我也想知道")));

        // a reply to the comment is stored in its thread and listed
        ((TextView) thread.findViewById(R.id.reply_edit)).setText("降噪时能续航两天");
        tap(thread.findViewById(R.id.reply_button));
        // Exactly one row with this text must be stored, so a double send would fail here.
        assertTrue(Harness.waitFor(() -> Harness.server().store.where("comments", "content", "降噪时能续航两天").size() == 1));
        JsonObject reply = Harness.server().store.where("comments", "content", "降噪时能续航两天").get(0);
        // The stored reply's root is 1501 and its author 1501, the signed-in user.
        assertEquals("1501", Store.str(reply, "root"));
        assertEquals("1501", Store.str(reply, "uid"));
        assertTrue(shows(thread, "降噪时能续航两天"));

        // a tap on a reply offers praise, reply and copy
        ListView list = thread.findViewById(R.id.comment_list);
        // Adapter positions include the list's header views, so the first reply sits at
        // getHeaderViewsCount().
        int first = list.getHeaderViewsCount();
        // first + 1 is the second reply after the headers; its cid and content are read before
        // choose, which alters nothing in the adapter.
        String cid = ((com.valsarel.net.entity.comment.Comment) list.getAdapter().getItem(first + 1)).cid;
        String content = ((com.valsarel.net.entity.comment.Comment) list.getAdapter().getItem(first + 1)).content;
        // Menu item 2 copies the reply's text to the clipboard.
        choose(thread, list, first + 1, 2);
        ClipboardManager clipboard = (ClipboardManager) thread.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(content, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // Menu item 0 praises the same reply, stored as a type-3 row for its cid.
        choose(thread, list, first + 1, 0);
        assertTrue(Harness.waitFor(() -> praised("1501", "3", cid)));
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aReplyInAThreadShowsOnceUnderTheSignedInUsersName() throws Exception {
        // Signs in through the login screen, not through login(), so GHelper is filled the way the
        // app fills it.
        Activity login = Harness.start(intent(LoginActivity.class));
        ((TextView) login.findViewById(R.id.phone)).setText("13900001800");
        ((TextView) login.findViewById(R.id.password)).setText("123456");
        Harness.touch(login.findViewById(R.id.login_button));
        // The login screen finishes once sign-in succeeds.
        assertTrue(Harness.waitFor(login::isFinishing));
        Intent intent = intent(AllCommentActivity.class, "blogId", "1500");
        intent.putExtra("type", 1);
        AllCommentActivity all = startList(intent);
        RecyclerView comments = all.findViewById(R.id.comment_list);
        // the hot reply and the all-comments reply after it each rebuild the list: its hot comment, then its three
        assertTrue(Harness.waitFor(() -> comments.getAdapter().getItemCount() == 4));
        Harness.advance(200); // the list has laid out its rows
        Harness.touch(comments.findViewHolderForAdapterPosition(0).itemView);
        CommentDetailActivity thread = (CommentDetailActivity) Harness.next(all);
        Harness.advance(200);
        assertTrue(shows(thread, "3条回复"));
        ((TextView) thread.findViewById(R.id.reply_edit)).setText("降噪时能续航两天");
        Harness.touch(thread.findViewById(R.id.reply_button));
        assertTrue(Harness.waitFor(() -> Harness.server().store.where("comments", "content", "降噪时能续航两天").size() == 1));
        // The condition is never true, so this call just advances for 500 ms while the thread
        // refetches after the reply; its result is ignored.
        Harness.waitFor(() -> false, 500); // the list is fetched again after the reply
        ListView list = thread.findViewById(R.id.comment_list);
        List<String> authors = new ArrayList<>();
        // Starts past the header views and skips items that are not Comment objects.
        for (int i = list.getHeaderViewsCount(); i < list.getAdapter().getCount(); i++) {
            Object row = list.getAdapter().getItem(i);
            // endsWith lets the match hold even if the shown content carries a prefix before the
            // reply's text.
            if (row instanceof com.valsarel.net.entity.comment.Comment && ((com.valsarel.net.entity.comment.Comment) row).content.endsWith("降噪时能续航两天")) {
                authors.add(((com.valsarel.net.entity.comment.Comment) row).username);
            }
        }
        // Exactly one matching row, under the username of the account just signed in, so the reply
        // is neither doubled nor shown under another name.
        assertEquals(List.of("老周"), authors);
        Harness.screenshot(thread.getWindow().getDecorView(), new File("target/old-thread.png"));
    }

    private static void choose(CommentDetailActivity thread, ListView list, int row, int item) {
        // Builds a fresh row view for the given adapter position and clicks it; the click opens
        // the thread's action menu.
        list.getAdapter().getView(row, null, list).performClick();
        // The dialog the click opened; null would mean no menu was shown.
        Dialog dialog = Harness.dialog();
        assertNotNull(dialog);
        // MaterialDialog's item list uses the support library's RecyclerView class, not
        // AndroidX's, hence the fully qualified type.
        android.support.v7.widget.RecyclerView items = ((MaterialDialog) dialog).getRecyclerView();
        items.measure(0, 0);
        // Measured and laid out at fixed 1000-pixel bounds so holders exist; without a layout
        // findViewHolderForAdapterPosition returns null.
        items.layout(0, 0, 1000, 1000);
        // Item is the menu position; the thread test uses 0 to praise and 2 to copy.
        items.findViewHolderForAdapterPosition(item).itemView.performClick();
    }

    /** Taps the writing page's camera and leaves a photo where the camera writes: its request, to answer. */
    private static ShadowActivity.IntentForResult photograph(EditCommentActivity edit) throws Exception {
        tap(edit.findViewById(R.id.camera));
        // The camera is started for a result; the caller answers it with receiveResult once the
        // photo exists.
        ShadowActivity.IntentForResult camera = Shadows.shadowOf(edit).getNextStartedActivityForResult();
        // The writing page's static photograhUri is where the camera is expected to write, so the
        // photo file is created at that path.
        File file = new File(EditCommentActivity.photograhUri.getPath());
        // Creates missing folders, since FileOutputStream fails when the parent directory does not
        // exist.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A small 40 by 30 JPEG at quality 90 is enough for the page to compress and upload.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return camera;
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void writingACommentWithAPhotoUploadsItAndPostsIt() throws Exception {
        login("1502");
        ArticleMainActivity main = article("1501");
        tap(main.findViewById(R.id.comment_group));
        EditCommentActivity edit = (EditCommentActivity) Harness.next(main);
        ShadowActivity.IntentForResult camera = photograph(edit);
        // Counts uploads before the result, so the wait below detects a new one regardless of
        // earlier rows.
        int uploads = Harness.server().store.rows("uploads").size();
        // Delivers RESULT_OK for the camera request, which starts compression and then the upload.
        Shadows.shadowOf(edit).receiveResult(camera.intent, Activity.RESULT_OK, null);
        // compressed, then uploaded to the stand-in (the upload's dialog shows only once compressed)
        assertTrue(Harness.waitFor(() -> Harness.server().store.rows("uploads").size() > uploads && !edit.progressDialog.isShowing()));
        // The picture grid holds one item, the uploaded photo.
        assertEquals(1, ((android.widget.GridView) edit.findViewById(R.id.comment_pic_grid)).getAdapter().getCount());

        ((TextView) edit.findViewById(R.id.edit_comment)).setText("通勤党的必看");
        tap(edit.findViewById(R.id.send_button));
        assertTrue(Harness.waitFor(edit::isFinishing));
        // The writing page returns RESULT_OK to the article page.
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(edit).getResultCode());
        List<JsonObject> posted = Harness.server().store.where("comments", "content", "通勤党的必看");
        assertEquals(1, posted.size());
        assertEquals("1501", Store.str(posted.get(0), "target"));
        // The posted comment's pic array holds the uploaded picture's picid, which must resolve to
        // a stored file.
        String picid = Store.str(posted.get(0).getAsJsonArray("pic").get(0).getAsJsonObject(), "picid");
        assertNotNull(Harness.server().store.file(picid));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aPhotoWhoseUploadSignatureCantBeHadClosesTheUploadDialog() throws Exception {
        login("1502");
        ArticleMainActivity main = article("1501");
        // The writing page is requested before BASE_URL is repointed, and is created while the URL
        // is unreachable.
        tap(main.findViewById(R.id.comment_group));
        String base = Constants.BASE_URL;
        Constants.BASE_URL = "http://127.0.0.1:1/api/"; // the writing page can't reach the server
        try {
            EditCommentActivity edit = (EditCommentActivity) Harness.next(main);
            ShadowActivity.IntentForResult camera = photograph(edit);
            Shadows.shadowOf(edit).receiveResult(camera.intent, Activity.RESULT_OK, null);
            // compressed, the upload's dialog asks for the signature, which fails
            assertTrue(Harness.waitFor(() -> "上传文件中......".equals(edit.progressDialog.getContentView().getText().toString())
                    && Harness.answered()));
            // After the failure the progress dialog is closed.
            assertFalse(edit.progressDialog.isShowing());
        } finally {
            Constants.BASE_URL = base;
        }
    }

    @Test
    public void aRatingWithoutWordsIsNotSentAndWithThemIsStoredWithItsScore() {
        login("1502");
        // Any activity can host the writing page; this one is an all-comments list for blog 141.
        Activity host = startList(intent(AllCommentActivity.class, "blogId", "141"));
        // Opened for product 24 with 2 as its last argument, which shows the rating group.
        EditCommentActivity.startEditCommentActivityForResult(host, "24", 2);
        EditCommentActivity edit = (EditCommentActivity) Harness.next(host);
        // The rating group shows for this start.
        assertEquals(View.VISIBLE, edit.findViewById(R.id.source_group).getVisibility());
        int before = Harness.server().store.rows("comments").size();
        tap(edit.findViewById(R.id.send_button));
        // An empty text is refused with a toast asking for words, before any request.
        assertEquals("说两句吧！", ShadowToast.getTextOfLatestToast());
        // No comments row was added for the empty send.
        assertEquals(before, Harness.server().store.rows("comments").size());

        ((RatingBar) edit.findViewById(R.id.source_ratingbar)).setRating(4);
        // The score label shows the rating with one decimal, two spaces and a unit; for example
        // setRating(4) gives 4.0 followed by that unit.
        assertEquals("4.0  分", ((TextView) edit.findViewById(R.id.source_number)).getText().toString());
        ((TextView) edit.findViewById(R.id.edit_comment)).setText("降噪够用，音质一般");
        tap(edit.findViewById(R.id.send_button));
        assertTrue(Harness.waitFor(edit::isFinishing));
        JsonObject rating = Harness.server().store.where("comments", "content", "降噪够用，音质一般").get(0);
        // A rating is stored as kind "1" targeting the product, with the score as a whole number,
        // so the comments helper never counts it.
        assertEquals("1", Store.str(rating, "kind"));
        assertEquals("24", Store.str(rating, "target"));
        assertEquals("4", Store.str(rating, "score"));
    }

    @Test
    public void thePraiseListsTheCommentListAndTheVideoScreensOpenAsTheirCallersStartThem() {
        Activity praises = startList(intent(PraiseListActivity.class, "cid", "1500", "type", "2"));
        assertTrue(shows(praises, "小雨"));
        assertTrue(texts(praises).containsAll(List.of("赞过的人", "摄影爱好者", "阿明", "每天通勤两小时")));
        // 25 praisers of another item: a page of 20, then the rest once the list is scrolled down
        for (int i = 0; i < 25; i++) {
            JsonObject p = new JsonObject();
            p.addProperty("uid", "1501");
            p.addProperty("type", "2");
            p.addProperty("id_value", "1599");
            Harness.server().store.insert("praises", p);
        }
        Activity look = startList(intent(LookPraisePersonListActivity.class, "id", "1599", "type", "2"));
        ListView lookList = look.findViewById(R.id.praise_list);
        // The adapter holds one item more than its praisers, so 20 praisers give a count of 21.
        assertTrue(Harness.waitFor(() -> lookList.getAdapter() != null && lookList.getAdapter().getCount() == 20 + 1));
        // Selecting row 19, the last of the first page, triggers the next page.
        lookList.setSelection(19);
        Harness.advance(100);
        // 25 praisers give 26 items.
        assertTrue(Harness.waitFor(() -> lookList.getAdapter().getCount() == 25 + 1));
        Activity list = startList(intent(CommentListActivity.class, "id", "1500"));
        assertTrue(shows(list, "讲得很清楚，已经下单了"));
        // The video URL points at the local server, so it is reachable from the test.
        String url = Harness.server().url() + "video/1.mp4";
        Activity web = Harness.start(intent(ActivityWebVideo.class, "url", url));
        ViewGroup page = web.findViewById(android.R.id.content);
        // The video page puts its WebView as the first child of the content view and loads the URL
        // passed under url.
        assertEquals(url, Shadows.shadowOf((WebView) page.getChildAt(0)).getLastLoadedUrl());
        Activity video = Harness.start(intent(TestActivity.class, "url", url));
        ViewGroup player = video.findViewById(android.R.id.content);
        // The second video screen puts a VideoView first and sets the same URL on it.
        assertEquals(url, Shadows.shadowOf((VideoView) player.getChildAt(0)).getVideoURIString());
    }

    @Test
    @Config(shadows = ShadowFrameScroller.class, qualifiers = "w360dp-h780dp")
    public void aListArticleCountsItsProductsAndShowsItsTextPlain() {
        // Article 101 is started directly, without article()'s wait for related items.
        ArticleMainActivity main = Harness.start(intent(ArticleMainActivity.class, "blogId", "101", "image", "img/cover1.png"));
        // Expected count comes from the article's pids array, so 3 pids would read as 3 followed
        // by the product suffix.
        int products = Harness.server().store.find("articles", "101").getAsJsonArray("pids").size();
        assertTrue(Harness.waitFor(() -> (products + "件商品").equals(((TextView) main.findViewById(R.id.product_number)).getText().toString())));
        assertTrue(shows(main, "开学要带的几件好物。"));
    }

    @Test
    public void anArticleWhosePictureRuleAndLinksHoldNoContentReads() {
        // Article 1's body has picture, rule and link elements without content, and must still
        // load and show its text.
        ArticleMainActivity main = article("1");
        assertTrue(shows(main, "地铁通勤一个月，这副耳机的降噪让我印象深刻。"));
        assertEquals("1件商品", ((TextView) main.findViewById(R.id.product_number)).getText().toString());
    }
}
