/*
 * Drives the leader room-check screens against replies registered on CompanyServer: the room list
 * of one floor, the per-room action dialog, and the history chain from days, to one day's rooms,
 * to a room's remarks. setUp starts the server, logs in and registers the room list reply before
 * each test, so every open() loads floor A-5 with room 501 (VD, task T501) and room 502 (TP, no
 * cleaner). tearDown shuts the server down. Each later screen is built from the Intent the
 * previous screen started, so values reach it through the same extras.
 */
package com.green.main;

import static com.green.main.HouseTesting.j;
import static com.green.main.HouseTesting.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ListView;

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

import standin.server.CompanyServer;

/** 领导查房 — a leader checks a room, sets a dirty room clean, looks back at past checks. */
@RunWith(RobolectricTestRunner.class)
public class LeaderInspectionTest {

    /**
     * All four URLs share Constans.URL_LC as base; CompanyServer is keyed by the full URL both
     * when a reply is registered and when lastCall looks a request up.
     */
    private static final String ROOMS = Constans.URL_LC + "RoomCleaning/GetLeaderCheckRoomInfoListNew";
    private static final String STATUS = Constans.URL_LC + "RoomCleaning/UpdateRoomStatus";
    private static final String HISTORY = Constans.URL_LC + "RoomCleaning/GetLeaderCheckRoom";
    private static final String HISTORY_DAY = Constans.URL_LC + "RoomCleaning/GetLeaderCheckRoomDetail";

    @Before
    public void setUp() {
        CompanyServer.start();
        Robo.forgetEventBus();
        Robo.login("10001", "张店长", "H001", "店长", "0");
        // Room 502 has status TP and an empty cleaning user; the tests treat it as the locked
        // room, so the lock counter reads 1 and tapping it gives the locked-room toast.
        CompanyServer.answer(ROOMS, j("{'result':'0','message':'','ResponseData':{'BuildingInfo':[{'BuildingNo':'A','Floor':'5','FloorInfo':["
                + "{'RoomNo':'501','RoomType':'大床房','RoomStatus':'VD','AssignId':'T501','CleaningUser':'王芳','CleaningTime':'11:20'},"
                + "{'RoomNo':'502','RoomType':'大床房','RoomStatus':'TP','CleaningUser':''}]}],"
                + "'roomStatusJsonModel':{'Data':{'Total':'2','VC':'0','VD':'1','OC':'0','OD':'0','OO':'0','TP':'1','LeisureRoomCount':'0'}}}}"));
    }

    @After
    public void tearDown() {
        CompanyServer.shutdown();
    }

    private LeaderCheckListActivity open() {
        LeaderCheckListActivity rooms = Robolectric.buildActivity(LeaderCheckListActivity.class).setup().get();
        ListView floors = rooms.findViewById(R.id.roomstatelist);
        // Waits until the floor list has an adapter, meaning the room reply has been applied,
        // before any test builds rows from it.
        Robo.idleUntil(() -> floors.getAdapter() != null);
        return rooms;
    }

