/*
 * Shows a paged list of room-cleaning assignments, with the total count in the title. By default
 * it covers one month back from today. The filter screen, opened with request code 619, can return
 * a new date range, cleaner name, staff number and room. Each load or filter change runs
 * request(), which swaps in a fresh list view whose data listener sends the current filter fields
 * on every page request. Responses that come back for a list view that has since been replaced are
 * ignored.
 */
package com.green.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.zxing.R;
import com.green.adapter.RoomCleanStatisticsAdapter;
import com.green.bean.RoomStatisticsBean;
import com.green.network.ExceptionHandle;
import com.green.network.ProgressSubscriber;
import com.green.network.RetrofitManager;
import com.green.network.SubscriberOnNextListener;
import com.green.utils.SLoginState;
import com.green.widget.RefreshLoadMorePlusView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

/**
 * 客房打扫统计
 */
public class RoomCleanStatisticsActivity extends BaseActivity {
    private RefreshLoadMorePlusView refreshLoadMorePlusView;
    private TextView title;
    private FrameLayout container;
    private RelativeLayout leftBtn;
    private TextView righttxt;
    private RelativeLayout rightBtn;
    private String startDate;
    private String endDate;
    private RoomCleanStatisticsAdapter roomCleanStatisticsAdapter;
    /**
     * Empty strings until the filter screen returns values; they are sent as-is on every page
     * request.
     */
    private String cleaningPerson = "";
    private String userNo = "";
    private String roomNo = "";

    @Override
    protected void process(Bundle savedInstanceState) {


    }

    @Override
    protected void initPageViewListener() {
        leftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        rightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 619 is the request code onActivityResult checks; any other code is ignored
                // there.
                startActivityForResult(new Intent(RoomCleanStatisticsActivity.this, RoomCleanStatisticsScreenActivity.class), 619);
            }
        });
    }

    @Override
    protected void initPageView() {
        title = (TextView) findViewById(R.id.title);
        title.setText("客房打扫统计");
        leftBtn = (RelativeLayout) findViewById(com.jalriro.secretary.R.id.leftBtn);
        righttxt = (TextView) findViewById(com.jalriro.secretary.R.id.righttxt);
        rightBtn = (RelativeLayout) findViewById(com.jalriro.secretary.R.id.rightBtn);
        righttxt.setText("筛选");
        righttxt.setVisibility(View.VISIBLE);
        container = (FrameLayout) findViewById(com.jalriro.secretary.R.id.fl);
        //获取上一个月到今天的时间
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        endDate = simpleDateFormat.format(calendar.getTime());
        // Calendar keeps the day of month where possible and clamps it otherwise, so the 31st
        // becomes the 30th when the previous month has 30 days.
        calendar.add(Calendar.MONTH, -1);
        startDate = simpleDateFormat.format(calendar.getTime());
        request();
    }

    @Override
    protected void loadLayout() {
        setContentView(com.jalriro.secretary.R.layout.activity_room_clean_statistics);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK reply to request 619 carrying isRefresh=true replaces the filters and
        // reloads; the new values come from the beginTime, endTime, name, no and room extras.
        if (resultCode == RESULT_OK && requestCode==619) { //刷新界面
            boolean isRefresh = data.getBooleanExtra("isRefresh", false);
            if (isRefresh) {
                startDate = data.getStringExtra("beginTime");
                endDate = data.getStringExtra("endTime");
                cleaningPerson = data.getStringExtra("name");
                userNo = data.getStringExtra("no");
                roomNo = data.getStringExtra("room");
                request();
            }
        }
    }

    /**
     * 网络请求分页数据
     */
    private void request() {
        // Each call throws away the old list and adapter and starts over with a fresh view, so
        // paging restarts from the view's own initial state.
        container.removeAllViews();
        refreshLoadMorePlusView = (RefreshLoadMorePlusView) LayoutInflater.from(this).inflate(com.jalriro.secretary.R.layout.default_list, null);
        // This local copy ties each listener to the view it was created with, for the staleness
        // checks below.
        final RefreshLoadMorePlusView currentView = refreshLoadMorePlusView;
        roomCleanStatisticsAdapter = new RoomCleanStatisticsAdapter(this);
        refreshLoadMorePlusView.setmAdapter(roomCleanStatisticsAdapter);
        container.addView(refreshLoadMorePlusView);
        refreshLoadMorePlusView.setOnGetDataListener(new RefreshLoadMorePlusView.OnGetDataListener() {
            @Override
            public void onGetData(Map map, final String state) {

                // The filter fields are read when each page is requested, so the values in effect
                // at that moment are sent.
                map.put("startDate", startDate);
                map.put("endDate", endDate);
                map.put("cleaningPerson", cleaningPerson);
                map.put("userNo", userNo);
                map.put("hotelCode", SLoginState.getUSER_HotelId(RoomCleanStatisticsActivity.this));
                map.put("roomNo", roomNo);
                RetrofitManager.getInstance().dpmsService.GetAssignRoomStatistics(map)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ProgressSubscriber<RoomStatisticsBean>(new SubscriberOnNextListener<RoomStatisticsBean>() {
                            @Override
                            public void onNext(RoomStatisticsBean roomStatisticsBean) {
                                // A response for a view that request() has since replaced is
                                // dropped, so it cannot write into the new list.
                                if (currentView != refreshLoadMorePlusView) {
                                    return;
                                }
                                if ("0".equals(roomStatisticsBean.getResult())) {
                                    RoomStatisticsBean.ResponseDataBean responseDataBean = roomStatisticsBean.getResponseData();
                                    List<RoomStatisticsBean.ResponseDataBean.AssignInfosBean> assignInfosBeans = responseDataBean.getAssignInfos();
                                    int totalCount = responseDataBean.getTotalCount();
                                    // The title shows the server's total count, not how many items
                                    // have been loaded so far.
                                    title.setText("客房打扫统计" + "(共" + totalCount + "间)");
                                    // A "refresh" result replaces the list and a "loadMore" result
                                    // appends to it; any other state string is ignored.
                                    if (state.equals("refresh")) {
                                        refreshLoadMorePlusView.refreshOperation(assignInfosBeans);

                                    } else if (state.equals("loadMore")) {
                                        refreshLoadMorePlusView.loadMoreOperation(assignInfosBeans);
                                    }
                                } else {
                                    refreshLoadMorePlusView.setErrorString(roomStatisticsBean.getMessage());
                                }

                            }

                            @Override
                            public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                                if (currentView != refreshLoadMorePlusView) {
                                    return;
                                }
                                refreshLoadMorePlusView.setErrorString(responeThrowable.getMessage());
                            }
                        }, RoomCleanStatisticsActivity.this, map, false));
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The view is null if request() has never run.
        if (refreshLoadMorePlusView != null) {
            refreshLoadMorePlusView.cancelLoadingView();
        }

    }
}
