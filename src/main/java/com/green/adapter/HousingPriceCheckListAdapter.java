/*
 * Lists price adjustment schemes in a RecyclerView and opens a detail screen for the tapped one.
 * setDataList replaces the adapter's own list and addDataList appends to it; onBindViewHolder and
 * getItemCount read that list. Neither method calls a notify method, so refreshing the view is
 * left to the caller. Binding fills six text fields from the scheme and attaches a click listener
 * that copies display strings, raw fields, reformatted timestamps and seven weekday flags into an
 * Intent for HousingPriceCheckDetailActivity.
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

import com.green.bean.PriceAdjustmentSchemeBean;
import com.green.main.HousingPriceCheckDetailActivity;
import com.green.widget.DataAdapter;
import com.jalriro.secretary.R;

import java.util.ArrayList;
import java.util.List;

public class HousingPriceCheckListAdapter extends DataAdapter<List<PriceAdjustmentSchemeBean.ResponseDataBean.PriceAdjustmentSchemesBean>> {

    private Activity context;
    /**
     * Owned by the adapter and never reassigned. Incoming elements are copied into it, so later
     * changes to a caller's list do not reach it.
     */
    private List<PriceAdjustmentSchemeBean.ResponseDataBean.PriceAdjustmentSchemesBean> dataList = new ArrayList<>();

    public HousingPriceCheckListAdapter(Activity context) {
        this.context = context;
    }

    @Override
    public void setDataList(List<PriceAdjustmentSchemeBean.ResponseDataBean.PriceAdjustmentSchemesBean> dataList) {
        // Clearing before addAll makes this a full replacement. A null argument would make addAll
        // throw after the list is already cleared.
        this.dataList.clear();
        this.dataList.addAll(dataList);
    }

    @Override
    public void addDataList(List<PriceAdjustmentSchemeBean.ResponseDataBean.PriceAdjustmentSchemesBean> dataList) {
        this.dataList.addAll(dataList);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_housing_price_check, parent, false);
        return new RecyclerViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RecyclerViewHolder recyclerViewHolder = (RecyclerViewHolder) holder;
        final PriceAdjustmentSchemeBean.ResponseDataBean.PriceAdjustmentSchemesBean priceAdjustmentSchemesBean = dataList.get(position);
        recyclerViewHolder.title.setText(priceAdjustmentSchemesBean.getRoomTypeName());
        recyclerViewHolder.time.setText("起止时间：" + priceAdjustmentSchemesBean.getStartDate() + "至" + priceAdjustmentSchemesBean.getEndDate());
        String weekDays = priceAdjustmentSchemesBean.getWeekDays();
        recyclerViewHolder.week.setText("星期：" + weekDays);
        recyclerViewHolder.comment.setText(priceAdjustmentSchemesBean.getDiscount());
        // The status text is compared to the literal "已审核" to choose between two text colours, so
        // a null status would throw here.
        String status = priceAdjustmentSchemesBean.getCheckState();
        recyclerViewHolder.status.setText(status);
        if (status.equals("已审核")) {
            recyclerViewHolder.status.setTextColor(Color.parseColor("#27ba69"));
        } else {
            recyclerViewHolder.status.setTextColor(Color.parseColor("#ee0606"));
        }
        recyclerViewHolder.price.setText("￥" + priceAdjustmentSchemesBean.getRoomPrice());
        // A new listener is set on each bind, replacing the previous one, so a recycled row always
        // opens the scheme it currently shows.
        recyclerViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Display strings are rebuilt here in the same form as on the row, so the detail
                // screen receives the text the list showed. The raw start and end dates are also
                // sent under separate keys.
                Intent intent = new Intent(context, HousingPriceCheckDetailActivity.class);
                intent.putExtra("titleStr", priceAdjustmentSchemesBean.getRoomTypeName());
                intent.putExtra("timeStr", "起止时间：" + priceAdjustmentSchemesBean.getStartDate() + "至" + priceAdjustmentSchemesBean.getEndDate());
                intent.putExtra("weekStr", "星期：" + weekDays);
                intent.putExtra("commentStr", priceAdjustmentSchemesBean.getDiscount());
                intent.putExtra("statusStr", priceAdjustmentSchemesBean.getCheckState());
                intent.putExtra("priceStr", "￥" + priceAdjustmentSchemesBean.getRoomPrice());
                // Submit and check times pass through formatDateTime1, and an empty string stays
                // empty.
                intent.putExtra("submitDateStr", formatDateTime1(priceAdjustmentSchemesBean.getSubmitDate()));
                intent.putExtra("checkTimeStr", formatDateTime1(priceAdjustmentSchemesBean.getCheckTime()));
                intent.putExtra("needCheckReasonStr", priceAdjustmentSchemesBean.getNeedCheckReason());
                intent.putExtra("hotelSituationNoteStr", priceAdjustmentSchemesBean.getHotelSituationNote());
                intent.putExtra("adjustPriceReasonStr", priceAdjustmentSchemesBean.getAdjustPriceReason());
                intent.putExtra("checkRemarkStr", priceAdjustmentSchemesBean.getCheckRemark());
                intent.putExtra("guidStr", priceAdjustmentSchemesBean.getGuid());
                intent.putExtra("hotelCode", priceAdjustmentSchemesBean.getHotelCode());
                intent.putExtra("roomTypeId", priceAdjustmentSchemesBean.getRoomTypeId());
                intent.putExtra("startDate", priceAdjustmentSchemesBean.getStartDate());
                intent.putExtra("endDate", priceAdjustmentSchemesBean.getEndDate());

                // Each weekday flag is "1" when the week string contains either the digit form or
                // the numeral form of that day after 星期, and "0" otherwise. For example, "星期1,星期3"
                // sets Monday and Wednesday to "1" and the other five to "0".
                if (weekDays.contains("星期1") || weekDays.contains("星期一")) {
                    intent.putExtra("Monday", "1");
                } else {
                    intent.putExtra("Monday", "0");
                }
                if (weekDays.contains("星期2") || weekDays.contains("星期二")) {
                    intent.putExtra("Tuesday", "1");
                } else {
                    intent.putExtra("Tuesday", "0");
                }
                if (weekDays.contains("星期3") || weekDays.contains("星期三")) {
                    intent.putExtra("Wednesday", "1");
                } else {
                    intent.putExtra("Wednesday", "0");
                }
                if (weekDays.contains("星期4") || weekDays.contains("星期四")) {
                    intent.putExtra("Thursday", "1");
                } else {
                    intent.putExtra("Thursday", "0");
                }
                if (weekDays.contains("星期5") || weekDays.contains("星期五")) {
                    intent.putExtra("Friday", "1");
                } else {
                    intent.putExtra("Friday", "0");
                }
                if (weekDays.contains("星期6") || weekDays.contains("星期六")) {
                    intent.putExtra("Saturday", "1");
                } else {
                    intent.putExtra("Saturday", "0");
                }
                if (weekDays.contains("星期7") || weekDays.contains("星期七")) {
                    intent.putExtra("Sunday", "1");
                } else {
                    intent.putExtra("Sunday", "0");
                }
                // This check runs after the per-day checks because putExtra replaces an earlier
                // value under the same key, so "全部" turns all seven flags to "1".
                if (weekDays.equals("全部")) {
                    intent.putExtra("Monday", "1");
                    intent.putExtra("Tuesday", "1");
                    intent.putExtra("Wednesday", "1");
                    intent.putExtra("Thursday", "1");
                    intent.putExtra("Friday", "1");
                    intent.putExtra("Saturday", "1");
                    intent.putExtra("Sunday", "1");
                }
                context.startActivity(intent);
            }
        });
    }


    private String formatDateTime(String time) {
        String[] str = time.split("/");
        if (str[1].length() < 2) {
            str[1] = "0" + str[1];
        }
        if (str[2].length() < 2) {
            str[2] = "0" + str[2];
        }
        return str[0] + "-" + str[1] + "-" + str[2];
    }

    /**
     * Turns a slash date with a time part into a dash date with zero-padded fields. The string is
     * split on "/" into year, month and a day-plus-time piece, and the month is padded. The
     * day-plus-time piece is then split on a space, and the day, hour and minute are padded, while
     * year and seconds pass through as given. For example, the time "9:7:30" becomes "09:07:30".
     * Input lacking two slashes, the space or two colons throws ArrayIndexOutOfBoundsException,
     * and null throws NullPointerException.
     */
    private String formatDateTime1(String time) {
        if (time.equals("")) {
            return "";
        } else {
            String[] timeV1 = time.split("/");
            if (timeV1[1].length() < 2) {
                timeV1[1] = "0" + timeV1[1];
            }
            // This check tests the whole day-plus-time piece, which is longer than two characters
            // whenever a time is present, so the day itself is padded further down.
            if (timeV1[2].length() < 2) {
                timeV1[2] = "0" + timeV1[2];
            }
            String[] timeV2 = timeV1[2].split(" ");
            if (timeV2[0].length() < 2) {
                timeV2[0] = "0" + timeV2[0];
            }
            String[] timeV3 = timeV2[1].split(":");
            if (timeV3[0].length() < 2) {
                timeV3[0] = "0" + timeV3[0];
            }
            if (timeV3[1].length() < 2) {
                timeV3[1] = "0" + timeV3[1];
            }
            return timeV1[0] + "-" + timeV1[1] + "-" + timeV2[0] + " " + timeV3[0] + ":" + timeV3[1] + ":" + timeV3[2];
        }
    }

    @Override
    public int getItemCount() {
        if (dataList != null) {
            return dataList.size();
        } else {
            return 0;
        }
    }

    /**
     * Caches the six text fields of item_housing_price_check. The itemView from the base class
     * carries the click listener.
     */
    private static class RecyclerViewHolder extends RecyclerView.ViewHolder {
        private TextView title;
        private TextView time;
        private TextView week;
        private TextView status;
        private TextView comment;
        private TextView price;

        public RecyclerViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            week = itemView.findViewById(R.id.week);
            status = itemView.findViewById(R.id.status);
            comment = itemView.findViewById(R.id.comment);
            price = itemView.findViewById(R.id.price);
            time = itemView.findViewById(R.id.time);
        }
    }
}
