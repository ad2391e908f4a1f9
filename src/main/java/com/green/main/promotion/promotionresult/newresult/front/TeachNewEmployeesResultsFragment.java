/*
 * Fragment that lists the new employees the logged-in user has trained and lets them add one more
 * through a dialog. onCreateView binds the list view and configures the host activity's title and
 * right button, then loads the list. The button opens a form; a valid entry is posted, and a
 * success reply closes the form and reloads the list. The entered name, number and date go through
 * shared fields set by the confirm handler and read by the add request. Both requests key on the
 * remembered login name, and a nonzero reply code goes to the login-again dialog.
 */
package com.green.main.promotion.promotionresult.newresult.front;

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
import com.green.bean.TeachNewEmployeeList;
import com.green.bean.TeachNewEmployeesBean;
import com.green.main.promotion.promotionresult.adapter.TeachNewEmployeesAdapter;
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

public class TeachNewEmployeesResultsFragment extends Fragment {
    /**
     * Set in onCreateView and released in onDestroyView; unbinding twice throws
     * IllegalStateException.
     */
    Unbinder unbinder;
    public String UserPosition;
    public ProjectPromotionResultsActivity activity;
    public AlertDialog dialog;
    public TeachNewEmployeesAdapter teachNewEmployeesAdapter;
    @BindView(R.id.content)
    RecyclerView content;
    /**
     * Filled by the dialog's confirm handler and read by alterTeachNewEmployees, so a request only
     * sends values that passed the checks there.
     */
    public String starfName, starfNo, teachingTime, testScore;
    /**
     * Kept as a field because the confirm handler reads the currently chosen date from it when
     * clicked, not when the dialog opened.
     */
    private TextViewDateSelect date;
    /**
     * Empty list handed to the adapter at creation; successful loads replace the adapter's list
     * instead of adding to this one.
     */
    private List<TeachNewEmployeesBean> teachNewEmployeesBeanList = new ArrayList<>();

    /**
     * Packs both values into the arguments bundle so they survive fragment recreation; onCreate
     * reads back only the position.
     */
    public static TeachNewEmployeesResultsFragment newInstance(String userPosition, String testScore) {
        TeachNewEmployeesResultsFragment fragment = new TeachNewEmployeesResultsFragment();
        Bundle args = new Bundle();
        args.putString("User_postion", userPosition);
        args.putString("Test_Thery_score", testScore);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are absent when the fragment is built with the bare constructor, leaving
        // UserPosition null.
        if (getArguments() != null) {
            UserPosition = getArguments().getString("User_postion");
        }
    }

    public TeachNewEmployeesResultsFragment() {
        // Required empty public constructor
    }

    /**
     * Sends the validated name, number and teaching time with the login name. Code "0" closes the
     * form if it is still showing and reloads the list so the new entry appears.
     */
    public void alterTeachNewEmployees() {
        Map map = new LinkedHashMap();
        map.put("userName", SLoginState.getUSER_Rember_S(getActivity()));
        map.put("starfName", starfName);
        map.put("starfNo", starfNo);
        map.put("teachingTime", teachingTime);
        // The request runs on the IO scheduler and its callbacks on the main thread, because they
        // touch the dialog and toasts.
        RetrofitManager.getInstance().dpmsService.addTeachingNewStarf(SLoginState.getUSER_Rember_S(getActivity()), starfName, starfNo, teachingTime)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber(new SubscriberOnNextListener<HttpResult<String>>() {
                    @Override
                    public void onNext(HttpResult<String> bean) {

                        DpmsLog.e("ddddssssddsss");
                        if ("0".equals(bean.getCode())) {

                            if (null != dialog && dialog.isShowing()) {
                                dialog.dismiss();

                            }
                            // Refetching the whole list, rather than adding locally, keeps the
                            // screen in step with the server's copy.
                            getTeachingNewStarf();
                        } else {
                            // Any other reply code hands the server's result and message to the
                            // login-again dialog.
                            DialogUtils.showLoginAgainDialog(bean.getResult(), bean.getMessage(), getActivity());

                        }
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {

                        DpmsToast.showWithCustomDuration(getActivity(), e.getMessage(), Toast.LENGTH_SHORT);
                    }
                }, getActivity(), map));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_teach_new_employeess, container, false);
        unbinder = ButterKnife.bind(this, view);
        // The host must be ProjectPromotionResultsActivity; any other activity makes this cast
        // throw ClassCastException.
        activity = (ProjectPromotionResultsActivity) getActivity();


