/*
 * Shows a plain leaderboard in the shared rankitem layout, one row per entry, with name, count and
 * rank as text only. Views are looked up once per inflation and reused through a Holder tag. Only
 * three views are bound, and any other views in the layout keep their inflated state. The list is
 * held by reference from the constructor.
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

public class RankCardHotelAdapter extends BaseAdapter {
	private Context context;
	private List<RankCardSellBean.CardSellRank> mRanks = new ArrayList<RankCardSellBean.CardSellRank>();

	public RankCardHotelAdapter(Context context, List<RankCardSellBean.CardSellRank> mRanks) {
		super();
		this.context = context;
		this.mRanks = mRanks;
	}

	@Override
	public int getCount() {
		return mRanks.size();
	}

	@Override
	public Object getItem(int position) {
		return mRanks.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder holder;
		if (convertView == null) {
			holder = new Holder();
			convertView = LayoutInflater.from(context).inflate(R.layout.rankitem,
					parent, false);
			holder.name = (TextView) convertView.findViewById(R.id.name);
			holder.count = (TextView) convertView.findViewById(R.id.count);
			holder.rank = (TextView) convertView.findViewById(R.id.rank);
			// The tag lets recycled rows skip the three findViewById lookups.
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}
		holder.name.setText(mRanks.get(position).getName());
		holder.count.setText(mRanks.get(position).getCount());
		// The rank is always shown as text here, top three included. No branch switches to an
		// image.
		holder.rank.setText(mRanks.get(position).getRank());
		return convertView;
	}

	class Holder {
		TextView name, count, rank;
	}
}
