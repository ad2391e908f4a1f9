/*
 * Loads one hotel inspection report for the projectID in the launching intent, shows it, and lets
 * the user save or submit it. Control runs process → request → successResponse → showReport.
 * qcReportInfo stays null until a response with result code "1" arrives, and until then save,
 * submit and the category rows do nothing. Saving runs checkInput, then fillReport copies the form
 * into the same loaded object, which is sent back whole as JSON. Each category row opens
 * QcReportItemActivity, and the text it returns is written both to the page and to that object, so
 * a later save carries it.
 */
package com.milevex.QPMS.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.green.main.BaseActivity;
import com.green.utils.StringUtils;
import com.jalriro.secretary.R;
import com.milevex.QPMS.bean.QcReportInfo;
import com.milevex.QPMS.bean.ReturnQcReportInfo;
import com.milevex.QPMS.nethelper.VolleyRequestNethelper;
import com.milevex.QPMS.util.QpmsConstans;
import com.milevex.QPMS.util.Utils;

import java.util.HashMap;
import java.util.Map;

/**
 * 质检报告(酒店自查): 按projectID读取报告(BulidInspectionReport), 显示各项得分, 填写基本信息,
 * 各大项的整改报告在QcReportItemActivity里编写, 保存或提交整份报告(SaveInspectionReport)。
 */
public class QcReportActivity extends BaseActivity implements View.OnClickListener {

    /** 五个大项的名称和整改类型(RectificationType), 顺序与页面上的行相同 */
    protected static final String[] KINDS = {"硬件设施", "客用品", "清洁卫生", "服务质量", "基础管理"};
    /**
     * Parallel to KINDS. Index i gives the category name and its RectificationType, and also
     * selects lines[i], reportChanges[i] and row i of grandes.
     */
    protected static final String[] RECTIFICATION_TYPES = {"1", "2", "3", "4", "5"};

    protected RelativeLayout leftbtn;
    protected TextView titleTextView;
    protected Button saveBtn;
    protected Button submitBtn;
    protected TextView qchotelname;
    protected TextView hotelcode;
    protected TextView versionnum;
    protected TextView submittime;
    protected TextView qcEmployee;
    protected EditText inputName;
    protected EditText inputPhone;
    protected EditText managerName;
    protected EditText roomSum;
    protected EditText employeeSum;
    protected EditText daySum;
    protected EditText rents;
    protected EditText et_live_room;
    protected EditText et_meituan;
    protected EditText et_quna;
    protected EditText et_xiecheng;
    protected EditText et_elong;
    protected EditText et_ali;
    protected EditText et_dazhong;
    protected TextView tv_total_score;
    protected LinearLayout ll_zj;
    protected LinearLayout ll_real;
    /** 各大项一行: 应得分、实得分、得分率、达标得分、达标分数 */
    protected TextView[][] grandes = new TextView[6][5];
    /**
     * The five clickable category rows, in KINDS order. The sixth row of grandes (totals) has no
     * clickable line.
     */
    protected LinearLayout[] lines = new LinearLayout[5];
    /**
     * Rectification text for each category. It is shown on the page and copied into the intent
     * when that category's item page opens.
     */
    protected TextView[] reportChanges = new TextView[5];

    protected String projectID;
    protected String hotelCode;
    protected String userType;
    /**
     * Defaults to 0 when the intent lacks it. It is only forwarded to the item pages.
     */
    protected int projectStatus;
    /**
     * Null until a successful load. It is the object that saves edit and resend, so report fields
     * the page does not show are sent back exactly as they were loaded.
     */
    protected QcReportInfo qcReportInfo;
    /**
     * Holds whichever request was sent last, the load or a save.
     */
    protected VolleyRequestNethelper request;

    @Override
    protected void loadLayout() {
        setContentView(R.layout.qpms_qc_report_layout2);
    }

