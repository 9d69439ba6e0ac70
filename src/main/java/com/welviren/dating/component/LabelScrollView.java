/*
 * A ScrollView whose scrolling can be switched off. While noScroll is true it neither intercepts
 * nor handles touches, so they stay with its children or go back up to the parent.
 */
package com.welviren.dating.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * 可以动态禁止滚动的scrollview。
 */
public class LabelScrollView extends ScrollView {

	/**
	 * Starts as true, so the view does not scroll until setNoScroll(false) is called.
	 */
	public boolean noScroll = true;

	public LabelScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public LabelScrollView(Context context) {
		super(context);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (noScroll) {
			return false;
		} else {
			return super.onInterceptTouchEvent(ev);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (noScroll) {
			return false;
		} else {
			return super.onTouchEvent(ev);
		}
	}

	public void setNoScroll(boolean noScroll) {
		this.noScroll = noScroll;
	}

	@Override
	public void scrollTo(int x, int y) {
		super.scrollTo(x, y);
	}
}
