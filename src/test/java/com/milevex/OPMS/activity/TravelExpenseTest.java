/*
 * Tests the travel-expense screens against canned server replies. The first test loads the claim
 * list, runs the filter screen, feeds its result back, opens one claim, checks the links to the
 * two photo screens and saves edited fields. The second checks that meal and ticket photo screens
 * fetch and save under different InspectionDetailID values. The last two show that photos arriving
 * after the meal screen has closed never reach the shared static Bimp.tempSelectBitmap list, which
 * setUp clears before each test.
 */
package com.milevex.OPMS.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.jalriro.secretary.R;
import com.jalriro.secretary.testing.Robo;
import com.milevex.OPMS.util.Bimp;
import com.milevex.OPMS.util.LoginState;
import com.milevex.OPMS.util.OpmsConstans;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import standin.server.CompanyServer;

/** 发票 — travel expense claims: list and filter, fill in the claim, meal and travel ticket photos. */
@RunWith(RobolectricTestRunner.class)
public class TravelExpenseTest {

    /**
     * A short alias for the base URL, used to build each endpoint key for replies and recorded
     * calls.
     */
    private static final String O = OpmsConstans.URL;
    /**
     * A JSON fragment with the create and finish times, shared by the list and detail replies so
     * both show the same dates.
     */
    private static final String TIMES = "\"CreateTime\":\"/Date(1714521600000)/\",\"FinishTime\":\"/Date(1714694400000)/\"";

    @Before
    public void setUp() {
        CompanyServer.start();
        // tempSelectBitmap is static and outlives each test, so it is emptied here; the last two
        // tests assert it stays empty.
        Bimp.tempSelectBitmap.clear();
        Activity a = Robo.login("10001");
        LoginState.setUSER_UserId(a, "u01");
    }

