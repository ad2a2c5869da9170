/*
 * Shows the free-trial application form for one event. On view creation it fetches the event's
 * apply details, fills the product header, spec tags and phone field, and starts a countdown to
 * the application deadline. The opened data object from getData() is the shared state: setInfo
 * writes the chosen spec id, the chosen spec remark and the requirement flags into it, and
 * applySubmit reads them back to validate and build the request. The countdown runs under the
 * timer key "UITryApply", which onDestroy ends. A successful submit opens UIApplySuccess and posts
 * a "refreshTry" event.
 */
package com.valsarel.net.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.base.oneactivity.util.NavHelper;
import com.base.oneactivity.component.FragmentHost;
import com.base.oneactivity.component.PageFragment;
import com.base.oneactivity.component.ViewComponent;
import com.valsarel.net.R;
import com.valsarel.net.common.network.NetworkCallback;
import com.valsarel.net.manage.CutDownTimerManager;
import com.valsarel.net.model.Event;
import com.valsarel.net.utils.DialogHelper;
import com.valsarel.net.utils.GHelper;
import com.valsarel.net.utils.HttpHelper;
import com.valsarel.net.utils.ImageLoader;
import com.valsarel.net.utils.JsonHelper;
import com.valsarel.net.utils.TimeUtil;
import com.valsarel.net.utils.UIHelper;
import com.valsarel.net.utils.UserHelper;
import com.valsarel.net.view.FlowLayout;
import com.valsarel.net.view.MainLoadingDialog;

import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Single-page form fragment that is its own click listener for the back arrow, the apply button
 * and the agreement link, dispatched by view id in onClick.
 */
public class UITryApply extends PageFragment implements View.OnClickListener {


    @Override
    public View onCreateView(FragmentHost host) {
        return host.getLayoutInflater().inflate(R.layout.ui_try_apply, host.getRoot(), false);
    }

    @Override
    public void onViewCreate() {
        super.onViewCreate();
        // uiModel has to exist before any findView call, including those made later from the
        // network callback through setInfo.
        uiModel = new ViewComponent(this);
        ((TextView) uiModel.findView(R.id.tv_title)).setText("申请免费试用");
        // The request is asynchronous, so the listeners below are attached before any details
        // arrive.
        getTryInfo();

        uiModel.findView(R.id.iv_left).setOnClickListener(this);
        uiModel.findView(R.id.tv_apply_bt).setOnClickListener(this);
        uiModel.findView(R.id.tv_agreement).setOnClickListener(this);
    }


    /**
     * Requests the apply details for the event id in the opened data and the logged-in user's uid;
     * signParam ends the builder chain and returns the map that is sent.
     */
    public void getTryInfo() {
        HttpHelper helper = HttpHelper.instance();
        Map<String, String> map = helper.getParamHelper()
                .put("id", getData().optString("id"))
                .put("uid", UserHelper.getInstance().getUser().optString("uid"))
                .signParam();
        helper.execute(helper.getAPIService().getFreeEventApplyDetail(map), new NetworkCallback() {
            @Override
            public void onBack() {
            }

            @Override
            public void onSuccess(JSONObject json) {
                // Any non-zero resultCode takes this branch: it posts a "noStock" event addressed
                // to "UITryDetail", shows the server message and closes the page, so setInfo never
                // runs.
                if (json.optInt("resultCode") != 0) {
                    EventBus.getDefault().post(new Event().setHow("noStock").setTo("UITryDetail"));
                    GHelper.getInstance().toast(json.optString("errorMsg"));
                    NavHelper.back();
                } else {
                    setInfo(json.optJSONObject("result"));
                }
            }
        });
    }


