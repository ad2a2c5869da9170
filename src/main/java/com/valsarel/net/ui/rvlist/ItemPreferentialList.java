/*
 * Each call to onBindViewHolder turns a JSON "result" array of mall/price pairs into a line chart
 * of price history. It fills two parallel lists: mall names for the X axis and prices for the Y
 * axis. These lists are fields of the binder, cleared and refilled on each bind that is not
 * skipped. They are then passed to the chart, which is initialised with them. When the array is
 * empty or absent, the chart section is hidden entirely.
 */
package com.valsarel.net.ui.rvlist;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.base.refreshlayout.adapter.BaseViewHolder;
import com.valsarel.net.R;
import com.valsarel.net.view.MyLineChartView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ItemPreferentialList implements ItemRecycle<BaseViewHolder> {
    public static final int VIEW_TYPE = 10045;
    /**
     * Y values run in the same order as priceStatusX, so index i of both lists describes one mall
     * entry.
     */
    public List<Double> priceStatusY = new ArrayList<>();
    public List<String> priceStatusX = new ArrayList<>();
    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position, JSONObject data) {
        // When the data equals the tag left by the previous bind, the method returns early, so the
        // chart is not rebuilt and the lists are not cleared.
        if(data.equals(holder.itemView.getTag())) return;
        holder.itemView.setTag(data);

        priceStatusY.clear();
        priceStatusX.clear();

        JSONArray result = data.optJSONArray("result");
        // A missing "result" array counts as zero entries, which routes the bind to the hidden
        // branch below.
        int length = result==null?0:result.length();
        for (int i = 0; i < length; i++) {
            JSONObject item = result.optJSONObject(i);
            priceStatusX.add(item.optString("mall"));
            // optDouble yields NaN when "price" is missing or not numeric, and that value is added
            // to the Y list as is.
            priceStatusY.add(item.optDouble("price"));
        }
        // The padding, header, scroll container and chart are toggled together, so the section is
        // either fully shown or fully gone.
        if(length<=0){
            holder.getView(R.id.top_padding).setVisibility(View.GONE);
            holder.getView(R.id.history_preferential).setVisibility(View.GONE);
            holder.getView(R.id.hs_chart).setVisibility(View.GONE);
            holder.getView(R.id.lc_chart).setVisibility(View.GONE);
        }else{
            holder.getView(R.id.top_padding).setVisibility(View.VISIBLE);
            holder.getView(R.id.history_preferential).setVisibility(View.VISIBLE);
            holder.getView(R.id.hs_chart).setVisibility(View.VISIBLE);
            holder.getView(R.id.lc_chart).setVisibility(View.VISIBLE);

            ((MyLineChartView)holder.getView(R.id.lc_chart)).setXItems(priceStatusX);
            ((MyLineChartView)holder.getView(R.id.lc_chart)).setYItems(priceStatusY);
            ((MyLineChartView)holder.getView(R.id.lc_chart)).init();
        }


    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_preferential_list, parent, false));
    }
}
