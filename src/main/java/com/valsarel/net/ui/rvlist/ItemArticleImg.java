/*
 * Binds an article image row that shows either a static image or an animated one behind a play
 * logo. onBindViewHolder reads the item's style object. With a src but no declared size, it loads
 * the bitmap first and sizes the view from it. With a declared size, it sizes the view from that
 * and, for data_img_type 1, uses the network type to decide whether to start the animation or show
 * the play logo. Tags link binding and clicks: the image views carry the item for the full-screen
 * viewer, and the logo carries the style object, whose isPlay flag the logo click and the binder
 * set so a playing animation survives rebinds.
 */
package com.valsarel.net.ui.rvlist;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.base.oneactivity.util.ContextHolder;
import com.base.oneactivity.util.DensityUtil;
import com.base.refreshlayout.adapter.BaseViewHolder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.valsarel.net.ActivityBigPic;
import com.valsarel.net.MainActivity;
import com.valsarel.net.R;
import com.valsarel.net.utils.GHelper;
import com.valsarel.net.utils.GLog;
import com.valsarel.net.utils.JsonHelper;

import org.json.JSONArray;
import org.json.JSONObject;

public class ItemArticleImg implements ItemRecycle<BaseViewHolder> {


    public static final int VIEW_TYPE = 10017;

