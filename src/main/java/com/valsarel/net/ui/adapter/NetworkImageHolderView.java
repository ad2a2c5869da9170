/*
 * Builds one page of a ConvenientBanner from a JSONObject item. createView inflates the banner
 * layout and keeps its child views in fields. UpdateUI then loads the cover and, by the item's
 * type, shows one overlay (trial info, live info or topic) or none. Because the fields belong to
 * one inflated page, createView must run before UpdateUI on the same instance.
 */
package com.valsarel.net.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.valsarel.net.R;
import com.valsarel.net.utils.ImageLoader;
import com.valsarel.net.utils.JsonHelper;

import mtopsdk.common.util.StringUtils;

import org.json.JSONObject;

public class NetworkImageHolderView implements Holder<JSONObject> {
    /**
     * Root of the page; the other view fields are its children and are set only by createView.
     */
    private RelativeLayout bannerView;

    private ImageView imageView;

    private LinearLayout ll_live_info;
    private TextView tv_banner_title;
    private TextView tv_live_status;
    private TextView tv_live_member;
    private LinearLayout ll_topic;
    private TextView tv_topic_title;
    private TextView tv_topic_number;
    private TextView tv_topic_collect;

    private LinearLayout llTry;
    private ImageView ivBlack;
    private TextView tvBTitle;
    private TextView tvBInfo;




    @Override
    public View createView(Context context) {
        // Inflated with a null parent, so the layout parameters declared on the XML root are not
        // applied here.
        bannerView = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.item_banner_main_banner,null);
        imageView = bannerView.findViewById(R.id.banner_image);
        // Overrides the XML scale type, so the whole cover stays visible inside the banner.
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);

        ll_live_info = bannerView.findViewById(R.id.ll_live_info_group);
        tv_banner_title = bannerView.findViewById(R.id.tv_banner_title);
        tv_live_status = bannerView.findViewById(R.id.tv_live_status);
        tv_live_member = bannerView.findViewById(R.id.tv_live_member);

        ll_topic = bannerView.findViewById(R.id.ll_topic);
        tv_topic_title = bannerView.findViewById(R.id.tv_topic_title);
        tv_topic_number = bannerView.findViewById(R.id.tv_topic_number);
        tv_topic_collect = bannerView.findViewById(R.id.tv_topic_collect);

        llTry = bannerView.findViewById(R.id.ll_try);
        tvBTitle = bannerView.findViewById(R.id.tv_b_title);
        tvBInfo = bannerView.findViewById(R.id.tv_b_info);

        ivBlack = bannerView.findViewById(R.id.image_black);


        return bannerView;
    }

    @Override
    public void UpdateUI(Context context, int position, JSONObject jsonObject) {
        ImageLoader.loadImage(jsonObject.optString("cover"),imageView);

        // Type 1 shows the trial overlay with its dark image, 3 shows live info and 5 shows topic
        // info; 2, 4 and any other type show only the cover. Every branch sets the visibility of
        // all four views, so a reused page never keeps the previous item's overlay.
        switch (jsonObject.optInt("type")){
            case 1:
                ll_topic.setVisibility(View.GONE);
                ll_live_info.setVisibility(View.GONE);
                llTry.setVisibility(View.VISIBLE);
                ivBlack.setVisibility(View.VISIBLE);


                tvBTitle.setText(jsonObject.optString("title"));

                String payText = "";
                String payPrice = "";
                // The pay part is built only when JsonHelper.isEmply reports pay_name as not
                // empty. For example, pay_name "A" with pay_price "9" gives "A 9". The free part
                // below works the same way with follownum.
                if (!JsonHelper.isEmply(jsonObject , "pay_name")){
                    payText = jsonObject.optString("pay_name");
                    payPrice = jsonObject.optString("pay_price");
                    payText = payText+" "+payPrice;
                }
                String freeText = "";
                String followNum = "";
                if (!JsonHelper.isEmply(jsonObject , "free_name")){
                    freeText = jsonObject.optString("free_name");
                    followNum = jsonObject.optString("follownum");
                    freeText = freeText+" "+followNum;
                }

                // Joins with " | " only when neither part is blank.
                if (!StringUtils.isBlank(payText) && !StringUtils.isBlank(freeText)){
                    // Example: "A 9" and "B 120" give "A 9 | B 120".
                    tvBInfo.setText(payText+" | "+freeText);
                }else if (!StringUtils.isBlank(payText)){
                    tvBInfo.setText(payText);
                }else{
                    // With both parts blank this sets an empty string, which also clears any text
                    // from an earlier item.
                    tvBInfo.setText(freeText);
                }
                break;
            case 2:
                ll_topic.setVisibility(View.GONE);
                ll_live_info.setVisibility(View.GONE);
                llTry.setVisibility(View.GONE);
                ivBlack.setVisibility(View.GONE);
                break;
            case 3:
                ll_topic.setVisibility(View.GONE);
                llTry.setVisibility(View.GONE);
                ll_live_info.setVisibility(View.VISIBLE);
                ivBlack.setVisibility(View.GONE);

                tv_banner_title.setText(jsonObject.optString("title"));
                // Status 0 shows "not started", 1 shows "in progress" and any other value shows
                // "ended".
                if (jsonObject.optInt("status")==0) {
                    tv_live_status.setText("直播未开始");
                }else if (jsonObject.optInt("status")==1){
                    tv_live_status.setText("直播进行中");
                }else {
                    tv_live_status.setText("直播已结束");
                }
                // optInt gives 0 when member is missing, so the count then reads 0 followed by the
                // fixed suffix.
                tv_live_member.setText(jsonObject.optInt("member")+"人参与");

                break;
            case 4:
                ll_topic.setVisibility(View.GONE);
                ll_live_info.setVisibility(View.GONE);
                llTry.setVisibility(View.GONE);
                ivBlack.setVisibility(View.GONE);
                break;
            case 5:
                ll_live_info.setVisibility(View.GONE);
                ll_topic.setVisibility(View.VISIBLE);
                llTry.setVisibility(View.GONE);
                ivBlack.setVisibility(View.GONE);

                tv_topic_title.setText(jsonObject.optString("title"));
                // Here member and stow are shown as the raw strings from the item.
                tv_topic_number.setText(jsonObject.optString("member"));
                tv_topic_collect.setText(jsonObject.optString("stow"));

                break;
            default:
                ll_topic.setVisibility(View.GONE);
                ll_live_info.setVisibility(View.GONE);
                llTry.setVisibility(View.GONE);
                ivBlack.setVisibility(View.GONE);
        }
    }
}
