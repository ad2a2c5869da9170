/*
 * Binds a card with an HTML title and remark above a nested grid of platform logo and name cells
 * taken from mcn_platform. Each holder owns its own list, created in onCreateViewHolder and stored
 * as a tag on the nested RecyclerView. That list backs the nested adapter, and every bind clears
 * and refills it and then notifies that adapter.
 */
package com.valsarel.net.ui.rvlist;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.base.oneactivity.util.DensityUtil;
import com.base.refreshlayout.adapter.BaseAdapter2;
import com.base.refreshlayout.adapter.BaseViewHolder;
import com.valsarel.net.R;
import com.valsarel.net.utils.ImageLoader;
import com.valsarel.net.utils.html.XHtml;

import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ItemTryDetailsPlatformTag implements ItemRecycle<BaseViewHolder> {

    public static final int VIEW_TYPE = 10082;

    /**
     * Each holder keeps its own platform list, tagged on its RecyclerView. Every bind replaces
     * that list and notifies that RecyclerView's adapter.
     */
    private LinkedList<JSONObject> pts = new LinkedList<JSONObject>();

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position, JSONObject json) {
        final RecyclerView rv = (RecyclerView) holder.getView(R.id.i_rv);
        JSONArray mcn_platform = json.optJSONArray("mcn_platform");
        ((TextView) holder.getView(R.id.i_tv)).setText(XHtml.fromHtml(json.optString("title")));
        ((TextView) holder.getView(R.id.i_tv_01)).setText(XHtml.fromHtml(json.optString("remake")));
        // A missing mcn_platform counts as zero platforms, so the fill loop adds nothing.
        int columns = mcn_platform == null ? 0 : mcn_platform.length();
        // GridLayoutManager 的列数至少为 1
        int emptySize = Math.max(1, Math.min((DensityUtil.getScreenWidth() - DensityUtil.dp2px(16.0F)) / DensityUtil.dp2px(56.0F), columns));
        // A new layout manager is set on each bind because the column count depends on the record.
        GridLayoutManager layoutManager = new GridLayoutManager(rv.getContext(), emptySize, RecyclerView.VERTICAL, false);
        rv.setLayoutManager(layoutManager);
        @SuppressWarnings("unchecked")
        LinkedList<JSONObject> pts = (LinkedList<JSONObject>) rv.getTag(R.id.i_rv);
        pts.clear();
        for (int i = 0; i < columns; i++) {
            pts.add(mcn_platform.optJSONObject(i));
        }
        rv.getAdapter().notifyDataSetChanged();
    }

    private BaseAdapter2 adapterRc;

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View layout = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_detail_pt, parent, false);
        BaseViewHolder holder = new BaseViewHolder(layout);
        final LinkedList<JSONObject> pts = new LinkedList<JSONObject>();
        // The tag is keyed by the RecyclerView's own id so that bind can find this holder's list.
        holder.getView(R.id.i_rv).setTag(R.id.i_rv, pts);
        ((RecyclerView) holder.getView(R.id.i_rv)).setAdapter(adapterRc = new BaseAdapter2() {
            @Override
            public int getItemCount() {
                return pts.size();
            }

            @Override
            public void onBindViewHolder(BaseViewHolder holder2, int position) {
                // Position indexes this holder's list; each cell loads the logo URL into the image
                // and shows the platform name.
                JSONObject json = pts.get(position);
                ImageLoader.loadImageUrl(json.optString("logo"), (ImageView) holder2.getView(R.id.ii_iv));
                ((TextView) holder2.getView(R.id.ii_tv)).setText(json.optString("platform"));
            }


            @Override
            public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_i_dpt, parent, false);
                return new BaseViewHolder(view);
            }

        });
        return holder;
    }
}
