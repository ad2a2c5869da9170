/*
 * Supplies one set of transition listeners for a page entering and another for a page leaving.
 */
package com.base.oneactivity.animation;

import com.base.oneactivity.component.FragmentHost;

/**
 * 进入与退出的转场动画组合
 *
 */
public interface AnimationPair {
    FragmentHost.TransitionListeners getInAnim();

    FragmentHost.TransitionListeners getOutAnim();
}
