/*
 * Draws a horizontal rounded progress bar: an outer fill, an inner band inset by 1dp, and a bar
 * whose right edge is yourNum scaled against maxNum across the view width. setYourNum does not
 * redraw, so call it before setMaxNum, which invalidates.
 */
package com.green.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.green.utils.ChangePxFromDp;

public class MyRankView extends View {

	private Paint mPaint;
	private float yourNum;
	private float maxNum;
	/**
	 * Taken from onSizeChanged; zero until the first layout.
	 */
	private int width;
	private int height;

	public MyRankView(Context context) {
		this(context, null);
	}

	public MyRankView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	}

	public void setYourNum(float yourNum) {
		this.yourNum = yourNum;
	}

	public void setMaxNum(float maxNum) {
		this.maxNum = maxNum;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		// Example: width 300 and maxNum 100 give 3 px per unit, so yourNum 50 puts the bar's right
		// edge at 150 minus the stroke.
		float pxPerUnit = (float) width / maxNum;
		int strokeWidth = ChangePxFromDp.dp2px(getContext(), 1);
		mPaint.setStrokeWidth(strokeWidth);
		mPaint.setDither(true);

		mPaint.setStyle(Paint.Style.FILL);
		mPaint.setColor(Color.parseColor("#ffc329"));
		canvas.drawRoundRect(0, 0, width, height, height,
				height, mPaint);

		mPaint.setColor(Color.parseColor("#ffd76c"));
		canvas.drawRoundRect(strokeWidth, strokeWidth, width - strokeWidth,
				height - strokeWidth, height / 2, height / 2, mPaint);

		mPaint.setColor(Color.parseColor("#ffbc46"));
		// If the bar would end left of the inset, it is drawn with zero width at the inset rather
		// than as a reversed rectangle.
		if (((pxPerUnit * yourNum) - strokeWidth) < (float) strokeWidth) {
			canvas.drawRoundRect(strokeWidth, strokeWidth, strokeWidth, height
					- strokeWidth, height / 2, height / 2, mPaint);
		} else {
			canvas.drawRoundRect(strokeWidth, strokeWidth, (pxPerUnit * yourNum)
					- strokeWidth, height - strokeWidth, height / 2, height / 2,
					mPaint);
		}

	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		this.width = w;
		this.height = h;
	}
}
