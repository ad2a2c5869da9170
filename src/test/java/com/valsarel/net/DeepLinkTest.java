package com.valsarel.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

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

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/**
 * valsarel:// links from the launcher: SplashActivity hands the page to MainActivity, whose
 * UIHelper opens it on top of the main screen.
 */
@RunWith(RobolectricTestRunner.class)
public class DeepLinkTest {

    private Activity main;

    @Before
    public void setUp() {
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
        assertTrue(RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(
                new Intent(Intent.ACTION_VIEW, Uri.parse(link)), 0) != null);
        Activity splash = Harness.start(intent);
        // Started activities form one queue, newest first: pages left subscribed by other tests
        // may have answered SplashActivity's event too.
        Intent next;
        do {
            next = Shadows.shadowOf(splash).getNextStartedActivity();
        } while (next != null && !next.getComponent().getClassName().equals(MainActivity.class.getName()));
        assertTrue(next != null);
        main = Harness.start(next);
        return main;
    }

    private void assertOpens(String link, Class<?> page, String key, String id) {
        follow(link);
        assertTrue(link, Harness.waitFor(() -> page.isInstance(NavHelper.getHost().top())));
        ViewData top = NavHelper.getHost().top();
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
        for (int i = 0; i < 50 && web == null; i++) {
            Harness.advance(20);
            web = Shadows.shadowOf(main).getNextStartedActivity();
        }
        assertEquals(ActivityWeb.class.getName(), web.getComponent().getClassName());
        assertEquals(Harness.server().url() + "html/shop?id=1",
                JsonHelper.getJsonObject(web.getStringExtra("json")).optString("url"));
    }

    @Test
    public void anUnknownHostOpensOnlyTheMainScreen() {
        follow("valsarel://nowhere?id=1");
        Harness.advance(500);
        assertTrue(NavHelper.getHost().top() instanceof UIMain);
        assertEquals(1, NavHelper.getHost().getPages().size());
    }
}
