/*
 * Drives the app's paid-trial order flows under Robolectric against the in-process server from
 * Harness.server(), whose store the tests seed and read. Each test reaches its page by tapping
 * real views, waits with Harness.waitFor until the top page has the expected type and text, and
 * then checks both the screen and the server's rows. setUp logs in user 1 and starts MainActivity,
 * so tests begin on the main screen as that user. The helpers build on each other: trial opens the
 * trial's detail from the trials tab, form goes on to the order form, and placeOrder fills and
 * submits the form and returns the new order's detail page.
 */
package com.valsarel.net;

import static com.valsarel.net.Harness.find;
import static com.valsarel.net.Harness.row;
import static com.valsarel.net.Harness.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.base.oneactivity.component.ViewData;
import com.base.oneactivity.util.NavHelper;
import com.google.gson.JsonObject;
import com.valsarel.net.ui.UICouponDetail;
import com.valsarel.net.ui.UIEditLightExperience;
import com.valsarel.net.ui.UIMyCoupon;
import com.valsarel.net.ui.UIMyOrder;
import com.valsarel.net.ui.UIOrderDetail;
import com.valsarel.net.ui.UIOrderSubmit;
import com.valsarel.net.ui.UIOrderSuccess;
import com.valsarel.net.ui.UIOrderTrySubmit;
import com.valsarel.net.ui.UISelectAddress;
import com.valsarel.net.ui.UISelectCoupon;
import com.valsarel.net.ui.UITryDetail;
import com.valsarel.net.utils.GHelper;
import com.valsarel.net.utils.SPUtils;
import com.valsarel.net.utils.UIHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import backend.Store;

