/*
 * Lists every sub-task of a set of QC problem groups in a RecyclerView, each row with its name,
 * number, inspection score and two actions. setmMiniTaskInfoList flattens the groups' sub-task
 * arrays into one list in group order and refreshes; binding and clicks all read that flat list.
 * The hotel name from the constructor and the isDudao flag decide the rest: the flag sets how
 * unrectified rows look. Both actions open ProblemItemDetailActivity with the same ID, number and
 * hotel name, and differ only in the dudao and checkflag extras.
 */
package com.milevex.OPMS.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.coorchice.library.SuperTextView;
import com.jalriro.secretary.R;
import com.milevex.OPMS.activity.ProblemItemDetailActivity;
import com.milevex.OPMS.bean.MiniTaskInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class QcProblemItemDetailAdapter extends RecyclerView.Adapter<QcProblemItemDetailAdapter.ViewHolder> {
    private Context mContext;
    private List<MiniTaskInfo.MinTaskContent> mMiniTaskDetailList;
    private List<MiniTaskInfo.ResponseContent> mMiniTaskInfoList;
    private String hotelName;
    /**
     * False by default; setDudao does not refresh, so rows already drawn keep their look until
     * they are rebound.
     */
    private boolean isDudao = false;

    public void setDudao(boolean dudao) {
        isDudao = dudao;
    }

    public QcProblemItemDetailAdapter(Context mContext, String hotelName) {
        this.mContext = mContext;
        this.hotelName = hotelName;
    }

    /**
     * The list and each group's sub-task array must be non-null, or the loop throws. Example:
     * groups with 2 and 3 sub-tasks yield 5 rows, and the first group's tasks sit at positions 0
     * and 1.
     */
    public void setmMiniTaskInfoList(List<MiniTaskInfo.ResponseContent> mMiniTaskInfoList) {
        this.mMiniTaskInfoList = mMiniTaskInfoList;

        // flatten the sub-task arrays of all groups into one list
        mMiniTaskDetailList = new ArrayList<>();
        for (int i = 0; i < mMiniTaskInfoList.size(); i++) {
            // Each array is copied into a list of matching capacity and then appended, which keeps
            // the order within each group.
            List<MiniTaskInfo.MinTaskContent> list = new ArrayList<>(mMiniTaskInfoList.get(i).getMinTaskList().length);
            Collections.addAll(list, mMiniTaskInfoList.get(i).getMinTaskList());
            mMiniTaskDetailList.addAll(list);
        }

        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.opms_qc_problem_report_item_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        MiniTaskInfo.MinTaskContent item = mMiniTaskDetailList.get(position);
        holder.tv_item_title.setText(item.getMinSubjectName());
        holder.tv_score.setText(Html.fromHtml("<font color=\"#333333\">巡店得分: </font><font color=\"#FF2D2D\">"+item.getInsectScore()+"</font>"));
        holder.tv_project_code.setText("项目编号: "+item.getMinSubjectNo());

        // Only the string "1" counts as rectified, and calling equals on the value means a null
        // flag throws here.
        if (item.getIsRectified().equals("1")){
            holder.tv_check.setEnabled(true);
            holder.tv_check.setText(mContext.getString(R.string.opms_checked_record));
            holder.tv_check.setTextColor(Color.parseColor("#40A2E0"));

            holder.tv_check.setSolid(Color.WHITE);
            holder.tv_check.setStrokeColor(Color.parseColor("#40A2E0"));
        }else {
            // In dudao mode an unrectified row gets a disabled grey "not rectified" button;
            // otherwise it gets an enabled solid blue check-record button. Every branch sets
            // enabled state, text, text color, fill and stroke, so a recycled holder never keeps a
            // previous row's look.
            if (isDudao){
                holder.tv_check.setEnabled(false);
                holder.tv_check.setText("未整改");
                holder.tv_check.setTextColor(Color.WHITE);
                holder.tv_check.setSolid(Color.parseColor("#E5E5E5"));
                holder.tv_check.setStrokeColor(Color.parseColor("#E5E5E5"));
            }else {
                holder.tv_check.setEnabled(true);
                holder.tv_check.setText(mContext.getString(R.string.opms_check_record));
                holder.tv_check.setTextColor(Color.WHITE);
                holder.tv_check.setSolid(Color.parseColor("#40A2E0"));
                holder.tv_check.setStrokeColor(Color.parseColor("#40A2E0"));
            }
        }
        // The record link always sends dudao true and checkflag "false".
        holder.tv_record.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext,ProblemItemDetailActivity.class);
                intent.putExtra("InspectionDetailID",mMiniTaskDetailList.get(holder.getAdapterPosition()).getInspectionDetailID());
                intent.putExtra("MinSubjectNo",mMiniTaskDetailList.get(holder.getAdapterPosition()).getMinSubjectNo());
                intent.putExtra("hotelName",hotelName);
                intent.putExtra("dudao",true);
                intent.putExtra("checkflag","false");
                mContext.startActivity(intent);
            }
        });

        // The check button sends dudao false and adds checkflag "false" only for rectified rows;
        // for other rows the extra is left unset. A disabled button in dudao mode does not fire
        // this listener.
        holder.tv_check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext,ProblemItemDetailActivity.class);
                intent.putExtra("InspectionDetailID",mMiniTaskDetailList.get(holder.getAdapterPosition()).getInspectionDetailID());
                intent.putExtra("MinSubjectNo",mMiniTaskDetailList.get(holder.getAdapterPosition()).getMinSubjectNo());
                intent.putExtra("hotelName",hotelName);
                intent.putExtra("dudao",false);
                if (mMiniTaskDetailList.get(holder.getAdapterPosition()).getIsRectified().equals("1")){
                    intent.putExtra("checkflag","false");
                }
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Zero until the first list is set.
        return mMiniTaskDetailList != null ? mMiniTaskDetailList.size()  : 0;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_item_title ;
        TextView tv_project_code ;
        TextView tv_score ;
        SuperTextView tv_check ;
        TextView tv_record ;

        public ViewHolder(View view) {
            super(view);
            tv_item_title =  view.findViewById(R.id.tv_item_title);
            tv_project_code = view.findViewById(R.id.tv_project_code);
            tv_score = view.findViewById(R.id.tv_score);
            tv_check = view.findViewById(R.id.tv_check);
            tv_record = view.findViewById(R.id.tv_record);
        }
    }


}
