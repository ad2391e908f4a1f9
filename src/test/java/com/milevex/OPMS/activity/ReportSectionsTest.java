/*
 * Opens each part of the operations report on its own, with the projectID and JsId extras that
 * open() adds, and checks what each screen loads and what it sends or returns. Most tests script
 * CompanyServer replies by URL and then read the fields of the last call. Photo and audio choices
 * pass through the static Bimp.tempSelectBitmap and PickerManager file lists, so setUp empties
 * them along with logging in and setting LoginState. The tests are independent and may run in any
 * order.
 */
package com.milevex.OPMS.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.green.common.Constans;
import com.jalriro.secretary.R;
import com.jalriro.secretary.testing.Robo;
import com.milevex.OPMS.util.Bimp;
import com.milevex.OPMS.util.LoginState;
import com.milevex.OPMS.util.OpmsConstans;
import com.milevex.OPMS.util.PickerManager;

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

/** The sections of the operations report (each opened with the extras QcReportActivity gives it). */
@RunWith(RobolectricTestRunner.class)
public class ReportSectionsTest {

    @Before
    public void setUp() {
        CompanyServer.start();
        // The user id "U30001" set below is the JsId that open() passes and the id that appears in
        // the uploaded audio name.
        Activity a = Robo.login("30001", "李督导", "", "城区督导", "0");
        LoginState.setUserName(a, "30001");
        LoginState.setUSER_UserId(a, "U30001");
        Bimp.tempSelectBitmap.clear();
        // PickerManager is a singleton, so recordings picked in one test would otherwise still be
        // held in the next.
        PickerManager.getInstance().files.clear();
    }

    @After
    public void tearDown() {
        CompanyServer.shutdown();
    }

    /**
     * Every section screen receives project "601" and the user id; single tests add or overwrite
     * extras on top.
     */
    private static Intent open(Class<?> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("projectID", "601").putExtra("JsId", "U30001");
    }

