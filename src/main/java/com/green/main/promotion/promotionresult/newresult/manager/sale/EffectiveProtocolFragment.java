/*
 * Fetches the effective-protocol sign counts for the logged-in user and hotel and lists them.
 * onCreateView binds the views, sets the host activity's title, prepares the RecyclerView and
 * starts getEffectiveProtocol. That request runs on the IO scheduler and delivers its result on
 * the main thread, where a non-empty result becomes the adapter's list and the adapter is
 * attached. It uses the same layout as the talent-training screen, without an add action.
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.green.bean.EffectiveProtocolResultBean;
import com.green.main.promotion.promotionresult.adapter.EffectiveProtocolAdapter;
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

public class EffectiveProtocolFragment extends Fragment {
    /**
     * Assigned in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;
    public ProjectPromotionResultsActivity activity;
    @BindView(R.id.content)
    RecyclerView content;
    public EffectiveProtocolAdapter effectiveProtocolAdapter;
    /**
     * Initial backing list for the adapter; fetched rows replace the adapter's mList rather than
     * being added here.
     */
    private List<EffectiveProtocolResultBean.EffectiveProtocolSignCountsBean> effectiveProtocolResultList = new ArrayList<>();
    public String UserPosition;
    public String testScore;

    /**
     * The key strings must match the one onCreate reads.
     */
    public static EffectiveProtocolFragment newInstance(String UserPosition, String testScore) {
        EffectiveProtocolFragment fragment = new EffectiveProtocolFragment();
        Bundle args = new Bundle();
        args.putString("User_postion", UserPosition);
        args.putString("Test_Thery_score", testScore);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            UserPosition = getArguments().getString("User_postion");
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_teach_new_employeess, container, false);
        unbinder = ButterKnife.bind(this, view);
        // The host must be a ProjectPromotionResultsActivity, or this cast throws.
        activity = (ProjectPromotionResultsActivity) getActivity();
        activity.setTitle("有效签订协议");
        content.setLayoutManager(new LinearLayoutManager(getActivity()));
        content.addItemDecoration(new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL));
        effectiveProtocolAdapter = new EffectiveProtocolAdapter(effectiveProtocolResultList);
        getEffectiveProtocol();

        return view;
    }

    /**
     * 得到有效签订协议
     */
    public void getEffectiveProtocol() {
        // Holds the same three login values passed to the request and is handed to the
        // ProgressSubscriber.
        Map<String, Object> map = new LinkedHashMap<>();
        //获取用户code
        map.put("userName", SLoginState.getUSER_Rember_S(getActivity()));
        map.put("password", SLoginState.getUserPassword(getActivity()));
        map.put("hotelCode", SLoginState.getUSER_HotelId(getActivity()));
        RetrofitManager.getInstance().dpmsService
                .getEffectiveProtocolS(SLoginState.getUSER_Rember_S(getActivity()), SLoginState.getUserPassword(getActivity()), SLoginState.getUSER_HotelId(getActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new ProgressSubscriber<>(new SubscriberOnNextListener<HttpResult<EffectiveProtocolResultBean>>() {
                            @Override
                            public void onNext(HttpResult<EffectiveProtocolResultBean> httpResult) {
                                // Code "0" with no rows shows a no-data toast. Code "0" with rows
                                // replaces the adapter list and shows it. Any other code opens the
                                // login-again dialog.
                                if ("0".equals(httpResult.getCode()) && httpResult.getResponseData().getEffectiveProtocolSignCounts().size() <= 0) {
                                    DpmsToast.showWithCustomDuration(getActivity(), R.string.no_data, Toast.LENGTH_SHORT);
                                } else if ("0".equals(httpResult.getCode()) && httpResult.getResponseData().getEffectiveProtocolSignCounts().size() > 0) {
                                    effectiveProtocolAdapter.mList = httpResult.getResponseData().getEffectiveProtocolSignCounts();
                                    // content becomes null after onDestroyView unbinds, so a late
                                    // response stops here instead of touching a destroyed view.
                                    if (content == null) {
                                        return;
                                    }
                                    content.setAdapter(effectiveProtocolAdapter);
                                    effectiveProtocolAdapter.notifyDataSetChanged();
                                } else {
                                    DialogUtils.showLoginAgainDialog(httpResult.getResult(), httpResult.getMessage(), getActivity());
                                }
                            }

                            @Override
                            public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                                DpmsToast.showWithCustomDuration(getActivity(), responeThrowable.getMessage(), Toast.LENGTH_SHORT);
                            }
                        }, getActivity(), map));

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls content through the binder; a second unbind would throw.
        unbinder.unbind();
    }


}
