/*
 * Starts the location service and checks whether it sends an AddCoordinate request. It should when
 * a user name and user id are stored for the login, and should not when none are stored. setUp
 * answers AddCoordinate with success and builds one ProgressSubscriber before any test runs. Each
 * test assigns the service field so that tearDown can destroy it before the server shuts down.
 */
package com.milevex.OPMS.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;

import com.green.network.ProgressSubscriber;
import com.jalriro.secretary.testing.Robo;
import com.milevex.OPMS.util.LoginState;
import com.milevex.OPMS.util.OpmsConstans;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;

import java.util.HashMap;

import standin.server.CompanyServer;

/** The location service home starts: it uploads route points only for a user logged in to OPMS. */
@RunWith(RobolectricTestRunner.class)
public class BDLocationServiceTest {

    private static final String ADD = OpmsConstans.URL + "AddCoordinate";

    private Activity activity;
    private ServiceController<BDLocationService> service;

    @Before
    public void setUp() {
        CompanyServer.start();
        // The answer is registered up front, so any upload made by the service gets a success
        // reply.
        CompanyServer.answer(ADD, "{\"ResultCode\":\"1\",\"ResultMessage\":\"\"}");
        activity = Robo.login("10001");
        // Home starts the service after the app's own requests have set the request signature
        // and context (ProgressSubscriber's map constructors); the service's request relies on them.
        new ProgressSubscriber<Object>(null, activity, new HashMap<String, String>());
    }

    @After
    public void tearDown() {
        service.destroy();
        CompanyServer.shutdown();
    }

    @Test
    public void uploadsTheFixForTheOpmsUser() {
        LoginState.setUserName(activity, "opms-zhang");
        LoginState.setUSER_UserId(activity, "U42");
        // The service is created and then sent one start command, with flags 0 and start id 1.
        service = Robolectric.buildService(BDLocationService.class).create().startCommand(0, 1);
        // The upload happens off the test thread after a location fix, so the test polls until a
        // call is recorded.
        Robo.idleUntil(() -> CompanyServer.lastCall(ADD) != null);
        assertEquals("U42", CompanyServer.lastCall(ADD).fields.get("userID"));
        // Xaxis and Yaxis are sent as strings with six decimals. Xaxis holds the latitude of the
        // fix, Yaxis the longitude.
        assertEquals("31.230416", CompanyServer.lastCall(ADD).fields.get("Xaxis"));
        assertEquals("121.473701", CompanyServer.lastCall(ADD).fields.get("Yaxis"));
    }

    @Test
    public void sendsNothingWithoutAnOpmsLogin() throws InterruptedException {
        service = Robolectric.buildService(BDLocationService.class).create().startCommand(0, 1);
        // There is no event to wait for when nothing should be sent. The test runs the main
        // looper, then sleeps 300 ms so that a late background request would have time to show up
        // before the null check.
        ShadowLooper.idleMainLooper();
        Thread.sleep(300);
        assertNull(CompanyServer.lastCall(ADD));
    }
}
