/*
 * Covers the feedback area reached from FeedBackListActivity. setUp logs in, hands the login
 * activity to RetrofitManager and grants storage read permission. It then registers canned answers
 * for the unhandled count, the categories, the user's own feedback and the to-do list, builds the
 * list screen and waits for its count badge. Each test picks one tab through firstRowOfTab, which
 * switches the pager, waits for that page's RecyclerView to fill and lays it out so row 0 can be
 * clicked. From there the tests build each next activity from the Intent the previous one fired.
 * They check both the rendered text and the fields CompanyServer recorded.
 */
package com.green.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.foamtrace.photopicker.PhotoPickerActivity;
import com.green.common.Constans;
import com.green.network.RetrofitManager;
import com.green.widget.MyRatingBarPlus;
import com.jalriro.secretary.R;
import com.jalriro.secretary.testing.Robo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import standin.server.CompanyServer;
import standin.server.RecordedCall;

/**
 * Problem feedback, FeedBackListActivity with its three tabs: submitting (我要反馈 ▸
 * ProblemFeedBackDoActivity), following and rating one's own (我的反馈 ▸ ProblemFeedBackMyActivity ▸
 * FeedbackCommentActivity), and one's to-dos (我的待办 ▸ ProblemFeedBackToDoActivity ▸ FeedBackSeeImgActivity).
 */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {

    private static final String COUNT = Constans.URL_LC + "Feedback/GetUnHandleCount";
    private static final String CATEGORIES = Constans.URL_LC + "Feedback/GetFeedbackCategory";
    private static final String ADD = Constans.URL_LC + "Feedback/AddFeedbackNew";
    private static final String MINE = Constans.URL_LC + "Feedback/GetMyFeedback";
    private static final String SCHEDULE = Constans.URL_LC + "Feedback/GetFeedbackSchedule";
    private static final String COMMENT = Constans.URL_LC + "Feedback/AddFeedbackComment";
    private static final String TODO = Constans.URL_LC + "Feedback/GetMyUnHandleFeedback";
    private static final String TODO_DETAIL = Constans.URL_LC + "Feedback/GetUnHandleFeedbackDetail";

    /**
     * Rebuilt in setUp for each test and used by firstRowOfTab to reach the pager and its
     * fragments.
     */
    private FeedBackListActivity list;

    @Before
    public void setUp() {
        CompanyServer.start();
        // This overload takes name, hotel code and role as well; the Activity it returns is set as
        // RetrofitManager's context before any screen makes a request.
        Activity login = Robo.login("10001", "测试员", "H001", "店长", "0");
        RetrofitManager.getInstance().setContext(login);
        // Granted before any screen is built, so screens that check this permission find it
        // already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // HandlingCount 1 plus UnderHandleCount 2 is the 3 the first test reads on the badge.
        CompanyServer.answer(COUNT, "{\"result\":\"0\",\"ResponseData\":{\"HandlingCount\":\"1\",\"UnderHandleCount\":\"2\"}}");
        CompanyServer.answer(CATEGORIES, "{\"result\":\"0\",\"ResponseData\":{\"FeedbackCategorys\":[{\"CategoryId\":\"5\",\"CategoryName\":\"系统问题\",\"CategoryDescription\":\"系统使用中遇到的问题\"}]}}");
        CompanyServer.answer(MINE, "{\"result\":\"0\",\"ResponseData\":{\"Feedbacks\":[{\"FeedbackId\":\"F7\",\"FeedbackTitle\":\"无法打印发票\",\"UserName\":\"测试员\",\"FeedbackTime\":\"2024-05-06 10:00:00\"}]}}");
        CompanyServer.answer(TODO, "{\"result\":\"0\",\"ResponseData\":{\"Feedbacks\":[{\"FeedbackId\":\"F9\",\"FeedbackTitle\":\"空调漏水\",\"UserName\":\"李四\",\"FeedbackTime\":\"2024-05-07 09:00:00\",\"SolutionState\":\"处理中\"}]}}");
        list = Robolectric.buildActivity(FeedBackListActivity.class).setup().get();
        // Tests that read the badge rely on this wait for both the count request and the badge
        // becoming visible.
        Robo.idleUntil(() -> CompanyServer.lastCall(COUNT) != null && list.findViewById(R.id.message).getVisibility() == View.VISIBLE);
    }

    @After
    public void tearDown() {
        CompanyServer.shutdown();
    }

    /** Row 0 of the list on page index of the pager, once it has loaded. */
    private View firstRowOfTab(int index) {
        // Setting the current item makes the pager build the page, whose fragment is then looked
        // up by the same index. This assumes the fragment manager lists the tab fragments in tab
        // order.
        ViewPager pager = list.findViewById(R.id.viewpager);
        pager.setCurrentItem(index);
        View page = list.getSupportFragmentManager().getFragments().get(index).getView();
        // Each canned list has one entry, yet the wait asks for more than one adapter item, so
        // these adapters count at least one item beyond the data rows.
        Robo.idleUntil(() -> PriceReviewTest.listIn(page) != null && PriceReviewTest.listIn(page).getAdapter().getItemCount() > 1);
        RecyclerView rows = PriceReviewTest.listIn(page);
        // A RecyclerView binds view holders only during layout, so the list is measured and laid
        // out at 480×800 by hand. Without this, findViewHolderForAdapterPosition would find no
        // holder for row 0.
        rows.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 480, 800);
        return rows.findViewHolderForAdapterPosition(0).itemView;
    }

    @Test
    public void submitAFeedbackWithPhotos() throws Exception {
        // The badge shows the sum of the two counts answered in setUp.
        assertEquals("3", ((TextView) list.findViewById(R.id.message)).getText().toString());
        TabLayout tabs = list.findViewById(R.id.tabs);
        assertEquals(3, tabs.getTabCount());
        assertEquals("我的待办", tabs.getTabAt(2).getText().toString());

        // Tab 0 lists the categories; tapping one opens the submit form for it.
        View category = firstRowOfTab(0);
        assertEquals("系统问题", ((TextView) category.findViewById(R.id.title)).getText().toString());
        category.performClick();
        Intent doIntent = shadowOf(list).getNextStartedActivity();
        assertEquals(ProblemFeedBackDoActivity.class.getName(), doIntent.getComponent().getClassName());

        ProblemFeedBackDoActivity form = Robolectric.buildActivity(ProblemFeedBackDoActivity.class, doIntent).setup().get();
        assertEquals("系统问题", ((TextView) form.findViewById(R.id.proplem_title)).getText().toString());
        // The hotel number field is prefilled from the hotel code given to Robo.login.
        assertEquals("H001", ((TextView) form.findViewById(R.id.hotel_number)).getText().toString());
        form.findViewById(R.id.submit).performClick();
        // Submitting with no content is refused with a toast before any request is made.
        assertEquals("请输入问题反馈内容", ShadowToast.getTextOfLatestToast());

        ((TextView) form.findViewById(R.id.problem_content)).setText("前台电脑无法打印发票");
        ((TextView) form.findViewById(R.id.phone)).setText("13800138000");
        GridView panel = form.findViewById(R.id.et_picture);
        // Item 0 of the photo grid holds the add-image button, which opens the picker for a result
        // with at most 5 photos.
        panel.getAdapter().getView(0, null, panel).findViewById(R.id.record_addImg).performClick();
        Intent picker = shadowOf(form).getNextStartedActivityForResult().intent;
        assertEquals(PhotoPickerActivity.class.getName(), picker.getComponent().getClassName());
        assertEquals(5, picker.getIntExtra(PhotoPickerActivity.EXTRA_MAX_TOTAL, 0));
        // A real 80×60 PNG is written to the cache directory so the form receives a readable file;
        // its path is returned under select_result as the picker's result.
        File shot = new File(RuntimeEnvironment.getApplication().getCacheDir(), "printer.png");
        try (FileOutputStream out = new FileOutputStream(shot)) {
            Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ArrayList<String> picked = new ArrayList<>();
        picked.add(shot.getAbsolutePath());
        shadowOf(form).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", picked));
        // One picked photo plus the add button make two grid items.
        assertEquals(2, panel.getAdapter().getCount());

        CompanyServer.answer(ADD, "{\"result\":\"0\",\"message\":\"成功\"}");
        // The request carries categoryId 5 from the tapped category, the typed content and phone,
        // and the login's hotel code. The photos travel as a multipart part whose filename is
        // feedback.zip.
        form.findViewById(R.id.submit).performClick();
        Robo.idleUntil(form::isFinishing);
        RecordedCall sent = CompanyServer.lastCall(ADD);
        assertEquals("5", sent.fields.get("categoryId"));
        assertEquals("前台电脑无法打印发票", sent.fields.get("feedbackContent"));
        assertEquals("13800138000", sent.fields.get("phoneNo"));
        assertEquals("H001", sent.fields.get("hotelCode"));
        assertTrue(sent.body.contains("filename=\"feedback.zip\""));
    }

    @Test
    public void followOwnFeedbackAndRateIt() {
        View mine = firstRowOfTab(1);
        // Only the date part of FeedbackTime is shown.
        assertEquals("反馈时间：2024-05-06", ((TextView) mine.findViewById(R.id.feed_back_time)).getText().toString());
        mine.performClick();
        Intent myIntent = shadowOf(list).getNextStartedActivity();
        assertEquals(ProblemFeedBackMyActivity.class.getName(), myIntent.getComponent().getClassName());

        // The answer carries State 已处理, two photo URLs and two schedule steps; the rate button
        // must be visible once this answer is shown.
        CompanyServer.answer(SCHEDULE, "{\"result\":\"0\",\"ResponseData\":{\"State\":\"已处理\",\"Time\":\"2024-05-06 10:00:00\",\"Source\":\"APP\","
                + "\"Person\":\"测试员\",\"Title\":\"无法打印发票\",\"PicPathArr\":[\"http://127.0.0.1/a.jpg\",\"http://127.0.0.1/b.jpg\"],\"Schedule\":[{\"DateTime\":\"2024-05-07 15:00\",\"ScheduleState\":\"已完成\",\"AName\":\"张工\"},"
                + "{\"DateTime\":\"2024-05-06 10:00\",\"ScheduleState\":\"已提交\"}]}}");
        // The controller is kept so the screen can be paused and resumed later in the test.
        ActivityController<ProblemFeedBackMyActivity> myScreen = Robolectric.buildActivity(ProblemFeedBackMyActivity.class, myIntent).setup();
        ProblemFeedBackMyActivity my = myScreen.get();
        Robo.idleUntil(() -> my.findViewById(R.id.data_view).getVisibility() == View.VISIBLE);
        // The feedback id of the tapped row, F7, travels through the Intent into the schedule
        // request.
        assertEquals("F7", CompanyServer.lastCall(SCHEDULE).fields.get("feedbackId"));
        assertEquals("内容：无法打印发票", ((TextView) my.findViewById(R.id.content)).getText().toString());
        assertEquals(View.VISIBLE, my.findViewById(R.id.rightBtn).getVisibility());
        my.findViewById(R.id.rightBtn).performClick();
        Intent rateIntent = shadowOf(my).getNextStartedActivity();
        assertEquals(FeedbackCommentActivity.class.getName(), rateIntent.getComponent().getClassName());

        FeedbackCommentActivity rate = Robolectric.buildActivity(FeedbackCommentActivity.class, rateIntent).setup().get();
        // The rating screen prefixes the hotel code in brackets to the content line.
        assertEquals("【H001】内容：无法打印发票", ((TextView) rate.findViewById(R.id.content)).getText().toString());
        MyRatingBarPlus stars = rate.findViewById(R.id.rating);
        ImageView third = (ImageView) stars.getChildAt(2);
        // The touch below needs real child positions, so it waits for the rating bar to be laid
        // out. The touch point is the third child's left edge plus half its width, at half its
        // height.
        Robo.idleUntil(() -> stars.getWidth() > 0);
        stars.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, third.getLeft() + third.getWidth() / 2f, third.getHeight() / 2f, 0));
        // Tapping the third star fills stars 1-3 and empties 4-5; without star images both are null.
        assertNotSame(third.getDrawable(), ((ImageView) stars.getChildAt(3)).getDrawable());
        // Three stars give the label 一般 and are sent as score 3.0; userNo is the login's employee
        // number.
        assertEquals("一般", ((TextView) rate.findViewById(R.id.evaluate)).getText().toString());
        CompanyServer.answer(COMMENT, "{\"result\":\"0\",\"message\":\"成功\"}");
        rate.findViewById(R.id.rightBtn).performClick();
        Robo.idleUntil(rate::isFinishing);
        RecordedCall sent = CompanyServer.lastCall(COMMENT);
        assertEquals("F7", sent.fields.get("feedbackId"));
        assertEquals("3.0", sent.fields.get("score"));
        assertEquals("10001", sent.fields.get("userNo"));

        // Back on the feedback it reloads; its two photos replace, not join, those shown before.
        myScreen.pause().resume();
        Robo.idleUntil(() -> my.findViewById(R.id.data_view).getVisibility() == View.VISIBLE);
        ((ViewGroup) my.findViewById(R.id.five_img)).getChildAt(0).performClick();
        // Tapping the first image in five_img starts a viewer whose imgList extra carries the
        // feedback's photo list.
        assertEquals(2, shadowOf(my).getNextStartedActivity().getStringArrayListExtra("imgList").size());
    }

    @Test
    public void openAToDoAndItsPhotos() {
        View todo = firstRowOfTab(2);
        // The to-do row shows the answer's SolutionState.
        assertEquals("处理中", ((TextView) todo.findViewById(R.id.state)).getText().toString());
        todo.performClick();
        Intent todoIntent = shadowOf(list).getNextStartedActivity();
        assertEquals(ProblemFeedBackToDoActivity.class.getName(), todoIntent.getComponent().getClassName());

        // Step 0 has two photo URLs and step 1 has none; only step 0's see_img is tapped, so the
        // viewer must receive exactly those two.
        CompanyServer.answer(TODO_DETAIL, "{\"result\":\"0\",\"ResponseData\":{\"State\":\"处理中\",\"urgentState\":\"紧急\",\"Time\":\"2024-05-07 09:00:00\","
                + "\"Source\":\"APP\",\"Person\":\"李四\",\"Title\":\"空调漏水\",\"Schedule\":[{\"DateTime\":\"2024-05-07 09:30\",\"ScheduleState\":\"处理中\","
                + "\"PicPathArr\":[\"http://127.0.0.1/a.jpg\",\"http://127.0.0.1/b.jpg\"]},{\"DateTime\":\"2024-05-07 09:00\",\"ScheduleState\":\"已提交\",\"PicPathArr\":[]}]}}");
        ProblemFeedBackToDoActivity detail = Robolectric.buildActivity(ProblemFeedBackToDoActivity.class, todoIntent).setup().get();
        Robo.idleUntil(() -> detail.findViewById(R.id.data_view).getVisibility() == View.VISIBLE);
        assertEquals("F9", CompanyServer.lastCall(TODO_DETAIL).fields.get("feedbackId"));
        // urgentState from the detail answer fills the level field.
        assertEquals("紧急", ((TextView) detail.findViewById(R.id.level)).getText().toString());
        RecyclerView steps = detail.findViewById(R.id.feed_back_process_list);
        // Laid out by hand for the same reason as in firstRowOfTab, so that step 0 has a view
        // holder.
        steps.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        steps.layout(0, 0, 480, 800);
        steps.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.see_img).performClick();
        Intent imgs = shadowOf(detail).getNextStartedActivity();
        assertEquals(FeedBackSeeImgActivity.class.getName(), imgs.getComponent().getClassName());
        assertEquals(2, imgs.getStringArrayListExtra("imgList").size());
        FeedBackSeeImgActivity see = Robolectric.buildActivity(FeedBackSeeImgActivity.class, imgs).setup().get();
        see.findViewById(R.id.back).performClick();
        assertTrue(see.isFinishing());
        // Nothing on the to-do path submits new feedback.
        assertNull(CompanyServer.lastCall(ADD));
    }
}
