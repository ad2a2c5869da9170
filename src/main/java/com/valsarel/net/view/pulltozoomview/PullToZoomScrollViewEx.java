package com.valsarel.net.view.pulltozoomview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.appcompat.widget.Toolbar;

/**
 * The pull-to-zoom scroll view: a header (setZoomView) above the content (setScrollContentView).
 * As the content scrolls up over the header, the given toolbar's background fades in (alpha 0 at
 * the top to 255 once the header is gone) and the given tabs show while it is not transparent
 * (isTabShow, read by the pages that switch tabs).
 * Its scroll listener type is shared with InternalScrollView.
 */
public class PullToZoomScrollViewEx extends ScrollView {

    /** Told the new and old scroll position each time the inner scroll view scrolls. */
    public interface OnScrollViewChangedListener {
        void onInternalScrollChanged(int left, int top, int oldLeft, int oldTop);
    }

    /** Whether the tabs show: the toolbar is not transparent. */
    public boolean isTabShow = false;

    private LinearLayout root;
    private View zoomView;
    private Toolbar mToolbar;
    private View tabLayout;

    public PullToZoomScrollViewEx(Context context) {
        super(context);
    }

    public PullToZoomScrollViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private LinearLayout root() {
        if (root == null) {
            root = new LinearLayout(getContext());
            root.setOrientation(LinearLayout.VERTICAL);
            addView(root, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        return root;
    }

    public void setZoomView(View view) {
        if (zoomView != null) {
            root().removeView(zoomView);
        }
        zoomView = view;
        root().addView(view, 0);
    }

    public void setScrollContentView(View view) {
        root().addView(view);
    }

    /** The header's size. */
    public void setHeaderLayoutParams(LinearLayout.LayoutParams params) {
        if (zoomView != null) {
            zoomView.setLayoutParams(params);
        }
    }

    public void setmToolbar(Toolbar toolbar) {
        mToolbar = toolbar;
    }

    public void setTabLayout(View tabLayout) {
        this.tabLayout = tabLayout;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        int header = zoomView == null ? 0 : zoomView.getHeight();
        int alpha = header <= 0 ? 255 : Math.min(255, Math.max(0, t) * 255 / header);
        if (mToolbar != null) {
            mToolbar.setBackgroundColor(Color.argb(alpha, 0xD9, 0x44, 0x36));
        }
        isTabShow = alpha > 0;
        if (tabLayout != null) {
            tabLayout.setVisibility(isTabShow ? VISIBLE : GONE);
        }
    }
}
