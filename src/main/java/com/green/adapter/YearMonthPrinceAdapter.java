/*
 * Fills a popup list with strings. Tapping one closes the popup and copies the string into a
 * TextView supplied by the caller. The list belongs to the caller and is read on every bind and
 * count.
 */
package com.green.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jalriro.secretary.R;

import java.util.List;

public class YearMonthPrinceAdapter extends RecyclerView.Adapter<YearMonthPrinceAdapter.ViewHolder> {

    private Context mContext;
    private List<String> datas;
    private PopupWindow popupWindow;
    private TextView dataView;

    public YearMonthPrinceAdapter(Context mContext, List<String> datas,PopupWindow popupWindow,TextView dataView) {
        this.mContext = mContext;
        this.datas = datas;
        this.popupWindow = popupWindow;
        this.dataView = dataView;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.year_month_prince_item_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        // Final so the click listener writes the string bound at that moment, not one looked up
        // later by position.
        final String data = datas.get(position);
        holder.tvData.setText(data);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is dismissed before the text is set. Both objects come from the
                // constructor, so the adapter works only with the popup and view it was built
                // with.
                popupWindow.dismiss();
                dataView.setText(data);
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder{

        TextView tvData;

        public ViewHolder(View itemView) {
            super(itemView);

            tvData = itemView.findViewById(R.id.tv_data);
        }
    }
}
