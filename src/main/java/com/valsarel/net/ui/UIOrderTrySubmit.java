/*
 * Shows the order form for a try-out event and submits it in three network steps. getOrderInfo
 * loads the event when the view is created and either jumps to an existing order's detail page or
 * hands the result to setInfo. setInfo fills the page, writes flags and default selections into
 * the page's data JSON, and builds tappable spec chips. The submit button runs checkData, which
 * validates those data keys and the remark field, shows a loading dialog and calls
 * getOrderQualify. That request repeats until the server returns resultCode 0, and its result is
 * then passed as code to submitOrder. specSelect is shared by setInfo, the chip listeners and
 * setPrice, which renders the price of whichever spec is current.
 */
package com.valsarel.net.ui;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.base.oneactivity.util.NavHelper;
import com.base.oneactivity.component.PageFragment;
import com.base.oneactivity.component.FragmentHost;
import com.base.oneactivity.component.ViewComponent;
import com.valsarel.net.MainActivity;
import com.valsarel.net.R;
import com.valsarel.net.common.network.NetworkCallback;
import com.valsarel.net.model.Event;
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

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 提交订单页面
 */
public class UIOrderTrySubmit extends PageFragment implements View.OnClickListener {
    /**
     * Rule entry whose price is on screen; null until setInfo finds an in-stock or preselected
     * spec, and setPrice does nothing while it is null.
     */
    private JSONObject specSelect;
    /**
     * Copy of the current spec's no_prefix_price, refreshed each time setPrice runs with a spec.
     */
    private String noPrefixPrice = "";

    @Override
    public View onCreateView(FragmentHost fragmentHost) {
        return fragmentHost.getLayoutInflater().inflate(R.layout.ui_order_try_submit, fragmentHost.getRoot(), false);
    }

    @Override
    public void onViewCreate() {
        super.onViewCreate();
        // Must be built before getOrderInfo, because its callback and setInfo look up every view
        // through uiModel.
        uiModel = new ViewComponent(this);
        // Showing the agreement row here is what makes checkData require its checkbox to be
        // ticked.
        uiModel.findView(R.id.ll_agreement).setVisibility(View.VISIBLE);
        getOrderInfo();
        uiModel.findView(R.id.iv_left).setOnClickListener(this);
        uiModel.findView(R.id.tv_apply_bt).setOnClickListener(this);
        uiModel.findView(R.id.tv_agreement).setOnClickListener(this);

        ((TextView) uiModel.findView(R.id.tv_title)).setText("填写订单");
        ((TextView) uiModel.findView(R.id.tv_right)).setText(null);
        ((TextView) uiModel.findView(R.id.tv_right)).setVisibility(View.INVISIBLE);

        // The remark row is always shown; whether a remark is required is decided later from
        // is_remarks.
        uiModel.findView(R.id.ll_remark).setVisibility(View.VISIBLE);

    }

