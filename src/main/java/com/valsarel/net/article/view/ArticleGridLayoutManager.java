/*
 * A GridLayoutManager whose vertical scrolling can be switched off at runtime. The constructors
 * pass straight to the parent, and setScrollEnabled sets a flag that canScrollVertically checks
 * alongside the parent's own answer.
 */
package com.valsarel.net.article.view;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.util.AttributeSet;

public class ArticleGridLayoutManager extends GridLayoutManager {


    /**
     * Starts true, so the grid scrolls like a plain GridLayoutManager until it is turned off.
     */
    private boolean isScrollEnabled = true;

    public ArticleGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public ArticleGridLayoutManager(Context context, int spanCount, int orientation,
                                   boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    public ArticleGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr,
                                   int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public void setScrollEnabled(boolean flag) {
        this.isScrollEnabled = flag;
    }

    @Override
    public boolean canScrollVertically() {
        return isScrollEnabled && super.canScrollVertically();
    }
}
