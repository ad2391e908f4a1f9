/*
 * Lists per-date cleaning counts, one piececount_detailitem row per item, showing how many rooms
 * were cleaned and the date. It uses the same holder pattern as the other list adapters: the views
 * are looked up once when inflated, kept in the tag and reused on recycle. The item list is kept
 * by reference from the constructor.
 */
package com.green.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.green.bean.PieceCountDetailBean;
import com.jalriro.secretary.R;

import java.util.ArrayList;
import java.util.List;

public class PieceCountDetailAdapter extends BaseAdapter{
	private Context context;
	private List<PieceCountDetailBean.ResponseData.Items>list=new ArrayList<PieceCountDetailBean.ResponseData.Items>();
	private LayoutInflater inflater;
	public PieceCountDetailAdapter(Context context, List<PieceCountDetailBean.ResponseData.Items> list) {
		this.context = context;
		this.list = list;
		// A single inflater is built here so getView does not resolve one per row.
		inflater = LayoutInflater.from(context);
	}
	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		viewHolder holder;
		if (convertView == null) {
			holder = new viewHolder();
			convertView = inflater.inflate(R.layout.piececount_detailitem, null);
			holder.Count = (TextView) convertView.findViewById(R.id.piececount_detailCount);
			holder.Date = (TextView) convertView.findViewById(R.id.piececount_detaildate);
			// The tag carries the holder, so a recycled row skips findViewById in the else branch.
			convertView.setTag(holder);
		} else {
			holder = (viewHolder) convertView.getTag();
		}
		// The count sits inside fixed label text, so a count of 3 shows as that number between the
		// prefix and the suffix.
		holder.Count.setText("共打扫"+list.get(position).getCount()+"间房");
		holder.Date.setText(list.get(position).getDate());
		return convertView;
	}
	class viewHolder {
		private TextView Count,Date;
	}
}
