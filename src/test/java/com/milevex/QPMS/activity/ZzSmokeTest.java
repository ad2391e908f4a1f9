package com.milevex.QPMS.activity;

import android.app.Activity;
import android.content.Intent;

import com.jalriro.secretary.testing.Robo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.server.CompanyServer;

@RunWith(RobolectricTestRunner.class)
public class ZzSmokeTest {
    @Before public void setUp() { CompanyServer.start(); Robo.login("10001"); }
    @After public void tearDown() { CompanyServer.shutdown(); }

    private void run(Class<? extends Activity> c, Intent i) {
        try {
            Robolectric.buildActivity(c, i).setup().get();
            System.out.println("SMOKE OK " + c.getSimpleName());
        } catch (Throwable t) {
            System.out.println("SMOKE FAIL " + c.getSimpleName() + " " + t);
            Throwable x = t; while (x.getCause() != null) x = x.getCause();
            System.out.println("   cause " + x);
            for (StackTraceElement e : x.getStackTrace()) { if (e.getClassName().contains("milevex") || e.getClassName().contains("green")) { System.out.println("     at " + e); } }
        }
    }

    @Test public void smoke() {
        android.content.Context ctx = RuntimeEnvironment.getApplication();
        Intent base = new Intent().putExtra("projectId", "11").putExtra("projectID", "11").putExtra("ProjectID", "11")
            .putExtra("hotelCode", "H1").putExtra("hotelName", "格林").putExtra("projectStatus", 1).putExtra("statue", 1)
            .putExtra("hotelAddress", "addr").putExtra("latitude", "31.2").putExtra("longtitude", "121.4")
            .putExtra("projectStatusDesc", "待质检").putExtra("grade", "90").putExtra("qcType", "0")
            .putExtra("kind", "硬件设施").putExtra("RectificationType", "1").putExtra("detailId", "5")
            .putExtra("InspectionDetailID", "5").putExtra("kinds", "k").putExtra("address", "a").putExtra("state", 1)
            .putExtra("item", "x").putExtra("maxTaskId", "3").putExtra("position", 3)
            .putExtra("hotel", "{\"HotelName\":\"格林\",\"HotelCode\":\"H1\",\"HotelAddress\":\"addr\"}");
        Class<?>[] all = {MainActivity.class, LoginActivity.class, SettingActivity.class, HelpActivity.class, NoticeActivity.class,
            TaskListActivity.class, HotelCheckActivity.class, TaskMapActivity.class, HistoryQcActivity.class,
            QcZJReportActivity.class, QcReportActivity.class, QcReportActivityOld.class, QcReportItemActivity.class,
            QcGradeActivity.class, SmallCardActivity.class, WorkClothesActivity.class, StaffAppearanceActivity.class,
            StaffOrganizeCheckActivity.class, CheckHotelActivity.class, CheckHotelDailyActivity.class, QcTongchouActivity.class,
            ShopkeeperActivity.class, ToTakePhotoActivity.class, ShopDetailItemActivity.class, TcItemDetailActivity.class,
            ToLoadAppActivity.class, AtyHotelSelfCheckListLeader.class, AtyHotelSelfCheckMain.class,
            AtyHotelSelfCheckMainDD.class, AtySelfCheckScore.class, RatedItemActivity.class, RatedItemDetailActivity.class,
            StaffAppearanceDetailActivity.class, ShowNetImgActivity.class, QcSearchActivity.class, ToSearchChoiseActivity.class,
            SearchReportActivity.class, SearchReportItemActivity.class, TendencychartActivity.class, GalleryActivity.class,
            AtyHotelSelfCheckList.class, com.green.main.quality.AtyWifiQualityCheck.class};
        for (Class<?> c : all) {
            run((Class<? extends Activity>) c, new Intent(base).setClass(ctx, c));
        }
    }
}
