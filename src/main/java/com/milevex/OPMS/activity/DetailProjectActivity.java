/*
 * Shows the details of one recommended project fetched from the server. process reads the
 * "recommendItemID" extra and calls getResuest, which posts it to GetRecommendItemDetail. The
 * response JSON is parsed into a DetailProjectItemBean and passed to successResponse. That method
 * fills the text views, turns the state code into a label, formats the recommend date and loads up
 * to two photos. The photo URLs it keeps are what onClick hands to ShowPhotoActivity when an image
 * is tapped.
 */
package com.milevex.OPMS.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.green.main.BaseActivity;
import com.jalriro.secretary.R;
import com.milevex.OPMS.bean.DetailProjectItemBean;
import com.milevex.OPMS.nethelper.VolleyRequestNethelper;
import com.milevex.OPMS.util.OpmsConstans;
import com.milevex.OPMS.util.Utils;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;

/**
 * 类描述：推荐项目详情
 */
public class DetailProjectActivity extends BaseActivity implements View.OnClickListener{
	private RelativeLayout leftBtn;
	private TextView title;
	private TextView name;
	private TextView recpeople;
	private TextView recpeoplephone;
	private TextView recstate;
	private TextView recname;
	private TextView source;
	private TextView recommendtime;
	private VolleyRequestNethelper request;
	private ImageView imageView1;
	private ImageView imageView2;
	
	private String recommendItemID;
	
	/**
	 * Start empty so that tapping an image before its URL has been stored passes "" to
	 * ShowPhotoActivity, not null.
	 */
	private String img1_url = "";
	private String img2_url = "";

	@Override
	protected void process(Bundle savedInstanceState) {
		if(getIntent() != null){
			// If the extra is absent, recommendItemID stays null and is still put into the request
			// parameters.
			recommendItemID = getIntent().getStringExtra("recommendItemID");
		}
		getResuest();
	}

	/**
	 * 方法描述：获取项目详情
	 */
	private void getResuest() {
		Map<String, String> param = new HashMap<String, String>();
		param.put("recommendItemID", recommendItemID);
		// The endpoint name is appended to the shared base URL, and the item ID is the only
		// parameter.
		request = new VolleyRequestNethelper(this, OpmsConstans.URL + "GetRecommendItemDetail", param);
		request.setOnResponse(new VolleyRequestNethelper.OnRequestBack() {
			
			@Override
			public void onResponse(String json) {
				Log.e("wwww", json);
				// A network failure only shows a dialog and leaves every field blank; there is no
				// retry.
				DetailProjectItemBean bean = Utils.jsonResolve(json, DetailProjectItemBean.class);
				successResponse(bean);
			}
			
			@Override
			public void onErroResponse(VolleyError error) {
				Utils.showDialog(DetailProjectActivity.this, "网络连接异常");
			}
		});
		request.sendRequest();
	}

	@Override
	protected void initPageView() {
		leftBtn = (RelativeLayout)this.findViewById(R.id.leftBtn);
		title = (TextView)this.findViewById(com.google.zxing.R.id.title);
		title.setText("项目详情");
		name = (TextView)this.findViewById(R.id.name);
		recpeople = (TextView)this.findViewById(R.id.recpeople);
		recpeoplephone = (TextView)this.findViewById(R.id.recpeoplephone);
		recstate = (TextView)this.findViewById(R.id.recstate);
		recname = (TextView)this.findViewById(R.id.recname);
		source = (TextView)this.findViewById(R.id.source);
		recommendtime = (TextView)this.findViewById(R.id.recommendtime);
		
		imageView1=(ImageView)findViewById(R.id.detail_people_img1);
		imageView2=(ImageView)findViewById(R.id.detail_people_img2);

	}

	@Override
	protected void initPageViewListener() {
		leftBtn.setOnClickListener(this);
		imageView1.setOnClickListener(this);
		imageView2.setOnClickListener(this);

	}

	@Override
	protected void loadLayout() {
		setContentView(R.layout.opms_detailprojectitem);
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.leftBtn:
			finish();
			break;

		case R.id.detail_people_img1:
			Intent intent1 = new Intent(this, ShowPhotoActivity.class);
			intent1.putExtra("photoUrl", img1_url);
			startActivity(intent1);
			break;

		case R.id.detail_people_img2:
			Intent intent2 = new Intent(this, ShowPhotoActivity.class);
			intent2.putExtra("photoUrl", img2_url);
			startActivity(intent2);
			break;


		default:
			
			break;
		}
	}

	protected void successResponse(DetailProjectItemBean bean) {
		
		// Only result code "1" fills the page; any other code shows the server's result message in
		// a dialog instead.
		if("1".equals(bean.getResultCode())){
			name.setText(bean.getResponseContent().getRecommendItemName());
			String data = bean.getResponseContent().getContactPeople();
			// The contact person is set only when it is non-null and non-empty; otherwise the
			// layout's default text stays in place.
			if(!"".equals(data) && data != null){
				recpeople.setText(data);
			}
			recpeoplephone.setText(bean.getResponseContent().getContactWay());
			data = bean.getResponseContent().getState();
			// State codes map as "0" pending review, "1" approved and "2" rejected; any other
			// value, including null, blanks the label.
			if("0".equals(data)){
				data = "待审核";
			}else if("1".equals(data)){
				data = "审核通过";
			}else if("2".equals(data)){
				data = "审核不通过";
			}else{
				data = "";
			}
			
			recstate.setText(data);
			recname.setText(bean.getResponseContent().getRecommendUserTrueName());
			source.setText(bean.getResponseContent().getAddress());
			data = bean.getResponseContent().getRecommendDate();
			// 取出日期字符串中的毫秒时间戳
			data = data.substring(6, 19);
			// substring(6, 19) keeps the 13 characters at indices 6 through 18. These are parsed
			// as milliseconds since the epoch and formatted as year-month-day in the device's
			// default time zone. A date string shorter than 19 characters, or with non-digits in
			// that span, throws here.
			SimpleDateFormat format= new SimpleDateFormat("yyyy-MM-dd");
			data = format.format(Long.parseLong(data));
			recommendtime.setText(data);
			
			// The first image shows only if its URL is non-empty. The second shows only if a
			// second entry exists with a non-empty URL. Each URL is kept so the click handler can pass it on.
			if(bean.getResponseContent().getImages().length != 0){
				if(bean.getResponseContent().getImages()[0].getPhotoUrl() != null && 
								bean.getResponseContent().getImages()[0].getPhotoUrl().length() > 0){
					imageView1.setVisibility(View.VISIBLE);
					img1_url = bean.getResponseContent().getImages()[0].getPhotoUrl();
					Picasso.with(this).load(img1_url).into(imageView1);
				}
				if(bean.getResponseContent().getImages().length > 1
						&& bean.getResponseContent().getImages()[1].getPhotoUrl() != null
						&& bean.getResponseContent().getImages()[1].getPhotoUrl().length() > 0){
					imageView2.setVisibility(View.VISIBLE);
					img2_url = bean.getResponseContent().getImages()[1].getPhotoUrl();
					Picasso.with(this).load(img2_url).into(imageView2);
				}
			}
		}else{
			Utils.showDialog(this, bean.getResultMessage());
		}

	}



}
