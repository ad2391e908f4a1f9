/*
 * Lists the user's orders in a refresh/load-more view built at runtime. RefreshLoadMorePlusView
 * passes paging parameters and a state to the listener set in request(). The listener adds the
 * user id, calls GetMyOrder, and hands the orders back to the view's refresh or load-more handler.
 * Errors are shown in that same view.
 */
package com.green.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.green.adapter.RoomMyOrderAdapter;
import com.green.bean.MyOrderBean;
import com.green.network.ExceptionHandle;
import com.green.network.ProgressSubscriber;
import com.green.network.RetrofitManager;
import com.green.network.SubscriberOnNextListener;
import com.green.utils.SLoginState;
import com.green.widget.RefreshLoadMorePlusView;
import com.jalriro.secretary.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

/**
 * 我的订单
 */
public class RoomMyOrderActivity extends BaseActivity {
    private TextView title;
    private RelativeLayout leftBtn;
    private RoomMyOrderAdapter roomMyOrderAdapter;
    private RefreshLoadMorePlusView refreshLoadMorePlusView;
    private FrameLayout fl;

    @Override
    protected void loadLayout() {
        setContentView(R.layout.activity_room_my_order);
    }

    @Override
    protected void initPageView() {
        title = findViewById(R.id.title);
        title.setText("我的订单");
        leftBtn = findViewById(R.id.leftBtn);
        fl = findViewById(R.id.fl);

        // Runs when the page views are bound, so the list is built as the screen opens.
        request();

    }

    @Override
    protected void process(Bundle savedInstanceState) {

    }

    @Override
    protected void initPageViewListener() {
        leftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void request() {
        // Each call drops the old list and inflates a fresh view and adapter, so no earlier items
        // or listener stay attached to the container.
        fl.removeAllViews();
        refreshLoadMorePlusView = (RefreshLoadMorePlusView) LayoutInflater.from(this).inflate(R.layout.room_publish_list, null);
        roomMyOrderAdapter = new RoomMyOrderAdapter(this, refreshLoadMorePlusView);
        refreshLoadMorePlusView.setmAdapter(roomMyOrderAdapter);
        fl.addView(refreshLoadMorePlusView);
        refreshLoadMorePlusView.setOnGetDataListener(new RefreshLoadMorePlusView.OnGetDataListener() {
            @Override
            public void onGetData(Map<String, String> params, final String state) {
                params.put("userId", SLoginState.getUSER_Rember_S(RoomMyOrderActivity.this));
                RetrofitManager.getInstance().dpmsService.GetMyOrder(params)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ProgressSubscriber<MyOrderBean>(new SubscriberOnNextListener<MyOrderBean>() {
                            @Override
                            public void onNext(MyOrderBean data) {
                                String result = data.getResult();
                                if ("0".equals(result)) {
                                    List<MyOrderBean.ResponseDataBean.OrdersBean> orders = data.getResponseData().getOrders();
                                    // The state string decides whether the orders go to
                                    // refreshOperation or loadMoreOperation. Any other state drops
                                    // the orders.
                                    if (state.equals("refresh")) {
                                        refreshLoadMorePlusView.refreshOperation(orders);
                                    } else if (state.equals("loadMore")) {
                                        refreshLoadMorePlusView.loadMoreOperation(orders);
                                    }
                                } else {
                                    // A non-"0" result and a network error both end up as an error
                                    // string in the list view.
                                    refreshLoadMorePlusView.setErrorString(data.getMessage());
                                }
                            }

                            @Override
                            public void onError(ExceptionHandle.ResponeThrowable e) {
                                refreshLoadMorePlusView.setErrorString(e.getMessage());
                            }
                        }, RoomMyOrderActivity.this, params, false));
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The list view is only created in request(), so it is null-checked before its loading
        // view is cancelled.
        if (refreshLoadMorePlusView != null) {
            refreshLoadMorePlusView.cancelLoadingView();
        }
    }
}
