package com.valsarel.net.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * The pager of the tabbed pages (trials, good things, my trials, coupons, feedback, topic and
 * trial detail). Its callers use it as a plain ViewPager.
 */
public class MainViewPager extends ViewPager {

    public MainViewPager(Context context) {
        super(context);
    }

    public MainViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
