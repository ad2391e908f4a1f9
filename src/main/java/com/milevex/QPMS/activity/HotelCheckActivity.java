/*
 * Shows one hotel's inspection task: its name, address, score and status from the starting Intent,
 * with links to a map, the hotel's report history and the report screen. process attaches a popup
 * of five inspection sections to the inspection button and passes project, hotel and status in a
 * Bundle. The status label is updated in two ways. A "change" broadcast sets it to in progress
 * when the starting status is 1. Result code 2 from the report screen, started with request code
 * 1, sets it to finished and writes 3 to QpmsConstans.state.
 */
package com.milevex.QPMS.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.green.main.BaseActivity;
import com.jalriro.secretary.R;
import com.milevex.QPMS.util.MyPopupwindow;
import com.milevex.QPMS.util.QpmsConstans;
import com.milevex.QPMS.view.SpinerPopWindow;

public class HotelCheckActivity extends BaseActivity implements View.OnClickListener{
	
	private RelativeLayout leftbtn;
	private TextView titleTextView;
	private RelativeLayout addressLayout;
	private RelativeLayout historyLayout;
	private TextView qchotelname;
	private TextView address_content_view;
	private TextView grade_content_view;
	private Button qcbtn;
	private Button qc_getbtn;
	private String projectId;
	private String hotelCode;
	private String hotelName;
	private String hotelAddress;
	private String grade;
	private SpinerPopWindow type_pop;
	private String projectStatusDesc;
	private TextView qc_statue_view;
	private String latitude;
	private String longtitude;
	private int statue;
	private boolean receiverRegistered = true;

	@Override
	protected void initPageView() {
		//注册相应的广播
		IntentFilter filter = new IntentFilter("change");
		// Unregistered either by the receiver itself on the first broadcast or in onDestroy.
		// receiverRegistered records which, since unregistering twice throws
		// IllegalArgumentException.
		registerReceiver(broadcastReceiver, filter);
		// Every extra is read through getExtras(). statue is cast to Integer and unboxed, so that
		// extra must be present, or the unboxing throws.
		projectId = (String)getIntent().getExtras().get("projectId");
		hotelCode = (String)getIntent().getExtras().get("hotelCode");
		hotelName = (String)getIntent().getExtras().get("hotelName");
		hotelAddress = (String)getIntent().getExtras().get("hotelAddress");
		longtitude = (String)getIntent().getExtras().get("longtitude");
		latitude = (String)getIntent().getExtras().get("latitude");
		grade = (String)getIntent().getExtras().get("grade");
		statue = (Integer) getIntent().getExtras().get("statue");
		projectStatusDesc = (String)getIntent().getExtras().get("projectStatusDesc");
		addressLayout = (RelativeLayout)findViewById(R.id.address_layout);
		address_content_view = (TextView)findViewById(R.id.address_content_view);
		qchotelname = (TextView)findViewById(R.id.qchotelname);
		qc_statue_view = (TextView)findViewById(R.id.task_statue);
		grade_content_view = (TextView)findViewById(R.id.grade_content_view);
		historyLayout = (RelativeLayout)findViewById(R.id.history_layout);
		qcbtn = (Button)findViewById(R.id.qc_btn);
		qc_getbtn = (Button)findViewById(R.id.qc_get_btn);
		leftbtn = (RelativeLayout)findViewById(R.id.leftBtn);
		titleTextView = (TextView) findViewById(com.google.zxing.R.id.title);
		titleTextView.setText("酒店质检");
		qchotelname.setText(hotelName);
		address_content_view.setText(hotelAddress);
		// A null or empty grade shows "0.0分" in red. Otherwise 分 is appended to the grade string,
		// so "8.5" shows "8.5分".
		if (grade == null || grade.equals("")) {
			grade_content_view.setText("0.0分");
			grade_content_view.setTextColor(Color.RED);
		} else {
			grade_content_view.setText(grade+"分");
		}
		qc_statue_view.setText(projectStatusDesc);
	}

