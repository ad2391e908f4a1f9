/*
 * Checks the housekeeping menu screen and two rules its screens share, with CompanyServer
 * recording requests and answering registered endpoints. Every grid cell must start its own
 * screen, in a fixed order of ten. A reply with result 2 must bring up an AlertDialog carrying the
 * server's message and a 重新登录 button. A user logged in with a position other than 客房主管 must see
 * the no-data notice on the cleaning screen, and no room request may be sent.
 */
package com.green.main;

import static com.green.main.HouseTesting.j;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.green.common.Constans;
import com.green.main.dnd_room.view.AtyDNDRoom;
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

/** 客房 (RoomManagementActivity): the ten housekeeping screens open from its grid; the rules they share. */
@RunWith(RobolectricTestRunner.class)
public class RoomManagementTest {

    @Before
    public void setUp() {
        CompanyServer.start();
        // Called in every test before the screens are built.
        Robo.forgetEventBus();
    }

    @After
    public void tearDown() {
        CompanyServer.shutdown();
    }

    @Test
    public void eachCellOpensItsJob() {
        Robo.login("10001", "李主管", "H001", "客房主管", "0");
        RoomManagementActivity room = Robolectric.buildActivity(RoomManagementActivity.class).setup().get();
        GridView grid = room.findViewById(R.id.rmgridview);
        // Expected screens in grid order; checking the count first makes a missing or extra cell
        // fail before the loop.
        Class<?>[] screens = {EasyRoomActivity.class, PersionCleanRoomActivity.class, RoomAuditingListActivity.class,
                PieceCountActivity.class, LeaderCheckListActivity.class, RepairActivity.class, GoodsCountActivity.class,
                HistoryRoomStateActivity.class, RoomHelpActivity.class, AtyDNDRoom.class};
        assertEquals(screens.length, grid.getAdapter().getCount());
        for (int i = 0; i < screens.length; i++) {
            View cell = grid.getAdapter().getView(i, null, grid);
            // getNextStartedActivity removes the Intent it returns, so each pass of the loop reads
            // only the screen its own cell started.
            cell.findViewById(R.id.chosebtnlay).performClick();
            // The cell's label is the assertion message, so a failure names the cell that opened
            // the wrong screen.
            assertEquals(((TextView) cell.findViewById(R.id.tv_item)).getText().toString(),
                    screens[i].getName(), shadowOf(room).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void aRefusedRequestOffersToLogInAgain() {
        Robo.login("10001", "李主管", "H001", "客房主管", "0");
        // A result of 2 with a message is the refusal this test sends back to the cleaning
        // screen's room request.
        CompanyServer.answer(Constans.URL_LC + "RoomCleaning/GetOnePersonRoomInfoList", j("{'result':'2','message':'登录已过期'}"));
        Robolectric.buildActivity(PersionCleanRoomActivity.class).setup();
        // Waits until the latest AlertDialog carries the reply's message, not merely until some
        // dialog exists.
        Robo.idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && "登录已过期".equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("登录已过期", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        assertEquals("重新登录", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
    }

    @Test
    public void cleaningIsClosedToOtherPositions() {
        // Logged in with the 前台 position instead of 客房主管.
        Robo.login("10002", "钱会计", "H001", "前台", "0");
        PersionCleanRoomActivity clean = Robolectric.buildActivity(PersionCleanRoomActivity.class).setup().get();
        TextView notice = clean.findViewById(R.id.nodata);
        assertEquals(View.VISIBLE, notice.getVisibility());
        assertEquals(View.GONE, clean.findViewById(R.id.gridview).getVisibility());
        // lastCall returns null, so the screen sent no room request at all.
        assertNull(CompanyServer.lastCall(Constans.URL_LC + "RoomCleaning/GetOnePersonRoomInfoList"));
    }
}
