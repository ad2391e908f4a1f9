/*
 * Lists hotel inspection items, each with a subject name, a pass toggle, a remark field and a
 * photo button, and writes edits straight back into the bound item objects. The pass flag is kept
 * as the string "true" or "false". The remark is entered in a dialog and saved when OK is pressed.
 * The photo button opens ToTakePhotoActivity with the item's detail id, plus the project status
 * and hotel name set on the adapter. The caller keeps the list given to setProjectList, and its
 * items then carry the edits.
 */
package com.milevex.QPMS.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.jalriro.secretary.R;
import com.milevex.QPMS.activity.ToTakePhotoActivity;
import com.milevex.QPMS.bean.HotelCheckBean;

import java.util.ArrayList;
import java.util.List;

public class CheckHotelAdapter extends BaseAdapter {


	private List<HotelCheckBean.ResponseContent> projectList;
	Context context;
	private LayoutInflater flater;
	private int projectStatus;
	private String hotelName="";


	public CheckHotelAdapter(Context context){
		this.context = context;
		projectList = new ArrayList<HotelCheckBean.ResponseContent>();
		flater = LayoutInflater.from(context);
	}
	

	public void setProjectStatus(int projectStatus) {
		this.projectStatus = projectStatus;
	}

	public void setHotelName(String hotelName) {
		this.hotelName = hotelName;
	}

	/**
	 * Keeps the caller's list without calling notifyDataSetChanged, so the caller triggers the
	 * redraw.
	 */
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
			convertView = flater.inflate(R.layout.qpms_checkhotel , null);
			holder = new ViewHolder();
			holder.text = (TextView) convertView.findViewById(R.id.text01);
			holder.tooglebtn = (ToggleButton) convertView.findViewById(R.id.toggle01);
			holder.edittext = (TextView) convertView.findViewById(R.id.edit01);
			holder.photobtn = (Button) convertView.findViewById(R.id.photobtn);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		String text = projectList.get(position).getMinSubjectName();
		// wrap long subject names onto a second line
		if (text.length()>16){
			// Example: a 20-character name becomes characters 0 to 14, a line break, then
			// characters 15 to 19. A name of exactly 16 characters stays on one line because the
			// test is greater than 16.
			text = text.substring(0, 15) + "\n" +text.substring(15);
		}
		holder.text.setText(text);
		String pass = projectList.get(position).getWeeklySummaryPassFlag();
		// new Boolean(String) is true only for "true" in any letter case; null or any other text
		// leaves the toggle unchecked.
		holder.tooglebtn.setChecked(new Boolean(pass));
		final ViewHolder finalHolder = holder;
		// Listeners are replaced on every bind so that a recycled row writes to its current
		// position. Appending isChecked to an empty string stores the flag as "true" or "false".
		holder.tooglebtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				projectList.get(position).setWeeklySummaryPassFlag(finalHolder.tooglebtn.isChecked()+"");
			}
		});
		holder.edittext.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The dialog starts empty rather than filled with the current remark, and it can't
				// be cancelled, so it closes only through OK.
				final AlertDialog dialog = new AlertDialog.Builder(context, AlertDialog.THEME_DEVICE_DEFAULT_DARK).create();
				View layout = LayoutInflater.from(context).inflate(R.layout.qpms_dialogedittext, null);
				final EditText msgtxt = (EditText) layout.findViewById(R.id.dialog_msg);
				Button button = (Button) layout.findViewById(R.id.dialog_ok);
				dialog.setView(layout);
				dialog.setCancelable(false);
				dialog.show();

				button.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The trimmed text is saved to the item and shown in the row; an empty
						// entry clears the remark.
						String msg = msgtxt.getText().toString().trim();
						projectList.get(position).setWeeklySummaryRemark(msg);
						finalHolder.edittext.setText(msg);
						dialog.dismiss();
					}
				});
			}
		});

		holder.photobtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(CheckHotelAdapter.this.context,ToTakePhotoActivity.class);
				intent.putExtra("detailId",projectList.get(position).getInspectionDetailID());
				intent.putExtra("projectStatus",projectStatus);
				intent.putExtra("hotelName",hotelName);
				CheckHotelAdapter.this.context.startActivity(intent);
			}
		});
		// Setting the remark here replaces any text left in a recycled row.
		holder.edittext.setText(projectList.get(position).getWeeklySummaryRemark());
		return convertView;
	}
	class ViewHolder{
		TextView text;
		ToggleButton tooglebtn;
		TextView edittext;
		Button photobtn;
	}
}
