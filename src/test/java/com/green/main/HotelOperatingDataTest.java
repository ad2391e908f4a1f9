/*
 * Robolectric tests for the hotel search (HotelManagementActivity) and one hotel's operating data
 * (HotelManagementDetailsActivity), logged in as "10001". Each test sets CompanyServer's answers
 * before the screen that requests them opens. The tests then check the fields recorded in lastCall
 * and the views the answers fill. The search test opens the detail screen with the very intent the
 * list row started. The other test gives the detail screen a refusal. Two helpers walk the view
 * tree depth-first: one finds the first RecyclerView, the other tells whether any TextView shows
 * exactly a given text.
 */
package com.green.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.green.common.Constans;
import com.green.widget.HotelManagementDetailsView;
import com.jalriro.secretary.R;
import com.jalriro.secretary.testing.Robo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;

import standin.server.CompanyServer;

/** 酒店数据 — search the hotels and read one hotel's operating data. */
@RunWith(RobolectricTestRunner.class)
public class HotelOperatingDataTest {

    /**
     * Addresses built on Constans.URL_LC, matched against what CompanyServer records.
     */
    private static final String LIST = Constans.URL_LC + "Hotel/GetHotelList";
    private static final String DATA = Constans.URL_LC + "Hotel/GetHotelBusinessData";

    @Before
    public void setUp() {
        CompanyServer.start();
        // The login is saved after the server starts; "10001" is the userId each search request is
        // expected to send.
        Robo.login("10001");
    }

    @After
    public void tearDown() {
        CompanyServer.shutdown();
    }

