/*
 * A RelativeLayout holding a ViewPager, filled by the inner BannerAdapter, and a row of dots at
 * the bottom right. In loop mode the adapter reports LOOP_ROUNDS times the item count, and
 * realPosition maps every pager position back to an item with modulo. firstItem starts the pager
 * in the middle of those rounds, so swiping both ways goes a long way before an end. Auto-turning
 * is a Runnable that reposts itself and calls nextPage. Touch and detach pause it; lifting the
 * finger and attaching resume it. Nothing shows until setPages, and a changed item list needs
 * notifyDataSetChanged.
 */
package com.valsarel.net.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's banner: a pager of pages built by a holder creator (one holder per page, filled
 * with its item), a row of indicator dots, turning pages by itself every few seconds, and
 * looping past the last page back to the first when setCanLoop(true).
 */
public class ConvenientBanner extends RelativeLayout {

    public enum PageIndicatorAlign {
        ALIGN_PARENT_LEFT, ALIGN_PARENT_RIGHT, CENTER_HORIZONTAL
    }

    /** In loop mode the pager holds this many rounds of the items and starts in the middle. */
    private static final int LOOP_ROUNDS = 300;

    private final ViewPager viewPager;
    private final LinearLayout indicatorGroup;
    /**
     * The dots in item order; updateIndicator sets their images.
     */
    private final List<ImageView> dots = new ArrayList<>();
    private BannerAdapter pageAdapter;
    private CBViewHolderCreator<?> holderCreator;
    private List<?> datas;
    /**
     * Kept so that setPages and notifyDataSetChanged can rebuild the dots when the item count
     * changes.
     */
    private int[] indicatorIds;
    private OnItemClickListener onItemClickListener;
    private boolean canLoop = true;
    /**
     * Set by startTurning and cleared by stopTurning; turnTask checks it before each turn.
     */
    private boolean turning;
    private long turningTime;
    /**
     * Zero or less means the pager's own smooth scroll is used instead of a timed fake drag.
     */
    private int scrollDuration;

    private final Runnable turnTask = new Runnable() {
        @Override
        public void run() {
            // A task that was already queued when stopTurning ran ends here without reposting.
            if (!turning) return;
            nextPage();
            // Reposting itself keeps the turns coming every turningTime ms.
            postDelayed(this, turningTime);
        }
    };

    public ConvenientBanner(Context context) {
        this(context, null);
    }

