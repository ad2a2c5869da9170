/*
 * Binds one trial-event card from a JSONObject and drives its action button from a status read
 * from play_status, where isbuy equal to 1 forces status 0. onBindViewHolder fills the text views
 * and picks the collapsed or expanded rule layout from isFloat. For a coming-soon event with time
 * left, it registers a countdown callback with CutDownTimerManager that rewrites the record's
 * local_reserve, play_status and status_title as time passes. setText maps the status to which
 * views show and what they say, and the click listeners made once per holder read the current
 * record back from view tags, so a bind must come before any click.
 */
package com.valsarel.net.ui.rvlist;

import android.app.Dialog;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.base.oneactivity.util.NavHelper;
import com.base.refreshlayout.adapter.BaseViewHolder;
import com.valsarel.net.MainActivity;
import com.valsarel.net.R;
import com.valsarel.net.common.network.NetworkCallback;
import com.valsarel.net.manage.BuyListManager;
import com.valsarel.net.manage.CutDownTimerManager;
import com.valsarel.net.model.Event;
import com.valsarel.net.ui.UILogin;
import com.valsarel.net.ui.UIOrderDetail;
import com.valsarel.net.ui.UIOrderTrySubmit;
import com.valsarel.net.ui.UITryApply;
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

import java.util.Locale;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class ItemTryDetailsParticipation implements ItemRecycle<BaseViewHolder> {

    public static final int VIEW_TYPE = 10036;
    /**
     * Used to rebind after expand and collapse clicks, after the countdown runs out and after a
     * successful reservation; the expand and collapse listeners call it without a null check, so
     * setAdapter must be called before the card can be clicked.
     */
    RecyclerView.Adapter adapter;

    public ItemTryDetailsParticipation setAdapter(RecyclerView.Adapter adapter) {
        this.adapter = adapter;
        return this;
    }

    @Override
    public void onBindViewHolder(final BaseViewHolder holder, int position, final JSONObject json) {
        ((TextView) holder.getView(R.id.tv_title)).setText(json.optString("title"));
        ((TextView) holder.getView(R.id.tv_subscript_left)).setText(json.optString("subscript_left"));
        TextView originalPrice = (TextView) holder.getView(R.id.tv_original_price);
        // When JsonHelper.isEmply flags original_price the view is hidden; otherwise the price is
        // shown struck through.
        if (JsonHelper.isEmply(json, "original_price")) {
            originalPrice.setVisibility(View.GONE);
        } else {
            originalPrice.setVisibility(View.VISIBLE);
            // The strike-through flag is OR-ed onto the existing paint flags so any other paint
            // flags on the text are kept.
            originalPrice.getPaint().setFlags(originalPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            originalPrice.setText(json.optString("original_price"));
        }
        ((TextView) holder.getView(R.id.tv_subscript_right)).setText(json.optString("subscript_right"));
        if (JsonHelper.isEmply(json, "desc")) {
            ((TextView) holder.getView(R.id.tv_desc)).setVisibility(View.GONE);
        } else {
            ((TextView) holder.getView(R.id.tv_desc)).setVisibility(View.VISIBLE);
            ((TextView) holder.getView(R.id.tv_desc)).setText(json.optString("desc"));
        }
        ((TextView) holder.getView(R.id.tv_status_title)).setText(json.optString("status_title"));
        // isFloat defaults to true, so a record seen for the first time is collapsed, with the
        // rule text hidden and the look-all link shown; the toggles write the flag into the record
        // itself, so the state survives view recycling.
        boolean isFloat = json.optBoolean("isFloat", true);
        boolean showMore = !JsonHelper.isEmply(json, "rule");
        // Collapsed with a rule shows only the look-all link, expanded with a rule shows only the
        // rule text, and no rule hides both.
        if (isFloat && showMore) {
            holder.getView(R.id.tv_rule).setVisibility(View.GONE);
            holder.getView(R.id.tv_look__all).setVisibility(View.VISIBLE);
        } else if (!isFloat && showMore) {
            holder.getView(R.id.tv_rule).setVisibility(View.VISIBLE);
            holder.getView(R.id.tv_look__all).setVisibility(View.GONE);
        } else {
            holder.getView(R.id.tv_rule).setVisibility(View.GONE);
            holder.getView(R.id.tv_look__all).setVisibility(View.GONE);
        }
        // Tags carry the record to the listeners set in onCreateViewHolder and are reset on every
        // bind because holders are reused for other records.
        holder.getView(R.id.tv_rule).setTag(json);
        holder.getView(R.id.tv_desc).setTag(json);
        if (showMore) {
            holder.getView(R.id.tv_look__all).setTag(json);
            ((TextView) holder.getView(R.id.tv_rule)).setText(json.optString("rule"));
        } else {
            holder.getView(R.id.tv_look__all).setVisibility(View.GONE);
        }

        // isbuy 为 1 时按可购买状态处理
        int status = json.optInt("play_status");
        // The same override is repeated in setText and in the buy click handler; all three must
        // agree or the label and the action disagree.
        if (json.optInt("isbuy") == 1) {
            status = 0;
        }

        holder.getView(R.id.tv_buy).setTag(json);
        // The UUID is stored in the record, not the holder, so rebinding the same record reuses
        // the same countdown key while a view rebound to another record gets a different one.
        if (JsonHelper.isEmply(json, "UUID")) {
            new JsonHelper(json).put("UUID", UUID.randomUUID());
        }

        final TextView tvTime = (TextView) holder.getView(R.id.tv_buy);
        final TextView tvNum = (TextView) holder.getView(R.id.tv_item_reserve_num);
        final TextView tvStatus = (TextView) holder.getView(R.id.tv_status_title);
        final TextView tvOther = (TextView) holder.getView(R.id.tv_item_other);

        tvTime.setTag(json);
        // time_left is in seconds and is scaled to milliseconds here.
        long countDown = json.optLong("time_left") * 1000;
        // Only a coming-soon event (status 1) with time left gets a live countdown.
        if (countDown > 0 && status == 1) {
            /**
             * 提前预约
             */
            long nowNeedTime = json.optLong("time_left") * 1000 + json.optLong("start_time") - System.currentTimeMillis();

            // Outside the reservation window local_reserve becomes has_reserve + 1 when is_reserve
            // is 1, else 0; inside the window it is 0. Example: time_left 600 and start_time minus
            // now of -5000 ms give 595000 ms, and reserve_time 300 gives a limit of 300000, so the
            // event is outside the window; is_reserve 1 with has_reserve 0 gives 1, with
            // has_reserve 1 gives 2.
            if (nowNeedTime > json.optLong("reserve_time", 1) * 1000) {
                new JsonHelper(json).put("local_reserve", json.optInt("is_reserve") == 1 ? json.optInt("has_reserve") + json.optInt("is_reserve") : 0);
            } else {
                new JsonHelper(json).put("local_reserve", 0);
            }
            // Sets the first label from the remaining whole seconds so the card is correct before
            // the first tick.
            setText(tvTime, tvStatus, tvNum, tvOther, json, TimeUtil.getTryCutDownTime((nowNeedTime / 1000)));

            //添加订阅者
            CutDownTimerManager.getInstance().addCallBack(json.optString("UIName"), json.optString("UUID"), new CutDownTimerManager.CallBack() {
                @Override
                public void callBack(final String key) {
                    // The record is read from tvTime's tag rather than the captured json because
                    // the view may have been rebound since; if the key no longer matches that
                    // record's UUID, or the record is now buyable, the else branch unregisters
                    // this callback.
                    JSONObject jsonData = (JSONObject) tvTime.getTag();
                    //判断是否需要剔除这个订阅者
                    if (key.equals(jsonData.optString("UUID")) && jsonData.optInt("isbuy") != 1) {
                        //计算还剩多少时间（毫秒）
                        long nowNeedTime = jsonData.optLong("time_left") * 1000 + jsonData.optLong("start_time") - System.currentTimeMillis();
                        //不处于预约时间，显示预约时间倒计时
                        if (nowNeedTime >= jsonData.optLong("reserve_time", 1) * 1000) {
                            // Same local_reserve rule as in bind, but with >=, recomputed each
                            // tick so the reserve state holds until the window opens.
                            new JsonHelper(jsonData).put("local_reserve", jsonData.optInt("is_reserve") == 1 ? jsonData.optInt("has_reserve") + jsonData.optInt("is_reserve") : 0);
                            long length = (nowNeedTime / 1000);//刚好等于的时候要做的事情
                            tvTime.setText(TimeUtil.getTryCutDownTime(length));
                            // Fires when the whole-second count equals reserve_time, that is while
                            // nowNeedTime is between reserve_time*1000 and reserve_time*1000+999,
                            // and sends a refresh event to the screen named by UIName; if no tick
                            // lands in that second, no event is sent.
                            if (length == jsonData.optLong("reserve_time", 1))//预约
                                EventBus.getDefault().post(new Event().setTo(jsonData.optString("UIName")).setHow("refresh"));
                        } else if (nowNeedTime >= 0) {
                            // Inside the window reservation is no longer offered, so only the
                            // countdown is shown.
                            new JsonHelper(jsonData).put("local_reserve", 0);
                            tvTime.setText(TimeUtil.getTryCutDownTime((nowNeedTime / 1000)));
                        } else {
                            // Time is up: play_type 1 turns the event into apply (status 2) and
                            // any other play_type into trial (status 4); the values are stored as
                            // strings, which optInt reads back as numbers.
                            String status_title = jsonData.optInt("play_type") == 1 ? "立即申请" : "立即试用";
                            new JsonHelper(jsonData).put("play_status", jsonData.optInt("play_type") == 1 ? "2" : "4").put("status_title", status_title);
                            tvTime.setText(status_title);
                            // Unregisters this callback and rebinds the whole list so every button
                            // picks up the new status.
                            CutDownTimerManager.getInstance().removeCallBack(jsonData.optString("UIName"), this);
                            if (adapter != null) adapter.notifyDataSetChanged();
                        }
                        // Runs on both countdown branches and after expiry; after expiry the
                        // status is 2 or 4, so setText shows status_title and not the negative
                        // time string.
                        setText(tvTime, tvStatus, tvNum, tvOther, jsonData, TimeUtil.getTryCutDownTime(nowNeedTime / 1000));
                    } else {
                        // Stale or now-buyable record: stop ticking for it.
                        CutDownTimerManager.getInstance().removeCallBack(jsonData.optString("UIName"), this);
                    }
                }
            });
        } else if (status == 1 && countDown <= 0) {
            String status_title = json.optInt("play_type") == 1 ? "立即申请" : "立即试用";
            new JsonHelper(json).put("play_status", json.optInt("play_type") == 1 ? "2" : "4").put("status_title", status_title);
            holder.getView(R.id.tv_buy).setEnabled(true);
            tvTime.setText(status_title);
            setText(tvTime, tvStatus, tvNum, tvOther, json, "0秒后");
        } else {
            // Only statuses other than 1 reach here, and none of their setText branches use the
            // time string.
            setText(tvTime, tvStatus, tvNum, tvOther, json, null);
        }
    }

    /**
     * As bind calls it, the first parameter receives the buy button, the second the status-title
     * view and the third the reserve-count view. Status 0, 2, 3 and 4 put status_title on the
     * button and hide the rest; status 1 shows the start time with or without a reserve prompt
     * according to local_reserve; any other status hides the button and shows status_title in the
     * status-title view.
     */
    private void setText(TextView tvStatus, TextView tvNum, TextView tvNums, TextView tvOther, JSONObject json, String sTime) {
        // isbuy 为 1 时按可购买状态处理
        int status = json.optInt("play_status");
        if (json.optInt("isbuy") == 1) {
            status = 0;
        }
        // Written during bind and by the countdown; when absent it reads 0.
        int local_reserve = json.optInt("local_reserve");
        switch (status) {
            case 0:
            case 2://立即申请
            case 3:
            case 4:
                tvStatus.setText(json.optString("status_title"));
                tvNum.setVisibility(View.GONE);
                tvStatus.setVisibility(View.VISIBLE);
                tvStatus.setEnabled(true);
                tvOther.setVisibility(View.GONE);
                tvNums.setVisibility(View.GONE);
                break;
            case 1://即将开始
                /**
                 * 是否预约：0不可预约,1可预约
                 */
                if (local_reserve == 1) {//1还未预约
                    // 1 means not yet reserved: a bold reserve prompt plus the start time on an
                    // enabled button, with reserve_desc shown.
                    tvStatus.setText(XHtml.fromHtml(String.format(Locale.CHINA, "<b>立即预约</b> | %s开始", sTime)));
                    tvNums.setVisibility(View.VISIBLE);
                    tvNums.setText(json.optString("reserve_desc"));
                    tvStatus.setEnabled(true);
                    tvOther.setVisibility(View.GONE);
                } else if (local_reserve == 2) {
                    tvStatus.setText(String.format(Locale.CHINA, "%s开始", sTime));
                    tvOther.setVisibility(View.VISIBLE);
                    tvNums.setVisibility(View.VISIBLE);
                    tvNums.setText(json.optString("reserve_desc"));
                    tvStatus.setEnabled(false);
                } else {
                    // 0 means reservation is not offered, either because is_reserve is not 1 or
                    // because the window has opened: start time only, button disabled.
                    tvStatus.setText(String.format(Locale.CHINA, "%s开始", sTime));
                    tvNums.setVisibility(View.GONE);
                    tvOther.setVisibility(View.GONE);
                    tvStatus.setEnabled(false);
                }
                tvNum.setVisibility(View.GONE);
                tvStatus.setVisibility(View.VISIBLE);
                break;
            default:
                // Unknown statuses move the title off the button onto the status-title view.
                tvNum.setText(json.optString("status_title"));
                tvNum.setVisibility(View.VISIBLE);
                tvStatus.setVisibility(View.GONE);
                tvOther.setVisibility(View.GONE);
                tvNums.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View layout = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_try_detalis_participation, parent, false);
        final BaseViewHolder holder = new BaseViewHolder(layout);
        // Listeners are attached once per holder and act on whatever record the last bind tagged.
        holder.getView(R.id.tv_look__all).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                JSONObject json = (JSONObject) view.getTag();
                // Toggles isFloat on the record and rebinds only this item at the holder's current
                // adapter position.
                new JsonHelper(json).put("isFloat", !json.optBoolean("isFloat", true));
                adapter.notifyItemChanged(holder.getAdapterPosition());
            }
        });

        holder.getView(R.id.tv_rule).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                JSONObject json = (JSONObject) view.getTag();
                if (json == null) return;
                // Toggles the rule text; when it collapses back (isFloat true after the toggle), a
                // scroll event carrying this position is posted to UITryDetail.
                new JsonHelper(json).put("isFloat", !json.optBoolean("isFloat", true));
                adapter.notifyItemChanged(holder.getAdapterPosition());
                if (json.optBoolean("isFloat", true)) {
                    EventBus.getDefault().post(new Event().setHow("scroll").setTo("UITryDetail").setData(new JsonHelper().put("position", holder.getAdapterPosition()).getJson()));
                }
            }
        });
        holder.getView(R.id.tv_desc).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                JSONObject json = (JSONObject) view.getTag();
                if (json == null) return;
                // Tapping the description acts only while expanded: it collapses the card and
                // posts the same scroll event; when collapsed it does nothing.
                if (!json.optBoolean("isFloat", true)) {
                    new JsonHelper(json).put("isFloat", true);
                    adapter.notifyItemChanged(holder.getAdapterPosition());
                    EventBus.getDefault().post(new Event().setHow("scroll").setTo("UITryDetail").setData(new JsonHelper().put("position", holder.getAdapterPosition()).getJson()));
                }
            }
        });

        holder.getView(R.id.tv_buy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final JSONObject json = (JSONObject) view.getTag();
                if (json == null) return;
                // Same status derivation as bind so the action matches the label.
                int status = json.optInt("play_status");
                if (json.optInt("isbuy") == 1) {
                    status = 0;
                }
                int local_reserve = json.optInt("local_reserve");
                // Statuses outside 0 to 4 match no case and the tap does nothing.
                switch (status) {
                    case 0:
                        // Status 0 passes the record's eventid to BuyListManager.toBuy.
                        BuyListManager.instance().toBuy(MainActivity.instance(), json.optString("eventid"), 1);
                        break;
                    case 1://即将开始
                        /**
                         * 是否预约：0不可预约,1可预约
                         */
                        if (local_reserve == 1) {
                            // Only local_reserve 1 acts, and 0 and 2 do nothing; a reservation
                            // needs a logged-in user with a uid, and then notifications enabled,
                            // otherwise the login page or the push-notice dialog opens.
                            if (JsonHelper.isEmply(UserHelper.getInstance().getUser(), "uid")) {
                                NavHelper.open(new UILogin());
                            } else {
                                if (GHelper.getInstance().isNotificationEnabled()) {
                                    HttpHelper helper = HttpHelper.instance();
                                    ParamHelper param = helper.getParamHelper();
                                    // The request carries uid and the event's mid, signed by
                                    // signParam.
                                    param.put("uid", UserHelper.getInstance().getUser().optString("uid")).put("mid", json.optString("mid"));
                                    helper.execute(helper.getAPIService().eventReserve(param.signParam()), new NetworkCallback() {
                                        @Override
                                        public void onSuccess(JSONObject response) {
                                            if (response.optInt("resultCode") == 0) {
                                                // has_reserve 1 makes the next local_reserve
                                                // computation give 1 + 1 = 2, so after the rebind
                                                // the button shows the reserved, disabled state.
                                                new JsonHelper(json).put("has_reserve", 1);
                                                if (adapter != null) adapter.notifyDataSetChanged();
                                                EventBus.getDefault().post(new Event().setTo(json.optString("UIName")).setHow("refresh"));
                                                Dialog dialog = new Dialog(MainActivity.instance(), R.style.dateSelectDialog);
                                                new IDReseverResult(dialog, response.optJSONObject("result"));
                                                DialogHelper.show(dialog);
                                            } else {
                                                // A nonzero resultCode only shows errorMsg and
                                                // leaves the record unchanged.
                                                GHelper.getInstance().toast(response.optString("errorMsg"));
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
                        }
                        break;
                    case 2://立即申请
                        // Status 2 opens the apply page with mid as id when has_apply_access is 1,
                        // otherwise an IDNoAccess dialog with no_apply_access_content.
                        if (JsonHelper.isEmply(UserHelper.getInstance().getUser(), "uid")) {
                            NavHelper.open(new UILogin());
                        } else {
                            if (json.optInt("has_apply_access") == 1) {
                                NavHelper.open(new UITryApply().setData(new JsonHelper().put("id", json.optString("mid")).getJson()));
                            } else {
                                Dialog dialog = new Dialog(MainActivity.instance(), R.style.dateSelectDialog);
                                new IDNoAccess(dialog, json.optString("no_apply_access_content"));
                                DialogHelper.show(dialog);
                            }
                        }
                        break;
                    case 3:
                        if (JsonHelper.isEmply(UserHelper.getInstance().getUser(), "uid")) {
                            NavHelper.open(new UILogin());
                        } else {
                            // Status 3 opens the order detail page for orderid.
                            NavHelper.open(new UIOrderDetail().setData(new JsonHelper().put("id", json.optString("orderid")).getJson()));
                        }
                        break;
                    case 4:
                        if (JsonHelper.isEmply(UserHelper.getInstance().getUser(), "uid")) {
                            NavHelper.open(new UILogin());
                        } else {
                            if (json.optInt("has_apply_access") == 1) {
                                // Status 4 opens the trial submit page with mid, spread and
                                // play_type, behind the same access check as status 2.
                                NavHelper.open(new UIOrderTrySubmit().setData(new JsonHelper().put("id", json.optString("mid")).put("spread", json.optString("spread")).put("play_type", json.optString("play_type")).getJson()));
                            } else {
                                Dialog dialog = new Dialog(MainActivity.instance(), R.style.dateSelectDialog);
                                new IDNoAccess(dialog, json.optString("no_apply_access_content"));
                                DialogHelper.show(dialog);
                            }
                        }
                        break;
                }
            }
        });
        return holder;
    }

}
