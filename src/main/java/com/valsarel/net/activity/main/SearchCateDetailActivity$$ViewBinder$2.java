package com.valsarel.net.activity.main;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SearchCateDetailActivity$$ViewBinder$2 extends DebouncingOnClickListener
{

    final SearchCateDetailActivity$$ViewBinder this$0;
    final SearchCateDetailActivity val$target;

    /**
     * Rapid repeat clicks are filtered by DebouncingOnClickListener before doClick is reached.
     */
    @Override
    public void doClick(View view)
    {
        val$target.changeOrderSortType();
    }

    SearchCateDetailActivity$$ViewBinder$2(SearchCateDetailActivity$$ViewBinder binder, SearchCateDetailActivity activity)
    {
        super();
        this$0 = binder;
        val$target = activity;
    }
}
