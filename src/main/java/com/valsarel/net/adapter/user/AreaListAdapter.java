/*
 * Lists areas in a ListView and shows a letter header above the first row of each letter group. A
 * row's section is the char code of its area's first letter, or '#' when GHelper.isABC rejects
 * that char. getView asks getSectionForPosition for the row's section and shows the header only
 * when getPositionForSection finds that same row first. So rows sharing a letter get a single
 * header only when they are adjacent.
 */
package com.valsarel.net.adapter.user;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.valsarel.net.R;
import com.valsarel.net.common.GHelper;
import com.valsarel.net.entity.Area;

import java.util.ArrayList;
import java.util.List;

public class AreaListAdapter extends BaseAdapter implements SectionIndexer{

    private Context context;
    /**
     * The constructor replaces this empty list with the caller's list reference, so later changes
     * to that list show up on the next redraw.
     */
    private List<Area> areas = new ArrayList<Area>();

    public AreaListAdapter(Context context,
                           List<Area> areas) {
        this.context = context;
        this.areas = areas;
    }

    @Override
    public int getCount() {
        if (areas.size() <= 0) {
            return 0;
        }

        return areas.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        // A new row is inflated on every call and convertView is ignored, so rows are never
        // recycled.
        convertView = LayoutInflater.from(context).inflate(R.layout.area_item, viewGroup, false);

        TextView nameView = (TextView) convertView.findViewById(R.id.name);
        nameView.setText(areas.get(i).ProvinceName);

        TextView tvLetter = (TextView) convertView.findViewById(R.id.tv_catalog);
        // 根据position获取类别的首字母的Char ascii值
        int section = getSectionForPosition(i);
        // 如果当前位置等于该分类首字母的Char的位置，则该分类首字母显示首字母
        if (i == getPositionForSection(section)) {
            tvLetter.setVisibility(View.VISIBLE);
            // The first letter must be non-empty, or charAt(0) throws.
            char c = areas.get(i).getFirstLetter().charAt(0);
            if (GHelper.getInstance().isABC(c)) {
                tvLetter.setText("" + c);
            } else {
                tvLetter.setText("#");
            }
        } else {
            tvLetter.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * 根据ListView的当前位置获取分类的首字母的Char ascii值
     */
    @Override
    public int getSectionForPosition(int position) {
        if (areas != null) {
            if (GHelper.getInstance().isABC(areas.get(position).getFirstLetter().charAt(0))) {
                // The section is the letter's char code; for example, "B" gives 66.
                return areas.get(position).getFirstLetter().charAt(0);
            } else {
                return '#';
            }
        }
        return -1;
    }

    /**
     * 根据分类的首字母的Char ascii值获取其第一次出现该首字母的位置
     */
    @Override
    public int getPositionForSection(int section) {
        // This is a linear scan run once per getView call, so drawing n rows costs about n squared
        // checks. If no row matches, it returns -1.
        for (int i = 0; i < getCount(); i++) {
            char c;
            if (GHelper.getInstance().isABC(areas.get(i).getFirstLetter().charAt(0))) {
                c = areas.get(i).getFirstLetter().charAt(0);
            } else {
                c = '#';
            }

            if (section == c) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public Object[] getSections() {
        return null;
    }
}
