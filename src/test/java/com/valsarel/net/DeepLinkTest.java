package com.valsarel.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.base.oneactivity.component.ViewData;
import com.base.oneactivity.util.NavHelper;
import com.valsarel.net.ui.UIBlogDetail;
import com.valsarel.net.ui.UILightExperienceDetail;
import com.valsarel.net.ui.UILive;
import com.valsarel.net.ui.UIMain;
import com.valsarel.net.ui.UIProduct;
import com.valsarel.net.ui.UITalk;
import com.valsarel.net.ui.UITryDetail;
import com.valsarel.net.utils.JsonHelper;
import com.valsarel.net.utils.SPUtils;
import com.valsarel.net.utils.UserHelper;

import org.greenrobot.eventbus.EventBus;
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
import java.util.List;

/**
 * valsarel:// links from the launcher: SplashActivity hands the page to MainActivity, whose
 * UIHelper opens it on top of the main screen.
 */
@RunWith(RobolectricTestRunner.class)
public class DeepLinkTest {

    /**
     * The MainActivity from the latest follow(); null until the first call, and unregistered from
     * EventBus when the next call opens a new one.
     */
    private Activity main;

    @Before
    public void setUp() {
        // Called before init so the server's url and socket properties are set before the app
        // reads its settings.
        Harness.server();
        SPUtils.getInstance(RuntimeEnvironment.getApplication()).putBoolean("isFirst", false);
        ValsaRelApplication.init();
    }

