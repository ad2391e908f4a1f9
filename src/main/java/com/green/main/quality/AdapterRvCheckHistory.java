/*
 * Binds a list of WiFi check history entries to RecyclerView rows that show five text fields each.
 * The adapter works on the list it is given by reference, so the owner can refill that list and
 * ask for a redraw.
 */
package com.green.main.quality;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalriro.secretary.R;

import java.util.List;

public class AdapterRvCheckHistory extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    /**
     * Must be non-null: getItemCount calls size() on it directly.
     */
    private List<WifiCheckHistoryItem> data;

    public AdapterRvCheckHistory(Context mContext, List<WifiCheckHistoryItem> data) {
        this.mContext = mContext;
        this.data = data;
    }

    /**
     * Only swaps the reference; the caller must call notifyDataSetChanged for the rows to redraw.
     */
    public void setData(List<WifiCheckHistoryItem> data) {
        this.data = data;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with attachToRoot false, so the RecyclerView adds the row itself and still uses
        // the parent's layout params.
        View rootView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_of_rv_wifi_check_history, parent, false);
        return new ItemViewHolder(rootView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemViewHolder itemHolder = (ItemViewHolder) holder;
        // Each getter returns a String, so setText shows the stored value exactly as it was saved,
        // with no number formatting.
        itemHolder.tv_wifi_name.setText(data.get(position).getWifiName());
        itemHolder.tv_date.setText(data.get(position).getDate());
        itemHolder.tv_link_speed.setText(data.get(position).getLinkSpeed());
        itemHolder.tv_dbm.setText(data.get(position).getDbm());
        itemHolder.tv_signal_level.setText(data.get(position).getSignalLevel());
    }


    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Caches the five TextViews once per row so binding does not repeat findViewById calls.
     */
    private static class ItemViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_wifi_name;
        private TextView tv_date;
        private TextView tv_link_speed;
        private TextView tv_dbm;
        private TextView tv_signal_level;

        public ItemViewHolder(View rootView) {
            super(rootView);

            tv_wifi_name = rootView.findViewById(R.id.tv_wifi_name);
            // Sets fake bold on the name's paint, so each recycled row keeps it without needing to
            // set it again.
            tv_wifi_name.getPaint().setFakeBoldText(true);
            tv_date = rootView.findViewById(R.id.tv_date);
            tv_link_speed = rootView.findViewById(R.id.tv_link_speed);
            tv_dbm = rootView.findViewById(R.id.tv_dbm);
            tv_signal_level = rootView.findViewById(R.id.tv_signal_level);
        }
    }
}