    @Override
    protected void initPageView() {
        // The intent extras can be absent. userType, when absent, is simply left out of save
        // requests.
        projectID = getIntent().getStringExtra("projectID");
        hotelCode = getIntent().getStringExtra("hotelCode");
        userType = getIntent().getStringExtra("userType");
        projectStatus = getIntent().getIntExtra("projectStatus", 0);
        leftbtn = (RelativeLayout) findViewById(R.id.leftBtn);
        titleTextView = (TextView) findViewById(R.id.title);
        titleTextView.setText("质检报告");
        saveBtn = (Button) findViewById(R.id.save);
        submitBtn = (Button) findViewById(R.id.submit);
        qchotelname = (TextView) findViewById(R.id.qchotelname);
        hotelcode = (TextView) findViewById(R.id.hotelcode);
        // The code from the intent shows immediately and is replaced by the server's value in
        // showReport.
        hotelcode.setText(hotelCode);
        versionnum = (TextView) findViewById(R.id.versionnum);
        submittime = (TextView) findViewById(R.id.submittime);
        qcEmployee = (TextView) findViewById(R.id.qcEmployee);
        inputName = (EditText) findViewById(R.id.inputName);
        inputPhone = (EditText) findViewById(R.id.inputPhone);
        managerName = (EditText) findViewById(R.id.managerName);
        roomSum = (EditText) findViewById(R.id.roomSum);
        employeeSum = (EditText) findViewById(R.id.employeeSum);
        daySum = (EditText) findViewById(R.id.daySum);
        rents = (EditText) findViewById(R.id.rents_rate);
        et_live_room = (EditText) findViewById(R.id.et_live_room);
        et_meituan = (EditText) findViewById(R.id.et_meituan);
        et_quna = (EditText) findViewById(R.id.et_quna);
        et_xiecheng = (EditText) findViewById(R.id.et_xiecheng);
        et_elong = (EditText) findViewById(R.id.et_elong);
        et_ali = (EditText) findViewById(R.id.et_ali);
        et_dazhong = (EditText) findViewById(R.id.et_dazhong);
        tv_total_score = (TextView) findViewById(R.id.tv_total_score);
        ll_zj = (LinearLayout) findViewById(R.id.ll_zj);
        ll_real = (LinearLayout) findViewById(R.id.ll_real);
        // 自查报告没有到离店和分项入口, 也不核对实际业主/店长/房数
        ll_zj.setVisibility(View.GONE);
        ll_real.setVisibility(View.GONE);
        // Row i holds the five score cells of category i, and the sixth row holds the totals.
        // Columns follow the order described on grandes.
        int[][] ids = {
                {R.id.grande11, R.id.grande12, R.id.grande13, R.id.grande14, R.id.grande15},
                {R.id.grande21, R.id.grande22, R.id.grande23, R.id.grande24, R.id.grande25},
                {R.id.grande31, R.id.grande32, R.id.grande33, R.id.grande34, R.id.grande35},
                {R.id.grande41, R.id.grande42, R.id.grande43, R.id.grande44, R.id.grande45},
                {R.id.grande51, R.id.grande52, R.id.grande53, R.id.grande54, R.id.grande55},
                {R.id.grande61, R.id.grande62, R.id.grande63, R.id.grande64, R.id.grande65}};
        for (int i = 0; i < ids.length; i++) {
            for (int j = 0; j < ids[i].length; j++) {
                grandes[i][j] = (TextView) findViewById(ids[i][j]);
            }
        }
        int[] lineIds = {R.id.two_line, R.id.three_line, R.id.four_line, R.id.five_line, R.id.six_line};
        int[] changeIds = {R.id.tv_report_change_1, R.id.tv_report_change_2, R.id.tv_report_change_3,
                R.id.tv_report_change_4, R.id.tv_report_change_5};
        // lines and reportChanges share their index with KINDS, so one loop fills both from
        // parallel id arrays.
        for (int i = 0; i < lineIds.length; i++) {
            lines[i] = (LinearLayout) findViewById(lineIds[i]);
            reportChanges[i] = (TextView) findViewById(changeIds[i]);
        }
    }

    @Override
    protected void initPageViewListener() {
        leftbtn.setOnClickListener(this);
        saveBtn.setOnClickListener(this);
        submitBtn.setOnClickListener(this);
        // All category rows share this activity as their click listener. onClick tells them apart
        // by id in its default branch.
        for (LinearLayout line : lines) {
            line.setOnClickListener(this);
        }
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        // Loading starts here, and the fields stay as laid out until the response arrives.
        request();
    }

