/*
 * Walks the meeting sign-in screens against CompanyServer replies under FranchiseeService: meeting
 * list, sign-ins, scanning or typing an attendee number, the new-attendee form with hotel match
 * and photo, the known-attendee confirm screen, and the signed and unsigned lists. Each test
 * builds the next activity from the Intent the previous one started, so values travel through the
 * same extras the screens pass. scan feeds a generated QR bitmap to
 * ScanSigninActivity.decodeFrame, which asks GetSignDetail about the code, and the reply picks the
 * next screen: an empty Name leads to FranchiseeCompanyActivity, a filled one to
 * FranchiseeCompanyDetailsActivity. setUp logs in and seeds the hotel areas; tearDown shuts the
 * server down.
 */
package com.green.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.green.bean.HotelAreaListBean;
import com.green.common.Constans;
import com.jalriro.secretary.R;
import com.jalriro.secretary.testing.Robo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import javax.imageio.ImageIO;

import standin.server.CompanyServer;
import standin.server.RecordedCall;

/** 会议签到 — meetings, their sign-ins, scanning an attendee, signing with a photo, the sign-in lists. */
@RunWith(RobolectricTestRunner.class)
public class MeetingCheckInTest {

    /**
     * Every endpoint here shares this prefix; the tests append the method name.
     */
    private static final String FS = Constans.URL_LC + "FranchiseeService/";

    @Before
    public void setUp() {
        CompanyServer.start();
        Robo.login("10001", "李会务", "H001", "加盟商", "1");
        // Seeds two areas so a later wait can tell the GetHotelArea reply has been applied once
        // 浙江, which appears only in that reply, shows up.
        HotelAreaListBean.setHotelAreas(Arrays.asList("上海", "江苏"));
    }

    @After
    public void tearDown() {
        CompanyServer.shutdown();
    }

