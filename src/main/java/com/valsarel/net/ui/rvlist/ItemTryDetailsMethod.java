/*
 * Binds one trial-event JSON object to a list row and drives the row's countdown, reserve and
 * apply actions. onBindViewHolder fills the views. It derives a "local_reserve" state and a
 * per-item "UUID" and writes both back into the same JSONObject. It also registers a
 * CutDownTimerManager callback that repaints the countdown until it runs out. setText maps
 * play_status and local_reserve to which of the time, reserve count, status label and button views
 * show. Click listeners made once in onCreateViewHolder read the current item from the view tags
 * and start login, web, apply, reservation or the coupon queue, where getCouponQualify retries
 * until it gets a qualification and then calls submitTimeApply.
 */
package com.valsarel.net.ui.rvlist;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.base.oneactivity.util.NavHelper;
import com.base.refreshlayout.adapter.BaseViewHolder;
import com.valsarel.net.ActivityWeb;
import com.valsarel.net.MainActivity;
import com.valsarel.net.R;
import com.valsarel.net.common.network.NetworkCallback;
import com.valsarel.net.manage.CutDownTimerManager;
import com.valsarel.net.model.Event;
import com.valsarel.net.ui.UIApplySuccess;
import com.valsarel.net.ui.UILogin;
import com.valsarel.net.ui.UIOrderDetail;
import com.valsarel.net.ui.UIOrderTrySubmit;
import com.valsarel.net.ui.UITimeApplySuccess;
import com.valsarel.net.ui.UITryApply;
import com.valsarel.net.ui.dialog.init.IDFirstApply;
import com.valsarel.net.ui.dialog.init.IDNoAccess;
import com.valsarel.net.ui.dialog.init.IDNoticePush;
import com.valsarel.net.ui.dialog.init.IDReseverResult;
import com.valsarel.net.ui.dialog.init.IDTryRule;
import com.valsarel.net.utils.DialogHelper;
import com.valsarel.net.utils.GHelper;
import com.valsarel.net.utils.HttpHelper;
import com.valsarel.net.utils.JsonHelper;
import com.valsarel.net.utils.ParamHelper;
import com.valsarel.net.utils.TimeUtil;
import com.valsarel.net.utils.UserHelper;
import com.valsarel.net.view.MainLoadingDialog;

import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 试用方法
 */
public class ItemTryDetailsMethod implements ItemRecycle<BaseViewHolder> {
    /**
     * Optional; when set, the whole list is refreshed after a countdown ends or a reservation
     * succeeds, and null simply skips that refresh.
     */
    RecyclerView.Adapter adapter;
    public static final int VIEW_TYPE = 10036;

    /**
     * Returns this so it can be chained after the constructor.
     */
    public ItemTryDetailsMethod setAdapter(RecyclerView.Adapter adapter) {
        this.adapter = adapter;
        return this;
    }

