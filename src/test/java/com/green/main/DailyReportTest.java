/*
 * Exercises the sales daily report screens under Robolectric, answering each endpoint from
 * CompanyServer and checking both the screens and the form fields recorded for each call. setUp
 * logs in a shop manager, hands the login activity to RetrofitManager and grants read access to
 * external storage for the photo step. The first test follows one entry from the sales home
 * through today's list and the visit form, where photos are zipped and uploaded. It then submits
 * the day and checks that a tile no longer opens. The other tests renew an agreement through the
 * maintenance tile and show that an unfinished entry blocks submission and opens in its edit form.
 */
package com.green.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.foamtrace.photopicker.PhotoPickerActivity;
import com.green.common.Constans;
import com.green.network.RetrofitManager;
import com.green.widget.MyGridView;
import com.green.widget.SourcePanel;
import com.jalriro.secretary.R;
import com.jalriro.secretary.testing.Robo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.zip.ZipFile;

import standin.server.CompanyServer;
import standin.server.RecordedCall;

/**
 * Today's sales daily report, from 酒店销售 (DailySaleActivity) through 新增 (DailyAddNewActivity),
 * an entry form with photos, and the submission of the day.
 */
@RunWith(RobolectricTestRunner.class)
public class DailyReportTest {

    /**
     * TODAY is answered more than once in a test; the later answer is what the next load receives,
     * which is how the list is made to change after an entry is added.
     */
    private static final String TODAY = Constans.URL_LC + "SalesDaily/GetSalesDailyAllToday";
    private static final String ADD_VISIT = Constans.URL_LC + "SalesDaily/AddReturnVisit";
    private static final String SUBMIT_DAY = Constans.URL_LC + "SalesDaily/SubmitTodaySalesDailyInfo";

