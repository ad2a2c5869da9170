/*
 * Drives the app's comment screens end to end under Robolectric against an in-process
 * BackendServer, checking both what the views show and which rows land in its Store. setUp gives
 * every test a fresh server, hands it to ArticleTest's static field so ArticleTest's helpers
 * (open, login, list, rowWith, stored) reach the same store, and starts MainActivity. Each test
 * then moves through NavHelper's host stack and polls with Harness.waitFor until the asynchronous
 * requests have settled. The helpers list, rowOf, commentsBy and praised turn pages and store
 * tables into values the assertions compare. The tests rely on seed data such as comment 1 on
 * article 1 and the topic opened with blogid 1.
 */
package com.valsarel.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.provider.MediaStore;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.base.oneactivity.component.ViewData;
import com.base.oneactivity.util.NavHelper;
import com.google.gson.JsonObject;
import com.valsarel.net.ui.UIBlogDetail;
import com.valsarel.net.ui.UIComment;
import com.valsarel.net.ui.UILogin;
import com.valsarel.net.ui.UIReleaseComment;
import com.valsarel.net.ui.UIReplyComment;
import com.valsarel.net.ui.UIReplyComment2;
import com.valsarel.net.ui.UITalk;
import com.valsarel.net.ui.UITalkComment;
import com.valsarel.net.ui.UIParseList;
import com.valsarel.net.ui.dialog.ReplyDialog;
import com.valsarel.net.utils.JsonHelper;
import com.valsarel.net.utils.SPUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;
import backend.Store;

