/*
 * Daily consumption table. process sets the date to today and requests it; the date dialog changes
 * the date and requests again. susccessResponse reshapes each reply into three lists: goods as
 * rows, cleaners as columns, and a grid of counts. These are the same list objects given to
 * ScrollablePanelAdapter, so they are cleared and refilled in place before the panel is told to
 * redraw. dateNowStr is public and static, so it is shared by every instance of this screen and
 * can be read from other classes.
 */
package com.green.main;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.green.adapter.ScrollablePanelAdapter;
import com.green.bean.CleanersNameBean;
import com.green.bean.GoodNumBean;
import com.green.bean.GoodsBean;
import com.green.bean.GoodsCountBean;
import com.green.network.ExceptionHandle;
import com.green.network.ProgressSubscriber;
import com.green.network.RetrofitManager;
import com.green.network.SubscriberOnNextListener;
import com.green.utils.DialogUtils;
import com.green.utils.DpmsToast;
import com.green.utils.SLoginState;
import com.jalriro.secretary.R;
import com.kelin.scrollablepanel.library.ScrollablePanel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 客耗统计: 某一天各物品(行)被各保洁员(列)消耗的数量。点保洁员姓名进入其房间列表 GoodsRoomActivity。
 */
public class GoodsCountActivity extends BaseActivity {

    /**
     * 当前统计日期(yyyy-MM-dd), 点保洁员姓名时随 intent 带到 GoodsRoomActivity。
     */
    public static String dateNowStr;

    private RelativeLayout backView;
    private TextView titletext;
    private TextView dateText;
    private TextView noDatatext;
    private ScrollablePanel scrollablePanel;
    private ScrollablePanelAdapter adapter;

    private List<GoodsBean> goodsList = new ArrayList<>();
    private List<CleanersNameBean> cleanersList = new ArrayList<>();
    /**
     * goodNumList.get(r).get(c) is the count of goods r used by cleaner c; each inner list has one
     * entry per cleaner, in cleanersList order.
     */
    private List<List<GoodNumBean>> goodNumList = new ArrayList<>();

    @Override
    protected void loadLayout() {
        setContentView(R.layout.activity_goods_count);
    }

    @Override
    protected void initPageView() {
        backView = (RelativeLayout) findViewById(R.id.leftBtn);
        titletext = (TextView) findViewById(R.id.title);
        titletext.setText("客耗统计");
        dateText = (TextView) findViewById(R.id.goods_date);
        noDatatext = (TextView) findViewById(R.id.nodata);
        scrollablePanel = (ScrollablePanel) findViewById(R.id.scrollable_panel);
        adapter = new ScrollablePanelAdapter(goodsList, cleanersList, goodNumList, this);
        scrollablePanel.setPanelAdapter(adapter);
    }

    @Override
    protected void initPageViewListener() {
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        dateText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDateDialog();
            }
        });
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        // Locale.CHINA is fixed so the date text does not follow the device locale.
        dateNowStr = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
        dateText.setText(dateNowStr);
        requestData();
    }

    private void showDateDialog() {
        Calendar calendar = Calendar.getInstance();
        // Opens the picker on the date currently shown; if dateNowStr cannot be parsed, the
        // exception is printed and the picker starts on today.
        try {
            calendar.setTime(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(dateNowStr));
        } catch (Exception e) {
            e.printStackTrace();
        }
        new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // DatePicker months are 0-based, so 1 is added and the month is zero-padded:
                // January arrives as 0 and is written as 01.
                dateNowStr = String.format(Locale.CHINA, "%04d-%02d-%02d", year, month + 1, dayOfMonth);
                dateText.setText(dateNowStr);
                requestData();
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    private void requestData() {
        Map<String, String> map = new LinkedHashMap<>();
        map.put("hotelCode", SLoginState.getUSER_HotelId(this));
        map.put("dateTime", dateNowStr);
        RetrofitManager.getInstance().dpmsService
                .GetDailyUseInfo(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<>(new SubscriberOnNextListener<GoodsCountBean>() {
                    @Override
                    public void onNext(GoodsCountBean bean) {
                        if ("0".equals(bean.getResult())) {
                            susccessResponse(bean);
                        } else {
                            // A non-"0" result passes its code and message to
                            // DialogUtils.showLoginAgainDialog; the table keeps its previous
                            // contents.
                            DialogUtils.showLoginAgainDialog(bean.getResult(), bean.getMessage(), GoodsCountActivity.this);
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        // Network or parsing failures only show a short toast, and the table is
                        // left as it was.
                        DpmsToast.showWithCustomDuration(GoodsCountActivity.this, e.getMessage(), Toast.LENGTH_SHORT);
                    }
                }, this, map));
    }

    /**
     * 行为物品(按物品编号, 先出现的在前), 列为保洁员; 某人没有某物品的记录时记 0。
     */
    protected void susccessResponse(GoodsCountBean bean) {
        goodsList.clear();
        cleanersList.clear();
        goodNumList.clear();
        // A reply without responseData is treated as an empty day, which gives an empty table and
        // shows the no-data text.
        GoodsCountBean.DailyUse[] dailyUses = bean.getResponseData() == null
                ? new GoodsCountBean.DailyUse[0] : bean.getResponseData().getDailyUse();
        Map<String, String> goodsNames = new LinkedHashMap<>();
        for (GoodsCountBean.DailyUse dailyUse : dailyUses) {
            CleanersNameBean cleaner = new CleanersNameBean();
            cleaner.setUserId(dailyUse.getUserId());
            cleaner.setUserName(dailyUse.getUserName());
            cleanersList.add(cleaner);
            for (GoodsCountBean.DailyUseCount count : dailyUse.getDailyUseCount()) {
                // The first pass collects goods numbers in first-seen order; the LinkedHashMap
                // keeps that order, and for a number seen again the name from its first occurrence
                // is kept.
                if (!goodsNames.containsKey(count.getDailyUseNo())) {
                    goodsNames.put(count.getDailyUseNo(), count.getDailyUseName());
                }
            }
        }
        for (Map.Entry<String, String> goods : goodsNames.entrySet()) {
            GoodsBean goodsBean = new GoodsBean();
            goodsBean.setGoodName(goods.getValue());
            goodsList.add(goodsBean);
            List<GoodNumBean> row = new ArrayList<>();
            // The second pass builds one row per goods number, with one cell per cleaner in
            // cleanersList order. Example: cleaner A has goods g1 with count 2; cleaner B has g2
            // with count 1 and g1 with count 3. The rows are g1 [2, 3] and g2 [0, 1].
            for (GoodsCountBean.DailyUse dailyUse : dailyUses) {
                GoodNumBean num = new GoodNumBean();
                num.setGoodsNum("0");
                for (GoodsCountBean.DailyUseCount count : dailyUse.getDailyUseCount()) {
                    // A null goods number never matches, so its row stays all "0"; if one cleaner
                    // lists the same number twice, the later count overwrites the earlier one.
                    if (goods.getKey() != null && goods.getKey().equals(count.getDailyUseNo())) {
                        num.setGoodsNum(count.getDailyUseCount());
                    }
                }
                row.add(num);
            }
            goodNumList.add(row);
        }
        // Emptiness is judged by cleaners, so a cleaner with no counts still hides the no-data
        // text.
        if (cleanersList.size() > 0) {
            noDatatext.setVisibility(View.GONE);
        } else {
            noDatatext.setVisibility(View.VISIBLE);
            noDatatext.setText("暂无数据");
        }
        scrollablePanel.notifyDataSetChanged();
    }
}
