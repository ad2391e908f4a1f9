/*
 * Shows the signed-in user's cash coupon list as a paged RefreshLoadMorePlusView fed from the
 * GetExMoneyDetail service. initPageView sets the title, finds the views and calls request().
 * request() fills the container with a new list view and a MeCashAdapter and registers the
 * page-fetch callback. Each fetch adds the user id from SLoginState and raises pageIndex by one.
 */
package com.green.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.zxing.R;
import com.green.adapter.MeCashAdapter;
import com.green.bean.MeCashBean;
import com.green.network.ExceptionHandle;
import com.green.network.ProgressSubscriber;
import com.green.network.RetrofitManager;
import com.green.network.SubscriberOnNextListener;
import com.green.utils.DialogUtils;
import com.green.utils.SLoginState;
import com.green.widget.RefreshLoadMorePlusView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

public class MeCashActivity extends BaseActivity implements View.OnClickListener{
    private TextView title;
    private RelativeLayout leftBtn;
    private RelativeLayout rightBtn;
    private FrameLayout fl;
    private MeCashAdapter meCashAdapter;
    private RefreshLoadMorePlusView refreshLoadMorePlusView;

    @Override
    protected void initPageViewListener() {
        leftBtn.setOnClickListener(this);
        rightBtn.setOnClickListener(this);
    }

    @Override
    protected void initPageView(){
        title=(TextView)findViewById(R.id.title);
        title.setText("现金券");
        leftBtn = (RelativeLayout) findViewById(com.jalriro.secretary.R.id.leftBtn);
        rightBtn = (RelativeLayout) findViewById(com.jalriro.secretary.R.id.rightBtn);

        fl = (FrameLayout) findViewById(com.jalriro.secretary.R.id.fl);

        request();
    }
    private  void request(){

        fl.removeAllViews();
        refreshLoadMorePlusView = (RefreshLoadMorePlusView) LayoutInflater.from(this).inflate(com.jalriro.secretary.R.layout.default_list, null);
        meCashAdapter = new MeCashAdapter(this);
        refreshLoadMorePlusView.setmAdapter(meCashAdapter);
        fl.addView(refreshLoadMorePlusView);
        refreshLoadMorePlusView.setOnGetDataListener(new RefreshLoadMorePlusView.OnGetDataListener() {
            @Override
            public void onGetData(final Map map, final String state) {
                map.put("userId", SLoginState.getUSER_Rember_S(MeCashActivity.this));
                // pageIndex must already be a numeric string in the map passed in, and it is sent
                // one higher, e.g. "2" becomes "3". A missing or non-numeric value throws before
                // the request starts.
                map.put("pageIndex", Integer.parseInt((String) map.get("pageIndex")) + 1+"");
                RetrofitManager.getInstance().dpmsService.GetExMoneyDetail(map)
                        .subscribeOn(Schedulers.io())                //请求在新的线程中执行
                        .observeOn(AndroidSchedulers.mainThread())   //请求完成后在主线程更显UI
                        .subscribe(new ProgressSubscriber<MeCashBean>(new SubscriberOnNextListener<MeCashBean>() {
                            @Override
                            public void onNext(MeCashBean s) {
                                // Success is a result of "0". Rows come from the nested items list
                                // and either replace the list or are appended, depending on state;
                                // other states drop them.
                                if ("0".equals(s.getResult())) {
                                    List<MeCashBean.ResponseDataBean.ItemsBean> data=s.getResponseData().getItems();
                                    if (state.equals("refresh")) {
                                        refreshLoadMorePlusView.refreshOperation(data);
                                    } else if (state.equals("loadMore")) {
                                        refreshLoadMorePlusView.loadMoreOperation(data);
                                    }
                                } else {
                                    // A non-zero result is shown in the list and also passed with
                                    // its code to DialogUtils.
                                    refreshLoadMorePlusView.setErrorString(s.getMessage());
                                    DialogUtils.showLoginAgainDialog(s.getResult(), s.getMessage(), MeCashActivity.this);
                                }
                            }

                            @Override
                            public void onError(ExceptionHandle.ResponeThrowable e) {
                                // Failures already wrapped by ExceptionHandle are shown in the
                                // list view without a dialog.
                                refreshLoadMorePlusView.setErrorString(e.getMessage());
                            }
                        }, MeCashActivity.this, map,false));
            }
        });
    }


    @Override
    protected void process(Bundle savedInstanceState) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(refreshLoadMorePlusView!=null)
            refreshLoadMorePlusView.cancelLoadingView();
    }

    @Override
    protected void loadLayout() {
        setContentView(com.jalriro.secretary.R.layout.activity_me_cash);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if(id== com.jalriro.secretary.R.id.leftBtn){
            finish();
        }
    }
}
