/*
 * Opens each section screen reached from an inspection report with the extras the report passes,
 * queues one list reply per screen, and checks that each screen loads project 301's rows and hands
 * the right id to the screen it opens next. open() is the shared path: queue the reply, build the
 * activity from fromReport, wait until its ListView holds one row, then confirm the request
 * carried projectID 301. Further tests cover saving a shopkeeper look and the rule that
 * non-purchase items need a photo and detail. They also cover staffing remarks staying with their
 * subject when a row is reused, text ids, and a refused save.
 */
package com.milevex.QPMS.activity;

import static com.green.main.HouseTesting.recycler;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import android.widget.TextView;
import com.green.common.Constans;
import com.jalriro.secretary.R;
import com.jalriro.secretary.testing.Robo;
import com.milevex.QPMS.util.Bimp;
import com.milevex.QPMS.util.QpmsConstans;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.server.CompanyServer;

/** The inspection sections opened from the report, each loading the project's items. */
@RunWith(RobolectricTestRunner.class)
public class ReportSectionsTest {

    /**
     * One list row, filled by String.format with the id, MinSubjectName and SubjectName; callers
     * pass the id quoted or bare, so both a text id and a numeric id are exercised.
     */
    private static final String ITEM = "{\"InspectionDetailID\":%s,\"MinSubjectName\":\"%s\",\"SubjectName\":\"%s\",\"MaxTaskID\":4,"
            + "\"Standards\":\"按标准检查\",\"InsectScore\":\"5\",\"InspectState\":1}";

    @Before
    public void setUp() {
        CompanyServer.start();
        Robo.login("10001");
        // Bimp.tempSelectBitmap is static, so photos picked in an earlier test would otherwise
        // still be selected; the non-purchase check below relies on it being empty.
        Bimp.tempSelectBitmap.clear();
    }

    @After
    public void tearDown() {
        CompanyServer.shutdown();
    }

    /** The extras the report gives every section. */
    private static Intent fromReport(Class<? extends Activity> section) {
        // The extra is named projectId, while open() checks for it under the request field
        // projectID.
        return new Intent(RuntimeEnvironment.getApplication(), section).putExtra("projectId", "301")
                .putExtra("projectStatus", 1).putExtra("hotelName", "格林豪泰南京路店").putExtra("hotelCode", "1201");
    }

    private static String list(String item) {
        // totalCount is fixed at 1, matching the single row open() waits for.
        return "{\"resultCode\":\"1\",\"totalCount\":1,\"responseContent\":[" + item + "]}";
    }

    /**
     * Generic over the activity type so callers get the screen back without a cast; the path
     * doubles as the assertion message, naming the section that failed.
     */
    private <T extends Activity> T open(Class<T> section, String path, String answer, int listId) {
        CompanyServer.answer(QpmsConstans.URL + path, answer);
        T screen = Robolectric.buildActivity(section, fromReport(section)).setup().get();
        ListView rows = screen.findViewById(listId);
        // The rows arrive after setup returns, so the wait polls until the adapter exists and
        // shows the one row.
        Robo.idleUntil(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 1);
        assertEquals(path, "301", CompanyServer.lastCall(QpmsConstans.URL + path).fields.get("projectID"));
        return screen;
    }

