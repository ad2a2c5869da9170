/*
 * Adds pull-to-refresh at the top and pull-to-load-more at the bottom of a scrollable child. init
 * must be called after the children are added: it sets the flags, adds a default header indicator
 * when none is set, and registers this layout as the touch listener of the scrollable child, so
 * drags are handled in onTouch while the child keeps scrolling unless onTouch returns true.
 * onTouch moves an integer state through idle, pulling, past-threshold, and loading or refreshing,
 * translating the child and the indicators and reporting the same state codes to them. A release
 * past a threshold calls performLoadMore or performRefresh, which notify the listeners, and the
 * host ends those states with finishLoading or reset, which put the state back to idle.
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
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ScrollView;

import androidx.core.view.ViewCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.base.refreshlayout.indicator.DefaultRefreshIndicator;
import com.base.refreshlayout.indicator.RefreshIndicator;

/**
 * 上拉加载，下拉刷新
 */
public class RefreshLayout extends FrameLayout implements View.OnTouchListener {

    private View target; //用户包裹内容的view
    private RefreshIndicator header, footer; //头部刷新view
    /**
     * 1 idle, 2 dragging up at the bottom, 3 dragging down at the top, 4 dragged past the footer,
     * 5 dragged past the header, 6 loading more, 7 refreshing; the indicators receive the same
     * numbers.
     */
    private int state = 1; //状态
    /**
     * Raw screen y of the anchor; 0 means none, so the next down or move event only records it.
     */
    private float downY; //手指点击的位置
    /**
     * Read only in the idle state, where a downward drag starts a refresh pull only while it is 0.
     */
    private float scrollOffset;  //手指拖动的距离
    /**
     * True means more data may be loaded; false makes the next load-more release report no more
     * data instead.
     */
    boolean loading; //加载更多的flag
    boolean canDown; //true是则允许在滑动到顶部时拖动
    boolean canUp; //true是则允许在滑动到底部时拖动
    private OnRefreshListener refreshListener;  //刷新回调
    private OnLoadMoreListener loadMoreListener; //加载更多回调
    private OnNoMoreDataListener noMoreDataListener; //无更多数据回调

    public RefreshLayout(Context context) {
        super(context);
    }

