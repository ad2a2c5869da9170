/*
 * Each call to onBindViewHolder fills one row of a person's activity feed from a JSON object: the
 * author's avatar, name and time, the comment text, up to four attached pictures, and a card for
 * the linked article taken from the "meta" object. When from_type is "zan", the praise label is
 * shown in place of the comment text. The bind step stores the meta object as the article card's
 * tag, and the click listener attached in onCreateViewHolder reads that tag at click time, so
 * every bind must set it. The click opens one of two detail screens, chosen by the meta's type.
 */
package com.valsarel.net.ui.rvlist;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.base.oneactivity.util.NavHelper;
import com.base.oneactivity.component.ViewComponent;
import com.base.refreshlayout.adapter.BaseViewHolder;
import com.valsarel.net.R;
import com.valsarel.net.ui.UIBlogDetail;
import com.valsarel.net.ui.UILightExperienceDetail;
import com.valsarel.net.utils.ImageLoader;
import com.valsarel.net.utils.JsonHelper;

import mtopsdk.common.util.StringUtils;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Row binder for the person-dynamic layout, registered under VIEW_TYPE so a list adapter can send
 * rows of that type here.
 */
public class ItemPersonDynamic implements ItemRecycle<BaseViewHolder> {
    public static final int VIEW_TYPE = 10041;
    ViewComponent uiModel;

    public ItemPersonDynamic setUIModel(ViewComponent uiModel) {
        this.uiModel = uiModel;
        return this;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position, JSONObject data) {
        // The top spacer is hidden only for the first row, so the list starts flush while later
        // rows keep a gap above them.
        holder.getView(R.id.v_top).setVisibility(position==0?View.GONE:View.VISIBLE);
        ((TextView) holder.getView(R.id.user_nick_name)).setText(data.optString("author"));
        ((TextView) holder.getView(R.id.time)).setText(data.optString("add_time"));
        ImageView user_face = (ImageView) holder.getView(R.id.user_face_image);
        ImageLoader.loadImage(user_face.getContext(), data.optString("avatar"), user_face);


        // The praise group is hidden on every bind because this row never shows a praise count.
        holder.getView(R.id.praise_group).setVisibility(View.GONE);

        // When replyuser is present and StringUtils.isBlank on it returns false, the text becomes a grey
        // "@name:" prefix followed by the content. The span's exclusive end keeps the appended
        // content out of the grey colour.
        if (data.opt("replyuser") != null && !StringUtils.isBlank(data.optString("replyuser"))) {
            SpannableString colorSpan = new SpannableString("@" + data.optString("replyuser") + ":");
            colorSpan.setSpan(new ForegroundColorSpan(holder.itemView.getResources().getColor(android.R.color.darker_gray)),
                    0, colorSpan.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            ((TextView) holder.getView(R.id.comment_info)).setText(colorSpan);
            ((TextView) holder.getView(R.id.comment_info)).append(data.optString("content"));
        } else {
            ((TextView) holder.getView(R.id.comment_info)).setText(data.optString("content"));
        }
        // Each bind sets both visibilities from one test, so a recycled view never keeps the
        // previous row's state. A "zan" row shows only tv_praise; any other from_type shows only
        // the comment text.
        holder.getView(R.id.tv_praise).setVisibility("zan".equals(data.optString("from_type"))?View.VISIBLE:View.GONE);
        holder.getView(R.id.comment_info).setVisibility("zan".equals(data.optString("from_type"))?View.GONE:View.VISIBLE);

        // A missing or non-array "comment_pic" becomes an empty array. In that case the length is
        // 0 and the whole picture group is hidden.
        JSONArray pic = data.optJSONArray("comment_pic");
        pic = pic == null ? new JSONArray() : pic;
        // At most four pictures are shown. For example, 6 entries give length 4 with pic1 to pic4
        // visible, while 2 entries show pic1 and pic2 and hide pic3 and pic4.
        int length = pic.length() > 4 ? 4 : pic.length();
        holder.getView(R.id.pic_group).setVisibility(length > 0 ? View.VISIBLE : View.GONE);
        holder.getView(R.id.pic1).setVisibility(length > 0 ? View.VISIBLE : View.GONE);
        holder.getView(R.id.pic2).setVisibility(length > 1 ? View.VISIBLE : View.GONE);
        holder.getView(R.id.pic3).setVisibility(length > 2 ? View.VISIBLE : View.GONE);
        holder.getView(R.id.pic4).setVisibility(length > 3 ? View.VISIBLE : View.GONE);
        // getChildAt(i) takes the i-th child of pic_group, so the loop relies on its first four
        // children being the image views. Each entry is read as a plain URL string.
        for (int i = 0; i < length; i++) {
            ImageView pic_item = (ImageView) (((LinearLayout) holder.getView(R.id.pic_group))).getChildAt(i);
            ImageLoader.loadImage(pic_item.getContext(), pic.optString(i), pic_item);
        }

        JSONObject meta = data.optJSONObject("meta");
        // A missing meta is replaced by an empty object, so the cover and title below resolve to
        // empty strings instead of failing.
        meta = meta == null ? new JSONObject() : meta;
        ImageView picture = (ImageView) holder.getView(R.id.iv_cover);
        ImageLoader.loadImage(picture.getContext(), meta.optString("cover"), picture);

        ((TextView) holder.getView(R.id.tv_desc)).setText(meta.optString("title"));

        // The meta object is the only link between this bind and the click handler. Without this
        // tag the click listener returns without navigating.
        holder.getView(R.id.ll_article).setTag(meta);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder viewHolder = new BaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_person_dynamic, parent, false));
        // The listener is attached once per holder at creation, and it reads the tag on each
        // click, so it always acts on the most recent bind.
        viewHolder.getView(R.id.ll_article).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JSONObject data = (JSONObject) v.getTag();
                if (data == null) return;
                // Meta type 8 opens the light-experience detail screen; any other type, including
                // a missing one (optInt gives 0), opens the blog detail. Both receive only the
                // blogid.
                if(data.optInt("type")==8){
                    NavHelper.open(new UILightExperienceDetail().setData(new JsonHelper().put("blogid",data.optString("blogid")).getJson()));
                }else{
                    NavHelper.open(new UIBlogDetail().setData(new JsonHelper().put("blogid", data.optString("blogid")).getJson()));
                }
            }
        });
        return viewHolder;
    }
}
