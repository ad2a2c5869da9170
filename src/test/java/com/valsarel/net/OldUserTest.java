/*
 * Drives the user, account, settings and message screens under Robolectric against
 * Harness.server(). The server's store is read to check what the app sent (users, SMS codes,
 * feedback, messages) and to get the codes it sent. setUp signs out, and tearDown restores
 * BASE_URL and turns isDebug off, since some tests change these statics. A screen that another
 * starts for a result is chained by hand: nextForResult starts the recorded intent and keeps the
 * request, and deliver hands the finished screen's result back, innermost screen first. A WeChat
 * answer is simulated by posting a "0,<code>" string on LoginBus.
 */
package com.valsarel.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonObject;
import com.valsarel.net.activity.main.MainActivity;
import com.valsarel.net.activity.message.MainMessageActivity;
import com.valsarel.net.activity.settings.SelectDateActivity;
import com.valsarel.net.activity.settings.SettingsActivity;
import com.valsarel.net.activity.user.AccountInfoActivity;
import com.valsarel.net.activity.user.LoginActivity;
import com.valsarel.net.activity.user.MyCollectActivity;
import com.valsarel.net.activity.user.ProfileActivity;
import com.valsarel.net.activity.user.UserInfoActivity;
import com.valsarel.net.common.Constants;
import com.valsarel.net.common.GHelper;
import com.valsarel.net.common.bus.LoginBus;
import com.valsarel.net.entity.user.User;
import com.valsarel.net.utils.MD5Utils;
import com.valsarel.net.utils.SPUtils;
import com.valsarel.net.view.dialog.ClearMessageDialog;
import com.valsarel.net.view.dialog.MainSuccessDialog;
import com.valsarel.net.view.dialog.UpdateDialog;

import in.srain.cube.views.ptr.PtrFrameLayout;
import net.nashlegend.anypref.AnyPref;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;

import backend.Store;

