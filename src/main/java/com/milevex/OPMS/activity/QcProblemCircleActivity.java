/*
 * Shows the problem items of a project's previous inspection in a RecyclerView, fetched by the
 * projectID intent extra. Tapping an item adds FgQcProblemItem on top of the list in rl_fragment
 * and puts the item's subject name in the header. The header text doubles as navigation state: the
 * back button compares it with the list title. If it matches, the activity finishes; if not, the
 * header is restored and the fragment is removed.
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

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class QcProblemCircleActivity extends BaseActivity implements View.OnClickListener {

    private RecyclerView rv_problem;
    private String projectID;
    private QcProblemItemAdapter qcProblemItemAdapter;
    private RelativeLayout leftbtn;
    private TextView no_Text;
    private TextView title;
    /**
     * Fragment shown over the list; set on each item tap and removed by the back button while the
     * header differs from the list title.
     */
    public FgQcProblemItem mFgQcProblemItem;
    private String hotelcode;
    public FragmentManager mSupportFragmentManager;

    @Override
    protected void loadLayout() {
        setContentView(R.layout.opms_qc_problem_last_time);
    }

    @Override
    protected void initPageView() {
        leftbtn = (RelativeLayout) findViewById(R.id.leftBtn);
        title = (TextView) findViewById(R.id.title);
        // This exact text is also what onClick compares against to tell the plain list from an
        // open item.
        title.setText("上次问题闭环");

        rv_problem = (RecyclerView) findViewById(R.id.rv_problem);
        no_Text = (TextView) findViewById(R.id.no_Text);
        rv_problem.setLayoutManager(new LinearLayoutManager(this));
        qcProblemItemAdapter = new QcProblemItemAdapter(this);
        qcProblemItemAdapter.setOnItemClickListener(new QcProblemItemAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, String projectID, String maxSubjectID,String maxSubjectName) {
                mFgQcProblemItem = new FgQcProblemItem();
                // true here, whereas QcProblemDetailActivity passes false for the same fragment.
                mFgQcProblemItem.setDudao(true);
                // The current header must be read before it is replaced with maxSubjectName below. The
                // order of these steps matters.
                mFgQcProblemItem.setTitle(QcProblemCircleActivity.this.title.getText().toString());
                mFgQcProblemItem.setParamter(projectID, maxSubjectID);
                mSupportFragmentManager = getSupportFragmentManager();
                // Added rather than replaced under the tag FgQcProblemItem, so the list stays
                // underneath and reappears when the fragment is removed.
                mSupportFragmentManager.beginTransaction().add(R.id.rl_fragment, mFgQcProblemItem, "FgQcProblemItem").commit();
                // Once the header differs from the list title, onClick treats a fragment as open.
                QcProblemCircleActivity.this.title.setText(maxSubjectName);
            }
        });
        rv_problem.setAdapter(qcProblemItemAdapter);
    }

    @Override
    protected void initPageViewListener() {
        leftbtn.setOnClickListener(this);
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        // The extra key here is lowercase projectID, while QcProblemDetailActivity reads
        // ProjectID. A missing extra leaves projectID null, and it is still sent.
        if (getIntent() != null) {
            projectID = getIntent().getStringExtra("projectID");
        }
        Map<String, String> params = new HashMap<>();
        params.put("hotelcode", "");
        params.put("projectID", projectID);
        // Runs on the IO scheduler with the result delivered on the main thread;
        // ProgressSubscriber gets true as its last argument, like the detail screen.
        Observable<HistoryQcProblemReportBean> observable = RetrofitManager.getInstance(OpmsConstans.URL).dpmsService.GetHistoryInspectionReportMaxTaskIssue(params);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<HistoryQcProblemReportBean>(new SubscriberOnNextListener<HistoryQcProblemReportBean>() {
                    @Override
                    public void onNext(HistoryQcProblemReportBean responseBody) {
                        //1:成功
                        if ("1".equals(responseBody.getResultCode())) {
                            successResponse(responseBody);
                        } else {
                            ToastUtils.showShort(responseBody.getResultMessage());
                        }

                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        ToastUtils.showShort(e.getMessage());
                    }

                }, this, params, true));
    }

    private void successResponse(HistoryQcProblemReportBean historyQcProblemReportBean) {
        // The response content itself must be non-null, since it is dereferenced before the list
        // check. A null or empty list shows no_Text and hides the RecyclerView; otherwise the
        // reverse, and the adapter gets the list.
        if (historyQcProblemReportBean.getResponseContent().getMaxTaskItemsList() == null || historyQcProblemReportBean.getResponseContent().getMaxTaskItemsList().size() == 0) {
            no_Text.setVisibility(View.VISIBLE);
            rv_problem.setVisibility(View.GONE);
        } else {
            no_Text.setVisibility(View.GONE);
            rv_problem.setVisibility(View.VISIBLE);
            qcProblemItemAdapter.setProblemItemList(historyQcProblemReportBean.getResponseContent().getMaxTaskItemsList());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.leftBtn:
                // With one item open the header holds its subject name, so the first back press
                // closes the fragment and the second, once the title is restored, finishes the
                // activity.
                if(title.getText().equals("上次问题闭环")) {
                    finish();
                } else {
                    title.setText("上次问题闭环");
                    mSupportFragmentManager = getSupportFragmentManager();
                    // Removes the fragment stored by the most recent item tap.
                    mSupportFragmentManager.beginTransaction().remove(mFgQcProblemItem).commit();
                }
                break;
        }
    }
}
