/*
 * Shows the promotion requirements for a position: one theory test and five behavioural indicators
 * whose descriptions come from an OpenPromotionInfor passed to newInstance. The position and that
 * object travel through the fragment arguments and are read back in onCreate, before onCreateView
 * fills the rows from them. Tapping a row either asks the host PromotionJobActivity for the theory
 * test score or opens ProjectPromotionResultsActivity with a results type for that indicator. The
 * confirm button sends a request for the logged-in user and is greyed out and disabled when the
 * server answers with code "0" or when the data already marks the test as passed.
 */
package com.green.main.promotion;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.green.bean.OpenPromotionInfor;
import com.green.main.promotion.promotionresult.newresult.ProjectPromotionResultsActivity;
import com.green.network.ExceptionHandle;
import com.green.network.HttpResult;
import com.green.network.ProgressSubscriber;
import com.green.network.RetrofitManager;
import com.green.network.SubscriberOnNextListener;
import com.green.utils.DialogUtils;
import com.green.utils.DpmsToast;
import com.green.utils.SLoginState;
import com.green.widget.TextViewClick;
import com.jalriro.secretary.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 前台接待员晋升
 */
public class FrontPromotionFragment extends Fragment {
    /**
     * Bundle keys shared by newInstance and onCreate; the first holds the position, the second the
     * OpenPromotionInfor.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Position name; it picks the title in onCreateView and is passed on with every row tap.
     */
    public String UserPosition;
    @BindView(R.id.test_scores)
    TextViewClick testScores;
    @BindView(R.id.teach_new_employees)
    TextViewClick teachNewEmployees;
    @BindView(R.id.called_back_number)
    TextViewClick calledBackNumber;
    @BindView(R.id.download_app_number)
    TextViewClick downloadAppNumber;
    @BindView(R.id.membership_card_sales_number)
    TextViewClick membershipCardSalesNumber;
    @BindView(R.id.membership_value_number)
    TextViewClick membershipValueNumber;
    @BindView(R.id.bt_confirm)
    Button btConfirm;
    @BindView(R.id.day)
    TextView day;
    @BindView(R.id.ll_day)
    LinearLayout llDay;
    private OpenPromotionInfor openPromotionInfor;
    private Unbinder unbinder;
    /**
     * Host activity, cast in onCreateView; the title change and the theory test tap go through it.
     */
    public PromotionJobActivity activity;

    public FrontPromotionFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param userPosition Parameter 1.
     * @param openPromotionInfor Parameter 2.
     * @return A new instance of fragment FrontPromotionFragment.
     */
    public static FrontPromotionFragment newInstance(String userPosition, OpenPromotionInfor openPromotionInfor) {
        // Arguments go into a Bundle so the fragment is rebuilt with them after the system
        // recreates it. openPromotionInfor travels as a Serializable.
        FrontPromotionFragment fragment = new FrontPromotionFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, userPosition);
        args.putSerializable(ARG_PARAM2, openPromotionInfor);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments both fields stay null while onCreateView reads openPromotionInfor
        // without a check, so the fragment has to be created through newInstance.
        if (getArguments() != null) {
            UserPosition = getArguments().getString(ARG_PARAM1);
            openPromotionInfor = (OpenPromotionInfor) getArguments().getSerializable(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_front_promotion, container, false);
        unbinder = ButterKnife.bind(this, view);
        // The host must be a PromotionJobActivity, or this cast throws.
        activity = (PromotionJobActivity) getActivity();
        // Only the front desk receptionist position changes the title; any other position leaves
        // the activity's title as it is.
        switch (UserPosition) {
            case "前台接待员":
                activity.setTitle("前厅晋升");
                break;
        }
        receivePromtionContion(openPromotionInfor);
        //是否已通过理论考核（0：未通过，1：已通过）
        if ("1".equals(openPromotionInfor.getIsPass())) {
            btConfirm.setEnabled(false);
            btConfirm.setBackgroundResource(R.drawable.btn_gray_stroke);
            btConfirm.setText("本职位考核已通过");
        }
        //距离可开放时间
        if ("0".equals(openPromotionInfor.getIsPass())) {
            llDay.setVisibility(View.VISIBLE);
            day.setText(openPromotionInfor.getDays());
        }
        return view;
    }

