/*
 * Pairs a view with a callback taking a status code and percent.
 */
package com.base.refreshlayout.magnet;

import android.view.View;

public interface RefreshViewMagnet {
    void onChangStatus(int status, float percent);

    View getView();
}
