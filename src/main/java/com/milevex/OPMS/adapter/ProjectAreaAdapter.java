/*
 * Feeds a list view with recommended-project rows, each showing the item name, a formatted
 * recommendation date and a review-state label. setList replaces the backing list, and getView
 * binds each position from it. The row layout's edit button is hidden. The detail button opens
 * DetailProjectActivity with the row's item ID under "recommendItemID".
 */
package com.milevex.OPMS.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.jalriro.secretary.R;
import com.milevex.OPMS.activity.DetailProjectActivity;
import com.milevex.OPMS.activity.RecommnedProjctActivity;
import com.milevex.OPMS.bean.ProjectSelectbean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class ProjectAreaAdapter extends BaseAdapter {
	private Activity context;

	private List<ProjectSelectbean.ResponseContent> list;

	private LayoutInflater flater;

	public ProjectAreaAdapter(RecommnedProjctActivity context) {
		this.context = context;
		list = new ArrayList<ProjectSelectbean.ResponseContent>();
		flater = LayoutInflater.from(this.context);
	}

	/**
	 * @param list the list to set
	 */
	public void setList(List<ProjectSelectbean.ResponseContent> list) {
		this.list = list;
	}

	@Override
	public int getCount() {
		return this.list.size();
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;

		View view;

		// A null convertView means a new row, so it is inflated and its child views are cached in
		// a ViewHolder tag; otherwise the cached holder is reused and no lookups are repeated.
		if (convertView == null) {
			holder = new ViewHolder();
			view = flater.inflate(R.layout.opms_projectareaitem, null);
			holder.area = (TextView) view.findViewById(R.id.area);
			holder.director = (TextView) view.findViewById(R.id.director);
			holder.button = (Button) view.findViewById(R.id.updatepeople);
			holder.detailpeople = (Button) view.findViewById(R.id.detailpeople);
			holder.usersate = (TextView) view.findViewById(R.id.usersate);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
			view = convertView;
		}
		holder.area.setText(list.get(position).getRecommendItemName());
		// millisecond timestamp embedded in the date string
		String datas = list.get(position).getRecommendDate().subSequence(6, 19).toString();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

		long l = Long.parseLong(datas);

		holder.director.setText(sdf.format(l));

		String usesate_str= list.get(position).getState();
		// Codes 0 to 3 give pending, approved, rejected and under-review labels; a null state
		// matches none and throws nothing.
		if("0".equals(usesate_str)){
			holder.usersate.setText("待审核");
		}else if("1".equals(usesate_str)){
			holder.usersate.setText("审核通过");
		}else if("2".equals(usesate_str)){
			holder.usersate.setText("审核不通过");
		}else if("3".equals(usesate_str)){
			holder.usersate.setText("审核中");
		}
		// INVISIBLE rather than GONE keeps the space the button takes in the row layout, so every
		// row keeps the same arrangement.
		holder.button.setVisibility(View.INVISIBLE);
		holder.detailpeople.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(context, DetailProjectActivity.class);
				intent.putExtra("recommendItemID",list.get(position).getRecommendItemID());
				context.startActivity(intent);
			}
		});
		return view;
	}

	class ViewHolder {
		TextView area;
		TextView director;
		TextView usersate;
		Button button;
		Button detailpeople;
	}
}
