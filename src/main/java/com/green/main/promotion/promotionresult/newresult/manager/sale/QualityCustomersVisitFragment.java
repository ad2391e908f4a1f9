/*
 * Shows this month's quality customer visits in a RecyclerView inside
 * ProjectPromotionResultsActivity, and lets the user add a visit through a dialog. onCreateView
 * binds the view, sets the host's title and right button, and builds the adapter. It then calls
 * getQualityCustomersVisit, which loads the list off the main thread and hands it to the adapter.
 * The right button opens a dialog whose confirm button checks two text fields and calls
 * alterQualityCustomers; a success code dismisses the dialog and reloads the list. The fields
 * agreementName, agreementNo and dialog carry values from the dialog to the submit callback.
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

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.green.bean.QualityCustomersVisitBeanList;
import com.green.main.promotion.promotionresult.adapter.QualityCustomersVisitAdapter;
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

public class QualityCustomersVisitFragment extends Fragment {

    /**
     * Holds the binding made in onCreateView; onDestroyView releases it, which sets content back
     * to null.
     */
    Unbinder unbinder;

    public String UserPosition;
    public String testScore;
    /**
     * Both agreement fields are set from the trimmed dialog inputs just before
     * alterQualityCustomers reads them, so they must be filled before it runs.
     */
    public String agreementName;//协议名称
    public String agreementNo;//协议编号
    /**
     * The view binder assigns this during onCreateView and clears it on unbind, so it is null
     * before the view exists and after the view is destroyed.
     */
    RecyclerView content;
    public ProjectPromotionResultsActivity activity;
    /**
     * Date picker from the latest dialog; it is hidden right after lookup, so the add form shows
     * only the name and number fields.
     */
    private TextViewDateSelect date;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Only the position argument is read back; the key must be spelled exactly as
            // newInstance writes it.
            UserPosition = getArguments().getString("User_postion");
        }
    }
    /**
     * Empty starting list given to the adapter; loaded data replaces the adapter's mList instead
     * of filling this list.
     */
    private List<QualityCustomersVisitBeanList.QualityCustomersVisitInfosBean> qualityCustomersVisitBeanList = new ArrayList<>();
    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment QualityCustomersVisitFragment.
     */
    public static QualityCustomersVisitFragment newInstance(String position,String theoryScore) {
        // Arguments go into a Bundle so the fragment system can restore them when it recreates the
        // fragment through its no-argument constructor.
        QualityCustomersVisitFragment fragment = new QualityCustomersVisitFragment();
        Bundle args = new Bundle();
        args.putString("User_postion", position);
        args.putString("Test_Thery_score",theoryScore);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_teach_new_employeess, container, false);
        // Binding must come before any use of content below, because content is null until then.
        unbinder = ButterKnife.bind(this, view);
        // The cast throws ClassCastException unless the host is a ProjectPromotionResultsActivity,
        // whose title and right-button methods are used next.
        activity = (ProjectPromotionResultsActivity) getActivity();
        activity.setTitle("当月优质客户回访");
        activity.setRighttxt("新增");
        activity.getRightBtn().setVisibility(View.VISIBLE);
        activity.getRighttxt().setVisibility(View.VISIBLE);
        //点击右上角按钮的时候，弹出dialog
        activity.getRightBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each click inflates a fresh dialog and overwrites the dialog field, so the
                // success callback later dismisses only the most recent dialog.
                View contain = View.inflate(getActivity(), R.layout.dialog_alter_teach_new_employees, null);
                dialog = DpmsDialog.showCustomViewDialog(getActivity(), contain, null, false, new DpmsDialog.DialogOnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialogInterface) {

                    }
                });
                // Clearing FLAG_ALT_FOCUSABLE_IM lets the soft keyboard appear for the edit fields
                // inside the AlertDialog window.
                dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
                TextView cancle = (TextView) dialog.findViewById(R.id.tv_cancle);
                TextView confirm = (TextView) dialog.findViewById(R.id.tv_confirm);
                final CustomEditText name = (CustomEditText) dialog.findViewById(R.id.name);
                date = (TextViewDateSelect) dialog.findViewById(R.id.date);
                date.setVisibility(View.GONE);
                final CustomEditText userCode = (CustomEditText) dialog.findViewById(R.id.user_code);
                ((TextView) dialog.findViewById(R.id.tv_title)).setText("新增");
                name.setTvTitle("协议名称");
                userCode.setTvTitle("协议编号");
                cancle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    }
                });
                confirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The inputs are trimmed, so a value of only spaces counts as empty. The
                        // name is checked before the number, only the first missing value is
                        // reported, and the dialog stays open until both are given.
                        agreementName = name.getEditTextContent().toString().trim();
                        agreementNo = userCode.getEditTextContent().toString().trim();
                        if(TextUtils.isEmpty(agreementName)){
                            DpmsToast.showWithCustomDuration(getActivity(), "请填写协议名称", Toast.LENGTH_SHORT);
                        }else if(TextUtils.isEmpty(agreementNo)){
                            DpmsToast.showWithCustomDuration(getActivity(), "请填写协议编号", Toast.LENGTH_SHORT);
                        }else{
                            alterQualityCustomers();//提交优质客户回访
                        }
                    }
                });
            }

        });
        // The adapter is built here but attached to content only after a non-empty list arrives in
        // getQualityCustomersVisit.
        content.setLayoutManager(new LinearLayoutManager(getActivity()));
        content.addItemDecoration(new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL));
        qualityCustomersVisitAdapter = new QualityCustomersVisitAdapter(qualityCustomersVisitBeanList);
        getQualityCustomersVisit();//获取优质客户回访
        return view;
    }
    /**
     * The latest add dialog, kept as a field so the submit callback can close it after a success.
     */
    public AlertDialog dialog;

    /**
     * Sends the user name, agreementName and agreementNo to the add service; the request map goes
     * only to ProgressSubscriber, not to the service call. A code of "0" closes the dialog and
     * reloads the list so the new record appears. Any other code goes to
     * DialogUtils.showLoginAgainDialog with the result and message, and onError shows a toast.
     */
    public void alterQualityCustomers() {
        Map<String, String> requestMap = new LinkedHashMap<>();
        requestMap.put("userName", SLoginState.getUSER_Rember_S(getActivity()));//用户名称
        requestMap.put("agentAgreementName", agreementName);//协议名称
        requestMap.put("agentAgreementNo", agreementNo);//协议编码
        RetrofitManager.getInstance().dpmsService.addQualityCustomersVisit(SLoginState.getUSER_Rember_S(getActivity()), agreementName,agreementNo)
                .subscribeOn(Schedulers.io())//在IO线程里执行
                .observeOn(AndroidSchedulers.mainThread())//在主线程里执行
                .subscribe(new ProgressSubscriber<HttpResult<String>>(new SubscriberOnNextListener<HttpResult<String>>() {
                    @Override
                    public void onNext(HttpResult<String> stringHttpResult) {
                        DpmsLog.e("ddddssssddsss");
                        if ("0".equals(stringHttpResult.getCode())) {
                            if (dialog != null && dialog.isShowing() == true) {
                                dialog.dismiss();
                            }
                            getQualityCustomersVisit();
                        } else {
                            DialogUtils.showLoginAgainDialog(stringHttpResult.getResult(), stringHttpResult.getMessage(), getActivity());
                        }
                    }
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        DpmsToast.showWithCustomDuration(getActivity(), e.getMessage(), Toast.LENGTH_SHORT);
                    }

                }, getActivity(), requestMap));
    }
    public QualityCustomersVisitAdapter qualityCustomersVisitAdapter;
    /**
     * Loads the visits for the stored user name. With code "0", the size of the response's list
     * decides the case: size 0 shows a no-data toast and leaves the adapter's current rows, and
     * any larger size replaces the adapter's mList and redraws.
     */
    public void getQualityCustomersVisit() {
        Map<String, String> requestMap = new LinkedHashMap<>();
        requestMap.put("userName", SLoginState.getUSER_Rember_S(getActivity()));//用户名称
        RetrofitManager.getInstance().dpmsService.getQualityCustomersVisit(SLoginState.getUSER_Rember_S(getActivity()))
                .subscribeOn(Schedulers.io())//在IO线程里执行
                .observeOn(AndroidSchedulers.mainThread())//在主线程里执行
                .subscribe(new ProgressSubscriber<HttpResult<QualityCustomersVisitBeanList>>(new SubscriberOnNextListener<HttpResult<QualityCustomersVisitBeanList>>() {
                    @Override
                    public void onNext(HttpResult<QualityCustomersVisitBeanList> result) {
                        DpmsLog.e(new Gson().toJson(QualityCustomersVisitFragment.this.qualityCustomersVisitBeanList)+"dddddddddddd");
                        // With code "0" the response data and its list are dereferenced without a
                        // null check, so the server must supply both.
                        if ("0".equals(result.getCode()) && result.getResponseData().getQualityCustomersVisitInfos().size() <= 0) {
                            DpmsToast.showWithCustomDuration(getActivity(), R.string.no_data, Toast.LENGTH_SHORT);
                        } else if ("0".equals(result.getCode()) && result.getResponseData().getQualityCustomersVisitInfos().size() > 0) {
                            qualityCustomersVisitAdapter.mList = result.getResponseData().getQualityCustomersVisitInfos();
                            // A reply can arrive after onDestroyView has unbound the view; content
                            // is then null and the view update is skipped, although mList has
                            // already been replaced.
                            if (content == null) {
                                return;
                            }
                            // setAdapter runs on every successful load; the first successful load
                            // is the one that actually attaches the adapter.
                            content.setAdapter(qualityCustomersVisitAdapter);
                            qualityCustomersVisitAdapter.notifyDataSetChanged();
                        } else {
                            // Any code other than "0" opens the login-again dialog with the
                            // server's result and message.
                            DialogUtils.showLoginAgainDialog(result.getResult(), result.getMessage(), getActivity());
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        DpmsToast.showWithCustomDuration(getActivity(), e.getMessage(), Toast.LENGTH_SHORT);

                    }

                }, getActivity(), requestMap));


    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets content to null, so late network callbacks see null; calling unbind a
        // second time would throw.
        unbinder.unbind();
    }
}
