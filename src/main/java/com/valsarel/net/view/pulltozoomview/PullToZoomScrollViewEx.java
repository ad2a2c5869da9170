package com.valsarel.net.view.pulltozoomview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/** The pull-to-zoom scroll view; its scroll listener type is shared with InternalScrollView. */
public class PullToZoomScrollViewEx extends ScrollView {

    /** Told the new and old scroll position each time the inner scroll view scrolls. */
    public interface OnScrollViewChangedListener {
        void onInternalScrollChanged(int left, int top, int oldLeft, int oldTop);
    }

    public PullToZoomScrollViewEx(Context context) {
        super(context);
    }

    public PullToZoomScrollViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
