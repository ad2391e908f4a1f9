/*
 * Loads one hotel's business figures for today and shows them as a block of summary numbers
 * followed by six collapsible tables. The layout is set in loadLayout. initPageView binds every
 * view and hides the content. process then adds a scroll listener and calls request, so it needs
 * the views that initPageView binds. request sends the hotel code from the launching intent along
 * with today's date. On success, successData fills the summary text views and turns each
 * sub-object of the response into a header list and a flat cell list for one table. onClick
 * finishes the screen, scrolls back to the top, or expands and collapses a table, using each
 * table's own visibility as its open or closed state.
 */
package com.green.main;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jalriro.secretary.R;
import com.green.bean.HotelListDetailsBean;
import com.green.network.ExceptionHandle;
import com.green.network.ProgressSubscriber;
import com.green.network.RetrofitManager;
import com.green.network.SubscriberOnNextListener;
import com.green.utils.DpmsToast;
import com.green.widget.HotelManagementDetailsView;
import com.green.widget.ObservableScrollViewPlus;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HotelManagementDetailsActivity extends BaseActivity implements View.OnClickListener {

	private TextView titletv;
	private RelativeLayout leftBtn;

	/**
	 * Arrow icons that act as toggles for the six tables: rotation 0 means the table is expanded
	 * and -90 means it is collapsed.
	 */
	private ImageView click_room_statistics, click_wx_index, click_app_recommend, click_storage_rank, click_vip_rank, click_vip_storage, toTop;
	/**
	 * Separator lines, one per table, shown only while the matching table is collapsed so the
	 * section still has a visible bottom edge.
	 */
	private View line_room_statistics, line_wx_index, line_app_recommend, line_storage_rank, line_vip_rank, line_vip_storage;
	/**
	 * The six tables, each filled through setmTitle, setmContentDatas and refreshData in
	 * successData.
	 */
	private HotelManagementDetailsView room_statistics, wx_index, app_recommend, storage_rank, vip_rank, vip_storage;

	/**
	 * Summary fields from the hotel status object; the two rate fields are written only when the
	 * server sends a non-empty rate.
	 */
	private TextView total_num, income, avg_price, can_buy_num, now_night_can, repair_num, now_night_used, estimated_rental_rate, actual_rental_rate;

	private ObservableScrollViewPlus content;

	private LinearLayout content_layout;

	/**
	 * Two fixed decimals for the rate percentages, e.g. a rate of 0.856 becomes 85.6 after scaling
	 * and is shown as 85.60%.
	 */
	private DecimalFormat df = new DecimalFormat("#.00");
	/**
	 * Formats the request date as year-month-day in the device's default time zone.
	 */
	private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
	/**
	 * Placeholder shown until the request finishes; it is hidden on success, on a server-reported
	 * failure and on error.
	 */
	private TextView loading;

	/**
	 * Needs content and toTop already bound, so it must run after initPageView.
	 */
	@Override protected void process(Bundle arg0) {
		content.setScrollViewListener(new ObservableScrollViewPlus.ScrollViewListener() {
			@Override public void onScrollChanged(ObservableScrollViewPlus scrollView, int x, int y, int oldx, int oldy) {
				// Show the back-to-top button once the content has been scrolled
				if (y >= 1) {
					toTop.setVisibility(View.VISIBLE);
				} else {
					toTop.setVisibility(View.GONE);
				}
			}
		});

		request();
	}

	/**
	 * Builds the two query parameters and runs the call on the IO scheduler, delivering the result
	 * on the main thread so the callbacks can touch views directly.
	 */
	private void request() {
		Map<String, String> params = new HashMap<>();
		// Comes from the intent extra "hotelCode"; if the launcher did not set it, the map holds
		// null for this key.
		params.put("hotelCode", getIntent().getStringExtra("hotelCode"));
		// Always today's date, so this screen shows only the current day's figures.
		params.put("dateTime", sdf.format(new Date()));

		RetrofitManager.getInstance().dpmsService.GetHotelBusinessData(params).subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread()).subscribe(new ProgressSubscriber<HotelListDetailsBean>(
						new SubscriberOnNextListener<HotelListDetailsBean>() {

							@Override public void onNext(HotelListDetailsBean detailsBean) {
								loading.setVisibility(View.GONE);

								// Only a result of "0" is treated as success; any other value
								// shows the server's message and leaves content_layout invisible.
								if ("0".equals(detailsBean.getResult())) {
									successData(detailsBean.getResponseData());
								} else {
									DpmsToast.showWithCustomDuration(HotelManagementDetailsActivity.this, detailsBean.getMessage(), Toast.LENGTH_SHORT);
								}
							}

							// The content stays invisible here too, so after a failure the user
							// sees only the toast and an empty page.
							@Override public void onError(ExceptionHandle.ResponeThrowable e) {
								loading.setVisibility(View.GONE);
								DpmsToast.showWithCustomDuration(HotelManagementDetailsActivity.this, e.getMessage(), Toast.LENGTH_SHORT);
							}
						}, HotelManagementDetailsActivity.this, params, false));
	}

	/**
	 * Runs only for a successful response; it makes the content visible first, then fills the
	 * summary views and each table in turn.
	 */
	private void successData(HotelListDetailsBean.ResponseDataBean responseData) {
		content_layout.setVisibility(View.VISIBLE);

		HotelListDetailsBean.ResponseDataBean.HotelStatusInfoBean hotelStatusInfoBean = responseData.getHotelStatusInfo();
		total_num.setText(hotelStatusInfoBean.getTotalRoomNumber());
		income.setText(hotelStatusInfoBean.getRevenue());
		avg_price.setText(hotelStatusInfoBean.getAverageRoomRate());
		can_buy_num.setText(hotelStatusInfoBean.getAvailableRoomNumber());
		now_night_can.setText(hotelStatusInfoBean.getAvailableNightRoom());
		// The rate arrives as a fraction string, so it is multiplied by 100 before formatting; an
		// empty string skips the update and keeps the layout's default text.
		if (!hotelStatusInfoBean.getMaxUseRate().isEmpty()) {
			double temp = Double.parseDouble(hotelStatusInfoBean.getMaxUseRate()) * 100;
			estimated_rental_rate.setText(df.format(temp) + "%");
		}
		repair_num.setText(hotelStatusInfoBean.getRepairRoomNumber());
		now_night_used.setText(hotelStatusInfoBean.getOccupancyNightRoom());
		if (!hotelStatusInfoBean.getActualUseRate().isEmpty()) {
			double temp = Double.parseDouble(hotelStatusInfoBean.getActualUseRate()) * 100;
			actual_rental_rate.setText(df.format(temp) + "%");
		}

		// Each table gets its own header list and cell list. The cell list is flat and filled in
		// groups the size of its header list.
		List<String> mContentData = new ArrayList<>();
		List<String> mTitle = new ArrayList<>();
		List<String> mContentData1 = new ArrayList<>();
		List<String> mTitle1 = new ArrayList<>();
		List<String> mContentData2 = new ArrayList<>();
		List<String> mTitle2 = new ArrayList<>();
		List<String> mContentData3 = new ArrayList<>();
		List<String> mTitle3 = new ArrayList<>();
		List<String> mContentData4 = new ArrayList<>();
		List<String> mTitle4 = new ArrayList<>();
		List<String> mContentData5 = new ArrayList<>();
		List<String> mTitle5 = new ArrayList<>();

		HotelListDetailsBean.ResponseDataBean.RoomStatisticsInfoBean roomStatisticsInfoBean = responseData.getRoomStatisticsInfo();
		List<HotelListDetailsBean.ResponseDataBean.RoomStatisticsInfoBean.RoomListBean> roomList = roomStatisticsInfoBean.getRoomList();
		// Room table headers are room type name, count and available rooms, so each room type adds
		// three cells.
		mTitle.add("房型名称");
		mTitle.add("数量");
		mTitle.add("可用房");
		for (HotelListDetailsBean.ResponseDataBean.RoomStatisticsInfoBean.RoomListBean roomListBean : roomList) {
			mContentData.add(roomListBean.getRoomTypeName());
			mContentData.add(roomListBean.getTotalRoomNumber());
			mContentData.add(roomListBean.getTotalAvailableRoomNumber());
		}
		// A final "total" row follows the per-type rows, e.g. two room types give 2 × 3 + 3 = 9
		// cells under 3 headers.
		mContentData.add("总计");
		mContentData.add(roomStatisticsInfoBean.getTotalRoomNumber());
		mContentData.add(roomStatisticsInfoBean.getTotalAvailableRoomNumber());
		room_statistics.setmTitle(mTitle);
		room_statistics.setmContentDatas(mContentData);
		room_statistics.refreshData();

		HotelListDetailsBean.ResponseDataBean.WeChatStatisticsInfoBean weChatStatisticsInfoBean = responseData.getWeChatStatisticsInfo();
		// Single-row table of rank and count, two cells under two headers.
		mTitle1.add("排名");
		mTitle1.add("数量");
		mContentData1.add(weChatStatisticsInfoBean.getRank());
		mContentData1.add(weChatStatisticsInfoBean.getCount());
		wx_index.setmTitle(mTitle1);
		wx_index.setmContentDatas(mContentData1);
		wx_index.refreshData();

		HotelListDetailsBean.ResponseDataBean.AppDowanloadInfoBean appDowanloadInfoBean = responseData.getAppDowanloadInfo();
		// Same rank-and-count shape as the table above, taken from the app download object.
		mTitle2.add("排名");
		mTitle2.add("数量");
		mContentData2.add(appDowanloadInfoBean.getRank());
		mContentData2.add(appDowanloadInfoBean.getCount());
		app_recommend.setmTitle(mTitle2);
		app_recommend.setmContentDatas(mContentData2);
		app_recommend.refreshData();

		HotelListDetailsBean.ResponseDataBean.StoreValueInfoBean storeValueInfoBean = responseData.getStoreValueInfo();
		// Rank and amount, one row, for the stored-value figures.
		mTitle3.add("排名");
		mTitle3.add("金额");
		mContentData3.add(storeValueInfoBean.getRank());
		mContentData3.add(storeValueInfoBean.getAmount());
		storage_rank.setmTitle(mTitle3);
		storage_rank.setmContentDatas(mContentData3);
		storage_rank.refreshData();

		HotelListDetailsBean.ResponseDataBean.CardSellInfoBean cardSellInfoBean = responseData.getCardSellInfo();
		List<HotelListDetailsBean.ResponseDataBean.CardSellInfoBean.CardSellListBean> cardSellList = cardSellInfoBean.getCardSellList();
		// Four columns per card type: type, district rank, total sold and daily average sold;
		// there is no total row, so an empty list gives a header-only table.
		mTitle4.add("类型");
		mTitle4.add("城区排名");
		mTitle4.add("总售卖量");
		mTitle4.add("日均售卖量");
		for (HotelListDetailsBean.ResponseDataBean.CardSellInfoBean.CardSellListBean cardSellListBean : cardSellList) {
			mContentData4.add(cardSellListBean.getCardTypeName());
			mContentData4.add(cardSellListBean.getRank());
			mContentData4.add(cardSellListBean.getTotalNumber());
			mContentData4.add(cardSellListBean.getAverageNumber());
		}
		vip_rank.setmTitle(mTitle4);
		vip_rank.setmContentDatas(mContentData4);
		vip_rank.refreshData();

		HotelListDetailsBean.ResponseDataBean.CardRemainInfoBean cardRemainInfoBean = responseData.getCardRemainInfo();
		// Stock table with a fixed four rows whose type labels are written here in order: gold,
		// platinum, VIP and shell card. Each row pairs a label with the count from the matching
		// getter.
		mTitle5.add("类型");
		mTitle5.add("库存量");
		mContentData5.add("金卡");
		mContentData5.add(cardRemainInfoBean.getGoldCardNum());
		mContentData5.add("铂金卡");
		mContentData5.add(cardRemainInfoBean.getPlatinumCardNum());
		mContentData5.add("贵宾卡");
		mContentData5.add(cardRemainInfoBean.getVipCardNum());
		mContentData5.add("贝壳卡");
		mContentData5.add(cardRemainInfoBean.getShellCardNum());
		vip_storage.setmTitle(mTitle5);
		vip_storage.setmContentDatas(mContentData5);
		vip_storage.refreshData();
	}

	/**
	 * Wires only the back button here; the other click targets are wired at the end of
	 * initPageView.
	 */
	@Override protected void initPageViewListener() {
		leftBtn.setOnClickListener(this);
	}

	/**
	 * Binds every view by id and registers the click listeners. The content starts INVISIBLE
	 * rather than GONE, so the layout keeps its space while data loads.
	 */
	@Override protected void initPageView() {
		titletv = (TextView) findViewById(R.id.title);

		titletv.setText("酒店经营数据");

		leftBtn = (RelativeLayout) findViewById(R.id.leftBtn);
		room_statistics = (HotelManagementDetailsView) findViewById(R.id.room_statistics);
		wx_index = (HotelManagementDetailsView) findViewById(R.id.wx_index);
		app_recommend = (HotelManagementDetailsView) findViewById(R.id.app_recommend);
		storage_rank = (HotelManagementDetailsView) findViewById(R.id.storage_rank);
		vip_rank = (HotelManagementDetailsView) findViewById(R.id.vip_rank);
		vip_storage = (HotelManagementDetailsView) findViewById(R.id.vip_storage);

		click_room_statistics = (ImageView) findViewById(R.id.click_room_statistics);
		click_wx_index = (ImageView) findViewById(R.id.click_wx_index);
		click_app_recommend = (ImageView) findViewById(R.id.click_app_recommend);
		click_storage_rank = (ImageView) findViewById(R.id.click_storage_rank);
		click_vip_rank = (ImageView) findViewById(R.id.click_vip_rank);
		click_vip_storage = (ImageView) findViewById(R.id.click_vip_storage);
		line_room_statistics = findViewById(R.id.line_room_statistics);
		line_wx_index = findViewById(R.id.line_wx_index);
		line_app_recommend = findViewById(R.id.line_app_recommend);
		line_storage_rank = findViewById(R.id.line_storage_rank);
		line_vip_rank = findViewById(R.id.line_vip_rank);
		line_vip_storage = findViewById(R.id.line_vip_storage);
		toTop = (ImageView) findViewById(R.id.toTop);
		content = (ObservableScrollViewPlus) findViewById(R.id.content);

		total_num = (TextView) findViewById(R.id.total_num);
		income = (TextView) findViewById(R.id.income);
		avg_price = (TextView) findViewById(R.id.avg_price);
		can_buy_num = (TextView) findViewById(R.id.can_buy_num);
		repair_num = (TextView) findViewById(R.id.repair_num);
		now_night_can = (TextView) findViewById(R.id.now_night_can);
		now_night_used = (TextView) findViewById(R.id.now_night_used);
		estimated_rental_rate = (TextView) findViewById(R.id.estimated_rental_rate);
		actual_rental_rate = (TextView) findViewById(R.id.actual_rental_rate);

		content_layout = (LinearLayout) findViewById(R.id.content_layout);
		loading = (TextView) findViewById(R.id.loading);

		toTop.setOnClickListener(this);
		click_room_statistics.setOnClickListener(this);
		click_wx_index.setOnClickListener(this);
		click_app_recommend.setOnClickListener(this);
		click_storage_rank.setOnClickListener(this);
		click_vip_rank.setOnClickListener(this);
		click_vip_storage.setOnClickListener(this);

		// Stays hidden until successData runs, so a failed request never shows partly filled or
		// default values.
		content_layout.setVisibility(View.INVISIBLE);
	}

	@Override protected void loadLayout() {
		setContentView(R.layout.activity_hotel_management_details);

	}

	/**
	 * All click targets share this handler and are told apart by view id; ids not listed here are
	 * ignored.
	 */
	@Override public void onClick(View v) {
		switch (v.getId()) {
		case R.id.leftBtn:
			// Closes the screen.
			finish();
			break;
		case R.id.toTop:
			// Jumps straight to the top of the scroll view.
			content.scrollTo(0, 0);
			break;
		case R.id.click_room_statistics:
			// Only GONE counts as collapsed, so any other visibility is treated as open and the
			// tap collapses the table. The same three-view toggle repeats for each section below.
			if (room_statistics.getVisibility() == View.GONE) {
				click_room_statistics.setRotation(0);
				room_statistics.setVisibility(View.VISIBLE);
				line_room_statistics.setVisibility(View.GONE);
			} else {
				// Collapsing turns the arrow to -90, removes the table from layout and shows its
				// separator line in its place.
				click_room_statistics.setRotation(-90);
				room_statistics.setVisibility(View.GONE);
				line_room_statistics.setVisibility(View.VISIBLE);
			}
			break;
		case R.id.click_wx_index:
			// Weekly-index table toggle, using the same arrow, table and line pattern.
			if (wx_index.getVisibility() == View.GONE) {
				click_wx_index.setRotation(0);
				wx_index.setVisibility(View.VISIBLE);
				line_wx_index.setVisibility(View.GONE);
			} else {
				click_wx_index.setRotation(-90);
				wx_index.setVisibility(View.GONE);
				line_wx_index.setVisibility(View.VISIBLE);
			}
			break;
		case R.id.click_app_recommend:
			// App-recommend table toggle, using the same pattern.
			if (app_recommend.getVisibility() == View.GONE) {
				click_app_recommend.setRotation(0);
				app_recommend.setVisibility(View.VISIBLE);
				line_app_recommend.setVisibility(View.GONE);
			} else {
				click_app_recommend.setRotation(-90);
				app_recommend.setVisibility(View.GONE);
				line_app_recommend.setVisibility(View.VISIBLE);
			}
			break;
		case R.id.click_storage_rank:
			// Stored-value rank table toggle, using the same pattern.
			if (storage_rank.getVisibility() == View.GONE) {
				click_storage_rank.setRotation(0);
				storage_rank.setVisibility(View.VISIBLE);
				line_storage_rank.setVisibility(View.GONE);
			} else {
				click_storage_rank.setRotation(-90);
				storage_rank.setVisibility(View.GONE);
				line_storage_rank.setVisibility(View.VISIBLE);
			}
			break;
		case R.id.click_vip_rank:
			// Card sales table toggle, using the same pattern.
			if (vip_rank.getVisibility() == View.GONE) {
				click_vip_rank.setRotation(0);
				vip_rank.setVisibility(View.VISIBLE);
				line_vip_rank.setVisibility(View.GONE);
			} else {
				click_vip_rank.setRotation(-90);
				vip_rank.setVisibility(View.GONE);
				line_vip_rank.setVisibility(View.VISIBLE);
			}
			break;
		case R.id.click_vip_storage:
			// Card stock table toggle, the last section, using the same pattern.
			if (vip_storage.getVisibility() == View.GONE) {
				click_vip_storage.setRotation(0);
				vip_storage.setVisibility(View.VISIBLE);
				line_vip_storage.setVisibility(View.GONE);
			} else {
				click_vip_storage.setRotation(-90);
				vip_storage.setVisibility(View.GONE);
				line_vip_storage.setVisibility(View.VISIBLE);
			}
			break;
		}
	}
}
