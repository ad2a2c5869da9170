package com.valsarel.net.view.pulltozoomview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.appcompat.widget.Toolbar;

import com.ogaclejapan.smarttablayout.SmartTabLayout;

/**
 * The article page's scroll view: a header (the zoom view, e.g. the cover) above the content. As
 * the header scrolls away the toolbar turns from clear to the bar colour, and once it is gone the
 * tabs show (isTabShow). Its scroll listener type is shared with InternalScrollView.
 */
public class PullToZoomScrollViewEx extends ScrollView {

    /** Told the new and old scroll position each time the inner scroll view scrolls. */
    public interface OnScrollViewChangedListener {
        void onInternalScrollChanged(int left, int top, int oldLeft, int oldTop);
    }

    /** Whether the header has scrolled away, so the tabs show. */
    public boolean isTabShow = false;

    private final LinearLayout mRoot;
    private final LinearLayout mHeaderContainer;
    private Toolbar mToolbar;
    private SmartTabLayout mTabLayout;

    public PullToZoomScrollViewEx(Context context) {
        this(context, null);
    }

    public PullToZoomScrollViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRoot = new LinearLayout(context);
        mRoot.setOrientation(LinearLayout.VERTICAL);
        mHeaderContainer = new LinearLayout(context);
        mRoot.addView(mHeaderContainer);
        addView(mRoot, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setmToolbar(Toolbar toolbar) {
        mToolbar = toolbar;
    }

    public void setTabLayout(SmartTabLayout tabLayout) {
        mTabLayout = tabLayout;
    }

    public void setZoomView(View zoomView) {
        mHeaderContainer.removeAllViews();
        mHeaderContainer.addView(zoomView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
    }

    public void setScrollContentView(View contentView) {
        if (mRoot.getChildCount() > 1) {
            mRoot.removeViewAt(1);
        }
        mRoot.addView(contentView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
    }

    public void setHeaderLayoutParams(LinearLayout.LayoutParams params) {
        mHeaderContainer.setLayoutParams(params);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        int header = Math.max(1, mHeaderContainer.getHeight());
        int alpha = Math.min(255, Math.max(0, t * 255 / header));
        if (mToolbar != null) {
            mToolbar.setBackgroundColor(Color.argb(alpha, 217, 68, 54));
        }
        isTabShow = t >= header;
        if (mTabLayout != null) {
            mTabLayout.setVisibility(isTabShow ? View.VISIBLE : View.GONE);
        }
    }
}
