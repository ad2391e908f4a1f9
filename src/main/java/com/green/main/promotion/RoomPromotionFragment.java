/*
 * Shows the room promotion checklist inside PromotionJobActivity. The promotion data given to
 * newInstance fills the titles of one theory-test item and five behavioral-indicator items, and a
 * pass flag decides whether the confirm button is greyed out or a remaining-days row appears.
 * Arguments are read in onCreate, views are bound and filled in onCreateView, and bindings are
 * released in onDestroyView. Clicks go through onViewClicked, which opens the theory-test score
 * via the host activity, opens ProjectPromotionResultsActivity with a result type per indicator,
 * or sends the confirm request in startNext; a successful reply greys out the button the same way
 * a passed flag does.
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

import butterknife.ButterKnife;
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

import org.greenrobot.eventbus.EventBus;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link RoomPromotionFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class RoomPromotionFragment extends Fragment {
    /**
     * Bundle keys: the first carries the user position string, the second the serializable
     * promotion data.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    TextViewClick testScores;
    TextViewClick teachNewEmployees;
    TextViewClick housekeeping;
    TextViewClick qualityInspectionReportScores;
    TextViewClick roomHygieneScore;
    TextViewClick roomManagementScores;
    Button btConfirm;
    TextView day;
    LinearLayout llDay;
    private Unbinder unbinder;
    /**
     * Set in onCreate from the arguments and dereferenced in onCreateView, so the fragment must be
     * created with these arguments, as newInstance does.
     */
    public String UserPosition;
    /**
     * Filled by casting getActivity(), so hosting this fragment in any other activity fails with
     * ClassCastException.
     */
    public PromotionJobActivity activity;
    private String mParam2;
    private OpenPromotionInfor openPromotionInfor;

    public RoomPromotionFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param UserPosition 用户职位
     * @return A new instance of fragment RoomPromotionFragment.
     */
    public static RoomPromotionFragment newInstance(String UserPosition, OpenPromotionInfor openPromotionInfor) {
        // Values go into the arguments Bundle, not fields, so they are still available when the
        // system recreates the fragment.
        RoomPromotionFragment fragment = new RoomPromotionFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, UserPosition);
        args.putSerializable(ARG_PARAM2, openPromotionInfor);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            UserPosition = getArguments().getString(ARG_PARAM1);
            openPromotionInfor = (OpenPromotionInfor) getArguments().getSerializable(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_room_promotion, container, false);
        // Binding must happen before any view field below is used; the returned unbinder is kept
        // for onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        activity = (PromotionJobActivity) getActivity();
        // Only the one position literal sets a title; any other position leaves the activity title
        // unchanged.
        switch (UserPosition) {
            case "客房服务员":
                activity.setTitle("客房晋升");
                break;
        }
        receivePromtionContion(openPromotionInfor);
        // An isPass of "1" locks the button with the passed label, and "0" instead shows the days
        // row with getDays(); any other value, including null, changes neither.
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
     * Reads index 0 of getTheoryTests and indices 0 to 4 of getBehavioralIndicators, in the fixed
     * order of the five indicator views. The data must therefore hold at least one theory test and
     * five behavioral indicators, or an IndexOutOfBoundsException is thrown.
     */
    public void receivePromtionContion(OpenPromotionInfor openPromotionInfor){
        testScores.setTvTitle(openPromotionInfor.getTheoryTests().get(0).getTheoryTestDescription());
        teachNewEmployees.setTvTitle(openPromotionInfor.getBehavioralIndicators().get(0).getBehavioralIndicatorDescription());
        housekeeping.setTvTitle(openPromotionInfor.getBehavioralIndicators().get(1).getBehavioralIndicatorDescription());
        qualityInspectionReportScores.setTvTitle(openPromotionInfor.getBehavioralIndicators().get(2).getBehavioralIndicatorDescription());
        roomHygieneScore.setTvTitle(openPromotionInfor.getBehavioralIndicators().get(3).getBehavioralIndicatorDescription());
        roomManagementScores.setTvTitle(openPromotionInfor.getBehavioralIndicators().get(4).getBehavioralIndicatorDescription());
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }

    public void onViewClicked(View view) {
        // The indicator views map to results_type "2" (teach_new_employees) through "6"
        // (room_management_scores), each sent with the position under the key User_postion.
        switch (view.getId()) {
            case R.id.test_scores:
                // The theory test is handled by the host activity rather than the results screen.
                activity.getTheoryTestScore(UserPosition);
                break;
            case R.id.teach_new_employees:
                Intent intent2 = new Intent(getActivity(),ProjectPromotionResultsActivity.class);
                intent2.putExtra("results_type","2");
                intent2.putExtra("User_postion",UserPosition);
                startActivity(intent2);
                break;
            case R.id.housekeeping:
                Intent intent3 = new Intent(getActivity(),ProjectPromotionResultsActivity.class);
                intent3.putExtra("results_type","3");
                intent3.putExtra("User_postion",UserPosition);
                startActivity(intent3);
                break;
            case R.id.quality_inspection_report_scores:
                Intent intent4 = new Intent(getActivity(),ProjectPromotionResultsActivity.class);
                intent4.putExtra("results_type","4");
                intent4.putExtra("User_postion",UserPosition);
                startActivity(intent4);
                break;
            case R.id.room_hygiene_score:
                Intent intent5 = new Intent(getActivity(),ProjectPromotionResultsActivity.class);
                intent5.putExtra("results_type","5");
                intent5.putExtra("User_postion",UserPosition);
                startActivity(intent5);
                break;
            case R.id.room_management_scores:
                Intent intent6 = new Intent(getActivity(),ProjectPromotionResultsActivity.class);
                intent6.putExtra("results_type","6");
                intent6.putExtra("User_postion",UserPosition);
                startActivity(intent6);
                break;
            case R.id.bt_confirm:
                startNext();
                break;
        }
    }
    public void startNext() {
        // This map, holding userName, is handed to ProgressSubscriber; the service call takes the
        // same user name directly.
        Map<String, String> params = new LinkedHashMap<>();
        params.put("userName", SLoginState.getUSER_Rember_S(getActivity()));
        RetrofitManager.getInstance().dpmsService.saleManagementPromotion(SLoginState.getUSER_Rember_S(getActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber(new SubscriberOnNextListener<HttpResult<String>>() {
                    @Override
                    public void onNext(HttpResult<String> result) {
                        // The null check covers a reply that arrives after onDestroyView has
                        // unbound and nulled btConfirm.
                        if ("0".equals( result.getCode()) && btConfirm != null) {
                            btConfirm.setEnabled(false);
                            btConfirm.setBackgroundResource(R.drawable.btn_gray_stroke);
                            btConfirm.setText("本职位考核已通过");

                        }
                        // Runs for every reply, whatever its code, passing the server's result and
                        // message.
                        DialogUtils.showLoginAgainDialog(result.getResult(),result.getMessage(),getActivity());

                    }
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                        // On failure only a short toast with the error message appears, and the
                        // button keeps its state.
                        DpmsToast.showWithCustomDuration(getActivity(),responeThrowable.getMessage(),Toast.LENGTH_SHORT);
                    }
                },getActivity(),params));
    }
}
