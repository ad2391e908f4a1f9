/*
 * Drives TaskListActivity under Robolectric against CompanyServer, which answers each endpoint
 * with canned JSON and records the form fields of every call. setUp must run in order: start the
 * server, save the login and user name, register the two-row list answer, then build the activity
 * and wait until its adapter exists, because setup() sends the first list request. The tests then
 * click rows, the reject and refuse-to-sign buttons, or map markers, and check the fields sent,
 * the toasts shown and the intent started. tearDown shuts the server so each test starts from
 * fresh answers.
 */
package com.milevex.QPMS.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.jalriro.secretary.R;
import com.jalriro.secretary.testing.Robo;
import com.milevex.QPMS.util.LoginState;
import com.milevex.QPMS.util.QpmsConstans;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.server.CompanyServer;

/** 任务 — the inspector's task list: accept a task, reject it, refuse to sign. */
@RunWith(RobolectricTestRunner.class)
public class TaskListTest {

    /**
     * Tests detect reloads by counting recorded calls whose path ends with this method name.
     */
    private static final String TASKS = QpmsConstans.URL + "GetAllProjectByUserNo_Page";
    /**
     * Fills ProjectID, TaskSeq, ProjectStatusDesc and SignatureState in that order;
     * String.format(ROW, 301, 1, "待质检", 0) gives project 301 with sequence "1", waiting for
     * inspection and unsigned. Every row shares the same hotel, so HotelCode is always 1201 and
     * the last score 88.5.
     */
    private static final String ROW = "{\"hotelInfo\":{\"HotelName\":\"格林豪泰南京路店\",\"HotelAddress\":\"南京路1号\",\"HotelCode\":1201,"
            + "\"Lastqcscore\":\"88.5\",\"Latitude\":\"31.23\",\"Longtitude\":\"121.47\"},\"project\":{\"ProjectID\":%d,\"TaskSeq\":\"%d\","
            + "\"ProjectStatus\":1,\"ProjectStatusDesc\":\"%s\",\"SignatureState\":%d,"
            + "\"CreateTime\":\"/Date(1714521600000)/\",\"EndTime\":\"/Date(1715126400000)/\"}}";

    private TaskListActivity tasks;
    private ListView list;

    @Before
    public void setUp() {
        CompanyServer.start();
        Robo.login("10001");
        // The first test asserts that the list request carries this name as userName.
        LoginState.setUSER_NAME(RuntimeEnvironment.getApplication(), "zj01");
        // Registered before the activity is built: row 301 is waiting and unsigned, row 302 is
        // finished and signed (SignatureState 1).
        CompanyServer.answer(TASKS, "{\"resultCode\":\"1\",\"totalCount\":2,\"responseContent\":["
                + String.format(ROW, 301, 1, "待质检", 0) + "," + String.format(ROW, 302, 2, "已完成", 1) + "]}");
        tasks = Robolectric.buildActivity(TaskListActivity.class).setup().get();
        list = tasks.findViewById(R.id.task_list);
        // The adapter is only set once the asynchronous load has been parsed; calling row()
        // earlier would fail on a null adapter.
        Robo.idleUntil(() -> list.getAdapter() != null);
    }

    @After
    public void tearDown() {
        CompanyServer.shutdown();
    }

    /**
     * Builds a fresh row view from the adapter with no recycled view, so each call reflects the
     * adapter's current data, including after a reload.
     */
    private View row(int position) {
        return list.getAdapter().getView(position, null, list);
    }

