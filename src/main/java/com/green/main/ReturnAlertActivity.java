/*
 * Shows the logged-in hotel's sales daily records in a list that can refresh and load more, and
 * opens a record for editing. initPageView binds the views, creates loadingUtil and calls
 * requestData. requestData builds a new list view inside fl and wires its data callback to
 * GetAllByWhereForHotel. process makes requestData the loading view's retry action. Tapping a row
 * starts UpdateSingleStoreActivity, and a RESULT_OK from it reloads the list.
 */
package com.green.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.green.adapter.ReturnAlertAdapter;
import com.green.bean.DailyNewBean;
import com.green.network.ExceptionHandle;
import com.green.network.ProgressSubscriber;
import com.green.network.RetrofitManager;
import com.green.network.SubscriberOnNextListener;
import com.green.utils.SLoginState;
import com.green.widget.DataAdapter;
import com.green.widget.LoadingUtil;
import com.green.widget.RefreshLoadMoreView;
import com.jalriro.secretary.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

public class ReturnAlertActivity extends BaseActivity implements View.OnClickListener, ReturnAlertAdapter.OnMyPositionListener {
    private TextView title;
    private RelativeLayout leftBtn;

    /**
     * Held as the DataAdapter type that RefreshLoadMoreView accepts; requestData casts it back to
     * ReturnAlertAdapter to register this activity as the row listener.
     */
    private DataAdapter mReturnAlertAdapter;
    /**
     * Replaced by a newly inflated view each time requestData gets past the network check;
     * onActivityResult works on whichever instance is current.
     */
    private RefreshLoadMoreView refreshLoadmoreView;

    private LoadingUtil loadingUtil;
    /**
     * requestData's removal loop starts at index 1, so the first child of this container is never
     * removed there; list views are added after it.
     */
    private FrameLayout fl;

    @Override
    protected void loadLayout() {
        setContentView(R.layout.activity_return_alert);
    }

    @Override
    protected void process(Bundle savedInstanceState) {

        loadingUtil.setOnRefreshDataListener(new LoadingUtil.OnRefreshDataListener() {
            @Override
            public void onRefreshData() {
                requestData();
            }
        });

    }

    /**
     * Shows the loading view, removes earlier list views and stops before building a list when
     * loadingUtil.noNet() is true. Otherwise it inflates a new RefreshLoadMoreView with a new
     * adapter and the data callback; the view decides when to call onGetData and with which state.
     */
    private void requestData() {
        loadingUtil.show();
        int count = fl.getChildCount();
        for (int i = 1; i < count; i++) {
            fl.removeViewAt(i);
        }
        if (loadingUtil.noNet()) {
            return;
        }
        refreshLoadmoreView = (RefreshLoadMoreView) LayoutInflater.from(this).inflate(R.layout.protocol_union_list, null);
        fl.addView(refreshLoadmoreView);

        mReturnAlertAdapter = new ReturnAlertAdapter(ReturnAlertActivity.this);
        ((ReturnAlertAdapter) mReturnAlertAdapter).setOnMyPositionListener(this);
        refreshLoadmoreView.setmAdapter(mReturnAlertAdapter);
        refreshLoadmoreView.setOnGetDataListener(new RefreshLoadMoreView.OnGetDataListener() {
            @Override
            public void onGetData(Map map, final String state) {
                map.put("hotelCode", SLoginState.getUSER_HotelId(ReturnAlertActivity.this));
                RetrofitManager.getInstance().dpmsService.GetAllByWhereForHotel(map)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ProgressSubscriber<DailyNewBean>(new SubscriberOnNextListener<DailyNewBean>() {

                            @Override
                            public void onNext(DailyNewBean data) {
                                loadingUtil.cancel();
                                // Only a result of "0" counts as success; any other result shows
                                // the server message as the list's error text.
                                if ("0".equals(data.getResult())) {
                                    refreshLoadmoreView.setVisibility(View.VISIBLE);

                                    List<DailyNewBean.SalesDailyInfo> salesDailyInfo = data.getResponseData().getSalesDailyInfo();

                                    if (state.equals("refresh")){
                                        refreshLoadmoreView.refreshOperation(salesDailyInfo);
                                    }else if(state.equals("loadMore")){
                                        refreshLoadmoreView.loadMoreOperation(salesDailyInfo);
                                    }
                                } else {
                                    refreshLoadmoreView.setErrorString(data.getMessage());
                                }

                            }


                            @Override
                            public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                                loadingUtil.cancel();
                                refreshLoadmoreView.setErrorString(responeThrowable.getMessage());
                            }
                        }, ReturnAlertActivity.this, map, false));
            }
        });
    }

    @Override
    protected void initPageViewListener() {
        leftBtn.setOnClickListener(this);
    }

    @Override
    protected void initPageView() {
        title = (TextView) findViewById(com.google.zxing.R.id.title);
        title.setText("到期协议");
        leftBtn = (RelativeLayout) findViewById(R.id.leftBtn);
        loadingUtil = new LoadingUtil(this);
        fl = (FrameLayout) findViewById(R.id.fl);
        requestData();
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.leftBtn:
                finish();
                break;
            default:
                break;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void getPostion(int position, DailyNewBean.SalesDailyInfo salesDailyInfo) {
        Intent intent = new Intent(this, UpdateSingleStoreActivity.class);
        intent.putExtra("IsSubmit", salesDailyInfo.getIsSubmit());
        intent.putExtra("SalesDailyInfo", salesDailyInfo);
        startActivityForResult(intent,0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 0 && resultCode == RESULT_OK){
            refreshLoadmoreView.setVisibility(View.GONE);
            // getBackData shows the list's loading view, which showLoadingView sets up first.
            refreshLoadmoreView.showLoadingView(fl);
            refreshLoadmoreView.getBackData("refresh");
        }

    }
}
