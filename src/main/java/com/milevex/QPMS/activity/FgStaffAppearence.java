/*
 * Lists the staff appearance inspection records for a project and opens an editable detail screen
 * for a tapped record. The list is fetched through Retrofit on every onResume. A tap sends a
 * separate Volley request for that record's detail. A successful detail response fills the shared
 * netImgs list with the record's photos and starts StaffAppearanceDetailActivity with the
 * TYPE_UPDATE type. onAttach parses the hotel from its JSON argument, and getDetailSuc uses that
 * hotel only for its name.
 */
package com.milevex.QPMS.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.green.bean.JMSSelfCheckGetHotelListResponseModel;
import com.green.common.Constans;
import com.green.network.ExceptionHandle;
import com.green.network.ProgressSubscriber;
import com.green.network.RetrofitManager;
import com.green.network.SubscriberOnNextListener;
import com.jalriro.secretary.R;
import com.milevex.QPMS.adapter.AdapterRvStaffAppearance;
import com.milevex.QPMS.bean.StaffAppearanceListInfo;
import com.milevex.QPMS.bean.StaffInfoBean;
import com.milevex.QPMS.nethelper.VolleyRequestNethelper;
import com.milevex.QPMS.util.QpmsConstans;
import com.milevex.QPMS.util.Utils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class FgStaffAppearence extends Fragment {
    private RecyclerView rv_staff_appearance;
    private AdapterRvStaffAppearance mAdapterRvStaffAppearance = new AdapterRvStaffAppearance();
    /**
     * Both newInstance and onAttach use this key, so the project ID written and read always go
     * through the same string.
     */
    private static String PROJECT_ID = "projectID";
    private String projectID;
    private VolleyRequestNethelper request;
    private String hotelInfo;
    private JMSSelfCheckGetHotelListResponseModel.ResponseContent hotel;
    private static final int TYPE_INSERT = 1;
    /**
     * Sent as the Type extra when a record that was opened from the list is shown in detail.
     */
    private static final int TYPE_UPDATE = 2;
    /**
     * Holds the photos of the most recently fetched detail. getDetailSuc clears it before
     * refilling it, and onDestroy clears it as well.
     */
    private List<StaffInfoBean.responseContent.AppearancePhotoList> netImgs = new ArrayList<>();

    public static FgStaffAppearence newInstance(String hotelInfo,String projectID) {
        Bundle args = new Bundle();
        FgStaffAppearence fragment = new FgStaffAppearence();
        args.putString(PROJECT_ID, projectID);
        args.putString("hotelInfo", hotelInfo);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        projectID = getArguments().getString(PROJECT_ID);
        hotelInfo = getArguments().getString("hotelInfo");
        hotel = new Gson().fromJson(hotelInfo, JMSSelfCheckGetHotelListResponseModel.ResponseContent.class);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (netImgs != null) {
            netImgs.clear();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fg_staff_appearence, container, false);

        rv_staff_appearance = (RecyclerView) view.findViewById(R.id.rv_staff_appearance);
        rv_staff_appearance.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_staff_appearance.setAdapter(mAdapterRvStaffAppearance);
        mAdapterRvStaffAppearance.setOnItemClickListener(new AdapterRvStaffAppearance.OnItemClickListener() {
            @Override
            public void onItemClick(StaffAppearanceListInfo.responseContent content) {
                // The row supplies only its ID, and the details shown come from a fresh network
                // request.
                getDetailRequest(content.getAppearanceID());
            }
        });
        return view;
    }

    private void getDetailRequest(final String appearanceID) {//获取详情
        Map<String, String> map = new HashMap<>();
        map.put("AppearanceID", appearanceID);
        map.put("projectID", projectID);
        // Each tap replaces the request field with a new helper whose URL is QpmsConstans.URL
        // followed by the endpoint name.
        request = new VolleyRequestNethelper(getContext(), QpmsConstans.URL + "GetAppearanceByAppearanceID", map);
        request.setOnResponse(new VolleyRequestNethelper.OnRequestBack() {
            @Override
            public void onResponse(String result) {
                // The response can arrive after the fragment has detached, and returning here
                // skips parsing and startActivity, which both need a host activity.
                if (getActivity() == null) {
                    return;
                }
                Log.e("QQQ", result);
                StaffInfoBean bean = Utils.jsonResolve(result, StaffInfoBean.class);
                // The appearanceID comes from the tapped row, not from the response.
                getDetailSuc(bean, appearanceID);
            }

            @Override
            public void onErroResponse(VolleyError error) {
                // Every Volley failure shows this same network dialog, whatever its actual cause.
                Utils.showDialog(getContext(), "网络连接不可用!");
            }
        });
        request.sendRequest();
    }



    private void getDetailSuc(StaffInfoBean bean, String appearanceID) {
        // A result code of "1" is treated as success, and any other code shows the message
        // returned by the server.
        if (bean.getResultCode().equals("1")) {
            StaffInfoBean.responseContent content = bean.getResponseContent();
            // If the call succeeds but has no content, nothing happens and no screen opens.
            if (content != null) {
                netImgs.clear();
                String StaffName = content.getStaffName();
                String staffJob = content.getStaffJob();
                String description = content.getDescription();
                // An empty photo array leaves netImgs empty after the clear, and the detail screen
                // still opens with no photos.
                if (content.getAppearancePhotoList().length > 0) {
                    for (int j = 0; j < content.getAppearancePhotoList().length; j++) {
                        netImgs.add(content.getAppearancePhotoList()[j]);
                    }
                }
                Intent intent = new Intent(getContext(), StaffAppearanceDetailActivity.class);
                intent.putExtra("StaffName", StaffName);
                intent.putExtra("StaffJob", staffJob);
                intent.putExtra("Description", description);
                intent.putExtra("AppearanceID", appearanceID);
                // The cast works because ArrayList is Serializable, but the photo element type
                // must also be serializable for the extra to be written.
                intent.putExtra("PhotoList", (Serializable) netImgs);
                intent.putExtra("ProjectID", projectID);
                intent.putExtra("Type", TYPE_UPDATE);
                intent.putExtra("hotelName", hotel.getHotelName());
                startActivity(intent);
            }
        } else {
            Utils.showDialog(getContext(), bean.getResultMessage());
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the list each time the fragment resumes, for example after returning from the
        // detail screen.
        loadData();
    }

    private void loadData() {
        Map<String, String> map = new LinkedHashMap<>();
        map.put("pageIndex", "0");
        map.put("projectID", projectID);
        map.put("pageSize", "9999");
        RetrofitManager.getInstance_QPMS(Constans.URL_LC_QPMS).dpmsService.GetStaffAppearanceInspect_Page(map).
                subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
                subscribe(new ProgressSubscriber(new SubscriberOnNextListener<StaffAppearanceListInfo>() {
                    @Override
                    public void onNext(StaffAppearanceListInfo bean) {
                        // With a zero total count the adapter is emptied of rows from an
                        // earlier load.
                        if (bean.getTotalCount() > 0) {
                            // The response content is an array. It is copied into a new ArrayList
                            // because Arrays.asList returns a fixed-size list.
                            List<StaffAppearanceListInfo.responseContent> datas = new ArrayList<>(Arrays.asList(bean.getResponseContent()));
                            mAdapterRvStaffAppearance.setData(datas);
                        } else {
                            mAdapterRvStaffAppearance.setData(new ArrayList<StaffAppearanceListInfo.responseContent>());
                        }
                    }

                    // Errors are ignored here, so the list keeps its previous rows.
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {

                    }
                }, getActivity(), map));
    }
}
