/*
 * Walks the subordinate list and the route map screens with canned CompanyServer answers, checking
 * the request fields each screen sends and what it then shows. Before each test, setUp starts the
 * server and logs in. It also stores a user id and a "false" operation permission, which the list
 * request must echo back. tearDown shuts the server down. The first test goes from the list
 * through the name filter and an item click into the map. The second opens the map directly on a
 * day with no points.
 */
package com.milevex.OPMS.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Polyline;
import com.jalriro.secretary.R;
import com.jalriro.secretary.testing.Robo;
import com.milevex.OPMS.util.LoginState;
import com.milevex.OPMS.util.OpmsConstans;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;

import standin.server.CompanyServer;

/** 我的线路 — pick a subordinate and see today's walking route on the map stand-in. */
@RunWith(RobolectricTestRunner.class)
public class UnderlingRouteTest {

    /**
     * Each URL is used both to register a canned answer with CompanyServer.answer and to read the
     * matching request back with lastCall, so it must be exactly the string the activities
     * request.
     */
    private static final String USERS = OpmsConstans.URL + "GetChildAreaUserList";
    private static final String ROUTE = OpmsConstans.URL + "GetCoordinateInfoList";

    @Before
    public void setUp() {
        CompanyServer.start();
        // The user id and permission stored here are read back as the userId and
        // isOperationPermission fields of the list request.
        Activity a = Robo.login("10001");
        LoginState.setUSER_UserId(a, "u01");
        LoginState.setUSER_OperationPermission(a, "false");
    }

    @After
    public void tearDown() {
        CompanyServer.shutdown();
    }

    @Test
    public void subordinateRouteIsDrawn() {
        // Two rows are answered, so an adapter count of 2 is the sign that loading finished.
        CompanyServer.answer(USERS, "{\"resultCode\":\"1\",\"totalCount\":2,\"responseContent\":["
                + "{\"UserId\":\"u07\",\"TrueName\":\"张经理\",\"UserArea\":\"浦东城区\"},{\"UserId\":\"u08\",\"TrueName\":\"赵经理\",\"UserArea\":\"徐汇城区\"}]}");
        UnderlingListActivity underlings = Robolectric.buildActivity(UnderlingListActivity.class).setup().get();
        ListView list = underlings.findViewById(R.id.underling_list);
        // The request completes off the test thread, so the test polls until the adapter is set
        // and filled.
        Robo.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        assertEquals("u01", CompanyServer.lastCall(USERS).fields.get("userId"));
        assertEquals("false", CompanyServer.lastCall(USERS).fields.get("isOperationPermission"));
        // The countryname label of row 0 carries UserArea, not the person's name.
        assertEquals("浦东城区", ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.countryname)).getText().toString());

        // filter by name from the popup: the list is asked again from page 0
        underlings.findViewById(R.id.righttxt2).performClick();
        // The popup is not a child of the activity, so it is fetched from the application shadow's
        // latest popup window.
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((EditText) pop.getContentView().findViewById(R.id.peoplename)).setText("张");
        pop.getContentView().findViewById(R.id.commit_btn).performClick();
        // The canned answer is unchanged, so the row count cannot show the second load; the wait
        // is on the new childUserName field instead.
        Robo.idleUntil(() -> "张".equals(CompanyServer.lastCall(USERS).fields.get("childUserName")));
        assertEquals("0", CompanyServer.lastCall(USERS).fields.get("pageindex"));

        // The filtered reload returns the same two rows, so position 0 is still user u07.
        list.performItemClick(null, 0, 0);
        Intent open = shadowOf(underlings).getNextStartedActivity();
        assertEquals(RouteMapActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("u07", open.getStringExtra("userId"));

        CompanyServer.answer(ROUTE, "{\"resultCode\":\"1\",\"responseContent\":[{\"Xaxis\":\"31.20\",\"Yaxis\":\"121.40\"},"
                + "{\"Xaxis\":\"31.21\",\"Yaxis\":\"121.41\"},{\"Xaxis\":\"31.22\",\"Yaxis\":\"121.42\"}]}");
        // The map is built from the very intent the list started, so the user id and name reach it
        // as the list sent them.
        RouteMapActivity map = Robolectric.buildActivity(RouteMapActivity.class, open).setup().get();
        BaiduMap baiduMap = ((MapView) map.findViewById(R.id.bmapView)).getMap();
        // Three points give three markers, overlays 0 to 2, plus one polyline as overlay 3, making
        // four overlays in all.
        Robo.idleUntil(() -> baiduMap.getOverlays().size() == 4);
        // The title joins a fixed label and the name carried over from the selected row.
        assertEquals("地图线路|张经理", ((TextView) map.findViewById(R.id.title_text)).getText().toString());
        assertEquals("u07", CompanyServer.lastCall(ROUTE).fields.get("userID"));
        // No date is chosen on the screen, so the request is expected to carry today's date in
        // yyyy-MM-dd form.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), CompanyServer.lastCall(ROUTE).fields.get("date"));
        assertTrue(baiduMap.getOverlays().get(3) instanceof Polyline);
        assertEquals(3, ((Polyline) baiduMap.getOverlays().get(3)).getPoints().size());
        // Overlay 1 is the second point, and its latitude 31.21 is that point's Xaxis, so Xaxis is
        // read as latitude.
        assertEquals(31.21, ((Marker) baiduMap.getOverlays().get(1)).getPosition().latitude, 1e-9);

        // tapping the numbered marker names it
        baiduMap.getOnMarkerClickListener().onMarkerClick((Marker) baiduMap.getOverlays().get(1));
        assertTrue(baiduMap.getShownInfoWindow() != null);
    }

    @Test
    public void dayWithoutRouteSaysSo() {
        CompanyServer.answer(ROUTE, "{\"resultCode\":\"1\",\"responseContent\":null}");
        // The intent is built by hand, without the list screen, carrying just the two extras the
        // map reads.
        Intent open = new Intent().putExtra("userId", "u07").putExtra("userNmae", "张经理");
        RouteMapActivity map = Robolectric.buildActivity(RouteMapActivity.class, open).setup().get();
        // A null responseContent is still result code 1, so the empty day shows up only as a
        // toast.
        Robo.idleUntil(() -> "暂无路线记录".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, ((MapView) map.findViewById(R.id.bmapView)).getMap().getOverlays().size());
    }
}
