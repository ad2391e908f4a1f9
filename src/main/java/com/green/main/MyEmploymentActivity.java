/*
 * Shows the signed-in user's secondment list (titled 我的借调) in a pull-to-refresh, load-more list
 * that sits inside a FrameLayout. loadLayout sets the content view, initPageView binds the header
 * and the container, and initPageViewListener wires the back button, so the views must be bound
 * before listeners are attached. Each onResume rebuilds the list view and its adapter through
 * request. The list view then asks for pages through its data listener, which calls GetMyEmploy
 * and hands the result back to that same list view.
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
import com.green.adapter.MyEmploymentAdapter;
import com.green.bean.MyEmployPlusBean;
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
 * 我的借调
 * 
 */
public class MyEmploymentActivity extends BaseActivity {

    private TextView title;

    private RelativeLayout leftBtn, rightBtn;

    /**
     * Holds only the current RefreshLoadMorePlusView; request empties it before adding a new one.
     */
    private FrameLayout fl;

    private MyEmploymentAdapter myEmploymentAdapter;

    @Override
    protected void initPageViewListener()
    {
        leftBtn.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                MyEmploymentActivity.this.finish();
            }
        });
    }

    @Override
    protected void initPageView()
    {
        // The title view id comes from the zxing library's R class, not the app's own R.
        title = (TextView) findViewById(com.google.zxing.R.id.title);
        title.setText("我的借调");
        leftBtn = (RelativeLayout) findViewById(R.id.leftBtn);
        rightBtn = (RelativeLayout) findViewById(R.id.rightBtn);
        rightBtn.setVisibility(View.GONE);

        fl = (FrameLayout) findViewById(R.id.fl);

    }

    @Override
    protected void loadLayout()
    {
        setContentView(R.layout.activity_room_my_publish);
    }

    /**
     * Kept as a field so the network callbacks and onDestroy reach the list view built by the
     * latest request call.
     */
    private RefreshLoadMorePlusView refreshLoadMorePlusView;

    private void request()
    {
        // Clearing first stops repeated onResume calls from stacking list views, and each call
        // starts with a new, empty adapter.
        fl.removeAllViews();
        refreshLoadMorePlusView = (RefreshLoadMorePlusView) LayoutInflater.from(
                MyEmploymentActivity.this).inflate(R.layout.room_publish_list, null);
        myEmploymentAdapter = new MyEmploymentAdapter(MyEmploymentActivity.this);
        refreshLoadMorePlusView.setmAdapter(myEmploymentAdapter);
        fl.addView(refreshLoadMorePlusView);

        refreshLoadMorePlusView.setOnGetDataListener(new RefreshLoadMorePlusView.OnGetDataListener()
        {

            @Override
            public void onGetData(Map map,final String state)
            {
                // The list view supplies the map, and the user id is added to every page request
                // so the server filters by the signed-in user.
                map.put("userId", SLoginState.getUSER_Rember_S(MyEmploymentActivity.this));

                RetrofitManager.getInstance().dpmsService.GetMyEmploy(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<MyEmployPlusBean>(new SubscriberOnNextListener<MyEmployPlusBean>()   {
                    @Override
                    public void onNext(MyEmployPlusBean myEmployPlusBean) {
                        // A result of "0" is treated as success; any other value shows the
                        // server's message in the list's error area.
                        if ("0".equals(myEmployPlusBean.getResult())) {
                            List<MyEmployPlusBean.ResponseDataBean.MyEmployBean> data = myEmployPlusBean.getResponseData().getMyEmploy();
                            // state tells which action asked for data: "refresh" goes to
                            // refreshOperation, "loadMore" goes to loadMoreOperation, and any
                            // other value drops the data.
                            if(state.equals("refresh")){
                                refreshLoadMorePlusView.refreshOperation(data);
                            }else if(state.equals("loadMore")){
                                refreshLoadMorePlusView.loadMoreOperation(data);
                            }

                        }else{
                            refreshLoadMorePlusView.setErrorString(myEmployPlusBean.getMessage());
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable throwable) {
                        // Network or parse failures show the exception message in the same error
                        // area.
                        refreshLoadMorePlusView.setErrorString(throwable.getMessage());
                    }
                }, MyEmploymentActivity.this, map, false));

            }
        });

    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // The field is null if the activity is destroyed before its first onResume, because only
        // request creates it.
        if (refreshLoadMorePlusView != null)
        {
            refreshLoadMorePlusView.cancelLoadingView();
        }

    }

    @Override
    protected void process(Bundle savedInstanceState)
    {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK)
        {
            if (requestCode == 521)
            {
                data.getBooleanExtra("isRefresh", false);
            }

        }
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // Reloading on every resume means that coming back from another screen shows fresh data.
        request();
    }

}
