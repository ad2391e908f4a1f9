/*
 * Drives the inspection flow under Robolectric: the list of rooms waiting for inspection, the
 * per-area score list, the detail screen where a photo and a remark are saved for one area, and
 * the final submit. CompanyServer records each request's fields and answers endpoints registered
 * with answer(). An endpoint with no reply ends in the 404 error toast seen in the second test.
 * The photo picker never actually runs. The test takes the Intent the detail screen started and
 * feeds back a result holding the path of a PNG written into the TemporaryFolder rule. The other
 * two tests cover a save that fails and is tapped again, and a photo whose rename to .jpg cannot
 * succeed.
 */
package com.green.main;

import static com.green.main.HouseTesting.j;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.green.common.Constans;
import com.jalriro.secretary.R;
import com.jalriro.secretary.testing.Robo;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import standin.server.CompanyServer;
import standin.server.RecordedCall;

/** 待审核房间 — inspect a cleaned room area by area, fail one area with photo and remark. */
@RunWith(RobolectricTestRunner.class)
public class RoomInspectionTest {

    /**
     * Endpoint keys shared by answer and lastCall; the REMARK reply carries an area's stored
     * Remark and PicUrl list, while SAVE is sent with id, remark, assignTaskId and imageList.
     */
    private static final String UNDER_CHECK = Constans.URL_LC + "RoomCleaning/GetUnderCheckRoomInfoNew";
    private static final String AREAS = Constans.URL_LC + "RoomCleaning/GetRoomCleaningIndex";
    private static final String SUBMIT = Constans.URL_LC + "RoomCleaning/SubmitCheckRoomCleaning";
    private static final String REMARK = Constans.URL_LC + "RoomCleaning/GetCheckImgAndRemark";
    private static final String SAVE = Constans.URL_LC + "RoomCleaning/SaveCheckRoomCleaningImgAndRemark";

