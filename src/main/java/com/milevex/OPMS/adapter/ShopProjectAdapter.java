/*
 * Fills a ListView with one row per inspection item, showing its subject name, its standards text
 * and a colored inspection state. Items are swapped in through setProjectList and bound in
 * getView. getView inflates a row only when no recycled view is given, and caches its three
 * TextViews in a ViewHolder held in the view's tag.
 */
package com.milevex.OPMS.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalriro.secretary.R;
import com.milevex.OPMS.bean.ShopKeeperBean;

import java.util.ArrayList;
import java.util.List;

public class ShopProjectAdapter extends BaseAdapter {
    Context context;
    /**
     * Starts empty and must stay non-null, because getCount reads its size directly.
     */
    private List<ShopKeeperBean.ResponseContent> tcProjectList;
    private LayoutInflater flater;
    public ShopProjectAdapter(Context context) {
        super();
        this.context = context;
        tcProjectList = new ArrayList<>();
        flater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return tcProjectList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the raw item at that index, and the index must be within the current list.
        return  tcProjectList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent){
    ViewHolder viewHolder;
    if(convertView==null){
        convertView=flater.inflate(R.layout.opms_shopitem,null);
        viewHolder=new ViewHolder();
        viewHolder.tcKind= convertView.findViewById(R.id.tc_kind_text);
        viewHolder.projectStatus= convertView.findViewById(R.id.tc_status);
        viewHolder.tcAddress= convertView.findViewById(R.id.tc_address);
        convertView.setTag(viewHolder);
    }else{
        viewHolder=(ViewHolder)convertView.getTag();
    }
        viewHolder.tcKind.setText(tcProjectList.get(position).getMinSubjectName());
        // The standards text goes into the view held as tcAddress.
        viewHolder.tcAddress.setText(tcProjectList.get(position).getStandards());
        // State 1 shows the waiting-for-inspection text in red, and 2 shows the in-progress text
        // in blue. Any other value, including 0 or a negative number, shows the completed text in
        // gray. Text and color are both set on every bind, so recycled rows are fully overwritten.
        if(tcProjectList.get(position).getInspectState()==1){
            viewHolder.projectStatus.setText("等待质检");
            viewHolder.projectStatus.setTextColor(Color.RED);

        }else if( tcProjectList.get(position).getInspectState()==2){
            viewHolder.projectStatus.setText("进行中");
            viewHolder.projectStatus.setTextColor(Color.BLUE);

        }else{
            viewHolder.projectStatus.setText("已完成");
            viewHolder.projectStatus.setTextColor(Color.GRAY);

        }
    return convertView;
}
    /**
     * Replaces the reference only, so the caller must call notifyDataSetChanged afterwards.
     */
    public void setProjectList(List<ShopKeeperBean.ResponseContent> tcProjectList){
        this.tcProjectList = tcProjectList;
    }
    class  ViewHolder{
        TextView tcKind,tcAddress,projectStatus;
    }


}
