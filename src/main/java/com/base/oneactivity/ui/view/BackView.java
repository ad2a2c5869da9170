/*
 * Frame layout that lets the user drag its content to the right, starting from the left edge. A
 * drag released at a quarter of the screen width or more slides the content off and calls the
 * callback; a shorter drag animates it back to zero. When back-swiping is enabled,
 * dispatchTouchEvent offers each event to onTouchEvent first. Once that consumes it, the children
 * get a cancel copy so they drop their own gesture. The touch handler and the animation end
 * listeners share the dragging, animating and delta fields, and the end listeners reset them.
 */
package com.base.oneactivity.ui.view;

import android.animation.Animator;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;

import com.base.oneactivity.util.DensityUtil;

/**
 * 偏航返回的view
 * 继承FrameLayout，另外增加返回功能
 *
 */
public class BackView extends FrameLayout{

	private VelocityTracker velocityTracker = null;

	/** 内容view */
	View contentView;

	/** 是否正在拖拽 */
	boolean dragging;

	/** 是否正在动画 */
	boolean animating;

	/** 是否能偏航返回 */
	private boolean canBack;

	/** 回调 */
	BackCallback callback;

	/**
	 * downX and downY of zero mean no press is recorded; the release branch resets them to that
	 * value.
	 */
	float downX, downY, deltaX, deltaY;

	public BackView(Context context) {
		super(context);
		initVelocityTracker();
	}