    /**
     * Encodes text as a 200x200 QR code and copies the BitMatrix into ARGB pixels row by row:
     * pixel i sits at column i % 200 and row i / 200, so i = 201 reads m.get(1, 1); set modules
     * become black, the rest white.
     */
    private static Bitmap qr(String text) throws Exception {
        BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200);
        int[] px = new int[200 * 200];
        for (int i = 0; i < px.length; i++) {
            px[i] = m.get(i % 200, i / 200) ? Color.BLACK : Color.WHITE;
        }
        return Bitmap.createBitmap(px, 200, 200, Bitmap.Config.ARGB_8888);
    }

    private static String text(View v) {
        return ((TextView) v).getText().toString();
    }

    /**
     * Returns the content of the latest PopupWindow shown anywhere in the application, so callers
     * must read it right after the action that shows the popup they want.
     */
    private static View popup(Activity a) {
        PopupWindow w = shadowOf(a.getApplication()).getLatestPopupWindow();
        return w.getContentView();
    }

    /**
     * Registers the GetSignDetail reply first, since decoding sends that request; waits with peek
     * so the started Intent is still there to return, then checks the decoded text went out as
     * attendeeNo.
     */
    private static Intent scan(Intent toScan, String code, String signDetail) throws Exception {
        CompanyServer.answer(FS + "GetSignDetail", signDetail);
        ScanSigninActivity scan = Robolectric.buildActivity(ScanSigninActivity.class, toScan).setup().get();
        scan.decodeFrame(qr(code));
        Robo.idleUntil(() -> shadowOf(scan).peekNextStartedActivity() != null);
        assertEquals(code, CompanyServer.lastCall(FS + "GetSignDetail").fields.get("attendeeNo"));
        return shadowOf(scan).getNextStartedActivity();
    }

    /**
     * The extras a sign-in row passes to the scanner, with canRefresh false; tests that start at
     * the scanner use these instead of tapping through the lists.
     */
    private static Intent scanIntent() {
        return new Intent().putExtra("ID", "A1").putExtra("Remark", "大会").putExtra("SignType", "报到")
                .putExtra("SignTitle", "2024加盟商大会").putExtra("fid", "F1").putExtra("canRefresh", false);
    }

    @Test
    public void meetingsThenSignInsThenScanAndSerialNumberOpenTheForm() throws Exception {
        // All three replies are registered before the first screen is built, since each screen
        // sends its request on setup.
        CompanyServer.answer(FS + "GetMeetingList", "{\"result\":\"0\",\"message\":\"\",\"ResponseData\":{\"Meetings\":["
                + "{\"Id\":\"M1\",\"Title\":\"2024加盟商大会\"}]}}");
        CompanyServer.answer(FS + "GetHotelArea", "{\"result\":\"0\",\"message\":\"\",\"ResponseData\":{\"HotelAreas\":["
                + "{\"Area\":\"31\",\"AreaName\":\"上海\"},{\"Area\":\"32\",\"AreaName\":\"浙江\"}]}}");
        CompanyServer.answer(FS + "GetSignList", "{\"result\":\"0\",\"message\":\"\",\"ResponseData\":{\"Infos\":["
                + "{\"Title\":\"2024加盟商大会\",\"Type\":\"报到\",\"Remark\":\"大会\",\"ID\":\"A1\",\"StartTime\":\"05-01 08:00\","
                + "\"EndTime\":\"05-01 18:00\",\"Fid\":\"F1\"}]}}");

        MeetingListActivity meetings = Robolectric.buildActivity(MeetingListActivity.class).setup().get();
        RecyclerView rows = ReviewReplyTest.rows(meetings.findViewById(R.id.fl), 0);
        // The meeting list request carries the logged-in user id from setUp.
        assertEquals("10001", CompanyServer.lastCall(FS + "GetMeetingList").fields.get("userId"));
        // Waits until the area reply reaches HotelAreaListBean before tapping the meeting.
        Robo.idleUntil(() -> HotelAreaListBean.getHotelAreas().contains("浙江"));
        rows.getChildAt(0).performClick();
        Intent toSignIns = shadowOf(meetings).getNextStartedActivity();
        assertEquals("M1", toSignIns.getStringExtra("MeetingID"));

        SignInActivity signIns = Robolectric.buildActivity(SignInActivity.class, toSignIns).setup().get();
        RecyclerView list = ReviewReplyTest.rows(signIns.findViewById(R.id.fl), 0);
        // The sign-in list is requested with the meeting's id sent as fid.
        assertEquals("M1", CompanyServer.lastCall(FS + "GetSignList").fields.get("fid"));
        View row = list.getChildAt(0);
        // The time cell joins StartTime and EndTime with 至.
        assertEquals("05-01 08:00至05-01 18:00", text(row.findViewById(R.id.time)));
        // Tapping the row body opens the detail lists, while scan_btn inside the same row opens
        // the scanner with the sign-in's ID.
        row.performClick();
        Intent toDetail = shadowOf(signIns).getNextStartedActivity();
        assertEquals(SignInDetailActivity.class.getName(), toDetail.getComponent().getClassName());
        assertEquals("F1", toDetail.getStringExtra("FID"));
        row.findViewById(R.id.scan_btn).performClick();
        Intent toScan = shadowOf(signIns).getNextStartedActivity();
        assertEquals("A1", toScan.getStringExtra("ID"));

        // An empty Name in the detail reply leads to the form, which receives the sign-in's Fid
        // and the scanned number.
        Intent toForm = scan(toScan, "GL-0001", "{\"result\":\"0\",\"message\":\"\",\"ResponseData\":{\"Name\":\"\"}}");
        assertEquals(FranchiseeCompanyActivity.class.getName(), toForm.getComponent().getClassName());
        assertEquals("F1", toForm.getStringExtra("Fid"));
        assertEquals("GL-0001", toForm.getStringExtra("AttendeeNo"));

        // Typing a serial number is the second way in: an empty submit is refused with a toast,
        // and a filled one asks GetSignDetail just as a scan does.
        row.findViewById(R.id.input_num_btn).performClick();
        View serial = popup(signIns);
        serial.findViewById(R.id.submit).performClick();
        assertEquals("请输入序列号！", ShadowToast.getTextOfLatestToast());
        ((TextView) serial.findViewById(R.id.et_num)).setText("GL-0002");
        serial.findViewById(R.id.submit).performClick();
        Robo.idleUntil(() -> shadowOf(signIns).peekNextStartedActivity() != null);
        // The GetSignDetail reply registered inside scan is still in place, so this number also
        // opens the form.
        assertEquals("GL-0002", CompanyServer.lastCall(FS + "GetSignDetail").fields.get("attendeeNo"));
        assertEquals(FranchiseeCompanyActivity.class.getName(),
                shadowOf(signIns).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void newAttendeeSignsWithHotelMatchAndPhoto() throws Exception {
        // Starts at the scanner with an unknown attendee to reach an empty form.
        Intent toForm = scan(scanIntent(), "GL-0001", "{\"result\":\"0\",\"message\":\"\",\"ResponseData\":{\"Name\":\"\"}}");
        CompanyServer.answer(FS + "FuzzyMatching", "{\"result\":\"0\",\"message\":\"\",\"ResponseData\":{\"MatchingInfos\":["
                + "{\"Area\":\"江苏\",\"City\":\"苏州\",\"BrandCode\":\"GT\",\"HotelCode\":\"JS0101\",\"HotelName\":\"格林苏州观前店\","
                + "\"MISHotelId\":\"9001\",\"ProjectId\":\"P77\",\"ProjectIndex\":\"XM-77\"}]}}");
        CompanyServer.answer(FS + "SignTwo", "{\"result\":\"0\",\"message\":\"签到成功\"}");
        // Read storage is granted up front so the photo step below is not stopped by a permission
        // request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);

        FranchiseeCompanyActivity form = Robolectric.buildActivity(FranchiseeCompanyActivity.class, toForm).setup().get();
        // The form's type shows the SignType given to the scanner.
        assertEquals("报到", text(form.findViewById(R.id.type)));
        ((TextView) form.findViewById(R.id.name)).setText("郑加盟");
        // ll_girl picks the female sex, which SignTwo later receives as 女.
        form.findViewById(R.id.ll_girl).performClick();
        form.findViewById(R.id.category_layout).performClick();
        ((ListView) popup(form).findViewById(R.id.listview)).performItemClick(null, 0, 0);
        // The first item of the category popup is 加盟合作.
        assertEquals("加盟合作", text(form.findViewById(R.id.category)));
        ((TextView) form.findViewById(R.id.phone)).setText("1380000");
        form.findViewById(R.id.submit_btn).performClick();
        // A phone number short of full length is refused at submit with a toast.
        assertEquals("请输入正确的手机号码！", ShadowToast.getTextOfLatestToast());
        ((TextView) form.findViewById(R.id.phone)).setText("13800000000");
        form.findViewById(R.id.project_category_layout).performClick();
        ((ListView) popup(form).findViewById(R.id.listview)).performItemClick(null, 1, 1);
        // Item 1 of the project category popup is 单方签约, sent later as attendKind.
        assertEquals("单方签约", text(form.findViewById(R.id.project_category)));

        ((TextView) form.findViewById(R.id.hotel_name)).setText("苏州");
        // Typing in hotel_name sends FuzzyMatching with that text as hotelName; the matches appear
        // in a popup whose content view is itself a RecyclerView with one child per match.
        Robo.idleUntil(() -> ((RecyclerView) popup(form)).getChildCount() == 1);
        assertEquals("1", CompanyServer.lastCall(FS + "FuzzyMatching").fields.get("proType"));
        assertEquals("苏州", CompanyServer.lastCall(FS + "FuzzyMatching").fields.get("hotelName"));
        ((RecyclerView) popup(form)).getChildAt(0).performClick();
        // Choosing the match fills the hotel code and province from it; its ProjectId and City are
        // sent later with SignTwo.
        assertEquals("JS0101", text(form.findViewById(R.id.hotel_code)));
        assertEquals("江苏", text(form.findViewById(R.id.province)));

        // Writes a 60x90 PNG into the DCIM folder and hands its path back as the picker's
        // select_result, as if the user had picked it.
        File picked = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "half.png");
        picked.getParentFile().mkdirs();
        ImageIO.write(new BufferedImage(60, 90, BufferedImage.TYPE_INT_RGB), "png", picked);
        GridView photos = form.findViewById(R.id.et_picture);
        photos.getAdapter().getView(0, null, photos).findViewById(R.id.record_addImg).performClick();
        Intent toPicker = shadowOf(form).getNextStartedActivity();
        shadowOf(form).receiveResult(toPicker, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("select_result", new ArrayList<>(Arrays.asList(picked.getPath()))));
        // After the pick the grid holds two cells, the add cell at position 0 plus the picked
        // photo.
        assertEquals(2, photos.getAdapter().getCount());
        // Picking a photo produces a non-empty feedback.zip under Pictures, the file later
        // uploaded with SignTwo.
        File zip = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "feedback.zip");
        assertTrue(zip.length() > 0);

        form.findViewById(R.id.submit_btn).performClick();
        // Waits for both the recorded SignTwo request and a result popup that contains a state
        // view.
        Robo.idleUntil(() -> CompanyServer.lastCall(FS + "SignTwo") != null
                && shadowOf(form.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.state) != null);
        RecordedCall sign = CompanyServer.lastCall(FS + "SignTwo");
        assertEquals("郑加盟", sign.fields.get("name"));
        assertEquals("女", sign.fields.get("sex"));
        assertEquals("加盟合作", sign.fields.get("category"));
        assertEquals("单方签约", sign.fields.get("attendKind"));
        assertEquals("JS0101", sign.fields.get("hotelCode"));
        assertEquals("P77", sign.fields.get("projectId"));
        assertEquals("苏州", sign.fields.get("city"));
        assertEquals("F1", sign.fields.get("fid"));
        assertEquals("GL-0001", sign.fields.get("attendeeNo"));
        // The zip is sent in the request body under its file name, beside the form fields.
        assertTrue(sign.body.contains("filename=\"feedback.zip\""));
        View result = popup(form);
        assertEquals("签到成功", text(result.findViewById(R.id.state)));
        // Confirming the result popup closes the form.
        result.findViewById(R.id.submitbtn).performClick();
        assertTrue(form.isFinishing());
    }

    @Test
    public void knownAttendeeConfirmsAndSeesPhoto() throws Exception {
        // A filled Name in the detail reply means the attendee is on file, so the scan opens the
        // details screen instead of the form.
        Intent toDetails = scan(scanIntent(), "GL-0003", "{\"result\":\"0\",\"message\":\"\",\"ResponseData\":{\"Fid\":\"F1\","
                + "\"Name\":\"冯加盟\",\"Sex\":\"男\",\"Category\":\"加盟合作\",\"Contact\":\"13900000001\",\"HotelName\":\"格林南京店\","
                + "\"HotelCode\":\"JS0201\",\"AttendKind\":\"2\",\"Area\":\"江苏\",\"City\":\"南京\","
                + "\"PhotoUrl\":\"http://127.0.0.1/photo/GL-0003.jpg\",\"AttendeeNo\":\"GL-0003\"}}");
        assertEquals(FranchiseeCompanyDetailsActivity.class.getName(), toDetails.getComponent().getClassName());
        // SignOne answers with result 1; its message must still show in the result popup.
        CompanyServer.answer(FS + "SignOne", "{\"result\":\"1\",\"message\":\"重复签到\"}");

        FranchiseeCompanyDetailsActivity details = Robolectric.buildActivity(FranchiseeCompanyDetailsActivity.class, toDetails).setup().get();
        assertEquals("冯加盟", text(details.findViewById(R.id.name)));
        // AttendKind 2 is shown as 双方签约 and sent back to SignOne under that name.
        assertEquals("双方签约", text(details.findViewById(R.id.project_category)));
        // The local photo grid is hidden for a known attendee, whose photo comes from PhotoUrl
        // through netimg.
        assertEquals(View.GONE, details.findViewById(R.id.et_picture).getVisibility());
        details.findViewById(R.id.netimg).performClick();
        Intent toPhoto = shadowOf(details).getNextStartedActivity();
        assertEquals(DailyNetImgActivity.class.getName(), toPhoto.getComponent().getClassName());
        DailyNetImgActivity photo = Robolectric.buildActivity(DailyNetImgActivity.class, toPhoto).setup().get();
        assertEquals(View.GONE, photo.findViewById(R.id.btn_del).getVisibility());
        // The photo viewer opened from netimg shows no delete button and a count of one of one.
        assertEquals("1/1", text(photo.findViewById(R.id.tv_count)));

        ((TextView) details.findViewById(R.id.table_num)).setText("12");
        details.findViewById(R.id.submit).performClick();
        // The popup may not exist yet, so the null check on getLatestPopupWindow comes before its
        // content is read.
        Robo.idleUntil(() -> CompanyServer.lastCall(FS + "SignOne") != null
                && shadowOf(details.getApplication()).getLatestPopupWindow() != null
                && popup(details).findViewById(R.id.state) != null);
        RecordedCall sign = CompanyServer.lastCall(FS + "SignOne");
        // aid is the ID extra the scanner received.
        assertEquals("A1", sign.fields.get("aid"));
        assertEquals("GL-0003", sign.fields.get("attendeeNo"));
        assertEquals("双方签约", sign.fields.get("attendKind"));
        assertEquals("12", sign.fields.get("tableNum"));
        assertEquals("重复签到", text(popup(details).findViewById(R.id.state)));
    }

    @Test
    public void formRefusedBeforeReportingIn() throws Exception {
        // Extras for a 晚宴 sign-in that open the form directly; submitting must show the report-in
        // alert and send no SignTwo.
        Intent toForm = new Intent().putExtra("aid", "A2").putExtra("signType", "晚宴").putExtra("signTitle", "晚宴")
                .putExtra("Fid", "F2").putExtra("AttendeeNo", "GL-0009");
        FranchiseeCompanyActivity form = Robolectric.buildActivity(FranchiseeCompanyActivity.class, toForm).setup().get();
        ((TextView) form.findViewById(R.id.name)).setText("郑加盟");
        form.findViewById(R.id.submit_btn).performClick();
        assertEquals("请先去报到！", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertNull(CompanyServer.lastCall(FS + "SignTwo"));
    }

    @Test
    public void signedAndUnsignedListsWithCountsAndFilter() {
        // One reply serves both lists; its counts fill the two headers as (signed/total) and
        // (unsigned/total).
        CompanyServer.answer(FS + "GetSignInfo", "{\"result\":\"0\",\"message\":\"\",\"ResponseData\":{\"TotalCount\":\"30\","
                + "\"SignCount\":\"12\",\"UnSignCount\":\"18\",\"Infos\":[{\"Name\":\"冯加盟\",\"Sex\":\"男\",\"HotelName\":\"格林南京店\","
                + "\"Contact\":\"13900000001\",\"AttendKind\":\"1\",\"CreaterName\":\"李会务\",\"Province\":\"江苏\",\"City\":\"南京\"}]}}");
        Intent intent = new Intent().putExtra("AID", "A1").putExtra("FID", "F1").putExtra("Remark", "大会")
                .putExtra("SignTitle", "2024加盟商大会").putExtra("SignType", "报到");
        SignInDetailActivity detail = Robolectric.buildActivity(SignInDetailActivity.class, intent).setup().get();
        // Waits for both headers and for the unsigned-list request, sent with hasSignIn 0.
        Robo.idleUntil(() -> text(detail.findViewById(R.id.signed_count)).equals("(12/30)")
                && text(detail.findViewById(R.id.unsigned_count)).equals("(18/30)")
                && CompanyServer.calls().stream().anyMatch(c -> "0".equals(c.fields.get("hasSignIn"))));
        assertEquals("已报到", text(detail.findViewById(R.id.signed_title)));
        // Opening the screen loads each list once: one request with hasSignIn 1 and one with 0.
        long signed = CompanyServer.calls().stream().filter(c -> "1".equals(c.fields.get("hasSignIn"))).count();
        long unsigned = CompanyServer.calls().stream().filter(c -> "0".equals(c.fields.get("hasSignIn"))).count();
        assertEquals(1, signed);
        assertEquals(1, unsigned);
        assertEquals("A1", CompanyServer.lastCall(FS + "GetSignInfo").fields.get("aid"));

        // The wait counts every call recorded so far, so after jalriRo is tapped two calls with
        // selectType 1 must exist, counting any sent while opening.
        detail.findViewById(R.id.jalriRo).performClick();
        Robo.idleUntil(() -> CompanyServer.calls().stream().filter(c -> "1".equals(c.fields.get("selectType"))).count() == 2);

        detail.findViewById(R.id.rightBtn).performClick();
        Intent toScan = shadowOf(detail).getNextStartedActivity();
        assertEquals(ScanSigninActivity.class.getName(), toScan.getComponent().getClassName());
        // The scanner opened from the detail screen gets canRefresh true, unlike the extras
        // scanIntent builds.
        assertTrue(toScan.getBooleanExtra("canRefresh", false));
    }

    @Test
    public void aRefusedScanShowsTheServersMessageOnTheScanner() throws Exception {
        // A result of 1 from GetSignDetail keeps the scanner open and shows the server's message
        // in an alert.
        CompanyServer.answer(FS + "GetSignDetail", "{\"result\":\"1\",\"message\":\"此码不属于本次会议\"}");
        ScanSigninActivity scan = Robolectric.buildActivity(ScanSigninActivity.class, scanIntent()).setup().get();
        scan.decodeFrame(qr("GL-0009"));
        // String.valueOf turns a missing message into the text null instead of throwing, so the
        // wait keeps polling until the alert has its message.
        Robo.idleUntil(() -> CompanyServer.lastCall(FS + "GetSignDetail") != null
                && ShadowAlertDialog.getLatestAlertDialog() != null
                && "此码不属于本次会议".equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
        assertFalse(scan.isFinishing());
        assertNull(shadowOf(scan).getNextStartedActivity());
    }
}
