/*
 * Shows a paged list of the logged-in user's sales daily entries inside a frame and reloads it
 * when a detail screen reports a change. requestData builds a new list view and adapter and
 * registers a data callback. The RefreshLoadMoreView then calls onGetData with its own query map
 * and a state, and the response is routed to that view's refresh or load-more operation. Tapping
 * an item reaches getPostion through the adapter, which opens the detail screen for a result.
 * process relies on the LoadingUtil that initPageView creates.
 */
package com.green.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.green.adapter.DailyDateListAdapter;
import com.green.bean.DailyMainListNewBean;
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

public class DailyDateListActivity extends BaseActivity implements DailyDateListAdapter.OnMyPositionListener{


    private RelativeLayout leftBtn;
    private FrameLayout fl;
    private LoadingUtil loadingUtil;
    private RefreshLoadMoreView refreshLoadmoreView;
    private DataAdapter dataAdapter;
    /**
     * Request code that ties the detail screen's result back to onActivityResult; results under
     * any other code are ignored there.
     */
    private static final int MY_DATA = 4102;
    @Override
    protected void loadLayout() {
        setContentView(R.layout.activity_daily_date_list);

    }
    @Override
    protected void process(Bundle savedInstanceState) {
        // Lets the loading display trigger a full rebuild of the list; loadingUtil is created in
        // initPageView, so that must already have run.
        loadingUtil.setOnRefreshDataListener(new LoadingUtil.OnRefreshDataListener() {
            @Override
            public void onRefreshData() {
                requestData();
            }
        });
    }

    /**
     * Each call replaces the previous list view and adapter, unless noNet() stops it after the
     * frame has been cleared.
     */
    private void requestData(){
        loadingUtil.show();
        // Children are removed from the last index down to 1, so indices don't shift and child 0
        // stays; with 3 children it removes index 2, then index 1.
        int childCount = fl.getChildCount();
        for (int i = childCount - 1; i >= 1; i--) {
            fl.removeViewAt(i);
        }

        // When noNet() returns true the method ends here, leaving only child 0 and no list view in
        // the frame.
        if (loadingUtil.noNet()){
            return;
        }
        refreshLoadmoreView = (RefreshLoadMoreView) LayoutInflater.from(this).inflate(R.layout.protocol_union_list, null);
        fl.addView(refreshLoadmoreView);
        dataAdapter = new DailyDateListAdapter(this);
        ((DailyDateListAdapter) dataAdapter).setOnMyPositionListener(this);
        refreshLoadmoreView.setmAdapter(dataAdapter);

        refreshLoadmoreView.setOnGetDataListener(new RefreshLoadMoreView.OnGetDataListener() {
            @Override
            public void onGetData(Map map, final String state) {
                // The view supplies the paging map, and the stored user id is added to it before
                // every request.
                map.put("userId", SLoginState.getUSER_Rember_S(DailyDateListActivity.this));
                // The call runs on the io scheduler and is observed on the main thread, where the
                // views are touched.
                RetrofitManager.getInstance().dpmsService.GetSalesDailyMainListNew(map)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ProgressSubscriber(new SubscriberOnNextListener<DailyMainListNewBean>() {
                            @Override
                            public void onNext(DailyMainListNewBean bean) {
                                loadingUtil.cancel();
                                // A result of "0" means success; anything else puts the server
                                // message into the list's error display.
                                if ("0".equals(bean.getResult())){
                                    refreshLoadmoreView.setVisibility(View.VISIBLE);
                                    List<DailyMainListNewBean.ResponseDataBean.SalesDailysBean> salesDailys = bean.getResponseData().getSalesDailys();
                                    // The state from the view picks the operation; a state other
                                    // than "refresh" or "loadMore" drops the received list.
                                    if (state.equals("refresh")){
                                        refreshLoadmoreView.refreshOperation(salesDailys);
                                    }else if (state.equals("loadMore")){
                                        refreshLoadmoreView.loadMoreOperation(salesDailys);
                                    }
                                }else {
                                    refreshLoadmoreView.setErrorString(bean.getMessage());
                                }
                            }

                            @Override
                            public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                                loadingUtil.cancel();
                                refreshLoadmoreView.setErrorString(responeThrowable.getMessage());
                            }
                        }, DailyDateListActivity.this,map,false));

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


        leftBtn = (RelativeLayout) findViewById(R.id.leftBtn);
        // loadingUtil and fl are set before requestData, which uses both at once.
        loadingUtil = new LoadingUtil(this);
        fl = (FrameLayout) findViewById(R.id.fl);
        requestData();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the loading display whenever the activity is destroyed.
        loadingUtil.cancel();
    }

    @Override
    public void getPostion(int position, DailyMainListNewBean.ResponseDataBean.SalesDailysBean salesDailysBean) {
        Intent intent = new Intent(this,DailyQueryDetailActivity.class);
        intent.putExtra("salesDailysBean", salesDailysBean);
        intent.putExtra("position", position);
        startActivityForResult(intent,MY_DATA);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK under MY_DATA reloads; the list is hidden and a "refresh" is requested
        // through the view itself.
        if (requestCode==MY_DATA&&resultCode==RESULT_OK){
            refreshLoadmoreView.setVisibility(View.GONE);
            // getBackData shows the list's loading view, which showLoadingView sets up first.
            refreshLoadmoreView.showLoadingView(fl);
            refreshLoadmoreView.getBackData("refresh");
        }
    }
}
