/*
 * Binds the header card of a coupon detail page: title, price, descriptions, validity range and
 * receiver name come straight from top-level fields of the item JSON. onCreateViewHolder sizes the
 * card once per holder. It scales every dimension from a content width of screen width minus 24dp,
 * treated as 264 units wide.
 */
package com.valsarel.net.ui.rvlist;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.base.oneactivity.util.DensityUtil;
import com.base.refreshlayout.adapter.BaseViewHolder;
import com.valsarel.net.R;

import java.util.Locale;

import org.json.JSONObject;

public class ItemCouponDetailHead implements ItemRecycle<BaseViewHolder> {
    public static final int VIEW_TYPE = 10067;

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position, JSONObject jsonData) {
        TextView tvTitle = (TextView) holder.getView(R.id.i_tv_title);
        TextView tvPrice = (TextView) holder.getView(R.id.i_tv_price);
        TextView tvDesc = (TextView) holder.getView(R.id.i_tv_desc);
        TextView tvContent = (TextView) holder.getView(R.id.i_tv_content);
        TextView tvDate = (TextView) holder.getView(R.id.i_tv_date);
        TextView tvName = (TextView) holder.getView(R.id.i_tv_name);

        tvTitle.setText(jsonData.optString("ctitle"));
        tvPrice.setText(jsonData.optString("price"));
        tvDesc.setText(jsonData.optString("cleftdesc"));
        tvContent.setText(jsonData.optString("cdesc"));
        // Start and end times are inserted as given, unparsed; missing values leave empty slots on
        // either side of the dash.
        tvDate.setText(String.format(Locale.CHINA, "有效期：%s - %s", jsonData.optString("start_time"), jsonData.optString("end_time")));
        tvName.setText(jsonData.optString("receive_title"));
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int itemType) {
        BaseViewHolder holder = new BaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_coupon_detail_head, parent, false));
        LinearLayout llContent = (LinearLayout) holder.getView(R.id.i_ll);
        // Every params cast here assumes the view's parent is a LinearLayout; otherwise the cast
        // throws ClassCastException.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) llContent.getLayoutParams();
        params.width = DensityUtil.getScreenWidth() - DensityUtil.dpToPx(24.0F);
        // Integer math truncates: on a 1080 px screen at density 3 the width is 1008 and the
        // height is 1008 * 251 / 264 = 958.
        params.height = params.width * 251 / 264;

        LinearLayout llhead = (LinearLayout) holder.getView(R.id.i_ll_h);
        int width = params.width;
        params = (LinearLayout.LayoutParams) llhead.getLayoutParams();
        // With a 1008 width, the head gets height 252, top margin 38 and side margins 84.
        params.height = width * 66 / 264;
        params.topMargin = width * 10 / 264;
        params.leftMargin = width * 22 / 264;
        params.rightMargin = width * 22 / 264;

        FrameLayout flLeft = (FrameLayout) holder.getView(R.id.i_fl);
        params = (LinearLayout.LayoutParams) flLeft.getLayoutParams();
        // Reads the width set on llContent above, so that assignment must come first; 1008 gives
        // 1008 * 77 / 264 = 294.
        params.width = llContent.getLayoutParams().width * 77 / 264;

        TextView tvTitle = (TextView) holder.getView(R.id.i_tv_title);
        params = (LinearLayout.LayoutParams) tvTitle.getLayoutParams();
        params.topMargin = llContent.getLayoutParams().width * 16 / 264;

        TextView tvName = (TextView) holder.getView(R.id.i_tv_name);
        params = (LinearLayout.LayoutParams) tvName.getLayoutParams();
        params.topMargin = llContent.getLayoutParams().width * 12 / 264;

        return holder;
    }
}
