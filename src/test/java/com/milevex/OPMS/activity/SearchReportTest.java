/*
 * Drives the inspection-report search flow against canned server replies. The first test loads the
 * report list, runs the area and hotel filter screen and feeds its result back. It then opens one
 * report, a section, a subject's rectification details and the score trend chart, checking the
 * request fields and intent extras at each hop. Each screen is built separately with Robolectric
 * from the intent the previous screen started, and its replies are registered before it is built.
 * The other two tests check that a cancelled filter sends no second query and that rows of an
 * unloaded report open nothing.
 */
package com.milevex.OPMS.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.jalriro.secretary.R;
import com.jalriro.secretary.testing.Robo;
import com.milevex.OPMS.util.LoginState;
import com.milevex.OPMS.util.OpmsConstans;

import org.achartengine.GraphicalView;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import standin.server.CompanyServer;

/** 运营系统 ▸ 巡店查询 — filter past reports by area and hotel, read one, its sections and the score trend. */
@RunWith(RobolectricTestRunner.class)
public class SearchReportTest {

    /**
     * Endpoint keys are the base URL plus a method name, and the stub server's recorded calls are
     * looked up by the same full string.
     */
    private static final String QUERY = OpmsConstans.URL + "GetInspectionByQuery";
    private static final String AREAS_OF_USER = OpmsConstans.URL + "GetAreainfoListByUserID";
    private static final String AREAS_UNDER = OpmsConstans.URL + "GetAreainfoListByParentid";
    private static final String TREND = OpmsConstans.URL + "ScoreTrendChart";
    private static final String RECTIFY = OpmsConstans.URL + "GetRectificationInfoRevision";

    @Before
    public void setUp() {
        CompanyServer.start();
        // The login-state values set after login are the ones later requests must carry: the user
        // id U30001 is asserted as the query, area and report-building user.
        Activity a = Robo.login("30001", "李督导", "", "城区督导", "0");
        LoginState.setUserName(a, "30001");
        LoginState.setUSER_UserId(a, "U30001");
        LoginState.setUSER_AreaLeval(a, "1");
    }

    @After
    public void tearDown() {
        CompanyServer.shutdown();
    }

    /**
     * Builds a one-row query reply; its ProjectID 590 resurfaces as the projectID extra when the
     * row is clicked, and HotelCode H001 is what the trend screen later sends as hotelCode.
     */
    private static String result(String hotel, long end) {
        return "{\"resultCode\":\"1\",\"resultMessage\":\"\",\"totalCount\":1,\"responseContent\":[{\"hotelInfo\":{"
                + "\"HotelName\":\"" + hotel + "\",\"HotelCode\":\"H001\",\"Lastqcscore\":\"88.0\"},\"project\":{\"ProjectID\":590,"
                + "\"UserID\":\"U30001\",\"IusseCounts\":\"3\",\"RectifyCounts\":\"3\",\"EndTime\":\"/Date(" + end + ")/\"}}]}";
    }

