/*
 * Lists a province's cities in the order given, one name per row, reusing the area_item row with
 * its catalog header hidden. Row views are recycled, so only the name is set for each position.
 */
package com.valsarel.net.adapter.user;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valsarel.net.R;
import com.valsarel.net.entity.Cities;

import java.util.List;

/**
 * A province's cities, one name a row (area_item without its letter header), in the given order.
 */
public class CityListAdapter extends BaseAdapter {

    private final Context context;
    private final List<Cities> cities;

    public CityListAdapter(Context context, List<Cities> cities) {
        this.context = context;
        this.cities = cities;
    }

    @Override
    public int getCount() {
        return cities.size();
    }

    @Override
    public Object getItem(int i) {
        return cities.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position itself serves as the row id.
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.area_item, viewGroup, false);
            // Hidden only when a row is first inflated; a recycled row comes from this adapter
            // too, so it already has the header hidden.
            convertView.findViewById(R.id.tv_catalog).setVisibility(View.GONE);
        }
        ((TextView) convertView.findViewById(R.id.name)).setText(cities.get(i).CityName);
        return convertView;
    }
}
