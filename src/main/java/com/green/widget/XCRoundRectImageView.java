/*
 * Clips the canvas to a rounded rectangle covering the whole view before the normal image drawing,
 * so the picture gets rounded corners.
 */
package com.green.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.green.utils.ChangePxFromDp;

/**
 * 圆角矩形图片, 四个角半径 6dp。
 */
public class XCRoundRectImageView extends AppCompatImageView {

    private static final int RADIUS_DP = 6;

    private final Path clipPath = new Path();
    private final RectF rect = new RectF();
    private float radius;

    public XCRoundRectImageView(Context context) {
        this(context, null);
    }

    public XCRoundRectImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Converted to pixels once here; the same value is used for both corner radii.
        radius = ChangePxFromDp.dp2px(context, RADIUS_DP);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The rect and path are reused and refilled on every draw, so the clip follows the current
        // size without allocating.
        rect.set(0, 0, getWidth(), getHeight());
        clipPath.reset();
        clipPath.addRoundRect(rect, radius, radius, Path.Direction.CW);
        int save = canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        // Restoring drops the clip once the image has been drawn.
        canvas.restoreToCount(save);
    }
}
