/*
 * Exercises the recommendation screens: the count screen, staff and project lists, the filter
 * screen, the add, edit and detail forms, and list paging. Each test scripts replies on
 * CompanyServer by endpoint URL and then reads back the form fields of the last call to check what
 * the screens sent. Screens are chained by capturing the Intent one screen starts and building the
 * next screen from it, and filter results are passed back with receiveResult. Async loads are
 * waited on with Robo.idleUntil. setUp starts the server and sets LoginState, and tearDown stops
 * the server so answers never carry over between tests.
 */
package com.milevex.OPMS.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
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
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;

import standin.server.CompanyServer;

/** 推荐 — recommend staff and development projects, filter, edit and read them. */
@RunWith(RobolectricTestRunner.class)
public class RecommendTest {

    /**
     * Every endpoint is this base URL plus a method name, which is also the key the answers and
     * call log use.
     */
    private static final String O = OpmsConstans.URL;
    /**
     * One staff row: type "2" and state "0", which the list renders as outside recruitment and
     * pending review. Several tests reuse it, and the paging test repeats it 20 times to fill a
     * page.
     */
    private static final String STAFF = "{\"RecommendStaffID\":\"41\",\"RecommendStaffName\":\"陈前台\",\"RecommendDate\":\"/Date(1714521600000)/\","
            + "\"State\":\"0\",\"RecommendType\":\"2\",\"RecommendUserID\":\"u01\",\"Hotelcode\":\"1201\",\"Hotelname\":\"南京路店\","
            + "\"Source\":\"招聘网站\",\"Phone\":\"13800000000\",\"RecommendArea\":\"浦东\"}";
    /**
     * Holds the login context used to change LoginState inside single tests.
     */
    private Activity login;

    @Before
    public void setUp() {
        CompanyServer.start();
        // Bimp.tempSelectBitmap is static and collects picked photos, so it is emptied before each
        // test to keep an earlier test's photos out of the add-project upload.
        Bimp.tempSelectBitmap.clear();
        login = Robo.login("10001");
        LoginState.setUserName(login, "zhang");
        LoginState.setUSER_UserId(login, "u01");
        LoginState.setUSER_TrueName(login, "张督导");
        LoginState.setUSER_AreaLeval(login, "3");
        LoginState.setUSER_PersonnelDeptPermission(login, "true");
        LoginState.setUSER_InvestDeptPermission(login, "false");
        // The area id "31" here is what the count request and the add form send as areaidList and
        // areaid.
        LoginState.setUSER_AreainfoList(login, "[{\"id\":\"31\",\"area\":\"浦东城区\"}]");
    }

    @After
    public void tearDown() {
        CompanyServer.shutdown();
    }

