/*
 * Walks report search end to end. QcSearchActivity loads the first page of GetInspectionByQuery,
 * and ToSearchChoiseActivity gathers criteria and returns them as an activity result that triggers
 * a second query. A row opens SearchReportActivity, and from there the hardware item and the score
 * trend screens open. Each screen is built from the intent the previous one started, so extras
 * such as projectID 301 and hotel code 1201 are checked as they travel.
 */
package com.milevex.QPMS.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.jalriro.secretary.R;
import com.jalriro.secretary.testing.Robo;
import com.milevex.QPMS.util.QpmsConstans;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.server.CompanyServer;

/** 质检报告查询 — find reports by criteria, read one, its items and the score trend. */
@RunWith(RobolectricTestRunner.class)
public class SearchReportTest {

    private static final String QUERY = QpmsConstans.URL + "GetInspectionByQuery";

    @Before
    public void setUp() {
        CompanyServer.start();
        Robo.login("10001");
        // Queued once and reused for both queries; its HotelCode 1201 is the only source of the
        // code the trend screen later sends.
        CompanyServer.answer(QUERY, "{\"resultCode\":\"1\",\"totalCount\":1,\"responseContent\":[{\"ProjectID\":\"301\",\"HotelCode\":\"1201\","
                + "\"HotelName\":\"格林豪泰南京路店\",\"QualityInspectionTime\":\"2024-05-02\",\"TotalScore\":\"90\"}]}");
    }

