/*
 * Walks the first daily-report review chain from both sides. A manager opens a pending day, a
 * visit and its photos, then passes the visit. A sales rep reopens a rejected visit, fails
 * validation twice, then saves. setUp registers the day and visit-detail answers both tests share,
 * and the role given at login decides which buttons the day screen shows. Each screen is built
 * from the intent the previous one started.
 */
package com.green.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.green.common.Constans;
import com.jalriro.secretary.R;
import com.jalriro.secretary.testing.Robo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import standin.server.CompanyServer;
import standin.server.RecordedCall;

/**
 * The first daily-report review chain: 日期列表 (DailyDateActivity) → one person's day
 * (DailyQueryActivity) → one visit (DailyDetailLookActivity to review, DailyDetailActivity to
 * correct a rejected one) → its photos (GalleryDailyActivity).
 */
@RunWith(RobolectricTestRunner.class)
public class OldDailyReviewTest {

    private static final String DATES = Constans.URL_LC + "SalesDaily/GetSalesDailyMainList";
    private static final String DAY = Constans.URL_LC + "SalesDaily/GetSalesDailyInfoList";
    private static final String DETAIL = Constans.URL_LC + "SalesDaily/GetSalesDailyInfoDetail";
    private static final String CHECK = Constans.URL_LC + "SalesDaily/CheckSalesDailyInfo";
    private static final String UPDATE = Constans.URL_LC + "SalesDaily/UpdateSalesDailyInfo";

    @Before
    public void setUp() {
        CompanyServer.start();
        // The single visit carries CheckResult 2, the rejected state that the rep's test opens for
        // correction.
        CompanyServer.answer(DAY, "{\"result\":\"0\",\"ResponseData\":{\"Remark\":\"\",\"SalesDailyInfoList\":["
                + "{\"ID\":\"81\",\"VisitAtition\":\"上门回访\",\"VisitFirmName\":\"东方公司\",\"TelePhone\":\"13800138000\","
                + "\"StartTime\":\"2024-05-06 09:00:00\",\"EndTime\":\"2024-05-06 10:00:00\",\"CheckResult\":\"2\"}]}}");
        // The detail has two photos, which the look screen shows in its grid.
        CompanyServer.answer(DETAIL, "{\"result\":\"0\",\"ResponseData\":{\"SalesDailyInfoDetail\":{\"ID\":\"81\","
                + "\"StartTime\":\"2024-05-06 09:00:00\",\"EndTime\":\"2024-05-06 10:00:00\",\"Pane\":\"B2\",\"VisitFirmName\":\"东方公司\","
                + "\"Contacts\":\"李经理\",\"Job\":\"经理\",\"TelePhone\":\"13800138000\",\"MeetingPoint\":\"人民路1号\",\"Result\":\"续签\",\"PositionTime\":\"2024-05-06 09:05:00\","
                + "\"PhotoList\":[{\"PhotoUrl\":\"http://127.0.0.1/p1.jpg\"},{\"PhotoUrl\":\"http://127.0.0.1/p2.jpg\"}]}}}");
    }

    @After
    public void tearDown() {
        CompanyServer.shutdown();
    }

