/*
 * Tests the login screen's three ways in (user number with password, owner phone with picture and
 * SMS codes, and staff phone after logout) against CompanyServer replies, then reads what
 * SLoginState saved. setUp starts the server and builds a fresh LoginActivityNew before each test;
 * tearDown shuts the server down. pressLogin taps login, waits for the screen to finish and
 * returns the Intent it started, so it suits only paths that end in a successful login.
 */
package com.green.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.green.common.Constans;
import com.green.utils.SLoginState;
import com.jalriro.secretary.R;
import com.jalriro.secretary.testing.Robo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.server.CompanyServer;
import standin.server.RecordedCall;

/** Logging in; the saved login is what every other screen reads. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityNewTest {

    private static final String LOGIN = Constans.URL_LC + "Login/Login";
    private static final String STAFF_MOBILE = Constans.URL_LC + "Login/StarfMobileLogin";
    private static final String PICTURE = Constans.URL_LC + "PictureCode/getPictureCode";
    private static final String SMS = Constans.URL_LC + "Login/getQuickLoginValidateCode";
    private static final String QUICK = Constans.URL_LC + "Login/QuickLogin";
    /**
     * A successful staff login reply; the test expects its Department code 28888 to be saved as
     * the name 运营部, and its Token, Name, HotelCode and HotelList to be saved as given.
     */
    private static final String STAFF = "{\"result\":\"0\",\"message\":\"登录成功\",\"ResponseData\":{\"UserNo\":\"10001\","
            + "\"Name\":\"王店长\",\"Token\":\"t-1\",\"HotelCode\":\"H001\",\"HotelName\":\"测试酒店\",\"Position\":\"店长\","
            + "\"Department\":\"28888\",\"Type\":\"0\",\"IsSuperAccount\":\"0\",\"StartTime\":\"08:00\","
            + "\"HotelList\":[{\"HotelName\":\"测试酒店\",\"HotelCode\":\"H001\"}]}}";

    /**
     * Rebuilt in setUp for each test; the logout test replaces it with one built from an Intent.
     */
    private LoginActivityNew login;

    @Before
    public void setUp() {
        CompanyServer.start();
        login = Robolectric.buildActivity(LoginActivityNew.class).setup().get();
    }

    @After
    public void tearDown() {
        CompanyServer.shutdown();
    }

    private void type(int id, String text) {
        ((EditText) login.findViewById(id)).setText(text);
    }

    private Intent pressLogin() {
        login.findViewById(R.id.btn_login).performClick();
        // The screen finishes itself after a successful login, so waiting for isFinishing covers
        // the round trip to CompanyServer before the started Intent is read.
        Robo.idleUntil(login::isFinishing);
        return shadowOf(login).getNextStartedActivity();
    }

    @Test
    public void staffLogsInWithUserNoAndPasswordAndGoesHome() {
        CompanyServer.answer(LOGIN, STAFF);
        login.findViewById(R.id.btn_login).performClick();
        // Empty fields are checked in order, user number first, and each refusal is shown as a
        // toast.
        assertEquals("请输入工号", ShadowToast.getTextOfLatestToast());
        type(R.id.et_user, "10001");
        login.findViewById(R.id.btn_login).performClick();
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        // Neither refused click sent a request; nothing is recorded until both fields are filled.
        assertTrue(CompanyServer.calls().isEmpty());

        type(R.id.et_password, "pw123");
        Intent next = pressLogin();

        RecordedCall call = CompanyServer.lastCall(LOGIN);
        assertEquals("10001", call.fields.get("userName"));
        assertEquals("pw123", call.fields.get("password"));
        assertEquals(IndexActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(SLoginState.isLogin(login));
        // getUSER_Rember_S holds the account to prefill next time; for this way in it is the user
        // number.
        assertEquals("10001", SLoginState.getUSER_Rember_S(login));
        assertEquals("t-1", SLoginState.getTOKEN(login));
        assertEquals("王店长", SLoginState.getName(login));
        assertEquals("H001", SLoginState.getUSER_HotelId(login));
        assertEquals("店长", SLoginState.getUSER_Position_S(login));
        // The department is saved as a name, not as the code the reply carried.
        assertEquals("运营部", SLoginState.getUserDepartment(login));
        assertEquals("pw123", SLoginState.getUserPassword(login));
        // Login type 2 marks user-number login; the owner login below saves 3 and the staff phone
        // login saves 1.
        assertEquals("2", SLoginState.getUserLoginType(login));
        // The phone stays empty for a user-number login.
        assertEquals("", SLoginState.getUserPhone(login));
        assertEquals("[{\"HotelName\":\"测试酒店\",\"HotelCode\":\"H001\"}]", SLoginState.getUSER_HotelList(login));
    }

    @Test
    public void aRefusedLoginShowsTheMessageAndSavesNothing() {
        CompanyServer.answer(LOGIN, "{\"result\":\"1\",\"message\":\"密码错误\"}");
        type(R.id.et_user, "10001");
        type(R.id.et_password, "wrong");
        login.findViewById(R.id.btn_login).performClick();
        // Waits until the server's refusal message is shown somewhere on screen.
        Robo.idleUntil(() -> HomeTest.shownTexts().contains("密码错误"));

        assertNotNull(CompanyServer.lastCall(LOGIN));
        // A result of 1 keeps the screen open, starts nothing and leaves the saved login unset.
        assertFalse(login.isFinishing());
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(SLoginState.isLogin(login));
    }

    @Test
    public void ownerLogsInWithPictureAndSmsCode() {
        CompanyServer.answer(PICTURE, "{\"result\":\"0\",\"message\":\"\",\"ResponseData\":{\"PictureCode\":"
                + "\"iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8/5+hHgAHggJ/PchI7wAAAABJRU5ErkJggg==\"}}");
        CompanyServer.answer(SMS, "{\"result\":\"0\",\"message\":\"\"}");
        CompanyServer.answer(QUICK, "{\"result\":\"0\",\"message\":\"\",\"ResponseData\":{\"Name\":\"李业主\",\"Phone\":\"13900000000\","
                + "\"Token\":\"t-2\",\"HotelList\":[{\"HotelName\":\"测试酒店\",\"HotelCode\":\"H001\"},"
                + "{\"HotelName\":\"测试二店\",\"HotelCode\":\"H002\"}]}}");
        // rb_owner switches the screen to owner login, which shows the picture code row.
        login.findViewById(R.id.rb_owner).performClick();
        assertEquals(View.VISIBLE, login.findViewById(R.id.ll_picture_code).getVisibility());
        type(R.id.et_user, "13900000000");

        ImageView picture = login.findViewById(R.id.iv_picture_code);
        picture.performClick();
        // Waits until the picture code reply has become a drawable on the ImageView; the request
        // carries the phone typed in et_user as mobile.
        Robo.idleUntil(() -> picture.getDrawable() != null);
        assertEquals("13900000000", CompanyServer.lastCall(PICTURE).fields.get("mobile"));

        type(R.id.et_picture_code, "a7k2");
        // The SMS code request carries the typed picture code; success is shown as a toast.
        login.findViewById(R.id.btn_get_code).performClick();
        Robo.idleUntil(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("a7k2", CompanyServer.lastCall(SMS).fields.get("pictureCode"));

        // In owner mode et_password holds the SMS code, which QuickLogin receives as validateCode.
        type(R.id.et_password, "520131");
        Intent next = pressLogin();
        assertEquals("520131", CompanyServer.lastCall(QUICK).fields.get("validateCode"));
        assertEquals(IndexActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("13900000000", SLoginState.getUserPhone(login));
        assertEquals("13900000000", SLoginState.getUSER_Rember_S(login));
        assertEquals("3", SLoginState.getUserLoginType(login));
        // The owner reply carries no HotelCode, so no current hotel is saved while the hotel list
        // keeps both hotels.
        assertEquals("", SLoginState.getUSER_HotelId(login));
        assertTrue(SLoginState.getUSER_HotelList(login).contains("H002"));
    }

    @Test
    public void afterLogoutTheLastWayAndAccountAreFilledIn() {
        // type 1 and userCard are the extras the screen gets back after logout; they select staff
        // phone login and prefill the account field.
        Intent back = new Intent().putExtra("type", "1").putExtra("userCard", "13700000000");
        login = Robolectric.buildActivity(LoginActivityNew.class, back).setup().get();
        assertEquals("13700000000", ((EditText) login.findViewById(R.id.et_user)).getText().toString());

        // Staff phone login posts to StarfMobileLogin, answered with the same STAFF reply.
        CompanyServer.answer(STAFF_MOBILE, STAFF);
        type(R.id.et_password, "pw123");
        assertNotNull(pressLogin());
        assertEquals("13700000000", CompanyServer.lastCall(STAFF_MOBILE).fields.get("mobile"));
        // Type 1 saves the phone as the staff phone and leaves the owner phone empty.
        assertEquals("1", SLoginState.getUserLoginType(login));
        assertEquals("13700000000", SLoginState.getUserStaffPhone(login));
        assertEquals("", SLoginState.getUserPhone(login));
    }
}
