/*
 * Walks the room-state history: HistoryRoomStateActivity lists rooms from the hotel room reply,
 * and tapping one starts RoomStateDetailActivity with its number. That screen requests the room's
 * state changes and draws them grouped by day. The waits and the final check compare against
 * HouseTesting.texts, which returns the drawn strings of a view joined by '|'. tapRow(listHolder,
 * 1) taps the second row.
 */
package com.green.main;

import static com.green.main.HouseTesting.j;
import static com.green.main.HouseTesting.tapRow;
import static com.green.main.HouseTesting.texts;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.green.common.Constans;
import com.jalriro.secretary.R;
import com.jalriro.secretary.testing.Robo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.server.CompanyServer;

/** 历史房态 — the rooms with their latest state, then one room's state changes by day. */
@RunWith(RobolectricTestRunner.class)
public class RoomStateHistoryTest {

    /**
     * Endpoint keys for the hotel room list and for one room's change log.
     */
    private static final String ROOMS = Constans.URL_LC + "RoomCleaning/GetHotelRoomInfo";
    private static final String CHANGES = Constans.URL_LC + "RoomCleaning/GetRoomStatusChangeInfo";

    @Before
    public void setUp() {
        // Runs before every test: server up, then user 10001 at hotel H001 logged in.
        CompanyServer.start();
        Robo.login("10001", "李主管", "H001", "客房主管", "0");
    }

    @After
    public void tearDown() {
        // JUnit runs @After whether the test passed or failed, so the server is always shut down.
        CompanyServer.shutdown();
    }

    @Test
    public void showsRoomsThenOneRoomsChanges() {
        // Two rooms, 301 in VC and 302 in OD.
        CompanyServer.answer(ROOMS, j("{'result':'0','message':'','ResponseData':{'HotelRoomInfos':["
                + "{'RoomNo':'301','RoomState':'VC'},{'RoomNo':'302','RoomState':'OD'}]}}"));
        HistoryRoomStateActivity rooms = Robolectric.buildActivity(HistoryRoomStateActivity.class).setup().get();
        View listHolder = rooms.findViewById(R.id.swipe_refresh_layout);
        // Waits until the last room's row text appears, the sign that the list reply has been
        // drawn.
        Robo.idleUntil(() -> texts(listHolder).contains("房间号：302"));
        assertEquals("H001", CompanyServer.lastCall(ROOMS).fields.get("hotelCode"));
        // The first page is requested with pageIndex 0.
        assertEquals("0", CompanyServer.lastCall(ROOMS).fields.get("pageIndex"));
        // Row 1 is room 302, the second room in the reply.
        tapRow(listHolder, 1);
        Intent next = shadowOf(rooms).getNextStartedActivity();
        assertEquals(RoomStateDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("302", next.getStringExtra("RoomNo"));

        // Two changes on one day, listed in the reply with the later one first.
        CompanyServer.answer(CHANGES, j("{'result':'0','message':'','ResponseData':{'RoomStatusCount':[{'Date':'2024-05-02','RoomStatus':["
                + "{'CreateTime':'2024-05-02 14:00:00','UserName':'王芳','OldRoomState':'OC','NewRoomState':'OD'},"
                + "{'CreateTime':'2024-05-02 09:00:00','UserName':'前台','OldRoomState':'VC','NewRoomState':'OC'}]}]}}"));
        RoomStateDetailActivity detail = Robolectric.buildActivity(RoomStateDetailActivity.class, next).setup().get();
        // Checked right after setup, before the change reply is awaited; it matches the RoomState
        // the list reply gave room 302.
        assertEquals("最新状态：OD", ((android.widget.TextView) detail.findViewById(R.id.currentState)).getText().toString());
        View changes = detail.findViewById(R.id.swipe_refresh_layout);
        Robo.idleUntil(() -> texts(changes).contains("2024-05-02"));
        // The change log is requested for the tapped room's number; the check below then expects
        // the day header, both changes and a no-more-data footer row, each followed by '|'.
        assertEquals("302", CompanyServer.lastCall(CHANGES).fields.get("roomNo"));
        // the day's changes are drawn oldest first
        assertEquals("2024-05-02|09:00:00 前台将房态 VC 更改为 OC|14:00:00 王芳将房态 OC 更改为 OD|没有更多数据了|", texts(changes));
    }
}
