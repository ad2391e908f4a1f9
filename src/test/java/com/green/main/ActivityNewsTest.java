/*
 * Drives the activity news list under Robolectric against CompanyServer. setUp starts the server
 * and logs in user 10001 before each test, and tearDown shuts it down. The test queues a two-item
 * list reply, waits for the adapter, and checks the paging fields sent and the second row's title.
 * It then clicks each row. A row whose Content is a web address, even in capitals and padded with
 * spaces, must start AcBannerActivity with that string unchanged. A plain-text row must start
 * NewDetailActivity with its Id.
 */
package com.green.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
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

import standin.server.CompanyServer;

/** 格林快讯 — the activity list opens a web page or the detail screen. */
@RunWith(RobolectricTestRunner.class)
public class ActivityNewsTest {

    /**
     * Endpoint key used both to register the canned list reply and to look up the request the
     * screen sent.
     */
    private static final String LIST = Constans.URL_LC + "Activity/getActivityList";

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
    public void webActivityOpensBrowserScreenOtherOpensDetail() {
        CompanyServer.answer(LIST, "{\"ResponseData\":{\"TotalItems\":\"2\",\"TotalPage\":\"1\",\"Items\":["
                + "{\"Id\":\"A1\",\"Title\":\"夏日促销\",\"Content\":\" HTTPS://h5.example/summer \",\"Date\":\"2024-06-01\",\"ImageUrl\":\"\"},"
                + "{\"Id\":\"A2\",\"Title\":\"员工运动会\",\"Content\":\"本周六举行\",\"Date\":\"2024-05-20\",\"ImageUrl\":\"\"}]}}");
        ActivityActivity news = Robolectric.buildActivity(ActivityActivity.class).setup().get();
        ListView list = news.findViewById(R.id.actlistview);
        // The list is filled asynchronously, so every assertion below waits until an adapter is
        // attached.
        Robo.idleUntil(() -> list.getAdapter() != null);

        // The first load is expected to ask for page 1 with 10 items per page.
        assertEquals("1", CompanyServer.lastCall(LIST).fields.get("pageIndex"));
        assertEquals("10", CompanyServer.lastCall(LIST).fields.get("pageSize"));
        assertEquals(2, list.getAdapter().getCount());
        TextView name = list.getAdapter().getView(1, null, list).findViewById(R.id.news_name);
        assertEquals("员工运动会", name.getText().toString());

        // Position 0 is the first queued item, whose Content is an upper-case web address
        // surrounded by spaces.
        list.performItemClick(null, 0, 0);
        Intent web = shadowOf(news).getNextStartedActivity();
        assertEquals(AcBannerActivity.class.getName(), web.getComponent().getClassName());
        // The extra is compared with its spaces kept, so the Content is expected to reach the web
        // screen untrimmed.
        assertEquals(" HTTPS://h5.example/summer ", web.getStringExtra("url"));
        assertTrue(web.getBooleanExtra("isActivity", false));

        // Position 1 has plain text as Content, so the detail screen is expected, keyed by the
        // item's Id "A2".
        list.performItemClick(null, 1, 1);
        Intent detail = shadowOf(news).getNextStartedActivity();
        assertEquals(NewDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("A2", detail.getStringExtra("activityId"));
    }
}