    /**
     * Reads a TextView's text from any root, either an activity's decor view or an adapter row.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Runs the main looper's queued tasks once, for steps that post work without a network call to
     * wait on.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void staffAreCountedFilteredAndRecommended() {
        // The count screen sends isDept from the personnel-department permission and areaidList
        // from the stored areas, and shows RecommendStaffCount in peoplenum.
        CompanyServer.answer(O + "GetRecommendCount", "{\"resultCode\":\"1\",\"responseContent\":{\"RecommendStaffCount\":\"12\",\"MyRecommendStaffCount\":\"3\"}}");
        RecommnedPeopleActvity counts = Robolectric.buildActivity(RecommnedPeopleActvity.class).setup().get();
        Robo.idleUntil(() -> text(counts.getWindow().getDecorView(), R.id.peoplenum).equals("12"));
        assertEquals("true", CompanyServer.lastCall(O + "GetRecommendCount").fields.get("isDept"));
        assertEquals("31", CompanyServer.lastCall(O + "GetRecommendCount").fields.get("areaidList"));
        // With the permission set, the staff tile opens the staff list.
        counts.findViewById(R.id.pplay).performClick();
        assertEquals(RecommnedPeopleActvity2.class.getName(), shadowOf(counts).getNextStartedActivity().getComponent().getClassName());

        // totalCount 1 with one row means the list has no further page to ask for.
        CompanyServer.answer(O + "GetRecommendStaffListRevision", "{\"resultCode\":\"1\",\"totalCount\":1,\"responseContent\":[" + STAFF + "]}");
        RecommnedPeopleActvity2 staff = Robolectric.buildActivity(RecommnedPeopleActvity2.class).setup().get();
        ListView list = staff.findViewById(R.id.listview);
        Robo.idleUntil(() -> list.getAdapter() != null);
        // The adapter builds row 0 directly, so the test needs no layout pass to read the row's
        // views.
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("陈前台", text(row, R.id.area));
        assertEquals("外部招聘", text(row, R.id.type));
        assertEquals("待审核", text(row, R.id.usersate));
        // The list request passes the personnel permission as isPersonnelDept.
        assertEquals("true", CompanyServer.lastCall(O + "GetRecommendStaffListRevision").fields.get("isPersonnelDept"));

        // the filter screen lists the user's own areas and hands the choice back
        staff.findViewById(R.id.righttxt1).performClick();
        Intent filter = shadowOf(staff).getNextStartedActivity();
        assertEquals(ToChoiseActivity.class.getName(), filter.getComponent().getClassName());
        CompanyServer.answer(O + "GetAreainfoListByUserID", "{\"resultCode\":\"1\",\"responseContent\":[{\"id\":31,\"area\":\"浦东城区\"}]}");
        CompanyServer.answer(O + "GetAreainfoListByParentid", "{\"resultCode\":\"1\",\"responseContent\":[]}");
        ToChoiseActivity choise = Robolectric.buildActivity(ToChoiseActivity.class, filter).setup().get();
        Spinner areas = choise.findViewById(R.id.spin_province);
        // The area spinner is filled from GetAreainfoListByUserID, which is asked for with the
        // logged-in user id; waiting for exactly one entry makes sure that reply has been applied
        // before a state is chosen.
        Robo.idleUntil(() -> areas.getAdapter() != null && areas.getAdapter().getCount() == 1);
        assertEquals("u01", CompanyServer.lastCall(O + "GetAreainfoListByUserID").fields.get("userid"));
        ((Spinner) choise.findViewById(R.id.spinner_checkstate)).setSelection(2);
        idle();
        choise.findViewById(R.id.commit_btn).performClick();
        assertEquals(OpmsConstans.RESULT_PEOPLE, shadowOf(choise).getResultCode());
        Intent chosen = shadowOf(choise).getResultIntent();
        assertEquals("31", chosen.getStringExtra("smallArea"));
        assertEquals("1", chosen.getStringExtra("recommendState"));
        // Hands the filter result to the staff list's onActivityResult, which reloads the list.
        // The wait below ends only when a request carrying the chosen smallArea has been made.
        shadowOf(staff).receiveResult(filter, OpmsConstans.RESULT_PEOPLE, chosen);
        Robo.idleUntil(() -> "31".equals(CompanyServer.lastCall(O + "GetRecommendStaffListRevision").fields.get("smallArea")));
        assertEquals("1", CompanyServer.lastCall(O + "GetRecommendStaffListRevision").fields.get("recommendState"));

        staff.findViewById(R.id.righttxt2).performClick();
        Intent add = shadowOf(staff).getNextStartedActivity();
        assertEquals(AddPeopleActivty.class.getName(), add.getComponent().getClassName());
        AddPeopleActivty form = Robolectric.buildActivity(AddPeopleActivty.class, add).setup().get();
        // Lets the add form finish its posted setup before fields are typed in.
        idle();
        ((EditText) form.findViewById(R.id.name)).setText("刘店助");
        // The checks run in order: the outside source is checked before the phone, and each
        // failure shows an alert and returns before any request.
        form.findViewById(R.id.sureadd).performClick();
        // an outside recommendation needs its source
        assertEquals("外部推荐请填写外部来源", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        ((EditText) form.findViewById(R.id.source)).setText("朋友介绍");
        form.findViewById(R.id.sureadd).performClick();
        assertEquals("联系方式不能为空", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // Both rejected submits sent nothing.
        assertNull(CompanyServer.lastCall(O + "AddRecommendStaffRevision"));
        ((EditText) form.findViewById(R.id.phone)).setText("13900000000");
        ((EditText) form.findViewById(R.id.recommendArea)).setText("浦东");
        // A resultCode of "1" makes the form set RESULT_OK and finish, which the wait below
        // depends on.
        CompanyServer.answer(O + "AddRecommendStaffRevision", "{\"resultCode\":\"1\",\"resultMessage\":\"推荐成功\"}");
        form.findViewById(R.id.sureadd).performClick();
        Robo.idleUntil(form::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
        // The new recommendation is sent as type "2", with areaid taken from the user's single
        // stored area.
        assertEquals("2", CompanyServer.lastCall(O + "AddRecommendStaffRevision").fields.get("RecommendType"));
        assertEquals("31", CompanyServer.lastCall(O + "AddRecommendStaffRevision").fields.get("areaid"));
        assertEquals("朋友介绍", CompanyServer.lastCall(O + "AddRecommendStaffRevision").fields.get("Source"));
    }

    @Test
    public void ownRecommendationIsEditedAndRead() {
        CompanyServer.answer(O + "GetRecommendStaffListRevision", "{\"resultCode\":\"1\",\"totalCount\":1,\"responseContent\":[" + STAFF + "]}");
        RecommnedPeopleActvity2 staff = Robolectric.buildActivity(RecommnedPeopleActvity2.class).setup().get();
        ListView list = staff.findViewById(R.id.listview);
        Robo.idleUntil(() -> list.getAdapter() != null);
        View row = list.getAdapter().getView(0, null, list);
        // The detail and edit buttons inside a row each start their own screen, and the detail
        // Intent is kept to build the read screen at the end.
        row.findViewById(R.id.detailpeople).performClick();
        Intent detail = shadowOf(staff).getNextStartedActivity();
        // The row passes its RecommendStaffID as the recommendStaffID extra.
        assertEquals("41", detail.getStringExtra("recommendStaffID"));
        row.findViewById(R.id.updatepeople).performClick();
        Intent edit = shadowOf(staff).getNextStartedActivity();
        assertEquals(UpdatePeopleActivity.class.getName(), edit.getComponent().getClassName());

        UpdatePeopleActivity update = Robolectric.buildActivity(UpdatePeopleActivity.class, edit).setup().get();
        idle();
        // The edit form is prefilled from the row's data, so the phone starts as the row's Phone.
        assertEquals("13800000000", text(update.getWindow().getDecorView(), R.id.phone));
        ((EditText) update.findViewById(R.id.phone)).setText("");
        update.findViewById(R.id.updatepop).performClick();
        assertEquals("电话号码不能为空", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        ((EditText) update.findViewById(R.id.phone)).setText("13700000000");
        CompanyServer.answer(O + "UpdateRecommendStaffRevision", "{\"resultCode\":\"1\",\"resultMessage\":\"修改成功\"}");
        update.findViewById(R.id.updatepop).performClick();
        Robo.idleUntil(update::isFinishing);
        assertEquals("41", CompanyServer.lastCall(O + "UpdateRecommendStaffRevision").fields.get("recommendStaffID"));
        assertEquals("13700000000", CompanyServer.lastCall(O + "UpdateRecommendStaffRevision").fields.get("phone"));
        // The recommendation type is sent back unchanged along with the edited phone.
        assertEquals("2", CompanyServer.lastCall(O + "UpdateRecommendStaffRevision").fields.get("RecommendType"));
        // After saving, the edit screen starts the staff list again as well as finishing.
        assertEquals(RecommnedPeopleActvity2.class.getName(), shadowOf(update).getNextStartedActivity().getComponent().getClassName());

        // State "2" renders as rejected, and StateDesc is shown as the review remark; type "1"
        // renders as an internal recommendation.
        CompanyServer.answer(O + "GetRecommendStaffDetail", "{\"resultCode\":\"1\",\"responseContent\":{\"RecommendStaffName\":\"陈前台\",\"RecommendType\":\"1\","
                + "\"State\":\"2\",\"StateDesc\":\"岗位已满\",\"RecommendDate\":\"/Date(1714521600000)/\",\"AreaName\":\"浦东城区\"}}");
        DetailPeopleActivity read = Robolectric.buildActivity(DetailPeopleActivity.class, detail).setup().get();
        Robo.idleUntil(() -> text(read.getWindow().getDecorView(), R.id.checksay).equals("岗位已满"));
        assertEquals("审核不通过", text(read.getWindow().getDecorView(), R.id.recstate));
        assertEquals("内部推荐", text(read.getWindow().getDecorView(), R.id.rectype));
    }

    @Test
    public void projectIsRecommendedWithAPhotoAndShown() throws Exception {
        // The project side is gated by the invest permission, and the list request sends it as
        // isInvestDept.
        LoginState.setUSER_InvestDeptPermission(login, "true");
        CompanyServer.answer(O + "GetRecommendCount", "{\"resultCode\":\"1\",\"responseContent\":{\"RecommendItemCount\":\"5\"}}");
        RecommnedPeopleActvity counts = Robolectric.buildActivity(RecommnedPeopleActvity.class).setup().get();
        // projectnum shows RecommendItemCount; the staff counts are simply missing from this
        // reply.
        Robo.idleUntil(() -> text(counts.getWindow().getDecorView(), R.id.projectnum).equals("5"));
        counts.findViewById(R.id.pclay).performClick();
        assertEquals(RecommnedProjctActivity.class.getName(), shadowOf(counts).getNextStartedActivity().getComponent().getClassName());

        CompanyServer.answer(O + "GetRecommendItemList", "{\"resultCode\":\"1\",\"totalCount\":1,\"responseContent\":[{\"RecommendItemID\":\"61\","
                + "\"RecommendItemName\":\"滨江物业\",\"RecommendDate\":\"/Date(1714521600000)/\",\"State\":\"1\"}]}");
        RecommnedProjctActivity projects = Robolectric.buildActivity(RecommnedProjctActivity.class).setup().get();
        ListView list = projects.findViewById(R.id.listview);
        Robo.idleUntil(() -> list.getAdapter() != null);
        assertEquals("true", CompanyServer.lastCall(O + "GetRecommendItemList").fields.get("isInvestDept"));
        View row = list.getAdapter().getView(0, null, list);
        // Project state "1" renders as approved.
        assertEquals("审核通过", text(row, R.id.usersate));

        projects.findViewById(R.id.righttxt2).performClick();
        Intent add = shadowOf(projects).getNextStartedActivity();
        AddProjectActivty form = Robolectric.buildActivity(AddProjectActivty.class, add).setup().get();
        // Writes a real 40x30 JPEG so the add form has an actual file to read when it builds the
        // upload.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "site.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ArrayList<String> files = new ArrayList<>();
        files.add(photo.getPath());
        form.findViewById(R.id.take_photo2).performClick();
        // The photo button opens a popup window, and its album item starts ImgFileListActivity for
        // a result.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.item_popupwindows_Photo).performClick();
        Intent album = shadowOf(form).getNextStartedActivity();
        assertEquals(com.milevex.OPMS.picture.ImgFileListActivity.class.getName(), album.getComponent().getClassName());
        // Result code 700 with a "files" path list is the reply the add form takes from the album
        // picker.
        shadowOf(form).receiveResult(album, 700, new Intent().putStringArrayListExtra("files", files));
        ((EditText) form.findViewById(R.id.itemname)).setText("滨江物业");
        ((EditText) form.findViewById(R.id.contactpeople)).setText("周先生");
        ((EditText) form.findViewById(R.id.contactway)).setText("12345");
        // "12345" is rejected as a contact number, so nothing is sent until a full mobile number
        // is entered.
        form.findViewById(R.id.sureadd).performClick();
        assertEquals("请输入正确的联系方式", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        ((EditText) form.findViewById(R.id.contactway)).setText("13600000000");
        ((EditText) form.findViewById(R.id.adress)).setText("滨江大道1号");
        CompanyServer.answer(O + "AddRecommendItem", "{\"resultCode\":\"1\",\"resultMessage\":\"推荐成功\"}");
        form.findViewById(R.id.sureadd).performClick();
        Robo.idleUntil(form::isFinishing);
        String images = CompanyServer.lastCall(O + "AddRecommendItem").fields.get("imagelist");
        // The picked photo travels inside the imagelist field: it must contain PhotoData and be
        // longer than 200 characters, more than the key alone.
        assertTrue(images, images.contains("PhotoData") && images.length() > 200);
        assertEquals("滨江大道1号", CompanyServer.lastCall(O + "AddRecommendItem").fields.get("Address"));

        // Reuses the list row built earlier; its detail button starts the project detail with the
        // item id.
        row.findViewById(R.id.detailpeople).performClick();
        Intent detail = shadowOf(projects).getNextStartedActivity();
        CompanyServer.answer(O + "GetRecommendItemDetail", "{\"resultCode\":\"1\",\"responseContent\":{\"RecommendItemName\":\"滨江物业\",\"State\":\"0\","
                + "\"RecommendDate\":\"/Date(1714521600000)/\",\"Images\":[{\"PhotoUrl\":\"" + CompanyServer.base() + "img/61.jpg\"}]}}");
        DetailProjectActivity read = Robolectric.buildActivity(DetailProjectActivity.class, detail).setup().get();
        View img = read.findViewById(R.id.detail_people_img1);
        // The first image view is shown only after the detail reply with one Images entry has been
        // applied.
        Robo.idleUntil(() -> img.getVisibility() == View.VISIBLE);
        assertEquals("61", CompanyServer.lastCall(O + "GetRecommendItemDetail").fields.get("recommendItemID"));
        assertEquals("待审核", text(read.getWindow().getDecorView(), R.id.recstate));
        img.performClick();
        Intent show = shadowOf(read).getNextStartedActivity();
        assertEquals(ShowPhotoActivity.class.getName(), show.getComponent().getClassName());
        // Clicking the image passes its PhotoUrl unchanged to the photo viewer.
        assertEquals(CompanyServer.base() + "img/61.jpg", show.getStringExtra("photoUrl"));
        // Only checks that the viewer sets up with that Intent without throwing.
        Robolectric.buildActivity(ShowPhotoActivity.class, show).setup();
    }

    /** Lays the whole list out, so its last row shows, and stops scrolling there. */
    private static void stopAtBottom(ListView list) {
        // A 100000 pixel tall exact height lets every row fit, so the last row is laid out and
        // counts as visible.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 100000);
        // Calls the list's own scroll listener through the private AbsListView field, because no
        // real scroll happens; it fires the same idle event that ends a scroll.
        ReflectionHelpers.<AbsListView.OnScrollListener>getField(list, "mOnScrollListener")
                .onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
    }

