/*
 * Walks settings from the me tab through logout. Home starts the settings screen for a result, and
 * that screen shows the version and links to the privacy policy. Confirming the logout dialog
 * clears both login stores. The result that settings returns carries the login type and the user
 * card. Feeding that result back to home must open the new login screen with both filled in and
 * finish home, so the test keeps the intent that settings was started with in order to deliver the
 * reply.
 */
package com.green.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;

import com.green.utils.SLoginState;
import com.jalriro.secretary.R;
import com.jalriro.secretary.testing.Robo;
import com.milevex.OPMS.util.LoginState;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import standin.server.CompanyServer;

/** Settings from the "我的" tab; logging out clears every saved login and returns to login. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Before
    public void setUp() {
        CompanyServer.start();
        CompanyServer.loadStartData();
    }

    @After
    public void tearDown() {
        CompanyServer.shutdown();
    }

    @Test
    public void logoutClearsTheLoginAndReturnsToTheLoginScreen() {
        Activity a = Robo.login("10001");
        // Sets a login type and a user name in the second store, so the test can see both stores
        // cleared and the type handed back in the result.
        SLoginState.setUserLoginType(a, "2");
        LoginState.setUserName(a, "opms-10001");
        IndexActivity home = HomeTest.openMeTab();
        home.findViewById(R.id.rl_setting).performClick();
        // The whole record is kept because receiveResult further down must be given the same
        // intent that settings was started for.
        ShadowActivity.IntentForResult forResult = HomeTest.nextForResult(home);
        assertEquals(SettingActivity.class.getName(), forResult.intent.getComponent().getClassName());

        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class, forResult.intent).setup().get();
        assertEquals("V1.9.2", HomeTest.text(setting.getWindow().getDecorView(), R.id.version_num));
        setting.findViewById(R.id.tv_private_policy).performClick();
        assertEquals(AtyPrivatePolicy.class.getName(),
                shadowOf(setting).getNextStartedActivity().getComponent().getClassName());

        setting.findViewById(R.id.logout_view).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确定要退出登录吗？", HomeTest.text(confirm.getWindow().getDecorView(), R.id.msg));
        confirm.findViewById(R.id.ok).performClick();
        // Runs whatever the OK click left queued on the main looper before the login stores are
        // checked.
        ShadowLooper.idleMainLooper();

        assertFalse(SLoginState.isLogin(setting));
        assertFalse(LoginState.isLogin(setting));
        // Logout finishes settings with RESULT_OK and hands back the login type set above and the
        // user card from the login.
        assertTrue(setting.isFinishing());
        Intent result = shadowOf(setting).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(setting).getResultCode());
        assertEquals("2", result.getStringExtra("type"));
        assertEquals("10001", result.getStringExtra("userCard"));

        // Home hears the result and opens the login screen with the account filled in.
        shadowOf(home).receiveResult(forResult.intent, Activity.RESULT_OK, result);
        Intent next = HomeTest.next(home);
        assertEquals(LoginActivityNew.class.getName(), next.getComponent().getClassName());
        assertEquals("10001", next.getStringExtra("userCard"));
        assertEquals("2", next.getStringExtra("type"));
        assertTrue(home.isFinishing());
    }
}
