/*
 * Renders a comment section inside a list: an optional title, an empty-state prompt, a nested
 * RecyclerView of top-level comments and a link to the full comment page. The outer
 * onBindViewHolder fills the shared fields list, praiseMaxNumber and isProduct, and the anonymous
 * inner adapter created in onCreateViewHolder reads those same fields, so the inner rows only show
 * what the last outer bind stored. Each inner row shows author, time, avatar, like state, up to
 * two reply previews and up to four pictures. Tapping a row opens the reply screen, and tapping
 * its like group calls praise, which posts the like and refreshes the inner adapter when the
 * server accepts it.
 */
package com.valsarel.net.ui.rvlist;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.base.oneactivity.util.NavHelper;
import com.base.refreshlayout.adapter.BaseAdapter2;
import com.base.refreshlayout.adapter.BaseViewHolder;
import com.valsarel.net.R;
import com.valsarel.net.common.network.NetworkCallback;
import com.valsarel.net.ui.UIComment;
import com.valsarel.net.ui.UILogin;
import com.valsarel.net.ui.UIReleaseComment;
import com.valsarel.net.ui.UIReplyComment;
import com.valsarel.net.utils.GHelper;
import com.valsarel.net.utils.HttpHelper;
import com.valsarel.net.utils.ImageLoader;
import com.valsarel.net.utils.JsonHelper;
import com.valsarel.net.utils.UserHelper;

import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import mtopsdk.common.util.StringUtils;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One instance keeps a single list and adapter, so every section bound through it shares that
 * state.
 */
public class ItemArticleComment implements ItemRecycle<BaseViewHolder> {
    public static final int VIEW_TYPE = 10026;


    /**
     * Writes a reply preview into the given TextView, cleared first because views are recycled. It
     * uses "name : content" when there is no distinct reply target, and otherwise "name" + a
     * two-character separator + "target : content". Names get the comment name color and the
     * separator is gray. For example, username "Ann" and replyuser "Bo" give spans [0,3) name
     * color, [3,5) gray, [5,7) name color and [7,8) gray.
     */
    private void setupCommentReplayText(JSONObject item, TextView replay2) {
        Context context = replay2.getContext();
        replay2.setText("");
        // The short form is chosen when replyuser is missing, blank, or the same as username, so
        // nobody is shown replying to themselves.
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
            // The +2 offsets here and below match the two-character separator in the string above,
            // so changing that string means changing every offset.
            spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(android.R.color.darker_gray)), item.optString("username").length(), item.optString("username").length() + 2,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

            spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.comment_user_name_color)), item.optString("username").length() + 2, item.optString("username").length() + 2 + item.optString("replyuser").length(),
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

            // This span covers exactly one character, the space before the colon, so the colon and
            // the content keep the default color.
            spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(android.R.color.darker_gray)), item.optString("username").length() + 2 + item.optString("replyuser").length(), item.optString("username").length() + 2 + item.optString("replyuser").length() + 1,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            replay2.append(spannableString);
            replay2.append(item.optString("content"));
        }
    }

    /**
     * Top-level comments of the section that was bound last, read by the inner adapter for its
     * count and rows.
     */
    List<org.json.JSONObject> list = new LinkedList<>();
    /**
     * Set when a holder is created, and notified both by the outer bind and by praise after a
     * successful like.
     */
    RecyclerView.Adapter adapter;

    /**
     * Cap on how many comments the inner list shows, read from "maxNum". -1 means no cap and also
     * keeps the "more" link hidden.
     */
    int praiseMaxNumber;

    /**
     * Decides whether rows show a rating bar, and is passed on to the reply, comment and editor
     * screens.
     */
    boolean isProduct ;
    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position, JSONObject jsonObject) {
        // A missing "comment" array is treated as empty, so length is 0 and the empty-state prompt
        // shows.
        JSONArray comment = jsonObject.optJSONArray("comment");
        praiseMaxNumber = jsonObject.optInt("maxNum",-1);
        isProduct = jsonObject.optBoolean("isProduct",false);
        // The view v is hidden when "isShowTop" is true and shown otherwise.
        holder.findView(R.id.v).setVisibility(jsonObject.optBoolean("isShowTop", false) ? View.GONE : View.VISIBLE);
        if (comment == null) {
            comment = new JSONArray();
        }
        int length = comment.length();

        if(jsonObject.optBoolean("showTitle", true)){
            ((TextView) holder.findView(R.id.comment_title)).setText(jsonObject.optString("title", "评论"));
            ((TextView) holder.findView(R.id.comment_title)).setVisibility(View.VISIBLE);
        }else{
            ((TextView) holder.findView(R.id.comment_title)).setVisibility(View.GONE);
        }

        // The prompt is tagged with the section JSON so its click handler can read "blogid" from
        // it.
        holder.findView(R.id.comment_no_value).setVisibility(length <= 0 ? View.VISIBLE : View.GONE);
        holder.findView(R.id.comment_no_value).setTag(jsonObject);
        // The link shows only when there are at least two comments and a cap is set. For example,
        // one comment or maxNum -1 hides it, while three comments with maxNum 2 shows it.
        holder.findView(R.id.more_comment).setVisibility(length < 2 || praiseMaxNumber == -1 ? View.GONE : View.VISIBLE);

        RecyclerView recyclerView = holder.findView(R.id.comment_list);
        // The nested list's tag remembers the section last loaded into it. Rebinding the same
        // object skips clearing the list and notifying the adapter, while a different object
        // reloads both.
        if (!jsonObject.equals(recyclerView.getTag())) {
            recyclerView.setTag(jsonObject);

            list.clear();
            list.addAll(com.valsarel.net.utils.JsonHelper.arrayToList(comment));
            adapter.notifyDataSetChanged();
        }

        // Read by the more_comment click handler to build the full comment page request.
        holder.findView(R.id.more_comment).setTag(jsonObject);

        ((TextView) holder.findView(R.id.comment_more_number)).setText(String.format(Locale.getDefault(), "查看全部%d条评论", jsonObject.optInt("count", 0)));
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row layout holds both the section chrome and the nested comment_list.
        BaseViewHolder holder = new BaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_article_comment_title, parent, false));
        RecyclerView recyclerView = holder.findView(R.id.comment_list);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(), RecyclerView.VERTICAL, false));
        // The assignment stores the inner adapter in the field, so the outer bind and praise can
        // notify it later.
        recyclerView.setAdapter(adapter = new BaseAdapter2() {
            @Override
            public int getItemCount() {
                // -1 means no limit; otherwise show at most praiseMaxNumber comments
                if (praiseMaxNumber==-1) {
                    return list.size();
                } else {
                    // With maxNum 3, five comments give a count of 3, while two comments give 2.
                    if (list.size() <= praiseMaxNumber) {
                        return list.size();
                    }
                    return praiseMaxNumber;
                }
            }

            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                JSONObject item = list.get(position);
                holder.itemView.setTag(item);
                // A missing "child_comment" becomes an empty array, so the optJSONObject(0) and
                // (1) lookups below return null instead of failing.
                JSONArray childComment = item.optJSONArray("child_comment");

                if (childComment == null) {
                    childComment = new JSONArray();
                }

                ((TextView) holder.findView(R.id.user_nick_name)).setText(item.optString("username"));
                ((TextView) holder.findView(R.id.time)).setText(item.optString("add_time"));

                ImageView user_face_image = holder.findView(R.id.user_face_image);
                ImageLoader.loadImage(user_face_image.getContext(), item.optString("avatar"), user_face_image);

                int zan = item.optInt("zan", 0);

                // The like group is tagged with this row's comment, because its click listener is
                // set once per holder and must find the current item.
                holder.findView(R.id.praise_group).setTag(item);

                ((ImageView) holder.findView(R.id.praise_button)).setImageResource(zan == 1 ? R.drawable.page_comment_praised : R.drawable.page_comment_praise);
                ((TextView) holder.findView(R.id.praise_number)).setText(item.optString("praise"));
                ((TextView) holder.findView(R.id.praise_number)).setTextColor(holder.itemView.getResources().getColor(zan == 1 ? R.color.login_red : android.R.color.darker_gray));

                // With a reply target the text starts with a gray "@target:" and then the content.
                // Without one, only the content is set.
                if (item.opt("replyuser") == null || StringUtils.isBlank(item.optString("replyuser"))) {
                    ((TextView) holder.findView(R.id.comment_info)).setText(item.optString("content"));
                } else {
                    SpannableString spannableString = new SpannableString("@" + item.optString("replyuser") + ":");
                    spannableString.setSpan(new ForegroundColorSpan(holder.itemView.getResources().getColor(android.R.color.darker_gray)), 0, spannableString.length(),
                            Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    ((TextView) holder.findView(R.id.comment_info)).setText(spannableString);
                    ((TextView) holder.findView(R.id.comment_info)).append(item.optString("content"));

                }

                // The "reply" count drives the previews. One reply shows replay1, two show both
                // lines, and more than two also show the see-all link. Each preview line also
                // needs its child object to exist in child_comment.
                int reply = item.optInt("reply", 0);
                holder.findView(R.id.replay_group).setVisibility(reply > 0 ? View.VISIBLE : View.GONE);
                ((TextView) holder.findView(R.id.replay1)).setVisibility(reply > 0 && childComment.optJSONObject(0) != null ? View.VISIBLE : View.GONE);
                ((TextView) holder.findView(R.id.replay2)).setVisibility(reply > 1 && childComment.optJSONObject(1) != null ? View.VISIBLE : View.GONE);
                ((TextView) holder.findView(R.id.look_replay_all)).setVisibility(reply > 2 ? View.VISIBLE : View.GONE);
                if (reply > 0 && childComment.optJSONObject(0) != null) {
                    setupCommentReplayText(childComment.optJSONObject(0), holder.findView(R.id.replay1));
                }
                if (reply > 1 && childComment.optJSONObject(1) != null) {
                    setupCommentReplayText(childComment.optJSONObject(1), holder.findView(R.id.replay2));
                }

                ((TextView) holder.findView(R.id.look_replay_all)).setText(String.format(Locale.getDefault(), "查看全部%d条回复", reply));

                // Product comments show their "score" as a star rating. Other comments hide the
                // bar.
                if(isProduct){
                    holder.findView(R.id.source_start).setVisibility(View.VISIBLE);
                    ((RatingBar)holder.findView(R.id.source_start)).setRating((float) item.optDouble("score"));
                }else{
                    holder.findView(R.id.source_start).setVisibility(View.GONE);
                }
                JSONArray pic = item.optJSONArray("pic");
                if(pic == null){
                    pic = new JSONArray();
                }
                // At most four pictures are shown. For example, six pictures show pic1 to pic4,
                // and zero hides the whole group.
                int length = pic.length();
                if(length>4){
                    length= 4;
                }
                LinearLayout pic_group = holder.findView(R.id.pic_group);
                holder.findView(R.id.pic_group).setVisibility(length > 0 ? View.VISIBLE : View.GONE);
                holder.findView(R.id.pic1).setVisibility(length > 0 ? View.VISIBLE : View.GONE);
                holder.findView(R.id.pic2).setVisibility(length > 1 ? View.VISIBLE : View.GONE);
                holder.findView(R.id.pic3).setVisibility(length > 2 ? View.VISIBLE : View.GONE);
                holder.findView(R.id.pic4).setVisibility(length > 3 ? View.VISIBLE : View.GONE);

                // pic_group children are taken by index as ImageViews, so its first four children
                // must be the picture views in order.
                for (int i = 0; i < length; i++) {
                    ImageView imageView = (ImageView) pic_group.getChildAt(i);
                    ImageLoader.loadImage(imageView.getContext(),pic.optJSONObject(i).optString("picid"),imageView);
                }
            }


            @Override
            public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                BaseViewHolder holder = new BaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_comment_list_item, parent, false));

                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        JSONObject item = (JSONObject) v.getTag();
                        // Opens the reply screen with the row item's JSON text re-parsed, plus the
                        // isProduct flag.
                        NavHelper.open(new UIReplyComment().setData(new JsonHelper(JsonHelper.getJsonObject(item.toString())).put("isProduct",isProduct).getJson()));
                    }
                });

                holder.findView(R.id.praise_group).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        JSONObject item = (JSONObject) v.getTag();
                        praise(item);
                    }
                });
                return holder;
            }
        });
        holder.findView(R.id.more_comment).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JSONObject item = (JSONObject) v.getTag();
                // Opens the full comment page for this blogid, with type "1" for products and "2"
                // otherwise.
                NavHelper.open(new UIComment().setData(new com.valsarel.net.utils.JsonHelper().put("blogid", item.optString("blogid"))
                       .put("type",ItemArticleComment.this.isProduct?"1":"2")
                        .getJson()));
            }
        });

        holder.findView(R.id.comment_no_value).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A user with an empty uid is sent to the login screen before the comment editor
                // can open.
                if (com.valsarel.net.utils.JsonHelper.isEmply(UserHelper.getInstance().getUser(), "uid")) {
                    NavHelper.open(new UILogin());
                    return;
                }

                JSONObject item = (JSONObject) v.getTag();
                NavHelper.open(new UIReleaseComment().setData(new com.valsarel.net.utils.JsonHelper().put("id", item.optString("blogid")).put("isProduct", ItemArticleComment.this.isProduct).getJson()));

            }
        });

        return holder;
    }

    /**
     * Likes a comment. It returns at once for a null item, sends users without a uid to login, and
     * ignores items already marked zan 1. Otherwise it posts type "3" with the comment's cid and
     * current zan status.
     */
    void praise(JSONObject item) {
        if (item == null) return;

        JSONObject user = UserHelper.getInstance().getUser();
        if (com.valsarel.net.utils.JsonHelper.isEmply(user, "uid")) {
            NavHelper.open(new UILogin());
            return;
        }

        // An item with zan 1 sends no request.
        if (item.optInt("zan") == 1) {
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
                // On success the item is changed in place to zan "1", and its praise count is
                // taken from result.num. Notifying the adapter then redraws the row with the liked
                // icon and red count. Any other response shows errorMsg as a toast.
                if (data.optInt("result") == 0 && data.optJSONObject("result") != null) {
                    new com.valsarel.net.utils.JsonHelper(item).put("zan", "1").put("praise", data.optJSONObject("result").optString("num"));
                    adapter.notifyDataSetChanged();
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
