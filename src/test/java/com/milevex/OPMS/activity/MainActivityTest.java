/*
 * Checks which MainActivity menu tiles open their screens and which refuse, for an operations
 * account whose LoginState is filled in setUp before MainActivity is built. The test clicks each
 * tile and reads the next started Intent or the latest toast. Partway through it raises the area
 * level and adds an area to the same LoginState, without rebuilding the screen, so the permission
 * check is shown to run at click time.
 */
package com.milevex.OPMS.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.green.main.HotelManagementActivity;
import com.jalriro.secretary.R;
import com.jalriro.secretary.testing.Robo;
import com.milevex.OPMS.util.LoginState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The OPMS entry (运营系统 tile): MainActivity as MyGridAdapter opens it after the operations login,
 * with the operations LoginState set the way that login sets it.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Context through which LoginState is written; the test changes it again after MainActivity is
     * already running.
     */
    private Activity login;

    @Before
    public void setUp() {
        // The setters below overwrite individual LoginState fields so that the area level, area
        // list and three department permissions are known before any tile is clicked.
        login = Robo.login("30001", "李督导", "", "城区督导", "0");
        LoginState.setUserName(login, "30001");
        LoginState.setUSER_AreaLeval(login, "0");
        LoginState.setUSER_UserId(login, "U30001");
        LoginState.setUSER_TrueName(login, "李督导");
        LoginState.setUSER_PersonnelDeptPermission(login, "false");
        LoginState.setUSER_OperationPermission(login, "false");
        LoginState.setUSER_InvestDeptPermission(login, "false");
        LoginState.setUSER_AreainfoList(login, "[]");
    }

    /**
     * getNextStartedActivity removes the Intent it returns, so each call sees only what the latest
     * click started; it throws NullPointerException if nothing was started.
     */
    private static String next(Activity a) {
        return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void menuOpensTheOperationsScreensTheAccountMayUse() {
        assertTrue(LoginState.isLogin(login));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // These three tiles open their screens with all department permissions "false" and area
        // level "0".
        main.findViewById(R.id.hotelplanlay).performClick();
        assertEquals(TaskListActivity.class.getName(), next(main));
        main.findViewById(R.id.qc_search_layLayout).performClick();
        assertEquals(QcSearchActivity.class.getName(), next(main));
        main.findViewById(R.id.hotelData).performClick();
        assertEquals(HotelManagementActivity.class.getName(), next(main));

        // With level "0" and an empty area list, the invoice and recommend tiles each show their
        // own refusal toast instead of starting a screen.
        main.findViewById(R.id.fapiaomlay).performClick();
        assertEquals("无权限访问该模块", ShadowToast.getTextOfLatestToast());
        main.findViewById(R.id.forhelp_layLayout).performClick();
        assertEquals("您无权限操作", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());

        // Level "2" plus one area lets both tiles through on the same, unrebuilt MainActivity.
        LoginState.setUSER_AreaLeval(login, "2");
        LoginState.setUSER_AreainfoList(login, "[{\"id\":10,\"area\":\"华东大区\"}]");
        main.findViewById(R.id.fapiaomlay).performClick();
        assertEquals(BillAmountActivity.class.getName(), next(main));
        main.findViewById(R.id.forhelp_layLayout).performClick();
        assertEquals(RecommnedPeopleActvity.class.getName(), next(main));

        // The back button finishes the menu.
        main.findViewById(R.id.leftBtn).performClick();
        assertTrue(main.isFinishing());
    }
}
