/*
 * Holds a tab listing the feedback that GetMyUnHandleFeedback returns for the signed-in user,
 * built lazily inside an empty FrameLayout. setUserVisibleHint records visibility and calls init,
 * and the loading cover's retry calls init again. init attaches a RefreshLoadMoreView once, and
 * its onGetData requests pages with the user id added. After every successful refresh, the
 * registered OnGeNumCountListener is told, so the host can update its counts.
 */
package com.green.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.green.adapter.FeedBackTodoAdapter;
import com.green.bean.FeedBackToDoBean;
import com.green.network.ExceptionHandle;
import com.green.network.ProgressSubscriber;
import com.green.network.RetrofitManager;
import com.green.network.SubscriberOnNextListener;
import com.green.utils.SLoginState;
import com.green.widget.DataAdapter;
import com.green.widget.LoadingUtil;
import com.green.widget.RefreshLoadMoreView;
import com.jalriro.secretary.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

public class FeebBackListToDoFragment extends Fragment {

    /**
     * Set in onCreateView; init checks it so that nothing is added before the frame exists.
     */
    private boolean isViewInitFinished = false;
    /**
     * Mirrors the last setUserVisibleHint value; init is skipped while it is false.
     */
    private boolean isVisible = false;
    /**
     * True once the list is attached; it stops init from attaching the list twice.
     */
    private boolean isShow = false;
    private DataAdapter dataAdapter;
    private FrameLayout view;
    private LoadingUtil loadingUtil;
    private RefreshLoadMoreView refreshLoadmoreView;
    /**
     * Optional; the refresh path checks it for null before calling it. Set through
     * setOnGeNumCountListener.
     */
    public OnGeNumCountListener onGeNumCountListener;

    public void setOnGeNumCountListener(OnGeNumCountListener onGeNumCountListener) {
        this.onGeNumCountListener = onGeNumCountListener;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = (FrameLayout) inflater.inflate(R.layout.fragment_feeb_back_list_to_do, container, false);
        isViewInitFinished = true;
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isVisible = isVisibleToUser;
        //界面可见时加载数据
        if (isVisibleToUser)
            init();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        loadingUtil = new LoadingUtil(view);
        // Only the cover is shown here; the first load waits for setUserVisibleHint(true) or a
        // retry from the cover.
        loadingUtil.show();
        loadingUtil.setOnRefreshDataListener(new LoadingUtil.OnRefreshDataListener() {
            @Override
            public void onRefreshData() {
                init();
            }
        });
    }

    private void init() {
        if (isVisible && !isShow && isViewInitFinished) {
            loadingUtil.show();
            // With no network, init returns before isShow is set, so a later retry or visibility
            // change tries again.
            if (loadingUtil.noNet())
                return;
            // Inflated without a parent and then added to this fragment's frame.
            refreshLoadmoreView = (RefreshLoadMoreView) LayoutInflater.from(getContext()).inflate(R.layout.fragment_feeb_back_list, null);
            view.addView(refreshLoadmoreView);
            isShow = true;
            dataAdapter = new FeedBackTodoAdapter(getContext());
            refreshLoadmoreView.setmAdapter(dataAdapter);
            refreshLoadmoreView.setOnGetDataListener(new RefreshLoadMoreView.OnGetDataListener() {
                @Override
                public void onGetData(Map map, String state) {
                    // Each page request, whether refresh or load-more, carries the signed-in
                    // user's id from login state.
                    map.put("userId", SLoginState.getUSER_Rember_S(getContext()));
                    // Runs on the io scheduler; the reply is handled on the main thread.
                    RetrofitManager.getInstance().dpmsService.GetMyUnHandleFeedback(map)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new ProgressSubscriber(new SubscriberOnNextListener<FeedBackToDoBean>() {
                                @Override
                                public void onNext(FeedBackToDoBean feedBackToDoBean) {
                                    // The cover is dismissed on either outcome before the result
                                    // is checked.
                                    loadingUtil.cancel();
                                    if ("0".equals(feedBackToDoBean.getResult())) {//正确
                                        List<FeedBackToDoBean.ResponseDataBean.FeedbacksBean> list = feedBackToDoBean.getResponseData().getFeedbacks();
                                        // Only a refresh notifies the count listener, after the
                                        // list has been replaced; load-more pages only append.
                                        if (state.equals("refresh")) {
                                            refreshLoadmoreView.refreshOperation(list);
                                            //获取各个状态的数量
                                            if (onGeNumCountListener != null)
                                                onGeNumCountListener.onGetNumCount();
                                        } else if (state.equals("loadMore")) {
                                            refreshLoadmoreView.loadMoreOperation(list);
                                        }
                                    } else {
                                        // Other results hand the server message to the list's
                                        // error display.
                                        refreshLoadmoreView.setErrorString(feedBackToDoBean.getMessage());
                                    }
                                }

                                @Override
                                public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                                    loadingUtil.cancel();
                                    // Failures show their message in the same error display and do
                                    // not notify the count listener.
                                    refreshLoadmoreView.setErrorString(responeThrowable.getMessage());
                                }
                            }, getActivity(), map, false));
                }
            });
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cancels the loading cover when the fragment leaves its activity.
        loadingUtil.cancel();
    }

    /**
     * Callback for the host, fired after each successful refresh of this list.
     */
    public interface OnGeNumCountListener {
        void onGetNumCount();
    }
}
