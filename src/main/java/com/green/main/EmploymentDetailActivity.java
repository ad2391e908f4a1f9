/*
 * Shows the detail of one phase. It reads phaseId, showBtn, orderNo and content from the starting
 * Intent and posts phaseId to the GetEmployDetail service. The request runs on the IO scheduler
 * and its result is handled on the main thread. A successful reply builds an RvHFAdapter from the
 * main detail and the sub-detail list. The loading view is dismissed on success, on a non-zero
 * result and on error. The right header button opens RoomCommentActivity, and the loading view's
 * refresh callback re-runs the same request.
 */
package com.green.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.zxing.R;
import com.green.adapter.RvHFAdapter;
import com.green.bean.EmployDetailBean;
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

public class EmploymentDetailActivity extends BaseActivity {
    private RelativeLayout leftBtn;
    private RelativeLayout rightBtn;

    private RecyclerView recyclerView;

    private RvHFAdapter rvHFAdapter;

    private String phaseId;

    /**
     * Read with a default of 0 when the extra is absent; the values 1 and 2 hide the comment
     * button, and the value is also handed to the adapter.
     */
    private int showBtn;

    private String orderNo;
    private TextView title;
    private TextView righttxt;
    private LoadingUtil loadingUtil;

    private String content;

    @Override
    protected void initPageView() {
        title = (TextView) findViewById(R.id.title);
        righttxt = (TextView) findViewById(com.jalriro.secretary.R.id.righttxt);
        title.setText("详情");
        righttxt.setText("点评");
        righttxt.setVisibility(View.VISIBLE);
        leftBtn = (RelativeLayout) findViewById(com.jalriro.secretary.R.id.leftBtn);
        rightBtn = (RelativeLayout) findViewById(com.jalriro.secretary.R.id.rightBtn);
        recyclerView = (RecyclerView) findViewById(com.jalriro.secretary.R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        phaseId = getIntent().getStringExtra("phaseId");
        showBtn = getIntent().getIntExtra("showBtn", 0);
        orderNo = getIntent().getStringExtra("orderNo");
        content = getIntent().getStringExtra("content");
        loadingUtil = new LoadingUtil(this);
        loadingUtil.show();
        // With showBtn 1 or 2 the right button is removed from the layout (GONE); any other value,
        // including the default 0, leaves it visible.
        if (showBtn==1||showBtn==2){
            rightBtn.setVisibility(View.GONE);
        }
        // The request is started only after the extras are read, because phaseId is its only
        // parameter.
        request();
    }

    @Override
    protected void initPageViewListener() {
    }

    private void request() {
        Map<String, String> params = new HashMap<>();
        params.put("phaseId", phaseId);
        RetrofitManager.getInstance().dpmsService.GetEmployDetail(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<>(new SubscriberOnNextListener<EmployDetailBean>() {
                    @Override
                    public void onNext(EmployDetailBean employDetailBean) {
                        loadingUtil.cancel();
                        // Only the result "0" counts as success; any other code, including null,
                        // goes to showLoginAgainDialog together with the server message.
                        if ("0".equals(employDetailBean.getResult())) {
                            EmployDetailBean.ResponseDataBean.MainDetailBean mainDetailBean = employDetailBean.getResponseData().getMainDetail();
                            List<EmployDetailBean.ResponseDataBean.SubDetailsBean> subDetaileList = employDetailBean.getResponseData().getSubDetails();
                            // A new adapter is created on each successful reply, so a refresh
                            // replaces the whole list instead of adding to it.
                            rvHFAdapter = new RvHFAdapter(EmploymentDetailActivity.this, mainDetailBean, subDetaileList, showBtn, orderNo,phaseId);
                            recyclerView.setAdapter(rvHFAdapter);
                        } else {
                            DialogUtils.showLoginAgainDialog(employDetailBean.getResult(), employDetailBean.getMessage(), EmploymentDetailActivity.this);
                        }

                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                        loadingUtil.cancel();
                        DpmsToast.showWithCustomDuration(EmploymentDetailActivity.this, responeThrowable.getMessage(), Toast.LENGTH_SHORT);
                    }
                }, this, params, false));
    }


    @Override
    protected void loadLayout() {
        setContentView(com.jalriro.secretary.R.layout.activity_employment_detail);
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        leftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        rightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(EmploymentDetailActivity.this,RoomCommentActivity.class);
                // content is passed on unchanged from this screen's own Intent, so it is null when
                // the caller supplied none.
                intent.putExtra("content",content);
                intent.putExtra("phaseId",phaseId);
                startActivity(intent);
            }
        });
        // A refresh shows the loading view again and repeats the request with the same phaseId.
        loadingUtil.setOnRefreshDataListener(new LoadingUtil.OnRefreshDataListener() {
            @Override
            public void onRefreshData() {
                loadingUtil.show();
                request();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses the loading view as the activity goes away, in case a request is still
        // pending.
        loadingUtil.cancel();
    }
}
