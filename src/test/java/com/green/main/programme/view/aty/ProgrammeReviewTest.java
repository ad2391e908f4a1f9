package com.green.main.programme.view.aty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.green.common.Constans;
import com.green.utils.SLoginState;
import com.jalriro.secretary.R;
import com.jalriro.secretary.testing.Robo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.server.CompanyServer;

/** 工程点评 — pick a hotel, pick a visit, score its items and submit. */
@RunWith(RobolectricTestRunner.class)
public class ProgrammeReviewTest {

    /**
     * Endpoint paths match the keys that CompanyServer.answer and lastCall use, so each reply and
     * each recorded request is paired by its full URL.
     */
    private static final String LIST = Constans.URL_LC_PROGRAMME + "GetMainList";
    private static final String DETAIL = Constans.URL_LC_PROGRAMME + "GetTaskDetail";
    private static final String SCORE = Constans.URL_LC_PROGRAMME + "UpdateScore";

    /**
     * Logs in as a store manager with two hotels in the stored hotel list, and stores a phone
     * number. The user name and phone later come back as JudgeName and JudgeNo in the submitted
     * scores.
     */
    @Before
    public void setUp() {
        CompanyServer.start();
        Activity a = Robo.login("10001", "赵店长", "H001", "店长", "0");
        SLoginState.setUSER_HotelList(a, "[{\"HotelName\":\"上海人民广场店\",\"HotelCode\":\"H001\"},"
                + "{\"HotelName\":\"杭州西湖店\",\"HotelCode\":\"H002\"}]");
        SLoginState.setUserPhone(a, "13700000000");
    }

    @After
    public void tearDown() {
        CompanyServer.shutdown();
    }

