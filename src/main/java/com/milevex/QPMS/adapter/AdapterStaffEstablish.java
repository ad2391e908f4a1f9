/*
 * Shows one RecyclerView row per staffing item, with a subject name and two editable count fields,
 * and keeps whatever is typed in a shared static list of input beans indexed by row position. Each
 * view holder owns two text watchers. onBindViewHolder first points both watchers at the row's
 * position and then restores that row's saved text, so watcher writes always land in the bean of
 * the row being shown. The first field is stored in val1 and the second in val2. Callers read the
 * collected input through the static getter.
 */
package com.milevex.QPMS.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.green.bean.StaffOrganizeCheckBean;
import com.jalriro.secretary.R;
import com.milevex.QPMS.bean.RvInputBean;

import java.util.ArrayList;
import java.util.List;

public class AdapterStaffEstablish extends RecyclerView.Adapter<AdapterStaffEstablish.ItemViewHolder> {

    private List<StaffOrganizeCheckBean.ResponseContentBean> data;

    /**
     * Static, so every adapter instance shares this list, and each constructor call refills it
     * with 999 fresh beans.
     */
    private static List<RvInputBean> mInputBeans = new ArrayList<>(999);

    /**
     * Starts with an empty item list and resets the shared list to 999 empty beans, discarding
     * text kept by any earlier adapter. Beans exist only for positions 0 to 998.
     */
    public AdapterStaffEstablish() {
        data = new ArrayList<>();
        mInputBeans.clear();
        for(int i=0;i<999;i++){
            RvInputBean bean = new RvInputBean();
            mInputBeans.add(bean);
        }
    }

    /**
     * Returns the live shared list, so its contents reflect the latest edit in any bound row.
     */
    public static List<RvInputBean>  getmInputBeans(){
        return mInputBeans;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_of_rv_staff_establish, parent, false));
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        // The watchers must be repositioned before the setText calls below, because setText fires
        // afterTextChanged. Otherwise a recycled holder's watchers would write this row's text
        // into the bean of the row they showed before.
        holder.ehrWatcher.updatePosition(position);
        holder.realWatcher.updatePosition(position);

        // Restoring the saved text replaces anything a recycled holder still displays. The watcher
        // then writes the same value back into the bean, leaving it unchanged.
        String ehrStaffCount = mInputBeans.get(position).getVal1();
        holder.et_ehr_staff_count.setText(ehrStaffCount);
        String realStaffCount = mInputBeans.get(position).getVal2();
        holder.et_real_staff_count.setText(realStaffCount);

        // A non-empty server remark fills the field while nothing is typed yet. Because the watcher fires on
        // setText, the remark is also copied into mInputBeans.
        String ehrRemark = data.get(position).getEHRStaffingRemark();
        // Example: with a server remark of "3" and nothing typed, the field shows "3". After the
        // user types "5", val1 is "5" and later binds keep "5". If the user clears the field, val1
        // becomes empty and the remark reappears on the next bind.
        if(!StringUtils.isEmpty(ehrRemark) && StringUtils.isEmpty(ehrStaffCount)){
            holder.et_ehr_staff_count.setText(ehrRemark);
        }

        String realRemark = data.get(position).getStaffingRemark();
        if(!StringUtils.isEmpty(realRemark) && StringUtils.isEmpty(realStaffCount)){
            holder.et_real_staff_count.setText(realRemark);
        }
        holder.tv_item_name.setText(data.get(position).getMinSubjectName());
    }

    public List<StaffOrganizeCheckBean.ResponseContentBean> getData() {
        return data;
    }

    /**
     * Replaces the item list and redraws every row, but the input beans are not reset, so typed
     * values stay tied to positions rather than to items.
     */
    public void setData(List<StaffOrganizeCheckBean.ResponseContentBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return data.size();
    }


    /**
     * Creates its two watchers once and keeps them attached for its whole life; each bind changes
     * only their position.
     */
    static class ItemViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_item_name;
        private EditText et_ehr_staff_count;
        private EditText et_real_staff_count;

        private EhrStaffCountWatcher ehrWatcher;
        private RealStaffCountWatcher realWatcher;
        public ItemViewHolder(View itemView) {
            super(itemView);
            tv_item_name = (TextView) itemView.findViewById(R.id.tv_item_name);
            et_ehr_staff_count = (EditText)itemView.findViewById(R.id.et_ehr_staff_count);
            et_real_staff_count = (EditText)itemView.findViewById(R.id.et_real_staff_count);
            ehrWatcher = new EhrStaffCountWatcher();
            realWatcher = new RealStaffCountWatcher();

            et_ehr_staff_count.addTextChangedListener(ehrWatcher);
            et_real_staff_count.addTextChangedListener(realWatcher);

        }
    }

    /**
     * After every change, including the programmatic setText in onBindViewHolder, stores the
     * second field's text in val2 of the bean at its current position.
     */
    static class RealStaffCountWatcher implements TextWatcher {
        int position;

        void updatePosition(int position) {
            this.position = position;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            mInputBeans.get(position).setVal2(s.toString());

        }
    }

    /**
     * Works like the other watcher but stores the first field's text in val1.
     */
    static class EhrStaffCountWatcher implements TextWatcher {
        int position;

        void updatePosition(int position) {
            this.position = position;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            mInputBeans.get(position).setVal1(s.toString());

        }
    }
}
