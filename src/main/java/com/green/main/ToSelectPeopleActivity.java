/*
 * Searches the phone book two ways and lists the matching employees. The person search sends name,
 * job title and extension to PhoneBook/GetEmployeeList, and the hotel search sends the hotel code
 * to PhoneBook/GetHotelEmployeeList. Both replies are parsed into DepartMentConBean and go through
 * susccessResponse, which refills the shared contractlist and points the list view at a lazily
 * created PeopleConAdapter. Tapping a row passes the employee at that position to
 * PeopleDetailActivity.
 */
package com.green.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.google.zxing.R;
import com.green.adapter.PeopleConAdapter;
import com.green.bean.DepartMentConBean;
import com.green.common.Constans;
import com.green.nethelper.VolleyRequestNethelper;
import com.green.utils.Utils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class ToSelectPeopleActivity extends BaseActivity implements View.OnClickListener {
	private TextView titletv;
	private RelativeLayout leftBtn;// 返回按鈕
	private EditText namee, jobe, runnumbere, hotelcode;// 姓名 岗位 分机
	private Button peopleselect, hotelselect;
	private ListView peoplelist;
	/**
	 * Search terms are copied from the input boxes on each button press and read by requestdata
	 * when it builds its parameters.
	 */
	private String extNo = "", jobTitle = "", trueName = "";
	private String hotelnum = "", hotelName = "";
	private VolleyRequestNethelper request;
	/**
	 * Backing list shared with the adapter; it is cleared and refilled in place, so positions in
	 * the click handler index the same entries the list shows.
	 */
	private ArrayList<DepartMentConBean.DataDeparmnt> contractlist = new ArrayList<DepartMentConBean.DataDeparmnt>();
	private PeopleConAdapter adapter;

	@Override
	protected void initPageView() {
		titletv = (TextView) findViewById(R.id.title);
		titletv.setText("查询");
		leftBtn = (RelativeLayout) findViewById(com.jalriro.secretary.R.id.leftBtn);
		peopleselect = (Button) findViewById(com.jalriro.secretary.R.id.peopleselect);
		hotelselect = (Button) findViewById(com.jalriro.secretary.R.id.hotelselect);
		namee = (EditText) findViewById(com.jalriro.secretary.R.id.name);
		jobe = (EditText) findViewById(com.jalriro.secretary.R.id.job);
		runnumbere = (EditText) findViewById(com.jalriro.secretary.R.id.runnumber);
		peoplelist = (ListView) findViewById(com.jalriro.secretary.R.id.peoplelist);
		hotelcode = (EditText) findViewById(com.jalriro.secretary.R.id.hotelcode);
	}

	@Override
	protected void initPageViewListener() {
		leftBtn.setOnClickListener(this);
		peopleselect.setOnClickListener(this);
		hotelselect.setOnClickListener(this);
		peoplelist.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				Intent intent = new Intent(ToSelectPeopleActivity.this,
						PeopleDetailActivity.class);
				Bundle bundle = new Bundle();
				// The entry is cast to Serializable so it can travel in the bundle under the key
				// "peoplebean".
				bundle.putSerializable("peoplebean", (Serializable) contractlist.get(position));
				intent.putExtras(bundle);
				startActivity(intent);
			}
		});

	}

	@Override
	protected void process(Bundle savedInstanceState) {

	}

	@Override
	protected void loadLayout() {
		setContentView(com.jalriro.secretary.R.layout.activity_selectpeople);
	}

	private void requestdata() {
		Map<String, Object> pramPair = new LinkedHashMap<String, Object>();
		pramPair.put("extNo", extNo);
		pramPair.put("jobTitle", jobTitle);
		pramPair.put("trueName", trueName);
		request = new VolleyRequestNethelper(this, Constans.URL_LC
				+ "PhoneBook/GetEmployeeList", pramPair);
		request.setOnResponse(new VolleyRequestNethelper.OnRequestBack() {

			@Override
			public void onResponse(String response) {
				DepartMentConBean departbean = Utils
						.jsonResolve(response, DepartMentConBean.class);
				susccessResponse(departbean);

			}

			@Override
			public void onErroResponse(VolleyError erro) {
				Utils.showDialog(ToSelectPeopleActivity.this, "网络连接异常");
			}
		});
		request.sendRequest();

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case com.jalriro.secretary.R.id.leftBtn:
			finish();
			break;
		case com.jalriro.secretary.R.id.peopleselect:
			trueName = namee.getEditableText().toString().trim();
			jobTitle = jobe.getEditableText().toString().trim();
			extNo = runnumbere.getEditableText().toString().trim();
			// The toast replaces the request only when Utils.isNull returns false for all three
			// fields; if it returns true for any one of them, the search is sent.
			if (!Utils.isNull(trueName) && !Utils.isNull(jobTitle)
					&& !Utils.isNull(extNo)) {
				Toast.makeText(this, "请您至少输入一项查询条件！", Toast.LENGTH_SHORT).show();
			} else {
				requestdata();
			}
			break;
		case com.jalriro.secretary.R.id.hotelselect:
			hotelnum = hotelcode.getText().toString().trim();
			// Same pattern for the hotel code: a false from Utils.isNull shows the toast, a true
			// sends the hotel search.
			if (!Utils.isNull(hotelnum)) {
				Toast.makeText(this, "请您输入查询条件！", Toast.LENGTH_SHORT).show();
			} else {
				requesthoteldata();
			}
			break;
		default:
			break;
		}
	}

	private void requesthoteldata() {
		Map<String, Object> pramPair = new LinkedHashMap<String, Object>();
		pramPair.put("hotelCode", hotelnum);
		pramPair.put("hotelName", hotelName);
		request = new VolleyRequestNethelper(this, Constans.URL_LC
				+ "PhoneBook/GetHotelEmployeeList", pramPair);
		request.setOnResponse(new VolleyRequestNethelper.OnRequestBack() {

			@Override
			public void onResponse(String response) {
				DepartMentConBean departbean = Utils
						.jsonResolve(response, DepartMentConBean.class);
				susccessResponse(departbean);

			}

			@Override
			public void onErroResponse(VolleyError erro) {
				Utils.showDialog(ToSelectPeopleActivity.this, "网络连接异常");
			}
		});
		request.sendRequest();

	}

	/**
	 * Runs for either search. A null bean shows a generic failure dialog and leaves the list as it
	 * was. Otherwise the old rows are cleared first, so a failed or empty search shows an empty
	 * list rather than the previous results, and a reply with three entries leaves exactly three
	 * rows.
	 */
	protected void susccessResponse(DepartMentConBean departbean) {
		if (departbean != null) {
			if (this.contractlist != null && this.contractlist.size() > 0) {
				this.contractlist.clear();
			}
			if ("0".equals(departbean.getResult())) {
				if (departbean.getResponseData() != null
						&& departbean.getResponseData().length > 0) {
					for (int i = 0; i < departbean.getResponseData().length; i++) {
						this.contractlist.add(departbean.getResponseData()[i]);
					}
				}
				// The adapter is built on the first success and reused after, always receiving the
				// same list object; setAdapter is called each time and rebinds the list view.
				if (adapter == null) {
					adapter = new PeopleConAdapter(this);
					adapter.setContractlist(this.contractlist);
				} else {
					adapter.setContractlist(this.contractlist);
					adapter.notifyDataSetChanged();
				}
				peoplelist.setAdapter(adapter);
			} else {
				// A non-zero result still refreshes an existing adapter so the cleared list shows
				// before the server's message appears.
				if (adapter != null) {
					adapter.notifyDataSetChanged();
				}
				Utils.showDialog(this, departbean.getMessage());
			}
		} else {
			Utils.showDialog(this, "获取数据失败！");
		}

	}
}
