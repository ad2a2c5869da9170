/*
 * Binds the me-page header from a user JSON. With no uid it shows a default face and a login
 * prompt; otherwise it shows the avatar, username, an optional coloured tag and a message badge.
 * Tapping the header opens login only while logged out, and the message icon opens either login or
 * the news screen. Both click handlers check the stored user from UserHelper at tap time, not the
 * bound item.
 */
package com.valsarel.net.ui.rvlist;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.base.oneactivity.util.NavHelper;
import com.base.oneactivity.component.ViewComponent;
import com.base.refreshlayout.adapter.BaseViewHolder;
import com.valsarel.net.R;
import com.valsarel.net.ui.UILogin;
import com.valsarel.net.ui.UINews;
import com.valsarel.net.utils.Constants;
import com.valsarel.net.utils.ImageLoader;
import com.valsarel.net.utils.JsonHelper;
import com.valsarel.net.utils.UserHelper;

import org.json.JSONObject;

public class ItemMeHeader implements ItemRecycle<BaseViewHolder> {
    public static final int VIEW_TYPE = 10009;
    ViewComponent uiModel;

    public ItemMeHeader(ViewComponent uiModel) {
        this.uiModel = uiModel;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder groupViewHolder, int position, JSONObject item) {
        groupViewHolder.itemView.setTag(item);
        //标题
        TextView textTitle = groupViewHolder.getView(R.id.text_user_name);
        //描述
        TextView textInfo = groupViewHolder.itemView.findViewById(R.id.text_user_info);
        //头像
        ImageView userImage = groupViewHolder.itemView.findViewById(R.id.user_image);
        TextView tvNumber = groupViewHolder.getView(R.id.tv_number);
        TextView tvTip = groupViewHolder.getView(R.id.tv_tip);
        // Logged out here means JsonHelper.isEmply on uid. textInfo becomes INVISIBLE rather than
        // GONE, so it keeps its space in the layout.
        if (JsonHelper.isEmply(item, "uid")) {
            userImage.setImageResource(R.drawable.default_user_face);
            textTitle.setText("登录/注册");
            tvNumber.setVisibility(View.GONE);
            tvTip.setVisibility(View.GONE);
            textInfo.setVisibility(View.INVISIBLE);
        } else {
            // number drives the badge: 0 or missing hides both views, -1 hides the count and shows
            // tvTip, and any other value shows the count (for example, 3 shows 3).
            int number = item.optInt("number");
            tvNumber.setVisibility(number == 0 ? View.GONE : View.VISIBLE);
            tvTip.setVisibility(View.GONE);
            if (number == -1){
                tvNumber.setVisibility(View.GONE);
                tvTip.setVisibility(View.VISIBLE);
            }else {
                tvNumber.setText(number+"");
                tvTip.setVisibility(View.GONE);
            }
            ImageLoader.loadUserFaceImage(userImage.getContext(), item.optString("avatar"), userImage);
            textTitle.setText(item.optString("username"));
            if (JsonHelper.isEmply(item, "user_tag_content")) {
                textInfo.setVisibility(View.GONE);
            } else {
                textInfo.setVisibility(View.VISIBLE);
                // user_tag_color defaults to white, also when it is empty or cannot be parsed.
                textInfo.setTextColor(Color.parseColor(JsonHelper.optColor(item, "user_tag_color")));

                // mutate() gives this view its own drawable state, so recolouring its background
                // does not change other views inflated from the same drawable.
                GradientDrawable myGrad = (GradientDrawable) textInfo.getBackground().mutate();
                myGrad.setColor(Color.parseColor(JsonHelper.optColor(item, "user_tag_bg")));
            }
            // Set in both branches; when the tag is empty the view is hidden, so the empty text is
            // never seen.
            textInfo.setText(item.optString("user_tag_content"));
        }
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder viewHolder = new BaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_me_header, parent, false));
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the stored user at tap time, so a login after binding takes effect without
                // a rebind. A tap while logged in does nothing.
                if (JsonHelper.isEmply(UserHelper.getInstance().getUser(), "uid")) {
                    NavHelper.push(new UILogin());
                }
            }
        });
        viewHolder.getView(R.id.iv_msg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (JsonHelper.isEmply(UserHelper.getInstance().getUser(), "uid")) {
                    NavHelper.push(new UILogin());
                } else {
                    NavHelper.push(new UINews());
                }
            }
        });
        if (Constants.isDebug) {
            viewHolder.getView(R.id.user_image).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        }
        return viewHolder;
    }
}
