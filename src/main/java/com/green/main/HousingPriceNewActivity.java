/*
 * Drafts and submits room price adjustments for one hotel. initPageView reads the hotel code,
 * seeds both date fields with today, and builds the date picker, the day-of-week toggle map and
 * the red-highlighted notes. It then calls request, which loads hotel scores and room types and
 * only then creates the room-type popup. A tap on add, once room type and price are filled, sends
 * the form and the rows already in the table to AddPriceSet, then appends the returned row to
 * dataList and the table. Commit asks for confirmation, requires a reason text, sends all table
 * rows to SubmitRoomPriceInfo and closes the screen on success.
 */
package com.green.main;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.green.bean.CommBean;
import com.green.bean.CompareInfoBean;
import com.green.bean.PriceSetBean;
import com.green.bean.RoomTypeNewBean;
import com.green.bean.SomeHotelBaseInfoBean;
import com.green.common.HousingText;
import com.green.network.ExceptionHandle;
import com.green.network.ProgressSubscriber;
import com.green.network.RetrofitManager;
import com.green.network.SubscriberOnNextListener;
import com.green.utils.CustomDatePickerPlus;
import com.green.utils.DateUtils;
import com.green.utils.SLoginState;
import com.green.widget.ComparePrinceDialog;
import com.green.widget.DialogBox;
import com.green.widget.HousingHorizontalScrollView;
import com.green.widget.LoadingUtil;
import com.green.widget.RoomPrinceNewPopupWindow;
import com.jalriro.secretary.R;
import com.milevex.OPMS.util.ToastUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * loadLayout must bind the views before initPageView, initPageViewListener or process touch any of
 * the fields below.
 */
