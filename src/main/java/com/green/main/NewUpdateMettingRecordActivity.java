/*
 * Shows one sales daily record's meeting summary read-only. process reads the Serializable
 * "salesDailyInfoBean" extra, fills the start and end times, the summary text and a character
 * count, and passes the picture list to ThreeImgView. The views are bound and disabled in
 * initPageViewListener, which must run before process uses them.
 */
package com.green.main;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.green.bean.OnePersonOneDaySalesDailyBean;
import com.green.widget.ThreeImgView;
import com.jalriro.secretary.R;

public class NewUpdateMettingRecordActivity extends BaseActivity {
    private TextView begin_time;
    private TextView end_time;
    private EditText metting_content;
    private TextView characters_count;
    private OnePersonOneDaySalesDailyBean.ResponseDataBean.SalesDailyInfoBean info;
    private ThreeImgView three_img;

    @Override
    protected void process(Bundle savedInstanceState) {
        findViewById(R.id.leftBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        info = (OnePersonOneDaySalesDailyBean.ResponseDataBean.SalesDailyInfoBean) getIntent().getSerializableExtra("salesDailyInfoBean");
        if (info == null) {
            return;
        }
        begin_time.setText(info.getStartTime());
        end_time.setText(info.getEndTime());
        String metting_summary = info.getMeetingSummary();
        // A null summary becomes an empty string, so the length call below cannot fail and the
        // counter reads "0/300".
        if (metting_summary == null) {
            metting_summary = "";
        }
        metting_content.setText(metting_summary);
        // The counter is the summary length over a fixed 300, so a 42-character summary shows
        // "42/300"; a longer summary is not capped here.
        characters_count.setText(metting_summary.length() + "/300");
        if (info.getPicUrl() != null) {
            three_img.setImgList(info.getPicUrl());
        }
    }

    @Override
    protected void initPageViewListener() {
        begin_time = (TextView) findViewById(R.id.begin_time);
        end_time = (TextView) findViewById(R.id.end_time);
        three_img = (ThreeImgView) findViewById(R.id.three_img);
        metting_content = (EditText) findViewById(R.id.metting_content);
        characters_count = (TextView) findViewById(R.id.characters_count);
        setNotEnable();
    }

    private void setNotEnable() {
        begin_time.setEnabled(false);
        end_time.setEnabled(false);
        // Only the times and the summary text are disabled; three_img and the counter are left as
        // they are.
        metting_content.setEnabled(false);
    }

    @Override
    protected void initPageView() {

    }

    @Override
    protected void loadLayout() {
        setContentView(R.layout.new_activity_metting_record);
    }
}
