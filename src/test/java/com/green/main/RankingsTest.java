/*
 * Exercises the ranking grid and the ranking and summary screens it opens. The first test clicks
 * each of the six grid cells in turn and checks the target class and the type extra. It then
 * builds the three summary screens against canned replies. The other two tests build
 * HotelRankActivity with a type extra: one switches the stored-value ranking to last month, and
 * the other gets a result "2" reply and checks the re-login dialog.
 */
package com.green.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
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

import standin.server.CompanyServer;

/** 酒店排名 — the ranking grid, its summaries and the monthly staff rankings. */
@RunWith(RobolectricTestRunner.class)
public class RankingsTest {

    private static final String RECHARGE = Constans.URL_LC + "Hotel/GetRechargeSummary";
    private static final String CARD_SELL = Constans.URL_LC + "Hotel/GetCardSellSummary";
    private static final String CARD_REMAIN = Constans.URL_LC + "Hotel/GetCardRemainSummary";
    private static final String STORED_HOTEL = Constans.URL_LC + "Starf/GetStoredCardValueHotelRank";
    private static final String STORED_RANK = Constans.URL_LC + "Starf/GetStoredValueRank";
    private static final String WECHAT = Constans.URL_LC + "Starf/GetWeChatRank";

    @Before
    public void setUp() {
        CompanyServer.start();
        // Hotel code H001 from this login is the hotelCode that the summary and ranking requests
        // are expected to send.
        Robo.login("10001", "测试员", "H001", "店长", "0");
    }

    @After
    public void tearDown() {
        CompanyServer.shutdown();
    }

    /**
     * Reads a view's text as a String. It throws ClassCastException if the id is not a TextView.
     */
    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void gridOpensEachRankingAndSummariesShowTheHotel() {
        EmployeeActivity grid = Robolectric.buildActivity(EmployeeActivity.class).setup().get();
        GridView cells = grid.findViewById(R.id.ownergridview);
        assertEquals(6, cells.getAdapter().getCount());
        // Position i maps to screens[i] and types[i]. The first three cells start their screens
        // without a type extra, so getStringExtra returns null for them.
        Class<?>[] screens = {StoreCardOrderActivity.class, EmployeeOrederActivity.class, MemberCardStockActivity.class,
                HotelRankActivity.class, HotelRankActivity.class, HotelRankActivity.class};
        String[] types = {null, null, null, "EmployStorage", "EmployDownload", "Employwx"};
        for (int i = 0; i < 6; i++) {
            // performItemClick with a null view and id i fires the grid's item listener for
            // position i.
            cells.performItemClick(null, i, i);
            // Each start is taken off the queue, so the next loop pass sees only its own intent.
            Intent next = shadowOf(grid).getNextStartedActivity();
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
            assertEquals(types[i], next.getStringExtra("type"));
        }

        CompanyServer.answer(RECHARGE, "{\"result\":\"0\",\"message\":\"\",\"ResponseData\":{\"AreaName\":\"华东区\",\"AreaHotelCount\":\"12\","
                + "\"StartTime\":\"2024-05-01\",\"EndTime\":\"2024-05-31\",\"TotalAmount\":\"58000\",\"AverageAmount\":\"4833\",\"Rank\":\"3\"}}");
        StoreCardOrderActivity recharge = Robolectric.buildActivity(StoreCardOrderActivity.class).setup().get();
        // A non-empty rank text is the sign that the RECHARGE reply has been shown.
        Robo.idleUntil(() -> text(recharge, R.id.rank).length() > 0);
        assertEquals("H001", CompanyServer.lastCall(RECHARGE).fields.get("hotelCode"));
        // The title joins AreaName and AreaHotelCount, giving 华东区(12).
        assertEquals("华东区(12)", text(recharge, R.id.title));
        assertEquals("58000", text(recharge, R.id.total));

        CompanyServer.answer(CARD_SELL, "{\"result\":\"0\",\"message\":\"\",\"ResponseData\":{\"AreaName\":\"华东区\",\"AreaHotelCount\":\"12\","
                + "\"StartTime\":\"2024-05-01\",\"EndTime\":\"2024-05-31\",\"TotalNumber\":\"40\",\"CardSellList\":["
                + "{\"CardTypeName\":\"金卡\",\"TotalNumber\":\"25\",\"AverageNumber\":\"20\",\"Rank\":\"2\"}]}}");
        EmployeeOrederActivity sold = Robolectric.buildActivity(EmployeeOrederActivity.class).setup().get();
        ListView soldList = sold.findViewById(R.id.listview);
        Robo.idleUntil(() -> soldList.getAdapter() != null);
        // The date line joins StartTime and EndTime with 至.
        assertEquals("日期：2024-05-01至2024-05-31", text(sold, R.id.date));
        // getView with a null convertView builds row 0 straight from the adapter, so the ListView
        // needs no layout.
        assertEquals("金卡", ((TextView) soldList.getAdapter().getView(0, null, soldList).findViewById(R.id.hoteltype)).getText().toString());

        CompanyServer.answer(CARD_REMAIN, "{\"result\":\"0\",\"message\":\"\",\"ResponseData\":{\"TotalNum\":\"130\",\"DateNow\":\"2024-05-31\","
                + "\"GoldCardNum\":\"50\",\"PlatinumCardNum\":\"30\",\"ShellCardNum\":\"\",\"VipCardNum\":\"50\"}}");
        MemberCardStockActivity stock = Robolectric.buildActivity(MemberCardStockActivity.class).setup().get();
        ListView stockList = stock.findViewById(R.id.stocklistview);
        Robo.idleUntil(() -> stockList.getAdapter() != null);
        assertEquals("总计：130", text(stock, R.id.amount));
        // The four card counts make four rows. ShellCardNum is the only empty count, and row 2
        // shows it as 0张.
        assertEquals(4, stockList.getAdapter().getCount());
        assertEquals("0张", ((TextView) stockList.getAdapter().getView(2, null, stockList).findViewById(R.id.tv_card_num)).getText().toString());
    }

