/*
 * Lists past push messages in a refresh and load-more list, and opens a message detail page when a
 * row is chosen. Each time request runs, it clears the container, inflates a fresh
 * RefreshLoadMorePlusView, and attaches a new MessageAdapter that reports taps back to this
 * activity. It also registers a data listener that fetches messages for the stored user. The
 * detail page is started for result with code 10, and a returned isRefresh flag makes request run
 * again so the list reloads.
 */
package com.green.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.zxing.R;
import com.green.adapter.MessageAdapter;
import com.green.bean.JPushInfoBean;
import com.green.network.ExceptionHandle;
import com.green.network.ProgressSubscriber;
import com.green.network.RetrofitManager;
import com.green.network.SubscriberOnNextListener;
import com.green.utils.SLoginState;
import com.green.widget.RefreshLoadMorePlusView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

public class HistoryMessageActivity extends BaseActivity implements MessageAdapter.OnMyMessageListener {

    private RelativeLayout leftBtn;
    private TextView title;
    private MessageAdapter messageAdapter;
    private RefreshLoadMorePlusView refreshLoadMorePlusView;
    private FrameLayout fl;

    @Override
    protected void process(Bundle savedInstanceState) {

    }

    @Override
    protected void initPageViewListener() {
        leftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    @Override
    protected void initPageView() {
        title = (TextView) findViewById(R.id.title);
        title.setText("历史消息");
        fl = (FrameLayout) findViewById(com.jalriro.secretary.R.id.fl);
        leftBtn = (RelativeLayout) findViewById(com.jalriro.secretary.R.id.leftBtn);
        // request runs here because it needs fl to be looked up first.
        request();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The field is null when request returned early. Otherwise this cancels the loading
        // indicator of the list view built by the latest request.
        if (refreshLoadMorePlusView != null) {
            refreshLoadMorePlusView.cancelLoadingView();
        }
    }

    @Override
    protected void loadLayout() {
        setContentView(com.jalriro.secretary.R.layout.activity_message);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // 10 matches the request code used in myMessage, so only returns from the message
            // detail page are handled here.
            if (requestCode == 10) {
                // Defaults to false when the extra is missing, which leaves the list unchanged.
                boolean isRefresh = data.getBooleanExtra("isRefresh", false);
                if (isRefresh) {
                    request();
                }
            }
        }
    }

    private void request() {

        // Drops the list view from a previous call so that the new one replaces it.
        fl.removeAllViews();

        refreshLoadMorePlusView = (RefreshLoadMorePlusView) LayoutInflater.from(this).inflate(com.jalriro.secretary.R.layout.message_back_list, null);

        messageAdapter = new MessageAdapter(this);
        messageAdapter.setOnMyMessageListener(this);
        // If inflation gave no view, the adapter is created but nothing is attached or requested.
        if (refreshLoadMorePlusView == null) {
            return;
        }
        refreshLoadMorePlusView.setmAdapter(messageAdapter);
        fl.addView(refreshLoadMorePlusView);
        refreshLoadMorePlusView.setOnGetDataListener(new RefreshLoadMorePlusView.OnGetDataListener() {
            @Override
            public void onGetData(Map map, String state) {
                // Adds the remembered user id and type "1" to the map supplied by the list view
                // before calling the service.
                map.put("userId", SLoginState.getUSER_Rember_S(HistoryMessageActivity.this));
                map.put("type", "1");
                RetrofitManager.getInstance().dpmsService.GetJPushInfo(map).subscribeOn(Schedulers.io()).
                        observeOn(AndroidSchedulers.mainThread()).subscribe(new ProgressSubscriber(new SubscriberOnNextListener<JPushInfoBean>() {
                    @Override
                    public void onNext(JPushInfoBean jPushInfoBean) {
                        if ("0".equals(jPushInfoBean.getResult())) {
                            List<JPushInfoBean.ResponseDataBean.JPushInfo> list =
                                    jPushInfoBean.getResponseData().getJPushInfos();
                            // "refresh" goes to refreshOperation and "loadMore" goes to
                            // loadMoreOperation. Any other state drops the response.
                            if (state.equals("refresh")) {
                                refreshLoadMorePlusView.refreshOperation(list);
                            } else if (state.equals("loadMore")) {
                                refreshLoadMorePlusView.loadMoreOperation(list);
                            }
                        } else {
                            // Both non-"0" results and failed calls show their message through the
                            // list view's error text.
                            refreshLoadMorePlusView.setErrorString(jPushInfoBean.getMessage());
                        }

                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                        refreshLoadMorePlusView.setErrorString(responeThrowable.getMessage());
                    }
                }, HistoryMessageActivity.this, map, false));

            }
        });

    }

    @Override
    public void myMessage(int position, JPushInfoBean.ResponseDataBean.JPushInfo messageBean) {
        Intent intent = new Intent(this, MessageDetailActivity.class);
        intent.putExtra("MessageBean", messageBean);
        // Started for result with code 10, so that onActivityResult can reload the list when the
        // detail page asks for it.
        startActivityForResult(intent, 10);
    }
}
