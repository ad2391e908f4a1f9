/*
 * Previews a month of room prices for a single price-adjustment scheme passed in through the
 * Intent, with year and month pickers for reloading. initPageView looks up every widget by id,
 * reads the scheme from the "allData" extra, sets the pickers from the "year" and "month" extras
 * and starts the first request. requestData turns the scheme into a one-element JSON list, sends
 * it with the selected year and month to GetRoomPriceList and hands the returned rates to the
 * table. The confirm button and the loader's retry both repeat that request. process needs
 * loadingUtil from initPageView, and initPageView needs the layout set in loadLayout.
 */
package com.green.main;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.green.bean.PriceAdjustmentSchemeList;
import com.green.bean.RoomPriceList;
import com.green.network.ExceptionHandle;
import com.green.network.ProgressSubscriber;
import com.green.network.RetrofitManager;
import com.green.network.SubscriberOnNextListener;
import com.green.utils.DialogUtils;
import com.green.utils.DpmsToast;
import com.green.widget.HousingPriceTableViewNew;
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

public class HousingPricePreviewNewActivity extends BaseActivity implements View.OnClickListener {

    /**
     * The year picker runs from this year up to the device clock's year inclusive; currentYear's
     * starting value is overwritten before use.
     */
    private int beginYear = 2004;
    private int currentYear = 2019;

    private RelativeLayout leftBtn;
    private TextView title;
    private TextView year;
    private ImageView yearIv;
    private RelativeLayout yearLl;
    private TextView month;
    private ImageView monthIv;
    private RelativeLayout monthLl;
    private TextView confirm;
    private HousingPriceTableViewNew housingPriceTableViewNew;
    private LinearLayout dataView;

    private List<String> yearList;
    private List<String> monthList;
    private YearMonthPopupWindow yearRoomPrincePopupWindow, monthRoomPrincePopupWindow;
    private LoadingUtil loadingUtil;

    /**
     * Read once from the "allData" extra; requestData dereferences it on every call, so the
     * activity needs that extra to be present.
     */
    private PriceAdjustmentSchemeList.ResponseDataBean.PriceAdjustmentSchemesBean priceAdjustmentSchemesBean;

    @Override
    protected void initPageView() {
        leftBtn = (RelativeLayout) findViewById(R.id.leftBtn);
        title = (TextView) findViewById(R.id.title);
        year = (TextView) findViewById(R.id.year);
        month = (TextView) findViewById(R.id.month);
        confirm = (TextView) findViewById(R.id.confirm);
        yearIv = (ImageView) findViewById(R.id.year_iv);
        monthIv = (ImageView) findViewById(R.id.month_iv);
        yearLl = (RelativeLayout) findViewById(R.id.year_ll);
        monthLl = (RelativeLayout) findViewById(R.id.month_ll);
        // Looks up housing_price_table_view_new in activity_housing_price_preview_new; any id
        // missing from that layout leaves its field null.
        housingPriceTableViewNew = (HousingPriceTableViewNew) findViewById(R.id.housing_price_table_view_new);
        dataView = (LinearLayout) findViewById(R.id.data_view);

        priceAdjustmentSchemesBean = (PriceAdjustmentSchemeList.ResponseDataBean.PriceAdjustmentSchemesBean) getIntent().getSerializableExtra("allData");

        title.setText("预览");
        loadingUtil = new LoadingUtil(this);
        loadingUtil.show();

        yearList = new ArrayList<>();
        monthList = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();
        currentYear = calendar.get(Calendar.YEAR);
        // Same range as the other preview screen: beginYear through the clock's year, and empty if
        // the clock is earlier than beginYear.
        for (int i = 0; i <= currentYear - beginYear; i++) {
            yearList.add(String.valueOf(beginYear + i));
        }
        // Months 1 to 9 become "01" to "09", so every entry has two digits.
        for (int i = 1; i <= 12; i++) {
            String month = String.valueOf(i);
            if (month.length() < 2) {
                month = "0" + month;
            }
            monthList.add(month);
        }
        yearRoomPrincePopupWindow = new YearMonthPopupWindow(this, yearLl, yearList, year);
        yearRoomPrincePopupWindow.setIv(yearIv);
        monthRoomPrincePopupWindow = new YearMonthPopupWindow(this, monthLl, monthList, month);
        monthRoomPrincePopupWindow.setIv(monthIv);

        // Unlike the year list, the initial selection comes from the caller's extras rather than
        // the clock; a missing extra leaves the TextView empty, which the confirm check then
        // rejects.
        year.setText(getIntent().getStringExtra("year"));
        month.setText(getIntent().getStringExtra("month"));


        requestData();


    }


