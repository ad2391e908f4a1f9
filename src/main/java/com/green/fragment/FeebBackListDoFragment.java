/*
 * Holds a tab listing feedback categories in a RefreshLoadMoreView that is built lazily inside an
 * empty FrameLayout. onCreateView only inflates the frame and records that it exists.
 * onActivityCreated shows the loading cover and calls init, which also runs when the tab becomes
 * visible and when the cover's retry is pressed. init builds and attaches the list at most once,
 * and the list asks for pages through onGetData, whose replies are routed to refresh or load-more.
 */
package com.green.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.green.adapter.FeedBackDoAdapter;
import com.green.bean.FeedbackCategoryBean;
import com.green.network.ExceptionHandle;
import com.green.network.ProgressSubscriber;
import com.green.network.RetrofitManager;
import com.green.network.SubscriberOnNextListener;
import com.green.widget.DataAdapter;
import com.green.widget.LoadingUtil;
import com.green.widget.RefreshLoadMoreView;
import com.jalriro.secretary.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

public class FeebBackListDoFragment extends Fragment {
    /**
     * Set in onCreateView; it guards init against visibility callbacks that arrive before the
     * frame exists.
     */
    private boolean isViewInitFinished = false;
    /**
     * True once the list has been attached, so later init calls do nothing.
     */
    private boolean isShow = false;
    private DataAdapter dataAdapter;
    private FrameLayout view;
    private LoadingUtil loadingUtil;
    private RefreshLoadMoreView refreshLoadmoreView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = (FrameLayout) inflater.inflate(R.layout.fragment_feeb_back_list_do, container, false);
        isViewInitFinished = true;
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        loadingUtil = new LoadingUtil(view);
        loadingUtil.show();
        init();
        // The retry on the loading cover runs init again, which builds the list only if an earlier
        // attempt stopped before attaching it.
        loadingUtil.setOnRefreshDataListener(new LoadingUtil.OnRefreshDataListener() {
            @Override
            public void onRefreshData() {
                init();
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        //界面可见时加载数据
        if (!isVisibleToUser || !isViewInitFinished) {
            return;
        }
        init();
    }

    private void init() {
        if (!isShow && isViewInitFinished) {
            loadingUtil.show();
            // With no network, init returns before isShow is set, so a later visibility change or
            // retry can try again.
            if (loadingUtil.noNet())
                return;
            // Inflated with no parent and then added to the frame, so it sits inside this
            // fragment's own container.
            refreshLoadmoreView = (RefreshLoadMoreView) LayoutInflater.from(getContext()).inflate(R.layout.fragment_feeb_back_list, null);
            view.addView(refreshLoadmoreView);
            isShow = true;
            dataAdapter = new FeedBackDoAdapter(getContext());
            refreshLoadmoreView.setmAdapter(dataAdapter);
            refreshLoadmoreView.setOnGetDataListener(new RefreshLoadMoreView.OnGetDataListener() {
                @Override
                public void onGetData(Map map, String state) {
                    // map and state come from RefreshLoadMoreView; this tab sends the map as
                    // given.
                    RetrofitManager.getInstance().dpmsService.GetFeedbackCategory(map)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new ProgressSubscriber(new SubscriberOnNextListener<FeedbackCategoryBean>() {
                                @Override
                                public void onNext(FeedbackCategoryBean feedbackCategoryBean) {
                                    // The loading cover is dismissed on either outcome before the
                                    // result is looked at.
                                    loadingUtil.cancel();
                                    if ("0".equals(feedbackCategoryBean.getResult())) {
                                        List<FeedbackCategoryBean.ResponseDataBean.FeedbackCategorysBean> list = feedbackCategoryBean.getResponseData().getFeedbackCategorys();
                                        // "refresh" replaces the list and "loadMore" appends to
                                        // it; any other state leaves the list as it is.
                                        if (state.equals("refresh")) {
                                            refreshLoadmoreView.refreshOperation(list);
                                        } else if (state.equals("loadMore")) {
                                            refreshLoadmoreView.loadMoreOperation(list);
                                        }
                                    } else {
                                        // A result other than "0" passes the server message to the
                                        // list view's error display.
                                        refreshLoadmoreView.setErrorString(feedbackCategoryBean.getMessage());
                                    }
                                }

                                @Override
                                public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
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
