/*
 * Fills the single-column left part of a data table. Position 0 is a header cell with a fixed
 * heading, and every later position shows one string from mDatas. getItemCount adds one row for
 * the header, and onBindViewHolder reads mDatas at position minus one. onCreateViewHolder inflates
 * a separate title layout for the header type, and both layouts must contain a TextView with id
 * tv_item.
 */
package com.green.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalriro.secretary.R;

import java.util.List;

public class BusinessDetailDataLeftAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private LayoutInflater inflater;
    private Context mContext;
    /**
     * Held by reference to the caller's list, which clear() empties in place.
     */
    private List<String> mDatas;

    private final int type_title = 0;
    private final int type_data = 1;

    private String mColorFA = "#FAFAFA";
    private String mColorFF = "#FFFFFF";

    public BusinessDetailDataLeftAdapter(Context context, List<String> datas) {
        super();
        this.mDatas = datas;
        this.mContext = context;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Empties the caller's own list and redraws. The header row remains, because getItemCount
     * still returns 1 for an empty list. A null list makes this throw NullPointerException.
     */
    public void clear() {
        mDatas.clear();
        this.notifyDataSetChanged();
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // The header gets its own layout, so RecyclerView pools header and data holders
        // separately.
        if (viewType == type_title) {
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.layout_business_detail_data_item_left_title, parent, false);
        } else {
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.layout_business_detail_data_item_left, parent, false);
        }
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MyViewHolder myViewHolder = (MyViewHolder) holder;
        // Only two type codes exist, so != type_data is true only for the header at position 0.
        if (holder.getItemViewType() != type_data) {
            myViewHolder.tv_item.setBackgroundColor(Color.parseColor("#E5EFFE"));
            myViewHolder.tv_item.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            myViewHolder.tv_item.setText("指标");
        } else {
            // Background and typeface are reset on every bind so a recycled holder does not keep
            // the header's look.
            myViewHolder.tv_item.setBackgroundColor(Color.parseColor(mColorFF));
            myViewHolder.tv_item.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            // Position 1 shows mDatas.get(0); the header takes position 0.
            myViewHolder.tv_item.setText(mDatas.get(position - 1));
        }

    }

    @Override
    public int getItemCount() {
        // A null list gives no rows at all, while an empty list still shows the header.
        return mDatas != null ? mDatas.size() + 1 : 0;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return type_title;
        } else {
            return type_data;
        }
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_item;

        public MyViewHolder(View view) {
            super(view);
            tv_item = (TextView) view.findViewById(R.id.tv_item);
        }
    }
}
