/*
 * Holds a tab listing the signed-in user's own feedback, built lazily inside an empty FrameLayout.
 * Loading starts only when the tab is visible and its view exists. setUserVisibleHint records
 * visibility and calls init, and the loading cover's retry calls init again. init attaches the
 * RefreshLoadMoreView at most once, and its onGetData adds the user id to each page request and
 * routes replies to refresh or load-more.
 */
package com.green.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.green.adapter.FeedBackMyAdapter;
import com.green.bean.FeedBackMyBean;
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

public class FeebBackListMyFragment extends Fragment {
    /**
     * Set in onCreateView so that init never runs before the frame it adds to exists.
     */
    private boolean isViewInitFinished = false;
    /**
     * Holds the last value passed to setUserVisibleHint; init does nothing while it is false.
     */
    private boolean isVisible = false;
    /**
     * True once the list is attached, which stops init from adding a second copy.
     */
    private boolean isShow = false;
    private DataAdapter dataAdapter;
    private FrameLayout view;
    private LoadingUtil loadingUtil;
    private RefreshLoadMoreView refreshLoadmoreView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = (FrameLayout) inflater.inflate(R.layout.fragment_feeb_back_list_my, container, false);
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
        // The cover is shown here, but no load is started; the first load comes from
        // setUserVisibleHint(true) or from the cover's retry.
        loadingUtil = new LoadingUtil(view);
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
            // With no network, init returns before isShow is set, leaving the cover up so that a
            // retry can build the list later.
            if (loadingUtil.noNet())
                return;
            // Inflated without a parent, then added to this fragment's frame.
            refreshLoadmoreView = (RefreshLoadMoreView) LayoutInflater.from(getContext()).inflate(R.layout.fragment_feeb_back_list, null);
            view.addView(refreshLoadmoreView);
            isShow = true;
            dataAdapter = new FeedBackMyAdapter(getContext());
            refreshLoadmoreView.setmAdapter(dataAdapter);
            refreshLoadmoreView.setOnGetDataListener(new RefreshLoadMoreView.OnGetDataListener() {
                @Override
                public void onGetData(Map map, String state) {
                    // Each page request, whether refresh or load-more, carries the signed-in
                    // user's id from login state.
                    map.put("userId", SLoginState.getUSER_Rember_S(getContext()));
                    // Runs on the io scheduler; the reply is handled on the main thread.
                    RetrofitManager.getInstance().dpmsService.GetMyFeedback(map)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new ProgressSubscriber(new SubscriberOnNextListener<FeedBackMyBean>() {
                                @Override
                                public void onNext(FeedBackMyBean feedBackMyBean) {
                                    // The cover is dismissed on either outcome before the result
                                    // is checked.
                                    loadingUtil.cancel();
                                    if ("0".equals(feedBackMyBean.getResult())) {//正确
                                        List<FeedBackMyBean.ResponseDataBean.FeedbacksBean> list = feedBackMyBean.getResponseData().getFeedbacks();
                                        // "refresh" replaces the shown items and "loadMore"
                                        // appends; any other state is ignored.
                                        if (state.equals("refresh")) {
                                            refreshLoadmoreView.refreshOperation(list);
                                        } else if (state.equals("loadMore")) {
                                            refreshLoadmoreView.loadMoreOperation(list);
                                        }
                                    } else {
                                        // Other results hand the server message to the list's
                                        // error display.
                                        refreshLoadmoreView.setErrorString(feedBackMyBean.getMessage());
                                    }
                                }

                                @Override
                                public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                                    // Failures show their message in the same error display.
                                    loadingUtil.cancel();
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
}
