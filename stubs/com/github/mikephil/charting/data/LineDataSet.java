// Stand-in for MPAndroidChart (v3.0.x API): LineDataSet (com.github.mikephil.charting.data), a line series.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

public class LineDataSet extends DataSet<Entry> implements ILineDataSet {

    private int circleColor;
    private float circleRadius = 8f;
    private float lineWidth = 1f;
    private boolean drawCircleHole = true;

    public LineDataSet(List<Entry> values, String label) {
        super(values, label);
    }

    public void setCircleColor(int color) {
        circleColor = color;
    }

    /**
     * Kept as given; MPAndroidChart converts it to pixels and ignores radii below 1.
     */
    public void setCircleRadius(float radius) {
        circleRadius = radius;
    }

    public void setLineWidth(float width) {
        lineWidth = width;
    }

    public void setDrawCircleHole(boolean enabled) {
        drawCircleHole = enabled;
    }
}