public class HousingPriceNewActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.leftBtn)
    RelativeLayout leftBtn;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.setting)
    ImageView setting;
    @BindView(R.id.hotel_name)
    TextView hotelName;
    @BindView(R.id.type)
    TextView type;
    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.type_layout)
    RelativeLayout typeLayout;
    @BindView(R.id.begin_date)
    TextView beginDate;
    @BindView(R.id.end_date)
    TextView endDate;
    @BindView(R.id.yes)
    View yes;
    @BindView(R.id.yes_ll)
    LinearLayout yesLl;
    @BindView(R.id.no)
    View no;
    @BindView(R.id.no_ll)
    LinearLayout noLl;
    @BindView(R.id.select_all)
    View selectAll;
    @BindView(R.id.select_all_ll)
    LinearLayout selectAllLl;
    @BindView(R.id.day1)
    View day1;
    @BindView(R.id.day1_ll)
    LinearLayout day1Ll;
    @BindView(R.id.day2)
    View day2;
    @BindView(R.id.day2_ll)
    LinearLayout day2Ll;
    @BindView(R.id.day3)
    View day3;
    @BindView(R.id.day3_ll)
    LinearLayout day3Ll;
    @BindView(R.id.day4)
    View day4;
    @BindView(R.id.day4_ll)
    LinearLayout day4Ll;
    @BindView(R.id.day5)
    View day5;
    @BindView(R.id.day5_ll)
    LinearLayout day5Ll;
    @BindView(R.id.day6)
    View day6;
    @BindView(R.id.day6_ll)
    LinearLayout day6Ll;
    @BindView(R.id.day7)
    View day7;
    @BindView(R.id.day7_ll)
    LinearLayout day7Ll;
    @BindView(R.id.week_ll)
    LinearLayout weekLl;
    @BindView(R.id.price_setting)
    EditText priceSetting;
    @BindView(R.id.hotel_name_manager)
    LinearLayout hotelNameManager;
    @BindView(R.id.add)
    TextView add;
    @BindView(R.id.table)
    HousingHorizontalScrollView table;
    @BindView(R.id.quality_test)
    TextView qualityTest;
    @BindView(R.id.official_website)
    TextView officialWebsite;
    @BindView(R.id.short_message)
    TextView shortMessage;
    @BindView(R.id.description)
    EditText description;
    @BindView(R.id.statistics)
    TextView statistics;
    @BindView(R.id.examine_comment_ll)
    RelativeLayout examineCommentLl;
    @BindView(R.id.notes)
    TextView notes;
    @BindView(R.id.commit)
    TextView commit;
    @BindView(R.id.bottom_ll)
    LinearLayout bottomLl;
    @BindView(R.id.divider)
    View divider;
    @BindView(R.id.data_view)
    ScrollView dataView;


    private boolean isAllSelected = false;
    /**
     * Read from the launching intent by initData and sent with every request; it stays null if the
     * extra is absent.
     */
    private String hotelCode;
    private Gson gson;
    /**
     * Counter for the ids given to rows returned by AddPriceSet; it starts at 0 and rises once per
     * successful add.
     */
    private int index;
    private CustomDatePickerPlus customDatePickerPlus;
    /**
     * Date pattern shared by the formatter that seeds the date fields, the picker and the
     * DateUtils comparisons, so all dates in the text views have this shape.
     */
    private  String mForamt = "yyyy-MM-dd";
    private LoadingUtil loadingUtil;
    /**
     * Created only when request succeeds; until then it is null and taps on the room-type row are
     * ignored.
     */
    private RoomPrinceNewPopupWindow roomPrinceNewPopupWindow;
    private String roomTypeId;
    private String roomTypeName;
    private String startDateStr;
    private String endDateStr;
    private String priceStr;
    private boolean isSupportWeek = false; //是否是周日选择,默认否。
    /**
     * Per-day flags sent with each add as "1" or "0". addData resets all seven before reading
     * weekViews, so a day unchecked since the last add is sent as "0".
     */
    private String week1Str="0";
    private String week2Str="0";
    private String week3Str="0";
    private String week4Str="0";
    private String week5Str="0";
    private String week6Str="0";
    private String week7Str="0";
    private String weekSetStr="0"; //是否有周日选择
    private String addPriceSetHis = "[]";//新建调价历史
    /**
     * Rows accepted by the server in this session, in add order; the whole list is handed to the
     * table after each add.
     */
    private List<PriceSetBean.ResponseDataBean> dataList;
    private ComparePrinceDialog comparePrinceDialog;

    /**
     * Maps each day view to whether it is checked. The LinkedHashMap keeps insertion order day1 to
     * day7. weekSelect uses that order to find a day by its 1-based position, and addData uses it
     * to map positions 0-6 onto week1Str to week7Str.
     */
    private Map<View,Boolean> weekViews;

    /**
     * Uses loadingUtil, which initPageView creates, so it must run after initPageView or the
     * listener registration hits a null reference.
     */
    @Override
    protected void process(Bundle savedInstanceState) {
        description.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the current length of the reason text against 50; for example, 12
                // characters give "12/50". This listener only displays the count.
                statistics.setText(s.length() + "/50");
            }
        });
        // Retrying from the loading view shows the indicator again and repeats the hotel info
        // request.
        loadingUtil.setOnRefreshDataListener(new LoadingUtil.OnRefreshDataListener() {
            @Override
            public void onRefreshData() {
                loadingUtil.show();
                request();
            }
        });
    }

    /**
     * Loads the hotel's base info for hotelCode on the io scheduler and handles the answer on the
     * main thread; both success and error cancel the loading indicator.
     */
    private void request(){
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("hotelCode", hotelCode);

        Observable<SomeHotelBaseInfoBean> getSomeHotelBaseInfo = RetrofitManager.getInstance().dpmsService.GetSomeHotelBaseInfo(paramMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

        ProgressSubscriber<SomeHotelBaseInfoBean> progressSubscriber = new ProgressSubscriber<SomeHotelBaseInfoBean>(new SubscriberOnNextListener<SomeHotelBaseInfoBean>() {
            @Override
            public void onNext(SomeHotelBaseInfoBean someHotelBaseInfoBean) {
                loadingUtil.cancel();
                // A result of "0" means success; any other value shows the server's message and
                // leaves the popup unbuilt.
                if ("0".equals(someHotelBaseInfoBean.getResult())) {
                    SomeHotelBaseInfoBean.ResponseDataBean data = someHotelBaseInfoBean.getResponseData();
                    qualityTest.setText(data.getQualityTestScore());
                    officialWebsite.setText(data.getOfficialScore());
                    shortMessage.setText(data.getSMSScore());
                    // The room-type popup takes the same RoomTypeId/RoomTypeName pairs in its own bean.
                    List<RoomTypeNewBean.ResponseDataBean> roomTypes = gson.fromJson(gson.toJson(data.getRoomTypes()),
                            new TypeToken<List<RoomTypeNewBean.ResponseDataBean>>() { }.getType());
                    // The popup is anchored on typeLayout and given the type text view, whose text
                    // addData later reads as the room type name.
                    roomPrinceNewPopupWindow = new RoomPrinceNewPopupWindow(HousingPriceNewActivity.this, typeLayout, roomTypes, type);
                    roomPrinceNewPopupWindow.setIv(iv);
                } else {
                    Toast.makeText(HousingPriceNewActivity.this, someHotelBaseInfoBean.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable throwable) {
                loadingUtil.cancel();
                Toast.makeText(HousingPriceNewActivity.this, throwable.message, Toast.LENGTH_SHORT).show();
            }
        }, HousingPriceNewActivity.this, paramMap, false);

        getSomeHotelBaseInfo.subscribe(progressSubscriber);
    }

    /**
     * Routes every tappable view to onClick, which dispatches on the view id.
     */
    @Override
    protected void initPageViewListener() {
        leftBtn.setOnClickListener(this);
        add.setOnClickListener(this);
        yesLl.setOnClickListener(this);
        noLl.setOnClickListener(this);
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
    }

    @Override
    protected void initPageView() {
        initData();
        title.setText("新建调价");
        // Shows the hotel id and name from the login state, joined with no separator.
        hotelName.setText(SLoginState.getUSER_HotelId(this)+SLoginState.getUSER_HotelName_S(this));
        loadingUtil=new LoadingUtil(this);
        loadingUtil.show();
        gson=new Gson();

        // Both date fields start at today's date in mForamt, so begin and end are already filled
        // when the screen opens.
        SimpleDateFormat sf = new SimpleDateFormat(mForamt, Locale.CHINA);
        String currentDate = sf.format(new Date());

        beginDate.setText(currentDate);
        endDate.setText(currentDate);

        //日期选择弹窗
        customDatePickerPlus = new CustomDatePickerPlus(HousingPriceNewActivity.this, new CustomDatePickerPlus.ResultHandler() {
            @Override
            public void handle(String time, View startDate, View endDate, boolean isScale) {
                // The picked time is refused with a toast whenever isAfterCurrentDatetime returns
                // true for it; only otherwise is it compared with the other date. In this handler
                // startDate is the field being set and endDate is the other field; onClick passes
                // them swapped when the end date is edited.
                boolean currentDatetimeFlag = DateUtils.isAfterCurrentDatetime(time, mForamt);
                if (currentDatetimeFlag) {
                    ToastUtil.showShortToast("请选择当前日期往后的日期");
                    return;
                }

                // With no other field, the pick is written directly. Otherwise time2 holds the
                // other field's text, and an empty other field also lets the pick through.
                if (endDate != null){
                    String time2 = ((TextView)endDate).getText().toString();
                    // isScale is true when the end date is being set. The existing begin date goes
                    // first to isAfterDatetime and the pick second; a false result rejects the
                    // pick and keeps the old text.
                    if (isScale){
                        if (time2.equals("")){
                            ((TextView)startDate).setText(time);
                        }else{
                            boolean scaleFlag = DateUtils.isAfterDatetime(time2, time, mForamt);
                            if (!scaleFlag){
                                ToastUtil.showShortToast("开始日期不能大于结束日期");
                            }else{
                                ((TextView)startDate).setText(time);
                            }
                        }

                    }else{
                        // When the begin date is being set, the order is reversed: the pick goes
                        // first and the existing end date second. A false result again keeps the
                        // old text.
                        if (time2.equals("")){
                            ((TextView)startDate).setText(time);
                        }else{
                            boolean scaleFlag = DateUtils.isAfterDatetime(time, time2, mForamt);
                            if (!scaleFlag){
                                ToastUtil.showShortToast("开始日期不能大于结束日期");
                            }else{
                                ((TextView)startDate).setText(time);
                            }
                        }
                    }
                }else{
                    ((TextView)startDate).setText(time);
                }
            }
        }, mForamt);
        customDatePickerPlus.setIsLoop(true);
        customDatePickerPlus.setTitle("请选择日期");

        //周日选择
        weekViews = new LinkedHashMap<>();
        // Every day starts unchecked, matching isAllSelected being false; the put order fixes the
        // day order used everywhere else.
        weekViews.put(day1, false);
        weekViews.put(day2, false);
        weekViews.put(day3, false);
        weekViews.put(day4, false);
        weekViews.put(day5, false);
        weekViews.put(day6, false);
        weekViews.put(day7, false);

        //审查与建议
        List<String> highlightStrList = HousingText.getHighlightStr();
        String parseStr = "1.官网及合作渠道可提前预订3-6个月内的房间，请注意检查未来7-12个月内特别是节假日、大型展会期间的房价是否过低，提前调整。<br>2.调价提交成功后自动生效，预订部及城区将对酒店的调价进行监控和检查，请酒店注意以下调价规范：<br>1）东方美雅菲门市价###；豪泰/青皮树/格盟酒店门市价###，特殊房型###；贝壳酒店门市价###，特殊房型###。<br>2）所有酒店不应比三公里内临近的同档兄弟店同类房型门市价###；东方美雅菲应比三公里内临近的豪泰/格盟/青皮树同类房型门市价###，并与三公里内对标竞品酒店同类房型官网门市价相当。";
        // The notes text holds seven ### markers, so splitting gives eight segments; the
        // highlighted strings are placed where the markers were.
        String[] parseStrArray = parseStr.split("###");
        String notesHtml = "";
        // Each step appends segment i in dark text and highlight i in red. With seven highlights
        // the result is segment 0, highlight 0, up to segment 6, highlight 6. Fewer highlights
        // drop middle segments, and more entries than segments make parseStrArray[i] run past its
        // end.
        for (int i = 0; i <highlightStrList.size(); i++) {
            notesHtml += "<font color = \"#333333\">"+parseStrArray[i]+"</font>";
            notesHtml += "<font color = \"#e20000\">"+highlightStrList.get(i)+"</font>";
        }
        // The final segment is added after the loop, so the text after the last marker is always
        // shown.
        notesHtml += "<font color = \"#333333\">"+parseStrArray[parseStrArray.length-1]+"</font>";
        notes.setText(Html.fromHtml(notesHtml));
        dataList = new ArrayList<>();
        List<CompareInfoBean.ResponseDataBean.CompareInfosBean> compareDataList = new ArrayList<>();
        // The compare dialog starts with an empty list. The table's compare callback opens it with
        // that row's group, hotel, room type, price and date range.
        comparePrinceDialog = new ComparePrinceDialog(HousingPriceNewActivity.this, compareDataList);
        table.setDivider(divider);
        table.setOnCompareListener(new HousingHorizontalScrollView.OnCompareListener() {
            @Override
            public void onCompare(String corporationGroupName, String hotelName, String roomTypeName, String shopRoomPrice, String startDate, String endDate) {
                comparePrinceDialog.show(corporationGroupName,hotelName,roomTypeName,shopRoomPrice,startDate,endDate);
            }
        });
        // Started last, after gson and loadingUtil exist, because its callback uses both.
        request();
    }

    private void initData() {
        hotelCode = getIntent().getStringExtra("hotelCode");
    }

    @Override
    protected void loadLayout() {
        setContentView(R.layout.activity_housing_pirce_new);
        // Binding must follow setContentView, since the views are looked up in the layout it
        // inflates; a missing id makes bind fail here.
        ButterKnife.bind(this);
    }

    @Override
    public void onClick(View v) {
        String beginDateStr;
        String endDateStr;
        // The back arrow only asks for confirmation, and the room-type row does nothing until
        // request has built the popup.
        switch (v.getId()){
            case R.id.leftBtn:
                DialogBox.showDialogBox(HousingPriceNewActivity.this, "您的新建调价未提交，确定退出吗？");
                break;
            case R.id.type_layout:
                if (roomPrinceNewPopupWindow != null){
                    roomPrinceNewPopupWindow.showPopupWindow();
                }
                break;
            case R.id.begin_date:
                // Text equal to the fixed prompt strings is treated as empty. Since initPageView
                // fills both fields with today, this only matters if the text is ever set to those
                // strings.
                beginDateStr = !beginDate.getText().toString().equals("开始日期")?beginDate.getText().toString():"";
                endDateStr = !endDate.getText().toString().equals("结束日期")?endDate.getText().toString():"";
                // Opening from the begin field passes it as the field to set and the end field as
                // the other one, with isScale false.
                customDatePickerPlus.show(beginDateStr,mForamt, beginDate, endDate, false);
                break;
            case R.id.end_date:
                beginDateStr = !beginDate.getText().toString().equals("开始日期")?beginDate.getText().toString():"";
                endDateStr = !endDate.getText().toString().equals("结束日期")?endDate.getText().toString():"";
                // The end field swaps the roles: it is the field to set, the begin field is the
                // other one, and isScale is true, so the handler checks the pair in reverse order.
                customDatePickerPlus.show(endDateStr,mForamt, endDate, beginDate, true);
                break;
            case R.id.yes_ll:
                // Turning weekday mode on shows the day row; the day checks are kept when the mode
                // is switched off and back on.
                weekLl.setVisibility(View.VISIBLE);
                yes.setBackgroundResource(R.drawable.housing_choose);
                no.setBackgroundResource(R.drawable.housing_default);
                isSupportWeek = true;
                break;
            // Turning the mode off hides the row but leaves weekViews unchanged. addData still
            // sends the per-day flags; only weekSetStr drops to "0".
            case R.id.no_ll:
                weekLl.setVisibility(View.GONE);
                no.setBackgroundResource(R.drawable.housing_choose);
                yes.setBackgroundResource(R.drawable.housing_default);
                isSupportWeek = false;
                break;
            // -1 toggles all days; 1-7 toggle the day at that position in weekViews.
            case R.id.select_all_ll:
                weekSelect(-1);
                break;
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
            case R.id.add:
                addData();
                break;
            case R.id.commit:
                commitData();
                break;
            default:
                break;
        }
    }

    /**
     * Reads the form and serializes the rows already in the table as addPriceSetHis. It then
     * validates room type and price, asks AddPriceSet for the new row, and appends the server's
     * copy.
     */
    private void addData() {
        // Relies on request having built the popup. The room type id comes from the popup, while
        // the name comes from the type text view.
        roomTypeId = roomPrinceNewPopupWindow.getRoomTypeId();
        roomTypeName = type.getText().toString();
        startDateStr = beginDate.getText().toString();
        endDateStr = endDate.getText().toString();
        priceStr = priceSetting.getText().toString();
        // weekSetStr ends as "1" exactly when weekday mode is on and at least one day is
        // unchecked. This line covers the not-all-selected case, and the loop below reaches the
        // same result from the day flags. For example, mode on with days 1-5 checked gives "1",
        // week1-week5 "1" and week6, week7 "0"; mode off gives "0" whatever is checked.
        weekSetStr = isSupportWeek&&!isAllSelected?"1":"0";
        List<Boolean> weekList = new ArrayList<>();
        // Values are read in weekViews order, so position 0 is day1.
        for(Map.Entry<View,Boolean> entry : weekViews.entrySet()){
            weekList.add(entry.getValue());
        }
        // Reset before applying the current checks, so flags from a previous add do not carry
        // over.
        week1Str=week2Str=week3Str=week4Str=week5Str=week6Str=week7Str="0";
        if (weekList.get(0)){
            week1Str="1";
        }
        if (weekList.get(1)){
            week2Str="1";
        }
        if (weekList.get(2)){
            week3Str="1";
        }
        if (weekList.get(3)){
            week4Str="1";
        }
        if (weekList.get(4)){
            week5Str="1";
        }
        if (weekList.get(5)){
            week6Str="1";
        }
        if (weekList.get(6)){
            week7Str="1";
        }

        for (Boolean aBoolean : weekList) {
            if (!aBoolean && isSupportWeek){
                weekSetStr="1";
                break;
            }
        }
        // The history is built from the table's current rows before validation, so a rejected add
        // still rebuilds addPriceSetHis; with an empty table it is "[]".
        List <Map<String, String>> priceSetHis = new ArrayList<>();
        List<PriceSetBean.ResponseDataBean> tableDataList = table.getmDataList();
        for (PriceSetBean.ResponseDataBean responseDataBean : tableDataList) {
            Map<String, String> map = new HashMap<>();
            map.put("HotelCode", responseDataBean.getHotelCode());
            map.put("RoomTypeId", responseDataBean.getRoomTypeId());
            map.put("RoomTypeName", responseDataBean.getRoomTypeName());
            map.put("StartDate", responseDataBean.getStartDate());
            map.put("EndDate", responseDataBean.getEndDate());
            map.put("Price", responseDataBean.getPrice());
            map.put("Week", responseDataBean.getWeek());
            map.put("Discount", responseDataBean.getDiscount());
            map.put("ExpiredPrice", responseDataBean.getExpiredPrice());
            priceSetHis.add(map);
        }
        addPriceSetHis = gson.toJson(priceSetHis);
        Log.e("MyTag",addPriceSetHis);

        // Both checks run after the fields are read but before any request; an empty room type or
        // price stops here with a toast.
        if (roomTypeName.equals("")){
            ToastUtil.showShortToast("请选择房间类型");
            return;
        }
        if (priceStr.equals("")){
            ToastUtil.showShortToast("请设置价格");
            return;
        }

        // Dates are sent exactly as shown in the text views, in mForamt. The week flags and
        // weekSet are the "1"/"0" strings computed above.
        Map<String, String> map = new HashMap<>();
        map.put("hotelCode", hotelCode);
        map.put("roomTypeId", roomTypeId);
        map.put("roomTypeName", roomTypeName);
        map.put("price", priceStr);
        map.put("startDate", startDateStr);
        map.put("endDate", endDateStr);
        map.put("week1", week1Str);
        map.put("week2", week2Str);
        map.put("week3", week3Str);
        map.put("week4", week4Str);
        map.put("week5", week5Str);
        map.put("week6", week6Str);
        map.put("week7", week7Str);
        map.put("weekSet", weekSetStr);
        map.put("addPriceSetHis", addPriceSetHis);

        Observable<PriceSetBean> addPriceSetBeanObservable = RetrofitManager.getInstance().dpmsService.AddPriceSet(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

        ProgressSubscriber<PriceSetBean> subscriber=new ProgressSubscriber<PriceSetBean>(new SubscriberOnNextListener<PriceSetBean>() {
            @Override
            public void onNext(PriceSetBean bean) {
                loadingUtil.cancel();
                // On success, the returned row gets the next local id, and the full dataList is
                // passed to the table, which receives every accepted row each time.
                if ("0".equals(bean.getResult())){
                    PriceSetBean.ResponseDataBean responseDataBean = bean.getResponseData();
                    responseDataBean.setId(index++);
                    dataList.add(responseDataBean);
                    table.addDataView(dataList);
                }else {
                    Toast.makeText(HousingPriceNewActivity.this, bean.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable throwable) {
                loadingUtil.cancel();
                Toast.makeText(HousingPriceNewActivity.this, throwable.message, Toast.LENGTH_SHORT).show();
            }
        },HousingPriceNewActivity.this,map,true);

        addPriceSetBeanObservable.subscribe(subscriber);
    }

    /**
     * Submission happens only from the OK button of the confirmation dialog.
     */
    private void commitData() {
        showDialogBox("确认提交吗？");

    }

    /**
     * Builds a custom dialog that cannot be cancelled by tapping outside. Cancel just dismisses
     * it; OK dismisses it and then validates and submits.
     */
    public void showDialogBox(final String message) {
        final AlertDialog dialogBox = new AlertDialog.Builder(HousingPriceNewActivity.this, AlertDialog.THEME_DEVICE_DEFAULT_DARK).create();
        View dialog = LayoutInflater.from(this).inflate(R.layout.dialog_view_plus, null);
        TextView msg = (TextView) dialog.findViewById(R.id.msg);
        msg.setText(message);
        TextView cancel = (TextView) dialog.findViewById(R.id.cancel);
        cancel.setText("取消");
        TextView ok = (TextView) dialog.findViewById(R.id.ok);
        ok.setText("确定");
        dialogBox.setView(dialog);
        dialogBox.setCancelable(false);
        dialogBox.show();
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogBox.dismiss();
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogBox.dismiss();
                Map<String, String> paramMap = new HashMap<>();

                List<Map<String,String>> list = new ArrayList<>();
                // The submitted history is rebuilt from the table rows at the moment OK is tapped,
                // not taken from the last add.
                List<PriceSetBean.ResponseDataBean> tableDataList = table.getmDataList();
                for (PriceSetBean.ResponseDataBean responseDataBean : tableDataList) {
                    Map<String, String> map = new HashMap<>();
                    map.put("HotelCode", responseDataBean.getHotelCode());
                    map.put("RoomTypeId", responseDataBean.getRoomTypeId());
                    map.put("RoomTypeName", responseDataBean.getRoomTypeName());
                    map.put("StartDate", responseDataBean.getStartDate());
                    map.put("EndDate", responseDataBean.getEndDate());
                    map.put("Price", responseDataBean.getPrice());
                    map.put("Week", responseDataBean.getWeek());
                    map.put("Discount", responseDataBean.getDiscount());
                    map.put("ExpiredPrice", responseDataBean.getExpiredPrice());
                    list.add(map);
                }
                addPriceSetHis = gson.toJson(list);
                Log.e("MyTag",addPriceSetHis);
                String descriptionStr = description.getText().toString();
                // An empty reason stops the submit after the dialog is already gone, so the user
                // must tap commit again once the reason is filled.
                if (descriptionStr.equals("")){
                    ToastUtil.showShortToast("请填写调价原因及酒店经营状况分析");
                    return;
                }
                paramMap.put("addPriceSetHis", addPriceSetHis);
                paramMap.put("adjustPriceReason", descriptionStr);
                paramMap.put("hotelCode", hotelCode);
                // The user id is taken from the login state at submit time.
                paramMap.put("userId", SLoginState.getUSER_Rember_S(HousingPriceNewActivity.this));
                Observable<CommBean> submitRoomPriceInfo = RetrofitManager.getInstance().dpmsService.SubmitRoomPriceInfo(paramMap)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());

                ProgressSubscriber<CommBean> subscriber=new ProgressSubscriber<CommBean>(new SubscriberOnNextListener<CommBean>() {
                    @Override
                    public void onNext(CommBean bean) {

                        // Result "0" closes the screen. Any other result, or an error, only shows
                        // a message and leaves the drafted rows in place.
                        if ("0".equals(bean.getResult())){
                            Toast.makeText(HousingPriceNewActivity.this, "提交成功", Toast.LENGTH_SHORT).show();
                            HousingPriceNewActivity.this.finish();
                        }else {
                            Toast.makeText(HousingPriceNewActivity.this, bean.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable throwable) {
                        Toast.makeText(HousingPriceNewActivity.this, throwable.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                },HousingPriceNewActivity.this,paramMap,true);

                submitRoomPriceInfo.subscribe(subscriber);
            }
        });

    }

    /**
     * Back goes through the same exit confirmation as the back arrow instead of finishing
     * directly.
     */
    @Override
    public void onBackPressed() {
        DialogBox.showDialogBox(HousingPriceNewActivity.this, "您的新建调价未提交，确定退出吗？");
    }


    /**
     * Handles the select-all toggle (-1) and single-day toggles (1-7), updating both the checked
     * map and each view's background. It then keeps isAllSelected and the select-all marker in
     * step.
     */
    private void weekSelect(int i) {

        // Select-all acts as a toggle on isAllSelected: when not everything is checked it checks
        // all seven, otherwise it unchecks all seven.
        if (i == -1 && !isAllSelected){
            for(Map.Entry<View,Boolean> entry : weekViews.entrySet()){
                entry.setValue(true);
                entry.getKey().setBackgroundResource(R.drawable.week_select);
            }
            selectAll.setBackgroundResource(R.drawable.housing_choose);
            isAllSelected  = true;
            return;
        }

        if (i == -1){
            for(Map.Entry<View,Boolean> entry : weekViews.entrySet()){
                entry.setValue(false);
                entry.getKey().setBackgroundResource(R.drawable.week_no_select);
            }
            selectAll.setBackgroundResource(R.drawable.housing_default);
            isAllSelected  = false;
            return;
        }

        // Walks weekViews counting from 1 and flips only the entry whose position equals i; a
        // value outside 1-7 flips nothing.
        int index = 1;
        for(Map.Entry<View,Boolean> entry : weekViews.entrySet()){
            if(index==i){
                if (!entry.getValue()){
                    entry.setValue(true);
                    entry.getKey().setBackgroundResource(R.drawable.week_select);

                }else{
                    entry.setValue(false);
                    entry.getKey().setBackgroundResource(R.drawable.week_no_select);
                }
            }
            index++;
        }

        // Recomputed after every single-day tap. For example, with all seven checked, tapping day
        // 3 unchecks it and clears isAllSelected; tapping it again restores it and sets the flag
        // back.
        boolean isSelectAll = true;
        for(Map.Entry<View,Boolean> entry : weekViews.entrySet()){
            if (!entry.getValue()){
                isSelectAll = false;
            }
        }
        if (isSelectAll){
            selectAll.setBackgroundResource(R.drawable.housing_choose);
            isAllSelected = true;
        }else{
            selectAll.setBackgroundResource(R.drawable.housing_default);
            isAllSelected  = false;
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the loading indicator so it is not left showing after the activity is destroyed.
        loadingUtil.cancel();
    }
}
