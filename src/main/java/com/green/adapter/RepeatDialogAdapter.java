/*
 * A RecyclerView adapter that lists plain strings and reports the tapped string through a
 * RepeatCallback.
 */
package com.green.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.green.listener.RepeatCallback;
import com.jalriro.secretary.R;

import java.util.List;

public class RepeatDialogAdapter extends RecyclerView.Adapter<RepeatDialogAdapter.ViewHolder> {

    /**
     * This is the caller's list itself, not a copy, so changes the caller makes to it are
     * reflected in getItemCount. A null list makes getItemCount throw.
     */
    private List<String> datas;
    private Context mContext;
    private RepeatCallback repeatCallback;

    public RepeatDialogAdapter(Context context, List<String> datas, RepeatCallback repeatCallback) {
        this.mContext = context;
        this.datas = datas;
        this.repeatCallback = repeatCallback;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.room_prince_item_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        final String data = datas.get(position);
        holder.tvData.setText(data);
        // The row's string is captured at bind time and passed to onResponse unchanged when the
        // row is tapped.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                repeatCallback.onResponse(data);
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvData;

        public ViewHolder(View view) {
            super(view);
            tvData = (TextView) view.findViewById(R.id.tv_data);
        }
    }
}
