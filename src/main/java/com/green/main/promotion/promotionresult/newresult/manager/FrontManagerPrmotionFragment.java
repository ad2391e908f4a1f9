/*
 * Shows one position's promotion criteria and lets the user open each criterion's results or
 * confirm the position. newInstance stores a position string and an OpenPromotionInfor in the
 * arguments, and onCreate reads them back. onCreateView binds the views, sets the hosting
 * activity's title, fills the criterion titles and adjusts the confirm button or day row from the
 * pass flag. Clicks either hand off to the host activity or start ProjectPromotionResultsActivity
 * with a results-type code. Confirm sends a request for the logged-in user and, on code "0",
 * disables the button.
 */
package com.green.main.promotion.promotionresult.newresult.manager;

import android.annotation.SuppressLint;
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
import com.green.main.promotion.PromotionJobActivity;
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

public class FrontManagerPrmotionFragment extends Fragment {
    /**
     * Argument keys shared by newInstance (writer) and onCreate (reader). Both must use the same
     * strings.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    @BindView(R.id.day)
    TextView day;
    @BindView(R.id.ll_day)
    LinearLayout llDay;
    /**
     * Position label taken from the arguments. It is used as the screen title and passed along
     * with every results request.
     */
    public String UserPosition;
    private OpenPromotionInfor openPromotionInfor;
    private Unbinder unbinder;
    @BindView(R.id.test_scores)
    TextViewClick testScores;
    @BindView(R.id.cultivation_talents)
    TextViewClick cultivationTalents;
    @BindView(R.id.budget_achievement_rate)
    TextViewClick budgetAchievementRate;
    @BindView(R.id.customer_satisfaction)
    TextViewClick customerSatisfaction;
    @BindView(R.id.average_discount_rate)
    TextViewClick averageDiscountRate;
    @BindView(R.id.quality_inspection_front_desk)
    TextViewClick qualityInspectionFrontDesk;
    @BindView(R.id.measured)
    TextViewClick measured;
    @BindView(R.id.bt_confirm)
    Button btConfirm;
    /**
     * Host activity, set in onCreateView. onViewClicked uses it for the theory-test case.
     */
    public PromotionJobActivity activity;

    /**
     * Values travel through the arguments Bundle rather than fields, so the platform can restore
     * them when it recreates the fragment. OpenPromotionInfor must therefore be Serializable.
     */
    public static FrontManagerPrmotionFragment newInstance(String UserPosition,OpenPromotionInfor openPromotionInfor) {
        FrontManagerPrmotionFragment fragment = new FrontManagerPrmotionFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, UserPosition);
        args.putSerializable(ARG_PARAM2, openPromotionInfor);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments both values stay null, and onCreateView then dereferences
        // openPromotionInfor.
        if (getArguments() != null) {
            UserPosition=getArguments().getString(ARG_PARAM1);
            openPromotionInfor=(OpenPromotionInfor)getArguments().getSerializable(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_front_manager_promotion, container, false);
        // The binder is kept so onDestroyView can release the bindings for this view instance.
        unbinder= ButterKnife.bind(this,view);
        // The cast fails with ClassCastException unless the fragment is hosted by
        // PromotionJobActivity.
        activity=(PromotionJobActivity) getActivity();
        activity.setTitle(UserPosition);
        // Must run after ButterKnife.bind, because it writes into the bound TextViewClick fields.
        receivePromtionContion(openPromotionInfor);
        // isPass "1" shows the position as already passed, and "0" reveals the day row with the
        // day count. Any other value, including null, leaves the layout defaults.
        if ("1".equals(openPromotionInfor.getIsPass())){
            btConfirm.setEnabled(false);
            btConfirm.setBackgroundResource(R.drawable.btn_gray_stroke);
            btConfirm.setText("本职位考核已通过");
        }
        if ("0".equals(openPromotionInfor.getIsPass())){
            llDay.setVisibility(View.VISIBLE);
            day.setText(openPromotionInfor.getDays());
        }
        return view;
    }

    /**
     * Fills each row title by fixed list position. The theory test uses item 0. Behavioural
     * indicators 0 to 5 go to cultivationTalents, budgetAchievementRate, customerSatisfaction,
     * measured, averageDiscountRate and qualityInspectionFrontDesk, in that order. The info
     * therefore needs at least one theory test and six indicators, or get throws
     * IndexOutOfBoundsException.
     */
    public void receivePromtionContion(OpenPromotionInfor openPromotionInfor){
        testScores.setTvTitle(openPromotionInfor.getTheoryTests().get(0).getTheoryTestDescription());
        cultivationTalents.setTvTitle(openPromotionInfor.getBehavioralIndicators().get(0).getBehavioralIndicatorDescription());
        budgetAchievementRate.setTvTitle(openPromotionInfor.getBehavioralIndicators().get(1).getBehavioralIndicatorDescription());
        customerSatisfaction.setTvTitle(openPromotionInfor.getBehavioralIndicators().get(2).getBehavioralIndicatorDescription());
        measured.setTvTitle(openPromotionInfor.getBehavioralIndicators().get(3).getBehavioralIndicatorDescription());
        averageDiscountRate.setTvTitle(openPromotionInfor.getBehavioralIndicators().get(4).getBehavioralIndicatorDescription());
        qualityInspectionFrontDesk.setTvTitle(openPromotionInfor.getBehavioralIndicators().get(5).getBehavioralIndicatorDescription());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls every bound field and removes the click listeners. startNext's callback guards
        // btConfirm against this because the request can finish after the view is gone.
        unbinder.unbind();
    }


