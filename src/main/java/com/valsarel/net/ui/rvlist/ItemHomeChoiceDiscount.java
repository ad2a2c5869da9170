/*
 * Binds a compact discount card: a square thumbnail, title, time, and mall, price and discount
 * texts taken from the item's "format" object. For type 9 items, a status strip shows edit-needed,
 * under-review or draft depending on "displayorder". onCreateViewHolder sizes both images to a
 * quarter of the screen width and installs a click listener. That listener reads the bound JSON
 * from the itemView tag and picks a screen using the same type and displayorder values.
 */
package com.valsarel.net.ui.rvlist;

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
import com.valsarel.net.ui.UIBlogDetail;
import com.valsarel.net.ui.UIEditLightExperience;
import com.valsarel.net.ui.UILightExperienceDetail;
import com.valsarel.net.ui.UILightExperienceDetail_2;
import com.valsarel.net.utils.ImageLoader;
import com.valsarel.net.utils.JsonHelper;

import org.json.JSONObject;

/**
 * 首页：好物单页 折扣
 */

public class ItemHomeChoiceDiscount implements ItemRecycle<BaseViewHolder> {

    /**
     * 类型
     */
    public static final int VIEW_TYPE = 10004;
    /**
     * 首页折扣的大小
     */
    int itemDiscountSize;

    @Override
    public void onBindViewHolder(BaseViewHolder viewHolder, int position, JSONObject json) {
        // The click listener depends on this tag, so every bind must refresh it.
        viewHolder.itemView.setTag(json);

        viewHolder.getView(R.id.ll_video).setVisibility(json.optInt("video") == 1 ? View.VISIBLE : View.GONE);

        ((TextView) viewHolder.getView(R.id.text_discount_title)).setText(json.optString("title"));

        ((TextView) viewHolder.getView(R.id.text_time)).setText(json.optString("addtime"));

        //页面展示内容
        JSONObject formatJson = json.optJSONObject("format");
        // A missing "format" is replaced with an empty object, so the three texts become ""
        // instead of failing on null.
        if (formatJson == null) {
            formatJson = new JSONObject();
        }
        ((TextView) viewHolder.getView(R.id.text_mall)).setText(formatJson.optString("bottom_left"));

        ((TextView) viewHolder.getView(R.id.text_price)).setText(formatJson.optString("middle_left"));
        ((TextView) viewHolder.getView(R.id.text_discount)).setText(formatJson.optString("middle_right"));

        ImageView imageView = (ImageView) viewHolder.getView(R.id.image_discount);
        ImageLoader.loadImage2Small(imageView.getContext(), json.optString("cover"), imageView);

        TextView stateText = (TextView) viewHolder.getView(R.id.text_state);
        LinearLayout llStateFrame = (LinearLayout) viewHolder.getView(R.id.ll_state);
        ImageView ivState = (ImageView) viewHolder.getView(R.id.iv_state);
        // Only type 9 can show the status strip. Each known state sets its text, colour and icon
        // and makes the frame visible. Every other path hides the frame, so a recycled view never
        // keeps an old state.
        if (json.optInt("type") == 9) {
            switch (json.optInt("displayorder")) {
                case -3: {
                    stateText.setText("需修改-点击编辑");
                    stateText.setTextColor(Color.parseColor("#f66039"));
                    ivState.setImageResource(R.drawable.light_edit);
                    llStateFrame.setVisibility(View.VISIBLE);
                    break;
                }
                case 0: {
                    //审核中
                    stateText.setText("审核中");
                    stateText.setTextColor(Color.parseColor("#f69339"));
                    ivState.setImageResource(R.drawable.light_audit);
                    llStateFrame.setVisibility(View.VISIBLE);
                    break;
                }
                case -2: {
                    //草稿
                    stateText.setText("草稿");
                    stateText.setTextColor(Color.parseColor("#ffc200"));
                    ivState.setImageResource(R.drawable.light_draft);
                    llStateFrame.setVisibility(View.VISIBLE);
                    break;
                }
                default:
                    llStateFrame.setVisibility(View.GONE);
                    break;


            }
        } else {
            llStateFrame.setVisibility(View.GONE);
        }
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final BaseViewHolder holder = new BaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_rv_choice_discount, parent, false));
        // The size is a quarter of the screen width, so a 1080 px wide screen gives 270 px. It is
        // written into the layout params before the view is first laid out. The field is shared by
        // all holders from this instance and is overwritten on each creation.
        itemDiscountSize = (DensityUtil.getScreenWidth() / 4);
        ImageView imageView = (ImageView) holder.getView(R.id.image_discount);
        imageView.getLayoutParams().height = itemDiscountSize;
        imageView.getLayoutParams().width = itemDiscountSize;
        // image_z is given the same square size as the thumbnail.
        ImageView imageZ = (ImageView) holder.getView(R.id.image_z);
        imageZ.getLayoutParams().height = itemDiscountSize;
        imageZ.getLayoutParams().width = itemDiscountSize;
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JSONObject json = (JSONObject) v.getTag();
                if (json == null) {
                    return;
                }
                // Type 8 opens UILightExperienceDetail. For type 9, displayorder -3 or -2 opens
                // UIEditLightExperience, and 0 opens UILightExperienceDetail_2, both receiving
                // blogid and orderid. Any other type 9 value, and any other type, opens
                // UIBlogDetail with blogid only.
                if (json.optInt("type") == 8) {
                    NavHelper.open(new UILightExperienceDetail().setData(new JsonHelper().put("blogid", json.optString("blogid")).getJson()));
                } else if (json.optInt("type") == 9) {
                    switch (json.optInt("displayorder")) {
                        case -3://需要修改
                        case -2://草稿只有编辑
                            NavHelper.open(new UIEditLightExperience().setData(new JsonHelper()
                                    .put("blogid", json.optString("blogid"))
                                    .put("orderid", json.optString("orderid")).getJson()));
                            break;
                        case 0://审核
                            NavHelper.open(new UILightExperienceDetail_2().setData(new JsonHelper()
                                    .put("blogid", json.optString("blogid"))
                                    .put("orderid", json.optString("orderid")).getJson()));
                            break;
                        default:
                            NavHelper.open(new UIBlogDetail().setData(new JsonHelper().put("blogid", json.optString("blogid")).getJson()));
                            break;
                    }
                } else {
                    NavHelper.open(new UIBlogDetail().setData(new JsonHelper().put("blogid", json.optString("blogid")).getJson()));
                }
            }
        });

        return holder;
    }
}
