/*
 * Shows one work-summary entry of a daily sales report as a read-only form. The entry comes from
 * the intent extra salesDailyInfoBean. initPageViewListener finds the views and disables the time
 * fields and the content. process fills in the time range, the summary text with its character
 * count, and the pictures.
 */
package com.green.main;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.green.bean.OnePersonOneDaySalesDailyBean;
import com.green.widget.ThreeImgView;
import com.jalriro.secretary.R;

/**
 * <p>
 * :工作总结
 */

public class NewUpdateWorkSummaryActivity extends BaseActivity {

    private TextView begin_time;
    private TextView end_time;
    /**
     * Holds the summary text, filled from getSummarizeContents.
     */
    private EditText metting_content;
    private TextView characters_count;
    private OnePersonOneDaySalesDailyBean.ResponseDataBean.SalesDailyInfoBean info;
    private ThreeImgView three_img;


    @Override
    protected void loadLayout() {
        setContentView(R.layout.new_activity_metting_summary);
    }

    /**
     * Finds the views that process fills, so process depends on this having run first.
     */
    @Override
    protected void initPageViewListener() {
        begin_time = (TextView) findViewById(R.id.begin_time);
        end_time = (TextView) findViewById(R.id.end_time);
        three_img = (ThreeImgView) findViewById(R.id.three_img);
        metting_content = (EditText) findViewById(R.id.metting_content);
        characters_count = (TextView) findViewById(R.id.characters_count);

        setNotEnable();
    }

    /**
     * The character counter and image widget are not disabled, only the two times and the summary
     * text.
     */
    private void setNotEnable() {
        begin_time.setEnabled(false);
        end_time.setEnabled(false);
        metting_content.setEnabled(false);
    }

    @Override
    protected void initPageView() {

    }


    @Override
    protected void process(Bundle bundle) {
        findViewById(R.id.leftBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // If the extra is missing, the method returns with only the back button wired.
        info = (OnePersonOneDaySalesDailyBean.ResponseDataBean.SalesDailyInfoBean) getIntent().getSerializableExtra("salesDailyInfoBean");
        if (info == null) {
            return;
        }

        begin_time.setText(info.getStartTime()); // 开始时间
        end_time.setText(info.getEndTime());     // 结束时间

        String summarizeContents = info.getSummarizeContents();
        metting_content.setText(summarizeContents);   // 总结内容
        // The counter is the summary length over 300, so a 120-character summary shows "120/300".
        characters_count.setText(summarizeContents.length() + "/300"); // 总结内容字数统计

        // Images are set only when a picture list is present.
        if (info.getPicUrl() != null)
            three_img.setImgList(info.getPicUrl());

    }


}
