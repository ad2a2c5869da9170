package com.base.refreshlayout.indicator;

import com.base.refreshlayout.magnet.RefreshViewMagnet;

/**
 * A header or footer that RefreshLayout moves and tells of each status change (1 idle, 2 pulling
 * up, 3 pulling down, 4 past the load threshold, 5 past the header, 6 loading, 7 refreshing).
 */
public interface RefreshIndicator extends RefreshViewMagnet {
}
