/*
 * Covers the staff lending screens reached from the help grid: publishing a need and seeing it in
 * my publishes, taking a nearby hotel's order with a companion, finishing and rating a lending,
 * the shared-order spell list, my taken orders, and the comment history. Each test first registers
 * the JSON reply CompanyServer gives for an endpoint under R_. It then builds the screen that
 * calls that endpoint, waits until the expected text shows, and reads back the form fields the app
 * posted through lastCall. Screens are chained by taking the intent the previous screen started
 * and building the next activity from it, so the extras under test arrive as the app set them.
 * Every test starts logged in as store manager 10001 of hotel H001, and one test logs in again as
 * someone else.
 */
package com.green.main;

import static com.green.main.HouseTesting.j;
import static com.green.main.HouseTesting.recycler;
import static com.green.main.HouseTesting.tapRow;
import static com.green.main.HouseTesting.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.green.common.Constans;
import com.jalriro.secretary.R;
import com.jalriro.secretary.testing.Robo;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Locale;

import standin.server.CompanyServer;

/** 人员借调 — publish a need, take another hotel's order, finish and rate a lending, see my orders. */
@RunWith(RobolectricTestRunner.class)
public class StaffLendingTest {

    /**
     * Base URL of every lending endpoint. Each endpoint name is appended to it, both when a reply
     * is registered and when the last call is read back.
     */
    private static final String R_ = Constans.URL_LC + "RoomRobbing/";

    @Before
    public void setUp() {
        CompanyServer.start();
        // Logs in as user 10001 of hotel H001 with the 店长 role. The publish test relies on that
        // role, and onlyAStoreManagerMayPublish logs in again with a different one.
        Robo.login("10001", "张店长", "H001", "店长", "0");
    }

    @After
    public void tearDown() {
        CompanyServer.shutdown();
    }

    /** Opens cell i of the 人员借调 grid and returns the screen it starts. */
    private static Intent openCell(int i) {
        RoomHelpActivity help = Robolectric.buildActivity(RoomHelpActivity.class).setup().get();
        GridView grid = help.findViewById(R.id.rmgridview);
        // Asks the grid's adapter for cell i's view, with no old view to reuse, and clicks its
        // button area. The tests below use cell 0 for my publishes, 1 for nearby hotels, 2 for my
        // lendings and 3 for my orders.
        grid.getAdapter().getView(i, null, grid).findViewById(R.id.chosebtnlay).performClick();
        return shadowOf(help).getNextStartedActivity();
    }

    private static void waitFor(View v, String text) {
        // Polls until some text under v contains text. Replies arrive after setup returns, so
        // right after setup the list is still empty.
        Robo.idleUntil(() -> texts(v).contains(text));
    }

