/*
 * Shows the sign-in list for one meeting in a pull-to-refresh, load-more list. process reads the
 * meeting ID from the intent, inflates RefreshLoadMorePlusView into the fl container and binds
 * SignInAdapter to it. The view calls the registered data listener, which adds the meeting ID as
 * "fid" and calls GetSignList on an io thread. The reply is handled on the main thread: success
 * data refreshes or extends the list according to the state the view passed, and failures set an
 * error string.
 */
package com.green.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.green.adapter.SignInAdapter;
import com.green.bean.SignInListBean;
import com.green.network.ExceptionHandle;
import com.green.network.ProgressSubscriber;
import com.green.network.RetrofitManager;
import com.green.network.SubscriberOnNextListener;
import com.green.widget.RefreshLoadMorePlusView;
import com.jalriro.secretary.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

/**
 * 签到明细列表
 */


public class SignInActivity extends BaseActivity
{
    private FrameLayout fl;
    /**
     * Read from the "MeetingID" extra in process; the data listener reads it on every request, so
     * a missing extra means a null fid.
     */
    private String MeetingId;
    /**
     * The list view created in process; onDestroy null-checks it in case process never ran.
     */
    private RefreshLoadMorePlusView refreshLoadMorePlusView;
    private SignInAdapter signInAdapter;
    private TextView title;
    private RelativeLayout leftBtn;
    private RelativeLayout rightBtn;

    @Override
    protected void loadLayout()
    {
        // Reuses the activity_message layout, whose fl frame hosts the list.
        setContentView(R.layout.activity_message);
    }

    @Override
    protected void initPageView()
    {
        // The title id is taken from the zxing library's R class.
        title = (TextView) findViewById(com.google.zxing.R.id.title);
        title.setText("签到列表");
        leftBtn = (RelativeLayout) findViewById(R.id.leftBtn);
        rightBtn = (RelativeLayout) findViewById(R.id.rightBtn);
        // 隐藏右侧按钮
        rightBtn.setVisibility(View.GONE);
        fl = (FrameLayout) findViewById(R.id.fl);
    }

    @Override
    protected void initPageViewListener()
    {
        // 处理左侧返回
        leftBtn.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                finish();
            }
        });
    }

    @Override
    protected void process(Bundle savedInstanceState)
    {
        if (getIntent() != null)
        {
            MeetingId = getIntent().getStringExtra("MeetingID");
        }

        // Clears fl first so that only one list view is attached.
        fl.removeAllViews();
        refreshLoadMorePlusView = (RefreshLoadMorePlusView) LayoutInflater.from(SignInActivity.this)
                .inflate(R.layout.sign_in_list, null);
        // The adapter is given the list view as well as the activity.
        signInAdapter = new SignInAdapter(SignInActivity.this, refreshLoadMorePlusView);
        refreshLoadMorePlusView.setmAdapter(signInAdapter);
        fl.addView(refreshLoadMorePlusView);
        // The view supplies the request map and a state string each time it needs a page.
        refreshLoadMorePlusView.setOnGetDataListener(new RefreshLoadMorePlusView.OnGetDataListener() {
            @Override
            public void onGetData(Map args, final String state) {
                // Adds the meeting ID to whatever the view already put in the map.
                args.put("fid", MeetingId);

                // The request runs on the io scheduler, and its result is delivered on the main
                // thread, where the list is updated.
                RetrofitManager.getInstance().dpmsService.
                        GetSignList(args).
                        subscribeOn(Schedulers.io()).
                                observeOn(AndroidSchedulers.mainThread()).
                                subscribe(new ProgressSubscriber(new SubscriberOnNextListener<SignInListBean>() {

                            @Override
                            public void onNext(SignInListBean signInListBean) {
                                // A result of "0" marks success; only then is the info list read
                                // from responseData.
                                if ("0".equals(signInListBean.getResult())){
                                    List<SignInListBean.ResponseDataBean.TaskListBean> signInResponseData = signInListBean.getResponseData().getInfos();

                                    // "refresh" goes to refreshOperation and "loadMore" goes to
                                    // loadMoreOperation; any other state leaves the list
                                    // untouched.
                                    if (state.equals("refresh"))
                                        refreshLoadMorePlusView.refreshOperation(signInResponseData);
                                    else if (state.equals("loadMore"))
                                        refreshLoadMorePlusView.loadMoreOperation(signInResponseData);
                                }
                                else {
                                    // For a non-"0" result, the server message is shown through
                                    // the list's error display.
                                    refreshLoadMorePlusView.setErrorString(signInListBean.getMessage());
                                }


                            }

                            @Override
                            public void onError(ExceptionHandle.ResponeThrowable e) {
                                // Network or parse failures from ProgressSubscriber show their
                                // message in the same error display.
                                refreshLoadMorePlusView.setErrorString(e.getMessage());
                            }

                        }, SignInActivity.this, args, false));
            }
        });
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Cancels the list's loading view as the activity goes away.
        if (refreshLoadMorePlusView != null)
            refreshLoadMorePlusView.cancelLoadingView();
    }
}
