/*
 * Fetches a room-price forecast for one hotel code on a chosen date and shows it as a multi-line
 * chart plus two lists. refreshData posts the picker's date as JSON. On a successful reply it
 * stores the price rows and calls showLineChart, which rebuilds the shared lists in getLineData
 * and then sets up the axes, zoom and marker. The reply rows are read as blocks of 14 consecutive
 * dates per room type, with at most Y_MAX_COUNT blocks. initPageView must have created the lists,
 * colors and picker before a reply arrives, because the chart code uses all of them.
 */
package com.green.main;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.ToastUtils;
import com.coorchice.library.SuperTextView;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.google.gson.Gson;
import com.green.adapter.HotelPriceLeftAdapter;
import com.green.adapter.HotelPriceRightAdapter;
import com.green.bean.HotelPriceBean;
import com.green.common.Constans;
import com.green.network.ExceptionHandle;
import com.green.network.ProgressSubscriber;
import com.green.network.RetrofitManager;
import com.green.network.SubscriberOnNextListener;
import com.green.widget.ChartMarkView;
import com.jalriro.secretary.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class HotelPriceActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Caps the number of room lines at 5, which equals the number of colors initColors adds, so
     * mColors.get(i) stays in range for every drawn line.
     */
    private static final int Y_MAX_COUNT = 5;  // Y轴 曲线所显示的最大数量

    private RelativeLayout leftBtn;
    private TextView title;
    private SuperTextView stv_select_time;
    private TextView tv_hotel_name;

    private LineChart mLineChart;
    private LineData mLineData;
    private RecyclerView rv_left;
    private RecyclerView rv_right;
    private HotelPriceLeftAdapter mHotelPriceLeftAdapter;
    private HotelPriceRightAdapter mHotelPriceRightAdapter;

    /**
     * Holds one room name per drawn line, in the same order as m_Y_EntryList and mRentList; the
     * right-hand adapter reads all three lists by the same index.
     */
    private List<String> mNameList;
    private List<List<String>> mRentList;
    /**
     * Holds the 14 date labels taken from the first room's rows; they serve as X-axis labels
     * through IndexAxisValueFormatter and as the data of the left list.
     */
    private List<String> m_X_Entry;
    private List<List<Entry>> m_Y_EntryList;
    private SimpleDateFormat sdf_d = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Holds the value sent as the request's date field; initTimePicker sets it to today, and each
     * picker confirmation replaces it before refreshing.
     */
    private String mSelectTimeStr = "";

    private ArrayList<Integer> mColors = new ArrayList<>();
    private TimePickerView mTimePickerView;
    /**
     * Holds the reply rows in room-major order: rows 0–13 are the first room's 14 dates, rows
     * 14–27 the second room's, and so on.
     */
    private List<HotelPriceBean.DataEntity.HotelPriceData> mHotelPriceDataList;

    /**
     * vTime is read fresh from the clock on each call, and the reply is observed on the main
     * thread because the success path touches views and the chart.
     */
    private void refreshData() {
        Map<String, String> params = new HashMap<>();
        params.put("hotelCode", "003530");
        params.put("vTime", "" + System.currentTimeMillis());
        params.put("date", mSelectTimeStr);

        String paramsJson = new Gson().toJson(params);
        RequestBody body = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"),
                paramsJson);

        RetrofitManager.getInstance(Constans.URL_LC_PRICE)
                .dpmsService
                .GetForecastHotelSummaryInfos(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<HotelPriceBean>(
                        new SubscriberOnNextListener<HotelPriceBean>() {
                            @Override
                            public void onNext(HotelPriceBean bean) {
                                // Code 0 means success; any other code only shows the server
                                // message and leaves the previous chart and lists as they were.
                                if (bean.getCode() == 0) {
                                    // Rejects a reply with no outer data, or with an empty first
                                    // row list, before get(0) is called below.
                                    if (bean.getData() == null || bean.getData().isEmpty()
                                            || bean.getData().get(0).getData().isEmpty()) {
                                        ToastUtils.showShort("内容解析有误");
                                        return;
                                    }

                                    // The first data element and its first price row are known to
                                    // exist here.
                                    mHotelPriceDataList = bean.getData().get(0).getData();
                                    tv_hotel_name.setText(mHotelPriceDataList.get(0).getHotelName());

                                    // Only this path redraws, so an error or a rejected reply
                                    // keeps the last chart on screen.
                                    showLineChart();
                                } else {
                                    ToastUtils.showShort(bean.getMessage());
                                }
                            }

                            @Override
                            public void onError(ExceptionHandle.ResponeThrowable e) {
                                ToastUtils.showShort(e.getMessage());
                            }
                        }, this, true));
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        refreshData();
    }

    @Override
    protected void initPageViewListener() {
        leftBtn.setOnClickListener(this);
        stv_select_time.setOnClickListener(this);
    }

    @Override
    protected void initPageView() {
        leftBtn = (RelativeLayout) findViewById(R.id.leftBtn);
        title = (TextView) findViewById(R.id.title);
        tv_hotel_name = (TextView) findViewById(R.id.tv_hotel_name);
        mLineChart = (LineChart) findViewById(R.id.line_chart);
        title.setText("本店未来房价预测");

        stv_select_time = (SuperTextView) findViewById(R.id.stv_select_time);

        Drawable drawable_dw = getResources().getDrawable(R.drawable.icon_soild_arrow);
        drawable_dw.setBounds(0, 0, drawable_dw.getMinimumWidth(), drawable_dw.getMinimumHeight());
        stv_select_time.setCompoundDrawables(null, null, drawable_dw, null);
        stv_select_time.setCompoundDrawablePadding(15);

        rv_left = (RecyclerView) findViewById(R.id.rv_left);
        rv_left.setLayoutManager(new LinearLayoutManager(this));

        rv_right = (RecyclerView) findViewById(R.id.rv_right);
        LinearLayoutManager lm = new LinearLayoutManager(this) {
            // 禁止RecyclerView纵向滚动
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        lm.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_right.setLayoutManager(lm);

        m_X_Entry = new ArrayList<>();
        mNameList = new ArrayList<>();
        m_Y_EntryList = new ArrayList<>();
        mRentList = new ArrayList<>();

        // initColors must run before any chart build, because getLineData indexes mColors by room
        // number.
        initColors();
        initTimePicker();
        initLineChart();
    }

    private void initColors() {
        mColors.add(Color.parseColor("#65C4FF"));
        mColors.add(Color.parseColor("#6954E3"));
        mColors.add(Color.parseColor("#E3CC54"));
        mColors.add(Color.parseColor("#5DF9FF"));
        mColors.add(Color.parseColor("#FF5D7C"));
    }

    private void initLineChart() {
        mLineChart.setNoDataText("未获取到相关数据");
        mLineChart.setNoDataTextColor(Color.parseColor("#333333"));
        mLineChart.setBackgroundColor(Color.parseColor("#FFFFFF"));

        // 设置图例
        Legend legend = mLineChart.getLegend();
        legend.setTextSize(10);
        legend.setWordWrapEnabled(true);
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        // 隐藏描述
        mLineChart.getDescription().setEnabled(false);
        mLineChart.setTouchEnabled(true);              // 设置是否可以触摸
        mLineChart.setDragEnabled(true);               // 可拖拽设置
        mLineChart.setScaleXEnabled(true);             // x轴可缩放
        mLineChart.setScaleYEnabled(false);            // y轴不可缩放
    }

    private void showLineChart() {
        // getLineData must run first, because setAxisXBottom reads mLineData.getXMax() and the
        // m_X_Entry labels that it fills.
        mLineData = getLineData();                          // 获取计算数据
        mLineChart.setData(mLineData);                      // 给LineChart设置数据
        setAxisXBottom();                                   // 设置x轴数据
        setAxisYLeft();                        // 设置Y轴相关数据

        // The zoom factor is the date count divided by 7: with 14 dates it is 2.0, so about 7
        // dates fit on screen and the rest are reached by dragging.
        float maxZoom = (float) ((m_X_Entry.size() * 1.0) / 7.0f);
        // fitScreen clears any earlier zoom, so on a refresh the factor applies to the unzoomed
        // chart instead of multiplying onto the previous zoom.
        mLineChart.fitScreen();                             // 恢复初始状态
        mLineChart.zoom(maxZoom, 1, 0, 0);        // 设置缩放
        mLineChart.setDrawGridBackground(false);
        mLineChart.animateX(1000);
        mLineChart.notifyDataSetChanged();

        // The marker is created after setAxisXBottom has installed the date formatter, so it shows
        // the same date text as the axis.
        ChartMarkView markView = new ChartMarkView(this, mLineChart.getXAxis().getValueFormatter());
        markView.setChartView(mLineChart);  // For bounds control
        mLineChart.setMarker(markView);
        mLineChart.invalidate();
    }

    private LineData getLineData() {
        // All four shared lists are cleared first, so a refresh for a new date replaces the
        // previous data instead of appending to it.
        m_X_Entry.clear();
        mNameList.clear();
        m_Y_EntryList.clear();
        mRentList.clear();

        // 显示14个日期x轴
        for (int i = 0; i < 14; i++) {
            m_X_Entry.add(mHotelPriceDataList.get(i).getPriceDate());
        }

        // Integer division drops trailing rows: 45 rows give 3 rooms (42 rows), and the last 3
        // rows are ignored.
        int roomCount = mHotelPriceDataList.size() / 14;
        for (int i = 0; i < roomCount; i++) {
            // Stops at 5 rooms even if more arrive; with 8 rooms, only the first 5 get lines and
            // list columns.
            if (i == Y_MAX_COUNT) break;

            List<Entry> itemList = new ArrayList<>();
            List<String> rentList = new ArrayList<>();
            for (int k = 0; k < 14; k++) {
                // Room i starts at row i*14; for room 2 and day 3 the row is 2*14+3 = 31.
                int add = i * 14;
                // x is the day index 0–13, which IndexAxisValueFormatter maps back to m_X_Entry;
                // the price string goes through Float.parseFloat, which throws
                // NumberFormatException on non-numeric text.
                itemList.add(new Entry(k, Float.parseFloat(mHotelPriceDataList.get(add + k).getPrice())));
                // Occupancy stays a string and is used only by the right-hand list.
                rentList.add(mHotelPriceDataList.get(add + k).getOcc());
            }

            mRentList.add(rentList);
            m_Y_EntryList.add(itemList);
        }

        List<ILineDataSet> sets = new ArrayList<>();

        // Applies the same 5-room cap again, so the datasets, mNameList and m_Y_EntryList stay
        // index-aligned.
        for (int i = 0; i < roomCount; i++) {
            if (i == Y_MAX_COUNT) break;
            int k = i * 14;
            // The legend label for each line is the room name on the first row of that room's
            // block.
            LineDataSet d = new LineDataSet(m_Y_EntryList.get(i), mHotelPriceDataList.get(k).getRoomName());
            mNameList.add(mHotelPriceDataList.get(k).getRoomName());
            d.setColor(mColors.get(i));
            d.setCircleColor(mColors.get(i));
            d.setCircleRadius(3);
            d.setDrawCircleHole(false);
            d.setLineWidth(1.5f);
            d.setDrawValues(false);
            sets.add(d);
        }

        // Both adapters are rebuilt on every successful refresh around the freshly filled lists.
        mHotelPriceLeftAdapter = new HotelPriceLeftAdapter(this, m_X_Entry);
        rv_left.setAdapter(mHotelPriceLeftAdapter);

        mHotelPriceRightAdapter = new HotelPriceRightAdapter(this, mNameList, m_Y_EntryList, mRentList);
        rv_right.setAdapter(mHotelPriceRightAdapter);

        // 创建最终数据
        return mLineData = new LineData(sets);
    }

    private void setAxisXBottom() {
        XAxis xAxisBottom = mLineChart.getXAxis();
        xAxisBottom.setPosition(XAxis.XAxisPosition.BOTTOM);                  // x轴显示在底部
        xAxisBottom.setValueFormatter(new IndexAxisValueFormatter(m_X_Entry));// 设置x轴值
        xAxisBottom.setLabelRotationAngle(-45f);                                 // 设置文字倾斜度
        xAxisBottom.setTextColor(Color.parseColor("#666666"));
        // Pads the axis by half a unit on each side: with 14 points xMax is 13, so the range runs
        // from -0.5 to 13.5 and the end points are not drawn on the edge.
        xAxisBottom.setAxisMinimum(-0.5f);
        // Granularity 1 keeps labels on whole indices, the only positions IndexAxisValueFormatter
        // has text for.
        xAxisBottom.setGranularity(1f);
        xAxisBottom.setAxisMaximum(mLineData.getXMax() + 0.5f);
        // Asks for one label per date; with the 2x zoom, roughly half of them are visible at a
        // time.
        xAxisBottom.setLabelCount(m_X_Entry.size());
        xAxisBottom.setAvoidFirstLastClipping(false);
        xAxisBottom.setDrawGridLines(false);                                  // 不绘制网格线
    }

    private void setAxisYLeft() {
        // 设置Y右轴数据不显示
        YAxis yAxisRight = mLineChart.getAxisRight();
        yAxisRight.setEnabled(false);

        YAxis yAxisLeft = mLineChart.getAxisLeft();
        yAxisLeft.setTextColor(Color.parseColor("#40A2E0"));
        yAxisLeft.setDrawZeroLine(false);
        yAxisLeft.setAxisLineColor(Color.parseColor("#EBEBEB"));
        yAxisLeft.setDrawGridLines(true);
        yAxisLeft.setGridColor(Color.WHITE);
        yAxisLeft.setDrawZeroLine(false);
    }

    private void initTimePicker() {
        final Calendar selectedDate = Calendar.getInstance();  // 系统当前时间
        // Starts the request date at today, so the first refreshData asks for the current day.
        mSelectTimeStr = sdf_d.format(selectedDate.getTime());
        stv_select_time.setText(mSelectTimeStr);

        Calendar startDate = Calendar.getInstance();
        startDate.set(2006, 6, 28);

        // 时间选择器 ，自定义布局
        mTimePickerView = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Reached when the confirm button calls returnData; it stores and shows the new
                // date, then fetches data for it.
                mSelectTimeStr = sdf_d.format(date);
                stv_select_time.setText(mSelectTimeStr);
                refreshData();
            }
        }).setDate(selectedDate)
                .setRangDate(startDate, selectedDate)
                .setOutSideCancelable(false)
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLayoutRes(R.layout.layout_timepicker, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        // Because outside taps are disabled, these two buttons are the only ways
                        // to close the custom picker layout.
                        TextView tvCancel = (TextView) v.findViewById(R.id.tv_cancel);
                        TextView tvComfirm = (TextView) v.findViewById(R.id.tv_comfirm);
                        tvComfirm.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // returnData must come before dismiss so that onTimeSelect
                                // receives the chosen date and triggers the refresh.
                                mTimePickerView.returnData();
                                mTimePickerView.dismiss();
                            }
                        });
                        tvCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                mTimePickerView.dismiss();
                            }
                        });
                    }
                }).build();
    }

    @Override
    protected void loadLayout() {
        setContentView(R.layout.activity_feature_hotel_price);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.leftBtn:
                finish();
                break;
            case R.id.stv_select_time:
                mTimePickerView.show();
                break;
        }
    }
}
