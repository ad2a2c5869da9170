/*
 * Binds a trial-event card from a JSON item: a cover image, a title cut to fit beside a
 * struck-through price, a unit label, an optional coloured tag, a flow of meta chips, a bottom
 * strip and a reserve section. The bottom strip shows either a status text or a stack of user
 * avatars. The item is stored as the tag of the whole row and of the reserve button, so the two
 * listeners created once per holder read the item now bound. Both listeners open UITryDetail with
 * only the item's "eventid". Title sizing is posted to run after the title row has been laid out.
 */
package com.valsarel.net.ui.rvlist;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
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
import com.valsarel.net.view.FlowLayout;
import com.valsarel.net.view.UserFaceGroupView;

import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ItemTrialList implements ItemRecycle<BaseViewHolder> {
    @Override
    public void onBindViewHolder(final BaseViewHolder holder, final int position, final JSONObject itemJson) {
        // The row click listener reads this tag.
        holder.itemView.setTag(itemJson);
        final ImageView image_trial = (ImageView) holder.getView(R.id.image_trial);
        ImageLoader.loadImage(image_trial.getContext(), itemJson.optString("cover"), image_trial);

        {
            final TextView tvTitle = (TextView) holder.getView(R.id.tv_item_title);
            final TextView tvSellTitle = (TextView) holder.getView(R.id.tv_item_sell_price_title);
            final TextView tvSell = (TextView) holder.getView(R.id.tv_item_sell_price);
            // The flag is OR-ed in, so repeating it on every bind of a recycled holder changes
            // nothing.
            tvSell.getPaint().setFlags(tvSell.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            final LinearLayout rlTitle = (LinearLayout) holder.getView(R.id.rl_item_title);
            // getMeasuredWidth is only meaningful after layout, so the width work is posted. The
            // title and price texts are also set inside, so a recycled row shows its previous
            // texts until this runs.
            rlTitle.post(new Runnable() {
                @Override
                public void run() {
                    float measureText0 = tvSell.getPaint().measureText(itemJson.optString("sell_price"));
                    float measureText1 = tvSellTitle.getPaint().measureText(itemJson.optString("sell_price_title"));
                    float totalWidth = measureText0 + measureText1;
                    float measureText2 = tvTitle.getPaint().measureText(itemJson.optString("title"));

                    // Example: a 300px row, a price of 60px and a price title of 40px, with 7dp
                    // equal to 21px at 3x density, leave 179px for the title.
                    float availableWidth = rlTitle.getMeasuredWidth() - totalWidth - DensityUtil.dp2px(7);
                    // With 179px available, a 250px title gets width 179 and is ellipsized, while
                    // a 120px title keeps its own 120px width.
                    float finalWidth = availableWidth < measureText2 ? (int) availableWidth : (int) measureText2;
                    ViewGroup.LayoutParams layoutParams = tvTitle.getLayoutParams();
                    layoutParams.width = (int) finalWidth;
                    // The title is cut with a trailing ellipsis to fit exactly the width just
                    // given to the view.
                    String ellipsize = TextUtils.ellipsize(itemJson.optString("title"), tvTitle.getPaint(), finalWidth, TextUtils.TruncateAt.END).toString();
                    tvTitle.setText(ellipsize);
                    tvSellTitle.setText(itemJson.optString("sell_price_title"));
                    tvSell.setText(itemJson.optString("sell_price"));

                }
            });
        }

        {
            final TextView tvUnit = (TextView) holder.getView(R.id.tv_item_unit);
            tvUnit.setText(itemJson.optString("event_list_bottom_right"));
        }
        // meta for tag
        {
            TextView tvTag = (TextView) holder.getView(R.id.tv_tag);
            // The tag is hidden when "hintTag" is true or when JsonHelper.isEmply reports
            // tag_ft_content, so hintTag overrides any content.
            if (itemJson.optBoolean("hintTag") || JsonHelper.isEmply(itemJson, "tag_ft_content")) {
                tvTag.setVisibility(View.GONE);

            } else {
                tvTag.setVisibility(View.VISIBLE);
                tvTag.setText(itemJson.optString("tag_ft_content"));
                // The defaults apply only when a key is absent; Color.parseColor throws
                // IllegalArgumentException on a malformed string.
                tvTag.setTextColor(Color.parseColor(itemJson.optString("tag_ft_color", "#ffffff")));
                // mutate() gives this view its own drawable state, so recoloring it does not
                // change other views that share the same background resource; the cast requires a
                // GradientDrawable background in the layout.
                GradientDrawable gradientDrawable = (GradientDrawable) tvTag.getBackground().mutate();
                gradientDrawable.setColor(Color.parseColor(itemJson.optString("tag_bg_color", "#000000")));
            }
        }
        // meta
        {
            FlowLayout fl = (FlowLayout) holder.getView(R.id.fl_item_meta);
            // A missing "meta" acts as an empty array, so stale chips are still cleared below.
            JSONArray array = itemJson.optJSONArray("meta");
            if (array == null) {
                array = new JSONArray();
            }
            int length = array.length();

            // Holders are recycled, so old chips must go before new ones are added, or they would
            // pile up.
            fl.removeAllViews();
            for (int i = 0; i < length; i++) {
                JSONObject item = array.optJSONObject(i);
                // Entries that are not JSON objects are skipped.
                if (item != null) {
                    View view = LayoutInflater.from(fl.getContext()).inflate(R.layout.item_flow_meta, fl, false);
                    TextView tvMetaTitle = view.findViewById(R.id.tv_meta_title);
                    TextView tvMetaUnit = view.findViewById(R.id.tv_meta_unit);
                    // A sold-out entry greys out both texts; otherwise only the title is black,
                    // and the unit is grey in both cases.
                    if (item.optInt("is_sold_out") == 1) {
                        tvMetaTitle.setTextColor(tvMetaTitle.getResources().getColor(R.color.b3b3b3));
                        tvMetaUnit.setTextColor(tvMetaTitle.getResources().getColor(R.color.b3b3b3));
                    } else {
                        tvMetaTitle.setTextColor(tvMetaTitle.getResources().getColor(R.color.black));
                        tvMetaUnit.setTextColor(tvMetaTitle.getResources().getColor(R.color.b3b3b3));
                    }

                    // Strike-through is only ever added, which is enough because each chip view is
                    // freshly inflated on this bind.
                    if (item.optInt("is_end") == 1) {
                        tvMetaTitle.getPaint().setFlags(tvMetaTitle.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                        tvMetaUnit.getPaint().setFlags(tvMetaUnit.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    }
                    tvMetaTitle.setText(item.optString("event_list_title"));
                    tvMetaUnit.setText(item.optString("event_list_unit"));
                    fl.addView(view);
                }
            }
            fl.specifyLines(2);
        }
        // 用户信息
        {
            final UserFaceGroupView ufvUser = (UserFaceGroupView) holder.getView(R.id.ufv_item_user);
            // 25dp in pixels, set before setImages.
            ufvUser.setImageSize(DensityUtil.dp2px(25));
            JSONArray array = itemJson.optJSONArray("event_list_bottom_left");
            if (array == null) {
                array = new JSONArray();
            }

            // Avatars are rebuilt only when the array differs from the one stored as tag, so
            // rebinding the same item keeps the loaded images.
            if (!array.equals(ufvUser.getTag())) {
                ufvUser.setTag(array);
                ufvUser.clear();
                int length = array.length();
                List<String> objects = new LinkedList<>();

                // With five or more users, an empty string is placed first; for example, 6 users
                // give 7 strings: "" followed by the avatars from the last user to the first.
                if (length >= 5) {
                    objects.add("");
                }
                // The loop walks backwards, so the list holds the users in reverse order.
                for (int i = length - 1; i >= 0; i--) {
                    JSONObject item = array.optJSONObject(i);
                    if (item != null) {
                        objects.add(item.optString("avatar"));
                    }
                }
                ufvUser.setImages(objects);
            }

            // The times are compared with System.currentTimeMillis, so they are read as
            // milliseconds; while the event is running, the status text always wins over the
            // avatars.
            if (itemJson.optLong("starttime") < System.currentTimeMillis() && itemJson.optLong("endtime") > System.currentTimeMillis()) {
                TextView text = (TextView) holder.getView(R.id.tv_status);
                String s = itemJson.optString("event_list_bottom_left");
                text.setText(s);
                holder.getView(R.id.ll_item).setVisibility(View.VISIBLE);
                holder.getView(R.id.rl_user).setVisibility(View.GONE);
            } else {

                // Outside the running window, the status text shows only when there are no users;
                // otherwise the avatar strip replaces it.
                if (array.length() <= 0) {
                    holder.getView(R.id.ll_item).setVisibility(View.VISIBLE);
                    holder.getView(R.id.rl_user).setVisibility(View.GONE);

                    TextView text = (TextView) holder.getView(R.id.tv_status);
                    String s = itemJson.optString("event_list_bottom_left");
                    text.setText(s);
                } else {
                    holder.getView(R.id.rl_user).setVisibility(View.VISIBLE);
                    holder.getView(R.id.ll_item).setVisibility(View.GONE);
                }
            }
        }
        // 预约
        {
            ((TextView) holder.getView(R.id.tv_item_reserve_click)).setTag(itemJson);
            // The tag is set above in every case, so the reserve listener sees the current item
            // whenever the button is visible.
            if (itemJson.optInt("is_reserve") == 1) {
                ((TextView) holder.getView(R.id.tv_item_reserve_click)).setVisibility(View.VISIBLE);
                ((TextView) holder.getView(R.id.tv_item_reserve_num)).setVisibility(View.VISIBLE);
                ((TextView) holder.getView(R.id.tv_item_reserve_num)).setText(itemJson.optString("reserve_desc"));
            } else {
                ((TextView) holder.getView(R.id.tv_item_reserve_click)).setVisibility(View.GONE);
                ((TextView) holder.getView(R.id.tv_item_reserve_num)).setVisibility(View.GONE);
            }

        }
    }


    /**
     * Row type id, distinct from the other VIEW_TYPE values in these files.
     */
    public static final int VIEW_TYPE = 10007;

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parenxt, int resourceId) {
        final BaseViewHolder holder = new BaseViewHolder(LayoutInflater.from(parenxt.getContext()).inflate(R.layout.item_trial_rv_trial_rv, parenxt, false));

        ImageView imageTrial = (ImageView) holder.getView(R.id.image_trial);
        // The cover height depends only on the screen, so it is set once per holder: on a 1080px
        // screen at 3x density, (1080 − 72) / 2 = 504px.
        imageTrial.getLayoutParams().height = (DensityUtil.getScreenWidth() - DensityUtil.dp2px(24)) / 2;
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A tap before any bind falls back to an empty object, which opens the detail page
                // with an empty eventid.
                Object tag = v.getTag();
                JSONObject itemJson;
                if (tag != null) {
                    itemJson = (JSONObject) tag;
                } else {
                    itemJson = new JSONObject();
                }

                NavHelper.open(new UITryDetail().setData(new JsonHelper()
                        .put("eventid", itemJson.optString("eventid"))
                        .getJson()));
            }
        });

        // The reserve button opens the same detail page as the row and reads the tag set in the
        // reserve section of the bind.
        holder.getView(R.id.tv_item_reserve_click).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Object tag = v.getTag();
                JSONObject itemJson;
                if (tag != null) {
                    itemJson = (JSONObject) tag;
                } else {
                    itemJson = new JSONObject();
                }

                NavHelper.open(new UITryDetail().setData(new JsonHelper()
                        .put("eventid", itemJson.optString("eventid"))
                        .getJson()));
            }
        });
        return holder;
    }


}
