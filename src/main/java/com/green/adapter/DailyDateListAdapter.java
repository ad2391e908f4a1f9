/*
 * Shows one row per salesperson per day in a RecyclerView, with name, date, hotel, a count summary
 * and a status label. setDataList replaces the adapter's own list and addDataList appends to it,
 * so later changes to the caller's list do not show through. Each bind builds the summary from
 * four count strings, picks the status from the pending count, and wires a click that hands the
 * row's position and bean to the registered listener.
 */
package com.green.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.green.bean.DailyMainListNewBean;
import com.green.utils.StringUtils;
import com.green.widget.DataAdapter;
import com.jalriro.secretary.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 日报按人按天的列表: 姓名、日期、酒店、各审核状态的条数。点击一行回调 OnMyPositionListener。
 */
public class DailyDateListAdapter extends DataAdapter<List<DailyMainListNewBean.ResponseDataBean.SalesDailysBean>> {

    private Activity context;
    /**
     * The adapter's own copy of the rows; it is never null, so getItemCount needs no null check.
     */
    private List<DailyMainListNewBean.ResponseDataBean.SalesDailysBean> dataList = new ArrayList<>();
    private OnMyPositionListener onMyPositionListener;

    /**
     * 点击了第 position 行及其数据。
     */
    public interface OnMyPositionListener {
        void getPostion(int position, DailyMainListNewBean.ResponseDataBean.SalesDailysBean salesDailysBean);
    }

    public DailyDateListAdapter(Activity context) {
        this.context = context;
    }

    public void setOnMyPositionListener(OnMyPositionListener onMyPositionListener) {
        this.onMyPositionListener = onMyPositionListener;
    }

    @Override
    public void setDataList(List<DailyMainListNewBean.ResponseDataBean.SalesDailysBean> data) {
        // Clearing first means a null argument leaves an empty list. Only the backing list changes
        // here; nothing in this method tells the RecyclerView to redraw.
        dataList.clear();
        if (data != null) {
            dataList.addAll(data);
        }
    }

    @Override
    public void addDataList(List<DailyMainListNewBean.ResponseDataBean.SalesDailysBean> data) {
        // Appends a further page after the existing rows; a null page is ignored.
        if (data != null) {
            dataList.addAll(data);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_daily_date_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        final DailyMainListNewBean.ResponseDataBean.SalesDailysBean bean = dataList.get(position);
        viewHolder.name.setText(StringUtils.replaceEmpty(bean.getName()));
        viewHolder.salesDate.setText(StringUtils.replaceEmpty(bean.getSalesDate()));
        viewHolder.hotelName.setText(StringUtils.replaceEmpty(bean.getHotelName()));
        // Missing counts print as 0. For example, TotalCount "5", UnCheckCount null, PassCount "3"
        // and UnPassCount "2" render as 共5条  待审核0  通过3  未通过2.
        viewHolder.count.setText("共" + count(bean.getTotalCount()) + "条  待审核" + count(bean.getUnCheckCount())
                + "  通过" + count(bean.getPassCount()) + "  未通过" + count(bean.getUnPassCount()));
        // Any parseable pending count above zero marks the row as awaiting review. A null, empty
        // or non-numeric value counts as 0, so such a row shows as reviewed.
        if (toInt(bean.getUnCheckCount()) > 0) {
            viewHolder.status.setText("待审核");
            viewHolder.status.setTextColor(context.getResources().getColor(R.color.noauditing));
        } else {
            viewHolder.status.setText("已审核");
            viewHolder.status.setTextColor(context.getResources().getColor(R.color.pass));
        }
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener registered, taps do nothing.
                if (onMyPositionListener != null) {
                    onMyPositionListener.getPostion(position, bean);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    /**
     * Returns "0" when StringUtils.isEmpty reports the value as empty; otherwise it returns the
     * value unchanged.
     */
    private static String count(String value) {
        return StringUtils.isEmpty(value) ? "0" : value;
    }

    private static int toInt(String value) {
        try {
            // The value is trimmed before parsing, so " 2 " gives 2, while "2.0" or "abc" throws
            // and falls back to 0.
            return Integer.parseInt(count(value).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static class ViewHolder extends RecyclerView.ViewHolder {
        TextView name, salesDate, hotelName, count, status;

        ViewHolder(View view) {
            super(view);
            name = (TextView) view.findViewById(R.id.tv_name);
            salesDate = (TextView) view.findViewById(R.id.tv_sales_date);
            hotelName = (TextView) view.findViewById(R.id.tv_hotel_name);
            count = (TextView) view.findViewById(R.id.tv_count);
            status = (TextView) view.findViewById(R.id.tv_status);
        }
    }
}
