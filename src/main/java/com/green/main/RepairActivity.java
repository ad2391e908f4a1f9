/*
 * Menu page for repair work: five tiles each open a repair screen, and the back button closes the
 * page. A single onClick handles every view and tells them apart by id. Four tiles open
 * RepairHandleActivity: two pass a "state" of "5" or "2", one passes "personal" true, and
 * allbaoxiu passes no extra. The baoxiudan tile opens RepairProblemDetailActivity.
 */
package com.green.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalriro.secretary.R;

/**
 *
 * 报修页
 */
public class RepairActivity extends BaseActivity implements View.OnClickListener {
	private RelativeLayout backView;
	private TextView titleText;
	private LinearLayout repairchuli,repairshenhe,baoxiudan,allbaoxiu,mybaoxiu;

	@Override
	protected void loadLayout() {
		setContentView(R.layout.activity_repair);
	}
	/**
	 * Nothing needs loading here, because the page only holds fixed navigation tiles.
	 */
	@Override
	protected void process(Bundle savedInstanceState) {
	}

	@Override
	protected void initPageViewListener() {
		// This activity is the listener for all six views, so any view added here also needs a
		// case in onClick.
		backView.setOnClickListener(this);
		repairchuli.setOnClickListener(this);
		repairshenhe.setOnClickListener(this);
		baoxiudan.setOnClickListener(this);
		allbaoxiu.setOnClickListener(this);
		mybaoxiu.setOnClickListener(this);
	}

	@Override
	protected void initPageView() {
		titleText = (TextView) findViewById(R.id.title);
		backView = (RelativeLayout) findViewById(R.id.leftBtn);
		repairchuli = (LinearLayout) findViewById(R.id.chulibaoxiu);
		repairshenhe = (LinearLayout) findViewById(R.id.shenhebaoxiu);
		baoxiudan = (LinearLayout) findViewById(R.id.baoxiudan);
		allbaoxiu = (LinearLayout) findViewById(R.id.allbaoxiu);
		mybaoxiu = (LinearLayout) findViewById(R.id.mybaoxiu);
		titleText.setText("报修");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.leftBtn:
			finish();
			break;
		// Each tile passes its own extras to the same list screen, so the screens it opens differ
		// only by those extras.
		case R.id.chulibaoxiu:
			Intent it = new Intent(RepairActivity.this, RepairHandleActivity.class);
			it.putExtra("state","5");
			startActivity(it);
			break;
		case R.id.shenhebaoxiu:
			Intent it1 = new Intent(RepairActivity.this,RepairHandleActivity.class);
			it1.putExtra("state", "2");
			startActivity(it1);
			break;
		case R.id.baoxiudan:
			Intent it2 = new Intent(RepairActivity.this, RepairProblemDetailActivity.class);
			startActivity(it2);
			break;
		case R.id.allbaoxiu:
			Intent it3 = new Intent(RepairActivity.this,RepairHandleActivity.class);
			startActivity(it3);
			break;
		case R.id.mybaoxiu:
			Intent it4 = new Intent(RepairActivity.this,RepairHandleActivity.class);
			it4.putExtra("personal", true);
			startActivity(it4);
			break;
		}
	}


}
