// Stand-in for MPAndroidChart (v3.0.x API): PieDataSet (com.github.mikephil.charting.data), the slices of a pie.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.util.List;

public class PieDataSet extends DataSet<PieEntry> implements IDataSet<PieEntry> {

    private float selectionShift = 18f;

    public PieDataSet(List<PieEntry> values, String label) {
        super(values, label);
    }

    public void setSelectionShift(float shift) {
        selectionShift = shift;
    }
}
