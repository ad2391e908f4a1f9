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
 * Job 36: today's sales daily report, from 酒店销售 (DailySaleActivity) through 新增 (DailyAddNewActivity),
 * an entry form with photos, and the submission of the day.
 */
@RunWith(RobolectricTestRunner.class)
public class DailyReportTest {

    private static final String TODAY = Constans.URL_LC + "SalesDaily/GetSalesDailyAllToday";
    private static final String ADD_VISIT = Constans.URL_LC + "SalesDaily/AddReturnVisit";
    private static final String SUBMIT_DAY = Constans.URL_LC + "SalesDaily/SubmitTodaySalesDailyInfo";

    @Before
    public void setUp() {
        CompanyServer.start();
        Activity login = Robo.login("10001", "测试员", "H001", "店长", "0");
        RetrofitManager.getInstance().setContext(login);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    @After
    public void tearDown() {
        CompanyServer.shutdown();
    }

    private static <T extends Activity> T start(Class<T> c, Intent intent) {
        return Robolectric.buildActivity(c, intent).setup().get();
    }

    private static void clickOk() {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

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
        CompanyServer.answer(TODAY, "{\"result\":\"0\",\"ResponseData\":{\"IsSubmit\":\"0\",\"SalesDailyInfo\":[]}}");
        DailySaleActivity sale = start(DailySaleActivity.class, new Intent());
        sale.findViewById(R.id.dailysale_add).performClick();
        Intent next = shadowOf(sale).getNextStartedActivity();
        assertEquals(DailyAddNewActivity.class.getName(), next.getComponent().getClassName());

        DailyAddNewActivity today = start(DailyAddNewActivity.class, next);
        Robo.idleUntil(() -> CompanyServer.lastCall(TODAY) != null);
        assertEquals("10001", CompanyServer.lastCall(TODAY).fields.get("userId"));
        MyGridView grid = today.findViewById(R.id.gridview);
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
        assertNull(CompanyServer.lastCall(ADD_VISIT));

        ((TextView) form.findViewById(R.id.visit_content)).setText("回访了三家协议公司");
        assertEquals("9/300", ((TextView) form.findViewById(R.id.content_characters_count)).getText().toString());
        // photos: the add tile opens the picker, limited to three
        SourcePanel panel = form.findViewById(R.id.et_picture);
        panel.getAdapter().getView(0, null, panel).findViewById(R.id.record_addImg).performClick();
        Intent picker = shadowOf(form).getNextStartedActivityForResult().intent;
        assertEquals(PhotoPickerActivity.class.getName(), picker.getComponent().getClassName());
        assertEquals(3, picker.getIntExtra(PhotoPickerActivity.EXTRA_MAX_TOTAL, 0));
        ArrayList<String> picked = new ArrayList<>();
        picked.add(photo("a.png"));
        picked.add(photo("b.png"));
        shadowOf(form).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", picked));
        assertEquals(3, panel.getAdapter().getCount());
        File zip = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "feedback.zip");
        try (ZipFile z = new ZipFile(zip)) {
            assertEquals(2, z.size());
        }

        CompanyServer.answer(ADD_VISIT, "{\"result\":\"0\",\"message\":\"提交成功\"}");
        form.findViewById(R.id.righttxt1).performClick();
        clickOk();
        Robo.idleUntil(form::isFinishing);
        RecordedCall sent = CompanyServer.lastCall(ADD_VISIT);
        assertEquals("回访了三家协议公司", sent.fields.get("returnVisitContent"));
        assertEquals("B2", sent.fields.get("pane"));
        assertEquals("1", sent.fields.get("type"));
        assertEquals("H001", sent.fields.get("hotelCode"));
        assertTrue(sent.body.contains("filename=\"feedback.zip\""));
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());

        // back on today's list: it reloads and shows the new entry, then the day is submitted
        CompanyServer.answer(TODAY, "{\"result\":\"0\",\"ResponseData\":{\"IsSubmit\":\"0\",\"SalesDailyInfo\":[{\"ID\":\"71\",\"Type\":\"D\",\"Status\":\"2\",\"StartTime\":\"2024-05-06 09:00\",\"EndTime\":\"2024-05-06 10:00\"}]}}");
        shadowOf(today).receiveResult(formIntent, Activity.RESULT_OK, null);
        ListView list = today.findViewById(R.id.daily_listview);
        Robo.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("电话回访", ((TextView) row.findViewById(R.id.dailyitem_objective)).getText().toString());
        assertEquals("已完成", ((TextView) row.findViewById(R.id.daily_auditing)).getText().toString());

        CompanyServer.answer(SUBMIT_DAY, "{\"result\":\"0\",\"message\":\"提交成功\"}");
        today.findViewById(R.id.rightBtn).performClick();
        clickOk();
        Robo.idleUntil(() -> today.findViewById(R.id.rightBtn).getVisibility() == View.GONE);
        assertEquals("10001", CompanyServer.lastCall(SUBMIT_DAY).fields.get("userId"));
        // after submission only 协议维护 (tile 1) still opens
        while (shadowOf(today).getNextStartedActivity() != null) {
            // forget the screens started so far
        }
        grid.performItemClick(null, 0, 0);
        assertEquals("今日日报已提交!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(today).getNextStartedActivity());
    }
}
