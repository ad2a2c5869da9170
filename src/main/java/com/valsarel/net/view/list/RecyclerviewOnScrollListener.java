/*
 * Two no-argument callbacks, onScroll and onStop. Neither carries position or offset data, so
 * implementers must read scroll state themselves.
 */
package com.valsarel.net.view.list;

public interface RecyclerviewOnScrollListener {
    public void onScroll();

    public void onStop();

}
