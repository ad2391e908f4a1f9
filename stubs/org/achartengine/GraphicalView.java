// Stand-in for AChartEngine's GraphicalView (org.achartengine): a line chart view that keeps its dataset and renderer
// and draws each series as a plain polyline over its x text labels. getCurrentSeriesAndPoint() gives the point
// nearest to the last touch, within the renderer's selectable buffer.
package org.achartengine;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

import org.achartengine.model.SeriesSelection;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;

import java.util.Map;

public class GraphicalView extends View {

    private final XYMultipleSeriesDataset dataset;
    private final XYMultipleSeriesRenderer renderer;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float touchX = -1;
    private float touchY = -1;

    GraphicalView(Context context, XYMultipleSeriesDataset dataset, XYMultipleSeriesRenderer renderer) {
        super(context);
        this.dataset = dataset;
        this.renderer = renderer;
    }

    public XYMultipleSeriesDataset getDataset() {
        return dataset;
    }

    public void repaint() {
        postInvalidate();
    }

    /**
     * Only the touch point is kept, while AChartEngine's view also pans, zooms and fires click
     * listeners from touches, as the renderer allows.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        touchX = event.getX();
        touchY = event.getY();
        return true;
    }

    /** The bounds of the plot and of the values: {left, top, right, bottom} and {minX, maxX, minY, maxY}. */
    private double[] range() {
        double minX = Double.MAX_VALUE, maxX = -Double.MAX_VALUE, minY = Double.MAX_VALUE, maxY = -Double.MAX_VALUE;
        for (int s = 0; s < dataset.getSeriesCount(); s++) {
            XYSeries series = dataset.getSeriesAt(s);
            for (int i = 0; i < series.getItemCount(); i++) {
                minX = Math.min(minX, series.getX(i));
                maxX = Math.max(maxX, series.getX(i));
                minY = Math.min(minY, series.getY(i));
                maxY = Math.max(maxY, series.getY(i));
            }
        }
        if (!Double.isNaN(renderer.getXAxisMax())) {
            maxX = renderer.getXAxisMax();
        }
        if (!Double.isNaN(renderer.getYAxisMin())) {
            minY = renderer.getYAxisMin();
        }
        if (!Double.isNaN(renderer.getYAxisMax())) {
            maxY = renderer.getYAxisMax();
        }
        if (minX > maxX) {
            minX = 0;
            maxX = 1;
        }
        if (minY > maxY) {
            minY = 0;
            maxY = 1;
        }
        return new double[]{minX, maxX == minX ? minX + 1 : maxX, minY, maxY == minY ? minY + 1 : maxY};
    }

    private RectF plot() {
        int[] m = renderer.getMargins();
        return new RectF(m[1] + 40, m[0], getWidth() - m[3], getHeight() - m[2] - 40);
    }

    private float px(double x, double[] r, RectF p) {
        return (float) (p.left + (x - r[0]) / (r[1] - r[0]) * p.width());
    }

    private float py(double y, double[] r, RectF p) {
        return (float) (p.bottom - (y - r[2]) / (r[3] - r[2]) * p.height());
    }

    /**
     * Draws no legend, chart title, grid or y-axis labels, which AChartEngine's line chart draws
     * when the renderer asks for them.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        double[] r = range();
        RectF p = plot();
        if (renderer.isApplyBackgroundColor()) {
            canvas.drawColor(renderer.getMarginsColor());
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(renderer.getBackgroundColor());
            canvas.drawRect(p, paint);
        }
        paint.setPathEffect(null);
        paint.setColor(renderer.getAxesColor());
        paint.setStrokeWidth(1);
        canvas.drawLine(p.left, p.bottom, p.right, p.bottom, paint);
        canvas.drawLine(p.left, p.top, p.left, p.bottom, paint);
        paint.setTextSize(renderer.getLabelsTextSize());
        paint.setColor(renderer.getXLabelsColor());
        paint.setTextAlign(Paint.Align.CENTER);
        for (Map.Entry<Double, String> label : renderer.getXTextLabels().entrySet()) {
            canvas.drawText(label.getValue(), px(label.getKey(), r, p),
                    p.bottom + renderer.getLabelsTextSize() + 4, paint);
        }
        for (int s = 0; s < dataset.getSeriesCount() && s < renderer.getSeriesRendererCount(); s++) {
            XYSeries series = dataset.getSeriesAt(s);
            XYSeriesRenderer sr = renderer.getSeriesRendererAt(s);
            paint.setColor(sr.getColor());
            paint.setStrokeWidth(2);
            paint.setStyle(Paint.Style.STROKE);
            float[] dash = sr.getStroke().getIntervals();
            paint.setPathEffect(dash == null ? null : new DashPathEffect(dash, 0));
            for (int i = 1; i < series.getItemCount(); i++) {
                canvas.drawLine(px(series.getX(i - 1), r, p), py(series.getY(i - 1), r, p),
                        px(series.getX(i), r, p), py(series.getY(i), r, p), paint);
            }
            paint.setPathEffect(null);
            if (sr.getPointStyle() != org.achartengine.chart.PointStyle.POINT) {
                paint.setStyle(sr.isFillPoints() ? Paint.Style.FILL : Paint.Style.STROKE);
                for (int i = 0; i < series.getItemCount(); i++) {
                    canvas.drawCircle(px(series.getX(i), r, p), py(series.getY(i), r, p), renderer.getPointSize(),
                            paint);
                }
            }
        }
    }

    public SeriesSelection getCurrentSeriesAndPoint() {
        if (touchX < 0) {
            return null;
        }
        double[] r = range();
        RectF p = plot();
        SeriesSelection best = null;
        double bestDistance = renderer.getSelectableBuffer();
        for (int s = 0; s < dataset.getSeriesCount(); s++) {
            XYSeries series = dataset.getSeriesAt(s);
            for (int i = 0; i < series.getItemCount(); i++) {
                double d = Math.hypot(px(series.getX(i), r, p) - touchX, py(series.getY(i), r, p) - touchY);
                if (d <= bestDistance) {
                    bestDistance = d;
                    // Keeps only the series index and y value, while AChartEngine's selection also
                    // carries the point index and the x value.
                    best = new SeriesSelection(s, series.getY(i));
                }
            }
        }
        return best;
    }
}