    @OnClick({R.id.test_scores, R.id.cultivation_talents, R.id.budget_achievement_rate, R.id.customer_satisfaction, R.id.average_discount_rate, R.id.quality_inspection_front_desk, R.id.measured, R.id.bt_confirm})
    public void onViewClicked(View view) {
        // Each results row opens the same activity with a "results_type" code and the position
        // under "User_postion". The codes are: cultivationTalents "2", budgetAchievementRate "3",
        // customerSatisfaction "4", measured "5", averageDiscountRate "6",
        // qualityInspectionFrontDesk "7".
        switch (view.getId()) {
            case R.id.test_scores:
                // The theory-test row is handled by the host activity instead of starting a
                // results screen here.
                activity.getTheoryTestScore(UserPosition);
                break;
            case R.id.cultivation_talents:
                Intent intent = new Intent(getActivity(), ProjectPromotionResultsActivity.class);
                intent.putExtra("results_type","2");
                intent.putExtra("User_postion", UserPosition);
                startActivity(intent);
                break;
            case R.id.budget_achievement_rate:
                Intent intent2 = new Intent(getActivity(), ProjectPromotionResultsActivity.class);
                intent2.putExtra("results_type", "3");
                intent2.putExtra("User_postion", UserPosition);
                startActivity(intent2);
                break;
            case R.id.customer_satisfaction:
                Intent intent3 = new Intent(getActivity(), ProjectPromotionResultsActivity.class);
                intent3.putExtra("results_type", "4");
                intent3.putExtra("User_postion", UserPosition);
                startActivity(intent3);
                break;
            case R.id.average_discount_rate:
                Intent intent4 = new Intent(getActivity(), ProjectPromotionResultsActivity.class);
                intent4.putExtra("results_type", "6");
                intent4.putExtra("User_postion", UserPosition);
                startActivity(intent4);
                break;
            case R.id.quality_inspection_front_desk:
                Intent intent5 = new Intent(getActivity(), ProjectPromotionResultsActivity.class);
                intent5.putExtra("results_type", "7");
                intent5.putExtra("User_postion", UserPosition);
                startActivity(intent5);
                break;
            case R.id.measured:
                Intent intent6 = new Intent(getActivity(), ProjectPromotionResultsActivity.class);
                intent6.putExtra("results_type", "5");
                intent6.putExtra("User_postion", UserPosition);
                startActivity(intent6);
                break;
            case R.id.bt_confirm:
                // Confirm sends the server request. The button is only disabled once a success
                // response arrives.
                startNext();
                break;
            default:
                break;
        }
    }
    @SuppressLint("CheckResult")
    public void startNext(){
        // The same user name goes into this map, which is handed to ProgressSubscriber along with
        // the activity.
        Map<String, String> params = new LinkedHashMap();
        params.put("userName", SLoginState.getUSER_Rember_S(getActivity()));
        RetrofitManager.getInstance().dpmsService
                .frontOfficeManagerPromotion(SLoginState.getUSER_Rember_S(getActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<HttpResult<String>>(new SubscriberOnNextListener<HttpResult<String>>() {
                    @Override
                    public void onNext(HttpResult<String> result) {
                        // Result code "0" is treated as success and gives the same disabled-button
                        // state that onCreateView sets when isPass is "1".
                        if ("0".equals(result.getCode())) {
                            // The view may have been destroyed while the request was in flight, in
                            // which case unbind has already nulled btConfirm.
                            if (btConfirm == null) {
                                return;
                            }
                            btConfirm.setEnabled(false);
                            btConfirm.setBackgroundResource(R.drawable.btn_gray_stroke);
                            btConfirm.setText("本职位考核已通过");
                        } else {
                            // Any other code hands the server's result and message to
                            // DialogUtils.showLoginAgainDialog for display.
                            DialogUtils.showLoginAgainDialog(result.getResult(), result.getMessage(), getActivity());
                        }
                    }
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                        // Transport or parsing failures surface only as a short toast of the
                        // exception message. The button stays enabled, so the user can retry.
                        DpmsToast.showWithCustomDuration(
                                getActivity(),
                                responeThrowable.getMessage(),
                                Toast.LENGTH_SHORT);
                    }
                }, getActivity(), params));
    }
}
