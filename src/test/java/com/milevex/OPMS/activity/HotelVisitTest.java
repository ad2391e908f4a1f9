/*
 * Exercises the supervisor's inspection-visit flow, moving through three screens. First is the
 * paged task list of planned hotels. Next is the hotel check screen, with arrive and leave
 * check-ins and the visit plan. Last is the inspection report, which is saved, completed with two
 * required tracking uploads, and submitted. Each screen is built from the Intent the previous one
 * started, and finishing results are fed back with receiveResult to check how the earlier screen
 * reacts. The create and finish times in the task helper decide whether a plan can be opened at
 * all.
 */
package com.milevex.OPMS.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.jalriro.secretary.R;
import com.jalriro.secretary.testing.Robo;
import com.milevex.OPMS.util.LoginState;
import com.milevex.OPMS.util.OpmsConstans;
import com.milevex.OPMS.util.ReportStateUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.server.CompanyServer;

/** 运营系统 ▸ 巡店计划 — pick a planned hotel, arrive and leave there, write and submit the report. */
@RunWith(RobolectricTestRunner.class)
public class HotelVisitTest {

    /**
     * The same string both registers a canned answer and finds the recorded call.
     */
    static final String TASKS = OpmsConstans.URL + "GetProjectByUserNo_Page";
    static final String PLAN = OpmsConstans.URL + "GetPlanMainProint";
    static final String SAVE_PLAN = OpmsConstans.URL + "SavePlanMainProint";
    static final String RECORD = OpmsConstans.URL + "SaveAttendanceRecord";
    static final String STATE = OpmsConstans.URL + "SetAttendanceState";
    static final String BUILD = OpmsConstans.URL + "BulidInspectionReport";
    static final String LAST_ISSUES = OpmsConstans.URL + "GetHistoryInspectionReportMaxTaskIssue";
    static final String SAVE = OpmsConstans.URL + "SaveInspectionReport";

    /**
     * Success reply for endpoints whose answers here carry only a result code and a message.
     */
    static final String OK = "{\"resultCode\":\"1\",\"resultMessage\":\"成功\"}";
    /**
     * The report is for project 601, with 120 planned rooms, State 1 and no earlier project. Its
     * two tracking slots, types 1003 and 1005, both have TrackID 0, and submitting is refused
     * until they are filled.
     */
    static final String REPORT = "{\"resultCode\":\"1\",\"resultMessage\":\"\",\"planDetailContent\":\"查看客房清洁\","
            + "\"responseContent\":{\"ProjectID\":601,\"ReportNo\":\"R-601\",\"HotelName\":\"上海人民广场店\",\"HotelCode\":\"H001\","
            + "\"ManagerName\":\"张店长\",\"RoomNum\":\"120\",\"ActualRoomNum\":120,\"State\":1,\"RevisionState\":\"0\","
            + "\"UserName\":\"李督导\",\"LastProjectID\":0,\"LastQPMSProjectID\":0,"
            + "\"HotelStaffs\":[{\"TitlesName\":\"前台\",\"EhrCount\":\"4\",\"ActualCount\":\"4\"}],"
            + "\"Trackings\":[{\"TrackID\":0,\"Type\":1003,\"TypeName\":\"加盟商合影\"},{\"TrackID\":0,\"Type\":1005,\"TypeName\":\"巡店记录表\"}]}}";

    /**
     * Logs in a supervisor without a hotel code. It stores the user name 30001, which the task
     * list sends as userNo, and the user id U30001, which matches the task's UserID. It then
     * deletes any stored report, so each test starts without one.
     */
    @Before
    public void setUp() {
        CompanyServer.start();
        Activity a = Robo.login("30001", "李督导", "", "城区督导", "0");
        LoginState.setUserName(a, "30001");
        LoginState.setUSER_UserId(a, "U30001");
        ReportStateUtil.deleteReport(a);
    }

    @After
    public void tearDown() {
        CompanyServer.shutdown();
    }

