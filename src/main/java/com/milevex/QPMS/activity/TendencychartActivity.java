/*
 * Shows six score trend line charts for the hotel passed in the launching intent. A spinner picks
 * a date range, and the confirm button or the first onResume sends a ScoreTrendChart request for
 * that range. successResponse hands the parsed payload to getTendencyView, which refills shared
 * series, datasets and renderers and repaints all six charts. The chart views are built in
 * onResume before the first request, so getTendencyView needs onResume to have run once. A touch
 * listener on each chart pops up the value of a tapped point.
 */
package com.milevex.QPMS.activity;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import com.android.volley.VolleyError;
import com.blankj.utilcode.util.SizeUtils;
import com.coorchice.library.SuperTextView;
import com.jalriro.secretary.R;
import com.milevex.QPMS.bean.TendencyChartInfo;
import com.milevex.QPMS.nethelper.VolleyRequestNethelper;
import com.milevex.QPMS.util.QpmsConstans;
import com.milevex.QPMS.util.Utils;
import com.milevex.QPMS.view.PopupView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.achartengine.ChartFactory;
import org.achartengine.GraphicalView;
import org.achartengine.chart.PointStyle;
import org.achartengine.model.SeriesSelection;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.BasicStroke;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;

public class TendencychartActivity extends Activity implements View.OnClickListener {
    private String hotelCode;
    private RelativeLayout leftbtn;
    private GraphicalView mChartView1;
    private GraphicalView mChartView2;
    private GraphicalView mChartView3;
    private GraphicalView mChartView4;
    private GraphicalView mChartView5;
    private GraphicalView mChartView6;
    /**
     * Spinner entries: a rolling year first, then the current year and the two before it, so
     * positions 0 to 3 match the branches in the spinner listener.
     */
    private List<String> selectList = new ArrayList<String>();
    private ArrayAdapter<String> spinnerAdapter;
    /**
     * Range selector read by request(): 365 means the last 365 days; 0, 1 or 2 means that many
     * calendar years back, where 0 runs from the first day of this year to today.
     */
    private int time = 365;//时间
    private FrameLayout layoutCursor1;
    private FrameLayout layoutCursor2;
    private FrameLayout layoutCursor3;
    private FrameLayout layoutCursor4;
    private FrameLayout layoutCursor5;
    private FrameLayout layoutCursor6;
    private FrameLayout layoutTendency1;
    private FrameLayout layoutTendency2;
    private FrameLayout layoutTendency3;
    private FrameLayout layoutTendency4;
    private FrameLayout layoutTendency5;
    private FrameLayout layoutTendency6;
    private Spinner spinner;
    private SuperTextView stv_confirm;
    private VolleyRequestNethelper request;
    /**
     * One dataset per chart; onResume binds y, k, q, f, j and z to views 1 to 6, and
     * getTendencyView fills them from response entries 0 to 5 in that same order.
     */
    private XYMultipleSeriesDataset jDataset = new XYMultipleSeriesDataset();
    private XYMultipleSeriesDataset yDataset = new XYMultipleSeriesDataset();
    private XYMultipleSeriesDataset kDataset = new XYMultipleSeriesDataset();
    private XYMultipleSeriesDataset qDataset = new XYMultipleSeriesDataset();
    private XYMultipleSeriesDataset fDataset = new XYMultipleSeriesDataset();
    private XYMultipleSeriesDataset zDataset = new XYMultipleSeriesDataset();


    /**
     * One multi-series renderer per chart; renderSettings styles them on each resume, and
     * getTendencyView replaces their series renderers and x text labels on every response.
     */
    private XYMultipleSeriesRenderer mRenderer1 = new XYMultipleSeriesRenderer(4);
    private XYMultipleSeriesRenderer mRenderer2 = new XYMultipleSeriesRenderer(4);
    private XYMultipleSeriesRenderer mRenderer3 = new XYMultipleSeriesRenderer(4);
    private XYMultipleSeriesRenderer mRenderer4 = new XYMultipleSeriesRenderer(4);
    private XYMultipleSeriesRenderer mRenderer5 = new XYMultipleSeriesRenderer(4);
    private XYMultipleSeriesRenderer mRenderer6 = new XYMultipleSeriesRenderer(4);

