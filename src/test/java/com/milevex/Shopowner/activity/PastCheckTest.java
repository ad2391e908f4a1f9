/*
 * Walks the shop manager's history query through five screens: ShopownerActivity opens
 * QuerylistActivity, whose rightBtn opens ScreenActivity for a filter result, and a row then leads
 * through TasklistActivity and CheckDetailActivity to CheckItemDetailActivity. Each request an
 * activity sends gets its answer from CompanyServer.answer, set before that activity is built or
 * before the result that triggers the request is delivered. The test then reads back what was sent
 * with lastCall. Intents are captured from each activity's shadow and passed to the next
 * buildActivity, so each screen receives the extras its predecessor set.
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
import com.jalriro.secretary.R;
import com.jalriro.secretary.testing.Robo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import standin.server.CompanyServer;

/** 店长工作 ▸ 历史查询 — filter past checks, open one read-only down to its item. */
@RunWith(RobolectricTestRunner.class)
public class PastCheckTest {

    /**
     * The same URL string keys both the canned answer and the lastCall lookup, so each must equal
     * the address the activity requests.
     */
    private static final String INFO = Constans.URL_LC + "Manager/GetCheckInfo";
    private static final String CATEGORYS = Constans.URL_LC + "Manager/GetCheckResultCategorys";
    private static final String INDEX = Constans.URL_LC + "Manager/GetHotelManagerCheckResultIndex";
    private static final String ITEM = Constans.URL_LC + "Manager/GetHotelManagerCheckResultCommentAndPics";

    @Before
    public void setUp() {
        CompanyServer.start();
        // User code 20001 is also the CheckedPerson of every row below, so the later checkedPerson
        // assertion cannot tell whether the request took it from the row or from the login.
        Robo.login("20001", "张店长", "H001", "店长", "0");
    }

    @After
    public void tearDown() {
        // Each test starts the server in setUp and shuts it down here; backFromFilterKeepsTheList
        // counts recorded calls from one, which relies on none surviving from an earlier test.
        CompanyServer.shutdown();
    }

    @Test
    public void filterPastChecksAndOpenOneReadOnly() {
        ShopownerActivity menu = Robolectric.buildActivity(ShopownerActivity.class).setup().get();
        menu.findViewById(R.id.queryPlan_layout).performClick();
        Intent toQuery = shadowOf(menu).getNextStartedActivity();
        assertEquals(QuerylistActivity.class.getName(), toQuery.getComponent().getClassName());

        String row = "{\"CreateDate\":\"2024-05-02\",\"HotelCode\":\"H001\",\"HotelName\":\"上海人民广场店\","
                + "\"CheckedPerson\":\"20001\",\"PersonName\":\"张店长\"}";
        // Registered before QuerylistActivity is built because the list request goes out without
        // any click; the two identical rows make the first count 2, which the filtered answer
        // later cuts to 1.
        CompanyServer.answer(INFO, "{\"result\":\"0\",\"message\":\"\",\"ResponseData\":{\"CheckInfo\":[" + row + "," + row + "]}}");
        QuerylistActivity query = Robolectric.buildActivity(QuerylistActivity.class, toQuery).setup().get();
        ListView list = query.findViewById(R.id.task_list);
        // The adapter is still null until the first answer is shown, hence the null check before
        // getCount.
        Robo.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);

