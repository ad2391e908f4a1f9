/*
 * Shows one reimbursement record, identified by the projectId extra from the list screen. It loads
 * the record from GetReimburseByProjectID when the page starts and fills the text views from the
 * response. The save button sends the shown meal days, total fare and remark to SaveReimburse and
 * closes the page on success. The two header buttons open the ticket and meal-ticket screens,
 * passing the project ID and the hotel code and name. Those hotel values are set only by a
 * successful load, so they are null before it.
 */
package com.milevex.OPMS.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.google.zxing.R;
import com.green.main.BaseActivity;
import com.milevex.OPMS.bean.BillItemBean;
import com.milevex.OPMS.bean.CommonBean;
import com.milevex.OPMS.nethelper.VolleyRequestNethelper;
import com.milevex.OPMS.util.OpmsConstans;
import com.milevex.OPMS.util.Utils;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;

/**
 * 发票详情
 */
public class BillDetailActivity extends BaseActivity implements View.OnClickListener {
	
	private TextView titleTextView;
	
	private RelativeLayout leftbtn;
	
	private TextView reimburseremark;//发票备注
	private TextView mealdays;//餐饮天数
	private TextView xundiandate;
	
	private TextView hotelname;
	
	private TextView hotelcode;
	
	private TextView manager;
	
	private TextView country;
	
	private TextView totalfare;
	
	private Button surebrtn;
	
	private TextView righttxt1;
	
	private TextView righttxt2;
	
	/**
	 * Shared by the load and the save; each call replaces it with a new helper.
	 */
	private VolleyRequestNethelper request;

	private BillItemBean bean;
	private String projectId;
	/**
	 * Set from the loaded record and forwarded to the ticket screens.
	 */
	private String hotelnum;
	private String hotel_name;//酒店名字
	@Override
	protected void process(Bundle savedInstanceState) {
		// Uses projectId, which initPageView reads from the launching intent.
		request();
	}
	
