/*
 * Drives the live page through Robolectric against the in-process backend from Harness.server().
 * Each test follows a deep link through the splash screen and waits until UILive is on top of the
 * navigation host. It then reads rows from the page's RecyclerViews or types into its message box.
 * The field main is set by open, so tests that read a started activity or a dialog must call open
 * first. Reading rows scrolls the list and advances the clock, so row text is compared only once
 * the wanted rows have loaded.
 */
package com.valsarel.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.base.oneactivity.component.ViewData;
import com.google.gson.JsonParser;
import com.base.oneactivity.util.NavHelper;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.valsarel.net.ui.UILive;
import com.valsarel.net.ui.UILogin;
import com.valsarel.net.ui.adapter.TrialViewPagerAdapter;
import com.valsarel.net.utils.JsonHelper;
import com.valsarel.net.utils.SPUtils;
import com.valsarel.net.utils.UserHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * The live page (UILive) from its deep link: the header and the host's items by category, the
 * chat room and the service chat, and posting and answering comments.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveTest {

    /**
     * The activity beneath the navigation host, set by open. Tests ask its shadow for the next
     * started activity and pass it to Harness.next to reach activities opened from the page.
     */
    private Activity main;

    @Before
    public void setUp() {
        Harness.server();
        // The flag is stored before ValsaRelApplication.init, so init and the splash opened later
        // already read it as false.
        SPUtils.getInstance(RuntimeEnvironment.getApplication()).putBoolean("isFirst", false);
        ValsaRelApplication.init();
    }

    /** Logs user 1 in as the app does after login: saves the stand-in's user. */
    private static void logIn() {
        // Reads user 1's row from the server's users table and saves it through UserHelper. Tests
        // that post call this before open, because a visitor's send goes to UILogin instead of the
        // server.
        UserHelper.getInstance().saveUser(JsonHelper.getJsonObject(Harness.server().store.find("users", "1").toString()));
    }

    /** Follows the link from the launcher to the live page on top of MainActivity. */
    private ViewData open(String link) {
        // The explicit class makes the VIEW intent start SplashActivity with the link as its data.
        // Harness.next then returns the activity the splash starts, which becomes main.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link))
                .setClass(RuntimeEnvironment.getApplication(), SplashActivity.class);
        main = Harness.next(Harness.start(intent));
        // Polls until the host's top entry is UILive; the assertion fails if the link never lands
        // there.
        assertTrue(Harness.waitFor(() -> NavHelper.getHost().top() instanceof UILive));
        return NavHelper.getHost().top();
    }

    /** The list on the pager's page. */
    private static RecyclerView list(ViewPager pager, int page) {
        // Each pager page is a UI held by TrialViewPagerAdapter, and its view is cast to
        // RecyclerView, so this only fits pagers whose pages are bare lists.
        return (RecyclerView) ((TrialViewPagerAdapter) pager.getAdapter()).getUis().get(page).getView();
    }

    /** The shown texts of each row, scrolled into view one by one. */
    private static List<String> rows(RecyclerView rv) {
        List<String> out = new ArrayList<>();
        // A row outside the viewport has no holder until it is scrolled to. Scrolling to each
        // position and advancing 50 ms lets the layout bind it. A row still unbound reads as "",
        // so the result always has one entry per adapter item.
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            rv.scrollToPosition(i);
            Harness.advance(50);
            RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(i);
            // A row's texts are joined by single spaces, so a row showing "a" and "b" reads "a b";
            // tests match on startsWith, endsWith or contains.
            out.add(holder == null ? "" : String.join(" ", Harness.texts(holder.itemView)));
        }
        return out;
    }

    /** The index of the first row holding the text, or -1. */
    private static int indexOf(List<String> rows, String text) {
        for (int i = 0; i < rows.size(); i++) {
            // This is a substring match that returns the first hit. Tests use the -1 result to
            // assert that a message is absent from a list.
            if (rows.get(i).contains(text)) {
                return i;
            }
        }
        return -1;
    }

    private static String text(ViewData page, int id) {
        return ((TextView) page.find(id)).getText().toString();
    }

    private static void send(ViewData page, String text) {
        ((EditText) page.find(R.id.edit_msg)).setText(text);
        // Sets the text and clicks send without waiting; callers poll the list for the new row.
        page.find(R.id.button_send).performClick();
    }

    @Test
    public void theLiveShowsItsHeaderAndTheHostsItemsByCategory() {
        ViewData page = open("valsarel://live?id=1");
        // The header fills in from the loaded live info, so the member count is awaited before the
        // other header texts are read once.
        assertTrue(Harness.waitFor(() -> "2人参与".equals(text(page, R.id.tv_live_member))));
        assertEquals("618数码直播", text(page, R.id.title));
        assertEquals("耳机、音箱好价实时播报", text(page, R.id.tv_live_desc));
        assertEquals("直播中", text(page, R.id.tv_live_status));
        // The input bar stays hidden while the first tab, the item list, is shown.
        assertEquals(View.GONE, page.find(R.id.input_root_view).getVisibility());
        ViewPager categories = page.find(R.id.vp);
        RecyclerView headphones = list(categories, 0);
        // Four items are the three shown below plus the footer row that reads 没有更多了.
        assertTrue(Harness.waitFor(() -> headphones.getAdapter().getItemCount() == 4));
        List<String> rows = rows(headphones);
        // The pinned item first, then the newest: the host's answer names the comment it answers.
        assertTrue(rows.get(0).startsWith("阿杰 主持人") && rows.get(0).endsWith("开播啦，今晚耳机专场"));
        assertTrue(rows.get(1).endsWith("有白色，同价 小帆 : 耳机有白色的吗？"));
        assertTrue(rows.get(2).contains("降噪耳机到手价199 去购买 天猫 星点降噪耳机") && rows.get(2).endsWith("￥199"));
        assertEquals("没有更多了", rows.get(3));
        // The item's card opens its link.
        headphones.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.ll_card_group).performClick();
        assertEquals("valsarel://product?id=21", Shadows.shadowOf(main).getNextStartedActivity().getDataString());
        // The category grid turns to the other category's items.
        page.find(R.id.switch_open_button).performClick();
        RecyclerView grid = page.find(R.id.type_grid);
        // The grid is laid out only after the clock advances, so before this
        // findViewHolderForAdapterPosition would return null.
        Harness.advance(100);
        grid.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.title_group).performClick();
        assertEquals(1, categories.getCurrentItem());
        // Choosing a category turns the pager to that page and hides the grid again.
        assertEquals(View.GONE, page.find(R.id.switch_grid_group).getVisibility());
        RecyclerView speakers = list(categories, 1);
        assertTrue(Harness.waitFor(() -> speakers.getAdapter().getItemCount() == 2));
        assertTrue(rows(speakers).get(0).endsWith("桌面音箱上新 查看 京东 木纹桌面音箱"));
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp")
    public void aHostsPicturesOpenInTheViewer() {
        // The host comment with two pictures is inserted before open, so it is part of category
        // 1's first load.
        Harness.server().store.insert("live_comments", JsonParser.parseString("{\"liveid\":\"1\",\"type\":\"0\",\"typeid\":\"1\","
                + "\"uid\":\"2\",\"role\":\"主持人\",\"content\":\"实拍图\",\"img\":[{\"picid\":\"img/cover1.png\"},"
                + "{\"picid\":\"img/weixin.png\"}],\"replyto\":\"0\",\"time\":1717000500}").getAsJsonObject());
        ViewData page = open("valsarel://live?id=1");
        RecyclerView headphones = list(page.find(R.id.vp), 0);
        assertTrue(Harness.waitFor(() -> indexOf(rows(headphones), "实拍图") >= 0));
        // Once the row exists it is scrolled into view, so that Harness.row finds a bound view for
        // it.
        headphones.scrollToPosition(indexOf(rows(headphones), "实拍图"));
        Harness.advance(50);
        ViewGroup pictures = Harness.row(headphones, "实拍图").findViewById(R.id.ll_live_image_group);
        // Touching the second picture opens the viewer with both pictures and starts it on index
        // 1.
        Harness.touch(pictures.getChildAt(1));
        Activity big = Harness.next(main);
        ViewPager pager = big.findViewById(R.id.vp);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp")
    public void copyLinkCopiesTheLivesLink() {
        ViewData page = open("valsarel://live?id=1");
        // The share button is tapped only after the header has loaded from the live info.
        assertTrue(Harness.waitFor(() -> "2人参与".equals(text(page, R.id.tv_live_member))));
        Harness.touch(page.find(R.id.share_button));
        Activity menu = Harness.next(main);
        Harness.touch(menu.findViewById(R.id.iv_copy_url));
        assertEquals("已复制到剪切板", ShadowToast.getTextOfLatestToast());
        ClipboardManager clipboard = (ClipboardManager) menu.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied link is the server's base URL plus html/live/ and the live's id.
        assertEquals(Harness.server().url() + "html/live/1", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void theChatRoomListsEveryonesCommentsAndTheServiceChatTheUsersOwn() {
        logIn();
        ViewData page = open("valsarel://live?id=1");
        SmartTabLayout tabs = page.find(R.id.tabs);
        // Tab 1 is the chat room, which shows the input bar but not the picture button; tab 2
        // shows both.
        tabs.getTabAt(1).performClick();
        assertEquals(View.VISIBLE, page.find(R.id.input_root_view).getVisibility());
        assertFalse(page.find(R.id.select_image).isShown());
        RecyclerView chat = list(page.find(R.id.viewpager), 1);
        assertTrue(Harness.waitFor(() -> indexOf(rows(chat), "耳机有白色的吗？") >= 0));
        // The matched comment's row starts with its author's name.
        assertTrue(rows(chat).get(indexOf(rows(chat), "耳机有白色的吗？")).startsWith("小帆"));
        tabs.getTabAt(2).performClick();
        assertTrue(page.find(R.id.select_image).isShown());
        RecyclerView service = list(page.find(R.id.viewpager), 2);
        assertTrue(Harness.waitFor(() -> indexOf(rows(service), "什么时候发货？") >= 0));
        List<String> rows = rows(service);
        // The service's answer (received, with its role) above the user's question (sent), and
        // the live's greeting last.
        int answer = indexOf(rows, "下单后48小时内发货");
        int question = indexOf(rows, "什么时候发货？");
        // Rows run newest first, so the answer, posted after the question, sits above it.
        assertTrue(answer >= 0 && answer < question);
        assertTrue(rows.get(answer).contains("阿杰 客服"));
        // The adapter gives the answer and the question different view types, 3 and 1, and the
        // tests compare only these numbers.
        assertEquals(3, service.getAdapter().getItemViewType(answer));
        assertEquals(1, service.getAdapter().getItemViewType(question));
        // The greeting comes from the live's info and is always the last row.
        assertEquals("您好，留言后客服会尽快回复", rows.get(rows.size() - 1));
    }

    @Test
    public void aPostedCommentAndAnAnswerAppearInTheChatRoom() {
        logIn();
        ViewData page = open("valsarel://live?id=1");
        ((SmartTabLayout) page.find(R.id.tabs)).getTabAt(1).performClick();
        RecyclerView chat = list(page.find(R.id.viewpager), 1);
        assertTrue(Harness.waitFor(() -> indexOf(rows(chat), "耳机有白色的吗？") >= 0));
        send(page, "我也想要白色");
        // A new comment is put at position 0, and the box is cleared once it is sent.
        assertTrue(Harness.waitFor(() -> rows(chat).get(0).endsWith("我也想要白色")));
        assertEquals("", text(page, R.id.edit_msg));
        // A comment's menu answers it; the answer shows what it answers.
        chat.findViewHolderForAdapterPosition(indexOf(rows(chat), "耳机有白色的吗？")).itemView.performClick();
        AlertDialog menu = (AlertDialog) Harness.dialog();
        menu.getListView().performItemClick(null, 0, 0);
        assertEquals("回复 小帆", ((EditText) page.find(R.id.edit_msg)).getHint().toString());
        send(page, "白色很好看");
        // The answer's row ends with the answered comment, shown as author and text; once it is
        // sent the hint is cleared.
        assertTrue(Harness.waitFor(() -> rows(chat).get(0).endsWith("白色很好看 小帆 : 耳机有白色的吗？")));
        assertEquals("", ((EditText) page.find(R.id.edit_msg)).getHint().toString());
    }

    @Test
    public void aMessageInTheServiceTabGoesToTheServiceChat() {
        logIn();
        ViewData page = open("valsarel://live?id=1");
        ((SmartTabLayout) page.find(R.id.tabs)).getTabAt(2).performClick();
        RecyclerView service = list(page.find(R.id.viewpager), 2);
        assertTrue(Harness.waitFor(() -> indexOf(rows(service), "什么时候发货？") >= 0));
        send(page, "能开发票吗？");
        // The service-tab message lands at the top of the service list with view type 1 and is
        // absent from the chat room.
        assertTrue(Harness.waitFor(() -> rows(service).get(0).endsWith("小帆 能开发票吗？")));
        assertEquals(1, service.getAdapter().getItemViewType(0));
        RecyclerView chat = list(page.find(R.id.viewpager), 1);
        assertEquals(-1, indexOf(rows(chat), "能开发票吗？"));
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp")
    public void aPictureTheUserSentShowsInTheServiceChatWithoutAnErrorMarkAndOpensBigOnATouch() {
        logIn();
        // a picture of the user's, as the stand-in stores one sent to the service
        Harness.server().store.insert("live_comments", JsonParser.parseString("{\"liveid\":\"1\",\"type\":\"1\",\"uid\":\"1\","
                + "\"content\":\"\",\"img\":[{\"picid\":\"img/cover1.png\"}],\"replyto\":\"0\",\"time\":1717000170}").getAsJsonObject());
        ViewData page = open("valsarel://live?id=1");
        Harness.touch(((SmartTabLayout) page.find(R.id.tabs)).getTabAt(2));
        RecyclerView service = list(page.find(R.id.viewpager), 2);
        // the live's info (its default_message) and the chat's own page each rebuild these rows
        assertTrue(Harness.waitFor(() -> page.getData().has("default_message") && indexOf(rows(service), "什么时候发货？") >= 0));
        int at = 0;
        // Walks positions from 0 until the first row of view type 2, the picture row.
        while (service.getAdapter().getItemViewType(at) != 2) {
            at++;
        }
        service.scrollToPosition(at);
        Harness.advance(50);
        View row = service.findViewHolderForAdapterPosition(at).itemView;
        assertTrue(row.findViewById(R.id.iv_image).isShown());
        assertFalse(row.findViewById(R.id.iv_push_error).isShown());
        Harness.touch(row.findViewById(R.id.iv_image));
        Activity big = Harness.next(main);
        assertTrue(big instanceof ActivityBigPic);
        assertEquals(1, ((ViewPager) big.findViewById(R.id.vp)).getAdapter().getCount());
    }

    @Test
    public void aVisitorSeesNoServiceChatAndMustLogInToPost() {
        ViewData page = open("valsarel://live?id=1");
        ((SmartTabLayout) page.find(R.id.tabs)).getTabAt(2).performClick();
        RecyclerView service = list(page.find(R.id.viewpager), 2);
        // A visitor's service list holds only the greeting.
        assertTrue(Harness.waitFor(() -> rows(service).equals(List.of("您好，留言后客服会尽快回复"))));
        int stored = Harness.server().store.rows("live_comments").size();
        send(page, "在吗");
        // Send goes straight to UILogin for a visitor.
        assertTrue(NavHelper.getHost().top() instanceof UILogin);
        // The condition never holds, so this only advances the clock 300 ms, giving any request
        // time to land before the row count is compared.
        Harness.waitFor(() -> false, 300);
        assertEquals(stored, Harness.server().store.rows("live_comments").size());
    }

    @Test
    public void anEmptyMessageIsRefusedAndAnUnknownLiveSaysSo() {
        logIn();
        ViewData page = open("valsarel://live?id=1");
        ((SmartTabLayout) page.find(R.id.tabs)).getTabAt(1).performClick();
        int stored = Harness.server().store.rows("live_comments").size();
        // Whitespace-only text counts as empty, so nothing is stored.
        send(page, "  ");
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        Harness.waitFor(() -> false, 300);
        assertEquals(stored, Harness.server().store.rows("live_comments").size());
        // An id the server does not know is answered with a toast.
        open("valsarel://live?id=99");
        assertTrue(Harness.waitFor(() -> ShadowToast.showedToast("直播不存在")));
    }
}
