/*
 * Shows one hotel quality-inspection report that is looked up by the project ID passed in the
 * starting intent. initPageView binds the views and reads the projectID, hotelCode and qcType
 * extras. process then calls request(), which posts the project ID to the BulidInspectionReport
 * endpoint through VolleyRequestNethelper and parses the JSON reply into QcReportInfo.
 * successResponse fills the header fields, the six-row score grid, the channel scores and the
 * percentage rates, and keeps the parsed report in a field. Tapping category rows two to six opens
 * SearchReportItemActivity with that category's figures read from the stored report, and the right
 * button opens TendencychartActivity.
 */
package com.milevex.QPMS.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.green.main.BaseActivity;
import com.jalriro.secretary.R;
import com.milevex.QPMS.bean.QcReportInfo;
import com.milevex.QPMS.nethelper.VolleyRequestNethelper;
import com.milevex.QPMS.util.QpmsConstans;
import com.milevex.QPMS.util.Utils;

import java.math.BigDecimal;
import java.util.HashMap;

/**
 * Implements OnClickListener itself, so one switch in onClick handles the back button, the chart
 * button and the category rows.
 */
public class SearchReportActivity extends BaseActivity implements View.OnClickListener{
	/**
	 * Each call to request() creates a new helper and stores it here, replacing the previous one.
	 */
	private VolleyRequestNethelper request;
	private RelativeLayout leftbtn;
	private RelativeLayout rightBtn;
	private TextView titleTextView;
	private TextView versionnum;
	private TextView qchotelname;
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
	private TextView checkroomnum;
	private TextView isacceptdinner;
	private TextView submittime;
	private TextView hotelopendate;
	private TextView hotelstate;
	/**
	 * Score grid cells. The first digit is the row: 1 hardware, 2 room items, 3 clean, 4 service,
	 * 5 basic management, 6 total. The second digit is the column, filled with the supposed,
	 * actual, score, reference-actual and reference score in that order.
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
	private TextView hotelcode;
    /**
     * Category rows. twoLine through sixLine get the click listener in initPageViewListener.
     */
    private LinearLayout twoLine;
    private LinearLayout threeLine;
    private LinearLayout fourLine;
    private LinearLayout fiveLine;
    private LinearLayout sixLine;
    private LinearLayout sevenLine;
    private TextView tvRealName;
    private TextView tvRealManager;
    private TextView tvRealRoomNumber;
    private TextView tv_real_name_title;
    private LinearLayout  ll_real;
    /** 接收传过来的projectID*/
    private String projectID;
    /**
     * Read from the intent and used only as the extra sent to the trend chart screen.
     */
    private String hotelCode;
    /**
     * Stays null until a reply with result code "1" arrives. onClick checks it before adding any
     * score extras.
     */
    private QcReportInfo qcReportInfo = null;
    /**硬件完成得分*/
    private String hardscore;
    /**硬件占比得分*/
    private String rhardscore;
    /**
     * Report text for the hardware, clean, service and basic management categories, in that order.
     */
    private TextView tvReportChange1;
    private TextView tvReportChange2;
    private TextView tvReportChange3;
    private TextView tvReportChange4;
    private TextView tv_meituan;
    private TextView tv_quna;
    private TextView tv_xiecheng;
    private TextView tv_elong;
    private TextView tv_ali;
    private TextView tv_dazhong;
    private EditText et_live_room;
    private TextView tv_total_score;
    private TextView tv_binke;
    private TextView tv_ekexing;
    private TextView tv_ankeda;
    private TextView tv_official_comment;
    /**
     * Actual score as a percentage of the supposed score for hardware, clean, service, basic
     * management and total, in that order.
     */
    private TextView tv_rate1;
    private TextView tv_rate2;
    private TextView tv_rate3;
    private TextView tv_rate4;
    private TextView tv_rate5;
    private TextView tv_manyidu;
	/**
	 * A value of "0" shows the actual owner name and the actual-data block. Any other value,
	 * including a missing extra, hides them.
	 */
	private String qcType;

	@Override
	protected void loadLayout() {
		setContentView(R.layout.qpms_search_report_layout2);
	}

	@Override
	protected void process(Bundle savedInstanceState) {
		// request() puts projectID straight into the parameters, so initPageView must already have
		// read it from the intent.
		request();

	}
	
