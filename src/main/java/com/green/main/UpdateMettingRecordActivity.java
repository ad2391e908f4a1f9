/*
 * Edits one meeting record passed in through the intent as a serialized sales daily entry, showing
 * its start time, end time, pane and summary, and letting the user change them when allowed.
 * process fills views that initPageView binds, so those views must be found before process runs;
 * process also decides whether the record is editable. Clicks go through onClick to the date
 * pickers, the pane popup, or the save and submit paths. Both paths read the views, treat
 * placeholder texts as empty and end in request, which posts the fields with type "0" for save or
 * "1" for submit and closes the screen with RESULT_OK once the server reports success.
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

import com.google.zxing.R;
import com.green.bean.CommBean;
import com.green.bean.DailyNewBean;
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

public class UpdateMettingRecordActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Server id of the record being edited, set in process from the intent extra and sent as "id"
     * by every request; it stays null when no record was passed.
     */
    private String id;
    private TextView beginTime, endTime, charactersCount, tvPane;
    private TextView title, righttext, righttext1;
    private RelativeLayout leftBtn, rightBtn;
    private EditText mettingContent;
    /**
     * Pane chooser bound to tvPane, built once in initPageView and shown from onClick.
     */
    private PanePopupWindow panePopupWindow;
    @Override
    protected void process(Bundle savedInstanceState) {
        // The caller passes the record under the key "SalesDailyInfo"; its values become the
        // initial texts that the save and submit paths later read back.
        DailyNewBean.SalesDailyInfo salesDailyInfo = (DailyNewBean.SalesDailyInfo) getIntent().getSerializableExtra("SalesDailyInfo");
        if (salesDailyInfo!=null) {
            id=salesDailyInfo.getID();
            beginTime.setText(salesDailyInfo.getStartTime());
            endTime.setText(salesDailyInfo.getEndTime());
            tvPane.setText(salesDailyInfo.getPane());

            String s = salesDailyInfo.getMeetingSummary();
            if (s == null) {
                s = "";
            }
            mettingContent.setText(s);
            // The counter shows length over 300, e.g. a 12-character summary gives "12/300"; a
            // null summary is turned into "" first so the counter reads "0/300".
            charactersCount.setText(s.length()+"/300");
        }
        // Editing is unlocked only when the caller did not pass IsSubmit as "1" and the record
        // status is "1"; otherwise the action bar is hidden and the time, pane and content views
        // are locked, so the record is read-only.
        String IsSubmit = getIntent().getStringExtra("IsSubmit");
        String status = salesDailyInfo.getStatus();
        if (!"1".equals(IsSubmit)&&status.equals("1")){
            rightBtn.setVisibility(View.VISIBLE);
            tvPane.setClickable(true);
            beginTime.setClickable(true);
            endTime.setClickable(true);
            mettingContent.setEnabled(true);
        }else {
            rightBtn.setVisibility(View.GONE);
            tvPane.setClickable(false);
            beginTime.setClickable(false);
            endTime.setClickable(false);
            mettingContent.setEnabled(false);
        }
    }

    @Override
    protected void loadLayout() {
        setContentView(com.jalriro.secretary.R.layout.activity_metting_record);
    }

    @Override
    protected void initPageView() {
        title = (TextView) findViewById(R.id.title);
        title.setText("会议");
        righttext = (TextView) findViewById(com.jalriro.secretary.R.id.righttxt);
        righttext1 = (TextView) findViewById(com.jalriro.secretary.R.id.righttxt1);
        leftBtn = (RelativeLayout) findViewById(com.jalriro.secretary.R.id.leftBtn);
        rightBtn= (RelativeLayout)findViewById(com.jalriro.secretary.R.id.rightBtn);
        mettingContent = (EditText) findViewById(com.jalriro.secretary.R.id.metting_content);
        charactersCount = (TextView) findViewById(com.jalriro.secretary.R.id.characters_count);
        beginTime = (TextView) findViewById(com.jalriro.secretary.R.id.begin_time);
        endTime = (TextView) findViewById(com.jalriro.secretary.R.id.end_time);
        tvPane = (TextView) findViewById(com.jalriro.secretary.R.id.tv_pane);
        //生成方格窗口对象
        panePopupWindow = new PanePopupWindow(this,tvPane);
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
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Keeps the counter in the same "n/300" format as process on each edit; the count
                // is only displayed here, not checked.
                charactersCount.setText(editable.length()+"/300");
            }
        });

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case com.jalriro.secretary.R.id.leftBtn:
                finish();
                break;
            case com.jalriro.secretary.R.id.righttxt:  //保存
                saveRequest();
                break;
            case com.jalriro.secretary.R.id.righttxt1:  //提交
                submitRequest();
                break;

            case com.jalriro.secretary.R.id.begin_time:

                String etTime = "";
                // The text "结束时间" is the placeholder for no end time, so it is mapped to an empty
                // string and an unbounded picker is used.
                if (!endTime.getText().toString().equals("结束时间")) {
                    etTime = endTime.getText().toString();
                }
                if (StringUtils.isEmpty(etTime)) {  //结束时间为空 选择开始时间
                    DatePickerUtil.initDatePicker(this, beginTime);
                } else {   //结束时间不为空时选择开始时间要小于结束时间
                    DatePickerUtil.beginTimePicker(this, beginTime, etTime);
                }
                break;

            case com.jalriro.secretary.R.id.end_time:
                // The start text is passed as shown, whether a chosen date or its placeholder, to
                // bound the end date picker.
                String stTime = beginTime.getText().toString();

                DatePickerUtil.endTimePicker(this, endTime, stTime);

                break;

            case  com.jalriro.secretary.R.id.tv_pane:
                if(panePopupWindow != null) {
                    //显示窗口
                    panePopupWindow.showPopupWindow(tvPane);
                }
                break;
        }
    }

    /**
     * Saves a draft with type "0": only a start time is required, and end time, pane and content
     * may be sent as empty strings.
     */
    private void saveRequest() {
        String begTime = "";
        String et = "";
        String paneS = "";
        if (!beginTime.getText().toString().equals("开始时间")) {
            begTime = beginTime.getText().toString();
        }
        if (!endTime.getText().toString().equals("结束时间")) {
            et = endTime.getText().toString();
        }
        // Any pane text containing "方格" counts as no pane chosen, so paneS stays empty.
        if (!tvPane.getText().toString().contains("方格")) {
            paneS = tvPane.getText().toString();
        }
        String contentS = mettingContent.getText().toString();
        if (StringUtils.isEmpty(begTime)){
            Toast.makeText(this, "请输入开始时间！", Toast.LENGTH_SHORT).show();
        }else{
            request(begTime,et,paneS,contentS,"0");
        }
    }
    /**
     * Submits with type "1": start time, end time, pane and content are checked in that order and
     * only the first missing one is reported, after which the user must confirm before anything is
     * sent.
     */
    private void submitRequest() {
        String begTime = "";
        String et = "";
        String paneS = "";
        if (!beginTime.getText().toString().equals("开始时间")) {
            begTime = beginTime.getText().toString();
        }
        if (!endTime.getText().toString().equals("结束时间")) {
            et = endTime.getText().toString();
        }
        if (!tvPane.getText().toString().contains("方格")) {
            paneS = tvPane.getText().toString();
        }
        String contentS = mettingContent.getText().toString();
        if (StringUtils.isEmpty(begTime)){
            Toast.makeText(this, "请输入开始时间！", Toast.LENGTH_SHORT).show();
        }else if (StringUtils.isEmpty(et)) {
            Toast.makeText(this, "请输入结束时间！", Toast.LENGTH_SHORT).show();
        }else if (StringUtils.isEmpty(paneS)) {
            Toast.makeText(this, "请选择方格！", Toast.LENGTH_SHORT).show();
        }else if (StringUtils.isEmpty(contentS)) {
            Toast.makeText(this, "请输入会议纪要！", Toast.LENGTH_SHORT).show();
        }else{
            Utils.showIrregularDialog(UpdateMettingRecordActivity.this,"完成后不可更改，确定完成？");
            // Copies are needed because begTime, et and paneS are reassigned above, so they are
            // not effectively final and the anonymous listener could not capture them.
            String beginTimeS = begTime;
            String endTimeS = et;
            String paneValue = paneS;
            // The send happens only inside the OK callback, so dismissing the confirmation leaves
            // the record unchanged.
            Utils.setOnAlertDialogOkListener(new Utils.OnAlertDialogOkListener() {
                @Override
                public void onAlertDialogOk() {
                    request(beginTimeS,endTimeS,paneValue,contentS,"1");
                }
            });
        }
    }

    /**
     * Builds the form fields the server expects, adding the stored user id from SLoginState, and
     * sends them with ModifyMinutes.
     */
    private void request(String begTime, String et, String paneS, String contentS,String type) {
        Map<String, String> map = new HashMap<>();
        map.put("id",id);
        map.put("startTime",begTime);
        map.put("endTime",et);
        map.put("pane",paneS);
        map.put("meetingSummary",contentS);
        map.put("userId",SLoginState.getUSER_Rember_S(this));
        map.put("type",type);
        // The call runs on the io scheduler and delivers on the main thread, which is needed
        // because the callbacks show toasts and finish the activity; ProgressSubscriber is also
        // handed the activity and the map.
        RetrofitManager.getInstance().dpmsService
                .ModifyMinutes(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber(new SubscriberOnNextListener<CommBean>() {
                    @Override
                    public void onNext(CommBean commBean) {
                        // A result of "0" means success: the server message is toasted and
                        // RESULT_OK is set before finishing so the caller can tell the record
                        // changed.
                        if ("0".equals(commBean.getResult())) {
                            Toast.makeText(UpdateMettingRecordActivity.this, commBean.getMessage(), Toast.LENGTH_SHORT).show();
                            setResult(RESULT_OK);
                            finish();
                        } else {
                            // Any other result code is passed with its message to
                            // showLoginAgainDialog and the screen stays open.
                            DialogUtils.showLoginAgainDialog(commBean.getResult(), commBean.getMessage(), UpdateMettingRecordActivity.this);
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        // Request errors are shown as a short toast, leaving all fields in place
                        // so the user can retry.
                        DpmsToast.showWithCustomDuration(UpdateMettingRecordActivity.this, e.getMessage(), Toast.LENGTH_SHORT);
                    }
                }, this,map));
    }
}
