/*
 * Edits a recommended staff record passed in through the "starffbean" intent extra and submits the
 * changes to the server. process() fills the form from that record and converts its date and type
 * codes for display. It also loads the user's stored area list into two parallel lists that drive
 * the area spinner. The spinner listeners keep rectype, areaid and areaname current. onClick
 * validates the text fields and passes them to getResuest, which posts them. successResponse then
 * either leaves for the recommendation list or shows the server's error.
 */
package com.milevex.OPMS.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jalriro.secretary.R;
import com.green.main.BaseActivity;
import com.milevex.OPMS.bean.CommonBean;
import com.milevex.OPMS.bean.SelectPeopleBean;
import com.milevex.OPMS.bean.UserInfo;
import com.milevex.OPMS.nethelper.VolleyRequestNethelper;
import com.milevex.OPMS.nethelper.VolleyRequestNethelper.OnRequestBack;
import com.milevex.OPMS.util.LoginState;
import com.milevex.OPMS.util.OpmsConstans;
import com.milevex.OPMS.util.Utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressLint("ShowToast")
public class UpdatePeopleActivity extends BaseActivity implements OnClickListener {
	private RelativeLayout lefBtn;
	private EditText name, hotelcode, hotelname, source, recommendArea, phone;
	private TextView title, recommendtime;
	private Spinner spinner, spinner2;
	private ArrayAdapter simpleadapter;
	private Button updatepop;
	private int rectype;// 类型
	/**
	 * Labels for the type spinner: position 0 stands for recommend type 1 and position 1 for type
	 * 2.
	 */
	private static final String[] skeeperstate = { "内部推荐", "外部招聘" };
	private ArrayAdapter simpleadapter2;
	private List<UserInfo.Areainfo> areaidlist = new ArrayList<UserInfo.Areainfo>();
	/**
	 * idlists and namelists are parallel: index i in both comes from the same stored area entry.
	 */
	private List<String> idlists = new ArrayList<String>();
	private List<String> namelists = new ArrayList<String>();
	private String areaname;
	private String areaid;
	private String recname;
	private String rechotelcode;
	private String rechotelname;
	private String recsource;
	private String rectime;
	private String rephone;
	private SelectPeopleBean.ResponseContent bean;
	private VolleyRequestNethelper request;
	private String reRecommendArea;// 推荐的区域
	private int areaselcetid = 0;

	@Override
	protected void process(Bundle savedInstanceState) {
		if (getIntent() != null) {
			bean = (SelectPeopleBean.ResponseContent) getIntent().getSerializableExtra("starffbean");

		}
		// Relies on the views found in initPageView and on the bean from the intent extra.
		name.setText(bean.getRecommendStaffName());
		hotelcode.setText(bean.getHotelcode());
		hotelname.setText(bean.getHotelname());
		source.setText(bean.getSource());
		phone.setText(bean.getPhone());
		recommendArea.setText(bean.getRecommendArea());
		// Takes characters 6 through 18 of the date string (13 digits), parses them as epoch
		// milliseconds, and formats them as yyyy-MM-dd.
		String days = bean.getRecommendDate().substring(6, 19);
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		recommendtime.setText(sdf.format(Long.parseLong(days)));
		// 设置spinner选择器
		simpleadapter = new ArrayAdapter(this, android.R.layout.simple_dropdown_item_1line, skeeperstate);
		spinner.setAdapter(simpleadapter);
		// Converts the stored type code to a spinner position: "2" gives 1, "1" gives 0, and any
		// other number is used as the position unchanged.
		int selcet = Integer.parseInt(bean.getRecommendType());
		if (selcet == 2) {
			selcet = 1;

		} else if (selcet == 1) {
			selcet = 0;
		}
		spinner.setSelection(selcet);
		String useareda = LoginState.getUSER_AreainfoList(UpdatePeopleActivity.this);
		if (useareda != null) {
			// The TypeToken subclass carries the generic type, so Gson builds a List of Areainfo
			// rather than raw maps.
			areaidlist = new Gson().fromJson(useareda, new TypeToken<List<UserInfo.Areainfo>>() {
			}.getType());
		}
		// 设置spinner选择器2
		for (int i = 0; areaidlist != null && i < areaidlist.size(); i++) {
			namelists.add(areaidlist.get(i).getArea());
			idlists.add(areaidlist.get(i).getId());

		}
		simpleadapter2 = new ArrayAdapter(this, android.R.layout.simple_dropdown_item_1line, namelists);
		spinner2.setAdapter(simpleadapter2);
		spinner2.setSelection(0);
		// The first area is the default, so a submit without touching spinner2 still sends an
		// area. With no stored area, no default is set.
		if (!namelists.isEmpty()) {
			areaname = namelists.get(0);
			areaid = idlists.get(0);
		}

	}

