// Stand-in for MPAndroidChart (v3.0.x API): Chart (com.github.mikephil.charting.charts). Plain stand-in: the chart
// keeps its data, parts and settings; it draws the no-data text, or the description and each data set's label in its
// colour. The marker set is kept, not drawn: nothing highlights a value.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.IMarker;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

@SuppressWarnings({"rawtypes", "unchecked"})
public abstract class Chart<T extends ChartData> extends View {

    protected T data;
    private final Description description = new Description();
    private final Legend legend = new Legend();
    private final XAxis xAxis = new XAxis();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String noDataText = "No chart data available.";
    private int noDataTextColor = Color.rgb(247, 189, 51);
    private boolean touchEnabled = true;
    private IMarker marker;
    private float extraTopOffset;
    private final float[] extraOffsets = new float[4];
    private int animationMillis;

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(12 * context.getResources().getDisplayMetrics().density);
    }

    public void setData(T data) {
        this.data = data;
        invalidate();
    }

    public T getData() {
        return data;
    }

    public void clear() {
        data = null;
        invalidate();
    }

    public void notifyDataSetChanged() {
        invalidate();
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public void setNoDataText(String text) {
        noDataText = text;
    }

    public void setNoDataTextColor(int color) {
        noDataTextColor = color;
    }

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    public void setMarker(IMarker marker) {
        this.marker = marker;
    }

    public void setExtraTopOffset(float offset) {
        extraTopOffset = offset;
    }

    public void setExtraOffsets(float left, float top, float right, float bottom) {
        extraOffsets[0] = left;
        extraOffsets[1] = top;
        extraOffsets[2] = right;
        extraOffsets[3] = bottom;
    }

    public void animateX(int durationMillis) {
        animationMillis = durationMillis;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (data == null || data.getEntryCount() == 0) {
            paint.setColor(noDataTextColor);
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(noDataText, getWidth() / 2f, getHeight() / 2f, paint);
            return;
        }
        float y = paint.getTextSize() + extraTopOffset;
        if (description.isEnabled()) {
            paint.setColor(description.getTextColor());
            paint.setTextAlign(description.getTextAlign());
            float x = description.getPosition() != null ? description.getPosition().x : getWidth() - 10;
            canvas.drawText(description.getText(), x, y, paint);
            y += paint.getTextSize() * 1.5f;
        }
        paint.setTextAlign(Paint.Align.LEFT);
        for (Object o : data.getDataSets()) {
            IDataSet set = (IDataSet) o;
            paint.setColor(set.getColor());
            canvas.drawText(set.getLabel() == null ? "" : set.getLabel(), 10, y, paint);
            y += paint.getTextSize() * 1.5f;
        }
    }
}
