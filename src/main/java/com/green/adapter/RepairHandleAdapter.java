/*
 * Shows engineering repair orders as list rows: building, floor, room, creation time, type,
 * reporter and room-state advice, plus a status label whose color and follow-up rows depend on the
 * order state. When no recycled row is given, getView inflates repair_item with no parent and
 * caches twelve text views, along with the status view's original text colors, in a viewHolder; it
 * then fills every field for the current position. Because rows are recycled, each state branch
 * sets the visibility of all four handler and checker views and the status color, so nothing from
 * a previous order lingers.
 */
package com.green.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.green.bean.RepairBean;
import com.jalriro.secretary.R;

import java.util.ArrayList;
import java.util.List;

public class RepairHandleAdapter extends BaseAdapter {
    private List<RepairBean.EngineeringRepair.Items> list= new ArrayList<RepairBean.EngineeringRepair.Items>();
    private Context context;
    private LayoutInflater inflater;
    /**
     * Holds the caller's list reference and builds the inflater once from the given context.
     */
    public RepairHandleAdapter(Context that, List<RepairBean.EngineeringRepair.Items> list) {
        this.context=that;
        this.list=list;
        this.inflater=LayoutInflater.from(that);
    }
    @Override
    public int getCount() {
        return list.size();
    }
    @Override
    public Object getItem(int i) {
        return list.get(i);
    }
    @Override
    public long getItemId(int i) {
        return  i;
    }
    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        viewHolder holder=null;
        if (view==null){
            holder=new viewHolder();
            view=inflater.inflate(R.layout.repair_item,null);
            holder.repair_buildingno=(TextView)view.findViewById(R.id.repair_buildingno);
            holder.repair_floorno=(TextView)view.findViewById(R.id.repair_floorno);
            holder.repair_roomno=(TextView)view.findViewById(R.id.repair_roomno);
            holder.repair_creattime=(TextView)view.findViewById(R.id.repair_creattime);
            holder.repair_type=(TextView)view.findViewById(R.id.repair_type);
            holder.repair_person=(TextView)view.findViewById(R.id.repair_person);
            holder.repair_suggest=(TextView)view.findViewById(R.id.repair_suggest);
            holder.repair_status=(TextView)view.findViewById(R.id.repair_status);
            holder.repair_deal=(TextView)view.findViewById(R.id.repair_deal);
            holder.repair_deal_date=(TextView)view.findViewById(R.id.repair_deal_date);
            holder.repair_check=(TextView)view.findViewById(R.id.repair_check);
            holder.repair_check_date=(TextView)view.findViewById(R.id.repair_check_date);
            // Records the status view's colors as inflated from the layout, before any state
            // branch changes them. The fallback branch restores these so that an unknown state
            // does not keep a red or other color left behind by an earlier row.
            holder.repair_status_colors=holder.repair_status.getTextColors();
            view.setTag(holder);
        }else {
            holder= (viewHolder)view.getTag();
        }
        //楼号
        if (StringUtils.isEmpty(list.get(i).getBuildingNo())){
            holder.repair_buildingno.setText("");
        }else {
            holder.repair_buildingno.setText(list.get(i).getBuildingNo()+"号");
        }
        //楼层
        if (StringUtils.isEmpty(list.get(i).getFloor())){
            holder.repair_floorno.setText("");
        }else {
            holder.repair_floorno.setText(list.get(i).getFloor()+"层");
        }
        //房号
        holder.repair_roomno.setText(list.get(i).getRoomNo());
        //报修时间
        holder.repair_creattime.setText("报修时间: "+list.get(i).getCreateTime());
        //报修类型
        holder.repair_type.setText(list.get(i).getRepairType());
        //报修人
        holder.repair_person.setText("报修人: "+list.get(i).getUserName());
        //房态处理建议
        holder.repair_suggest.setText("房态处理建议: "+list.get(i).getRoomState());
        //报修状态
        String status=list.get(i).getState();
        // The state string must not be null, since equals is called on it. State 1 hides the
        // handler and checker rows and turns red. State 2 shows only the handler name and time.
        // States 3 and 4 show both the handler and checker rows, 3 in its own color and 4 in red.
        // In each case, status is then replaced by its label.
        if (status.equals("1")){
            holder.repair_check.setVisibility(View.GONE);
            holder.repair_check_date.setVisibility(View.GONE);
            holder.repair_deal.setVisibility(View.GONE);
            holder.repair_deal_date.setVisibility(View.GONE);
            holder.repair_status.setTextColor(Color.parseColor("#FF0000"));
            status="待处理";
        }else if (status.equals("2")){
            holder.repair_check.setVisibility(View.GONE);
            holder.repair_check_date.setVisibility(View.GONE);
            holder.repair_deal.setVisibility(View.VISIBLE);
            holder.repair_deal_date.setVisibility(View.VISIBLE);
            holder.repair_deal.setText("处理人: "+list.get(i).getRepairPersonName());
            holder.repair_deal_date.setText("处理时间: "+list.get(i).getModifyTime());
            holder.repair_status.setTextColor(Color.parseColor("#40A2E0"));
            status="待审核";
        }else if (status.equals("3")){
            holder.repair_check.setVisibility(View.VISIBLE);
            holder.repair_check_date.setVisibility(View.VISIBLE);
            holder.repair_deal.setVisibility(View.VISIBLE);
            holder.repair_deal_date.setVisibility(View.VISIBLE);
            holder.repair_deal.setText("处理人: "+list.get(i).getRepairPersonName());
            holder.repair_deal_date.setText("处理时间: "+list.get(i).getModifyTime());
            holder.repair_check.setText("审核人: "+list.get(i).getCheckName());
            holder.repair_check_date.setText("审核时间: "+list.get(i).getCheckTime());
            holder.repair_status.setTextColor(Color.parseColor("#27BA69"));
            status="已完成";
        }else if (status.equals("4")){
            holder.repair_check.setVisibility(View.VISIBLE);
            holder.repair_check_date.setVisibility(View.VISIBLE);
            holder.repair_deal.setVisibility(View.VISIBLE);
            holder.repair_deal_date.setVisibility(View.VISIBLE);
            holder.repair_deal.setText("处理人: "+list.get(i).getRepairPersonName());
            holder.repair_deal_date.setText("处理时间: "+list.get(i).getModifyTime());
            holder.repair_check.setText("审核人: "+list.get(i).getCheckName());
            holder.repair_check_date.setText("审核时间: "+list.get(i).getCheckTime());
            holder.repair_status.setTextColor(Color.parseColor("#FF0000"));
            status="已驳回";
        }else {
            holder.repair_check.setVisibility(View.GONE);
            holder.repair_check_date.setVisibility(View.GONE);
            holder.repair_deal.setVisibility(View.GONE);
            holder.repair_deal_date.setVisibility(View.GONE);
            holder.repair_status.setTextColor(holder.repair_status_colors);
        }
        // At this point status holds either the mapped label or, for an unknown state, the server
        // value itself.
        holder.repair_status.setText(status);

        return view;
    }
    class viewHolder{
        private TextView repair_buildingno,repair_floorno,repair_roomno,repair_creattime,repair_type,repair_person,repair_suggest,repair_status,repair_deal,repair_deal_date,repair_check,repair_check_date;
        private ColorStateList repair_status_colors;
    }
}
