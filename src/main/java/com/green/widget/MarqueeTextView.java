/*
 * Scrolls one line of text from the right edge to the left across the view and repeats forever.
 * setContent() measures the text and configures the shared linear animator, and start() runs it.
 * Each animation step stores an offset and redraws, and onDraw places the text at the width minus
 * that offset.
 */
package com.green.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.Toast;

import com.green.utils.ChangePxFromDp;

/**
 * 跑马灯文字
 */

public class MarqueeTextView extends View
{
    private float mWidth;
    private float mHeight;
    private String content = "";
    private Paint mPaint;
    private float textWidth;
    private float animatedValue;
    private ValueAnimator valueAnimator;
    private float baseLineY;

    public MarqueeTextView(Context context)
    {
        this(context, null);
    }

    public MarqueeTextView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init();
    }

    /**
     * Must run before start(), since it sets the animator's range and duration. The width given
     * here is replaced by the real width at the next size change.
     */
    public void setContent(String msg, int screenWidth)
    {
        content = msg;
        mWidth = screenWidth;
        textWidth = mPaint.measureText(msg);
        // Ascent is negative, so this is half the text's vertical extent around the baseline. For
        // example, ascent -20 and descent 5 give 7.5, and onDraw puts the baseline 7.5 px below
        // the middle, which centres the text.
        baseLineY = Math.abs(mPaint.ascent() + mPaint.descent()) / 2;
        valueAnimator.setFloatValues(0, screenWidth + textWidth);
        // About 10 ms per pixel travelled: a 1080 px screen plus 420 px of text gives 15000 ms.
        valueAnimator.setDuration((long) (textWidth + screenWidth)*10);
        // Removes the listener from any earlier call so each update is handled once.
        valueAnimator.removeAllUpdateListeners();
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener()
        {
            @Override
            public void onAnimationUpdate(ValueAnimator animation)
            {
                animatedValue = (float) animation.getAnimatedValue();
                postInvalidate();
            }
        });

    }

    private void init()
    {
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        mPaint.setColor(Color.parseColor("#666666"));
        mPaint.setTextSize(ChangePxFromDp.dp2px(getContext(), 14));

        valueAnimator = new ValueAnimator();
        valueAnimator.setInterpolator(new LinearInterpolator());
        valueAnimator.setRepeatCount(ValueAnimator.INFINITE);
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);
        // At offset 0 the text starts at the right edge; at the width plus the text width it has
        // fully passed the left edge.
        canvas.drawText(content, mWidth - animatedValue, baseLineY + mHeight / 2, mPaint);

    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh)
    {
        super.onSizeChanged(w, h, oldw, oldh);

        mWidth = (float) w;
        mHeight = (float) h;
    }

    public void cancel()
    {
        if (valueAnimator != null && valueAnimator.isStarted())
        {
            valueAnimator.cancel();
        }
    }

    public void start()
    {
        if (valueAnimator != null && !valueAnimator.isStarted())
        {
            try
            {
                valueAnimator.start();
            }
            catch (Exception e)
            {
                Toast.makeText(getContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
            }

        }
    }
}
