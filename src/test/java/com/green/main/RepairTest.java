/*
 * Drives the engineering-repair screens under Robolectric against CompanyServer, which starts
 * before and shuts down after each test. Each test queues a canned answer with
 * CompanyServer.answer before the click that sends a request, then checks the recorded request
 * through lastCall. The report test fills RepairProblemDetailActivity, feeds a real PNG back as a
 * picker result and checks that the multipart body carries a zip. The refusal test checks that an
 * incomplete form never reaches the server. The handle and audit tests both reach
 * Repair_handleDetailActivity through openFromList and differ only in the state passed and the
 * button pressed.
 */
package com.green.main;

import static com.green.main.HouseTesting.j;
import static com.green.main.HouseTesting.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.green.common.Constans;
import com.green.utils.DesEncrypt;
import com.jalriro.secretary.R;
import com.jalriro.secretary.testing.Robo;
import com.milevex.OPMS.util.Bimp;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import standin.server.CompanyServer;

/** 工程维修 — report a repair with a photo (sent zipped), handle it, audit it. */
@RunWith(RobolectricTestRunner.class)
public class RepairTest {

    /**
     * Each endpoint is Constans.URL_LC plus a path, and it serves as the key for both answer and
     * lastCall, so it must match the exact URL the activities request.
     */
    private static final String REPORT = Constans.URL_LC + "RoomCleaning/SubmitEngineeringRepairInfo";
    private static final String LIST = Constans.URL_LC + "RoomCleaning/GetEngineeringRepairList";
    private static final String DETAIL = Constans.URL_LC + "RoomCleaning/GetEngineeringRepairDetail";
    private static final String HANDLE = Constans.URL_LC + "RoomCleaning/HandleEngineeringRepair";
    private static final String AUDIT = Constans.URL_LC + "RoomCleaning/CheckEngineeringRepair";

    /**
     * Gives each test its own directory for the photo written below, which JUnit deletes after the
     * test.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Before
    public void setUp() {
        CompanyServer.start();
        Robo.login("10001", "李工", "H001", "维修工", "0");
        // tempSelectBitmap is reached through the class, so it is shared static state; clearing it
        // means each test starts with no selected pictures in the grid or the zip.
        Bimp.tempSelectBitmap.clear();
    }

    @After
    public void tearDown() {
        // Stopping the server here lets the next test's setUp start it again for its own answers
        // and calls.
        CompanyServer.shutdown();
    }

    /** Picks the given entry of the drop-down list opened from a field. */
    @SuppressWarnings("unchecked")
    private static void choose(int index) {
        // The condition is already true, so this call only does whatever idling Robo.idleUntil
        // performs before it checks the condition.
        Robo.idleUntil(() -> true);
        // The latest popup is read, so choose must follow directly after the click that opens the
        // list.
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView list = pop.getContentView().findViewById(R.id.recyclerView);
        // Instead of clicking a laid-out child, this creates a holder of view type 0, binds it to
        // position index and clicks it, so the adapter's click handling for that position runs
        // whether or not the list has been laid out; it assumes every row uses view type 0.
        RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(row, index);
        row.itemView.performClick();
    }

