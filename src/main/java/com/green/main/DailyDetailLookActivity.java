/*
 * Shows one sales visit record read-only and lets the user approve or reject it. The record id and
 * title come from the launching intent, and detailRequest sends them with the stored login values.
 * The parsed DailyDetailBean fills the text fields and the photo grid. Photo items go into list,
 * which GridAdapter reads, and their URLs go into urlList, which is passed to GalleryDailyActivity
 * when a photo is tapped. The approve and reject buttons set checkResult to "1" or "2" before
 * requestAuditing sends it.
 */
package com.green.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.green.bean.CommBean;
import com.green.bean.DailyDetailBean;
import com.green.common.Constans;
import com.green.nethelper.VolleyRequestNethelper;
import com.green.utils.SLoginState;
import com.green.utils.Utils;
import com.jalriro.secretary.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 查看历史拜访详情
 */
public class DailyDetailLookActivity extends Activity implements View.OnClickListener {

	private VolleyRequestNethelper requestNethelper;
	private TextView title,starttime,endtime,fanggeEdit,companyNameEdit,contactsEdit,postEdit,phoneEdit,adressEdit;
	private String salesDailyId;//拜访计划详情的id
	private ImageView back;
	private GridView gridView;
	/**
	 * This same list object is given to GridAdapter, so items appended here are what the grid
	 * shows.
	 */
	private ArrayList<DailyDetailBean.ResponseData.SalesDailyInfoDetail.PhotoList> list =new ArrayList<DailyDetailBean.ResponseData.SalesDailyInfoDetail.PhotoList>();//拜访详情的提交
	private GridAdapter adapter;
	private String VisitAtition="";//拜访详情的标题

	private LinearLayout ifpasslinear,adressLinear;
	private RelativeLayout passLayout,nopassLayout;
	
