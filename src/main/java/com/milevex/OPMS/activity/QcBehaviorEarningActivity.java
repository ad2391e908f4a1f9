/*
 * Shows an operations report for one hotel: five platform scores passed in by the caller, and four
 * lists of behaviour, service and income figures fetched from the server. process copies the
 * intent extras into the score views, derives a comparison period of the same length that ends on
 * the current start date, then calls refreshAll. refreshAll first fetches an access token and
 * calls refreshBase only on success; refreshBase sends both periods with that token and binds one
 * adapter per list. initPageView must have run before process, because process writes to the score
 * views that initPageView looks up.
 */
package com.milevex.OPMS.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.green.adapter.BehaviorEarningDataAdapter;
import com.green.common.Constans;
import com.green.main.BaseActivity;
import com.green.network.ExceptionHandle;
import com.green.network.ProgressSubscriber;
import com.green.network.RetrofitManager;
import com.green.network.SubscriberOnNextListener;
import com.green.utils.DateUtils;
import com.green.utils.SLoginState;
import com.jalriro.secretary.R;
import com.milevex.OPMS.bean.BehaviorEarningBean;
import com.milevex.OPMS.bean.CommonBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

public class QcBehaviorEarningActivity extends BaseActivity implements View.OnClickListener {

    private RelativeLayout leftbtn;
    private TextView title, tv_MeiTuanScore, tv_AliScore, tv_QUNAScore, tv_ELONGScore, tv_CTRIPScore;
    private RecyclerView rv_behavior, rv_service, rv_earning_1, rv_earning_2;
    private BehaviorEarningDataAdapter mBehaviorAdapter, mServiceAdapter, mEarning1Adapter, mEarning2Adapter;
    /**
     * Parses and formats dates as year-month-day, so the StartDateStr and EndDateStr extras must
     * use this form or parsing fails.
     */
    private SimpleDateFormat sdf_d = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * mOldDateStr starts as an empty string, so the request still carries a value if the
     * comparison start cannot be computed. refreshAll fills token before it calls refreshBase.
     */
    private String mStartDateStr, mOldDateStr = "", mEndDateStr, mHotelcode = "", token = "";
    private String meituan, ali, elong, ctrip, quna;
    /**
     * Gap between the current start and end dates as returned by DateUtils.getGapCount; the
     * comparison period begins this many days before mStartDateStr.
     */
    private int mDateGap;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.leftBtn:
                finish();
                break;
        }
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        mHotelcode = getIntent().getStringExtra("hotelcode");
        mStartDateStr = getIntent().getStringExtra("StartDateStr");
        mEndDateStr = getIntent().getStringExtra("EndDateStr");
        meituan = getIntent().getStringExtra("meituan");
        ali = getIntent().getStringExtra("ali");
        elong = getIntent().getStringExtra("elong");
        ctrip = getIntent().getStringExtra("ctrip");
        quna = getIntent().getStringExtra("quna");
        // A missing or empty score is shown as a dash.
        tv_MeiTuanScore.setText(StringUtils.isEmpty(meituan) ? "-" : meituan);
        tv_AliScore.setText(StringUtils.isEmpty(ali) ? "-" : ali);
        tv_QUNAScore.setText(StringUtils.isEmpty(quna) ? "-" : quna);
        tv_ELONGScore.setText(StringUtils.isEmpty(elong) ? "-" : elong);
        tv_CTRIPScore.setText(StringUtils.isEmpty(ctrip) ? "-" : ctrip);

        // comparison period: same length, ending where the current one starts
        try {
            Date nowDate = sdf_d.parse(mStartDateStr);
            mDateGap = DateUtils.getGapCount(sdf_d.parse(mStartDateStr), sdf_d.parse(mEndDateStr));
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(nowDate);
            // Steps back by the gap. With a gap of 7, the comparison start is 7 days before the
            // current start, and Calendar carries the change across month and year ends.
            calendar.add(Calendar.DAY_OF_MONTH, -mDateGap);
            mOldDateStr = sdf_d.format(calendar.getTime());
        } catch (ParseException e) {
            // On a bad date string the error is only logged. mOldDateStr keeps its earlier value
            // and the report is still requested.
            e.printStackTrace();
        }

        refreshAll();
    }


    private void refreshAll() {
        // The logged-in user number is sent as jsid to obtain the token that refreshBase needs.
        final String userNo = SLoginState.getUserNo(this);
        HashMap<String, String> userMap = new HashMap<>();
        userMap.put("jsid", userNo);
        userMap.put("appId", Constans.MIS_APP_ID);
        RetrofitManager.getInstance(Constans.URL_LC_MIS_WEB).dpmsService.GetMisToken(userMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<CommonBean>(new SubscriberOnNextListener<CommonBean>() {
                    @Override
                    public void onNext(CommonBean response) {
                        // This service signals success with the string code "0". Any other code
                        // shows its message and ends the chain, so refreshBase never runs.
                        if ("0".equals(response.getCode())) {
                            token = response.getResult();
                            refreshBase();
                        } else {
                            ToastUtils.showShort(response.getMessage());
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        ToastUtils.showShort(e.getMessage());
                    }
                }, this, userMap, false));
    }


    private void refreshBase() {
        // The arguments are the current period (start, end), then the comparison period
        // (mOldDateStr up to the current start), then the hotel code and the token fetched by
        // refreshAll.
        RetrofitManager.getInstance(Constans.URL_LC_BUSINESS).dpmsService.GetCmpData(mStartDateStr, mEndDateStr, mOldDateStr, mStartDateStr, mHotelcode, token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<BehaviorEarningBean>(new SubscriberOnNextListener<BehaviorEarningBean>() {
                    @Override
                    public void onNext(BehaviorEarningBean response) {
                        // Success here is the numeric code 0. Each call builds four new adapters,
                        // one per result list, and replaces whatever the RecyclerViews were
                        // showing.
                        if (response.getCode() == 0) {
                            mBehaviorAdapter = new BehaviorEarningDataAdapter(QcBehaviorEarningActivity.this, response.getResult().getBhv());
                            mServiceAdapter = new BehaviorEarningDataAdapter(QcBehaviorEarningActivity.this, response.getResult().getSvQlt());
                            mEarning1Adapter = new BehaviorEarningDataAdapter(QcBehaviorEarningActivity.this, response.getResult().getIncome1());
                            mEarning2Adapter = new BehaviorEarningDataAdapter(QcBehaviorEarningActivity.this, response.getResult().getIncome2());
                            rv_behavior.setAdapter(mBehaviorAdapter);
                            rv_service.setAdapter(mServiceAdapter);
                            rv_earning_1.setAdapter(mEarning1Adapter);
                            rv_earning_2.setAdapter(mEarning2Adapter);
                        } else {
                            ToastUtils.showShort(response.getMessage());
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        ToastUtils.showShort(e.getMessage());
                    }
                }, this, true));
    }

    @Override
    protected void initPageViewListener() {
        leftbtn.setOnClickListener(this);
    }

    @Override
    protected void initPageView() {
        leftbtn = (RelativeLayout) findViewById(R.id.leftBtn);
        title = (TextView) findViewById(R.id.title);
        title.setText("运营报告");

        rv_behavior = (RecyclerView) findViewById(R.id.rv_behavior);
        // Each list gets its layout manager here, before refreshBase sets an adapter, because a
        // RecyclerView without one lays out no rows.
        rv_behavior.setLayoutManager(new LinearLayoutManager(this));
        rv_service = (RecyclerView) findViewById(R.id.rv_service);
        rv_service.setLayoutManager(new LinearLayoutManager(this));
        rv_earning_1 = (RecyclerView) findViewById(R.id.rv_earning_1);
        rv_earning_1.setLayoutManager(new LinearLayoutManager(this));
        rv_earning_2 = (RecyclerView) findViewById(R.id.rv_earning_2);
        rv_earning_2.setLayoutManager(new LinearLayoutManager(this));
        tv_MeiTuanScore = (TextView)findViewById(R.id.tv_MeiTuanScore);
        tv_AliScore = (TextView)findViewById(R.id.tv_AliScore);
        tv_QUNAScore = (TextView)findViewById(R.id.tv_QUNAScore);
        tv_ELONGScore = (TextView)findViewById(R.id.tv_ELONGScore);
        tv_CTRIPScore = (TextView)findViewById(R.id.tv_CTRIPScore);
    }

    @Override
    protected void loadLayout() {
        setContentView(R.layout.activity_behavior_earning);
    }
}
