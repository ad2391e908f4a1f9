/*
 * Shows one report item's kind, expected score, actual score and score, all taken from intent
 * extras, and lets the user edit its detail text. Save returns the edited text with result code 1
 * and closes the page, unless the state extra marks the item as finished. Back hides the keyboard
 * and closes without returning a result.
 */
package com.milevex.OPMS.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.green.main.BaseActivity;
import com.jalriro.secretary.R;
import com.milevex.OPMS.util.Utils;

/**
 * 详细内容填写的时候操作的页面
 */
public class QcReportItemActivity extends BaseActivity implements View.OnClickListener {
    private RelativeLayout leftbtn;
    private RelativeLayout rightbtn;
    private String kind;
    private String score;
    private String content;
    private TextView score_tv;
    private TextView actual_tv;
    private TextView suppose_tv;
    private TextView kind_tv;
    private EditText detail_edit;
    private TextView titleTextView;
    private String actulScore;
    private String supposedScore;
    private String actualscore;
    /**
     * Status code from the launching intent; "2", "3" and "5" block saving, and any other value,
     * including null, allows it.
     */
    private String state;
    private  String  canscore;
    @Override
    protected void loadLayout() {
        setContentView(R.layout.opms_qcsearch_report_item_two);
    }

    @Override
    protected void initPageView() {
        // Every value comes from the launching intent. A missing extra leaves its field null, and
        // the matching view shows empty text.
        kind = getIntent().getStringExtra("kind");
        actulScore = getIntent().getStringExtra("actulScore");
        supposedScore = getIntent().getStringExtra("supposedScore");
        score = getIntent().getStringExtra("score");
        content = getIntent().getStringExtra("content");
        actualscore= getIntent().getStringExtra("actualscore");
        canscore= getIntent().getStringExtra("canscore");
        state= getIntent().getStringExtra("state");
        leftbtn = (RelativeLayout) findViewById(R.id.leftBtn);
        rightbtn = (RelativeLayout) findViewById(R.id.rightBtn);
        titleTextView = (TextView) findViewById(R.id.title);

        kind_tv = (TextView) findViewById(R.id.kind_tv);
        suppose_tv = (TextView) findViewById(R.id.suppose_tv);
        actual_tv = (TextView) findViewById(R.id.actual_tv);
        score_tv = (TextView) findViewById(R.id.score_tv);
        detail_edit = (EditText) findViewById(R.id.detail_edit);

        // kind is shown both as the page title and in kind_tv.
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
    protected void process(Bundle savedInstanceState) {

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.leftBtn:
                // Hides the keyboard for the focused view so it closes together with the page.
                Utils.hintKbOne(getApplicationContext(), getCurrentFocus());
                finish();
                break;
            case R.id.rightBtn:
                // 状态2、3、5为已完成，不可修改
                if ("2".equals(state)||"3".equals(state)||"5".equals(state)) {
                    Toast.makeText(this, "已完成不可以修改", 200).show();
                } else {
                    String content = detail_edit.getText().toString();
                    // setResult only returns this intent's extras to the caller; the
                    // QcReportActivity it names is not started.
                    Intent intent = new Intent(this, QcReportActivity.class);
                    intent.putExtra("content", content);
                    // Result code 1 and the key content are what the calling activity must check
                    // to pick up the edited text.
                    setResult(1, intent);
                    Utils.hintKbOne(getApplicationContext(), getCurrentFocus());
                    Toast.makeText(this, "保存成功", 200).show();
                    finish();
                }
                break;
        }
    }

}
