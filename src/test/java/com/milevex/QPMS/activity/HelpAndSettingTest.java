/*
 * One test follows the main screen into help and settings. Confirming help's first item must start
 * a dial intent with a tel: address. Confirming logout in settings must clear the login, finish
 * the main screen and open the quality login screen. The user name is stored twice: once as login
 * state and once as the remembered name, and it is the remembered one the login screen shows.
 */
package com.milevex.QPMS.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.jalriro.secretary.R;
import com.jalriro.secretary.testing.Robo;
import com.milevex.QPMS.util.LoginState;
import com.milevex.QPMS.util.RemmberLoginUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/** 帮助 (call the hotline), 设置 and logout back to the quality login. */
@RunWith(RobolectricTestRunner.class)
public class HelpAndSettingTest {

    @Test
    public void helpCallsTheHotlineAndLogoutReturnsToLogin() {
        // The shared test login runs before MainActivity is built.
        Robo.login("10001");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        // Both the login-state name and the remembered name are set, so that after logout the test
        // can tell the cleared login from the kept name.
        LoginState.setUSER_NAME(main, "zj01");
        RemmberLoginUtil.setUSERNAME(main, "zj01");

        main.findViewById(R.id.forhelp_layout).performClick();
        Intent toHelp = shadowOf(main).getNextStartedActivity();
        assertEquals(HelpActivity.class.getName(), toHelp.getComponent().getClassName());
        HelpActivity help = Robolectric.buildActivity(HelpActivity.class, toHelp).setup().get();
        help.findViewById(R.id.help_item1).performClick();
        // The positive button's work runs through the main looper, so the looper is idled before
        // the started activity is read.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent dial = shadowOf(help).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // Only the tel: scheme is checked, not the number that follows it.
        assertTrue(dial.getData().toString().startsWith("tel:"));

        main.findViewById(R.id.setting_layout).performClick();
        Intent toSetting = shadowOf(main).getNextStartedActivity();
        assertEquals(SettingActivity.class.getName(), toSetting.getComponent().getClassName());
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class, toSetting).setup().get();
        // The version label is expected to read exactly 1.9.
        assertEquals("1.9", ((TextView) setting.findViewById(R.id.version_view)).getText().toString());
        setting.findViewById(R.id.logout_view).performClick();
        // Confirming logout must clear the login state, finish the main screen and start
        // LoginActivity, all in one click.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(LoginState.isLogin(setting));
        assertTrue(main.isFinishing());
        Intent toLogin = shadowOf(setting).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), toLogin.getComponent().getClassName());

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, toLogin).setup().get();
        // The login field is filled from the remembered name, which logout keeps.
        assertEquals("zj01", ((EditText) login.findViewById(R.id.user_edit)).getText().toString());
    }
}
