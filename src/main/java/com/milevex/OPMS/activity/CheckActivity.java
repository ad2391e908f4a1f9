/*
 * Shows a review menu with two entries: the pending-review entry opens CheckQeportActivity, and
 * the my-reviews entry opens MyCheckQeportActivity. The back button closes the screen. It makes no
 * network calls, and process does nothing.
 */
package com.milevex.OPMS.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.zxing.R;
import com.green.main.BaseActivity;

/**
 * 审核
 */
public class CheckActivity extends BaseActivity implements View.OnClickListener {
	
	private TextView title;//标题
	private RelativeLayout lefBtn;//返回
	private TextView check;//待审核
	private TextView mycheck;//我的审核
	
	@Override
	protected void process(Bundle savedInstanceState) {
		
	}
	
	@Override
	protected void initPageView() {
		title=(TextView)findViewById(R.id.title);
		title.setText("待审核");
		lefBtn=(RelativeLayout)findViewById(com.jalriro.secretary.R.id.leftBtn);
		check=(TextView)findViewById(com.jalriro.secretary.R.id.check);
		mycheck=(TextView)findViewById(com.jalriro.secretary.R.id.mycheck);
	}
	
	@Override
	protected void initPageViewListener() {
		lefBtn.setOnClickListener(this);
		check.setOnClickListener(this);
		mycheck.setOnClickListener(this);
	}

	
	@Override
	protected void loadLayout() {
		setContentView(com.jalriro.secretary.R.layout.opms_checkandi);
	}

	/**
	 * Dispatches on the clicked view's ID; other IDs are ignored, and only the back button closes
	 * this screen.
	 */
	@Override
	public void onClick(View view) {
		if (view.getId() == com.jalriro.secretary.R.id.leftBtn) {
			finish();
		} else if (view.getId() == com.jalriro.secretary.R.id.check) {
			startActivity(new Intent(this, CheckQeportActivity.class));
		} else if (view.getId() == com.jalriro.secretary.R.id.mycheck) {
			startActivity(new Intent(this, MyCheckQeportActivity.class)); 
		}
	}
}
