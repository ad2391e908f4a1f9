// Stand-in for MPAndroidChart (v3.0.x API): Description (com.github.mikephil.charting.components), the chart's caption.
package com.github.mikephil.charting.components;

import android.graphics.Paint;

import com.github.mikephil.charting.utils.MPPointF;

public class Description extends ComponentBase {

    private String text = "Description Label";
    private Paint.Align textAlign = Paint.Align.RIGHT;
    private MPPointF position;

    public void setText(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public void setTextAlign(Paint.Align align) {
        textAlign = align;
    }

    public Paint.Align getTextAlign() {
        return textAlign;
    }

    public void setPosition(float x, float y) {
        position = new MPPointF(x, y);
    }

    public MPPointF getPosition() {
        return position;
    }
}