    @Test
    public void aFailedNextPageIsAskedForAgainAtTheNextStopAtTheBottom() {
        // 20 rows out of totalCount 45 leaves more pages, so stopping at the bottom asks for the
        // next page.
        String page = "{\"resultCode\":\"1\",\"totalCount\":45,\"responseContent\":[" + String.join(",", Collections.nCopies(20, STAFF)) + "]}";
        CompanyServer.answer(O + "GetRecommendStaffListRevision", page);
        RecommnedPeopleActvity2 staff = Robolectric.buildActivity(RecommnedPeopleActvity2.class).setup().get();
        ListView list = staff.findViewById(R.id.listview);
        Robo.idleUntil(() -> list.getAdapter() != null);
        // restarting the stand-in forgets its answers, so page 1 gets 404
        CompanyServer.shutdown();
        CompanyServer.start();
        stopAtBottom(list);
        // A failed page request shows the network error alert.
        Robo.idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && "网络连接异常".contentEquals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()));
        // The failed request asked for pageIndex "1".
        assertEquals("1", CompanyServer.lastCall(O + "GetRecommendStaffListRevision").fields.get("pageIndex"));

        // Once the answer is scripted again, the next stop at the bottom asks for pageIndex "1"
        // again, because the failure did not move the index on.
        CompanyServer.answer(O + "GetRecommendStaffListRevision", page);
        stopAtBottom(list);
        // Success appends the page: 20 + 20 = 40 rows.
        Robo.idleUntil(() -> list.getCount() == 40);
        // Only the failed request and the retry reach the restarted server, so one stop makes one
        // request.
        assertEquals(2, CompanyServer.calls().size());
        assertEquals("1", CompanyServer.lastCall(O + "GetRecommendStaffListRevision").fields.get("pageIndex"));
    }

    @Test
    public void recommendingNeedsPermissionOrArea() {
        // Recommending staff is allowed with either the personnel permission or a stored area;
        // this test removes both.
        LoginState.setUSER_PersonnelDeptPermission(login, "false");
        LoginState.setUSER_AreainfoList(login, "");
        CompanyServer.answer(O + "GetRecommendCount", "{\"resultCode\":\"1\",\"responseContent\":{}}");
        RecommnedPeopleActvity counts = Robolectric.buildActivity(RecommnedPeopleActvity.class).setup().get();
        // The count screen still loads, and sends isDept "false".
        Robo.idleUntil(() -> CompanyServer.lastCall(O + "GetRecommendCount") != null);
        assertEquals("false", CompanyServer.lastCall(O + "GetRecommendCount").fields.get("isDept"));
        counts.findViewById(R.id.pplay).performClick();
        assertEquals("您无权限操作", ShadowToast.getTextOfLatestToast());
        // The refused tile shows a toast and starts nothing.
        assertNull(shadowOf(counts).getNextStartedActivity());
    }

    @Test
    public void projectDetailSkipsAnEmptySecondPhoto() {
        // The second Images entry has an empty PhotoUrl.
        CompanyServer.answer(O + "GetRecommendItemDetail", "{\"resultCode\":\"1\",\"responseContent\":{\"RecommendItemName\":\"滨江物业\",\"State\":\"0\","
                + "\"RecommendDate\":\"/Date(1714521600000)/\",\"Images\":[{\"PhotoUrl\":\"" + CompanyServer.base() + "img/61.jpg\"},{\"PhotoUrl\":\"\"}]}}");
        Intent in = new Intent(RuntimeEnvironment.getApplication(), DetailProjectActivity.class).putExtra("recommendItemID", "61");
        DetailProjectActivity read = Robolectric.buildActivity(DetailProjectActivity.class, in).setup().get();
        View img = read.findViewById(R.id.detail_people_img1);
        Robo.idleUntil(() -> img.getVisibility() == View.VISIBLE);
        // An image entry with an empty URL leaves its view hidden, while the first one is shown.
        assertEquals(View.GONE, read.findViewById(R.id.detail_people_img2).getVisibility());
    }
}
