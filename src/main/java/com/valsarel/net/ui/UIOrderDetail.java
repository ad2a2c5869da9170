/*
 * Shows the details of one unpaid or in-progress order, fetched from the server, and lets the user
 * pick a payment method, pick a coupon, edit the address, cancel the order or pay. getInfo fetches
 * the order and setInfo fills the screen. setInfo also writes mid, share, dCancelOrder and,
 * through setCoupon, pay_price back into getData(), and later clicks, dialogs and event filters
 * read them from there. Coupon picking goes out to UISelectCoupon, and payment goes out to
 * PayManager. Both results come back as EventBus events handled in onEventBus. A one-second Timer
 * counts down time_left and fetches the order again when the countdown runs out.
 */
package com.valsarel.net.ui;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.base.oneactivity.util.NavHelper;
import com.base.oneactivity.component.PageFragment;
import com.base.oneactivity.component.ViewComponent;
import com.base.oneactivity.component.FragmentHost;
import com.valsarel.net.MainActivity;
import com.valsarel.net.R;
import com.valsarel.net.common.network.NetworkCallback;
import com.valsarel.net.manage.PayManager;
import com.valsarel.net.model.Event;
import com.valsarel.net.ui.dialog.init.IDCancelOrderReason;
import com.valsarel.net.ui.dialog.init.IDContact;
import com.valsarel.net.ui.dialog.init.IDPaySelect;
import com.valsarel.net.ui.dialog.init.IDWXShare;
import com.valsarel.net.ui.dialog.init.IDYesNo;
import com.valsarel.net.utils.DialogHelper;
import com.valsarel.net.utils.GHelper;
import com.valsarel.net.utils.HttpHelper;
import com.valsarel.net.utils.ImageLoader;
import com.valsarel.net.utils.JsonHelper;
import com.valsarel.net.utils.ParamHelper;
import com.valsarel.net.utils.TimeUtil;
import com.valsarel.net.utils.UserHelper;
import com.valsarel.net.utils.html.XHtml;

import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The page keeps coupon, price and payment state in fields across refreshes, so later getInfo
 * results and events build on values left by earlier ones.
 */
public class UIOrderDetail extends PageFragment implements View.OnClickListener {
    /**
     * The payment type code, "ali" or "wx". setInfo fills it from the server on every refresh, and
     * the IDPaySelect dialog can change it; checkPayData refuses to pay while it is blank.
     */
    String payMent;
    /**
     * A null value means no coupon is applied. Otherwise it holds at least "cid" and "price". It
     * is set from the server when the order already has a coupon, or from a selectCoupon event.
     */
    private JSONObject couponSelect;
    /**
     * The number of usable coupons, shown only while no coupon is selected and the activity allows
     * coupons.
     */
    private int couponNum;
    /**
     * True only after a load with status 0, and it guards the coupon row click together with
     * iscoupon.
     */
    private boolean canSelectCoupon;
    /**
     * A value of 1 means this activity allows coupons, which decides both the coupon row text and
     * whether tapping it does anything.
     */
    private int iscoupon;
    /**
     * The order price as a bare number without a currency sign. setCoupon does its arithmetic with
     * it and getCouponList sends it to the server.
     */
    private double noPrefixPrice = 0;
    /**
     * A value of zero or below means no deposit line is shown next to the final price.
     */
    private double noPrefixDeposit = 0;

    @Override
    public View onCreateView(FragmentHost host) {
        // Registration here is paired with the unregister in onDestroy, so events reach this page
        // only while it exists.
        EventBus.getDefault().register(this);
        return host.getLayoutInflater().inflate(R.layout.ui_order_details, host.getRoot(), false);
    }

