/*
 * Binds a block with a title, a count and a "datalist" of users. With more than one user it fills
 * a nested two-column grid through the inner UserNameListAdapter; with exactly one it fills the
 * inline user group; with none it hides both. setUserText fills the name, avatar and optional
 * coloured tag, and both the single-user path and each grid cell use it. Both layouts must
 * therefore provide tv_name, user_image and tv_tag.
 */
package com.valsarel.net.ui.rvlist;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.base.refreshlayout.adapter.BaseAdapter2;
import com.base.refreshlayout.adapter.BaseViewHolder;
import com.valsarel.net.R;
import com.valsarel.net.utils.ImageLoader;
import com.valsarel.net.utils.JsonHelper;

import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ItemTryDetailNameList implements ItemRecycle<BaseViewHolder> {

    /**
     * The inner adapter is a non-static inner class, so it calls this method on the enclosing
     * instance for each grid cell.
     */
    void setUserText(BaseViewHolder holder, JSONObject item) {
        TextView text = ((TextView) holder.getView(R.id.tv_name));
        String s = item.optString("username");
        text.setText(s);

        ImageView userImage = ((ImageView) holder.getView(R.id.user_image));
        String s1 = item.optString("avatar");
        ImageLoader.loadImage(userImage.getContext(), s1, userImage);


        final TextView tvTag = ((TextView) holder.getView(R.id.tv_tag));
        // The tag is hidden when empty. Colours default to white on black; a malformed text colour
        // gives white, while Color.parseColor throws on a malformed background.
        if (JsonHelper.isEmply(item, "user_tag_content")) {
            tvTag.setVisibility(View.GONE);
        } else {
            String string = item.optString("user_tag_content");
            tvTag.setText(string);
            tvTag.setVisibility(View.VISIBLE);
            tvTag.setTextColor(Color.parseColor(JsonHelper.optColor(item, "user_tag_color")));
            GradientDrawable gradientDrawable = (GradientDrawable) tvTag.getBackground().mutate();
            gradientDrawable.setColor(Color.parseColor(item.optString("user_tag_bg", "#000000")));
        }
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position, JSONObject itemJson) {

        ((TextView) holder.getView(R.id.tv_title)).setText(itemJson.optString("title"));
        ((TextView) holder.getView(R.id.tv_number)).setText(itemJson.optString("count"));

        JSONArray datalist = itemJson.optJSONArray("datalist");
        // A missing datalist counts as zero users, so both user views are hidden.
        int length = datalist == null ? 0 : datalist.length();
        RecyclerView rvUser = (RecyclerView) holder.getView(R.id.rv_user);
        LinearLayout llUserGroup = (LinearLayout) holder.getView(R.id.ll_user_group);
        if (length > 1) {
            rvUser.setVisibility(View.VISIBLE);
            llUserGroup.setVisibility(View.GONE);

            // The cast relies on any adapter on rv_user having been set by the branch below.
            UserNameListAdapter itemTryDetailsComment = (UserNameListAdapter) rvUser.getAdapter();

            // The grid is set up once per holder on its first multi-user bind; disabling nested
            // scrolling keeps the inner grid from scrolling apart from the outer list.
            if (itemTryDetailsComment == null) {
                rvUser.setNestedScrollingEnabled(false);
                RecyclerView.LayoutManager layoutManager = new GridLayoutManager(rvUser.getContext(), 2, GridLayoutManager.VERTICAL, false);
                rvUser.setLayoutManager(layoutManager);
                itemTryDetailsComment = new UserNameListAdapter();
                rvUser.setAdapter(itemTryDetailsComment);
                itemTryDetailsComment.setList(JsonHelper.arrayToList(datalist));
            }
            // The list is reloaded only when datalist differs from the array stored as tag, so
            // rebinding the same item skips the reload.
            if (!datalist.equals(rvUser.getTag())) {
                itemTryDetailsComment.setList(JsonHelper.arrayToList(datalist));
                itemTryDetailsComment.notifyDataSetChanged();
            }
            rvUser.setTag(datalist);
        } else if (length == 1) {
            rvUser.setVisibility(View.GONE);
            llUserGroup.setVisibility(View.VISIBLE);

            // Exactly one user is shown inline instead of as a one-cell grid.
            setUserText(holder, datalist.optJSONObject(0));
        } else {
            rvUser.setVisibility(View.GONE);
            llUserGroup.setVisibility(View.GONE);
        }

    }

    public static final int VIEW_TYPE = 10034;

    class UserNameListAdapter extends BaseAdapter2 {

        /**
         * setList clears this list and copies the elements in, so the adapter holds its own list
         * rather than the caller's.
         */
        List<JSONObject> list = new LinkedList<>();

        @Override
        public int getItemCount() {
            return list.size();
        }

        public void setList(List<JSONObject> list) {
            this.list.clear();
            this.list.addAll(list);
            notifyDataSetChanged();
        }

        @Override
        public void onBindViewHolder(BaseViewHolder holder, int position) {
            // Grid cells use the same filling logic as the single-user view.
            setUserText(holder, list.get(position));
        }

        @Override
        public BaseViewHolder onCreateViewHolder(ViewGroup parent, int resourceId) {
            return new BaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_try_detail_name_list_user, parent, false));
        }
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parenxt, int resourceId) {
        final BaseViewHolder holder = new BaseViewHolder(LayoutInflater.from(parenxt.getContext()).inflate(R.layout.item_try_detail_name_list, parenxt, false));

        return holder;
    }
}
