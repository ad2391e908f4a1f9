/*
 * Drives a two-level inspection list in which each group is a sub-subject and each child is one
 * scored item. The constructor walks every item and seeds rerult with a score string keyed by
 * inspection detail ID. A score field tap opens a popup of scores 0 to 5, which writes the choice
 * to the view, the item bean and rerult together. The photo/remark button opens
 * RatedItemDetailActivity with the item's IDs and with the hotel fields, checkflag and
 * againsubmit, which must be set through their setters before that tap. A non-empty againsubmit
 * turns the score field read-only.
 */
package com.milevex.OPMS.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.green.common.Constans;
import com.jalriro.secretary.R;
import com.milevex.OPMS.activity.RatedItemDetailActivity;
import com.milevex.OPMS.bean.MiniTaskInfo;
import com.milevex.OPMS.nethelper.VolleyRequestNethelper;
import com.milevex.OPMS.util.OpmsConstans;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MyExpandListViewAdapter extends BaseExpandableListAdapter {
	private LayoutInflater flater;
	private List<MiniTaskInfo.ResponseContent> miniTaskList = new ArrayList<MiniTaskInfo.ResponseContent>();
	/**
	 * Score per inspection detail ID, both as strings; callers read it directly to collect the
	 * entered scores.
	 */
	public HashMap<String, String> rerult = new HashMap<String, String>();
	private Activity context;
	private VolleyRequestNethelper request;
	private String hotelcode;
	private String hotelName;
	/**
	 * Passed to the detail screen only when non-null and non-empty.
	 */
	private String checkflag;
	private String againsubmit;
	/**
	 * The list must be non-null with non-null item arrays, since the seeding loop walks every
	 * group and child.
	 */
	public MyExpandListViewAdapter(Activity context, List<MiniTaskInfo.ResponseContent> miniTaskList) {
		this.context = context;
		this.miniTaskList = miniTaskList;

		flater = LayoutInflater.from(context);
		for (int i = 0; i < this.miniTaskList.size(); i++) {
			for (int j = 0; j < this.miniTaskList.get(i).getMinTaskList().length; j++) {

				// A zero score is stored as "0" rather than its float text "0.0"; any other score
				// uses its float text, for example 3.5 gives "3.5".
				if (this.miniTaskList.get(i).getMinTaskList()[j].getInsectScore() == 0f) {
					rerult.put(this.miniTaskList.get(i).getMinTaskList()[j].getInspectionDetailID() + "", "0");
				} else {
					rerult.put(this.miniTaskList.get(i).getMinTaskList()[j].getInspectionDetailID() + "",
							this.miniTaskList.get(i).getMinTaskList()[j].getInsectScore() + "");
				}

			}
		}

	}
	
	public void setHotelcode(String hotelcode) {
		this.hotelcode = hotelcode;
	}

	public void setHotelName(String hotelName) {
		this.hotelName = hotelName;
	}

	public void setCheckflag(String checkflag) {
		this.checkflag = checkflag;
	}
	/**
	 * Only the list reference is replaced; rerult stays as seeded from the constructor's list.
	 */
	public void setTaskList(List<MiniTaskInfo.ResponseContent> miniTaskList) {
		this.miniTaskList = miniTaskList;
	}
public void setAgainsubmit(String againsubmit) {
		
		this.againsubmit = againsubmit;
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return miniTaskList.get(groupPosition).getMinTaskList()[childPosition];
	}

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

	@SuppressLint("InflateParams")
	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

		ViewHolder holder;

		if (convertView == null) {
			convertView = View.inflate(context, R.layout.opms_listmainitem, null);

			holder = new ViewHolder();

			holder.text = (TextView) convertView.findViewById(R.id.text_item);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		holder.text.setText(miniTaskList.get(groupPosition).getMinSubjectName());
		return convertView;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getChildView(int groupPosition, final int childPosition, boolean isLastChild, View convertView,
			ViewGroup parent) {

		final ChildViewHolder viewholder;

		if (convertView == null) {
			convertView = View.inflate(context, R.layout.opms_list2, null);
			viewholder = new ChildViewHolder();
			viewholder.text_num = (TextView) convertView.findViewById(R.id.text_num);

			viewholder.photo_num = (TextView) convertView.findViewById(R.id.photo_num);

			viewholder.show = (TextView) convertView.findViewById(R.id.scoreedittext);
			viewholder.takephoto = (TextView) convertView.findViewById(R.id.takephoto);

			convertView.setTag(viewholder);
			
		} else {
			viewholder = (ChildViewHolder) convertView.getTag();
		}

		// The score is shown in its float text form, so a score of 3 appears as "3.0".
		viewholder.show.setText("" + miniTaskList.get(groupPosition).getMinTaskList()[childPosition].getInsectScore());
		viewholder.show.setTextColor(Color.GRAY);
		// With Constans.ISDEBUG on, two specific subject numbers get a red label with a leading
		// star; every other case uses the grey label.
		if (Constans.ISDEBUG) {
			if (miniTaskList.get(groupPosition).getMinTaskList()[childPosition].getMinSubjectNo().equals("070218") || miniTaskList.get(groupPosition).getMinTaskList()[childPosition].getMinSubjectNo().equals("091522")) {
				viewholder.takephoto.setText("*备注、拍照");
				viewholder.takephoto.setTextColor(Color.parseColor("#FF0000"));
			} else {
				viewholder.takephoto.setText("备注、拍照");
				viewholder.takephoto.setTextColor(Color.parseColor("#8f8f8f"));
			}
		} else {
			viewholder.takephoto.setText("备注、拍照");
			viewholder.takephoto.setTextColor(Color.parseColor("#8f8f8f"));
		}	
		
		
		viewholder.text_num.setText("" + miniTaskList.get(groupPosition).getMinTaskList()[childPosition].getMinSubjectNo());

		viewholder.photo_num.setText("照片数量:" + miniTaskList.get(groupPosition).getMinTaskList()[childPosition].getPhotoCounts());
		
		
		
		// A non-empty againsubmit strips the score field's key listener and attaches no click
		// listener to it, leaving only the photo button wired.
		if(againsubmit!=null&&!"".equals(againsubmit)){
		viewholder.show.setKeyListener(null);
		viewholder.takephoto.setOnClickListener(new MytakephotoListener(viewholder.takephoto,groupPosition,childPosition));
		
		}else{
		// The detail ID is passed as the rerult key so the popup updates the same entry the
		// constructor seeded.
		viewholder.show.setOnClickListener(new MyClickListener(viewholder.show,""+miniTaskList.get(groupPosition).getMinTaskList()[childPosition].getInspectionDetailID(),groupPosition,childPosition));
			
		
		viewholder.takephoto.setOnClickListener(new MytakephotoListener(viewholder.takephoto,groupPosition,childPosition));
		}
		return convertView;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	class ViewHolder {
		TextView text;
	}

	class ChildViewHolder {
		TextView text_num;;// 编号
		TextView photo_num;// 照片数量
		TextView show;// 预评分
		Button add, reduce;// +/-按钮
		TextView takephoto;// 备注，拍照
	}

	/**
	 * Opens the score popup for one child row, carrying the key and the positions needed to update
	 * the bean.
	 */
	class MyClickListener implements OnClickListener {

		private TextView show;
		private String key;
		private int groupPosition;
		private int childPosition;;

		public MyClickListener(TextView show,String key,int groupPosition,int childPosition) {
			this.show = show;

			this.key=key;
			this.groupPosition=groupPosition;
			this.childPosition=childPosition;
		}

		@Override
		public void onClick(View v) {
			// This parse runs before the ID check, so it throws if the field text is not a number.
			float num = Float.parseFloat(show.getText().toString());
			int id=v.getId();
			if(id==R.id.scoreedittext){
				
				showPopupWindow(v,show,groupPosition,childPosition,key);
			}
			
		}
	}

	/**
	 * Toggles an item's zeroed state on the server and relabels the button from the boolean in the
	 * response.
	 */
	class MySetClickListener implements OnClickListener {
		private Button setBtn;
		private int groupPosition;
		private int childPosition;;
		public MySetClickListener(Button setBtn, int groupPosition,int childPosition) {
			this.setBtn = setBtn;
			this.groupPosition=groupPosition;
			this.childPosition=childPosition;
		}

		@Override
		public void onClick(View v) {
			// A state value of 3 blocks the request and only shows a toast.
			if(OpmsConstans.state!=3){			
			Map<String, String> mapPostParams = new HashMap<String, String>();
			mapPostParams.put("inspectionDetailID", miniTaskList.get(groupPosition).getMinTaskList()[childPosition].getInspectionDetailID()+"");
			request = new VolleyRequestNethelper(context, OpmsConstans.URL + "SetMinTaskAs0", mapPostParams);
			request.setOnResponse(new VolleyRequestNethelper.OnRequestBack() {

				@Override
				public void onResponse(String response) {
					// Stays false if the response is not JSON or lacks a boolean responseContent,
					// so a parse failure shows the zero-action label.
					boolean isSet0 = false;
					try {
						JSONObject jsonObject=new JSONObject(response);
						isSet0=jsonObject.getBoolean("responseContent");
						Log.i("response", response);
					} catch (JSONException e) {
						e.printStackTrace();
					}
					// True sets the bean's flag and shows the restore label; false clears the flag
					// and shows the zero label.
					if(isSet0){
						setBtn.setText("恢复");
						miniTaskList.get(groupPosition).getMinTaskList()[childPosition].setIsSet0(isSet0);
					}else{
						setBtn.setText("置零");
						miniTaskList.get(groupPosition).getMinTaskList()[childPosition].setIsSet0(isSet0);
					}
					
				}

				@Override
				public void onErroResponse(VolleyError error) {

				}
			});
			request.sendRequest();
			}else{
				
				Toast.makeText(context, "已完成的任务不可重置", Toast.LENGTH_SHORT).show();
				
			}		
		}
	}

	/**
	 * Opens the detail screen for one child, reading the IDs from the list at click time and the
	 * adapter's setter fields as they stand then.
	 */
	class MytakephotoListener implements OnClickListener {

		private TextView takephoto;
		private int groupPosition;
		private int childPosition;
		public MytakephotoListener(TextView takephoto, int groupPosition, int childPosition) {
			this.takephoto = takephoto;
			this.groupPosition=groupPosition;
			this.childPosition=childPosition;
		}

		@Override
		public void onClick(View v) {

			Intent mIntent = new Intent(context, RatedItemDetailActivity.class);
			mIntent.putExtra("InspectionDetailID",miniTaskList.get(groupPosition).getMinTaskList()[childPosition].getInspectionDetailID());
			mIntent.putExtra("MinSubjectNo",miniTaskList.get(groupPosition).getMinTaskList()[childPosition].getMinSubjectNo());
			mIntent.putExtra("hotelcode", hotelcode);
			mIntent.putExtra("hotelName", hotelName);
			// Empty or null flags are left out of the intent, so the detail screen sees them as
			// absent.
			if (checkflag != null && !"".equals(checkflag)) {
				mIntent.putExtra("checkflag", checkflag);
			}
			
					
			if(againsubmit!=null&&!"".equals(againsubmit)){							
				
				mIntent.putExtra("againsubmit", againsubmit);
			}
		context.startActivity(mIntent);
			
		}
	}
	
	/**
	 * 点击预评分弹出popwindow选择分数
	 * 
	 */
	public void showPopupWindow(final View view, final TextView show, final int groupPosition, final int childPosition,final String key) {
		 // The row index in this array equals the score, so tapping position 4 means a score of 4.
		 final String[] items = {"0","1","2","3","4","5"};  
		 //利用layoutInflater获得View  
	        LayoutInflater inflater = LayoutInflater.from(context);  
	        View pop = inflater.inflate(R.layout.opms_gradepopwindow, null);  
	  
	        //参数为1.View 2.宽度 3.高度  
	        final PopupWindow popupWindow = new PopupWindow(pop, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, true);      
	        //如果不设置PopupWindow的背景，有些版本就会出现一个问题：无论是点击外部还是Back键都无法dismiss弹框  
	        popupWindow.setTouchable(true); 	       
	        // Made focusable by the fourth constructor argument above; the background drawable is
	        // what lets outside taps and back dismiss it.
	        popupWindow.setBackgroundDrawable(new BitmapDrawable(null, ""));  
	        // Returning false passes every touch on to the popup's normal handling.
	        popupWindow.setTouchInterceptor(new View.OnTouchListener() { 
	        	  
	            public boolean onTouch(View v, MotionEvent event) {                
	             
	                return false; 
	                //这里如果返回true的话，touch事件将被拦截 
	                //拦截后 PopupWindow的onTouchEvent不被调用，这样点击布局外 不会dismiss 
	            } 
	        });
	        ListView listView = (ListView)pop.findViewById(R.id.gradelistview);  
	        listView.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, items));  
	  
	        // A pick updates three places in step: the visible text, the bean's score and rerult.
	        // With position 3 the field shows "3", the score becomes 3 and rerult[key] becomes
	        // "3".
	        listView.setOnItemClickListener(new OnItemClickListener() {  
                
	            public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {  
	                Toast.makeText(context, ""+position, Toast.LENGTH_SHORT).show();
	                show.setText(""+position);
	                miniTaskList.get(groupPosition).getMinTaskList()[childPosition].setInsectScore(position);
	                
	                
	                rerult.put(key, position+"");
	                popupWindow.dismiss();
	            }  
	        });
	        
	        // Centered in the window that holds the tapped view, with no offset.
	        popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
	    } 
	/**
	 * 收起软键盘
	 * @param activity  上下文activity对象
	 * @param v 任意绑定Listener的组件
	 */
	public void hideSoftKeyboard(Activity activity, View v) {
		
		// The token comes from v, so v must be attached to a window for the keyboard to close.
		InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
	}
	
}
