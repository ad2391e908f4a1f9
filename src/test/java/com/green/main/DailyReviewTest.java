/*
 * Checks the review side of the sales daily report under Robolectric, with CompanyServer answering
 * each endpoint and recording the fields sent. The main test goes from the sales home to the list
 * of reported days and opens one person's day. There it rejects the first entry with a guidance
 * note, moves on to the next entry and opens its photos, then returns and confirms the list
 * reloads from page 0. listIn and rows locate and lay out the RecyclerView that the refresh view
 * builds inside the frame fl, and DailyReportTest uses rows too. A second test shows that the
 * reviewer cannot review their own entries.
 */
package com.green.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.green.common.Constans;
import com.green.network.RetrofitManager;
import com.green.widget.ThreeImgView;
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
import standin.server.RecordedCall;

/**
 * Reviewing submitted daily reports, from 更多 (DailyDateListActivity) to one person's day
 * (DailyQueryDetailActivity), rejected with a guidance note, and its photos (PhotoViewActivity).
 */
@RunWith(RobolectricTestRunner.class)
public class DailyReviewTest {

    private static final String LIST = Constans.URL_LC + "SalesDaily/GetSalesDailyMainListNew";
    private static final String DAY = Constans.URL_LC + "SalesDaily/GetOnePersonOneDaySalesDaily";
    private static final String STATUS = Constans.URL_LC + "SalesDaily/GetStatusById";
    private static final String CHECK = Constans.URL_LC + "SalesDaily/CheckASalesDailyInfo";

    @Before
    public void setUp() {
        CompanyServer.start();
        Activity login = Robo.login("10001", "测试员", "H001", "店长", "0");
        RetrofitManager.getInstance().setContext(login);
    }

    @After
    public void tearDown() {
        CompanyServer.shutdown();
    }

    /** The list a RefreshLoadMoreView builds inside the screen's frame fl. */
    static RecyclerView listIn(Activity activity) {
        // The refresh view is taken as the last child of fl and its RecyclerView child is found by
        // type; null is returned while it is not yet built, which callers keep polling for.
        FrameLayout fl = activity.findViewById(R.id.fl);
        ViewGroup refresh = (ViewGroup) fl.getChildAt(fl.getChildCount() - 1);
        for (int i = 0; i < refresh.getChildCount(); i++) {
            if (refresh.getChildAt(i) instanceof RecyclerView) {
                return (RecyclerView) refresh.getChildAt(i);
            }
        }
        return null;
    }

    /** Waits until the list shows count rows (its load-more footer not counted) and lays it out. */
    static RecyclerView rows(Activity activity, int count) {
        // The adapter holds one extra item for the load-more footer, so count rows means count + 1
        // items; listIn is looked up again on each poll because the list may not exist at first.
        Robo.idleUntil(() -> listIn(activity) != null && listIn(activity).getAdapter().getItemCount() == count + 1);
        RecyclerView list = listIn(activity);
        // Measuring and laying out to a fixed 480 by 800 area makes the list bind view holders, so
        // findViewHolderForAdapterPosition returns rows instead of null.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list;
    }

