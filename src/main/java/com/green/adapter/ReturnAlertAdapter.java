/*
 * Lists agreements as cards showing name, type, number, signing time and end time, each built from
 * the adapter's own list of SalesDailyInfo rows. setDataList replaces the rows and addDataList
 * appends to them. A row tap is reported to an optional OnMyPositionListener with the row's
 * current position and its bean.
 */
package com.green.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.green.bean.DailyNewBean;
import com.green.widget.DataAdapter;
import com.jalriro.secretary.R;

import java.util.ArrayList;
import java.util.List;

public class ReturnAlertAdapter extends DataAdapter<List<DailyNewBean.SalesDailyInfo>> {

    private List<DailyNewBean.SalesDailyInfo> dataList = new ArrayList<>();
    private Context mContext;
    /**
     * This listener is optional. When it is null, taps are ignored.
     */
    private OnMyPositionListener onMyPositionListener;

    public ReturnAlertAdapter(Context context) {
        this.mContext = context;
    }

    public void setOnMyPositionListener(OnMyPositionListener onMyPositionListener) {
        this.onMyPositionListener = onMyPositionListener;
    }

    public interface OnMyPositionListener {
        /**
         * Receives the adapter position at the moment of the tap and the bean that was bound to
         * that row.
         */
        void getPostion(int position, DailyNewBean.SalesDailyInfo bean);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_return_alert, parent, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        final DailyNewBean.SalesDailyInfo salesDailyInfo = dataList.get(position);
        viewHolder.tv_title.setText(salesDailyInfo.getAgreementName());
        viewHolder.tv_type.setText("协议类型: " + salesDailyInfo.getAgreementType());
        viewHolder.tv_code.setText("协议编号: " + salesDailyInfo.getAgreementNo());
        viewHolder.tv_sign_date.setText("签订时间: " + salesDailyInfo.getStartTime());
        viewHolder.tv_out_date.setText("到期时间: " + salesDailyInfo.getEndTime());

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onMyPositionListener != null) {
                    // getAdapterPosition is read at click time, so it reflects moves made since
                    // binding. It can be RecyclerView.NO_POSITION (-1) if the row was removed and
                    // not yet rebound. The bean was captured at bind time.
                    onMyPositionListener.getPostion(holder.getAdapterPosition(), salesDailyInfo);
                }
            }
        });
    }

    @Override
    public void addDataList(List<DailyNewBean.SalesDailyInfo> dataList) {
        this.dataList.addAll(dataList);
    }

    /**
     * Returns the live internal list, so any change made through it changes the rows the adapter
     * shows.
     */
    public List<DailyNewBean.SalesDailyInfo> getDataList() {
        return dataList;
    }

    @Override
    public void setDataList(List<DailyNewBean.SalesDailyInfo> dataList) {
        // The rows are replaced by copying, so later changes to the argument are not seen. Like
        // addDataList, this sends no change notification.
        this.dataList.clear();
        this.dataList.addAll(dataList);
    }

    @Override
    public int getItemCount() {
        return dataList != null ? dataList.size() : 0;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        TextView tv_title, tv_type, tv_code, tv_sign_date, tv_out_date;

        public ViewHolder(View view) {
            super(view);
            tv_title = (TextView) view.findViewById(R.id.tv_title);
            tv_type = (TextView) view.findViewById(R.id.tv_type);
            tv_code = (TextView) view.findViewById(R.id.tv_code);
            tv_sign_date = (TextView) view.findViewById(R.id.tv_sign_date);
            tv_out_date = (TextView) view.findViewById(R.id.tv_out_date);

        }
    }
}
