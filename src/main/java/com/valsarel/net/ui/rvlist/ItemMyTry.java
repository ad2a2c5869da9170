/*
 * Renders one trial row from JSON and routes taps on the row and on its two buttons.
 * onBindViewHolder copies the titles straight from the JSON and colours the first line. For rows
 * flagged isFromOrder it replaces that line with a countdown, and it styles each button by its
 * colour code. The row and both buttons carry the row JSON as their tag. onCreateViewHolder
 * attaches a row listener that opens UITryDetail, plus one TonClick per button keyed to btn1_type
 * or btn2_type. TonClick maps that numeric code to a screen, a phone call or a message dialog,
 * using a separate table for rows flagged isFromOrder.
 */
package com.valsarel.net.ui.rvlist;

import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.base.oneactivity.util.NavHelper;
import com.base.refreshlayout.adapter.BaseViewHolder;
import com.valsarel.net.R;
import com.valsarel.net.ui.UIBlogDetail;
import com.valsarel.net.ui.UIEditLightExperience;
import com.valsarel.net.ui.UILightExperienceDetail;
import com.valsarel.net.ui.UILogin;
import com.valsarel.net.ui.UIOrderDetail;
import com.valsarel.net.ui.UITryDetail;
import com.valsarel.net.ui.dialog.MyTryDialogActivity;
import com.valsarel.net.utils.GHelper;
import com.valsarel.net.utils.ImageLoader;
import com.valsarel.net.utils.JsonHelper;
import com.valsarel.net.utils.TimeUtil;
import com.valsarel.net.utils.UserHelper;

import org.json.JSONObject;

/**
 * 试用
 */

public class ItemMyTry implements ItemRecycle<BaseViewHolder> {
    public static final int VIEW_TYPE = 10049;

