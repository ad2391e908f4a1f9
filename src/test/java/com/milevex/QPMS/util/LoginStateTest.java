package com.milevex.QPMS.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The home grid logs in to the quality and the operations systems separately, so each keeps its
 * own saved login; logging out of the quality one leaves the other in place.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginStateTest {

    @Test
    public void qualityLoginIsKeptApartFromOperationsLogin() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        com.milevex.OPMS.util.LoginState.setUserName(activity, "ops-user");

        assertFalse(LoginState.isLogin(activity));
        LoginState.setUSER_NAME(activity, "qc-user");
        assertTrue(LoginState.isLogin(activity));
        assertEquals("qc-user", LoginState.getUSER_NAME(activity));

        LoginState.quitLogin(activity);
        assertFalse(LoginState.isLogin(activity));
        assertTrue(com.milevex.OPMS.util.LoginState.isLogin(activity));
    }
}
