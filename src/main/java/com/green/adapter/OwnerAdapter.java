/*
 * Lists service contacts in a RecyclerView; each row shows the department in full-width
 * parentheses, the name, a landline number and a mobile number. Tapping the mobile or landline
 * part opens a call dialog through Utils.showCallTelDialog. The context is cast to Activity on
 * each tap, so it must be an Activity. setDatas swaps the whole list and redraws every row.
 */
package com.green.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.green.bean.FranchiseeServiceInfoBean;
import com.green.utils.Utils;
import com.jalriro.secretary.R;
import com.milevex.OPMS.util.ToastUtil;

import java.util.List;

public class OwnerAdapter extends RecyclerView.Adapter<OwnerAdapter.ViewHolder>{
    private Context mContext;
    private List<FranchiseeServiceInfoBean.ResponseDataBean.ServiceInfoBean> datas;

    public OwnerAdapter(Context mContext,List<FranchiseeServiceInfoBean.ResponseDataBean.ServiceInfoBean> datas){
        this.mContext=mContext;
        this.datas=datas;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.owner_item,parent,false));
    }

    /**
     * Replaces the list reference and notifies the adapter so all visible rows rebind.
     */
    public void setDatas(List<FranchiseeServiceInfoBean.ResponseDataBean.ServiceInfoBean> datas){
        this.datas=datas;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // The numbers are captured as finals, so each click listener dials the values from this
        // bind.
        final String department=datas.get(position).getDepartment();
        String userName=datas.get(position).getUserName();
        final String tel=datas.get(position).getTel();
        final String phone=datas.get(position).getPhone();
        holder.position.setText("（"+department+"）");
        holder.name.setText(userName);
        holder.fixed.setText(tel);
        holder.phone.setText(phone);
        holder.phone_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null or empty mobile number shows an "invalid mobile number" toast instead of
                // opening the dialog.
                if (phone == null || phone.equals("")) {
                    ToastUtil.showShortToast("您拨打的手机号码无效");
                } else {
                    Utils.showCallTelDialog((Activity) mContext,phone);
                }
            }
        });
        holder.fixed_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The landline row dials the tel value shown in the row.
                Utils.showCallTelDialog((Activity) mContext,tel);
            }
        });
    }

    @Override
    public int getItemCount() {
        // size is called directly, so datas must not be null.
        return datas.size();
    }

    /**
     * Holds the row's text views and the two tappable containers, found once per inflated row.
     */
    static class ViewHolder extends RecyclerView.ViewHolder{
        TextView position,name,phone,fixed;
        LinearLayout phone_ll,fixed_ll;
        public ViewHolder(View itemView) {
            super(itemView);
            position=itemView.findViewById(R.id.position);
            name=itemView.findViewById(R.id.name);
            phone_ll=itemView.findViewById(R.id.phone_ll);
            phone=itemView.findViewById(R.id.phone);
            fixed=itemView.findViewById(R.id.fixed);
            fixed_ll=itemView.findViewById(R.id.fixed_ll);
        }
    }
}
