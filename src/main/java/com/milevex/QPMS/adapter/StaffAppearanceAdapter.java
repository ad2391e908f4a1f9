/*
 * Fills a list of staff rows, each showing a name and a job title, from
 * StaffAppearanceListInfo.responseContent items. The list starts empty and is replaced as a whole
 * through setStaffList. getView reuses recycled rows through a ViewHolder kept in the view tag.
 */
package com.milevex.QPMS.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalriro.secretary.R;
import com.milevex.QPMS.activity.StaffAppearanceActivity;
import com.milevex.QPMS.bean.StaffAppearanceListInfo;

import java.util.ArrayList;
import java.util.List;

public class StaffAppearanceAdapter extends BaseAdapter {

	private List<StaffAppearanceListInfo.responseContent> staffList;
	private StaffAppearanceActivity context;
	private LayoutInflater flater;

	/**
	 * The context must be a StaffAppearanceActivity, or the cast throws ClassCastException. The
	 * starting empty list keeps getCount at 0 until a list is set.
	 */
	public StaffAppearanceAdapter(Context context) {
		this.context = (StaffAppearanceActivity) context;
		this.staffList = new ArrayList<StaffAppearanceListInfo.responseContent>();
		this.flater = LayoutInflater.from(context);
	}

	/**
	 * Keeps the caller's list reference and does not notify observers, so the list view changes
	 * only after notifyDataSetChanged is called.
	 */
	public void setStaffList(List<StaffAppearanceListInfo.responseContent> staffList) {
		this.staffList = staffList;
	}

	@Override
	public int getCount() {
		return staffList.size();
	}

	@Override
	public Object getItem(int i) {
		return staffList.get(i);
	}

	@Override
	public long getItemId(int i) {
		// The position doubles as the item ID, so IDs follow list order and change whenever the
		// list is replaced.
		return i;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// Only a newly inflated row looks up its child views. A recycled row takes the holder from
		// its tag, which skips the findViewById calls.
		if (convertView == null) {
			convertView = flater.inflate(R.layout.qpms_item_staffappearance, null);
			holder = new ViewHolder();
			holder.tv_staffname = (TextView) convertView.findViewById(R.id.tv_staffname);
			holder.tv_staffjob = (TextView) convertView.findViewById(R.id.tv_staffjob);
			holder.iv_btn = (ImageView) convertView.findViewById(R.id.iv_btn);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.tv_staffname.setText(staffList.get(position).getStaffName());
		holder.tv_staffjob.setText(staffList.get(position).getStaffJob());

		return convertView;
	}

	class ViewHolder {
		TextView tv_staffname;
		TextView tv_staffjob;
		ImageView iv_btn;

	}

}
