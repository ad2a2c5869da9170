/*
 * Binds a user-list row from a JSONObject: the username, a secondary line written into the time
 * view, and the avatar. The row view carries the item as its tag, and the click listener set once
 * in onCreateViewHolder reads that tag to open UIPerson for the item's uid. setUIModel stores a
 * ViewComponent and returns this for chaining.
 */
package com.valsarel.net.ui.rvlist;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.base.oneactivity.util.NavHelper;
import com.base.oneactivity.component.ViewComponent;
import com.base.refreshlayout.adapter.BaseViewHolder;
import com.valsarel.net.R;
import com.valsarel.net.ui.UIPerson;
import com.valsarel.net.utils.ImageLoader;
import com.valsarel.net.utils.JsonHelper;

import org.json.JSONObject;

public class ItemParseList implements ItemRecycle<BaseViewHolder> {
    public static final int VIEW_TYPE = 10054;

    ViewComponent uiModel;

    public ItemParseList setUIModel(ViewComponent uiModel) {
        this.uiModel = uiModel;
        return this;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position, JSONObject jsonObject) {
        // Tag read by the row click listener, so a bind must run before the row is tapped.
        holder.itemView.setTag(jsonObject);
        TextView user_nick_name = (TextView) holder.getView(R.id.user_nick_name);
        user_nick_name.setText(jsonObject.optString("username"));
        // The time view shows userinfo when it is present; both branches set the text, so a
        // recycled row is always overwritten.
        if (JsonHelper.isEmply(jsonObject, "userinfo")) {
            ((TextView) holder.getView(R.id.time)).setText(jsonObject.optString(""));
        } else {
            ((TextView) holder.getView(R.id.time)).setText(jsonObject.optString("userinfo"));
        }

        ImageView faceImage = (ImageView) holder.getView(R.id.user_face_image);
        ImageLoader.loadImage(jsonObject.optString("avatar"), faceImage);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder holder = new BaseViewHolder(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.item_parse_list, parent, false));

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JSONObject jsonObject = (JSONObject) v.getTag();
                // Only uid is passed here, unlike the avatar tap in ItemNewsDetail, which also
                // sends username and avatar.
                NavHelper.open(new UIPerson().setData(new JsonHelper().put("uid", jsonObject.optString("uid")).getJson()));
            }
        });

        return holder;
    }
}
