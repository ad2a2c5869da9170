/*
 * Robolectric tests that drive the account screens end to end: each test reaches a page by tapping
 * or pushing it, types into fields, waits for toasts, texts and pages, and then checks both the
 * screen and the records the backend server keeps in its store. setUp brings the server up and
 * initialises the application before every test, and tearDown finishes and destroys whatever
 * activity start() created. Helpers post forms straight to the server to seed logged-in users and
 * read sent SMS codes back from its store. The nested Gallery provider supplies the picture paths
 * that the image picker's media-store query returns.
 */
package com.valsarel.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.hardware.Camera;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.base.oneactivity.component.ViewData;
import com.base.oneactivity.util.DensityUtil;
import com.base.oneactivity.util.NavHelper;
import com.contrarywind.view.WheelView;
import com.google.gson.JsonObject;
import com.squareup.picasso.PicassoProvider;
import com.valsarel.net.model.Event;
import com.valsarel.net.ui.UIAccountNumber;
import com.valsarel.net.ui.UIAddress;
import com.valsarel.net.ui.UIChangePhone;
import com.valsarel.net.ui.UIEditMyINfo;
import com.valsarel.net.ui.UIEditPhoto;
import com.valsarel.net.ui.UILogin;
import com.valsarel.net.ui.UIMain;
import com.valsarel.net.ui.UIMerge;
import com.valsarel.net.ui.UIPhoto;
import com.valsarel.net.ui.UIRegister;
import com.valsarel.net.ui.UISelectAddress;
import com.valsarel.net.ui.rvlist.ItemMeAccountInfo;
import com.valsarel.net.utils.JsonHelper;
import com.valsarel.net.utils.MD5Utils;
import com.valsarel.net.utils.SPUtils;
import com.valsarel.net.utils.UIHelper;
import com.valsarel.net.utils.UserHelper;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;

import backend.BackendServer;
import backend.Store;

