/*
 * Shows the details of one recommended staff member whose ID arrives in the launching intent.
 * process sends that ID to GetRecommendStaffDetail. successResponse writes the reply into the text
 * views found in initPageView, turning the type and state codes into labels and the recommend date
 * into yyyy-MM-dd. A network failure or a result code other than "1" only shows a dialog.
 */
package com.milevex.OPMS.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.green.main.BaseActivity;
import com.jalriro.secretary.R;
import com.milevex.OPMS.bean.DetailPeopleItemBean;
import com.milevex.OPMS.nethelper.VolleyRequestNethelper;
import com.milevex.OPMS.util.OpmsConstans;
import com.milevex.OPMS.util.Utils;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;

public class DetailPeopleActivity extends BaseActivity implements
		View.OnClickListener {
	private TextView title;
	private RelativeLayout leftBtn;
	private TextView name;
	private TextView rectype;
	private TextView recstate;
	private TextView hotelcode;
	private TextView hotelname;
	private TextView recname;
	private TextView source;
	private TextView recommendtime;
	private TextView checksay;
	private TextView phone;
	private TextView urbanarea;
	private VolleyRequestNethelper request;
	/**
	 * Null when the intent lacks the extra; it is still sent as the request's only parameter.
	 */
	private String recommendStaffID;
	private TextView recommendArea;

	@Override
	protected void process(Bundle savedInstanceState) {
		if (getIntent() != null) {
			recommendStaffID = getIntent().getStringExtra("recommendStaffID");
		}
		getResuest();
	}

	/**
	 * 请求网络
	 */
	private void getResuest() {
		Map<String, String> map = new HashMap<String, String>();
		map.put("recommendStaffID", recommendStaffID);
		request = new VolleyRequestNethelper(this, OpmsConstans.URL
				+ "GetRecommendStaffDetail", map);
		request.setOnResponse(new VolleyRequestNethelper.OnRequestBack() {

			@Override
			public void onResponse(String result) {
				Log.e("VolleyResponse", result);
				successResponse(Utils.jsonResolve(result,
						DetailPeopleItemBean.class));
			}

			@Override
			public void onErroResponse(VolleyError error) {
				Utils.showDialog(DetailPeopleActivity.this, "网络连接异常");
			}
		});
		request.sendRequest();
	}

	@Override
	protected void initPageView() {
		leftBtn = (RelativeLayout) findViewById(R.id.leftBtn);
		title = (TextView) findViewById(R.id.title);
		title.setText("人员详情");
		name = (TextView) findViewById(R.id.name);
		rectype = (TextView) findViewById(R.id.rectype);
		recstate = (TextView) findViewById(R.id.recstate);
		hotelcode = (TextView) findViewById(R.id.hotelcode);
		hotelname = (TextView) findViewById(R.id.hotelname);
		recname = (TextView) findViewById(R.id.recname);
		source = (TextView) findViewById(R.id.source);
		recommendtime = (TextView) findViewById(R.id.recommendtime);
		checksay = (TextView) findViewById(R.id.checksay);
		phone = (TextView) findViewById(R.id.phone);
		urbanarea = (TextView) findViewById(R.id.urbanarea);
		recommendArea = (TextView) findViewById(R.id.recommendArea);

	}

	@Override
	protected void initPageViewListener() {
		leftBtn.setOnClickListener(this);
	}

	@Override
	protected void loadLayout() {
		setContentView(R.layout.opms_detailpeopleitem);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.leftBtn) {
			finish();
		}
	}

	/**
	 * Fills every view only for result code "1"; any other code shows the server message and
	 * leaves the views as the layout set them.
	 */
	protected void successResponse(DetailPeopleItemBean result) {
		if ("1".equals(result.getResultCode())) {
			name.setText(result.getResponseContent().getRecommendStaffName());
			String type = result.getResponseContent().getRecommendType();
			// Types "1" and "2" get the internal-referral and external-hire labels. Any other
			// code, null included, clears the view.
			if ("1".equals(type)) {
				rectype.setText("内部推荐");
			} else if ("2".equals(type)) {
				rectype.setText("外部招聘");
			} else {
				rectype.setText("");
			}
			String state = result.getResponseContent().getState();
			// State codes "0" to "3" map to the pending, passed, rejected and in-review labels;
			// anything else shows blank.
			if ("0".equals(state)) {
				recstate.setText("待审核");
			} else if ("1".equals(state)) {
				recstate.setText("审核通过");
			} else if ("2".equals(state)) {
				recstate.setText("审核不通过");
			} else if ("3".equals(state)) {
				recstate.setText("审核中");
			} else {
				recstate.setText("");
			}
			checksay.setText(result.getResponseContent().getStateDesc());
			hotelcode.setText(result.getResponseContent().getHotelcode());
			hotelname.setText(result.getResponseContent().getHotelname());
			recname.setText(result.getResponseContent()
					.getRecommendUserTrueName());
			source.setText(result.getResponseContent().getSource());

			// 时间
			String startTime = result.getResponseContent().getRecommendDate()
					.substring(6, 19);
			// Characters 6 to 18 of the date string (13 characters) are parsed as milliseconds
			// since the epoch, and format accepts the resulting Long as a Number. The string must
			// be at least 19 characters long with digits in that span, or substring or parseLong
			// throws. For example, 1500000000000 in that span is shown as a yyyy-MM-dd date in the
			// device time zone.
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
			/* 格式化后toString */
			recommendtime.setText(sdf
					.format(Long.parseLong(startTime)));

			phone.setText(result.getResponseContent().getPhone());
			urbanarea.setText(result.getResponseContent().getAreaName());
			recommendArea.setText(result.getResponseContent()
					.getRecommendArea());
		} else {
			Utils.showDialog(this, result.getResultMessage());
		}
	}

}
