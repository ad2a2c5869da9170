/*
 * Each call to onBindViewHolder fills the title block of a product info page. It sets the name,
 * author info, add time, price with a "¥ " prefix, the reply count in parentheses, and the score
 * both as "N分" text and as a star rating. The data is stored as the author image's tag under its
 * own view id. The click listener set up in onCreateViewHolder reads that tag to open the author's
 * profile.
 */
package com.valsarel.net.ui.rvlist;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.base.oneactivity.util.NavHelper;
import com.base.refreshlayout.adapter.BaseViewHolder;
import com.valsarel.net.R;
import com.valsarel.net.ui.UIPerson;
import com.valsarel.net.utils.ImageLoader;
import com.valsarel.net.utils.JsonHelper;

import org.json.JSONObject;

/**
 * Binds rows of VIEW_TYPE 10044 into the item_product_info_title layout.
 */
public class ItemProductInfoTitle implements ItemRecycle<BaseViewHolder> {
    public static final int VIEW_TYPE = 10044;
    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position, JSONObject data) {
        ((TextView) holder.getView(R.id.article_info_title)).setText(data.optString("name"));
        ((TextView) holder.getView(R.id.user_info)).setText(data.optString("userinfo"));
        ((TextView) holder.getView(R.id.user_nick_name)).setText(data.optString("author"));
        ((TextView) holder.getView(R.id.add_time)).setText(data.optString("addtime"));
        ((TextView) holder.getView(R.id.price)).setText("¥ " + data.optString("price"));
        ((TextView) holder.getView(R.id.source_number)).setText("(" + data.optString("reply") + ")");
        ((TextView) holder.getView(R.id.source)).setText(data.optString("score") + "分");
        ((RatingBar) holder.getView(R.id.source_start)).setRating((float) data.optDouble("score", 0));
        // The price "99" displays as "¥ 99", a reply count of 12 as "(12)", and a score of 4.5 as
        // "4.5分" with 4.5 stars. A missing score gives 0 stars.
        ImageView image = (ImageView) holder.getView(R.id.user_image);
        ImageLoader.loadImage(image.getContext(), data.optString("avatar"), image);
        // The tag is keyed by R.id.user_image, and the click handler reads it back with that same
        // key.
        image.setTag(R.id.user_image, data);
        ((TextView) holder.getView(R.id.user_info)).setBackgroundColor(Color.WHITE);
        ((TextView) holder.getView(R.id.user_nick_name)).setBackgroundColor(Color.WHITE);
        ((TextView) holder.getView(R.id.add_time)).setBackgroundColor(Color.WHITE);
        ((TextView) holder.getView(R.id.price)).setBackgroundColor(Color.WHITE);
        ((TextView) holder.getView(R.id.article_info_title)).setBackgroundColor(Color.WHITE);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder viewHolder = new BaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_product_info_title, parent, false));
        viewHolder.getView(R.id.user_image).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JSONObject data = (JSONObject) v.getTag(R.id.user_image);
                // The profile's uid is taken from "authorid", not "uid", while the name and avatar
                // come from "author" and "avatar".
                NavHelper.open(new UIPerson().setData(new JsonHelper()
                        .put("uid", data.optString("authorid"))
                        .put("username", data.optString("author"))
                        .put("avatar", data.optString("avatar"))
                        .getJson()));
            }
        });
        return viewHolder;
    }
}