    @Test
    public void everySectionLoadsTheProjectsItems() {
        QcGradeActivity grade = open(QcGradeActivity.class, "GetAllMaxTasks_Page",
                list("{\"MaxTaskID\":4,\"SubjectName\":\"硬件设施\",\"InspectState\":1,\"ProjectID\":301}"), R.id.task_list);
        ListView subjects = grade.findViewById(R.id.task_list);
        // The report's grading list passes qcType 0 to RatedItemActivity, where the self-check
        // screens pass 1.
        subjects.performItemClick(subjects.getAdapter().getView(0, null, subjects), 0, 0);
        Intent toItems = shadowOf(grade).getNextStartedActivity();
        assertEquals(RatedItemActivity.class.getName(), toItems.getComponent().getClassName());
        assertEquals("0", toItems.getStringExtra("qcType"));

        open(CheckHotelActivity.class, "GetWeeklySummary1Inspect_Page", list(String.format(ITEM, "\"61\"", "入住率", "汇总")), R.id.checkhotellist);
        open(CheckHotelDailyActivity.class, "GetWeeklySummary2Inspect_Page", list(String.format(ITEM, "\"62\"", "客房数", "统计")), R.id.checkhotellist);
        open(StaffAppearanceActivity.class, "GetStaffAppearanceInspect_Page",
                list("{\"AppearanceID\":\"81\",\"StaffName\":\"张三\",\"StaffJob\":\"前台\"}"), R.id.staff_appearance_list);
        open(WorkClothesActivity.class, "GetClothesInspect",
                list("{\"InspectionDetailID\":\"71\",\"MinSubjectName\":\"前台工服\",\"ChildTask\":[]}"), R.id.toplistview);

        SmallCardActivity card = open(SmallCardActivity.class, "GetSmallCardInspect_Page", list(String.format(ITEM, "\"63\"", "小卡片", "小卡片")), R.id.samllcardlist);
        card.findViewById(R.id.takephoto).performClick();
        Intent toPhoto = shadowOf(card).getNextStartedActivity();
        assertEquals(ToTakePhotoActivity.class.getName(), toPhoto.getComponent().getClassName());
        // 63 was sent as the quoted "63", so the photo screen gets the id as text.
        assertEquals("63", toPhoto.getStringExtra("detailId"));

        ShopkeeperActivity shopkeeper = open(ShopkeeperActivity.class, "GetLooksInspect_Page", list(String.format(ITEM, "64", "发型", "店长仪表")), R.id.shopkeeperlist);
        ListView looks = shopkeeper.findViewById(R.id.shopkeeperlist);
        looks.performItemClick(looks.getAdapter().getView(0, null, looks), 0, 0);
        // 64 was sent as a bare number and still reaches the detail screen as the string 64.
        assertEquals("64", shadowOf(shopkeeper).getNextStartedActivity().getStringExtra("InspectionDetailID"));

        // a single purchase item is listed too
        QcTongchouActivity tongchou = open(QcTongchouActivity.class, "GetUnifyInspect_Page", list(String.format(ITEM, "65", "床垫", "统购")), R.id.tc_listView);
        ListView tc = tongchou.findViewById(R.id.tc_listView);
        tc.performItemClick(tc.getAdapter().getView(0, null, tc), 0, 0);
        Intent toTc = shadowOf(tongchou).getNextStartedActivity();
        assertEquals(TcItemDetailActivity.class.getName(), toTc.getComponent().getClassName());
        // As with 64, a numeric id arrives as a string extra.
        assertEquals("65", toTc.getStringExtra("InspectionDetailID"));
    }

