/*
 * Lets a hotel user build a list of room-price adjustments and submit them, with an optional
 * zipped image, in one multipart request. The setup in initPageView reads the hotel code from the
 * launching intent, sets both dates to today and fires two requests, for room types and for
 * currencies. Each success builds one popup picker, and the data area and bottom bar appear only
 * once both flags isShowType1 and isShowType2 are set. The add button validates the form, rejects
 * date ranges that overlap an earlier row of the same room type, asks the server for the next-day
 * price and appends a RoomPriceSubmit row to dataList and the table. Commit turns the table's rows
 * into RoomPriceSubmitNew objects, serialises them to JSON and posts them with feedback.zip, which
 * comPressPicture builds after an image is picked.
 */
package com.green.main;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.green.bean.CommBean;
import com.green.bean.CompareInfoBean;
import com.green.bean.CurrencyTypeLis;
import com.green.bean.NextDayRoomPrice;
import com.green.bean.RoomPriceSubmit;
import com.green.bean.RoomPriceSubmitNew;
import com.green.bean.RoomTypeNewBean;
import com.green.common.HousingText;
import com.green.network.ExceptionHandle;
import com.green.network.ProgressSubscriber;
import com.green.network.RetrofitManager;
import com.green.network.SubscriberOnNextListener;
import com.green.utils.CustomDatePickerPlus;
import com.green.utils.DateUtils;
import com.green.utils.ImageUtil;
import com.green.utils.SLoginState;
import com.green.utils.ZipUtils;
import com.green.widget.ComparePrinceDialog;
import com.green.widget.DialogBox;
import com.green.widget.HousingHorizontalScrollViewNew;
import com.green.widget.LoadingUtil;
import com.green.widget.RoomPrinceNewPopupWindow;
import com.green.widget.RoomPrinceNewPopupWindow1;
import com.jalriro.secretary.R;
import com.milevex.OPMS.util.FileUtils;
import com.milevex.OPMS.util.ToastUtil;

import id.zelory.compressor.Compressor;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Description : 调价New版
 */

public class HousingPriceNewPlusActivity extends BaseActivity implements View.OnClickListener {

    private RelativeLayout leftBtn;
    private TextView title;
    private TextView hotelName;
    private TextView type;
    private RelativeLayout typeLayout;
    private ImageView iv;
    private TextView moneyTypeTxt;
    private RelativeLayout moneyType;
    private ImageView iv1;
    private TextView beginDate;
    private TextView endDate;
    /**
     * One picker serves both date fields; each show call in onClick says which TextView receives
     * the chosen date, which view holds the other date, and whether the end date is being picked.
     */
    private CustomDatePickerPlus customDatePickerPlus;

