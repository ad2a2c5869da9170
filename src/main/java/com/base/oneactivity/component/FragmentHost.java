package com.base.oneactivity.component;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.base.oneactivity.animation.SlideAnimation;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * The page stack of one activity. Pages are views in one FrameLayout: the top page and the one
 * under it (shown while the top one is swiped away) are visible, deeper ones are gone. Opening
 * and closing run a transition of 300 ms through TransitionListeners (SlideAnimation by default).
 */
public class FragmentHost {

    /** Called when a transition starts. */
    public interface StartListener {
        void action(ViewData from, ViewData to);
    }

    /** Called on each frame with the progress from 0 to 1. */
    public interface ChangeListener {
        void action(ViewData from, ViewData to, Float percent);
    }

    /** Called when a transition has ended. */
    public interface FinishListener {
        void action(ViewData from, ViewData to);
    }

    /** The three steps of a transition. */
    public interface TransitionListeners {
        StartListener getOnStart();

        ChangeListener getOnChange();

        FinishListener getOnFinish();
    }

    private static final long DURATION = 300;

    /**
     * Kept across activity instances, so that a re-created activity shows the same pages.
     */
    private static final LinkedList<ViewData> stack = new LinkedList<>();

    private final Activity activity;
    private final FrameLayout root;
    private TransitionListeners nextOpen;
    private boolean nextOpenSet;

    public FragmentHost(Activity activity) {
        this.activity = activity;
        root = new FrameLayout(activity);
    }

    public Activity getActivity() {
        return activity;
    }

    public ViewGroup getRoot() {
        return root;
    }

    public LayoutInflater getLayoutInflater() {
        return activity.getLayoutInflater();
    }

    public List<ViewData> getPages() {
        return new ArrayList<>(stack);
    }

    public ViewData top() {
        return stack.isEmpty() ? null : stack.getLast();
    }

    /**
     * The transition of the next open only; null opens it without one.
     */
    public void setNextTransition(TransitionListeners listeners) {
        nextOpen = listeners;
        nextOpenSet = true;
    }

    /**
     * Puts the page on top. listeners null takes the transition set for the next open, or the
     * slide in.
     */
    public void open(final ViewData page, TransitionListeners listeners) {
        if (listeners == null) {
            listeners = nextOpenSet ? nextOpen : (stack.isEmpty() ? null : new SlideAnimation().getInAnim());
        }
        nextOpenSet = false;
        nextOpen = null;
        final ViewData from = top();
        stack.add(page);
        attach(page);
        run(listeners, from, page, new Runnable() {
            @Override
            public void run() {
                if (from != null) {
                    from.onHint();
                }
                updateVisibility();
                page.onShow();
            }
        });
    }

    /**
     * Closes the top page with the slide out; the last page ends the activity.
     */
    public void back(TransitionListeners listeners) {
        if (stack.size() <= 1) {
            activity.finish();
            return;
        }
        final ViewData from = stack.removeLast();
        final ViewData to = top();
        updateVisibility();
        if (listeners == null) {
            listeners = new SlideAnimation().getOutAnim();
        }
        from.onHint();
        run(listeners, from, to, new Runnable() {
            @Override
            public void run() {
                detach(from);
                to.onShow();
            }
        });
    }

    /**
     * Closes the page: the top page with the slide out, any other at once.
     */
    public void close(ViewData page) {
        if (page == top()) {
            back(null);
        } else {
            remove(page);
        }
    }

    /**
     * Takes the page out at once, with no transition.
     */
    public void remove(ViewData page) {
        if (!stack.contains(page)) {
            return;
        }
        boolean wasTop = page == top();
        stack.remove(page);
        if (wasTop) {
            page.onHint();
        }
        detach(page);
        updateVisibility();
        if (wasTop && top() != null) {
            top().onShow();
        } else if (stack.isEmpty()) {
            activity.finish();
        }
    }

    /**
     * Takes the page and every page above it out at once.
     */
    public void clearTo(ViewData page) {
        int index = stack.indexOf(page);
        if (index < 0) {
            return;
        }
        top().onHint();
        while (stack.size() > index) {
            detach(stack.removeLast());
        }
        updateVisibility();
    }

    /**
     * Takes every page above the first one out at once, so that the first page shows.
     */
    public void clear() {
        if (stack.size() > 1) {
            clearTo(stack.get(1));
            top().onShow();
        }
    }

    /**
     * Builds the views of the pages kept from an earlier activity into this one.
     */
    public boolean restore() {
        if (stack.isEmpty()) {
            return false;
        }
        for (ViewData page : stack) {
            attach(page);
            page.recoverySave();
        }
        updateVisibility();
        top().onShow();
        return true;
    }

    /**
     * Takes the views out of this activity; the pages stay for the next one unless the activity
     * is finishing.
     */
    public void destroy(boolean finishing) {
        root.removeAllViews();
        if (finishing) {
            while (!stack.isEmpty()) {
                stack.removeLast().onDestroy();
            }
        }
    }

    private void attach(ViewData page) {
        View view = page.createView(this);
        root.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        page.onViewCreate();
    }

    private void detach(ViewData page) {
        if (page.getView() != null) {
            root.removeView(page.getView());
        }
        page.onDestroy();
    }

    private void updateVisibility() {
        int size = stack.size();
        for (int i = 0; i < size; i++) {
            View view = stack.get(i).getView();
            if (view != null) {
                view.setVisibility(i >= size - 2 ? View.VISIBLE : View.GONE);
            }
        }
    }

    private void run(TransitionListeners listeners, final ViewData from, final ViewData to, final Runnable end) {
        if (listeners == null) {
            end.run();
            return;
        }
        final StartListener onStart = listeners.getOnStart();
        final ChangeListener onChange = listeners.getOnChange();
        final FinishListener onFinish = listeners.getOnFinish();
        if (onStart != null) {
            onStart.action(from, to);
        }
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (onChange != null) {
                    onChange.action(from, to, (Float) animation.getAnimatedValue());
                }
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (onFinish != null) {
                    onFinish.action(from, to);
                }
                end.run();
            }
        });
        animator.start();
    }
}
