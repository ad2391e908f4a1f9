/*
 * Drives room assignment end to end under Robolectric against CompanyServer, which records each
 * request's form fields and answers the endpoints registered with answer(). setUp logs in user
 * 10001 at hotel H001 and registers a room list with two rooms on floor 1 of building A: 101,
 * unassigned, and 102, assigned under task T102. Each test opens the room screen through
 * openRooms. It then moves between screens by taking the Intent that one activity started from its
 * shadow and building the next activity from it. Each endpoint's reply is registered before the
 * activity that requests it is set up. Assertions check both what the screens draw and which
 * fields the app sent.
 */
package com.green.main;

import static com.green.main.HouseTesting.j;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.server.CompanyServer;

/** 任务分配 — pick rooms, give them to a cleaner, recall one, look back at the history. */
@RunWith(RobolectricTestRunner.class)
public class RoomAssignTest {

    /**
     * Endpoint keys under Constans.URL_LC; the same string registers a reply with answer and finds
     * the recorded request with lastCall.
     */
    private static final String ROOMS = Constans.URL_LC + "RoomCleaning/GetRoomAssignInfoListNew";
    private static final String USERS = Constans.URL_LC + "RoomCleaning/GetHotelUser";
    private static final String ASSIGN = Constans.URL_LC + "RoomCleaning/AllocatingTask";
    private static final String MONTH = Constans.URL_LC + "RoomCleaning/GetRoomAssignInfoAMonthOfAPerson";
    private static final String DAY = Constans.URL_LC + "RoomCleaning/GetHotelRoomAssignInfo";
    private static final String DETAIL = Constans.URL_LC + "RoomCleaning/GetAssignRoomInfoDetailOfAPerson";
    private static final String CANCEL = Constans.URL_LC + "RoomCleaning/CancelTaskByAssignPerson";

    /**
     * Runs before every test, so each one starts with the server up, the same user logged in and
     * the two-room list reply in place.
     */
    @Before
    public void setUp() {
        CompanyServer.start();
        Robo.login("10001", "李主管", "H001", "客房主管", "0");
        // The counts here hold VD 1 and OD 1 with a Total of 2; the first test expects the header
        // to read 脏 2 and 住 1 from them.
        CompanyServer.answer(ROOMS, j("{'result':'0','message':'','ResponseData':{'BuildingInfo':[{'BuildingNo':'A','Floor':'1','FloorInfo':["
                + "{'RoomNo':'101','RoomType':'大床房','RoomStatus':'VD','IsAssign':'未分配','CleaningUser':''},"
                + "{'RoomNo':'102','RoomType':'双床房','RoomStatus':'OD','IsAssign':'已分配','AssignId':'T102','CleaningUser':'王芳','CleaningTime':''}]}],"
                + "'roomStatusJsonModel':{'Data':{'Total':'2','VC':'0','VD':'1','OC':'0','OD':'1','OO':'0','TP':'0','TT':'0','EA':'0','ED':'0',"
                + "'LeisureRoomCount':'0','AvailableRoom':'0','NotDeparture':'0','WakeUp':'0'}}}}"));
    }

    @After
    public void tearDown() {
        CompanyServer.shutdown();
    }

    /**
     * Builds EasyRoomActivity through create, start and resume, then waits until the floor list
     * has an adapter so callers read cells only after the screen has drawn its data.
     */
    private EasyRoomActivity openRooms() {
        EasyRoomActivity rooms = Robolectric.buildActivity(EasyRoomActivity.class).setup().get();
        ListView floors = rooms.findViewById(R.id.roomstatelist);
        Robo.idleUntil(() -> floors.getAdapter() != null);
        return rooms;
    }

    /** The room cell of the first floor at index i, as the list shows it. */
    private static View room(EasyRoomActivity rooms, int i) {
        // Each call inflates a new row for floor position 0 and a new cell from its grid with a
        // null convertView, so two calls never share a view.
        ListView floors = rooms.findViewById(R.id.roomstatelist);
        GridView grid = floors.getAdapter().getView(0, null, floors).findViewById(R.id.roomstategride);
        return grid.getAdapter().getView(i, null, grid);
    }

