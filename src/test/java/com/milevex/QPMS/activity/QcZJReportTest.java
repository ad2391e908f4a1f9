/*
 * Covers the inspection task screen and the report screen it opens, together with the report's
 * section, rectification, task-map and history screens. setUp starts CompanyServer, logs in, and
 * answers BulidInspectionReport with one full report, so every test that opens a report sees the
 * same data. hotelTask supplies the common entry intent. Tests build each next activity from the
 * intent the previous screen started, and return results with receiveResult. Arrival and leave
 * come from a location fix. The last test repeats arrival under a German default locale.
 */
package com.milevex.QPMS.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jalriro.secretary.R;
import com.jalriro.secretary.testing.Robo;
import com.milevex.QPMS.util.QpmsConstans;

import java.util.Locale;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import standin.server.CompanyServer;

/** The hotel's inspection task and its report (到店/离店, sections, rectification, submit). */
@RunWith(RobolectricTestRunner.class)
public class QcZJReportTest {

    private static final String REPORT = QpmsConstans.URL + "BulidInspectionReport";
    private static final String SAVE = QpmsConstans.URL + "SaveInspectionReport";

    @Before
    public void setUp() {
        CompanyServer.start();
        Robo.login("10001");
        // The scores are chosen so that formatting is visible: 92 shows as 92.00, and TotalScore
        // 90.125 shows as 90.13.
        CompanyServer.answer(REPORT, "{\"resultCode\":\"1\",\"responseContent\":{\"HotelName\":\"格林豪泰南京路店\",\"HotelCode\":\"1201\","
                + "\"ReportNo\":\"QR-301\",\"TrueName\":\"王质检\",\"OwnerName\":\"陈业主\",\"OwnerPhone\":\"13800000000\",\"ManagerName\":\"李店长\","
                + "\"RoomNum\":80,\"EmployeesCount\":20,\"CheckInDays\":1,\"OccupancyRate\":85.5,\"State\":1,"
                + "\"HardWareSupposedScore\":100,\"HardWareActulScore\":92,\"HardWareScore\":92,\"HardWareReport\":\"门锁老化\","
                + "\"TotalSupposedScore\":500,\"TotalActulScore\":450,\"TotalScore\":90.125}}");
    }

    @After
    public void tearDown() {
        CompanyServer.shutdown();
    }

    /**
     * The extra keys are used as the task screen reads them. The latitude and longitude are the
     * hotel position the arrival distance is measured from, and statue is an int.
     */
    private Intent hotelTask() {
        return new Intent(RuntimeEnvironment.getApplication(), HotelCheckActivity.class)
                .putExtra("hotelName", "格林豪泰南京路店").putExtra("projectStatusDesc", "待质检").putExtra("projectId", "301")
                .putExtra("hotelCode", "1201").putExtra("hotelAddress", "南京路1号").putExtra("latitude", "31.2304")
                .putExtra("longtitude", "121.4737").putExtra("grade", "88.5").putExtra("statue", 1);
    }

