/*
 * Checks the franchise policy page and the enquiry form it leads to. The first test loads
 * JoinGreenActivity and checks the URL its WebView loaded. It feeds a tel: link to the page's
 * WebViewClient to get a call Intent, then follows the right-hand button to IWillJoinActivity and
 * submits the form. The other two tests build the form directly: one fills the fields one at a
 * time and checks that each refusal moves on to the next missing or wrong field, and one shows
 * that a server refusal leaves the form open with its input.
 */
package com.green.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;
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
import org.robolectric.shadows.ShadowToast;

import standin.server.CompanyServer;

/** 加盟 — the franchise page, its call link and the enquiry form. */
@RunWith(RobolectricTestRunner.class)
public class FranchiseTest {

    private static final String ADD = Constans.URL_LC + "Hotel/AddPartnerChance";

    @Before
    public void setUp() {
        CompanyServer.start();
        Robo.login("10001");
    }

    @After
    public void tearDown() {
        CompanyServer.shutdown();
    }

    /**
     * Sets an EditText's text by view id; used for every field, including the number field that
     * otherwise starts with the login's employee number.
     */
    private static void type(IWillJoinActivity form, int id, String text) {
        ((EditText) form.findViewById(id)).setText(text);
    }

    @Test
    public void policyPageCallsAndEnquirySends() {
        // Granted before the page is built; the tel link below is expected to start ACTION_CALL
        // rather than only showing a dialler.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        JoinGreenActivity join = Robolectric.buildActivity(JoinGreenActivity.class).setup().get();
        WebView web = join.findViewById(R.id.webView);
        assertEquals("加盟政策", ((TextView) join.findViewById(R.id.title)).getText().toString());
        assertEquals("https://franchise.example/home/join", shadowOf(web).getLastLoadedUrl());

        // A page URL whose path holds a tel: link becomes a call Intent whose data is only the
        // tel: part; the page's host prefix is dropped.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://franchise.example/tel:4008001234");
        Intent call = shadowOf(join).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:4008001234", call.getData().toString());

        join.findViewById(R.id.righttxt).performClick();
        Intent next = shadowOf(join).getNextStartedActivity();
        assertEquals(IWillJoinActivity.class.getName(), next.getComponent().getClassName());

        CompanyServer.answer(ADD, "{\"result\":\"0\",\"message\":\"提交成功\"}");
        IWillJoinActivity form = Robolectric.buildActivity(IWillJoinActivity.class, next).setup().get();
        assertEquals("10001", ((EditText) form.findViewById(R.id.number)).getText().toString());
        // Typed with spaces on both sides; the request below expects the trimmed name as
        // employeeName.
        type(form, R.id.name, " 赵先生 ");
        type(form, R.id.telphone, "13812345678");
        type(form, R.id.address, "上海市长宁区天山路1号");
        form.findViewById(R.id.righttxt).performClick();
        Robo.idleUntil(form::isFinishing);

        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // employeeNo comes from the number field, which was prefilled and never typed into.
        assertEquals("10001", CompanyServer.lastCall(ADD).fields.get("employeeNo"));
        assertEquals("赵先生", CompanyServer.lastCall(ADD).fields.get("employeeName"));
        assertEquals("13812345678", CompanyServer.lastCall(ADD).fields.get("contacts"));
        assertEquals("上海市长宁区天山路1号", CompanyServer.lastCall(ADD).fields.get("hotelAddress"));
    }

    @Test
    public void emptyOrWrongFieldsAreRefusedWithoutSending() {
        IWillJoinActivity form = Robolectric.buildActivity(IWillJoinActivity.class).setup().get();
        // Whitespace only is treated as empty for the number field.
        type(form, R.id.number, "  ");
        form.findViewById(R.id.righttxt).performClick();
        assertEquals("酒店/员工编号不能为空！", ShadowToast.getTextOfLatestToast());

        type(form, R.id.number, "10001");
        form.findViewById(R.id.righttxt).performClick();
        assertEquals("姓名不能为空！", ShadowToast.getTextOfLatestToast());

        type(form, R.id.name, "赵先生");
        form.findViewById(R.id.righttxt).performClick();
        assertEquals("联系电话不能为空！", ShadowToast.getTextOfLatestToast());

        // Five digits are refused as a phone number, while the eleven-digit number typed next
        // passes.
        type(form, R.id.telphone, "12345");
        form.findViewById(R.id.righttxt).performClick();
        assertEquals("请输入正确的联系方式！", ShadowToast.getTextOfLatestToast());

        type(form, R.id.telphone, "13812345678");
        form.findViewById(R.id.righttxt).performClick();
        assertEquals("物业地址不能为空！", ShadowToast.getTextOfLatestToast());

        // None of the refusals sent a request or closed the form.
        assertNull(CompanyServer.lastCall(ADD));
        assertFalse(form.isFinishing());
    }

    @Test
    public void refusedEnquiryKeepsTheForm() {
        // A result of 1 makes the screen show the server's message as a toast; the form neither
        // finishes nor clears the typed name.
        CompanyServer.answer(ADD, "{\"result\":\"1\",\"message\":\"该电话已提交过\"}");
        IWillJoinActivity form = Robolectric.buildActivity(IWillJoinActivity.class).setup().get();
        type(form, R.id.name, "赵先生");
        type(form, R.id.telphone, "13812345678");
        type(form, R.id.address, "上海市长宁区天山路1号");
        form.findViewById(R.id.righttxt).performClick();
        Robo.idleUntil(() -> "该电话已提交过".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(form.isFinishing());
        assertTrue(((EditText) form.findViewById(R.id.name)).getText().length() > 0);
    }
}
