/*
 * Renders a praise row: a count title, a horizontal strip of avatars from the "result" array, a
 * "more" marker when there are more avatars than fit, and a click target that opens UIParseList
 * for the article. onCreateViewHolder first computes praiseMaxNumber from the screen width. It
 * then builds a nested RecyclerView whose adapter reads a LinkedList stored as that RecyclerView's
 * tag. onBindViewHolder refills the list only when the array differs from the one stored on the
 * item view. praiseMaxNumber is a single field shared by all holders and recomputed at each holder
 * creation.
 */
package com.valsarel.net.ui.rvlist;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.base.oneactivity.util.DensityUtil;
import com.base.oneactivity.util.NavHelper;
import com.base.refreshlayout.adapter.BaseAdapter2;
import com.base.refreshlayout.adapter.BaseViewHolder;
import com.valsarel.net.R;
import com.valsarel.net.ui.UIParseList;
import com.valsarel.net.utils.ImageLoader;
import com.valsarel.net.utils.JsonHelper;

import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class ItemArticlePraise implements ItemRecycle<BaseViewHolder> {
    public static final int VIEW_TYPE = 10025;

    /**
     * Reassigned at every holder creation, so it refers to the avatar adapter of the most recently
     * created holder.
     */
    RecyclerView.Adapter adapter;

    /**
     * Number of avatar slots shown. It stays 0 until initMaxPraise runs in the first
     * onCreateViewHolder.
     */
    int praiseMaxNumber;

    /**
     * Requires the parent's context to be an Activity, because it is cast in order to reach the
     * WindowManager for the screen width.
     */
    private void initMaxPraise(Context context) {
        WindowManager wm = (WindowManager)((Activity)context).getWindowManager();

        int padding = DensityUtil.px2dp(context.getResources().getDimensionPixelSize(R.dimen.main_image_item_padding_left_right));
        int margin = DensityUtil.px2dp(context.getResources().getDimensionPixelSize(R.dimen.praise_image_padding));
        int itemSize = DensityUtil.px2dp(context.getResources().getDimensionPixelSize(R.dimen.praise_image_size)) + margin;

        int width = DensityUtil.px2dp(wm.getDefaultDisplay().getWidth());
        // All sizes are in dp; for example, a width of 360, padding of 15 and an item of 30 plus 6
        // give (360 - 15) / 36 = 9 by integer division, minus one slot = 8.
        praiseMaxNumber = (width - padding) / itemSize - 1;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position, JSONObject json) {
        JSONArray jsonArray = json.optJSONArray("result");
        // An absent array is treated as empty, which hides the list and the click target below.
        if (jsonArray == null) jsonArray = new JSONArray();

        holder.getView(R.id.praise_list_group).setVisibility(jsonArray.length() > 0 ? View.VISIBLE : View.GONE);
        holder.getView(R.id.praise_click).setVisibility(jsonArray.length() > 0 ? View.VISIBLE : View.GONE);
        // Uses the same threshold that caps the avatar adapter's item count; for example, 12
        // avatars with a maximum of 8 show 8 avatars plus this marker.
        holder.getView(R.id.more_praise).setVisibility(jsonArray.length() > praiseMaxNumber ? View.VISIBLE : View.GONE);

        // The array stored on the previous bind is compared first, so rebinding the same array
        // skips rebuilding the avatar list.
        if (!jsonArray.equals(holder.itemView.getTag())) {
            holder.itemView.setTag(jsonArray);
            // The avatar list and adapter belong to the holder's own avatar RecyclerView.
            RecyclerView praiseList = (RecyclerView) holder.getView(R.id.praise_list);
            // This is the LinkedList created in onCreateViewHolder. Clearing it and adding to it
            // in place keeps the adapter's captured reference valid.
            List<JSONObject> list = (List<JSONObject>) praiseList.getTag();
            list.clear();
            list.addAll(JsonHelper.arrayToList(jsonArray));
            praiseList.getAdapter().notifyDataSetChanged();
        }

        // The click target gets the whole row JSON because its listener needs "blogid" and "type"
        // from it.
        holder.getView(R.id.praise_click).setTag(json);

        ((TextView) holder.getView(R.id.praise_title)).setText(String.format(Locale.getDefault(), "%d人赞过", json.optInt("praise")));
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Runs for every new holder and overwrites the shared praiseMaxNumber.
        initMaxPraise(viewGroup.getContext());

        BaseViewHolder holder = new BaseViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_article_content_praise, viewGroup, false));
        RecyclerView recyclerView = (RecyclerView) holder.getView(R.id.praise_list);
        final List<JSONObject> list = new LinkedList<>();
        recyclerView.setTag(list);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(), LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(adapter = new BaseAdapter2() {
            @Override
            public int getItemCount() {
                // Caps the strip at praiseMaxNumber; for example, 5 avatars with a maximum of 8
                // show 5, and 12 show 8.
                return list.size() <= praiseMaxNumber ? list.size() : praiseMaxNumber;
            }

            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                // Positions never exceed the capped count, so get stays within the list's bounds.
                JSONObject json = list.get(position);
                ImageView circleImageView = (ImageView) holder.getView(R.id.praise_user_image);
                ImageLoader.loadImage(circleImageView.getContext(), json.optString("avatar"), circleImageView);
            }

            @Override
            public BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
                return new BaseViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_article_praise_list_item, viewGroup, false));
            }
        });
        holder.getView(R.id.praise_click).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JSONObject jsonTag = (JSONObject) v.getTag();
                if (jsonTag == null) return;

                // Passes only "blogid" and "type", copied from the row JSON into a new object, to
                // the list screen.
                NavHelper.show(new UIParseList().setData(new JsonHelper().put("blogid", jsonTag.optString("blogid")).put("type", jsonTag.optString("type")).getJson()));
            }
        });
        return holder;
    }
}
