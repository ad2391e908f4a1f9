/*
 * Drives the electronic invoice screens under Robolectric against CompanyServer, which returns a
 * canned JSON answer per endpoint and records each request, so the tests can check both what the
 * screens show and which form fields they sent. One test follows the whole path: the invoice list,
 * a tap that opens the detail screen through an Intent, and the send-by-email screen, which
 * finishes after a successful send. The other three build the send screen through sendScreen. They
 * check picking a contact from the popup and refusing empty or malformed addresses before any send
 * request is made.
 */
package com.green.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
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
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import standin.server.CompanyServer;

/** 发票 — invoice list, its detail, and sending it by email. */
@RunWith(RobolectricTestRunner.class)
public class ElectronicInvoiceTest {

    /**
     * Each URL is the key both for CompanyServer.answer and for lastCall, so a screen's request
     * only gets its canned reply and can only be found afterwards when the two keys match exactly.
     */
    private static final String LIST = Constans.URL_LC + "ElectronicInvoice/GetElectronicInvoiceList";
    private static final String DETAIL = Constans.URL_LC + "ElectronicInvoice/GetElectronicInvoiceDetail";
    private static final String CONTACTS = Constans.URL_LC + "ElectronicInvoice/GetContactsInfo";
    private static final String SEND = Constans.URL_LC + "ElectronicInvoice/SendElectronicInvoiceEmail";

    @Before
    public void setUp() {
        CompanyServer.start();
        Robo.login("10001");
        // Registered for every test because each send screen requests its contacts as it is
        // created; the single contact here is what the popup test counts and picks.
        CompanyServer.answer(CONTACTS, "{\"result\":\"0\",\"message\":\"\",\"ResponseData\":{\"ContactsInfoList\":["
                + "{\"PersonName\":\"张会计\",\"Email\":\"kuaiji@example.com\",\"HotelCode\":\"H001\"}]}}");
    }

    @After
    public void tearDown() {
        CompanyServer.shutdown();
    }

    /**
     * Opens the send screen with the given address as the email extra and a fixed pdfUrl. A null
     * or empty address exercises the paths where no address is prefilled.
     */
    private static ElecSendEmailActivity sendScreen(String email) {
        Intent intent = new Intent().putExtra("email", email).putExtra("pdfUrl", "http://127.0.0.1/pdf/FP001");
        ElecSendEmailActivity send = Robolectric.buildActivity(ElecSendEmailActivity.class, intent).setup().get();
        // Waits for both the contacts request and the adapter of the private listView field, read
        // by reflection under that exact name; renaming the field in the activity breaks this
        // helper.
        Robo.idleUntil(() -> CompanyServer.lastCall(CONTACTS) != null
                && ReflectionHelpers.<ListView>getField(send, "listView").getAdapter() != null);
        return send;
    }

