/*
 * Shows a paged list of people who have signed in, fetched from GetSignInfo with hasSignIn set to
 * "1". onCreateView inflates a holder frame, and onActivityCreated then calls refreshData, which
 * puts a fresh RefreshLoadMorePlusView and adapter into that frame and registers a data callback.
 * Each data request runs on an IO thread and its reply is handled on the main thread. A successful
 * reply feeds the list and reports the three counts to an optional listener; otherwise an error
 * string is shown.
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

public class SignedFragment extends Fragment {

    private RefreshLoadMorePlusView refreshLoadMorePlusView;
    private SignInDetailAdapter adapter;
    private FrameLayout fl;
    public OnGetSignedCountListener signedCountListener;
    /**
     * Both ids default to empty and are read as each request is built, so a value set later
     * applies from the next page or refresh.
     */
    private String aid = "";
    private String fid = "";

    public void setSignedCountListener(OnGetSignedCountListener signedCountListener) {
        this.signedCountListener = signedCountListener;
    }

    public void setAid(String aid) {
        this.aid = aid;
    }
    public void setFid(String fid) {
        this.fid = fid;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_signed, container, false);
        // refreshData uses this frame, so it can only run after onCreateView.
        fl = (FrameLayout) view.findViewById(R.id.fl);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        refreshData(SignInfoConstans.getSignedType());
    }

    public void refreshData(final String type) {
        // One map serves every request from this list view: putAll merges each paging map in, and
        // keys from earlier maps stay unless a later one overwrites them.
        final Map mParam = new HashMap();
        // Each call discards the previous list view and adapter, so paging starts over with the
        // new type.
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
                mParam.put("hasSignIn", "1");
                mParam.put("selectType",type);
                RetrofitManager.getInstance().dpmsService
                        .GetSignInfo(mParam)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ProgressSubscriber(new SubscriberOnNextListener<SignInDetailBean>() {
                            @Override
                            public void onNext(SignInDetailBean signInDetailBean) {
                                // Only a result of "0" counts as success; anything else shows the
                                // server message and leaves the list and counts alone.
                                if("0".equals(signInDetailBean.getResult())){
                                    SignInDetailBean.ResponseDataBean responseData = signInDetailBean.getResponseData();
                                    List<SignInDetailBean.ResponseDataBean.PersonListBean> data = responseData.getInfos();
                                    // A state other than "refresh" or "loadMore" leaves the list
                                    // unchanged, though the counts are still reported.
                                    if (state.equals("refresh")) {
                                        refreshLoadMorePlusView.refreshOperation(data);
                                    } else if (state.equals("loadMore")) {
                                        refreshLoadMorePlusView.loadMoreOperation(data);
                                    }
                                    if (signedCountListener != null) {
                                        // The counts are strings, passed on unparsed in signed,
                                        // unsigned, total order.
                                        signedCountListener.onGetSignInfo(responseData.getSignCount(), responseData.getUnSignCount(), responseData.getTotalCount());
                                    }
                                }else{
                                    refreshLoadMorePlusView.setErrorString(signInDetailBean.getMessage());
                                }
                            }

                            @Override
                            public void onError(ExceptionHandle.ResponeThrowable e) {
                                // Request failures arrive here and use the same error display as a
                                // non-zero result.
                                refreshLoadMorePlusView.setErrorString(e.getMessage());
                            }

                        }, getActivity(),mParam,false));
            }
        });
    }

    //判断已签到人数的接口回调
    public interface OnGetSignedCountListener {
        /**
         * Runs on the main thread after each successful reply, only if a listener was set.
         */
        public void onGetSignInfo(String signedCount, String unSignedCount, String totalCount);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Still null if the fragment detaches before refreshData has run.
        if (refreshLoadMorePlusView != null) {
            refreshLoadMorePlusView.cancelLoadingView();
        }
    }
}
