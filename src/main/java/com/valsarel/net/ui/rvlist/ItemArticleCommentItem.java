/*
 * Binds one comment as its own list row, with author, time, avatar, like state, up to two reply
 * previews and up to four pictures. onCreateViewHolder wires the row, like and picture listeners
 * once per holder, and they read the current comment from view tags that onBindViewHolder sets.
 * Picture taps open a full-screen viewer at the tapped index. Likes go through praise, which needs
 * a ViewComponent from setUIModel and reports success to it as a "praise" event, without
 * refreshing any view itself.
 */
package com.valsarel.net.ui.rvlist;

import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.base.oneactivity.component.ViewComponent;
import com.base.oneactivity.util.NavHelper;
import com.base.refreshlayout.adapter.BaseViewHolder;
import com.valsarel.net.ActivityBigPic;
import com.valsarel.net.MainActivity;
import com.valsarel.net.R;
import com.valsarel.net.common.network.NetworkCallback;
import com.valsarel.net.ui.UILogin;
import com.valsarel.net.ui.UIReplyComment;
import com.valsarel.net.utils.Constants;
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

public class ItemArticleCommentItem implements ItemRecycle<BaseViewHolder> {
    public static final int VIEW_TYPE = 10037;

    /**
     * Receives the "praise" event after a successful like. praise returns early while this is
     * null, so setUIModel must be called for likes to work.
     */
    ViewComponent uiModel;
    public ItemArticleCommentItem setUIModel(ViewComponent uiComponent) {
        this.uiModel = uiComponent;
        return this;
    }

