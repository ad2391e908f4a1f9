/*
 * Lists hotel check records in a ListView, one row per HotelInfos entry, showing hotel name, user
 * name, picture count and date. getView reuses convertView and keeps the looked-up TextViews in a
 * Holder stored as the view's tag.
 */
package com.green.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.green.bean.CheckNumListBean;
import com.jalriro.secretary.R;
import com.milevex.Shopowner.activity.CheckNumListActivity;

import java.util.ArrayList;

public class CheckNumAdapter  extends BaseAdapter{
	private Context context;
	private ArrayList<CheckNumListBean.HotelInfos> list=new ArrayList<CheckNumListBean.HotelInfos>();


	public CheckNumAdapter(Context context,ArrayList<CheckNumListBean.HotelInfos> list)
	{
		this.context=context;
		// Keeps the passed list itself, so rows reflect whatever that list holds when the ListView
		// next asks for them.
		this.list =list;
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		Holder holder = null;

		View view = null;
		if (convertView == null) {
			holder = new Holder();
			view = LayoutInflater.from(context).inflate(R.layout.checknumlistitem, parent, false);
			holder.mCheckhotelname = (TextView) view.findViewById(R.id.checkhotelname);
			holder.mCheckusername = (TextView) view.findViewById(R.id.checkusername);
			holder.mCheckpicnum =(TextView)view.findViewById(R.id.checkpicnum);
			holder.mCheckdate =(TextView)view.findViewById(R.id.checkdate);
			view.setTag(holder);
		} else {
			view = convertView;
			holder = (Holder) view.getTag();
		}

		holder.mCheckhotelname.setText(list.get(position).getHotelName());
		holder.mCheckusername.setText(list.get(position).getUserName());
		// Only an exactly empty picture count clears the cell; any other value is shown after an
		// uploaded-pictures label.
		if (!"".equals(list.get(position).getPicNum()))
		{
			holder.mCheckpicnum.setText("上传图片："+list.get(position).getPicNum());
		}
		else
		{
			holder.mCheckpicnum.setText("");
		}
		// Every row shows the same date, read at bind time from the static field
		// CheckNumListActivity.dateTime.
		holder.mCheckdate.setText(CheckNumListActivity.dateTime);
		return view;
	}

	class Holder {
		private TextView mCheckhotelname;
		private TextView mCheckusername;
		private TextView mCheckpicnum;
		private TextView mCheckdate;
	}
}
