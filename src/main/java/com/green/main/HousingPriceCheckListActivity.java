/*
 * Shows a paged list of price adjustment schemes, filtered by criteria received as intent extras.
 * initPageView copies six filter strings into fields. Each onResume then rebuilds the list widget
 * through request. The widget calls onGetData with a parameter map and a state of "refresh" or
 * "loadMore"; the user id and filters are added to that map before GetPriceAdjustmentScheme is
 * called. Results go to the widget's refresh or load-more handling according to that state, and
 * errors become the widget's error text. onDestroy cancels the widget's loading view if one was
 * ever created.
 */
package com.green.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalriro.secretary.R;
import com.green.adapter.HousingPriceCheckListAdapter;
import com.green.bean.PriceAdjustmentSchemeBean;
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

public class HousingPriceCheckListActivity extends BaseActivity {
    private RelativeLayout leftBtn;
    private TextView title;
    private RelativeLayout rightBtn;
    private FrameLayout fl;
    private RefreshLoadMorePlusView refreshLoadMorePlusView;
    private HousingPriceCheckListAdapter housingPriceCheckListAdapter;//列表

    /**
     * Filter fields are set once in initPageView and read again by every page request.
     */
    private String hotelCode;
    private String isNeedCheck;//待审核
    private String adjustTime;//调价时间
    private String schemeStatus;//方案状态
    private String startSubmitTime;//开始提交时间
    private String endSubmitTime;//结束提交时间

    /**
     * Left empty; loading starts from onResume instead.
     */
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

    @Override
    protected void initPageView() {
        title=findViewById(R.id.title);
        title.setText("查询列表");
        leftBtn=findViewById(R.id.leftBtn);
        rightBtn=findViewById(R.id.rightBtn);
        rightBtn.setVisibility(View.GONE);
        fl=findViewById(R.id.fl);

        Intent intent = getIntent();
        hotelCode=intent.getStringExtra("hotelCode");
        isNeedCheck=intent.getStringExtra("isNeedCheck");
        adjustTime=intent.getStringExtra("adjustTime");
        schemeStatus=intent.getStringExtra("schemeStatus");
        startSubmitTime=intent.getStringExtra("startSubmitTime");
        endSubmitTime=intent.getStringExtra("endSubmitTime");

    }

    @Override
    protected void loadLayout() {
        setContentView(R.layout.activity_housing_price_check_list);

    }
    @Override
    protected void onResume() {
        super.onResume();
        // Because this runs on every resume, coming back from a detail screen rebuilds the list
        // and reloads it from the first request.
        request();
    }

    private void request() {
        // Removes the previous list so fl never holds more than one list view after repeated
        // resumes.
        fl.removeAllViews();
        refreshLoadMorePlusView= (RefreshLoadMorePlusView) LayoutInflater.from(this).inflate(R.layout.default_list, null);
        // The final local captures the view made in this call, so a late response from an earlier
        // request updates its own detached view, not the newest one.
        final RefreshLoadMorePlusView listView = refreshLoadMorePlusView;
        housingPriceCheckListAdapter=new HousingPriceCheckListAdapter(this);
        refreshLoadMorePlusView.setmAdapter(housingPriceCheckListAdapter);
        fl.addView(refreshLoadMorePlusView);
        refreshLoadMorePlusView.setOnGetDataListener(new RefreshLoadMorePlusView.OnGetDataListener() {
            @Override
            public void onGetData(Map dateMap, final String state) {
                // The same keys are written on every call, so each page request carries the full
                // filter set whatever the widget put in the map.
                dateMap.put("userId", SLoginState.getUSER_Rember_S(HousingPriceCheckListActivity.this));
                dateMap.put("hotelCode",hotelCode);
                dateMap.put("isNeedCheck",isNeedCheck);
                dateMap.put("adjustTime",adjustTime);
                dateMap.put("schemeStatus",schemeStatus);
                dateMap.put("startSubmitTime",startSubmitTime);
                dateMap.put("endSubmitTime",endSubmitTime);
                RetrofitManager.getInstance().dpmsService.GetPriceAdjustmentScheme(dateMap)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ProgressSubscriber<>(new SubscriberOnNextListener<PriceAdjustmentSchemeBean>() {
                            @Override
                            public void onNext(PriceAdjustmentSchemeBean priceAdjustmentSchemeBean) {
                                if ("0".equals(priceAdjustmentSchemeBean.getResult())){
                                    List<PriceAdjustmentSchemeBean.ResponseDataBean.PriceAdjustmentSchemesBean> priceAdjustmentSchemes = priceAdjustmentSchemeBean.getResponseData().getPriceAdjustmentSchemes();
                                    // A state other than "refresh" or "loadMore" leaves the list
                                    // unchanged.
                                    if (state.equals("refresh")){
                                        listView.refreshOperation(priceAdjustmentSchemes);
                                    }else if (state.equals("loadMore")){
                                        listView.loadMoreOperation(priceAdjustmentSchemes);
                                    }
                                }else {
                                    listView.setErrorString(priceAdjustmentSchemeBean.getMessage());
                                }
                            }

                            @Override
                            public void onError(ExceptionHandle.ResponeThrowable e) {
                                listView.setErrorString(e.getMessage());
                            }
                        }, HousingPriceCheckListActivity.this, dateMap, false));
            }
        });
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The field is null if the activity is destroyed before onResume ever ran request.
        if (refreshLoadMorePlusView != null){
            refreshLoadMorePlusView.cancelLoadingView();
        }

    }

}
