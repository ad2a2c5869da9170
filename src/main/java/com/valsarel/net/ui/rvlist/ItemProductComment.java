/*
 * Each call to onBindViewHolder fills a comment row: user, time, text with an optional grey
 * "@reply:" prefix, up to four pictures, and a praise button with a count. For product comments it
 * shows a star rating; otherwise it shows a reply count. The bind stores the comment JSON as tags
 * on the row, the praise group and the avatar (the avatar's tag is keyed by its view id). The
 * three listeners set in onCreateViewHolder read those tags to open the reply thread, send a
 * praise, or open the user's profile. Praising needs a ViewComponent set through setUIModel; after
 * a successful request it is notified with "refreshParse".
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
import android.widget.RatingBar;
import android.widget.TextView;

import com.base.oneactivity.util.NavHelper;
import com.base.oneactivity.component.ViewComponent;
import com.base.refreshlayout.adapter.BaseViewHolder;
import com.valsarel.net.R;
import com.valsarel.net.common.network.NetworkCallback;
import com.valsarel.net.ui.UILogin;
import com.valsarel.net.ui.UIPerson;
import com.valsarel.net.ui.UIReplyComment;
import com.valsarel.net.utils.GHelper;
import com.valsarel.net.utils.HttpHelper;
import com.valsarel.net.utils.ImageLoader;
import com.valsarel.net.utils.JsonHelper;
import com.valsarel.net.utils.UserHelper;

import java.util.Locale;
import java.util.Map;

import mtopsdk.common.util.StringUtils;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Binds rows of VIEW_TYPE 10046 into the item_reply_comment_1 layout.
 */
public class ItemProductComment implements ItemRecycle<BaseViewHolder> {
    public static final int VIEW_TYPE = 10046;

    /**
     * Set through setUIModel. While it is null, praise returns without sending anything.
     */
    ViewComponent uiModel;

    /**
     * praise first opens the login screen when the current user has no uid. It returns without a
     * request when the comment's "status" is 1. Otherwise it sends a praise request of type "3"
     * for the comment's "cid", passing the comment's "zan" value as the status.
     */
    void praise(JSONObject data) {
        if (data == null || uiModel == null) return;
        JSONObject loginUser = UserHelper.getInstance().getUser();
        if (JsonHelper.isEmply(loginUser, "uid")) {
            NavHelper.open(new UILogin());
            return;
        }

        int status = data.optInt("status");
        if (status == 1) {
            return;
        }

        HttpHelper apiProvide = HttpHelper.instance();
        // signParam is the last call in the chain, so every parameter above is included when the
        // map is built.
        Map<String, String> params = apiProvide.getParamHelper()
                .put("uid", loginUser.optString("uid", ""))
                .put("type", "3")
                .put("id_value", data.optString("cid", ""))
                .put("status", data.optString("zan", "0"))
                .signParam();
        apiProvide.execute(apiProvide.getAPIService().praise(params), new NetworkCallback() {
            @Override
            public void onBack() {
            }

            @Override
            public void onSuccess(JSONObject data) {
                // When the reply's "result" is 0, the view component receives "refreshParse" with
                // the reply's "result" object. Any other value shows the reply's errorMsg as a
                // toast.
                if (data.optInt("result") == 0) {
                    uiModel.trigger("refreshParse", data.optJSONObject("result"));
                } else {
                    GHelper.getInstance().toast(data.optString("errorMsg"));
                }
            }
        });
    }

