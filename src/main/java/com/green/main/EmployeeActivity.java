/*
 * Shows a grid menu of sales and ranking screens. EmployeeGridAdapter fills the grid. Each tap at
 * positions 0 to 5 logs an analytics event and then opens a screen. Positions 3 to 5 all open
 * HotelRankActivity, told apart only by the "type" extra. Taps at any other position do nothing.
 */
package com.green.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.green.adapter.EmployeeGridAdapter;
import com.green.widget.MyGridView;
import com.jalriro.secretary.R;
import com.umeng.analytics.MobclickAgent;

public class EmployeeActivity  extends BaseActivity implements View.OnClickListener{

	private MyGridView emgridview;
	private TextView titletv;
	private RelativeLayout leftBtn;

	/**
	 * Nothing to load here; the grid's content comes only from the adapter set in initPageView.
	 */
	@Override
	protected void process(Bundle bundle) {
		
	}

	@Override
	protected void initPageViewListener() {
		leftBtn.setOnClickListener(this);
		emgridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// Positions 0, 1 and 2 open the store card order, employee order and member card
				// stock screens, each after logging its own event id.
				if (position==0) {
					MobclickAgent.onEvent(EmployeeActivity.this, "KM33");
					Intent intent=new Intent(EmployeeActivity.this,StoreCardOrderActivity.class);
					startActivity(intent);
				}else if (position==1){
					MobclickAgent.onEvent(EmployeeActivity.this, "KM34");
					Intent intent=new Intent(EmployeeActivity.this,EmployeeOrederActivity.class);
					startActivity(intent);
				}else if(position==2){
					MobclickAgent.onEvent(EmployeeActivity.this, "KM35");
					Intent intent=new Intent(EmployeeActivity.this,MemberCardStockActivity.class);
					startActivity(intent);
				}
				// A separate if chain, but the positions don't overlap with the first chain, so at
				// most one branch runs per tap.
				if (position==3) {
					MobclickAgent.onEvent	(EmployeeActivity.this,"KM18");
					Intent intent=new Intent(EmployeeActivity.this,HotelRankActivity.class);
					// HotelRankActivity picks its ranking from this extra: "EmployStorage" here,
					// "EmployDownload" for position 4 and "Employwx" for position 5.
					intent.putExtra("type", "EmployStorage");
					startActivity(intent);
				}else if (position==4) {
					MobclickAgent.onEvent	(EmployeeActivity.this,"KM20");
					Intent intent=new Intent(EmployeeActivity.this,HotelRankActivity.class);
					intent.putExtra("type", "EmployDownload");
					startActivity(intent);
				}else if (position==5) {
					MobclickAgent.onEvent	(EmployeeActivity.this,"KM19");
					Intent intent=new Intent(EmployeeActivity.this,HotelRankActivity.class);
					intent.putExtra("type", "Employwx");
					startActivity(intent);
					
				}
			}
		});
		
	}

	@Override
	protected void initPageView() {
		emgridview = (MyGridView) findViewById(R.id.ownergridview);
		// The grid's positions, and therefore the mapping in the item listener, follow this
		// adapter's item order.
		emgridview.setAdapter(new EmployeeGridAdapter(this));
		titletv = (TextView) findViewById(R.id.title);
		titletv.setText("总排名");
		leftBtn = (RelativeLayout) findViewById(R.id.leftBtn);
		
	}

	@Override
	protected void loadLayout() {
		setContentView(R.layout.emplloyee);
	}

	@Override
	public void onClick(View v) {
		// The back button is the only view wired to this listener.
		if (v.getId() == R.id.leftBtn) {
			finish();
		}	
	}
}