    /**
     * Reads the year and month from the TextViews at call time, so confirm and retry both use the
     * latest picks.
     */
    private void requestData() {
        Log.e("MyTag",priceAdjustmentSchemesBean.toString());
        Map<String, String> mapAddCustomer = new HashMap<>();

        mapAddCustomer.put("hotelCode", priceAdjustmentSchemesBean.getHotelCode());
        mapAddCustomer.put("roomTypeId", priceAdjustmentSchemesBean.getRoomTypeId());
        mapAddCustomer.put("year", year.getText().toString());
        mapAddCustomer.put("month", month.getText().toString());

        // The scheme becomes a list holding exactly one map with capitalized keys, which Gson
        // serializes into a JSON array such as [{"HotelCode":...,"Week":...}]. With Gson's default
        // settings, getters that return null are left out of that JSON.
        List<HashMap<String, Object>> allDataList = new ArrayList<>();
        HashMap<String, Object> item = new HashMap<>();
        item.put("HotelCode", priceAdjustmentSchemesBean.getHotelCode());
        item.put("RoomTypeId", priceAdjustmentSchemesBean.getRoomTypeId());
        item.put("RoomTypeName", priceAdjustmentSchemesBean.getRoomTypeName());
        item.put("StartDate", priceAdjustmentSchemesBean.getStartDate());
        item.put("EndDate", priceAdjustmentSchemesBean.getEndDate());
        item.put("Price", priceAdjustmentSchemesBean.getRoomPrice());
        item.put("Week", priceAdjustmentSchemesBean.getWeekDays());
        item.put("Discount", priceAdjustmentSchemesBean.getDiscount());
        item.put("AdjustPriceType", priceAdjustmentSchemesBean.getAdjustPriceType());
        allDataList.add(item);
        // The JSON string travels in the same flat string map as hotelCode, roomTypeId, year and
        // month.
        mapAddCustomer.put("addPriceSetHis", new Gson().toJson(allDataList));

        RetrofitManager.getInstance().dpmsService.GetRoomPriceList(mapAddCustomer).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ProgressSubscriber<>(new SubscriberOnNextListener<RoomPriceList>() {
                    @Override
                    public void onNext(RoomPriceList baseModel) {
                        loadingUtil.cancel();
                        // Result "0" is success and fills the table; other codes go with their
                        // message to DialogUtils.showLoginAgainDialog, and the table stays
                        // unchanged.
                        if ("0".equals(baseModel.getResult())) {
                            List<RoomPriceList.ResponseDataBean.RoomRatesBean> roomRates = baseModel.getResponseData().getRoomRates();
                            housingPriceTableViewNew.setDataList(roomRates);
                            dataView.setClickable(true);
                        } else {
                            DialogUtils.showLoginAgainDialog(baseModel.getResult(), baseModel.getMessage(), HousingPricePreviewNewActivity.this);
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        // Errors close the loader and show the message briefly.
                        loadingUtil.cancel();
                        DpmsToast.showWithCustomDuration(HousingPricePreviewNewActivity.this, e.getMessage(), Toast.LENGTH_SHORT);
                    }
                }, HousingPricePreviewNewActivity.this, mapAddCustomer, false)
        );
    }

    /**
     * Must run after initPageView because it uses loadingUtil; the retry hook shows the loader
     * again and repeats the same request.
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
                requestData();
            }
        });
    }

    @Override
    protected void loadLayout() {
        // No view binding happens here; initPageView finds each view by id, which works only after
        // this content view is set.
        setContentView(R.layout.activity_housing_price_preview_new);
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
            // Accepts the selection unless a field is empty or shows only the bare year or month
            // character, then reloads with requestData.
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
                requestData();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the loader when the screen is destroyed, even with a request still in flight.
        loadingUtil.cancel();
    }
}
