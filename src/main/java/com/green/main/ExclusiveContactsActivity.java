/*
 * Lists the service contacts for the signed-in user's hotel. It posts the hotel code stored in
 * SLoginState to GetFranchiseeServiceInfo. The returned ServiceInfo list is fed to an OwnerAdapter
 * that was attached empty in initPageView. The request is subscribed on the IO scheduler and
 * observed on the main thread. A non-empty list reveals the RecyclerView, and an empty one reveals
 * the no-data text. process relies on loadingUtil having been created in initPageView, and its
 * refresh callback reruns the same request.
 */
package com.green.main;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.zxing.R;
import com.green.adapter.OwnerAdapter;
import com.green.bean.FranchiseeServiceInfoBean;
import com.green.network.ExceptionHandle;
import com.green.network.ProgressSubscriber;
import com.green.network.RetrofitManager;
import com.green.network.SubscriberOnNextListener;
import com.green.utils.DialogUtils;
import com.green.utils.DpmsToast;
import com.green.utils.SLoginState;
import com.green.widget.LoadingUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 专属联系人
 */

public class ExclusiveContactsActivity extends BaseActivity {
    private TextView titletv;
    private RelativeLayout leftBtn;
    private RecyclerView recyclerView;
    /**
     * Starts empty and is the list the adapter is constructed with; later results reach the
     * adapter through setDatas, not through this field.
     */
    private List<FranchiseeServiceInfoBean.ResponseDataBean.ServiceInfoBean> datas;
    private OwnerAdapter ownerAdapter;
    private TextView noData;
    private LoadingUtil loadingUtil;
    @Override
    protected void loadLayout() {
        setContentView(com.jalriro.secretary.R.layout.activity_exclusive_contacts);
    }

    @Override
    protected void initPageViewListener() {
        // leftBtn must already have been found in initPageView; the back button only closes the
        // screen.
        leftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        loadingUtil.setOnRefreshDataListener(new LoadingUtil.OnRefreshDataListener() {
            @Override
            public void onRefreshData() {
                loadingUtil.show();
                requestData();
            }
        });
    }

    @Override
    protected void initPageView() {
        titletv= (TextView) findViewById(R.id.title);
        titletv.setText("专属联系人");
        leftBtn= (RelativeLayout) findViewById(com.jalriro.secretary.R.id.leftBtn);
        recyclerView= (RecyclerView) findViewById(com.jalriro.secretary.R.id.recycler_view);
        noData= (TextView) findViewById(com.jalriro.secretary.R.id.no_data);
        // The adapter is attached before any data arrives, so an empty list is in place while the
        // request runs.
        datas=new ArrayList<>();
        ownerAdapter=new OwnerAdapter(this,datas);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(ownerAdapter);
        loadingUtil=new LoadingUtil(this);
        loadingUtil.show();
        requestData();

    }
    private void requestData() {
        Map<String, String> map = new HashMap<>();
        // hotelCode is the only parameter and is read again on every call, so a refresh sends the
        // currently stored value.
        map.put("hotelCode", SLoginState.getUSER_HotelId(ExclusiveContactsActivity.this));
        RetrofitManager.getInstance().dpmsService.GetFranchiseeServiceInfo(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<>(new SubscriberOnNextListener<FranchiseeServiceInfoBean>() {
                    @Override
                    public void onNext(FranchiseeServiceInfoBean franchiseeServiceInfoBean) {

                        // Only the result "0" is treated as success; any other code goes to
                        // showLoginAgainDialog with the server message.
                        if ("0".equals(franchiseeServiceInfoBean.getResult())) {
                            List<FranchiseeServiceInfoBean.ResponseDataBean.ServiceInfoBean> datasList = franchiseeServiceInfoBean.getResponseData().getServiceInfo();
                            // The size check decides which view to reveal: for example, 3 contacts
                            // show the list through setDatas, while 0 contacts show the no-data
                            // text and leave the adapter untouched.
                            if (datasList.size()>0){
                                recyclerView.setVisibility(View.VISIBLE);
                                ownerAdapter.setDatas(datasList);
                            }else {
                                noData.setVisibility(View.VISIBLE);
                            }
                            // The loading view is dismissed here, after the list or the no-data
                            // view has been chosen.
                            loadingUtil.cancel();
                        } else {
                            DialogUtils.showLoginAgainDialog(franchiseeServiceInfoBean.getResult(), franchiseeServiceInfoBean.getMessage(), ExclusiveContactsActivity.this);
                        }
                    }
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                        DpmsToast.showWithCustomDuration(ExclusiveContactsActivity.this,responeThrowable.getMessage(),Toast.LENGTH_SHORT);
                    }
                }, ExclusiveContactsActivity.this, map, false));
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses the loading view as the activity goes away, in case a request is still
        // pending.
        loadingUtil.cancel();
    }
}
