/*
 * Shows the values of one report item passed in through intent extras: kind, two pairs of score
 * strings, another score and a content text. The kind fills both the title bar and kind_tv, and
 * the content is placed in an editable field. Both header buttons hide the soft keyboard and close
 * the screen. The right button also shows 此处保存无效, so nothing typed into the field is kept. process
 * does nothing, because all the work happens in initPageView.
 */
package com.milevex.QPMS.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.green.main.BaseActivity;
import com.jalriro.secretary.R;
import com.milevex.QPMS.util.Utils;

public class SearchReportItemActivity extends BaseActivity implements View.OnClickListener {

    private RelativeLayout leftbtn;
    private RelativeLayout rightbtn;
    private TextView titleTextView;
    private TextView can_st;
    private TextView canref_st;
    private String kind;
    private String actulScore;
    private String supposedScore;
    private String score;
    private String content;
    private String actualscore;
    private String canscore;
    private TextView kind_tv;
    private TextView suppose_tv;
    private TextView actual_tv;
    private TextView score_tv;
    private EditText detail_edit;


    @Override
    protected void initPageView() {

        // Every value is read as a string extra and shown as it is. A missing extra yields null,
        // which leaves that view without text.
        kind = getIntent().getStringExtra("kind");
        actulScore = getIntent().getStringExtra("actulScore");
        supposedScore = getIntent().getStringExtra("supposedScore");
        score = getIntent().getStringExtra("score");
        content = getIntent().getStringExtra("content");
        actualscore = getIntent().getStringExtra("actualscore");
        canscore = getIntent().getStringExtra("canscore");

        leftbtn = (RelativeLayout) findViewById(R.id.leftBtn);
        rightbtn = (RelativeLayout) findViewById(R.id.rightBtn);
        titleTextView = (TextView) findViewById(com.google.zxing.R.id.title);
        kind_tv = (TextView) findViewById(R.id.kind_tv);
        suppose_tv = (TextView) findViewById(R.id.suppose_tv);
        actual_tv = (TextView) findViewById(R.id.actual_tv);
        score_tv = (TextView) findViewById(R.id.score_tv);
        canref_st = (TextView) findViewById(R.id.canref_st);
        can_st = (TextView) findViewById(R.id.can_st);
        detail_edit = (EditText) findViewById(R.id.detail_edit);

        titleTextView.setText(kind);
        detail_edit.setText(content);
        kind_tv.setText(kind);
        suppose_tv.setText(supposedScore);
        actual_tv.setText(actulScore);
        score_tv.setText(score);
        // canref_st receives the actualscore extra, which is separate from the actulScore extra
        // shown in actual_tv.
        canref_st.setText(actualscore);
        can_st.setText(canscore);

    }


    @Override
    protected void initPageViewListener() {
        leftbtn.setOnClickListener(this);
        rightbtn.setOnClickListener(this);
    }

    @Override
    protected void loadLayout() {
        setContentView(R.layout.qpms_qcsearch_report_item);

    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            // The keyboard is hidden before finish(), so it does not stay open over the previous
            // screen.
            case R.id.rightBtn:
                Utils.hintKbOne(getApplicationContext(), getCurrentFocus());
                Toast.makeText(this, "此处保存无效", 200).show();
                finish();
                break;
            case R.id.leftBtn:

                Utils.hintKbOne(getApplicationContext(), getCurrentFocus());
                finish();

                break;
        }

    }

    @Override
    protected void process(Bundle arg0) {

    }


}
