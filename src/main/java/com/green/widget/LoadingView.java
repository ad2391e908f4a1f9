/*
 * Draws a round-capped 320-degree arc inside a square whose side is the view's shorter side, inset
 * by 10 dp, and spins it by animating the arc's start angle. show() creates an endless 0-to-360
 * animator whose updates store the angle and request a redraw, and cancel() stops it.
 */
package com.green.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import com.green.utils.ChangePxFromDp;
import com.jalriro.secretary.R;

/**
 * 加载动画
 */

public class LoadingView extends View
{
    /**
     * Side of the square drawing area, which is the smaller of width and height; set in
     * onSizeChanged.
     */
    private int mRidus;
    private ValueAnimator valueAnimator;
    private float angle = 0;
    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LoadingView(Context context)
    {
        this(context, null);
    }

    public LoadingView(Context context, AttributeSet attrs)
    {
        super(context, attrs);

        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setColor(getResources().getColor(R.color.bluetitle));
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(ChangePxFromDp.dp2px(context, 5));
    }


    @Override
    protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);

        // The float-coordinate drawArc overload used here needs API 21, so nothing is drawn on
        // older versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
        {
            int padding = ChangePxFromDp.dp2px(getContext(), 10);
            canvas.drawArc(padding, padding, mRidus - padding, mRidus - padding, angle, 320, false, mPaint);
        }


    }

    public void show()
    {
        // Each call builds a new animator, and cancel() acts on the one stored last. One full turn
        // takes 1500 ms.
        valueAnimator = ValueAnimator.ofFloat(0.0f, 360.0f);
        valueAnimator.setDuration(1500);
        valueAnimator.setRepeatCount(ValueAnimator.INFINITE);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener()
        {
            @Override
            public void onAnimationUpdate(ValueAnimator animation)
            {
                angle = (float) animation.getAnimatedValue();
                postInvalidate();
            }
        });
        valueAnimator.start();
    }

    public void cancel()
    {
        // Does nothing if show() was never called or the animator is not running.
        if (valueAnimator != null && valueAnimator.isStarted())
        {
            valueAnimator.cancel();
        }
    }


    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh)
    {
        super.onSizeChanged(w, h, oldw, oldh);
        mRidus = w >= h ? h : w;
    }
}
