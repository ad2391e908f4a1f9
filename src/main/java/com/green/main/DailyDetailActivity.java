/*
 * Shows one sales daily record, fetched by its id, as an editable form; lets the user pick start
 * and end times in a popup; checks the fields required for the visit type; and posts the edited
 * record back. onCreate reads the id, a save-or-submit flag and the visit type from the launching
 * Intent, then initView binds the views and starts the detail request. The response fills the form
 * and parses the stored times into the hour and minute fields that getTime later uses to keep the
 * start no later than the end. The save button runs onClick's per-type checks, then saveDaily; a
 * successful reply returns RESULT_OK and closes the screen.
 */
package com.green.main;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.green.bean.DailyDetailBean;
import com.green.bean.DailyDetailBean.ResponseData.SalesDailyInfoDetail.PhotoList;
import com.green.bean.ElectronicDetailBean;
import com.green.common.Constans;
import com.green.nethelper.VolleyRequestNethelper;
import com.green.nethelper.VolleyRequestNethelper.OnRequestBack;
import com.green.utils.SLoginState;
import com.green.utils.Utils;
import com.jalriro.secretary.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Also serves as the click listener for the back arrow, both time labels and the save text, which
 * onClick tells apart by view id.
 */
public class DailyDetailActivity extends Activity implements
		android.view.View.OnClickListener {
	private TextView starttimetext, endtimetext;
	private EditText contactsEdit, postEdit, companyNameEdit,
			phoneEdit, adressEdit, resultEdit, fanggeEdit;
	private DatePicker datePicker;
	private LinearLayout takephotoLinear, auditlinear, adressLinear;
	private ImageView back, daily_adressbt;
	private TimePicker timePicker;
	private ImageLoader loader;
	private PopupWindow pop = null;
	private TextView save, title;
	private Button addpicture, submit;
	private GridView gridView;
	private GridAdapter adapter;
	private VolleyRequestNethelper request;
	/**
	 * Hour and minute of the chosen start and end, filled from the server times and from the
	 * picker; getTime compares against them. They stay 0 while a time is unset, but getTime then
	 * skips the comparison because the opposite label is still short.
	 */
	private int starthourtime = 0, startmintime = 0, endthourtime = 0,
			endmintime = 0;
	/**
	 * daytime is the date part of the stored start time and prefixes every time built in getTime;
	 * it stays "" if the record has no start time. positionTime is copied from the server and sent
	 * back unchanged.
	 */
	private String time, daytime = "", VisitAtition, dailyString, salesDailyId,
			positionTime = "", dates, longtitude = "", latitude = "";
	/**
	 * Photos from the detail response; the GridAdapter is given this same list object, so
	 * additions here are what the grid shows.
	 */
	private List<PhotoList> list = new ArrayList<DailyDetailBean.ResponseData.SalesDailyInfoDetail.PhotoList>();
	/**
	 * Photo URLs in the same order as list, handed to the gallery so a clicked grid position opens
	 * the matching picture.
	 */
	private ArrayList<String> urlList = new ArrayList<String>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_daily_detail);
		// The extras may be absent, leaving the three strings null; initView and both requests
		// then use null values.
		if (getIntent() != null) {
			salesDailyId = getIntent().getStringExtra("salesDailyId");
			dailyString = getIntent().getStringExtra("Daily");
			VisitAtition = getIntent().getStringExtra("VisitAtition");
		}
		initView();
	}

	private void initView() {
		title = (TextView) findViewById(R.id.title);
		back = (ImageView) findViewById(R.id.leftImg);
		title.setText(VisitAtition);
		gridView = (GridView) findViewById(R.id.dailydetailscroll);
		gridView.setVisibility(View.GONE);
		save = (TextView) findViewById(R.id.righttxt);
		save.setVisibility(View.VISIBLE);
		// The flag only changes the button label; saving goes through the same path either way.
		if ("save".equals(dailyString)) {
			save.setText("保存");
		} else {
			save.setText("提交");
		}
		starttimetext = (TextView) findViewById(R.id.dailydetail_starttime);
		endtimetext = (TextView) findViewById(R.id.dailydetail_endtime);
		fanggeEdit = (EditText) findViewById(R.id.dailydetail_fangge);
		companyNameEdit = (EditText) findViewById(R.id.dailydetail_companyname);
		contactsEdit = (EditText) findViewById(R.id.dailydetail_contacts);
		postEdit = (EditText) findViewById(R.id.dailydetail_post);
		phoneEdit = (EditText) findViewById(R.id.dailydetail_phone);
		adressEdit = (EditText) findViewById(R.id.dailydetail_adress);
		// The address field cannot take focus, so it cannot be typed into; it only shows the
		// meeting point the server returns.
		adressEdit.setFocusable(false);
		resultEdit = (EditText) findViewById(R.id.dailydetail_result);
		adressLinear = (LinearLayout) findViewById(R.id.dailyadressdetail_linear);
		// The request is sent before the phone-visit branch below hides the address and photo
		// areas; the reply arrives later on the callback.
		requestDetail();
		// For phone visits the grid is hidden here, but a later detail reply whose first photo has
		// a URL can make it visible again.
		if ("电话回访".equals(VisitAtition)) {
			adressLinear.setVisibility(View.GONE);
			gridView.setVisibility(View.GONE);
		}
		// The gallery receives the URL list and the clicked position as the start index.
		gridView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				Intent intent = new Intent(DailyDetailActivity.this,
						GalleryDailyActivity.class);
				intent.putExtra("list", urlList);
				intent.putExtra("ID", position);
				startActivity(intent);
			}
		});
		// 添加回退事件
		back.setOnClickListener(this);
		starttimetext.setOnClickListener(this);
		endtimetext.setOnClickListener(this);
		save.setOnClickListener(this);

	}

	private void requestDetail() {
		Map<String, String> map = new HashMap<String, String>();
		map.put("salesDailyId", salesDailyId);
		// The hotel code, login id and password stored by SLoginState go with every request as
		// credentials.
		map.put("hotelCode", SLoginState.getUSER_HotelId(this));
		map.put("loginPersonId", SLoginState.getUSER_Rember_S(this));
		map.put("password", SLoginState.getUserPassword(this));
		request = new VolleyRequestNethelper(this, Constans.URL_LC
				+ "SalesDaily/GetSalesDailyInfoDetail", map);
		request.setOnResponse(new OnRequestBack() {

			@Override
			public void onResponse(String results) {
				// The overload is picked by argument type, so this reply is handled by the
				// DailyDetailBean version that fills the form.
				susccessResponse(Utils.jsonResolve(results,
						DailyDetailBean.class));
			}

			// A network error tells the user and closes the screen so an empty form is not sent.
			@Override
			public void onErroResponse(VolleyError erro) {
				Toast.makeText(DailyDetailActivity.this, "网络错误，请稍后重试",
						Toast.LENGTH_SHORT).show();
				finish();
			}
		});
		request.sendRequest();
	}

	/**
	 * Fills the form only when the result code is "0" and the record has a non-empty start time;
	 * any other code shows the server message in a dialog, and a null bean does nothing.
	 */
	private void susccessResponse(DailyDetailBean dailyDetailBean) {
		if (dailyDetailBean != null) {
			if ("0".equals(dailyDetailBean.getResult())) {
				if (dailyDetailBean.getResponseData().getSalesDailyInfoDetail()
						.getStartTime() != null
						&& dailyDetailBean.getResponseData()
								.getSalesDailyInfoDetail().getStartTime()
								.length() > 0) {
					starttimetext
							.setText(dailyDetailBean.getResponseData()
									.getSalesDailyInfoDetail().getStartTime());
					endtimetext.setText(dailyDetailBean.getResponseData()
							.getSalesDailyInfoDetail().getEndTime());
					fanggeEdit.setText(dailyDetailBean.getResponseData()
							.getSalesDailyInfoDetail().getPane());
					companyNameEdit.setText(dailyDetailBean.getResponseData()
							.getSalesDailyInfoDetail().getVisitFirmName());
					contactsEdit.setText(dailyDetailBean.getResponseData()
							.getSalesDailyInfoDetail().getContacts());
					phoneEdit.setText(dailyDetailBean.getResponseData()
							.getSalesDailyInfoDetail().getTelePhone());
					postEdit.setText(dailyDetailBean.getResponseData()
							.getSalesDailyInfoDetail().getJob());
					resultEdit.setText(dailyDetailBean.getResponseData()
							.getSalesDailyInfoDetail().getResult());
					adressEdit.setText(dailyDetailBean.getResponseData()
							.getSalesDailyInfoDetail().getMeetingPoint());
					// Kept so saveDaily can send the same position time back unchanged.
					positionTime = dailyDetailBean.getResponseData()
							.getSalesDailyInfoDetail().getPositionTime();
					if (dailyDetailBean.getResponseData()
							.getSalesDailyInfoDetail().getStartTime() != null
							&& dailyDetailBean.getResponseData()
									.getSalesDailyInfoDetail().getStartTime()
									.length() > 0) {
						String s = dailyDetailBean.getResponseData()
								.getSalesDailyInfoDetail().getStartTime();
						// Assumes the start time reads date, whitespace, then HH:mm. For "D
						// 09:30:00" daytime becomes "D", starthourtime 9 and startmintime 30; a
						// value without whitespace would make d[1] out of range.
						String d[] = s.split("\\s+");// \\s+ 表示一个或多个空格 ，【\\s表示一个空格】
						daytime = d[0];
						String time[] = d[1].split(":");
						starthourtime = Integer.parseInt(time[0]);
						startmintime = Integer.parseInt(time[1]);

					}
					if (dailyDetailBean.getResponseData()
							.getSalesDailyInfoDetail().getEndTime() != null
							&& dailyDetailBean.getResponseData()
									.getSalesDailyInfoDetail().getEndTime()
									.length() > 0) {
						String s = dailyDetailBean.getResponseData()
								.getSalesDailyInfoDetail().getEndTime();
						// The date part of the end time is dropped; only hour and minute feed the
						// order checks in getTime.
						String time[] = s.split("\\s+")[1].split(":");
						endthourtime = Integer.parseInt(time[0]);
						endmintime = Integer.parseInt(time[1]);
					}

					// The grid is shown only when the first photo has a URL; an empty photo array
					// or an empty first URL keeps it hidden.
					if (dailyDetailBean.getResponseData()
							.getSalesDailyInfoDetail().getPhotoList() != null
							&& dailyDetailBean.getResponseData()
									.getSalesDailyInfoDetail().getPhotoList().length > 0) {
						for (int i = 0; i < dailyDetailBean.getResponseData()
								.getSalesDailyInfoDetail().getPhotoList().length; i++) {
							list.add(dailyDetailBean.getResponseData()
									.getSalesDailyInfoDetail().getPhotoList()[i]);
						}
						if (list.get(0).getPhotoUrl() != null
								&& list.get(0).getPhotoUrl().length() > 0) {
							gridView.setVisibility(View.VISIBLE);
						} else {
							gridView.setVisibility(View.GONE);
						}
						// Every photo URL is added, empty ones included, so urlList positions
						// match grid positions.
						for (int s = 0; s < list.size(); s++) {
							urlList.add(list.get(s).getPhotoUrl());
						}
						// Both branches set the same adapter; a repeated reply reuses the existing
						// adapter, which already points at the grown list.
						if (adapter == null) {
							adapter = new GridAdapter(list, this);
							gridView.setAdapter(adapter);
						} else {
							gridView.setAdapter(adapter);
						}
					} else {
						gridView.setVisibility(View.GONE);
					}
				}
			} else {
				Utils.showDialog(this, dailyDetailBean.getMessage());
			}
		}
	}

	@Override
	public void onClick(View v) {
		// Only the four registered views reach this switch; other ids fall to default and do
		// nothing.
		switch (v.getId()) {
		case R.id.leftImg:
			finish();
			break;
		case R.id.dailydetail_starttime:
			getTime("start");
			break;
		// 拜访结束
		case R.id.dailydetail_endtime:
			getTime("end");
			break;
		// 保存
		case R.id.righttxt:
			// Agreement signing and home revisits use the full check in ifType; phone visits and
			// leaflet handouts have their own shorter checks below, and any other type also falls
			// back to ifType.
			if ("签订协议".equals(VisitAtition)) {
				ifType();
			} else if ("上门回访".equals(VisitAtition)) {
				ifType();
			} else if ("电话回访".equals(VisitAtition)) {
				// A length of at least 5 means a time has been chosen; both labels start empty
				// until filled by the server or the picker.
				if (starttimetext.getText().toString().length() >= 5
						&& endtimetext.getText().toString().length() >= 5) {
					if (contactsEdit.getText().toString().length() <= 0) {
						Toast.makeText(this, "请输入联系人！", Toast.LENGTH_SHORT)
								.show();
					} else if (phoneEdit.getText().toString().length() <= 0) {
						Toast.makeText(this, "请输入联系电话！", Toast.LENGTH_SHORT)
								.show();
					} else if (!Utils.isMobilePhone(phoneEdit.getText()
							.toString())) {
						Utils.showDialog(this, "请输入正确的联系方式");
					} else if (resultEdit.getText().toString().length() <= 0) {
						Toast.makeText(this, "请输入拜访结果！", Toast.LENGTH_SHORT)
								.show();
					} else {
						saveDaily();
					}
				} else {
					Toast.makeText(this, "请输入开始结束时间！", Toast.LENGTH_SHORT)
							.show();
				}
			} else if ("单页发放".equals(VisitAtition)) {
				// Leaflet handouts need only the times, the grid field and the result; company,
				// contact, post and phone are not checked.
				if (starttimetext.getText().toString().length() >= 5
						&& endtimetext.getText().toString().length() >= 5) {
					if (fanggeEdit.getText().toString().length() <= 0) {
						Toast.makeText(this, "请输入方格内容！", Toast.LENGTH_SHORT)
								.show();
					} else if (resultEdit.getText().toString().length() <= 0) {
						Toast.makeText(this, "请输入拜访结果！", Toast.LENGTH_SHORT)
								.show();
					} else {
						saveDaily();
					}
				} else {
					Toast.makeText(this, "请输入开始结束时间！", Toast.LENGTH_SHORT)
							.show();
				}
			} else {
				// Unknown visit types get the strictest set of checks.
				ifType();
			}
			break;

		default:
			break;
		}
	}

	/**
	 * 判断
	 */
	public void ifType() {
		// Checks fields in a fixed order and stops at the first failure with one toast, so the
		// user fixes one field at a time; the phone number must also pass Utils.isMobilePhone
		// before saving.
		if (starttimetext.getText().toString().length() >= 5
				&& endtimetext.getText().toString().length() >= 5) {
			if (fanggeEdit.getText().toString().length() <= 0) {
				Toast.makeText(this, "请输入方格内容！", Toast.LENGTH_SHORT).show();
			} else if (companyNameEdit.getText().toString().length() <= 0) {
				Toast.makeText(this, "请输入公司名称！", Toast.LENGTH_SHORT).show();
			} else if (contactsEdit.getText().toString().length() <= 0) {
				Toast.makeText(this, "请输入联系人！", Toast.LENGTH_SHORT).show();
			} else if (postEdit.getText().toString().length() <= 0) {
				Toast.makeText(this, "请输入职务！", Toast.LENGTH_SHORT).show();
			} else if (phoneEdit.getText().toString().length() <= 0) {
				Toast.makeText(this, "请输入联系电话！", Toast.LENGTH_SHORT).show();
			} else if (!Utils.isMobilePhone(phoneEdit.getText().toString())) {
				Utils.showDialog(this, "请输入正确的联系方式");
			} else if (resultEdit.getText().toString().length() <= 0) {
				Toast.makeText(this, "请输入拜访结果！", Toast.LENGTH_SHORT).show();
			} else {
				saveDaily();
			}
		} else {
			Toast.makeText(this, "请输入开始结束时间！", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * 选择时间
	 * 
	 * @param type
	 */
	public void getTime(final String type) {
		// Builds a new popup on every tap and stores it in pop, so the cancel and ok handlers
		// dismiss the popup opened by this call.
		pop = new PopupWindow(this);

		View view = getLayoutInflater().inflate(R.layout.dateandtime, null);

		Button cancel = (Button) view.findViewById(R.id.cancel);
		Button ok = (Button) view.findViewById(R.id.ok);
		pop.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
		pop.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);

		// 需要设置一下此参数，点击外边可消失

		pop.setBackgroundDrawable(new BitmapDrawable());

		// 设置此参数获得焦点，否则无法点击

		pop.setFocusable(true);

		// 设置点击窗口外边窗口消失

		pop.setOutsideTouchable(true);

		pop.setContentView(view);

		pop.showAtLocation(getLayoutInflater().inflate(
				R.layout.rated_item_detail, null), Gravity.CENTER, 0, 0);

		// 初始化控件
		datePicker = (DatePicker) view.findViewById(R.id.DatePicker);
		// The date picker is disabled, so only the time can change; the date always comes from
		// daytime.
		datePicker.setEnabled(false);
		timePicker = (TimePicker) view.findViewById(R.id.TimePicker);
		timePicker.setIs24HourView(true);

		cancel.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				pop.dismiss();
			}
		});
		ok.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				String hour, min;
				// Pads to two digits: hour 9 and minute 5 give "09" and "05", so the label reads
				// daytime + " 09:05:00", seconds fixed at 00.
				if (timePicker.getCurrentHour() < 10) {
					hour = "0" + timePicker.getCurrentHour();
				} else {
					hour = "" + timePicker.getCurrentHour();
				}
				if (timePicker.getCurrentMinute() < 10) {
					min = "0" + timePicker.getCurrentMinute();
				} else {
					min = "" + timePicker.getCurrentMinute();
				}
				time = daytime + " " + hour + ":" + min + ":00";
				if ("start".equals(type)) {
					// If the end label is still unset, any start is accepted.
					if (endtimetext.getText().toString().length() < 5) {
						starttimetext.setText(time);
						starthourtime = timePicker.getCurrentHour();
						startmintime = timePicker.getCurrentMinute();
						pop.dismiss();
					} else {
						// Compares hours first, then minutes, on the same day. With the end at
						// 14:30, a start of 14:45 is refused because 45 > 30, while 14:30 is
						// accepted, since equal times pass.
						if (timePicker.getCurrentHour() > endthourtime) {
							Toast.makeText(DailyDetailActivity.this, "开始时间不能大于结束时间",
									Toast.LENGTH_SHORT).show();

						} else if (timePicker.getCurrentHour() < endthourtime) {
							starttimetext.setText(time);
							starthourtime = timePicker.getCurrentHour();
							startmintime = timePicker.getCurrentMinute();
							pop.dismiss();
						} else {
							if (timePicker.getCurrentMinute() > endmintime) {
								Toast.makeText(DailyDetailActivity.this,
										"开始时间不能大于结束时间", Toast.LENGTH_SHORT)
										.show();
							} else {
								starttimetext.setText(time);
								starthourtime = timePicker.getCurrentHour();
								startmintime = timePicker.getCurrentMinute();
								pop.dismiss();
							}
						}
					}
				} else {
					// Mirror of the start case: an unset start accepts any end; otherwise the end
					// may equal the start but not come before it.
					if (starttimetext.getText().toString().length() < 5) {
						endtimetext.setText(time);
						endthourtime = timePicker.getCurrentHour();
						endmintime = timePicker.getCurrentMinute();
						pop.dismiss();
					} else {
						// A refused choice shows a toast and leaves the popup open so the user can
						// pick again.
						if (starthourtime > timePicker.getCurrentHour()) {

							Toast.makeText(DailyDetailActivity.this,
									"结束时间不能小于开始时间", Toast.LENGTH_SHORT).show();

						} else if (starthourtime < timePicker.getCurrentHour()) {
							endtimetext.setText(time);
							endthourtime = timePicker.getCurrentHour();
							endmintime = timePicker.getCurrentMinute();
							pop.dismiss();

						} else {
							if (startmintime > timePicker.getCurrentMinute()) {
								Toast.makeText(DailyDetailActivity.this,
										"结束时间不能小于开始时间", Toast.LENGTH_SHORT)
										.show();
							} else {
								endtimetext.setText(time);
								endthourtime = timePicker.getCurrentHour();
								endmintime = timePicker.getCurrentMinute();
								pop.dismiss();
							}
						}
					}
				}

			}
		});

	}

	/**
	 * Asks for confirmation in a dialog that cannot be cancelled by back or outside taps; only the
	 * confirm button goes on to saveDaily.
	 */
	public void showDialog() {
		final AlertDialog dialog = new AlertDialog.Builder(this,
				AlertDialog.THEME_DEVICE_DEFAULT_DARK).create();
		View contentView = LayoutInflater.from(this).inflate(
				R.layout.dialog_twobutton, null);
		TextView msgTxt = (TextView) contentView.findViewById(R.id.msg);
		msgTxt.setText("保存之后位置以及图片不能够修改！确认保存吗？");
		Button btnCancel = (Button) contentView.findViewById(R.id.cancel);
		btnCancel.setText("取消");
		Button btnSure = (Button) contentView.findViewById(R.id.ok);
		btnSure.setText("确定");
		dialog.setView(contentView);
		dialog.setCancelable(false);
		dialog.show();
		btnCancel.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		btnSure.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				saveDaily();
			}
		});
	}

	/**
	 * 保存
	 */
	public void saveDaily() {
		// Sends every field whatever the visit type; fields that type does not check are sent as
		// typed, even when empty.
		Map<String, String> map = new HashMap<String, String>();
		map.put("hotelCode", SLoginState.getUSER_HotelId(this));
		map.put("salesDailyId", salesDailyId);
		map.put("loginPersonId", SLoginState.getUSER_Rember_S(this));
		// The four named visit types map to categories 1 to 4; any other value, null included, is
		// sent as 5.
		if ("签订协议".equals(VisitAtition)) {
			map.put("category", "1");
		} else if ("上门回访".equals(VisitAtition)) {
			map.put("category", "2");
		} else if ("电话回访".equals(VisitAtition)) {
			map.put("category", "3");
		} else if ("单页发放".equals(VisitAtition)) {
			map.put("category", "4");
		} else {
			map.put("category", "5");
		}
		map.put("startTime", starttimetext.getText().toString());
		map.put("endTime", endtimetext.getText().toString());
		// The position time, longitude and latitude are not editable here; they are sent as the
		// activity fields hold them.
		map.put("positionTime", positionTime);
		map.put("pane", fanggeEdit.getText().toString());
		map.put("visitFirmName", companyNameEdit.getText().toString());
		map.put("visitAtation", VisitAtition);
		map.put("contact", contactsEdit.getText().toString());
		map.put("job", postEdit.getText().toString());
		map.put("telephone", phoneEdit.getText().toString());
		map.put("meetingPoint", adressEdit.getText().toString());
		map.put("result", resultEdit.getText().toString());
		map.put("longtitude", longtitude);
		map.put("latitude", latitude);
		// Photos are not uploaded from this screen; the URL parameter is always sent empty.
		map.put("photoUrl", "");
		request = new VolleyRequestNethelper(this, Constans.URL_LC
				+ "SalesDaily/UpdateSalesDailyInfo", map);
		request.setOnResponse(new OnRequestBack() {

			@Override
			public void onResponse(String results) {
				// This reply is parsed as ElectronicDetailBean, so the second overload handles it
				// and the form is not refilled.
				susccessResponse(Utils.jsonResolve(results,
						ElectronicDetailBean.class));
			}

			@Override
			public void onErroResponse(VolleyError erro) {
				// Unlike a failed detail load, a failed save keeps the screen open with the user's
				// edits.
				Toast.makeText(DailyDetailActivity.this, "网络错误，保存失败",
						Toast.LENGTH_SHORT).show();
			}
		});
		request.sendRequest();
	}

	/**
	 * On result "0" it shows the server message and closes; any other result shows the message in
	 * a dialog and keeps the form. A null bean does nothing.
	 */
	private void susccessResponse(ElectronicDetailBean electronicDetailBean) {
		if (electronicDetailBean != null) {
			if ("0".equals(electronicDetailBean.getResult())) {
				Toast.makeText(this, electronicDetailBean.getMessage(),
						Toast.LENGTH_SHORT).show();
				// Hands the launching Intent back as result data, so the caller gets back the
				// extras it sent.
				setResult(RESULT_OK, getIntent());
				finish();
			} else {
				Utils.showDialog(this, electronicDetailBean.getMessage());
			}
		}
	}

	/***************************** 照片显示的适配器 ************************************/
	public class GridAdapter extends BaseAdapter {

		private LayoutInflater inflater;
		private List<PhotoList> list = new ArrayList<DailyDetailBean.ResponseData.SalesDailyInfoDetail.PhotoList>();
		private Context context;

		public GridAdapter(
				List<PhotoList> list,
				Context context) {
			super();
			// Keeps the caller's list object rather than a copy, so getCount follows later
			// additions to the activity's list.
			this.list = list;
			this.context = context;
			inflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public Object getItem(int i) {
			return list.get(i);
		}

		@Override
		public long getItemId(int i) {
			return i;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Reuses the recycled row and its holder when there is one, so the layout is inflated
			// only for new rows.
			ViewHolder holder = null;
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = inflater.inflate(R.layout.item_published_grida,
						null);
				holder.image = (ImageView) convertView
						.findViewById(R.id.item_grida_image);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			// Stores the shared ImageLoader instance in the activity's loader field on each call.
			loader = ImageLoader.getInstance();
			// Cells with an empty URL get no image load and are cleared.
			if (list.get(position).getPhotoUrl() != null
					&& list.get(position).getPhotoUrl().length() > 0) {
				loader.displayImage(list.get(position).getPhotoUrl(),
						holder.image);
			} else {
				loader.cancelDisplayTask(holder.image);
				holder.image.setImageDrawable(null);
			}
			return convertView;
		}

		public class ViewHolder {
			public ImageView image;
		}

	}

}
