/*
 * Covers the area supervisor's daily statistics and the permission rules of the ShopownerActivity
 * menu, using CompanyServer answers and Robolectric shadows. Each screen is built by hand from the
 * intent captured from the screen before, after the next endpoint's answer has been registered,
 * because setup() sends the request at once. Permissions come from SLoginState values written on
 * the login activity; menuEntriesFollowTheAccount changes them after the menu is built and sees
 * each click follow the new values, so the menu reads them at click time. The server is started
 * before login in setUp and shut down after every test.
 */
package com.milevex.Shopowner.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.green.common.Constans;
import com.green.main.DishesPlusActivity;
import com.green.utils.SLoginState;
import com.jalriro.secretary.R;
import com.jalriro.secretary.testing.Robo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;

import standin.server.CompanyServer;

/** 店长工作 ▸ 日报统计 — counts of the day, then the hotels that submitted. Plus the menu's permission rules. */
@RunWith(RobolectricTestRunner.class)
public class CheckNumTest {

    /**
     * COUNT returns submitted and unsubmitted totals; DETAIL returns the hotels of one of the two
     * lists.
     */
    private static final String COUNT = Constans.URL_LC + "Manager/GetDistrictManagerCheckInfo";
    private static final String DETAIL = Constans.URL_LC + "Manager/GetDistrictManagerCheckInfoDetail";

    private Activity login;

    @Before
    public void setUp() {
        CompanyServer.start();
        // Logs in as user 30001 with an empty third argument; the menu test later sets a hotel id
        // through SLoginState before breakfast opens.
        login = Robo.login("30001", "李督导", "", "城区督导", "0");
    }

    @After
    public void tearDown() {
        CompanyServer.shutdown();
    }

    @Test
    public void countsOfTodayThenSubmittedHotels() {
        // The 运营部 department alone unlocks the statistics entry.
        SLoginState.setUserDepartment(login, "运营部");
        ShopownerActivity menu = Robolectric.buildActivity(ShopownerActivity.class).setup().get();
        menu.findViewById(R.id.checknum_layout).performClick();
        Intent toCount = shadowOf(menu).getNextStartedActivity();
        assertEquals(CheckNumActivity.class.getName(), toCount.getComponent().getClassName());

        // result "0" counts as success here; the two counts are shown as 已提交(12) and 未提交(3).
        CompanyServer.answer(COUNT, "{\"result\":\"0\",\"message\":\"\",\"ResponseData\":{\"SubmitCount\":\"12\",\"UnSubmitCount\":\"3\"}}");
        // Built with the captured intent so any extras the menu set are kept.
        CheckNumActivity count = Robolectric.buildActivity(CheckNumActivity.class, toCount).setup().get();
        TextView submitted = count.findViewById(R.id.submitcount);
        Robo.idleUntil(() -> submitted.getText().toString().equals("已提交(12)"));
        assertEquals("未提交(3)", ((TextView) count.findViewById(R.id.unsubmitcount)).getText().toString());
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        // The date sent is today formatted as yyyy-MM-dd, so the test formats the same pattern
        // from the current clock.
        assertEquals(today, CompanyServer.lastCall(COUNT).fields.get("dateTime"));
        assertEquals("30001", CompanyServer.lastCall(COUNT).fields.get("userId"));

        // Clicking the submitted count opens the hotel list, which asks for type "1".
        submitted.performClick();
        Intent toList = shadowOf(count).getNextStartedActivity();
        assertEquals(CheckNumListActivity.class.getName(), toList.getComponent().getClassName());
        CompanyServer.answer(DETAIL, "{\"result\":\"0\",\"message\":\"\",\"ResponseData\":{\"HotelInfos\":["
                + "{\"UserName\":\"张店长\",\"UserId\":\"20001\",\"HotelName\":\"上海人民广场店\",\"HotelCode\":\"H001\",\"PicNum\":\"6\"}]}}");
        CheckNumListActivity list = Robolectric.buildActivity(CheckNumListActivity.class, toList).setup().get();
        ListView hotels = list.findViewById(R.id.checknumlist);
        Robo.idleUntil(() -> hotels.getAdapter() != null && hotels.getAdapter().getCount() == 1);
        assertEquals("1", CompanyServer.lastCall(DETAIL).fields.get("type"));
        // The top bar is hidden when the list opens from the submitted count.
        assertEquals(View.GONE, list.findViewById(R.id.toplinear).getVisibility());
        View row = hotels.getAdapter().getView(0, null, hotels);
        assertEquals("上海人民广场店", ((TextView) row.findViewById(R.id.checkhotelname)).getText().toString());
        // The picture count is shown after the prefix 上传图片：.
        assertEquals("上传图片：6", ((TextView) row.findViewById(R.id.checkpicnum)).getText().toString());
    }

    @Test
    public void countsRefusedByServerAskToLogInAgain() {
        // Any result other than "0", here "2", shows the message in a dialog and leaves the counts
        // unfilled.
        CompanyServer.answer(COUNT, "{\"result\":\"2\",\"message\":\"登录已过期\"}");
        CheckNumActivity count = Robolectric.buildActivity(CheckNumActivity.class).setup().get();
        // String.valueOf keeps the check from failing on a dialog whose message is still null.
        Robo.idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && "登录已过期".equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
        assertEquals("登录已过期", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // The label stays at its default text, without a number.
        assertEquals("已提交", ((TextView) count.findViewById(R.id.submitcount)).getText().toString());
    }

    /** The menu: statistics only for 运营部 or a super account; daily checks not for 运营部; problems and breakfast need a hotel. */
    @Test
    public void menuEntriesFollowTheAccount() {
        // With no department, no super account and no hotel, statistics answers with a toast and
        // problems starts nothing.
        ShopownerActivity menu = Robolectric.buildActivity(ShopownerActivity.class).setup().get();
        menu.findViewById(R.id.checknum_layout).performClick();
        assertEquals("抱歉,当前帐号无查看权限！", ShadowToast.getTextOfLatestToast());
        menu.findViewById(R.id.problem_layout).performClick();
        assertNull(shadowOf(menu).getNextStartedActivity());

        // A super account value of "1" opens statistics without any department.
        SLoginState.setIsSuperAccount(login, "1");
        menu.findViewById(R.id.checknum_layout).performClick();
        assertEquals(CheckNumActivity.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());

        SLoginState.setUserDepartment(login, "运营部");
        // Once the department is 运营部, the daily check entry is refused with a toast.
        menu.findViewById(R.id.createPlan_layout).performClick();
        assertEquals("您没有提交每日检查的权限!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(menu).getNextStartedActivity());

        // Setting a hotel id is enough for the breakfast entry to open DishesPlusActivity.
        SLoginState.setUSER_HotelId(login, "H001");
        menu.findViewById(R.id.breakfast_layout).performClick();
        assertEquals(DishesPlusActivity.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
    }
}