/**
 * The account: login, registration with SMS codes, passwords, the phone, third-party sign-in and
 * bindings, the profile with its avatar, the camera page, addresses and logging out, against the
 * backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    /**
     * Stays null unless start() runs; tearDown uses it to decide whether there is an activity to
     * close.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity main;

    @Before
    public void setUp() {
        // Called first so the server exists before the application is initialised and before any
        // helper posts to it.
        Harness.server();
        // Marks the first run as done, which start() relies on to reach the main screen as after
        // the first run.
        SPUtils.getInstance(RuntimeEnvironment.getApplication()).putBoolean("isFirst", false);
        ValsaRelApplication.init();
    }

    @After
    public void tearDown() {
        // Tests that launch through Harness.launch() or never call start() leave controller null,
        // so nothing is torn down for them here.
        if (controller != null) {
            main.finish();
            // The activity is finished and then moved through pause, stop and destroy in the order
            // the lifecycle requires after setup().
            controller.pause().stop().destroy();
        }
    }

    /** The main screen, as after the first run. */
    private void start() {
        // setup() takes the activity through create, start and resume before main is read from the
        // controller.
        controller = Harness.build(MainActivity.class).setup();
        main = controller.get();
        Harness.advance(500);
    }

    private static ViewData top() {
        // Every lookup helper below searches the page the navigation host has on top, so after a
        // navigation they act on the new page.
        return NavHelper.getHost().top();
    }

    private static View view(int id) {
        return top().getView().findViewById(id);
    }

    private static String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    private static void type(int id, String text) {
        ((EditText) view(id)).setText(text);
    }

    private static void tap(int id) {
        // The toast record is cleared before each tap, so a following waitToast only matches
        // toasts raised since this tap.
        ShadowToast.reset();
        // performClick calls the click listener directly, with no touch events, unlike touch(),
        // which sends a finger's tap through Harness.touch.
        view(id).performClick();
        Harness.advance(500);
    }

    /** A finger's tap on the page's view. */
    private static void touch(int id) {
        ShadowToast.reset();
        Harness.touch(view(id));
        Harness.advance(500);
    }

    /** Draws the screen (the main window) to target/screens. */
    private void screenshot(String name) throws Exception {
        new File("target/screens").mkdirs();
        Harness.screenshot(main.getWindow().getDecorView(), new File("target/screens/" + name));
    }

    private static void open(ViewData page) {
        NavHelper.push(page);
        Harness.advance(500);
    }

    /** Waits until a page of this type is on top. */
    private static <T extends ViewData> T waitTop(Class<T> type) {
        // Fails with the page type's simple name if no page of that type reaches the top.
        assertTrue("on top: " + type.getSimpleName(), Harness.waitFor(() -> type.isInstance(top())));
        Harness.advance(500);
        return type.cast(top());
    }

    /** Waits for the toast (since the last tap). */
    private static void waitToast(String text) {
        // The failure message includes the latest toast text, so a failing test shows what
        // appeared instead of the expected toast.
        assertTrue("toast " + text + ", last: " + ShadowToast.getTextOfLatestToast(),
                Harness.waitFor(() -> ShadowToast.showedToast(text)));
        Harness.advance(500);
    }

    private static void waitText(int id, String text) {
        assertTrue(text + ", shown: " + text(id), Harness.waitFor(() -> text.equals(text(id))));
    }

    /** The Me tab's rows: tab 4 of the main page. */
    private RecyclerView meTab() {
        ((LinearLayout) main.findViewById(R.id.ll)).getChildAt(4).performClick();
        Harness.advance(500);
        // Looked up after the tab click and inside the page now on top, so the list found belongs
        // to the Me tab.
        return top().getView().findViewById(R.id.rv_list);
    }

    /** The code the stand-in last sent to the phone (it also writes it to its log). */
    private static String smsCode(String tel) {
        // get(0) is taken as the latest message for the number, the same order lastSmsId relies
        // on; with no message stored for the number, get(0) throws.
        return Store.str(Harness.server().store.where("sms", "tel", tel).get(0), "code");
    }

    private static long lastSmsId(String tel) {
        List<JsonObject> sent = Harness.server().store.where("sms", "tel", tel);
        // Gives -1 when nothing has been sent yet, so any non-negative id of a first message
        // counts as new in sendCode.
        return sent.isEmpty() ? -1 : sent.get(0).get("id").getAsLong();
    }

    /** Touches the page's code button and returns the code the stand-in sends. */
    private static String sendCode(String tel) {
        // The id from before the touch is the baseline; waiting for a larger id makes sure the
        // code read next is the freshly sent one and not an earlier code for the same number.
        long before = lastSmsId(tel);
        touch(R.id.tv_code);
        assertTrue("a code for " + tel, Harness.waitFor(() -> lastSmsId(tel) > before));
        return smsCode(tel);
    }

    private static JsonObject storedUser(String uid) {
        return Harness.server().store.where("users", "uid", uid).get(0);
    }

    private static JSONObject post(String path, String... form) throws Exception {
        StringBuilder body = new StringBuilder();
        // form holds name/value pairs: ("tel", "139", "type", "register") gives
        // tel=139&type=register. Only values are URL-encoded, and an odd count throws on form[i +
        // 1].
        for (int i = 0; i < form.length; i += 2) {
            body.append(i == 0 ? "" : "&").append(form[i]).append('=').append(URLEncoder.encode(form[i + 1], "UTF-8"));
        }
        // The server's base URL plus the path gives the endpoint; setDoOutput makes
        // HttpURLConnection send the request as a POST.
        HttpURLConnection c = (HttpURLConnection) new URL(Harness.server().url() + path).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        // getInputStream throws for an HTTP error status, so a refused request fails the calling
        // test instead of returning a reply.
        return new JSONObject(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
    }

    /** A user registered with the stand-in (password 123456), saved the way the app saves its login reply. */
    private static String loggedIn(String tel) throws Exception {
        // A register code is requested first so that smsCode(tel) has a message to read in the
        // next call.
        post("api2/User/Sms", "tel", tel, "type", "register");
        // The password is posted as its MD5 string, the same form the login-seeding test uses.
        JSONObject reply = post("api2/user/register", "values", tel, "type", "1",
                "password", MD5Utils.getMD5String("123456"), "code", smsCode(tel));
        // The result object is saved through UserHelper as the app saves a login reply, so the app
        // starts logged in as this user.
        UserHelper.getInstance().saveUser(reply.getJSONObject("result"));
        return reply.getJSONObject("result").getString("uid");
    }

    /** The pictures on the device, as the media store lists them. */
    public static class Gallery extends ContentProvider {
        /**
         * Static and shared between tests; galleryPicture clears and refills it, so after each
         * call exactly one picture is listed.
         */
        static final List<String> paths = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            for (String p : paths) {
                cursor.addRow(new Object[]{p});
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return "image/png";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** Puts a picture in the device's gallery. */
    private static File galleryPicture() throws Exception {
        return galleryPicture(60, 80);
    }

    private static File galleryPicture(int width, int height) throws Exception {
        // A nanoTime-based name makes each call create a new file; with the size arguments, a
        // second picture (80x60) has different bytes from the first (60x80).
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "pic" + System.nanoTime() + ".png");
        // Written with the desktop ImageIO, since the test runs on the JVM; a new TYPE_INT_RGB
        // image is all black.
        ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", file);
        Gallery.paths.clear();
        Gallery.paths.add(file.getPath());
        // Registers Gallery under the media store's authority, so the picker's
        // EXTERNAL_CONTENT_URI query is answered by it.
        Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
        // the picker shows it with Picasso, whose provider Robolectric does not start from the manifest
        Robolectric.setupContentProvider(PicassoProvider.class, "com.valsarel.net.com.squareup.picasso");
        return file;
    }

    /** Touches the avatar, agrees to the note before the picker and picks the gallery picture. */
    private void pickAvatar() {
        touch(R.id.user_image);
        // dialog_pass_bt_get is the note's confirm button; waiting until no dialog is open keeps
        // the picker step from starting while the note still shows.
        Harness.touch(Harness.dialog().findViewById(R.id.dialog_pass_bt_get));
        assertTrue(Harness.waitAdvancing(() -> Harness.dialog() == null));
        pickPicture();
    }

    /** Picks the picture in the app's picker, which hands the pick back to MainActivity. */
    private void pickPicture() {
        // The pending request is peeked before the picker is taken, so its intent can be paired
        // with the picker's result below.
        Intent request = Shadows.shadowOf(main).peekNextStartedActivityForResult().intent;
        Activity picker = Harness.next(main);
        // Gallery lists a single picture, so the checkmark found is that picture's; commit then
        // finishes the picker with its result set.
        picker.findViewById(R.id.checkmark).performClick();
        picker.findViewById(R.id.commit).performClick();
        assertTrue(picker.isFinishing());
        // The picker's result intent is handed to MainActivity under the original request, as the
        // system would deliver it on return.
        Shadows.shadowOf(main).receiveResult(request, Activity.RESULT_OK, Shadows.shadowOf(picker).getResultIntent());
        Harness.advance(500);
    }

    @Test
    public void passwordLoginFromTheMeTab() {
        start();
        meTab().getChildAt(0).performClick();
        waitTop(UILogin.class);
        // The taps walk the login rules in order: empty username, then empty password, then a
        // wrong password, then an unregistered number, and finally valid credentials.
        tap(R.id.tv_login_button);
        assertTrue(Harness.waitAdvancing(() -> Harness.texts(main.getWindow().getDecorView()).contains("请输入用户名")));
        type(R.id.et_username, "13800000001");
        tap(R.id.tv_login_button);
        // the first note makes way for the second
        assertTrue(Harness.waitAdvancing(() -> Harness.texts(main.getWindow().getDecorView()).contains("请输入密码")));
        type(R.id.et_password, "wrong");
        tap(R.id.tv_login_button);
        waitToast("密码错误");
        type(R.id.et_username, "13800009999");
        tap(R.id.tv_login_button);
        waitToast("该手机号未注册");
        type(R.id.et_username, "13800000001");
        type(R.id.et_password, "123456");
        tap(R.id.tv_login_button);
        waitTop(UIMain.class);
        assertEquals("1", UserHelper.getInstance().getUser().optString("uid"));
        // Login must also mark the user online on the server's push side, which is polled until it
        // holds.
        assertTrue("afterLogin binds the message socket", Harness.waitFor(() -> Harness.server().push.online("1")));
    }

    @Test
    public void registeringWithTheSmsCodeOpensTheProfile() {
        String tel = "13900000010";
        start();
        meTab().getChildAt(0).performClick();
        waitTop(UILogin.class);
        tap(R.id.tv_register_button);
        waitTop(UIRegister.class);
        assertEquals("注册", text(R.id.tv_title));
        // Seven digits fail the phone check before any request; 13800000001 already has an
        // account, so only the fresh number is sent a code.
        type(R.id.et_phone, "1390000");
        tap(R.id.tv_code);
        waitToast("请输入正确的手机号");
        type(R.id.et_phone, "13800000001");
        tap(R.id.tv_code);
        waitToast("该手机号已注册");
        type(R.id.et_phone, tel);
        sendCode(tel);
        waitToast("验证码已发送，请注意查收");
        Harness.advance(1000);
        // One second into the countdown the button shows a two-digit number starting with 5 and is
        // disabled, so no second code can be requested.
        assertTrue(text(R.id.tv_code).matches("5\\d"));
        assertFalse(view(R.id.tv_code).isEnabled());
        // Picks whichever of two wrong codes differs from the one actually sent, so the wrong-code
        // toast is certain.
        type(R.id.et_code, "000000".equals(smsCode(tel)) ? "111111" : "000000");
        type(R.id.et_password, "12345");
        tap(R.id.bt_submit);
        waitToast("请输入6位以上密码");
        type(R.id.et_password, "123456");
        tap(R.id.bt_submit);
        waitToast("验证码错误");
        // Setting the stored message's expiry to 0 makes the correct code fail as expired on the
        // next submit.
        Harness.server().store.where("sms", "tel", tel).get(0).addProperty("expires", 0);
        type(R.id.et_code, smsCode(tel));
        tap(R.id.bt_submit);
        waitToast("验证码已过期，请重新获取");
        // A full minute later the countdown is over and the label is back, so sendCode can ask for
        // a fresh code.
        Harness.advance(60000);
        assertEquals("获取验证码", text(R.id.tv_code));
        type(R.id.et_code, sendCode(tel));
        tap(R.id.bt_submit);
        UIEditMyINfo edit = waitTop(UIEditMyINfo.class);
        String uid = UserHelper.getInstance().getUser().optString("uid");
        assertEquals(Store.str(Harness.server().store.where("users", "phone", tel).get(0), "uid"), uid);
        assertEquals(uid, edit.getData().optString("uid"));
        waitText(R.id.et_name, "用户0010");
        // Only two pages remain, with the profile on top, so the login and register pages were not
        // left on the stack beneath it.
        assertEquals(2, NavHelper.getHost().getPages().size());
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void fromTheStartANewUserRegistersThenChangesThePhoneByTouch() throws Exception {
        // Launched through Harness rather than start(), so controller stays null and tearDown does
        // nothing for this test.
        main = Harness.launch();
        Harness.touch(((LinearLayout) main.findViewById(R.id.ll)).getChildAt(4));
        Harness.touch(MeTest.find(main.findViewById(R.id.fl), "登录/注册"));
        waitTop(UILogin.class);
        touch(R.id.tv_register_button);
        waitTop(UIRegister.class);
        type(R.id.et_phone, "13900000090");
        assertEquals("获取验证码", text(R.id.tv_code));
        type(R.id.et_code, sendCode("13900000090"));
        type(R.id.et_password, "123456");
        screenshot("register.png");
        touch(R.id.bt_submit);
        waitTop(UIEditMyINfo.class);
        touch(R.id.iv_left);
        waitTop(UIMain.class);
        // the registration refreshes the Me tab: its answer rebuilds the rows, now with the account
        // row (ItemMeAccountInfo)
        RecyclerView me = main.findViewById(R.id.fl).findViewById(R.id.rv_list);
        // The account row appears only once the refreshed answer has rebuilt the list, so the test
        // waits until some adapter position has ItemMeAccountInfo's view type.
        assertTrue(Harness.waitFor(() -> java.util.stream.IntStream.range(0, me.getAdapter().getItemCount())
                .anyMatch(i -> me.getAdapter().getItemViewType(i) == ItemMeAccountInfo.VIEW_TYPE)));
        Harness.touch(MeTest.meRow(main, R.id.layout_account_binding));
        waitTop(UIAccountNumber.class);
        waitText(R.id.tv_phone_right, "更换");
        touch(R.id.tv_phone_right);
        waitTop(UIChangePhone.class);
        type(R.id.et_phone, "13900000091");
        type(R.id.et_code, sendCode("13900000091"));
        screenshot("change-phone.png");
        touch(R.id.bt_submit);
        waitTop(UIAccountNumber.class);
        waitText(R.id.tv_phone, "13900000091");
        // The new phone is checked in the server's store as well as on screen.
        assertEquals("13900000091", Store.str(storedUser(UserHelper.getInstance().getUser().optString("uid")), "phone"));
    }

    @Test
    public void forgotPasswordSetsANewOneWithTheSmsCode() throws Exception {
        String tel = "13900000020";
        // A registered account whose saved login is cleared right after, so the app starts logged
        // out while the account exists.
        loggedIn(tel);
        UserHelper.getInstance().clearUserModel();
        start();
        meTab().getChildAt(0).performClick();
        waitTop(UILogin.class);
        tap(R.id.forget_password);
        waitTop(UIRegister.class);
        assertEquals("找回密码", text(R.id.tv_title));
        // In forgot-password mode an unregistered number is refused before a code is sent, the
        // reverse of the register check.
        type(R.id.et_phone, "13900000029");
        tap(R.id.tv_code);
        waitToast("该手机号未注册");
        type(R.id.et_phone, tel);
        type(R.id.et_code, sendCode(tel));
        type(R.id.et_password, "abcdef");
        tap(R.id.bt_submit);
        // A successful reset returns to the login page, where the new password is then used.
        waitTop(UILogin.class);
        type(R.id.et_username, tel);
        type(R.id.et_password, "abcdef");
        tap(R.id.tv_login_button);
        waitTop(UIMain.class);
        assertFalse(UserHelper.getInstance().getUser().optString("uid").isEmpty());
    }

    @Test
    public void changingThePasswordLogsOutToTheLoginPage() throws Exception {
        String tel = "13900000030";
        String uid = loggedIn(tel);
        start();
        // Waits until the user is online on the push side, so the later check that the user goes
        // offline means something.
        assertTrue(Harness.waitFor(() -> Harness.server().push.online(uid)));
        meTab();
        open(new UIAccountNumber());
        waitText(R.id.tv_phone, tel);
        tap(R.id.tv_password);
        waitTop(UIRegister.class);
        assertEquals("修改密码", text(R.id.tv_title));
        type(R.id.et_phone, tel);
        type(R.id.et_code, sendCode(tel));
        type(R.id.et_password, "newpass1");
        tap(R.id.bt_submit);
        waitTop(UILogin.class);
        // After the change two pages remain, with login on top, and the saved user is cleared.
        assertEquals(2, NavHelper.getHost().getPages().size());
        assertTrue(UserHelper.getInstance().getUser().optString("uid").isEmpty());
        assertTrue("the socket is closed", Harness.waitFor(() -> !Harness.server().push.online(uid)));
        type(R.id.et_username, tel);
        type(R.id.et_password, "123456");
        tap(R.id.tv_login_button);
        // The old password is refused, and the new one is accepted on the next tap.
        waitToast("密码错误");
        type(R.id.et_password, "newpass1");
        tap(R.id.tv_login_button);
        waitTop(UIMain.class);
        assertEquals(uid, UserHelper.getInstance().getUser().optString("uid"));
    }

    @Test
    public void bindingAndChangingThePhoneWithSmsCodes() throws Exception {
        // a user who signed in with WeChat before phones were asked for
        JsonObject user = new JsonObject();
        user.addProperty("username", "无手机");
        user.addProperty("wid", "wx-union-40");
        // The row is inserted directly, and its store id is copied into uid, the field storedUser
        // looks up.
        Harness.server().store.insert("users", user).addProperty("uid", Store.str(user, "id"));
        String uid = Store.str(user, "uid");
        // Type 2 with the wid signs in as that phoneless user, and the reply is saved as the app
        // would save it.
        UserHelper.getInstance().saveUser(post("api2/user/RegisterV2", "values", "wx-union-40", "type", "2")
                .getJSONObject("result"));
        start();
        open(new UIAccountNumber());
        waitText(R.id.tv_phone_right, "绑定");
        // With no phone bound there is no password row; it becomes visible once a phone is bound.
        assertEquals(View.GONE, view(R.id.tv_password).getVisibility());
        tap(R.id.tv_phone_right);
        waitTop(UIChangePhone.class);
        assertEquals("绑定手机号", text(R.id.tv_title));
        type(R.id.et_phone, "13900000040");
        type(R.id.et_code, sendCode("13900000040"));
        type(R.id.et_password, "123456");
        tap(R.id.bt_submit);
        waitTop(UIAccountNumber.class);
        waitText(R.id.tv_phone_right, "更换");
        assertEquals(View.VISIBLE, view(R.id.tv_password).getVisibility());
        tap(R.id.tv_phone_right);
        waitTop(UIChangePhone.class);
        assertEquals("修改手机号", text(R.id.tv_title));
        // Changing an existing phone asks for no password, unlike binding one.
        assertEquals(View.GONE, view(R.id.et_password).getVisibility());
        type(R.id.et_phone, "13800000002");
        tap(R.id.tv_code);
        waitToast("该手机号已注册");
        type(R.id.et_phone, "13900000041");
        type(R.id.et_code, sendCode("13900000041"));
        tap(R.id.bt_submit);
        waitTop(UIAccountNumber.class);
        waitText(R.id.tv_phone, "13900000041");
        assertEquals("13900000041", Store.str(storedUser(uid), "phone"));
        assertEquals(uid, UserHelper.getInstance().getUser().optString("uid"));
        assertEquals("13900000041", UserHelper.getInstance().getUser().optString("tel"));
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void thirdPartySignInEndsAtTheSdksAndWeChatsAnswerBindsAPhone() throws Exception {
        start();
        meTab().getChildAt(0).performClick();
        waitTop(UILogin.class);
        // Without the WeChat app installed, the tap only toasts; the Weibo and QQ taps must leave
        // no dialog open.
        tap(R.id.wechat_login);
        waitToast("您尚未安装微信");
        tap(R.id.weibo_login);
        assertNull("the Weibo stand-in answers at once", Harness.dialog());
        tap(R.id.qq_login);
        assertNull("the QQ stand-in answers at once", Harness.dialog());
        assertTrue(UserHelper.getInstance().getUser().optString("uid").isEmpty());
        // WeChat's answer, as its entry activity hands it on
        EventBus.getDefault().post(new Event().setFrom("WXEntry").setHow("loginResult")
                .setData(new JsonHelper().put("isOK", true).put("code", "wx-code-1").getJson()));
        // Posting an Event shaped as the WeChat entry activity sends it drives the code-login
        // path; an account with no phone is led to the bind-phone page.
        waitTop(UIChangePhone.class);
        assertEquals("绑定手机号", text(R.id.tv_title));
        type(R.id.et_phone, "13800000001");
        touch(R.id.tv_code);
        // A number that already has an account opens a dialog instead of sending a code;
        // tv_d_to_input is its keep-editing button.
        assertTrue("the number has an account", Harness.waitFor(() -> Harness.dialog() != null
                && Harness.dialog().findViewById(R.id.tv_d_to_input) != null));
        // the note reads first, then its two word buttons, each a finger high
        View note = Harness.dialog().getWindow().getDecorView();
        Harness.inReadingOrder(note, "该手机号已注册", "继续修改", "去登录");
        Harness.fingerSized(note, "继续修改", "去登录");
        new File("target/screens").mkdirs();
        Harness.screenshot(note, new File("target/screens/change-phone-registered.png"));
        Harness.touch(note.findViewById(R.id.tv_d_to_input));
        assertNull(Harness.dialog());
        // Choosing to keep editing closes the note and empties the phone field for another number.
        assertEquals("", text(R.id.et_phone));
        type(R.id.et_phone, "13900000050");
        type(R.id.et_code, sendCode("13900000050"));
        type(R.id.et_password, "123456");
        tap(R.id.bt_submit);
        waitTop(UIMain.class);
        String uid = UserHelper.getInstance().getUser().optString("uid");
        // The account created when the phone is bound carries the wid and name the server gives
        // for wx-code-1.
        assertEquals("wx-union-1", Store.str(storedUser(uid), "wid"));
        assertEquals("微信新人", Store.str(storedUser(uid), "username"));
    }

    @Test
    public void mergingASignInWithThePhonesAccount() {
        // A pending QQ registration under reg_code merge-1 for a number that already belongs to
        // user 2.
        JsonObject pending = new JsonObject();
        pending.addProperty("reg_code", "merge-1");
        pending.addProperty("type", "4");
        pending.addProperty("values", "qq-openid-9");
        pending.addProperty("username", "QQ新人");
        pending.addProperty("tel", "13800000002");
        Harness.server().store.insert("registrations", pending);
        start();
        // merge-0 has no pending row in the store, so the first round toasts that the login has
        // expired and backs out; merge-1 matches the row above and merges.
        for (String regCode : new String[]{"merge-0", "merge-1"}) {
            UIHelper.showUI(new JsonHelper().put("UIName", "UIMerge").put("data", new JsonHelper().put("username", "QQ新人")
                    .put("tel", "13800000002").put("from", "qqid").put("reg_code", regCode).getJson()).getJson().toString());
            waitTop(UIMerge.class);
            assertEquals("13800000002", text(R.id.tv_tel));
            tap(R.id.bt_submit);
            if (regCode.equals("merge-0")) {
                waitToast("登录信息已失效，请重新登录");
                NavHelper.back();
                Harness.advance(500);
            }
        }
        waitTop(UIMain.class);
        // The merge signs in as user 2, the phone's account, which now holds the QQ openid under
        // qqid.
        assertEquals("2", UserHelper.getInstance().getUser().optString("uid"));
        assertEquals("qq-openid-9", Store.str(storedUser("2"), "qqid"));
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void accountBindingsUnbindAndMoveAWeChatAccount() throws Exception {
        // Logs in as the seeded user 1 through the server's login form and saves the reply as the
        // app would.
        UserHelper.getInstance().saveUser(post("api2/user/login", "type", "1", "values", "13800000001",
                "password", MD5Utils.getMD5String("123456")).getJSONObject("result"));
        start();
        open(new UIAccountNumber());
        waitText(R.id.tv_qq, "QQ小帆");
        // each row names its account
        assertEquals(Arrays.asList("返回", "账号绑定", "手机号", "13800000001", "更换", "修改密码", "QQ", "QQ小帆", "解绑", "微博", "绑定",
                "微信", "绑定"), Harness.texts(top().getView()));
        screenshot("bindings.png");
        touch(R.id.tv_qq_right);
        // Unbinding clears qqid in the store and turns the row's button back to bind.
        waitToast("解绑成功");
        waitText(R.id.tv_qq_right, "绑定");
        assertEquals("", Store.str(storedUser("1"), "qqid"));
        touch(R.id.tv_qq_right);
        assertNull("the QQ stand-in answers at once", Harness.dialog());
        touch(R.id.tv_weibo_right);
        assertNull("the Weibo stand-in answers at once", Harness.dialog());
        touch(R.id.tv_weixin_right);
        waitToast("您尚未安装微信");
        // WeChat's answer for an account that user 2 holds: moving it needs a yes
        EventBus.getDefault().post(new Event().setFrom("WXEntry").setHow("loginResult")
                .setData(new JsonHelper().put("isOK", true).put("code", "wx-code-2").getJson()));
        // wx-code-2 belongs to an account that user 2 holds, so a MaterialDialog asks before
        // moving it; the positive button agrees.
        assertTrue(Harness.waitFor(() -> Harness.dialog() instanceof MaterialDialog));
        ((MaterialDialog) Harness.dialog()).getActionButton(DialogAction.POSITIVE).performClick();
        waitText(R.id.tv_weixin, "微信阿木");
        assertEquals("解绑", text(R.id.tv_weixin_right));
        assertEquals("wx-union-2", Store.str(storedUser("1"), "wid"));
        assertEquals("", Store.str(storedUser("2"), "wid"));
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void editingTheProfileWithThePickers() throws Exception {
        String uid = loggedIn("13900000060");
        start();
        open(new UIEditMyINfo().setData(new JsonHelper().put("uid", uid).getJson()));
        waitText(R.id.et_name, "用户0060");
        assertEquals("生日", ((TextView) view(R.id.et_birthday)).getHint().toString());
        assertEquals("所在区域", ((TextView) view(R.id.et_area)).getHint().toString());
        screenshot("profile-new-user.png");
        // A name of one space counts as empty, so the nickname rule fires before the birthday
        // rule.
        type(R.id.et_name, " ");
        touch(R.id.tv_right);
        waitToast("请输入昵称");
        type(R.id.et_name, "橙子");
        touch(R.id.tv_right);
        waitToast("请选择生日");
        tap(R.id.et_sex);
        Dialog sex = Harness.dialog();
        ((NumberPicker) sex.findViewById(R.id.np_sex)).setValue(1);
        // tv_d_right confirms the picker; value 1 is shown as 男 and later stored as sex 1.
        sex.findViewById(R.id.tv_d_right).performClick();
        assertEquals("男", text(R.id.et_sex));
        touch(R.id.et_birthday);
        Dialog date = Harness.dialog();
        ((NumberPicker) date.findViewById(R.id.np_year)).setValue(1992);
        ((NumberPicker) date.findViewById(R.id.np_month)).setValue(3);
        ((NumberPicker) date.findViewById(R.id.np_day)).setValue(5);
        Harness.screenshot(date.getWindow().getDecorView(), new File("target/screens/date.png"));
        Harness.fingerSized(date.getWindow().getDecorView(), "取消", "确定");
        Harness.inReadingOrder(date.getWindow().getDecorView(), "选择生日", "1992", "3", "5", "取消", "确定");
        Harness.touch(date.findViewById(R.id.tv_d_right));
        // The date is joined without zero-padding: 1992, 3 and 5 give 1992-3-5, the same text the
        // store holds after saving.
        assertEquals("1992-3-5", text(R.id.et_birthday));
        touch(R.id.tv_right);
        waitToast("请选择所在区域");
        touch(R.id.et_area);
        // 取消 and 完成 on a bar above the wheels, a finger high; 取消 closes the picker unchanged
        View picker = (View) main.findViewById(R.id.con_top).getParent();
        Harness.inReadingOrder(picker, "取消", "完成");
        Harness.fingerSized(picker, "取消", "完成");
        // Checks the placement of the finish button against the first wheel, options1.
        Harness.below(main.findViewById(R.id.tv_finish), main.findViewById(R.id.options1));
        screenshot("area-picker.png");
        Harness.touch(main.findViewById(R.id.tv_cancel));
        // Cancel removes the picker from the window and leaves the area field empty.
        assertNull(main.findViewById(R.id.tv_finish));
        assertEquals("", text(R.id.et_area));
        touch(R.id.et_area);
        ((WheelView) main.findViewById(R.id.options1)).setCurrentItem(2);
        // With the first wheel on item 2, finishing joins province, city and district with
        // hyphens; only the district is stored, as country.
        Harness.touch(main.findViewById(R.id.tv_finish));
        Harness.advance(500);
        assertEquals("广东省-广州市-越秀区", text(R.id.et_area));
        screenshot("profile-picked.png");
        touch(R.id.tv_right);
        waitToast("保存成功");
        waitTop(UIMain.class);
        JsonObject stored = storedUser(uid);
        assertEquals("橙子", Store.str(stored, "username"));
        assertEquals("1", Store.str(stored, "sex"));
        assertEquals("1992-3-5", Store.str(stored, "birthday"));
        assertEquals("越秀区", Store.str(stored, "country"));
    }

    @Test
    public void theBirthdayPickerOffersOnlyTheDaysOfTheStoredMonth() throws Exception {
        String uid = loggedIn("13900000062");
        // The stored birthday is changed before the page loads, so the page and its picker start
        // on February 1992.
        storedUser(uid).addProperty("birthday", "1992-2-10");
        start();
        open(new UIEditMyINfo().setData(new JsonHelper().put("uid", uid).getJson()));
        waitText(R.id.et_birthday, "1992-2-10");
        touch(R.id.et_birthday);
        // 1992 is a leap year, so February offers 29 days.
        assertEquals(29, ((NumberPicker) Harness.dialog().findViewById(R.id.np_day)).getMaxValue());
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theAvatarIsPickedUploadedAndSaved() throws Exception {
        String uid = loggedIn("13900000070");
        // The picture is placed in the gallery before start, so the picker lists it.
        File picture = galleryPicture();
        start();
        open(new UIEditMyINfo().setData(new JsonHelper().put("uid", uid).getJson()));
        touch(R.id.user_image);
        // the note before the picker: its title, its text, then 取消 / 确定, each a finger high
        View explain = Harness.dialog().getWindow().getDecorView();
        Harness.inReadingOrder(explain, "相册和相机权限说明", "用于您更新星橙头像功能", "取消", "确定");
        Harness.fingerSized(explain, "取消", "确定");
        new File("target/screens").mkdirs();
        Harness.screenshot(explain, new File("target/screens/photo-note.png"));
        Harness.touch(explain.findViewById(R.id.dialog_pass_bt_get));
        assertTrue(Harness.waitAdvancing(() -> Harness.dialog() == null));
        assertNotNull("确定 opens the picker", Shadows.shadowOf(main).peekNextStartedActivityForResult());
        pickPicture();
        waitToast("操作成功");
        String avatar = Store.str(storedUser(uid), "avatar");
        assertFalse(avatar.isEmpty());
        // The stored file's bytes equal the picked file's, so the picture was uploaded unchanged
        // and saved as the avatar.
        assertTrue(Arrays.equals(Files.readAllBytes(picture.toPath()), Harness.server().store.file(avatar)));
        // a second pick on the same page saves the second picture
        File second = galleryPicture(80, 60);
        // A second pick on the same page replaces the gallery picture and must upload and save it
        // again.
        pickAvatar();
        waitToast("操作成功");
        assertTrue(Arrays.equals(Files.readAllBytes(second.toPath()), Harness.server().store.file(Store.str(storedUser(uid), "avatar"))));
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aRefusedUploadSignShowsItsMessageAndClosesTheLoadingDialog() throws Exception {
        String uid = loggedIn("13900000071");
        galleryPicture();
        start();
        open(new UIEditMyINfo().setData(new JsonHelper().put("uid", uid).getJson()));
        // the stand-in signs every upload; here it refuses
        BackendServer.Handler sign = Harness.server().route("api2/sign/Tencentyunxs", req -> BackendServer.fail(1, "签名失败"));
        try {
            pickAvatar();
            waitToast("签名失败");
            // Once the refusal is toasted the loading dialog must be gone.
            assertNull("the loading dialog is closed", Harness.dialog());
        } finally {
            // Restored in finally, so later tests get the normal signing route even when an
            // assertion above fails.
            Harness.server().route("api2/sign/Tencentyunxs", sign);
        }
    }

    @Test
    public void theCameraPageOpensTheCameraAndTheAlbumGoesToTheEditPage() throws Exception {
        galleryPicture();
        start();
        ShadowToast.reset();
        // The same page description is shown twice: once without the camera permission, once with
        // it.
        String ui = new JsonHelper().put("UIName", "UIPhoto").put("data", new JsonHelper().put("size", 1).getJson()).getJson().toString();
        UIHelper.showUI(ui);
        Harness.advance(1000);
        // Without the permission the camera page is not opened; only the toast appears, and the
        // main page stays on top.
        waitToast("请打开照相机权限");
        assertTrue(top() instanceof UIMain);
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // Registers two cameras whose facing equals their id, 0 back and 1 front, each at 90
        // degrees.
        for (int id = 0; id < 2; id++) {
            Camera.CameraInfo info = new Camera.CameraInfo();
            info.facing = id;
            info.orientation = 90;
            ShadowCamera.addCameraInfo(id, info);
        }
        UIHelper.showUI(ui);
        waitTop(UIPhoto.class);
        SurfaceView sv = (SurfaceView) view(R.id.sv);
        SurfaceHolder holder = sv.getHolder();
        // Robolectric creates no real surface, so each registered callback is told the surface
        // exists; the camera must be opened by that callback.
        for (SurfaceHolder.Callback callback : Shadows.shadowOf(sv).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(holder);
        }
        assertEquals(0, ShadowCamera.getLastOpenedCameraId());
        int width = DensityUtil.getScreenWidth();
        // The preview is 4:3: for a screen width of 360 pixels it is 480 high.
        assertEquals(width * 4 / 3, sv.getLayoutParams().height);
        tap(R.id.iv_change_size);
        // After the size toggle, view v starts exactly one screen width down.
        assertEquals(width, ((FrameLayout.LayoutParams) view(R.id.v).getLayoutParams()).topMargin);
        tap(R.id.iv_right);
        // Switching cameras opens id 1, the front-facing one.
        assertEquals("the front camera", 1, ShadowCamera.getLastOpenedCameraId());
        tap(R.id.tv_to_photo);
        pickPicture();
        UIEditPhoto edit = waitTop(UIEditPhoto.class);
        // The edit page receives the picked picture as an imgs array with one element.
        assertEquals(1, edit.getData().optJSONArray("imgs").length());
        assertTrue(Harness.waitFor(() -> view(R.id.tv_right).isEnabled()));
        tap(R.id.tv_right);
        waitTop(UIMain.class);
    }

    /** A finger's drag from the view's centre, leftwards by the distance, over the time. */
    private static void dragLeft(View view, int distance) {
        // Window coordinates from getLocationInWindow match the root view the events are
        // dispatched to.
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long t = android.os.SystemClock.uptimeMillis();
        View root = view.getRootView();
        root.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        // Ten moves, 30 ms apart, each a tenth further left: for distance 200 they reach x-20,
        // x-40 and so on to x-200, before an up at 330 ms.
        for (int i = 1; i <= 10; i++) {
            root.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + i * 30, android.view.MotionEvent.ACTION_MOVE, x - distance * i / 10f, y, 0));
        }
        root.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 330, android.view.MotionEvent.ACTION_UP, x - distance, y, 0));
        Harness.advance(500);
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void addressesAreAddedSetAsDefaultEditedAndDeleted() throws Exception {
        String uid = loggedIn("13900000080");
        start();
        open(new UISelectAddress().setData(new JsonHelper().put("localType", "myAccountInfo").getJson()));
        // Each pass adds one address and meets the form's checks in order: name, then phone, then
        // area.
        for (String place : new String[]{"人民路1号", "解放路2号"}) {
            touch(R.id.tv_right);
            waitTop(UIAddress.class);
            assertEquals("添加收货地址", text(R.id.tv_title));
            touch(R.id.tv_save);
            waitToast("请输入姓名");
            type(R.id.et_name, "王小二");
            type(R.id.et_phone, "1234");
            touch(R.id.tv_save);
            waitToast("请输入正确的手机号码");
            type(R.id.et_phone, "13900000081");
            touch(R.id.tv_save);
            waitToast("请选择所在区域");
            assertEquals("所在区域", ((TextView) view(R.id.et_region)).getHint().toString());
            touch(R.id.et_region);
            View picker = (View) main.findViewById(R.id.con_top).getParent();
            Harness.inReadingOrder(picker, "取消", "完成");
            Harness.fingerSized(picker, "取消", "完成");
            Harness.touch(main.findViewById(R.id.tv_finish));
            Harness.advance(500);
            // Finishing at once keeps each wheel's first item, which gives the first province,
            // city and district.
            assertEquals("北京市-北京市-东城区", text(R.id.et_region));
            type(R.id.et_address, place);
            screenshot("address-new.png");
            touch(R.id.tv_save);
            waitTop(UISelectAddress.class);
        }
        RecyclerView rv = (RecyclerView) view(R.id.rv_list);
        assertTrue(Harness.waitFor(() -> rv.getChildCount() == 2));
        // Tapping the second row's body makes it the default, so the mark moves from row 0 to row
        // 1.
        Harness.touch(rv.getChildAt(1).findViewById(R.id.i_ll));
        assertTrue("the default mark", Harness.waitFor(() -> {
            Harness.advance(100);
            return rv.getChildAt(1).findViewById(R.id.i_tv_01).getVisibility() == View.VISIBLE
                    && rv.getChildAt(0).findViewById(R.id.i_tv_01).getVisibility() == View.GONE;
        }));
        assertEquals("默认", ((TextView) rv.getChildAt(1).findViewById(R.id.i_tv_01)).getText().toString());
        screenshot("address-list.png");
        // This control on row 0 opens the edit page for that address.
        Harness.touch(rv.getChildAt(0).findViewById(R.id.i_fl_04));
        Harness.advance(500);
        waitTop(UIAddress.class);
        assertEquals("编辑收货地址", text(R.id.tv_title));
        assertEquals("人民路1号", text(R.id.et_address));
        type(R.id.et_address, "人民路9号");
        touch(R.id.tv_save);
        waitTop(UISelectAddress.class);
        assertTrue(Harness.waitFor(() -> {
            Harness.advance(100);
            return ((TextView) rv.getChildAt(0).findViewById(R.id.i_tv_02)).getText().toString().endsWith("人民路9号");
        }));
        // 删除 lies beyond the row's right edge until the row is dragged left.
        dragLeft(rv.getChildAt(0), 200);
        screenshot("address-delete.png");
        // After the drag 200 pixels to the left, the delete button is within reach on row 0.
        Harness.touch(rv.getChildAt(0).findViewById(R.id.tv_delete));
        assertTrue(Harness.waitFor(() -> {
            Harness.advance(100);
            return rv.getChildCount() == 1;
        }));
        List<JsonObject> stored = Harness.server().store.where("addresses", "uid", uid);
        assertEquals(1, stored.size());
        // The address left in the store is the second one, which was made the default, and its
        // add_style is 1.
        assertEquals("解放路2号", Store.str(stored.get(0), "address"));
        assertEquals("1", Store.str(stored.get(0), "add_style"));
    }
}