	@Override
	protected void initPageView() {
		title = (TextView) this.findViewById(R.id.title);
		title.setText("修改人员");

		lefBtn = (RelativeLayout) this.findViewById(R.id.leftBtn);

		name = (EditText) this.findViewById(R.id.name);
		hotelcode = (EditText) this.findViewById(R.id.hotelcode);
		hotelname = (EditText) this.findViewById(R.id.hotelname);
		source = (EditText) this.findViewById(R.id.source);
		recommendtime = (TextView) this.findViewById(R.id.recommendtime);
		phone = (EditText) this.findViewById(R.id.phone);
		recommendArea = (EditText) this.findViewById(R.id.recommendArea);
		spinner = (Spinner) this.findViewById(R.id.spinner1);
		spinner2 = (Spinner) this.findViewById(R.id.spinner2);
		updatepop = (Button) this.findViewById(R.id.updatepop);
	}

	@Override
	protected void initPageViewListener() {
		lefBtn.setOnClickListener(this);
		updatepop.setOnClickListener(this);
		spinner2.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				// Keeps the area id and name in step with the chosen row through the parallel
				// lists.
				areaid = idlists.get(position);
				areaname = namelists.get(position);

			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}

		});
		spinner.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				// Inverse of the mapping in process: position 0 sends type 1 and position 1 sends
				// type 2.
				if (position == 0) {
					rectype = 1;
				} else if (position == 1) {
					rectype = 2;
				}

			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}

		});

	}

	@Override
	protected void loadLayout() {
		setContentView(R.layout.opms_updatepeople);
	}

	public void onClick(View v) {
		if (v.getId() == R.id.leftBtn) {
			this.finish();
		} else if (v.getId() == R.id.updatepop) {
			// All fields are trimmed, so whitespace-only input counts as empty; the first empty
			// field shows its dialog and stops the submit.
			recname = name.getText().toString().trim();
			rechotelcode = hotelcode.getText().toString().trim();
			rechotelname = hotelname.getText().toString().trim();
			recsource = source.getText().toString().trim();
			rectime = recommendtime.getText().toString().trim();
			rephone = phone.getText().toString().trim();
			reRecommendArea = recommendArea.getText().toString().trim();
			if ("".equals(recname) || recname == null) {
				Utils.showDialog(this, "推荐人员不能为空");
				return;
			} else if ("".equals(rechotelcode) || rechotelcode == null) {
				Utils.showDialog(this, "酒店编号不能为空");
				return;
			} else if ("".equals(rechotelname) || rechotelname == null) {
				Utils.showDialog(this, "酒店名称不能为空");
				return;
			} else if ("".equals(recsource) || recsource == null) {
				Utils.showDialog(this, "来源不能为空");
				return;
			} else if ("".equals(rephone) || rephone == null) {
				Utils.showDialog(this, "电话号码不能为空");
				return;
			} else if ("".equals(reRecommendArea) || reRecommendArea == null) {
				Utils.showDialog(this, "推荐区域不能为空");
				return;
			}
			// The area comes from spinner2 or from the default set in process, and the type comes
			// from rectype.
			getResuest(recname, rechotelcode, rechotelname, recsource, areaid, areaname, rephone, reRecommendArea);
		}

	}

	// 提交修改后的人员信息
	private void getResuest(String name, String hotelcode, String hotelname, String source, String areaid, String areaname, String phone, String recommendArea) {
		Map<String, String> map = new HashMap<String, String>();
		map.put("phone", phone);
		// The staff ID from the record passed in tells the server which record to update.
		map.put("recommendStaffID", bean.getRecommendStaffID());
		map.put("Source", source);
		map.put("Hotelcode", hotelcode);
		map.put("Hotelname", hotelname);
		map.put("RecommendStaffName", name);
		// rectype is sent as its decimal text, "1" or "2" after a spinner selection.
		map.put("RecommendType", rectype + "");
		map.put("areaid", areaid);
		map.put("areaName", areaname);
		map.put("recommendArea", recommendArea);

		// Posts the map to UpdateRecommendStaffRevision; the reply is parsed into a CommonBean and
		// handled by successResponse.
		request = new VolleyRequestNethelper(this, OpmsConstans.URL + "UpdateRecommendStaffRevision", map);
		request.setOnResponse(new OnRequestBack() {

			@Override
			public void onResponse(String response) {
				successResponse(Utils.jsonResolve(response, CommonBean.class));
			}

			@Override
			public void onErroResponse(VolleyError error) {
				Utils.showDialog(UpdatePeopleActivity.this, "网络连接异常");
			}
		});
		request.sendRequest();

	}

	protected void successResponse(CommonBean bean) {
		// On result code "1" it shows the server's message, opens RecommnedPeopleActvity2 and
		// closes this screen; otherwise it shows a dialog and stays on the form for correction.
		if ("1".equals(bean.getResultCode())) {
			Toast.makeText(this, bean.getResultMessage(), Toast.LENGTH_SHORT).show();
			startActivity(new Intent(UpdatePeopleActivity.this, RecommnedPeopleActvity2.class));
			UpdatePeopleActivity.this.finish();
		} else {
			Utils.showDialog(this, bean.getResultMessage());

		}
	}

}
