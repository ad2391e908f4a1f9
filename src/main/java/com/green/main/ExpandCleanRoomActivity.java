/*
 * Runs the room-cleaning checklist for one assigned task: it loads grouped daily-use items, shows
 * every group expanded, and lets the user save, submit, hand the task back, or report a repair
 * with a remark. Every server call is keyed by assignTaskId from the Intent. Save and submit both
 * post the whole expandlist as JSON, with type "1" or "2". Handing the task back, and confirming a
 * successful submit, both end with RESULT_OK and put the Intent's position into the result Intent.
 * A repair report only shows a toast and keeps the screen open.
 */
package com.green.main;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.green.adapter.ExpandCleanRoomAdapter;
import com.green.bean.CommBean;
import com.green.bean.ExpandRoomCleanBean;
import com.green.common.Constans;
import com.green.nethelper.VolleyRequestNethelper;
import com.green.nethelper.VolleyRequestNethelper.OnRequestBack;
import com.green.utils.SLoginState;
import com.green.utils.Utils;
import com.jalriro.secretary.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class ExpandCleanRoomActivity extends BaseActivity implements
		OnClickListener {

	private TextView titletv;

	/**
	 * Set to "1" or "2" by the save and submit taps, and restored to the sent value inside the
	 * save response handler before susccess reads it.
	 */
	private String type;
	private RelativeLayout leftBtn;

	private TextView save;
	private TextView submit;

	private VolleyRequestNethelper request;
	private ExpandableListView expandableListView;

	private PopupWindow popupWindow;
	private ExpandCleanRoomAdapter adapter;

	private String assignTaskId;

	/**
	 * Null until a load returns at least one group; it is both the adapter's data and the payload
	 * of saverequestdata.
	 */
	private ArrayList<ExpandRoomCleanBean.GetData> expandlist;

	private TextView righttxttwo;
	private TextView righttxt;

	/**
	 * Written by the popup's confirm button just before reapairProject sends it.
	 */
	private String remark;

	/**
	 * Index passed in by the caller and returned unchanged in the result Intent, so the caller can
	 * tell which entry finished; defaults to 0 when the extra is absent.
	 */
	private int position;// 分组

	@Override
	protected void process(Bundle savedInstanceState) {

		if (getIntent() != null) {

			assignTaskId = getIntent().getStringExtra("assignTaskId");

			position = getIntent().getIntExtra("position", 0);
		}

		// Runs a single load as the screen starts; nothing here reloads the list later.
		requestdata();
	}

	private void requestdata() {
		Map<String, Object> requestDataMap = new LinkedHashMap<String, Object>();

		requestDataMap.put("assignTaskId", assignTaskId);

		request = new VolleyRequestNethelper(ExpandCleanRoomActivity.this,
				Constans.URL_LC + "RoomCleaning/GetDailyuseList",
				requestDataMap);

		request.setOnResponse(new OnRequestBack() {

			@Override
			public void onResponse(String result) {
				Log.i("$$$$", result.toString());
				ExpandRoomCleanBean mBean = Utils.jsonResolve(result,
						ExpandRoomCleanBean.class);

				susccessResponse(mBean);
			}

			@Override
			public void onErroResponse(VolleyError error) {

				Utils.showDialog(ExpandCleanRoomActivity.this, "网络连接异常");
			}
		});

		request.sendRequest();

	}

	protected void susccessResponse(ExpandRoomCleanBean mBean) {

		if (mBean != null) {
			if ("0".equals(mBean.getResult())) {

				if (mBean.getResponseData() != null
						&& mBean.getResponseData().length > 0) {
					expandlist = new ArrayList<ExpandRoomCleanBean.GetData>();
					for (int i = 0; i < mBean.getResponseData().length; i++) {
						expandlist.add(mBean.getResponseData()[i]);

					}

					adapter = new ExpandCleanRoomAdapter(this, expandlist);
					expandableListView.setAdapter(adapter);

					// Straight after setAdapter all groups are collapsed, so the count equals the
					// group count; it is read once before the loop, so expanding groups inside the
					// loop does not change the bound (3 groups expand indexes 0, 1, 2).
					int count = expandableListView.getCount();
					for (int j = 0; j < count; j++) {

						expandableListView.expandGroup(j);

					}
				}
			} else {
				Utils.showDialog(this, mBean.getMessage());
			}
		}

	}

	@Override
	protected void initPageViewListener() {
		leftBtn.setOnClickListener(this);

		save.setOnClickListener(this);
		submit.setOnClickListener(this);
		righttxttwo.setOnClickListener(this);
		righttxt.setOnClickListener(this);

	}

	@Override
	protected void initPageView() {
		titletv = (TextView) findViewById(R.id.title);
		titletv.setText("客房打扫");
		leftBtn = (RelativeLayout) findViewById(R.id.leftBtn);

		save = (TextView) findViewById(R.id.save);
		submit = (TextView) findViewById(R.id.submit);
		expandableListView = (ExpandableListView) findViewById(R.id.expandable_listview);

		righttxttwo = (TextView) findViewById(R.id.righttxttwo);
		righttxt = (TextView) findViewById(R.id.righttxt);

	}

	@Override
	protected void loadLayout() {
		setContentView(R.layout.cleanroom);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.leftBtn:

			finish();
			break;

		case R.id.righttxt:
			// The hand-back needs confirmation; setCancelable(false) means only the two buttons
			// can close the dialog, and only the positive one calls cancledata.
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setIcon(android.R.drawable.ic_dialog_alert);
			builder.setTitle(R.string.dialog_title);
			builder.setMessage("确定要退回任务吗？");
			builder.setCancelable(false);
			builder.setNegativeButton("取消",
					new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					});
			builder.setPositiveButton(R.string.dialog_confirm,
					new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();

							cancledata();
						}
					});
			builder.show();

			break;
		case R.id.righttxttwo:
			initpopwindow();

			break;
		case R.id.save:
			type = "1";
			saverequestdata();
			break;
		case R.id.submit:
			type = "2";
			saverequestdata();
			break;

		default:
			break;
		}

	}

	private void cancledata() {

		Map<String, Object> requestDataMap = new LinkedHashMap<String, Object>();

		requestDataMap.put("assignTaskId", assignTaskId);

		request = new VolleyRequestNethelper(ExpandCleanRoomActivity.this,
				Constans.URL_LC + "RoomCleaning/CancelTask", requestDataMap);

		request.setOnResponse(new OnRequestBack() {

			@Override
			public void onResponse(String result) {

				CommBean mBean2 = Utils.jsonResolve(result, CommBean.class);
				susccesscancle(mBean2);

			}

			@Override
			public void onErroResponse(VolleyError error) {
				Utils.showDialog(ExpandCleanRoomActivity.this, "网络连接异常");
			}
		});
		request.sendRequest();

	}

	/**
	 * Result handler for the repair report: it shows a toast but, unlike susccesscancle, leaves
	 * the activity open and sets no result.
	 */
	protected void susccesscancle2(CommBean mBean2) {
		if (mBean2 != null) {
			if ("0".equals(mBean2.getResult())) {

				Toast.makeText(ExpandCleanRoomActivity.this, "成功！",
						Toast.LENGTH_SHORT).show();

			} else {
				Utils.showDialog(this, mBean2.getMessage());
			}
		}
	}

	protected void susccesscancle(CommBean mBean2) {
		if (mBean2 != null) {
			if ("0".equals(mBean2.getResult())) {

				Toast.makeText(ExpandCleanRoomActivity.this, "成功！",
						Toast.LENGTH_SHORT).show();
				// Adds position to this activity's own Intent and returns it with RESULT_OK, so
				// the caller gets back the index it passed in.
				getIntent().putExtra("position", position);
				setResult(Activity.RESULT_OK, getIntent());
				finish();

			} else {
				Utils.showDialog(this, mBean2.getMessage());
			}
		}

	}

	private void saverequestdata() {

		Map<String, Object> requestDataMap = new LinkedHashMap<String, Object>();
		requestDataMap.put("assignTaskId", assignTaskId);
		requestDataMap.put("type", type);
		// Captured at send time so the response handler can put type back to this request's value
		// even if another tap changed it while the request was in flight.
		final String reqType = type;
		Gson gson = new Gson();

		requestDataMap.put("result", gson.toJson(expandlist).toString());
		// Start-of-cleaning time comes from stored login state, not from this screen.
		requestDataMap.put("startCleaningTime",
				SLoginState.getUSER_StartTime_S(this));

		request = new VolleyRequestNethelper(ExpandCleanRoomActivity.this,
				Constans.URL_LC + "RoomCleaning/SubmitDailyuseList",
				requestDataMap);

		request.setOnResponse(new OnRequestBack() {

			@Override
			public void onResponse(String result) {

				CommBean mBean = Utils.jsonResolve(result, CommBean.class);

				type = reqType;
				susccess(mBean);
			}

			@Override
			public void onErroResponse(VolleyError error) {

				Utils.showDialog(ExpandCleanRoomActivity.this, "网络连接异常");
			}
		});

		request.sendRequest();

	}

	protected void susccess(CommBean mBean) {
		if (mBean != null) {

			// For save, both outcomes just show the server message in a dialog; only a successful
			// submit closes the screen.
			if ("1".equals(type)) {
				if ("0".equals(mBean.getResult())) {

					Utils.showDialog(this, mBean.getMessage());

				} else {

					Utils.showDialog(this, mBean.getMessage());
				}
			} else if ("2".equals(type)) {

				if ("0".equals(mBean.getResult())) {
					final AlertDialog dialog = new AlertDialog.Builder(this,
							AlertDialog.THEME_DEVICE_DEFAULT_DARK).create();

					View wview = LayoutInflater.from(this).inflate(
							R.layout.dialog_onebutton, null);
					TextView tv = (TextView) wview.findViewById(R.id.dialog_msg);
					tv.setText(mBean.getMessage());
					final Button sure = (Button) wview
							.findViewById(R.id.dialog_ok);
					dialog.setView(wview);

					dialog.setCancelable(false);
					// Returns before show() when the activity is already finishing, because
					// showing a dialog on a finishing activity can fail.
					if (isFinishing()) {
						return;
					}

					dialog.show();
					// The dialog cannot be cancelled, so this button is its only exit; it returns
					// position with RESULT_OK and closes the screen.
					sure.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							dialog.dismiss();
							getIntent().putExtra("position", position);
							setResult(Activity.RESULT_OK, getIntent());

							finish();
						}
					});
				} else {
					Utils.showDialog(this, mBean.getMessage());
				}

			}
		}
	}

	/**
	 * Each tap builds a new focusable popup so its remark field can take keyboard input. The popup
	 * closes from its cancel button, its confirm button (which also sends the report), or a touch
	 * on its content view.
	 */
	private void initpopwindow() {

		View view = getLayoutInflater().inflate(R.layout.projectremark, null,
				false);

		popupWindow = new PopupWindow(view, LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT, true);
		popupWindow.setOutsideTouchable(true);
		popupWindow.setFocusable(true);

		popupWindow.setBackgroundDrawable(new BitmapDrawable(null, ""));

		popupWindow.showAtLocation(righttxttwo, Gravity.CENTER, 0, 0);

		final TextView proplemm = (TextView) view.findViewById(R.id.proplem);

		TextView cancle = (TextView) view.findViewById(R.id.cancle);
		TextView sure = (TextView) view.findViewById(R.id.sure);

		cancle.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				popupWindow.dismiss();
			}
		});
		sure.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				// The remark is read before dismissing, while the popup's view is still showing.
				remark = proplemm.getText().toString();

				popupWindow.dismiss();

				reapairProject();

			}
		});

		// Runs for touches that reach the popup's root view; it returns false so the event is not
		// marked as handled after the popup is dismissed.
		view.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {

				if (popupWindow != null && popupWindow.isShowing()) {
					popupWindow.dismiss();
				}
				return false;
			}
		});
	}

	protected void reapairProject() {

		Map<String, Object> parMap = new LinkedHashMap<>();
		parMap.put("assignTaskId", assignTaskId);
		parMap.put("remark", remark);
		// The user id comes from stored login state and is sent together with the hotel code from
		// the same store.
		parMap.put("userId", SLoginState.getUSER_Rember_S(this));
		parMap.put("roomNo", "");
		parMap.put("hotelCode", SLoginState.getUSER_HotelId(this));
		request = new VolleyRequestNethelper(this, Constans.URL_LC
				+ "RoomCleaning/SubmitEngineeringRepairInfo", parMap);
		request.setOnResponse(new OnRequestBack() {

			@Override
			public void onResponse(String result) {
				CommBean organBean = Utils.jsonResolve(result, CommBean.class);

				susccesscancle2(organBean);
			}

			@Override
			public void onErroResponse(VolleyError error) {
				Utils.showDialog(ExpandCleanRoomActivity.this, "网络连接异常");
			}
		});
		request.sendRequest();

	}

}
