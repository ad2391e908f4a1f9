// Stand-in for MPAndroidChart (v3.0.x API): PieData (com.github.mikephil.charting.data), the one data set of a pie
// chart.
package com.github.mikephil.charting.data;

public class PieData extends ChartData<PieDataSet> {

    public void setDataSet(PieDataSet set) {
        dataSets.clear();
        addDataSet(set);
    }

    public PieDataSet getDataSet() {
        return dataSets.isEmpty() ? null : dataSets.get(0);
    }
}
