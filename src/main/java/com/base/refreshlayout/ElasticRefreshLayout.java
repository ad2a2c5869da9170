/*
 * Gives a scrollable child an elastic overscroll: when the child is already at its top or bottom,
 * a vertical drag moves the child by its translation, capped at 500 px, and on release or when the
 * drag falls back under 20 px it springs back to zero. findScrollChild must run once the children
 * exist, because the edge checks and translations all act on the target it picks; with no target
 * both edge checks return false and nothing moves. dispatchTouchEvent sends every event through
 * onTouchEvent first and passes it on to the children only when that returns false. pulling and
 * animating are shared by the touch handler and the spring-back animation and gate each other.
 */
package com.base.refreshlayout;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ScrollView;

import androidx.core.view.ViewCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * 阻尼刷新布局
 */
public class ElasticRefreshLayout extends FrameLayout {

    private View target; //用户包裹内容的view
    /**
     * Zero means no anchor yet, so the next move event only records its y instead of computing a
     * drag; a touch exactly at y 0 counts as unanchored.
     */
    private float downY; //手指点击的位置
    private float offsetY; //拖动的距离
    /**
     * Set once a drag passes a threshold; while true the reset branch returns true so the children
     * do not see the event, and it is cleared only when the spring-back ends.
     */
    boolean pulling;
    /**
     * True from the start to the end of the spring-back; down and move events are swallowed
     * meanwhile.
     */
    boolean animating;

    public ElasticRefreshLayout(Context context) {
        super(context);
    }

    /**
     * 是否滑动到底部
     */
    public boolean isAtBottom() {
        // Each supported child type gets its own test; a RecyclerView with another kind of layout
        // manager, or any other target, falls through to false.
        if (target instanceof RecyclerView) {
            RecyclerView.LayoutManager layoutManager = ((RecyclerView) target).getLayoutManager();
            // No laid-out children counts as being at the bottom, before the layout manager is
            // asked anything.
            if (((RecyclerView) target).getChildCount() == 0) return true;
            if (layoutManager instanceof LinearLayoutManager) {
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                // Falls back to the last partly visible item when no item is fully visible, for
                // example a single item taller than the list.
                int lastVisiblePosition = linearLayoutManager.findLastCompletelyVisibleItemPosition();
                if (lastVisiblePosition == -1) {
                    lastVisiblePosition = linearLayoutManager.findLastVisibleItemPosition();
                }
                // At the bottom only when that item is the adapter's last and its bottom edge plus
                // its bottom decoration lines up exactly with the list's measured height; item 9
                // of 10, or a last item still 1 px past the edge, both give false.
                return lastVisiblePosition == layoutManager.getItemCount() - 1 && layoutManager.findViewByPosition(lastVisiblePosition).getBottom() + layoutManager.getBottomDecorationHeight(layoutManager
                        .findViewByPosition(lastVisiblePosition)) == target.getMeasuredHeight();
            } else if (layoutManager instanceof StaggeredGridLayoutManager) {
                StaggeredGridLayoutManager manager = (StaggeredGridLayoutManager) layoutManager;
                // Each span reports its own last fully visible position and the largest decides,
                // so with spans at 18 and 19 and 20 items the result is true.
                int[] lastPositions = manager.findLastCompletelyVisibleItemPositions((int[]) null);
                int last = -1;
                for (int i = 0; i < lastPositions.length; i++) {
                    if (last < lastPositions[i]) {
                        last = lastPositions[i];
                    }
                }
                return last == layoutManager.getItemCount() - 1;
            }
        } else if (target instanceof ListView) {
            int lastVisiblePosition = ((ListView) target).getLastVisiblePosition();
            ListAdapter adapter = ((ListView) target).getAdapter();
            // An empty adapter counts as the bottom; otherwise the last row must be visible and
            // the list unable to scroll further down.
            return adapter.getCount() <= 0 || (lastVisiblePosition == (adapter.getCount() - 1) && !ViewCompat.canScrollVertically((ListView) target, 1));
        } else if (target instanceof ScrollView) {
            // Direction 1 asks whether content remains below.
            return !ViewCompat.canScrollVertically(target, 1);
        } else if (target instanceof NestedScrollView) {
            return !ViewCompat.canScrollVertically(target, 1);
        }
        return false;
    }