    public ItemProductComment setUIModel(ViewComponent uiModel) {
        this.uiModel = uiModel;
        return this;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position, JSONObject data) {
        // "isProduct" defaults to false, so rows without it show the reply count and hide the
        // stars.
        boolean isProduct = data.optBoolean("isProduct", false);
        if (isProduct) {
            holder.getView(R.id.source_start).setVisibility(View.VISIBLE);
            ((RatingBar) holder.getView(R.id.source_start)).setRating((float) data.optDouble("score", 0));
            ((TextView) holder.getView(R.id.tv_replay)).setVisibility(View.GONE);
        } else {
            holder.getView(R.id.source_start).setVisibility(View.GONE);
            // The reply count is formatted with the default locale. For example, a "reply" of 5
            // reads "5条回复".
            holder.getView(R.id.tv_replay).setVisibility(View.VISIBLE);
            ((TextView) holder.getView(R.id.tv_replay)).setText(String.format(Locale.getDefault(),"%d条回复",data.optInt("reply")));
        }

        holder.itemView.setTag(data);
        ((TextView) holder.getView(R.id.user_nick_name)).setText(data.optString("username"));
        ((TextView) holder.getView(R.id.time)).setText(data.optString("add_time"));
        ImageView user_face = (ImageView) holder.getView(R.id.user_face_image);
        ImageLoader.loadImage(user_face.getContext(), data.optString("avatar"), user_face);
        // The comment is stored under the key R.id.user_face_image so it does not clash with the
        // view's plain tag. The avatar click reads it back with the same key.
        user_face.setTag(R.id.user_face_image, data);

        // A "zan" of 1 marks the comment as praised: it selects the praised icon and the login_red
        // count colour. Any other value uses the plain icon and a grey count.
        int status = data.optInt("zan", 0);
        // The praise click handler gets the comment only through this tag.
        holder.getView(R.id.praise_group).setTag(data);
        ((ImageView) holder.getView(R.id.praise_button)).setImageResource(status == 1 ? R.drawable.page_comment_praised : R.drawable.page_comment_praise);
        ((TextView) holder.getView(R.id.praise_number)).setText(data.optString("praise"));
        ((TextView) holder.getView(R.id.praise_number)).setTextColor(holder.itemView.getResources().getColor(status == 1 ? R.color.login_red : android.R.color.darker_gray));

        if (data.opt("replyuser") != null && !StringUtils.isBlank(data.optString("replyuser"))) {
            SpannableString colorSpan = new SpannableString("@" + data.optString("replyuser") + ":");
            colorSpan.setSpan(new ForegroundColorSpan(holder.itemView.getResources().getColor(android.R.color.darker_gray)),
                    0, colorSpan.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            ((TextView) holder.getView(R.id.comment_info)).setText(colorSpan);
            ((TextView) holder.getView(R.id.comment_info)).append(data.optString("content"));
        } else {
            ((TextView) holder.getView(R.id.comment_info)).setText(data.optString("content"));
        }

        // Here each picture entry is an object, and its URL is read from "picid". Entries are
        // capped at four, as in the other comment rows.
        JSONArray pic = data.optJSONArray("pic");
        pic = pic == null ? new JSONArray() : pic;
        int length = pic.length() > 4 ? 4 : pic.length();
        holder.getView(R.id.pic_group).setVisibility(length > 0 ? View.VISIBLE : View.GONE);
        holder.getView(R.id.pic1).setVisibility(length > 0 ? View.VISIBLE : View.GONE);
        holder.getView(R.id.pic2).setVisibility(length > 1 ? View.VISIBLE : View.GONE);
        holder.getView(R.id.pic3).setVisibility(length > 2 ? View.VISIBLE : View.GONE);
        holder.getView(R.id.pic4).setVisibility(length > 3 ? View.VISIBLE : View.GONE);
        for (int i = 0; i < length; i++) {
            ImageView pic_item = (ImageView) (((LinearLayout) holder.getView(R.id.pic_group))).getChildAt(i);
            ImageLoader.loadImage(pic_item.getContext(), pic.optJSONObject(i).optString("picid"), pic_item);
        }
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder viewHolder = new BaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_reply_comment_1, parent, false));
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 跳转楼信息
                JSONObject tag = (JSONObject) v.getTag();
                // The whole comment object is passed as the reply screen's data.
                NavHelper.open(new UIReplyComment().setData(tag));
            }
        });
        viewHolder.getView(R.id.praise_group).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JSONObject tag = (JSONObject) v.getTag();
                // The click on the praise group goes through praise, which applies the login and
                // status checks before any request is sent.
                praise(tag);
            }
        });

        viewHolder.getView(R.id.user_face_image).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JSONObject tag = (JSONObject) v.getTag(R.id.user_face_image);
                // The profile screen receives the commenter's uid, username and avatar, copied
                // from the tagged comment.
                NavHelper.open(new UIPerson().setData(new JsonHelper()
                        .put("uid", tag.optString("uid"))
                        .put("username", tag.optString("username"))
                        .put("avatar", tag.optString("avatar"))
                        .getJson()));
            }
        });
        return viewHolder;
    }
}
