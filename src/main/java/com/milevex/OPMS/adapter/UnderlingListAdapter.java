/*
 * Shows a list of subordinate users, with each row giving the user's area and real name, taken
 * from the list passed to setItems.
 */
package com.milevex.OPMS.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalriro.secretary.R;
import com.milevex.OPMS.bean.UnderlingListInfo;

import java.util.List;

/** 下属列表 适配器*/
public class UnderlingListAdapter extends BaseAdapter {
	
	/**
	 * Null until setItems is called; getCount, getItem and getView all dereference it, so setItems
	 * must run before the adapter is attached.
	 */
	private List<UnderlingListInfo.ResponseData> items;
	private LayoutInflater inflater;
	Context context;
	
	class ViewHolder {
		private TextView countryname; //所在地区
		private TextView name; //真实姓名
	}
	
	public UnderlingListAdapter(Context context){
		this.context = context;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		ViewHolder holder = null; 
		// Inflates and tags a new row only when there is no recycled view to reuse.
		if(convertView == null){
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.opms_underlinglist_item, null);
			holder.countryname = (TextView) convertView.findViewById(R.id.countryname);
			holder.name = (TextView) convertView.findViewById(R.id.name);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		
		// String.valueOf turns a null user name into the text null, so the log call always
		// receives a string.
		Log.i("UserName", String.valueOf(items.get(position).getUserName()));
		holder.countryname.setText(items.get(position).getUserArea());
		holder.name.setText(items.get(position).getTrueName());
		
		return convertView;
	}
	
	/**
	 * Held by reference, with no observer notification here.
	 */
	public void setItems(List<UnderlingListInfo.ResponseData> items){
		this.items = items;
	}

}
