/*
 * Loads one project's quality-inspection report from the server, shows its header fields and a
 * grid of category scores, and lets the user edit the header, open per-category item screens, and
 * save or submit the report. initPageView reads the project extras and binds the views. process
 * calls request, whose reply goes through successResponse, which stores the parsed model in
 * qcReportInfo. Clicks, validation in doGet, serialization in saveOrSubmit, the reply handling in
 * doReturn, and the item-screen results in onActivityResult all read or write that one shared
 * model. Nothing past the back button works until a load has succeeded.
 */
package com.milevex.QPMS.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.green.main.BaseActivity;
import com.green.utils.StringUtils;
import com.jalriro.secretary.R;
import com.milevex.QPMS.bean.QcReportInfo;
import com.milevex.QPMS.bean.ReturnQcReportInfo;
import com.milevex.QPMS.nethelper.VolleyRequestNethelper;
import com.milevex.QPMS.util.DateTimePickDialogUtil;
import com.milevex.QPMS.util.QpmsConstans;
import com.milevex.QPMS.util.Utils;

import java.util.HashMap;
import java.util.Map;

/**
 * The activity is its own click listener, so every clickable view is routed through the single
 * onClick switch keyed on view id.
 */
public class QcReportActivityOld extends BaseActivity implements View.OnClickListener {

    private RelativeLayout leftbtn;
    private TextView titleTextView;
    private Button saveBtn;
    private Button submitBtn;
    private EditText inputName;
    private EditText inputPhone;
    private EditText managerName;
    private EditText roomSum;
    private EditText arriveTime;
    private EditText employeeSum;
    private EditText leaveTime;
    private EditText daySum;
    private EditText rents;
    private EditText qcEmployee;
    private EditText checkroomnum;
    private EditText isacceptdinner;
    private TextView submittime;
    private TextView versionum;
    /**
     * Taken from the launching intent and sent as the only parameter of the load request; it is
     * also forwarded to every item screen.
     */
    private String projectID;
    /**
     * Reassigned for each network call, so it only refers to the most recent load or save request.
     */
    private VolleyRequestNethelper request;
    /**
     * Stays null until a load reply with resultCode "1" arrives; onClick relies on this to ignore
     * rows, save and submit before then, and doGet, doReturn and onActivityResult write into its
     * response content.
     */
    private QcReportInfo qcReportInfo;
    private TextView hotelopendate;
    private TextView hotelstate;
    private TextView qchotelname;
    /**
     * The grandeRC views form a grid: R is the category (1 hardware, 2 room items, 3 clean, 4
     * service, 5 basic manage, 6 total), and C is the column (1 supposed score, 2 actual score, 3
     * score times 100, 4 reference actual score, 5 reference score times 100).
     */
    private TextView grande11;
    private TextView grande12;
    private TextView grande13;
    private TextView grande14;
    private TextView grande15;
    private TextView grande21;
    private TextView grande22;
    private TextView grande23;
    private TextView grande24;
    private TextView grande25;
    private TextView grande31;
    private TextView grande32;
    private TextView grande33;
    private TextView grande34;
    private TextView grande35;
    private TextView grande41;
    private TextView grande42;
    private TextView grande43;
    private TextView grande44;
    private TextView grande45;
    private TextView grande51;
    private TextView grande52;
    private TextView grande53;
    private TextView grande54;
    private TextView grande55;
    private TextView grande61;
    private TextView grande62;
    private TextView grande63;
    private TextView grande64;
    private TextView grande65;
    private TextView photocount;
    
    /**
     * twoLine through sixLine open the item screens for categories 1 to 5 with request codes 2 to
     * 6.
     */
    private LinearLayout twoLine;
    private LinearLayout threeLine;
    private LinearLayout fourLine;
    private LinearLayout fiveLine;
    private LinearLayout sixLine;
    private LinearLayout sevenLine;
    
    /**
     * Read once from the intent and passed unchanged to every item screen.
     */
    private int projectStatus;
    private TextView hotelcode;
    /**
     * 硬件计算公式相关
     */
    private String hardscore;
    /**
     * hardscore and rhardscore keep the hardware actual score and percentage exactly as displayed,
     * including the zeroing applied below 70, so the hardware item screen receives the shown
     * values rather than the raw model values.
     */
    private String rhardscore;
	@Override
	protected void process(Bundle savedInstanceState) {
		// The only place the report is fetched, so the screen is filled by a single load.
		request();
	}
	
