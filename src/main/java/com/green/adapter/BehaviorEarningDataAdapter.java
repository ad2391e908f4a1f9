/*
 * Renders a table in a RecyclerView where position 0 is a fixed header row and each later position
 * shows one inner list of five strings from mDatas. getItemCount adds one row for the header,
 * getItemViewType gives position 0 the title code, and onBindViewHolder subtracts one from the
 * position to find the data row. Both view types use the same inflated layout, so the header look
 * comes only from binding. Each branch of onBindViewHolder sets gravity, typeface and background
 * on all five text views, so a recycled holder never keeps styling from its previous use.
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

public class BehaviorEarningDataAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private LayoutInflater inflater;
    private Context mContext;
    /**
     * Held by reference to the caller's list. Each inner list needs at least five entries, read as
     * indexes 0 to 4 in onBindViewHolder, or binding throws IndexOutOfBoundsException.
     */
    private List<List<String>> mDatas;

    /**
     * View-type codes returned by getItemViewType. Only position 0 gets type_title; every other
     * position gets type_data.
     */
    private final int type_title = 0;
    private final int type_data = 1;

    public BehaviorEarningDataAdapter(Context context, List<List<String>> datas) {
        super();
        this.mDatas = datas;
        this.mContext = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored here because a single layout serves both the header and the data
        // rows; onBindViewHolder tells them apart through getItemViewType.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_business_main_data_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MyViewHolder myViewHolder = (MyViewHolder) holder;
        // In data rows the name column is left-aligned and the four value columns are
        // right-aligned. The position - 1 offset skips the header, so position 3 reads
        // mDatas.get(2).
        if (holder.getItemViewType() != type_title){
            myViewHolder.tv_item_name.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            myViewHolder.tv_item_budget.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
            myViewHolder.tv_item_time.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
            myViewHolder.tv_item_diff.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
            myViewHolder.tv_item_data.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
            myViewHolder.tv_item_name.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            myViewHolder.tv_item_budget.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            myViewHolder.tv_item_time.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            myViewHolder.tv_item_diff.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            myViewHolder.tv_item_data.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            myViewHolder.tv_item_name.setBackgroundColor(Color.parseColor("#FFFFFF"));
            myViewHolder.tv_item_budget.setBackgroundColor(Color.parseColor("#FFFFFF"));
            myViewHolder.tv_item_time.setBackgroundColor(Color.parseColor("#FFFFFF"));
            myViewHolder.tv_item_diff.setBackgroundColor(Color.parseColor("#FFFFFF"));
            myViewHolder.tv_item_data.setBackgroundColor(Color.parseColor("#FFFFFF"));
            // Columns map to the inner list in order: 0 name, 1 budget, 2 time, 3 diff, 4 data.
            myViewHolder.tv_item_name.setText(mDatas.get(position - 1).get(0));
            myViewHolder.tv_item_budget.setText(mDatas.get(position - 1).get(1));
            myViewHolder.tv_item_time.setText(mDatas.get(position - 1).get(2));
            myViewHolder.tv_item_diff.setText(mDatas.get(position - 1).get(3));
            myViewHolder.tv_item_data.setText(mDatas.get(position - 1).get(4));
        }else{
            // The header left-aligns every column and uses bold text on a light blue background,
            // which sets it apart from the white, normal-weight data rows.
            myViewHolder.tv_item_name.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            myViewHolder.tv_item_budget.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            myViewHolder.tv_item_time.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            myViewHolder.tv_item_diff.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            myViewHolder.tv_item_data.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            myViewHolder.tv_item_name.setBackgroundColor(Color.parseColor("#E5EFFE"));
            myViewHolder.tv_item_budget.setBackgroundColor(Color.parseColor("#E5EFFE"));
            myViewHolder.tv_item_time.setBackgroundColor(Color.parseColor("#E5EFFE"));
            myViewHolder.tv_item_diff.setBackgroundColor(Color.parseColor("#E5EFFE"));
            myViewHolder.tv_item_data.setBackgroundColor(Color.parseColor("#E5EFFE"));
            myViewHolder.tv_item_name.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            myViewHolder.tv_item_budget.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            myViewHolder.tv_item_time.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            myViewHolder.tv_item_diff.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            myViewHolder.tv_item_data.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            // The name column gets an empty heading and the other four get fixed headings. Nothing
            // here reads mDatas, so the header shows even when the list is empty.
            myViewHolder.tv_item_name.setText("");
            myViewHolder.tv_item_budget.setText("本期数值");
            myViewHolder.tv_item_time.setText("上期数值");
            myViewHolder.tv_item_diff.setText("环比增减数值");
            myViewHolder.tv_item_data.setText("环比增减百分比");
        }

    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, with no header. An empty list gives one row, the header
        // alone. Three inner lists give four rows.
        return mDatas != null ? mDatas.size() + 1 : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is the only header. This must match the position - 1 lookup in
        // onBindViewHolder.
        if (position == 0) {
            return type_title;
        } else {
            return type_data;
        }
    }

    /**
     * Finds each view once per holder so that binding does not search the layout again. The layout
     * must contain every id looked up here.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        LinearLayout ll_item;
        TextView tv_item_name;
        TextView tv_item_diff;
        TextView tv_item_data;
        TextView tv_item_budget;
        TextView tv_item_time;

        public MyViewHolder(View view) {
            super(view);
            ll_item = (LinearLayout) view.findViewById(R.id.ll_item);
            tv_item_name = (TextView) view.findViewById(R.id.tv_item_name);
            tv_item_diff = (TextView) view.findViewById(R.id.tv_item_diff);
            tv_item_data = (TextView) view.findViewById(R.id.tv_item_data);
            tv_item_budget = (TextView) view.findViewById(R.id.tv_item_budget);
            tv_item_time = (TextView) view.findViewById(R.id.tv_item_time);

        }
    }
}
