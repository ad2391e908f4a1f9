/*
 * Covers the hotel self-inspection flows that start from the rl_check_self entry on MainActivity,
 * with each test building the next screen from the intent the previous one started. setUp logs in
 * a store manager of hotel H001 and queues GetHotelLastInfo and InitialSelfCheck replies;
 * InitialSelfCheck's top-level ProjectId 7001 is the project every later screen works on. Tests
 * trace a manager down to an item and check that every item is scored before saving. Others cover
 * staff appearance review and save, a detail reply arriving after its screen is gone, and saving
 * the report with UserType 1. The rest cover the hotel pickers for franchisees and supervisors, an
 * item remark save, and a refused score save.
 */
package com.milevex.QPMS.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.support.v7.widget.RecyclerView;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.green.common.Constans;
import com.green.utils.SLoginState;
import com.jalriro.secretary.R;
import com.jalriro.secretary.testing.Robo;
import com.milevex.QPMS.util.LoginState;
import com.milevex.QPMS.util.QpmsConstans;
import com.milevex.QPMS.view.DatePickerViewPlus1;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import standin.server.CompanyServer;

/** 酒店自查 — the store manager's hotel self-inspection, from the QPMS home screen. */
@RunWith(RobolectricTestRunner.class)
public class SelfCheckTest {

    /**
     * Hotel JSON used both as GetHotelLastInfo's responseContent and as the hotelInfo or hotel
     * extra handed straight to screens.
     */
    private static final String HOTEL = "{\"HotelCode\":\"H001\",\"HotelName\":\"格林豪泰南京路店\",\"HotelAddress\":\"南京路1号\","
            + "\"Latitude\":\"31.23\",\"Longtitude\":\"121.47\",\"Lastqcscore\":\"91\"}";
    /**
     * Two subjects, 11 and 12; ProjectId sits beside responseContent, not inside the rows.
     */
    private static final String ITEMS = "{\"resultCode\":\"1\",\"totalCount\":2,\"ProjectId\":\"7001\",\"responseContent\":["
            + "{\"MaxTaskID\":11,\"SubjectName\":\"硬件设施\",\"InspectState\":0},{\"MaxTaskID\":12,\"SubjectName\":\"清洁卫生\",\"InspectState\":1}]}";

    @Before
    public void setUp() {
        CompanyServer.start();
        // H001 is the hotel code later sent to GetHotelLastInfo. With this login, rl_check_self
        // opens the hotel directly, while the 加盟商 and 城区督导 logins in
        // franchiseeAndSupervisorPickAHotelFirst get a hotel list first.
        Robo.login("10001", "李店长", "H001", "店长", "0");
        CompanyServer.answer(Constans.URL_LC_QPMS + "GetHotelLastInfo", "{\"resultCode\":\"1\",\"responseContent\":" + HOTEL + "}");
        CompanyServer.answer(Constans.URL_LC_QPMS + "InitialSelfCheck", ITEMS);
    }

    @After
    public void tearDown() {
        CompanyServer.shutdown();
    }

