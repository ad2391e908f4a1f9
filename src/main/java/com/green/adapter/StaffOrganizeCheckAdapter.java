/*
 * Shows editable staffing remarks, one row per bean, each with a label and two text fields. Edits
 * in those fields are written straight back into that row's bean. The caller reads the edited
 * beans through getDataList, which returns the adapter's own list rather than a copy. Each holder
 * keeps the watchers it installed so the next bind can detach them before loading new text.
 */
package com.green.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.green.bean.StaffOrganizeCheckBean;
import com.green.widget.DataAdapter;
import com.jalriro.secretary.R;

import java.util.ArrayList;
import java.util.List;

public class StaffOrganizeCheckAdapter extends DataAdapter<List<StaffOrganizeCheckBean.ResponseContentBean>> {

    private Context context;
    private List<StaffOrganizeCheckBean.ResponseContentBean> dataList = new ArrayList<>();

    public StaffOrganizeCheckAdapter(Context context) {
        this.context = context;
    }

    /**
     * Returns the live internal list, which holds the remarks typed into the fields; changes the
     * caller makes to it also affect the rows.
     */
    public List<StaffOrganizeCheckBean.ResponseContentBean> getDataList(){
        return this.dataList;
    }

    @Override
    public void setDataList(List<StaffOrganizeCheckBean.ResponseContentBean> dataList) {
        this.dataList.clear();
        this.dataList.addAll(dataList);
    }

    @Override
    public void addDataList(List<StaffOrganizeCheckBean.ResponseContentBean> dataList) {
        this.dataList.addAll(dataList);
    }

    @Override
    public void removeDataList(int position) {
        dataList.remove(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        View rootView = inflater.inflate(R.layout.item_staff_organize_check, parent, false);
        return new RecyclerViewHolder(rootView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        RecyclerViewHolder h = (RecyclerViewHolder) holder;
        StaffOrganizeCheckBean.ResponseContentBean responseContentBean = dataList.get(position);
        // The old watchers must come off before setText. Otherwise loading this row's text would
        // fire the previous binding's watcher and write the text into the bean at the old
        // position.
        h.ehr.removeTextChangedListener(h.ehrWatcher);
        h.exact.removeTextChangedListener(h.exactWatcher);
        h.tag.setText(responseContentBean.getMinSubjectName());
        // Text is set before the new watchers are attached so that loading does not itself store a
        // trimmed copy back into the bean.
        h.ehr.setText(responseContentBean.getEHRStaffingRemark());
        h.exact.setText(responseContentBean.getStaffingRemark());

        // The assignment stores the watcher in the holder so the next bind can remove it.
        h.ehr.addTextChangedListener(h.ehrWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Stores the trimmed text, so a field showing " 5 " leaves "5" in the bean. The
                // index is the position captured when the row was bound.
                dataList.get(position).setEHRStaffingRemark(s.toString().trim());
            }
        });

        h.exact.addTextChangedListener(h.exactWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same write-back for the second field, into the bean's staffing remark.
                dataList.get(position).setStaffingRemark(s.toString().trim());
            }
        });

    }

    @Override
    public int getItemCount() {
        if (dataList != null) {
            return dataList.size();
        }
        return 0;
    }

    private static class RecyclerViewHolder extends RecyclerView.ViewHolder{
        private TextView tag;
        private EditText ehr;
        private EditText exact;
        /**
         * The watchers currently attached to ehr and exact; both are null until the first bind.
         */
        private TextWatcher ehrWatcher;
        private TextWatcher exactWatcher;

        public RecyclerViewHolder(View itemView) {
            super(itemView);
            tag = (TextView) itemView.findViewById(R.id.tag);
            ehr = (EditText) itemView.findViewById(R.id.ehr);
            exact = (EditText) itemView.findViewById(R.id.exact);
        }
    }

}
