/*
 * Loads one person's assignment details for one date, grouped by room type, into an expandable
 * list whose groups are all expanded and cannot be collapsed. The date and user come from the
 * launching intent's "Date" and "userId" extras. Tapping a child whose cleaning state equals a
 * fixed label opens a popup that asks for a note; confirming with a non-empty note sends a cancel
 * request for that task's assignTaskId. On a successful cancel it broadcasts
 * "action.EasyRoomRefresh", which the date list screen listens for, and then fetches its own data
 * again. The list field is shared by the adapter, the response handler and the child click
 * handler.
 */
package com.green.main;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.green.adapter.PieceCountExAdapter;
import com.green.bean.CommBean;
import com.green.bean.PieceCountDetail2Bean;
import com.green.network.ExceptionHandle;
import com.green.network.ProgressSubscriber;
import com.green.network.RetrofitManager;
import com.green.network.SubscriberOnNextListener;
import com.green.utils.DialogUtils;
import com.green.utils.DpmsToast;
import com.green.utils.SLoginState;
import com.green.utils.Utils;
import com.jalriro.secretary.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 易当家--历史列表--保洁列表--详情列表页面
 */
public class EasyHistoryDetailsActivity extends BaseActivity {
	private RelativeLayout backImage;
	private TextView titleText;
	private String Date;
	private PieceCountExAdapter adapter;
	/**
	 * Owned by this activity and handed to the adapter once, so later responses change it in place
	 * and then notify the adapter.
	 */
	private List<PieceCountDetail2Bean.ResponseData.RoomType> list = new ArrayList<>();
	private ExpandableListView listView;
	private LinearLayout passstaus;
	private String userId;

	@Override
	protected void process(Bundle savedInstanceState) {
		if (getIntent() != null) {
			Date = getIntent().getStringExtra("Date");
			userId = getIntent().getStringExtra("userId");
		}
		// Runs the first fetch; cancelRequest calls requestData again after a successful cancel.
		requestData();
	}

