/*
 * Shows room-state change history, one row per entry: a date and, beneath it, a vertical timeline
 * built at bind time from that entry's status changes. Data comes in through setDataList, which
 * replaces the contents, or addDataList, which appends, and lands in a private list.
 * onBindViewHolder clears the row's container and adds one timeline view per change through
 * createView, which colours the old and new states and marks the last item differently.
 */
package com.green.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.green.bean.RoomStateBean;
import com.green.widget.DataAdapter;
import com.jalriro.secretary.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RoomStateDetailAdapter extends DataAdapter<List<RoomStateBean.ResponseDataBean.RoomStatusCountBean>> {

    /**
     * This list belongs to the adapter. setDataList and addDataList copy elements into it, so
     * later changes to the caller's list do not show up here. Neither method calls
     * notifyDataSetChanged.
     */
    private ArrayList<RoomStateBean.ResponseDataBean.RoomStatusCountBean> dataList = new ArrayList<>();
    private Context context;

    public RoomStateDetailAdapter(Context context) {
        this.context = context;
    }

    @Override
    public void setDataList(List<RoomStateBean.ResponseDataBean.RoomStatusCountBean> list) {
        dataList.clear();
        dataList.addAll(list);
    }

    @Override
    public void addDataList(List<RoomStateBean.ResponseDataBean.RoomStatusCountBean> list) {
        dataList.addAll(list);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.room_state_record, parent, false);
        return new RecyclerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RecyclerViewHolder stateHolder = (RecyclerViewHolder) holder;
        // Rows are recycled, so timeline views left over from a previous entry must be removed
        // before new ones are added; otherwise changes from several entries would pile up in one
        // row.
        stateHolder.stateLayout.removeAllViews();

        RoomStateBean.ResponseDataBean.RoomStatusCountBean dataBean = dataList.get(position);
        stateHolder.date.setText(dataBean.getDate());

        List<RoomStateBean.ResponseDataBean.RoomStatusCountBean.RoomStatusBean> roomStatus = dataBean.getRoomStatus();
        if (roomStatus != null && roomStatus.size() > 0) {
            // Reverses a copy of the bean's list, so the timeline is drawn in the opposite
            // order from the one received.
            roomStatus = new ArrayList<>(roomStatus);
            Collections.reverse(roomStatus);
            for (int i = 0; i < roomStatus.size(); i++) {
                // Drops the first ten characters of the creation time and keeps the rest; a time
                // string shorter than ten characters makes substring throw.
                String time = roomStatus.get(i).getCreateTime().substring(10);
                String userName = roomStatus.get(i).getUserName();
                String oldRoomState = roomStatus.get(i).getOldRoomState();
                String newRoomState = roomStatus.get(i).getNewRoomState();
                stateHolder.stateLayout.addView(createView(time, userName, oldRoomState, newRoomState, roomStatus.size(), i));
            }
        }

    }

    /**
     * Builds one timeline line. i is the item's index and size the total count; both are used only
     * to tell whether this is the final item.
     */
    private View createView(String time, String userName, String oldRoomState, String newRoomState, int size, int i) {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        View view = LayoutInflater.from(context).inflate(R.layout.roomstate_time_axis, null);
        view.setLayoutParams(layoutParams);
        TextView textView = view.findViewById(R.id.text);
        ImageView imageView = view.findViewById(R.id.iv_cicle);
        View line = view.findViewById(R.id.line);
        // Html.fromHtml renders the old state in red and the new state in blue, inside one
        // sentence that starts with the time and the user name.
        textView.setText(Html.fromHtml(time+" "+userName+"将房态"+" <font color = \"#ee3030\">"+oldRoomState+"</font>"+" 更改为 "+"<font color = \"#67b6f6\">"+newRoomState+"</font>"));
        // The last item (i == size-1) hides the connecting line and gets the blue dot; every other
        // item keeps the line and a gray dot. With three changes, indices 0 and 1 are gray with
        // lines, and index 2 is blue without one.
        if(i == size-1){
            line.setVisibility(View.GONE);
            imageView.setImageResource(R.drawable.icon_blue_circle);
        }else {
            line.setVisibility(View.VISIBLE);
            imageView.setImageResource(R.drawable.icon_gray_circle);
        }
        return view;
    }

    @Override
    public int getItemCount() {
        if (dataList != null) {
            return dataList.size();
        } else {
            return 0;
        }
    }

    private static class RecyclerViewHolder extends RecyclerView.ViewHolder {
        private TextView date;
        private LinearLayout stateLayout;
        public RecyclerViewHolder(View view) {
            super(view);
            date = view.findViewById(R.id.date);
            stateLayout = view.findViewById(R.id.state_layout);
        }
    }

}
