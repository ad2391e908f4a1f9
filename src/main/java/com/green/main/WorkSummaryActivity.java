/*
 * Fills in a work summary: start and end time from date pickers, a "pane" chosen through a popup,
 * and free text. The right-hand texts either save (type "0", which needs only a start time) or
 * submit (type "1", which needs all four fields plus a confirmation). Both paths read the fields
 * in the same way, turning placeholder texts into empty strings, and post through request() to
 * AddWorkSummary. On success the screen returns RESULT_OK and closes. It reuses the meeting-record
 * layout and relabels its titles.
 */
package com.green.main;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jalriro.secretary.R;
import com.green.bean.CommBean;
import com.green.network.ExceptionHandle;
import com.green.network.ProgressSubscriber;
import com.green.network.RetrofitManager;
import com.green.network.SubscriberOnNextListener;
import com.green.utils.DialogUtils;
import com.green.utils.DpmsToast;
import com.green.utils.SLoginState;
import com.green.utils.StringUtils;
import com.green.utils.Utils;
import com.green.widget.PanePopupWindow;
import com.milevex.OPMS.util.DatePickerUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class WorkSummaryActivity extends BaseActivity implements View.OnClickListener {
    private TextView title;
    private TextView righttext;
    private TextView righttext1;
    private RelativeLayout leftBtn;
    private TextView beginTime;
    private TextView endTime;
    private EditText mettingContent;
    private TextView charactersCount;
    private TextView tvPane;
    /**
     * Built in initPageView around tvPane; the chosen pane is later read back from tvPane's text.
     */
    private PanePopupWindow panePopupWindow;
    private TextView contentTitle;

    @Override
    protected void process(Bundle savedInstanceState) {

    }

    @Override
    protected void initPageViewListener() {
        leftBtn.setOnClickListener(this);
        righttext.setOnClickListener(this);
        righttext1.setOnClickListener(this);
        beginTime.setOnClickListener(this);
        endTime.setOnClickListener(this);
        tvPane.setOnClickListener(this);
        mettingContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Rewritten after every edit, e.g. 25 characters show "25/300"; this only displays
                // the count and cuts nothing.
                charactersCount.setText(s.length() + "/300");
            }
        });
    }

    @Override
    protected void initPageView() {

        title = findViewById(R.id.title);
        title.setText("工作总结");
        righttext = findViewById(R.id.righttxt);
        righttext1 = findViewById(R.id.righttxt1);
        leftBtn = findViewById(R.id.leftBtn);

        tvPane = findViewById(R.id.tv_pane);

        mettingContent = findViewById(R.id.metting_content);

        charactersCount = findViewById(R.id.characters_count);

        beginTime = findViewById(R.id.begin_time);
        endTime = findViewById(R.id.end_time);

        // Must come after tvPane is found, since the popup is built with that view.
        panePopupWindow = new PanePopupWindow(this, tvPane);
        contentTitle = findViewById(R.id.content_title);
        contentTitle.setText("总结内容");
    }

    @Override
    protected void loadLayout() {
        // Shares the meeting-record layout; initPageView relabels the title and content heading.
        setContentView(R.layout.activity_metting_record);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.leftBtn:
                finish();
                break;
            case R.id.righttxt:
                saveRequest();
                break;
            case R.id.righttxt1:
                submitRequest();
                break;
            case R.id.begin_time:
                String end = "";
                // The placeholder "结束时间" counts as no end time: with no end the plain picker
                // opens, otherwise beginTimePicker also receives the chosen end.
                if (endTime.getText().toString().equals("结束时间")) {
                    end = "";
                } else {
                    end = endTime.getText().toString();
                }
                if (StringUtils.isEmpty(end)) {
                    DatePickerUtil.initDatePicker(this, beginTime);
                } else {
                    DatePickerUtil.beginTimePicker(this, beginTime, end);
                }
                break;
            case R.id.end_time:
                // The end picker always gets the begin text, which may still be the placeholder
                // "开始时间".
                String begin = beginTime.getText().toString();
                DatePickerUtil.endTimePicker(this, endTime, begin);
                break;
            case R.id.tv_pane:
                if (panePopupWindow != null) {
                    panePopupWindow.showPopupWindow(tvPane);
                }
                break;
        }
    }

    private void saveRequest() {
        String start = "";
        String end = "";
        String pane = "";
        String contentS = "";
        // Placeholder texts map to empty strings, and any pane text containing "方格" (the prompt
        // word) counts as not chosen; submitRequest repeats this exact reading.
        if (beginTime.getText().toString().equals("开始时间")) {
            start = "";
        } else {
            start = beginTime.getText().toString();
        }
        if (endTime.getText().toString().equals("结束时间")) {
            end = "";
        } else {
            end = endTime.getText().toString();
        }
        if (tvPane.getText().toString().contains("方格")) {
            pane = "";
        } else {
            pane = tvPane.getText().toString();
        }
        contentS = mettingContent.getText().toString();
        // A save needs only a start time; end, pane and content may go out as empty strings.
        if (StringUtils.isEmpty(start)) {
            Toast.makeText(WorkSummaryActivity.this, "请输入开始时间！", Toast.LENGTH_SHORT).show();
        } else {
            request(start,end,pane,contentS,"0");
        }
    }

    private void submitRequest() {
        String start = "";
        String end = "";
        String pane = "";
        String contentS = "";
        if (beginTime.getText().toString().equals("开始时间")) {
            start = "";
        } else {
            start = beginTime.getText().toString();
        }
        if (endTime.getText().toString().equals("结束时间")) {
            end = "";
        } else {
            end = endTime.getText().toString();
        }
        if (tvPane.getText().toString().contains("方格")) {
            pane = "";
        } else {
            pane = tvPane.getText().toString();
        }
        contentS = mettingContent.getText().toString();
        // Checks run in order start, end, pane, content and report only the first gap, e.g. with a
        // start but no end only "请输入结束时间！" appears.
        if (StringUtils.isEmpty(start)) {
            Toast.makeText(WorkSummaryActivity.this, "请输入开始时间！", Toast.LENGTH_SHORT).show();
        } else if (StringUtils.isEmpty(end)) {
            Toast.makeText(WorkSummaryActivity.this, "请输入结束时间！", Toast.LENGTH_SHORT).show();
        } else if (StringUtils.isEmpty(pane)) {
            Toast.makeText(WorkSummaryActivity.this, "请选择方格！", Toast.LENGTH_SHORT).show();
        } else if (StringUtils.isEmpty(contentS)) {
            Toast.makeText(WorkSummaryActivity.this, "请输入总结内容！", Toast.LENGTH_SHORT).show();
        } else {
            // The dialog warns that finishing cannot be undone; request runs only from the OK
            // listener, so dismissing sends nothing.
            Utils.showIrregularDialog(this, "完成后不可更改，确定完成？");
            // start, end, pane and contentS are reassigned above, so the anonymous listener can
            // capture only these final copies.
            String finalStart = start;
            String finalEnd = end;
            String finalPane = pane;
            String finalContentS = contentS;
            Utils.setOnAlertDialogOkListener(new Utils.OnAlertDialogOkListener() {
                @Override
                public void onAlertDialogOk() {
                    request(finalStart,finalEnd,finalPane,finalContentS,"1");
                }
            });
        }
    }

    private void request(String start,String end,String pane,String contentS,String type) {
        Map<String, String> map = new HashMap<>();
        map.put("startTime", start);
        map.put("endTime", end);
        map.put("pane", pane);
        map.put("summarizeContents", contentS);
        // userId comes from the stored login state rather than from the form.
        map.put("userId", SLoginState.getUSER_Rember_S(WorkSummaryActivity.this));
        // type separates a draft save ("0") from a final submit ("1") in one shared call.
        map.put("type", type);
        RetrofitManager.getInstance()
                .dpmsService.AddWorkSummary(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<CommBean>(new SubscriberOnNextListener<CommBean>() {
                    @Override
                    public void onNext(CommBean bean) {
                        // Result "0": the server message is toasted and RESULT_OK tells the
                        // launching screen through onActivityResult that a record was written. Any
                        // other code goes to DialogUtils.showLoginAgainDialog and the screen stays
                        // open.
                        if ("0".equals(bean.getResult())) {
                            Toast.makeText(WorkSummaryActivity.this, bean.getMessage(), Toast.LENGTH_SHORT).show();
                            setResult(RESULT_OK);
                            finish();

                        } else {
                            DialogUtils.showLoginAgainDialog(bean.getResult(), bean.getMessage(), WorkSummaryActivity.this);
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        // Network failures toast the error and keep the form so the user can
                        // retry.
                        DpmsToast.showWithCustomDuration(WorkSummaryActivity.this, e.getMessage(), Toast.LENGTH_SHORT);
                    }
                }, WorkSummaryActivity.this, map));
    }
}
