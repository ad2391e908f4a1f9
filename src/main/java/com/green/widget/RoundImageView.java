/*
 * Clips the canvas to a circle before the normal image drawing, so the picture shows only inside
 * that circle.
 */
package com.green.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * 圆形图片(头像): 只显示以控件中心为圆心、短边为直径的圆内部分。
 */
public class RoundImageView extends AppCompatImageView {

    private final Path clipPath = new Path();

    public RoundImageView(Context context) {
        super(context);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        clipPath.reset();
        // Rebuilt on every draw so size changes are followed. Example: a 200 by 100 view gives
        // centre (100, 50) and radius 50.
        clipPath.addCircle(width / 2f, height / 2f, Math.min(width, height) / 2f, Path.Direction.CW);
        int save = canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        // Restoring to the saved count removes the clip before anything else draws on this canvas.
        canvas.restoreToCount(save);
    }
}
