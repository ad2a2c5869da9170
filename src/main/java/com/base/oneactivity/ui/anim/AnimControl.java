/*
 * Supplies the transition listeners used when a page enters and leaves.
 */
package com.base.oneactivity.ui.anim;

import com.base.oneactivity.component.FragmentHost;

public interface AnimControl {
    FragmentHost.TransitionListeners getInAnim();

    FragmentHost.TransitionListeners getOutAnim();
}
