package com.valsarel.net.view.listview;

import android.content.Context;
import android.util.AttributeSet;

import com.lsjwzh.widget.recyclerviewpager.RecyclerViewPager;

/** The experience rows' horizontal pager of pictures (a RecyclerViewPager in the layout). */
public class MyRecyclerViewPager extends RecyclerViewPager {

    public MyRecyclerViewPager(Context context) {
        super(context);
    }

    public MyRecyclerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyRecyclerViewPager(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
