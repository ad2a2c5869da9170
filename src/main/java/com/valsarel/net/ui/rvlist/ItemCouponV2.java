/*
 * Renders a row in a coupon list that mixes two record kinds, told apart by ctype: ctype 1 is a
 * coupon package with depict, desc, name, mall and jid fields, and any other value is a plain
 * coupon with price and restriction fields. Both kinds use item_coupon_v2 and six lazily built
 * tinted backgrounds. Plain coupons are red when has_use is 1 and gray otherwise; packages are
 * gray when coupon_package_user_type is 1 and #FEAB4F otherwise. The row JSON kept in the item tag
 * drives the click: a plain coupon with has_use 1 opens UICouponDetail with its id, a package
 * without type 1 opens an IDCoupon dialog, and other taps do nothing.
 */
package com.valsarel.net.ui.rvlist;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.base.oneactivity.util.NavHelper;
import com.base.refreshlayout.adapter.BaseViewHolder;
import com.valsarel.net.MainActivity;
import com.valsarel.net.R;
import com.valsarel.net.ui.UICouponDetail;
import com.valsarel.net.ui.dialog.init.IDCoupon;
import com.valsarel.net.utils.DialogHelper;
import com.valsarel.net.utils.JsonHelper;

import java.util.Locale;

import org.json.JSONObject;