	/**
	 * 请求报告编写数据
	 */
	private void request() {
		
		// The load request carries just the project id.
		Map<String, String> map = new HashMap<String, String>();
		map.put("projectID", projectID);
		Log.i("projectID", projectID);
		// The endpoint is the shared base URL followed by the action name; the save path uses the
		// same pattern with a different action.
		request=new VolleyRequestNethelper(QcReportActivityOld.this, QpmsConstans.URL+"BulidInspectionReport", map);
		request.setOnResponse(new VolleyRequestNethelper.OnRequestBack() {
			
			@Override
			public void onResponse(String result) {
				Log.i("wf", result);
				// The raw reply is logged, parsed into QcReportInfo, and passed to
				// successResponse, which decides whether to use it.
				successResponse(Utils.jsonResolve(result, QcReportInfo.class));
			}
			
			@Override
			public void onErroResponse(VolleyError error) {
				// On a network error nothing is stored, so qcReportInfo stays null and the guarded
				// buttons keep doing nothing.
				Utils.showDialog(QcReportActivityOld.this, "网络连接不可用");
			}
		});
		request.sendRequest();
	}

	
	/**
	 * 解析成功的消息
	 * @param data
	 */
	private void successResponse(QcReportInfo data) {
		// Only resultCode "1" fills the screen; any other code leaves every view and qcReportInfo
		// as they were, without a message.
		if(data.getResultCode().equals("1")){
			qcReportInfo = data;
			hotelopendate.setText(data.getResponseContent().getHotelOpenDate());
			String qcstate =data.getResponseContent().getHotelState();
			// A hotel state longer than 10 characters is split after the 10th: a 15-character
			// value shows as 10 characters, a newline, then the last 5.
			if(qcstate.length()>10){
				qcstate = qcstate.substring(0, 10)+"\n"+qcstate.substring(10);
			}
			hotelstate.setText(qcstate);
			qchotelname.setText(data.getResponseContent().getHotelName());
			inputName.setText(data.getResponseContent().getOwnerName());
			inputPhone.setText(data.getResponseContent().getOwnerPhone());
			managerName.setText(data.getResponseContent().getManagerName());
			// Numeric model values are turned into text by concatenating them with an empty
			// string; doGet parses them back when saving.
			roomSum.setText(data.getResponseContent().getRoomNum()+"");
			arriveTime.setText(data.getResponseContent().getArriveTime());
			employeeSum.setText(data.getResponseContent().getEmployeesCount()+"");
			leaveTime.setText(data.getResponseContent().getLeaveTime());
			daySum.setText(data.getResponseContent().getCheckInDays()+"");
			rents.setText(data.getResponseContent().getOccupancyRate()+"");
			
			checkroomnum.setText(data.getResponseContent().getCheckRoomNum());
			isacceptdinner.setText(data.getResponseContent().getAcceptFete());
			versionum.setText(data.getResponseContent().getReportNo());
			submittime.setText(data.getResponseContent().getQualityInspectionTime());
			
			// A null or empty true name shows "--|--". Because doGet copies this field into the
			// user name, that placeholder is what gets saved in such a case.
			if (data.getResponseContent().getTrueName() == null || data.getResponseContent().getTrueName().equals("")) {
				qcEmployee.setText("--|--");
			}else {
				qcEmployee.setText(data.getResponseContent().getTrueName());
			}
			
			grande11.setText(data.getResponseContent().getHardWareSupposedScore()+"");
			
			// Hardware gate: the reference score is a fraction, so 0.65 becomes 65, which is below
			// 70, and the actual score and percentage show as "0.0" and "0.00". A value of 0.8
			// passes, and a hardware score of 0.8567 then shows as "85.67".
			if (data.getResponseContent().getHardWareRefScore()*100 < 70) {
				grande12.setText("0.0");
				grande13.setText("0.00");
				hardscore = "0.0";
				rhardscore = "0.00";
			}else {
				hardscore = data.getResponseContent().getHardWareActulScore()+"";
				rhardscore = String.format("%.2f", data.getResponseContent().getHardWareScore()*100)+"";
				grande12.setText(hardscore);
				grande13.setText(rhardscore);
			}
			
			// The reference columns for hardware are shown even when the gate above zeroed the
			// actual columns.
			grande14.setText(data.getResponseContent().getHardWareRefActualScore()+"");
			grande15.setText(String.format("%.2f", data.getResponseContent().getHardWareRefScore()*100)+"");
			grande21.setText(data.getResponseContent().getRoomItemsSupposedScore()+"");
			grande22.setText(data.getResponseContent().getRoomItemsActulScore()+"");
			// Every percentage column uses the same rule: the fraction times 100, formatted to two
			// decimals.
			grande23.setText(String.format("%.2f", data.getResponseContent().getRoomItemsScore()*100)+"");
			grande24.setText(data.getResponseContent().getRoomItemsRefActualScore()+"");
			grande25.setText(String.format("%.2f", data.getResponseContent().getRoomItemsRefScore()*100)+"");
			grande31.setText(data.getResponseContent().getCleanSupposedScore()+"");
			grande32.setText(data.getResponseContent().getCleanActulScore()+"");
			grande33.setText(String.format("%.2f", data.getResponseContent().getCleanScore()*100)+"");
			grande34.setText(data.getResponseContent().getCleanRefActualScore()+"");
			grande35.setText(String.format("%.2f", data.getResponseContent().getCleanRefScore()*100)+"");
			grande41.setText(data.getResponseContent().getServiceSupposedScore()+"");
			grande42.setText(data.getResponseContent().getServiceActulScore()+"");
			grande43.setText(String.format("%.2f", data.getResponseContent().getServiceScore()*100)+"");
			grande44.setText(data.getResponseContent().getServiceRefActualScore()+"");
			grande45.setText(String.format("%.2f", data.getResponseContent().getServiceRefScore()*100)+"");
			grande51.setText(data.getResponseContent().getBasicManageSupposedScore()+"");
			grande52.setText(data.getResponseContent().getBasicManageActulScore()+"");
			grande53.setText(String.format("%.2f", data.getResponseContent().getBasicManageScore()*100)+"");
			grande54.setText(data.getResponseContent().getBasicManageRefActualScore()+"");
			grande55.setText(String.format("%.2f", data.getResponseContent().getBasicManageRefScore()*100)+"");
			grande61.setText(data.getResponseContent().getTotalSupposedScore()+"");
			grande62.setText(data.getResponseContent().getTotalActulScore()+"");
			grande63.setText(String.format("%.2f", data.getResponseContent().getTotalScore()*100)+"");
			grande64.setText(data.getResponseContent().getTotalRefActualScore()+"");
			grande65.setText(String.format("%.2f", data.getResponseContent().getTotalRefScore()*100)+"");
			
			// States 4 and 6 hide only save and leave submit available, while states 2, 3 and 5
			// hide both buttons. Any other state leaves both visible.
			if (data.getResponseContent().getState() == 2 || data.getResponseContent().getState() == 3
					|| data.getResponseContent().getState() == 4 || data.getResponseContent().getState() == 5
					|| data.getResponseContent().getState() == 6) {
				if (data.getResponseContent().getState() == 4 || data.getResponseContent().getState() == 6) {
					saveBtn.setVisibility(View.GONE);
				}else {
					submitBtn.setVisibility(View.GONE);
					saveBtn.setVisibility(View.GONE);
				}
				
			}
			photocount.setText(data.getResponseContent().getPhotoCount()+"");
			hotelcode.setText(data.getResponseContent().getHotelCode());
			
		}
	}

