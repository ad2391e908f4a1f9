/*
 * Shows a project's staffing check list in a view that supports refresh and load-more, and saves
 * the rows back to the server. initPageView reads projectId and projectStatus from the intent
 * extras and calls request. request builds the list view and installs a data listener, which the
 * view calls with paging params and a "refresh" or "loadMore" state. The listener adds projectID,
 * calls GetStaffingInspectPage on an IO thread, and applies the result on the main thread. Saving
 * serialises the adapter's current data to JSON, is allowed only for certain project statuses, and
 * closes the screen on success.
 */
package com.milevex.QPMS.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.zxing.R;
import com.green.adapter.StaffOrganizeCheckAdapter;
import com.green.bean.StaffOrganizeCheckBean;
import com.green.common.Constans;
import com.green.main.BaseActivity;
import com.green.network.ExceptionHandle;
import com.green.network.ProgressSubscriber;
import com.green.network.RetrofitManager;
import com.green.network.SubscriberOnNextListener;
import com.green.widget.RefreshLoadMorePlusView;
import com.milevex.OPMS.util.ToastUtil;
import com.milevex.QPMS.bean.CommonBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StaffOrganizeCheckActivity extends BaseActivity {

    private TextView title;
    private RelativeLayout leftBtn;
    private TextView righttxt;
    private RelativeLayout rightBtn;
    private FrameLayout fl;
    private RefreshLoadMorePlusView refreshLoadMorePlusView;
    private StaffOrganizeCheckAdapter staffOrganizeCheckAdapter;
    /**
     * Read from the launching intent and checked only when saving: statuses 1, 2, 5 and 7 may
     * save.
     */
    private int projectStatus;
    private String projectId;

    @Override
    protected void process(Bundle arg0) {

    }

    @Override
    protected void initPageView() {
        // The imported R is com.google.zxing.R. The ids from this app's own resources are written
        // fully qualified as com.jalriro.secretary.R.
        title = (TextView) findViewById(R.id.title);
        title.setText("人员编制核对");

        leftBtn = (RelativeLayout) findViewById(com.jalriro.secretary.R.id.leftBtn);
        righttxt = (TextView) findViewById(com.jalriro.secretary.R.id.righttxt);
        rightBtn = (RelativeLayout) findViewById(com.jalriro.secretary.R.id.rightBtn);
        righttxt.setText("保存");
        righttxt.setVisibility(View.VISIBLE);

        fl = (FrameLayout) findViewById(com.jalriro.secretary.R.id.fl);


        // Both extras must be present. Casting a missing projectStatus (null) to int throws during
        // unboxing.
        projectId = (String) getIntent().getExtras().get("projectId");
        projectStatus = (int) getIntent().getExtras().get("projectStatus");

        // request is called only after projectId is set, because the data listener reads that
        // field on every load.
        request();
    }

    @Override
    protected void initPageViewListener() {

        leftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StaffOrganizeCheckActivity.this.finish();
            }
        });

        rightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Any status other than 1, 2, 5 or 7 blocks saving and shows a "cannot modify"
                // toast.
                if (projectStatus == 1 || projectStatus == 2
                        || projectStatus == 5 || projectStatus == 7) {
                    saveInfo();
                } else {
                    Toast.makeText(StaffOrganizeCheckActivity.this, "不可以修改", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    protected void loadLayout() {
        setContentView(com.jalriro.secretary.R.layout.activity_staff_organize_check);
    }

    private void request() {

        //配置布局
        fl.removeAllViews();
        refreshLoadMorePlusView = (RefreshLoadMorePlusView) LayoutInflater.from(this).inflate(com.jalriro.secretary.R.layout.default_list, null);
        staffOrganizeCheckAdapter = new StaffOrganizeCheckAdapter(this);
        refreshLoadMorePlusView.setmAdapter(staffOrganizeCheckAdapter);
        fl.addView(refreshLoadMorePlusView);

        // The adapter gets an empty list before the data listener is attached.
        refreshLoadMorePlusView.refreshOperation(new ArrayList<>());
        //具体操作
        refreshLoadMorePlusView.setOnGetDataListener(new RefreshLoadMorePlusView.OnGetDataListener() {
            @Override
            public void onGetData(Map<String, String> params, final String state) {
                // projectID is added to the view's own params map, and the same map is passed on
                // to ProgressSubscriber.
                params.put("projectID", projectId);
                RetrofitManager.getInstance_QPMS(Constans.URL_LC_QPMS).dpmsService.GetStaffingInspectPage(params)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ProgressSubscriber(new SubscriberOnNextListener<StaffOrganizeCheckBean>() {
                            @Override
                            public void onNext(StaffOrganizeCheckBean bean) {
                                if ("1".equals(bean.getResultCode())) {
                                    List<StaffOrganizeCheckBean.ResponseContentBean> beans = bean.getResponseContent();
                                    // A successful response with any state other than "refresh" or
                                    // "loadMore" is not applied to the view.
                                    if (state.equals("refresh")) {
                                        refreshLoadMorePlusView.refreshOperation(beans);
                                    } else if (state.equals("loadMore")) {
                                        refreshLoadMorePlusView.loadMoreOperation(beans);
                                    }
                                } else {
                                    // A non-"1" result code shows the server's message through the
                                    // list view instead of changing its rows.
                                    refreshLoadMorePlusView.setErrorString(bean.getResultMessage());
                                }
                            }

                            @Override
                            public void onError(ExceptionHandle.ResponeThrowable e) {
                                refreshLoadMorePlusView.setErrorString(e.getMessage());
                            }
                        }, StaffOrganizeCheckActivity.this, params, false));
            }

        });
    }

    //保存编制检查

    private void saveInfo() {
        Map<String, String> params = new HashMap<>();
        // Sends every row the adapter currently holds, across all loaded pages, as one JSON string
        // in the taskResults parameter.
        String taskResults = new Gson().toJson(staffOrganizeCheckAdapter.getDataList());
        Log.e("MyTag", taskResults);
        params.put("taskResults", taskResults);
        RetrofitManager.getInstance_QPMS(Constans.URL_LC_QPMS).dpmsService.SaveStaffingInfo(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber(new SubscriberOnNextListener<CommonBean>() {
                    @Override
                    public void onNext(CommonBean bean) {
                        // The server message is toasted whatever the result. Only result code "1"
                        // closes the screen, so after a failure the user stays and can save again.
                        ToastUtil.showShortToast(bean.getResultMessage());
                        if ("1".equals(bean.getResultCode())) {
                            StaffOrganizeCheckActivity.this.finish();
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        // Save errors are shown through the list view's error text, the same place
                        // load errors appear.
                        refreshLoadMorePlusView.setErrorString(e.getMessage());
                    }
                }, StaffOrganizeCheckActivity.this, params, false));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers the case where request never ran and the view was never created.
        if (refreshLoadMorePlusView != null)
            refreshLoadMorePlusView.cancelLoadingView();
    }
}
