/*
 * Slides two pages horizontally by one screen width. In the in-transition the new page comes in
 * from the right while the old one leaves to the left, and the out-transition mirrors this. Each
 * direction returns a listener set: its start callback places the views, its change callback moves
 * them by the progress fraction, and its finish callback resets both translations to zero. Every
 * callback does nothing when either view is null.
 */
package com.base.oneactivity.animation;

import com.base.oneactivity.util.DensityUtil;
import com.base.oneactivity.component.FragmentHost;
import com.base.oneactivity.component.ViewData;

/**
 * 页面左右滑动的转场动画
 * 
 *
 */
public class SlideAnimation implements AnimationPair {

	int screenWidth;

	public SlideAnimation() {
		super();
		// Read once at construction, so a later change in screen width is not seen by this
		// instance.
		screenWidth = DensityUtil.getScreenWidth();
	}

	@Override
	public FragmentHost.TransitionListeners getInAnim() {
		return new FragmentHost.TransitionListeners() {
			@Override
			public FragmentHost.ChangeListener getOnChange() {
				return new FragmentHost.ChangeListener() {
					@Override
					public void action(ViewData from, ViewData to,
							Float percent) {
						if (from == null || to == null)
							return;
						// Progress 0 matches the start positions and 1 matches the finish
						// positions. At 0.5 on a 1080-pixel screen the old page sits at -540 and
						// the new one at 540, so the two move side by side with no gap.
						from.getView().setTranslationX(-screenWidth * percent);
						to.getView().setTranslationX(
								(float) screenWidth * (1 - percent));
					}
				};
			}

			@Override
			public FragmentHost.FinishListener getOnFinish() {
				return new FragmentHost.FinishListener() {
					@Override
					public void action(ViewData from, ViewData to) {
						if (from == null || to == null)
							return;
						from.getView().setTranslationX(0);
						to.getView().setTranslationX(0);
					}
				};
			}

			@Override
			public FragmentHost.StartListener getOnStart() {
				return new FragmentHost.StartListener() {
					@Override
					public void action(ViewData from, ViewData to) {
						if (from == null || to == null)
							return;
						from.getView().setTranslationX(0);
						to.getView().setTranslationX(screenWidth);
					}
				};
			}
		};
	}

	@Override
	public FragmentHost.TransitionListeners getOutAnim() {
		return new FragmentHost.TransitionListeners() {
			@Override
			public FragmentHost.ChangeListener getOnChange() {
				return new FragmentHost.ChangeListener() {
					@Override
					public void action(ViewData from, ViewData to,
							Float percent) {
						if (from == null || to == null)
							return;
						// Mirror of the in-change: the page being revealed moves from -screenWidth
						// to 0 while the leaving page moves from 0 to screenWidth.
						to.getView().setTranslationX(
								(float) -screenWidth * (1 - percent));
						from.getView().setTranslationX((float) screenWidth
								* percent);
					}
				};
			}

			@Override
			public FragmentHost.FinishListener getOnFinish() {
				return new FragmentHost.FinishListener() {
					@Override
					public void action(ViewData from, ViewData to) {
						if (from == null || to == null)
							return;
						from.getView().setTranslationX(0);
						to.getView().setTranslationX(0);
					}
				};
			}

			@Override
			public FragmentHost.StartListener getOnStart() {
				return new FragmentHost.StartListener() {
					@Override
					public void action(ViewData from, ViewData to) {
						if (from == null || to == null)
							return;
						to.getView().setTranslationX(-screenWidth);
						from.getView().setTranslationX(0);
					}
				};
			}
		};
	}
}
