/*
 * Shows inspection subjects as groups whose children are scored items, each with add and reduce
 * buttons and a set-to-zero button. Scores are held in two places that MyClickListener keeps in
 * step. One is the item objects inside miniTaskList, which getChildView displays. The other is the
 * public rerult map from inspection detail ID to score text, which the constructor fills from the
 * starting scores. MySetClickListener asks the server to mark an item as zeroed and takes the
 * button label and the item's flag from the reply.
 */
package com.milevex.QPMS.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.jalriro.secretary.R;
import com.milevex.QPMS.bean.MiniTaskInfo;
import com.milevex.QPMS.nethelper.VolleyRequestNethelper;
import com.milevex.QPMS.nethelper.VolleyRequestNethelper.OnRequestBack;
import com.milevex.QPMS.util.QpmsConstans;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MyExpandListViewAdapter extends BaseExpandableListAdapter
{
	private Activity context;
	private List<MiniTaskInfo.ResponseContent> miniTaskList;
	private LayoutInflater flater;
	public HashMap<String, String> rerult = new HashMap<String, String>();
	private VolleyRequestNethelper request;

	/**
	 * Requires a non-null list in which every group has a non-null MinTaskList array. A zero score
	 * is stored as the literal "0" and any other score by string concatenation, keyed by detail
	 * ID, so duplicate IDs keep the last item's score.
	 */
	public MyExpandListViewAdapter(Activity context,
			 List<MiniTaskInfo.ResponseContent> miniTaskList)
	{
		this.miniTaskList=new ArrayList<MiniTaskInfo.ResponseContent>();
		this.context = context;
		this.miniTaskList=miniTaskList;
		flater = LayoutInflater.from(context);
		for (int i = 0; i < this.miniTaskList.size(); i++)
		{// 循环一级目录
			for (int j = 0; j < this.miniTaskList.get(i).getMinTaskList().length; j++)
			{
				if (this.miniTaskList.get(i).getMinTaskList()[j].getInsectScore()==0)
					rerult.put(this.miniTaskList.get(i).getMinTaskList()[j].getInspectionDetailID()+"", "0");
				else
				{
					rerult.put(this.miniTaskList.get(i).getMinTaskList()[j].getInspectionDetailID()+"", this.miniTaskList.get(i).getMinTaskList()[j].getInsectScore()+"");
				}
			}
		}
	}
	/**
	 * 设置品类记录列表内容
	 * 
	 * @param miniTaskList
	 */
	public void setTaskList(List<MiniTaskInfo.ResponseContent> miniTaskList)
	{
		// Only swaps the list: rerult keeps the entries built from the constructor's list and is
		// not rebuilt here, and no redraw is triggered.
		this.miniTaskList = miniTaskList;
	}
	
	@Override
	public Object getChild(int groupPosition, int childPosition)
	{
		return miniTaskList.get(groupPosition).getMinTaskList()[childPosition];
	}

	@Override
	public int getChildrenCount(int groupPosition)
	{
		return miniTaskList.get(groupPosition).getMinTaskList().length;
	}

	@Override
	public Object getGroup(int groupPosition)
	{
		return miniTaskList.get(groupPosition);
	}

	@Override
	public int getGroupCount()
	{
		return miniTaskList.size();
	}

	@Override
	public long getChildId(int groupPosition, int childPosition)
	{
		return childPosition;
	}

	@Override
	public long getGroupId(int groupPosition)
	{
		return groupPosition;
	}

	/**
	 * IDs are plain positions, so they don't stay fixed across data changes.
	 */
	@Override
	public boolean hasStableIds()
	{
		return false;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent)
	{
		ViewHolder holder;
		if (convertView == null)
		{
			convertView = View.inflate(context, R.layout.qpms_listmainitem, null);
			holder = new ViewHolder();
			holder.text = (TextView) convertView.findViewById(R.id.text_item);
			convertView.setTag(holder);
		}
		else
		{
			holder = (ViewHolder) convertView.getTag();
		}
		holder.text.setText(miniTaskList.get(groupPosition).getMinSubjectName());
		return convertView;
	}

	@SuppressLint("ResourceAsColor")
	@Override
	public View getChildView(int groupPosition, final int childPosition,
			boolean arg2, View convertView, ViewGroup arg4)
	{
		ChildViewHolder holder;
		if (convertView == null)
		{
			convertView = View.inflate(context, R.layout.qpms_list2, null);
			holder = new ChildViewHolder();
			holder.text_num = (TextView) convertView
					.findViewById(R.id.text_num);
			holder.add = (Button) convertView.findViewById(com.google.zxing.R.id.add);
			holder.reduce = (Button) convertView.findViewById(R.id.reduce);
			holder.show = (TextView) convertView.findViewById(R.id.show);
			holder.setBtn=(Button) convertView.findViewById(R.id.setBtn);
			convertView.setTag(holder);
		}
		else
		{
			holder = (ChildViewHolder) convertView.getTag();
		}
		// Score and number are set on every bind, since a recycled row may have shown another
		// item.
		holder.show.setText(miniTaskList.get(groupPosition).getMinTaskList()[childPosition].getInsectScore()+"");
		holder.show.setTextColor(Color.GRAY);// 设置默认颜色
		holder.text_num.setText(miniTaskList.get(groupPosition).getMinTaskList()[childPosition]
						.getMinSubjectNo()
				+ "");

		// 设置监听事件
		holder.add.setOnClickListener(new MyClickListener(holder.show, miniTaskList.get(groupPosition).getMinTaskList()[childPosition].getInspectionDetailID()+"",groupPosition,childPosition));
		holder.reduce.setOnClickListener(new MyClickListener(holder.show, miniTaskList.get(groupPosition).getMinTaskList()[childPosition].getInspectionDetailID()+"",groupPosition,childPosition));
		// The label follows the item's isSet0 flag: "恢复" when it is set, "置零" when it is not.
		if (miniTaskList.get(groupPosition).getMinTaskList()[childPosition].isIsSet0())
			holder.setBtn.setText("恢复");
		else
			holder.setBtn.setText("置零");
		holder.setBtn.setOnClickListener(new MySetClickListener(holder.setBtn, groupPosition, childPosition));

		return convertView;
	}

	/**
	 * Steps a child's score on clicks of add or reduce, starting from the number shown in show. It
	 * then writes the new value to the text, to the item and to rerult under key.
	 */
	class MyClickListener implements OnClickListener
	{

		private TextView show;
		private String key;
		private int groupPosition;
		private int childPosition;

		public MyClickListener(TextView show, String key, int groupPosition, int childPosition)
		{
			this.show = show;
			this.key = key;
			this.groupPosition=groupPosition;
			this.childPosition=childPosition;
		}

		@Override
		public void onClick(View v)
		{
			// The current score comes from the on-screen text, which getChildView filled from the
			// item's score, so that text must stay numeric.
			float a = Float.parseFloat(show.getText().toString());
			switch (v.getId())
			{
				case com.google.zxing.R.id.add:
					// Items weighing more than 5 move in steps of 0.5 and others in steps of 1,
					// and an add never takes the score above 5. With weight 6 and 4.5 shown, a
					// becomes 5.0, and a further add at 5.0 does nothing. With weight 3 and 4.0
					// shown, a becomes 5.0.
					if (miniTaskList.get(groupPosition).getMinTaskList()[childPosition].getInsectWeight()>5)
					{
						if(a<=4.5)
						{
							a+=0.5;
							show.setText(a+"");
							miniTaskList.get(groupPosition).getMinTaskList()[childPosition].setInsectScore(a);
							System.out.println("(("+key+"))");
							rerult.put(key, a + "");
						}
					}
					else
					{
						if(a<=4)
						{
							a+=1;
							show.setText(a+"");
							miniTaskList.get(groupPosition).getMinTaskList()[childPosition].setInsectScore(a);
							System.out.println("(("+key+"))");
							rerult.put(key, a + "");
						}
					}
					break;

				case R.id.reduce:
					if (miniTaskList.get(groupPosition).getMinTaskList()[childPosition].getInsectWeight()>5)
					{
						// The reduce guards keep the score from going below 0: at 0.5 a half step
						// gives 0.0, and at 0.0 nothing changes.
						if (a >= 0.5)
						{
							a -= 0.5;
							show.setText(a + "");
							miniTaskList.get(groupPosition).getMinTaskList()[childPosition].setInsectScore(a);
							System.out.println("(("+key+"))");
							rerult.put(key, a + "");
						}
					}
					else
					{
						if (a >= 1)
						{
							a -= 1;
							show.setText(a + "");
							miniTaskList.get(groupPosition).getMinTaskList()[childPosition].setInsectScore(a);
							System.out.println("(("+key+"))");
							rerult.put(key, a + "");
						}
					}
					break;
			}
		}
	}

	/**
	 * 设置置0监听事件
	 * 
	 */
	class MySetClickListener implements OnClickListener
	{
		private Button setBtn;
		private int groupPosition;
		private int childPosition;

		/**
		 * 置0补置0监听事件
		 */
		public MySetClickListener(Button setBtn, int groupPosition, int childPosition)
		{
			this.setBtn = setBtn;
			this.groupPosition=groupPosition;
			this.childPosition=childPosition;
		}

		/**
		 * Only tasks with QpmsConstans.state 1 or 2 may be reset, and any other state shows a
		 * toast instead of sending a request.
		 */
		@Override
		public void onClick(View v)
		{
			if (QpmsConstans.state==1||QpmsConstans.state==2)
			{
				Map<String, String> map = new HashMap<String, String>();
				map.put("inspectionDetailID", miniTaskList.get(groupPosition).getMinTaskList()[childPosition].getInspectionDetailID() + "");
				// Posts the item's inspectionDetailID to the SetMinTaskAs0 endpoint. The request
				// object is kept in the shared field and replaced on each click.
				request = new VolleyRequestNethelper(context, QpmsConstans.URL + "SetMinTaskAs0", map);
				request.setOnResponse(new OnRequestBack()
				{
					@Override
					public void onResponse(String response)
					{
						// state starts false, so a reply that fails to parse, or that lacks a
						// boolean responseContent, takes the false branch and shows "置零".
						Boolean state = false;
						try
						{
							JSONObject responseobj = new JSONObject(response);
							state = responseobj.getBoolean("responseContent");
							Log.i("response", response);
						} catch (JSONException e)
						{
							e.printStackTrace();
						}
						// The server's reply alone decides the result: true marks the item zeroed
						// and relabels the button "恢复", and false clears the flag and relabels it
						// "置零".
						if (state)
						{
							setBtn.setText("恢复");
							miniTaskList.get(groupPosition).getMinTaskList()[childPosition].setIsSet0(state);
						}
						else
						{
							setBtn.setText("置零");
							miniTaskList.get(groupPosition).getMinTaskList()[childPosition].setIsSet0(state);
						}
					}

					// A network error leaves the label and the item's flag unchanged.
					@Override
					public void onErroResponse(VolleyError arg0)
					{

					}
				});
				request.sendRequest();

			} else
			{
				Toast.makeText(context, "已完成的任务不可重置", Toast.LENGTH_SHORT).show();
			}
		}

	}

	@Override
	public boolean isChildSelectable(int arg0, int arg1)
	{
		return true;
	}

	class ViewHolder
	{
		TextView text;
	}

	class ChildViewHolder
	{
		TextView text_num;
		Button add;
		Button reduce;
		TextView show;
		Button setBtn;
	}

}
