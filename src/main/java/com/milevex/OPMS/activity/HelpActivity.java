/*
 * Help-center screen with two click targets: the back button finishes the activity, and the first
 * help item opens Utils.showCallTelDialog with a fixed support number.
 */
package com.milevex.OPMS.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.green.main.BaseActivity;
import com.jalriro.secretary.R;
import com.milevex.OPMS.util.Utils;

/**
 * 类描述：帮助中心
 */
public class HelpActivity extends BaseActivity implements View.OnClickListener{

	private LinearLayout help_item1;
	private RelativeLayout backLayout;
	@Override
	protected void process(Bundle savedInstanceState) {
		
	}

	@Override
	protected void initPageView() {
		help_item1 = (LinearLayout)this.findViewById(R.id.help_item1);
		backLayout = (RelativeLayout)this.findViewById(R.id.leftBtn);

	}

	@Override
	protected void initPageViewListener() {
		help_item1.setOnClickListener(this);
		backLayout.setOnClickListener(this);
	}

	@Override
	protected void loadLayout() {
		setContentView(R.layout.opms_help_center_layout);
	}

	@Override
	public void onClick(View v) {
		if(v.getId() == R.id.leftBtn){
			finish();
		}else if(v.getId() == R.id.help_item1){
			// Only help_item1 and the back button have listeners; a click on any other view does
			// nothing.
			Utils.showCallTelDialog(this,"010-5555-0100");
		}
		
	}

}
