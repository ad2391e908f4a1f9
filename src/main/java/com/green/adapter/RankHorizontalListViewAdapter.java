/*
 * Feeds a fixed three-item list in which each item pairs one of three drawable icons with one
 * section of a FirstRankBean response. getCount and getItem are driven by the icon array, so there
 * are always three rows whatever the response holds. getView picks the section by position: 0 for
 * stored value, 1 for app download and 2 for card sale. Rows are inflated once and then reused
 * through a ViewHolder tag.
 */
package com.green.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.green.bean.FirstRankBean;
import com.jalriro.secretary.R;

public class RankHorizontalListViewAdapter extends BaseAdapter {

	private Context mContext;
	private LayoutInflater mInflater;
	private FirstRankBean.ResponseData data;

	/**
	 * The order here must match the switch in getView, since position indexes both this array and
	 * the response section.
	 */
	private int[] imgs = { R.drawable.rank_icon1, R.drawable.rank_icon2,R.drawable.rank_icon3,};

	public RankHorizontalListViewAdapter(Context context,FirstRankBean.ResponseData data) {
		this.mContext = context;
		mInflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.data = data;
	}

	@Override
	public int getCount() {
		return imgs.length;
	}

	@Override
	public Object getItem(int position) {
		// Returns the drawable resource id for the position, not the response data.
		return imgs[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (null == convertView) {
			convertView = mInflater.inflate(R.layout.item_intex_rank, null);
			holder = new ViewHolder();
			holder.horizontialimg = (ImageView) convertView
					.findViewById(R.id.horizontialimg);
			holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
			holder.tv_count = (TextView) convertView.findViewById(R.id.tv_count);
			holder.tv_hotel_name = (TextView) convertView.findViewById(R.id.tv_hotel_name);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.horizontialimg.setImageResource(imgs[position]);
		// There is no default branch, and every position below getCount lands in one of the three
		// cases. For example, position 1 shows the name, count and hotel name from
		// data.getAppDownload().
		switch(position){
			case 0:
				holder.tv_name.setText(data.getStoredValue().getName());
				holder.tv_count.setText(data.getStoredValue().getCount());
				holder.tv_hotel_name.setText(data.getStoredValue().getHotelName());
				break;
			case 1:
				holder.tv_name.setText(data.getAppDownload().getName());
				holder.tv_count.setText(data.getAppDownload().getCount());
				holder.tv_hotel_name.setText(data.getAppDownload().getHotelName());
				break;
			case 2:
				holder.tv_name.setText(data.getCardSell().getName());
				holder.tv_count.setText(data.getCardSell().getCount());
				holder.tv_hotel_name.setText(data.getCardSell().getHotelName());
				break;
		}

		return convertView;
	}

	private static class ViewHolder {
		private ImageView horizontialimg;
		private TextView tv_name;
		private TextView tv_count;
		private TextView tv_hotel_name;
	}

}
