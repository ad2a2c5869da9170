/*
 * Binds one notification-style list row from a JSONObject whose "type" field (comment, zan, event,
 * systems, score) decides which views are shown and which fields fill them. onCreateViewHolder
 * inflates the row once and attaches every click listener. Each listener reads the row's
 * JSONObject from a view tag that onBindViewHolder stores on every bind, so a recycled holder
 * always acts on the item it currently shows. Clicks either open another screen through NavHelper
 * or pass content_android_scheme, or failing that content_url, to UIHelper.showUI. The see-all
 * toggle flips an isFold flag on the item and asks the adapter given to setAdapter to rebind every
 * row.
 */
package com.valsarel.net.ui.rvlist;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.base.oneactivity.util.NavHelper;
import com.base.refreshlayout.adapter.BaseViewHolder;
import com.valsarel.net.R;
import com.valsarel.net.ui.UIPerson;
import com.valsarel.net.ui.UIReplyComment2;
import com.valsarel.net.utils.ImageLoader;
import com.valsarel.net.utils.JsonHelper;
import com.valsarel.net.utils.UIHelper;

import java.util.Locale;

import org.json.JSONObject;

public class ItemNewsDetail implements ItemRecycle<BaseViewHolder> {
    public static final int VIEW_TYPE = 10053;

    /**
     * Adapter redrawn after a see-all tap; it stays null until setAdapter is called, and while
     * null, see-all taps are ignored.
     */
    RecyclerView.Adapter adapter;

