/*
 * Shows two counts for one day, submitted and not submitted, and lets the user pick another day or
 * open the matching list. dateTime is the state these steps share. It starts as today, is replaced
 * when a date is picked in the dialog, is sent with each count request, and is forwarded to
 * CheckNumListActivity with a submitType of "1" for submitted or "0" for not submitted. Each count
 * request runs on the IO scheduler, and its result is written into the two tappable counters on
 * the main thread.
 */
package com.milevex.Shopowner.activity;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.DatePicker;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.zxing.R;
import com.green.bean.CheckNumBean;
import com.green.main.BaseActivity;
import com.green.network.ExceptionHandle;
import com.green.network.ProgressSubscriber;
import com.green.network.RetrofitManager;
import com.green.network.SubscriberOnNextListener;
import com.green.utils.DialogUtils;
import com.green.utils.DpmsToast;
import com.green.utils.SLoginState;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

public class CheckNumActivity extends BaseActivity implements OnClickListener{
	
	private RelativeLayout lefBtn;
	private TextView title;
	private TextView righttxt;
	
	private TextView submitCount;
	private TextView unsubmitCount;
	
	/**
	 * Day that is sent to the server and forwarded to the list screen. Its format depends on where
	 * it was set: zero-padded when set in process, unpadded when set by the picker.
	 */
	private String dateTime;

	@Override
	protected void process(Bundle savedInstanceState) {

		// The default day is today in zero-padded year-month-day form, so the counters show
		// today's figures before any date is picked.
		dateTime = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
		requestData();
		
	}
	
	@Override
	protected void initPageViewListener() {
		lefBtn.setOnClickListener(this);
		righttxt.setOnClickListener(this);
		submitCount.setOnClickListener(this);
		unsubmitCount.setOnClickListener(this);
	}

	@Override
	protected void initPageView() {
		title = findViewById(R.id.title);
		title.setText("日报统计");
		this.lefBtn = findViewById(com.jalriro.secretary.R.id.leftBtn);
		righttxt = (TextView) findViewById(com.jalriro.secretary.R.id.righttxt);
		righttxt.setText("筛选");
		righttxt.setVisibility(View.VISIBLE);
		submitCount=findViewById(com.jalriro.secretary.R.id.submitcount);
		unsubmitCount=(TextView) findViewById(com.jalriro.secretary.R.id.unsubmitcount);
		Calendar calendar = Calendar.getInstance();
		year = calendar.get(Calendar.YEAR);
		monthOfYear = calendar.get(Calendar.MONTH);
		dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
		// The dialog is built once and seeded with the current day. Choosing a date only rebuilds
		// dateTime and refetches; it does not update year, monthOfYear or dayOfMonth.
		dateDialog = new DatePickerDialog(CheckNumActivity.this, new DatePickerDialog.OnDateSetListener() {

			@Override
			public void onDateSet(DatePicker datePicker, int year, int month,
					int dayOfMonth) {
				// DatePicker months are zero-based, hence month + 1. The parts are not padded, so
				// the fifth of January gives month 1 and day 5 rather than 01 and 05.
				dateTime=year+"-"+(month+1)+"-"+dayOfMonth;
				requestData();
			}
		}, year, monthOfYear, dayOfMonth);
	}
	
	private int year,monthOfYear,dayOfMonth;
	private DatePickerDialog dateDialog;
	
	@Override
	protected void loadLayout() {
		setContentView(com.jalriro.secretary.R.layout.activity_check_num);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case com.jalriro.secretary.R.id.leftBtn:
			finish();
			break;
		case com.jalriro.secretary.R.id.righttxt:
			dateDialog.show();
			break;
		case com.jalriro.secretary.R.id.submitcount:
			Intent submit=new Intent(CheckNumActivity.this, CheckNumListActivity.class);
			// submitType records which list was opened: "1" here for submitted and "0" below for
			// not submitted. The list screen sends it as its type parameter.
			submitType="1";
			submit.putExtra("submitType",submitType);
			submit.putExtra("dateTime", dateTime);
			startActivity(submit);
			break;
		case com.jalriro.secretary.R.id.unsubmitcount:
			Intent unsubmit=new Intent(CheckNumActivity.this, CheckNumListActivity.class);
			submitType="0";
			unsubmit.putExtra("submitType",submitType);
			unsubmit.putExtra("dateTime", dateTime);
			startActivity(unsubmit);
			break;
		}
	}
	
	private String submitType="0";
	
	private void requestData(){
		Map<String, String> param = new LinkedHashMap<>();

		param.put("userId",SLoginState.getUSER_Rember_S(this));
		param.put("dateTime",dateTime);
		RetrofitManager.getInstance().dpmsService
				.GetDistrictManagerCheckInfo(param)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new ProgressSubscriber<CheckNumBean>(new SubscriberOnNextListener<CheckNumBean>() {
					@Override
					public void onNext(CheckNumBean o) {
						// A result of "0" means success and fills both counters from the response.
						// Any other code goes to DialogUtils.showLoginAgainDialog with the
						// server's code and message, and the old counts stay in place.
						if ("0".equals(o.getResult())) {
							submitCount.setText("已提交(" + o.getResponseData().getSubmitCount() + ")");
							unsubmitCount.setText("未提交(" + o.getResponseData().getUnSubmitCount() + ")");
						}else {
							DialogUtils.showLoginAgainDialog(o.getResult(), o.getMessage(), CheckNumActivity.this);
						}
					}

					@Override
					public void onError(ExceptionHandle.ResponeThrowable e) {
						DpmsToast.showWithCustomDuration(CheckNumActivity.this, e.getMessage(),
								Toast.LENGTH_SHORT);
					}
				}, CheckNumActivity.this, param));
		
		
	}

}
