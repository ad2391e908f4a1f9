/*
 * Lists sub-items, each with an editable remark: a row shows the name and the current remark, and
 * tapping the remark opens a dialog whose OK button writes the trimmed text back to the bean and
 * the row. The beans in the supplied list are changed in place, so the caller reads edited remarks
 * from its own list.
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

import com.jalriro.secretary.R;
import com.milevex.QPMS.bean.HotelCheckBean;

import java.util.ArrayList;
import java.util.List;

public class SmallCardAdapter extends BaseAdapter {
	Context context;
	private List<HotelCheckBean.ResponseContent> projectList;

	private LayoutInflater flater;

	public SmallCardAdapter(Context context) {
		super();
		this.context = context;
		projectList = new ArrayList<HotelCheckBean.ResponseContent>();
		flater = LayoutInflater.from(context);
	}

	public void setProjectList(List<HotelCheckBean.ResponseContent> projectList) {
		this.projectList = projectList;
	}

	@Override
	public int getCount() {
		return projectList.size();
	}

	@Override
	public Object getItem(int position) {
		return projectList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = flater.inflate(R.layout.qpms_smallcarditem, null);
			holder = new ViewHolder();
			holder.text = (TextView) convertView.findViewById(R.id.carditemname);
			// Declared as a TextView; the remark is changed through the dialog, not typed into
			// this view.
			holder.edittext = (TextView) convertView.findViewById(R.id.carditeedit);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Final copy of the holder so the dialog's OK handler can update this row's remark text.
		final ViewHolder cardHolder = holder;
		holder.text.setText(projectList.get(position).getMinSubjectName());
		holder.edittext.setText(projectList.get(position).getSmallCardRemark());
		// Set again on every bind, so the handler always captures the position this recycled view
		// currently shows.
		holder.edittext.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// A new dialog is built on each tap with a dark device theme and is not
				// cancelable, so back or outside taps leave it open and only OK closes it.
				final AlertDialog dialog = new AlertDialog.Builder(context, AlertDialog.THEME_DEVICE_DEFAULT_DARK).create();
				View reback = LayoutInflater.from(context).inflate(R.layout.qpms_dialogedittext, null);
				final EditText msgtxt = (EditText) reback.findViewById(R.id.dialog_msg);
				Button button = (Button) reback.findViewById(R.id.dialog_ok);
				dialog.setView(reback);
				dialog.setCancelable(false);
				dialog.show();
				button.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View view) {
						// Leading and trailing spaces are trimmed; an empty result is stored as an
						// empty remark, not ignored.
						String smallCardRemark = msgtxt.getText().toString().trim();
						projectList.get(position).setSmallCardRemark(smallCardRemark);
						cardHolder.edittext.setText(smallCardRemark);
						dialog.dismiss();
					}
				});

			}
		});
		return convertView;
	}

	class ViewHolder {
		TextView text;
		TextView edittext;

	}

}