    /**
     * Checks run in order and stop at the first failure with a toast: a spec when spec chips are
     * offered, a spec remark when those are offered, a remark of 1 to 30 characters when
     * is_remarks is 1 (otherwise at most 30), and the agreement checkbox. Only then is the loading
     * dialog shown and the qualify request started.
     */
    private void checkData() {
        hitKey();
        // show_spec is stored true when the server's is_show_spec is 0, so a spec id is demanded
        // only when chips are offered. Example: is_show_spec 1 gives show_spec false, and
        // submission then needs sidSelect from a tapped chip or a matching spec_id.
        if (!getData().optBoolean("show_spec") && JsonHelper.isEmply(getData(), "sidSelect")) {
            GHelper.getInstance().toast("请选择型号");
            return;
        }
        // Same pattern for spec remarks: display_spec_remarks 1 stores show_spec_remark false and
        // makes specRemarksSelect required.
        if (!getData().optBoolean("show_spec_remark") && JsonHelper.isEmply(getData(), "specRemarksSelect")) {
            GHelper.getInstance().toast("请选择型号");
            return;
        }
        String remark = ((EditText) uiModel.findView(R.id.et_remarks)).getText().toString();
        // setInfo stored is_remarks as a string; optInt parses it, so "1" makes the remark
        // mandatory.
        if (getData().optInt("is_remarks") == 1 && remark.length() < 1) {
            GHelper.getInstance().toast("请填写备注信息");
            return;
        }
        // length() counts UTF-16 units, so the 30 limit is in Java chars.
        if (remark.length() > 30) {
            GHelper.getInstance().toast("备注信息不能超过30个字");
            return;
        }

        if (uiModel.findView(R.id.ll_agreement).getVisibility() == View.VISIBLE && !((CheckBox) uiModel.findView(R.id.cb_agreement)).isChecked()) {
            GHelper.getInstance().toast("请同意示例试用活动协议");
            return;
        }

        // Cancelable with the back key but not by tapping outside; cancelling ends the qualify
        // loop, since its callback checks isShowing before going on.
        final MainLoadingDialog mainLoadingDialog = new MainLoadingDialog(MainActivity.instance());
        // play_type 2 gets the queueing text instead of the plain loading text.
        mainLoadingDialog.setMessage(getData().optInt("play_type") == 2 ? "正在排队，请稍候" : "数据加载中");
        mainLoadingDialog.setCancelable(true);
        mainLoadingDialog.setCanceledOnTouchOutside(false);
        DialogHelper.show(mainLoadingDialog);
        getOrderQualify(mainLoadingDialog);
    }

    /**
     * Asks the server whether this user may order now. resultCode 0 moves on to submitOrder with
     * the whole response; any other code sends the same request again at once, repeating until
     * success, a network error or the dialog no longer showing. A network error dismisses the
     * dialog and asks the user to submit again.
     */
    private void getOrderQualify(final Dialog dialog) {
        HttpHelper httpHelper = HttpHelper.instance();
        ParamHelper paramHelper = httpHelper.getParamHelper();
        paramHelper.put("uid", UserHelper.getInstance().getUser().optString("uid"));

        Map<String, String> param = paramHelper.signParam();
        httpHelper.execute(httpHelper.getAPIService().getOrderQualify(param), new NetworkCallback() {
            @Override
            public void onSuccess(JSONObject json) {
                // Stops silently when the user cancelled the dialog while the request was in
                // flight.
                if (dialog == null || !dialog.isShowing()) return;
                if (json.optInt("resultCode") == 0) {
                    submitOrder(dialog, json);
                } else {
                    getOrderQualify(dialog);
                }
            }

            @Override
            public void onError(Throwable throwable) {
                DialogHelper.dismiss(dialog);
                GHelper.getInstance().toast("没挤进去，快重新提交订单");
            }

            @Override
            public void onBack() {
            }
        });
    }


    /**
     * Places the order, using the qualify response's result as code. The dialog is made
     * non-cancelable first so it cannot be dismissed while the order is being placed; it is
     * dismissed from onBack.
     */
    private void submitOrder(final Dialog dialog, JSONObject json) {
        dialog.setCancelable(false);
        HttpHelper httpHelper = HttpHelper.instance();
        // id is sent only when the page data has no orderid, otherwise as an empty string; sid and
        // spec_remarks are the selections stored by setInfo and the chips.
        ParamHelper paramHelper = httpHelper.getParamHelper().put("id", JsonHelper.isEmply(getData(), "orderid") ? getData().optString("id") : "")
                .put("orderid", getData().optString("orderid")).put("sid", getData().optString("sidSelect"))
                .put("spec_remarks", getData().optString("specRemarksSelect"))
                .put("uid", UserHelper.getInstance().getUser().optString("uid")).put("product_remarks", ((EditText) uiModel.findView(R.id.et_remarks)).getText().toString()).put("code", json.optString("result"));

        // spread is added only when the page data has a value for it.
        if (!JsonHelper.isEmply(getData(), "spread")) {
            paramHelper.put("spread", getData().optString("spread"));
        }
        Map<String, String> param = paramHelper
                .signParam();
        httpHelper.execute(httpHelper.getAPIService().addPayOrder(param), new NetworkCallback() {
            @Override
            public void onSuccess(JSONObject json) {
                // This page is removed before the detail page opens, so back does not return to
                // the filled form; refreshTry is then posted on the default EventBus.
                if (json.optInt("resultCode") == 0) {
                    NavHelper.remove(UIOrderTrySubmit.this);
                    NavHelper.open(new UIOrderDetail().setData(new JsonHelper().put("orderid", json.optJSONObject("result").optString("orderid")).getJson()), null);
                    EventBus.getDefault().post(new Event().setHow("refreshTry"));
                } else {
                    GHelper.getInstance().toast(json.optString("errorMsg"));
                }
            }

            @Override
            public void onError(Throwable throwable) {
                GHelper.getInstance().toast("没挤进去，快重新提交订单");
            }

            @Override
            public void onBack() {
                DialogHelper.dismiss(dialog);
            }
        });
    }

