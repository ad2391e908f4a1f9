/*
 * Shows an editable form for one recommended project and sends the edited values to the server's
 * UpdateRecommendItem endpoint. The project arrives in the launching Intent as a serialized
 * ProjectSelectbean.ResponseContent under "projectbean", and process fills the fields from it, so
 * the views bound in initPageView must exist before process runs. Pressing updatepop copies and
 * trims the fields, validates them in a fixed order, then builds the request, whose reply goes to
 * successResponse. A result code of "1" opens RecommnedProjctActivity and closes this screen; any
 * other reply is shown in a dialog.
 */
package com.milevex.OPMS.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.google.zxing.R;
import com.green.main.BaseActivity;
import com.milevex.OPMS.bean.CommonBean;
import com.milevex.OPMS.bean.ProjectSelectbean;
import com.milevex.OPMS.nethelper.VolleyRequestNethelper;
import com.milevex.OPMS.util.LoginState;
import com.milevex.OPMS.util.OpmsConstans;
import com.milevex.OPMS.util.Utils;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;

public class UpdateProjectActivity extends BaseActivity implements View.OnClickListener
{

	private RelativeLayout lefBtn;
	private TextView title;
	private Button updatepop;
	/**
	 * The project being edited; besides filling the form, it supplies the recommendItemID that
	 * tells the server which record to update.
	 */
	private ProjectSelectbean.ResponseContent bean;
	

	private EditText itemname;
	private EditText contactpeople;
	private EditText contactway;
	private EditText adress;
	private TextView recommendtime;
	/**
	 * Trimmed copies of the inputs, overwritten on each press of updatepop before validation.
	 */
	private String rectime;
	private String itemnametxt;
	private String contactpeopletxt;
	private String adresstxt;
	private String contactwaytxt;
	/**
	 * Replaced by a new helper on every request, so it always refers to the most recent one.
	 */
	private VolleyRequestNethelper request;
	
	@Override
	protected void process(Bundle savedInstanceState)
	{
		
		if(getIntent()!=null){
			// The bean is read only when getIntent() is non-null; the lines below use it either
			// way.
			bean = (ProjectSelectbean.ResponseContent) getIntent().getSerializableExtra("projectbean");
		}
		itemname.setText(bean.getRecommendItemName());
		contactpeople.setText(bean.getContactPeople());
		contactway.setText(bean.getContactWay());
		adress.setText(bean.getAddress());
		
		// the date arrives as "/Date(millis...)/", the millis are cut out
		String rectiem = bean.getRecommendDate().substring(6, 19);
		SimpleDateFormat format= new SimpleDateFormat("yyyy-MM-dd");
		// "/Date(" is six characters, so substring(6, 19) takes the 13 characters right after it,
		// which a 13-digit millisecond count fills exactly; format() takes the Long as a Number
		// and renders the date in the device's default time zone.
		recommendtime.setText(format.format(Long.parseLong(rectiem)));
		
	}

	/**
	 * Sends an empty parameter map to GetRecommendCount and only logs the reply; a network failure
	 * shows the same error dialog as the update request.
	 */
	private void getResuest()
	{
		Map<String, String> map = new HashMap<String, String>();
		boolean isPersonnelDept = Boolean.valueOf(LoginState.getUSER_PersonnelDeptPermission(UpdateProjectActivity.this));
		String url = OpmsConstans.URL + "GetRecommendCount";
		request = new VolleyRequestNethelper(UpdateProjectActivity.this, url, map);
		request.setOnResponse(new VolleyRequestNethelper.OnRequestBack()
		{
			@Override
			public void onResponse(String validate)
			{
				Log.i("wwww", validate);
			}

			@Override
			public void onErroResponse(VolleyError arg0)
			{
				Utils.showDialog(UpdateProjectActivity.this, "网络连接异常");
			}
		});
		request.sendRequest();
	}


