/*
 * Shows member stored-value counts fetched from the server in a RecyclerView inside
 * ProjectPromotionResultsActivity. onCreateView inflates the layout, binds content through
 * ButterKnife, sets up a vertical list with dividers, creates the adapter over an empty list and
 * then starts the request. The response is handled on the main thread. A non-empty list replaces
 * the adapter's mList and attaches the adapter, an empty one shows a no-data toast, and any other
 * code opens a login-again dialog. onDestroyView releases the binding, so content is null from
 * then until the next onCreateView.
 */
package com.green.main.promotion.promotionresult.newresult.front;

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

import com.green.bean.FrontOfficeMemberStoreValueBean;
import com.green.main.promotion.promotionresult.adapter.FrontOfficeMemberStoreValueAdapter;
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

public class FrontOfficeMemberStoreValueFragment extends Fragment {

    public ProjectPromotionResultsActivity activity;

    /**
     * Filled by the ViewBinder from R.id.content and set back to null on unbind, so code that runs
     * after onDestroyView must check it.
     */
    RecyclerView content;


    Unbinder unbinder;
    public String UserPosition;
    public String testScore;
    private List<FrontOfficeMemberStoreValueBean.MemberStoreValueCountsBean> memberStoreValueCountsBeanList = new ArrayList<>();

    //适配器
    public FrontOfficeMemberStoreValueAdapter frontOfficeMemberStoreValueAdapter;


    /**
     * Puts both values in the arguments Bundle so they survive fragment recreation; onCreate reads
     * back only User_postion.
     */
    public static FrontOfficeMemberStoreValueFragment newInstance(String User_postion, String Test_Thery_score) {
        FrontOfficeMemberStoreValueFragment fragment = new FrontOfficeMemberStoreValueFragment();
        Bundle bundle = new Bundle();
        bundle.putString("User_postion", User_postion);
        bundle.putString("Test_Thery_score", Test_Thery_score);
        fragment.setArguments(bundle);
        return fragment;
    }

    public FrontOfficeMemberStoreValueFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null when the fragment is built with the public constructor instead of
        // newInstance, which leaves UserPosition null.
        if (getArguments() != null) {
            UserPosition = getArguments().getString("User_postion");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_teach_new_employeess, container,
                false);
        unbinder = ButterKnife.bind(this, rootView);
        // Throws ClassCastException if any other activity hosts this fragment.
        activity = (ProjectPromotionResultsActivity) getActivity();
        activity.setTitle("会员卡储值");
        content.setLayoutManager(new LinearLayoutManager(getActivity()));
        content.addItemDecoration(new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL));
        // The adapter is not attached yet; it is set on content only once a non-empty response
        // arrives.
        frontOfficeMemberStoreValueAdapter = new FrontOfficeMemberStoreValueAdapter(memberStoreValueCountsBeanList);
        getFrontOfficeMemberStoreValue();
        return rootView;
    }

    public void getFrontOfficeMemberStoreValue()

    {
        //userName
        Map<String, String> Params = new LinkedHashMap<>();
        // The map holds the same user name that is passed to the service call, and it goes to
        // ProgressSubscriber together with the activity.
        Params.put("userName", SLoginState.getUSER_Rember_S(getActivity()));

        // The call runs on an IO thread and results come back on the main thread, so onNext can
        // touch views.
        RetrofitManager.getInstance().dpmsService
                .getFrontOfficeMemberStoreValue(SLoginState.getUSER_Rember_S(getActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<>(new SubscriberOnNextListener<HttpResult<FrontOfficeMemberStoreValueBean>>() {
                    @Override
                    public void onNext(HttpResult<FrontOfficeMemberStoreValueBean> result) {
                        // Code "0" counts as success; a success with zero counts only shows a
                        // toast and leaves the list untouched.
                        if (("0").equals(result.getCode()) && result.getResponseData().getMemberStoreValueCounts().size() <= 0) {
                            DpmsToast.showWithCustomDuration(getActivity(), R.string.no_data, Toast.LENGTH_SHORT);
                        } else if (("0").equals(result.getCode()) && result.getResponseData().getMemberStoreValueCounts().size() > 0) {
                            frontOfficeMemberStoreValueAdapter.mList = result.getResponseData().getMemberStoreValueCounts();
                            // mList is replaced before this check, so if the view was destroyed
                            // while the request ran, the data is kept but nothing is drawn.
                            if (content == null) {
                                return;
                            }
                            content.setAdapter(frontOfficeMemberStoreValueAdapter);
                            frontOfficeMemberStoreValueAdapter.notifyDataSetChanged();
                        } else {
                            // Any code other than "0" takes this branch, whatever the response
                            // data holds.
                            DialogUtils.showLoginAgainDialog(result.getResult(), result.getMessage(), getActivity());
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        DpmsToast.showWithCustomDuration(getActivity(), e.getMessage(), Toast.LENGTH_SHORT);
                    }
                }, getActivity(), Params));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears content; a second call without a new bind would throw IllegalStateException from
        // the unbinder.
        unbinder.unbind();
    }

}
