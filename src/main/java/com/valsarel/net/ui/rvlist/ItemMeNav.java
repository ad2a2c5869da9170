/*
 * Binds the me-page shortcut row, showing counters for trials, orders, blogs and coupons, and
 * routes taps to the matching list screens. This instance is the one listener for all five entries
 * and dispatches on view id.
 */
package com.valsarel.net.ui.rvlist;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.base.oneactivity.util.NavHelper;
import com.base.refreshlayout.adapter.BaseViewHolder;
import com.valsarel.net.R;
import com.valsarel.net.ui.UIMyBlog;
import com.valsarel.net.ui.UIMyCollect;
import com.valsarel.net.ui.UIMyCoupon;
import com.valsarel.net.ui.UIMyOrder;
import com.valsarel.net.ui.UIMyTry;

import org.json.JSONObject;

/**
 * 订单 抽奖 点赞 收藏
 */
public class ItemMeNav implements ItemRecycle<BaseViewHolder>, View.OnClickListener {
    public static final int VIEW_TYPE = 10010 + 1;

    @Override
    public void onClick(View v) {
        // Only the five views registered in onCreateViewHolder reach this method; any other id
        // falls through without action.
        switch (v.getId()) {
            case R.id.layout_my_trial:
                NavHelper.push(new UIMyTry());
                break;
            case R.id.layout_my_order:
                NavHelper.push(new UIMyOrder());
                break;
            case R.id.layout_my_collect:
                NavHelper.push(new UIMyCollect());
                break;
            case R.id.layout_my_blog:
                NavHelper.push(new UIMyBlog());
                break;
            case R.id.layout_my_coupon:
                NavHelper.push(new UIMyCoupon());
                break;
        }
    }

    @Override
    public void onBindViewHolder(BaseViewHolder groupViewHolder, int position, JSONObject item) {
        TextView tvTrial = groupViewHolder.getView(R.id.tv_event_num);
        TextView tvOrder = groupViewHolder.getView(R.id.tv_order_num);
        TextView tvPraise = groupViewHolder.getView(R.id.tv_praise_num);
        TextView tvCollect = groupViewHolder.getView(R.id.tv_blog_num);
        TextView tvCoupon = groupViewHolder.getView(R.id.tv_coupon_num);
        // optInt yields 0 for a missing or non-numeric value, so zero and absent counts both show
        // blank. Non-zero counts display the raw string, so 12 shows 12.
        tvTrial.setText(item.optInt("event_num") == 0 ? "" : item.optString("event_num"));
        tvOrder.setText(item.optInt("order_num") == 0 ? "" : item.optString("order_num"));
        // The collect-style counter view tv_blog_num shows blog_num.
        tvCollect.setText(item.optInt("blog_num") == 0 ? "" : item.optString("blog_num"));
        tvCoupon.setText(item.optInt("coupon_num") == 0 ? "" : item.optString("coupon_num"));
        // The praise counter is always cleared to no text.
        tvPraise.setText(null);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder viewHolder = new BaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_me_nav, parent, false));
        viewHolder.getView(R.id.layout_my_trial).setOnClickListener(this);
        viewHolder.getView(R.id.layout_my_order).setOnClickListener(this);
        viewHolder.getView(R.id.layout_my_collect).setOnClickListener(this);
        viewHolder.getView(R.id.layout_my_blog).setOnClickListener(this);
        viewHolder.getView(R.id.layout_my_coupon).setOnClickListener(this);
        return viewHolder;
    }
}
