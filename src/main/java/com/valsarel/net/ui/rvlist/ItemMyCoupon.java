/*
 * Renders one coupon row from a JSON object and opens a coupon dialog when a usable coupon is
 * tapped. onBindViewHolder picks a grey or red style from coupon_package_user_type and chooses
 * which of the price and limit texts to show from coupon_package_icon. It then shows either a mall
 * image or a mall name, and formats the time line by coupon_package_type. The row's JSON is kept
 * as the item view's tag. The click listener set up once in onCreateViewHolder reads it back and
 * skips rows whose user type is 1.
 */
package com.valsarel.net.ui.rvlist;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.base.refreshlayout.adapter.BaseViewHolder;
import com.valsarel.net.MainActivity;
import com.valsarel.net.R;
import com.valsarel.net.ui.dialog.init.IDCoupon;
import com.valsarel.net.utils.DialogHelper;
import com.valsarel.net.utils.ImageLoader;
import com.valsarel.net.utils.TimeUtil;

import mtopsdk.common.util.StringUtils;

import org.json.JSONObject;

/**
 * 优惠券
 */

public class ItemMyCoupon implements ItemRecycle<BaseViewHolder> {
    public static final int VIEW_TYPE = 10051;

    @Override
    public void onBindViewHolder(BaseViewHolder baseItemHolder, int position, JSONObject json) {
        baseItemHolder.itemView.setTag(json);


        // User type 1 gets the grey background, grey text and the expired status icon, with the
        // info line hidden. Every other value, including 0 when the key is absent, takes the red
        // branch.
        if (json.optInt("coupon_package_user_type") == 1) {
            baseItemHolder.getView(R.id.rl_coupon_left_group).setBackgroundResource(R.drawable.coupon_grey_left);
            ((TextView) baseItemHolder.getView(R.id.tv_coupon_title)).setTextColor(baseItemHolder.itemView.getResources().getColor(R.color.cccccc));
            ((TextView) baseItemHolder.getView(R.id.tv_coupon_number)).setTextColor(baseItemHolder.itemView.getResources().getColor(R.color.cccccc));
            ((TextView) baseItemHolder.getView(R.id.tv_coupon_time)).setTextColor(baseItemHolder.itemView.getResources().getColor(R.color.cccccc));
            ((TextView) baseItemHolder.getView(R.id.tv_coupon_mall)).setTextColor(baseItemHolder.itemView.getResources().getColor(R.color.cccccc));
            ((ImageView) baseItemHolder.getView(R.id.iv_coupon_status)).setImageResource(R.drawable.coupon_status_expired);
            baseItemHolder.getView(R.id.iv_coupon_status).setVisibility(View.VISIBLE);
            baseItemHolder.getView(R.id.tv_coupon_info).setVisibility(View.GONE);
        } else {
            baseItemHolder.getView(R.id.rl_coupon_left_group).setBackgroundResource(R.drawable.coupon_red_left);
            ((TextView) baseItemHolder.getView(R.id.tv_coupon_title)).setTextColor(baseItemHolder.itemView.getResources().getColor(R.color.black));
            ((TextView) baseItemHolder.getView(R.id.tv_coupon_number)).setTextColor(baseItemHolder.itemView.getResources().getColor(R.color.black61));
            ((TextView) baseItemHolder.getView(R.id.tv_coupon_time)).setTextColor(baseItemHolder.itemView.getResources().getColor(R.color.black61));
            ((TextView) baseItemHolder.getView(R.id.tv_coupon_mall)).setTextColor(baseItemHolder.itemView.getResources().getColor(R.color.tv_title));
            // In this branch the status icon's image changes, but its visibility is left as it
            // was.
            baseItemHolder.getView(R.id.tv_coupon_info).setVisibility(View.VISIBLE);
            ((ImageView) baseItemHolder.getView(R.id.iv_coupon_status)).setImageResource(R.drawable.coupon_status_receive);
        }

        /**
         * 1 显示文案和描述
         * 2 只显示文案
         * 3 只显示描述
         */
        switch (json.optInt("coupon_package_icon", 0)) {
            // A value outside 1 to 3, including the default 0 when the key is missing, matches no
            // case and leaves both text views unchanged.
            case 1:
                baseItemHolder.getView(R.id.tv_coupon_price).setVisibility(View.VISIBLE);
                baseItemHolder.getView(R.id.tv_coupon_limit).setVisibility(View.VISIBLE);
                ((TextView) baseItemHolder.getView(R.id.tv_coupon_price)).setText(json.optString("depict"));
                ((TextView) baseItemHolder.getView(R.id.tv_coupon_limit)).setText(json.optString("desc"));
                break;
            case 2:
                baseItemHolder.getView(R.id.tv_coupon_price).setVisibility(View.VISIBLE);
                baseItemHolder.getView(R.id.tv_coupon_limit).setVisibility(View.GONE);
                ((TextView) baseItemHolder.getView(R.id.tv_coupon_price)).setText(json.optString("depict"));
                break;
            case 3:
                baseItemHolder.getView(R.id.tv_coupon_price).setVisibility(View.GONE);
                baseItemHolder.getView(R.id.tv_coupon_limit).setVisibility(View.VISIBLE);
                ((TextView) baseItemHolder.getView(R.id.tv_coupon_limit)).setText(json.optString("desc"));
                break;
        }


        // When cover is present and passes the StringUtils.isBlank check, the image takes the mall name's place.
        // Otherwise the mall name text shows. Exactly one of the two views is visible.
        if (!json.isNull("cover") && !StringUtils.isBlank(json.optString("cover"))) {
            baseItemHolder.getView(R.id.sd_mall_img).setVisibility(View.VISIBLE);
            baseItemHolder.getView(R.id.tv_coupon_mall).setVisibility(View.GONE);

            ImageView imageView = (ImageView) baseItemHolder.getView(R.id.sd_mall_img);
            ImageLoader.loadImage(imageView.getContext(), json.optString("cover"), imageView);
        } else {
            baseItemHolder.getView(R.id.sd_mall_img).setVisibility(View.GONE);
            baseItemHolder.getView(R.id.tv_coupon_mall).setVisibility(View.VISIBLE);
            ((TextView) baseItemHolder.getView(R.id.tv_coupon_mall)).setText(json.optString("mall"));

        }


        // Type 3 shows a single start moment. start_use_time is in seconds and is multiplied by
        // 1000 to get milliseconds, so 1500 becomes 1500000 before TimeUtil.getLiveSpikeDate
        // formats it and 开抢 is appended. Any other type shows start_time and end_time joined by "
        // - ".
        if (json.optInt("coupon_package_type", 0) == 3) {
            ((TextView) baseItemHolder.getView(R.id.tv_coupon_time)).setText(TimeUtil.getLiveSpikeDate(json.optLong("start_use_time") * 1000) + "开抢");
        } else {
            ((TextView) baseItemHolder.getView(R.id.tv_coupon_time)).setText(json.optString("start_time") + " - " + json.optString("end_time"));
        }
        ((TextView) baseItemHolder.getView(R.id.tv_coupon_number)).setText(baseItemHolder.itemView.getContext().getResources().getString(R.string.coupon_number_start) + json.optString("jid"));
        ((TextView) baseItemHolder.getView(R.id.tv_coupon_title)).setText(json.optString("name"));

        // Both child views carry the same JSON object as the row, so any handler on either one
        // reads the data of the row currently bound.
        baseItemHolder.getView(R.id.tv_coupon_info).setTag(json);
        baseItemHolder.getView(R.id.tv_coupon_receive).setTag(json);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup viewParent, int viewType) {
        BaseViewHolder baseItemHolder = new BaseViewHolder(LayoutInflater.from(viewParent.getContext()).inflate(R.layout.item_my_coupon, viewParent, false));
        baseItemHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JSONObject json = (JSONObject) v.getTag();
                // Type 1 rows are the greyed ones styled in onBindViewHolder, so tapping them
                // opens nothing.
                if (json == null || json.optInt("coupon_package_user_type") == 1)
                    return;

                // The dialog is built on MainActivity.instance() with the dateSelectDialog style.
                // IDCoupon receives the dialog and the row JSON before DialogHelper shows it.
                Dialog idCouponDialog = new Dialog(MainActivity.instance(), R.style.dateSelectDialog);
                new IDCoupon(idCouponDialog, json);
                DialogHelper.show(idCouponDialog);
            }
        });
        return baseItemHolder;
    }
}
