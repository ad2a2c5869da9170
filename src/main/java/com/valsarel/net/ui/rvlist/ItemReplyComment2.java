/*
 * Creates and fills a reply row from a JSONObject, much as ItemReplyComment1 does but with the
 * simpler item_reply_comment_2 layout. onCreateViewHolder attaches a row click that opens the
 * reply dialog and a praise click that calls praise(). Both read the current row from view tags
 * set in onBindViewHolder. After a successful praise, zan and the new count are written through a
 * JsonHelper built on the row data, and the server result goes to uiModel as the praise event. The
 * avatar and pictures are only displayed here.
 */
package com.valsarel.net.ui.rvlist;

import android.content.Intent;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.base.oneactivity.component.ViewComponent;
import com.base.refreshlayout.adapter.BaseViewHolder;
import com.base.oneactivity.util.NavHelper;
import com.valsarel.net.R;
import com.valsarel.net.common.network.NetworkCallback;
import com.valsarel.net.ui.UILogin;
import com.valsarel.net.ui.dialog.ReplyDialog;
import com.valsarel.net.utils.GHelper;
import com.valsarel.net.utils.HttpHelper;
import com.valsarel.net.utils.ImageLoader;
import com.valsarel.net.utils.JsonHelper;
import com.valsarel.net.utils.UserHelper;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class ItemReplyComment2 implements ItemRecycle<BaseViewHolder> {
    /**
     * View type for this layout, one above ItemReplyComment1's 10039.
     */
    public static final int VIEW_TYPE = 10040;
    /**
     * Receives praise results and supplies the context for hiding the keyboard; it is null until
     * setUIModel runs.
     */
    ViewComponent uiModel;

    public ItemReplyComment2 setUIModel(ViewComponent uiModel) {
        this.uiModel = uiModel;
        return this;
    }

    /**
     * Same guards as ItemReplyComment1: it needs data and a uiModel, asks for login when there is
     * no uid, and skips rows whose zan is 1. The current zan, defaulting to "0", is sent as
     * status.
     */
    void praise(JSONObject data) {
        if (data == null || uiModel == null) {
            return;
        }
        JSONObject json = UserHelper.getInstance().getUser();
        if (JsonHelper.isEmply(json, "uid")) {
            NavHelper.open(new UILogin());
            return;
        }
        if (data.optInt("zan", 0) == 1) {
            return;
        }
        HttpHelper helper = HttpHelper.instance();

        Map<String, String> param = helper.getParamHelper()
                .put("uid", json.optString("uid", ""))
                .put("type", "3")
                .put("id_value", data.optString("cid", ""))
                .put("status", data.optString("zan", "0"))
                .signParam();

        helper.execute(helper.getAPIService().praise(param), new NetworkCallback() {
            @Override
            public void onBack() {

            }

            @Override
            public void onSuccess(JSONObject dataJson) {
                // Success needs result to read as 0 and a result object to be present; anything
                // else shows errorMsg as a toast.
                if (dataJson.optInt("result") == 0 && dataJson.optJSONObject("result") != null) {
                    // Writes zan 1, plus the server's num as praise, through a JsonHelper wrapped
                    // around data before the screen gets the same result object.
                    new JsonHelper(data).put("zan", "1").put("praise", dataJson.optJSONObject("result").optString("num"));
                    uiModel.trigger("praise", dataJson.optJSONObject("result"));
                } else {
                    GHelper.getInstance().toast(dataJson.optString("errorMsg"));
                }
            }
        });
    }


    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position, JSONObject data) {
        // Rows of this kind never show the star rating.
        holder.findView(R.id.source_start).setVisibility(View.GONE);

        // The row click listener reads this tag back to build the reply dialog payload.
        holder.itemView.setTag(data);
        ((TextView) holder.findView(R.id.user_nick_name)).setText(data.optString("username"));
        ((TextView) holder.findView(R.id.time)).setText(data.optString("add_time"));

        {
            // The avatar is loaded but is neither tagged nor clickable in this layout.
            ImageView head = ((ImageView) holder.findView(R.id.user_face_image));
            ImageLoader.loadImage(head.getContext(), data.optString("avatar"), head);
        }

        {
            // zan 1 picks the praised icon and red count text. Anything else, including a missing
            // zan, picks the plain icon and gray text.
            int isPraise = data.optInt("zan", 0);

            // The praise click listener reads the row from this tag.
            holder.findView(R.id.praise_group).setTag(data);
            ((ImageView) holder.findView(R.id.praise_button)).setImageResource(isPraise == 1 ? R.drawable.page_comment_praised : R.drawable.page_comment_praise);
            ((TextView) holder.findView(R.id.praise_number)).setText(data.optString("praise"));
            ((TextView) holder.findView(R.id.praise_number)).setTextColor(holder.itemView.getResources().getColor(isPraise == 1 ? R.color.login_red : android.R.color.darker_gray));
        }
        {
            // A missing or blank replyuser shows content alone. Otherwise a gray @name: prefix
            // comes first, and the span's exclusive end leaves the appended content's color
            // unchanged.
            if (data.opt("replyuser") == null || mtopsdk.common.util.StringUtils.isBlank(data.optString("replyuser"))) {
                ((TextView) holder.findView(R.id.comment_info)).setText(data.optString("content"));
            } else {
                SpannableString replyName = new SpannableString("@" + data.optString("replyuser") + ":");
                replyName.setSpan(new ForegroundColorSpan(holder.itemView.getResources().getColor(android.R.color.darker_gray)), 0, replyName.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                ((TextView) holder.findView(R.id.comment_info)).setText(replyName);
                ((TextView) holder.findView(R.id.comment_info)).append(data.optString("content"));
            }
        }
        {
            JSONArray pics = data.optJSONArray("pic");
            if (pics == null) {
                pics = new JSONArray();
            }
            // Capped at four thumbnails: three pictures show pic1 to pic3 and hide pic4, and no
            // pictures hides pic_group.
            int size = pics.length() > 4 ? 4 : pics.length();
            holder.findView(R.id.pic_group).setVisibility(size > 0 ? View.VISIBLE : View.GONE);
            holder.findView(R.id.pic1).setVisibility(size > 0 ? View.VISIBLE : View.GONE);
            holder.findView(R.id.pic2).setVisibility(size > 1 ? View.VISIBLE : View.GONE);
            holder.findView(R.id.pic3).setVisibility(size > 2 ? View.VISIBLE : View.GONE);
            holder.findView(R.id.pic4).setVisibility(size > 3 ? View.VISIBLE : View.GONE);
            for (int i = 0; i < size; i++) {
                // Children of pic_group are taken by position, so its first four children must be
                // the picture views. These thumbnails get no tags or click handlers.
                ImageView imageView = (ImageView) ((LinearLayout) holder.findView(R.id.pic_group)).getChildAt(i);
                ImageLoader.loadImage(imageView.getContext(), pics.optJSONObject(i).optString("picid"), imageView);
            }
        }

    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder holder = new BaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_reply_comment_2, parent, false));

        // The listener is attached once per holder; the row it acts on comes from the itemView tag
        // at tap time.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // uiModel is dereferenced here, so setUIModel must run before rows are tapped.
                GHelper.getInstance().hideInput(uiModel.getView().getContext(), v);
                JSONObject comment = (JSONObject) v.getTag();
                Intent intent = new Intent(v.getContext(), ReplyDialog.class);
                // Same payload as ItemReplyComment1 but without isHead: the dialog gets cid,
                // username, content as msg, and zan.
                intent.putExtra("comment", new JsonHelper()
                        .put("cid", comment.optString("cid"))
                        .put("username", comment.optString("username"))
                        .put("msg", comment.optString("content"))
                        .put("zan", comment.optString("zan"))
                        .getJson().toString());
                v.getContext().startActivity(intent);
            }
        });

        // praise returns early on a null tag or a null uiModel, so a tap before binding does
        // nothing.
        holder.findView(R.id.praise_group).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JSONObject data = (JSONObject) v.getTag();
                praise(data);
            }
        });
        return holder;
    }
}
