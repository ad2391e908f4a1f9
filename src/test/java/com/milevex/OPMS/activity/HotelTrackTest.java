/*
 * Checks that the hotel tracking screen first signs in to the MIS web service and only then loads
 * the tracking page using the returned token. setUp logs in and stores user id u01, which the
 * sign-in request must send as jsid. One test covers a successful sign-in that loads the page. The
 * other covers a sign-in with no registered answer, which shows a network error and loads nothing.
 */
package com.milevex.OPMS.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.green.common.Constans;
import com.jalriro.secretary.R;
import com.jalriro.secretary.testing.Robo;
import com.milevex.OPMS.util.LoginState;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import standin.server.CompanyServer;

/** 酒店追踪 — the MIS hotel tracking page, opened after the MIS sign-in. */
@RunWith(RobolectricTestRunner.class)
public class HotelTrackTest {

    private static final String AUTH = Constans.URL_LC_MIS_WEB + "account/auth";
    /**
     * The screen shows the title extra in its title bar, and both tests reuse this Intent.
     */
    private final Intent open = new Intent().putExtra("title", "酒店追踪管理");

    @Before
    public void setUp() {
        CompanyServer.start();
        Activity a = Robo.login("10001");
        LoginState.setUSER_UserId(a, "u01");
    }

    @After
    public void tearDown() {
        CompanyServer.shutdown();
    }

    @Test
    public void trackingPageOpensWithTheMisToken() {
        // The token tk9 in result must appear in the loaded URL, together with the redirect to the
        // tracking path.
        CompanyServer.answer(AUTH, "{\"code\":\"0\",\"message\":\"\",\"result\":\"tk9\"}");
        HotelTrackActivity track = Robolectric.buildActivity(HotelTrackActivity.class, open).setup().get();
        WebView web = track.findViewById(R.id.webView);
        Robo.idleUntil(() -> shadowOf(web).getLastLoadedUrl() != null);
        assertEquals(Constans.URL_LC_MIS_WEB + "account/authlogin?token=tk9&redirect=/ITUnion/HotelTrack", shadowOf(web).getLastLoadedUrl());
        assertEquals("u01", CompanyServer.lastCall(AUTH).fields.get("jsid"));
        assertEquals(Constans.MIS_APP_ID, CompanyServer.lastCall(AUTH).fields.get("appId"));
        assertEquals("酒店追踪管理", ((TextView) track.findViewById(R.id.title)).getText().toString());
    }

    @Test
    public void failedSignInOpensNothing() {
        // No answer is registered for the sign-in here, so it fails. The test waits for the error
        // dialog and then checks that the WebView never loaded a URL.
        HotelTrackActivity track = Robolectric.buildActivity(HotelTrackActivity.class, open).setup().get();
        Robo.idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && "网络连接异常".contentEquals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()));
        assertNull(shadowOf((WebView) track.findViewById(R.id.webView)).getLastLoadedUrl());
    }
}
