/*
 * Searches agreements by date range, agreement number and company name, and lists them through
 * refresh and load-more requests. Each search in requestData discards the previous list view and
 * inflates a new RefreshLoadMoreView with its own adapter. It answers that view's data requests by
 * adding the current filter fields and a user id from SLoginState to the view's map. When the
 * adapter reports a chosen row through getPostion, the detail screen opens with request code 0. If
 * a detail screen returns RESULT_OK, isChange records it, and this screen reports RESULT_OK to its
 * own caller when left by either the back button or the system back key.
 */
package com.green.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.green.adapter.ProtocolUnionCheckAdapter;
import com.green.bean.AgreementInfoBean;
import com.green.network.ExceptionHandle;
import com.green.network.ProgressSubscriber;
import com.green.network.RetrofitManager;
import com.green.network.SubscriberOnNextListener;
import com.green.utils.NetUtil;
import com.green.utils.SLoginState;
import com.green.utils.StringUtils;
import com.green.widget.DataAdapter;
import com.green.widget.LoadingUtil;
import com.green.widget.RefreshLoadMoreView;
import com.jalriro.secretary.R;
import com.milevex.OPMS.util.DatePickerUtil;
import com.milevex.OPMS.util.ToastUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

public class ProtocolUnionCheckActivity extends BaseActivity implements View.OnClickListener, ProtocolUnionCheckAdapter.OnMyPositionListener {
    private RelativeLayout leftBtn;
    private DataAdapter dataAdapter;
    private TextView beginTime, endTime, check;
    private EditText etProtocol, etCompany;
    private FrameLayout fl;
    /**
     * Replaced by a newly inflated view on each search that gets past the network check; the one
     * found in initPageView is overwritten at that point.
     */
    private RefreshLoadMoreView refreshLoadmoreView;
    //加载框
    private LoadingUtil loadingUtil;
    //是否改变
    private boolean isChange = false;

