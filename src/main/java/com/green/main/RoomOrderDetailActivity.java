/*
 * Shows the details of one order as a main record plus its sub-orders in one RecyclerView, fetched
 * by the phaseId passed in the launching intent. A loading overlay is shown before each request
 * and cancelled on either outcome. Its retry callback shows the overlay again and repeats the
 * request. process attaches listeners to leftBtn and loadingUtil, which initPageView creates, so
 * initPageView must run first.
 */
package com.green.main;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jalriro.secretary.R;
import com.green.adapter.RvHFOrderAdapter;
import com.green.bean.MyOrderDetailBean;
import com.green.network.ExceptionHandle;
import com.green.network.ProgressSubscriber;
import com.green.network.RetrofitManager;
import com.green.network.SubscriberOnNextListener;
import com.green.utils.DialogUtils;
import com.green.utils.DpmsToast;
import com.green.widget.LoadingUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @描述 我的订单详情
 */
public class RoomOrderDetailActivity extends BaseActivity {
    private RecyclerView recyclerView;
    private TextView title;
    private RelativeLayout leftBtn;
    private RvHFOrderAdapter rvHFOrderAdapter;
    /**
     * Read once from the intent, so every request, retries included, sends this same value.
     */
    private String phaseId;
    private LoadingUtil loadingUtil;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void loadLayout() {
        setContentView(R.layout.activity_room_order_detail);
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        leftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // On retry the overlay shows again before the new request, matching the first load in
        // initPageView.
        loadingUtil.setOnRefreshDataListener(new LoadingUtil.OnRefreshDataListener() {
            @Override
            public void onRefreshData() {
                loadingUtil.show();
                request();
            }
        });
    }

    @Override
    protected void initPageViewListener() {
    }

    @Override
    protected void initPageView() {
        title = (TextView) findViewById(R.id.title);
        title.setText("详情");
        leftBtn = (RelativeLayout) findViewById(R.id.leftBtn);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        phaseId = getIntent().getStringExtra("phaseId");

        // Created before request is called, since both callbacks of request cancel it.
        loadingUtil = new LoadingUtil(this);
        loadingUtil.show();
        request();
    }

    private void request() {
        // phaseId is the only parameter; a missing extra puts null into the map.
        Map<String,String> map = new HashMap<>();
        map.put("phaseId",phaseId);
        RetrofitManager.getInstance().dpmsService.GetMyOrderDetail(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<>(new SubscriberOnNextListener<MyOrderDetailBean>() {
                    @Override
                    public void onNext(MyOrderDetailBean myOrderDetailBean) {
                        // Cancelled before the result is checked, so the overlay closes on success
                        // and on a failing result alike.
                        loadingUtil.cancel();
                        if ("0".equals(myOrderDetailBean.getResult())) {
                            MyOrderDetailBean.ResponseDataBean.MainOrderDetailBean mainOrderDetailBean = myOrderDetailBean.getResponseData().getMainOrderDetail();
                            List<MyOrderDetailBean.ResponseDataBean.SubOrderDetailBean> list = myOrderDetailBean.getResponseData().getSubOrderDetail();
                            // A new adapter is built for each successful response, so a retry
                            // replaces the whole list instead of appending to it.
                            rvHFOrderAdapter = new RvHFOrderAdapter(RoomOrderDetailActivity.this, mainOrderDetailBean, list);
                            recyclerView.setAdapter(rvHFOrderAdapter);
                        } else {
                            // Any result other than "0" passes both the result code and the
                            // message to DialogUtils.showLoginAgainDialog, and the list keeps its
                            // current adapter.
                            DialogUtils.showLoginAgainDialog(myOrderDetailBean.getResult(), myOrderDetailBean.getMessage(), RoomOrderDetailActivity.this);
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        // Network and parse failures also close the overlay, then show the error
                        // text as a short toast.
                        loadingUtil.cancel();
                        DpmsToast.showWithCustomDuration(RoomOrderDetailActivity.this, e.getMessage(), Toast.LENGTH_SHORT);
                    }
                }, this, map, false));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        loadingUtil.cancel();
    }
}
