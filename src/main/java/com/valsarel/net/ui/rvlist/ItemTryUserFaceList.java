/*
 * Shows a title converted from HTML by XHtml above a nested grid of 28dp avatar images, both read
 * from the row's JSON ("title" and "imgs"). onCreateViewHolder gives each holder its own inner
 * adapter, which reads a list stored as a tag on the inner RecyclerView. onBindViewHolder takes
 * that same list back from the tag, refills it and notifies the adapter, so a holder must be
 * created before it is bound. An entry whose "more" flag is true makes the inner bind show a fixed
 * drawable instead of a round avatar.
 */
package com.valsarel.net.ui.rvlist;

import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.base.oneactivity.util.DensityUtil;
import com.base.refreshlayout.adapter.BaseAdapter2;
import com.base.refreshlayout.adapter.BaseViewHolder;
import com.valsarel.net.R;
import com.valsarel.net.utils.ImageLoader;
import com.valsarel.net.utils.JsonHelper;
import com.valsarel.net.utils.html.XHtml;

import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Binds one list item: an HTML title plus a grid of up to three rows of round avatars. Each holder's
 * inner grid has its own imgs list, kept as a tag on its RecyclerView, which each bind refills
 * before notifying that grid's adapter.
 */
public class ItemTryUserFaceList implements ItemRecycle<BaseViewHolder> {
    public static final int VIEW_TYPE = 10075;
    private LinkedList<JSONObject> imgs = new LinkedList<>();
    private BaseAdapter2 adapter;

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position, JSONObject json) {
        final RecyclerView recyclerView = (RecyclerView) holder.findView(R.id.i_rv);
        @SuppressWarnings("unchecked")
        final LinkedList<JSONObject> imgs = (LinkedList<JSONObject>) recyclerView.getTag(R.id.i_rv);
        final JSONArray imgsArr = json.optJSONArray("imgs");
        // A row with no "imgs" array gets a count of 0, so the loop below adds nothing and the
        // grid is shown empty.
        final int count = imgsArr == null ? 0 : imgsArr.length();
        final TextView tv = (TextView) holder.findView(R.id.i_tv);
        final String tipsText = json.optString("title");
        tv.setText(XHtml.fromHtml(tipsText));
        // one column per 34dp of the usable width
        final int span = (DensityUtil.getScreenWidth() - DensityUtil.dp2px(24f)) / DensityUtil.dp2px(34f);
        // A new layout manager is set on every bind, so the span follows the current screen width.
        recyclerView.setLayoutManager(new GridLayoutManager(recyclerView.getContext(), span, LinearLayoutManager.VERTICAL, false));
        // at most three rows; the last cell becomes a "more" marker when there are too many
        final int maxOptNum = span * 3;
        imgs.clear();
        // With 9 columns, maxOptNum is 27. For 30 avatars, 26 are shown and the marker below fills
        // the 27th cell. For exactly 27 avatars, all 27 are shown and no marker is added.
        final int showCount = count <= maxOptNum ? count : maxOptNum - 1;
        for (int i = 0; i < showCount; i++) {
            final JSONObject avatarJson = imgsArr.optJSONObject(i);
            imgs.add(avatarJson);
        }
        if (count > maxOptNum) {
            // The marker entry has only "more": true and no "avatar" key.
            imgs.add(new JsonHelper().put("more", true).getJson());
        }
        // getAdapter returns the inner adapter set in onCreateViewHolder, which reads the list
        // that was just refilled.
        recyclerView.getAdapter().notifyDataSetChanged();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        BaseViewHolder holder = new BaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_try_user_face, parent, false));
        final RecyclerView recyclerView = (RecyclerView) holder.findView(R.id.i_rv);
        final LinkedList<JSONObject> imgs = new LinkedList<>();
        // The inner adapter captures this list, so binds must change it in place and never replace
        // it.
        recyclerView.setTag(R.id.i_rv, imgs);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Every side gets 4dp, so two neighbouring avatars are 8dp apart.
                final int gap = DensityUtil.dp2px(4f);
                outRect.top = gap;
                outRect.bottom = gap;
                outRect.right = gap;
                outRect.left = gap;
            }
        });
        adapter = new BaseAdapter2() {
            @Override
            public int getItemCount() {
                // The item count is the size of the tagged list, so it changes only when
                // onBindViewHolder refills that list.
                return imgs.size();
            }

            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                final JSONObject avatarJson = imgs.get(position);
                // The marker shows icon_point. Other entries load their "avatar" URL cropped to a
                // circle.
                if (avatarJson.optBoolean("more")) {
                    ImageLoader.loadImage(R.drawable.icon_point, (ImageView) holder.itemView);
                } else {
                    ImageLoader.loadImageCicle(avatarJson.optString("avatar"), (ImageView) holder.itemView);
                }
            }

            @Override
            public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                final ImageView imageView = new ImageView(parent.getContext());
                imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                final int wh = DensityUtil.dp2px(28f);
                imageView.setLayoutParams(new ViewGroup.LayoutParams(wh, wh));
                // The ImageView is the holder's whole itemView, which lets the bind above cast
                // holder.itemView directly.
                return new BaseViewHolder(imageView);
            }
        };
        recyclerView.setAdapter(adapter);
        return holder;
    }
}
