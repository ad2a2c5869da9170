/*
 * Binds one list card from the item's "link" object: text fields, a cover image, and a sale
 * status. The status comes from comparing "starttime" and "endtime" with the current time. A zero
 * end time shows only the start date. An active sale shows a CountdownTimeView driven by a
 * callback registered with CutDownTimerManager under the item's "UIName". The "link" object
 * becomes the item view's tag, which the click listener set in onCreateViewHolder reads to open
 * its "url". It also becomes the countdown view's tag, which the callback checks before touching
 * that view.
 */
package com.valsarel.net.ui.rvlist;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.base.refreshlayout.adapter.BaseViewHolder;
import com.valsarel.net.R;
import com.valsarel.net.manage.CutDownTimerManager;
import com.valsarel.net.model.Event;
import com.valsarel.net.utils.ImageLoader;
import com.valsarel.net.utils.JsonHelper;
import com.valsarel.net.utils.TimeUtil;
import com.valsarel.net.utils.UIHelper;
import com.valsarel.net.view.CountdownTimeView;

import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class ItemArticleSpike implements ItemRecycle<BaseViewHolder> {


    public static final int VIEW_TYPE = 10024;

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position, JSONObject jsonData) {

        // A missing "link" falls back to an empty object, so every field below reads as an empty
        // string or zero and the card binds blank instead of throwing.
        JSONObject json = jsonData.optJSONObject("link");
        if (json == null) {
            json = new JSONObject();
        }
        holder.itemView.setTag(json);
        TextView tvTitle = (TextView) holder.getView(R.id.tv_spike_title);
        tvTitle.setText(json.optString("title"));
        TextView tvMall = (TextView) holder.getView(R.id.tv_spike_mall);
        tvMall.setText(json.optString("mall"));
        TextView tvDiscount = (TextView) holder.getView(R.id.tv_spike_discount);
        // A zero or absent price moves the discount text into the price slot and empties this
        // view. For example, price 0 with discount "free" leaves this view empty and shows "free"
        // below. Price 99 shows the discount here and "￥99" below.
        tvDiscount.setText(json.optInt("price",0)==0 ? "" : json.optString("discount"));
        TextView tvPrice = (TextView) holder.getView(R.id.tv_spike_price);
        tvPrice.setText(json.optInt("price",0)==0 ? json.optString("discount") : ("￥" + json.optString("price")));

        ImageView ivCover = ((ImageView) holder.getView(R.id.iv_spike));
        ImageLoader.loadImage(ivCover.getContext(), json.optString("cover"), ivCover);
        // Both times are in seconds: they are compared with currentTimeMillis()/1000 and
        // multiplied by 1000 before formatting.
        long startTime = json.optLong("starttime");
        long longEndTime = json.optLong("endtime")!=0 ? json.optLong("endtime") : 0;
        if (longEndTime==0) { // 只显示开始时间
            if (startTime > System.currentTimeMillis() / 1000) { // 未开始
                // Each branch sets visibility and background because a recycled holder may still
                // show the state of another item.
                holder.getView(R.id.tv_spike_status).setVisibility(View.VISIBLE);
                holder.getView(R.id.tv_spike_btn).setBackgroundResource(R.drawable.bg_spike_tag_gay);
                (holder.getView(R.id.countdown_time_view)).setVisibility(View.GONE);
                ((TextView) holder.getView(R.id.tv_spike_status)).setText(TimeUtil.getLiveSpikeDate(startTime * 1000) +"开始");
            } else { // 已经开始
                holder.getView(R.id.tv_spike_btn).setBackgroundResource(R.drawable.bg_spike_tag);
                holder.getView(R.id.tv_spike_status).setVisibility(View.VISIBLE);
                ((TextView) holder.getView(R.id.tv_spike_status)).setText("秒杀已于"+TimeUtil.getLiveSpikeDate(startTime * 1000) + " 开始");
                (holder.getView(R.id.countdown_time_view)).setVisibility(View.GONE);
                String date = TimeUtil.getLiveSpikeDate(startTime * 1000);
            }
        } else if (startTime > System.currentTimeMillis() / 1000)/*未开始*/ {
            holder.getView(R.id.tv_spike_status).setVisibility(View.VISIBLE);
            holder.getView(R.id.tv_spike_btn).setBackgroundResource(R.drawable.bg_spike_tag_gay);
            ((TextView) holder.getView(R.id.tv_spike_status)).setText(TimeUtil.getLiveSpikeDate(startTime*1000)+" 开始");
            (holder.getView(R.id.countdown_time_view)).setVisibility(View.GONE);
            String date = TimeUtil.getLiveSpikeDate(startTime * 1000);
        } else if (startTime < System.currentTimeMillis() / 1000 && longEndTime > System.currentTimeMillis()/1000 ) {  // 已开始，未结束
            holder.getView(R.id.tv_spike_btn).setBackgroundResource(R.drawable.bg_spike_tag);
             (holder.getView(R.id.countdown_time_view)).setVisibility(View.VISIBLE);
            holder.getView(R.id.tv_spike_status).setVisibility(View.GONE);

            CountdownTimeView ctv = (CountdownTimeView)holder.getView(R.id.countdown_time_view);
            // The countdown view's tag is replaced on every active bind. A callback registered for
            // an earlier item on this recycled holder then no longer matches the uuid and stops
            // updating the view.
            ctv.setTag(json);
            // An item without a uuid gets a random one. That uuid identifies the item both in the
            // registration below and in the tag check inside the callback.
            if(JsonHelper.isEmply(json,"uuid")){
                new JsonHelper(json).put("uuid", UUID.randomUUID());
            }
            final String uiName = jsonData.optString("UIName");
            final CutDownTimerManager.CallBack callBack = new CutDownTimerManager.CallBack() {
                @Override
                public void callBack(String uuid) {
                    JSONObject tag = (JSONObject) ctv.getTag();
                    if(tag != null && uuid.equals(tag.optString("uuid"))){ //需要更新时间
                        // Remaining time in milliseconds; for example, endtime 1000 seconds at
                        // currentTimeMillis 999500 gives 500, which goes to updateTime.
                        long cdt = tag.optLong("endtime")*1000 - System.currentTimeMillis();
                        if(cdt >= 0){
                            ctv.updateTime(cdt);
                        }else{  //移除回调
                            CutDownTimerManager.getInstance().removeCallBack(uiName, this);
                            // 时间到了，刷新界面，活动变为已结束
                            EventBus.getDefault().post(new Event().setHow("refresh").setTo(uiName));
                        }
                    }
                }
            };
            // The callback is registered under the item's "UIName", the same name used for its
            // removal and for the refresh event.
            CutDownTimerManager.getInstance().addCallBack(uiName, json.optString("uuid"), callBack);
        } else if (longEndTime < System.currentTimeMillis()/1000){
            holder.getView(R.id.tv_spike_btn).setBackgroundResource(R.drawable.bg_spike_tag_gay);
            holder.getView(R.id.tv_spike_status).setVisibility(View.VISIBLE);
            (holder.getView(R.id.countdown_time_view)).setVisibility(View.GONE);
            ((TextView) holder.getView(R.id.tv_spike_status)).setText("秒杀已结束");
        }
    }



    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int itemType) {
        BaseViewHolder holder = new BaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_article_spike_link, parent, false));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads "url" from the "link" object that onBindViewHolder stored as this view's
                // tag.
                UIHelper.showUI(((JSONObject)view.getTag()).optString("url"));
            }
        });
        return holder;
    }
}
