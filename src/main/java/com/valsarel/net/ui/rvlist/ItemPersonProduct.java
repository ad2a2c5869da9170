/*
 * Each call to onBindViewHolder fills a large-image card from a product-like JSON item: title,
 * cover image, time, video marker, and topic counters for topics. A switch on the numeric "type"
 * picks the badge text, badge background and the secondary text shown under the card. The whole
 * item is stored as the card's tag, and the click listener set up in onCreateViewHolder reads it
 * back to open the product screen with its id.
 */
package com.valsarel.net.ui.rvlist;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.base.oneactivity.util.NavHelper;
import com.base.refreshlayout.adapter.BaseViewHolder;
import com.valsarel.net.R;
import com.valsarel.net.ui.UIProduct;
import com.valsarel.net.utils.ImageLoader;
import com.valsarel.net.utils.JsonHelper;

import mtopsdk.common.util.StringUtils;

import org.json.JSONObject;

/**
 * Binds rows of VIEW_TYPE 10042 into the shared big-image home layout.
 */
public class ItemPersonProduct implements ItemRecycle<BaseViewHolder> {
    public static final int VIEW_TYPE = 10042;

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position, JSONObject data) {

        // The tag must be set before any click can be handled. The click listener returns early
        // when the tag is null.
        holder.itemView.setTag(data);
        ((TextView) holder.getView(R.id.text_title)).setText(data.optString("name"));
        // The video marker is shown only when "video" is exactly 1. Missing values read as 0 and
        // hide it.
        holder.getView(R.id.ll_video).setVisibility(data.optInt("video") == 1 ? View.VISIBLE : View.GONE);
        ((TextView) holder.getView(R.id.time)).setText(data.optString("addtime"));
        ((TextView) holder.getView(R.id.praise_number)).setVisibility(View.GONE);
        holder.getView(R.id.item_type).setVisibility(data.optInt("ischecked") == 1 ? View.VISIBLE : View.GONE);
        // The topic block, with its title, reply count and stow count, is visible only for type 6.
        // The texts below are still set for every type.
        holder.getView(R.id.ll_topic).setVisibility(data.optInt("type")==6?View.VISIBLE:View.GONE);
        ImageView picture = (ImageView) holder.getView(R.id.image);
        ImageLoader.loadImage(picture.getContext(), data.optString("cover"), picture);
        ((TextView) holder.getView(R.id.tv_topic_title)).setText(data.optString("title"));
        ((TextView) holder.getView(R.id.tv_topic_number)).setText(data.optString("reply"));
        ((TextView) holder.getView(R.id.tv_topic_collect)).setText(data.optString("stow"));
        // type1：清单 type2：新品 type4：体验 type6:话题
        TextView type = (TextView) holder.getView(R.id.item_type);
        TextView extend_text = (TextView) holder.getView(R.id.extend_text);
        // Every branch sets the visibility of the dot, extend_text and the badge, so a recycled
        // card never keeps the previous item's badge. Types 3, 5 and any unknown type share the
        // same result: no badge, no dot and empty extra text.
        switch (data.optInt("type")) {
            case 1:
                // The list type (1) reads its bottom-left text from the nested "format" object.
                // Only this branch consults "format".
                JSONObject format = data.optJSONObject("format");
                format = format == null ? new JSONObject() : format;
                String text = format.optString("list_bottom_left");
                // The dot separator is shown unless StringUtils.isBlank(text) returns true. A missing format is
                // treated as an empty object.
                holder.getView(R.id.dian).setVisibility(StringUtils.isBlank(text) ? View.GONE : View.VISIBLE);
                extend_text.setText(text);
                extend_text.setVisibility(View.VISIBLE);
                // The badge's text and background are set together, so the label and its colour
                // stay paired for each type.
                type.setText("清单");
                type.setBackgroundResource(R.drawable.bg_main_item_image_list);
                type.setVisibility(View.VISIBLE);
                break;
            case 2:
                holder.getView(R.id.dian).setVisibility(View.GONE);
                extend_text.setText("");
                extend_text.setVisibility(View.VISIBLE);
                type.setText("新品");
                type.setVisibility(View.VISIBLE);
                type.setBackgroundResource(R.drawable.bg_main_item_image_new_product);
                break;
            case 3:
                extend_text.setText("");
                extend_text.setVisibility(View.VISIBLE);
                type.setVisibility(View.GONE);
                holder.getView(R.id.dian).setVisibility(View.GONE);

                break;
            case 4:
                // The experience type (4) always shows the dot and puts the author's name in
                // extend_text.
                holder.getView(R.id.dian).setVisibility(View.VISIBLE);
                extend_text.setText(data.optString("author"));
                extend_text.setVisibility(View.VISIBLE);
                type.setText("体验");
                type.setVisibility(View.VISIBLE);
                type.setBackgroundResource(R.drawable.bg_main_item_image_experience);
                break;
            case 5:
                holder.getView(R.id.dian).setVisibility(View.GONE);
                extend_text.setText("");
                extend_text.setVisibility(View.VISIBLE);
                type.setVisibility(View.GONE);
                break;
            case 6:
                holder.getView(R.id.dian).setVisibility(View.GONE);
                extend_text.setText("");
                extend_text.setVisibility(View.VISIBLE);
                type.setText("话题");
                type.setVisibility(View.VISIBLE);
                type.setBackgroundResource(R.drawable.bg_main_item_image_topic);
                break;
            default:
                extend_text.setText("");
                extend_text.setVisibility(View.VISIBLE);
                type.setVisibility(View.GONE);
                holder.getView(R.id.dian).setVisibility(View.GONE);
        }

    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates the shared big-image layout and attaches a click listener once per holder.
        BaseViewHolder baseViewHolder = new BaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_rv_big_img, parent, false));
        baseViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JSONObject data = (JSONObject) v.getTag();
                if (data == null) return;
                // Navigation passes only the item's "id", renamed to "pid" for the product screen.
                NavHelper.open(new UIProduct().setData(new JsonHelper().put("pid", data.optString("id")).getJson()));
            }
        });
        return baseViewHolder;
    }
}