    /**
     * Presses the positive button of the most recent alert dialog, so it must follow the click
     * that opened that dialog.
     */
    private static void confirm() {
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void inspectorWritesAndSubmitsTheReport() {
        HotelCheckActivity hotel = Robolectric.buildActivity(HotelCheckActivity.class, hotelTask()).setup().get();
        // The grade extra is shown with the 分 unit appended.
        assertEquals("88.5分", text(hotel, R.id.grade_content_view));
        hotel.findViewById(R.id.address_layout).performClick();
        assertEquals(TaskMapActivity.class.getName(), shadowOf(hotel).getNextStartedActivity().getComponent().getClassName());
        hotel.findViewById(R.id.history_layout).performClick();
        // History opened from the task screen carries qcType "0".
        assertEquals("0", shadowOf(hotel).getNextStartedActivity().getStringExtra("qcType"));
        hotel.findViewById(R.id.qc_get_btn).performClick();
        Intent toReport = shadowOf(hotel).getNextStartedActivity();
        assertEquals(QcZJReportActivity.class.getName(), toReport.getComponent().getClassName());

        QcZJReportActivity report = Robolectric.buildActivity(QcZJReportActivity.class, toReport).setup().get();
        Robo.idleUntil(() -> text(report, R.id.versionnum).length() > 0);
        assertEquals("301", CompanyServer.lastCall(REPORT).fields.get("projectID"));
        assertEquals("陈业主", text(report, R.id.inputName));
        assertEquals("92.00", text(report, R.id.grande13));
        // 90.125 is shown rounded to two decimals, as 90.13.
        assertEquals("90.13", text(report, R.id.tv_total_score));
        assertEquals("门锁老化", text(report, R.id.tv_report_change_1));

        // the sections of the inspection open from the report
        report.findViewById(R.id.tv_section_card).performClick();
        Intent section = shadowOf(report).getNextStartedActivity();
        assertEquals(SmallCardActivity.class.getName(), section.getComponent().getClassName());
        assertEquals("301", section.getStringExtra("projectId"));
        assertEquals("格林豪泰南京路店", section.getStringExtra("hotelName"));

        // arrival and leave are taken from a location fix, with the distance to the hotel
        report.findViewById(R.id.arriveTime).performClick();
        // Confirming starts a location fix. The arrival time is filled in when the fix arrives, so
        // the test waits for it.
        confirm();
        Robo.idleUntil(() -> text(report, R.id.arriveTime).length() > 0);
        // The distance must be digits with an optional decimal part, with a dot as the separator,
        // between 到店距酒店 and 米.
        assertTrue(text(report, R.id.tv_distance), text(report, R.id.tv_distance).matches("到店距酒店\\d+\\.?\\d*米"));
        report.findViewById(R.id.leaveTime).performClick();
        confirm();
        Robo.idleUntil(() -> text(report, R.id.leaveTime).length() > 0);

        ((EditText) report.findViewById(R.id.checkroomnum)).setText("6");
        ((EditText) report.findViewById(R.id.isacceptdinner)).setText("否");
        // The save answer is registered before the submit click, so the request finds it.
        CompanyServer.answer(SAVE, "{\"resultCode\":\"1\",\"resultMessage\":\"提交成功\"}");
        report.findViewById(R.id.submit).performClick();
        confirm();
        // Result code 2 is what the report screen sets once the save succeeds.
        Robo.idleUntil(() -> shadowOf(report).getResultCode() == 2);
        // The whole report travels as one JSON string in the ReportJson form field.
        JsonObject sent = JsonParser.parseString(CompanyServer.lastCall(SAVE).fields.get("ReportJson")).getAsJsonObject();
        // State moves from 1, as loaded, to 2 on submit.
        assertEquals(2, sent.get("State").getAsInt());
        // ArriveXaxis is the latitude of the arrival fix, sent as a six-decimal string.
        assertEquals("31.230416", sent.get("ArriveXaxis").getAsString());
        assertEquals("6", sent.get("CheckRoomNum").getAsString());
        assertEquals("陈业主", sent.get("OwnerName").getAsString());
        // Once the report is submitted, the submit button is no longer shown.
        assertFalse(report.findViewById(R.id.submit).isShown());

        // the task screen marks the task done when the report comes back submitted
        shadowOf(hotel).receiveResult(toReport, 2, shadowOf(report).getResultIntent());
        assertEquals("已完成", text(hotel, R.id.task_statue));
    }

    @Test
    public void reportIsRefusedWithoutArrivalAndRectificationIsWritten() {
        Intent intent = hotelTask();
        // The task extras are reused with projectID and projectStatus added, and the intent is
        // retargeted so the report opens without the task screen.
        intent.putExtra("projectID", "301").putExtra("projectStatus", 1).setClass(RuntimeEnvironment.getApplication(), QcZJReportActivity.class);
        QcZJReportActivity report = Robolectric.buildActivity(QcZJReportActivity.class, intent).setup().get();
        Robo.idleUntil(() -> text(report, R.id.versionnum).length() > 0);

        report.findViewById(R.id.save).performClick();
        // Saving without an arrival time is refused before any request is made, so no
        // SaveInspectionReport call is recorded at all.
        assertEquals("请获取到店时间", ShadowToast.getTextOfLatestToast());
        assertTrue(CompanyServer.calls().stream().noneMatch(c -> c.path.endsWith("SaveInspectionReport")));

        // a score row opens its rectification report; the saved text comes back into the report
        report.findViewById(R.id.two_line).performClick();
        Intent item = shadowOf(report).getNextStartedActivity();
        assertEquals(QcReportItemActivity.class.getName(), item.getComponent().getClassName());
        // two_line is rectification type 1, the same row whose text shows in tv_report_change_1.
        assertEquals("1", item.getStringExtra("RectificationType"));
        assertEquals("301", item.getStringExtra("ProjectID"));

        // Both answers must exist before the item screen is built, because it loads the current
        // text as soon as it opens.
        CompanyServer.answer(QpmsConstans.URL + "GetRectificationInfo", "{\"resultCode\":\"1\",\"responseContent\":{\"Report\":\"门锁老化\"}}");
        CompanyServer.answer(QpmsConstans.URL + "SaveRectificationInfo", "{\"resultCode\":\"1\",\"resultMessage\":\"\"}");
        QcReportItemActivity rect = Robolectric.buildActivity(QcReportItemActivity.class, item).setup().get();
        EditText detail = rect.findViewById(R.id.detail_edit);
        Robo.idleUntil(() -> "门锁老化".equals(detail.getText().toString()));
        detail.setText("门锁已更换");
        // rightBtn saves the text and finishes the screen once the save answer returns.
        rect.findViewById(R.id.rightBtn).performClick();
        Robo.idleUntil(rect::isFinishing);
        assertEquals("门锁已更换", CompanyServer.lastCall(QpmsConstans.URL + "SaveRectificationInfo").fields.get("ReportDetail"));
        // The item's result, delivered with code 1, makes the report copy the saved text into the
        // hardware row.
        shadowOf(report).receiveResult(item, 1, shadowOf(rect).getResultIntent());
        assertEquals("门锁已更换", text(report, R.id.tv_report_change_1));
    }

    @Test
    public void mapAndHistoryOfTheTaskHotel() {
        HotelCheckActivity hotel = Robolectric.buildActivity(HotelCheckActivity.class, hotelTask()).setup().get();
        hotel.findViewById(R.id.address_layout).performClick();
        TaskMapActivity map = Robolectric.buildActivity(TaskMapActivity.class, shadowOf(hotel).getNextStartedActivity()).setup().get();
        // The map's title is the hotelName extra passed through from the task.
        assertEquals("格林豪泰南京路店", text(map, R.id.title));

        String query = QpmsConstans.URL + "GetInspectionByQuery";
        // One row is answered, so an adapter count of 1 marks the end of loading.
        CompanyServer.answer(query, "{\"resultCode\":\"1\",\"totalCount\":1,\"responseContent\":[{\"ProjectID\":\"288\",\"HotelCode\":\"1201\","
                + "\"HotelName\":\"格林豪泰南京路店\",\"QualityInspectionTime\":\"2024-03-02\",\"TotalScore\":\"88.5\"}]}");
        hotel.findViewById(R.id.history_layout).performClick();
        HistoryQcActivity history = Robolectric.buildActivity(HistoryQcActivity.class, shadowOf(hotel).getNextStartedActivity()).setup().get();
        android.widget.ListView list = history.findViewById(R.id.history_report_list);
        Robo.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        assertEquals("格林豪泰南京路店", CompanyServer.lastCall(query).fields.get("HotelName"));
        // The history query is filtered by the task's hotel name and by qcType "0".
        assertEquals("0", CompanyServer.lastCall(query).fields.get("qcType"));
        // A real row view is passed here, unlike the null used elsewhere.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        Intent toReport = shadowOf(history).getNextStartedActivity();
        assertEquals(SearchReportActivity.class.getName(), toReport.getComponent().getClassName());
        // The report opened from history takes the row's ProjectID, 288, rather than the task's
        // 301.
        assertEquals("288", toReport.getStringExtra("projectID"));
    }

    @Test
    public void arrivalIsTakenWhereTheDecimalSeparatorIsAComma() {
        Locale before = Locale.getDefault();
        // In the German locale, default number formatting uses a comma as the decimal separator.
        // The distance pattern accepts only a dot, so a default-locale format of the distance
        // would fail it.
        Locale.setDefault(Locale.GERMANY);
        try {
            HotelCheckActivity hotel = Robolectric.buildActivity(HotelCheckActivity.class, hotelTask()).setup().get();
            hotel.findViewById(R.id.qc_get_btn).performClick();
            QcZJReportActivity report = Robolectric.buildActivity(QcZJReportActivity.class,
                    shadowOf(hotel).getNextStartedActivity()).setup().get();
            Robo.idleUntil(() -> text(report, R.id.versionnum).length() > 0);
            report.findViewById(R.id.arriveTime).performClick();
            confirm();
            Robo.idleUntil(() -> text(report, R.id.arriveTime).length() > 0);
            assertTrue(text(report, R.id.tv_distance), text(report, R.id.tv_distance).matches("到店距酒店\\d+\\.?\\d*米"));
        } finally {
            // The previous default locale is restored even on failure, so later tests keep their
            // separator.
            Locale.setDefault(before);
        }
    }
}
