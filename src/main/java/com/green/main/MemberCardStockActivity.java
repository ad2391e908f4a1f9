/*
 * Shows the current hotel's member card stock. process calls requestdata, which sends the hotel id
 * from SLoginState to the card summary endpoint through VolleyRequestNethelper and parses the JSON
 * reply into MemberCardStockBean. susccessResponse then fills the total and date labels and builds
 * a four-row list for gold, platinum, shell and VIP counts. The views are bound in initPageView,
 * so they must exist before the reply arrives.
 */
package com.green.main;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.google.zxing.R;
import com.green.adapter.MemberCardStockAdapter;
import com.green.bean.MemberCardStock2Bean;
import com.green.bean.MemberCardStockBean;
import com.green.common.Constans;
import com.green.nethelper.VolleyRequestNethelper;
import com.green.utils.SLoginState;
import com.green.utils.Utils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 会员卡库存
 */
public class MemberCardStockActivity extends BaseActivity implements
		View.OnClickListener {
	private RelativeLayout leftBtn;// 返回
	private TextView titletv;
	private ListView listview;
	private VolleyRequestNethelper request;
	private MemberCardStockAdapter adapter;
	private TextView amount;
	/**
	 * Rows backing the list adapter, appended in the fixed order gold, platinum, shell, VIP by
	 * susccessResponse.
	 */
	private ArrayList<MemberCardStock2Bean> list = new ArrayList<MemberCardStock2Bean>();
	private TextView date;

	@Override
	protected void process(Bundle savedInstanceState) {
		requestdata();

	}

	/**
	 * 获取库存数据
	 */
	private void requestdata() {
		// The only request parameter is the logged-in user's hotel id.
		Map<String, String> map = new LinkedHashMap<String, String>();
		map.put("hotelCode", SLoginState.getUSER_HotelId(this));
		request = new VolleyRequestNethelper(this, Constans.URL_LC
				+ "Hotel/GetCardRemainSummary", map);
		request.setOnResponse(new VolleyRequestNethelper.OnRequestBack() {
			@Override
			public void onResponse(String strMsg) {

				// If parsing yields null, susccessResponse does nothing, so neither the labels nor
				// the list change and no dialog is shown.
				MemberCardStockBean mMemberCardStockBean = Utils.jsonResolve(
						strMsg, MemberCardStockBean.class);
				susccessResponse(mMemberCardStockBean);

			}

			@Override
			public void onErroResponse(VolleyError error) {
				// A network failure shows only a dialog and leaves the screen empty.
				Utils.showDialog(MemberCardStockActivity.this, "网络连接异常");

			}
		});
		request.sendRequest();
	}

	protected void susccessResponse(MemberCardStockBean mMemberCardStockBean) {
		if (mMemberCardStockBean != null) {
			// A result of "0" means success; any other result shows the server's message in a
			// dialog instead of filling the screen.
			if ("0".equals(mMemberCardStockBean.getResult())) {
				amount.setText("总计："+mMemberCardStockBean.getResponseData().getTotalNum());
				date.setText(mMemberCardStockBean.getResponseData().getDateNow());
				MemberCardStock2Bean bean1 = new MemberCardStock2Bean(mMemberCardStockBean.getResponseData().getGoldCardNum(),
						"金卡");
				MemberCardStock2Bean bean2 = new MemberCardStock2Bean(mMemberCardStockBean.getResponseData().getPlatinumCardNum(),
						"铂金卡");
				MemberCardStock2Bean bean3 = new MemberCardStock2Bean(mMemberCardStockBean.getResponseData().getShellCardNum(),
						"贝壳卡");
				MemberCardStock2Bean bean4 = new MemberCardStock2Bean(mMemberCardStockBean.getResponseData().getVipCardNum(),
						"贵宾卡");
					list.add(bean1);
					list.add(bean2);
					list.add(bean3);
					list.add(bean4);
					// A new adapter is created over the shared list on each successful reply, so
					// the ListView always shows the list as it stands after the appends.
					adapter = new MemberCardStockAdapter(MemberCardStockActivity.this, list);
					listview.setAdapter(adapter);
			}
			else{
				Utils.showDialog(this, mMemberCardStockBean.getMessage());
			}
		}
	}

	@Override
	protected void initPageViewListener() {
		leftBtn.setOnClickListener(this);

	}

	@Override
	protected void initPageView() {
		// The title id is resolved through com.google.zxing.R, while the other views use the app's
		// own R class.
		titletv = (TextView) findViewById(R.id.title);
		titletv.setText("会员卡库存");
		leftBtn = (RelativeLayout) findViewById(com.jalriro.secretary.R.id.leftBtn);
		listview = (ListView) findViewById(com.jalriro.secretary.R.id.stocklistview);
		amount = (TextView)findViewById(com.jalriro.secretary.R.id.amount);
		date = (TextView)findViewById(com.jalriro.secretary.R.id.date);
	}

	@Override
	protected void loadLayout() {
		setContentView(com.jalriro.secretary.R.layout.membercardstock);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == com.jalriro.secretary.R.id.leftBtn) {
			finish();
		}
	}

}
