/*
 * Shows a month of room rates for a hotel room type in a preview table, and lets the user pick
 * another year and month and reload. initPageView reads the request parameters from the launching
 * Intent, fills the year and month pickers and starts the first load. requestPageFlag then chooses
 * one of two service calls based on the pageFlag extra, and both calls push the returned rates
 * into the same table. process wires the click handlers and the loader's retry hook; it relies on
 * loadingUtil, so initPageView must run first. Each request reads the year and month back from
 * their TextViews at the moment it is built.
 */
package com.green.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.green.bean.RoomRateInfoBean;
import com.green.network.ExceptionHandle;
import com.green.network.ProgressSubscriber;
import com.green.network.RetrofitManager;
import com.green.network.SubscriberOnNextListener;
import com.green.utils.DialogUtils;
import com.green.utils.DpmsToast;
import com.green.widget.HousingPriceTableView;
import com.green.widget.LoadingUtil;
import com.green.widget.YearMonthPopupWindow;
import com.jalriro.secretary.R;
import com.milevex.OPMS.util.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HousingPricePreviewActivity extends BaseActivity implements View.OnClickListener {

    /**
     * First year offered in the year picker; the list runs from here to the current year
     * inclusive.
     */
    private int beginYear = 2004;
    /**
     * Overwritten with the device clock's year in initPageView before the year list is built.
     */
    private int currentYear = 2019;

    /**
     * Package-private so the companion view binder can assign these; they stay null until
     * ButterKnife.bind runs in loadLayout.
     */
    @BindView(R.id.leftBtn)
    RelativeLayout leftBtn;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.year)
    TextView year;
    @BindView(R.id.year_iv)
    ImageView yearIv;
    @BindView(R.id.year_ll)
    RelativeLayout yearLl;
    @BindView(R.id.month)
    TextView month;
    @BindView(R.id.month_iv)
    ImageView monthIv;
    @BindView(R.id.month_ll)
    RelativeLayout monthLl;
    @BindView(R.id.confirm)
    TextView confirm;
    @BindView(R.id.housing_price_table_view)
    HousingPriceTableView housingPriceTableView;
    @BindView(R.id.data_view)
    LinearLayout dataView;

    private List<String> yearList;
    private List<String> monthList;
    private YearMonthPopupWindow yearRoomPrincePopupWindow, monthRoomPrincePopupWindow;
    private LoadingUtil loadingUtil;
    /**
     * Filled from Intent extras in initPageView; an absent extra leaves its field null, and
     * requestData then puts that null into its request map.
     */
    private String startDate, endDate, Monday, Tuesday, Wednesday, Thursday, Friday, Saturday, Sunday;
    private String hotelCode, roomTypeId;
    /**
     * The suffixed hotel code and room type, together with addPriceSetHis, are used only by
     * requestData1, while the unsuffixed pair goes to requestData.
     */
    private String hotelCode1, roomTypeId1;
    private String addPriceSetHis;

    /**
     * Replaced by the pageFlag extra in initPageView, which may be null; requestPageFlag treats
     * null the same as "0".
     */
    private String pageFlag = "0";

    @Override
    protected void initPageView() {
        // Needs the views already bound, since it writes to title, year and month.
        Intent intent = getIntent();
        startDate = intent.getStringExtra("startDate");
        endDate = intent.getStringExtra("endDate");
        Monday = intent.getStringExtra("Monday");
        Tuesday = intent.getStringExtra("Tuesday");
        Wednesday = intent.getStringExtra("Wednesday");
        Thursday = intent.getStringExtra("Thursday");
        Friday = intent.getStringExtra("Friday");
        Saturday = intent.getStringExtra("Saturday");
        Sunday = intent.getStringExtra("Sunday");
        hotelCode = intent.getStringExtra("hotelCode");
        roomTypeId = intent.getStringExtra("roomTypeId");

        hotelCode1 = intent.getStringExtra("hotelCode1");
        roomTypeId1 = intent.getStringExtra("roomTypeId1");
        addPriceSetHis = intent.getStringExtra("addPriceSetHis");

        title.setText("预览");
        loadingUtil = new LoadingUtil(this);
        // The loader is shown before the first request and is cancelled in both callbacks of each
        // request method.
        loadingUtil.show();

        yearList = new ArrayList<>();
        monthList = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();
        currentYear = calendar.get(Calendar.YEAR);
        // If the clock reads beginYear + 2, i runs from 0 to 2 and the list holds three
        // consecutive years starting at beginYear; a clock earlier than beginYear leaves the list
        // empty.
        for (int i = 0; i <= currentYear - beginYear; i++) {
            yearList.add(String.valueOf(beginYear + i));
        }
        for (int i = 1; i <= 12; i++) {
            String month = String.valueOf(i);
            // Pads single-digit months: i = 3 gives "03", while i = 11 stays "11", so the list
            // runs "01" to "12".
            if (month.length() < 2) {
                month = "0" + month;
            }
            monthList.add(month);
        }
        // Each popup receives the anchor layout, its option list and the TextView that shows the
        // choice, and then its arrow image.
        yearRoomPrincePopupWindow = new YearMonthPopupWindow(this, yearLl, yearList, year);
        yearRoomPrincePopupWindow.setIv(yearIv);
        monthRoomPrincePopupWindow = new YearMonthPopupWindow(this, monthLl, monthList, month);
        monthRoomPrincePopupWindow.setIv(monthIv);

        year.setText(currentYear + "");

        // Calendar.MONTH is zero-based, so adding 1 gives 1 to 12; the ternary pads it like the
        // month list, so 9 becomes "09".
        int currentMonth = calendar.get(Calendar.MONTH) + 1;
        String mouth = currentMonth >= 10 ? "" + currentMonth : "0" + currentMonth;
        month.setText(mouth + "");
        pageFlag = getIntent().getStringExtra("pageFlag");
        // The first load uses the current year and month just written into the TextViews.
        requestPageFlag();

    }


    /**
     * Any non-null pageFlag other than "0" selects requestData1; null or "0" selects requestData.
     */
    private void requestPageFlag() {
        if (pageFlag != null && !pageFlag.equals("0")) {
            requestData1();
        } else {
            requestData();
        }
    }

    /**
     * Sends the suffixed hotel and room type plus addPriceSetHis to GetRoomRateInfoProcess, with
     * no date range or weekday values.
     */
    private void requestData1() {
        Map<String, String> mapAddCustomer = new HashMap<>();
        mapAddCustomer.put("hotelCode", hotelCode1);
        mapAddCustomer.put("roomTypeId", roomTypeId1);
        mapAddCustomer.put("addPriceSetHis", addPriceSetHis);
        mapAddCustomer.put("year", year.getText().toString());
        mapAddCustomer.put("month", month.getText().toString());

        // The call is subscribed on the io scheduler and observed on the main thread, so onNext
        // can update the table and dataView directly.
        RetrofitManager.getInstance().dpmsService.GetRoomRateInfoProcess(mapAddCustomer).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ProgressSubscriber<>(new SubscriberOnNextListener<RoomRateInfoBean>() {
            @Override
            public void onNext(RoomRateInfoBean baseModel) {
                loadingUtil.cancel();
                // Result "0" counts as success; any other code goes with its message to
                // DialogUtils.showLoginAgainDialog, and the table keeps its previous rows.
                if ("0".equals(baseModel.getResult())) {
                    List<RoomRateInfoBean.ResponseDataBean.RoomRatesBean> roomRates = baseModel.getResponseData().getRoomRates();
                    housingPriceTableView.setDataList(roomRates);
                    dataView.setClickable(true);
                } else {
                    DialogUtils.showLoginAgainDialog(baseModel.getResult(), baseModel.getMessage(), HousingPricePreviewActivity.this);
                }
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                // On failure the loader closes and the error message is shown briefly; the table
                // is left unchanged.
                loadingUtil.cancel();
                DpmsToast.showWithCustomDuration(HousingPricePreviewActivity.this, e.getMessage(), Toast.LENGTH_SHORT);
            }
        }, HousingPricePreviewActivity.this, mapAddCustomer, false));
    }


    /**
     * Sends the hotel, room type, selected month, date range and one value per weekday to
     * GetRoomRateInfo; the response is handled the same way as in requestData1.
     */
    private void requestData() {
        Map<String, String> mapAddCustomer = new HashMap<>();
        mapAddCustomer.put("hotelCode", hotelCode);
        mapAddCustomer.put("roomTypeId", roomTypeId);
        mapAddCustomer.put("year", year.getText().toString());
        mapAddCustomer.put("month", month.getText().toString());
        mapAddCustomer.put("startDate", startDate);
        mapAddCustomer.put("endDate", endDate);
        mapAddCustomer.put("Monday", Monday);
        mapAddCustomer.put("Tuesday", Tuesday);
        mapAddCustomer.put("Wednesday", Wednesday);
        mapAddCustomer.put("Thursday", Thursday);
        mapAddCustomer.put("Friday", Friday);
        mapAddCustomer.put("Saturday", Saturday);
        mapAddCustomer.put("Sunday", Sunday);

        RetrofitManager.getInstance().dpmsService.GetRoomRateInfo(mapAddCustomer).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ProgressSubscriber<>(new SubscriberOnNextListener<RoomRateInfoBean>() {
            @Override
            public void onNext(RoomRateInfoBean baseModel) {
                loadingUtil.cancel();
                if ("0".equals(baseModel.getResult())) {
                    List<RoomRateInfoBean.ResponseDataBean.RoomRatesBean> roomRates = baseModel.getResponseData().getRoomRates();
                    housingPriceTableView.setDataList(roomRates);
                    dataView.setClickable(true);
                } else {
                    DialogUtils.showLoginAgainDialog(baseModel.getResult(), baseModel.getMessage(), HousingPricePreviewActivity.this);
                }
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                loadingUtil.cancel();
                DpmsToast.showWithCustomDuration(HousingPricePreviewActivity.this, e.getMessage(), Toast.LENGTH_SHORT);
            }
        }, HousingPricePreviewActivity.this, mapAddCustomer, false));
    }

    /**
     * Uses loadingUtil, so it must follow initPageView. The refresh hook re-runs requestPageFlag,
     * so a retry goes to the same service call as the first load.
     */
    @Override
    protected void process(Bundle savedInstanceState) {
        leftBtn.setOnClickListener(this);
        yearLl.setOnClickListener(this);
        monthLl.setOnClickListener(this);
        confirm.setOnClickListener(this);

        loadingUtil.setOnRefreshDataListener(new LoadingUtil.OnRefreshDataListener() {
            @Override
            public void onRefreshData() {
                loadingUtil.show();
                requestPageFlag();

            }
        });
    }

    @Override
    protected void loadLayout() {
        setContentView(R.layout.activity_housing_price_preview);
        // Binding right after setContentView is what fills the @BindView fields that initPageView
        // and process dereference.
        ButterKnife.bind(this);
    }

    @Override
    protected void initPageViewListener() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.leftBtn:
                this.finish();
                break;
            case R.id.year_ll:
                yearRoomPrincePopupWindow.showPopupWindow();
                break;
            case R.id.month_ll:
                monthRoomPrincePopupWindow.showPopupWindow();
                break;
            // Treats an empty field, or one showing only the bare year or month character, as
            // unselected; otherwise reloads through requestPageFlag with the values shown.
            case R.id.confirm:
                String year_str = year.getText().toString();
                String month_str = month.getText().toString();
                if (year_str.equals("年") || year_str.isEmpty()) {
                    ToastUtil.showShortToast("请选择年份");
                    return;
                }
                if (month_str.equals("月") || month_str.isEmpty()) {
                    ToastUtil.showShortToast("请选择月份");
                    return;
                }
                requestPageFlag();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses the loader when the screen is destroyed, including while a request is still
        // pending.
        loadingUtil.cancel();
    }
}
