package com.valsarel.net.fragment;

import android.os.Bundle;
import android.view.View;

/**
 * A BaseFragment in a pager that learns when the user first sees it: onFirstUserVisible runs
 * once, when the page is both shown (the pager's setUserVisibleHint) and has its view.
 */
public abstract class BaseLazyFragment extends BaseFragment {

    private boolean firstVisibleDone;

    public abstract void onFirstUserVisible();

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getUserVisibleHint()) {
            firstVisible();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && getView() != null) {
            firstVisible();
        }
    }

    private void firstVisible() {
        if (!firstVisibleDone) {
            firstVisibleDone = true;
            onFirstUserVisible();
        }
    }
}