    public void receivePromtionContion(OpenPromotionInfor openPromotionInfor) {
        // Needs at least one theory test and five behavioural indicators; a shorter list makes get
        // throw.
        testScores.setTvTitle(openPromotionInfor.getTheoryTests().get(0).getTheoryTestDescription());
        // The indicator order does not follow the rows: index 4 labels the teaching row, and
        // indices 0 to 3 label the called-back, app download, card sales and membership value
        // rows.
        teachNewEmployees.setTvTitle(openPromotionInfor.getBehavioralIndicators().get(4).getBehavioralIndicatorDescription());
        calledBackNumber.setTvTitle(openPromotionInfor.getBehavioralIndicators().get(0).getBehavioralIndicatorDescription());
        downloadAppNumber.setTvTitle(openPromotionInfor.getBehavioralIndicators().get(1).getBehavioralIndicatorDescription());
        membershipCardSalesNumber.setTvTitle(openPromotionInfor.getBehavioralIndicators().get(2).getBehavioralIndicatorDescription());
        membershipValueNumber.setTvTitle(openPromotionInfor.getBehavioralIndicators().get(3).getBehavioralIndicatorDescription());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound views are null, which is why the network callback checks btConfirm
        // before touching it.
        unbinder.unbind();
    }

    @OnClick({R.id.test_scores, R.id.teach_new_employees, R.id.called_back_number, R.id.download_app_number, R.id.membership_card_sales_number, R.id.membership_value_number, R.id.bt_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.test_scores:
                // Handled by the host activity, given this position.
                activity.getTheoryTestScore(UserPosition);
                break;
            case R.id.teach_new_employees:
                // Each indicator row opens the same results screen and differs only in
                // results_type: teaching 2, called back 3, app download 4, card sales 5,
                // membership value 6.
                Intent intent = new Intent(getActivity(), ProjectPromotionResultsActivity.class);
                intent.putExtra("results_type", "2");
                intent.putExtra("User_postion", UserPosition);
                startActivity(intent);
                break;
            case R.id.called_back_number:
                Intent intent2 = new Intent(getActivity(), ProjectPromotionResultsActivity.class);
                intent2.putExtra("results_type", "3");
                intent2.putExtra("User_postion", UserPosition);
                startActivity(intent2);
                break;
            case R.id.download_app_number:
                Intent intent3 = new Intent(getActivity(), ProjectPromotionResultsActivity.class);
                intent3.putExtra("results_type", "4");
                intent3.putExtra("User_postion", UserPosition);
                startActivity(intent3);
                break;
            case R.id.membership_card_sales_number:
                Intent intent4 = new Intent(getActivity(), ProjectPromotionResultsActivity.class);
                intent4.putExtra("results_type", "5");
                intent4.putExtra("User_postion", UserPosition);
                startActivity(intent4);
                break;
            case R.id.membership_value_number:
                Intent intent5 = new Intent(getActivity(), ProjectPromotionResultsActivity.class);
                intent5.putExtra("results_type", "6");
                intent5.putExtra("User_postion", UserPosition);
                startActivity(intent5);
                break;
            case R.id.bt_confirm:
                startNext();
                break;
        }
    }

    /**
     * 确认开放
     */
    public void startNext() {
        // This map with the user name is handed to ProgressSubscriber; the request itself takes
        // the user name directly.
        Map map = new LinkedHashMap();
        map.put("userName", SLoginState.getUSER_Rember_S(getActivity()));
        // The call runs on the io scheduler and its results are observed on the main thread, where
        // the listener below changes views and shows dialogs.
        RetrofitManager.getInstance().dpmsService.saleManagementPromotion(SLoginState.getUSER_Rember_S(getActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber(new SubscriberOnNextListener<HttpResult<String>>() {
                    @Override
                    public void onNext(HttpResult<String> stringHttpResult) {
                        // Code "0" disables and greys the button the same way as an already passed
                        // test; the null check covers a response that arrives after onDestroyView
                        // has unbound the views.
                        if ("0".equals(stringHttpResult.getCode()) && btConfirm != null) {
                            btConfirm.setEnabled(false);
                            btConfirm.setBackgroundResource(R.drawable.btn_gray_stroke);
                            btConfirm.setText("本职位考核已通过");
                        }
                        // Runs for every response, whatever its code, passing the result and
                        // message on to DialogUtils.
                        DialogUtils.showLoginAgainDialog(stringHttpResult.getResult(), stringHttpResult.getMessage(), getActivity());
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                        // A failure only shows its message as a toast; the button keeps its state.
                        DpmsToast.showWithCustomDuration(getActivity(), responeThrowable.getMessage(), Toast.LENGTH_SHORT);
                    }
                }, this.getActivity(), map));
    }
}