    /**
     * 是否滑动到顶部
     */
    public boolean isAtTop() {
        // Mirrors the bottom test for the top edge; other layout managers and target types give
        // false.
        if (target instanceof RecyclerView) {
            RecyclerView.LayoutManager layoutManager = ((RecyclerView) target).getLayoutManager();
            if (layoutManager instanceof LinearLayoutManager) {
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                int firstVisiblePosition = linearLayoutManager.findFirstCompletelyVisibleItemPosition();
                if (firstVisiblePosition == -1) {
                    firstVisiblePosition = linearLayoutManager.findFirstVisibleItemPosition();
                }
                // True when there are no children, or when the first found item is position 0 and
                // its top equals the top decoration height of item 0, so a list scrolled by even
                // one pixel is not at the top.
                return !(layoutManager.getChildCount() > 0 && (firstVisiblePosition != 0 || layoutManager.findViewByPosition(firstVisiblePosition).getTop() !=
                        layoutManager.getTopDecorationHeight(layoutManager.findViewByPosition(0))));
            } else if (layoutManager instanceof StaggeredGridLayoutManager) {
                StaggeredGridLayoutManager manager = (StaggeredGridLayoutManager) layoutManager;
                // Takes the smallest fully visible position across spans; starting from
                // Integer.MAX_VALUE lets any real position replace it, and only 0 counts as the
                // top.
                int[] firstPositions = manager.findFirstCompletelyVisibleItemPositions((int[]) null);
                int first = Integer.MAX_VALUE;
                for (int i = 0; i < firstPositions.length; i++) {
                    if (first > firstPositions[i]) {
                        first = firstPositions[i];
                    }
                }
                return first == 0;
            }
        } else if (target instanceof ListView) {
            int firstVisiblePosition = ((ListView) target).getFirstVisiblePosition();
            ListAdapter adapter = ((ListView) target).getAdapter();
            // An empty adapter counts as the top; otherwise row 0 must be first and the list
            // unable to scroll further up.
            return adapter.getCount() <= 0 || (firstVisiblePosition == 0 && !ViewCompat.canScrollVertically((ListView) target, -1));
        } else if (target instanceof ScrollView) {
            return !ViewCompat.canScrollVertically(target, -1);
        } else if (target instanceof NestedScrollView) {
            return !ViewCompat.canScrollVertically(target, -1);
        }
        return false;
    }

    public ElasticRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ElasticRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * When several children qualify the last one in child order wins; a child of none of these
     * four types is never chosen.
     */
    public void findScrollChild() {
        //遍历子view,找到可以拖拽的view
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child instanceof RecyclerView || child instanceof ListView || child instanceof ScrollView || child instanceof NestedScrollView) {
                target = child;
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public ElasticRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * onTouchEvent sees every event before the children; when it consumes a drag the children get
     * nothing, and returning true regardless keeps the whole gesture coming to this layout.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        //这里拦截触摸事件给ontouch方法处理
        if (!onTouchEvent(ev)) {
            super.dispatchTouchEvent(ev);
        }
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The anchor is recorded and the case falls through; with an offset of 0 no
                // threshold is met, so it continues into the reset branch, which clears downY
                // again and leaves the first move event to set the real anchor.
                downY = event.getY();
                if (animating) {
                    return true;
                }
            case MotionEvent.ACTION_MOVE:
                if (animating) {
                    return true;
                }
                // Without an anchor this move only records one and lets the children scroll.
                if (downY == 0) {
                    downY = event.getY();
                    return false;
                } else {
                    // Positive means the finger has moved down since the anchor.
                    offsetY = event.getY() - downY;
                    // 20 px of slack keeps small drags as ordinary scrolling; at the top, a finger
                    // 120 px below the anchor translates the target by 120, and 700 px is held at
                    // 500.
                    if (isAtTop() && offsetY > 20) {
                        pulling = true;
                        if (offsetY > 500)
                            offsetY = 500;
                        target.setTranslationY(offsetY);
                        return true; //消费事件不传递，使滚动不起作用
                    }
                    // Same for an upward drag at the bottom, clamped at -500.
                    if (isAtBottom() && offsetY < -20) {
                        pulling = true;
                        if (offsetY < -500)
                            offsetY = -500;
                        target.setTranslationY(offsetY);
                        return true;
                    }
                }
                //未超过拖动阈值时与抬起一样复位
            case MotionEvent.ACTION_UP:
            default:
                // Reached on up, on cancel and other actions, and on any move that crossed no
                // threshold; an active pull springs back and the next move sets a new anchor.
                downY = 0;
                if (pulling && !animating) {
                    animateBack();
                }
                // Because pulling is cleared only when the animation ends, events stay away from
                // the children for the whole pull and its spring-back.
                return pulling; //重要，这是确保手势(向上滑动后还原)能正常被处理的条件
        }
    }

    /**
     * 弹回动画
     */
    void animateBack() {
        // Set before starting so touch events arriving during the animation are swallowed.
        animating = true;
        // Starts from the last clamped drag offset, which equals the target's current translation.
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(offsetY, 0);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float y = (float) animation.getAnimatedValue();
                target.setTranslationY(y);
            }
        });
        valueAnimator.setInterpolator(new DecelerateInterpolator());
        // The cast applies before the division, so the added term is whole pixels over 1000; with
        // offsets capped at 500 it adds 0 and the spring-back lasts 300 ms.
        valueAnimator.setDuration(300 + (long) Math.abs(offsetY) / 1000);
        valueAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Clearing all three re-enables touch handling and lets the reset branch return
                // false again.
                offsetY = 0;
                pulling = false;
                animating = false;
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        valueAnimator.start();
    }
}