    @Test
    public void listDetailAndSendByEmail() {
        // Two rows: the first is an ordinary invoice and the second is typed as a write-off (冲销),
        // the kind the list refuses to open.
        CompanyServer.answer(LIST, "{\"result\":\"0\",\"message\":\"\",\"ResponseData\":{\"Items\":["
                + "{\"ElectronicInvoiceId\":\"FP001\",\"ElectronicInvoiceType\":\"领取电子发票\",\"ElectronicInvoiceTime\":\"2024-05-01\","
                + "\"ElectronicInvoiceHeaderInfo\":\"上海某某有限公司\",\"ElectronicInvoiceRemark\":\"\"},"
                + "{\"ElectronicInvoiceId\":\"FP002\",\"ElectronicInvoiceType\":\"冲销电子发票\",\"ElectronicInvoiceTime\":\"2024-05-02\","
                + "\"ElectronicInvoiceHeaderInfo\":\"上海某某有限公司\",\"ElectronicInvoiceRemark\":\"已冲销\"}]}}");
        // PayAmount 358.00 is expected back on screen as ¥358.00, and Email is what later prefills
        // the send screen.
        CompanyServer.answer(DETAIL, "{\"result\":\"0\",\"message\":\"\",\"ResponseData\":{\"BillingDate\":\"2024-05-01\","
                + "\"ReceivingParty\":\"上海某某有限公司\",\"EInvoiceNo\":\"00012345\",\"EInvoiceCode\":\"031001900111\","
                + "\"PayAmount\":\"358.00\",\"PdfUrl\":\"http://127.0.0.1/pdf/FP001\",\"Email\":\"guest@example.com\"}}");
        CompanyServer.answer(SEND, "{\"result\":\"0\",\"message\":\"发送成功\"}");

        ElectronicInvoiceActivity list = Robolectric.buildActivity(ElectronicInvoiceActivity.class).setup().get();
        ListView rows = list.findViewById(R.id.elecinvoice_list);
        Robo.idleUntil(() -> rows.getAdapter() != null);
        // The list request must carry hotel code H001 even though only the employee number is
        // passed to Robo.login.
        assertEquals("H001", CompanyServer.lastCall(LIST).fields.get("hotelCode"));
        assertEquals("点击查看明细", ((TextView) rows.getAdapter().getView(0, null, rows)
                .findViewById(R.id.elecitem_detail)).getText().toString());
        // Row 1 is the write-off invoice, so the screen answers with a toast instead of opening
        // its detail.
        rows.performItemClick(null, 1, 1);
        assertEquals("冲销发票无法查看！", ShadowToast.getTextOfLatestToast());
        rows.performItemClick(null, 0, 0);
        Intent toDetail = shadowOf(list).getNextStartedActivity();
        assertEquals(ElecDetailActivity.class.getName(), toDetail.getComponent().getClassName());

        // Built from the Intent the list fired, so the invoice id it carries reaches the detail
        // request as electronicInvoiceId.
        ElecDetailActivity detail = Robolectric.buildActivity(ElecDetailActivity.class, toDetail).setup().get();
        TextView money = detail.findViewById(R.id.elec_detail_money);
        // The amount text is filled only after the detail answer has been handled, so a non-empty
        // amount means the screen is populated.
        Robo.idleUntil(() -> money.getText().length() > 0);
        assertEquals("FP001", CompanyServer.lastCall(DETAIL).fields.get("electronicInvoiceId"));
        assertEquals("¥358.00", money.getText().toString());
        assertEquals("00012345", ((TextView) detail.findViewById(R.id.elec_detail_num)).getText().toString());
        detail.findViewById(R.id.elec_detail_sendemail).performClick();
        Intent toSend = shadowOf(detail).getNextStartedActivity();
        assertEquals(ElecSendEmailActivity.class.getName(), toSend.getComponent().getClassName());

        ElecSendEmailActivity send = Robolectric.buildActivity(ElecSendEmailActivity.class, toSend).setup().get();
        Robo.idleUntil(() -> CompanyServer.lastCall(CONTACTS) != null);
        // The address comes from the detail's Email extra, not from the contact list answered in
        // setUp.
        assertEquals("guest@example.com", ((TextView) send.findViewById(R.id.sendemailedit)).getText().toString());
        send.findViewById(R.id.righttxt).performClick();
        // The screen finishes once the send answer with result 0 is handled, and its toast shows
        // the server's message.
        Robo.idleUntil(send::isFinishing);
        assertEquals("guest@example.com", CompanyServer.lastCall(SEND).fields.get("email"));
        assertEquals("http://127.0.0.1/pdf/FP001", CompanyServer.lastCall(SEND).fields.get("pdfUrl"));
        assertEquals("发送成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void contactPickedFromPopupFillsAddress() {
        // With no address extra the field starts empty, so the picked contact is the only possible
        // source of the address asserted below.
        ElecSendEmailActivity send = sendScreen(null);
        send.findViewById(R.id.concatsimage).performClick();
        // The contacts list sits in a PopupWindow outside the activity's view tree, so it is
        // reached through the application's latest popup.
        ListView contacts = shadowOf(send.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.eleccontactslist);
        assertEquals(1, contacts.getAdapter().getCount());
        contacts.performItemClick(null, 0, 0);
        assertEquals("kuaiji@example.com", ((TextView) send.findViewById(R.id.sendemailedit)).getText().toString());
    }

    @Test
    public void emptyAddressIsRefused() {
        ElecSendEmailActivity send = sendScreen("");
        send.findViewById(R.id.righttxt).performClick();
        assertEquals("请输入收件人邮箱！", ShadowToast.getTextOfLatestToast());
        // The empty address is refused locally, with no send request recorded.
        assertNull(CompanyServer.lastCall(SEND));
    }

    @Test
    public void malformedAddressIsRefused() {
        ElecSendEmailActivity send = sendScreen("guest@example");
        send.findViewById(R.id.righttxt).performClick();
        // Unlike the empty case, a malformed address is reported in an alert dialog rather than a
        // toast, and again nothing is sent.
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertEquals("抱歉，您的邮箱格式有误，请重新输入", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertNull(CompanyServer.lastCall(SEND));
    }
}