    @Test
    public void filterReportsThenReadOneAndItsTrend() {
        CompanyServer.answer(QUERY, result("上海人民广场店", 1714600000000L));
        QcSearchActivity search = Robolectric.buildActivity(QcSearchActivity.class).setup().get();
        ListView list = search.findViewById(R.id.task_list);
        // The list fills asynchronously, so the test pumps until the adapter exists and holds
        // exactly the single row from the reply.
        Robo.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        assertEquals("U30001", CompanyServer.lastCall(QUERY).fields.get("userID"));

        search.findViewById(R.id.rightBtn).performClick();
        // The filter screen is started for a result, so the intent is read from the for-result
        // queue rather than the plain started-activity queue.
        ShadowActivity.IntentForResult toFilter = shadowOf(search).getNextStartedActivityForResult();
        assertEquals(ToSearchChoiseActivity.class.getName(), toFilter.intent.getComponent().getClassName());
        CompanyServer.answer(AREAS_OF_USER, "{\"resultCode\":\"1\",\"resultMessage\":\"\",\"responseContent\":[{\"id\":10,\"area\":\"华东大区\"}]}");
        CompanyServer.answer(AREAS_UNDER, "{\"resultCode\":\"1\",\"resultMessage\":\"\",\"responseContent\":[{\"id\":21,\"area\":\"上海省区\"}]}");
        ToSearchChoiseActivity filter = Robolectric.buildActivity(ToSearchChoiseActivity.class, toFilter.intent).setup().get();
        Spinner city = filter.findViewById(R.id.spin_city);
        // The city spinner holds two entries although the reply lists one area, so the returned
        // area sits at position 1, which is selected below.
        Robo.idleUntil(() -> city.getAdapter().getCount() == 2);
        assertEquals("U30001", CompanyServer.lastCall(AREAS_OF_USER).fields.get("userid"));
        // The first sub-area request uses areaID 10, the id from the user's own area list, showing
        // that the second request is chained on the first reply.
        assertEquals("10", CompanyServer.lastCall(AREAS_UNDER).fields.get("areaID"));
        city.setSelection(1);
        // Selecting the returned area triggers another sub-area request, this time keyed by its id
        // 21.
        Robo.idleUntil(() -> "21".equals(CompanyServer.lastCall(AREAS_UNDER).fields.get("areaID")));
        ((EditText) filter.findViewById(R.id.hotelname)).setText("人民广场");
        filter.findViewById(R.id.commit_btn).performClick();
        assertEquals(OpmsConstans.RESULT_REQ, shadowOf(filter).getResultCode());

        // The search screen queries again once the filter result arrives, so a reply must already
        // be waiting.
        CompanyServer.answer(QUERY, result("上海人民广场店", 1714600000000L));
        // Separately built activities do not pass results to each other, so the filter's result
        // code and intent are handed to the search screen by hand.
        shadowOf(search).receiveResult(toFilter.intent, OpmsConstans.RESULT_REQ, shadowOf(filter).getResultIntent());
        Robo.idleUntil(() -> "人民广场".equals(CompanyServer.lastCall(QUERY).fields.get("hotelName")));
        assertEquals("10", CompanyServer.lastCall(QUERY).fields.get("bigArea"));
        assertEquals("21", CompanyServer.lastCall(QUERY).fields.get("middleArea"));
        // No third-level area was picked, so smallArea goes out as an empty string rather than
        // being left out.
        assertEquals("", CompanyServer.lastCall(QUERY).fields.get("smallArea"));
        Robo.idleUntil(() -> list.getAdapter().getCount() == 1);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("上海人民广场店", ((TextView) row.findViewById(R.id.hotelname)).getText().toString());
        // Clicking the first row must start the report screen, carrying the reply's ProjectID as a
        // string extra.
        list.performItemClick(row, 0, 0);
        Intent toReport = shadowOf(search).getNextStartedActivity();
        assertEquals(SearchReportActivity.class.getName(), toReport.getComponent().getClassName());
        assertEquals("590", toReport.getStringExtra("projectID"));

        // Reuses another test's report reply with its State field swapped. The disabled audio
        // remark asserted below shows the report opens as read-only.
        CompanyServer.answer(HotelVisitTest.BUILD, HotelVisitTest.REPORT.replace("\"State\":1", "\"State\":4"));
        CompanyServer.answer(HotelVisitTest.LAST_ISSUES, "{\"resultCode\":\"1\",\"resultMessage\":\"\",\"responseContent\":{\"maxTaskItemsList\":[]}}");
        SearchReportActivity report = Robolectric.buildActivity(SearchReportActivity.class, toReport).setup().get();
        TextView hotel = report.findViewById(R.id.qchotelname);
        Robo.idleUntil(() -> hotel.getText().length() > 0);
        assertEquals("R-601", ((TextView) report.findViewById(R.id.versionnum)).getText().toString());
        assertEquals("U30001", CompanyServer.lastCall(HotelVisitTest.BUILD).fields.get("jsId"));
        assertFalse(report.findViewById(R.id.et_audio_remark).isEnabled());

        // This row leads to the section screen, whose kind label shows the section name taken from
        // the loaded report.
        report.findViewById(R.id.two_line).performClick();
        Intent toSection = shadowOf(report).getNextStartedActivity();
        assertEquals(SearchReportItemActivity.class.getName(), toSection.getComponent().getClassName());
        SearchReportItemActivity section = Robolectric.buildActivity(SearchReportItemActivity.class, toSection).setup().get();
        assertEquals("硬件设施", ((TextView) section.findViewById(R.id.kind_tv)).getText().toString());

        ListView subjects = report.findViewById(R.id.mylistview);
        // Clicking subject 0 opens its detail screen, which then asks for rectification info with
        // SubjectNo 1, one more than the list position.
        subjects.performItemClick(subjects.getAdapter().getView(0, null, subjects), 0, 0);
        Intent toSubject = shadowOf(report).getNextStartedActivity();
        assertEquals(SearchReportDetialActivity.class.getName(), toSubject.getComponent().getClassName());
        CompanyServer.answer(RECTIFY, "{\"resultCode\":\"1\",\"resultMessage\":\"\",\"responseContent\":{\"Problems\":\"出租率下降\","
                + "\"Reason\":\"\",\"LiablePerson\":\"张店长\",\"RectificationTime\":\"\",\"RemediationAction\":\"\"}}");
        SearchReportDetialActivity subject = Robolectric.buildActivity(SearchReportDetialActivity.class, toSubject).setup().get();
        TextView problems = subject.findViewById(R.id.et_problems);
        Robo.idleUntil(() -> problems.getText().length() > 0);
        assertEquals("出租率下降", problems.getText().toString());
        assertEquals("1", CompanyServer.lastCall(RECTIFY).fields.get("SubjectNo"));

        report.findViewById(R.id.rightBtn).performClick();
        Intent toTrend = shadowOf(report).getNextStartedActivity();
        assertEquals(TendencychartActivity.class.getName(), toTrend.getComponent().getClassName());
        StringBuilder lines = new StringBuilder();
        for (int i = 0; i < 6; i++) {
            // The ternary leaves out the comma before the first object so the JSON array stays
            // valid.
            lines.append(i == 0 ? "" : ",").append("{\"title\":\"t").append(i)
                    .append("\",\"x\":[\"3月\",\"4月\"],\"y\":[\"0\",\"100\"],\"data\":[\"7").append(i).append("\",\"8").append(i).append("\"]}");
        }
        CompanyServer.answer(TREND, "{\"resultCode\":\"1\",\"responseContent\":[" + lines + "]}");
        TendencychartActivity trend = Robolectric.buildActivity(TendencychartActivity.class, toTrend).setup().get();
        // The chart is read as the first child of its frame, so the trend screen must add the
        // chart view there.
        GraphicalView hardware = (GraphicalView) ((FrameLayout) trend.findViewById(R.id.layout_tendency_chart1)).getChildAt(0);
        Robo.idleUntil(() -> hardware.getDataset().getSeriesCount() == 2);
        assertEquals("H001", CompanyServer.lastCall(TREND).fields.get("hotelCode"));
        // Series 0 is line t0, and the y value at index 1 is its second data point, 80.
        assertEquals(80.0, hardware.getDataset().getSeriesAt(0).getY(1), 0.001);
    }