    @Test
    public void rejectAnEntryWithANoteThenOpenThePhotosOfTheNext() {
        DailySaleActivity sale = Robolectric.buildActivity(DailySaleActivity.class).setup().get();
        sale.findViewById(R.id.dailysale_more).performClick();
        Intent listIntent = shadowOf(sale).getNextStartedActivity();
        assertEquals(DailyDateListActivity.class.getName(), listIntent.getComponent().getClassName());

        // One day from one colleague, with two entries both unchecked; CreatePerson differs from
        // the logged-in user.
        CompanyServer.answer(LIST, "{\"result\":\"0\",\"ResponseData\":{\"SalesDailys\":[{\"Name\":\"王销售\",\"SalesDate\":\"2024-05-06\","
                + "\"CreatePerson\":\"20002\",\"HotelName\":\"格林测试店\",\"Status\":\"0\",\"TotalCount\":\"2\",\"UnCheckCount\":\"2\"}]}}");
        DailyDateListActivity list = Robolectric.buildActivity(DailyDateListActivity.class, listIntent).setup().get();
        RecyclerView rv = rows(list, 1);
        // The list request carries the reviewer's own id.
        assertEquals("10001", CompanyServer.lastCall(LIST).fields.get("userId"));
        View row = rv.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("王销售", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
        row.performClick();
        Intent dayIntent = shadowOf(list).getNextStartedActivity();
        assertEquals(DailyQueryDetailActivity.class.getName(), dayIntent.getComponent().getClassName());

        // Two entries: 81 is a phone visit, and 82 is type C with two photo URLs; the screen shows
        // one entry at a time, starting with the first.
        CompanyServer.answer(DAY, "{\"result\":\"0\",\"ResponseData\":{\"SalesDailyInfo\":["
                + "{\"ID\":\"81\",\"Type\":\"D\",\"StartTime\":\"2024-05-06 09:00\",\"EndTime\":\"2024-05-06 10:00\",\"Pane\":\"B2\",\"ReturnVisitContent\":\"回访三家\",\"ReturnVisitResult\":\"续签\"},"
                + "{\"ID\":\"82\",\"Type\":\"C\",\"StartTime\":\"2024-05-06 14:00\",\"EndTime\":\"2024-05-06 16:00\",\"Pane\":\"C1\",\"Address\":\"人民大道\",\"PicUrl\":[\"http://127.0.0.1/p1.jpg\",\"http://127.0.0.1/p2.jpg\"]}]}}");
        // The same status reply 2 serves every entry here and shows as (待审核).
        CompanyServer.answer(STATUS, "{\"result\":\"0\",\"ResponseData\":{\"Status\":\"2\"}}");
        DailyQueryDetailActivity day = Robolectric.buildActivity(DailyQueryDetailActivity.class, dayIntent).setup().get();
        // detail_ll becomes visible once the day is loaded, the signal that the first entry is on
        // screen.
        Robo.idleUntil(() -> day.findViewById(R.id.detail_ll).getVisibility() == View.VISIBLE);
        RecordedCall asked = CompanyServer.lastCall(DAY);
        // The day is requested by the date and creator taken from the clicked row.
        assertEquals("2024-05-06", asked.fields.get("salesDate"));
        assertEquals("20002", asked.fields.get("createPerson"));
        // The status is requested for the entry on screen, so its id follows the entry shown.
        assertEquals("81", CompanyServer.lastCall(STATUS).fields.get("id"));
        assertEquals("电话回访", ((TextView) day.findViewById(R.id.title)).getText().toString());
        assertEquals("(待审核)", ((TextView) day.findViewById(R.id.rightTxt)).getText().toString());
        assertEquals("回访三家", ((TextView) day.findViewById(R.id.visit_content)).getText().toString());

        // rejecting needs a guidance note
        day.findViewById(R.id.no_pass).performClick();
        assertEquals("请输入指导意见", ShadowToast.getTextOfLatestToast());
        // No CHECK request was recorded, so the missing note stopped the rejection before any
        // call.
        assertNull(CompanyServer.lastCall(CHECK));
        ((EditText) day.findViewById(R.id.suggestion)).setText("请补充回访对象");
        CompanyServer.answer(CHECK, "{\"result\":\"0\",\"message\":\"成功\"}");
        // The rejection sends checkResult 0 with the note and the reviewer's id; after the reply
        // the screen moves on to entry 82, titled 单页发放.
        day.findViewById(R.id.no_pass).performClick();
        // Waiting on the title change rather than on the call makes sure the next entry and its
        // status request are in place before the checks.
        Robo.idleUntil(() -> "单页发放".contentEquals(((TextView) day.findViewById(R.id.title)).getText()));
        RecordedCall check = CompanyServer.lastCall(CHECK);
        assertEquals("81", check.fields.get("id"));
        assertEquals("0", check.fields.get("checkResult"));
        assertEquals("请补充回访对象", check.fields.get("checkContent"));
        assertEquals("10001", check.fields.get("checkPersonId"));
        // The status lookup ran again, now for the next entry.
        assertEquals("82", CompanyServer.lastCall(STATUS).fields.get("id"));

        // the next entry's photos open in the viewer
        ThreeImgView photos = day.findViewById(R.id.three_img);
        // The viewer opening at 2/2 shows that this click picked the second of the entry's two
        // photos.
        photos.getChildAt(2).performClick();
        Intent viewer = shadowOf(day).getNextStartedActivity();
        assertEquals(PhotoViewActivity.class.getName(), viewer.getComponent().getClassName());
        PhotoViewActivity photo = Robolectric.buildActivity(PhotoViewActivity.class, viewer).setup().get();
        assertEquals("2/2", ((TextView) photo.findViewById(R.id.tv_image_count)).getText().toString());

        // leaving reports that something was checked
        day.findViewById(R.id.leftBtn).performClick();
        // Leaving by the left button gives RESULT_OK after an entry was checked during the visit.
        assertEquals(Activity.RESULT_OK, shadowOf(day).getResultCode());
        // and the list of days asks again
        int before = CompanyServer.calls().size();
        shadowOf(list).receiveResult(dayIntent, Activity.RESULT_OK, null);
        Robo.idleUntil(() -> CompanyServer.calls().size() > before);
        assertEquals("0", CompanyServer.lastCall(LIST).fields.get("pageIndex"));
    }

    @Test
    public void ownEntriesCannotBeReviewed() {
        CompanyServer.answer(DAY, "{\"result\":\"0\",\"ResponseData\":{\"SalesDailyInfo\":[{\"ID\":\"91\",\"Type\":\"E\",\"Pane\":\"A1\",\"SummarizeContents\":\"本周总结\"}]}}");
        CompanyServer.answer(STATUS, "{\"result\":\"0\",\"ResponseData\":{\"Status\":\"2\"}}");
        // The day is opened directly with a bean whose creator is 10001, the logged-in user.
        Intent intent = new Intent().putExtra("salesDailysBean", bean("10001"));
        DailyQueryDetailActivity day = Robolectric.buildActivity(DailyQueryDetailActivity.class, intent).setup().get();
        Robo.idleUntil(() -> day.findViewById(R.id.detail_ll).getVisibility() == View.VISIBLE);
        assertEquals("工作总结", ((TextView) day.findViewById(R.id.title)).getText().toString());
        // For one's own entries the pass and reject buttons and the note field are all disabled.
        assertFalse(day.findViewById(R.id.pass).isEnabled());
        assertFalse(day.findViewById(R.id.no_pass).isEnabled());
        assertFalse(day.findViewById(R.id.suggestion).isEnabled());
    }

    /**
     * Builds a SalesDailysBean with Gson from only a date and a creator, the values the DAY
     * request is seen to send as salesDate and createPerson.
     */
    private static com.green.bean.DailyMainListNewBean.ResponseDataBean.SalesDailysBean bean(String creator) {
        return new com.google.gson.Gson().fromJson("{\"SalesDate\":\"2024-05-07\",\"CreatePerson\":\"" + creator + "\"}",
                com.green.bean.DailyMainListNewBean.ResponseDataBean.SalesDailysBean.class);
    }
}
