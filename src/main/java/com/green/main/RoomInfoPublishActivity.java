/*
 * Loads the user's saved staffing request for the hotel, lets them edit it, and then either saves
 * it as a draft or publishes it. initData fills the form from GetMySave and keeps the returned id,
 * so a later SaveOrder or PublishOrder call carries it. Tapping the clean or repair row sets
 * workType, and text watchers keep the headcount within 1 to 5 and update the description counter.
 * Saving and publishing are only allowed when the stored user position contains 店长 or 店助. Only
 * publishing checks required fields and a future start time, and on success it returns RESULT_OK
 * with isRefresh so the caller can reload.
 */
package com.green.main;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.green.bean.CommBean;
import com.green.bean.MySaveBean;
import com.green.network.ExceptionHandle;
import com.green.network.ProgressSubscriber;
import com.green.network.RetrofitManager;
import com.green.network.SubscriberOnNextListener;
import com.green.utils.DialogUtils;
import com.green.utils.SLoginState;
import com.green.utils.StringUtils;
import com.green.widget.DialogBox;
import com.green.widget.LoadingUtil;
import com.jalriro.secretary.R;
import com.milevex.OPMS.util.DatePickerUtil;
import com.milevex.OPMS.util.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * 房态信息发布
 */
public class RoomInfoPublishActivity extends BaseActivity implements View.OnClickListener {

    private TextView title;
    private TextView righttext;
    private RelativeLayout leftBtn;
    private RelativeLayout rightBtn;
    private TextView beginTime;//开始时间
    private TextView endTime;//结束时间
    private View clean;//清洁
    private View repair;//维修
    private EditText content;//工作内容描述
    private TextView statistics;//字数统计
    private TextView save;//保存
    private TextView hotel;//酒店名称
    private TextView name;//姓名
    private LinearLayout llClean;
    private LinearLayout llRepair;
    /**
     * Starts as null. It becomes "1" or "2" from the loaded draft, or from a tap on the clean or
     * repair row. It is sent unchanged as the workType parameter.
     */
    private String workType;//（1-清洁，2-维修）
    private EditText num;
    private EditText money;
    /**
     * Server id of the saved draft. It stays empty until initData succeeds, and it is sent back
     * with every save and publish request.
     */
    private String id = "";
    private ScrollView dataView;
    /**
     * Pattern matching what formatDateTime writes into the time fields. commitData uses it to
     * parse the start time and to round the current time to the minute.
     */
    private SimpleDateFormat sdf;
    /**
     * Read once in initPageView. onClick checks it to decide whether saving and publishing are
     * allowed.
     */
    private String userPositionS;//用户职位

    private LoadingUtil loadingUtil;

    public RoomInfoPublishActivity() {
        sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
    }


    @Override
    protected void loadLayout() {
        setContentView(R.layout.activity_room_info_publish);
    }

    @Override
    protected void initPageView() {
        title = findViewById(R.id.title);
        righttext = findViewById(R.id.righttxt);

        title.setText("信息发布");
        righttext.setText("发布");
        righttext.setVisibility(View.VISIBLE);
        leftBtn = findViewById(R.id.leftBtn);
        rightBtn = findViewById(R.id.rightBtn);
        beginTime = findViewById(R.id.begin_time);
        endTime = findViewById(R.id.end_time);
        clean = findViewById(R.id.clean);
        repair = findViewById(R.id.repair);
        content = findViewById(R.id.content);
        statistics = findViewById(R.id.statistics);
        save = findViewById(R.id.save);
        hotel = findViewById(R.id.hotel);
        name = findViewById(R.id.name);
        llClean = findViewById(R.id.ll_clean);
        llRepair = findViewById(R.id.ll_repair);
        num = findViewById(R.id.num);
        dataView = findViewById(R.id.dataView);
        loadingUtil = new LoadingUtil(this);
        // The hotel name and the user's name and position come from the stored login state, not
        // from the network.
        hotel.setText(SLoginState.getUSER_HotelName_S(this));
        name.setText(SLoginState.getName(this) + "（" + SLoginState.getUSER_Position_S(this) + "）");
        money = findViewById(R.id.money);

        userPositionS = SLoginState.getUSER_Position_S(this);
        // The draft request starts as soon as the views are bound. Its listener writes into money,
        // num and content, so these fields must be found first.
        initData();


    }

