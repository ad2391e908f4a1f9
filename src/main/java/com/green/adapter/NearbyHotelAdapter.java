/*
 * Shows nearby hotels in a RecyclerView with a picture, a name, a distance and an opening state,
 * and opens a hotel's work screen on tap. Data comes in through setDataList, addDataList and
 * removeDataList, which change the adapter's own list; a caller's list is only copied from.
 * onBindViewHolder parses the distance, formats it with two decimals, loads the picture with Glide
 * and maps the state code to a label and a color.
 */
package com.green.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.green.bean.RoomNearbyHotelBean;
import com.green.main.UserWorkActivity;
import com.green.widget.DataAdapter;
import com.jalriro.secretary.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class NearbyHotelAdapter extends DataAdapter<List<RoomNearbyHotelBean.ResponseDataBean.HotelsBean>> {

    private Activity context;
    private List<RoomNearbyHotelBean.ResponseDataBean.HotelsBean> dataList = new ArrayList<>();
    /**
     * "#.00" always prints exactly two fraction digits and no integer digit when the integer part
     * is zero, e.g. 3.5 becomes "3.50" and 0.456 becomes ".46".
     */
    private DecimalFormat df = new DecimalFormat("#.00");

    public NearbyHotelAdapter(Activity context) {
        this.context = context;
    }

    @Override
    public void setDataList(List<RoomNearbyHotelBean.ResponseDataBean.HotelsBean> dataList) {
        this.dataList.clear();
        // Clears first and then copies the elements, so this replaces the contents; addDataList
        // appends instead.
        this.dataList.addAll(dataList);
    }

    @Override
    public void addDataList(List<RoomNearbyHotelBean.ResponseDataBean.HotelsBean> dataList) {
        this.dataList.addAll(dataList);
    }

    @Override
    public void removeDataList(int position) {
        // Removes by index; an index outside the list throws IndexOutOfBoundsException.
        this.dataList.remove(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_nearby_hotel, parent, false);
        return new RecyclerViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RecyclerViewHolder myHolder = (RecyclerViewHolder) holder;
        final RoomNearbyHotelBean.ResponseDataBean.HotelsBean hotelsBean = dataList.get(position);
        // The distance arrives as text; text that is not a number throws NumberFormatException
        // here.
        double distance = Double.parseDouble(hotelsBean.getDistance());
        // Text that already has an integer digit is shown as is, so only text starting with "."
        // gets the added "0".
        if(!df.format(distance).startsWith(".")) {
            // e.g. a distance of 12.3 shows as "距离我所在酒店12.30km".
            myHolder.distance.setText("距离我所在酒店"+df.format(distance)+"km");
        }else {
            // "#.00" drops the leading zero for values below 1
            myHolder.distance.setText("距离我所在酒店0"+df.format(distance)+"km");
        }
        myHolder.hotel.setText(hotelsBean.getHotelName());
        // Glide decodes the picture as a bitmap, center-crops it into the ImageView and shows
        // jalriro_default while it loads.
        Glide.with(context).load(hotelsBean.getHotelPic()).asBitmap().centerCrop().placeholder(R.drawable.jalriro_default).into(myHolder.img);
        String state = hotelsBean.getHotelState();
        // The codes T, S and V each get their own label and text color.
        if(state.equals("T")) {
            myHolder.state.setText("营业中");
            myHolder.state.setTextColor(Color.parseColor("#27ba69"));
        }else if(state.equals("S")){
            myHolder.state.setText("筹备中");
            myHolder.state.setTextColor(Color.parseColor("#ff8f3b"));
        }else if(state.equals("V")) {
            myHolder.state.setText("提前上线");
            myHolder.state.setTextColor(Color.parseColor("#ff2d50"));
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, UserWorkActivity.class);
                // Only the hotel code is passed on, under the key "hotelCode".
                intent.putExtra("hotelCode", hotelsBean.getHotelCode());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList != null?dataList.size():0;
    }

    private static class RecyclerViewHolder extends RecyclerView.ViewHolder {
        private ImageView img;
        private TextView state, distance, hotel;

        public RecyclerViewHolder(View v) {
            super(v);
            img = (ImageView) v.findViewById(R.id.img);
            state = (TextView) v.findViewById(R.id.state);
            distance = (TextView) v.findViewById(R.id.distance);
            hotel = (TextView) v.findViewById(R.id.hotel);
        }
    }
}
