/*
 * Tests the notice list and a single notice. The list asks for page 1 of size 10 and fills a
 * ListView; a row click starts the detail with that notice's ID, and the detail fetches the notice
 * by ID and shows its publisher, date and content. A refused list, with a result other than 0,
 * toasts the server's message and sets no adapter. Answers are registered before each screen is
 * built, because building it sends the request.
 */
package com.green.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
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

/** 公告 — the notice list, then one notice in full. */
@RunWith(RobolectricTestRunner.class)
public class NoticeTest {

    private static final String LIST = Constans.URL_LC + "Announcement/getAnnouncementList";
    private static final String DETAIL = Constans.URL_LC + "Announcement/getAnnouncementByID";

    @Before
    public void setUp() {
        CompanyServer.start();
        Robo.login("10001");
    }

    @After
    public void tearDown() {
        CompanyServer.shutdown();
    }

    @Test
    public void listShowsNoticesAndOpensOneInFull() {
        CompanyServer.answer(LIST, "{\"result\":\"0\",\"message\":\"\",\"ResponseData\":{\"TotalItems\":\"2\",\"AnnouncementInfo\":["
                + "{\"ID\":\"N1\",\"Title\":\"五一排班\",\"AnnouncementContent\":\"五一期间全员在岗\",\"CreateTime\":\"2024-04-28\",\"EmployeeName\":\"张经理\"},"
                + "{\"ID\":\"N2\",\"Title\":\"消防演练\",\"AnnouncementContent\":\"周五下午演练\",\"CreateTime\":\"2024-04-20\",\"EmployeeName\":\"李主管\"}]}}");
        NoticeActivity notices = Robolectric.buildActivity(NoticeActivity.class).setup().get();
        ListView list = notices.findViewById(R.id.notice_list);
        // The adapter appears only after the answer is handled, so its presence marks the load as
        // done.
        Robo.idleUntil(() -> list.getAdapter() != null);

        assertEquals("1", CompanyServer.lastCall(LIST).fields.get("pageindex"));
        assertEquals("10", CompanyServer.lastCall(LIST).fields.get("pagesize"));
        assertEquals(2, list.getAdapter().getCount());
        // The row view is built straight from the adapter, with no view to reuse, to read the
        // second title.
        TextView row = list.getAdapter().getView(1, null, list).findViewById(R.id.title);
        assertEquals("消防演练", row.getText().toString());

        // Clicking position 1 passes the second notice's ID, N2, as the id extra.
        list.performItemClick(null, 1, 1);
        Intent next = shadowOf(notices).getNextStartedActivity();
        assertEquals(NoticeDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("N2", next.getStringExtra("id"));

        CompanyServer.answer(DETAIL, "{\"result\":\"0\",\"message\":\"\",\"ResponseData\":{\"ID\":\"N2\",\"Title\":\"消防演练\","
                + "\"AnnouncementContent\":\"周五下午演练\",\"CreateTime\":\"2024-04-20\",\"EmployeeName\":\"李主管\"}}");
        NoticeDetailActivity detail = Robolectric.buildActivity(NoticeDetailActivity.class, next).setup().get();
        TextView publisher = detail.findViewById(R.id.publisher);
        Robo.idleUntil(() -> publisher.getText().length() > 0);
        assertEquals("N2", CompanyServer.lastCall(DETAIL).fields.get("id"));
        // The detail prefixes the publisher and the date with their labels; the content is shown
        // bare.
        assertEquals("发布人:李主管", publisher.getText().toString());
        assertEquals("时间:2024-04-20", ((TextView) detail.findViewById(R.id.date)).getText().toString());
        assertEquals("周五下午演练", ((TextView) detail.findViewById(R.id.content)).getText().toString());
    }

    @Test
    public void refusedListShowsTheServerMessage() {
        CompanyServer.answer(LIST, "{\"result\":\"1\",\"message\":\"暂无权限查看公告\"}");
        NoticeActivity notices = Robolectric.buildActivity(NoticeActivity.class).setup().get();
        Robo.idleUntil(() -> "暂无权限查看公告".equals(ShadowToast.getTextOfLatestToast()));
        // After a refusal the list is left with no adapter at all, not an empty one.
        assertNull(((ListView) notices.findViewById(R.id.notice_list)).getAdapter());
    }
}
