/*
 * Checks the owner's home grid and each screen it leads to, against replies primed on
 * CompanyServer before each screen is built. Tests open screens directly with Robolectric, wait
 * until the reply has reached an adapter or a label, then compare both the request fields the
 * server recorded and the text shown. One test runs the SMS score screen under a German default
 * locale and restores the previous locale in a finally block; another feeds hotel comments with no
 * Score object. setUp starts the server and logs in an owner account for hotel H001, and tearDown
 * stops the server.
 */
package com.green.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import standin.server.CompanyServer;

/** 业主 — the owner's grid and the screens it opens. */
@RunWith(RobolectricTestRunner.class)
public class OwnerViewTest {

    /**
     * Each test gets a running server and an owner login for hotel H001; the requests below are
     * expected to carry that hotel code.
     */
    @Before
    public void setUp() {
        CompanyServer.start();
        Robo.login("13900000000", "钱业主", "H001", "加盟商", "1");
    }

    @After
    public void tearDown() {
        CompanyServer.shutdown();
    }

    /**
     * Reads a view's text as a String; a view that is not a TextView fails the cast.
     */
    private static String text(View v) {
        return ((TextView) v).getText().toString();
    }

    @Test
    public void gridOpensEachOwnerScreen() {
        OwnerActivity owner = Robolectric.buildActivity(OwnerActivity.class).setup().get();
        GridView grid = owner.findViewById(R.id.ownergridview);
        // Expected target of each grid cell, in cell order; the grid's count must equal this
        // array's length, so a cell added or removed fails the test.
        Class<?>[] next = {OwnerHotelSateActivity.class, OwnerHotelNumActivity.class, OwnerCallBackListActivity.class,
                SMScoreActivity.class, ExclusiveContactsActivity.class};
        assertEquals(next.length, grid.getAdapter().getCount());
        for (int i = 0; i < next.length; i++) {
            // performItemClick with a null view still reaches the grid's item-click listener with
            // position i; taking the next started activity also consumes it before the next cell
            // is clicked.
            grid.performItemClick(null, i, i);
            assertEquals(next[i].getName(), shadowOf(owner).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void hotelStateAndRoomCountsByDate() {
        // ActualUseRate 0.8567 is a fraction; the screen shows it as a percentage with two
        // decimals.
        CompanyServer.answer(Constans.URL_LC + "Hotel/GetHotelStatus", "{\"result\":\"0\",\"message\":\"\",\"ResponseData\":{"
                + "\"HotelCode\":\"H001\",\"TotalRoomNumber\":\"120\",\"RepairRoomNumber\":\"2\",\"AvailableRoomNumber\":\"30\","
                + "\"AvailableNightRoom\":\"28\",\"OccupancyNightRoom\":\"90\",\"Revenue\":\"25600\",\"AverageRoomRate\":\"284\","
                + "\"ActualUseRate\":\"0.8567\",\"MaxUseRate\":\"0.9\"}}");
        OwnerHotelSateActivity state = Robolectric.buildActivity(OwnerHotelSateActivity.class).setup().get();
        GridView cells = state.findViewById(R.id.gridview);
        // The grid's adapter is set only once the status reply is handled, so its presence marks
        // the data as loaded.
        Robo.idleUntil(() -> cells.getAdapter() != null);
        assertEquals("H001", CompanyServer.lastCall(Constans.URL_LC + "Hotel/GetHotelStatus").fields.get("HotelCode"));
        assertEquals("总房数 120", text(state.findViewById(R.id.stv_total_room_num)));
        // Position 6 is the seventh cell, the actual occupancy rate.
        View rate = cells.getAdapter().getView(6, null, cells);
        assertEquals("实际出租率", text(rate.findViewById(R.id.tv_item)));
        // 0.8567 times 100 is 85.67, formatted with %.2f; the expected text uses String.format
        // with the same default locale, so the decimal separator matches the screen's.
        assertEquals(String.format("%.2f", 85.67f) + "%", text(rate.findViewById(R.id.iv_item)));

        String byDate = Constans.URL_LC + "Hotel/GetRoomStatisticsByDate";
        CompanyServer.answer(byDate, "{\"result\":\"0\",\"message\":\"\",\"ResponseData\":{\"HotelCode\":\"H001\","
                + "\"TotalRoomNumber\":\"120\",\"TotalAvailableRoomNumber\":\"30\",\"RoomList\":["
                + "{\"RoomTypeID\":\"1\",\"RoomTypeName\":\"标准大床房\",\"TotalRoomNumber\":\"70\",\"TotalAvailableRoomNumber\":\"20\"},"
                + "{\"RoomTypeID\":\"2\",\"RoomTypeName\":\"标准双床房\",\"TotalRoomNumber\":\"50\",\"TotalAvailableRoomNumber\":\"10\"}]}}");
        OwnerHotelNumActivity rooms = Robolectric.buildActivity(OwnerHotelNumActivity.class).setup().get();
        ListView list = rooms.findViewById(R.id.listview);
        Robo.idleUntil(() -> list.getAdapter() != null);
        // Without a picked date the request sends today's date as yyyy-MM-dd with zero padding.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), CompanyServer.lastCall(byDate).fields.get("dateTime"));
        // availeamount shows the hotel-wide TotalAvailableRoomNumber, 30, not a per-type figure.
        assertEquals("30", text(rooms.findViewById(R.id.availeamount)));
        // Row 1 is the second entry in RoomList.
        assertEquals("标准双床房", text(list.getAdapter().getView(1, null, list).findViewById(R.id.hoteltype)));

        rooms.findViewById(R.id.righttxt).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are zero-based, so month 2 is March; the request then carries
        // "2024-3-5", without padding, unlike the default date above.
        picker.updateDate(2024, 2, 5);
        picker.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        // Waits on the dateTime field itself because the earlier request to the same endpoint
        // stays the last call until the new one arrives.
        Robo.idleUntil(() -> "2024-3-5".equals(CompanyServer.lastCall(byDate).fields.get("dateTime")));
    }

    @Test
    public void nearbyComplaintScoresThenOneHotelsComments() {
        CompanyServer.answer(Constans.URL_LC + "Feedback/GetNearbyHotelTopic", "{\"result\":\"0\",\"message\":\"\",\"ResponseData\":["
                + "{\"Distance\":\"1.2\",\"HotelCode\":\"H002\",\"HotelName\":\"格林上海虹桥二店\",\"TotalItems\":\"12\","
                + "\"Score\":{\"HealthPoint\":\"4.6\",\"LavePoint\":\"4.5\",\"ServicePoint\":\"4.8\",\"SleepPoint\":\"4.7\",\"AvgPoint\":\"4.65\"}}]}");
        CompanyServer.answer(Constans.URL_LC + "Feedback/GetHotelComments", "{\"result\":\"0\",\"message\":\"\",\"ResponseData\":{"
                + "\"TotalItems\":\"12\",\"TotalPage\":\"1\",\"Score\":{\"AvgPoint\":\"4.65\",\"SleepPoint\":\"4.7\",\"ServicePoint\":\"4.8\","
                + "\"LavePoint\":\"4.5\",\"HealthPoint\":\"4.6\"},\"Comments\":[{\"TopicId\":\"T1\",\"Name\":\"孙先生\",\"UserName\":\"8800001\","
                + "\"UserSex\":\"男\",\"CardKind\":\"银卡\",\"Telephone\":\"13700000000\",\"Date\":\"2024-05-01\",\"Content\":\"早餐丰富\","
                + "\"Score\":\"5\",\"ReplyDate\":\"\",\"ReplyContent\":\"\"}]}}");
        OwnerCallBackListActivity nearby = Robolectric.buildActivity(OwnerCallBackListActivity.class).setup().get();
        ListView hotels = nearby.findViewById(R.id.nearybyhotellist);
        Robo.idleUntil(() -> hotels.getAdapter() != null);
        // The nearby search sends a range of "10" without any user input.
        assertEquals("10", CompanyServer.lastCall(Constans.URL_LC + "Feedback/GetNearbyHotelTopic").fields.get("range"));
        // AvgPoint "4.65" is shown with 分 appended.
        assertEquals("4.65分", text(hotels.getAdapter().getView(0, null, hotels).findViewById(R.id.average)));
        // Clicking the first nearby hotel passes its HotelCode as the hotelcode extra.
        hotels.performItemClick(null, 0, 0);
        Intent toComments = shadowOf(nearby).getNextStartedActivity();
        assertEquals("H002", toComments.getStringExtra("hotelcode"));

        OwnerCallBackActivity comments = Robolectric.buildActivity(OwnerCallBackActivity.class, toComments).setup().get();
        // The title is built from TotalItems, so "12条点评" appearing marks the comments reply as
        // applied.
        Robo.idleUntil(() -> "12条点评".equals(text(comments.findViewById(R.id.title))));
        assertEquals("H002", CompanyServer.lastCall(Constans.URL_LC + "Feedback/GetHotelComments").fields.get("hotelCode"));
        // The comments request starts at page index 1, whereas the SMS score request below starts
        // at 0.
        assertEquals("1", CompanyServer.lastCall(Constans.URL_LC + "Feedback/GetHotelComments").fields.get("pageIndex"));
        assertEquals("总分 4.65", text(comments.findViewById(R.id.total_score)));
        ListView list = comments.findViewById(R.id.commentlist);
        assertEquals(2, list.getAdapter().getCount()); // header + one comment
    }

    @Test
    public void smsScoresAndExclusiveContacts() {
        CompanyServer.answer(Constans.URL_LC + "Starf/GetSmsComment", "{\"result\":\"0\",\"message\":\"\",\"ResponseData\":{"
                + "\"averagePoint\":\"4.26\",\"Comments\":[{\"Account\":\"8800002\",\"Name\":\"周女士\",\"ReplyDate\":\"2024-05-02\","
                + "\"Point\":\"4\",\"Commment\":\"很安静\",\"Phone\":\"13600000000\"}]}}");
        SMScoreActivity sms = Robolectric.buildActivity(SMScoreActivity.class).setup().get();
        ListView list = sms.findViewById(R.id.smscorelist);
        Robo.idleUntil(() -> list.getAdapter() != null);
        assertEquals("0", CompanyServer.lastCall(Constans.URL_LC + "Starf/GetSmsComment").fields.get("pageIndex"));
        // averagePoint "4.26" is shown rounded to one decimal, 4.3.
        assertEquals("平均分：4.3", text(sms.findViewById(R.id.averagePoint)));
        // The reply's Commment field is shown after the 回访内容： prefix.
        assertEquals("回访内容：很安静", text(list.getAdapter().getView(0, null, list).findViewById(R.id.remark)));

        CompanyServer.answer(Constans.URL_LC + "FranchiseeService/GetFranchiseeServiceInfo", "{\"result\":\"0\",\"message\":\"\","
                + "\"ResponseData\":{\"ServiceInfo\":[{\"Department\":\"加盟服务部\",\"UserName\":\"吴经理\",\"Tel\":\"021-5550000\",\"Phone\":\"\"}]}}");
        ExclusiveContactsActivity contacts = Robolectric.buildActivity(ExclusiveContactsActivity.class).setup().get();
        RecyclerView rows = contacts.findViewById(R.id.recycler_view);
        // The contact row is bound once the RecyclerView has one child, matching the single
        // ServiceInfo entry.
        Robo.idleUntil(() -> rows.getChildCount() == 1);
        // The department is wrapped in full-width brackets.
        assertEquals("（加盟服务部）", text(rows.getChildAt(0).findViewById(R.id.position)));
        rows.getChildAt(0).findViewById(R.id.phone_ll).performClick();
        // This contact's Phone is empty, so tapping the phone row shows a toast instead of
        // starting a call.
        assertEquals("您拨打的手机号码无效", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void smsScoresUnderACommaDecimalLocale() {
        // A German or French phone writes decimals with a comma.
        Locale before = Locale.getDefault();
        // Switching the JVM default locale before the screen is built makes any locale-sensitive
        // number formatting in it use a comma as the decimal separator.
        Locale.setDefault(Locale.GERMANY);
        try {
            CompanyServer.answer(Constans.URL_LC + "Starf/GetSmsComment", "{\"result\":\"0\",\"message\":\"\",\"ResponseData\":{"
                    + "\"averagePoint\":\"4.26\",\"Comments\":[{\"Account\":\"8800002\",\"Name\":\"周女士\",\"ReplyDate\":\"2024-05-02\","
                    + "\"Point\":\"4\",\"Commment\":\"很安静\",\"Phone\":\"13600000000\"}]}}");
            SMScoreActivity sms = Robolectric.buildActivity(SMScoreActivity.class).setup().get();
            ListView list = sms.findViewById(R.id.smscorelist);
            Robo.idleUntil(() -> list.getAdapter() != null);
            // Expects "4.3" with a dot even under the German locale, so the average must not come
            // out as "4,3".
            assertEquals("平均分：4.3", text(sms.findViewById(R.id.averagePoint)));
        } finally {
            // Restoring in finally keeps the German locale from leaking into later tests, even
            // when an assertion fails.
            Locale.setDefault(before);
        }
    }

    @Test
    public void commentsWithoutAScoreBlockStillShow() {
        // The ResponseData has no Score object at all; the screen still has to fill its title and
        // list.
        CompanyServer.answer(Constans.URL_LC + "Feedback/GetHotelComments", "{\"result\":\"0\",\"message\":\"\",\"ResponseData\":{"
                + "\"TotalItems\":\"1\",\"TotalPage\":\"1\",\"Comments\":[{\"TopicId\":\"T1\",\"Name\":\"孙先生\",\"UserName\":\"8800001\","
                + "\"UserSex\":\"男\",\"CardKind\":\"银卡\",\"Telephone\":\"13700000000\",\"Date\":\"2024-05-01\",\"Content\":\"早餐丰富\","
                + "\"Score\":\"5\",\"ReplyDate\":\"\",\"ReplyContent\":\"\"}]}}");
        // Started directly with a hotelcode extra instead of through the nearby list.
        OwnerCallBackActivity comments = Robolectric.buildActivity(OwnerCallBackActivity.class,
                new Intent().putExtra("hotelcode", "H002")).setup().get();
        Robo.idleUntil(() -> "1条点评".equals(text(comments.findViewById(R.id.title))));
        ListView list = comments.findViewById(R.id.commentlist);
        assertEquals(2, list.getAdapter().getCount()); // header + one comment
    }
}