    /**
     * Returns this so it can be chained right after construction.
     */
    public ItemNewsDetail setAdapter(RecyclerView.Adapter adapter) {
        this.adapter = adapter;
        return this;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position, JSONObject jsonObject) {
        // Tags read later by the listeners from onCreateViewHolder: the row view uses the plain
        // tag, including for the see-detail fallback click, while the avatar uses a tag keyed by
        // its own id.
        holder.itemView.setTag(jsonObject);
        holder.getView(R.id.iv_item_icon).setTag(R.id.iv_item_icon, jsonObject);
        final TextView tv_item_reply = (TextView) holder.getView(R.id.tv_item_reply);

        // The top spacer shows only above the first row, position 0.
        holder.getView(R.id.v_top).setVisibility(position == 0 ? View.VISIBLE : View.GONE);

        TextView tv_item_name = (TextView) holder.getView(R.id.tv_item_name);
        TextView tv_item_content = (TextView) holder.getView(R.id.tv_item_content);
        ImageView iv_item_left = (ImageView) holder.getView(R.id.iv_item_left);
        LinearLayout ll_reply = (LinearLayout) holder.getView(R.id.ll_item_reply);
        TextView tv_item_title = (TextView) holder.getView(R.id.tv_item_title);
        LinearLayout ll_score = (LinearLayout) holder.getView(R.id.ll_item_score);
        TextView tv_score_content = (TextView) holder.getView(R.id.tv_score_content);
        TextView tv_item_edit_name = (TextView) holder.getView(R.id.tv_item_edit_name);
        RatingBar rb = (RatingBar) holder.getView(R.id.rb);

        // Each case sets the visibility of the views it uses, because a recycled holder keeps the
        // previous row's state; a type matching no case leaves every view as the last binding left
        // it.
        String type = jsonObject.optString("type");
        switch (type) {
            case "comment"://评论回复
                ImageLoader.loadImage(jsonObject.optString("avatar"), (ImageView) holder.getView(R.id.iv_item_icon));
                holder.getView(R.id.tv_zhan).setVisibility(View.GONE);
                ll_score.setVisibility(View.GONE);
                tv_item_title.setVisibility(View.GONE);
                tv_score_content.setVisibility(View.GONE);
                tv_item_edit_name.setVisibility(View.GONE);
                tv_item_name.setVisibility(View.VISIBLE);
                tv_item_name.setText(jsonObject.optString("username"));
                tv_item_name.setTextColor(tv_item_name.getResources().getColor(R.color.comment_user_name_color));
                ((TextView) holder.getView(R.id.tv_item_time)).setText(jsonObject.optString("time"));
                ll_reply.setTag(jsonObject);
                ll_reply.setVisibility(View.VISIBLE);

                // A missing isFold counts as folded, so a fresh comment starts capped at 5 lines;
                // the see-all listener later writes the flipped value for this item.
                final boolean isFold = jsonObject.optBoolean("isFold", true);
                tv_item_reply.setVisibility(View.VISIBLE);
                tv_item_reply.setTextColor(tv_item_reply.getResources().getColor(R.color.b3b3b3));
                // start_replay keeps the gray color set just above, while content_replay is
                // wrapped in a black font tag; both pass through Html.fromHtml, so markup inside
                // either field is rendered too.
                tv_item_reply.setText(Html.fromHtml(
                        jsonObject.optString("start_replay") +
                                "<font color='#000000'>" +
                                jsonObject.optString("content_replay") +
                                "</font>"
                ));

                // The threshold matches the folded limit of 5 lines, so see-all appears only when
                // the text reaches the cap while folded. The line count is known only after
                // layout, hence the post.
                final View seeAll = holder.getView(R.id.tv_item_see_all);
                tv_item_reply.post(new Runnable() {
                    @Override
                    public void run() {
                        // Example: a 12-line reply while folded lays out at 5 lines, the count is
                        // 5, and see-all shows; after a tap isFold is false, the cap is 100, and
                        // see-all is hidden whatever the count. A reply of exactly 5 lines also
                        // shows see-all while folded.
                        boolean is = tv_item_reply.getLineCount() >= 5;
                        seeAll.setVisibility(is && isFold ? View.VISIBLE : View.GONE);
                    }
                });
                // This runs before the posted Runnable does, so the line count that the Runnable
                // reads is already limited by this cap.
                tv_item_reply.setMaxLines(isFold ? 5 : 100);
                // Tag read by the see-all listener to toggle isFold on this item.
                holder.getView(R.id.tv_item_see_all).setTag(jsonObject);
                holder.getView(R.id.tv_item_see_detail).setVisibility(View.GONE);
                holder.getView(R.id.tv_item_to_reply).setVisibility(View.VISIBLE);
                // Tag read by the reply listener, which opens the reply screen with this item.
                holder.getView(R.id.tv_item_to_reply).setTag(jsonObject);
//                1文章评论
//                2日志评论
//                3商品评论
//                4专题评论

                switch (jsonObject.optInt("comment_type")) {
                    case 1:
                        rb.setVisibility(View.GONE);
                        if (JsonHelper.isEmply(jsonObject, "article_img")) {
                            iv_item_left.setVisibility(View.GONE);
                        } else {
                            ImageLoader.loadImage(jsonObject.optString("article_img"), iv_item_left);
                            iv_item_left.setVisibility(View.VISIBLE);
                        }
                        tv_item_content.setText(jsonObject.optString("article_title"));
                        break;
                    case 2:
                        rb.setVisibility(View.GONE);
                        iv_item_left.setVisibility(View.GONE);
                        tv_item_content.setText(jsonObject.optString("comment_content"));
                        break;
                    case 3:
                        rb.setVisibility(View.VISIBLE);
                        // optDouble yields NaN when score is missing or not numeric, and the cast
                        // keeps it as a float NaN.
                        rb.setRating((float) jsonObject.optDouble("score"));
                        if (JsonHelper.isEmply(jsonObject, "product_img")) {
                            iv_item_left.setVisibility(View.GONE);
                        } else {
                            ImageLoader.loadImage(jsonObject.optString("product_img"), iv_item_left);
                            iv_item_left.setVisibility(View.VISIBLE);
                        }
                        tv_item_content.setText(jsonObject.optString("product_title"));
                        break;
                    case 4:
                        rb.setVisibility(View.GONE);
                        if (JsonHelper.isEmply(jsonObject, "topic_img")) {
                            iv_item_left.setVisibility(View.GONE);
                        } else {
                            ImageLoader.loadImage(jsonObject.optString("topic_img"), iv_item_left);
                            iv_item_left.setVisibility(View.VISIBLE);
                        }
                        tv_item_content.setText(jsonObject.optString("topic_content"));
                        break;
                }
                break;
            // Like rows reuse the comment layout without the reply text: tv_zhan shows
            // praise_content, and the avatar still opens the liker's profile.
            case "zan":
                ImageLoader.loadImage(jsonObject.optString("avatar"), (ImageView) holder.getView(R.id.iv_item_icon));
                tv_item_title.setVisibility(View.GONE);
                ll_score.setVisibility(View.GONE);
                tv_item_name.setVisibility(View.VISIBLE);
                tv_score_content.setVisibility(View.GONE);
                tv_item_edit_name.setVisibility(View.GONE);
                rb.setVisibility(View.GONE);
                tv_item_name.setText(jsonObject.optString("username"));
                tv_item_name.setTextColor(tv_item_name.getResources().getColor(R.color.comment_user_name_color));
                ((TextView) holder.getView(R.id.tv_item_time)).setText(jsonObject.optString("time"));
                // The reply text is hidden, but ll_item_reply stays visible and tagged, so a tap
                // on it still follows content_android_scheme.
                tv_item_reply.setVisibility(View.GONE);
                ll_reply.setTag(jsonObject);
                ll_reply.setVisibility(View.VISIBLE);
                holder.getView(R.id.tv_item_see_all).setVisibility(View.GONE);
                holder.getView(R.id.tv_zhan).setVisibility(View.VISIBLE);
                ((TextView) holder.getView(R.id.tv_zhan)).setText(jsonObject.optString("praise_content"));

                // praise_type numbering differs from comment_type: here 3 is a topic, and there is
                // no product case or rating bar.
                switch (jsonObject.optInt("praise_type")) {
                    case 1:
                        if (JsonHelper.isEmply(jsonObject, "article_img")) {
                            iv_item_left.setVisibility(View.GONE);
                        } else {
                            iv_item_left.setVisibility(View.VISIBLE);
                            ImageLoader.loadImage(jsonObject.optString("article_img"), iv_item_left);
                        }
                        tv_item_content.setText(jsonObject.optString("article_title"));
                        break;
                    case 2:
                        iv_item_left.setVisibility(View.GONE);
                        tv_item_content.setText(jsonObject.optString("comment_content"));
                        break;
                    case 3:
                        if (JsonHelper.isEmply(jsonObject, "topic_img")) {
                            iv_item_left.setVisibility(View.GONE);
                        } else {
                            iv_item_left.setVisibility(View.VISIBLE);
                            ImageLoader.loadImage(jsonObject.optString("topic_img"), iv_item_left);
                        }
                        tv_item_content.setText(jsonObject.optString("topic_content"));
                        break;
                }
                holder.getView(R.id.tv_item_see_detail).setVisibility(View.GONE);
                holder.getView(R.id.tv_item_to_reply).setVisibility(View.GONE);
                break;
            // Event and systems rows replace the user header with a title and a body text. They
            // differ only in the body color, and in that taps on the row or the icon act only for
            // event.
            case "event":
                ImageLoader.loadImage(jsonObject.optString("icon_url"), (ImageView) holder.getView(R.id.iv_item_icon), "");
                holder.getView(R.id.tv_zhan).setVisibility(View.GONE);
                ll_reply.setVisibility(View.GONE);
                tv_item_title.setVisibility(View.VISIBLE);
                rb.setVisibility(View.GONE);
                ll_score.setVisibility(View.GONE);
                tv_item_name.setVisibility(View.GONE);
                tv_score_content.setVisibility(View.GONE);
                tv_item_edit_name.setVisibility(View.GONE);
                tv_item_title.setText(jsonObject.optString("title"));
                ((TextView) holder.getView(R.id.tv_item_time)).setText(jsonObject.optString("time"));
                tv_item_reply.setVisibility(View.VISIBLE);
                tv_item_reply.setTextColor(tv_item_reply.getResources().getColor(R.color.tv_content));
                tv_item_reply.setText(jsonObject.optString("content"));
                holder.getView(R.id.tv_item_to_reply).setVisibility(View.GONE);
                holder.getView(R.id.tv_zhan).setVisibility(View.GONE);
                holder.getView(R.id.tv_item_see_all).setVisibility(View.GONE);
                // See-detail shows when either a scheme or a URL exists; its listener tries the
                // scheme first.
                holder.getView(R.id.tv_item_see_detail).setTag(jsonObject);
                if (JsonHelper.isEmply(jsonObject, "content_android_scheme")
                        && JsonHelper.isEmply(jsonObject, "content_url")) {
                    holder.getView(R.id.tv_item_see_detail).setVisibility(View.GONE);
                } else {
                    holder.getView(R.id.tv_item_see_detail).setVisibility(View.VISIBLE);
                }
                break;
            case "systems":
                ImageLoader.loadImage(jsonObject.optString("icon_url"), (ImageView) holder.getView(R.id.iv_item_icon), "");
                holder.getView(R.id.tv_zhan).setVisibility(View.GONE);
                ll_reply.setVisibility(View.GONE);
                tv_item_title.setVisibility(View.VISIBLE);
                rb.setVisibility(View.GONE);
                ll_score.setVisibility(View.GONE);
                tv_item_name.setVisibility(View.GONE);
                tv_score_content.setVisibility(View.GONE);
                tv_item_edit_name.setVisibility(View.GONE);
                tv_item_title.setText(jsonObject.optString("title"));
                ((TextView) holder.getView(R.id.tv_item_time)).setText(jsonObject.optString("time"));
                tv_item_reply.setTextColor(tv_item_reply.getResources().getColor(R.color.b3b3b3));
                tv_item_reply.setVisibility(View.VISIBLE);
                tv_item_reply.setText(jsonObject.optString("content"));
                holder.getView(R.id.tv_item_to_reply).setVisibility(View.GONE);
                holder.getView(R.id.tv_zhan).setVisibility(View.GONE);
                holder.getView(R.id.tv_item_see_all).setVisibility(View.GONE);
                holder.getView(R.id.tv_item_see_detail).setTag(jsonObject);
                if (JsonHelper.isEmply(jsonObject, "content_android_scheme")
                        && JsonHelper.isEmply(jsonObject, "content_url")) {
                    holder.getView(R.id.tv_item_see_detail).setVisibility(View.GONE);
                } else {
                    holder.getView(R.id.tv_item_see_detail).setVisibility(View.VISIBLE);
                }
                break;
            // Score rows show the rated-article block (ll_item_score) instead of the reply block,
            // plus an optional editor name.
            case "score":
                ImageLoader.loadImage(jsonObject.optString("avatar"), (ImageView) holder.getView(R.id.iv_item_icon));
                holder.getView(R.id.tv_zhan).setVisibility(View.GONE);
                ll_score.setVisibility(View.VISIBLE);
                tv_item_title.setVisibility(View.GONE);
                rb.setVisibility(View.GONE);
                tv_item_name.setVisibility(View.VISIBLE);
                tv_item_reply.setVisibility(View.GONE);
                tv_score_content.setVisibility(View.VISIBLE);

                // edit_name is optional; when it is empty the view is hidden rather than left
                // showing a recycled row's text.
                if (JsonHelper.isEmply(jsonObject, "edit_name")) {
                    tv_item_edit_name.setVisibility(View.GONE);
                } else {
                    tv_item_edit_name.setVisibility(View.VISIBLE);
                    tv_item_edit_name.setText(jsonObject.optString("edit_name"));
                }

                tv_item_name.setText(jsonObject.optString("username"));
                tv_item_name.setTextColor(tv_item_name.getResources().getColor(R.color.comment_user_name_color));
                ((TextView) holder.getView(R.id.tv_item_time)).setText(jsonObject.optString("time"));

                ll_reply.setVisibility(View.GONE);
                holder.getView(R.id.tv_zhan).setVisibility(View.GONE);
                holder.getView(R.id.tv_item_see_all).setVisibility(View.GONE);
                holder.getView(R.id.tv_item_see_detail).setVisibility(View.GONE);
                holder.getView(R.id.tv_item_to_reply).setVisibility(View.GONE);
                // This and the next two statements fill the score block: the article image and
                // title, then score as text and score_num as an integer (0 when missing),
                // formatted with the device locale.
                ImageLoader.loadImage(jsonObject.optString("article_img"), (ImageView) holder.getView(R.id.iv_item_left_score));
                ((TextView) holder.getView(R.id.tv_item_score_title)).setText(jsonObject.optString("article_title"));
                ((TextView) holder.getView(R.id.tv_item_score_num)).setText(String.format(Locale.getDefault(),
                        "总评分%s  %d人评过", jsonObject.optString("score"), jsonObject.optInt("score_num")));
                // score_content stays plain and score_end_content is wrapped in a colored font
                // tag, so the closing part stands out; Html.fromHtml also renders any markup
                // inside either field.
                tv_score_content.setText(Html.fromHtml(
                        String.format(Locale.getDefault(), "%s<font color='#f5603a'>%s</font>",
                                jsonObject.optString("score_content"),
                                jsonObject.optString("score_end_content"))));
                break;
        }
    }

