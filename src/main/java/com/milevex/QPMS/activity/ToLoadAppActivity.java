/*
 * Shows an update page with a back button and a download button. Each tap on download creates an
 * AppUpdateTools, gives it the server's DownloadApk URL and calls installApp.
 */
package com.milevex.QPMS.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.green.main.BaseActivity;
import com.green.utils.AppUpdateTools;
import com.jalriro.secretary.R;
import com.milevex.QPMS.util.QpmsConstans;

/**
 * 有新版本时的下载页: 从质检系统服务器下载安装包并打开安装界面。
 */
public class ToLoadAppActivity extends BaseActivity implements View.OnClickListener {

	private RelativeLayout leftBtn;
	private TextView titleTextView;
	private Button downloadBtn;

	@Override
	protected void loadLayout() {
		setContentView(R.layout.qpms_to_load_app_layout);
	}

	@Override
	protected void initPageView() {
		leftBtn = (RelativeLayout) findViewById(R.id.leftBtn);
		titleTextView = (TextView) findViewById(R.id.title);
		downloadBtn = (Button) findViewById(R.id.download_btn);
		titleTextView.setText("版本更新");
	}

	@Override
	protected void initPageViewListener() {
		leftBtn.setOnClickListener(this);
		downloadBtn.setOnClickListener(this);
	}

	/**
	 * Nothing is loaded when the page opens; it works only through its two buttons.
	 */
	@Override
	protected void process(Bundle savedInstanceState) {

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.leftBtn:
			finish();
			break;
		case R.id.download_btn:
			AppUpdateTools tools = new AppUpdateTools(this);
			// The download address is the shared server base URL plus the DownloadApk endpoint.
			tools.setUrl(QpmsConstans.URL + "DownloadApk");
			tools.installApp();
			break;
		default:
			break;
		}
	}
}
