/*
 * Shows the app's version name and handles logout. initPageView reads the version name from the
 * package manager and shows it with its last two characters removed. The logout view opens a
 * confirmation dialog that cannot be dismissed by tapping outside it; on confirmation it clears
 * the login state, broadcasts a logout action, opens LoginActivity and closes this screen.
 */
package com.milevex.QPMS.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.green.main.BaseActivity;
import com.jalriro.secretary.R;
import com.milevex.QPMS.util.LoginState;

public class SettingActivity extends BaseActivity implements View.OnClickListener {
	private TextView logout;
	private RelativeLayout backLayout;
	private TextView version_view;
	private String versioncode;


	@Override
	protected void initPageView() {
		logout=(TextView)findViewById(R.id.logout_view);
		backLayout=(RelativeLayout)findViewById(R.id.leftBtn);
		version_view=(TextView)findViewById(R.id.version_view);
		// The version name is looked up for this app's own package with flags 0; if the lookup
		// fails, the trace is printed and versioncode keeps its previous value.
		PackageManager pm = getPackageManager();
		try {
			PackageInfo pi = pm.getPackageInfo(getPackageName(), 0);
			versioncode = pi.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		// Drops the last two characters of the version name; for example, "1.4.0" becomes "1.4".
		// The name therefore needs at least two characters.
		version_view.setText(versioncode.substring(0, versioncode.length()-2));

	}

	@Override
	protected void initPageViewListener() {
		logout.setOnClickListener(this);
		backLayout.setOnClickListener(this);
	}



	@Override
	protected void loadLayout() {
		setContentView(R.layout.qpms_setting_layout);
	}



	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.leftBtn:
				finish();
				break;
			case R.id.logout_view:
				AlertDialog.Builder builder1 = new AlertDialog.Builder(this);
				builder1.setIcon(android.R.drawable.ic_dialog_dialer);
				builder1.setTitle("确定注销吗？");
				// setCancelable(false) means the dialog closes only through its 确定 or 取消 buttons.
				builder1.setCancelable(false);
				builder1.setPositiveButton("确定", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Login state is cleared first, then the broadcast with action
						// data.broadcast.logout is sent to any receiver registered for it, and
						// only then does LoginActivity open and this screen finish.
						LoginState.quitLogin(SettingActivity.this);
						Intent intent1 = new Intent("data.broadcast.logout");
						sendBroadcast(intent1);
						Intent intent = new Intent(SettingActivity.this, LoginActivity.class);
						startActivity(intent);
						finish();
					}
				});

				builder1.setNegativeButton("取消", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();


					}
				});
				builder1.show();
				break;
		}

	}

	@Override
	protected void process(Bundle arg0) {

	}

}
