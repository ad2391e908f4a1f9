/*
 * Runs the room-price query screen. It picks which filter rows to show from the logged-in user's
 * position, department and super-account flag. It gathers submit dates, an adjustment date, a
 * review filter and a status filter, then starts HousingPriceCheckListActivity with them as
 * extras, or starts HousingPriceNewActivity with only a hotel code. For users who type a hotel
 * name, each edit of two or more characters is debounced through mHandler and sent to the
 * KeySearch service, and the matches fill a popup that shares the datas list. Views, popups, lists
 * and the map are created in initPageView, and the listeners set in initPageViewListener and
 * process depend on them.
 */
package com.green.main;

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
import com.green.widget.HousingSearchPopupWindow;
import com.green.widget.RoomPrincePopupWindow;
import com.milevex.OPMS.util.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 房价上报的第一界面，从这个页面进入房管系统的流程
 */
public class HousingPriceManagementActivity extends BaseActivity implements View.OnClickListener {

    private TextView title;
    private TextView righttxt;
    private RelativeLayout leftBtn;
    private RelativeLayout rightBtn,examineLayout;
    private RelativeLayout statusLayout;
    private TextView notes; //调价须知
    private EditText etHotelName; //输入店名
    private TextView examine; //审核
    private TextView priceBeginDate; //报价开始日期
    private TextView priceEndDate; //报价结束日期
    private TextView status; //状态
    private TextView check; //查询按钮
    private ImageView iv,iv1;

    private LinearLayout hotelNameManager, hotelNameShopowner;
    private ImageView delete; //清空酒店名输入
    private TextView tvHotelName; //新建店员显示酒店Id与酒店名字的文本

    //---------------------------选择参数------------------------------------------------
    private RoomPrincePopupWindow examinePopupWindw;
    private ArrayList<String> categoryList; //审核

    private RoomPrincePopupWindow statusPopupWindw;
    private ArrayList<String> schemeList; //状态

    private TextView commitBeginDate; //提交开始日期
    private TextView commitEndDate; //提交结束日期
    private String mForamt = "yyyy-MM-dd";
    private CustomDatePickerPlus customDatePickerPlus;

    private LinearLayout etHotelNameLl;
    private HousingSearchPopupWindow housingSearchPopupWindow;
    private List<KeySearchBean.ResponseDataBean.HotelSearchListBean> datas;
    private Map<String, String> map;
    /**
     * The what code of the delayed search message; mHandler acts only on messages carrying this
     * code.
     */
    private static final int REQUESTDATA = 726;
    /**
     * Static, so it is shared by every instance of this activity; it holds the time of the latest
     * edit of two or more characters, and mHandler compares against it to drop all but the last
     * edit of a burst.
     */
    private static long lastTime;//上一次时间
    private static final int totalTime = 500;//半秒
    private static long currentTime;

    private LinearLayout examineLl,statusLl;

    @Override
    protected void loadLayout() {
        setContentView(R.layout.activity_housing_price_management);
    }

