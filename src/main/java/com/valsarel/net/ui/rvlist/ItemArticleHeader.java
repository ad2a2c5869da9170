/*
 * Binds the article header row (title, author name and info, time and avatar) and opens the
 * author's profile page when the row is tapped. The tap reads the item that binding stored as the
 * row tag.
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
import com.valsarel.net.ui.UIPerson;
import com.valsarel.net.utils.ImageLoader;
import com.valsarel.net.utils.JsonHelper;

import org.json.JSONObject;

/**
 * 文章header
 */
public class ItemArticleHeader implements ItemRecycle<BaseViewHolder> {

    public static final int VIEW_TYPE = 10015;

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder holder = new BaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_article_header, parent, false));
        // The profile page receives the uid, the avatar and the item's "userName" value under the
        // key "username".
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JSONObject data = (JSONObject) v.getTag();
                // Taps that come before any bind has set the tag are ignored.
                if (data == null) {
                    return;
                }
                NavHelper.open(new UIPerson().setData(new JsonHelper().put("uid", data.optString("uid")).put("username", data.optString("userName")).put("avatar", data.optString("avatar")).getJson()));
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position, JSONObject jsonItem) {
        // The whole item is stored so the click handler can read uid, userName and avatar from it.
        holder.itemView.setTag(jsonItem);
        ((TextView) holder.getView(R.id.article_info_title)).setText(jsonItem.optString("articleTitle"));
        ((TextView) holder.getView(R.id.user_nick_name)).setText(jsonItem.optString("userName"));
        ((TextView) holder.getView(R.id.user_info)).setText(jsonItem.optString("userInfo"));
        ((TextView) holder.getView(R.id.add_time)).setText(jsonItem.optString("addTime"));

        ImageView iv = (ImageView) holder.getView(R.id.user_face_image);
        ImageLoader.loadImageUserFace(iv.getContext(), jsonItem.optString("avatar"), iv);
    }

}
