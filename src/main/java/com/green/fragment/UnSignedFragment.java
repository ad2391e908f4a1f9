/*
 * Shows a paged list of people who have not signed in, fetched from GetSignInfo with hasSignIn set
 * to "0". After onCreateView inflates the holder frame, onActivityCreated calls refreshData with
 * the unsigned select type. refreshData installs a new RefreshLoadMorePlusView with its adapter
 * and a callback that serves its data requests. Each request runs on an IO thread and is answered
 * on the main thread. A successful reply fills the list and reports the counts to an optional
 * listener; any other outcome shows an error string.
 */
package com.green.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.green.adapter.SignInDetailAdapter;
import com.green.bean.SignInDetailBean;
import com.green.common.SignInfoConstans;
import com.green.network.ExceptionHandle;
import com.green.network.ProgressSubscriber;
import com.green.network.RetrofitManager;
import com.green.network.SubscriberOnNextListener;
import com.green.widget.RefreshLoadMorePlusView;
import com.jalriro.secretary.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UnSignedFragment extends Fragment {

    private RefreshLoadMorePlusView refreshLoadMorePlusView;
    private SignInDetailAdapter adapter;
    private FrameLayout fl;

    public OnGetUnSignedCountListener unSignedCountListener;
    private String aid = "";
    /**
     * Empty by default and read at request time, so a later setFid or setAid affects the next page
     * or refresh.
     */
    private String fid = "";

    public void setUnSignedCountListener(OnGetUnSignedCountListener unSignedCountListener) {
        this.unSignedCountListener = unSignedCountListener;
    }

    public void setAid(String aid) {
        this.aid = aid;
    }

    public void setFid(String fid) {
        this.fid = fid;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_unsigned, container, false);
        // Must be set before refreshData runs, which is why the first refresh waits for
        // onActivityCreated.
        fl = (FrameLayout) view.findViewById(R.id.fl);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        refreshData(SignInfoConstans.getUnSignedType());
    }

    public void refreshData(final String type) {
        // Created once per refreshData call and reused for every page; putAll adds the view's
        // paging keys, while the fixed keys below are rewritten each time.
        final Map mParam = new HashMap();
        // Replacing the whole list view means a new type starts with a fresh adapter instead of
        // mixing into the old rows.
        fl.removeAllViews();
        refreshLoadMorePlusView = (RefreshLoadMorePlusView) LayoutInflater.from(getActivity()).inflate(R.layout.sign_in_detail_list, null);
        adapter = new SignInDetailAdapter(getActivity(),refreshLoadMorePlusView);
        refreshLoadMorePlusView.setmAdapter(adapter);
        fl.addView(refreshLoadMorePlusView);
        refreshLoadMorePlusView.setOnGetDataListener(new RefreshLoadMorePlusView.OnGetDataListener() {
            @Override
            public void onGetData(Map map, final String state) {

                mParam.putAll(map);
                mParam.put("aid",aid);
                mParam.put("fid",fid);
                mParam.put("hasSignIn", "0");
                mParam.put("selectType",type);
                RetrofitManager.getInstance().dpmsService
                        .GetSignInfo(mParam)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ProgressSubscriber(new SubscriberOnNextListener<SignInDetailBean>() {
                            @Override
                            public void onNext(SignInDetailBean signInDetailBean) {
                                // Any result other than "0" shows the message and skips both the
                                // list update and the counts.
                                if("0".equals(signInDetailBean.getResult())){
                                    SignInDetailBean.ResponseDataBean responseData = signInDetailBean.getResponseData();
                                    List<SignInDetailBean.ResponseDataBean.PersonListBean> data = responseData.getInfos();
                                    // Only "refresh" and "loadMore" change the list; other states
                                    // still reach the count callback.
                                    if (state.equals("refresh")) {
                                        refreshLoadMorePlusView.refreshOperation(data);
                                    } else if (state.equals("loadMore")) {
                                        refreshLoadMorePlusView.loadMoreOperation(data);
                                    }
                                    if (unSignedCountListener != null) {
                                        // Counts are handed over as the strings from the reply, in
                                        // signed, unsigned, total order.
                                        unSignedCountListener.onGetUnSignInfo(responseData.getSignCount(), responseData.getUnSignCount(), responseData.getTotalCount());
                                    }
                                }else{
                                    refreshLoadMorePlusView.setErrorString(signInDetailBean.getMessage());
                                }
                            }

                            @Override
                            public void onError(ExceptionHandle.ResponeThrowable e) {
                                // Failed requests reuse the list view's error display.
                                refreshLoadMorePlusView.setErrorString(e.getMessage());
                            }

                        }, getActivity(),mParam,false));
            }
        });
    }

    //判断未签到人数的接口回调
    public interface OnGetUnSignedCountListener {
        /**
         * Runs on the main thread after every successful reply.
         */
        public void onGetUnSignInfo(String signedCount, String unSignedCount , String totalCount);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (refreshLoadMorePlusView != null) {
            // Skipped when no list view was ever built.
            refreshLoadMorePlusView.cancelLoadingView();
        }
    }
}