    @After
    public void tearDown() {
        CompanyServer.shutdown();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Months follow DatePickerDialog's zero-based numbering, so month 4 means May and is sent as
     * "5". Idling afterwards lets the date listener's text or toast appear before the caller
     * asserts.
     */
    private static void pickDate(Activity activity, int field, int year, int month, int day) {
        activity.findViewById(field).performClick();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateDate(year, month, day);
        dialog.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void claimIsFilteredOpenedAndSaved() {
        CompanyServer.answer(O + "MyReimburseList", "{\"resultCode\":\"1\",\"totalCount\":1,\"responseContent\":[{\"ProjectID\":11,"
                + "\"HotelName\":\"格林豪泰南京路店\",\"ReimburseState\":\"0\"," + TIMES + "}]}");
        BillAmountActivity bills = Robolectric.buildActivity(BillAmountActivity.class).setup().get();
        ListView list = bills.findViewById(R.id.billlist);
        Robo.idleUntil(() -> list.getAdapter() != null);
        View row = list.getAdapter().getView(0, null, list);
        // ReimburseState "0" in the list reply is shown as 未提交 in the row's status field.
        assertEquals("未提交", ((TextView) row.findViewById(R.id.task_statue)).getText().toString());
        assertEquals("u01", CompanyServer.lastCall(O + "MyReimburseList").fields.get("userID"));

        bills.findViewById(R.id.righttxt1).performClick();
        Intent filter = shadowOf(bills).getNextStartedActivity();
        ToChoseBillActvity choose = Robolectric.buildActivity(ToChoseBillActvity.class, filter).setup().get();
        ((Spinner) choose.findViewById(R.id.spin_province)).setSelection(1);
        ((EditText) choose.findViewById(R.id.hotelname)).setText("南京路");
        pickDate(choose, R.id.searchByData, 2024, 4, 1);
        // an end before the start is refused
        pickDate(choose, R.id.searchByEndData, 2024, 3, 20);
        assertEquals("开始时间不能晚于结束时间", ShadowToast.getTextOfLatestToast());
        // The refused date is not written into the end field, which stays empty.
        assertEquals("", text(choose, R.id.searchByEndData));
        // Month 4 day 31 becomes May 31, sent as endDate "2024-5-31" in the re-query.
        pickDate(choose, R.id.searchByEndData, 2024, 4, 31);
        choose.findViewById(R.id.commit_btn).performClick();
        assertEquals(OpmsConstans.RESULT_BILL, shadowOf(choose).getResultCode());
        // The filter's result is handed to the list screen by hand, since separately built
        // activities don't pass results to each other.
        shadowOf(bills).receiveResult(filter, OpmsConstans.RESULT_BILL, shadowOf(choose).getResultIntent());
        Robo.idleUntil(() -> "南京路".equals(CompanyServer.lastCall(O + "MyReimburseList").fields.get("hotelName")));
        assertEquals("0", CompanyServer.lastCall(O + "MyReimburseList").fields.get("reimburseState"));
        assertEquals("2024-5-1", CompanyServer.lastCall(O + "MyReimburseList").fields.get("startDate"));
        assertEquals("2024-5-31", CompanyServer.lastCall(O + "MyReimburseList").fields.get("endDate"));

        // The click passes no view; position 0 selects the claim whose ProjectID 11 is later sent
        // as projectID.
        list.performItemClick(null, 0, 0);
        Intent open = shadowOf(bills).getNextStartedActivity();
        assertEquals(BillDetailActivity.class.getName(), open.getComponent().getClassName());
        CompanyServer.answer(O + "GetReimburseByProjectID", "{\"resultCode\":\"1\",\"responseContent\":{\"HotelCode\":\"1201\",\"HotelName\":\"格林豪泰南京路店\","
                + "\"TrueName\":\"王巡店\",\"MealDays\":\"2\",\"TotalFare\":\"300\"," + TIMES + "}}");
        BillDetailActivity detail = Robolectric.buildActivity(BillDetailActivity.class, open).setup().get();
        Robo.idleUntil(() -> text(detail, R.id.hotelcode).equals("1201"));
        assertEquals("11", CompanyServer.lastCall(O + "GetReimburseByProjectID").fields.get("projectID"));
        // The detail screen shows the create and finish times from TIMES as two zero-padded dates
        // joined by three dashes.
        assertEquals("2024-05-01---2024-05-03", text(detail, R.id.xundiandate));

        detail.findViewById(R.id.righttxt2).performClick();
        Intent meal = shadowOf(detail).getNextStartedActivity();
        assertEquals(MealticketActivity.class.getName(), meal.getComponent().getClassName());
        // The meal photo screen receives the hotel code loaded into the detail screen, 1201, as
        // its hotelnum extra.
        assertEquals("1201", meal.getStringExtra("hotelnum"));
        detail.findViewById(R.id.righttxt1).performClick();
        assertEquals(TakeFaPiaoPhotoActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());

        ((EditText) detail.findViewById(R.id.mealdays)).setText("3");
        ((EditText) detail.findViewById(R.id.reimburseremark)).setText("含高铁票");
        CompanyServer.answer(O + "SaveReimburse", "{\"resultCode\":\"1\",\"resultMessage\":\"\"}");
        // The save request takes MealDays and the remark from the edited fields and TotalFare 300
        // as loaded, and the screen closes once it succeeds.
        detail.findViewById(R.id.surebrtn).performClick();
        Robo.idleUntil(detail::isFinishing);
        assertEquals("3", CompanyServer.lastCall(O + "SaveReimburse").fields.get("MealDays"));
        assertEquals("300", CompanyServer.lastCall(O + "SaveReimburse").fields.get("TotalFare"));
        assertEquals("含高铁票", CompanyServer.lastCall(O + "SaveReimburse").fields.get("ReimburseRemark"));
        assertEquals("11", CompanyServer.lastCall(O + "SaveReimburse").fields.get("ProjectID"));
    }

    @Test
    public void mealAndTravelTicketPhotosAreKeptApart() {
        Intent in = new Intent().putExtra("projectId", "11").putExtra("hotelnum", "1201").putExtra("hotelName", "格林豪泰南京路店");
        // The photo URL points at the stub server's base, so the image it names is fetched from
        // that server.
        CompanyServer.answer(O + "GetReimbursePhoto", "{\"resultCode\":\"1\",\"responseContent\":[{\"TaskPhotoID\":5,\"FileName\":\"a.jpg\","
                + "\"PhotoUrl\":\"" + CompanyServer.base() + "img/a.jpg\"}]}");
        CompanyServer.answer(O + "SaveReimbursePhoto", "{\"resultCode\":\"1\"}");
        ActivityController<MealticketActivity> mealScreen = Robolectric.buildActivity(MealticketActivity.class, in).setup();
        MealticketActivity meal = mealScreen.get();
        GridView grid = meal.findViewById(R.id.noScrollgridview1);
        Robo.idleUntil(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 1);
        assertEquals("餐票照片", text(meal, R.id.title));
        // The meal screen asks for photos under InspectionDetailID 111111. The ticket screen below
        // uses 222222, and this split keeps the two kinds of photo apart.
        assertEquals("111111", CompanyServer.lastCall(O + "GetReimbursePhoto").fields.get("InspectionDetailID"));
        assertEquals("11", CompanyServer.lastCall(O + "GetReimbursePhoto").fields.get("projectID"));
        meal.findViewById(R.id.savecar).performClick();
        Robo.idleUntil(meal::isFinishing);
        String images = CompanyServer.lastCall(O + "SaveReimbursePhoto").fields.get("imagelist");
        // The saved image list refers to the loaded photo by its TaskPhotoID, 5, as PhotoID.
        assertTrue(images, images.contains("\"PhotoID\":5"));
        assertEquals("1201", CompanyServer.lastCall(O + "SaveReimbursePhoto").fields.get("hotelcode"));
        // Fully tears the meal screen down before the ticket screen opens with the same intent.
        mealScreen.pause().stop().destroy();

        // An empty photo reply for the ticket screen, so its save has no photos to send.
        CompanyServer.answer(O + "GetReimbursePhoto", "{\"resultCode\":\"1\",\"responseContent\":[]}");
        TakeFaPiaoPhotoActivity ticket = Robolectric.buildActivity(TakeFaPiaoPhotoActivity.class, in).setup().get();
        Robo.idleUntil(() -> "222222".equals(CompanyServer.lastCall(O + "GetReimbursePhoto").fields.get("InspectionDetailID")));
        assertEquals("车票照片", text(ticket, R.id.title));
        ticket.findViewById(R.id.savecar).performClick();
        Robo.idleUntil(ticket::isFinishing);
        assertEquals("222222", CompanyServer.lastCall(O + "SaveReimbursePhoto").fields.get("InspectionDetailID"));
    }

    @Test
    public void aMealPhotoStampedAfterTheScreenClosedIsNotKept() throws Exception {
        Robo.forgetFileProviderRoots();
        // Grants camera and storage permissions so tapping the camera entry starts the capture
        // instead of a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        CompanyServer.answer(O + "GetReimbursePhoto", "{\"resultCode\":\"1\",\"responseContent\":[]}");
        ActivityController<MealticketActivity> mealScreen = Robolectric.buildActivity(MealticketActivity.class,
                new Intent().putExtra("projectId", "11").putExtra("hotelnum", "1201")).setup();
        MealticketActivity meal = mealScreen.get();
        // Waits for the latest dialog to close, so the startup photo fetch is done before the
        // camera is used.
        Robo.idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        meal.findViewById(R.id.take_photo1).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.item_popupwindows_camera).performClick();
        Intent camera = shadowOf(meal).getNextStartedActivityForResult().intent;
        // Puts a 400x300 JPEG at water.jpg in external storage before the camera result is
        // delivered.
        try (FileOutputStream out = new FileOutputStream(new File(Environment.getExternalStorageDirectory(), "water.jpg"))) {
            Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        shadowOf(Looper.getMainLooper()).idle();
        // A null data intent is passed; the test supplies only the file written above.
        shadowOf(meal).receiveResult(camera, Activity.RESULT_OK, null);
        // the stamped photo is waiting for the main thread when back is pressed
        for (int i = 0; i < 500 && shadowOf(Looper.getMainLooper()).isIdle(); i++) {
            Thread.sleep(20);
        }
        // Finishes and destroys the screen while the stamped photo's queued work has not yet run.
        meal.finish();
        mealScreen.pause().stop().destroy();
        // Now runs the queued work after destruction; the list must stay empty, so that work may
        // not add the photo once the screen is gone.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(Bimp.tempSelectBitmap.isEmpty());
    }

    @Test
    public void storedMealPhotosAnsweringAfterTheScreenClosedAreNotKept() {
        CompanyServer.answer(O + "GetReimbursePhoto", "{\"resultCode\":\"1\",\"responseContent\":[{\"TaskPhotoID\":5,\"FileName\":\"a.jpg\"}]}");
        // Only create runs, so the stored-photo request goes out while the screen never resumes.
        ActivityController<MealticketActivity> mealScreen = Robolectric.buildActivity(MealticketActivity.class,
                new Intent().putExtra("projectId", "11")).create();
        // back is pressed before the stored photos answer
        mealScreen.get().finish();
        mealScreen.destroy();
        // Waits until the request has arrived and at least 500 ms have passed, giving its late
        // answer time to be processed after the screen is gone.
        long answered = System.currentTimeMillis() + 500;
        Robo.idleUntil(() -> CompanyServer.lastCall(O + "GetReimbursePhoto") != null && System.currentTimeMillis() > answered);
        assertTrue(Bimp.tempSelectBitmap.isEmpty());
    }
}
