/*
 * Covers the breakfast ticket flows against CompanyServer. CaptureActivity is fed a QR image and
 * either marks the ticket used or refuses a code that is not a ticket. SearchBreakfastActivity
 * shows issued and used counts, finds tickets by room, consumes one, and lists use records. qr
 * draws real QR bitmaps for decodeFrame. Ticket number and hotel code are expected DES-encrypted
 * with DesEncrypt, while staff name and use type are sent plain. Scanning uses use type 0 and the
 * room search uses 2.
 */
package com.green.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.green.common.Constans;
import com.green.utils.DesEncrypt;
import com.green.widget.NoContentDialog;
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

/** 扫早餐 — scan a ticket, find tickets by room, consume one, see the records. */
@RunWith(RobolectricTestRunner.class)
public class BreakfastTicketTest {

    /**
     * Scan consumption and room consumption go to separate endpoints; the room path uses the _v2
     * one.
     */
    private static final String SCAN_USE = Constans.URL_LC + "BreakfastReservation/UpdateBreakfastTicketStatus";
    private static final String FIND = Constans.URL_LC + "BreakfastReservation/GetBreakfastTicket";
    private static final String USE = Constans.URL_LC + "BreakfastReservation/UpdateBreakfastTicketStatus_v2";
    private static final String COUNT = Constans.URL_LC + "BreakfastReservation/GetBreakfastTicketStatistics";
    private static final String RECORDS = Constans.URL_LC + "BreakfastReservation/GetBreakfastUseDetail";

    @Before
    public void setUp() {
        CompanyServer.start();
        Robo.login("10001", "王前台", "H001", "店长", "0");
    }

    @After
    public void tearDown() {
        CompanyServer.shutdown();
    }

