/*
 * Lists suppliers in a RecyclerView. initPageView sets up the list with an empty backing list and
 * sends the first request at once, and process wires the back button and lets LoadingUtil's
 * refresh action call requestData again. Each request goes through the shared Retrofit service on
 * an IO thread and its result is observed on the main thread. A "0" result replaces the adapter's
 * rows, any other result goes to the re-login dialog helper, and an error becomes a short toast.
 * LoadingUtil is shown per request and cancelled on each reply, each error and on destroy.
 */
package com.green.main;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.green.adapter.SupplierAdapter;
import com.green.bean.SupplierBean;
import com.green.network.ExceptionHandle;
import com.green.network.ProgressSubscriber;
import com.green.network.RetrofitManager;
import com.green.network.SubscriberOnNextListener;
import com.green.utils.DialogUtils;
import com.green.utils.DpmsToast;
import com.green.widget.LoadingUtil;
import com.jalriro.secretary.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SupplierActivity extends BaseActivity {

    private RecyclerView recyclerView;
    private LoadingUtil loadingUtil;
    private SupplierAdapter supplierAdapter;
    private List<SupplierBean.ResponseDataBean.SupplierInfosBean> supplierInfosBeans;
    private RelativeLayout leftBtn;// 返回按鈕

    @Override
    protected void initPageView() {
        recyclerView = findViewById(R.id.recycler_view);
        leftBtn = findViewById(R.id.leftBtn);
        loadingUtil = new LoadingUtil(SupplierActivity.this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        // Starts empty so the adapter has a list before any data arrives; setDatas later supplies
        // the server's rows.
        supplierInfosBeans = new ArrayList<>();
        supplierAdapter = new SupplierAdapter(this, supplierInfosBeans);
        recyclerView.setAdapter(supplierAdapter);
        requestData();
    }

    @Override
    protected void initPageViewListener() {

    }

    @Override
    protected void process(Bundle savedInstanceState) {
        leftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The refresh action reruns the whole request; in this page it is the only way to request
        // again after no network or a failure.
        loadingUtil.setOnRefreshDataListener(new LoadingUtil.OnRefreshDataListener() {
            @Override
            public void onRefreshData() {
                requestData();
            }
        });

    }

    /**
     * The loading view is shown first; when noNet reports no connection the method returns without
     * sending, leaving LoadingUtil in its shown state.
     */
    private void requestData() {
        loadingUtil.show();
        if (loadingUtil.noNet()) {
            return;
        }
        Map<String, Object> paramMap = new HashMap<>();

        // The request takes no parameters, and the same empty map is also handed to
        // ProgressSubscriber.
        RetrofitManager.getInstance().dpmsService.GetSupplierInfoFile(paramMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<SupplierBean>(new SubscriberOnNextListener<SupplierBean>() {
                    @Override
                    public void onNext(SupplierBean o) {
                        loadingUtil.cancel();
                        if ("0".equals(o.getResult())) {
                            supplierAdapter.setDatas(o.getResponseData().getSupplierInfos());
                        } else {
                            // Any result other than "0" leaves the current rows in place and
                            // passes both the code and the message to the re-login dialog helper.
                            DialogUtils.showLoginAgainDialog(o.getResult(), o.getMessage(), SupplierActivity.this);
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                        loadingUtil.cancel();
                        DpmsToast.showWithCustomDuration(SupplierActivity.this, responeThrowable.getMessage(), Toast.LENGTH_SHORT);

                    }
                }, SupplierActivity.this, paramMap, false));

    }

    @Override
    protected void loadLayout() {
        setContentView(R.layout.activity_supplier);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the loading view in case a request is still pending when the page closes.
        loadingUtil.cancel();
    }
}