	@Override
	protected void initPageView() {
		// projectId stays null when the intent lacks the extra, and null is then sent as
		// projectID.
		if (getIntent() != null)
			projectId = getIntent().getStringExtra("projectId");
		titleTextView    = (TextView)findViewById(R.id.title);
		titleTextView.setText("详情");
		leftbtn=(RelativeLayout)findViewById(com.jalriro.secretary.R.id.leftBtn);
		reimburseremark=(TextView)findViewById(com.jalriro.secretary.R.id.reimburseremark);
		mealdays=(TextView)findViewById(com.jalriro.secretary.R.id.mealdays);
		xundiandate=(TextView)findViewById(com.jalriro.secretary.R.id.xundiandate);
		hotelname=(TextView)findViewById(com.jalriro.secretary.R.id.hotelname);
		hotelcode=(TextView)findViewById(com.jalriro.secretary.R.id.hotelcode);
		manager=(TextView)findViewById(com.jalriro.secretary.R.id.manager);
		country=(TextView)findViewById(com.jalriro.secretary.R.id.country);
		totalfare=(TextView)findViewById(com.jalriro.secretary.R.id.totalfare);
		surebrtn=(Button)findViewById(com.jalriro.secretary.R.id.surebrtn);
		righttxt1=(TextView)findViewById(com.jalriro.secretary.R.id.righttxt1);
		righttxt1.setVisibility(View.VISIBLE);
		righttxt1.setText("车票");
		righttxt2=(TextView)findViewById(com.jalriro.secretary.R.id.righttxt2);
		righttxt2.setVisibility(View.VISIBLE);
		righttxt2.setText("餐票");
	}
	private void request() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("projectID",projectId);
		request = new VolleyRequestNethelper(this,
				OpmsConstans.URL+"GetReimburseByProjectID",
				params);
		request.setOnResponse(new VolleyRequestNethelper.OnRequestBack() {

			@Override
			public void onResponse(String body) {
				successResponse(Utils.jsonResolve(body, BillItemBean.class));
			}
			@Override
			public void onErroResponse(VolleyError voleyError) {
				Utils.showDialog(BillDetailActivity.this, "网络连接不可用");
			}
		});
		request.sendRequest(); 
	}
	protected void successResponse(BillItemBean billItemBean) {
		// Comparing from the literal means a null result code falls through to the message dialog.
		if ("1".equals(billItemBean.getResultCode())) {
			country.setText(billItemBean.getResponseContent().getUserAreaName());
			manager.setText(billItemBean.getResponseContent().getTrueName());			
			hotelnum=billItemBean.getResponseContent().getHotelCode();
			hotelcode.setText(hotelnum);
			hotel_name=billItemBean.getResponseContent().getHotelName();
			hotelname.setText(hotel_name);
			String createString=billItemBean.getResponseContent().getCreateTime();
			
			String finishString=billItemBean.getResponseContent().getFinishTime();
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
			// 时间字段形如 /Date(毫秒数)/，截取其中的毫秒数
			xundiandate.setText(sdf.format(Long.parseLong(createString.substring(6, 19)))+"---"+sdf.format(Long.parseLong(finishString.substring(6, 19))));
			mealdays.setText(billItemBean.getResponseContent().getMealDays());
			totalfare.setText(billItemBean.getResponseContent().getTotalFare());
			reimburseremark.setText(billItemBean.getResponseContent().getReimburseRemark());
			billItemBean.getResponseContent().getReimburseState();
		}else {
			Utils.showDialog(this, billItemBean.getResultMessage());
		}
	}
	@Override
	protected void initPageViewListener() {
		leftbtn.setOnClickListener(this);
		surebrtn.setOnClickListener(this);
		righttxt1.setOnClickListener(this);
		righttxt2.setOnClickListener(this);
	}

	
	@Override
	protected void loadLayout() {
		setContentView(com.jalriro.secretary.R.layout.opms_billmanagerdetail);
	}

	@Override
	public void onClick(View view) {
		if (view.getId() == com.jalriro.secretary.R.id.leftBtn) {
			finish();
		} else if (view.getId() == com.jalriro.secretary.R.id.surebrtn) {
			// Saves whatever the views currently show, which starts as the values from the loaded
			// record.
			String mealDays=mealdays.getText().toString().trim();
			String totalFare=totalfare.getText().toString().trim();
			String reimburseRemark=reimburseremark.getText().toString().trim();
			// Only a null remark needs this; an empty one is already "".
			if("".equals(reimburseRemark)||reimburseRemark==null) {
				reimburseRemark="";
			}
			submit(mealDays, totalFare, reimburseRemark);
		} else if (view.getId() == com.jalriro.secretary.R.id.righttxt1) {
			// The 车票 button opens TakeFaPiaoPhotoActivity; hotelnum and hotel_name are null if the
			// record has not loaded yet.
			Intent goTE=new Intent(this,TakeFaPiaoPhotoActivity.class);
			goTE.putExtra("projectId", projectId);
			goTE.putExtra("hotelnum", hotelnum);
			goTE.putExtra("hotelName", hotel_name);
			
			startActivity(goTE);//车票
		} else if (view.getId() == com.jalriro.secretary.R.id.righttxt2) {
			Intent goMT=new Intent(this,MealticketActivity.class);
			goMT.putExtra("projectId", projectId);
			goMT.putExtra("hotelnum", hotelnum);
			goMT.putExtra("hotelName", hotel_name);
			
			startActivity(goMT);//餐票
		}
	}
	/**
	 * 保存报销信息
	 * @param mealDays
	 * @param totalFare
	 * @param reimburseRemark
	 */
	private void submit(String mealDays,String totalFare,String reimburseRemark) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("MealDays",mealDays);
		params.put("TotalFare",totalFare);
		params.put("ReimburseRemark",reimburseRemark);
		params.put("ProjectID",projectId);
		request = new VolleyRequestNethelper(this,
				OpmsConstans.URL+"SaveReimburse",
				params);
		request.setOnResponse(new VolleyRequestNethelper.OnRequestBack() {

			@Override
			public void onResponse(String body) {
				successResponse2(Utils.jsonResolve(body, CommonBean.class));
			}
			@Override
			public void onErroResponse(VolleyError voleyError) {
				Utils.showDialog(BillDetailActivity.this, "网络连接不可用");
			}
		});
		request.sendRequest(); 
	}
	
	
	protected void successResponse2(CommonBean commonBean) {
		// On success the page closes, and the list screen's onResume then reloads its first page.
		if ("1".equals(commonBean.getResultCode())) {
			Toast.makeText(this, "保存成功", Toast.LENGTH_SHORT).show();
			finish();
		}else {
			Utils.showDialog(this, commonBean.getResultMessage());
		}
	}
}