    @Before
    public void setUp() {
        CompanyServer.start();
        Activity login = Robo.login("10001", "测试员", "H001", "店长", "0");
        // RetrofitManager is given the login activity as its context before any screen makes a
        // request.
        RetrofitManager.getInstance().setContext(login);
        // Read access to external storage is granted up front for the photo step, which reads
        // picked files and writes a zip under the public Pictures directory.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    @After
    public void tearDown() {
        CompanyServer.shutdown();
    }

    /**
     * Creates, starts and resumes an activity with the given intent and returns it; passing a new
     * Intent() opens a screen with no extras.
     */
    private static <T extends Activity> T start(Class<T> c, Intent intent) {
        return Robolectric.buildActivity(c, intent).setup().get();
    }

    /**
     * Presses the positive button of the most recent dialog, which must be an AlertDialog or the
     * cast fails; the submit flows confirm through it.
     */
    private static void clickOk() {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    /**
     * Writes a 40 by 30 PNG into the app cache and returns its absolute path, so the picker result
     * holds real image files that the form can read and zip.
     */
    private static String photo(String name) throws Exception {
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Bitmap bmp = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(f)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f.getAbsolutePath();
    }

    @Test
    public void writeAnEntryWithPhotosAndSubmitTheDay() throws Exception {
        // An empty, unsubmitted day, so the tiles open their screens and the list starts with no
        // rows.
        CompanyServer.answer(TODAY, "{\"result\":\"0\",\"ResponseData\":{\"IsSubmit\":\"0\",\"SalesDailyInfo\":[]}}");
        DailySaleActivity sale = start(DailySaleActivity.class, new Intent());
        sale.findViewById(R.id.dailysale_add).performClick();
        Intent next = shadowOf(sale).getNextStartedActivity();
        assertEquals(DailyAddNewActivity.class.getName(), next.getComponent().getClassName());

        DailyAddNewActivity today = start(DailyAddNewActivity.class, next);
        // Today's list queries TODAY on start; waiting for the recorded call makes sure the user
        // id check reads a finished request.
        Robo.idleUntil(() -> CompanyServer.lastCall(TODAY) != null);
        assertEquals("10001", CompanyServer.lastCall(TODAY).fields.get("userId"));
        MyGridView grid = today.findViewById(R.id.gridview);
        // Tile 2 opens the return visit form; position and id are both passed as 2.
        grid.performItemClick(null, 2, 2);
        Intent formIntent = shadowOf(today).getNextStartedActivity();
        assertEquals(ReturnVisitActivity.class.getName(), formIntent.getComponent().getClassName());

        ReturnVisitActivity form = start(ReturnVisitActivity.class, formIntent);
        ((TextView) form.findViewById(R.id.begin_time)).setText("2024-05-06 09:00");
        ((TextView) form.findViewById(R.id.end_time)).setText("2024-05-06 10:00");
        ((TextView) form.findViewById(R.id.tv_pane)).setText("B2");
        ((TextView) form.findViewById(R.id.visit_result)).setText("下月续签");
        // an empty visit content is refused before anything is sent
        form.findViewById(R.id.righttxt1).performClick();
        assertEquals("请输入回访内容！", ShadowToast.getTextOfLatestToast());
        // A null lastCall shows that no ADD_VISIT request was made at all, not merely that one
        // failed.
        assertNull(CompanyServer.lastCall(ADD_VISIT));

        ((TextView) form.findViewById(R.id.visit_content)).setText("回访了三家协议公司");
        // The counter shows the typed length against a limit of 300; the content has 9 characters,
        // giving 9/300.
        assertEquals("9/300", ((TextView) form.findViewById(R.id.content_characters_count)).getText().toString());
        // photos: the add tile opens the picker, limited to three
        SourcePanel panel = form.findViewById(R.id.et_picture);
        // With no photos yet, position 0 of the panel is the add tile, and its record_addImg view
        // starts the picker for a result.
        panel.getAdapter().getView(0, null, panel).findViewById(R.id.record_addImg).performClick();
        Intent picker = shadowOf(form).getNextStartedActivityForResult().intent;
        assertEquals(PhotoPickerActivity.class.getName(), picker.getComponent().getClassName());
        // The picker is asked for at most three photos in total.
        assertEquals(3, picker.getIntExtra(PhotoPickerActivity.EXTRA_MAX_TOTAL, 0));
        ArrayList<String> picked = new ArrayList<>();
        picked.add(photo("a.png"));
        picked.add(photo("b.png"));
        // The picker's reply carries the two file paths under select_result.
        shadowOf(form).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", picked));
        // The two photos and the add tile account for three items in the panel.
        assertEquals(3, panel.getAdapter().getCount());
        // The picked photos are packed into feedback.zip in the public Pictures directory; two
        // entries means each picked photo was added once.
        File zip = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "feedback.zip");
        try (ZipFile z = new ZipFile(zip)) {
            assertEquals(2, z.size());
        }

        CompanyServer.answer(ADD_VISIT, "{\"result\":\"0\",\"message\":\"提交成功\"}");
        form.findViewById(R.id.righttxt1).performClick();
        // Sending is confirmed in a dialog, and only after that does the form submit and finish.
        clickOk();
        Robo.idleUntil(form::isFinishing);
        RecordedCall sent = CompanyServer.lastCall(ADD_VISIT);
        assertEquals("回访了三家协议公司", sent.fields.get("returnVisitContent"));
        assertEquals("B2", sent.fields.get("pane"));
        assertEquals("1", sent.fields.get("type"));
        assertEquals("H001", sent.fields.get("hotelCode"));
        // The request is multipart: the typed fields arrive as form fields and the zip as a file
        // part named feedback.zip.
        assertTrue(sent.body.contains("filename=\"feedback.zip\""));
        // RESULT_OK is what today's list receives below when it reloads.
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());

        // back on today's list: it reloads and shows the new entry, then the day is submitted
        CompanyServer.answer(TODAY, "{\"result\":\"0\",\"ResponseData\":{\"IsSubmit\":\"0\",\"SalesDailyInfo\":[{\"ID\":\"71\",\"Type\":\"D\",\"Status\":\"2\",\"StartTime\":\"2024-05-06 09:00\",\"EndTime\":\"2024-05-06 10:00\"}]}}");
        // Handing RESULT_OK back to today's list makes it request TODAY again, now getting the
        // one-entry reply.
        shadowOf(today).receiveResult(formIntent, Activity.RESULT_OK, null);
        ListView list = today.findViewById(R.id.daily_listview);
        Robo.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("电话回访", ((TextView) row.findViewById(R.id.dailyitem_objective)).getText().toString());
        assertEquals("已完成", ((TextView) row.findViewById(R.id.daily_auditing)).getText().toString());

        CompanyServer.answer(SUBMIT_DAY, "{\"result\":\"0\",\"message\":\"提交成功\"}");
        today.findViewById(R.id.rightBtn).performClick();
        clickOk();
        // The submit button is hidden once the SUBMIT_DAY reply is handled, so its visibility
        // serves as the completion signal.
        Robo.idleUntil(() -> today.findViewById(R.id.rightBtn).getVisibility() == View.GONE);
        assertEquals("10001", CompanyServer.lastCall(SUBMIT_DAY).fields.get("userId"));
        // after submission only 协议维护 (tile 1) still opens
        while (shadowOf(today).getNextStartedActivity() != null) {
            // forget the screens started so far
        }
        // Tile 0 is refused with a toast once the day is submitted.
        grid.performItemClick(null, 0, 0);
        assertEquals("今日日报已提交!", ShadowToast.getTextOfLatestToast());
        // Draining the started screens first means this null comes from tile 0's click and not
        // from a screen started earlier.
        assertNull(shadowOf(today).getNextStartedActivity());
    }

