/*
 * Shows one rectification report for a project and subject. process() picks the page title and
 * project description from SubjectNo. getDetailRequest() then posts ProjectID and SubjectNo, and
 * getDetailSuc() copies the returned problems, reason, time, responsible person and remedial
 * action into the text views. The views used by process() are found in initPageView, so that
 * method has to run before it.
 */
package com.milevex.OPMS.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.green.main.BaseActivity;
import com.jalriro.secretary.R;
import com.milevex.OPMS.bean.CheckDetailBean;
import com.milevex.OPMS.nethelper.VolleyRequestNethelper;
import com.milevex.OPMS.nethelper.VolleyRequestNethelper.OnRequestBack;
import com.milevex.OPMS.util.OpmsConstans;
import com.milevex.OPMS.util.Utils;

import java.util.HashMap;
import java.util.Map;

/**
 * 整改报告详情页
 */
public class SearchReportDetialActivity extends BaseActivity implements OnClickListener{
	private RelativeLayout leftBtn;
	private TextView title;

	private TextView et_project;
	private TextView et_time;
	private TextView et_problems;// 存在的问题
	private TextView et_reason;// 原因分析
	private TextView et_plan;// 补救措施
	private TextView et_person;// 责任人
	private String projectID;
	/**
	 * Subject number from the intent; it defaults to 0 when the extra is absent.
	 */
	private int SubjectNo;

	private String problems;
	private String reason;
	private String plan;
	private String person;
	private String dateString;
	
	private VolleyRequestNethelper request;

	@Override
	protected void process(Bundle savedInstanceState) {
		SubjectNo = getIntent().getIntExtra("SubjectNo",0);
		projectID = getIntent().getStringExtra("projectID");
		// Only values 1 to 4 set the title and project text; any other value, such as the default
		// 0, leaves both as the layout had them, while the request is still sent.
		if (SubjectNo==1) {
			title.setText("OTC经营指标");
			et_project.setText("OTC经营指标：出租率、平均房价、收益、会员、协议、中央预订、中介（录入客源是否准确，有无造假及价格倒挂现象））、折扣率");
		}else if (SubjectNo==2) {
			title.setText("OTC行为指标");
			et_project.setText("OTC行为指标：200203577、二次入住率、满意度、第三方网评");
		}else if (SubjectNo==3) {
			title.setText("内部人员培养");
			et_project.setText("内部人员培养（铁五角晋升店长、我的晋升我作主）");
		}else if (SubjectNo==4) {
			title.setText("与加盟商沟通的其他问题");
			et_project.setText("与加盟商沟通的其他问题");
		}
		getDetailRequest();
	}
	
	private void getDetailRequest() {
		Map<String, String> map=new HashMap<String, String>();
		map.put("ProjectID", projectID);
		// SubjectNo is sent as its decimal text, e.g. 3 becomes "3".
		map.put("SubjectNo", SubjectNo+"");
		request=new VolleyRequestNethelper(SearchReportDetialActivity.this,OpmsConstans.URL+"GetRectificationInfoRevision" , map);
		request.setOnResponse(new OnRequestBack() {
			
			@Override
			public void onResponse(String response) {
				// The raw response is logged at error level before parsing.
				Log.e("VolleyResponse", response);
				CheckDetailBean bean=Utils.jsonResolve(response, CheckDetailBean.class);
				getDetailSuc(bean);
			}
			
			@Override
			public void onErroResponse(VolleyError error) {
				// On failure the fields keep their layout text.
				Toast.makeText(SearchReportDetialActivity.this, "网络连接不可用！", Toast.LENGTH_SHORT).show();
			}
		});
		request.sendRequest();
	}

	private void getDetailSuc(CheckDetailBean bean) {
		// Only result code "1" fills the fields; otherwise nothing changes and no message is
		// shown.
		if (bean.getResultCode().equals("1")) {
			et_problems.setText(bean.getResponseContent().getProblems());
			et_reason.setText(bean.getResponseContent().getReason());
			et_time.setText(bean.getResponseContent().getRectificationTime());
			et_person.setText(bean.getResponseContent().getLiablePerson());
			et_plan.setText(bean.getResponseContent().getRemediationAction());
		}
		
	}

	@Override
	protected void initPageView() {
		et_time = (TextView) findViewById(R.id.et_time);
		et_project = (TextView) findViewById(R.id.et_project);
		et_problems = (TextView) findViewById(R.id.et_problems);
		et_reason = (TextView) findViewById(R.id.et_reason);
		et_plan = (TextView) findViewById(R.id.et_plan);
		et_person = (TextView) findViewById(R.id.et_person);
		leftBtn = (RelativeLayout)findViewById(R.id.leftBtn);
		title = (TextView)findViewById(R.id.title);
	}

	@Override
	protected void initPageViewListener() {
		leftBtn.setOnClickListener(this);
	}

	@Override
	protected void loadLayout() {
		setContentView(R.layout.opms_activity_searchreport_datail);
	}
	
	@Override
	public void onClick(View v) {
		// Only the back button is registered with this listener.
		if (v.getId()==R.id.leftBtn) {
			finish();
		}
	}
}
