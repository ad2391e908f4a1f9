/*
 * Binds each check category's name and status text into a reusable row, caching the row's two
 * TextViews in a ViewHolder tag. It keeps the caller's list by reference, so a caller that changes
 * that list and calls notifyDataSetChanged gets the new rows, as TasklistActivity does.
 */
package com.milevex.Shopowner.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalriro.secretary.R;
import com.milevex.Shopowner.bean.CheckCategorysBean;

import java.util.ArrayList;
import java.util.List;

public class CheckCategoryAdapter  extends BaseAdapter {
	Context context;
	private LayoutInflater flater;
	private List<CheckCategorysBean.ResponseData.CheckCategory> taskList=new ArrayList<>();

	public CheckCategoryAdapter(Context context, List<CheckCategorysBean.ResponseData.CheckCategory> taskList) {

		this.context=context;
		this.taskList=taskList;
		this.flater= LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return taskList.size();
	}

	@Override
	public Object getItem(int i) {
		return taskList.get(i);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(int i, View view, ViewGroup viewGroup) {
		CheckCategoryAdapter.ViewHolder holder;
		// Inflation and view lookups happen only for a fresh row; recycled rows reuse the cached
		// holder.
		if (view == null) {
			view = flater.inflate(R.layout.opms_qc_grade_item, null);

			holder = new CheckCategoryAdapter.ViewHolder();
			holder.projectName = (TextView) view.findViewById(R.id.projectName);
			holder.projectStatus = (TextView) view.findViewById(R.id.btn_status);
			view.setTag(holder);
		}else {
			holder = (CheckCategoryAdapter.ViewHolder) view.getTag();
		}

		holder.projectName.setText(taskList.get(i).getCategory());
		// The status string from the bean is shown as is, with no mapping.
		holder.projectStatus.setText(taskList.get(i).getCheckStatus());

		return view;

	}


	class ViewHolder {
		TextView projectName,projectStatus;
	}
}
