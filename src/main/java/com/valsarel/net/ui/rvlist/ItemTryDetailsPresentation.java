/*
 * Binds an article card with title, author, add time, view count and cover image, and opens a
 * detail page when it is tapped. The bound record is kept in the item view's tag, so the single
 * click listener made per holder acts on whichever record was last bound.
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
import com.valsarel.net.ui.UIBlogDetail;
import com.valsarel.net.ui.UILightExperienceDetail;
import com.valsarel.net.utils.ImageLoader;
import com.valsarel.net.utils.JsonHelper;

import java.util.Locale;

import org.json.JSONObject;

public class ItemTryDetailsPresentation implements ItemRecycle<BaseViewHolder> {

    public static final int VIEW_TYPE = 10035;

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position, JSONObject json) {
        holder.itemView.setTag(json);
        ((TextView) holder.getView(R.id.tv_title)).setText(json.optString("title"));
        ((TextView) holder.getView(R.id.extend_text)).setText(json.optString("author"));
        ((TextView) holder.getView(R.id.time)).setText(json.optString("addtime"));
        ((TextView) holder.getView(R.id.praise_number)).setText(String.format(Locale.getDefault(), "%s 浏览", json.optString("read_num")));
        ImageView iv = (ImageView) holder.getView(R.id.image);
        ImageLoader.loadImage(iv.getContext(), json.optString("cover"), iv);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View layout = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_try_details_presentation, parent, false);
        BaseViewHolder holder = new BaseViewHolder(layout);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                JSONObject jsonObjectTan = (JSONObject) view.getTag();
                // Type 8 opens UILightExperienceDetail and any other type opens UIBlogDetail; both
                // get only blogid.
                if (jsonObjectTan.optInt("type") == 8) {
                    NavHelper.open(new UILightExperienceDetail().setData(new JsonHelper().put("blogid", jsonObjectTan.optString("blogid")).getJson()));
                } else {
                    NavHelper.open(new UIBlogDetail().setData(new JsonHelper().put("blogid", jsonObjectTan.optString("blogid")).getJson()));
                }
            }
        });
        return holder;
    }


}