    public void init() {
        // Calling this again also resets loading, canDown and canUp to true.
        loading = true;
        canDown = true;
        canUp = true;
        //设置默认的header
        if (header == null) {
            // The header is added as a child before the scan, so the scan below also visits it.
            header = new DefaultRefreshIndicator(getContext(), 1);
            addView(header.getView());
        }
        //遍历子view,找到可以拖拽的view
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            // When several children qualify, the last one in child order becomes the target and
            // keeps the listener.
            if (child instanceof RecyclerView || child instanceof ListView || child instanceof ScrollView || child instanceof NestedScrollView) {
                target = child;
                target.setOnTouchListener(this);
            }
        }
    }

    /**
     * 是否滑动到底部
     */
    public boolean isAtBottom() {
        // An empty RecyclerView, a linear list whose last item's bottom plus decoration meets the
        // measured height, a staggered grid whose largest fully visible span position is the last
        // item, an empty ListView or one showing its last row that cannot scroll down, or a scroll
        // view that cannot scroll down count as the bottom; anything else is false.
        if (target instanceof RecyclerView) {
            RecyclerView.LayoutManager layoutManager = ((RecyclerView) target).getLayoutManager();
            if (((RecyclerView) target).getChildCount() == 0) return true;
            if (layoutManager instanceof LinearLayoutManager) {
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                int lastVisiblePosition = linearLayoutManager.findLastCompletelyVisibleItemPosition();
                if (lastVisiblePosition == -1) {
                    lastVisiblePosition = linearLayoutManager.findLastVisibleItemPosition();
                }
                return (lastVisiblePosition == layoutManager.getItemCount() - 1) && layoutManager.findViewByPosition(lastVisiblePosition).getBottom() + layoutManager.getBottomDecorationHeight(layoutManager
                        .findViewByPosition(lastVisiblePosition)) == target.getMeasuredHeight();
            } else if (layoutManager instanceof StaggeredGridLayoutManager) {
                StaggeredGridLayoutManager manager = (StaggeredGridLayoutManager) layoutManager;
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
            return adapter.getCount() <= 0 || (lastVisiblePosition == (adapter.getCount() - 1) && !ViewCompat.canScrollVertically((ListView) target, 1));
        } else if (target instanceof ScrollView) {
            return !target.canScrollVertically(1);
        } else if (target instanceof NestedScrollView) {
            return !target.canScrollVertically(1);
        }
        return false;
    }

    /**
     * 是否滑动到顶部
     */
    public boolean isAtTop() {
        // Top-edge mirror of isAtBottom: position 0 flush with its top decoration, smallest span
        // position 0, or no upward scroll left; unsupported targets give false.
        if (target instanceof RecyclerView) {
            RecyclerView.LayoutManager layoutManager = ((RecyclerView) target).getLayoutManager();
            if (layoutManager instanceof LinearLayoutManager) {
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                int firstVisiblePosition = linearLayoutManager.findFirstCompletelyVisibleItemPosition();
                if (firstVisiblePosition == -1) {
                    firstVisiblePosition = linearLayoutManager.findFirstVisibleItemPosition();
                }
                return !(layoutManager.getChildCount() > 0 && (firstVisiblePosition != 0 || layoutManager.findViewByPosition(firstVisiblePosition).getTop() !=
                        layoutManager.getTopDecorationHeight(layoutManager.findViewByPosition(0))));
            } else if (layoutManager instanceof StaggeredGridLayoutManager) {
                StaggeredGridLayoutManager manager = (StaggeredGridLayoutManager) layoutManager;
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
            return adapter.getCount() <= 0 || (firstVisiblePosition == 0 && !ViewCompat.canScrollVertically((ListView) target, -1));
        } else if (target instanceof ScrollView) {
            return !ViewCompat.canScrollVertically(target, -1);
        } else if (target instanceof NestedScrollView) {
            return !ViewCompat.canScrollVertically(target, -1);
        }
        return false;
    }

    public RefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public RefreshLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }


    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // Raw screen y does not change when the target is translated, unlike y relative to
                // the target, which moves with it during the drag.
                int offsetY = (int) event.getRawY();
                if (downY == 0) {
                    downY = offsetY;
                } else {
                    // From here the int holds the drag distance; positive is downward.
                    offsetY = (int) (offsetY - downY);
                    // A disallowed direction counts as no drag, so the idle state is never left in
                    // that direction.
                    if ((offsetY < 0 && !canUp) || (offsetY > 0 && !canDown)) {
                        offsetY = 0;
                    }
                    if (state == 1) { //初始化状态下
                        // Load-more needs an upward drag, the bottom reached and content that can
                        // still scroll up, so a list that fits on screen entirely does not start
                        // it.
                        if (offsetY < 0 && isAtBottom() && ViewCompat.canScrollVertically(v, -1)) {
                            state = 2;  //加载更多状态
                        } else if (offsetY > 0 && isAtTop() && scrollOffset == 0) {
                            state = 3; //下拉刷新状态
                        }
                        // Re-anchoring where the state was entered makes the pull distance start
                        // from 0 there; the event is not consumed, so the target keeps scrolling.
                        downY = event.getRawY();
                        break;
                    } else if (((offsetY < 0 && canUp && state == 2) || state == 4)) { //上拉布局
                        if (footer == null) {
                            // Without a footer only a 10 dp pull matters: beyond it the state
                            // becomes 4 and the event is consumed.
                            if (offsetY < -dp2px(10)) {
                                state = 4;
                                return true;
                            }
                        } else {
                            int footerHeight = footer.getView().getMeasuredHeight();
                            // With a 100 px footer: at offset -40 the footer sits at 60 and the
                            // content at -40 with progress 0.4; at -130 the footer sits at 0, the
                            // content is held at -100 and status 4 is reported.
                            footer.getView().setTranslationY(offsetY > -footerHeight ? footerHeight + offsetY : 0); //调整footer的位置
                            v.setTranslationY(offsetY > -footerHeight ? offsetY : -footerHeight); //推动内容view往上移动
                            int dy = offsetY;
                            footer.onChangStatus(2, dy / (float) -footerHeight);
                            state = 2;
                            if (offsetY < -footerHeight) {  //上拉超过footer的高度
                                footer.onChangStatus(4, 1);
                                state = 4;
                                return true; //上拉超过footer的高度时消费事件,不允许recyclerview滚动
                            }
                        }
                        break;
                    } else if (((offsetY > 0 && canDown && state == 3) || state == 5)) {//下拉
                        int headHeight = header.getView().getMeasuredHeight();
                        // With a 120 px header: at offset 60 the header is at -60 and the content
                        // at 60 with progress 0.5; at 150 the header is at 0, the content is held
                        // at 120 and status 5 is sent with 1.25.
                        header.getView().setTranslationY(offsetY < headHeight ? offsetY - headHeight : 0); //调整头部view的位置
                        v.setTranslationY(offsetY < headHeight ? offsetY : headHeight);  //推动内容view往下移动
                        int dy = offsetY;
                        header.onChangStatus(3, dy / (float) headHeight);
                        state = 3;
                        if (offsetY > headHeight) {
                            //下拉超出headheight的高时消费事件,不允许recyclerview滚动
                            header.onChangStatus(5, dy / (float) headHeight);
                            state = 5;
                            return true;
                        }
                        break;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                // A release past a threshold starts the action; returning false lets the target
                // also handle the up event.
                if (state == 4) {
                    //不再消费事件，让recycleview继续滑动
                    performLoadMore();
                    return false;
                } else if (state == 5) {  //继续往下推动到最大的幅度
                    performRefresh(); //刷新操作
                    return false;
                }
                // While loading or refreshing, translation and state stay until finishLoading or
                // reset.
                if (state == 6 || state == 7) { //加载中或刷新中时保持当前状态
                    break;
                }
            default:
                // Reached by releases below a threshold and by cancel and other actions; both
                // indicators return to status 1.
                state = 1;
                // This animates from the current translation back to 0.
                animateBack(v.getTranslationY());
                downY = 0;
                if (footer != null)
                    footer.onChangStatus(1, 1.0F);
                header.onChangStatus(1, 1.0F);
        }
        return false;
    }

    /**
     * 弹回动画
     */
    private void animateBack(float currentTransition) {
        // No duration is set, so the platform default applies; only the target is animated, not
        // the indicators.
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(currentTransition, 0);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float y = (float) animation.getAnimatedValue();
                target.setTranslationY(y);
            }
        });
        valueAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Clearing the anchor at the end makes the next event after the spring-back start
                // a fresh anchor.
                downY = 0;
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

    /**
     * 执行加载更多
     */
    public void performLoadMore() {
        // With loading true the footer shows status 6 and the listener is called; without a
        // listener the state is reset at once.
        if (loading) {
            if (footer != null)
                footer.onChangStatus(6, 1.0F);
            state = 6;
            if (loadMoreListener != null) {
                loadMoreListener.onLoadMore();
            } else {
                finishLoading(loading);
            }
        } else {
            // With loading false nothing loads: the layout is reset and the no-more-data listener
            // is told.
            finishLoading(false);
            if (noMoreDataListener != null) {
                noMoreDataListener.onNoMoreData();
            }
        }
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    public interface OnNoMoreDataListener {
        void onNoMoreData();
    }

    /**
     * 执行刷新
     */
    public void performRefresh() {
        // Brings the content back to its start before refreshing; the target stays translated by
        // the header height until reset.
        target.scrollTo(0, 0);
        if (target instanceof RecyclerView) { //recyclerview 重置位置
            ((RecyclerView) target).scrollToPosition(0);
        }
        // State 7 makes onTouch ignore drags and releases until reset.
        header.onChangStatus(7, 1.0F); //刷新中状态
         state = 7; //刷新状态
        if (refreshListener != null) {
            refreshListener.refresh();
        }
    }

    public interface OnRefreshListener {
        void refresh();
    }

    /**
     * Returns this so calls can be chained.
     */
    public RefreshLayout setRefreshListener(OnRefreshListener refreshListener) {
        this.refreshListener = refreshListener;
        return this;
    }

    public void reset() {
        // Re-enables load more.
        loading = true;//恢复尾部状态
        if (state == 7) {
            // A refresh leaves the target translated by exactly the header height, where the
            // pull-down clamps it; with a 120 px header this animates from 120 to 0.
            animateBack(header == null ? 0 : header.getView().getMeasuredHeight());
        }
        // Cleared here because the refresh path leaves the old anchor in place.
        downY = 0;
        state = 1;
        if (header != null)
            header.onChangStatus(1, 1.0F);//恢复头部状态
    }

    /**
     * 完成加载
     */
    public void finishLoading(boolean loading) {
        // false makes later load-more releases call the no-more-data listener until reset or init
        // sets it back to true.
        this.loading = loading;
        downY = 0;
        // Snaps back without animation.
        target.setTranslationY(0);
        state = 1;
        if (footer != null)
            footer.onChangStatus(1, 1.0F);
    }

    /**
     * When false, downward drag offsets are zeroed in onTouch.
     */
    public void setCanDown(boolean canDown) {
        this.canDown = canDown;
    }

    /**
     * When false, upward drag offsets are zeroed in onTouch.
     */
    public void setCanUp(boolean canUp) {
        this.canUp = canUp;
    }

    /**
     * Rounds to nearest: 10 dp at density 2.625 gives 26.25 + 0.5, truncated to 26.
     */
    public int dp2px(float dp) {
        return (int) (dp * getContext().getResources().getDisplayMetrics().density + 0.5f);
    }

}
