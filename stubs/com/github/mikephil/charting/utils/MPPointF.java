// Stand-in for MPAndroidChart (v3.0.x API): MPPointF (com.github.mikephil.charting.utils), a point. Only x is kept,
// the one coordinate read (the description's position).
package com.github.mikephil.charting.utils;

public class MPPointF {

    public float x;

    public MPPointF(float x, float y) {
        this.x = x;
    }
}
