/*
 * Acts as a menu screen whose click handler opens the screen behind each handled tile. Most
 * handled tiles first log an analytics event through MobclickAgent. Some tiles open only if the
 * logged-in user passes a check read from SLoginState, and the check differs per tile: the stored
 * department, a super-account flag, or whether a hotel id is stored.
 */
package com.milevex.Shopowner.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.green.main.BaseActivity;
import com.green.main.DishesPlusActivity;
import com.green.utils.SLoginState;
import com.jalriro.secretary.R;
import com.milevex.OPMS.activity.QcProblemActivity;
import com.umeng.analytics.MobclickAgent;

public class ShopownerActivity extends BaseActivity implements OnClickListener {

	private RelativeLayout leftBtn;
	private TextView title;
	private LinearLayout createPlan_layout;
	private LinearLayout queryPlan_layout;
	private LinearLayout checknum_layout;
	private LinearLayout breakfast_layout;
	private LinearLayout checkself_layout;
	private LinearLayout problem_layout;

	@Override
	protected void process(Bundle savedInstanceState) {

	}

	@Override
	protected void initPageViewListener() {
		this.leftBtn.setOnClickListener(this);
		this.queryPlan_layout.setOnClickListener(this);
		this.createPlan_layout.setOnClickListener(this);
		this.checknum_layout.setOnClickListener(this);
		this.breakfast_layout.setOnClickListener(this);
		this.checkself_layout.setOnClickListener(this);
		this.problem_layout.setOnClickListener(this);

	}

	@Override
	protected void initPageView() {
		leftBtn = findViewById(R.id.leftBtn);
		title = findViewById(com.google.zxing.R.id.title);
		title.setText("店长日常工作");
		createPlan_layout = findViewById(R.id.createPlan_layout);
		queryPlan_layout = findViewById(R.id.queryPlan_layout);
		checknum_layout = findViewById(R.id.checknum_layout);
		breakfast_layout = findViewById(R.id.breakfast_layout);
		problem_layout = findViewById(R.id.problem_layout);
		checkself_layout = (LinearLayout) findViewById(R.id.checkself_layout);
	}

	@Override
	protected void loadLayout() {
		setContentView(R.layout.shopowner_avtivity_main);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.createPlan_layout:
			// The analytics event is recorded before the permission check, so refused taps are
			// counted too.
			MobclickAgent.onEvent(this, "KM29");
			// Users whose stored department equals this fixed value are refused. Every other user
			// opens TasklistActivity with no extras.
			if(SLoginState.getUserDepartment(this).equals("运营部")){
				Toast.makeText(this,"您没有提交每日检查的权限!",Toast.LENGTH_SHORT).show();
			}else {
				startActivity(new Intent(ShopownerActivity.this,
						TasklistActivity.class));
			}
			break;
		case R.id.queryPlan_layout:
			MobclickAgent.onEvent(this, "KM30");
			startActivity(new Intent(ShopownerActivity.this,
					QuerylistActivity.class));
			break;
		case R.id.leftBtn:
			finish();
			break;
		case R.id.checknum_layout:
			MobclickAgent.onEvent(this, "KM32");
			// This is the reverse of the rule above: only that department, or an account whose
			// super flag is "1", may open the report counts.
			if (SLoginState.getUserDepartment(this).equals("运营部") || SLoginState.getIsSuperAccount(this).equals("1")) {
				startActivity(new Intent(ShopownerActivity.this,
						CheckNumActivity.class));
			}else {
				Toast.makeText(ShopownerActivity.this,"抱歉,当前帐号无查看权限！",
						Toast.LENGTH_SHORT).show();
			}

			break;
		case R.id.breakfast_layout:
			// An empty stored hotel id blocks this tile; any other value opens DishesPlusActivity.
			// Unlike the other gated tiles, this one logs no analytics event.
			if("".equals(SLoginState.getUSER_HotelId(this))){
				Toast.makeText(ShopownerActivity.this, "抱歉,当前帐号无查看权限！",
                        Toast.LENGTH_SHORT).show();
			}else {
				Intent intent = new Intent(ShopownerActivity.this,
						DishesPlusActivity.class);
				startActivity(intent);
			}

			
			break;
			case R.id.problem_layout:
				MobclickAgent.onEvent(this, "KM93");
				// Same hotel-id rule as the breakfast tile, applied after logging the event.
				if("".equals(SLoginState.getUSER_HotelId(this))){
					Toast.makeText(ShopownerActivity.this, "抱歉,当前帐号无查看权限！",
							Toast.LENGTH_SHORT).show();
				}else {
					Intent intent = new Intent(ShopownerActivity.this,
							QcProblemActivity.class);
					startActivity(intent);
				}
				break;
		}

	}

}
