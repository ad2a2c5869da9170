/*
 * Creates and fills one top-level comment row of a list from a JSONObject and handles its taps.
 * onCreateViewHolder inflates item_reply_comment_1 once per holder and attaches listeners. Those
 * listeners read the row's JSONObject back from view tags, which onBindViewHolder rewrites on
 * every bind, so a recycled holder acts on its current row. Taps open the reply dialog, the
 * commenter's page or a full-screen picture viewer, or send a praise request through praise(). The
 * row click dereferences uiModel and praise does nothing without it, so setUIModel has to be
 * called before the list is used.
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
import android.widget.RatingBar;
import android.widget.TextView;

import com.base.oneactivity.util.NavHelper;
import com.base.oneactivity.component.ViewComponent;
import com.base.refreshlayout.adapter.BaseViewHolder;
import com.valsarel.net.ActivityBigPic;
import com.valsarel.net.MainActivity;
import com.valsarel.net.R;
import com.valsarel.net.common.network.NetworkCallback;
import com.valsarel.net.ui.UILogin;
import com.valsarel.net.ui.UIPerson;
import com.valsarel.net.ui.dialog.ReplyDialog;
import com.valsarel.net.utils.Constants;
import com.valsarel.net.utils.GHelper;
import com.valsarel.net.utils.HttpHelper;
import com.valsarel.net.utils.ImageLoader;
import com.valsarel.net.utils.JsonHelper;
import com.valsarel.net.utils.UserHelper;

import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class ItemReplyComment1 implements ItemRecycle<BaseViewHolder> {
    /**
     * Distinct view type for this row layout; ItemReplyComment2 uses 10040.
     */
    public static final int VIEW_TYPE = 10039;
    /**
     * Screen component that receives praise results through trigger and supplies the context for
     * hiding the keyboard; it is null until setUIModel runs.
     */
    ViewComponent uiModel;


    /**
     * One listener is shared by all four picture views of every holder; it learns the row and the
     * picture from the tapped view, not from holder state.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // onBindViewHolder stores the row data under the key R.id.pic_group; a view that was
            // never bound has no tag, so the tap is ignored.
            JSONObject itemData = (JSONObject)v.getTag(R.id.pic_group);
            if(itemData == null){
                return;
            }
            // Page to open in the viewer: pic1 matches no case and keeps 0, and tapping pic3 opens
            // at index 2.
            int index = 0;
            switch (v.getId()){
                case R.id.pic2:{
                    index = 1;
                    break;
                }
                case R.id.pic3:{
                    index = 2;
                    break;
                }
                case R.id.pic4:{
                    index = 3;
                    break;
                }
            }
            JSONArray pics = itemData.optJSONArray("pic");
            if(pics == null) {
                return;
            }
            // Each picid becomes an {img: IMAGE_BASE_URL + picid} entry. Every picture in the row
            // is passed, not only the four or fewer shown, so the viewer can page past the fourth.
            JSONArray picArray = new JSONArray();
            for(int i=0;i<pics.length();i++){
                picArray.put(new JsonHelper().put("img", Constants.IMAGE_BASE_URL + pics.optJSONObject(i).optString("picid")).getJson());
            }
            // The viewer is started from MainActivity.instance() rather than the tapped view's
            // context, and the whole payload goes in one JSON string extra named data.
            Intent intent = new Intent(MainActivity.instance(), ActivityBigPic.class);
            intent.putExtra("data", new JsonHelper().put("toPageIndex",index).put("pic",picArray).put("", picArray).getJson().toString());
            MainActivity.instance().startActivity(intent);
        }
    };

    /**
     * Returns this so the call can be chained after construction.
     */
    public ItemReplyComment1 setUIModel(ViewComponent uiModel) {
        this.uiModel = uiModel;
        return this;
    }

    /**
     * Sends a praise request for this comment's cid with type 3 and the current zan value as
     * status. It does nothing without data or uiModel. A user with no uid is sent to the login
     * screen instead, and rows whose status field is 1 are skipped.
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
        if (data.optInt("status") == 1) {
            return;
        }
        HttpHelper helper = HttpHelper.instance();

        // signParam ends the builder and produces the map that is handed to the praise API call.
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
                // When result is 0, the returned result object is forwarded as the praiseHead
                // event and the screen updates the row; any other result shows errorMsg as a
                // toast.
                if (dataJson.optInt("result") == 0) {
                    uiModel.trigger("praiseHead", dataJson.optJSONObject("result"));
                } else {
                    GHelper.getInstance().toast(dataJson.optString("errorMsg"));
                }
            }
        });
    }


    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position, JSONObject data) {
        {
            // A product review shows a star rating from score and hides the reply count. Any other
            // comment hides the rating and shows its reply value formatted with %d, so a reply of
            // 3 is shown as 3.
            if (data.optBoolean("isProduct", false)) {
                holder.findView(R.id.source_start).setVisibility(View.VISIBLE);
                ((RatingBar) holder.findView(R.id.source_start)).setRating((float) data.optDouble("score", 0.0f));
                ((TextView) holder.findView(R.id.tv_replay)).setVisibility(View.GONE);
            } else {
                holder.findView(R.id.source_start).setVisibility(View.GONE);
                ((TextView) holder.findView(R.id.tv_replay)).setVisibility(View.VISIBLE);
                ((TextView) holder.findView(R.id.tv_replay)).setText(String.format(Locale.getDefault(), "%d条回复", data.optInt("reply")));
            }
        }
        // The row click listener reads this tag to build the reply dialog payload.
        holder.itemView.setTag(data);

        ((TextView) holder.findView(R.id.user_nick_name)).setText(data.optString("username"));
        ((TextView) holder.findView(R.id.time)).setText(data.optString("add_time"));

        {
            ImageView head = ((ImageView) holder.findView(R.id.user_face_image));
            ImageLoader.loadImage(head.getContext(), data.optString("avatar"), head);
            // The row is stored under its own id key so the avatar click handler can find the uid,
            // username and avatar.
            head.setTag(R.id.user_face_image, data);
        }

        {
            // zan 1 selects the praised icon and a red count. Any other value, including a missing
            // key, selects the plain icon and a gray count.
            int isPraise = data.optInt("zan", 0);

            holder.findView(R.id.praise_group).setTag(data);
            ((ImageView) holder.findView(R.id.praise_button)).setImageResource(isPraise == 1 ? R.drawable.page_comment_praised : R.drawable.page_comment_praise);
            ((TextView) holder.findView(R.id.praise_number)).setText(data.optString("praise"));
            ((TextView) holder.findView(R.id.praise_number)).setTextColor(holder.itemView.getResources().getColor(isPraise == 1 ? R.color.login_red : android.R.color.darker_gray));
        }

        {
            // With no replyuser, or a blank one, only content is shown; otherwise an @name: prefix
            // comes first.
            if (data.opt("replyuser") == null || mtopsdk.common.util.StringUtils.isBlank(data.optString("replyuser"))) {
                ((TextView) holder.findView(R.id.comment_info)).setText(data.optString("content"));
            } else {
                SpannableString replyName = new SpannableString("@" + data.optString("replyuser") + ":");
                // The gray span covers only the prefix: replyuser abc gives @abc:, spanning 0 to
                // 5. The span's exclusive end keeps the content appended next from turning gray.
                replyName.setSpan(new ForegroundColorSpan(holder.itemView.getResources().getColor(android.R.color.darker_gray)), 0, replyName.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                ((TextView) holder.findView(R.id.comment_info)).setText(replyName);
                ((TextView) holder.findView(R.id.comment_info)).append(data.optString("content"));
            }

            ((TextView) holder.findView(R.id.comment_info)).setMaxLines(50);
        }

        {
            JSONArray pics = data.optJSONArray("pic");
            if (pics == null) {
                pics = new JSONArray();
            }
            // At most four thumbnails. Six pictures give size 4; two pictures show pic1 and pic2
            // and hide pic3 and pic4; no pictures hides the whole group.
            int size = pics.length() > 4 ? 4 : pics.length();
            holder.findView(R.id.pic_group).setVisibility(size > 0 ? View.VISIBLE : View.GONE);

            // Every picture view is tagged, shown or not, so the shared clickListener can always
            // find the row.
            holder.findView(R.id.pic1).setTag(R.id.pic_group, data);
            holder.findView(R.id.pic2).setTag(R.id.pic_group, data);
            holder.findView(R.id.pic3).setTag(R.id.pic_group, data);
            holder.findView(R.id.pic4).setTag(R.id.pic_group, data);

            holder.findView(R.id.pic1).setVisibility(size > 0 ? View.VISIBLE : View.GONE);
            holder.findView(R.id.pic2).setVisibility(size > 1 ? View.VISIBLE : View.GONE);
            holder.findView(R.id.pic3).setVisibility(size > 2 ? View.VISIBLE : View.GONE);
            holder.findView(R.id.pic4).setVisibility(size > 3 ? View.VISIBLE : View.GONE);
            for (int i = 0; i < size; i++) {
                // This relies on the first four children of pic_group being the picture views in
                // order pic1 to pic4. Thumbnails load from the raw picid, while the full-screen
                // viewer adds IMAGE_BASE_URL in front.
                ImageView imageView = (ImageView) ((LinearLayout) holder.findView(R.id.pic_group)).getChildAt(i);
                ImageLoader.loadImage(imageView.getContext(), pics.optJSONObject(i).optString("picid"), imageView);
            }
        }

    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        BaseViewHolder holder = new BaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_reply_comment_1, parent, false));

        // Listeners are attached once per holder and read row data from view tags at tap time, so
        // rebinding a recycled holder changes what they act on.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // uiModel is dereferenced here, so setUIModel must have been called before a row
                // is tapped.
                GHelper.getInstance().hideInput(uiModel.getView().getContext(), v);
                JSONObject comment = (JSONObject) v.getTag();
                Intent intent = new Intent(v.getContext(), ReplyDialog.class);
                // isHead true marks the payload as coming from this top-level comment row;
                // ItemReplyComment2 sends the same fields without it.
                intent.putExtra("comment", new JsonHelper()
                        .put("cid", comment.optString("cid"))
                        .put("username", comment.optString("username"))
                        .put("msg", comment.optString("content"))
                        .put("zan", comment.optString("zan"))
                        .put("isHead", true)
                        .getJson().toString());
                v.getContext().startActivity(intent);
            }
        });

        holder.findView(R.id.praise_group).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JSONObject data = (JSONObject) v.getTag();
                praise(data);
            }
        });

        holder.findView(R.id.user_face_image).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the commenter's page using the data that onBindViewHolder stored under the
                // R.id.user_face_image key.
                JSONObject data = (JSONObject) v.getTag(R.id.user_face_image);
                NavHelper.open(new UIPerson().setData(new JsonHelper().put("uid", data.optString("uid")).put("username", data.optString("username"))
                        .put("avatar", data.optString("avatar")).getJson()));
            }
        });

        // All four pictures share one listener, which tells them apart by view id.
        holder.findView(R.id.pic1).setOnClickListener(clickListener);
        holder.findView(R.id.pic2).setOnClickListener(clickListener);
        holder.findView(R.id.pic3).setOnClickListener(clickListener);
        holder.findView(R.id.pic4).setOnClickListener(clickListener);

        return holder;
    }
}
