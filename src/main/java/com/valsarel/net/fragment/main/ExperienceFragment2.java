/*
 * Returns layout id 0 and does nothing in onInit.
 */
package com.valsarel.net.fragment.main;

import com.valsarel.net.fragment.BaseFragment;

public class ExperienceFragment2 extends BaseFragment {

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void onInit() {

    }

}
