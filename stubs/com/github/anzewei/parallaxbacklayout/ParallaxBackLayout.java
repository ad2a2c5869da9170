/*
 * Stand-in for ParallaxBackLayout (com.github.anzewei.parallaxbacklayout), which is not served:
 * the layout that lets a swipe from the left edge close the activity.
 */
package com.github.anzewei.parallaxbacklayout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Wraps the activity's content. With the gesture enabled, a drag that starts at the left edge
 * moves the content along; let go past a third of the width and the activity finishes, else the
 * content slides back.
 */
public class ParallaxBackLayout extends FrameLayout {

    private static final int EDGE_DP = 24;

    private Activity activity;
    private boolean enableGesture = true;
    private boolean dragging;
    private float downX;

    public ParallaxBackLayout(Context context) {
        super(context);
    }

    public void setEnableGesture(boolean enable) {
        enableGesture = enable;
    }

    /** Moves the activity's content view into this layout; the view that had the focus keeps it. */
    public void attachToActivity(Activity activity) {
        this.activity = activity;
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        View content = decor.getChildAt(0);
        View focused = content.findFocus();
        decor.removeView(content);
        addView(content);
        decor.addView(this);
        if (focused != null) {
            focused.requestFocus();
        }
    }

    private View content() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (!enableGesture || content() == null) {
            return false;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            dragging = downX < EDGE_DP * getResources().getDisplayMetrics().density;
        }
        return dragging && event.getActionMasked() == MotionEvent.ACTION_MOVE && event.getX() > downX;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        View content = content();
        if (!dragging || content == null) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                content.setTranslationX(Math.max(0, event.getX() - downX));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                if (content.getTranslationX() > getWidth() / 3f) {
                    scrollToFinishActivity();
                } else {
                    content.animate().translationX(0).setListener(null).start();
                }
                return true;
            default:
                return true;
        }
    }

    /** Slides the content out to the right, then finishes the activity. */
    public void scrollToFinishActivity() {
        View content = content();
        if (content == null || getWidth() == 0) {
            finishActivity();
            return;
        }
        content.animate().translationX(getWidth()).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                finishActivity();
            }
        }).start();
    }

    private void finishActivity() {
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
            activity.overridePendingTransition(0, 0);
        }
    }
}
