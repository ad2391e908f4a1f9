/*
 * Drives a hotel business-data screen: it gets a session token, then loads the hotel header, core
 * figures, an occupancy/income trend chart, and one of four detail tabs for a chosen day or month.
 * Every load starts by requesting a token with the stored user number. refreshAll then calls
 * refreshBase, which fires three requests; when the hotel-info call finishes, successfully or not,
 * it calls refreshIndex for the current tab. Tab taps go through getMisToken straight to
 * refreshIndex. The tab requests fill shared entry lists, which clearData empties. A sequence
 * counter makes late replies from an older refreshIndex leave those lists alone.
 */
package com.green.main;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.ToastUtils;
import com.contrarywind.view.WheelView;
import com.coorchice.library.SuperTextView;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.green.adapter.BusinessDetailDataLeftAdapter;
import com.green.adapter.BusinessDetailDataRightAdapter;
import com.green.adapter.BusinessMainDataAdapter;
import com.green.common.Constans;
import com.green.network.ExceptionHandle;
import com.green.network.ProgressSubscriber;
import com.green.network.RetrofitManager;
import com.green.network.SubscriberOnNextListener;
import com.green.utils.SLoginState;
import com.green.widget.ChartMarkView;
import com.jalriro.secretary.R;
import com.milevex.OPMS.bean.CommonBean;
import com.milevex.OPMS.bean.HotelCoreInfoBean;
import com.milevex.OPMS.bean.HotelInfoLiteBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BusinessDataActivity extends BaseActivity implements View.OnClickListener {
    private TextView title;
    /**
     * Built once in initTimePicker and only shown from the date label's click handler; its confirm
     * button reports the picked date back through onTimeSelect.
     */
    private TimePickerView mTimePickerView;
    private RelativeLayout leftBtn, rl_other;
    /**
     * The four tab labels plus the date label; onClick paints the selected tab blue on light blue
     * and the other three grey on off-white.
     */
    private SuperTextView stv_business_income, stv_business_customer, stv_business_behavior, stv_business_score, stv_select_time;
    /**
     * rv_left/rv_right and rv_left2/rv_right2 form two label-plus-values tables; the right-hand
     * lists get layout managers that refuse vertical scrolling.
     */
    private RecyclerView rv_coresCmp, rv_left, rv_right, rv_left2, rv_right2;
    private TextView tv_hotel_name, tv_open_date, tv_date, tv_room_number, tv_username, tv_main, tv_other;
    private BusinessMainDataAdapter mBusinessMainDataAdapter;
    private BusinessDetailDataLeftAdapter mBusinessDetailDataLeftAdapter, mBusinessDetailDataLeftAdapter2;
    private BusinessDetailDataRightAdapter mBusinessDetailDataRightAdapter, mBusinessDetailDataRightAdapter2;
    /**
     * type is the selected tab (0 revenue, 1 guest source, 2 behaviour, 3 score). time_type is 0
     * for a daily and 1 for a monthly query and is sent as a string ("0" or "1") with every
     * business request.
     */
    private int type = 0, time_type = 0 /*0是天，1是月*/;
    /**
     * Empty until a token request returns code "0"; every business request passes the current
     * value, so each reload fetches a fresh token first.
     */
    private String token = "";
    private CombinedChart mRentChart;
    private PieChart mPieChart;
    private BarChart mBarChart, mBarChart2;
    /**
     * X-axis label lists: dates for the trend chart, row names for the first bar chart and row
     * names for the second bar chart.
     */
    private List<String> mRent_date_X_Entry, m_X_Entry, m_X_2_Entry;
    private List<Entry> mRent_Income_Y_Entry;
    /**
     * Bar values for the charts: the trend chart's occupancy bars, then
     * current/year-on-year/period-on-period triples for the first and the second grouped bar
     * chart.
     */
    private List<BarEntry> mRent_Ratio_Y_Entry, mBar_Y, mBar_Y_TB, mBar_Y_HB, mBar_Y_2, mBar_Y_TB_2, mBar_Y_HB_2;
    private CombinedData mRentData;
    private List<PieEntry> mPieEntry;
    private PieData mPieData;
    private LinearLayout ll_pie, ll_bar, ll_bar2;

    /**
     * sdf_d formats the query date for daily mode and sdf_y for monthly mode; the chosen string
     * becomes mDateStr.
     */
    private SimpleDateFormat sdf_d = new SimpleDateFormat("yyyy-MM-dd");
    private SimpleDateFormat sdf_y = new SimpleDateFormat("yyyy-MM");
    /**
     * mDateStr is the query date sent to the server. mIndexStr names the current tab; it is built
     * into chart descriptions and picks the pie palette in getPieData.
     */
    private String mDateStr, mIndexStr = "收益";
    /**
     * Comparison dates returned by the hotel-info request and handed to every right-hand detail
     * adapter; they stay null until that request first succeeds.
     */
    private String mDateYOYStr, mDateQOQStr;
    /**
     * Incremented by each refreshIndex call; a reply whose captured value differs from it comes
     * from an older load and leaves the shared chart lists alone.
     */
    private int mIndexSeq;

    //自定义数字的显示格式
    private DecimalFormat df = new DecimalFormat("0.00");

    @Override
    protected void process(Bundle savedInstanceState) {


        //默认设置日期为昨天
        Calendar endDate = Calendar.getInstance();
        // The default query day is yesterday, the same day the picker uses as both its initial and
        // its latest selectable date.
        endDate.add(Calendar.DAY_OF_MONTH, -1);
        mDateStr = sdf_d.format(endDate.getTime());
        stv_select_time.setText("经营日报:" + mDateStr);

        // Starts the full chain: token, then header, core, trend and current-tab requests.
        refreshAll();

    }

    /**
     * Fetches a token and, on code "0", stores it and reloads every section through refreshBase.
     * Any other code only shows the server message, leaving the screen as it was. Used at start-up
     * and after a date is picked.
     */
    private void refreshAll() {
        //访问接口获取token
        String mIstoken = SLoginState.getUserNo(this);
        // The request sends the logged-in user's number as "jsid" together with the fixed
        // application id.
        Map params = new HashMap<>();
        params.put("jsid", mIstoken);
        params.put("appId", Constans.MIS_APP_ID);
        RetrofitManager.getInstance(Constans.URL_LC_MIS_WEB).dpmsService
                .GetMisToken(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber(new SubscriberOnNextListener<CommonBean>() {
                    @Override
                    public void onNext(CommonBean result) {
                        // Only code "0" counts as success; the token is the result string.
                        if ("0".equals(result.getCode())) {
                            token = result.getResult();
                            // refreshBase must run after the token is stored, because it reads the
                            // field when building each request.
                            refreshBase();
                        } else {
                            ToastUtils.showShort(result.getMessage());
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        // A network failure ends the chain here, so no section is refreshed.
                        ToastUtils.showShort(e.getMessage());
                    }
                }, this, params, false));
    }

    /**
     * Same token request as refreshAll, but on success it reloads only the current tab; used by
     * tab taps, which keep the header, core and trend sections.
     */
    private void getMisToken() {
        //访问接口获取token
        String mIstoken = SLoginState.getUserNo(this);
        Map params = new HashMap<>();
        params.put("jsid", mIstoken);
        params.put("appId", Constans.MIS_APP_ID);
        RetrofitManager.getInstance(Constans.URL_LC_MIS_WEB).dpmsService
                .GetMisToken(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber(new SubscriberOnNextListener<CommonBean>() {
                    @Override
                    public void onNext(CommonBean result) {
                        if ("0".equals(result.getCode())) {
                            token = result.getResult();
                            // Reads the field type at reply time, so onClick must set type before
                            // calling this method.
                            refreshIndex(type);
                        } else {
                            ToastUtils.showShort(result.getMessage());
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        ToastUtils.showShort(e.getMessage());
                    }
                }, this, params, false));
    }

    /**
     * Fires three independent requests for the current date, mode and hotel id: hotel info, core
     * comparison figures and the daily trend. Their replies may arrive in any order. Only the
     * hotel-info callback triggers the tab reload, so the tab request always runs after the
     * comparison dates have been updated or after that request failed.
     */
    private void refreshBase() {
        //获取酒店基本信息
        RetrofitManager.getInstance(Constans.URL_LC_BUSINESS).dpmsService
                .GetHotelInfo(mDateStr, time_type + "", SLoginState.getUSER_HotelId(this), token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber(new SubscriberOnNextListener<HotelInfoLiteBean>() {
                    @Override
                    public void onNext(HotelInfoLiteBean result) {
                        if ("0".equals(result.getCode())) {

                            // These dates are later given to every right-hand adapter, so they are
                            // stored before refreshIndex is called below.
                            mDateYOYStr = result.getResult().getQueryYoYDate();
                            mDateQOQStr = result.getResult().getQueryQoQDate();

                            String mHotelName = result.getResult().getHotelInfo().getHotelName();
                            // Each header line is built as HTML with a grey label and dark value,
                            // rendered by Html.fromHtml below; tv_hotel_name gets the plain name.
                            String mOpenTime = "<font color = \"#999999\">" + "开业日期: " + "</font><font color = \"#333333\">" + result.getResult().getHotelInfo().getOpenDate() + "</font>";
                            String mUserName = "<font color = \"#999999\">" + "店长: " + "</font><font color = \"#333333\">" + result.getResult().getHotelInfo().getManager() + "</font>";
                            String mRoomNumber = "<font color = \"#999999\">" + "总房量: " + "</font><font color = \"#333333\">" + result.getResult().getRoomCount().getValue() + "</font>";
                            String mCurrrentDate = "<font color = \"#999999\">" + "日期: " + "</font><font color = \"#333333\">" + result.getResult().getQueryDate() + "</font>";

                            tv_hotel_name.setText(mHotelName);
                            tv_open_date.setText(Html.fromHtml(mOpenTime));
                            tv_date.setText(Html.fromHtml(mCurrrentDate));
                            tv_room_number.setText(Html.fromHtml(mRoomNumber));
                            tv_username.setText(Html.fromHtml(mUserName));
                        } else {
                            ToastUtils.showShort(result.getMessage());
                        }
                        // Called on both success and server error, so the tab section still loads
                        // with the previous comparison dates when hotel info fails.
                        refreshIndex(type);
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        ToastUtils.showShort(e.getMessage());
                        // A transport error also continues to the tab reload so that part of the
                        // screen is not left empty.
                        refreshIndex(type);
                    }
                }, this, false));


        //获取核心数据
        RetrofitManager.getInstance(Constans.URL_LC_BUSINESS).dpmsService
                .GetCoresCmp(mDateStr, time_type + "", SLoginState.getUSER_HotelId(this), token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber(new SubscriberOnNextListener<HotelCoreInfoBean>() {
                    @Override
                    public void onNext(HotelCoreInfoBean result) {
                        if ("0".equals(result.getCode())) {
                            // A new adapter is made on each success rather than updating the old
                            // one; the list receives the whole result.
                            mBusinessMainDataAdapter = new BusinessMainDataAdapter(BusinessDataActivity.this, result.getResult());
                            rv_coresCmp.setAdapter(mBusinessMainDataAdapter);
                        } else {
                            ToastUtils.showShort(result.getMessage());
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        ToastUtils.showShort(e.getMessage());
                    }
                }, this, false));


        //获取出租率和收益趋势图数据
        RetrofitManager.getInstance(Constans.URL_LC_BUSINESS).dpmsService
                .GetCoresDaily(mDateStr, time_type + "", SLoginState.getUSER_HotelId(this), token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber(new SubscriberOnNextListener<HotelCoreInfoBean>() {
                    @Override
                    public void onNext(HotelCoreInfoBean result) {
                        if ("0".equals(result.getCode())) {

                            // The trend lists are cleared in place and the chart reset before
                            // refilling; the data sets built in getLineData/getBarData wrap these
                            // same list objects.
                            mRent_date_X_Entry.clear();
                            mRent_Income_Y_Entry.clear();
                            mRent_Ratio_Y_Entry.clear();
                            mRentChart.clear();

                            //组装数据
                            for (int i = 0; i < result.getResult().size(); i++) {
                                mRent_date_X_Entry.add(result.getResult().get(i).get(0));
                                // The ratio is scaled to a percentage, e.g. "0.85" becomes 85,
                                // matching the "%" labels of the left axis. X is 0.5 + i so each
                                // bar sits in the middle of its labelled slot.
                                mRent_Ratio_Y_Entry.add(new BarEntry(0.5f + i, Float.parseFloat(result.getResult().get(i).get(1)) * 100));
                                // Income shares the same 0.5-offset x positions as the occupancy
                                // bars and is plotted against the right axis.
                                mRent_Income_Y_Entry.add(new Entry(0.5f + i, Float.parseFloat(result.getResult().get(i).get(3))));
                            }

                            // With no rows the chart stays cleared and shows its no-data text
                            // instead of building axes from empty data.
                            if (result.getResult().size() != 0) {
                                showDataOnChart();
                            }

                        } else {
                            ToastUtils.showShort(result.getMessage());
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        ToastUtils.showShort(e.getMessage());
                    }
                }, this, false));
    }

    /**
     * Reloads the detail section for the given tab: clears charts, tables and shared lists, shows
     * the containers that tab uses, and issues one or two requests. Rows arrive as string lists
     * where position 0 is the label and positions 1, 2 and 5 are read as the current, year-on-year
     * and period-on-period values.
     */
    private void refreshIndex(int type) {
        // Clearing first stops new replies from appending to values left by the previous tab or
        // date.
        clearData();
        // Captured by every callback below; e.g. switching revenue→guest quickly makes seq 1 and
        // 2, so a late revenue reply sees 1 ≠ 2 and returns before touching the lists.
        final int seq = ++mIndexSeq;
        //放收入类
        switch (type) {
            case 0:
                //默认优先跳转到收益数据
                mIndexStr = "收益";
                // Revenue uses the pie and first bar chart; the second table header, second chart
                // and main header are hidden.
                ll_pie.setVisibility(View.VISIBLE);
                ll_bar.setVisibility(View.VISIBLE);
                rl_other.setVisibility(View.GONE);
                ll_bar2.setVisibility(View.GONE);
                tv_main.setVisibility(View.GONE);
                RetrofitManager.getInstance(Constans.URL_LC_BUSINESS).dpmsService
                        .GetRevCmp(mDateStr, time_type + "", SLoginState.getUSER_HotelId(this), token)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ProgressSubscriber(new SubscriberOnNextListener<HotelCoreInfoBean>() {
                            @Override
                            public void onNext(HotelCoreInfoBean result) {
                                if ("0".equals(result.getCode())) {
                                    List<String> m_LeftEntry = new ArrayList<>();
                                    float total = 0;
                                    for (int i = 0; i < result.getResult().size(); i++) {
                                        m_LeftEntry.add(result.getResult().get(i).get(0));
                                        // Rows whose label contains "discount rate" or "total" are
                                        // listed in the left table but kept out of the pie total
                                        // and the charts, so the grand-total row is not counted
                                        // twice.
                                        if (!result.getResult().get(i).get(0).contains("折扣率") && !result.getResult().get(i).get(0).contains("总计")) {
                                            total += Float.parseFloat(result.getResult().get(i).get(1));
                                        }
                                    }

                                    // The stale check comes before any shared list is touched; the
                                    // adapters are also left as they are, so the newer load's
                                    // tables are not overwritten.
                                    if (seq != mIndexSeq) {
                                        return;
                                    }
                                    for (int i = 0; i < result.getResult().size(); i++) {
                                        if (!result.getResult().get(i).get(0).contains("折扣率") && !result.getResult().get(i).get(0).contains("总计")) {
                                            float value = Float.parseFloat(result.getResult().get(i).get(1));
                                            // The legend label is the row name plus its share,
                                            // e.g. values 30 and 90 give total 120 and "25.00%"
                                            // for the first; a zero total writes "0%" to avoid
                                            // dividing by zero.
                                            mPieEntry.add(new PieEntry(value, result.getResult().get(i).get(0) + " " + (total == 0 ? 0 : df.format(value / total * 100)) + "%"));

                                            // Column 1 is the current value, 2 the year-on-year
                                            // and 5 the period-on-period value, matching the three
                                            // data sets named in getMultiBarData.
                                            mBar_Y.add(new BarEntry(i, Float.parseFloat(result.getResult().get(i).get(1))));
                                            mBar_Y_TB.add(new BarEntry(i, Float.parseFloat(result.getResult().get(i).get(2))));
                                            mBar_Y_HB.add(new BarEntry(i, Float.parseFloat(result.getResult().get(i).get(5))));
                                            // Only the rows kept for the charts get an x label, so
                                            // the label list and the bar lists have the same
                                            // length.
                                            m_X_Entry.add(result.getResult().get(i).get(0));
                                        }
                                    }

                                    // The left table lists every row label, including the excluded
                                    // ones, while the right adapter receives the full rows plus
                                    // the three dates.
                                    mBusinessDetailDataLeftAdapter = new BusinessDetailDataLeftAdapter(BusinessDataActivity.this, m_LeftEntry);
                                    rv_left.setAdapter(mBusinessDetailDataLeftAdapter);

                                    mBusinessDetailDataRightAdapter = new BusinessDetailDataRightAdapter(BusinessDataActivity.this, result.getResult(), mDateStr, mDateYOYStr, mDateQOQStr);
                                    rv_right.setAdapter(mBusinessDetailDataRightAdapter);

                                    // Both charts read the shared lists just filled, so they must
                                    // be drawn after the loop.
                                    showPieChart();  //加载饼图
                                    showBarChart(mBarChart, m_X_Entry, mBar_Y, mBar_Y_TB, mBar_Y_HB);  //加载柱状图
                                } else {
                                    ToastUtils.showShort(result.getMessage());
                                }
                            }

                            @Override
                            public void onError(ExceptionHandle.ResponeThrowable e) {
                                ToastUtils.showShort(e.getMessage());
                            }
                        }, this, false));
                break;
            // Guest-source tab: same layout and processing as revenue, but the only row excluded
            // from the total and charts is the one labelled "all guest sources".
            case 1:
                mIndexStr = "客源";
                ll_pie.setVisibility(View.VISIBLE);
                ll_bar.setVisibility(View.VISIBLE);
                rl_other.setVisibility(View.GONE);
                ll_bar2.setVisibility(View.GONE);
                tv_main.setVisibility(View.GONE);
                RetrofitManager.getInstance(Constans.URL_LC_BUSINESS).dpmsService
                        .GetGuestCmp(mDateStr, time_type + "", SLoginState.getUSER_HotelId(this), token)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ProgressSubscriber(new SubscriberOnNextListener<HotelCoreInfoBean>() {
                            @Override
                            public void onNext(HotelCoreInfoBean result) {
                                if ("0".equals(result.getCode())) {
                                    List<String> m_LeftEntry = new ArrayList<>();
                                    float total = 0;
                                    for (int i = 0; i < result.getResult().size(); i++) {
                                        m_LeftEntry.add(result.getResult().get(i).get(0));
                                        // That row holds the overall figure; adding it would
                                        // double the total and halve every share.
                                        if (!result.getResult().get(i).get(0).contains("全部客源")) {
                                            total += Float.parseFloat(result.getResult().get(i).get(1));
                                        }
                                    }

                                    if (seq != mIndexSeq) {
                                        return;
                                    }
                                    for (int i = 0; i < result.getResult().size(); i++) {
                                        if (!result.getResult().get(i).get(0).contains("全部客源")) {

                                            float value = Float.parseFloat(result.getResult().get(i).get(1));
                                            // Shares use the same two-decimal format and the same
                                            // zero-total guard as the revenue tab.
                                            mPieEntry.add(new PieEntry(value, result.getResult().get(i).get(0) + " " + (total == 0 ? 0 : df.format(value / total * 100)) + "%"));

                                            mBar_Y.add(new BarEntry(i, Float.parseFloat(result.getResult().get(i).get(1))));
                                            mBar_Y_TB.add(new BarEntry(i, Float.parseFloat(result.getResult().get(i).get(2))));
                                            mBar_Y_HB.add(new BarEntry(i, Float.parseFloat(result.getResult().get(i).get(5))));
                                            m_X_Entry.add(result.getResult().get(i).get(0));
                                        }
                                    }

                                    mBusinessDetailDataLeftAdapter = new BusinessDetailDataLeftAdapter(BusinessDataActivity.this, m_LeftEntry);
                                    rv_left.setAdapter(mBusinessDetailDataLeftAdapter);

                                    mBusinessDetailDataRightAdapter = new BusinessDetailDataRightAdapter(BusinessDataActivity.this, result.getResult(), mDateStr, mDateYOYStr, mDateQOQStr);
                                    rv_right.setAdapter(mBusinessDetailDataRightAdapter);

                                    // The pie palette for this tab is the non-revenue one, chosen
                                    // in getPieData from mIndexStr.
                                    showPieChart();
                                    showBarChart(mBarChart, m_X_Entry, mBar_Y, mBar_Y_TB, mBar_Y_HB);
                                } else {
                                    ToastUtils.showShort(result.getMessage());
                                }
                            }

                            @Override
                            public void onError(ExceptionHandle.ResponeThrowable e) {
                                ToastUtils.showShort(e.getMessage());
                            }
                        }, this, false));
                break;
            //放行为类
            case 2:
                // Behaviour tab: no pie; the first bar chart and the second table (for consumption
                // details) are shown, and tv_other titles that second table.
                mIndexStr = "行为";
                ll_pie.setVisibility(View.GONE);
                tv_main.setVisibility(View.GONE);
                ll_bar2.setVisibility(View.GONE);
                rl_other.setVisibility(View.VISIBLE);
                ll_bar.setVisibility(View.VISIBLE);
                tv_other.setText("- 消耗明细 -");

                RetrofitManager.getInstance(Constans.URL_LC_BUSINESS).dpmsService
                        .GetBehaviorCmp(mDateStr, time_type + "", SLoginState.getUSER_HotelId(this), token)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ProgressSubscriber(new SubscriberOnNextListener<HotelCoreInfoBean>() {
                            @Override
                            public void onNext(HotelCoreInfoBean result) {
                                if ("0".equals(result.getCode())) {
                                    List<String> m_LeftEntry = new ArrayList<>();
                                    for (int i = 0; i < result.getResult().size(); i++) {
                                        m_LeftEntry.add(result.getResult().get(i).get(0));
                                    }

                                    if (seq != mIndexSeq) {
                                        return;
                                    }
                                    for (int i = 0; i < result.getResult().size(); i++) {
                                        // The row labelled "member stored value" stays in the
                                        // tables but is kept off the bar chart; no total is
                                        // computed for this tab.
                                        if (!result.getResult().get(i).get(0).contains("会员储值")) {
                                            mBar_Y.add(new BarEntry(i, Float.parseFloat(result.getResult().get(i).get(1))));
                                            mBar_Y_TB.add(new BarEntry(i, Float.parseFloat(result.getResult().get(i).get(2))));
                                            mBar_Y_HB.add(new BarEntry(i, Float.parseFloat(result.getResult().get(i).get(5))));
                                            m_X_Entry.add(result.getResult().get(i).get(0));
                                        }
                                    }

                                    mBusinessDetailDataLeftAdapter = new BusinessDetailDataLeftAdapter(BusinessDataActivity.this, m_LeftEntry);
                                    rv_left.setAdapter(mBusinessDetailDataLeftAdapter);

                                    mBusinessDetailDataRightAdapter = new BusinessDetailDataRightAdapter(BusinessDataActivity.this, result.getResult(), mDateStr, mDateYOYStr, mDateQOQStr);
                                    rv_right.setAdapter(mBusinessDetailDataRightAdapter);
                                    showBarChart(mBarChart, m_X_Entry, mBar_Y, mBar_Y_TB, mBar_Y_HB);
                                } else {
                                    ToastUtils.showShort(result.getMessage());
                                }
                            }

                            @Override
                            public void onError(ExceptionHandle.ResponeThrowable e) {
                                ToastUtils.showShort(e.getMessage());
                            }
                        }, this, false));


                // Second request for this tab fills the lower table only; it draws no chart and
                // does not check the sequence number.
                RetrofitManager.getInstance(Constans.URL_LC_BUSINESS).dpmsService
                        .GetExpenseCmp(mDateStr, time_type + "", SLoginState.getUSER_HotelId(this), token)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ProgressSubscriber(new SubscriberOnNextListener<HotelCoreInfoBean>() {
                            @Override
                            public void onNext(HotelCoreInfoBean result) {
                                if ("0".equals(result.getCode())) {
                                    List<String> m_LeftEntry2 = new ArrayList<>();
                                    for (int i = 0; i < result.getResult().size(); i++) {
                                        m_LeftEntry2.add(result.getResult().get(i).get(0));
                                    }

                                    mBusinessDetailDataLeftAdapter2 = new BusinessDetailDataLeftAdapter(BusinessDataActivity.this, m_LeftEntry2);
                                    rv_left2.setAdapter(mBusinessDetailDataLeftAdapter2);

                                    mBusinessDetailDataRightAdapter2 = new BusinessDetailDataRightAdapter(BusinessDataActivity.this, result.getResult(), mDateStr, mDateYOYStr, mDateQOQStr);
                                    rv_right2.setAdapter(mBusinessDetailDataRightAdapter2);
                                } else {
                                    ToastUtils.showShort(result.getMessage());
                                }
                            }

                            @Override
                            public void onError(ExceptionHandle.ResponeThrowable e) {
                                ToastUtils.showShort(e.getMessage());
                            }
                        }, this, false));
                break;
            // Score tab: the pie and first bar chart are hidden; the upper table shows service
            // details and the lower table plus second bar chart show rating details.
            case 3:
                mIndexStr = "评分";
                //放分数
                ll_pie.setVisibility(View.GONE);
                ll_bar.setVisibility(View.GONE);
                rl_other.setVisibility(View.VISIBLE);
                ll_bar2.setVisibility(View.VISIBLE);

                tv_main.setVisibility(View.VISIBLE);
                tv_main.setText("- 服务明细 -");
                tv_other.setText("- 评分明细 -");


                // Service-quality rows go into the upper table without any chart.
                RetrofitManager.getInstance(Constans.URL_LC_BUSINESS).dpmsService
                        .GetServiceQualityCmp(mDateStr, time_type + "", SLoginState.getUSER_HotelId(this), token)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ProgressSubscriber(new SubscriberOnNextListener<HotelCoreInfoBean>() {
                            @Override
                            public void onNext(HotelCoreInfoBean result) {
                                if ("0".equals(result.getCode())) {
                                    List<String> m_LeftEntry2 = new ArrayList<>();
                                    for (int i = 0; i < result.getResult().size(); i++) {
                                        m_LeftEntry2.add(result.getResult().get(i).get(0));

                                    }

                                    mBusinessDetailDataLeftAdapter = new BusinessDetailDataLeftAdapter(BusinessDataActivity.this, m_LeftEntry2);
                                    rv_left.setAdapter(mBusinessDetailDataLeftAdapter);

                                    mBusinessDetailDataRightAdapter = new BusinessDetailDataRightAdapter(BusinessDataActivity.this, result.getResult(), mDateStr, mDateYOYStr, mDateQOQStr);
                                    rv_right.setAdapter(mBusinessDetailDataRightAdapter);
                                } else {
                                    ToastUtils.showShort(result.getMessage());
                                }
                            }

                            @Override
                            public void onError(ExceptionHandle.ResponeThrowable e) {
                                ToastUtils.showShort(e.getMessage());
                            }
                        }, this, false));


                RetrofitManager.getInstance(Constans.URL_LC_BUSINESS).dpmsService
                        .GetOtaScoresCmp(mDateStr, time_type + "", SLoginState.getUSER_HotelId(this), token)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ProgressSubscriber(new SubscriberOnNextListener<HotelCoreInfoBean>() {
                            @Override
                            public void onNext(HotelCoreInfoBean result) {
                                if ("0".equals(result.getCode())) {
                                    // An empty result leaves the lower table and the second chart
                                    // as cleared by clearData.
                                    if (result.getResult().size() == 0) {
                                        return;
                                    }
                                    if (seq != mIndexSeq) {
                                        return;
                                    }
                                    List<String> m_LeftEntry2 = new ArrayList<>();
                                    // All rows are charted here, with no label filtering; each row
                                    // must have at least six items for column 5.
                                    for (int i = 0; i < result.getResult().size(); i++) {
                                        m_LeftEntry2.add(result.getResult().get(i).get(0));
                                        mBar_Y_2.add(new BarEntry(i, Float.parseFloat(result.getResult().get(i).get(1))));
                                        mBar_Y_TB_2.add(new BarEntry(i, Float.parseFloat(result.getResult().get(i).get(2))));
                                        mBar_Y_HB_2.add(new BarEntry(i, Float.parseFloat(result.getResult().get(i).get(5))));
                                        m_X_2_Entry.add(result.getResult().get(i).get(0));
                                    }

                                    mBusinessDetailDataLeftAdapter2 = new BusinessDetailDataLeftAdapter(BusinessDataActivity.this, m_LeftEntry2);
                                    rv_left2.setAdapter(mBusinessDetailDataLeftAdapter2);

                                    mBusinessDetailDataRightAdapter2 = new BusinessDetailDataRightAdapter(BusinessDataActivity.this, result.getResult(), mDateStr, mDateYOYStr, mDateQOQStr);
                                    rv_right2.setAdapter(mBusinessDetailDataRightAdapter2);

                                    // The second chart uses its own lists so it does not mix with
                                    // the first chart's data.
                                    showBarChart(mBarChart2, m_X_2_Entry, mBar_Y_2, mBar_Y_TB_2, mBar_Y_HB_2);
                                } else {
                                    ToastUtils.showShort(result.getMessage());
                                }
                            }

                            @Override
                            public void onError(ExceptionHandle.ResponeThrowable e) {
                                ToastUtils.showShort(e.getMessage());
                            }
                        }, this, false));
                break;
        }
    }

    @Override
    protected void initPageViewListener() {
        leftBtn.setOnClickListener(this);
        stv_business_income.setOnClickListener(this);
        stv_business_customer.setOnClickListener(this);
        stv_business_behavior.setOnClickListener(this);
        stv_business_score.setOnClickListener(this);
        stv_select_time.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Each tab branch returns early when that tab is already selected, so a repeat tap neither
        // recolours nor reloads.
        switch (view.getId()) {
            case R.id.leftBtn:
                finish();
                break;
            case R.id.stv_select_time:
                // Shows the picker; the reload happens only after its confirm button is tapped.
                mTimePickerView.show();
                break;
            case R.id.stv_business_income:
                if (type == 0) {
                    return;
                }
                stv_business_income.setTextColor(Color.parseColor("#40A2E0"));
                stv_business_income.setSolid(Color.parseColor("#E6F5FF"));

                stv_business_customer.setTextColor(Color.parseColor("#999999"));
                stv_business_customer.setSolid(Color.parseColor("#fafafa"));

                stv_business_behavior.setTextColor(Color.parseColor("#999999"));
                stv_business_behavior.setSolid(Color.parseColor("#fafafa"));

                stv_business_score.setTextColor(Color.parseColor("#999999"));
                stv_business_score.setSolid(Color.parseColor("#fafafa"));

                // type must be set before getMisToken because its callback reads this field when
                // calling refreshIndex.
                type = 0;
                // Goes through a fresh token request before loading the tab, rather than reusing
                // the stored token.
                getMisToken();
                break;
            case R.id.stv_business_customer:
                if (type == 1) {
                    return;
                }
                stv_business_customer.setTextColor(Color.parseColor("#40A2E0"));
                stv_business_customer.setSolid(Color.parseColor("#E6F5FF"));

                stv_business_income.setTextColor(Color.parseColor("#999999"));
                stv_business_income.setSolid(Color.parseColor("#fafafa"));


                stv_business_behavior.setTextColor(Color.parseColor("#999999"));
                stv_business_behavior.setSolid(Color.parseColor("#fafafa"));

                stv_business_score.setTextColor(Color.parseColor("#999999"));
                stv_business_score.setSolid(Color.parseColor("#fafafa"));

                type = 1;
                getMisToken();
                break;
            case R.id.stv_business_behavior:
                if (type == 2) {
                    return;
                }
                stv_business_behavior.setTextColor(Color.parseColor("#40A2E0"));
                stv_business_behavior.setSolid(Color.parseColor("#E6F5FF"));

                stv_business_customer.setTextColor(Color.parseColor("#999999"));
                stv_business_customer.setSolid(Color.parseColor("#fafafa"));

                stv_business_income.setTextColor(Color.parseColor("#999999"));
                stv_business_income.setSolid(Color.parseColor("#fafafa"));

                stv_business_score.setTextColor(Color.parseColor("#999999"));
                stv_business_score.setSolid(Color.parseColor("#fafafa"));

                type = 2;
                getMisToken();
                break;
            case R.id.stv_business_score:
                if (type == 3) {
                    return;
                }
                stv_business_score.setTextColor(Color.parseColor("#40A2E0"));
                stv_business_score.setSolid(Color.parseColor("#E6F5FF"));

                stv_business_customer.setTextColor(Color.parseColor("#999999"));
                stv_business_customer.setSolid(Color.parseColor("#fafafa"));

                stv_business_behavior.setTextColor(Color.parseColor("#999999"));
                stv_business_behavior.setSolid(Color.parseColor("#fafafa"));

                stv_business_income.setTextColor(Color.parseColor("#999999"));
                stv_business_income.setSolid(Color.parseColor("#fafafa"));

                type = 3;
                getMisToken();
                break;
        }
    }

    @Override
    protected void initPageView() {
        leftBtn = findViewById(R.id.leftBtn);
        rl_other = findViewById(R.id.rl_other);
        ll_pie = findViewById(R.id.ll_pie);
        ll_bar = findViewById(R.id.ll_bar);
        ll_bar2 = findViewById(R.id.ll_bar2);
        title = findViewById(com.google.zxing.R.id.title);
        title.setText("经营数据");

        tv_hotel_name = findViewById(R.id.tv_hotel_name);
        tv_open_date = findViewById(R.id.tv_open_date);
        tv_date = findViewById(R.id.tv_date);
        tv_room_number = findViewById(R.id.tv_room_number);
        tv_username = findViewById(R.id.tv_username);
        tv_main = findViewById(R.id.tv_main);
        tv_other = findViewById(R.id.tv_other);

        stv_business_income = findViewById(R.id.stv_business_income);
        stv_business_customer = findViewById(R.id.stv_business_customer);
        stv_business_behavior = findViewById(R.id.stv_business_behavior);
        stv_business_score = findViewById(R.id.stv_business_score);
        stv_select_time = findViewById(R.id.stv_select_time);

        // The arrow drawable needs bounds before setCompoundDrawables will draw it; its minimum
        // size is used, placed to the right of the date text.
        Drawable rightIcon1 = getResources().getDrawable(R.drawable.icon_soild_arrow);
        rightIcon1.setBounds(0, 0, rightIcon1.getMinimumWidth(), rightIcon1.getMinimumHeight());
        stv_select_time.setCompoundDrawables(null, null, rightIcon1, null);
        stv_select_time.setCompoundDrawablePadding(15);

        rv_coresCmp = findViewById(R.id.rv_coresCmp);
        rv_coresCmp.setLayoutManager(new LinearLayoutManager(this));

        rv_left = findViewById(R.id.rv_left);
        rv_left.setLayoutManager(new LinearLayoutManager(this));
        rv_right = findViewById(R.id.rv_right);
        // The right-hand list cannot scroll vertically on its own, so it lays out all rows and
        // stays level with the left labels.
        LinearLayoutManager mRightLayoutManager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rv_right.setLayoutManager(mRightLayoutManager);


        rv_left2 = findViewById(R.id.rv_left2);
        rv_left2.setLayoutManager(new LinearLayoutManager(this));
        rv_right2 = findViewById(R.id.rv_right2);
        // Same non-scrolling manager for the lower table's value list.
        LinearLayoutManager mRightLayoutManager2 = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rv_right2.setLayoutManager(mRightLayoutManager2);


        mRentChart = findViewById(R.id.chart_rent);
        mPieChart = findViewById(R.id.chart_pie);
        mBarChart = findViewById(R.id.chart_bar);
        mBarChart2 = findViewById(R.id.chart_bar2);


        // Each chart shows the same message while it has no data, e.g. after clearData or when a
        // request fails.
        mRentChart.setNoDataText("未获取到相关数据");
        mRentChart.setNoDataTextColor(Color.parseColor("#333333"));
        Legend mLineLegend = mRentChart.getLegend();   //设置比例图标示，就是那个一组y的value的
        mLineLegend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        mLineLegend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);

        mPieChart.setNoDataText("未获取到相关数据");
        mPieChart.setNoDataTextColor(Color.parseColor("#333333"));
        Legend mPieLegend = mPieChart.getLegend();   //设置比例图标示，就是那个一组y的value的
        mPieLegend.setTextSize(10f);
        // The pie legend is a vertical list at the top right; showPieChart's larger right offset
        // leaves room for it.
        mPieLegend.setOrientation(Legend.LegendOrientation.VERTICAL);
        mPieLegend.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        mPieLegend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);

        mBarChart.setNoDataText("未获取到相关数据");
        mBarChart.setNoDataTextColor(Color.parseColor("#333333"));
        Legend mBarLegend = mBarChart.getLegend();   //设置比例图标示，就是那个一组y的value的
        mBarLegend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        mBarLegend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);

        mBarChart2.setNoDataText("未获取到相关数据");
        mBarChart2.setNoDataTextColor(Color.parseColor("#333333"));
        Legend mBarLegend2 = mBarChart2.getLegend();   //设置比例图标示，就是那个一组y的value的
        mBarLegend2.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        mBarLegend2.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);


        // initEntity must come before any refresh, because the load callbacks and clearData call
        // methods on these lists.
        initEntity();
        initTimePicker();
    }

    /**
     * Creates every shared list once; later loads only clear and refill them, so the data sets
     * built over them keep pointing at the same objects.
     */
    private void initEntity() {
        mRent_date_X_Entry = new ArrayList<>();
        m_X_Entry = new ArrayList<>();
        m_X_2_Entry = new ArrayList<>();
        mRent_Income_Y_Entry = new ArrayList<>();
        mRent_Ratio_Y_Entry = new ArrayList<>();

        mPieEntry = new ArrayList<>();

        mBar_Y = new ArrayList<>();
        mBar_Y_TB = new ArrayList<>();
        mBar_Y_HB = new ArrayList<>();

        mBar_Y_2 = new ArrayList<>();
        mBar_Y_HB_2 = new ArrayList<>();
        mBar_Y_TB_2 = new ArrayList<>();
    }

    /**
     * Builds the date picker: its initial and latest date is yesterday, its earliest date is fixed
     * in code (Calendar months count from zero), and it shows year, month and day wheels. A custom
     * layout adds confirm/cancel buttons and a day/month toggle that changes time_type and hides
     * or shows the day wheel.
     */
    private void initTimePicker() {
        //时间选择器
        //控制时间范围
        Calendar endDate = Calendar.getInstance();//系统当前时间
        endDate.add(Calendar.DAY_OF_MONTH, -1);
        Calendar startDate = Calendar.getInstance();
        startDate.set(2006, 6, 28);
        mTimePickerView = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The picked date is formatted by the current mode, e.g. a day gives "yyyy-MM-dd"
                // and a month gives "yyyy-MM", then the whole screen is reloaded.
                mDateStr = time_type == 0 ? sdf_d.format(date) : sdf_y.format(date);

                // The prefix switches between the daily-report and monthly-report captions.
                stv_select_time.setText(time_type == 0 ? "经营日报:" + mDateStr : "经营月报:" + mDateStr);
                refreshAll();
            }
        }).setDate(endDate).setRangDate(startDate, endDate)
                .setOutSideCancelable(false)
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLayoutRes(R.layout.layout_business_timepicker, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        TextView tvCancel = v.findViewById(R.id.tv_cancel);
                        TextView tvComfirm = v.findViewById(R.id.tv_comfirm);
                        SuperTextView stv_month = v.findViewById(R.id.stv_month);
                        SuperTextView stv_day = v.findViewById(R.id.stv_day);
                        WheelView day = v.findViewById(R.id.day);
                        tvComfirm.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // returnData makes the picker call onTimeSelect with the wheel
                                // values; dismiss then closes it.
                                mTimePickerView.returnData();
                                mTimePickerView.dismiss();
                            }
                        });
                        tvCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mTimePickerView.dismiss();
                            }
                        });
                        // The month toggle sets time_type right away, before confirm, and hides
                        // the day wheel so only year and month are chosen.
                        stv_month.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                stv_month.setSolid(Color.parseColor("#40A2E0"));
                                stv_month.setTextColor(Color.WHITE);
                                stv_day.setSolid(Color.WHITE);
                                stv_day.setTextColor(Color.parseColor("#40A2E0"));
                                day.setVisibility(View.GONE);
                                time_type = 1;
                            }
                        });

                        // The day toggle switches back to daily mode and shows the day wheel
                        // again.
                        stv_day.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                stv_day.setSolid(Color.parseColor("#40A2E0"));
                                stv_day.setTextColor(Color.WHITE);
                                stv_month.setSolid(Color.WHITE);
                                stv_month.setTextColor(Color.parseColor("#40A2E0"));
                                day.setVisibility(View.VISIBLE);
                                time_type = 0;
                            }
                        });
                    }
                }).build();
    }

    @Override
    protected void loadLayout() {
        setContentView(R.layout.activity_business_data);
    }

    /**
     * Draws a grouped three-bar chart on the given chart from the given label and value lists;
     * used for both the first and the second bar chart. The description text names the current
     * tab, the x axis uses the labels turned −77° to fit, and the left axis runs from 0 to 1.3
     * times the tallest bar.
     */
    private void showBarChart(final BarChart barChart, List<String> x_Entry, List<BarEntry> y_Entry, List<BarEntry> y_Entry_TB, List<BarEntry> y_Entry_HB) {

        // Half the chart's current width centres the description horizontally.
        float x_pos = barChart.getWidth() / 2;

        barChart.getDescription().setText("- " + mIndexStr + "明细 -");
        barChart.getDescription().setTextSize(14f);
        barChart.getDescription().setPosition(x_pos, 100);
        barChart.getDescription().setTextAlign(Paint.Align.CENTER);
        barChart.getDescription().setEnabled(true);


        BarData data = getMultiBarData(y_Entry, y_Entry_TB, y_Entry_HB);
        barChart.setData(data);

        setCustomAxisXBottom(barChart, x_Entry);  //设置x轴显示内容
        barChart.getXAxis().setLabelRotationAngle(-77.0f);

        YAxis rightYAxis = barChart.getAxisLeft();
        rightYAxis.setDrawGridLines(true);
        // Leaves 30% headroom over the tallest bar, e.g. a maximum of 200 gives an axis top of
        // 260, so the bars stay clear of the description at the top.
        rightYAxis.setAxisMaximum(data.getYMax() * 1.3f);
        rightYAxis.setAxisMinimum(0f);


        barChart.getAxisRight().setEnabled(false); //将右侧隐藏掉

        barChart.setTouchEnabled(true);
        barChart.setDragEnabled(true);
        barChart.setScaleXEnabled(true);
        // Only horizontal zoom and drag are allowed, so the value axis keeps its range.
        barChart.setScaleYEnabled(false);

        barChart.setExtraTopOffset(40);

        barChart.setDrawGridBackground(false);
        barChart.setDrawBarShadow(false);

        barChart.animateX(1000); //初始动画
        // Tells the chart its data changed after the axes were reset, so the new ranges are used.
        barChart.notifyDataSetChanged(); //数据被改变时被调用

        setBarMarkerView(barChart);  //配置markerview
    }

    /**
     * Draws the pie from mPieEntry for the current tab. Slice labels are turned off, so names and
     * shares appear only in the legend text built in refreshIndex. The extra right offset keeps
     * the slices clear of the right-hand legend.
     */
    private void showPieChart() {

        float x_pos = mPieChart.getWidth() / 2;

        mPieChart.getDescription().setText("- " + mIndexStr + "占比 -");
        mPieChart.getDescription().setTextSize(14f);
        mPieChart.getDescription().setPosition(x_pos, 100);
        mPieChart.getDescription().setTextAlign(Paint.Align.CENTER);
        mPieChart.getDescription().setEnabled(true);


        mPieData = getPieData();  //获取数据

        mPieChart.setData(mPieData);

        mPieChart.setDrawHoleEnabled(false); //设置是否是空心.
        mPieChart.setDrawEntryLabels(false); //去掉后面的文字，查看具体比例看Lenged
        mPieChart.setExtraTopOffset(40);

        mPieChart.setExtraOffsets(15, 25, 44, 15);
        mPieChart.setRotationAngle(0); //设置旋转角度，相当于饼图起始位置偏移
        mPieChart.setUsePercentValues(true); //true表示以比例显示，false则显示实际值
        mPieChart.animateX(1000);
    }

    /**
     * Builds the trend chart: occupancy bars on the left axis and an income line on the right axis
     * sharing the date labels. It then sets both axes and zooms so about seven days or ten months
     * are visible, the rest reachable by dragging.
     */
    private void showDataOnChart() {

        float x_pos = mRentChart.getWidth() / 2;

        mRentChart.getDescription().setText("出租率和收益趋势图");
        mRentChart.getDescription().setTextSize(14f);
        mRentChart.getDescription().setPosition(x_pos, 100);
        mRentChart.getDescription().setTextAlign(Paint.Align.CENTER);
        mRentChart.getDescription().setEnabled(true);


        mRentData = new CombinedData();
        // Both data types go into one CombinedData; the axis setters below read each part's
        // maximum from it.
        mRentData.setData(getLineData());  // 折线图数据
        mRentData.setData(getBarData()); //柱状图数据

        mRentChart.setData(mRentData);

        // Axes are set after setData because they read the data's x and y maxima.
        setAxisXBottom();  //设置x轴显示内容
        setAxisYRight();
        setAxisYLeft();

        mRentChart.setTouchEnabled(true);
        mRentChart.setDragEnabled(true);
        mRentChart.setScaleXEnabled(true);
        mRentChart.setScaleYEnabled(false);

        //按日显示约7个、按月显示约10个，其余可滑动查看
        float mControlNumber;
        if (time_type == 0) {
            // Zoom factor is entries divided by those visible, e.g. 30 daily points give 30 / 7 ≈
            // 4.29.
            mControlNumber = mRent_date_X_Entry.size() / 7f;
        } else {
            mControlNumber = mRent_date_X_Entry.size() / 10f;
        }
        // fitScreen resets any earlier zoom, so repeated loads do not multiply the zoom.
        mRentChart.fitScreen();
        mRentChart.zoom(mControlNumber, 1f, 0, 0);

        mRentChart.setDrawGridBackground(false);
        mRentChart.setDrawBarShadow(false);
        mRentChart.setExtraTopOffset(40);

        mRentChart.animateX(1000); //初始动画。这里code中animateX(int durationMillis)是限制动画加载速度

        // The marker reads the x formatter set in setAxisXBottom, so it is configured last.
        setMarkerView();  //配置markerview
    }

    /**
     * 柱状图x轴设置
     */
    private void setCustomAxisXBottom(BarChart barChart, List<String> stringList) {
        // Labels are centred between grid steps and taken by index from the list; the axis spans 0
        // to the last bar's x plus 1, so the last group is fully visible.
        XAxis xAxis = barChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setCenterAxisLabels(true);
        xAxis.setValueFormatter(new IndexAxisValueFormatter(stringList));
        xAxis.setAxisMinimum(0f);
        xAxis.setGranularity(1f);
        // getBarData must already be set on the chart; grouping places group k between k and k+1.
        xAxis.setAxisMaximum(barChart.getBarData().getXMax() + 1f);
        xAxis.setLabelCount(stringList.size());
        xAxis.setAvoidFirstLastClipping(false);
        xAxis.setDrawGridLines(false);
    }

    /**
     * 设置x轴上的日期显示
     */
    private void setAxisXBottom() {
        // Index labels centred in each unit slot line up with the entries placed at 0.5 + i.
        XAxis xAxis = mRentChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setCenterAxisLabels(true);
        xAxis.setValueFormatter(new IndexAxisValueFormatter(mRent_date_X_Entry));
        xAxis.setAxisMinimum(0f);
        xAxis.setGranularity(1f);
        // The last entry sits at n − 0.5, so adding 0.5 ends the axis at n, e.g. 7 days give
        // 0.5…6.5 and an axis from 0 to 7.
        xAxis.setAxisMaximum(mRentData.getXMax() + 0.5f);
        // One label per date is requested; zooming in showDataOnChart keeps them readable.
        xAxis.setLabelCount(mRent_date_X_Entry.size());
        xAxis.setAvoidFirstLastClipping(false);
        xAxis.setDrawGridLines(false);
    }

    /**
     * 设置y轴右侧变量值范围
     */
    private void setAxisYRight() {
        // Income axis: whole-number labels, with the top set to the largest income plus 40 for
        // headroom, e.g. 1200 gives 1240.
        YAxis rightYAxis = mRentChart.getAxisRight();
        rightYAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // Fractions are cut off in the label, e.g. 1239.8 shows as 1239.
                return (int) value + "";
            }
        });
        rightYAxis.setAxisMaximum(mRentData.getLineData().getYMax() + 40f);
        rightYAxis.setDrawGridLines(false);
        rightYAxis.setAxisMinimum(0f); //设置y轴数据的最小值
    }

    /**
     * 设置y轴左侧变量值范围
     */
    private void setAxisYLeft() {
        // Occupancy axis: labels end in "%" because the ratios were scaled by 100 on load.
        YAxis leftYAxis = mRentChart.getAxisLeft();
        leftYAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                return (int) value + "%";
            }
        });
        // Top is the highest percentage plus 20, e.g. 85% gives 105%, above the bars.
        leftYAxis.setAxisMaximum(mRentData.getBarData().getYMax() + 20f);
        leftYAxis.setDrawGridLines(true);
        leftYAxis.setAxisMinimum(0f); //设置y轴数据的最小值
    }


    /**
     * 折线图数据集
     */
    public LineData getLineData() {
        LineData mLinedata = new LineData();

        // The line wraps the shared income list; it is tied to the right axis so income and
        // percentages keep separate scales.
        LineDataSet LineDataSet_Income = new LineDataSet(mRent_Income_Y_Entry, "收益");
        LineDataSet_Income.setAxisDependency(YAxis.AxisDependency.RIGHT); //设置坐标轴依赖右边Y轴
        LineDataSet_Income.setColor(Color.parseColor("#FF9825"));
        LineDataSet_Income.setCircleColor(Color.parseColor("#FF9825"));
        LineDataSet_Income.setCircleRadius(4f);
        LineDataSet_Income.setDrawCircleHole(false);
        LineDataSet_Income.setLineWidth(2f);
        LineDataSet_Income.setDrawValues(false); //是否显示折线上面的数字

        mLinedata.addDataSet(LineDataSet_Income);
        return mLinedata;
    }

    /**
     * 三个柱状图集数据
     */
    public BarData getMultiBarData(List<BarEntry> y_1, List<BarEntry> y_2, List<BarEntry> y_3) {
        BarData barData = new BarData();

        BarDataSet mBarDataSet = new BarDataSet(y_1, "本期");
        BarDataSet mBarDataSet_tb = new BarDataSet(y_2, "同比");
        BarDataSet mBarDataSet_hb = new BarDataSet(y_3, "环比");

        mBarDataSet.setAxisDependency(YAxis.AxisDependency.LEFT); //设置坐标轴依赖左边Y轴
        mBarDataSet.setColor(Color.parseColor("#65C4FF"));

        mBarDataSet_tb.setAxisDependency(YAxis.AxisDependency.LEFT); //设置坐标轴依赖左边Y轴
        mBarDataSet_tb.setColor(Color.parseColor("#FFB55D"));

        mBarDataSet_hb.setAxisDependency(YAxis.AxisDependency.LEFT); //设置坐标轴依赖左边Y轴
        mBarDataSet_hb.setColor(Color.parseColor("#B867FF"));

        barData.addDataSet(mBarDataSet);
        barData.addDataSet(mBarDataSet_tb);
        barData.addDataSet(mBarDataSet_hb);
        barData.setDrawValues(false); //是否显示柱状图上面的数字
        // Widths are chosen so one group fills exactly one x unit: 3 × (0.28 + 0.02) + 0.10 = 1.0.
        barData.setBarWidth(0.28F); //设置柱状图宽度
        float groupSpace = 0.10f; //组间空白
        float barSpace = 0.02f; //条间空白
        // Groups start at 0, so group k covers k to k+1 and matches label k of the index
        // formatter.
        barData.groupBars(0f, groupSpace, barSpace);

        return barData;
    }

    /**
     * 单个柱状图集数据
     */
    public BarData getBarData() {
        BarData barData = new BarData();

        BarDataSet mBarDataSet = new BarDataSet(mRent_Ratio_Y_Entry, "出租率");
        mBarDataSet.setAxisDependency(YAxis.AxisDependency.LEFT); //设置坐标轴依赖左边Y轴
        mBarDataSet.setColor(Color.parseColor("#40A2E0"));
        mBarDataSet.setHighlightEnabled(false);  //设置点击后是否加载高亮

        barData.addDataSet(mBarDataSet);
        barData.setDrawValues(false); //是否显示柱状图上面的数字
        barData.setBarWidth(0.5F); //设置柱状图宽度

        return barData;
    }

    /**
     * 饼图数据集
     */
    public PieData getPieData() {
        PieData pieData = new PieData();

        PieDataSet mDataSet = new PieDataSet(mPieEntry, "");

        ArrayList<Integer> colors = new ArrayList<>();
        // The revenue tab uses one colour order and every other tab the second order of the same
        // colours.
        if (mIndexStr.equals("收益")) {
            colors.add(Color.parseColor("#1CE2D4"));
            colors.add(Color.parseColor("#1599E2"));
            colors.add(Color.parseColor("#F48FB1"));
            colors.add(Color.parseColor("#C63ADE"));
            colors.add(Color.parseColor("#CDDC3A"));
            colors.add(Color.parseColor("#F44436"));
            colors.add(Color.parseColor("#FDDE81"));
            colors.add(Color.parseColor("#27A59A"));
            colors.add(Color.parseColor("#2AF231"));
            colors.add(Color.parseColor("#00BCD4"));
            colors.add(Color.parseColor("#F57C00"));
            colors.add(Color.parseColor("#FFBE1D"));
            colors.add(Color.parseColor("#8C6E63"));
            colors.add(Color.parseColor("#71D31C"));
            colors.add(Color.parseColor("#425DF0"));
        } else {
            colors.add(Color.parseColor("#F48FB1"));
            colors.add(Color.parseColor("#1599E2"));
            colors.add(Color.parseColor("#1CE2D4"));
            colors.add(Color.parseColor("#FFBE1D"));
            colors.add(Color.parseColor("#F57C00"));
            colors.add(Color.parseColor("#F44436"));
            colors.add(Color.parseColor("#FDDE81"));
            colors.add(Color.parseColor("#00BCD4"));
            colors.add(Color.parseColor("#C63ADE"));
            colors.add(Color.parseColor("#CDDC3A"));
            colors.add(Color.parseColor("#27A59A"));
            colors.add(Color.parseColor("#2AF231"));
            colors.add(Color.parseColor("#8C6E63"));
            colors.add(Color.parseColor("#71D31C"));
            colors.add(Color.parseColor("#425DF0"));
        }


        mDataSet.setColors(colors);  //用colors作为数据集的颜色集进行显示。
        mDataSet.setDrawValues(false); //饼图各个区域的数量是否显示（看无label处）
        // A selected slice is pushed out by 5 units.
        mDataSet.setSelectionShift(5f);

        pieData.setDataSet(mDataSet); //添加数据集到PieData里

        // Values are formatted as percentages, in line with setUsePercentValues in showPieChart,
        // though drawing them is turned off.
        pieData.setValueFormatter(new PercentFormatter()); //设置显示百分比


        return pieData;
    }


    /**
     * Resets every chart, empties any detail adapter created so far and clears the shared lists,
     * so the next replies start from nothing. The trend chart and its lists are not touched here;
     * its own callback clears them.
     */
    public void clearData() {
        mPieChart.clear();
        mBarChart.clear();
        mBarChart2.clear();

        // Adapters exist only after their first successful reply, hence the null checks.
        if (mBusinessDetailDataLeftAdapter != null) {
            mBusinessDetailDataLeftAdapter.clear();
        }

        if (mBusinessDetailDataRightAdapter != null) {
            mBusinessDetailDataRightAdapter.clear();
        }

        if (mBusinessDetailDataLeftAdapter2 != null) {
            mBusinessDetailDataLeftAdapter2.clear();
        }

        if (mBusinessDetailDataRightAdapter2 != null) {
            mBusinessDetailDataRightAdapter2.clear();
        }

        // The pie and bar data sets hold these same list objects, so clearing the lists also
        // empties the cleared charts' sets.
        mPieEntry.clear();

        mBar_Y.clear();
        mBar_Y_TB.clear();
        mBar_Y_HB.clear();
        m_X_Entry.clear();

        mBar_Y_2.clear();
        mBar_Y_TB_2.clear();
        mBar_Y_HB_2.clear();
        m_X_2_Entry.clear();


    }

    /**
     * 配置MarkView
     */
    public void setMarkerView() {
        ChartMarkView mv = new ChartMarkView(this, mRentChart.getXAxis().getValueFormatter());
        // Gives the marker the chart so it can keep itself inside the chart's bounds.
        mv.setChartView(mRentChart); // For bounds control
        mRentChart.setMarker(mv); // Set the marker to the chart
        mRentChart.invalidate();
    }

    /**
     * 配置柱状图MarkView
     */
    public void setBarMarkerView(BarChart chart) {
        ChartMarkView mv = new ChartMarkView(this, chart.getXAxis().getValueFormatter());
        mv.setChartView(chart); // For bounds control
        chart.setMarker(mv); // Set the marker to the chart
        chart.invalidate();
    }

}
