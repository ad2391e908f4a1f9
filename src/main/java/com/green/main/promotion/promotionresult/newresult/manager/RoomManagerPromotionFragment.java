/*
 * Shows the room manager's promotion criteria from an OpenPromotionInfor passed in the arguments.
 * onCreateView binds views, titles the host activity with the position, fills four entry titles
 * from the info's theory tests and behavioral indicators, and sets up the confirm button or the
 * day row from its pass flag. A click opens theory scores through PromotionJobActivity, opens
 * ProjectPromotionResultsActivity with a results type for one of the three indicator entries, or
 * posts promotionClick for the logged-in user. A success code from promotionClick greys the
 * confirm button.
 */
package com.green.main.promotion.promotionresult.newresult.manager;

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

public class RoomManagerPromotionFragment extends Fragment {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    public String UserPosition;
    public PromotionJobActivity activity;
    TextViewClick testScores;
    TextViewClick cultivationTalents;
    TextViewClick roomCheckSuccessRate;
    TextViewClick engineeringMaintenanceRate;
    Button btConfirm;
    private Unbinder unbinder;
    /**
     * Restored in onCreate and dereferenced in onCreateView, so the fragment must be created by
     * newInstance with a non-null info.
     */
    private OpenPromotionInfor openPromotionInfor;
    TextView day;
    LinearLayout llDay;

    public RoomManagerPromotionFragment() {
        // Required empty public constructor
    }

    public static RoomManagerPromotionFragment newInstance(String userPosition, OpenPromotionInfor openPromotionInfor) {
        RoomManagerPromotionFragment fragment = new RoomManagerPromotionFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, userPosition);
        // putSerializable requires OpenPromotionInfor to be Serializable; onCreate casts the value
        // back to that type.
        args.putSerializable(ARG_PARAM2, openPromotionInfor);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            UserPosition = getArguments().getString(ARG_PARAM1);
            openPromotionInfor = (OpenPromotionInfor)getArguments().getSerializable(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.frament_room_manager_promotion, container, false);
        // Binding must precede receivePromtionContion and the button and day-row updates, which
        // all use bound fields.
        unbinder = ButterKnife.bind(this, view);
        activity = (PromotionJobActivity) getActivity();
        activity.setTitle(UserPosition);
        receivePromtionContion(openPromotionInfor);
        // An isPass of "1" locks the button in its passed state, and "0" shows the day row. Any
        // other value, including null, leaves both as the layout defines them.
        if ("1".equals(openPromotionInfor.getIsPass())) {
            btConfirm.setEnabled(false);
            btConfirm.setBackgroundResource(R.drawable.btn_gray_stroke);
            btConfirm.setText("本职位考核已通过");
        }
        if("0".equals(openPromotionInfor.getIsPass())){
            llDay.setVisibility(View.VISIBLE);
            day.setText(openPromotionInfor.getDays());
        }
        return view;
    }
    
    /**
     * Needs at least one theory test and three behavioral indicators, otherwise get throws
     * IndexOutOfBoundsException. Indicators 0, 1 and 2 label the cultivation, room-check and
     * engineering entries in that order.
     */
    public void receivePromtionContion(OpenPromotionInfor openPromotionInfor){
        testScores.setTvTitle(openPromotionInfor.getTheoryTests().get(0).getTheoryTestDescription());
        cultivationTalents.setTvTitle(openPromotionInfor.getBehavioralIndicators().get(0).getBehavioralIndicatorDescription());
        roomCheckSuccessRate.setTvTitle(openPromotionInfor.getBehavioralIndicators().get(1).getBehavioralIndicatorDescription());
        engineeringMaintenanceRate.setTvTitle(openPromotionInfor.getBehavioralIndicators().get(2).getBehavioralIndicatorDescription());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Indicator entries open ProjectPromotionResultsActivity with results_type "2", "3" or "4" and
     * the position under the key User_postion. The receiving activity must read these exact keys.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.test_scores:
                activity.getTheoryTestScore(UserPosition);
                break;
            case R.id.cultivation_talents:
                //培养人才
                Intent intent = new Intent(getActivity(), ProjectPromotionResultsActivity.class);
                intent.putExtra("results_type", "2");
                intent.putExtra("User_postion",UserPosition);
                startActivity(intent);
                break;
            case R.id.room_check_success_rate:
                Intent intent1 = new Intent(getActivity(), ProjectPromotionResultsActivity.class);
                intent1.putExtra("results_type", "3");
                intent1.putExtra("User_postion",UserPosition);
                startActivity(intent1);
                break;
            case R.id.engineering_maintenance_rate:
                Intent intent2 = new Intent(getActivity(), ProjectPromotionResultsActivity.class);
                intent2.putExtra("results_type", "4");
                intent2.putExtra("User_postion",UserPosition);
                startActivity(intent2);
                break;
            case R.id.bt_confirm:
                startNext();
                break;
        }
    }

    /**
     * Posts promotionClick with the logged-in user name on the IO scheduler, then handles the
     * reply on the main thread.
     */
    public void startNext() {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("userName", SLoginState.getUSER_Rember_S(getActivity()));
        RetrofitManager.getInstance().dpmsService
                .promotionClick(SLoginState.getUSER_Rember_S(getActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<HttpResult<String>>(new SubscriberOnNextListener<HttpResult<String>>() {
                    @Override
                    public void onNext(HttpResult<String> result) {
                        // The button is checked for null because the reply can arrive after
                        // onDestroyView has unbound and nulled it.
                        if ("0".equals(result.getCode()) && btConfirm != null) {
                            btConfirm.setEnabled(false);
                            btConfirm.setBackgroundResource(R.drawable.btn_gray_stroke);
                            btConfirm.setText("本职位考核已通过");
                        }
                        // Runs on every reply, whatever the code, passing the server's result and
                        // message.
                        DialogUtils.showLoginAgainDialog(result.getResult(), result.getMessage(), getActivity());
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        // Network or parsing failures only show a short toast; the button stays as
                        // it was.
                        DpmsToast.showWithCustomDuration(getActivity(), e.getMessage(), Toast.LENGTH_SHORT);
                    }
                }, getActivity(), params));

    }


}
