/*
 * Renders a ranking list of names and amounts prefixed with "￥". Ranks "1" to "3" show a medal
 * image and any other rank shows its text. The integer tag, set through setTag before binding,
 * picks one of three styles. Tag 1 colors the amount and the row background and highlights the
 * first position. Tag 2 leaves colors as they are. Tag 3 colors only the amount. With any other
 * tag value, including the default 0, onBindViewHolder sets nothing, so rows keep whatever their
 * views last showed. setDataList and addDataList only change the held list.
 */
package com.green.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.green.bean.RankStoredBean;
import com.green.widget.DataAdapter;
import com.jalriro.secretary.R;

import java.util.ArrayList;
import java.util.List;

public class MeRankAdapter extends DataAdapter<List<RankStoredBean.StoredValueRank>> {

    private Activity context;
    private List<RankStoredBean.StoredValueRank> dataList = new ArrayList<>();
    /**
     * Style selector that is read on every bind, so changing it affects only rows bound after the
     * change.
     */
    private int tag;

    public void setTag(int tag) {
        this.tag = tag;
    }

    public MeRankAdapter(Activity context) {
        this.context = context;
    }

    @Override
    public void setDataList(List<RankStoredBean.StoredValueRank> dataList) {
        this.dataList.clear();
        this.dataList.addAll(dataList);
    }

    @Override
    public void addDataList(List<RankStoredBean.StoredValueRank> dataList) {
        this.dataList.addAll(dataList);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_merank, parent, false);
        return new RecyclerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RecyclerViewHolder viewHolder = (RecyclerViewHolder) holder;

        // getRank must not return null, because every branch calls equals on it.
        RankStoredBean.StoredValueRank storedValueRank = dataList.get(position);

        // Tag 1: every rank branch sets the visibility of both rank and img, the amount color and
        // a transparent background. A recycled row therefore loses the styling from its earlier
        // bind.
        if (tag == 1) {

            String rank = storedValueRank.getRank();
            viewHolder.name.setText(storedValueRank.getName());
            viewHolder.num.setText("￥" + storedValueRank.getCount());

            // Rank is compared as text, so "1" matches while "01" or " 1" fall to the last branch
            // and appear as plain text.
            if (rank.equals("1")){

                viewHolder.rank.setVisibility(View.GONE);
                viewHolder.img.setVisibility(View.VISIBLE);
                viewHolder.img.setImageResource(R.drawable.rank1);
                viewHolder.num.setTextColor(Color.parseColor("#FF0000"));
                viewHolder.itemView.setBackgroundColor(Color.TRANSPARENT);

            } else if (rank.equals("2")){

                viewHolder.rank.setVisibility(View.GONE);
                viewHolder.img.setVisibility(View.VISIBLE);
                viewHolder.img.setImageResource(R.drawable.rank2);
                viewHolder.num.setTextColor(Color.parseColor("#333333"));
                viewHolder.itemView.setBackgroundColor(Color.TRANSPARENT);

            } else if (rank.equals("3")) {

                viewHolder.rank.setVisibility(View.GONE);
                viewHolder.img.setVisibility(View.VISIBLE);
                viewHolder.img.setImageResource(R.drawable.rank3);
                viewHolder.num.setTextColor(Color.parseColor("#333333"));
                viewHolder.itemView.setBackgroundColor(Color.TRANSPARENT);

            } else {

                viewHolder.rank.setVisibility(View.VISIBLE);
                viewHolder.img.setVisibility(View.GONE);
                viewHolder.rank.setText(rank);
                viewHolder.num.setTextColor(Color.parseColor("#333333"));
                viewHolder.itemView.setBackgroundColor(Color.TRANSPARENT);

            }

            // This runs after the rank branches and overrides them. The first row always gets the
            // highlight background and the red amount, whatever its rank; e.g. a list whose top
            // item has rank "4" still highlights it.
            if (position == 0) {

                viewHolder.itemView.setBackgroundColor(Color.parseColor("#fefaf9"));
                viewHolder.num.setTextColor(Color.parseColor("#FF0000"));
            }

        }else if (tag == 2){

            // Tag 2 sets only content and visibility. The amount color and the background stay as
            // the recycled view left them, e.g. red from a row that was bound earlier under tag 1
            // or 3.
            String rank = storedValueRank.getRank();
            viewHolder.name.setText(storedValueRank.getName());
            viewHolder.num.setText("￥" + storedValueRank.getCount());

            if (rank.equals("1")){

                viewHolder.rank.setVisibility(View.GONE);
                viewHolder.img.setVisibility(View.VISIBLE);
                viewHolder.img.setImageResource(R.drawable.rank1);

            } else if (rank.equals("2")){

                viewHolder.rank.setVisibility(View.GONE);
                viewHolder.img.setVisibility(View.VISIBLE);
                viewHolder.img.setImageResource(R.drawable.rank2);

            } else if (rank.equals("3")) {

                viewHolder.rank.setVisibility(View.GONE);
                viewHolder.img.setVisibility(View.VISIBLE);
                viewHolder.img.setImageResource(R.drawable.rank3);

            } else {

                viewHolder.rank.setVisibility(View.VISIBLE);
                viewHolder.img.setVisibility(View.GONE);
                viewHolder.rank.setText(rank);

            }

        }else if (tag == 3){

            // Tag 3 sets the amount color per rank as tag 1 does, but it never touches the
            // background or highlights the first row.
            String rank = storedValueRank.getRank();
            viewHolder.name.setText(storedValueRank.getName());
            viewHolder.num.setText("￥" + storedValueRank.getCount());

            if (rank.equals("1")){

                viewHolder.rank.setVisibility(View.GONE);
                viewHolder.img.setVisibility(View.VISIBLE);
                viewHolder.img.setImageResource(R.drawable.rank1);
                viewHolder.num.setTextColor(Color.parseColor("#FF0000"));

            } else if (rank.equals("2")){

                viewHolder.rank.setVisibility(View.GONE);
                viewHolder.img.setVisibility(View.VISIBLE);
                viewHolder.img.setImageResource(R.drawable.rank2);
                viewHolder.num.setTextColor(Color.parseColor("#333333"));

            } else if (rank.equals("3")) {

                viewHolder.rank.setVisibility(View.GONE);
                viewHolder.img.setVisibility(View.VISIBLE);
                viewHolder.img.setImageResource(R.drawable.rank3);
                viewHolder.num.setTextColor(Color.parseColor("#333333"));

            } else {

                viewHolder.rank.setVisibility(View.VISIBLE);
                viewHolder.img.setVisibility(View.GONE);
                viewHolder.rank.setText(rank);
                viewHolder.num.setTextColor(Color.parseColor("#333333"));

            }

        }

    }

    @Override
    public int getItemCount() {
        return dataList != null ? dataList.size() : 0;
    }

    /**
     * Caches the row's four views. Every rank branch sets one of rank and img to VISIBLE and the
     * other to GONE, so only one of them shows at a time.
     */
    private static class RecyclerViewHolder extends RecyclerView.ViewHolder {
        private TextView rank;
        private TextView name;
        private TextView num;
        private ImageView img;

        public RecyclerViewHolder(View itemView) {
            super(itemView);

            rank = (TextView) itemView.findViewById(R.id.rank);
            name = (TextView) itemView.findViewById(R.id.name);
            num = (TextView) itemView.findViewById(R.id.num);
            img = (ImageView) itemView.findViewById(R.id.img);


        }

    }
}