    /**
     * A RecyclerView only creates child views when it is laid out, so each poll measures it 480
     * wide with a height of at most 2000, then lays it out. Polling stops once exactly n rows
     * exist, which means the adapter has received its data.
     */
    private static void idleRows(RecyclerView list, int n) {
        Robo.idleUntil(() -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
            list.layout(0, 0, 480, list.getMeasuredHeight());
            return list.getChildCount() == n;
        });
    }

    @Test
    public void hotelVisitScoredAndSubmitted() {
        AtyHotelList hotels = Robolectric.buildActivity(AtyHotelList.class).setup().get();
        RecyclerView hotelRows = hotels.findViewById(R.id.rv_hotel_list);
        // The two rows come from the hotel list stored at login, with no server call involved.
        idleRows(hotelRows, 2);
        assertEquals("杭州西湖店", ((TextView) hotelRows.getChildAt(1).findViewById(R.id.tv_hotel_name)).getText().toString());
        // Picking the second hotel should carry its code, H002, into the visit list's request
        // (checked below).
        hotelRows.getChildAt(1).performClick();
        Intent toList = shadowOf(hotels).getNextStartedActivity();
        assertEquals(AtyProgrammeList.class.getName(), toList.getComponent().getClassName());

        // This reply is registered before the visit list is built, so it is in place when that
        // screen's request reaches the server.
        CompanyServer.answer(LIST, "{\"resultCode\":\"1\",\"resultMessage\":\"\",\"responseContent\":[{\"Id\":\"T9\","
                + "\"HotelCode\":\"H002\",\"GuideDate\":\"2024-05-10\",\"GuideTime\":\"2\",\"GuideType\":\"2\",\"JMSName\":\"钱总\","
                + "\"JMSPhone\":\"13600000000\",\"ProManager\":\"孙经理\",\"ArriveDate\":\"2024-05-10\",\"LeaveDate\":\"2024-05-12\","
                + "\"JudgeName\":\"\",\"JudgeNo\":\"\",\"State\":\"1\"}]}");
        AtyProgrammeList visits = Robolectric.buildActivity(AtyProgrammeList.class, toList).setup().get();
        RecyclerView visitRows = visits.findViewById(R.id.rv_programme_list);
        idleRows(visitRows, 1);
        assertEquals("H002", CompanyServer.lastCall(LIST).fields.get("hotelCode"));
        View row = visitRows.getChildAt(0);
        assertEquals("指导", ((TextView) row.findViewById(R.id.tv_guide_type)).getText().toString());
        // The arrive and leave dates are shown as a month-day range, joined by 至.
        assertEquals("05-10至05-12", ((TextView) row.findViewById(R.id.tv_time_begin_end)).getText().toString());
        assertEquals("已提交", ((TextView) row.findViewById(R.id.tv_comment_state)).getText().toString());
        row.performClick();
        Intent toEdit = shadowOf(visits).getNextStartedActivity();
        assertEquals(AtyProgrammeEdit.class.getName(), toEdit.getComponent().getClassName());

        CompanyServer.answer(DETAIL, "{\"resultCode\":\"1\",\"resultMessage\":\"\",\"PTJ\":{\"Id\":\"T9\",\"Comment\":\"施工规范\"},"
                + "\"DetaiList\":[{\"Id\":\"D1\",\"Contents\":\"现场整洁\",\"ItemSumScore\":5,\"ItemRealScore\":3},"
                + "{\"Id\":\"D2\",\"Contents\":\"进度按时\",\"ItemSumScore\":5,\"ItemRealScore\":4}]}");
        // The score reply is registered up front, so the later submit click gets an answer.
        CompanyServer.answer(SCORE, "{\"resultCode\":\"1\",\"resultMessage\":\"\"}");
        AtyProgrammeEdit edit = Robolectric.buildActivity(AtyProgrammeEdit.class, toEdit).setup().get();
        RecyclerView items = edit.findViewById(R.id.rv_programme_comment);
        idleRows(items, 2);
        // The detail request uses the Id of the clicked visit row.
        assertEquals("T9", CompanyServer.lastCall(DETAIL).fields.get("TaskId"));
        assertEquals("施工规范", ((EditText) edit.findViewById(R.id.et_mark)).getText().toString());
        // The counter shows the comment's length: 施工规范 has four characters, so it reads 4.
        assertEquals("4", ((TextView) edit.findViewById(R.id.tv_char_count)).getText().toString());
        assertEquals("2次", ((TextView) edit.findViewById(R.id.tv_guide_time)).getText().toString());

        // Slide the second item's stars to the last one: 5 points.
        View stars = items.getChildAt(1).findViewById(R.id.sv);
        // A single ACTION_DOWN two pixels from the right edge stays inside the view and lands on
        // the last star.
        long t = SystemClock.uptimeMillis();
        stars.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, stars.getWidth() - 2, 5, 0));
        assertEquals("5分", ((TextView) items.getChildAt(1).findViewById(R.id.tv_score)).getText().toString());

        // The right-hand title text acts as the submit button.
        edit.findViewById(R.id.righttxt).performClick();
        Robo.idleUntil(() -> "操作成功".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject pts = JsonParser.parseString(CompanyServer.lastCall(SCORE).fields.get("PTS")).getAsJsonObject();
        assertEquals("T9", pts.get("TaskId").getAsString());
        assertEquals("施工规范", pts.get("Comments").getAsString());
        assertEquals("赵店长", pts.get("JudgeName").getAsString());
        assertEquals("13700000000", pts.get("JudgeNo").getAsString());
        // The first item was not touched, so it keeps the server's ItemRealScore of 3. The second
        // item's 4 was replaced by the 5 from the drag.
        assertEquals("3", pts.getAsJsonArray("Details").get(0).getAsJsonObject().get("Score").getAsString());
        assertEquals("5", pts.getAsJsonArray("Details").get(1).getAsJsonObject().get("Score").getAsString());
        // The score call was made under the /programme/ path.
        assertTrue(CompanyServer.lastCall(SCORE).path.startsWith("/programme/"));
    }
}
