/*
 * Both the enter and the exit transition come from slide, which moves only the upper page along Y:
 * the entering page on the way in, the leaving page on the way out. The start step sets the first
 * positions, the change step follows the progress, and the finish step resets both offsets.
 */
package com.valsarel.net.ui.anim;

import com.base.oneactivity.animation.AnimationPair;
import com.base.oneactivity.component.FragmentHost;
import com.base.oneactivity.component.ViewData;

/**
 * Vertical page transition: a page comes in from the bottom over the one below, and leaves the
 * same way it came, sliding down. The page below does not move.
 */
public class UpDownAnim implements AnimationPair {

    /**
     * Screen height in pixels, the distance the moving page travels.
     */
    private static int height(ViewData page) {
        return page.getView().getResources().getDisplayMetrics().heightPixels;
    }

    private static FragmentHost.TransitionListeners slide(final boolean in) {
        return new FragmentHost.TransitionListeners() {
            @Override
            public FragmentHost.StartListener getOnStart() {
                return new FragmentHost.StartListener() {
                    @Override
                    public void action(ViewData from, ViewData to) {
                        // Without both pages there is nothing to place, so the step is skipped.
                        if (from == null || to == null) return;
                        from.getView().setTranslationY(0);
                        // Going in, the new page starts one screen lower, e.g. 1920 px down on a
                        // 1920 px screen; going out, it stays in place.
                        to.getView().setTranslationY(in ? height(to) : 0);
                    }
                };
            }

            @Override
            public FragmentHost.ChangeListener getOnChange() {
                return new FragmentHost.ChangeListener() {
                    @Override
                    public void action(ViewData from, ViewData to, Float percent) {
                        if (from == null || to == null) return;
                        // With percent running from 0 to 1, an entering page moves from the full
                        // height down to 0 offset (at 0.25 it sits 1440 of 1920 px down), and a
                        // leaving page moves from 0 to the full height.
                        if (in) {
                            to.getView().setTranslationY(height(to) * (1 - percent));
                        } else {
                            from.getView().setTranslationY(height(from) * percent);
                        }
                    }
                };
            }

            @Override
            public FragmentHost.FinishListener getOnFinish() {
                return new FragmentHost.FinishListener() {
                    @Override
                    public void action(ViewData from, ViewData to) {
                        if (from == null || to == null) return;
                        // Both offsets return to zero, so a page that slid out is not left off
                        // screen if it is shown again.
                        from.getView().setTranslationY(0);
                        to.getView().setTranslationY(0);
                    }
                };
            }
        };
    }

    @Override
    public FragmentHost.TransitionListeners getInAnim() {
        return slide(true);
    }

    @Override
    public FragmentHost.TransitionListeners getOutAnim() {
        return slide(false);
    }
}
