/*
 * Shows one of three monthly rankings, chosen by the "type" intent extra: stored value, app
 * recommendations or membership card sales. process reads the type and decides whether the user's
 * own rank row is shown. requestData then maps the type to a title and to one of three request
 * methods. Each request posts userId, isLastMonth ("0" or "1") and the scope held in rank_type,
 * and a "0" result goes to the matching susccessResponse method, which refills that ranking's list
 * and sets the user's own count and rank. The scope tabs and the month toggle both rerun these
 * requests using the shared rank_type and isLastMonth fields.
 */
package com.green.main;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.green.adapter.RankCardAdapter;
import com.green.adapter.RankDowloadAdapter;
import com.green.adapter.RankStoredAdapter;
import com.green.bean.RankCardSellBean;
import com.green.bean.RankDowloadBean;
import com.green.bean.RankStoredBean;
import com.green.network.ExceptionHandle;
import com.green.network.ProgressSubscriber;
import com.green.network.RetrofitManager;
import com.green.network.SubscriberOnNextListener;
import com.green.utils.DialogUtils;
import com.green.utils.DpmsToast;
import com.green.utils.SLoginState;
import com.jalriro.secretary.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class RankActivity extends BaseActivity {

	private RelativeLayout back;
	private RelativeLayout rightBtn;
	private TextView righttxt;

	private TextView title;
	private ListView listView;
	/**
	 * Backing lists for the three adapters. Each is cleared and refilled in place, so an adapter
	 * that already exists only needs notifyDataSetChanged.
	 */
	private List<RankDowloadBean.AppDownloadRank> dowloadList = new ArrayList<>();
	private List<RankCardSellBean.CardSellRank> cardList = new ArrayList<>();
	private List<RankStoredBean.StoredValueRank> storedList = new ArrayList<>();

	/**
	 * Each adapter is created on its ranking's first successful response and reused after that;
	 * only the one matching the page type is ever built.
	 */
	private RankDowloadAdapter dowloadAdapter;
	private RankCardAdapter cardAdapter;
	private RankStoredAdapter storedAdapter;
	private LinearLayout selfrank;
	private TextView name;
	private TextView count;
	private TextView rank;
	private String type;
	/**
	 * Ranking scope sent as the request's "type" parameter. It is "0" at start and after
	 * tv_rank_all is tapped, and "1" after tv_rank_city is tapped.
	 */
	private String rank_type = "0";
	private TextView tv_rank_all;
	private TextView tv_rank_city;
	/**
	 * True while the next tap on rightBtn should switch to last month. It starts true because the
	 * page opens on this month, and it is flipped after every tap.
	 */
	private boolean isLastMonth = true;

	@Override
	protected void loadLayout() {
		setContentView(R.layout.activity_rank);
	};

	@Override
	protected void process(Bundle savedInstanceState) {
		// 获取上一个类传来的数据type
		if (getIntent() != null) {
			type = getIntent().getStringExtra("type");
		}
		// The own-rank row stays visible only when the user type is not "1" and the stored phone
		// is empty; otherwise it is hidden. The response handlers still write count and rank in
		// both cases.
		if (!"1".equals(SLoginState.getUSER_Type(RankActivity.this))&&SLoginState.getUserPhone(RankActivity.this).length() <= 0) {
			name.setText("姓名：" + SLoginState.getName(RankActivity.this));
		} else {
			selfrank.setVisibility(View.GONE);
		}
		requestData(type);
	}

	/**
	 * Always asks for this month ("0") with the current rank_type and resets the title to this
	 * month. A type other than the three known strings sends no request.
	 */
	private void requestData(String type) {
		if (type.equals("storagerank")) {
			title.setText("本月储值排名");
			requestData3("0", rank_type);
		} else if (type.equals("downloadrank")) {
			title.setText("本月APP推荐");
			requestData1("0", rank_type);
		} else if (type.equals("cardsalerank")) {
			title.setText("本月会员卡销售");
			requestData2("0", rank_type);
		}
	}

	@Override
	protected void initPageViewListener() {
		tv_rank_all.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Sets the scope and swaps the two tab backgrounds, then reloads through
				// requestData.
				rank_type = "0";
				tv_rank_city.setBackgroundResource(R.drawable.unselect_right);
				tv_rank_all.setBackgroundResource(R.drawable.select_all);
				requestData(type);
			}
		});
		tv_rank_city.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				rank_type = "1";
				tv_rank_all.setBackgroundResource(R.drawable.unselect_left);
				tv_rank_city.setBackgroundResource(R.drawable.select_all);
				requestData(type);
			}
		});
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				RankActivity.this.finish();
			}
		});
		rightBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Example: on the storage ranking with isLastMonth true, a tap requests last month
				// ("1") and relabels the button to this month. isLastMonth then becomes false, so
				// the next tap requests "0" again.
				if (type.equals("storagerank")) {
					if (isLastMonth) {
						title.setText("上月储值排名");
						righttxt.setText("本月排名");
						requestData3("1", rank_type);
					} else {
						title.setText("本月储值排名");
						righttxt.setText("上月排名");
						requestData3("0", rank_type);
					}
				} else if (type.equals("downloadrank")) {
					if (isLastMonth) {
						title.setText("上月APP推荐");
						righttxt.setText("本月排名");
						requestData1("1", rank_type);
					} else {
						title.setText("本月APP推荐");
						righttxt.setText("上月排名");
						requestData1("0", rank_type);
					}
				} else if (type.equals("cardsalerank")) {
					if (isLastMonth) {
						title.setText("上月会员卡销售");
						righttxt.setText("本月排名");
						requestData2("1", rank_type);
					} else {
						title.setText("本月会员卡销售");
						righttxt.setText("上月排名");
						requestData2("0", rank_type);
					}
				}
				// Flipped only after the request has started, so the branches above read the value
				// from before this tap.
				isLastMonth = !isLastMonth;
			}
		});
	}

	@Override
	protected void initPageView() {
		title = (TextView) findViewById(R.id.title);
		back = (RelativeLayout) findViewById(R.id.leftBtn);
		righttxt = (TextView) findViewById(R.id.righttxt);
		rightBtn = (RelativeLayout) findViewById(R.id.rightBtn);
		listView = (ListView) findViewById(R.id.ranklist);
		selfrank = (LinearLayout) findViewById(R.id.selfrank);
		name = (TextView) findViewById(R.id.name);
		count = (TextView) findViewById(R.id.count);
		rank = (TextView) findViewById(R.id.rank);
		tv_rank_all = (TextView) findViewById(R.id.tv_rank_all);
		tv_rank_city = (TextView) findViewById(R.id.tv_rank_city);
		// The month toggle starts visible and labelled for last month, which matches the initial
		// true value of isLastMonth.
		rightBtn.setVisibility(View.VISIBLE);
		righttxt.setText("上月排名");
		righttxt.setVisibility(View.VISIBLE);
	}

	/**
	 * Fetches the app recommendation ranking. The parameter named type is the scope, not the page
	 * type. Network work runs on the io scheduler and callbacks run on the main thread, so the
	 * handlers can update views. A non-"0" result passes its code and message to
	 * showLoginAgainDialog; a failure shows the error message as a short toast.
	 */
	private void requestData1(String isLastMonth, String type) {
		final Map<String, String> map = new LinkedHashMap<String, String>();
		map.put("userId", SLoginState.getUSER_Rember_S(RankActivity.this));
		map.put("isLastMonth", isLastMonth);
		map.put("type", type);
		RetrofitManager.getInstance().dpmsService.GetAppDownload(map).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
				.subscribe(new ProgressSubscriber<RankDowloadBean>(new SubscriberOnNextListener<RankDowloadBean>() {
					@Override
					public void onNext(RankDowloadBean rankDowloadBean) {
						if ("0".equals(rankDowloadBean.getResult())) {
							susccessResponse1(rankDowloadBean);
						} else {
							DialogUtils.showLoginAgainDialog(rankDowloadBean.getResult(), rankDowloadBean.getMessage(), RankActivity.this);
						}
					}

					@Override
					public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
						DpmsToast.showWithCustomDuration(RankActivity.this, responeThrowable.getMessage(), Toast.LENGTH_SHORT);
					}
				}, RankActivity.this, map));

	}

	/**
	 * Clears the list first, so each reply replaces the previous one. When the rank array is null
	 * or empty, the own count and rank fall back to 0 and 无; otherwise every element is copied in
	 * order. The adapter is attached once and only notified afterwards, because it holds this same
	 * list object.
	 */
	private void susccessResponse1(RankDowloadBean obj) {
		dowloadList.clear();
		if (obj.getResponseData().getAppDownloadRank() != null && obj.getResponseData().getAppDownloadRank().length > 0) {
			count.setText("推荐数量：" + obj.getResponseData().getCount());
			rank.setText("排名：" + obj.getResponseData().getRank());
			for (int i = 0; i < obj.getResponseData().getAppDownloadRank().length; i++) {
				dowloadList.add(obj.getResponseData().getAppDownloadRank()[i]);
			}
		} else {
			count.setText("推荐数量：0");
			rank.setText("排名：无");
		}
		if (dowloadAdapter == null) {
			dowloadAdapter = new RankDowloadAdapter(RankActivity.this, dowloadList);
			listView.setAdapter(dowloadAdapter);
		} else {
			dowloadAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * Same request shape as requestData1, but for membership card sales; the reply goes to
	 * susccessResponse2.
	 */
	private void requestData2(String isLastMonth, String type) {
		final Map<String, String> map = new LinkedHashMap<String, String>();
		map.put("userId", SLoginState.getUSER_Rember_S(RankActivity.this));
		map.put("isLastMonth", isLastMonth);
		map.put("type", type);
		RetrofitManager.getInstance().dpmsService.GetCardSell(map).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
				.subscribe(new ProgressSubscriber<RankCardSellBean>(new SubscriberOnNextListener<RankCardSellBean>() {
					@Override
					public void onNext(RankCardSellBean rankCardSellBean) {
						if ("0".equals(rankCardSellBean.getResult())) {
							susccessResponse2(rankCardSellBean);
						} else {
							DialogUtils.showLoginAgainDialog(rankCardSellBean.getResult(), rankCardSellBean.getMessage(), RankActivity.this);
						}
					}

					@Override
					public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
						DpmsToast.showWithCustomDuration(RankActivity.this, responeThrowable.getMessage(), Toast.LENGTH_SHORT);
					}
				}, RankActivity.this, map));

	}

	/**
	 * Works like susccessResponse1 for card sales, labelling the user's own figure as a sales
	 * count.
	 */
	private void susccessResponse2(RankCardSellBean obj) {
		cardList.clear();
		if (obj.getResponseData().getCardSellRank() != null && obj.getResponseData().getCardSellRank().length > 0) {
			count.setText("销售数量：" + obj.getResponseData().getCount());
			rank.setText("排名：" + obj.getResponseData().getRank());
			for (int i = 0; i < obj.getResponseData().getCardSellRank().length; i++) {
				cardList.add(obj.getResponseData().getCardSellRank()[i]);
			}
		} else {
			count.setText("销售数量：0");
			rank.setText("排名：无");
		}
		if (cardAdapter == null) {
			cardAdapter = new RankCardAdapter(RankActivity.this, cardList);
			listView.setAdapter(cardAdapter);
		} else {
			cardAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * Same request shape for stored value; the reply goes to susccessResponse3.
	 */
	private void requestData3(String isLastMonth, String type) {
		final Map<String, String> map = new LinkedHashMap<String, String>();
		map.put("userId", SLoginState.getUSER_Rember_S(RankActivity.this));
		map.put("isLastMonth", isLastMonth);
		map.put("type", type);
		RetrofitManager.getInstance().dpmsService.GetStoredValue(map).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
				.subscribe(new ProgressSubscriber<RankStoredBean>(new SubscriberOnNextListener<RankStoredBean>() {
					@Override
					public void onNext(RankStoredBean rankStoredBean) {
						if ("0".equals(rankStoredBean.getResult())) {
							susccessResponse3(rankStoredBean);
						} else {
							DialogUtils.showLoginAgainDialog(rankStoredBean.getResult(), rankStoredBean.getMessage(), RankActivity.this);
						}
					}

					@Override
					public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
						DpmsToast.showWithCustomDuration(RankActivity.this, responeThrowable.getMessage(), Toast.LENGTH_SHORT);
					}
				}, RankActivity.this, map));

	}

	/**
	 * Works like susccessResponse1; here the user's own figure is a stored amount, shown exactly
	 * as returned.
	 */
	private void susccessResponse3(RankStoredBean obj) {
		storedList.clear();
		if (obj.getResponseData().getStoredValueRank() != null && obj.getResponseData().getStoredValueRank().length > 0) {
			count.setText("储值金额：" + obj.getResponseData().getCount());
			rank.setText("排名：" + obj.getResponseData().getRank());
			for (int i = 0; i < obj.getResponseData().getStoredValueRank().length; i++) {
				storedList.add(obj.getResponseData().getStoredValueRank()[i]);
			}
		} else {
			count.setText("储值金额：0");
			rank.setText("排名：无");
		}
		if (storedAdapter == null) {
			storedAdapter = new RankStoredAdapter(RankActivity.this, storedList);
			listView.setAdapter(storedAdapter);
		} else {
			storedAdapter.notifyDataSetChanged();
		}
	}
}
