/*
 * Displays one approval item's details read-only. initPageView reads the kind, supposed score,
 * actual score, score and content from intent extras and writes them into the views, with the kind
 * also used as the page title. Both header buttons hide the keyboard and close the page, the right
 * one after a notice that saving has no effect here; nothing is sent or stored.
 */
package com.milevex.OPMS.activity;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.green.main.BaseActivity;
import com.jalriro.secretary.R;
import com.milevex.OPMS.util.Utils;

/**
 * 审批项目明细
 */
public class SearchReportItemActivity extends BaseActivity implements
		OnClickListener {
	private TextView titleTextView;
	private RelativeLayout leftbtn;
	private RelativeLayout rightbtn;

	private TextView kind_tv;
	private TextView suppose_tv;
	private TextView actual_tv;
	private TextView score_tv;

	private TextView detail_edit;

	private String kind;
	private String actulScore;
	private String supposedScore;
	private String score;
	private String content;
	private String actualscore;
	private String canscore;

	@Override
	protected void process(Bundle savedInstanceState) {

	}

	@Override
	protected void initPageView() {
		// Extras missing from the intent come back null, and setText then shows an empty field.
		kind = getIntent().getStringExtra("kind");
		actulScore = getIntent().getStringExtra("actulScore");
		supposedScore = getIntent().getStringExtra("supposedScore");
		score = getIntent().getStringExtra("score");
		content = getIntent().getStringExtra("content");

		actualscore = getIntent().getStringExtra("actualscore");
		canscore = getIntent().getStringExtra("canscore");

		leftbtn = (RelativeLayout) findViewById(R.id.leftBtn);
		rightbtn = (RelativeLayout) findViewById(R.id.rightBtn);

		titleTextView = (TextView) findViewById(R.id.title);

		kind_tv = (TextView) findViewById(R.id.kind_tv);
		suppose_tv = (TextView) findViewById(R.id.suppose_tv);
		actual_tv = (TextView) findViewById(R.id.actual_tv);
		score_tv = (TextView) findViewById(R.id.score_tv);

		detail_edit = (TextView) findViewById(R.id.detail_edit);
		// 赋值
		titleTextView.setText(kind);
		detail_edit.setText(content);
		kind_tv.setText(kind);
		suppose_tv.setText(supposedScore);
		actual_tv.setText(actulScore);
		score_tv.setText(score);

	}

	@Override
	protected void initPageViewListener() {
		leftbtn.setOnClickListener(this);
		rightbtn.setOnClickListener(this);
	}

	@Override
	protected void loadLayout() {
		setContentView(R.layout.opms_search_report_item);
	}

	@Override
	public void onClick(View v) {

		if (v.getId() == R.id.leftBtn) {
			// 隐藏键盘
			Utils.hintKbOne(this.getApplicationContext(), this.getCurrentFocus());
			finish();
		} else if (v.getId() == R.id.rightBtn) {
			// 隐藏键盘
			Utils.hintKbOne(this.getApplicationContext(), this.getCurrentFocus());
			// The right button does not save anything: it only shows this notice and closes.
			Toast.makeText(SearchReportItemActivity.this, "此处保存无效", 200)
					.show();

			finish();
		}
	}
}
