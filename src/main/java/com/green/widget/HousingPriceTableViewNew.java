/*
 * Builds a grid of price cells from a list of room-rate entries, three per row, inside this
 * vertical LinearLayout. setDataList clears any earlier rows and splits the list size into full
 * rows plus a remainder. initView then inflates one cell per entry and pads a short last row with
 * invisible cells so that every column keeps the same width. Tapping a cell opens a price preview
 * popup for that cell's entry.
 */
package com.green.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.green.bean.RoomPriceList;
import com.green.utils.ChangePxFromDp;
import com.jalriro.secretary.R;

import java.util.List;

public class HousingPriceTableViewNew extends LinearLayout {
    /**
     * Held by reference as passed to setDataList; initView reads entries by the flat index i *
     * columnCount + j.
     */
    private List<RoomPriceList.ResponseDataBean.RoomRatesBean> dataList;
    private int columnCount = 3;//每行共有三列
    private int rowCount;//行数
    private int lastCount;//最后一行数目
    private Context context;
    /**
     * Replaced by a new popup on each tap; earlier instances are not kept here.
     */
    private PricePreviewPopupWindowNew pricePreviewPopupWindowNew;//价格预览弹出框

    public HousingPriceTableViewNew(Context context) {
        this(context, null);

    }
    public HousingPriceTableViewNew(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.context = context;
        setOrientation(VERTICAL);
    }


    /**
     * For 7 entries rowCount becomes 2 and lastCount 1, so entries 0 to 5 fill two full rows and
     * entry 6 starts a third row padded by two invisible cells. removeAllViews runs first so a
     * second call replaces the grid instead of appending to it. The list must not be null.
     */
    public void setDataList(List<RoomPriceList.ResponseDataBean.RoomRatesBean> dataList) {
        removeAllViews();
        this.dataList = dataList;
        rowCount = dataList.size() / columnCount;
        lastCount = dataList.size() % columnCount;
        initView();
    }

    private void initView() {

        for(int i = 0; i < rowCount; i++) {
            LinearLayout rowLayout = new LinearLayout(context);
            rowLayout.setOrientation(LinearLayout.HORIZONTAL);
            LayoutParams rowLayoutlp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            for(int j = 0; j < columnCount; j++) {
                final RoomPriceList.ResponseDataBean.RoomRatesBean roomRatesBean = dataList.get(i * columnCount + j);
                // Inflating with a null parent drops the XML root's layout parameters, which is
                // why explicit parameters are set just below.
                LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.housing_price_table, null);
                // Zero width with weight 1 splits the row width evenly among its three cells.
                LayoutParams layoutParams = new LayoutParams(0, LayoutParams.WRAP_CONTENT);
                layoutParams.weight = 1;
                // The 5 dp right margin goes on every cell except the last column, leaving gaps
                // only between cells.
                if (j != (columnCount - 1)) {
                    layoutParams.setMargins(0, 0, ChangePxFromDp.dp2px(context, 5), 0);//平分

                }
                linearLayout.setLayoutParams(layoutParams);
                TextView datetime = (TextView) linearLayout.findViewById(R.id.datetime);
                TextView price = (TextView) linearLayout.findViewById(R.id.price);
                TextView price_count = (TextView) linearLayout.findViewById(R.id.price_count);
                datetime.setText(roomRatesBean.getDate() + " " + roomRatesBean.getWeekDays());
                price.setText(roomRatesBean.getPrice());
                price_count.setText(roomRatesBean.getPriceInfo());
                // getIsShowRed() is dereferenced, so it must be non-null; any value other than "1"
                // keeps the layout's own price colour, and since each cell is newly inflated no
                // earlier red carries over.
                if (roomRatesBean.getIsShowRed().equals("1")) {
                    price.setTextColor(Color.parseColor("#FF0000"));
                }
                // roomRatesBean is final so each listener captures its own cell's entry.
                linearLayout.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pricePreviewPopupWindowNew = new PricePreviewPopupWindowNew(context,roomRatesBean);
                        pricePreviewPopupWindowNew.showPopupWindow();
                    }
                });
                rowLayout.addView(linearLayout);
            }
            // Every full row gets a 10 dp top margin, the first row included.
            rowLayoutlp.setMargins(0, ChangePxFromDp.dp2px(context, 10), 0, 0);
            rowLayout.setLayoutParams(rowLayoutlp);
            addView(rowLayout);
        }

// 添加最后不满一行的数据
        if(lastCount > 0) {
            LinearLayout rowLayout = new LinearLayout(context);
            rowLayout.setOrientation(LinearLayout.HORIZONTAL);
            LayoutParams rowLayoutlp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            for(int i = 0; i < lastCount; i++) {
                // Remainder entries start right after the full rows, at index rowCount *
                // columnCount.
                final RoomPriceList.ResponseDataBean.RoomRatesBean roomRatesBean = dataList.get(rowCount * columnCount + i);
                LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.housing_price_table, null);
                LayoutParams layoutParams = new LayoutParams(0, LayoutParams.WRAP_CONTENT);
                layoutParams.weight = 1;
                if(i != (columnCount - 1)) {
                    layoutParams.setMargins(0, 0, ChangePxFromDp.dp2px(context, 5), 0);//平分

                }
                linearLayout.setLayoutParams(layoutParams);
                TextView datetime = (TextView) linearLayout.findViewById(R.id.datetime);
                TextView price = (TextView) linearLayout.findViewById(R.id.price);
                TextView price_count = (TextView) linearLayout.findViewById(R.id.price_count);
                datetime.setText(roomRatesBean.getDate() + " " + roomRatesBean.getWeekDays());
                price.setText(roomRatesBean.getPrice());
                price_count.setText(roomRatesBean.getPriceInfo());
                if (roomRatesBean.getIsShowRed().equals("1")) {
                    price.setTextColor(Color.parseColor("#FF0000"));
                }
                linearLayout.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pricePreviewPopupWindowNew = new PricePreviewPopupWindowNew(context,roomRatesBean);
                        pricePreviewPopupWindowNew.showPopupWindow();
                    }
                });
                rowLayout.addView(linearLayout);
            }

            // 添加完行的数据后，还有空余的空间，用布局填充剩下的空间
            for(int i = lastCount; i < columnCount; i++) {
                LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.housing_price_table, null);
                LayoutParams layoutParams = new LayoutParams(0, LayoutParams.WRAP_CONTENT);
                layoutParams.weight = 1;
                // Same margin rule as the full rows, so filler gaps line up with the columns
                // above.
                if(i != (columnCount - 1)) {
                    layoutParams.setMargins(0, 0, ChangePxFromDp.dp2px(context, 5), 0);//平分

                }
                linearLayout.setLayoutParams(layoutParams);
                linearLayout.setVisibility(INVISIBLE);
                rowLayout.addView(linearLayout);
            }

            rowLayoutlp.setMargins(0, ChangePxFromDp.dp2px(context, 10), 0, 0);
            rowLayout.setLayoutParams(rowLayoutlp);
            addView(rowLayout);
        }

    }
}