    /**
     * Gives each test a fresh folder for its photo files, removed after the test, so the bed.jpg
     * directory made in one test cannot reach another.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Before
    public void setUp() {
        // Runs before every test, so each starts with the server up and user 10001 at hotel H001
        // logged in.
        CompanyServer.start();
        Robo.forgetEventBus();
        Robo.login("10001", "李主管", "H001", "客房主管", "0");
    }

    @After
    public void tearDown() {
        // JUnit runs @After whether the test passed or failed, so the server is always shut down.
        CompanyServer.shutdown();
    }

    @Test
    public void failsARoomWithOneBadAreaPhotographed() throws Exception {
        // One room, 201 on floor 2, waiting under task T201 with its cleaner and cleaning time.
        CompanyServer.answer(UNDER_CHECK, j("{'result':'0','message':'','ResponseData':{'BuildingInfo':[{'BuildingNo':'A','Floor':'2','FloorInfo':["
                + "{'RoomNo':'201','RoomType':'大床房','RoomStatus':'VD','AssignId':'T201','CleaningUser':'王芳','CleaningTime':'10:05'}]}]}}"));
        RoomAuditingListActivity rooms = Robolectric.buildActivity(RoomAuditingListActivity.class).setup().get();
        ListView floors = rooms.findViewById(R.id.roomstatelist);
        Robo.idleUntil(() -> floors.getAdapter() != null);
        // The waiting-room list is requested for the logged-in hotel.
        assertEquals("H001", CompanyServer.lastCall(UNDER_CHECK).fields.get("hotelCode"));
        GridView grid = floors.getAdapter().getView(0, null, floors).findViewById(R.id.roomstategride);
        // Tapping the room's cell starts CheckListActivity with the room's AssignId in the
        // assignTaskId extra.
        grid.getAdapter().getView(0, null, grid).findViewById(R.id.cleanroombg).performClick();
        Intent next = shadowOf(rooms).getNextStartedActivity();
        assertEquals(CheckListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("T201", next.getStringExtra("assignTaskId"));

        // Two areas, A1 then A2, each with a Score of 5; submit later sends ids and scores in this
        // same order.
        CompanyServer.answer(AREAS, j("{'result':'0','message':'','ResponseData':{'RoomCleaningIndex':["
                + "{'Description':'卫生间','TaskId':'A1','Score':'5'},{'Description':'床铺','TaskId':'A2','Score':'5'}]}}"));
        CheckListActivity check = Robolectric.buildActivity(CheckListActivity.class, next).setup().get();
        ListView areas = check.findViewById(R.id.listview);
        Robo.idleUntil(() -> areas.getAdapter() != null);
        // The header shows the room number and the cleaner's name with their labels.
        assertEquals("房间号：201", ((TextView) check.findViewById(R.id.roomnum)).getText().toString());
        assertEquals("清洁人员：王芳", ((TextView) check.findViewById(R.id.clearname)).getText().toString());
        // Row 1 is the second area, A2 (床铺); its reduce button lowers the score shown in that row.
        View bed = areas.getAdapter().getView(1, null, areas);
        assertEquals("床铺", ((TextView) bed.findViewById(R.id.arearname)).getText().toString());
        bed.findViewById(R.id.reduce).performClick();
        bed.findViewById(R.id.reduce).performClick();
        // Two taps take A2 from 5 to 3, the value that later reaches the submit's scores as 5,3.
        assertEquals("3", ((TextView) bed.findViewById(R.id.show)).getText().toString());

        // The row's photo button starts CheckDetailActivity carrying the area's TaskId as id and
        // the room number as RoomNo.
        bed.findViewById(R.id.photo).performClick();
        Intent detailIntent = shadowOf(check).getNextStartedActivity();
        assertEquals(CheckDetailActivity.class.getName(), detailIntent.getComponent().getClassName());
        assertEquals("A2", detailIntent.getStringExtra("id"));
        assertEquals("201", detailIntent.getStringExtra("RoomNo"));

        // The stored remark is empty with no pictures, so the panel starts with only its add cell,
        // and one picked photo brings the count to 2.
        CompanyServer.answer(REMARK, j("{'result':'0','message':'','ResponseData':{'Remark':'','PicUrl':[]}}"));
        CheckDetailActivity detail = Robolectric.buildActivity(CheckDetailActivity.class, detailIntent).setup().get();
        Robo.idleUntil(() -> CompanyServer.lastCall(REMARK) != null);
        assertEquals("床铺", ((TextView) detail.findViewById(R.id.title)).getText().toString());
        // Granted before tapping the add cell, which the test then expects to have started an
        // activity it can answer.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        GridView panel = detail.findViewById(R.id.et_picture);
        panel.getAdapter().getView(0, null, panel).findViewById(R.id.record_addImg).performClick();
        Intent pick = shadowOf(detail).getNextStartedActivity();
        // A real 40 by 30 PNG is written so that decoding the picked file can succeed.
        File photo = tmp.newFile("bed.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            android.graphics.Bitmap.createBitmap(40, 30, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        ArrayList<String> paths = new ArrayList<>();
        paths.add(photo.getAbsolutePath());
        // receiveResult hands the path back under select_result to the Intent the screen started,
        // as if the picker had returned it.
        shadowOf(detail).receiveResult(pick, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", paths));
        // One picked photo plus the add cell make 2 cells.
        assertEquals(2, panel.getAdapter().getCount());
        ((EditText) detail.findViewById(R.id.remark_et)).setText("床单有污渍");

        CompanyServer.answer(SAVE, j("{'result':'0','message':''}"));
        // The right button saves; the detail screen finishing marks the end of the save round
        // trip.
        detail.findViewById(R.id.rightBtn).performClick();
        Robo.idleUntil(detail::isFinishing);
        // The save carries the area id, the typed remark, the room's task and an imageList, of
        // which only its being non-empty is checked.
        assertEquals("A2", CompanyServer.lastCall(SAVE).fields.get("id"));
        assertEquals("床单有污渍", CompanyServer.lastCall(SAVE).fields.get("remark"));
        assertEquals("T201", CompanyServer.lastCall(SAVE).fields.get("assignTaskId"));
        assertTrue(CompanyServer.lastCall(SAVE).fields.get("imageList").length() > 0);
        assertEquals("保存成功！", ShadowToast.getTextOfLatestToast());

        // The toast after submit shows the PassResult text from this reply.
        CompanyServer.answer(SUBMIT, j("{'result':'0','message':'','ResponseData':{'PassResult':'审核未通过'}}"));
        // Back on the list screen, audutingbtn2 sends every area in one request, and the list
        // screen finishing marks its end.
        check.findViewById(R.id.audutingbtn2).performClick();
        Robo.idleUntil(check::isFinishing);
        assertEquals("0", CompanyServer.lastCall(SUBMIT).fields.get("type"));
        // ids and scores are comma-joined in area order: A1 kept 5 and A2 was reduced to 3.
        assertEquals("A1,A2", CompanyServer.lastCall(SUBMIT).fields.get("ids"));
        assertEquals("5,3", CompanyServer.lastCall(SUBMIT).fields.get("scores"));
        assertEquals("0", CompanyServer.lastCall(SUBMIT).fields.get("isLeader"));
        assertEquals("审核未通过", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aFailedOrRefusedSaveCanBeTappedAgainAndSendsTheSameFields() throws Exception {
        // nothing answers the stored remark, nor the first save: each failure is told in a toast
        Intent intent = new Intent().putExtra("AreaName", "床铺").putExtra("id", "A2").putExtra("assignTaskId", "T201").putExtra("RoomNo", "201");
        // The extras stand in for the ones CheckListActivity would pass: area name, area id, task
        // and room number.
        CheckDetailActivity detail = Robolectric.buildActivity(CheckDetailActivity.class, intent).setup().get();
        // No REMARK reply is registered, so the screen's opening request fails and the test waits
        // for exactly one toast.
        Robo.idleUntil(() -> ShadowToast.shownToastCount() == 1);
        assertEquals("服务器错误(404)，请稍后再试", ShadowToast.getTextOfLatestToast());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        GridView panel = detail.findViewById(R.id.et_picture);
        // The add cell starts the picker, whose Intent is answered below with one PNG path as in
        // the first test.
        panel.getAdapter().getView(0, null, panel).findViewById(R.id.record_addImg).performClick();
        File photo = tmp.newFile("bed.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            android.graphics.Bitmap.createBitmap(40, 30, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        ArrayList<String> paths = new ArrayList<>();
        paths.add(photo.getAbsolutePath());
        shadowOf(detail).receiveResult(shadowOf(detail).getNextStartedActivity(), Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", paths));
        ((EditText) detail.findViewById(R.id.remark_et)).setText("床单有污渍");
        // The test waits on the button becoming enabled again rather than on the screen finishing,
        // since the screen finishes only after a successful save.
        View save = detail.findViewById(R.id.rightBtn);
        save.performClick();
        Robo.idleUntil(save::isEnabled);
        // The second toast belongs to the unanswered save; the first was the failed remark
        // request.
        assertEquals(2, ShadowToast.shownToastCount());
        // Kept so the retry's call can be told apart from it by identity, since both are recorded
        // under the same endpoint.
        RecordedCall first = CompanyServer.lastCall(SAVE);
        assertTrue(first.fields.get("imageList").length() > 0);

        // the server refuses the second save: save can be tapped again, and it sent the same fields
        CompanyServer.answer(SAVE, j("{'result':'1','message':'保存失败'}"));
        // Tapped again after a refusal with result 1 is registered; the wait needs a new recorded
        // call and the button enabled again.
        save.performClick();
        Robo.idleUntil(() -> CompanyServer.lastCall(SAVE) != first && save.isEnabled());
        // The retry sends a field map equal to the first one, imageList included, so the same
        // photo data goes out both times.
        assertEquals(first.fields, CompanyServer.lastCall(SAVE).fields);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aPickedPhotoThatCannotBeRenamedToJpgIsStillSent() throws Exception {
        // a directory bed.jpg beside bed.png makes the rename to .jpg fail, even for root; native
        // graphics decode only real image files
        tmp.newFolder("bed.jpg");
        // The PNG sits next to that directory with the same base name, so a .jpg name for it is
        // already taken.
        File photo = tmp.newFile("bed.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            android.graphics.Bitmap.createBitmap(40, 30, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        // The remark reply is registered first so the screen's opening request succeeds and the
        // wait below ends on its record.
        CompanyServer.answer(REMARK, j("{'result':'0','message':'','ResponseData':{'Remark':'','PicUrl':[]}}"));
        Intent intent = new Intent().putExtra("AreaName", "床铺").putExtra("id", "A2").putExtra("assignTaskId", "T201").putExtra("RoomNo", "201");
        CheckDetailActivity detail = Robolectric.buildActivity(CheckDetailActivity.class, intent).setup().get();
        Robo.idleUntil(() -> CompanyServer.lastCall(REMARK) != null);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        GridView panel = detail.findViewById(R.id.et_picture);
        panel.getAdapter().getView(0, null, panel).findViewById(R.id.record_addImg).performClick();
        ArrayList<String> paths = new ArrayList<>();
        paths.add(photo.getAbsolutePath());
        // The picker Intent started by the add cell is answered with the one PNG path.
        shadowOf(detail).receiveResult(shadowOf(detail).getNextStartedActivity(), Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", paths));

        CompanyServer.answer(SAVE, j("{'result':'0','message':''}"));
        detail.findViewById(R.id.rightBtn).performClick();
        // The screen finishing shows the save went through even though the rename could not.
        Robo.idleUntil(detail::isFinishing);
        // The PNG is still in place, and the save still carried a non-empty imageList.
        assertTrue(photo.exists());
        assertTrue(CompanyServer.lastCall(SAVE).fields.get("imageList").length() > 0);
    }
}