    @Test
    public void storedValueRankingSwitchesToLastMonth() {
        CompanyServer.answer(STORED_HOTEL, "{\"result\":\"0\",\"message\":\"\",\"ResponseData\":{\"HotelCode\":\"H001\",\"Count\":\"8800\",\"Rank\":\"5\"}}");
        CompanyServer.answer(STORED_RANK, "{\"result\":\"0\",\"message\":\"\",\"ResponseData\":{\"StoredValueRank\":["
                + "{\"Name\":\"王芳\",\"EmployeeNo\":\"E1\",\"Rank\":\"1\",\"Count\":\"3000\"},"
                + "{\"Name\":\"李强\",\"EmployeeNo\":\"E2\",\"Rank\":\"2\",\"Count\":\"2500\"}]}}");
        HotelRankActivity rank = Robolectric.buildActivity(HotelRankActivity.class,
                new Intent().putExtra("type", "EmployStorage")).setup().get();
        ListView list = rank.findViewById(R.id.ranklist);
        // The wait needs both the staff list adapter and the hotel's own rank text, because they
        // come from two separate replies.
        Robo.idleUntil(() -> list.getAdapter() != null && text(rank, R.id.rank).length() > 0);
        assertEquals("本月储值排名", text(rank, R.id.title));
        assertEquals("储值金额：8800", text(rank, R.id.count));
        assertEquals("排名：5", text(rank, R.id.rank));
        // The first load asks for the current month, with isLastMonth "0".
        assertEquals("0", CompanyServer.lastCall(STORED_RANK).fields.get("isLastMonth"));
        assertEquals("李强", ((TextView) list.getAdapter().getView(1, null, list).findViewById(R.id.name)).getText().toString());

        // The call count is taken before the switch. The click must add two requests, the hotel
        // rank and the staff rank, and both are then checked for isLastMonth "1".
        int before = CompanyServer.calls().size();
        rank.findViewById(R.id.rightBtn).performClick();
        Robo.idleUntil(() -> CompanyServer.calls().size() >= before + 2);
        assertEquals("上月储值排名", text(rank, R.id.title));
        // After switching, the right button's text offers the way back to this month's ranking.
        assertEquals("本月排名", text(rank, R.id.righttxt));
        assertEquals("1", CompanyServer.lastCall(STORED_RANK).fields.get("isLastMonth"));
        assertEquals("1", CompanyServer.lastCall(STORED_HOTEL).fields.get("isLastMonth"));
    }

    @Test
    public void refusedRankingAsksToLogInAgain() {
        // A result of "2" with a message is treated as an expired login rather than as data.
        CompanyServer.answer(WECHAT, "{\"result\":\"2\",\"message\":\"登录已过期\"}");
        HotelRankActivity rank = Robolectric.buildActivity(HotelRankActivity.class,
                new Intent().putExtra("type", "Employwx")).setup().get();
        // This polls until an alert dialog exists whose message equals the server's message.
        Robo.idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && "登录已过期".equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("重新登录", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        assertEquals("H001", CompanyServer.lastCall(WECHAT).fields.get("hotelCode"));
        // The hotel's rank field stays empty because no ranking data was shown.
        assertEquals("", text(rank, R.id.rank));
    }
}