    /**
     * Writes a reply preview, cleared first for recycled views. The short "name : content" form is
     * used when replyuser is missing, blank or equal to username. Otherwise the text is name +
     * two-character separator + target + " : " + content. For username "Li" and replyuser "Wu",
     * the spans are [0,2) name color, [2,4) gray, [4,6) name color and [6,7) gray. The +2 offsets
     * must match the separator length.
     */
    private void setupCommentReplayText(JSONObject item, TextView replay2) {
        Context context = replay2.getContext();
        replay2.setText("");
        if (item.opt("replyuser") == null || StringUtils.isBlank(item.optString("replyuser")) || item.optString("replyuser").equals(item.optString("username"))) {
            SpannableString spannableString = new SpannableString(item.optString("username") + " : ");
            spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.comment_user_name_color)), 0, item.optString("username").length(),
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            replay2.append(spannableString);
            replay2.append(item.optString("content"));
        } else {
            SpannableString spannableString = new SpannableString(item.optString("username") + "回复" + item.optString("replyuser") + " : ");
            spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.comment_user_name_color)), 0, item.optString("username").length(),
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(android.R.color.darker_gray)), item.optString("username").length(), item.optString("username").length() + 2,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

            spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.comment_user_name_color)), item.optString("username").length() + 2, item.optString("username").length() + 2 + item.optString("replyuser").length(),
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

            spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(android.R.color.darker_gray)), item.optString("username").length() + 2 + item.optString("replyuser").length(), item.optString("username").length() + 2 + item.optString("replyuser").length() + 1,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            replay2.append(spannableString);
            replay2.append(item.optString("content"));
        }
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position, JSONObject item) {
        // The row is tagged with its comment so the single row click listener opens the right
        // reply screen.
        holder.itemView.setTag(item);
        JSONArray childComment = item.optJSONArray("child_comment");

        if (childComment == null) {
            childComment = new JSONArray();
        }

        ((TextView) holder.findView(R.id.user_nick_name)).setText(item.optString("username"));
        ((TextView) holder.findView(R.id.time)).setText(item.optString("add_time"));

        ImageView user_face_image = holder.findView(R.id.user_face_image);
        ImageLoader.loadImage(user_face_image.getContext(), item.optString("avatar"), user_face_image);

        // zan 1 selects the liked icon and red count. Any other value gives the plain icon and
        // gray count.
        int zan = item.optInt("zan", 0);

        holder.findView(R.id.praise_group).setTag(item);

        ((ImageView) holder.findView(R.id.praise_button)).setImageResource(zan == 1 ? R.drawable.page_comment_praised : R.drawable.page_comment_praise);
        ((TextView) holder.findView(R.id.praise_number)).setText(item.optString("praise"));
        ((TextView) holder.findView(R.id.praise_number)).setTextColor(holder.itemView.getResources().getColor(zan == 1 ? R.color.login_red : android.R.color.darker_gray));

        // A non-blank replyuser prefixes the content with a gray "@target:".
        if (item.opt("replyuser") == null || StringUtils.isBlank(item.optString("replyuser"))) {
            ((TextView) holder.findView(R.id.comment_info)).setText(item.optString("content"));
        } else {
            SpannableString spannableString = new SpannableString("@" + item.optString("replyuser") + ":");
            spannableString.setSpan(new ForegroundColorSpan(holder.itemView.getResources().getColor(android.R.color.darker_gray)), 0, spannableString.length(),
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            ((TextView) holder.findView(R.id.comment_info)).setText(spannableString);
            ((TextView) holder.findView(R.id.comment_info)).append(item.optString("content"));

        }

        // The "reply" count picks what shows: one or more shows replay1, two or more also shows
        // replay2, and more than two adds the see-all link. Here the preview lines read
        // child_comment entries 0 and 1 based on the count alone.
        int reply = item.optInt("reply", 0);
        holder.findView(R.id.replay_group).setVisibility(reply > 0 ? View.VISIBLE : View.GONE);
        ((TextView) holder.findView(R.id.replay1)).setVisibility(reply > 0 ? View.VISIBLE : View.GONE);
        ((TextView) holder.findView(R.id.replay2)).setVisibility(reply > 1 ? View.VISIBLE : View.GONE);
        ((TextView) holder.findView(R.id.look_replay_all)).setVisibility(reply > 2 ? View.VISIBLE : View.GONE);
        if (reply > 0) {
            setupCommentReplayText(childComment.optJSONObject(0), holder.findView(R.id.replay1));
        }
        if (reply > 1) {
            setupCommentReplayText(childComment.optJSONObject(1), holder.findView(R.id.replay2));
        }

        ((TextView) holder.findView(R.id.look_replay_all)).setText(String.format(Locale.getDefault(), "查看全部%d条回复", reply));

        // This row never shows a rating bar.
        holder.findView(R.id.source_start).setVisibility(View.GONE);
        JSONArray pic = item.optJSONArray("pic");
        if (pic == null) {
            pic = new JSONArray();
        }
        // Capped at four pictures, for example five pictures show pic1 to pic4.
        int length = pic.length();
        if (length > 4) {
            length = 4;
        }
        LinearLayout pic_group = holder.findView(R.id.pic_group);
        holder.findView(R.id.pic_group).setVisibility(length > 0 ? View.VISIBLE : View.GONE);
        holder.findView(R.id.pic1).setVisibility(length > 0 ? View.VISIBLE : View.GONE);
        holder.findView(R.id.pic2).setVisibility(length > 1 ? View.VISIBLE : View.GONE);
        holder.findView(R.id.pic3).setVisibility(length > 2 ? View.VISIBLE : View.GONE);
        holder.findView(R.id.pic4).setVisibility(length > 3 ? View.VISIBLE : View.GONE);

        for (int i = 0; i < length; i++) {
            ImageView imageView = (ImageView) pic_group.getChildAt(i);
            // Each picture view is tagged under the pic_group key with the whole comment, so the
            // shared listener can rebuild the full picture list.
            imageView.setTag(R.id.pic_group, item);
            ImageLoader.loadImage(pic.optJSONObject(i).optString("picid"), imageView);
        }
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder holder = new BaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_comment_list_item, parent, false));

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JSONObject item = (JSONObject) v.getTag();
                // Opens the reply screen with the comment's JSON text re-parsed.
                NavHelper.open(new UIReplyComment().setData(JsonHelper.getJsonObject(item.toString())));
            }
        });

        holder.findView(R.id.praise_group).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JSONObject item = (JSONObject) v.getTag();
                ItemArticleCommentItem.this.praise(item);
            }
        });
        // All four picture views share one listener, which works out the tapped position from the
        // view id.
        holder.findView(R.id.pic1).setOnClickListener(clickListener);
        holder.findView(R.id.pic2).setOnClickListener(clickListener);
        holder.findView(R.id.pic3).setOnClickListener(clickListener);
        holder.findView(R.id.pic4).setOnClickListener(clickListener);
        return holder;
    }

    // Opens the comment's pictures in the full-screen viewer, starting at the tapped one
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The index defaults to 0 for pic1, and pic2 to pic4 map to 1 to 3.
            JSONObject item = (JSONObject) v.getTag(R.id.pic_group);
            int index = 0;
            switch (v.getId()) {
                case R.id.pic2:
                    index = 1;
                    break;
                case R.id.pic3:
                    index = 2;
                    break;
                case R.id.pic4:
                    index = 3;
                    break;
            }
            JSONArray pic = item.optJSONArray("pic");
            if (pic == null) return;
            JSONArray picData = new JSONArray();
            // The viewer list is built from every picture in "pic", not only the four shown, each
            // as {"img": IMAGE_BASE_URL + picid}. For example, tapping pic3 of a six-picture
            // comment opens six images at index 2.
            for (int i = 0; i < pic.length(); i++) {
                JSONObject json = new JsonHelper().put("img", Constants.IMAGE_BASE_URL + pic.optJSONObject(i).optString("picid")).getJson();
                picData.put(json);
            }
            // The viewer activity is started from the MainActivity instance, with the JSON passed
            // as the "data" string extra.
            Intent intent = new Intent(MainActivity.instance(), ActivityBigPic.class);
            intent.putExtra("data", new JsonHelper().put("toPageIndex", index).put("pic", picData).put("", picData).getJson().toString());
            MainActivity.instance().startActivity(intent);
        }
    };

    /**
     * Likes a comment. It returns for a null item or missing uiModel, sends users without a uid to
     * login, and skips comments already at zan 1. Otherwise it posts type "3" with the comment's
     * cid and current zan status.
     */
    void praise(JSONObject item) {
        if (item == null) return;

        if(uiModel == null) return;

        JSONObject user = UserHelper.getInstance().getUser();
        if (com.valsarel.net.utils.JsonHelper.isEmply(user, "uid")) {
            NavHelper.open(new UILogin());
            return;
        }

        if (item.optInt("zan", 0) == 1) {
            return;
        }

        HttpHelper httpHelper = HttpHelper.instance();
        Map<String, String> praise = httpHelper.getParamHelper()
                .put("uid", user.optString("uid", ""))
                .put("type", "3")
                .put("id_value", item.optString("cid", ""))
                .put("status", item.optString("zan", "0"))
                .signParam();

        httpHelper.execute(httpHelper.getAPIService().praise(praise), new NetworkCallback() {
            @Override
            public void onSuccess(JSONObject data) {
                if (data.optInt("result") == 0 && data.optJSONObject("result") != null) {
                    // The item is updated in place to zan "1" with the new count from result.num.
                    // The same object is the row's tag, so a later bind shows the liked state.
                    new com.valsarel.net.utils.JsonHelper(item).put("zan", "1").put("praise", data.optJSONObject("result").optString("num"));
                    // Passes the server result to the view component. Any failure response instead
                    // shows its errorMsg as a toast.
                    uiModel.trigger("praise",data.optJSONObject("result"));
                } else {
                    GHelper.getInstance().toast(data.optString("errorMsg"));
                }
            }

            @Override
            public void onBack() {

            }
        });

    }
}
