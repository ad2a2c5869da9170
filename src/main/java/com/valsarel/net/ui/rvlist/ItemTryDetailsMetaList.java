/*
 * Draws and handles one row of a trial-item detail list, where each row is backed by a JSONObject.
 * onBindViewHolder reads the row's status fields and may write derived keys back into that same
 * JSON: UUID, local_reserve and, once a countdown ends, play_status, status_title and font_color.
 * While a countdown runs, it registers a per-tick callback with CutDownTimerManager that
 * recomputes the remaining time and redraws the row. setText turns the row's status into
 * visibility, text and colour for the status, price/time and arrow views. The click listener
 * routes each click by that same status to the buy, login, order, reservation, quick-apply or
 * queued limited-offer flows.
 */
package com.valsarel.net.ui.rvlist;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.base.oneactivity.util.NavHelper;
import com.base.oneactivity.component.ViewComponent;
import com.base.refreshlayout.adapter.BaseViewHolder;
import com.valsarel.net.MainActivity;
import com.valsarel.net.R;
import com.valsarel.net.common.network.NetworkCallback;
import com.valsarel.net.manage.BuyListManager;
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
import com.valsarel.net.utils.DialogHelper;
import com.valsarel.net.utils.GHelper;
import com.valsarel.net.utils.HttpHelper;
import com.valsarel.net.utils.JsonHelper;
import com.valsarel.net.utils.ParamHelper;
import com.valsarel.net.utils.TimeUtil;
import com.valsarel.net.utils.UserHelper;
import com.valsarel.net.utils.html.XHtml;
import com.valsarel.net.view.MainLoadingDialog;

import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * One list item kind for an ItemRecycle adapter. The adapter and uiModel fields are set through
 * the chaining setters, and later clicks and timer ticks use them.
 */
public class ItemTryDetailsMetaList implements ItemRecycle<BaseViewHolder> {
    public static final int VIEW_TYPE = 10031;
    /**
     * May stay null. When set, it is told to redraw every row after a countdown ends or a
     * reservation succeeds, so changes made in place to the row JSON become visible.
     */
    RecyclerView.Adapter adapter;
    /**
     * Receives the changePage trigger when a status-5 row is clicked. It is used without a null
     * check, so it must be set before such a row can be clicked.
     */
    ViewComponent uiModel;

    public ItemTryDetailsMetaList setAdapter(RecyclerView.Adapter adapter) {
        this.adapter = adapter;
        return this;
    }

    public ItemTryDetailsMetaList setUIModel(ViewComponent uiModel) {
        this.uiModel = uiModel;
        return this;
    }

