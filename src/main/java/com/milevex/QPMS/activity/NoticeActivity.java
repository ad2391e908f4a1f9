/*
 * Notice screen that inflates qpms_notice_layout, sets its title to 公告 and closes when the left
 * button is tapped.
 */
package com.milevex.QPMS.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.zxing.R;
import com.green.main.BaseActivity;

public class NoticeActivity extends BaseActivity implements View.OnClickListener {
	private WebView cotentWebView;
	private TextView titleTextView;
	private RelativeLayout backLayout;
	
	@Override
	protected void process(Bundle extras) {
		
	}

	@Override
	protected void initPageView() {
		// The title id is resolved through the imported com.google.zxing.R, while every other
		// resource here is named in full through com.jalriro.secretary.R.
		titleTextView = (TextView) findViewById(R.id.title);
		cotentWebView = (WebView) findViewById(com.jalriro.secretary.R.id.notice_webView);
		backLayout = (RelativeLayout) findViewById(com.jalriro.secretary.R.id.leftBtn);
		titleTextView.setText("公告");
		
	}

	@Override
	protected void initPageViewListener() {
		backLayout.setOnClickListener(this);
		
	}

	@Override
	protected void loadLayout() {
		super.setContentView(com.jalriro.secretary.R.layout.qpms_notice_layout);
		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case com.jalriro.secretary.R.id.leftBtn:
			finish();
			break;

		default:
			break;
		}
		
	}
}