    @Test
    public void sectionTextGoesBackToTheReportUnlessFinished() {
        // State "1" allows editing; the score extra is shown as given.
        Intent in = open(QcReportItemActivity.class).putExtra("kind", "硬件设施").putExtra("score", "85.00")
                .putExtra("content", "").putExtra("state", "1");
        QcReportItemActivity item = Robolectric.buildActivity(QcReportItemActivity.class, in).setup().get();
        assertEquals("85.00", ((TextView) item.findViewById(R.id.score_tv)).getText().toString());
        ((TextView) item.findViewById(R.id.detail_edit)).setText("空调滤网需清洗");
        item.findViewById(R.id.rightBtn).performClick();
        // The save button returns result code 1 with the edited text as "content" for the report
        // to take in.
        assertEquals(1, shadowOf(item).getResultCode());
        assertEquals("空调滤网需清洗", shadowOf(item).getResultIntent().getStringExtra("content"));

        // putExtra changes the same Intent, so this second screen differs only in state "3", which
        // blocks saving with a toast.
        QcReportItemActivity done = Robolectric.buildActivity(QcReportItemActivity.class, in.putExtra("state", "3")).setup().get();
        done.findViewById(R.id.rightBtn).performClick();
        assertEquals("已完成不可以修改", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void rectificationOfASubjectLoadsAndSaves() {
        // The loaded rectification fields fill the form, and the wait below ends once the problems
        // text appears.
        CompanyServer.answer(OpmsConstans.URL + "GetRectificationInfoRevision", "{\"resultCode\":\"1\",\"resultMessage\":\"\","
                + "\"responseContent\":{\"Problems\":\"出租率下降\",\"Reason\":\"周边新店\",\"LiablePerson\":\"张店长\","
                + "\"RectificationTime\":\"2024-06-01 10:00\",\"RemediationAction\":\"加强会员营销\"}}");
        CompanyServer.answer(OpmsConstans.URL + "SaveRectificationInfoRevision", "{\"resultCode\":\"1\",\"resultMessage\":\"\"}");
        // SubjectNo is an int extra; subject 1 sets the screen title and is sent back as "1" when
        // saving.
        CheckDetialActivity check = Robolectric.buildActivity(CheckDetialActivity.class,
                open(CheckDetialActivity.class).putExtra("SubjectNo", 1).putExtra("state", "1")).setup().get();
        TextView problems = check.findViewById(R.id.et_problems);
        Robo.idleUntil(() -> problems.getText().length() > 0);
        assertEquals("OTC经营指标", ((TextView) check.findViewById(R.id.title)).getText().toString());
        problems.setText("出租率下降5%");
        // Saving sends the edited problems text together with the subject number, then finishes
        // once the reply arrives.
        check.findViewById(R.id.rightBtn).performClick();
        Robo.idleUntil(check::isFinishing);
        assertEquals("出租率下降5%", CompanyServer.lastCall(OpmsConstans.URL + "SaveRectificationInfoRevision").fields.get("Problems"));
        assertEquals("1", CompanyServer.lastCall(OpmsConstans.URL + "SaveRectificationInfoRevision").fields.get("SubjectNo"));
    }

    @Test
    public void competitorAnalysisSaves() {
        // Builds three competitor hotel entries, each with one analysis value whose id and value
        // differ by index.
        StringBuilder hotels = new StringBuilder();
        for (int i = 0; i < 3; i++) {
            hotels.append(i == 0 ? "" : ",").append("{\"projectID\":\"601\",\"hotelDesc\":\"酒店").append(i)
                    .append("\",\"analysisDataList\":[{\"id\":\"").append(i).append("\",\"analysisTypeDesc\":\"房价\",\"value\":\"30").append(i).append("\"}]}");
        }
        CompanyServer.answer(OpmsConstans.URL + "GetCompatibleHotelInfo", "{\"resultCode\":\"1\",\"resultMessage\":\"\",\"responseContent\":{"
                + "\"competitor1\":\"如家\",\"competitor2\":\"汉庭\",\"reason\":\"\",\"compatibleHotelInfo\":[" + hotels + "]}}");
        CompanyServer.answer(OpmsConstans.URL + "EditCompatibleHotelInfo", "{\"resultCode\":\"1\",\"resultMessage\":\"保存成功\"}");
        OpponentHotelAnalyseActivity analyse = Robolectric.buildActivity(OpponentHotelAnalyseActivity.class,
                open(OpponentHotelAnalyseActivity.class).putExtra("state", "1")).setup().get();
        TextView first = analyse.findViewById(R.id.et_hotel_name_1);
        Robo.idleUntil(() -> first.getText().length() > 0);
        // The analysis list holds two items for this reply.
        assertEquals(2, ((RecyclerView) analyse.findViewById(R.id.rv_opponent_data)).getAdapter().getItemCount());
        ((TextView) analyse.findViewById(R.id.et_reason)).setText("价格低于竞对");
        analyse.findViewById(R.id.rightBtn).performClick();
        Robo.idleUntil(analyse::isFinishing);
        // The whole analysis is sent as one JSON string holding the typed reason and the
        // competitor names from the load.
        String sent = CompanyServer.lastCall(OpmsConstans.URL + "EditCompatibleHotelInfo").fields.get("hotelInfoJson");
        assertTrue(sent.contains("\"reason\":\"价格低于竞对\""));
        assertTrue(sent.contains("\"competitor2\":\"汉庭\""));
    }

    @Test
    public void audioMemoPicksARecordingAndUploadsIt() throws Exception {
        File dir = new File(Constans.PATH_RECORDING);
        dir.mkdirs();
        File[] left = dir.listFiles();
        // Clears the recordings folder so the file picker lists exactly the one file written next.
        for (int i = 0; left != null && i < left.length; i++) {
            left[i].delete();
        }
        try (FileOutputStream out = new FileOutputStream(new File(dir, "运营录音_20240502_101500.m4a"))) {
            out.write(new byte[2048]);
        }
        CompanyServer.answer(OpmsConstans.URL + "GetReportAudioListbyProjectID", "{\"resultCode\":\"1\",\"resultMessage\":\"\","
                + "\"AudioList\":[{\"ProjectID\":\"601\",\"AudioID\":\"A1\",\"FileName\":\"旧录音.m4a\",\"FileUrl\":\"" + Constans.URL + "audio/1.m4a\"}]}");
        // The file name the upload is expected to send: project id, hotelName extra, a label, user
        // id and a sequence number.
        String name = "601_上海人民广场店_运营巡店记录_U30001_1.m4a";
        CompanyServer.answer(OpmsConstans.URL + "SaveReportAudio", "{\"resultCode\":\"1\",\"resultMessage\":\"\",\"AudioID\":\"A2\",\"FileName\":\"" + name + "\"}");
        RecordDetailActivity record = Robolectric.buildActivity(RecordDetailActivity.class,
                open(RecordDetailActivity.class).putExtra("hotelName", "上海人民广场店")).setup().get();
        RecyclerView files = record.findViewById(R.id.rv_doc_recording);
        Robo.idleUntil(() -> files.getAdapter().getItemCount() == 1);

        record.findViewById(R.id.stv_choose_recording).performClick();
        ShadowActivity.IntentForResult toPicker = shadowOf(record).getNextStartedActivityForResult();
        assertEquals(FilePickerActivity.class.getName(), toPicker.intent.getComponent().getClassName());
        FilePickerActivity picker = Robolectric.buildActivity(FilePickerActivity.class, toPicker.intent).setup().get();
        ListView local = picker.findViewById(R.id.lv_file);
        assertEquals(1, local.getAdapter().getCount());
        local.performItemClick(local.getAdapter().getView(0, null, local), 0, 0);
        // The confirm counter counts the stored recording and the newly picked file together.
        assertEquals("确定(2/3)", ((TextView) picker.findViewById(R.id.tv_confirm)).getText().toString());
        picker.findViewById(R.id.tv_confirm).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        // The result Intent is null; the picked file reaches the record screen through the shared
        // PickerManager list, which now holds 2 items.
        shadowOf(record).receiveResult(toPicker.intent, Activity.RESULT_OK, null);
        assertEquals(2, files.getAdapter().getItemCount());

        record.findViewById(R.id.rightBtn).performClick();
        // Saving uploads only the new file, sending AudioID "0", and writes the returned id "A2"
        // into its PickerManager entry.
        Robo.idleUntil(() -> "A2".equals(PickerManager.getInstance().files.get(1).getAudioID()));
        assertEquals(name, CompanyServer.lastCall(OpmsConstans.URL + "SaveReportAudio").fields.get("FileName"));
        assertEquals("0", CompanyServer.lastCall(OpmsConstans.URL + "SaveReportAudio").fields.get("AudioID"));
        // With every file holding an id, a second save sends nothing and shows the all-saved
        // toast.
        record.findViewById(R.id.rightBtn).performClick();
        assertEquals("均已经保存成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void behaviourAndEarningsComeFromBusinessDataWithAToken() {
        // The token from account/auth has to arrive before the business-data request, which sends
        // it as "token".
        CompanyServer.answer(Constans.URL_LC_MIS_WEB + "account/auth", "{\"code\":\"0\",\"message\":\"\",\"result\":\"tok-1\"}");
        CompanyServer.answer(Constans.URL_LC_BUSINESS + "api/businessdata/cmpData", "{\"code\":0,\"message\":\"\",\"result\":{"
                + "\"bhv\":[[\"会员发展\",\"120\",\"100\",\"20\",\"20%\"]],\"svQlt\":[],\"income1\":[],\"income2\":[]}}");
        Intent in = new Intent(RuntimeEnvironment.getApplication(), QcBehaviorEarningActivity.class).putExtra("hotelcode", "H001")
                .putExtra("StartDateStr", "2024-02-01").putExtra("EndDateStr", "2024-05-01").putExtra("meituan", "4.8");
        QcBehaviorEarningActivity earning = Robolectric.buildActivity(QcBehaviorEarningActivity.class, in).setup().get();
        RecyclerView behaviour = earning.findViewById(R.id.rv_behavior);
        Robo.idleUntil(() -> behaviour.getAdapter() != null);
        // The one behaviour row from the reply gives two adapter items.
        assertEquals(2, behaviour.getAdapter().getItemCount());
        assertEquals("4.8", ((TextView) earning.findViewById(R.id.tv_MeiTuanScore)).getText().toString());
        // The meituan extra is shown as passed, and a score with no extra shows "-".
        assertEquals("-", ((TextView) earning.findViewById(R.id.tv_AliScore)).getText().toString());
        assertEquals("tok-1", CompanyServer.lastCall(Constans.URL_LC_BUSINESS + "api/businessdata/cmpData").fields.get("token"));
        assertEquals("H001", CompanyServer.lastCall(Constans.URL_LC_BUSINESS + "api/businessdata/cmpData").fields.get("hotelcode"));
    }

    @Test
    public void lastVisitProblemsAreListed() {
        CompanyServer.answer(OpmsConstans.URL + "GetHistoryInspectionReportMaxTaskIssue", "{\"resultCode\":\"1\",\"resultMessage\":\"\","
                + "\"responseContent\":{\"maxTaskItemsList\":[{\"ProjectID\":\"590\",\"MaxSubjectID\":\"7\",\"MaxSubjectName\":\"客房清洁\","
                + "\"IusseCounts\":\"2\",\"RectifyCounts\":\"2\"}]}}");
        QcProblemCircleActivity circle = Robolectric.buildActivity(QcProblemCircleActivity.class,
                open(QcProblemCircleActivity.class).putExtra("projectID", "590")).setup().get();
        RecyclerView problems = circle.findViewById(R.id.rv_problem);
        Robo.idleUntil(() -> problems.getAdapter().getItemCount() == 1);
        assertEquals("590", CompanyServer.lastCall(OpmsConstans.URL + "GetHistoryInspectionReportMaxTaskIssue").fields.get("projectID"));
        // The empty-list message is hidden when at least one problem comes back.
        assertEquals(View.GONE, circle.findViewById(R.id.no_Text).getVisibility());
        // Clicking a problem switches the same screen to that subject and titles it with the
        // subject name; the back button returns to the list title instead of finishing.
        HotelProblemTest.holder(problems, 0).itemView.performClick();
        assertEquals("客房清洁", ((TextView) circle.findViewById(R.id.title)).getText().toString());
        circle.findViewById(R.id.leftBtn).performClick();
        assertEquals("上次问题闭环", ((TextView) circle.findViewById(R.id.title)).getText().toString());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void trackingPhotoIsUploadedAndItsIdReturned() throws Exception {
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "owner.jpg");
        Bitmap shot = Bitmap.createBitmap(200, 150, Bitmap.Config.ARGB_8888);
        shot.eraseColor(Color.GRAY);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            shot.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        CompanyServer.answer(OpmsConstans.URL + "AddTrackingManagement", "{\"resultCode\":\"1\",\"resultMessage\":\"\",\"responseContent\":\"77\"}");
        // type is an int extra that is sent as the string "1003"; state 1 allows saving.
        Intent in = open(QcTrackingDetailActivity.class).putExtra("type", 1003).putExtra("typeName", "加盟商合影")
                .putExtra("hotelcode", "H001").putExtra("hotelName", "上海人民广场店").putExtra("state", 1);
        QcTrackingDetailActivity tracking = Robolectric.buildActivity(QcTrackingDetailActivity.class, in).setup().get();
        tracking.findViewById(R.id.take_photo).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.item_popupwindows_Photo).performClick();
        ShadowActivity.IntentForResult album = shadowOf(tracking).getNextStartedActivityForResult();
        Bundle picked = new Bundle();
        ArrayList<String> list = new ArrayList<>();
        list.add(photo.getPath());
        picked.putStringArrayList("files", list);
        // Returns the picked path as the "files" list with result code 700, as the album picker
        // does.
        shadowOf(tracking).receiveResult(album.intent, 700, new Intent().putExtras(picked));
        ((TextView) tracking.findViewById(R.id.remark_et)).setText("与业主合影");
        tracking.findViewById(R.id.rightBtn).performClick();
        Robo.idleUntil(tracking::isFinishing);
        assertEquals("1003", CompanyServer.lastCall(OpmsConstans.URL + "AddTrackingManagement").fields.get("type"));
        assertEquals("与业主合影", CompanyServer.lastCall(OpmsConstans.URL + "AddTrackingManagement").fields.get("Remark"));
        // Result code 1 with the new record's id from responseContent, passed back as trackID.
        assertEquals(1, shadowOf(tracking).getResultCode());
        assertEquals("77", shadowOf(tracking).getResultIntent().getStringExtra("trackID"));
    }

    @Test
    public void rectificationReportIsLaidOverTheReport() {
        // Reuses HotelVisitTest's report reply but with LastQPMSProjectID 480, so the report has
        // an earlier project whose rectification report can be fetched.
        CompanyServer.answer(HotelVisitTest.BUILD, HotelVisitTest.REPORT.replace("\"LastQPMSProjectID\":0", "\"LastQPMSProjectID\":480"));
        // With no problems from the last visit, the no-problem text is shown.
        CompanyServer.answer(HotelVisitTest.LAST_ISSUES, "{\"resultCode\":\"1\",\"resultMessage\":\"\",\"responseContent\":{\"maxTaskItemsList\":[]}}");
        CompanyServer.answer(OpmsConstans.URL + "GetQualityRectificationReport", "{\"resultCode\":\"1\",\"resultMessage\":\"\","
                + "\"responseContent\":{\"ProjectID\":480,\"HardWareReport\":\"更换门锁\",\"CleanReport\":\"\",\"ServiceReport\":\"\","
                + "\"BasicManageReport\":\"\",\"RoomItemsReport\":\"\"}}");
        QcReportActivity report = Robolectric.buildActivity(QcReportActivity.class, open(QcReportActivity.class)).setup().get();
        TextView hotel = report.findViewById(R.id.qchotelname);
        Robo.idleUntil(() -> hotel.getText().length() > 0 && report.findViewById(R.id.tv_no_problem).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, report.findViewById(R.id.tv_no_problem).getVisibility());
        report.findViewById(R.id.stv_qpms_report).performClick();
        // tv_hardware can be absent until the rectification view is shown, so the wait checks for
        // null before reading its text.
        Robo.idleUntil(() -> report.findViewById(R.id.tv_hardware) != null
                && ((TextView) report.findViewById(R.id.tv_hardware)).getText().length() > 0);
        assertEquals("更换门锁", ((TextView) report.findViewById(R.id.tv_hardware)).getText().toString());
        // The rectification report is requested with the report's LastQPMSProjectID as
        // QPMSProjectID.
        assertEquals("480", CompanyServer.lastCall(OpmsConstans.URL + "GetQualityRectificationReport").fields.get("QPMSProjectID"));
        assertEquals("整改报告", ((TextView) report.findViewById(R.id.title)).getText().toString());
        // Back closes the overlay and restores the report title instead of finishing the activity.
        report.findViewById(R.id.leftBtn).performClick();
        assertEquals("运营报告生成", ((TextView) report.findViewById(R.id.title)).getText().toString());
    }
}
