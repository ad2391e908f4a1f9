/*
 * Binds electronic invoice records to a ListView, with each row showing the type, time and header
 * info. A row whose type is exactly 领取电子发票 gets a blue, underlined prompt in its detail field and
 * a textcolor3 title. Any other row shows its remark in plain textcolor3 with a red_write title.
 */
package com.green.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.green.bean.ElectronicInvoiceBean;
import com.jalriro.secretary.R;

import java.util.ArrayList;
import java.util.List;

public class ElectronicInvoiceAdapter extends BaseAdapter {
	private Context context;
	private List<ElectronicInvoiceBean.ResponseData.Items> list = new ArrayList<ElectronicInvoiceBean.ResponseData.Items>();
	private LayoutInflater inflater;

	public ElectronicInvoiceAdapter(Context context, List<ElectronicInvoiceBean.ResponseData.Items> list) {
		this.context = context;
		// Stores the caller's list by reference. A null list makes getCount throw.
		this.list = list;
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
		View view;
		if (convertView == null) {
			holder = new viewHolder();
			view = inflater.inflate(R.layout.electronicin_item, null);
			holder.titletext = (TextView) view.findViewById(R.id.elecitem_title);
			holder.time = (TextView) view.findViewById(R.id.elecitem_time);
			holder.content = (TextView) view.findViewById(R.id.elecitem_content);
			holder.detail = (TextView) view.findViewById(R.id.elecitem_detail);
			view.setTag(holder);
		} else {
			view = convertView;
			holder = (viewHolder) view.getTag();
		}
		holder.titletext.setText(list.get(position).getElectronicInvoiceType());
		holder.time.setText(list.get(position).getElectronicInvoiceTime());
		holder.content.setText(list.get(position).getElectronicInvoiceHeaderInfo());
		// Both branches set the detail text, both colors and the paint flags, because a recycled
		// view still carries the styling of whatever row it showed before.
		if ("领取电子发票".equals(list.get(position).getElectronicInvoiceType())) {
			holder.detail.setText("点击查看明细");
			holder.detail.setTextColor(context.getResources().getColor(R.color.bluetitle));
			// setFlags replaces the whole flag set with the underline flag alone, rather than
			// adding underline to the flags already set.
			holder.detail.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
			holder.titletext.setTextColor(context.getResources().getColor(R.color.textcolor3));
		} else {
			holder.detail.setText(list.get(position).getElectronicInvoiceRemark());
			holder.detail.setTextColor(context.getResources().getColor(R.color.textcolor3));
			// Zero clears the underline, and every other paint flag, left on a view recycled from
			// a prompt row.
			holder.detail.getPaint().setFlags(0);
			holder.titletext.setTextColor(context.getResources().getColor(R.color.red_write));
		}
		return view;
	}

	class viewHolder {
		private TextView titletext;
		private TextView time;
		private TextView content;
		private TextView detail;

	}
}
