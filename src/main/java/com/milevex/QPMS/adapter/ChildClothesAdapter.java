/*
 * Shows a list of child inspection items, each row with a title, a pass toggle and a remark, and
 * writes the user's edits straight back into the ChildTask objects in childList. getView binds
 * each row from the item at its position and attaches new listeners each time. The toggle stores
 * its checked state as the text "true" or "false", and tapping the remark opens a dialog whose
 * trimmed text becomes the item's remark. Callers supply items through setChildProjectList and
 * read the edited items back from the public childList.
 */
package com.milevex.QPMS.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.jalriro.secretary.R;
import com.milevex.QPMS.bean.WorkClothesBean;

import java.util.ArrayList;
import java.util.List;

public class ChildClothesAdapter extends BaseAdapter
{
	public  List<WorkClothesBean.ChildTask> childList;
	Context context;
	private EditText edit;
	private TextView titlename;
	private ToggleButton toggle;
	private TextView mintitle;
	private int index = -1;
	private LayoutInflater flater;

	public ChildClothesAdapter(Context context)
	{
		this.context = context;
		childList = new ArrayList<WorkClothesBean.ChildTask>();
		flater = LayoutInflater.from(context);
	}

	@Override
	public int getCount()
	{
		return childList.size();
	}

	@Override
	public Object getItem(int position)
	{
		return childList.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent)
	{
		final ViewHolder holder;

		if (convertView == null)
		{
			convertView = flater.inflate(R.layout.qpms_childitemclothes, null);
			holder = new ViewHolder();
			holder.titlename = (TextView) convertView
					.findViewById(R.id.titlename);
			holder.toggle = (ToggleButton) convertView
					.findViewById(R.id.toggle);
			holder.edit = (TextView) convertView.findViewById(R.id.edit);
			convertView.setTag(holder);
		}
		else
		{
			holder = (ViewHolder) convertView.getTag();
		}
		holder.titlename.setText(childList.get(position)
				.getMinSubjectName());
		holder.edit.setText(childList.get(position).getClothesRemark());
		// The pass flag is text, and new Boolean(String) gives true only for "true" in any letter
		// case, so null, empty or any other text shows the toggle unchecked.
		holder.toggle.setChecked(new Boolean(childList.get(position).getClothesPassFlag()));
		// Listeners are replaced on every bind, so a recycled row writes to the item now at this
		// position rather than the one it showed before.
		holder.toggle.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				childList.get(position).setClothesPassFlag(""+holder.toggle.isChecked());
			}
		});
		
		holder.edit.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				final AlertDialog dialog = new AlertDialog.Builder(context,
						AlertDialog.THEME_DEVICE_DEFAULT_DARK).create();
				View relView = LayoutInflater.from(context).inflate(
						R.layout.qpms_dialogedittext, null);

				final EditText msgtxt = (EditText) relView
						.findViewById(R.id.dialog_msg);
				Button button = (Button) relView.findViewById(R.id.dialog_ok);
				dialog.setView(relView);
				// Back presses and outside taps can't close the dialog, so the OK button is the
				// only way out, and it saves the remark.
				dialog.setCancelable(false);
				dialog.show();
				button.setOnClickListener(new View.OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
						String st=msgtxt.getText().toString().trim();
						childList.get(position).setClothesRemark(st);
						holder.edit.setText(st);
						dialog.dismiss();

					}
				});
			}
		});

		return convertView;
	}

	class ViewHolder
	{
		TextView titlename;
		ToggleButton toggle;
		TextView edit;

	}

	/**
	 * 设置子任务列表内容
	 * 
	 * @param childTaskList
	 */
	public void setChildProjectList(List<WorkClothesBean.ChildTask> childTaskList)
	{
		// Only the list reference changes and no redraw is triggered, so the caller must call
		// notifyDataSetChanged afterwards.
		this.childList = childTaskList;
	}

}