    @Test
    public void renewAnAgreementFromTheMaintenanceTile() {
        // One entry of type F with status 2, so the list has a row and the day is not yet
        // submitted.
        CompanyServer.answer(TODAY, "{\"result\":\"0\",\"ResponseData\":{\"IsSubmit\":\"0\",\"SalesDailyInfo\":[{\"ID\":\"70\",\"Type\":\"F\",\"Status\":\"2\"}]}}");
        DailyAddNewActivity today = start(DailyAddNewActivity.class, new Intent());
        ListView entries = today.findViewById(R.id.daily_listview);
        Robo.idleUntil(() -> entries.getAdapter() != null);
        ((MyGridView) today.findViewById(R.id.gridview)).performItemClick(null, 1, 1);
        Intent checkIntent = shadowOf(today).getNextStartedActivity();
        assertEquals(ProtocolUnionCheckActivity.class.getName(), checkIntent.getComponent().getClassName());
        // The IsSubmit flag from TODAY, here 0, is passed to the check screen as a string extra.
        assertEquals("0", checkIntent.getStringExtra("IsSubmit"));
        // The maintenance tile's adapter item is its icon resource id.
        assertEquals(R.drawable.icon_protocol, ((MyGridView) today.findViewById(R.id.gridview)).getAdapter().getItem(1));

        String agreements = Constans.URL_LC + "SalesDaily/GetAgreementInfo";
        CompanyServer.answer(agreements, "{\"result\":\"0\",\"ResponseData\":{\"Agreenments\":[{\"ID\":\"A12\",\"AgreementName\":\"蓝天科技协议\","
                + "\"AgreementNo\":\"XY-0012\",\"AgreementType\":\"单店协议\",\"StartTime\":\"2023-06-01\",\"EndTime\":\"2024-06-01\"}]}}");
        ProtocolUnionCheckActivity check = start(ProtocolUnionCheckActivity.class, checkIntent);
        // Reuses DailyReviewTest.rows because this screen builds the same refresh list; it waits
        // for one agreement row and lays the list out so the row's view holder exists.
        View row = DailyReviewTest.rows(check, 1).findViewHolderForAdapterPosition(0).itemView;
        assertEquals("10001", CompanyServer.lastCall(agreements).fields.get("userId"));
        assertEquals("XY-0012", ((TextView) row.findViewById(R.id.no)).getText().toString());
        // Clicking the agreement row opens its detail screen.
        row.performClick();
        Intent detailIntent = shadowOf(check).getNextStartedActivity();
        assertEquals(ProtocolUnionDetailActivity.class.getName(), detailIntent.getComponent().getClassName());

        CompanyServer.answer(Constans.URL_LC + "SalesDaily/GetAgreementDetail", "{\"result\":\"0\",\"ResponseData\":{\"ID\":\"A12\",\"StartTime\":\"2023-06-01 09:00\","
                + "\"EndTime\":\"2024-06-01 09:00\",\"Pane\":\"C3\",\"HotelCode\":\"H001\",\"AgreementName\":\"蓝天科技协议\",\"CompanyName\":\"蓝天科技\","
                + "\"CompanyPhone\":\"13800138000\",\"ContactName\":\"李经理\",\"Position\":\"行政\",\"Address\":\"人民大道1号\",\"Discount\":\"0.85\","
                + "\"DiscountType\":\"0\",\"PicUrl\":[\"http://127.0.0.1/a.jpg\"]}}");
        ProtocolUnionDetailActivity detail = start(ProtocolUnionDetailActivity.class, detailIntent);
        TextView signed = detail.findViewById(R.id.et_signed_address);
        // The detail screen fills its fields from the GetAgreementDetail reply; a non-empty
        // signed-address field marks that load as done.
        Robo.idleUntil(() -> signed.length() > 0);
        // Title and right button are checked only after the load, so they reflect the screen as
        // reached from the maintenance tile.
        assertEquals("协议维护", ((TextView) detail.findViewById(R.id.title)).getText().toString());
        assertEquals("上海市黄浦区人民大道200号", signed.getText().toString());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.rightBtn).getVisibility());

        String renew = Constans.URL_LC + "SalesDaily/AgreementRenew";
        CompanyServer.answer(renew, "{\"result\":\"0\",\"message\":\"续签成功\"}");
        ((TextView) detail.findViewById(R.id.begin_time)).setText("2024-06-01 09:00");
        ((TextView) detail.findViewById(R.id.end_time)).setText("2025-06-01 09:00");
        // The new period is typed into the time fields and sent from righttxt1 after confirmation;
        // the request carries the agreement's id and number from the detail plus the new end time
        // and type 1.
        detail.findViewById(R.id.righttxt1).performClick();
        clickOk();
        Robo.idleUntil(detail::isFinishing);
        RecordedCall sent = CompanyServer.lastCall(renew);
        assertEquals("A12", sent.fields.get("id"));
        assertEquals("XY-0012", sent.fields.get("agreementNo"));
        assertEquals("2025-06-01 09:00", sent.fields.get("endTime"));
        assertEquals("1", sent.fields.get("type"));
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
    }

    @Test
    public void anUnfinishedEntryBlocksTheDayAndOpensInItsEditForm() {
        // One entry with status 1, which the list treats as not yet submitted.
        CompanyServer.answer(TODAY, "{\"result\":\"0\",\"ResponseData\":{\"IsSubmit\":\"0\",\"SalesDailyInfo\":[{\"ID\":\"72\",\"Type\":\"F\","
                + "\"Status\":\"1\",\"StartTime\":\"2024-05-06 14:00\",\"EndTime\":\"2024-05-06 15:00\",\"Pane\":\"A1\",\"MeetingSummary\":\"周会\"}]}}");
        DailyAddNewActivity today = start(DailyAddNewActivity.class, new Intent());
        ListView entries = today.findViewById(R.id.daily_listview);
        Robo.idleUntil(() -> entries.getAdapter() != null && entries.getAdapter().getCount() == 1);
        // With an unfinished entry, submitting the day is refused with a toast and SUBMIT_DAY is
        // never called.
        today.findViewById(R.id.rightBtn).performClick();
        assertEquals("您还有工作内容未提交，请先提交！", ShadowToast.getTextOfLatestToast());
        assertNull(CompanyServer.lastCall(SUBMIT_DAY));

        // The click needs a real row view; this type F entry with status 1 opens
        // UpdateMettingRecordActivity.
        entries.performItemClick(entries.getAdapter().getView(0, null, entries), 0, 0);
        Intent edit = shadowOf(today).getNextStartedActivity();
        assertEquals(UpdateMettingRecordActivity.class.getName(), edit.getComponent().getClassName());
        UpdateMettingRecordActivity form = start(UpdateMettingRecordActivity.class, edit);
        // The edit form shows its right button and the stored pane A1.
        assertEquals(View.VISIBLE, form.findViewById(R.id.rightBtn).getVisibility());
        assertEquals("A1", ((TextView) form.findViewById(R.id.tv_pane)).getText().toString());
    }
}