    private void initData() {
        // The loading view stays up until onNext or onError cancels it. If there is no network,
        // the method returns with that view still shown.
        loadingUtil.show();
        if (loadingUtil.noNet()) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("userId", SLoginState.getUSER_Rember_S(this));
        RetrofitManager.getInstance().dpmsService.GetMySave(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<>(new SubscriberOnNextListener<MySaveBean>() {
                    @Override
                    public void onNext(MySaveBean data) {
                        loadingUtil.cancel();
                        // "0" is the success code. Any other result goes to
                        // DialogUtils.showLoginAgainDialog with the server message.
                        String result = data.getResult();
                        if ("0".equals(result)) {
                            MySaveBean.ResponseDataBean responseData = data.getResponseData();
                            workType = "1";
                            // Only a work type of exactly "2" selects repair. Any other value
                            // shows clean as chosen and stores "1".
                            if (responseData.getWorkType().equals("2")) {
                                repair.setBackgroundResource(R.drawable.purchase_choose);
                                clean.setBackgroundResource(R.drawable.purchase_default);
                                workType = "2";
                            } else {
                                clean.setBackgroundResource(R.drawable.purchase_choose);
                                repair.setBackgroundResource(R.drawable.purchase_default);
                                workType = "1";
                            }
                            // Each of the two conditions negates a different placeholder check, so
                            // the loaded start and end times are written on every successful load.
                            if (!beginTime.getText().toString().isEmpty() || !beginTime.getText().toString().equals("开始时间")) {
                                String dTime = responseData.getStartTime();
                                formatDateTime(dTime, beginTime);
                            }
                            if (!endTime.getText().toString().isEmpty() || !endTime.getText().toString().equals("结束时间")) {
                                String dTime = responseData.getEndTime();
                                formatDateTime(dTime, endTime);
                            }
                            money.setText(responseData.getHourlyWage());
                            num.setText(responseData.getEmployNum());
                            content.setText(responseData.getDescription());
                            id = responseData.getID();
                            // The form scroll view is shown only after a successful load. Until
                            // then only the loading view is visible.
                            dataView.setVisibility(View.VISIBLE);
                        } else {
                            DialogUtils.showLoginAgainDialog(data.getResult(), data.getMessage(), RoomInfoPublishActivity.this);
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        loadingUtil.cancel();
                        Toast.makeText(RoomInfoPublishActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }, this, params, false));
    }

    /**
     * Turns a server time such as "year/3/5 9:7" into "year-03-05 09:07", the pattern sdf parses.
     * The value is split on "/", then the day part on a space, then the time on ":", and every
     * single-digit piece gets a leading zero. An empty input clears the field.
     */
    private void formatDateTime(String dTime, TextView textview) {
        if (dTime.equals("")) {
            textview.setText("");
        } else {
            String[] splitDateTime = dTime.split("/");
            if (splitDateTime[1].length() < 2) {
                splitDateTime[1] = "0" + splitDateTime[1];
            }
            if (splitDateTime[2].length() < 2) {
                splitDateTime[2] = "0" + splitDateTime[2];
            }
            // The third slash part still holds both day and time, so the day is padded here after
            // it is split from the time.
            String[] timeDayTimeHour = splitDateTime[2].split(" ");
            if (timeDayTimeHour[0].length() < 2) {
                timeDayTimeHour[0] = "0" + timeDayTimeHour[0];
            }
            String[] timeHour = timeDayTimeHour[1].split(":");
            if (timeHour[0].length() < 2) {
                timeHour[0] = "0" + timeHour[0];
            }
            if (timeHour[1].length() < 2) {
                timeHour[1] = "0" + timeHour[1];
            }
            textview.setText(splitDateTime[0] + "-" + splitDateTime[1] + "-" + timeDayTimeHour[0] + " " + timeHour[0] + ":" + timeHour[1]);
        }
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        // LoadingUtil calls back into initData when it asks for a refresh, which retries the draft
        // load.
        loadingUtil.setOnRefreshDataListener(new LoadingUtil.OnRefreshDataListener() {
            @Override
            public void onRefreshData() {
                initData();
            }
        });

        num.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Keeps the headcount between 1 and 5. For example, typing 6 or 0 clears the
                // field. Clearing fires this watcher again, and the empty check stops that second
                // pass.
                if (!num.getText().toString().equals("")) {
                    int i = Integer.parseInt(s.toString());
                    if (i <= 0 || i > 5) {
                        num.setText("");
                    }
                }
            }
        });

    }

