/*
 * Feeds a RecyclerView with one column of text cells: a header cell followed by one cell per
 * string in the supplied list. getItemCount adds one row for the header, and getItemViewType marks
 * only position 0 as the header. onCreateViewHolder picks the layout from that type, and
 * onBindViewHolder styles the cell and reads the data list shifted by one.
 */
package com.green.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalriro.secretary.R;

import java.util.List;

public class HotelPriceLeftAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<String> mDatas;
    private Context mContext;
    /**
     * View type codes: getItemViewType returns type_title for position 0 and type_data for every
     * other position.
     */
    private final int type_title = 0;
    private final int type_data = 1;

    public HotelPriceLeftAdapter(Context context, List<String> datas) {
        mDatas = datas;
        mContext = context;
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        // getItemViewType returns type_title only for position 0.
        if (viewType == type_title) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_hotel_price_data_item_left_title, parent, false);
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_hotel_price_data_item_left, parent, false);
        }
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        MyViewHolder holder = (MyViewHolder) viewHolder;
        // Both branches set background, typeface and text, so nothing carries over when a holder
        // of the same type is rebound.
        if (viewHolder.getItemViewType() == type_title) {
            holder.tv_item.setBackgroundColor(Color.parseColor("#E5EFFE"));
            holder.tv_item.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            holder.tv_item.setText(" ");
        } else {
            holder.tv_item.setBackgroundColor(Color.parseColor("#FFFFFF"));
            holder.tv_item.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            // Row positions are one ahead of list indices because of the header. With datas of 3
            // strings there are 4 rows, and row 2 shows mDatas.get(1).
            holder.tv_item.setText(mDatas.get(position - 1));
        }
    }

    @Override
    public int getItemCount() {
        // A null list yields no rows at all, not even the header, while an empty list yields just
        // the header row.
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
        LinearLayout ll_item;

        public MyViewHolder(View itemView) {
            super(itemView);
            tv_item = itemView.findViewById(R.id.tv_item);
            ll_item = itemView.findViewById(R.id.ll_item);
        }
    }
}
