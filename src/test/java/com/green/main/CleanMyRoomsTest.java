/*
 * Drives the room-cleaning screens under Robolectric against CompanyServer. The server is started
 * before each test and shut down after it. It is given a canned JSON reply per endpoint URL, and
 * the tests read back the form fields the app sent through lastCall. setUp logs in a room
 * attendant, so that user number appears in requests, and it registers the consumables list every
 * room screen loads. The main path goes from the personal room grid to the room screen, counts a
 * consumable, submits, and feeds the result back to the grid; the other tests cover a repair
 * report, returning a task and a recycled grid cell.
 */
package com.green.main;

import static com.green.main.HouseTesting.j;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.TextView;

import com.green.common.Constans;
import com.green.utils.SLoginState;
import com.jalriro.secretary.R;
import com.jalriro.secretary.testing.Robo;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.server.CompanyServer;

/** 客房打扫 — open one of my rooms, count the consumables used, submit; report a repair. */
@RunWith(RobolectricTestRunner.class)
public class CleanMyRoomsTest {

    /**
     * The endpoint URLs share the Constans.URL_LC prefix; a test registers a reply for one with
     * answer before the click that triggers the call, then reads the sent fields back with
     * lastCall.
     */
    private static final String MINE = Constans.URL_LC + "RoomCleaning/GetOnePersonRoomInfoList";
    private static final String START = Constans.URL_LC + "RoomCleaning/GetStartCleaningTime";
    private static final String GOODS = Constans.URL_LC + "RoomCleaning/GetDailyuseList";
    private static final String SUBMIT = Constans.URL_LC + "RoomCleaning/SubmitDailyuseList";
    private static final String REPAIR = Constans.URL_LC + "RoomCleaning/SubmitEngineeringRepairInfo";
    private static final String RETURN = Constans.URL_LC + "RoomCleaning/CancelTask";

    @Before
    public void setUp() {
        CompanyServer.start();
        Robo.login("20001", "王芳", "H001", "客房服务员", "0");
        // Every room screen loads this list: one kind holding two goods, both counted at zero, so
        // the first child row is the toothbrush and any later count shows a change from zero.
        CompanyServer.answer(GOODS, j("{'result':'0','message':'','ResponseData':[{'KindId':'K1','KindName':'洗漱用品','UseInfos':["
                + "{'Id':'G1','Name':'牙刷','GoodsNum':'0'},{'Id':'G2','Name':'香皂','GoodsNum':'0'}]}]}"));
    }

    @After
    public void tearDown() {
        CompanyServer.shutdown();
    }

    /**
     * Builds and fully sets up the room screen for the given intent, then waits for the
     * consumables adapter, because the goods list is filled only after the GOODS reply is handled;
     * callers can then read child views directly.
     */
    private ExpandCleanRoomActivity openRoom(Intent intent) {
        ExpandCleanRoomActivity room = Robolectric.buildActivity(ExpandCleanRoomActivity.class, intent).setup().get();
        ExpandableListView goods = room.findViewById(R.id.expandable_listview);
        Robo.idleUntil(() -> goods.getExpandableListAdapter() != null);
        return room;
    }

    @Test
    public void countsConsumablesAndSubmitsTheRoom() throws Exception {
        // One assigned room with task id T305; the grid cell and the intent extra are checked
        // against these values.
        CompanyServer.answer(MINE, j("{'result':'0','message':'','ResponseData':[{'RoomNo':'305','BuildingNo':'A','RoomType':'大床房',"
                + "'Status':'VD','CleaningState':'扫房','AssignTaskId':'T305'}]}"));
        CompanyServer.answer(START, j("{'result':'0','message':'','ResponseData':{'StartCleaningTime':'2024-05-02 09:30'}}"));
        ActivityController<PersionCleanRoomActivity> c = Robolectric.buildActivity(PersionCleanRoomActivity.class).setup();
        PersionCleanRoomActivity mine = c.get();
        GridView grid = mine.findViewById(R.id.gridview);
        Robo.idleUntil(() -> grid.getAdapter() != null);
        // The personal room list is requested with the logged-in user's number, set by Robo.login
        // in setUp.
        assertEquals("20001", CompanyServer.lastCall(MINE).fields.get("userNo"));
        assertEquals("房号:305", ((TextView) grid.getAdapter().getView(0, null, grid).findViewById(R.id.floornum)).getText().toString());

        // Clicking cell 0 starts the room screen and, as the wait below shows, stores the start
        // time returned by START in the login state.
        grid.performItemClick(null, 0, 0);
        Intent next = shadowOf(mine).getNextStartedActivity();
        assertEquals(ExpandCleanRoomActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("T305", next.getStringExtra("assignTaskId"));
        // This wait is needed because the submission later sends startCleaningTime, which exists
        // only once the START reply has been handled.
        Robo.idleUntil(() -> "2024-05-02 09:30".equals(SLoginState.getUSER_StartTime_S(mine)));

        ExpandCleanRoomActivity room = openRoom(next);
        ExpandableListView goods = room.findViewById(R.id.expandable_listview);
        // getChildView with group 0 and child 0 inflates a fresh row for the first goods item;
        // clicks on its views still change that item's count.
        View toothbrush = goods.getExpandableListAdapter().getChildView(0, 0, false, null, goods);
        assertEquals("牙刷", ((TextView) toothbrush.findViewById(R.id.choeitem)).getText().toString());
        toothbrush.findViewById(R.id.tv).performClick();
        // The count dialog opens from the tv view; pressing objective2 sets the count to 2, which
        // both the row and the submitted JSON then show.
        ShadowDialog.getLatestDialog().findViewById(R.id.objective2).performClick();
        assertEquals("2", ((TextView) toothbrush.findViewById(R.id.tv)).getText().toString());

        CompanyServer.answer(SUBMIT, j("{'result':'0','message':'提交成功'}"));
        room.findViewById(R.id.submit).performClick();
        // The success dialog appears only after the SUBMIT reply; checking for dialog_msg makes
        // sure the latest dialog is that message dialog and not the count dialog opened earlier.
        Robo.idleUntil(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.dialog_msg) != null);
        assertEquals("T305", CompanyServer.lastCall(SUBMIT).fields.get("assignTaskId"));
        // Type 2, the task id, the start time and the result JSON together form the submission;
        // the result field carries the whole goods tree with the edited counts.
        assertEquals("2", CompanyServer.lastCall(SUBMIT).fields.get("type"));
        assertEquals("2024-05-02 09:30", CompanyServer.lastCall(SUBMIT).fields.get("startCleaningTime"));
        JSONArray sent = new JSONArray(CompanyServer.lastCall(SUBMIT).fields.get("result"));
        // The first goods of the first kind went from 0 to 2, so the dialog edit reached the data
        // that was sent.
        assertEquals("2", sent.getJSONObject(0).getJSONArray("UseInfos").getJSONObject(0).getString("GoodsNum"));
        Dialog done = ShadowDialog.getLatestDialog();
        assertEquals("提交成功", ((TextView) done.findViewById(R.id.dialog_msg)).getText().toString());
        done.findViewById(R.id.dialog_ok).performClick();
        assertTrue(room.isFinishing());
        // Confirming the dialog finishes the room screen with RESULT_OK, which the grid screen
        // reads when the room is handed back.
        assertEquals(Activity.RESULT_OK, shadowOf(room).getResultCode());

        // Delivering the room's result back to the grid removes the one cleaned room, so the grid
        // count drops from 1 to 0.
        shadowOf(mine).receiveResult(next, Activity.RESULT_OK, shadowOf(room).getResultIntent());
        assertEquals(0, grid.getAdapter().getCount());
    }