	@Override
	protected void initPageView() {
		// Callers must supply both extras; projectStatus is unboxed from an Integer extra, so it
		// has to be present as an int.
		projectID= getIntent().getStringExtra("projectID");
		projectStatus= (Integer) getIntent().getExtras().get("projectStatus");
		leftbtn = (RelativeLayout) findViewById(R.id.leftBtn);
		titleTextView = (TextView) findViewById(R.id.title);
		qchotelname = (TextView) findViewById(R.id.qchotelname);
		// The title is set directly here and not taken from the layout.
		titleTextView.setText("质检报告");
		saveBtn = (Button) findViewById(R.id.save);
		submitBtn = (Button) findViewById(R.id.submit);
		inputName = (EditText) findViewById(R.id.inputName);
		inputPhone = (EditText) findViewById(R.id.inputPhone);
		managerName = (EditText) findViewById(R.id.managerName);
		roomSum = (EditText) findViewById(R.id.roomSum);
		arriveTime = (EditText) findViewById(R.id.arriveTime);
		employeeSum = (EditText) findViewById(R.id.employeeSum);
		leaveTime = (EditText) findViewById(R.id.leaveTime);
		daySum = (EditText) findViewById(R.id.daySum);
		rents = (EditText) findViewById(R.id.rents_rate);
		qcEmployee = (EditText) findViewById(R.id.qcEmployee);
		checkroomnum = (EditText) findViewById(R.id.checkroomnum);
		isacceptdinner = (EditText) findViewById(R.id.isacceptdinner);
		submittime = (TextView) findViewById(R.id.submittime);
		versionum = (TextView) findViewById(R.id.versionum);
		hotelopendate = (TextView) findViewById(R.id.hotelopendate);
		hotelstate = (TextView) findViewById(R.id.hotelstate);
		grande11 = (TextView) findViewById(R.id.grande11);
		grande12 = (TextView) findViewById(R.id.grande12);
		grande13 = (TextView) findViewById(R.id.grande13);
		grande14 = (TextView) findViewById(R.id.grande14);
		grande15 = (TextView) findViewById(R.id.grande15);
		grande21 = (TextView) findViewById(R.id.grande21);
		grande22 = (TextView) findViewById(R.id.grande22);
		grande23 = (TextView) findViewById(R.id.grande23);
		grande24 = (TextView) findViewById(R.id.grande24);
		grande25 = (TextView) findViewById(R.id.grande25);
		grande31 = (TextView) findViewById(R.id.grande31);
		grande32 = (TextView) findViewById(R.id.grande32);
		grande33 = (TextView) findViewById(R.id.grande33);
		grande34 = (TextView) findViewById(R.id.grande34);
		grande35 = (TextView) findViewById(R.id.grande35);
		grande41 = (TextView) findViewById(R.id.grande41);
		grande42 = (TextView) findViewById(R.id.grande42);
		grande43 = (TextView) findViewById(R.id.grande43);
		grande44 = (TextView) findViewById(R.id.grande44);
		grande45 = (TextView) findViewById(R.id.grande45);
		grande51 = (TextView) findViewById(R.id.grande51);
		grande52 = (TextView) findViewById(R.id.grande52);
		grande53 = (TextView) findViewById(R.id.grande53);
		grande54 = (TextView) findViewById(R.id.grande54);
		grande55 = (TextView) findViewById(R.id.grande55);
		grande61 = (TextView) findViewById(R.id.grande61);
		grande62 = (TextView) findViewById(R.id.grande62);
		grande63 = (TextView) findViewById(R.id.grande63);
		grande64 = (TextView) findViewById(R.id.grande64);
		grande65 = (TextView) findViewById(R.id.grande65);
		
		twoLine = (LinearLayout) findViewById(R.id.two_line);
		threeLine = (LinearLayout) findViewById(R.id.three_line);
		fourLine = (LinearLayout) findViewById(R.id.four_line);
		fiveLine = (LinearLayout) findViewById(R.id.five_line);
		sixLine =(LinearLayout) findViewById(R.id.six_line);
		sevenLine =(LinearLayout) findViewById(R.id.seven_line);
		hotelcode = (TextView) findViewById(R.id.hotelcode);
		photocount = (TextView) findViewById(R.id.photocount);
	}

