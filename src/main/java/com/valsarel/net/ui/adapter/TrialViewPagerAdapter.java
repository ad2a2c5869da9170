/*
 * Pages a list of view components in a ViewPager, with page titles read from a parallel list of
 * JSON tabs. instantiateItem attaches a component's view to the container and returns that view as
 * the page key. Because of this, isViewFromObject can compare the two directly, and destroyItem
 * removes the view by position.
 */
package com.valsarel.net.ui.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.base.oneactivity.component.ViewComponent;

import java.util.LinkedList;
import java.util.List;

import org.json.JSONObject;

public class TrialViewPagerAdapter extends PagerAdapter {
    private List<ViewComponent> uis = new LinkedList<>();
    private List<JSONObject> tabs = null;

    public TrialViewPagerAdapter() {
        this(null, null);
    }

    public TrialViewPagerAdapter(List<ViewComponent> us, List<JSONObject> paramPagerSwipItems) {
        // Null lists become empty lists, so getCount and getPageTitle never dereference null.
        tabs = paramPagerSwipItems == null ? new LinkedList<>() : paramPagerSwipItems;
        uis = us == null ? new LinkedList<>() : us;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(uis.get(position).getView());
    }

    @Override
    public int getCount() {
        return uis.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // There may be fewer tabs than pages; with three components and two tabs, page index 2
        // gets an empty title.
        if (position >= tabs.size()) {
            return "";
        }
        return tabs.get(position).optString("title");
    }

    public List<ViewComponent> getUis() {
        return uis;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ViewComponent u = uis.get(position);
        container.addView(u.getView());
        return u.getView();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view.equals(object);
    }
}
