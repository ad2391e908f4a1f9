/*
 * Tests the business data screen under Robolectric with canned replies that setUp registers for
 * the auth endpoint and each businessdata endpoint. The screen is expected to get a token by the
 * user id. It then calls the data endpoints with that token, hotel H001 and a report date of
 * yesterday. The first test checks the hotel texts, table sizes and charts of the daily report,
 * then the guest source tab. The second switches the time picker to months and expects the reloads
 * to carry type 1 and yesterday's month.
 */
package com.green.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;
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

import java.text.SimpleDateFormat;
import java.util.Calendar;

import standin.server.CompanyServer;

/** 经营数据 — a hotel's figures, tables and charts, by day or by month. */
@RunWith(RobolectricTestRunner.class)
public class BusinessDataTest {

    private static final String API = Constans.URL_LC_BUSINESS + "api/businessdata/";
    private static final String TOKEN = Constans.URL_LC_MIS_WEB + "account/auth";
    /**
     * Revenue rows, with the total row last. The pie uses only the non-total rows, so 300 and 100
     * of 400 give the 75.00% and 25.00% labels checked below.
     */
    private static final String ROWS = "{\"code\":\"0\",\"message\":\"\",\"result\":["
            + "[\"客房收入\",\"300\",\"280\",\"20\",\"7.14%\",\"290\",\"10\",\"3.45%\"],"
            + "[\"餐饮收入\",\"100\",\"90\",\"10\",\"11.11%\",\"95\",\"5\",\"5.26%\"],"
            + "[\"总计\",\"400\",\"370\",\"30\",\"8.11%\",\"385\",\"15\",\"3.90%\"]]}";

    @Before
    public void setUp() {
        CompanyServer.start();
        Robo.login("10001", "赵店长", "H001", "店长", "1");
        // The token from auth is expected on every later data request, as the revCmp check shows.
        CompanyServer.answer(TOKEN, "{\"code\":\"0\",\"message\":\"\",\"result\":\"TK-1\"}");
        CompanyServer.answer(API + "hotelInfo", "{\"code\":\"0\",\"message\":\"\",\"result\":{\"queryQoQDate\":\"2024-04-30\","
                + "\"queryYoYDate\":\"2023-05-01\",\"queryDate\":\"2024-05-01\",\"roomCount\":{\"date\":\"2024-05-01\",\"value\":\"120\"},"
                + "\"hotelInfo\":{\"hotelName\":\"格林上海虹桥店\",\"manager\":\"赵店长\",\"openDate\":\"2012-08-08\",\"hotelCode\":\"H001\"}}}");
        CompanyServer.answer(API + "coresCmp", "{\"code\":\"0\",\"message\":\"\",\"result\":["
                + "[\"出租率\",\"80%\",\"85%\",\"5%\",\"82%\"],[\"RevPAR\",\"200\",\"210\",\"10\",\"190\"]]}");
        CompanyServer.answer(API + "coresDaily", "{\"code\":\"0\",\"message\":\"\",\"result\":["
                + "[\"04-30\",\"0.80\",\"\",\"3000\"],[\"05-01\",\"0.85\",\"\",\"3200\"]]}");
        CompanyServer.answer(API + "revCmp", ROWS);
        CompanyServer.answer(API + "guestCmp", "{\"code\":\"0\",\"message\":\"\",\"result\":["
                + "[\"会员\",\"60\",\"50\",\"10\",\"20%\",\"55\",\"5\",\"9.09%\"],"
                + "[\"OTA\",\"20\",\"25\",\"-5\",\"-20%\",\"22\",\"-2\",\"-9.09%\"],"
                + "[\"全部客源\",\"80\",\"75\",\"5\",\"6.67%\",\"77\",\"3\",\"3.90%\"]]}");
    }

    @After
    public void tearDown() {
        CompanyServer.shutdown();
    }

    /**
     * Label of the i-th entry in the pie's single data set.
     */
    private static String pieLabel(PieChart pie, int i) {
        return ((PieData) pie.getData()).getDataSet().getEntryForIndex(i).getLabel();
    }

