// Stand-in for MPAndroidChart (v3.0.x API): YAxis (com.github.mikephil.charting.components), a vertical axis;
// AxisDependency names the left or right one a data set belongs to.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {

    public enum AxisDependency {
        LEFT, RIGHT
    }

    private boolean drawZeroLine;

    public void setDrawZeroLine(boolean enabled) {
        drawZeroLine = enabled;
    }
}