    /**
     * A RecyclerView makes no view holders until it is laid out, so this measures it and lays it
     * out at 1080 by 1920 before asking for position 0. The layout also makes later rows' holders
     * available, and the call returns null if the list is empty.
     */
    private static RecyclerView.ViewHolder firstRow(RecyclerView list) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(0);
    }

    @Test
    public void storeManagerScoresTheHotel() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // USER_ID 77 is set after login and before the click, and comes back as InitialSelfCheck's
        // UserId.
        LoginState.setUSER_ID(main, "77");
        main.findViewById(R.id.rl_check_self).performClick();
        // The hotel screen opens only after the GetHotelLastInfo reply, so the start is waited
        // for.
        Robo.idleUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        assertEquals("H001", CompanyServer.lastCall(Constans.URL_LC_QPMS + "GetHotelLastInfo").fields.get("hotelCode"));
        Intent toMain = shadowOf(main).getNextStartedActivity();
        assertEquals(AtyHotelSelfCheckMain.class.getName(), toMain.getComponent().getClassName());
        // Store managers enter with position HOTEL_OWNER, and InitialSelfCheck then carries
        // UserType 1.
        assertEquals(AtyHotelSelfCheckMain.HOTEL_OWNER, toMain.getIntExtra("position", 0));

        AtyHotelSelfCheckMain hotel = Robolectric.buildActivity(AtyHotelSelfCheckMain.class, toMain).setup().get();
        // The hotel name is shown before any wait, so it comes from the hotel extra rather than a
        // reply.
        assertEquals("格林豪泰南京路店", ((TextView) hotel.findViewById(R.id.tv_hotel_name)).getText().toString());
        Robo.idleUntil(() -> CompanyServer.lastCall(Constans.URL_LC_QPMS + "InitialSelfCheck") != null);
        assertEquals("1", CompanyServer.lastCall(Constans.URL_LC_QPMS + "InitialSelfCheck").fields.get("UserType"));
        assertEquals("77", CompanyServer.lastCall(Constans.URL_LC_QPMS + "InitialSelfCheck").fields.get("UserId"));
        hotel.findViewById(R.id.iv_self_check_score).performClick();
        Intent toScore = shadowOf(hotel).getNextStartedActivity();
        assertEquals(AtySelfCheckScore.class.getName(), toScore.getComponent().getClassName());

        AtySelfCheckScore score = Robolectric.buildActivity(AtySelfCheckScore.class, toScore).setup().get();
        // The score list's view is looked up on each poll because it may not exist until its page
        // is built.
        Robo.idleUntil(() -> score.findViewById(R.id.rv_score_item) != null
                && ((RecyclerView) score.findViewById(R.id.rv_score_item)).getAdapter().getItemCount() == 2);
        // Row 0 is 硬件设施, subject 11.
        RecyclerView.ViewHolder row = firstRow(score.findViewById(R.id.rv_score_item));
        assertEquals("硬件设施", ((TextView) row.itemView.findViewById(R.id.tv_score_item_title)).getText().toString());
        row.itemView.performClick();
        Intent toItems = shadowOf(score).getNextStartedActivity();
        assertEquals(RatedItemActivity.class.getName(), toItems.getComponent().getClassName());
        // Both ids go as strings: maxTaskId from the row's MaxTaskID 11, and projectID from ITEMS'
        // ProjectId 7001.
        assertEquals("11", toItems.getStringExtra("maxTaskId"));
        assertEquals("7001", toItems.getStringExtra("projectID"));

        CompanyServer.answer(QpmsConstans.URL + "GetSelfCheckAllMinxTasks_Page", "{\"resultCode\":\"1\",\"responseContent\":[{\"maxTaskID\":11,"
                + "\"minSubjectName\":\"门锁\",\"minTaskList\":[{\"InspectionDetailID\":501,\"MinSubjectNo\":\"1.1\",\"MinSubjectName\":\"门锁完好\","
                + "\"InsectScore\":6,\"InsectWeight\":2}]}]}");
        RatedItemActivity rated = Robolectric.buildActivity(RatedItemActivity.class, toItems).setup().get();
        ExpandableListView groups = rated.getExpandableListView();
        // The adapter is set once the minTask reply arrives; GetSelfCheckAllMinxTasks_Page is
        // asked with the maxTaskId 11 extra.
        Robo.idleUntil(() -> groups.getExpandableListAdapter() != null);
        assertEquals("11", CompanyServer.lastCall(QpmsConstans.URL + "GetSelfCheckAllMinxTasks_Page").fields.get("maxTaskId"));
        // Group 门锁 holds the one minTask, 501.
        assertEquals(1, groups.getExpandableListAdapter().getChildrenCount(0));
        // Flat position 1 is the first child of group 0, since the group header takes position 0;
        // no child view is needed to fire the click.
        groups.performItemClick(null, 1, 0);
        Intent toDetail = shadowOf(rated).getNextStartedActivity();
        assertEquals(RatedItemDetailActivity.class.getName(), toDetail.getComponent().getClassName());
        // The detail id travels as an int extra, unlike the string ids above.
        assertEquals(501, toDetail.getIntExtra("InspectionDetailID", 0));
    }

    /**
     * Bare intent for building a screen directly, with extras added by each test.
     */
    private static Intent intent(Class<? extends Activity> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen);
    }

    @Test
    public void everyItemNeedsAScoreBeforeSaving() {
        // Of the two items only 501 has a score (3), so saving must first be refused.
        CompanyServer.answer(QpmsConstans.URL + "GetSelfCheckAllMinxTasks_Page", "{\"resultCode\":\"1\",\"responseContent\":[{\"maxTaskID\":11,"
                + "\"minSubjectName\":\"门锁\",\"minTaskList\":[{\"InspectionDetailID\":501,\"MinSubjectNo\":\"1.1\",\"InsectScore\":3,\"InsectWeight\":2},"
                + "{\"InspectionDetailID\":502,\"MinSubjectNo\":\"1.2\",\"InsectScore\":6,\"InsectWeight\":2}]}]}");
        RatedItemActivity rated = Robolectric.buildActivity(RatedItemActivity.class, intent(RatedItemActivity.class)
                .putExtra("item", "硬件设施").putExtra("maxTaskId", "11").putExtra("projectID", "7001").putExtra("projectStatus", 1)
                .putExtra("isSelfCheck", true).putExtra("qcType", "1")).setup().get();
        ExpandableListView groups = rated.getExpandableListView();
        Robo.idleUntil(() -> groups.getExpandableListAdapter() != null);

        // 6 marks an item nobody has scored yet
        rated.findViewById(R.id.rightBtn).performClick();
        assertEquals("请确认评分全部完成！", ShadowToast.getTextOfLatestToast());
        // The refusal happens before any request: no SaveSelfCheckScore call is recorded.
        assertTrue(CompanyServer.calls().stream().noneMatch(c -> c.path.endsWith("SaveSelfCheckScore")));

        // a tap on the second item's wheel scores it with the shown value
        View second = groups.getExpandableListAdapter().getChildView(0, 1, true, null, groups);
        DatePickerViewPlus1 wheel = second.findViewById(R.id.pv_score);
        // Down and up at the same point, 10 ms apart, reads as a tap rather than a drag.
        long now = SystemClock.uptimeMillis();
        wheel.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        wheel.onTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, 10, 10, 0));
        CompanyServer.answer(QpmsConstans.URL + "SaveSelfCheckScore", "{\"resultCode\":\"1\"}");
        rated.findViewById(R.id.rightBtn).performClick();
        Robo.idleUntil(rated::isFinishing);
        String ids = CompanyServer.lastCall(QpmsConstans.URL + "SaveSelfCheckScore").fields.get("InspectionDetailIDList");
        String scores = CompanyServer.lastCall(QpmsConstans.URL + "SaveSelfCheckScore").fields.get("InsectScoreList");
        // The two lists are joined with | in the same order. Either order is accepted, but 501
        // must pair with 3.0 and 502 with 0, the value the tapped wheel showed.
        assertEquals(ids.startsWith("501") ? "3.0|0" : "0|3.0", scores);
    }

    @Test
    public void staffAppearanceIsReviewedAndSaved() {
        CompanyServer.answer(Constans.URL_LC_QPMS + "GetStaffAppearanceInspect_Page", "{\"resultCode\":\"1\",\"totalCount\":1,"
                + "\"responseContent\":[{\"AppearanceID\":\"81\",\"StaffName\":\"张三\",\"StaffJob\":\"前台\",\"PhotoCount\":1}]}");
        CompanyServer.answer(QpmsConstans.URL + "GetAppearanceByAppearanceID", "{\"resultCode\":\"1\",\"responseContent\":{\"AppearanceID\":81,"
                + "\"StaffName\":\"张三\",\"StaffJob\":\"前台\",\"Description\":\"工牌未戴\",\"AppearancePhotoList\":[{\"AppearancePhotoID\":9,"
                + "\"PhotoUrl\":\"" + QpmsConstans.URL + "img/9.jpg\",\"FileName\":\"9.jpg\"}]}}");
        // hotelInfo is passed directly and userType 1 is the store manager's type; ITEMS, answered
        // in setUp, supplies project 7001.
        AtySelfCheckScore score = Robolectric.buildActivity(AtySelfCheckScore.class, intent(AtySelfCheckScore.class)
                .putExtra("hotelInfo", HOTEL).putExtra("userType", "1")).setup().get();
        Robo.idleUntil(() -> ((ViewPager) score.findViewById(R.id.viewpager)).getAdapter() != null);
        ((ViewPager) score.findViewById(R.id.viewpager)).setCurrentItem(2);
        // Page 2 of the pager is the staff appearance tab; its list exists only once that page is
        // built, hence the null check in the wait.
        Robo.idleUntil(() -> score.findViewById(R.id.rv_staff_appearance) != null
                && ((RecyclerView) score.findViewById(R.id.rv_staff_appearance)).getAdapter().getItemCount() == 1);
        // The appearance list asks for the project 7001 that InitialSelfCheck returned.
        assertEquals("7001", CompanyServer.lastCall(Constans.URL_LC_QPMS + "GetStaffAppearanceInspect_Page").fields.get("projectID"));
        firstRow(score.findViewById(R.id.rv_staff_appearance)).itemView.performClick();
        // The row click first fetches GetAppearanceByAppearanceID, so the detail screen starts
        // only after that reply.
        Robo.idleUntil(() -> shadowOf(score).peekNextStartedActivity() != null);
        Intent toDetail = shadowOf(score).getNextStartedActivity();
        assertEquals(StaffAppearanceDetailActivity.class.getName(), toDetail.getComponent().getClassName());
        // The appearance tab opens the detail with Type 2.
        assertEquals(2, toDetail.getIntExtra("Type", 0));

        // The description is checked right after setup with no wait, so it arrives with the intent
        // built from the reply fetched before the screen opened.
        StaffAppearanceDetailActivity detail = Robolectric.buildActivity(StaffAppearanceDetailActivity.class, toDetail).setup().get();
        assertEquals("工牌未戴", ((TextView) detail.findViewById(R.id.et_staffDesc)).getText().toString());
        GridView photos = detail.findViewById(R.id.gv_net_picture);
        // Clicking grid position 0 opens the photo, with its AppearancePhotoID 9 as the int extra
        // photoID.
        photos.performItemClick(null, 0, 0);
        Intent toPhoto = shadowOf(detail).getNextStartedActivity();
        assertEquals(ShowNetImgActivity.class.getName(), toPhoto.getComponent().getClassName());
        assertEquals(9, toPhoto.getIntExtra("photoID", 0));

        ((TextView) detail.findViewById(R.id.et_staffDesc)).setText("已整改");
        // SaveAppearance goes to the URL_LC_QPMS_API base and sends a body, so the check reads the
        // raw body instead of form fields.
        CompanyServer.answer(Constans.URL_LC_QPMS_API + "SaveAppearance", "{\"resultCode\":\"1\",\"resultMessage\":\"\"}");
        detail.findViewById(R.id.rightbtn).performClick();
        Robo.idleUntil(() -> CompanyServer.lastCall(Constans.URL_LC_QPMS_API + "SaveAppearance") != null);
        String body = CompanyServer.lastCall(Constans.URL_LC_QPMS_API + "SaveAppearance").body;
        // The AppearanceID goes out as the text "81", and the edited description replaces 工牌未戴.
        assertTrue(body, body.contains("\"Description\":\"已整改\"") && body.contains("\"AppearanceID\":\"81\""));
    }

    @Test
    public void leavingBeforeTheAppearanceDetailAnswersOpensNothing() {
        // Only what the tap needs: one row, and a detail with no photos.
        CompanyServer.answer(Constans.URL_LC_QPMS + "GetStaffAppearanceInspect_Page", "{\"resultCode\":\"1\",\"totalCount\":1,"
                + "\"responseContent\":[{\"AppearanceID\":\"81\",\"StaffName\":\"张三\"}]}");
        CompanyServer.answer(QpmsConstans.URL + "GetAppearanceByAppearanceID", "{\"resultCode\":\"1\",\"responseContent\":{\"AppearanceID\":81,"
                + "\"StaffName\":\"张三\",\"AppearancePhotoList\":[]}}");
        ActivityController<AtySelfCheckScore> screen = Robolectric.buildActivity(AtySelfCheckScore.class, intent(AtySelfCheckScore.class)
                .putExtra("hotelInfo", HOTEL).putExtra("userType", "1")).setup();
        // The controller is kept so the screen can be driven through pause, stop and destroy
        // below.
        AtySelfCheckScore score = screen.get();
        Robo.idleUntil(() -> ((ViewPager) score.findViewById(R.id.viewpager)).getAdapter() != null);
        ((ViewPager) score.findViewById(R.id.viewpager)).setCurrentItem(2);
        Robo.idleUntil(() -> score.findViewById(R.id.rv_staff_appearance) != null
                && ((RecyclerView) score.findViewById(R.id.rv_staff_appearance)).getAdapter().getItemCount() == 1);
        firstRow(score.findViewById(R.id.rv_staff_appearance)).itemView.performClick();
        // back is pressed before the detail answers; its answer then finds the tab detached
        score.finish();
        // Driving pause, stop and destroy on the controller takes the screen through the same
        // steps leaving it would; finish alone only marks it finishing.
        screen.pause().stop().destroy();
        // The wait needs both the request recorded and half a second of wall time, giving the
        // reply time to reach the detached tab.
        long answered = System.currentTimeMillis() + 500;
        Robo.idleUntil(() -> CompanyServer.lastCall(QpmsConstans.URL + "GetAppearanceByAppearanceID") != null
                && System.currentTimeMillis() > answered);
        // Nothing was started: the late reply must not open the detail screen.
        assertEquals(null, shadowOf(score).peekNextStartedActivity());
    }

    @Test
    public void selfCheckReportIsSavedWithTheUserType() {
        AtyHotelSelfCheckMain hotel = Robolectric.buildActivity(AtyHotelSelfCheckMain.class, intent(AtyHotelSelfCheckMain.class)
                .putExtra("hotel", HOTEL).putExtra("position", AtyHotelSelfCheckMain.HOTEL_OWNER)).setup().get();
        // the report opens once InitialSelfCheck has given the project
        Robo.idleUntil(() -> {
            // The click is repeated on every poll because iv_create_qr opens the report only once
            // the project is known, and an early click starts nothing.
            hotel.findViewById(R.id.iv_create_qr).performClick();
            return shadowOf(hotel).peekNextStartedActivity() != null;
        });
        Intent toReport = shadowOf(hotel).getNextStartedActivity();
        assertEquals(QcReportActivity.class.getName(), toReport.getComponent().getClassName());
        // projectID 7001 comes from InitialSelfCheck's ProjectId.
        assertEquals("7001", toReport.getStringExtra("projectID"));

        CompanyServer.answer(QpmsConstans.URL + "BulidInspectionReport", "{\"resultCode\":\"1\",\"responseContent\":{\"HotelName\":\"格林豪泰南京路店\","
                + "\"ReportNo\":\"SR-7001\",\"OwnerName\":\"陈业主\",\"OwnerPhone\":\"13800000000\",\"ManagerName\":\"李店长\",\"RoomNum\":80,"
                + "\"EmployeesCount\":20,\"CheckInDays\":1,\"OccupancyRate\":85.5,\"State\":0}}");
        QcReportActivity report = Robolectric.buildActivity(QcReportActivity.class, toReport).setup().get();
        Robo.idleUntil(() -> ((TextView) report.findViewById(R.id.versionnum)).getText().length() > 0);
        // The ll_zj section stays hidden on the self-check report.
        assertEquals(View.GONE, report.findViewById(R.id.ll_zj).getVisibility());
        ((TextView) report.findViewById(R.id.inputName)).setText("");
        report.findViewById(R.id.save).performClick();
        // An empty owner name is refused locally with a toast.
        assertEquals("请输入业主姓名", ShadowToast.getTextOfLatestToast());

        ((TextView) report.findViewById(R.id.inputName)).setText("陈先生");
        CompanyServer.answer(QpmsConstans.URL + "SaveInspectionReport", "{\"resultCode\":\"1\",\"resultMessage\":\"\"}");
        report.findViewById(R.id.save).performClick();
        Robo.idleUntil(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        // UserType 1 follows from entering as HOTEL_OWNER; ReportJson carries the report as JSON
        // text with the edited OwnerName.
        assertEquals("1", CompanyServer.lastCall(QpmsConstans.URL + "SaveInspectionReport").fields.get("UserType"));
        assertTrue(CompanyServer.lastCall(QpmsConstans.URL + "SaveInspectionReport").fields.get("ReportJson").contains("\"OwnerName\":\"陈先生\""));
    }

    @Test
    public void franchiseeAndSupervisorPickAHotelFirst() {
        // Logging in again replaces the setUp user; with an empty hotel code and the 加盟商 role, the
        // entry lists hotels from GetHotelList instead.
        Robo.login("20001", "王加盟", "", "加盟商", "0");
        CompanyServer.answer(Constans.URL_LC_QPMS + "GetHotelList", "{\"resultCode\":\"1\",\"totalCount\":2,\"responseContent\":["
                + "{\"HotelCode\":\"H001\",\"HotelName\":\"南京路店\"},{\"HotelCode\":\"H002\",\"HotelName\":\"淮海路店\"}]}");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rl_check_self).performClick();
        Robo.idleUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        assertEquals("20001", CompanyServer.lastCall(Constans.URL_LC_QPMS + "GetHotelList").fields.get("UserName"));
        Intent toList = shadowOf(main).getNextStartedActivity();
        assertEquals(AtyHotelSelfCheckList.class.getName(), toList.getComponent().getClassName());

        AtyHotelSelfCheckList list = Robolectric.buildActivity(AtyHotelSelfCheckList.class, toList).setup().get();
        // Called only for the layout, so that position 1's holder exists.
        firstRow(list.findViewById(R.id.rl_hotel_list));
        ((RecyclerView) list.findViewById(R.id.rl_hotel_list)).findViewHolderForAdapterPosition(1).itemView.performClick();
        Robo.idleUntil(() -> shadowOf(list).peekNextStartedActivity() != null);
        // The second row's H002 is fetched before the hotel screen opens, and that screen is
        // entered with position JMS_NO.
        assertEquals("H002", CompanyServer.lastCall(Constans.URL_LC_QPMS + "GetHotelLastInfo").fields.get("hotelCode"));
        assertEquals(AtyHotelSelfCheckMain.JMS_NO, shadowOf(list).getNextStartedActivity().getIntExtra("position", 0));

        // A third login with the 城区督导 role switches the same MainActivity to the supervisor list;
        // no wait is needed before reading the start, unlike the reply-driven starts above.
        Robo.login("30001", "赵督导", "", "城区督导", "0");
        CompanyServer.answer(Constans.URL_LC_QPMS + "GetCQHotelList", "{\"resultCode\":\"1\",\"totalCount\":1,\"responseContent\":["
                + "{\"HotelCode\":\"H003\",\"HotelName\":\"徐家汇店\"}]}");
        main.findViewById(R.id.rl_check_self).performClick();
        Intent toLeader = shadowOf(main).getNextStartedActivity();
        assertEquals(AtyHotelSelfCheckListLeader.class.getName(), toLeader.getComponent().getClassName());
        AtyHotelSelfCheckListLeader leader = Robolectric.buildActivity(AtyHotelSelfCheckListLeader.class, toLeader).setup().get();
        RecyclerView hotels = leader.findViewById(R.id.rv_hotel_list);
        // The leader list loads GetCQHotelList after setup, so its one row is waited for.
        Robo.idleUntil(() -> hotels.getAdapter().getItemCount() == 1);
        firstRow(hotels).itemView.performClick();
        Intent toDD = shadowOf(leader).getNextStartedActivity();
        assertEquals(AtyHotelSelfCheckMainDD.class.getName(), toDD.getComponent().getClassName());
        AtyHotelSelfCheckMainDD dd = Robolectric.buildActivity(AtyHotelSelfCheckMainDD.class, toDD).setup().get();
        // The name shown is from the setUp GetHotelLastInfo reply, not the list row's 徐家汇店, since
        // that reply is still queued.
        Robo.idleUntil(() -> "格林豪泰南京路店".equals(((TextView) dd.findViewById(R.id.tv_hotel_name)).getText().toString()));
        // The supervisor hotel screen asks with qcType 2, yet its history button passes qcType 1.
        assertEquals("2", CompanyServer.lastCall(Constans.URL_LC_QPMS + "GetHotelLastInfo").fields.get("qcType"));
        dd.findViewById(R.id.iv_history_qc).performClick();
        assertEquals("1", shadowOf(dd).getNextStartedActivity().getStringExtra("qcType"));
    }

    @Test
    public void itemRemarkIsSavedForTheSelfCheck() {
        CompanyServer.answer(QpmsConstans.URL + "GetSelfCheckMinTaskByInspectionDetailID", "{\"resultCode\":\"1\",\"responseContent\":{"
                + "\"InspectionDetailID\":501,\"InsectWeight\":2,\"Standards\":\"门锁完好无损\",\"Remark\":\"\",\"TaskPhotoPrefix\":\"P\"}}");
        RatedItemDetailActivity detail = Robolectric.buildActivity(RatedItemDetailActivity.class, intent(RatedItemDetailActivity.class)
                .putExtra("InspectionDetailID", 501).putExtra("MinSubjectNo", "1.1").putExtra("projectStatus", 1)
                .putExtra("hotelName", "格林豪泰南京路店").putExtra("hotelCode", "H001").putExtra("qcType", "1")).setup().get();
        TextView standards = detail.findViewById(R.id.contentView);
        // The standards text appears only once the detail reply is shown.
        Robo.idleUntil(() -> "门锁完好无损".equals(standards.getText().toString()));
        // The int extra 501 is sent as the string field InspectionDetailID.
        assertEquals("501", CompanyServer.lastCall(QpmsConstans.URL + "GetSelfCheckMinTaskByInspectionDetailID").fields.get("InspectionDetailID"));

        ((TextView) detail.findViewById(R.id.remark_et)).setText("302房门锁松动");
        CompanyServer.answer(Constans.URL_LC_QPMS_API + "SaveRemarkAndPhotos", "{\"resultCode\":\"1\",\"resultMessage\":\"\"}");
        detail.findViewById(R.id.rightBtn).performClick();
        Robo.idleUntil(detail::isFinishing);
        // SaveRemarkAndPhotos sends a JSON body to the API base, where DId carries the detail id
        // as text and PState is 1.
        String body = CompanyServer.lastCall(Constans.URL_LC_QPMS_API + "SaveRemarkAndPhotos").body;
        assertTrue(body, body.contains("\"Remark\":\"302房门锁松动\"") && body.contains("\"DId\":\"501\"") && body.contains("\"PState\":\"1\""));
    }

    @Test
    public void aRefusedScoreSaveKeepsTheScreenOpen() {
        CompanyServer.answer(QpmsConstans.URL + "GetSelfCheckAllMinxTasks_Page", "{\"resultCode\":\"1\",\"responseContent\":[{\"maxTaskID\":11,"
                + "\"minSubjectName\":\"门锁\",\"minTaskList\":[{\"InspectionDetailID\":501,\"MinSubjectNo\":\"1.1\",\"InsectScore\":3,\"InsectWeight\":2}]}]}");
        RatedItemActivity rated = Robolectric.buildActivity(RatedItemActivity.class, intent(RatedItemActivity.class)
                .putExtra("item", "硬件设施").putExtra("maxTaskId", "11").putExtra("projectID", "7001").putExtra("projectStatus", 1)
                .putExtra("isSelfCheck", true).putExtra("qcType", "1")).setup().get();
        Robo.idleUntil(() -> rated.getExpandableListView().getExpandableListAdapter() != null);
        // The only item already has score 3, so the save passes the local check and reaches the
        // server, which refuses it.
        CompanyServer.answer(QpmsConstans.URL + "SaveSelfCheckScore", "{\"resultCode\":\"0\",\"resultMessage\":\"任务已提交\"}");
        rated.findViewById(R.id.rightBtn).performClick();
        // A refused score save shows the server's resultMessage in a dialog, where a refused look
        // save shows a fixed toast.
        Robo.idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && "任务已提交".equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
        // With one item, the id list is 501 with no separator.
        assertEquals("501", CompanyServer.lastCall(QpmsConstans.URL + "SaveSelfCheckScore").fields.get("InspectionDetailIDList"));
        assertFalse(rated.isFinishing());
    }
}
