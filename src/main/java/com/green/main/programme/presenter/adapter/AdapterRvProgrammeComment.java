/*
 * Shows each scoring item of a comment detail as a numbered title, a score text and a ScoreView
 * slider. Sliding writes the new score straight into the item's bean, so the list from
 * getCommentList reflects the user's edits. The list is held by reference, and setCommentList does
 * not notify the view.
 */
package com.green.main.programme.presenter.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.green.main.programme.model.bean.ProgrammeCommentDetailViewData;
import com.green.main.programme.view.view.ScoreView;
import com.jalriro.secretary.R;

import java.util.List;

public class AdapterRvProgrammeComment extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<ProgrammeCommentDetailViewData.DetaiListBean> commentList;
    private Context mContext;

    public AdapterRvProgrammeComment(Context context, List<ProgrammeCommentDetailViewData.DetaiListBean> responseContentBeans) {
        mContext = context;
        commentList = responseContentBeans;
    }

    public List<ProgrammeCommentDetailViewData.DetaiListBean> getCommentList() {
        return commentList;
    }

    public void setCommentList(List<ProgrammeCommentDetailViewData.DetaiListBean> commentList) {
        this.commentList = commentList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_of_programme_commet, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        final ItemViewHolder itemViewHolder = (ItemViewHolder) holder;

        // Numbering is 1-based: position 0 with contents "Clean" shows "1.Clean".
        String title = (position + 1) + "." + commentList.get(position).getContents();
        itemViewHolder.tv_comment_title.setText(title);

        // The stored score is followed by the "points" character, so 8 shows as "8分".
        itemViewHolder.tv_score.setText(commentList.get(position).getItemRealScore() + "分");

        // The slider is reset to this row's stored score, so a recycled view does not keep the
        // previous row's position.
        itemViewHolder.sv.setScore(commentList.get(position).getItemRealScore());

        // The callback is replaced on every bind, so a recycled slider only updates the row it
        // currently shows. It updates the bean and the text together so that they stay in step.
        itemViewHolder.sv.setOnScoreSlideCallback(new ScoreView.onScoreSlideCallback() {
            @Override
            public void result(int item_score) {
                commentList.get(position).setItemRealScore(item_score);
                itemViewHolder.tv_score.setText(item_score + "分");
            }
        });

    }

    @Override
    public int getItemCount() {
        return commentList.size();
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder {


        private TextView tv_comment_title;
        private TextView tv_score;
        private ScoreView sv;

        public ItemViewHolder(View view) {
            super(view);

            tv_comment_title = view.findViewById(R.id.tv_comment_title);
            tv_score = view.findViewById(R.id.tv_score);
            sv = view.findViewById(R.id.sv);
        }
    }

}
