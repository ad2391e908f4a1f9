/*
 * Shows an app-download leaderboard, one rankitem row per entry, with name, count and hotel name.
 * Ranks "1", "2" and "3" replace the rank text with a medal image, and every other rank shows its
 * text with the image hidden. Views are found once per inflation and reused from the Holder tag on
 * recycled rows. The list is held by reference from the constructor.
 */
package com.green.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.green.bean.RankDowloadBean;
import com.jalriro.secretary.R;

import java.util.ArrayList;
import java.util.List;

public class RankDowloadAdapter extends BaseAdapter {
	private Context context;
	private List<RankDowloadBean.AppDownloadRank> mRanks = new ArrayList<RankDowloadBean.AppDownloadRank>();

	public RankDowloadAdapter(Context context, List<RankDowloadBean.AppDownloadRank> mRanks) {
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
			holder.hotelName = (TextView) convertView.findViewById(R.id.hotelName);
			holder.rank_icon = (ImageView) convertView.findViewById(R.id.rank_icon);

			// Storing the holder on the row lets the else branch reuse all five lookups.
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}
		holder.name.setText(mRanks.get(position).getName());
		holder.count.setText(mRanks.get(position).getCount());
		holder.hotelName.setText(mRanks.get(position).getHotelName());
		// The rank string is matched exactly, and a null rank throws here. Example: "1" hides the
		// text and shows rank_first, while "4" hides the image and shows "4".
		if (mRanks.get(position).getRank().equals("1")) {
			holder.rank.setVisibility(View.GONE);
			holder.rank_icon.setImageResource(R.drawable.rank_first);
			holder.rank_icon.setVisibility(View.VISIBLE);
		} else if (mRanks.get(position).getRank().equals("2")) {
			holder.rank.setVisibility(View.GONE);
			holder.rank_icon.setImageResource(R.drawable.rank_second);
			holder.rank_icon.setVisibility(View.VISIBLE);
		} else if (mRanks.get(position).getRank().equals("3")) {
			holder.rank.setVisibility(View.GONE);
			holder.rank_icon.setImageResource(R.drawable.rank_third);
			holder.rank_icon.setVisibility(View.VISIBLE);
		} else {
			// Each branch sets both views' visibility, so a row recycled from a medal entry does
			// not keep its image.
			holder.rank_icon.setVisibility(View.GONE);
			holder.rank.setText(mRanks.get(position).getRank());
			holder.rank.setVisibility(View.VISIBLE);
		}
		return convertView;
	}

	class Holder {
		TextView name, count, rank,hotelName;
		ImageView rank_icon;
	}
}
