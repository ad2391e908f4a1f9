/*
 * ScrollView that takes over a touch gesture only when it moves mostly vertically, leaving
 * horizontal swipes to its children. A GestureDetector judges each gesture's direction while
 * interception is decided.
 */
package com.green.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * 只在纵向滑动时拦截触摸事件的ScrollView
 */
public class MyScrollView extends ScrollView {

	private GestureDetector mGestureDetector = new GestureDetector(
			new YScrollDetector());

	public MyScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setFadingEdgeLength(0);
	}

	/**
	 * 解释： YScrollDetector 的思路是，在两点的x－轴坐标变化小于y－轴坐标变化的时候认为用户在滚动ScrollView，
	 * 否则把事件交给子View处理。
	 * 
	 */
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// Interception needs both: the base class must want to intercept and the detector must see
		// a vertical scroll; the && skips the detector when the base class declines.
		return super.onInterceptTouchEvent(ev)
				&& mGestureDetector.onTouchEvent(ev);
	}

	class YScrollDetector extends GestureDetector.SimpleOnGestureListener {
		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2,
				float distanceX, float distanceY) {
			// The distances are the movement since the previous scroll callback, so dx 3 and dy 8
			// counts as vertical.
			if (Math.abs(distanceY) > Math.abs(distanceX)) {
				return true;
			}
			return false;
		}
	}

}