/**
 * The older version's user, account, settings and message screens, each started by intent as its
 * callers start it, against the stand-in's old API (users 1800 老周 with a phone and QQ, 1801 小雨
 * with WeChat only).
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowFrameScroller.class)
public class OldUserTest {

    /**
     * Constants.BASE_URL is static, so it is saved before each test and restored afterwards.
     */
    private String oldBase;

    @Before
    public void setUp() {
        Harness.server();
        oldBase = Constants.BASE_URL;
        SPUtils.getInstance(RuntimeEnvironment.getApplication()).putBoolean("isFirst", false);
        ValsaRelApplication.init();
        // Every test starts signed out, with an empty id and name, unless it signs in itself.
        signIn("", "");
    }

    @After
    public void tearDown() {
        Constants.BASE_URL = oldBase;
        // The settings test's debug switch sets isDebug to true, and it must not leak into later
        // tests.
        Constants.isDebug = false;
    }

    private static void signIn(String uid, String name) {
        // Only the in-memory GHelper fields change. The server and the User saved with AnyPref are
        // left as they are.
        GHelper.getInstance().userId = uid;
        GHelper.getInstance().userName = name;
    }

    private static Intent intent(Class<?> type) {
        return new Intent(RuntimeEnvironment.getApplication(), type);
    }

    private static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        Harness.advance(100);
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static boolean shows(Activity activity, String text) {
        return Harness.texts(activity.getWindow().getDecorView()).contains(text);
    }

    private static boolean toasted(String text) {
        // Only the latest toast is checked, so a later toast replaces an earlier one; callers
        // check right after the action that shows it.
        return Harness.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    private static JsonObject user(String uid) {
        // The first users row with this uid; it throws if the server has none.
        return Harness.server().store.where("users", "uid", uid).get(0);
    }

    /** The code the stand-in sent to the phone (it writes it to its log). */
    private static String smsCode(String tel) {
        List<JsonObject> sent = Harness.server().store.where("sms", "tel", tel);
        // null when no code has been sent to this number; otherwise the code of the first matching
        // row.
        return sent.isEmpty() ? null : Store.str(sent.get(0), "code");
    }

    /** Waits until the activity has started another, and gives that one's intent. */
    private static Intent started(Activity from) {
        Intent[] next = new Intent[1];
        // The array lets the lambda keep the intent it took, since getNextStartedActivity removes
        // it from Robolectric's record.
        assertTrue(Harness.waitFor(() -> (next[0] = Shadows.shadowOf(from).getNextStartedActivity()) != null));
        return next[0];
    }

    /** The dialog on top once it shows the text. */
    private static MaterialDialog dialogSaying(String text) {
        // Waits for a dialog that shows this text. The cast fails if the top dialog is not a
        // MaterialDialog.
        assertTrue(Harness.waitFor(() -> Harness.dialog() != null
                && Harness.texts(Harness.dialog().getWindow().getDecorView()).contains(text)));
        return (MaterialDialog) Harness.dialog();
    }

    /** Asks for a code on a phone/code/password screen and types it in. */
    private static void getCode(Activity activity, String tel) {
        type(activity, R.id.phone, tel);
        tap(activity, R.id.send_verify_code);
        // The success toast means the server has stored a code, so smsCode can read it on the next
        // line.
        assertTrue(toasted("发送成功"));
        type(activity, R.id.verify_code, smsCode(tel));
    }

    /** The activity the given one started for a result, started; its request in requests[0]. */
    private static Activity nextForResult(Activity from, Intent[] request) {
        // The request is kept so deliver can pass Robolectric the same intent that was started for
        // a result.
        ShadowActivity.IntentForResult next = Shadows.shadowOf(from).getNextStartedActivityForResult();
        request[0] = next.intent;
        return Harness.start(next.intent);
    }

    /** Hands a finished activity's result back to the one that asked for it. */
    private static void deliver(Activity to, Intent request, Activity finished) {
        // The result code and intent are read from the finished activity only once it is
        // finishing, so they are the ones it set before it finished.
        assertTrue(finished.isFinishing());
        Shadows.shadowOf(to).receiveResult(request, Shadows.shadowOf(finished).getResultCode(),
                Shadows.shadowOf(finished).getResultIntent());
    }

    private static void tapRow(ListView list, String name) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Each row is built anew from the adapter with no recycled view, so rows outside the
            // screen are found as well; i is passed as both the position and the id.
            View row = list.getAdapter().getView(i, null, list);
            if (((TextView) row.findViewById(R.id.name)).getText().toString().equals(name)) {
                list.performItemClick(row, i, i);
                return;
            }
        }
        // Fails the test when no row has this name.
        throw new AssertionError("no row " + name);
    }

    @Test
    public void registeringFromLoginThenCompletingTheProfileOpensTheMainScreen() {
        Activity login = Harness.start(intent(LoginActivity.class));
        tap(login, R.id.register_btn);
        Activity register = Harness.next(login);
        // A number that is not a phone cannot ask for a code; a registered one is refused.
        type(register, R.id.phone, "1390000");
        assertFalse(register.findViewById(R.id.send_verify_code).isEnabled());
        type(register, R.id.phone, "13900001800");
        tap(register, R.id.send_verify_code);
        assertTrue(toasted("该手机号已注册"));

        getCode(register, "13900001850");
        type(register, R.id.password, "abc123");
        String code = smsCode("13900001850");
        // This builds a wrong code of the same length. It drops the first digit and appends one
        // that cannot restore the code; e.g. "123456" becomes "23456" + "2" = "234562". Even
        // "111111" gives "111112".
        type(register, R.id.verify_code, code.substring(1) + (code.charAt(0) == '1' ? "2" : "1"));
        tap(register, R.id.register_button);
        assertTrue(toasted("验证码错误"));
        // The wrong code creates no account for this phone.
        assertTrue(Harness.server().store.where("users", "phone", "13900001850").isEmpty());

        type(register, R.id.verify_code, code);
        tap(register, R.id.register_button);
        Activity[] profile = new Activity[1];
        assertTrue(Harness.waitFor(() -> (profile[0] = Harness.next(register)) != null));
        assertTrue(profile[0] instanceof ProfileActivity);
        // isRegister tells the profile screen that it follows a registration.
        assertTrue(profile[0].getIntent().getBooleanExtra("isRegister", false));
        JsonObject created = Harness.server().store.where("users", "phone", "13900001850").get(0);
        // The server stores the MD5 of the typed password, and the new user's id is set as the
        // signed-in one.
        assertEquals(MD5Utils.getMD5String("abc123"), Store.str(created, "password"));
        assertEquals(Store.str(created, "uid"), GHelper.getInstance().userId);

        // The name field first shows the name the server gave the new account.
        assertTrue(Harness.waitFor(() -> text(profile[0], R.id.username).equals("用户1850")));
        type(profile[0], R.id.username, "阿北");
        tap(profile[0], R.id.save_button);
        // Saving the profile after registering opens the main screen. The new name is then in the
        // server, in the User saved with AnyPref and in GHelper.
        assertEquals(MainActivity.class.getName(), started(profile[0]).getComponent().getClassName());
        assertEquals("阿北", Store.str(created, "username"));
        assertEquals("阿北", AnyPref.get(User.class).username);
        assertEquals("阿北", GHelper.getInstance().userName);
    }

    @Test
    public void theProfilePicksAnAreaFromTheProvincesAndTheirCities() {
        signIn("1800", "老周");
        Activity profile = Harness.start(intent(ProfileActivity.class));
        // The area saved on the server loads into the profile first.
        assertTrue(Harness.waitFor(() -> text(profile, R.id.area).equals("广东省 广州市")));
        assertEquals("老周", text(profile, R.id.username));
        tap(profile, R.id.area_btn);
        Intent[] toArea = new Intent[1];
        Intent[] toCity = new Intent[1];
        Activity area = nextForResult(profile, toArea);
        ListView provinces = area.findViewById(R.id.area_list);
        // Sorted by pinyin, with a letter over each letter's first row: B 北京, G 广东 ... Z 浙江.
        View first = provinces.getAdapter().getView(0, null, provinces);
        assertEquals("北京市", text(first, R.id.name));
        assertEquals("B", text(first, R.id.tv_catalog));
        assertEquals("浙江省", text(provinces.getAdapter().getView(5, null, provinces), R.id.name));
        tapRow(provinces, "浙江省");
        // The province list starts the city list for a result, one level deeper than profile to
        // area.
        Activity city = nextForResult(area, toCity);
        assertEquals("浙江省", ((AppCompatActivity) city).getSupportActionBar().getTitle());
        tapRow(city.findViewById(R.id.area_list), "杭州市");
        // Results go back innermost first: the city reaches the area screen, and then the area
        // screen's result reaches the profile.
        deliver(area, toCity[0], city);
        deliver(profile, toArea[0], area);
        assertEquals("浙江省 杭州市", text(profile, R.id.area));
        tap(profile, R.id.save_button);
        assertTrue(toasted("保存成功"));
        assertEquals("浙江省", Store.str(user("1800"), "resideprovince"));
        assertEquals("杭州市", Store.str(user("1800"), "residecity"));
        // Saving finishes the profile screen after the server has the new province and city.
        assertTrue(profile.isFinishing());
        // SelectDateActivity stays open when it is started on its own.
        assertFalse(Harness.start(intent(SelectDateActivity.class)).isFinishing());
    }

    private static String text(View row, int id) {
        // The same as the activity version, but for a row view built from an adapter.
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void theAccountScreenBindsAPhoneAndTheSignInStandInsAnswerNotInstalled() {
        signIn("1801", "小雨");
        AccountInfoActivity account = Harness.start(intent(AccountInfoActivity.class));
        assertTrue(Harness.waitFor(() -> text(account, R.id.wechat_name).equals("微信小雨")));
        assertEquals("未绑定", text(account, R.id.mobile_number));
        // Each tap returns without leaving the progress dialog showing, and both bindings stay
        // "未绑定".
        for (int id : new int[]{R.id.qq_btn, R.id.weibo_btn}) {
            tap(account, id);
            assertFalse(account.progressDialog.isShowing());
        }
        assertEquals("未绑定", text(account, R.id.qq_name));
        assertEquals("未绑定", text(account, R.id.weibo_name));

        // A phone that has an account: the screen offers its login, with the phone.
        tap(account, R.id.mobile_btn);
        Intent[] request = new Intent[1];
        Activity bind = nextForResult(account, request);
        type(bind, R.id.phone, "13900001800");
        tap(bind, R.id.send_verify_code);
        // A registered phone gets a dialog, not a code; its positive button opens the login screen
        // with the phone filled in.
        dialogSaying("该手机号已注册，是否直接登陆？").getActionButton(DialogAction.POSITIVE).performClick();
        Activity login = Harness.next(bind);
        assertTrue(login instanceof LoginActivity);
        assertEquals("13900001800", text(login, R.id.phone));

        // The same request intent is used again for the second bind screen, and nextForResult
        // replaces it.
        tap(account, R.id.mobile_btn);
        Activity bind2 = nextForResult(account, request);
        getCode(bind2, "13900001851");
        type(bind2, R.id.password, "xy1234");
        tap(bind2, R.id.register_button);
        // After a successful bind with a new phone, the screen finishes and hands back the number
        // shown on the account screen.
        assertTrue(Harness.waitFor(bind2::isFinishing));
        deliver(account, request[0], bind2);
        assertEquals("13900001851", text(account, R.id.mobile_number));
        assertEquals("13900001851", Store.str(user("1801"), "phone"));
        // The bind also sets this account's password, stored as MD5.
        assertEquals(MD5Utils.getMD5String("xy1234"), Store.str(user("1801"), "password"));
    }

    @Test
    public void theAccountScreenBindsWeChatThenLogsOut() {
        signIn("1800", "老周");
        // Saves an empty User, so the User saved with AnyPref starts blank for this test.
        AnyPref.put(new User());
        AccountInfoActivity account = Harness.start(intent(AccountInfoActivity.class));
        assertTrue(Harness.waitFor(() -> text(account, R.id.mobile_number).equals("13900001800")));
        assertEquals("QQ老周", text(account, R.id.qq_name));
        tap(account, R.id.wechat_btn);
        // WeChat's answers, as its entry activity hands them on: an account another user has ...
        LoginBus.getInstance().post("0,wx-code-1801");
        assertTrue(toasted("错误:该账号已绑定其他用户"));
        // ... and one of its own.
        LoginBus.getInstance().post("0,wx-code-1800");
        assertTrue(toasted("绑定微信成功！"));
        assertTrue(Harness.waitFor(() -> text(account, R.id.wechat_name).equals("微信老周")));
        // The server stored the union id of the WeChat account on user 1800.
        assertEquals("wx-union-1800", Store.str(user("1800"), "wid"));

        tap(account, R.id.logout);
        // Logging out opens the main screen and clears both the GHelper id and the saved User's
        // uid.
        assertEquals(MainActivity.class.getName(), started(account).getComponent().getClassName());
        assertEquals("", GHelper.getInstance().userId);
        assertEquals("", AnyPref.get(User.class).uid);
    }

    @Test
    public void withoutTheServerBindingWeChatClosesTheAccountScreensDialog() {
        signIn("1800", "老周");
        Constants.BASE_URL = "http://127.0.0.1:1/api/";
        AccountInfoActivity account = Harness.start(intent(AccountInfoActivity.class));
        // the bindings can't load; the user puts their dialog away
        assertTrue(Harness.waitFor(Harness::answered));
        // The progress dialog from the failed load is put away first, so the check below sees the
        // one that the WeChat tap opens.
        account.progressDialog.onBackPressed();
        tap(account, R.id.wechat_btn);
        assertTrue(account.progressDialog.isShowing());
        // WeChat's answer; the token request for its code cannot reach the server
        LoginBus.getInstance().post("0,wx-code-1800");
        // The failed token request closes the dialog.
        assertTrue(Harness.waitFor(() -> !account.progressDialog.isShowing()));
    }

    @Test
    public void passwordsAreChangedFromTheAccountAndResetFromLoginThenLogIn() {
        signIn("1800", "老周");
        Activity account = Harness.start(intent(AccountInfoActivity.class));
        tap(account, R.id.reset_password);
        Activity change = Harness.next(account);
        getCode(change, "13900001800");
        type(change, R.id.password, "newpass1");
        // Changing the password from the account screen signs the user out and opens the main
        // screen.
        tap(change, R.id.re_password_button);
        assertEquals(MainActivity.class.getName(), started(change).getComponent().getClassName());
        assertEquals("", GHelper.getInstance().userId);
        assertEquals(MD5Utils.getMD5String("newpass1"), Store.str(user("1800"), "password"));

        Activity login = Harness.start(intent(LoginActivity.class));
        tap(login, R.id.forget_password);
        Activity forget = Harness.next(login);
        type(forget, R.id.phone, "13900001899");
        tap(forget, R.id.send_verify_code);
        // Only a registered phone can get a reset code.
        assertTrue(toasted("错误：该手机号未注册"));
        getCode(forget, "13900001800");
        type(forget, R.id.password, "newpass2");
        tap(forget, R.id.re_password_button);
        Activity[] login2 = new Activity[1];
        // A successful reset leads to the login screen.
        assertTrue(Harness.waitFor(() -> (login2[0] = Harness.next(forget)) != null));
        assertTrue(login2[0] instanceof LoginActivity);

        type(login2[0], R.id.phone, "13900001800");
        type(login2[0], R.id.password, "newpass1");
        tap(login2[0], R.id.login_button);
        // The password from the first change is refused after the second reset.
        assertTrue(toasted("密码错误"));
        type(login2[0], R.id.password, "newpass2");
        tap(login2[0], R.id.login_button);
        // A successful login finishes the login screen and saves the user's id and name.
        assertTrue(Harness.waitFor(login2[0]::isFinishing));
        assertEquals("1800", GHelper.getInstance().userId);
        assertEquals("老周", AnyPref.get(User.class).username);
    }

    @Test
    public void weChatSignsInTheUserItsAccountIsBoundTo() {
        Activity login = Harness.start(intent(LoginActivity.class));
        tap(login, R.id.wechat_login);
        // WeChat's answer, as its entry activity hands it on.
        LoginBus.getInstance().post("0,wx-code-1801");
        // The code identifies user 1801's WeChat account, so the login screen signs in that user
        // and closes.
        assertTrue(Harness.waitFor(login::isFinishing));
        assertEquals("1801", GHelper.getInstance().userId);
        assertEquals("小雨", AnyPref.get(User.class).username);
    }

    @Test
    public void withoutTheServerAWeChatSignInClosesItsDialog() {
        Constants.BASE_URL = "http://127.0.0.1:1/api/";
        LoginActivity login = Harness.start(intent(LoginActivity.class));
        tap(login, R.id.wechat_login);
        assertTrue(login.progressDialog.isShowing());
        // WeChat's answer; the token request for its code cannot reach the server
        LoginBus.getInstance().post("0,wx-code-1801");
        // When the token request fails, the dialog closes and the login screen stays open.
        assertTrue(Harness.waitFor(() -> !login.progressDialog.isShowing()));
        assertFalse(login.isFinishing());
    }

    @Test
    public void withoutTheServerTheCollectedProductsStopRefreshing() {
        signIn("1800", "老周");
        Constants.BASE_URL = "http://127.0.0.1:1/api/";
        MyCollectActivity collect = Harness.start(intent(MyCollectActivity.class));
        Harness.advance(200);
        ViewPager pager = collect.findViewById(R.id.viewpager);
        pager.setCurrentItem(1);
        // Fragment 1 is the products page, whose pull-to-refresh frame is the one checked.
        PtrFrameLayout frame = collect.getSupportFragmentManager().getFragments().get(1).getView()
                .findViewById(R.id.store_house_ptr_frame);
        // waitAdvancing moves the clock while it waits, so the refresh can end after the failed
        // request.
        assertTrue(Harness.waitAdvancing(() -> Harness.answered() && !frame.isRefreshing()));
    }

    @Test
    public void myCollectionsListTheCollectedArticlesAndProducts() {
        signIn("1800", "老周");
        MyCollectActivity collect = Harness.start(intent(MyCollectActivity.class));
        Harness.advance(200);
        ViewPager pager = collect.findViewById(R.id.viewpager);
        assertEquals("文章", pager.getAdapter().getPageTitle(0));
        assertTrue(Harness.waitFor(() -> shows(collect, "降噪耳机历史低价") && shows(collect, "￥799")));
        ListView articles = collect.findViewById(R.id.collect_list);
        // Row 0 is the first collected article; clicking it opens the article screen with its blog
        // id.
        articles.getChildAt(0).performClick();
        Intent article = Shadows.shadowOf(collect).getNextStartedActivity();
        assertEquals("com.valsarel.net.article.ArticleMainActivity", article.getComponent().getClassName());
        assertEquals("142", article.getStringExtra("blogId"));
        pager.setCurrentItem(1);
        // The products page shows the product and its collect count.
        assertTrue(Harness.waitFor(() -> shows(collect, "静音降噪耳机") && shows(collect, "收藏 1")));
    }

    @Test
    public void aUsersPageShowsTheProfileDynamicsArticlesAndProducts() {
        // userinfo is empty, so the intro shown after the load is the one the server holds for
        // user 1800.
        Intent intent = intent(UserInfoActivity.class).putExtra("id", "1800").putExtra("username", "老周").putExtra("userinfo", "");
        Activity page = Harness.start(intent);
        Harness.advance(200);
        assertTrue(Harness.waitFor(() -> text(page, R.id.user_info).equals("十年数码玩家")));
        ViewPager pager = page.findViewById(R.id.viewpager);
        // Each entry holds the tab's title first and then texts that page must show.
        String[][] tabs = {{"动态", "赞了文章", "春季护肤：一周补水实测", "降噪效果很好，通勤必备", "5分"},
                {"文章", "老周的耳机横评"}, {"产品", "静音降噪耳机"}};
        for (int i = 0; i < tabs.length; i++) {
            pager.setCurrentItem(i);
            String[] expected = tabs[i];
            assertEquals(expected[0], pager.getAdapter().getPageTitle(i));
            List<String> want = List.of(expected).subList(1, expected.length);
            // The wait's result is ignored; the assertion after it repeats the check and shows the
            // page's texts when it fails.
            Harness.waitFor(() -> Harness.texts(pager).containsAll(want));
            assertTrue(Harness.texts(pager).toString(), Harness.texts(pager).containsAll(want));
        }
    }

    @Test
    public void settingsShowTheVersionSwitchTheServerClearTheCacheAndSendFeedback() throws Exception {
        Activity settings = Harness.start(intent(SettingsActivity.class));
        assertEquals("V 1.0.0", text(settings, R.id.version_name));
        // The switch flips between BASE_URL2 with isDebug on and BASE_URL_RELEASE, changing the
        // static URL for the whole app.
        tap(settings, R.id.switch_debug);
        assertEquals("测试环境", text(settings, R.id.switch_debug_name));
        assertEquals(Constants.BASE_URL2, Constants.BASE_URL);
        assertTrue(Constants.isDebug);
        tap(settings, R.id.switch_debug);
        assertEquals("正式环境", text(settings, R.id.switch_debug_name));
        assertEquals(Constants.BASE_URL_RELEASE, Constants.BASE_URL);

        // A file put in the cache directory proves that clear_crash deletes its contents.
        File cached = new File(settings.getCacheDir(), "old-image.tmp");
        assertTrue(cached.createNewFile());
        tap(settings, R.id.clear_crash);
        assertFalse(cached.exists());
        assertEquals("缓存已清除", ShadowToast.getTextOfLatestToast());

        tap(settings, R.id.feedback_btn);
        Activity feedback = Harness.next(settings);
        tap(feedback, R.id.feedback_btn);
        // Sending empty feedback stops with a prompt and sends nothing.
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        type(feedback, R.id.feedback_edit, "希望能按价格筛选");
        // Signed out, sending opens the login first.
        tap(feedback, R.id.feedback_btn);
        // Signed out, sending opens login and adds no feedback row; after signing in, the same tap
        // sends.
        assertEquals(LoginActivity.class.getName(), Shadows.shadowOf(feedback).getNextStartedActivity().getComponent().getClassName());
        signIn("1800", "老周");
        int before = Harness.server().store.rows("feedback").size();
        tap(feedback, R.id.feedback_btn);
        assertTrue(Harness.waitFor(feedback::isFinishing));
        List<JsonObject> rows = Harness.server().store.rows("feedback");
        // Exactly one row was added, and the last row holds the typed content and the user's id.
        assertEquals(before + 1, rows.size());
        assertEquals("希望能按价格筛选", Store.str(rows.get(rows.size() - 1), "content"));
        assertEquals("1800", Store.str(rows.get(rows.size() - 1), "uid"));
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theMessageScreenListsEachKindAndClearsTheShownOne() throws Exception {
        signIn("1800", "老周");
        MainMessageActivity messages = Harness.start(intent(MainMessageActivity.class));
        Harness.advance(200);
        ViewPager pager = messages.findViewById(R.id.message_pager);
        assertTrue(Harness.waitFor(() -> shows(messages, "写得很详细，收藏了")));
        List<String> texts = Harness.texts(pager);
        assertTrue(texts.toString(), texts.containsAll(List.of("小雨", "老周的耳机横评", "回复了你:  同感，降噪真的好",
                "降噪效果很好，通勤必备")));
        assertEquals("通知", pager.getAdapter().getPageTitle(2));
        // The badge on tab 0 shows that there are unread messages of that kind.
        assertEquals(View.VISIBLE, messages.mTabLayout.getTabAt(0).findViewById(R.id.badge_message).getVisibility());
        pager.setCurrentItem(1);
        assertTrue(Harness.waitFor(() -> Harness.texts(pager).contains("赞了文章")));
        pager.setCurrentItem(2);
        assertTrue(Harness.waitFor(() -> Harness.texts(pager).contains("欢迎回来，老周！")));
        // Showing the notifications page marks user 1800's pushes as read on the server.
        assertEquals(0, Harness.server().push.unread("1800"));
        Harness.advance(1000);

        Shadows.shadowOf(messages).clickMenuItem(R.id.message_trash);
        dialogSaying("是否清除消息记录？").getActionButton(DialogAction.POSITIVE).performClick();
        assertTrue(toasted("清除成功！"));
        // Clearing removes only this user's messages of the shown kind, here "systems".
        assertTrue(Harness.server().store.where("messages", "uid", "1800").stream()
                .noneMatch(m -> Store.str(m, "type").equals("systems")));
        Harness.advance(200);
        assertTrue(Harness.waitFor(() -> !Harness.texts(pager).contains("欢迎回来，老周！")));

        // The bottom sheet asking the same says yes with RESULT_OK.
        Activity sheet = Harness.start(intent(ClearMessageDialog.class));
        // its words, 清空 then 取消, each a finger high
        View words = sheet.getWindow().getDecorView();
        // Harness checks that the two buttons come in this order on screen and are each at least a
        // finger high.
        Harness.inReadingOrder(words, "清空", "取消");
        Harness.fingerSized(words, "清空", "取消");
        new File("target/screens").mkdirs();
        Harness.screenshot(words, new File("target/screens/old-clear-messages.png"));
        // A touch on clear_yes finishes the sheet with RESULT_OK.
        Harness.touch(sheet.findViewById(R.id.clear_yes));
        assertTrue(sheet.isFinishing());
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(sheet).getResultCode());
        // MainSuccessDialog shows the text it is given in the top dialog.
        new MainSuccessDialog(messages).show("已清除");
        assertTrue(Harness.texts(Harness.dialog().getWindow().getDecorView()).contains("已清除"));
        // UpdateDialog stays open when it is started on its own.
        assertFalse(Harness.start(intent(UpdateDialog.class)).isFinishing());
    }
}
