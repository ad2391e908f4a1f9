/*
 * Drives the QPMS quality login two ways under Robolectric, against replies queued on
 * CompanyServer. The first is a tap on the 质检系统 tile built through MyGridAdapter, which logs in
 * with the user and password saved for the main app. The second is the LoginActivity form. setUp
 * leaves the main app logged in as 10001 but the QPMS session quit, so each test starts logged out
 * of QPMS. A third test checks that MainActivity gates report search on the department saved in
 * SLoginState.
 */
package com.milevex.QPMS.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.GridView;

import com.green.adapter.MyGridAdapter;
import com.green.bean.ApplicationBean;
import com.green.common.Constans;
import com.green.utils.SLoginState;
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
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import standin.server.CompanyServer;

/** The quality login: from the 质检系统 tile with the saved user, and on the QPMS login screen. */
@RunWith(RobolectricTestRunner.class)
public class QualityLoginTest {

    /**
     * Successful Login reply; its UserName 10001 is what LoginState keeps, whatever name was
     * typed.
     */
    private static final String OK = "{\"resultCode\":\"1\",\"resultMessage\":\"\",\"responseContent\":{\"UserId\":\"77\","
            + "\"UserName\":\"10001\",\"TrueName\":\"王质检\",\"IsQualityDepartment\":\"1\",\"IsHotel\":\"0\",\"IsManager\":\"0\","
            + "\"IsSearchPermission\":\"1\"}}";

    private Activity home;

    @Before
    public void setUp() {
        CompanyServer.start();
        home = Robo.login("10001");
        SLoginState.setUserPassword(home, "pw123");
        // Quitting the QPMS session is what makes the first tile tap send a Login request, and
        // pw123 stored above is the password that request must carry.
        LoginState.quitLogin(home);
    }

    @After
    public void tearDown() {
        CompanyServer.shutdown();
    }

    /**
     * Builds a one-tile adapter and clicks the row's chosebtnlay view, where the adapter's click
     * handling sits; the grid parent is only there so getView can inflate the row.
     */
    private void tapQualityTile() {
        ArrayList<ApplicationBean> tiles = new ArrayList<>();
        tiles.add(new ApplicationBean(R.drawable.default_image, "质检系统", 13));
        GridView grid = new GridView(home);
        new MyGridAdapter(home, tiles).getView(0, null, grid).findViewById(R.id.chosebtnlay).performClick();
    }

    @Test
    public void tileLogsInWithTheSavedUserAndOpensTheQualitySystem() {
        CompanyServer.answer(Constans.URL_LC_QPMS + "Login", OK);
        tapQualityTile();
        // peek leaves the started intent in place, so the getNextStartedActivity below still sees
        // it.
        Robo.idleUntil(() -> shadowOf(home).peekNextStartedActivity() != null);
        assertEquals("10001", CompanyServer.lastCall(Constans.URL_LC_QPMS + "Login").fields.get("strUserName"));
        assertEquals("pw123", CompanyServer.lastCall(Constans.URL_LC_QPMS + "Login").fields.get("strPwd"));
        assertEquals(MainActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertTrue(LoginState.isLogin(home));

        // once logged in, the tile opens the quality system without asking the server again
        tapQualityTile();
        assertEquals(MainActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        // calls() counts every request since setUp, so 1 means the second tap reused the login
        // instead of asking again.
        assertEquals(1, CompanyServer.calls().size());
    }

    @Test
    public void loginScreenChecksInputAndShowsTheServersRefusal() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.login_btn).performClick();
        // With both fields empty the form is refused locally; no reply was queued for this click.
        assertEquals("请输入用户名！", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        ((EditText) login.findViewById(R.id.user_edit)).setText("zj01");
        ((EditText) login.findViewById(R.id.pass_edit)).setText("wrong");
        CompanyServer.answer(QpmsConstans.URL + "Login", "{\"resultCode\":\"0\",\"resultMessage\":\"密码错误\"}");
        login.findViewById(R.id.login_btn).performClick();
        // A resultCode of 0 shows the server's resultMessage in a dialog and neither logs in nor
        // opens MainActivity.
        Robo.idleUntil(() -> "密码错误".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()));
        assertFalse(LoginState.isLogin(login));
        assertNull(shadowOf(login).getNextStartedActivity());

        ((EditText) login.findViewById(R.id.pass_edit)).setText("right");
        CompanyServer.answer(QpmsConstans.URL + "Login", OK);
        login.findViewById(R.id.login_btn).performClick();
        Robo.idleUntil(login::isFinishing);
        assertEquals("right", CompanyServer.lastCall(QpmsConstans.URL + "Login").fields.get("strPwd"));
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        // 10001 comes from the reply's UserName, not from the typed zj01.
        assertEquals("10001", LoginState.getUSER_NAME(login));
    }

    @Test
    public void reportSearchIsForTheQualityDepartmentOnly() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.qc_search_layout).performClick();
        assertEquals("无权限查询质检报告", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());

        // The department is set through home yet read by main, and only after main was built, so
        // the check reads shared state at click time.
        SLoginState.setUserDepartment(home, "质检部");
        main.findViewById(R.id.qc_search_layout).performClick();
        assertEquals(QcSearchActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        main.findViewById(R.id.task_layout).performClick();
        assertEquals(TaskListActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
