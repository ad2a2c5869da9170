/*
 * Shows one special-topic entry as a cover image with an optional title, and opens the entry's URL
 * when tapped. The row's JSON is stored as the item view's tag so the click listener, created once
 * per holder, reads whichever row is currently bound.
 */
package com.valsarel.net.ui.rvlist;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.base.refreshlayout.adapter.BaseViewHolder;
import com.valsarel.net.R;
import com.valsarel.net.utils.Constants;
import com.valsarel.net.utils.ImageLoader;
import com.valsarel.net.utils.JsonHelper;
import com.valsarel.net.utils.UIHelper;

import org.json.JSONObject;

public class ItemSpecialImg implements ItemRecycle<BaseViewHolder> {
    public static final int VIEW_TYPE = 10081;

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int i, JSONObject jsonObject) {
        ImageView imageView = (ImageView) holder.getView(R.id.image);
        ImageLoader.loadImage(jsonObject.optString("cover"), imageView);
        // The click listener reads this tag, so it must be set on every bind.
        holder.itemView.setTag(jsonObject);
        TextView title = (TextView) holder.getView(R.id.text_title);
        // An empty or missing title hides the text view; otherwise it is shown again, because a
        // recycled holder may have hidden it.
        if (JsonHelper.isEmply(jsonObject, "title")) {
            title.setVisibility(View.GONE);
        } else {
            title.setVisibility(View.VISIBLE);
            title.setText(jsonObject.optString("title"));
        }
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_special_img, parent, false);
        BaseViewHolder holder = new BaseViewHolder(view);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JSONObject tag = (JSONObject) v.getTag();
                // Ignores taps before any row is bound, when the tag is still null.
                if (tag == null) return;
                // Opens the row's URL under its title. The extra JSON repeats the title and url,
                // adds the description, and turns the cover path into a full image address with
                // Constants.IMAGE_BASE_URL.
                UIHelper.showUI(tag.optString("url"), tag.optString("title"),
                        new JsonHelper()
                                .put("title", tag.optString("title"))
                                .put("url", tag.optString("url"))
                                .put("imgUrl", Constants.IMAGE_BASE_URL + tag.optString("cover"))
                                .put("desc", tag.optString("desc"))
                                .getJson());
            }
        });
        return holder;
    }

}
