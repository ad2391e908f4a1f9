/*
 * Lists hotel activities in a RecyclerView, one row for each NearbyHotelDataActionBean, showing
 * the name, type, date and address. The whole list is set at once through
 * setNearbyHotelDataActionBeanList, which also refreshes the view. Tapping a row opens the
 * activity's URL in AcBannerActivity, or shows a short toast when the bean has no URL.
 */
package com.green.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.green.bean.NearbyHotelDataActionBean;
import com.green.main.AcBannerActivity;
import com.green.utils.StringUtils;
import com.jalriro.secretary.R;

import java.util.List;

public class NearbyHotelActAdapter extends RecyclerView.Adapter<NearbyHotelActAdapter.ViewHolder> {

    private List<NearbyHotelDataActionBean> mNearbyHotelDataActionBeanList;
    private Context mContext;

    public NearbyHotelActAdapter(Context context) {
        mContext = context;
    }

    /**
     * Holds the given list by reference, not as a copy, and notifyDataSetChanged rebinds every
     * row. Passing null empties the view, since getItemCount then returns 0.
     */
    public void setNearbyHotelDataActionBeanList(List<NearbyHotelDataActionBean> nearbyHotelDataActionBeanList) {
        mNearbyHotelDataActionBeanList = nearbyHotelDataActionBeanList;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.fragment_nearby_hotel_act_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final NearbyHotelDataActionBean dataActionBean = mNearbyHotelDataActionBeanList.get(position);
        // Each value goes through the project's StringUtils.replaceEmpty before it is shown.
        holder.tv_action_name.setText(StringUtils.replaceEmpty(dataActionBean.getActivityName()));
        holder.tv_action_type.setText("类型: " + StringUtils.replaceEmpty(dataActionBean.getActivityType()));
        holder.tv_action_date.setText("日期: " + StringUtils.replaceEmpty(dataActionBean.getActivityDate()));
        holder.tv_action_location.setText("地址: " + StringUtils.replaceEmpty(dataActionBean.getActivityAddress()));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The library's isEmpty is true for a null or zero-length URL, so the screen opens
                // only when there is a URL to load.
                if (com.blankj.utilcode.util.StringUtils.isEmpty(dataActionBean.getUrl())) {
                    ToastUtils.showShort("无法查看活动详情");
                    return;
                }
                Intent intent = new Intent(mContext, AcBannerActivity.class);
                // showBottom is passed as false, together with the URL, to the screen being
                // opened.
                intent.putExtra("showBottom", false);
                intent.putExtra("url", dataActionBean.getUrl());
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Returns 0 until a list is set, so the adapter can be attached before any data arrives.
        return mNearbyHotelDataActionBeanList != null ? mNearbyHotelDataActionBeanList.size() : 0;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        TextView tv_action_name;
        TextView tv_action_type;
        TextView tv_action_date;
        TextView tv_action_location;

        public ViewHolder(View view) {
            super(view);
            tv_action_name = (TextView) view.findViewById(R.id.tv_action_name);
            tv_action_type = (TextView) view.findViewById(R.id.tv_action_type);
            tv_action_date = (TextView) view.findViewById(R.id.tv_action_date);
            tv_action_location = (TextView) view.findViewById(R.id.tv_action_location);
        }
    }
}
