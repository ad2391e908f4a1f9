/*
 * Shows the current user's talent-training list and lets the user add an entry through a dialog.
 * onCreateView binds the views, sets the host activity's title and right-hand button, prepares the
 * RecyclerView and starts getCultivationTalents. The right button opens a dialog whose confirm
 * handler validates the name and account, stores them in trainingName and TrainingNo, and calls
 * alterCultivationTalents. On success that call closes the dialog and fetches the list again. Both
 * requests run on the IO scheduler and deliver their results on the main thread through a
 * ProgressSubscriber.
 */
package com.green.main.promotion.promotionresult.newresult.manager.sale;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.green.bean.CultivationTalentsList;
import com.green.main.promotion.promotionresult.adapter.CultivationTalentsAdapter;
import com.green.main.promotion.promotionresult.newresult.ProjectPromotionResultsActivity;
import com.green.network.ExceptionHandle;
import com.green.network.HttpResult;
import com.green.network.ProgressSubscriber;
import com.green.network.RetrofitManager;
import com.green.network.SubscriberOnNextListener;
import com.green.utils.DialogUtils;
import com.green.utils.DpmsDialog;
import com.green.utils.DpmsLog;
import com.green.utils.DpmsToast;
import com.green.utils.SLoginState;
import com.green.widget.CustomEditText;
import com.green.widget.DividerItemDecoration;
import com.green.widget.TextViewDateSelect;
import com.jalriro.secretary.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CultivationTalentsResultFragment extends Fragment {
    /**
     * Assigned in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;
    /**
     * Read from the arguments in onCreate; only its first two characters are sent to the server.
     */
    public String UserPosition;
    public String testScore;
    public ProjectPromotionResultsActivity activity;
    @BindView(R.id.content)
    RecyclerView content;
    public CultivationTalentsAdapter cultivationTalentsAdapter;
    /**
     * Holds the add dialog from the latest right-button click, so a successful add can dismiss it.
     */
    public AlertDialog dialog;
    private TextViewDateSelect date;
    /**
     * trainingName and TrainingNo are set by the confirm handler just before
     * alterCultivationTalents reads them.
     */
    public String trainingName;
    public String TrainingNo;
    /**
     * Initial backing list handed to the adapter; fetched rows are assigned to the adapter's mList
     * rather than added here.
     */
    private List<CultivationTalentsList.TalentListBean> cultivationTalentsList = new ArrayList<>();

    /**
     * The key strings must match the ones onCreate reads; only the position is read back.
     */
    public static CultivationTalentsResultFragment newInstance(String UserPosition, String testScore) {
        CultivationTalentsResultFragment fragment = new CultivationTalentsResultFragment();
        Bundle args = new Bundle();
        args.putString("User_postion", UserPosition);
        args.putString("Test_Thery_score", testScore);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments UserPosition stays null, and getCultivationTalents needs it non-null.
        if (getArguments() != null) {
            UserPosition = getArguments().getString("User_postion");
        }
    }


    /**
     * Sends the user number, trainingName and TrainingNo to add a record. Code "0" means success:
     * the dialog is closed and the list is reloaded. Any other code goes to
     * DialogUtils.showLoginAgainDialog with the result and message, and transport errors are shown
     * as a toast.
     */
    public void alterCultivationTalents() {
        // Holds the same three values as the call arguments and is handed to the
        // ProgressSubscriber.
        Map<String, Object> map = new LinkedHashMap<>();
        //获取用户code
        map.put("userNo", SLoginState.getUSER_Rember_S(getActivity()));
        map.put("trainingName", trainingName);
        map.put("trainingNo", TrainingNo);
        RetrofitManager.getInstance().dpmsService
                .addTalentTraining(SLoginState.getUSER_Rember_S(getActivity()), trainingName, TrainingNo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new ProgressSubscriber<>(new SubscriberOnNextListener<HttpResult<String>>() {
                            @Override
                            public void onNext(HttpResult<String> httpResult) {
                                DpmsLog.e("ddddssssddsss");
                                if ("0".equals(httpResult.getCode())) {
                                    // The null check and the isShowing check make the dismiss a
                                    // no-op when no dialog was created or it is already closed.
                                    if (dialog != null && dialog.isShowing()) {
                                        dialog.dismiss();
                                    }
                                    // Reloads the list so the newly added entry appears.
                                    getCultivationTalents();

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
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_teach_new_employeess, container, false);
        unbinder = ButterKnife.bind(this, view);
        // The host must be a ProjectPromotionResultsActivity, otherwise this cast throws a
        // ClassCastException.
        activity = (ProjectPromotionResultsActivity) getActivity();
        activity.setTitle("人才培养");
        activity.setRighttxt("新增");
        activity.getRightBtn().setVisibility(View.VISIBLE);
        activity.getRighttxt().setVisibility(View.VISIBLE);
        // Each click inflates a fresh dialog and replaces the dialog and date fields.
        activity.getRightBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                View viewContent = View.inflate(getActivity(), R.layout.dialog_alter_teach_new_employees, null);
                dialog = DpmsDialog.showCustomViewDialog(getActivity(), viewContent, null, false, new DpmsDialog.DialogOnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {

                    }
                });
                // Clearing FLAG_ALT_FOCUSABLE_IM lets the soft keyboard open for the edit fields
                // inside this dialog.
                dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
                TextView cancle = dialog.findViewById(R.id.tv_cancle);
                TextView confirm = dialog.findViewById(R.id.tv_confirm);
                CustomEditText name = dialog.findViewById(R.id.name);
                date = dialog.findViewById(R.id.date);
                // The date selector is hidden; this form needs only the name and the account.
                date.setVisibility(View.GONE);
                CustomEditText user_code = dialog.findViewById(R.id.user_code);
                cancle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    }
                });

                confirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Both values are trimmed, so input made only of spaces, such as "   ",
                        // becomes "" and is rejected below with a toast.
                        trainingName = name.getEditTextContent().toString().trim();
                        TrainingNo = user_code.getEditTextContent().toString().trim();
                        if (TextUtils.isEmpty(trainingName)) {
                            DpmsToast.showWithCustomDuration(getActivity(), "请填写人才培养姓名", Toast.LENGTH_SHORT);
                            return;
                        }
                        if (TextUtils.isEmpty(TrainingNo)) {
                            DpmsToast.showWithCustomDuration(getActivity(), "请填写人才培养账号", Toast.LENGTH_SHORT);
                            return;
                        }
                        alterCultivationTalents();
                    }
                });

            }
        });
        // The layout manager and divider are set now, but the adapter is attached only when a
        // non-empty list arrives.
        content.setLayoutManager(new LinearLayoutManager(getActivity()));
        content.addItemDecoration(new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL));
        cultivationTalentsAdapter = new CultivationTalentsAdapter(cultivationTalentsList);
        getCultivationTalents();
        return view;
    }

    /**
     * 人才培养
     */
    public void getCultivationTalents() {
        // UserPosition must be non-null and at least two characters long, or substring throws. For
        // example, "1234" is sent as "12".
        DpmsLog.e(UserPosition);
        DpmsLog.e(UserPosition.substring(0, 2));
        Map<String, Object> map = new LinkedHashMap<>();
        //获取用户code
        map.put("userNo", SLoginState.getUSER_Rember_S(getActivity()));
        map.put("position", UserPosition.substring(0,2));
        RetrofitManager.getInstance().dpmsService
                .getTalentTraining(SLoginState.getUSER_Rember_S(getActivity()), UserPosition.substring(0,2))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new ProgressSubscriber<>(new SubscriberOnNextListener<HttpResult<CultivationTalentsList>>() {
                            @Override
                            public void onNext(HttpResult<CultivationTalentsList> httpResult) {
                                // This logs the fragment's own list, not the response data.
                                DpmsLog.e(new Gson().toJson(cultivationTalentsList) + "dddddddddddd");
                                // There are three outcomes. Code "0" with an empty list shows a
                                // no-data toast and leaves the list as it was. Code "0" with rows
                                // replaces the adapter's list and shows it. Any other code opens
                                // the login-again dialog.
                                if ("0".equals(httpResult.getCode()) && httpResult.getResponseData().getTalentList().size() <= 0) {
                                    DpmsToast.showWithCustomDuration(getActivity(), R.string.no_data, Toast.LENGTH_SHORT);
                                } else if ("0".equals(httpResult.getCode()) && httpResult.getResponseData().getTalentList().size() > 0) {
                                    cultivationTalentsAdapter.mList = httpResult.getResponseData().getTalentList();
                                    // content is null once onDestroyView has unbound the views, so
                                    // a response that arrives after the view is gone stops here.
                                    if (content == null) {
                                        return;
                                    }
                                    content.setAdapter(cultivationTalentsAdapter);
                                    cultivationTalentsAdapter.notifyDataSetChanged();
                                } else {
                                    DialogUtils.showLoginAgainDialog(httpResult.getResult(), httpResult.getMessage(), getActivity());

                                }
                            }

                            @Override
                            public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                                DpmsToast.showWithCustomDuration(getActivity(), responeThrowable.getMessage(), Toast.LENGTH_SHORT);
                            }
                        }, getActivity()));
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears content; calling unbind a second time would throw.
        unbinder.unbind();
    }
}
