/*
 * Lists repair jobs awaiting the user's review and opens each one's detail page. process calls
 * initData, which posts the hotel code and user id; susccessResponse appends the returned items to
 * list and binds RepairHandleAdapter to it. Tapping a row sends that item and its position to
 * Repair_AuditingDetailActivity with request code 0. When that page returns RESULT_OK,
 * onActivityResult removes the row at the returned position. A non-"0" result opens the
 * login-again dialog, and an empty item array shows a toast.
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

import com.jalriro.secretary.R;
import com.green.adapter.RepairHandleAdapter;
import com.green.bean.RepairBean;
import com.green.nethelper.VolleyRequestNethelper;
import com.green.network.ExceptionHandle;
import com.green.network.ProgressSubscriber;
import com.green.network.RetrofitManager;
import com.green.network.SubscriberOnNextListener;
import com.green.utils.DialogUtils;
import com.green.utils.DpmsToast;
import com.green.utils.SLoginState;
import com.green.utils.Utils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 *
 * 维修工程审核
 */
public class RepairAuditingActivity extends BaseActivity {

	private RelativeLayout backView;
	private TextView titleText;
	private VolleyRequestNethelper request;
	private RepairHandleAdapter adapter;
	/**
	 * Shared by the adapter and the click handler, so a ListView position indexes directly into
	 * it.
	 */
	private List<RepairBean.EngineeringRepair.Items> list = new ArrayList<>();
	private ListView listView;
	@Override
	protected void loadLayout() {
		setContentView(R.layout.activity_repair_handle);
	}

	@Override
	protected void process(Bundle savedInstanceState) {
		initData();
	}
	@Override
	protected void initPageViewListener() {
		backView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				RepairAuditingActivity.this.finish();
			}
		});

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent it = new Intent(RepairAuditingActivity.this, Repair_AuditingDetailActivity.class);
				Bundle bundle = new Bundle();
				// The item is cast to Serializable so it can travel in the bundle. The position
				// travels with it so the result can say which row to remove.
				bundle.putSerializable("repairbean", (Serializable) list.get(position));
				bundle.putInt("position",position);
				it.putExtras(bundle);
				startActivityForResult(it, 0);
			}
		});
	}

	@Override
	protected void initPageView() {
		titleText = (TextView) findViewById(R.id.title);
		backView = (RelativeLayout) findViewById(R.id.leftBtn);
		listView = (ListView) findViewById(R.id.repairhandle_list);
		titleText.setText("审核列表");
	}

	//私有方法
	private void initData() {
		final Map<String, String> map = new LinkedHashMap<String, String>();
		map.put("hotelCode", SLoginState.getUSER_HotelId(this));
		map.put("userId", SLoginState.getUSER_Rember_S(this));
		RetrofitManager.getInstance().dpmsService.GetCheckEngineeringRepairList(map).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
				.subscribe(new ProgressSubscriber<RepairBean>(new SubscriberOnNextListener<RepairBean>() {
					@Override
					public void onNext(RepairBean repairBean) {
						if ("0".equals(repairBean.getResult())) {
							susccessResponse(repairBean);
						} else {
							DialogUtils.showLoginAgainDialog(repairBean.getResult(),repairBean.getMessage(), RepairAuditingActivity.this);
						}
					}

					@Override
					public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
						DpmsToast.showWithCustomDuration(RepairAuditingActivity.this, responeThrowable.getMessage(), Toast.LENGTH_SHORT);
					}
				}, RepairAuditingActivity.this, map));

	}

	/**
	 * Appends without clearing first, so the list grows with each successful load; in this class
	 * it runs once, from process. The result is checked again here as well as in onNext.
	 * setAdapter runs on every load that returns items.
	 */
	private void susccessResponse(RepairBean obj) {
		if (obj != null) {
			if ("0".equals(obj.getResult())) {
				// Example: three items add three rows, while zero items leave the list unchanged
				// and show the toast.
				if(obj.getResponseData()!=null&&obj.getResponseData().getItems().length>0){
					for (int i = 0; i < obj.getResponseData().getItems().length; i++) {
						list.add(obj.getResponseData().getItems()[i]);
					}
					if (adapter == null) {
						adapter = new RepairHandleAdapter(this, list);
					} else {
						adapter.notifyDataSetChanged();
					}
					listView.setAdapter(adapter);
				}else{
					Toast.makeText(RepairAuditingActivity.this, "暂无审核数据", Toast.LENGTH_SHORT).show();
				}

			}else{
				Utils.showDialog(this,obj.getMessage());
			}
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == 0) {
			if (resultCode == RESULT_OK) {
				// Reads the position extra back, defaulting to 0 when it is absent, then removes
				// that item from list and refreshes the adapter so the row disappears.
				int position= data.getIntExtra("position",0);
				list.remove(position);
				adapter.notifyDataSetChanged();
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
}
