/*
 * Shows an order's detail as one header row followed by one row per sub-order, with no footer and
 * no server calls. getItemViewType treats positions below mHeader as the header. onBindViewHolder
 * binds the header from the main bean and content rows from the sub list offset by mHeader.
 * Tapping a row's phone area opens a call dialog for that row's contact.
 */
package com.green.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.green.bean.MyOrderDetailBean;
import com.green.utils.Utils;
import com.jalriro.secretary.R;

import java.util.List;

public class RvHFOrderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int ITEM_HEADER = 0;
    private static final int ITEM_CONTENT = 1;

    /**
     * The header count is fixed at 1. getItemCount adds it and content binding subtracts it, so
     * two sub-orders give three positions, and position 1 reads index 0.
     */
    private int mHeader = 1;//头部个数
    private MyOrderDetailBean.ResponseDataBean.MainOrderDetailBean mainOrderDetail;

    private List<MyOrderDetailBean.ResponseDataBean.SubOrderDetailBean> subOrderDetail;

    /**
     * This Activity is passed to Utils.showCallTelDialog when a contact row's phone area is
     * tapped.
     */
    private Activity mContext;
    private final LayoutInflater mLayoutInflater;

    public RvHFOrderAdapter(Activity mContext, MyOrderDetailBean.ResponseDataBean.MainOrderDetailBean main, List<MyOrderDetailBean.ResponseDataBean.SubOrderDetailBean> sub) {
        mLayoutInflater = LayoutInflater.from(mContext);
        this.mContext = mContext;
        this.mainOrderDetail = main;
        this.subOrderDetail = sub;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == ITEM_CONTENT) {
            View view = mLayoutInflater.inflate(R.layout.room_item_layout, parent, false);
            return new ViewHolder(view);
        } else if (viewType == ITEM_HEADER) {
            View view = mLayoutInflater.inflate(R.layout.room_header_layout, parent, false);
            return new HeaderViewHolder(view);
        }else
            return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewHolder) {
            final MyOrderDetailBean.ResponseDataBean.SubOrderDetailBean subOrderDetailBean = subOrderDetail.get(position - mHeader);
            ViewHolder bindHolder = (ViewHolder) holder;
            bindHolder.name.setText(subOrderDetailBean.getName());
            bindHolder.hotelname.setText(subOrderDetailBean.getHotelName());
            // Captured in a final local so that each rebind installs a listener for the current
            // row's number.
            final String contact = subOrderDetailBean.getContact();
            bindHolder.phone.setText(contact);
            bindHolder.phoneLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Utils.showCallTelDialog(mContext, contact);
                }
            });


        } else if (holder instanceof HeaderViewHolder) {
            // The tag is hidden for an empty sub list and shown otherwise. Both branches run, so a
            // reused header holder does not keep an old visibility.
            if(subOrderDetail.size() == 0){
                ((HeaderViewHolder) holder).tag.setVisibility(View.GONE);
            }else {
                ((HeaderViewHolder) holder).tag.setVisibility(View.VISIBLE);
            }

           HeaderViewHolder bindHolder = (HeaderViewHolder) holder;
            bindHolder.name.setText(mainOrderDetail.getName());
            bindHolder.hotelname.setText(mainOrderDetail.getHotelName());
            // "1" selects the first work-type label and any other value selects the second;
            // getWorkType must not return null.
            if(mainOrderDetail.getWorkType().equals("1")){
                bindHolder.worktype.setText("打扫");
            }else{
                bindHolder.worktype.setText("维修");
            }
            bindHolder.time.setText(formatDateTime(mainOrderDetail.getStartTime())+"至"+formatDateTime(mainOrderDetail.getEndTime()));

        }
    }

    /**
     * Converts "Y/M/D h:m" into "Y-MM-DD hh:mm", padding each of month, day, hour and minute to
     * two digits. For example, "yyyy/12/5 14:3" splits into "yyyy", "12" and "5 14:3". The last
     * part gives "05" and, from "14:3", "14" and "03", so the result is "yyyy-12-05 14:03".
     * Seconds are dropped. A string missing a slash, the space or a colon throws
     * ArrayIndexOutOfBoundsException.
     */
    private String formatDateTime(String time) {
        String[] timeArray = time.split("/");
        if (timeArray[1].length() < 2) timeArray[1] = 0 + timeArray[1];
        if (timeArray[2].length() < 2) timeArray[2] = 0 + timeArray[2];
        String[] year_time = timeArray[2].split(" ");
        if (year_time[0].length() < 2) year_time[0] = 0 + year_time[0];
        time = year_time[1];
        String[] timeArray2 = time.split(":");
        if (timeArray2[0].length() < 2) timeArray2[0] = 0 + timeArray2[0];
        if (timeArray2[1].length() < 2) timeArray2[1] = 0 + timeArray2[1];
        time = timeArray[0] + "-" + timeArray[1] + "-" + year_time[0] + " " + timeArray2[0] + ":" + timeArray2[1];
        return time;
    }


    @Override
    public int getItemCount() {
        return subOrderDetail.size() + mHeader ;
    }

    @Override
    public int getItemViewType(int position) {
        // Only two view types exist here, so every position from mHeader on is content.
        if (mHeader != 0 && position < mHeader) {
            return ITEM_HEADER;
        }  else {
            return ITEM_CONTENT;
        }
    }

    /**
     * Holder for the header layout; tag is the view whose visibility depends on whether sub-orders
     * exist.
     */
    static class HeaderViewHolder extends RecyclerView.ViewHolder {
        TextView name;
        TextView hotelname;
        TextView worktype;
        TextView time;
        TextView tag;
        public HeaderViewHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.name);
            hotelname = (TextView) itemView.findViewById(R.id.hotelname);
            worktype = (TextView) itemView.findViewById(R.id.worktype);
            time = (TextView) itemView.findViewById(R.id.time);
            tag = (TextView) itemView.findViewById(R.id.tag);
        }
    }



    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView name;
        TextView hotelname;
        TextView phone;
        LinearLayout phoneLl;
        public ViewHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.name);
            hotelname = (TextView) itemView.findViewById(R.id.hotelname);
            phone = (TextView) itemView.findViewById(R.id.phone);
            phoneLl = (LinearLayout) itemView.findViewById(R.id.phone_ll);
        }
    }

}
