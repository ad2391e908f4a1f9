/*
 * Fetches the current hotel's room status from the server and shows it as a bold total-rooms line
 * plus an eight-cell grid of figures. requestdata posts the logged-in user's hotel code, and its
 * callback hands the parsed bean to susccessResponse. susccessResponse builds styled strings into
 * the shared list field and gives that list to HotelStateGridAdapter. The response handler writes
 * into mStvTotalNum and gridview, so initPageView must have bound them before a response arrives.
 * The header text button opens a date picker prepared with today's date.
 */
package com.green.main;

import android.app.DatePickerDialog;
import android.app.DatePickerDialog.OnDateSetListener;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.DatePicker;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.coorchice.library.SuperTextView;
import com.google.zxing.R;
import com.green.adapter.HotelStateGridAdapter;
import com.green.bean.HotelStateBean;
import com.green.common.Constans;
import com.green.nethelper.VolleyRequestNethelper;
import com.green.nethelper.VolleyRequestNethelper.OnRequestBack;
import com.green.utils.SLoginState;
import com.green.utils.Utils;
import com.green.widget.MyGridView;
import com.jalriro.secretary.R.id;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.Map;

public class OwnerHotelSateActivity extends BaseActivity implements OnClickListener {

	private TextView titletv;
	private RelativeLayout leftBtn;
	private TextView righttxt;
	
	private MyGridView gridview;
	private SuperTextView mStvTotalNum;
	
	private VolleyRequestNethelper request;
	/**
	 * Grid cell values in display order. The adapter receives this same list, so the order of adds
	 * in susccessResponse fixes which cell each value lands in.
	 */
	private ArrayList<SpannableString> list = new ArrayList<SpannableString>();
	
	/**
	 * The year, month and day fields hold the date captured in initPageView and serve only as the
	 * picker's initial date.
	 */
	private DatePickerDialog dateDialog;  
	private int year;  
	private int monthOfYear;  
	private int dayOfMonth;
	
	@Override
	protected void process(Bundle arg0) {
		requestdata();
	}
	
	private void requestdata(){
		// LinkedHashMap keeps parameters in insertion order; the only one is the hotel code from
		// the stored login state.
		Map<String, Object> vpms = new LinkedHashMap<String, Object>();
		vpms.put("HotelCode", SLoginState.getUSER_HotelId(this));
		request = new VolleyRequestNethelper(this, Constans.URL_LC + "Hotel/GetHotelStatus", vpms);
		request.setOnResponse(new OnRequestBack() {

			@Override
			public void onResponse(String result) {
				// The parsed body goes straight to susccessResponse, which does nothing for a null
				// bean.
				susccessResponse(Utils.jsonResolve(result, HotelStateBean.class));
			}

			@Override
			public void onErroResponse(VolleyError result) {
				// Any Volley failure shows the same fixed network-error dialog, and the request is
				// not sent again.
				Utils.showDialog(OwnerHotelSateActivity.this, "网络连接异常");
			}

		});
		request.sendRequest();
	}
	