    @Override
    protected void initPageView() {
        title = findViewById(com.google.zxing.R.id.title);
        righttxt = findViewById(R.id.righttxt);
        title.setText("房价管理");
        righttxt.setText("新建");
        righttxt.setVisibility(View.VISIBLE);

        leftBtn = findViewById(R.id.leftBtn);
        rightBtn = findViewById(R.id.rightBtn);

        notes = findViewById(R.id.notes);

        etHotelName = findViewById(R.id.et_hotel_name);

        examineLayout = findViewById(R.id.examine_layout);
        examine = findViewById(R.id.examine);

        hotelNameManager = findViewById(R.id.hotel_name_manager); //经理时搜索酒店名那一行
        hotelNameShopowner = findViewById(R.id.hotel_name_shopowner); //店员时显示的酒店名那一行
        tvHotelName = findViewById(R.id.tv_hotel_name);

        commitBeginDate = findViewById(R.id.commit_begin_date);
        commitEndDate = findViewById(R.id.commit_end_date);

        priceBeginDate = findViewById(R.id.price_begin_date);
        priceEndDate = findViewById(R.id.price_end_date);

        statusLayout = findViewById(R.id.status_layout);
        delete = findViewById(R.id.delete);
        status = findViewById(R.id.status);

        check = findViewById(R.id.check);

        etHotelNameLl = findViewById(R.id.et_hotel_name_ll);

        iv = findViewById(R.id.iv);
        iv1 = findViewById(R.id.iv1);

        examineLl = findViewById(R.id.examine_ll);
        statusLl = findViewById(R.id.status_ll);

        //判断当前是 经理还是店员操作
        if (SLoginState.getUSER_Position_S(this).contains("店长") || SLoginState.getUSER_Position_S(this).contains("见习店长") || SLoginState.getUSER_Position_S(this).contains("店助")) {
            // Any position containing 店长, which includes 见习店长, takes this branch before the
            // department is checked, so such a user gets the status filter and the fixed hotel
            // name even if the department is 运营部.
            statusLl.setVisibility(View.VISIBLE);
            hotelNameShopowner.setVisibility(View.VISIBLE);
        } else if (SLoginState.getUserDepartment(this).equals("运营部")) {
            // Reached only for other positions in 运营部: these users search a hotel by name and
            // filter by review need, and the 新建 button is hidden.
            examineLl.setVisibility(View.VISIBLE);
            hotelNameManager.setVisibility(View.VISIBLE);
            rightBtn.setVisibility(View.GONE);
        } else if (SLoginState.getIsSuperAccount(this).equals("1")) {
            // Super accounts see the same rows as store staff, but onClick refuses both 新建 and 查询
            // for them.
            statusLl.setVisibility(View.VISIBLE);
            hotelNameShopowner.setVisibility(View.VISIBLE);
        }

        //调价须知，###处替换为高亮文字
        List<String> list = HousingText.getHighlightStr();
        String str = "1.官网及合作渠道可提前预订3-6个月内的房间，请注意检查未来7-12个月内特别是节假日、大型展会期间的房价是否过低，提前调整。<br>2.调价提交成功后自动生效，预订部及城区将对酒店的调价进行监控和检查，请酒店注意以下调价规范：<br>1）东方美雅菲门市价###；豪泰/青皮树/格盟酒店门市价###，特殊房型###；贝壳酒店门市价###，特殊房型###。<br>2）所有酒店不应比三公里内临近的同档兄弟店同类房型门市价###；东方美雅菲应比三公里内临近的豪泰/格盟/青皮树同类房型门市价###，并与三公里内对标竞品酒店同类房型官网门市价相当。";
        // The text has 7 "###" markers, so it splits into 8 pieces. The loop puts the list entries
        // between them, which needs list.size() to be at most pieces.length - 1. A larger list
        // throws ArrayIndexOutOfBoundsException. A smaller one leaves out the pieces between the
        // last used marker and the tail.
        String[] pieces = str.split("###");
        String notesHtml = "";
        for (int i = 0; i < list.size(); i++) {
            notesHtml += "<font color = \"#333333\">" + pieces[i] + "</font>";
            notesHtml += "<font color = \"#e20000\">" + list.get(i) + "</font>";
        }

        // The tail after the last ### is added here because the loop never reaches it; with 7
        // markers and 7 list entries the loop uses pieces[0] to pieces[6] and this line adds
        // pieces[7].
        notesHtml += "<font color = \"#333333\">" + pieces[pieces.length - 1] + "</font>";
        // Html.fromHtml turns the font tags into colours, template text in #333333 and inserted
        // entries in #e20000, and turns each <br> into a line break.
        notes.setText(Html.fromHtml(notesHtml));

        // Hotel id and name are joined with no separator between them.
        tvHotelName.setText(SLoginState.getUSER_HotelId(this) + SLoginState.getUSER_HotelName_S(this));

        // Called for each picked date: view0 is the tapped field and receives time, and view1 is
        // the other field of its pair. The last argument of show is true for the end fields, so
        // isStart true here means view0 is an end date and view1 its start. When the paired field
        // is not empty, the pick is dropped with a toast if DateUtils.isAfterDatetime, given the
        // two dates with the start first, returns false.
        customDatePickerPlus = new CustomDatePickerPlus(this, new CustomDatePickerPlus.ResultHandler() {
            @Override
            public void handle(String time, View view0, View view1, boolean isStart) {
                if (view1 != null) {
                    String date1 = ((TextView) view1).getText().toString();
                    if (isStart && !date1.equals("") && !DateUtils.isAfterDatetime(date1, time, mForamt)) {
                        ToastUtil.showShortToast("开始日期不能大于结束日期");
                        return;
                    }

                    if (!isStart && !date1.equals("") && !DateUtils.isAfterDatetime(time, date1, mForamt)) {
                        ToastUtil.showShortToast("开始日期不能大于结束日期");
                        return;
                    }
                }
                ((TextView) view0).setText(time);
            }
        }, mForamt);
        customDatePickerPlus.setIsLoop(true);
        customDatePickerPlus.setTitle("请选择日期");
        //PopupWindow初始化------------------------------------------------------------------------------

        //审核
        examine.setText("全部");
        categoryList = new ArrayList<>();
        categoryList.add("全部");
        categoryList.add("需要");
        categoryList.add("不需要");
        // onClick reads examine's text and maps it to a code, so these choice strings must match
        // the ones compared there; the list starts with 全部 to match the initial text.
        examinePopupWindw = new RoomPrincePopupWindow(this, examineLayout, categoryList, examine);
        examinePopupWindw.setIv(iv);

        //状态
        status.setText("全部");
        schemeList = new ArrayList<>();
        schemeList.add("全部");
        schemeList.add("待审核");
        schemeList.add("已审核");
        schemeList.add("已退回");
        // These strings must match the ones compared in onClick, where any other text becomes
        // status 0.
        statusPopupWindw = new RoomPrincePopupWindow(this, statusLayout, schemeList, status);
        statusPopupWindw.setIv(iv1);

        datas = new ArrayList<>();
        // datas is the same list object the popup shows; InputGet clears and refills it and passes
        // it to changeDatas.
        housingSearchPopupWindow = new HousingSearchPopupWindow(HousingPriceManagementActivity.this, etHotelNameLl, datas, etHotelName);
        // map carries only keyValue; it is reused for every search and also marks which query is
        // the latest when a response arrives.
        map = new HashMap<>();
    }

