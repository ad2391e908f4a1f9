/*
 * Lists one person's monthly work-order statistics. process reads userId from the intent, and
 * initData requests GetRoomInfoAMonthOfAPerson with the hotel code from SLoginState, handling the
 * reply on the main thread. A result of "0" appends the returned items to list and shows them
 * through PieceCountDetailAdapter. Any other code goes to the re-login dialog helper. Tapping a
 * row opens PieceCountDetail2Activity with the same userId and that row's date as dateTime.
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

import com.google.zxing.R;
import com.green.adapter.PieceCountDetailAdapter;
import com.green.bean.PieceCountDetailBean;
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

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 工单统计月度详情列表页面
 */
public class PieceCountDetailActivity extends BaseActivity {

	private RelativeLayout backImage;
	private TextView titleText;
	private ListView listView;
	private PieceCountDetailAdapter adapter;
	/**
	 * Holds the rows shown by the adapter; the item-click handler reads the date at the clicked
	 * position from it, so it must stay in step with the adapter.
	 */
	private List<PieceCountDetailBean.ResponseData.Items> list = new ArrayList<>();
	/**
	 * Passed on unchanged to the detail page, so both requests concern the same person.
	 */
	private String userId;

	@Override
	protected void process(Bundle savedInstanceState) {
		userId = getIntent().getStringExtra("userId");
		initData();
	}

	@Override
	protected void initPageViewListener() {
		backImage.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent(PieceCountDetailActivity.this,PieceCountDetail2Activity.class);
				intent.putExtra("userId", userId);
				// The row's date becomes the dateTime request parameter of the detail page.
				intent.putExtra("dateTime", list.get(position).getDate());
				startActivity(intent);

			}
		});
	}

	@Override
	protected void initPageView() {
		// R in this file is com.google.zxing.R, so the layout and the other view ids are written
		// with the full com.jalriro.secretary.R.
		titleText = (TextView) findViewById(R.id.title);
		titleText.setText("月度列表");
		backImage = (RelativeLayout) findViewById(com.jalriro.secretary.R.id.leftBtn);
		listView = (ListView) findViewById(com.jalriro.secretary.R.id.piececount_detaillist);
	}

	@Override
	protected void loadLayout() {
		setContentView(com.jalriro.secretary.R.layout.activity_piece_count_detail);
	}

	private void initData() {
		// Only hotelCode and userId are sent; no date is a parameter of this request.
		Map<String, String> map = new LinkedHashMap<>();
		map.put("hotelCode", SLoginState.getUSER_HotelId(this));
		map.put("userId", userId);

		RetrofitManager.getInstance().dpmsService
				.GetRoomInfoAMonthOfAPerson(map)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new ProgressSubscriber<PieceCountDetailBean>(
						new SubscriberOnNextListener<PieceCountDetailBean>() {

							@Override
							public void onNext(PieceCountDetailBean result) {
								// Only "0" is success; other codes go with their message to
								// showLoginAgainDialog.
								if("0".equals(result.getResult())){
									susccessResponse(result);
								}else{
									DialogUtils.showLoginAgainDialog(result.getResult(), result.getMessage(), PieceCountDetailActivity.this);
								}
							}

							@Override
							public void onError(ExceptionHandle.ResponeThrowable e) {
								// Failures show only a short toast with the exception's message,
								// and the list keeps its earlier rows.
								DpmsToast.showWithCustomDuration(
										PieceCountDetailActivity.this,
										e.getMessage(), Toast.LENGTH_SHORT);
							}
						}, this, map));
	}

	/**
	 * Repeats the "0" check. A missing or empty items array shows nothing and gives no message,
	 * whereas the detail page shows a toast in that case.
	 */
	protected void susccessResponse(PieceCountDetailBean bean) {
		if (bean != null) {
			if ("0".equals(bean.getResult())) {
				if (bean.getResponseData().getItems() != null&& bean.getResponseData().getItems().length > 0) {
					for (int i = 0; i < bean.getResponseData().getItems().length; i++) {
						list.add(bean.getResponseData().getItems()[i]);
					}
					// The adapter is created once; later replies notify it instead. setAdapter
					// runs on every successful reply, so the list view is bound again to the same
					// adapter.
					if (adapter == null) {
						adapter = new PieceCountDetailAdapter(this,list);
					} else {
						adapter.notifyDataSetChanged();
					}
					listView.setAdapter(adapter);

				}	
			}else{
				Utils.showDialog(this, bean.getMessage());
			}
		}

	}
}
