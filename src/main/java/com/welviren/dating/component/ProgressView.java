/*
 * Draws a bar filled from the left, with rounded corners, whose width is progress percent of the
 * view's width. An ObjectAnimator targets the progress property, so while it runs it calls
 * setProgress, which stores the value and redraws.
 */
package com.welviren.dating.component;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 进度条
 */
public class ProgressView extends View {

	public Paint paint;
	public float progress = 0;// 进度条当前值
	public float radius = 0;// 圆角半径
	public int color = Color.BLACK;// 当前进度条的颜色
	public long second = 1000;// 动画执行时间 ms
	public ObjectAnimator mProgressAnimator; // 创建标准属性动画

	public ProgressView(Context context) {
		super(context);
		initPaint();
	}

	public ProgressView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initPaint();
	}

	public ProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initPaint();
	}

	public final void initPaint() {
		paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		mProgressAnimator = new ObjectAnimator(); // 创建标准属性动画
		mProgressAnimator.setPropertyName("progress");
		mProgressAnimator.setTarget(this);
	}

	@SuppressLint({"NewApi", "DrawAllocation"})
	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		paint.setAntiAlias(true);
		paint.setColor(color);
		paint.setStyle(Paint.Style.FILL);
		paint.setStrokeWidth(1);
		// Progress is read on a 0 to 100 scale; 40 on a view 300 px wide fills 120 px.
		RectF rect = new RectF(0, 0, progress * 1.0f / 100 * this.getWidth(),
				this.getHeight());
		canvas.drawRoundRect(rect, radius, radius, paint);// 绘制圆角

	}

	public void setDuration(long mSecond) {
		this.second = mSecond;
	}

	// 获取进度值
	public float getProgress() {
		return progress;
	}

	// 设置进度值
	public void setProgress(float progress) {
		this.progress = progress;
		invalidate();
	}

	// 设置左边圆角半径
	public void setLeftRadius(float leftRadius) {
		this.setRadius(leftRadius);
	}

	/**
	 * Radius and colour do not call invalidate, so a change shows only on the next redraw.
	 */
	public void setRadius(float radius) {
		this.radius = radius;
	}

	// 设置当前进度条的颜色
	public void setColor(int color) {
		this.color = color;
	}

	public ObjectAnimator getAnimator() {
		return mProgressAnimator;

	}

	/**
	 * Replays from 0 up to the current progress over second ms. A running animation is first
	 * ended, which jumps it to its end value, before the new values are set.
	 */
	public void startAnimation() {
		if (mProgressAnimator.isRunning()) {
			mProgressAnimator.end();
		}
		mProgressAnimator.setFloatValues(0f,progress);//每次取消动画后，恢复初始值
		mProgressAnimator.setDuration(second);
		mProgressAnimator.start();
	}

	/**
	 * Works like startAnimation, but with the given duration and end value, and always starts from
	 * 0.
	 */
	public void animateTo(long duration , int target) {
		if (mProgressAnimator.isRunning()) {
			mProgressAnimator.end();
		}
		mProgressAnimator.setFloatValues(0f , target);//通过回调实现动画
		mProgressAnimator.setDuration(duration);
		mProgressAnimator.start();
	}
}
