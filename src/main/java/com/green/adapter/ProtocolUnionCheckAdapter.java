/*
 * A RecyclerView adapter that lists agreements with name, number, type and validity period. Data
 * lives in an internal list: setDataList replaces it and addDataList appends to it, both copying
 * elements out of the caller's list. Neither method notifies the RecyclerView, so the caller must
 * trigger the refresh. A click on any row reports its position and record to the optional
 * OnMyPositionListener.
 */
package com.green.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.green.bean.AgreementInfoBean;
import com.green.widget.DataAdapter;
import com.jalriro.secretary.R;

import java.util.ArrayList;
import java.util.List;

public class ProtocolUnionCheckAdapter extends DataAdapter<List<AgreementInfoBean.ResponseDataBean.AgreenmentsBean>> {

    private Context context;
    /**
     * Optional. Row clicks do nothing while it is null.
     */
    private OnMyPositionListener onMyPositionListener;

    public ProtocolUnionCheckAdapter(Context context) {
        this.context = context;
    }

    public void setOnMyPositionListener(OnMyPositionListener onMyPositionListener) {
        this.onMyPositionListener = onMyPositionListener;
    }

    /**
     * Called from a row click with the position that was bound and the record at that position.
     */
    public interface OnMyPositionListener {
        void getPostion(int position, AgreementInfoBean.ResponseDataBean.AgreenmentsBean agreenmentsBean);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent and false gives the row RecyclerView layout params without
        // attaching it.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_protocol_union_check_item, parent, false);
        return new RecyclerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        RecyclerViewHolder recyclerViewHolder = (RecyclerViewHolder) holder;
        // The position and this record are both captured by a new click listener on each bind.
        // That listener replaces the one left on a reused itemView.
        final AgreementInfoBean.ResponseDataBean.AgreenmentsBean data = dataList.get(position);
        recyclerViewHolder.name.setText(data.getAgreementName());
        recyclerViewHolder.no.setText(data.getAgreementNo());
        recyclerViewHolder.type.setText(data.getAgreementType());
        // Start and end are joined with a fixed separator. For example, values S and E produce "S
        // 至 E".
        recyclerViewHolder.time.setText(data.getStartTime() + " 至 " + data.getEndTime());

        recyclerViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != onMyPositionListener) {
                    onMyPositionListener.getPostion(position, data);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // The field is set when declared and never reassigned here, so the null check always finds
        // a list. An empty list yields 0.
        return null != dataList ? dataList.size() : 0;
    }

    private static class RecyclerViewHolder extends RecyclerView.ViewHolder {
        private TextView name;
        private TextView no;
        private TextView type;
        private TextView time;

        /**
         * The four views are looked up once per holder, when onCreateViewHolder makes it.
         */
        public RecyclerViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.name);
            no = itemView.findViewById(R.id.no);
            type = itemView.findViewById(R.id.type);
            time = itemView.findViewById(R.id.time);
        }
    }

    /**
     * Although it is declared after the holder class, the field is set up at construction, before
     * any set or add call.
     */
    private List<AgreementInfoBean.ResponseDataBean.AgreenmentsBean> dataList = new ArrayList<>();

    @Override
    public void addDataList(List<AgreementInfoBean.ResponseDataBean.AgreenmentsBean> listData) {
        // Appends after the current items. A null argument makes addAll throw.
        dataList.addAll(listData);
    }

    public List<AgreementInfoBean.ResponseDataBean.AgreenmentsBean> getDataList() {
        return dataList;
    }

    @Override
    public void setDataList(List<AgreementInfoBean.ResponseDataBean.AgreenmentsBean> dataList) {
        // Clearing first and then copying means later edits to the caller's list do not reach the
        // adapter. If the argument is the list from getDataList, clear empties it before the copy,
        // so the adapter ends up empty.
        this.dataList.clear();
        this.dataList.addAll(dataList);
    }

}