    @Override
    public void onViewCreate() {
        super.onViewCreate();
        // Every later findView call goes through this component, so views are looked up only after
        // this line has run.
        uiModel = new ViewComponent(this);
        uiModel.findView(R.id.iv_left).setOnClickListener(this);
        uiModel.findView(R.id.ll_service).setOnClickListener(this);
        uiModel.findView(R.id.tv_right).setOnClickListener(this);
        uiModel.findView(R.id.tv_apply_bt).setOnClickListener(this);
        uiModel.findView(R.id.tv_copy_number).setOnClickListener(this);
        uiModel.findView(R.id.tv_back_info_title).setOnClickListener(this);
        uiModel.findView(R.id.ll_use_coupon).setOnClickListener(this);
        uiModel.findView(R.id.ll_address_e).setOnClickListener(this);
        ((TextView) uiModel.findView(R.id.tv_title)).setText("订单详情");
        ((TextView) uiModel.findView(R.id.tv_right)).setText("取消订单");
        // optInt returns 0 when "orderid" is missing or not numeric. In that case the page's "id"
        // is copied into "orderid", because every request and dialog below reads "orderid". For
        // example, data {id:"57"} gains orderid "57".
        if (getData().optInt("orderid", 0) == 0) {
            new JsonHelper(getData()).put("orderid", getData().optString("id"));
        }
        // The order is fetched only for a logged-in user with a uid. Otherwise the login page
        // opens and this page stays unfilled until a refreshOrder event or a new getInfo call.
        if (!JsonHelper.isEmply(UserHelper.getInstance().getUser(), "uid")) {
            getInfo();
        } else {
            NavHelper.start(new UILogin(), null);
        }
        // The dialog opens with the current payMent preselected. Its callback stores the new type
        // and swaps the icon for "ali" or "wx"; any other value is stored but leaves the icon as
        // it was.
        uiModel.findView(R.id.ll_pay_way_s).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Dialog dialog = new Dialog(MainActivity.instance(), R.style.dateSelectDialog);
                dialog.getWindow().setGravity(Gravity.CENTER);
                new IDPaySelect(dialog, payMent, new IDPaySelect.PayChangList() {
                    @Override
                    public void onPayChang(String payType) {
                        payMent = payType;

                        if ("ali".equals(payMent)) {
                            ((ImageView) uiModel.findView(R.id.iv_pay)).setImageResource(R.drawable.alipay);
                        } else if ("wx".equals(payMent)) {
                            ((ImageView) uiModel.findView(R.id.iv_pay)).setImageResource(R.drawable.wechatpay);
                        }
                    }
                });
                DialogHelper.show(dialog);
            }
        });
    }

    private void cancelOrder() {
        // dCancelOrder is built by setInfo from the order id and the server's cancel options, so
        // the cancel dialog has real content only after the first successful load.
        Dialog dialog = new Dialog(MainActivity.instance(), R.style.mydialog);
        new IDCancelOrderReason(dialog, getData().optJSONObject("dCancelOrder"));
        DialogHelper.show(dialog);
    }

    /**
     * 获取优惠券列表
     */
    private void getCouponList() {
        // The arrow is hidden, a spinner is shown and the row is disabled while the request runs,
        // so repeated taps cannot start duplicate coupon requests. onBack puts all three back.
        final View ivRight = uiModel.findView(R.id.iv_to_right);
        ivRight.setVisibility(View.GONE);
        final View loading = uiModel.findView(R.id.mpb_loading);
        loading.setVisibility(View.VISIBLE);
        final View llUseCoupon = uiModel.findView(R.id.ll_use_coupon);
        llUseCoupon.setEnabled(false);
        HttpHelper httpHelper = HttpHelper.instance();
        ParamHelper pm = new ParamHelper();
        // The price is sent as Java's double text, for example 99.0 becomes "99.0". The page size
        // is fixed at 10 with an empty limit.
        pm.put("mid", getData().optString("mid")).put("orderid", getData().optString("orderid"))
                .put("uid", UserHelper.getInstance().getUser().optString("uid"))
                .put("price", String.valueOf(noPrefixPrice))
                .put("limit", "")
                .put("size", "10");
        httpHelper.execute(httpHelper.getAPIService().getCouponForTheWayList(pm.signParam()), new NetworkCallback() {
            @Override
            public void onBack() {
                ivRight.setVisibility(View.VISIBLE);
                loading.setVisibility(View.GONE);
                llUseCoupon.setEnabled(true);
            }

            @Override
            public void onSuccess(JSONObject json) {
                // On resultCode 0, the coupon page receives the server list plus price, mid,
                // orderid and selectID. selectID is an empty string when nothing is chosen, so the
                // page can mark the current coupon. Its choice comes back as a selectCoupon or
                // clearCoupon event carrying mid.
                if (json.optInt("resultCode") == 0) {
                    json = new JsonHelper(json).put("price", noPrefixPrice).put("mid", getData().optString("mid"))
                            .put("orderid", getData().optString("orderid"))
                            .put("selectID", couponSelect == null ? "" : couponSelect.optString("cid")).getJson();
                    NavHelper.open(new UISelectCoupon().setData(json));
                } else {
                    GHelper.getInstance().toast(json.optString("errorMsg"));
                }
            }
        });
    }

    /**
     * The address section is laid out by order status. Status 0 shows the tappable address entry,
     * and any other status shows a read-only block whose last two rows change meaning with the
     * status.
     */
    private void setAddress(JSONObject data) {
        int status = data.optInt("status");
        // An order with play_type 1 has no event price row.
        if (data.optInt("play_type") == 1) {
            uiModel.findView(R.id.ll_event_price).setVisibility(View.GONE);
        } else {
            uiModel.findView(R.id.ll_event_price).setVisibility(View.VISIBLE);
        }

        if (status == 0) {
            uiModel.findView(R.id.ll_address_e).setVisibility(View.VISIBLE);
            uiModel.findView(R.id.ll_address).setVisibility(View.GONE);
            // A has_address value of 0 shows the "no address" prompt instead of the filled address
            // card.
            if (data.optInt("has_address") == 0) {
                uiModel.findView(R.id.ll_address_no).setVisibility(View.VISIBLE);
                uiModel.findView(R.id.rl_address_se).setVisibility(View.GONE);
            } else {
                uiModel.findView(R.id.ll_address_no).setVisibility(View.GONE);
                uiModel.findView(R.id.rl_address_se).setVisibility(View.VISIBLE);
                TextView tv_name = (TextView) uiModel.findView(R.id.tv_name_e);
                // The name is cut with an ellipsis to the measured width of six characters in the
                // view's own font, so long names fit the card; the read-only block below allows
                // ten.
                tv_name.setText(TextUtils.ellipsize(data.optString("username"), tv_name.getPaint(), tv_name.getPaint().measureText("一二三四五六"), TextUtils.TruncateAt.END));
                ((TextView) uiModel.findView(R.id.tv_phone_e)).setText(data.optString("tel"));
                ((TextView) uiModel.findView(R.id.tv_address_e)).setText(String.format(Locale.getDefault(), "%s%s%s%s", data.optString("resideprovince"),
                        data.optString("residecity"), data.optString("country"), data.optString("address")));
            }
        } else {
            uiModel.findView(R.id.ll_address_e).setVisibility(View.GONE);
            uiModel.findView(R.id.ll_address).setVisibility(View.VISIBLE);
            TextView tv_name = (TextView) uiModel.findView(R.id.et_name);
            tv_name.setText(TextUtils.ellipsize(data.optString("username"), tv_name.getPaint(), tv_name.getPaint().measureText("一二三四五六七八九十"), TextUtils.TruncateAt.END));
            ((TextView) uiModel.findView(R.id.et_phone)).setText(data.optString("tel"));
            ((TextView) uiModel.findView(R.id.et_region)).setText(String.format(Locale.getDefault(), "%s-%s-%s", data.optString("resideprovince"),
                    data.optString("residecity"), data.optString("country")));
            // Statuses -6 and 2 fill the hidden return-shipping details, which are revealed by
            // tapping tv_back_info_title. The two rows keep their address and zip code meaning
            // here, and the copy button stays hidden.
            if (status == -6 || status == 2) {
                uiModel.findView(R.id.tv_back_info_title).setVisibility(View.VISIBLE);
                ((TextView) uiModel.findView(R.id.tv_back_person)).setText(data.optString("valsarel_receiver_name"));
                ((TextView) uiModel.findView(R.id.tv_back_phone)).setText(data.optString("valsarel_tel"));
                ((TextView) uiModel.findView(R.id.tv_back_address)).setText(data.optString("valsarel_address"));
                ((TextView) uiModel.findView(R.id.tv_back_info)).setText(data.optString("send_detail"));
                ((TextView) uiModel.findView(R.id.et_address)).setText(data.optString("address"));
                ((TextView) uiModel.findView(R.id.et_zip_code)).setText(data.optString("zipcode"));
                uiModel.findView(R.id.tv_copy_number).setVisibility(View.GONE);
                uiModel.findView(R.id.ll_region).setVisibility(View.VISIBLE);
            } else if (status == 3 || status == 4) {
                // Statuses 3 and 4 relabel the two rows as courier company and tracking number.
                // The tracking number is stored as the copy button's tag, which onClick copies to
                // the clipboard.
                uiModel.findView(R.id.tv_back_info_title).setVisibility(View.GONE);
                ((TextView) uiModel.findView(R.id.tv_address_left)).setText("快递公司：");
                ((TextView) uiModel.findView(R.id.tv_zip_code_left)).setText("快递单号：");
                ((TextView) uiModel.findView(R.id.et_address)).setText(data.optString("ecompany"));
                ((TextView) uiModel.findView(R.id.et_zip_code)).setText(data.optString("eorderid"));
                uiModel.findView(R.id.tv_copy_number).setVisibility(View.VISIBLE);
                uiModel.findView(R.id.tv_copy_number).setTag(data.optString("eorderid"));
                uiModel.findView(R.id.ll_region).setVisibility(View.GONE);
            } else {
                // Any other non-zero status shows the plain address and zip code, with both the
                // return toggle and the copy button hidden.
                uiModel.findView(R.id.tv_back_info_title).setVisibility(View.GONE);
                uiModel.findView(R.id.tv_copy_number).setVisibility(View.GONE);
                ((TextView) uiModel.findView(R.id.tv_address_left)).setText("详细地址：");
                ((TextView) uiModel.findView(R.id.tv_zip_code_left)).setText("邮编：");
                ((TextView) uiModel.findView(R.id.et_address)).setText(data.optString("address"));
                ((TextView) uiModel.findView(R.id.et_zip_code)).setText(data.optString("zipcode"));
                uiModel.findView(R.id.ll_region).setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Rebuilds every coupon and price label from couponSelect, iscoupon, couponNum, noPrefixPrice
     * and noPrefixDeposit. It is called at the end of setInfo and after each coupon event, so
     * those fields must be current before it runs.
     */
    private void setCoupon() {
        if (couponSelect == null) {
            uiModel.findView(R.id.ll_coupon).setVisibility(View.GONE);
        } else {
            uiModel.findView(R.id.ll_coupon).setVisibility(View.VISIBLE);
            ((TextView) uiModel.findView(R.id.tv_coupon_price)).setText(String.format(Locale.CHINA, "-%s", couponSelect.optString("cprice")));
        }
        if (couponSelect == null) {
            uiModel.findView(R.id.ll_coupon).setVisibility(View.GONE);
            // When coupons are allowed, the row shows either the greyed "none available" text for
            // a count of 0 or the count followed by "usable". When coupons are not allowed, the
            // arrow is made INVISIBLE rather than GONE, so the row keeps its width.
            if (iscoupon == 1) {
                uiModel.findView(R.id.fl_coupon_right).setVisibility(View.VISIBLE);
                if (couponNum == 0) {
                    ((TextView) uiModel.findView(R.id.tv_num_coupon)).setText("");
                    ((TextView) uiModel.findView(R.id.tv_use_coupon)).setText(Html.fromHtml("<font color='#999999'>无可用优惠券</font>"));
                } else {
                    ((TextView) uiModel.findView(R.id.tv_num_coupon)).setText("" + couponNum);
                    ((TextView) uiModel.findView(R.id.tv_use_coupon)).setText("张可用");
                }
            } else {
                ((TextView) uiModel.findView(R.id.tv_num_coupon)).setText("");
                ((TextView) uiModel.findView(R.id.tv_use_coupon)).setText("本活动不可使用优惠券");
                uiModel.findView(R.id.fl_coupon_right).setVisibility(View.INVISIBLE);
            }
            ((TextView) uiModel.findView(R.id.tv_pay_price)).setText(String.format(Locale.CHINA, "￥%.2f", noPrefixPrice));
            // The formatted pay price is stored in the page data because the "pay" event handler
            // reads it to build the success page label.
            new JsonHelper(getData()).put("pay_price", String.format(Locale.CHINA, "￥%.2f", noPrefixPrice));

            // The final price gets a grey note with the deposit only when the deposit is above
            // zero. The deposit is printed as a double, for example 50.0.
            if (noPrefixDeposit <= 0) {
                ((TextView) uiModel.findView(R.id.tv_end_price)).setText(String.format(Locale.CHINA, "￥%.2f", noPrefixPrice));
            } else {
                ((TextView) uiModel.findView(R.id.tv_end_price)).setText(XHtml.fromHtml(String.format(Locale.CHINA, "￥%.2f<font color='#666666'>(含押金%s元)</font>", noPrefixPrice, noPrefixDeposit)));
            }
        } else {
            ((TextView) uiModel.findView(R.id.tv_num_coupon)).setText("");
            ((TextView) uiModel.findView(R.id.tv_use_coupon)).setText(Html.fromHtml(String.format(Locale.CHINA, "已用1张<font color='#F66039'>-￥%s</font>", couponSelect.optString("price"))));
            // With a coupon, the pay and final prices are the price minus the coupon price. For
            // example, noPrefixPrice 100 and price "20" give "￥80.00", which is also stored as
            // pay_price.
            uiModel.findView(R.id.ll_coupon).setVisibility(View.VISIBLE);
            ((TextView) uiModel.findView(R.id.tv_coupon_price)).setText(String.format(Locale.CHINA, "-￥%s", couponSelect.optString("price")));
            ((TextView) uiModel.findView(R.id.tv_pay_price)).setText(String.format(Locale.CHINA, "￥%.2f", noPrefixPrice - couponSelect.optDouble("price")));
            new JsonHelper(getData()).put("pay_price", String.format(Locale.CHINA, "￥%.2f", noPrefixPrice - couponSelect.optDouble("price")));

            if (noPrefixDeposit <= 0) {
                ((TextView) uiModel.findView(R.id.tv_end_price)).setText(String.format(Locale.CHINA, "￥%.2f", noPrefixPrice - couponSelect.optDouble("price")));
            } else {
                ((TextView) uiModel.findView(R.id.tv_end_price)).setText(XHtml.fromHtml(String.format(Locale.CHINA, "￥%.2f<font color='#666666'>(含押金%s元)</font>", noPrefixPrice - couponSelect.optDouble("price"), noPrefixDeposit)));
            }
        }
    }

    private void showContactDialog(final JSONObject json) {
        // The contact dialog cannot be dismissed by back or an outside tap. Its first action opens
        // the WeChat service dialog, and its second dials the "phone" value placed in json by
        // onClick.
        Dialog dialog = new Dialog(MainActivity.instance(), R.style.mydialog);
        dialog.setCancelable(false);
        new IDContact(dialog, json, new IDContact.CallBackListener() {
            @Override
            public void one() {
                showKeFuDialog();
            }

            @Override
            public void two() {
                GHelper.getInstance().callPhone(MainActivity.instance(), json.optString("phone"));
            }
        });
        DialogHelper.show(dialog);
    }

    /**
     * 展示客服微信对话框
     */
    private void showKeFuDialog() {
        JSONObject data = getData().optJSONObject("share");
        // Without a "share" object from the last load, there is nothing to show, so no dialog
        // opens.
        if (data == null) return;
        Dialog dialog = new Dialog(MainActivity.instance(), R.style.mydialog);
        dialog.setCancelable(false);
        // The hintCB flag is added to the share data before it is handed to IDWXShare.
        new IDWXShare(dialog, new JsonHelper(data).put("hintCB", true).getJson());
        DialogHelper.show(dialog);
    }

    @Override
    public void onClick(View view) {
        // All click targets registered in onViewCreate are dispatched here by view id.
        switch (view.getId()) {
            case R.id.iv_left:
                NavHelper.goBack();
                break;
            case R.id.ll_service:
                // This tag is set by setInfo to service_tel, so it is null if tapped before the
                // first load.
                String phone = (String) view.getTag();
                // The contact dialog gets the share object with the service phone added to it.
                JSONObject json = new JsonHelper(getData().optJSONObject("share")).put("phone", phone).getJson();
                showContactDialog(json);
                break;
            case R.id.tv_right:
                cancelOrder();
                break;
            case R.id.ll_address_e:
                NavHelper.open(new UISelectAddress().setData(new JsonHelper().put("orderid", getData().optString("orderid")).put("localType", "orderAddress").getJson()));
                break;
            case R.id.tv_copy_number:
                // A tag exists only after a status 3 or 4 load, so the copy happens only when a
                // tracking number was shown.
                String number = (String) view.getTag();
                if (number != null) {
                    ClipboardManager cmb = (ClipboardManager) MainActivity.instance().getSystemService(Context.CLIPBOARD_SERVICE);
                    cmb.setText(number);
                    GHelper.getInstance().toast("已经复制快递单号到剪切板");
                }
                break;
            case R.id.tv_apply_bt:
                // setInfo stores the whole order result as this button's tag, so a tap before the
                // first load does nothing.
                JSONObject json1 = (JSONObject) view.getTag();
                if (json1 == null) {
                    return;
                }
                checkPayData(json1);
                break;
            case R.id.tv_back_info_title:
                // This reveal works one way only: the toggle hides itself and nothing in this
                // class hides the block again.
                uiModel.findView(R.id.ll_back_info).setVisibility(View.VISIBLE);
                view.setVisibility(View.GONE);
                break;
            case R.id.ll_use_coupon:
                // The coupon list opens only for activities that allow coupons and only while the
                // order is unpaid (status 0).
                if (iscoupon == 1 && canSelectCoupon) {
                    getCouponList();
                }
                break;
        }
    }

    /**
     * Paying needs an address first. With has_address 0, a confirm dialog is shown instead of
     * paying, and otherwise the payment is started right away.
     */
    public void checkPayData(JSONObject json) {
        if (json.optInt("has_address") == 0) {
            Dialog dialog = new Dialog(MainActivity.instance(), R.style.dateSelectDialog);
            dialog.setCancelable(false);
            // The buttons are relabelled below so that the no() button reads as "go fill in" and
            // opens the address page. yes() reads as "not now" and runs no code.
            new IDYesNo(dialog, new IDYesNo.CallBackListener() {
                @Override
                public void yes() {

                }

                @Override
                public void no() {
                    NavHelper.open(new UISelectAddress().setData(new JsonHelper().put("orderid", getData().optString("orderid")).put("localType", "orderAddress").getJson()));
                }
            });
            ((TextView) dialog.findViewById(R.id.tv_d_msg)).setText("还没有收件人信息，现在去填写?");
            ((TextView) dialog.findViewById(R.id.tv_d_yes)).setText("暂不填写");
            TextView tvNo = (TextView) dialog.findViewById(R.id.tv_d_no);
            tvNo.setTextColor(Color.parseColor("#F66039"));
            tvNo.setText("去填写");
            DialogHelper.show(dialog);
        } else {
            // A blank payMent (null, empty or whitespace) stops here with a prompt to pick a
            // payment method.
            if (mtopsdk.common.util.StringUtils.isBlank(payMent)) {
                GHelper.getInstance().toast("请选择支付方式");
                return;
            }
            // The payment request sends the order id, the uid, the selected coupon's cid (or an
            // empty string) and the payment type. The outcome arrives later as a "pay" event.
            PayManager.getInstance().pay(MainActivity.instance(), json.optString("orderid"), UserHelper.getInstance().getUser().optString("uid"), couponSelect == null ? "" : couponSelect.optString("cid"), payMent);
        }
    }


    /**
     * Events are delivered on the main thread, so the handlers can touch views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(Event event) {
        switch (event.how) {
            case "pay"://支付
                // The server or payment message is shown as a toast whatever the result; only isOK
                // continues to the success page.
                GHelper.getInstance().toast(event.data.optString("msg"));
                if (event.data.optBoolean("isOK")) {
                    // The payment chosen on this page (IDPaySelect or the server's) was paid with.
                    boolean ali = "ali".equals(payMent);
                    // This page is closed before the success page opens. That page receives the
                    // pay type, the stored pay_price joined with the payment method name, the
                    // order id and the share data.
                    NavHelper.close(UIOrderDetail.this);
                    NavHelper.open(new UIOrderSuccess().setData(new JsonHelper().put("pay_type", ali ? "ali" : "wx")
                            .put("pay_price", getData().optString("pay_price") + " " + (ali ? "支付宝支付" : "微信支付"))
                            .put("orderid", getData().optString("orderid")).put("share", getData().optJSONObject("share")).getJson()));
                }
                break;
            case "refreshOrder":
                // An external refreshOrder event reloads the order, which runs setInfo again and
                // restarts the countdown.
                getInfo();
                break;
            case "selectCoupon"://选择优惠券过后
                // Coupon events carry the mid they were opened for. Only events matching this
                // order's mid, which setInfo stored, change the selection, so events meant for
                // other orders are ignored.
                if (getData().optString("mid").equals(event.from)) {
                    couponSelect = event.data;
                    setCoupon();
                }
                break;
            case "clearCoupon":
                if (getData().optString("mid").equals(event.from)) {
                    // Clearing the coupon puts the full price back in every price label through
                    // setCoupon.
                    couponSelect = null;
                    setCoupon();
                }
                break;
        }
    }

    /**
     * The countdown currently running, or null. Each setInfo replaces it, and onDestroy cancels
     * it.
     */
    Timer timer;

    /**
     * Fills the whole page from one order result, and a null result changes nothing. It runs on
     * every successful getInfo, so each step overwrites the previous load.
     */
    void setInfo(JSONObject result) {
        if (result != null) {
            // These values are saved into the page data for later readers: cancelOrder uses
            // dCancelOrder, the contact and WeChat dialogs use share, and the coupon event filters
            // and getCouponList use mid.
            new JsonHelper(getData()).put("play_type", result.optString("play_type"))
                    .put("mid", result.optString("mid")).put("share", result.optJSONObject("share"))
                    .put("dCancelOrder", new JsonHelper().put("orderid", getData().optString("orderid")).put("cancel_order_option", result.optJSONObject("cancel_order_option")).getJson());
            // Status 0 (unpaid) shows the pay bar, the payment selector and the coupon row, except
            // that play_type 1 hides cancelling and coupons. Every other status hides them and
            // shows the chosen payment and remarks instead.
            if (result.optInt("status") == 0) {
                if (result.optInt("play_type") == 1) {
                    uiModel.findView(R.id.tv_right).setVisibility(View.GONE);
                    uiModel.findView(R.id.ll_use_coupon).setVisibility(View.GONE);
                } else {
                    uiModel.findView(R.id.tv_right).setVisibility(View.VISIBLE);
                    uiModel.findView(R.id.ll_use_coupon).setVisibility(View.VISIBLE);
                }
                uiModel.findView(R.id.ll_bottom).setVisibility(View.VISIBLE);
                uiModel.findView(R.id.ll_pay_way).setVisibility(View.GONE);
                uiModel.findView(R.id.ll_pay_way_s).setVisibility(View.VISIBLE);
                uiModel.findView(R.id.ll_remark).setVisibility(View.GONE);
                canSelectCoupon = true;
            } else {
                uiModel.findView(R.id.tv_right).setVisibility(View.GONE);
                uiModel.findView(R.id.ll_bottom).setVisibility(View.GONE);
                uiModel.findView(R.id.ll_pay_way).setVisibility(View.VISIBLE);
                uiModel.findView(R.id.ll_pay_way_s).setVisibility(View.GONE);
                uiModel.findView(R.id.ll_use_coupon).setVisibility(View.GONE);
                if (JsonHelper.isEmply(result, "product_remarks")) {
                    uiModel.findView(R.id.ll_remark).setVisibility(View.GONE);
                } else {
                    uiModel.findView(R.id.ll_remark).setVisibility(View.VISIBLE);
                    ((TextView) uiModel.findView(R.id.tv_remark)).setText(result.optString("product_remarks"));
                }
                canSelectCoupon = false;
            }
            setAddress(result);
            couponNum = result.optInt("coupon_num");
            iscoupon = result.optInt("iscoupon");
            // When the server reports a coupon already applied to the order, it replaces any local
            // choice. Otherwise couponSelect keeps whatever the last event set.
            if (result.optInt("order_iscoupon") == 1) {
                couponSelect = new JsonHelper().put("cid", result.optString("cid")).put("price", result.optString("no_prefix_cprice")).getJson();
            }
            ((TextView) uiModel.findView(R.id.tv_event_price)).setText(result.optString("discount_price"));
            ((TextView) uiModel.findView(R.id.tv_event_type_title)).setText(result.optString("discount_title"));
            ((TextView) uiModel.findView(R.id.tv_deposit_price)).setText(result.optString("deposit"));
            // This value has no fallback, so a missing key yields NaN, while the deposit falls
            // back to 0, which setCoupon treats as no deposit.
            noPrefixPrice = result.optDouble("no_prefix_price");
            noPrefixDeposit = result.optDouble("no_prefix_deposit", 0);
            // This call must come after couponNum, iscoupon, couponSelect and both prices are
            // assigned, because setCoupon reads all of them.
            setCoupon();

            // The full result becomes the pay button's tag, and checkPayData reads has_address and
            // orderid from it.
            uiModel.findView(R.id.tv_apply_bt).setTag(result);
            // Missing colours fall back to grey and white. A malformed colour string makes
            // Color.parseColor throw.
            uiModel.findView(R.id.ll_top).setBackgroundColor(Color.parseColor(result.optString("top_bg_color", "#cccccc")));
            ((TextView) uiModel.findView(R.id.tv_status)).setTextColor(Color.parseColor(result.optString("top_ft_color", "#ffffff")));
            ((TextView) uiModel.findView(R.id.tv_status)).setText(result.optString("status_title"));
            ((TextView) uiModel.findView(R.id.tv_desc)).setTextColor(Color.parseColor(result.optString("top_ft_color", "#ffffff")));
            ((TextView) uiModel.findView(R.id.tv_desc)).setText(result.optString("status_content"));
            ((TextView) uiModel.findView(R.id.tv_name)).setText(result.optString("title"));
            ImageView iv = (ImageView) uiModel.findView(R.id.iv_cover);
            ImageLoader.loadImage(iv.getContext(), result.optString("cover"), iv);
            ((TextView) uiModel.findView(R.id.tv_tag)).setText(result.optString("event_type_title"));
            if (JsonHelper.isEmply(result, "spec_name")) {
                ((TextView) uiModel.findView(R.id.tv_apply)).setVisibility(View.GONE);
            } else {
                ((TextView) uiModel.findView(R.id.tv_apply)).setVisibility(View.VISIBLE);
                ((TextView) uiModel.findView(R.id.tv_apply)).setText(String.format(Locale.getDefault(), "型号：%s", result.optString("spec_name")));
            }
            // Each load resets payMent to the server's value, replacing any earlier choice made in
            // the dialog.
            payMent = result.optString("payment");
            if ("ali".equals(payMent)) {
                ((ImageView) uiModel.findView(R.id.iv_payment)).setImageResource(R.drawable.alipay);
                ((ImageView) uiModel.findView(R.id.iv_pay)).setImageResource(R.drawable.alipay);
            } else if ("wx".equals(payMent)) {
                ((ImageView) uiModel.findView(R.id.iv_payment)).setImageResource(R.drawable.wechatpay);
                ((ImageView) uiModel.findView(R.id.iv_pay)).setImageResource(R.drawable.wechatpay);
            }
            ((TextView) uiModel.findView(R.id.tv_end_time)).setText(result.optString("endtime"));
            if (JsonHelper.isEmply(result, "explain")) {
                ((TextView) uiModel.findView(R.id.tv_explain_title)).setVisibility(View.GONE);
                ((TextView) uiModel.findView(R.id.tv_explain)).setVisibility(View.GONE);
            } else {
                ((TextView) uiModel.findView(R.id.tv_explain_title)).setVisibility(View.VISIBLE);
                ((TextView) uiModel.findView(R.id.tv_explain)).setVisibility(View.VISIBLE);
                ((TextView) uiModel.findView(R.id.tv_explain_title)).setText(result.optString("explain_title"));
                ((TextView) uiModel.findView(R.id.tv_explain)).setText(result.optString("explain"));
            }
            // The service phone is kept as a tag and read when ll_service is tapped.
            uiModel.findView(R.id.ll_service).setTag(result.optString("service_tel"));

            LinearLayout containerTime = (LinearLayout) uiModel.findView(R.id.ll_time_line);
            // The container is cleared first, so a reload rebuilds the time line instead of adding
            // rows a second time.
            containerTime.removeAllViews();
            JSONArray timeLine = result.optJSONArray("time_line");
            // A missing time_line gives zero rows.
            int len = timeLine == null ? 0 : timeLine.length();
            for (int i = 0; i < len; i++) {
                final JSONObject jsonObject = timeLine.optJSONObject(i);
                final View item = LayoutInflater.from(containerTime.getContext()).inflate(R.layout.item_order_pay_time, containerTime, false);
                ((TextView) item.findViewById(R.id.tv_title)).setText(jsonObject.optString("title"));
                ((TextView) item.findViewById(R.id.tv_value)).setText(jsonObject.optString("value"));
                containerTime.addView(item);
            }
            // The remaining time is in seconds, and the timer below removes one per one-second
            // tick.
            time = result.optLong("time_left");

            // Any countdown from an earlier load is stopped, so only one timer ever ticks.
            if (timer != null) {
                timer.cancel();
                timer = null;
            }
            if (time > 0) {
                // The local reference lets the expiry step check that this timer is still the
                // current one.
                final Timer countdown = new Timer();
                timer = countdown;
                // The task runs on the Timer's own thread, so each text change is posted to the
                // view to run on the UI thread. The first run happens at once. For example,
                // time_left 3 shows 2, 1 and 0, then at -1 the timer stops and the order is
                // fetched again.
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        time -= 1;
                        if (time >= 0) {
                            final TextView tvEndTime = (TextView) uiModel.findView(R.id.tv_end_time);
                            if (tvEndTime != null) {
                                tvEndTime.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        tvEndTime.setText(TimeUtil.getCutDownTime(time));
                                    }
                                });
                            }
                        } else {
                            countdown.cancel();
                            final View tvEndTime = uiModel.findView(R.id.tv_end_time);
                            if (tvEndTime != null) {
                                tvEndTime.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        // A timer replaced by a newer load in the meantime does
                                        // nothing here, which keeps it from triggering an extra
                                        // fetch.
                                        if (timer == countdown) {
                                            timer = null;
                                            getInfo();
                                        }
                                    }
                                });
                            }
                        }
                    }
                }, 0, 1000);
            }
        }
    }

    /**
     * The seconds left, shared between setInfo and the timer thread that counts them down.
     */
    long time;

    /**
     * Fetches the unpaid-order info for the current uid and orderid. It is called from
     * onViewCreate, on refreshOrder and when the countdown ends.
     */
    public void getInfo() {
        HttpHelper httpHelper = HttpHelper.instance();
        ParamHelper pm = httpHelper.getParamHelper();
        pm.put("uid", UserHelper.getInstance().getUser().optString("uid"))
                .put("orderid", getData().optString("orderid"));
        httpHelper.execute(httpHelper.getAPIService().getNoPayOrderInfo(pm.signParam()), new NetworkCallback() {
            @Override
            public void onBack() {

            }

            @Override
            public void onSuccess(JSONObject json) {
                // On resultCode 0, the "result" object fills the page. Any other code leaves the
                // page and toasts the server's errorMsg.
                if (json.optInt("resultCode") == 0) {
                    JSONObject result = json.optJSONObject("result");
                    setInfo(result);
                } else {
                    NavHelper.goBack();
                    GHelper.getInstance().toast(json.optString("errorMsg"));
                }
            }
        });
    }

    @Override
    public void onShow() {
        super.onShow();

    }

    @Override
    public void onDestroy() {
        // Unregistering and cancelling the timer stops events and countdown ticks from reaching a
        // destroyed page.
        EventBus.getDefault().unregister(this);
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        super.onDestroy();
    }
}
