/*
 * Shows six score-trend line charts for one hotel, each drawn with a dashed reference line at 60.
 * onCreate reads the hotelCode extra and binds the six chart containers, their six cursor layers
 * and the back button. The first onResume builds the six chart views, sends one POST-style map
 * request, and attaches a touch listener to each chart. On a response with result code "1",
 * getTendencyView refills the shared series, datasets and renderers and repaints the charts.
 * Tapping a point on a score line shows a PopupView with its value in that chart's cursor layer.
 */
package com.milevex.OPMS.activity;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.android.volley.VolleyError;
import com.jalriro.secretary.R;
import com.milevex.OPMS.bean.TendencyChartInfo;
import com.milevex.OPMS.nethelper.VolleyRequestNethelper;
import com.milevex.OPMS.util.OpmsConstans;
import com.milevex.OPMS.util.Utils;
import com.milevex.OPMS.view.PopupView;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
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

	/**
	 * Containers are paired by index: chart N is added to layoutTendencyN, and its tap popups go
	 * into layoutCursorN.
	 */
	private FrameLayout layoutTendency1, layoutTendency2, layoutTendency3,layoutTendency4,layoutTendency5,layoutTendency6;
	private FrameLayout layoutCursor1, layoutCursor2, layoutCursor3, layoutCursor4, layoutCursor5, layoutCursor6;
	private RelativeLayout leftbtn;
	private int i;
	private VolleyRequestNethelper request;
	private String hotelCode;

	// 声明画布
	private GraphicalView mChartView1, mChartView2, mChartView3, mChartView4,
			mChartView5, mChartView6;

	/**
	 * 声明数据集合
	 * 
	 * */
	private XYMultipleSeriesDataset jDataset = new XYMultipleSeriesDataset(); // 基础设施数据集合
	private XYMultipleSeriesDataset yDataset = new XYMultipleSeriesDataset(); // 硬件数据集合
	private XYMultipleSeriesDataset kDataset = new XYMultipleSeriesDataset(); // 客用品数据集合
	private XYMultipleSeriesDataset qDataset = new XYMultipleSeriesDataset(); // 清洁数据集合
	private XYMultipleSeriesDataset fDataset = new XYMultipleSeriesDataset(); // 服务数据集合
	private XYMultipleSeriesDataset zDataset = new XYMultipleSeriesDataset(); // 总分数据集合

	/**
	 * 用来绘制多个标示
	 * */
	private XYMultipleSeriesRenderer mRenderer1 = new XYMultipleSeriesRenderer(
			2);
	/**
	 * Each renderer is constructed with a scale count of 2, like mRenderer1 above.
	 */
	private XYMultipleSeriesRenderer mRenderer2 = new XYMultipleSeriesRenderer(
			2);
	private XYMultipleSeriesRenderer mRenderer3 = new XYMultipleSeriesRenderer(
			2);
	private XYMultipleSeriesRenderer mRenderer4 = new XYMultipleSeriesRenderer(
			2);
	private XYMultipleSeriesRenderer mRenderer5 = new XYMultipleSeriesRenderer(
			2);
	private XYMultipleSeriesRenderer mRenderer6 = new XYMultipleSeriesRenderer(
			2);

	// 声明单条数据曲线
	private XYSeries series1 = new XYSeries("硬件");
	private XYSeries series2 = new XYSeries("客用");
	private XYSeries series3 = new XYSeries("清洁");
	private XYSeries series4 = new XYSeries("服务");
	private XYSeries series5 = new XYSeries("基础");
	private XYSeries series6 = new XYSeries("总评");

	/**
	 * A single baseline instance is added to all six datasets, so clearing or refilling it changes
	 * every chart at once.
	 */
	private XYSeries baseline = new XYSeries("");
	private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
	private Random rand = new Random();
	private Calendar c = Calendar.getInstance();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 设置竖屏
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.opms_myactivity_main);
		// getExtras() must not be null here, because the activity is expected to be started with a
		// "hotelCode" extra; the value is sent as the request parameter.
		hotelCode = (String) getIntent().getExtras().get("hotelCode");

		leftbtn = (RelativeLayout) findViewById(R.id.leftBtn);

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

		initClick();
	}

	/**
	 * 请求趋势网络图数据
	 * */
	private void request() {
		// The start and end dates are sent as empty strings, so the date range is whatever the
		// server chooses for empty values.
		Map<String, String> map = new HashMap<String, String>();
		map.put("hotelCode", hotelCode);
		map.put("StartDate", "");
		map.put("EndDate", "");
		request = new VolleyRequestNethelper(this, OpmsConstans.URL
				+ "ScoreTrendChart", map);
		request.setOnResponse(new VolleyRequestNethelper.OnRequestBack() {
			@Override
			public void onResponse(String jsonStr) {
				// The raw JSON is mapped onto TendencyChartInfo and handed to successResponse,
				// which decides whether anything is drawn.
				TendencyChartInfo tendencyChartInfo = Utils.jsonResolve(
						jsonStr, TendencyChartInfo.class);
				successResponse(tendencyChartInfo);
			}

			@Override
			public void onErroResponse(VolleyError ex) {
				// Any Volley failure only shows a dialog and leaves the charts as they were.
				Utils.showDialog(TendencychartActivity.this, "网络连接不可用");
			}
		});
		// 发送请求
		request.sendRequest();
	}

	private void successResponse(TendencyChartInfo tendencyChartInfo) {
		// Only result code "1" redraws the charts; any other code leaves the previous data on
		// screen.
		if (tendencyChartInfo.getResultCode().equals("1")) {
			getTendencyView(tendencyChartInfo.getResponseContent());
			// Writes each entry's Y length, entry 1's X length and each entry's title to standard
			// output.
			for (int i = 0; i < tendencyChartInfo.getResponseContent().length; i++) {
				System.out
						.println(tendencyChartInfo.getResponseContent()[i]
								.getY().length
								+ "|"
								+ tendencyChartInfo.getResponseContent()[1]
										.getX().length
								+ "|"
								+ tendencyChartInfo.getResponseContent()[i]
										.getTitle());
			}
		}

	}

	private void initClick() {
		leftbtn.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.leftBtn:
			this.finish();
			break;

		default:
			break;
		}

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Umeng session tracking, ended again in onPause.
		MobclickAgent.onResume(this);
		// 基本常用配置
		renderSettings(mRenderer1);
		renderSettings(mRenderer2);
		renderSettings(mRenderer3);
		renderSettings(mRenderer4);
		renderSettings(mRenderer5);
		renderSettings(mRenderer6);

		// The null check makes view creation, the network request and listener setup happen once
		// per activity instance, not on every resume.
		if (mChartView1 == null) {
			/**
			 * 图表段属性设置
			 * */
			mChartView1 = ChartFactory.getLineChartView(getApplicationContext(),
					yDataset, mRenderer1);
			mChartView2 = ChartFactory.getLineChartView(getApplicationContext(),
					kDataset, mRenderer2);
			mChartView3 = ChartFactory.getLineChartView(getApplicationContext(),
					qDataset, mRenderer3);
			mChartView4 = ChartFactory.getLineChartView(getApplicationContext(),
					fDataset, mRenderer4);
			mChartView5 = ChartFactory.getLineChartView(getApplicationContext(),
					jDataset, mRenderer5);
			mChartView6 = ChartFactory.getLineChartView(getApplicationContext(),
					zDataset, mRenderer6);

			layoutTendency1.addView(mChartView1);
			layoutTendency2.addView(mChartView2);
			layoutTendency3.addView(mChartView3);
			layoutTendency4.addView(mChartView4);
			layoutTendency5.addView(mChartView5);
			layoutTendency6.addView(mChartView6);
			/**
			 * 发送请求
			 **/
			request();
			// 为曲线设置监听器,对其进行监听
			mChartView1.setOnTouchListener(new MyOnTouchListener(
					layoutCursor1, mChartView1));
			mChartView2.setOnTouchListener(new MyOnTouchListener(
					layoutCursor2, mChartView2));
			mChartView3.setOnTouchListener(new MyOnTouchListener(
					layoutCursor3, mChartView3));
			mChartView4.setOnTouchListener(new MyOnTouchListener(
					layoutCursor4, mChartView4));
			mChartView5.setOnTouchListener(new MyOnTouchListener(
					layoutCursor5, mChartView5));
			mChartView6.setOnTouchListener(new MyOnTouchListener(
					layoutCursor6, mChartView6));
		}

	}

	/**
	 * 设置画布填入的数据
	 * 
	 * @param responseContents
	 * */
	public void getTendencyView(TendencyChartInfo.ResponseContent[] responseContents) {

		// 清空数据
		jDataset.clear();
		kDataset.clear();
		fDataset.clear();
		zDataset.clear();
		qDataset.clear();
		yDataset.clear();
		baseline.clear();
		series1.clear();
		series2.clear();
		series3.clear();
		series4.clear();
		series5.clear();
		series6.clear();
		mRenderer1.removeAllRenderers();
		mRenderer2.removeAllRenderers();
		mRenderer3.removeAllRenderers();
		mRenderer4.removeAllRenderers();
		mRenderer5.removeAllRenderers();
		mRenderer6.removeAllRenderers();

		// This needs at least six entries, with each entry's data and x arrays at least as long as
		// entry 0's x array. For example, with 7 labels, k runs from 0 to 6 and the baseline
		// becomes (0,60) to (7,60).
		for (int k = 0; k < responseContents[0].getX().length; k++) {
			// 设置基线
			if (k == 0) {
				baseline.add(k, 60);
				baseline.add(responseContents[0].getX().length, 60);
			}
			// parseDouble throws NumberFormatException if a data string is not numeric, which
			// aborts the whole redraw.
			series1.add(k, Double.parseDouble(responseContents[0].getData()[k]));
			series2.add(k, Double.parseDouble(responseContents[1].getData()[k]));
			series3.add(k, Double.parseDouble(responseContents[2].getData()[k]));
			series4.add(k, Double.parseDouble(responseContents[3].getData()[k]));
			series5.add(k, Double.parseDouble(responseContents[4].getData()[k]));
			series6.add(k, Double.parseDouble(responseContents[5].getData()[k]));
			mRenderer1.addXTextLabel(k, responseContents[0].getX()[k]);
			mRenderer2.addXTextLabel(k, responseContents[1].getX()[k]);
			mRenderer3.addXTextLabel(k, responseContents[2].getX()[k]);
			mRenderer4.addXTextLabel(k, responseContents[3].getX()[k]);
			mRenderer5.addXTextLabel(k, responseContents[4].getX()[k]);
			mRenderer6.addXTextLabel(k, responseContents[5].getX()[k]);
		}

		// The score series is added first and the baseline second, so the score is series index 0
		// and the baseline is index 1, the index the touch listener ignores.
		yDataset.addSeries(series1);
		yDataset.addSeries(baseline);
		kDataset.addSeries(series2);
		kDataset.addSeries(baseline);
		qDataset.addSeries(series3);
		qDataset.addSeries(baseline);
		fDataset.addSeries(series4);
		fDataset.addSeries(baseline);
		jDataset.addSeries(series5);
		jDataset.addSeries(baseline);
		zDataset.addSeries(series6);
		zDataset.addSeries(baseline);

		// 设置renderer的点
		XYSeriesRenderer r = new XYSeriesRenderer();
		mRenderer1.addSeriesRenderer(r);
		mRenderer2.addSeriesRenderer(r);
		mRenderer3.addSeriesRenderer(r);
		mRenderer4.addSeriesRenderer(r);
		mRenderer5.addSeriesRenderer(r);
		mRenderer6.addSeriesRenderer(r);
		// 点样式
		r.setPointStyle(PointStyle.CIRCLE);
		// 是否填充点
		r.setFillPoints(true);
		// 线颜色
		r.setColor(Color.argb(150, 39, 64, 139));
		// 设置基线的renderer
		XYSeriesRenderer lineRenderer = new XYSeriesRenderer();
		mRenderer1.addSeriesRenderer(lineRenderer);
		mRenderer2.addSeriesRenderer(lineRenderer);
		mRenderer3.addSeriesRenderer(lineRenderer);
		mRenderer4.addSeriesRenderer(lineRenderer);
		mRenderer5.addSeriesRenderer(lineRenderer);
		mRenderer6.addSeriesRenderer(lineRenderer);
		// 点样式
		lineRenderer.setPointStyle(PointStyle.POINT);
		// 点的大小
		lineRenderer.setPointStrokeWidth(10);
		// 线的样式
		lineRenderer.setStroke(BasicStroke.DASHED);
		// 线颜色
		lineRenderer.setColor(Color.argb(80, 0, 100, 200));

		// Repainting is required for the views to show the replaced datasets.
		mChartView1.repaint();
		mChartView2.repaint();
		mChartView3.repaint();
		mChartView4.repaint();
		mChartView5.repaint();
		mChartView6.repaint();
	}

	/**
	 * Clears the old popup on finger down and, on finger up, shows the value of the selected score
	 * point.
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
			// A new touch removes the previous popup, so at most one popup stays in each cursor
			// layer.
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				showView.removeAllViews();
			} else if (event.getAction() == MotionEvent.ACTION_UP) {
				/**
				 * getCurrentSeriesAndPoint()返回一个SeriesSelection对象
				 * 调用它的getSeriesIndex()方法获得曲线序号 调用它的getValue（）方法
				 * 得到一个Double类型的值
				 **/
				SeriesSelection mSeriesSelection = mView.getCurrentSeriesAndPoint();

				// A null selection means the tap missed every point; index 1 is the baseline,
				// which gets no popup.
				if (null != mSeriesSelection
						&& mSeriesSelection.getSeriesIndex() != 1) {
					// The popup is placed at the lift position in view coordinates, so the cursor
					// layer is expected to overlay the chart at the same origin.
					PopupView popupView = new PopupView(getApplicationContext());
					// 为显示窗口设置起始X位置和Y位置
					popupView.setStartX(event.getX());
					popupView.setStartY(event.getY());
					popupView.setValue(String
							.valueOf(mSeriesSelection.getValue()));
					showView.addView(popupView);
				}
			}
			// Returning false lets the GraphicalView handle the event too, which keeps horizontal
			// panning working.
			return false;
		}

	}

	/**
	 * Gives a renderer a white plot area, black axes and labels, and fixed text sizes and margins;
	 * it also sets horizontal-only panning and the axis ranges.
	 */
	public void renderSettings(XYMultipleSeriesRenderer mRenderer) {
		// 是否应用背景色
		mRenderer.setApplyBackgroundColor(true);
		// 设置表内背景色
		mRenderer.setBackgroundColor(Color.WHITE);
		// 设置表外颜色
		mRenderer.setMarginsColor(Color.parseColor("#f0f3f6"));
		mRenderer.setAxesColor(Color.parseColor("#000000"));
		// 设置x y 标签颜色
		mRenderer.setXLabelsColor(Color.BLACK);
		mRenderer.setYLabelsColor(0, Color.BLACK);
		// 设置Title
		mRenderer.setYTitle("评分(%)");
		mRenderer.setXTitle("日期");
		// 设置Y轴标签显示，左右对齐方式
		mRenderer.setYLabelsAlign(Paint.Align.LEFT);
		// 设置数字的颜色
		mRenderer.setLabelsColor(Color.BLACK);
		// 设置图表标题字体大小
		mRenderer.setChartTitleTextSize(20.0f);
		// 设置坐标轴标题字体大小
		mRenderer.setAxisTitleTextSize(16);
		// 设置图表标题字体大小
		mRenderer.setChartTitleTextSize(20);
		// 设置标签字体大小
		mRenderer.setLabelsTextSize(15);
		// 设置标注的字体大小
		mRenderer.setLegendTextSize(15);
		// 设置图表的四个的margins大小
		mRenderer.setMargins(new int[] { 20, 20, 0, 20 });
		// 设置点的大小
		mRenderer.setPointSize((float) 8.0);
		// 设置是否显示表格
		mRenderer.setShowCustomTextGrid(true);

		// x轴可以拖动，y轴不可以拖动
		mRenderer.setPanEnabled(true, false);
		// 设置是否抗锯齿
		mRenderer.setAntialiasing(true);
		mRenderer.setFitLegend(true);
		// 获取或者设置触摸区域之外允许的范围，此处为20像素之外范围
		mRenderer.setSelectableBuffer(20);
		// Numeric x labels are turned off, so only the date strings added through addXTextLabel
		// appear.
		mRenderer.setXLabels(0);
		mRenderer.setXAxisMax(0);
		// The second call overrides the first, so the initial view ends at x = 6, and later points
		// are reached by panning.
		mRenderer.setXAxisMax(6);

		// The Y axis is fixed from 0 to 120 and cannot be panned, so scores and the 60 baseline
		// always sit at the same height.
		mRenderer.setYLabels(6);
		mRenderer.setYAxisMax(120);
		mRenderer.setYAxisMin(0);
		mRenderer.addYTextLabel(120, "");
	}

	@Override
	public void onPause() {
		super.onPause();
		// Ends the Umeng session that onResume started.
		MobclickAgent.onPause(this);
	}

}
