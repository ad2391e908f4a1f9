/*
 * A read-only detail view of one published order, fetched by the orderNo extra. initPageView first
 * shows the logged-in user's hotel, name and position, then initData requests the detail, and a
 * successful reply overwrites those fields with the server's data. A reply marks one of two
 * work-type views as chosen and fills the texts. LoadingUtil covers the screen while loading, and
 * its refresh callback reruns initData after a failure.
 */
package com.green.main;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.zxing.R;
import com.green.bean.MyPublishDetailBean;
import com.green.network.ExceptionHandle;
import com.green.network.ProgressSubscriber;
import com.green.network.RetrofitManager;
import com.green.network.SubscriberOnNextListener;
import com.green.utils.DialogUtils;
import com.green.utils.SLoginState;
import com.green.widget.LoadingUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class RoomInfoDetailsActivity extends BaseActivity implements View.OnClickListener {
    private RelativeLayout leftBtn;
    private TextView title;
    private TextView beginTime, endTime, name, hotel;
    private View clean, repair;
    private EditText content, money, num;
    private TextView statistics;
    private LinearLayout llClean, llRepair;
    private ScrollView dataView;
    private LoadingUtil loadingUtil;

    @Override
    protected void process(Bundle savedInstanceState) {
        // The retry hook reuses the same orderNo captured in initPageView.
        loadingUtil.setOnRefreshDataListener(new LoadingUtil.OnRefreshDataListener() {
            @Override
            public void onRefreshData() {
                initData();
            }
        });
    }

    @Override
    protected void initPageViewListener() {
        leftBtn.setOnClickListener(this);
    }

    /**
     * This field is read from the intent once, and every retry sends the same value.
     */
    private String orderNo;

    @Override
    protected void initPageView() {
        title = (TextView) findViewById(R.id.title);
        title.setText("发布详情");
        leftBtn = (RelativeLayout) findViewById(com.jalriro.secretary.R.id.leftBtn);
        beginTime = (TextView) findViewById(com.jalriro.secretary.R.id.begin_time);
        endTime = (TextView) findViewById(com.jalriro.secretary.R.id.end_time);
        clean = findViewById(com.jalriro.secretary.R.id.clean);
        repair = findViewById(com.jalriro.secretary.R.id.repair);
        content = (EditText) findViewById(android.support.design.R.id.content);
        money = (EditText) findViewById(com.jalriro.secretary.R.id.money);
        statistics = (TextView) findViewById(com.jalriro.secretary.R.id.statistics);
        hotel = (TextView) findViewById(com.jalriro.secretary.R.id.hotel);
        name = (TextView) findViewById(com.jalriro.secretary.R.id.name);
        llClean = (LinearLayout) findViewById(com.jalriro.secretary.R.id.ll_clean);
        llRepair = (LinearLayout) findViewById(com.jalriro.secretary.R.id.ll_repair);
        num = (EditText) findViewById(com.jalriro.secretary.R.id.num);
        dataView = (ScrollView) findViewById(com.jalriro.secretary.R.id.dataView);
        loadingUtil = new LoadingUtil(this);
        // These values from the login state fill the header until the server reply replaces them.
        hotel.setText(SLoginState.getUSER_HotelName_S(this));
        name.setText(SLoginState.getName(this) + "（" + SLoginState.getUSER_Position_S(this) + "）");
        orderNo = getIntent().getStringExtra("orderNo");
        initData();
    }

    /**
     * Loading is shown before the network check; without a network the method returns without
     * sending a request. The scroll view is made visible only after a successful reply, so errors
     * leave the content hidden.
     */
    private void initData() {
        loadingUtil.show();
        if (loadingUtil.noNet()) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("orderNo", orderNo);
        ProgressSubscriber subscriber = new ProgressSubscriber(new SubscriberOnNextListener<MyPublishDetailBean>() {
            @Override
            public void onNext(MyPublishDetailBean bean) {
                loadingUtil.cancel();
                if ("0".equals(bean.getResult())) {
                    MyPublishDetailBean.ResponseDataBean responseData = bean.getResponseData();
                    // A work type of "2" selects the repair view and any other value selects the
                    // clean view. getWorkType must not be null here.
                    if (responseData.getWorkType().equals("2")) {
                        repair.setBackgroundResource(com.jalriro.secretary.R.drawable.purchase_choose);
                        clean.setBackgroundResource(com.jalriro.secretary.R.drawable.purchase_default);
                    } else {
                        clean.setBackgroundResource(com.jalriro.secretary.R.drawable.purchase_choose);
                        repair.setBackgroundResource(com.jalriro.secretary.R.drawable.purchase_default);
                    }
                    String startTime = responseData.getStartTime();
                    formatDateTime(startTime, beginTime);
                    String endTime1 = responseData.getEndTime();
                    formatDateTime(endTime1, endTime);
                    name.setText(responseData.getUserName() + "（" + responseData.getUserPosition() + "）");
                    hotel.setText(responseData.getHotelName());
                    num.setText(responseData.getEmployNum());
                    content.setText(responseData.getDescription());
                    money.setText(responseData.getHourlyWage());
                    // The counter is computed from the text just set, for example a 12-character
                    // description gives "12/50".
                    statistics.setText(content.getText().length() + "/50");
                    dataView.setVisibility(View.VISIBLE);
                } else {
                    // A non-"0" result passes both the code and the message to the dialog helper,
                    // which decides what to show.
                    DialogUtils.showLoginAgainDialog(bean.getResult(), bean.getMessage(), RoomInfoDetailsActivity.this);
                }
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                loadingUtil.cancel();
                Toast.makeText(RoomInfoDetailsActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }, RoomInfoDetailsActivity.this, map,
                false);
        RetrofitManager.getInstance().dpmsService.GetMyPublishDetail(map)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    // Turns "yyyy/M/d H:m..." into a zero-padded "yyyy-MM-dd HH:mm"
    private void formatDateTime(String time, TextView target) {
        // The input must contain at least two slashes, a space after the day and a colon, or the
        // array indexing throws. A null input also fails. Tracing "yyyy/3/7 9:5": s[1] "3" becomes
        // "03". s[2] is "7 9:5", which is too long to pad here, so the day is padded only after
        // the space split. The result is "yyyy-03-07 09:05".
        String[] s = time.split("/");
        if (s[1].length() < 2) {
            s[1] = "0" + s[1];
        }
        if (s[2].length() < 2) {
            s[2] = "0" + s[2];
        }
        String[] s1 = s[2].split(" ");
        if (s1[0].length() < 2) {
            s1[0] = "0" + s1[0];
        }
        // Only hour and minute are kept; any seconds after a second colon are dropped.
        String[] s2 = s1[1].split(":");
        if (s2[0].length() < 2) {
            s2[0] = "0" + s2[0];
        }
        if (s2[1].length() < 2) {
            s2[1] = "0" + s2[1];
        }
        target.setText(s[0] + "-" + s[1] + "-" + s1[0] + " " + s2[0] + ":" + s2[1]);
    }

    @Override
    protected void onDestroy() {
        // Cancelling the loading indicator here keeps it from outliving the screen when it closes
        // during a request.
        super.onDestroy();
        loadingUtil.cancel();
    }

    @Override
    protected void loadLayout() {
        setContentView(com.jalriro.secretary.R.layout.activity_room_info_details);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case com.jalriro.secretary.R.id.leftBtn:
                finish();
                break;
        }
    }
}
