/*
 * Drives one end-to-end pass through the store-manager problem flow under Robolectric. It goes
 * from the menu's problem entry to the logged-in hotel's inspection reports, then into one
 * report's subjects and their minor items, and ends by rectifying an item with a photo and a
 * remark. Each screen is built from the Intent the previous screen started, so the test follows
 * the real navigation chain. Server replies are registered on CompanyServer before the screen that
 * requests them is built, and the recorded request fields are checked afterwards.
 * Bimp.tempSelectBitmap is static state that the photo step adds to.
 */
package com.milevex.OPMS.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.green.common.Constans;
import com.jalriro.secretary.R;
import com.jalriro.secretary.testing.Robo;
import com.milevex.OPMS.picture.ImgFileListActivity;
import com.milevex.OPMS.util.Bimp;
import com.milevex.OPMS.util.OpmsConstans;
import com.milevex.Shopowner.activity.ShopownerActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import standin.server.CompanyServer;

/** 店长工作 ▸ 问题 — reports of my hotel, their problem items, rectify one with a photo. */
@RunWith(RobolectricTestRunner.class)
public class HotelProblemTest {

    /**
     * Each endpoint is OpmsConstans.URL plus a service method name. The same string both registers
     * a canned answer and looks up the recorded call, so it must match exactly what the activity
     * requests.
     */
    private static final String REPORTS = OpmsConstans.URL + "GetHotelHistoryInspectionReportList";
    private static final String REPORT = OpmsConstans.URL + "GetHistoryInspectionReportDetail";
    private static final String ITEMS = OpmsConstans.URL + "GetMinIssueTasks";
    private static final String ITEM = OpmsConstans.URL + "GetQualityRectifiedDetailByInspectionDetailID";
    private static final String SAVE = OpmsConstans.URL + "SaveQualityRectifiedPhotos";

    /**
     * Runs before each test. It starts the fake server and logs in a store manager with hotel code
     * H001, which the report-list request is expected to carry. It also empties the static photo
     * selection, so a photo left over from another test cannot satisfy the rectify check.
     */
    @Before
    public void setUp() {
        CompanyServer.start();
        Robo.login("20001", "张店长", "H001", "店长", "0");
        Bimp.tempSelectBitmap.clear();
    }

    /**
     * Stops the fake server so the next test's setUp starts it afresh.
     */
    @After
    public void tearDown() {
        CompanyServer.shutdown();
    }

