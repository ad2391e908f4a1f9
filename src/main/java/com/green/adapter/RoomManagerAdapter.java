/*
 * Fills a ten-cell grid of room-management shortcuts and opens the matching screen when a cell is
 * tapped. getView takes the icon from imgs and the label from img_text at the same position, so
 * the two arrays form one parallel table whose length getCount reads from img_text. The click
 * listener maps each position to an Activity through a fixed chain of index checks. For positions
 * 0 through 8 it reports an analytics event through MobclickAgent before starting that Activity.
 */
package com.green.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.green.main.EasyRoomActivity;
import com.green.main.GoodsCountActivity;
import com.green.main.HistoryRoomStateActivity;
import com.green.main.LeaderCheckListActivity;
import com.green.main.PersionCleanRoomActivity;
import com.green.main.PieceCountActivity;
import com.green.main.RepairActivity;
import com.green.main.RoomAuditingListActivity;
import com.green.main.RoomHelpActivity;
import com.green.main.dnd_room.view.AtyDNDRoom;
import com.green.widget.BaseViewHolder;
import com.jalriro.secretary.R;
import com.umeng.analytics.MobclickAgent;

public class RoomManagerAdapter extends BaseAdapter {

	private Context mContext;
	public RoomManagerAdapter(Context mContext) {
		super();
		this.mContext = mContext;
	}

	/**
	 * Labels are in grid order. getCount uses this length, so imgs must have at least as many
	 * entries or getView throws ArrayIndexOutOfBoundsException, and any reordering here must also
	 * be made in imgs and in the position checks inside onClick.
	 */
	public String[] img_text = {"任务分配","客房打扫","待审核房间","计件统计",
			"领导查房", "工程维修", "客耗统计", "历史房态", "人员借调", "DND房设置"};

	public int[] imgs = {R.drawable.renwufenpei,R.drawable.kefangdasao,
			R.drawable.daishenhe,R.drawable.jijiantongji,R.drawable.lingdaochafang,
			R.drawable.gongchengbaoxiu, R.drawable.customerimg, R.drawable.history_room_state,
			R.drawable.kefanghuzhu, R.drawable.icon_dnd};

	@Override
	public int getCount() {
		return img_text.length;
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, boxed as an Integer, so callers get no row data from it.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// A row is inflated only when no recycled view is offered; otherwise an old row is rebound
		// below, so the icon, label and listener must all be set again on every call.
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.grid_item, parent, false);
		}
		final TextView tv = BaseViewHolder.get(convertView, R.id.tv_item);
		final ImageView iv = BaseViewHolder.get(convertView, R.id.iv_item);
		final RelativeLayout rel = BaseViewHolder.get(convertView,R.id.chosebtnlay);
		iv.setBackgroundResource(imgs[position]);
		tv.setText(img_text[position]);
		// A new listener replaces any listener left on a recycled row and captures this call's
		// final position, so a tap opens the screen for the cell currently bound rather than for
		// the cell the view showed before.
		rel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (position == 0){
					MobclickAgent.onEvent(mContext,"KM21");
					Intent intent = new Intent(mContext,EasyRoomActivity.class);
					mContext.startActivity(intent);
				}else if (position == 2){
					MobclickAgent.onEvent(mContext,"KM23");
					Intent intent = new Intent(mContext,RoomAuditingListActivity.class);
					mContext.startActivity(intent);
				}else if (position == 1){
					MobclickAgent.onEvent(mContext,"KM22");
					Intent intent = new Intent(mContext,PersionCleanRoomActivity.class);
					mContext.startActivity(intent);
				}else if (position == 3){
					MobclickAgent.onEvent(mContext,"KM24");
					Intent intent = new Intent(mContext,PieceCountActivity.class);
					mContext.startActivity(intent);
				}else if (position == 4){
					MobclickAgent.onEvent(mContext,"KM25");
					Intent intent = new Intent(mContext, LeaderCheckListActivity.class);
					mContext.startActivity(intent);
				}else if (position == 5){
					MobclickAgent.onEvent(mContext,"KM26");
					Intent intent = new Intent(mContext, RepairActivity.class);
					mContext.startActivity(intent);
				}else if (position == 6){
					MobclickAgent.onEvent(mContext,"KM27");
					Intent intent = new Intent(mContext, GoodsCountActivity.class);
					mContext.startActivity(intent);
				}else if (position == 7){
					MobclickAgent.onEvent(mContext,"KM48");
					Intent intent = new Intent(mContext, HistoryRoomStateActivity.class);
					mContext.startActivity(intent);
				}else if (position == 8){
					MobclickAgent.onEvent(mContext,"KM51");
					Intent intent = new Intent(mContext, RoomHelpActivity.class);
					mContext.startActivity(intent);
				}else if (position == 9){
					// The last cell starts its screen through AtyDNDRoom.actionStart and, unlike
					// the other branches, sends no analytics event.
					AtyDNDRoom.actionStart(mContext);
				}
			}
		});

		return convertView;
	}

}
