/*
 * Enables the mPtrFrameLayout of all three fragments held by UserInfoActivity only while its
 * AppBarLayout sits at offset zero, and disables them once the bar moves away from that position.
 */
package com.valsarel.net.activity.user;

import com.google.android.material.appbar.AppBarLayout;

class AppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {
    final UserInfoActivity activity;

    AppBarOffsetListener(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
        // AppBarLayout reports zero when fully expanded and negative values while collapsing, so
        // an offset of -1 already counts as moved.
        if (Math.abs(offset) > 0) {
            activity.mUserHomeFragment.mPtrFrameLayout.setEnabled(false);
            activity.mUserArticleFragment.mPtrFrameLayout.setEnabled(false);
            activity.mUserProductFragment.mPtrFrameLayout.setEnabled(false);
        } else {
            activity.mUserHomeFragment.mPtrFrameLayout.setEnabled(true);
            activity.mUserArticleFragment.mPtrFrameLayout.setEnabled(true);
            activity.mUserProductFragment.mPtrFrameLayout.setEnabled(true);
        }
    }
}
