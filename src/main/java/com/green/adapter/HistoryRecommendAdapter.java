/*
 * Lists a history of comment records in a RecyclerView, one row per record. Each row shows title,
 * name, comment text, work type, a start-to-end time range, a colored state label, and a
 * one-decimal score on both a rating bar and a text label. setDataList or addDataList copies
 * records into the adapter's own list, and onBindViewHolder reads that list by position. Each
 * holder caches its views and the state label's initial text colors, which binding falls back to
 * for states without a fixed color.
 */
package com.green.adapter;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import com.green.bean.CommentHistoryBean;
import com.green.widget.DataAdapter;
import com.jalriro.secretary.R;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class HistoryRecommendAdapter extends DataAdapter<List<CommentHistoryBean.ResponseDataBean.CommentsBean>> {
    private List<CommentHistoryBean.ResponseDataBean.CommentsBean> dataList = new ArrayList<>();
    /**
     * Formats scores to one fraction digit; Locale.US fixes the decimal separator to a dot, so the
     * result can be read back by Float.parseFloat.
     */
    private DecimalFormat df;

    private Activity context;

    public HistoryRecommendAdapter(Activity context) {
        this.context = context;
        df = new DecimalFormat("#.0", new DecimalFormatSymbols(Locale.US));
    }

    @Override
    public void setDataList(List<CommentHistoryBean.ResponseDataBean.CommentsBean> list) {
        // Replaces the contents instead of keeping the caller's list, so later changes to the
        // passed list do not reach the rows; a null list throws from addAll.
        dataList.clear();
        dataList.addAll(list);
    }

    @Override
    public void addDataList(List<CommentHistoryBean.ResponseDataBean.CommentsBean> list) {
        dataList.addAll(list);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_history_recommmend, parent, false);
        return new HistoryRecommendAdapter.RecyclerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RecyclerViewHolder viewHolder = (RecyclerViewHolder) holder;
        CommentHistoryBean.ResponseDataBean.CommentsBean b = dataList.get(position);
        viewHolder.title.setText("[借调] " + b.getTitle());
        viewHolder.name.setText(b.getName());
        viewHolder.comment.setText(b.getComment());
        // Work type "1" selects one label; any other value, including an empty string, selects the
        // other, and a null work type throws here.
        if (b.getWorkType().equals("1")) {
            viewHolder.work.setText("打扫");
        } else {
            viewHolder.work.setText("维修");
        }
        viewHolder.datetime.setText(formatDateTime(b.getStartTime()) + "至" + formatDateTime(b.getEndTime()));
        String state = b.getState();
        if (state.equals("已完成")) {
            setStateColor(viewHolder, "#27ba69");
        } else if (state.equals("已违约")) {
            setStateColor(viewHolder, "#999999");
        } else {
            viewHolder.state.setTextColor(viewHolder.defaultStateColors);
        }
        String score = "";
        // "#.0" drops the leading zero for scores below 1, so it is added back
        if (Double.parseDouble(b.getScore()) >= 1) {
            score = df.format(Double.parseDouble(b.getScore()));
        } else {
            score = "0" + df.format(Double.parseDouble(b.getScore()));
        }
        // The rating bar takes the rounded value, so the stars and the text label show the same
        // number.
        viewHolder.ratingbar.setRating(Float.parseFloat(score));
        viewHolder.grade.setText(score);
        viewHolder.state.setText(state);
    }

    private void setStateColor(RecyclerViewHolder viewHolder,String color) {
        viewHolder.state.setTextColor(Color.parseColor(color));
    }

    /**
     * Rewrites a "year/month/day hour:minute" string to "year-month-day hour:minute" with each
     * part after the year padded to two digits, so "Y/3/5 9:7" becomes "Y-03-05 09:07". Anything
     * after the minutes, such as seconds, is dropped. Input lacking the slashes, the space or the
     * colon throws ArrayIndexOutOfBoundsException.
     */
    private String formatDateTime(String s) {
        String[] split = s.split("/");
        split[1] = split[1].length() < 2 ? "0" + split[1] : split[1];
        split[2] = split[2].length() < 2 ? ("0" + split[2]) : split[2];
        String[] split1 = split[2].split(" ");
        String s1 = split1[0].length() < 2 ? "0" + split1[0] : split1[0];
        String s2 = split1[1].split(":")[0].length() < 2 ? "0" + split1[1].split(":")[0] : split1[1].split(":")[0];
        String s3 = split1[1].split(":")[1].length() < 2 ? "0" + split1[1].split(":")[1] : split1[1].split(":")[1];
        return split[0] + "-" + split[1] + "-" + s1 + " " + s2 + ":" + s3;
    }

    @Override
    public int getItemCount() {
        if (dataList != null) {
            return dataList.size();
        } else {
            return 0;
        }
    }

    private static class RecyclerViewHolder extends RecyclerView.ViewHolder {
        private TextView title;
        private TextView state;
        /**
         * Text colors of the state label as inflated, kept so binding can reset recycled rows.
         */
        private ColorStateList defaultStateColors;
        private TextView datetime;
        private TextView name;
        private TextView work;
        private TextView grade;
        private TextView comment;
        private RatingBar ratingbar;

        public RecyclerViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.title);
            state = (TextView) itemView.findViewById(R.id.state);
            defaultStateColors = state.getTextColors();
            datetime = (TextView) itemView.findViewById(R.id.datetime);
            name = (TextView) itemView.findViewById(R.id.name);
            work = (TextView) itemView.findViewById(R.id.work);
            grade = (TextView) itemView.findViewById(R.id.grade);
            comment = (TextView) itemView.findViewById(R.id.comment);
            ratingbar = (RatingBar) itemView.findViewById(R.id.ratingbar);
        }
    }
}
