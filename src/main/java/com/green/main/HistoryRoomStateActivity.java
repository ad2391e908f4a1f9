/*
 * Shows the room list of the logged-in user's hotel in a refresh and load-more list. Unlike pages
 * that inflate a new list per request, this list view comes from the layout and gets its adapter
 * once in initPageView. initData then registers the listener that fetches room info for the stored
 * hotel id and feeds each response back into the list view.
 */
package com.green.main;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.zxing.R;
import com.green.adapter.HistoryRoomStateAdapter;
import com.green.bean.HotelRoomInfo;
import com.green.network.ExceptionHandle;
import com.green.network.ProgressSubscriber;
import com.green.network.RetrofitManager;
import com.green.network.SubscriberOnNextListener;
import com.green.utils.SLoginState;
import com.green.widget.RefreshLoadMorePlusView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

/**
 * 房间状态列表
 */
public class HistoryRoomStateActivity extends BaseActivity {

    private RelativeLayout leftBtn;
    private TextView title;
    private RefreshLoadMorePlusView refreshLoadMorePlusView;

    /**
     * Only registers the listener. Fetching happens when the list view calls it with a map and a
     * state.
     */
    private void initData() {
        refreshLoadMorePlusView.setOnGetDataListener(new RefreshLoadMorePlusView.OnGetDataListener() {
            @Override
            public void onGetData(Map map, String state) {
                // The hotel id is read from the login state on every fetch, so a change there
                // applies to the next refresh or page.
                map.put("hotelCode", SLoginState.getUSER_HotelId(HistoryRoomStateActivity.this));
                RetrofitManager.getInstance().dpmsService.GetHotelRoomInfo(map).subscribeOn(Schedulers.io()).
                        observeOn(AndroidSchedulers.mainThread()).subscribe(new ProgressSubscriber(new SubscriberOnNextListener<HotelRoomInfo>() {
                    @Override
                    public void onNext(HotelRoomInfo hotelRoomInfo) {
                        if ("0".equals(hotelRoomInfo.getResult())) {
                            List<HotelRoomInfo.ResponseDataBean.HotelRoomInfoBean> list =
                                    hotelRoomInfo.getResponseData().getHotelRoomInfos();
                            // "refresh" goes to refreshOperation and "loadMore" goes to
                            // loadMoreOperation. Other states drop the response.
                            if (state.equals("refresh")) {
                                refreshLoadMorePlusView.refreshOperation(list);
                            } else if (state.equals("loadMore")) {
                                refreshLoadMorePlusView.loadMoreOperation(list);
                            }
                        } else {
                            // Both non-"0" results and failed calls end up in the list view's
                            // error text.
                            refreshLoadMorePlusView.setErrorString(hotelRoomInfo.getMessage());
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                        refreshLoadMorePlusView.setErrorString(responeThrowable.getMessage());
                    }
                }, HistoryRoomStateActivity.this, map, false));
            }
        });
    }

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
    }

    @Override
    protected void initPageView() {
        title = (TextView) findViewById(R.id.title);
        title.setText("房间列表");
        leftBtn = (RelativeLayout) findViewById(com.jalriro.secretary.R.id.leftBtn);
        // Taken from the layout, so the same view serves the whole page and is set up only once.
        refreshLoadMorePlusView = (RefreshLoadMorePlusView) findViewById(com.jalriro.secretary.R.id.swipe_refresh_layout);
        refreshLoadMorePlusView.setmAdapter(new HistoryRoomStateAdapter(this));
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (refreshLoadMorePlusView != null) {
            refreshLoadMorePlusView.cancelLoadingView();
        }
    }

    @Override
    protected void loadLayout() {
        setContentView(com.jalriro.secretary.R.layout.activity_history_room_state);
    }
}
