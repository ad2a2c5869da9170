package com.valsarel.net.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays its children out left to right and wraps them onto a new line when the width runs out
 * (tags, spec chips, meta chips). specifyLines limits the number of lines shown; children that
 * would fall on a later line are not shown.
 */
public class FlowLayout extends ViewGroup {

    private int maxLines = Integer.MAX_VALUE;

    public FlowLayout(Context context) {
        super(context);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Shows at most this many lines. */
    public void specifyLines(int lines) {
        maxLines = lines;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int available = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : widthSize - getPaddingLeft() - getPaddingRight();
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            }
        }
        int[] size = place(available, false);
        int w = size[0] + getPaddingLeft() + getPaddingRight();
        int h = size[1] + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(widthMode == MeasureSpec.EXACTLY ? widthSize : resolveSize(w, widthMeasureSpec),
                resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        place(r - l - getPaddingLeft() - getPaddingRight(), true);
    }

    /**
     * Walks the measured children line by line; with layout true it also places them. A child
     * wraps when it does not fit after what the line already holds. Returns the used width and
     * height.
     */
    private int[] place(int available, boolean layout) {
        int lineWidth = 0, lineHeight = 0, maxWidth = 0, top = 0, lines = 0;
        boolean full = false;
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int cw = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int ch = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            if (!full && lines > 0 && lineWidth > 0 && lineWidth + cw > available) {
                if (lines >= maxLines) {
                    full = true;
                } else {
                    top += lineHeight;
                    lineWidth = 0;
                    lineHeight = 0;
                    lines++;
                }
            }
            if (!full && lines == 0) {
                if (maxLines < 1) full = true;
                else lines = 1;
            }
            if (full) {
                // beyond the last allowed line: not shown
                if (layout) child.layout(0, 0, 0, 0);
                continue;
            }
            if (layout) {
                int cl = getPaddingLeft() + lineWidth + lp.leftMargin;
                int ct = getPaddingTop() + top + lp.topMargin;
                child.layout(cl, ct, cl + child.getMeasuredWidth(), ct + child.getMeasuredHeight());
            }
            lineWidth += cw;
            lineHeight = Math.max(lineHeight, ch);
            maxWidth = Math.max(maxWidth, lineWidth);
        }
        return new int[]{maxWidth, top + lineHeight};
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams ? new MarginLayoutParams((MarginLayoutParams) p) : new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }
}
