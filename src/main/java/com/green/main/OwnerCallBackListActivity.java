/*
 * Lists hotels near the logged-in user's hotel and opens the review screen for the one tapped.
 * process calls requestData, which posts the user's hotel code with range "10" and passes the
 * parsed reply to susccessResponse. That handler appends the hotels to list and binds the adapter.
 * The item click listener reads the hotel code from list by position and passes it as the
 * "hotelcode" extra that OwnerCallBackActivity reads.
 */
package com.green.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.google.zxing.R;
import com.green.adapter.OwnerCallBackAdapter;
import com.green.bean.NearbHotelBean;
import com.green.common.Constans;
import com.green.nethelper.VolleyRequestNethelper;
import com.green.utils.SLoginState;
import com.green.utils.Utils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class OwnerCallBackListActivity extends BaseActivity implements View.OnClickListener{

	private TextView titletv;
	private RelativeLayout leftBtn;
	private ListView nearybyhotellist;
	private OwnerCallBackAdapter adqpter;
    /**
     * Backing data for the adapter; replies append to it and it is never cleared, and item
     * positions index straight into it because the list view has no header.
     */
    private ArrayList<NearbHotelBean.NearbyData> list=new ArrayList<NearbHotelBean.NearbyData>();
    
    private VolleyRequestNethelper request;
	
	
	@Override
	protected void process(Bundle savedInstanceState) {
		requestData();
	}

	private void requestData() {
		Map<String, String> map=new LinkedHashMap<String, String>();
		map.put("hotelCode", SLoginState.getUSER_HotelId(this));
		map.put("range", "10");
		request=new VolleyRequestNethelper(this, Constans.URL_LC+"Feedback/GetNearbyHotelTopic", map);
		request.setOnResponse(new VolleyRequestNethelper.OnRequestBack() {
			
			@Override
			public void onResponse(String t) {
				susccessResponse(Utils.jsonResolve(t, NearbHotelBean.class));
			}
			
			@Override
			public void onErroResponse(VolleyError param) {
				Utils.showDialog(OwnerCallBackListActivity.this, "网络连接异常");
			}
		});
		
		request.sendRequest();
	}
	
	protected void susccessResponse(NearbHotelBean parseObject) {
		if(parseObject!=null){
			if("0".equals(parseObject.getResult())){
					// A missing or empty array shows a toast but still falls through to bind the
					// adapter with whatever list already holds.
					if (parseObject.getResponseData()!=null && parseObject.getResponseData().length>0) {
								for(int i=0;i<parseObject.getResponseData().length;i++){
									list.add(parseObject.getResponseData()[i]);
								}
					}else{
							Toast.makeText(this, "暂无相关数据！", Toast.LENGTH_SHORT).show();
					} 
					if(adqpter==null){
						adqpter = new OwnerCallBackAdapter(this);
						adqpter.setList(list);
					}else{
						adqpter.setList(list);
						adqpter.notifyDataSetChanged();
					}
					// The adapter is attached again on every successful reply, including the
					// first, when it has just been created.
					nearybyhotellist.setAdapter(adqpter);
			}else {
				Utils.showDialog(this, parseObject.getMessage());
			}
		}
	}

	@Override
	protected void initPageViewListener() {
		leftBtn.setOnClickListener(this);
		nearybyhotellist.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// position matches list because the adapter was given this same list object.
				String hotelcode = list.get(position).getHotelCode();
				Intent intent = new Intent(OwnerCallBackListActivity.this,
						OwnerCallBackActivity.class);
				intent.putExtra("hotelcode", hotelcode);
				startActivity(intent);
			}
		});
		
	}

	@Override
	protected void initPageView() {
		titletv=(TextView) findViewById(R.id.title);
		titletv.setText("客诉评分");
		leftBtn=(RelativeLayout) findViewById(com.jalriro.secretary.R.id.leftBtn);
		nearybyhotellist=(ListView) findViewById(com.jalriro.secretary.R.id.nearybyhotellist);
	}

	@Override
	protected void loadLayout() {
		setContentView(com.jalriro.secretary.R.layout.ownerlist);
	}

	@Override
	public void onClick(View v) {
		if(v.getId()==com.jalriro.secretary.R.id.leftBtn){
			this.finish();
		}
	}

}
