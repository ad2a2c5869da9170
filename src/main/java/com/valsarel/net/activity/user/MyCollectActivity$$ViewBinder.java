/*
 * Binds MyCollectActivity's tab layout and view pager by id after the base binder runs, and fills
 * its two tab title strings from resources.
 */
package com.valsarel.net.activity.user;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import butterknife.ButterKnife;

import com.valsarel.net.R;
import com.valsarel.net.activity.BaseActionBarActivity$$ViewBinder;

public class MyCollectActivity$$ViewBinder<T extends MyCollectActivity> extends BaseActionBarActivity$$ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        View view;
        view = finder.findRequiredView(source, R.id.tab_layout, "field 'mTabLayout'");
        target.mTabLayout = finder.castView(view, R.id.tab_layout, "field 'mTabLayout'");
        view = finder.findRequiredView(source, R.id.viewpager, "field 'mViewPager'");
        target.mViewPager = finder.castView(view, R.id.viewpager, "field 'mViewPager'");

        // The titles are read through the context obtained from source, not from any view.
        Context context = finder.getContext(source);
        Resources res = context.getResources();
        target.collect_page_1_tab = res.getString(R.string.collect_article);
        target.collect_page_2_tab = res.getString(R.string.collect_product);
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);

        // Only the two views are cleared; collect_page_1_tab and collect_page_2_tab keep their
        // values after unbind.
        target.mTabLayout = null;
        target.mViewPager = null;
    }
}
