/*
 * Provides a filter screen whose choices are sent back to the calling screen as a result Bundle.
 * On start, the user's area level from LoginState decides which area list is fetched first. The
 * areas returned fill the top spinner, and choosing one loads its children into the second
 * spinner; choosing one of those loads the third. Each level keeps its beans in list, list2 and
 * list3 and its chosen id in bigAreaId, middleAreaId and smallAreaId. The commit button maps those
 * ids onto bigArea, middleArea and smallArea according to the area level, adds the dates, name and
 * the two status spinners, and finishes with result code RESULT_PEOPLE.
 */
package com.milevex.OPMS.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.green.main.BaseActivity;
import com.jalriro.secretary.R;
import com.milevex.OPMS.bean.PeopleAreaBean;
import com.milevex.OPMS.bean.PeopleAreaBean.ResponseContent;
import com.milevex.OPMS.nethelper.VolleyRequestNethelper;
import com.milevex.OPMS.util.DatePickerUtil;
import com.milevex.OPMS.util.LoginState;
import com.milevex.OPMS.util.OpmsConstans;
import com.milevex.OPMS.util.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 筛选
 * */
public class ToChoiseActivity extends BaseActivity implements OnClickListener{

	private RelativeLayout leftBtn;
	private TextView title,righttxt2,searchByperson;//right
	/**
	 * Replaced by every area fetch, so it only ever refers to the most recently sent request.
	 */
	private VolleyRequestNethelper request;
	ArrayAdapter<String> provinceAdapter=null;
	ArrayAdapter<String> cityAdapter=null;
	ArrayAdapter<String> countyAdapter=null;

	private Spinner provinceSpinner=null;
	private Spinner citySpinner=null;
	private Spinner countySpinner=null;
	/**
	 * Spinner item texts read when commit is pressed; "请选择" means no choice was made at that
	 * level.
	 */
	private String provincetxt;
	private String citytxt;
	private String countrytxt;
	/**
	 * Area level string from LoginState; commit handles "0", "1", "2" and "3", and any other value
	 * leaves the three area filters unchanged.
	 */
	private String arealeaval;//用户区域
	/**
	 * Display strings built from the area lists; city and country only ever hold a single "请选择"
	 * placeholder.
	 */
	private String[] dataprovince,datacity,datacounty;
	private String[][] city;
	private String[][][] country;
	/**
	 * Top-level beans, stored with no placeholder, so top spinner positions index this list
	 * directly.
	 */
	private List<ResponseContent> list=new ArrayList<ResponseContent>();
	/**
	 * Second and third level beans; their spinners show "请选择" first, so spinner position p maps to
	 * index p-1 here.
	 */
	private List<ResponseContent> list2=new ArrayList<ResponseContent>();
	private List<ResponseContent> list3=new ArrayList<ResponseContent>();

	/**推荐结果的搜索关键字*/
	private String bigArea="";
	/**
	 * Filter values put into the result Bundle; an empty string means no filter on that field.
	 */
	private String middleArea="";
	private String smallArea="";
	private String staffName="";
	private String beginTime="";
	private String endTime="";
	private String recommendState="";
	private String RecommendType="";



	private Spinner spinner_checkstate,spinner_recommendtype;
	private ArrayAdapter<String> checkstateadapter;
	private ArrayAdapter<String> recommendtypeadapter ;
	/**
	 * Spinner labels whose positions become recommendState codes in the selection listener.
	 */
	private final static String [] checkstatearry={"全部","待审核","审核通过","审核不通过","审核中"};
	private final static String [] recommendtypearry={"全部","内部推荐","外部推荐"};

	/**
	 * Ids of the currently chosen area at each spinner, kept as strings and copied into the area
	 * filters on commit.
	 */
	private String bigAreaId="";
	private String middleAreaId="";
	private String smallAreaId="";

