/*
 * Custom view that draws a message centred in its bounds followed by one to four dots that cycle
 * while the animator started by show runs. The animator writes pointCount and requests a redraw,
 * and onDraw reads pointCount to build the dot string; cancel stops the cycle.
 */
package com.green.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.green.utils.ChangePxFromDp;
import com.jalriro.secretary.R;

public class LoadingTextView extends View {
    /**
     * Stays 0 until show runs, so no dots are drawn before that.
     */
    private int pointCount = 0;// 点的个数
    private Paint mPaint;
    private ValueAnimator valueAnimator;
    private String message = "\u6570\u636e\u6b63\u5728\u52a0\u8f7d\u4e2d";

    public LoadingTextView(Context context) {
        this(context, null);
    }

    public LoadingTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(getResources().getColor(R.color.bluetitle));
        mPaint.setTextSize(ChangePxFromDp.dp2px(getContext(), 16));
    }

    /**
     * Does not request a redraw; the new text appears on the next draw.
     */
    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Moves the origin to the view's centre so the text can be placed with offsets around it.
        canvas.translate(getWidth() / 2, getHeight() / 2);
        float messageWidth = mPaint.measureText(message);
        // ascent is negative and descent positive, so with ascent -15 and descent 4 this gives
        // 5.5, lowering the baseline just enough to centre the glyphs vertically.
        float baseY = Math.abs(mPaint.ascent() + mPaint.descent()) / 2;
        float baseX = -messageWidth / 2;
        canvas.drawText(message, baseX, baseY, mPaint);

        String points = "";
        for(int i = 0; i < pointCount; i++) {
            points += ".";
        }
        // Dots start at the message's right edge, so they extend past the centred text instead of
        // shifting it.
        canvas.drawText(points, messageWidth / 2, baseY, mPaint);
    }
    public void show(){
        // Integer values run from 1 to 4, repeating without end, with each
        // pass taking 500 ms. postInvalidate allows the redraw request from any thread.
        valueAnimator = ValueAnimator.ofInt(1, 4);
        valueAnimator.setDuration(500);
        valueAnimator.setRepeatCount(ValueAnimator.INFINITE);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                pointCount = (int) animation.getAnimatedValue();
                postInvalidate();
            }
        });
        valueAnimator.start();
    }
    public void cancel(){
        // After cancel pointCount keeps its last value, so the dots drawn stay at that count.
        if(valueAnimator != null) {
            if (valueAnimator.isStarted())
            valueAnimator.cancel();
        }
    }
}
