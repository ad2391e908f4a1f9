/*
 * Shows the staffing inspection rows for a project and lets the host read back the remarks the
 * user typed for each row. The data is requested once, when the fragment attaches, through
 * Retrofit, and the result goes into an adapter that is created with the fragment. The user's
 * inputs live in a static list on AdapterStaffEstablish. getInputData pairs them by index with the
 * adapter's rows and copies the two values of each input into that row's EHR staffing remark and
 * staffing remark.
 */
package com.milevex.QPMS.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.green.bean.JMSSelfCheckGetHotelListResponseModel;
import com.green.bean.StaffOrganizeCheckBean;
import com.green.common.Constans;
import com.green.network.ExceptionHandle;
import com.green.network.ProgressSubscriber;
import com.green.network.RetrofitManager;
import com.green.network.SubscriberOnNextListener;
import com.jalriro.secretary.R;
import com.milevex.QPMS.adapter.AdapterStaffEstablish;
import com.milevex.QPMS.bean.RvInputBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class FgStaffEstablish extends Fragment {
    private RecyclerView rv_staff_establish;
    private AdapterStaffEstablish mAdapterStaffEstablish = new AdapterStaffEstablish();
    private String hotelInfo;
    private String projectID;
    private JMSSelfCheckGetHotelListResponseModel.ResponseContent hotel;
    private LinearLayoutManager mLinearLayoutManager;

    public static FgStaffEstablish newInstance(String hotelInfo, String projectID) {
        Bundle args = new Bundle();
        FgStaffEstablish fragment = new FgStaffEstablish();
        args.putString("hotelInfo", hotelInfo);
        args.putString("projectID", projectID);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        hotelInfo = getArguments().getString("hotelInfo");
        projectID = getArguments().getString("projectID");
        hotel = new Gson().fromJson(hotelInfo, JMSSelfCheckGetHotelListResponseModel.ResponseContent.class);
        // The load starts before any view exists, so setData can fill the adapter before
        // onCreateView attaches it. Unlike the other lists, this one is not reloaded on resume.
        loadData();
    }

    public List<RvInputBean> getInputs() {
        // The inputs come from a static list on the adapter class, not from this fragment's own
        // adapter instance.
        return AdapterStaffEstablish.getmInputBeans();
    }

    private void loadData() {
        Map<String, String> map = new LinkedHashMap<>();
        map.put("pageIndex", "0");
        map.put("projectID", projectID);
        map.put("pageSize", "9999");
        RetrofitManager.getInstance_QPMS(Constans.URL_LC_QPMS).dpmsService.GetSelfCheckStaffingInspect_Page(map).
                subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
                subscribe(new ProgressSubscriber(new SubscriberOnNextListener<StaffOrganizeCheckBean>() {
                    @Override
                    public void onNext(StaffOrganizeCheckBean bean) {
                        // With a zero total count the method returns without clearing the adapter,
                        // so any rows already loaded stay visible.
                        if (bean.getTotalCount() == 0) {
                            ToastUtils.showShort("没有数据");
                            return;
                        }

                        mAdapterStaffEstablish.setData(bean.getResponseContent());
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {

                    }
                }, getActivity(), map));
    }

    public List<StaffOrganizeCheckBean.ResponseContentBean> getInputData() {
        // The rows returned by getData are changed in place and then returned.
        List<StaffOrganizeCheckBean.ResponseContentBean> datas = mAdapterStaffEstablish.getData();
        List<RvInputBean> inputs = AdapterStaffEstablish.getmInputBeans();
        // inputs must have at least as many entries as datas, and index i in both lists must refer
        // to the same row. For example, row 0 receives inputs[0].val1 as its EHR remark and
        // inputs[0].val2 as its staffing remark.
        for (int i = 0; i < datas.size(); i++) {
            datas.get(i).setEHRStaffingRemark(inputs.get(i).getVal1());
            datas.get(i).setStaffingRemark(inputs.get(i).getVal2());
        }
        return datas;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fg_staff_establish, container, false);

        rv_staff_establish = (RecyclerView) view.findViewById(R.id.rv_staff_establish);
        mLinearLayoutManager = new LinearLayoutManager(getContext());
        rv_staff_establish.setLayoutManager(mLinearLayoutManager);
        rv_staff_establish.setAdapter(mAdapterStaffEstablish);
        return view;
    }

    /**
     * Returns null until onCreateView has run.
     */
    public LinearLayoutManager getLinearLayoutManager() {
        return mLinearLayoutManager;
    }
}
