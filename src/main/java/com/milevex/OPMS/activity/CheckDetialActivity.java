/*
 * Shows and edits one rectification record, chosen by a project ID and a subject number passed in
 * the launching intent. process sets the title and project text from the subject number, may lock
 * the form based on the state extra, and then fetches the saved record to fill the other fields.
 * The right button sends every field back to the save endpoint, and a result code of "1" closes
 * the screen. process reads rightBtn and the edit fields, so initPageView must have run before it.
 */
package com.milevex.OPMS.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.green.main.BaseActivity;
import com.jalriro.secretary.R;
import com.milevex.OPMS.bean.CheckDetailBean;
import com.milevex.OPMS.bean.ReturnQcReportInfo;
import com.milevex.OPMS.nethelper.VolleyRequestNethelper;
import com.milevex.OPMS.util.DatePickerUtil;
import com.milevex.OPMS.util.OpmsConstans;
import com.milevex.OPMS.util.Utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class CheckDetialActivity extends BaseActivity implements
		View.OnClickListener {
	/**
	 * A TextView rather than an EditText; it is filled by the fetched record or through the date
	 * picker opened from onClick.
	 */
	private TextView et_time;
	private EditText et_project;
	private EditText et_problems;
	private EditText et_reason;
	private EditText et_plan;
	private EditText et_person;
	private RelativeLayout leftBtn;
	private RelativeLayout rightBtn;
	private TextView title;

	/**
	 * Starts as the current time, formatted yyyy-MM-dd HH:mm, in initPageView. request() replaces
	 * it with et_time's text before sending.
	 */
	private String dateString;
	private VolleyRequestNethelper request;
	private String projectID;
	/**
	 * Subject code from the intent, 0 when the extra is absent. It is sent as a string with every
	 * fetch and save.
	 */
	private int SubjectNo;
	private String problems;
	private String reason;
	private String person;
	private String plan;
	/**
	 * Status code from the intent. It is compared only as text, so a null extra matches no case
	 * and leaves the form editable.
	 */
	private String state;

	@Override
	protected void process(Bundle savedInstanceState) {

		SubjectNo = getIntent().getIntExtra("SubjectNo", 0);
		projectID = getIntent().getStringExtra("projectID");
		state = getIntent().getStringExtra("state");
		// States "2", "3", "5" and "-1" make the screen view-only: the save button is hidden and
		// every field is disabled, including the time field that opens the picker. Any other value
		// keeps the form editable.
		if ("2".equals(state) || "3".equals(state)||"5".equals(state) || "-1".equals(state)) {
			rightBtn.setVisibility(View.GONE);
			et_project.setEnabled(false);
			et_problems.setEnabled(false);
			et_reason.setEnabled(false);
			et_person.setEnabled(false);
			et_plan.setEnabled(false);
			et_time.setEnabled(false);
		}
		// A SubjectNo outside 1 to 4, such as the default 0, leaves the title and project text as
		// the layout set them, but the fetch below still runs.
		if (SubjectNo == 1) {
			title.setText("OTC经营指标");
			et_project
					.setText("OTC经营指标：出租率、平均房价、收益、会员、协议、中央预订、中介（录入客源是否准确，有无造假及价格倒挂现象））、折扣率");

		} else if (SubjectNo == 2) {
			title.setText("OTC行为指标");
			et_project.setText("OTC行为指标：200203577、二次入住率、满意度、第三方网评");
		} else if (SubjectNo == 3) {
			title.setText("内部人员培养");
			et_project.setText("内部人员培养（铁五角晋升店长、我的晋升我作主）");
		} else if (SubjectNo == 4) {
			title.setText("与加盟商沟通的其他问题");
			et_project.setText("与加盟商沟通的其他问题");
		}
		// Runs last, after the project text is set; the response never writes et_project, so that
		// text stays.
		getDetailRequest();
	}

	/**
	 * Posts ProjectID and SubjectNo to GetRectificationInfoRevision and passes the parsed reply to
	 * getDetailSuc. A network failure only shows a toast and leaves the fields unchanged.
	 */
	private void getDetailRequest() {
		Map<String, String> map = new HashMap<String, String>();
		map.put("ProjectID", projectID);
		map.put("SubjectNo", SubjectNo + "");
		// Each call builds a new helper and stores it in the shared request field, replacing the
		// previous one.
		request = new VolleyRequestNethelper(this, OpmsConstans.URL
				+ "GetRectificationInfoRevision", map);
		request.setOnResponse(new VolleyRequestNethelper.OnRequestBack() {

			@Override
			public void onResponse(String result) {
				Log.e("VolleyResponse", result);
				getDetailSuc(Utils.jsonResolve(result, CheckDetailBean.class));
			}

			@Override
			public void onErroResponse(VolleyError error) {
				Toast.makeText(CheckDetialActivity.this, "网络连接不可用！",
						Toast.LENGTH_SHORT).show();
			}
		});
		request.sendRequest();

	}

	/**
	 * Copies the five record fields from the reply only when its result code is "1"; any other
	 * code is ignored without a message and the fields keep their current text.
	 */
	private void getDetailSuc(CheckDetailBean result) {
		if (result.getResultCode().equals("1")) {
			et_problems.setText(result.getResponseContent().getProblems());
			et_reason.setText(result.getResponseContent().getReason());
			et_time.setText(result.getResponseContent().getRectificationTime());
			et_person.setText(result.getResponseContent().getLiablePerson());
			et_plan.setText(result.getResponseContent().getRemediationAction());
		}
	}

	@Override
	protected void initPageView() {
		et_time = (TextView) findViewById(R.id.et_time);
		et_project = (EditText) findViewById(R.id.et_project);
		et_problems = (EditText) findViewById(R.id.et_problems);
		et_reason = (EditText) findViewById(R.id.et_reason);
		et_plan = (EditText) findViewById(R.id.et_plan);
		et_person = (EditText) findViewById(R.id.et_person);
		leftBtn = (RelativeLayout) findViewById(R.id.leftBtn);
		rightBtn = (RelativeLayout) findViewById(R.id.rightBtn);
		title = (TextView) findViewById(R.id.title);
		Date date = new Date();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		dateString = sdf.format(date);

	}

	@Override
	protected void initPageViewListener() {
		et_time.setOnClickListener(this);
		leftBtn.setOnClickListener(this);
		rightBtn.setOnClickListener(this);
	}

	@Override
	protected void loadLayout() {
		setContentView(R.layout.opms_activity_check_datail);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.et_time) {
			// et_time is handed to the picker helper; whatever text et_time holds at save time is
			// sent as RectificationTime.
			DatePickerUtil.initDatePicker(this, et_time);
		} else if (v.getId() == R.id.leftBtn) {
			finish();
		} else if (v.getId() == R.id.rightBtn) {
			request();
		}

	}

	/**
	 * Toggles the soft keyboard, reads every form field at the moment of the click into the cached
	 * fields, and posts them with ProjectID and SubjectNo to SaveRectificationInfoRevision. The
	 * reply goes to successResponse; a network failure only shows a toast.
	 */
	private void request() {
		((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE))
				.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
		problems = et_problems.getText().toString();
		reason = et_reason.getText().toString();
		person = et_person.getText().toString();
		plan = et_plan.getText().toString();
		// Replaces the initPageView time with whatever et_time shows, so an untouched field sends
		// the fetched or layout text.
		dateString = et_time.getText().toString();

		Map<String, String> map = new HashMap<String, String>();
		map.put("ProjectID", projectID);
		map.put("SubjectNo", SubjectNo + "");
		map.put("Problems", problems);
		map.put("Reason", reason);
		map.put("RectificationTime", dateString);
		map.put("LiablePerson", person);
		map.put("RemediationAction", plan);
		Log.e("VolleyResponse", "ProjectID:" + projectID + "SubjectNo:"
				+ SubjectNo);
		request = new VolleyRequestNethelper(this, OpmsConstans.URL
				+ "SaveRectificationInfoRevision", map);
		request.setOnResponse(new VolleyRequestNethelper.OnRequestBack() {

			@Override
			public void onResponse(String result) {
				Log.e("VolleyResponse", result);
				successResponse(Utils.jsonResolve(result,
						ReturnQcReportInfo.class));
			}

			@Override
			public void onErroResponse(VolleyError error) {
				Toast.makeText(CheckDetialActivity.this, "网络连接不可用！",
						Toast.LENGTH_SHORT).show();
			}
		});
		request.sendRequest();
	}

	/**
	 * Result code "1" shows a saved toast and closes the screen. Any other code shows a failure
	 * toast and keeps the form open, so the user can press save again.
	 */
	private void successResponse(ReturnQcReportInfo result) {
		if (result.getResultCode().equals("1")) {
			Toast.makeText(this, "保存成功！", Toast.LENGTH_SHORT).show();
			finish();
		} else {
			Toast.makeText(this, "保存失败！", Toast.LENGTH_SHORT).show();
		}
	}

}
