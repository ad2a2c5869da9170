/*
 * Drives the order form for an event trial. It loads the order details from the server, lets the
 * user pick a spec, a spec remark, a region, a coupon and a payment method, and then creates,
 * edits or cancels the order. onViewCreate chooses the load request by "play_type", and both
 * requests feed setInfo, which fills the form and chooses specSelect; setPrice then derives the
 * shown amounts from specSelect and couponSelect. The page's data object from getData() doubles as
 * shared state: sidSelect, specRemarksSelect and the region keys are written into it and read back
 * by applySubmit and edit. Region and coupon choices made on other screens arrive as EventBus
 * events, so the register call in onCreateView is paired with the unregister call in onDestroy.
 */
package com.valsarel.net.ui;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Paint;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.base.oneactivity.component.FragmentHost;
import com.base.oneactivity.component.PageFragment;
import com.base.oneactivity.component.ViewComponent;
import com.base.oneactivity.util.NavHelper;
import com.valsarel.net.MainActivity;
import com.valsarel.net.R;
import com.valsarel.net.common.network.NetworkCallback;
import com.valsarel.net.model.Event;
import com.valsarel.net.ui.dialog.SelectCityDialogActivity;
import com.valsarel.net.ui.dialog.init.IDYesNo;
import com.valsarel.net.utils.DialogHelper;
import com.valsarel.net.utils.GHelper;
import com.valsarel.net.utils.HttpHelper;
import com.valsarel.net.utils.ImageLoader;
import com.valsarel.net.utils.JsonHelper;
import com.valsarel.net.utils.ParamHelper;
import com.valsarel.net.utils.UIHelper;
import com.valsarel.net.utils.UserHelper;
import com.valsarel.net.utils.html.XHtml;
import com.valsarel.net.view.FlowLayout;
import com.valsarel.net.view.MainLoadingDialog;

import java.util.Locale;
import java.util.Map;

import mtopsdk.common.util.StringUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Acts as its own click listener: onClick dispatches by view id for the back arrow, the submit
 * button, the region field, the agreement link and the coupon row that onViewCreate wires up.
 */
public class UIOrderSubmit extends PageFragment implements View.OnClickListener {
    /**
     * The spec rule, an entry of the server's "rulelist", whose prices are shown. It stays null
     * until setInfo or a tag tap picks one, and setPrice changes nothing while it is null.
     */
    private JSONObject specSelect;
    /**
     * The chosen coupon, holding at least "cid" and "price"; null means no coupon. A
     * "selectCoupon" event sets it, and so does restoring the order in edit mode. A "clearCoupon"
     * event or a real spec change clears it. Submission sends it as "cid", or as an empty string
     * when it is null.
     */
    private JSONObject couponSelect;
    /**
     * The selected spec's "no_prefix_price" as a string. It is the base for the coupon arithmetic
     * in setPrice and the "price" sent when listing coupons. It stays empty until setPrice runs
     * with a spec.
     */
    private String noPrefixPrice = "";
    /**
     * Count of usable coupons, shown as "N张可用". It is first taken from the order info, then
     * replaced by the selected spec's "coupon_num" each time setPrice runs.
     */
    private int couponNum;
    /**
     * Server flag "iscoupon", set in setInfo. Only 1 lets the coupon row open the picker; any
     * other value shows "本活动不可使用优惠券".
     */
    private int iscoupon;
    /**
     * Becomes true once a spec context exists for coupons: an old spec matched, a tag was tapped,
     * or the layout shows no spec tags to choose from. Until then, tapping the coupon row only
     * asks the user to pick a model.
     */
    private boolean canSelectCoupon;


    @Override
    public View onCreateView(FragmentHost ui) {
        // Registered here and unregistered in onDestroy. The "changeCity", "selectCoupon" and
        // "clearCoupon" events reach onEventBus only between those two calls.
        EventBus.getDefault().register(this);
        return ui.getLayoutInflater().inflate(R.layout.ui_order_submit, ui.getRoot(), false);
    }

    /**
     * Handles only events addressed to "UIOrderSubmit". changeCity replaces the region with
     * event.data. Coupon events are ignored unless event.from equals this page's "id", so a coupon
     * picked for another event is not applied here. After either coupon change, setPrice
     * recomputes the totals.
     */
    @Subscribe
    public void onEventBus(Event event) {
        if (event.to.equals("UIOrderSubmit")) {
            switch (event.how) {
                case "changeCity":
                    setCity(event.data);
                    break;
                case "selectCoupon":
                    if (getData().optString("id").equals(event.from)) {
                        couponSelect = event.data;
                        setPrice();
                    }
                    break;
                case "clearCoupon": {
                    if (getData().optString("id").equals(event.from)) {
                        couponSelect = null;
                        setPrice();
                    }
                }
                default:
                    break;
            }
        }
    }