/**
 * Comments: the list (UIComment), posting one with a picture (UIReleaseComment), a reply thread
 * (UIReplyComment, ReplyDialog, UIReplyComment2), likes on comments, and the topic page (UITalk,
 * UITalkComment) with its praise list.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class CommentTest {

    /**
     * Built anew in setUp for each test; its store is what the assertions read back for posted
     * comments, upload signs and praises.
     */
    BackendServer server;
    /**
     * The hosting activity; its shadow captures activities started for result, and its resources
     * supply the like color.
     */
    Activity main;

    @Before
    public void setUp() {
        // Each test gets its own server, so rows inserted by one test never show up in another.
        server = Harness.server();
        // ArticleTest's helpers read this static field, so it must be set before any ArticleTest
        // call, or they would still point at the previous test's server.
        ArticleTest.server = server;
        // Written before init and the MainActivity build, so both already see isFirst as false.
        SPUtils.getInstance(RuntimeEnvironment.getApplication()).putBoolean("isFirst", false);
        ValsaRelApplication.init();
        main = Harness.build(MainActivity.class).setup().get();
    }

    /**
     * Finds the page's rv_list through ArticleTest.byId and casts it; any page passed here must
     * hold a RecyclerView under that id.
     */
    static RecyclerView list(ViewData page) {
        return (RecyclerView) ArticleTest.byId(page.getView(), R.id.rv_list);
    }

    /**
     * Climbs from a view inside a list item up to the item's root, the view whose parent is the
     * RecyclerView. The loop has no other way out, so the view passed in must sit inside a
     * RecyclerView.
     */
    static View rowOf(View v) {
        while (!(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    /**
     * All comment rows written by uid, in store order. Callers treat the last element, or the
     * element at a size taken earlier, as the newest, which assumes the store appends inserts.
     */
    List<JsonObject> commentsBy(String uid) {
        return server.store.where("comments", "uid", uid);
    }

    /**
     * True only when the count from ArticleTest.stored for uid and type is above zero and one of
     * the uid's praise rows also matches type and id_value. For example, praised("1", "3", "1")
     * holds once user 1 has liked comment 1 with type 3.
     */
    boolean praised(String uid, String type, String id) {
        return ArticleTest.stored("praises", "uid", uid, "type", type) > 0
                && server.store.where("praises", "uid", uid).stream().anyMatch(p -> Store.str(p, "type").equals(type) && Store.str(p, "id_value").equals(id));
    }

    @Test
    public void theCommentListShowsAnArticlesComments() {
        // Comments are reachable without logging in; comment_group on the article page opens the
        // full list.
        ViewData article = ArticleTest.open("1");
        article.getView().findViewById(R.id.comment_group).performClick();
        assertTrue(NavHelper.getHost().top() instanceof UIComment);
        ViewData page = NavHelper.getHost().top();
        // Waits for a seeded comment of article 1 to appear, which shows the list request has
        // answered.
        assertTrue(Harness.waitFor(() -> ArticleTest.rowWith(list(page), "写得很详细，正好在考虑这款") != null));
        // The header row's text starts with this prefix and is followed by the count; the message
        // prints every row text if the check fails.
        assertTrue(ArticleTest.rowTexts(list(page)).toString(), ArticleTest.rowTexts(list(page)).stream().anyMatch(t -> t.startsWith("全部评论（")));
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aCommentWithAPictureIsPostedAndShown() throws Exception {
        // Logging in first matters here, because a guest tapping edit_comment_button is sent to
        // UILogin instead, as a later test shows.
        ArticleTest.login();
        ViewData article = ArticleTest.open("1");
        article.getView().findViewById(R.id.edit_comment_button).performClick();
        assertTrue(NavHelper.getHost().top() instanceof UIReleaseComment);
        View page = NavHelper.getHost().top().getView();
        assertEquals("文章评论", ((TextView) page.findViewById(R.id.tv_title)).getText().toString());

        // Pick two pictures of the device's: the add cell, the permission note, then the picker's answer.
        File photo = File.createTempFile("photo", ".png");
        // Copies fixture images into temp files so the gallery provider can hand out real file
        // paths.
        Files.copy(Paths.get("stubs/server/backend/files/img/cover1.png"), photo.toPath(), StandardCopyOption.REPLACE_EXISTING);
        File other = File.createTempFile("other", ".png");
        Files.copy(Paths.get("stubs/server/backend/files/img/cate_1704.png"), other.toPath(), StandardCopyOption.REPLACE_EXISTING);
        // Gallery.paths is static and shared with AccountTest, so it is cleared before this test's
        // two paths are added.
        AccountTest.Gallery.paths.clear();
        AccountTest.Gallery.paths.add(photo.getPath());
        AccountTest.Gallery.paths.add(other.getPath());
        // Registers the Gallery class under the MediaStore authority, so the app's media queries
        // reach it.
        Robolectric.setupContentProvider(AccountTest.Gallery.class, MediaStore.AUTHORITY);
        GridView grid = page.findViewById(R.id.comment_pic_grid);
        // Lets the grid lay out, so that getChildAt(0), the add cell, exists before it is touched.
        Harness.advance(50);
        Harness.touch(grid.getChildAt(0).findViewById(R.id.iv_add));
        // the tile's photo note: its title, its text, then 取消 / 确定 a finger high; 确定 opens the picker
        View note = Harness.dialog().getWindow().getDecorView();
        Harness.inReadingOrder(note, "相册和相机权限说明", "用于", "取消", "确定");
        Harness.fingerSized(note, "取消", "确定");
        Harness.touch(Harness.dialog().findViewById(R.id.dialog_pass_bt_get));
        // The picker is not run: its launch is captured, and the next line answers it with both
        // paths under "select_result" as if they had been chosen.
        ShadowActivity.IntentForResult pick = Shadows.shadowOf(main).getNextStartedActivityForResult();
        ArrayList<String> paths = new ArrayList<>(AccountTest.Gallery.paths);
        Shadows.shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", paths));
        // An upload sign stored for user 1 and no dialog left open together show that the upload
        // round has finished.
        assertTrue(Harness.waitFor(() -> server.store.where("upload_signs", "uid", "1").size() > 0 && Harness.dialog() == null));
        // Each picture's remove square says 删除 and is finger-sized; only the add cell says 添加图片.
        // 删除 on the second takes it off, so the comment goes with the first alone.
        Harness.advance(50);
        // Two pictures give two 删除 labels, while the add cell alone carries 添加图片.
        assertEquals(2, java.util.Collections.frequency(Harness.texts(grid), "删除"));
        assertEquals(1, java.util.Collections.frequency(Harness.texts(grid), "添加图片"));
        Harness.fingerSized(grid, "删除");
        // Makes sure the screenshot folder exists before the two captures below.
        new File("target/screens").mkdirs();
        Harness.screenshot(page.getRootView(), new File("target/screens/i35-comment-pictures.png"));
        // Index 1 is the second picture's cell, so its removal leaves only the first picture with
        // 删除.
        Harness.touch(grid.getChildAt(1).findViewById(R.id.tv_remove));
        Harness.advance(50);
        assertEquals(1, java.util.Collections.frequency(Harness.texts(grid), "删除"));
        Harness.screenshot(page.getRootView(), new File("target/screens/i35-comment-removed.png"));

        View send = page.findViewById(R.id.tv_right);
        ((EditText) page.findViewById(R.id.et_comment)).setText("带图的评论");
        // Non-blank text enables the send button; whitespace alone keeps it disabled, as
        // aBlankCommentCannotBeSentAndGuestsLogInFirst checks.
        assertTrue(send.isEnabled());
        // The count taken before sending gives the index of the new row: with before = 4, the new
        // comment is element 4.
        int before = commentsBy("1").size();
        send.performClick();
        assertTrue(Harness.waitFor(() -> commentsBy("1").size() == before + 1));
        // Only one picture was left after the removal, so the stored pic array must hold exactly
        // one entry.
        JsonObject posted = commentsBy("1").get(before);
        assertEquals("带图的评论", Store.str(posted, "content"));
        assertEquals(1, posted.getAsJsonArray("pic").size());
        String picid = Store.str(posted.getAsJsonArray("pic").get(0).getAsJsonObject(), "picid");
        // The picture's bytes are looked up by picid in the store, and their length is compared
        // with the fixed value.
        assertEquals(136, server.store.file(picid).length);
        // Back on the article, the new comment shows.
        assertTrue(Harness.waitFor(() -> NavHelper.getHost().top() == article
                && ArticleTest.rowWith(ArticleTest.list(article), "带图的评论") != null));
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aFailedUploadSignSaysSoAndClosesTheLoadingDialog() throws Exception {
        ArticleTest.login();
        ArticleTest.open("1").getView().findViewById(R.id.edit_comment_button).performClick();
        View page = NavHelper.getHost().top().getView();
        File photo = File.createTempFile("photo", ".png");
        Files.copy(Paths.get("stubs/server/backend/files/img/cover1.png"), photo.toPath(), StandardCopyOption.REPLACE_EXISTING);
        AccountTest.Gallery.paths.clear();
        AccountTest.Gallery.paths.add(photo.getPath());
        Robolectric.setupContentProvider(AccountTest.Gallery.class, MediaStore.AUTHORITY);
        // the stand-in signs every upload; here its server errs
        BackendServer.Handler sign = server.route("api2/sign/Tencentyunxs", req -> new BackendServer.Reply(500, "application/json; charset=utf-8", new byte[0]));
        try {
            Harness.advance(50);
            Harness.touch(((GridView) page.findViewById(R.id.comment_pic_grid)).getChildAt(0).findViewById(R.id.iv_add));
            Harness.touch(Harness.dialog().findViewById(R.id.dialog_pass_bt_get));
            ShadowActivity.IntentForResult pick = Shadows.shadowOf(main).getNextStartedActivityForResult();
            // Clears earlier toasts, so only a toast raised by this failed upload can satisfy the
            // check below.
            ShadowToast.reset();
            Shadows.shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK,
                    new Intent().putStringArrayListExtra("select_result", new ArrayList<>(AccountTest.Gallery.paths)));
            assertTrue(Harness.waitFor(() -> ShadowToast.showedToast("网络出错了")));
            // The failure path must close the loading dialog as well as show the toast.
            assertNull("the loading dialog is closed", Harness.dialog());
        } finally {
            server.route("api2/sign/Tencentyunxs", sign);
        }
    }

    @Test
    public void aPraiseKeepsTheCommentsOfTheSecondPage() {
        // 25 more comments on article 1: a first page of 20, then the rest
        String newest = "";
        // Inserts 25 comments by user 2 with times 1717000001 to 1717000025 and contents 第1条 to
        // 第25条; newest ends up holding the id of 第25条.
        for (int i = 1; i <= 25; i++) {
            JsonObject c = com.google.gson.JsonParser.parseString("{\"kind\":\"2\",\"target\":\"1\",\"uid\":\"2\",\"pic\":[],"
                    + "\"root\":\"0\",\"replyto\":\"0\",\"time\":" + (1717000000 + i) + "}").getAsJsonObject();
            c.addProperty("content", "第" + i + "条");
            newest = Store.str(server.store.insert("comments", c), "id");
        }
        ArticleTest.login();
        ArticleTest.open("1").getView().findViewById(R.id.comment_group).performClick();
        RecyclerView rv = list(NavHelper.getHost().top());
        // With a first page of 20 and the newest comments first, the page runs from 第25条 down to
        // 第6条, so 第6条 marks a full first page.
        assertTrue(Harness.waitFor(() -> Harness.answered() && ArticleTest.rowWith(rv, "第6条") != null));
        // scrolling down to the end loads the second page
        rv.scrollToPosition(0);
        Harness.advance(20);
        rv.scrollBy(0, 100000);
        // 第1条 is the oldest of the 25 and appears only on the second page.
        assertTrue(Harness.waitFor(() -> Harness.answered() && ArticleTest.rowWith(rv, "第1条") != null));
        rowOf(ArticleTest.rowWith(rv, "第25条")).findViewById(R.id.praise_group).performClick();
        // Copied into an effectively final local so the lambda below can read it.
        String praisedId = newest;
        assertTrue(Harness.waitFor(() -> praised("1", "3", praisedId) && Harness.answered()));
        // After the like refreshes the list, rows from the second page must still be present
        // rather than the list dropping back to its first page.
        assertTrue(ArticleTest.rowTexts(rv).toString(), ArticleTest.rowWith(rv, "第1条") != null);
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aLongTopicReplyShowsItsMoreButton() {
        // Eight repeats give text long enough to wrap over five or more lines.
        String text = "降噪耳机是我通勤路上最离不开的东西，地铁再吵也能安静听歌。".repeat(8);
        // Kind 3 is the kind a topic reply is stored with, as
        // aTopicShowsItsCommentsAndTakesNewOnes checks, so the row shows on UITalk for blogid 1.
        server.store.insert("comments", com.google.gson.JsonParser.parseString("{\"kind\":\"3\",\"target\":\"1\",\"uid\":\"2\","
                + "\"content\":\"" + text + "\",\"pic\":[],\"root\":\"0\",\"replyto\":\"0\",\"time\":1717000000}").getAsJsonObject());
        NavHelper.open(new UITalk().setData(new JsonHelper().put("blogid", "1").getJson()));
        RecyclerView hot = list(NavHelper.getHost().top());
        assertTrue(Harness.waitFor(() -> Harness.answered() && ArticleTest.rowWith(hot, text) != null));
        View row = rowOf(ArticleTest.rowWith(hot, text));
        assertTrue(((TextView) row.findViewById(R.id.tv_topic_content)).getLineCount() >= 5);
        // A reply of five or more lines must show its more button.
        assertTrue(row.findViewById(R.id.tv_more_content).isShown());
    }

    @Test
    public void aBlankCommentCannotBeSentAndGuestsLogInFirst() {
        ViewData article = ArticleTest.open("1");
        article.getView().findViewById(R.id.edit_comment_button).performClick();
        // As a guest, the comment button leads to the login page rather than the editor.
        assertTrue(NavHelper.getHost().top() instanceof UILogin);
        NavHelper.back();
        // Gives the back navigation time to finish before logging in and tapping again.
        Harness.advance(1000);
        ArticleTest.login();
        article.getView().findViewById(R.id.edit_comment_button).performClick();
        View page = NavHelper.getHost().top().getView();
        ((EditText) page.findViewById(R.id.et_comment)).setText("   ");
        // A comment of spaces only counts as blank, so send stays disabled.
        assertFalse(page.findViewById(R.id.tv_right).isEnabled());
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp")
    public void aReplyThreadShowsAndTakesReplies() {
        ArticleTest.login();
        ViewData article = ArticleTest.open("1");
        // Tapping the comment's row inside the article's comment block opens its reply thread.
        rowOf(ArticleTest.rowWith(ArticleTest.list(article), "写得很详细，正好在考虑这款")).performClick();
        // The comment row inside the comments block opens its thread.
        assertTrue(NavHelper.getHost().top() instanceof UIReplyComment);
        ViewData thread = NavHelper.getHost().top();
        assertTrue(Harness.waitFor(() -> ArticleTest.rowWith(list(thread), "推荐入手") != null
                && ArticleTest.rowWith(list(thread), "写得很详细，正好在考虑这款") != null));

        // Nothing typed, nothing to send.
        View send = thread.getView().findViewById(R.id.bt_reply);
        assertFalse(send.isEnabled());

        // Choose a reply in the menu of its row, then answer it.
        rowOf(ArticleTest.rowWith(list(thread), "推荐入手")).performClick();
        // ReplyDialog is an Activity, so the row's menu is read from the next activity started by
        // main.
        Activity menu = Harness.next(main);
        assertTrue(menu instanceof ReplyDialog);
        menu.findViewById(R.id.tv_replay).performClick();
        EditText input = thread.getView().findViewById(R.id.et_reply);
        // Choosing reply on a row puts the replied-to author's name into the input's hint.
        assertEquals("回复:小帆", input.getHint().toString());
        input.setText("同感");
        Harness.touch(send);
        assertTrue(Harness.waitFor(() -> ArticleTest.rowWith(list(thread), "@小帆:同感") != null));
        JsonObject reply = commentsBy("1").get(commentsBy("1").size() - 1);
        // root points to the head comment 1, and replyto is 2 for the row that was answered.
        assertEquals("1", Store.str(reply, "root"));
        assertEquals("2", Store.str(reply, "replyto"));

        // Liking the head comment from its menu.
        rowOf(ArticleTest.rowWith(list(thread), "写得很详细，正好在考虑这款")).performClick();
        Harness.next(main).findViewById(R.id.tv_praise).performClick();
        assertTrue(Harness.waitFor(() -> praised("1", "3", "1")));
        // The head comment is asked for again and shows the like.
        int red = main.getResources().getColor(R.color.login_red);
        assertTrue(Harness.waitFor(() -> ((TextView) ArticleTest.scrollTo(list(thread), v -> v.getId() == R.id.praise_number))
                .getCurrentTextColor() == red));

        // The tip bar goes back to the article.
        thread.getView().findViewById(R.id.ll_tip).performClick();
        assertTrue(NavHelper.getHost().top() instanceof UIBlogDetail);
    }

    @Test
    public void aReplyFromAMessageIsStored() {
        ArticleTest.login();
        // Opened directly with a comment id and a username, as from a message; the title is built
        // from the username.
        NavHelper.open(new UIReplyComment2().setData(new JsonHelper().put("comment_id", "1").put("username", "阿杰").getJson()));
        View page = NavHelper.getHost().top().getView();
        assertEquals("回复阿杰", ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
        ((EditText) page.findViewById(R.id.et_comment)).setText("谢谢分享");
        page.findViewById(R.id.tv_right).performClick();
        // Leaving UIReplyComment2 after sending is taken as the sign that the reply was stored.
        assertTrue(Harness.waitFor(() -> !(NavHelper.getHost().top() instanceof UIReplyComment2)));
        JsonObject reply = commentsBy("1").get(commentsBy("1").size() - 1);
        assertEquals("谢谢分享", Store.str(reply, "content"));
        assertEquals("1", Store.str(reply, "root"));
    }

    @Test
    public void aTopicShowsItsCommentsAndTakesNewOnes() {
        ArticleTest.login();
        NavHelper.open(new UITalk().setData(new JsonHelper().put("blogid", "1").getJson()));
        ViewData topic = NavHelper.getHost().top();
        RecyclerView hot = list(topic);
        assertTrue(Harness.waitFor(() -> Harness.texts(topic.getView()).contains("你最离不开的数码产品")
                && ArticleTest.rowWith(hot, "降噪耳机，通勤必备") != null));

        // tv_join_topic opens the same posting page, titled for joining a topic.
        topic.getView().findViewById(R.id.tv_join_topic).performClick();
        View post = NavHelper.getHost().top().getView();
        assertEquals("参与话题", ((TextView) post.findViewById(R.id.tv_title)).getText().toString());
        ((EditText) post.findViewById(R.id.et_comment)).setText("每天都离不开手机");
        post.findViewById(R.id.tv_right).performClick();
        assertTrue(Harness.waitFor(() -> NavHelper.getHost().top() == topic));
        JsonObject stored = commentsBy("1").get(commentsBy("1").size() - 1);
        // Posts from the topic page are stored with kind 3.
        assertEquals("3", Store.str(stored, "kind"));

        // A comment's page: like it, and the praise list names who did.
        rowOf(ArticleTest.rowWith(hot, "降噪耳机，通勤必备")).performClick();
        assertTrue(NavHelper.getHost().top() instanceof UITalkComment);
        ViewData detail = NavHelper.getHost().top();
        assertTrue(Harness.waitFor(() -> ArticleTest.scrollTo(list(detail), v -> v.getId() == R.id.praise_group) != null));
        ArticleTest.scrollTo(list(detail), v -> v.getId() == R.id.praise_group).performClick();
        // Waits both for the stored praise on comment 3 and for the page to count one like.
        assertTrue(Harness.waitFor(() -> praised("1", "3", "3")
                && ArticleTest.rowWith(list(detail), "1人赞过") != null));
        ArticleTest.scrollTo(list(detail), v -> v.getId() == R.id.praise_click).performClick();
        // praise_click opens the list of users who liked the comment.
        assertTrue(NavHelper.getHost().top() instanceof UIParseList);
        View parse = NavHelper.getHost().top().getView();
        assertTrue(Harness.waitFor(() -> Harness.texts(parse).contains("小帆")));
    }

    @Test
    public void aSecondTapOnALikedTopicReplyKeepsTheLike() {
        ArticleTest.login();
        NavHelper.open(new UITalk().setData(new JsonHelper().put("blogid", "1").getJson()));
        RecyclerView hot = list(NavHelper.getHost().top());
        assertTrue(Harness.waitFor(() -> ArticleTest.rowWith(hot, "降噪耳机，通勤必备") != null));
        rowOf(ArticleTest.rowWith(hot, "降噪耳机，通勤必备")).findViewById(R.id.ll_praise).performClick();
        // The list comes back with the reply liked; a second tap on it sends nothing.
        assertTrue(Harness.waitFor(() -> ((org.json.JSONObject) rowOf(ArticleTest.rowWith(hot, "降噪耳机，通勤必备"))
                .findViewById(R.id.ll_praise).getTag()).optInt("zan") == 1));
        rowOf(ArticleTest.rowWith(hot, "降噪耳机，通勤必备")).findViewById(R.id.ll_praise).performClick();
        // The second tap must be answered without removing the like, so the praise on comment 3
        // remains afterwards.
        assertTrue(Harness.waitFor(Harness::answered));
        assertTrue(praised("1", "3", "3"));
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aTopicReplyIsSharedAsAPictureCard() throws Exception {
        // No login here: the share card is built for a guest too.
        NavHelper.open(new UITalk().setData(new JsonHelper().put("blogid", "1").getJson()));
        RecyclerView hot = list(NavHelper.getHost().top());
        assertTrue(Harness.waitFor(() -> ArticleTest.rowWith(hot, "降噪耳机，通勤必备") != null));
        Harness.touch(rowOf(ArticleTest.rowWith(hot, "降噪耳机，通勤必备")).findViewById(R.id.ll_share_btn));
        Activity menu = Harness.next(main);
        View sheet = menu.getWindow().getDecorView();
        // The card drawn for 朋友圈: the topic, the reply's author, its praise and rank, its text.
        assertEquals(java.util.Arrays.asList("你最离不开的数码产品", "阿杰", "获得 0 次赞 , 排名第 1 位", "降噪耳机，通勤必备",
                "分享图片到朋友圈"), Harness.texts(sheet).subList(0, 5));
        new File("target/screens").mkdirs();
        Harness.screenshot(sheet, new File("target/screens/share-snapshot.png"));
        Harness.touch(menu.findViewById(R.id.wechat_snapshot));
        // The snapshot button only reports that the needed app is missing, since no such app is
        // installed under Robolectric.
        assertEquals("您尚未安装微信", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }
}