    @Override
    public void onBindViewHolder(BaseViewHolder baseItemHolder, int position, JSONObject json) {
        // The row click listener reads this tag. The buttons get their own tags further down.
        baseItemHolder.itemView.setTag(json);

        ImageView mCover = (ImageView) baseItemHolder.getView(R.id.iv_cover);
        ImageLoader.loadImage(mCover.getContext(), json.optString("cover"), mCover);

        ((TextView) baseItemHolder.getView(R.id.tv_title)).setText(json.optString("title"));
        ((TextView) baseItemHolder.getView(R.id.tv_pay_title)).setText(json.optString("pay_title"));
        ((TextView) baseItemHolder.getView(R.id.tv_status_title)).setText(json.optString("status_title"));
        ((TextView) baseItemHolder.getView(R.id.tv_status_until)).setText(json.optString("status_until"));
        ((TextView) baseItemHolder.getView(R.id.tv_line1_title)).setText(json.optString("line1_title"));
        ((TextView) baseItemHolder.getView(R.id.tv_line2_title)).setText(json.optString("line2_title"));
        ((TextView) baseItemHolder.getView(R.id.tv_line2_title)).setVisibility(JsonHelper.isEmply(json, "line2_title") ? View.GONE : View.VISIBLE);
        ((TextView) baseItemHolder.getView(R.id.tv_btn2_title)).setText(json.optString("btn2_title"));
        ((TextView) baseItemHolder.getView(R.id.tv_btn1_title)).setText(json.optString("btn1_title"));

        // An empty or missing line1_color falls back to #333333. A non-empty value goes through
        // Color.parseColor, which throws IllegalArgumentException for a string it cannot parse.
        if (!JsonHelper.isEmply(json, "line1_color")) {//有颜色
            ((TextView) baseItemHolder.getView(R.id.tv_line1_title)).setTextColor(Color.parseColor(json.optString("line1_color")));
        } else {
            ((TextView) baseItemHolder.getView(R.id.tv_line1_title)).setTextColor(Color.parseColor("#333333"));
        }

        long now = System.currentTimeMillis();
        // Only rows flagged isFromOrder get a countdown. Other rows keep the line1_title text and
        // colour set above.
        if (json.optBoolean("isFromOrder")) {
            // The remaining time is timeStart in milliseconds, plus time_left in seconds times
            // 1000, minus now, then divided by 1000. Example: time_left 300 with timeStart 60000
            // ms before now gives 300000 − 60000 = 240000 ms, which becomes 240 s.
            int timeVal = (int) (json.optLong("time_left") * 1000 - now + json.optLong("timeStart")) / 1000;
            // A positive value is shown after 待支付 and is multiplied back to milliseconds for
            // getCutDownTime. Zero or less falls back to line1_title.
            if (timeVal > 0) {
                ((TextView) baseItemHolder.getView(R.id.tv_line1_title)).setText("待支付，" + "剩余时间：" + TimeUtil.getCutDownTime(timeVal * 1000L));
            } else ((TextView) baseItemHolder.getView(R.id.tv_line1_title)).setText(json.optString("line1_title"));
        }


        TextView txtBtn1 = (TextView) baseItemHolder.getView(R.id.tv_btn1_title);
        // TonClick reads this tag when the button is pressed.
        txtBtn1.setTag(json);
        // Codes 1 to 3 set both the text colour and the background. Any other value, including 0
        // when the key is absent, only clears the background and leaves the text colour as it was.
        switch (json.optInt("btn1_color")) {
            default:
                txtBtn1.setBackgroundResource(android.R.color.transparent);
                break;
            case 1:
                txtBtn1.setTextColor(txtBtn1.getResources().getColor(R.color.black));
                txtBtn1.setBackgroundResource(R.drawable.bg_bt_box_gray);
                break;
            case 2:
                txtBtn1.setTextColor(txtBtn1.getResources().getColor(R.color.white));
                txtBtn1.setBackgroundResource(R.drawable.bg_bt_red);
                break;
            case 3:
                txtBtn1.setTextColor(txtBtn1.getResources().getColor(R.color.login_red));
                txtBtn1.setBackgroundResource(R.drawable.bg_bt_box_red);
                break;
        }

        TextView txtBtn2 = (TextView) baseItemHolder.getView(R.id.tv_btn2_title);
        txtBtn2.setTag(json);
        // This uses the same colour table as button 1. Resources come from txtBtn1, which belongs
        // to the same row view.
        switch (json.optInt("btn2_color")) {
            default:
                txtBtn2.setBackgroundResource(android.R.color.transparent);
                break;
            case 1:
                txtBtn2.setTextColor(txtBtn1.getResources().getColor(R.color.black));
                txtBtn2.setBackgroundResource(R.drawable.bg_bt_box_gray);
                break;
            case 2:
                txtBtn2.setTextColor(txtBtn1.getResources().getColor(R.color.white));
                txtBtn2.setBackgroundResource(R.drawable.bg_bt_red);
                break;
            case 3:
                txtBtn2.setTextColor(txtBtn1.getResources().getColor(R.color.login_red));
                txtBtn2.setBackgroundResource(R.drawable.bg_bt_box_red);
                break;
        }


    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup viewParent, int viewType) {
        BaseViewHolder baseItemHolder = new BaseViewHolder(LayoutInflater.from(viewParent.getContext()).inflate(R.layout.item_my_try, viewParent, false));
        // A plain row tap opens the trial detail with only eventid. Button code 2 in the non-order
        // table also adds toPageIndex.
        baseItemHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JSONObject json = (JSONObject) v.getTag();
                NavHelper.open(new UITryDetail().setData(new JsonHelper().put("eventid", json.optString("eventid")).getJson()));
            }
        });
        // Each listener is created once per holder. Its key chooses which type field of the tagged
        // JSON decides the action.
        baseItemHolder.getView(R.id.tv_btn1_title).setOnClickListener(new TonClick("btn1_type"));
        baseItemHolder.getView(R.id.tv_btn2_title).setOnClickListener(new TonClick("btn2_type"));
        return baseItemHolder;
    }

    /**
     * isFromOrder=true时，1,4,6 订单详情，2 试用详情，3 联系客服，5 弹出message，11/13 编辑妙评，12 查看详情
     * <p>
     * isFromOrder=false时，1,4,9,10 订单详情，2 试用详情，3 联系客服，5,7 弹出message，8,14 文章详情，11/13 编辑妙评，12 查看详情
     */
    class TonClick implements View.OnClickListener {
        /**
         * Name of the JSON field, btn1_type or btn2_type, that holds this button's action code.
         */
        private String key;
        public TonClick(String key) {
            this.key =  key;
        }
        @Override
        public void onClick(View v) {
            JSONObject json = (JSONObject) v.getTag();
            // isFromOrder defaults to false, so rows without the flag use the second table. A code
            // listed in neither switch does nothing.
            if (json.optBoolean("isFromOrder", false)) {
                switch (json.optInt(key)) {
                    case 1:
                    case 4:
                    case 6:
                        // In this table, the order detail receives only id, taken from orderid.
                        NavHelper.open(new UIOrderDetail().setData(new JsonHelper().put("id", json.optString("orderid")).getJson()));
                        break;
                    case 2:
                        NavHelper.open(new UITryDetail().setData(new JsonHelper().put("eventid", json.optString("eventid")).getJson()));
                        break;
                    case 3:
                        // Dials the number in service_tel from the row.
                        GHelper.getInstance().callPhone(v.getContext(), json.optString("service_tel"));
                        break;
                    case 5:
                        //弹出message
                        Intent intent = new Intent(v.getContext(), MyTryDialogActivity.class);
                        // The message text comes from alter_blog_content and reaches
                        // MyTryDialogActivity as the msg extra.
                        intent.putExtra("msg", json.optString("alter_blog_content"));
                        v.getContext().startActivity(intent);
                        break;
                    case 11:
                    case 13://编辑妙评
                        // Editing needs a logged-in user, so an empty or missing uid opens UILogin
                        // instead. Otherwise the row JSON is passed on with id set to orderid.
                        if (JsonHelper.isEmply(UserHelper.getInstance().getUser(), "uid"))
                            NavHelper.open(new UILogin());
                        else
                            NavHelper.open(new UIEditLightExperience().setData(new JsonHelper(json).put("id", json.optString("orderid")).getJson()));
                        break;
                    case 12:
                        NavHelper.open(new UILightExperienceDetail().setData(JsonHelper.getJsonObject(json.toString())));
                        break;
                }
            } else {
                // In the non-order table, code 6 does nothing, while codes 7, 8, 9, 10 and 14 are
                // handled only here.
                switch (json.optInt(key)) {
                    case 1:
                        // Code 1 passes orderid, mid as id, and playtype. Codes 4, 9 and 10 below
                        // pass only orderid, as id.
                        NavHelper.open(new UIOrderDetail().setData(new JsonHelper()
                                .put("orderid", json.optString("orderid"))
                                .put("id", json.optString("mid"))
                                .put("playtype", json.optString("playtype"))
                                .getJson()));
                        break;
                    case 10:
                    case 9:
                    case 4:
                        NavHelper.open(new UIOrderDetail().setData(new JsonHelper()
                                .put("id", json.optString("orderid"))
                                .getJson()));
                        break;
                    case 2:
                        // toPageIndex 2 is the only difference from the plain row tap.
                        NavHelper.open(new UITryDetail().setData(new JsonHelper()
                                .put("eventid", json.optString("eventid"))
                                .put("toPageIndex", 2)
                                .getJson()));
                        break;
                    case 3:
                        GHelper.getInstance().callPhone(v.getContext(), json.optString("service_tel"));
                        break;
                    case 5:
                    case 7:
                        // Codes 5 and 7 show the same message dialog as code 5 in the order table.
                        Intent intent = new Intent(v.getContext(), MyTryDialogActivity.class);
                        intent.putExtra("msg", json.optString("alter_blog_content"));
                        v.getContext().startActivity(intent);
                        break;
                    case 8:
                    case 14:
                        // Codes 8 and 14 open the blog detail with a JSON object made from the
                        // whole row.
                        NavHelper.open(new UIBlogDetail().setData(JsonHelper.getJsonObject(json.toString())));
                        break;
                    case 11:
                    case 13://编辑妙评
                        // Same login check as in the order table: a missing uid opens UILogin
                        // instead of the editor.
                        if (JsonHelper.isEmply(UserHelper.getInstance().getUser(), "uid"))
                            NavHelper.open(new UILogin());
                        else
                            NavHelper.open(new UIEditLightExperience().setData(new JsonHelper(json).put("id", json.optString("orderid")).getJson()));
                        break;
                    case 12:
                        NavHelper.open(new UILightExperienceDetail().setData(JsonHelper.getJsonObject(json.toString())));
                        break;
                }

            }
        }
    }
}
