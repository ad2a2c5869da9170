/*
 * Shows one trial offer row: a square cover image, a title and a stacked list of variants, each
 * with a name, unit and price. onCreateViewHolder sizes the images to a quarter of the screen
 * width and installs the click listener. onBindViewHolder fills the row, rebuilds the variant list
 * from the meta array and stores the row JSON as the tag. The listener reads that tag to open
 * UITryDetail with the row's eventid.
 */
package com.valsarel.net.ui.rvlist;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.base.oneactivity.util.DensityUtil;
import com.base.oneactivity.util.NavHelper;
import com.base.refreshlayout.adapter.BaseViewHolder;
import com.valsarel.net.R;
import com.valsarel.net.ui.UITryDetail;
import com.valsarel.net.utils.ImageLoader;
import com.valsarel.net.utils.JsonHelper;

import org.json.JSONArray;
import org.json.JSONObject;

public class ItemCouponTry implements ItemRecycle<BaseViewHolder> {
    public static final int VIEW_TYPE = 10068;

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position, JSONObject jsonObject) {
        ImageView iv = holder.getView(R.id.i_iv_cover);
        ImageLoader.loadImage2Small(iv.getContext(),jsonObject.optString("cover"),iv);
        ((TextView) holder.getView(R.id.i_tv_title)).setText(jsonObject.optString("title"));
        // The click listener reads this tag, so it must be set on every bind.
        holder.itemView.setTag(jsonObject);
        LinearLayout parent = holder.getView(R.id.i_ll);
        JSONArray jsonArray = jsonObject.optJSONArray("meta");
        // A missing or non-array meta counts as zero variants. removeAllViews runs before the loop
        // so a recycled row never keeps the previous row's variant views: a row with 3 meta
        // entries bound into a holder that showed 5 ends with exactly 3 children.
        int size = jsonArray == null ? 0 : jsonArray.length();
        parent.removeAllViews();
        for (int i = 0; i < size; i++) {
            JSONObject json = jsonArray.optJSONObject(i);
            // Inflated with attachToRoot false and added explicitly below, once its texts are set.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.i_coupon_try_meta, parent, false);
            TextView tvNmae = view.findViewById(R.id.i_tv_buying_name);
            // An is_sold_out of 0, or a missing value, gives the dark #333333 name; any other
            // value gives the lighter #999999.
            boolean inStock = json.optInt("is_sold_out")==0;
            if(inStock){
                tvNmae.setTextColor(Color.parseColor("#333333"));
            }else {
                tvNmae.setTextColor(Color.parseColor("#999999"));
            }
            tvNmae.setText(json.optString("buying_name"));
            ((TextView) view.findViewById(R.id.i_tv_unit)).setText(json.optString("unit"));
            ((TextView) view.findViewById(R.id.i_tv_price)).setText(json.optString("price"));
            parent.addView(view);
        }
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        @SuppressLint("ResourceType") final BaseViewHolder holder = new BaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_coupon_try, parent, false));
        // Set once per holder, before the first layout pass. Integer division truncates: a 1080-px
        // wide screen gives 270-px squares for both the cover and image_z.
        int size = DensityUtil.getScreenWidth() / 4;
        ImageView iv = holder.getView(R.id.i_iv_cover);
        iv.getLayoutParams().height = size;
        iv.getLayoutParams().width = size;

        ImageView iv2 = holder.getView(R.id.image_z);
        iv2.getLayoutParams().height = size;
        iv2.getLayoutParams().width = size;

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final JSONObject jsonobject = (JSONObject) v.getTag();
                // The tag is null only before the first bind; a tap then does nothing.
                if (jsonobject == null) return;
                UITryDetail uiTryDetail = new UITryDetail();
                // optString turns a numeric eventid into text, so the detail page always receives
                // it as a string.
                uiTryDetail.setData(new JsonHelper().put("eventid",jsonobject.optString("eventid")).getJson());
                NavHelper.open(uiTryDetail);
            }
        });
        return holder;
    }
}
