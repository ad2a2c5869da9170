/*
 * A HorizontalScrollView holding a row of four inflated pages that snaps a whole screen width when
 * the finger lifts. init builds the row once, at construction. The first page is narrowed by
 * right2 and pushed right by a margin of the same size; the other pages are a full screen wide,
 * because right is 0. mBaseScrollX records the scroll position of the page the view last snapped
 * to. onTouchEvent compares the drag distance from that position with the 150 px mScrollX
 * threshold and either moves one screen forward or back, or returns to the current page.
 */
package com.valsarel.net.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.valsarel.net.R;

public class ExperienceListItemView extends HorizontalScrollView{
    private LinearLayout rootView;

    private int mScreenHeight;
    private int mScreenWidth;

    // 累计整体偏移量
    private int mBaseScrollX;
    // 一个item滑动多少距离时，自动完成滑动
    private int mScrollX = 150;
    private LayoutInflater mLayoutInflater;

    private int right;
    private int right2;

    public ExperienceListItemView(Context context) {
        this(context, null);
    }

    public ExperienceListItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExperienceListItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // init screen
        DisplayMetrics dm = context.getApplicationContext().getResources().getDisplayMetrics();
        mScreenWidth = dm.widthPixels;
        mScreenHeight = dm.heightPixels;

        init();
    }

    private void init() {
        rootView = new LinearLayout(getContext());
        LinearLayout.LayoutParams rootViewLayoutParams = new LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        rootView.setOrientation(LinearLayout.HORIZONTAL);
        rootView.setLayoutParams(rootViewLayoutParams);

        this.addView(rootView);

        // init margin
        right = 0;
        // The first page's width plus its left margin add up to exactly one screen: with a 1080 px
        // screen and right2 = 30, the page is 1050 px wide after a 30 px margin.
        right2 = getContext().getResources().getDimensionPixelOffset(R.dimen.main_image_item_padding_left_right) - 20;

        // create main tab image
        mLayoutInflater = LayoutInflater.from(getContext());
        LinearLayout mainTabImagePageView;

        // Each pass inflates a fresh page with attachToRoot false. The page goes into rootView
        // rather than this, because a HorizontalScrollView takes only one direct child.
        for (int i = 0; i < 4; i++) {
            mainTabImagePageView = (LinearLayout) mLayoutInflater
                .inflate(R.layout.main_tab_item_experience_image3, this, false);
            LinearLayout.LayoutParams fillParentParams;

            if (i == 0)
                fillParentParams = new LinearLayout.LayoutParams(mScreenWidth - right2, LinearLayout.LayoutParams.MATCH_PARENT);
            else
                fillParentParams = new LinearLayout.LayoutParams(mScreenWidth - right, LinearLayout.LayoutParams.MATCH_PARENT);

            if (i == 0)
                fillParentParams.setMargins(right2, 0, 0, 0);

            mainTabImagePageView.setLayoutParams(fillParentParams);

            rootView.addView(mainTabImagePageView);
        }
    }

    /**
     * Signed drag distance from the snapped page: positive means dragged toward the next page,
     * negative toward the previous one.
     */
    private int getBaseScrollX() {
        return getScrollX() - mBaseScrollX;
    }

    private void baseSmoothScrollTo(int x) {
        smoothScrollTo(mBaseScrollX + x, 0);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean handled;

        switch (ev.getAction()) {
            case MotionEvent.ACTION_UP:
                int baseScrollX = getBaseScrollX();
                // With a 1080 px screen and mBaseScrollX = 0, a release at scroll 200 passes 150,
                // so the view animates to 1080 and mBaseScrollX becomes 1080. A release at 100 or
                // at -100 returns it to 0, and a release at -200 moves it back one screen.
                if (baseScrollX > mScrollX) {
                    baseSmoothScrollTo(mScreenWidth);
                    mBaseScrollX += mScreenWidth - right;
                } else if (baseScrollX > 0) {
                    baseSmoothScrollTo(0);
                } else if (baseScrollX > -mScrollX) {
                    baseSmoothScrollTo(0);
                } else {
                    baseSmoothScrollTo(-mScreenWidth);
                    mBaseScrollX -= mScreenWidth - right;
                }
                // Because UP is consumed here, the superclass never sees it and its own
                // fling-on-release does not run; every other action goes to the superclass so
                // dragging still works.
                handled = true;
                break;
            default:
                handled = super.onTouchEvent(ev);
        }

        return handled;
    }
}
