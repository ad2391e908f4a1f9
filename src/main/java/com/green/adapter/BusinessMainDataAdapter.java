/*
 * Shows a table of business figures in a RecyclerView: position 0 is a fixed bold header row, and
 * each later position shows one inner list of strings from mDatas. getItemViewType tells the
 * header apart from data rows, and onCreateViewHolder inflates one shared row layout for both.
 * onBindViewHolder then styles and fills the five cells according to the type. getItemCount adds
 * one to the list size to make room for the header, so data position p reads mDatas row p-1.
 */
package com.green.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalriro.secretary.R;

import java.util.List;

public class BusinessMainDataAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private LayoutInflater inflater;
    /**
     * Table rows as strings. Each inner list needs at least five entries, read by index 0 to 4
     * into the name, budget, current, difference and same-period cells. When the list is null the
     * table shows no rows at all, not even the header.
     */
    private List<List<String>> mDatas;
    /**
     * View type values returned by getItemViewType: 0 for the header at position 0, 1 for every
     * other position.
     */
    private final int type_title=0;
    private final int type_data=1;

    public BusinessMainDataAdapter(Context context,List<List<String>>mDatas) {
        this.mDatas=mDatas;
        this.mContext=context;
        inflater= LayoutInflater.from(context);
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
    }


    //创建VIewHolder，返回每一项的布局
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Both view types inflate the same layout, so the header's look comes only from the
        // styling set in onBindViewHolder.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_business_main_data_item, parent, false);
        return new MyViewHolder(view);
    }

    //将数据绑定到布局上
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder,  int position) {
        MyViewHolder viewHolder=(MyViewHolder)holder;
        // Each branch sets gravity, typeface, background and text on all five cells, so a bound
        // holder keeps nothing from an earlier bind. Data rows keep the name left-aligned and the
        // four figures right-aligned, in normal weight on a white background.
        if (holder.getItemViewType()!=type_title){
            viewHolder.tv_item_name.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
            viewHolder.tv_item_budget.setGravity(Gravity.RIGHT|Gravity.CENTER_VERTICAL);
            viewHolder.tv_item_time.setGravity(Gravity.RIGHT|Gravity.CENTER_VERTICAL);
            viewHolder.tv_item_diff.setGravity(Gravity.RIGHT|Gravity.CENTER_VERTICAL);
            viewHolder.tv_item_data.setGravity(Gravity.RIGHT|Gravity.CENTER_VERTICAL);
            viewHolder.tv_item_name.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            viewHolder.tv_item_budget.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            viewHolder.tv_item_time.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            viewHolder.tv_item_diff.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            viewHolder.tv_item_data.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            viewHolder.tv_item_name.setBackgroundColor(Color.parseColor("#FFFFFF"));
            viewHolder.tv_item_budget.setBackgroundColor(Color.parseColor("#FFFFFF"));
            viewHolder.tv_item_time.setBackgroundColor(Color.parseColor("#FFFFFF"));
            viewHolder.tv_item_diff.setBackgroundColor(Color.parseColor("#FFFFFF"));
            viewHolder.tv_item_data.setBackgroundColor(Color.parseColor("#FFFFFF"));
            // Offset by one because position 0 is the header: position 1 shows mDatas.get(0) and
            // position 3 shows mDatas.get(2).
            viewHolder.tv_item_name.setText(mDatas.get(position-1).get(0));
            viewHolder.tv_item_budget.setText(mDatas.get(position-1).get(1));
            viewHolder.tv_item_time.setText(mDatas.get(position-1).get(2));
            viewHolder.tv_item_diff.setText(mDatas.get(position-1).get(3));
            viewHolder.tv_item_data.setText(mDatas.get(position-1).get(4));
        }else {
            // Header row: every cell is left-aligned and bold on a tinted background, with fixed
            // column titles for indicator, budget, current period, budget difference and
            // same-period data.
            viewHolder.tv_item_name.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
            viewHolder.tv_item_budget.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
            viewHolder.tv_item_time.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
            viewHolder.tv_item_diff.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
            viewHolder.tv_item_data.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
            viewHolder.tv_item_name.setBackgroundColor(Color.parseColor("#E5EFFE"));
            viewHolder.tv_item_budget.setBackgroundColor(Color.parseColor("#E5EFFE"));
            viewHolder.tv_item_time.setBackgroundColor(Color.parseColor("#E5EFFE"));
            viewHolder.tv_item_diff.setBackgroundColor(Color.parseColor("#E5EFFE"));
            viewHolder.tv_item_data.setBackgroundColor(Color.parseColor("#E5EFFE"));
            viewHolder.tv_item_name.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            viewHolder.tv_item_budget.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            viewHolder.tv_item_time.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            viewHolder.tv_item_diff.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            viewHolder.tv_item_data.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            viewHolder.tv_item_name.setText("经营指标");
            viewHolder.tv_item_budget.setText("预算");
            viewHolder.tv_item_time.setText("当期");
            viewHolder.tv_item_diff.setText("预算差额");
            viewHolder.tv_item_data.setText("同期数据");
        }
    }

    @Override
    public int getItemCount() {
        // With three rows this returns 4, the header plus positions 1 to 3; a null list gives 0,
        // so onBindViewHolder never runs.
        return mDatas != null ? mDatas.size()+1 : 0;  // 第一条数据作为表头栏
    }

    /**
     * Caches the row layout's container and its five text cells, so binding needs no findViewById
     * lookups.
     */
    class MyViewHolder extends RecyclerView.ViewHolder{
        LinearLayout ll_item;
        TextView tv_item_name,tv_item_budget,tv_item_time,tv_item_diff,tv_item_data;
        public MyViewHolder(View view) {
            super(view);
            ll_item=(LinearLayout)view.findViewById(R.id.ll_item);
            tv_item_name=(TextView)view.findViewById(R.id.tv_item_name);
            tv_item_diff=(TextView)view.findViewById(R.id.tv_item_diff);
            tv_item_data=(TextView)view.findViewById(R.id.tv_item_data);
            tv_item_budget=(TextView)view.findViewById(R.id.tv_item_budget);
            tv_item_time=(TextView)view.findViewById(R.id.tv_item_time);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 is the header; any position from 1 up is a data row, whatever the list
        // holds.
        if (position==0){
            return type_title;
        }else{
            return type_data;
        }
    }
}
