/*
 * Lays out room rate cells in a grid three wide. Each cell is an inflated layout showing the date
 * with weekday, the price and the price info, with the price in red when flagged. setDataList
 * clears the view and splits the list into full rows and a remainder. initView then builds the
 * full rows followed by one padded last row. Tapping a cell opens a PricePreviewPopupWindow with
 * that rate's current and to-be-submitted common and interface prices.
 */
package com.green.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.green.bean.RoomRateInfoBean.ResponseDataBean.RoomRatesBean;
import com.green.utils.ChangePxFromDp;
import com.jalriro.secretary.R;

import java.util.List;

public class HousingPriceTableView extends LinearLayout {
	private List<RoomRatesBean> dataList;
	private Context context;
	/**
	 * Cells per row; the index maths, the margins and the placeholder count all derive from it.
	 */
	private int columnCount = 3;
	private int rowCount;
	private int lastCount;
	private PricePreviewPopupWindow pricePreviewPopupWindow;

	public HousingPriceTableView(Context context) {
		this(context,null);
	}

	public HousingPriceTableView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		setOrientation(LinearLayout.VERTICAL);
		
	}
	
	public void setDataList(List<RoomRatesBean> dataList) {
		// Clearing first lets setDataList run again and replace the grid instead of adding to it.
		removeAllViews();
		this.dataList = dataList;
		// For 7 rates this gives rowCount 2 and lastCount 1; an empty list gives 0 and 0 and
		// leaves the view empty.
		rowCount = dataList.size()/columnCount;
		lastCount = dataList.size()%columnCount;
		initView();
	}
	
	private void initView(){
		//先遍历填充每行的数据
		for (int i = 0; i < rowCount; i++) {
			// Each pass builds one full row, and cell j of row i reads rate i*3+j, so row 1,
			// column 2 reads rate 5.
			LinearLayout linearLayout = new LinearLayout(context);
			linearLayout.setOrientation(HORIZONTAL);			
			LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
			//一行排三个事件
			for (int j = 0; j < columnCount; j++) {
				//获取数据
				final RoomRatesBean roomRatesBean = dataList.get(i*columnCount + j);
				//构造布局
				LinearLayout linearLayout1 = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.housing_price_table, null);
				// Zero width with weight 1 gives each cell an equal share of the row.
				LayoutParams layoutParams1 = new LayoutParams(0,LayoutParams.WRAP_CONTENT);
				layoutParams1.weight = 1;
				//非最后一列，加上右间距
				if (j != columnCount -1) {
					// The 5dp right margin goes only on the first two columns, so the third cell
					// ends flush with the row.
					layoutParams1.setMargins(0, 0, ChangePxFromDp.dp2px(context, 5), 0);
				}
				linearLayout1.setLayoutParams(layoutParams1);
				TextView datetime = (TextView) linearLayout1.findViewById(R.id.datetime);
				TextView price = (TextView) linearLayout1.findViewById(R.id.price);
				TextView price_count = (TextView) linearLayout1.findViewById(R.id.price_count);
				datetime.setText(roomRatesBean.getDate() +" " + roomRatesBean.getWeekDays());
				price.setText(roomRatesBean.getPrice());
				price_count.setText(roomRatesBean.getPriceInfo());
				//价格红提示
				if (roomRatesBean.getIsShowRed().equals("1")) {
					// Only the exact string "1" turns the price red; other values keep the
					// layout's colour.
					price.setTextColor(Color.parseColor("#FF0000"));
				}
				//放大弹框
				linearLayout1.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						// Prices are read from the bean captured for this cell at tap time; the
						// field keeps only the popup created most recently.
						String commonPriceNow = roomRatesBean.getCommonPriceNow();
						String interfacePriceNow = roomRatesBean.getInterfacePriceNow();
						String commonPriceWillSubmit = roomRatesBean.getCommonPriceWillSubmit();
						String interfacePriceWillSubmit = roomRatesBean.getInterfacePriceWillSubmit();
						pricePreviewPopupWindow = new PricePreviewPopupWindow(context,
								commonPriceNow,interfacePriceNow,commonPriceWillSubmit,interfacePriceWillSubmit);
						pricePreviewPopupWindow.showPopupWindow();
					}
				});
				linearLayout.addView(linearLayout1);
			}
			// Every row gets a 10dp top margin, the first row included.
			layoutParams.setMargins(0, ChangePxFromDp.dp2px(context, 10), 0, 0);
			linearLayout.setLayoutParams(layoutParams);
			addView(linearLayout);
		}
		
		// Skipped when the count divides evenly by three, so no empty row is added.
		if (lastCount > 0) {
			//加上最后不满三个的
			LinearLayout linearLayout = new LinearLayout(context);
			linearLayout.setOrientation(HORIZONTAL);			
			LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
			// Remainder cells start after the full rows: with 7 rates the only one is index 2*3+0
			// = 6.
			for (int j = 0; j < lastCount; j++) {
				//获取数据
				final RoomRatesBean roomRatesBean = dataList.get(rowCount*columnCount + j);
				//构造布局
				LinearLayout linearLayout1 = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.housing_price_table, null);
				LayoutParams layoutParams1 = new LayoutParams(0,LayoutParams.WRAP_CONTENT);
				layoutParams1.weight = 1;
				//非最后一列，加上右间距
				if (j != columnCount -1) {
					// In this loop j stays below lastCount, which is at most 2, so every real cell
					// here keeps the right margin.
					layoutParams1.setMargins(0, 0, ChangePxFromDp.dp2px(context, 5), 0);
				}
				linearLayout1.setLayoutParams(layoutParams1);
				TextView datetime = (TextView) linearLayout1.findViewById(R.id.datetime);
				TextView price = (TextView) linearLayout1.findViewById(R.id.price);
				TextView price_count = (TextView) linearLayout1.findViewById(R.id.price_count);
				datetime.setText(roomRatesBean.getDate() +" " + roomRatesBean.getWeekDays());
				price.setText(roomRatesBean.getPrice());
				price_count.setText(roomRatesBean.getPriceInfo());
				//价格红提示
				if (roomRatesBean.getIsShowRed().equals("1")) {
					price.setTextColor(Color.parseColor("#FF0000"));
				}
				//放大弹框
				linearLayout1.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						//放大弹框
						String commonPriceNow = roomRatesBean.getCommonPriceNow();
						String interfacePriceNow = roomRatesBean.getInterfacePriceNow();
						String commonPriceWillSubmit = roomRatesBean.getCommonPriceWillSubmit();
						String interfacePriceWillSubmit = roomRatesBean.getInterfacePriceWillSubmit();
						pricePreviewPopupWindow = new PricePreviewPopupWindow(context,
								commonPriceNow,interfacePriceNow,commonPriceWillSubmit,interfacePriceWillSubmit);
						pricePreviewPopupWindow.showPopupWindow();
					}
				});
				linearLayout.addView(linearLayout1);
			}
			//为填满三个的补空布局
			for (int j = lastCount; j < columnCount; j++) {
				//构造布局
				LinearLayout linearLayout1 = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.housing_price_table, null);
				// Placeholders fill the row up to three cells with the same weight and margins, so
				// the real cells keep a third of the width each rather than stretching; with 7
				// rates, two placeholders follow the one real cell.
				LayoutParams layoutParams1 = new LayoutParams(0,LayoutParams.WRAP_CONTENT);
				layoutParams1.weight = 1;
				//非最后一列，加上右间距
				if (j != columnCount -1) {
					layoutParams1.setMargins(0, 0, ChangePxFromDp.dp2px(context, 5), 0);
				}
				linearLayout1.setLayoutParams(layoutParams1);
				// INVISIBLE, unlike GONE, keeps the placeholder's space in the layout.
				linearLayout1.setVisibility(View.INVISIBLE);
				linearLayout.addView(linearLayout1);
			}
			layoutParams.setMargins(0, ChangePxFromDp.dp2px(context, 10), 0, 0);
			linearLayout.setLayoutParams(layoutParams);
			addView(linearLayout);
		}
		
	}
}
