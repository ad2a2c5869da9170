/*
 * Robolectric tests that drive the light-experience post screens from start to finish against the
 * BackendServer from Harness, checking both what the pages show and the rows the server's store
 * holds. Each test starts MainActivity, either directly or through MeTest's launcher path, with a
 * logged-in user saved by setUp or launchToMeRow, then moves between pages with NavHelper and
 * polls through Harness until asynchronous replies arrive. Gallery pictures are written into the
 * media store by picture, chosen through answer, and counted by uploads relative to uploadsBefore.
 * Every start records that baseline because the server's store is shared by the whole run.
 * Assertions read the articles, uploads and praises rows to confirm drafts, publishing, praising
 * and the size of compressed uploads.
 */
package com.valsarel.net;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.base.oneactivity.util.NavHelper;
import com.google.gson.JsonObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.valsarel.net.ui.UIEditLightExperience;
import com.valsarel.net.ui.UIEditPhoto;
import com.valsarel.net.ui.UIEditReport;
import com.valsarel.net.ui.UILightExperienceDetail;
import com.valsarel.net.ui.UILightExperienceDetail_2;
import com.valsarel.net.ui.UILightExperiencePreview;
import com.valsarel.net.ui.UIMain;
import com.valsarel.net.ui.UIPhoto;
import com.valsarel.net.ui.UIPushLightSuccess;
import com.valsarel.net.utils.JsonHelper;
import com.valsarel.net.utils.SPUtils;
import com.valsarel.net.utils.UIHelper;
import com.valsarel.net.utils.UserHelper;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.Collections;
import java.util.Random;

import backend.BackendServer;
import backend.Store;

