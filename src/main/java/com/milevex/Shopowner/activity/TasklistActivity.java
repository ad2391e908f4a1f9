/*
 * Shows the check categories of a daily check and lets the user submit them all. On every resume
 * it reloads the categories through one of two server calls, chosen by the Flag extra read in
 * process: a query-page call for a given checked person and date, or an own-check call for the
 * logged-in user. Both calls refill taskList in place, and the CheckCategoryAdapter holds that
 * same list, so refilling it and notifying the adapter updates the rows. Tapping a row opens
 * CheckDetailActivity for that category.
 */
package com.milevex.Shopowner.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.green.bean.CommBean;
import com.green.main.BaseActivity;
import com.green.network.ExceptionHandle;
import com.green.network.ProgressSubscriber;
import com.green.network.RetrofitManager;
import com.green.network.SubscriberOnNextListener;
import com.green.utils.DialogUtils;
import com.green.utils.DpmsToast;
import com.green.utils.SLoginState;
import com.green.utils.StringUtils;
import com.jalriro.secretary.R;
import com.milevex.Shopowner.adapter.CheckCategoryAdapter;
import com.milevex.Shopowner.bean.CheckCategorysBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class TasklistActivity extends BaseActivity implements View.OnClickListener {
	private ListView task_list;
	/**
	 * Shared by reference with the adapter built in the load callbacks; it is cleared and refilled
	 * but never replaced, so the adapter always reads the current rows.
	 */
	private List<CheckCategorysBean.ResponseData.CheckCategory> taskList = new  ArrayList<>();
	private CheckCategoryAdapter adapter = null;
	private TextView title,righttxt;
	private RelativeLayout leftBtn,rightBtn;
	private String query_CheckedPerson,query_CreateDate;//分别代表查询页面携带过来的被检查人和日期
	private String Flag ;//判断从哪个页面跳转过来，QueryPage 为从查询页面跳转过来

	@Override
	protected void process(Bundle savedInstanceState) {
		// getStringExtra returns null for an absent extra, so any of these three can be null, and
		// onItemClick forwards them unchanged.
		if (getIntent() != null){
			Flag = getIntent().getStringExtra("Flag");
			query_CheckedPerson = getIntent().getStringExtra("CheckedPerson");
			query_CreateDate = getIntent().getStringExtra("CreateDate");
		}
	}

	@Override
	protected void initPageViewListener() {
		leftBtn.setOnClickListener(this);
		rightBtn.setOnClickListener(this);
		task_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// position indexes taskList directly, which matches the rows because the adapter
				// shows this same list in the same order; the query values and Flag are passed on
				// exactly as received.
				Intent intent = new Intent(TasklistActivity.this, CheckDetailActivity.class);
				intent.putExtra("CheckStatus", taskList.get(position).getCheckStatus());
				intent.putExtra("checkCategoryId", taskList.get(position).getID());
				intent.putExtra("checkCategoryName", taskList.get(position).getCategory());
				intent.putExtra("CheckedPerson", query_CheckedPerson);
				intent.putExtra("CreateDate", query_CreateDate);
				intent.putExtra("Flag", Flag);
				startActivity(intent);
			}
		});
	}

	@Override
	protected void initPageView() {
		leftBtn = (RelativeLayout) findViewById(R.id.leftBtn);
		rightBtn = (RelativeLayout) findViewById(R.id.rightBtn);
		title = (TextView) findViewById(R.id.title);
		title.setText("每日检查");
		righttxt = (TextView) findViewById(R.id.righttxt);
		righttxt.setText("提交");
		righttxt.setVisibility(View.VISIBLE);
		task_list = (ListView) findViewById(R.id.task_list);
	}

	@Override
	protected void loadLayout() {
		setContentView(R.layout.shopowner_avtivity_tasklist);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()){
			case R.id.leftBtn://返回
				finish();
				break;
			case R.id.rightBtn://提交
				submitRequest();
				break;
		}
	}
	/**
	 * Loads the logged-in user's own check, using the same user number as both checker and checked
	 * person. Work runs on the io scheduler and results arrive on the main thread, so the callback
	 * can touch views.
	 */
	private void request(){
		String user = SLoginState.getUserNo(this);
		Map map = new LinkedHashMap();
		map.put("checkPerson", user);//检查人
		map.put("checkedPerson",user);//被检查人
		RetrofitManager.getInstance().dpmsService.GetCheckCategorys(map)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new ProgressSubscriber<CheckCategorysBean>(new SubscriberOnNextListener<CheckCategorysBean>() {
					@Override
					public void onNext(CheckCategorysBean result) {
						// 0  成功   非0  失败
						if ("0".equals(result.getResult())) {
							//提交标志 0代表未提交
							if (result.getResponseData().getIsSubmit().equals("0")){
								rightBtn.setVisibility(View.VISIBLE);
							}else {
								rightBtn.setVisibility(View.GONE);
							}
							CheckCategorysBean.ResponseData.CheckCategory[] taskArr = result.getResponseData().getCheckCategory();
							// A null or empty array leaves taskList, and the rows from the
							// previous load, as they were.
							if (taskArr != null && taskArr.length > 0) {
								taskList.clear();
								for (int i = 0; i < taskArr.length; i++) {
									taskList.add(taskArr[i]);
								}

								// The adapter is created once, on the first non-empty result;
								// later loads only notify it because it already wraps taskList.
								if (adapter == null) {
									adapter = new CheckCategoryAdapter(TasklistActivity.this, taskList);
									task_list.setAdapter(adapter);
								} else {
									adapter.notifyDataSetChanged();
								}
							}

						} else {
							DialogUtils.showLoginAgainDialog(result.getResult(),result.getMessage(),TasklistActivity.this);
						}
					}

					// Network errors show nothing here, so the list keeps whatever it last
					// displayed.
					@Override
					public void onError(ExceptionHandle.ResponeThrowable e) {
					}
				}, this,map));
	}

	/**
	 * Loads the categories of the person and date carried in from the query page. It never changes
	 * the submit button, which onResume has already hidden.
	 */
	private void request1(){//查询页面使用
		Map map = new LinkedHashMap();
		map.put("checkedPerson", query_CheckedPerson);//被检查人
		map.put("date",query_CreateDate);//日期
		RetrofitManager.getInstance().dpmsService.GetCheckResultCategorys(map)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new ProgressSubscriber<CheckCategorysBean>(new SubscriberOnNextListener<CheckCategorysBean>() {
					@Override
					public void onNext(CheckCategorysBean result) {
						// 0  成功   非0  失败
						if ("0".equals(result.getResult())) {
							CheckCategorysBean.ResponseData.CheckCategory[] taskArr = result.getResponseData().getCheckCategory();
							if (taskArr != null && taskArr.length > 0) {
								taskList.clear();
								for (int i = 0; i < taskArr.length; i++) {
									taskList.add(taskArr[i]);
								}

								if (adapter == null) {
									adapter = new CheckCategoryAdapter(TasklistActivity.this, taskList);
									task_list.setAdapter(adapter);
								} else {
									adapter.notifyDataSetChanged();
								}
							}

						} else {
							DialogUtils.showLoginAgainDialog(result.getResult(),result.getMessage(),TasklistActivity.this);
						}
					}

					@Override
					public void onError(ExceptionHandle.ResponeThrowable e) {
					}
				}, this,map));
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Only the exact value QueryPage selects the query path. Any other Flag loads the user's
		// own check, with submit shown until the server reports it as submitted.
		if (!StringUtils.isEmpty(Flag)&&Flag.equals("QueryPage")){
			rightBtn.setVisibility(View.GONE);
			request1();
		}else {
			rightBtn.setVisibility(View.VISIBLE);
			request();
		}
	}

	/**
	 * Submits every category, with the logged-in user as the checked person. A "0" result shows
	 * the server message and closes the screen. Other codes go to the login-again dialog, and
	 * transport errors show their message while the screen stays open.
	 */
	private void submitRequest(){//提交全部
		String userNo = SLoginState.getUserNo(this);
		Map map = new HashMap();
		map.put("checkedPerson", userNo);
		RetrofitManager.getInstance().dpmsService.SubmitAll(map).
				subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new ProgressSubscriber<CommBean>(new SubscriberOnNextListener<CommBean>() {

					@Override
					public void onNext(CommBean result) {
						// 0  成功   非0  失败
						if ("0".equals(result.getResult())) {
							DpmsToast.showWithCustomDuration(TasklistActivity.this, result.getMessage(), Toast.LENGTH_SHORT);
							finish();
						}else {
							DialogUtils.showLoginAgainDialog(result.getResult(),result.getMessage(),TasklistActivity.this);
						}
					}

					@Override
					public void onError(ExceptionHandle.ResponeThrowable e) {
						DpmsToast.showWithCustomDuration(TasklistActivity.this, e.getMessage(), Toast.LENGTH_SHORT);
					}
				}, this,map));
	}
}
