/*
 * Lists areas with their director, one row per entry, from a list supplied at construction. Rows
 * reuse convertView and keep both text views in a ViewHolder stored as the row's tag.
 */
package com.milevex.OPMS.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalriro.secretary.R;
import com.milevex.OPMS.activity.RecommnedPeopleActvity;
import com.milevex.OPMS.bean.PeopleAreaBean;

import java.util.List;

public class PeopleAreaAdapter extends BaseAdapter {

	private Activity context;
	private List<PeopleAreaBean.ResponseContent> list;
	private LayoutInflater flater;

	/**
	 * The list is kept by reference and must be non-null, since getCount reads its size.
	 */
	public PeopleAreaAdapter(RecommnedPeopleActvity context, List<PeopleAreaBean.ResponseContent> list) {
		this.context = context;
		this.list = list;

		flater = LayoutInflater.from(this.context);
	}

	public int getCount() {

		return list.size();
	}

	public Object getItem(int position) {

		return list.get(position);
	}

	public long getItemId(int position) {

		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder viewHolder = null;

		// A new row is inflated and tagged only when no recycled view is offered; a recycled row
		// must already carry its holder.
		if (convertView == null) {

			viewHolder = new ViewHolder();

			convertView = flater.inflate(R.layout.opms_peopleareaitem, null);
			viewHolder.area = (TextView) convertView.findViewById(R.id.area);
			viewHolder.director = (TextView) convertView.findViewById(R.id.director);
			
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// Area and director are copied as plain text from the entry at this position.
		viewHolder.area.setText(list.get(position).getArea());
		viewHolder.director.setText(list.get(position).getDirector());
		
		return convertView;
	}

	class ViewHolder {

		TextView area;
		TextView director;
	}
}
