/*
 * Walks the inspection-report review flow screen by screen against CompanyServer. Each step
 * registers the JSON answer for a URL under OpmsConstans.URL, builds the next activity from the
 * intent the previous screen started, and idles until the reply shows. It then asserts on the
 * fields of the recorded request. Screens hand data along through intent extras and through the
 * static OpmsConstans.state, which list clicks set and some tests set by hand. setUp starts the
 * server, empties the static Bimp.tempSelectBitmap and saves a reviewer login, so each test begins
 * from the same shared state; tearDown stops the server.
 */
package com.milevex.OPMS.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.jalriro.secretary.R;
import com.jalriro.secretary.testing.Robo;
import com.milevex.OPMS.util.Bimp;
import com.milevex.OPMS.util.LoginState;
import com.milevex.OPMS.util.OpmsConstans;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.server.CompanyServer;

/** 审核 — approve subordinates' reports, and fix and resubmit a rejected one. */
@RunWith(RobolectricTestRunner.class)
public class ApproveReportTest {

    /**
     * A short prefix, so each endpoint reads as O plus the method name the server is asked for.
     */
    private static final String O = OpmsConstans.URL;
    /**
     * One list row shared by both list tests: RecoredID becomes the recordID extra, TrueName fills
     * the name cell and CheckRemark fills the checkidea cell.
     */
    private static final String ROW = "{\"RecoredID\":\"501\",\"ProjectID\":\"11\",\"HotelCode\":\"1201\",\"HotelName\":\"格林豪泰南京路店\","
            + "\"TrueName\":\"王巡店\",\"SubmitTime\":\"2024-05-03\",\"CheckTime\":\"2024-05-04\",\"CheckPeopleName\":\"李督导\",\"CheckRemark\":\"照片不清楚\"}";
    /**
     * A report reply with two slots: the first %d is State, and the second is the TrackID of the
     * type-1003 tracking, where 0 means no franchisee photo and 71 means one is present.
     * TotalScore 0.9 is shown as "90.00".
     */
    private static final String REPORT = "{\"resultCode\":\"1\",\"responseContent\":{\"ProjectID\":11,\"HotelCode\":\"1201\",\"HotelName\":\"格林豪泰南京路店\","
            + "\"RoomNum\":\"80\",\"ActualRoomNum\":80,\"State\":%d,\"TotalScore\":0.9,\"ArriveTime\":\"2024-05-01 09:00\",\"LeaveTime\":\"2024-05-01 11:00\","
            + "\"Trackings\":[{\"Type\":1003,\"TrackID\":%d},{\"Type\":1005,\"TrackID\":72}]}}";

    @Before
    public void setUp() {
        CompanyServer.start();
        // This list is static and kept across tests; it is cleared so every test starts with no
        // picked photos.
        Bimp.tempSelectBitmap.clear();
        Activity a = Robo.login("10001");
        // These LoginState values reappear in requests: UserId as userid, TrueName as
        // checkUserTrueName and OperationPermission as isOperationPermission.
        LoginState.setUSER_UserId(a, "u01");
        LoginState.setUSER_TrueName(a, "李督导");
        LoginState.setUSER_OperationPermission(a, "true");
        // Answered with an empty list for every test, so any screen that asks for it gets a valid
        // reply.
        CompanyServer.answer(O + "GetHistoryInspectionReportMaxTaskIssue", "{\"resultCode\":\"1\",\"responseContent\":{\"maxTaskItemsList\":[]}}");
    }