    /**
     * Builds the page after inflation: it starts the load, wires the click listeners, and sets
     * title, top-bar and section visibility from "isEdit" and "play_type".
     */
    @Override
    public void onViewCreate() {
        super.onViewCreate();
        uiModel = new ViewComponent(this);
        // play_type 1 uses the free-trial request and hides the agreement row, so the agreement
        // check in applySubmit and edit is skipped for it. Every other value shows the agreement
        // and loads the paid order detail.
        switch (getData().optInt("play_type")) {
            case 1:
                uiModel.findView(R.id.ll_agreement).setVisibility(View.GONE);
                getFreeEventApplyWriteOrder();
                break;
            default:
                uiModel.findView(R.id.ll_agreement).setVisibility(View.VISIBLE);
                getOrderInfo();
                break;
        }
        uiModel.findView(R.id.iv_left).setOnClickListener(this);
        uiModel.findView(R.id.tv_apply_bt).setOnClickListener(this);
        uiModel.findView(R.id.et_region).setOnClickListener(this);
        uiModel.findView(R.id.tv_agreement).setOnClickListener(this);
        uiModel.findView(R.id.ll_use_coupon).setOnClickListener(this);
        ((TextView) uiModel.findView(R.id.tv_title)).setText(getData().optBoolean("isEdit") ? "修改订单" : "填写订单");
        // The cancel action in the top bar appears only when editing an order whose play_type is
        // not 1. Otherwise its text is cleared and it is made INVISIBLE, so it keeps its layout
        // space.
        if (getData().optBoolean("isEdit") && getData().optInt("play_type") != 1) {
            ((TextView) uiModel.findView(R.id.tv_right)).setText("取消订单");
            ((TextView) uiModel.findView(R.id.tv_right)).setVisibility(View.VISIBLE);
            uiModel.findView(R.id.tv_right).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    cancelOrder();
                }
            });
        } else {
            ((TextView) uiModel.findView(R.id.tv_right)).setText(null);
            ((TextView) uiModel.findView(R.id.tv_right)).setVisibility(View.INVISIBLE);
        }
        // play_type 1 hides the price group, the remark, the coupon picker row and the coupon
        // line. Other types show the first three, while ll_coupon is left for setPrice to show
        // only when a coupon is chosen.
        if (getData().optInt("play_type") == 1) {
            uiModel.findView(R.id.ll_price_group).setVisibility(View.GONE);
            uiModel.findView(R.id.ll_remark).setVisibility(View.GONE);
            uiModel.findView(R.id.ll_use_coupon).setVisibility(View.GONE);
            uiModel.findView(R.id.ll_coupon).setVisibility(View.GONE);
        } else {
            uiModel.findView(R.id.ll_price_group).setVisibility(View.VISIBLE);
            uiModel.findView(R.id.ll_remark).setVisibility(View.VISIBLE);
            uiModel.findView(R.id.ll_use_coupon).setVisibility(View.VISIBLE);
        }
        // The two payment boxes act as a pair: checking one unchecks the other, but unchecking one
        // leaves both clear, which applySubmit and edit reject with "请选择支付方式".
        final CheckBox cbAli = (CheckBox) uiModel.findView(R.id.cb_ali);
        final CheckBox cbWx = (CheckBox) uiModel.findView(R.id.cb_weixing);
        cbAli.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    cbWx.setChecked(false);
                }
            }
        });
        cbWx.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    cbAli.setChecked(false);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_left:
                // The input method is hidden before leaving, so the keyboard does not stay open
                // over the previous page.
                hitKey();
                NavHelper.back();
                break;
            // The submit button runs edit() for an existing order ("isEdit") and applySubmit() for
            // a new one.
            case R.id.tv_apply_bt:
                if (getData().optBoolean("isEdit")) {
                    edit();
                } else {
                    applySubmit();
                }
                break;
            // The current region selection is handed to the city picker as JSON, and "from" names
            // this page. The picker's choice comes back as a "changeCity" event, which is applied
            // through setCity.
            case R.id.et_region:
                Intent intent = new Intent(MainActivity.instance(), SelectCityDialogActivity.class);
                intent.putExtra("json", new JsonHelper()
                        .put("resideprovince", getData().optString("resideprovinceSelect"))
                        .put("residecity", getData().optString("residecitySelect"))
                        .put("country", getData().optString("countrySelect"))
                        .getJson().toString());
                intent.putExtra("from", "UIOrderSubmit");
                MainActivity.instance().startActivity(intent);
                break;
            case R.id.tv_agreement:
                UIHelper.showUI("http://m.shop.example/mb/html/appuseragreement.html", "星禾试用活动协议");
                break;
            // The coupon list is fetched only when the event allows coupons (iscoupon 1), outside
            // edit mode, and once a spec context exists. Before a spec context exists, the same
            // tap only toasts "请选择型号". In edit mode the tap does nothing, which matches the hidden
            // arrow set by setPrice.
            case R.id.ll_use_coupon:
                if (iscoupon == 1 && canSelectCoupon && !getData().optBoolean("isEdit")) {
                    getCouponList();
                }
                if (iscoupon == 1 && !canSelectCoupon && !getData().optBoolean("isEdit")) {
                    GHelper.getInstance().toast("请选择型号");
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Pairs with the register call in onCreateView and runs before super.onDestroy.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Hides the keyboard using et_address as the anchor view. It is called before going back and
     * at the start of each submit.
     */
    public void hitKey() {  //隐藏输入法
        GHelper.getInstance().hideInput(uiModel.getView().getContext(), uiModel.findView(R.id.et_address));
    }

    /**
     * Loads the paid order detail for event "id" and the optional "orderid", signed with the
     * user's uid. On resultCode 0, the "result" object goes to setInfo.
     */
    public void getOrderInfo() {
        HttpHelper httpHelper = HttpHelper.instance();
        Map<String, String> params = httpHelper.getParamHelper()
                .put("id", getData().optString("id"))
                .put("orderid", getData().optString("orderid"))
                .put("uid", UserHelper.getInstance().getUser().optString("uid"))
                .signParam();
        httpHelper.execute(httpHelper.getAPIService().getPayEventApplyDetail(params), new NetworkCallback() {
            @Override
            public void onBack() {

            }

            @Override
            public void onSuccess(JSONObject response) {
                // Any nonzero resultCode tells UITryDetail the item has no stock, shows the server
                // message and goes back.
                switch (response.optInt("resultCode")) {
                    case 0:
                        setInfo(response.optJSONObject("result")); //订单详情
                        break;
                    default:
                        EventBus.getDefault().post(new Event().setHow("noStock").setTo("UITryDetail"));
                        GHelper.getInstance().toast(response.optString("errorMsg"));
                        NavHelper.back();
                        break;
                }
            }
        });
    }

    /**
     * Loads the free-trial form for play_type 1 with the same parameters as getOrderInfo. Unlike
     * getOrderInfo, a nonzero resultCode only shows the server message and leaves the page open.
     */
    public void getFreeEventApplyWriteOrder() {
        HttpHelper httpHelper = HttpHelper.instance();
        Map<String, String> params = httpHelper.getParamHelper()
                .put("id", getData().optString("id"))
                .put("orderid", getData().optString("orderid"))
                .put("uid", UserHelper.getInstance().getUser().optString("uid"))
                .signParam();
        httpHelper.execute(httpHelper.getAPIService().getFreeEventApplyWriteOrder(params), new NetworkCallback() {
            @Override
            public void onBack() {

            }

            @Override
            public void onSuccess(JSONObject response) {
                switch (response.optInt("resultCode")) {
                    case 0:
                        setInfo(response.optJSONObject("result")); //订单详情
                        break;
                    default:
                        GHelper.getInstance().toast(response.optString("errorMsg"));
                        break;
                }
            }
        });
    }

    /**
     * Fills the form from a detail object and ignores null. The order matters: text fields come
     * first, then the coupon restored for edits, then the region and iscoupon, and only then spec
     * selection. That way setPrice, which runs whenever a spec is picked, already sees
     * couponSelect and iscoupon.
     */
    public void setInfo(JSONObject info) {
        if (info != null) {
            ((TextView) uiModel.findView(R.id.tv_name)).setText(info.optString("title"));
            ImageView cover = (ImageView) uiModel.findView(R.id.iv_cover);
            ImageLoader.loadImage(cover.getContext(), info.optString("cover"), cover);
            ((TextView) uiModel.findView(R.id.tv_tag)).setText(info.optString("event_type_title"));
            ((TextView) uiModel.findView(R.id.et_name)).setText(info.optString("username"));
            ((TextView) uiModel.findView(R.id.et_phone)).setText(info.optString("tel"));
            ((TextView) uiModel.findView(R.id.et_address)).setText(info.optString("address"));
            ((TextView) uiModel.findView(R.id.et_zip_code)).setText(info.optString("zipcode"));
            ((TextView) uiModel.findView(R.id.et_remarks)).setText(info.optString("product_remarks"));
            //编辑状态下订单刚刷新时选择的之前的优惠券
            if (getData().optBoolean("isEdit")
                    && getData().optInt("play_type") != 1
                    && info.optInt("order_iscoupon") == 1) {
                // Only "cid" and "price" are kept, which are the fields setPrice and submission
                // read. Because this happens before any spec is chosen, the first setPrice call
                // already subtracts the restored coupon.
                couponSelect = new JsonHelper()
                        .put("cid", info.optString("cid"))
                        .put("price", info.optString("cprice"))
                        .getJson();
            }
            // For play_type 1, the model line is hidden when isEmply reports "spec_name" for info,
            // and is shown with "型号：" plus the name otherwise.
            if (getData().optInt("play_type") == 1) {
                if (JsonHelper.isEmply(info, "spec_name")) {  //免费试用并且有规格，显式规格
                    ((TextView) uiModel.findView(R.id.tv_apply)).setVisibility(View.GONE);
                } else {
                    ((TextView) uiModel.findView(R.id.tv_apply)).setVisibility(View.VISIBLE);
                    ((TextView) uiModel.findView(R.id.tv_apply)).setText(String.format(Locale.getDefault(), "型号：%s", info.optString("spec_name")));
                }
            } else {
                // For other types the model line is always visible, but its text is set only when
                // isEmply does not report "spec_name". Otherwise it keeps whatever text it already
                // had.
                if (!JsonHelper.isEmply(info, "spec_name")) {
                    ((TextView) uiModel.findView(R.id.tv_apply)).setText(String.format(Locale.getDefault(), "型号：%s", info.optString("spec_name")));
                }
                ((TextView) uiModel.findView(R.id.tv_apply)).setVisibility(View.VISIBLE);
                ((TextView) uiModel.findView(R.id.tv_remark)).setText(info.optString("remark"));
            }
            setCity(info);
            // This count is provisional; setPrice overwrites it with the selected spec's own
            // "coupon_num".
            couponNum = info.optInt("coupon_num");
            iscoupon = info.optInt("iscoupon");
            // "show_spec" is stored as true when "is_show_spec" is 0 or missing, and
            // "show_spec_remark" likewise from "display_spec_remarks". applySubmit and edit demand
            // a spec id or a spec remark only when the matching flag is false, that is, when the
            // server asked for that picker.
            new JsonHelper(getData())
                    .put("show_spec", info.optInt("is_show_spec", 0) == 0)
                    .put("show_spec_remark", info.optInt("display_spec_remarks", 0) == 0);
            JSONArray ruleList = info.optJSONArray("rulelist");
            JSONArray specRemarkList = info.optJSONArray("spec_remarks");
            // A missing "rulelist" counts as zero rules and skips the loop.
            int ruleNum = ruleList == null ? 0 : ruleList.length();
            if (ruleNum > 0) {
                JSONObject rule;
                // One loop makes two kinds of choice. The first rule with storage above 0 is taken
                // while nothing is selected, and a rule whose id equals the order's "spec_id" then
                // overrides it. Example: rules A (storage 0), B (3) and C (5) with spec_id "C"
                // give specSelect B at i=1, then C at i=2, and call setPrice twice. Only the
                // matched spec writes "sidSelect"; the stock default only sets prices.
                for (int i = 0; i < ruleNum; i++) {
                    rule = ruleList.optJSONObject(i);
                    if (rule != null) {
                        if (specSelect == null && rule.optInt("storage") > 0) {  //第一次默认有库存的
                            specSelect = rule;
                            setPrice();
                        }
                        if (rule.optString("id").equals(getData().optString("spec_id"))) { //老型号
                            new JsonHelper(getData()).put("sidSelect", rule.optString("id"));
                            specSelect = rule;
                            setPrice();
                        }
                    }
                }
            }
            // is_show_spec 1 draws one tag per rule into fl_group. A tag with no storage is
            // disabled, and each tag carries its rule JSON as its view tag for the click handler.
            // The tag that matches "spec_id" starts selected and enables coupon selection.
            if (info.optInt("is_show_spec") == 1) { //显示型号
                uiModel.findView(R.id.ll_model).setVisibility(View.VISIBLE);
                final FlowLayout flMeta = (FlowLayout) uiModel.findView(R.id.fl_group);
                int size = ruleList == null ? 0 : ruleList.length();
                JSONObject json;
                TextView tag;
                // Clearing first keeps a repeated setInfo call from adding duplicate tags.
                flMeta.removeAllViews();
                for (int i = 0; i < size; i++) {
                    json = ruleList.optJSONObject(i);
                    if (json != null) {
                        tag = (TextView) LayoutInflater.from(flMeta.getContext()).inflate(R.layout.tag_spec, flMeta, false);
                        tag.setText(json.optString("spec_name"));
                        tag.setEnabled(json.optInt("storage") > 0);
                        tag.setTag(json);
                        if (json.optString("id").equals(getData().optString("spec_id"))) { //设置老的型号为选中
                            tag.setSelected(true);
                            new JsonHelper(getData()).put("sidSelect", json.optString("id")); //设置老的型号的id
                            specSelect = json;
                            canSelectCoupon = true;
                            setPrice();
                        }
                        tag.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The tapped rule is read back from the view tag and recorded as
                                // "sidSelect". The selected state is then set on every child, so
                                // only the tapped tag stays selected.
                                JSONObject json = (JSONObject) v.getTag();
                                new JsonHelper(getData()).put("sidSelect", json.optString("id"));
                                for (int i = 0; i < flMeta.getChildCount(); i++) {
                                    View child = flMeta.getChildAt(i);
                                    child.setSelected(child.equals(v));
                                }
                                // The user is told when a chosen coupon is dropped. When the spec
                                // really changes, couponSelect is then cleared, because the coupon
                                // was valid for the previous spec's price.
                                boolean specChanged = specSelect == null || !specSelect.optString("id").equals(json.optString("id"));
                                if (specChanged && specSelect != null && couponSelect != null) {
                                    GHelper.getInstance().toast("规格已变更，优惠券需重新选择");
                                }
                                canSelectCoupon = true;
                                specSelect = json;
                                if (specChanged) {
                                    couponSelect = null;
                                }
                                setPrice();  //规格选中变化时重置优惠卷
                            }
                        });
                        flMeta.addView(tag);
                        // With exactly one in-stock spec, the tag is auto-clicked. This runs the
                        // listener; a coupon restored for an edit is kept, as the spec is the same.
                        if (i == 0 && size == 1 && json.optInt("storage") > 0) {  //只有一个型号并且有库存默认选中
                            tag.performClick();
                        }
                    }
                }
            } else if (info.optInt("display_spec_remarks") == 1) {  //显示规格备注
                canSelectCoupon = true;
                if (ruleList != null && ruleList.length() > 0) {
                    new JsonHelper(getData()).put("sidSelect", ruleList.optJSONObject(0).optString("id"));//有规格列表时选中第0个
                }
                uiModel.findView(R.id.ll_model).setVisibility(View.VISIBLE);
                final FlowLayout flMeta = (FlowLayout) uiModel.findView(R.id.fl_group);
                int size = specRemarkList == null ? 0 : specRemarkList.length();
                JSONObject json;
                TextView tag;
                flMeta.removeAllViews();
                for (int i = 0; i < size; i++) {
                    json = specRemarkList.optJSONObject(i);
                    if (json != null) {
                        tag = (TextView) LayoutInflater.from(flMeta.getContext()).inflate(R.layout.tag_spec, flMeta, false);
                        tag.setText(json.optString("spec_name"));
                        tag.setEnabled(json.optInt("storage") > 0);
                        tag.setTag(json);
                        if (json.optInt("select") == 1) { //设置老的型号为选中
                            tag.setSelected(true);
                            new JsonHelper(getData()).put("specRemarksSelect", json.optString("spec_name")); //记录选中的规格备注
                        }
                        tag.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                JSONObject json = (JSONObject) v.getTag();
                                new JsonHelper(getData()).put("specRemarksSelect", json.optString("spec_name"));
                                for (int i = 0; i < flMeta.getChildCount(); i++) {
                                    View child = flMeta.getChildAt(i);
                                    child.setSelected(child.equals(v));
                                }
                            }
                        });
                        flMeta.addView(tag);
                        // As with specs, a single remark that has storage is auto-clicked, so its
                        // name is recorded without a tap.
                        if (i == 0 && size == 1 && json.optInt("storage") > 0) {  //只有一个规格备注并且有库存默认选中
                            tag.performClick();
                        }
                    }
                }
            } else {
                // With neither picker shown, ll_model is hidden, and the first rule id and the
                // first spec remark name are preselected, so the submit checks can pass without a
                // user choice.
                canSelectCoupon = true;
                uiModel.findView(R.id.ll_model).setVisibility(View.GONE);
                if (ruleList != null && ruleList.length() > 0) {
                    new JsonHelper(getData()).put("sidSelect", ruleList.optJSONObject(0).optString("id"));//有规格列表时选中第0个
                }
                if (specRemarkList != null && specRemarkList.length() > 0) {
                    new JsonHelper(getData()).put("specRemarksSelect", specRemarkList.optJSONObject(0).optString("spec_name"));
                }
            }
            ((TextView) uiModel.findView(R.id.tv_event_type_title)).setText(info.optString("discount_title"));
            // The explanation title and text are shown or hidden together, based only on whether
            // isEmply reports "explain"; "explain_title" alone does not decide.
            if (JsonHelper.isEmply(info, "explain")) {
                ((TextView) uiModel.findView(R.id.tv_explain_title)).setVisibility(View.GONE);
                ((TextView) uiModel.findView(R.id.tv_explain)).setVisibility(View.GONE);
            } else {
                ((TextView) uiModel.findView(R.id.tv_explain_title)).setVisibility(View.VISIBLE);
                ((TextView) uiModel.findView(R.id.tv_explain)).setVisibility(View.VISIBLE);
                ((TextView) uiModel.findView(R.id.tv_explain_title)).setText(info.optString("explain_title"));
                ((TextView) uiModel.findView(R.id.tv_explain)).setText(info.optString("explain"));
            }
            ((TextView) uiModel.findView(R.id.tv_tips_title)).setText(info.optString("tips_title"));//注意事项
            ((TextView) uiModel.findView(R.id.tv_tips)).setText(info.optString("tips"));
            // The payment box is preset from the page's "payment" value, "ali" or "wx". Checking
            // it runs the listener from onViewCreate, which clears the other box.
            if ("ali".equals(getData().optString("payment"))) {
                ((CheckBox) uiModel.findView(R.id.cb_ali)).setChecked(true);
            } else if ("wx".equals(getData().optString("payment"))) {
                ((CheckBox) uiModel.findView(R.id.cb_weixing)).setChecked(true);
            }
        }
    }

    /**
     * Renders the price area from specSelect and couponSelect and changes nothing while specSelect
     * is null. Without a coupon it shows the server-formatted strings as they are; with one it
     * recomputes the pay and final amounts locally.
     */
    public void setPrice() {
        if (specSelect != null) {
            ((TextView) uiModel.findView(R.id.tv_price)).setText(specSelect.optString("original_price"));
            ((TextView) uiModel.findView(R.id.tv_price)).getPaint().setFlags(((TextView) uiModel.findView(R.id.tv_price)).getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);//中划线
            ((TextView) uiModel.findView(R.id.tv_event_price)).setText(specSelect.optString("price"));
            ((TextView) uiModel.findView(R.id.tv_deposit_price)).setText(specSelect.optString("deposit")); //押金
            ((TextView) uiModel.findView(R.id.tv_pay_price)).setText(specSelect.optString("amount_price")); //支付金额
            // A missing or non-numeric "no_prefix_deposit" reads as 0 through the optDouble
            // default, so the plain amount is shown. A positive value appends the grey "(含押金X元)"
            // note, parsed by XHtml.
            double noPrefixDeposit = specSelect.optDouble("no_prefix_deposit", 0);
            if (noPrefixDeposit <= 0) {
                ((TextView) uiModel.findView(R.id.tv_end_price)).setText(specSelect.optString("amount_price")); //最终价格
            } else {
                ((TextView) uiModel.findView(R.id.tv_end_price)).setText(XHtml.fromHtml(specSelect.optString("amount_price") +
                        String.format(Locale.CHINA, "<font color='#666666'>(含押金%s元)</font>", specSelect.optString("no_prefix_deposit")))); //最终价格
            }
            // Both values are refreshed from the spec on every call, so switching spec changes the
            // coupon base price and the count shown in the row.
            noPrefixPrice = specSelect.optString("no_prefix_price"); //无押金的原价
            couponNum = specSelect.optInt("coupon_num"); //规格对应的优惠券数量
            // The coupon notice at the bottom is shown only for new orders.
            if (getData().optBoolean("isEdit")) {
                uiModel.findView(R.id.ll_coupon_notice).setVisibility(View.GONE); //底部提醒
            } else {
                uiModel.findView(R.id.ll_coupon_notice).setVisibility(View.VISIBLE);
            }
            // With a coupon, the total is no_prefix_price minus the coupon price plus the deposit,
            // shown with two decimals in both tv_pay_price and tv_end_price. Example:
            // no_prefix_price "99", coupon price "10" and no_prefix_deposit 50 give "￥139.00".
            // Double.valueOf throws NumberFormatException on a non-numeric noPrefixPrice, so this
            // branch needs the spec to carry a numeric "no_prefix_price".
            if (couponSelect != null) {
                // In edit mode the arrow is hidden, matching onClick, which ignores the coupon row
                // when "isEdit" is set.
                if (getData().optBoolean("isEdit")) {
                    uiModel.findView(R.id.fl_coupon_right).setVisibility(View.INVISIBLE); //是否显示箭头
                } else {
                    uiModel.findView(R.id.fl_coupon_right).setVisibility(View.VISIBLE);
                }
                ((TextView) uiModel.findView(R.id.tv_use_coupon)).setText(
                        Html.fromHtml(String.format(Locale.CHINA, "已用1张<font color='#F66039'>-￥%s</font>", couponSelect.optString("price"))));
                uiModel.findView(R.id.ll_coupon).setVisibility(View.VISIBLE);
                ((TextView) uiModel.findView(R.id.tv_coupon_price)).setText(String.format(Locale.CHINA, "-￥%s", couponSelect.optString("price")));
                ((TextView) uiModel.findView(R.id.tv_pay_price)).setText(String.format(Locale.CHINA, "￥%.2f",
                        Double.valueOf(Double.valueOf(noPrefixPrice) - couponSelect.optDouble("price") + noPrefixDeposit)));
                ((TextView) uiModel.findView(R.id.tv_end_price)).setText(String.format(Locale.CHINA, "￥%.2f",
                        Double.valueOf(noPrefixDeposit + (Double.valueOf(noPrefixPrice) - couponSelect.optDouble("price")))));
            } else {
                // Without a coupon, the coupon line is hidden and the row text depends on mode.
                // Edit mode reports that no coupon was used or that coupons are not allowed, with
                // the arrow hidden. A new order with iscoupon 1 shows the arrow and either
                // "无可用优惠券" for couponNum 0 or the count in red.
                uiModel.findView(R.id.ll_coupon).setVisibility(View.GONE);
                if (getData().optBoolean("isEdit")) {
                    if (iscoupon == 1) {
                        uiModel.findView(R.id.fl_coupon_right).setVisibility(View.INVISIBLE); //是否显示箭头
                        ((TextView) uiModel.findView(R.id.tv_use_coupon)).setText("没有使用优惠券");
                    } else {
                        uiModel.findView(R.id.fl_coupon_right).setVisibility(View.INVISIBLE); //是否显示箭头
                        ((TextView) uiModel.findView(R.id.tv_use_coupon)).setText("本活动不可使用优惠券");
                    }
                } else if (iscoupon == 1) {
                    uiModel.findView(R.id.fl_coupon_right).setVisibility(View.VISIBLE); //是否显示箭头
                    if (couponNum == 0) {
                        ((TextView) uiModel.findView(R.id.tv_use_coupon)).setText(Html.fromHtml("<font color='#999999'>无可用优惠券</font>"));
                    } else {
                        ((TextView) uiModel.findView(R.id.tv_use_coupon)).setText(Html.fromHtml(String.format(Locale.CHINA, "<font color='#F66039'>%d</font>张可用", couponNum)));
                    }
                } else {
                    ((TextView) uiModel.findView(R.id.tv_use_coupon)).setText("本活动不可使用优惠券");
                    uiModel.findView(R.id.fl_coupon_right).setVisibility(View.INVISIBLE); //是否显示箭头
                }
            }
        }
    }

    /**
     * Shows the region as "province-city-country", for example "浙江-杭州-西湖", and stores the three
     * parts as the *Select keys. Those keys seed the region picker and are checked and sent on
     * submit. The same three keys are read from the order info and from changeCity event data;
     * optString turns a missing key into an empty string.
     */
    public void setCity(JSONObject info) {
        ((TextView) uiModel.findView(R.id.et_region)).setText(
                String.format(Locale.getDefault(), "%s-%s-%s",
                        info.optString("resideprovince"),
                        info.optString("residecity"),
                        info.optString("country")
                )); //所在区域
        new JsonHelper(getData())
                .put("resideprovinceSelect", info.optString("resideprovince"))
                .put("residecitySelect", info.optString("residecity"))
                .put("countrySelect", info.optString("country"));
    }

    /**
     * Validates a new order in a fixed order and stops at the first failure with a toast: spec,
     * spec remark, name, phone (via GHelper.checkCellphone), region, address, zip code, payment,
     * and then the agreement box, but only while the agreement row is visible. Only when every
     * check passes does it show the loading dialog and send the order.
     */
    public void applySubmit() {
        hitKey();
        if (!getData().optBoolean("show_spec") && JsonHelper.isEmply(getData(), "sidSelect")) {
            GHelper.getInstance().toast("请选择型号");
        } else if (!getData().optBoolean("show_spec_remark") && JsonHelper.isEmply(getData(), "specRemarksSelect")) {
            GHelper.getInstance().toast("请选择型号");
        } else {
            final String name = ((EditText) uiModel.findView(R.id.et_name)).getText().toString();
            if (StringUtils.isBlank(name)) {
                GHelper.getInstance().toast("请输入姓名");
            } else {
                String phone = ((EditText) uiModel.findView(R.id.et_phone)).getText().toString();
                if (!GHelper.getInstance().checkCellphone(phone)) {
                    GHelper.getInstance().toast("请输入正确的手机号码");
                } else if (!JsonHelper.isEmply(getData(), "resideprovinceSelect") && !JsonHelper.isEmply(getData(), "residecitySelect") && !JsonHelper.isEmply(getData(), "countrySelect")) {
                    String address = ((EditText) uiModel.findView(R.id.et_address)).getText().toString();
                    if (StringUtils.isBlank(address)) {
                        GHelper.getInstance().toast("请填写详细地址");
                    } else {
                        String zipCode = ((EditText) uiModel.findView(R.id.et_zip_code)).getText().toString();
                        if (StringUtils.isBlank(zipCode)) {
                            GHelper.getInstance().toast("请填写邮编");
                        } else {
                            String payment = "";
                            if (((CheckBox) uiModel.findView(R.id.cb_ali)).isChecked()) {
                                payment = "ali";
                            } else if (((CheckBox) uiModel.findView(R.id.cb_weixing)).isChecked()) {
                                payment = "wx";
                            }
                            if (StringUtils.isBlank(payment)) {
                                GHelper.getInstance().toast("请选择支付方式");
                            } else if (uiModel.findView(R.id.ll_agreement).getVisibility() == View.VISIBLE && !((CheckBox) uiModel.findView(R.id.cb_agreement)).isChecked()) {
                                GHelper.getInstance().toast("未同意勾选星禾试用活动协议");
                            } else {
                                final MainLoadingDialog dialog = new MainLoadingDialog(MainActivity.instance());
                                // play_type 2 gets a queueing message on the loading dialog; other
                                // types get the generic loading text.
                                dialog.setMessage(getData().optInt("play_type") == 2 ? "正在排队，请稍候" : "数据加载中");
                                DialogHelper.show(dialog);
                                HttpHelper httpHelper = HttpHelper.instance();
                                // "id" is sent only for a fresh order with an empty "orderid";
                                // otherwise it is blank and "orderid" identifies the order.
                                // "is_default_address" is always "1", and "cid" is empty when no
                                // coupon is chosen.
                                ParamHelper paramHelper = httpHelper.getParamHelper()
                                        .put("id", JsonHelper.isEmply(getData(), "orderid") ? getData().optString("id") : "")
                                        .put("orderid", getData().optString("orderid"))
                                        .put("username", name)
                                        .put("tel", phone)
                                        .put("sid", getData().optString("sidSelect"))
                                        .put("spec_remarks", getData().optString("specRemarksSelect"))
                                        .put("uid", UserHelper.getInstance().getUser().optString("uid"))
                                        .put("address", address)
                                        .put("zipcode", zipCode)
                                        .put("payment", payment)
                                        .put("cid", couponSelect == null ? "" : couponSelect.optString("cid"))
                                        .put("residecity", getData().optString("residecitySelect"))
                                        .put("resideprovince", getData().optString("resideprovinceSelect"))
                                        .put("country", getData().optString("countrySelect"))
                                        .put("is_default_address", "1")
                                        .put("product_remarks", ((EditText) uiModel.findView(R.id.et_remarks)).getText().toString());
                                // "spread" is added only when present, and before signParam builds
                                // the final parameter map.
                                if (!JsonHelper.isEmply(getData(), "spread")) {  //统计唯一标识
                                    paramHelper.put("spread", getData().optString("spread"));
                                }
                                Map<String, String> params = paramHelper.signParam();
                                // "isChange" sends the order to editOrder; otherwise addOrder
                                // creates it.
                                httpHelper.execute(getData().optBoolean("isChange") ?
                                                httpHelper.getAPIService().editOrder(params) :
                                                httpHelper.getAPIService().addOrder(params),
                                        new NetworkCallback() {
                                            @Override
                                            public void onBack() {
                                                // The loading dialog is dismissed here rather than
                                                // in onSuccess or onError, so neither of those
                                                // branches handles it.
                                                DialogHelper.dismiss(dialog);
                                            }

                                            @Override
                                            public void onSuccess(JSONObject response) {
                                                switch (response.optInt("resultCode")) {
                                                    case 0:
                                                        JSONObject result = response.optJSONObject("result");
                                                        // On success, this page is closed before opening
                                                        // UIOrderDetail with the returned "orderid", and
                                                        // "refreshTry" is posted.
                                                        NavHelper.backWithListener(null);
                                                        NavHelper.open(new UIOrderDetail().setData(new JsonHelper()
                                                                .put("orderid", result.optString("orderid"))
                                                                .getJson()), null);
                                                        EventBus.getDefault().post(new Event().setHow("refreshTry"));
                                                        break;
                                                    default:
                                                        GHelper.getInstance().toast(response.optString("errorMsg"));
                                                        break;
                                                }
                                            }

                                            @Override
                                            public void onError(Throwable e) {
                                                // A failed request gets a resubmit prompt instead of
                                                // a server message, since there is no response body
                                                // to read.
                                                GHelper.getInstance().toast("没挤进去，快重新提交订单");
                                            }
                                        });
                            }
                        }
                    }
                } else {
                    GHelper.getInstance().toast("请选择所在区域");
                }
            }
        }
    }

    /**
     * Runs the same validation chain as applySubmit for an existing order and sends the same
     * fields, except "spread". It posts to editOrder when "isChange" is set and to edit otherwise.
     */
    public void edit() {
        hitKey();
        if (!getData().optBoolean("show_spec") && JsonHelper.isEmply(getData(), "sidSelect")) {
            GHelper.getInstance().toast("请选择型号");
        } else if (!getData().optBoolean("show_spec_remark") && JsonHelper.isEmply(getData(), "specRemarksSelect")) {
            GHelper.getInstance().toast("请选择型号");
        } else {
            final String name = ((EditText) uiModel.findView(R.id.et_name)).getText().toString();
            if (StringUtils.isBlank(name)) {
                GHelper.getInstance().toast("请输入姓名");
            } else {
                String phone = ((EditText) uiModel.findView(R.id.et_phone)).getText().toString();
                if (!GHelper.getInstance().checkCellphone(phone)) {
                    GHelper.getInstance().toast("请输入正确的手机号码");
                } else if (!JsonHelper.isEmply(getData(), "resideprovinceSelect") && !JsonHelper.isEmply(getData(), "residecitySelect") && !JsonHelper.isEmply(getData(), "countrySelect")) {
                    String address = ((EditText) uiModel.findView(R.id.et_address)).getText().toString();
                    if (StringUtils.isBlank(address)) {
                        GHelper.getInstance().toast("请填写详细地址");
                    } else {
                        String zipCode = ((EditText) uiModel.findView(R.id.et_zip_code)).getText().toString();
                        if (StringUtils.isBlank(zipCode)) {
                            GHelper.getInstance().toast("请填写邮编");
                        } else {
                            String payment = "";
                            if (((CheckBox) uiModel.findView(R.id.cb_ali)).isChecked()) {
                                payment = "ali";
                            } else if (((CheckBox) uiModel.findView(R.id.cb_weixing)).isChecked()) {
                                payment = "wx";
                            }
                            if (StringUtils.isBlank(payment)) {
                                GHelper.getInstance().toast("请选择支付方式");
                            } else if (uiModel.findView(R.id.ll_agreement).getVisibility() == View.VISIBLE && !((CheckBox) uiModel.findView(R.id.cb_agreement)).isChecked()) {
                                GHelper.getInstance().toast("未同意勾选星禾试用活动协议");
                            } else {
                                final MainLoadingDialog dialog = new MainLoadingDialog(MainActivity.instance());
                                dialog.setMessage(getData().optInt("play_type") == 2 ? "正在排队，请稍候" : "数据加载中");
                                DialogHelper.show(dialog);
                                HttpHelper httpHelper = HttpHelper.instance();
                                Map<String, String> params = httpHelper.getParamHelper()
                                        .put("id", JsonHelper.isEmply(getData(), "orderid") ? getData().optString("id") : "")
                                        .put("orderid", getData().optString("orderid"))
                                        .put("username", name)
                                        .put("tel", phone)
                                        .put("sid", getData().optString("sidSelect"))
                                        .put("spec_remarks", getData().optString("specRemarksSelect"))
                                        .put("uid", UserHelper.getInstance().getUser().optString("uid"))
                                        .put("cid", couponSelect == null ? "" : couponSelect.optString("cid"))
                                        .put("address", address)
                                        .put("zipcode", zipCode)
                                        .put("payment", payment)
                                        .put("residecity", getData().optString("residecitySelect"))
                                        .put("resideprovince", getData().optString("resideprovinceSelect"))
                                        .put("country", getData().optString("countrySelect"))
                                        .put("is_default_address", "1")
                                        .put("product_remarks", ((EditText) uiModel.findView(R.id.et_remarks)).getText().toString())
                                        .signParam();
                                httpHelper.execute(getData().optBoolean("isChange") ?
                                        httpHelper.getAPIService().editOrder(params) :
                                        httpHelper.getAPIService().edit(params), new NetworkCallback() {
                                    @Override
                                    public void onBack() {
                                        DialogHelper.dismiss(dialog);
                                    }

                                    @Override
                                    public void onSuccess(JSONObject response) {
                                        switch (response.optInt("resultCode")) {
                                            case 0:
                                                // Success returns to the previous page and posts
                                                // "refreshOrder". applySubmit instead closes this
                                                // page and opens the order detail.
                                                NavHelper.back();
                                                EventBus.getDefault().post(new Event().setHow("refreshOrder"));
                                                break;
                                            default:
                                                GHelper.getInstance().toast(response.optString("errorMsg"));
                                                break;
                                        }
                                    }
                                });
                            }
                        }
                    }
                } else {
                    GHelper.getInstance().toast("请选择所在区域");
                }
            }
        }

    }

    /**
     * Asks before cancelling. setCancelable(false) blocks the back key and outside touches, so one
     * of the two buttons must be used. "取消订单" runs netCancelOrder, and "暂不取消" does nothing
     * further.
     */
    public void cancelOrder() {  //弹出窗
        Dialog d = new Dialog(MainActivity.instance(), R.style.dateSelectDialog);
        d.setCancelable(false);
        new IDYesNo(d, new IDYesNo.CallBackListener() {
            @Override
            public void yes() {
                netCancelOrder();
            }

            @Override
            public void no() {

            }
        });
        ((TextView) d.findViewById(R.id.tv_d_msg)).setText("是否取消订单?");
        ((TextView) d.findViewById(R.id.tv_d_yes)).setText("取消订单");
        ((TextView) d.findViewById(R.id.tv_d_no)).setText("暂不取消");
        DialogHelper.show(d);
    }

    /**
     * Cancels by "orderid" and the user's uid behind a loading dialog that onBack dismisses. On
     * resultCode 0 it leaves the page; otherwise it shows the server message and stays.
     */
    private void netCancelOrder() {
        HttpHelper httpHelper = HttpHelper.instance();
        ParamHelper paramHelper = new ParamHelper();
        paramHelper.put("orderid", getData().optString("orderid")).put("uid", UserHelper.getInstance().getUser().optString("uid"));
        final Dialog dialog = new MainLoadingDialog(uiModel.getView().getContext());
        DialogHelper.show(dialog);
        httpHelper.execute(httpHelper.getAPIService().cancelOrder(paramHelper.signParam()), new NetworkCallback() {
            @Override
            public void onBack() {
                DialogHelper.dismiss(dialog);
            }

            @Override
            public void onSuccess(JSONObject response) {
                switch (response.optInt("resultCode")) {
                    case 0:
                        // The order list is refreshed before the toast and going back.
                        EventBus.getDefault().post(new Event().setHow("refreshOrder"));
                        GHelper.getInstance().toast("成功取消订单");
                        NavHelper.back();
                        break;
                    default:
                        GHelper.getInstance().toast(response.optString("errorMsg"));
                        break;
                }
            }
        });
    }

    /**
     * Fetches coupons usable for this event at the current spec's noPrefixPrice, asking for a size
     * of 10. While the request runs, the arrow is swapped for a spinner and the row is disabled,
     * so repeated taps cannot start more requests; onBack restores all three. On success, the
     * whole response plus price, mid and the current "cid" as "selectID" opens UISelectCoupon.
     */
    private void getCouponList() {
        final View rightIcon = uiModel.findView(R.id.iv_to_right);
        rightIcon.setVisibility(View.GONE);
        final View loading = uiModel.findView(R.id.mpb_loading);
        loading.setVisibility(View.VISIBLE);
        final View llUseCoupon = uiModel.findView(R.id.ll_use_coupon);
        llUseCoupon.setEnabled(false);
        HttpHelper httpHelper = HttpHelper.instance();
        final ParamHelper paramHelper = new ParamHelper();
        paramHelper
                .put("mid", getData().optString("id"))
                .put("uid", UserHelper.getInstance().getUser().optString("uid"))
                .put("price", noPrefixPrice)
                .put("limit", "")
                .put("size", "10");
        httpHelper.execute(httpHelper.getAPIService().getCouponForTheWayList(paramHelper.signParam()), new NetworkCallback() {
            @Override
            public void onBack() {
                rightIcon.setVisibility(View.VISIBLE);
                loading.setVisibility(View.GONE);
                llUseCoupon.setEnabled(true);
            }

            @Override
            public void onSuccess(JSONObject response) {
                switch (response.optInt("resultCode")) {
                    case 0:
                        NavHelper.open(new UISelectCoupon().setData(new JsonHelper(response)
                                .put("price", noPrefixPrice)
                                .put("mid", getData().optString("id"))
                                .put("selectID", couponSelect == null ? "" : couponSelect.optString("cid"))
                                .getJson()));
                        break;
                    default:
                        GHelper.getInstance().toast(response.optString("errorMsg"));
                        break;
                }
            }
        });
    }
}
