package com.valsarel.net.view.listview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.lsjwzh.widget.recyclerviewpager.RecyclerViewPager;

/**
 * The experience rows' horizontal pager (a RecyclerViewPager in the layout). It keeps the list it
 * sits in (its father), which a page change lets take touches back.
 */
public class MyRecyclerViewPager extends RecyclerViewPager {

    private ViewGroup mFather;

    public MyRecyclerViewPager(Context context) {
        super(context);
    }

    public MyRecyclerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyRecyclerViewPager(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setmFather(ViewGroup father) {
        mFather = father;
    }

    public ViewGroup getmFather() {
        return mFather;
    }
}
