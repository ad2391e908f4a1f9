/*
 * Feeds a RecyclerView with daily sales entries, each row showing the entry's ID, its start-to-end
 * time span and a label chosen from its one-letter type code. Tapping a row opens the edit
 * activity that matches the same type code and passes the whole entry under the extra key
 * "salesDailyInfoBean". The adapter keeps its own list: setDataList replaces its contents and
 * addDataList appends to it, copying element references from the caller's list. None of these data
 * methods notify the RecyclerView themselves.
 */
package com.green.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.green.bean.OnePersonOneDaySalesDailyBean;
import com.green.main.NewUpdateAllianceActivity;
import com.green.main.NewUpdateMettingRecordActivity;
import com.green.main.NewUpdateReturnVisitActivity;
import com.green.main.NewUpdateSinglePageActivity;
import com.green.main.NewUpdateSingleStoreActivity;
import com.green.main.NewUpdateWorkSummaryActivity;
import com.green.widget.DataAdapter;
import com.jalriro.secretary.R;

import java.util.ArrayList;
import java.util.List;

public class DailyQueryListAdapter extends DataAdapter<List<OnePersonOneDaySalesDailyBean.ResponseDataBean.SalesDailyInfoBean>> {
    private Context context;
    /**
     * Created once and only cleared or appended to afterwards, so the list object returned by
     * getDataList stays the one this adapter renders from.
     */
    private List<OnePersonOneDaySalesDailyBean.ResponseDataBean.SalesDailyInfoBean> dataList = new ArrayList<>();

    public DailyQueryListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false applies the parent's layout params to the
        // row, while leaving RecyclerView to attach the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_daliy_query_item, parent, false);
        return new RecyclerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final RecyclerViewHolder recyclerViewHolder = (RecyclerViewHolder) holder;
        final OnePersonOneDaySalesDailyBean.ResponseDataBean.SalesDailyInfoBean salesDailyInfoBean = dataList.get(position);
        recyclerViewHolder.id.setText(salesDailyInfoBean.getID());

        // Both ends are joined around a fixed separator, for example "08:00" and "10:00" become
        // "08:00 至 10:00", and a null end is printed as "null".
        recyclerViewHolder.time.setText(salesDailyInfoBean.getStartTime() + " 至 " + salesDailyInfoBean.getEndTime());
        // Held in a final local so the click listener below can read the same code that chose the
        // label. Any code other than A to F, null included, leaves the name text as it was.
        final String type = salesDailyInfoBean.getType();
        if ("A".equals(type)) {
            recyclerViewHolder.name.setText("单店协议");
        } else if ("B".equals(type)) {
            recyclerViewHolder.name.setText("异业联盟");
        } else if ("C".equals(type)) {
            recyclerViewHolder.name.setText("单页发放");
        } else if ("D".equals(type)) {
            recyclerViewHolder.name.setText("电话回访");
        } else if ("E".equals(type)) {
            recyclerViewHolder.name.setText("工作总结");
        } else if ("F".equals(type)) {
            recyclerViewHolder.name.setText("会议");
        }
        // A new listener is set on every bind and replaces the one left on a recycled holder, so a
        // click always acts on the entry bound most recently. An unmatched type code makes the
        // click do nothing.
        recyclerViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("A".equals(type)) {
                    Intent intent = new Intent(context, NewUpdateSingleStoreActivity.class);
                    // The bean goes through the Intent as a Serializable or Parcelable value, so
                    // the opened activity works on its own copy rather than on this list's object.
                    intent.putExtra("salesDailyInfoBean", salesDailyInfoBean);
                    context.startActivity(intent);
                } else if ("B".equals(type)) {
                    Intent intent = new Intent(context, NewUpdateAllianceActivity.class);
                    intent.putExtra("salesDailyInfoBean", salesDailyInfoBean);
                    context.startActivity(intent);
                } else if ("C".equals(type)) {
                    Intent intent = new Intent(context, NewUpdateSinglePageActivity.class);
                    intent.putExtra("salesDailyInfoBean", salesDailyInfoBean);
                    context.startActivity(intent);
                } else if ("D".equals(type)) {
                    Intent intent = new Intent(context, NewUpdateReturnVisitActivity.class);
                    intent.putExtra("salesDailyInfoBean", salesDailyInfoBean);
                    context.startActivity(intent);
                } else if ("E".equals(type)) {
                    Intent intent = new Intent(context, NewUpdateWorkSummaryActivity.class);
                    intent.putExtra("salesDailyInfoBean", salesDailyInfoBean);
                    context.startActivity(intent);
                } else if ("F".equals(type)) {
                    Intent intent = new Intent(context, NewUpdateMettingRecordActivity.class);
                    intent.putExtra("salesDailyInfoBean", salesDailyInfoBean);
                    context.startActivity(intent);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList != null ? dataList.size() : 0;
    }

    @Override
    public void addDataList(List<OnePersonOneDaySalesDailyBean.ResponseDataBean.SalesDailyInfoBean> mDataList) {
        // Appends after the current rows. A null argument makes ArrayList.addAll throw a
        // NullPointerException.
        this.dataList.addAll(mDataList);
    }

    /**
     * Returns the internal list itself, so a caller's changes reach the adapter directly, without
     * any change notification.
     */
    public List<OnePersonOneDaySalesDailyBean.ResponseDataBean.SalesDailyInfoBean> getDataList() {
        return dataList;
    }

    /**
     * Caches the three text views so findViewById runs only once for each inflated row, not on
     * every bind.
     */
    private static class RecyclerViewHolder extends RecyclerView.ViewHolder {
        private TextView id;
        private TextView name;
        private TextView time;

        public RecyclerViewHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.name);
            id = (TextView) itemView.findViewById(R.id.id);
            time = (TextView) itemView.findViewById(R.id.time);
        }
    }

    @Override
    public void setDataList(List<OnePersonOneDaySalesDailyBean.ResponseDataBean.SalesDailyInfoBean> dataList) {
        // Clears first, so passing this adapter's own list (as returned by getDataList) leaves it
        // empty, because addAll then copies from a list that is already empty.
        this.dataList.clear();
        this.dataList.addAll(dataList);
    }
}