    /**
     * Renders one row from itemJson. The row, the status view and the price/time view are all
     * tagged with this same JSON object, so clicks and timer ticks later read and change the data
     * seen here. Any keys written into itemJson stay in the list data for later binds.
     */
    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position, JSONObject itemJson) {
        ((TextView) holder.findView(R.id.tv_meta_title)).setText(itemJson.optString("title"));
        // The click listener built in onCreateViewHolder reads this tag when the row is clicked,
        // so the tag must be reset on every bind of a recycled holder.
        holder.itemView.setTag(itemJson);
        // Article types 2 and 3 show the badge with different images. Every other type hides it,
        // so a recycled holder never keeps a stale badge.
        int article_type = itemJson.optInt("article_type");
        switch (article_type) {
            case 2:
                holder.findView(R.id.iv_light).setVisibility(View.VISIBLE);
                ((ImageView) holder.findView(R.id.iv_light)).setImageResource(R.drawable.icon_light);
                break;
            case 3://限时优惠
                holder.findView(R.id.iv_light).setVisibility(View.VISIBLE);
                ((ImageView) holder.findView(R.id.iv_light)).setImageResource(R.drawable.try_time_discount_1);
                break;
            default:
                holder.findView(R.id.iv_light).setVisibility(View.GONE);
                break;
        }

        int play_status = itemJson.optInt("play_status");
        // A bought item (isbuy 1) is always treated as status 0. The same override is repeated in
        // setText and in the click listener, and all three must stay in step.
        if (itemJson.optInt("isbuy") == 1) {
            play_status = 0;
        }
        // Only status 1 puts the bold orange discount_price in front of the unit text. Every other
        // status shows the plain unit.
        if (play_status == 1) {
            ((TextView) holder.findView(R.id.tv_meta_unit)).setText
                    (XHtml.fromHtml(
                            String.format(Locale.CHINA, "<b><font color='#f66039'>%s </font></b>%s",
                                    itemJson.optString("discount_price"), itemJson.optString("unit"))));
        } else {
            ((TextView) holder.findView(R.id.tv_meta_unit)).setText(itemJson.optString("unit"));
        }
        // Gives each JSON object a random id once. Because the id is stored in the JSON, rebinding
        // the same item reuses it, and the timer callback matches ticks against it.
        if (JsonHelper.isEmply(itemJson, "UUID")) {
            new JsonHelper(itemJson).put("UUID", UUID.randomUUID());
        }


        // The status view and the price/time view are tagged with the JSON below. A tick can then
        // tell whether this holder has since been rebound to another item.
        TextView tv_status = ((TextView) holder.findView(R.id.tv_meta_status));
        TextView tv_price_time = ((TextView) holder.findView(R.id.tv_old_price));
        // iv_time and iv_right look up the same view id, so both names refer to the same arrow
        // view.
        ImageView iv_time = ((ImageView) holder.findView(R.id.iv_right));
        tv_price_time.setTag(itemJson);
        tv_status.setTag(itemJson);
        ImageView iv_right = (ImageView) holder.findView(R.id.iv_right);
        // time_left is in seconds and is turned into milliseconds here. For example, time_left 90
        // gives s = 90000.
        long s = itemJson.optLong("time_left") * 1000;
        if (s > 0 && play_status == 1) {
            //开始时间+持续时间-当前时间=倒计时
            long currentTime = System.currentTimeMillis();
            // For example, time_left 3600, start_time 1000000 and a current time of 2000000 give
            // 3600000 + 1000000 - 2000000 = 2600000 ms, which is 2600 seconds left.
            long cutTime = itemJson.optLong("time_left") * 1000 + itemJson.optLong("start_time") - currentTime;
            // reserve_time is in seconds and defaults to 1. Outside the reserve window with
            // is_reserve 1, local_reserve becomes has_reserve + 1: that is 1 (offer to reserve)
            // when the user has not reserved, and 2 (reserved) when they have. Otherwise it
            // becomes 0. Inside the window it becomes 2 only if the user has already reserved.
            if (cutTime > itemJson.optLong("reserve_time", 1) * 1000) {
                //预约
                new JsonHelper(itemJson).put("local_reserve", itemJson.optInt("is_reserve") == 1 ? itemJson.optInt("has_reserve") + itemJson.optInt("is_reserve") : 0);
            } else {
                new JsonHelper(itemJson).put("local_reserve", itemJson.optInt("has_reserve") == 1 ? 2 : 0);
            }
            // cutTime is passed in whole seconds, so any part of a second left over is dropped.
            tv_price_time.setText(TimeUtil.getTryCutDownTime(cutTime / 1000));
            // The callback is filed under the page's UIName. Each tick passes an id, and only the
            // row whose current UUID matches that id acts on it.
            CutDownTimerManager.getInstance().addCallBack(itemJson.optString("UIName"), itemJson.optString("UUID"), new CutDownTimerManager.CallBack() {
                @Override
                public void callBack(String to_id) {
                    // The callback reads the view's current tag instead of the captured itemJson,
                    // so a recycled holder sees the item it now shows.
                    JSONObject v_tag = (JSONObject) tv_price_time.getTag();
                    // If the holder now shows another item, or the item was bought, the callback
                    // unregisters itself and stops updating.
                    if (to_id.equals(v_tag.optString("UUID")) && v_tag.optInt("isbuy", 0) != 1) {
                        //开始时间+持续时间-当前时间=倒计时
                        long currentTime = System.currentTimeMillis();
                        long cutTime = v_tag.optLong("time_left") * 1000 + v_tag.optLong("start_time") - currentTime;
                        // This repeats the bind-time reserve rule on every tick, so the row flips
                        // from offering a reservation to its in-window state as the time passes.
                        if (cutTime > v_tag.optLong("reserve_time", 1) * 1000) {
                            //预约
                            new JsonHelper(v_tag).put("local_reserve", v_tag.optInt("is_reserve") == 1 ? v_tag.optInt("has_reserve") + v_tag.optInt("is_reserve") : 0);
                            tv_price_time.setText(TimeUtil.getTryCutDownTime(cutTime / 1000));
                            setText(tv_price_time, tv_status, iv_time, v_tag);
                        } else {
                            // Still inside the reserve window and not yet past zero, so the
                            // countdown text keeps updating.
                            if (cutTime >= 0) {
                                new JsonHelper(v_tag).put("local_reserve", v_tag.optInt("has_reserve") == 1 ? 2 : 0);
                                tv_price_time.setText(TimeUtil.getTryCutDownTime(cutTime / 1000));
                                setText(tv_price_time, tv_status, iv_time, v_tag);
                            } else {
                                // The countdown has ended. The label is the apply wording when
                                // play_type is 1 and the try wording otherwise.
                                String v_play_status = "立即试用";
                                if (v_tag.optInt("play_type") == 1) {
                                    v_play_status = "立即申请";
                                }
                                // The row becomes status 2 (play_type 1) or status 4 (otherwise).
                                // These values are stored as strings, and optInt still reads them
                                // back as 2 or 4.
                                new JsonHelper(v_tag).
                                        put("play_status", v_tag.optInt("play_type") == 1 ? "2" : "4").
                                        put("status_title", v_play_status).
                                        put("font_color", "#F66039");
                                tv_status.setText(v_play_status);
                                tv_status.setTextColor(Color.parseColor("#F66039"));
                                // Unregisters so that an ended countdown gets no more ticks.
                                CutDownTimerManager.getInstance().removeCallBack(v_tag.optString("UIName"), this);
                                tv_price_time.setText("");
                                setText(tv_price_time, tv_status, iv_time, v_tag);
                                // Rebinding every row redraws this one under its new status 2 or 4
                                // instead of the countdown.
                                if (adapter != null) {
                                    adapter.notifyDataSetChanged();
                                }
                            }
                        }
                    } else {
                        CutDownTimerManager.getInstance().removeCallBack(v_tag.optString("UIName"), this);
                    }

                }

            });
        } else if (play_status == 1 && s <= 0) {
            // Status 1 with no time left turns the row into the open state at once, using the same
            // rule as an ended countdown but with no timer.
            String v_play_status = "立即试用";
            if (itemJson.optInt("play_type") == 1) {
                v_play_status = "立即申请";
            }
            new JsonHelper(itemJson).
                    put("play_status", itemJson.optInt("play_type") == 1 ? "2" : "4").
                    put("status_title", v_play_status).
                    put("font_color", "#F66039");

            tv_status.setText(v_play_status);
            tv_status.setTextColor(Color.parseColor("#F66039"));

            tv_price_time.setText("");
            iv_right.setVisibility(View.VISIBLE);
            setText(tv_price_time, tv_status, iv_time, itemJson);
        }
        // Always runs last. For statuses other than 1, it is the only place where the status and
        // price views are set.
        setText(tv_price_time, tv_status, iv_time, itemJson);
    }

    /**
     * Draws the status label, the price/time view and the arrow from json, using the same isbuy
     * override as the bind and the click handler. Status 0 is bought. Status 1 is upcoming and is
     * split by local_reserve. Statuses 2, 3 and 5 show the title in font_color. Statuses 4 and 12
     * add a struck-through original price. Any other value hides the price and makes the arrow
     * invisible.
     */
    private void setText(TextView tv_price_time, TextView tv_status, ImageView iv_time, JSONObject json) {
        int play_status = json.optInt("play_status");
        if (json.optInt("isbuy") == 1) {
            play_status = 0;
        }
        // local_reserve is only set by onBindViewHolder and the timer callback. It is 0 when
        // missing.
        int local_reserve = json.optInt("local_reserve");
        switch (play_status) {
            case 0:
                iv_time.setVisibility(View.VISIBLE);
                tv_price_time.setVisibility(View.GONE);
                tv_status.setText(json.optString("status_title"));
                tv_status.setTextColor(Color.parseColor("#F66039"));
                break;
            case 1:
                // Only local_reserve 1 shows the arrow, which matches the click handler: only that
                // state reacts to a click.
                if (local_reserve == 1) {
                    //预约
                    iv_time.setVisibility(View.VISIBLE);
                    tv_status.setText("立即预约");
                    tv_status.setTextColor(Color.parseColor("#F66039"));
                } else if (local_reserve == 2) {
                    //预约成功
                    iv_time.setVisibility(View.INVISIBLE);
                    tv_status.setText("预约成功");
                    tv_status.setTextColor(Color.parseColor("#07b25f"));
                } else {
                    //即将开始
                    iv_time.setVisibility(View.INVISIBLE);
                    tv_status.setText("即将开始");
                    tv_status.setTextColor(Color.parseColor("#999999"));
                }
                tv_price_time.setVisibility(View.VISIBLE);
                //重设画笔标志，去掉划线
                tv_price_time.getPaint().setFlags(1281);
                break;
            case 2:
            case 3:
                iv_time.setVisibility(View.VISIBLE);
                tv_price_time.setVisibility(View.GONE);
                tv_status.setText(json.optString("status_title"));
                // font_color defaults to #666666. Color.parseColor throws IllegalArgumentException
                // for a value it cannot parse.
                tv_status.setTextColor(Color.parseColor(json.optString("font_color", "#666666")));
                break;
            case 4:
            case 12:
                // Without an original_price the price view is hidden. Otherwise it shows that
                // price with a line through it.
                if (JsonHelper.isEmply(json, "original_price")) {
                    tv_price_time.setVisibility(View.GONE);
                } else {
                    tv_price_time.setVisibility(View.VISIBLE);
                    tv_price_time.setText(json.optString("original_price"));//划线
                    // The flag is added with OR so the paint's other flags stay unchanged. The
                    // status-1 branch later resets the flags when the holder is reused.
                    tv_price_time.getPaint().setFlags(tv_price_time.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                }
                iv_time.setVisibility(View.VISIBLE);
                tv_status.setText(json.optString("status_title"));
                tv_status.setTextColor(Color.parseColor(json.optString("font_color", "#666666")));
                break;
            case 5:
                iv_time.setVisibility(View.VISIBLE);
                tv_price_time.setVisibility(View.GONE);
                tv_status.setText(json.optString("status_title"));
                tv_status.setTextColor(Color.parseColor(json.optString("font_color", "#666666")));
                break;
            default:
                tv_price_time.setVisibility(View.GONE);
                iv_time.setVisibility(View.INVISIBLE);
                tv_status.setText(json.optString("status_title"));
                tv_status.setTextColor(Color.parseColor(json.optString("font_color", "#666666")));
                break;
        }
    }

    /**
     * Inflates the row and attaches one click listener per holder. Because the listener reads the
     * row tag at click time, it always acts on the item bound most recently.
     */
    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder holder = new BaseViewHolder(
                LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_try_detalis_meta_list, parent, false));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JSONObject itemJson = (JSONObject) v.getTag();
                // Uses the same effective status as setText, including any play_status written
                // after a countdown ended.
                int play_status = itemJson.optInt("play_status");
                if (itemJson.optInt("isbuy") == 1) {
                    play_status = 0;
                }
                int local_reserve = itemJson.optInt("local_reserve");
                switch (play_status) {
                    case 0: {
                        // Status 0 (bought) hands the eventid to BuyListManager.
                        BuyListManager.instance().toBuy(MainActivity.instance(), itemJson.optString("eventid"), 1);
                    }
                    break;
                    case 3: {
                        // An empty uid in the stored user means nobody is logged in, so the login
                        // page opens instead. Statuses 3, 4/12, 2 and 1 all make this check.
                        if (JsonHelper.isEmply(UserHelper.getInstance().getUser(), "uid")) {
                            NavHelper.go(new UILogin());
                        } else {
                            // Status 3 opens the order detail page for the row's orderid.
                            NavHelper.go(new UIOrderDetail().setData(
                                    new JsonHelper().put("id", itemJson.optString("orderid")).getJson()));
                        }
                    }
                    break;
                    case 12:
                    case 4: {
                        if (JsonHelper.isEmply(UserHelper.getInstance().getUser(), "uid")) {
                            NavHelper.go(new UILogin());
                        } else {
                            // Without apply access, a dialog shows the server-supplied
                            // no_apply_access_content.
                            if (itemJson.optInt("has_apply_access") == 1) {
                                // Limited-time offers go through the queued qualification flow.
                                // Other articles open the order-submit page with mid, spread and
                                // play_type.
                                if (itemJson.optInt("article_type") == 3) {//限时优惠
                                    MainLoadingDialog dialog = new MainLoadingDialog(v.getContext());
                                    getCouponQualify(dialog, itemJson.optString("mid"));
                                } else {
                                    NavHelper.go(new UIOrderTrySubmit().setData(new JsonHelper()
                                            .put("id", itemJson.optString("mid"))
                                            .put("spread", itemJson.optString("spread"))
                                            .put("play_type", itemJson.optString("play_type")).getJson()
                                    ));
                                }
                            } else {
                                //无权限弹窗
                                Dialog mainLoadingDialog = new Dialog(MainActivity.instance(), R.style.dateSelectDialog);
                                // Each dialog here is first wrapped by its content class and then
                                // shown through DialogHelper.
                                IDNoAccess select = new IDNoAccess(mainLoadingDialog, itemJson.optString("no_apply_access_content"));
                                DialogHelper.show(mainLoadingDialog);
                            }
                        }
                    }
                    break;
                    case 2: {
                        if (JsonHelper.isEmply(UserHelper.getInstance().getUser(), "uid")) {
                            NavHelper.go(new UILogin());
                        } else {
                            if (itemJson.optInt("has_apply_access") == 1) {
                                // A quick apply skips the form page. The first quick apply asks
                                // for confirmation in IDFirstApply, and its callback submits.
                                // Later ones submit directly.
                                if (itemJson.optInt("is_simple_apply") == 1) {//是否快捷申请
                                    if (itemJson.optInt("has_first_simple_apply") == 1) {
                                        Dialog mainLoadingDialog = new Dialog(MainActivity.instance(), R.style.dateSelectDialog);
                                        IDFirstApply select = new IDFirstApply(mainLoadingDialog, new IDFirstApply.CallBack() {
                                            @Override
                                            public void callBack() {
                                                submitApply(itemJson,v);
                                            }
                                        });
                                        DialogHelper.show(mainLoadingDialog);
                                    } else {
                                        submitApply(itemJson, v);
                                    }
                                } else {//不是快捷申请
                                    // Not a quick apply: a limited-time offer still goes through
                                    // the queue flow, and any other article opens the apply form
                                    // for mid.
                                    if (itemJson.optInt("article_type") == 3) {//限时优惠
                                        MainLoadingDialog dialog = new MainLoadingDialog(v.getContext());
                                        getCouponQualify(dialog, itemJson.optString("mid"));
                                    } else {
                                        NavHelper.go(new UITryApply().setData(new JsonHelper()
                                                .put("id", itemJson.optString("mid")).getJson()));
                                    }
                                }
                            } else {
                                //无权限弹窗
                                Dialog mainLoadingDialog = new Dialog(MainActivity.instance(), R.style.dateSelectDialog);
                                IDNoAccess select = new IDNoAccess(mainLoadingDialog, itemJson.optString("no_apply_access_content"));
                                DialogHelper.show(mainLoadingDialog);
                            }
                        }
                    }
                    break;
                    case 1: {
                        // In status 1 only local_reserve 1 reacts. Rows already reserved (2) or
                        // not reservable (0) ignore clicks.
                        if (local_reserve == 1) {
                            //预约
                            if (JsonHelper.isEmply(UserHelper.getInstance().getUser(), "uid")) {
                                NavHelper.go(new UILogin());
                            } else {
                                // A reservation is only sent when notifications are enabled.
                                // Otherwise a dialog asks the user to turn them on.
                                if (GHelper.getInstance().isNotificationEnabled()) {
                                    HttpHelper httpHelper = HttpHelper.instance();
                                    ParamHelper request = httpHelper.getParamHelper();
                                    request.put("uid", UserHelper.getInstance().getUser().optString("uid"))
                                            .put("mid", itemJson.optString("mid"));
                                    // Sends the signed uid and mid to the reservation endpoint. A
                                    // resultCode of 0 means success, and any other code shows
                                    // errorMsg.
                                    httpHelper.execute((httpHelper.getAPIService().eventReserve(request.signParam())), new NetworkCallback() {
                                        @Override
                                        public void onSuccess(JSONObject response) {
                                            if (response.optInt("resultCode") == 0) {
                                                // Marking has_reserve 1 makes the next bind derive
                                                // local_reserve 2 both outside the window (1 + 1)
                                                // and inside it, so the row shows as reserved.
                                                new JsonHelper(itemJson).put("has_reserve", 1);
                                                if (adapter != null) {
                                                    adapter.notifyDataSetChanged();
                                                }
                                                // Asks the page named by the row's UIName to
                                                // refresh, and then shows the server result in
                                                // IDReseverResult.
                                                EventBus.getDefault().post(new Event().setTo(itemJson.optString("UIName")).setHow("refresh"));
                                                Dialog mainLoadingDialog = new Dialog(MainActivity.instance(), R.style.dateSelectDialog);
                                                IDReseverResult select = new IDReseverResult(mainLoadingDialog, response.optJSONObject("result"));
                                                DialogHelper.show(mainLoadingDialog);
                                            } else {
                                                GHelper.getInstance().toast(response.optString("errorMsg"));
                                            }
                                        }

                                        @Override
                                        public void onBack() {

                                        }
                                    });
                                } else {
                                    Dialog mainLoadingDialog = new Dialog(MainActivity.instance(), R.style.dateSelectDialog);
                                    IDNoticePush select = new IDNoticePush(mainLoadingDialog);
                                    DialogHelper.show(mainLoadingDialog);
                                }
                            }
                        }
                    }
                    break;
                    case 5: {
                        // Status 5 asks uiModel to switch to page index 2, then falls into the
                        // empty default.
                        uiModel.trigger("changePage", new JsonHelper().put("index", 2).getJson());
                    }
                    default: {
                    }
                    break;
                }
            }
        });
        return holder;
    }

    /**
     * Quick apply. It shows a loading dialog, posts mid and uid to potApply, and on resultCode 0
     * opens the success page with the server result plus mid and broadcasts refreshTry. Any other
     * code shows errorMsg.
     */
    private void submitApply(JSONObject itemJson, View v) {
        MainLoadingDialog dialog = new MainLoadingDialog(v.getContext());
        DialogHelper.show(dialog);
        HttpHelper httpHelper = HttpHelper.instance();
        ParamHelper request = httpHelper.getParamHelper();
        request.put("id", itemJson.optString("mid"))
                .put("uid", UserHelper.getInstance().getUser().optString("uid"));
        Map<String, String> signParam = request.signParam();
        httpHelper.execute((httpHelper.getAPIService().potApply(signParam)), new NetworkCallback() {
            @Override
            public void onSuccess(JSONObject response) {
                if (response.optInt("resultCode") == 0) {
                    NavHelper.open(new UIApplySuccess().setData(new JsonHelper(response.optJSONObject("result")).put("mid", itemJson.optString("mid")).getJson()), null);
                    EventBus.getDefault().post(new Event().setHow("refreshTry"));
                } else {
                    GHelper.getInstance().toast(response.optString("errorMsg"));
                }
            }

            @Override
            public void onBack() {
                // The loading dialog is closed only here. No other path in this flow dismisses it.
                DialogHelper.dismiss(dialog);
            }
        });
    }

    /**
     * The first step of a limited-time offer. It shows a queue message and requests a
     * qualification for the user. mid is not sent here; it is only carried along for
     * submitTimeApply.
     */
    private void getCouponQualify(MainLoadingDialog dialog, final String mid) {
        dialog.setMessage("正在排队，请稍候");
        DialogHelper.show(dialog);
        HttpHelper httpHelper = HttpHelper.instance();
        ParamHelper request = httpHelper.getParamHelper();
        request.put("uid", UserHelper.getInstance().getUser().optString("uid"));
        httpHelper.execute((httpHelper.getAPIService().getCouponQualify(request.signParam())), new NetworkCallback() {
            @Override
            public void onSuccess(JSONObject response) {
                // Responses are ignored once the dialog is gone. Closing the dialog is therefore
                // the only way to end the retry loop below.
                if (dialog != null && dialog.isShowing()) {
                    if (response.optInt("resultCode") == 0) {
                        submitTimeApply(dialog, response, mid);
                    } else {
                        // Any non-zero resultCode sends the same request again with the same
                        // dialog, so the user keeps waiting until qualified, the dialog closes, or
                        // a network error occurs.
                        getCouponQualify(dialog, mid);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                // A network error ends the queue: the dialog closes and a retry hint is shown.
                DialogHelper.dismiss(dialog);
                GHelper.getInstance().toast("没挤进去，快重新提交订单");
            }

            @Override
            public void onBack() {
            }
        });
    }

    /**
     * The second step of a limited-time offer. It reuses the queue dialog and submits the
     * qualification code with mid and uid.
     */
    private void submitTimeApply(final MainLoadingDialog dialog, final JSONObject response, String mid) {
        dialog.setMessage("提交申请中");
        HttpHelper httpHelper = HttpHelper.instance();
        ParamHelper request = httpHelper.getParamHelper();
        // The qualification response's result string is sent as code, so this must only run after
        // a resultCode of 0 from getCouponQualify.
        request.put("code", response.optString("result")).put("id", mid).put("uid", UserHelper.getInstance().getUser().optString("uid"));
        httpHelper.execute((httpHelper.getAPIService().potTimeApply(request.signParam())), new NetworkCallback() {
            @Override
            public void onSuccess(JSONObject response1) {
                // On success, the try lists are told to refresh first. The dialog then shows the
                // success message, and the Runnable given to finish closes it and opens the
                // success page with the result plus mid.
                if (response1.optInt("resultCode") == 0) {
                    EventBus.getDefault().post(new Event().setHow("refreshTry"));
                    final JSONObject result = response1.optJSONObject("result");
                    dialog.setMessage("申请成功");
                    DialogHelper.show(dialog);
                    dialog.finish(new Runnable() {
                        @Override
                        public void run() {
                            DialogHelper.dismiss(dialog);
                            NavHelper.open(new UITimeApplySuccess().setData(new JsonHelper(result).put("mid", mid).getJson()), null);
                        }
                    });
                } else {
                    // Any non-zero resultCode closes the dialog and shows the server's errorMsg.
                    DialogHelper.dismiss(dialog);
                    GHelper.getInstance().toast(response1.optString("errorMsg"));
                }
            }

            @Override
            public void onError(Throwable e) {
                // A network error closes the dialog and asks the user to submit again.
                DialogHelper.dismiss(dialog);
                GHelper.getInstance().toast("提交失败，快重新提交订单");
            }

            @Override
            public void onBack() {
            }
        });
    }
}
