/*
 * Shows a promotion assessment screen built from an OpenPromotionInfor: one theory-test row and
 * five behavioral-indicator rows, a pass state, and a confirm button. newInstance stores the
 * position string and the info object as arguments, and onCreate reads them back. onCreateView
 * then binds the views, sets the host activity's title, fills the rows, and styles the button and
 * day count from getIsPass. Taps go through onViewClicked, which opens result screens or calls
 * startNext. startNext sends the saved user name to the saleManagementPromotion service and greys
 * the button out when the reply code is "0". The host must be a PromotionJobActivity, and the
 * unbinder created in onCreateView is released in onDestroyView.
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

import com.google.gson.Gson;
import com.green.bean.ErrorBean;
import com.green.bean.OpenPromotionInfor;
import com.green.main.promotion.PromotionJobActivity;
import com.green.main.promotion.promotionresult.newresult.ProjectPromotionResultsActivity;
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
import java.util.TreeMap;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link SaleManagerPromotionFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class SaleManagerPromotionFragment extends Fragment {
    /**
     * These are the argument bundle keys that newInstance writes and onCreate reads.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * This is read from arguments in onCreate and stays null if none were set; it is both the
     * title and the position extra for every results screen.
     */
    public String UserPosition;
    private OpenPromotionInfor openPromotionInfor;
    /**
     * This is cast in onCreateView and used by the theory-test row.
     */
    public PromotionJobActivity activity;
    private Unbinder unbinder;
    /**
     * The view binder assigns these fields in onCreateView and its unbinder nulls them in
     * onDestroyView, so they are null while no view exists.
     */
    TextViewClick testScores;
    TextViewClick cultivationTalents;
    TextViewClick effectiveAgreementsSignedNummber;
    TextViewClick singlePageIssueNummber;
    TextViewClick agreementOnOccupancy;
    TextViewClick monthQualityCustomerVisit;
    Button btConfirm;
    LinearLayout llContent;
    TextView day;
    LinearLayout llDay;


    public SaleManagerPromotionFragment() {
        // Required empty public constructor
    }


    /**
     * userPosition becomes the activity title and the position passed on to every result screen.
     * openPromotionInfor must be non-null and carry at least one theory test and five behavioral
     * indicators, or onCreateView throws.
     */
    public static SaleManagerPromotionFragment newInstance(String userPosition, OpenPromotionInfor openPromotionInfor) {
        SaleManagerPromotionFragment fragment = new SaleManagerPromotionFragment();
        // Values travel in the argument Bundle rather than in fields, so they are restored when
        // the system recreates the fragment.
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, userPosition);
        args.putSerializable(ARG_PARAM2, openPromotionInfor);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments openPromotionInfor stays null, and onCreateView then throws in
        // receivePromtionContion.
        if (getArguments() != null) {
            UserPosition = getArguments().getString(ARG_PARAM1);
            openPromotionInfor = (OpenPromotionInfor) getArguments().getSerializable(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_sale_manager_promotion, container, false);
        // Binding has to come first, because every widget field used below is null until it runs.
        unbinder = ButterKnife.bind(this, view);
        // Hosting this fragment in any other activity type throws ClassCastException here.
        activity= (PromotionJobActivity) getActivity();
        activity.setTitle(UserPosition);
        receivePromtionContion(openPromotionInfor);
        // The pass state is a string: "1" greys out and disables confirm, "0" shows the day row
        // with getDays, and any other value, including null, leaves both in their layout defaults.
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

    //展示题目
    public void receivePromtionContion(OpenPromotionInfor openPromotionInfor) {
        // Theory test 0 fills the test-scores row, and behavioral indicators 0 to 4 fill the next
        // five rows in order, so a list with fewer than five indicators throws
        // IndexOutOfBoundsException.
        llContent.setVisibility(View.VISIBLE);
        testScores.setTvTitle(openPromotionInfor.getTheoryTests().get(0).getTheoryTestDescription());
        cultivationTalents.setTvTitle(openPromotionInfor.getBehavioralIndicators().get(0).getBehavioralIndicatorDescription());
        effectiveAgreementsSignedNummber.setTvTitle(openPromotionInfor.getBehavioralIndicators().get(1).getBehavioralIndicatorDescription());
        singlePageIssueNummber.setTvTitle(openPromotionInfor.getBehavioralIndicators().get(2).getBehavioralIndicatorDescription());
        agreementOnOccupancy.setTvTitle(openPromotionInfor.getBehavioralIndicators().get(3).getBehavioralIndicatorDescription());
        monthQualityCustomerVisit.setTvTitle(openPromotionInfor.getBehavioralIndicators().get(4).getBehavioralIndicatorDescription());

    }

    public void dealError(ErrorBean errorBean) {
        // INVISIBLE hides the content but keeps its layout space; the errorBean argument is not
        // read.
        llContent.setVisibility(View.INVISIBLE);
        DpmsLog.e("错误");
        DpmsToast.showWithCustomDuration(getActivity(), "数据解析错误", Toast.LENGTH_SHORT);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This pairs with the bind in onCreateView; the unbinder throws if it is unbound twice.
        unbinder.unbind();
    }

    @Override
    public void onStop() {
        DpmsLog.e( "解除了");
        super.onStop();
    }

    /**
     * The rows map to results_type "2" through "6" in layout order. For example, tapping
     * agreement_on_occupancy starts ProjectPromotionResultsActivity with results_type "5" and
     * User_postion set to UserPosition. Test scores are handled by the activity instead, and
     * confirm calls startNext.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.test_scores:
                activity.getTheoryTestScore(UserPosition);
                break;
            case R.id.cultivation_talents:
                Intent intent2=new Intent(getActivity(),ProjectPromotionResultsActivity.class);
                intent2.putExtra("results_type","2");
                intent2.putExtra("User_postion",UserPosition);
                startActivity(intent2);

                break;
            case R.id.effective_agreements_signed_nummber:
                Intent intent3=new Intent(getActivity(),ProjectPromotionResultsActivity.class);
                intent3.putExtra("results_type","3");
                intent3.putExtra("User_postion",UserPosition);
                startActivity(intent3);
              break;
            case R.id.single_page_issue_nummber:
                Intent intent4=new Intent(getActivity(),ProjectPromotionResultsActivity.class);
                intent4.putExtra("results_type","4");
                intent4.putExtra("User_postion",UserPosition);
                startActivity(intent4);
                break;
            case R.id.agreement_on_occupancy:
                Intent intent5=new Intent(getActivity(),ProjectPromotionResultsActivity.class);
                intent5.putExtra("results_type","5");
                intent5.putExtra("User_postion",UserPosition);
                startActivity(intent5);
                break;
            case R.id.month_quality_customer_visit:
                Intent intent6=new Intent(getActivity(),ProjectPromotionResultsActivity.class);
                intent6.putExtra("results_type","6");
                intent6.putExtra("User_postion",UserPosition);
                startActivity(intent6);
                break;
            case R.id.bt_confirm:
                startNext();
                break;
        }
    }




    /**
     * The sorted map is turned into a JSON object whose keys appear in TreeMap order, then logged.
     */
    public void genernateSign(TreeMap<String, String> params) {
        Gson gson = new Gson();
        String json = gson.toJson(params);
        DpmsLog.e(json);
    }



    public void startNext() {
        // This map goes to ProgressSubscriber along with the activity; the request itself gets the
        // user name as a direct argument.
        final Map<String, String> sparams = new LinkedHashMap<>();
        String userName = SLoginState.getUSER_Rember_S(getActivity());
        sparams.put("userName", userName);


        // The request runs on the io scheduler and results are delivered on the main thread, so
        // the callbacks below can touch views.
        RetrofitManager.getInstance().dpmsService.saleManagementPromotion(SLoginState.getUSER_Rember_S(getActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber(new SubscriberOnNextListener<HttpResult<String>>() {
                    @Override
                    public void onNext(HttpResult<String> httpResult) {
                        // btConfirm is null-checked because the view may have been unbound before
                        // the reply arrives; only code "0" marks the position as passed.
                        if ("0".equals(httpResult.getCode()) && btConfirm != null){
                            btConfirm.setEnabled(false);
                            btConfirm.setBackgroundResource(R.drawable.btn_gray_stroke);
                            btConfirm.setText("本职位考核已通过");
                        }
                        // The dialog is shown for every reply, whatever its code, and it gets the
                        // result and message.
                        DialogUtils.showLoginAgainDialog(httpResult.getResult(), httpResult.getMessage(), getActivity());
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        // A failed request only shows the error's message and leaves the button as
                        // it was.
                        DpmsToast.showWithCustomDuration(getActivity(), e.getMessage(), Toast.LENGTH_SHORT);
                    }

                }, getActivity(), sparams));


    }


}
