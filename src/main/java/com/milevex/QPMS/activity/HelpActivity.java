/*
 * Shows a help screen with one item that offers a phone call and a back button that closes the
 * screen. The views found in initPageView come from the layout set in loadLayout, so that layout
 * must be in place before views are looked up.
 */
package com.milevex.QPMS.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.green.main.BaseActivity;
import com.jalriro.secretary.R;
import com.milevex.QPMS.util.Utils;

public class HelpActivity extends BaseActivity implements View.OnClickListener {
	
	private LinearLayout help_item1;
	private RelativeLayout backLayout;

	@Override
	protected void initPageView() {
	help_item1=(LinearLayout)findViewById(R.id.help_item1);
	backLayout = (RelativeLayout)findViewById(R.id.leftBtn);
	}

	@Override
	protected void initPageViewListener() {

		help_item1.setOnClickListener(this);
		backLayout.setOnClickListener(this);
	}

	@Override
	protected void loadLayout() {
		setContentView(R.layout.qpms_help_center_layout);
	}

	@Override
	protected void process(Bundle savedInstanceState) {

	}

	@Override
	public void onClick(View v) {
		// Both clickable views share this one listener, so the choice of action rests only on the
		// view id.
		switch (v.getId()) {
		case R.id.help_item1:
			// Passes the fixed number string to Utils.showCallTelDialog, which shows the call
			// dialog for it.
			Utils.showCallTelDialog(HelpActivity.this, "000-0000-0000");
			break;
		case R.id.leftBtn:
			finish();
			break;
		}
	}

}