	@Override
	protected void initPageViewListener() {
		leftBtn.setOnClickListener(this);
		spinner_checkstate.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1, int position,
					long arg3) {
				// "全部" clears the filter; other positions are shifted down by one, so "审核通过" at
				// position 2 sends "1".
				if(position==0){
					recommendState="";
				}else{
					recommendState=""+(position-1);
				}

			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {

			}
		});
		spinner_recommendtype.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1, int position,
					long arg3) {
				// Unlike the check-state spinner, the position is sent unshifted: "内部推荐" at
				// position 1 sends "1", "外部推荐" sends "2".
				if(position==0){

					RecommendType="";
				}else{
					RecommendType=""+(position);

				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {

			}
		});



		countySpinner.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {
					@Override
					public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long arg3) {
						// Position 0 is the "请选择" placeholder, so list3 is read at position-1; for
						// example, position 2 maps to list3.get(1).
						if(position==0){
							smallAreaId = "";
						}else{
							int	id = list3.get(position-1).getId();
							smallAreaId = id+"";
						}

					}
					@Override
					public void onNothingSelected(AdapterView<?> arg0) {

					}
				});
	}

	@Override
	protected void process(Bundle savedInstanceState) {
		// Level "0" starts from the root of the area tree (parent id "0"); every other level
		// fetches the areas bound to the logged-in user id.
		arealeaval=LoginState.getUSER_AreaLeval(ToChoiseActivity.this);
		if("0".equals(arealeaval)){
			getdatarea();
		}else{
			getResuest();
		}

	}

	/**
	 * Both initial fetches feed successResponse, so the top spinner is filled the same way
	 * whichever one runs.
	 */
	private void getdatarea() {
		Map<String, String> params=new HashMap<String, String>();
		params.put("areaID", "0");
		request=new VolleyRequestNethelper(this, OpmsConstans.URL+"GetAreainfoListByParentid", params);
		request.setOnResponse(new VolleyRequestNethelper.OnRequestBack() {
			@Override
			public void onResponse(String result) {
				// Parsed into PeopleAreaBean; result code and content are checked in
				// successResponse.
				PeopleAreaBean object = Utils.jsonResolve(result,
						PeopleAreaBean.class);
				successResponse(object);
			}

			@Override
			public void onErroResponse(VolleyError error) {
				// On a network error the spinners keep their current adapters.
				Utils.showDialog(ToChoiseActivity.this, "网络连接异常");
			}
		});
		request.sendRequest();
	}

	private void getResuest() {
		Map<String, String> params=new HashMap<String, String>();
		params.put("userid",  LoginState.getUSER_UserId(ToChoiseActivity.this));
		request=new VolleyRequestNethelper(this, OpmsConstans.URL+"GetAreainfoListByUserID", params);
		request.setOnResponse(new VolleyRequestNethelper.OnRequestBack() {
			@Override
			public void onResponse(String result) {
				PeopleAreaBean object = Utils.jsonResolve(result,
						PeopleAreaBean.class);
				successResponse(object);
			}

			@Override
			public void onErroResponse(VolleyError error) {
				Utils.showDialog(ToChoiseActivity.this, "网络连接异常");
			}
		});
		request.sendRequest();
	}

	@Override
	protected void initPageView() {
		leftBtn=(RelativeLayout) this.findViewById(R.id.leftBtn);
		title=(TextView) this.findViewById(com.google.zxing.R.id.title);
		title.setText("筛选");

		provinceSpinner=(Spinner)this.findViewById(R.id.spin_province);
		citySpinner=(Spinner)this.findViewById(R.id.spin_city);
		countySpinner=(Spinner)this.findViewById(R.id.spin_county);
		searchByperson=(TextView) this.findViewById(R.id.searchByperson);

		spinner_checkstate=(Spinner)this.findViewById(R.id.spinner_checkstate);
		// Both status spinners start on position 0, "全部", which leaves their filters empty.
		checkstateadapter=new ArrayAdapter<String> (this,android.R.layout.simple_spinner_item, checkstatearry);
		spinner_checkstate.setAdapter(checkstateadapter);
		spinner_checkstate.setSelection(0,true);

		spinner_recommendtype=(Spinner)this.findViewById(R.id.spinner_recommendtype);
		spinner_checkstate=(Spinner)this.findViewById(R.id.spinner_checkstate);
		recommendtypeadapter=new ArrayAdapter<String> (this,android.R.layout.simple_spinner_item, recommendtypearry);
		spinner_recommendtype.setAdapter(recommendtypeadapter);
		spinner_recommendtype.setSelection(0,true);

		// Until a top-level area is chosen and its children arrive, the lower spinners offer only
		// the "请选择" placeholder.
		city		=new String[][]{{"请选择"}};
		String[][][] placeholderCounty	=new String[][][]{{{"请选择" } }};
		cityAdapter=new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, city[0]);
		citySpinner.setAdapter(cityAdapter);
		citySpinner.setSelection(0,true);
		countyAdapter=new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, placeholderCounty[0][0]);
		countySpinner.setAdapter(countyAdapter);
		countySpinner.setSelection(0,true);
		final EditText seachData=(EditText) this.findViewById(R.id.searchByData);
		final EditText seachEndData=(EditText) this.findViewById(R.id.searchByEndData);
		final EditText text2=(EditText) this.findViewById(R.id.searchByperson);
		// Tapping a date field passes that same field to DatePickerUtil.initDatePicker1; commit
		// later reads its text as beginTime or endTime.
		seachData.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				DatePickerUtil.initDatePicker1(ToChoiseActivity.this, seachData);
			}
		});
		seachEndData.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				DatePickerUtil.initDatePicker1(ToChoiseActivity.this, seachEndData);			}
		});

		provinceSpinner.setOnItemSelectedListener(new Spinner.OnItemSelectedListener(){
			public void onItemSelected(AdapterView<?> arg0, View arg1, int position,long arg3)  {
				// The province adapter has no placeholder, so position indexes list directly. Each
				// selection loads the child areas of that province and records its id.
				if(list.size()>0 && list!=null){
					// The id is stored every time a top-level area is chosen, because
					// getparentResuest drops any reply whose area id no longer equals bigAreaId.
					int id = list.get(position).getId();
					getparentResuest(id);
					bigAreaId = id+"";
				}
			}
			public void onNothingSelected(AdapterView<?> arg0)  {}
		});
		citySpinner.setOnItemSelectedListener(new Spinner.OnItemSelectedListener(){
			public void onItemSelected(AdapterView<?> arg0, View arg1, int position,long arg3)  {
				if(list2.size()>0 && list2!=null){
					// Position 0 is the placeholder, so no request is made and the county spinner
					// is reset; middleAreaId keeps its old value, but commit ignores it while the
					// city text is "请选择".
					if(position != 0){
						// For example, the third city shown, at position 3, is list2.get(2).
						int id = list2.get(position-1).getId();
						getparentResuest2(id);
						middleAreaId = id+"";
					}else{
						String[][][] placeholder	=new String[][][]{{{"请选择" } }};
						countyAdapter=new ArrayAdapter<String>(ToChoiseActivity.this, android.R.layout.simple_spinner_item, placeholder[0][0]);
						countySpinner.setAdapter(countyAdapter);
						countySpinner.setSelection(0,true);
					}
				}
			}
			public void onNothingSelected(AdapterView<?> arg0)  {}
		});




		RelativeLayout parent=(RelativeLayout) this.findViewById(R.id.parent);

		Button commit=(Button) this.findViewById(R.id.commit_btn);
		Button cancel=(Button) this.findViewById(R.id.cancel_btn);


		cancel.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				finish();
			}
		});

		commit.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// All three adapters hold Strings, so the selected items cast directly.
				provincetxt=(String) provinceSpinner.getSelectedItem();
				citytxt=(String) citySpinner.getSelectedItem();
				countrytxt=(String) countySpinner.getSelectedItem();
				// Levels "0" and "1" use all three spinners as big, middle and small area; a lower
				// level is only sent when a real item, not "请选择", is chosen above and at that
				// level.
				if("0".equals(arealeaval) || "1".equals(arealeaval)){
					if(!"".equals(provincetxt) && provincetxt!=null){
						bigArea = bigAreaId;
						if("请选择".equals(citytxt)){
							middleArea = "";
							smallArea = "";
						}else{
							if(!"".equals(citytxt) && citytxt!=null){
								middleArea = middleAreaId;
								//把countryid值传给待处理的页面
								if("请选择".equals(countrytxt)){
									smallArea = "";
								}else{
									if(!"".equals(countrytxt) && countrytxt!=null){
										smallArea = smallAreaId;
									}
								}
							}
						}
					}
				}else if("2".equals(arealeaval)){
					// At level "2" the top spinner holds middle-level areas, so each id moves down
					// one level: the top id becomes middleArea and the second spinner's id becomes
					// smallArea.
					middleArea = bigAreaId;
					if("请选择".equals(citytxt)){
						smallArea = "";
					}else if(!"".equals(citytxt) && citytxt!=null){
						smallArea = middleAreaId;
					}
				}else if("3".equals(arealeaval)){
					// At level "3" only the top spinner's id is used, as smallArea, and the other
					// two area filters are cleared.
					smallArea = bigAreaId;
					bigArea = "";
					middleArea = "";
				}
				beginTime=seachData.getText().toString().trim();
				endTime=seachEndData.getText().toString().trim();
				// The staff name comes from the searchByperson view found in initPageView.
				staffName=searchByperson.getText().toString().trim();
				Intent data=new Intent(ToChoiseActivity.this,RecommnedPeopleActvity2.class);
				Bundle bundle=new Bundle();
				bundle.putString("bigArea", bigArea);
				bundle.putString("middleArea", middleArea);
				bundle.putString("smallArea", smallArea);
				bundle.putString("beginTime", beginTime);
				bundle.putString("endTime", endTime);
				bundle.putString("staffName", staffName);
				bundle.putString("recommendState", recommendState);
				bundle.putString("RecommendType", RecommendType);

				data.putExtras(bundle);
				// The caller receives the Bundle keys above with result code
				// OpmsConstans.RESULT_PEOPLE.
				setResult(OpmsConstans.RESULT_PEOPLE, data);
				finish();
			}
		});


	}
	@Override
	protected void loadLayout() {
		setContentView(R.layout.opms_item_popwindows_people);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.leftBtn:
			finish();
			break;
		default:
			break;
		}

	}

	//地区
	protected void getparentResuest(int id) {
		// Captured so the reply can be compared with bigAreaId, which may change if another area
		// is chosen before the reply arrives.
		final String areaId=id+"";
		Map<String, String> params=new HashMap<String, String>();
		params.put("areaID", id+"");
		// Uses the same endpoint as getdatarea, with the chosen area id as the parent.
		request=new VolleyRequestNethelper(this, OpmsConstans.URL+"GetAreainfoListByParentid", params);
		request.setOnResponse(new VolleyRequestNethelper.OnRequestBack() {
			@Override
			public void onResponse(String result) {
				// Only the reply for the currently selected province fills the city list.
				if(!areaId.equals(bigAreaId)){
					return;
				}
				PeopleAreaBean object = Utils.jsonResolve(result,PeopleAreaBean.class);
				successResponse2(object);
			}

			@Override
			public void onErroResponse(VolleyError error) {
				Utils.showDialog(ToChoiseActivity.this, "网络连接异常");
			}
		});
		request.sendRequest();


	}


	/**
	 * Appends every returned bean to list, which is not cleared here, then builds the top spinner
	 * from list in order; an empty reply gives an empty top spinner, and a result code other than
	 * "1" shows the server message.
	 */
	protected void successResponse(PeopleAreaBean object) {
		if("1".equals(object.getResultCode())){
			if(object.getResponseContent()!=null && object.getResponseContent().length>0){
				for(int i = 0; i < object.getResponseContent().length; i++){
					list.add(object.getResponseContent()[i]);
				}
			}
			dataprovince = new String[list.size()];
			for(int i = 0; i < dataprovince.length; i++){
				dataprovince[i] = list.get(i).getArea();
			}

			provinceAdapter = new ArrayAdapter<String>(ToChoiseActivity.this, android.R.layout.simple_spinner_item, dataprovince);
			provinceSpinner.setAdapter(provinceAdapter);

		}else{
			Utils.showDialog(ToChoiseActivity.this, object.getResultMessage());
		}
	}

	protected void successResponse2(PeopleAreaBean object) {
		// list2 is emptied before the result code is checked, so stale cities are removed whatever
		// the reply.
		if(list2!=null){
			list2.clear();
		}
		if ("1".equals(object.getResultCode())) {
			if(object.getResponseContent()!=null && object.getResponseContent().length>0){
				for (int i = 0; i < object.getResponseContent().length; i++) {
					list2.add(object.getResponseContent()[i]);
				}
			}
			// Sized one larger for the placeholder: two returned areas A and B give
			// {"请选择","A","B"}.
			datacity=new String[list2.size()+1];
			for(int i = 0; i < datacity.length; i++){
				if(i==0){
					datacity[0] = "请选择";
				}else{
					datacity[i] = list2.get(i-1).getArea();
				}
			}
			// With no children the city spinner is set back to the single placeholder and selected
			// explicitly.
			if(list2.size()==0){
				city		= new String[][]{{"请选择" }};
				cityAdapter = new ArrayAdapter<String>(ToChoiseActivity.this, android.R.layout.simple_spinner_item, city[0]);
				citySpinner.setAdapter(cityAdapter);
				citySpinner.setSelection(0,true);
			}else{
				cityAdapter = new ArrayAdapter<String>(ToChoiseActivity.this, android.R.layout.simple_spinner_item, datacity);
				citySpinner.setAdapter(cityAdapter);
			}
			// Any new city list invalidates the previous county list, so the county spinner is
			// reset to its placeholder.
			country	= new String[][][]{{{"请选择"} }};
			countyAdapter = new ArrayAdapter<String>(ToChoiseActivity.this, android.R.layout.simple_spinner_item, country[0][0]);
			countySpinner.setAdapter(countyAdapter);
			countySpinner.setSelection(0,true);

		}else{
			Utils.showDialog(ToChoiseActivity.this, object.getResultMessage());
		}
	}

	//地区
	protected void getparentResuest2(int id) {
		// Unlike getparentResuest, each reply is handed on without checking it against the
		// currently selected city.
		Map<String, String> params=new HashMap<String, String>();
		params.put("areaID", id+"");
		request=new VolleyRequestNethelper(this, OpmsConstans.URL+"GetAreainfoListByParentid", params);
		request.setOnResponse(new VolleyRequestNethelper.OnRequestBack() {
			@Override
			public void onResponse(String result) {
				PeopleAreaBean object = Utils.jsonResolve(result,PeopleAreaBean.class);
				successResponse3(object);
			}

			@Override
			public void onErroResponse(VolleyError error) {
				Utils.showDialog(ToChoiseActivity.this, "网络连接异常");
			}
		});
		request.sendRequest();
	}

	/**
	 * Works like the city handler, but for the third level. list3 is rebuilt with a placeholder at
	 * index 0, matching the position-1 lookup in the county listener.
	 */
	protected void successResponse3(PeopleAreaBean object) {
		if ("1".equals(object.getResultCode())) {
			// list3 is cleared only when the result code is "1"; otherwise the old county beans
			// stay and the server message is shown.
			if(list3!=null){
				list3.clear();
			}
			if(object.getResponseContent()!=null && object.getResponseContent().length>0){
				for (int i = 0; i < object.getResponseContent().length; i++) {
					list3.add(object.getResponseContent()[i]);
				}
			}
			// Built like datacity: one returned county C gives {"请选择","C"}, and selecting position
			// 1 reads list3.get(0).
			datacounty=new String[list3.size()+1];
			for(int i = 0; i <datacounty.length; i++){
				if(i==0){
					datacounty[0] = "请选择";
				}else{
					datacounty[i] = list3.get(i-1).getArea();
				}
			}
			if(list3.size()==0){
				country=new String[][][]{{{"请选择" } }};
				countyAdapter=new ArrayAdapter<String>(ToChoiseActivity.this, android.R.layout.simple_spinner_item, country[0][0]);
				countySpinner.setAdapter(countyAdapter);
				countySpinner.setSelection(0,true);
			}else{
				countyAdapter=new ArrayAdapter<String>(ToChoiseActivity.this, android.R.layout.simple_spinner_item, datacounty);
				countySpinner.setAdapter(countyAdapter);
			}
		}else{
			Utils.showDialog(ToChoiseActivity.this, object.getResultMessage());
		}
	}

}