    /**
     * Builds a one-task page for project 601, with times in the /Date(ms)/ form. With create a day
     * back and finish a day ahead the plan opens. With both times in the future it has not started
     * yet.
     */
    static String task(long createMs, long finishMs) {
        return "{\"resultCode\":\"1\",\"resultMessage\":\"\",\"totalCount\":1,\"responseContent\":[{\"hotelInfo\":{"
                + "\"HotelName\":\"上海人民广场店\",\"HotelCode\":\"H001\",\"HotelAddress\":\"上海市黄浦区人民大道200号\","
                + "\"Lastqcscore\":\"86.5\",\"Latitude\":\"31.230416\",\"Longtitude\":\"121.473701\"},"
                + "\"project\":{\"ProjectID\":601,\"UserID\":\"U30001\",\"ProjectStatus\":1,"
                + "\"CreateTime\":\"/Date(" + createMs + ")/\",\"FinishTime\":\"/Date(" + finishMs + ")/\"}}]}";
    }

    /**
     * Presses the positive button of the newest alert and drains the main looper, so the work
     * posted by the click has run before the next assertion.
     */
    static void confirm() {
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void arriveLeaveThenWriteAndSubmitTheReport() {
        // One day is 24 x 3600 x 1000 = 86,400,000 ms, so this plan began yesterday and ends
        // tomorrow.
        long day = 24L * 3600 * 1000;
        CompanyServer.answer(TASKS, task(System.currentTimeMillis() - day, System.currentTimeMillis() + day));
        TaskListActivity tasks = Robolectric.buildActivity(TaskListActivity.class).setup().get();
        ListView list = tasks.findViewById(R.id.task_list);
        Robo.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        assertEquals("30001", CompanyServer.lastCall(TASKS).fields.get("userNo"));
        View row = list.getAdapter().getView(0, null, list);
        // A running plan with ProjectStatus 1 is expected to show as awaiting inspection.
        assertEquals("待检查", ((TextView) row.findViewById(R.id.task_statue)).getText().toString());
        list.performItemClick(row, 0, 0);
        Intent toHotel = shadowOf(tasks).getNextStartedActivity();
        assertEquals(HotelCheckActivity.class.getName(), toHotel.getComponent().getClassName());

        // All four hotel-screen endpoints are answered before setup. The plan text fills et_plan,
        // and the test waits on it to know loading has finished.
        CompanyServer.answer(PLAN, "{\"resultCode\":\"1\",\"resultMessage\":\"\",\"responseContent\":\"查看客房清洁\"}");
        CompanyServer.answer(RECORD, OK);
        CompanyServer.answer(STATE, "{\"resultCode\":\"1\",\"resultMessage\":\"\",\"responseData\":{\"AttendanceCode\":\"1\",\"AttendanceMsg\":\"到店打卡成功\"}}");
        CompanyServer.answer(SAVE_PLAN, OK);
        HotelCheckActivity hotel = Robolectric.buildActivity(HotelCheckActivity.class, toHotel).setup().get();
        TextView plan = hotel.findViewById(R.id.et_plan);
        Robo.idleUntil(() -> plan.getText().length() > 0);
        assertEquals("上海人民广场店", ((TextView) hotel.findViewById(R.id.qchotelname)).getText().toString());
        assertEquals("601", CompanyServer.lastCall(PLAN).fields.get("ProjectID"));

        // Leaving before arriving is refused with a toast, so arrive must come first.
        hotel.findViewById(R.id.btn_leave).performClick();
        assertEquals("请先获取到店时间", ShadowToast.getTextOfLatestToast());
        // Arriving first posts an attendance record and then sets the attendance state. The test
        // waits on the later call. The record carries AttendanceType 1, the hotel latitude as
        // Xaxis, Distance 0, and the same time string the screen then shows.
        hotel.findViewById(R.id.btn_arrive).performClick();
        Robo.idleUntil(() -> CompanyServer.lastCall(STATE) != null);
        assertEquals("1", CompanyServer.lastCall(RECORD).fields.get("AttendanceType"));
        assertEquals("31.230416", CompanyServer.lastCall(RECORD).fields.get("Xaxis"));
        assertEquals("0", CompanyServer.lastCall(RECORD).fields.get("Distance"));
        assertEquals("上海市黄浦区人民大道200号", ((TextView) hotel.findViewById(R.id.tv_arrive_place)).getText().toString());
        String arrived = ((TextView) hotel.findViewById(R.id.tv_arrive_time)).getText().toString();
        assertEquals(arrived, CompanyServer.lastCall(RECORD).fields.get("AttendanceTime"));
        Robo.idleUntil(() -> "到店打卡成功".equals(ShadowToast.getTextOfLatestToast()));
        // Once the arrive time is set, a second tap is refused and the time cannot be overwritten.
        hotel.findViewById(R.id.btn_arrive).performClick();
        assertEquals("已经获取，不能修改到店时间", ShadowToast.getTextOfLatestToast());

        plan.setText("查看客房清洁和早餐");
        // Saving sends the edited text as PlanMainProint, and the test waits for both the call and
        // the success toast.
        hotel.findViewById(R.id.btn_save_plan).performClick();
        Robo.idleUntil(() -> CompanyServer.lastCall(SAVE_PLAN) != null && "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("查看客房清洁和早餐", CompanyServer.lastCall(SAVE_PLAN).fields.get("PlanMainProint"));

        // The report screen is started for a result, and that result later updates this screen's
        // task status.
        hotel.findViewById(R.id.qc_get_btn).performClick();
        ShadowActivity.IntentForResult toReport = shadowOf(hotel).getNextStartedActivityForResult();
        assertEquals(QcReportActivity.class.getName(), toReport.intent.getComponent().getClassName());

        CompanyServer.answer(BUILD, REPORT);
        CompanyServer.answer(LAST_ISSUES, "{\"resultCode\":\"1\",\"resultMessage\":\"\",\"responseContent\":{\"maxTaskItemsList\":[]}}");
        CompanyServer.answer(SAVE, OK);
        // The header joins hotel code and name with a dash. The arrive time carries over from the
        // check screen and is passed on to the record screen as arrivetime.
        QcReportActivity report = Robolectric.buildActivity(QcReportActivity.class, toReport.intent).setup().get();
        TextView hotelName = report.findViewById(R.id.qchotelname);
        Robo.idleUntil(() -> hotelName.getText().length() > 0);
        assertEquals("H001-上海人民广场店", hotelName.getText().toString());
        assertEquals(arrived, ((TextView) report.findViewById(R.id.arriveTime)).getText().toString());
        report.findViewById(R.id.tv_record).performClick();
        assertEquals(arrived, shadowOf(report).getNextStartedActivity().getStringExtra("arrivetime"));
        assertEquals("生成报告", ((TextView) report.findViewById(R.id.rightText)).getText().toString());
        assertEquals("601", CompanyServer.lastCall(BUILD).fields.get("projectID"));

        ((TextView) report.findViewById(R.id.et_real_room)).setText("118");
        // 118 actual rooms against the 120 planned gives a change of 118 - 120 = -2.
        assertEquals("-2", ((TextView) report.findViewById(R.id.tv_change_room)).getText().toString());
        ((TextView) report.findViewById(R.id.et_change_room_tip)).setText("两间在维修");
        // Saving a draft keeps State 1 and puts the edited room count and the arrive time into
        // ReportJson.
        report.findViewById(R.id.save).performClick();
        Robo.idleUntil(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()) && !ShadowDialog.getLatestDialog().isShowing());
        String saved = CompanyServer.lastCall(SAVE).fields.get("ReportJson");
        assertTrue(saved.contains("\"ActualRoomNum\":118"));
        assertTrue(saved.contains("\"ArriveTime\":\"" + arrived + "\""));
        assertTrue(saved.contains("\"State\":1"));

        // Even after confirming, the first submit is refused, because tracking type 1003 has no
        // upload yet.
        report.findViewById(R.id.submit).performClick();
        confirm();
        assertEquals("请添加加盟商合影", ShadowToast.getTextOfLatestToast());
        // Each tracking row opens the tracking detail for a result, passing its type. Returning a
        // trackID with that type marks the slot as uploaded.
        report.findViewById(R.id.ll_trader).performClick();
        ShadowActivity.IntentForResult toTrader = shadowOf(report).getNextStartedActivityForResult();
        assertEquals(QcTrackingDetailActivity.class.getName(), toTrader.intent.getComponent().getClassName());
        assertEquals(1003, toTrader.intent.getIntExtra("type", 0));
        shadowOf(report).receiveResult(toTrader.intent, 1, new Intent().putExtra("trackID", "77").putExtra("type", 1003));
        report.findViewById(R.id.ll_xundian_record).performClick();
        ShadowActivity.IntentForResult toRecord = shadowOf(report).getNextStartedActivityForResult();
        shadowOf(report).receiveResult(toRecord.intent, 1, new Intent().putExtra("trackID", "78").putExtra("type", 1005));
        assertEquals("已上传", ((TextView) report.findViewById(R.id.tv_trader_status)).getText().toString());

        // The save endpoint is re-answered with a submit message. Counting calls before the click
        // shows that submit sent a new request.
        CompanyServer.answer(SAVE, "{\"resultCode\":\"1\",\"resultMessage\":\"提交成功\"}");
        int before = CompanyServer.calls().size();
        report.findViewById(R.id.submit).performClick();
        confirm();
        Robo.idleUntil(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(CompanyServer.calls().size() > before);
        // Submitting sends State 2, sets result code 2 and hides seven_line.
        assertTrue(CompanyServer.lastCall(SAVE).fields.get("ReportJson").contains("\"State\":2"));
        assertEquals(2, shadowOf(report).getResultCode());
        assertEquals(View.GONE, report.findViewById(R.id.seven_line).getVisibility());

        // Feeding the report's result back to the hotel screen moves the task status to awaiting
        // review.
        shadowOf(hotel).receiveResult(toReport.intent, 2, shadowOf(report).getResultIntent());
        assertEquals("待审核", ((TextView) hotel.findViewById(R.id.task_statue)).getText().toString());
    }

    /** A plan that starts tomorrow cannot be opened yet. */
    @Test
    public void planNotStartedStaysClosed() {
        long day = 24L * 3600 * 1000;
        // Both times lie in the future, so tapping the task gives a not-started toast and starts
        // no activity.
        CompanyServer.answer(TASKS, task(System.currentTimeMillis() + day, System.currentTimeMillis() + 2 * day));
        TaskListActivity tasks = Robolectric.buildActivity(TaskListActivity.class).setup().get();
        ListView list = tasks.findViewById(R.id.task_list);
        Robo.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        assertEquals("计划暂未开始", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(tasks).getNextStartedActivity());
    }

    /** The map view marks each planned hotel; its info window opens the hotel like the list does. */
    @Test
    public void mapMarkerOpensThePlannedHotel() {
        long day = 24L * 3600 * 1000;
        CompanyServer.answer(TASKS, task(System.currentTimeMillis() - day, System.currentTimeMillis() + day));
        TaskListActivity tasks = Robolectric.buildActivity(TaskListActivity.class).setup().get();
        ListView list = tasks.findViewById(R.id.task_list);
        Robo.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        // The right button swaps the list for the map, which holds one marker per task. Here that
        // is one marker, at the hotel latitude.
        tasks.findViewById(R.id.rightBtn).performClick();
        assertEquals(View.VISIBLE, tasks.findViewById(R.id.maplist_layout).getVisibility());
        assertEquals(View.GONE, tasks.findViewById(R.id.list_layout).getVisibility());
        BaiduMap map = ((MapView) tasks.findViewById(R.id.bmapView)).getMap();
        assertEquals(1, map.getOverlays().size());
        Marker marker = (Marker) map.getOverlays().get(0);
        assertEquals(31.230416, marker.getPosition().latitude, 1e-6);
        // Clicking the marker shows an info window. Clicking the window opens the hotel check
        // screen with projectId as a string extra.
        map.getOnMarkerClickListener().onMarkerClick(marker);
        map.getShownInfoWindow().getOnInfoWindowClickListener().onInfoWindowClick();
        Intent toHotel = shadowOf(tasks).getNextStartedActivity();
        assertEquals(HotelCheckActivity.class.getName(), toHotel.getComponent().getClassName());
        assertEquals("601", toHotel.getStringExtra("projectId"));
    }
}
