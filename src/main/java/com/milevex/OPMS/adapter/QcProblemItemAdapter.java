/*
 * Displays one RecyclerView row per problem group of a historical QC report, with the group title
 * and colored counts of problem items and rectified items. The list is null until
 * setProblemItemList supplies one, which also triggers a full refresh. getItemCount reports zero
 * while the list is null. A row tap goes to the optional listener with the position plus the row's
 * project ID, subject ID and subject name.
 */
package com.milevex.OPMS.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalriro.secretary.R;
import com.milevex.OPMS.bean.HistoryQcProblemReportBean;

import java.util.List;

public class QcProblemItemAdapter extends RecyclerView.Adapter<QcProblemItemAdapter.ViewHolder> {
    private Context mContext;

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(QcProblemItemAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    private List<HistoryQcProblemReportBean.ProblemItem> problemItemList;

    public QcProblemItemAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public void setProblemItemList(List<HistoryQcProblemReportBean.ProblemItem> problemItemList) {
        this.problemItemList = problemItemList;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent but without attaching applies the parent's layout params while
        // leaving the RecyclerView to add the row itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.opms_qc_problem_report_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final HistoryQcProblemReportBean.ProblemItem item = problemItemList.get(position);
        holder.tv_item_title.setText(item.getMaxSubjectName());

        // The labels are built as HTML so the caption stays dark grey while the number takes its
        // own color: red for problems, blue for rectified.
        holder.tv_problem_num.setText(Html.fromHtml("<font color=\"#333333\">问题项: </font><font color=\"#FF2D2D\">"+item.getIusseCounts()+"</font>"));
        holder.tv_changed_num.setText(Html.fromHtml("<font color=\"#333333\">已整改: </font><font color=\"#3783E4\">"+item.getRectifyCounts()+"</font>"));

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read from getAdapterPosition at click time, not from the bound
                // position, so it reflects the row's current place if items moved after binding.
                // Without a listener the tap is ignored.
                if (onItemClickListener != null)
                    onItemClickListener.onItemClick(holder.getAdapterPosition(),problemItemList.get(holder.getAdapterPosition()).getProjectID(),
                            problemItemList.get(holder.getAdapterPosition()).getMaxSubjectID(),problemItemList.get(holder.getAdapterPosition()).getMaxSubjectName());
            }
        });
    }

    @Override
    public int getItemCount() {
        return problemItemList != null ? problemItemList.size() : 0;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_item_title ;
        TextView tv_problem_num ;
        TextView tv_changed_num ;

        public ViewHolder(View view) {
            super(view);
            tv_item_title =  view.findViewById(R.id.tv_item_title);
            tv_problem_num = view.findViewById(R.id.tv_problem_num);
            tv_changed_num = view.findViewById(R.id.tv_changed_num);
        }
    }

    /**
     * Callback for row taps, handed the fields a caller needs to open that group without looking
     * the row up again.
     */
    public interface OnItemClickListener{
        void onItemClick(int position,String projectID,String maxSubjectID,String maxSubjectName);
    }
}