    /**
     * Loads the event for the id and orderid in the page data. When the user already has an order
     * (has_order 1) this page is replaced by that order's detail page; otherwise the result fills
     * the form. A failed result posts noStock addressed to UITryDetail, shows the server message
     * and goes back.
     */
    public void getOrderInfo() {
        HttpHelper httpHelper = HttpHelper.instance();
        ParamHelper paramHelper = httpHelper.getParamHelper();
        paramHelper.put("id", getData().optString("id"))
                .put("orderid", getData().optString("orderid"))
                .put("uid", UserHelper.getInstance().getUser().optString("uid"));

        Map<String, String> param = paramHelper
                .signParam();
        httpHelper.execute(httpHelper.getAPIService().getNewPayEventApplyDetail(param), new NetworkCallback() {
            @Override
            public void onSuccess(JSONObject json) {
                if (json.optInt("resultCode") == 0) {
                    JSONObject item = json.optJSONObject("result");
                    if (item.optInt("has_order") == 1) {
                        NavHelper.remove(UIOrderTrySubmit.this);
                        NavHelper.open(new UIOrderDetail().setData(new JsonHelper().put("orderid", item.optString("orderid")).getJson()), null);
                    } else {
                        setInfo(item);
                    }
                } else {
                    EventBus.getDefault().post(new Event().setHow("noStock").setTo("UITryDetail"));
                    GHelper.getInstance().toast(json.optString("errorMsg"));
                    NavHelper.back();
                }
            }

            @Override
            public void onBack() {
            }
        });
    }

