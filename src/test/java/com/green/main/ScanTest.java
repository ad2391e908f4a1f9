/*
 * Tests the scan entry on the me tab from start to finish. A QR code built with ZXing is passed
 * straight into the scanner screen's frame decoder, and the test waits for the web page screen
 * that the scanner launches. An https portal code must come back with the signed-in user's app
 * type, user ID, sign token and hotel code added to it. The page screen must then load exactly
 * that URL, with the scan title and its bottom bar hidden. A plain http code is passed on
 * unchanged. Before each test the local CompanyServer starts with its start data and user 10001
 * logs in, and afterwards the server is shut down.
 */
package com.green.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.jalriro.secretary.R;
import com.jalriro.secretary.testing.Robo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.server.CompanyServer;

/** 扫一扫 from the "我的" tab; a portal code opens the page with the user's sign-in added. */
@RunWith(RobolectricTestRunner.class)
public class ScanTest {

    @Before
    public void setUp() {
        CompanyServer.start();
        CompanyServer.loadStartData();
        Robo.login("10001");
    }

    @After
    public void tearDown() {
        CompanyServer.shutdown();
    }

    /**
     * Draws text as an opaque 200 by 200 ARGB bitmap, black for set modules and white for the
     * rest, stored row by row, so module (x=3, y=1) lands at index 1*200+3 = 203.
     */
    private static Bitmap qr(String text) throws Exception {
        BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200);
        int[] px = new int[200 * 200];
        for (int y = 0; y < 200; y++) {
            for (int x = 0; x < 200; x++) {
                px[y * 200 + x] = m.get(x, y) ? 0xFF000000 : 0xFFFFFFFF;
            }
        }
        return Bitmap.createBitmap(px, 200, 200, Bitmap.Config.ARGB_8888);
    }

    @Test
    public void aPortalCodeOpensItsPageSignedIn() throws Exception {
        IndexActivity home = HomeTest.openMeTab();
        home.findViewById(R.id.rl_scan).performClick();
        SettingScanActivity scan = Robolectric.buildActivity(SettingScanActivity.class,
                HomeTest.next(home)).setup().get();

        scan.decodeFrame(qr("https://h5app.hotel-portal.example/coupon?id=9"));
        // The one-slot array lets the polling lambda store the intent it finds, since a lambda can
        // only capture an effectively final local.
        Intent[] page = new Intent[1];
        Robo.idleUntil(() -> (page[0] = HomeTest.next(scan)) != null);
        assertEquals(AcBannerActivity.class.getName(), page[0].getComponent().getClassName());
        // The code's own query already holds ?id=9, so the sign-in fields join it with & rather
        // than starting a second query.
        assertEquals("https://h5app.hotel-portal.example/coupon?id=9&appType=xzs&userID=10001&sign=token-10001&hotelCode=H001",
                page[0].getStringExtra("url"));

        AcBannerActivity web = Robolectric.buildActivity(AcBannerActivity.class, page[0]).setup().get();
        assertEquals("扫一扫", HomeTest.text(web.getWindow().getDecorView(), R.id.title));
        assertEquals(View.GONE, web.findViewById(R.id.bottom_layout).getVisibility());
        assertEquals(page[0].getStringExtra("url"), shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    @Test
    public void aPlainHttpPortalCodeOpensWithoutTheSignIn() throws Exception {
        IndexActivity home = HomeTest.openMeTab();
        home.findViewById(R.id.rl_scan).performClick();
        SettingScanActivity scan = Robolectric.buildActivity(SettingScanActivity.class,
                HomeTest.next(home)).setup().get();

        scan.decodeFrame(qr("http://h5app.hotel-portal.example/coupon?id=9"));
        Intent[] page = new Intent[1];
        Robo.idleUntil(() -> (page[0] = HomeTest.next(scan)) != null);
        assertEquals(AcBannerActivity.class.getName(), page[0].getComponent().getClassName());
        assertEquals("http://h5app.hotel-portal.example/coupon?id=9", page[0].getStringExtra("url"));
    }
}
