/*
 * Shows a paged list of the current hotel's published questions. The RefreshLoadMorePlusView asks
 * for each page through the listener set in process; the listener adds the hotel, the filter and
 * the page number to the view's request map and calls GetQuestionList. The reply goes back to the
 * view, which replaces its rows on refresh or appends them on load-more. Errors and non-zero
 * result codes are shown as text inside the list view, not as dialogs.
 */
package com.green.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.green.adapter.RepeatAdapter;
import com.green.bean.QuestionList;
import com.green.network.ExceptionHandle;
import com.green.network.ProgressSubscriber;
import com.green.network.RetrofitManager;
import com.green.network.SubscriberOnNextListener;
import com.green.utils.SLoginState;
import com.green.widget.RefreshLoadMorePlusView;
import com.jalriro.secretary.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

/**
 * 知识库: 本酒店已公开的问题(verifiedType 为 "1"), 分页加载; 点一条问题打开 QAActivity 看它的回答。
 */
public class AtyQA extends BaseActivity {
    private TextView title;
    private RefreshLoadMorePlusView refreshLoadMorePlusView;
    private RepeatAdapter repeatAdapter;

    /**
     * Opens the screen with no extras; everything it needs comes from the stored login state.
     */
    public static void actionStart(Context context) {
        Intent intent = new Intent(context, AtyQA.class);
        context.startActivity(intent);
    }

    @Override
    protected void loadLayout() {
        setContentView(R.layout.aty_qa);
    }

    @Override
    protected void initPageView() {
        title = (TextView) findViewById(R.id.title);
        title.setText("知识库");
        refreshLoadMorePlusView = (RefreshLoadMorePlusView) findViewById(R.id.refreshLoadMorePlusView);
        // 列表在第一次测量时建立, 适配器和取数监听必须在那之前设置
        repeatAdapter = new RepeatAdapter(this);
        refreshLoadMorePlusView.setmAdapter(repeatAdapter);
    }

    @Override
    protected void initPageViewListener() {
        findViewById(R.id.leftBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        // The view passes a map that already holds its own paging keys, including pageIndex as a
        // string, and a state that tells refresh from load-more; both are final so the response
        // callbacks can read them later.
        refreshLoadMorePlusView.setOnGetDataListener(new RefreshLoadMorePlusView.OnGetDataListener() {
            @Override
            public void onGetData(final Map map, final String state) {
                map.put("hotelCode", SLoginState.getUSER_HotelId(AtyQA.this));
                // 只看已公开的问题
                map.put("verifiedType", "1");
                // 列表的页号从 0 开始, 服务器的从 1 开始
                map.put("pageIndex", Integer.parseInt((String) map.get("pageIndex")) + 1 + "");
                RetrofitManager.getInstance().dpmsService.GetQuestionList(map)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ProgressSubscriber<QuestionList>(new SubscriberOnNextListener<QuestionList>() {
                            @Override
                            public void onNext(QuestionList s) {
                                if ("0".equals(s.getResult())) {
                                    List<QuestionList.ResponseDataBean> data = s.getResponseData();
                                    // The state captured when the page was requested decides where
                                    // the rows go; a state matching neither constant leaves the
                                    // list unchanged.
                                    if (state.equals(RefreshLoadMorePlusView.STATE_REFRESH)) {
                                        refreshLoadMorePlusView.refreshOperation(data);
                                    } else if (state.equals(RefreshLoadMorePlusView.STATE_LOAD_MORE)) {
                                        refreshLoadMorePlusView.loadMoreOperation(data);
                                    }
                                } else {
                                    refreshLoadMorePlusView.setErrorString(s.getMessage());
                                }
                            }

                            @Override
                            public void onError(ExceptionHandle.ResponeThrowable e) {
                                refreshLoadMorePlusView.setErrorString(e.getMessage());
                            }
                        }, AtyQA.this, map, false));
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guarded because the field is null if the layout has no view with that id.
        if (refreshLoadMorePlusView != null) {
            refreshLoadMorePlusView.cancelLoadingView();
        }
    }
}