    @Test
    public void reportsARepairWithAZippedPhoto() throws Exception {
        // The click only records the intent; the test then builds the next activity itself from
        // that same intent.
        RepairActivity repair = Robolectric.buildActivity(RepairActivity.class).setup().get();
        repair.findViewById(R.id.baoxiudan).performClick();
        Intent next = shadowOf(repair).getNextStartedActivity();
        assertEquals(RepairProblemDetailActivity.class.getName(), next.getComponent().getClassName());

        RepairProblemDetailActivity form = Robolectric.buildActivity(RepairProblemDetailActivity.class, next).setup().get();
        // The name shown in the header comes from the login done in setUp.
        assertEquals("报修人：李工", ((TextView) form.findViewById(R.id.tv_name)).getText().toString());
        ((EditText) form.findViewById(R.id.problemdetail_floor)).setText("3");
        ((EditText) form.findViewById(R.id.problemdetail_room)).setText("305");
        ((EditText) form.findViewById(R.id.problemdetail_problem)).setText("空调漏水");
        form.findViewById(R.id.tv_repair_type).performClick();
        // Entry 0 of the type list must be the value that the repairType assertion further down
        // expects.
        choose(0);
        form.findViewById(R.id.tv_suggest).performClick();
        choose(0);
        // Confirms that the popup click wrote the chosen entry back into the field.
        assertEquals("置为维修房", ((TextView) form.findViewById(R.id.tv_suggest)).getText().toString());

        // The permission is granted before the add cell is clicked, so the next started activity
        // read below is the picker.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        GridView panel = form.findViewById(R.id.et_picture);
        // With the selection cleared in setUp, position 0 of the grid is the add-image cell.
        panel.getAdapter().getView(0, null, panel).findViewById(R.id.record_addImg).performClick();
        Intent pick = shadowOf(form).getNextStartedActivity();
        // A real 60×40 PNG is written so the form has an image it can decode and compress.
        File photo = tmp.newFile("leak.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ArrayList<String> paths = new ArrayList<>();
        paths.add(photo.getAbsolutePath());
        // The result is matched to the pick intent and carries the chosen paths under
        // "select_result".
        shadowOf(form).receiveResult(pick, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", paths));

        // The answer is queued before the click; only the confirm button in the dialog sends the
        // request.
        CompanyServer.answer(REPORT, j("{'result':'0','message':'报修成功'}"));
        form.findViewById(R.id.repair_promble_button).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.stv_confirm).performClick();
        // The form finishes only after it handles the answer, so the recorded call is complete
        // once this wait ends.
        Robo.idleUntil(form::isFinishing);
        assertEquals("空调漏水", CompanyServer.lastCall(REPORT).fields.get("remark"));
        assertEquals("305", CompanyServer.lastCall(REPORT).fields.get("roomNo"));
        assertEquals("维修类", CompanyServer.lastCall(REPORT).fields.get("repairType"));
        assertEquals("置为维修房", CompanyServer.lastCall(REPORT).fields.get("roomState"));
        // The user id is expected in its DesEncrypt form, not as the plain "10001" that the handle
        // test below sends.
        assertEquals(DesEncrypt.encrypt("10001"), CompanyServer.lastCall(REPORT).fields.get("userId"));
        String body = CompanyServer.lastCall(REPORT).body;
        // The body is searched as text; offset 0 is excluded by the check, which suits a multipart
        // body that starts with a boundary.
        int zip = body.indexOf("filename=\"repair.zip\"");
        assertTrue(zip > 0);
        // Both searches start at the zip part, so "PK" (the zip header signature) and the ".jpg"
        // entry name must come after the filename marker and cannot match an earlier field.
        assertTrue(body.indexOf("PK", zip) > 0 && body.indexOf(".jpg", zip) > 0);
    }

    @Test
    public void aMissingFieldIsRefused() {
        // Built without extras, and only the room number is filled in, leaving the other required
        // fields empty.
        RepairProblemDetailActivity form = Robolectric.buildActivity(RepairProblemDetailActivity.class).setup().get();
        ((EditText) form.findViewById(R.id.problemdetail_room)).setText("305");
        form.findViewById(R.id.repair_promble_button).performClick();
        assertEquals("请完整填写所有有关信息！", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        // A null lastCall shows that the validation stopped the request before it reached the
        // server.
        assertEquals(null, CompanyServer.lastCall(REPORT));
    }

    /**
     * State "5" clicks chulibaoxiu and any other state clicks shenhebaoxiu, and the started intent
     * must carry that same state, which is then sent as the list request's state field; callers
     * must queue the DETAIL answer first, because the detail screen requests it during setup.
     */
    private Repair_handleDetailActivity openFromList(String entry, String state) {
        RepairActivity repair = Robolectric.buildActivity(RepairActivity.class).setup().get();
        repair.findViewById("5".equals(state) ? R.id.chulibaoxiu : R.id.shenhebaoxiu).performClick();
        Intent next = shadowOf(repair).getNextStartedActivity();
        assertEquals(state, next.getStringExtra("state"));

        // The given entry becomes the only element of Items, so row 0 is that record.
        CompanyServer.answer(LIST, j("{'result':'0','message':'','ResponseData':{'Items':[" + entry + "]}}"));
        RepairHandleActivity list = Robolectric.buildActivity(RepairHandleActivity.class, next).setup().get();
        ListView rows = list.findViewById(R.id.repairhandle_list);
        // The adapter only appears once the list answer has been handled.
        Robo.idleUntil(() -> rows.getAdapter() != null);
        assertEquals(state, CompanyServer.lastCall(LIST).fields.get("state"));
        assertTrue(texts(rows.getAdapter().getView(0, null, rows)).contains("305"));
        // A null view and id 0 are enough to invoke the item-click listener for position 0.
        rows.performItemClick(null, 0, 0);
        Intent detail = shadowOf(list).getNextStartedActivity();
        assertEquals(Repair_handleDetailActivity.class.getName(), detail.getComponent().getClassName());
        Repair_handleDetailActivity screen = Robolectric.buildActivity(Repair_handleDetailActivity.class, detail).setup().get();
        // Returns only after the detail answer has filled the room field, so callers can read the
        // screen at once.
        Robo.idleUntil(() -> ((TextView) screen.findViewById(R.id.repair_detail_roomno)).getText().length() > 0);
        return screen;
    }

    /**
     * Builds one record in single-quoted text in which only State varies; its one '}' is the
     * closing brace, so replace("}", ",'picUrl':[…]}") adds picUrl as the last field, e.g.
     * repair("1") ends with …'换了水管','picUrl':['…']}.
     */
    private static String repair(String state) {
        return "{'EngineeringRepairId':'R9','State':'" + state + "','RoomNo':'305','BuildingNo':'A','Floor':'3','RepairType':'维修类',"
                + "'RoomState':'置为维修房','UserName':'王芳','CreateTime':'2024-05-02 10:00','Remark':'空调漏水',"
                + "'RepairPersonName':'李工','ModifyTime':'2024-05-02 15:00','CostAmount':'80','RepairRemark':'换了水管'}";
    }

    @Test
    public void handlesARepairAndOpensItsPhoto() {
        // The picture URL is under CompanyServer.base(), so it points at the same server.
        String pic = CompanyServer.base() + "img/leak.jpg";
        // The detail answer carries one picture, while the list entry passed below has no picUrl.
        CompanyServer.answer(DETAIL, j("{'result':'0','message':'','ResponseData':{'RepairInfo':"
                + repair("1").replace("}", ",'picUrl':['" + pic + "']}") + "}}"));
        // State "5" takes the chulibaoxiu path, and the record itself is in state "1".
        Repair_handleDetailActivity screen = openFromList(repair("1"), "5");
        assertEquals("R9", CompanyServer.lastCall(DETAIL).fields.get("engineeringRepairId"));
        assertEquals("房间号：305", ((TextView) screen.findViewById(R.id.repair_detail_roomno)).getText().toString());
        GridView photos = screen.findViewById(R.id.rv_image);
        // One picture URL gives exactly one grid cell.
        assertEquals(1, photos.getAdapter().getCount());
        photos.performItemClick(null, 0, 0);
        Intent gallery = shadowOf(screen).getNextStartedActivity();
        assertEquals("com.milevex.OPMS.activity.GalleryActivity", gallery.getComponent().getClassName());
        // The gallery gets the clicked position as its ID extra, here 0.
        assertEquals(0, gallery.getIntExtra("ID", -1));

        ((EditText) screen.findViewById(R.id.et_dealing_sum)).setText("80");
        ((EditText) screen.findViewById(R.id.et_dealing_tip)).setText("换了水管");
        // The confirm in the dialog sends HANDLE, and the screen then finishes with RESULT_OK for
        // the list.
        CompanyServer.answer(HANDLE, j("{'result':'0','message':''}"));
        screen.findViewById(R.id.repair_detail_button).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.stv_confirm).performClick();
        Robo.idleUntil(screen::isFinishing);
        assertEquals("80", CompanyServer.lastCall(HANDLE).fields.get("costAmount"));
        assertEquals("换了水管", CompanyServer.lastCall(HANDLE).fields.get("repairRemark"));
        // Here the repairer id is the plain login id, not encrypted.
        assertEquals("10001", CompanyServer.lastCall(HANDLE).fields.get("repairPersonId"));
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
    }

    @Test
    public void auditRejectsAHandledRepair() {
        // An empty picUrl array keeps the photo grid empty in audit mode.
        CompanyServer.answer(DETAIL, j("{'result':'0','message':'','ResponseData':{'RepairInfo':" + repair("2").replace("}", ",'picUrl':[]}") + "}}"));
        // State "2" takes the shenhebaoxiu path, which turns the screen into audit mode.
        Repair_handleDetailActivity screen = openFromList(repair("2"), "2");
        assertEquals("花费金额：80", ((TextView) screen.findViewById(R.id.tv_deal_sum)).getText().toString());
        // In audit mode the first button reads "通过", so the rejection goes through
        // repair_detail_button2.
        assertEquals("通过", ((TextView) screen.findViewById(R.id.repair_detail_button)).getText().toString());
        ((EditText) screen.findViewById(R.id.et_checking_tip)).setText("水管型号不对");
        CompanyServer.answer(AUDIT, j("{'result':'0','message':''}"));
        screen.findViewById(R.id.repair_detail_button2).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.stv_confirm).performClick();
        Robo.idleUntil(screen::isFinishing);
        // button2 sends type "2", together with the typed remark and the logged-in name rather
        // than the id.
        assertEquals("2", CompanyServer.lastCall(AUDIT).fields.get("type"));
        assertEquals("水管型号不对", CompanyServer.lastCall(AUDIT).fields.get("checkRemark"));
        assertEquals("李工", CompanyServer.lastCall(AUDIT).fields.get("checkName"));
    }
}
