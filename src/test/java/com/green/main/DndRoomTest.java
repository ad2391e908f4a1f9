/*
 * Covers the do-not-disturb room screens under Robolectric, with CompanyServer serving the room
 * list and recording each set call. The list screen shows the count of hanging rooms in its title.
 * Removing a room sends a set call of type 1 and reloads the list. The keypad screen builds a room
 * number key by key and sends it with type 0, and the list is then resumed to show that it
 * reloads. Two smaller tests cover an empty keypad entry and the empty canceled tab.
 */
package com.green.main;

import static com.green.main.HouseTesting.j;
import static com.green.main.HouseTesting.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.green.common.Constans;
import com.green.main.dnd_room.view.AtyDNDAdd;
import com.green.main.dnd_room.view.AtyDNDRoom;
import com.jalriro.secretary.R;
import com.jalriro.secretary.testing.Robo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import standin.server.CompanyServer;

/** DND房设置 — the rooms hanging "do not disturb", take one down, add one from the keypad. */
@RunWith(RobolectricTestRunner.class)
public class DndRoomTest {

    private static final String LIST = Constans.URL_LC + "RoomCleaning/GetNoDisturbingRoomList";
    private static final String SET = Constans.URL_LC + "RoomCleaning/SetNoDisturbingRoom";

    @Before
    public void setUp() {
        CompanyServer.start();
        Robo.login("10001", "李主管", "H001", "客房主管", "0");
    }

    @After
    public void tearDown() {
        CompanyServer.shutdown();
    }

    /**
     * Builds a successful list reply with one entry per given room number, all in hotel H001; with
     * no numbers it gives an empty ResponseData array, as the canceled-tab test uses.
     */
    private static String rooms(String... numbers) {
        StringBuilder sb = new StringBuilder("{'result':'0','message':'','ResponseData':[");
        for (int i = 0; i < numbers.length; i++) {
            // A comma goes before every entry but the first, so the array stays well formed for
            // any count.
            sb.append(i > 0 ? "," : "").append("{'RoomNo':'").append(numbers[i]).append("','HotelCode':'H001'}");
        }
        return j(sb.append("]}").toString());
    }

    @Test
    public void takesARoomDownAndAddsOneFromTheKeypad() {
        CompanyServer.answer(LIST, rooms("A301", "A302"));
        ActivityController<AtyDNDRoom> c = Robolectric.buildActivity(AtyDNDRoom.class).setup();
        AtyDNDRoom dnd = c.get();
        TextView listingTitle = dnd.findViewById(R.id.tv_dnd_listing_title);
        // The listing title carries the room count, so waiting on it waits for the list reply to
        // be handled.
        Robo.idleUntil(() -> "挂牌中(2)".equals(listingTitle.getText().toString()));
        assertEquals("H001", CompanyServer.lastCall(LIST).fields.get("hotelCode"));
        RecyclerView list = dnd.findViewById(R.id.rv_dnd_list);
        Robo.idleUntil(() -> list.findViewHolderForAdapterPosition(1) != null);
        // The second row shows its number 2 next to room A302.
        assertEquals("2|A302|", texts(list.findViewHolderForAdapterPosition(1).itemView));

        CompanyServer.answer(SET, j("{'result':'0','message':''}"));
        // The LIST reply is replaced before the click, so the reload after removal sees only A302.
        CompanyServer.answer(LIST, rooms("A302"));
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_dnd_remove).performClick();
        Robo.idleUntil(() -> "挂牌中(1)".equals(listingTitle.getText().toString()));
        assertEquals("A301", CompanyServer.lastCall(SET).fields.get("roomNo"));
        // Removing sends the row's room with type 1.
        assertEquals("1", CompanyServer.lastCall(SET).fields.get("type"));

        dnd.findViewById(R.id.rightBtn).performClick();
        Intent next = shadowOf(dnd).getNextStartedActivity();
        assertEquals(AtyDNDAdd.class.getName(), next.getComponent().getClassName());
        ActivityController<AtyDNDAdd> addController = Robolectric.buildActivity(AtyDNDAdd.class, next).setup();
        AtyDNDAdd add = addController.get();
        // The keys type B, 5, 0 and 9; delete then removes the 9 and 1 is added, giving B501.
        for (int key : new int[] {R.id.btn_b, R.id.btn_5, R.id.btn_0, R.id.btn_9, R.id.btn_delete, R.id.btn_1}) {
            add.findViewById(key).performClick();
        }
        assertEquals("B501", ((TextView) add.findViewById(R.id.tv_room_number)).getText().toString());
        CompanyServer.answer(LIST, rooms("A302", "B501"));
        add.findViewById(R.id.btn_confirm).performClick();
        Robo.idleUntil(add::isFinishing);
        assertEquals("B501", CompanyServer.lastCall(SET).fields.get("roomNo"));
        // Adding sends type 0.
        assertEquals("0", CompanyServer.lastCall(SET).fields.get("type"));
        // The keypad screen is torn down before the list is paused and resumed, so the resume is
        // the list coming back to the front.
        addController.pause().stop().destroy();

        // Resuming the list reloads it, and it now gets two rooms again.
        c.pause().resume();
        Robo.idleUntil(() -> "挂牌中(2)".equals(listingTitle.getText().toString()));
    }

    @Test
    public void anEmptyRoomNumberIsNotSent() {
        AtyDNDAdd add = Robolectric.buildActivity(AtyDNDAdd.class).setup().get();
        // Typing 7 and then clearing leaves the number empty, so confirm shows a toast and neither
        // finishes nor sends.
        add.findViewById(R.id.btn_7).performClick();
        add.findViewById(R.id.btn_clear).performClick();
        add.findViewById(R.id.btn_confirm).performClick();
        Robo.idleUntil(() -> "请输入房间号".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(add.isFinishing());
        assertEquals(null, CompanyServer.lastCall(SET));
    }

    @Test
    public void theCanceledTabShowsItsPrompt() {
        // An empty list makes the listing count 0.
        CompanyServer.answer(LIST, rooms());
        AtyDNDRoom dnd = Robolectric.buildActivity(AtyDNDRoom.class).setup().get();
        TextView listingTitle = dnd.findViewById(R.id.tv_dnd_listing_title);
        Robo.idleUntil(() -> "挂牌中(0)".equals(listingTitle.getText().toString()));
        dnd.findViewById(R.id.ll_canceled_page).performClick();
        // The canceled list may not exist until its tab is opened, so the wait polls for it.
        Robo.idleUntil(() -> dnd.findViewById(R.id.rv_dnd_canceled) != null);
        assertTrue(dnd.findViewById(R.id.tab_2).isShown());
        View canceled = (View) dnd.findViewById(R.id.rv_dnd_canceled).getParent();
        // The parent of the empty canceled list shows only the prompt text.
        assertEquals("暂无已取消的DND房|", texts(canceled));
    }
}
