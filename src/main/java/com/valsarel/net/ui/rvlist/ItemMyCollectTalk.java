/*
 * Binds one row of a collected-topic list from a JSON object and opens the topic screen when the
 * row is tapped. onBindViewHolder stores the row's JSON as the item view's tag, then fills in the
 * cover, title, time and counts. onCreateViewHolder installs one click listener per holder that
 * reads that tag back, so a tap acts on whichever row was bound last. A tap builds a fresh JSON
 * holding only blogid and passes it to a new UITalk through NavHelper.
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
import com.valsarel.net.ui.UITalk;
import com.valsarel.net.utils.ImageLoader;
import com.valsarel.net.utils.JsonHelper;

import org.json.JSONObject;

/**
 * 我的收藏-话题
 */

public class ItemMyCollectTalk implements ItemRecycle<BaseViewHolder> {
    /**
     * Row type constant. The coupon and trial rows in this package use 10051 and 10049.
     */
    public static final int VIEW_TYPE = 10050;

    @Override
    public void onBindViewHolder(BaseViewHolder baseItemHolder, int position, JSONObject json) {
        // The tag is the only link between this bind and the click listener created in
        // onCreateViewHolder. Without it, a tap returns early and does nothing.
        baseItemHolder.itemView.setTag(json);
        ((TextView) baseItemHolder.getView(R.id.text_title)).setText("");
        // video is read with optInt, so a missing or non-numeric value counts as 0 and hides the
        // video block.
        baseItemHolder.getView(R.id.ll_video).setVisibility(json.optInt("video") == 1 ? View.VISIBLE : View.GONE);
        ((TextView) baseItemHolder.getView(R.id.time)).setText(json.optString("addtime"));
        ((TextView) baseItemHolder.getView(R.id.praise_number)).setText(json.optString("praise"));
        ((TextView) baseItemHolder.getView(R.id.comment_number)).setText(json.optString("reply"));
        // The reply count is shown twice: in comment_number here and in tv_topic_number below.
        baseItemHolder.getView(R.id.item_type).setVisibility(json.optInt("ischecked") == 1 ?
                        View.VISIBLE : View.GONE
        );
        baseItemHolder.getView(R.id.ll_topic).setVisibility(View.VISIBLE);

        ImageView image = (ImageView) baseItemHolder.getView(R.id.image);
        ImageLoader.loadImage(image.getContext(), json.optString("cover"), image);
        ((TextView) baseItemHolder.getView(R.id.tv_topic_title)).setText(json.optString("title"));
        ((TextView) baseItemHolder.getView(R.id.tv_topic_number)).setText(json.optString("reply"));
        ((TextView) baseItemHolder.getView(R.id.tv_topic_collect)).setText(json.optString("stow"));

        TextView textTitle = (TextView) baseItemHolder.getView(R.id.item_type);
        TextView extend = (TextView) baseItemHolder.getView(R.id.extend_text);
        baseItemHolder.getView(R.id.dian).setVisibility(View.GONE);

        // These values are set on every bind because holders are reused. A recycled view would
        // otherwise keep text and styling from an earlier row.
        extend.setText("");
        extend.setVisibility(View.VISIBLE);
        textTitle.setText("话题");
        textTitle.setVisibility(View.GONE);
        textTitle.setBackgroundResource(R.drawable.bg_main_item_image_topic);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup viewParent, int viewType) {
        BaseViewHolder baseItemHolder = new BaseViewHolder(LayoutInflater.from(viewParent.getContext()).inflate(R.layout.item_my_colloct_talk, viewParent, false));
        baseItemHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JSONObject json = (JSONObject) v.getTag();
                if (json == null)
                    return;
                // Only blogid is forwarded. None of the row's other fields reach UITalk.
                NavHelper.open(new UITalk().setData(new JsonHelper().put("blogid", json.optString("blogid")).getJson()));
            }
        });
        return baseItemHolder;
    }

}
