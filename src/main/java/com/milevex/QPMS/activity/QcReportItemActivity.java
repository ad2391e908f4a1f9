/*
 * Shows one failed inspection item and lets the user load and save the rectification report text
 * for it. initPageView reads the item's labels, scores and keys from the launching intent and
 * fills the views. process then asks the server for any stored report for that ProjectID and
 * RectificationType and puts it into the edit box, so it relies on initPageView having already set
 * those two fields. The right button saves the text only when projectStatus is 1 or 2, returns the
 * typed text to the caller with result code 1, and closes the screen.
 */
package com.milevex.QPMS.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.green.common.Constans;
import com.green.main.BaseActivity;
import com.green.network.ExceptionHandle;
import com.green.network.ProgressSubscriber;
import com.green.network.RetrofitManager;
import com.green.network.SubscriberOnNextListener;
import com.jalriro.secretary.R;
import com.milevex.QPMS.bean.CommonBean;
import com.milevex.QPMS.bean.ReportZGBean;
import com.milevex.QPMS.util.Utils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.LinkedHashMap;
import java.util.Map;

public class QcReportItemActivity extends BaseActivity implements View.OnClickListener{
    private RelativeLayout leftbtn,rightbtn;
    private TextView titleTextView;
    private TextView kind_tv,suppose_tv,actual_tv,score_tv,canref_st,can_st;
    private EditText detail_edit;

    /**
     * Display-only values copied from the intent extras; nothing in this class changes them after
     * initPageView.
     */
    private  String kind,actulScore,supposedScore,score ,content;
    /**
     * rectificationType and projectID together identify the report on the server and are sent by
     * both the load and the save request.
     */
    private String rectificationType,projectID,actualscore,canscore;
    /**
     * Only the values 1 and 2 allow saving; any other value makes the right button show a "cannot
     * modify" toast instead.
     */
    private int projectStatus;//详情page传入的值，判断是什么状态。

    @Override
    protected void process(Bundle mparm) {

        // The same map is passed to ProgressSubscriber as well as to the service call.
        Map<String,String> map = new LinkedHashMap<String, String>();
        map.put("ProjectID",projectID);
        map.put("RectificationType",rectificationType);


        RetrofitManager.getInstance_QPMS(Constans.URL_LC_QPMS).dpmsService.GetRectificationInfo(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())   //结果在主线程中处理
                .subscribe(new ProgressSubscriber(new SubscriberOnNextListener<ReportZGBean>() {
                               @Override
                               public void onNext(ReportZGBean reportZGBean) {

                                   // Only result code "1" fills the edit box; any other code, or
                                   // an error, leaves it as the layout created it.
                                   if ("1".equals(reportZGBean.getResultCode())) {
                                      detail_edit.setText(reportZGBean.getResponseContent().getReport());
                                   }
                               }

                               @Override
                               public void onError(ExceptionHandle.ResponeThrowable e) {
                               }
                           }

                        ,QcReportItemActivity.this,map));


    }

    @Override
    protected void initPageView() {
        kind = getIntent().getStringExtra("kind");
        actulScore = getIntent().getStringExtra("actulScore");
        supposedScore = getIntent().getStringExtra("supposedScore");
        score = getIntent().getStringExtra("score");
        content = getIntent().getStringExtra("content");

        rectificationType = getIntent().getStringExtra("RectificationType");//获取不通过项的id
        projectID = getIntent().getStringExtra("ProjectID");//项目id
        actualscore = getIntent().getStringExtra("actualscore");//不通过项目的标准分
        canscore = getIntent().getStringExtra("canscore");//可扣分
        // Unboxing the extra means the caller must put projectStatus as an Integer; a missing
        // extra gives a NullPointerException and another type a ClassCastException.
        projectStatus = (int)getIntent().getExtras().get("projectStatus");



        leftbtn = (RelativeLayout) findViewById(R.id.leftBtn);
        rightbtn = (RelativeLayout) findViewById(R.id.rightBtn);
        titleTextView = (TextView) findViewById(R.id.title);

        kind_tv = (TextView) findViewById(R.id.kind_tv);
        suppose_tv = (TextView) findViewById(R.id.suppose_tv);
        actual_tv = (TextView) findViewById(R.id.actual_tv);
        score_tv = (TextView) findViewById(R.id.score_tv);

        canref_st = (TextView) findViewById(R.id.canref_st);
        can_st = (TextView) findViewById(R.id.can_st);

        detail_edit = (EditText) findViewById(R.id.detail_edit);

        // The item kind serves both as the screen title and as the kind field.
        titleTextView.setText(kind);
        kind_tv.setText(kind);
        suppose_tv.setText(supposedScore);
        actual_tv.setText(actulScore);
        score_tv.setText(score);

        canref_st.setText(actualscore);
        can_st.setText(canscore);
    }

    @Override
    protected void initPageViewListener() {
        leftbtn.setOnClickListener(this);
        rightbtn.setOnClickListener(this);
    }

    @Override
    protected void loadLayout() {
        setContentView(R.layout.qpms_qcsearch_report_item2);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.leftBtn://左侧按钮
                    // Hides the soft keyboard for the focused view before leaving, so it does not
                    // stay open over the previous screen.
                    Utils.hintKbOne(getApplicationContext(), getCurrentFocus());
                    finish();
                break;
            case R.id.rightBtn:           //右测按钮  保存页面上数据

                //判断状态
               if(projectStatus == 1 || projectStatus == 2 ) {//状态为1或2时可提交
                   // Same keys as the load request, plus ReportDetail holding the current text of
                   // the edit box.
                   Map<String, String> map = new LinkedHashMap<String, String>();
                   map.put("ProjectID", projectID);
                   map.put("RectificationType", rectificationType);
                   map.put("ReportDetail", detail_edit.getText().toString());

                   RetrofitManager.getInstance_QPMS(Constans.URL_LC_QPMS).dpmsService.SaveRectificationInfo(map)
                           .subscribeOn(Schedulers.io())
                           .observeOn(AndroidSchedulers.mainThread())   //结果在主线程中处理
                           .subscribe(new ProgressSubscriber(new SubscriberOnNextListener<CommonBean>() {
                                          @Override
                                          public void onNext(CommonBean commonBean) {

                                              // The toast reports the outcome, but the steps after
                                              // this branch run for both codes.
                                              if ("1".equals(commonBean.getResultCode())) {
                                                  Toast.makeText(QcReportItemActivity.this, "保存成功",200).show();
                                              } else {
                                                  Toast.makeText(QcReportItemActivity.this, "保存失败",200).show();
                                              }

                                              // The result is set even when the server did not
                                              // return "1". The caller then gets result code 1
                                              // with the typed text under "content" either way.
                                              String temp = detail_edit.getText().toString();
                                              Intent in = new Intent(QcReportItemActivity.this,QcReportActivity.class);
                                              in.putExtra("content",temp);
                                              QcReportItemActivity.this.setResult(1,in);

                                              Utils.hintKbOne(getApplicationContext(), getCurrentFocus());
                                              finish();
                                          }

                                          @Override
                                          public void onError(ExceptionHandle.ResponeThrowable e) {

                                              // A network error closes the screen without calling
                                              // setResult, so the caller receives no "content"
                                              // extra.
                                              Toast.makeText(QcReportItemActivity.this, "网络异常",200).show();

                                              finish();
                                          }
                                      }

                                   ,QcReportItemActivity.this,map));
               }else{
                   // Statuses other than 1 and 2 make no request and keep the screen open.
                   Toast.makeText(QcReportItemActivity.this, "不可修改",200).show();

               }


                break;
        }
    }

}
