/*
 * Exercises the next-week breakfast menu screen against CompanyServer replies under the
 * BreakfastManage path. week builds a seven-day reply in which only Monday's first category can
 * hold dishes, and open starts the screen as the shopowner screen would. The first test edits that
 * category in the change dialog, checking the length and duplicate rules, then saves. It then
 * copies Monday to the second day. The second test fills an empty next week by copying this week.
 * The third shows that a failed save keeps the dialog open and resends the same dishes. setUp logs
 * in a manager of hotel H001.
 */
package com.green.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.green.common.Constans;
import com.jalriro.secretary.R;
import com.jalriro.secretary.testing.Robo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import standin.server.CompanyServer;

/**
 * Next week's breakfast menu, opened from 店长工作 (ShopownerActivity starts DishesPlusActivity
 * with a plain intent when the login has a hotel).
 */
@RunWith(RobolectricTestRunner.class)
public class BreakfastMenuTest {

    /**
     * Common prefix; each endpoint name is appended to it, both to answer a call and to look it up
     * afterwards.
     */
    private static final String BM = Constans.URL_LC + "BreakfastManage/";

    @Before
    public void setUp() {
        CompanyServer.start();
        // The hotel code H001 given here is what the menu requests are expected to send as
        // hotelCode.
        Robo.login("10001", "赵店长", "H001", "店长", "0");
    }

    @After
    public void tearDown() {
        CompanyServer.shutdown();
    }

    /** Seven days; Monday has 西点 with the given dishes and an empty 中式. */
    private static String week(String haveData, String mondayDishes) {
        // Example: week("TRUE", "\"面包\"") gives IsHaveDate TRUE and days Week 1 to 7, each with
        // category 1 and category 2. Only day 1's category 1 list holds the dish. The first day
        // gets no leading comma, so the array stays valid JSON.
        StringBuilder days = new StringBuilder();
        for (int i = 0; i < 7; i++) {
            days.append(i == 0 ? "" : ",").append("{\"Week\":\"").append(i + 1).append("\",\"Date\":\"\",\"BreakfastDetailList\":[")
                    .append("{\"MaxSortID\":\"1\",\"MaxSortName\":\"西点\",\"BreakfastFoodName\":[").append(i == 0 ? mondayDishes : "")
                    .append("]},{\"MaxSortID\":\"2\",\"MaxSortName\":\"中式\",\"BreakfastFoodName\":[]}]}");
        }
        // IsHaveDate is the flag the second test sets to FALSE to present next week as empty.
        return "{\"result\":\"0\",\"message\":\"\",\"responseData\":{\"IsHaveDate\":\"" + haveData
                + "\",\"BreakfastAllListdata\":[" + days + "]}}";
    }

    /**
     * The intent carries no extras, matching the plain intent the shopowner screen sends when the
     * login has a hotel.
     */
    private static DishesPlusActivity open() {
        Intent fromShopowner = new Intent(RuntimeEnvironment.getApplication(), DishesPlusActivity.class);
        return Robolectric.buildActivity(DishesPlusActivity.class, fromShopowner).setup().get();
    }

    private static String text(View v) {
        return ((TextView) v).getText().toString();
    }