    @After
    public void tearDown() {
        CompanyServer.shutdown();
    }

    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void reportIsFoundReadAndCharted() {
        QcSearchActivity search = Robolectric.buildActivity(QcSearchActivity.class).setup().get();
        ListView list = search.findViewById(R.id.task_list);
        Robo.idleUntil(() -> list.getAdapter() != null);
        // The first page is requested as pageIndex 0.
        assertEquals("0", CompanyServer.lastCall(QUERY).fields.get("pageIndex"));

        // criteria: hotel name and report kind 质检报告 ("0")
        search.findViewById(R.id.rightBtn).performClick();
        // The right button opens the criteria screen; its intent is kept both to build that screen
        // and to pair the returned result with it.
        Intent toCriteria = shadowOf(search).getNextStartedActivity();
        assertEquals(ToSearchChoiseActivity.class.getName(), toCriteria.getComponent().getClassName());
        CompanyServer.answer(QpmsConstans.URL + "GetAreainfoListByParentid", "{\"resultCode\":\"1\",\"responseContent\":[{\"id\":31,\"area\":\"华东\"}]}");
        ToSearchChoiseActivity criteria = Robolectric.buildActivity(ToSearchChoiseActivity.class, toCriteria).setup().get();
        Spinner provinces = criteria.findViewById(R.id.spin_province);
        // The spinner shows one entry more than the single area returned, so a count of 2 marks
        // the areas as loaded.
        Robo.idleUntil(() -> provinces.getAdapter() != null && provinces.getAdapter().getCount() == 2);
        assertEquals("0", CompanyServer.lastCall(QpmsConstans.URL + "GetAreainfoListByParentid").fields.get("areaID"));
        ((EditText) criteria.findViewById(R.id.hotelname)).setText("南京路");
        ((Spinner) criteria.findViewById(R.id.spin_qctype)).setSelection(1);
        // Idling the main looper lets the spinner deliver the new selection before commit reads
        // it.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        criteria.findViewById(R.id.commit_btn).performClick();
        assertEquals(QpmsConstans.CORESULT_REQ, shadowOf(criteria).getResultCode());
        // The two activities are built separately, so the criteria result is fed to the search
        // screen by hand.
        shadowOf(search).receiveResult(toCriteria, QpmsConstans.CORESULT_REQ, shadowOf(criteria).getResultIntent());
        // Two GetInspectionByQuery calls in all: the initial load and the one made from the
        // returned criteria.
        Robo.idleUntil(() -> CompanyServer.calls().stream().filter(c -> c.path.endsWith("GetInspectionByQuery")).count() == 2);
        assertEquals("南京路", CompanyServer.lastCall(QUERY).fields.get("HotelName"));
        assertEquals("0", CompanyServer.lastCall(QUERY).fields.get("qcType"));

        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        Intent toReport = shadowOf(search).getNextStartedActivity();
        assertEquals(SearchReportActivity.class.getName(), toReport.getComponent().getClassName());
        // projectID 301 is the ProjectID of the clicked row.
        assertEquals("301", toReport.getStringExtra("projectID"));

        CompanyServer.answer(QpmsConstans.URL + "BulidInspectionReport", "{\"resultCode\":\"1\",\"responseContent\":{\"HotelName\":\"格林豪泰南京路店\","
                + "\"HotelState\":\"营业中\",\"ReportNo\":\"QR-301\",\"HardWareSupposedScore\":100,\"HardWareActulScore\":92,\"CleanSupposedScore\":50,"
                + "\"CleanActulScore\":45,\"TotalSupposedScore\":150,\"TotalActulScore\":137,\"TotalScore\":91.333,\"QISubtotal\":\"91.33\","
                + "\"HardWareReport\":\"门锁老化\",\"ActualOwnerName\":\"陈业主\"}}");
        SearchReportActivity report = Robolectric.buildActivity(SearchReportActivity.class, toReport).setup().get();
        // versionnum filling in marks that the report reply has been shown.
        Robo.idleUntil(() -> text(report, R.id.versionnum).length() > 0);
        // Rates are actual over supposed score: hardware 92 of 100 gives 92.0%, and cleaning 45 of
        // 50 gives 90.0%.
        assertEquals("92.0%", text(report, R.id.tv_rate1));
        assertEquals("90.0%", text(report, R.id.tv_rate2));
        // The total matches the QISubtotal text 91.33.
        assertEquals("91.33", text(report, R.id.tv_total_score));
        assertEquals("陈业主", text(report, R.id.tv_real_name));
        // With an ActualOwnerName present, the owner row is shown.
        assertEquals(View.VISIBLE, report.findViewById(R.id.ll_real).getVisibility());

        report.findViewById(R.id.two_line).performClick();
        Intent toItem = shadowOf(report).getNextStartedActivity();
        assertEquals(SearchReportItemActivity.class.getName(), toItem.getComponent().getClassName());
        SearchReportItemActivity item = Robolectric.buildActivity(SearchReportItemActivity.class, toItem).setup().get();
        assertEquals("门锁老化", text(item, R.id.detail_edit));
        // The hardware item shows HardWareReport as its detail and HardWareSupposedScore 100
        // formatted as 100.0.
        assertEquals("100.0", text(item, R.id.suppose_tv));

        report.findViewById(R.id.rightBtn).performClick();
        Intent toTrend = shadowOf(report).getNextStartedActivity();
        assertEquals(TendencychartActivity.class.getName(), toTrend.getComponent().getClassName());
        // Six chart entries, T0 to T5, each with two points.
        StringBuilder charts = new StringBuilder("{\"resultCode\":\"1\",\"responseContent\":[");
        for (int i = 0; i < 6; i++) {
            charts.append(i == 0 ? "" : ",").append("{\"title\":\"T").append(i)
                    .append("\",\"x\":[\"1月\",\"2月\"],\"data\":[\"80\",\"85\"],\"type\":[\"0\",\"1\"],\"y\":[\"0\",\"100\"]}");
        }
        CompanyServer.answer(QpmsConstans.URL + "ScoreTrendChart", charts.append("]}").toString());
        TendencychartActivity trend = Robolectric.buildActivity(TendencychartActivity.class, toTrend).setup().get();
        Robo.idleUntil(() -> CompanyServer.lastCall(QpmsConstans.URL + "ScoreTrendChart") != null);
        assertEquals("1201", CompanyServer.lastCall(QpmsConstans.URL + "ScoreTrendChart").fields.get("hotelCode"));
        // Only StartDate's yyyy-MM-dd shape is checked, not its value.
        assertTrue(CompanyServer.lastCall(QpmsConstans.URL + "ScoreTrendChart").fields.get("StartDate").matches("\\d{4}-\\d{2}-\\d{2}"));
        // The first chart container gets exactly one chart view.
        assertEquals(1, ((ViewGroup) trend.findViewById(R.id.layout_tendency_chart1)).getChildCount());
    }
}