	private void request(){
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("projectID", projectID);
		// The endpoint URL is the shared base URL with the method name appended, and the project
		// ID is the only parameter.
		request = new VolleyRequestNethelper(this,QpmsConstans.URL+"BulidInspectionReport",map);
	    request.setOnResponse(new VolleyRequestNethelper.OnRequestBack() {
			
			@Override
			public void onResponse(String result) {
				Log.i("wwwf", result.toString());
				// This local value shadows the field. successResponse copies it into the field
				// only when the result code is "1".
				QcReportInfo qcReportInfo = Utils.jsonResolve(result, QcReportInfo.class);
				successResponse(qcReportInfo);
			}
			
			@Override
			public void onErroResponse(VolleyError error) {
				// On any Volley error, a dialog is shown and every view keeps its layout default.
				Utils.showDialog(SearchReportActivity.this, "网络连接不可用");
			}
		});
	    request.sendRequest();
	}
	
	private void successResponse(QcReportInfo qcReportInfo){
		// Only result code "1" fills the screen. Any other code leaves the views unchanged and
		// keeps the qcReportInfo field at its previous value.
		if(qcReportInfo.getResultCode().equals("1")){
			this.qcReportInfo = qcReportInfo;
			hotelopendate.setText(qcReportInfo.getResponseContent().getHotelOpenDate());
            String temp = qcReportInfo.getResponseContent().getHotelState();
            // 超过10个字符时换行显示
            if(temp.length()>10){
                // For example, a 14-character state is shown as its first 10 characters, a line
                // break, then the last 4 characters.
                temp=temp.substring(0,10)+"\n"+temp.substring(10);
            }
			hotelstate.setText(temp);
			qchotelname.setText(qcReportInfo.getResponseContent().getHotelName());
			inputName.setText(qcReportInfo.getResponseContent().getOwnerName());
			inputPhone.setText(qcReportInfo.getResponseContent().getOwnerPhone());
			managerName.setText(qcReportInfo.getResponseContent().getManagerName());
			// Concatenating with "" turns the numeric values into text, so setText receives a
			// CharSequence rather than an int.
			roomSum.setText(""+qcReportInfo.getResponseContent().getRoomNum());
			arriveTime.setText(qcReportInfo.getResponseContent().getArriveTime());
			employeeSum.setText(""+qcReportInfo.getResponseContent().getEmployeesCount());
			leaveTime.setText(qcReportInfo.getResponseContent().getLeaveTime());
			daySum.setText(""+qcReportInfo.getResponseContent().getCheckInDays());
			rents.setText(""+qcReportInfo.getResponseContent().getOccupancyRate());
			checkroomnum.setText(qcReportInfo.getResponseContent().getCheckRoomNum());
			isacceptdinner.setText(qcReportInfo.getResponseContent().getAcceptFete());
			// An empty or null inspector name shows a placeholder instead.
			if(qcReportInfo.getResponseContent().getTrueName()!=null&&!qcReportInfo.getResponseContent().getTrueName().equals("")){
				qcEmployee.setText(qcReportInfo.getResponseContent().getTrueName());
			}else{
				qcEmployee.setText("--|--");
			}
			submittime.setText(qcReportInfo.getResponseContent().getQualityInspectionTime());
			versionnum.setText(qcReportInfo.getResponseContent().getReportNo());
			tvRealName.setText(qcReportInfo.getResponseContent().getActualOwnerName());
			tvRealManager.setText(qcReportInfo.getResponseContent().getActualManagerName());
			tvRealRoomNumber.setText(qcReportInfo.getResponseContent().getActualRoomNum());
            // The rate block below parses this text back with Double.valueOf, so it must stay a
            // plain number.
            grande11.setText(qcReportInfo.getResponseContent().getHardWareSupposedScore()+"");
			qcReportInfo.getResponseContent().getHardWareRefScore();
			// hardscore and rhardscore are kept in fields because onClick sends them for the
			// hardware row instead of reading the report again.
			hardscore = qcReportInfo.getResponseContent().getHardWareActulScore()+"";
			// Formats to two decimals. For example, 85.456 becomes "85.46".
			rhardscore = String.format("%.2f",Float.valueOf(qcReportInfo.getResponseContent().getHardWareScore()))+"";
			grande12.setText(hardscore);
			grande13.setText(String.format("%.2f",Float.valueOf(qcReportInfo.getResponseContent().getHardWareScore()))+"");
			grande14.setText(qcReportInfo.getResponseContent().getHardWareRefActualScore()+"");
			grande15.setText(String.format("%.2f",Float.valueOf(qcReportInfo.getResponseContent().getHardWareRefScore()))+"");
			grande21.setText(qcReportInfo.getResponseContent().getRoomItemsSupposedScore()+"");
			grande22.setText(qcReportInfo.getResponseContent().getRoomItemsActulScore()+"");
			grande23.setText(String.format("%.2f",Float.valueOf(qcReportInfo.getResponseContent().getRoomItemsScore()))+"");
			grande24.setText(qcReportInfo.getResponseContent().getRoomItemsRefActualScore()+"");
			grande25.setText(String.format("%.2f",Float.valueOf(qcReportInfo.getResponseContent().getRoomItemsRefScore()))+"");
			grande31.setText(qcReportInfo.getResponseContent().getCleanSupposedScore()+"");
			grande32.setText(qcReportInfo.getResponseContent().getCleanActulScore()+"");
			grande33.setText(String.format("%.2f",Float.valueOf(qcReportInfo.getResponseContent().getCleanScore()))+"");
			grande34.setText(qcReportInfo.getResponseContent().getCleanRefActualScore()+"");
			grande35.setText(String.format("%.2f",Float.valueOf(qcReportInfo.getResponseContent().getCleanRefScore()))+"");
			grande41.setText(qcReportInfo.getResponseContent().getServiceSupposedScore()+"");
			grande42.setText(qcReportInfo.getResponseContent().getServiceActulScore()+"");
			grande43.setText(String.format("%.2f",Float.valueOf(qcReportInfo.getResponseContent().getServiceScore()))+"");
			grande44.setText(qcReportInfo.getResponseContent().getServiceRefActualScore()+"");
			grande45.setText(String.format("%.2f",Float.valueOf(qcReportInfo.getResponseContent().getServiceRefScore()))+"");
			grande51.setText(qcReportInfo.getResponseContent().getBasicManageSupposedScore()+"");
			grande52.setText(qcReportInfo.getResponseContent().getBasicManageActulScore()+"");
			grande53.setText(String.format("%.2f",Float.valueOf(qcReportInfo.getResponseContent().getBasicManageScore()))+"");
			grande54.setText(qcReportInfo.getResponseContent().getBasicManageRefActualScore()+"");
			grande55.setText(String.format("%.2f",Float.valueOf(qcReportInfo.getResponseContent().getBasicManageRefScore()))+"");
			grande61.setText(qcReportInfo.getResponseContent().getTotalSupposedScore()+"");
			grande62.setText(qcReportInfo.getResponseContent().getTotalActulScore()+"");
			grande63.setText(String.format("%.2f",Float.valueOf(qcReportInfo.getResponseContent().getTotalScore()))+"");
			grande64.setText(qcReportInfo.getResponseContent().getTotalRefActualScore()+"");
			grande65.setText(String.format("%.2f",Float.valueOf(qcReportInfo.getResponseContent().getTotalRefScore()))+"");
			photocount.setText(qcReportInfo.getResponseContent().getPhotoCount()+"");
            hotelcode.setText(qcReportInfo.getResponseContent().getHotelCode());
            // grande63 is written a second time here, so the QI subtotal text replaces the
            // formatted total score set a few lines above.
            grande63.setText(qcReportInfo.getResponseContent().getQISubtotal());


		   et_live_room.setText(qcReportInfo.getResponseContent().getRoomNo());
		   tv_meituan.setText(qcReportInfo.getResponseContent().getMeiTuanScore());
		   tv_quna.setText(qcReportInfo.getResponseContent().getQUNAScore());
		   tv_xiecheng.setText(qcReportInfo.getResponseContent().getCTRIPScore());
		   tv_elong.setText(qcReportInfo.getResponseContent().getELONGScore());
		   tv_ali.setText(qcReportInfo.getResponseContent().getAliScore());
		   tv_dazhong.setText(qcReportInfo.getResponseContent().getDianPing());
		   tvReportChange1.setText(qcReportInfo.getResponseContent().getHardWareReport());
		   tvReportChange2.setText(qcReportInfo.getResponseContent().getCleanReport());
		   tvReportChange3.setText(qcReportInfo.getResponseContent().getServiceReport());
		   tvReportChange4.setText(qcReportInfo.getResponseContent().getBasicManageReport());
		   // The supposed scores are read back from the grid text just set. Each one decides
		   // whether its row's rate is computed or shown as 0%.
		   double hardWareSupposedScore= Double.valueOf(grande11.getText().toString());
		   double cleanSupposedScore =Double.valueOf(grande31.getText().toString());
		   double serviceSupposedScore =Double.valueOf(grande41.getText().toString());
		   double basicManageSupposedScore =Double.valueOf(grande51.getText().toString());
		   double totalSupposedScore =Double.valueOf(grande61.getText().toString());
		   // 四舍五入保留一位小数
		   if(hardWareSupposedScore!=0){
               // Actual divided by supposed, times 100. For example, 2 over 3 gives 66.666…, which
               // rounds half up to 66.7 and is shown as "66.7%". An actual of 45 over 60 shows
               // "75.0%".
               BigDecimal notSetScale1 = new BigDecimal(Double.valueOf(grande12.getText()
                       .toString()).doubleValue() / Double.valueOf(grande11.getText().toString()).doubleValue() * 100);
               BigDecimal setscale1 = notSetScale1.setScale(1, BigDecimal.ROUND_HALF_UP);
               tv_rate1.setText(setscale1.toString()+ "%");
		   }else {
               // A zero supposed score shows 0% instead of dividing. That division would give an
               // infinite or NaN double, and new BigDecimal rejects such values with
               // NumberFormatException.
               tv_rate1.setText("0%");
		   }

		   // Same rule for the clean row: column 2 over column 1, one decimal, half up.
		   if(cleanSupposedScore!=0){
			   BigDecimal notSetScale2 = new BigDecimal(Double.valueOf(grande32.getText()
					   .toString()).doubleValue() / Double.valueOf(grande31.getText().toString()).doubleValue() * 100);
			   BigDecimal setscale2 = notSetScale2.setScale(1, BigDecimal.ROUND_HALF_UP);
			   tv_rate2.setText(setscale2.toString()+ "%");
		   }else {
			   tv_rate2.setText("0%");
		   }

		   // Same rule for the service row.
		   if(serviceSupposedScore!=0){
			   BigDecimal notSetScale3 = new BigDecimal(Double.valueOf(grande42.getText()
					   .toString()).doubleValue() / Double.valueOf(grande41.getText().toString()).doubleValue() * 100);
			   BigDecimal setscale3 = notSetScale3.setScale(1, BigDecimal.ROUND_HALF_UP);
			   tv_rate3.setText(setscale3.toString()+ "%");
		   }else {
			   tv_rate3.setText("0%");
		   }

		   // Same rule for the basic management row.
		   if(basicManageSupposedScore!=0){
			   BigDecimal notSetScale4 = new BigDecimal(Double.valueOf(grande52.getText()
					   .toString()).doubleValue() / Double.valueOf(grande51.getText().toString()).doubleValue() * 100);
			   BigDecimal setscale4 = notSetScale4.setScale(1, BigDecimal.ROUND_HALF_UP);
			   tv_rate4.setText(setscale4.toString()+ "%");
		   }else {
			   tv_rate4.setText("0%");
		   }

		   // Same rule for the total row, which drives the fifth rate view.
		   if(totalSupposedScore!=0){
			   BigDecimal notSetScale5= new BigDecimal(Double.valueOf(grande62.getText()
					   .toString()).doubleValue() / Double.valueOf(grande61.getText().toString()).doubleValue() * 100);
			   BigDecimal setscale5 = notSetScale5.setScale(1, BigDecimal.ROUND_HALF_UP);
			   tv_rate5.setText(setscale5.toString()+ "%");
		   }else {
			   tv_rate5.setText("0%");
		   }

		   //总分保留两位小数
		   BigDecimal total_score = new BigDecimal(qcReportInfo.getResponseContent().getTotalScore());
		   // Rounds half up to two places. For example, 87.125 becomes 87.13, and a whole number
		   // such as 90 becomes "90.00".
		   BigDecimal setscale_total_score = total_score.setScale(2,BigDecimal.ROUND_HALF_UP);
		   tv_total_score.setText(setscale_total_score.toString());
		   //分别判断缺项的值，如果为null则设置为0
		   if (qcReportInfo.getResponseContent().getBookingScore()==null){
			   tv_binke.setText("0");
		   }else {
               // Only null is replaced by "0". An empty string from the server is shown as empty.
               tv_binke.setText(qcReportInfo.getResponseContent().getBookingScore());
		   }

			// Same null-to-"0" rule for the Expedia score.
			if (qcReportInfo.getResponseContent().getExpediaScore()==null){
				tv_ekexing.setText("0");
			}else {
				tv_ekexing.setText(qcReportInfo.getResponseContent().getExpediaScore());
			}

			// Same rule for the Agoda score.
			if (qcReportInfo.getResponseContent().getAgodaScore()==null){
				tv_ankeda.setText("0");
			}else {
				tv_ankeda.setText(qcReportInfo.getResponseContent().getAgodaScore());
			}

			// Same rule for the Gelin score, which goes to the official-comment view.
			if (qcReportInfo.getResponseContent().getGelinScore()==null){
				tv_official_comment.setText("0");
			}else {
				tv_official_comment.setText(qcReportInfo.getResponseContent().getGelinScore());
			}

		   // Same rule for the satisfaction score.
		   if (qcReportInfo.getResponseContent().getSatisfactionScore()==null){
			   tv_manyidu.setText("0");
		   }else {
			   tv_manyidu.setText(qcReportInfo.getResponseContent().getSatisfactionScore());
		   }


		}
	}
	
	
	@Override
	protected void initPageView() {
        // Binds every view and reads the intent extras. initPageViewListener and process both use
        // these fields, so this must run first.
        et_live_room = (EditText) findViewById(R.id.et_live_room);
		tv_meituan = (TextView) findViewById(R.id.tv_meituan);
		tv_quna = (TextView) findViewById(R.id.tv_quna);
		tv_xiecheng = (TextView) findViewById(R.id.tv_xiecheng);
		tv_elong = (TextView) findViewById(R.id.tv_elong);
		tv_ali = (TextView) findViewById(R.id.tv_ali);
		tv_dazhong = (TextView) findViewById(R.id.tv_dazhong);
		tv_rate1 = (TextView) findViewById(R.id.tv_rate1);
		tv_rate2 = (TextView) findViewById(R.id.tv_rate2);
		tv_rate3 = (TextView) findViewById(R.id.tv_rate3);
		tv_rate4 = (TextView) findViewById(R.id.tv_rate4);
		tv_rate5 = (TextView) findViewById(R.id.tv_rate5);
		tv_total_score = (TextView) findViewById(R.id.tv_total_score);
		tv_binke = (TextView) findViewById(R.id.tv_binke);
		tv_ekexing = (TextView) findViewById(R.id.tv_ekexing);
		tv_ankeda = (TextView) findViewById(R.id.tv_ankeda);
		tv_official_comment = (TextView) findViewById(R.id.tv_official_comment);
		tv_manyidu = (TextView) findViewById(R.id.tv_manyidu);
		// Any of these extras may be absent, leaving the field null. qcType is compared
		// null-safely below, and projectID is passed on as it is.
		projectID = getIntent().getStringExtra("projectID");
		hotelCode = getIntent().getStringExtra("hotelCode");
		qcType = getIntent().getStringExtra("qcType");
		leftbtn = (RelativeLayout) findViewById(R.id.leftBtn);
		rightBtn = (RelativeLayout) findViewById(R.id.rightBtn);
		titleTextView = (TextView) findViewById(R.id.title);
		qchotelname = (TextView) findViewById(R.id.qchotelname);
		inputName = (EditText) findViewById(R.id.inputName);
		inputPhone = (EditText) findViewById(R.id.inputPhone);
		managerName = (EditText) findViewById(R.id.managerName);
		roomSum = (EditText) findViewById(R.id.roomSum);
		arriveTime = (EditText) findViewById(R.id.arriveTime);
		employeeSum = (EditText) findViewById(R.id.employeeSum);
		leaveTime = (EditText) findViewById(R.id.leaveTime);
		daySum = (EditText) findViewById(R.id.daySum);
		rents = (EditText) findViewById(R.id.rents);
		qcEmployee = (EditText) findViewById(R.id.qcEmployee);
		checkroomnum = (TextView) findViewById(R.id.checkroomnum);
		isacceptdinner = (TextView) findViewById(R.id.isacceptdinner);
		versionnum = (TextView) findViewById(R.id.versionnum);
		tvRealName = (TextView) findViewById(R.id.tv_real_name);
		tvRealManager = (TextView) findViewById(R.id.tv_real_manager);
		tvRealRoomNumber = (TextView) findViewById(R.id.tv_real_room_num);
		tv_real_name_title = (TextView) findViewById(R.id.tv_real_name_title);
		ll_real = (LinearLayout) findViewById(R.id.ll_real);
		// "0".equals(...) is used so that a null qcType falls into the hiding branch instead of
		// throwing.
		if("0".equals(qcType)){
			tvRealName.setVisibility(View.VISIBLE);
			tv_real_name_title.setVisibility(View.VISIBLE);
			ll_real.setVisibility(View.VISIBLE);
		}else{
			// The two text views become INVISIBLE and keep their space, while the block becomes
			// GONE and takes no space.
			tvRealName.setVisibility(View.INVISIBLE);
			tv_real_name_title.setVisibility(View.INVISIBLE);
			ll_real.setVisibility(View.GONE);
		}

		submittime = (TextView) findViewById(R.id.submittime);
		// Lets a long submit-time text scroll inside its view instead of being cut off.
		submittime.setMovementMethod(ScrollingMovementMethod.getInstance());  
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
		sixLine = (LinearLayout) findViewById(R.id.six_line);
		sevenLine = (LinearLayout) findViewById(R.id.seven_line);
		
		titleTextView.setText("质检报告");
		
		hotelcode = (TextView) findViewById(R.id.hotelcode);
		photocount = (TextView) findViewById(R.id.photocount);
        tvReportChange1 = (TextView) findViewById(R.id.tv_report_change_1);
        tvReportChange2 = (TextView) findViewById(R.id.tv_report_change_2);
        tvReportChange3 = (TextView) findViewById(R.id.tv_report_change_3);
        tvReportChange4 = (TextView) findViewById(R.id.tv_report_change_4);
	}

