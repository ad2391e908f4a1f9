/*
 * Follows the renewal of an agreement from DailySaleActivity's tip through ReturnAlertActivity's
 * list into UpdateSingleStoreActivity, against CompanyServer. setUp logs in and hands the returned
 * activity to RetrofitManager as its context. The AGREEMENT text is used both as the list answer
 * and, parsed with Gson into SalesDailyInfo, as an intent extra for the tests that open the form
 * directly. The tests cover submitting a new term and the list's reload afterwards, the read-only
 * form for a submitted agreement, and how a picked picture is copied into the zip.
 */
package com.green.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.green.common.Constans;
import com.green.network.RetrofitManager;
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
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.zip.ZipFile;

import standin.server.CompanyServer;
import standin.server.RecordedCall;

/**
 * Renewing an expiring agreement, from 到期提醒 (ReturnAlertActivity) to its form
 * (UpdateSingleStoreActivity).
 */
@RunWith(RobolectricTestRunner.class)
public class ReturnAlertTest {

    /**
     * Endpoint keys for CompanyServer.answer and lastCall.
     */
    private static final String EXPIRING = Constans.URL_LC + "SalesDaily/GetAllByWhereForHotel";
    private static final String MODIFY = Constans.URL_LC + "SalesDaily/ModifyAgreement";
    /**
     * Later assertions depend on this record: ID comes back as the id field, Discount as discount,
     * and the single PicUrl entry as picUrl, while IsSubmit "0" leaves the form editable.
     */
    private static final String AGREEMENT = "{\"ID\":\"55\",\"Type\":\"A\",\"Status\":\"1\",\"IsSubmit\":\"0\",\"AgreementName\":\"蓝天科技协议\","
            + "\"AgreementNo\":\"XY-0007\",\"AgreementType\":\"单店协议\",\"HotelCode\":\"H001\",\"StartTime\":\"2023-06-01 09:00\","
            + "\"EndTime\":\"2024-06-01 09:00\",\"Pane\":\"C3\",\"CompanyName\":\"蓝天科技\",\"CompanyPhone\":\"13800138000\","
            + "\"ContactName\":\"李经理\",\"Position\":\"行政\",\"Address\":\"人民大道1号\",\"AgreementSigned\":\"人民大道1号\","
            + "\"Discount\":\"0.85\",\"DiscountType\":\"0\",\"PicUrl\":[\"http://127.0.0.1/a.jpg\"]}";

    @Before
    public void setUp() {
        CompanyServer.start();
        Activity login = Robo.login("10001", "测试员", "H001", "店长", "0");
        // The login activity returned by Robo.login becomes RetrofitManager's context before any
        // screen makes a request.
        RetrofitManager.getInstance().setContext(login);
    }

    @After
    public void tearDown() {
        CompanyServer.shutdown();
    }

