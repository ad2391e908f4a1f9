/*
 * Drives an expandable list of inspection sub-items: each group is a MiniTaskInfo.ResponseContent
 * and its children are the entries of its getMinTaskList() array. The constructor seeds the public
 * rerult map with every child's current score keyed by inspectionDetailID, and each score picker
 * writes both the child bean and that map, so the owner can read all scores from rerult. A per-row
 * button posts to the SetMinTaskAs0 endpoint and copies the server's boolean reply into the
 * child's zeroed flag. The caller's list is held by reference, so score edits land in the caller's
 * own beans.
 */
package com.milevex.QPMS.adapter;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.jalriro.secretary.R;
import com.milevex.QPMS.bean.MiniTaskInfo;
import com.milevex.QPMS.nethelper.VolleyRequestNethelper;
import com.milevex.QPMS.util.QpmsConstans;
import com.milevex.QPMS.view.DatePickerViewPlus1;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MyExpandListViewAdapter1 extends BaseExpandableListAdapter {

	/**
	 * Score per item as text, keyed by inspectionDetailID turned into a string; seeded by the
	 * constructor, then overwritten by the pickers and the step buttons.
	 */
	public HashMap<String, String> rerult = new HashMap<String, String>();
	private Activity context;
	private LayoutInflater flater;
	private List<MiniTaskInfo.ResponseContent> miniTaskList = new ArrayList<MiniTaskInfo.ResponseContent>();
	private VolleyRequestNethelper request;

	public MyExpandListViewAdapter1(Activity context, List<MiniTaskInfo.ResponseContent> miniTaskList) {
		super();
		this.context = context;
		this.miniTaskList = miniTaskList;
		flater = LayoutInflater.from(context);
		// Visits every child of every group once. Children with equal inspectionDetailID share one
		// key, so the later one wins. A zero score is stored as "0", matching what the pickers
		// store for zero; other scores use their default string form, e.g. 2.5 becomes "2.5".
		for (int i = 0; i < this.miniTaskList.size(); i++) {
			for (int j = 0; j < this.miniTaskList.get(i).getMinTaskList().length; j++) {
				if (this.miniTaskList.get(i).getMinTaskList()[j].getInsectScore() == 0) {
					rerult.put(this.miniTaskList.get(i).getMinTaskList()[j].getInspectionDetailID() + "", 0 + "");
				} else {
					rerult.put(this.miniTaskList.get(i).getMinTaskList()[j].getInspectionDetailID() + "",
							this.miniTaskList.get(i).getMinTaskList()[j].getInsectScore() + "");
				}
			}
		}
	}

	/**
	 * Only swaps the list: rerult keeps the keys seeded from the earlier list, and the view is not
	 * told to refresh here.
	 */
	public void setTaskList(List<MiniTaskInfo.ResponseContent> miniTaskList) {
		this.miniTaskList = miniTaskList;
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return miniTaskList.get(groupPosition).getMinTaskList()[childPosition];
	}

	/**
	 * Ids restart at 0 in every group, so they are unique only within one group; hasStableIds
	 * returns false, so the list does not rely on them.
	 */
	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return miniTaskList.get(groupPosition).getMinTaskList().length;
	}

	@Override
	public Object getGroup(int groupPosition) {
		return miniTaskList.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		return miniTaskList.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.qpms_listmainitem, null);
			holder = new ViewHolder();
			holder.text = (TextView) convertView.findViewById(R.id.text_item);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.text.setText(miniTaskList.get(groupPosition).getMinSubjectName());
		return convertView;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	/**
	 * Rows are recycled, so every bind rebuilds the picker options, attaches a new listener
	 * capturing this row's positions and key, and creates a fresh MySetClickListener; nothing from
	 * the child this view showed before carries over.
	 */
	@Override
	public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView,
			ViewGroup parent) {
		ChildViewHolder holder = null;
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.qpms_list3, null);
			holder = new ChildViewHolder();
			holder.text_num = (TextView) convertView.findViewById(R.id.text_num);
			holder.pv_score = (DatePickerViewPlus1) convertView.findViewById(R.id.pv_score);
			holder.tv_is_photo_necessary = (TextView) convertView.findViewById(R.id.tv_is_photo_necessary);
			holder.setBtn = (Button) convertView.findViewById(R.id.setBtn);
			convertView.setTag(holder);
		} else {
			holder = (ChildViewHolder) convertView.getTag();
		}
		holder.text_num.setText(miniTaskList.get(groupPosition).getMinTaskList()[childPosition].getMinSubjectNo() + "");

		if (miniTaskList.get(groupPosition).getMinTaskList()[childPosition].getPhotoState()) {
			holder.tv_is_photo_necessary.setVisibility(View.VISIBLE);
		} else {
			holder.tv_is_photo_necessary.setVisibility(View.GONE);
		}
		final String key = miniTaskList.get(groupPosition).getMinTaskList()[childPosition].getInspectionDetailID() + "";

		// Items weighted above 5 are scored in half-point steps, the rest in whole points
		if (miniTaskList.get(groupPosition).getMinTaskList()[childPosition].getInsectWeight() > 5) {
			// Eleven options, 0.0 to 5.0 in steps of 0.5.
			List<String> list1 = new ArrayList<>();
			list1.add("0.0");
			list1.add("0.5");
			list1.add("1.0");
			list1.add("1.5");
			list1.add("2.0");
			list1.add("2.5");
			list1.add("3.0");
			list1.add("3.5");
			list1.add("4.0");
			list1.add("4.5");
			list1.add("5.0");
			holder.pv_score.setVisibility(View.VISIBLE);
			holder.pv_score.setData(list1);
			holder.pv_score.setSelected("0.0");
			holder.pv_score.setCanScroll(true);
			holder.pv_score.setIsLoop(true);
			holder.pv_score.setOnSelectListener(new DatePickerViewPlus1.onSelectListener() {

				@Override
				public void onSelect(String text) {
					// The picker reports zero as "0.0"; it is rewritten to "0" so rerult uses the
					// same zero text as the constructor, while Float.valueOf still gives 0 for the
					// bean.
					if ("0.0".equals(text)) {
						text = "0";
					}
					miniTaskList.get(groupPosition).getMinTaskList()[childPosition].setInsectScore(Float.valueOf(text));
					rerult.put(key, text);
				}
			});
		} else {
			// Six options, 0.0 to 5.0 in whole points.
			List<String> list1 = new ArrayList<>();
			list1.add("0.0");
			list1.add("1.0");
			list1.add("2.0");
			list1.add("3.0");
			list1.add("4.0");
			list1.add("5.0");
			holder.pv_score.setVisibility(View.VISIBLE);
			holder.pv_score.setData(list1);
			holder.pv_score.setSelected("0.0");
			holder.pv_score.setCanScroll(true);
			holder.pv_score.setIsLoop(true);
			holder.pv_score.setOnSelectListener(new DatePickerViewPlus1.onSelectListener() {

				@Override
				public void onSelect(String text) {
					if ("0.0".equals(text)) {
						text = "0";
					}
					miniTaskList.get(groupPosition).getMinTaskList()[childPosition].setInsectScore(Float.valueOf(text));
					rerult.put(key, text);
				}
			});
		}

		// Moves the picker to the bean's stored score, overriding the "0.0" set above, so a
		// recycled row shows this child's value and not the previous one's.
		String str_score = miniTaskList.get(groupPosition).getMinTaskList()[childPosition].getInsectScore() + "";
		if ("0".equals(str_score)) {
			str_score = "0.0";
		}
		holder.pv_score.setSelected(str_score);

		if (miniTaskList.get(groupPosition).getMinTaskList()[childPosition].isIsSet0()) {
			holder.setBtn.setText("恢复");
		} else {
			holder.setBtn.setText("置零");
		}
		MySetClickListener setListener = new MySetClickListener(holder.setBtn, groupPosition, childPosition);
		// The listener doubles as the button's tag; a late server reply compares the tag with
		// itself to learn whether the button still belongs to this child.
		holder.setBtn.setTag(setListener);
		holder.setBtn.setOnClickListener(setListener);
		return convertView;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	class ViewHolder {
		public TextView text;
	}

	class ChildViewHolder {

		public TextView text_num;
		public DatePickerViewPlus1 pv_score;
		public TextView tv_is_photo_necessary;
		public Button setBtn;
	}

	/**
	 * Step buttons for a score shown as text, which must parse as a float: items weighted above 5
	 * move by 0.5, others by 1, and each change goes to the bean and rerult.
	 */
	class MyClickListener implements View.OnClickListener {
		private TextView show;
		private String key;
		private int groupPosition;
		private int childPosition;

		public MyClickListener(TextView show, String key, int groupPosition, int childPosition) {
			super();
			this.show = show;
			this.key = key;
			this.groupPosition = groupPosition;
			this.childPosition = childPosition;
		}

		@Override
		public void onClick(View v) {
			float old = Float.parseFloat(show.getText().toString());
			switch (v.getId()) {
			case com.google.zxing.R.id.add:
				if (miniTaskList.get(groupPosition).getMinTaskList()[childPosition].getInsectWeight() > 5) {
					// 4.5 is the highest value that can still take a half step, so 4.5 becomes 5.0
					// and 5.0 stays; the whole-point branch below likewise stops at 5.
					if (old <= 4.5) {
						float score = (float) (old + 0.5);
						show.setText(score + "");
						miniTaskList.get(groupPosition).getMinTaskList()[childPosition].setInsectScore(score);
						System.out.println("((" + key + "))");
						rerult.put(key, score + "");
					}
				} else {
					if (old <= 4) {
						float score = old + 1;
						show.setText(score + "");
						miniTaskList.get(groupPosition).getMinTaskList()[childPosition].setInsectScore(score);
						System.out.println("((" + key + "))");
						rerult.put(key, score + "");
					}
				}
				break;
			case R.id.reduce:
				if (miniTaskList.get(groupPosition).getMinTaskList()[childPosition].getInsectWeight() > 5) {
					// Stops at zero: 0.5 becomes 0.0 and 0.0 is left as is; the whole-point branch
					// needs at least 1.
					if (old >= 0.5) {
						float score = (float) (old - 0.5);
						show.setText(score + "");
						miniTaskList.get(groupPosition).getMinTaskList()[childPosition].setInsectScore(score);
						System.out.println("((" + key + "))");
						rerult.put(key, score + "");
					}
				} else {
					if (old >= 1) {
						float score = old - 1;
						show.setText(score + "");
						miniTaskList.get(groupPosition).getMinTaskList()[childPosition].setInsectScore(score);
						System.out.println("((" + key + "))");
						rerult.put(key, score + "");
					}
				}
				break;
			}
		}

	}

	/**
	 * Sends one zeroing request for a child and applies the server's answer to the bean and, if
	 * the row was not recycled meanwhile, to the button label.
	 */
	class MySetClickListener implements View.OnClickListener {

		private Button setBtn;
		private int groupPosition;
		private int childPosition;
		
		public MySetClickListener(Button setBtn, int groupPosition, int childPosition) {
			super();
			this.setBtn = setBtn;
			this.groupPosition = groupPosition;
			this.childPosition = childPosition;
		}

		@Override
		public void onClick(View v) {
			// Requests are sent only while QpmsConstans.state is 1 or 2; any other state shows a
			// short toast and sends nothing.
			if (QpmsConstans.state == 1 || QpmsConstans.state == 2) {
				Map<String, String> maps = new HashMap<>();
				maps.put("inspectionDetailID", miniTaskList.get(groupPosition).getMinTaskList()[childPosition].getInspectionDetailID() + "");
				request = new VolleyRequestNethelper(context, QpmsConstans.URL + "SetMinTaskAs0", maps);
				request.setOnResponse(new VolleyRequestNethelper.OnRequestBack() {

					@Override
					public void onResponse(String response) {
						// Starts false, so a reply that is not valid JSON or lacks a boolean
						// responseContent counts as not zeroed.
						boolean responseContent = false;
						try {
							JSONObject jsonObject = new JSONObject(response);
							responseContent = jsonObject.getBoolean("responseContent");
							Log.i("response", response);
						} catch (JSONException e) {
							e.printStackTrace();
						}
						// Both branches store the answer in the bean's zeroed flag, so the next
						// bind shows the right label even if this button now shows another child.
						if (responseContent) {
							if (setBtn.getTag() == MySetClickListener.this) {
								setBtn.setText("恢复");
							}
							miniTaskList.get(groupPosition).getMinTaskList()[childPosition].setIsSet0(responseContent);
						} else {
							if (setBtn.getTag() == MySetClickListener.this) {
								setBtn.setText("置零");
							}
							miniTaskList.get(groupPosition).getMinTaskList()[childPosition].setIsSet0(responseContent);
						}
					}

					@Override
					public void onErroResponse(VolleyError error) {
						
					}
				});
				request.sendRequest();

			} else {
				Toast.makeText(context, "已完成的任务不可重置", Toast.LENGTH_SHORT).show();
			}
		}

	}

}
