/*
 * A bill filter screen: the user picks a submit state in a spinner, start and end dates through
 * two date picker dialogs, and a hotel name, then commit returns them to the calling screen.
 * initPageView looks up views, so it needs the layout set by loadLayout first. The dialogs'
 * listeners and the spinner listener write the shared beginTime, endTime and statesubmit fields.
 * Commit reads the date and hotel boxes again, packs them with statesubmit into an Intent, sets
 * result code OpmsConstans.RESULT_BILL and finishes. Cancel and the back button finish without
 * setting a result.
 */
package com.milevex.OPMS.activity;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.green.main.BaseActivity;
import com.jalriro.secretary.R;
import com.milevex.OPMS.util.DateDialogUtil;
import com.milevex.OPMS.util.OpmsConstans;

import java.util.Calendar;

public class ToChoseBillActvity extends BaseActivity implements View.OnClickListener{
	private RelativeLayout leftBtn;
	private TextView title;
	private TextView righttxt2;
	ArrayAdapter<String> provinceAdapter = null;
	static int provincePosition = 0;
	//提交状态数据源
	private static final String[] datasumit = {"全部","未提交","已提交"};
	private Spinner statesspinner = null;
	/**
	 * An empty string means no state filter; it stays empty until the spinner reports a selection.
	 */
	private String statesubmit = "";
	private EditText searchByperson;
	private EditText hotelName;
	private DatePickerDialog datestartDialog; 
	/**
	 * beginTime and endTime hold the last accepted dates, so each dialog can check its pick
	 * against the other bound.
	 */
	private String beginTime="";
	private String endTime="";
	private int year;//年
	private int monthOfYear;//月
	private int dayOfMonth;//日
	private DatePickerDialog dateendDialog; 
	private String hotelname="";
	private String dateTime;//日期
	private EditText searchByData;
	private EditText searchByEndData;
	
	
	@Override
	protected void initPageView() {
		leftBtn = (RelativeLayout) this.findViewById(R.id.leftBtn);
		title = (TextView) this.findViewById(R.id.title);
		title.setText("筛选");
		statesspinner = (Spinner) this.findViewById(R.id.spin_province);
		//为下拉框选项关联数据
		provinceAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item,datasumit);
		statesspinner.setAdapter(provinceAdapter);
		
		searchByperson = (EditText)this.findViewById(R.id.searchByperson);//搜索人姓名
		hotelName = (EditText)this.findViewById(R.id.hotelname);//搜索酒店
		
		final EditText seachData	 = (EditText) this.findViewById(R.id.searchByData);
		final EditText seachEndData	 = (EditText) this.findViewById(R.id.searchByEndData);
		// The dialogs are only created at the end of this method, but a click can only come after
		// the method returns, so they exist by then.
		seachData.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				datestartDialog.show();
				
			}
		});
		
		seachEndData.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				dateendDialog.show();
				
			}
		});
		statesspinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position,
					long id) {
				
				// 第一项“全部”不限制状态，其余项对应状态值 position-1
				if(position == 0){
					statesubmit = "";
				}else{
					// For example, "未提交" at position 1 sends "0", and "已提交" at position 2 sends
					// "1".
					statesubmit = (position-1)+"";
				}
			    
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {}
		});
		
		RelativeLayout layout = (RelativeLayout)findViewById(R.id.parent);
		Button commitBtn = (Button)findViewById(R.id.commit_btn);
		Button cancelBtn = (Button)findViewById(R.id.cancel_btn);
		// No result is set here, so the caller gets the default canceled result and its filter
		// stays as it was.
		cancelBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				finish();
			}
		});
		commitBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				// Boxes the user never filled give empty strings in the bundle.
				beginTime= seachData.getText().toString().trim();
				endTime= seachEndData.getText().toString().trim();
				hotelname = hotelName.getText().toString().trim();
				Intent intent = new Intent(ToChoseBillActvity.this, BillAmountActivity.class);
				Bundle bundle = new Bundle();
				bundle.putString("beginTime",beginTime);
				bundle.putString("endTime",endTime);
				bundle.putString("hotelname",hotelname);
				bundle.putString("statesubmit",statesubmit);
				intent.putExtras(bundle);
				// setResult must run before finish so that the result reaches the caller.
				setResult(OpmsConstans.RESULT_BILL, intent);
				finish();
			}
		});
		
		//选择日期
				//获取当前时间
				final Calendar c  = Calendar.getInstance();
				// Both dialogs open on today's date. Calendar.MONTH is zero-based, which is also
				// what DatePickerDialog expects.
				year = c.get(Calendar.YEAR);
				monthOfYear  = c.get(Calendar.MONTH);
				dayOfMonth = c.get(Calendar.DAY_OF_MONTH);
				datestartDialog = new DatePickerDialog(this,new DatePickerDialog.OnDateSetListener(){
					@Override
					public void onDateSet(DatePicker datepicker, int year,int monthOfYear, int dayOfMonth) {
						// The picker's month is zero-based, so a month index of 2 with day 5 gives
						// "...-3-5", with no zero padding.
						beginTime=year+"-"+(monthOfYear+1)+"-"+dayOfMonth;
						// When compareTime rejects the picked value, the field falls back to the
						// date shown in the box; commit re-reads the text boxes, so a rejected date
						// never reaches the result.
						if(DateDialogUtil.compareTime(ToChoseBillActvity.this, beginTime, endTime)){
							seachData.setText(beginTime); 
						}else{
							beginTime = seachData.getText().toString().trim();
						}
					}
					
				}, year, monthOfYear, dayOfMonth);
				dateendDialog = new DatePickerDialog(this,new DatePickerDialog.OnDateSetListener(){
					@Override
					public void onDateSet(DatePicker datepicker, int year,int monthOfYear, int dayOfMonth) {
						// This is checked against the beginTime last accepted by the start dialog.
						endTime = year+"-"+(monthOfYear+1)+"-"+dayOfMonth;
						if(DateDialogUtil.compareTime(ToChoseBillActvity.this, beginTime, endTime)){
							seachEndData.setText(endTime);
						}else{
							endTime = seachEndData.getText().toString().trim();
						}
					}
					
				}, year, monthOfYear, dayOfMonth);
		
	}

	@Override
	protected void initPageViewListener() {
		// The back button is routed to this activity's own onClick.
		leftBtn.setOnClickListener(this);
		
	}

	@Override
	protected void loadLayout() {
		setContentView(R.layout.opms_chosebillselect);
	}

	@Override
	protected void process(Bundle bundle) {
	}

	@Override
	public void onClick(View v) {
		// Only leftBtn is registered with this listener. The other buttons have their own
		// anonymous listeners.
		if(v.getId()==R.id.leftBtn){
			finish();
		}
		
	}

}
