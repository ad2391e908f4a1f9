/*
 * Shows the dates returned for the logged-in hotel and user as a list, and opens
 * EasyHistoryCleanersActivity with the tapped row's date. The fetch runs on every onResume and
 * again whenever a broadcast with action "action.EasyRoomRefresh" arrives, so the list reloads
 * after a return from later screens or after a task is cancelled elsewhere. The list field is
 * shared between the response handler, which refills it, and the item click handler, which reads
 * it by position.
 */
package com.green.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.green.adapter.EasyHistoryDateAdapter;
import com.green.bean.EasyHistoryDateBean;
import com.green.network.ExceptionHandle;
import com.green.network.ProgressSubscriber;
import com.green.network.RetrofitManager;
import com.green.network.SubscriberOnNextListener;
import com.green.utils.DialogUtils;
import com.green.utils.SLoginState;
import com.jalriro.secretary.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 易当家--历史记录--日期列表页面
 */
public class EasyHistoryDateActivity extends BaseActivity {
	private ListView listView;
	private TextView titletext;
	private RelativeLayout backView;
	private TextView noDatatext;
	/**
	 * Backing data for both the adapter and the click handler; it is cleared and refilled on each
	 * successful response, so a row position always indexes the same item it displays.
	 */
	private List<EasyHistoryDateBean.Items> list=new ArrayList<EasyHistoryDateBean.Items>();
	private EasyHistoryDateAdapter adapter;
	private String UserId;
	@Override
	protected void process(Bundle savedInstanceState) {
	}

	@Override
	protected void onResume() {
		super.onResume();

		// The request runs here rather than once at creation, so the dates are fetched again every
		// time this screen comes back to the foreground.
		requestData();
	}

	private void requestData() {
		Map<String, String> map=new HashMap<>();
		map.put("hotelCode", SLoginState.getUSER_HotelId(this));
		map.put("userId", SLoginState.getUSER_Rember_S(EasyHistoryDateActivity.this));

		// The network call runs on the IO scheduler, and results come back on the main thread
		// because onNext touches the list view.
		RetrofitManager.getInstance().dpmsService.GetRoomAssignInfoAMonthOfAPerson(map).subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new ProgressSubscriber<EasyHistoryDateBean>(new SubscriberOnNextListener<EasyHistoryDateBean>() {
					@Override
					public void onNext(EasyHistoryDateBean bean) {
						// A result of "0" counts as success; any other code is passed with its
						// message to DialogUtils.showLoginAgainDialog.
						if ("0".equals(bean.getResult())) {

							list.clear();
							for (int i=0;i<bean.getResponseData().getItems().length;i++){
								list.add(bean.getResponseData().getItems()[i]);
							}

							// A fresh adapter is built over the refilled list on every success
							// instead of notifying the old one.
							adapter=new EasyHistoryDateAdapter(EasyHistoryDateActivity.this,list);
							listView.setAdapter(adapter);

						}else {
							DialogUtils.showLoginAgainDialog(bean.getResult(),bean.getMessage(), EasyHistoryDateActivity.this);
						}
					}

					@Override
					public void onError(ExceptionHandle.ResponeThrowable e) {

					}
				},EasyHistoryDateActivity.this,map));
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
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent=new Intent(EasyHistoryDateActivity.this,EasyHistoryCleanersActivity.class);
				// The position comes from the adapter built over this same list, so it picks the
				// date of the tapped row.
				intent.putExtra("Date",list.get(position).getDate());
				startActivity(intent);
			}
		});
	}

	@Override
	protected void loadLayout() {
		setContentView(R.layout.activity_piece_count);

	}

	@Override
	protected void initPageView() {

		listView=(ListView)findViewById(R.id.piececountlist);
		titletext=(TextView)findViewById(com.google.zxing.R.id.title);
		backView=(RelativeLayout)findViewById(R.id.leftBtn);

		titletext.setText("日期列表");

		noDatatext=(TextView)findViewById(R.id.nodata);
	}

	/**
	 * 定义一个消息接收器
	 **/
	private BroadcastReceiver receiver=new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {

			String action= intent.getAction();
			if(action.equals("action.EasyRoomRefresh")){
				requestData();
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The receiver is registered in onCreate and unregistered in onDestroy, so it keeps
		// listening while this screen is paused behind the screens it opens.
		IntentFilter filter=new IntentFilter();
		filter.addAction("action.EasyRoomRefresh");
		registerReceiver(receiver, filter);

	}
	@Override
	protected void onDestroy() {
		super.onDestroy();

		this.unregisterReceiver(receiver);

	}
}
