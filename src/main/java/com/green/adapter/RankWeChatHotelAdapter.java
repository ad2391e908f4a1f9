/*
 * Shows card-sale ranking entries (CardSellRank) as rows of the shared rankitem layout, each with
 * name, count and rank text. getCount reports the size of the caller's list, and getView fills one
 * row per position. A fresh row is inflated and its three text views are cached in a Holder only
 * when no recycled view is offered; otherwise the Holder is read back from the recycled row's tag
 * before the texts are overwritten.
 */
package com.green.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.green.bean.RankCardSellBean;
import com.jalriro.secretary.R;

import java.util.ArrayList;
import java.util.List;

public class RankWeChatHotelAdapter extends BaseAdapter {
    private Context context;
    private List<RankCardSellBean.CardSellRank> mRanks= new ArrayList<>();
    /**
     * Keeps the caller's list reference, so later changes to that list are what the adapter reads.
     */
    public RankWeChatHotelAdapter(Context context, List<RankCardSellBean.CardSellRank> mRanks) {
        this.context = context;
        this.mRanks=mRanks;


    }

    @Override
    public int getCount() {
        return mRanks.size();
    }

    @Override
    public Object getItem(final int position) {
        return mRanks.get(position);
    }

    @Override
    public long getItemId(final int position) {
        return position;
    }

    @Override
    public View getView(final int position, final View convertView, final ViewGroup parent) {
        Holder holder;
        View view = convertView;
        if (convertView == null) {
            holder = new Holder();
            view = LayoutInflater.from(context).inflate(R.layout.rankitem, parent, false);
            holder.name = (TextView) view.findViewById(R.id.name);
            holder.count = (TextView) view.findViewById(R.id.count);
            holder.rank = (TextView) view.findViewById(R.id.rank);
            view.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        holder.name.setText(mRanks.get(position).getName());
        holder.count.setText(mRanks.get(position).getCount());
        holder.rank.setText(mRanks.get(position).getRank());
        return view;
    }
    class Holder {
        TextView name;
        TextView count;
        TextView rank;
    }
}