    /** Delivers the link to the launcher activity as the system would; returns the MainActivity it opens. */
    private Activity follow(String link) {
        if (main != null) {
            // The link starts a new main screen here: the earlier one stops listening.
            EventBus.getDefault().unregister(main);
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link))
                .setClass(RuntimeEnvironment.getApplication(), SplashActivity.class);
        // The intent without a class, as the system would see it, must match some activity's
        // filter; a link no filter accepts fails here, before any activity starts.
        assertTrue(RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(
                new Intent(Intent.ACTION_VIEW, Uri.parse(link)), 0) != null);
        Activity splash = Harness.start(intent);
        // Started activities form one queue, newest first: pages left subscribed by other tests
        // may have answered SplashActivity's event too.
        Intent next;
        // Intents for other activities are dropped; if the queue runs out first, next is null and
        // the assert below fails.
        do {
            next = Shadows.shadowOf(splash).getNextStartedActivity();
        } while (next != null && !next.getComponent().getClassName().equals(MainActivity.class.getName()));
        assertTrue(next != null);
        // Started through Harness so that it is tracked and ended before the next test.
        main = Harness.start(next);
        return main;
    }

    private void assertOpens(String link, Class<?> page, String key, String id) {
        follow(link);
        // Runs the main looper for up to 10 s until the top page has the class; the link is the
        // failure message.
        assertTrue(link, Harness.waitFor(() -> page.isInstance(NavHelper.getHost().top())));
        ViewData top = NavHelper.getHost().top();
        // The id is compared as a string, e.g. article?id=901 expects blogid "901"; optString
        // gives an empty string for a missing key, so a page without the key fails.
        assertEquals(link, id, top.getData().optString(key));
    }

    @Test
    public void eachLinkKindOpensItsPage() {
        assertOpens("valsarel://article?id=901", UIBlogDetail.class, "blogid", "901");
        assertOpens("valsarel://product?id=21", UIProduct.class, "pid", "21");
        assertOpens("valsarel://live?id=1", UILive.class, "liveid", "1");
        assertOpens("valsarel://topic?id=5", UITalk.class, "blogid", "5");
        assertOpens("valsarel://trial?id=1", UITryDetail.class, "eventid", "1");
        assertOpens("valsarel://light?id=902", UILightExperienceDetail.class, "blogid", "902");
        // toui hands its url to UIHelper: a page named in JSON, or a web address.
        assertOpens("valsarel://toui?url=" + Uri.encode("{\"UIName\":\"UILive\",\"data\":{\"liveid\":\"1\"}}"),
                UILive.class, "liveid", "1");
        follow("valsarel://toui?url=" + Uri.encode(Harness.server().url() + "html/shop?id=1"));
        Intent web = null;
        // Polls up to 50 times with 20 ms of looper clock each (1 s in all) for the activity
        // MainActivity starts for the web address.
        for (int i = 0; i < 50 && web == null; i++) {
            Harness.advance(20);
            web = Shadows.shadowOf(main).getNextStartedActivity();
        }
        assertEquals(ActivityWeb.class.getName(), web.getComponent().getClassName());
        // The address arrives unchanged inside the JSON string extra "json", under "url".
        assertEquals(Harness.server().url() + "html/shop?id=1",
                JsonHelper.getJsonObject(web.getStringExtra("json")).optString("url"));
    }

    @Test
    public void anUnknownHostOpensOnlyTheMainScreen() {
        follow("valsarel://nowhere?id=1");
        // 500 ms lets any posted navigation run before the check that nothing opened.
        Harness.advance(500);
        assertTrue(NavHelper.getHost().top() instanceof UIMain);
        // A single page proves nothing was pushed over or under UIMain.
        assertEquals(1, NavHelper.getHost().getPages().size());
    }

    @Test
    public void aLinkWithoutAHostOpensOnlyTheMainScreen() {
        // The scheme is there but the authority is empty, so the link has no host.
        follow("valsarel:/?id=1");
        Harness.advance(500);
        assertTrue(NavHelper.getHost().top() instanceof UIMain);
    }

    /**
     * Checks that each icon (by id) is shown with its word next to it, side by side or below, and
     * not over it; adds the icon as drawn (at one size, with its tint) to the page's looks.
     */
    private static void iconsWithWords(List<Bitmap> looks, int[] ids, String... words) {
        View root = NavHelper.getHost().top().getView();
        float dp = root.getResources().getDisplayMetrics().density;
        for (int i = 0; i < ids.length; i++) {
            ImageView icon = (ImageView) Harness.find(root, ids[i], null);
            assertTrue(words[i], icon != null && icon.getWidth() > 0 && icon.getDrawable() != null);
            Rect at = new Rect();
            icon.getGlobalVisibleRect(at);
            // The icon's rectangle grown by 4 dp on each side (8 px at density 2); a word counts
            // only if it touches this band and not the icon itself.
            Rect near = new Rect(at.left - (int) (4 * dp), at.top - (int) (4 * dp), at.right + (int) (4 * dp), at.bottom + (int) (4 * dp));
            ArrayList<View> found = new ArrayList<>();
            // This search matches substrings without regard to case, so "评论" also finds "写评论"; the
            // equality check below keeps only the exact word.
            root.getRootView().findViewsWithText(found, words[i], View.FIND_VIEWS_WITH_TEXT);
            boolean named = false;
            for (View word : found) {
                Rect w = new Rect();
                named |= ((TextView) word).getText().toString().equals(words[i]) && word.getGlobalVisibleRect(w)
                        && !Rect.intersects(at, w) && Rect.intersects(near, w);
            }
            assertTrue(words[i] + " beside its icon", named);
            Drawable d = icon.getDrawable();
            // The bounds are saved and put back after drawing, so the shown drawable is not left
            // at 48×48.
            Rect bounds = d.copyBounds();
            // Every icon is drawn at 48×48, so icons shown at different sizes are compared by
            // drawing and tint; sameAs needs every pixel equal.
            Bitmap look = Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888);
            d.setBounds(0, 0, 48, 48);
            d.draw(new Canvas(look));
            d.setBounds(bounds);
            // looks is the caller's list: each icon must differ from all icons added before, on
            // this page or on earlier calls that share the list.
            for (Bitmap other : looks) {
                assertTrue(words[i] + " looks like another icon", !look.sameAs(other));
            }
            looks.add(look);
        }
    }

    /**
     * Lets 100 ms of posted work run, then saves the window as a PNG under target/screens.
     */
    private void screen(String name) throws Exception {
        new File("target/screens").mkdirs();
        Harness.advance(100);
        Harness.screenshot(main.getWindow().getDecorView(), new File("target/screens/icons-" + name + ".png"));
    }

    /**
     * Native graphics gives real pixels for sameAs and getPixel; the 360×780 dp screen fixes where
     * views lie.
     */
    @Test
    @Config(qualifiers = "w360dp-h780dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void onThePagesEachIconControlHasItsOwnLookAndWord() throws Exception {
        assertOpens("valsarel://article?id=1", UIBlogDetail.class, "blogid", "1");
        View article = NavHelper.getHost().top().getView();
        // Waits up to 10 s for a tag under the share button's own id before the page is looked at.
        assertTrue(Harness.waitFor(() -> article.findViewById(R.id.share_button).getTag(R.id.share_button) != null));
        screen("article");
        // No inert star in the bottom bar, no stray count in the top bar.
        assertTrue(Harness.find(article, R.id.iv_bottom_collect, null) == null && !Harness.texts(article.findViewById(R.id.rl_tab)).contains("0"));
        // Ids and words pair by index (iv_left with 返回, and so on); a new list means these icons
        // only need to differ from one another.
        iconsWithWords(new ArrayList<>(), new int[]{R.id.iv_left, R.id.collect, R.id.share_button, R.id.comment_icon,
                R.id.edit_comment_button, R.id.praise}, "返回", "收藏", "分享", "评论", "写评论", "赞");

        assertOpens("valsarel://product?id=21", UIProduct.class, "pid", "21");
        View product = NavHelper.getHost().top().getView();
        assertTrue(Harness.waitFor(() -> product.findViewById(R.id.collect).getTag(R.id.collect) != null));
        screen("product");
        iconsWithWords(new ArrayList<>(), new int[]{R.id.iv_left, R.id.edit_comment_button, R.id.comment_icon, R.id.collect},
                "返回", "写评论", "评论", "收藏");

        assertOpens("valsarel://topic?id=1", UITalk.class, "blogid", "1");
        View topic = NavHelper.getHost().top().getView();
        assertTrue(Harness.waitFor(() -> Harness.find(topic, R.id.iv_praise, null) != null));
        screen("topic");
        // Shared by the topic page's checks, so the back, praise, close and add icons must all
        // differ.
        List<Bitmap> looks = new ArrayList<>();
        iconsWithWords(looks, new int[]{R.id.iv_left, R.id.iv_praise}, "返回", "赞");
        // A touch, not performClick: it is dispatched at the centre from the window's root, so a
        // covered or zero-size view fails.
        Harness.touch(topic.findViewById(R.id.tv_detail));
        iconsWithWords(looks, new int[]{R.id.tv_close}, "关闭");
        screen("topic-detail");
        // The panel lies over the head: its close square shows where it lies, and a touch closes it.
        assertTrue(Harness.texts(topic.findViewById(R.id.rv_detail)).contains("晒出你的数码好物，分享使用心得。"));
        View close = topic.findViewById(R.id.tv_close), window = main.getWindow().getDecorView();
        // The window and the close view are drawn separately; equal centre pixels show that
        // nothing covers the close square there.
        Bitmap screen = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(screen));
        Bitmap alone = Bitmap.createBitmap(close.getWidth(), close.getHeight(), Bitmap.Config.ARGB_8888);
        close.draw(new Canvas(alone));
        int[] at = new int[2];
        // Window coordinates match the bitmap drawn from the decor view.
        close.getLocationInWindow(at);
        assertEquals(alone.getPixel(close.getWidth() / 2, close.getHeight() / 2), screen.getPixel(at[0] + close.getWidth() / 2, at[1] + close.getHeight() / 2));
        Harness.touch(close);
        assertEquals(View.GONE, topic.findViewById(R.id.ll_detail).getVisibility());
        // Saves user 1 from the server's users table as the logged-in user before the join button
        // is touched.
        UserHelper.getInstance().saveUser(JsonHelper.getJsonObject(Harness.server().store.find("users", "1").toString()));
        Harness.touch(topic.findViewById(R.id.tv_join_topic));
        Harness.advance(50);
        screen("topic-join");
        iconsWithWords(looks, new int[]{R.id.iv_add}, "添加图片");

        assertOpens("valsarel://live?id=1", UILive.class, "liveid", "1");
        View live = NavHelper.getHost().top().getView();
        screen("live");
        // The live page's icons are compared only among themselves.
        looks.clear();
        iconsWithWords(looks, new int[]{R.id.iv_left, R.id.share_button, R.id.switch_open_button}, "返回", "分享", "分类");
        Harness.touch(live.findViewById(R.id.switch_open_button));
        iconsWithWords(looks, new int[]{R.id.switch_close_button}, "关闭");
        // Id -1 matches the first shown view whose text contains 客服.
        Harness.touch(Harness.find(live, -1, "客服"));
        iconsWithWords(looks, new int[]{R.id.select_image}, "图片");
        screen("live-service");
    }
}
