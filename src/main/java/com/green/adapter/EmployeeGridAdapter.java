/*
 * Shows a fixed grid of six home-screen entries, pairing each text in img_text with the drawable
 * at the same index in imgs. No data is passed in, and views are fetched through
 * BaseViewHolder.get on each bind.
 */
package com.green.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.green.widget.BaseViewHolder;
import com.jalriro.secretary.R;

/**
 *  显示首页按钮
 *
 */
public class EmployeeGridAdapter extends BaseAdapter {
	private Context mContext;
	public EmployeeGridAdapter(Context context) {
		this.mContext = context;
	

	}

	/**
	 * getCount reads this array, so imgs needs at least as many entries. Both hold six.
	 */
	public String[] img_text = { "回头客排名", "会员卡排名", "会员卡库存", "储值排名",
			"APP推荐", "微信指标" };
	public int[] imgs = {R.drawable.storeorder,
			R.drawable.cardorder, R.drawable.cardstock,
			  R.drawable.hotelstorrank, R.drawable.hoteldownloadrank, R.drawable.hotelsalerank,};

	@Override
	public int getCount() {
		return img_text.length;
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself rather than a label or drawable.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.grid_item,parent, false);
		}
		TextView tv = BaseViewHolder.get(convertView, R.id.tv_item);
		ImageView iv = BaseViewHolder.get(convertView, R.id.iv_item);
		RelativeLayout btn=BaseViewHolder.get(convertView, R.id.chosebtnlay);
		// Sets the drawable as the background, not as the image source.
		iv.setBackgroundResource(imgs[position]);
		tv.setText(img_text[position]);
		return convertView;
	}
}