    @Test
    public void publishesANeedAndSeesItsDetail() {
        // The reply is registered before the screen is built, because the screen asks for its list
        // while it is being set up.
        CompanyServer.answer(R_ + "GetMyPublish", j("{'result':'0','message':'','ResponseData':{'PublishInfos':[{'ID':'1','OrderNo':'P1',"
                + "'Title':'客房保洁2人','Name':'张店长','HotelName':'一号店','PublishTime':'2024/05/02 10:00:00','PublishState':'待接单'}]}}"));
        Intent next = openCell(0);
        assertEquals(RoomMyPublishActivity.class.getName(), next.getComponent().getClassName());
        RoomMyPublishActivity mine = Robolectric.buildActivity(RoomMyPublishActivity.class, next).setup().get();
        View list = mine.findViewById(R.id.fl);
        // The row puts the lending tag before the title, and the slash date 2024/05/02 is shown as
        // 2024-05-02 followed by 发布.
        waitFor(list, "[借调] 客房保洁2人");
        assertTrue(texts(list).contains("2024-05-02 发布"));
        assertEquals("10001", CompanyServer.lastCall(R_ + "GetMyPublish").fields.get("userId"));

        mine.findViewById(R.id.rightBtn).performClick();
        Intent form = shadowOf(mine).getNextStartedActivity();
        assertEquals(RoomInfoPublishActivity.class.getName(), form.getComponent().getClassName());
        // Draft reply that the form is expected to prefill from, turning 2099/6/1 9:0:00 into the
        // zero-padded 2099-06-01 09:00.
        CompanyServer.answer(R_ + "GetMySave", j("{'result':'0','message':'','ResponseData':{'ID':'D7','WorkType':'2','StartTime':'2099/6/1 9:0:00',"
                + "'EndTime':'2099/6/1 18:0:00','EmployNum':'2','HourlyWage':'25','Description':'修空调'}}"));
        RoomInfoPublishActivity publish = Robolectric.buildActivity(RoomInfoPublishActivity.class, form).setup().get();
        // The form area is only shown once the draft has arrived, so its visibility is the signal
        // to go on.
        Robo.idleUntil(() -> publish.findViewById(R.id.dataView).getVisibility() == View.VISIBLE);
        assertEquals("2099-06-01 09:00", ((TextView) publish.findViewById(R.id.begin_time)).getText().toString());
        // Picks the cleaning work type in place of the draft's type 2, so the post below must
        // carry workType 1.
        publish.findViewById(R.id.ll_clean).performClick();
        ((EditText) publish.findViewById(R.id.content)).setText("客房保洁");
        CompanyServer.answer(R_ + "PublishOrder", j("{'result':'0','message':''}"));
        publish.findViewById(R.id.rightBtn).performClick();
        Robo.idleUntil(publish::isFinishing);
        assertEquals("1", CompanyServer.lastCall(R_ + "PublishOrder").fields.get("workType"));
        // The draft's ID D7 goes back with the order. The end time and headcount are the draft's
        // own, untouched by the form.
        assertEquals("D7", CompanyServer.lastCall(R_ + "PublishOrder").fields.get("id"));
        assertEquals("2099-06-01 18:00", CompanyServer.lastCall(R_ + "PublishOrder").fields.get("endTime"));
        assertEquals("2", CompanyServer.lastCall(R_ + "PublishOrder").fields.get("employNum"));
        assertEquals("客房保洁", CompanyServer.lastCall(R_ + "PublishOrder").fields.get("description"));

        // Counts the calls made so far. The wait below ends only when delivering the publish
        // result makes my publishes fetch its list again.
        int loads = CompanyServer.calls().size();
        shadowOf(mine).receiveResult(form, Activity.RESULT_OK, shadowOf(publish).getResultIntent());
        Robo.idleUntil(() -> CompanyServer.calls().size() > loads);
        list = mine.findViewById(R.id.fl);
        waitFor(list, "客房保洁2人");
        // Tapping the published row opens its detail keyed by the order number P1, not by the row
        // ID 1.
        tapRow(list, 0);
        Intent detail = shadowOf(mine).getNextStartedActivity();
        assertEquals(RoomInfoDetailsActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("P1", detail.getStringExtra("orderNo"));
    }

    @Test
    public void onlyAStoreManagerMayPublish() {
        // Logs in again as another user with a non-manager role, replacing the manager from setUp.
        Robo.login("20001", "王芳", "H001", "客房服务员", "0");
        CompanyServer.answer(R_ + "GetMySave", j("{'result':'0','message':'','ResponseData':{'ID':'','WorkType':'1','StartTime':'',"
                + "'EndTime':'','EmployNum':'','HourlyWage':'','Description':''}}"));
        RoomInfoPublishActivity publish = Robolectric.buildActivity(RoomInfoPublishActivity.class).setup().get();
        Robo.idleUntil(() -> publish.findViewById(R.id.dataView).getVisibility() == View.VISIBLE);
        publish.findViewById(R.id.rightBtn).performClick();
        // Publishing is refused on the device with a toast, so no publish call reaches the server.
        assertEquals("您没有权限进行信息发布", ShadowToast.getTextOfLatestToast());
        assertEquals(null, CompanyServer.lastCall(R_ + "PublishOrder"));
    }

    @Test
    public void takesAnOrderOfANearbyHotelWithACompanion() throws Exception {
        CompanyServer.answer(R_ + "GetNearbyHotels", j("{'result':'0','message':'','ResponseData':{'Hotels':[{'HotelCode':'H002','HotelName':'二号店',"
                + "'Distance':'1.25','HotelState':'1','HotelPic':''}]}}"));
        Intent next = openCell(1);
        NearbyHotelActivity nearby = Robolectric.buildActivity(NearbyHotelActivity.class, next).setup().get();
        View hotels = nearby.findViewById(R.id.fl);
        waitFor(hotels, "二号店");
        // The nearby search is sent with distance 15 and a latitude filled in.
        assertEquals("15", CompanyServer.lastCall(R_ + "GetNearbyHotels").fields.get("distance"));
        assertFalse(CompanyServer.lastCall(R_ + "GetNearbyHotels").fields.get("latitude").isEmpty());
        tapRow(hotels, 0);
        next = shadowOf(nearby).getNextStartedActivity();
        // The tapped hotel's code is passed on, and the order list then asks the server for that
        // hotel's orders.
        assertEquals("H002", next.getStringExtra("hotelCode"));

        CompanyServer.answer(R_ + "GetHotelEmployList", j("{'result':'0','message':'','ResponseData':{'Employs':[{'OrderNo':'P9','Title':'周末保洁',"
                + "'NameAndPosition':'刘店长(店长)','WorkType':'1','StartTime':'2099/6/1 9:0:00','EndTime':'2099/6/1 18:0:00',"
                + "'State':'待接单','IsShowSpellList':'0'}]}}"));
        UserWorkActivity work = Robolectric.buildActivity(UserWorkActivity.class, next).setup().get();
        View orders = work.findViewById(R.id.fl);
        waitFor(orders, "[借调] 周末保洁");
        assertEquals("H002", CompanyServer.lastCall(R_ + "GetHotelEmployList").fields.get("hotelCode"));
        // With IsShowSpellList set to 0 the row is a plain order, so tapping it opens the
        // take-order screen rather than a spell list.
        tapRow(orders, 0);
        next = shadowOf(work).getNextStartedActivity();
        assertEquals(RoomBorrowActivity.class.getName(), next.getComponent().getClassName());

        CompanyServer.answer(R_ + "GetHotelEmployDetail", j("{'result':'0','message':'','ResponseData':{'Name':'刘店长','UserId':'30001',"
                + "'UserContact':'13800000000','StartTime':'2099/6/1 9:0:00','EndTime':'2099/6/1 18:0:00','RemainNum':'2','WorkType':'1',"
                + "'Description':'周末保洁'}}"));
        RoomBorrowActivity borrow = Robolectric.buildActivity(RoomBorrowActivity.class, next).setup().get();
        Robo.idleUntil(() -> borrow.findViewById(R.id.dataView).getVisibility() == View.VISIBLE);
        assertEquals("P9", CompanyServer.lastCall(R_ + "GetHotelEmployDetail").fields.get("orderNo"));
        // RemainNum 2 is shown as the maximum party size. The counter starts at 0, since two taps
        // of plus bring it to 2.
        assertEquals("(最大人数：2人)", ((TextView) borrow.findViewById(R.id.total_num)).getText().toString());
        borrow.findViewById(R.id.plus).performClick();
        borrow.findViewById(R.id.plus).performClick();
        assertEquals("2", ((TextView) borrow.findViewById(R.id.num)).getText().toString());
        ((EditText) borrow.findViewById(R.id.sub_phone)).setText("13900000000");
        ((EditText) borrow.findViewById(R.id.sub_name)).setText("赵敏");
        CompanyServer.answer(R_ + "InsertEmployeeInfos", j("{'result':'0','message':''}"));
        borrow.findViewById(R.id.rightBtn).performClick();
        Robo.idleUntil(borrow::isFinishing);
        // The take is posted as the logged-in user. The companion's name and phone go as a JSON
        // array in employeeInfos, and its first entry uses the Name and Contact keys.
        assertEquals("10001", CompanyServer.lastCall(R_ + "InsertEmployeeInfos").fields.get("userId"));
        JSONArray party = new JSONArray(CompanyServer.lastCall(R_ + "InsertEmployeeInfos").fields.get("employeeInfos"));
        assertEquals("赵敏", party.getJSONObject(0).getString("Name"));
        assertEquals("13900000000", party.getJSONObject(0).getString("Contact"));

        // The order list's right button opens the comment history for the same hotel code.
        work.findViewById(R.id.rightBtn).performClick();
        next = shadowOf(work).getNextStartedActivity();
        assertEquals(HistoryRecommendActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("H002", next.getStringExtra("hotelCode"));
    }

    @Test
    public void commentHistoryShowsItsScoresUnderACommaDecimalLocale() {
        // Switches the default locale to German, which writes decimals with a comma, and restores
        // it in finally so later tests run under the usual locale.
        Locale before = Locale.getDefault();
        Locale.setDefault(Locale.GERMANY);
        try {
            CompanyServer.answer(R_ + "GetCommentHistory", j("{'result':'0','message':'','ResponseData':{'Comments':[{'Title':'周末保洁','Name':'赵敏',"
                    + "'WorkType':'1','StartTime':'2024/6/1 9:0:00','EndTime':'2024/6/1 18:0:00','Comment':'认真负责','Score':'4.5','State':'已完成'}]}}"));
            HistoryRecommendActivity history = Robolectric.buildActivity(HistoryRecommendActivity.class,
                    new Intent().putExtra("hotelCode", "H002")).setup().get();
            View rows = history.findViewById(R.id.fl);
            waitFor(rows, "认真负责");
            // The score 4.5 must appear as |4.5| and not 4,5, so the score text must not be
            // formatted with the default locale.
            assertTrue(texts(rows).contains("|4.5|"));
        } finally {
            Locale.setDefault(before);
        }
    }

    @Test
    public void finishesALendingAndRatesTheWorker() {
        CompanyServer.answer(R_ + "GetMyEmploy", j("{'result':'0','message':'','ResponseData':{'MyEmploy':["
                + "{'PhaseId':'F1','OrderNo':'P9','Title':'周末保洁','Name':'赵敏','HotelName':'二号店','StartTime':'2024/6/1 9:0:00',"
                + "'EndTime':'2024/6/1 18:0:00','State':'待完成','IsShowSpellList':'0'}]}}"));
        Intent next = openCell(2);
        MyEmploymentActivity mine = Robolectric.buildActivity(MyEmploymentActivity.class, next).setup().get();
        View list = mine.findViewById(R.id.fl);
        waitFor(list, "工作人员：赵敏");
        tapRow(list, 0);
        next = shadowOf(mine).getNextStartedActivity();
        assertEquals(EmploymentDetailActivity.class.getName(), next.getComponent().getClassName());
        // Opening a lending from my lendings sets showBtn to 1. The finished detail further down
        // is rebuilt with 0.
        assertEquals(1, next.getIntExtra("showBtn", -1));

        CompanyServer.answer(R_ + "GetEmployDetail", j("{'result':'0','message':'','ResponseData':{'MainDetail':{'Employee':'赵敏','HotelName':'二号店',"
                + "'WorkType':'1','StartTime':'2024/6/1 9:0:00','EndTime':'2024/6/1 18:0:00'},'SubDetails':[]}}"));
        // Both replies are registered before the detail is built, because confirming posts the
        // state change from this screen.
        CompanyServer.answer(R_ + "SaveRoomRobOrderState", j("{'result':'0','message':''}"));
        EmploymentDetailActivity detail = Robolectric.buildActivity(EmploymentDetailActivity.class, next).setup().get();
        View rows = detail.findViewById(R.id.recyclerView);
        // Each period is shown as start 至 end, with both times zero-padded from the slash form.
        waitFor(rows, "2024-06-01 09:00至2024-06-01 18:00");
        assertEquals("F1", CompanyServer.lastCall(R_ + "GetEmployDetail").fields.get("phaseId"));
        rows.findViewById(R.id.confirm).performClick();
        Robo.idleUntil(detail::isFinishing);
        // Confirming posts state 1 for order P9 and closes the detail.
        assertEquals("1", CompanyServer.lastCall(R_ + "SaveRoomRobOrderState").fields.get("state"));
        assertEquals("P9", CompanyServer.lastCall(R_ + "SaveRoomRobOrderState").fields.get("orderNo"));

        // A copy of the same intent with showBtn set to 0 stands for a finished lending, whose
        // right button opens the rating screen.
        Intent done = new Intent(next).putExtra("showBtn", 0);
        EmploymentDetailActivity finished = Robolectric.buildActivity(EmploymentDetailActivity.class, done).setup().get();
        finished.findViewById(R.id.rightBtn).performClick();
        Intent rate = shadowOf(finished).getNextStartedActivity();
        assertEquals(RoomCommentActivity.class.getName(), rate.getComponent().getClassName());
        RoomCommentActivity comment = Robolectric.buildActivity(RoomCommentActivity.class, rate).setup().get();
        assertEquals("[借调] 周末保洁", ((TextView) comment.findViewById(R.id.content)).getText().toString());
        comment.findViewById(R.id.rightBtn).performClick();
        // Submitting with an empty comment shows a prompt asking for one.
        assertEquals("请对该员工进行点评！", ShadowToast.getTextOfLatestToast());
        ((EditText) comment.findViewById(R.id.description)).setText("认真负责");
        CompanyServer.answer(R_ + "AddComment", j("{'result':'0','message':''}"));
        comment.findViewById(R.id.rightBtn).performClick();
        Robo.idleUntil(comment::isFinishing);
        assertEquals("F1", CompanyServer.lastCall(R_ + "AddComment").fields.get("phaseId"));
        // The score is never touched, so the default is sent as the string 5.0, with one decimal.
        assertEquals("5.0", CompanyServer.lastCall(R_ + "AddComment").fields.get("score"));
        assertEquals("认真负责", CompanyServer.lastCall(R_ + "AddComment").fields.get("comment"));
    }

    @Test
    public void mySharedOrderOpensItsSpellListAndMyOrdersOpenTheirDetail() {
        CompanyServer.answer(R_ + "GetMyEmploy", j("{'result':'0','message':'','ResponseData':{'MyEmploy':["
                + "{'PhaseId':'F2','OrderNo':'P8','Title':'大扫除','Name':'赵敏','HotelName':'二号店','StartTime':'2024/6/1 9:0:00',"
                + "'EndTime':'2024/6/1 18:0:00','State':'待完成','IsShowSpellList':'1'}]}}"));
        // IsShowSpellList 1 adds a 拼单详情 link to the row, and tapping the row then opens the spell
        // list for order P8.
        MyEmploymentActivity mine = Robolectric.buildActivity(MyEmploymentActivity.class, openCell(2)).setup().get();
        waitFor(mine.findViewById(R.id.fl), "拼单详情");
        tapRow(mine.findViewById(R.id.fl), 0);
        Intent next = shadowOf(mine).getNextStartedActivity();
        assertEquals(SpellListActivity.class.getName(), next.getComponent().getClassName());
        CompanyServer.answer(R_ + "GetSpellList", j("{'result':'0','message':'','ResponseData':{'SpellLists':[{'PhaseId':'F3','Title':'大扫除',"
                + "'Name':'孙丽','WorkType':'1','StartTime':'2024/6/1 9:0:00','EndTime':'2024/6/1 18:0:00','State':'已完成'}]}}"));
        SpellListActivity spell = Robolectric.buildActivity(SpellListActivity.class, next).setup().get();
        waitFor(spell.findViewById(R.id.fl), "工作人员：孙丽");
        assertEquals("P8", CompanyServer.lastCall(R_ + "GetSpellList").fields.get("orderNo"));

        CompanyServer.answer(R_ + "GetMyOrder", j("{'result':'0','message':'','ResponseData':{'Orders':[{'PhaseId':'F5','Title':'周末保洁','Name':'刘店长',"
                + "'HotelName':'二号店','StartTime':'2024/6/1 9:0:00','EndTime':'2024/6/1 18:0:00','OrderTime':'2024-05-30 12:00','State':'待完成'}]}}"));
        RoomMyOrderActivity orders = Robolectric.buildActivity(RoomMyOrderActivity.class, openCell(3)).setup().get();
        // Cell 3 lists orders this user took, and OrderTime is shown as given after 接单时间：.
        waitFor(orders.findViewById(R.id.fl), "接单时间：2024-05-30 12:00");
        tapRow(orders.findViewById(R.id.fl), 0);
        next = shadowOf(orders).getNextStartedActivity();
        assertEquals(RoomOrderDetailActivity.class.getName(), next.getComponent().getClassName());
        CompanyServer.answer(R_ + "GetMyOrderDetail", j("{'result':'0','message':'','ResponseData':{'MainOrderDetail':{'Name':'刘店长','HotelName':'二号店',"
                + "'WorkType':'2','StartTime':'2024/6/1 9:0:00','EndTime':'2024/6/1 18:0:00'},'SubOrderDetail':[{'Name':'赵敏','HotelName':'一号店','Contact':'13900000000'}]}}"));
        RoomOrderDetailActivity detail = Robolectric.buildActivity(RoomOrderDetailActivity.class, next).setup().get();
        waitFor(detail.findViewById(R.id.recyclerView), "13900000000");
        assertEquals("F5", CompanyServer.lastCall(R_ + "GetMyOrderDetail").fields.get("phaseId"));
        // WorkType 2 in the order detail is shown as 维修, and the sub-order rows list each
        // companion's contact.
        assertTrue(texts(detail.findViewById(R.id.recyclerView)).contains("维修"));
    }

    @Test
    public void takingAnOrderWhoseDetailFailedDoesNothing() {
        // No answer for the detail: the stand-in replies 404, so the order's owner stays unknown.
        RoomBorrowActivity take = Robolectric.buildActivity(RoomBorrowActivity.class,
                new Intent().putExtra("OrderNo", "P9")).setup().get();
        // Waits both for the detail request and for the toast reporting its failure, so the tap
        // below happens after the load has failed.
        Robo.idleUntil(() -> CompanyServer.lastCall(R_ + "GetHotelEmployDetail") != null && ShadowToast.getTextOfLatestToast() != null);
        take.findViewById(R.id.rightBtn).performClick();
        Robo.idleUntil(() -> true);
        // With the order's owner unknown, the take is not posted and the screen stays open.
        assertFalse(take.isFinishing());
        assertEquals(null, CompanyServer.lastCall(R_ + "InsertEmployeeInfos"));
    }
}