/**
 * Light-experience posts: writing one with pictures picked from the gallery, compressed, signed
 * and uploaded to the stand-in; the draft, the preview and publishing; reading a post from the
 * experience tab (praise, share); and the editor pages opened through UIHelper's UIName route.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LightPostTest {

    /**
     * Shared across every test in the run, so rows written by earlier tests remain in its store.
     */
    private BackendServer server;
    /**
     * Set by startMain or launchToMeRow; answer, tapWhenUploaded callers and the provider lookup
     * all act on this activity.
     */
    private Activity main;
    /**
     * Size of the uploads table when the current test's activity started; uploads() and upload(i)
     * count from it.
     */
    private int uploadsBefore;

    @Before
    public void setUp() throws Exception {
        // The server comes from Harness, and its store is both the data the app reads and the
        // place the assertions check.
        server = Harness.server();
        // Written to the app's SharedPreferences before init and before any activity starts, so
        // anything that reads the flag at start sees false.
        SPUtils.getInstance(RuntimeEnvironment.getApplication()).putBoolean("isFirst", false);
        ValsaRelApplication.init();
        // Logged in: the user saved as the app saves the login reply.
        JsonObject user = server.store.where("users", "uid", "1").get(0).deepCopy();
        // The row is deep-copied first so that removing the password leaves the store's user row
        // untouched.
        user.remove("password");
        UserHelper.getInstance().saveUser(new JSONObject(user.toString()));
    }

    private void startMain(Intent intent) {
        // The built activity is set up through its full start, so views such as R.id.ll and
        // R.id.fl exist when a test reads them.
        main = Harness.build(MainActivity.class, intent).setup().get();
        // Taken after the activity starts, so uploads() counts only pictures this test sends.
        uploadsBefore = server.store.rows("uploads").size();
        // Android creates the manifest's providers at start (Picasso's gives Picasso.get() its
        // context); Robolectric does so on first use.
        main.getContentResolver().acquireContentProviderClient("com.valsarel.net.com.squareup.picasso").close();
    }

    /** A photo in the gallery (the media store), written where the store keeps it. */
    private String picture(String name, int w, int h, boolean noisy) throws Exception {
        // The row gets only a display name and MIME type; the media store assigns the file path,
        // which is read back from DATA below.
        ContentValues cv = new ContentValues();
        cv.put(MediaStore.Images.Media.DISPLAY_NAME, name);
        cv.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        Uri uri = main.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, cv);
        String path;
        try (Cursor c = main.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
            c.moveToFirst();
            path = c.getString(0);
        }
        int[] pixels = new int[w * h];
        // A fixed seed gives the same noise on every run, so the JPEG size and the compression
        // outcome are repeatable.
        Random random = new Random(7);
        for (int i = 0; i < pixels.length; i++) {
            // Noisy pixels keep full alpha and take a random RGB value, so nextInt returning
            // 0x123456 gives 0xFF123456; noise compresses poorly as JPEG, which makes large files,
            // while a plain picture uses one flat colour.
            pixels[i] = noisy ? 0xFF000000 | random.nextInt(0xFFFFFF) : 0xFF2878C8;
        }
        // The directory behind the store's path may not exist yet, and FileOutputStream fails
        // without it.
        new File(path).getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(path)) {
            // Quality 100 keeps the written file as large as the pixels allow, which the
            // compression test depends on.
            Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        return path;
    }

    /** Runs the page the app started for a result (a digit turns the picker to that picture) and hands its result back, as Android does. */
    private void answer(String... taps) {
        // The request intent is kept because receiveResult uses it to find the request code the
        // result answers.
        Intent started = shadowOf(main).peekNextStartedActivityForResult().intent;
        Activity page = Harness.next(main);
        for (String tap : taps) {
            // A single digit such as "1" moves the picker's pager to that item without animation;
            // any other tap is a view id name, resolved at run time, so "commit" clicks
            // R.id.commit.
            if (tap.matches("\\d")) {
                ((ViewPager) page.findViewById(R.id.vp)).setCurrentItem(Integer.parseInt(tap), false);
                continue;
            }
            page.findViewById(page.getResources().getIdentifier(tap, "id", page.getPackageName())).performClick();
        }
        // The page's result code and result intent go back to main as if the page had finished.
        shadowOf(main).receiveResult(started, shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());
    }

    private View top() {
        // The view of whatever page is on top of NavHelper's stack, which changes as pages open
        // and close.
        return NavHelper.getHost().top().getView();
    }

    /** The pictures uploaded since the test began (the stand-in serves the whole test run). */
    private int uploads() {
        return server.store.rows("uploads").size() - uploadsBefore;
    }

    private String upload(int i) {
        // Indexes past the baseline, so upload(0) is this test's first uploaded file name, such as
        // the cover.
        return Store.str(server.store.rows("uploads").get(uploadsBefore + i), "file");
    }

    /** Taps until the page no longer waits for its pictures to upload (the stand-in stored them). */
    private static void tapWhenUploaded(Runnable tap) {
        assertTrue(Harness.waitFor(() -> {
            // The toast is cleared before each tap so that a message left over from an earlier tap
            // cannot be read; the loop stops once the latest toast is anything other than the
            // uploading message, including no toast.
            ShadowToast.reset();
            tap.run();
            return !"图片上传中...".equals(ShadowToast.getTextOfLatestToast());
        }));
    }

    /** The editor as a trial order opens it (ItemMyTry, UIMyOrder), with its template loaded. */
    private View openEditor(String orderid) {
        // orderid and id carry the same value, as the callers named in the Javadoc open it.
        NavHelper.open(new UIEditLightExperience().setData(new JsonHelper().put("orderid", orderid).put("id", orderid).getJson()));
        // Lets the page transition run before top() is read.
        Harness.advance(400);
        View page = top();
        LinearLayout model = page.findViewById(R.id.ll_model);
        // Template blocks arrive asynchronously, and tests that type into the editor need them
        // laid out first.
        assertTrue(Harness.waitFor(() -> model.getChildCount() > 0));
        return page;
    }

    /** The article's praises (type 2) in the stand-in's store. */
    private long praises(String id) {
        // Rows in the praises table are filtered by type, so only type "2" rows for this id count
        // as the article's praises.
        return server.store.where("praises", "id_value", id).stream().filter(p -> Store.str(p, "type").equals("2")).count();
    }

    private JsonObject post(String orderid) {
        // Takes the first article for the order; the draft and the published post share one row
        // (see the id check in the first test), so there is one per order.
        return server.store.where("articles", "orderid", orderid).get(0);
    }

    @Test
    public void aPostWithPicturesIsSavedAsDraftPreviewedPublishedAndRead() throws Exception {
        // An empty intent starts the main page with no route to open.
        startMain(new Intent());
        picture("cup.jpg", 1200, 900, false);
        View page = openEditor("9001");
        assertTrue(Harness.texts(page).contains("说说你的使用感受（至少50字）"));
        View next = page.findViewById(R.id.tv_right);
        // Next stays disabled while the title is empty, and setting a title is enough to enable
        // it.
        assertFalse(next.isEnabled());
        ((EditText) page.findViewById(R.id.et_light_title)).setText("香薰机");
        assertTrue(next.isEnabled());

        // The cover: picked, cropped, signed and uploaded.
        page.findViewById(R.id.iv_cover).performClick();
        // The first page is the gallery picker (check the picture, commit); the second is the crop
        // page, confirmed with iv_submit.
        answer("checkmark", "commit");
        answer("iv_submit");
        // One upload means the cropped cover reached the server's uploads table.
        assertTrue(Harness.waitFor(() -> uploads() == 1));
        // The sentence is repeated to get past the editor's 50-character minimum.
        String text = "香味很淡，睡前开一小时刚好，定时关机也很贴心，水箱一次能用两个晚上。".repeat(2);
        ((EditText) page.findViewById(R.id.et_light_content)).setText(text);
        // A picture for the picture block, from its add tile.
        RecyclerView pictures = page.findViewById(R.id.rv);
        // Gives the picture list time to lay out its add tile before child 0 is read.
        Harness.advance(100);
        // Child 0 is the add tile while no picture has been chosen; this picture goes up without a
        // crop step.
        pictures.getChildAt(0).findViewById(R.id.iv).performClick();
        answer("checkmark", "commit");
        assertTrue(Harness.waitFor(() -> uploads() == 2));
        String cover = upload(0);
        String picture = upload(1);

        // Leaving asks, and "save and leave" keeps a draft.
        tapWhenUploaded(main::onBackPressed);
        Dialog ask = Harness.dialog();
        ((TextView) ask.findViewById(R.id.tv_d_yes)).performClick();
        assertTrue(Harness.waitFor(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast())));
        Harness.advance(400);
        assertTrue(NavHelper.getHost().top() instanceof UIMain);
        JsonObject draft = post("9001");
        // displayorder -2 is what a saved draft carries here; once published the same row holds 0.
        assertEquals(-2, draft.get("displayorder").getAsInt());
        assertEquals("香薰机", Store.str(draft, "title"));
        assertEquals(cover, Store.str(draft, "cover"));

        // Opened again for the order, the draft comes back and goes on to the preview.
        page = openEditor("9001");
        assertEquals("香薰机", ((TextView) page.findViewById(R.id.et_light_title)).getText().toString());
        assertEquals(View.VISIBLE, page.findViewById(R.id.close).getVisibility());
        // One chosen picture comes back as two adapter items, the same count the picture-removal
        // test sees when one picture is left.
        assertEquals(2, ((RecyclerView) page.findViewById(R.id.rv)).getAdapter().getItemCount());
        page.findViewById(R.id.tv_right).performClick();
        Harness.advance(400);
        assertTrue(NavHelper.getHost().top() instanceof UILightExperiencePreview);
        View preview = top();
        assertTrue(Harness.texts(preview).contains("香薰机"));
        assertTrue(Harness.texts(preview).contains(text));
        preview.findViewById(R.id.tv_post_light).performClick();
        // Posting without the agreement checkbox is refused with a toast, and the preview stays
        // open.
        assertEquals("请同意星点试用活动协议", ShadowToast.getTextOfLatestToast());
        ((CheckBox) preview.findViewById(R.id.cb_agreement)).setChecked(true);
        preview.findViewById(R.id.tv_post_light).performClick();
        assertTrue(Harness.waitFor(() -> NavHelper.getHost().top() instanceof UIPushLightSuccess));
        assertTrue(Harness.waitFor(() -> Harness.texts(top()).contains("您的轻体验已提交，审核通过后将展示给更多人")));
        JsonObject published = post("9001");
        // Publishing sets type 8 and displayorder 0 on the article.
        assertEquals(8, published.get("type").getAsInt());
        assertEquals(0, published.get("displayorder").getAsInt());
        // The same id shows that publishing updated the draft row rather than adding a second
        // article.
        assertEquals(draft.get("id"), published.get("id"));
        // Each image entry is the upload's file name with width and height appended; cup.jpg went
        // up uncropped, so it is 1200 by 900.
        assertEquals(picture + "_1200_900", published.getAsJsonArray("images").get(0).getAsString());

        // The review row opens the post; published, it shows in the light-post page, with the
        // uploaded picture served back.
        NavHelper.open(new UILightExperienceDetail_2().setData(new JsonHelper()
                .put("blogid", Store.str(published, "id")).put("orderid", "9001").getJson()));
        // Opening UILightExperienceDetail_2 with a blogid leads to UILightExperienceDetail, and
        // the wait also covers the title arriving from the server.
        assertTrue(Harness.waitFor(() -> NavHelper.getHost().top() instanceof UILightExperienceDetail
                && "香薰机".equals(((TextView) top().findViewById(R.id.tv_light_title)).getText().toString())));
        View detail = top();
        assertTrue(Harness.texts(detail).contains(text));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.tv_top).getVisibility());
        // One page in the image pager for the one block picture.
        assertEquals(1, ((ViewPager) detail.findViewById(R.id.vp)).getAdapter().getCount());
        // Fetches the uploaded file over HTTP from the server and compares it byte for byte with
        // what the store saved.
        try (InputStream in = new URL(server.url() + picture).openStream()) {
            assertArrayEquals(server.store.file(picture), in.readAllBytes());
        }
        // the page's last replies land within this test, not in the next one's start
        Harness.waitFor(() -> false, 500);
    }

    /** The app from its launcher, logged in as the user, on the Me tab's row (a touch on the tab, then on the row). */
    private void launchToMeRow(String uid, String name, int row) throws Exception {
        // A deep copy so that dropping the password does not change the store's row.
        JsonObject user = server.store.find("users", uid).deepCopy();
        user.remove("password");
        UserHelper.getInstance().saveUser(new JSONObject(user.toString()));
        // MeTest launches the app from its launcher and lands on the Me tab for the named user.
        main = MeTest.launchOnMe(name);
        // Recorded after launch, as in startMain, so uploads() counts only this test's pictures.
        uploadsBefore = server.store.rows("uploads").size();
        main.getContentResolver().acquireContentProviderClient("com.valsarel.net.com.squareup.picasso").close();
        Harness.touch(MeTest.meRow((MainActivity) main, row));
    }

    /** The light-post button (btn2) of the trial's row on the shown tab of my trials, or null. */
    private View lightPostButton(String trial, String button) {
        // Returns null when the trial's row or its button with this text is not found yet.
        View row = Harness.row(top(), trial);
        View found = row == null ? null : Harness.find(row, R.id.tv_btn2_title, button);
        int[] at = new int[2];
        if (found != null) {
            // the row in full view
            RecyclerView list = (RecyclerView) row.getParent();
            // Scrolls the row's adapter position into view before its window location is read.
            list.scrollToPosition(list.getChildAdapterPosition(row));
            Harness.advance(50);
            found.getLocationInWindow(at);
        }
        // A found button counts only if its left edge lies within the page's width, so a row on a
        // tab that is off screen gives null.
        return found != null && at[0] >= 0 && at[0] < top().getWidth() ? found : null;
    }

    /** Taps the light-post button of the trial's row in my trials; the editor, once its blocks show. */
    private View writeFromMyTrials(String trial, String button) throws Exception {
        // Polls because my trials loads its list asynchronously and may show other tabs first.
        assertTrue(Harness.waitFor(() -> lightPostButton(trial, button) != null));
        Harness.screenshot(top().getRootView(), new File("target/i23-mytrials-" + button + ".png"));
        // The button is looked up again rather than reusing the view found by the wait.
        Harness.touch(lightPostButton(trial, button));
        // Waits for both the editor page and its template blocks, as openEditor does.
        assertTrue(Harness.waitFor(() -> NavHelper.getHost().top() instanceof UIEditLightExperience
                && ((LinearLayout) top().findViewById(R.id.ll_model)).getChildCount() > 0));
        return top();
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h780dp")
    public void anAcceptedTrialsPostIsWrittenFromMyTrialsDraftedReopenedAndPublished() throws Exception {
        // User 2 has an accepted trial application, from which the order id is derived further
        // down.
        launchToMeRow("2", "阿杰", R.id.layout_my_trial);
        picture("lamp.jpg", 800, 600, false);
        // A noisy square picture, chosen second in the picker below.
        picture("mug.jpg", 600, 600, true);
        View page = writeFromMyTrials("便携咖啡机", "写体验");
        assertTrue(Harness.texts(page).contains("说说你的使用感受（至少50字）"));
        // A new post: the cover tile and the block's add tile each say 添加图片, and nothing is there to remove.
        Harness.advance(100);
        // Two 添加图片 labels: the cover tile and the picture block's add tile.
        assertEquals(2, Collections.frequency(Harness.texts(page), "添加图片"));
        assertFalse(Harness.texts(page).contains("删除"));
        Harness.screenshot(page.getRootView(), new File("target/i35-light-editor-new.png"));
        ((EditText) page.findViewById(R.id.et_light_title)).setText("咖啡机试用");
        Harness.touch(page.findViewById(R.id.iv_cover));
        answer("checkmark", "commit");
        answer("iv_submit");
        String text = "三十秒出一杯浓缩，机身小巧，出差放在箱子里也不占地方，清洗也很方便。".repeat(2);
        ((EditText) page.findViewById(R.id.et_light_content)).setText(text);
        Harness.advance(100);
        RecyclerView pictures = page.findViewById(R.id.rv);
        Harness.touch(pictures.getChildAt(0).findViewById(R.id.iv));
        // Checks picture 0, moves the pager to item 1, checks it too and commits, so two block
        // pictures go up and the total reaches three with the cover.
        answer("checkmark", "1", "checkmark", "commit");
        assertTrue(Harness.waitFor(() -> uploads() == 3));
        // the two pictures side by side: the second one's left edge on the screen
        Harness.advance(100);
        int[] at = new int[2];
        pictures.getChildAt(1).findViewById(R.id.iv).getLocationInWindow(at);
        // A left edge above zero and inside the screen puts the second picture beside the first
        // rather than wrapped below it.
        assertTrue(at[0] > 0 && at[0] < page.getRootView().getWidth());
        Harness.screenshot(page.getRootView(), new File("target/light-editor-pictures.png"));
        // Each chosen picture (the cover, the block's two) has its 删除 on a finger-sized square, and
        // only the add tile says 添加图片; 删除 takes the second picture off.
        assertEquals(3, Collections.frequency(Harness.texts(page), "删除"));
        assertEquals(1, Collections.frequency(Harness.texts(page), "添加图片"));
        Harness.fingerSized(pictures, "删除");
        Harness.touch(pictures.getChildAt(1).findViewById(R.id.tv_remove));
        // With one block picture left the adapter holds two items, the same count the reopened
        // draft shows.
        assertTrue(Harness.waitAdvancing(() -> pictures.getAdapter().getItemCount() == 2));
        Harness.screenshot(page.getRootView(), new File("target/i35-light-editor-removed.png"));
        tapWhenUploaded(main::onBackPressed);
        Harness.dialog().findViewById(R.id.tv_d_yes).performClick();
        assertTrue(Harness.waitFor(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast())));
        JsonObject application = server.store.where("applications", "uid", "2").get(0);
        // A post written from my trials is keyed by "a" followed by the application's id rather
        // than by an order id.
        String orderid = "a" + Store.str(application, "id");
        assertEquals(-2, post(orderid).get("displayorder").getAsInt());

        // my trials again: the draft comes back with its blocks, and goes on to be published
        NavHelper.back();
        Harness.advance(500);
        Harness.touch(MeTest.meRow((MainActivity) main, R.id.layout_my_trial));
        // With a draft saved, the row's button reads 编辑体验 instead of 写体验.
        page = writeFromMyTrials("便携咖啡机", "编辑体验");
        assertEquals("咖啡机试用", ((TextView) page.findViewById(R.id.et_light_title)).getText().toString());
        // The body text survives the draft round trip as typed.
        assertEquals(text, ((TextView) page.findViewById(R.id.et_light_content)).getText().toString());
        assertEquals(2, ((RecyclerView) page.findViewById(R.id.rv)).getAdapter().getItemCount());
        Harness.screenshot(page.getRootView(), new File("target/i23-light-draft.png"));
        page.findViewById(R.id.tv_right).performClick();
        Harness.advance(400);
        assertTrue(NavHelper.getHost().top() instanceof UILightExperiencePreview);
        ((CheckBox) top().findViewById(R.id.cb_agreement)).setChecked(true);
        top().findViewById(R.id.tv_post_light).performClick();
        assertTrue(Harness.waitFor(() -> NavHelper.getHost().top() instanceof UIPushLightSuccess));
        // Publishing from the preview turns the same order's article into type 8.
        assertEquals(8, post(orderid).get("type").getAsInt());
        Harness.waitFor(() -> false, 500);
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h780dp")
    public void aDraftWithoutBlocksOpensWithTheTemplatesBlocks() throws Exception {
        // User 1's blog list on the Me tab holds the draft titled 露营灯草稿.
        launchToMeRow("1", "小帆", R.id.layout_my_blog);
        assertTrue(Harness.waitFor(() -> Harness.row(top(), "露营灯草稿") != null));
        Harness.row(top(), "露营灯草稿").performClick();
        // The editor may open before its blocks do, so the wait covers both conditions.
        assertTrue(Harness.waitFor(() -> NavHelper.getHost().top() instanceof UIEditLightExperience
                && ((LinearLayout) top().findViewById(R.id.ll_model)).getChildCount() > 0));
        View page = top();
        assertEquals("露营灯草稿", ((TextView) page.findViewById(R.id.et_light_title)).getText().toString());
        // The draft has no blocks of its own, so the template's blocks, with their hints, are the
        // ones shown.
        assertTrue(Harness.texts(page).containsAll(java.util.List.of("说说你的使用感受（至少50字）", "上传实拍图片（最多3张）")));
        Harness.screenshot(page.getRootView(), new File("target/i23-light-913.png"));
        // The cover's 删除 is finger-sized; a touch on it takes the cover off: the cover tile says
        // 添加图片 again, as the add tile does, and 下一步 asks for a cover.
        assertEquals(1, Collections.frequency(Harness.texts(page), "添加图片"));
        Harness.fingerSized(page, "删除");
        Harness.touch(page.findViewById(R.id.tv_cover_remove));
        // Removing the cover brings back the cover tile's 添加图片, making two.
        assertEquals(2, Collections.frequency(Harness.texts(page), "添加图片"));
        assertFalse(Harness.texts(page).contains("删除"));
        Harness.screenshot(page.getRootView(), new File("target/i35-light-cover-removed.png"));
        Harness.touch(page.findViewById(R.id.tv_right));
        // Next checks for a cover first, so without one it shows this toast and stays on the
        // editor.
        assertEquals("请选择封面图", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aPostNeedsCoverTitleTextAndPicturesAndBigPicturesAreCompressed() throws Exception {
        startMain(new Intent());
        // A large noisy picture, so the crop exceeds the size at which the app compresses before
        // uploading.
        picture("big.jpg", 2400, 1800, true);
        // An untouched post leaves without asking to save it.
        openEditor("9002");
        main.onBackPressed();
        Harness.advance(400);
        assertTrue(NavHelper.getHost().top() instanceof UIMain);
        assertTrue(Harness.dialog() == null && server.store.where("articles", "orderid", "9002").isEmpty());

        View page = openEditor("9002");
        View next = page.findViewById(R.id.tv_right);
        assertFalse(next.isEnabled());
        ((EditText) page.findViewById(R.id.et_light_title)).setText("加湿器");
        // The checks run in order: cover, then text, then the 50-character minimum, then pictures;
        // a title alone fails at the cover.
        next.performClick();
        assertEquals("请选择封面图", ShadowToast.getTextOfLatestToast());

        page.findViewById(R.id.iv_cover).performClick();
        answer("checkmark", "commit");
        answer("iv_submit");
        // A longer wait than elsewhere, since compressing a picture this size takes time.
        assertTrue(Harness.waitFor(() -> uploads() == 1, 30000));
        // Retried until the upload no longer blocks it; the next check then fails on the missing
        // text.
        tapWhenUploaded(next::performClick);
        // The crop (2400x1200) is over 800 KB, so Luban's copy went up: at most 1280 pixels wide.
        byte[] sent = server.store.file(upload(0));
        // The file the server stored is decoded to check the width of the compressed copy.
        assertTrue(BitmapFactory.decodeByteArray(sent, 0, sent.length).getWidth() <= 1280);
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        EditText body = page.findViewById(R.id.et_light_content);
        // Three characters, well under the 50 required.
        body.setText("太短了");
        next.performClick();
        assertEquals("请输入至少50字", ShadowToast.getTextOfLatestToast());
        // Two copies of the sentence pass the length check, so the missing block pictures come
        // next.
        body.setText("雾量可以三档调节，夜里开最小档几乎听不到声音，早上起来喉咙不干了，水箱也好清洗。".repeat(2));
        next.performClick();
        assertEquals("请上传图片", ShadowToast.getTextOfLatestToast());
        // No check passed on to the preview, so the editor stays on top.
        assertTrue(NavHelper.getHost().top() instanceof UIEditLightExperience);

    }

    @Test
    public void theTitleCounterCountsWhatIsLeftAfterADeleteAtTheStart() throws Exception {
        startMain(new Intent());
        View page = openEditor("9003");
        EditText title = page.findViewById(R.id.et_light_title);
        title.setText("加湿器");
        // Deleting the first character of 加湿器 leaves two characters, so the counter reads 2/20.
        title.getText().delete(0, 1);
        assertEquals("2/20", ((TextView) page.findViewById(R.id.tv_title_number)).getText().toString());
        // Two characters are still a non-empty title, so next stays enabled.
        assertTrue(page.findViewById(R.id.tv_right).isEnabled());
    }

    @Test
    public void aLightPostFromTheExperienceTabIsReadPraisedAndShared() throws Exception {
        startMain(new Intent());
        ((LinearLayout) main.findViewById(R.id.ll)).getChildAt(3).performClick();
        View tab = main.findViewById(R.id.fl);
        GoodThingsTest.row(tab, "香薰机用了半个月");
        LinearLayout kinds = (LinearLayout) ((ViewGroup) tab.findViewById(R.id.tab_layout)).getChildAt(0);
        // The third kind in the tab strip, whose list holds the post opened below.
        kinds.getChildAt(2).performClick();
        // GoodThingsTest settles the tab's list after the kind changes, before the row is clicked.
        GoodThingsTest.settle(tab);
        GoodThingsTest.row(tab, "香薰机用了半个月").performClick();
        Harness.advance(400);
        assertTrue(NavHelper.getHost().top() instanceof UILightExperienceDetail);
        View detail = top();
        assertTrue(Harness.waitFor(() -> Harness.texts(detail).contains("香味很淡，睡前开一小时刚好。")));
        JsonObject post = server.store.where("articles", "title", "香薰机用了半个月").get(0);
        String id = Store.str(post, "id");
        // The author's name comes from the users row matching the post's uid.
        String author = Store.str(server.store.find("users", Store.str(post, "uid")), "username");
        assertTrue(Harness.texts(detail).contains(author));
        long praises = praises(id);
        // The count shown matches the type-2 praises in the store before the tap.
        assertTrue(Harness.texts(detail).contains(praises + "人赞过"));

        detail.findViewById(R.id.iv_praise).performClick();
        assertTrue(Harness.waitFor(() -> "点赞成功".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(Harness.texts(detail).contains((praises + 1) + "人赞过"));
        assertEquals(praises + 1, praises(id));
        // After praising, the button is disabled, so a second tap cannot add another praise.
        assertFalse(detail.findViewById(R.id.iv_praise).isEnabled());

        // No WeChat on this device; the poster shows the post and its QR code.
        detail.findViewById(R.id.tv_share).performClick();
        // No WeChat is installed under Robolectric, so sharing ends in this toast.
        assertEquals("您尚未安装微信", ShadowToast.getTextOfLatestToast());
        detail.findViewById(R.id.tv_share_img).performClick();
        Dialog poster = Harness.dialog();
        assertNotNull(poster);
        assertEquals("香薰机用了半个月", ((TextView) poster.findViewById(R.id.d_tv_title)).getText().toString());
        ImageView code = poster.findViewById(R.id.d_iv_share);
        // The QR image is set asynchronously, so the wait runs until the drawable is a bitmap.
        assertTrue(Harness.waitFor(() -> code.getDrawable() instanceof BitmapDrawable));
        Bitmap qr = ((BitmapDrawable) code.getDrawable()).getBitmap();
        int[] px = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(px, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        // ZXing reads the poster's code, which must hold the article's page path with the post id.
        assertEquals("pages/article/show/index?id=" + id, new MultiFormatReader().decode(new BinaryBitmap(
                new HybridBinarizer(new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), px)))).getText());
        // The share image's author label is the username prefixed with @.
        assertEquals("@" + author, ((TextView) detail.findViewById(R.id.tv_share_img_author)).getText().toString());
    }

    @Test
    public void theEditorPagesOpenThroughTheUINameRoute() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        // The toUI extra holds JSON naming a page and its data, and MainActivity opens
        // UIEditReport from it at start.
        startMain(new Intent().putExtra("toUI", "{\"UIName\":\"UIEditReport\",\"data\":{}}"));
        Harness.advance(400);
        assertTrue(NavHelper.getHost().top() instanceof UIEditReport);
        String pic = picture("desk.jpg", 800, 600, false);
        top().findViewById(R.id.tv_add_img).performClick();
        answer("checkmark", "commit");
        // The picked picture goes into the report text as an img tag with its local path.
        assertTrue(((TextView) top().findViewById(R.id.xet)).getText().toString().contains("<img src='" + pic + "'>"));

        // UIHelper.showUI takes the same UIName JSON at run time as the toUI extra does.
        UIHelper.showUI("{\"UIName\":\"UIPhoto\",\"data\":{\"size\":1}}");
        Harness.advance(400);
        assertTrue(NavHelper.getHost().top() instanceof UIPhoto);
        UIHelper.showUI("{\"UIName\":\"UIEditPhoto\",\"data\":{\"imgs\":[{\"src\":\"" + pic + "\"}]}}");
        Harness.advance(400);
        assertTrue(NavHelper.getHost().top() instanceof UIEditPhoto);
        // One image passed in imgs gives a page counter of 1/1.
        assertTrue(Harness.waitFor(() -> Harness.texts(top()).contains("1/1")));
    }
}