    /**
     * Binds every view, registers the help-icon listeners, then builds the defaults, the notes
     * text, the date picker and the weekday map, and finally starts the two network requests. All
     * findViewById calls must come before initData, because initData calls into the already bound
     * table view.
     */
    @Override
    protected void initPageView() {
        leftBtn =findViewById(R.id.leftBtn);
        title = findViewById(R.id.title);
        hotelName = findViewById(R.id.hotel_name);
        type = findViewById(R.id.type);
        iv = findViewById(R.id.iv);
        typeLayout = findViewById(R.id.type_layout);
        moneyTypeTxt = findViewById(R.id.money_type_txt);
        iv1 = findViewById(R.id.iv1);
        moneyType = findViewById(R.id.money_type);
        beginDate = findViewById(R.id.begin_date);
        endDate = findViewById(R.id.end_date);
        yes = findViewById(R.id.yes);
        yes1 = findViewById(R.id.yes1);
        yes2 = findViewById(R.id.yes2);
        yes3 = findViewById(R.id.yes3);
        yesLl = findViewById(R.id.yes_ll);
        yesLl1 = findViewById(R.id.yes_ll1);
        yesLl2 = findViewById(R.id.yes_ll2);
        yesLl3 = findViewById(R.id.yes_ll3);
        no = findViewById(R.id.no);
        no1 = findViewById(R.id.no1);
        no2 = findViewById(R.id.no2);
        no3 = findViewById(R.id.no3);
        noLl = findViewById(R.id.no_ll);
        noLl1 = findViewById(R.id.no_ll1);
        noLl2 = findViewById(R.id.no_ll2);
        noLl3 = findViewById(R.id.no_ll3);
        selectAll = findViewById(R.id.select_all);
        selectAllLl = findViewById(R.id.select_all_ll);
        day1 = findViewById(R.id.day1);
        day1Ll = findViewById(R.id.day1_ll);
        day2 = findViewById(R.id.day2);
        day2Ll = findViewById(R.id.day2_ll);
        day3 = findViewById(R.id.day3);
        day3Ll = findViewById(R.id.day3_ll);
        day4 = findViewById(R.id.day4);
        day4Ll = findViewById(R.id.day4_ll);
        day5 = findViewById(R.id.day5);
        day5Ll = findViewById(R.id.day5_ll);
        day6 = findViewById(R.id.day6);
        day6Ll = findViewById(R.id.day6_ll);
        day7 = findViewById(R.id.day7);
        day7Ll = findViewById(R.id.day7_ll);
        weekLl = findViewById(R.id.week_ll);
        priceSetting = findViewById(R.id.price_setting);
        hotelNameManager = findViewById(R.id.hotel_name_manager);
        add = findViewById(R.id.add);
        table = findViewById(R.id.table);
        notes = findViewById(R.id.notes);
        commit = findViewById(R.id.commit);
        bottomLl = findViewById(R.id.bottom_ll);
        divider = findViewById(R.id.divider);
        dataView = findViewById(R.id.data_view);
        img = findViewById(R.id.img);
        question1 = findViewById(R.id.question1);
        question2 = findViewById(R.id.question2);
        question3 = findViewById(R.id.question3);
        question4 = findViewById(R.id.question4);
        question1.setOnClickListener(this);
        question2.setOnClickListener(this);
        question3.setOnClickListener(this);
        question4.setOnClickListener(this);
        txt_layout = findViewById(R.id.txt_layout);
        // The help overlay starts hidden; a question icon shows it with its text, and tapping the
        // overlay hides it again.
        txt_layout.setVisibility(View.GONE);
        txt_layout.setOnClickListener(this);
        txt = findViewById(R.id.txt);

        // Reads hotelCode from the intent and hands it to the table; it also goes into every
        // request map, so a missing extra leaves it null.
        initData();
        title.setText("新建调价");
        hotelName.setText(SLoginState.getUSER_HotelId(this) + SLoginState.getUSER_HotelName_S(this));

        //弹框
        loadingUtil = new LoadingUtil(this);
        // Both request callbacks call cancel, on success and on error, so the first response to
        // arrive takes the loading view down.
        loadingUtil.show();

        gson = new Gson();

        //设置默认日期
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(mForamt, Locale.CHINA);
        // Both fields start on today's date in the yyyy-MM-dd pattern held by mForamt, so the
        // placeholder texts checked in onClick are replaced from the start.
        String today = simpleDateFormat.format(new Date());
        beginDate.setText(today);
        endDate.setText(today);

        //日期选择
        customDatePickerPlus = new CustomDatePickerPlus(this, new CustomDatePickerPlus.ResultHandler() {
            @Override
            public void handle(String time, View showView, View hideView, boolean isEnd) {
                //点击后
                //去掉当日之前的时间
                if (DateUtils.isAfterCurrentDatetime(time, mForamt)) {
                    ToastUtil.showShortToast("请选择当前日期往后的日期");
                } else {
                    if (hideView != null) {
                        // Here endTime holds the text of the other view, which is the begin date
                        // when the end date is picked. Picking a begin date (isEnd false) writes
                        // the chosen date into both fields, so the range collapses to one day. An
                        // end-date pick is accepted only when the other text is empty or
                        // isAfterDatetime(begin, chosen) holds.
                        String endTime = ((TextView) hideView).getText().toString();

                        //如果最后的时间不为空，就得最后时间要大于开始时间
                        if (!isEnd || endTime.equals("") || DateUtils.isAfterDatetime(endTime, time, mForamt)) {
                            //结束时间
                            endDate.setText(time);
                            ((TextView) showView).setText(time);
                        } else {
                            ToastUtil.showShortToast("开始日期不能大于结束日期");
                        }
                    } else {
                        ((TextView) showView).setText(time);
                    }
                }
            }
        }, mForamt);
        customDatePickerPlus.setIsLoop(true);
        customDatePickerPlus.setTitle("请选择日期");

        //星期
        weekViews = new LinkedHashMap<View, Boolean>();
        weekViews.put(day1, false);
        weekViews.put(day2, false);
        weekViews.put(day3, false);
        weekViews.put(day4, false);
        weekViews.put(day5, false);
        weekViews.put(day6, false);
        weekViews.put(day7, false);


        // The template is split on "###" into one more piece than it has placeholders: three
        // placeholders give four pieces. The loop pairs piece i, in grey, with highlight i, in
        // red, and the last piece is appended after the loop. The loop reads split[i] for each
        // highlight, so the highlight list must have exactly as many entries as the template has
        // placeholders. With fewer entries a middle piece would be dropped; with more, split[i]
        // would run past the array.
        List<String> highlightStr = HousingText.getHighlightStr1();
        String string = "（1）调价审核时间为：###，一般每半小时至一小时处理1次，请酒店不要电话催促。当日22:00后提交的则在次日上午处理。<br>（2）调价应尽量###，另官网及400可提前预订三个月内入住的房间，请注意关注未来3-6个月的房价是否需要提前调整，避免因未及时调价给酒店造成损失。<br>（3）所有房型的门市价或促销价调整###，以保障各类会员及客源的不同权益，促进会员发展，提高金卡、铂金卡会员的持卡体验和回头率。";
        String[] split = string.split("###");
        String text = "";
        for (int i = 0; i < highlightStr.size(); i++) {
            text += "<font color = \"#333333\">" + split[i] + "</font>";
            text += "<font color = \"#e20000\">" + highlightStr.get(i) + "</font>";
        }
        text += "<font color = \"#333333\">" + split[split.length - 1] + "</font>";

        notes.setText(Html.fromHtml(text));


        // Starts empty; only a successful next-day price reply in addData appends to it, and the
        // overlap check walks it.
        dataList = new LinkedList<>();

        //加入对比价格弹框
        ArrayList<CompareInfoBean.ResponseDataBean.CompareInfosBean> lis = new ArrayList<>();
        // The comparison dialog is created once, here, with an empty list.
        comparePrinceDialog = new ComparePrinceDialog(this, lis);
        table.setDivider(divider);


        // Runs after loadingUtil and all views exist, because both callbacks touch them.
        request();

    }

    @Override
    protected void loadLayout() {
        setContentView(R.layout.activity_housing_pirce_new_plus);
    }

    /**
     * The extra key is "hotelCode"; getStringExtra returns null when it is absent.
     */
    private void initData() {
        Intent intent = getIntent();
        hotelCode = intent.getStringExtra("hotelCode");

        table.setHotelCode(hotelCode);
    }

