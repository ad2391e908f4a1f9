/*
 * Shows a quality rectification report, split into five text sections, for one project. initView
 * binds the section views and the host activity's title view, reads "ProjectID" from the arguments
 * when they exist, and then calls request. request posts that id as QPMSProjectID and, on success,
 * writes each report section into its own view. A failure code, missing content or a network error
 * is reported in a toast instead. goBack puts back the title given by setTitle and removes this
 * fragment.
 */
package com.green.fragment;

import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.jalriro.secretary.R;
import com.green.network.ExceptionHandle;
import com.green.network.ProgressSubscriber;
import com.green.network.RetrofitManager;
import com.green.network.SubscriberOnNextListener;
import com.milevex.OPMS.util.OpmsConstans;
import com.milevex.QPMS.bean.QualityRectificationBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

/**
 * des: 问题整改
 */

public class ProblemChangeFragment extends BaseFragment {
    private TextView tv_hardware;
    private TextView tv_quality;
    private TextView tv_service;
    private TextView tv_finance;
    private TextView tv_guest_good;
    private String title;
    private TextView tvTitle;
    /**
     * Stays null when no arguments were supplied, and is then still sent as the request value.
     */
    private String mLastQPMSProjectId;

    public void setTitle(String title) {
        this.title =title;
    }

    @Override
    public int getLayoutId() {
        return R.layout.opms_qc_change_problem_report;
    }

    @Override
    public void goBack() {
        tvTitle.setText(title);
        getFragmentManager().beginTransaction().remove(this).commit();
    }

    /**
     * Each call re-requests the report for the current project id and overwrites the five views on
     * success.
     */
    public void request(){
        final Map<String, String> map = new HashMap<String, String>();
        map.put("QPMSProjectID",mLastQPMSProjectId);
        RetrofitManager.getInstance(OpmsConstans.URL)
                .dpmsService
                .GetQualityRectificationReport(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<>(new SubscriberOnNextListener<QualityRectificationBean>() {
                    @Override
                    public void onNext(QualityRectificationBean qualityRectificationBean) {
                        // Here "1" is the success code; any other code shows the server's result
                        // message.
                        if("1".equals(qualityRectificationBean.getResultCode())){
                            // A success code with no content also falls back to the result
                            // message, so no view is written with empty data.
                            if(qualityRectificationBean.getResponseContent()!=null){
                                  tv_hardware.setText(qualityRectificationBean.getResponseContent().getHardWareReport());
                                  tv_quality.setText(qualityRectificationBean.getResponseContent().getCleanReport());
                                  tv_service.setText(qualityRectificationBean.getResponseContent().getServiceReport());
                                  tv_finance.setText(qualityRectificationBean.getResponseContent().getBasicManageReport());
                                  tv_guest_good.setText(qualityRectificationBean.getResponseContent().getRoomItemsReport());
                            }else {
                                ToastUtils.showShort(qualityRectificationBean.getResultMessage());
                            }
                        }else {
                            ToastUtils.showShort(qualityRectificationBean.getResultMessage());
                        }

                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        // Network and parse errors reach the user only as this toast of the
                        // exception message.
                        ToastUtils.showShort(e.getMessage());
                    }
                }, getActivity(), map, true));
    }

    @Override
    public void initView(View view) {
        tvTitle = (TextView) getActivity().findViewById(R.id.title);
        tv_hardware = (TextView) view.findViewById(R.id.tv_hardware);
        tv_quality = (TextView) view.findViewById(R.id.tv_quality);
        tv_service = (TextView) view.findViewById(R.id.tv_service);
        tv_hardware = (TextView) view.findViewById(R.id.tv_hardware);
        tv_finance = (TextView) view.findViewById(R.id.tv_finance);
        tv_guest_good = (TextView) view.findViewById(R.id.tv_guest_good);
        // Without arguments the project id is left unset instead of being read.
        if(getArguments()!=null){
            mLastQPMSProjectId = getArguments().getString("ProjectID");
        }
        // Called last because the response callback writes into the views bound above.
        request();
    }
}
