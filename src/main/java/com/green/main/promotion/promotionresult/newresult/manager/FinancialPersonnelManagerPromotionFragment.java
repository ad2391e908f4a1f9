/*
 * Shows three role buttons, and each one fetches rotational promotion data for one manager role
 * from the remote service. newInstance stores the user's position in the arguments, onCreate reads
 * it into UserPosition, and onCreateView inflates the layout, sets the host's title, and binds the
 * buttons. A click goes through onViewClicked to the matching fetch method. That method calls the
 * service off the main thread and, on result code "0", hands the position, the role label and the
 * response data to the host PromotionJobActivity. Any other code opens a login-again dialog.
 * onDestroyView releases the bindings made in onCreateView.
 */
package com.green.main.promotion.promotionresult.newresult.manager;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.green.bean.OpenPromotionInfor;
import com.green.main.promotion.PromotionJobActivity;
import com.green.network.ExceptionHandle;
import com.green.network.HttpResult;
import com.green.network.ProgressSubscriber;
import com.green.network.RetrofitManager;
import com.green.network.SubscriberOnNextListener;
import com.green.utils.DialogUtils;
import com.green.utils.DpmsLog;
import com.green.utils.DpmsToast;
import com.green.utils.SLoginState;
import com.green.widget.TextViewClick;
import com.jalriro.secretary.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link FinancialPersonnelManagerPromotionFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class FinancialPersonnelManagerPromotionFragment extends Fragment {
    /**
     * ARG_PARAM1 holds the user's position, which onCreate reads into UserPosition rather than
     * mParam1.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;
    /**
     * Filled by the view binder in onCreateView and set back to null by unbind in onDestroyView.
     */
    TextViewClick roomManager;
    TextViewClick frontManager;
    TextViewClick saleManager;
    /**
     * Set in onCreateView, and used by every success callback to pass results to the host.
     */
    public PromotionJobActivity activity;
    /**
     * Used both as the screen title and as the first argument to judgeRotationalPromtion.
     */
    public String UserPosition;
    private Unbinder unbinder;
    public FinancialPersonnelManagerPromotionFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param userPosition Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment FinancialPersonnelManagerPromotionFragment.
     */
    public static FinancialPersonnelManagerPromotionFragment newInstance(String userPosition, String param2) {
        FinancialPersonnelManagerPromotionFragment fragment = new FinancialPersonnelManagerPromotionFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, userPosition);
        args.putString(ARG_PARAM2, param2);
        // Storing the values as arguments lets them survive when the framework recreates the
        // fragment through the empty constructor.
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Without arguments UserPosition stays null, and the String switch in onCreateView
            // then throws NullPointerException, so create this fragment through newInstance with a
            // non-null userPosition.
            UserPosition = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_financial_personnel_manager, container, false);
        // The cast requires the host to be a PromotionJobActivity, otherwise it throws
        // ClassCastException.
        activity = (PromotionJobActivity) getActivity();
        activity.setTitle(UserPosition);
        // Binding must follow inflation because views are found inside the given root. The
        // returned unbinder is kept for onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        // No position-specific setup yet
        switch (UserPosition) {
            case "前厅经理":

                break;
            case "客房经理":

                break;
            case "销售主管":

                break;

        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbind clears the button fields and listeners. It may run only once per binding, which
        // holds because each onCreateView binds afresh.
        unbinder.unbind();
    }

    public void onViewClicked(View view) {
        // The ids are those wired by the view binder, and a click from any other view does
        // nothing.
        switch (view.getId()) {
            case R.id.room_manager:
                getRotationaRoomData();
                break;
            case R.id.front_manager:
                getRotationaFrontData();
                break;
            case R.id.sale_manager:
                getRotationaSaleData();
                break;
        }
    }

    /**
     * 获取 前台经理数据
     */
    public void getRotationaFrontData() {

        // The map carrying the user name goes to ProgressSubscriber together with the activity,
        // while the service call receives the user name directly.
        Map<String, Object> map = new LinkedHashMap<String, Object>();
        map.put("userName", SLoginState.getUSER_Rember_S(getActivity()));
        // The request runs on the IO scheduler and its results arrive on the main thread, so the
        // callbacks can show dialogs and toasts and call into the activity.
        RetrofitManager.getInstance().dpmsService.getFrontOfficeManagementIndex(SLoginState.getUSER_Rember_S(getActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<HttpResult<OpenPromotionInfor>>(new SubscriberOnNextListener<HttpResult<OpenPromotionInfor>>() {

                    @Override
                    public void onNext(HttpResult<OpenPromotionInfor> result) {
                        DpmsLog.e(new Gson().toJson(result));
                        // Putting the literal first means a null code falls to the else branch
                        // instead of throwing.
                        if ("0".equals(result.getCode())) {
                            DpmsLog.e(new Gson().toJson(result));
                            // The label "前厅经理" passed here matches a case in onCreateView's
                            // switch.
                            activity.judgeRotationalPromtion(UserPosition,"前厅经理",result.getResponseData());
                        } else {
                            // Every non-"0" response goes here, with the result, message and
                            // activity passed on to the dialog.
                            DialogUtils.showLoginAgainDialog(result.getResult(), result.getMessage(), getActivity());
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        // Transport or parsing failures surface only as a short toast showing the
                        // exception message.
                        DpmsToast.showWithCustomDuration(getActivity(), e.getMessage(), Toast.LENGTH_SHORT);
                    }

                }, getActivity(), map));
    }

    /**
     * 获取客房经理轮岗数据
     */
    public void getRotationaRoomData() {
        Map<String, Object> map = new LinkedHashMap<String, Object>();
        map.put("userName", SLoginState.getUSER_Rember_S(getActivity()));
        // This follows the same pattern as the front-office fetch but calls the room endpoint and
        // passes the label "客房经理".
        RetrofitManager.getInstance().dpmsService.getRoomManagementIndex(SLoginState.getUSER_Rember_S(getActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<HttpResult<OpenPromotionInfor>>(new SubscriberOnNextListener<HttpResult<OpenPromotionInfor>>() {

                    @Override
                    public void onNext(HttpResult<OpenPromotionInfor> result) {
                        if ("0".equals(result.getCode())) {
                            DpmsLog.e(new Gson().toJson(result));
                            activity.judgeRotationalPromtion(UserPosition,"客房经理",result.getResponseData());
                        } else {
                            DialogUtils.showLoginAgainDialog(result.getResult(), result.getMessage(), getActivity());
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        DpmsToast.showWithCustomDuration(getActivity(), e.getMessage(), Toast.LENGTH_SHORT);
                    }

                }, getActivity(), map));
    }

    /**
     * 获取销售主管轮岗数据
     */
    public void getRotationaSaleData() {

        Map<String, Object> map = new LinkedHashMap<String, Object>();

        map.put("userName", SLoginState.getUSER_Rember_S(getActivity()));

        // This calls the sales endpoint and tags a successful result with "销售主管" before handing it
        // to the host.
        RetrofitManager.getInstance().dpmsService.getSalesManagementIndex(SLoginState.getUSER_Rember_S(getActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<HttpResult<OpenPromotionInfor>>(new SubscriberOnNextListener<HttpResult<OpenPromotionInfor>>() {

                    @Override
                    public void onNext(HttpResult<OpenPromotionInfor> result) {
                        DpmsLog.e(new Gson().toJson(result));
                        if ("0".equals(result.getCode())) {
                            DpmsLog.e(new Gson().toJson(result));
                            activity.judgeRotationalPromtion(UserPosition,"销售主管",result.getResponseData());
                        } else {
                            DialogUtils.showLoginAgainDialog(result.getResult(), result.getMessage(), getActivity());
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        DpmsToast.showWithCustomDuration(getActivity(), e.getMessage(), Toast.LENGTH_SHORT);
                    }

                }, getActivity(), map));
    }
}
