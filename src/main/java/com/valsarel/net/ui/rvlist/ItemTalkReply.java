/*
 * Shows one reply in a talk list: the avatar, name and time, the content folded to five lines, its
 * pictures, the praise count, a floor or rank badge, and up to two child replies.
 * onCreateViewHolder computes picture size limits from the screen width and wires click handlers.
 * Each handler reads the item JSON from the tag that onBindViewHolder puts on its view. A praise
 * click updates the count on screen and then calls praise, which reports to uiModel as "praise"
 * events. The fold link flips the item's "isFold" flag and relies on the adapter passed to
 * setAdapter to rebind. setUIModel and setAdapter must be called before any click.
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
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.base.oneactivity.util.DensityUtil;
import com.base.oneactivity.util.NavHelper;
import com.base.oneactivity.component.ViewComponent;
import com.base.refreshlayout.adapter.BaseViewHolder;
import com.valsarel.net.R;
import com.valsarel.net.common.network.NetworkCallback;
import com.valsarel.net.ui.UILogin;
import com.valsarel.net.ui.UITalkComment;
import com.valsarel.net.ui.adapter.TopicImageGridAdapter;
import com.valsarel.net.ui.dialog.ShareMenuDialog;
import com.valsarel.net.utils.Constants;
import com.valsarel.net.utils.GHelper;
import com.valsarel.net.utils.HttpHelper;
import com.valsarel.net.utils.ImageLoader;
import com.valsarel.net.utils.JsonHelper;
import com.valsarel.net.utils.UserHelper;
import com.w4lle.library.NineGridlayout;

import java.util.Locale;
import java.util.Map;

import mtopsdk.common.util.StringUtils;

import org.json.JSONArray;
import org.json.JSONObject;

public class ItemTalkReply implements ItemRecycle<BaseViewHolder> {
    public static final int VIEW_TYPE = 10029;
    ViewComponent uiModel;
    RecyclerView.Adapter adapter;
    /**
     * Largest size of a single picture: 45% of the screen width, with a height of 4/3 of that; set
     * in onCreateViewHolder.
     */
    float maxWidth;
    float maxHeight;

    /**
     * Checks neither login nor praise state, so callers must do that first, as the ll_praise
     * listener does. It posts type "3" with the item's "cid" and current "zan".
     */
    public void praise(JSONObject object) {
        JSONObject user = UserHelper.getInstance().getUser();
        HttpHelper helper = HttpHelper.instance();
        Map<String, String> param = helper.getParamHelper()
                .put("uid", user.optString("uid", ""))
                .put("type", "3")
                .put("id_value", object.optString("cid", ""))
                .put("status", object.optString("zan", "0"))
                .signParam();
        helper.execute(helper.getAPIService().praise(param), new NetworkCallback() {
            @Override
            public void onSuccess(JSONObject json) {
                // A "result" of 0 shows a success toast and passes the result object to uiModel;
                // any other value toasts the server's "errorMsg".
                if (json.optInt("result") == 0) {
                    GHelper.getInstance().toast("点赞成功");
                    uiModel.trigger("praise", json.optJSONObject("result"));
                } else {
                    GHelper.getInstance().toast(json.optString("errorMsg"));
                }
            }

            @Override
            public void onBack() {
                // When the request comes back without success, a "praise" event with null is
                // fired.
                uiModel.trigger("praise", (JSONObject) null);
            }
        });
    }

    /**
     * This adapter is notified when the fold link is toggled.
     */
    public ItemTalkReply setAdapter(RecyclerView.Adapter adapter) {
        this.adapter = adapter;
        return this;
    }

    public ItemTalkReply setUIModel(ViewComponent uiModel) {
        this.uiModel = uiModel;
        return this;
    }

    /**
     * Clears the view, then appends a colored prefix and the content. With no reply target, a
     * blank one, or one equal to the author, the prefix is "username : " with only the name
     * colored. Otherwise it is "username回复replyuser : ", with both names colored and the joining
     * word and the one character after the target in gray. Example: "Al" replying to "Bo" gives
     * colored [0,2), gray [2,4), colored [4,6) and gray [6,7).
     */
    public void setupCommentReplayText(JSONObject json, TextView textView) {
        Context context = textView.getContext();
        textView.setText("");
        if (json.opt("replyuser") == null || StringUtils.isBlank(json.optString("replyuser"))
                || json.optString("replyuser").equals(json.optString("username"))) {
            SpannableString ss = new SpannableString(json.optString("username")
                    + " : ");
            ss.setSpan(new ForegroundColorSpan(context.getResources().getColor(
                    R.color.comment_user_name_color)), 0, json
                            .optString("username").length(),
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            textView.append(ss);
            textView.append(json.optString("content"));
        } else {
            SpannableString ss = new SpannableString(json.optString("username")
                    + "回复" + json.optString("replyuser") + " : ");
            ss.setSpan(new ForegroundColorSpan(context.getResources().getColor(
                    R.color.comment_user_name_color)), 0, json
                            .optString("username").length(),
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            ss.setSpan(new ForegroundColorSpan(context.getResources().getColor(
                    android.R.color.darker_gray)),
                    json.optString("username").length(),
                    json.optString("username").length() + "回复".length(),
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            ss.setSpan(new ForegroundColorSpan(context.getResources().getColor(
                    R.color.comment_user_name_color)), json.optString(
                            "username").length() + "回复".length(),
                    json.optString("username").length() + "回复".length()
                            + json.optString("replyuser").length(),
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            ss.setSpan(new ForegroundColorSpan(context.getResources().getColor(
                    android.R.color.darker_gray)), json.optString("username")
                            .length() + "回复".length()
                            + json.optString("replyuser").length(),
                    json.optString("username").length() + "回复".length()
                            + json.optString("replyuser").length() + 1,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            textView.append(ss);
            textView.append(json.optString("content"));
        }
    }

    @Override
    public void onBindViewHolder(final BaseViewHolder holder, int position, JSONObject json) {
        ImageView view = (ImageView) holder.findView(R.id.user_face_image);
        ImageLoader.loadImage(view.getContext(), json.optString("avatar"), view);
        ((TextView) holder.findView(R.id.tv_topic_username)).setText(json.optString("username"));
        ((TextView) holder.findView(R.id.tv_topic_time)).setText(json.optString("add_time"));
        // These tags give the click listeners the item they act on.
        holder.findView(R.id.ll_comment).setTag(json);
        holder.findView(R.id.ll_praise).setTag(json);
        holder.itemView.setTag(json);
        // Builds the share data from the item's "share" object, with the image id prefixed by
        // Constants.IMAGE_BASE_URL. It is stored under the share_button key, where the share
        // listener reads it.
        JSONObject share = json.optJSONObject("share");

        holder.findView(R.id.ll_share_btn).setTag(R.id.share_button, new JsonHelper()
                .put("title", share.optString("title"))
                .put("url", share.optString("url"))
                .put("imgUrl", Constants.IMAGE_BASE_URL + share.optJSONObject("img").optString("picid"))
                .put("desc", share.optString("content"))
                .put("username", json.optString("username"))
                .put("rank", share.optString("rank"))
                .put("praise", json.optString("praise"))
                .put("snapshot", true)
                .getJson());
        JSONArray pic = json.optJSONArray("pic");
        // No pictures hides both picture views, one picture uses the single sized view, and two or
        // more use the nine-grid.
        int picCount = pic == null ? 0 : pic.length();
        if (picCount == 0) {
            holder.findView(R.id.ngl_topic_images).setVisibility(View.GONE);
            holder.findView(R.id.sd_one_image).setVisibility(View.GONE);
        } else if (picCount == 1) {
            holder.findView(R.id.ngl_topic_images).setVisibility(View.GONE);
            holder.findView(R.id.sd_one_image).setVisibility(View.VISIBLE);
            JSONObject imageObject = pic.optJSONObject(0);
            ImageView imgView = (ImageView) holder.findView(R.id.sd_one_image);
            // A single picture is capped at `maxWidth` wide. Its height is the original height
            // times `shown width / width`, capped at `maxHeight`. Example: on a 1080px screen, a
            // 1000x2000 image gives a scale of 0.486 and a height of 972, capped to 648.
            imgView.getLayoutParams().width = imageObject.optInt("width") > maxWidth ? (int) maxWidth : imageObject.optInt("width");
            float scale = imgView.getLayoutParams().width / (float) imageObject.optInt("width");
            float imgHeight = imageObject.optInt("height") * scale;
            imgView.getLayoutParams().height = (int) (imgHeight > maxHeight ? maxHeight : imgHeight);

            ImageLoader.loadImage(imgView.getContext(), imageObject.optString("picid"), imgView);
        } else {
            holder.findView(R.id.ngl_topic_images).setVisibility(View.VISIBLE);
            holder.findView(R.id.sd_one_image).setVisibility(View.GONE);
            NineGridlayout ngl = (NineGridlayout) holder.findView(R.id.ngl_topic_images);
            // The grid adapter is rebuilt only when the grid's tag is not this item, so rebinding
            // the same item keeps the existing grid.
            if (!json.equals(ngl.getTag(R.id.ngl_topic_images))) {
                ngl.setTag(R.id.ngl_topic_images, json);
                ngl.setAdapter(new TopicImageGridAdapter(ngl.getContext(), JsonHelper.arrayToList(pic), ngl));
            }

        }
        // Items fold by default, with five visible lines when folded and up to 1000 otherwise.
        final boolean isFold = json.optBoolean("isFold", true);
        ((TextView) holder.findView(R.id.tv_topic_content)).setText(json.optString("content"));
        // The line count is known only after layout, hence the post.
        holder.findView(R.id.tv_topic_content).post(new Runnable() {
            @Override
            public void run() {
                // The "more" link appears only when the item is folded and the laid-out text
                // reaches five lines.
                boolean isFolded = ((TextView) holder.findView(R.id.tv_topic_content)).getLineCount() >= 5;
                holder.findView(R.id.tv_more_content).setVisibility(isFold && isFolded ? View.VISIBLE : View.GONE);
            }
        });
        holder.findView(R.id.tv_more_content).setTag(json);
        ((TextView) holder.findView(R.id.tv_topic_content)).setMaxLines(isFold ? 5 : 1000);

        // A "zan" of 1 shows the red icon and count; any other value shows the gray ones.
        int isPraise = json.optInt("zan", 0);
        TextView praiseView = ((TextView) holder.findView(R.id.tv_praise_number));
        if (isPraise != 1) {
            ((ImageView) holder.findView(R.id.iv_praise)).setImageResource(R.drawable.topic_praise);
            praiseView.setTextColor(praiseView.getResources().getColor(R.color.b3b3b3));
        } else {
            ((ImageView) holder.findView(R.id.iv_praise)).setImageResource(R.drawable.topic_praise_red);
            praiseView.setTextColor(praiseView.getResources().getColor(R.color.login_red));
        }
        int praiseNumber = json.optInt("praise");
        // A count of 0 shows the praise label in place of a number.
        praiseView.setText(praiseNumber == 0 ? "赞" : json.optString("praise"));
        TextView tvFloor = ((TextView) holder.findView(R.id.tv_floor));
        // "own" lists hide the badge. "all" lists show the floor text, in red for the three named
        // top floors and gray otherwise. "hot" lists show the rank, as "TOP" with red for ranks up
        // to 3 and gray above that. Example: rank 2 shows TOP2 in red, and rank 7 shows the other
        // label with 7 in gray. Any other listType hides the badge.
        switch (json.optString("listType")) {
            case "own":
                tvFloor.setVisibility(View.GONE);
                break;
            case "all":
                tvFloor.setVisibility(View.VISIBLE);
                String floor = json.optString("floor", "");
                tvFloor.setText(floor);
                if ("沙发".equals(floor) || "板凳".equals(floor) || "地板".equals(floor)) {
                    tvFloor.setTextColor(tvFloor.getResources().getColor(R.color.login_red));
                } else {
                    tvFloor.setTextColor(tvFloor.getResources().getColor(R.color.gray_CCCCCC));
                }
                break;
            case "hot":
                tvFloor.setVisibility(View.VISIBLE);
                int rank = json.optInt("rank");
                tvFloor.setText(String.format(Locale.getDefault(), rank <= 3 ? "TOP%d" : "排名%d", rank));
                tvFloor.setTextColor(tvFloor.getResources().getColor(rank > 3 ? R.color.gray_CCCCCC : R.color.login_red));
                break;
            default:
                tvFloor.setVisibility(View.GONE);
                break;
        }

        // A missing "child_comment" counts as empty. Up to two child replies are shown, and the
        // "more" link appears from three on with the total count. Example: five children show the
        // first two plus a link counting 5.
        JSONArray commentList = json.optJSONArray("child_comment");
        if (commentList == null) {
            commentList = new JSONArray();
        }
        holder.findView(R.id.ll_child_comment).setVisibility(commentList.length() > 0 ? View.VISIBLE : View.GONE);
        ((TextView) holder.findView(R.id.tv_comment_1)).setVisibility(commentList.length() > 0 ? View.VISIBLE : View.GONE);
        ((TextView) holder.findView(R.id.tv_comment_2)).setVisibility(commentList.length() > 1 ? View.VISIBLE : View.GONE);
        ((TextView) holder.findView(R.id.tv_more_comment)).setVisibility(commentList.length() > 2 ? View.VISIBLE : View.GONE);
        if (commentList.length() > 0) {
            setupCommentReplayText(commentList.optJSONObject(0), (TextView) holder.findView(R.id.tv_comment_1));
        }
        if (commentList.length() > 1) {
            setupCommentReplayText(commentList.optJSONObject(1), (TextView) holder.findView(R.id.tv_comment_2));
        }
        ((TextView) holder.findView(R.id.tv_more_comment)).setText(String.format(Locale.getDefault(), "查看全部%d条回复", commentList.length()));
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Recomputed on every holder creation from the current screen width; all later binds use
        // the latest values.
        maxWidth = DensityUtil.getScreenWidth() * 0.45f;
        maxHeight = maxWidth * 4.0f / 3.0f;
        BaseViewHolder holder = new BaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_talk_list, parent, false));
        holder.findView(R.id.ll_comment).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JSONObject jsonObject = (JSONObject) v.getTag();
                // Passes a copy of the item, parsed from its string form, to the comment page.
                NavHelper.navigate(new UITalkComment().setData(new JsonHelper(JsonHelper.getJsonObject(jsonObject.toString())).getJson()));
            }
        });

        // Tapping anywhere else on the row opens the same comment page.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JSONObject jsonObject = (JSONObject) v.getTag();
                NavHelper.navigate(new UITalkComment().setData(new JsonHelper(JsonHelper.getJsonObject(jsonObject.toString())).getJson()));
            }
        });

        holder.findView(R.id.ll_praise).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JSONObject json = ((JSONObject) v.getTag());
                if (json == null) {
                    return;
                }
                // Items already praised (zan 1) send no request. A logged-out user goes to login
                // before any change is shown.
                if (json.optInt("zan", 0) == 1) {
                    return;
                }

                if (JsonHelper.isEmply(UserHelper.getInstance().getUser(), "uid")) {
                    NavHelper.navigate(new UILogin());
                    return;
                }

                // Shows the praise at once, with the red icon and the count plus one, before the
                // request is sent; the item JSON itself is not changed here.
                TextView praiseView = (TextView) holder.findView(R.id.tv_praise_number);
                ((ImageView) holder.findView(R.id.iv_praise)).setImageResource(R.drawable.topic_praise_red);
                praiseView.setTextColor(praiseView.getResources().getColor(R.color.login_red));
                praiseView.setText("" + (json.optInt("praise", 0) + 1));

                praise((JSONObject) v.getTag());
            }
        });

        holder.findView(R.id.ll_share_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A missing tag is sent as an empty JSON object.
                JSONObject json = (JSONObject) v.getTag(R.id.share_button);
                if (json == null) {
                    json = new JSONObject();
                }
                // Starts the share dialog activity from uiModel's view context, with the data as a
                // JSON string in "shareData".
                Intent intent = new Intent(uiModel.getView().getContext(), ShareMenuDialog.class);
                intent.putExtra("shareData", json.toString());
                uiModel.getView().getContext().startActivity(intent);
            }
        });

        holder.findView(R.id.tv_more_content).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JSONObject json = ((JSONObject) v.getTag());
                if (json == null) {
                    return;
                }
                boolean f = json.optBoolean("isFold", true);
                // Stores the flipped flag through a JsonHelper wrapping the item, then notifies
                // the whole adapter so the next bind applies the new line limit.
                new JsonHelper(json).put("isFold", !f);
                adapter.notifyDataSetChanged();
            }
        });

        return holder;
    }

}