    @Test
    public void editADaysDishesAndSaveThenCopyADay() {
        CompanyServer.answer(BM + "GetNextWeekData", week("TRUE", "\"面包\",\"蛋糕\""));
        CompanyServer.answer(BM + "GetMenuEditorData", "{\"result\":\"0\",\"message\":\"\",\"ResponseData\":["
                + "{\"FoodName\":\"面包\",\"IsChecked\":\"1\"},{\"FoodName\":\"蛋糕\",\"IsChecked\":\"1\"},"
                + "{\"FoodName\":\"松饼\",\"IsChecked\":\"0\"}]}");
        CompanyServer.answer(BM + "SaveMenuEditorData", "{\"result\":\"0\",\"message\":\"保存成功\"}");
        CompanyServer.answer(BM + "CopyDataByDay", "{\"result\":\"0\",\"message\":\"复制成功\"}");

        DishesPlusActivity menu = open();
        ViewGroup kinds = menu.findViewById(R.id.kindLayout);
        // Two children are expected once the reply is rendered, one per category in the reply.
        Robo.idleUntil(() -> kinds.getChildCount() == 2);
        // Monday's date is read from the screen rather than computed, so the date checks hold in
        // any week the test runs.
        String monday = text(menu.findViewById(R.id.one_date));
        assertEquals("H001", CompanyServer.lastCall(BM + "GetNextWeekData").fields.get("hotelCode"));
        View west = kinds.getChildAt(0);
        assertEquals("西点", text(west.findViewById(R.id.name)));
        // The second category has no dishes and is expected to hide its change button, while the
        // first keeps it.
        assertEquals(View.GONE, kinds.getChildAt(1).findViewById(R.id.west_point_change).getVisibility());

        west.findViewById(R.id.west_point_change).performClick();
        View dialog = menu.findViewById(R.id.change_dialog);
        Robo.idleUntil(() -> dialog.getVisibility() == View.VISIBLE);
        // Opening the dialog must fetch the editor data for Monday's date and category id 1.
        assertEquals(monday, CompanyServer.lastCall(BM + "GetMenuEditorData").fields.get("date"));
        assertEquals("1", CompanyServer.lastCall(BM + "GetMenuEditorData").fields.get("MaxSortID"));
        assertEquals(monday + " 周一", text(menu.findViewById(R.id.dialog_date)));
        ViewGroup firstRow = (ViewGroup) ((ViewGroup) menu.findViewById(R.id.dialog_layout)).getChildAt(0);
        // The first dialog row holds the dish toggles in reply order, so child 1 is the second
        // dish, which this click switches off.
        firstRow.getChildAt(1).performClick(); // 蛋糕 off
        TextView input = menu.findViewById(R.id.dialog_input);
        // Six characters, one over the five-character limit, so confirming only shows a toast.
        input.setText("五个字以上的");
        menu.findViewById(R.id.dialog_confirm).performClick();
        assertEquals("早餐名称不能超过五个字符", ShadowToast.getTextOfLatestToast());
        // This dish is already in the editor data, although unchecked, so it is rejected as a
        // repeat.
        input.setText("松饼");
        menu.findViewById(R.id.dialog_confirm).performClick();
        assertEquals("早餐名称不能重复录入", ShadowToast.getTextOfLatestToast());
        input.setText("油条");
        menu.findViewById(R.id.dialog_confirm).performClick();
        // The save is expected to send the first dish kept, the second dropped, the new dish
        // added, and the unchecked one left out.
        menu.findViewById(R.id.save).performClick();
        Robo.idleUntil(() -> dialog.getVisibility() == View.GONE);
        assertEquals("[\"面包\",\"油条\"]", CompanyServer.lastCall(BM + "SaveMenuEditorData").fields.get("strFoodNameJson"));
        assertEquals(monday, CompanyServer.lastCall(BM + "SaveMenuEditorData").fields.get("date"));
        assertEquals("10001", CompanyServer.lastCall(BM + "SaveMenuEditorData").fields.get("userID"));

        // Confirming before any other day is picked is refused with a toast and sends no copy
        // request.
        menu.findViewById(R.id.copy).performClick();
        menu.findViewById(R.id.copy_confirm).performClick();
        assertEquals("不能复制所选中的菜品日期", ShadowToast.getTextOfLatestToast());
        assertNull(CompanyServer.lastCall(BM + "CopyDataByDay"));
        // With the second day picked, the copy goes out with Monday's date as source and the
        // second day's shown date as target.
        menu.findViewById(R.id.two).performClick();
        menu.findViewById(R.id.copy_confirm).performClick();
        Robo.idleUntil(() -> menu.findViewById(R.id.copy_layout).getVisibility() == View.GONE);
        assertEquals(monday, CompanyServer.lastCall(BM + "CopyDataByDay").fields.get("copyDate"));
        assertEquals(text(menu.findViewById(R.id.two_date)), CompanyServer.lastCall(BM + "CopyDataByDay").fields.get("toDate"));
    }

