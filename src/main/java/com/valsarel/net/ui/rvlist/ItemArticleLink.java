/*
 * Binds an article link card from the row's "link" object and opens the link's target when the
 * card or its button is tapped. onBindViewHolder fills the title, mall, cover and optional
 * description, and stores the link object as the tag of the button and of the item view. The two
 * listeners are set up once in onCreateViewHolder and read that tag back, so a click acts on
 * whichever row was bound last. A tap opens "android_scheme" and falls back to "url" when
 * JsonHelper.isEmply reports the scheme missing.
 */
package com.valsarel.net.ui.rvlist;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.base.refreshlayout.adapter.BaseViewHolder;
import com.valsarel.net.R;
import com.valsarel.net.utils.ImageLoader;
import com.valsarel.net.utils.JsonHelper;
import com.valsarel.net.utils.UIHelper;

import mtopsdk.common.util.StringUtils;

import org.json.JSONObject;

public class ItemArticleLink implements ItemRecycle<BaseViewHolder> {
    public static final int VIEW_TYPE = 10021;

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position, JSONObject json) {
        JSONObject jsonObject = json.optJSONObject("link");
        // A missing "link" becomes an empty object, so every optString below yields an empty
        // string instead of failing, and the tags set below are never null after a bind.
        if (jsonObject == null) jsonObject = new JSONObject();

        holder.getView(R.id.ll_link_group).setBackgroundColor(Color.WHITE);

        // Both clickable views carry the same object because their listeners do not capture the
        // row; the tag is the only path from a click back to the current data.
        holder.getView(R.id.tv_link_btn).setTag(jsonObject);
        holder.itemView.setTag(jsonObject);

        ((TextView) holder.getView(R.id.tv_link_title)).setText(jsonObject.optString("title"));
        ((TextView) holder.getView(R.id.tv_link_mall)).setText(jsonObject.optString("mall"));

        ImageView iv = (ImageView) holder.getView(R.id.iv_link);
        ImageLoader.loadImage(iv.getContext(), jsonObject.optString("cover"), iv);

        // The description is hidden when "desc" is absent or StringUtils.isBlank accepts its text. The else
        // branch must set VISIBLE again because a recycled holder may still be GONE.
        if (jsonObject.opt("desc") == null || StringUtils.isBlank(jsonObject.optString("desc"))) {
            holder.getView(R.id.tv_desc).setVisibility(View.GONE);
        } else {
            holder.getView(R.id.tv_desc).setVisibility(View.VISIBLE);
            ((TextView) holder.getView(R.id.tv_desc)).setText(jsonObject.optString("desc"));
        }

        holder.getView(R.id.ll_link_group).setTag(jsonObject);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        BaseViewHolder holder = new BaseViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_article_link_card, viewGroup, false));
        // The listener is attached once per holder rather than per bind, so it must read the tag
        // at click time to follow holder recycling.
        holder.getView(R.id.tv_link_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JSONObject jsonTag = (JSONObject) v.getTag();
                // The tag is still null if the view is tapped before the first bind, so the click
                // is ignored.
                if (jsonTag == null) return;

                // The scheme wins whenever present; for example, a link with both "android_scheme"
                // and "url" opens the scheme, and one with only "url" opens the url.
                if (JsonHelper.isEmply(jsonTag, "android_scheme")) {
                    UIHelper.showUI(jsonTag.optString("url"));
                } else {
                    UIHelper.showUI(jsonTag.optString("android_scheme"));
                }
            }
        });
        // Tapping anywhere on the card follows the same scheme-or-url choice as the button.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JSONObject jsonTag = (JSONObject) v.getTag();
                if (jsonTag == null) return;

                if (JsonHelper.isEmply(jsonTag, "android_scheme")) {
                    UIHelper.showUI(jsonTag.optString("url"));
                } else {
                    UIHelper.showUI(jsonTag.optString("android_scheme"));
                }
            }
        });
        return holder;
    }
}