    /**
     * Checks that the intent targets the expected screen before building it, so a wrong navigation
     * fails here instead of as a missing view later.
     */
    private static <T extends Activity> T open(Intent intent, Class<T> screen) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void managerPassesAVisitAfterLookingAtItsPhotos() {
        // The manager logs in with role 店长 and hotel H001; the hotelCode sent for the date list
        // comes from this login.
        Robo.login("10001", "测试员", "H001", "店长", "0");
        CompanyServer.answer(DATES, "{\"result\":\"0\",\"ResponseData\":{\"SalesDailys\":[{\"Name\":\"王销售\",\"SalesDate\":\"2024-05-06\","
                + "\"CreatePerson\":\"20002\",\"HotelName\":\"格林测试店\",\"Status\":\"\"}]}}");
        DailyDateActivity dates = Robolectric.buildActivity(DailyDateActivity.class).setup().get();
        ListView dateList = dates.findViewById(R.id.dailydate_list);
        Robo.idleUntil(() -> dateList.getAdapter() != null);
        assertEquals("H001", CompanyServer.lastCall(DATES).fields.get("hotelCode"));
        View row = dateList.getAdapter().getView(0, null, dateList);
        // An empty Status shows as 待审核 in the date row.
        assertEquals("待审核", ((TextView) row.findViewById(R.id.dailydateitem_state)).getText().toString());
        shadowOf(dateList).performItemClick(0);

        DailyQueryActivity day = open(shadowOf(dates).getNextStartedActivity(), DailyQueryActivity.class);
        ListView visits = day.findViewById(R.id.dailyquery2_listview);
        Robo.idleUntil(() -> visits.getAdapter() != null);
        RecordedCall asked = CompanyServer.lastCall(DAY);
        // The day request uses the tapped row's SalesDate and CreatePerson, so the manager reads
        // the rep's day, not his own.
        assertEquals("2024-05-06", asked.fields.get("dateTime"));
        assertEquals("20002", asked.fields.get("createPersonId"));
        // The manager's day screen shows the pass/reject bar.
        assertEquals(View.VISIBLE, day.findViewById(R.id.dailyquery2passlinear).getVisibility());
        shadowOf(visits).performItemClick(0);

        DailyDetailLookActivity look = open(shadowOf(day).getNextStartedActivity(), DailyDetailLookActivity.class);
        GridView photos = look.findViewById(R.id.scdetaillook2);
        Robo.idleUntil(() -> photos.getAdapter() != null);
        assertEquals("81", CompanyServer.lastCall(DETAIL).fields.get("salesDailyId"));
        assertEquals("李经理", text(look, R.id.dailydetaillook_contacts));
        assertEquals(View.VISIBLE, photos.getVisibility());
        // Tapping the photo at index 1 opens the gallery on it; the counter is one-based, so the
        // second of two reads 2/2.
        shadowOf(photos).performItemClick(1);

        GalleryDailyActivity gallery = open(shadowOf(look).getNextStartedActivity(), GalleryDailyActivity.class);
        assertEquals("2/2", text(gallery, R.id.gallery_daily_count));

        CompanyServer.answer(CHECK, "{\"result\":\"0\",\"message\":\"成功\"}");
        // Passing sends checkResult 1 with the manager as checkPersonId, finishes the screen and
        // returns state 1 to the day list.
        look.findViewById(R.id.dailylookpass).performClick();
        Robo.idleUntil(look::isFinishing);
        RecordedCall check = CompanyServer.lastCall(CHECK);
        assertEquals("1", check.fields.get("checkResult"));
        assertEquals("10001", check.fields.get("checkPersonId"));
        assertEquals("1", shadowOf(look).getResultIntent().getStringExtra("state"));
    }

    @Test
    public void salesRepCorrectsARejectedVisit() {
        // The rep opens his own day directly with checkResult 2, which shows the submit button.
        Activity login = Robo.login("20002", "王销售", "H001", "销售代表", "0");
        Intent dayIntent = new Intent(login, DailyQueryActivity.class).putExtra("dateTime", "2024-05-06")
                .putExtra("createPersonId", "20002").putExtra("checkResult", "2");
        DailyQueryActivity day = Robolectric.buildActivity(DailyQueryActivity.class, dayIntent).setup().get();
        ListView visits = day.findViewById(R.id.dailyquery2_listview);
        Robo.idleUntil(() -> visits.getAdapter() != null);
        assertEquals(View.VISIBLE, day.findViewById(R.id.dailyquery2_submit).getVisibility());
        shadowOf(visits).performItemClick(0);

        Intent edit = shadowOf(day).getNextStartedActivity();
        // The Daily extra set to submit sends the rep to the editable detail rather than the
        // read-only one.
        assertEquals("submit", edit.getStringExtra("Daily"));
        DailyDetailActivity detail = open(edit, DailyDetailActivity.class);
        Robo.idleUntil(() -> "东方公司".equals(text(detail, R.id.dailydetail_companyname)));
        ((EditText) detail.findViewById(R.id.dailydetail_phone)).setText("12345");
        detail.findViewById(R.id.righttxt).performClick();
        // A five-digit phone fails the contact check with a dialog; once the phone is valid, an
        // empty result fails with a toast instead.
        assertEquals("请输入正确的联系方式", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        ((EditText) detail.findViewById(R.id.dailydetail_phone)).setText("13900139000");
        ((EditText) detail.findViewById(R.id.dailydetail_result)).setText("");
        detail.findViewById(R.id.righttxt).performClick();
        assertEquals("请输入拜访结果！", ShadowToast.getTextOfLatestToast());

        ((EditText) detail.findViewById(R.id.dailydetail_result)).setText("已续签一年");
        // With both fields valid, the update is sent and the screen finishes with RESULT_OK.
        CompanyServer.answer(UPDATE, "{\"result\":\"0\",\"message\":\"修改成功\"}");
        detail.findViewById(R.id.righttxt).performClick();
        Robo.idleUntil(detail::isFinishing);
        RecordedCall update = CompanyServer.lastCall(UPDATE);
        // The update sends category 2 and the start time as it was loaded, along with the
        // corrected phone.
        assertEquals("2", update.fields.get("category"));
        assertEquals("13900139000", update.fields.get("telephone"));
        assertEquals("2024-05-06 09:00:00", update.fields.get("startTime"));
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
    }
}