    @Test
    public void emptyNextWeekOffersCopyingThisWeek() {
        // An empty next week is expected to raise a note offering to copy this week, which holds
        // one dish on Monday.
        CompanyServer.answer(BM + "GetNextWeekData", week("FALSE", ""));
        CompanyServer.answer(BM + "GetThisWeekData", week("TRUE", "\"包子\""));
        CompanyServer.answer(BM + "CopyDataByweek", "{\"result\":\"0\",\"message\":\"生成成功\"}");

        DishesPlusActivity menu = open();
        View note = menu.findViewById(R.id.note_layout);
        Robo.idleUntil(() -> note.getVisibility() == View.VISIBLE);
        // Confirming the note sends the whole-week copy for the hotel, after which the categories
        // are drawn.
        menu.findViewById(R.id.note_confirm).performClick();
        ViewGroup kinds = menu.findViewById(R.id.kindLayout);
        Robo.idleUntil(() -> kinds.getChildCount() == 2);
        assertEquals("H001", CompanyServer.lastCall(BM + "CopyDataByweek").fields.get("hotelCode"));
        assertEquals(View.VISIBLE, kinds.getChildAt(0).findViewById(R.id.west_point_change).getVisibility());
        ViewGroup dishes = kinds.getChildAt(0).findViewById(R.id.west_point_layout);
        // Only the this-week reply contains this dish, so seeing it proves the shown menu comes
        // from the copied week.
        assertEquals("包子", text(((ViewGroup) dishes.getChildAt(0)).getChildAt(0)));
    }

    @Test
    public void aFailedSaveCanBeSentAgainWithTheSameDishes() {
        CompanyServer.answer(BM + "GetNextWeekData", week("TRUE", "\"面包\",\"蛋糕\""));
        CompanyServer.answer(BM + "GetMenuEditorData", "{\"result\":\"0\",\"message\":\"\",\"ResponseData\":["
                + "{\"FoodName\":\"面包\",\"IsChecked\":\"1\"},{\"FoodName\":\"蛋糕\",\"IsChecked\":\"1\"}]}");
        // A result of "1" is a failure; its message is expected in an alert, with the dialog left
        // open.
        CompanyServer.answer(BM + "SaveMenuEditorData", "{\"result\":\"1\",\"message\":\"保存失败\"}");

        DishesPlusActivity menu = open();
        ViewGroup kinds = menu.findViewById(R.id.kindLayout);
        Robo.idleUntil(() -> kinds.getChildCount() == 2);
        kinds.getChildAt(0).findViewById(R.id.west_point_change).performClick();
        View dialog = menu.findViewById(R.id.change_dialog);
        Robo.idleUntil(() -> dialog.getVisibility() == View.VISIBLE);

        menu.findViewById(R.id.save).performClick();
        Robo.idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && "保存失败".equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
        assertEquals("[\"面包\",\"蛋糕\"]", CompanyServer.lastCall(BM + "SaveMenuEditorData").fields.get("strFoodNameJson"));
        // The dialog stays visible after the failure, so the same selection can be saved again
        // unchanged.
        assertEquals(View.VISIBLE, dialog.getVisibility());

        // the server takes it the second time: the same two dishes go out again
        ShadowAlertDialog.getLatestAlertDialog().dismiss();
        // A success reply is registered before the second click, so the retry closes the dialog
        // while sending the same two dishes.
        CompanyServer.answer(BM + "SaveMenuEditorData", "{\"result\":\"0\",\"message\":\"保存成功\"}");
        menu.findViewById(R.id.save).performClick();
        Robo.idleUntil(() -> dialog.getVisibility() == View.GONE);
        assertEquals("[\"面包\",\"蛋糕\"]", CompanyServer.lastCall(BM + "SaveMenuEditorData").fields.get("strFoodNameJson"));
    }
}
