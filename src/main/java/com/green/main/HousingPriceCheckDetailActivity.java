/*
 * Shows the details of one approval request whose values arrive as Intent extras, and lets the
 * user open a weekly price preview or recall the request with a remark. loadLayout sets the layout
 * and binds views, initPageView finds the title, back button and bottom bar and fills every view
 * from the extras, and process attaches the click listeners; each step relies on the one before
 * it. Date, weekday, hotel and room-type extras are kept in fields and forwarded when preview is
 * tapped, while guidStr identifies the request that commitResult recalls. Which blocks are visible
 * depends on the stored login position and department and on the status extra.
 */
package com.green.main;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.google.zxing.R;
import com.green.bean.CommBean;
import com.green.network.ExceptionHandle;
import com.green.network.ProgressSubscriber;
import com.green.network.RetrofitManager;
import com.green.network.SubscriberOnNextListener;
import com.green.utils.DialogUtils;
import com.green.utils.DpmsToast;
import com.green.utils.SLoginState;
import com.milevex.OPMS.util.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

/**
 * 房价审批详情
 */
public class HousingPriceCheckDetailActivity extends BaseActivity implements View.OnClickListener {

	// Views below are bound by HousingPriceCheckDetailActivity$$ViewBinder
	LinearLayout preview;
	TextView time;
	TextView week;
	TextView status;
	TextView comment;
	TextView price;
	TextView commitDatetime;
	TextView examineDatetime;
	TextView examineReason;
	TextView hotelSituation;
	TextView priceReason;
	TextView examineComment;
	TextView contentTitle;
	EditText description;
	TextView statistics;
	RelativeLayout examineCommentLl;
	TextView reback;

	RelativeLayout dataView;
	private String guidStr;
	/**
	 * Copied from the incoming Intent in initData and passed on under the same extra keys when
	 * preview is tapped; any of them is null if that extra was not sent.
	 */
	private String startDate,endDate,Monday,Tuesday,Wednesday,Thursday,Friday,Saturday,Sunday,hotelCode,roomTypeId;
	@Override
	protected void process(Bundle savedInstanceState) {
		leftBtn.setOnClickListener(this);
		preview.setOnClickListener(this);
		reback.setOnClickListener(this);

	}