	@Override
	protected void initPageViewListener() {
		// Uses views bound in initPageView, so it has to run after that method. Rows two to six
		// get the listener here.
		leftbtn.setOnClickListener(this);
		rightBtn.setOnClickListener(this);
		twoLine.setOnClickListener(this);
		threeLine.setOnClickListener(this);
		fourLine.setOnClickListener(this);
		fiveLine.setOnClickListener(this);
		sixLine.setOnClickListener(this);
		// TYPE_NULL stops the soft keyboard from opening on these fields, so they only display the
		// report values.
		arriveTime.setInputType(InputType.TYPE_NULL);
		leaveTime.setInputType(InputType.TYPE_NULL);
		qcEmployee.setInputType(InputType.TYPE_NULL);
	}

	@Override
	public void onClick(View v) {
		// Dispatches on the id of the clicked view. The intent variable declared in the rightBtn
		// case is reused by the later cases.
		switch (v.getId()) {
		case R.id.leftBtn:
			// Hides the soft keyboard for the focused view before the screen closes.
			Utils.hintKbOne(getApplicationContext(), getCurrentFocus());
			finish();
			break;
		case R.id.rightBtn:
			// The chart receives the hotelCode extra this screen was started with, not the hotel
			// code returned in the report.
			Intent intent = new Intent(this,TendencychartActivity.class);
			intent.putExtra("hotelCode", hotelCode);
			startActivity(intent);
			break;
		case R.id.two_line:
			// The category name is always sent. The score extras below are added only once a
			// report has loaded, so an early tap opens the detail screen with the name alone.
			intent = new Intent(this,SearchReportItemActivity.class);
			intent.putExtra("kind", "硬件设施");
			if (qcReportInfo!=null) {
				// For hardware, actulScore and score come from the fields filled in
				// successResponse: the raw actual score and the two-decimal score.
				intent.putExtra("actulScore", hardscore);
				intent.putExtra("supposedScore", qcReportInfo.getResponseContent().getHardWareSupposedScore()+"");
				intent.putExtra("score", rhardscore);
				intent.putExtra("content", qcReportInfo.getResponseContent().getHardWareReport());

				intent.putExtra("actualscore", qcReportInfo.getResponseContent().getHardWareRefActualScore()+"");
				// The reference score is formatted to two decimals here, the same way as column 5
				// of the grid.
				intent.putExtra("canscore", String.format("%.2f",Float.valueOf(qcReportInfo.getResponseContent().getHardWareRefScore()))+"");
				// Of the category rows, only hardware and clean send the state extra.
				intent.putExtra("state", qcReportInfo.getResponseContent().getState()+"");
			}
			startActivity(intent);
			break;
		case R.id.three_line:
			intent = new Intent(this,SearchReportItemActivity.class);
			intent.putExtra("kind", "客用品");
			if (qcReportInfo!=null) {
				// Room items send the same keys as hardware, read straight from the report, but
				// without state.
				intent.putExtra("actulScore", qcReportInfo.getResponseContent().getRoomItemsActulScore()+"");
				intent.putExtra("supposedScore", qcReportInfo.getResponseContent().getRoomItemsSupposedScore()+"");
				intent.putExtra("score", String.format("%.2f",Float.valueOf(qcReportInfo.getResponseContent().getRoomItemsScore()))+"");
				intent.putExtra("content", qcReportInfo.getResponseContent().getRoomItemsReport());
				intent.putExtra("actualscore", qcReportInfo.getResponseContent().getRoomItemsRefActualScore()+"");
				intent.putExtra("canscore", String.format("%.2f",Float.valueOf(qcReportInfo.getResponseContent().getRoomItemsRefScore()))+"");
			}
			startActivity(intent);
			break;
		case R.id.four_line:
			intent = new Intent(this,SearchReportItemActivity.class);
			intent.putExtra("kind", "清洁卫生");
			if (qcReportInfo!=null) {
				// Clean sends the full set of keys, including state.
				intent.putExtra("actulScore", qcReportInfo.getResponseContent().getCleanActulScore()+"");
				intent.putExtra("supposedScore", qcReportInfo.getResponseContent().getCleanSupposedScore()+"");
				intent.putExtra("score", String.format("%.2f",Float.valueOf(qcReportInfo.getResponseContent().getCleanScore()))+"");
				intent.putExtra("content", qcReportInfo.getResponseContent().getCleanReport());
				intent.putExtra("actualscore", qcReportInfo.getResponseContent().getCleanRefActualScore()+"");
				intent.putExtra("canscore", String.format("%.2f",Float.valueOf(qcReportInfo.getResponseContent().getCleanRefScore()))+"");
				intent.putExtra("state", qcReportInfo.getResponseContent().getState()+"");
			}
			startActivity(intent);
			break;
		case R.id.five_line:
			intent = new Intent(this,SearchReportItemActivity.class);
			intent.putExtra("kind", "服务质量");
			if (qcReportInfo!=null) {
				// Service sends the score keys and report text, without state.
				intent.putExtra("actulScore", qcReportInfo.getResponseContent().getServiceActulScore()+"");
				intent.putExtra("supposedScore", qcReportInfo.getResponseContent().getServiceSupposedScore()+"");
				intent.putExtra("score", String.format("%.2f",Float.valueOf(qcReportInfo.getResponseContent().getServiceScore()))+"");
				intent.putExtra("content", qcReportInfo.getResponseContent().getServiceReport());
				intent.putExtra("actualscore", qcReportInfo.getResponseContent().getServiceRefActualScore()+"");
				intent.putExtra("canscore", String.format("%.2f",Float.valueOf(qcReportInfo.getResponseContent().getServiceRefScore()))+"");
			}
			startActivity(intent);
			break;
		case R.id.six_line:
			intent = new Intent(this,SearchReportItemActivity.class);
			intent.putExtra("kind", "基础管理");
			if (qcReportInfo!=null) {
				// Basic management sends the score keys and report text, without state.
				intent.putExtra("actulScore", qcReportInfo.getResponseContent().getBasicManageActulScore()+"");
				intent.putExtra("supposedScore", qcReportInfo.getResponseContent().getBasicManageSupposedScore()+"");
				intent.putExtra("score", String.format("%.2f",Float.valueOf(qcReportInfo.getResponseContent().getBasicManageScore()))+"");
				intent.putExtra("content", qcReportInfo.getResponseContent().getBasicManageReport());
				intent.putExtra("actualscore", qcReportInfo.getResponseContent().getBasicManageRefActualScore()+"");
				intent.putExtra("canscore", String.format("%.2f",Float.valueOf(qcReportInfo.getResponseContent().getBasicManageRefScore()))+"");
			}
			startActivity(intent);
			break;
			// The seventh row's case takes no action.
			case R.id.seven_line:
			break;
		}
	}
}
