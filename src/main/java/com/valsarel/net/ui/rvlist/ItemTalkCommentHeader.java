/*
 * Shows the header row of a comment thread: the commenter's name, avatar and time, the comment
 * text with up to four pictures, a praise button, and a horizontal strip of avatars of the users
 * who praised it. onCreateViewHolder first computes praiseMaxNumber from the screen width and
 * dimension resources. It then wires the click listeners and a nested adapter that reads the
 * shared list field. onBindViewHolder fills the views from the item JSON, refills that list from
 * the item's "paresList" array and notifies the nested adapter. A click on the praise group calls
 * praise, which reports success to uiModel as a "praiseHead" event, so setUIModel must be called
 * before any click.
 */
package com.valsarel.net.ui.rvlist;

import android.app.Activity;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.base.oneactivity.util.DensityUtil;
import com.base.oneactivity.util.NavHelper;
import com.base.oneactivity.component.ViewComponent;
import com.base.refreshlayout.adapter.BaseAdapter2;
import com.base.refreshlayout.adapter.BaseViewHolder;
import com.valsarel.net.R;
import com.valsarel.net.common.network.NetworkCallback;
import com.valsarel.net.ui.UILogin;
import com.valsarel.net.ui.UIParseList;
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

public class ItemTalkCommentHeader implements ItemRecycle<BaseViewHolder> {
    /**
     * How many praiser avatars the strip shows; set in initMaxPraise, it caps the nested adapter's
     * count and decides when the "more" view is visible.
     */
    int praiseMaxNumber;
    ViewComponent uiModel;
    public static final int VIEW_TYPE = 10047;
    /**
     * Praisers shown by the nested adapter; one list per instance of this class, read by whichever
     * nested adapter was created last.
     */
    List<JSONObject> list = new LinkedList<>();
    /**
     * Nested praiser adapter, replaced on each onCreateViewHolder and notified from
     * onBindViewHolder when the list is refilled.
     */
    RecyclerView.Adapter adapter;


    /**
     * All sizes are taken in dp, and the count is (screen width − main padding) / (picture size +
     * picture padding) − 1 with integer division. Example: width 360, main padding 15, picture 30,
     * padding 5 gives 345 / 35 = 9, then 8. The context is cast to Activity, so it must be an
     * Activity context.
     */
    private void initMaxPraise(Context context){
        WindowManager wm = (WindowManager) ((Activity) context).getWindowManager();

        int praisePadding = DensityUtil.pxToDp(context.getResources().getDimensionPixelSize(R.dimen.praise_image_padding));
        int pictureSize = DensityUtil.pxToDp(context.getResources().getDimensionPixelSize(R.dimen.praise_image_size));
        int mainPadding = DensityUtil.pxToDp(context.getResources().getDimensionPixelSize(R.dimen.main_image_item_padding_left_right));

        int width = DensityUtil.pxToDp(wm.getDefaultDisplay().getWidth());
        praisePadding += pictureSize;
        praiseMaxNumber = (width - mainPadding) / praisePadding;
        praiseMaxNumber -= 1;
    }

    /**
     * Returns silently on a null item or a missing uiModel, and sends a logged-out user (empty
     * "uid") to login. An item whose "status" is 1 sends no request. Otherwise it posts type "3"
     * with the comment's "cid" and its current "zan" as the status.
     */
    void praise(final JSONObject object) {
        if (object == null || uiModel == null) {
            return;
        }
        JSONObject user = UserHelper.getInstance().getUser();
        if (JsonHelper.isEmply(user, "uid")) {
            NavHelper.navigate(new UILogin());
            return;
        }
        if (object.optInt("status") == 1) {
            return;
        }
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
                // A "result" of 0 passes the result object to uiModel as "praiseHead"; any other
                // value shows the server's "errorMsg" as a toast.
                if (json.optInt("result") == 0) {
                    uiModel.trigger("praiseHead", json.optJSONObject("result"));
                } else {
                    GHelper.getInstance().toast(json.optString("errorMsg"));
                }
            }

