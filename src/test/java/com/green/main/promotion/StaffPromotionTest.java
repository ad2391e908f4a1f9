package com.green.main.promotion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.content.Intent;
import android.widget.Button;
import android.widget.TextView;

import com.green.bean.OpenPromotionInfor;
import com.green.common.Constans;
import com.green.main.promotion.promotionresult.newresult.ProjectPromotionResultsActivity;
import com.green.main.promotion.promotionresult.newresult.manager.sale.QualityCustomersVisitFragment;
import com.green.utils.SLoginState;
import com.green.utils.SharedPreferencesUtil;
import com.green.widget.TextViewClick;
import com.jalriro.secretary.R;
import com.jalriro.secretary.testing.Robo;

import io.reactivex.plugins.RxJavaPlugins;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.server.CompanyServer;

/** Staff promotion (tile type 10): open the promotion and see its indicators. */
@RunWith(RobolectricTestRunner.class)
public class StaffPromotionTest {

    /**
     * Both paths sit under Constans.URL_LC, which is the key CompanyServer uses to match replies
     * and recorded calls.
     */
    private static final String OPEN = Constans.URL_LC + "Promotion/OpenPromotion";
    private static final String CALL_BACK = Constans.URL_LC + "Promotion/GetFrontOfficeCallBack";

    @Before
    public void setUp() {
        CompanyServer.start();
        Activity a = Robo.login("10001", "周前台", "H001", "前台接待员", "0");
        // The staff screen shows this hire date next to the user's name.
        SLoginState.setHireDate(a, "2023-03-01");
    }

    @After
    public void tearDown() {
        CompanyServer.shutdown();
    }

    @Test
    public void openingThePromotionShowsItsIndicators() {
        // The screen reads the promotionFlag extra. With the value 2, its button reads 开启晋升.
        StaffPromotionActivity staff = Robolectric.buildActivity(StaffPromotionActivity.class,
                new Intent().putExtra("promotionFlag", "2")).setup().get();
        assertEquals("周前台", ((TextView) staff.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("2023-03-01", ((TextView) staff.findViewById(R.id.date)).getText().toString());
        assertEquals("开启晋升", ((Button) staff.findViewById(R.id.bt_confirm)).getText().toString());
        // Opening the screen shows a rules dialog. Confirming it closes the dialog and stores
        // isKnown as true in shared preferences.
        Dialog rules = ShadowDialog.getLatestDialog();
        assertTrue(rules.isShowing());
        rules.findViewById(R.id.tv_confirm).performClick();
        assertFalse(rules.isShowing());
        assertTrue(SharedPreferencesUtil.getBoolean(staff, "isKnown", false));

        // Registered before the click that sends OpenPromotion. The reply has 12 days, one theory
        // test and five behavioural indicators, and the last indicator feeds the
        // teach-new-employees tile.
        CompanyServer.answer(OPEN, "{\"code\":\"0\",\"result\":\"0\",\"message\":\"\",\"ResponseData\":{\"Days\":\"12\",\"IsPass\":\"0\","
                + "\"TheoryTests\":[{\"TheoryTestDescription\":\"前台理论考试\"}],\"BehavioralIndicators\":["
                + "{\"BehavioralIndicatorDescription\":\"回访20位宾客\"},{\"BehavioralIndicatorDescription\":\"推荐下载APP 30次\"},"
                + "{\"BehavioralIndicatorDescription\":\"售会员卡10张\"},{\"BehavioralIndicatorDescription\":\"会员储值5000元\"},"
                + "{\"BehavioralIndicatorDescription\":\"带教新员工1名\"}]}}");
        staff.findViewById(R.id.bt_confirm).performClick();
        // peekNextStartedActivity waits without consuming the Intent, so getNextStartedActivity
        // below still returns it.
        Robo.idleUntil(() -> shadowOf(staff).peekNextStartedActivity() != null);
        // Hotel code and user name come from the login made in setUp.
        assertEquals("H001", CompanyServer.lastCall(OPEN).fields.get("hotelCode"));
        assertEquals("10001", CompanyServer.lastCall(OPEN).fields.get("userName"));
        Intent next = shadowOf(staff).getNextStartedActivity();
        assertEquals(PromotionJobActivity.class.getName(), next.getComponent().getClassName());
        // The parsed reply travels in the Intent, so the indicators screen needs no second server
        // call.
        assertEquals("12", ((OpenPromotionInfor) next.getSerializableExtra(PromotionJobActivity.INDICATORS)).getDays());

        PromotionJobActivity job = Robolectric.buildActivity(PromotionJobActivity.class, next).setup().get();
        assertEquals("前厅晋升", ((TextView) job.findViewById(R.id.title)).getText().toString());
        assertEquals("12", ((TextView) job.findViewById(R.id.day)).getText().toString());
        assertEquals("前台理论考试", ((TextViewClick) job.findViewById(R.id.test_scores)).getTvTitle());
        assertEquals("带教新员工1名", ((TextViewClick) job.findViewById(R.id.teach_new_employees)).getTvTitle());

        // The call-back tile opens the results screen. It passes results_type 3 and the login's
        // position as extras.
        job.findViewById(R.id.called_back_number).performClick();
        Intent results = shadowOf(job).getNextStartedActivity();
        assertEquals(ProjectPromotionResultsActivity.class.getName(), results.getComponent().getClassName());
        assertEquals("3", results.getStringExtra("results_type"));
        assertEquals("前台接待员", results.getStringExtra("User_postion"));

        // One daily count of 7 calls, which the row shows as 7个.
        CompanyServer.answer(CALL_BACK, "{\"code\":\"0\",\"result\":\"0\",\"message\":\"\",\"ResponseData\":{\"CallBackCounts\":["
                + "{\"StatisticsDate\":\"2024-05-01\",\"CallBackCount\":\"7\"}]}}");
        ProjectPromotionResultsActivity callBacks = Robolectric.buildActivity(ProjectPromotionResultsActivity.class, results).setup().get();
        // The fragment's list has the same id as the screen's frame that holds it.
        ViewGroup frame = callBacks.findViewById(R.id.content);
        // findViewById on the activity stops at the frame, because the frame has the same id.
        // Searching inside the fragment's root view, the frame's first child, reaches the list.
        RecyclerView rows = frame.getChildAt(0).findViewById(R.id.content);
        Robo.idleUntil(() -> rows.getChildCount() == 1);
        assertEquals("回访电话", ((TextView) callBacks.findViewById(R.id.title)).getText().toString());
        assertEquals("10001", CompanyServer.lastCall(CALL_BACK).fields.get("userName"));
        assertEquals("7个", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_number)).getText().toString());
    }

