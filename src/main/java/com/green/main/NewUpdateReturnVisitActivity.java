/*
 * Shows one return-visit entry of a daily sales report as a read-only form. The entry comes from
 * the launching intent as a serializable extra under the key salesDailyInfoBean.
 * initPageViewListener looks up the views and disables the editable ones. process then fills in
 * the start and end time, area, visit content and visit result, each text with a character
 * counter, plus the picture list.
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
 * :回访
 */

public class NewUpdateReturnVisitActivity extends BaseActivity {

    private TextView begin_time;
    private TextView end_time;
    private EditText visit_result; // 回访结果
    private TextView result_characters_count; //  结果字数统计
    private EditText et_area; // 区域
    private EditText visit_content; // 回访内容
    private TextView content_characters_count; //  内容字数统计
    private ThreeImgView three_img; // 三图图片控件
    /**
     * Read from the intent in process. It stays null when the extra is absent, and then every view
     * keeps its layout default.
     */
    private OnePersonOneDaySalesDailyBean.ResponseDataBean.SalesDailyInfoBean info;

    @Override
    protected void loadLayout() {
        setContentView(R.layout.new_activity_return_visit);
    }

    /**
     * Despite its name this method looks up the views. process writes into these fields, so it can
     * only work once this method has run.
     */
    @Override
    protected void initPageViewListener() {
        begin_time = (TextView) findViewById(R.id.begin_time);
        end_time = (TextView) findViewById(R.id.end_time);
        three_img = (ThreeImgView) findViewById(R.id.three_img);
        et_area = (EditText) findViewById(R.id.et_area);
        visit_content = (EditText) findViewById(R.id.visit_content);
        content_characters_count = (TextView) findViewById(R.id.content_characters_count);
        visit_result = (EditText) findViewById(R.id.visit_result);
        result_characters_count = (TextView) findViewById(R.id.result_characters_count);

        setNotEnable();
    }

    /**
     * Disabling the inputs turns the form into a display, so saved values can be read but not
     * edited. The counters and the image widget are not touched.
     */
    private void setNotEnable() {
        begin_time.setEnabled(false);
        end_time.setEnabled(false);
        visit_content.setEnabled(false);
        visit_result.setEnabled(false);
        et_area.setEnabled(false);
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

        // The back button is wired before this check, so it still works when no entry was passed
        // and the method returns early.
        info = (OnePersonOneDaySalesDailyBean.ResponseDataBean.SalesDailyInfoBean) getIntent().getSerializableExtra("salesDailyInfoBean");
        if (info == null) {
            return;
        }

        begin_time.setText(info.getStartTime()); // 开始时间
        end_time.setText(info.getEndTime());     // 结束时间
        et_area.setText(info.getPane());   // 区域
        String returnVisitContent = info.getReturnVisitContent();
        visit_content.setText(returnVisitContent);   // 回访内容
        // The counter shows the text length against a limit of 300; content of 42 characters shows
        // "42/300".
        content_characters_count.setText(returnVisitContent.length() + "/300"); // 回访内容字数统计
        String returnVisitResult = info.getReturnVisitResult();
        visit_result.setText(returnVisitResult);   // 回访结果
        result_characters_count.setText(returnVisitResult.length() + "/300"); // 回访结果字数统计
        // Images are handed to the widget only when the picture list is present; otherwise the
        // widget stays as the layout built it.
        if (info.getPicUrl() != null)
            three_img.setImgList(info.getPicUrl());
    }


}