    @After
    public void tearDown() {
        CompanyServer.shutdown();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void reviewerPassesOrRejectsAReport() {
        CheckActivity check = Robolectric.buildActivity(CheckActivity.class).setup().get();
        check.findViewById(R.id.check).performClick();
        // The 审核 button opens the reviewer's list.
        assertEquals(CheckQeportActivity.class.getName(), shadowOf(check).getNextStartedActivity().getComponent().getClassName());

        CompanyServer.answer(O + "ReportCheckList", "{\"resultCode\":\"1\",\"totalCount\":1,\"responseContent\":[" + ROW + "]}");
        CheckQeportActivity reports = Robolectric.buildActivity(CheckQeportActivity.class).setup().get();
        ListView list = reports.findViewById(R.id.listview);
        // Waiting for the adapter means waiting until the list reply has been handled.
        Robo.idleUntil(() -> list.getAdapter() != null);
        assertEquals("true", CompanyServer.lastCall(O + "ReportCheckList").fields.get("isOperationPermission"));
        assertEquals("u01", CompanyServer.lastCall(O + "ReportCheckList").fields.get("userid"));
        assertEquals("王巡店", ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.name)).getText().toString());
        list.performItemClick(null, 0, 0);
        Intent open = shadowOf(reports).getNextStartedActivity();
        assertEquals(CheckSearchReportActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("501", open.getStringExtra("recordID"));
        // Clicking a row in the reviewer list leaves the static OpmsConstans.state at 3.
        assertEquals(3, OpmsConstans.state);

        // State 3, with the photo tracking present (TrackID 71).
        CompanyServer.answer(O + "BulidInspectionReport", String.format(REPORT, 3, 71));
        CheckSearchReportActivity report = Robolectric.buildActivity(CheckSearchReportActivity.class, open).setup().get();
        // The hotel line joins HotelCode and HotelName with a dash, and waiting for it means
        // waiting for the report reply.
        Robo.idleUntil(() -> text(report, R.id.qchotelname).equals("1201-格林豪泰南京路店"));
        assertEquals("11", CompanyServer.lastCall(O + "BulidInspectionReport").fields.get("projectID"));
        // 0.9 × 100, shown with two decimals.
        assertEquals("90.00", text(report, R.id.grande63));
        assertEquals("已上传", text(report, R.id.tv_trader_status));

        // a rejection needs a reason
        report.findViewById(R.id.rb_reject).performClick();
        // Pressing with the reject choice and no remark shows an alert and sends nothing, so
        // lastCall stays null.
        report.findViewById(R.id.checkbtn).performClick();
        assertEquals("审核内容不能为空", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertNull(CompanyServer.lastCall(O + "CheckReport"));

        CompanyServer.answer(O + "CheckReport", "{\"resultCode\":\"1\",\"resultMessage\":\"\"}");
        ((EditText) report.findViewById(R.id.checkcontent)).setText("照片不清楚");
        // With a remark, the rejection goes out as isPass "false", and the screen finishes and
        // returns to the reviewer list.
        report.findViewById(R.id.checkbtn).performClick();
        Robo.idleUntil(report::isFinishing);
        assertEquals("false", CompanyServer.lastCall(O + "CheckReport").fields.get("isPass"));
        assertEquals("照片不清楚", CompanyServer.lastCall(O + "CheckReport").fields.get("checkRemark"));
        assertEquals("李督导", CompanyServer.lastCall(O + "CheckReport").fields.get("checkUserTrueName"));
        assertEquals(CheckQeportActivity.class.getName(), shadowOf(report).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void rejectedReportIsFixedAndResubmitted() {
        // A rejected report in the submitter's own list: the same row, carrying its reviewer
        // remark.
        CompanyServer.answer(O + "GetMyNOPassReportList", "{\"resultCode\":\"1\",\"totalCount\":1,\"responseContent\":[" + ROW + "]}");
        MyCheckQeportActivity mine = Robolectric.buildActivity(MyCheckQeportActivity.class).setup().get();
        ListView list = mine.findViewById(R.id.listview);
        Robo.idleUntil(() -> list.getAdapter() != null);
        assertEquals("照片不清楚", ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.checkidea)).getText().toString());
        list.performItemClick(null, 0, 0);
        Intent open = shadowOf(mine).getNextStartedActivity();
        assertEquals(CheckQcReportActivity.class.getName(), open.getComponent().getClassName());
        // This list leaves state at 5, unlike the reviewer list's 3.
        assertEquals(5, OpmsConstans.state);

        // TrackID 0 for tracking 1003 means there is no franchisee photo yet.
        CompanyServer.answer(O + "BulidInspectionReport", String.format(REPORT, 5, 0));
        CheckQcReportActivity report = Robolectric.buildActivity(CheckQcReportActivity.class, open).setup().get();
        Robo.idleUntil(() -> text(report, R.id.qchotelname).equals("1201-格林豪泰南京路店"));
        // righttxt2 opens scoring with againsubmit "true", the extra QcGradeActivity is given in
        // scoresAndItemNotesAreSaved.
        report.findViewById(R.id.righttxt2).performClick();
        Intent grade = shadowOf(report).getNextStartedActivity();
        assertEquals(QcGradeActivity.class.getName(), grade.getComponent().getClassName());
        assertEquals("true", grade.getStringExtra("againsubmit"));

        // submitting needs the franchisee photo (tracking 1003 has none yet)
        report.findViewById(R.id.submit).performClick();
        // The first press only asks for confirmation; the photo check runs after the positive
        // button.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Robo.idleUntil(() -> "请添加加盟商合影".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(CompanyServer.lastCall(O + "SaveInspectionReport"));
    }

    @Test
    public void resubmittedReportGoesBackToTheList() {
        // The same report, but with the photo tracking present, so the save goes through.
        CompanyServer.answer(O + "BulidInspectionReport", String.format(REPORT, 5, 71));
        CompanyServer.answer(O + "SaveInspectionReport", "{\"resultCode\":\"1\",\"resultMessage\":\"\"}");
        // The extras are built by hand here rather than taken from a list click.
        Intent open = new Intent().putExtra("projectID", "11").putExtra("hotelCode", "1201");
        CheckQcReportActivity report = Robolectric.buildActivity(CheckQcReportActivity.class, open).setup().get();
        Robo.idleUntil(() -> text(report, R.id.qchotelname).equals("1201-格林豪泰南京路店"));
        ((EditText) report.findViewById(R.id.et_visiter)).setText("店长");
        // The visitor typed above is saved as Communicatee in ReportJson, and the saved State is 2
        // even though the report loaded with 5.
        report.findViewById(R.id.submit).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Robo.idleUntil(report::isFinishing);
        String json = CompanyServer.lastCall(O + "SaveInspectionReport").fields.get("ReportJson");
        // json is the assertion message, so a failure prints the whole saved JSON.
        assertTrue(json, json.contains("\"Communicatee\":\"店长\"") && json.contains("\"State\":2"));
        // A successful resubmit returns to the submitter's own list.
        assertEquals(MyCheckQeportActivity.class.getName(), shadowOf(report).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void scoresAndItemNotesAreSaved() {
        // Set by hand because the grade screen is opened directly rather than from a list.
        OpmsConstans.state = 5;
        CompanyServer.answer(O + "GetAllMaxTasks_Page", "{\"resultCode\":\"1\",\"totalCount\":1,\"responseContent\":[{\"MaxTaskID\":31,\"SubjectName\":\"前台服务\",\"InspectState\":2}]}");
        // The keys are as the grade screen takes them: projectId here, unlike the report screens'
        // projectID.
        Intent in = new Intent().putExtra("projectId", "11").putExtra("hotelCode", "1201").putExtra("againsubmit", "true");
        QcGradeActivity grade = Robolectric.buildActivity(QcGradeActivity.class, in).setup().get();
        ListView subjects = grade.findViewById(R.id.task_list);
        Robo.idleUntil(() -> subjects.getAdapter() != null);
        assertEquals("前台服务", ((TextView) subjects.getAdapter().getView(0, null, subjects).findViewById(R.id.projectName)).getText().toString());
        subjects.performItemClick(null, 0, 0);
        Intent items = shadowOf(grade).getNextStartedActivity();
        assertEquals(RatedItemActivity.class.getName(), items.getComponent().getClassName());
        // The clicked subject's MaxTaskID goes on as the string extra maxTaskId, which the item
        // list then sends.
        assertEquals("31", items.getStringExtra("maxTaskId"));

        // One group holding one item: InspectionDetailID 9001 with a score of 3.
        CompanyServer.answer(O + "GetAllMinxTasks_Page", "{\"resultCode\":\"1\",\"responseContent\":[{\"minSubjectName\":\"仪容\",\"minTaskList\":"
                + "[{\"InspectionDetailID\":9001,\"MinSubjectNo\":\"010203\",\"InsectScore\":3,\"PhotoCounts\":\"1\"}]}]}");
        CompanyServer.answer(O + "SaveQualityScore", "{\"resultCode\":\"1\"}");
        RatedItemActivity rated = Robolectric.buildActivity(RatedItemActivity.class, items).setup().get();
        ExpandableListView tasks = rated.getExpandableListView();
        Robo.idleUntil(() -> tasks.getExpandableListAdapter() != null);
        assertEquals("31", CompanyServer.lastCall(O + "GetAllMinxTasks_Page").fields.get("maxTaskId"));
        rated.findViewById(R.id.rightBtn).performClick();
        Robo.idleUntil(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        // Save sends the ids and scores as lists; with one item, each list is a single value, and
        // the score goes out as "3.0".
        assertEquals("9001", CompanyServer.lastCall(O + "SaveQualityScore").fields.get("InspectionDetailIDList"));
        assertEquals("3.0", CompanyServer.lastCall(O + "SaveQualityScore").fields.get("InsectScoreList"));

        // The item's photo button, reached through the adapter's child view, opens the item
        // detail.
        tasks.getExpandableListAdapter().getChildView(0, 0, false, null, tasks).findViewById(R.id.takephoto).performClick();
        Intent detail = shadowOf(rated).getNextStartedActivity();
        assertEquals(RatedItemDetailActivity.class.getName(), detail.getComponent().getClassName());

        // This reply carries no item number, so the title 010203 comes from the item list rather
        // than from here; the standard is shown prefixed with 检查标准：.
        CompanyServer.answer(O + "GetMinTaskByInspectionDetailID", "{\"resultCode\":\"1\",\"responseContent\":{\"InspectionDetailID\":9001,"
                + "\"InsectWeight\":2,\"Standards\":\"着装整洁\",\"Remark\":\"\",\"TaskPhotoPrefix\":\"P9001\"}}");
        CompanyServer.answer(O + "SaveQualityScoreInspection", "{\"resultCode\":\"1\",\"resultMessage\":\"\"}");
        RatedItemDetailActivity item = Robolectric.buildActivity(RatedItemDetailActivity.class, detail).setup().get();
        Robo.idleUntil(() -> text(item, R.id.contentView).equals("检查标准：着装整洁"));
        assertEquals("010203", text(item, R.id.title));
        assertEquals("9001", CompanyServer.lastCall(O + "GetMinTaskByInspectionDetailID").fields.get("InspectionDetailID"));
        ((EditText) item.findViewById(R.id.remark_et)).setText("工牌未佩戴");
        item.findViewById(R.id.rightBtn).performClick();
        Robo.idleUntil(item::isFinishing);
        assertEquals("工牌未佩戴", CompanyServer.lastCall(O + "SaveQualityScoreInspection").fields.get("Remark"));
        // The hotel code given to the grade screen reaches this save as hotelcode.
        assertEquals("1201", CompanyServer.lastCall(O + "SaveQualityScoreInspection").fields.get("hotelcode"));
    }

    @Test
    public void finishedTaskScoresCannotBeSavedAgain() {
        // With state 3, the save is refused before any request is sent.
        OpmsConstans.state = 3;
        // An empty item list still sets the adapter, which is what the wait below needs.
        CompanyServer.answer(O + "GetAllMinxTasks_Page", "{\"resultCode\":\"1\",\"responseContent\":[]}");
        Intent in = new Intent().putExtra("item", "前台服务").putExtra("maxTaskId", "31").putExtra("projectID", "11");
        RatedItemActivity rated = Robolectric.buildActivity(RatedItemActivity.class, in).setup().get();
        Robo.idleUntil(() -> rated.getExpandableListView().getExpandableListAdapter() != null);
        rated.findViewById(R.id.rightBtn).performClick();
        assertEquals("已完成的任务不可再次提交", ShadowToast.getTextOfLatestToast());
        assertNull(CompanyServer.lastCall(O + "SaveQualityScore"));
    }

    @Test
    public void refusedReportShowsTheMessageAndSectionsAndSubmitDoNothing() {
        // resultCode "0" is a refusal, and resultMessage is shown in a dialog.
        CompanyServer.answer(O + "BulidInspectionReport", "{\"resultCode\":\"0\",\"resultMessage\":\"报告不存在\"}");
        Intent open = new Intent().putExtra("projectID", "11").putExtra("hotelCode", "1201");
        CheckQcReportActivity report = Robolectric.buildActivity(CheckQcReportActivity.class, open).setup().get();
        // shown dialogs are searched, as a late answer to an earlier test can show one on its own screen
        Robo.idleUntil(() -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof AlertDialog
                && "报告不存在".equals(String.valueOf(shadowOf((AlertDialog) d).getMessage()))));
        // On a refused report, two_line and submit both do nothing: no screen starts and no
        // confirmation titled 确定提交上级审核？ appears.
        report.findViewById(R.id.two_line).performClick();
        report.findViewById(R.id.submit).performClick();
        assertNull(shadowOf(report).getNextStartedActivity());
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof AlertDialog
                && "确定提交上级审核？".equals(String.valueOf(shadowOf((AlertDialog) d).getTitle()))));
    }

    @Test
    public void reportWithoutTrackingsAsksForTheFranchiseePhoto() {
        // The replaced text must match the formatted REPORT exactly, TrackID 71 included, or the
        // trackings stay in.
        CompanyServer.answer(O + "BulidInspectionReport", String.format(REPORT, 5, 71)
                .replace(",\"Trackings\":[{\"Type\":1003,\"TrackID\":71},{\"Type\":1005,\"TrackID\":72}]", ""));
        Intent open = new Intent().putExtra("projectID", "11").putExtra("hotelCode", "1201");
        CheckQcReportActivity report = Robolectric.buildActivity(CheckQcReportActivity.class, open).setup().get();
        Robo.idleUntil(() -> text(report, R.id.qchotelname).equals("1201-格林豪泰南京路店"));
        report.findViewById(R.id.submit).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // With no Trackings at all, the same photo toast appears as with a zero TrackID.
        Robo.idleUntil(() -> "请添加加盟商合影".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(CompanyServer.lastCall(O + "SaveInspectionReport"));
    }
}