public class ItemCouponV2 implements ItemRecycle<BaseViewHolder> {
    public static final int VIEW_TYPE = 10066;

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position, JSONObject jsonObject) {
        holder.itemView.setTag(jsonObject);
        FrameLayout leftView = holder.getView(R.id.i_fl_left);
        TextView rightView = holder.getView(R.id.i_tv_state);

        // optInt returns 0 for a missing ctype, so records without it take the plain coupon
        // branch.
        if (jsonObject.optInt("ctype") != 1) {
            // Both branches set every shared view, because a holder can be rebound from one kind
            // to the other: plain rows show the price block and hide the count, and package rows
            // do the reverse.
            holder.getView(R.id.i_ll_price).setVisibility(View.VISIBLE);
            holder.getView(R.id.i_tv_num).setVisibility(View.GONE);

            ((TextView) holder.getView(R.id.i_tv_price)).setText(jsonObject.optString("price"));
            ((TextView) holder.getView(R.id.i_tv_desc)).setText(jsonObject.optString("cleftdesc"));

            // Overrides the VISIBLE set just above when price or cleftdesc is empty according to
            // JsonHelper.isEmply.
            holder.getView(R.id.i_ll_price).setVisibility(JsonHelper.isEmply(jsonObject, "price") ? View.GONE : View.VISIBLE);
            ((TextView) holder.getView(R.id.i_tv_desc)).setVisibility(JsonHelper.isEmply(jsonObject, "cleftdesc") ? View.GONE : View.VISIBLE);
            // As in the picker list, has_use 1 gives red and any other value, including a missing
            // key, gives gray.
            boolean isUse = jsonObject.optInt("has_use") == 1;
            if (isUse) {
                // Created once per instance from the first bound view's background bitmap and
                // tinted with SRC_IN. The filter lives on the wrapper, so the shared bitmap stays
                // untinted. A background that is not a BitmapDrawable makes the cast throw
                // ClassCastException.
                if (redLeft == null) {
                    Drawable left = leftView.getBackground();
                    BitmapDrawable bitmapDrawable = (BitmapDrawable) left;
                    redLeft = new BitmapDrawable(leftView.getResources(), bitmapDrawable.getBitmap());
                    redLeft.setColorFilter(Color.parseColor("#E04A4A"), PorterDuff.Mode.SRC_IN);

                }
                leftView.setBackground(redLeft);
                if (redRight == null) {
                    Drawable right = rightView.getBackground();
                    BitmapDrawable bitmapDrawable = (BitmapDrawable) right;
                    redRight = new BitmapDrawable(leftView.getResources(), bitmapDrawable.getBitmap());
                    redRight.setColorFilter(Color.parseColor("#E04A4A"), PorterDuff.Mode.SRC_IN);
                }
                rightView.setBackground(redRight);
            } else {
                if (grayLeft == null) {
                    Drawable left = leftView.getBackground();
                    BitmapDrawable bitmapDrawable = (BitmapDrawable) left;
                    grayLeft = new BitmapDrawable(leftView.getResources(), bitmapDrawable.getBitmap());
                    grayLeft.setColorFilter(Color.parseColor("#D1D1D1"), PorterDuff.Mode.SRC_IN);
                }
                leftView.setBackground(grayLeft);
                if (grayRight == null) {
                    Drawable right = rightView.getBackground();
                    BitmapDrawable bitmapDrawable = (BitmapDrawable) right;
                    grayRight = new BitmapDrawable(leftView.getResources(), bitmapDrawable.getBitmap());
                    grayRight.setColorFilter(Color.parseColor("#D1D1D1"), PorterDuff.Mode.SRC_IN);
                }
                rightView.setBackground(grayRight);
            }
            // Plain coupons always show restrict_title in the state label, whatever the tint, and
            // never show the check icon.
            rightView.setText(jsonObject.optString("restrict_title"));
            ((TextView) holder.getView(R.id.i_tv_name)).setText(jsonObject.optString("ctitle"));
            ((TextView) holder.getView(R.id.i_tv_content)).setText(jsonObject.optString("cdesc"));
            ((TextView) holder.getView(R.id.i_tv_date)).setText(String.format(Locale.CHINA, "有效期：%s - %s", jsonObject.optString("start_time"), jsonObject.optString("end_time")));
            ((ImageView) holder.getView(R.id.i_iv_state)).setVisibility(View.GONE);
        } else {
            // Package branch: the count text replaces the price block, and depict and desc are
            // hidden when empty.
            holder.getView(R.id.i_ll_price).setVisibility(View.GONE);
            holder.getView(R.id.i_tv_num).setVisibility(View.VISIBLE);
            ((TextView) holder.getView(R.id.i_tv_num)).setText(jsonObject.optString("depict"));
            ((TextView) holder.getView(R.id.i_tv_desc)).setText(jsonObject.optString("desc"));
            ((TextView) holder.getView(R.id.i_tv_num)).setVisibility(JsonHelper.isEmply(jsonObject, "depict") ? View.GONE : View.VISIBLE);
            ((TextView) holder.getView(R.id.i_tv_desc)).setVisibility(JsonHelper.isEmply(jsonObject, "desc") ? View.GONE : View.VISIBLE);
            // A coupon_package_user_type of 1 gives gray and the label 已过期 (expired). Any other
            // value gives #FEAB4F and 查看详情 (view details).
            boolean isUse = jsonObject.optInt("coupon_package_user_type") == 1;
            if (isUse) {
                // The gray caches are shared with the plain coupon branch, so whichever branch
                // binds first creates them.
                if (grayLeft == null) {
                    Drawable left = leftView.getBackground();
                    BitmapDrawable bitmapDrawable = (BitmapDrawable) left;
                    grayLeft = new BitmapDrawable(leftView.getResources(), bitmapDrawable.getBitmap());
                    grayLeft.setColorFilter(Color.parseColor("#D1D1D1"), PorterDuff.Mode.SRC_IN);
                }
                leftView.setBackground(grayLeft);
                if (grayRight == null) {
                    Drawable right = rightView.getBackground();
                    BitmapDrawable bitmapDrawable = (BitmapDrawable) right;
                    grayRight = new BitmapDrawable(leftView.getResources(), bitmapDrawable.getBitmap());
                    grayRight.setColorFilter(Color.parseColor("#D1D1D1"), PorterDuff.Mode.SRC_IN);
                }
                rightView.setBackground(grayRight);
            } else {
                if (yellowLeft == null) {
                    Drawable left = leftView.getBackground();
                    BitmapDrawable bitmapDrawable = (BitmapDrawable) left;
                    yellowLeft = new BitmapDrawable(leftView.getResources(), bitmapDrawable.getBitmap());
                    yellowLeft.setColorFilter(Color.parseColor("#FEAB4F"), PorterDuff.Mode.SRC_IN);

                }
                leftView.setBackground(yellowLeft);
                if (yellowRight == null) {
                    Drawable right = rightView.getBackground();
                    BitmapDrawable bitmapDrawable = (BitmapDrawable) right;
                    yellowRight = new BitmapDrawable(leftView.getResources(), bitmapDrawable.getBitmap());
                    yellowRight.setColorFilter(Color.parseColor("#FEAB4F"), PorterDuff.Mode.SRC_IN);
                }
                rightView.setBackground(yellowRight);
            }
            // The label text comes from the same flag as the tint, so the two always agree.
            rightView.setText(isUse ? "已过期" : "查看详情");
            ((TextView) holder.getView(R.id.i_tv_name)).setText(jsonObject.optString("name"));
            ((TextView) holder.getView(R.id.i_tv_content)).setText(String.format(Locale.CHINA, "%s:%s", jsonObject.optString("mall"), jsonObject.optString("jid")));
            ((TextView) holder.getView(R.id.i_tv_date)).setText(String.format(Locale.CHINA, "有效期：%s - %s", jsonObject.optString("start_time"), jsonObject.optString("end_time")));
            ((ImageView) holder.getView(R.id.i_iv_state)).setVisibility(View.GONE);
        }
    }

    /**
     * Uses the same layout and the same one-listener-per-holder pattern as the picker list. The
     * record kind is decided at tap time from the tag.
     */
    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        @SuppressLint("ResourceType") final BaseViewHolder holder = new BaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_coupon_v2, parent, false));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final JSONObject jsonobject = (JSONObject) v.getTag();
                if (jsonobject == null) return;
                // Plain coupon: only has_use 1 opens the detail page, with id passed as a string;
                // 0 or a missing key does nothing.
                if (jsonobject.optInt("ctype") != 1) {
                    if (jsonobject.optInt("has_use") == 1) {
                        UICouponDetail uiCouponDetail = new UICouponDetail();
                        uiCouponDetail.setData(new JsonHelper().put("id", jsonobject.optString("id")).getJson());
                        NavHelper.open(uiCouponDetail);
                    }
                } else {
                    // Packages drawn gray (type 1) ignore taps, matching their tint.
                    boolean isUse = jsonobject.optInt("coupon_package_user_type") == 1;
                    if (isUse) return;
                    // The dialog is built on MainActivity.instance() with the dateSelectDialog
                    // style. IDCoupon receives the dialog and the row JSON before
                    // DialogHelper.show displays it, and its instance is not kept here.
                    final Dialog dialog = new Dialog(MainActivity.instance(), R.style.dateSelectDialog);
                    new IDCoupon(dialog, jsonobject);
                    DialogHelper.show(dialog);
                }
            }
        });
        return holder;
    }

    // Tinted copies of the item backgrounds, created once and reused
    BitmapDrawable redLeft;
    BitmapDrawable grayLeft;
    BitmapDrawable yellowLeft;

    /**
     * The right-side copies tint the state label background. As with the left ones, each is built
     * at most once per instance.
     */
    BitmapDrawable redRight;
    BitmapDrawable grayRight;
    BitmapDrawable yellowRight;
}