	private ImageLoader loader;
	private TextView resultEdit;
	//审核参数
	private String checkResult;//审核的结果 1通过2不通过
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_daily_detail_look);
		if (getIntent() !=null) {
			// Missing extras leave salesDailyId and VisitAtition null; initView then sends the
			// detail request with that id.
			salesDailyId=getIntent().getStringExtra("salesDailyId");
			VisitAtition=getIntent().getStringExtra("VisitAtition");
		}
		initView();
	}

	private void initView() {

		title=(TextView)findViewById(R.id.title);
		back=(ImageView)findViewById(R.id.leftImg);
		title.setText(VisitAtition);
		gridView=(GridView)findViewById(R.id.scdetaillook2);
		starttime=(TextView)findViewById(R.id.dailydetaillook_starttime);//开始时间
		endtime=(TextView)findViewById(R.id.dailydetaillook_endtime);//结束时间
		fanggeEdit=(TextView)findViewById(R.id.dailydetaillook_fangge);//坊格
		companyNameEdit=(TextView)findViewById(R.id.dailydetaillook_companyname);//拜访公司名称
		contactsEdit=(TextView)findViewById(R.id.dailydetaillook_contacts);//联系人名称
		postEdit=(TextView)findViewById(R.id.dailydetaillook_post);//职务
		phoneEdit=(TextView)findViewById(R.id.dailydetaillook_phone);//联系方式
        adressEdit=(TextView)findViewById(R.id.dailydetaillook_adress);//会议地点
        resultEdit=(TextView)findViewById(R.id.dailydetaillook_result);//拜访结果
        adressLinear=(LinearLayout)findViewById(R.id.dailyadressdetail_linear);
        ifpasslinear=(LinearLayout)findViewById(R.id.dailylookpasslinear);
        passLayout=(RelativeLayout)findViewById(R.id.dailylookpass);
        nopassLayout=(RelativeLayout)findViewById(R.id.dailylooknopass);


		// For this fixed phone-visit title, the address row and photo grid start hidden; a later
		// detail response can still show the grid if the first photo has a URL.
		if("电话回访".equals(VisitAtition)){
			adressLinear.setVisibility(View.GONE);
			gridView.setVisibility(View.GONE);
		}
        detailRequest();
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                Intent intent = new Intent(DailyDetailLookActivity.this,GalleryDailyActivity.class);
                // The gallery gets urlList and the tapped index; urlList stays empty until the
                // detail response has been handled.
                intent.putExtra("list", urlList);
                intent.putExtra("ID", position);
                startActivity(intent);
            }
        });
        back.setOnClickListener(this);
        passLayout.setOnClickListener(this);
        nopassLayout.setOnClickListener(this);
	}

    /**
     * Builds the parameters from the record id plus the stored hotel code, user id and password,
     * then sends the request; the parsed DailyDetailBean selects the matching susccessResponse
     * overload.
     */
    private void detailRequest(){
    	Map<String, String> params =new HashMap<String, String>();
        params.put("salesDailyId", salesDailyId);
        params.put("hotelCode", SLoginState.getUSER_HotelId(this));
        params.put("loginPersonId", SLoginState.getUSER_Rember_S(this));
        params.put("password", SLoginState.getUserPassword(this));
        requestNethelper=new VolleyRequestNethelper(this, Constans.URL_LC+"SalesDaily/GetSalesDailyInfoDetail", params);
        requestNethelper.setOnResponse(new VolleyRequestNethelper.OnRequestBack() {
			
			@Override
			public void onResponse(String result) {
				// A null bean does nothing in susccessResponse. onErroResponse shows an error
				// dialog.
				susccessResponse(Utils.jsonResolve(result, DailyDetailBean.class));
				
			}
			
			@Override
			public void onErroResponse(VolleyError error) {
				Utils.showDialog(DailyDetailLookActivity.this, "网络请求失败，请稍后重试");
				
			}
		});
        requestNethelper.sendRequest();
    }
    
    /**
     * Fills the views only when the result is "0" and the start time is non-empty, so a "0" result
     * with an empty start time changes nothing; any other result shows the server message in a
     * dialog.
     */
    private void susccessResponse(DailyDetailBean bean){
    	if (bean !=null) {
			if ("0".equals(bean.getResult())) {
				if (bean.getResponseData().getSalesDailyInfoDetail().getStartTime()!=null&&bean.getResponseData().getSalesDailyInfoDetail().getStartTime().length()>0) {
					starttime.setText(bean.getResponseData().getSalesDailyInfoDetail().getStartTime());
					endtime.setText(bean.getResponseData().getSalesDailyInfoDetail().getEndTime());//结束时间
					fanggeEdit.setText(bean.getResponseData().getSalesDailyInfoDetail().getPane());//坊格
					companyNameEdit.setText(bean.getResponseData().getSalesDailyInfoDetail().getVisitFirmName());//拜访公司名称
					contactsEdit.setText(bean.getResponseData().getSalesDailyInfoDetail().getContacts());//联系人名称
					phoneEdit.setText(bean.getResponseData().getSalesDailyInfoDetail().getTelePhone());//联系电话
					postEdit.setText(bean.getResponseData().getSalesDailyInfoDetail().getJob());//职务
					resultEdit.setText(bean.getResponseData().getSalesDailyInfoDetail().getResult());//拜访结果
					adressEdit.setText(bean.getResponseData().getSalesDailyInfoDetail().getMeetingPoint());//会议地点


					//GridView的
					if (bean.getResponseData().getSalesDailyInfoDetail().getPhotoList()!=null&&bean.getResponseData().getSalesDailyInfoDetail().getPhotoList().length>0) {
						for (int i = 0; i < bean.getResponseData().getSalesDailyInfoDetail().getPhotoList().length; i++) {
							list.add(bean.getResponseData().getSalesDailyInfoDetail().getPhotoList()[i]);
						}
						// Only the first photo's URL decides grid visibility: if the first has an
						// empty URL and the second has one, the whole grid is hidden.
						if (list.get(0).getPhotoUrl()!=null&&list.get(0).getPhotoUrl().length()>0) {
							gridView.setVisibility(View.VISIBLE);
						}else {
							gridView.setVisibility(View.GONE);
						}
						// The adapter is created once over list and is only reattached on later
						// responses.
						if (adapter==null) {
							adapter=new GridAdapter(list, DailyDetailLookActivity.this);
							gridView.setAdapter(adapter);
						}else {
							gridView.setAdapter(adapter);
						}
                        // URLs are gathered in list order, so a grid position indexes the matching
                        // URL in urlList for the gallery.
                        for (int j = 0; j < list.size(); j++) {
                            urlList.add(list.get(j).getPhotoUrl());
                        }
					}else {
						gridView.setVisibility(View.GONE);
					}
				}
			}else {
				Utils.showDialog(DailyDetailLookActivity.this,bean.getMessage());
			}
		}
    }
    private ArrayList<String> urlList = new ArrayList<String>();
	/**
	 * Grid adapter with one image cell per photo item; it stores the list reference it is given,
	 * so changes the activity makes to that list show up here.
	 */
	public class GridAdapter extends BaseAdapter{
		private List<DailyDetailBean.ResponseData.SalesDailyInfoDetail.PhotoList> list =new ArrayList<DailyDetailBean.ResponseData.SalesDailyInfoDetail.PhotoList>();
		private Context context;
		private LayoutInflater inflater;
		public GridAdapter(List<DailyDetailBean.ResponseData.SalesDailyInfoDetail.PhotoList> list, Context context) {
			this.list = list;
			this.context = context;
			this.inflater= LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public Object getItem(int position) {
			return list.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// Rows are recycled through a ViewHolder kept in the view's tag, so findViewById runs
			// only when a new row is inflated.
			if(convertView == null)
			{
				convertView = inflater.inflate(R.layout.item_published_grida, null);
				holder = new ViewHolder();
				holder.image = (ImageView)convertView.findViewById(R.id.item_grida_image);

				convertView.setTag(holder);
			}else
			{
				holder = (ViewHolder)convertView.getTag();
			}
			// Takes the shared ImageLoader instance and stores it in the activity's loader field
			// on every bind.
			loader=ImageLoader.getInstance();
			// No image is loaded for an empty URL, so a reused row is cleared instead.
			if (list.get(position).getPhotoUrl()!=null&&list.get(position).getPhotoUrl().length()>0) {
				loader.displayImage(list.get(position).getPhotoUrl(), holder.image);
			}else {
				loader.cancelDisplayTask(holder.image);
				holder.image.setImageDrawable(null);
			}
			return convertView;
		}

		public class ViewHolder
		{
			public ImageView image;
		}
	}

	@Override
	public void onClick(View v) {
		// Approve and reject store checkResult first, because requestAuditing reads that field.
		switch (v.getId()) {
		case R.id.leftImg:
			finish();
			break;
		case R.id.dailylookpass:  //通过
			checkResult="1";
			requestAuditing();
			break;
		case R.id.dailylooknopass://不通过
			checkResult="2";
			requestAuditing();
			break;
		}
	}
	/**
	 * Sends checkResult with the record id, the current user as checker, the hotel code and the
	 * password; the response is parsed as a CommBean, which selects the other susccessResponse
	 * overload.
	 */
	public void requestAuditing(){
    	Map<String, String> params =new HashMap<String, String>();
        params.put("salesDailyId", salesDailyId);//拜访计划id
        params.put("checkPersonId", SLoginState.getUSER_Rember_S(this));//审核人的负责人Id
        params.put("checkResult", checkResult);//审核结果
        params.put("hotelCode", SLoginState.getUSER_HotelId(this));//用户所选择的酒店的Id
        params.put("password", SLoginState.getUserPassword(this));//用户的密码
    	requestNethelper = new VolleyRequestNethelper(this, Constans.URL_LC+"SalesDaily/CheckSalesDailyInfo", params);
    	requestNethelper.setOnResponse(new VolleyRequestNethelper.OnRequestBack() {
			
			@Override
			public void onResponse(String result) {
				susccessResponse(Utils.jsonResolve(result, CommBean.class));
			}
			
			@Override
			public void onErroResponse(VolleyError error) {
				Utils.showDialog(DailyDetailLookActivity.this, "审核提交失败，请稍后重试");
				
			}
		});
    	requestNethelper.sendRequest();
	}
	/**
	 * On a "0" result, checkResult is written as "state" into the intent that started this screen
	 * and returned with RESULT_OK; a null bean is ignored, and any other result shows the server
	 * message.
	 */
	private void susccessResponse(CommBean bean){
    	if (bean !=null) {
			if ("0".equals(bean.getResult())) {
				getIntent().putExtra("state", checkResult);
				setResult(RESULT_OK, getIntent());
				finish();
			}else {
				Utils.showDialog(DailyDetailLookActivity.this,bean.getMessage());
			}
		}
    }
}
