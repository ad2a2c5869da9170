package com.valsarel.net.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A vertical list whose rows slide left to show a menu: each row's root is a horizontal group
 * whose last child (the delete button of the address rows) lies beyond the right edge. Dragging a
 * row left scrolls its root up to the menu's width; on release the row opens when dragged past
 * half of that width (or flung left) and closes otherwise. One row is open at a time.
 */
public class SlideRecyclerView extends RecyclerView {

    private final int touchSlop;
    private final Scroller scroller;
    private VelocityTracker velocityTracker;
    /** The row being dragged, and the one left open. */
    private ViewGroup flingView;
    private ViewGroup openView;
    private int menuWidth;
    private float firstX, firstY, lastX;
    private boolean sliding;

    public SlideRecyclerView(Context context) {
        this(context, null);
    }

    public SlideRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlideRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        scroller = new Scroller(context);
    }

    /** Slides the open row, if any, back shut. */
    public void closeMenu() {
        if (openView != null && openView.getScrollX() != 0) {
            scroller.startScroll(openView.getScrollX(), 0, -openView.getScrollX(), 0, 200);
            flingView = openView;
            invalidate();
        }
        openView = null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        float x = e.getX(), y = e.getY();
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                if (!scroller.isFinished()) {
                    scroller.abortAnimation();
                    if (flingView != null) flingView.scrollTo(scroller.getFinalX(), 0);
                }
                firstX = lastX = x;
                firstY = y;
                View child = findChildViewUnder(x, y);
                ViewGroup row = child instanceof ViewGroup ? (ViewGroup) child : null;
                if (openView != null && openView != row) {
                    // a touch elsewhere shuts the open row
                    openView.scrollTo(0, 0);
                    openView = null;
                }
                flingView = row;
                menuWidth = 0;
                if (row != null && row.getChildCount() > 1) {
                    menuWidth = row.getChildAt(row.getChildCount() - 1).getWidth();
                }
                obtainVelocity(e);
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                obtainVelocity(e);
                if (startsSliding(e)) return true;
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                releaseVelocity();
                break;
        }
        return super.onInterceptTouchEvent(e);
    }

    /** A drag mostly sideways, past the touch slop, on a row with a menu. */
    private boolean startsSliding(MotionEvent e) {
        float dx = e.getX() - firstX, dy = e.getY() - firstY;
        if (flingView != null && menuWidth > 0 && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy)) {
            sliding = true;
        }
        return sliding;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // a row that holds no touchable view gets its moves here without the intercept
        if (!sliding && e.getActionMasked() == MotionEvent.ACTION_MOVE) {
            obtainVelocity(e);
            startsSliding(e);
        }
        if (!sliding || flingView == null) {
            return super.onTouchEvent(e);
        }
        obtainVelocity(e);
        float x = e.getX();
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_MOVE: {
                int scrollX = flingView.getScrollX() + (int) (lastX - x);
                flingView.scrollTo(Math.max(0, Math.min(menuWidth, scrollX)), 0);
                lastX = x;
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                velocityTracker.computeCurrentVelocity(1000);
                float vx = velocityTracker.getXVelocity();
                int scrollX = flingView.getScrollX();
                boolean open = vx < -600 || (vx <= 600 && scrollX > menuWidth / 2);
                int target = open ? menuWidth : 0;
                scroller.startScroll(scrollX, 0, target - scrollX, 0, 200);
                openView = open ? flingView : null;
                sliding = false;
                releaseVelocity();
                invalidate();
                break;
            }
        }
        return true;
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset() && flingView != null) {
            flingView.scrollTo(scroller.getCurrX(), 0);
            invalidate();
        }
    }

    private void obtainVelocity(MotionEvent e) {
        if (velocityTracker == null) velocityTracker = VelocityTracker.obtain();
        velocityTracker.addMovement(e);
    }

    private void releaseVelocity() {
        if (velocityTracker != null) {
            velocityTracker.clear();
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }
}