    @Test
    public void aVisitsReplyAfterTheListIsGoneDoesNotCrash() {
        String visitsPath = Constans.URL_LC + "Promotion/GetQualityCustomersVisit";
        String one = "{\"AgentAgreementName\":\"蓝天协议\",\"AgentAgreementNo\":\"XY-1\",\"ID\":\"1\"}";
        CompanyServer.answer(visitsPath, "{\"code\":\"0\",\"result\":\"0\",\"message\":\"\",\"ResponseData\":{\"QualityCustomersVisitInfos\":[" + one + "]}}");
        ProjectPromotionResultsActivity screen = Robolectric.buildActivity(ProjectPromotionResultsActivity.class, new Intent()
                .putExtra(ProjectPromotionResultsActivity.User_postion, "销售代表")
                .putExtra(ProjectPromotionResultsActivity.results_type, "6")).setup().get();
        QualityCustomersVisitFragment visits = (QualityCustomersVisitFragment) screen.getSupportFragmentManager().findFragmentById(R.id.content);
        // The first reply has one visit, so this waits until the adapter holds it.
        Robo.idleUntil(() -> visits.qualityCustomersVisitAdapter.getItemCount() == 1);

        // The RxJava error handler may be called off the main thread, so the list that records
        // errors is a thread-safe CopyOnWriteArrayList.
        List<Throwable> crashes = new CopyOnWriteArrayList<>();
        // Errors that RxJava cannot deliver would otherwise reach the thread's uncaught-exception
        // handler. Here they are collected instead, so the test can assert there are none.
        RxJavaPlugins.setErrorHandler(crashes::add);
        try {
            CompanyServer.answer(visitsPath, "{\"code\":\"0\",\"result\":\"0\",\"message\":\"\",\"ResponseData\":{\"QualityCustomersVisitInfos\":["
                    + one + ",{\"AgentAgreementName\":\"白云协议\",\"AgentAgreementNo\":\"XY-2\",\"ID\":\"2\"}]}}");
            // The new reply has two visits. The request is sent before the fragment is removed, so
            // the reply arrives after the view is gone.
            visits.getQualityCustomersVisit();
            // the user leaves before the reply is handled: onDestroyView unbinds the list
            screen.getSupportFragmentManager().beginTransaction().remove(visits).commitNow();
            // The adapter outlives the view, so it still receives both items.
            Robo.idleUntil(() -> visits.qualityCustomersVisitAdapter.getItemCount() == 2);
            assertTrue(crashes.isEmpty());
        } finally {
            // Resetting the plugins removes the collecting handler, so later tests get RxJava's
            // default error handling.
            RxJavaPlugins.reset();
        }
    }
}
