/*
 * Draws a horizontal progress bar as two rounded rectangles: a full-width track in the background
 * colour, and a left-to-right gradient bar whose right edge sits at progress / max of the width.
 * changProgressTo and setProgress animate it: each onDraw steps progress 0.5 toward toProgress and
 * posts another redraw while isRun is set. setProgressTo jumps at once. changProgressTo,
 * setProgressTo and onDraw are synchronized and redraw through postInvalidate.
 */
package com.valsarel.net.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;

import com.valsarel.net.R;

/**
 * 圆角矩形进度条
 */
public class RoundedRectangleProgressBar extends View {
	/**
	 * 画笔对象
	 */
	private Paint paint;

	/**
	 * 进度条的背景颜色
	 */
	private int progressBackgroundColor;

	/**
	 * 进度条渐变開始色彩
	 */
	private int progressStartColor;

	/**
	 * 进度条渐变结束颜色
	 */
	private int progressEndColor;

	/**
	 * 圆角半径
	 */
	private float round;

	/**
	 * 当前进度
	 */
	private float progress;

	/**
	 * 最大进度
	 */
	private float max;

	/**
	 * 结束进度
	 */
	private float toProgress;

	/**
	 * 渐变动画是否在运行
	 */
	private boolean isRun;

	public RoundedRectangleProgressBar(Context context) {
		this(context, null);
	}

	public RoundedRectangleProgressBar(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public RoundedRectangleProgressBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		paint = new Paint();
		// The indexes follow the attribute order in R.styleable.RoundedRectangleProgressBar; the
		// second arguments are fallbacks for absent attributes.
		TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RoundedRectangleProgressBar);
		progressBackgroundColor = typedArray.getColor(0, 0xff888888);
		progressStartColor = typedArray.getColor(3, 0xffff0000);
		progressEndColor = typedArray.getColor(1, 0xffff0000);
		round = typedArray.getDimension(4, 5f);
		max = typedArray.getFloat(2, 100);
		typedArray.recycle();

	}

	/**
	 * 逐帧刷新绘制，实现平滑效果
	 * 
	 * @param pro
	 */
	public synchronized void changProgressTo(float pro) {
		// Caps the target at max. If an animation is running, only the target changes, and the
		// next frame picks it up.
		this.toProgress = pro > max ? max : pro;
		if (isRun == false) {
			isRun = true;
			postInvalidate();
		}
	}

	/**
	 * 获取进度最大值
	 * 
	 * @return
	 */
	public float getMax() {
		return max;
	}

	public float getProgress() {
		return progress;
	}

	/**
	 * 获取背景色
	 * 
	 * @return
	 */
	public int getProgressBackgroundColor() {
		return progressBackgroundColor;
	}

	/**
	 * 获取结束渐变色
	 * 
	 * @return
	 */
	public int getProgressEndColor() {
		return progressEndColor;
	}

	/**
	 * 获取起始渐变色
	 * 
	 * @return
	 */
	public int getProgressStartColor() {
		return progressStartColor;
	}

	/**
	 * 获取圆角半径
	 * 
	 * @return
	 */
	public float getRound() {
		return round;
	}

	public float getToProgress() {
		return toProgress;
	}

	@Override
	protected synchronized void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Clears any shader left on the shared paint. The visible shapes below come from
		// GradientDrawable objects built anew on every draw.
		paint.setShader(null);
		float height = getHeight();
		float width = getWidth();
		paint.setColor(progressBackgroundColor);
		paint.setStyle(Paint.Style.FILL_AND_STROKE);
		paint.setStrokeWidth(height - 2);
		paint.setAntiAlias(true);
		/**
		 * 画进度条的背景
		 */
		GradientDrawable backgroundGradi = new GradientDrawable();
		backgroundGradi.setColor(progressBackgroundColor); // 填充颜色
		backgroundGradi.setCornerRadius(round); // 圆角半径
		backgroundGradi.setStroke(1, progressBackgroundColor);
		// Inset by 1 px on every side so the 1 px stroke stays inside the view.
		backgroundGradi.setBounds(1, 1, (int) width - 1, (int) height - 1);
		backgroundGradi.draw(canvas);

		/**
		 * 画进度条的渐变条
		 */
		GradientDrawable progressGradi = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[] { progressStartColor, progressEndColor });
		progressGradi.setCornerRadius(round);
		progressGradi.setStroke(1, progressBackgroundColor);
		// The right edge scales with progress: width 301, progress 50 and max 100 give 300 × 50 /
		// 100 = 150. The bar uses the same corner radius and left and top inset as the track.
		progressGradi.setBounds(1, 1, (int) ((width - 1) * progress / max), (int) height - 1);
		progressGradi.draw(canvas);

		// 为了效果让progress渐变，而不是一下子到达toProgress
		if (toProgress > progress) {
			// At 0.5 per frame, going from 0 to 100 takes 200 frames; the clamp lands exactly on
			// the target.
			progress += 0.5;
			if (progress > toProgress) {
				progress = toProgress;
			}
		} else if (toProgress < progress) {
			progress -= 0.5;
			if (progress < toProgress) {
				progress = toProgress;
			}
		} else {
			// Target reached; clearing isRun stops the chain of redraws below.
			isRun = false;
		}
		if (isRun) {
			// 未到达目标进度时继续请求重绘
			postInvalidate();
		}
	}

	/**
	 * 设置进度条的最大值
	 * 
	 * @param max
	 */
	public void setMax(float max) {
		// Takes effect on the next draw; this setter and the colour and radius setters do not
		// request one.
		this.max = max;
	}

	public void setProgress(float pro) {
		// Clamps the value to the range 0 to max, then animates toward it; changProgressTo caps at
		// max again.
		if (pro < 0) {
			pro = 0f;
		}
		float max1 = pro > max ? max : pro;
		changProgressTo(max1);
	}

	/**
	 * 设置背景色
	 * 
	 * @param progressBackgroundColor
	 */
	public void setProgressBackgroundColor(int progressBackgroundColor) {
		this.progressBackgroundColor = progressBackgroundColor;
	}

	/**
	 * 设置结束渐变色
	 * 
	 * @param progressEndColor
	 */
	public void setProgressEndColor(int progressEndColor) {
		this.progressEndColor = progressEndColor;
	}

	/**
	 * 设置起始渐变色
	 * 
	 * @param progressStartColor
	 */
	public void setProgressStartColor(int progressStartColor) {
		this.progressStartColor = progressStartColor;
	}

	public synchronized void setProgressTo(float pro) {
		this.toProgress = pro > max ? max : pro;
		if (isRun) {
			isRun = false;
		}
		// With progress equal to the target, the next onDraw sees them equal and a running
		// animation ends without another step.
		this.progress = toProgress;
		postInvalidate();
	}

	/**
	 * 设置圆角半径
	 * 
	 * @param round
	 */
	public void setRound(float round) {
		this.round = round;
	}

	public void setToProgress(float toProgress) {
		// Only stores the target, without setting isRun or posting a redraw. A later draw then
		// moves progress a single step toward it, unless an animation is already running.
		this.toProgress = toProgress;
	}

}