	@Override
	protected void initPageView()
	{
		title = (TextView) findViewById(R.id.title);
		title.setText("修改项目");
		lefBtn = (RelativeLayout) findViewById(com.jalriro.secretary.R.id.leftBtn);
		itemname = (EditText) findViewById(com.jalriro.secretary.R.id.itemname);
		contactpeople = (EditText) findViewById(com.jalriro.secretary.R.id.contactpeople);
		contactway = (EditText) findViewById(com.jalriro.secretary.R.id.contactway);
		adress = (EditText) findViewById(com.jalriro.secretary.R.id.adress);
		recommendtime = (TextView) findViewById(com.jalriro.secretary.R.id.recommendtime);
		updatepop = (Button) findViewById(com.jalriro.secretary.R.id.updatepop);
		
		
	}

	@Override
	protected void initPageViewListener()
	{
		lefBtn.setOnClickListener(this);
		updatepop.setOnClickListener(this);
	}

	@Override
	protected void loadLayout()
	{
		setContentView(com.jalriro.secretary.R.layout.opms_updateproject);
	}

	/**
	 * The checks run in order and stop at the first failure, so an empty name together with a bad
	 * phone number shows only the name message; the phone format is checked only after the contact
	 * way is known to be non-empty.
	 */
	@Override
	public void onClick(View v)
	{
		if (v.getId() == com.jalriro.secretary.R.id.leftBtn){
			finish();
		}else if(v.getId() == com.jalriro.secretary.R.id.updatepop){
			itemnametxt = itemname.getText().toString().trim();
			contactpeopletxt = contactpeople.getText().toString().trim();
			contactwaytxt = contactway.getText().toString().trim();
			adresstxt = adress.getText().toString().trim();
			if("".equals(itemnametxt) || itemnametxt == null){
				Utils.showDialog(this, "项目名称不能为空");
			}else if("".equals(contactpeopletxt) || contactpeopletxt == null){
				Utils.showDialog(this, "联系人不能为空");
			}else if("".equals(contactwaytxt) || contactwaytxt == null){
				Utils.showDialog(this, "联系方式不能为空");
			}else if(!Utils.isMobilePhone(contactwaytxt)){
				Utils.showDialog(this, "请输入正确的联系方式");
			}else if("".equals(adresstxt) || adresstxt == null){
				Utils.showDialog(this, "物业地址不能为空");
			}else {
				getResuest(itemnametxt,contactpeopletxt,contactwaytxt,adresstxt);
			}
		}
	}
	
	/**
	 * The map keys are the parameter names sent to UpdateRecommendItem; the record id comes from
	 * the bean, not from the form.
	 */
	private void getResuest(String itemnametxt2, String contactpeopletxt2,String contactwaytxt2, String adresstxt2)
	{
		Map<String, String> params=new HashMap<String, String>();
		params.put("recommendItemID",bean.getRecommendItemID());
		params.put("ItemName",itemnametxt2);
		params.put("Address",adresstxt2);
		params.put("ContactPeople",contactpeopletxt2);
		params.put("ContactWay",contactwaytxt2);
		String url = OpmsConstans.URL + "UpdateRecommendItem";  
		request = new VolleyRequestNethelper(UpdateProjectActivity.this, url, params);
		request.setOnResponse(new VolleyRequestNethelper.OnRequestBack()
		{
			@Override
			public void onResponse(String validate)
			{
				Log.i("wwww", validate);
				// This local CommonBean hides the bean field of the same name only inside the
				// callback.
				CommonBean bean=Utils.jsonResolve(validate, CommonBean.class);
				successResponse(bean);
			}
			@Override
			public void onErroResponse(VolleyError arg0)
			{
				Utils.showDialog(UpdateProjectActivity.this, "网络连接异常");
			}
		});
		request.sendRequest();
	}
	
	/**
	 * "1".equals is false for a null result code, so a reply without a code also goes to the
	 * dialog branch.
	 */
	protected void successResponse(CommonBean bean)
	{
		if("1".equals(bean.getResultCode())){
			Toast.makeText(this, bean.getResultMessage(), Toast.LENGTH_SHORT).show();
			Intent it = new Intent(UpdateProjectActivity.this, RecommnedProjctActivity.class);
			startActivity(it);
			// Finishing after starting the list screen takes the edit form off the back stack, so
			// Back does not return to it.
			finish();
		}else {
			Utils.showDialog(this,bean.getResultMessage());
		}
	}
}
