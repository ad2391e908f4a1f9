/*
 * Shows a paged list of member-card K-coin operation log entries for the logged-in user, with the
 * total passed in by the caller shown above it. initPageView binds the views, builds a looping
 * date picker and then calls request(). request() throws away any previous list and builds a new
 * RefreshLoadMorePlusView. That view's data listener adds the user id and the next page number,
 * calls GetMemberCardKbOperationLog on an IO thread, and hands the items back on the main thread
 * as a refresh or an appended page. Each date chosen in the picker stores the time and runs
 * request() again, which rebuilds the list.
 */
package com.green.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.green.adapter.MeKDetailsAdapter;
import com.green.bean.MemberCardKbOperationLogBean;
import com.green.network.ExceptionHandle;
import com.green.network.ProgressSubscriber;
import com.green.network.RetrofitManager;
import com.green.network.SubscriberOnNextListener;
import com.green.utils.CustomDatePickerPlus;
import com.green.utils.DialogUtils;
import com.green.utils.SLoginState;
import com.green.widget.RefreshLoadMorePlusView;
import com.jalriro.secretary.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

public class MeKDetailsActivity extends BaseActivity implements
        View.OnClickListener {
    private RelativeLayout leftBtn;
    private RelativeLayout rightBtn;
    private TextView title;
    private ImageView setting;
    private CustomDatePickerPlus customDatePickerPlus;
    /**
     * Date-time pattern given to the picker both when it is built and each time it is shown, so
     * picked times come back in this form.
     */
    private String mForamt = "yyyy-MM-dd HH:mm:ss";
    /**
     * Last picked or displayed time; the picker callback and the rightBtn click write it, and only
     * onClick reads it back, as the picker's starting value.
     */
    private String enddate = "";
    private FrameLayout fl;
    private MeKDetailsAdapter meKDetailsAdapter;
    private RefreshLoadMorePlusView refreshLoadMorePlusView;
    private TextView total;
    private TextView datetime;

    @Override
    protected void initPageViewListener() {
        leftBtn.setOnClickListener(this);
        rightBtn.setOnClickListener(this);
    }

    @Override
    protected void initPageView() {
        title = (TextView) findViewById(R.id.title);
        setting = (ImageView) findViewById(R.id.setting);
        total = (TextView) findViewById(R.id.total);
        title.setText("K币明细");
        // The caller supplies the total in the "total" extra; if the extra is missing,
        // getStringExtra returns null and the TextView shows empty text.
        total.setText(getIntent().getStringExtra("total"));
        setting.setImageResource(R.drawable.calendar);
        setting.setVisibility(View.VISIBLE);
        leftBtn = (RelativeLayout) findViewById(R.id.leftBtn);
        rightBtn = (RelativeLayout) findViewById(R.id.rightBtn);
        // rightBtn is hidden here but still gets this activity as its click listener in
        // initPageViewListener.
        rightBtn.setVisibility(View.GONE);
        fl = (FrameLayout) findViewById(R.id.fl);
        datetime = (TextView) findViewById(R.id.datetime);
        // The callback casts the view handed to show() to a TextView and writes the picked time
        // into it. It then records the time and rebuilds the whole list through request().
        customDatePickerPlus = new CustomDatePickerPlus(this, new CustomDatePickerPlus.ResultHandler() {
            @Override
            public void handle(String time,View view,View endTime, boolean isStartTime) {
                ((TextView)view).setText(time);
                enddate = time;
                request();
            }
        }, mForamt);
        customDatePickerPlus.setIsLoop(true);
        customDatePickerPlus.setTitle("请选择时间");
        request();
    }

    private void request() {
        // Removing the old list first means each call replaces the list view instead of stacking a
        // second one in the frame.
        fl.removeAllViews();

        refreshLoadMorePlusView = (RefreshLoadMorePlusView) LayoutInflater
                .from(this).inflate(R.layout.default_list, null);
        // A new adapter per call, so rows loaded before a date change are dropped, not merged.
        meKDetailsAdapter = new MeKDetailsAdapter(this);

        refreshLoadMorePlusView.setmAdapter(meKDetailsAdapter);

        fl.addView(refreshLoadMorePlusView);
        refreshLoadMorePlusView
                .setOnGetDataListener(new RefreshLoadMorePlusView.OnGetDataListener() {

                    @Override
                    public void onGetData(final Map parmMap, final String state) {
                        parmMap.put("userId", SLoginState.getUSER_Rember_S(MeKDetailsActivity.this));
                        // The view stores pageIndex as a String, which is cast and parsed here, so
                        // a missing or non-numeric value throws. The page number sent is one more
                        // than the stored value, e.g. "0" is sent as "1".
                        parmMap.put("pageIndex", (Integer.parseInt((String) parmMap.get("pageIndex")) + 1) + "");
                        RetrofitManager.getInstance().dpmsService.GetMemberCardKbOperationLog(parmMap).subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new ProgressSubscriber(new SubscriberOnNextListener<MemberCardKbOperationLogBean>() {
                                    @Override
                                    public void onNext(MemberCardKbOperationLogBean memberCardKbOperationLogBean) {
                                        // Only a result of exactly "0" counts as success; any
                                        // other code, or a null result, takes the error branch,
                                        // since equals is called on the literal.
                                        if ("0".equals(memberCardKbOperationLogBean.getResult())) {
                                            List<MemberCardKbOperationLogBean.ResponseDataBean.ItemsBean> items = memberCardKbOperationLogBean.getResponseData().getItems();
                                            // Any state other than "refresh" or "loadMore" drops
                                            // the items without changing the list.
                                            if (state.equals("refresh")) {
                                                refreshLoadMorePlusView
                                                        .refreshOperation(items);
                                            } else if (state.equals("loadMore")) {
                                                refreshLoadMorePlusView
                                                        .loadMoreOperation(items);
                                            }
                                        }else {
                                            refreshLoadMorePlusView.setErrorString(memberCardKbOperationLogBean.getMessage());
                                            // The result code and message are passed on, and
                                            // DialogUtils decides from them what to show.
                                            DialogUtils.showLoginAgainDialog(memberCardKbOperationLogBean.getResult(), memberCardKbOperationLogBean.getMessage(), MeKDetailsActivity.this);
                                        }
                                    }

                                    @Override
                                    public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                                        refreshLoadMorePlusView.setErrorString(responeThrowable.getMessage());
                                    }
                                }, MeKDetailsActivity.this, parmMap, false));

                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // request() sets this field, so the check covers an activity destroyed before the list was
        // ever built.
        if (refreshLoadMorePlusView != null) {
            refreshLoadMorePlusView.cancelLoadingView();
        }
    }

    @Override
    protected void loadLayout() {
        setContentView(R.layout.activity_me_kdetails);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.leftBtn:
                finish();
                break;
            case R.id.rightBtn:
                enddate = datetime.getText().toString();
                // Opens the picker seeded with the text now shown in datetime, so the callback
                // writes the new choice back into that same view.
                customDatePickerPlus.show(enddate,mForamt, datetime, null, false);
                break;
            default:
                break;
        }
    }

    @Override
    protected void process(Bundle savedInstanceState) {

    }

}