    @Test
    public void picksRoomsAndGivesThemToACleaner() {
        // The room list request carries the logged-in hotel and an empty type.
        EasyRoomActivity rooms = openRooms();
        assertEquals("H001", CompanyServer.lastCall(ROOMS).fields.get("hotelCode"));
        assertEquals("", CompanyServer.lastCall(ROOMS).fields.get("type"));
        assertEquals("脏 2", ((TextView) rooms.findViewById(R.id.dirtyroom)).getText().toString());
        assertEquals("住 1", ((TextView) rooms.findViewById(R.id.liveroom)).getText().toString());
        // Cell 0 is room 101, the first room in the reply's FloorInfo.
        assertEquals("101", ((TextView) room(rooms, 0).findViewById(R.id.roomnum)).getText().toString());

        // Tapping the unassigned cell's background picks it; the right header button then shows a
        // summary dialog of what was picked.
        room(rooms, 0).findViewById(R.id.cleanroombg).performClick();
        rooms.findViewById(R.id.right).performClick();
        Dialog summary = ShadowDialog.getLatestDialog();
        assertEquals("共选择了1间房", ((TextView) summary.findViewById(R.id.allnum)).getText().toString());
        // Room 101 came with status VD and is the one room counted under EmptydirtyNum.
        assertEquals("空脏房：1间", ((TextView) summary.findViewById(R.id.EmptydirtyNum)).getText().toString());
        // Confirming starts CleanersListActivity; with one room picked the roomNum extra is just
        // 101.
        summary.findViewById(R.id.okbtn).performClick();
        Intent next = shadowOf(rooms).getNextStartedActivity();
        assertEquals(CleanersListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("101", next.getStringExtra("roomNum"));

        // Both replies are registered before the cleaner screen is built so that its requests find
        // them.
        CompanyServer.answer(USERS, j("{'result':'0','message':'','responseData':[{'U_No':'20001','U_TitlesName':'客房服务员','Truename':'王芳'}]}"));
        CompanyServer.answer(ASSIGN, j("{'result':'0','message':'分配成功'}"));
        // Passing the captured Intent gives the new activity the same roomNum extra a real launch
        // would carry.
        CleanersListActivity cleaners = Robolectric.buildActivity(CleanersListActivity.class, next).setup().get();
        ListView people = cleaners.findViewById(R.id.signlist);
        Robo.idleUntil(() -> people.getAdapter() != null);
        // A row joins the cleaner's title name and true name with a dash.
        assertEquals("客房服务员-王芳", ((TextView) people.getAdapter().getView(0, null, people)
                .findViewById(R.id.cleanersname)).getText().toString());
        // performItemClick with a null view fires the list's item listener for row 0; the confirm
        // AlertDialog's positive button then sends the assignment.
        people.performItemClick(null, 0, 0);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The cleaner screen finishing is the signal used here that the assign round trip is over;
        // the fields and the toast are read only after it.
        Robo.idleUntil(cleaners::isFinishing);
        // The assign request carries the room number, the chosen cleaner's U_No as userNo and the
        // logged-in user as assignPerson.
        assertEquals("101", CompanyServer.lastCall(ASSIGN).fields.get("roomNo"));
        assertEquals("20001", CompanyServer.lastCall(ASSIGN).fields.get("userNo"));
        assertEquals("10001", CompanyServer.lastCall(ASSIGN).fields.get("assignPerson"));
        // The toast shows the message text from the assign reply.
        assertEquals("分配成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void nothingPickedIsRefused() {
        EasyRoomActivity rooms = openRooms();
        // With no cell tapped, the right button shows a toast and starts nothing, so
        // getNextStartedActivity returns null.
        rooms.findViewById(R.id.right).performClick();
        assertEquals("请先选择要分配的房间！", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(rooms).getNextStartedActivity());
    }

    @Test
    public void recallsAnAssignedRoomOnlyWithANote() {
        EasyRoomActivity rooms = openRooms();
        // Cell 1 is room 102, already assigned under T102; tapping it opens a recall PopupWindow,
        // which is read from the application shadow as the latest one shown.
        room(rooms, 1).findViewById(R.id.cleanroombg).performClick();
        PopupWindow recall = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View pop = recall.getContentView();
        // An empty remark is refused with a toast and the popup stays showing.
        pop.findViewById(R.id.okbtn).performClick();
        assertEquals("请先填写撤回备注信息", ShadowToast.getTextOfLatestToast());
        assertTrue(recall.isShowing());

        // The cancel reply is registered only after the empty-remark check.
        CompanyServer.answer(CANCEL, j("{'result':'0','message':''}"));
        ((EditText) pop.findViewById(R.id.remark_et)).setText("客人续住");
        pop.findViewById(R.id.okbtn).performClick();
        // Waits until the server has recorded the cancel request before reading its fields.
        Robo.idleUntil(() -> CompanyServer.lastCall(CANCEL) != null);
        // The recall sends room 102's AssignId as assignTaskIds and the typed remark as note.
        assertEquals("T102", CompanyServer.lastCall(CANCEL).fields.get("assignTaskIds"));
        assertEquals("客人续住", CompanyServer.lastCall(CANCEL).fields.get("note"));
    }

    @Test
    public void historyGoesFromDayToCleanerToHerRooms() {
        EasyRoomActivity rooms = openRooms();
        // The history button starts EasyHistoryDateActivity; each later step builds the next
        // screen from the Intent the previous one started.
        rooms.findViewById(R.id.history).performClick();
        Intent next = shadowOf(rooms).getNextStartedActivity();
        assertEquals(EasyHistoryDateActivity.class.getName(), next.getComponent().getClassName());

        // A month reply with one day and an AssignCount of 12, which the row draws as 共分配12间房.
        CompanyServer.answer(MONTH, j("{'result':'0','message':'','ResponseData':{'Items':[{'Date':'2024-05-02','AssignCount':'12'}]}}"));
        EasyHistoryDateActivity days = Robolectric.buildActivity(EasyHistoryDateActivity.class, next).setup().get();
        ListView dayList = days.findViewById(R.id.piececountlist);
        Robo.idleUntil(() -> dayList.getAdapter() != null);
        // The month list is requested for the logged-in user.
        assertEquals("10001", CompanyServer.lastCall(MONTH).fields.get("userId"));
        assertEquals("共分配12间房", ((TextView) dayList.getAdapter().getView(0, null, dayList)
                .findViewById(R.id.piececount_RoomCount)).getText().toString());
        // Tapping the day row passes its Date value on in the Date extra.
        dayList.performItemClick(null, 0, 0);
        next = shadowOf(days).getNextStartedActivity();
        assertEquals("2024-05-02", next.getStringExtra("Date"));

        // A reply for that day with one cleaner, UserId 20001, who was given six rooms.
        CompanyServer.answer(DAY, j("{'result':'0','message':'','ResponseData':{'AssignInfo':[{'UserId':'20001','UserName':'王芳','AssignCount':'6'}]}}"));
        EasyHistoryCleanersActivity people = Robolectric.buildActivity(EasyHistoryCleanersActivity.class, next).setup().get();
        ListView peopleList = people.findViewById(R.id.piececountlist);
        Robo.idleUntil(() -> peopleList.getAdapter() != null);
        // The day screen sends the Date extra it received as dateTime.
        assertEquals("2024-05-02", CompanyServer.lastCall(DAY).fields.get("dateTime"));
        peopleList.performItemClick(null, 0, 0);
        next = shadowOf(people).getNextStartedActivity();
        assertEquals(EasyHistoryDetailsActivity.class.getName(), next.getComponent().getClassName());
        // Tapping the cleaner starts the detail screen with that UserId in the userId extra.
        assertEquals("20001", next.getStringExtra("userId"));

        // The detail reply groups rooms by type; its only room, 101, carries task T101, and the
        // cancel reply is registered before the screen is built.
        CompanyServer.answer(DETAIL, j("{'result':'0','message':'','ResponseData':{'RoomType':[{'RoomType':'大床房','Count':'1','Items':["
                + "{'RoomNo':'101','Status':'VD','RoomType':'大床房','CleaningState':'未打扫','AssignTaskId':'T101','StartTime':'','EndTime':''}]}]}}"));
        CompanyServer.answer(CANCEL, j("{'result':'0','message':''}"));
        EasyHistoryDetailsActivity detail = Robolectric.buildActivity(EasyHistoryDetailsActivity.class, next).setup().get();
        android.widget.ExpandableListView groups = detail.findViewById(R.id.piece_expandlist);
        Robo.idleUntil(() -> groups.getExpandableListAdapter() != null);
        assertEquals("20001", CompanyServer.lastCall(DETAIL).fields.get("userId"));
        // getChildView(0, 0, ...) builds the first room of the first type group.
        assertEquals("房号：101", ((TextView) groups.getExpandableListAdapter().getChildView(0, 0, false, null, groups)
                .findViewById(R.id.piececount_childroomno)).getText().toString());
        // Flat position 0 is the group header and 1 its first child, which holds only while that
        // group is expanded; the click opens the recall popup for room 101.
        groups.performItemClick(null, 1, 0);
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((EditText) pop.findViewById(R.id.remark_et)).setText("分错人");
        pop.findViewById(R.id.okbtn).performClick();
        Robo.idleUntil(() -> CompanyServer.lastCall(CANCEL) != null);
        // A recall started from the history sends room 101's AssignTaskId, T101.
        assertEquals("T101", CompanyServer.lastCall(CANCEL).fields.get("assignTaskIds"));
    }
}
