/*
 * Walks the cleaning piece-count screens from the staff list down to one room's remarks, and
 * checks the cleaning statistics screen with a filter screen that returns its choice as an
 * activity result. Replies are primed on CompanyServer for the endpoint constants, and each next
 * screen is built from the intent the previous one started, so the extras carried between screens
 * are asserted along the way. setUp starts the server and logs in a housekeeping supervisor for
 * hotel H001; tearDown stops it.
 */
package com.green.main;

import static com.green.main.HouseTesting.j;
import static com.green.main.HouseTesting.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ListView;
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
import org.robolectric.shadows.ShadowToast;

import standin.server.CompanyServer;

/** 计件统计 — a cleaner's month, one day, one room's remarks; the cleaning statistics with a filter. */
@RunWith(RobolectricTestRunner.class)
public class PieceCountTest {

    /**
     * Endpoints for the staff list, one person's month, one day's rooms, a room's check remarks
     * and the statistics.
     */
    private static final String USERS = Constans.URL_LC + "RoomCleaning/GetHotelUser";
    private static final String MONTH = Constans.URL_LC + "RoomCleaning/GetRoomInfoAMonthOfAPerson";
    private static final String DAY = Constans.URL_LC + "RoomCleaning/GetRoomInfoDetailOfAPerson";
    private static final String REMARKS = Constans.URL_LC + "RoomCleaning/GetImgAndRemark";
    private static final String STATS = Constans.URL_LC + "RoomCleaning/GetAssignRoomStatistics";

    @Before
    public void setUp() {
        CompanyServer.start();
        Robo.login("10001", "李主管", "H001", "客房主管", "0");
    }

    @After
    public void tearDown() {
        CompanyServer.shutdown();
    }

    /**
     * Builds one group of the day reply as text: the result label, its count and its room items,
     * which may be empty.
     */
    private static String group(String type, String count, String items) {
        return "{'RoomType':'" + type + "','Count':'" + count + "','Items':[" + items + "]}";
    }

    @Test
    public void followsACleanerDownToOneRoomsRemarks() {
        CompanyServer.answer(USERS, j("{'result':'0','message':'','responseData':[{'U_No':'20001','Truename':'王芳','RoomCount':'30'}]}"));
        PieceCountActivity people = Robolectric.buildActivity(PieceCountActivity.class).setup().get();
        ListView list = people.findViewById(R.id.piececountlist);
        Robo.idleUntil(() -> list.getAdapter() != null);
        // The expected strings list a row's texts in order, each followed by a bar.
        assertEquals("王芳|本月打扫30间房|", texts(list.getAdapter().getView(0, null, list)));
        list.performItemClick(null, 0, 0);
        Intent next = shadowOf(people).getNextStartedActivity();
        // The row click passes the cleaner's U_No as userId.
        assertEquals("20001", next.getStringExtra("userId"));

        CompanyServer.answer(MONTH, j("{'result':'0','message':'','ResponseData':{'Items':[{'Date':'2024-05-02','Count':'8'}]}}"));
        PieceCountDetailActivity month = Robolectric.buildActivity(PieceCountDetailActivity.class, next).setup().get();
        ListView days = month.findViewById(R.id.piececount_detaillist);
        Robo.idleUntil(() -> days.getAdapter() != null);
        assertEquals("2024-05-02|共打扫8间房|", texts(days.getAdapter().getView(0, null, days)));
        days.performItemClick(null, 0, 0);
        next = shadowOf(month).getNextStartedActivity();
        assertEquals(PieceCountDetail2Activity.class.getName(), next.getComponent().getClassName());
        // The day's Date is passed on as dateTime, and the day screen sends it back in its own
        // request.
        assertEquals("2024-05-02", next.getStringExtra("dateTime"));

        // Three result groups: passed with room 305, passed after re-cleaning with none, and not
        // passed with none.
        CompanyServer.answer(DAY, j("{'result':'0','message':'','ResponseData':{'RoomType':["
                + group("通过", "1", "{'RoomNo':'305','Status':'VD','RoomType':'大床房','CleaningState':'通过','CheckResultLogId':'L305','StartTime':'','EndTime':''}")
                + "," + group("重新打扫后通过", "0", "") + "," + group("未通过", "0", "") + "]}}"));
        PieceCountDetail2Activity day = Robolectric.buildActivity(PieceCountDetail2Activity.class, next).setup().get();
        ExpandableListView rooms = day.findViewById(R.id.piece_expandlist);
        Robo.idleUntil(() -> rooms.getExpandableListAdapter() != null);
        assertEquals("2024-05-02", CompanyServer.lastCall(DAY).fields.get("dateTime"));
        // The counts come from the groups' Count values: 1 for 通过, 0 for 未通过.
        assertEquals("通过: 1间", ((TextView) day.findViewById(R.id.passnum)).getText().toString());
        assertEquals("未通过: 0间", ((TextView) day.findViewById(R.id.nopassnum)).getText().toString());
        // Flat position 1 is the row right under the first group header, room 305, so its
        // CheckResultLogId L305 is passed as ResultLogId.
        rooms.performItemClick(null, 1, 0);
        next = shadowOf(day).getNextStartedActivity();
        assertEquals("L305", next.getStringExtra("ResultLogId"));

        // A picture address under the server's own base address.
        String pic = CompanyServer.base() + "img/305.jpg";
        // PicUrl holds two URLs joined by a comma; the detail grid shows one cell per URL.
        CompanyServer.answer(REMARKS, j("{'result':'0','message':'','ResponseData':{'ImgAndRemark':["
                + "{'CkeckIndexDescription':'卫生间','Score':'4','Remark':'镜面有水渍','PicUrl':'" + pic + "," + pic + "'}]}}"));
        PCRoomRemarkListActivity remarks = Robolectric.buildActivity(PCRoomRemarkListActivity.class, next).setup().get();
        ListView remarkList = remarks.findViewById(R.id.remarklist);
        Robo.idleUntil(() -> remarkList.getAdapter() != null);
        assertEquals("L305", CompanyServer.lastCall(REMARKS).fields.get("checkResultLogId"));
        // The row shows the check item and its score.
        assertEquals("卫生间|4|", texts(remarkList.getAdapter().getView(0, null, remarkList)));
        remarkList.performItemClick(null, 0, 0);
        next = shadowOf(remarks).getNextStartedActivity();

        PCRoomRemarkDetailActivity detail = Robolectric.buildActivity(PCRoomRemarkDetailActivity.class, next).setup().get();
        assertEquals("镜面有水渍", ((TextView) detail.findViewById(R.id.remark_et)).getText().toString());
        // The two URLs in PicUrl give two grid cells.
        assertEquals(2, ((GridView) detail.findViewById(R.id.pictureurl)).getAdapter().getCount());
    }

