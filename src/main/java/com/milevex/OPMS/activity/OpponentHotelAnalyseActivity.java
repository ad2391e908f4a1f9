/*
 * Loads competitor-hotel data for one project through GetCompatibleHotelInfo and shows it in a
 * RecyclerView, two competitor-name fields and a reason field. When state is "2", "3" or "-1", the
 * save button is hidden and the fields are disabled. Saving writes the edited fields back into the
 * loaded response content, serializes it with Gson and posts it with the jsid to
 * EditCompatibleHotelInfo, closing the screen on result code "1". In states "1" and "0", the back
 * control asks whether to save first. projectID, JsId and state come from intent extras read in
 * initPageView, and request sends projectID, so initPageView must run before process.
 */
package com.milevex.OPMS.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.green.adapter.OpponentHotelDataAdapter;
import com.green.bean.HttpResponse;
import com.green.bean.OpponentHotelAnaylseBean;
import com.green.main.BaseActivity;
import com.green.network.ExceptionHandle;
import com.green.network.ProgressSubscriber;
import com.green.network.RetrofitManager;
import com.green.network.SubscriberOnNextListener;
import com.green.widget.NoContentDialog;
import com.jalriro.secretary.R;
import com.milevex.OPMS.util.OpmsConstans;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

/**
 * 竞对分析
 */
public class OpponentHotelAnalyseActivity extends BaseActivity {

    private RelativeLayout leftbtn;
    private TextView titleTextView;
    private RelativeLayout rightBtn;
    private RecyclerView rv_opponent_data;
    private EditText et_reason;
    private EditText et_hotel_name_1;
    private EditText et_hotel_name_2;

    /**
     * Each of these is null if its intent extra is missing. state is compared only with the string
     * codes "-1", "0", "1", "2" and "3".
     */
    private String projectID;
    private String JsId;
    private String state;

    /**
     * The last loaded reply. Save edits its response content in place and sends it back, so
     * nothing can be saved until a load has arrived.
     */
    private OpponentHotelAnaylseBean mOpponentHotelAnaylseBean;
    private OpponentHotelDataAdapter mOpponentHotelDataAdapter;

    @Override
    protected void process(Bundle savedInstanceState) {
        request();
    }

