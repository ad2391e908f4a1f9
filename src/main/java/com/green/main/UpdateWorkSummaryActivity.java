/*
 * Shows one work-summary record passed in the launching Intent and lets the user edit its start
 * time, end time, pane and summary text. The changes go to the server either as a save or as a
 * final submission. initPageView binds the views, and process then fills them from the record and
 * decides whether they can be edited, so process depends on the views already being found. The two
 * title-bar texts lead to saveRequest and submitRequest, which read the views back, turn prompt
 * texts into empty strings, validate, and call request with type "0" or "1". On a success result
 * the activity returns RESULT_OK and closes.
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

public class UpdateWorkSummaryActivity extends BaseActivity implements View.OnClickListener{

    private TextView title;
    private TextView righttext, righttext1;
    private RelativeLayout leftBtn;
    private RelativeLayout rightBtn;
    private TextView contentTitle;

    private EditText mettingContent;
    private TextView charactersCount;
    private TextView beginTime;
    private TextView endTime;
    private TextView tvPane;
    /**
     * Popup created in initPageView with tvPane as its target view, and shown when the pane field
     * is clicked.
     */
    private PanePopupWindow panePopupWindow;
    /**
     * Identifier of the record being edited. It stays null when no record was passed, and it is
     * sent as the id parameter of every request.
     */
    private String id;

    @Override
    protected void loadLayout() {
        setContentView(R.layout.activity_metting_record);
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        // The record arrives as a Serializable extra under this key. When it is absent, every
        // field keeps its layout default.
        DailyNewBean.SalesDailyInfo info = (DailyNewBean.SalesDailyInfo) getIntent().getSerializableExtra("SalesDailyInfo");
        if (info!=null){
            id=info.getID();
            beginTime.setText(info.getStartTime());
            endTime.setText(info.getEndTime());
            tvPane.setText(info.getPane());
            String contents = info.getSummarizeContents();
            mettingContent.setText(contents);
            // The counter shows the length over a fixed limit of 300, so 42 characters gives
            // "42/300". The text watcher keeps it current after later edits.
            charactersCount.setText(contents.length()+"/300");
        }

        // A value of "1" here marks the record as already submitted.
        String isSubmit=getIntent().getStringExtra("IsSubmit");

        // Editable only when not yet submitted and the record status is "1"
        String status = info != null ? info.getStatus() : null;
        // A missing record gives a null status, which falls into the locked branch, as does any
        // status other than "1". Locking hides rightBtn, makes the time and pane views unclickable
        // and disables the text field.
        if (!"1".equals(isSubmit)){
            if ("1".equals(status)){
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
        }else {
            rightBtn.setVisibility(View.GONE);
            tvPane.setClickable(false);
            beginTime.setClickable(false);
            endTime.setClickable(false);
            mettingContent.setEnabled(false);
        }


    }

    @Override
    protected void initPageViewListener() {
        // Every click is routed through onClick, which dispatches by view id.
        leftBtn.setOnClickListener(this);
        righttext.setOnClickListener(this);
        righttext1.setOnClickListener(this);
        beginTime.setOnClickListener(this);
        endTime.setOnClickListener(this);
        tvPane.setOnClickListener(this);

        // Only afterTextChanged does any work: it rewrites the counter from the current length
        // after each edit.
        mettingContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                charactersCount.setText(s.length()+"/300");
            }
        });
    }


    @Override
    protected void initPageView() {
        title = (TextView) findViewById(R.id.title);
        title.setText("工作总结");
        righttext = (TextView) findViewById(R.id.righttxt);
        righttext1 = (TextView) findViewById(R.id.righttxt1);
        leftBtn = (RelativeLayout) findViewById(R.id.leftBtn);
        tvPane = (TextView) findViewById(R.id.tv_pane);
        panePopupWindow = new PanePopupWindow(this,tvPane );
        rightBtn = (RelativeLayout) findViewById(R.id.rightBtn);
        mettingContent = (EditText) findViewById(R.id.metting_content);
        charactersCount = (TextView) findViewById(R.id.characters_count);
        beginTime = (TextView) findViewById(R.id.begin_time);
        endTime = (TextView) findViewById(R.id.end_time);

        contentTitle = (TextView) findViewById(R.id.content_title);
        contentTitle.setText("总结内容");


    }


    @Override
    public void onClick(View view) {
        switch (view.getId()){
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
                // While the end field still shows its prompt text, it counts as empty and the
                // plain date picker is used. Otherwise beginTimePicker is also given the chosen
                // end time.
                String endTime;
                if (this.endTime.getText().toString().equals("结束时间")){
                    endTime="";
                }else {
                    endTime=this.endTime.getText().toString();
                }
                if (StringUtils.isEmpty(endTime)){
                    DatePickerUtil.initDatePicker(this,beginTime);
                }else {
                    DatePickerUtil.beginTimePicker(this,beginTime,endTime);
                }
                break;
            case R.id.end_time:
                // The end picker always receives the begin field's current text, which may still
                // be its prompt text.
                String beginTime = this.beginTime.getText().toString();
             DatePickerUtil.endTimePicker(this,this.endTime,beginTime);
                break;
            case R.id.tv_pane:
                if (panePopupWindow!=null){
                    panePopupWindow.showPopupWindow(tvPane);
                }
                break;
        }
    }

    /**
     * Saving keeps a draft. Only a start time is required, and the end time, pane and content may
     * be sent empty, with type "0".
     */
    private void saveRequest() {
        String begintime;
        // Prompt texts are mapped to empty strings so they are never sent as values. For the pane,
        // any text containing the pane prompt word counts as unset.
        if (beginTime.getText().toString().equals("开始时间")){
            begintime="";
        }else {
            begintime=beginTime.getText().toString();
        }
        String endtime;
        if (endTime.getText().toString().equals("结束时间")){
            endtime="";
        }else {
            endtime=endTime.getText().toString();
        }
        String pane;
        if(tvPane.getText().toString().contains("方格")){
            pane="";
        }else {
            pane=tvPane.getText().toString();
        }
        String mettingcontent = mettingContent.getText().toString();
        if (StringUtils.isEmpty(begintime)){
            Toast.makeText(this, "请输入开始时间！", Toast.LENGTH_SHORT).show();
        }else {
                request(begintime,endtime,pane,mettingcontent,"0");
        }
    }

    /**
     * Submission requires all four values. The checks run in the order start, end, pane, content,
     * and only the first missing one is reported.
     */
    private void submitRequest() {
        String begintime;
        if (beginTime.getText().toString().equals("开始时间")){
            begintime="";
        }else {
            begintime=beginTime.getText().toString();
        }
        String endtime;
        if (endTime.getText().toString().equals("结束时间")){
            endtime="";
        }else {
            endtime=endTime.getText().toString();
        }
        String pane;
        if(tvPane.getText().toString().contains("方格")){
            pane="";
        }else {
            pane=tvPane.getText().toString();
        }
        String mettingcontent = mettingContent.getText().toString();
        if (StringUtils.isEmpty(begintime)){
            Toast.makeText(this, "请输入开始时间！", Toast.LENGTH_SHORT).show();
        }else if (StringUtils.isEmpty(endtime)){
            Toast.makeText(this, "请输入结束时间！", Toast.LENGTH_SHORT).show();
        }else if (StringUtils.isEmpty(pane)){
            Toast.makeText(this, "请选择方格！", Toast.LENGTH_SHORT).show();
        }else if (StringUtils.isEmpty(mettingcontent)){
            Toast.makeText(this, "请输入总结内容！", Toast.LENGTH_SHORT).show();
        }else {

            // The request is sent only from the OK listener registered through Utils after the
            // dialog is shown, so a confirmation that is not accepted sends nothing.
            Utils.showIrregularDialog(this,"完成后不可更改，确定完成？");
            // Effectively final copies let the anonymous listener capture the two time values.
            String finalBegintime = begintime;
            String finalEndtime = endtime;
            Utils.setOnAlertDialogOkListener(new Utils.OnAlertDialogOkListener() {
                @Override
                public void onAlertDialogOk() {
                    request(finalBegintime,finalEndtime,pane,mettingcontent,"1");
                }
            });
        }
    }

    /**
     * Builds the ModifyWorkSummary parameters from the given values, the stored id and the
     * remembered user id. The type is "0" from saveRequest and "1" from submitRequest. The call
     * runs on an IO thread and its reply is handled on the main thread.
     */
    private void request(String begintime,String endtime,String pane,String mettingcontent,String type) {
        final Map<String, String> params = new HashMap<>();
        params.put("id", id);
        params.put("startTime", begintime);
        params.put("endTime", endtime);
        params.put("pane", pane);
        params.put("summarizeContents", mettingcontent);
        params.put("userId", SLoginState.getUSER_Rember_S(this));
        params.put("type", type);
        RetrofitManager.getInstance().dpmsService.ModifyWorkSummary(params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber(new SubscriberOnNextListener<CommBean>() {
                    @Override
                    public void onNext(CommBean response) {
                        // A result of "0" is success: the server message is shown, RESULT_OK is
                        // returned to the caller and the screen closes. Any other result code is
                        // passed with its message to DialogUtils.showLoginAgainDialog.
                        if("0".equals(response.getResult())){
                            Toast.makeText(UpdateWorkSummaryActivity.this, response.getMessage(),Toast.LENGTH_SHORT).show();
                            setResult(RESULT_OK);
                            finish();
                        }else{
                            DialogUtils.showLoginAgainDialog(response.getResult(),response.getMessage(),UpdateWorkSummaryActivity.this);
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        // Failures only show a toast. The screen stays open with its inputs
                        // intact, so the user can try again.
                        DpmsToast.showWithCustomDuration(UpdateWorkSummaryActivity.this,e.getMessage(),Toast.LENGTH_SHORT);
                    }
                }, this,params));
    }
}