    /** Leaving the filter without confirming keeps the list and sends no new query. */
    @Test
    public void cancelledFilterSendsNothing() {
        CompanyServer.answer(QUERY, result("上海人民广场店", 1714600000000L));
        QcSearchActivity search = Robolectric.buildActivity(QcSearchActivity.class).setup().get();
        // Waits until the single startup query has been sent, so the count below starts from one
        // known call.
        Robo.idleUntil(() -> CompanyServer.calls().size() == 1);
        search.findViewById(R.id.rightBtn).performClick();
        ShadowActivity.IntentForResult toFilter = shadowOf(search).getNextStartedActivityForResult();
        ToSearchChoiseActivity filter = Robolectric.buildActivity(ToSearchChoiseActivity.class, toFilter.intent).setup().get();
        filter.findViewById(R.id.cancel_btn).performClick();
        // Cancelling sets no result intent, so there is nothing for the search screen to act on.
        assertNull(shadowOf(filter).getResultIntent());
        shadowOf(search).receiveResult(toFilter.intent, Activity.RESULT_CANCELED, null);
        // Drains the main looper so any work queued by the cancelled result would already have
        // issued a request before the count is taken.
        shadowOf(Looper.getMainLooper()).idle();
        // Counts by path suffix across all recorded calls, so a second query to that endpoint
        // would raise the count to 2.
        assertEquals(1, CompanyServer.calls().stream().filter(c -> c.path.endsWith("/GetInspectionByQuery")).count());
    }

    /** Before the report has loaded, the competitor row and a tracking row open nothing. */
    @Test
    public void rowsBeforeTheReportLoadsOpenNothing() {
        // No replies are registered here, so the report never loads and every row click happens
        // against the empty report.
        SearchReportActivity report = Robolectric.buildActivity(SearchReportActivity.class,
                new Intent().putExtra("projectID", "590")).setup().get();
        ListView subjects = report.findViewById(R.id.mylistview);
        // getView(4) needs at least five rows in the adapter before any server data arrives.
        subjects.performItemClick(subjects.getAdapter().getView(4, null, subjects), 4, 4);
        report.findViewById(R.id.ll_manage).performClick();
        // Neither the row click nor the tracking row may start a screen while nothing is loaded.
        assertNull(shadowOf(report).getNextStartedActivity());
    }
}
