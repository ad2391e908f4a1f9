/*
 * Shows one single-page entry of a daily sales report as a read-only form. The entry comes from
 * the intent extra salesDailyInfoBean. initPageViewListener finds the views and disables the
 * inputs, and process fills them with the time range, location, area, position, participants,
 * carried and released counts and pictures.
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
 * :单页
 */

public class NewUpdateSinglePageActivity extends BaseActivity {

    private TextView begin_time;
    private TextView end_time;
    /**
     * Looked up and held as a TextView, while the other inputs on this screen are EditTexts.
     */
    private TextView et_address; // 地点
    private EditText et_position; // 职位
    private EditText et_area;  // 区域
    private EditText et_bring_count; // 携带数量
    private EditText et_participant; // 参与人员
    private EditText et_grant_count;  // 发放数量
    private OnePersonOneDaySalesDailyBean.ResponseDataBean.SalesDailyInfoBean info;

    /**
     * Gets the entry's picture list in process, and only when that list is non-null.
     */
    private ThreeImgView three_img;


    @Override
    protected void loadLayout() {
        setContentView(R.layout.new_activity_single_page);
    }

    /**
     * Finds the views that process later fills, so it has to run before process for the setText
     * calls to reach real views.
     */
    @Override
    protected void initPageViewListener() {
        begin_time = (TextView) findViewById(R.id.begin_time);
        end_time = (TextView) findViewById(R.id.end_time);
        et_address = (TextView) findViewById(R.id.et_address);                         // 地点
        et_area = (EditText) findViewById(R.id.et_area);                               // 区域
        et_position = (EditText) findViewById(R.id.et_position);                       // 职位
        et_participant = (EditText) findViewById(R.id.et_participant);                 // 参与人员
        et_bring_count = (EditText) findViewById(R.id.et_bring_count);                 // 携带数量
        et_grant_count = (EditText) findViewById(R.id.et_grant_count);                 // 发放数量
        three_img = (ThreeImgView) findViewById(R.id.three_img);  // 三图

        setNotEnable();
    }

    /**
     * Only the text fields are disabled; the image widget is left enabled.
     */
    private void setNotEnable() {
        begin_time.setEnabled(false);
        end_time.setEnabled(false);
        et_address.setEnabled(false);                         // 地点
        et_area.setEnabled(false);                              // 区域
        et_position.setEnabled(false);                       // 职位
        et_participant.setEnabled(false);                 // 参与人员
        et_bring_count.setEnabled(false);                 // 携带数量
        et_grant_count.setEnabled(false);                 // 发放数量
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

        // With no entry in the intent, the method stops after wiring the back button and the form
        // stays blank.
        info = (OnePersonOneDaySalesDailyBean.ResponseDataBean.SalesDailyInfoBean) getIntent().getSerializableExtra("salesDailyInfoBean");
        if (info == null) {
            return;
        }

        begin_time.setText(info.getStartTime()); // 开始时间
        end_time.setText(info.getEndTime());     // 结束时间
        et_address.setText(info.getAddress());   // 地点
        // Area here is read from getDomain, while the return-visit screen fills its area field
        // from getPane.
        et_area.setText(info.getDomain());       // 区域
        et_position.setText(info.getPosition()); // 职位
        et_participant.setText(info.getJoinPerson());        // 参与人员
        et_bring_count.setText(info.getCarryCount());        // 携带数量
        et_grant_count.setText(info.getReleaseCount());      // 发放数量
        // A null picture list skips the widget update entirely.
        if (info.getPicUrl() != null)
            three_img.setImgList(info.getPicUrl());
    }


}
