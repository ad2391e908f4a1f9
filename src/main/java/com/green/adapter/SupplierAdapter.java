/*
 * Shows suppliers as rows with an icon and a name. Tapping a row opens TbsActivity with the
 * supplier's name as "title" and its link as "url". The adapter holds the caller's list object
 * itself; setDatas swaps in another list and redraws every row.
 */
package com.green.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.green.bean.SupplierBean;
import com.green.main.TbsActivity;
import com.jalriro.secretary.R;

import java.util.List;

public class SupplierAdapter extends RecyclerView.Adapter<SupplierAdapter.ViewHolder> {

    private Context mContext;
    /**
     * Must not be null, since getItemCount reads its size directly.
     */
    private List<SupplierBean.ResponseDataBean.SupplierInfosBean> datas;

    public SupplierAdapter(Context mContext,  List<SupplierBean.ResponseDataBean.SupplierInfosBean> datas) {
        this.mContext = mContext;
        this.datas = datas;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.supplier_item, parent, false));
    }

    public void setDatas(List<SupplierBean.ResponseDataBean.SupplierInfosBean> datas) {
        this.datas = datas;
        // Needed because the new list is a different object, and the RecyclerView only learns of
        // the change through this call.
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        final String name = datas.get(position).getSupplierInfoName();
        final String link = datas.get(position).getSupplierInfoLink();

        // The icon is chosen by substring of the name, checked in order. A name containing "格林"
        // gets green_tree_else even if it also contains "贝壳", and a name with neither gets the
        // version drawable.
        if (name.contains("格林")){
            holder.icon.setImageDrawable(mContext.getResources().getDrawable(R.drawable.green_tree_else));
        }else if (name.contains("贝壳")){
            holder.icon.setImageDrawable(mContext.getResources().getDrawable(R.drawable.shell));
        }else{
            holder.icon.setImageDrawable(mContext.getResources().getDrawable(R.drawable.version));
        }

        holder.content.setText(name);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // name and link are final locals, so each listener opens the supplier bound at
                // that moment.
                Intent intent = new Intent(mContext, TbsActivity.class);
                intent.putExtra("title",name);
                intent.putExtra("url",link);
                mContext.startActivity(intent);
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder{

        ImageView icon;
        TextView content;

        public ViewHolder(View itemView) {
            super(itemView);

            icon = itemView.findViewById(R.id.icon);
            content = itemView.findViewById(R.id.content);

        }
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }
}