    /**
     * Binds the apply details to the views and records selection state in getData(). Server flags
     * choose one of three spec paths: is_show_spec == 1 shows selectable rule tags that set
     * sidSelect; otherwise display_spec_remarks == 1 shows remark tags that set specRemarksSelect
     * and presets the first rule id; otherwise the tag area is hidden and the first rule id and
     * first remark name are chosen without input.
     */
    public void setInfo(final JSONObject data) {
        // A null result leaves the form unfilled and starts no countdown.
        if (data == null) return;
        // is_remarks is kept so applySubmit can decide whether the remarks field is mandatory.
        new JsonHelper(getData()).put("is_remarks", data.optString("is_remarks"));
        ((TextView) uiModel.findView(R.id.tv_name)).setText(data.optString("title"));
        ImageView view = (ImageView) uiModel.findView(R.id.iv_cover);
        ImageLoader.loadImage(view.getContext(), data.optString("cover"), view);
        ((TextView) uiModel.findView(R.id.tv_price)).setText(data.optString("price"));
        ((TextView) uiModel.findView(R.id.tv_number)).setText(data.optString("unit"));
        ((TextView) uiModel.findView(R.id.tv_apply)).setText(String.format(Locale.getDefault(), "%d人免费申请", data.optInt("follownum")));
        ((TextView) uiModel.findView(R.id.tv_remark)).setText(data.optString("remark"));
        // Each flag is stored as true when the server value is 0 or missing, meaning that tag
        // group is not shown. applySubmit requires the matching selection only when its flag is
        // false; for example, is_show_spec = 1 stores show_spec = false, so an empty sidSelect
        // blocks submit.
        new JsonHelper(getData()).put("show_spec", data.optInt("is_show_spec", 0) == 0)
                .put("show_spec_remark", data.optInt("display_spec_remarks", 0) == 0);
        final JSONArray rulelist = data.optJSONArray("rulelist");
        final JSONArray specRemarks = data.optJSONArray("spec_remarks");

        if (data.optInt("is_show_spec") == 1) {
            uiModel.findView(R.id.ll_model).setVisibility(View.VISIBLE);
            final FlowLayout flMeta = (FlowLayout) uiModel.findView(R.id.fl_group);
            // A missing rulelist yields zero tags, and removeAllViews clears tags left from an
            // earlier bind.
            int rulelistLen = rulelist == null ? 0 : rulelist.length();
            flMeta.removeAllViews();

            for (int i = 0; i < rulelistLen; i++) {
                final JSONObject item = rulelist.optJSONObject(i);
                if (item == null) continue;
                final TextView view1 = (TextView) LayoutInflater.from(flMeta.getContext())
                        .inflate(R.layout.tag_spec, flMeta, false);
                view1.setText(item.optString("spec_name"));
                // A rule whose storage is 0 or missing gets a disabled tag.
                view1.setEnabled(item.optInt("storage") > 0);
                // The rule object rides on the tag so the click handler can read its id without
                // the loop variable.
                view1.setTag(item);
                view1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        JSONObject vData = (JSONObject) v.getTag();
                        // The clicked rule's id becomes sidSelect, and the loop marks only the
                        // clicked child selected, giving single-choice behaviour across the
                        // FlowLayout.
                        new JsonHelper(getData()).put("sidSelect", vData.optString("id"));

                        for (int j = 0; j < flMeta.getChildCount(); j++) {
                            View view = flMeta.getChildAt(j);
                            view.setSelected(view.equals(v));
                        }
                    }
                });
                flMeta.addView(view1);

