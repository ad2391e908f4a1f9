/*
 * FrameLayout that measures its width free of the parent's limit, so children may take whatever
 * width they ask for, while the height spec passes through unchanged.
 */
package com.green.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class MyWrapContentView extends FrameLayout{

	public MyWrapContentView(Context context) {
		super(context);
	}

	public MyWrapContentView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyWrapContentView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {    
	    // The spec built here is in UNSPECIFIED mode, so the incoming width spec plays no part.
	    super.onMeasure(View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.AT_MOST, View.MeasureSpec.UNSPECIFIED), heightMeasureSpec); 
	}
	
}
