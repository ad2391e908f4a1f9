/*
 * Drives the first room-price screens under Robolectric against CompanyServer, which each test
 * primes with replies and later inspects for the fields the app sent. One test walks the query
 * screen, scheme list, scheme detail and rate preview, then reopens the detail as operations staff
 * to recall the scheme. Three tests drive the new-adjustment form: adding weekend prices and
 * submitting with a reason, toggling days between two added rows, and opening the room-type picker
 * after the hotel info failed to load. Each screen is built from the intent the previous screen
 * started, so the extras passed between screens are part of what is checked.
 */
package com.green.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.green.common.Constans;
import com.green.network.RetrofitManager;
import com.green.utils.SLoginState;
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
import standin.server.RecordedCall;

/**
 * The first room-price screens (房价管理 v1): the query chain HousingPriceManagementActivity →
 * HousingPriceCheckListActivity → HousingPriceCheckDetailActivity → HousingPricePreviewActivity,
 * and a new adjustment in HousingPriceNewActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class OldHousingPriceTest {

    /**
     * Common prefix of every room-rate endpoint the tests answer and inspect; the method name is
     * appended, as in RR + "AddPriceSet".
     */
    private static final String RR = Constans.URL_LC + "RoomRate/";

    /**
     * The activity returned by Robo.login; it is kept because the recall step changes this user's
     * position and department on it mid-test.
     */
    private Activity login;

    /**
     * Runs before each test: the server first, then a store manager login for hotel H001, so every
     * screen reads the same user and hotel code, which later assertions expect as "H001".
     */
    @Before
    public void setUp() {
        CompanyServer.start();
        login = Robo.login("10001", "测试员", "H001", "店长", "0");
        // An empty department and a non-super account, together with the manager position, go with
        // the hidden recall bar that the first detail check expects as GONE.
        SLoginState.setUserDepartment(login, "");
        SLoginState.setIsSuperAccount(login, "0");
        // RetrofitManager is reached through getInstance and shared by the screens, so it is
        // pointed at this run's login activity before any screen issues a request.
        RetrofitManager.getInstance().setContext(login);
    }

    /**
     * Stops the server after each test; every test starts its own in setUp.
     */
    @After
    public void tearDown() {
        CompanyServer.shutdown();
    }

    /**
     * Searches depth-first, pre-order, for the first view of the given type, starting with v
     * itself, and returns null if neither v nor any descendant matches. It reaches the
     * RecyclerView inside a decor view or popup without knowing its id.
     */
    private static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v)) {
            return type.cast(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T t = find(((ViewGroup) v).getChildAt(i), type);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    /**
     * Forces an exact 480x800 measure and layout so the RecyclerView binds its visible rows;
     * findViewHolderForAdapterPosition gives null for rows never laid out, and the tests click
     * those holders right after. Returns v so the call can wrap the argument of find.
     */
    private static View layout(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 480, 800);
        return v;
    }

    /**
     * Puts text into a view the way a picker or keyboard would leave it, without opening either.
     */
    private static void setText(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    @Test
    public void queryASchemePreviewItsRatesAndRecallIt() {
        // One approved scheme for room type RT1 with weekend days "星期六,星期日"; its SubmitDate and
        // WeekDays are what the detail intent extras are derived from below.
        CompanyServer.answer(RR + "GetPriceAdjustmentScheme", "{\"result\":\"0\",\"ResponseData\":{\"PriceAdjustmentSchemes\":[{"
                + "\"HotelCode\":\"H001\",\"RoomTypeId\":\"RT1\",\"RoomTypeName\":\"大床房\",\"StartDate\":\"2024-06-01\",\"EndDate\":\"2024-06-30\","
                + "\"RoomPrice\":\"199\",\"WeekDays\":\"星期六,星期日\",\"Discount\":\"9折\",\"SubmitDate\":\"2024/5/6 9:05:00\",\"CheckState\":\"已审核\","
                + "\"CheckTime\":\"\",\"CheckRemark\":\"同意\",\"Guid\":\"g-1\"}]}}");
        // A single rate row, so the preview table is complete once it has one child.
        CompanyServer.answer(RR + "GetRoomRateInfo", "{\"result\":\"0\",\"ResponseData\":{\"RoomRates\":["
                + "{\"Date\":\"06-01\",\"WeekDays\":\"六\",\"Price\":\"199\",\"PriceInfo\":\"调后\",\"IsShowRed\":\"1\"}]}}");
        HousingPriceManagementActivity query = Robolectric.buildActivity(HousingPriceManagementActivity.class).setup().get();
        // With no dates filled in, the query is refused with a toast naming the submit start date
        // as the first missing field.
        query.findViewById(R.id.check).performClick();
        assertEquals("请选择提交开始日期", ShadowToast.getTextOfLatestToast());
        // what the date picker writes
        setText(query, R.id.commit_begin_date, "2024-05-01");
        setText(query, R.id.commit_end_date, "2024-05-31");
        // No price end date is set, yet the second click still goes on, since a list screen is
        // started from it next.
        setText(query, R.id.price_begin_date, "2024-06-01");
        query.findViewById(R.id.check).performClick();

        // Built from the intent the query screen started, so the query's fields reach the list
        // only through its extras.
        HousingPriceCheckListActivity list = Robolectric.buildActivity(HousingPriceCheckListActivity.class,
                shadowOf(query).getNextStartedActivity()).setup().get();
        RecyclerView rows = find(layout(list.getWindow().getDecorView()), RecyclerView.class);
        // The reply holds one scheme, yet the wait is for more than one adapter item, so the list
        // counts an item beyond the scheme rows; row 0 is still the scheme clicked below.
        Robo.idleUntil(() -> rows.getAdapter().getItemCount() > 1);
        RecordedCall asked = CompanyServer.lastCall(RR + "GetPriceAdjustmentScheme");
        assertEquals("2024-06-01", asked.fields.get("adjustTime"));
        assertEquals("2024-05-01", asked.fields.get("startSubmitTime"));
        // schemeStatus was never chosen on the query screen, so "0" is the value sent by default.
        assertEquals("0", asked.fields.get("schemeStatus"));
        // Lays the RecyclerView out again after its adapter filled, so the holder for position 0
        // exists.
        layout(rows);
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent detailIntent = shadowOf(list).getNextStartedActivity();
        // SubmitDate "2024/5/6 9:05:00" is passed on with zero padding as "2024-05-06 09:05:00".
        assertEquals("2024-05-06 09:05:00", detailIntent.getStringExtra("submitDateStr"));
        // WeekDays "星期六,星期日" becomes one flag per day: Saturday is listed so it is "1", Monday is
        // not so it is "0".
        assertEquals("1", detailIntent.getStringExtra("Saturday"));
        assertEquals("0", detailIntent.getStringExtra("Monday"));

        HousingPriceCheckDetailActivity detail = Robolectric.buildActivity(HousingPriceCheckDetailActivity.class, detailIntent)
                .setup().get();
        // A store manager with no department gets no recall bar.
        assertEquals(View.GONE, detail.findViewById(R.id.bottom_ll).getVisibility());
        detail.findViewById(R.id.preview).performClick();
        HousingPricePreviewActivity preview = Robolectric.buildActivity(HousingPricePreviewActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        // The preview fetches rates itself; the table gets one child for the one rate row in the
        // reply.
        Robo.idleUntil(() -> ((ViewGroup) preview.findViewById(R.id.housing_price_table_view)).getChildCount() == 1);
        RecordedCall rates = CompanyServer.lastCall(RR + "GetRoomRateInfo");
        // roomTypeId and the Saturday flag reach the rate request only through the detail's
        // extras, so the preview depends on the flags built in the list.
        assertEquals("RT1", rates.fields.get("roomTypeId"));
        assertEquals("1", rates.fields.get("Saturday"));

        // operations staff may recall a reviewed scheme
        SLoginState.setUSER_Position_S(login, "运营专员");
        // Position and department are stored against the login activity, so a detail built
        // afterwards from the same intent reads the new role; the earlier detail instance is not
        // reused.
        SLoginState.setUserDepartment(login, "运营部");
        HousingPriceCheckDetailActivity ops = Robolectric.buildActivity(HousingPriceCheckDetailActivity.class, detailIntent)
                .setup().get();
        assertEquals(View.VISIBLE, ops.findViewById(R.id.bottom_ll).getVisibility());
        setText(ops, R.id.description, "价格有误");
        // The recall reply is registered only now, since only this step calls the endpoint.
        CompanyServer.answer(RR + "RecallRoomRateProcess", "{\"result\":\"0\",\"message\":\"成功\"}");
        ops.findViewById(R.id.reback).performClick();
        // A successful recall closes the detail screen, so finishing marks the request as
        // answered.
        Robo.idleUntil(ops::isFinishing);
        RecordedCall recall = CompanyServer.lastCall(RR + "RecallRoomRateProcess");
        // guid comes from the scheme's Guid "g-1" carried through the extras, remark from the
        // description field.
        assertEquals("g-1", recall.fields.get("guid"));
        assertEquals("价格有误", recall.fields.get("remark"));
    }

    @Test
    public void addAWeekendPriceThenSubmitWithAReason() {
        // Hotel base info with two room types; position 1 in the picker is RT2, which the add
        // request is expected to carry.
        CompanyServer.answer(RR + "GetSomeHotelBaseInfo", "{\"result\":\"0\",\"ResponseData\":{\"QualityTestScore\":\"95\","
                + "\"OfficialScore\":\"4.8\",\"SMSScore\":\"4.6\",\"RoomTypes\":[{\"RoomTypeId\":\"RT1\",\"RoomTypeName\":\"大床房\"},"
                + "{\"RoomTypeId\":\"RT2\",\"RoomTypeName\":\"双床房\"}]}}");
        // AddPriceSet answers with the row the form appends; its Week "六,日" matches the two days
        // ticked below.
        CompanyServer.answer(RR + "AddPriceSet", "{\"result\":\"0\",\"ResponseData\":{\"HotelCode\":\"H001\",\"RoomTypeId\":\"RT2\","
                + "\"RoomTypeName\":\"双床房\",\"StartDate\":\"2030-06-01\",\"EndDate\":\"2030-06-30\",\"Price\":\"199\",\"Week\":\"六,日\","
                + "\"Discount\":\"9折\",\"ExpiredPrice\":\"179\"}}");
        HousingPriceManagementActivity query = Robolectric.buildActivity(HousingPriceManagementActivity.class).setup().get();
        // rightBtn on the query screen opens the new-adjustment form.
        query.findViewById(R.id.rightBtn).performClick();
        HousingPriceNewActivity form = Robolectric.buildActivity(HousingPriceNewActivity.class,
                shadowOf(query).getNextStartedActivity()).setup().get();
        // The base info loads on opening; the quality score 95 showing means the reply was applied
        // and the room types are there for the picker.
        Robo.idleUntil(() -> "95".contentEquals(((TextView) form.findViewById(R.id.quality_test)).getText()));
        // hotelCode is taken from the login, not typed on the form.
        assertEquals("H001", CompanyServer.lastCall(RR + "GetSomeHotelBaseInfo").fields.get("hotelCode"));

        layout(form.getWindow().getDecorView());
        form.findViewById(R.id.type_layout).performClick();
        // The room types open in a PopupWindow rather than a dialog, so they are reached through
        // the application's latest popup.
        View types = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        RecyclerView typeRows = find(layout(types), RecyclerView.class);
        // Position 1 is the second room type, RT2.
        typeRows.findViewHolderForAdapterPosition(1).itemView.performClick();
        setText(form, R.id.price_setting, "199");
        // yes_ll is what goes with weekSet "1" in the add request checked below.
        form.findViewById(R.id.yes_ll).performClick();
        form.findViewById(R.id.day6_ll).performClick();
        // day6_ll and day7_ll each toggle one day; day1_ll is left alone, hence week1 "0".
        form.findViewById(R.id.day7_ll).performClick();
        form.findViewById(R.id.add).performClick();
        // The divider being hidden is the sign the add reply has been handled, so the request is
        // inspected only after it.
        Robo.idleUntil(() -> form.findViewById(R.id.divider).getVisibility() == View.GONE);
        RecordedCall add = CompanyServer.lastCall(RR + "AddPriceSet");
        assertEquals("RT2", add.fields.get("roomTypeId"));
        assertEquals("1", add.fields.get("weekSet"));
        assertEquals("1", add.fields.get("week6"));
        assertEquals("0", add.fields.get("week1"));

        // Submitting goes through a confirmation dialog; its ok button is what triggers the reason
        // check.
        form.findViewById(R.id.commit).performClick();
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.ok).performClick();
        assertEquals("请填写调价原因及酒店经营状况分析", ShadowToast.getTextOfLatestToast());
        // A missing reason means no submit request at all, not a request with an empty reason.
        assertNull(CompanyServer.lastCall(RR + "SubmitRoomPriceInfo"));
        setText(form, R.id.description, "淡季促销");
        // The submit reply is registered only after the refused attempt, so that attempt could not
        // have used it.
        CompanyServer.answer(RR + "SubmitRoomPriceInfo", "{\"result\":\"0\",\"message\":\"成功\"}");
        form.findViewById(R.id.commit).performClick();
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.ok).performClick();
        // A successful submit closes the form.
        Robo.idleUntil(form::isFinishing);
        RecordedCall submit = CompanyServer.lastCall(RR + "SubmitRoomPriceInfo");
        assertEquals("淡季促销", submit.fields.get("adjustPriceReason"));
        // addPriceSetHis carries the added rows as JSON text, so the added row's room type appears
        // inside it as "RoomTypeId":"RT2".
        assertTrue(submit.fields.get("addPriceSetHis").contains("\"RoomTypeId\":\"RT2\""));
    }

    @Test
    public void aSecondRowSendsOnlyTheDaysChosenForIt() {
        CompanyServer.answer(RR + "GetSomeHotelBaseInfo", "{\"result\":\"0\",\"ResponseData\":{\"QualityTestScore\":\"95\","
                + "\"OfficialScore\":\"4.8\",\"SMSScore\":\"4.6\",\"RoomTypes\":[{\"RoomTypeId\":\"RT1\",\"RoomTypeName\":\"大床房\"},"
                + "{\"RoomTypeId\":\"RT2\",\"RoomTypeName\":\"双床房\"}]}}");
        CompanyServer.answer(RR + "AddPriceSet", "{\"result\":\"0\",\"ResponseData\":{\"HotelCode\":\"H001\",\"RoomTypeId\":\"RT2\","
                + "\"RoomTypeName\":\"双床房\",\"StartDate\":\"2030-06-01\",\"EndDate\":\"2030-06-30\",\"Price\":\"199\",\"Week\":\"六\","
                + "\"Discount\":\"9折\",\"ExpiredPrice\":\"179\"}}");
        HousingPriceManagementActivity query = Robolectric.buildActivity(HousingPriceManagementActivity.class).setup().get();
        query.findViewById(R.id.rightBtn).performClick();
        HousingPriceNewActivity form = Robolectric.buildActivity(HousingPriceNewActivity.class,
                shadowOf(query).getNextStartedActivity()).setup().get();
        Robo.idleUntil(() -> "95".contentEquals(((TextView) form.findViewById(R.id.quality_test)).getText()));

        layout(form.getWindow().getDecorView());
        form.findViewById(R.id.type_layout).performClick();
        View types = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        RecyclerView typeRows = find(layout(types), RecyclerView.class);
        typeRows.findViewHolderForAdapterPosition(1).itemView.performClick();
        setText(form, R.id.price_setting, "199");
        form.findViewById(R.id.yes_ll).performClick();
        form.findViewById(R.id.day6_ll).performClick();
        form.findViewById(R.id.add).performClick();
        Robo.idleUntil(() -> form.findViewById(R.id.divider).getVisibility() == View.GONE);
        assertEquals("1", CompanyServer.lastCall(RR + "AddPriceSet").fields.get("week6"));

        // Saturday off, Monday on, then a second row
        int before = CompanyServer.calls().size();
        // A second click on day6_ll clears Saturday and day1_ll sets Monday, so the second row
        // should differ from the first in exactly these two flags.
        form.findViewById(R.id.day6_ll).performClick();
        form.findViewById(R.id.day1_ll).performClick();
        form.findViewById(R.id.add).performClick();
        // lastCall alone would still return the first AddPriceSet, so the wait is on the total
        // call count rising past the count taken before the clicks.
        Robo.idleUntil(() -> CompanyServer.calls().size() > before);
        RecordedCall second = CompanyServer.lastCall(RR + "AddPriceSet");
        assertEquals("1", second.fields.get("week1"));
        // Saturday is off for the second row even though the first row had it.
        assertEquals("0", second.fields.get("week6"));
    }

    @Test
    public void theRoomTypeFieldAfterAFailedLoadDoesNotCrash() {
        // result "1" marks the base info as failed; its message is shown as a toast and no room
        // types arrive.
        CompanyServer.answer(RR + "GetSomeHotelBaseInfo", "{\"result\":\"1\",\"message\":\"查询失败\"}");
        HousingPriceManagementActivity query = Robolectric.buildActivity(HousingPriceManagementActivity.class).setup().get();
        query.findViewById(R.id.rightBtn).performClick();
        HousingPriceNewActivity form = Robolectric.buildActivity(HousingPriceNewActivity.class,
                shadowOf(query).getNextStartedActivity()).setup().get();
        Robo.idleUntil(() -> "查询失败".equals(ShadowToast.getTextOfLatestToast()));

        // Opening the room-type field with no room types loaded must leave the form open; only
        // isFinishing is checked after the click.
        form.findViewById(R.id.type_layout).performClick();
        assertEquals(false, form.isFinishing());
    }
}
