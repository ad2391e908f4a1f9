/*
 * Shows the hotel area's card sales summary. process sends the hotel code. A successful reply
 * fills the title with the area name and hotel count, fills the date range and the total, and
 * appends the card sales rows to list for EmployeeOrderAdapter. A network error or a non-zero
 * result shows a dialog instead.
 */
package com.green.main;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.green.adapter.EmployeeOrderAdapter;
import com.green.bean.EmployeeOrderBean;
import com.green.common.Constans;
import com.green.nethelper.VolleyRequestNethelper;
import com.green.utils.SLoginState;
import com.green.utils.Utils;
import com.jalriro.secretary.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class EmployeeOrederActivity  extends BaseActivity implements View.OnClickListener{

	private TextView titletv;
	private RelativeLayout leftBtn;
	private ListView listview; 
	private TextView amount;
	private EmployeeOrderAdapter adapter;
	/**
	 * The adapter is built over this instance, so rows appended here are what it displays.
	 */
	private ArrayList<EmployeeOrderBean.Card> list = new ArrayList<EmployeeOrderBean.Card>();
	private TextView date;
	private VolleyRequestNethelper request;
	@Override
	protected void process(Bundle bundle) {
		requestdata();
	}
	/**
	 * Sends only the hotel code. The reply is handled in susccessResponse, and a network failure
	 * shows a connection dialog.
	 */
	private void requestdata() {
		Map<String, String> params=new LinkedHashMap<String, String>();
		params.put("hotelCode", SLoginState.getUSER_HotelId(EmployeeOrederActivity.this));
		
		request=new VolleyRequestNethelper(EmployeeOrederActivity.this, Constans.URL_LC+"Hotel/GetCardSellSummary", params);
		request.setOnResponse(new VolleyRequestNethelper.OnRequestBack() {
			@Override
			public void onResponse(String result) {
				EmployeeOrderBean allnumberbean= Utils.jsonResolve(result, EmployeeOrderBean.class);
				susccessResponse(allnumberbean);
			}
			
			@Override
			public void onErroResponse(VolleyError error) {
				Utils.showDialog(EmployeeOrederActivity.this, "网络连接异常");
			}
		});
		request.sendRequest();
		
	}
	protected void susccessResponse(EmployeeOrderBean allnumberbean) {
		if (allnumberbean!=null) {
			// Result "0" is success. A null bean does nothing, and any other result shows the
			// server message in a dialog.
			if ("0".equals(allnumberbean.getResult())) {
				// The title becomes the area name followed by the hotel count in parentheses. For
				// example, name A with 12 hotels shows as A(12).
				titletv.setText(allnumberbean.getResponseData().getAreaName()+"("+allnumberbean.getResponseData().getAreaHotelCount()+")");
				date.setText("日期："+allnumberbean.getResponseData().getStartTime()+"至"+allnumberbean.getResponseData().getEndTime());
				amount.setText("总计："+allnumberbean.getResponseData().getTotalNumber());
				// With no card rows, the headers are still filled but the list is left unchanged.
				if (allnumberbean.getResponseData().getCardSellList()!=null&&allnumberbean.getResponseData().getCardSellList().length>0) {
					for (int i = 0; i < allnumberbean.getResponseData().getCardSellList().length; i++) {
						list.add(allnumberbean.getResponseData().getCardSellList()[i]);
					}
					// The adapter is created on the first success; on later successes it is
					// notified of the appended rows.
					if (adapter==null) {
						adapter = new  EmployeeOrderAdapter(EmployeeOrederActivity.this, list);
					}else{
						adapter.notifyDataSetChanged();
					}
					// Set on every success with rows, so the ListView is bound even on the first
					// response.
					listview.setAdapter(adapter);
				}
			}else{
				Utils.showDialog(this, allnumberbean.getMessage());
			}
		}
	}
	@Override
	protected void initPageViewListener() {
		leftBtn.setOnClickListener(this);
	}

	@Override
	protected void initPageView() {
		titletv= (TextView) findViewById(R.id.title);
		leftBtn = (RelativeLayout) findViewById(R.id.leftBtn);
		listview = (ListView) findViewById(R.id.listview);
		amount = (TextView) findViewById(R.id.amount);
		date = (TextView) findViewById(R.id.date);
	}

	@Override
	protected void loadLayout() {
		setContentView(R.layout.employeeorder);
	}

	@Override
	public void onClick(View v) {
		// The back button is the only view wired to this listener, and it closes the screen.
		if (v.getId() == R.id.leftBtn) {
			finish();
		}
		
	}
}