    private void request() {
        Map<String, String> params = new HashMap<>();
        params.put("projectID", projectID);

        // Work is subscribed on the RxJava io scheduler and observed on the Android main thread,
        // so onNext and onError can update views directly.
        RetrofitManager.getInstance(OpmsConstans.URL)
                .dpmsService
                .GetCompatibleHotelInfo(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<OpponentHotelAnaylseBean>(new SubscriberOnNextListener<OpponentHotelAnaylseBean>() {
                    @Override
                    public void onNext(OpponentHotelAnaylseBean opponentHotelAnaylseBean) {
                        // The reply is stored even when its result code is not "1". Save then
                        // still sends its content, provided that content is not null.
                        mOpponentHotelAnaylseBean = opponentHotelAnaylseBean;
                        if ("1".equals(mOpponentHotelAnaylseBean.getResultCode())) {
                            // In states "2", "3" and "-1", saving is removed and the text fields
                            // are locked, and the adapter gets false as its extra argument. Every
                            // other state uses the two-argument constructor.
                            if ("2".equals(state)||"3".equals(state)||"-1".equals(state)) {
                                rightBtn.setVisibility(View.GONE);
                                et_hotel_name_1.setEnabled(false);
                                et_hotel_name_2.setEnabled(false);
                                et_reason.setEnabled(false);
                                mOpponentHotelDataAdapter = new OpponentHotelDataAdapter(OpponentHotelAnalyseActivity.this, mOpponentHotelAnaylseBean.getResponseContent().getCompatibleHotelInfo(), false);
                            } else {
                                mOpponentHotelDataAdapter = new OpponentHotelDataAdapter(OpponentHotelAnalyseActivity.this, mOpponentHotelAnaylseBean.getResponseContent().getCompatibleHotelInfo());
                            }
                            rv_opponent_data.setAdapter(mOpponentHotelDataAdapter);
                            // The fields are filled only on success. After an error code they stay
                            // empty and only the server message is shown.
                            et_hotel_name_1.setText(mOpponentHotelAnaylseBean.getResponseContent().getCompetitor1());
                            et_hotel_name_2.setText(mOpponentHotelAnaylseBean.getResponseContent().getCompetitor2());
                            et_reason.setText(mOpponentHotelAnaylseBean.getResponseContent().getReason());
                        } else {
                            ToastUtils.showShort(mOpponentHotelAnaylseBean.getResultMessage());
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                        ToastUtils.showShort(responeThrowable.getMessage());
                    }
                }, OpponentHotelAnalyseActivity.this, params, true));
    }

    @Override
    protected void initPageViewListener() {
        rightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Guards against a save before any load has finished, or after a reply without
                // content.
                if (mOpponentHotelAnaylseBean == null || mOpponentHotelAnaylseBean.getResponseContent() == null) {
                    return;
                }
                // The typed values overwrite the loaded ones on the same object whose hotel list
                // the adapter shows, so the JSON sent below holds the list and these three fields
                // together.
                mOpponentHotelAnaylseBean.getResponseContent().setCompetitor1(et_hotel_name_1.getText().toString());
                mOpponentHotelAnaylseBean.getResponseContent().setCompetitor2(et_hotel_name_2.getText().toString());
                mOpponentHotelAnaylseBean.getResponseContent().setReason(et_reason.getText().toString());
                String reportJson = new Gson().toJson(mOpponentHotelAnaylseBean.getResponseContent());

                Map<String, String> params = new HashMap<String, String>();
                params.put("hotelInfoJson", reportJson);
                // The server key is lowercase "jsid", while its value comes from the "JsId" extra.
                params.put("jsid", JsId);

                RetrofitManager.getInstance(OpmsConstans.URL)
                        .dpmsService
                        .EditCompatibleHotelInfo(params)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ProgressSubscriber<HttpResponse>(new SubscriberOnNextListener<HttpResponse>() {
                            @Override
                            public void onNext(HttpResponse httpResponse) {
                                // The screen closes only on a successful result code. Any other
                                // reply keeps it open.
                                ToastUtils.showShort(httpResponse.getResultMessage());
                                if ("1".equals(httpResponse.getResultCode())) {
                                    finish();
                                }
                            }

                            @Override
                            public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                                ToastUtils.showShort(responeThrowable.getMessage());
                            }
                        }, OpponentHotelAnalyseActivity.this, params, true));

            }
        });

        leftbtn.setOnClickListener(new View.OnClickListener() {

            @SuppressWarnings("deprecation")
            @Override
            public void onClick(View arg0) {
                // The save prompt appears only in states "1" and "0". Every other state, including
                // the read-only ones, closes at once.
                if ("1".equals(state) || "0".equals(state)) {

                    final NoContentDialog dialog = new NoContentDialog(OpponentHotelAnalyseActivity.this, "是否保存后返回", "直接返回", "保存返回");
                    dialog.setSendMessageListener(new NoContentDialog.SendMessageListener() {
                        @Override
                        public void onSend(String text) {
                            // The text "0" from the dialog runs the same save as the right button,
                            // and that save closes the screen once a successful reply arrives.
                            if (text.equals("0")) {
                                // If no data has loaded, the save guard returns early and the
                                // screen stays open even though the user chose to save.
                                rightBtn.performClick();
                            } else {
                                finish();
                            }
                        }
                    });
                    dialog.show();
                } else {
                    finish();
                }
            }
        });
    }

    @Override
    protected void initPageView() {
        // The extras are read before the first request, because request sends projectID.
        projectID = getIntent().getStringExtra("projectID");
        JsId = getIntent().getStringExtra("JsId");
        state = getIntent().getStringExtra("state");

        leftbtn = (RelativeLayout) findViewById(R.id.leftBtn);
        titleTextView = (TextView) findViewById(R.id.title);
        titleTextView.setText("竞对酒店分析");
        rightBtn = (RelativeLayout) findViewById(R.id.rightBtn);

        et_reason = (EditText) findViewById(R.id.et_reason);
        et_hotel_name_1 = (EditText) findViewById(R.id.et_hotel_name_1);
        et_hotel_name_2 = (EditText) findViewById(R.id.et_hotel_name_2);

        rv_opponent_data = (RecyclerView) findViewById(R.id.rv_opponent_data);
        // A RecyclerView lays out no items without a layout manager. This one gives a vertical
        // list.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rv_opponent_data.setLayoutManager(linearLayoutManager);
    }

    @Override
    protected void loadLayout() {
        setContentView(R.layout.opms_activity_opponent_analyse);
    }
}
