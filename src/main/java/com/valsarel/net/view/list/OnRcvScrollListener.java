package com.valsarel.net.view.list;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * Scroll listener that calls onBottom when a scroll towards the end brings the last item into
 * view. Subclasses override onBottom (and may still override onScrolled, calling super).
 */
public class OnRcvScrollListener extends RecyclerView.OnScrollListener implements OnBottomListener {

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // Only a move towards the end counts; layout passes report 0 and upward scrolls are negative.
        if (dx <= 0 && dy <= 0) return;
        RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
        if (lm == null) return;
        int count = lm.getItemCount();
        if (count == 0) return;
        int last;
        if (lm instanceof LinearLayoutManager) {
            last = ((LinearLayoutManager) lm).findLastVisibleItemPosition();
        } else if (lm instanceof StaggeredGridLayoutManager) {
            last = -1;
            for (int p : ((StaggeredGridLayoutManager) lm).findLastVisibleItemPositions(null)) {
                last = Math.max(last, p);
            }
        } else {
            last = recyclerView.canScrollVertically(1) || recyclerView.canScrollHorizontally(1) ? -1 : count - 1;
        }
        if (last >= count - 1) {
            onBottom();
        }
    }

    @Override
    public void onBottom() {
    }
}
