/*
 * Shows a horizontally scrolling price table built from RoomPriceSubmit rows. Fields content1 to
 * content9 hold display strings, and content6 holds a collection of weekday names. addDataView
 * rebuilds the rows, and removeDataView deletes by id and redraws; the divider is hidden while the
 * table shows. The preview action rebuilds a PriceAdjustmentSchemesBean from the text of the row,
 * splitting the period string and slicing year and month from it, then starts
 * HousingPricePreviewNewActivity. The hotel code comes from setHotelCode, which must run before a
 * preview click.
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

import com.green.bean.PriceAdjustmentSchemeList;
import com.green.bean.RoomPriceSubmit;
import com.green.main.HousingPricePreviewNewActivity;
import com.jalriro.secretary.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class HousingHorizontalScrollViewNew extends HorizontalScrollView {
	private Context context;
	private List<RoomPriceSubmit> mDataList;
	private View divider;
	private String hotelCode;
	private String roomTypeId;

	public HousingHorizontalScrollViewNew(Context context) {
		this(context,null);
	}

	public HousingHorizontalScrollViewNew(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initView();
	}
	
	public void setHotelCode(String hotelCode) {
		this.hotelCode = hotelCode;
	}
	
	public void setRoomTypeId(String roomTypeId) {
		this.roomTypeId = roomTypeId;
	}
	
	public void setDivider(View divider) {
		this.divider = divider;
	}

	public void addDataView(List<RoomPriceSubmit> mDataList){
		// Only one direct child is allowed in a HorizontalScrollView, so the previous table is
		// removed before rebuilding.
		removeAllViews();
		//最外层LinearLayout
		LinearLayout linearLayout = new LinearLayout(context);
		linearLayout.setOrientation(LinearLayout.VERTICAL);
		//标题
		LinearLayout titleLayout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.table_title_new, null);
		linearLayout.addView(titleLayout);
		this.mDataList = mDataList;
		for (RoomPriceSubmit responseDataBean : mDataList) {
			LinearLayout rowLayout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.table_row_new, null);
			TextView type = (TextView) rowLayout.findViewById(R.id.type);
			// These views are final so the preview listener can read their text when clicked.
			final TextView time = (TextView) rowLayout.findViewById(R.id.time);
			TextView price = (TextView) rowLayout.findViewById(R.id.price);
			TextView money_type = (TextView) rowLayout.findViewById(R.id.money_type);
			final TextView price_type = (TextView) rowLayout.findViewById(R.id.price_type);
			final TextView week = (TextView) rowLayout.findViewById(R.id.week);
			final TextView discount = (TextView) rowLayout.findViewById(R.id.discount);
			TextView interface_m = (TextView) rowLayout.findViewById(R.id.interface_m);
			TextView after_price = (TextView) rowLayout.findViewById(R.id.after_price);
			LinearLayout delete = (LinearLayout) rowLayout.findViewById(R.id.delete_housing);
			LinearLayout preview = (LinearLayout) rowLayout.findViewById(R.id.preview_housing);
			LinearLayout compare = (LinearLayout) rowLayout.findViewById(R.id.compare_housing);
			//填充数据
			type.setText(responseDataBean.content1);
			time.setText(responseDataBean.content2);
			price.setText(responseDataBean.content3);
			money_type.setText(responseDataBean.content4);
			price_type.setText(responseDataBean.content5);
			String week_str = "";
			// A full-width comma follows each weekday name: names A and B build "A，B，", and the
			// cut below removes the last comma to give "A，B". An empty collection shows "全部"
			// instead.
			Iterator<String> iterator = responseDataBean.content6.iterator();
			while (iterator.hasNext()) {
				String key = iterator.next();
				week_str = week_str + key + "，";
			}
			if (week_str.isEmpty()) {
				week.setText("全部");
			}else {
				week.setText(week_str.substring(0, week_str.length() -1));
			}
			discount.setText(responseDataBean.content7);
			interface_m.setText(responseDataBean.content8);
			after_price.setText(responseDataBean.content9);
			//删除
			delete.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Deletes by the id of the captured row and redraws the whole table.
					removeDataView(responseDataBean.id);					
				}
			});
			//预览
			preview.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(context, HousingPricePreviewNewActivity.class);
					//构造需要传入的参数
					PriceAdjustmentSchemeList.ResponseDataBean.PriceAdjustmentSchemesBean allData = new PriceAdjustmentSchemeList.ResponseDataBean.PriceAdjustmentSchemesBean();
					allData.setHotelCode(hotelCode);
					allData.setRoomTypeId(responseDataBean.RoomTypeId);
					allData.setRoomTypeName(responseDataBean.content1);
					// content2 must contain "至": the text before it becomes the start date and the
					// text after it the end date. Without it, indexOf returns -1 and the substring
					// throws.
					allData.setStartDate(responseDataBean.content2.substring(0,responseDataBean.content2.indexOf("至")));
					allData.setEndDate(responseDataBean.content2.substring(responseDataBean.content2.indexOf("至")+1));
					// Drops the first character of the price text.
					allData.setRoomPrice(responseDataBean.content3.substring(1));
					// Weekdays, discount and price type are read back from the row's views, so an
					// empty weekday set is sent as "全部".
					allData.setWeekDays(week.getText().toString());
					allData.setDiscount(discount.getText().toString());
					allData.setAdjustPriceType(price_type.getText().toString());
					// Year is the four characters before the first "-" in the period text, and
					// month is the two characters after it. With the first "-" at index 4, year is
					// characters 0 to 3 and month is characters 5 to 6.
					String year = time.getText().toString().substring(time.getText().toString().indexOf("-")-4, time.getText().toString().indexOf("-"));
					String month = time.getText().toString().substring(time.getText().toString().indexOf("-")+1, time.getText().toString().indexOf("-")+3);
					intent.putExtra("allData", allData);
					intent.putExtra("year", year);
					intent.putExtra("month", month);
					context.startActivity(intent);
					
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
		// Removes every bean whose id matches, then rebuilds; if the list is now empty, the table
		// is removed and the divider shown again.
		Iterator<RoomPriceSubmit> iterator = mDataList.iterator();
		while (iterator.hasNext()) {
			if(iterator.next().id == id){
				iterator.remove();
			}
		}
		addDataView(mDataList);
		if (mDataList.size() == 0) {
			removeAllViews();
			divider.setVisibility(View.VISIBLE);
		}
	}
	
	public List<RoomPriceSubmit> getmDataList() {
		return mDataList;
	}
	
	/**
	 * 初始化数据列表
	 */
	private void initView(){
		mDataList = new ArrayList<>();
	}
}