    @Override
    protected void initPageViewListener() {
        leftBtn.setOnClickListener(this);
        rightBtn.setOnClickListener(this);
        commitBeginDate.setOnClickListener(this);
        commitEndDate.setOnClickListener(this);
        priceBeginDate.setOnClickListener(this);
        priceEndDate.setOnClickListener(this);
        examineLayout.setOnClickListener(this);
        statusLayout.setOnClickListener(this);
        delete.setOnClickListener(this);
        check.setOnClickListener(this);
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        //设置对酒店名称输入发生变化事件
        etHotelName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(final Editable s) {
                // The clear icon shows only while there is text; INVISIBLE rather than GONE keeps
                // its space in the row.
                if (s.length() >= 1) {
                    delete.setVisibility(View.VISIBLE);
                } else if (s.length() < 1) {
                    delete.setVisibility(View.INVISIBLE);
                }
                // Two or more characters start a debounced search: each such edit stamps lastTime
                // and queues a message 500 ms later. Example: edits at t=0 and t=300 queue
                // messages for t=500 and t=800; at t=500 the gap is 200 so it is skipped, at t=800
                // the gap is 500 and the full text is searched.
                if (s.length() >= 2) {
                    lastTime = System.currentTimeMillis();
                    Message msg = Message.obtain();
                    msg.obj = s.toString();
                    msg.what = REQUESTDATA;
                    mHandler.sendMessageDelayed(msg, 500);
                } else {
                    //当输入只有一个字时隐藏搜索框
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Shorter text closes the result popup after the same 500 ms delay;
                            // the check avoids dismissing a popup that is not showing.
                            if (housingSearchPopupWindow.isShowing()) {
                                housingSearchPopupWindow.dismiss();
                            }
                        }
                    }, 500);
                }
            }
        });
    }

    /**
     * Created with the no-argument constructor while the activity is built, so it posts to the
     * main thread and InputGet and the popup calls run on the UI thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == REQUESTDATA) {
                currentTime = System.currentTimeMillis();
                String s = (String) msg.obj;
                // msg.obj holds the text as it was at that edit; because lastTime is overwritten
                // by each later edit, an older message whose edit was followed within 500 ms is
                // only logged.
                if (currentTime - lastTime >= 500) {
                    InputGet(s);
                    Log.e("MyTag", s);
                } else {
                    Log.e("MyTag", "等等我" + s);
                }
            }
        }
    };

    private void InputGet(final String keyValue) {
        // The popup opens before the request so it is visible while results load; a null or empty
        // result closes it again in onNext.
        if (!housingSearchPopupWindow.isShowing()) {
            housingSearchPopupWindow.showPopupWindow();
        }
        // Cleared before the request and again when the latest response arrives, so the list only holds its hotels.
        datas.clear();
        // Overwriting keyValue marks this query as the latest; the same map is passed to KeySearch
        // and to ProgressSubscriber.
        map.put("keyValue", keyValue);

        RetrofitManager.getInstance().dpmsService.KeySearch(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<>(new SubscriberOnNextListener<KeySearchBean>() {
                    @Override
                    public void onNext(KeySearchBean keySearchBean) {
                        // A reply for a query that is no longer the latest is dropped, so a slow
                        // response cannot replace newer matches.
                        if (!keyValue.equals(map.get("keyValue"))) {
                            return;
                        }
                        // Result "0" means success; any other result is passed with its message to
                        // DialogUtils.showLoginAgainDialog.
                        if ("0".equals(keySearchBean.getResult())) {
                            List<KeySearchBean.ResponseDataBean.HotelSearchListBean> hotelSearchListBeans = keySearchBean.getResponseData().getHotelSearchList();
                            if (null == hotelSearchListBeans) {
                                housingSearchPopupWindow.dismiss();
                                return;
                            }
                            // An empty list closes the popup but still falls through, so
                            // changeDatas receives the empty list.
                            if (hotelSearchListBeans.size() < 1) {
                                if (housingSearchPopupWindow.isShowing()) {
                                    housingSearchPopupWindow.dismiss();
                                }
                            }
                            datas.clear();
                            datas.addAll(hotelSearchListBeans);
                            housingSearchPopupWindow.changeDatas(datas, keyValue);
                        } else {
                            DialogUtils.showLoginAgainDialog(keySearchBean.getResult(), keySearchBean.getMessage(), HousingPriceManagementActivity.this);
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        // A failed request only shows a short toast; the popup and datas keep what
                        // they held.
                        DpmsToast.showWithCustomDuration(HousingPriceManagementActivity.this, e.getMessage(), Toast.LENGTH_SHORT);
                    }
                }, this, map, false));

    }

    @Override
    protected void onDestroy() {
        // Drops queued search messages so none reaches InputGet after the activity is destroyed.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        // The placeholder texts mean "not chosen" and are turned into "". The two submit dates are
        // later sent under startSubmitTime and endSubmitTime.
        String submitStartDate;

        // All four fields are read on every click, whichever view was tapped, because both the
        // picker cases and the check case need them.
        if (commitBeginDate.getText().toString().equals("开始日期")) {
            submitStartDate = "";
        } else {
            submitStartDate = commitBeginDate.getText().toString();
        }
        String submitEndDate;
        if (commitEndDate.getText().toString().equals("结束日期")) {
            submitEndDate = "";
        } else {
            submitEndDate = commitEndDate.getText().toString();
        }
        String beginDate;
        // The adjustment date field uses 调价日期 as its placeholder, while both end fields use 结束日期.
        if (priceBeginDate.getText().toString().equals("调价日期")) {
            beginDate = "";
        } else {
            beginDate = priceBeginDate.getText().toString();
        }
        // finishDate only seeds the picker for the price end field; the check case never puts it
        // into the intent.
        String finishDate;
        if (priceEndDate.getText().toString().equals("结束日期")) {
            finishDate = "";
        } else {
            finishDate = priceEndDate.getText().toString();
        }
        switch (v.getId()) {
            case R.id.leftBtn:
                finish();
                break;
            case R.id.rightBtn:

                // Super accounts are refused before any hotel lookup.
                if (SLoginState.getIsSuperAccount(this).equals("1")) {
                    ToastUtil.showShortToast("您没有权限访问");
                    break;
                }

                Intent i = new Intent(this, HousingPriceNewActivity.class);

                String hotelId ;
                // 运营部 users get the hotel code from the search popup, everyone else from the login
                // state; an empty code stops here with a toast.
                if (SLoginState.getUserDepartment(this).equals("运营部")){
                    hotelId =  housingSearchPopupWindow.getHotelCode();
                }else {
                    hotelId = SLoginState.getUSER_HotelId(this);
                }
                if (hotelId.equals("")) {
                    ToastUtil.showShortToast("您输入的酒店名称不存在");
                    return;
                }
                i.putExtra("hotelCode", hotelId);
                this.startActivity(i);

                break;
            case R.id.commit_begin_date:

                // Each start field is passed with its end field as partner and false, each end
                // field with its start field and true; the picker callback relies on this pairing
                // to order the dates.
                customDatePickerPlus.show(submitStartDate, mForamt, commitBeginDate, commitEndDate, false);
                break;
            case R.id.commit_end_date:

                customDatePickerPlus.show(submitEndDate, mForamt, commitEndDate, commitBeginDate, true);
                break;
            case R.id.price_begin_date:
                customDatePickerPlus.show(beginDate, mForamt, priceBeginDate, priceEndDate, false);
                break;
            case R.id.price_end_date:
                customDatePickerPlus.show(finishDate, mForamt, priceEndDate, priceBeginDate, true);
                break;
            case R.id.examine_layout:
                examinePopupWindw.showPopupWindow();
                break;
            case R.id.status_layout:
                statusPopupWindw.showPopupWindow();
                break;
            case R.id.delete:
                // Setting empty text also fires afterTextChanged, which hides the icon and closes
                // the popup after 500 ms.
                etHotelName.setText("");
                delete.setVisibility(View.INVISIBLE);
                break;
            case R.id.check:

                // The hotel name input is required only when the fixed hotel row is hidden, that
                // is, for users who search by name.
                if (hotelNameShopowner.getVisibility()!=View.VISIBLE){
                    if (etHotelName.getText().toString().equals("")) {
                        ToastUtil.showShortToast("请选择酒店");
                        break;
                    }
                }
                if (SLoginState.getIsSuperAccount(this).equals("1")) {
                    ToastUtil.showShortToast("您没有权限访问");
                    break;
                }

                // Both submit dates and the adjustment date are required; the price end date is
                // not checked.
                if (submitStartDate.isEmpty()) {
                    ToastUtil.showShortToast("请选择提交开始日期");
                    break;
                }

                if (submitEndDate.isEmpty()) {
                    ToastUtil.showShortToast("请选择提交结束日期");
                    break;
                }

                if (beginDate.isEmpty()) {
                    ToastUtil.showShortToast("请选择调价日期");
                    break;
                }

                Intent ii = new Intent(this, HousingPriceCheckListActivity.class);

                String mhotelId ;

                // Same lookup as for 新建: the popup's code for 运营部, otherwise the code from the
                // login state.
                if (SLoginState.getUserDepartment(this).equals("运营部")){
                    mhotelId =  housingSearchPopupWindow.getHotelCode();
                }else {
                    mhotelId = SLoginState.getUSER_HotelId(this);
                }
                if (mhotelId.equals("")) {
                    ToastUtil.showShortToast("您输入的酒店名称不存在");
                    return;
                }

                ii.putExtra("hotelCode",mhotelId);

                //调价日期
                ii.putExtra("adjustTime", beginDate);

                //开始提交日期
                ii.putExtra("startSubmitTime", submitStartDate);

                //结束提交日期
                ii.putExtra("endSubmitTime", submitEndDate);

                //是否需要审核标识（1需要审核；0不需要审核；空为全部）
                String str1 = examine.getText().toString();
                // Example: 需要 gives "1", 不需要 gives "0", and 全部 leaves "", so the list screen gets
                // an empty flag when no review filter is chosen.
                String isNeedCheck = "";
                if (!str1.equals("全部")) {
                    if (str1.equals("需要")) {
                        isNeedCheck = "1";
                    } else {
                        isNeedCheck = "0";
                    }
                }
                ii.putExtra("isNeedCheck", isNeedCheck);

                //状态标识 0全部状态  1待审核  2已审核 3已退回
                String str2 = status.getText().toString();
                // Every branch below reassigns it, so the starting "1" never reaches the intent;
                // text other than the four choices also gives "0".
                String schemeStatus = "1";
                if (!str2.equals("全部")) {
                    if (str2.equals("待审核")) {
                        schemeStatus = "1";
                    } else if (str2.equals("已审核")) {
                        schemeStatus = "2";
                    } else if (str2.equals("已退回")) {
                        schemeStatus = "3";
                    } else {
                        schemeStatus = "0";
                    }
                } else {
                    schemeStatus = "0";
                }
                ii.putExtra("schemeStatus", schemeStatus);
                startActivity(ii);
                break;
        }
    }
}
