/*
 * Binds a home-list row for a topic with its cover, title, participant avatars and participant
 * count, and opens the talk screen with its "blogid" when tapped. The row object is kept as the
 * item view's tag; the click handler reads it, and binding uses it to skip rebuilding the avatars
 * when the same object is bound again.
 */
package com.valsarel.net.ui.rvlist;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.base.oneactivity.util.DensityUtil;
import com.base.oneactivity.util.NavHelper;
import com.base.refreshlayout.adapter.BaseViewHolder;
import com.valsarel.net.R;
import com.valsarel.net.ui.UITalk;
import com.valsarel.net.utils.ImageLoader;
import com.valsarel.net.utils.JsonHelper;
import com.valsarel.net.view.UserFaceGroupView;

import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class ItemHomeTodayTopic implements ItemRecycle<BaseViewHolder> {

    public static final int VIEW_TYPE = 10002;

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position, JSONObject jsonObject) {
        ImageView ivTodayTopic = (ImageView) holder.findView(R.id.image_today_topic);
        ImageLoader.loadImage(ivTodayTopic.getContext(), jsonObject.optString("cover"), ivTodayTopic);
        ((TextView) holder.findView(R.id.text_today_topic_title)).setText(jsonObject.optString("title"));
        JSONArray replytopiclist = jsonObject.optJSONArray("replytopiclist");
        UserFaceGroupView viewByPosition = (UserFaceGroupView) holder.findView(R.id.user_face_group);
        if (replytopiclist == null)
            replytopiclist = new JSONArray();
        int jsonSize = replytopiclist.length();
        viewByPosition.setVisibility(jsonSize <= 0 ? View.GONE : View.VISIBLE);
        // JSONObject compares by identity here, so only a different row object clears and reloads
        // the avatars.
        if (!jsonObject.equals(holder.itemView.getTag())) {
            viewByPosition.clear();
            List<String> urlList = new LinkedList<>();
            // Avatars are collected in reverse order of "replytopiclist", so the last reply's
            // avatar comes first.
            for (int i = jsonSize - 1; i >= 0; i--) {
                urlList.add(replytopiclist.optJSONObject(i).optString("avatar"));
            }
            viewByPosition.setImages(urlList);
            holder.itemView.setTag(jsonObject);
        }
        ((TextView) holder.findView(R.id.text_reply)).setText(String.format(Locale.getDefault(), "%d人参与", jsonObject.optInt("reply")));
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder holder = new BaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_rv_today_topic, parent, false));
        // Cover height is half of the screen width minus 24 dp, the same box as the trial carousel
        // images.
        holder.findView(R.id.image_today_topic).getLayoutParams().height = (DensityUtil.getScreenWidth() - DensityUtil.dp2px(24)) / 2;
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag is set in the branch of binding that handles a new row object, so it
                // holds the row last bound to this holder.
                JSONObject tag = (JSONObject) v.getTag();
                NavHelper.start(new UITalk().setData(new JsonHelper().put("blogid", tag.optString("blogid")).getJson()));
            }
        });
        return holder;
    }
}
