/*
 * Loads the hotels visible to the logged-in leader from the QPMS service as soon as process runs,
 * and shows them in a list. Tapping a hotel opens AtyHotelSelfCheckMainDD in LEADER mode for that
 * hotel code. initPageView creates the adapter and wires the tap handler, and process fills that
 * same adapter when the response arrives, so the adapter must exist before a response is
 * delivered.
 */
package com.milevex.QPMS.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.green.bean.JMSSelfCheckGetHotelListResponseModel;
import com.green.common.Constans;
import com.green.main.BaseActivity;
import com.green.network.ExceptionHandle;
import com.green.network.ProgressSubscriber;
import com.green.network.RetrofitManager;
import com.green.network.SubscriberOnNextListener;
import com.green.utils.SLoginState;
import com.jalriro.secretary.R;
import com.milevex.OPMS.util.LoginState;
import com.milevex.QPMS.adapter.AdapterRvHotelList;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 描述：领导查看的酒店质检列表
 */
public class AtyHotelSelfCheckListLeader extends BaseActivity {
    private RelativeLayout leftBtn;
    private RecyclerView rv_hotel_list;
    private String UserId = "";
    private String AreaId = "";

    private String HotelCode = "";
    /**
     * These are sent as strings in the request; the class issues this one request only and asks
     * for no further pages.
     */
    private String pageIndex = "0";
    private String pageSize = "9999";
    private AdapterRvHotelList mAdapterRvHotelList;
    private Context context;

    private View popSelect;

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, AtyHotelSelfCheckListLeader.class);
        context.startActivity(intent);
    }

    @Override
    protected void process(Bundle savedInstanceState) {

//        获取酒店列表
        Map<String, String> params = new LinkedHashMap<>();
        UserId = SLoginState.getUserNo(this);
        // The request's UserId comes from LoginState, not from the UserId field set just above.
        params.put("UserId", LoginState.getUSER_UserId(this));
        // AreaId and HotelCode go into the request as empty strings, and nothing in this class
        // changes them.
        params.put("AreaId", AreaId);
        params.put("HotelCode", HotelCode);
        params.put("pageIndex", pageIndex);
        params.put("pageSize", pageSize);

        RetrofitManager.getInstance_QPMS(Constans.URL_LC_QPMS)
                .dpmsService
                .GetCQHotelList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<JMSSelfCheckGetHotelListResponseModel>(new SubscriberOnNextListener<JMSSelfCheckGetHotelListResponseModel>() {
            @Override
            public void onNext(JMSSelfCheckGetHotelListResponseModel jmsSelfCheckGetHotelListResponseModel) {
                String code = jmsSelfCheckGetHotelListResponseModel.getResultCode();

                // "1" means success; any other code, including null, goes to the message branch.
                if ("1".equals(code)) {
                    // Only a positive totalCount updates the list; with zero, the adapter keeps
                    // whatever it held and a toast is shown.
                    int totalCount = jmsSelfCheckGetHotelListResponseModel.getTotalCount();
                    if (totalCount > 0) {
                        mAdapterRvHotelList.setHotelList(jmsSelfCheckGetHotelListResponseModel.getResponseContent());
                    } else {

                        ToastUtils.showShort("没有酒店");
                    }
                } else {
                    // Failure codes show the server message when it is not empty.
                    String resultMessage= jmsSelfCheckGetHotelListResponseModel.getResultMessage();
                    if (!StringUtils.isEmpty(resultMessage)){
                        ToastUtils.showShort(resultMessage);
                    }
                }
            }
            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                // Request errors are only logged; the list stays as it was and no message is
                // shown.
                Log.d("jordan", "onError: ");
            }
        }, this, params));
    }

    @Override
    protected void initPageViewListener() {

    }

    @Override
    protected void initPageView() {

        // The adapter gets the application context, while the Activity is kept in context for
        // starting the next screen from the tap handler.
        mAdapterRvHotelList = new AdapterRvHotelList(getApplicationContext());
        context = this;

        leftBtn = (RelativeLayout) findViewById(R.id.leftBtn);
        // The back button finishes the activity after dropping the adapter reference.
        leftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                mAdapterRvHotelList = null;
                finish();
            }
        });

        mAdapterRvHotelList.setOnListItemClickListener(new AdapterRvHotelList.OnListItemClickListener() {
            @Override
            public void onClick(JMSSelfCheckGetHotelListResponseModel.ResponseContent responseContent) {
                // Only the hotel code is passed on; the detail screen gets no JSON from this list.
                AtyHotelSelfCheckMainDD.actionStart(context, responseContent.getHotelCode(), AtyHotelSelfCheckMainDD.LEADER);
            }
        });

//        酒店列表
        rv_hotel_list = (RecyclerView) findViewById(R.id.rv_hotel_list);
        // One hotel per row, laid out vertically.
        rv_hotel_list.setLayoutManager(new LinearLayoutManager(this));
        rv_hotel_list.setAdapter(mAdapterRvHotelList);
    }

    @Override
    protected void loadLayout() {

        setContentView(R.layout.aty_hotel_self_check_list_leader);
    }


}