    @Override
    protected void loadLayout() {
        setContentView(R.layout.activity_protocol_union_check);
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        // loadingUtil must already exist from initPageView. A retry runs a full new search, and
        // requestData shows the loading view itself.
        loadingUtil.setOnRefreshDataListener(new LoadingUtil.OnRefreshDataListener() {
            @Override
            public void onRefreshData() {
                requestData();
            }
        });
        check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An offline tap stops here with a toast, so the current list stays as it is; the
                // retry path above skips this check.
                if (!NetUtil.isNetworkAvailable()) {           //判断网络是否可用
                    ToastUtil.showShortToast("当前网络不可用，请检查网络情况");
                    return;
                }
                requestData();
            }
        });
    }

    private void requestData() {
        loadingUtil.show();
        // Starting at index 1 keeps the first child of fl in place while removing the list view
        // that a previous search added after it.
        int count = fl.getChildCount();
        for (int i = 1; i < count; i++) {
            fl.removeViewAt(i);
        }
        // When noNet reports true the method stops here, after the old list is already gone and
        // before a new one is added.
        if (loadingUtil.noNet())
            return;
        // Inflated with a null parent and added to fl by hand, so each search gets a fresh view;
        // the adapter below is also new each time, and the activity receives row choices through
        // getPostion.
        refreshLoadmoreView = (RefreshLoadMoreView) LayoutInflater.from(ProtocolUnionCheckActivity.this).inflate(R.layout.protocol_union_list,null);
        fl.addView(refreshLoadmoreView);
        dataAdapter = new ProtocolUnionCheckAdapter(ProtocolUnionCheckActivity.this);
        ((ProtocolUnionCheckAdapter) dataAdapter).setOnMyPositionListener(this);
        refreshLoadmoreView.setmAdapter(dataAdapter);
        // Bound to a final local so replies reach the view that issued them, even if a later
        // search has already swapped refreshLoadmoreView for a new one.
        final RefreshLoadMoreView listView = refreshLoadmoreView;
        refreshLoadmoreView.setOnGetDataListener(new RefreshLoadMoreView.OnGetDataListener() {
            @Override
            public void onGetData(Map map, String state) {
                map.put("startTime", "" + beginTime.getText().toString());
                map.put("endTime", "" + endTime.getText().toString());
                map.put("agreementNo", "" + etProtocol.getText().toString());
                map.put("agreementName", "" + etCompany.getText().toString());
                map.put("userId", SLoginState.getUSER_Rember_S(ProtocolUnionCheckActivity.this));

                Observable observable = RetrofitManager.getInstance().dpmsService.GetAgreementInfo(map);
                observable.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ProgressSubscriber(new SubscriberOnNextListener<AgreementInfoBean>() {
                            @Override
                            public void onNext(AgreementInfoBean bean) {
                                // The loading view is dismissed on every reply, whether it
                                // succeeded or not.
                                loadingUtil.cancel();
                                // Result "0" hands the list to refreshOperation or
                                // loadMoreOperation depending on state, and a state with any other
                                // value drops the list. Any other result code shows the server
                                // message as the list's error text.
                                if ("0".equals(bean.getResult())) {
                                    List<AgreementInfoBean.ResponseDataBean.AgreenmentsBean> list = bean.getResponseData().getAgreenments();
                                    if (state.equals("refresh")) {
                                        listView.refreshOperation(list);
                                    } else if (state.equals("loadMore")) {
                                        listView.loadMoreOperation(list);
                                    }
                                } else {
                                    //错误信息
                                    listView.setErrorString(bean.getMessage());
                                }
                            }

                            @Override
                            public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                                // Transport errors go to the list view as its error text.
                                loadingUtil.cancel();
                                listView.setErrorString(responeThrowable.getMessage());
                            }
                        }, ProtocolUnionCheckActivity.this, map, false));
            }
        });
    }

    @Override
    protected void initPageViewListener() {
        leftBtn.setOnClickListener(this);
        beginTime.setOnClickListener(this);
        endTime.setOnClickListener(this);
    }

    @Override
    protected void initPageView() {
        leftBtn = (RelativeLayout) findViewById(R.id.leftBtn);
        beginTime = (TextView) findViewById(R.id.begin_time);
        endTime = (TextView) findViewById(R.id.end_time);
        check = (TextView) findViewById(R.id.check);
        etProtocol = (EditText) findViewById(R.id.et_protocol);
        etCompany = (EditText) findViewById(R.id.et_company);
        fl = (FrameLayout) findViewById(R.id.fl);
        refreshLoadmoreView= (RefreshLoadMoreView) findViewById(R.id.swipe_refresh_layout);
        loadingUtil = new LoadingUtil(this);
        // requestData needs loadingUtil and fl, both set above, so it must come last.
        requestData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.leftBtn:
                if (isChange) {
                    // RESULT_OK is reported only if a detail screen came back with
                    // RESULT_OK during this visit.
                    setResult(RESULT_OK);
                }
                finish();
                break;
            case R.id.begin_time:
                // The end text is passed to the begin picker. While the end label contains 结束 it
                // counts as unset, so beginT stays empty and initDatePicker1 is used instead.
                String beginT = "";
                if (endTime.getText().toString().contains("结束")) {
                    beginT = "";
                } else {
                    beginT = endTime.getText().toString();
                }
                if (StringUtils.isEmpty(beginT)) {
                    DatePickerUtil.initDatePicker1(this, beginTime);
                } else {
                    DatePickerUtil.beginDatePicker(this, beginTime, beginT);
                }
                break;
            case R.id.end_time:
                // The begin text is passed as is, with no check for an unset label like the one
                // done above.
                String endT = beginTime.getText().toString();
                DatePickerUtil.endDatePicker(this, endTime, endT);
                break;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 0 is the one getPostion uses, so only detail screens launched from this
        // list can set isChange.
        if (requestCode == 0 && resultCode == RESULT_OK) {
            isChange = true;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        loadingUtil.cancel();
    }

    @Override
    public void onBackPressed() {
        if (isChange) {
            setResult(RESULT_OK);
        }
        finish();
    }

    @Override
    public void getPostion(int position, AgreementInfoBean.ResponseDataBean.AgreenmentsBean agreenmentsBean) {
        Intent intent = new Intent(ProtocolUnionCheckActivity.this, ProtocolUnionDetailActivity.class);
        intent.putExtra("agreenmentsBean", agreenmentsBean);
        // IsSubmit is forwarded unchanged from this activity's own intent, so it is null here when
        // the caller did not set it.
        intent.putExtra("IsSubmit",getIntent().getStringExtra("IsSubmit"));
        intent.putExtra("position",position);
        startActivityForResult(intent, 0);
    }
}