    @Override
    protected void initPageViewListener() {
        leftBtn.setOnClickListener(this);
        rightBtn.setOnClickListener(this);
        beginTime.setOnClickListener(this);
        endTime.setOnClickListener(this);
        llClean.setOnClickListener(this);
        llRepair.setOnClickListener(this);
        save.setOnClickListener(this);

        content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the current length against 50, for example "12/50". The watcher only
                // reports the length and does not enforce the limit.
                statistics.setText(s.length() + "/50");
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        loadingUtil.cancel();
    }

    @Override
    public void onClick(View view) {
        // Both labels are read before the switch because the time pickers need the opposite bound.
        String begin = beginTime.getText().toString();
        String end = endTime.getText().toString();
        switch (view.getId()) {
            case R.id.leftBtn: {
                // Back does not finish directly; DialogBox shows a warning that unsubmitted
                // content is lost.
                DialogBox.showDialogBox(RoomInfoPublishActivity.this, "您的信息未提交，退出后将不会保存此次信息内容!");
                break;
            }
            case R.id.begin_time: {
                // The placeholder label counts as "no end time". With no end time the plain picker
                // is used; otherwise beginTimePicker receives the end so it can bound the choice.
                if (end.equals("结束时间")) {
                    end = "";
                }
                if (StringUtils.isEmpty(end)) {
                    DatePickerUtil.initDatePicker(this, beginTime, true);
                } else {
                    DatePickerUtil.beginTimePicker(this, beginTime, end, true);
                }
                break;
            }
            case R.id.end_time: {
                // The begin text is passed as shown, placeholder included.
                DatePickerUtil.endTimePicker(this, endTime, begin, true);
                break;
            }
            case R.id.ll_clean: {
                clean.setBackgroundResource(R.drawable.purchase_choose);
                repair.setBackgroundResource(R.drawable.purchase_default);
                workType = "1";
                break;
            }
            case R.id.ll_repair: {
                repair.setBackgroundResource(R.drawable.purchase_choose);
                clean.setBackgroundResource(R.drawable.purchase_default);
                workType = "2";
                break;
            }
            case R.id.rightBtn: {
                // The position is checked by substring, so any title containing 店长 or 店助 may
                // publish.
                if (!(userPositionS.contains("店长") || userPositionS.contains("店助"))) {
                    ToastUtil.showShortToast("您没有权限进行信息发布");
                    break;
                }
                commitData();
                break;
            }
            case R.id.save: {
                if (!(userPositionS.contains("店长") || userPositionS.contains("店助"))) {
                    ToastUtil.showShortToast("您没有权限进行信息保存");
                    break;
                }
                saveData();
                break;
            }
        }
    }