	@Override
	protected void initPageViewListener() {
		// Only afterTextChanged does work: it shows the current length against 100, so a
		// 37-character remark displays "37/100". The count is display only, and nothing here
		// blocks longer text.
		description.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				statistics.setText(s.length()+"/100");
			}
		});
	}

	private TextView title;
	private RelativeLayout leftBtn;
	private LinearLayout bottomLl;
	@Override
	protected void initPageView() {

		// The unqualified R here is com.google.zxing.R from the imports, so title comes from that
		// class while leftBtn and bottomLl use com.jalriro.secretary.R.
		title = (TextView) findViewById(R.id.title);
		title.setText("详情");
		leftBtn = (RelativeLayout) findViewById(com.jalriro.secretary.R.id.leftBtn);
		bottomLl = (LinearLayout) findViewById(com.jalriro.secretary.R.id.bottom_ll);
		// initData writes to the bound views, so ButterKnife.bind in loadLayout must already have
		// run.
		initData();

	}

	private void initData() {
		Intent intent = this.getIntent();
		startDate =intent.getStringExtra("startDate");
		endDate=intent.getStringExtra("endDate");
		Monday =intent.getStringExtra("Monday");
		Tuesday=intent.getStringExtra("Tuesday");
		Wednesday =intent.getStringExtra("Wednesday");
		Thursday=intent.getStringExtra("Thursday");
		Friday =intent.getStringExtra("Friday");
		Saturday=intent.getStringExtra("Saturday");
		Sunday =intent.getStringExtra("Sunday");
		guidStr =intent.getStringExtra("guidStr");
		hotelCode=intent.getStringExtra("hotelCode");
		roomTypeId =intent.getStringExtra("roomTypeId");


		contentTitle.setText(intent.getStringExtra("titleStr"));
		time.setText(intent.getStringExtra("timeStr"));
		week.setText(intent.getStringExtra("weekStr"));
		comment.setText(intent.getStringExtra("commentStr"));

		// Drives both visibility and colour below; the equals calls need this extra to be present.
		String statusStr =intent.getStringExtra("statusStr");
		status.setText(statusStr);
		// If the stored position contains none of the three listed titles and the status is "已审核",
		// the bottom bar and the comment-entry row appear only when the department is also "运营部".
		// Every other case, including any status other than "已审核", shows the read-only
		// examineComment text instead.
		if (!(SLoginState.getUSER_Position_S(this).contains("店长")|| SLoginState.getUSER_Position_S(this).contains("见习店长")
				|| SLoginState.getUSER_Position_S(this).contains("店助"))&& statusStr.equals("已审核"))
		{
			if (SLoginState.getUserDepartment(this).equals("运营部") && statusStr.equals("已审核")){
				bottomLl.setVisibility(View.VISIBLE);
				examineCommentLl.setVisibility(View.VISIBLE);
			}
		}
		else {
			examineComment.setVisibility(View.VISIBLE);
		}

		// Green for "已审核", red for any other status string.
		if(statusStr.equals("已审核")){
			status.setTextColor(Color.parseColor("#27ba69"));
		}else{
			status.setTextColor(Color.parseColor("#ee0606"));
		}
		price.setText(intent.getStringExtra("priceStr"));
		commitDatetime.setText(intent.getStringExtra("submitDateStr"));
		examineDatetime.setText(intent.getStringExtra("checkTimeStr"));
		examineReason.setText(intent.getStringExtra("needCheckReasonStr"));
		hotelSituation.setText(intent.getStringExtra("hotelSituationNoteStr"));
		priceReason.setText(intent.getStringExtra("adjustPriceReasonStr"));
		examineComment.setText(intent.getStringExtra("checkRemarkStr"));


	}

	@Override
	protected void loadLayout() {
		setContentView(com.jalriro.secretary.R.layout.activity_housing_price_check_detail);
		ButterKnife.bind(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		// Dispatches on the clicked view's id; clicks from any other view are ignored.
		int id = v.getId();
		if (id == com.jalriro.secretary.R.id.leftBtn) {
			finish();
		} else if (id == com.jalriro.secretary.R.id.preview) {
			// Forwards the hotel and room-type ids, the date range and the per-weekday values
			// exactly as they were received.
			Intent intent = new Intent(this,HousingPricePreviewActivity.class);
			intent.putExtra("hotelCode",hotelCode);
			intent.putExtra("roomTypeId",roomTypeId);
			intent.putExtra("startDate",startDate);
			intent.putExtra("endDate",endDate);
			intent.putExtra("Monday",Monday);
			intent.putExtra("Tuesday",Tuesday);
			intent.putExtra("Wednesday",Wednesday);
			intent.putExtra("Thursday",Thursday);
			intent.putExtra("Friday",Friday);
			intent.putExtra("Saturday",Saturday);
			intent.putExtra("Sunday",Sunday);
			startActivity(intent);
		} else if (id == com.jalriro.secretary.R.id.reback) {
			commitResult();
		}
	}

	/**
	 * Sends the guid, the user id and the typed remark to RecallRoomRateProcess on an io thread
	 * and handles the reply on the main thread. An empty remark is sent as an empty string.
	 */
	private void commitResult() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("guid", guidStr);
		params.put("userId", SLoginState.getUSER_Rember_S(this));
		params.put("remark", description.getText().toString());
		RetrofitManager.getInstance().dpmsService.RecallRoomRateProcess(params)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new ProgressSubscriber<CommBean>(
						new SubscriberOnNextListener<CommBean>() {
							@Override
							public void onNext(CommBean s) {
								// A result of "0" counts as success and closes this screen; any
								// other result code and its message go to
								// DialogUtils.showLoginAgainDialog.
								if ("0".equals(s.getResult())) {
									ToastUtil.showShortToast("撤回成功");
									HousingPriceCheckDetailActivity.this.finish();
								} else {
									DialogUtils.showLoginAgainDialog(s.getResult(),
											s.getMessage(), HousingPriceCheckDetailActivity.this);
								}
							}

							@Override
							public void onError(ExceptionHandle.ResponeThrowable e) {
								// A failure shows only a short toast and leaves the screen open,
								// so the user can tap reback again.
								DpmsToast.showWithCustomDuration(HousingPriceCheckDetailActivity.this, e.getMessage(), Toast.LENGTH_SHORT);
							}
						}, this, params, true));

	}
}
