/*
 * Feeds a grid that scrolls both ways, crossing goods (rows) with cleaners (columns) and showing
 * the count for each pair. getItemViewType picks a cell kind from row and column,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder fills it from the three
 * lists, shifting indices by one for the header row and column. The lists must agree in size:
 * goodNumList needs one inner list per goods entry, each with one entry per cleaner. Tapping a
 * cleaner's name opens that cleaner's goods-room screen for the date held in
 * GoodsCountActivity.dateNowStr.
 */
package com.green.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.green.bean.CleanersNameBean;
import com.green.bean.GoodNumBean;
import com.green.bean.GoodsBean;
import com.green.main.GoodsCountActivity;
import com.green.main.GoodsRoomActivity;
import com.jalriro.secretary.R;
import com.kelin.scrollablepanel.library.PanelAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid for a ScrollablePanel. Row 0 holds cleaner names, column 0 holds goods names, and cell (r,
 * c) shows goodNumList[r-1][c-1]. The (0, 0) corner is a title cell.
 */
public class ScrollablePanelAdapter extends PanelAdapter {
    /**
     * Cell kinds returned by getItemViewType; onCreateViewHolder and onBindViewHolder switch on
     * the same values, so a new kind has to be added in all three places.
     */
    private static final int GOOD_TYPE = 0;//商品类型
    private static final int USER_TYPE = 1;//用户类型
    private static final int COUNT_TYPE = 2;//统计
    private static final int TITLE_TYPE = 4;//标题

    private Context context;
    private List<GoodsBean> goodsList = new ArrayList<>();
    private List<CleanersNameBean> cleanersNameList = new ArrayList<>();
    private List<List<GoodNumBean>> goodNumList = new ArrayList<>();
    private LayoutInflater layoutInflater;

    /**
     * Leaves all lists empty, giving a one-by-one grid with only the title cell until the setters
     * supply data.
     */
    public ScrollablePanelAdapter(Context context) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
    }

    /**
     * Stores the given lists by reference; none may be null because the row and column counts call
     * size() on them.
     */
    public ScrollablePanelAdapter(List<GoodsBean> goodsList,
                                  List<CleanersNameBean> cleanersNameList,
                                  List<List<GoodNumBean>> goodNumList,
                                  Context context) {
        this.goodsList = goodsList;
        this.cleanersNameList = cleanersNameList;
        this.goodNumList = goodNumList;
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getRowCount() {
        // One extra row for the cleaner-name header, so 4 goods give 5 rows.
        return goodsList.size() + 1;
    }

    @Override
    public int getColumnCount() {
        // One extra column for the goods names, so 3 cleaners give 4 columns.
        return cleanersNameList.size() + 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int row, int column) {
        switch (getItemViewType(row, column)) {
            case GOOD_TYPE:
                setGoodView(row, (GoodViewHolder) viewHolder);
                break;
            case USER_TYPE:
                setUserView(column, (UserViewHolder) viewHolder);
                break;
            case COUNT_TYPE:
                setCountView(row, column, (CountViewHolder) viewHolder);
                break;
            // The title cell binds nothing and keeps whatever its layout defines.
            case TITLE_TYPE:
                break;
            default:
                setCountView(row, column, (CountViewHolder) viewHolder);
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        switch (type) {
            case GOOD_TYPE:
                return new GoodViewHolder(layoutInflater.inflate(R.layout.customertype, null, false));
            case USER_TYPE:
                return new UserViewHolder(layoutInflater.inflate(R.layout.customername, null, false));
            case COUNT_TYPE:
                return new CountViewHolder(layoutInflater.inflate(R.layout.customercount, null, false));
            case TITLE_TYPE:
                return new TitleViewHolder(layoutInflater.inflate(R.layout.customertitle, null, false));
            default:
                return new CountViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.customercount, null, false));
        }
    }

    private void setUserView(int column, UserViewHolder holder) {
        // The grid column is shifted by one, so column 3 reads cleanersNameList.get(2). The get runs
        // before the column > 0 check, so this must only be called for column >= 1.
        final CleanersNameBean cleaner = cleanersNameList.get(column - 1);
        if (cleaner != null && column > 0) {
            holder.userName.setText(cleaner.getUserName());
            holder.userName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, GoodsRoomActivity.class);
                    intent.putExtra("UserId", cleaner.getUserId());
                    // dateNowStr is a static field read when the name is tapped, not when the cell
                    // is bound, so the screen opens for the date current at tap time.
                    intent.putExtra("dateNowStr", GoodsCountActivity.dateNowStr);

                    context.startActivity(intent);
                }
            });
        }
    }

    private void setGoodView(int row, GoodViewHolder goodViewHolder) {
        GoodsBean goods = goodsList.get(row - 1);
        // As in setUserView, the get runs before the row check, so this must only be called for
        // row >= 1; row 2 reads goodsList.get(1).
        if (goods != null && row > 0) {
            goodViewHolder.goodNameTextView.setText(goods.getGoodName());
        }
    }

    private void setCountView(int row, int column, CountViewHolder countViewHolder) {
        // goodNumList needs one inner list per goods row, each at least as long as cleanersNameList.
        // Cell (2, 1) reads goodNumList.get(1).get(0). A null entry skips setText, so a reused
        // holder keeps its earlier text.
        GoodNumBean goodNum = goodNumList.get(row - 1).get(column - 1);
        if (goodNum != null) {
            countViewHolder.countTextView.setText(goodNum.getGoodsNum());
        }
    }

    /**
     * These setters only swap the stored references and nothing here redraws the grid, so the
     * caller must refresh the panel afterwards and update all three lists together to keep their
     * sizes consistent.
     */
    public void seGoodsInfoList(List<GoodsBean> goodsList) {
        this.goodsList = goodsList;
    }

    public void setCleanersNameList(List<CleanersNameBean> cleanersNameList) {
        this.cleanersNameList = cleanersNameList;
    }

    public void setGoodNumList(List<List<GoodNumBean>> goodNumList) {
        this.goodNumList = goodNumList;
    }

    @Override
    public int getItemViewType(int row, int column) {
        // The corner test must come first, since (0, 0) would otherwise match the goods case; e.g.
        // (0, 3) is a cleaner header and (2, 3) a count cell.
        if (column == 0 && row == 0)
            return TITLE_TYPE;
        if (column == 0)
            return GOOD_TYPE;
        if (row == 0)
            return USER_TYPE;
        return COUNT_TYPE;
    }

    private static class GoodViewHolder extends RecyclerView.ViewHolder {

        public TextView goodNameTextView;

        public GoodViewHolder(View itemView) {
            super(itemView);
            goodNameTextView = itemView.findViewById(R.id.customergood);
        }
    }

    private static class UserViewHolder extends RecyclerView.ViewHolder {
        public TextView userName;

        public UserViewHolder(View itemView) {
            super(itemView);
            userName = itemView.findViewById(R.id.customername);
            // Draws every cleaner name underlined, matching the click listener added in
            // setUserView.
            userName.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        }
    }

    private static class CountViewHolder extends RecyclerView.ViewHolder {

        public View view;
        public TextView countTextView;

        public CountViewHolder(View itemView) {
            super(itemView);
            view = itemView;
            countTextView = itemView.findViewById(R.id.customercount);
        }
    }

    private static class TitleViewHolder extends RecyclerView.ViewHolder {

        public TextView titleTextView;

        public TitleViewHolder(View itemView) {
            super(itemView);
            titleTextView = itemView.findViewById(R.id.customertitle);
        }
    }
}