    @Test
    public void acceptedTaskOpensTheHotelCheck() {
        assertEquals("zj01", CompanyServer.lastCall(TASKS).fields.get("userName"));
        // The first request asks for page index 0.
        assertEquals("0", CompanyServer.lastCall(TASKS).fields.get("pageIndex"));
        // The hotel name is prefixed with the task sequence in brackets and two tabs.
        assertEquals("(1)\t\t格林豪泰南京路店", ((TextView) row(0).findViewById(R.id.hotelname)).getText().toString());
        assertEquals("88.5分", ((TextView) row(0).findViewById(R.id.hotelgrade)).getText().toString());
        // Row 302 is already signed, so its refuse-to-sign button is hidden.
        assertEquals(View.GONE, row(1).findViewById(R.id.rejectsign).getVisibility());

        // For CheckTaskSeq a resultCode of "0" lets the task open, while outOfTurnTaskStaysClosed
        // answers "1" to keep it shut.
        CompanyServer.answer(QpmsConstans.URL + "CheckTaskSeq", "{\"resultCode\":\"0\",\"resultMessage\":\"\"}");
        list.performItemClick(row(0), 0, 0);
        // The sequence check goes to the server asynchronously, so the started activity appears
        // only after idling.
        Robo.idleUntil(() -> shadowOf(tasks).peekNextStartedActivity() != null);
        assertEquals("301", CompanyServer.lastCall(QpmsConstans.URL + "CheckTaskSeq").fields.get("projectID"));
        Intent next = shadowOf(tasks).getNextStartedActivity();
        assertEquals(HotelCheckActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("301", next.getStringExtra("projectId"));
        assertEquals("1201", next.getStringExtra("hotelCode"));
        // The extra key "statue" is used as it stands; 1 is the ProjectStatus from the row.
        assertEquals(1, next.getIntExtra("statue", 0));

        // a task that is not waiting for inspection opens without the sequence check
        list.performItemClick(row(1), 1, 1);
        // No server call is made for this row, so the intent is already there without idling.
        assertEquals("302", shadowOf(tasks).getNextStartedActivity().getStringExtra("projectId"));
    }

    @Test
    public void outOfTurnTaskStaysClosed() {
        CompanyServer.answer(QpmsConstans.URL + "CheckTaskSeq", "{\"resultCode\":\"1\",\"resultMessage\":\"请先完成前面的任务\"}");
        list.performItemClick(row(0), 0, 0);
        // A refused sequence check shows resultMessage as a toast and starts nothing.
        Robo.idleUntil(() -> "请先完成前面的任务".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(tasks).getNextStartedActivity());
    }

    @Test
    public void rejectAndRefuseToSignReloadTheList() {
        CompanyServer.answer(QpmsConstans.URL + "RejectInspection", "{\"resultCode\":\"1\",\"resultMessage\":\"已拒绝质检\"}");
        // Rejecting first asks for confirmation; only the positive button sends RejectInspection
        // for the row's project.
        row(0).findViewById(R.id.rejectcheck).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Robo.idleUntil(() -> "已拒绝质检".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("301", CompanyServer.lastCall(QpmsConstans.URL + "RejectInspection").fields.get("projectID"));
        // Two list calls: the one from setUp plus the reload that follows a successful reject.
        Robo.idleUntil(() -> CompanyServer.calls().stream().filter(c -> c.path.endsWith("GetAllProjectByUserNo_Page")).count() == 2);

        CompanyServer.answer(QpmsConstans.URL + "RefusedToSign", "{\"resultCode\":\"1\",\"resultMessage\":\"已拒绝签字\"}");
        // row(0) is rebuilt from the reloaded data; project 301 is still unsigned, so its
        // refuse-to-sign button is visible.
        row(0).findViewById(R.id.rejectsign).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Robo.idleUntil(() -> "已拒绝签字".equals(ShadowToast.getTextOfLatestToast()));
        // Refusing to sign sends SignatureState as "1".
        assertEquals("1", CompanyServer.lastCall(QpmsConstans.URL + "RefusedToSign").fields.get("SignatureState"));
    }

    @Test
    public void refusedTaskOnTheMapStaysClosedAfterAReload() {
        // A second activity is built with only project 303, whose status is 拒绝检查; the activity
        // from setUp stays alive.
        CompanyServer.answer(TASKS, "{\"resultCode\":\"1\",\"totalCount\":1,\"responseContent\":[" + String.format(ROW, 303, 3, "拒绝检查", 0) + "]}");
        ActivityController<TaskListActivity> screen = Robolectric.buildActivity(TaskListActivity.class).setup();
        TaskListActivity refused = screen.get();
        ListView rows = refused.findViewById(R.id.task_list);
        Robo.idleUntil(() -> rows.getAdapter() != null);
        refused.findViewById(R.id.rightBtn).performClick();
        // coming back from another screen reloads the list while the map keeps its markers
        long loads = CompanyServer.calls().stream().filter(c -> c.path.endsWith("GetAllProjectByUserNo_Page")).count();
        // Resuming after a pause triggers another list load.
        screen.pause().resume();
        // Also waits for the loading dialog to close, so the reload has been fully applied before
        // the markers are read.
        Robo.idleUntil(() -> CompanyServer.calls().stream().filter(c -> c.path.endsWith("GetAllProjectByUserNo_Page")).count() == loads + 1
                && !ShadowDialog.getLatestDialog().isShowing());
        BaiduMap map = ((MapView) refused.findViewById(R.id.bmapView)).getMap();
        // Clicking the first marker shows its info window; for a refused task, clicking that
        // window toasts and starts no activity.
        map.getOnMarkerClickListener().onMarkerClick((Marker) map.getOverlays().get(0));
        map.getShownInfoWindow().getOnInfoWindowClickListener().onInfoWindowClick();
        assertEquals("已经拒绝检查,不可点击", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(refused).getNextStartedActivity());
    }
}
