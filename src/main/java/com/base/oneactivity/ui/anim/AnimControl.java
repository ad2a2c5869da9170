package com.base.oneactivity.ui.anim;

import com.base.oneactivity.ui.UIControl;

/**
 * Gives the animators for a page coming in and one going out.
 */
public interface AnimControl {
    UIControl.ChangeAnimator getInAnim();

    UIControl.ChangeAnimator getOutAnim();
}