	public BackView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initVelocityTracker();
	}

	public BackView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initVelocityTracker();
	}

	@Override
	public void addView(View child) {
		super.addView(child);
		// The child added last through this overload becomes the content that is dragged.
		contentView = child;
	}


	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (ev == null || ev.getPointerCount() < 1) {
			return false;
		}

		try {
			//1、如果可以返回,先由自身处理手势
			if (canBack) {
				// When consumed, the children get an ACTION_CANCEL copy so they abandon any press
				// they were tracking. Otherwise the event reaches the children normally. True is
				// returned either way, so the rest of the gesture keeps arriving here.
				if (onTouchEvent(ev)) {
					MotionEvent cancelEvent = MotionEvent.obtain(ev);
					cancelEvent.setAction(MotionEvent.ACTION_CANCEL);
					//向子View分发取消事件
					dispatchToChildren(cancelEvent);
					cancelEvent.recycle();
					return true;
				} else {
					super.dispatchTouchEvent(ev);
					return true;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		//2、如果不能返回,正常执行
		try {
			// Also reached when the back-swipe path throws, so the event still gets normal
			// dispatch.
			return super.dispatchTouchEvent(ev);
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}


	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!canBack || contentView == null) {
			return super.onTouchEvent(event);
		}

		//处理触摸事件
		switch (event.getAction()) {

			//按下，取得坐标，初始化 速度控制器
			case MotionEvent.ACTION_DOWN:
				downX = event.getX();
				downY = event.getY();
				// A press during an animation is swallowed, but its coordinates are still stored.
				if (animating) {
					return true;
				}
				velocityTracker.clear();
				velocityTracker.addMovement(event);
				break;

			case MotionEvent.ACTION_MOVE:
			case MotionEvent.ACTION_SCROLL:
				//增加速度控制
				velocityTracker.addMovement(event);
				// 计算滑动速度
				velocityTracker.computeCurrentVelocity(1000);

				if (animating) {
					return true;
				}

				// Zero coordinates mean the press was missed or reset, so this move's position
				// becomes the new start.
				if (downX != 0 && downY != 0) {
					//仅从左侧边缘20dp内按下时才处理返回手势
					if (downX <= DensityUtil.dpToPx(20)) {
						deltaX = event.getX() - downX;
						deltaY = event.getY() - downY;
						if (deltaX > 10 // 滑动>10，判定横划
								&& deltaX > Math.abs(deltaY)) {
							contentView.setTranslationX(deltaX);
							dragging = true;
							return true;
						}
						// Once dragging, later moves keep following the finger even if the motion
						// turns vertical, clamped so the content never goes left of its rest
						// position.
						if (dragging) {
							if (deltaX < 0) {
								deltaX = 0;
							}
							contentView.setTranslationX(deltaX);
							return true;
						}
					}
				} else {
					downX = event.getX();
					downY = event.getY();
				}
				break;

			//抬起或取消，移动距离<屏幕1/4，弹回，否则 拖出屏幕
			default:
				// Up, cancel and every other action end the gesture. On a 1080-pixel screen the
				// threshold is 270, so a release at deltaX 300 slides the page out and one at 200
				// springs back.
				downX = downY = 0;
				if (!dragging || animating) {
					// False when no drag happened, so the caller falls back to normal dispatch.
					return false;
				}
				//动画走起来
				if (deltaX > 0) {
					animateBack(deltaX >= DensityUtil.getScreenWidth() / 4, velocityTracker.getXVelocity());
				} else {
					deltaX = 0;
					contentView.setTranslationX(0);
					dragging = false;
				}
				return true;
		}
		return super.onTouchEvent(event);
	}



	/** 设置返回回调 */
	public void setCallBack(BackCallback callback) {
		this.callback = callback;
	}

	/** 设置是否能偏航返回 */
	public void setCanBack(boolean canBack) {
		this.canBack = canBack;
	}


	/** 初始化 VelocityTracker */
	private void initVelocityTracker() {
		velocityTracker = VelocityTracker.obtain();
	}

	/**
	 * 将事件传递给所有Child
	 */
	public void dispatchToChildren(MotionEvent event) {
		final int count = getChildCount();
		for (int i = 0; i < count; ++i) {
			//获取在列表中给定位置的 View
			View childView = getChildAt(i);
			if (childView != null) {
				childView.dispatchTouchEvent(event);
			}
		}
	}


	/** 偏航返回 */
	void animateBack(boolean isGoBack, final float velocity) {
		Log.i("??", velocity + "");
		animating = true;
		//1-- 滑出返回
		if (isGoBack) {
			ValueAnimator moveAnimator = ValueAnimator.ofFloat(deltaX, DensityUtil.getScreenWidth());
			moveAnimator.setInterpolator(new TimeInterpolator() {
				//根据松手时的速度加快进度
				@Override
				public float getInterpolation(float input) {
					// Adds velocity/15000 to the progress, capped at 0.56 from 8000 px/s upward:
					// at 3000 px/s the slide starts already 0.2 of the way along. A leftward
					// velocity leaves the progress linear.
					if (velocity < 0) {
						return input;
					}
					return input + (velocity < 8000 ? velocity / 15000 : 0.56f);
				}
			});
			//监听value的变化
			moveAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
				@Override
				public void onAnimationUpdate(ValueAnimator animation) {
					float animatedValue = (float) animation.getAnimatedValue();
					contentView.setTranslationX(animatedValue);
				}
			});
			//设置持续时间即可
			moveAnimator.setDuration((long) Math.abs(DensityUtil.getScreenWidth() - deltaX) / 1000L + 300L);
			moveAnimator.addListener(new Animator.AnimatorListener() {
				@Override
				public void onAnimationStart(Animator animation) {

				}

				@Override
				public void onAnimationEnd(Animator animation) {
					// Clears the gesture state before the callback runs, then swaps in a fresh
					// velocity tracker for the next drag.
					deltaX = deltaY = 0;
					dragging = false;
					animating = false;
					if (callback != null) {
						callback.callBack();
					}
					if (velocityTracker != null) {
						velocityTracker.recycle();
						initVelocityTracker();
					}
				}

				@Override
				public void onAnimationCancel(Animator animation) {

				}

				@Override
				public void onAnimationRepeat(Animator animation) {

				}
			});
			moveAnimator.start();
		} else { // 2--归位
			// The snap-back path resets the same state but never calls the callback.
			ValueAnimator moveAnimator = ValueAnimator.ofFloat(deltaX, 0);
			moveAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
				@Override
				public void onAnimationUpdate(ValueAnimator animation) {
					float animatedValue = (float) animation.getAnimatedValue();
					contentView.setTranslationX(animatedValue);
				}
			});
			moveAnimator.setInterpolator(new DecelerateInterpolator());
			moveAnimator.setDuration((long) Math.abs(deltaX) / 1000L + 300L);
			moveAnimator.addListener(new Animator.AnimatorListener() {
				@Override
				public void onAnimationStart(Animator animation) {

				}

				@Override
				public void onAnimationEnd(Animator animation) {
					deltaX = deltaY = 0;
					dragging = false;
					animating = false;
				}

				@Override
				public void onAnimationCancel(Animator animation) {

				}

				@Override
				public void onAnimationRepeat(Animator animation) {

				}
			});
			moveAnimator.start();
		}
	}


	public interface BackCallback {
		void callBack();
	}
}