    /**
     * Fills the row from itemJson and also mutates itemJson itself (UUID, local_reserve, and on
     * expiry play_status and status_title), so later binds and the click handlers see the updated
     * state. The same JSONObject is stored as the tag of the rule link, the button and the time
     * view, which is how the shared listeners and the timer callback find the item currently
     * shown.
     */
    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position, final JSONObject itemJson) {
        String tv_title_2_str;
        int tv_t3_img;
        ((TextView) holder.findView(R.id.tv_title)).setText(itemJson.optString("title"));
        ((TextView) holder.findView(R.id.tv_subscript_left)).setText(itemJson.optString("subscript_left"));
        TextView tv_original_price = (TextView) holder.findView(R.id.tv_original_price);

        // Only article_type 2 and 3 show the time strip with their own subtitle and icon; any
        // other value, including a missing key read as 0, hides it.
        int article_type = itemJson.optInt("article_type");
        switch (article_type) {
            case 2:
                tv_title_2_str = "简单图文晒单即可返回押金";
                tv_t3_img = R.drawable.try_light;
                ((TextView) holder.findView(R.id.tv_title_2)).setText(tv_title_2_str);
                holder.findView(R.id.l_rl_time).setVisibility(View.VISIBLE);
                ((ImageView) holder.findView(R.id.r_iv_time)).setImageResource(tv_t3_img);
                break;
            case 3:
                tv_title_2_str = "无需押金报告";
                tv_t3_img = R.drawable.try_time_discount;
                ((TextView) holder.findView(R.id.tv_title_2)).setText(tv_title_2_str);
                holder.findView(R.id.l_rl_time).setVisibility(View.VISIBLE);
                ((ImageView) holder.findView(R.id.r_iv_time)).setImageResource(tv_t3_img);
                break;
            default:
                holder.findView(R.id.l_rl_time).setVisibility(View.GONE);
                break;
        }
        if (JsonHelper.isEmply(itemJson, "original_price")) {
            tv_original_price.setVisibility(View.GONE);
        } else {
            tv_original_price.setVisibility(View.VISIBLE);
            // Adds the strike-through bit to the existing paint flags with OR, so the paint's
            // other flags are kept.
            tv_original_price.getPaint().setFlags(tv_original_price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            tv_original_price.setText(itemJson.optString("original_price"));
        }
        ((TextView) holder.findView(R.id.tv_subscript_right)).setText(itemJson.optString("subscript_right"));
        if (JsonHelper.isEmply(itemJson, "desc")) {
            ((TextView) holder.findView(R.id.tv_desc)).setVisibility(View.GONE);
        } else {
            ((TextView) holder.findView(R.id.tv_desc)).setVisibility(View.VISIBLE);
            ((TextView) holder.findView(R.id.tv_desc)).setText(itemJson.optString("desc"));
        }
        View tv_look__all = holder.findView(R.id.tv_look__all);
        // With no rule the link is made INVISIBLE rather than GONE, keeping its space in the
        // layout, and disabled so the click listener is not reached.
        if (JsonHelper.isEmply(itemJson, "rule")) {
            tv_look__all.setVisibility(View.INVISIBLE);
            tv_look__all.setEnabled(false);
        } else {
            tv_look__all.setVisibility(View.VISIBLE);
            tv_look__all.setEnabled(true);
        }
        // The rule listener in onCreateViewHolder reads this tag to find the rule text.
        tv_look__all.setTag(itemJson);
        // A bought item (isbuy 1) is treated as play_status 0 here, in setText and in the button
        // listener alike, so it shows the status_title button that leads to the web page action.
        int play_status = itemJson.optInt("play_status");
        if (itemJson.optInt("isbuy") == 1) {
            play_status = 0;
        }
        holder.findView(R.id.tv_buy).setTag(itemJson);
        // The UUID is stored once in the item and kept across rebinds; the timer callback compares
        // it with the tag's item to tell whether this row still shows the item it was registered
        // for.
        if (JsonHelper.isEmply(itemJson, "UUID")) {
            UUID uuid=UUID .randomUUID();
            new JsonHelper(itemJson).put("UUID",uuid);
        }
        final TextView tv_item_time = (TextView) holder.findView(R.id.tv_item_time);
        final TextView tv_item_reserve_num = (TextView) holder.findView(R.id.tv_item_reserve_num);
        final TextView tv_status_title = (TextView) holder.findView(R.id.tv_status_title);
        final TextView tv_buy = (TextView) holder.findView(R.id.tv_buy);



        // tv_item_time's tag is what the timer callback reads; tv_buy's tag, set again here, is
        // what the button listener reads.
        tv_item_time.setTag(itemJson);
        tv_buy.setTag(itemJson);

        // time_left arrives in seconds and is turned into milliseconds.
        long time_left = itemJson.optLong("time_left") * 1000;
        // Countdown case: time_log is the remaining milliseconds, time_left*1000 plus start_time
        // minus now. For example, with time_left 600 and start_time equal to now, time_log is
        // 600000, which is formatted as 600 seconds.
        if (time_left > 0 && play_status == 1) {
            //说明要开始
            long time_log = (itemJson.optLong("time_left") * 1000) + itemJson.optLong("start_time") - System.currentTimeMillis();
            // reserve_time is in seconds and defaults to 1 when absent; while more than that
            // remains, a reservation can still be offered.
            if (time_log > (itemJson.optLong("reserve_time", 1) * 1000)) {
                // local_reserve becomes 0 when is_reserve is not 1, 1 when is_reserve is 1 and
                // has_reserve is 0, and 2 when both are 1; setText shows these as "即将开始", "立即预约"
                // and "预约成功".
                int is_reserve = itemJson.optInt("is_reserve") == 1 ? itemJson.optInt("has_reserve") + itemJson.optInt("is_reserve") : 0;
                new JsonHelper(itemJson).put("local_reserve", is_reserve);
            } else {
                // Within the last reserve_time, an existing reservation still shows as 2, but new
                // ones are no longer offered (0).
                int is_reserve = itemJson.optInt("has_reserve") == 1 ? 2 : 0;
                new JsonHelper(itemJson).put("local_reserve", is_reserve);
            }
            setText(tv_item_time, tv_item_reserve_num, tv_buy, tv_status_title, itemJson, TimeUtil.getCutDownTime(time_log / 1000));

            // Registers under the item's UIName and UUID; the callback receives a UUID on each
            // call and repeats the bind-time calculation against the clock.
            CutDownTimerManager.getInstance().addCallBack(itemJson.optString("UIName"), itemJson.optString("UUID"),new CutDownTimerManager.CallBack() {
                @Override
                public void callBack(String UUID) {
                    // Reads the item from the tag rather than the captured itemJson, because the
                    // holder may have been rebound to another item since registration.
                    final JSONObject newItemJson = (JSONObject) tv_item_time.getTag();
                    // If the row now shows a different item, or the item was bought, this callback
                    // unregisters itself and stops updating.
                    if (UUID.equals(newItemJson.optString("UUID")) &&newItemJson.optInt("isbuy") != 1) {
                    long time_log = (newItemJson.optLong("time_left") * 1000) + newItemJson.optLong("start_time") - System.currentTimeMillis();
                    // Same split as in onBindViewHolder, but with >= so the boundary moment still
                    // counts as the reservation period.
                    if (time_log >= (newItemJson.optLong("reserve_time", 1) * 1000)) {
                        int is_reserve = newItemJson.optInt("is_reserve") == 1 ? newItemJson.optInt("has_reserve") + newItemJson.optInt("is_reserve") : 0;
                        new JsonHelper(newItemJson).put("local_reserve", is_reserve);
                        tv_item_time.setText(String.format(Locale.CHINA, "活动倒计时：%s", TimeUtil.getCutDownTime(time_log / 1000)));
                        setText(tv_item_time, tv_item_reserve_num, tv_buy, tv_status_title, newItemJson, TimeUtil.getCutDownTime(time_log / 1000));
                    } else if (time_log >= 0) {
                        // Between 0 and reserve_time remaining: reservation is closed unless the
                        // item is already reserved.
                        int is_reserve = newItemJson.optInt("has_reserve") == 1 ? 2 : 0;
                        new JsonHelper(newItemJson).put("local_reserve", is_reserve);
                        tv_item_time.setText(String.format(Locale.CHINA, "活动倒计时：%s", TimeUtil.getCutDownTime(time_log / 1000)));
                        setText(tv_item_time, tv_item_reserve_num, tv_buy, tv_status_title, newItemJson, TimeUtil.getCutDownTime(time_log / 1000));
                    } else {
                        // The countdown has passed, so the item is switched to its open state.
                        final String status_title;
                        if (newItemJson.optInt("play_type") == 1) {
                            //申请
                            status_title = "立即申请";
                        } else {
                            //试用
                            status_title = "立即试用";
                        }
                        // play_status is stored as the string "2" for play_type 1 and "4"
                        // otherwise; optInt later reads these back as 2 and 4, so setText and the
                        // button listener show status_title and take the apply or submit path.
                        new JsonHelper(newItemJson).put("play_status", newItemJson.optInt("play_type") == 1 ? "2" : "4").put("status_title", status_title);
                        tv_item_time.setText("");
                        setText(tv_item_time, tv_item_reserve_num, tv_buy, tv_status_title, newItemJson, TimeUtil.getCutDownTime(time_log / 1000));
                        // Unregisters before refreshing so the finished countdown is not processed
                        // again on the next tick.
                        CutDownTimerManager.getInstance().removeCallBack(newItemJson.optString("UIName"),this);
                        // A full refresh rebinds every row, and the rebind of this item now takes
                        // the non-countdown branch.
                        if (adapter != null)
                            adapter.notifyDataSetChanged();
                    }
                } else {
                    CutDownTimerManager.getInstance().removeCallBack(newItemJson.optString("UIName"),this);
                }
                }
            });
        } else if (play_status == 1 && time_left <= 0) {
            // The countdown is already over at bind time, so the item gets the same open-state
            // values as when the timer expires; "0秒后" is passed but not shown, since setText only
            // formats the time for play_status 1.
            final String status_title;
            if (itemJson.optInt("play_type") == 1) {
                //申请
                status_title = "立即申请";
            } else {
                //试用
                status_title = "立即试用";
            }
            new JsonHelper(itemJson).put("play_status", itemJson.optInt("play_type") == 1 ? "2" : "4").put("status_title", status_title);
            tv_buy.setEnabled(true);
            tv_item_time.setText("");
            setText(tv_item_time, tv_item_reserve_num, tv_buy, tv_status_title, itemJson, "0秒后");
        } else {
            // Here play_status is never 1, because both play_status 1 cases are taken above, so
            // the null time is never formatted.
            setText(tv_item_time, tv_item_reserve_num, tv_buy, tv_status_title, itemJson, null);
        }
    }

    /**
     * Queues for a coupon qualification before a timed apply. Each successful response with a
     * non-zero resultCode calls this method again straight away. The loop runs until resultCode 0
     * hands the response to submitTimeApply, a request errors, or the dialog is no longer showing.
     */
    private void getCouponQualify(final MainLoadingDialog dialog, final String mid) {
        dialog.setMessage("正在排队，请稍候");
        DialogHelper.show(dialog);
        HttpHelper helper = HttpHelper.instance();
        ParamHelper param = helper.getParamHelper();
        param.put("uid", UserHelper.getInstance().getUser().optString("uid"));
        // The only param is the user's uid; mid is carried through to submitTimeApply.
        helper.execute(helper.getAPIService().getCouponQualify(param.signParam()), new NetworkCallback() {
            @Override
            public void onError(Throwable e) {
                DialogHelper.dismiss(dialog);
                GHelper.getInstance().toast("没挤进去，快重新提交订单");
            }

            @Override
            public void onSuccess(JSONObject jsonObject) {
                // Checking that the dialog is still showing lets a dismissed dialog end the retry
                // loop; a response that arrives after that is dropped.
                if (dialog != null && dialog.isShowing()) {
                    if (jsonObject.optInt("resultCode") == 0) {
                        submitTimeApply(dialog, jsonObject, mid);
                    } else {
                        // 未排到则继续排队
                        getCouponQualify(dialog, mid);
                    }
                }
            }

            @Override
            public void onBack() {

            }
        });
    }

    /**
     * Sets visibility, text and enabled state of the four views from play_status (0 when bought)
     * and, for play_status 1, from local_reserve. time is only read in the play_status 1 branch,
     * where it fills the "活动倒计时" text.
     */
    private void setText(TextView tv_item_time, TextView tv_item_reserve_num, TextView tv_buy, TextView tv_status_title, JSONObject itemJson, String time) {
        int play_status = itemJson.optInt("play_status");
        if (itemJson.optInt("isbuy") == 1) {
            play_status = 0;
        }
        // 0, 2, 3 and 4 show an enabled button labelled with status_title and hide the other three
        // views.
        switch (play_status) {
            case 0:
            case 2:
            case 3:
            case 4:
                tv_buy.setText(itemJson.optString("status_title"));
                tv_buy.setVisibility(View.VISIBLE);
                tv_buy.setEnabled(true);
                tv_item_time.setVisibility(View.GONE);
                tv_item_reserve_num.setVisibility(View.GONE);
                tv_status_title.setVisibility(View.GONE);
                break;
            case 1:
                // 1 offers a reserve button, 2 replaces the button with a green success label, and
                // any other value shows a disabled "即将开始" button; all three keep the countdown
                // visible.
                int local_reserve = itemJson.optInt("local_reserve");
                switch (local_reserve) {
                    case 1: //可预约
                        tv_item_time.setVisibility(View.VISIBLE);
                        tv_item_time.setText(String.format(Locale.CHINA, "活动倒计时：%s", time));
                        tv_item_reserve_num.setVisibility(View.VISIBLE);
                        tv_item_reserve_num.setText(itemJson.optString("reserve_desc"));
                        tv_buy.setVisibility(View.VISIBLE);
                        tv_buy.setEnabled(true);
                        tv_buy.setText("立即预约");
                        tv_status_title.setVisibility(View.GONE);
                        break;
                    case 2: //已预约
                        tv_item_time.setVisibility(View.VISIBLE);
                        tv_item_time.setText(String.format(Locale.CHINA, "活动倒计时：%s", time));
                        tv_item_reserve_num.setVisibility(View.VISIBLE);
                        tv_item_reserve_num.setText(itemJson.optString("reserve_desc"));
                        tv_buy.setEnabled(false);
                        tv_buy.setVisibility(View.GONE);
                        tv_status_title.setVisibility(View.VISIBLE);
                        tv_status_title.setTextColor(Color.parseColor("#07b25f"));
                        tv_status_title.setText("预约成功");
                        break;
                    default:
                        tv_item_time.setVisibility(View.VISIBLE);
                        tv_item_time.setText(String.format(Locale.CHINA, "活动倒计时：%s", time));
                        tv_item_reserve_num.setVisibility(View.GONE);
                        tv_buy.setEnabled(false);
                        tv_buy.setVisibility(View.VISIBLE);
                        tv_buy.setText("即将开始");
                        tv_status_title.setVisibility(View.GONE);
                        break;

                }
                break;
            // 7 and every other play_status show only a grey status_title label with no button.
            case 7:
                tv_status_title.setText(itemJson.optString("status_title"));
                tv_status_title.setVisibility(View.VISIBLE);
                tv_status_title.setTextColor(Color.parseColor("#cccccc"));
                tv_buy.setVisibility(View.GONE);
                tv_item_time.setVisibility(View.GONE);
                tv_item_reserve_num.setVisibility(View.GONE);
                break;
            default:
                tv_status_title.setText(itemJson.optString("status_title"));
                tv_status_title.setVisibility(View.VISIBLE);
                tv_status_title.setTextColor(Color.parseColor("#cccccc"));
                tv_buy.setVisibility(View.GONE);
                tv_item_time.setVisibility(View.GONE);
                tv_item_reserve_num.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Inflates the row and attaches the two click listeners once per holder; they get the item
     * from the view tag set at bind time, so they act on the item currently shown.
     */
    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View view = layoutInflater.inflate(R.layout.item_try_detalis_method, parent, false);
        BaseViewHolder holder = new BaseViewHolder(view);
        holder.findView(R.id.tv_look__all).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null tag means the view has not been bound yet, so the click is ignored.
                JSONObject json = (JSONObject) v.getTag();
                if (json == null) {
                    return;
                }
                Dialog dialog = new Dialog(MainActivity.instance(), R.style.dateSelectDialog);
                // Shows the rule text in an IDTryRule dialog with a fixed title.
                new IDTryRule(dialog, new JsonHelper().put("title", "试用须知").put("content", json.optString("rule")).getJson());
                DialogHelper.show(dialog);
            }
        });
        holder.findView(R.id.tv_buy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final JSONObject itemJson = (JSONObject) v.getTag();
                if (itemJson == null) {
                    return;
                }
                // Uses the same bought-item override as binding, so the action matches the label
                // the row shows.
                int play_status = itemJson.optInt("play_status");
                if (itemJson.optInt("isbuy") == 1) {
                    play_status = 0;
                }
                final int local_reserve = itemJson.optInt("local_reserve");
                switch (play_status) {
                    // For a bought item or status 0, opens android_scheme as the url of a web
                    // page, or does nothing when it is empty.
                    case 0:
                        if (JsonHelper.isEmply(itemJson, "android_scheme"))
                            return;
                        Intent intent = new Intent(MainActivity.instance(), ActivityWeb.class);
                        intent.putExtra("json",new JsonHelper().put("url",itemJson.optString("android_scheme")).getJson().toString());
                        MainActivity.instance().startActivity(intent);
                        break;
                    // Apply path. Without a logged-in uid it goes to login. With apply access, a
                    // simple apply is submitted through submitApply, behind the IDFirstApply
                    // dialog's callback when has_first_simple_apply is 1. For a non-simple apply,
                    // article_type 3 joins the coupon queue and other types open the apply page.
                    // Without access, an IDNoAccess dialog shows no_apply_access_content.
                    case 2:
                        if (JsonHelper.isEmply(UserHelper.getInstance().getUser(), "uid"))
                            NavHelper.start(new UILogin());
                        else if (itemJson.optInt("has_apply_access") == 1) {    //说明有资质
                            if (itemJson.optInt("is_simple_apply") == 1) {
                                //简单申请
                                if (itemJson.optInt("has_first_simple_apply") == 1) {
                                    //第一次申请
                                    Dialog dialog = new Dialog(MainActivity.instance(), R.style.dateSelectDialog);
                                    new IDFirstApply(dialog, new IDFirstApply.CallBack() {
                                        @Override
                                        public void callBack() {
                                            submitApply(itemJson,v);
                                        }
                                    });
                                    DialogHelper.show(dialog);
                                } else {
                                    submitApply(itemJson, v);
                                }
                            } else {

                                if (itemJson.optInt("article_type")==3) {
                                    getCouponQualify(new MainLoadingDialog(v.getContext()),itemJson.optString("mid"));
                                }else
                                {
                                    NavHelper.start(new UITryApply().setData(new JsonHelper().put("id", itemJson.optString("mid")).getJson()));
                                }
                            }
                        } else {
                            //说明无资质
                            Dialog dialog = new Dialog(MainActivity.instance(), R.style.dateSelectDialog);
                            new IDNoAccess(dialog, itemJson.optString("no_apply_access_content"));
                            DialogHelper.show(dialog);
                        }
                        break;
                    case 1://即将开始
                        // Only a reservable item (local_reserve 1) reacts; with 0 or 2 the button
                        // is disabled or hidden anyway. Notifications must be enabled before
                        // reserving, otherwise IDNoticePush is shown.
                        if (local_reserve == 1) {
                            if (JsonHelper.isEmply(UserHelper.getInstance().getUser(), "uid"))
                                NavHelper.start(new UILogin());
                            else if (GHelper.getInstance().isNotificationEnabled()) {
                                HttpHelper helper = HttpHelper.instance();
                                ParamHelper param = helper.getParamHelper();
                                param.put("uid", UserHelper.getInstance().getUser().optString("uid")).put("mid", itemJson.optString("mid"));

                                helper.execute(helper.getAPIService().eventReserve(param.signParam()), new NetworkCallback() {
                                    @Override
                                    public void onSuccess(JSONObject jsonObject) {
                                        if (jsonObject.optInt("resultCode") == 0) {

                                            // Setting has_reserve to 1 makes the next bind compute
                                            // local_reserve 2 when is_reserve is 1 (1 + 1), so the
                                            // row shows the success label after the refresh.
                                            new JsonHelper(itemJson).put("has_reserve", 1);
                                            if (adapter != null) adapter.notifyDataSetChanged();
                                            // Also posts a "refresh" event addressed to the item's
                                            // UIName.
                                            EventBus.getDefault().post(new Event().setTo(itemJson.optString("UIName")).setHow("refresh"));
                                            Dialog dialog = new Dialog(MainActivity.instance(), R.style.dateSelectDialog);
                                            new IDReseverResult(dialog,jsonObject.optJSONObject("result"));
                                            DialogHelper.show(dialog);
                                        } else {
                                            GHelper.getInstance().toast(jsonObject.optString("errorMsg"));
                                        }
                                    }

                                    @Override
                                    public void onBack() {

                                    }
                                });

                            } else {
                                Dialog dialog = new Dialog(MainActivity.instance(), R.style.dateSelectDialog);
                                new IDNoticePush(dialog);
                                DialogHelper.show(dialog);
                            }
                        }
                        break;
                    // After the login check, opens the order detail for orderid.
                    case 3:
                        if (JsonHelper.isEmply(UserHelper.getInstance().getUser(), "uid"))
                            NavHelper.start(new UILogin());
                        else {
                            NavHelper.start(new UIOrderDetail().setData(new JsonHelper().put("id", itemJson.optString("orderid")).getJson()));
                        }
                        break;
                    // 4 and 12 open the order submit page with mid, spread and play_type, or join
                    // the coupon queue for article_type 3, after the same login and access checks
                    // as status 2. Any play_status not listed here does nothing.
                    case 4:
                    case 12:
                        if (JsonHelper.isEmply(UserHelper.getInstance().getUser(), "uid"))
                            NavHelper.start(new UILogin());
                        else if (itemJson.optInt("has_apply_access") == 1) {
                            if (itemJson.optInt("article_type")==3) {
                                getCouponQualify(new MainLoadingDialog(v.getContext()),itemJson.optString("mid"));
                            } else {
                                NavHelper.start(new UIOrderTrySubmit().setData(new JsonHelper().put("id", itemJson.optString("mid")).put("spread", itemJson.optString("spread")).put("play_type", itemJson.optString("play_type")).getJson()));
                            }
                        } else {
                            //说明无资质
                            Dialog dialog = new Dialog(MainActivity.instance(), R.style.dateSelectDialog);
                            new IDNoAccess(dialog, itemJson.optString("no_apply_access_content"));
                            DialogHelper.show(dialog);
                        }
                        break;
                }
            }
        });
        return holder;
    }

    /**
     * Posts a simple apply for the item's mid with the user's uid. On resultCode 0 it opens the
     * success page with the response result plus mid and posts "refreshTry"; otherwise it toasts
     * errorMsg.
     */
    private void submitApply(JSONObject itemJson, View v) {
        final MainLoadingDialog dialog = new MainLoadingDialog(v.getContext());
        DialogHelper.show(dialog);
        HttpHelper helper = HttpHelper.instance();
        Map<String, String> map = helper.getParamHelper().put("id", itemJson.optString("mid")).put("uid", UserHelper.getInstance().getUser().optString("uid")).signParam();
        helper.execute(helper.getAPIService().potApply(map), new NetworkCallback() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                if (jsonObject.optInt("resultCode") == 0) {
                    NavHelper.startWith(new UIApplySuccess().setData(new JsonHelper(jsonObject.optJSONObject("result")).put("mid", itemJson.optString("mid")).getJson()), null);
                    EventBus.getDefault().post(new Event().setHow("refreshTry"));
                } else {
                    GHelper.getInstance().toast(jsonObject.optString("errorMsg"));
                }
            }

            // The loading dialog is dismissed only here, not in onSuccess.
            @Override
            public void onBack() {
                DialogHelper.dismiss(dialog);
            }
        });
    }

    /**
     * Second step of the coupon queue: itemJson is the qualification response, not a list item.
     * Its "result" string is sent as code along with mid and uid. Reuses the queue's dialog and
     * only changes its message.
     */
    private void submitTimeApply(final MainLoadingDialog dialog, JSONObject itemJson, String mid) {
        dialog.setMessage("提交申请中");
        HttpHelper helper = HttpHelper.instance();
        ParamHelper paramHelper = helper.getParamHelper();
        paramHelper.put("code", itemJson.optString("result"));
        paramHelper.put("id", mid);
        paramHelper.put("uid", UserHelper.getInstance().getUser().optString("uid"));
        helper.execute(helper.getAPIService().potTimeApply(paramHelper.signParam()), new NetworkCallback() {
            @Override
            public void onSuccess(final JSONObject jsonObject) {
                // On success the dialog switches to a success message, and the success page opens
                // inside the Runnable given to dialog.finish, which dismisses the dialog first.
                if (jsonObject.optInt("resultCode") == 0) {
                    EventBus.getDefault().post(new Event().setHow("refreshTry"));
                    final JSONObject result = jsonObject.optJSONObject("result");
                    dialog.setMessage("申请成功");
                    DialogHelper.show(dialog);
                    dialog.finish(new Runnable() {
                        @Override
                        public void run() {
                            DialogHelper.dismiss(dialog);
                            NavHelper.startWith(new UITimeApplySuccess().setData(new JsonHelper(result).put("mid", mid).getJson()), null);
                        }
                    });

                } else {
                    DialogHelper.dismiss(dialog);
                    GHelper.getInstance().toast(jsonObject.optString("errorMsg"));
                }
            }

            // Failure closes the dialog and asks the user to submit again; the queue is not
            // restarted automatically.
            @Override
            public void onError(Throwable e) {
                DialogHelper.dismiss(dialog);
                GHelper.getInstance().toast("提交失败，快重新提交订单");
            }

            @Override
            public void onBack() {

            }
        });
    }
}
