/*
 * Drives the push-message screens end to end under Robolectric against CompanyServer, which
 * answers each endpoint with a canned JSON body and records every request so the tests can read
 * back the form fields sent. Every test runs between a server start, with the start data loaded
 * and user 10001 logged in, and a server shutdown. The first test follows the 我的 tab's unread
 * badge into the message list, into one message that reports itself read, back to the list for a
 * reload, and on to history. The second builds the tapped-push screen directly from a notification
 * intent.
 */
package com.green.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.green.common.Constans;
import com.jalriro.secretary.R;
import com.jalriro.secretary.testing.Robo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

import standin.server.CompanyServer;
import standin.server.RecordedCall;

/** Push messages from the "我的" tab — the list, one message (marked read), the history; a tapped push. */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest {

    /**
     * Each answer is registered before the screen that asks for it is built, because building the
     * screen sends the request.
     */
    private static final String LIST = Constans.URL_LC + "JPush/GetJPushInfo";
    private static final String READ = Constans.URL_LC + "JPush/ChangeReadState";

    @Before
    public void setUp() {
        CompanyServer.start();
        CompanyServer.loadStartData();
        Robo.login("10001");
    }

    @After
    public void tearDown() {
        CompanyServer.shutdown();
    }

    /**
     * Counts every recorded list request since the server started, so it only means something as a
     * before/after difference around the reload.
     */
    private static int listCalls() {
        int n = 0;
        for (RecordedCall call : CompanyServer.calls()) {
            if (call.path.endsWith("JPush/GetJPushInfo")) {
                n++;
            }
        }
        return n;
    }

    @Test
    public void readingAnUnreadMessageMarksItReadAndReloadsTheList() {
        IndexActivity home = HomeTest.openMeTab();
        View unread = home.findViewById(R.id.tv_unread);
        // The badge fills asynchronously, so the test waits until it is shown; its value of 2
        // comes from the start data loaded in setUp.
        Robo.idleUntil(() -> unread.getVisibility() == View.VISIBLE);
        assertEquals("2", HomeTest.text(home.getWindow().getDecorView(), R.id.tv_unread));
        home.findViewById(R.id.rl_message).performClick();
        Intent open = HomeTest.next(home);
        assertEquals(MessageActivity.class.getName(), open.getComponent().getClassName());

        // Message 7 is unread (ReadState 0) and message 8 is read, and the rows keep this order,
        // so only row 0 should carry the unread marker.
        CompanyServer.answer(LIST, "{\"result\":\"0\",\"message\":\"\",\"ResponseData\":{\"JPushInfos\":["
                + "{\"InfoId\":\"7\",\"Title\":\"房价调整通知\",\"Message\":\"明天起房价上调\",\"PushTime\":\"2024-05-01 10:00\",\"ReadState\":\"0\"},"
                + "{\"InfoId\":\"8\",\"Title\":\"会议通知\",\"Message\":\"周五开会\",\"PushTime\":\"2024-04-30 09:00\",\"ReadState\":\"1\"}]}}");
        MessageActivity messages = Robolectric.buildActivity(MessageActivity.class, open).setup().get();
        RecyclerView list = HomeTest.list(messages, 2);
        // type 0 asks for current messages and paging starts at 0 here; the history screen later
        // sends type 1 to the same endpoint.
        assertEquals("0", CompanyServer.lastCall(LIST).fields.get("type"));
        assertEquals("0", CompanyServer.lastCall(LIST).fields.get("pageIndex"));
        assertEquals("10001", CompanyServer.lastCall(LIST).fields.get("userId"));
        // The row shows only the date part of PushTime, dropping the time.
        assertEquals("2024-05-01", HomeTest.text(HomeTest.row(list, 0), R.id.msg_date));
        assertEquals(View.VISIBLE, HomeTest.row(list, 0).findViewById(R.id.isread).getVisibility());
        assertEquals(View.GONE, HomeTest.row(list, 1).findViewById(R.id.isread).getVisibility());

        // The read-state answer must exist before the tap, because opening an unread message
        // reports it as read.
        CompanyServer.answer(READ, "{\"result\":\"0\",\"message\":\"\"}");
        HomeTest.row(list, 0).performClick();
        // The detail is started for a result with request code 10, and returning through that
        // request is what makes the list reload.
        ShadowActivity.IntentForResult detailIntent = shadowOf(messages).getNextStartedActivityForResult();
        assertEquals(10, detailIntent.requestCode);
        MessageDetailActivity detail = Robolectric.buildActivity(MessageDetailActivity.class, detailIntent.intent).setup().get();
        assertEquals("明天起房价上调", HomeTest.text(detail.getWindow().getDecorView(), R.id.msg_datail));
        // isRefresh is private, so it is read by reflection; the test waits for it to turn true
        // before checking that the read-state request carried InfoId 7.
        Robo.idleUntil(() -> ReflectionHelpers.<Boolean>getField(detail, "isRefresh"));
        assertEquals("7", CompanyServer.lastCall(READ).fields.get("infoId"));

        // The back button finishes the detail with RESULT_OK; handing that result to the list must
        // cause exactly one more list request.
        detail.findViewById(R.id.leftBtn).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
        int before = listCalls();
        shadowOf(messages).receiveResult(detailIntent.intent, Activity.RESULT_OK, shadowOf(detail).getResultIntent());
        // Waiting for the two rows again lets the reload finish before the requests are counted.
        HomeTest.list(messages, 2);
        assertEquals(before + 1, listCalls());

        messages.findViewById(R.id.rightBtn).performClick();
        Intent history = shadowOf(messages).getNextStartedActivity();
        assertEquals(HistoryMessageActivity.class.getName(), history.getComponent().getClassName());
        HistoryMessageActivity old = Robolectric.buildActivity(HistoryMessageActivity.class, history).setup().get();
        HomeTest.list(old, 2);
        assertEquals("1", CompanyServer.lastCall(LIST).fields.get("type"));
    }

    @Test
    public void aTappedPushShowsItsTitleAndText() {
        // The push extras carry the title, the alert text and an empty JSON extra under the push
        // library's keys.
        Intent push = new Intent();
        push.putExtra("cn.jpush.android.NOTIFICATION_CONTENT_TITLE", "会议通知");
        push.putExtra("cn.jpush.android.ALERT", "周五下午开会");
        push.putExtra("cn.jpush.android.EXTRA", "{}");
        RecicveActivity shown = Robolectric.buildActivity(RecicveActivity.class, push).setup().get();
        // The screen joins title and content into one labelled line, and with an empty extra the
        // web view stays hidden.
        assertEquals("Title : 会议通知  Content : 周五下午开会",
                HomeTest.text(shown.getWindow().getDecorView(), R.id.business_text));
        assertTrue(shown.findViewById(R.id.business_webview).getVisibility() == View.GONE);
    }
}
