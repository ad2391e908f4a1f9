/*
 * Tests the nearby-colleagues screen. On start it asks the nearby-user endpoint around a location
 * fix, puts Baidu map markers for colleagues that have a position, fills a detail card and can
 * switch to a list. A marker tap moves the card to that colleague, and the call button starts
 * ACTION_CALL to their number. A long press on the map repeats the search around the pressed
 * point. Setup logs in as 10001 without loading start data, so each test registers its own nearby
 * answer before building the screen.
 */
package com.green.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;
import com.green.common.Constans;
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

/** 周边同事 — colleagues near the location fix, on the map and in the list, and a call. */
@RunWith(RobolectricTestRunner.class)
public class NearWorkersTest {

    private static final String NEARBY = Constans.URL_LC + "Hotel/GetNearbyUser";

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
     * Reads a TextView's current text; the tests watch username to know when the card has been
     * filled.
     */
    private static String text(NearWorkersActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void colleaguesAroundTheFixShowOnMapAndList() {
        CompanyServer.answer(NEARBY, "{\"result\":\"0\",\"message\":\"\",\"ResponseData\":{\"NearbyUsers\":["
                + "{\"UserName\":\"王工\",\"UserPosition\":\"工程师\",\"Department\":\"工程部\",\"Tel\":\"13900000001\",\"Distance\":\"0.456\","
                + "\"DateTime\":\"5分钟\",\"Latitude\":\"31.231\",\"Longitude\":\"121.474\"},"
                + "{\"UserName\":\"陈工\",\"UserPosition\":\"技术员\",\"Department\":\"工程部\",\"Tel\":\"13900000002\",\"Distance\":\"1.2\","
                + "\"DateTime\":\"1小时\",\"Latitude\":\"31.24\",\"Longitude\":\"121.48\"}]}}");
        NearWorkersActivity near = Robolectric.buildActivity(NearWorkersActivity.class).setup().get();
        // The search runs asynchronously, and an empty username means the answer has not yet been
        // shown.
        Robo.idleUntil(() -> text(near, R.id.username).length() > 0);

        assertEquals("10001", CompanyServer.lastCall(NEARBY).fields.get("userId"));
        // The first search sends the starting fix as latitude and longitude strings with a radius
        // of 10.
        assertEquals("31.230416", CompanyServer.lastCall(NEARBY).fields.get("latitude"));
        assertEquals("121.473701", CompanyServer.lastCall(NEARBY).fields.get("longitude"));
        assertEquals("10", CompanyServer.lastCall(NEARBY).fields.get("distance"));
        assertEquals("王工", text(near, R.id.username));
        // Distance is shown to two decimals with a 千米 suffix, so 0.456 becomes 0.46.
        assertEquals("0.46千米", text(near, R.id.userdistance));
        assertEquals(View.VISIBLE, near.findViewById(R.id.mapdetailrel).getVisibility());

        BaiduMap map = ((MapView) near.findViewById(R.id.nearmapview)).getMap();
        // Two colleagues with positions give two overlays; overlay 1 belongs to the second
        // colleague, which the card switch then confirms.
        assertEquals(2, map.getOverlays().size());
        map.getOnMarkerClickListener().onMarkerClick((Marker) map.getOverlays().get(1));
        assertEquals("陈工", text(near, R.id.username));
        // The position line puts UserPosition first and Department second, after the 部门： label.
        assertEquals("部门：技术员,工程部", text(near, R.id.userposition));
        near.findViewById(R.id.callphone).performClick();
        Intent call = shadowOf(near).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13900000002", call.getData().toString());

        // The setting button hides the map panel and shows the list, whose adapter holds both
        // colleagues.
        near.findViewById(R.id.setting).performClick();
        ListView list = near.findViewById(R.id.nearlistview);
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(View.GONE, near.findViewById(R.id.nearmaprel).getVisibility());
        assertEquals(2, list.getAdapter().getCount());
    }

    @Test
    public void longPressSearchesAroundThePointAndReportsNobody() {
        // An empty NearbyUsers list makes the screen toast its nobody-nearby text at start and
        // again after the long press. Resetting the toast between the two makes the second wait
        // see a fresh toast rather than the first one.
        CompanyServer.answer(NEARBY, "{\"result\":\"0\",\"message\":\"\",\"ResponseData\":{\"NearbyUsers\":[]}}");
        NearWorkersActivity near = Robolectric.buildActivity(NearWorkersActivity.class).setup().get();
        Robo.idleUntil(() -> "附近暂无同事".equals(ShadowToast.getTextOfLatestToast()));
        ShadowToast.reset();

        BaiduMap map = ((MapView) near.findViewById(R.id.nearmapview)).getMap();
        // The pressed point's coordinates are sent exactly as given.
        map.getOnMapLongClickListener().onMapLongClick(new LatLng(30.5, 120.25));
        Robo.idleUntil(() -> "附近暂无同事".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("30.5", CompanyServer.lastCall(NEARBY).fields.get("latitude"));
        assertEquals("120.25", CompanyServer.lastCall(NEARBY).fields.get("longitude"));
        // With nobody found, one overlay remains and the detail card is hidden.
        assertEquals(1, map.getOverlays().size());
        assertEquals(View.GONE, near.findViewById(R.id.mapdetailrel).getVisibility());
    }

    @Test
    public void aColleagueWithoutPositionShiftsNoMarker() {
        CompanyServer.answer(NEARBY, "{\"result\":\"0\",\"message\":\"\",\"ResponseData\":{\"NearbyUsers\":["
                + "{\"UserName\":\"李工\",\"UserPosition\":\"主管\",\"Department\":\"工程部\",\"Tel\":\"13900000009\",\"Distance\":\"0.1\","
                + "\"DateTime\":\"2分钟\"},"
                + "{\"UserName\":\"王工\",\"UserPosition\":\"工程师\",\"Department\":\"工程部\",\"Tel\":\"13900000001\",\"Distance\":\"0.456\","
                + "\"DateTime\":\"5分钟\",\"Latitude\":\"31.231\",\"Longitude\":\"121.474\"},"
                + "{\"UserName\":\"陈工\",\"UserPosition\":\"技术员\",\"Department\":\"工程部\",\"Tel\":\"13900000002\",\"Distance\":\"1.2\","
                + "\"DateTime\":\"1小时\",\"Latitude\":\"31.24\",\"Longitude\":\"121.48\"}]}}");
        NearWorkersActivity near = Robolectric.buildActivity(NearWorkersActivity.class).setup().get();
        Robo.idleUntil(() -> text(near, R.id.username).length() > 0);

        // 李工 has no position, so he gets no marker; the details start with the first marker's colleague.
        assertEquals("王工", text(near, R.id.username));
        BaiduMap map = ((MapView) near.findViewById(R.id.nearmapview)).getMap();
        assertEquals(2, map.getOverlays().size());
        // Marker 1 must open the third entry rather than the list's second, and the call must dial
        // that entry's number, so a lookup by raw list index would pick the wrong colleague.
        map.getOnMarkerClickListener().onMarkerClick((Marker) map.getOverlays().get(1));
        assertEquals("陈工", text(near, R.id.username));
        near.findViewById(R.id.callphone).performClick();
        assertEquals("tel:13900000002", shadowOf(near).getNextStartedActivity().getData().toString());
    }
}