    @Test
    public void statisticsAreFilteredByTheScreenChosen() {
        // An empty staff list is enough here; only the toolbar button is used.
        CompanyServer.answer(USERS, j("{'result':'0','message':'','responseData':[]}"));
        PieceCountActivity people = Robolectric.buildActivity(PieceCountActivity.class).setup().get();
        people.findViewById(R.id.rightBtn).performClick();
        Intent next = shadowOf(people).getNextStartedActivity();
        assertEquals(RoomCleanStatisticsActivity.class.getName(), next.getComponent().getClassName());

        // TotalCount 1 feeds the title's 共1间; BeginTime "2024/5/2 9:05:00" is shown as "2024-05-02
        // 09:05:00".
        CompanyServer.answer(STATS, j("{'result':'0','message':'','ResponseData':{'TotalCount':1,'AssignInfos':["
                + "{'RoomNo':'305','RoomType':'大床房','Floor':'3','Cleaner':'王芳','BeginTime':'2024/5/2 9:05:00','EndTime':'2024/5/2 9:40:00'}]}}"));
        RoomCleanStatisticsActivity stats = Robolectric.buildActivity(RoomCleanStatisticsActivity.class, next).setup().get();
        // The title and the list are filled asynchronously, so each is waited for separately.
        Robo.idleUntil(() -> ((TextView) stats.findViewById(R.id.title)).getText().toString().contains("共1间"));
        Robo.idleUntil(() -> texts(stats.findViewById(R.id.fl)).contains("2024-05-02 09:05:00"));
        assertTrue(texts(stats.findViewById(R.id.fl)).contains("王芳"));

        stats.findViewById(R.id.rightBtn).performClick();
        Intent filter = shadowOf(stats).getNextStartedActivity();
        RoomCleanStatisticsScreenActivity screen = Robolectric.buildActivity(RoomCleanStatisticsScreenActivity.class, filter).setup().get();
        // Checking without a start date is refused with a toast and the screen stays open.
        screen.findViewById(R.id.check).performClick();
        assertEquals("请输入开始日期", ShadowToast.getTextOfLatestToast());
        ((TextView) screen.findViewById(R.id.begin_time)).setText("2024-05-01");
        ((TextView) screen.findViewById(R.id.end_time)).setText("2024-05-31");
        ((TextView) screen.findViewById(R.id.room)).setText("305");
        screen.findViewById(R.id.check).performClick();
        // A valid filter finishes the screen with its choice in the result intent.
        assertTrue(screen.isFinishing());

        // The two activities were built separately, so the screen's result intent is delivered to
        // the statistics screen by hand with RESULT_OK.
        shadowOf(stats).receiveResult(filter, Activity.RESULT_OK, shadowOf(screen).getResultIntent());
        // Waits on roomNo because the first statistics request stays the last call until the
        // filtered one arrives.
        Robo.idleUntil(() -> "305".equals(CompanyServer.lastCall(STATS).fields.get("roomNo")));
        assertEquals("2024-05-01", CompanyServer.lastCall(STATS).fields.get("startDate"));
        assertEquals("2024-05-31", CompanyServer.lastCall(STATS).fields.get("endDate"));
        // hotelCode comes from the login, not from the filter screen.
        assertEquals("H001", CompanyServer.lastCall(STATS).fields.get("hotelCode"));
    }
}