    public ConvenientBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicatorGroup = new LinearLayout(context);
        indicatorGroup.setOrientation(LinearLayout.HORIZONTAL);
        indicatorGroup.setGravity(Gravity.CENTER_VERTICAL);
        // 8 dp of padding, converted to pixels with the screen density.
        int pad = (int) (8 * context.getResources().getDisplayMetrics().density);
        indicatorGroup.setPadding(pad, pad, pad, pad);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(ALIGN_PARENT_BOTTOM);
        lp.addRule(ALIGN_PARENT_RIGHT);
        addView(indicatorGroup, lp);
        // The dots follow every page change, whether it comes from a swipe, from code or from the
        // auto-turn.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateIndicator();
            }
        });
    }

    /** Sets the holder creator and the items shown, one page each. */
    public ConvenientBanner setPages(CBViewHolderCreator<?> holderCreator, List<?> datas) {
        this.holderCreator = holderCreator;
        this.datas = datas;
        pageAdapter = new BannerAdapter();
        viewPager.setAdapter(pageAdapter);
        // Jumps without animation to the middle round when looping, otherwise to page 0.
        viewPager.setCurrentItem(firstItem(), false);
        // Dots asked for before the items existed are rebuilt now that the count is known.
        if (indicatorIds != null) setPageIndicator(indicatorIds);
        return this;
    }

    public PagerAdapter getPageAdapter() {
        return pageAdapter;
    }

    /** One dot per item: ids[0] for the others, ids[1] for the page shown. */
    public ConvenientBanner setPageIndicator(int[] ids) {
        indicatorIds = ids;
        indicatorGroup.removeAllViews();
        dots.clear();
        int size = realCount();
        int margin = (int) (3 * getResources().getDisplayMetrics().density);
        // The size>1 check means one item or none shows no dots at all.
        for (int i = 0; i < size && size > 1; i++) {
            ImageView dot = new ImageView(getContext());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.setMargins(margin, 0, margin, 0);
            indicatorGroup.addView(dot, lp);
            dots.add(dot);
        }
        updateIndicator();
        return this;
    }

    public ConvenientBanner setPageIndicatorAlign(PageIndicatorAlign align) {
        LayoutParams lp = (LayoutParams) indicatorGroup.getLayoutParams();
        // The other alignments are cleared so that only one horizontal rule applies.
        lp.removeRule(ALIGN_PARENT_LEFT);
        lp.removeRule(ALIGN_PARENT_RIGHT);
        lp.removeRule(CENTER_HORIZONTAL);
        lp.addRule(align == PageIndicatorAlign.ALIGN_PARENT_LEFT ? ALIGN_PARENT_LEFT
                : align == PageIndicatorAlign.ALIGN_PARENT_RIGHT ? ALIGN_PARENT_RIGHT : CENTER_HORIZONTAL);
        indicatorGroup.setLayoutParams(lp);
        return this;
    }

    /** A tap on a page gives the position of its item. */
    public ConvenientBanner setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
        return this;
    }

    /** Rebuilds the pages and dots after the item list changed. */
    public void notifyDataSetChanged() {
        if (pageAdapter == null) return;
        pageAdapter.notifyDataSetChanged();
        // Goes back to the first item, so the page shown is not kept across a change.
        viewPager.setCurrentItem(firstItem(), false);
        if (indicatorIds != null) setPageIndicator(indicatorIds);
    }

    public void setCanLoop(boolean canLoop) {
        if (this.canLoop == canLoop) return;
        // The item index is read while the pager still has the old page count. For example, with 3
        // items and looping, page 452 gives item 2; with looping off the pager moves to page 2,
        // and back on it moves to 450+2.
        int real = realPosition(viewPager.getCurrentItem());
        this.canLoop = canLoop;
        if (pageAdapter != null) {
            // The page count changes with the mode, so the adapter must be refreshed before the
            // pager moves.
            pageAdapter.notifyDataSetChanged();
            viewPager.setCurrentItem(firstItem() + real, false);
        }
    }

    /** Duration in ms of the slide when the banner turns a page by itself. */
    public void setScrollDuration(int scrollDuration) {
        this.scrollDuration = scrollDuration;
    }

    public boolean isTurning() {
        return turning;
    }

    /** Turns to the next page every turningTime ms. */
    public ConvenientBanner startTurning(long turningTime) {
        // Clears any earlier schedule so that only one turnTask is ever queued.
        stopTurning();
        this.turningTime = turningTime;
        turning = true;
        postDelayed(turnTask, turningTime);
        return this;
    }

    public void stopTurning() {
        turning = false;
        removeCallbacks(turnTask);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // A finger on the banner holds the turning; it goes on once the finger lifts.
        int action = ev.getActionMasked();
        if (turning) {
            if (action == MotionEvent.ACTION_DOWN) {
                removeCallbacks(turnTask);
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                removeCallbacks(turnTask);
                // The full interval restarts from the lift, not from the last turn.
                postDelayed(turnTask, turningTime);
            }
        }
        // Touches still reach the pager, so swiping works while turning is held.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Drops the pending turn while off screen; turning stays true so that attaching can resume
        // it.
        removeCallbacks(turnTask);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A banner that was turning before it was detached starts again one interval after it
        // comes back.
        if (turning) {
            removeCallbacks(turnTask);
            postDelayed(turnTask, turningTime);
        }
    }

    private int realCount() {
        return datas == null ? 0 : datas.size();
    }

    private boolean looping() {
        return canLoop && realCount() > 1;
    }

    private int firstItem() {
        // With 3 items this gives 3×150=450, which realPosition maps to item 0, with about 150
        // rounds either way.
        return looping() ? realCount() * (LOOP_ROUNDS / 2) : 0;
    }

    private int realPosition(int item) {
        int size = realCount();
        // Outside loop mode the positions are already item indices, so the modulo leaves them
        // unchanged.
        return size == 0 ? 0 : item % size;
    }

    private void updateIndicator() {
        // Both images are needed; with fewer ids the dots keep whatever images they had.
        if (indicatorIds == null || indicatorIds.length < 2) return;
        int current = realPosition(viewPager.getCurrentItem());
        for (int i = 0; i < dots.size(); i++) {
            dots.get(i).setImageResource(i == current ? indicatorIds[1] : indicatorIds[0]);
        }
    }

    private void nextPage() {
        // There is nothing to turn to with fewer than two items.
        if (pageAdapter == null || realCount() < 2) return;
        int current = viewPager.getCurrentItem();
        int next = current + 1;
        // Reached on the last page without looping, or after the last of the LOOP_ROUNDS rounds.
        if (next >= pageAdapter.getCount()) {
            // end of the pages (or of the loop rounds): back to the first item
            viewPager.setCurrentItem(firstItem(), !looping());
            return;
        }
        // A fake drag lets the slide take scrollDuration ms. It is skipped before layout (width
        // 0), while another fake drag runs, or when the pager will not start one.
        if (scrollDuration > 0 && viewPager.getWidth() > 0 && !viewPager.isFakeDragging() && viewPager.beginFakeDrag()) {
            final int width = viewPager.getWidth();
            ValueAnimator animator = ValueAnimator.ofInt(0, width);
            animator.setDuration(scrollDuration);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                int done = 0;

                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int value = (Integer) animation.getAnimatedValue();
                    // Each update drags by the change since the last one, and the changes add up
                    // to one page width; negative offsets move the content toward the next page.
                    if (viewPager.isFakeDragging()) viewPager.fakeDragBy(done - value);
                    done = value;
                }
            });
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // Ending the drag lets the pager settle on the page the drag reached.
                    if (viewPager.isFakeDragging()) viewPager.endFakeDrag();
                }
            });
            animator.start();
        } else {
            // The pager's own smooth scroll, used when no duration is set or a fake drag cannot
            // start.
            viewPager.setCurrentItem(next, true);
        }
    }

    private class BannerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // In loop mode 3 items give 900 pages; without it, one page per item.
            return looping() ? realCount() * LOOP_ROUNDS : realCount();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @SuppressWarnings("unchecked")
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            final int real = realPosition(position);
            // A new holder for each page; the unchecked cast lets any item type be passed to
            // UpdateUI.
            Holder<Object> holder = (Holder<Object>) holderCreator.createHolder();
            View view = holder.createView(container.getContext());
            // The holder gets the item index, not the pager position.
            holder.UpdateUI(container.getContext(), real, datas.get(real));
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reports the item index, which is the same in every round.
                    if (onItemClickListener != null) onItemClickListener.onItemClick(real);
                }
            });
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The page object is the view itself, as isViewFromObject expects.
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            // pages are rebuilt from the current items on every notifyDataSetChanged
            return POSITION_NONE;
        }
    }
}