    @Test
    public void figuresTablesAndChartsThenGuestSourceTab() {
        BusinessDataActivity screen = Robolectric.buildActivity(BusinessDataActivity.class).setup().get();
        PieChart pie = screen.findViewById(R.id.chart_pie);
        CombinedChart rent = screen.findViewById(R.id.chart_rent);
        // The replies land separately, so the wait covers the pie, the bar chart, the hotel name
        // and the comparison table together.
        Robo.idleUntil(() -> pie.getData() != null && rent.getData() != null
                && ((TextView) screen.findViewById(R.id.tv_hotel_name)).getText().length() > 0
                && ((RecyclerView) screen.findViewById(R.id.rv_coresCmp)).getAdapter() != null);

        // The default report date is yesterday in the local calendar, formatted yyyy-MM-dd.
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        String day = new SimpleDateFormat("yyyy-MM-dd").format(yesterday.getTime());
        assertEquals("10001", CompanyServer.lastCall(TOKEN).fields.get("jsid"));
        assertEquals("TK-1", CompanyServer.lastCall(API + "revCmp").fields.get("token"));
        assertEquals("H001", CompanyServer.lastCall(API + "revCmp").fields.get("hotelcode"));
        assertEquals(day, CompanyServer.lastCall(API + "revCmp").fields.get("currDate"));
        // Type 0 marks a daily report; the month test expects type 1.
        assertEquals("0", CompanyServer.lastCall(API + "hotelInfo").fields.get("type"));
        assertEquals("经营日报:" + day, ((TextView) screen.findViewById(R.id.stv_select_time)).getText().toString());
        assertEquals("格林上海虹桥店", ((TextView) screen.findViewById(R.id.tv_hotel_name)).getText().toString());
        assertEquals("总房量: 120", ((TextView) screen.findViewById(R.id.tv_room_number)).getText().toString());
        // The coresCmp reply has two rows but the adapter is expected to hold three items.
        assertEquals(3, ((RecyclerView) screen.findViewById(R.id.rv_coresCmp)).getAdapter().getItemCount());
        assertEquals(4, ((RecyclerView) screen.findViewById(R.id.rv_right)).getAdapter().getItemCount());
        assertEquals(2, pie.getData().getEntryCount());
        assertEquals("客房收入 75.00%", pieLabel(pie, 0));
        assertEquals("餐饮收入 25.00%", pieLabel(pie, 1));
        // The highest rate in coresDaily is 0.85, and the bar maximum of 85 shows rates are drawn
        // scaled by 100.
        assertEquals(85f, rent.getData().getBarData().getYMax(), 0.01f);

        screen.findViewById(R.id.stv_business_customer).performClick();
        Robo.idleUntil(() -> pie.getData() != null && pie.getData().getEntryCount() == 2
                && pieLabel(pie, 0).startsWith("会员"));
        // Guest sources: members 60 of the total 80 give 75.00%, and the total row is again left
        // out of the pie.
        assertEquals("会员 75.00%", pieLabel(pie, 0));
        assertEquals(day, CompanyServer.lastCall(API + "guestCmp").fields.get("currDate"));
    }

    @Test
    public void monthReportAsksForTheMonth() {
        BusinessDataActivity screen = Robolectric.buildActivity(BusinessDataActivity.class).setup().get();
        Robo.idleUntil(() -> CompanyServer.lastCall(API + "revCmp") != null);

        screen.findViewById(R.id.stv_select_time).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        assertNotNull(picker.findViewById(R.id.stv_month));
        picker.findViewById(R.id.stv_month).performClick();
        // The call count is taken just before confirming, so the wait needs at least five new
        // calls from the reload, not the ones from opening.
        int before = CompanyServer.calls().size();
        picker.findViewById(R.id.tv_comfirm).performClick();
        Robo.idleUntil(() -> CompanyServer.calls().size() >= before + 5
                && CompanyServer.lastCall(API + "revCmp").fields.get("type").equals("1")
                && CompanyServer.lastCall(API + "coresDaily") != null
                && "1".equals(CompanyServer.lastCall(API + "coresDaily").fields.get("type")));

        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        // The month is taken from yesterday, so a run on the first day of a month asks for the
        // previous month.
        String month = new SimpleDateFormat("yyyy-MM").format(yesterday.getTime());
        assertEquals(month, CompanyServer.lastCall(API + "revCmp").fields.get("currDate"));
        // coresDaily carries the month in hoteldate rather than currDate.
        assertEquals(month, CompanyServer.lastCall(API + "coresDaily").fields.get("hoteldate"));
        assertEquals("经营月报:" + month, ((TextView) screen.findViewById(R.id.stv_select_time)).getText().toString());
    }
}
