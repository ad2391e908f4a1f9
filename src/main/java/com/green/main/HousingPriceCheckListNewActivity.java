/*
 * Shows a paged list of price adjustment schemes filtered by extras that include submit-time and
 * review-time ranges. initPageView copies seven filter strings into fields. process then calls
 * request once to build the list widget, so the list is not rebuilt when the activity resumes. The
 * widget calls onGetData with a parameter map and a state. The filters and user id are added to
 * the map before GetPriceAdjustmentSchemeList is called. Successful pages are routed to refresh or
 * load-more handling by that state, and failures become the widget's error text. onDestroy cancels
 * the widget's loading view.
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
import com.green.adapter.HousingPriceCheckListAdapterNew;
import com.green.bean.PriceAdjustmentSchemeList;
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

public class HousingPriceCheckListNewActivity extends BaseActivity {
    private RelativeLayout leftBtn;
    private TextView title;
    private RelativeLayout rightBtn;
    private FrameLayout fl;
    private RefreshLoadMorePlusView refreshLoadMorePlusView;
    private HousingPriceCheckListAdapterNew housingPriceCheckListAdapterNew;//列表

    /**
     * Filter fields are filled once in initPageView and added to every page request.
     */
    private String hotelCode;
    private String adjustTime;//调价时间
    private String schemeStatus;//方案状态
    private String startSubmitTime;//开始提交时间
    private String endSubmitTime;//结束提交时间
    private String startCheckTime;//开始审核时间
    /**
     * End of the review-time range, paired with startCheckTime.
     */
    private String endCheckTime;



    @Override
    protected void process(Bundle savedInstanceState) {
        // Loads once when the page is set up; it relies on fl having been bound in initPageView
        // before process runs.
        request();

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
        adjustTime=intent.getStringExtra("adjustTime");
        schemeStatus=intent.getStringExtra("schemeStatus");
        startSubmitTime=intent.getStringExtra("startSubmitTime");//开始提交时间
        endSubmitTime=intent.getStringExtra("endSubmitTime");//结束提交时间
        startCheckTime=intent.getStringExtra("startCheckTime");//开始审核时间
        endCheckTime=intent.getStringExtra("endCheckTime");//结束审核时间
    }

    @Override
    protected void loadLayout() {
        setContentView(R.layout.activity_housing_price_check_list_new);

    }

    private void request() {
        // Clears fl so only the list view created here is shown.
        fl.removeAllViews();
        refreshLoadMorePlusView= (RefreshLoadMorePlusView) LayoutInflater.from(this).inflate(R.layout.default_list, null);
        housingPriceCheckListAdapterNew =new HousingPriceCheckListAdapterNew(this);
        refreshLoadMorePlusView.setmAdapter(housingPriceCheckListAdapterNew);
        fl.addView(refreshLoadMorePlusView);
        refreshLoadMorePlusView.setOnGetDataListener(new RefreshLoadMorePlusView.OnGetDataListener() {
            @Override
            public void onGetData(Map dateMap, final String state) {
                // The same eight keys are written on every call, so each page request carries the
                // full filter set.
                dateMap.put("userId", SLoginState.getUSER_Rember_S(HousingPriceCheckListNewActivity.this));
                dateMap.put("hotelCode",hotelCode);
                dateMap.put("startSubmitTime",startSubmitTime);//开始提交时间
                dateMap.put("endSubmitTime",endSubmitTime);//结束提交时间
                dateMap.put("startCheckTime",startCheckTime);//开始审核时间
                dateMap.put("endCheckTime",endCheckTime);//结束审核时间
                dateMap.put("adjustTime",adjustTime);//调价时间
                dateMap.put("schemeStatus",schemeStatus);//方案状态


                RetrofitManager.getInstance().dpmsService.GetPriceAdjustmentSchemeList(dateMap)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ProgressSubscriber<>(new SubscriberOnNextListener<PriceAdjustmentSchemeList>() {
                            @Override
                            public void onNext(PriceAdjustmentSchemeList priceAdjustmentSchemeBean) {
                                if ("0".equals(priceAdjustmentSchemeBean.getResult())){
                                    List<PriceAdjustmentSchemeList.ResponseDataBean.PriceAdjustmentSchemesBean> priceAdjustmentSchemes = priceAdjustmentSchemeBean.getResponseData().getPriceAdjustmentSchemes();
                                    // A state other than "refresh" or "loadMore" leaves the list
                                    // unchanged.
                                    if (state.equals("refresh")){
                                        // The callbacks read the field rather than a captured
                                        // local; since request runs only once, the field keeps
                                        // pointing at the view built above.
                                        refreshLoadMorePlusView.refreshOperation(priceAdjustmentSchemes);
                                    }else if (state.equals("loadMore")){
                                        refreshLoadMorePlusView.loadMoreOperation(priceAdjustmentSchemes);
                                    }
                                }else {
                                    // A non-zero result shows the server message in the list
                                    // instead of data.
                                    refreshLoadMorePlusView.setErrorString(priceAdjustmentSchemeBean.getMessage());
                                }
                            }

                            @Override
                            public void onError(ExceptionHandle.ResponeThrowable e) {
                                refreshLoadMorePlusView.setErrorString(e.getMessage());
                            }
                        }, HousingPriceCheckListNewActivity.this, dateMap, false));
            }
        });
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The field stays null if the activity is destroyed before process ran request.
        if (refreshLoadMorePlusView != null){
            refreshLoadMorePlusView.cancelLoadingView();
        }

    }

}