    /**
     * Lays out the RecyclerView at an exact 1080-pixel width and at most 1920 pixels high before
     * asking for a holder. Without a layout pass no rows are bound, and
     * findViewHolderForAdapterPosition returns null. It also returns null for positions that do
     * not fit in that height.
     */
    static RecyclerView.ViewHolder holder(RecyclerView rv, int position) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, rv.getMeasuredHeight());
        return rv.findViewHolderForAdapterPosition(position);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void reportsOfMyHotelDownToRectifyingAnItem() throws Exception {
        // Under Robolectric the click only records the started Intent, so the next activity is
        // built by hand from that Intent.
        ShopownerActivity menu = Robolectric.buildActivity(ShopownerActivity.class).setup().get();
        menu.findViewById(R.id.problem_layout).performClick();
        Intent toList = shadowOf(menu).getNextStartedActivity();
        assertEquals(QcProblemActivity.class.getName(), toList.getComponent().getClassName());

        // This answer must be registered before the list screen is built, because its request goes
        // out during setup. The reply holds one report, with ProjectID 501.
        CompanyServer.answer(REPORTS, "{\"resultCode\":\"1\",\"resultMessage\":\"\",\"responseContent\":[{\"ProjectID\":\"501\","
                + "\"HotelCode\":\"H001\",\"HotelName\":\"上海人民广场店\",\"TotalScore\":\"86.5\",\"QualityInspectionTime\":\"2024-05-02\","
                + "\"IusseCounts\":\"3\",\"RectifyCounts\":\"1\"}]}");
        QcProblemActivity list = Robolectric.buildActivity(QcProblemActivity.class, toList).setup().get();
        ListView reports = list.findViewById(R.id.task_list);
        // Loading is asynchronous, so the test idles until the adapter exists and holds exactly
        // the one row.
        Robo.idleUntil(() -> reports.getAdapter() != null && reports.getAdapter().getCount() == 1);
        assertEquals("H001", CompanyServer.lastCall(REPORTS).fields.get("hotelcode"));
        // The row comes straight from the adapter and is not attached to the ListView.
        // performItemClick needs only a view and a position.
        View row = reports.getAdapter().getView(0, null, reports);
        assertEquals("检查时间: 2024-05-02", ((TextView) row.findViewById(R.id.tv_check_time)).getText().toString());
        // Tapping the report must pass its ProjectID on to the report screen as a string extra.
        reports.performItemClick(row, 0, 0);
        Intent toReport = shadowOf(list).getNextStartedActivity();
        assertEquals("501", toReport.getStringExtra("ProjectID"));

        // The report detail and the minor-item list are both answered up front. Subject
        // MaxSubjectID 7 is what the item request later sends as maxTaskId.
        CompanyServer.answer(REPORT, "{\"resultCode\":\"1\",\"resultMessage\":\"\",\"responseContent\":{\"basicInfo\":{"
                + "\"HotelName\":\"上海人民广场店\",\"HotelCode\":\"H001\",\"ReportNo\":\"R-501\",\"UserName\":\"李督导\"},"
                + "\"maxTaskItemsList\":[{\"ProjectID\":\"501\",\"MaxSubjectID\":\"7\",\"MaxSubjectName\":\"客房清洁\","
                + "\"IusseCounts\":\"2\",\"RectifyCounts\":\"0\"}]}}");
        CompanyServer.answer(ITEMS, "{\"resultCode\":\"1\",\"resultMessage\":\"\",\"responseContent\":[{\"maxTaskID\":7,"
                + "\"minTaskList\":[{\"InspectionDetailID\":9001,\"MinSubjectName\":\"床单无污渍\",\"MinSubjectNo\":\"7.1\","
                + "\"InsectScore\":2.0,\"IsRectified\":\"0\"}]}]}");
        QcProblemDetailActivity report = Robolectric.buildActivity(QcProblemDetailActivity.class, toReport).setup().get();
        RecyclerView subjects = report.findViewById(R.id.rv_problem);
        // The header fields are read only after the subject list fills, which shows the detail
        // reply has been applied.
        Robo.idleUntil(() -> subjects.getAdapter().getItemCount() == 1);
        assertEquals("R-501", ((TextView) report.findViewById(R.id.versionnum)).getText().toString());
        assertEquals("李督导", ((TextView) report.findViewById(R.id.qcEmployee)).getText().toString());
        // Clicking a subject sets the title to its name and sends the minor-item request. That
        // request is awaited separately because it completes asynchronously.
        holder(subjects, 0).itemView.performClick();
        assertEquals("客房清洁", ((TextView) report.findViewById(R.id.title)).getText().toString());
        Robo.idleUntil(() -> CompanyServer.lastCall(ITEMS) != null);
        assertEquals("501", CompanyServer.lastCall(ITEMS).fields.get("projectID"));
        assertEquals("7", CompanyServer.lastCall(ITEMS).fields.get("maxTaskId"));
        RecyclerView minItems = report.findViewById(R.id.rv_problem_item_list);
        Robo.idleUntil(() -> minItems.getAdapter().getItemCount() == 1);
        RecyclerView.ViewHolder minRow = holder(minItems, 0);
        assertEquals("项目编号: 7.1", ((TextView) minRow.itemView.findViewById(R.id.tv_project_code)).getText().toString());
        // The check button on an item row opens the item detail. For this user dudao is expected
        // to be false; the default of true makes a missing extra fail the assertion.
        minRow.itemView.findViewById(R.id.tv_check).performClick();
        Intent toItem = shadowOf(report).getNextStartedActivity();
        assertEquals(ProblemItemDetailActivity.class.getName(), toItem.getComponent().getClassName());
        assertFalse(toItem.getBooleanExtra("dudao", true));

        // The reply's TaskPhotoPrefix H001_7.1 is expected inside the saved image list, followed
        // by an underscore.
        CompanyServer.answer(ITEM, "{\"resultCode\":\"1\",\"resultMessage\":\"\",\"responseContent\":{\"InspectionDetailID\":9001,"
                + "\"Standards\":\"床单干净无污渍\",\"InsectWeight\":2.0,\"Remark\":\"\",\"TaskPhotoPrefix\":\"H001_7.1\",\"TaskPhotoList\":[]}}");
        CompanyServer.answer(SAVE, "{\"resultCode\":\"1\",\"resultMessage\":\"保存成功\"}");
        ProblemItemDetailActivity item = Robolectric.buildActivity(ProblemItemDetailActivity.class, toItem).setup().get();
        TextView standard = item.findViewById(R.id.contentView);
        Robo.idleUntil(() -> standard.getText().length() > 0);
        assertEquals("检查标准：床单干净无污渍", standard.getText().toString());
        assertEquals("9001", CompanyServer.lastCall(ITEM).fields.get("InspectionDetailID"));

        // Saving with no photo selected must be refused with a toast and must send nothing to the
        // save endpoint.
        item.findViewById(R.id.rightBtn).performClick();
        assertEquals("整改必须上传对应图片", ShadowToast.getTextOfLatestToast());
        assertNull(CompanyServer.lastCall(SAVE));

        // Writes a real 200 x 150 white JPEG to the cache directory, so the picked path points at
        // an encoded image file. Native graphics mode lets compress produce actual JPEG bytes.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "bed.jpg");
        Bitmap shot = Bitmap.createBitmap(200, 150, Bitmap.Config.ARGB_8888);
        shot.eraseColor(Color.WHITE);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            shot.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The photo button opens a popup, and its album choice starts the image picker for a
        // result.
        item.findViewById(R.id.take_photo).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.item_popupwindows_Photo).performClick();
        ShadowActivity.IntentForResult album = shadowOf(item).getNextStartedActivityForResult();
        assertEquals(ImgFileListActivity.class.getName(), album.intent.getComponent().getClassName());
        // Simulates the picker returning one path under the files key with request code 700. The
        // screen must then hold exactly one selected bitmap.
        Bundle picked = new Bundle();
        ArrayList<String> files = new ArrayList<>();
        files.add(photo.getPath());
        picked.putStringArrayList("files", files);
        shadowOf(item).receiveResult(album.intent, 700, new Intent().putExtras(picked));
        assertEquals(1, Bimp.tempSelectBitmap.size());

        ((TextView) item.findViewById(R.id.remark_et)).setText("已更换床单");
        // With a photo and a remark present, the save goes through and the screen finishes. The
        // test waits for that before reading the recorded request.
        item.findViewById(R.id.rightBtn).performClick();
        Robo.idleUntil(item::isFinishing);
        assertEquals("9001", CompanyServer.lastCall(SAVE).fields.get("minTaskid"));
        assertEquals("已更换床单", CompanyServer.lastCall(SAVE).fields.get("Remark"));
        assertTrue(CompanyServer.lastCall(SAVE).fields.get("imagelist").contains("H001_7.1_"));
    }
}