            // Nothing is done when the request comes back without success.
            @Override
            public void onBack() {
            }
        });
    }

    /**
     * Returns this so it can be chained on construction.
     */
    public ItemTalkCommentHeader setUIModel(ViewComponent uiModel) {
        this.uiModel = uiModel;
        return this;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position, JSONObject jsonObject) {
        // Product rows show the rating bar with "score" (0 if absent) and hide the reply count;
        // other rows hide the rating bar and show the "reply" count.
        boolean isProduct = jsonObject.optBoolean("isProduct", false);
        if (isProduct) {
            holder.findView(R.id.source_start).setVisibility(View.VISIBLE);
            ((RatingBar) holder.findView(R.id.source_start)).setRating((float)jsonObject.optDouble("score", 0));
            ((TextView) holder.findView(R.id.tv_replay)).setVisibility(View.GONE);
        } else {
            holder.findView(R.id.source_start).setVisibility(View.GONE);
            holder.findView(R.id.tv_replay).setVisibility(View.VISIBLE);
            ((TextView) holder.findView(R.id.tv_replay)).setText(String.format(Locale.getDefault(), "%d条回复", jsonObject.optInt("reply")));
        }
        // The item view's tag starts as the item here and may be replaced by the praiser array
        // further down.
        holder.itemView.setTag(jsonObject);
        ((TextView) holder.findView(R.id.user_nick_name)).setText(jsonObject.optString("username"));
        ((TextView) holder.findView(R.id.time)).setText(jsonObject.optString("add_time"));
        ImageView view = (ImageView) holder.findView(R.id.user_face_image);
        ImageLoader.loadImage(view.getContext(), jsonObject.optString("avatar"), view);
        // The avatar keeps the item under the user_face_image key.
        view.setTag(R.id.user_face_image, jsonObject);
        // A "zan" of 1 marks the comment as praised by the current user: praised icon and
        // login_red count; otherwise the plain icon and a dark gray count.
        int zan = jsonObject.optInt("zan", 0);
        holder.findView(R.id.praise_group).setTag(jsonObject);
        ((ImageView) holder.findView(R.id.praise_button)).setImageResource(zan == 1
                ? R.drawable.page_comment_praised : R.drawable.page_comment_praise);
        ((TextView) holder.findView(R.id.praise_number)).setText(jsonObject.optString("praise"));
        ((TextView) holder.findView(R.id.praise_number)).setTextColor(holder.itemView.getResources().getColor(zan == 1 ?
                R.color.login_red : android.R.color.darker_gray));
        // Without a non-blank "replyuser" the content is shown alone; otherwise a gray "@name:"
        // prefix comes first and the content is appended after it.
        if (jsonObject.opt("replyuser") == null || StringUtils.isBlank(jsonObject.optString("replyuser"))) {
            ((TextView) holder.findView(R.id.comment_info)).setText(jsonObject.optString("content"));
        } else {
            SpannableString ss = new SpannableString("@" + jsonObject.optString("replyuser") + ":");
            ss.setSpan(new ForegroundColorSpan(holder.itemView.getResources().getColor(android.R.color.darker_gray)),
                    0, ss.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            ((TextView) holder.findView(R.id.comment_info)).setText(ss);
            ((TextView) holder.findView(R.id.comment_info)).append(jsonObject.optString("content"));
        }
        // A missing "pic" array counts as empty, so the picture group is hidden.
        JSONArray pics = jsonObject.optJSONArray("pic");
        if (pics == null) {
            pics = new JSONArray();
        }
        int picLen = pics.length();
        // At most four pictures are shown; pic1 to pic4 are shown in order for the first picLen of
        // them.
        if (picLen > 4) {
            picLen = 4;
        }
        holder.findView(R.id.pic_group).setVisibility(picLen > 0 ? View.VISIBLE : View.GONE);
        holder.findView(R.id.pic1).setVisibility(picLen > 0 ? View.VISIBLE : View.GONE);
        holder.findView(R.id.pic2).setVisibility(picLen > 1 ? View.VISIBLE : View.GONE);
        holder.findView(R.id.pic3).setVisibility(picLen > 2 ? View.VISIBLE : View.GONE);
        holder.findView(R.id.pic4).setVisibility(picLen > 3 ? View.VISIBLE : View.GONE);
        for (int i = 0; i < picLen; i++) {
            // Child i of pic_group is taken as the view for picture i, so the layout's children
            // must be the four picture views in order.
            ImageView picView = (ImageView) ((LinearLayout) holder.findView(R.id.pic_group)).getChildAt(i);
            ImageLoader.loadImage(picView.getContext(), pics.optJSONObject(i).optString("picid"), picView);
        }

        JSONArray parseList = jsonObject.optJSONArray("paresList");
        if (parseList == null) {
            parseList = new JSONArray();
        }
        // The "more" view appears only when there are more praisers than the row can show.
        holder.findView(R.id.more_praise).setVisibility(parseList.length() > praiseMaxNumber ? View.VISIBLE : View.GONE);
        // When the praiser array differs from the item view's tag, the tag becomes the array, the
        // shared list is refilled and the nested adapter notified.
        if (!parseList.equals(holder.itemView.getTag())) {
            holder.itemView.setTag(parseList);
            list.clear();
            list.addAll(JsonHelper.arrayToList(parseList));
            adapter.notifyDataSetChanged();
        }
        // The strip is hidden when nobody has praised. The title counts every praiser even though
        // the strip shows at most praiseMaxNumber of them.
        holder.findView(R.id.rl_parse_list).setVisibility(parseList.length() != 0 ? View.VISIBLE : View.GONE);
        // The praise_click listener reads this tag to find the blog to open.
        holder.findView(R.id.praise_click).setTag(jsonObject);
        ((TextView) holder.findView(R.id.praise_title)).setText(String.format(Locale.getDefault(),
                "%d人赞过", parseList.length()));
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Computed here so that praiseMaxNumber is set before the nested adapter asks for its
        // count.
        initMaxPraise(parent.getContext());
        BaseViewHolder holder = new BaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_talk_comment_header, parent, false));
        holder.findView(R.id.praise_group).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag is the item set during bind; praise returns on null.
                JSONObject object = (JSONObject) v.getTag();
                praise(object);
            }
        });
        RecyclerView praiseList = (RecyclerView) holder.findView(R.id.praise_list);
        praiseList.setItemAnimator(new DefaultItemAnimator());
        praiseList.setLayoutManager(new LinearLayoutManager(praiseList.getContext(), LinearLayoutManager.HORIZONTAL, false));
        // Shows min(list size, praiseMaxNumber) avatars. Example: 12 praisers with a maximum of 8
        // shows 8, and bind makes the "more" view visible.
        praiseList.setAdapter(adapter = new BaseAdapter2() {
            @Override
            public int getItemCount() {
                return list.size() <= praiseMaxNumber ? list.size() : praiseMaxNumber;
            }

            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                JSONObject object = list.get(position);
                ImageView view = (ImageView) holder.findView(R.id.praise_user_image);
                ImageLoader.loadImage(view.getContext(), object.optString("avatar"), view);
            }

            @Override
            public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                BaseViewHolder holder = new BaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_article_praise_list_item, parent, false));
                // Clears the avatar cell's background.
                holder.findView(R.id.ll).setBackgroundResource(android.R.color.transparent);
                return holder;
            }
        });

        // Opens the praiser list for the item's "blogid" with type "5"; does nothing if no item
        // has been bound.
        holder.findView(R.id.praise_click).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JSONObject json = (JSONObject) v.getTag();
                if (json == null) {
                    return;
                }
                NavHelper.navigate(new UIParseList().setData(new JsonHelper()
                        .put("blogid", json.optString("blogid")).put("type", "5").getJson()));
            }
        });

        return holder;
    }
}
