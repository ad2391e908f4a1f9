/*
 * Shows the logged-in user's app download counts as a list and lets the user add a record through
 * a dialog. onCreateView binds the views, sets the host activity's title and right-hand button,
 * prepares the RecyclerView and adapter, then calls getFrontOfficeAppDownload to load the list.
 * The right-hand button builds the add dialog, whose confirm handler checks the card number and
 * selected time and calls alterFrontOfficeAppDownload. On code "0" that method closes the dialog
 * and reloads the list. Both requests run on the io scheduler and deliver results on the main
 * thread.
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

import com.green.bean.FrontOfficeAppDownloadBean;
import com.green.main.promotion.promotionresult.adapter.FrontOfficeAppDownloadResultAdapter;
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
import com.green.widget.TextViewNewDateSelect;
import com.jalriro.secretary.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class FrontOfficeAppDownloadResultFragment extends Fragment {

	/**
	 * Set in onCreateView by casting getActivity(), so the host must be a
	 * ProjectPromotionResultsActivity or the cast throws.
	 */
	public ProjectPromotionResultsActivity activity;
	@BindView(R.id.content)
	RecyclerView content;
	/**
	 * Holds the bindings made in onCreateView; after onDestroyView releases them, content is null
	 * until the view is created again.
	 */
	Unbinder unbinder;
	/**
	 * Given to the adapter at construction; the load success path replaces the adapter's list, so
	 * this list itself stays empty.
	 */
	private List<FrontOfficeAppDownloadBean.AppDownloadCountsBean> appDownloadCountsBeanList = new ArrayList<>();
	public String UserPosition;//用户存储职位
	public String testScore;//用户存储成绩
	/**
	 * The add dialog most recently opened; replaced on each press of the right-hand button and
	 * closed by alterFrontOfficeAppDownload after a successful add.
	 */
	public AlertDialog dialog;
	private TextViewDateSelect date;
	/**
	 * Trimmed card number text, written by the confirm handler just before
	 * alterFrontOfficeAppDownload reads it.
	 */
	public String cardNumber;
	/**
	 * Time selector from the latest dialog; its selected text is checked on confirm and sent as
	 * the download time.
	 */
	private TextViewNewDateSelect newDate;
	public FrontOfficeAppDownloadResultAdapter frontOfficeAppDownloadResultAdapter;

	public FrontOfficeAppDownloadResultFragment() {
	}

	/**
	 * 新建实例
	 */

	public static FrontOfficeAppDownloadResultFragment newInstance(String userPosition, String testScore) {
		// userPosition goes under "User_postion", which onCreate reads back. The key spelling must match
		// exactly on both sides.
		FrontOfficeAppDownloadResultFragment fragment = new FrontOfficeAppDownloadResultFragment();
		Bundle args = new Bundle();
		args.putString("User_postion", userPosition);
		args.putString("Test_Thery_score", testScore);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Arguments are null when the fragment is built with the plain constructor rather than
		// newInstance; UserPosition then stays null.
		if (getArguments() != null) {
			UserPosition = getArguments().getString("User_postion");
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, final ViewGroup container,
	                         Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_teach_new_employeess, container, false);
		// Binding must come before content is used further down in this method.
		unbinder = ButterKnife.bind(this, view);
		activity = (ProjectPromotionResultsActivity) getActivity();
		activity.setTitle("App下载");
		activity.getRighttxt().setVisibility(View.VISIBLE);
		activity.setRighttxt("新增");
		activity.getRightBtn().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				final View mView = View.inflate(getActivity(), R.layout.dialog_alter_teach_new_employees, null);
				dialog = DpmsDialog.showCustomViewDialog(getActivity(), mView, null, false, new DpmsDialog.DialogOnCancelListener() {
					@Override
					public void onCancel(DialogInterface dialog) {

					}
				});
				// Clearing FLAG_ALT_FOCUSABLE_IM lets the dialog's text field bring up the soft
				// keyboard.
				dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
				TextView cancle = (TextView) dialog.findViewById(R.id.tv_cancle);
				TextView confirm = (TextView) dialog.findViewById(R.id.tv_confirm);
				TextView title = (TextView) dialog.findViewById(R.id.tv_title);
				title.setText("新增");
				final CustomEditText name = (CustomEditText) dialog.findViewById(R.id.name);
				name.setTvTitle("卡号 :");
				// The dialog layout is shared, so the old date selector and the user code field
				// are hidden and the new selector shown, leaving card number and time as the only
				// inputs.
				date = (TextViewDateSelect) dialog.findViewById(R.id.date);
				date.setVisibility(View.GONE);
				newDate = (TextViewNewDateSelect) dialog.findViewById(R.id.new_date);
				newDate.setVisibility(View.VISIBLE);
				CustomEditText userCode = (CustomEditText) dialog.findViewById(R.id.user_code);
				userCode.setVisibility(View.GONE);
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
						// Trimming makes a card number of only spaces count as empty.
						cardNumber = name.getEditTextContent().toString().trim();
						if (TextUtils.isEmpty(cardNumber)) {
							DpmsToast.showWithCustomDuration(getActivity(), "请填写卡号", Toast.LENGTH_SHORT);
							return;
						}
						// The placeholder text counts as no selection, so an empty or placeholder
						// time stops the add with a toast.
						if (TextUtils.isEmpty(newDate.getTvSelect()) || "---请选择---".equals(newDate.getTvSelect())) {
							DpmsToast.showWithCustomDuration(getActivity(), "请选择时间", Toast.LENGTH_SHORT);
							return;
						}
						// Reached only when both checks pass; the dialog stays open until the
						// request succeeds.
						alterFrontOfficeAppDownload();
					}
				});
			}
		});
		content.setLayoutManager(new LinearLayoutManager(getActivity()));
		content.addItemDecoration(new DividerItemDecoration(
				getActivity(), LinearLayoutManager.VERTICAL));
		// The adapter is created but not attached here; getFrontOfficeAppDownload attaches it only
		// once a non-empty list arrives.
		frontOfficeAppDownloadResultAdapter = new FrontOfficeAppDownloadResultAdapter(appDownloadCountsBeanList);
		getFrontOfficeAppDownload();
		return view;
	}

	public void alterFrontOfficeAppDownload() {
		DpmsLog.e(newDate.getTvSelect());
		// The map repeats the request values and goes to ProgressSubscriber together with the
		// activity; the service call itself takes the user name, card number and time as
		// arguments.
		final Map<String, String> map = new LinkedHashMap<>();
		map.put("userName", SLoginState.getUSER_Rember_S(getActivity()));
		map.put("cardNo", cardNumber);
		map.put("downloadTime", newDate.getTvSelect());
		RetrofitManager.getInstance().dpmsService.
				addFrontOfficeAppDownload(SLoginState.getUSER_Rember_S(getActivity()), cardNumber, newDate.getTvSelect())
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new ProgressSubscriber<>(new SubscriberOnNextListener<HttpResult<String>>() {

					@Override
					public void onNext(HttpResult<String> result) {
						DpmsLog.e("ddddssssddsss");
						// Code "0" closes the dialog if still showing, toasts the server message
						// and reloads the list so the new record appears. Any other code passes
						// result and message to showLoginAgainDialog and leaves the dialog open.
						if ("0".equals(result.getCode())) {
							if (dialog != null) {
								if (dialog.isShowing()) {
									dialog.dismiss();
								}
							}
							DpmsToast.showWithCustomDuration(getActivity(), result.getMessage(), Toast.LENGTH_SHORT);
							getFrontOfficeAppDownload();
						} else {
							DialogUtils.showLoginAgainDialog(result.getResult(), result.getMessage(), getActivity());
						}
					}

					@Override
					public void onError(ExceptionHandle.ResponeThrowable e) {
						// A failed request only toasts the message, so the dialog and its inputs
						// stay in place for another try.
						DpmsToast.showWithCustomDuration(getActivity(), e.getMessage(), Toast.LENGTH_SHORT);
					}
				}, getActivity(), map));
	}

	public void getFrontOfficeAppDownload() {
		final Map<String, String> map = new LinkedHashMap<>();
		map.put("userName", SLoginState.getUSER_Rember_S(getActivity()));
		RetrofitManager.getInstance().dpmsService.
				getFrontOfficeAppDownload(SLoginState.getUSER_Rember_S(getActivity()))
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new ProgressSubscriber<>(new SubscriberOnNextListener<HttpResult<FrontOfficeAppDownloadBean>>() {

					@Override
					public void onNext(HttpResult<FrontOfficeAppDownloadBean> result) {
						// Three outcomes: code "0" with an empty list toasts no_data and leaves
						// the adapter as it was; code "0" with entries swaps in the new list; any
						// other code goes to showLoginAgainDialog. For example, a reload after
						// adding the first record moves from the toast to a one-row list.
						if ("0".equals(result.getCode()) && result.getResponseData().getAppDownloadCounts().size() <= 0) {
							DpmsToast.showWithCustomDuration(getActivity(), R.string.no_data, Toast.LENGTH_SHORT);
						} else if ("0".equals(result.getCode()) && result.getResponseData().getAppDownloadCounts().size() > 0) {
							// Reference assignment: the adapter now holds the response's list, and
							// appDownloadCountsBeanList is left untouched.
							frontOfficeAppDownloadResultAdapter.mList = result.getResponseData().getAppDownloadCounts();
							// content is null once onDestroyView has unbound the views; a late
							// response then updates only the adapter's list and stops.
							if (content == null) {
								return;
							}
							// The first non-empty response attaches the adapter; later ones set
							// the same adapter again, and notifyDataSetChanged redraws the rows
							// from the swapped list.
							content.setAdapter(frontOfficeAppDownloadResultAdapter);
							frontOfficeAppDownloadResultAdapter.notifyDataSetChanged();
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

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// The unbinder throws if unbind runs twice, so this must happen once for each
		// onCreateView.
		unbinder.unbind();
	}
}
