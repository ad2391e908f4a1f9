/*
 * Robolectric tests for two hotel reports, each opened directly with its answer set beforehand.
 * setUp saves a login and builds a ProgressSubscriber with it. The helpers lay out the whole
 * window at 480×800 so RecyclerView rows get holders, and they read TextViews by id. The
 * nearby-price test opens a day's activities as an overlay inside the report, and back removes
 * only the overlay. The forecast test builds two room types over fourteen days and reads one
 * room's last-day cell.
 */
package com.green.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.green.common.Constans;
import com.green.network.ProgressSubscriber;
import com.jalriro.secretary.R;
import com.jalriro.secretary.testing.Robo;

import java.util.HashMap;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.server.CompanyServer;

/**
 * The two hotel reports nothing in the app opens any more: the surrounding-price report
 * (NearbyHotelDataActivity with its activities overlay) and the price forecast (HotelPriceActivity).
 */
@RunWith(RobolectricTestRunner.class)
public class HotelReportsTest {

    @Before
    public void setUp() {
        CompanyServer.start();
        // The returned login activity serves as the Context of the ProgressSubscriber below.
        Activity login = Robo.login("10001");
        // an earlier signed call of the app sets the request signature these reports reuse
        new ProgressSubscriber<Object>(null, login, new HashMap<String, String>());
    }

    @After
    public void tearDown() {
        CompanyServer.shutdown();
    }

    /**
     * The decor view is measured and laid out, so findViewHolderForAdapterPosition finds the rows
     * that fit.
     */
    private static void layout(Activity a) {
        View v = a.getWindow().getDecorView();
        v.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 480, 800);
    }

    private static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    @Test
    public void aDayWithActivitiesOpensThemAndBackClosesThemFirst() {
        // One day, 01-13, with otaMinPrice 150, actCount 1 and one activity, answered on the
        // nearby report's own base address.
        CompanyServer.answer(Constans.URL_LC_NEARBY + "GTHotelReport/api/NearByHotel/GetNearByHotelInfosTemp",
                "{\"code\":0,\"data\":{\"title\":\"格林测试店\",\"nearby1Name\":\"东方店\",\"dailyPrices\":["
                + "{\"date\":\"01-13\",\"price\":\"199\",\"otaMinPrice\":\"150\",\"actCount\":1,\"activities\":[{\"activityName\":\"车展\","
                + "\"activityType\":\"展会\",\"activityDate\":\"01-13\",\"activityAddress\":\"会展中心\"}]}]}}");
        NearbyHotelDataActivity report = Robolectric.buildActivity(NearbyHotelDataActivity.class).setup().get();
        Robo.idleUntil(() -> "格林测试店".equals(text(report, R.id.tv_hotel_name)));
        layout(report);
        RecyclerView days = report.findViewById(R.id.rv_right);
        View day = days.findViewHolderForAdapterPosition(0).itemView;
        // tv_item_8 shows the day's otaMinPrice, 150.
        assertEquals("150", text(day, R.id.tv_item_8));
        day.findViewById(R.id.tv_item_11).performClick();
        // tv_action_title exists only while the activities overlay is shown, so its presence or
        // absence tracks the overlay.
        Robo.idleUntil(() -> report.findViewById(R.id.tv_action_title) != null);
        assertEquals("周边酒店活动", text(report, R.id.title));
        // Built from the day's date and actCount: "01-13", then the text, then 1 in full-width
        // brackets.
        assertEquals("01-13 本店5公里内活动（1）", text(report, R.id.tv_action_title));

        report.findViewById(R.id.leftBtn).performClick();
        Robo.idleUntil(() -> report.findViewById(R.id.tv_action_title) == null);
        assertEquals("周边酒店价格报告", text(report, R.id.title));
        // Back closed the overlay, not the report, which keeps running.
        assertEquals(false, report.isFinishing());
    }

    @Test
    public void theForecastShowsOneColumnPerRoomTypeOfFourteenDays() {
        StringBuilder rows = new StringBuilder();
        // 28 rows: room 0 (大床房) costs 200 + d and room 1 (双床房) 220 + d for days d = 0..13, dated
        // 05-10 to 05-23, all with occ 0.85. Every row after the first is preceded by a comma.
        for (int room = 0; room < 2; room++) {
            for (int d = 0; d < 14; d++) {
                rows.append(rows.length() == 0 ? "" : ",").append("{\"hotelName\":\"格林测试店\",\"roomName\":\"")
                        .append(room == 0 ? "大床房" : "双床房").append("\",\"priceDate\":\"05-").append(10 + d)
                        .append("\",\"price\":\"").append(200 + room * 20 + d).append("\",\"occ\":\"0.85\"}");
            }
        }
        CompanyServer.answer(Constans.URL_LC_PRICE + "service/api/PriceForecastHotel/GetForecastHotelSummaryInfos",
                "{\"code\":0,\"data\":[{\"date\":\"2024-05-10\",\"data\":[" + rows + "]}]}");
        HotelPriceActivity forecast = Robolectric.buildActivity(HotelPriceActivity.class).setup().get();
        Robo.idleUntil(() -> "格林测试店".equals(text(forecast, R.id.tv_hotel_name)));
        String sent = CompanyServer.lastCall(Constans.URL_LC_PRICE
                + "service/api/PriceForecastHotel/GetForecastHotelSummaryInfos").body;
        // The request body must carry the date shown in stv_select_time. On failure the body
        // itself is the assertion message.
        assertTrue(sent, sent.contains("\"date\":\"" + text(forecast, R.id.stv_select_time) + "\""));
        layout(forecast);
        RecyclerView rooms = forecast.findViewById(R.id.rv_right);
        // One row per room type, two here.
        assertEquals(2, rooms.getAdapter().getItemCount());
        View second = rooms.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("双床房", text(second, R.id.tv_item_1));
        // tv_item_15 is the last of fourteen day cells after the name in tv_item_1, so d = 13: 200
        // + 1 × 20 + 13 = 233, shown as the double 233.0, and occ 0.85 × 100 = 85.0%.
        assertEquals("¥ 233.0\n85.0%", text(second, R.id.tv_item_15));
        assertEquals(15, ((RecyclerView) forecast.findViewById(R.id.rv_left)).getAdapter().getItemCount());
    }
}
