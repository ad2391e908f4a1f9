/*
 * Shows a hotel list handed over as JSON and, when a hotel is tapped, asks the QPMS service for
 * that hotel's self-check data before opening AtyHotelSelfCheckMain. actionStart packs the JSON
 * and the role into the Intent. process parses the JSON into the shared adapter and registers the
 * tap handler, and the role it reads is forwarded unchanged to the next screen. initPageView looks
 * up views in the layout set by loadLayout, and initPageViewListener uses the back button it
 * finds, so these steps need that order.
 */
package com.milevex.QPMS.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.green.bean.DZSelfCheckGetHotelListResponseModel;
import com.green.bean.JMSSelfCheckGetHotelListResponseModel;
import com.green.common.Constans;
import com.green.main.BaseActivity;
import com.green.network.ExceptionHandle;
import com.green.network.ProgressSubscriber;
import com.green.network.RetrofitManager;
import com.green.network.SubscriberOnNextListener;
import com.jalriro.secretary.R;
import com.milevex.QPMS.adapter.AdapterRvHotelList;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 描述：酒店质检列表
 */
public class AtyHotelSelfCheckList extends BaseActivity implements View.OnClickListener {
    private RelativeLayout leftBtn;
    private TextView title;
//    酒店列表
    private RecyclerView rl_hotel_list;

    public static int JMS_PHONE = 1;
    public static int JMS_NO = 2;
    public static int HOTEL_OWNER = 3;
    public static int LEADER = 4;

    //    适配器
    private AdapterRvHotelList mAdapterRvHotelList = new AdapterRvHotelList(this);

    /**
     * Role read from the "position" extra; it is 0 when the extra is missing.
     */
    private int role;

    private JMSSelfCheckGetHotelListResponseModel jmsSelfCheckGetHotelListResponseModel;

    /**
     * hotelList must be the JSON of a JMSSelfCheckGetHotelListResponseModel; role is passed
     * through unchanged to AtyHotelSelfCheckMain.
     */
    public static void actionStart(Context context, String hotelList,int role) {

        Intent intent = new Intent(context, AtyHotelSelfCheckList.class);
        // The role travels under the key "position", which process reads back with the same key.
        intent.putExtra("hotelList",hotelList);
        intent.putExtra("position",role);
        context.startActivity(intent);
    }


    @Override
    protected void process(Bundle savedInstanceState) {

        String hotelList=getIntent().getStringExtra("hotelList");

        role = getIntent().getIntExtra("position", 0);
        // Gson maps the JSON fields onto the model, and the adapter gets its ResponseContent list
        // directly.
        jmsSelfCheckGetHotelListResponseModel = new Gson().fromJson(hotelList,JMSSelfCheckGetHotelListResponseModel.class);
        //设置列表数据
        List<JMSSelfCheckGetHotelListResponseModel.ResponseContent> responseContents = jmsSelfCheckGetHotelListResponseModel.getResponseContent();
        mAdapterRvHotelList.setHotelList(responseContents);
        //item 点击事件
        mAdapterRvHotelList.setOnListItemClickListener(new AdapterRvHotelList.OnListItemClickListener() {
            @Override
            public void onClick(JMSSelfCheckGetHotelListResponseModel.ResponseContent responseContent) {

                //酒店编号
                Map<String, String> map = new LinkedHashMap<>();
                // The request carries the tapped hotel's code and a fixed qcType of "1".
                map.put("hotelCode", responseContent.getHotelCode());
                map.put("qcType", "1");

                // The request uses the Constans.URL_LC_QPMS base URL. The call runs on an IO
                // thread and its callbacks on the main thread, so the toasts and the activity
                // start happen on the UI thread.
                RetrofitManager.getInstance_QPMS(Constans.URL_LC_QPMS).dpmsService
                        .GetHotelListDZSelfCheck(map)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ProgressSubscriber<DZSelfCheckGetHotelListResponseModel>(new SubscriberOnNextListener<DZSelfCheckGetHotelListResponseModel>() {
                            @Override
                            public void onNext(DZSelfCheckGetHotelListResponseModel model) {
                                String code = model.getResultCode();

                                // "1" is the success code; comparing from the literal side keeps a
                                // null code on the failure branch.
                                if ("1".equals(code)) {

                                    // A success code with no content is treated as bad hotel data.
                                    if (model.getResponseContent() != null) {

                                        // Only the response content is re-serialised to JSON for
                                        // the next screen, along with the role from the launching
                                        // Intent.
                                        AtyHotelSelfCheckMain.actionStart(AtyHotelSelfCheckList.this, new Gson().toJson(model.getResponseContent()), role);
                                    } else {

                                        ToastUtils.showShort("酒店数据异常");
                                    }
                                } else {

                                    // Non-success codes show the server's message, or nothing when
                                    // that message is empty.
                                    String resultMessage= model.getResultMessage();
                                    if (!StringUtils.isEmpty(resultMessage)){
                                        ToastUtils.showShort(resultMessage);
                                    }
                                }
                            }

                            @Override
                            public void onError(ExceptionHandle.ResponeThrowable e) {

                                // Every request failure, whatever its cause, is reported with this
                                // same no-such-hotel toast.
                                ToastUtils.showShort("没有该酒店");
                            }
                        }, AtyHotelSelfCheckList.this, map));
            }
        });
    }

    @Override
    protected void initPageViewListener() {

        leftBtn.setOnClickListener(this);
    }

    @Override
    protected void initPageView() {

        leftBtn = (RelativeLayout) findViewById(R.id.leftBtn);
        title = (TextView) findViewById(R.id.title);
        title.setText("酒店质检");
//        酒店列表
        rl_hotel_list = (RecyclerView) findViewById(R.id.rl_hotel_list);
        // A vertical linear layout shows one hotel per row.
        rl_hotel_list.setLayoutManager(new LinearLayoutManager(this));
        rl_hotel_list.setAdapter(mAdapterRvHotelList);
        
    }

    @Override
    protected void loadLayout() {

        setContentView(R.layout.aty_hotel_self_check_list);
    }

    @Override
    public void onClick(View view) {

        // Only the back button is handled here, and it closes this screen.
        switch (view.getId()) {
           case R.id.leftBtn:
                finish();
                break;
        }
    }
}
