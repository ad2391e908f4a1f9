// Stand-in for MPAndroidChart (v3.0.x API): DataSet (com.github.mikephil.charting.data), the entries of one series with
// how they are drawn.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.util.ArrayList;
import java.util.List;

public abstract class DataSet<T extends Entry> implements IDataSet<T> {

    private final List<T> values;
    private final String label;
    private List<Integer> colors = new ArrayList<>();
    private YAxis.AxisDependency axisDependency = YAxis.AxisDependency.LEFT;
    private boolean drawValues = true;
    private boolean highlightEnabled = true;

    public DataSet(List<T> values, String label) {
        this.values = values == null ? new ArrayList<T>() : values;
        this.label = label;
        colors.add(Color.rgb(140, 234, 255));
    }

    public List<T> getValues() {
        return values;
    }

    @Override
    public String getLabel() {
        return label;
    }

    @Override
    public int getEntryCount() {
        return values.size();
    }

    @Override
    public T getEntryForIndex(int index) {
        return values.get(index);
    }

    public void setColor(int color) {
        colors = new ArrayList<>();
        colors.add(color);
    }

    public void setColors(List<Integer> colors) {
        this.colors = colors;
    }

    @Override
    public int getColor() {
        // Black on an empty list; MPAndroidChart reads the first color unchecked and throws there.
        return colors.isEmpty() ? Color.BLACK : colors.get(0);
    }

    public void setAxisDependency(YAxis.AxisDependency dependency) {
        this.axisDependency = dependency;
    }

    public void setDrawValues(boolean drawValues) {
        this.drawValues = drawValues;
    }

    public void setHighlightEnabled(boolean enabled) {
        this.highlightEnabled = enabled;
    }

    /**
     * Recomputed each call, so Entry.setX changes show at once; MPAndroidChart returns bounds
     * cached at construction or notifyDataSetChanged().
     */
    @Override
    public float getXMax() {
        float m = -Float.MAX_VALUE;
        for (T e : values) {
            m = Math.max(m, e.getX());
        }
        return values.isEmpty() ? 0f : m;
    }

    @Override
    public float getYMax() {
        float m = -Float.MAX_VALUE;
        for (T e : values) {
            m = Math.max(m, e.getY());
        }
        return values.isEmpty() ? 0f : m;
    }
}
