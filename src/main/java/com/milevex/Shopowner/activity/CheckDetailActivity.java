/*
 * Shows the check items of one check category and lets the user save them. process reads the
 * category and mode from the intent, then calls request or request1 (query mode). Either call
 * fills the static taskList and binds it to a CategoryDetailAdapter. The save button serialises
 * taskList to JSON with Gson and posts it through submitRequest, closing the screen on success.
 */
package com.milevex.Shopowner.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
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
import com.milevex.Shopowner.adapter.CategoryDetailAdapter;
import com.milevex.Shopowner.bean.CategoryDetailBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 类别检查列表
 */
public class CheckDetailActivity extends BaseActivity implements View.OnClickListener {

	private RelativeLayout leftBtn, rightBtn;
	/**
	 * Static list shared by every instance of this screen. The adapter holds this same reference,
	 * so clearing or refilling it followed by notifyDataSetChanged is what refreshes the list
	 * view.
	 */
	public static List<CategoryDetailBean.ResponseData.CheckDetail> taskList = new ArrayList<CategoryDetailBean.ResponseData.CheckDetail>();
	/**
	 * Created lazily on the first non-empty response and reused afterwards.
	 */
	private CategoryDetailAdapter adapter;
	private ListView task_list;
	private String checkCategoryId;
	private String checkCategoryName;
	private TextView title;
	private TextView righttxt;

	/**
	 * Flag, query_CheckedPerson and query_CreateDate come from the intent and matter only when
	 * Flag is "QueryPage".
	 */
	private String Flag;
	private String query_CheckedPerson;
	private String query_CreateDate;

	@Override
	protected void loadLayout() {
		setContentView(R.layout.shopowner_avtivity_tasklist);
	}

	@Override
	protected void initPageView() {
		leftBtn = (RelativeLayout) findViewById(R.id.leftBtn);
		rightBtn = (RelativeLayout) findViewById(R.id.rightBtn);
		title = (TextView) findViewById(R.id.title);
		righttxt = (TextView) findViewById(R.id.righttxt);
		righttxt.setText("保存");
		righttxt.setVisibility(View.VISIBLE);
		task_list = (ListView) findViewById(R.id.task_list);

	}

	@Override
	protected void initPageViewListener() {
		leftBtn.setOnClickListener(this);
		rightBtn.setOnClickListener(this);
	}

