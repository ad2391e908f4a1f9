package com.milevex.OPMS.activity;

import android.app.Activity;
import android.content.Intent;

import com.jalriro.secretary.testing.Robo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.server.CompanyServer;

@RunWith(RobolectricTestRunner.class)
public class OpmsbSmokeScratch {
    @After
    public void tearDown() {
        CompanyServer.shutdown();
    }

    private void run(String cls, String... extras) {
        try {
            Intent i = new Intent();
            i.setClassName(RuntimeEnvironment.getApplication(), cls);
            for (int k = 0; k < extras.length; k += 2) i.putExtra(extras[k], extras[k + 1]);
            Class<? extends Activity> c = (Class<? extends Activity>) Class.forName(cls);
            Robolectric.buildActivity(c, i).setup();
            System.out.println("SMOKE OK " + cls);
        } catch (Throwable t) {
            Throwable r = t;
            while (r.getCause() != null) r = r.getCause();
            System.out.println("SMOKE FAIL " + cls + " : " + r);
            for (StackTraceElement e : r.getStackTrace()) {
                if (e.getClassName().startsWith("com.")) { System.out.println("   at " + e); }
            }
        }
    }

    @Test
    public void all() {
        CompanyServer.start();
        Robo.login("10001");
        String p = "com.milevex.OPMS.activity.";
        String[] names = System.getProperty("smoke", "").split(",");
        run(p + "CheckActivity");
        run(p + "CheckQeportActivity");
        run(p + "CheckSearchReportActivity", "projectId", "11", "hotelCode", "H1", "recordID", "5");
        run(p + "MyCheckQeportActivity");
        run(p + "CheckQcReportActivity", "projectID", "11", "hotelCode", "H1");
        run(p + "QcGradeActivity", "projectId", "11", "hotelCode", "H1");
        run(p + "RatedItemActivity", "item", "x", "maxTaskId", "1", "projectID", "11");
        run(p + "RatedItemDetailActivity", "MinSubjectNo", "0101");
        run(p + "UnderlingListActivity");
        run(p + "RouteMapActivity", "userId", "7", "userNmae", "n");
        run(p + "RecommnedPeopleActvity");
        run(p + "RecommnedPeopleActvity2");
        run(p + "ToChoiseActivity");
        run(p + "AddPeopleActivty");
        run(p + "UpdatePeopleActivity");
        run(p + "DetailPeopleActivity", "recommendStaffID", "3");
        run(p + "RecommnedProjctActivity");
        run(p + "ToProjectChoiseActivity");
        run(p + "AddProjectActivty");
        run(p + "DetailProjectActivity", "recommendItemID", "3");
        run(p + "ShowPhotoActivity", "photoUrl", "http://127.0.0.1:1/x.jpg");
        run(p + "BillAmountActivity");
        run(p + "ToChoseBillActvity");
        run(p + "BillDetailActivity", "projectId", "11");
        run(p + "MealticketActivity", "projectId", "11");
        run(p + "TakeFaPiaoPhotoActivity", "projectId", "11");
        run(p + "HotelTrackActivity");
        run(p + "RecordingActivity");
        run(p + "ToLoadAppActivity");
        run(p + "LoginActivity");
        run(p + "SettingActivity");
        run(p + "HelpActivity");
        run(p + "NoticeActivity");
        run(p + "QcLastTimeProblemActivity", "projectID", "11", "hotelCode", "H1");
        run(p + "QcTongchouActivity", "projectId", "11");
        run(p + "ShopkeeperActivity", "projectId", "11");
        run(p + "ShopDetailItemActivity");
        run(p + "TcItemDetailActivity", "InspectionDetailID", "3");
        run(p + "UpdateProjectActivity");
        run("com.green.main.HotelManagementActivity");
        run("com.green.main.HotelManagementDetailsActivity", "hotelCode", "H1");
    }
}
