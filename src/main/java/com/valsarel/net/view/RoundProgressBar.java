/*
 * Draws a circular progress ring: a plain background circle, with a gradient arc starting at the
 * top that sweeps progress / max of a full turn. changProgressTo starts an animation in which each
 * onDraw moves progress 0.2 toward toProgress and posts another redraw until the two meet.
 * setProgressTo jumps straight to the value. Both methods and onDraw are synchronized and redraw
 * through postInvalidate.
 */
package com.valsarel.net.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.valsarel.net.R;

/**
 * 带渐变色彩的圆形进度条
 * 
 */
public class RoundProgressBar extends View {

	/**
	 * 画笔对象
	 */
	private Paint paint;

	/**
	 * 圆环的颜色
	 */
	private int roundColor;

	/**
	 * 圆环进度的渐变开始颜色
	 */
	private int roundPStartColor;

	/**
	 * 圆环进度的渐变结束颜色
	 */
	private int roundPEndsColor;

	/**
	 * 圆环的宽度
	 */
	private float roundWidth;

	/**
	 * 当前进度
	 */
	private float progress;

	/**
	 * Target that the animation moves progress toward; both setters cap it at max, with no lower
	 * bound.
	 */
	private float toProgress;

	/**
	 * 最大进度
	 */
	private float max;

	/**
	 * 渐变动画是否在运行
	 */
	private boolean isRun;

	public RoundProgressBar(Context context) {
		this(context, null);
	}

	public RoundProgressBar(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public RoundProgressBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		paint = new Paint();
		// The positional indexes follow the attribute order in R.styleable.RoundProgressBar; each
		// second argument is used when that attribute is absent.
		TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RoundProgressBar);
		roundColor = typedArray.getColor(1, 0xffff0000);
		roundPStartColor = typedArray.getColor(3, 0xff00ff00);
		roundPEndsColor = typedArray.getColor(2, 0xff00ff00);
		roundWidth = typedArray.getDimension(4, 5);
		max = typedArray.getFloat(0, 100);
		typedArray.recycle();

	}

	/**
	 * 逐帧刷新绘制，实现平滑效果
	 * 
	 * @param pro
	 */
	public synchronized void changProgressTo(float pro) {
		// A running animation reads the new target on its next frame, so only a stopped view needs
		// a redraw posted here.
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

	/**
	 * 获取圆环的背景颜色
	 * 
	 * @return
	 */
	public int getRoundColor() {
		return roundColor;
	}

	/**
	 * 获取圆环的结束渐变色彩
	 * 
	 * @return
	 */
	public int getRoundPEndsColor() {
		return roundPEndsColor;
	}

	/**
	 * 获取圆环的开始渐变色彩
	 * 
	 * @return
	 */
	public int getRoundPStartColor() {
		return roundPStartColor;
	}

	/**
	 * 获取圆环的宽度
	 * 
	 * @return
	 */
	public float getRoundWidth() {
		return roundWidth;
	}

	@Override
	protected synchronized void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Clears the gradient the previous frame left on the shared paint, so the background ring
		// is drawn in roundColor.
		paint.setShader(null);
		int centre = getWidth() / 2; // 获取圆心的x坐标
		// The centre comes from the width alone, so the ring assumes a square view. Pulling the
		// radius in by half the stroke keeps the stroke inside the view: width 200 and roundWidth
		// 10 give centre 100 and radius 95.
		int radius = (int) (centre - roundWidth / 2); // 圆环的半径
		paint.setColor(roundColor); // 设置圆环的颜色
		paint.setStyle(Paint.Style.STROKE); // 设置空心
		paint.setStrokeWidth(roundWidth); // 设置圆环的宽度
		paint.setAntiAlias(true); // 消除锯齿
		paint.setStrokeCap(Paint.Cap.ROUND);
		RectF oval = new RectF(centre - radius, centre - radius, centre + radius, centre + radius); // 用于定义的圆弧的形状和大小的界限

		canvas.drawCircle(centre, centre, radius, paint); // 画出圆环

		/**
		 * 画进度条的渐变圆环
		 */
		LinearGradient linearGradient = new LinearGradient(0, 0, getWidth(), 0, roundPStartColor, roundPEndsColor, Shader.TileMode.MIRROR);
		paint.setStrokeWidth(roundWidth);
		// The gradient runs left to right across the whole view, so the arc's colour at a point
		// depends on its position, not on how far the arc has swept.
		paint.setShader(linearGradient);
		paint.setStyle(Paint.Style.STROKE);
		// 从-90度处开始
		canvas.drawArc(oval, -90, progress * 360 / max, false, paint);

		//为了效果让progress渐变，而不是一下子到达toProgress
		if (toProgress > progress) {
			// At 0.2 per frame, going from 0 to 50 takes 250 frames; the clamp stops overshoot
			// when the gap is not a multiple of the step.
			progress += 0.2;
			if (progress > toProgress) {
				progress = toProgress;
			}
		} else if (toProgress < progress) {
			progress -= 0.2;
			if (progress < toProgress) {
				progress = toProgress;
			}
		} else {
			// Target reached, so the loop ends and no further redraw is posted.
			isRun = false;
		}
		if (isRun) {
			// 未到达目标进度时继续请求重绘
			postInvalidate();
		}
	}

	/**
	 * 设置圆环进度的最大值
	 * 
	 * @param max
	 */
	public void setMax(float max) {
		// Takes effect on the next draw; this setter and the colour and width setters do not
		// request one.
		this.max = max;
	}

	public synchronized void setProgressTo(float pro) {
		this.toProgress = pro > max ? max : pro;
		if (isRun) {
			isRun = false;
		}
		// Because progress equals the target, the next onDraw takes the equal branch and any
		// running animation ends.
		this.progress = toProgress;
		postInvalidate();
	}

	/**
	 * 设置圆环的背景颜色
	 * 
	 * @param roundColor
	 */
	public void setRoundColor(int roundColor) {
		this.roundColor = roundColor;
	}

	/**
	 * 设置圆环的结束渐变色彩
	 * 
	 * @param roundPEndsColor
	 */
	public void setRoundPEndsColor(int roundPEndsColor) {
		this.roundPEndsColor = roundPEndsColor;
	}

	/**
	 * 设置圆环的开始渐变色彩
	 * 
	 * @param roundPStartColor
	 */
	public void setRoundPStartColor(int roundPStartColor) {
		this.roundPStartColor = roundPStartColor;
	}

	/**
	 * 设置圆环的宽度
	 * 
	 * @param roundWidth
	 */
	public void setRoundWidth(float roundWidth) {
		this.roundWidth = roundWidth;
	}

}
