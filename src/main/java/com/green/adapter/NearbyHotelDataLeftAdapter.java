/*
 * Builds the left-hand label column of a hotel comparison table as a single RecyclerView row. The
 * row comes from one DataEntity passed to the constructor. Fixed captions fill most of the cells,
 * while four cells are built as HTML from the entity's nearby hotel names, OTA scores and comment
 * counts. getItemCount returns 1 when the entity is present, so the column shows either that one
 * row or nothing.
 */
package com.green.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.green.bean.NearbyHotelDataBean;
import com.green.utils.StringUtils;
import com.jalriro.secretary.R;

/**
 * 左边类别
 */
public class NearbyHotelDataLeftAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type constants: getItemViewType returns type_title for position 0 and type_data for any
     * later position.
     */
    private final int type_title = 0;
    private final int type_data = 1;

    private Context mContext;
    /**
     * Set only in the constructor; the class has no setter, so showing a different entity takes a
     * new adapter.
     */
    private NearbyHotelDataBean.DataEntity mDatas;

    public NearbyHotelDataLeftAdapter(Context context, NearbyHotelDataBean.DataEntity datas) {
        this.mDatas = datas;
        mContext = context;
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_nearby_hotel_data_item_left, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MyViewHolder viewHolder = (MyViewHolder) holder;
        // The first cell gets empty text, and cells 2 and 3 get fixed captions for this hotel's
        // own prices.
        viewHolder.tv_item_1.setText("");
        viewHolder.tv_item_2.setText("本店(官网)价格");
        viewHolder.tv_item_3.setText("本店(OTA)价格");
        // Each OTA cell has two font runs: the nearby hotel name in #333333, then the score and
        // the comment count in #C91DEC, each after a <br /> line break. Every value passes through
        // StringUtils.replaceEmpty before it is joined into the markup.
        String ota1 = "<font color = \"#333333\">" + StringUtils.replaceEmpty(mDatas.getNearby1Name()) + " OTA价格</font>"
                + "<font color = \"#C91DEC\"> <br />评分: " + StringUtils.replaceEmpty(mDatas.getOta1Score())
                + "<br />评论数: " + StringUtils.replaceEmpty(mDatas.getOta1CommentCount()) + "</font>";
        // Same markup as ota1, built from the second nearby hotel's fields; ota3 and ota4 use the
        // third and fourth.
        String ota2 = "<font color = \"#333333\">" + StringUtils.replaceEmpty(mDatas.getNearby2Name()) + " OTA价格</font>"
                + "<font color = \"#C91DEC\"> <br />评分: " + StringUtils.replaceEmpty(mDatas.getOta2Score())
                + "<br />评论数: " + StringUtils.replaceEmpty(mDatas.getOta2CommentCount()) + "</font>";
        String ota3 = "<font color = \"#333333\">" + StringUtils.replaceEmpty(mDatas.getNearby3Name()) + " OTA价格</font>"
                + "<font color = \"#C91DEC\"> <br />评分: " + StringUtils.replaceEmpty(mDatas.getOta3Score())
                + "<br />评论数: " + StringUtils.replaceEmpty(mDatas.getOta3CommentCount()) + "</font>";
        String ota4 = "<font color = \"#333333\">" + StringUtils.replaceEmpty(mDatas.getNearby4Name()) + " OTA价格</font>"
                + "<font color = \"#C91DEC\"> <br />评分: " + StringUtils.replaceEmpty(mDatas.getOta4Score())
                + "<br />评论数: " + StringUtils.replaceEmpty(mDatas.getOta4CommentCount()) + "</font>";
        // Html.fromHtml turns the markup into styled text, so the TextView shows the font colors
        // and line breaks rather than the raw tags.
        viewHolder.tv_item_4.setText(Html.fromHtml(ota1));
        viewHolder.tv_item_5.setText(Html.fromHtml(ota2));
        viewHolder.tv_item_6.setText(Html.fromHtml(ota3));
        viewHolder.tv_item_7.setText(Html.fromHtml(ota4));
        // Cells 8 to 11 are fixed captions that take no data from the entity.
        viewHolder.tv_item_8.setText("周边竞品最低价格");
        viewHolder.tv_item_9.setText("周边竞品最低价中的平均价格");
        viewHolder.tv_item_10.setText("周边竞品最低价中的最高价格");
        viewHolder.tv_item_11.setText("本店5公里内活动");
    }

    @Override
    public int getItemCount() {
        // At most one row, since every cell comes from the one entity.
        return mDatas != null ? 1 : 0;
    }

    @Override
    public int getItemViewType(int position) {
        int dataType = type_data;
        // With getItemCount at most 1, position 0 is the only one bound, so type_title is what
        // this returns here; onCreateViewHolder ignores the type and always inflates the same
        // layout.
        if (position == 0) {
            dataType = type_title;
        }
        return dataType;
    }

    /**
     * Looks up the eleven cells of layout_nearby_hotel_data_item_left once per inflated row.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        TextView tv_item_1;
        TextView tv_item_2;
        TextView tv_item_3;
        TextView tv_item_4;
        TextView tv_item_5;
        TextView tv_item_6;
        TextView tv_item_7;
        TextView tv_item_8;
        TextView tv_item_9;
        TextView tv_item_10;
        TextView tv_item_11;

        public MyViewHolder(View itemView) {
            super(itemView);
            tv_item_1 = (TextView) itemView.findViewById(R.id.tv_item_1);
            tv_item_2 = (TextView) itemView.findViewById(R.id.tv_item_2);
            tv_item_3 = (TextView) itemView.findViewById(R.id.tv_item_3);
            tv_item_4 = (TextView) itemView.findViewById(R.id.tv_item_4);
            tv_item_5 = (TextView) itemView.findViewById(R.id.tv_item_5);
            tv_item_6 = (TextView) itemView.findViewById(R.id.tv_item_6);
            tv_item_7 = (TextView) itemView.findViewById(R.id.tv_item_7);
            tv_item_8 = (TextView) itemView.findViewById(R.id.tv_item_8);
            tv_item_9 = (TextView) itemView.findViewById(R.id.tv_item_9);
            tv_item_10 = (TextView) itemView.findViewById(R.id.tv_item_10);
            tv_item_11 = (TextView) itemView.findViewById(R.id.tv_item_11);
        }
    }
}
