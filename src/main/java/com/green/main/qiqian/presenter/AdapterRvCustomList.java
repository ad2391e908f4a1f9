/*
 * Shows visit records as cards with the company name, phone, visit count, visitor and time, and
 * reports a tapped record to an OnRvCustomDetailListener. notifyListSetChanged replaces the rows
 * and loadMore appends another page; both redraw the whole list. Empty or null text fields fall
 * back to placeholder text, so a reused row never keeps the previous record's values.
 */
package com.green.main.qiqian.presenter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.green.main.qiqian.model.GetVisiltingListResponseModel;
import com.jalriro.secretary.R;

import java.util.ArrayList;
import java.util.List;

public class AdapterRvCustomList extends RecyclerView.Adapter<AdapterRvCustomList.ItemViewHolder> {
    /**
     * The adapter owns this list; the methods below copy items into it rather than keeping the
     * caller's list.
     */
    private List<GetVisiltingListResponseModel.ResponseDataBean.ItemsBean> mData = new ArrayList<>();
    private OnRvCustomDetailListener mOnRvCustomDetailListener;

    /**
     * Clearing first and then copying means later changes to the caller's list do not reach the
     * adapter; an empty list leaves no rows.
     */
    public void notifyListSetChanged(List<GetVisiltingListResponseModel.ResponseDataBean.ItemsBean> itemsBeanList) {
        mData.clear();
        mData.addAll(itemsBeanList);
        notifyDataSetChanged();
    }

    /**
     * Appends after the existing rows with no duplicate check, so passing the same page twice
     * lists its items twice.
     */
    public void loadMore(List<GetVisiltingListResponseModel.ResponseDataBean.ItemsBean> itemsBeanList) {
        mData.addAll(itemsBeanList);
        notifyDataSetChanged();
    }


    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_of_rv_customer,parent,false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, final int position) {
        String visitor = mData.get(position).getVisitor();
        String company = mData.get(position).getCompany();
        String companyTel = mData.get(position).getCompanyTel();
        String countNum = mData.get(position).getCountNum();
        String createTime = mData.get(position).getCreateTime();
        String id = mData.get(position).getId();

        // StringUtils.isEmpty is true for null and for "", and either case shows "暂无" instead.
        if (!StringUtils.isEmpty(company)){
            holder.tv_company_name.setText(company);
        }else {
            holder.tv_company_name.setText("暂无");
        }
        if (!StringUtils.isEmpty(companyTel)){
            holder.tv_company_phone.setText(companyTel);
        }else {
            holder.tv_company_phone.setText("暂无");
        }
        // For countNum "3" the text reads "拜访次数：第3次"; with no count only the label is shown.
        if (!StringUtils.isEmpty(countNum)){
            holder.tv_visit_count.setText("拜访次数：第" + countNum + "次");
        }else {
            holder.tv_visit_count.setText("拜访次数：");
        }
        if (!StringUtils.isEmpty(visitor)){
            holder.tv_visit_person.setText("拜访人员：" + visitor);
        }else {
            holder.tv_visit_person.setText("拜访人员：");
        }
        if (!StringUtils.isEmpty(createTime)){
            holder.tv_time.setText("拜访时间：" + createTime);
        }else {
            holder.tv_time.setText("拜访时间：");
        }
        // The position is captured when the row is bound; notifyDataSetChanged after each list
        // change rebinds the rows, so the tapped record matches the current list.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnRvCustomDetailListener != null){
                    mOnRvCustomDetailListener.onClick(v,mData.get(position));
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public void setOnRvCustomDetailListener(OnRvCustomDetailListener onRvCustomDetailListener) {
        mOnRvCustomDetailListener = onRvCustomDetailListener;
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_company_name, tv_company_details, tv_company_phone, tv_visit_person,tv_time,tv_visit_count;
        ItemViewHolder(View itemView) {
            super(itemView);
            tv_company_name = (TextView) itemView.findViewById(R.id.tv_company_name);
            tv_company_details = (TextView) itemView.findViewById(R.id.tv_company_details);
            tv_company_phone = (TextView) itemView.findViewById(R.id.tv_company_phone);
            tv_visit_count = (TextView) itemView.findViewById(R.id.tv_visit_count);
            tv_visit_person = (TextView) itemView.findViewById(R.id.tv_visit_person);
            tv_time = (TextView) itemView.findViewById(R.id.tv_time);
            // The company name is drawn in fake bold through the paint, set once per holder
            // because holders are reused.
            tv_company_name.getPaint().setFakeBoldText(true);
        }
    }
}
