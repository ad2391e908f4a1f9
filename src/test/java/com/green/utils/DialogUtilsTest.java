/*
 * Drives DialogUtils.showLoginAgainDialog on a bare Activity under Robolectric and reads the
 * outcome back from the dialog, the saved login and the activity's shadow. setUp saves a login
 * through Robo before each test, so every test starts logged in. The positive button must clear
 * that login and launch the login screen; the negative button must leave both the login and the
 * screen untouched.
 */
package com.green.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import com.jalriro.secretary.testing.Robo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * What every screen does with a server result other than "0": the message is shown, and
 * "重新登录" drops the saved login and opens the login screen as a fresh task.
 */
@RunWith(RobolectricTestRunner.class)
public class DialogUtilsTest {

    private Activity activity;

    @Before
    public void setUp() {
        Robo.login("10086", "张三", "1001", "店长", "1");
        // The dialog is shown on this activity, and its shadow records what the activity starts
        // and whether it finishes.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void reLoginClearsTheSavedLoginAndOpensTheLoginScreen() {
        assertTrue(SLoginState.isLogin(activity));
        // Robo.login sets neither of these dates, so both are set here to prove that re-login
        // clears them as well.
        SLoginState.setHireDate(activity, "2023-03-01");
        SLoginState.setPositionChangeDate(activity, "2024-01-01");
        assertEquals("张三", SLoginState.getName(activity));

        DialogUtils.showLoginAgainDialog("2", "登录已过期", activity);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        TextView message = (TextView) dialog.findViewById(android.R.id.message);
        assertEquals("登录已过期", message.getText().toString());

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper after the click runs anything the click posted before the state
        // is read.
        ShadowLooper.idleMainLooper();

        assertFalse(SLoginState.isLogin(activity));
        // Cleared values read back as empty strings, not null.
        assertEquals("", SLoginState.getUSER_Rember_S(activity));
        assertEquals("", SLoginState.getName(activity));
        assertEquals("", SLoginState.getHireDate(activity));
        assertEquals("", SLoginState.getPositionChangeDate(activity));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.green.main.LoginActivityNew", next.getComponent().getClassName());
        // The login screen starts with FLAG_ACTIVITY_CLEAR_TASK and the current activity finishes,
        // so back cannot return to it.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void cancelKeepsTheLoginAndTheScreen() {
        // Any result other than "0", here "1", still shows the dialog; this time only the negative
        // button is pressed.
        DialogUtils.showLoginAgainDialog("1", "参数错误", activity);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();

        assertTrue(SLoginState.isLogin(activity));
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void successResultShowsNoDialog() {
        DialogUtils.showLoginAgainDialog("0", "成功", activity);
        // Robolectric resets its dialog record between tests, so null here means this call showed
        // nothing.
        assertNull(ShadowAlertDialog.getLatestDialog());
    }
}