/**
 * Paid trial orders against the backend stand-in: placing one from a trial, its detail page
 * (address, coupon, payment method, paying, cancelling, contact), my orders, my coupons and a
 * coupon's detail. Payment stays unpaid: only a test shadow of the Alipay stand-in pays.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class OrderTest {

    /**
     * The activity whose bottom bar (ll) and tab frame (fl) the helpers click through; the first
     * test replaces it with Harness.launch().
     */
    private Activity main;

    @Before
    public void setUp() throws Exception {
        Harness.server();
        // The "isFirst" preference is written before init and before MainActivity starts, so the
        // app opens as if it had already been run once.
        SPUtils.getInstance(RuntimeEnvironment.getApplication()).putBoolean("isFirst", false);
        ValsaRelApplication.init();
        // Login comes before the activity starts so the main screen opens with user 1, the user
        // that orders("1") later reads.
        MeTest.login("1");
        main = Harness.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
    }

    // ---- helpers

    private static ViewData top() {
        // The page on top of NavHelper's host stack; it changes with every push and back, so
        // callers call it again rather than keep the result.
        return NavHelper.getHost().top();
    }

    private static boolean shows(View root, String text) {
        // Advancing 100 ms first lets posted work and layout run before the texts are collected;
        // contains is a substring match, so "待支付" also matches a longer text.
        Harness.advance(100);
        return Harness.texts(root).stream().anyMatch(t -> t.contains(text));
    }

    /** Waits until the page on top is of the type and shows the text. */
    private static View await(Class<?> page, String text) {
        // The type and the text are both checked on every poll, because the top page may already
        // be the right type before its data has arrived; the message names both so a timeout says
        // what was missing.
        assertTrue(page.getSimpleName() + " showing " + text,
                Harness.waitFor(() -> page.isInstance(top()) && shows(top().getView(), text)));
        return top().getView();
    }

    /** Scrolls the lists under the root until a row shows the text. */
    private static void scrollTo(View root, String text) {
        // The row is looked up again each round, with at most 20 rounds of 300 px, which is up to
        // 6000 px per list; if it never appears, assertNotNull fails with the text as its message.
        for (int i = 0; i < 20 && row(root, text) == null; i++) {
            scrollLists(root);
            Harness.advance(100);
        }
        assertNotNull(text, row(root, text));
    }

    static void scrollLists(View view) {
        // Only shown RecyclerViews are scrolled, so lists on hidden tabs stay put; a
        // RecyclerView's own children are not descended into, but every other ViewGroup is, so all
        // visible lists under the root move together.
        if (view instanceof RecyclerView && view.isShown()) {
            view.scrollBy(0, 300);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                scrollLists(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    private static List<JsonObject> orders(String uid) {
        // Tests take get(0) as the order they just placed, which holds while that user has no
        // other order in the table.
        return Harness.server().store.where("orders", "uid", uid);
    }

    /** The paid trial's detail page, from its row on the trials tab. */
    private View trial() {
        ((LinearLayout) main.findViewById(R.id.ll)).getChildAt(1).performClick();
        // The click above on the bottom bar's child 1 selects the trials tab; that tab's page is
        // the first child of the frame fl.
        View tab = ((ViewGroup) main.findViewById(R.id.fl)).getChildAt(0);
        // its row, once the list has come in and scrolled to it
        assertTrue(Harness.waitFor(() -> {
            // Scrolling inside the wait moves the lists one step per poll until the row has loaded
            // or scrolled into view.
            scrollLists(tab);
            return row(tab, "香薰加湿器") != null;
        }));
        // The row is found again here because the view seen inside the wait's lambda is not kept.
        row(tab, "香薰加湿器").performClick();
        // "99元试用" on the detail page marks it as the paid trial rather than another trial.
        return await(UITryDetail.class, "99元试用");
    }

    /** The paid trial's form, from the trial's "立即试用". */
    private View form() {
        // trial() has already awaited the detail page, so the button is present when it is tapped.
        tap(trial(), R.id.tv_buy, "立即试用");
        return await(UIOrderTrySubmit.class, "香薰加湿器");
    }

    /** Places an order of the spec through the form; the detail page of the order. */
    private View placeOrder(String spec) {
        View form = form();
        ((CheckBox) form.findViewById(R.id.cb_agreement)).setChecked(true);
        // The spec is picked by its text alone, with -1 given as the id; the agreement box was
        // checked first, but submit checks both only when tapped.
        tap(form, -1, spec);
        form.findViewById(R.id.tv_apply_bt).performClick();
        // The order exists once "待支付" shows; its row in the store then has status "0", as the
        // first test checks.
        return await(UIOrderDetail.class, "待支付");
    }

    private static JsonObject store(String table, String id) {
        return Harness.server().store.find(table, id);
    }

    private static JsonObject spec(String id) {
        // Scans the specs array of event_metas row 600 for a matching id; the tests read spec 2
        // after a 木纹 order and spec 1 after a 白色 one.
        for (com.google.gson.JsonElement e : store("event_metas", "600").getAsJsonArray("specs")) {
            if (Store.str(e.getAsJsonObject(), "id").equals(id)) {
                return e.getAsJsonObject();
            }
        }
        // No spec with that id gives null, so a caller's following get would throw.
        return null;
    }

    private static void waitToast(String text) {
        // showedToast looks at every toast shown so far in the test, so a toast with the same text
        // from an earlier step also satisfies this.
        assertTrue(text, Harness.waitFor(() -> ShadowToast.showedToast(text)));
    }

    /** The texts of the dialog on top. */
    private static List<String> dialogTexts() {
        Dialog d = Harness.dialog();
        assertNotNull("a dialog", d);
        // Reading from the decor view collects the dialog's message and its button labels
        // together.
        return Harness.texts(d.getWindow().getDecorView());
    }

    /** Taps the Me tab's row once the tab shows the user. */
    private void meRow(int id) {
        ((LinearLayout) main.findViewById(R.id.ll)).getChildAt(4).performClick();
        View tab = main.findViewById(R.id.fl);
        // The username comes from the logged-in user, so the wait below only passes once the Me
        // tab has loaded that user's data and its rows are ready to tap.
        String name = com.valsarel.net.utils.UserHelper.getInstance().getUser().optString("username");
        assertTrue(Harness.waitFor(() -> shows(tab, name)));
        MeTest.meRow((MainActivity) main, id).performClick();
    }

    /** Opens my orders from the Me tab. */
    private View myOrders() {
        meRow(R.id.layout_my_order);
        return await(UIMyOrder.class, "我的订单");
    }

    /** Taps a pager tab's title and lets the pager settle there (the scroll ends on a drawn frame). */
    private static void tab(View root, String title) {
        tap(root, -1, title);
        // The bitmap takes the root's size, so the root must already be laid out with a nonzero
        // width and height or createBitmap throws.
        Canvas canvas = new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 3; i++) {
            // Three draws, 1000 ms apart, let the pager compute and finish its scroll before the
            // next page's texts are read.
            Harness.advance(1000);
            root.draw(canvas);
        }
        Harness.advance(100);
    }

    // ---- jobs

    @Test
    @Config(qualifiers = "w360dp-h780dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aPaidTrialOrderIsPlacedThroughTheQueue() throws Exception {
        // This test relaunches the app with the narrower screen and native graphics so the
        // screenshot below renders the chosen spec.
        main = Harness.launch();
        // With two places ahead, submitting shows the queue dialog first, and the order only
        // appears once the count reaches 0, as checked after the detail page opens.
        Harness.server().store.find("order_queue", "600").addProperty("ahead", 2);
        View form = form();
        // the variant's specs: the first in stock shows its price until one is chosen
        assertEquals("¥99.00", ((TextView) form.findViewById(R.id.tv_end_price)).getText().toString());
        ((CheckBox) form.findViewById(R.id.cb_agreement)).setChecked(true);
        View wood = find(form, -1, "木纹");
        View white = find(form, -1, "白色");
        Harness.touch(wood);
        // the chosen spec is seen as chosen: its own background and text colour
        assertTrue(wood.isSelected() && !white.isSelected());
        // getCurrent gives the drawable for each view's present state, so differing results show
        // the selected state changed the background.
        assertNotEquals(white.getBackground().getCurrent(), wood.getBackground().getCurrent());
        assertNotEquals(((TextView) white).getCurrentTextColor(), ((TextView) wood).getCurrentTextColor());
        Harness.screenshot(form.getRootView(), new File("target/order-spec-chosen.png"));
        // Choosing 木纹 adds its deposit to the shown price; the deposit test below checks the full
        // text ¥149.00(含押金50.00元).
        assertTrue(((TextView) form.findViewById(R.id.tv_end_price)).getText().toString().contains("含押金50.00元"));
        form.findViewById(R.id.tv_apply_bt).performClick();
        // The queue dialog is up straight after submit, before the detail page is awaited.
        assertTrue(dialogTexts().contains("正在排队，请稍候"));
        View detail = await(UIOrderDetail.class, "待支付");
        assertEquals(0, Harness.server().store.find("order_queue", "600").get("ahead").getAsInt());
        JsonObject order = orders("1").get(0);
        assertEquals("木纹", Store.str(order, "spec_name"));
        assertEquals("0", Store.str(order, "status"));
        // Spec 2's storage reads 4 once the 木纹 order is placed.
        assertEquals(4, spec("2").get("storage").getAsInt());
        assertTrue(shows(detail, "型号：木纹") && shows(detail, "请填写收货地址") && shows(detail, "张可用"));
        // One coupon is counted as usable for this order.
        assertEquals("1", ((TextView) detail.findViewById(R.id.tv_num_coupon)).getText().toString());
        // the trial now leads to its order
        NavHelper.back();
        Harness.advance(500);
        assertTrue(Harness.waitFor(() -> shows(top().getView(), "查看订单")));
        tap(top().getView(), R.id.tv_buy, "查看订单");
        await(UIOrderDetail.class, "型号：木纹");
    }

    @Test
    public void theFormChecksItsChoicesAndLeavingTheQueuePlacesNothing() {
        // A count this large cannot reach 0 during the test, so the queue dialog stays up until it
        // is cancelled.
        Harness.server().store.find("order_queue", "600").addProperty("ahead", 1000000);
        View form = form();
        View submit = form.findViewById(R.id.tv_apply_bt);
        // The form checks the spec first and the agreement second; each missing choice only shows
        // its toast, and the page stays open.
        submit.performClick();
        waitToast("请选择型号");
        tap(form, -1, "白色");
        submit.performClick();
        waitToast("请同意示例试用活动协议");
        ((CheckBox) form.findViewById(R.id.cb_agreement)).setChecked(true);
        submit.performClick();
        Dialog queue = Harness.dialog();
        assertTrue(dialogTexts().contains("正在排队，请稍候"));
        // Waiting for the count to drop proves at least one queue request has reached the server
        // before the dialog is left.
        assertTrue(Harness.waitFor(() -> store("order_queue", "600").get("ahead").getAsInt() < 1000000));
        queue.cancel();
        // A condition that is never true just lets 500 ms pass; the waitFor result is ignored.
        Harness.waitFor(() -> false, 500);
        // the request on its way when the queue was left still reaches the stand-in
        assertTrue(Harness.waitFor(() -> GHelper.getInstance().getBaseOkHttpClient().dispatcher().runningCallsCount() == 0));
        // After the in-flight calls end, the count must stay the same over a further 500 ms, so no
        // more queue requests are sent once the dialog is cancelled.
        int left = store("order_queue", "600").get("ahead").getAsInt();
        Harness.waitFor(() -> false, 500);
        assertEquals(left, store("order_queue", "600").get("ahead").getAsInt());
        // Leaving the queue places no order and keeps the form on top.
        assertTrue(orders("1").isEmpty());
        assertTrue(top() instanceof UIOrderTrySubmit);
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theOrderTakesAnAddressACouponAndAPaymentMethodAndStaysUnpaid() throws Exception {
        View detail = placeOrder("白色");
        String orderid = Store.str(orders("1").get(0), "id");
        // paying without an address offers the address list
        detail.findViewById(R.id.tv_apply_bt).performClick();
        Harness.advance(100);
        // The exact texts and their order: the question, then the button that fills in and the one
        // that declines.
        assertEquals(Arrays.asList("还没有收件人信息，现在去填写?", "去填写", "暂不填写"), dialogTexts());
        new File("target/screens").mkdirs();
        Harness.screenshot(Harness.dialog().getWindow().getDecorView(), new File("target/screens/order-no-address.png"));
        // Tapping tv_d_no here opens the address list.
        Harness.touch(Harness.dialog().findViewById(R.id.tv_d_no));
        View addresses = await(UISelectAddress.class, "文三路90号");
        Harness.screenshot(main.getWindow().getDecorView(), new File("target/screens/order-addresses.png"));
        // An id with a null text picks the first address row.
        Harness.touch(find(addresses, R.id.i_ll, null));
        assertTrue(Harness.waitFor(() -> top() instanceof UIOrderDetail && shows(detail, "浙江省杭州市西湖区文三路90号")));
        // Choosing an address saves it on the order in the store as well as showing it on the
        // page.
        assertEquals("文三路90号", Store.str(store("orders", orderid), "address"));
        // the coupons for the order: the one it meets first, the other greyed with its reason
        detail.findViewById(R.id.ll_use_coupon).performClick();
        View coupons = await(UISelectCoupon.class, "满50可用");
        // The list shows both the usable coupon and, greyed, the one whose condition the order
        // does not meet.
        assertTrue(shows(coupons, "未满足使用条件"));
        row(coupons, "满50可用").performClick();
        assertTrue(Harness.waitFor(() -> top() instanceof UIOrderDetail && shows(detail, "-￥20")));
        // 99.00 minus the 20 off from the coupon gives ￥79.00 to pay.
        assertEquals("￥79.00", ((TextView) detail.findViewById(R.id.tv_pay_price)).getText().toString());
        // WeChat pay: there is no WeChat here
        detail.findViewById(R.id.ll_pay_way_s).performClick();
        Harness.dialog().findViewById(R.id.ll_wx).performClick();
        detail.findViewById(R.id.tv_apply_bt).performClick();
        waitToast("您尚未安装微信");
        // The chosen method is saved on the order even though paying with wx fails.
        assertEquals("wx", Store.str(store("orders", orderid), "payment"));
        // Alipay: the payment is not made
        detail.findViewById(R.id.ll_pay_way_s).performClick();
        Harness.dialog().findViewById(R.id.ll_ali).performClick();
        detail.findViewById(R.id.tv_apply_bt).performClick();
        // Without a shadow the ali payment ends in a cancelled payment, and the order stays on
        // top, unpaid.
        waitToast("已取消支付");
        assertTrue(top() instanceof UIOrderDetail);
        JsonObject order = store("orders", orderid);
        assertEquals("0", Store.str(order, "status"));
        assertEquals("ali", Store.str(order, "payment"));
        // The coupon is linked both ways: the order's cid is 600 and user coupon 600 carries the
        // order's id.
        assertEquals("600", Store.str(order, "cid"));
        assertEquals(orderid, Store.str(store("user_coupons", "600"), "orderid"));
    }

    @Test
    @Config(shadows = PaidPayTask.class)
    public void onlyATestsPaidAlipayReachesTheSuccessPage() {
        View detail = placeOrder("白色");
        String orderid = Store.str(orders("1").get(0), "id");
        // An address is set first, since paying without one only opens the address prompt.
        detail.findViewById(R.id.ll_address_e).performClick();
        find(await(UISelectAddress.class, "文三路90号"), R.id.i_ll, null).performClick();
        assertTrue(Harness.waitFor(() -> top() instanceof UIOrderDetail && shows(detail, "文三路90号")));
        detail.findViewById(R.id.tv_apply_bt).performClick();
        waitToast("支付成功");
        View success = await(UIOrderSuccess.class, "付款后48小时内发货");
        // The success page shows the amount, the pay method and another product, and the order's
        // status in the store is still "0", so the success shown comes from the app side alone.
        assertTrue(Harness.waitFor(() -> shows(success, "¥99.00 支付宝支付") && shows(success, "便携咖啡机")));
        // the stand-in was never paid
        assertEquals("0", Store.str(store("orders", orderid), "status"));
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void cancellingWithAReasonChangesTheOrderInMyOrders() throws Exception {
        placeOrder("白色");
        String orderid = Store.str(orders("1").get(0), "id");
        // Two backs, 500 ms apart, leave the order pages so the Me tab on the main screen can be
        // reached.
        NavHelper.back();
        Harness.advance(500);
        NavHelper.back();
        Harness.advance(500);
        View list = myOrders();
        assertTrue(Harness.waitFor(() -> shows(list, "待支付")));
        row(list, "香薰加湿器").performClick();
        View detail = await(UIOrderDetail.class, "待支付");
        Harness.touch(detail.findViewById(R.id.tv_right));
        Dialog reasons = Harness.dialog();
        View sheet = reasons.getWindow().getDecorView();
        assertTrue(dialogTexts().contains("订单取消后不可恢复，请选择取消原因"));
        // Submit stays disabled until a reason is chosen.
        assertFalse(reasons.findViewById(R.id.d_tv_submit).isEnabled());
        // the tips, the reasons, then 提交 a finger high; the close square says 关闭
        Harness.inReadingOrder(sheet, "订单取消后不可恢复，请选择取消原因", "不想买了", "信息填写错误", "重复下单", "其他原因", "提交");
        Harness.fingerSized(sheet, "提交");
        Harness.saysClose(sheet, reasons.findViewById(R.id.iv_d_close));
        // 重复下单 is the third reason, matching the cancel_id "3" saved below.
        RadioButton again = (RadioButton) find(sheet, -1, "重复下单");
        Harness.touch(again);
        assertTrue(again.isChecked());
        Harness.screenshot(sheet, new File("target/i35-cancel-reasons.png"));
        Harness.touch(reasons.findViewById(R.id.d_tv_submit));
        // Submitting closes the sheet before the cancel result arrives as a toast.
        assertFalse(reasons.isShowing());
        waitToast("成功取消订单");
        assertTrue(Harness.waitFor(() -> shows(detail, "已取消")));
        JsonObject order = store("orders", orderid);
        assertEquals("-1", Store.str(order, "status"));
        assertEquals("3", Store.str(order, "cancel_id"));
        // Cancelling updates spec 1's storage, which reads 10 afterwards.
        assertEquals(10, spec("1").get("storage").getAsInt());
        NavHelper.back();
        // Back on my orders, the same row now shows 已取消 without opening the list again.
        assertTrue(Harness.waitFor(() -> top() instanceof UIMyOrder && shows(list, "已取消")));
    }

    @Test
    public void contactOffersWeChatServiceAndThePhone() {
        View detail = placeOrder("白色");
        detail.findViewById(R.id.ll_service).performClick();
        Dialog contact = Harness.dialog();
        // d_tv_one opens the share dialog with the service code and id; d_tv_two, further down,
        // starts a dial.
        contact.findViewById(R.id.d_tv_one).performClick();
        // the service's WeChat: its code and its id to copy
        Dialog share = Harness.dialog();
        assertNotNull(share.findViewById(R.id.d_iv_photo));
        share.findViewById(R.id.d_ll_copy).performClick();
        ClipboardManager clip = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        // Copying puts the service id on the clipboard exactly.
        assertEquals("valsarel_kefu", clip.getText().toString());
        share.findViewById(R.id.d_tv_cancel).performClick();
        detail.findViewById(R.id.ll_service).performClick();
        Harness.dialog().findViewById(R.id.d_tv_two).performClick();
        // The dial is checked through the intent that was started, read from the activity's
        // shadow.
        Intent dial = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals("tel:4000000000", dial.getDataString());
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aDepositVariantsOrderShowsAndAsksForThePriceWithTheDeposit() throws Exception {
        View form = form();
        ((CheckBox) form.findViewById(R.id.cb_agreement)).setChecked(true);
        tap(form, -1, "木纹");
        // 99 and the deposit of 50 are paid together
        assertEquals("¥149.00(含押金50.00元)", ((TextView) form.findViewById(R.id.tv_end_price)).getText().toString());
        Harness.screenshot(form.getRootView(), new java.io.File("target/i23-order-form.png"));
        form.findViewById(R.id.tv_apply_bt).performClick();
        View detail = await(UIOrderDetail.class, "待支付");
        // contentEquals compares the TextView's CharSequence without converting it to a String.
        assertTrue(Harness.waitFor(() -> "￥149.00".contentEquals(((TextView) detail.findViewById(R.id.tv_pay_price)).getText())));
        assertTrue(((TextView) detail.findViewById(R.id.tv_end_price)).getText().toString().startsWith("￥149.00(含押金50"));
        assertEquals("¥50.00", ((TextView) detail.findViewById(R.id.tv_deposit_price)).getText().toString());
        Harness.screenshot(detail.getRootView(), new java.io.File("target/i23-order-detail.png"));
        NavHelper.back();
        Harness.advance(500);
        NavHelper.back();
        Harness.advance(500);
        View list = myOrders();
        // The order list row shows the amount paid including the deposit.
        assertTrue(Harness.waitFor(() -> shows(list, "实付款：¥149.00")));
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theServicesWeChatCodeShows() throws Exception {
        View detail = placeOrder("白色");
        Harness.touch(detail.findViewById(R.id.ll_service));
        Harness.touch(Harness.dialog().findViewById(R.id.d_tv_one));
        Dialog share = Harness.dialog();
        android.widget.ImageView code = share.findViewById(R.id.d_iv_photo);
        // The code image is loaded after the dialog opens, so the test waits until it is a
        // BitmapDrawable before the screenshot.
        assertTrue(Harness.waitFor(() -> code.getDrawable() instanceof android.graphics.drawable.BitmapDrawable));
        Harness.screenshot(share.getWindow().getDecorView(), new java.io.File("target/i23-wx-share.png"));
        // 取消 comes last, a finger high, and closes the dialog
        View sheet = share.getWindow().getDecorView();
        Harness.inReadingOrder(sheet, "复制链接", "保存图片", "分享", "取消");
        Harness.fingerSized(sheet, "取消");
        Harness.touch(share.findViewById(R.id.d_tv_cancel));
        // 取消 closes the share dialog.
        assertFalse(share.isShowing());
    }

    @Test
    public void myOrdersListTheOrdersAndOpenOne() throws Exception {
        // User 2 has a shipped order, so the list and detail show its shipping company and
        // tracking number.
        MeTest.login("2");
        View list = myOrders();
        assertTrue(Harness.waitFor(() -> shows(list, "已发货") && shows(list, "99元试用 白色")));
        row(list, "香薰加湿器").performClick();
        View detail = await(UIOrderDetail.class, "已发货");
        assertTrue(shows(detail, "快递公司：") && shows(detail, "顺丰速运") && shows(detail, "SF1234567890"));
        // tv_copy_number puts the tracking number on the clipboard.
        detail.findViewById(R.id.tv_copy_number).performClick();
        ClipboardManager clip = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("SF1234567890", clip.getText().toString());
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp")
    public void aReceivedOrderLeadsToItsLightPost() throws Exception {
        MeTest.login("2");
        View list = myOrders();
        assertTrue(Harness.waitFor(() -> shows(list, "已发货") && shows(list, "写体验")));
        // The button is tapped on the order's own row, so the post page opens for that order.
        tap(row(list, "香薰加湿器"), R.id.tv_btn1_title, "写体验");
        await(UIEditLightExperience.class, "说说你的使用感受（至少50字）");
        // The post page is opened with data id "600", the same id as the trial's event_metas row.
        assertEquals("600", top().getData().optString("id"));
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void myCouponsListBothKindsAndACouponShowsItsDetail() throws Exception {
        // A claimed shop coupon is inserted for user 1 before the page opens, so it is listed on
        // the 券包 tab next to the ordinary coupons.
        JsonObject claimed = new JsonObject();
        claimed.addProperty("uid", "1");
        claimed.addProperty("coupon", "1");
        claimed.addProperty("jid", "VR0001000001");
        Harness.server().store.insert("user_coupons", claimed);
        meRow(R.id.layout_my_coupon);
        View page = await(UIMyCoupon.class, "满50可用");
        assertTrue(shows(page, "满200可用"));
        tab(page, "券包");
        assertTrue(Harness.waitFor(() -> shows(page, "京东:VR0001000001")));
        // a shop's coupon opens its card: the shop, price, product, code, info, time and desc, then
        // 复制券码 and 去使用 a finger high; the close square says 关闭
        Harness.touch(row(page, "京东:VR0001000001"));
        Dialog card = Harness.dialog();
        assertNotNull(card);
        View sheet = card.getWindow().getDecorView();
        Harness.screenshot(sheet, new File("target/i35-coupon.png"));
        Harness.inReadingOrder(sheet, "京东", "¥50", "降噪耳机满减券", "VR0001000001", "满500减50",
                "2024.05.01-2030.12.31", "满500可用", "复制券码", "去使用");
        Harness.fingerSized(sheet, "复制券码", "去使用");
        Harness.saysClose(sheet, card.findViewById(R.id.ib_close_btn));
        ClipboardManager clip = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        Harness.touch(card.findViewById(R.id.tv_copy_coupon_btn));
        assertEquals("VR0001000001", clip.getText().toString());
        // Copying the code leaves the card open; only the close button shuts it.
        assertTrue(card.isShowing());
        Harness.touch(card.findViewById(R.id.ib_close_btn));
        assertFalse(card.isShowing());
        // 去使用 copies the code too, and closes the card
        clip.setText("");
        Harness.touch(row(page, "京东:VR0001000001"));
        Dialog use = Harness.dialog();
        Harness.touch(use.findViewById(R.id.tv_go_coupon_btn));
        assertEquals("VR0001000001", clip.getText().toString());
        assertFalse(use.isShowing());
        // Switching back to 优惠券 brings the coupons list on screen before a row is opened.
        tab(page, "优惠券");
        row(page, "满50可用").performClick();
        View detail = await(UICouponDetail.class, "新用户专享");
        assertTrue(Harness.waitFor(() -> shows(detail, "香薰加湿器")));
        // its use note lies further down the page
        assertTrue(Harness.waitFor(() -> {
            // Each poll scrolls the detail page's lists one step until the use note is in view.
            scrollLists(detail);
            return shows(detail, "仅限指定付费试用使用");
        }));
    }

    @Test
    public void theOlderOrderFormOpensLikeTheOtherPages() {
        // showUI gets a JSON object naming the page and its data, the same way other pages are
        // opened.
        UIHelper.showUI("{\"UIName\":\"UIOrderSubmit\",\"data\":{\"id\":\"600\",\"play_type\":\"1\"}}");
        View page = await(UIOrderSubmit.class, "填写订单");
        // On this page the agreement row is hidden.
        assertEquals(View.GONE, page.findViewById(R.id.ll_agreement).getVisibility());
    }
}