	@Override
	protected void process(Bundle savedInstanceState) {
		// Clears the shared static list so items left from an earlier opening of this screen are
		// not shown or submitted before the new response arrives.
		taskList.clear();
		if (getIntent() != null) {
			checkCategoryId = getIntent().getStringExtra("checkCategoryId");
			checkCategoryName = getIntent().getStringExtra("checkCategoryName");
			title.setText(checkCategoryName);
			
			// A "已完成" status hides the save button, so results of a completed category cannot be
			// submitted again from here.
			String checkstatus = getIntent().getStringExtra("CheckStatus");
			if (checkstatus.equals("已完成")) {
				rightBtn.setVisibility(View.GONE);
			} else {
				rightBtn.setVisibility(View.VISIBLE);
			}
			
			Flag = getIntent().getStringExtra("Flag");
			query_CheckedPerson = getIntent().getStringExtra("CheckedPerson");
			query_CreateDate = getIntent().getStringExtra("CreateDate");
			
			// "QueryPage" mode loads recorded results for the person and date passed in the
			// intent; any other or empty Flag loads the logged-in user's own check index.
			if(!StringUtils.isEmpty(Flag) && Flag.equals("QueryPage")){
				request1();
			}else{
				request();
			}
		}
	}
	
	
	/**
	 * Uses the logged-in user number as both checkPerson and checkedPerson, so the index is for
	 * the user checking themself.
	 */
	private void request() {
		String userNo = SLoginState.getUserNo(this);
		Map<String, String> hmpParam = new LinkedHashMap<>();
		hmpParam.put("checkPerson", userNo);
		hmpParam.put("checkedPerson", userNo);
		hmpParam.put("checkCategoryId", checkCategoryId);
		RetrofitManager.getInstance().dpmsService.GetHotelManagerCheckIndex(hmpParam)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new ProgressSubscriber(new SubscriberOnNextListener<CategoryDetailBean>() {
					@Override
					public void onNext(CategoryDetailBean response) {
						// A result of "0" is success; any other code, with its message, is handed
						// to showLoginAgainDialog.
						if ("0".equals(response.getResult())) {
							taskList.clear();
							CategoryDetailBean.ResponseData.CheckDetail[] details = response.getResponseData().getCheckCategory();
							// A null or empty array leaves taskList cleared but does not create or
							// notify the adapter.
							if(details != null && details.length>0){
								for(int i=0;i<details.length;i++){
									taskList.add(details[i]);
								}
								
								if(adapter == null){
									adapter = new CategoryDetailAdapter(CheckDetailActivity.this, taskList);
									task_list.setAdapter(adapter);
								} else{
									adapter.notifyDataSetChanged();
								}
							}
						} else {
							DialogUtils.showLoginAgainDialog(response.getResult(), response.getMessage(), CheckDetailActivity.this);
						}
					}

					@Override
					public void onError(ExceptionHandle.ResponeThrowable error) {
						DpmsToast.showWithCustomDuration(CheckDetailActivity.this, error.getMessage(), Toast.LENGTH_SHORT);
					}
				}, this, hmpParam));
	}
	
	
	/**
	 * Query-mode load, keyed by the checked person and date from the intent instead of the
	 * logged-in user.
	 */
	private void request1() {
		Map<String, String> hmpParam = new LinkedHashMap<>();
		hmpParam.put("checkedPerson", query_CheckedPerson);
		hmpParam.put("date", query_CreateDate);
		hmpParam.put("checkCategoryId", checkCategoryId);
		RetrofitManager.getInstance().dpmsService.GetHotelManagerCheckResultIndex(hmpParam)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new ProgressSubscriber(new SubscriberOnNextListener<CategoryDetailBean>() {
					@Override
					public void onNext(CategoryDetailBean response) {
						if ("0".equals(response.getResult())) {
							taskList.clear();
							CategoryDetailBean.ResponseData.CheckDetail[] details = response.getResponseData().getCheckCategory();
							if(details != null && details.length>0){
								for(int i=0;i<details.length;i++){
									taskList.add(details[i]);
								}
								
								if(adapter == null){
									adapter = new CategoryDetailAdapter(CheckDetailActivity.this, taskList);
									// setData runs before the adapter is attached, and again on
									// each refresh, so the adapter always has the current query
									// person, date and mode.
									adapter.setData(query_CheckedPerson,query_CreateDate,Flag);
									task_list.setAdapter(adapter);
								} else{
									adapter.setData(query_CheckedPerson,query_CreateDate,Flag);
									adapter.notifyDataSetChanged();
								}
							}
						} else {
							DialogUtils.showLoginAgainDialog(response.getResult(), response.getMessage(), CheckDetailActivity.this);
						}
					}

					@Override
					public void onError(ExceptionHandle.ResponeThrowable error) {
						DpmsToast.showWithCustomDuration(CheckDetailActivity.this, error.getMessage(), Toast.LENGTH_SHORT);
					}
				}, this, hmpParam));
	}

	@Override
	public void onClick(View v) {
		// leftBtn closes the screen; rightBtn submits the current items.
		switch (v.getId()) {
		case R.id.leftBtn:
			finish();
			break;
		case R.id.rightBtn:
			submitRequest();
			break;
		}
	}
	
	
	/**
	 * Copies taskList into an array, wraps it in a new ResponseData and sends the Gson JSON as
	 * "checkResult". The submission holds whatever state the items have at the moment of the tap.
	 */
	private void submitRequest() {
		CategoryDetailBean.ResponseData checkCategory = new CategoryDetailBean.ResponseData();
		
		// Sizing the array to taskList.size() lets toArray fill it in place; an empty list yields
		// an empty checkCategory array.
		CategoryDetailBean.ResponseData.CheckDetail[] list = new CategoryDetailBean.ResponseData.CheckDetail[taskList.size()];
		checkCategory.setCheckCategory(taskList.toArray(list));
		
		String str = new Gson().toJson(checkCategory);
		
		String userNo = SLoginState.getUserNo(this);
		Map<String, String> hmpParam = new HashMap<>();
		hmpParam.put("checkPerson", userNo);
		hmpParam.put("checkedPerson", userNo);
		hmpParam.put("checkResult", str);
		RetrofitManager.getInstance().dpmsService.SubmitCheckResult(hmpParam)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new ProgressSubscriber(new SubscriberOnNextListener<CommBean>() {
					@Override
					public void onNext(CommBean response) {
						// On success the server message is shown as a toast and the screen is
						// closed; failures leave the screen open for another try.
						if ("0".equals(response.getResult())) {
							DpmsToast.showWithCustomDuration(CheckDetailActivity.this, response.getMessage(), Toast.LENGTH_SHORT);
							finish();
						} else {
							DialogUtils.showLoginAgainDialog(response.getResult(), response.getMessage(), CheckDetailActivity.this);
						}
					}

					@Override
					public void onError(ExceptionHandle.ResponeThrowable error) {
						DpmsToast.showWithCustomDuration(CheckDetailActivity.this, error.getMessage(), Toast.LENGTH_SHORT);
					}
				}, this, hmpParam));
	}
	
}
