/*
 * Renders a marker popup for MPAndroidChart charts, filling its text rows with the values at the
 * highlighted x position. refreshContent checks the host chart's type. For a combined chart it
 * shows the first line set as income and the first bar set as rent rate, in colored HTML. For bar
 * and line charts it lists each data set's label and value in fixed rows. The x label comes from
 * the formatter passed to the constructor, and getOffset centres the marker horizontally above the
 * touched point.
 */
package com.green.widget;

import android.content.Context;
import android.text.Html;
import android.widget.TextView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.MPPointF;
import com.jalriro.secretary.R;

import java.text.DecimalFormat;
import java.util.List;

public class ChartMarkView extends MarkerView {

    private IAxisValueFormatter xAxisValueFormatter;
    private TextView tv_date,tv_rent,tv_income,tv_huanbi,tv_other_1,tv_other_2;
    /**
     * Formats to two decimals, so 12.3456 shows as 12.35.
     */
    private DecimalFormat df = new DecimalFormat("0.00");

    /**
     * This constructor leaves the formatter and all TextView fields unset, so refreshContent needs
     * the other constructor.
     */
    public ChartMarkView(Context context, int layoutResource) {
        super(context, layoutResource);
    }

    public ChartMarkView(Context context, IAxisValueFormatter xAxisValueFormatter) {
        super(context, R.layout.layout_chart_markview);
        // 显示X轴的值
        this.xAxisValueFormatter = xAxisValueFormatter;
        // find your layout components
        tv_date = (TextView) findViewById(R.id.tv_date);
        tv_rent = (TextView) findViewById(R.id.tv_rent);
        tv_income = (TextView) findViewById(R.id.tv_income);
        tv_huanbi = (TextView) findViewById(R.id.tv_huanbi);
        tv_other_1 = (TextView) findViewById(R.id.tv_other_1);
        tv_other_2 = (TextView) findViewById(R.id.tv_other_2);
    }

    // 只处理CombinedChart、BarChart和LineChart
    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        Chart chart = getChartView();
        if(chart instanceof CombinedChart){
            // Combined charts use only the date, rent and income rows.
            tv_huanbi.setVisibility(GONE);
            tv_other_1.setVisibility(GONE);
            tv_other_2.setVisibility(GONE);
            CombinedChart combinedChart = (CombinedChart) chart;
            LineData lineData = combinedChart.getLineData();
            BarData barData = combinedChart.getBarData();

            List<ILineDataSet> lineDataSets = lineData.getDataSets();
            List<IBarDataSet> barDataSets = barData.getDataSets();

            LineDataSet lineDataSet = (LineDataSet) lineDataSets.get(0);
            BarDataSet barDataSet = (BarDataSet) barDataSets.get(0);

            // The entry's x, truncated to int, is used as an index into each set's value list, so
            // x values must match list positions; for example, x 3.0 reads the fourth value.
            float incomeValue = lineDataSet.getValues().get((int) e.getX()).getY();
            float rentValue = barDataSet.getValues().get((int) e.getX()).getY();

            String sIncome = "<font color = \"#999999\">收益  </font><font color = \"#40A2E0\">" + df.format(incomeValue)+"</font>";
            // The rent value gets a percent sign, and both strings use font tags that
            // Html.fromHtml turns into gray labels and blue values.
            String sRent = "<font color = \"#999999\">出租率  </font><font color = \"#40A2E0\">" + df.format(rentValue)+"%</font>";
            tv_rent.setText(Html.fromHtml(sRent));
            tv_income.setText(Html.fromHtml(sIncome));
            tv_date.setText(xAxisValueFormatter.getFormattedValue((int) e.getX(), null));
        }else if(chart instanceof BarChart){
            tv_huanbi.setVisibility(VISIBLE);
            tv_other_1.setVisibility(GONE);
            tv_other_2.setVisibility(GONE);
            BarChart barChart = (BarChart) chart;
            BarData barData = barChart.getBarData();

            List<IBarDataSet> barDataSets = barData.getDataSets();

            // Up to three sets fill the rent, income and ratio rows in that order; any sets past
            // the third are read but shown nowhere.
            for(int i = 0; i < barDataSets.size(); i++) {
                BarDataSet barDataSet = (BarDataSet) barDataSets.get(i);
                float value = barDataSet.getValues().get((int) e.getX()).getY();
                if (i == 0)
                    tv_rent.setText(barDataSet.getLabel() + "：" + df.format(value));
                if (i == 1)
                    tv_income.setText(barDataSet.getLabel() + "：" + df.format(value));
                if (i == 2)
                    tv_huanbi.setText(barDataSet.getLabel() + "：" + df.format(value));
            }
            tv_date.setText(xAxisValueFormatter.getFormattedValue((int) e.getX(), null));
        }else if(chart instanceof LineChart){
            tv_huanbi.setVisibility(VISIBLE);
            tv_other_1.setVisibility(VISIBLE);
            tv_other_2.setVisibility(VISIBLE);
            LineChart lineChart = (LineChart) chart;
            LineData lineData = lineChart.getLineData();

            List<ILineDataSet> lineDataSets = lineData.getDataSets();

            // Line charts use all five rows, one per set index from 0 to 4; with fewer sets, the
            // later rows keep their previous text.
            for(int i = 0; i < lineDataSets.size(); i++) {
                LineDataSet lineDataSet = (LineDataSet) lineDataSets.get(i);
                float value = lineDataSet.getValues().get((int) e.getX()).getY();
                if (i == 0)
                    tv_rent.setText(lineDataSet.getLabel() + "：" + df.format(value));
                if (i == 1)
                    tv_income.setText(lineDataSet.getLabel() + "：" + df.format(value));
                if (i == 2)
                    tv_huanbi.setText(lineDataSet.getLabel() + "：" + df.format(value));
                if (i == 3)
                    tv_other_1.setText(lineDataSet.getLabel() + "：" + df.format(value));
                if (i == 4)
                    tv_other_2.setText(lineDataSet.getLabel() + "：" + df.format(value));
            }
            tv_date.setText(xAxisValueFormatter.getFormattedValue((int) e.getX(), null));
        }
        // The superclass call comes after the texts are set, so its measure and layout size the
        // marker to the new content.
        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffset() {
        // Shifting left by half the width and up by the full height puts the marker's bottom
        // centre on the point; a 200×80 px marker gets the offset (-100, -80).
        return new MPPointF(-(getWidth() / 2), -getHeight());

    }
}
