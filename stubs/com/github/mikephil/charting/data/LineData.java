// Stand-in for MPAndroidChart (v3.0.x API): LineData (com.github.mikephil.charting.data), the line series of a chart.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

public class LineData extends ChartData<ILineDataSet> {

    public LineData() {
        super();
    }

    public LineData(List<ILineDataSet> sets) {
        super(sets);
    }
}
