/*
 * Gallery that turns each fling into one directional key press, so a swipe moves the selection by
 * exactly one item instead of scrolling with momentum.
 */
package com.green.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.Gallery;

/**
 * 将快速滑动转换为方向键事件，每次只移动一项
 */
public class MyGallery extends Gallery {

	public MyGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		// A rightward swipe (x grows) sends LEFT, the previous item; a leftward one sends RIGHT.
		int keyCode = (e2.getX() - e1.getX()) > 0 ? KeyEvent.KEYCODE_DPAD_LEFT
				: KeyEvent.KEYCODE_DPAD_RIGHT;
		onKeyDown(keyCode, null);
		return false;
	}
}
