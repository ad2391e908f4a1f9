// Stand-in for AChartEngine's XYMultipleSeriesRenderer (org.achartengine.renderer): the look of a whole chart (the
// series renderers pair with the dataset's series by order) and its axis ranges and text labels.
package org.achartengine.renderer;

import android.graphics.Color;
import android.graphics.Paint;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class XYMultipleSeriesRenderer {

    private final List<XYSeriesRenderer> renderers = new ArrayList<>();
    private final Map<Double, String> xTextLabels = new TreeMap<>();
    private final Map<Double, String> yTextLabels = new TreeMap<>();
    private final int[] yLabelsColors;

    private boolean applyBackgroundColor;
    private int backgroundColor = Color.BLACK;
    private int marginsColor = Color.TRANSPARENT;
    private int axesColor = Color.LTGRAY;
    private int labelsColor = Color.LTGRAY;
    private int xLabelsColor = Color.LTGRAY;
    private float labelsTextSize = 10;
    private float axisTitleTextSize = 12;
    private float chartTitleTextSize = 15;
    private float legendTextSize = 12;
    private int[] margins = {20, 30, 10, 20};
    private float pointSize = 3;
    private boolean showCustomTextGrid;
    private boolean panXEnabled = true;
    private boolean panYEnabled = true;
    private boolean antialiasing = true;
    private boolean fitLegend;
    private int selectableBuffer = 15;
    private int xLabels = 5;
    private int yLabels = 5;
    private float xLabelsPadding;
    private String xTitle = "";
    private String yTitle = "";
    private Paint.Align yLabelsAlign = Paint.Align.CENTER;
    /**
     * An axis bound that was never set is NaN in this stub, whereas AChartEngine keeps one bound
     * per scale and marks an unset one with MathHelper.NULL_VALUE (Double.MAX_VALUE), so code that
     * tests for an unset bound reads it differently here.
     */
    private double xAxisMax = Double.NaN;
    private double yAxisMin = Double.NaN;
    private double yAxisMax = Double.NaN;

    public XYMultipleSeriesRenderer(int scaleNumber) {
        yLabelsColors = new int[scaleNumber];
        for (int i = 0; i < scaleNumber; i++) {
            yLabelsColors[i] = Color.LTGRAY;
        }
    }

    public void addSeriesRenderer(XYSeriesRenderer renderer) {
        renderers.add(renderer);
    }

    public void removeAllRenderers() {
        renderers.clear();
    }

    public int getSeriesRendererCount() {
        return renderers.size();
    }

    public XYSeriesRenderer getSeriesRendererAt(int index) {
        return renderers.get(index);
    }

    public void addXTextLabel(double x, String text) {
        xTextLabels.put(x, text);
    }

    public void clearXTextLabels() {
        xTextLabels.clear();
    }

    public void addYTextLabel(double y, String text) {
        yTextLabels.put(y, text);
    }

    public Map<Double, String> getXTextLabels() {
        return xTextLabels;
    }

    public void setApplyBackgroundColor(boolean apply) {
        applyBackgroundColor = apply;
    }

    public void setBackgroundColor(int color) {
        backgroundColor = color;
    }

    public void setMarginsColor(int color) {
        marginsColor = color;
    }

    public void setAxesColor(int color) {
        axesColor = color;
    }

    public void setLabelsColor(int color) {
        labelsColor = color;
    }

    public void setXLabelsColor(int color) {
        xLabelsColor = color;
    }

    public void setYLabelsColor(int scale, int color) {
        yLabelsColors[scale] = color;
    }

    public void setLabelsTextSize(float size) {
        labelsTextSize = size;
    }

    public void setAxisTitleTextSize(float size) {
        axisTitleTextSize = size;
    }

    public void setChartTitleTextSize(float size) {
        chartTitleTextSize = size;
    }

    public void setLegendTextSize(float size) {
        legendTextSize = size;
    }

    public void setMargins(int[] margins) {
        this.margins = margins;
    }

    public void setPointSize(float size) {
        pointSize = size;
    }

    public void setShowCustomTextGrid(boolean show) {
        showCustomTextGrid = show;
    }

    public void setPanEnabled(boolean x, boolean y) {
        panXEnabled = x;
        panYEnabled = y;
    }

    public void setAntialiasing(boolean antialiasing) {
        this.antialiasing = antialiasing;
    }

    public void setFitLegend(boolean fit) {
        fitLegend = fit;
    }

    public void setSelectableBuffer(int buffer) {
        selectableBuffer = buffer;
    }

    public void setXLabels(int count) {
        xLabels = count;
    }

    public void setYLabels(int count) {
        yLabels = count;
    }

    public void setXLabelsPadding(float padding) {
        xLabelsPadding = padding;
    }

    public void setXTitle(String title) {
        xTitle = title;
    }

    public void setYTitle(String title) {
        yTitle = title;
    }

    public void setYLabelsAlign(Paint.Align align) {
        yLabelsAlign = align;
    }

    public void setXAxisMax(double max) {
        xAxisMax = max;
    }

    public void setYAxisMin(double min) {
        yAxisMin = min;
    }

    public void setYAxisMax(double max) {
        yAxisMax = max;
    }

    public double getXAxisMax() {
        return xAxisMax;
    }

    public double getYAxisMin() {
        return yAxisMin;
    }

    public double getYAxisMax() {
        return yAxisMax;
    }

    public int getSelectableBuffer() {
        return selectableBuffer;
    }
    public boolean isApplyBackgroundColor() {
        return applyBackgroundColor;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public int getMarginsColor() {
        return marginsColor;
    }

    public int getAxesColor() {
        return axesColor;
    }

    public int getXLabelsColor() {
        return xLabelsColor;
    }

    public float getLabelsTextSize() {
        return labelsTextSize;
    }

    public int[] getMargins() {
        return margins;
    }

    public float getPointSize() {
        return pointSize;
    }
}
