/*
 * Loads one inspection report by the ProjectID extra, fills the header TextViews with its basic
 * information and lists its problem items in a RecyclerView. The request is made only when the
 * extra is non-empty. Tapping an item adds FgQcProblemItem over the report and shows the item's
 * subject name in the header. The back button uses the header text as state: if it still reads the
 * report title, the activity finishes; otherwise the title is restored and the fragment is
 * removed.
 */
package com.milevex.OPMS.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.green.main.BaseActivity;
import com.green.network.ExceptionHandle;
import com.green.network.ProgressSubscriber;
import com.green.network.RetrofitManager;
import com.green.network.SubscriberOnNextListener;
import com.jalriro.secretary.R;
import com.milevex.OPMS.adapter.QcProblemItemAdapter;
import com.milevex.OPMS.bean.HistoryQcProblemReportBean;
import com.milevex.OPMS.bean.QcReportInfo;
import com.milevex.OPMS.fragment.FgQcProblemItem;
import com.milevex.OPMS.util.OpmsConstans;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class QcProblemDetailActivity extends BaseActivity implements View.OnClickListener {

    private RelativeLayout backLayout;
    private RelativeLayout rightLayout;
    private TextView title;
    private RecyclerView rv_problem;
    private QcProblemItemAdapter qcProblemItemAdapter;
    private TextView qchotelname;
    private TextView versionnum;
    private TextView createtime;
    private TextView hotelcode;
    private TextView lastreportscore;
    private TextView arriveTime;
    private TextView leaveTime;
    private TextView managerName;
    private TextView openingtime;
    private TextView managertype;
    private TextView employeeSum;
    private TextView rents;
    private TextView qcEmployee;
    private TextView menbercardnum;
    private TextView roomsum;
    private TextView visitsNum;
    private TextView visitsReason;
    /**
     * Set from the ProjectID extra that QcProblemActivity sends; request runs only when it is
     * non-empty.
     */
    private String projectID;
    /**
     * Fragment added by the latest item tap; onClick removes this instance when going back.
     */
    public FgQcProblemItem mFgQcProblemItem;
    public FragmentManager mSupportFragmentManager;

    @Override
    protected void loadLayout() {
        setContentView(R.layout.opms_qc_problem_report);
    }

    @Override
    protected void initPageView() {
        backLayout = (RelativeLayout) findViewById(R.id.leftBtn);
        rightLayout = (RelativeLayout) findViewById(R.id.rightBtn);
        title = (TextView) findViewById(R.id.title);
        rv_problem = (RecyclerView) findViewById(R.id.rv_problem);
        // This text is also the marker onClick compares with to choose between finishing and
        // closing an item fragment.
        title.setText("巡店报告");
        qchotelname = (TextView)findViewById(R.id.qchotelname);
        versionnum = (TextView)findViewById(R.id.versionnum);
        createtime = (TextView)findViewById(R.id.createtime);
        hotelcode = (TextView)findViewById(R.id.hotelcode);
        lastreportscore = (TextView)findViewById(R.id.lastreportscore);
        arriveTime = (TextView)findViewById(R.id.arriveTime);
        leaveTime = (TextView)findViewById(R.id.leaveTime);
        managerName = (TextView)findViewById(R.id.managerName);
        openingtime = (TextView)findViewById(R.id.openingtime);
        managertype = (TextView)findViewById(R.id.managertype);
        employeeSum = (TextView)findViewById(R.id.employeeSum);
        rents = (TextView)findViewById(R.id.rents);
        qcEmployee = (TextView)findViewById(R.id.qcEmployee);
        menbercardnum = (TextView)findViewById(R.id.menbercardnum);
        roomsum = (TextView)findViewById(R.id.roomsum);
        visitsNum = (TextView)findViewById(R.id.visitsNum);
        visitsReason = (TextView)findViewById(R.id.visitsReason);
        rv_problem.setLayoutManager(new LinearLayoutManager(this));
        qcProblemItemAdapter = new QcProblemItemAdapter(this);
        qcProblemItemAdapter.setOnItemClickListener(new QcProblemItemAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position,String projectID,String maxSubjectID,String maxSubjectName) {
                mFgQcProblemItem = new FgQcProblemItem();
                mFgQcProblemItem.setParamter(projectID,maxSubjectID);
                // The current header must be read before it is replaced with maxSubjectName below. The
                // fragment receives the report header, not the item title.
                mFgQcProblemItem.setTitle(QcProblemDetailActivity.this.title.getText().toString());
                // false here, whereas QcProblemCircleActivity passes true for the same fragment.
                mFgQcProblemItem.setDudao(false);
                mSupportFragmentManager = getSupportFragmentManager();
                // Added rather than replaced, so the report stays underneath and shows again once
                // the fragment is removed.
                mSupportFragmentManager.beginTransaction().add(R.id.rl_fragment,mFgQcProblemItem,"FgQcProblemItem").commit();
                // From now on the header differs from the report title, which tells onClick that a
                // fragment is open.
                QcProblemDetailActivity.this.title.setText(maxSubjectName);
            }
        });
        rv_problem.setAdapter(qcProblemItemAdapter);
    }

     @Override
    protected void initPageViewListener() {
        backLayout.setOnClickListener(this);
        rightLayout.setOnClickListener(this);
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        projectID = getIntent().getStringExtra("ProjectID");
        // StringUtils.isEmpty treats null and "" alike, so a missing extra shows a toast and no
        // request is sent.
        if(StringUtils.isEmpty(projectID)){
            ToastUtils.showShort("projectID为空,查询异常");
        }else {
            request();
        }



    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.leftBtn:
                // For example, after opening an item the header holds its subject name. The first
                // back press restores the report title and removes the fragment; the next one
                // finishes.
                if(title.getText().equals("巡店报告")) {
                    finish();
                } else {
                    title.setText("巡店报告");
                    mSupportFragmentManager = getSupportFragmentManager();
                    mSupportFragmentManager.beginTransaction().remove(mFgQcProblemItem).commit();
                }
                break;
            case R.id.rightBtn:
                break;
        }
    }

    /**
     * Sends only projectID to GetHistoryInspectionReportDetail. The call runs on the IO scheduler
     * and the result is delivered on the main thread; result code "1" is the only success case.
     */
    private void request() {
        Map<String, Object> params = new HashMap<>();
        params.put("projectID", projectID);
        Observable<HistoryQcProblemReportBean> observable = RetrofitManager.getInstance(OpmsConstans.URL).dpmsService.GetHistoryInspectionReportDetail(params);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<HistoryQcProblemReportBean>(new SubscriberOnNextListener<HistoryQcProblemReportBean>() {
                    @Override
                    public void onNext(HistoryQcProblemReportBean responseBody) {
                        if ("1".equals(responseBody.getResultCode())) {
                            successResponse(responseBody );
                        } else {
                            ToastUtils.showShort(responseBody.getResultMessage());
                        }

                    }

                    // Failures reported through ProgressSubscriber are shown as a short toast, and
                    // the views keep whatever they showed before.
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        ToastUtils.showShort(e.getMessage());
                    }

                }, this, params, true));
    }

    /**
     * Copies each basic-info field into its TextView, then passes the problem items to the
     * adapter. getResponseContent and getBasicInfo must both return non-null values, since they
     * are dereferenced without checks.
     */
    private void successResponse(HistoryQcProblemReportBean info ){
        QcReportInfo.ResponseContent basicInfo = info.getResponseContent().getBasicInfo();
        qchotelname.setText(basicInfo.getHotelName());
        versionnum.setText(basicInfo.getReportNo());
        createtime.setText(basicInfo.getCreateTime());
        hotelcode.setText(basicInfo.getHotelCode());
        lastreportscore.setText(basicInfo.getLastReportScore());
        arriveTime.setText(basicInfo.getArriveTime());
        leaveTime.setText(basicInfo.getLeaveTime());
        managerName.setText(basicInfo.getManagerName());
        openingtime.setText(basicInfo.getOpeningTime());
        managertype.setText(basicInfo.getManagerType());
        // Concatenating with "" makes setText receive text whatever the getter's type. An int
        // passed directly would be taken as a string resource id.
        employeeSum.setText(""+basicInfo.getEmployeesCount());
        rents.setText(""+basicInfo.getOccupancyRate());
        // A null or empty user name shows the placeholder "--|--" instead.
        if(basicInfo.getUserName()!= null && !basicInfo.getUserName().equals("")){
            qcEmployee.setText(basicInfo.getUserName());
        }else {
            qcEmployee.setText("--|--");
        }
        menbercardnum.setText(basicInfo.getMenberCardNum());
        roomsum.setText(basicInfo.getRoomNum());
        visitsNum.setText(basicInfo.getInspectionTime());
        visitsReason.setText(basicInfo.getInspectionReason());
        // The list goes to the adapter as received; this screen has no placeholder view to toggle.
        qcProblemItemAdapter.setProblemItemList(info.getResponseContent().getMaxTaskItemsList());

    }
}
