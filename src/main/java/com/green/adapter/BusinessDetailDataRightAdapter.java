/*
 * Fills the multi-column right part of the data table. Its header row shows current-period,
 * year-over-year and period-over-period column titles together with the dates given at
 * construction. Each data row is one inner list: index 0 is skipped and indexes 1 to 7 fill seven
 * columns. In the four change columns, a value that contains a minus sign is shown as given in
 * red; any other value is prefixed with "+" and shown in green. Row counting and the
 * position-minus-one lookup follow the same header-plus-data scheme as the left adapter.
 */
package com.green.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalriro.secretary.R;

import java.util.List;

public class BusinessDetailDataRightAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private LayoutInflater inflater;
    private Context mContext;
    /**
     * Each inner list needs at least eight entries. Index 0 is never read here, and indexes 1 to 7
     * map to columns 1 to 7. Fewer entries make binding throw IndexOutOfBoundsException.
     */
    private List<List<String>> mDatas;
    /**
     * The three dates appear only in the header text. They are set once in the constructor and
     * have no setter, so changing them means building a new adapter.
     */
    private String mDate;
    private String mDateYOY;
    private String mDateQOQ;

    private final int type_title = 0;
    private final int type_data = 1;
    private String mColorFA = "#FAFAFA";
    private String mColorFF = "#FFFFFF";
    /**
     * Used as text colours for columns 4 and 7. Columns 3 and 6 use the same two colours, written
     * inline in their HTML strings.
     */
    private String mColorRed = "#FF0000";
    private String mColorGreen = "#45B02C";

    public BusinessDetailDataRightAdapter(Context context, List<List<String>> datas, String date, String dateYOY, String dateQOQ) {
        super();
        this.mDatas = datas;
        this.mContext = context;
        this.mDate = date;
        this.mDateYOY = dateYOY;
        this.mDateQOQ = dateQOQ;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Empties the caller's list in place and redraws, leaving only the header row. A null list
     * makes this throw NullPointerException.
     */
    public void clear() {
        mDatas.clear();
        this.notifyDataSetChanged();
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // Header and data rows inflate different layouts, and both must contain the ids tv_item_1
        // to tv_item_7.
        if (viewType == type_title) {
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.layout_business_detail_data_item_title, parent, false);
        } else {
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.layout_business_detail_data_item, parent, false);
        }
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MyViewHolder myViewHolder = (MyViewHolder) holder;
        // The header is true only at position 0. The "\n" breaks inside its texts stack each title
        // over two to four lines, with the matching date at the bottom.
        if (holder.getItemViewType() != type_data) {
            myViewHolder.tv_item_1.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            myViewHolder.tv_item_2.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            myViewHolder.tv_item_3.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            myViewHolder.tv_item_4.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            myViewHolder.tv_item_5.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            myViewHolder.tv_item_6.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            myViewHolder.tv_item_7.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            myViewHolder.tv_item_1.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            myViewHolder.tv_item_2.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            myViewHolder.tv_item_3.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            myViewHolder.tv_item_4.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            myViewHolder.tv_item_5.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            myViewHolder.tv_item_6.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            myViewHolder.tv_item_7.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            myViewHolder.tv_item_1.setText("本期" + "\n" + mDate);
            myViewHolder.tv_item_2.setText("同比上期" + "\n" + mDateYOY);
            myViewHolder.tv_item_3.setText("同比本期" + "\n" + "较上期" + "\n" + "增减幅度" + "\n" + mDateYOY);
            myViewHolder.tv_item_4.setText("同比增减" + "\n" + "百分比");
            myViewHolder.tv_item_5.setText("环比上期" + "\n" + mDateQOQ);
            myViewHolder.tv_item_6.setText("环比本期" + "\n" + "较上期" + "\n" + "增减幅度" + "\n" + mDateQOQ);
            myViewHolder.tv_item_7.setText("环比增减" + "\n" + "百分比");
        } else {
            // Data rows right-align every column and reset the typeface, undoing the header
            // styling on recycled holders.
            myViewHolder.tv_item_1.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
            myViewHolder.tv_item_2.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
            myViewHolder.tv_item_3.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
            myViewHolder.tv_item_4.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
            myViewHolder.tv_item_5.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
            myViewHolder.tv_item_6.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
            myViewHolder.tv_item_7.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
            myViewHolder.tv_item_1.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            myViewHolder.tv_item_2.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            myViewHolder.tv_item_3.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            myViewHolder.tv_item_4.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            myViewHolder.tv_item_5.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            myViewHolder.tv_item_6.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            myViewHolder.tv_item_7.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            // Column 1 is the current value and column 2 is the year-over-year comparison value,
            // both plain text.
            myViewHolder.tv_item_1.setText(mDatas.get(position - 1).get(1));
            myViewHolder.tv_item_2.setText(mDatas.get(position - 1).get(2));
            String strYOYRate = mDatas.get(position - 1).get(3);
            // Any hyphen marks the value as negative. For example, "-3.2" stays "-3.2" in red, and
            // "3.2" becomes "+3.2" in green. The colour is applied through Html.fromHtml.
            if (strYOYRate.contains("-")) {
                strYOYRate = " </font><font color = \"#FF0000\">" + strYOYRate + "</font>";
            } else {
                strYOYRate = "+" + strYOYRate;
                strYOYRate = " </font><font color = \"#45B02C\">" + strYOYRate + "</font>";
            }
            myViewHolder.tv_item_3.setText(Html.fromHtml(strYOYRate));
            String strYOY = mDatas.get(position - 1).get(4);
            // Both branches set the text colour, so a recycled row cannot keep the previous row's
            // red or green.
            if (strYOY.contains("-")) {
                myViewHolder.tv_item_4.setText(mDatas.get(position - 1).get(4));
                myViewHolder.tv_item_4.setTextColor(Color.parseColor(mColorRed));
            } else {
                myViewHolder.tv_item_4.setText("+" + mDatas.get(position - 1).get(4));
                myViewHolder.tv_item_4.setTextColor(Color.parseColor(mColorGreen));
            }
            // Column 5 is the period-over-period comparison value, shown as plain text.
            myViewHolder.tv_item_5.setText(mDatas.get(position - 1).get(5));
            String strQOQRate = mDatas.get(position - 1).get(6);
            // Same sign rule as column 3. Here the value is read again from the list instead of
            // from strQOQRate, and a space and newline come before it inside the font tag.
            if (strQOQRate.contains("-")) {
                strQOQRate = " </font><font color = \"#FF0000\"> \n" + mDatas.get(position - 1).get(6) + "</font>";
            } else {
                strQOQRate = " </font><font color = \"#45B02C\"> \n+" + mDatas.get(position - 1).get(6) + "</font>";
            }
            myViewHolder.tv_item_6.setText(Html.fromHtml(strQOQRate));
            String strQOQ = mDatas.get(position - 1).get(7);
            // Same rule as column 4. For example, "-0.8%" shows red as given, and "0.8%" shows
            // green as "+0.8%".
            if (strQOQ.contains("-")) {
                myViewHolder.tv_item_7.setText(mDatas.get(position - 1).get(7));
                myViewHolder.tv_item_7.setTextColor(Color.parseColor(mColorRed));
            } else {
                myViewHolder.tv_item_7.setText("+" + mDatas.get(position - 1).get(7));
                myViewHolder.tv_item_7.setTextColor(Color.parseColor(mColorGreen));
            }
        }

    }

    @Override
    public int getItemCount() {
        // One extra row for the header. A null list gives none at all.
        return mDatas != null ? mDatas.size() + 1 : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is the only title row. This matches the position - 1 lookup used when
        // binding.
        if (position == 0) {
            return type_title;
        } else {
            return type_data;
        }
    }

    /**
     * Looks up the seven column views once per holder. The same fields serve both layouts, because
     * both layouts use the same ids.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_item_1;
        TextView tv_item_2;
        TextView tv_item_3;
        TextView tv_item_4;
        TextView tv_item_5;
        TextView tv_item_6;
        TextView tv_item_7;

        public MyViewHolder(View view) {
            super(view);
            tv_item_1 = (TextView) view.findViewById(R.id.tv_item_1);
            tv_item_2 = (TextView) view.findViewById(R.id.tv_item_2);
            tv_item_3 = (TextView) view.findViewById(R.id.tv_item_3);
            tv_item_4 = (TextView) view.findViewById(R.id.tv_item_4);
            tv_item_5 = (TextView) view.findViewById(R.id.tv_item_5);
            tv_item_6 = (TextView) view.findViewById(R.id.tv_item_6);
            tv_item_7 = (TextView) view.findViewById(R.id.tv_item_7);
        }
    }
}