    /**
     * Series are named chart number, then type code: seriesN_0, seriesN_1 and seriesN_2 take the
     * points whose type is "0", "1" or "2" for chart N.
     */
    private XYSeries series1_0 = new XYSeries("质检");
    private XYSeries series1_1 = new XYSeries("自查");
    private XYSeries series1_2 = new XYSeries("运营");
    private XYSeries series2_0 = new XYSeries("质检");
    private XYSeries series2_1 = new XYSeries("自查");
    private XYSeries series2_2 = new XYSeries("运营");
    private XYSeries series3_0 = new XYSeries("质检");
    private XYSeries series3_1 = new XYSeries("自查");
    private XYSeries series3_2 = new XYSeries("运营");
    private XYSeries series4_0 = new XYSeries("质检");
    private XYSeries series4_1 = new XYSeries("自查");
    private XYSeries series4_2 = new XYSeries("运营");
    private XYSeries series5_0 = new XYSeries("质检");
    private XYSeries series5_1 = new XYSeries("自查");
    private XYSeries series5_2 = new XYSeries("运营");
    private XYSeries series6_0 = new XYSeries("质检");
    private XYSeries series6_1 = new XYSeries("自查");
    private XYSeries series6_2 = new XYSeries("运营");
    /**
     * A single series added to all six datasets as the fourth series (index 3), drawn as a
     * horizontal line at 60; the touch listener skips this index.
     */
    private XYSeries baseline = new XYSeries("");
    private int i;
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    private Random rand = new Random();
    private Calendar c = Calendar.getInstance();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.qpms_myactivity_main);
        Bundle extras = getIntent().getExtras();
        // Throws if the intent carries no extras; hotelCode is sent unchanged as a request
        // parameter.
        hotelCode = (String) extras.get("hotelCode");
        leftbtn = (RelativeLayout) findViewById(R.id.leftBtn);
        spinner = findViewById(R.id.spinner_select);
        spinner.setVisibility(View.VISIBLE);
        selectList.add("一年内");
        Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        selectList.add(year + "年");//0
        selectList.add((year - 1) + "年");//1
        selectList.add((year - 2) + "年");//2
        spinnerAdapter = new ArrayAdapter<String>(TendencychartActivity.this, android.R.layout.simple_spinner_item, selectList);
        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(spinnerAdapter);
        // Selection only records the range in time; no request is sent until the confirm button is
        // pressed.
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0) {
                    time = 365;
                } else if (position == 1) {
                    time = 0;
                } else if (position == 2) {
                    time = 1;
                } else if (position == 3) {
                    time = 2;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        stv_confirm = findViewById(R.id.stv_confirm);
        layoutTendency1 = (FrameLayout) findViewById(R.id.layout_tendency_chart1);
        layoutCursor1 = (FrameLayout) findViewById(R.id.layout_tendency_cursor1);
        layoutTendency2 = (FrameLayout) findViewById(R.id.layout_tendency_chart2);
        layoutCursor2 = (FrameLayout) findViewById(R.id.layout_tendency_cursor2);
        layoutTendency3 = (FrameLayout) findViewById(R.id.layout_tendency_chart3);
        layoutCursor3 = (FrameLayout) findViewById(R.id.layout_tendency_cursor3);
        layoutTendency4 = (FrameLayout) findViewById(R.id.layout_tendency_chart4);
        layoutCursor4 = (FrameLayout) findViewById(R.id.layout_tendency_cursor4);
        layoutTendency5 = (FrameLayout) findViewById(R.id.layout_tendency_chart5);
        layoutCursor5 = (FrameLayout) findViewById(R.id.layout_tendency_cursor5);
        layoutTendency6 = (FrameLayout) findViewById(R.id.layout_tendency_chart6);
        layoutCursor6 = (FrameLayout) findViewById(R.id.layout_tendency_cursor6);
        // Chart views are not created here but in onResume, which also sends the first request.
        initClick();
    }

    /**
     * Builds StartDate and EndDate as yyyy-MM-dd strings from time, then posts them with
     * hotelCode; each call replaces the request field with a new helper.
     */
    private void request() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date nowTime = new Date();
        Calendar c = Calendar.getInstance();
        String begintime;
        String endtime;
        if (time == 365) {
            // Rolling range: the calendar starts at now, so the start is 365 days before today and
            // the end is today.
            c.add(Calendar.DAY_OF_MONTH, -365);
            begintime = sdf.format(c.getTime());
            endtime = sdf.format(nowTime);
        } else if (time == 0) {
            c.setTime(nowTime);
            // Moving DAY_OF_YEAR to its minimum gives the first day of the current year; the end
            // stays today because that year is still running.
            c.set(Calendar.DAY_OF_YEAR, c.getActualMinimum(Calendar.DAY_OF_YEAR));
            begintime = sdf.format(c.getTime());//本年第一天
            endtime = sdf.format(nowTime);
        } else {
            c.setTime(nowTime);
            // For time 2 the calendar moves back two years, then is set to that year's first and
            // last day, so the range spans the whole year.
            c.add(Calendar.YEAR, (0 - time));//传进来的相减
            c.set(Calendar.DAY_OF_YEAR, c.getActualMinimum(Calendar.DAY_OF_YEAR));
            begintime = sdf.format(c.getTime());//该年第一天

            // The same calendar is reused, so the end date stays in the year chosen above;
            // getActualMaximum handles leap years.
            c.set(Calendar.DAY_OF_YEAR, c.getActualMaximum(Calendar.DAY_OF_YEAR));
            endtime = sdf.format(c.getTime());//该年最后一天
        }
        Map<String, String> maps = new HashMap<>();
        maps.put("hotelCode", hotelCode);
        maps.put("StartDate", begintime);
        maps.put("EndDate", endtime);
        request = new VolleyRequestNethelper(this, QpmsConstans.URL + "ScoreTrendChart", maps);
        request.setOnResponse(new VolleyRequestNethelper.OnRequestBack() {

            @Override
            public void onResponse(String response) {
                Log.e("ScoreTrendChart", response);
                // Parsing and drawing run in this callback, so the charts only change once a
                // response arrives.
                successResponse(Utils.jsonResolve(response, TendencyChartInfo.class));
            }

            @Override
            public void onErroResponse(VolleyError error) {
                // On any Volley error only a dialog is shown; the charts keep their previous data.
                Utils.showDialog(TendencychartActivity.this, "网络连接不可用");
            }
        });
        request.sendRequest();
    }

    /**
     * Draws only when the result code is "1"; any other code leaves the charts as they were, with
     * no message.
     */
    private void successResponse(TendencyChartInfo t) {
        if (t.getResultCode().equals("1")) {
            getTendencyView(t.getResponseContent());
            for (int i = 0; i < t.getResponseContent().length; i++) {
                System.out.println(t.getResponseContent()[i].getY().length + "|" + t.getResponseContent()[1].getX().length + "|" + t.getResponseContent()[i].getTitle());
            }
        }
    }

    /**
     * Back finishes the screen; confirm re-requests with the current spinner range.
     */
    private void initClick() {
        leftbtn.setOnClickListener(this);
        stv_confirm.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.leftBtn:
                finish();
                break;
            case R.id.stv_confirm:
                request();
                break;
        }
    }

    /**
     * Renderer styling is reapplied on each resume, but the views, the touch listeners and the
     * automatic request happen only the first time, because mChartView1 stays non-null afterwards.
     */
    @Override
    protected void onResume() {
        super.onResume();
        renderSettings(mRenderer1);
        renderSettings(mRenderer2);
        renderSettings(mRenderer3);
        renderSettings(mRenderer4);
        renderSettings(mRenderer5);
        renderSettings(mRenderer6);
        if (mChartView1 == null) {
            // Each view holds its dataset and renderer objects, so getTendencyView mutates them in
            // place and only needs repaint, not new views.
            mChartView1 = ChartFactory.getLineChartView(getApplicationContext(), yDataset, mRenderer1);
            mChartView2 = ChartFactory.getLineChartView(getApplicationContext(), kDataset, mRenderer2);
            mChartView3 = ChartFactory.getLineChartView(getApplicationContext(), qDataset, mRenderer3);
            mChartView4 = ChartFactory.getLineChartView(getApplicationContext(), fDataset, mRenderer4);
            mChartView5 = ChartFactory.getLineChartView(getApplicationContext(), jDataset, mRenderer5);
            mChartView6 = ChartFactory.getLineChartView(getApplicationContext(), zDataset, mRenderer6);
            layoutTendency1.addView(mChartView1);
            layoutTendency2.addView(mChartView2);
            layoutTendency3.addView(mChartView3);
            layoutTendency4.addView(mChartView4);
            layoutTendency5.addView(mChartView5);
            layoutTendency6.addView(mChartView6);
            // The request is sent after all six views exist, since getTendencyView calls repaint
            // on each of them.
            request();
            // Each listener pairs a chart with the overlay layout where its value popup is placed.
            this.mChartView1.setOnTouchListener(new MyOnTouchListener(layoutCursor1, mChartView1));
            this.mChartView2.setOnTouchListener(new MyOnTouchListener(layoutCursor2, mChartView2));
            this.mChartView3.setOnTouchListener(new MyOnTouchListener(layoutCursor3, mChartView3));
            this.mChartView4.setOnTouchListener(new MyOnTouchListener(layoutCursor4, mChartView4));
            this.mChartView5.setOnTouchListener(new MyOnTouchListener(layoutCursor5, mChartView5));
            this.mChartView6.setOnTouchListener(new MyOnTouchListener(layoutCursor6, mChartView6));
        }
    }

    /**
     * Expects at least six entries, each with data at least as long as entry 0's x array. Entry
     * 0's type array decides which of the three type series every chart's point i goes into, and
     * its x length sets the point count. Example: types "0","1","0" put points 0 and 2 into the _0
     * series and point 1 into the _1 series of all six charts.
     */
    public void getTendencyView(TendencyChartInfo.ResponseContent[] reshp) {
        // Everything is cleared first so a second request replaces the old points instead of
        // adding to them.
        jDataset.clear();
        kDataset.clear();
        fDataset.clear();
        zDataset.clear();
        qDataset.clear();
        yDataset.clear();
        baseline.clear();

        series1_0.clear();
        series1_1.clear();
        series1_2.clear();

        series2_0.clear();
        series2_1.clear();
        series2_2.clear();

        series3_0.clear();
        series3_1.clear();
        series3_2.clear();

        series4_0.clear();
        series4_1.clear();
        series4_2.clear();

        series5_0.clear();
        series5_1.clear();
        series5_2.clear();

        series6_0.clear();
        series6_1.clear();
        series6_2.clear();
        // Series renderers are added again below, so without this each response would stack
        // another four renderers on each chart.
        mRenderer1.removeAllRenderers();
        mRenderer2.removeAllRenderers();
        mRenderer3.removeAllRenderers();
        mRenderer4.removeAllRenderers();
        mRenderer5.removeAllRenderers();
        mRenderer6.removeAllRenderers();
        mRenderer1.clearXTextLabels();
        mRenderer2.clearXTextLabels();
        mRenderer3.clearXTextLabels();
        mRenderer4.clearXTextLabels();
        mRenderer5.clearXTextLabels();
        mRenderer6.clearXTextLabels();
        // If entry 0 has no x values, the loop never runs and every series, the baseline included,
        // stays empty.
        for (int i = 0; i < reshp[0].getX().length; i++) {
            if (i == 0) {
                // Baseline gets only two points, x 0 and x n at y 60, so with 12 dates it runs
                // from 0 to 12, one step past the last data point.
                baseline.add(i, 60);
                baseline.add(reshp[0].getX().length, 60);
            }
            // Data strings go through Double.parseDouble, which throws NumberFormatException on
            // non-numeric text; a type other than "0", "1" or "2" drops point i from all charts
            // while its date label is still added.
            if (reshp[0].getType()[i].equals("0")) {
                series1_0.add(i, Double.parseDouble(reshp[0].getData()[i]));
                series2_0.add(i, Double.parseDouble(reshp[1].getData()[i]));
                series3_0.add(i, Double.parseDouble(reshp[2].getData()[i]));
                series4_0.add(i, Double.parseDouble(reshp[3].getData()[i]));
                series5_0.add(i, Double.parseDouble(reshp[4].getData()[i]));
                series6_0.add(i, Double.parseDouble(reshp[5].getData()[i]));
            } else if (reshp[0].getType()[i].equals("1")) {
                series1_1.add(i, Double.parseDouble(reshp[0].getData()[i]));
                series2_1.add(i, Double.parseDouble(reshp[1].getData()[i]));
                series3_1.add(i, Double.parseDouble(reshp[2].getData()[i]));
                series4_1.add(i, Double.parseDouble(reshp[3].getData()[i]));
                series5_1.add(i, Double.parseDouble(reshp[4].getData()[i]));
                series6_1.add(i, Double.parseDouble(reshp[5].getData()[i]));
            } else if (reshp[0].getType()[i].equals("2")) {
                series1_2.add(i, Double.parseDouble(reshp[0].getData()[i]));
                series2_2.add(i, Double.parseDouble(reshp[1].getData()[i]));
                series3_2.add(i, Double.parseDouble(reshp[2].getData()[i]));
                series4_2.add(i, Double.parseDouble(reshp[3].getData()[i]));
                series5_2.add(i, Double.parseDouble(reshp[4].getData()[i]));
                series6_2.add(i, Double.parseDouble(reshp[5].getData()[i]));
            }

            // Labels are keyed by point index, matching the integer x values used for the points,
            // so each index shows its date text.
            mRenderer1.addXTextLabel(i, reshp[0].getX()[i]);
            mRenderer2.addXTextLabel(i, reshp[1].getX()[i]);
            mRenderer3.addXTextLabel(i, reshp[2].getX()[i]);
            mRenderer4.addXTextLabel(i, reshp[3].getX()[i]);
            mRenderer5.addXTextLabel(i, reshp[4].getX()[i]);
            mRenderer6.addXTextLabel(i, reshp[5].getX()[i]);
        }
        // Series order matters: index 0 to 2 are the type series and index 3 the baseline, and the
        // renderers added below are matched to series by this same position.
        yDataset.addSeries(series1_0);
        yDataset.addSeries(series1_1);
        yDataset.addSeries(series1_2);
        yDataset.addSeries(baseline);


        kDataset.addSeries(series2_0);
        kDataset.addSeries(series2_1);
        kDataset.addSeries(series2_2);
        kDataset.addSeries(baseline);


        qDataset.addSeries(series3_0);
        qDataset.addSeries(series3_1);
        qDataset.addSeries(series3_2);
        qDataset.addSeries(baseline);


        fDataset.addSeries(series4_0);
        fDataset.addSeries(series4_1);
        fDataset.addSeries(series4_2);
        fDataset.addSeries(baseline);

        jDataset.addSeries(series5_0);
        jDataset.addSeries(series5_1);
        jDataset.addSeries(series5_2);
        jDataset.addSeries(baseline);

        zDataset.addSeries(series6_0);
        zDataset.addSeries(series6_1);
        zDataset.addSeries(series6_2);
        zDataset.addSeries(baseline);


        // The four series renderers are shared by all six charts, so setting a style after adding
        // it still affects every chart; they are added in the same order as the series: three type
        // series, then the baseline.
        XYSeriesRenderer yRenderer = new XYSeriesRenderer();
        mRenderer1.addSeriesRenderer(yRenderer);
        mRenderer2.addSeriesRenderer(yRenderer);
        mRenderer3.addSeriesRenderer(yRenderer);
        mRenderer4.addSeriesRenderer(yRenderer);
        mRenderer5.addSeriesRenderer(yRenderer);
        mRenderer6.addSeriesRenderer(yRenderer);
        yRenderer.setPointStyle(PointStyle.CIRCLE);
        yRenderer.setFillPoints(true);
        yRenderer.setColor(Color.parseColor("#688fff"));
        XYSeriesRenderer gRenderer = new XYSeriesRenderer();
        mRenderer1.addSeriesRenderer(gRenderer);
        mRenderer2.addSeriesRenderer(gRenderer);
        mRenderer3.addSeriesRenderer(gRenderer);
        mRenderer4.addSeriesRenderer(gRenderer);
        mRenderer5.addSeriesRenderer(gRenderer);
        mRenderer6.addSeriesRenderer(gRenderer);
        gRenderer.setPointStyle(PointStyle.CIRCLE);
        gRenderer.setFillPoints(true);
        gRenderer.setColor(Color.parseColor("#86f691"));
        XYSeriesRenderer pRenderer = new XYSeriesRenderer();
        mRenderer1.addSeriesRenderer(pRenderer);
        mRenderer2.addSeriesRenderer(pRenderer);
        mRenderer3.addSeriesRenderer(pRenderer);
        mRenderer4.addSeriesRenderer(pRenderer);
        mRenderer5.addSeriesRenderer(pRenderer);
        mRenderer6.addSeriesRenderer(pRenderer);
        pRenderer.setPointStyle(PointStyle.CIRCLE);
        pRenderer.setFillPoints(true);
        pRenderer.setColor(Color.parseColor("#ffc58c"));
        // Renderer at index 3 styles the baseline as a dashed line with translucent color and
        // small points.
        XYSeriesRenderer line = new XYSeriesRenderer();
        mRenderer1.addSeriesRenderer(line);
        mRenderer2.addSeriesRenderer(line);
        mRenderer3.addSeriesRenderer(line);
        mRenderer4.addSeriesRenderer(line);
        mRenderer5.addSeriesRenderer(line);
        mRenderer6.addSeriesRenderer(line);
        line.setPointStyle(PointStyle.POINT);
        line.setPointStrokeWidth(10);
        line.setStroke(BasicStroke.DASHED);
        line.setColor(Color.argb(80, 0, 100, 200));

        // Repaint is needed because the views keep drawing from the datasets and renderers changed
        // above.
        mChartView1.repaint();
        mChartView2.repaint();
        mChartView3.repaint();
        mChartView4.repaint();
        mChartView5.repaint();
        mChartView6.repaint();
    }

    /**
     * Shared visual setup for one chart; called for all six on each resume and leaves series
     * renderers and x labels to getTendencyView.
     */
    public void renderSettings(XYMultipleSeriesRenderer mRenderer) {
        mRenderer.setApplyBackgroundColor(true);
        mRenderer.setBackgroundColor(Color.WHITE);//设置背景色为白色
        mRenderer.setMarginsColor(Color.parseColor("#f0f3f6"));
        mRenderer.setAxesColor(Color.parseColor("#000000"));
        mRenderer.setXLabelsColor(Color.BLACK);
        mRenderer.setYLabelsColor(0, Color.BLACK);//设置y轴标注颜色
        mRenderer.setYTitle("评分(%)");
        mRenderer.setXTitle("日期");
        mRenderer.setXLabelsPadding(10);
        mRenderer.setYLabelsAlign(Paint.Align.LEFT);//设置y轴标注居左
        mRenderer.setLabelsColor(Color.BLACK);//设置数字标注的颜色
        mRenderer.setAxisTitleTextSize(SizeUtils.dp2px(9));//设置坐标轴标题的文字大小
        mRenderer.setChartTitleTextSize(SizeUtils.dp2px(9));//设置标题的文字大小

        mRenderer.setLabelsTextSize(SizeUtils.dp2px(9));//设置数字标注的文字大小
        mRenderer.setLegendTextSize(SizeUtils.dp2px(9));//设置图例的文字大小
        mRenderer.setMargins(new int[]{50, 50, 50, 50});//设置边距
        mRenderer.setPointSize(8);//设置点的大小(图上显示的点的大小和图例中点的大小都会被设置)
        mRenderer.setShowCustomTextGrid(true);//显示网格
        // Only horizontal panning is allowed, so long date series can be scrolled sideways while
        // the y range stays fixed.
        mRenderer.setPanEnabled(true, false);
        mRenderer.setAntialiasing(true);//抗锯齿
        mRenderer.setFitLegend(true);//使图例居中
        mRenderer.setSelectableBuffer(20);//设置手指点击时可以选中点
        // Zero automatic x labels leaves only the date text labels added per point.
        mRenderer.setXLabels(0);//设置x轴自动显示刻度数
        mRenderer.setXAxisMax(0);//设置x轴最大值
        // The later call wins, so the visible x range first ends at index 6; later points are
        // reached by panning.
        mRenderer.setXAxisMax(6);//设置x轴最大值
        mRenderer.setYLabels(6);//设置y轴自动显示刻度数
        // The y range is fixed at 0 to 120, so scores and the 60 baseline keep the same position
        // on every chart.
        mRenderer.setYAxisMax(120);//设置y轴最大值
        mRenderer.setYAxisMin(0);//设置y轴最小值
        // Puts an empty custom text label at 120 on the y axis.
        mRenderer.addYTextLabel(120, "");
    }

    /**
     * Shows a value popup for the tapped point in the overlay layout given to it, and clears it
     * when a new touch starts.
     */
    public class MyOnTouchListener implements View.OnTouchListener {
        private FrameLayout showView;
        private GraphicalView mView;

        MyOnTouchListener(FrameLayout showView, GraphicalView mView) {
            this.showView = showView;
            this.mView = mView;
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // Each new touch removes the previous popup, so at most one popup per chart
                    // stays visible once the touch ends.
                    showView.removeAllViews();
                    break;
                case MotionEvent.ACTION_UP:
                    // A null selection means no point was found near the touch, and no popup is
                    // added.
                    SeriesSelection seriesSelection = mView.getCurrentSeriesAndPoint();
                    if (seriesSelection != null) {
                        // Points of the baseline series at index 3 get no popup.
                        if (seriesSelection.getSeriesIndex() != 3) {
                            // The popup is placed at the finger position and shows the point's y
                            // value.
                            PopupView pv = new PopupView(getApplicationContext());
                            pv.setStartX(event.getX());
                            pv.setStartY(event.getY());
                            pv.setValue(String.valueOf(seriesSelection.getValue()));
                            showView.addView(pv);
                        }
                    }
                    break;
            }
            // Returning false lets the chart view handle the touch too, so panning keeps working.
            return false;
        }
    }
}