	protected void susccessResponse(HotelStateBean bean) {
		if (bean != null) {
			// A result of "0" marks success. Any other value shows the server's message in a toast
			// and leaves the view unchanged.
			if ("0".equals(bean.getResult())) {
				SpannableStringBuilder titleText = new SpannableStringBuilder();  
				titleText.append("总房数 ");  
				// The bold span starts after the 4-character prefix. For a total of "120" the text
				// is "总房数 120", and only indices 4 to 7 are bolded, leaving the label regular.
				int start = titleText.length(); 
				
				titleText.append(bean.getResponseData().getTotalRoomNumber());  
				titleText.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), start, titleText.length(),  
				        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				
				mStvTotalNum.setText(titleText);

				// The first two cells, available and repair counts, carry no colour span.
				list.add(new SpannableString(bean.getResponseData().getAvailableRoomNumber()));
				list.add(new SpannableString(bean.getResponseData().getRepairRoomNumber()));
				
				SpannableString s5 = new SpannableString(bean.getResponseData().getAvailableNightRoom());
				ForegroundColorSpan span5 = new ForegroundColorSpan(Color.parseColor("#27BA69"));
				s5.setSpan(span5,0,s5.length(),Spannable.SPAN_INCLUSIVE_INCLUSIVE);
				list.add(s5);
				
				SpannableString s6 = new SpannableString(bean.getResponseData().getOccupancyNightRoom());
				ForegroundColorSpan span6 = new ForegroundColorSpan(Color.parseColor("#FF9B51"));
				s6.setSpan(span6,0,s6.length(),Spannable.SPAN_INCLUSIVE_INCLUSIVE);
				list.add(s6);
				
				SpannableString s7 = new SpannableString(bean.getResponseData().getRevenue());
				ForegroundColorSpan span7 = new ForegroundColorSpan(Color.parseColor("#FF4F3F"));
				s7.setSpan(span7,0,s7.length(),Spannable.SPAN_INCLUSIVE_INCLUSIVE);
				list.add(s7);
				
				SpannableString s8 = new SpannableString(bean.getResponseData().getAverageRoomRate());
				// Reuses the revenue colour span, so the average rate shows in the same colour as
				// revenue.
				s8.setSpan(span7,0,s8.length(),Spannable.SPAN_INCLUSIVE_INCLUSIVE);
				list.add(s8);
				
				// Rates arrive as fractions and are shown as percentages with two decimals:
				// "0.8567" becomes 85.67 and then "85.67%". String.format uses the default locale,
				// so the decimal separator can differ by device.
				if(bean.getResponseData().getActualUseRate()!= null&&
						bean.getResponseData().getActualUseRate().length()>0){
					float a= Float.parseFloat(bean.getResponseData().getActualUseRate())*100;
					String b = String.format("%.2f", a);
					SpannableString s9 = new SpannableString(b+"%");
					ForegroundColorSpan span9 = new ForegroundColorSpan(Color.parseColor("#32A3E0"));
					s9.setSpan(span9,0,s9.length(),Spannable.SPAN_INCLUSIVE_INCLUSIVE);
					list.add(s9);	
				}else{
					// A single space keeps the cell count at eight when the rate is missing, so
					// the later cell does not shift into this position.
					list.add(new SpannableString(" "));	
				}
				
				if(bean.getResponseData().getMaxUseRate()!=null&&
						bean.getResponseData().getMaxUseRate().length()>0){
					float a= Float.parseFloat(bean.getResponseData().getMaxUseRate())*100;
					String b = String.format("%.2f", a);
					SpannableString s10 = new SpannableString(b+"%");
					ForegroundColorSpan span10 = new ForegroundColorSpan(Color.parseColor("#32A3E0"));
					s10.setSpan(span10,0,s10.length(),Spannable.SPAN_INCLUSIVE_INCLUSIVE);
					list.add(s10);
				}else{
					list.add(new SpannableString(" "));	
				}
				
				// The adapter is built over the same list field that was just filled.
				gridview.setAdapter(new HotelStateGridAdapter(OwnerHotelSateActivity.this,list));
			}else {
				ToastUtils.showShort(bean.getMessage());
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
		titletv=(TextView) findViewById(R.id.title);
		titletv.setText("酒店状态");
		leftBtn=(RelativeLayout) findViewById(id.leftBtn);
		gridview=(MyGridView) findViewById(id.gridview);
		righttxt=(TextView) findViewById(id.righttxt);
		mStvTotalNum=(SuperTextView) findViewById(id.stv_total_room_num);
		
		Drawable drawableLeft = getResources().getDrawable(com.jalriro.secretary.R.drawable.icon_room);
		// setCompoundDrawables uses the drawable's bounds exactly as set, so the icon is sized
		// here to 18 dp square; without bounds it would not be drawn at a visible size.
		drawableLeft.setBounds(0, 0, ConvertUtils.dp2px(18), ConvertUtils.dp2px(18));
		mStvTotalNum.setCompoundDrawables(drawableLeft, null, null, null);
		// This padding value is in pixels, not dp.
		mStvTotalNum.setCompoundDrawablePadding(15);
			
		righttxt.setText("日期");
		
		// 获取当前的年、月、日  
		Calendar calendar = Calendar.getInstance();  
		year = calendar.get(Calendar.YEAR);  
		// Calendar.MONTH is zero-based, the same convention DatePickerDialog uses for its initial
		// month.
		monthOfYear = calendar.get(Calendar.MONTH);  
		dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);

		dateDialog = new DatePickerDialog(OwnerHotelSateActivity.this,new OnDateSetListener() {  
            @Override  
            public void onDateSet(DatePicker view, int year,int monthOfYear, int dayOfMonth) {  
            }  
        }, year, monthOfYear, dayOfMonth);  
	}

	@Override
	protected void loadLayout() {
		setContentView(com.jalriro.secretary.R.layout.ownerhotelsate);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case id.leftBtn:
			finish();
			break;
		case id.righttxt:
			// Shows the single dialog instance built in initPageView.
			dateDialog.show();
			break;
		default:
			break;
		}
	}

}
