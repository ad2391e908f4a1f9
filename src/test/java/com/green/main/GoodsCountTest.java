/*
 * Follows the consumables report from the day's per-cleaner table down to one room's goods. Each
 * endpoint is answered before the screen that calls it is built. The test checks that today's
 * date, the hotel code, the cleaner id and the room task id travel in the recorded requests or the
 * Intent extras. Rendered text is read through texts, whose result in these assertions lists each
 * text followed by |. A second test checks that an empty DailyUse list shows the no-data view.
 */
package com.green.main;

import static com.green.main.HouseTesting.j;
import static com.green.main.HouseTesting.texts;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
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

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import standin.server.CompanyServer;

/** 客耗统计 — consumables per cleaner for a day, one cleaner's rooms, one room's goods. */
@RunWith(RobolectricTestRunner.class)
public class GoodsCountTest {

    private static final String BY_CLEANER = Constans.URL_LC + "RoomCleaning/GetDailyUseInfo";
    private static final String CLEANER_TOTAL = Constans.URL_LC + "RoomCleaning/GetDailyUseDetail";
    private static final String CLEANER_ROOMS = Constans.URL_LC + "RoomCleaning/GetDailyUseRoomInfo";
    private static final String ROOM = Constans.URL_LC + "RoomCleaning/GetDailyUseDetailNew";

    @Before
    public void setUp() {
        CompanyServer.start();
        Robo.login("10001", "李主管", "H001", "客房主管", "0");
    }

    @After
    public void tearDown() {
        CompanyServer.shutdown();
    }

    @Test
    public void showsGoodsPerCleanerAndFollowsOneCleanerToARoom() {
        // The screen opens on today, formatted yyyy-MM-dd, and uses that value in its request, its
        // Intent extra and its total line.
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
        // The first cleaner used two goods (6 and 4) and the second only one (3), so the table has
        // a gap to fill.
        CompanyServer.answer(BY_CLEANER, j("{'result':'0','message':'','ResponseData':{'DailyUse':["
                + "{'UserId':'20001','UserName':'王芳','DailyUseCount':[{'DailyUseNo':'G1','DailyUseName':'牙刷','DailyUseCount':'6'},"
                + "{'DailyUseNo':'G2','DailyUseName':'香皂','DailyUseCount':'4'}]},"
                + "{'UserId':'20002','UserName':'赵敏','DailyUseCount':[{'DailyUseNo':'G2','DailyUseName':'香皂','DailyUseCount':'3'}]}]}}"));
        GoodsCountActivity count = Robolectric.buildActivity(GoodsCountActivity.class).setup().get();
        View panel = count.findViewById(R.id.scrollable_panel);
        Robo.idleUntil(() -> texts(panel).contains("王芳"));
        assertEquals(today, CompanyServer.lastCall(BY_CLEANER).fields.get("dateTime"));
        assertEquals("H001", CompanyServer.lastCall(BY_CLEANER).fields.get("hotelCode"));
        // rows: goods; columns: cleaners; a cleaner without an entry for a good counts 0
        assertEquals("物品/姓名|王芳|赵敏|牙刷|6|0|香皂|4|3|", texts(panel));

        ArrayList<View> found = new ArrayList<>();
        // The second cleaner's name cell is found by its text; tapping it opens her rooms with her
        // UserId and the date.
        panel.findViewsWithText(found, "赵敏", View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
        Intent next = shadowOf(count).getNextStartedActivity();
        assertEquals(GoodsRoomActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("20002", next.getStringExtra("UserId"));
        assertEquals(today, next.getStringExtra("dateNowStr"));

        // The rooms screen makes two requests, one for the cleaner's total and one for her rooms,
        // so both answers are registered before it is built.
        CompanyServer.answer(CLEANER_TOTAL, j("{'result':'0','message':'','ResponseData':{'DailyUse':[{'UserId':'20002','UserName':'赵敏',"
                + "'DailyUseCount':[{'DailyUseNo':'G2','DailyUseName':'香皂','DailyUseCount':'3'}]}]}}"));
        CompanyServer.answer(CLEANER_ROOMS, j("{'result':'0','message':'','ResponseData':{'RoomInfo':["
                + "{'AssignTaskId':'T401','RoomNo':'401','RoomType':'大床房','DailyUseNum':'2'},"
                + "{'AssignTaskId':'T402','RoomNo':'402','RoomType':'双床房','DailyUseNum':'1'}]}}"));
        GoodsRoomActivity rooms = Robolectric.buildActivity(GoodsRoomActivity.class, next).setup().get();
        ListView list = rooms.findViewById(R.id.goodsroomlist);
        // Waits for both answers, since the list and the total line are filled separately.
        Robo.idleUntil(() -> list.getAdapter().getCount() == 2
                && ((TextView) rooms.findViewById(R.id.goods_total)).getText().length() > 0);
        assertEquals("20002", CompanyServer.lastCall(CLEANER_ROOMS).fields.get("userId"));
        assertEquals(today, CompanyServer.lastCall(CLEANER_TOTAL).fields.get("dateTime"));
        assertEquals("赵敏的客耗", ((TextView) rooms.findViewById(R.id.title)).getText().toString());
        // The total line is the date, then 合计, then each good written as name×count.
        assertEquals(today + " 合计: 香皂×3", ((TextView) rooms.findViewById(R.id.goods_total)).getText().toString());
        // Row 1 is room 402, whose DailyUseNum of 1 appears in the count text.
        assertEquals("402|共消耗1物品|", texts(list.getAdapter().getView(1, null, list)));
        list.performItemClick(null, 1, 1);
        next = shadowOf(rooms).getNextStartedActivity();
        assertEquals(GoodsRoomDetailActivity.class.getName(), next.getComponent().getClassName());
        // The room's AssignTaskId, not its room number, is what the detail screen receives and
        // then sends as assignTaskId.
        assertEquals("T402", next.getStringExtra("AssignTaskId"));

        CompanyServer.answer(ROOM, j("{'result':'0','message':'','ResponseData':{'Detail':[{'RoomNo':'402','DailyUseName':'香皂','DailyUseCount':'1'}]}}"));
        GoodsRoomDetailActivity room = Robolectric.buildActivity(GoodsRoomDetailActivity.class, next).setup().get();
        ListView goods = room.findViewById(R.id.piececountlist);
        Robo.idleUntil(() -> goods.getAdapter() != null);
        assertEquals("T402", CompanyServer.lastCall(ROOM).fields.get("assignTaskId"));
        // Each detail row shows a good's name and its count.
        assertEquals("香皂|1|", texts(goods.getAdapter().getView(0, null, goods)));
    }

    @Test
    public void aDayWithoutUseSaysSo() {
        CompanyServer.answer(BY_CLEANER, j("{'result':'0','message':'','ResponseData':{'DailyUse':[]}}"));
        GoodsCountActivity count = Robolectric.buildActivity(GoodsCountActivity.class).setup().get();
        TextView none = count.findViewById(R.id.nodata);
        // With an empty DailyUse array the screen shows the no-data view instead of a table.
        Robo.idleUntil(() -> none.getVisibility() == View.VISIBLE);
        assertEquals("暂无数据", none.getText().toString());
    }
}
