/*
 * Shows single-page release counts in a RecyclerView inside ProjectPromotionResultsActivity.
 * onCreateView binds the view, sets the host title, prepares the list and adapter, and calls
 * getSinglePageIssue. That method fetches the counts for the stored user name on an IO thread and
 * handles the reply on the main thread. A non-empty reply replaces the adapter's mList and
 * attaches the adapter. onDestroyView unbinds, after which a late reply skips the view update.
 */
package com.green.main.promotion.promotionresult.newresult.manager.sale;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.green.bean.SinglePageIssueResultBean;
import com.green.main.promotion.promotionresult.adapter.SinglePageIssueResultAdapter;
import com.green.main.promotion.promotionresult.newresult.ProjectPromotionResultsActivity;
import com.green.network.ExceptionHandle;
import com.green.network.HttpResult;
import com.green.network.ProgressSubscriber;
import com.green.network.RetrofitManager;
import com.green.network.SubscriberOnNextListener;
import com.green.utils.DialogUtils;
import com.green.utils.DpmsToast;
import com.green.utils.SLoginState;
import com.green.widget.DividerItemDecoration;
import com.jalriro.secretary.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class SinglePageIssueResultFragment extends Fragment {

    Unbinder unbinder;

    public String UserPosition;
    public String testScore;
    RecyclerView content;
    public ProjectPromotionResultsActivity activity;

    /**
     * Empty starting list for the adapter; replies replace the adapter's mList and never add to
     * this list.
     */
    private List<SinglePageIssueResultBean.SinglePageReleaseCountsBean> SinglePageIssueResultBeanList = new ArrayList<>();
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Only the position argument is read back, using the same key spelling that
            // newInstance writes.
            UserPosition = getArguments().getString("User_postion");
        }
    }
    /**
     * Stores both values in the arguments Bundle so they survive when the fragment system
     * recreates the fragment.
     */
    public static SinglePageIssueResultFragment newInstance(String position,String theoryScore) {
        SinglePageIssueResultFragment fragment = new SinglePageIssueResultFragment();
        Bundle args = new Bundle();
        args.putString("User_postion", position);
        args.putString("Test_Thery_score",theoryScore);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_teach_new_employeess, container, false);
        // Must run before content is used below, since content stays null until binding.
        unbinder = ButterKnife.bind(this, view);
        // Throws ClassCastException if the hosting activity is any other class.
        activity = (ProjectPromotionResultsActivity) getActivity();
        activity.setTitle("单页发放");
        content.setLayoutManager(new LinearLayoutManager(getActivity()));
        content.addItemDecoration(new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL));
        // The adapter is not attached here; getSinglePageIssue attaches it once a non-empty list
        // arrives.
        singlePageIssueResultAdapter = new SinglePageIssueResultAdapter(SinglePageIssueResultBeanList);
        getSinglePageIssue();//获取单页发放
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets content to null, so replies that arrive later skip the view update; a second unbind
        // throws.
        unbinder.unbind();
    }
    public SinglePageIssueResultAdapter singlePageIssueResultAdapter;

    public void getSinglePageIssue() {
        Map<String, String> requestMap = new LinkedHashMap<>();
        requestMap.put("userName", SLoginState.getUSER_Rember_S(getActivity()));//用户名称
        RetrofitManager.getInstance().dpmsService.getSinglePageRelease(SLoginState.getUSER_Rember_S(getActivity()))
                .subscribeOn(Schedulers.io())//在IO线程里执行
                .observeOn(AndroidSchedulers.mainThread())//在主线程里执行
                .subscribe(new ProgressSubscriber<HttpResult<SinglePageIssueResultBean>>(new SubscriberOnNextListener<HttpResult<SinglePageIssueResultBean>>() {
                    @Override
                    public void onNext(HttpResult<SinglePageIssueResultBean> singlePageIssueResultBean) {
                        // Code "0" with an empty list only shows a no-data toast and keeps the
                        // adapter's previous rows. With code "0" the response data and its list
                        // must be non-null.
                        if ("0".equals(singlePageIssueResultBean.getCode()) && singlePageIssueResultBean.getResponseData().getSinglePageReleaseCounts().size() <= 0) {
                            DpmsToast.showWithCustomDuration(getActivity(), R.string.no_data, Toast.LENGTH_SHORT);
                        } else if ("0".equals(singlePageIssueResultBean.getCode()) && singlePageIssueResultBean.getResponseData().getSinglePageReleaseCounts().size() > 0) {
                            singlePageIssueResultAdapter.mList = singlePageIssueResultBean.getResponseData().getSinglePageReleaseCounts();
                            // A reply arriving after onDestroyView finds content null and returns
                            // after updating mList but before touching the view.
                            if (content == null) {
                                return;
                            }
                            content.setAdapter(singlePageIssueResultAdapter);
                            singlePageIssueResultAdapter.notifyDataSetChanged();
                        } else {
                            // Any code other than "0" goes to the login-again dialog with the
                            // server's result and message.
                            DialogUtils.showLoginAgainDialog(singlePageIssueResultBean.getResult(), singlePageIssueResultBean.getMessage(), getActivity());
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        // Failures delivered through onError appear only as a toast with the
                        // exception message; the list is left as it was.
                        DpmsToast.showWithCustomDuration(getActivity(), e.getMessage(), Toast.LENGTH_SHORT);

                    }

                }, getActivity(), requestMap));


    }

}
