// Stand-in for MPAndroidChart (v3.0.x API): CombinedData (com.github.mikephil.charting.data), line and bar data of one
// chart.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IDataSet;

/**
 * Takes only line and bar data; MPAndroidChart also takes scatter, candle and bubble data.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class CombinedData extends ChartData<IDataSet<? extends Entry>> {

    private LineData lineData;
    private BarData barData;

    public void setData(LineData data) {
        lineData = data;
        rebuild();
    }

    public void setData(BarData data) {
        barData = data;
        rebuild();
    }

    public LineData getLineData() {
        return lineData;
    }

    public BarData getBarData() {
        return barData;
    }

    private void rebuild() {
        dataSets.clear();
        if (lineData != null) {
            dataSets.addAll((java.util.List) lineData.getDataSets());
        }
        if (barData != null) {
            dataSets.addAll((java.util.List) barData.getDataSets());
        }
    }
}