    /**
     * 网络请求
     */
    private void request() {

        //房型
        Map<String, String> roomTypeRequest = new HashMap<>();
        // Room types for this hotel; on result "0" the popup is built over typeLayout and writes
        // the chosen name into the type view. addData later reads the chosen id from this popup.
        roomTypeRequest.put("hotelCode", hotelCode);
        RetrofitManager.getInstance()
                .dpmsService
                .GetRoomTypeByHotelCode(roomTypeRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<RoomTypeNewBean>(new SubscriberOnNextListener<RoomTypeNewBean>() {
                    @Override
                    public void onNext(RoomTypeNewBean roomTypeNewBean) {
                        loadingUtil.cancel();
                        if ("0".equals(roomTypeNewBean.getResult())) {
                            List<RoomTypeNewBean.ResponseDataBean> responseData = roomTypeNewBean.getResponseData();
                            // The popup exists only after this success, so room-type taps and add
                            // depend on this request having succeeded.
                            roomPrinceNewPopupWindow = new RoomPrinceNewPopupWindow(HousingPriceNewPlusActivity.this, typeLayout, responseData, type);
                            roomPrinceNewPopupWindow.setIv(iv);
                            // Whichever of the two requests succeeds second sets the other flag's
                            // partner and reveals the data area and bottom bar; if either fails,
                            // both stay hidden until a refresh runs both requests again.
                            isShowType1 = true;
                            if (isShowType2) {
                                dataView.setVisibility(View.VISIBLE);
                                bottomLl.setVisibility(View.VISIBLE);
                            }

                        } else {
                            // A non-"0" result shows the server's message and leaves the room-type
                            // popup unbuilt.
                            Toast.makeText(HousingPriceNewPlusActivity.this, roomTypeNewBean.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                        loadingUtil.cancel();
                        Toast.makeText(HousingPriceNewPlusActivity.this, responeThrowable.message, Toast.LENGTH_SHORT).show();
                    }
                }, HousingPriceNewPlusActivity.this, roomTypeRequest, false));

        //货币类型
        Map<String, String> currencyRequest = new HashMap<>();
        // The currency list request sends an empty map.
        RetrofitManager.getInstance()
                .dpmsService
                .GetCurrencyTypeList(currencyRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<CurrencyTypeLis>(new SubscriberOnNextListener<CurrencyTypeLis>() {
                    @Override
                    public void onNext(CurrencyTypeLis currencyTypeLis) {
                        loadingUtil.cancel();
                        if ("0".equals(currencyTypeLis.getResult())) {
                            List<CurrencyTypeLis.ResponseDataBean> responseData = currencyTypeLis.getResponseData();
                            // This popup's getRoomTypeId value is read in addData as the currency
                            // code stored in roomTypeId1, which is compared with "CNY" and stored
                            // in content4.
                            roomPrinceNewPopupWindow1 = new RoomPrinceNewPopupWindow1(HousingPriceNewPlusActivity.this, moneyType, responseData, moneyTypeTxt);
                            roomPrinceNewPopupWindow1.setIv(iv1);

                            isShowType2 = true;
                            if (isShowType1) {
                                dataView.setVisibility(View.VISIBLE);
                                bottomLl.setVisibility(View.VISIBLE);
                            }

                        } else {
                            Toast.makeText(HousingPriceNewPlusActivity.this, currencyTypeLis.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                        loadingUtil.cancel();
                        Toast.makeText(HousingPriceNewPlusActivity.this, responeThrowable.message, Toast.LENGTH_SHORT).show();
                    }
                }, HousingPriceNewPlusActivity.this, currencyRequest, false));
    }


    /**
     * The refresh action of the loading view shows it again and reruns both requests, which build
     * new popups on success.
     */
    @Override
    protected void process(Bundle savedInstanceState) {
        loadingUtil.setOnRefreshDataListener(new LoadingUtil.OnRefreshDataListener() {
            @Override
            public void onRefreshData() {
                loadingUtil.show();
                request();
            }
        });
    }

    /**
     * Sends taps from the back button, add, the yes/no options, select-all, the seven day cells,
     * commit, both dates, both pickers and the image view to onClick.
     */
    @Override
    protected void initPageViewListener() {
        leftBtn.setOnClickListener(this);
        add.setOnClickListener(this);
        yesLl.setOnClickListener(this);
        yesLl1.setOnClickListener(this);
        yesLl2.setOnClickListener(this);
        yesLl3.setOnClickListener(this);
        noLl.setOnClickListener(this);
        noLl1.setOnClickListener(this);
        noLl2.setOnClickListener(this);
        noLl3.setOnClickListener(this);
        selectAllLl.setOnClickListener(this);
        day1Ll.setOnClickListener(this);
        day2Ll.setOnClickListener(this);
        day3Ll.setOnClickListener(this);
        day4Ll.setOnClickListener(this);
        day5Ll.setOnClickListener(this);
        day6Ll.setOnClickListener(this);
        day7Ll.setOnClickListener(this);
        commit.setOnClickListener(this);
        beginDate.setOnClickListener(this);
        endDate.setOnClickListener(this);

        typeLayout.setOnClickListener(this);
        moneyType.setOnClickListener(this);

        img.setOnClickListener(this);//添加图片
    }

    /**
     * One switch on the view id handles every registered tap. The yes/no pairs swap the
     * housing_choose and housing_default backgrounds, and the price-type pair also sets isType3,
     * which addData reads.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.leftBtn:
                // The back arrow shows the same exit confirmation as onBackPressed, so the page
                // does not close at once.
                DialogBox.showDialogBox(HousingPriceNewPlusActivity.this, "您的新建调价未提交，确定退出吗？");
                break;
            case R.id.add://添加
                addData();
                break;
            // Showing the weekday row does not select any day; addData then requires at least one
            // day for a promotional price.
            case R.id.yes_ll://显示星期
                weekLl.setVisibility(View.VISIBLE);
                yes.setBackgroundResource(R.drawable.housing_choose);
                no.setBackgroundResource(R.drawable.housing_default);
                break;
            case R.id.yes_ll1:
                yes1.setBackgroundResource(R.drawable.housing_choose);
                no1.setBackgroundResource(R.drawable.housing_default);
                isType1 = true;
                break;
            case R.id.yes_ll2:
                yes2.setBackgroundResource(R.drawable.housing_choose);
                no2.setBackgroundResource(R.drawable.housing_default);
                break;
            // Promotional price: sets isType3 and makes the weekday "yes" option clickable again
            // after no_ll3 turned it off.
            case R.id.yes_ll3://支持促销
                yes3.setBackgroundResource(R.drawable.housing_choose);
                no3.setBackgroundResource(R.drawable.housing_default);
                isType3 = true;
                yesLl.setClickable(true);
                break;
            // All seven entries are first set false and isAllSelected is set true, so
            // weekSelect(-1) takes its clearing branch. That branch repaints every day cell and
            // the select-all icon as unselected and leaves isAllSelected false. With no weekday
            // selected, addData sends IsWeek false.
            case R.id.no_ll://不显示星期
                weekLl.setVisibility(View.GONE);
                no.setBackgroundResource(R.drawable.housing_choose);
                yes.setBackgroundResource(R.drawable.housing_default);

                weekViews.put(day1, false);
                weekViews.put(day2, false);
                weekViews.put(day3, false);
                weekViews.put(day4, false);
                weekViews.put(day5, false);
                weekViews.put(day6, false);
                weekViews.put(day7, false);
                isAllSelected = true;
                weekSelect(-1);
                break;
            // List price: isType3 becomes false, the weekday row is hidden and cleared in the same
            // way as no_ll, and yesLl is made unclickable, so a list price cannot carry weekdays.
            case R.id.no_ll3://不支持促销
                no3.setBackgroundResource(R.drawable.housing_choose);
                yes3.setBackgroundResource(R.drawable.housing_default);
                isType3 = false;
                weekLl.setVisibility(View.GONE);
                no.setBackgroundResource(R.drawable.housing_choose);
                yes.setBackgroundResource(R.drawable.housing_default);
                yesLl.setClickable(false);//门市价不支持星期

                weekViews.put(day1, false);
                weekViews.put(day2, false);
                weekViews.put(day3, false);
                weekViews.put(day4, false);
                weekViews.put(day5, false);
                weekViews.put(day6, false);
                weekViews.put(day7, false);
                isAllSelected = true;
                weekSelect(-1);
                break;
            // Toggles all seven days according to isAllSelected.
            case R.id.select_all_ll://全选
                weekSelect(-1);
                break;
            // Each day cell passes its 1-based position in weekViews to weekSelect.
            case R.id.day1_ll:
                weekSelect(1);
                break;
            case R.id.day2_ll:
                weekSelect(2);
                break;
            case R.id.day3_ll:
                weekSelect(3);
                break;
            case R.id.day4_ll:
                weekSelect(4);
                break;
            case R.id.day5_ll:
                weekSelect(5);
                break;
            case R.id.day6_ll:
                weekSelect(6);
                break;
            case R.id.day7_ll:
                weekSelect(7);
                break;
            case R.id.commit://提交
                commitData();
                break;
            case R.id.type_layout://选择房型
                roomPrinceNewPopupWindow.showPopupWindow();
                break;
            case R.id.money_type://货币类型
                roomPrinceNewPopupWindow1.showPopupWindow();
                break;
            // The current begin date, or "" when the placeholder still shows, is the picker's
            // start value. beginDate is the view to write, endDate is the other view, and isEnd
            // false makes the handler also write the chosen date into the end field.
            case R.id.begin_date://开始日期
                String begin_date;
                if (!beginDate.getText().toString().equals("开始日期")) {
                    begin_date = beginDate.getText().toString();
                } else {
                    begin_date = "";
                }

                String end_date;
                if (!endDate.getText().toString().equals("结束日期")) {
                    end_date = endDate.getText().toString();
                } else {
                    end_date = "";
                }
                customDatePickerPlus.show(begin_date, mForamt, beginDate, endDate, false);
                break;
            // Mirrors the begin case: the end date is the start value, endDate is written,
            // beginDate is the other view the handler checks, and isEnd is true.
            case R.id.end_date:

                String begin_date1;
                if (!beginDate.getText().toString().equals("开始日期")) {
                    begin_date1 = beginDate.getText().toString();
                } else {
                    begin_date1 = "";
                }

                String end_date1;
                if (!endDate.getText().toString().equals("结束日期")) {
                    end_date1 = endDate.getText().toString();
                } else {
                    end_date1 = "";
                }
                customDatePickerPlus.show(end_date1, mForamt, endDate, beginDate, true);
                break;
            case R.id.img://添加图片
                // Opens the gallery; the chosen image comes back to onActivityResult under
                // IMG_CODE.
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(intent, IMG_CODE);
                break;
            case R.id.question1://问号
                // Each question icon reuses the single overlay txt_layout and only swaps its text.
                txt_layout.setVisibility(View.VISIBLE);
                txt.setText("起止日期：房价调整应至少提前7天，详见【重要提示】。");
                break;
            case R.id.question2://问号
                txt_layout.setVisibility(View.VISIBLE);
                txt.setText("是否支持会员、协议单位及中介协议折扣：所有房型门市价或促销价调整均应支持折扣，详见【重要提示】。");
                break;
            case R.id.question3://问号
                txt_layout.setVisibility(View.VISIBLE);
                txt.setText("是否更新中介接口价格：正常应勾选，如不勾选则中央对接中介仍适用调整前房价。如果需关闭中央对接中介预订，烦请进入中介房量控制界面调整。");
                break;
            case R.id.question4://问号
                txt_layout.setVisibility(View.VISIBLE);
                txt.setText("提交“房价对比分析表”和“OTC图表分析”，如OTC图表显示酒店整体趋势下降，且近一次质检未达到80分，另应提交“质检整改报告”，模板可上泛微搜索文档—关键字“房价调整”，附有“房价对比分析表模板”以及“OTC图表分析范例”，房价调整以酒店在本系统“添加指令”中录入的为准，请酒店注意检查《房价对比分析表》填写的房价是否与系统中录入的调价指令一致。");
                break;
            // Tapping the overlay itself hides it.
            case R.id.txt_layout:
                txt_layout.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * 添加
     */
    private void addData() {
        //添加前，先判断设置时间有无重合

        roomTypeId = roomPrinceNewPopupWindow.getRoomTypeId();
        // The room-type id, currency, name, dates and price are copied from the widgets into
        // fields first. The reply callback below also reads those fields and the type view.
        table.setRoomTypeId(roomTypeId);

        // Holds the currency code the second popup reports; the field's "CNY" default is
        // overwritten here.
        roomTypeId1 = roomPrinceNewPopupWindow1.getRoomTypeId();

        roomTypeName = type.getText().toString();
        startDateStr = beginDate.getText().toString();
        endDateStr = endDate.getText().toString();
        priceStr = priceSetting.getText().toString();

        // Builds weekday numbers from the positions of the true entries: with day2 and day5
        // selected the list is ["2", "5"].
        List<String> weekStr = new LinkedList<>();
        int i = 1;
        for (Map.Entry<View, Boolean> entry : weekViews.entrySet()) {
            if (entry.getValue()) {
                weekStr.add(i + "");
            }

            i++;
        }

        // isType3 starts true, so a new page defaults to the promotional price.
        String priceTypeStr;
        if (isType3) {
            priceTypeStr = "促销价";
        } else {
            priceTypeStr = "门市价";
        }

        // Checks run in order: room type chosen, price not empty, CNY floor, weekdays for a
        // promotional price, then overlap. Each failed check shows a toast and returns before any
        // request is sent.
        if (roomTypeName.equals("")) {
            ToastUtil.showShortToast("请选择房间类型");
            return;
        }

        if (priceStr.equals("")) {
            ToastUtil.showShortToast("请设置价格");
            return;
        }

        // Only CNY prices are parsed as whole numbers and held to a floor of 69: "68" is rejected
        // and "69" is accepted. Other currencies skip this check.
        if (roomTypeId1.equals("CNY")) {
            if (Integer.parseInt(priceStr) < 69 ) {
                ToastUtil.showShortToast("房价必须为大于等于69元的正整数");
                return;
            }
        }

        // The check applies only while the weekday row is visible; a promotional price with the
        // row hidden and no days is sent with IsWeek false.
        if(priceTypeStr.equals("促销价") && weekStr.size() == 0 && weekLl.getVisibility() == View.VISIBLE){
            Toast.makeText(HousingPriceNewPlusActivity.this, "促销价选择支持星期设置时，必须选择星期！", Toast.LENGTH_SHORT).show();
            return;
        }

        //判断时间区间有无重叠
        boolean isTrue = true;
        for (RoomPriceSubmit submit : dataList) {
            try {
                Date recordBegin = sdf.parse(submit.content2.substring(0, submit.content2.indexOf("至")));
                Date recordEnd = sdf.parse(submit.content2.substring(submit.content2.indexOf("至") + 1));
                Date newBegin = sdf.parse(startDateStr);
                Date newEnd = sdf.parse(endDateStr);

                if (submit.content1.equals(type.getText().toString()) && newBegin.getTime() <= recordEnd.getTime()) {
                    if (newEnd.getTime() < recordBegin.getTime()) {
                        continue;
                    }
                    isTrue = false;
                    break;
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        if (!isTrue) {
            Toast.makeText(HousingPriceNewPlusActivity.this, "同一个房型的多条记录不能出现开始时间与结束时间有交集", Toast.LENGTH_SHORT).show();
            return;
        }

        //发送
        Map<String, String> map = new HashMap<>();
        map.put("hotelCode", hotelCode);
        map.put("roomTypeId", roomTypeId);
        map.put("beginTime", startDateStr);
        map.put("endTime", endDateStr);

        if (isType3) {
            map.put("IsCx", "1");
        } else {
            map.put("IsCx", "0");
        }

        // The anonymous callback needs a final copy of the price-type label.
        final String finalPriceTypeStr = priceTypeStr;
        RetrofitManager.getInstance()
                .dpmsService
                .GetNextDayRoomPrice(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<NextDayRoomPrice>(new SubscriberOnNextListener<NextDayRoomPrice>() {
                    @Override
                    public void onNext(NextDayRoomPrice nextDayRoomPrice) {
                        loadingUtil.cancel();
                        if ("0".equals(nextDayRoomPrice.getResult())) {

                            NextDayRoomPrice.ResponseDataBean responseData = nextDayRoomPrice.getResponseData();
                            // When IsTip is "TRUE" the tip is shown, and the row is still added.
                            if(responseData.getIsTip().equals("TRUE")){
                                Toast.makeText(HousingPriceNewPlusActivity.this, responseData.getTipMessage(), Toast.LENGTH_LONG).show();
                            }

                            // Row layout that commit relies on: content2 is "begin至end" and is
                            // split on 至, and content3 is "￥" plus the price, whose first
                            // character commit strips. content5 is the price-type label, which
                            // commit maps to IsCx, and content6 is the weekday list. content9
                            // holds the server's final price. The id comes from k, which grows by
                            // one for each row added.
                            RoomPriceSubmit roomPriceSubmit = new RoomPriceSubmit();
                            roomPriceSubmit.id = k++;
                            roomPriceSubmit.content1 = type.getText().toString();
                            roomPriceSubmit.content2 = startDateStr + "至" + endDateStr;
                            roomPriceSubmit.content3 = "￥" + priceStr;
                            roomPriceSubmit.content4 = roomTypeId1;
                            roomPriceSubmit.content5 = finalPriceTypeStr;
                            roomPriceSubmit.content6 = weekStr;
                            roomPriceSubmit.content7 = "会员，协议，中介";
                            roomPriceSubmit.content8 = "是";
                            roomPriceSubmit.RoomTypeId = roomTypeId;//房型Id
                            roomPriceSubmit.content9 = responseData.getFinalPrice();


                            //加入数组中
                            dataList.add(roomPriceSubmit);
                            // The table is given the whole list each time, not just the new row.
                            table.addDataView(dataList);

                        } else {
                            Toast.makeText(HousingPriceNewPlusActivity.this, nextDayRoomPrice.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                        loadingUtil.cancel();
                        Toast.makeText(HousingPriceNewPlusActivity.this, responeThrowable.message, Toast.LENGTH_SHORT).show();
                    }
                }, HousingPriceNewPlusActivity.this, map, true));
    }

    /**
     * 提交
     */
    private void commitData() {
        // Submission only happens from the dialog's confirm button in showDialogBox.
        showDialogBox("确认提交吗？");
    }

    public void showDialogBox(String message) {
        // Not cancelable, so only the cancel or confirm button can close it.
        AlertDialog alertDialog = new AlertDialog.Builder(this, AlertDialog.THEME_DEVICE_DEFAULT_DARK).create();
        LayoutInflater inflater = LayoutInflater.from(this);
        View view = inflater.inflate(R.layout.dialog_view_plus, null);

        TextView msg = view.findViewById(R.id.msg);
        msg.setText(message);
        TextView cancel = view.findViewById(R.id.cancel);
        cancel.setText("取消");
        TextView ok = view.findViewById(R.id.ok);
        ok.setText("确定");

        alertDialog.setView(view);
        alertDialog.setCancelable(false);
        alertDialog.show();

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });

        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes before validation, so the empty-list toast appears with the
                // dialog already gone.
                alertDialog.dismiss();

                Map<String, RequestBody> map = new HashMap<>();

                List<RoomPriceSubmitNew> roomPriceSubmitNews = new ArrayList<RoomPriceSubmitNew>();
                // The request is built from the table's own row list, which addData fills through
                // addDataView.
                for (RoomPriceSubmit submit : table.getmDataList()) {

                    RoomPriceSubmitNew rps = new RoomPriceSubmitNew();

                    rps.HotelCode = hotelCode;//传进来的
                    rps.RoomTypeId = submit.RoomTypeId;//房型Id
                    // Splits the "begin至end" text that addData wrote, at the 至 separator.
                    rps.BeginDate = submit.content2.substring(0, submit.content2.indexOf("至"));//开始时间
                    rps.EndDate = submit.content2.substring(submit.content2.indexOf("至") + 1);//结束时间
                    // Drops the leading "￥" that addData added: "￥299" becomes "299".
                    rps.Price = submit.content3.substring(1);//价格
                    rps.CurrencyType = submit.content4;//货币类型

                    // Only the exact "门市价" label maps to IsCx false; any other label is sent as
                    // promotional.
                    if (submit.content5.equals("门市价")) {
                        rps.IsCx = false;
                    } else {
                        rps.IsCx = true;
                    }

                    List<String> week = submit.content6;
                    // An empty weekday list means IsWeek false, and all seven day flags then stay
                    // false.
                    if (week.size() == 0) {
                        rps.IsWeek = false;
                    } else {
                        rps.IsWeek = true;
                    }

                    // All seven flags are reset, then set from the stored numbers: the list ["2",
                    // "5"] sets Is2 and Is5.
                    rps.Is1 = false;
                    rps.Is2 = false;
                    rps.Is3 = false;
                    rps.Is4 = false;
                    rps.Is5 = false;
                    rps.Is6 = false;
                    rps.Is7 = false;
                    for (String s : week) {

                        if (s.equals("1")) {
                            rps.Is1 = true;
                            continue;
                        }

                        if (s.equals("2")) {
                            rps.Is2 = true;
                            continue;
                        }

                        if (s.equals("3")) {
                            rps.Is3 = true;
                            continue;
                        }

                        if (s.equals("4")) {
                            rps.Is4 = true;
                            continue;
                        }

                        if (s.equals("5")) {
                            rps.Is5 = true;
                            continue;
                        }

                        if (s.equals("6")) {
                            rps.Is6 = true;
                            continue;
                        }

                        if (s.equals("7")) {
                            rps.Is7 = true;
                            continue;
                        }
                    }


                    // Discount and IsSupportInterface are set true for every row, matching the
                    // fixed content7 and content8 texts each row shows.
                    rps.Discount = true;
                    rps.IsSupportInterface = true;

                    roomPriceSubmitNews.add(rps);
                }

                // Checked after the loop, so an empty table sends nothing.
                if (roomPriceSubmitNews.size() == 0) {
                    Toast.makeText(HousingPriceNewPlusActivity.this, "对不起，您还没有添加房价指令，请先添加房价指令", Toast.LENGTH_SHORT).show();
                    return;
                }

                String roomPriceSubmitNewsJson = gson.toJson(roomPriceSubmitNews);
                Log.e("MyTag", roomPriceSubmitNewsJson);

                // The hotel code, the remembered user value and the JSON array go as three
                // form-data text parts.
                map.put("strHotelCode", RequestBody.create(MediaType.parse("multipart/form-data"), hotelCode));
                map.put("userId", RequestBody.create(MediaType.parse("multipart/form-data"), SLoginState.getUSER_Rember_S(HousingPriceNewPlusActivity.this)));
                map.put("strJson", RequestBody.create(MediaType.parse("multipart/form-data"), roomPriceSubmitNewsJson));

                MultipartBody.Part imagePart;
                //有图片
                if (waterMarkImgs != null && waterMarkImgs.size() > 0) {

                    File file = new File(Environment.getExternalStoragePublicDirectory(
                            Environment.DIRECTORY_PICTURES
                    ).getAbsolutePath() + File.separator + "feedback.zip");
                    RequestBody imageBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);//表单类型
                    imagePart = MultipartBody.Part.createFormData("file", file.getName(), imageBody);//file后台的接收字段
                } else {
                    imagePart = MultipartBody.Part.createFormData("file", "");
                }

                RetrofitManager.getInstance()
                        .dpmsService
                        .SubmitRoomPrice(map, imagePart)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ProgressSubscriber<CommBean>(new SubscriberOnNextListener<CommBean>() {
                            @Override
                            public void onNext(CommBean roomPriceSubmitBean) {
                                // Result "0" closes the page; any other result shows the server's
                                // message and keeps the rows.
                                if ("0".equals(roomPriceSubmitBean.getResult())) {
                                    Toast.makeText(HousingPriceNewPlusActivity.this, "提交成功", Toast.LENGTH_SHORT).show();
                                    finish();
                                } else {
                                    Toast.makeText(HousingPriceNewPlusActivity.this, roomPriceSubmitBean.getMessage(), Toast.LENGTH_SHORT).show();
                                }
                            }

                            @Override
                            public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                                Toast.makeText(HousingPriceNewPlusActivity.this, responeThrowable.getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        }, HousingPriceNewPlusActivity.this, map, 0));

            }
        });

    }

    /**
     * Back shows the exit confirmation instead of closing the page at once.
     */
    @Override
    public void onBackPressed() {
        DialogBox.showDialogBox(HousingPriceNewPlusActivity.this, "您的新建调价未提交，确定退出吗？");
    }

    /**
     * 星期选择
     *
     * @param pos -1全选
     */
    private void weekSelect(int pos) {
        // pos -1 turns every day on when isAllSelected is false and every day off when it is true.
        // pos 1 to 7 flips only that day, then rechecks all seven to set the select-all icon and
        // flag. Example: with six days on, tapping the seventh makes isAll true, so the select-all
        // icon shows chosen and isAllSelected becomes true. A following pos -1 then clears all
        // seven.
        if (pos == -1 && !isAllSelected) {
            for (Map.Entry<View, Boolean> entry : weekViews.entrySet()) {
                entry.setValue(true);
                entry.getKey().setBackgroundResource(R.drawable.week_select);
            }
            selectAll.setBackgroundResource(R.drawable.housing_choose);

            isAllSelected = true;
        } else if (pos == -1) {
            for (Map.Entry<View, Boolean> entry : weekViews.entrySet()) {
                entry.setValue(false);
                entry.getKey().setBackgroundResource(R.drawable.week_no_select);
            }
            selectAll.setBackgroundResource(R.drawable.housing_default);

            isAllSelected = false;
        } else {
            int i = 1;
            for (Map.Entry<View, Boolean> entry : weekViews.entrySet()) {
                if (i == pos) {
                    if (!(boolean) entry.getValue()) {
                        entry.setValue(true);
                        entry.getKey().setBackgroundResource(R.drawable.week_select);

                    } else {
                        entry.setValue(false);
                        entry.getKey().setBackgroundResource(R.drawable.week_no_select);

                    }
                }

                i++;
            }

            //判断全选是否满足
            boolean isAll = true;
            for (Map.Entry<View, Boolean> entry : weekViews.entrySet()) {
                if (!entry.getValue()) {
                    isAll = false;
                }
            }

            if (isAll) {
                selectAll.setBackgroundResource(R.drawable.housing_choose);

                isAllSelected = true;
            } else {
                selectAll.setBackgroundResource(R.drawable.housing_default);

                isAllSelected = false;
            }
        }
    }

    /**
     * Handles only an OK result for IMG_CODE. The picked image is loaded as a bitmap, a thumbnail
     * sized to the image view is shown, and the full bitmap is saved through ImageUtil, whose path
     * is then compressed and zipped.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (RESULT_OK == resultCode && IMG_CODE == requestCode) {
            //存放
            ArrayList<String> paths = new ArrayList<>();

            Bitmap bt = null;
            try {
                Uri uri = data.getData();
                bt = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
                img.setImageBitmap(ThumbnailUtils.extractThumbnail(bt, img.getWidth(), img.getHeight()));
                //将bitmap转换为文件
                String path = ImageUtil.saveImage(HousingPriceNewPlusActivity.this, bt);
                paths.add(path);
            } catch (IOException e) {
                Log.e("MyTag", e.toString());
            }

            comPressPicture(paths);

            // This is the same list object comPressPicture empties when zipping fails. Each pick
            // replaces the previous list, so only the latest image is sent.
            waterMarkImgs = paths;
        }
    }

    /**
     * 将图片压缩打zip包
     *
     * @param path
     */
    public void comPressPicture(ArrayList<String> path) {
        // The temp folder under the public Pictures directory is deleted first, so the zip holds
        // only the images compressed in this call.
        temp = new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES
        ).getAbsolutePath() + File.separator + "temp");

        FileUtils.deleteDir(temp);

        if (path.size() > 0) {
            for (int i = 0; i < path.size(); i++) {
                FileInputStream is = null;
                try {
                    is = new FileInputStream(path.get(i));
                    // The file is decoded only to check that it is a readable image; a file that
                    // does not decode is left out of the zip.
                    Bitmap bitmap = BitmapFactory.decodeStream(is);
                    if (null != bitmap) {
                        // Each image is scaled to fit 720×1080 and written as JPEG at quality 80
                        // into the temp folder.
                        new Compressor(this)
                                .setMaxWidth(720)
                                .setMaxHeight(1080)
                                .setQuality(80)
                                .setCompressFormat(Bitmap.CompressFormat.JPEG)
                                .setDestinationDirectoryPath(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath() + File.separator + "temp")
                                .compressToFile(new File(path.get(i)));
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    if (is != null) {
                        try {
                            is.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }

        try {
            // Packs the temp folder into feedback.zip, the file the submit handler attaches.
            ZipUtils.ZipFolder(
                    Environment.getExternalStoragePublicDirectory(
                            Environment.DIRECTORY_PICTURES
                    ).getAbsolutePath() + File.separator + "temp",
                    Environment.getExternalStoragePublicDirectory(
                            Environment.DIRECTORY_PICTURES
                    ).getAbsolutePath() + File.separator + "feedback.zip");
        } catch (Exception ex) {
            // on zip failure the list is emptied, so no image is sent
            path.clear();
            Toast.makeText(this, "图片打包失败，请重新选择！", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Takes down the loading view if it is still showing when the page is destroyed.
        loadingUtil.cancel();
    }

    //房型
    private List<RoomPriceSubmit> dataList;
    /**
     * Parses the stored row dates in the overlap check; its pattern matches mForamt, the format
     * the date fields are written in.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Whether all seven weekdays are currently on; weekSelect(-1) reads it to decide between
     * selecting and clearing all.
     */
    private boolean isAllSelected = false;
    private String priceStr;
    private String startDateStr;
    private String endDateStr;
    private TextView commit;
    private String hotelCode;
    private String mForamt = "yyyy-MM-dd";
    private boolean isType1 = true;
    /**
     * true means promotional price (IsCx "1" in the price request); list price sets it false.
     */
    private boolean isType3 = true;
    private ComparePrinceDialog comparePrinceDialog;
    private Gson gson;
    private String roomTypeId;
    /**
     * Holds the currency code read from the second popup; addData compares it with "CNY" for the
     * price floor.
     */
    private String roomTypeId1 = "CNY";
    private String roomTypeName;//房型名字
    /**
     * Set by the room-type success; together with isShowType2 it controls when the data area
     * becomes visible.
     */
    private boolean isShowType1 = false;
    /**
     * Set by the currency success; the mirror of isShowType1.
     */
    private boolean isShowType2 = false;
    private LoadingUtil loadingUtil;

    //选中的星期
    private Map<View, Boolean> weekViews;

    private View no;
    private View yes;
    private View no1;
    private View yes1;
    private View no2;
    private View yes2;
    private View no3;
    private View yes3;
    private View day1;
    private View day2;
    private View day3;
    private View day4;
    private View day5;
    private View day6;
    private View day7;
    private View selectAll;
    private EditText priceSetting;
    private RoomPrinceNewPopupWindow roomPrinceNewPopupWindow;
    private RoomPrinceNewPopupWindow1 roomPrinceNewPopupWindow1;
    private HousingHorizontalScrollViewNew table;
    private TextView notes;
    private LinearLayout weekLl;
    private LinearLayout yesLl;
    private LinearLayout yesLl1;
    private LinearLayout yesLl2;
    private LinearLayout yesLl3;
    private LinearLayout noLl;
    private LinearLayout noLl1;
    private LinearLayout noLl2;
    private LinearLayout noLl3;
    private LinearLayout selectAllLl;
    private LinearLayout day1Ll;
    private LinearLayout day2Ll;
    private LinearLayout day3Ll;
    private LinearLayout day4Ll;
    private LinearLayout day5Ll;
    private LinearLayout day6Ll;
    private LinearLayout day7Ll;
    private TextView add;
    private LinearLayout hotelNameManager;
    private LinearLayout bottomLl;
    private View divider;
    private ScrollView dataView;
    private File temp;
    private ImageView img;
    /**
     * Non-empty means a compressed image is available and feedback.zip is attached at submit.
     */
    private List<String> waterMarkImgs;
    /**
     * Request code matched in onActivityResult for the gallery pick.
     */
    public static final int IMG_CODE = 0x40;

    /**
     * Next row id; it only grows, so ids are not reused within one page.
     */
    private int k = 0;
    private RelativeLayout txt_layout;
    private TextView txt;
    private ImageView question1;
    private ImageView question2;
    private ImageView question3;
    private ImageView question4;

}
