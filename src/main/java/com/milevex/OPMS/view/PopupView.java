/*
 * Draws a rounded, translucent blue bubble holding a text value. The bubble is centred
 * horizontally on the point (startX, startY) and sits just above it. Each setter stores its value
 * and calls invalidate, so the next onDraw rebuilds the bubble from the current text width and
 * text size. The three values can therefore be set in any order.
 */
package com.milevex.OPMS.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 折线图取值提示: a small bubble with a point's value, drawn just above the touched spot
 * (startX, startY) of the chart it is laid over.
 */
public class PopupView extends View {

    private float startX;
    private float startY;
    /**
     * Starts empty, and setValue turns null into "", so measureText and drawText always receive a
     * string.
     */
    private String value = "";
    private final Paint bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PopupView(Context context) {
        this(context, null);
    }

    public PopupView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        bgPaint.setColor(Color.argb(200, 39, 64, 139));
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(14 * density);
    }

    public void setStartX(float startX) {
        this.startX = startX;
        invalidate();
    }

    public void setStartY(float startY) {
        this.startY = startY;
        invalidate();
    }

    public void setValue(String value) {
        this.value = value == null ? "" : value;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // All sizes follow the text size. With density 2 the text is 28px, so padding is 14 and
        // the bubble height is 56. A 60px-wide value then gives a bubble 88px wide starting at
        // startX-44, whose bottom edge is 14px above startY.
        float padding = textPaint.getTextSize() / 2;
        float textWidth = textPaint.measureText(value);
        float height = textPaint.getTextSize() + padding * 2;
        float left = startX - textWidth / 2 - padding;
        float top = startY - height - padding;
        RectF rect = new RectF(left, top, left + textWidth + padding * 2, top + height);
        canvas.drawRoundRect(rect, padding, padding, bgPaint);
        // The baseline sits one padding plus the font descent above the bubble's bottom, so
        // descenders stay inside it.
        canvas.drawText(value, left + padding, rect.bottom - padding - textPaint.descent(), textPaint);
    }
}