    private void commitData() {
        Map<String, String> params = new HashMap<>();
        // Placeholder labels are turned into empty strings so the empty checks below reject them.
        String start = beginTime.getText().toString().equals("开始时间") ? "" : beginTime.getText().toString();
        String end = endTime.getText().toString().equals("结束时间") ? "" : endTime.getText().toString();
        String e = num.getText().toString().trim();
        String s = content.getText().toString().trim();
        String m = money.getText().toString();
        params.put("hotelCode", SLoginState.getUSER_HotelId(this));
        params.put("userId", SLoginState.getUSER_Rember_S(this));
        params.put("startTime", start);
        params.put("endTime", end);
        params.put("workType", workType);
        params.put("employNum", e);
        params.put("description", s);
        params.put("hourlyWage", m);
        params.put("id", id);
        // The map is built before validation, but it is only sent after every check passes. The
        // checks run in field order, so the first missing field is the only one reported.
        if (StringUtils.isEmpty(start)) {
            ToastUtil.showShortToast("请输入开始时间！");
            return;
        }
        if (StringUtils.isEmpty(end)) {
            ToastUtil.showShortToast("请输入结束时间！");
            return;
        }
        if (StringUtils.isEmpty(e)) {
            ToastUtil.showShortToast("请输入雇佣人数！");
            return;
        }
        if (StringUtils.isEmpty(m)) {
            ToastUtil.showShortToast("请输入时薪！");
            return;
        }
        if (StringUtils.isEmpty(s)) {
            ToastUtil.showShortToast("请输入用工描述！");
            return;
        }
        // Now is formatted and parsed again so it is cut to the minute like the start time. For
        // example, at 10:30:45 a start of 10:30 is rejected, and 10:31 passes.
        String nowTime = sdf.format(new Date());
        Date date1 = null;
        Date date2 = null;
        try {
            date1 = sdf.parse(start);
            date2 = sdf.parse(nowTime);
        } catch (ParseException e1) {
            e1.printStackTrace();
        }
        if (date1.getTime() <= date2.getTime()) {
            Toast.makeText(RoomInfoPublishActivity.this, "请选择当前时间以后的时间", Toast.LENGTH_SHORT).show();
            return;
        }
        RetrofitManager.getInstance().dpmsService.PublishOrder(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<>(new SubscriberOnNextListener<CommBean>() {
                    @Override
                    public void onNext(CommBean data) {
                        String result = data.getResult();
                        if ("0".equals(result)) {
                            Toast.makeText(RoomInfoPublishActivity.this, "发布成功", Toast.LENGTH_SHORT).show();
                            Intent intent = new Intent();
                            // Publishing returns RESULT_OK with isRefresh=true so the opening
                            // screen can reload. A successful save only finishes and sets no
                            // result.
                            intent.putExtra("isRefresh", true);
                            RoomInfoPublishActivity.this.setResult(RESULT_OK, intent);
                            finish();
                        } else {
                            Toast.makeText(RoomInfoPublishActivity.this, data.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        Toast.makeText(RoomInfoPublishActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }, this, params, true));
    }

    /**
     * Unlike commitData, this sends fields as typed, including empty ones, with no required-field
     * or time check. A draft can therefore be partial.
     */
    private void saveData() {
        Map<String, String> params = new HashMap<>();
        String start = beginTime.getText().toString().equals("开始时间") ? "" : beginTime.getText().toString();
        String end = endTime.getText().toString().equals("结束时间") ? "" : endTime.getText().toString();
        params.put("hotelCode", SLoginState.getUSER_HotelId(this));
        params.put("userId", SLoginState.getUSER_Rember_S(this));
        params.put("id", id);
        params.put("startTime", start);
        params.put("endTime", end);
        params.put("workType", workType);
        params.put("employNum", num.getText().toString());
        params.put("description", content.getText().toString());
        params.put("hourlyWage", money.getText().toString());

        RetrofitManager.getInstance().dpmsService.SaveOrder(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<>(new SubscriberOnNextListener<CommBean>() {
                    @Override
                    public void onNext(CommBean data) {
                        String result = data.getResult();
                        if ("0".equals(result)) {
                            Toast.makeText(RoomInfoPublishActivity.this, "保存成功", Toast.LENGTH_SHORT).show();
                            RoomInfoPublishActivity.this.finish();
                        } else {
                            Toast.makeText(RoomInfoPublishActivity.this, data.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        Toast.makeText(RoomInfoPublishActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }, this, params, true));

    }


    @Override
    public void onBackPressed() {
        // The system back key shows the same warning dialog as the title bar back button instead
        // of closing the screen.
        DialogBox.showDialogBox(RoomInfoPublishActivity.this, "您的信息未提交，退出后将不会保存此次信息内容!");
    }
}
