/*
 * Binds department contact records to ListView rows, one departmentitem layout per record, showing
 * department, job title and a combined name-and-gender line. The list starts empty and is replaced
 * whole by setContractlist. The adapter holds the caller's list by reference and does not copy it.
 * setContractlist does not call notifyDataSetChanged, so the caller must refresh the view after
 * swapping the list.
 */
package com.green.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.green.bean.DepartMentConBean;
import com.green.widget.BaseViewHolder;
import com.jalriro.secretary.R;

import java.util.ArrayList;

public class PeopleConAdapter extends BaseAdapter {
	private Context mContext;
	private ArrayList<DepartMentConBean.DataDeparmnt>contractlist = new ArrayList<DepartMentConBean.DataDeparmnt>();

	public PeopleConAdapter(Context mContext) {
		this.mContext = mContext;
	}

	/**
	 * Stores the given list itself, not a copy. A null argument makes getCount throw on the next
	 * layout pass.
	 */
	public void setContractlist(ArrayList<DepartMentConBean.DataDeparmnt> contractlist) {
		this.contractlist = contractlist;
	}

	@Override
	public int getCount() {
		return contractlist.size();
	}

	@Override
	public Object getItem(int position) {
		return contractlist.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View converView, ViewGroup parent) {
		// Reuses the row the ListView recycles and inflates only when none is given. Inflating
		// with the parent and false takes the parent's layout params without attaching the row
		// twice.
		View view = converView;
		if (view == null) {
			view = LayoutInflater.from(mContext).inflate(R.layout.departmentitem, parent, false);
			
		}
		// The child views are fetched through BaseViewHolder.get on every bind, for new and
		// recycled rows alike.
		TextView department = (TextView) BaseViewHolder.get(view, R.id.department);
		TextView jobgrade = (TextView) BaseViewHolder.get(view, R.id.jobgrade);
		TextView nameandgender = (TextView) BaseViewHolder.get(view, R.id.nameandgender);
		department.setText(contractlist.get(position).getDepartmentName());
		jobgrade.setText(contractlist.get(position).getJobTitle());
		// Name and gender share one TextView. The gender follows the name, wrapped between the
		// characters with codes 40 and 41.
		nameandgender.setText(contractlist.get(position).getTrueName()+(char)40+contractlist.get(position).getGender()+(char)41);		
		return view;
	}

}