    /**
     * Encodes text as a 200 by 200 QR matrix and copies it into an ARGB bitmap, black for set
     * modules and white elsewhere. Pixel (x, y) goes to index y*200+x, the row-major order
     * createBitmap reads.
     */
    private static Bitmap qr(String text) throws Exception {
        BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200);
        int[] px = new int[200 * 200];
        for (int y = 0; y < 200; y++) {
            for (int x = 0; x < 200; x++) {
                px[y * 200 + x] = m.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        return Bitmap.createBitmap(px, 200, 200, Bitmap.Config.ARGB_8888);
    }

    private static void click(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
    }

    @Test
    public void scannedTicketIsMarkedUsedThenRoomSearchOpens() throws Exception {
        CompanyServer.answer(SCAN_USE, "{\"result\":\"0\",\"message\":\"核销成功\"}");
        CaptureActivity scan = Robolectric.buildActivity(CaptureActivity.class,
                new Intent().setClassName("com.jalriro.secretary", CaptureActivity.class.getName())).setup().get();

        // The code is the prefix BREAKFAST and a bar, then the ticket number; only the ticket
        // number is expected in the request, encrypted.
        scan.decodeFrame(qr("BREAKFAST|T880001"));
        Robo.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof NoContentDialog);

        // The expected value is a fresh encryption of the same text, so the check relies on
        // DesEncrypt giving the same output for the same input.
        assertEquals(DesEncrypt.encrypt("T880001"), CompanyServer.lastCall(SCAN_USE).fields.get("ticketNo"));
        assertEquals(DesEncrypt.encrypt("H001"), CompanyServer.lastCall(SCAN_USE).fields.get("hotelCode"));
        assertEquals("王前台", CompanyServer.lastCall(SCAN_USE).fields.get("staffName"));
        assertEquals("0", CompanyServer.lastCall(SCAN_USE).fields.get("useType"));
        // Confirming the result dialog resumes scanning, after which the room-input button must
        // open the room search screen.
        click(ShadowDialog.getLatestDialog(), R.id.stv_confirm); // 继续扫码

        scan.findViewById(R.id.iv_input_room).performClick();
        assertEquals(SearchBreakfastActivity.class.getName(),
                shadowOf(scan).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void codeThatIsNoTicketIsRefusedWithoutCall() throws Exception {
        CaptureActivity scan = Robolectric.buildActivity(CaptureActivity.class).setup().get();

        // A web address lacks the ticket prefix, so the dialog shows a refusal and SCAN_USE is
        // never called.
        scan.decodeFrame(qr("https://example.org/not-a-ticket"));
        Robo.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof NoContentDialog);

        assertEquals("非早餐券码,请核实后使用",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_title)).getText().toString());
        assertNull(CompanyServer.lastCall(SCAN_USE));
    }

    @Test
    public void findByRoomConsumeTicketAndSeeRecords() throws Exception {
        CompanyServer.answer(COUNT, "{\"result\":\"0\",\"message\":\"\",\"ResponseData\":{\"GrantCount\":\"12\",\"UseCount\":\"3\"}}");
        CompanyServer.answer(FIND, "{\"result\":\"0\",\"message\":\"\",\"ResponseData\":{\"Items\":["
                + "{\"TicketNo\":\"T880001\",\"guestName\":\"李先生\",\"effectiveDate\":\"2024-05-02\"},"
                + "{\"TicketNo\":\"T880002\",\"guestName\":\"李太太\",\"effectiveDate\":\"2024-05-02\"}]}}");
        CompanyServer.answer(USE, "{\"result\":\"0\",\"message\":\"核销成功\"}");
        CompanyServer.answer(RECORDS, "{\"result\":\"0\",\"message\":\"\",\"ResponseData\":{\"Items\":["
                + "{\"TicketNo\":\"T880001\",\"RoomNo\":\"8201\",\"UseType\":\"房号核销\",\"UseDate\":\"2024-05-01 07:30\","
                + "\"EffectiveDate\":\"2024-05-02\",\"StaffName\":\"王前台\"}]}}");
        SearchBreakfastActivity search = Robolectric.buildActivity(SearchBreakfastActivity.class).setup().get();
        TextView used = search.findViewById(R.id.useupnum);
        // The statistics load asynchronously; a non-empty used count shows the reply has been
        // applied.
        Robo.idleUntil(() -> used.getText().length() > 0);
        assertEquals("早餐券总量：12", ((TextView) search.findViewById(R.id.giveoutnum)).getText().toString());

        // With the search box empty the search is refused by a toast and FIND is never called.
        search.findViewById(R.id.searchbreak_search).performClick();
        assertEquals("请先输入房间/手机号！", ShadowToast.getTextOfLatestToast());
        assertNull(CompanyServer.lastCall(FIND));

        ((TextView) search.findViewById(R.id.search_edit)).setText("8201");
        // The typed room number is sent as roomNo, and both tickets in the reply are listed.
        search.findViewById(R.id.searchbreak_search).performClick();
        ListView list = search.findViewById(R.id.search_list);
        Robo.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        assertEquals("8201", CompanyServer.lastCall(FIND).fields.get("roomNo"));

        // The count reply is replaced before consuming, so the refresh after the dialog shows 4
        // used instead of 3.
        CompanyServer.answer(COUNT, "{\"result\":\"0\",\"message\":\"\",\"ResponseData\":{\"GrantCount\":\"12\",\"UseCount\":\"4\"}}");
        View row = list.getAdapter().getView(0, null, list);
        row.findViewById(R.id.stv_consume).performClick();
        Robo.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof NoContentDialog);
        assertEquals(DesEncrypt.encrypt("T880001"), CompanyServer.lastCall(USE).fields.get("ticketNo"));
        // Consuming from the room list sends use type 2, unlike the 0 sent by scanning.
        assertEquals("2", CompanyServer.lastCall(USE).fields.get("useType"));
        click(ShadowDialog.getLatestDialog(), R.id.stv_confirm); // 继续核销
        // After confirming, the count is reloaded and the consumed first ticket leaves the list,
        // so only the second one remains.
        Robo.idleUntil(() -> "已核销：4".equals(used.getText().toString()));
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("券号:T880002", ((TextView) list.getAdapter().getView(0, null, list)
                .findViewById(R.id.search_break_text)).getText().toString());

        // The records open in the same activity, which changes its title and adds rv_breakfast;
        // the wait ends when the one record in the reply is bound.
        search.findViewById(R.id.setting).performClick();
        Robo.idleUntil(() -> search.findViewById(R.id.rv_breakfast) != null
                && ((RecyclerView) search.findViewById(R.id.rv_breakfast)).getAdapter().getItemCount() == 1);
        assertEquals("核销记录", ((TextView) search.findViewById(R.id.title)).getText().toString());
        // Only the presence of hotelCode in the records request is checked, not its value.
        assertTrue(CompanyServer.lastCall(RECORDS).fields.containsKey("hotelCode"));
    }
}
