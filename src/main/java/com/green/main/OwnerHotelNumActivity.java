/*
 * Shows room statistics for the user's hotel on a chosen date: total and available room counts
 * plus a per-room list. process sets dateTime to today and calls requestdata, which sends the
 * hotel code and date through the Retrofit service on an IO thread and handles the reply on the
 * main thread. The date picker built in initPageView replaces dateTime and requests again; tapping
 * the right title text opens it. Each reply clears and refills the same list the adapter holds.
 */
package com.green.main;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.zxing.R;
import com.green.adapter.HotelNumadapter;
import com.green.bean.HotelNumBean;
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

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

public class OwnerHotelNumActivity extends BaseActivity implements
		View.OnClickListener {
	private TextView titletv;
	private RelativeLayout leftBtn;

	private VolleyRequestNethelper request;
	private HotelNumadapter adapter;

	private ListView listview;
	private ArrayList<HotelNumBean.Room> list = new ArrayList<HotelNumBean.Room>();

	private TextView amount, availeamount;

	/**
	 * Date sent with each request; it is first set in yyyy-MM-dd form and later comes from the
	 * picker without zero padding on month and day.
	 */
	private String dateTime;

	private TextView righttxt;

	/**
	 * The current date is captured once when the views are built and used as the picker's starting
	 * selection; the month is zero-based, as Calendar gives it.
	 */
	private int year;
	private int monthOfYear;
	private int dayOfMonth;
	private DatePickerDialog dateDialog;

	@Override
	protected void process(Bundle savedInstanceState) {
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		Date date = new Date();
		dateTime = format.format(date);

		requestdata();
	}

	private void requestdata() {
		Map<String, String> map = new LinkedHashMap<String, String>();
		map.put("hotelCode", SLoginState.getUSER_HotelId(this));
		map.put("dateTime", dateTime);
		RetrofitManager.getInstance().dpmsService.GetRoomStatisticsByDate(map)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new ProgressSubscriber<>(new SubscriberOnNextListener<HotelNumBean>() {

					@Override
					public void onNext(HotelNumBean value) {
						String result = value.getResult();
						// Only result "0" reaches the list update; any other code goes to
						// DialogUtils.showLoginAgainDialog together with the message.
						if ("0".equals(result)) {
							susccessResponse(value);
						} else {
							DialogUtils.showLoginAgainDialog(value.getResult(),
									value.getMessage(),
									OwnerHotelNumActivity.this);
						}
					}

					@Override
					public void onError(ExceptionHandle.ResponeThrowable e) {
						DpmsToast.showWithCustomDuration(
								OwnerHotelNumActivity.this, e.getMessage(),
								Toast.LENGTH_SHORT);
					}
				}, this, map));
	}

	protected void susccessResponse(HotelNumBean parseObject) {
		if (parseObject != null) {
			// The list is cleared and the adapter notified first, so rows for the previous date
			// disappear even when the new date has no rooms.
			list.clear();
			if (adapter != null) {
				adapter.notifyDataSetChanged();
			}
			if ("0".equals(parseObject.getResult())) {
				if (parseObject.getResponseData().getRoomList() != null
						&& parseObject.getResponseData().getRoomList().length > 0) {
						for (int i = 0; i < parseObject.getResponseData()
								.getRoomList().length; i++) {
							list.add(parseObject.getResponseData()
									.getRoomList()[i]);
						}
						// Totals from the reply are shown only when the room list is non-empty;
						// otherwise both counts read "0".
						String total = parseObject.getResponseData()
								.getTotalRoomNumber();
						String total_available = parseObject.getResponseData()
								.getTotalAvailableRoomNumber();
						amount.setText(total);
						availeamount.setText(total_available);
						// The adapter is built once over list; on later dates it is only notified,
						// because list was refilled in place.
						if (adapter == null) {
							adapter = new HotelNumadapter(this, list);
						} else {
							adapter.notifyDataSetChanged();
						}
						listview.setAdapter(adapter);
				} else {
					Toast.makeText(this, "暂无相关数据！", Toast.LENGTH_SHORT).show();
					amount.setText("0");
					availeamount.setText("0");
				}
			} else {
				// Reached only for a non-zero result; the onNext path in requestdata already
				// filters those out before calling here.
				Utils.showDialog(this, parseObject.getMessage());
			}
		}
	}

	@Override
	protected void initPageViewListener() {
		leftBtn.setOnClickListener(this);
		righttxt.setOnClickListener(this);

	}

	@Override
	protected void initPageView() {
		titletv = (TextView) findViewById(R.id.title);
		titletv.setText("客房统计");
		leftBtn = (RelativeLayout) findViewById(com.jalriro.secretary.R.id.leftBtn);
		listview = (ListView) findViewById(com.jalriro.secretary.R.id.listview);
		amount = (TextView) findViewById(com.jalriro.secretary.R.id.amount);
		availeamount = (TextView) findViewById(com.jalriro.secretary.R.id.availeamount);
		righttxt = (TextView) findViewById(com.jalriro.secretary.R.id.righttxt);
		righttxt.setText("日期");
		righttxt.setVisibility(View.VISIBLE);

		Calendar ca = Calendar.getInstance();
		year = ca.get(Calendar.YEAR);
		monthOfYear = ca.get(Calendar.MONTH);
		dayOfMonth = ca.get(Calendar.DAY_OF_MONTH);

		dateDialog = new DatePickerDialog(this,
				new DatePickerDialog.OnDateSetListener() {

					@Override
					public void onDateSet(DatePicker view, int year,
							int monthOfYear, int dayOfMonth) {
						// DatePicker months are zero-based, so one is added; e.g. month index 2
						// and day 5 end in "-3-5", with no leading zeros.
						dateTime = year + "-" + (monthOfYear + 1) + "-"
								+ dayOfMonth;
						requestdata();
					}
				}, year, monthOfYear, dayOfMonth);
	}

	@Override
	protected void loadLayout() {
		setContentView(com.jalriro.secretary.R.layout.ownerhotelnum);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case com.jalriro.secretary.R.id.leftBtn:
			this.finish();
			break;
		case com.jalriro.secretary.R.id.righttxt:
			// Shows the dialog created once in initPageView; choosing a date triggers a new
			// request through its listener.
			dateDialog.show();
			break;
		}

	}

}