    private static Dialog tapRoom(LeaderCheckListActivity rooms, int i) {
        ListView floors = rooms.findViewById(R.id.roomstatelist);
        // Rows are built straight from the adapters rather than taken from laid-out children;
        // position 0 is the only floor, and i picks the room cell in that floor's grid.
        GridView grid = floors.getAdapter().getView(0, null, floors).findViewById(R.id.roomstategride);
        grid.getAdapter().getView(i, null, grid).findViewById(R.id.cleanroombg).performClick();
        // The room's action dialog is taken as the latest dialog shown, so this lookup must follow
        // the click directly.
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void checksARoomAsLeaderAndSetsADirtyRoomClean() {
        LeaderCheckListActivity rooms = open();
        // texts joins shown TextView texts with "|"; removing the separators compares the lock
        // label and its count as one string.
        assertEquals("锁 1", texts(rooms.findViewById(R.id.lockroom)).replace("|", ""));
        // objective1 is the check action; for a leader it starts CheckListActivity with the room's
        // AssignId as assignTaskId and isLeader set to 1.
        tapRoom(rooms, 0).findViewById(R.id.objective1).performClick();
        Intent next = shadowOf(rooms).getNextStartedActivity();
        assertEquals(CheckListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("T501", next.getStringExtra("assignTaskId"));
        assertEquals("1", next.getStringExtra("isLeader"));

        // The status reply is registered before the tap so the request sent by objective2 gets an
        // answer.
        CompanyServer.answer(STATUS, j("{'result':'0','message':'已置净'}"));
        tapRoom(rooms, 0).findViewById(R.id.objective2).performClick();
        Robo.idleUntil(() -> CompanyServer.lastCall(STATUS) != null);
        // The set-clean request names the room, sends type 0 and carries the user id logged in by
        // setUp.
        assertEquals("501", CompanyServer.lastCall(STATUS).fields.get("roomNo"));
        assertEquals("0", CompanyServer.lastCall(STATUS).fields.get("type"));
        assertEquals("10001", CompanyServer.lastCall(STATUS).fields.get("userId"));
    }

    @Test
    public void aLockedRoomMustBeUnlockedBeforeItIsSetClean() {
        LeaderCheckListActivity rooms = open();
        // Index 1 is room 502, the TP room.
        Dialog actions = tapRoom(rooms, 1);
        actions.findViewById(R.id.objective2).performClick();
        assertEquals("该房间已锁，需先解锁！", ShadowToast.getTextOfLatestToast());
        // The dialog stays open and no status request is recorded, so the locked check stops the
        // action before anything is sent.
        assertTrue(actions.isShowing());
        assertEquals(null, CompanyServer.lastCall(STATUS));
    }

    @Test
    public void pastChecksLeadToTheRoomsOfADay() {
        LeaderCheckListActivity rooms = open();
        // R.id.right opens the past-checks screen; the test builds LeaderHistoryActivity itself
        // from the started Intent.
        rooms.findViewById(R.id.right).performClick();
        Intent next = shadowOf(rooms).getNextStartedActivity();
        assertEquals(LeaderHistoryActivity.class.getName(), next.getComponent().getClassName());

        // The history reply must be registered before the screen is built, since the screen loads
        // its day list on setup.
        CompanyServer.answer(HISTORY, j("{'result':'0','message':'','ResponseData':{'Items':[{'Date':'2024-05-02','Count':'4'}]}}"));
        LeaderHistoryActivity history = Robolectric.buildActivity(LeaderHistoryActivity.class, next).setup().get();
        ListView days = history.findViewById(R.id.piececount_detaillist);
        Robo.idleUntil(() -> days.getAdapter() != null);
        // Position 0 is the single day in the reply; its Date is passed on as dateTime.
        days.performItemClick(null, 0, 0);
        next = shadowOf(history).getNextStartedActivity();
        assertEquals("2024-05-02", next.getStringExtra("dateTime"));

        CompanyServer.answer(HISTORY_DAY, j("{'result':'0','message':'','ResponseData':{'RoomType':[{'RoomType':'通过','Count':'1','Items':["
                + "{'RoomNo':'501','Status':'VC','RoomType':'大床房','CleaningState':'通过','CheckResultLogId':'L501','StartTime':'','EndTime':''}]}]}}"));
        LeaderHistoryDetailActivity day = Robolectric.buildActivity(LeaderHistoryDetailActivity.class, next).setup().get();
        ExpandableListView groups = day.findViewById(R.id.piece_expandlist);
        Robo.idleUntil(() -> groups.getExpandableListAdapter() != null);
        // The day screen sends the dateTime it received as the dateTime of its detail request.
        assertEquals("2024-05-02", CompanyServer.lastCall(HISTORY_DAY).fields.get("dateTime"));
        View group = groups.getExpandableListAdapter().getGroupView(0, true, null, groups);
        // The group header shows the result name and its count with the 间 suffix, each as its own
        // TextView.
        assertEquals("通过|1间|", texts(group));
        // In an ExpandableListView, flat position 0 is group 0's header, so position 1 is its
        // first child, room 501, when the group is expanded; its CheckResultLogId is passed on as
        // ResultLogId.
        groups.performItemClick(null, 1, 0);
        next = shadowOf(day).getNextStartedActivity();
        assertEquals(PCRoomRemarkListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("L501", next.getStringExtra("ResultLogId"));
    }
}