    @Test
    public void reportsARepairFromTheRoom() {
        // Started directly with only a task id, skipping the grid, since the repair report uses
        // nothing else from it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExpandCleanRoomActivity.class).putExtra("assignTaskId", "T305");
        ExpandCleanRoomActivity room = openRoom(intent);
        CompanyServer.answer(REPAIR, j("{'result':'0','message':''}"));
        // righttxttwo opens a popup window; the problem text is typed into its proplem field and
        // sure sends the repair.
        room.findViewById(R.id.righttxttwo).performClick();
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((EditText) pop.findViewById(R.id.proplem)).setText("空调不制冷");
        pop.findViewById(R.id.sure).performClick();
        // The success toast is the completion signal, so the REPAIR fields are read only once the
        // request has finished.
        Robo.idleUntil(() -> "成功！".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("T305", CompanyServer.lastCall(REPAIR).fields.get("assignTaskId"));
        assertEquals("空调不制冷", CompanyServer.lastCall(REPAIR).fields.get("remark"));
        assertEquals("20001", CompanyServer.lastCall(REPAIR).fields.get("userId"));
        // Reporting a repair leaves the room screen open, unlike submitting or returning the task.
        assertTrue(!room.isFinishing());
    }

    @Test
    public void returningTheTaskNeedsConfirmation() {
        // The position extra must come back unchanged in the room screen's result; 3 is simply a
        // value that can be checked.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExpandCleanRoomActivity.class)
                .putExtra("assignTaskId", "T305").putExtra("position", 3);
        ExpandCleanRoomActivity room = openRoom(intent);
        CompanyServer.answer(RETURN, j("{'result':'0','message':''}"));
        room.findViewById(R.id.righttxt).performClick();
        // Returning the task asks for confirmation first; pressing the positive button triggers
        // the RETURN call and the screen then finishes.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Robo.idleUntil(room::isFinishing);
        assertEquals("T305", CompanyServer.lastCall(RETURN).fields.get("assignTaskId"));
        // The default of -1 makes a missing extra fail the check instead of passing as 0.
        assertEquals(3, shadowOf(room).getResultIntent().getIntExtra("position", -1));
    }

    @Test
    public void aReusedRoomRowTakesTheColourOfItsOwnStatus() {
        // Two rooms with different statuses, VD first and OS second, so their cells are expected
        // to differ in background.
        CompanyServer.answer(MINE, j("{'result':'0','message':'','ResponseData':[{'RoomNo':'305','BuildingNo':'A','RoomType':'大床房',"
                + "'Status':'VD','CleaningState':'扫房','AssignTaskId':'T305'},{'RoomNo':'306','BuildingNo':'A','RoomType':'双床房',"
                + "'Status':'OS','CleaningState':'扫房','AssignTaskId':'T306'}]}"));
        PersionCleanRoomActivity mine = Robolectric.buildActivity(PersionCleanRoomActivity.class).setup().get();
        GridView grid = mine.findViewById(R.id.gridview);
        Robo.idleUntil(() -> grid.getAdapter() != null);
        // A cell inflated fresh for position 1 gives the colour room 306 should have, which is the
        // expected value below.
        int plain = ((ColorDrawable) grid.getAdapter().getView(1, null, grid).findViewById(R.id.cleanroombg).getBackground()).getColor();
        // the cell first drawn for room 305 is reused for room 306
        View cell = grid.getAdapter().getView(0, null, grid);
        // Passing the position-0 cell as convertView makes the adapter rebind a reused view;
        // unless the background is reset, room 305's colour would remain.
        cell = grid.getAdapter().getView(1, cell, grid);
        assertEquals("房号:306", ((TextView) cell.findViewById(R.id.floornum)).getText().toString());
        assertEquals(plain, ((ColorDrawable) cell.findViewById(R.id.cleanroombg).getBackground()).getColor());
    }
}
