/*
 * Shows the first screen of the promotion flow for one of six manager or supervisor positions.
 * onCreate reads the position from the arguments. onCreateView titles the host activity with it,
 * binds views, and labels the two other-department entries by mapping the position to an index
 * from 0 to 5. A click either hands the position to PromotionJobActivity.judgeSpecificPpromotion
 * or, for an entry, picks a request by that entry's current label. The request fetches that
 * department's index data for the logged-in user off the main thread and passes the response back
 * to the activity. The host must be a PromotionJobActivity.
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

public class ManagerPromotionFirstFragment extends Fragment {

    /**
     * Bundle keys shared by newInstance and onCreate; both sides must use the same key for
     * arguments to be recovered.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam2;
    /**
     * Stays null when the fragment has no arguments; onCreateView switches on it, and a switch on
     * a null String throws NullPointerException.
     */
    public String UserPosition;
    /**
     * The three TextViewClick fields are set by ButterKnife.bind in onCreateView and nulled by
     * unbind in onDestroyView, so they are usable only between those calls.
     */
    TextViewClick tvStartTest;
    TextViewClick managementOther1;
    TextViewClick managementOther2;
    /**
     * Set in onCreateView and used later by click handling and by the network callbacks.
     */
    public PromotionJobActivity activity;


    private Unbinder unbinder;

    public ManagerPromotionFirstFragment() {
        // Required empty public constructor
    }

    /**
     * userPosition becomes UserPosition, which sets the title and both other-department entries; param2
     * is only stored in mParam2.
     */
    public static ManagerPromotionFirstFragment newInstance(String userPosition, String param2) {
        ManagerPromotionFirstFragment fragment = new ManagerPromotionFirstFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, userPosition);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are present when the fragment comes from newInstance, which is what gives
        // UserPosition a value.
        if (getArguments() != null) {
            UserPosition = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_manager_first, container, false);
        // The cast requires hosting by PromotionJobActivity, otherwise it throws
        // ClassCastException.
        activity = (PromotionJobActivity) getActivity();
        activity.setTitle(UserPosition);
        // Binding must happen before the label switch below, which writes to managementOther1 and
        // managementOther2.
        unbinder = ButterKnife.bind(this, view);
        // Stays -1 for any position string other than the six cases; no case below matches -1, so
        // both entries keep their layout text.
        int positionIndex = -1;
        switch (UserPosition) {
            case "客房经理":
                positionIndex = 0;
                break;
            case "客房副经理":
                positionIndex = 1;
                break;
            case "前厅经理":
                positionIndex = 2;
                break;
            case "前厅副经理":
                positionIndex = 3;
                break;
            case "销售主管":
                positionIndex = 4;
                break;
            case "销售副主管":
                positionIndex = 5;
                break;
        }
        // Indices share labels in pairs 0/1, 2/3 and 4/5. For example, index 3 falls through to
        // case 2 and gets the same two titles as index 2. These title literals are the ones
        // rotationa compares against.
        switch (positionIndex) {
            case 0:
            case 1:
                managementOther1.setTvTitle("前厅经理指标考核");
                managementOther2.setTvTitle("销售主管指标考核");
                break;
            case 2:
            case 3:
                managementOther1.setTvTitle("客房经理指标考核");
                managementOther2.setTvTitle("销售主管指标考核");
                break;
            case 4:
            case 5:
                managementOther1.setTvTitle("客房经理指标考核");
                managementOther2.setTvTitle("前厅经理指标考核");
                break;
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs once per created view, so it matches the single bind in onCreateView; a second
        // unbind on the same binder would throw.
        unbinder.unbind();
    }

    /**
     * Receives all three bound clicks, dispatching on the view id.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_start_test:
                activity.judgeSpecificPpromotion(UserPosition);
                break;
            case R.id.management_other_1:
                DpmsLog.e("ssssaaaaaa");
                rotationa(managementOther1);
                break;
            case R.id.management_other_2:
                rotationa(managementOther2);
                break;
        }
    }

    /**
     * Dispatches on the entry's current title text, so these literals must equal the ones set in
     * onCreateView. Titles are distinct, so at most one request is sent; a title matching none
     * sends nothing.
     */
    public void rotationa(TextViewClick managementOther) {
        if (managementOther.getTvTitle().equals("客房经理指标考核")) {
            getRotationaRoomData();
        }
        if (managementOther.getTvTitle().equals("前厅经理指标考核")) {
            getRotationaFrontData();
        }
        if (managementOther.getTvTitle().equals("销售主管指标考核")) {
            getRotationaSaleData();
        }
    }

    //客房经理  进行客房经理指标考核请求
    public void getRotationaRoomData() {
        // The map carries only the user name, and it goes to ProgressSubscriber; the service call
        // receives the same name as its argument.
        Map<String, String> params = new LinkedHashMap<>();
        params.put("userName", SLoginState.getUSER_Rember_S(getActivity()));
        // The request runs on the IO scheduler and results arrive on the Android main thread, so
        // the callbacks may touch the activity and views.
        RetrofitManager.getInstance().dpmsService
                .getRoomManagementIndex(SLoginState.getUSER_Rember_S(getActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<HttpResult<OpenPromotionInfor>>(new SubscriberOnNextListener<HttpResult<OpenPromotionInfor>>() {
                    @Override
                    public void onNext(HttpResult<OpenPromotionInfor> result) {
                        // Code "0" counts as success: the position, the department string and the
                        // response data go to judgeRotationalPromtion. Any other code passes the
                        // result and message to showLoginAgainDialog.
                        if ("0".equals(result.getCode())) {
                            DpmsLog.e(new Gson().toJson(result));
                            activity.judgeRotationalPromtion(UserPosition, "客房经理", result.getResponseData());
                        } else {
                            DialogUtils.showLoginAgainDialog(result.getResult(), result.getMessage(), getActivity());
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        // Transport or parsing failures surface as a short toast with the
                        // exception message; nothing is forwarded to the activity.
                        DpmsToast.showWithCustomDuration(getActivity(), e.getMessage(), Toast.LENGTH_SHORT);
                    }
                }, getActivity(), params));
    }

    //前厅经理   进行前厅经理指标考核请求
    public void getRotationaFrontData() {
        // Same flow as getRotationaRoomData, but it calls the front-office endpoint and reports
        // its own department string to the activity.
        Map<String, String> params = new LinkedHashMap<>();
        params.put("userName", SLoginState.getUSER_Rember_S(getActivity()));
        RetrofitManager.getInstance().dpmsService
                .getFrontOfficeManagementIndex(SLoginState.getUSER_Rember_S(getActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<HttpResult<OpenPromotionInfor>>(new SubscriberOnNextListener<HttpResult<OpenPromotionInfor>>() {
                    @Override
                    public void onNext(HttpResult<OpenPromotionInfor> result) {
                        DpmsLog.e(new Gson().toJson(result));
                        if ("0".equals(result.getCode())) {
                            DpmsLog.e(new Gson().toJson(result));
                            activity.judgeRotationalPromtion(UserPosition, "前厅经理", result.getResponseData());
                        } else {
                            DialogUtils.showLoginAgainDialog(result.getResult(), result.getMessage(), getActivity());
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        DpmsToast.showWithCustomDuration(getActivity(), e.getMessage(), Toast.LENGTH_SHORT);
                    }
                }, getActivity(), params));
    }

    //销售主管  进行销售主管指标考核请求
    public void getRotationaSaleData() {
        // Same flow as getRotationaRoomData, but it calls the sales endpoint and reports its own
        // department string to the activity.
        Map<String, String> params = new LinkedHashMap<>();
        params.put("userName", SLoginState.getUSER_Rember_S(getActivity()));
        RetrofitManager.getInstance().dpmsService
                .getSalesManagementIndex(SLoginState.getUSER_Rember_S(getActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<HttpResult<OpenPromotionInfor>>(new SubscriberOnNextListener<HttpResult<OpenPromotionInfor>>() {
                    @Override
                    public void onNext(HttpResult<OpenPromotionInfor> result) {
                        DpmsLog.e(new Gson().toJson(result));
                        if ("0".equals(result.getCode())) {
                            DpmsLog.e(new Gson().toJson(result));
                            activity.judgeRotationalPromtion(UserPosition, "销售主管", result.getResponseData());
                        } else {
                            DialogUtils.showLoginAgainDialog(result.getResult(), result.getMessage(), getActivity());
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        DpmsToast.showWithCustomDuration(getActivity(), e.getMessage(), Toast.LENGTH_SHORT);
                    }
                }, getActivity(), params));
    }


}
