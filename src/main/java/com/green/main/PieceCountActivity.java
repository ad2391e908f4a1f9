/*
 * Lists the hotel's staff, so a user can open one person's piece-count details or the
 * room-cleaning statistics screen. process decides whether to load, initData fetches the users for
 * the stored hotel code, and susccessResponse appends them to the list that backs both the adapter
 * and the item clicks. The view and the click handler share one list object, so a tapped position
 * indexes the row that is shown.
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

import com.green.adapter.PieceCountAdapter;
import com.green.bean.PieceCountUsersBean;
import com.green.nethelper.VolleyRequestNethelper;
import com.green.network.ExceptionHandle;
import com.green.network.ProgressSubscriber;
import com.green.network.RetrofitManager;
import com.green.network.SubscriberOnNextListener;
import com.green.utils.DialogUtils;
import com.green.utils.DpmsToast;
import com.green.utils.SLoginState;
import com.green.utils.Utils;
import com.jalriro.secretary.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class PieceCountActivity extends BaseActivity {
	private ListView listView;
	private List<PieceCountUsersBean.responseData> list = new ArrayList<PieceCountUsersBean.responseData>();
	private PieceCountAdapter adapter;
	private TextView titletext;
	private TextView righttxt;
	private RelativeLayout backView;
	private RelativeLayout rightBtn;
	private TextView noDatatext;
	private VolleyRequestNethelper request;
	
	@Override
	protected void process(Bundle savedInstanceState) {
		// The block is entered only when the position matches none of the allowed titles and the
		// user type is not "1"; "加盟商" and "店长" match by substring, the rest only exactly. Even
		// then it stops only when the stored phone is empty, so a user outside the list who has a
		// phone number still reaches initData.
		if(!SLoginState.getUSER_Position_S(this).contains("加盟商") 
				&& !"客房服务员".equals(SLoginState.getUSER_Position_S(this))
				&& !SLoginState.getUSER_Position_S(this).contains("店长")
				&& !"店助".equals(SLoginState.getUSER_Position_S(this))
				&& !"前厅经理".equals(SLoginState.getUSER_Position_S(this))
				&& !"前厅副经理".equals(SLoginState.getUSER_Position_S(this))
				&& !"客房经理".equals(SLoginState.getUSER_Position_S(this))
				&& !"客房副经理".equals(SLoginState.getUSER_Position_S(this))
				&& !"客房主管".equals(SLoginState.getUSER_Position_S(this))
				&& !"财务人事经理".equals(SLoginState.getUSER_Position_S(this))
				&& !"财务主管".equals(SLoginState.getUSER_Position_S(this))
				&& !"财务专员".equals(SLoginState.getUSER_Position_S(this))
				&& !"财务会计".equals(SLoginState.getUSER_Position_S(this))
				&& !"财务".equals(SLoginState.getUSER_Position_S(this))
                && !"1".equals(SLoginState.getUSER_Type(PieceCountActivity.this))){
			if(SLoginState.getUserPhone(PieceCountActivity.this).length()<=0){
				listView.setVisibility(View.GONE);
				noDatatext.setVisibility(View.VISIBLE);
				noDatatext.setText("暂无数据，此功能目前仅对加盟商、店长、店助、前厅经理、前厅副经理、客房服务员、客房经理、客房副经理、客房主管、财务人事经理、财务主管、财务专员、财务会计、财务以及酒店账号开放，对您造成的不便深抱歉意！");
				return;
			}
		}
		initData();
	}

	@Override
	protected void initPageViewListener() {
		backView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				Intent intent = new Intent(PieceCountActivity.this,PieceCountDetailActivity.class);
				// The tapped person's U_No is what the detail screen receives as "userId".
				intent.putExtra("userId", list.get(position).getU_No());
				startActivity(intent);
			}
		});
		rightBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				startActivity(new Intent(PieceCountActivity.this,RoomCleanStatisticsActivity.class));
			}
		});
	}
	@Override
	protected void initPageView() {
		listView = (ListView) findViewById(R.id.piececountlist);
		titletext = (TextView) findViewById(com.google.zxing.R.id.title);
		backView = (RelativeLayout) findViewById(R.id.leftBtn);
		titletext.setText("人员列表");
		noDatatext = (TextView) findViewById(R.id.nodata);
		righttxt = (TextView) findViewById(R.id.righttxt);
		rightBtn = (RelativeLayout) findViewById(R.id.rightBtn);
		// The visible "统计" text labels rightBtn, which opens the statistics screen.
		righttxt.setText("统计");
		righttxt.setVisibility(View.VISIBLE);
	}

	@Override
	protected void loadLayout() {
		setContentView(R.layout.activity_piece_count);
	}
	
	private void initData(){
		Map<String,String> map = new LinkedHashMap<>();
		map.put("hotelCode", SLoginState.getUSER_HotelId(PieceCountActivity.this));
		// Only hotelCode is sent; "0" means success, any other result goes to the login-again
		// dialog, and transport errors become a short toast.
		RetrofitManager.getInstance().dpmsService
				.GetHotelUser(map)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new ProgressSubscriber<>(new SubscriberOnNextListener<PieceCountUsersBean>() {
					@Override
					public void onNext(PieceCountUsersBean pieceCountUsersBean) {
						if ("0".equals(pieceCountUsersBean.getResult())) {
                            susccessResponse(pieceCountUsersBean);
                        } else {
                            DialogUtils.showLoginAgainDialog(pieceCountUsersBean.getResult(), pieceCountUsersBean.getMessage(), PieceCountActivity.this);
                        }
					}

					@Override
					public void onError(ExceptionHandle.ResponeThrowable e) {
						DpmsToast.showWithCustomDuration(PieceCountActivity.this,e.getMessage(), Toast.LENGTH_SHORT);
					}
				}, PieceCountActivity.this, map));
	}
	
	/**
	 * Rows pile up in list across calls because it is never cleared. The adapter is created on the
	 * first non-empty response, and setAdapter runs every time, after notifyDataSetChanged on
	 * later calls. An empty array only shows a toast and leaves the list view's visibility
	 * unchanged.
	 */
	protected void susccessResponse(PieceCountUsersBean bean) {
		if(bean!=null){
			if("0".equals(bean.getResult())){
				if(bean.getResponseData()!=null&&bean.getResponseData().length>0){
					for(int i=0;i<bean.getResponseData().length;i++){
						list.add(bean.getResponseData()[i]);
					}
					if(adapter == null){
						adapter = new PieceCountAdapter(this,list);
					}else{
						adapter.notifyDataSetChanged();
					}
					listView.setAdapter(adapter);
				}else{
					Toast.makeText(this, "无相关数据！", Toast.LENGTH_SHORT).show();
				}
			}else{
				Utils.showDialog(this, bean.getMessage());
			}
		}
	}
}