    /**
     * 请求报告数据
     */
    protected void request() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("projectID", projectID);
        // The endpoint name is appended to QpmsConstans.URL; the only parameter is projectID.
        request = new VolleyRequestNethelper(this, QpmsConstans.URL + "BulidInspectionReport", map);
        request.setOnResponse(new VolleyRequestNethelper.OnRequestBack() {

            @Override
            public void onResponse(String result) {
                Log.i("wf", result);
                // The raw text is logged, then parsed into QcReportInfo and handed to
                // successResponse.
                successResponse(Utils.jsonResolve(result, QcReportInfo.class));
            }

            @Override
            public void onErroResponse(VolleyError error) {
                // Any Volley error shows the same network dialog. qcReportInfo is not touched, so
                // a report that was already loaded stays usable.
                Utils.showDialog(QcReportActivity.this, "网络连接不可用");
            }
        });
        request.sendRequest();
    }

    private void successResponse(QcReportInfo data) {
        // Only result code "1" counts as success. Anything else shows the server's message in a
        // dialog and leaves the page and qcReportInfo unchanged.
        if (!"1".equals(data.getResultCode())) {
            Utils.showDialog(this, data.getResultMessage());
            return;
        }
        qcReportInfo = data;
        showReport(data.getResponseContent());
    }

    /**
     * 把报告内容填到页面上
     */
    protected void showReport(QcReportInfo.ResponseContent content) {
        qchotelname.setText(content.getHotelName());
        hotelcode.setText(content.getHotelCode());
        versionnum.setText(content.getReportNo());
        submittime.setText(content.getQualityInspectionTime());
        // An empty inspector name is shown as the "--|--" placeholder.
        if (StringUtils.isEmpty(content.getTrueName())) {
            qcEmployee.setText("--|--");
        } else {
            qcEmployee.setText(content.getTrueName());
        }
        inputName.setText(content.getOwnerName());
        inputPhone.setText(content.getOwnerPhone());
        managerName.setText(content.getManagerName());
        // Numbers become text by concatenation, so a room count of 12 shows as "12" and a rate of
        // 0.8 shows as "0.8".
        roomSum.setText(content.getRoomNum() + "");
        employeeSum.setText(content.getEmployeesCount() + "");
        daySum.setText(content.getCheckInDays() + "");
        rents.setText(content.getOccupancyRate() + "");
        et_live_room.setText(content.getRoomNo());
        et_meituan.setText(content.getMeiTuanScore());
        et_quna.setText(content.getQUNAScore());
        et_xiecheng.setText(content.getCTRIPScore());
        et_elong.setText(content.getELONGScore());
        et_ali.setText(content.getAliScore());
        et_dazhong.setText(content.getDianPing());

        // Rows 0-4 follow KINDS and row 5 holds the totals. Each row lists the supposed, actual,
        // score, reference actual and reference score values, matching the five cells of
        // grandes[i].
        float[][] scores = {
                {content.getHardWareSupposedScore(), content.getHardWareActulScore(), content.getHardWareScore(),
                        content.getHardWareRefActualScore(), content.getHardWareRefScore()},
                {content.getRoomItemsSupposedScore(), content.getRoomItemsActulScore(), content.getRoomItemsScore(),
                        content.getRoomItemsRefActualScore(), content.getRoomItemsRefScore()},
                {content.getCleanSupposedScore(), content.getCleanActulScore(), content.getCleanScore(),
                        content.getCleanRefActualScore(), content.getCleanRefScore()},
                {content.getServiceSupposedScore(), content.getServiceActulScore(), content.getServiceScore(),
                        content.getServiceRefActualScore(), content.getServiceRefScore()},
                {content.getBasicManageSupposedScore(), content.getBasicManageActulScore(), content.getBasicManageScore(),
                        content.getBasicManageRefActualScore(), content.getBasicManageRefScore()},
                {content.getTotalSupposedScore(), content.getTotalActulScore(), content.getTotalScore(),
                        content.getTotalRefActualScore(), content.getTotalRefScore()}};
        for (int i = 0; i < scores.length; i++) {
            // Concatenation prints floats in full, so a supposed score of 90 shows "90.0". toItem
            // later passes these texts on exactly as displayed.
            grandes[i][0].setText(scores[i][0] + "");
            grandes[i][1].setText(scores[i][1] + "");
            // 得分率和达标分数保留两位小数
            grandes[i][2].setText(String.format("%.2f", scores[i][2]));
            grandes[i][3].setText(scores[i][3] + "");
            grandes[i][4].setText(String.format("%.2f", scores[i][4]));
        }
        // The large total repeats the third column of the totals row, with two decimals.
        tv_total_score.setText(String.format("%.2f", content.getTotalScore()));
        String[] reports = {content.getHardWareReport(), content.getRoomItemsReport(), content.getCleanReport(),
                content.getServiceReport(), content.getBasicManageReport()};
        // The report texts are ordered like KINDS, so reportChanges[i] shows category i's
        // rectification text.
        for (int i = 0; i < reports.length; i++) {
            reportChanges[i].setText(reports[i]);
        }

        // 状态4、6只能提交, 2、3、5已提交不能再改
        int state = content.getState();
        // Any other state leaves both buttons as they are.
        if (state == 4 || state == 6) {
            saveBtn.setVisibility(View.GONE);
        } else if (state == 2 || state == 3 || state == 5) {
            saveBtn.setVisibility(View.GONE);
            submitBtn.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.leftBtn:
                // Hides the keyboard of the focused view before closing; with no focused view,
                // hintKbOne does nothing.
                Utils.hintKbOne(getApplicationContext(), getCurrentFocus());
                finish();
                break;
            case R.id.save:
                // Save and submit are ignored until a report has loaded, because saveOrSubmit
                // writes into qcReportInfo.
                if (qcReportInfo == null) {
                    break;
                }
                saveOrSubmit(1);
                break;
            case R.id.submit:
                if (qcReportInfo == null) {
                    break;
                }
                // Submit asks for confirmation first. Only the positive button sends, with state
                // 2, and the dialog cannot be cancelled with the back key.
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setIcon(android.R.drawable.ic_dialog_dialer);
                builder.setTitle("提交后不可更改，确定提交吗？");
                builder.setCancelable(false);
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        saveOrSubmit(2);
                    }
                });
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.show();
                break;
            default:
                // Any other clicked view is matched against the category rows. A match opens that
                // category, but only once the report has loaded.
                for (int i = 0; i < lines.length; i++) {
                    if (v.getId() == lines[i].getId() && qcReportInfo != null) {
                        toItem(i);
                    }
                }
                break;
        }
    }

    /**
     * 打开第index个大项的整改报告, 请求码为index + 2
     */
    private void toItem(int index) {
        // The extras carry the category name and type, the five score texts as displayed, and the
        // current rectification text for editing.
        Intent intent = new Intent(this, QcReportItemActivity.class);
        intent.putExtra("kind", KINDS[index]);
        intent.putExtra("ProjectID", projectID);
        intent.putExtra("RectificationType", RECTIFICATION_TYPES[index]);
        intent.putExtra("projectStatus", projectStatus);
        intent.putExtra("supposedScore", grandes[index][0].getText().toString());
        intent.putExtra("actulScore", grandes[index][1].getText().toString());
        intent.putExtra("score", grandes[index][2].getText().toString());
        intent.putExtra("actualscore", grandes[index][3].getText().toString());
        intent.putExtra("canscore", grandes[index][4].getText().toString());
        intent.putExtra("content", reportChanges[index].getText().toString());
        // Request codes run from 2 for 硬件设施 up to 6 for 基础管理. onActivityResult subtracts 2 to find
        // the row again.
        startActivityForResult(intent, index + 2);
    }

    /**
     * 1为保存, 2为提交
     */
    private void saveOrSubmit(final int state) {
        // Validation runs first; if it fails, nothing is written into the report.
        if (!checkInput()) {
            return;
        }
        fillReport(qcReportInfo.getResponseContent());
        // The state is stored in the report itself before serialising, so the server reads 1
        // (save) or 2 (submit) inside ReportJson.
        qcReportInfo.getResponseContent().setState(state);
        // The whole ResponseContent is sent as one JSON string, including the scores and the
        // rectification texts it already holds.
        String json = new Gson().toJson(qcReportInfo.getResponseContent());
        Log.i("json", json);
        Map<String, String> params = new HashMap<String, String>();
        params.put("ReportJson", json);
        if (userType != null) {
            params.put("UserType", userType);
        }
        request = new VolleyRequestNethelper(this, QpmsConstans.URL + "SaveInspectionReport", params);
        request.setOnResponse(new VolleyRequestNethelper.OnRequestBack() {

            @Override
            public void onResponse(String result) {
                // state is captured so that doReturn can tell a save from a submit.
                doReturn(Utils.jsonResolve(result, ReturnQcReportInfo.class), state);
            }

            @Override
            public void onErroResponse(VolleyError error) {
                Utils.showDialog(QcReportActivity.this, "网络连接不可用");
            }
        });
        request.sendRequest();
    }

    /**
     * 按表单顺序检查必填项, 第一个不合格的提示后返回false
     */
    protected boolean checkInput() {
        // Pairs of field text and prompt, checked top to bottom. For example, with the owner name
        // filled but the phone empty, the user sees only "请输入业主手机".
        String[][] required = {
                {inputName.getText().toString(), "请输入业主姓名"},
                {inputPhone.getText().toString(), "请输入业主手机"},
                {managerName.getText().toString(), "请输入店长姓名"},
                {roomSum.getText().toString(), "请输入房间数"},
                {employeeSum.getText().toString(), "请输入员工人数"},
                {daySum.getText().toString(), "请输入入住天数"},
                {rents.getText().toString(), "请输入出租率"}};
        for (String[] item : required) {
            if (StringUtils.isEmpty(item[0])) {
                Toast.makeText(this, item[1], Toast.LENGTH_SHORT).show();
                return false;
            }
        }
        // The rate is parsed as a float. A negative value such as -5 is rejected, while 0 passes.
        if (Float.parseFloat(rents.getText().toString()) < 0) {
            Toast.makeText(this, "出租率的范围只能大于0", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /**
     * 把页面上的输入写回报告
     */
    protected void fillReport(QcReportInfo.ResponseContent content) {
        // Only the editable fields are written; every other report field keeps the value loaded
        // from the server.
        content.setOwnerName(inputName.getText().toString());
        content.setOwnerPhone(inputPhone.getText().toString());
        content.setManagerName(managerName.getText().toString());
        // Counts are parsed as int and the rate as float. checkInput has already made sure these
        // fields are not empty.
        content.setRoomNum(Integer.parseInt(roomSum.getText().toString()));
        content.setEmployeesCount(Integer.parseInt(employeeSum.getText().toString()));
        content.setCheckInDays(Integer.parseInt(daySum.getText().toString()));
        content.setOccupancyRate(Float.parseFloat(rents.getText().toString()));
        content.setRoomNo(et_live_room.getText().toString());
        content.setMeiTuanScore(et_meituan.getText().toString());
        content.setQUNAScore(et_quna.getText().toString());
        content.setCTRIPScore(et_xiecheng.getText().toString());
        content.setELONGScore(et_elong.getText().toString());
        content.setAliScore(et_ali.getText().toString());
        content.setDianPing(et_dazhong.getText().toString());
    }

    private void doReturn(ReturnQcReportInfo data, int state) {
        // A result other than "1" shows the server's message as a toast. The buttons and the
        // activity result stay as they were.
        if (!"1".equals(data.getResultCode())) {
            Toast.makeText(this, data.getResultMessage(), Toast.LENGTH_SHORT).show();
            return;
        }
        if (state == 1) {
            Toast.makeText(this, "保存成功", Toast.LENGTH_SHORT).show();
        } else {
            // 提交成功后不能再改, 并告诉上一页报告已提交
            saveBtn.setVisibility(View.GONE);
            submitBtn.setVisibility(View.GONE);
            Toast.makeText(this, data.getResultMessage(), Toast.LENGTH_SHORT).show();
            // Result code 2 with the extra news=1 reaches the launching page when this one closes;
            // the activity itself stays open.
            Intent intent = new Intent();
            intent.putExtra("news", 1);
            setResult(2, intent);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 整改报告页保存后返回1和新的内容
        int index = requestCode - 2;
        // Cancellations, unknown request codes and the case with no loaded report are ignored. For
        // example, request code 4 with result 1 gives index 2, which is 清洁卫生.
        if (resultCode != 1 || data == null || index < 0 || index >= KINDS.length || qcReportInfo == null) {
            return;
        }
        String content = data.getStringExtra("content");
        // The text goes both onto the page and into the loaded report, so the next save or submit
        // sends it.
        reportChanges[index].setText(content);
        QcReportInfo.ResponseContent report = qcReportInfo.getResponseContent();
        switch (index) {
            case 0:
                report.setHardWareReport(content);
                break;
            case 1:
                report.setRoomItemsReport(content);
                break;
            case 2:
                report.setCleanReport(content);
                break;
            case 3:
                report.setServiceReport(content);
                break;
            // After the bounds check, only index 4 (基础管理) reaches this branch.
            default:
                report.setBasicManageReport(content);
                break;
        }
    }
}
