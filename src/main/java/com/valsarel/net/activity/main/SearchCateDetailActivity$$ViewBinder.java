/*
 * Binds the category detail screen's views and taps. After the parent binder runs, it loads the
 * change_type and order_sort_type image views into the activity's fields. It routes taps on
 * change_type and sort_type to the activity's layout toggle and sort toggle through debouncing
 * listeners. unbind clears both fields after the parent unbinds.
 */
package com.valsarel.net.activity.main;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valsarel.net.R;
import com.valsarel.net.activity.BaseAutoLayoutActivity$$ViewBinder;

public class SearchCateDetailActivity$$ViewBinder<T extends SearchCateDetailActivity>
    extends BaseAutoLayoutActivity$$ViewBinder<T>
{

    @Override
    public void bind(ButterKnife.Finder finder, T activity, Object source)
    {
        super.bind(finder, activity, source);
        // A single required lookup of change_type serves both the changeType field and its click
        // listener, so a missing view fails here before either is set.
        View view = (View)finder.findRequiredView(source, R.id.change_type, "field 'changeType' and method 'changeTypeClick'");
        activity.changeType = (ImageView)finder.castView(view, R.id.change_type, "field 'changeType'");
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                activity.changeTypeClick();
            }
        });
        // The order_sort_type icon is only stored; taps are taken by the separate sort_type view
        // below, which is bound for its method alone.
        activity.orderSortType = (ImageView)finder.castView((View)finder.findRequiredView(source, R.id.order_sort_type, "field 'orderSortType'"), R.id.order_sort_type, "field 'orderSortType'");
        ((View)finder.findRequiredView(source, R.id.sort_type, "method 'changeOrderSortType'")).setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                activity.changeOrderSortType();
            }
        });
    }

    @Override
    public void unbind(T activity)
    {
        super.unbind(activity);
        // Only the two fields are cleared, since sort_type was never stored in a field.
        activity.changeType = null;
        activity.orderSortType = null;
    }
}