    /**
     * Hides the soft keyboard, using the submit button as the anchor view.
     */
    public void hitKey() {
        GHelper.getInstance().hideInput(uiModel.getView().getContext(), uiModel.findView(R.id.tv_apply_bt));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_left:
                hitKey();
                NavHelper.back();
                break;
            case R.id.tv_apply_bt:
                checkData();
                break;
            case R.id.tv_agreement:
                // Opens the agreement page in a web view with its title.
                UIHelper.showUI("http://m.app.example/mb/html/appuseragreement.html", "示例试用活动协议");
        }
    }

    /**
     * Fills the form from the event detail and records flags and defaults in the page data for
     * checkData and submitOrder. Specs come from rulelist and spec remarks from spec_remarks;
     * is_show_spec 1 offers spec chips, otherwise display_spec_remarks 1 offers remark chips,
     * otherwise both choices default to the first entries with the chip row hidden.
     */
    public void setInfo(JSONObject json) {
        if (json == null) return;
        // Stored as a string; checkData reads it back with optInt.
        new JsonHelper(getData()).put("is_remarks", json.optString("is_remarks"));
        ((TextView) uiModel.findView(R.id.tv_name)).setText(json.optString("title"));
        ImageView iv_cover = (ImageView) uiModel.findView(R.id.iv_cover);
        ImageLoader.loadImage(iv_cover.getContext(), json.optString("cover"), iv_cover);
        ((TextView) uiModel.findView(R.id.tv_tag)).setText(json.optString("event_type_title"));
        ((TextView) uiModel.findView(R.id.et_remarks)).setText(json.optString("product_remarks"));
        // play_type 1 shows the spec line only when spec_name is present; other play types always
        // show the line and also fill the remark text.
        if (getData().optInt("play_type")==1) {
            if (JsonHelper.isEmply(json, "spec_name")) {
                ((TextView) uiModel.findView(R.id.tv_apply)).setVisibility(View.GONE);
            } else {
                ((TextView) uiModel.findView(R.id.tv_apply)).setVisibility(View.VISIBLE);
                ((TextView) uiModel.findView(R.id.tv_apply)).setText(String.format(Locale.getDefault(), "型号：%s", json.optString("spec_name")));
            }
        } else{
            if (!JsonHelper.isEmply(json, "spec_name"))
                ((TextView) uiModel.findView(R.id.tv_apply)).setText(String.format(Locale.getDefault(), "型号：%s",json.optString("spec_name")));
            ((TextView) uiModel.findView(R.id.tv_apply)).setVisibility(View.VISIBLE);

            ((TextView) uiModel.findView(R.id.tv_remark)).setText(json.optString("remark"));
        }

        // Inverted flags: a 0 from the server stores true, which tells checkData not to require
        // that choice.
        new JsonHelper(getData()).put("show_spec", json.optInt("is_show_spec", 0) == 0).put("show_spec_remark", json.optInt("display_spec_remarks", 0) == 0);

        JSONArray rulelist = json.optJSONArray("rulelist");
        JSONArray specRemarks = json.optJSONArray("spec_remarks");

        int rlength = rulelist == null ? 0 : rulelist.length();
        // Picks the spec whose price is shown. The first in-stock entry is taken only while
        // nothing is chosen; an entry whose id equals spec_id overrides it and is also stored as
        // sidSelect. Example: entries a (storage 0), b (3), c (5) with spec_id c: b is priced
        // first, then c replaces it and sidSelect becomes c; with no matching spec_id, b stays
        // priced but sidSelect is not set.
        if (rlength > 0) {
            for (int i = 0; i < rlength; i++) {
                JSONObject item = rulelist.optJSONObject(i);
                if (item != null) {
                    if (specSelect == null && item.optInt("storage") > 0) {
                        specSelect = item;
                        setPrice();
                    }
                    if (item.optString("id").equals(getData().optString("spec_id"))) {
                        new JsonHelper(getData()).put("sidSelect", item.optString("id"));
                        specSelect = item;
                        setPrice();
                    }
                }
            }
        }

        // One chip per rule entry; a chip is enabled only when its storage is above zero and is
        // tagged with its entry so the listener can read it back.
        if (json.optInt("is_show_spec") == 1) {
            uiModel.findView(R.id.ll_model).setVisibility(View.VISIBLE);
            final FlowLayout fl_meta = (FlowLayout) uiModel.findView(R.id.fl_group);
            int length = rulelist == null ? 0 : rulelist.length();
            fl_meta.removeAllViews();
            for (int i = 0; i < length; i++) {
                JSONObject item = rulelist.optJSONObject(i);
                if (item != null) {
                    TextView addView = (TextView) LayoutInflater.from(fl_meta.getContext()).inflate(R.layout.tag_spec, fl_meta, false);
                    addView.setText(item.optString("spec_name"));
                    addView.setEnabled(item.optInt("storage") > 0);
                    addView.setTag(item);
                    // The entry matching spec_id starts selected, repeating the choice made in the
                    // loop above.
                    if (item.optString("id").equals(getData().optString("spec_id"))) {
                        addView.setSelected(true);
                        new JsonHelper(getData()).put("sidSelect", item.optString("id"));
                        specSelect = item;
                        setPrice();
                    }
                    addView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // A tap stores the spec id, marks only the tapped chip as selected and
                            // reprices.
                            JSONObject item = (JSONObject) v.getTag();
                            new JsonHelper(getData()).put("sidSelect", item.optString("id"));
                            for (int i = 0; i < fl_meta.getChildCount(); i++) {
                                View child = fl_meta.getChildAt(i);
                                child.setSelected(child.equals(v));
                            }
                            specSelect = item;
                            setPrice();
                        }
                    });
                    fl_meta.addView(addView);
                    // A single in-stock entry is chosen automatically by simulating a tap.
                    if (i == 0 && length == 1 && item.optInt("storage") > 0) {
                        addView.performClick();
                    }
                }
            }
        } else if (json.optInt("display_spec_remarks") == 1) {

            // Here the spec id defaults to the first rule entry, while the chips list spec_remarks
            // instead.
            if (rulelist != null && rulelist.length() > 0) {
                new JsonHelper(getData()).put("sidSelect", rulelist.optJSONObject(0).optString("id"));
            }


            uiModel.findView(R.id.ll_model).setVisibility(View.VISIBLE);
            final FlowLayout fl_meta = (FlowLayout) uiModel.findView(R.id.fl_group);
            int length = specRemarks == null ? 0 : specRemarks.length();
            fl_meta.removeAllViews();
            for (int i = 0; i < length; i++) {
                JSONObject item = specRemarks.optJSONObject(i);
                if (item != null) {
                    TextView addView = (TextView) LayoutInflater.from(fl_meta.getContext()).inflate(R.layout.tag_spec, fl_meta, false);
                    addView.setText(item.optString("spec_name"));
                    addView.setEnabled(item.optInt("storage") > 0);
                    addView.setTag(item);
                    // Entries with select 1 start selected; the stored value is the spec_name, not
                    // an id, and a tap here does not reprice.
                    if (item.optInt("select") == 1) {
                        addView.setSelected(true);
                        new JsonHelper(getData()).put("specRemarksSelect", item.optString("spec_name"));
                    }
                    addView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            JSONObject item = (JSONObject) v.getTag();
                            new JsonHelper(getData()).put("specRemarksSelect", item.optString("spec_name"));
                            for (int i = 0; i < fl_meta.getChildCount(); i++) {
                                View child = fl_meta.getChildAt(i);
                                child.setSelected(child.equals(v));
                            }
                        }
                    });
                    fl_meta.addView(addView);
                    if (i == 0 && length == 1 && item.optInt("storage") > 0) {
                        addView.performClick();
                    }
                }
            }
        } else {
            // No chips: each selection defaults to the first entry of its list when that list is
            // non-empty.
            uiModel.findView(R.id.ll_model).setVisibility(View.GONE);

            if (rulelist != null && rulelist.length() > 0) {
                new JsonHelper(getData()).put("sidSelect", rulelist.optJSONObject(0).optString("id"));
            }

            if (specRemarks != null && specRemarks.length() > 0) {
                new JsonHelper(getData()).put("specRemarksSelect", specRemarks.optJSONObject(0).optString("spec_name"));
            }
        }

        // The explain title and text are hidden together when explain is empty.
        if (JsonHelper.isEmply(json, "explain")) {
            ((TextView) uiModel.findView(R.id.tv_explain_title)).setVisibility(View.GONE);
            ((TextView) uiModel.findView(R.id.tv_explain)).setVisibility(View.GONE);
        } else {
            ((TextView) uiModel.findView(R.id.tv_explain_title)).setVisibility(View.VISIBLE);
            ((TextView) uiModel.findView(R.id.tv_explain)).setVisibility(View.VISIBLE);
            ((TextView) uiModel.findView(R.id.tv_explain_title)).setText(json.optString("explain_title"));
            ((TextView) uiModel.findView(R.id.tv_explain)).setText(json.optString("explain"));
        }

        ((TextView) uiModel.findView(R.id.tv_tips_title)).setText(json.optString("tips_title"));
        ((TextView) uiModel.findView(R.id.tv_tips)).setText(json.optString("tips"));
    }

    /**
     * Shows specSelect's amount_price, adding a grey deposit note when no_prefix_deposit is above
     * zero. Example: amount_price 99 and no_prefix_deposit 50 show "99(含押金50元)" with the bracket
     * in grey; a deposit of 0 or none shows just 99.
     */
    public void setPrice() {
        if (specSelect == null) return;
        if (specSelect.optDouble("no_prefix_deposit", 0) <= 0) {
            ((TextView) uiModel.findView(R.id.tv_end_price)).setText(specSelect.optString("amount_price"));
        } else {
            ((TextView) uiModel.findView(R.id.tv_end_price)).setText(XHtml.fromHtml(specSelect.optString("amount_price") + String.format(Locale.CHINA,
                    "<font color='#666666'>(含押金%s元)</font>", specSelect.optString("no_prefix_deposit"))));
        }
        noPrefixPrice = specSelect.optString("no_prefix_price");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
