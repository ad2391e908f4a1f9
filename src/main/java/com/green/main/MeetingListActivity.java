/*
 * Lists franchisee meeting sessions for the logged-in user and also loads the list of hotel area
 * names. process() builds the paged RefreshLoadMorePlusView in the frame that initPageView bound,
 * so initPageView must have run first. The list's data listener adds the user id, calls
 * GetMeetingList on an IO thread, and applies the meetings as a refresh or an appended page on the
 * main thread. process() then starts a separate GetHotelArea request. That request stores the area
 * names through HotelAreaListBean's static setter, where other code can read them.
 */
package com.green.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.green.adapter.MeetingListAdapter;
import com.green.bean.HotelAreaBean;
import com.green.bean.HotelAreaListBean;
import com.green.bean.MeetingListBean;
import com.green.network.ExceptionHandle;
import com.green.network.ProgressSubscriber;
import com.green.network.RetrofitManager;
import com.green.network.SubscriberOnNextListener;
import com.green.utils.SLoginState;
import com.green.widget.RefreshLoadMorePlusView;
import com.jalriro.secretary.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MeetingListActivity extends BaseActivity {
    private RelativeLayout leftBtn;
    private RelativeLayout rightBtn;
    private TextView title;
    private MeetingListAdapter signInAdapter;
    private FrameLayout fl;
    private RefreshLoadMorePlusView refreshLoadMorePlusView;
    @Override
    protected void process(Bundle savedInstanceState) {

        // Uses fl, which is only assigned in initPageView; if this ran first, fl would still be
        // null and this line would throw.
        fl.removeAllViews();
        refreshLoadMorePlusView = (RefreshLoadMorePlusView) LayoutInflater
                .from(this).inflate(R.layout.sign_in_list, null);
        // The adapter is given the list view itself as well as the context, unlike a plain
        // adapter.
        signInAdapter = new MeetingListAdapter(this,refreshLoadMorePlusView);
        refreshLoadMorePlusView.setmAdapter(signInAdapter);
        fl.addView(refreshLoadMorePlusView);
        refreshLoadMorePlusView
                .setOnGetDataListener(new RefreshLoadMorePlusView.OnGetDataListener() {
                    @Override
                    public void onGetData(Map parmMap, String state) {
                        // Only the user id is added; page keys already in the map are sent as the
                        // list view set them.
                        parmMap.put("userId", SLoginState.getUSER_Rember_S(MeetingListActivity.this));
                        RetrofitManager.getInstance().dpmsService.GetMeetingList(parmMap).subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new ProgressSubscriber<MeetingListBean>(new SubscriberOnNextListener<MeetingListBean>() {
                                    @Override
                                    public void onNext(MeetingListBean meetingListBean) {
                                        if ("0".equals(meetingListBean.getResult())) {
                                            // The response's meetings are typed as TaskListBean
                                            // items and passed to the list unchanged.
                                            List<MeetingListBean.ResponseDataBean.TaskListBean> taskList = meetingListBean.getResponseData().getMeetings();
                                            if (state.equals("refresh")) {
                                                refreshLoadMorePlusView
                                                        .refreshOperation(taskList);
                                            } else if (state.equals("loadMore")) {
                                                refreshLoadMorePlusView
                                                        .loadMoreOperation(taskList);
                                            }
                                        }else {
                                            // A failed result only shows the server message in the
                                            // list; no re-login dialog is raised here.
                                            refreshLoadMorePlusView.setErrorString(meetingListBean.getMessage());
                                        }
                                    }

                                    @Override
                                    public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                                        refreshLoadMorePlusView.setErrorString(responeThrowable.getMessage());
                                    }
                                }, MeetingListActivity.this, parmMap, false));
                    }

                });
        // Sent right after the list listener is set, so the area request and the first page
        // request can be in flight together.
        initProvince();
    }

    private void initProvince() {
        // An empty map: the hotel-area request carries no user id or other parameters.
        Map<String, String> parmMap = new HashMap<>();
        RetrofitManager.getInstance().dpmsService.GetHotelArea(parmMap).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<>(new SubscriberOnNextListener<HotelAreaBean>() {
                    @Override
                    public void onNext(HotelAreaBean hotelAreaBean) {
                        if ("0".equals(hotelAreaBean.getResult())) {
                            List<String> items = new ArrayList<>();
                            // Keeps only each area's name, in server order, and drops the rest of
                            // each area record.
                            for (HotelAreaBean.ResponseDataBean.HotelAreasBean areasBean : hotelAreaBean.getResponseData().getHotelAreas()) {
                                items.add(areasBean.getAreaName());
                            }
                            // Writes the names into the static holder; a failed or erroring
                            // request leaves whatever it held before.
                            HotelAreaListBean.setHotelAreas(items);
                        }else {
                            // Area failures go to a short Toast, not the list's error text, so the
                            // meeting list is not affected by them.
                            Toast.makeText(MeetingListActivity.this, hotelAreaBean.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                        Toast.makeText(MeetingListActivity.this, responeThrowable.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }, MeetingListActivity.this, parmMap, false));
    }

    @Override
    protected void initPageViewListener() {
        leftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MeetingListActivity.this.finish();
            }
        });
    }

    @Override
    protected void initPageView() {
        title = (TextView) findViewById(R.id.title);
        title.setText("加盟商会期");
        leftBtn = (RelativeLayout) findViewById(R.id.leftBtn);
        rightBtn = (RelativeLayout) findViewById(R.id.rightBtn);
        rightBtn.setVisibility(View.GONE);
        fl = (FrameLayout) findViewById(R.id.fl);
    }

    @Override
    protected void loadLayout() {
        setContentView(R.layout.activity_message);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Covers the case where the activity is destroyed before process() created the list view.
        if (refreshLoadMorePlusView != null) {
            refreshLoadMorePlusView.cancelLoadingView();
        }
    }
}
