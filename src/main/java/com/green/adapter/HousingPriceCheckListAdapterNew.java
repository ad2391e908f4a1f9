/*
 * Binds price-adjustment schemes to RecyclerView rows, and tapping a row opens
 * HousingPriceCheckDetailNewActivity with that scheme's fields as extras. Each row shows the room
 * type, date range, review state, weekdays, discount, price and adjustment type. The adapter keeps
 * its own list: setDataList replaces it and addDataList appends to it, and onBindViewHolder and
 * getItemCount read only that list. The Activity given to the constructor is the one that starts
 * the detail screen.
 */
package com.green.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.green.bean.PriceAdjustmentSchemeList;
import com.green.main.HousingPriceCheckDetailNewActivity;
import com.green.widget.DataAdapter;
import com.jalriro.secretary.R;

import java.util.ArrayList;
import java.util.List;

public class HousingPriceCheckListAdapterNew extends DataAdapter<List<PriceAdjustmentSchemeList.ResponseDataBean.PriceAdjustmentSchemesBean>> {
    private Activity context;
    /**
     * The backing list starts empty, so getItemCount returns 0 before any data arrives. Entries
     * are copied in rather than keeping the caller's list, so later edits to the caller's list do
     * not reach the rows.
     */
    private List<PriceAdjustmentSchemeList.ResponseDataBean.PriceAdjustmentSchemesBean> dataList = new ArrayList<>();

    public HousingPriceCheckListAdapterNew(Activity context) {
        this.context = context;
    }

    /**
     * Clearing before adding replaces every row. For example, a page of 10 followed by setDataList
     * with 5 leaves 5 rows, while addDataList with the same 5 would leave 15.
     */
    @Override
    public void setDataList(List<PriceAdjustmentSchemeList.ResponseDataBean.PriceAdjustmentSchemesBean> dataList) {
        this.dataList.clear();
        this.dataList.addAll(dataList);
    }

    /**
     * Appends after the existing rows, for loading further pages, without touching rows already
     * present.
     */
    @Override
    public void addDataList(List<PriceAdjustmentSchemeList.ResponseDataBean.PriceAdjustmentSchemesBean> dataList) {
        this.dataList.addAll(dataList);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_housing_price_check_new, parent, false);
        return new RecyclerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RecyclerViewHolder recyclerViewHolder = (RecyclerViewHolder) holder;

        // The bean is final so the click listener below can capture it. Each bind installs a new
        // listener tied to this position's bean, so a recycled view never opens the scheme of the
        // row it showed before.
        final PriceAdjustmentSchemeList.ResponseDataBean.PriceAdjustmentSchemesBean priceAdjustmentSchemesBean = dataList.get(position);
        recyclerViewHolder.title.setText(priceAdjustmentSchemesBean.getRoomTypeName());//房型名称
        recyclerViewHolder.time.setText("调价时间：" + priceAdjustmentSchemesBean.getStartDate() + "至" + priceAdjustmentSchemesBean.getEndDate());
        String checkState = priceAdjustmentSchemesBean.getCheckState();//审核状态
        recyclerViewHolder.status.setText(checkState);
        // Only the exact string 已审核 (reviewed) turns the state green. Any other state text is
        // shown in red.
        if (checkState.equals("已审核")) {
            recyclerViewHolder.status.setTextColor(Color.parseColor("#27ba69"));
        } else {
            recyclerViewHolder.status.setTextColor(Color.parseColor("#ee0606"));
        }
        String weekDays = priceAdjustmentSchemesBean.getWeekDays();//所选星期
        // When the string lists all seven days, Monday to Sunday, in exactly this order and with
        // this separator, the row shows 全部 (all) instead. The shortened value is also what the
        // detail screen receives. Any other subset or order is shown as received.
        if (weekDays.equals("星期一、星期二、星期三、星期四、星期五、星期六、星期日")) {
            recyclerViewHolder.week.setText("星期：全部");
            weekDays = "全部";
        } else {
            recyclerViewHolder.week.setText("星期：" + weekDays);
        }
        recyclerViewHolder.zhekou.setText("折扣：" + priceAdjustmentSchemesBean.getDiscount());//折扣
        recyclerViewHolder.price.setText("￥" + priceAdjustmentSchemesBean.getRoomPrice());
        recyclerViewHolder.type.setText("调价类型：" + priceAdjustmentSchemesBean.getAdjustPriceType());

        // A final copy is needed because weekDays is reassigned above, and the anonymous listener
        // can only capture a variable that is never changed.
        final String finalWeekDays = weekDays;
        recyclerViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, HousingPriceCheckDetailNewActivity.class);
                intent.putExtra("titleStr", priceAdjustmentSchemesBean.getRoomTypeName());//标题用房型名称
                intent.putExtra("moneyType", priceAdjustmentSchemesBean.getCurrencyType());//选择的货币类型
                intent.putExtra("type", priceAdjustmentSchemesBean.getAdjustPriceType());//显示选择的调价类型
                intent.putExtra("weekStr", finalWeekDays);

                intent.putExtra("isUpdateInterface", priceAdjustmentSchemesBean.getIsUpdateInterface());//是否可以修改
                intent.putExtra("timeStr", priceAdjustmentSchemesBean.getStartDate() + "至" + priceAdjustmentSchemesBean.getEndDate());
                intent.putExtra("submitDate", priceAdjustmentSchemesBean.getSubmitDate());//提交时间
                intent.putExtra("checkTime", priceAdjustmentSchemesBean.getCheckTime());//审核时间
                intent.putExtra("checkRemark", priceAdjustmentSchemesBean.getCheckRemark());//审核备注
                intent.putExtra("statusStr", priceAdjustmentSchemesBean.getCheckState());//审核状态

                // The detail screen gets the separate fields and also the whole bean under
                // allData. The extras type and adjustPriceType carry the same value.
                intent.putExtra("priceStr", priceAdjustmentSchemesBean.getRoomPrice());
                intent.putExtra("guidStr", priceAdjustmentSchemesBean.getGuid());
                intent.putExtra("adjustPriceType", priceAdjustmentSchemesBean.getAdjustPriceType());
                intent.putExtra("hotelCode", priceAdjustmentSchemesBean.getHotelCode());
                intent.putExtra("roomTypeId", priceAdjustmentSchemesBean.getRoomTypeId());
                intent.putExtra("allData", priceAdjustmentSchemesBean);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        if (dataList != null) return dataList.size();
        else return 0;
    }

    /**
     * Looks up the seven TextViews once per inflated row, so rebinding a recycled row needs no
     * further findViewById calls.
     */
    private static class RecyclerViewHolder extends RecyclerView.ViewHolder {
        private TextView title, week, status, zhekou, price, time, type;

        public RecyclerViewHolder(View view) {
            super(view);
            title = (TextView) view.findViewById(R.id.title);
            week = (TextView) view.findViewById(R.id.week);
            status = (TextView) view.findViewById(R.id.status);
            zhekou = (TextView) view.findViewById(R.id.zhekou);
            price = (TextView) view.findViewById(R.id.price);
            time = (TextView) view.findViewById(R.id.time);
            type = (TextView) view.findViewById(R.id.type);
        }
    }
}
