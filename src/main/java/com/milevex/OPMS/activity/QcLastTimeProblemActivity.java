/*
 * Shows the issues recorded in a hotel's previous inspection for a project, and lets the user open
 * one issue group in an overlaid fragment. process fetches the issues using the hotelCode and
 * projectID extras and hands them to the adapter built in initPageView, so initPageView must run
 * first. Tapping an item adds FgQcProblemItem into rl_fragment and switches the header title. The
 * back button reads that title text to decide between closing the fragment and finishing the
 * activity.
 */
package com.milevex.OPMS.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.green.main.BaseActivity;
import com.green.network.ExceptionHandle;
import com.green.network.ProgressSubscriber;
import com.green.network.RetrofitManager;
import com.green.network.SubscriberOnNextListener;
import com.jalriro.secretary.R;
import com.milevex.OPMS.adapter.QcProblemItemAdapter;
import com.milevex.OPMS.bean.HistoryQcProblemReportBean;
import com.milevex.OPMS.fragment.FgQcProblemItem;
import com.milevex.OPMS.util.OpmsConstans;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class QcLastTimeProblemActivity extends BaseActivity implements View.OnClickListener {
    private RelativeLayout leftbtn;
    private String hotelcode, projectID;
    private TextView title, no_Text;
    /**
     * The most recently opened detail fragment, which is the instance the back button removes.
     */
    public FgQcProblemItem mFgQcProblemItem;
    public FragmentManager mSupportFragmentManager;
    private RecyclerView rv_problem;
    private QcProblemItemAdapter qcProblemItemAdapter;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.leftBtn:
                // The header shows the list title only while no detail fragment is open, so in
                // that case back finishes. Otherwise back restores the list title and removes the
                // open fragment.
                if (title.getText().equals(getResources().getString(R.string.opms_last_problem))) {
                    finish();
                } else {
                    title.setText(getResources().getString(R.string.opms_last_problem));
                    mSupportFragmentManager = getSupportFragmentManager();
                    mSupportFragmentManager.beginTransaction().remove(mFgQcProblemItem).commit();
                }

                break;
        }
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        if (getIntent() != null) {
            hotelcode = getIntent().getStringExtra("hotelCode");
            projectID = getIntent().getStringExtra("projectID");
        }
        Map<String, String> map = new HashMap<>();
        map.put("hotelcode", hotelcode);
        map.put("projectID", projectID);
        RetrofitManager.getInstance(OpmsConstans.URL).dpmsService.GetHistoryInspectionReportMaxTaskIssue(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<HistoryQcProblemReportBean>(new SubscriberOnNextListener<HistoryQcProblemReportBean>() {
                    @Override
                    public void onNext(HistoryQcProblemReportBean response) {
                        // Success is the result code "1". Other codes show the server message and
                        // leave the list untouched.
                        if ("1".equals(response.getResultCode())) {
                            successResponse(response);
                        } else {
                            ToastUtils.showShort(response.getResultMessage());
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        ToastUtils.showShort(e.getMessage());
                    }
                }, this, map, true));
    }

    /*得到的问题*/
    private void successResponse(HistoryQcProblemReportBean responseBean) {
        // A null or empty item list shows the no-data text in place of the list. This check calls
        // getMaxTaskItemsList() on getResponseContent() without testing it, so responseContent
        // must be non-null.
        if (responseBean.getResponseContent().getMaxTaskItemsList() == null || responseBean.getResponseContent().getMaxTaskItemsList().size() == 0) {
            no_Text.setVisibility(View.VISIBLE);
            rv_problem.setVisibility(View.GONE);
        } else {
            no_Text.setVisibility(View.GONE);
            rv_problem.setVisibility(View.VISIBLE);
            qcProblemItemAdapter.setProblemItemList(responseBean.getResponseContent().getMaxTaskItemsList());
        }
    }

    @Override
    protected void initPageViewListener() {
        leftbtn.setOnClickListener(this);
    }

    @Override
    protected void initPageView() {
        leftbtn = (RelativeLayout) findViewById(R.id.leftBtn);
        title = (TextView) findViewById(R.id.title);
        rv_problem = (RecyclerView) findViewById(R.id.rv_problem);
        no_Text = (TextView) findViewById(R.id.no_Text);
        rv_problem.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is created here, before process fills it, and its click listener opens the
        // detail view.
        qcProblemItemAdapter = new QcProblemItemAdapter(this);
        qcProblemItemAdapter.setOnItemClickListener(new QcProblemItemAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, String projectID, String maxSubjectID, String maxSubjectName) {
                mFgQcProblemItem = new FgQcProblemItem();
                mFgQcProblemItem.setDudao(true);
                // The fragment is given the current list title. The header then switches to
                // maxSubjectName, and that change is what makes the next back press remove the fragment
                // instead of finishing.
                mFgQcProblemItem.setTitle(title.getText().toString());
                mFgQcProblemItem.setParamter(projectID, maxSubjectID);
                mSupportFragmentManager = getSupportFragmentManager();
                // The fragment is added into rl_fragment rather than replacing anything, so it
                // sits over the list. No back-stack entry is made, which is why onClick removes it
                // directly.
                mSupportFragmentManager.beginTransaction().add(R.id.rl_fragment, mFgQcProblemItem, "FgQcProblemItem").commit();
                title.setText(maxSubjectName);
            }
        });
        rv_problem.setAdapter(qcProblemItemAdapter);
    }

    @Override
    protected void loadLayout() {
        setContentView(R.layout.opms_qc_problem_last_time);
    }
}
