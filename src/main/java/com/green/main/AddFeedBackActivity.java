/*
 * Shows a feedback form that checks the phone number and content on save, then posts them together
 * with the logged-in employee's details. Pressing the right button runs onClick, which validates
 * the input and calls submitdata. submitdata sends the request, and its response goes to
 * susccessResponse, which closes the screen on success or shows the server's message. Failures
 * keep the form open so the user can try again.
 */
package com.green.main;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.green.bean.CommBean;
import com.green.common.Constans;
import com.green.nethelper.VolleyRequestNethelper;
import com.green.utils.SLoginState;
import com.green.utils.Utils;
import com.jalriro.secretary.R;

import java.util.HashMap;
import java.util.Map;

/**我要反馈添加**/
public class AddFeedBackActivity extends BaseActivity implements View.OnClickListener {
	private RelativeLayout leftBtn;
	private TextView titletv;
	private TextView emnametxt;
	private TextView emnumtxt;
	private TextView hotelcodetxt;
	private TextView teltxt;
	private TextView conenttxt;
	private String emname="";
	private String emnum="";
	private String hotelcode="";
	private String tel="";
	private String emcontent="";
	private TextView righttxt;
	private VolleyRequestNethelper request;
	@Override
	protected void loadLayout() {
		setContentView(R.layout.addfeedback);
		
	}

	@Override
	protected void initPageViewListener() {
		leftBtn.setOnClickListener(this);
		righttxt.setOnClickListener(this);
		
	}

	@Override
	protected void initPageView() {
		titletv=(TextView) findViewById(R.id.title);
		titletv.setText("反馈");
		leftBtn=(RelativeLayout) findViewById(R.id.leftBtn);
		
		righttxt=(TextView) findViewById(R.id.righttxt);
		righttxt.setText("保存");
		righttxt.setVisibility(View.VISIBLE);
		
		emnametxt=(TextView) findViewById(R.id.emname);
		emnumtxt=(TextView) findViewById(R.id.emnum);
		hotelcodetxt=(TextView) findViewById(R.id.hotelcode);
		teltxt=(TextView) findViewById(R.id.telephone);
		conenttxt=(TextView) findViewById(R.id.content);
		
	}

	@Override
	protected void process(Bundle savedInstanceState) {
		
	}

	@Override
	public void onClick(View v) {
		
		switch (v.getId()) {
		case R.id.leftBtn:
			finish();
			break;
		case R.id.righttxt:
			//保存
			tel=teltxt.getText().toString().trim();
			emcontent=conenttxt.getText().toString().trim();
			// The phone number is required; a non-empty number must also pass Utils.isMobilePhone,
			// or a dialog is shown and nothing is sent.
			if(tel!=null&&!"".equals(tel))
			{
				//电话有效性验证
				if(!Utils.isMobilePhone(tel))
				{
					Utils.showDialog(AddFeedBackActivity.this, "请输入正确的联系方式");
					return;
				}
				
					// Content is checked only after the phone number passes, and only non-empty
					// content leads to a request.
					if("".equals(emcontent)||emcontent==null){
						//反馈内容：
						Toast.makeText(AddFeedBackActivity.this, "内容不能为空！", Toast.LENGTH_SHORT).show();
					}else
					{
						//发起请求
						submitdata();
					}	
				
			}else{
				Toast.makeText(AddFeedBackActivity.this, "电话不能为空！", Toast.LENGTH_SHORT).show();
			}
			break;
		default:
			break;
		}
	}

	private void submitdata() {
		Map<String,String> map=new HashMap<String, String>();
		// Employee number, hotel code and name come from the stored login state rather than the
		// form; only telephone and content are taken from the input.
		map.put("employeeNo", SLoginState.getUSER_Rember_S(AddFeedBackActivity.this));
		map.put("hotelCode",SLoginState.getUSER_HotelId(AddFeedBackActivity.this));
		map.put("employeeName",  SLoginState.getName(AddFeedBackActivity.this));
		map.put("telephone", tel);
		map.put("content", emcontent);
		request=new VolleyRequestNethelper(AddFeedBackActivity.this, Constans.URL_LC+"Feedback/AddFeedback", map);
		request.setOnResponse(new VolleyRequestNethelper.OnRequestBack() {
			
			@Override
			public void onResponse(String response) {
				susccessResponse(Utils.jsonResolve(response, CommBean.class));
			}
			
			@Override
			public void onErroResponse(VolleyError error) {
				// A network failure only shows a dialog, leaving the form filled in for a retry.
				Utils.showDialog(AddFeedBackActivity.this, "网络连接异常");
			}
		});
		request.sendRequest();
	}

	protected void susccessResponse(CommBean bean) {
		if(bean!=null)
		{
			// Result "0" means success: the server message is toasted and the screen closes. Any
			// other result shows the message in a dialog and keeps the form open. A null bean
			// shows nothing.
			if("0".equals(bean.getResult()))
			{
				Toast.makeText(AddFeedBackActivity.this, bean.getMessage(), Toast.LENGTH_SHORT).show();
				finish();
			}else
			{
				Utils.showDialog(AddFeedBackActivity.this, bean.getMessage());	
			}
		}
	}
	
	
}
