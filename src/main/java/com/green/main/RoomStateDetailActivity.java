/*
 * Shows one room's number and latest state, both passed in the launching intent, above a
 * refreshable, pageable list of that room's status changes. initPageView wires the list view to
 * its adapter and loading frame, then registers the data listener. The list view calls that
 * listener with a parameter map and a state, and the listener adds the hotel code and room number
 * before fetching. process reads the intent extras and fills the header, so it relies on views
 * found in initPageView. The listener in turn relies on RoomNo, which process sets.
 */
package com.green.main;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalriro.secretary.R;
import com.green.adapter.RoomStateDetailAdapter;
import com.green.bean.RoomStateBean;
import com.green.network.ExceptionHandle;
import com.green.network.ProgressSubscriber;
import com.green.network.RetrofitManager;
import com.green.network.SubscriberOnNextListener;
import com.green.utils.SLoginState;
import com.green.widget.RefreshLoadMoreView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

/**
 * @描述 房态详情
 */
public class RoomStateDetailActivity extends BaseActivity {
    private TextView title;
    private RelativeLayout leftBtn;
    private TextView roomNum;
    private TextView currentState;
    private RefreshLoadMoreView refreshLoadmoreView;
    private FrameLayout loadingFl;
    /**
     * Sent as roomNo with every page request; it stays null until process reads the intent.
     */
    private String RoomNo;
    /**
     * Only displayed in the header; the request does not send it.
     */
    private String RoomState;

    @Override
    protected void loadLayout() {
        setContentView(R.layout.activity_roomstate_datail);
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        RoomNo = getIntent().getStringExtra("RoomNo");
        RoomState = getIntent().getStringExtra("RoomState");
        // With "101" as the extra the header reads "房间号：101"; a missing extra shows "房间号：null".
        roomNum.setText("房间号：" + RoomNo);
        currentState.setText("最新状态：" + RoomState);
    }

    /**
     * Only registers the callback; the list view decides when to call it for a refresh or for a
     * further page.
     */
    private void initData() {
        refreshLoadmoreView.setOnGetDataListener(new RefreshLoadMoreView.OnGetDataListener() {
            @Override
            public void onGetData(final Map map, final String state) {

                // The map already holds whatever the list view put in for the page; the hotel code
                // from the login state and the room number are added to it.
                map.put("hotelCode", SLoginState.getUSER_HotelId(RoomStateDetailActivity.this));
                map.put("roomNo", RoomNo);
                RetrofitManager.getInstance().dpmsService.GetRoomStatusChangeInfo(map)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ProgressSubscriber<>(new SubscriberOnNextListener<RoomStateBean>() {
                            @Override
                            public void onNext(RoomStateBean roomStateBean) {
                                // Result "0" means success; then "refresh" replaces the rows,
                                // "loadMore" appends them, and any other state ignores the data.
                                if ("0".equals(roomStateBean.getResult())) {
                                    List<RoomStateBean.ResponseDataBean.RoomStatusCountBean> roomStatusCountBeen = roomStateBean.getResponseData().getRoomStatusCount();
                                    if (state.equals("refresh")) {
                                        refreshLoadmoreView.refreshOperation(roomStatusCountBeen);
                                    } else if (state.equals("loadMore")) {
                                        refreshLoadmoreView.loadMoreOperation(roomStatusCountBeen);
                                    }
                                } else {
                                    // A failing result, like an error below, is shown as text
                                    // inside the list rather than as a dialog or toast.
                                    refreshLoadmoreView.setErrorString(roomStateBean.getMessage());
                                }
                            }

                            @Override
                            public void onError(ExceptionHandle.ResponeThrowable e) {
                                refreshLoadmoreView.setErrorString(e.getMessage());
                            }
                        }, RoomStateDetailActivity.this, map, false));
            }
        });
    }

    @Override
    protected void initPageViewListener() {
        leftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initPageView() {
        title = (TextView) findViewById(R.id.title);
        title.setText("房态详情");
        leftBtn = (RelativeLayout) findViewById(R.id.leftBtn);
        roomNum = (TextView) findViewById(R.id.roomNum);
        currentState = (TextView) findViewById(R.id.currentState);
        loadingFl = (FrameLayout) findViewById(R.id.loadingFl);
        refreshLoadmoreView = (RefreshLoadMoreView) findViewById(R.id.swipe_refresh_layout);
        refreshLoadmoreView.setmAdapter(new RoomStateDetailAdapter(this));
        // The loading frame is handed over before the listener is registered, so the list view
        // already has it when a load starts.
        refreshLoadmoreView.showLoadingView(loadingFl);
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Assumes initPageView ran, since the list view is found there.
        refreshLoadmoreView.cancelLoadingView();
    }
}
