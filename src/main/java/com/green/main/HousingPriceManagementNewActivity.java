/*
 * Drives a room-price management screen where the visible filters depend on the logged-in user's
 * role, read from SLoginState. Users with a fixed hotel see their own hotel, while the operations
 * department picks a hotel through a keyword search. That search is debounced through mHandler and
 * fills a popup via a Retrofit call. Paired begin/end date pickers reject out-of-order ranges. The
 * check button packs every filter into extras for the check-list screen, and the right button
 * opens the creation screen with the resolved hotel code. initPageView must run before
 * initPageViewListener and process, because both use the views and popups it creates.
 */
package com.green.main;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jalriro.secretary.R;
import com.green.bean.KeySearchBean;
import com.green.common.HousingText;
import com.green.network.ExceptionHandle;
import com.green.network.ProgressSubscriber;
import com.green.network.RetrofitManager;
import com.green.network.SubscriberOnNextListener;
import com.green.utils.CustomDatePickerPlus;
import com.green.utils.DateUtils;
import com.green.utils.DialogUtils;
import com.green.utils.DpmsToast;
import com.green.utils.SLoginState;
import com.green.widget.HousingSearchPopupWindowNew;
import com.green.widget.RoomPrincePopupWindow;
import com.milevex.OPMS.util.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HousingPriceManagementNewActivity extends BaseActivity implements View.OnClickListener {
    private TextView title;
    private RelativeLayout leftBtn;
    private TextView righttxt;
    private RelativeLayout rightBtn;
    private TextView notes;
    private LinearLayout hotelNameManager;
    private LinearLayout hotelNameShopowner;
    private TextView tvHotelName;
    private TextView commitBeginDate, commitEndDate, priceDate, status;
    private TextView check, examine_begin_date, examine_end_date;
    private RelativeLayout commitBeginDateLayout, commitEndDateLayout, priceDateLayout, statusLayout, examine_begin_date_layout, examine_end_date_layout;
    private CustomDatePickerPlus customDatePickerPlus;
    /**
     * Date pattern shared by the picker and by the begin/end comparison in its result handler, so
     * both read the same field layout.
     */
    private String mForamt = "yyyy-MM-dd";
    /**
     * Status options in display order; onClick maps the selected text back to numeric codes, so a
     * label changed here must also change there.
     */
    private ArrayList<String> schemeList;
    private RoomPrincePopupWindow statusPopupWindw;
    private ImageView iv1;
    private LinearLayout etHotelNameLl;
    private EditText etHotelName;
    private ImageView delete;
    private List<KeySearchBean.ResponseDataBean.HotelSearchListBean> datas;
    private HousingSearchPopupWindowNew housingSearchPopupWindow;
    /**
     * Static, so the debounce timestamps are shared by every instance of this activity; lastTime
     * is restamped on each qualifying keystroke in afterTextChanged.
     */
    private static long lastTime;
    private static long currentTime;
    /**
     * Serves both as the delay before a queued search message is handled and as the quiet period
     * required before it is allowed to run.
     */
    private static final int totalTime = 500;
    private static final int REQUESTDATA = 726;
    /**
     * Reused request parameters; inputGet overwrites keyValue each time and also hands the same
     * map to the ProgressSubscriber.
     */
    private Map<String, String> map;
    private LinearLayout statusLl;

    @Override
    protected void loadLayout() {
        setContentView(R.layout.activity_housing_price_management_new);
    }

    @Override
    protected void initPageView() {

        title = (TextView) findViewById(com.google.zxing.R.id.title);
        righttxt = (TextView) findViewById(R.id.righttxt);
        title.setText("房价管理");
        righttxt.setText("新建");

        righttxt.setVisibility(View.VISIBLE);
        leftBtn = (RelativeLayout) findViewById(R.id.leftBtn);
        rightBtn = (RelativeLayout) findViewById(R.id.rightBtn);
        notes = (TextView) findViewById(R.id.notes);
        hotelNameManager = (LinearLayout) findViewById(R.id.hotel_name_manager);
        hotelNameShopowner = (LinearLayout) findViewById(R.id.hotel_name_shopowner);
        tvHotelName = (TextView) findViewById(R.id.tv_hotel_name);
        commitBeginDate = (TextView) findViewById(R.id.commit_begin_date);
        commitBeginDateLayout = (RelativeLayout) findViewById(R.id.commit_begin_date_layout);
        examine_begin_date = (TextView) findViewById(R.id.examine_begin_date);
        examine_begin_date_layout = (RelativeLayout) findViewById(R.id.examine_begin_date_layout);
        examine_end_date = (TextView) findViewById(R.id.examine_end_date);
        examine_end_date_layout = (RelativeLayout) findViewById(R.id.examine_end_date_layout);
        commitEndDateLayout = (RelativeLayout) findViewById(R.id.commit_end_date_layout);
        commitEndDate = (TextView) findViewById(R.id.commit_end_date);
        priceDate = (TextView) findViewById(R.id.price_date);
        priceDateLayout = (RelativeLayout) findViewById(R.id.price_date_layout);
        statusLayout = (RelativeLayout) findViewById(R.id.status_layout);
        status = (TextView) findViewById(R.id.status);
        check = (TextView) findViewById(R.id.check);
        iv1 = (ImageView) findViewById(R.id.iv1);
        statusLl = (LinearLayout) findViewById(R.id.status_ll);
        etHotelNameLl = (LinearLayout) findViewById(R.id.et_hotel_name_ll);
        etHotelName = (EditText) findViewById(R.id.et_hotel_name);
        // afterTextChanged unboxes this tag as a boolean, so it must hold a Boolean before the
        // first edit or the cast of a null tag would throw; a true tag suppresses searching.
        etHotelName.setTag(false);
        delete = (ImageView) findViewById(R.id.delete);
        delete.setOnClickListener(this);

        // Branch order decides the layout. Shop-manager positions, assistants or user type "1" get
        // the status filter and their fixed hotel name. Only if none match is the operations
        // department checked, which shows the search box and hides the new button. Super accounts
        // are checked last and get the same layout as the first branch. Any other user sees none
        // of these sections.
        if (SLoginState.getUSER_Position_S(this).contains("店长")
                || SLoginState.getUSER_Position_S(this).contains("见习店长")
                || SLoginState.getUSER_Type(this).equals("1")
                || SLoginState.getUSER_Position_S(this).contains("店助")) {
            statusLl.setVisibility(View.VISIBLE);
            hotelNameShopowner.setVisibility(View.VISIBLE);
        } else if (SLoginState.getUserDepartment(this).equals("运营部")) {
            hotelNameManager.setVisibility(View.VISIBLE);
            rightBtn.setVisibility(View.GONE);
        } else if (SLoginState.getIsSuperAccount(this).equals("1")) {
            statusLl.setVisibility(View.VISIBLE);
            hotelNameShopowner.setVisibility(View.VISIBLE);
        }


        List<String> highlightStr2 = HousingText.getHighlightStr2();
        // The text is split on "###" into three segments, with a red highlight phrase slotted
        // between each pair.
        String content = "（1）房价调整的人工审核人是酒店的城区督导。<br>（2）调价应尽量###完成并公布，另官网及400可提前预订一年内入住的房间，请注意关注未来一年的房价是否需要提前调整，避免因未及时调价给酒店造成损失。<br>（3）所有房型的门市价或促销价调整###，以保障各类会员及客源的不同权益，促进会员发展，提高金卡、铂金卡会员的持卡体验和回头率。";
        String[] strings = content.split("###");
        String message = "";
        // Alternates a grey segment with a red highlight. With two highlights the result is seg0,
        // hl0, seg1, hl1, then seg2 added after the loop. highlightStr2 may hold at most
        // strings.length - 1 entries, or strings[i] runs past the array.
        for (int i = 0; i < highlightStr2.size(); i++) {
            message += "<font color = " + "\"#333333\"" + ">" + strings[i] + "</font>";
            message += "<font color = " + "\"#e20000\"" + ">" + highlightStr2.get(i) + "</font>";
        }
        message += "<font color = " + "\"#333333\"" + ">" + strings[strings.length - 1] + "</font>";


        notes.setText(Html.fromHtml(message));
        // Hotel id and name are concatenated with no separator for display.
        tvHotelName.setText(SLoginState.getUSER_HotelId(this) + SLoginState.getUSER_HotelName_S(this));
        customDatePickerPlus = new CustomDatePickerPlus(this, new CustomDatePickerPlus.ResultHandler() {

            @Override
            public void handle(String time, View view, View otherTime, boolean isLeft) {
                // A null counterpart (the price date) accepts any pick. Otherwise the pick is
                // checked against the paired field's text, and an empty counterpart also accepts
                // it.
                if (otherTime == null) {
                    ((TextView) view).setText(time);
                } else {
                    String time2 = ((TextView) otherTime).getText().toString();
                    // Both branches pass the pair to isAfterDatetime as (begin, end). When isLeft
                    // is true the view being set is the end date and time2 is the begin date; when
                    // false the roles swap. A false result leaves the field unchanged and shows
                    // the toast.
                    if ((isLeft && !time2.equals("") && !DateUtils.isAfterDatetime(time2, time, mForamt)) ||
                            (!isLeft && !time2.equals("") && !DateUtils.isAfterDatetime(time, time2, mForamt))
                            )
                        ToastUtil.showShortToast("开始日期不能大于结束日期");
                    else ((TextView) view).setText(time);
                }

            }
        }, mForamt);

        customDatePickerPlus.setIsLoop(true);
        customDatePickerPlus.setTitle("请选择日期");
        // Starts on the first option, which onClick maps to status code "0".
        status.setText("全部");
        schemeList = new ArrayList<>();
        schemeList.add("全部");
        schemeList.add("待系统审核");
        schemeList.add("待人工审核");
        schemeList.add("已审核");
        schemeList.add("已退回");
        statusPopupWindw = new RoomPrincePopupWindow(this, statusLayout, schemeList, status);
        statusPopupWindw.setIv(iv1);

        datas = new ArrayList<>();
        // datas is the same list the popup displays; inputGet clears and refills it in place
        // before calling changeDatas.
        housingSearchPopupWindow = new HousingSearchPopupWindowNew(this, etHotelNameLl, datas, etHotelName);
        map = new HashMap<>();
    }

    @Override
    protected void initPageViewListener() {
        leftBtn.setOnClickListener(this);
        rightBtn.setOnClickListener(this);
        commitBeginDateLayout.setOnClickListener(this);
        commitEndDateLayout.setOnClickListener(this);
        priceDateLayout.setOnClickListener(this);
        examine_begin_date_layout.setOnClickListener(this);
        examine_end_date_layout.setOnClickListener(this);
        statusLayout.setOnClickListener(this);
        check.setOnClickListener(this);
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        etHotelName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Shrinking the text to one character or fewer clears the suppress flag, so typing
                // again restarts searching.
                if (editable.length() <= 1) {
                    etHotelName.setTag(false);
                }
                // The delete icon tracks whether the field has any text.
                if (editable.length() >= 1) {
                    delete.setVisibility(View.VISIBLE);
                } else if (editable.length() < 1) {
                    delete.setVisibility(View.INVISIBLE);
                }
                // From two characters on, each change stamps lastTime and queues its own text
                // snapshot for totalTime later. Otherwise any open result popup is closed after
                // the same 500 ms.
                if (editable.length() >= 2 && !(boolean) etHotelName.getTag()) {
                    lastTime = System.currentTimeMillis();
                    Message message = Message.obtain();
                    message.obj = editable.toString();
                    message.what = REQUESTDATA;
                    mHandler.sendMessageDelayed(message, totalTime);
                } else {
                    // A new Handler is made per call on the UI thread, so the dismissal runs there
                    // after the delay.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (housingSearchPopupWindow.isShowing()) {
                                housingSearchPopupWindow.dismiss();
                            }
                        }
                    }, 500);
                }
            }
        });
    }

    // Debounces typing: only searches when no newer input arrived within totalTime
    private Handler mHandler = new Handler() {
        @SuppressLint("HandlerLeak")
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only search-request messages are handled; their obj always carries the text captured
            // when they were queued.
            if (msg.what == REQUESTDATA) {
                currentTime = System.currentTimeMillis();
                String inputMessage = (String) msg.obj;
                // Example: "ab" typed at 0 ms and "abc" at 300 ms. The first message runs at 500
                // ms with a gap of 200 and is skipped. The second runs at 800 ms with a gap of 500
                // and searches "abc".
                if (currentTime - lastTime >= totalTime) {
                    inputGet(inputMessage);
                    Log.e("MyTag", inputMessage);
                } else {
                    Log.e("MyTag", "等等我" + inputMessage);
                }
            }
        }

    };

    /**
     * Shows the popup and empties the shared list before the request, so the previous hotel
     * matches vanish as soon as a new query starts.
     */
    private void inputGet(final String value) {
        if (!housingSearchPopupWindow.isShowing()) {
            housingSearchPopupWindow.showPopupWindow();
        }
        datas.clear();
        map.put("keyValue", value);
        // The request runs on the IO scheduler and results are observed on the Android main
        // thread, so onNext and onError may touch views directly.
        RetrofitManager.getInstance().dpmsService.KeySearch(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<KeySearchBean>(new SubscriberOnNextListener<KeySearchBean>() {
                    @Override
                    public void onNext(KeySearchBean entity) {
                        // A result of "0" means success. Any other code, along with its message,
                        // goes to DialogUtils.showLoginAgainDialog instead of updating the list.
                        if ("0".equals(entity.getResult())) {
                            List<KeySearchBean.ResponseDataBean.HotelSearchListBean> hotelSearchList = entity.getResponseData().getHotelSearchList();
                            // A null hotel list closes the popup and stops. An empty list also
                            // closes it, but still passes the empty list and query to changeDatas.
                            if (hotelSearchList == null) {
                                housingSearchPopupWindow.dismiss();
                                return;
                            }
                            if (hotelSearchList.size() < 1) {
                                if (housingSearchPopupWindow.isShowing())
                                    housingSearchPopupWindow.dismiss();
                            }
                            datas.addAll(hotelSearchList);
                            housingSearchPopupWindow.changeDatas(datas, value);
                        } else {
                            DialogUtils.showLoginAgainDialog(entity.getResult(), entity.getMessage(), HousingPriceManagementNewActivity.this);
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        // Failures only raise a short toast with the exception message; the popup
                        // and emptied list remain as they were.
                        DpmsToast.showWithCustomDuration(HousingPriceManagementNewActivity.this, e.getMessage(), Toast.LENGTH_SHORT);

                    }
                }, this, map, false));
    }

    @Override
    public void onClick(View v) {
        // Every filter field is read on each click, whatever view was tapped. The ternaries yield
        // the field text unchanged, empty included.
        String beginDate = commitBeginDate.getText().toString().isEmpty() ? "" : commitBeginDate.getText().toString();
        String endDate = commitEndDate.getText().toString().isEmpty() ? "" : commitEndDate.getText().toString();
        String examineBeginDate = examine_begin_date.getText().toString().isEmpty() ? "" : examine_begin_date.getText().toString();
        String examineEndDate = examine_end_date.getText().toString().isEmpty() ? "" : examine_end_date.getText().toString();
        String startEffectimeTime = priceDate.getText().toString().isEmpty() ? "" : priceDate.getText().toString();

        switch (v.getId()) {
            case R.id.leftBtn:
                finish();
                break;
            case R.id.rightBtn:
                // Super accounts are blocked from creating here, and from checking below, even
                // though their layout shows the filters.
                if (SLoginState.getIsSuperAccount(this).equals("1")) {
                    ToastUtil.showShortToast("您没有权限访问");
                    return;
                }
                Intent intent = new Intent(this, HousingPriceNewPlusActivity.class);
                // The operations department uses the code chosen in the search popup, and everyone
                // else uses the login hotel id. A null or empty code stops navigation with a
                // toast.
                String hotelCode2 = SLoginState.getUserDepartment(this).equals("运营部") ? housingSearchPopupWindow.getHotelCode() : SLoginState.getUSER_HotelId(this);
                if (hotelCode2 == null || hotelCode2.equals("")) {
                    ToastUtil.showShortToast("您输入的酒店名称不存在");
                    return;
                }
                intent.putExtra("hotelCode", hotelCode2);
                startActivity(intent);
                break;
            case R.id.delete:
                // Clearing the text also triggers afterTextChanged, which resets the tag and
                // schedules the popup dismissal.
                etHotelName.setText("");
                delete.setVisibility(View.INVISIBLE);
                break;
            case R.id.commit_begin_date_layout:

                // The last argument marks the end-date picker: false for begin fields and true for
                // end fields. The counterpart view is passed so the handler can check their order.
                customDatePickerPlus.show(beginDate, mForamt, commitBeginDate, commitEndDate, false);
                break;
            case R.id.commit_end_date_layout:

                customDatePickerPlus.show(endDate, mForamt, commitEndDate, commitBeginDate, true);
                break;
            case R.id.examine_begin_date_layout:

                customDatePickerPlus.show(examineBeginDate, mForamt, examine_begin_date, examine_end_date, false);
                break;
            case R.id.examine_end_date_layout:

                customDatePickerPlus.show(examineEndDate, mForamt, examine_end_date, examine_begin_date, true);
                break;
            case R.id.price_date_layout:

                // The price date has no counterpart, so its picks are never range-checked.
                customDatePickerPlus.show(startEffectimeTime, mForamt, priceDate, null, false);
                break;
            case R.id.status_layout:
                statusPopupWindw.showPopupWindow();
                break;
            case R.id.check:
                // When the fixed hotel section is hidden, as for the operations department or
                // users matching no role branch, a typed hotel name is required before searching.
                if (hotelNameShopowner.getVisibility() != View.VISIBLE && etHotelName.getText().toString().equals("")) {
                    ToastUtil.showShortToast("请选择酒店");
                    return;
                }
                if (SLoginState.getIsSuperAccount(this).equals("1")) {
                    ToastUtil.showShortToast("您没有权限访问");
                    return;
                }
                Intent intent4 = new Intent(this, HousingPriceCheckListNewActivity.class);
                String hotelCode = SLoginState.getUserDepartment(this).equals("运营部") ? housingSearchPopupWindow.getHotelCode() : SLoginState.getUSER_HotelId(this);
                // An empty resolved code means no hotel was resolved for the request, so
                // navigation stops with a toast.
                if (hotelCode.equals("")) {
                    ToastUtil.showShortToast("您输入的酒店名称不存在");
                    return;
                }
                intent4.putExtra("hotelCode", hotelCode);
                intent4.putExtra("adjustTime", startEffectimeTime);
                intent4.putExtra("startSubmitTime", beginDate);
                intent4.putExtra("endSubmitTime", endDate);
                intent4.putExtra("startCheckTime", examineBeginDate);
                intent4.putExtra("endCheckTime", examineEndDate);
                // Always sent as "0" from this screen, along with the raw date strings, which may
                // be empty.
                intent4.putExtra("isNeedCheck", "0");
                String statusString = status.getText().toString();
                // Maps each status label to its code: 全部 to 0, 待系统审核 to 1, 待人工审核 to 5, 已审核 to 2
                // and 已退回 to 3. The codes do not follow list order, and text that matches no label
                // keeps the default "0".
                String renewStatus = "0";
                if (statusString.equals("全部")) {
                    renewStatus = "0";
                } else if (statusString.equals("待系统审核")) {
                    renewStatus = "1";
                } else if (statusString.equals("待人工审核")) {
                    renewStatus = "5";
                } else if (statusString.equals("已审核")) {
                    renewStatus = "2";
                } else if (statusString.equals("已退回")) {
                    renewStatus = "3";
                }
                intent4.putExtra("schemeStatus", renewStatus);
                startActivity(intent4);
                break;

        }
    }

}
