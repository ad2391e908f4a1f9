/*
 * Loads the logged-in user's call back counts and shows them in a list, with no add action.
 * onCreateView binds the views, sets the activity title, prepares the RecyclerView and adapter,
 * and calls getFrontOfficeCallBack. That request runs on the io scheduler and, on the main thread,
 * either toasts no_data, swaps in and shows the list, or passes the result to
 * showLoginAgainDialog. onDestroyView releases the bindings.
 */
package com.green.main.promotion.promotionresult.newresult.front;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.green.bean.FrontOfficeCallBackBean;
import com.green.main.promotion.promotionresult.adapter.FronOfficeCallBackAdapter;
import com.green.main.promotion.promotionresult.newresult.ProjectPromotionResultsActivity;
import com.green.network.ExceptionHandle;
import com.green.network.HttpResult;
import com.green.network.ProgressSubscriber;
import com.green.network.RetrofitManager;
import com.green.network.SubscriberOnNextListener;
import com.green.utils.DialogUtils;
import com.green.utils.DpmsToast;
import com.green.utils.SLoginState;
import com.green.widget.DividerItemDecoration;
import com.jalriro.secretary.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 前台回访电话结果
 */

public class FrontOfficeCallBackResultsFragment extends Fragment {

	/**
	 * Set by casting getActivity(), so a host other than ProjectPromotionResultsActivity makes
	 * onCreateView throw.
	 */
	public ProjectPromotionResultsActivity activity;
	@BindView(R.id.content)
	RecyclerView content;
	Unbinder unbinder;
	/**
	 * Handed to the adapter at construction; a successful load replaces the adapter's list, so
	 * this one stays empty.
	 */
	private List<FrontOfficeCallBackBean.CallBackCountsBean> CallBackCountsBeanList = new ArrayList<>();
	public String UserPosition;//用户存储职位
	public String testScore;//用户存储成绩

	public FronOfficeCallBackAdapter fronOfficeCallBackAdapter;

	public FrontOfficeCallBackResultsFragment() {
	}

	/**
	 * 新建实例
	 */

	public static FrontOfficeCallBackResultsFragment newInstance(String userPosition, String testScore) {
		FrontOfficeCallBackResultsFragment fragment = new FrontOfficeCallBackResultsFragment();
		Bundle args = new Bundle();
		args.putString("User_postion", userPosition);
		args.putString("Test_Thery_score", testScore);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Null when built without newInstance; UserPosition then stays null.
		if (getArguments() != null) {
			UserPosition = getArguments().getString("User_postion");
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
	                         Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_teach_new_employeess, container, false);
		// Must run before content is configured below.
		unbinder = ButterKnife.bind(this, view);
		activity = (ProjectPromotionResultsActivity) getActivity();
		activity.setTitle("回访电话");
		content.setLayoutManager(new LinearLayoutManager(getActivity()));
		content.addItemDecoration(new DividerItemDecoration(
				getActivity(), LinearLayoutManager.VERTICAL));
		// Not attached to content yet; only a non-empty response attaches it.
		fronOfficeCallBackAdapter = new FronOfficeCallBackAdapter(CallBackCountsBeanList);
		getFrontOfficeCallBack();
		return view;
	}

	public void getFrontOfficeCallBack() {
		// The map goes to ProgressSubscriber with the activity, while the request takes the user
		// name directly.
		final Map<String, String> map = new LinkedHashMap<>();
		map.put("userName", SLoginState.getUSER_Rember_S(getActivity()));
		RetrofitManager.getInstance().dpmsService.
				getFrontOfficeCallBack(SLoginState.getUSER_Rember_S(getActivity()))
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new ProgressSubscriber<>(new SubscriberOnNextListener<HttpResult<FrontOfficeCallBackBean>>() {

					@Override
					public void onNext(HttpResult<FrontOfficeCallBackBean> result) {
						// Code "0" with no entries only toasts no_data; code "0" with entries
						// fills the list; any other code goes to showLoginAgainDialog. For
						// example, three entries give a three-row list.
						if ("0".equals(result.getCode()) && result.getResponseData().getCallBackCounts().size() <= 0) {
							DpmsToast.showWithCustomDuration(getActivity(), R.string.no_data, Toast.LENGTH_SHORT);
						} else if ("0".equals(result.getCode()) && result.getResponseData().getCallBackCounts().size() > 0) {
							fronOfficeCallBackAdapter.mList = result.getResponseData().getCallBackCounts();
							// After onDestroyView content is null, so a response arriving late
							// updates only the adapter and returns.
							if (content == null) {
								return;
							}
							content.setAdapter(fronOfficeCallBackAdapter);
							fronOfficeCallBackAdapter.notifyDataSetChanged();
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
		// unbind throws on a second call, so it must run once per created view.
		unbinder.unbind();
	}
}