    @Test
    public void renewAnExpiringAgreement() {
        DailySaleActivity sale = Robolectric.buildActivity(DailySaleActivity.class).setup().get();
        sale.findViewById(R.id.duartion_tip).performClick();
        Intent alertIntent = shadowOf(sale).getNextStartedActivity();
        assertEquals(ReturnAlertActivity.class.getName(), alertIntent.getComponent().getClassName());

        // Queued before the list activity is built, because it requests the list during setup.
        CompanyServer.answer(EXPIRING, "{\"result\":\"0\",\"ResponseData\":{\"SalesDailyInfo\":[" + AGREEMENT + "]}}");
        ReturnAlertActivity alert = Robolectric.buildActivity(ReturnAlertActivity.class, alertIntent).setup().get();
        RecyclerView list = DailyReviewTest.rows(alert, 1);
        // The hotel code sent is the one given at login.
        assertEquals("H001", CompanyServer.lastCall(EXPIRING).fields.get("hotelCode"));
        assertEquals("到期协议", ((TextView) alert.findViewById(R.id.title)).getText().toString());
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("协议编号: XY-0007", ((TextView) row.findViewById(R.id.tv_code)).getText().toString());
        assertEquals("到期时间: 2024-06-01 09:00", ((TextView) row.findViewById(R.id.tv_out_date)).getText().toString());
        row.performClick();
        Intent formIntent = shadowOf(alert).getNextStartedActivity();
        assertEquals(UpdateSingleStoreActivity.class.getName(), formIntent.getComponent().getClassName());

        UpdateSingleStoreActivity form = Robolectric.buildActivity(UpdateSingleStoreActivity.class, formIntent).setup().get();
        assertEquals("蓝天科技", ((TextView) form.findViewById(R.id.et_company_name)).getText().toString());
        // An agreement opened from the list is editable: the top-right button and the stored-photo
        // layout are both visible.
        assertTrue(((RadioButton) form.findViewById(R.id.percentage)).isChecked());
        assertEquals(View.VISIBLE, form.findViewById(R.id.rightBtn).getVisibility());
        assertEquals(View.VISIBLE, form.findViewById(R.id.netImg_layout).getVisibility());

        // a new term, then 完成 (the stored photo is enough)
        ((TextView) form.findViewById(R.id.begin_time)).setText("2024-06-01 09:00");
        ((TextView) form.findViewById(R.id.end_time)).setText("2025-06-01 09:00");
        // righttxt1 opens a confirmation dialog, and only its positive button sends MODIFY.
        CompanyServer.answer(MODIFY, "{\"result\":\"0\",\"message\":\"提交成功\"}");
        form.findViewById(R.id.righttxt1).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Robo.idleUntil(form::isFinishing);
        RecordedCall sent = CompanyServer.lastCall(MODIFY);
        assertEquals("55", sent.fields.get("id"));
        assertEquals("2025-06-01 09:00", sent.fields.get("endDate"));
        assertEquals("1", sent.fields.get("type"));
        assertEquals("0.85", sent.fields.get("discount"));
        // No new picture was picked, so the stored URL from the record is sent again.
        assertEquals("http://127.0.0.1/a.jpg", sent.fields.get("picUrl"));

        // the list asks again for what still expires
        int before = CompanyServer.calls().size();
        // An empty answer is queued for the refresh; the call count taken just before lets the
        // wait below detect that a new request went out.
        CompanyServer.answer(EXPIRING, "{\"result\":\"0\",\"ResponseData\":{\"SalesDailyInfo\":[]}}");
        // Feeding the form's result code back to the alert is what triggers the reload.
        shadowOf(alert).receiveResult(formIntent, shadowOf(form).getResultCode(), null);
        Robo.idleUntil(() -> CompanyServer.calls().size() > before);
        // The reload asks for pageIndex "0", starting from the first page.
        assertEquals("0", CompanyServer.lastCall(EXPIRING).fields.get("pageIndex"));
    }

    @Test
    public void aSubmittedAgreementOpensReadOnly() {
        // IsSubmit "1" with the same parsed record opens the form in read-only mode.
        Intent intent = new Intent().putExtra("IsSubmit", "1")
                .putExtra("SalesDailyInfo", new com.google.gson.Gson().fromJson(AGREEMENT, com.green.bean.DailyNewBean.SalesDailyInfo.class));
        UpdateSingleStoreActivity form = Robolectric.buildActivity(UpdateSingleStoreActivity.class, intent).setup().get();
        // In read-only mode the top-right button, the picture grid and the company field are all
        // disabled or hidden.
        assertEquals(View.GONE, form.findViewById(R.id.rightBtn).getVisibility());
        assertEquals(View.GONE, form.findViewById(R.id.et_picture).getVisibility());
        assertFalse(form.findViewById(R.id.et_company_name).isEnabled());
    }

    @Test
    public void aPickedPictureKeepsItsFileAndGoesIntoTheZipAsJpg() throws Exception {
        Intent intent = new Intent().putExtra("IsSubmit", "0")
                .putExtra("SalesDailyInfo", new com.google.gson.Gson().fromJson(AGREEMENT, com.green.bean.DailyNewBean.SalesDailyInfo.class));
        // Granted before the form is built, so the add-picture click below leads straight to the
        // picker.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE);
        UpdateSingleStoreActivity form = Robolectric.buildActivity(UpdateSingleStoreActivity.class, intent).setup().get();
        // A real PNG is written into the public DCIM directory to stand for the user's own
        // picture.
        File picked = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "lobby.png");
        picked.getParentFile().mkdirs();
        android.graphics.Bitmap bmp = android.graphics.Bitmap.createBitmap(40, 30, android.graphics.Bitmap.Config.ARGB_8888);
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(picked)) {
            bmp.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        GridView photos = form.findViewById(R.id.et_picture);
        photos.getAdapter().getView(0, null, photos).findViewById(R.id.record_addImg).performClick();
        Intent toPicker = shadowOf(form).getNextStartedActivity();
        shadowOf(form).receiveResult(toPicker, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("select_result", new ArrayList<>(Arrays.asList(picked.getPath()))));
        // The user's own picture stays as it is; only the compressed copy in the zip is named .jpg.
        assertTrue(picked.exists());
        // The original file is left as it is, and no renamed .jpg appears next to it.
        assertFalse(new File(picked.getParentFile(), "lobby.jpg").exists());
        // The zip is written to Pictures/feedback.zip, and its entry keeps the base name with a
        // .jpg extension: lobby.png becomes lobby.jpg.
        try (ZipFile zip = new ZipFile(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "feedback.zip"))) {
            assertNotNull(zip.getEntry("lobby.jpg"));
        }
    }
}
