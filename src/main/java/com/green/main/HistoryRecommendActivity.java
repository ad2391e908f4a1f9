/*
 * Shows the comment history of one hotel in a refresh and load-more list. initPageView reads the
 * hotel code from the intent and calls request. request replaces the container's content with a
 * newly inflated RefreshLoadMorePlusView, gives it a HistoryRecommendAdapter, and registers a
 * listener that fetches comments for that hotel code. Results and errors are routed back into that
 * same list view.
 */
package com.green.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.zxing.R;
import com.green.adapter.HistoryRecommendAdapter;
import com.green.bean.CommentHistoryBean;
import com.green.network.ExceptionHandle;
import com.green.network.ProgressSubscriber;
import com.green.network.RetrofitManager;
import com.green.network.SubscriberOnNextListener;
import com.green.widget.RefreshLoadMorePlusView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

/**
 * 历史点评页面
 */
public class HistoryRecommendActivity extends BaseActivity {

    private RelativeLayout leftBtn;
    private TextView title;
    private FrameLayout fl;
    private RefreshLoadMorePlusView refreshLoadMorePlusView;
    private HistoryRecommendAdapter historyRecommendAdapter;
    /**
     * Read from the "hotelCode" intent extra in initPageView and added to every comment request.
     * It is null if the extra is absent.
     */
    private String hotelCode;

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
        title.setText("点评");
        leftBtn = (RelativeLayout) findViewById(com.jalriro.secretary.R.id.leftBtn);
        fl = (FrameLayout) findViewById(com.jalriro.secretary.R.id.fl);
        // Must be read before request, because the data listener puts it into each request map.
        hotelCode = getIntent().getStringExtra("hotelCode");
        request();
    }

    @Override
    protected void loadLayout() {
        setContentView(com.jalriro.secretary.R.layout.activity_history_recommend);
    }

    private void request() {
        // Clears any earlier list view before the new one is added.
        fl.removeAllViews();
        refreshLoadMorePlusView = (RefreshLoadMorePlusView) LayoutInflater.from(this).inflate(com.jalriro.secretary.R.layout.room_publish_list, null);
        historyRecommendAdapter = new HistoryRecommendAdapter(this);
        refreshLoadMorePlusView.setmAdapter(historyRecommendAdapter);
        fl.addView(refreshLoadMorePlusView);
        refreshLoadMorePlusView.setOnGetDataListener(new RefreshLoadMorePlusView.OnGetDataListener() {
            @Override
            public void onGetData(Map map, String state) {
                // The map comes from the list view, and only the hotel code is added here.
                map.put("hotelCode", hotelCode);
                RetrofitManager.getInstance().dpmsService.GetCommentHistory(map).subscribeOn(Schedulers.io()).
                        observeOn(AndroidSchedulers.mainThread()).subscribe(new ProgressSubscriber(new SubscriberOnNextListener<CommentHistoryBean>() {
                    @Override
                    public void onNext(CommentHistoryBean commentHistoryBean) {
                        if ("0".equals(commentHistoryBean.getResult())) {
                            List<CommentHistoryBean.ResponseDataBean.CommentsBean> list =
                                    commentHistoryBean.getResponseData().getComments();
                            // "refresh" goes to refreshOperation and "loadMore" goes to
                            // loadMoreOperation. Other states drop the response.
                            if (state.equals("refresh")) {
                                refreshLoadMorePlusView.refreshOperation(list);
                            } else if (state.equals("loadMore")) {
                                refreshLoadMorePlusView.loadMoreOperation(list);
                            }
                        } else {
                            // A result other than "0" shows the server message in the list view's
                            // error text, as a failed call does below.
                            refreshLoadMorePlusView.setErrorString(commentHistoryBean.getMessage());
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                        refreshLoadMorePlusView.setErrorString(responeThrowable.getMessage());
                    }
                }, HistoryRecommendActivity.this, map, false));

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The field is null only if request has not run. Otherwise this cancels the loading
        // indicator of the current list view.
        if (refreshLoadMorePlusView != null) {
            refreshLoadMorePlusView.cancelLoadingView();
        }
    }
}