	@Override
	protected void initPageViewListener() {
		leftbtn.setOnClickListener(this);
		addressLayout.setOnClickListener(this);
		historyLayout.setOnClickListener(this);
		qc_getbtn.setOnClickListener(this);
	}

	@Override
	protected void loadLayout() {
		setContentView(R.layout.qpms_hotel_qc_layout);
	}

	@Override
	protected void process(Bundle savedInstanceState) {
		// The five labels are the popup's choices. The screen width and height from getMetrics()
		// are parsed from strings and passed to MyPopupwindow.showPop, together with the labels,
		// the anchor button qcbtn and the Bundle.
		String[]item = {"质检评分","汇总质检情况","质检酒店情况统计","员工仪容仪表","人员编制核对"};
		type_pop = new SpinerPopWindow(this);
		Bundle bundle = new Bundle();
		bundle.putString("projectId", projectId);
		bundle.putString("hotelCode",hotelCode);
		bundle.putInt("projectStatus",statue);
		bundle.putString("hotelName", hotelName);
		MyPopupwindow myPopupwindow = new MyPopupwindow();
		myPopupwindow.showPop(type_pop, qcbtn, item, Integer.parseInt(getMetrics().get("width")), Integer.parseInt(getMetrics().get("height")), this, bundle);
	}
	
	  public String dddString ;
	  //监听子类Activity结束返回的onActivityResult，实现子类传值
	  @Override
	  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	      
			super.onActivityResult(requestCode, resultCode, data);
			// Request code 1 matches the startActivityForResult call for QcZJReportActivity in
			// onClick. Result code 2 is the only result acted on.
			if (requestCode==1) {//用于判断是哪个窗口的返回值
					     switch (resultCode) {
					            case 2: 
					               	qc_statue_view.setText("已完成");
			                    	qc_statue_view.setTextColor(Color.DKGRAY);
			                    	// QpmsConstans.state is static state shared beyond this
			                    	// screen, and it is set to 3 here alongside the finished
			                    	// label.
			                    	QpmsConstans.state = 3;
					                break;
					            default:
					                break;
					        }
					     }        
	    }

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.leftBtn:
			finish();
			break;
		case R.id.history_layout:
			// The history screen is always opened with qcType "0" for this hotel.
			Intent intent_history = new Intent(this, HistoryQcActivity.class);
			intent_history.putExtra("hotelName", hotelName);
			intent_history.putExtra("hotelCode", hotelCode);
			intent_history.putExtra("qcType", "0");
			startActivity(intent_history);
			break;
		case R.id.address_layout:
			// The map screen receives the address and the coordinate strings exactly as they came
			// in.
			Intent intent = new Intent(this, TaskMapActivity.class);
			intent.putExtra("hotelName", hotelName);
			intent.putExtra("hotelAddress", hotelAddress);
			intent.putExtra("latitude", latitude);
			intent.putExtra("longtitude", longtitude);
			startActivity(intent);
			break;
		case R.id.qc_get_btn:
			// The report screen is started for a result so that its completion can update the
			// status label in onActivityResult.
			Intent intent_getReport = new Intent(this, QcZJReportActivity.class);
			intent_getReport.putExtra("projectID", projectId);
			intent_getReport.putExtra("projectStatus",statue);
			intent_getReport.putExtra("projectStatusDesc",projectStatusDesc);
			intent_getReport.putExtra("hotelAddress",hotelAddress);
			intent_getReport.putExtra("latitude",latitude);
			intent_getReport.putExtra("longtitude",longtitude);
			startActivityForResult(intent_getReport,1);
			break;

		default:
			break;
		}
		
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// receiverRegistered is false once the receiver has already unregistered itself.
		if (receiverRegistered == true) {
			unregisterReceiver(broadcastReceiver);
		}
	}
		
		private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Only a starting status of 1 changes the label to in progress. Other statuses leave
			// it as it is, but the receiver still unregisters, so it handles at most one
			// broadcast.
			if(statue == 1){
				qc_statue_view.setText("进行中");
				qc_statue_view.setTextColor(Color.BLUE);
			}
			receiverRegistered = false;
			unregisterReceiver(broadcastReceiver);
			}
		};
}