        query.findViewById(R.id.rightBtn).performClick();
        // The filter screen is started for a result; the captured IntentForResult keeps its intent
        // both for building ScreenActivity and for the receiveResult call that answers it.
        ShadowActivity.IntentForResult toScreen = shadowOf(query).getNextStartedActivityForResult();
        assertEquals(ScreenActivity.class.getName(), toScreen.intent.getComponent().getClassName());
        ScreenActivity screen = Robolectric.buildActivity(ScreenActivity.class, toScreen.intent).setup().get();
        ((TextView) screen.findViewById(R.id.et_hotelName)).setText("人民广场");
        ((TextView) screen.findViewById(R.id.tv_date)).setText("2024-05-02");
        // Commit must finish the filter with RESULT_OK; the typed hotel name and date travel back
        // in its result intent and reappear as request fields below.
        screen.findViewById(R.id.commit_btn).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());

        // Re-answered with one row before the result is delivered, so a count of 1 proves the list
        // was reloaded with the filter rather than left as it was.
        CompanyServer.answer(INFO, "{\"result\":\"0\",\"message\":\"\",\"ResponseData\":{\"CheckInfo\":[" + row + "]}}");
        shadowOf(query).receiveResult(toScreen.intent, Activity.RESULT_OK, shadowOf(screen).getResultIntent());
        Robo.idleUntil(() -> list.getAdapter().getCount() == 1);
        assertEquals("人民广场", CompanyServer.lastCall(INFO).fields.get("hotelName"));
        assertEquals("2024-05-02", CompanyServer.lastCall(INFO).fields.get("date"));
        assertEquals("0", CompanyServer.lastCall(INFO).fields.get("pageIndex"));
        // getView with a null convertView inflates a fresh row, so the check does not depend on
        // the list having laid out its children.
        View first = list.getAdapter().getView(0, null, list);
        assertEquals("上海人民广场店", ((TextView) first.findViewById(R.id.hotelName)).getText().toString());
        list.performItemClick(first, 0, 0);
        Intent toCategories = shadowOf(query).getNextStartedActivity();
        // Flag QueryPage is the extra this flow hands onward; each later screen here is checked to
        // keep rightBtn GONE.
        assertEquals("QueryPage", toCategories.getStringExtra("Flag"));

        CompanyServer.answer(CATEGORYS, "{\"result\":\"0\",\"message\":\"\",\"ResponseData\":{\"IsSubmit\":\"1\","
                + "\"CheckCategory\":[{\"ID\":\"C1\",\"Category\":\"前台接待\",\"CheckStatus\":\"已完成\"}]}}");
        // CATEGORYS is answered before this build because TasklistActivity requests its categories
        // while being set up, sending the date of the chosen row.
        TasklistActivity categories = Robolectric.buildActivity(TasklistActivity.class, toCategories).setup().get();
        ListView catList = categories.findViewById(R.id.task_list);
        Robo.idleUntil(() -> catList.getAdapter() != null && catList.getAdapter().getCount() == 1);
        assertEquals(View.GONE, categories.findViewById(R.id.rightBtn).getVisibility());
        assertEquals("2024-05-02", CompanyServer.lastCall(CATEGORYS).fields.get("date"));
        catList.performItemClick(catList.getAdapter().getView(0, null, catList), 0, 0);
        Intent toDetail = shadowOf(categories).getNextStartedActivity();

        CompanyServer.answer(INDEX, "{\"result\":\"0\",\"message\":\"\",\"ResponseData\":{\"CheckDetail\":["
                + "{\"ID\":\"D1\",\"CheckNo\":\"1.1\",\"WorkContent\":\"前台台面整洁\",\"Score\":\"4\"}]}}");
        CheckDetailActivity detail = Robolectric.buildActivity(CheckDetailActivity.class, toDetail).setup().get();
        ListView items = detail.findViewById(R.id.task_list);
        Robo.idleUntil(() -> items.getAdapter() != null && items.getAdapter().getCount() == 1);
        assertEquals(View.GONE, detail.findViewById(R.id.rightBtn).getVisibility());
        assertEquals("20001", CompanyServer.lastCall(INDEX).fields.get("checkedPerson"));
        View item = items.getAdapter().getView(0, null, items);
        assertEquals("4", ((TextView) item.findViewById(R.id.score)).getText().toString());
        // In this flow the row's takephoto view is what opens CheckItemDetailActivity, so the next
        // started intent is the item screen's.
        item.findViewById(R.id.takephoto).performClick();
        Intent toItem = shadowOf(detail).getNextStartedActivity();

        // ManagerCheckPics is empty, so only the comment, the hidden rightBtn and the date are
        // checked on the item screen.
        CompanyServer.answer(ITEM, "{\"result\":\"0\",\"message\":\"\",\"ResponseData\":{\"CheckID\":\"D1\","
                + "\"CheckStatus\":\"已完成\",\"Comment\":\"台面已清理\",\"ManagerCheckPics\":[]}}");
        CheckItemDetailActivity itemScreen = Robolectric.buildActivity(CheckItemDetailActivity.class, toItem).setup().get();
        TextView comment = itemScreen.findViewById(R.id.remark_et);
        // The remark text is filled only once the ITEM answer is handled, so the wait keys on it
        // becoming non-empty.
        Robo.idleUntil(() -> comment.getText().length() > 0);
        assertEquals("台面已清理", comment.getText().toString());
        assertEquals(View.GONE, itemScreen.findViewById(R.id.rightBtn).getVisibility());
        // The date picked on the filter screen is still sent four screens later, on the item
        // request.
        assertEquals("2024-05-02", CompanyServer.lastCall(ITEM).fields.get("date"));
    }

    /** Leaving the filter screen with back keeps the list and sends nothing. */
    @Test
    public void backFromFilterKeepsTheList() {
        // An empty list answer is enough here; only the number of requests matters.
        CompanyServer.answer(INFO, "{\"result\":\"0\",\"message\":\"\",\"ResponseData\":{\"CheckInfo\":[]}}");
        QuerylistActivity query = Robolectric.buildActivity(QuerylistActivity.class).setup().get();
        // Waiting for the first request fixes the baseline of one call that the final assertion
        // compares against.
        Robo.idleUntil(() -> CompanyServer.calls().size() == 1);
        query.findViewById(R.id.rightBtn).performClick();
        ShadowActivity.IntentForResult toScreen = shadowOf(query).getNextStartedActivityForResult();
        ScreenActivity screen = Robolectric.buildActivity(ScreenActivity.class, toScreen.intent).setup().get();
        screen.findViewById(R.id.leftBtn).performClick();
        // Backing out is delivered as RESULT_CANCELED with no data, as for a screen finished
        // without setResult.
        shadowOf(query).receiveResult(toScreen.intent, Activity.RESULT_CANCELED, null);
        // Running the main looper's pending work lets any request the cancel might start reach the
        // server before the count is taken.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(1, CompanyServer.calls().size());
        assertNull(shadowOf(screen).getResultIntent());
    }

    /** A filter whose query is refused empties the list, and the list still lays out. */
    @Test
    public void refusedFilterEmptiesTheList() {
        String row = "{\"CreateDate\":\"2024-05-02\",\"HotelCode\":\"H001\",\"HotelName\":\"上海人民广场店\","
                + "\"CheckedPerson\":\"20001\",\"PersonName\":\"张店长\"}";
        CompanyServer.answer(INFO, "{\"result\":\"0\",\"message\":\"\",\"ResponseData\":{\"CheckInfo\":[" + row + "," + row + "]}}");
        QuerylistActivity query = Robolectric.buildActivity(QuerylistActivity.class).setup().get();
        ListView list = query.findViewById(R.id.task_list);
        Robo.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        query.findViewById(R.id.rightBtn).performClick();
        ShadowActivity.IntentForResult toScreen = shadowOf(query).getNextStartedActivityForResult();

        // The refused answer carries result 1 and no ResponseData.
        CompanyServer.answer(INFO, "{\"result\":\"1\",\"message\":\"查询失败\"}");
        // The result intent is built by hand with HotelName and Date extras, so ScreenActivity is
        // not run in this test.
        shadowOf(query).receiveResult(toScreen.intent, Activity.RESULT_OK,
                new Intent().putExtra("HotelName", "人民广场").putExtra("Date", "2024-05-02"));
        // The wait ends once a request carrying the filter's hotel name has been recorded.
        Robo.idleUntil(() -> "人民广场".equals(CompanyServer.lastCall(INFO).fields.get("hotelName")));
        // ListView.getCount returns the count from its last sync with the adapter, and a layout
        // pass refreshes that count.
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        // 0, not 2, shows the refused query cleared the earlier rows instead of keeping them.
        assertEquals(0, list.getCount());
    }
}
