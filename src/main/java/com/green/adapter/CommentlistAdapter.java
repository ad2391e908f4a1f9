/*
 * Binds each comment to a recycled row through a ViewHolder. A row shows an icon chosen by sex,
 * the name with card kind, card number, phone, date and text. It also shows a star rating parsed
 * from a string and an optional reply block. The list given to setComments() is shown directly,
 * and the adapter never changes or refreshes it.
 */
package com.green.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.green.bean.CommentlistBean;
import com.jalriro.secretary.R;

import java.util.ArrayList;

/**
 * 酒店点评列表(只查看): 客人、会员卡类型、日期、评分、内容, 有店长回复时显示回复。
 */
public class CommentlistAdapter extends BaseAdapter {

    private Activity context;
    /**
     * Starts as an empty list, so getCount() returns 0 before any data is set.
     */
    private ArrayList<CommentlistBean.Comments> comments = new ArrayList<>();

    public CommentlistAdapter(Activity context) {
        this.context = context;
    }

    /**
     * 直接使用传入的列表, 之后对它的增删在 notifyDataSetChanged 后显示。
     */
    public void setComments(ArrayList<CommentlistBean.Comments> comments) {
        // No copy and no refresh: the caller must call notifyDataSetChanged() to show the new
        // list, and null makes the count 0.
        this.comments = comments;
    }

    @Override
    public int getCount() {
        // Null-safe, so setComments(null) shows an empty list instead of failing.
        return comments == null ? 0 : comments.size();
    }

    @Override
    public Object getItem(int position) {
        return comments.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.manager_item_commentlist, parent, false);
            holder = new ViewHolder();
            holder.userimg = (ImageView) convertView.findViewById(R.id.userimg);
            holder.username = (TextView) convertView.findViewById(R.id.username);
            holder.cardnum = (TextView) convertView.findViewById(R.id.cardnum);
            holder.phone = (TextView) convertView.findViewById(R.id.phone);
            holder.date = (TextView) convertView.findViewById(R.id.date);
            holder.content = (TextView) convertView.findViewById(R.id.content);
            holder.scorebar = (RatingBar) convertView.findViewById(R.id.scorebar);
            holder.replyLayout = (LinearLayout) convertView.findViewById(R.id.reply_layout);
            holder.reply = (TextView) convertView.findViewById(R.id.reply);
            holder.replydate = (TextView) convertView.findViewById(R.id.replydate);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        CommentlistBean.Comments comment = comments.get(position);
        // Only the exact string "女" picks the girl icon; null or any other value shows the boy
        // icon.
        holder.userimg.setImageResource("女".equals(comment.getUserSex()) ? R.drawable.girl : R.drawable.boy);
        // Example: name "A" with card kind "VIP" shows as "A(VIP)"; a null part prints as "null".
        holder.username.setText(comment.getName() + "(" + comment.getCardKind() + ")");
        // A null user name is shown as empty text rather than "null".
        holder.cardnum.setText(comment.getUserName() == null ? "" : comment.getUserName());
        holder.phone.setText(comment.getTelephone());
        holder.date.setText(comment.getDate());
        holder.content.setText(comment.getContent());
        holder.scorebar.setRating(parseScore(comment.getScore()));
        // The reply block is shown or hidden on every bind, so a recycled row never keeps another
        // comment's reply; an empty reply counts as none.
        if (comment.getReplyContent() != null && comment.getReplyContent().length() > 0) {
            holder.replyLayout.setVisibility(View.VISIBLE);
            holder.reply.setText("店长回复：" + comment.getReplyContent());
            holder.replydate.setText(comment.getReplyDate());
        } else {
            holder.replyLayout.setVisibility(View.GONE);
        }
        return convertView;
    }

    /** 评分不是数字时按 0 分显示 */
    private static float parseScore(String score) {
        // Example: "4.5" gives 4.5, while null, "" or "abc" give 0.
        if (score == null) {
            return 0;
        }
        try {
            return Float.parseFloat(score);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static class ViewHolder {
        ImageView userimg;
        TextView username, cardnum, phone, date, content, reply, replydate;
        RatingBar scorebar;
        LinearLayout replyLayout;
    }
}
