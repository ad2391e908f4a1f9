/*
 * Shows a horizontally scrolling price table: an inflated title row, then one inflated row per
 * ResponseDataBean, each with delete, preview and compare actions. addDataView rebuilds everything
 * from the list it is given and keeps that same list object. As a result, removeDataView's
 * deletions change the caller's list, and later preview clicks see the current contents.
 * setDivider must supply the divider view before addDataView runs; it is hidden while the table
 * shows and made visible again once the list becomes empty.
 */
package com.green.widget;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.green.bean.PriceSetBean.ResponseDataBean;
import com.green.main.HousingPricePreviewActivity;
import com.jalriro.secretary.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class HousingHorizontalScrollView extends HorizontalScrollView {
	private Context context;
	private List<ResponseDataBean> mDataList;
	private OnCompareListener onCompareListener;
	private View divider;

	public HousingHorizontalScrollView(Context context) {
		this(context,null);
	}

	public HousingHorizontalScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initView();
	}
	
	
	
	public void setDivider(View divider) {
		this.divider = divider;
	}

	//添加回调
	public void setOnCompareListener(OnCompareListener onCompareListener){
		this.onCompareListener = onCompareListener;
	}
	
	public void addDataView(List<ResponseDataBean> mDataList){
		// A HorizontalScrollView accepts only one direct child, so the old table is removed before
		// the new one is added at the end.
		removeAllViews();
		//最外层LinearLayout
		LinearLayout linearLayout = new LinearLayout(context);
		linearLayout.setOrientation(LinearLayout.VERTICAL);
		//标题
		LinearLayout titleLayout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.table_title, null);
		linearLayout.addView(titleLayout);
		this.mDataList = mDataList;
		for (ResponseDataBean responseDataBean : mDataList) {
			LinearLayout rowLayout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.table_row, null);
			TextView type = (TextView) rowLayout.findViewById(R.id.type);
			TextView time = (TextView) rowLayout.findViewById(R.id.time);
			TextView price = (TextView) rowLayout.findViewById(R.id.price);
			TextView week = (TextView) rowLayout.findViewById(R.id.week);
			TextView discount = (TextView) rowLayout.findViewById(R.id.discount);
			TextView after_price = (TextView) rowLayout.findViewById(R.id.after_price);
			LinearLayout delete = (LinearLayout) rowLayout.findViewById(R.id.delete_housing);
			LinearLayout preview = (LinearLayout) rowLayout.findViewById(R.id.preview_housing);
			LinearLayout compare = (LinearLayout) rowLayout.findViewById(R.id.compare_housing);
			//填充数据
			type.setText(responseDataBean.getRoomTypeName());
			// The start and end dates are joined by "至" and a line break, so the cell shows them
			// on two lines.
			time.setText(responseDataBean.getStartDate() + "至" + "\n" + responseDataBean.getEndDate());
			price.setText(responseDataBean.getPrice());
			week.setText(responseDataBean.getWeek());
			discount.setText(responseDataBean.getDiscount());
			after_price.setText(responseDataBean.getExpiredPrice());
			//删除
			delete.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Each listener captures the bean of its own row; delete removes entries by
					// that bean's id and then redraws the whole table.
					removeDataView(responseDataBean.getId());					
				}
			});
			//预览
			preview.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(context, HousingPricePreviewActivity.class);
					//准备addPriceSetHis数据
					List<Map<String, String>> addPriceSetHis = new ArrayList<>();
					intent.putExtra("pageFlag", "1");
					intent.putExtra("hotelCode1", responseDataBean.getHotelCode());
					intent.putExtra("roomTypeId1", responseDataBean.getRoomTypeId());
					// Reads the list at click time, so every remaining row, not only the clicked
					// one, is packed into the JSON array of maps sent as addPriceSetHis.
					for (ResponseDataBean dataBean : getmDataList()) {
						Map<String, String> map = new HashMap<String, String>();
						map.put("HotelCode", dataBean.getHotelCode());
						map.put("RoomTypeId", dataBean.getRoomTypeId());
						map.put("RoomTypeName", dataBean.getRoomTypeName());
						map.put("StartDate", dataBean.getStartDate());
						map.put("EndDate", dataBean.getEndDate());
						map.put("Price", dataBean.getPrice());
						map.put("Week", dataBean.getWeek());
						map.put("Discount", dataBean.getDiscount());
						map.put("ExpiredPrice", dataBean.getExpiredPrice());
						addPriceSetHis.add(map);
					}
					Gson gson = new Gson();
					String addPriceSetHisStr = gson.toJson(addPriceSetHis);
					intent.putExtra("addPriceSetHis", addPriceSetHisStr);
					context.startActivity(intent);
				}
			});
			//房型比较回调
			compare.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// With no listener set, a compare click does nothing.
					if(onCompareListener != null){
						onCompareListener.onCompare(responseDataBean.getHotelCode(),
								responseDataBean.getRoomTypeId(),
								responseDataBean.getStartDate(),
								responseDataBean.getEndDate(),
								responseDataBean.getPrice(),
								responseDataBean.getRoomTypeName());
					}
				}
			});
			//向滚动表中添加一行
			linearLayout.addView(rowLayout);
		}
		//隐藏默认显示的一行
		divider.setVisibility(View.GONE);
		addView(linearLayout);
	}
	
	public interface OnCompareListener{
		//需要比较的房型的信息
		void onCompare(String hotelCode,String roomTypeId,String startDate,String endDate,String price,String roomTypeName);
	}
	
	/**
	 * 删除一行数据
	 */
	public void removeDataView(int id){
		// The loop does not stop at the first match, so every bean with that id is removed.
		Iterator<ResponseDataBean> iterator = mDataList.iterator();
		while (iterator.hasNext()) {
			if(iterator.next().getId() == id){
				iterator.remove();
			}
		}
		// The order matters: addDataView always adds the title row and hides the divider. For an
		// emptied list those steps are undone here, which leaves no table and the divider visible.
		addDataView(mDataList);
		if (mDataList.size() == 0) {
			removeAllViews();
			divider.setVisibility(View.VISIBLE);
		}
	}
	
	public List<ResponseDataBean> getmDataList() {
		return mDataList;
	}
	
	/**
	 * 初始化数据列表
	 */
	private void initView(){
		// Starts with an empty list so that removeDataView and getmDataList have a non-null list
		// before any data is added.
		mDataList = new ArrayList<>();
	}
}