    @Override
    public BaseViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        BaseViewHolder holder = new BaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_article_content_image, parent, false));
        holder.getView(R.id.image_item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag under this key is the whole item set during binding; its "imgs" array
                // lists the pictures for the viewer.
                JSONObject imgs = (JSONObject) v.getTag(R.id.image_item);
                JSONArray jsonArray = imgs.optJSONArray("imgs");
                // A missing or empty list opens nothing.
                if (jsonArray != null && jsonArray.length() > 0) {
                    Intent intent = new Intent(MainActivity.instance(), ActivityBigPic.class);
                    // The viewer gets the start index and the picture list, with the list also
                    // stored under an empty key, all as one JSON string extra.
                    String data = new JsonHelper().put("toPageIndex", imgs.optString("img_index")).put("pic", imgs.optJSONArray("imgs")).put("", imgs.optJSONArray("imgs")).getJson().toString();
                    intent.putExtra("data", data);
                    MainActivity.instance().startActivity(intent);
                }
            }
        });
        // Same behaviour as the static image tap, for the animated view.
        holder.getView(R.id.gif_item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JSONObject imgs = (JSONObject) v.getTag(R.id.gif_item);
                JSONArray jsonArray = imgs.optJSONArray("imgs");
                if (jsonArray != null && jsonArray.length() > 0) {
                    Intent intent = new Intent(MainActivity.instance(), ActivityBigPic.class);
                    String data = new JsonHelper().put("toPageIndex", imgs.optString("img_index")).put("pic", imgs.optJSONArray("imgs")).put("", imgs.optJSONArray("imgs")).getJson().toString();
                    intent.putExtra("data", data);
                    MainActivity.instance().startActivity(intent);
                }
            }
        });
        holder.getView(R.id.gif_logo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The logo's tag is the style object, so the load uses that object's src.
                JSONObject imgs = (JSONObject) v.getTag();
                ImageView gif_item = (ImageView) holder.getView(R.id.gif_item);
                gif_item.setVisibility(View.VISIBLE);
                RequestOptions options = new RequestOptions()
                        .centerCrop()
                        .diskCacheStrategy(DiskCacheStrategy.ALL);
                RequestBuilder<Drawable> d1 = Glide.with(ContextHolder.getContext()).load(imgs.optString("src")).apply(options);
                d1.into(gif_item);
                // Marks the style object as playing, so a later bind with the same src returns
                // early and leaves the animation running.
                new JsonHelper(imgs).put("isPlay", true);
                v.setVisibility(View.GONE);
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(final BaseViewHolder holder, int position, final JSONObject jsonItem) {
        // The style object holds src, the declared size, the type and the isPlay flag; a missing
        // style becomes an empty object and ends in the branch that hides everything.
        JSONObject imgs = jsonItem.optJSONObject("style");
        if (imgs == null) {
            imgs = new JSONObject();
        }
        final ImageView gif_logo = (ImageView) holder.getView(R.id.gif_logo);
        JSONObject data = (JSONObject) gif_logo.getTag();
        // The logo tag still holds the style bound last time; if the new style is marked as
        // playing and has the same src, the row is left untouched so the animation keeps running.
        if (data != null && imgs.optBoolean("isPlay") && imgs.optString("src").equals(data.optString("src"))) {
            return;
        }
        final ImageView iv = (ImageView) holder.getView(R.id.image_item);
        // The spacer under the image is hidden when another image follows.
        if (imgs.optInt("next_is_img") == 1) {
            holder.getView(R.id.v).setVisibility(View.GONE);
        } else {
            holder.getView(R.id.v).setVisibility(View.VISIBLE);
        }
        final ImageView sdv = (ImageView) holder.getView(R.id.gif_item);

        // Resets state before branching: the logo is hidden, the tags are renewed and the
        // pending-load key is cleared, so the callback of an older bitmap load no longer matches.
        holder.getView(R.id.gif_logo).setVisibility(View.GONE);
        holder.getView(R.id.gif_logo).setTag(imgs);
        iv.setTag(R.id.image_item, jsonItem);
        sdv.setTag(R.id.gif_item, jsonItem);
        iv.setTag(R.id.iv, null);
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .priority(Priority.HIGH)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        // When src is present but the width or height is missing or zero, the size has to come
        // from the loaded bitmap.
        if (!JsonHelper.isEmply(imgs, "src") && (imgs.optInt("data_width") == 0 || imgs.optInt("data_height") == 0)) {

            final String src = imgs.optString("src");
            // The callback checks this key, so if the holder has since been rebound to another
            // src, the late bitmap is dropped.
            iv.setTag(R.id.iv, src);
            RequestBuilder<Bitmap> d1 = Glide.with(MainActivity.instance()).asBitmap();
            d1.load(src);
            final ImageView finalSdv = sdv;
            final ImageView finalGif_logo = gif_logo;
            d1.into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                    if (bitmap == null) {
                        return;
                    }
                    if (src.equals(iv.getTag(R.id.iv))) {
                        finalSdv.setVisibility(View.GONE);
                        finalGif_logo.setVisibility(View.GONE);
                        iv.setVisibility(View.VISIBLE);
                        // Content width is the screen width minus 12dp on each side; for example,
                        // 1080px at 3x density gives 1080 - 36 * 2 = 1008, and an 800x600 bitmap
                        // then gets a height of 1008 * 600 / 800 = 756.
                        int width = DensityUtil.getScreenWidth() - DensityUtil.dp2px(12.0F) * 2;
                        iv.getLayoutParams().height = width * bitmap.getHeight() / bitmap.getWidth();
                        iv.setImageBitmap(bitmap);
                        GLog.d("width:" + width + ",height" + iv.getLayoutParams().height);
                    }
                }
            });
        } else if ((imgs.optInt("data_width") > 1 || imgs.optInt("data_height") > 1) && !JsonHelper.isEmply(imgs, "src")) {
            // Type 1 is the animated case: data_original goes into the static view as a preview,
            // and src plays in the animated view over it.
            if (imgs.optInt("data_img_type", 0) == 1) {
                int width = DensityUtil.getScreenWidth() - DensityUtil.dp2px(12.0F) * 2;
                iv.setTag(R.id.image_item, jsonItem);
                iv.setVisibility(View.VISIBLE);
                holder.getView(R.id.gif_logo).setVisibility(View.VISIBLE);
                iv.setVisibility(View.VISIBLE);
                // Integer arithmetic: a declared 640x480 at width 1008 gives 1008 * 480 / 640 =
                // 756.
                iv.getLayoutParams().height = width * imgs.optInt("data_height") / imgs.optInt("data_width");
                sdv.getLayoutParams().height = width * imgs.optInt("data_height") / imgs.optInt("data_width");
                Glide.with(ContextHolder.getContext()).load(imgs.optString("data_original")).apply(options).into(iv);
                // On cellular the animation plays only if a tap already started it; otherwise the
                // logo is shown so the user can start it.
                if (GHelper.getNetworkType(ContextHolder.getContext()).equals("cellular")) {
                    if (imgs.optBoolean("isPlay")) {
                        sdv.setVisibility(View.VISIBLE);
                        gif_logo.setVisibility(View.GONE);
                        RequestBuilder<Drawable> d1 = Glide.with(ContextHolder.getContext()).load(imgs.optString("src"));
                        RequestBuilder<Drawable> d2 = Glide.with(ContextHolder.getContext()).load(imgs.optString("data_original")).apply(options);
                        // data_original serves as the thumbnail while src loads.
                        d1.thumbnail(d2);
                        d1.apply(options).into(sdv);
                        new JsonHelper(imgs).put("isPlay", true);
                    } else {
                        sdv.setVisibility(View.GONE);
                        gif_logo.setVisibility(View.VISIBLE);
                    }
                } else if (GHelper.getNetworkType(ContextHolder.getContext()).equals("wifi")) {// wifi
                    sdv.setVisibility(View.VISIBLE);
                    gif_logo.setVisibility(View.GONE);
                    RequestBuilder<Drawable> d1 = Glide.with(ContextHolder.getContext()).load(imgs.optString("src"));
                    RequestBuilder<Drawable> d2 = Glide.with(ContextHolder.getContext()).load(imgs.optString("data_original")).apply(options);
                    d1.thumbnail(d2);
                    d1.apply(options).into(sdv);
                    new JsonHelper(imgs).put("isPlay", true);
                } else if (imgs.optBoolean("isPlay")) {//其他
                    sdv.setVisibility(View.VISIBLE);
                    gif_logo.setVisibility(View.GONE);
                    RequestBuilder<Drawable> d1 = Glide.with(ContextHolder.getContext()).load(imgs.optString("src"));
                    RequestBuilder<Drawable> d2 = Glide.with(ContextHolder.getContext()).load(imgs.optString("data_original")).apply(options);
                    d1.thumbnail(d2);
                    d1.apply(options).into(sdv);
                } else {
                    sdv.setVisibility(View.GONE);
                    gif_logo.setVisibility(View.VISIBLE);
                }
            } else {
                // Any other data_img_type is a static image, loaded from src at the declared
                // ratio.
                sdv.setVisibility(View.GONE);
                gif_logo.setVisibility(View.GONE);
                iv.setVisibility(View.VISIBLE);
                int width = DensityUtil.getScreenWidth() - DensityUtil.dp2px(12.0F) * 2;
                iv.getLayoutParams().height = width * imgs.optInt("data_height") / imgs.optInt("data_width");
                Glide.with(ContextHolder.getContext()).load(imgs.optString("src")).apply(options).into(iv);
            }
        } else {
            // With no src, or with sizes too small for either branch, the whole row collapses.
            iv.setVisibility(View.GONE);
            sdv.setVisibility(View.GONE);
            gif_logo.setVisibility(View.GONE);
        }

    }

}
