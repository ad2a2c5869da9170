/*
 * Renders one coupon row in a coupon picker list and turns a tap into a selection.
 * onCreateViewHolder inflates item_coupon_v2 and attaches one click listener per holder.
 * onBindViewHolder fills the views and stores the row's JSONObject as the item view's tag, which
 * is how the listener later reads the data of whatever row the holder shows now. Rows with has_use
 * 0 are drawn gray and ignore taps; the others are red and, when tapped, either just go back
 * (already selected) or post a selection event and then go back. The four tinted drawables are
 * built lazily and shared by every row bound through this instance.
 */
package com.valsarel.net.ui.rvlist;

import android.annotation.SuppressLint;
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
import com.valsarel.net.R;
import com.valsarel.net.model.Event;
import com.valsarel.net.utils.JsonHelper;

import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class ItemCouponSelect implements ItemRecycle<BaseViewHolder> {
    public static final int VIEW_TYPE = 10070;

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position, JSONObject jsonObject) {
        // The tag must hold the current row, because onClick casts it back to JSONObject;
        // rebinding a recycled holder replaces it with the new row's object.
        holder.itemView.setTag(jsonObject);
        FrameLayout leftView = holder.getView(R.id.i_fl_left);
        TextView rightView = holder.getView(R.id.i_tv_state);

        // For this row kind the price block is shown and the count text is always hidden.
        holder.getView(R.id.i_ll_price).setVisibility(View.VISIBLE);
        holder.getView(R.id.i_tv_num).setVisibility(View.GONE);

        ((TextView) holder.getView(R.id.i_tv_price)).setText(jsonObject.optString("price"));
        ((TextView) holder.getView(R.id.i_tv_desc)).setText(jsonObject.optString("cleftdesc"));

        // Overrides the VISIBLE set just above: the price block and the description are hidden
        // when JsonHelper.isEmply reports their key as empty.
        holder.getView(R.id.i_ll_price).setVisibility(JsonHelper.isEmply(jsonObject, "price") ? View.GONE : View.VISIBLE);
        ((TextView) holder.getView(R.id.i_tv_desc)).setVisibility(JsonHelper.isEmply(jsonObject, "cleftdesc") ? View.GONE : View.VISIBLE);
        // isUse is true when has_use is 0, and also when the key is missing, since optInt falls
        // back to 0; such rows get the gray tint, and onClick ignores taps on them.
        boolean isUse = jsonObject.optInt("has_use") == 0;
        if (isUse) {
            // Built only on first need, from the bitmap of the first bound view's left background,
            // and tinted #D1D1D1 with SRC_IN so the color replaces the pixels while the shape's
            // alpha is kept. The cast needs the layout background to be a BitmapDrawable, or it
            // throws ClassCastException. The filter sits on the new wrapper, not on the bitmap, so
            // a cache built later from an already tinted background still starts from the untinted
            // pixels.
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
            // The red #E04A4A counterpart for rows whose has_use is not 0, built the same way and
            // kept apart from the gray cache.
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
        }

        // The row counts as selected when id equals selectID, both read with optInt, so two
        // missing keys both give 0 and match. For example, id 12 with selectID 12 shows the check
        // icon instead of the state label.
        boolean isCheck = jsonObject.optInt("id") == jsonObject.optInt("selectID");
        if (isCheck) {
            rightView.setVisibility(View.GONE);
            ((ImageView) holder.getView(R.id.i_iv_state)).setVisibility(View.VISIBLE);
        } else {
            ((ImageView) holder.getView(R.id.i_iv_state)).setVisibility(View.GONE);
            // Unselected gray rows show restrict_title in the label. Red rows make the label
            // INVISIBLE rather than GONE, so it still takes up its space.
            if (isUse) {
                rightView.setVisibility(View.VISIBLE);
                rightView.setText(jsonObject.optString("restrict_title"));
            } else rightView.setVisibility(View.INVISIBLE);
        }

        ((TextView) holder.getView(R.id.i_tv_name)).setText(jsonObject.optString("ctitle"));
        ((TextView) holder.getView(R.id.i_tv_content)).setText(jsonObject.optString("cdesc"));
        ((TextView) holder.getView(R.id.i_tv_date)).setText(String.format(Locale.CHINA, "有效期：%s - %s", jsonObject.optString("start_time"), jsonObject.optString("end_time")));
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against parent with attachToRoot false: the RecyclerView attaches the view
        // itself, and the layout params still come from parent.
        @SuppressLint("ResourceType") final BaseViewHolder holder = new BaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_coupon_v2, parent, false));
        // One listener per holder. The data is read from the tag at tap time, not captured here,
        // so it stays correct after the holder is recycled.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final JSONObject jsonobject = (JSONObject) v.getTag();
                if (jsonobject == null) return;
                // Same tests as in binding. A has_use 0 row returns at once. A row that is already
                // selected only navigates back and posts nothing.
                boolean isColor = jsonobject.optInt("has_use") == 0;
                boolean isCheck = jsonobject.optInt("id") == jsonobject.optInt("selectID");
                if(isColor)return;
                if(isCheck){
                    NavHelper.back();
                }else {
                    // Builds a "selectCoupon" Event addressed to UIOrderDetail, from "mid", with
                    // cid and price as strings. It is posted on EventBus before going back.
                    EventBus.getDefault().post(new Event().setHow("selectCoupon").setTo("UIOrderDetail").setFrom(jsonobject.optString("mid")).setData(new JsonHelper().put("cid", jsonobject.optString("id")).put("price", jsonobject.optString("price")).getJson()));
                    NavHelper.back();
                }
            }
        });
        return holder;
    }

    // Tinted copies of the item backgrounds, created once and reused
    private BitmapDrawable grayLeft;
    private BitmapDrawable grayRight;
    private BitmapDrawable redRight;
    private BitmapDrawable redLeft;
}