	private void requestData() {
		Map<String, String> map=new HashMap<>();
		map.put("hotelCode",SLoginState.getUSER_HotelId(this));
		map.put("dateTime", Date);
        map.put("userId",userId);

		RetrofitManager.getInstance().dpmsService.GetAssignRoomInfoDetailOfAPerson(map).subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new ProgressSubscriber<PieceCountDetail2Bean>(new SubscriberOnNextListener<PieceCountDetail2Bean>() {
					@Override
					public void onNext(PieceCountDetail2Bean bean) {
						// Only a "0" result reaches susccessResponse; other codes go to
						// DialogUtils.showLoginAgainDialog.
						if ("0".equals(bean.getResult())) {

							susccessResponse(bean);
						}else {
							DialogUtils.showLoginAgainDialog(bean.getResult(),bean.getMessage(), EasyHistoryDetailsActivity.this);

						}
					}

					@Override
					public void onError(ExceptionHandle.ResponeThrowable e) {

					}
				},EasyHistoryDetailsActivity.this,map));
	}

	protected void susccessResponse(PieceCountDetail2Bean bean) {
		if (bean!=null){
			// The list is cleared before any branch, so a response with no room types leaves it
			// empty and the following notify removes the old rows.
			list.clear();
			if ("0".equals(bean.getResult())) {

				if (bean.getResponseData().getRoomType()!=null && bean.getResponseData().getRoomType().length>0){
					for (int i=0;i<bean.getResponseData().getRoomType().length;i++){
						list.add(bean.getResponseData().getRoomType()[i]);
					}

					// The first response creates the adapter over the shared list; later responses
					// reuse it and only notify, since the list was refilled in place.
					if (adapter==null){
						adapter=new PieceCountExAdapter(list,EasyHistoryDetailsActivity.this);
					}else {
						adapter.notifyDataSetChanged();
					}
					listView.setAdapter(adapter);

					// Every group is expanded after each load, e.g. three room types give groups
					// 0, 1 and 2 all open.
					for (int i = 0; i<adapter.getGroupCount();i++){
						listView.expandGroup(i);
					}

					// Returning true consumes the group click, so a tap on a group header never
					// collapses it.
					listView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {

						@Override
						public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
							return true;
						}
					});
				}else {

					// With no room types the list is already empty; notifying an existing adapter
					// clears the screen before the toast is shown.
					if (adapter!=null){
						adapter.notifyDataSetChanged();
					}
					Toast.makeText(EasyHistoryDetailsActivity.this,"暂无相关数据！",Toast.LENGTH_SHORT).show();
				}

			}else {
				Utils.showDialog(EasyHistoryDetailsActivity.this,bean.getMessage());
			}
		}
	}

	@Override
	protected void initPageViewListener() {
		backImage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		listView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
			@Override
			public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {

				String cleaningstate = "未打扫";



				// The child maps to the item at childPosition inside the room type at
				// groupPosition; only items in this one cleaning state can be recalled, and taps
				// on others are consumed with no action.
				if (cleaningstate.equals(list.get(groupPosition).getItems()[childPosition].getCleaningState())){
					showRecallDialog(list.get(groupPosition).getItems()[childPosition].getAssignTaskId());
				}


				return true;
			}
		});
	}

	private void showRecallDialog(final String assignId){
		// The popup is three quarters of the display width, e.g. 1080 pixels wide gives 810.
		int w=getWindowManager().getDefaultDisplay().getWidth();
		int width=w*3/4;
		//撤回备注弹窗
		View contentView=getLayoutInflater().inflate(R.layout.recallpop, null, false);
		TextView okbtn=(TextView)contentView.findViewById(R.id.okbtn);
		TextView cancelbtn=(TextView)contentView.findViewById(R.id.cancelbtn);
		final EditText remark_et=(EditText)contentView.findViewById(R.id.remark_et);

		// The note field takes focus and asks for the soft keyboard at once, so the user can type
		// without tapping it first.
		remark_et.setFocusable(true);
		remark_et.setFocusableInTouchMode(true);
		remark_et.requestFocus();
		InputMethodManager inputManager = (InputMethodManager) remark_et.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		inputManager.showSoftInput(remark_et,InputMethodManager.SHOW_IMPLICIT);


		// Passing true makes the popup focusable, which the EditText needs in order to receive key
		// input.
		final PopupWindow popupWindow=new PopupWindow(contentView,width,ViewGroup.LayoutParams.WRAP_CONTENT, true);
		popupWindow.setOutsideTouchable(true);
		popupWindow.setFocusable(true);
		// A background drawable is set together with outside touchability, which PopupWindow uses
		// so that a touch outside the popup dismisses it.
		popupWindow.setBackgroundDrawable(new BitmapDrawable(null, ""));
		popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
		// The keyboard is kept visible and the window resizes around it, so the popup buttons stay
		// reachable while typing.
		popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		popupWindow.showAtLocation(EasyHistoryDetailsActivity.this.getWindow().getDecorView(), Gravity.CENTER, 0, 0);

		okbtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Only an exactly empty note is refused; a note made only of spaces is sent as it
				// is.
				if (!"".equals(remark_et.getText().toString())){
					// The popup closes before the request starts, so a second tap on OK cannot
					// send the same cancel twice.
					popupWindow.dismiss();
					cancelRequest(assignId,remark_et.getText().toString());
				}else {
					Toast.makeText(EasyHistoryDetailsActivity.this,"请先填写撤回备注信息",Toast.LENGTH_SHORT).show();
				}
			}
		});

		cancelbtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				popupWindow.dismiss();
			}
		});

	}

	private void cancelRequest(String assignId, String note) {
		Map<String,String> map=new HashMap<>();
		// A single task id is sent under the "assignTaskIds" key.
		map.put("assignTaskIds",assignId);
		map.put("note",note);

		RetrofitManager.getInstance().dpmsService.CancelTaskByAssignPerson(map).subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new ProgressSubscriber<CommBean>(new SubscriberOnNextListener<CommBean>() {
					@Override
					public void onNext(CommBean bean) {
						if ("0".equals(bean.getResult())) {
							Intent intent=new Intent();
							// The date list screen registered a receiver for this action, so it
							// reloads its dates too.
							intent.setAction("action.EasyRoomRefresh");
							EasyHistoryDetailsActivity.this.sendBroadcast(intent);


							// Fetches the details again so the recalled task shows its new state.
							requestData();
						}else {
							DialogUtils.showLoginAgainDialog(bean.getResult(),bean.getMessage(), EasyHistoryDetailsActivity.this);
						}
					}

					@Override
					public void onError(ExceptionHandle.ResponeThrowable e) {
						DpmsToast.showWithCustomDuration(EasyHistoryDetailsActivity.this,e.getMessage(), Toast.LENGTH_SHORT);
					}
				},EasyHistoryDetailsActivity.this,map));
	}
	@Override
	protected void initPageView() {
		backImage = (RelativeLayout) findViewById(R.id.leftBtn);
		titleText = (TextView) findViewById(com.google.zxing.R.id.title);
		titleText.setText("详情列表");
		listView  =(ExpandableListView)findViewById(R.id.piece_expandlist);
		// Removes the default expand arrow, since groups stay expanded anyway.
		listView.setGroupIndicator(null);
		passstaus=(LinearLayout)findViewById(R.id.passstaus);
		passstaus.setVisibility(View.GONE);

	}

	@Override
	protected void loadLayout() {
		setContentView(R.layout.activity_piece_count_detail2);
	}
}
