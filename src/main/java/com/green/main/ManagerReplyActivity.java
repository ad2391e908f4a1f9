/*
 * Shows the manager-reply layout with a back button that closes the screen; process loads no data.
 */
package com.green.main;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.zxing.R;

public class ManagerReplyActivity extends BaseActivity implements View.OnClickListener{
	
	private TextView titletv;
	private RelativeLayout leftBtn;

	@Override
	protected void process(Bundle savedInstanceState) {
		
	}

	@Override
	protected void initPageViewListener() {
		leftBtn.setOnClickListener(this);
	}

	@Override
	protected void initPageView() {
		titletv = (TextView) findViewById(R.id.title);
		leftBtn = (RelativeLayout) findViewById(com.jalriro.secretary.R.id.leftBtn);
	}

	@Override
	protected void loadLayout() {
		setContentView(com.jalriro.secretary.R.layout.managerreply);
	}

	@Override
	public void onClick(View v)
	{
		// This activity is the click listener, and only the leftBtn id is handled; clicks from any
		// other view do nothing.
		if (v.getId() == com.jalriro.secretary.R.id.leftBtn)
		{
			finish();
			return;
		}
	}
}
