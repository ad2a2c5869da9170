package com.valsarel.net.article.view;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * Linear layout manager whose vertical scrolling can be switched off at run time (the article
 * page keeps it off until the body is in).
 */
public class ArticleLinearLayoutManager extends LinearLayoutManager {

    private boolean isScrollEnabled = true;

    public ArticleLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public void setScrollEnabled(boolean flag) {
        this.isScrollEnabled = flag;
    }

    @Override
    public boolean canScrollVertically() {
        return isScrollEnabled && super.canScrollVertically();
    }
}
