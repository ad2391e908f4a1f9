// Stand-in for AChartEngine's SeriesSelection (org.achartengine.model): the series and value of the chart point
// nearest to a touch.
package org.achartengine.model;

public class SeriesSelection {

    private final int seriesIndex;
    private final double value;

    public SeriesSelection(int seriesIndex, double value) {
        this.seriesIndex = seriesIndex;
        this.value = value;
    }

    public int getSeriesIndex() {
        return seriesIndex;
    }

    public double getValue() {
        return value;
    }
}
