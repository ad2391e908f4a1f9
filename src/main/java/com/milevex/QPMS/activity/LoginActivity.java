/*
 * Signs the user in. process skips the form and opens MainActivity when LoginState already reports
 * a session; otherwise it pre-fills the remembered user name. submitLogin checks that both fields
 * are non-empty and posts them to the Login endpoint. On result code "1", it stores the user's id,
 * names and permission flags in LoginState, remembers the entered name, and moves on to
 * MainActivity, closing this screen.
 */
package com.milevex.QPMS.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.green.main.BaseActivity;
import com.jalriro.secretary.R;
import com.milevex.QPMS.bean.UserInfo;
import com.milevex.QPMS.nethelper.VolleyRequestNethelper;
import com.milevex.QPMS.util.LoginState;
import com.milevex.QPMS.util.QpmsConstans;
import com.milevex.QPMS.util.RemmberLoginUtil;
import com.milevex.QPMS.util.Utils;

import java.util.HashMap;
import java.util.Map;

public class LoginActivity extends BaseActivity implements View.OnClickListener {
	
	private TextView loginBtn;
	private EditText userEdit;
	private EditText passEdit;
	private String user_name;
	private String pass_word;
	private AlertDialog.Builder dialog;
	private RelativeLayout findpassword_layout;
	private VolleyRequestNethelper request;

	@Override
	protected void initPageView() {
		userEdit = (EditText)findViewById(R.id.user_edit);
		passEdit = (EditText)findViewById(R.id.pass_edit);
		loginBtn = (TextView)findViewById(R.id.login_btn);
		findpassword_layout = (RelativeLayout)findViewById(R.id.findpassword_layout);
	}

	@Override
	protected void initPageViewListener() {
		loginBtn.setOnClickListener(this);
		findpassword_layout.setOnClickListener(this);
	}

	@Override
	protected void loadLayout() {
		setContentView(R.layout.qpms_login_layout);
	}

	@Override
	protected void process(Bundle savedInstanceState) {
		if (LoginState.isLogin(LoginActivity.this)) {
			go();
		} else {
			// Pre-fills the user name saved by the last successful login; the password field
			// always starts empty.
			String username = RemmberLoginUtil.getUSERNAME(LoginActivity.this);
			userEdit.setText(username);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.login_btn:
			submitLogin();
			break;
		case R.id.findpassword_layout:
			Utils.showFindPwtDialog(LoginActivity.this, "000-0000-0000");
			break;
		default:
			break;
		}
		
	}

	/**
	 * Finishing after the start keeps this form off the back stack, so going back from
	 * MainActivity does not return to the login screen.
	 */
	private void go() {
		startActivity(new Intent(LoginActivity.this, MainActivity.class));
		LoginActivity.this.finish();
	}
	public void submitLogin() {
		user_name = userEdit.getText().toString();
		pass_word = passEdit.getText().toString();
		// These checks run before any request is built. Only exact empty strings are refused, so a
		// name made of spaces is still sent.
		if (user_name.equals("")) {
			Utils.showDialog(LoginActivity.this, "请输入用户名！");
			return;
		}
		if (pass_word.equals("")) {
			Utils.showDialog(LoginActivity.this, "请输入密码！");
			return;
		}
			
			// The server expects the credentials under the keys strUserName and strPwd.
			Map<String, String> params = new HashMap<String, String>();
			params.put("strUserName", user_name);
			params.put("strPwd", pass_word);
			request = new VolleyRequestNethelper(LoginActivity.this,
					QpmsConstans.URL + "Login",
					params);
			request.setOnResponse(new VolleyRequestNethelper.OnRequestBack() {

				@Override
				public void onResponse(String response) {
					Log.e("response", "" + response);
					// The raw response is parsed into UserInfo before its result code is checked.
					successResponse(Utils.jsonResolve(response, UserInfo.class));
				}

				@Override
				public void onErroResponse(VolleyError error) {
					// A network failure only shows a dialog; the fields keep their text, so the
					// user can tap login again.
					Utils.showDialog(LoginActivity.this, "网络连接异常");
				}
			});
			request.sendRequest();
		
	}
	private void successResponse(UserInfo userInfo) {
		// Any result code other than "1" shows the server's own message and keeps the user on this
		// screen.
		if (userInfo.getResultCode().equals("1")) {
			LoginState.setUSER_ID(LoginActivity.this,userInfo.getResponseContent().getUserId());
			LoginState.setUSER_NAME(LoginActivity.this,userInfo.getResponseContent().getUserName());
			LoginState.setUSER_TRUENAME(LoginActivity.this,userInfo.getResponseContent().getTrueName());
			LoginState.setUSER_ISHOTEL(LoginActivity.this,userInfo.getResponseContent().getIsHotel());
			LoginState.setUSER_ISQUADPT(LoginActivity.this,userInfo.getResponseContent().getIsQualityDepartment());
			LoginState.setUSER_ISMANAGER(LoginActivity.this,userInfo.getResponseContent().getIsManager());
			LoginState.setUSER_ISSPERION(LoginActivity.this,userInfo.getResponseContent().getIsSearchPermission());
			// The name remembered here is the text typed at submit time, not the name the server
			// returned, and process reads it back on the next visit.
			RemmberLoginUtil.setUSERNAME(LoginActivity.this, user_name);
			// This does the same thing as go(): it opens the main screen and finishes the login
			// activity.
			startActivity(new Intent(LoginActivity.this, MainActivity.class));
			finish();
		} else {
			Utils.showDialog(LoginActivity.this, userInfo.getResultMessage());
		}
		
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

}