    /**
     * Pre-order search that returns the root itself if it is a RecyclerView, else the first one
     * below it, or null.
     */
    private static RecyclerView recycler(View root) {
        if (root instanceof RecyclerView) {
            return (RecyclerView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                RecyclerView found = recycler(((ViewGroup) root).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static boolean shows(View root, String text) {
        if (root instanceof TextView) {
            // contentEquals compares the whole text, so a TextView holding more than the text does
            // not count.
            return text.contentEquals(((TextView) root).getText());
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (shows(((ViewGroup) root).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void hotelIsFoundAndItsDataShown() throws InterruptedException {
        CompanyServer.answer(LIST, "{\"result\":\"0\",\"ResponseData\":{\"HotelSearchList\":[{\"HotelCode\":\"1201\",\"HotelName\":\"格林豪泰南京路店\"},"
                + "{\"HotelCode\":\"1202\",\"HotelName\":\"格林豪泰徐家汇店\"}]}}");
        HotelManagementActivity search = Robolectric.buildActivity(HotelManagementActivity.class).setup().get();
        View fl = search.findViewById(R.id.fl);
        // The list under fl is looked up on each poll, since it may only appear after the first
        // answer. Two rows mean both answered hotels are bound.
        Robo.idleUntil(() -> recycler(fl) != null && recycler(fl).getAdapter().getItemCount() >= 2);
        assertEquals("10001", CompanyServer.lastCall(LIST).fields.get("userId"));
        // The first search happens on opening, with an empty keyValue.
        assertEquals("", CompanyServer.lastCall(LIST).fields.get("keyValue"));

        // typing two characters searches once the typing pauses
        ((EditText) search.findViewById(R.id.hotel_name)).setText("南京");
        // The cancel button shows as soon as the field has text.
        assertEquals(View.VISIBLE, search.findViewById(R.id.cancel).getVisibility());
        // Both the wall clock (sleep) and the main looper's clock (idleFor) move 600 ms forward,
        // so the search that waits for the typing pause can run.
        Thread.sleep(600);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        Robo.idleUntil(() -> "南京".equals(CompanyServer.lastCall(LIST).fields.get("keyValue")));

        RecyclerView list = recycler(fl);
        Robo.idleUntil(() -> list.getChildCount() > 0 && list.getChildAt(0).findViewById(R.id.hotel) != null);
        // A row shows HotelCode, a space, then HotelName: "1201" + " " + "格林豪泰南京路店".
        assertEquals("1201 格林豪泰南京路店", ((TextView) list.getChildAt(0).findViewById(R.id.hotel)).getText().toString());
        list.getChildAt(0).performClick();
        // The row click starts the detail screen with the row's code in the extra hotelCode.
        Intent open = shadowOf(search).getNextStartedActivity();
        assertEquals(HotelManagementDetailsActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("1201", open.getStringExtra("hotelCode"));

        // Set before the detail screen opens, because it requests the data during setup.
        CompanyServer.answer(DATA, "{\"result\":\"0\",\"ResponseData\":{\"HotelStatusInfo\":{\"TotalRoomNumber\":\"80\",\"Revenue\":\"12000\","
                + "\"MaxUseRate\":\"0.8534\",\"ActualUseRate\":\"0.72\"},\"RoomStatisticsInfo\":{\"TotalRoomNumber\":\"80\",\"TotalAvailableRoomNumber\":\"12\","
                + "\"RoomList\":[{\"RoomTypeName\":\"大床房\",\"TotalRoomNumber\":\"50\",\"TotalAvailableRoomNumber\":\"8\"}]},"
                + "\"WeChatStatisticsInfo\":{\"Rank\":\"3\",\"Count\":\"120\"},\"AppDowanloadInfo\":{\"Rank\":\"5\",\"Count\":\"40\"},"
                + "\"StoreValueInfo\":{\"Rank\":\"2\",\"Amount\":\"5000\"},\"CardSellInfo\":{\"CardSellList\":[]},"
                + "\"CardRemainInfo\":{\"GoldCardNum\":\"10\",\"PlatinumCardNum\":\"4\",\"VipCardNum\":\"2\",\"ShellCardNum\":\"0\"}}}");
        HotelManagementDetailsActivity data = Robolectric.buildActivity(HotelManagementDetailsActivity.class, open).setup().get();
        Robo.idleUntil(() -> data.findViewById(R.id.content_layout).getVisibility() == View.VISIBLE);
        assertEquals("1201", CompanyServer.lastCall(DATA).fields.get("hotelCode"));
        // dateTime is today's date as yyyy-MM-dd, formed here with the same pattern.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), CompanyServer.lastCall(DATA).fields.get("dateTime"));
        assertEquals("80", ((TextView) data.findViewById(R.id.total_num)).getText().toString());
        // MaxUseRate "0.8534" is shown as a percentage with two decimals: 0.8534 × 100 = 85.34,
        // hence "85.34%".
        assertEquals("85.34%", ((TextView) data.findViewById(R.id.estimated_rental_rate)).getText().toString());
        HotelManagementDetailsView rooms = data.findViewById(R.id.room_statistics);
        // The section holds a row for each room type and a total row.
        assertTrue(shows(rooms, "大床房") && shows(rooms, "总计"));
        data.findViewById(R.id.click_room_statistics).performClick();
        // Clicking the header hides the statistics with GONE.
        assertEquals(View.GONE, rooms.getVisibility());
    }

    @Test
    public void refusedHotelDataShowsTheMessage() {
        CompanyServer.answer(DATA, "{\"result\":\"1\",\"message\":\"无权查看该酒店\"}");
        // The intent carries only hotelCode; Robolectric's buildActivity points it at the activity
        // class.
        Intent open = new Intent().putExtra("hotelCode", "1299");
        HotelManagementDetailsActivity data = Robolectric.buildActivity(HotelManagementDetailsActivity.class, open).setup().get();
        Robo.idleUntil(() -> "无权查看该酒店".equals(ShadowToast.getTextOfLatestToast()));
        // After the refusal the content stays INVISIBLE rather than GONE, and the loading view is
        // GONE.
        assertEquals(View.INVISIBLE, data.findViewById(R.id.content_layout).getVisibility());
        assertEquals(View.GONE, data.findViewById(R.id.loading).getVisibility());
    }
}
