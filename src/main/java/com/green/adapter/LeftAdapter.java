/*
 * Feeds a ListView with department names from a string list. Row views are reused, and each row's
 * TextView is fetched through BaseViewHolder.get.
 */
package com.green.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.green.widget.BaseViewHolder;
import com.jalriro.secretary.R;

import java.util.ArrayList;

/**
 * 左边部门列表
 */
public class LeftAdapter extends BaseAdapter{
	private Context mContext;
	/**
	 * Starts empty, so getCount is 0 until setLeftlist is called.
	 */
	private ArrayList<String> leftlist=new ArrayList<String>();
	public LeftAdapter(Context mContext) {
		this.mContext = mContext;
	}
	/**
	 * Only swaps the list reference; the ListView shows the new names the next time it asks the
	 * adapter, for example after notifyDataSetChanged.
	 */
	public void setLeftlist(ArrayList<String> leftlist) {
		this.leftlist = leftlist;
	}
	@Override
	public int getCount() {
		return leftlist.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the boxed position, not the department name; the name itself lives in leftlist.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
   
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if(convertView==null){
			convertView=LayoutInflater.from(mContext).inflate(R.layout.leftadapteritem, parent, false);
		}
		TextView leftdepartment =BaseViewHolder.get(convertView, R.id.leftdepartment);
		leftdepartment.setText(leftlist.get(position));
		return convertView;
	}

}