    /**
     * Inflates the row and wires every listener once per holder; no item data is read here, since
     * it arrives later through the tags set in onBindViewHolder.
     */
    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder holder = new BaseViewHolder(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.item_news_detal, parent, false));

        // Row taps act only for score and event rows: they open content_android_scheme if present,
        // else content_url, else nothing.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JSONObject jsonObject = (JSONObject) v.getTag();
                String type = jsonObject.optString("type");
                switch (type) {
                    case "score":
                        if (!JsonHelper.isEmply(jsonObject, "content_android_scheme")) {
                            UIHelper.showUI(jsonObject.optString("content_android_scheme"));
                        } else if (!JsonHelper.isEmply(jsonObject, "content_url")) {
                            UIHelper.showUI(jsonObject.optString("content_url"));
                        }
                        break;
                    case "event":
                        if (!JsonHelper.isEmply(jsonObject, "content_android_scheme")) {
                            UIHelper.showUI(jsonObject.optString("content_android_scheme"));
                        } else if (!JsonHelper.isEmply(jsonObject, "content_url")) {
                            UIHelper.showUI(jsonObject.optString("content_url"));
                        }
                        break;
                }
            }
        });

        // Avatar taps read the keyed tag. Comment and like rows open the user's profile with uid,
        // username and avatar, while score and event rows follow the same scheme-then-URL rule as
        // the row.
        holder.getView(R.id.iv_item_icon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JSONObject jsonObject = (JSONObject) v.getTag(R.id.iv_item_icon);
                String type = jsonObject.optString("type");
                switch (type) {
                    case "zan":
                    case "comment":
                        NavHelper.open(new UIPerson().setData(new JsonHelper()
                                .put("uid",jsonObject.optString("uid"))
                                .put("username",jsonObject.optString("username"))
                                .put("avatar",jsonObject.optString("avatar"))
                                .getJson()
                        ));
                        break;
                    case "score":
                        if (!JsonHelper.isEmply(jsonObject, "content_android_scheme")) {
                            UIHelper.showUI(jsonObject.optString("content_android_scheme"));
                        } else if (!JsonHelper.isEmply(jsonObject, "content_url")) {
                            UIHelper.showUI(jsonObject.optString("content_url"));
                        }
                        break;
                    case "event":
                        if (!JsonHelper.isEmply(jsonObject, "content_android_scheme")) {
                            UIHelper.showUI(jsonObject.optString("content_android_scheme"));
                        } else if (!JsonHelper.isEmply(jsonObject, "content_url")) {
                            UIHelper.showUI(jsonObject.optString("content_url"));
                        }
                        break;
                }
            }
        });

        // The reply block is shown and tagged only for comment and like rows. A tap passes
        // content_android_scheme through JsonHelper.getJsonObject and back to text before showing
        // it, and does nothing when the scheme is empty.
        holder.getView(R.id.ll_item_reply).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JSONObject jsonObject = (JSONObject) v.getTag();
                if (!JsonHelper.isEmply(jsonObject, "content_android_scheme")) {
                    UIHelper.showUI(JsonHelper.getJsonObject(jsonObject.optString("content_android_scheme")).toString());
                }
            }
        });

        // See-all flips isFold on the bound item and redraws the whole list, so onBindViewHolder
        // reapplies the 5- or 100-line cap.
        holder.getView(R.id.tv_item_see_all).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without an adapter nothing would rebind the row, so the tap is ignored.
                if (adapter == null) return;
                JSONObject jsonObject = (JSONObject) v.getTag();
                new JsonHelper(jsonObject).put("isFold", !jsonObject.optBoolean("isFold", true));
                adapter.notifyDataSetChanged();
            }
        });


        // Uses the same scheme-then-URL order as the row; when both are empty it falls back to
        // clicking the row itself.
        holder.getView(R.id.tv_item_see_detail).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JSONObject jsonObject = (JSONObject) v.getTag();
                if (!JsonHelper.isEmply(jsonObject, "content_android_scheme")) {
                    UIHelper.showUI(jsonObject.optString("content_android_scheme"));
                } else if (!JsonHelper.isEmply(jsonObject, "content_url")) {
                    UIHelper.showUI(jsonObject.optString("content_url"));
                } else {
                    // holder is the local from onCreateViewHolder captured by this listener, so
                    // the click goes to this same row view and its tagged item.
                    holder.itemView.performClick();
                }
            }
        });
        // Opens the reply screen with the bound item's JSON text passed through
        // JsonHelper.getJsonObject.
        holder.getView(R.id.tv_item_to_reply).setOnClickListener(new View.OnClickListener() {//回复
            @Override
            public void onClick(View v) {
                JSONObject jsonObject = (JSONObject) v.getTag();
                NavHelper.open(new UIReplyComment2().setData(JsonHelper.getJsonObject(jsonObject.toString())));
            }
        });
        return holder;
    }
}
