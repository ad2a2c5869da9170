/*
 * Forwards each scroll-position change of a standard ScrollView to at most one listener of the
 * type PullToZoomScrollViewEx declares, passing the new (l, t) and old (oldl, oldt) offsets
 * unchanged.
 */
package com.valsarel.net.view.scrollview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

import com.valsarel.net.view.pulltozoomview.PullToZoomScrollViewEx;

/** A ScrollView that tells a listener each time it scrolls. */
public class InternalScrollView extends ScrollView {

    /**
     * Holds one listener at a time; setting another replaces it, and null turns forwarding off.
     */
    private PullToZoomScrollViewEx.OnScrollViewChangedListener listener;

    public InternalScrollView(Context context) {
        super(context);
    }

    public InternalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollViewChangedListener(PullToZoomScrollViewEx.OnScrollViewChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // The framework's own scroll handling runs first, so by the time the listener is called
        // the view already reports the new offsets.
        super.onScrollChanged(l, t, oldl, oldt);
        if (listener != null) {
            listener.onInternalScrollChanged(l, t, oldl, oldt);
        }
    }
}