                // With exactly one rule that is in stock, a simulated click selects it. With two
                // or more rules, nothing is preselected.
                if (i == 0 && rulelistLen == 1 && item.optInt("storage") > 0) {
                    view1.performClick();
                }
            }

        } else {
            if (data.optInt("display_spec_remarks") == 1) {

                if (rulelist != null && rulelist.length() > 0) {
                    // In the remark path the rule tags are not shown, so the first rule's id is
                    // recorded here and later sent as sid.
                    new JsonHelper(getData()).put("sidSelect", rulelist.optJSONObject(0).optString("id"));
                }
                uiModel.findView(R.id.ll_model).setVisibility(View.VISIBLE);
                final FlowLayout flMeta = (FlowLayout) uiModel.findView(R.id.fl_group);
                int specRemarksLen = specRemarks == null ? 0 : specRemarks.length();
                flMeta.removeAllViews();

                for (int i = 0; i < specRemarksLen; i++) {
                    final JSONObject item = specRemarks.optJSONObject(i);

                    if (item == null) continue;

                    final TextView view1 = (TextView) LayoutInflater.from(flMeta.getContext())
                            .inflate(R.layout.tag_spec, flMeta, false);
                    view1.setText(item.optString("spec_name"));
                    view1.setEnabled(item.optInt("storage") > 0);
                    view1.setTag(item);
                    // A remark that the server marks select == 1 starts selected and is recorded.
                    // If several are marked, all show selected and the last one is the one
                    // recorded.
                    if (item.optInt("select") == 1) {
                        view1.setSelected(true);
                        new JsonHelper(getData()).put("specRemarksSelect", item.optString("spec_name"));
                    }
                    view1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            JSONObject vData = (JSONObject) v.getTag();
                            new JsonHelper(getData()).put("specRemarksSelect", vData.optString("spec_name"));

                            for (int j = 0; j < flMeta.getChildCount(); j++) {
                                View view = flMeta.getChildAt(j);
                                view.setSelected(view.equals(v));
                            }
                        }
                    });
                    flMeta.addView(view1);

                    // As with rules, a single in-stock remark is selected by a simulated click.
                    if (i == 0 && specRemarksLen == 1 && item.optInt("storage") > 0) {
                        view1.performClick();
                    }
                }
            } else {
                // Neither group is shown, so the first rule id and the first remark name, where
                // present, are chosen without user input.
                uiModel.findView(R.id.ll_model).setVisibility(View.GONE);
                if (rulelist != null && rulelist.length() > 0) {
                    new JsonHelper(getData()).put("sidSelect", rulelist.optJSONObject(0).optString("id"));
                }
                if (specRemarks != null && specRemarks.length() > 0) {
                    new JsonHelper(getData()).put("specRemarksSelect", specRemarks.optJSONObject(0).optString("spec_name"));
                }
            }
        }

        ((TextView) uiModel.findView(R.id.tv_apply_info)).setText("申请信息");
        ((TextView) uiModel.findView(R.id.et_phone)).setText(data.optString("tel"));
        // Starts the tick source for this page; the callback registered below under the same key
        // is driven by it.
        CutDownTimerManager.getInstance().startTimer("UITryApply");
        // A fresh random tag marks the end-time view. A callback left from an earlier setInfo call
        // then sees a different tag and unregisters itself instead of overwriting the display.
        final String tag = UUID.randomUUID() + "";
        final TextView tvEndTime = (TextView) uiModel.findView(R.id.tv_end_time);
        tvEndTime.setTag(tag);
        final long timeLeft = data.optLong("time_left"); //剩余时间
        final long startTime = System.currentTimeMillis();//当前时间
        if (timeLeft > 0) { //判断剩余时间是否大于0，大于0的话需要计算时间差，并且显示时间

            CutDownTimerManager.getInstance().addCallBack("UITryApply", tag, new CutDownTimerManager.CallBack() {
                @Override
                public void callBack(String mTag) {
                    if (mTag.equals(tvEndTime.getTag())) {
                        // Remaining seconds equal time_left minus the whole seconds elapsed since
                        // setInfo ran. For example, time_left 120 with 30 s elapsed gives 90. At 0
                        // or below, the display shows zero, the apply button is disabled and the
                        // callback removes itself.
                        long diff = timeLeft + startTime / 1000L - System.currentTimeMillis() / 1000L;
                        if (diff > 0) {
                            tvEndTime.setText(TimeUtil.getCutDownTime(diff));
                        } else {
                            tvEndTime.setText(TimeUtil.getCutDownTime(0L));
                            uiModel.findView(R.id.tv_apply_bt).setEnabled(false);
                            CutDownTimerManager.getInstance().removeCallBack("UITryApply", this);
                        }
                    } else {
                        CutDownTimerManager.getInstance().removeCallBack("UITryApply", this);
                    }
                }
            });
        } else {
            // When time_left is zero, negative or missing, apply is disabled at once and no
            // callback is registered.
            uiModel.findView(R.id.tv_apply_bt).setEnabled(false);
            ((TextView) uiModel.findView(R.id.tv_end_time)).setText(TimeUtil.getCutDownTime(0L));
        }
        ((EditText) uiModel.findView(R.id.et_reason)).setHint("请认真填写试用计划(必填)，抄袭申请理由不会被通过哦~");
    }

    public void hitKey() {
        // Hides the soft keyboard, with the reason field passed as the input view.
        GHelper.getInstance().hideInput(uiModel.getView().getContext(), uiModel.findView(R.id.et_reason));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_left:
                // The keyboard is closed before the page is left.
                hitKey();
                NavHelper.back();
                break;
            case R.id.tv_apply_bt:
                applySubmit();
                break;
            case R.id.tv_agreement:
                UIHelper.showUI("http://m.tryout.example/mb/html/appuseragreement.html", "示例试用活动协议");
                break;
            default:
                break;
        }
    }

    /**
     * Validates in a fixed order, stopping at the first failure with a toast: model selection,
     * phone, reason, remarks, then the agreement box. Only after all of these pass is the loading
     * dialog shown and the request sent.
     */
    public void applySubmit() {
        hitKey();
        String phone = ((EditText) uiModel.findView(R.id.et_phone)).getText().toString();

        // Required only when the rule tag group was shown, which is when setInfo stored show_spec
        // as false.
        if (!getData().optBoolean("show_spec")) {
            if (JsonHelper.isEmply(getData(), "sidSelect")) {
                GHelper.getInstance().toast("请选择型号");
                return;
            }
        }
        // Required only when the remark tag group was shown, which is when setInfo stored
        // show_spec_remark as false.
        if (!getData().optBoolean("show_spec_remark")) {
            if (JsonHelper.isEmply(getData(), "specRemarksSelect")) {
                GHelper.getInstance().toast("请选择型号");
                return;
            }
        }

        // The number is accepted if it passes either the mobile check or the landline check.
        if (!GHelper.getInstance().checkCellphone(phone)
                && !GHelper.getInstance().checkTelephone(phone)) {
            GHelper.getInstance().toast("请输入正确的电话号码");
            return;
        }
        String reason = ((EditText) uiModel.findView(R.id.et_reason)).getText().toString();
        // A whitespace-only reason is rejected, but the untrimmed text is what gets sent.
        if (reason.trim().length() == 0) {
            GHelper.getInstance().toast("请输入申请理由");
            return;
        }
        String trim = ((EditText) uiModel.findView(R.id.et_remarks)).getText().toString();
        // Remarks are mandatory only when is_remarks == 1. In every case they are capped at 30
        // UTF-16 units, so 30 Chinese characters still pass.
        if (getData().optInt("is_remarks") == 1 && trim.length() < 1) {
            GHelper.getInstance().toast("请填写备注信息");
            return;
        }
        if (trim.length() > 30) {
            GHelper.getInstance().toast("备注信息不能超过30个字");
            return;
        }
        boolean check = ((CheckBox) uiModel.findView(R.id.cb_agreement)).isChecked();
        if (!check) {
            GHelper.getInstance().toast("请同意示例试用活动协议");
            return;
        }
        // The dialog is dismissed in the request callback's onBack.
        final MainLoadingDialog dialog = new MainLoadingDialog(getView().getContext());
        DialogHelper.show(dialog);

        HttpHelper helper = HttpHelper.instance();
        // sid and spec_remarks fall back to empty strings when no selection was stored. When
        // cb_status is unchecked, a fixed note is appended to the reason and status is -1; when it
        // is checked, the reason goes as typed and status is 1.
        Map<String, String> map = helper.getParamHelper()
                .put("id", getData().optString("id"))
                .put("tel", phone)
                .put("sid", getData().optString("sidSelect"))
                .put("spec_remarks", getData().optString("specRemarksSelect"))
                .put("uid", UserHelper.getInstance().getUser().optString("uid"))
                .put("content", reason + (((CheckBox) uiModel.findView(R.id.cb_status)).isChecked() ? "" : "(用户未公开申请理由)"))
                .put("product_remarks", ((EditText) uiModel.findView(R.id.et_remarks)).getText().toString())
                .put("status", ((CheckBox) uiModel.findView(R.id.cb_status)).isChecked() ? "1" : "-1")
                .signParam();
        helper.execute(helper.getAPIService().potApply(map), new NetworkCallback() {
            @Override
            public void onSuccess(JSONObject json) {
                if (json.optInt("resultCode") == 0) {
                    // On success the result, together with this page's event id (opened as "id"),
                    // is passed to UIApplySuccess as "mid". "refreshTry" is then posted so that
                    // listening pages reload.
                    NavHelper.setTransitionListeners(null);
                    NavHelper.open(new UIApplySuccess().setData(new JsonHelper(json.optJSONObject("result"))
                            .put("mid", getData().optString("id")).getJson()), null);
                    EventBus.getDefault().post(new Event().setHow("refreshTry"));
                } else {
                    // On failure the page stays open with the form intact, so the user can correct
                    // it and resubmit.
                    GHelper.getInstance().toast(json.optString("errorMsg"));
                }
            }

            @Override
            public void onBack() {
                DialogHelper.dismiss(dialog);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends the "UITryApply" tick source started in setInfo so countdown callbacks stop once
        // the page is gone.
        CutDownTimerManager.getInstance().endTimer("UITryApply");
    }
}
