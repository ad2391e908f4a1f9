/*
 * Lists the self-check score items for one hotel and opens a rating screen when an item is tapped.
 * newInstance puts the hotel JSON, project ID and user type into the arguments, and onAttach reads
 * them back and parses the hotel with Gson. Every onResume requests the item list through Retrofit
 * on an IO thread and delivers the result on the main thread into a single adapter. onCreateView
 * attaches that adapter and makes each click start RatedItemActivity with the item and hotel
 * details. The hotel parsed in onAttach is used by both loadData and the click handler, and the
 * fragment lifecycle runs onAttach before either of them.
 */
package com.milevex.QPMS.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.green.bean.DZSelfCheckGetHotelListResponseModel;
import com.green.common.Constans;
import com.green.network.ExceptionHandle;
import com.green.network.ProgressSubscriber;
import com.green.network.RetrofitManager;
import com.green.network.SubscriberOnNextListener;
import com.green.utils.SLoginState;
import com.jalriro.secretary.R;
import com.milevex.OPMS.util.LoginState;
import com.milevex.QPMS.adapter.AdapterRvSocreItem;
import com.milevex.QPMS.bean.CheckItemResponseModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class FgScore extends Fragment {
    private RecyclerView rv_score_item;
    /**
     * Created with the fragment rather than the view, so rows loaded earlier stay in the adapter
     * when onCreateView attaches it again.
     */
    private AdapterRvSocreItem mAdapterRvSocreItem = new AdapterRvSocreItem();
    private String hotelInfo;
    private String projectID;
    private String userType;
    private DZSelfCheckGetHotelListResponseModel.ResponseContentBean hotel;

    /**
     * These argument keys must match the keys read in onAttach.
     */
    public static FgScore newInstance(String hotelInfo, String projectID, String userType) {
        Bundle args = new Bundle();
        FgScore fragment = new FgScore();
        args.putString("hotelInfo", hotelInfo);
        args.putString("projectID", projectID);
        args.putString("userType", userType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        hotelInfo = getArguments().getString("hotelInfo");
        projectID = getArguments().getString("projectID");
        userType = getArguments().getString("userType");
        // hotelInfo must be JSON for a ResponseContentBean, because loadData and the click handler
        // call methods on hotel without checking it for null.
        hotel = new Gson().fromJson(hotelInfo, DZSelfCheckGetHotelListResponseModel.ResponseContentBean.class);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume means that coming back from RatedItemActivity fetches the list
        // again.
        loadData();
    }

    private void loadData() {
        // LinkedHashMap keeps the parameters in insertion order, and the same map is also handed
        // to ProgressSubscriber.
        Map<String, String> map = new LinkedHashMap<>();
        final String name = SLoginState.getName(getActivity());
        String hotelCode = hotel.getHotelCode();
        map.put("UserId", LoginState.getUSER_UserId(getActivity()));
        map.put("TrueName", name);
        map.put("UserType", userType);
        map.put("HotelCode", hotelCode);
        // Page 0 with a page size of 9999 asks for up to 9999 items in a single page.
        map.put("PageIndex", "0");
        map.put("PageSize", "9999");
        // subscribeOn moves the request off the main thread, and observeOn brings the result back
        // so onNext can update the adapter and show a toast.
        RetrofitManager.getInstance_QPMS(Constans.URL_LC_QPMS).dpmsService.InitialSelfCheck(map).
                subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
                subscribe(new ProgressSubscriber(new SubscriberOnNextListener<CheckItemResponseModel>() {
                    @Override
                    public void onNext(CheckItemResponseModel checkItemResponseModel) {
                        // With a zero total count a toast appears, and the adapter is emptied
                        // of whatever rows it already held.
                        if (checkItemResponseModel.getTotalCount() == 0) {
                            mAdapterRvSocreItem.setData(new ArrayList<CheckItemResponseModel.ResponseContentBean>());
                            ToastUtils.showShort("没有数据");
                            return;
                        }
                        mAdapterRvSocreItem.setData(checkItemResponseModel.getResponseContent());
                    }

                    // This listener does nothing on error, so the adapter keeps the rows it
                    // already had.
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {

                    }
                }, getActivity(), map));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fg_score, container, false);
        rv_score_item = (RecyclerView) view.findViewById(R.id.rv_score_item);
        rv_score_item.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_score_item.setAdapter(mAdapterRvSocreItem);
        mAdapterRvSocreItem.setOnItemClickListener(new AdapterRvSocreItem.OnItemClickListener() {
            @Override
            public void onItemClick(CheckItemResponseModel.ResponseContentBean result) {
                Intent intent = new Intent(getContext(), RatedItemActivity.class);
                intent.putExtra("item", result.getSubjectName());
                // Concatenating with an empty string sends the task ID as a String, so a MaxTaskID
                // of 42 becomes "42".
                intent.putExtra("maxTaskId", "" + result.getMaxTaskID());
                intent.putExtra("projectID", projectID);
                // projectStatus is an int extra while qcType is the String "1", so the receiver
                // must read each one with the getter of the matching type.
                intent.putExtra("projectStatus", 1);
                intent.putExtra("hotelName", hotel.getHotelName());
                intent.putExtra("hotelCode", hotel.getHotelCode());
                intent.putExtra("isSelfCheck",true);
                intent.putExtra("qcType","1");
                startActivity(intent);
            }
        });
        return view;
    }
}