    @Test
    public void shopkeeperLookIsSavedAndNonPurchaseItemsNeedDetailAndPhoto() {
        // LookPassFlg false and UnifyMatterType 2 drive the spinners below: position 0 on the look
        // screen, position 1 on the item screen.
        String detail = "{\"resultCode\":\"1\",\"responseContent\":{\"InspectionDetailID\":64,\"MinSubjectName\":\"发型\","
                + "\"Standards\":\"发型整洁\",\"LookPassFlg\":false,\"LookRemark\":\"头发过长\",\"UnifyMatterType\":\"2\",\"TaskPhotoPrefix\":\"P\"}}";
        CompanyServer.answer(QpmsConstans.URL + "GetLooksInspectByInspectionDetailID", detail);
        Intent look = new Intent(RuntimeEnvironment.getApplication(), ShopDetailItemActivity.class).putExtra("kinds", "发型")
                .putExtra("InspectionDetailID", "64").putExtra("state", 1).putExtra("projectStatus", 1).putExtra("hotelName", "南京路店");
        ShopDetailItemActivity shop = Robolectric.buildActivity(ShopDetailItemActivity.class, look).setup().get();
        EditText remark = shop.findViewById(R.id.detail_edit);
        // The remark field fills only once the detail reply is shown, so its text is the signal
        // that loading finished.
        Robo.idleUntil(() -> "头发过长".equals(remark.getText().toString()));
        assertEquals(0, ((Spinner) shop.findViewById(R.id.select_spiner)).getSelectedItemPosition());
        CompanyServer.answer(QpmsConstans.URL + "SaveLooksInspection", "{\"resultCode\":\"1\"}");
        remark.setText("已修剪");
        shop.findViewById(R.id.rightBtn).performClick();
        // A resultCode of 1 on SaveLooksInspection closes the screen; the edited remark, not the
        // loaded one, is what was sent.
        Robo.idleUntil(shop::isFinishing);
        assertEquals("已修剪", CompanyServer.lastCall(QpmsConstans.URL + "SaveLooksInspection").fields.get("LookRemark"));
        assertEquals("64", CompanyServer.lastCall(QpmsConstans.URL + "SaveLooksInspection").fields.get("InspectionDetailID"));

        // The same detail, with the remark blanked, is reused for the purchase-item screen, so
        // there is neither detail text nor, after setUp's clear, any photo.
        CompanyServer.answer(QpmsConstans.URL + "GetUnifyInspectByInspectionDetailID", detail.replace("\"头发过长\"", "\"\""));
        // new Intent(look) copies every extra, projectStatus 1 included; only the target class
        // changes.
        Intent item = new Intent(look).setClass(RuntimeEnvironment.getApplication(), TcItemDetailActivity.class);
        TcItemDetailActivity tc = Robolectric.buildActivity(TcItemDetailActivity.class, item).setup().get();
        Spinner kind = tc.findViewById(R.id.select_spiner);
        Robo.idleUntil(() -> kind.getSelectedItemPosition() == 1);
        tc.findViewById(R.id.rightBtn).performClick();
        // Position 1 is a non-purchase item, so saving without a photo and detail is refused with
        // a toast.
        assertEquals("非统购项必须添加图片以及明晰", ShadowToast.getTextOfLatestToast());
        // a finished project can't be changed
        Intent done = new Intent(item).putExtra("projectStatus", 3);
        // Only projectStatus differs from the intent above, so the different toast comes from the
        // status check alone.
        TcItemDetailActivity closed = Robolectric.buildActivity(TcItemDetailActivity.class, done).setup().get();
        closed.findViewById(R.id.rightBtn).performClick();
        assertEquals("不可以修改", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void staffingRemarksStayWithTheirSubjectWhenARowIsReused() throws Exception {
        // Two subjects: 91 has the same remark as its EHR count, while 92 differs (8人 against 7人).
        CompanyServer.answer(QpmsConstans.URL + "GetStaffingInspect_Page", "{\"resultCode\":\"1\",\"totalCount\":2,\"responseContent\":["
                + "{\"InspectionDetailID\":91,\"MinSubjectName\":\"前台\",\"EHRStaffingRemark\":\"3人\",\"StaffingRemark\":\"3人\"},"
                + "{\"InspectionDetailID\":92,\"MinSubjectName\":\"客房\",\"EHRStaffingRemark\":\"8人\",\"StaffingRemark\":\"7人\"}]}");
        StaffOrganizeCheckActivity staffing = Robolectric.buildActivity(StaffOrganizeCheckActivity.class,
                fromReport(StaffOrganizeCheckActivity.class)).setup().get();
        // HouseTesting.recycler finds the RecyclerView within the fl container.
        RecyclerView rows = recycler(staffing.findViewById(R.id.fl));
        // The adapter holds three items for the two subjects; positions 0 and 1 are the subjects,
        // as the bind at 1 showing 客房 confirms.
        Robo.idleUntil(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 3);
        // one row view shows the first subject, then is reused for the second
        RecyclerView.ViewHolder row = rows.getAdapter().createViewHolder(rows, rows.getAdapter().getItemViewType(0));
        // Binding 0 then 1 on one holder mimics scrolling; the edit that follows must land on
        // subject 92 only, leaving 91's remark at 3人.
        rows.getAdapter().bindViewHolder(row, 0);
        rows.getAdapter().bindViewHolder(row, 1);
        assertEquals("客房", ((TextView) row.itemView.findViewById(R.id.tag)).getText().toString());
        ((EditText) row.itemView.findViewById(R.id.exact)).setText("6人");

        CompanyServer.answer(QpmsConstans.URL + "SaveStaffingInfo", "{\"resultCode\":\"1\",\"resultMessage\":\"保存成功\"}");
        staffing.findViewById(R.id.rightBtn).performClick();
        Robo.idleUntil(() -> CompanyServer.lastCall(QpmsConstans.URL + "SaveStaffingInfo") != null);
        // taskResults is a JSON array in subject order; 92's StaffingRemark goes from 7人 to the
        // typed 6人, while both EHR values stay as loaded.
        JSONArray sent = new JSONArray(CompanyServer.lastCall(QpmsConstans.URL + "SaveStaffingInfo").fields.get("taskResults"));
        assertEquals("3人", sent.getJSONObject(0).getString("EHRStaffingRemark"));
        assertEquals("3人", sent.getJSONObject(0).getString("StaffingRemark"));
        assertEquals("8人", sent.getJSONObject(1).getString("EHRStaffingRemark"));
        assertEquals("6人", sent.getJSONObject(1).getString("StaffingRemark"));
    }

    @Test
    public void staffingRowsWithTextIdsAreShownAndSentBack() throws Exception {
        // Every id here is text, including a dashed InspectionDetailID, and totalCount itself is a
        // string.
        CompanyServer.answer(QpmsConstans.URL + "GetStaffingInspect_Page", "{\"resultCode\":\"1\",\"totalCount\":\"1\",\"responseContent\":["
                + "{\"ProjectID\":\"7414d42f-6e3f-4abb-bc67-c0ef8e475705\",\"MinTaskid\":\"9\",\"InspectionDetailID\":\"3-8-2001\","
                + "\"InspectState\":\"0\",\"MinSubjectName\":\"org5\",\"EHRStaffingRemark\":\"5人\",\"StaffingRemark\":\"4人\"}]}");
        StaffOrganizeCheckActivity staffing = Robolectric.buildActivity(StaffOrganizeCheckActivity.class,
                fromReport(StaffOrganizeCheckActivity.class)).setup().get();
        RecyclerView rows = recycler(staffing.findViewById(R.id.fl));
        // One subject gives two adapter items, one more than the data, as in the test above.
        Robo.idleUntil(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 2);
        CompanyServer.answer(QpmsConstans.URL + "SaveStaffingInfo", "{\"resultCode\":\"1\",\"resultMessage\":\"保存成功\"}");
        staffing.findViewById(R.id.rightBtn).performClick();
        Robo.idleUntil(() -> CompanyServer.lastCall(QpmsConstans.URL + "SaveStaffingInfo") != null);
        JSONArray sent = new JSONArray(CompanyServer.lastCall(QpmsConstans.URL + "SaveStaffingInfo").fields.get("taskResults"));
        // The text ids must come back exactly as loaded.
        assertEquals("3-8-2001", sent.getJSONObject(0).getString("InspectionDetailID"));
        assertEquals("7414d42f-6e3f-4abb-bc67-c0ef8e475705", sent.getJSONObject(0).getString("ProjectID"));
    }

    @Test
    public void aRefusedLookSaveKeepsThePageOpen() {
        CompanyServer.answer(QpmsConstans.URL + "GetLooksInspectByInspectionDetailID", "{\"resultCode\":\"1\",\"responseContent\":{\"InspectionDetailID\":64,"
                + "\"MinSubjectName\":\"发型\",\"LookPassFlg\":true,\"LookRemark\":\"整洁\"}}");
        // Only the id and projectStatus are passed; the other extras the look screen was given
        // above are left out.
        ShopDetailItemActivity shop = Robolectric.buildActivity(ShopDetailItemActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                ShopDetailItemActivity.class).putExtra("InspectionDetailID", "64").putExtra("projectStatus", 1)).setup().get();
        EditText remark = shop.findViewById(R.id.detail_edit);
        Robo.idleUntil(() -> "整洁".equals(remark.getText().toString()));
        CompanyServer.answer(QpmsConstans.URL + "SaveLooksInspection", "{\"resultCode\":\"0\",\"resultMessage\":\"项目已关闭\"}");
        shop.findViewById(R.id.rightBtn).performClick();
        // A resultCode of 0 shows the fixed 保存失败 toast rather than the server's resultMessage, and
        // the page is not finished.
        Robo.idleUntil(() -> "保存失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(shop.isFinishing());
    }
}