        activity.setTitle("带教新员工");
        activity.setRighttxt("新增");
        activity.getRightBtn().setVisibility(View.VISIBLE);
        activity.getRighttxt().setVisibility(View.VISIBLE);
        // Each tap inflates a new form and replaces the dialog field, so later callbacks act on
        // the most recently opened dialog.
        activity.getRightBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final View alterTeach = View.inflate(getActivity(), R.layout.dialog_alter_teach_new_employees, null);
                dialog = DpmsDialog.showCustomViewDialog(getActivity(), alterTeach, null, false, new DpmsDialog.DialogOnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialogInterface) {

                    }
                });
                // Clearing this flag lets the soft keyboard appear for the dialog's edit fields.
                dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
                TextView cancel = dialog.findViewById(R.id.tv_cancle);
                TextView confirm = dialog.findViewById(R.id.tv_confirm);
                final CustomEditText name = dialog.findViewById(R.id.name);
                date = dialog.findViewById(R.id.date);
                // Read once when the form opens; the confirm handler reads it again to pick up any
                // date chosen since.
                teachingTime = date.getTvSelect();
                final CustomEditText usercode = dialog.findViewById(R.id.user_code);

                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (dialog.isShowing())
                            dialog.dismiss();
                    }
                });
                // Fields are checked in order name, number, date; the first empty one shows its
                // toast and no request is sent.
                confirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        starfName = name.getEditTextContent().toString().trim();
                        starfNo = usercode.getEditTextContent().toString().trim();
                        teachingTime = date.getTvSelect();
                        if (TextUtils.isEmpty(starfName)) {
                            DpmsToast.showWithCustomDuration(getActivity(), "请填写带教员工姓名", Toast.LENGTH_SHORT);

                        } else if (TextUtils.isEmpty(starfNo)) {
                            DpmsToast.showWithCustomDuration(getActivity(), "请填写带教员工工号", Toast.LENGTH_SHORT);

                        } else if (TextUtils.isEmpty(teachingTime) || "---请选择---".equals(teachingTime)) {
                            DpmsToast.showWithCustomDuration(getActivity(), "请选择带教时间", Toast.LENGTH_SHORT);

                        } else {
                            alterTeachNewEmployees();
                        }


                    }
                });

            }
        });
        // Layout manager and divider are set once here, while the adapter is attached only when a
        // non-empty list arrives.
        content.setLayoutManager(new LinearLayoutManager(getActivity()));
        content.addItemDecoration(new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL));
        teachNewEmployeesAdapter = new TeachNewEmployeesAdapter(teachNewEmployeesBeanList);
        // Loads the list on every view creation, so returning to this fragment refetches from the
        // server.
        getTeachingNewStarf();


        return view;
    }

    /**
     * Fetches the trained-employee list for the remembered login name. Code "0" with no entries
     * shows a no-data toast, code "0" with entries fills the adapter, and any other code goes to
     * the login-again dialog.
     */
    public void getTeachingNewStarf() {
        Map map = new LinkedHashMap();
        map.put("userName", SLoginState.getUSER_Rember_S(getActivity()));
        RetrofitManager.getInstance().dpmsService.getTeachingNewStarf(SLoginState.getUSER_Rember_S(getActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber(new SubscriberOnNextListener<HttpResult<TeachNewEmployeeList>>() {
                    @Override
                    public void onNext(HttpResult<TeachNewEmployeeList> bean) {

                        DpmsLog.e(new Gson().toJson(bean) + "dddddddddddd");
                        // Both success branches test the same code; they differ only on list size,
                        // e.g. zero entries toasts and three entries fill the adapter.
                        if ("0".equals(bean.getCode()) && bean.getResponseData().getNewStarfs().size() <= 0) {

                            DpmsToast.showWithCustomDuration(getActivity(), R.string.no_data, Toast.LENGTH_SHORT);
                        } else if ("0".equals(bean.getCode()) && bean.getResponseData().getNewStarfs().size() > 0) {

                            // The adapter's list is replaced by the server's list, so the adapter
                            // shows only the latest fetch.
                            teachNewEmployeesAdapter.mList = bean.getResponseData().getNewStarfs();
                            // The reply can arrive after onDestroyView has cleared the binding;
                            // then the data is stored but not shown.
                            if (content == null) {
                                return;
                            }
                            content.setAdapter(teachNewEmployeesAdapter);
                            teachNewEmployeesAdapter.notifyDataSetChanged();
                        } else {
                            DialogUtils.showLoginAgainDialog(bean.getResult(), bean.getMessage(), getActivity());
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {

                        DpmsToast.showWithCustomDuration(getActivity(), e.getMessage(), Toast.LENGTH_SHORT);
                    }
                }, getActivity(), map));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound list view so the fragment holds no view after it is torn down.
        unbinder.unbind();
    }
}
