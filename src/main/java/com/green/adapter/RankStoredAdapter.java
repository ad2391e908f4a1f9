/*
 * Builds rows for a stored-value ranking from the caller's list, showing name, count and hotel
 * name, with ranks 1 to 3 drawn as dedicated icons instead of text. getView inflates the rankitem
 * layout only when no recycled row is offered, caches five views in a Holder, and otherwise takes
 * the Holder back from the recycled row's tag.
 */
package com.green.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.green.bean.RankStoredBean;
import com.jalriro.secretary.R;

import java.util.ArrayList;
import java.util.List;

public class RankStoredAdapter extends BaseAdapter {
    private Context context;
    private List<RankStoredBean.StoredValueRank> mRanks= new ArrayList<>();
    /**
     * Stores the passed list reference, not a copy.
     */
    public RankStoredAdapter(Context context, List<RankStoredBean.StoredValueRank> mRanks) {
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
            holder.rank_icon = (ImageView) view.findViewById(R.id.rank_icon);
            holder.hotelName=(TextView)view.findViewById(R.id.hotelName);
            view.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        holder.name.setText(mRanks.get(position).getName());
        holder.count.setText(mRanks.get(position).getCount());
        holder.hotelName.setText(mRanks.get(position).getHotelName());
        // Rank is compared as a string, so it must not be null and must be exactly "1", "2" or "3"
        // to get an icon; a value such as "01" falls through to the text branch. Each branch sets
        // the visibility of both the rank text and the icon because a recycled row may still carry
        // the other state. For example, a row that showed the icon for "2" and is reused for rank
        // "7" must hide the icon and show the text "7".
        if (mRanks.get(position).getRank().equals("1")){
            holder.rank.setVisibility(View.GONE);
            holder.rank_icon.setImageResource(R.drawable.rank_first);
            holder.rank_icon.setVisibility(View.VISIBLE);
        }else if (mRanks.get(position).getRank().equals("2")){
            holder.rank.setVisibility(View.GONE);
            holder.rank_icon.setImageResource(R.drawable.rank_second);
            holder.rank_icon.setVisibility(View.VISIBLE);
        }else if (mRanks.get(position).getRank().equals("3")){
            holder.rank.setVisibility(View.GONE);
            holder.rank_icon.setImageResource(R.drawable.rank_third);
            holder.rank_icon.setVisibility(View.VISIBLE);
        }else {
            holder.rank_icon.setVisibility(View.GONE);
            holder.rank.setText(mRanks.get(position).getRank());
            holder.rank.setVisibility(View.VISIBLE);
        }
        return view;
    }
    class Holder {
        TextView name;
        TextView count;
        TextView rank;
        TextView hotelName;
        ImageView rank_icon;
    }
}