	@Override
	protected void initPageViewListener() {
		// Rows two to six, both buttons, the back area and the two time fields all share this
		// activity's onClick.
		saveBtn.setOnClickListener(this);
		submitBtn.setOnClickListener(this);
		leftbtn.setOnClickListener(this);
		twoLine.setOnClickListener(this);
		threeLine.setOnClickListener(this);
		fourLine.setOnClickListener(this);
		fiveLine.setOnClickListener(this);
		sixLine.setOnClickListener(this);
		// TYPE_NULL keeps the soft keyboard from opening. The two time fields are filled through
		// the date picker on click, and qcEmployee has no click handler, so only the load sets it.
		arriveTime.setInputType(InputType.TYPE_NULL);
        leaveTime.setInputType(InputType.TYPE_NULL);
        qcEmployee.setInputType(InputType.TYPE_NULL);
		arriveTime.setOnClickListener(this);
		leaveTime.setOnClickListener(this);
	}

	@Override
	protected void loadLayout() {
		// The layout must be set before initPageView, because every findViewById call there
		// depends on it.
		setContentView(R.layout.qpms_qc_report_layout);
	}

	@Override
	public void onClick(View v) {
		// Rows, save and submit need the loaded report data.
		if (qcReportInfo == null && v.getId() != R.id.leftBtn && v.getId() != R.id.arriveTime
				&& v.getId() != R.id.leaveTime) {
			return;
		}
		switch(v.getId()){
		case R.id.leftBtn:
			// The keyboard is hidden before finishing so it does not stay open over the previous
			// screen.
			Utils.hintKbOne(this.getApplicationContext(),this.getCurrentFocus());
			finish();
			break;
		case R.id.arriveTime:
			// The picker gets this field's current text first and the other time field's text
			// second; the leave case below swaps the two.
			DateTimePickDialogUtil dateTimePicKDialog = new DateTimePickDialogUtil(
					QcReportActivityOld.this, arriveTime.getText().toString(),leaveTime.getText().toString() );
			dateTimePicKDialog.arrivePicKDialog(arriveTime);
			break;
		case R.id.leaveTime:
			DateTimePickDialogUtil dateTimePicKDialog2 = new DateTimePickDialogUtil(
					QcReportActivityOld.this, leaveTime.getText().toString(),arriveTime.getText().toString() );
			dateTimePicKDialog2.leavePicKDialog(leaveTime);
			break;
			
		case R.id.two_line:
			// Each row opens the same item activity with a display name, a RectificationType of
			// "1" to "5", and request code RectificationType plus one; onActivityResult uses that
			// request code to tell the categories apart.
			Intent intent=new Intent(QcReportActivityOld.this,QcReportItemActivity.class);
			intent.putExtra("kind", "硬件设施");
			intent.putExtra("ProjectID", projectID);
			intent.putExtra("RectificationType", "1");
			intent.putExtra("projectStatus", projectStatus);
			// Hardware passes the gated hardscore and rhardscore, while the other rows recompute
			// their values from the model. The keys "actulScore" and "actualscore" are distinct
			// entries, and the item screen reads them by exact name.
			intent.putExtra("actulScore",hardscore);
			intent.putExtra("supposedScore", qcReportInfo.getResponseContent().getHardWareSupposedScore()+"");
			intent.putExtra("score", rhardscore+"");
			intent.putExtra("content", qcReportInfo.getResponseContent().getHardWareReport());
			intent.putExtra("actualscore", qcReportInfo.getResponseContent().getHardWareRefActualScore()+"");
			intent.putExtra("canscore", String.format("%.2f", qcReportInfo.getResponseContent().getHardWareRefScore()*100)+"");
			// The report state is passed as text so the item screen can decide whether editing is
			// allowed.
			intent.putExtra("state",qcReportInfo.getResponseContent().getState()+"");
			// Request code 2 pairs with the hardware branch in onActivityResult.
			startActivityForResult(intent, 2);
			break;
			
		case R.id.three_line:
			Intent intent2=new Intent(QcReportActivityOld.this,QcReportItemActivity.class);
			intent2.putExtra("kind", "客用品");
			intent2.putExtra("ProjectID", projectID);
			intent2.putExtra("RectificationType", "2");
			intent2.putExtra("projectStatus", projectStatus);
			intent2.putExtra("actulScore", qcReportInfo.getResponseContent().getRoomItemsActulScore()+"");
			intent2.putExtra("supposedScore", qcReportInfo.getResponseContent().getRoomItemsSupposedScore()+"");
			intent2.putExtra("score", String.format("%.2f", qcReportInfo.getResponseContent().getRoomItemsScore()*100)+"");
			intent2.putExtra("content", qcReportInfo.getResponseContent().getRoomItemsReport());
			intent2.putExtra("actualscore", qcReportInfo.getResponseContent().getRoomItemsRefActualScore()+"");
			intent2.putExtra("canscore", String.format("%.2f", qcReportInfo.getResponseContent().getRoomItemsRefScore()*100)+"");
			intent2.putExtra("state",qcReportInfo.getResponseContent().getState()+"");
			// Request code 3 pairs with the room-items branch.
			startActivityForResult(intent2, 3);
			break;
		case R.id.four_line:
			Intent intent3=new Intent(QcReportActivityOld.this,QcReportItemActivity.class);
			intent3.putExtra("kind", "清洁卫生");
			intent3.putExtra("ProjectID", projectID);
			intent3.putExtra("RectificationType", "3");
			intent3.putExtra("projectStatus", projectStatus);
			intent3.putExtra("actulScore", qcReportInfo.getResponseContent().getCleanActulScore()+"");
			intent3.putExtra("supposedScore", qcReportInfo.getResponseContent().getCleanSupposedScore()+"");
			intent3.putExtra("score", String.format("%.2f", qcReportInfo.getResponseContent().getCleanScore()*100)+"");
			intent3.putExtra("content", qcReportInfo.getResponseContent().getCleanReport());
			intent3.putExtra("actualscore", qcReportInfo.getResponseContent().getCleanRefActualScore()+"");
			intent3.putExtra("canscore", String.format("%.2f", qcReportInfo.getResponseContent().getCleanRefScore()*100)+"");
			intent3.putExtra("state",qcReportInfo.getResponseContent().getState()+"");
			// Request code 4 pairs with the clean branch.
			startActivityForResult(intent3, 4);
			break;
		case R.id.five_line:
			Intent intent4=new Intent(QcReportActivityOld.this,QcReportItemActivity.class);
			intent4.putExtra("kind", "服务质量");
			intent4.putExtra("ProjectID", projectID);
			intent4.putExtra("RectificationType", "4");
			intent4.putExtra("projectStatus", projectStatus);
			intent4.putExtra("actulScore", qcReportInfo.getResponseContent().getServiceActulScore()+"");
			intent4.putExtra("supposedScore", qcReportInfo.getResponseContent().getServiceSupposedScore()+"");
			intent4.putExtra("score", String.format("%.2f", qcReportInfo.getResponseContent().getServiceScore()*100)+"");
			intent4.putExtra("content", qcReportInfo.getResponseContent().getServiceReport());
			intent4.putExtra("actualscore", qcReportInfo.getResponseContent().getServiceRefActualScore()+"");
			intent4.putExtra("canscore", String.format("%.2f", qcReportInfo.getResponseContent().getServiceRefScore()*100)+"");
			intent4.putExtra("state",qcReportInfo.getResponseContent().getState()+"");
			// Request code 5 pairs with the service branch.
			startActivityForResult(intent4, 5);
			break;
		case R.id.six_line:
			Intent intent5=new Intent(QcReportActivityOld.this,QcReportItemActivity.class);
			intent5.putExtra("kind", "基础管理");
			intent5.putExtra("ProjectID", projectID);
			intent5.putExtra("RectificationType", "5");
			intent5.putExtra("projectStatus", projectStatus);
			intent5.putExtra("actulScore", qcReportInfo.getResponseContent().getBasicManageActulScore()+"");
			intent5.putExtra("supposedScore", qcReportInfo.getResponseContent().getBasicManageSupposedScore()+"");
			intent5.putExtra("score", String.format("%.2f", qcReportInfo.getResponseContent().getBasicManageScore()*100)+"");
			intent5.putExtra("content", qcReportInfo.getResponseContent().getBasicManageReport());
			intent5.putExtra("actualscore", qcReportInfo.getResponseContent().getBasicManageRefActualScore()+"");
			intent5.putExtra("canscore", String.format("%.2f", qcReportInfo.getResponseContent().getBasicManageRefScore()*100)+"");
			intent5.putExtra("state",qcReportInfo.getResponseContent().getState()+"");
			// Request code 6 pairs with the basic-manage branch.
			startActivityForResult(intent5, 6);
			break;
		case R.id.save:
			// State 1 marks a save. It is set before validation, so it stays on the model even
			// when saveOrSubmit stops early.
			qcReportInfo.getResponseContent().setState(1);
			saveOrSubmit();
			break;
		case R.id.submit:
			// State 2 is set only once the user confirms. Cancelling
			// only closes the dialog.
			AlertDialog.Builder builder = new AlertDialog.Builder(QcReportActivityOld.this);
			// The dialog cannot be dismissed by the back key or an outside tap, so the user must
			// choose a button.
			builder.setIcon(android.R.drawable.ic_dialog_dialer);
			builder.setTitle("提交后不可更改，确定提交吗？");
			builder.setCancelable(false);
			builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					qcReportInfo.getResponseContent().setState(2);
					saveOrSubmit();
				}
			});
			builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}
			});
			builder.show();
			break;
		}
	}

	/**
	 * Sends the report only after doGet has validated the form and copied it into the model; a
	 * null result from doGet means a toast has already told the user which field is missing.
	 */
	private void saveOrSubmit() {
		if (doGet() == null) {
			return;
		}
		/*
         * 用Gson转换成json字符串
         */
        // The whole response content is serialized. That includes the state set by the button and
        // any report texts written back from the item screens.
        String json = new Gson().toJson(qcReportInfo.getResponseContent());
        
        // The save request has a single parameter, ReportJson, holding the whole serialized model.
        Map<String,String> params=new HashMap<String,String>();
        Log.i("json", json);
        params.put("ReportJson", json);
        request=new VolleyRequestNethelper(QcReportActivityOld.this, QpmsConstans.URL+"SaveInspectionReport", params);
        request.setOnResponse(new VolleyRequestNethelper.OnRequestBack() {
			
			@Override
			public void onResponse(String result) {
            	// The reply is parsed as ReturnQcReportInfo, and doReturn chooses the message from
            	// it together with the state set before sending.
            	doReturn(Utils.jsonResolve(result, ReturnQcReportInfo.class));
			}
			
			@Override
			public void onErroResponse(VolleyError error) {
				// A failed save leaves the state on the model as set, and the user can retry with
				// the same button.
				Utils.showDialog(QcReportActivityOld.this, "网络连接不可用");
			}
		});
        request.sendRequest();
      
	}
	
	/**
	 * Returns "ok" after copying the form into the model, or null after showing a toast for the
	 * first failing check. Checks run in a fixed order and the first failure wins, so the user
	 * fixes one field at a time.
	 */
	private String doGet() {
		if(StringUtils.isEmpty(arriveTime.getText().toString()) != true){
			arriveTime.getText().toString();
		}
		
		if(StringUtils.isEmpty(leaveTime.getText().toString()) !=true){
			leaveTime.getText().toString();
		}
		
		if(inputName.getText().toString()==null||inputName.getText().toString().equals("")){
			Toast.makeText(QcReportActivityOld.this, "请输入业主姓名", Toast.LENGTH_SHORT).show();
			return null;
		}else if(inputPhone.getText().toString()==null||inputPhone.getText().toString().equals("")){
			Toast.makeText(QcReportActivityOld.this, "请输入业主手机", Toast.LENGTH_SHORT).show();
			return null;
		}else if(managerName.getText().toString()==null||managerName.getText().toString().equals("")){
			Toast.makeText(QcReportActivityOld.this, "请输入店长姓名", Toast.LENGTH_SHORT).show();
			return null;
		}else if(roomSum.getText().toString()==null||roomSum.getText().toString().equals("")){
			Toast.makeText(QcReportActivityOld.this, "请输入房间数", Toast.LENGTH_SHORT).show();
			return null;
		}else if(arriveTime.getText().toString()==null||arriveTime.getText().toString().equals("")){
			Toast.makeText(QcReportActivityOld.this, "请输入到店时间", Toast.LENGTH_SHORT).show();
			return null;
		}else if(employeeSum.getText().toString()==null||employeeSum.getText().toString().equals("")){
			Toast.makeText(QcReportActivityOld.this, "请输入员工人数", Toast.LENGTH_SHORT).show();
			return null;
		}else if(leaveTime.getText().toString()==null||leaveTime.getText().toString().equals("")){
			Toast.makeText(QcReportActivityOld.this, "请输入离店时间", Toast.LENGTH_SHORT).show();
			return null;
		}else if(daySum.getText().toString()==null||daySum.getText().toString().equals("")){
			Toast.makeText(QcReportActivityOld.this, "请输入入住天数", Toast.LENGTH_SHORT).show();
			return null;
		}else if (rents.getText().toString()==null||rents.getText().toString().equals("")) {
			Toast.makeText(QcReportActivityOld.this,"请输入出租率",Toast.LENGTH_SHORT).show();
			return null;
		}else if (Float.parseFloat(rents.getText().toString())<0) {
			Toast.makeText(QcReportActivityOld.this,"出租率的范围只能大于0",Toast.LENGTH_SHORT).show();
			return null;
		}else if(checkroomnum.getText().toString()==null||checkroomnum.getText().toString().equals("")){
			 Toast.makeText(QcReportActivityOld.this,"请输入查房总数",Toast.LENGTH_SHORT).show();
			return null;
		}else if(isacceptdinner.getText().toString()==null||isacceptdinner.getText().toString().equals("")){
			 Toast.makeText(QcReportActivityOld.this,"请输入是否接受宴请",Toast.LENGTH_SHORT).show();
			return null;
		}
		 else{
        	// The copy happens only after every check has passed, so a rejected form leaves the
        	// model unchanged.
        	qcReportInfo.getResponseContent().setOwnerName(inputName.getText().toString());
    		qcReportInfo.getResponseContent().setOwnerPhone(inputPhone.getText().toString());
    		qcReportInfo.getResponseContent().setManagerName(managerName.getText().toString());
    		// Room count, employee count and day count go through Integer.parseInt, which throws
    		// on text like "12.5" even though the empty check passed.
    		qcReportInfo.getResponseContent().setRoomNum(Integer.parseInt(roomSum.getText().toString()));
    		qcReportInfo.getResponseContent().setArriveTime(arriveTime.getText().toString());
    		qcReportInfo.getResponseContent().setEmployeesCount(Integer.parseInt(employeeSum.getText().toString()));
    		qcReportInfo.getResponseContent().setLeaveTime(leaveTime.getText().toString());
    		qcReportInfo.getResponseContent().setCheckInDays(Integer.parseInt(daySum.getText().toString()));
    		qcReportInfo.getResponseContent().setOccupancyRate(Float.parseFloat(rents.getText().toString()));
    		// The qcEmployee text goes into the user name field, not the true name that was loaded
    		// into it.
    		qcReportInfo.getResponseContent().setUserName(qcEmployee.getText().toString());
    		qcReportInfo.getResponseContent().setCheckRoomNum(checkroomnum.getText().toString());
    		qcReportInfo.getResponseContent().setAcceptFete(isacceptdinner.getText().toString());
        }
		// Only a non-null return matters to saveOrSubmit; the text itself is not read.
		return "ok";
	}
	
	/**判断的结果
	 * @param data
	 */
	private void doReturn(ReturnQcReportInfo data) {
		// The branch depends on the locally set state and the server reply. A save (state 1)
		// shows a success toast only when the server returned resultCode "1".
		if (qcReportInfo.getResponseContent().getState() == 1 && data.getResultCode().equals("1")) {
			Toast.makeText(QcReportActivityOld.this,"保存成功",Toast.LENGTH_SHORT).show();
		}else if (data.getResultCode().equals("1")) {
			submitBtn.setVisibility(View.GONE);
			saveBtn.setVisibility(View.GONE);
			Toast.makeText(QcReportActivityOld.this,data.getResultMessage(),Toast.LENGTH_SHORT).show();
			Intent intent = new Intent(QcReportActivityOld.this, HotelCheckActivity.class);
			intent.putExtra("news", 1);
			setResult(2,intent);
		}else {
			// On failure the server message is shown and the buttons stay as they were, so the
			// user can try again.
			Toast.makeText(QcReportActivityOld.this,data.getResultMessage(),Toast.LENGTH_SHORT).show();
		}
	}
	
	
	/**
	 * Result code 1 from an item screen carries the edited category text in "content", stored in
	 * the matching report field. It becomes part of the next save or submit, because the whole
	 * model is serialized. Rows only open after a load, so qcReportInfo is set whenever one of
	 * these branches runs.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 2 is hardware; other result codes are ignored and the Intent is not read.
		if (requestCode == 2 && resultCode == 1) {
			qcReportInfo.getResponseContent().setHardWareReport(data.getStringExtra("content"));
		}
		
		if (requestCode == 3 && resultCode == 1) {
			qcReportInfo.getResponseContent().setRoomItemsReport(data.getStringExtra("content"));
		}
		
		if (requestCode == 4 && resultCode == 1) {
			qcReportInfo.getResponseContent().setCleanReport(data.getStringExtra("content"));
		}
		
		if (requestCode == 5 && resultCode == 1) {
			qcReportInfo.getResponseContent().setServiceReport(data.getStringExtra("content"));
		}	
		
		if (requestCode == 6 && resultCode == 1) {
			qcReportInfo.getResponseContent().setBasicManageReport(data.getStringExtra("content"));
		}
	}
}
