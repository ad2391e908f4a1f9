/*
 * A filter form that gathers a start date, an end date and three optional text fields, then hands
 * them back to the calling screen as an activity result instead of querying anything itself. The
 * date pickers are chained, so the start picker is given the chosen end date and the end picker is
 * given the current start text. initPageView must run before initPageViewListener and process,
 * because both dereference the views it looks up.
 */
package com.green.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.green.utils.NetUtil;
import com.green.utils.StringUtils;
import com.jalriro.secretary.R;
import com.milevex.OPMS.util.DatePickerUtil;
import com.milevex.OPMS.util.ToastUtil;

public class RoomCleanStatisticsScreenActivity extends BaseActivity implements View.OnClickListener {
    private RelativeLayout leftBtn;
    private TextView beginTime, endTime;
    private TextView check;
    private EditText name, no, room;

    @Override
    protected void process(Bundle savedInstanceState) {
        // Without a network the form stays open and only a toast is shown, so no result is
        // returned.
        check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!NetUtil.isNetworkAvailable()) {
                    ToastUtil.showShortToast("当前网络不可用，请检查网络情况");
                    return;
                }
                requestData();
            }
        });
    }

    private void requestData() {
        Intent intent = new Intent();
        // A date view that still shows its placeholder label counts as unset and becomes an empty
        // string.
        String beginTimeS = beginTime.getText().toString().equals("开始日期") ? "" : beginTime.getText().toString();
        String endTimeS = endTime.getText().toString().equals("结束日期") ? "" : endTime.getText().toString();
        // Both dates are required and checked in order: if the start is set but the end still
        // shows its label, only the end-date toast appears and the screen stays open.
        if (beginTimeS.equals("") || beginTimeS.isEmpty()) {
            ToastUtil.showShortToast("请输入开始日期");
        } else {
            if (endTimeS.equals("") || endTimeS.isEmpty()) {
                ToastUtil.showShortToast("请输入结束日期");
            } else {
                // The caller gets isRefresh=true plus the two dates and the trimmed name, number
                // and room texts; the text fields may be empty strings, and finish closes the
                // form.
                intent.putExtra("isRefresh", true);
                intent.putExtra("beginTime", beginTimeS);
                intent.putExtra("endTime", endTimeS);
                intent.putExtra("name", name.getText().toString().trim());
                intent.putExtra("no", no.getText().toString().trim());
                intent.putExtra("room", room.getText().toString().trim());
                setResult(RESULT_OK, intent);
                finish();
            }
        }
    }

    @Override
    protected void initPageViewListener() {
        leftBtn.setOnClickListener(this);
        beginTime.setOnClickListener(this);
        endTime.setOnClickListener(this);
    }

    @Override
    protected void initPageView() {
        leftBtn = (RelativeLayout) findViewById(R.id.leftBtn);
        beginTime = (TextView) findViewById(R.id.begin_time);
        endTime = (TextView) findViewById(R.id.end_time);
        check = (TextView) findViewById(R.id.check);

        name = (EditText) findViewById(R.id.name);
        no = (EditText) findViewById(R.id.no);
        room = (EditText) findViewById(R.id.room);
    }

    @Override
    protected void loadLayout() {
        setContentView(R.layout.activity_room_clean_statistics_screen);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.leftBtn:
                finish();
                break;
            case R.id.begin_time:
                // Here the end label is detected with contains rather than equals; once a real end
                // date is shown, the start picker is opened with that date passed in.
                String time = endTime.getText().toString().contains("结束") ? "" : endTime.getText().toString();
                if (StringUtils.isEmpty(time)) {
                    DatePickerUtil.initDatePicker1(this, beginTime);
                } else {
                    DatePickerUtil.beginDatePicker(this, beginTime, time);
                }
                break;
            case R.id.end_time:
                // The start text is passed as shown, even when it is still the placeholder label.
                String time1 = beginTime.getText().toString();
                DatePickerUtil.endDatePicker(this, endTime, time1);
                break;
        }
    }
}
